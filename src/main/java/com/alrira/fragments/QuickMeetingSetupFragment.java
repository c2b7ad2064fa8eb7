/*
 * Lets the user pick attendees for a quick meeting from a paged, filterable people list, then
 * passes the chosen IDs to the next step. getPeople builds a People/GetAllPeople query from the
 * keyword box, the letter index and the advanced-search values, then fills mPeoples and rebuilds
 * the list adapter. onScroll requests the next 15-row window when the end is reached. Row taps
 * toggle entries in mSelected through isPersonAddedorRemoved or its after-hours variant, which
 * apply the meeting limits. The add button joins the picks and returns them to the calling
 * activity or opens a send, plan-a-meeting or after-hours fragment.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.chip.ChipGroup;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.QuickMeetingSetupAddMoreDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MeetingUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own scroll listener so onScroll can drive paging. Both inner adapters read mPeoples
 * and mSelected straight from the fragment instead of holding copies, so any change to those
 * fields shows up on the next redraw. Views are bound in onCreateView and the chip header is
 * created in getPeople; most helpers assume both have already happened.
 */
public class QuickMeetingSetupFragment extends BaseFragment implements OnScrollListener {

    private ListView lv;
    private Viewadapter viewadapter;
    private Viewadapter2 viewadapter2;
    private ArrayList<People_BO> mPeoples = new ArrayList<People_BO>();
    /**
     * Paging window sent as startIndex and endIndex. A new search resets it to 0/15, and getPeople
     * treats exactly that pair as a first page and clears mPeoples. onScroll moves it forward by
     * 15 (0/15, then 16/30, then 31/45), and those later windows append to the rows already
     * loaded.
     */
    private int firstindex = 0, lastindex = 15;
    /**
     * Incremented on every getPeople call and captured by that call's callback. The callback
     * compares its copy with this field, so only the reply to the latest request touches the list;
     * older replies that arrive late are ignored.
     */
    private int requestSeq = 0;
    /**
     * Selection state keyed by person ID, where true means picked. getPeople adds a false entry
     * for each listed person it has not seen before, so the adapters can call get(...).equals(...)
     * on any row without a missing key. Deselecting or switching meeting type sets entries to
     * false but keeps the keys.
     */
    HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();
    RadioButton groupmeetingCheck, one2onemeetingCheck;
    /**
     * Static, as is companyId below, so the value is shared by every instance and holds whatever
     * the latest onCreate read from its arguments. The value "after" hides the meeting-type choice
     * and switches to the after-hours adapter and routing.
     */
    private static String meetingType = "";
    private EditText adv;
    private ImageView search_close;
    boolean isGrpMeeting = false;
    /**
     * Current letter from the side index. It starts as the literal "All" and becomes the localized
     * all label once that entry is tapped. getPeople and displayIndex treat both spellings as no
     * letter filter.
     */
    private String advAlphabet = "All";
    /**
     * Row to select after the adapter is rebuilt. onScroll sets it just above the newly requested
     * page, so the list reopens near where the user was instead of at the top; fresh searches
     * reset it to 0.
     */
    private int listPosition = 0;
    /**
     * Gate for onScroll. getPeople sets it false before sending a request, and the reply's finally
     * block sets it true again, so at most one next-page request is pending at a time.
     */
    private boolean scrollList = false;
    private ArrayList<String> alphabetList = new ArrayList<String>();

    /**
     * Total match count taken from the Totalcount field of the rows in the latest reply. onScroll
     * compares it with lastindex to decide whether the server has more rows to fetch.
     */
    int check_propertyCount;
    private TextView noDataTextView, hintText;
    private LinearLayout noDataLayout, indexLayout;
    /**
     * Current advanced-search values. The field is null until first needed;
     * loadAdvSrchDefaultParams then fills it with the sentinels ("All", "0", "-1" and empty
     * strings) that the chip code, the query builder and the no-data message read as no filter.
     */
    private AdvSrchSelValues_BO advSrchSelValues;

    //advanced search type
    public static final int ADV_PERSON_NAME = 0, ADV_COMAPNY_NAME = 1, ADV_KEYWORD = 2, ADV_COUNTRY = 3, ADV_PARTICIPTION = 4,
            ADV_FILETRATTENDEE = 5, ADV_INTERST = 6, ADV_SUBCONF = 7, ADV_SEGMENT = 8, ADV_INDUSTRY = 9,
            ADV_REGION = 10, ADV_PRACTICE = 11, ADV_CLASSFICTYPE = 12;

    /**
     * The chip row and its container come from the list header inflated in getPeople. Both stay
     * null until the first getPeople call, so addChipFilter, addFilterChip and chipLayoutGone only
     * work after that call.
     */
    public LinearLayout advchipfilterlay;
    public ChipGroup chipGroup;
    private FilterChip filterChip;
    /**
     * isUpdateChip records whether the current addChipFilter pass added at least one chip. isAdd
     * records whether any advanced filter other than the keyword is active; it decides whether a
     * keyword chip is shown.
     */
    private boolean isUpdateChip = false, isAdd = false;

    // Use to update chip action.
    public static final int CLOSE = 100, SELECTED = 200;

    private AdvancedSearchDialog advDialog;
    /**
     * Sent as the companyId query value only when the screen was opened from sponsors, exhibitors
     * or a company context; every other context sends "0".
     */
    public static String companyId;
    private Button addToInviteList;
    /**
     * Header view that holds the filter chips. It is inflated once, then removed and re-added on
     * each getPeople call so the list always carries exactly one copy.
     */
    ViewGroup header;
    /**
     * Packs the arguments under the keys onCreate reads back: TYPE, COMPANYID, IS_GRP and
     * SEL_PEOPLE. The selection map is stored as a Serializable, so a caller can reopen the screen
     * with people already marked.
     */
    public static QuickMeetingSetupFragment newInstance(String meetingType, String companyId,
                                                        HashMap<String, Boolean> mSelected, boolean isGrpMeeting) {

        QuickMeetingSetupFragment quickMeetingSetupFragment = new QuickMeetingSetupFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", meetingType);
        args.putString("COMPANYID", companyId);
        args.putBoolean("IS_GRP", isGrpMeeting);
        args.putSerializable("SEL_PEOPLE", mSelected);
        quickMeetingSetupFragment.setArguments(args);
        return quickMeetingSetupFragment;
    }

