/*
 * Callback whose single onComplete method receives one MeetingBO object.
 */
package com.alrira.listener;

import com.alrira.bo.MeetingBO;

public interface MeetingDetailsAsyncDoneListener {
    void onComplete(MeetingBO meetingBO);
}
