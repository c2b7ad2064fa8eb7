package com.renveLia.bo;

/**
 * The offline side's name for the same device calendar bean.
 */
public class Calendars_bo extends com.alrira.bo.Calendars_bo {
}