    /**
     * Copies the arguments into fields before any view exists. Without arguments, the field
     * defaults stay: an empty selection map, one-to-one mode, and the static meetingType and
     * companyId left by an earlier instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            meetingType = args.getString("TYPE");
            companyId = args.getString("COMPANYID");
            mSelected = (HashMap<String, Boolean>) args.getSerializable("SEL_PEOPLE");
            isGrpMeeting = args.getBoolean("IS_GRP");
        }
    }

    /**
     * Redraws the rows from the current mSelected when the fragment returns to the foreground.
     * Only one adapter is notified, and the main one takes precedence; the try block absorbs the
     * case where the list view was never bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (lv.getAdapter() != null) {
                if (viewadapter != null) {
                    viewadapter.notifyDataSetChanged();
                } else if (viewadapter2 != null) {
                    viewadapter2.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the screen and wires every control inside a single try block. If a step throws, the
     * controls after it stay unwired, but the inflated view is still returned. The first people
     * request is sent from here when the device is online.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quickmeetingsetup, container, false);
        try {
            // Tapping the advanced-search label opens the dialog on the current values; its result
            // comes back through advSearchFn.
            TextView advSearchView = (TextView) view.findViewById(R.id.advsearchView);
            advSearchView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            advSearchView.setVisibility(View.VISIBLE);
            advSearchView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showAdvSearch();

                }
            });
            filterChip = new FilterChip(getActivity());

            noDataTextView = (TextView) view.findViewById(R.id.nodataTextView);
            noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            noDataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);

            // Clears the dialog's static filter-option lists. addChipFilter then skips the
            // filter-option chip until the dialog fills those lists again, instead of labelling
            // the chip from an earlier dialog session.
            AdvancedSearchDialog.mFilterAttendeeId = null;
            AdvancedSearchDialog.mFilterAttendeeName = null;

            view.findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            hintText = (TextView) view.findViewById(R.id.hint_text);
            adv = (EditText) view.findViewById(R.id.searchkeyword);

            // The hint mentions keywords only when keyword search is enabled in the conference
            // settings.
            if (ConfPrefData.hasKeywordSearch(getActivity())) {
                adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company_keyword));
            } else {
                adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company));
            }
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setTypeface(StaticData.typeface_italic);
            adv.setSingleLine(true);
            // Every editor action hides the keyboard, but only the search action starts a query.
            // The window is reset to 0/15 so getPeople replaces the list instead of appending.
            // Returning false lets the editor continue with its default handling.
            adv.setOnEditorActionListener(new OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        firstindex = 0;
                        lastindex = 15;
                        if (advSrchSelValues == null)
                            loadAdvSrchDefaultParams();
                        advSrchSelValues.setAdvKeyword(adv.getText().toString().trim());
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            getPeople(true);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                    return false;
                }
            });
            // Swaps the trailing arrow for the close icon while the box holds non-blank text. The
            // watcher only changes visuals; the query itself waits for the search action.
            adv.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            search_close = (ImageView) view.findViewById(R.id.searchclose);
            // Clears the box. A reload from the first page and the top of the list happens only
            // when a non-blank keyword was part of the current search; text that was typed but
            // never submitted is dropped without any request.
            search_close.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                search_close.setVisibility(View.GONE);
                adv.setText("");
                if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                    if (advSrchSelValues == null)
                        loadAdvSrchDefaultParams();
                    advSrchSelValues.setAdvKeyword("");
                    firstindex = 0;
                    lastindex = 15;
                    listPosition = 0;
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        getPeople(true);
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }


            });
            // Restores the keyword box when search values already exist for this instance, for
            // example when the view is rebuilt while the fragment object is kept.
            if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
                adv.setText(advSrchSelValues.getAdvKeyword());
            }
            groupmeetingCheck = (RadioButton) view.findViewById(R.id.meetingtypegroup);
            groupmeetingCheck.setText(StringsModel.getStrings().optString(StringsModel.group_meeting));

            one2onemeetingCheck = (RadioButton) view.findViewById(R.id.meetingtypeone2one);
            one2onemeetingCheck.setText(StringsModel.getStrings().optString(StringsModel.one_one_meeting));

            if (isGrpMeeting) {
                groupmeetingCheck.setChecked(true);
            } else {
                one2onemeetingCheck.setChecked(true);
            }

            // The limit note appears only when a positive meeting cap exists and the screen was
            // not opened from sponsors. With restricted meetings in one-to-one mode it shows the
            // remaining count: 0 gives the limit-reached text, 3 is formatted into the
            // remaining-count text, and a negative value hides the note. Otherwise it shows the
            // overall cap, using the single-meeting text when the cap is 1 or isGKOOneToOne holds.
            if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() > 0 && !QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("sponsors")) {
                hintText.setVisibility(View.VISIBLE);
                hintText.setTextColor(getResources().getColor(R.color.black));
                if (UservaluesModel.getAppSettings().isRestrictMeeting() && one2onemeetingCheck.isChecked()) {
                    if (UservaluesModel.getAppSettings().isAcceptedDeclinedIncreaseDepletedCount) {
                        MeetingUtils.bindMeetingLimitCount(hintText);
                    } else {
                        // Show the remaining meeting count when meetings are restricted
                        if (UservaluesModel.getAppSettings().getRemainMeetings() >= 0) {
                            if (UservaluesModel.getAppSettings().getRemainMeetings() == 0) {
                                hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.note_colon) + " <i>"
                                        + StringsModel.getStrings().optString(StringsModel.note_meeting_invitation_limit_reached) + "</i>"));
                            } else {
                                hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.note_colon) + " <i>" + String.format(StringsModel.getStrings().optString(StringsModel.note_reamining_meetings_count), UservaluesModel.getAppSettings().getRemainMeetings()) + "</i>"));
                            }
                        } else {
                            hintText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() != 1 && !isGKOOneToOne()) {
                        hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.note_colon) + " <i>" + String.format(StringsModel.getStrings().optString(StringsModel.note_max_meetings_count), UservaluesModel.getAppSettings().getMaxMeetingsAllowed()) + "</i>"));
                    } else {
                        hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.note_colon) + " <i>" + StringsModel.getStrings().optString(StringsModel.note_max_meetings_count_single) + "</i>"));
                    }
                }
            } else {
                hintText.setVisibility(View.GONE);
            }
            // Switching to group mode clears every pick by setting all entries to false, which
            // keeps the keys the adapters rely on, and empties mVirtual, because the two modes use
            // different limits. The note then shows the group cap when meetings are restricted or
            // in BuildType.CCGKO builds; in other cases the earlier text stays.
            groupmeetingCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    //Reset the selected user
                    if (mSelected.size() > 0) {
                        for (String key : mSelected.keySet()) {
                            mSelected.put(key, false);
                        }
                    }
                    mVirtual.clear();
                    if (viewadapter != null)
                        viewadapter.notifyDataSetChanged();

                    if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
                        if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() != 1 && !isGKOOneToOne()) {
                            hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.note_colon) + " <i>" + String.format(StringsModel.getStrings().optString(StringsModel.note_max_meetings_count), UservaluesModel.getAppSettings().getMaxMeetingsAllowed()) + "</i>"));
                        } else {
                            hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.note_colon) + " <i>" + StringsModel.getValue(StringsModel.note_max_meetings_count_single) + "</i>"));
                        }
                        hintText.setVisibility(View.VISIBLE);
                    } else if (BuildConfig.BUILDTYPE == BuildType.CCGKO) {
                        if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() == 1) {
                            hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.note_colon) + " <i>" + StringsModel.getStrings().optString(StringsModel.note_max_meetings_count_single) + "</i>"));
                        } else {
                            hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.note_colon) + " <i>" + String.format(StringsModel.getStrings().optString(StringsModel.note_max_meetings_count), UservaluesModel.getAppSettings().getMaxMeetingsAllowed()) + "</i>"));
                        }
                    }
                }
            });
            // Switching to one-to-one mode clears the picks the same way. With restricted meetings
            // the note shows the depleted-count binding or the remaining count, and a negative
            // remainder hides it. In BuildType.CCGKO builds without restriction it shows the
            // single-meeting text.
            one2onemeetingCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    //Reset the selected user
                    if (mSelected.size() > 0) {
                        for (String key : mSelected.keySet()) {
                            mSelected.put(key, false);
                        }
                    }
                    mVirtual.clear();
                    if (viewadapter != null)
                        viewadapter.notifyDataSetChanged();

                    if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
                        if (UservaluesModel.getAppSettings().isAcceptedDeclinedIncreaseDepletedCount) {
                            MeetingUtils.bindMeetingLimitCount(hintText);
                            hintText.setVisibility(View.VISIBLE);
                        } else {
                            // Show the remaining meeting count when meetings are restricted
                            if (UservaluesModel.getAppSettings().getRemainMeetings() >= 0) {
                                hintText.setVisibility(View.VISIBLE);
                                if (UservaluesModel.getAppSettings().getRemainMeetings() == 0) {
                                    hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.note_colon) + " <i>"
                                            + StringsModel.getStrings().optString(StringsModel.note_meeting_invitation_limit_reached) + "</i>"));
                                } else {
                                    hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.note_colon) + " <i>"
                                            + String.format(StringsModel.getStrings().optString(StringsModel.note_reamining_meetings_count), UservaluesModel.getAppSettings().getRemainMeetings()) + "</i>"));
                                }
                            } else {
                                hintText.setVisibility(View.GONE);
                            }
                        }
                    } else if (BuildConfig.BUILDTYPE == BuildType.CCGKO) {
                        hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.note_colon) + " <i>" + StringsModel.getStrings().optString(StringsModel.note_max_meetings_count_single) + "</i>"));
                    }
                }
            });

            addToInviteList = (Button) view.findViewById(R.id.addtoinvitelist);
            addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.add_btn));
            addToInviteList.setTypeface(StaticData.typeface_bold);

            // The after-hours flow has no meeting-type choice, so the radio buttons stay hidden
            // and keep their initial state.
            if (meetingType.equals("after")) {

                view.findViewById(R.id.meeting_type_lay).setVisibility(View.GONE);

            } else {
                TextView selectMeetingType = (TextView) view.findViewById(R.id.selectMeetingType);
                selectMeetingType.setText(StringsModel.getStrings().optString(StringsModel.select_meetingtype_colon));
                selectMeetingType.setVisibility(View.VISIBLE);

            }

            // Registers this fragment as the scroll listener that drives paging, then loads the
            // first page when the device is online.
            lv = (ListView) view.findViewById(R.id.list);
            lv.setOnScrollListener(this);
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setVerticalScrollBarEnabled(false);
            if (NetworkCheck.CheckNetwork(getActivity())) {
                getPeople(true);
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }

            // The letter index is built from alphabetList and redrawn again after every reply, so
            // its highlight follows advAlphabet.
            indexLayout = (LinearLayout) view.findViewById(R.id.indexLayout);

            getIndexList();
            displayIndex();
            indexLayout.setVisibility(View.VISIBLE);

            // The hosting activity is recognized by the text of its toString. Inside the add-more
            // dialog the button reads close instead of cancel; in both cases it just goes back.
            final Button cancel = (Button) view.findViewById(R.id.cancel);
            if (getActivity().toString().toLowerCase().contains("quickmeetingsetupaddmoredialog"))
                cancel.setText(StringsModel.getValue(StringsModel.close));
            else
                cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
            cancel.setOnClickListener(v -> getActivity().onBackPressed());

            addToInviteList.setOnClickListener(v -> {

                // Builds a comma list of the selected IDs in the map's iteration order, counts
                // them, and notes whether any pick is a virtual attendee. For picks 12 and 40 the
                // builder holds "12,40," and cutting at the last comma yields "12,40".
                // containsValue(true) guarantees that at least one comma exists.
                if (mSelected.containsValue(true)) {
                    StringBuilder sb = new StringBuilder();
                    int count = 0;

                    boolean isGroup;
                    boolean hasVirtualUsers = false;
                    Boolean tempBoolean;
                    for (String key : mSelected.keySet()) {
                        tempBoolean = mSelected.get(key);
                        if (tempBoolean != null && tempBoolean) {
                            sb.append(key).append(",");
                            count++;

                            //Virtual User count check
                            if(mVirtual.get(key)!=null && mVirtual.get(key)){
                                hasVirtualUsers = true;
                            }
                        }
                    }
                    StringBuilder id = new StringBuilder(sb.substring(0, sb.lastIndexOf(",")));

                    // Inside the add-more dialog, when the meeting type still matches the one the
                    // dialog opened with, the picks go back to that activity as the result: the ID
                    // list, the whole selection map, the count and the group flag. Otherwise
                    // routing continues here by meeting type.
                    if (getActivity().toString().toLowerCase().contains("quickmeetingsetupaddmoredialog") && QuickMeetingSetupAddMoreDialog.isGrpMeeting == groupmeetingCheck.isChecked()) {
                        Intent quickMeetingIntent = getActivity().getIntent();
                        quickMeetingIntent.putExtra("SELECTEDIDS", id.toString());
                        quickMeetingIntent.putExtra("SEL_PEOPLE", mSelected);
                        quickMeetingIntent.putExtra("COUNT", count);
                        quickMeetingIntent.putExtra("IS_GRP", groupmeetingCheck.isChecked());
                        getActivity().setResult(Activity.RESULT_OK, quickMeetingIntent);
                        getActivity().finish();
                    } else {
                        if (meetingType.equals("after")) {
                            callAfterEventHoursFragment(id.toString(), count, false);

                        } else {
                            // A group meeting needs at least two people, which is checked by
                            // looking for a comma in the joined IDs; a single ID triggers the
                            // at-least-two alert.
                            if (groupmeetingCheck.isChecked()) {
                                isGroup = true;
                                if (!(id.toString().trim().length() == 0)) {
                                    if (id.toString().contains(",")) {
                                        callSendQuickMeetingFragment(id.toString(), count, isGroup);
                                    } else {
                                        Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_atleast_two_people));
                                    }
                                } else {
                                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_meetingtype));
                                }
                            } else {

                                if (one2onemeetingCheck.isChecked()) {
                                    isGroup = false;
                                    if (!(id.toString().trim().length() == 0)) {
                                        callSendQuickMeetingFragment(id.toString(), count, isGroup);
                                    } else {
                                        Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_meetingtype));
                                    }
                                } else {
                                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_meetingtype));
                                }
                            }
                        }
                    }
                    //Virtual User Information Toast
                    if(UservaluesModel.getLoginUserValues().isHybridEvent && !UservaluesModel.getLoginUserValues().isVirtualUser && hasVirtualUsers)
                    {
                        // Runs after routing, so the warning appears over whichever screen was
                        // opened. mVirtual holds only picks made through the row handlers or the
                        // sponsor preselection.
                        Utils.showLongToast(requireContext(),getString(R.string.alert_inperson_to_virtual));
                    }
                } else {
                    // With nothing selected, the alert asks for at least two people in group mode
                    // and for any selection otherwise.
                    if (meetingType.equals("after")) {
                        Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_people));

                    } else if (groupmeetingCheck.isChecked()) {
                        Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_atleast_two_people));
                    } else {

                        Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_people));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Adds the next screen to dialogContainer only when no fragment with the tag exists yet, so a
     * repeated tap does not stack a second copy. Group meetings always go to
     * SendQuickMeetingFragment. A one-to-one request goes to the plan-a-meeting screen when the
     * sender does not choose the date and time, or when more than one person is picked; otherwise
     * it also uses SendQuickMeetingFragment.
     */
    void callSendQuickMeetingFragment(String id, int count, boolean isGroup) {
        FragmentManager fm = getFragmentManager();
        if (isGroup) {
            SendQuickMeetingFragment quickMeetingFragment = (SendQuickMeetingFragment) fm.findFragmentByTag("SendQuickMeetingFragmentTAG");
            if (quickMeetingFragment == null) {
                quickMeetingFragment = SendQuickMeetingFragment
                        .newInstance(mSelected, id, count, isGroup);
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.dialogContainer, quickMeetingFragment, "SendQuickMeetingFragmentTAG");
                ft.addToBackStack("SendQuickMeetingFragmentTAG");
                ft.commit();
            }
        } else {

            if (!UservaluesModel.getLoginUserValues().isSenderChoosesDateTime || count > 1) {
                // A stored request count above zero for this user opens the plan screen at once.
                // Otherwise the counts are fetched first, and the screen opens in the callback
                // whatever the result string holds.
                if (PlanAMeetingPref.getReqCount(getActivity(), UservaluesModel.getLoginUserValues().getUserId()) > 0) {
                    launchSendPlanMeeting(id);
                } else {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        MeetingMethods.getPersonPlanAMeetingCounts(getActivity(), new AsyncDoneListener() {
                            @Override
                            public void onComplete(String result) {
                                launchSendPlanMeeting(id);
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            } else {
                SendQuickMeetingFragment quickMeetingFragment = (SendQuickMeetingFragment) fm.findFragmentByTag("SendQuickMeetingFragmentTAG");
                if (quickMeetingFragment == null) {
                    quickMeetingFragment = SendQuickMeetingFragment
                            .newInstance(mSelected, id, count, isGroup);
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.dialogContainer, quickMeetingFragment, "SendQuickMeetingFragmentTAG");
                    ft.addToBackStack("SendQuickMeetingFragmentTAG");
                    ft.commit();
                }
            }
        }
    }

    /**
     * Adds PlanMeetingRequestFragment for the given IDs, with null as the first argument, under
     * the tag the send screens also use. It goes on the back stack so Back returns to this list.
     */
    private void launchSendPlanMeeting(String id) {
        FragmentManager fm = getFragmentManager();
        PlanMeetingRequestFragment meetingFragment = (PlanMeetingRequestFragment) fm.findFragmentByTag("SendQuickMeetingFragmentTAG");
        if (meetingFragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            meetingFragment = new PlanMeetingRequestFragment()
                    .newInstance(null, id);
            ft.add(R.id.dialogContainer, meetingFragment, "SendQuickMeetingFragmentTAG");
            ft.addToBackStack("SendQuickMeetingFragmentTAG");
            ft.commit();
        }
    }

    /**
     * Adds the after-hours screen with a heading built from the count, for example "3 " followed
     * by the recipients-selected text for three picks, along with the ID list, the "meeting"
     * context and the selection map.
     */
    void callAfterEventHoursFragment(String id, int count, boolean isGroup) {
        FragmentManager fm = getFragmentManager();
        AfterEventHoursFragment quickMeetingFragment = (AfterEventHoursFragment) fm.findFragmentByTag("AfterEventHoursFragmentTAG");
        if (quickMeetingFragment == null) {
            quickMeetingFragment = new AfterEventHoursFragment()
                    .newInstance(count + " " + StringsModel.getValue(StringsModel.recipints_selected), id, "meeting", mSelected);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.dialogContainer, quickMeetingFragment, "AfterEventHoursFragmentTAG");
            ft.addToBackStack("AfterEventHoursFragmentTAG");
            ft.commit();
        }
    }

    /**
     * Rebuilds the side index from alphabetList on every call so the highlighted entry follows
     * advAlphabet. It does nothing once the fragment has no activity, which matters because
     * getPeople's reply callback calls it.
     */
    private void displayIndex() {

        if (getActivity() != null) {
            indexLayout.removeAllViews();
            TextView textView;
            List<String> indexList = alphabetList;

            for (int i = 0; i < indexList.size(); i++) {
                final String index = indexList.get(i);
                textView = (TextView) LayoutInflater.from(getActivity()).inflate(
                        R.layout.side_index_item, null);
                textView.setTypeface(StaticData.typeface_bold);
                textView.setText(index);

                // When advAlphabet is the literal "All", the localized all label is highlighted.
                // Otherwise the entry equal to advAlphabet, ignoring case, is highlighted; with
                // "M" only the M entry turns blue.
                if ((advAlphabet.trim().length() > 0 && advAlphabet.equals("All"))
                        ? StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(index)
                        : advAlphabet.equalsIgnoreCase(index)) {
                    textView.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.darkgray));
                }

                textView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Taps on the entry already in force are ignored, including the all entry
                        // while advAlphabet still holds the literal "All". A new letter resets the
                        // window and scroll position, redraws the index and reloads. When offline,
                        // only a toast is shown and the letter stays unchanged.
                        if (!advAlphabet.equals(index) && !(advAlphabet.equals("All")
                                && StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(index))) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                advAlphabet = index;
                                firstindex = 0;
                                lastindex = 15;
                                listPosition = 0;
                                displayIndex();
                                getPeople(true);
                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                            }
                        }
                    }
                });
                indexLayout.addView(textView);
            }
        }
    }

    /**
     * Fills alphabetList with 27 entries: the localized all label first, then A to Z as one-letter
     * strings. The list is cleared first, so repeated calls do not duplicate entries.
     */
    private void getIndexList() {
        String indexList = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        alphabetList.clear();
        alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
        String temp = "";
        for (int i = 0; i < indexList.length(); i++) {
            temp = String.valueOf(indexList.charAt(i));
            alphabetList.add(temp);
        }
    }

    /**
     * Creates the search values if needed, then resets every field to its no-filter sentinel, so
     * it also serves to clear an existing search. These sentinels must match what getPeople,
     * addChipFilter and the no-data message test for: "All" for participation type and country,
     * "0" for filter option and sub-conference, "-1" for tag, empty strings for the text fields,
     * and empty interest lists.
     */
    void loadAdvSrchDefaultParams() {

        if (advSrchSelValues == null) {
            advSrchSelValues = new AdvSrchSelValues_BO();
        }
        advSrchSelValues.setAdvPersonName("");
        advSrchSelValues.setAdvCompanyName("");
        advSrchSelValues.setAdvKeyword("");
        advSrchSelValues.setPartiTypeId("All");
        advSrchSelValues.setFilterOptId("0");
        advSrchSelValues.setCountry("All");
        advSrchSelValues.setInterestIds(new ArrayList<>());
        advSrchSelValues.setInterestsNames(new ArrayList<String>());
        advSrchSelValues.setTagId("-1");
        advSrchSelValues.setSubConfId("0");
        advSrchSelValues.setSegment("");
        advSrchSelValues.setIndustry("");
        advSrchSelValues.setRegion("");
        advSrchSelValues.setPractice("");
        advSrchSelValues.setPracticeId("");
    }


    /**
     * Opens the advanced-search dialog on the current values. It uses the "people_org_meeting"
     * mode when the screen was opened from a company or company profile, and "people" mode
     * otherwise.
     */
    void showAdvSearch() {

        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        }
        this.advDialog = new AdvancedSearchDialog(getActivity(), QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("company") || QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("companyProfile") ? "people_org_meeting" : "people", advSrchSelValues, bo -> advSearchFn(bo));
        advDialog.show();
    }

    /**
     * Applies the dialog result: null clears all filters, and any other object replaces
     * advSrchSelValues. The keyword box is synced to the new keyword, and the window and scroll
     * position are reset so the reload replaces the list. The Clear Filters entry also calls this
     * method with null.
     */
    private void advSearchFn(AdvSrchSelValues_BO bo) {

        if (bo == null) {
            loadAdvSrchDefaultParams();
        } else {
            advSrchSelValues = bo;
        }

        adv.setText(advSrchSelValues.getAdvKeyword());

        firstindex = 0;
        lastindex = 15;
        listPosition = 0;
        if (NetworkCheck.CheckNetwork(getActivity())) {
            getPeople(true);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Rebuilds the chip row from bo on every getPeople call. It clears the old chips, works out
     * isAdd, adds one chip per active filter, and then either hides the row or appends Clear
     * Filters. With a null bo the chips are cleared and nothing else changes.
     */
    public void addChipFilter(AdvSrchSelValues_BO bo) {
        filterChip.clearAllView();
        isUpdateChip = false;
        isAdd = false;
        if (bo == null)
            return;

        try {
            // isAdd is true only when some filter other than the keyword is active. The keyword is
            // already visible in the search box, so its chip appears only alongside other chips:
            // keyword "sales" alone gives no chip, while "sales" plus a country gives a keyword
            // chip and a country chip.
            if (Utils.checkNUll(bo.getAdvPersonName())
                    && Utils.checkNUll(bo.getAdvCompanyName())
                    && (Utils.checkNUll(bo.getCountry())
                    || bo.getCountry().equals("All")
                    || bo.getCountry().equals(
                    StringsModel.getValue(StringsModel.all)))
                    && (Utils.checkNUll(bo.getFilterOptId()) || bo
                    .getFilterOptId().equals("0"))
                    && (bo.getClassficType() == null || bo.getClassficType()
                    .size() <= 0)
                    && (bo.getInterestIds() == null || bo.getInterestIds()
                    .size() <= 0)
                    && (Utils.checkNUll(bo.getSubConfId()) || bo
                    .getSubConfId().equals("0"))
                    && Utils.checkNUll(bo.getSegment())
                    && Utils.checkNUll(bo.getIndustry())
                    && Utils.checkNUll(bo.getRegion())
                    && Utils.checkNUll(bo.getPractice())
                    && (Utils.checkNUll(bo.getPartiTypeId()) || bo
                    .getPartiTypeId().equals("All"))) {
                isAdd = false;
            } else {
                isAdd = true;
            }
        } catch (Exception e) {
            isAdd = false;
            e.printStackTrace();
        }

        try {
            if (bo != null) {
                if (!Utils.checkNUll(bo.getAdvPersonName())) {
                    addFilterChip(bo.getAdvPersonName(), ADV_PERSON_NAME);
                }
                if (!Utils.checkNUll(bo.getAdvCompanyName())) {
                    addFilterChip(bo.getAdvCompanyName(), ADV_COMAPNY_NAME);
                }

                if (!Utils.checkNUll(bo.getAdvKeyword()) && isAdd) {
                    addFilterChip(bo.getAdvKeyword(), ADV_KEYWORD);
                }

                if (!Utils.checkNUll(bo.getCountry())
                        && !bo.getCountry().equals("All")
                        && !bo.getCountry().equals(
                        StringsModel.getValue(StringsModel.all))) {
                    addFilterChip(bo.getCountry(), ADV_COUNTRY);
                }

                // Participation, filter-option and sub-conference chips show a display name. It is
                // found in the dialog's static name list at the position of the selected ID in the
                // matching ID list, so these chips appear only once the dialog has filled both
                // lists.
                if (!Utils.checkNUll(bo.getPartiTypeId())
                        && !bo.getPartiTypeId().equals("All")
                        && AdvancedSearchDialog.mPName != null
                        && AdvancedSearchDialog.mPId != null
                        && AdvancedSearchDialog.mPId.size() > 0
                        && AdvancedSearchDialog.mPName.size() > 0) {
                    addFilterChip(
                            AdvancedSearchDialog.mPName
                                    .get(AdvancedSearchDialog.mPId.indexOf(bo
                                            .getPartiTypeId())), ADV_PARTICIPTION);
                }

                if (!Utils.checkNUll(bo.getFilterOptId())
                        && !bo.getFilterOptId().equals("0")
                        && AdvancedSearchDialog.mFilterAttendeeName != null
                        && AdvancedSearchDialog.mFilterAttendeeId != null
                        && AdvancedSearchDialog.mFilterAttendeeId.size() > 0
                        && AdvancedSearchDialog.mFilterAttendeeName.size() > 0) {
                    addFilterChip(
                            AdvancedSearchDialog.mFilterAttendeeName
                                    .get(AdvancedSearchDialog.mFilterAttendeeId
                                            .indexOf(bo.getFilterOptId())), ADV_FILETRATTENDEE);
                }

                // Classification and interest chips are added one per selected name. Their close
                // handlers remove the ID at the name's position, so the name and ID lists must
                // stay in the same order.
                if (bo.getClassficType() != null
                        && bo.getClassficType().size() > 0) {
                    for (String classTypeVal : bo.getClassficTypeNames()) {
                        addFilterChip(classTypeVal, ADV_CLASSFICTYPE);
                    }
                }

                if (bo.getInterestIds() != null
                        && bo.getInterestIds().size() > 0) {
                    for (String interest : bo.getInterestsNames()) {
                        addFilterChip(interest, ADV_INTERST);
                    }
                }

                if (!Utils.checkNUll(bo.getSubConfId())
                        && !bo.getSubConfId().equals("0")
                        && AdvancedSearchDialog.mSubConfList != null
                        && AdvancedSearchDialog.mSubConfIds != null
                        && AdvancedSearchDialog.mSubConfList.size() > 0
                        && AdvancedSearchDialog.mSubConfIds.size() > 0) {
                    addFilterChip(
                            AdvancedSearchDialog.mSubConfList
                                    .get(AdvancedSearchDialog.mSubConfIds
                                            .indexOf(bo.getSubConfId())), ADV_SUBCONF);
                }

                if (!Utils.checkNUll(bo.getSegment())) {
                    addFilterChip(bo.getSegment(), ADV_SEGMENT);
                }

                if (!Utils.checkNUll(bo.getIndustry())) {
                    addFilterChip(bo.getIndustry(), ADV_INDUSTRY);
                }

                if (!Utils.checkNUll(bo.getRegion())) {
                    addFilterChip(bo.getRegion(), ADV_REGION);
                }

                if (!Utils.checkNUll(bo.getPractice())) {
                    addFilterChip(bo.getPractice(), ADV_PRACTICE);
                }
                // isUpdateChip is set by addFilterChip, so the Clear Filters entry appears only
                // when at least one chip was added in this pass.
                if (!isUpdateChip) {
                    chipLayoutGone();
                } else {
                    addclearFilter("Clear Filters");
                }
            } else {

                chipLayoutGone();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts a dp value to whole pixels for padding and margins; the cast drops any fraction.
     */
    private int getInt(int padding) {
        return (int) Utils.convertDpToPixel(padding, getActivity());
    }

    /**
     * Appends a blue text entry, not a chip, to the chip group. Tapping it calls advSearchFn with
     * null, which resets every filter and reloads the first page.
     */
    private void addclearFilter(String txt) {
        TextView tv = new TextView(getActivity());
        tv.setText(txt + "  ");
        tv.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        tv.setTextColor(getResources().getColor(R.color.blue));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.text_size_title));
        tv.setTypeface(StaticData.typeface_regular);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(getInt(10), getInt(5), getInt(5), getInt(5));
        params.gravity = Gravity.CENTER;
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);

        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                advSearchFn(null);
            }
        });

        chipGroup.addView(tv);
    }

    /**
     * Wraps the drawable with DrawableCompat so tinting works across API levels, applies the
     * colour, and returns the wrapped drawable, which callers should use in place of the original.
     */
    public static Drawable setTint(Drawable d, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    private void chipLayoutGone() {
        advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * Shows the chip row and adds one chip for val. clearType is captured by the close callback,
     * so loadChipSelections knows which filter field to reset. Tapping the chip body only shows
     * its text in a toast.
     */
    private void addFilterChip(String val, int clearType) {
        isUpdateChip = true;
        advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());
        filterChip.addChip(this.chipGroup, val,
                new FilterChip.chipActionListner() {
                    @Override
                    public void onChipSelected(String txt) {
                        showToast(txt);
                    }

                    @Override
                    public void onCloseSelected(String txt) {
                        loadChipSelections(txt, clearType, QuickMeetingSetupFragment.CLOSE);
                    }
                });

    }

    /**
     * Undoes one filter after its chip is closed, then reloads from the first page. The reload
     * rebuilds every chip through addChipFilter, so the row always ends up matching
     * advSrchSelValues. The empty-row check runs before the field is reset.
     */
    public void loadChipSelections(String value, int actionType, int closeSelected) {

        if (filterChip.getFilterChips().size() == 0) {
            chipLayoutGone();
        }

        switch (actionType) {
            case ADV_PERSON_NAME:
                if (closeSelected == CLOSE)
                    advSrchSelValues.setAdvPersonName("");
                break;
            case ADV_COMAPNY_NAME:
                if (closeSelected == CLOSE)
                    advSrchSelValues.setAdvCompanyName("");
                break;
            // The keyword in the search values is cleared for any action on a keyword chip, while
            // the box text is cleared only on close.
            case ADV_KEYWORD:
                if (closeSelected == CLOSE)
                    adv.setText("");
                advSrchSelValues.setAdvKeyword("");
                break;
            case ADV_COUNTRY:
                if (closeSelected == CLOSE)
                    advSrchSelValues.setCountry("All");
                break;
            case ADV_PARTICIPTION:
                if (closeSelected == CLOSE)
                    advSrchSelValues.setPartiTypeId("All");
                break;
            case ADV_FILETRATTENDEE:
                if (closeSelected == CLOSE)
                    advSrchSelValues.setFilterOptId("0");
                break;
            case ADV_INTERST:
                // Interest names and IDs are parallel lists, so the ID at the closed name's
                // position is removed along with it. With names [Cloud, AI] and IDs [7, 9],
                // closing AI removes index 1 from both lists.
                if (closeSelected == CLOSE) {
                    int pos = advSrchSelValues.getInterestsNames().indexOf(
                            value);
                    advSrchSelValues.getInterestIds().remove(pos);
                    advSrchSelValues.getInterestsNames().remove(pos);
                }
                break;
            case ADV_SEGMENT:
                if (closeSelected == CLOSE) {
                    advSrchSelValues.setSegment("");
                }
                break;
            case ADV_INDUSTRY:
                if (closeSelected == CLOSE) {
                    advSrchSelValues.setIndustry("");
                }
                break;
            case ADV_REGION:
                if (closeSelected == CLOSE) {
                    advSrchSelValues.setRegion("");
                }
                break;
            case ADV_PRACTICE:
                if (closeSelected == CLOSE) {
                    advSrchSelValues.setPractice("");
                }
                break;
            case ADV_CLASSFICTYPE:
                if (closeSelected == CLOSE) {
                    int pos = advSrchSelValues.getClassficTypeNames().indexOf(value);
                    advSrchSelValues.getClassficType().remove(pos);
                    advSrchSelValues.getClassficTypeNames().remove(pos);
                }
                break;
            case ADV_SUBCONF:
                if (closeSelected == CLOSE) {
                    advSrchSelValues.setSubConfId("0");
                }
                break;
            default:
                break;
        }

        // Resetting the window to 0/15 makes the reload replace mPeoples instead of appending to
        // it.
        firstindex = 0;
        lastindex = 15;
        getPeople(true);
    }

    private void showToast(String txt) {
        Toast.makeText(getActivity(), txt, Toast.LENGTH_LONG).show();
    }

    /**
     * Runs one people query for the current window, keyword, letter and advanced filters, and
     * rebuilds the list from the reply. isProgress picks the full-screen spinner for new searches
     * and the smaller load-more indicator for paging.
     */
    void getPeople(boolean isProgress) {
        if (advSrchSelValues == null)
            loadAdvSrchDefaultParams();
        // Removing and re-adding the header keeps exactly one header in the list. It is inflated
        // only the first time, and chipGroup and advchipfilterlay come from it, so chips can be
        // built only after this step.
        if (lv != null && header != null)
            lv.removeHeaderView(header);
        if (header == null) {
            header = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.filter_header, lv, false);
            chipGroup = (ChipGroup) header.findViewById(R.id.chip_group);
            advchipfilterlay = (LinearLayout) header.findViewById(R.id.advchipfilterlay);
        }
        lv.addHeaderView(header, null, false);
        addChipFilter(advSrchSelValues);
        // Uri.Builder is used only to encode the query string, which is appended to the endpoint
        // path below.
        Uri.Builder u = new Uri.Builder();
        u.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        u.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        u.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
        u.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
        u.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
        u.appendQueryParameter("keyword", advSrchSelValues.getAdvKeyword());
        u.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
        u.appendQueryParameter("updatesFrom", "");
        u.appendQueryParameter("contextParam", "");
        u.appendQueryParameter("tagId", "-1");
        u.appendQueryParameter("startIndex", String.valueOf(firstindex));
        u.appendQueryParameter("endIndex", String.valueOf(lastindex));
        u.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
        u.appendQueryParameter("orderBy", "LastName,FirstName");
        // The company filter is applied only in sponsor, exhibitor and company contexts; every
        // other context sends "0".
        if (QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("sponsors") || QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("exhibitors") || QuickMeetingSetupDialog.BaseComingFrom.contains("company")) {
            u.appendQueryParameter("companyId", companyId);
        } else {
            u.appendQueryParameter("companyId", "0");
        }

        // Both the literal "All" and the localized all label mean no letter filter and are sent as
        // an empty alphabet.
        if (advAlphabet.equalsIgnoreCase("All")
                || advAlphabet.equalsIgnoreCase(StringsModel
                .getStrings().optString(StringsModel.all)))
            u.appendQueryParameter("alphabet", "");
        else
            u.appendQueryParameter("alphabet", advAlphabet);

        // Joins the interest IDs with commas and sends them as profileInterests, while interests
        // is always sent empty. IDs ["3", "9"] give "3,9", and an empty list gives an empty value.
        String interestIds = "";
        for (int i = 0; i < advSrchSelValues.getInterestIds().size(); i++) {
            if (i == 0) {
                interestIds = advSrchSelValues.getInterestIds().get(i);
            } else {
                interestIds = interestIds + "," + advSrchSelValues.getInterestIds().get(i);
            }
        }
        u.appendQueryParameter("interests", "");
        u.appendQueryParameter("profileInterests", interestIds);
        // A country of "All", in either spelling, is sent as an empty value.
        if (advSrchSelValues.getCountry().equalsIgnoreCase("All")
                || advSrchSelValues.getCountry().equalsIgnoreCase(
                StringsModel.getValue(StringsModel.all)))
            u.appendQueryParameter("Country", "");
        else
            u.appendQueryParameter("Country", advSrchSelValues.getCountry());
        // The industry, segment, region and practice filters are sent only when the conference ID
        // equals "3014".
        if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
            u.appendQueryParameter("industry", advSrchSelValues.getIndustry());
            u.appendQueryParameter("sigments", advSrchSelValues.getSegment());
            u.appendQueryParameter("regions", advSrchSelValues.getRegion());
            u.appendQueryParameter("practices", advSrchSelValues.getPractice());
        }

        // Only the first window (0/15) clears the rows; later windows append. Any new search must
        // therefore reset the window before calling this method.
        if (firstindex == 0 && lastindex == 15) {
            mPeoples.clear();
        }
        // scrollList stays false until the reply is handled, which stops onScroll from requesting
        // another page in the meantime.
        scrollList = false;
        if (isProgress) {
            Utils.showProgessBar(getActivity(), true);
        } else {
            Utils.progressLoadMore(getActivity(), true);
        }
        final int seq = ++requestSeq;
        RESTServiceCall.callGETMethod(getActivity(),
                "People/GetAllPeople" + u.toString(), null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String result, JSONObject object) {
                        // A reply to a request that a newer one has replaced is dropped.
                        if (seq != requestSeq) {
                            if (!isProgress)
                                Utils.progressLoadMore(getActivity(), false);
                            return;
                        }
                        // A non-null result carries an error message: non-blank text is shown in
                        // an alert and the index is hidden. Otherwise rows are read from
                        // ResultData.Data.PeopleList, and rows are added only when that path
                        // exists.
                        try {
                            if (result != null) {
                                if (result.trim().length() > 0) {
                                    Utils.showAlertDialog(getActivity(), result);
                                }
                                indexLayout.setVisibility(View.GONE);
                            } else if (object != null && object.optJSONObject("ResultData") != null
                                    && object.optJSONObject("ResultData").optJSONObject("Data") != null) {

                                JSONArray peoples = object.optJSONObject("ResultData").optJSONObject("Data")
                                        .optJSONArray("PeopleList");
                                indexLayout.setVisibility(View.VISIBLE);
                                JSONObject people;

                                for (int i = 0; i < peoples.length(); i++) {
                                    people = (JSONObject) peoples.get(i);

                                    if (people != null) {

                                        // Each row carries the total, and the value from the last
                                        // row is the one onScroll later compares with lastindex.
                                        check_propertyCount = people.optInt("Totalcount");
                                        People_BO PeopleArray = new People_BO();

                                        String city = people.optString("City");
                                        String state = people.optString("State");
                                        String country = people.optString("Country");
                                        String id = people.optString("PKPersonId");
                                        String canReceiveMeetingRequest = people.optString("CanReceiveMeetingRequest");
                                        String canRequestMeetingParticipationSetting = people.optString("CanRequestMeetingParticipationSetting");
                                        // An empty permission value becomes "false", so the row
                                        // checks and selection code treat missing data as not
                                        // allowed.
                                        canRequestMeetingParticipationSetting = canRequestMeetingParticipationSetting.trim().length() != 0 ? canRequestMeetingParticipationSetting : "false";

                                        PeopleArray.setParticipationId(people.optString("PKParticipationId"));
                                        PeopleArray.setPersonId(id);
                                        PeopleArray.setMobileUser(people.optBoolean("IsMobileUser"));
                                        PeopleArray.setCanReceiveMeetingRequest(canReceiveMeetingRequest);
                                        PeopleArray.setRequestedCount(people.optInt("RequestedCount"));
                                        PeopleArray.setReceivedCount(people.optInt("ReceivedCount"));
                                        PeopleArray.setConfirmedCount(people.optInt("ConfirmedCount"));
                                        PeopleArray.setProspect(people.optBoolean("Prospect"));
                                        PeopleArray.setFollow(people.optBoolean("IsPersonFollow"));
                                        PeopleArray.setCanSendMessage(people.optBoolean("CanSendMessage"));
                                        PeopleArray.setCanRequestMeetingParticipationSetting(canRequestMeetingParticipationSetting);

                                        PeopleArray.setCompanyId(people
                                                .optString("FKCompanyId"));
                                        PeopleArray.setPhotoGuid(people
                                                .optString("PhotoGuid"));
                                        PeopleArray.setPersonName(people
                                                .optString("PersonName"));
                                        PeopleArray.setPhotoGUIDText(people
                                                .optString("PhotoGUIDText"));
                                        PeopleArray.setRating(people
                                                .optInt("Rating"));
                                        PeopleArray.setCompanyName(people
                                                .optString("CompanyName"));
                                        PeopleArray.setJobTitle(people
                                                .optString("JobTitle"));
                                        PeopleArray.setSentAlready(people
                                                .optString("SentAlready"));
                                        PeopleArray
                                                .setProfileInterests(people
                                                        .optString("ProfileInterests"));

                                        PeopleArray.setEmail(people
                                                .optString("Email"));

                                        // The cell phone number is preferred; the Phone field is
                                        // used only when the cell value is blank.
                                        if (people.optString("CellPhone").trim().length() > 0) {
                                            PeopleArray.setPhone(people.optString("CellPhone"));
                                        } else {
                                            PeopleArray.setPhone( people.optString("Phone"));
                                        }

                                        // Any positive IsPersonLike value counts as liked.
                                        if (people.optInt("IsPersonLike") > 0) {
                                            PeopleArray.setLiked(true);
                                        } else {
                                            PeopleArray.setLiked(false);
                                        }

                                        PeopleArray.setLikeCount(people
                                                .optInt("LikesCount"));
                                        // Builds a one- or two-line address. "Austin", "TX", "USA"
                                        // gives "Austin, TX\nUSA". City "Austin" alone gives
                                        // "Austin, ", which trims to "Austin," and then loses the
                                        // trailing comma. With no city or state, the country alone
                                        // is kept; with no country, the city and state line is
                                        // used.
                                        String ctrstateCntry = "";
                                        if (city.trim().length() > 0) {
                                            ctrstateCntry = city + ", ";
                                        }
                                        if (state.trim().length() > 0) {
                                            ctrstateCntry = ctrstateCntry + state;
                                        }
                                        if (ctrstateCntry.trim().endsWith(",")) {
                                            ctrstateCntry = ctrstateCntry.trim().substring(0,
                                                    ctrstateCntry.trim().length() - 1);
                                        }

                                        if (country.trim().length() > 0) {
                                            if (ctrstateCntry.trim().length() > 0) {
                                                country = ctrstateCntry + "\n" + country;
                                            }
                                        } else {
                                            country = ctrstateCntry;
                                        }
                                        PeopleArray.setAddress(country.trim());
                                        PeopleArray.setVirtualUser(people.optBoolean("IsVirtualUser",false));

                                        mPeoples.add(PeopleArray);
                                        // When opened from sponsors, each eligible person is
                                        // preselected and recorded in mVirtual, and everyone else
                                        // is set to false. Eligibility excludes the user, people
                                        // who cannot receive requests and people whose
                                        // participation setting forbids meetings. One-to-one mode
                                        // also excludes anyone with a requested or received
                                        // meeting. This test reads cmgfrm rather than
                                        // BaseComingFrom.
                                        if (QuickMeetingSetupDialog.cmgfrm.equalsIgnoreCase("sponsors")) {
                                            if (!groupmeetingCheck.isChecked()) {
                                                if (id.equals(UservaluesModel
                                                        .getLoginUserValues()
                                                        .getUserId())
                                                        || canReceiveMeetingRequest.equals("false") || canRequestMeetingParticipationSetting.equals("false") || PeopleArray.getRequestedCount() != 0 || PeopleArray.getReceivedCount() != 0) {
                                                    mSelected.put(id.toString(), false);
                                                } else {
                                                    mSelected.put(id.toString(), true);
                                                    mVirtual.put(id, PeopleArray.isVirtualUser());
                                                }
                                            } else {
                                                if (id.equals(UservaluesModel
                                                        .getLoginUserValues()
                                                        .getUserId())
                                                        || canReceiveMeetingRequest.equals("false") || canRequestMeetingParticipationSetting.equals("false")) {
                                                    mSelected.put(id.toString(), false);
                                                } else {
                                                    mSelected.put(id.toString(), true);
                                                    mVirtual.put(id, PeopleArray.isVirtualUser());
                                                }
                                            }
                                        } else {
                                            // Elsewhere only unseen IDs get a false entry, so
                                            // picks passed in through the arguments or made on
                                            // earlier pages and filters survive a reload.
                                            if (!mSelected
                                                    .containsKey(id.toString())) {
                                                mSelected.put(id.toString(),
                                                        false);
                                            }
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs whether parsing succeeded or threw. It hides the indicator,
                            // redraws the index, and builds a fresh adapter over mPeoples, using
                            // the after-hours adapter when meetingType is "after".
                            if (isProgress) {
                                Utils.showProgessBar(getActivity(), false);
                            } else {
                                Utils.progressLoadMore(getActivity(), false);
                            }
                            displayIndex();
                            if (mPeoples.size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                                lv.setVisibility(View.VISIBLE);
                                if (meetingType.equals("after")) {
                                    if (getActivity() != null) {
                                        viewadapter2 = new Viewadapter2(getActivity());
                                        lv.setAdapter(viewadapter2);
                                    }
                                } else {
                                    if (getActivity() != null) {
                                        viewadapter = new Viewadapter(getActivity());
                                        lv.setAdapter(viewadapter);
                                    }
                                }
                                // Set Default Position For Scroll
                                if (lv.getAdapter() != null && lv.getAdapter().getCount() > listPosition) {
                                    // The adapter the list reports includes the header, which is
                                    // row 0. The saved position is applied only when the list has
                                    // more rows than that position.
                                    lv.setSelection(listPosition);
                                }
                            } else {
                                // With no rows the main adapter is still set, so the header and
                                // chips stay visible above the no-data message.
                                if (getActivity() != null) {
                                    viewadapter = new Viewadapter(getActivity());
                                    lv.setAdapter(viewadapter);
                                }
                                noDataLayout.setVisibility(View.VISIBLE);
                                // The message says no data was found when any search input is
                                // active: company, letter, keyword, name, participation type,
                                // country, filter option or interests. Otherwise it says there are
                                // no people at all.
                                if (advSrchSelValues.getAdvCompanyName().trim().length() > 0
                                        || !(advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
                                        || advSrchSelValues.getAdvKeyword().trim().length() > 0
                                        || advSrchSelValues.getAdvPersonName().trim().length() > 0
                                        || !advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All")
                                        || !advSrchSelValues.getCountry().equalsIgnoreCase("All")
                                        || !advSrchSelValues.getFilterOptId().equals("0")
                                        || advSrchSelValues.getInterestIds().size() > 0) {
                                    noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
                                } else {
                                    noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
                                }
                            }
                            // Re-enables paging for the next onScroll, after the adapter and
                            // selection are in place.
                            scrollList = true;
                        }

                    }
                });
    }

    /**
     * Toggles the person at index in mSelected for the main flow. It returns true only when that
     * person is now selected; deselecting, refusing, or an index past the list all return false,
     * and the caller then draws the box unchecked. The user's own row is never toggled.
     */
    boolean isPersonAddedorRemoved(int index) {

        if (mPeoples.size() > index) {
            if (!mPeoples.get(index).getPersonId()
                    .equals(UservaluesModel.getLoginUserValues().getUserId())) {

                // BuildType.CNSSummit builds check permissions here rather than hiding the box:
                // first the user's own right to request, then the attendee's participation
                // setting, then whether the attendee can receive requests. The alert text depends
                // on premium status.
                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
                    // User should always have can request meeting params to true
                    if (!UservaluesModel.getLoginUserValues().getCanRequestMeeting().trim().equalsIgnoreCase("true")) {
                        if (UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                            return false;
                        } else {
                            Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                            return false;
                        }
                    }

                    // Attendee should should have can request meeting params to true
                    if (!mPeoples.get(index).getCanRequestMeetingParticipationSetting().trim().equalsIgnoreCase("true")) {
                        if (UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                            if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeoples.get(index).getParticipationId())) {
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                            } else {
                                Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                            }
                        } else {
                            Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                        }
                        return false;
                    }

                    // Attendee should should have can receive meeting params to true
                    if (!mPeoples.get(index).getCanReceiveMeetingRequest().equalsIgnoreCase("true")) {
                        if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeoples.get(index).getParticipationId())) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                        } else {
                            Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                        }
                        return false;
                    }
                }

                // In one-to-one mode, people who cannot receive requests or who already have a
                // requested or received meeting are left unchanged, and false is returned.
                if (!groupmeetingCheck.isChecked()) {
                    if (mPeoples.get(index).getCanReceiveMeetingRequest()
                            .equals("false") || mPeoples.get(index).getRequestedCount() != 0 || mPeoples.get(index).getReceivedCount() != 0) {
                    } else {
                        if (mSelected.get(mPeoples.get(index).getPersonId())
                                .equals(false)) {
                            // Limits apply when a positive cap exists or isGKOOneToOne holds.
                            // userCount counts every true entry in mSelected, including picks from
                            // other pages or earlier filters. With restricted meetings the
                            // remaining count is the cap: 2 remaining with 2 picked gives an
                            // alert, and a negative remainder means no cap. Otherwise
                            // isGKOOneToOne allows one pick, and other cases allow up to
                            // MaxMeetingsAllowed.
                            if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() > 0 || isGKOOneToOne()) {
                                int userCount = 0;
                                for (Boolean invited : mSelected.values()) {
                                    if (invited) {
                                        userCount++;
                                    }
                                }
                                if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
                                    if (UservaluesModel.getAppSettings().getRemainMeetings() >= 0) {
                                        if (userCount < UservaluesModel.getAppSettings().getRemainMeetings()) {
                                            mSelected.put(mPeoples.get(index).getPersonId(), true);
                                            return true;
                                        } else {
                                            // The refusal text depends on the remaining count: 0
                                            // uses the limit-reached text, 1 the singular text,
                                            // and larger values the plural text with the number
                                            // filled in.
                                            if (UservaluesModel.getAppSettings().getRemainMeetings() == 0) {
                                                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.note_meeting_invitation_limit_reached));
                                            } else if (UservaluesModel.getAppSettings().getRemainMeetings() == 1) {
                                                Utils.showAlertDialog(getActivity(), String.format(StringsModel.getStrings().optString(StringsModel.alert_maximum_person_meeting), UservaluesModel.getAppSettings().getRemainMeetings()));
                                            } else {
                                                Utils.showAlertDialog(getActivity(), String.format(StringsModel.getStrings().optString(StringsModel.alert_maximum_persons_meeting), UservaluesModel.getAppSettings().getRemainMeetings()));
                                            }
                                            return false;
                                        }
                                    } else {
                                        mSelected.put(mPeoples.get(index).getPersonId(), true);
                                        return true;
                                    }

                                } else if (isGKOOneToOne() ? (userCount < 1) : (userCount < UservaluesModel.getAppSettings().getMaxMeetingsAllowed())) {
                                    mSelected.put(mPeoples.get(index).getPersonId(), true);
                                    return true;
                                } else {
                                    // A cap of 1, or isGKOOneToOne, uses the one-person alert; any
                                    // other cap is formatted into the plural alert.
                                    if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() != 1 && !isGKOOneToOne())
                                        Utils.showAlertDialog(getActivity(), String.format(StringsModel.getStrings().optString(StringsModel.alert_maximum_persons_a_meeting), UservaluesModel.getAppSettings().getMaxMeetingsAllowed()));
                                    else
                                        Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_maximum_one_person_a_meeting));
                                    return false;
                                }
                            } else {
                                mSelected.put(mPeoples.get(index).getPersonId(), true);
                                return true;
                            }
                        } else {
                            mSelected.put(mPeoples.get(index).getPersonId(),
                                    false);
                        }
                    }
                } else {
                    // In group mode only people who cannot receive requests are skipped; existing
                    // requested or received meetings do not block a pick here.
                    if (mPeoples.get(index).getCanReceiveMeetingRequest()
                            .equals("false")) {
                    } else {
                        if (mSelected.get(mPeoples.get(index).getPersonId())
                                .equals(false)) {
                            // Opened from sponsors, group picks have no cap. Otherwise a positive
                            // MaxMeetingsAllowed caps the total picks, so with a cap of 5 and 5
                            // picked a sixth tap is refused.
                            if (QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("sponsors")) {
                                mSelected.put(mPeoples.get(index).getPersonId(), true);
                                return true;
                            }
                            // No limit is applied when the maximum allowed count is 0
                            if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() > 0) {
                                int userCount = 0;
                                for (Boolean invited : mSelected.values()) {
                                    if (invited) {
                                        userCount++;
                                    }
                                }
                                if (userCount < UservaluesModel.getAppSettings().getMaxMeetingsAllowed()) {
                                    mSelected.put(mPeoples.get(index).getPersonId(), true);
                                    return true;
                                } else {
                                    Utils.showAlertDialog(getActivity(), String.format(StringsModel.getStrings().optString(StringsModel.alert_maximum_persons_a_meeting), UservaluesModel.getAppSettings().getMaxMeetingsAllowed()));
                                    return false;
                                }
                            } else {
                                mSelected.put(mPeoples.get(index).getPersonId(), true);
                                return true;
                            }
                        } else {
                            mSelected.put(mPeoples.get(index).getPersonId(), false);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Toggle used by the after-hours list, where no meeting caps apply. BuildType.CNSSummit builds
     * alert for people who lack either permission. All builds leave people with a requested or
     * received meeting unchanged. Returns true only when the person is now selected.
     */
    boolean isPersonAddedorRemovedForAfterhours(int index) {
        if (mPeoples.size() > index) {
            if (!mPeoples.get(index).getPersonId()
                    .equals(UservaluesModel.getLoginUserValues().getUserId())) {

                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
                    if (mPeoples.get(index).getCanReceiveMeetingRequest()
                            .equals("false") || mPeoples.get(index).getCanRequestMeetingParticipationSetting()
                            .equals("false")) {
                        if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeoples.get(index).getParticipationId())) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                        } else {
                            Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                        }
                        return false;
                    }
                }

                // People who cannot receive requests or already have a meeting in either direction
                // return false without any change or alert.
                if (mPeoples.get(index).getCanReceiveMeetingRequest()
                        .equals("false") || mPeoples.get(index).getRequestedCount() != 0 || mPeoples.get(index).getReceivedCount() != 0) {
                } else {
                    if (mSelected.get(mPeoples.get(index).getPersonId())
                            .equals(false)) {
                        mSelected.put(mPeoples.get(index).getPersonId(), true);
                        return true;
                    } else {
                        mSelected.put(mPeoples.get(index).getPersonId(), false);
                    }
                }
            }
        }
        return false;
    }

    /**
     * List adapter for the after-hours flow over mPeoples. Rows are blocked by permissions or
     * existing meetings regardless of meeting type, and selection goes through
     * isPersonAddedorRemovedForAfterhours.
     */
    public class Viewadapter2 extends BaseAdapter {
        private LayoutInflater mInflater;
        ViewHolder holder;

        public Viewadapter2(Context context) {
            mInflater = LayoutInflater.from(getActivity());
        }

        public int getCount() {

            return mPeoples.size();
        }

        /**
         * Returns the position itself, not the person; code that needs row data indexes mPeoples
         * directly.
         */
        public Object getItem(int position) {

            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds one row for the person at position. The holder is filled for this row only and
         * stored as the tag, and every listener captures position to read mPeoples.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row is inflated anew; the passed convertView is not reused.
            convertView = mInflater.inflate(R.layout.addmorelistview, null);

            holder = new ViewHolder();

            holder.text = (TextView) convertView.findViewById(R.id.viewedname);
            holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
            Utils.setBackgroundColor(holder.nophoto_label);
            holder.number = (TextView) convertView
                    .findViewById(R.id.viewednameandstate);
            holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
            holder.statusTxt = (TextView) convertView
                    .findViewById(R.id.statusText);
            holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
            convertView.findViewById(R.id.radioButton1).setVisibility(View.GONE);
            holder.virtual_attendee_txt = (TextView) convertView.findViewById(R.id.virtual_attendee_txt);

            holder.statusTxt.setTypeface(StaticData.typeface_regular);
            holder.text.setTypeface(StaticData.typeface_bold);
            holder.nophoto_label.setTypeface(StaticData.typeface_bold);
            holder.number.setTypeface(StaticData.typeface_regular);
            holder.virtual_attendee_txt.setTypeface(StaticData.typeface_regular);
            holder.jobTitle.setTypeface(StaticData.typeface_italic);

            convertView.setTag(holder);

            try {

                final CheckBox checkBox = (CheckBox) convertView
                        .findViewById(R.id.checkBox1);

                // Mobile users get a device icon after their name. The name is padded with three
                // spaces and the span replaces the last two: "Ann" becomes "Ann   " with the icon
                // over characters 4 to 6.
                if (mPeoples.get(position).isMobileUser()) {
                    Drawable mobile = getResources().getDrawable(
                            R.drawable.device);
                    mobile.setBounds(0, 0, mobile.getIntrinsicWidth(),
                            mobile.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(mobile,
                            ImageSpan.ALIGN_BASELINE);
                    String beginningText = mPeoples.get(position)
                            .getPersonName()
                            + "   ";
                    SpannableString sb = new SpannableString(beginningText);
                    sb.setSpan(span, sb.length() - 2, sb.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.text.setText(sb);
                } else {
                    holder.text.setText(mPeoples.get(position).getPersonName());
                }

                if (mPeoples.get(position).getCompanyName() != null
                        && mPeoples.get(position).getCompanyName().trim()
                        .length() > 0) {
                    holder.number.setText(mPeoples.get(position)
                            .getCompanyName());
                    holder.number.setVisibility(View.VISIBLE);
                } else
                    holder.number.setVisibility(View.GONE);

                if (mPeoples.get(position).getJobTitle() != null
                        && mPeoples.get(position).getJobTitle().trim()
                        .length() > 0) {
                    holder.jobTitle.setText(mPeoples.get(position)
                            .getJobTitle());
                    holder.jobTitle.setVisibility(View.VISIBLE);
                } else
                    holder.jobTitle.setVisibility(View.GONE);

                // Rows with a photo GUID load a circular image with nophoto as the placeholder;
                // rows without one show the PhotoGUIDText label instead.
                if (!mPeoples.get(position).getPhotoGuid().trim().isEmpty()) {
                    MyImageUtils.loadPeopleCircleImage(getActivity(), mPeoples.get(position).getPhotoGuid(), R.drawable.nophoto, holder.icon);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.nophoto_label.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setText(mPeoples.get(position)
                            .getPhotoGUIDText());
                }

                // Exactly one status applies, checked in this order: the user's own row gets a you
                // suffix and no box; then, outside BuildType.CNSSummit builds, a permission block;
                // then an already-requested or already-received meeting. Any hidden box also makes
                // the row tap do nothing.
                if (mPeoples.get(position).getPersonId()
                        .equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    checkBox.setVisibility(View.GONE);
                    holder.text.setText(mPeoples.get(position).getPersonName() + " (" + StringsModel.getStrings().optString(StringsModel.you) + ")");
                    holder.statusTxt.setVisibility(View.GONE);
                } else if (BuildConfig.BUILDTYPE != BuildType.CNSSummit
                        && (mPeoples.get(position).getCanReceiveMeetingRequest().equals("false") || mPeoples.get(position).getCanRequestMeetingParticipationSetting().equals("false"))) {
                    // CNS Summit builds check these permissions when the person is selected
                    checkBox.setVisibility(View.GONE);
                    holder.statusTxt.setText(Html.fromHtml("<font color=#cc0029>" + StringsModel.getStrings().optString(StringsModel.alertCannotSendMeeting_attendee) + "</font>"));
                    holder.statusTxt.setVisibility(View.VISIBLE);
                } else if (mPeoples.get(position).getRequestedCount() > 0) {
                    checkBox.setVisibility(View.GONE);
                    holder.statusTxt.setText(Html.fromHtml("<font color=#cc0029>" + StringsModel.getStrings().optString(StringsModel.alert_already_req_meeting) + "</font>"));
                    holder.statusTxt.setVisibility(View.VISIBLE);
                } else if (mPeoples.get(position).getReceivedCount() > 0) {
                    checkBox.setVisibility(View.GONE);
                    holder.statusTxt.setText(Html.fromHtml("<font color=#cc0029>" + StringsModel.getStrings().optString(StringsModel.alert_already_received_meeting) + "</font>"));
                    holder.statusTxt.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                    holder.statusTxt.setVisibility(View.GONE);
                }

                // The lookup uses the row's ID and relies on getPeople having put a key for every
                // listed person.
                if (mSelected.size() > 0
                        && mSelected.get(mPeoples.get(position).getPersonId())
                        .equals(true)) {
                    checkBox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                } else {
                    checkBox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                }

                // The box and the whole row toggle through the same method and keep mVirtual in
                // step: the person is added with their virtual flag when selected and removed
                // otherwise.
                checkBox.setOnClickListener(v -> {
                    if (isPersonAddedorRemovedForAfterhours(position)) {
                        checkBox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                        mVirtual.put(mPeoples.get(position).getPersonId(), mPeoples.get(position).isVirtualUser());
                    } else {
                        checkBox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                        mVirtual.remove(mPeoples.get(position).getPersonId());
                    }
                });

                // Row taps act only when the row's box is visible, so blocked rows cannot be
                // picked by tapping elsewhere on the row.
                convertView.setOnClickListener(v -> {
                    try {
                        final CheckBox checkBox1 = (CheckBox) v
                                .findViewById(R.id.checkBox1);
                        if (checkBox1 != null) {
                            if (checkBox1.getVisibility() == View.VISIBLE) {
                                if (isPersonAddedorRemovedForAfterhours(position)) {
                                    checkBox1.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                                    mVirtual.put(mPeoples.get(position).getPersonId(), mPeoples.get(position).isVirtualUser());
                                } else {
                                    checkBox1.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                                    mVirtual.remove(mPeoples.get(position).getPersonId());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });


                // Tapping the name opens the person's details instead of toggling the selection,
                // and only when the device is online.
                holder.text.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleMethods.callPersonDetails(getActivity(), mPeoples.get(position).getPersonId(), mPeoples.get(position).getCompanyId(), 14, null, false);
                        } else {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    }
                });

                // Hybrid events label each row as virtual or in person with a coloured badge;
                // other events hide the badge.
                if (UservaluesModel.getLoginUserValues().isHybridEvent) {
                    holder.virtual_attendee_txt.setVisibility(View.VISIBLE);
                    if (mPeoples.get(position).isVirtualUser()) {
                        holder.virtual_attendee_txt.setText("VIRTUAL");
                        Utils.setBGColorFilter(holder.virtual_attendee_txt);
                    } else {
                        holder.virtual_attendee_txt.setText("IN PERSON");
                        Utils.setBlueBGColorFilter(holder.virtual_attendee_txt);
                    }
                } else {
                    holder.virtual_attendee_txt.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView text, number, nophoto_label, statusTxt, jobTitle, virtual_attendee_txt;
            ImageView icon;
        }
    }

    /**
     * Static map from selected person ID to that person's virtual flag, shared by every instance.
     * Row handlers and sponsor preselection fill it, meeting-type switches clear it, and the add
     * button reads it for the hybrid warning.
     */
    static HashMap<String, Boolean> mVirtual = new HashMap<>();
    /**
     * Adapter for the regular meeting flow. Unlike Viewadapter2, an existing requested or received
     * meeting blocks a row only in one-to-one mode, so group meetings can still include those
     * people. Selection goes through isPersonAddedorRemoved and its limits.
     */
    private class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ViewHolder holder;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {

            return mPeoples.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {

            return position;
        }

        /**
         * Builds one row for the person at position. The holder field is overwritten on every call
         * and is never read back from the tag.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row is inflated anew; the passed convertView is not reused.
            convertView = mInflater.inflate(R.layout.addmorelistview, null);

            holder = new ViewHolder();

            holder.text = (TextView) convertView.findViewById(R.id.viewedname);
            holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
            holder.number = (TextView) convertView.findViewById(R.id.viewednameandstate);
            holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
            holder.statusTxt = (TextView) convertView.findViewById(R.id.statusText);
            holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
            holder.virtual_attendee_txt = (TextView) convertView.findViewById(R.id.virtual_attendee_txt);
            holder.text.setTypeface(StaticData.typeface_bold);
            holder.nophoto_label.setTypeface(StaticData.typeface_bold);
            holder.number.setTypeface(StaticData.typeface_regular);
            holder.statusTxt.setTypeface(StaticData.typeface_regular);
            holder.virtual_attendee_txt.setTypeface(StaticData.typeface_regular);
            holder.jobTitle.setTypeface(StaticData.typeface_italic);

            // The status colour is set once here, because this adapter writes plain text without
            // the inline colour markup Viewadapter2 uses.
            holder.statusTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.cannotsend_color));

            convertView.setTag(holder);

            try {
                // The person is captured once, so every listener below acts on the same object
                // even if mPeoples changes later.
                final People_BO localpeople_BO = mPeoples.get(position);
                final CheckBox checkBox = (CheckBox) convertView
                        .findViewById(R.id.checkBox1);

                if (localpeople_BO.isMobileUser()) {
                    Drawable mobile = getResources().getDrawable(
                            R.drawable.device);
                    mobile.setBounds(0, 0, mobile.getIntrinsicWidth(),
                            mobile.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(mobile,
                            ImageSpan.ALIGN_BASELINE);
                    String beginningText = localpeople_BO.getPersonName()
                            + "   ";
                    SpannableString sb = new SpannableString(beginningText);
                    sb.setSpan(span, sb.length() - 2, sb.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.text.setText(sb);
                } else {
                    holder.text.setText(localpeople_BO.getPersonName());
                }

                if (localpeople_BO.getCompanyName() != null
                        && localpeople_BO.getCompanyName().trim().length() > 0) {
                    holder.number.setText(localpeople_BO.getCompanyName());
                    holder.number.setVisibility(View.VISIBLE);
                } else {
                    holder.number.setVisibility(View.GONE);
                }

                if (localpeople_BO.getJobTitle() != null
                        && localpeople_BO.getJobTitle().trim().length() > 0) {
                    holder.jobTitle.setText(localpeople_BO.getJobTitle());
                    holder.jobTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.jobTitle.setVisibility(View.GONE);
                }

                if (!localpeople_BO.getPhotoGuid().trim().isEmpty()) {
                    MyImageUtils.loadPeopleCircleImage(getActivity(), localpeople_BO.getPhotoGuid(), R.drawable.nophoto, holder.icon);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.nophoto_label.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setText(localpeople_BO
                            .getPhotoGUIDText());
                    Utils.setBackgroundColor(holder.nophoto_label);
                }

                // The user's own row shows a you suffix and no box, so the user can never be
                // invited.
                if (localpeople_BO.getPersonId()
                        .equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    checkBox.setVisibility(View.GONE);
                    holder.text.setText(localpeople_BO.getPersonName() + " (" + StringsModel.getStrings().optString(StringsModel.you) + ")");
                    holder.statusTxt.setVisibility(View.GONE);
                } else if (BuildConfig.BUILDTYPE != BuildType.CNSSummit
                        && (mPeoples.get(position).getCanReceiveMeetingRequest().equals("false") || mPeoples.get(position).getCanRequestMeetingParticipationSetting().equals("false"))) {
                    // CNS Summit builds check these permissions when the person is selected
                    checkBox.setVisibility(View.GONE);
                    holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alertCannotSendMeeting_attendee));
                    holder.statusTxt.setVisibility(View.VISIBLE);
                } else if (!groupmeetingCheck.isChecked()) {
                    // Reached only in one-to-one mode: a requested or received meeting hides the
                    // box and shows the matching status.
                    if (localpeople_BO.getRequestedCount() > 0) {
                        checkBox.setVisibility(View.GONE);
                        holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alert_already_req_meeting));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                    } else if (localpeople_BO.getReceivedCount() > 0) {
                        checkBox.setVisibility(View.GONE);
                        holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alert_already_received_meeting));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                    } else {
                        checkBox.setVisibility(View.VISIBLE);
                        holder.statusTxt.setVisibility(View.GONE);
                    }
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                    holder.statusTxt.setVisibility(View.GONE);
                }

                if (mSelected.size() > 0
                        && mSelected.get(localpeople_BO.getPersonId())
                        .equals(true)) {
                    checkBox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                } else {
                    checkBox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                }

                // Keeps the box drawing and mVirtual in step with the toggle result; a refused
                // pick removes any mVirtual entry for that person.
                checkBox.setOnClickListener(v -> {
                    if (isPersonAddedorRemoved(position)) {
                        checkBox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                        mVirtual.put(localpeople_BO.getPersonId(), localpeople_BO.isVirtualUser());
                    } else {
                        checkBox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                        mVirtual.remove(localpeople_BO.getPersonId());
                    }
                });

                // Row taps act only when the box is visible and update that same box, which is the
                // checkBox captured above.
                convertView.setOnClickListener(v -> {
                    try {
                        final CheckBox checkBox1 = (CheckBox) v
                                .findViewById(R.id.checkBox1);
                        if (checkBox1 != null) {
                            if (checkBox1.getVisibility() == View.VISIBLE) {
                                if (isPersonAddedorRemoved(position)) {
                                    checkBox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                                    mVirtual.put(localpeople_BO.getPersonId(), localpeople_BO.isVirtualUser());
                                } else {
                                    checkBox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                                    mVirtual.remove(localpeople_BO.getPersonId());
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // Tapping the name opens the person's details when the device is online, and
                // otherwise shows the network toast without changing the selection.
                holder.text.setOnClickListener(v -> {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        PeopleMethods.callPersonDetails(getActivity(), localpeople_BO.getPersonId(),
                                localpeople_BO.getCompanyId(), 14, null, false);
                    } else {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                    }
                });
                // Hybrid events show whether the attendee is virtual or in person
                if (UservaluesModel.getLoginUserValues().isHybridEvent) {
                    holder.virtual_attendee_txt.setVisibility(View.VISIBLE);
                    if (localpeople_BO.isVirtualUser()) {
                        holder.virtual_attendee_txt.setText("VIRTUAL");
                        Utils.setBGColorFilter(holder.virtual_attendee_txt);
                    } else {
                        holder.virtual_attendee_txt.setText("IN PERSON");
                        Utils.setBlueBGColorFilter(holder.virtual_attendee_txt);
                    }
                } else {
                    holder.virtual_attendee_txt.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {

            TextView text, number, nophoto_label, statusTxt, jobTitle, virtual_attendee_txt;
            ImageView icon;
        }
    }

    /**
     * True only for BuildType.CCGKO builds with the one-to-one button checked. It reads
     * groupmeetingCheck, so it can be used only after onCreateView has bound the radio buttons.
     */
    boolean isGKOOneToOne() {
        return (BuildConfig.BUILDTYPE == BuildType.CCGKO && !groupmeetingCheck.isChecked());
    }

    /**
     * Required by OnScrollListener; paging only needs onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Loads the next page when the visible rows reach the end of the list, or the row before it.
     */
    @Override
    public void onScroll(AbsListView view, int position, int visibleItem,
                         int totalItems) {
        if (view.getAdapter() != null) {
            if (position + visibleItem >= totalItems - 1) {
                // totalItems includes the header, so the first test passes when the list holds
                // exactly lastindex people, meaning the last window came back full. Totalcount
                // must also exceed lastindex, and no request may be pending.
                if (((totalItems - 1) == lastindex) && (Integer.valueOf(check_propertyCount) > lastindex) && scrollList) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // After a first page of 15 with a total of 40, the window becomes 16/30
                        // and listPosition becomes 14, so the rebuilt list reopens near the old
                        // bottom instead of at the top.
                        firstindex = lastindex + 1;
                        lastindex = lastindex + 15;
                        listPosition = firstindex - 2;
                        getPeople(false);
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            }
        }
    }
}
