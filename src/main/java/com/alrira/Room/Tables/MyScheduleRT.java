/*
 * Pairs an int __ID with a KEY_MY_SESSIONID string, with no accessors.
 */
package com.alrira.Room.Tables;

public class MyScheduleRT extends BaseTable {
    public int __ID = 0;
    public String KEY_MY_SESSIONID = "";
}
