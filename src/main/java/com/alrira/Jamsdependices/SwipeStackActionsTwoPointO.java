/*
 * Static helpers run a meeting action picked from a card and then tie back to the card stack.
 * Decline and accept hand the meeting to MeetingActions. On a result that reports success, when
 * the caller is MyMeetingsActivity, its meeting types are reloaded. The card is then logged as
 * seen through SwipeStackActions: decline logs it only on success, while accept logs it for any
 * non-null result. onMeetingMore fetches the meeting's details and opens the details screen.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.BaseActivity;
import com.alrira.Meetingdetails;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.MeetingBO;
import com.alrira.dialog.MeetingActions;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.utils.Utils;

import java.util.Locale;

public class SwipeStackActionsTwoPointO {


    /**
     * Lets a card view report which of the three meeting actions was chosen.
     */
    public interface SwipeStackActionsListener {

        public void onMeetingDeclin(MeetingBO meetingBo);

        public void onMeetingAccept(MeetingBO meetingBo);

        public void onMeetingMore(MeetingBO meetingBo);
    }


    /**
     * The reload and the card log run only when the result contains "success" in any letter case;
     * exceptions thrown by them are printed, not passed on.
     */
    public static void OnMeetingDecline(Activity activity, MeetingBO meetingBo, Context baseListView, SwipeStackActions swipeStackActions, Card_Bo item) {

        MeetingActions meetingActions = new MeetingActions(activity, meetingBo, new AsyncDoneListener() {

            @Override
            public void onComplete(String result) {

                if (result.toLowerCase(Locale.getDefault()).contains("success")) {

                    try {

                        if (baseListView instanceof MyMeetingsActivity) {
                            ((MyMeetingsActivity) baseListView).meetingListViewModel.loadMeetingTypes();
                        }

                        swipeStackActions.sendSwipeStackNotificationLOg(item);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        meetingActions.declineMeeting();
    }

    public static void onMeetingAccept(BaseActivity activity, MeetingBO meetingBo, Context baseListView, SwipeStackActions swipeStackActions, Card_Bo item) {
        MeetingActions meetingActions = new MeetingActions(activity, meetingBo, new AsyncDoneListener() {
            @Override
            public void onComplete(String result) {

                if (result != null) {
                    // Text before "gameData" decides success, and any non-blank text after it goes
                    // to the gamification alert; "Success gameData 10 points" splits into "Success
                    // " and " 10 points".
                    String[] split = result.split("gameData");
                    if (split[0].toLowerCase(Locale.getDefault()).contains("success")) {

                        if (baseListView instanceof MyMeetingsActivity) {
                            ((MyMeetingsActivity) baseListView).meetingListViewModel.loadMeetingTypes();
                        }
                    }
                    swipeStackActions.sendSwipeStackNotificationLOg(item);


                    if (split.length > 1 && split[1].trim().length() > 0) {

                        Utils.showGamificationAlert(activity, split[1]);
                    }

                }
            }
        });
        meetingActions.acceptMeeting();
    }

    /**
     * The details are passed on through the static field Meetingdetails.meetingBo, which is set
     * just before the details screen is started.
     */
    public static void onMeetingMore(Activity activity, MeetingBO meetingBo) {

        MeetingMethods.callMobile_GetMeetingDetailsById(activity, meetingBo.getMeetingId(), meetingBo.getCategory(), new MeetingDetailsAsyncDoneListener() {
            @Override
            public void onComplete(MeetingBO meetingBo) {

                Meetingdetails.meetingBo = meetingBo;
                activity.startActivity(new Intent(activity, Meetingdetails.class));

            }
        });
    }


}
