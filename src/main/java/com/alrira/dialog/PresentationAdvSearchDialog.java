/*
 * Shows a full-screen search dialog for presentations with three filter types: free-text fields,
 * an agenda date and a track. The left list (TypesAdapter) picks the active type. The basic type
 * shows the five text fields, while date and track fill the right list (TypesValuesAdapter) from
 * static lists that are fetched over REST and kept across dialog instances until clearStaticData
 * runs. Selections are held as indexes into those lists and restored from the incoming search
 * object. On Search they become a new search object handed to the listener before the dialog
 * closes, while Clear all sends an empty search object instead.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.PresentaionAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PresentationAdvSearchDialog extends AppCompatDialog {
    /**
     * Search object the dialog was opened with; it fills the text fields and the starting
     * selections, and it supplies the track id whenever no valid track index exists at Search
     * time.
     */
    private PresentationAdvSearchBO bo;
    private Context context;
    private View basicSrchLayout;
    private ListView typeList, valuesList;
    private TypesAdapter typesAdapter;
    private TypesValuesAdapter valuesAdapter;
    /**
     * Filter type labels shown in the left list; the track label is removed when only the All
     * track exists.
     */
    private ArrayList<String> mTypes = new ArrayList<String>();
    /**
     * Rows of the right list; it is later reassigned to point at trackNames or displayDates
     * themselves, so changes to those static lists show after a refresh.
     */
    private ArrayList<String> mValues = new ArrayList<String>();
    private EditText titleEdit, locationEdit, speakerEdit, keywordEdit, moderatorEdit;
    private PresentaionAdvSearchListener listener;
    /**
     * Date labels shown to the user, parallel to dates by index; index 0 holds the localized All
     * entry once loaded.
     */
    public static ArrayList<String> displayDates = new ArrayList<String>();
    /**
     * Date values sent with the search, parallel to displayDates. Static like the other lists
     * here, so every dialog instance shares them until clearStaticData empties them.
     */
    public static ArrayList<String> dates = new ArrayList<String>();
    /**
     * Track ids parallel to trackNames; index 0 is id 0 for All, the same id that Clear all sends.
     */
    public static ArrayList<Integer> trackIds = new ArrayList<Integer>();
    public static ArrayList<String> trackNames = new ArrayList<String>();
    /**
     * Label of the type highlighted in the left list; it starts on the basic search so the text
     * fields are active first.
     */
    private String selType = StringsModel.getValue(StringsModel.basic_srch);
    /**
     * Indexes into the track and date lists, where 0 is All and -1 arises when indexOf cannot find
     * the incoming value; both are also reset to 0 in the constructors.
     */
    private int trackSelPos, dateSelPos = 0;
    /**
     * Raw value compared against rows to pick the highlighted radio; it is set when a date or
     * track type is opened or a value row is clicked.
     */
    private String selValue;
    /**
     * Conference id appended to both REST request paths.
     */
    private String confId;

    /**
     * Empties the shared lists so the next dialog's onCreate fetches dates and tracks again,
     * because it only calls the services when the lists are empty.
     */
    public static void clearStaticData() {
        trackIds.clear();
        trackNames.clear();
        dates.clear();
        displayDates.clear();
    }

    /**
     * Takes the conference id from the logged-in user's values.
     */
    public PresentationAdvSearchDialog(Context context, PresentationAdvSearchBO bo, PresentaionAdvSearchListener listener) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.bo = bo;
        dateSelPos = 0;
        trackSelPos = 0;
        this.listener = listener;
        confId = UservaluesModel.getLoginUserValues().getFkConferenceId();
    }

    /**
     * Same setup as the other constructor, but with a conference id given by the caller.
     */
    public PresentationAdvSearchDialog(Context context , String confId , PresentationAdvSearchBO bo, PresentaionAdvSearchListener listener) {
        super( context , R.style.full_screen_dialog );
        this.context = context;
        this.bo = bo;
        dateSelPos = 0;
        trackSelPos = 0;
        this.listener = listener;
        this.confId = confId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState1) {
        super.onCreate(savedInstanceState1);
        try {
            setContentView(R.layout.presentation_adv_srch_layout);

            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView titleTxt = (TextView) findViewById(R.id.jujamatitle);
            titleTxt.setText(StringsModel.getValue(StringsModel.adv_srch_title));

            titleEdit = (EditText) findViewById(R.id.titleEdit);
            titleEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_title));
            locationEdit = (EditText) findViewById(R.id.locationEdit);
            locationEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_location));
            speakerEdit = (EditText) findViewById(R.id.speakerEdit);
            speakerEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_speaker));
            keywordEdit = (EditText) findViewById(R.id.keywordEdit);
            keywordEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_keyword));
            moderatorEdit = (EditText) findViewById(R.id.moderatorEdit);
            moderatorEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_moderator));

            // Fields are filled before the watchers are attached, so this does not trigger a
            // refresh while typesAdapter is still null; it is only created in loadTypes further
            // down.
            titleEdit.setText(bo.getTitle());
            locationEdit.setText(bo.getLocation());
            speakerEdit.setText(bo.getSpeaker());
            moderatorEdit.setText(bo.getModerator());
            keywordEdit.setText(bo.getKeyword());

            // Each of the five watchers only refreshes the left list, so the basic search marker
            // appears or disappears as text is typed or cleared.
            titleEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    typesAdapter.notifyDataSetChanged();
                }
            });

            locationEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    typesAdapter.notifyDataSetChanged();
                }
            });

            keywordEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    typesAdapter.notifyDataSetChanged();
                }
            });

            speakerEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    typesAdapter.notifyDataSetChanged();
                }
            });

            moderatorEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    typesAdapter.notifyDataSetChanged();
                }
            });

            basicSrchLayout = findViewById(R.id.basicLayout);
            // Close hides the keyboard and dismisses without calling the listener, so the caller's
            // current search stays as it was.
            findViewById(R.id.closeView).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (getWindow().getCurrentFocus() != null)
                                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                            dismiss();
                        }
                    });

            Button searchBtn = (Button) findViewById(R.id.search);
            searchBtn.setText(StringsModel.getValue(StringsModel.search_btn));
            searchBtn.setTypeface(StaticData.typeface_bold);

            // Without a listener, Search does nothing and the dialog stays open.
            searchBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (getWindow().getCurrentFocus() != null)
                            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                        // A new object is built so the one passed in is not modified; the
                        // original's track id is still read as a fallback below.
                        PresentationAdvSearchBO bo = new PresentationAdvSearchBO();

                        // Values are trimmed, so input of only spaces becomes an empty filter.
                        bo.setTitle(titleEdit.getText().toString().trim());
                        bo.setLocation(locationEdit.getText().toString().trim());
                        bo.setKeyword(keywordEdit.getText().toString().trim());
                        bo.setSpeaker(speakerEdit.getText().toString().trim());
                        bo.setModerator(moderatorEdit.getText().toString().trim());
                        // No date filter when the dates were not loaded or "All" is selected
                        if (dateSelPos < 0 || dates.size() <= dateSelPos
                                || (dates.get(dateSelPos).trim().equals("All"))
                                || (dates.get(dateSelPos).trim().equals(StringsModel.getValue(StringsModel.all))))
                            bo.setDate("");
                        else
                            bo.setDate(dates.get(dateSelPos).trim());

                        // An index of -1 or one beyond the loaded list keeps the incoming track
                        // id, while index 0 picks id 0, the All entry. Example: opened with track
                        // 42 while no tracks are cached, trackSelPos is 0 and trackIds has size 0,
                        // so 42 is sent.
                        if (trackSelPos == -1 || trackIds.size() <= trackSelPos)
                            bo.setTrackid(PresentationAdvSearchDialog.this.bo.getTrackid());
                        else
                            bo.setTrackid(trackIds.get(trackSelPos));

                        // The keyboard is hidden first, and the listener receives the result
                        // before the dialog is dismissed.
                        listener.onSearchDone(bo);
                        dismiss();
                    }
                }
            });

            Button cancelBtn = (Button) findViewById(R.id.cancel);
            cancelBtn.setText(StringsModel.getValue(StringsModel.clear_all_btn));
            // Clear all sends an object with all text fields and the date empty and track id 0,
            // then closes; without a listener it only hides the keyboard.
            cancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getWindow().getCurrentFocus() != null)
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    if (listener != null) {
                        PresentationAdvSearchBO bo = new PresentationAdvSearchBO();
                        bo.setTitle("");
                        bo.setLocation("");
                        bo.setKeyword("");
                        bo.setSpeaker("");
                        bo.setModerator("");
                        bo.setDate("");
                        bo.setTrackid(0);
                        listener.onSearchDone(bo);
                        dismiss();
                    }
                }
            });

            // Must run before the network block, which reads mTypes and notifies typesAdapter.
            loadTypes();

            // Offline, nothing is fetched and cached lists are not mapped to indexes either, so
            // both selections stay at 0 (All).
            if (NetworkCheck.CheckNetwork(context)) {
                // Dates are fetched only when none are cached; otherwise the incoming date is
                // mapped to its index, and indexOf gives -1 when it is absent, which Search treats
                // as no date filter.
                if (dates.size() == 0) {
                    callGetAgendaDatesByConferenceId();
                } else {
                    if(bo.getDate().length() > 0){
                        dateSelPos = dates.indexOf(bo.getDate());
                    }
                }

                // Three cases: fetch when no tracks are cached; hide the track type when only the
                // All entry is cached; otherwise map the incoming track id to its index, which is
                // -1 if absent.
                if (trackIds.size() == 0 && mTypes.contains(StringsModel.getValue(StringsModel.adv_track))) {
                    callGetAgendaTracksByConferenceId();
                } else if (trackIds.size() == 1) {
                    mTypes.remove(StringsModel.getValue(StringsModel.adv_track));
                    typesAdapter.notifyDataSetChanged();
                } else {
                    if(bo.getTrackid() != 0){
                        trackSelPos = trackIds.indexOf(bo.getTrackid());
                    }
                }
            } else
                Utils.showNetworkOfFAlert(context);

            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            // Any exception during setup is only printed, so the dialog can appear with some views
            // left unset.
            e.printStackTrace();
        }
    }

    /**
     * Builds the three type labels in a fixed order (basic, date, track) and wires the left list.
     * The values adapter is created here but attached only when a date or track type is clicked.
     */
    private void loadTypes() {
        mTypes.clear();
        mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
        mTypes.add(StringsModel.getValue(StringsModel.adv_date));
        mTypes.add(StringsModel.getValue(StringsModel.adv_track));

        typeList = (ListView) findViewById(R.id.advTypeList);
        valuesList = (ListView) findViewById(R.id.advValuesList);
        typesAdapter = new TypesAdapter();
        typeList.setAdapter(typesAdapter);
        valuesAdapter = new TypesValuesAdapter();
    }

    /**
     * Fetches agenda dates for confId and rebuilds both date lists with All first. A non-null
     * result is an error message shown in an alert, and the lists are then left as they were.
     */
    private void callGetAgendaDatesByConferenceId() {
        // The cast requires the dialog's context to be an Activity.
        Utils.showProgessBar((Activity)context, true);

        RESTServiceCall.callGETMethod(context, "Agenda/GetAgendaDatesByConferenceId?conferenceId=" + confId, null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String result, JSONObject jsonObj) {

                if (result != null) {
                    Utils.showAlertDialog(context, result);
                    Utils.showProgessBar((Activity)context, false);
                } else {
                    // Both lists are cleared and refilled together in this callback, so dates and
                    // displayDates stay aligned by index.
                    dates.clear();
                    displayDates.clear();
                    dates.add(StringsModel.getStrings().optString(StringsModel.all));
                    displayDates.add(StringsModel.getStrings().optString(StringsModel.all));

                    // A missing ResultData or Data object leaves only the All entry in both lists.
                    JSONObject resObj = jsonObj.optJSONObject("ResultData");

                    if (resObj != null && resObj.optJSONObject("Data") != null) {
                        try {
                            // The progress bar is hidden before parsing, so a parse failure caught
                            // below does not leave it showing.
                            Utils.showProgessBar((Activity)context, false);
                            JSONArray table = resObj.optJSONObject("Data").optJSONArray("AgendaDates");
                            if (table != null && table.length() > 0) {
                                for (int tablePos = 0; tablePos < table.length(); tablePos++) {
                                    // NewsDate is the value sent with the search, and Date is the
                                    // text shown. Two returned rows give indexes 0 to 2 in each
                                    // list, with All at 0.
                                    dates.add(table.optJSONObject(tablePos).optString("NewsDate"));
                                    displayDates.add(table.optJSONObject(tablePos).optString("Date"));

                                }

                                // Now that dates exist, the incoming date is turned into its index
                                // and the left list is refreshed so the date marker shows.
                                if(bo.getDate().length() > 0){
                                    dateSelPos = dates.indexOf(bo.getDate());
                                    typesAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else
                        Utils.showProgessBar((Activity)context, false);
                }
            }
        });
    }

    /**
     * Same flow as the date fetch: error text goes to an alert; otherwise trackNames and trackIds
     * are rebuilt with All and id 0 at index 0, then filled from the Name and Id of each Table
     * row.
     */
    private void callGetAgendaTracksByConferenceId() {

        Utils.showProgessBar((Activity)context, true);

        RESTServiceCall.callGETMethod(context, "Agenda/GetAgendaTracksByConferenceId?conferenceId=" + confId, null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String result, JSONObject jsonObj) {
                if (result != null) {
                    Utils.showAlertDialog(context, result);
                    Utils.showProgessBar((Activity)context, false);
                } else {
                    trackNames.clear();
                    trackIds.clear();
                    trackNames.add(StringsModel.getStrings().optString(StringsModel.all));
                    trackIds.add(0);

                    JSONObject resObj = jsonObj.optJSONObject("ResultData");

                    if (resObj != null && resObj.optJSONObject("Data") != null) {
                        try {
                            Utils.showProgessBar((Activity)context, false);
                            JSONArray table = resObj.optJSONObject("Data").optJSONArray("Table");
                            if (table != null && table.length() > 0) {
                                for (int tablePos = 0; tablePos < table.length(); tablePos++) {

                                    trackNames.add(table.optJSONObject(tablePos).optString("Name"));
                                    // optInt yields 0 when Id is missing or not a number, the same
                                    // id as the All entry.
                                    trackIds.add(table.optJSONObject(tablePos).optInt("Id"));
                                }

                                // An incoming id that is not among the loaded tracks gives -1, so
                                // Search then keeps that incoming id.
                                if (bo.getTrackid() != 0) {
                                    trackSelPos = trackIds.indexOf(bo.getTrackid());
                                    typesAdapter.notifyDataSetChanged();
                                }
                            }

                            // Only the "All" entry exists, so the track filter is hidden
                            if (trackNames.size() == 1) {
                                mTypes.remove(StringsModel.getValue(StringsModel.adv_track));
                                typesAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        Utils.showProgessBar((Activity)context, false);
                }
            }
        });
    }

    /**
     * Right-hand list of dates or tracks, with one radio row per entry of mValues.
     */
    private class TypesValuesAdapter extends BaseAdapter {

        LayoutInflater mInflater;

        public TypesValuesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled through a ViewHolder tag; only new rows are inflated and styled.
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);

                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);

                holder.name.setTypeface(StaticData.typeface_regular);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                // Dates are matched by their raw value, other values by the shown text
                if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_date))) {
                    // For dates, selValue holds a raw entry of dates while mValues holds the shown
                    // labels, so the row is compared against dates at the same index.
                    if (selValue.equalsIgnoreCase(dates.get(position))) {
                        holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                        holder.rb.setImageResource(R.drawable.radio_on);
                    } else {
                        holder.name.setTextColor(context.getResources().getColor(R.color.black));
                        holder.rb.setImageResource(R.drawable.radio_off);
                    }
                } else if (selValue.equalsIgnoreCase(mValues.get(position))) {
                    holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                    holder.rb.setImageResource(R.drawable.radio_on);
                } else {
                    holder.name.setTextColor(context.getResources().getColor(R.color.black));
                    holder.rb.setImageResource(R.drawable.radio_off);
                }

                // The shown text passes through the HTML conversion, while the highlight checks
                // above use the unconverted values.
                holder.name.setText(Utils.convertHTMLTEXT(mValues.get(position)));

                // A new listener is set on every bind, so the captured position matches the row's
                // current index after recycling.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A click stores both the raw value used for highlighting and the index
                        // used by Search. Both adapters refresh so the radio and the left-list
                        // marker update together.
                        if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track))) {
                            selValue = trackNames.get(position);
                            trackSelPos = position;
                        } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_date))) {
                            selValue = dates.get(position);
                            dateSelPos = position;
                        }

                        valuesAdapter.notifyDataSetChanged();
                        typesAdapter.notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }
    }

    /**
     * Left-hand list of filter types; it marks the active type with a gray background and shows a
     * marker image for each type that holds a filter.
     */
    private class TypesAdapter extends BaseAdapter {

        LayoutInflater mInflater;

        public TypesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);

                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.name.setMaxLines(2);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.rb.setBackgroundResource(R.drawable.srch_sel);

                holder.name.setTypeface(StaticData.typeface_bold);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                holder.name.setText(mTypes.get(position));
                // The active type is matched ignoring case. In the marker test below, && binds
                // tighter than ||, so each label pairs only with its own condition. Index 0 (All)
                // or -1 keeps the track and date markers hidden.
                if (selType.equalsIgnoreCase(mTypes.get(position)))
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
                else
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.app_back_color));

                // Mark the types that currently have a filter set
                if ((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))
                        && (titleEdit.getText().toString().trim().length() > 0
                        || locationEdit.getText().toString().trim().length() > 0
                        || keywordEdit.getText().toString().trim().length() > 0
                        || speakerEdit.getText().toString().trim().length() > 0
                        || moderatorEdit.getText().toString().trim().length() > 0))
                        || (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track)))
                        && trackSelPos > 0
                        || (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_date)))
                        && dateSelPos > 0)
                    holder.rb.setVisibility(View.VISIBLE);
                else
                    holder.rb.setVisibility(View.INVISIBLE);

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sets the active type and refreshes the left list before switching
                        // panels.
                        selType = mTypes.get(position);
                        typesAdapter.notifyDataSetChanged();

                        // The basic type shows the text fields. Any other type hides them, hides
                        // the keyboard and shows the values list.
                        if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))) {
                            basicSrchLayout.setVisibility(View.VISIBLE);
                            valuesList.setVisibility(View.GONE);
                        } else {
                            basicSrchLayout.setVisibility(View.GONE);
                            valuesList.setVisibility(View.VISIBLE);

                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (getWindow().getCurrentFocus() != null)
                                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                            // The adapter is re-attached on each click, which makes the list
                            // redraw with whichever list mValues is about to point at.
                            valuesList.setAdapter(valuesAdapter);

                            if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track))) {
                                // mValues now refers to trackNames itself. selValue falls back to
                                // the All text when the index is -1 or beyond the list, for
                                // example while tracks are still loading.
                                mValues = trackNames;

                                if (trackSelPos >= 0 && trackNames.size() > trackSelPos)
                                    selValue = trackNames.get(trackSelPos);
                                else
                                    selValue = StringsModel.getStrings().optString(StringsModel.all);
                                valuesAdapter.notifyDataSetChanged();

                            } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_date))) {
                                // Dates show displayDates, but selValue is taken from dates, which
                                // matches how the values adapter compares date rows.
                                mValues = displayDates;

                                if (dateSelPos >= 0 && dates.size() > dateSelPos)
                                    selValue = dates.get(dateSelPos);
                                else
                                    selValue = StringsModel.getStrings().optString(StringsModel.all);
                                valuesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }
    }
}
