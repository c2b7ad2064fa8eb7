/*
 * Callback for meeting details loaded from the confirmed-meetings adapter. It hands the MeetingBO
 * to Meetingdetails through a static field first, then starts that screen for a result from the
 * adapter's activity with REQ_MEETING_DETAILS, so MyMeetingsActivity receives the outcome.
 */
package com.alrira.meetings;

import android.content.Intent;

import com.alrira.Meetingdetails;
import com.alrira.bo.MeetingBO;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;

class ConfirmedMeetingDetailsListener implements MeetingDetailsAsyncDoneListener {
    final MyMeetingsActivity.ConfirmedExpandAdapter adapter;

    ConfirmedMeetingDetailsListener(final MyMeetingsActivity.ConfirmedExpandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onComplete(MeetingBO meetingBO) {
        Meetingdetails.meetingBo = meetingBO;

        adapter.activity.startActivityForResult(new Intent(adapter.activity.getApplicationContext(), Meetingdetails.class), MyMeetingsActivity.REQ_MEETING_DETAILS);
    }
}
