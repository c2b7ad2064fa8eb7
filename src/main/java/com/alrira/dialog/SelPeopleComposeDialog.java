/*
 * Loads up to 100 people from People/GetAllPeople_Mobile, filtered by the typed name and by
 * companyId, into people. The ticks live in a separate selected list matched by personId, so they
 * survive new searches. The search action and the clear button reload the list; each load replaces
 * people but never clears selected. A row tap adds or removes that person, and Add needs at least
 * one tick and then passes a copy of selected to the listener. With isSelected, the first
 * successful load ticks every person it lists, and preTickDone keeps later searches from doing it
 * again.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.PeopleSelectListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * Picks the recipients of a new message from the people list (searchable by name). With a
 * companyId it lists that organization's people only, and with isSelected it starts with all of
 * them ticked. Add hands the ticked people to the listener; the user's own row is left out.
 */
public class SelPeopleComposeDialog extends Dialog {
    private final Activity activity;
    /**
     * Sent unchanged as the contextParam query value.
     */
    private final String comingFrom;
    /**
     * Always non-null and never blank once the constructor has run.
     */
    private final String companyId;
    private final boolean isSelected;
    private final PeopleSelectListener listener;
    /**
     * The ticked people, who may include people not in the current results, whether from the
     * caller or from an earlier search. Toggling checks by personId, so a person is never added
     * twice that way.
     */
    private final ArrayList<People_BO> selected = new ArrayList<>();
    /**
     * The current search results only; each response clears them.
     */
    private final ArrayList<People_BO> people = new ArrayList<>();
    private PeopleAdapter adapter;
    private EditText keyword;
    /**
     * Set only after a response that reaches the data branch. An error response leaves it false,
     * so pre-ticking is tried again on the next successful load.
     */
    private boolean preTickDone;

