package com.renveLia.bo;

/**
 * The offline side's name for the same calendar reminder bean.
 */
public class Reminder_BO extends com.alrira.bo.Reminder_BO {
}
