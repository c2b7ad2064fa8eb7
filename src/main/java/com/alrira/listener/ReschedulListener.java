/*
 * Callback receiving a date, a start time, an int slot index and a comment string.
 */
package com.alrira.listener;

public interface ReschedulListener {
    void onSelected(String date, String start_time, int slot_idx, String meetingCommnet);
}
