package com.alrira.fragments;

import android.net.Uri;

import com.alrira.model.UservaluesModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The replies to one comment of a session, with a box to reply; opened from a row of
 * SessionCommentsFragment.
 */
public class SessionInnerCommentsFragment extends CommentsListFragment {

    private static JSONObject parent = new JSONObject();

    /**
     * The comment (a row of the session's comments: Id, PersonName, Comment, DisplayDate) goes
     * into a static field, as the session tabs keep theirs.
     */
    public static SessionInnerCommentsFragment newInstance(JSONObject comment) {
        parent = comment;
        return new SessionInnerCommentsFragment();
    }

    @Override
    protected String heading() {
        return parent.optString("Comment");
    }

    @Override
    protected String subHeading() {
        return parent.optString("PersonName") + "  " + parent.optString("DisplayDate");
    }

    @Override
    protected String listPath() {
        return "Agenda/GetSessionCommentReplies" + new Uri.Builder()
                .appendQueryParameter("commentId", parent.optString("Id"))
                .appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
    }

    @Override
    protected String listKey() {
        return "Replies";
    }

    @Override
    protected String postPath() {
        return "Agenda/InsertSessionCommentReply";
    }

    @Override
    protected JSONObject postBody(String comment) throws JSONException {
        return new JSONObject()
                .put("commentId", parent.optString("Id"))
                .put("personId", UservaluesModel.getLoginUserValues().getUserId())
                .put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId())
                .put("comment", comment);
    }
}
