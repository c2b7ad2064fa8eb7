package com.alrira.fragments;

import android.net.Uri;

import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.model.UservaluesModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comments on a speaker of a session (from the speaker rows of the session details and from
 * a person's details).
 */
public class SpeakerCommentsFragment extends CommentsListFragment {

    private static AgendaSpeaker_BO speakerBo;
    private static String sessionId;

    public static SpeakerCommentsFragment newInstance(AgendaSpeaker_BO speaker, String sessionID) {
        speakerBo = speaker;
        sessionId = sessionID;
        return new SpeakerCommentsFragment();
    }

    @Override
    protected String heading() {
        return speakerBo.getPersonName();
    }

    @Override
    protected String subHeading() {
        return speakerBo.getCompanyName();
    }

    @Override
    protected String listPath() {
        return "Agenda/GetSpeakerComments" + new Uri.Builder()
                .appendQueryParameter("speakerId", speakerBo.getpKPersonId())
                .appendQueryParameter("sessionId", sessionId)
                .appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
    }

    @Override
    protected String listKey() {
        return "Comments";
    }

    @Override
    protected String postPath() {
        return "Agenda/InsertSpeakerComment";
    }

    @Override
    protected JSONObject postBody(String comment) throws JSONException {
        return new JSONObject()
                .put("speakerId", speakerBo.getpKPersonId())
                .put("sessionId", sessionId)
                .put("personId", UservaluesModel.getLoginUserValues().getUserId())
                .put("comment", comment);
    }

    @Override
    protected void onCommentsCount(int count) {
        speakerBo.setCommentCount(String.valueOf(count));
    }
}
