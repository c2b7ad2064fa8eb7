/*
 * Fills in CommentsListFragment for one speaker in one session. newInstance stores the speaker's
 * name, company and id, along with the session id, in the fragment arguments. Every hook reads
 * these back through arg. The speaker object itself is kept in a field only to update its comment
 * count.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;

import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.model.UservaluesModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comments on a speaker of a session (from the speaker rows of the session details and from
 * a person's details).
 */
public class SpeakerCommentsFragment extends CommentsListFragment {

    private static final String ARG_SPEAKER_NAME = "speakerName";
    private static final String ARG_SPEAKER_COMPANY = "speakerCompany";
    private static final String ARG_SPEAKER_ID = "speakerId";
    private static final String ARG_SESSION_ID = "sessionId";

    /**
     * Held only in memory. When it is null, onCommentsCount does nothing, while the other hooks
     * rely only on the arguments.
     */
    private AgendaSpeaker_BO speakerBo;

    public static SpeakerCommentsFragment newInstance(AgendaSpeaker_BO speaker, String sessionID) {
        SpeakerCommentsFragment fragment = new SpeakerCommentsFragment();
        fragment.speakerBo = speaker;
        Bundle args = new Bundle();
        // The speaker must not be null here, because its fields are read immediately.
        args.putString(ARG_SPEAKER_NAME, speaker.getPersonName());
        args.putString(ARG_SPEAKER_COMPANY, speaker.getCompanyName());
        args.putString(ARG_SPEAKER_ID, speaker.getpKPersonId());
        args.putString(ARG_SESSION_ID, sessionID);
        fragment.setArguments(args);
        return fragment;
    }

    private String arg(String key) {
        // Reads the arguments set in newInstance. A fragment created without newInstance has none.
        return getArguments().getString(key);
    }

    @Override
    protected String heading() {
        return arg(ARG_SPEAKER_NAME);
    }

    @Override
    protected String subHeading() {
        return arg(ARG_SPEAKER_COMPANY);
    }

    @Override
    protected String listPath() {
        // Uri.Builder renders the three encoded ids as a query string starting with "?", which is
        // appended to the path.
        return "Agenda/GetSpeakerComments" + new Uri.Builder()
                .appendQueryParameter("speakerId", arg(ARG_SPEAKER_ID))
                .appendQueryParameter("sessionId", arg(ARG_SESSION_ID))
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
        // Unlike the session comments body, this body carries no conference id.
        return new JSONObject()
                .put("speakerId", arg(ARG_SPEAKER_ID))
                .put("sessionId", arg(ARG_SESSION_ID))
                .put("personId", UservaluesModel.getLoginUserValues().getUserId())
                .put("comment", comment);
    }

    @Override
    protected void onCommentsCount(int count) {
        if (speakerBo != null) {
            speakerBo.setCommentCount(String.valueOf(count));
        }
    }
}
