/*
 * Turns a tapped notification into navigation: the notification type string picks a screen, dialog
 * or server fetch, and the chosen target gets the entity id taken from the notification. An
 * instance is built either from raw ids, which also reports the notification as read to the server
 * when online, or from a NotificationBo from the list, which does not. handleClick does the
 * dispatch, and the meeting and message paths go through callMeetingDetails and callMessages. Most
 * paths end in closeShowPopScreen, which finishes the host only when it is a ShowPopupDialog
 * screen.
 */
package com.alrira.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.BusinesscardActivity;
import com.alrira.ManageInterests;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.Meetingdetails;
import com.alrira.MyMessagesActivity;
import com.alrira.NetworkCheck;
import com.alrira.SurveyQuestions;
import com.alrira.bo.MeetingBO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.NotificationBo;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActions {
    int notificationId;
    /**
     * Id handed to whichever target handleClick picks; for a list message notification it is the
     * sender's id rather than the entity id.
     */
    int mEntityId;
    private Context mContext;
    private String mType;
    private String mTargetType;
    /**
     * Used only by the default branch's notification-details fetch.
     */
    private boolean isFromLogin = false;
    /**
     * Set only by the NotificationBo constructor; whether it is null decides the
     * MeetingAvailability branch.
     */
    private NotificationBo notificationBo;

    /**
     * Used where only ids and type strings are known. The read update is posted from inside the
     * constructor, so creating an instance already has a server side effect when online;
     * notificationId and mTargetType are assigned before that call because
     * updateNotificationAsRead reads them.
     */
    public NotificationActions(Context context, int id, int entityId, String type, String targetType, boolean isFromLogin) {
        mContext = context;
        mEntityId = entityId;
        notificationId = id;
        mType = type;
        this.isFromLogin = isFromLogin;
        mTargetType = targetType;
        if (NetworkCheck.CheckNetwork(context)) {
            updateNotificationAsRead(context);
        }
    }

    /**
     * Built from a list item and posts no read update; NotificationActivity marks unread items
     * itself. isFromLogin is always false here.
     */
    public NotificationActions(Context context, NotificationBo notificationBo) {
        mContext = context;
        this.notificationBo = notificationBo;
        notificationId = notificationBo.getId();
        // Message notifications are opened by sender, so the sender id replaces the entity id.
        if (notificationBo.getNotificationType().equalsIgnoreCase("MessageReceieved")) {
            mEntityId = notificationBo.getSenderId();
        } else {
            mEntityId = notificationBo.getEntityId();
        }
        mType = notificationBo.getNotificationType();
        mTargetType = notificationBo.getTargetType();
        isFromLogin = false;
    }

    /**
     * Dispatches on the type string, matched exactly and case-sensitively by the switch. Several
     * targets read static fields rather than intent extras, so those fields are set before
     * startActivity. Types not listed fall to a server lookup of the notification by id.
     */
    public void handleClick() {
        switch (mType) {
            case "SurveyAdded":
                SurveyQuestions.title = "";
                SurveyQuestions.sessiontitle = "";
                SurveyQuestions.surveyId = mEntityId;
                SurveyQuestions.cmgFrom = "Notifications";
                mContext.startActivity(new Intent(mContext, SurveyQuestions.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                closeShowPopScreen();
                break;
            case "MeetingAccepted":
            case "MeetingDeclined":
            case "MeetingReceieved":
            case "UpcomingConfirmedMeeting":
            case "MeetingTransferred":
            case "MeetingRescheduled":
            case "MeetingCancelled":
                // Meeting screens open only when Utils.checkProfileVisibility returns false; when
                // it returns true nothing opens and the popup host is not finished. On the open
                // path the popup is closed later, inside the async callback.
                if (!Utils.checkProfileVisibility(mContext)) {
                    callMeetingDetails("", "CARDS");
                }
                break;
            // Email invitations use the same details fetch, with invitationType "EmailInvitation".
            case "EmailMeetingInvitationReceieved":
            case "EmailMeetingInvitationDeclined":
                if (!Utils.checkProfileVisibility(mContext)) {
                    callMeetingDetails("EmailInvitation", "CARDS");
                }
                break;
            case "Interests":
                ManageInterests.cmgFrom = "Notifications";
                mContext.startActivity(new Intent(mContext, ManageInterests.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                closeShowPopScreen();
                break;
            case "SocialFeedCompanyTagging":
            case "SocialFeedComment":
            case "FavoritePersonPostedSocialFeed":
            case "SocialFeedLiked":
            case "SocialFeedTagging":
            case "FavoriteCompanyPostedSocialFeed":
                Utils.callCommentsFromPushAlert(mContext, String.valueOf(mEntityId));
                closeShowPopScreen();
                break;
            case "PersonAddedToFavoriteCompany":
            case "FavoritePersonUpdatedProfile":
                PeopleMethods.callPersonDetails(mContext, String.valueOf(mEntityId), "0", 39, null);
                closeShowPopScreen();
                break;
            case "ModifiedSession":
            case "UpcomingSessionReminder":
                AgendaDetailsDialog.cmgfrm = "Notifications";
                AgendaDetailsDialog.positioninArrayList = -1;
                AgendaMethods.callGetSessionDetailsById(mContext, String.valueOf(mEntityId), false, null);
                closeShowPopScreen();
                break;
            case "MessageReceieved":
                if (!Utils.checkProfileVisibility(mContext)) {
                    callMessages();
                }
                break;
            case "UpdateProfile":
                // Opens the logged-in user's own profile; mEntityId is not used here.
                PeopleMethods.callPersonDetails(mContext, UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 37, null);
                closeShowPopScreen();
                break;
            case "FavoriteCompanyUpdatedProfile":
                CompanyMethods.callCompanyDetails(mContext, String.valueOf(mEntityId), 111, null);
                closeShowPopScreen();
                break;
            case "MeetingAvailability":
                if (!Utils.checkProfileVisibility(mContext)) {
                    // A NotificationBo means the click came from the in-app list, so an
                    // availability dialog is shown over the current Activity (the cast requires an
                    // Activity context). The id-based path instead launches MyMeetingsActivity
                    // with launchFor set to MeetingAvailability.
                    if (notificationBo != null) {
                        new MeetingAvailabillityDialog((Activity) mContext,
                                "Notification", null, UservaluesModel.getLoginUserValues().isSenderChoosesDateTime, null)
                                .show();
                    } else {
                        mContext.startActivity(new Intent(mContext, MyMeetingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("launchFor", "MeetingAvailability"));
                    }
                }
                // Unlike the meeting cases, the popup host is finished here even when the
                // visibility check blocked the action.
                closeShowPopScreen();
                break;
            case "MeetingComment":
                if (!Utils.checkProfileVisibility(mContext)) {
                    callMeetingDetails("", "CARDS_COMMENT");
                }
                break;
            case "GroupsInvitationReceived":
                GroupMethods.callGetGroupById(mContext, String.valueOf(mEntityId), true, "Notification");
                closeShowPopScreen();
                break;
            case "GroupsDiscussionStarted":
                GroupMethods.callGetGroupById(mContext, String.valueOf(mEntityId), false, "Notification comments");
                closeShowPopScreen();
                break;
            case "BusinessCardRequestReceieved":
                // BusinesscardActivity is set up through static fields: a request opens tab 2 with
                // filter 1 and a received card opens tab 0 with filter 0, both with senderId "0".
                BusinesscardActivity.isFromGamification = false;
                BusinesscardActivity.selTab = 2;
                BusinesscardActivity.selFilterType = 1;
                BusinesscardActivity.senderId = "0";
                mContext.startActivity(new Intent(mContext, BusinesscardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                closeShowPopScreen();
                break;
            case "BusinessCardReceieved":
                BusinesscardActivity.isFromGamification = false;
                BusinesscardActivity.selTab = 0;
                BusinesscardActivity.selFilterType = 0;
                BusinesscardActivity.senderId = "0";
                mContext.startActivity(new Intent(mContext, BusinesscardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                closeShowPopScreen();
                break;
            case "EmailMeetingInvitationComment":
                if (!Utils.checkProfileVisibility(mContext)) {
                    callMeetingDetails("EmailInvitation", "CARDS_COMMENT");
                }
                break;
            default:
                // Casts mContext to Activity, so this branch needs an Activity host; isFromLogin
                // is used only here.
                PushAlertMethonds.callGetNotificationDetailsById((Activity) mContext, String.valueOf(mEntityId), isFromLogin, "Notification");
                break;
        }

    }

    /**
     * Fetches the meeting by mEntityId asynchronously. launchFor, which handleClick sets to
     * "CARDS" or "CARDS_COMMENT", is passed to Meetingdetails as the launchFor extra.
     */
    private void callMeetingDetails(String invitationType, String launchFor) {
        MeetingMethods.callMobile_GetMeetingDetailsById(mContext, String.valueOf(mEntityId), invitationType, new MeetingDetailsAsyncDoneListener() {
            @Override
            public void onComplete(MeetingBO meetingBo) {
                if (meetingBo != null) {
                    // Meetingdetails reads these static fields, so they are filled from the
                    // fetched meeting before the activity starts.
                    Meetingdetails.participantId = meetingBo.getParticipantId_detail();
                    Meetingdetails.cmgfrom = 2;
                    Meetingdetails.isFromMySchedule = false;
                    Meetingdetails.meetingBo = meetingBo;
                    mContext.startActivity(new Intent(mContext, Meetingdetails.class).putExtra("launchFor", launchFor).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    // A null meeting shows the localized no-data toast instead of navigating.
                    Utils.showToast(mContext.getApplicationContext(), StringsModel.getValue(StringsModel.nodatafound));
                }
                // Runs after either outcome, so a popup host is finished only once the fetch has
                // answered.
                closeShowPopScreen();
            }
        });
    }

    private void callMessages() {
        try {
            // The host is recognised by its toString text containing the class name. Inside the
            // notification list a ConversationsDialog fragment opens over the screen, which needs
            // an AppCompatActivity; anywhere else MyMessagesActivity is started with the id as the
            // EntityId extra, and only that branch closes a popup host. Any exception is caught
            // and printed.
            if (mContext.toString().contains("NotificationActivity")) {
                ConversationsDialog conversationsDialog = new ConversationsDialog(mContext, String.valueOf(mEntityId), 0, null, false);
                    conversationsDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "ConversationsDialog");
            } else {
                mContext.startActivity(new Intent(mContext, MyMessagesActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("EntityId", mEntityId));
                closeShowPopScreen();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the read status for notificationId with actionFlag "2" and the target type, plus the
     * logged-in user's person and conference ids. The response body is ignored: once a reply
     * arrives, the notification list is requested again if the device is still online. A JSON
     * build error is printed and nothing is sent.
     */
    private void updateNotificationAsRead(final Context activity) {
        try {
            JSONObject object = new JSONObject();
            object.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("NotificationId", notificationId);
            object.put("actionFlag", "2");
            object.put("targetType", mTargetType);
            RESTServiceCall.callPostMethod(activity, "Notification/UpdateNotificationStatus",
                    object, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String result, JSONObject obj) {
                            if (NetworkCheck.CheckNetwork(activity.getApplicationContext()))
                                LoginMethods.callGetNotificationList(activity.getApplicationContext(), null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the host only when its toString contains ShowPopupDialog; other hosts stay open.
     * The cast assumes that host is an Activity.
     */
    private void closeShowPopScreen() {
        if (mContext.toString().contains("ShowPopupDialog")) {
            ((Activity) mContext).finish();
        }
    }
}
