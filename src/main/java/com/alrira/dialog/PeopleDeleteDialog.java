/*
 * Shows a full-screen list of the given people, each paired with a flag in kept that starts true.
 * Tapping a row flips that person's flag and redraws the list. Done builds a new list of the
 * people whose flag is still true, keeping their original order, passes it to the listener and
 * dismisses. Close and Cancel dismiss without calling the listener, so the caller's recipients
 * stay as they were. The people and kept lists share indices; the constructor fills both to the
 * same length, and no other code adds to or removes from either.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.listener.PeopleSelectListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * Removes recipients from a new message: lists the chosen people ticked; unticking one and
 * pressing Done hands back the people still ticked.
 */
public class PeopleDeleteDialog extends Dialog {
    private final Activity activity;
    /**
     * The dialog's own list holding the people passed in, so ticking and unticking never changes
     * the caller's list object.
     */
    private final ArrayList<People_BO> people = new ArrayList<>();
    /**
     * kept.get(i) is the tick state of people.get(i); the two lists must stay index-aligned for
     * the adapter, the row taps and Done to agree.
     */
    private final ArrayList<Boolean> kept = new ArrayList<>();
    private final PeopleSelectListener listener;

    public PeopleDeleteDialog(Activity activity, ArrayList<People_BO> selPeople, PeopleSelectListener listener) {
        super(activity, R.style.full_screen_dialog);
        this.activity = activity;
        this.listener = listener;
        // selPeople must be non-null; an empty list gives an empty dialog whose Done hands back an
        // empty list.
        people.addAll(selPeople);
        // One true per person, so every recipient starts ticked; for example, three people give
        // [true, true, true].
        for (int i = 0; i < people.size(); i++)
            kept.add(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmorepeople);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.header).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.select_people_title));
        // Closing skips the listener, so no recipient is removed.
        findViewById(R.id.closeView).setOnClickListener(v -> dismiss());

        ListView list = (ListView) findViewById(R.id.list);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return people.size();
            }

            @Override
            public Object getItem(int position) {
                return people.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position serves as the id, which holds because the people list never changes
                // while the dialog is open.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row still carries the previous person's values, so every view below
                // is set again for this position.
                if (convertView == null)
                    convertView = LayoutInflater.from(activity).inflate(R.layout.addmorelistview, parent, false);
                People_BO person = people.get(position);
                ((TextView) convertView.findViewById(R.id.viewedname)).setText(person.getPersonName());
                ((TextView) convertView.findViewById(R.id.jobTitle)).setText(person.getJobTitle());
                ((TextView) convertView.findViewById(R.id.viewednameandstate)).setText(person.getCompanyName());
                TextView label = (TextView) convertView.findViewById(R.id.nophoto_label);
                // A non-null, non-blank photo guid loads the round image, with nophoto as
                // placeholder; otherwise the text label with its background colour stands in. Both
                // branches set both visibilities because a recycled row may come from the other
                // case.
                if (person.getPhotoGuid() != null && person.getPhotoGuid().trim().length() > 0) {
                    label.setVisibility(View.GONE);
                    convertView.findViewById(R.id.viewedimage).setVisibility(View.VISIBLE);
                    MyImageUtils.loadPeopleCircleImage(activity, person.getPhotoGuid(), R.drawable.nophoto,
                            (android.widget.ImageView) convertView.findViewById(R.id.viewedimage));
                } else {
                    convertView.findViewById(R.id.viewedimage).setVisibility(View.GONE);
                    label.setVisibility(View.VISIBLE);
                    label.setText(person.getPhotoGUIDText());
                    Utils.setBackgroundColor(label);
                }
                ((CheckBox) convertView.findViewById(R.id.checkBox1)).setChecked(kept.get(position));
                return convertView;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Flips the flag, for example true to false, and the redraw then unticks that row's
            // checkbox.
            kept.set(position, !kept.get(position));
            adapter.notifyDataSetChanged();
        });

        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cancel.setOnClickListener(v -> dismiss());
        Button done = (Button) findViewById(R.id.addtoinvitelist);
        done.setText(StringsModel.getValue(StringsModel.update_btn));
        done.setTypeface(StaticData.typeface_bold);
        done.setOnClickListener(v -> {
            // For example, people [A, B, C] with kept [true, false, true] give remaining [A, C].
            ArrayList<People_BO> remaining = new ArrayList<>();
            for (int i = 0; i < people.size(); i++) {
                if (kept.get(i))
                    remaining.add(people.get(i));
            }
            // If every person was unticked, the listener receives an empty list.
            listener.onSelected(remaining);
            dismiss();
        });
        // Fonts are applied last so that they reach every view set up above.
        new CustomFont().overrideFonts(findViewById(android.R.id.content));
    }
}
