/*
 * Error-type codes that MeetingListViewModel puts into MyError.
 */
package com.alrira.meetings;

public interface MeetingEvents {

    public static final int ALERT_ERROR = 1;
    public static final int SHOW_TOAST = 2;
    public static final int NO_NETWORK_ERROR = 10;
}
