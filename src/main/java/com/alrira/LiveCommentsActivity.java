/*
 * Hosts the comment list of a session in a full-screen window and gives the shared
 * CommentsListFragment what it needs: the heading, the list request and the post request. Each
 * value comes from the static fields and the logged-in user at the moment the fragment asks. The
 * caller therefore sets sessionId, sessionTitle, sessionTime and isLiveCommentsApproved before
 * starting the screen.
 */
package com.alrira;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.fragments.CommentsListFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;

import org.json.JSONException;
import org.json.JSONObject;

import alrira.com.R;

/**
 * Live comments of a running session, or of the whole event when sessionId is "0". The session
 * comes through the static fields, set by the screen that opens this one. When
 * isLiveCommentsApproved is set, posted comments wait for the organizer's approval.
 */
public class LiveCommentsActivity extends BaseActivityForNoMenu {

    public static String sessionId = "0", sessionTitle = "", sessionTime = "";
    public static boolean isLiveCommentsApproved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        // Stretches the window to the full screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.live_comments_title));
        findViewById(R.id.closeView).setOnClickListener(v -> finish());
        new TrackDetails(this, "LiveComments");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the earlier fragment under
        // this tag, so the check keeps a second copy from being added.
        if (fragmentManager.findFragmentByTag("fragment_livecomments") == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.dialogContainer, new LiveCommentsFragment(), "fragment_livecomments")
                    .commit();
        }
    }

    public static class LiveCommentsFragment extends CommentsListFragment {

        @Override
        protected String heading() {
            // Falls back to the generic event heading for the whole event, or for a session
            // without a title.
            return sessionId.equals("0") || sessionTitle.length() == 0 ? StringsModel.getValue(StringsModel.conference_comments) : sessionTitle;
        }

        @Override
        protected String subHeading() {
            return sessionTime;
        }

        @Override
        protected String listPath() {
            // Uri.Builder is used only for its encoded query string. For example, conference 12,
            // session 5 and person 7 give
            // "Agenda/GetLiveComments?conferenceId=12&sessionId=5&personId=7".
            return "Agenda/GetLiveComments" + new Uri.Builder()
                    .appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId())
                    .appendQueryParameter("sessionId", sessionId)
                    .appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        }

        @Override
        protected String listKey() {
            return "LiveComments";
        }

        @Override
        protected String postPath() {
            return "Agenda/InsertLiveComment";
        }

        @Override
        protected JSONObject postBody(String comment) throws JSONException {
            // isApprovalRequired is read from the static flag when each comment is posted, not
            // when the screen opened.
            return new JSONObject()
                    .put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId())
                    .put("sessionId", sessionId)
                    .put("personId", UservaluesModel.getLoginUserValues().getUserId())
                    .put("comment", comment)
                    .put("isApprovalRequired", isLiveCommentsApproved);
        }
    }
}
