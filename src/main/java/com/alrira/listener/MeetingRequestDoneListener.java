/*
 * Callback passing request and profile ids, four boolean flags and a message string.
 */
package com.alrira.listener;

public interface MeetingRequestDoneListener {
    void onComplete(String meeting_req_id, String profile_UID, boolean accept, boolean reject, boolean single_scheduling, boolean reSchedule, String meeting_msg);
}
