/*
 * Shows the sessions passed to newInstance, or the no-data text when there are none. Building the
 * rows is delegated to Utils.bindSpeakerSessionsView with the flag and the "peopledescription"
 * source. The rows are bound again in onResume, so they reflect changes made while a session was
 * open.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.bo.Agenda_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * A person's sessions, shown from their details. Each row opens the session; the rows are drawn
 * by Utils.bindSpeakerSessionsView, as in the details themselves.
 */
public class SessionsFragment extends BaseFragment {
    private ArrayList<Agenda_BO> sessions = new ArrayList<>();
    /**
     * Passed unchanged to bindSpeakerSessionsView each time the rows are bound.
     */
    private boolean flag;

    public static SessionsFragment newInstance(ArrayList<Agenda_BO> sessions, boolean flag) {
        SessionsFragment fragment = new SessionsFragment();
        fragment.sessions = sessions;
        fragment.flag = flag;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_sub_list, container, false);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.list);
        if (sessions == null || sessions.size() == 0) {
            TextView noData = (TextView) view.findViewById(R.id.nodataTextView);
            noData.setText(StringsModel.getValue(StringsModel.nodatafound));
            noData.setVisibility(View.VISIBLE);
        } else {
            // On first display the rows are bound here and then again in onResume, which follows
            // view creation.
            Utils.bindSpeakerSessionsView(sessions, list, getActivity(), flag, "peopledescription");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The schedule state of a session may have changed in its details.
        if (getView() != null && sessions != null && sessions.size() > 0)
            Utils.bindSpeakerSessionsView(sessions, (LinearLayout) getView().findViewById(R.id.list), getActivity(), flag, "peopledescription");
    }
}
