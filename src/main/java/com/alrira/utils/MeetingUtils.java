/*
 * Answers two questions from the shared login state in UservaluesModel: whether the server's
 * current day lies within the event's start and end days, and what text to show about meeting
 * requests sent and remaining. Both methods read that state directly, so it must be loaded before
 * either is called.
 */
package com.alrira.utils;

import android.widget.TextView;

import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MeetingUtils {

    /**
     * Parses the start, end and server values as MM/dd/yyyy and compares them as whole days. A
     * parse failure or a missing value ends in the catch and yields false.
     */
    public static boolean isInDuringEventHours() {
        // Only the day is read, so a time marker in any language is ignored.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        Date d1 = null;
        try {
            d1 = dateFormat.parse(UservaluesModel.getLoginUserValues().getStartDate().trim());
            Date d2 = dateFormat.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());
            Date d3 = dateFormat.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());

            // ONLY DATE NO TIME...
            SimpleDateFormat dateFormatOnlyDate = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
            Date d1_2 = dateFormatOnlyDate.parse(dateFormatOnlyDate.format(d1));
            Date d2_2 = dateFormatOnlyDate.parse(dateFormatOnlyDate.format(d2));
            Date d3_2 = dateFormatOnlyDate.parse(dateFormatOnlyDate.format(d3));
            // A server day before the start day means the event has not begun.
            if (d1_2.compareTo(d3_2) == 1) {
                return false;
            }

            // With start day 1 and end day 3, server day 2 or 3 gives true. Server day 4 has both
            // start and end earlier, so it falls through to false. A server day equal to the start
            // day returns true whatever the end day is.
            if (!(d1_2.compareTo(d3_2) == -1 && d2_2.compareTo(d3_2) == -1)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void bindMeetingLimitCount(TextView textView) {

        // Zero remaining shows the limit-reached note, a positive count shows how many remain, and
        // a negative value shows only the sent count.
        if (UservaluesModel.getAppSettings().getRemainMeetings() == 0) {
            textView.setText(Utils.convertHTMLTEXT("You have sent <b>" + UservaluesModel.getAppSettings().totalNumberOfMeetingsSentOut + "</b> meeting request(s). " + StringsModel.getValue(StringsModel.note_meeting_invitation_limit_reached)));
        } else {
            if (UservaluesModel.getAppSettings().getRemainMeetings() > 0)
                textView.setText(Utils.convertHTMLTEXT("You have sent <b>" + UservaluesModel.getAppSettings().totalNumberOfMeetingsSentOut + "</b> meeting request(s). You have <b>" + UservaluesModel.getAppSettings().getRemainMeetings() + "</b> meeting request(s) remaining."));
            else
                textView.setText(Utils.convertHTMLTEXT("You have sent <b>" + UservaluesModel.getAppSettings().totalNumberOfMeetingsSentOut + "</b> meeting request(s). "));
        }

    }
}
