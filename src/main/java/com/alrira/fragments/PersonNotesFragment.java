/*
 * Lists the notes held by PeopleDetailsDialog.detailsBo as plain text rows with no click action.
 * onCreateView reads them through notes() once, so the list shows the details as they are when the
 * view is built. A missing details object or an empty list shows the no-data text instead of rows.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.bo.Notes_bo;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.model.StringsModel;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The user's notes about the person whose details are open (the "notes" of
 * PeopleDetailsDialog.detailsBo), newest first as the server sends them.
 */
public class PersonNotesFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_sub_list, container, false);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.list);
        ArrayList<Notes_bo> notes = notes();
        // Null covers both a missing details object and a person without notes. Either case shows
        // the no-data text and returns before the row loop.
        if (notes == null || notes.size() == 0) {
            TextView noData = (TextView) view.findViewById(R.id.nodataTextView);
            noData.setText(StringsModel.getValue(StringsModel.nodatafound));
            noData.setVisibility(View.VISIBLE);
            return view;
        }
        for (Notes_bo note : notes) {
            // The shared document row layout is reused. Its image, date, next and arrow views are
            // hidden below, so only the note text and its creation moment remain.
            View row = inflater.inflate(R.layout.documentrow, list, false);
            TextView text = (TextView) row.findViewById(R.id.viewedname);
            text.setText(note.getNote());
            text.setTextColor(getResources().getColor(R.color.black));
            text.setTypeface(StaticData.typeface_regular);
            ((TextView) row.findViewById(R.id.viewednameandstate)).setText(note.getCreationMoment());
            row.findViewById(R.id.viewedimage).setVisibility(View.GONE);
            row.findViewById(R.id.uploadeddate).setVisibility(View.GONE);
            row.findViewById(R.id.viewednext).setVisibility(View.GONE);
            row.findViewById(R.id.arrowicon).setVisibility(View.GONE);
            list.addView(row);
        }
        return view;
    }

    /** The notes to list: those of the person whose details are open. */
    ArrayList<Notes_bo> notes() {
        // Returns null rather than throwing when no person details are loaded, and the caller
        // treats that as an empty list.
        return PeopleDetailsDialog.detailsBo == null ? null : PeopleDetailsDialog.detailsBo.getNotes_bos();
    }
}