    public SelPeopleComposeDialog(Activity activity, String comingFrom, String companyId, ArrayList<People_BO> selPeople,
                                  boolean isSelected, PeopleSelectListener listener) {
        super(activity, R.style.full_screen_dialog);
        this.activity = activity;
        this.comingFrom = comingFrom;
        // For example, null or "" become "0", while " 12 " is kept as it is, untrimmed.
        this.companyId = companyId == null || companyId.trim().length() == 0 ? "0" : companyId;
        this.isSelected = isSelected;
        this.listener = listener;
        // A null selPeople starts with nothing ticked.
        if (selPeople != null)
            selected.addAll(selPeople);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmorepeople);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.header).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.select_people_title));
        findViewById(R.id.closeView).setOnClickListener(v -> dismiss());
        findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));

        keyword = (EditText) findViewById(R.id.searchkeyword);
        keyword.setHint(StringsModel.getValue(StringsModel.hint_enter_person_name));
        keyword.setTypeface(StaticData.typeface_italic);
        keyword.setSingleLine(true);
        keyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the search action queries the server; typing alone does not reload.
        keyword.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadPeople();
                return true;
            }
            return false;
        });
        ImageView searchClose = (ImageView) findViewById(R.id.searchclose);
        searchClose.setVisibility(View.VISIBLE);
        // Clearing the keyword and reloading lists everyone again, since personName is then empty.
        searchClose.setOnClickListener(v -> {
            keyword.setText("");
            loadPeople();
        });

        ListView list = (ListView) findViewById(R.id.list);
        adapter = new PeopleAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            People_BO person = people.get(position);
            // Compared by personId, so a person from the caller's list or from an earlier search
            // counts as already ticked.
            int index = indexOf(selected, person.getPersonId());
            if (index >= 0)
                selected.remove(index);
            else
                selected.add(person);
            adapter.notifyDataSetChanged();
        });

        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cancel.setOnClickListener(v -> dismiss());
        Button add = (Button) findViewById(R.id.addtoinvitelist);
        add.setText(StringsModel.getValue(StringsModel.add_btn));
        add.setTypeface(StaticData.typeface_bold);
        add.setOnClickListener(v -> {
            // With nothing ticked, a toast is shown and the dialog stays open.
            if (selected.size() == 0) {
                Utils.showToast(activity, StringsModel.getValue(StringsModel.alert_select_people));
                return;
            }
            // A copy, so that later toggles in the dialog do not change the list the listener
            // received.
            listener.onSelected(new ArrayList<>(selected));
            dismiss();
        });
        new CustomFont().overrideFonts(findViewById(android.R.id.content));
        // The first load runs only once the adapter and the no-data views exist, because its
        // callback uses them.
        loadPeople();
    }

    /**
     * Linear scan by personId; returns -1 when the id is absent.
     */
    private static int indexOf(ArrayList<People_BO> list, String personId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPersonId().equals(personId))
                return i;
        }
        return -1;
    }

    void loadPeople() {
        // When offline, an alert is shown and the list is left as it was.
        if (!NetworkCheck.CheckNetwork(activity)) {
            Utils.showNetworkOfFAlert(activity);
            return;
        }
        // The builder has no scheme or path, so toString gives only the encoded query, such as
        // "?personId=…&…", which is appended to the endpoint. startIndex 1 and endIndex 100 ask
        // for one page of at most 100 people, and no further pages are fetched.
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId())
                .appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId())
                .appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId())
                .appendQueryParameter("personName", keyword.getText().toString().trim())
                .appendQueryParameter("companyName", "")
                .appendQueryParameter("keyword", "")
                .appendQueryParameter("participationType", "All")
                .appendQueryParameter("contextParam", comingFrom)
                .appendQueryParameter("tagId", "-1")
                .appendQueryParameter("companyId", companyId)
                .appendQueryParameter("startIndex", "1")
                .appendQueryParameter("endIndex", "100")
                .appendQueryParameter("attendeesHaving", "0")
                .appendQueryParameter("orderBy", "Lastname,Firstname")
                .appendQueryParameter("alphabet", "");
        // The progress bar is hidden first thing in the callback, whatever the result.
        Utils.showProgessBar(activity, true);
        RESTServiceCall.callGETMethod(activity, "People/GetAllPeople_Mobile" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                Utils.showProgessBar(activity, false);
                // Cleared before any check, so an error or an empty result leaves the list empty
                // and shows the no-data view.
                people.clear();
                if (error != null) {
                    // A blank error string shows no alert.
                    if (error.trim().length() > 0)
                        Utils.showAlertDialog(activity, error);
                } else if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    // The rows are read from ResultData.Data.PeopleList; if any level is missing,
                    // the list stays empty.
                    JSONArray array = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject row = array.optJSONObject(i);
                        // Entries that are not JSON objects are skipped.
                        if (row == null)
                            continue;
                        // Each row is turned into a People_BO by People.getParsedPeopleBo.
                        People_BO person = People.getParsedPeopleBo(row);
                        // Nobody writes to themselves.
                        if (person.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()))
                            continue;
                        people.add(person);
                        // Opened for an organization, all its people start ticked.
                        if (isSelected && !preTickDone && indexOf(selected, person.getPersonId()) < 0)
                            selected.add(person);
                    }
                    // For example, a first load with isSelected that returns five people ticks all
                    // five; if the user then unticks two and searches again, those two stay
                    // unticked.
                    preTickDone = true;
                }
                // The no-data view appears only when nobody is listed.
                findViewById(R.id.nodataLayout).setVisibility(people.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads people for the rows and selected for the ticks, so notifyDataSetChanged after either
     * list changes redraws both.
     */
    private class PeopleAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(activity).inflate(R.layout.addmorelistview, parent, false);
            People_BO person = people.get(position);
            ((TextView) convertView.findViewById(R.id.viewedname)).setText(person.getPersonName());
            ((TextView) convertView.findViewById(R.id.jobTitle)).setText(person.getJobTitle());
            ((TextView) convertView.findViewById(R.id.viewednameandstate)).setText(person.getCompanyName());
            ImageView icon = (ImageView) convertView.findViewById(R.id.viewedimage);
            TextView label = (TextView) convertView.findViewById(R.id.nophoto_label);
            // A non-blank photo guid loads the round image; otherwise the text label with its
            // background colour is shown. Both branches reset both visibilities for recycled rows.
            if (person.getPhotoGuid().trim().length() > 0) {
                icon.setVisibility(View.VISIBLE);
                label.setVisibility(View.GONE);
                MyImageUtils.loadPeopleCircleImage(activity, person.getPhotoGuid(), R.drawable.nophoto, icon);
            } else {
                icon.setVisibility(View.GONE);
                label.setVisibility(View.VISIBLE);
                label.setText(person.getPhotoGUIDText());
                Utils.setBackgroundColor(label);
            }
            ((CheckBox) convertView.findViewById(R.id.checkBox1)).setChecked(indexOf(selected, person.getPersonId()) >= 0);
            return convertView;
        }
    }
}
