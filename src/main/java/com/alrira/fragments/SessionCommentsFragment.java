/*
 * Fills in CommentsListFragment for a session: the heading and subheading, the paths and body used
 * to list and post comments, the action on a tapped comment, and the count callback. The session
 * comes from the static agendaBo set by newInstance. When none is set, it falls back to
 * AgendaDetailsDialog.agendaBo. Because the field is static, the most recent newInstance call
 * decides the session for every instance.
 */
package com.alrira.fragments;

import android.net.Uri;

import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.model.UservaluesModel;

import org.json.JSONException;
import org.json.JSONObject;

import alrira.com.R;

/**
 * The comments of a session (the comments tab of the session details, and SessionCommentsDialog).
 */
public class SessionCommentsFragment extends CommentsListFragment {

    /**
     * Shared by all instances and overwritten by each newInstance call. Passing null makes
     * session() fall back to the dialog's session.
     */
    private static Agenda_BO agendaBo;

    /**
     * The session goes into a static field, as the other session tabs keep theirs.
     */
    public static SessionCommentsFragment newInstance(Agenda_BO agenda_bo) {
        agendaBo = agenda_bo;
        return new SessionCommentsFragment();
    }

    private Agenda_BO session() {
        return agendaBo != null ? agendaBo : AgendaDetailsDialog.agendaBo;
    }

    @Override
    protected String heading() {
        return session().getTitle();
    }

    @Override
    protected String subHeading() {
        return session().getFormatedDate();
    }

    @Override
    protected String listPath() {
        // Uri.Builder encodes the ids and renders them as a query string starting with "?", which
        // is appended to the path.
        return "Agenda/GetSessionComments" + new Uri.Builder()
                .appendQueryParameter("sessionId", session().getPkNewsAndEventsId())
                .appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
    }

    @Override
    protected String listKey() {
        return "Comments";
    }

    @Override
    protected String postPath() {
        return "Agenda/InsertSessionComment";
    }

    @Override
    protected JSONObject postBody(String comment) throws JSONException {
        // The body carries the conference id as well as the session and person. The comment text
        // is put as given.
        return new JSONObject()
                .put("sessionId", session().getPkNewsAndEventsId())
                .put("personId", UservaluesModel.getLoginUserValues().getUserId())
                .put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId())
                .put("comment", comment);
    }

    /**
     * A comment opens its replies on top of the comments (the hosts of this fragment have the
     * dialog container).
     */
    @Override
    protected void onCommentClicked(JSONObject comment) {
        // When the fragment is detached or its activity lacks the dialog container, the tap is
        // ignored rather than starting a transaction.
        if (getActivity() == null || getActivity().findViewById(R.id.dialogContainer) == null) return;
        getFragmentManager().beginTransaction()
                .add(R.id.dialogContainer, SessionInnerCommentsFragment.newInstance(comment), "fragment_sessioninnercomments")
                .addToBackStack("fragment_sessioninnercomments")
                .commit();
    }

    @Override
    protected void onCommentsCount(int count) {
        // Stores the count as text on the shared session object; for example, 3 becomes "3".
        session().setCommentCount(String.valueOf(count));
    }
}
