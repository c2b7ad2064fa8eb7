package com.renveLia.bo;

/**
 * The offline side's name for a dashboard sponsor (a DashboardSponsorTableRT row).
 */
public class DashboardSponsor_Bo extends com.alrira.Room.Tables.DashboardSponsorTableRT {
}
