/*
 * Holds one meeting-status tab: its key in type and its shown label in displayType.
 */
package com.alrira.meetings;

public class MeetingTypeBO {
    public String type;
    public String displayType;
}
