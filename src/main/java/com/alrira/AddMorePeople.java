/*
 * Shows a paged, filterable list of people from which the user picks more participants for a
 * meeting, and hands the picked ids back to the caller. Each search starts from
 * getPersonDetailsForRequestMeeting, which builds a query from the keyword box, the A–Z index
 * strip and the advanced-search values. Each reply is appended to mPeople and mAvailability, and
 * any new person gets an unchecked entry in the static mSelected map. Any filter change resets the
 * page window to 0..15, which clears the lists first; scrolling near the end moves the window on
 * by 15 and appends. Advanced filters show as removable chips in a list header, and closing a chip
 * resets that field and fetches again. The static context fields (comingfrom, meetingDate,
 * slotTime, InviteId, organizerId, alreadySent) are only read here; comingfrom picks the endpoint,
 * the query parameters, the selection cap and what the Add button returns.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.chip.ChipGroup;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that also acts as the list's scroll listener, so onScroll can start loading the next
 * page.
 */
public class AddMorePeople extends BaseActivityForNoMenu implements AbsListView.OnScrollListener {
    /**
     * clearType codes passed to addFilterChip and loadChipSelections; each names the
     * advanced-search field that a chip's close action resets, and the switch in
     * loadChipSelections relies on them being distinct.
     */
    public static final int ADV_PERSON_NAME = 0;
    public static final int ADV_COMAPNY_NAME = 1;
    public static final int ADV_KEYWORD = 2;
    public static final int ADV_COUNTRY = 3;
    public static final int ADV_PARTICIPTION = 4;
    public static final int ADV_FILETRATTENDEE = 5;
    public static final int ADV_INTERST = 6;
    public static final int ADV_SUBCONF = 7;
    public static final int ADV_SEGMENT = 8;
    public static final int ADV_INDUSTRY = 9;
    public static final int ADV_REGION = 10;
    public static final int ADV_PRACTICE = 11;
    public static final int ADV_CLASSFICTYPE = 12;
    /**
     * conditionType values for loadChipSelections: CLOSE resets the chip's field, and any other
     * value leaves it alone, except that the stored keyword is cleared either way.
     */
    public static final int CLOSE = 100;
    public static final int SELECTED = 200;
    /**
     * Rows whose person id equals InviteId, or equals organizerId ignoring case, lose their
     * checkbox and show a status label instead.
     */
    public static String InviteId;
    public static String organizerId;
    /**
     * Sent as meetingDate and slotTime on the request-meeting path only; the after-hours endpoint
     * does not receive them.
     */
    public static String meetingDate;
    public static String slotTime;
    /**
     * Mode string compared against "Requestmeeting", "Afterhours", "MeetingDetails" and
     * "AfterHoursMeetingDetails"; an empty or unknown value follows the request-meeting path for
     * fetching and selection limits.
     */
    public static String comingfrom = "";
    /**
     * Person id mapped to its checked flag. It is static, so it outlives this activity. Every
     * fetched person gets a false entry if none exists, so checks survive paging and filter
     * changes. In the shown code only onBackPressed clears it.
     */
    public static HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();
    static String conferenceId;
    /**
     * Total match count reported by the server, compared with lastindex in onScroll to decide
     * whether another page exists.
     */
    static int check_propertyCount;
    /**
     * Person ids already in the meeting; a matching row, compared ignoring case, shows the
     * existing-participant status. Null skips this check.
     */
    public static ArrayList<String> alreadySent = null;
    /**
     * List header that holds the chip group; it is inflated once and re-added before each fetch.
     */
    ViewGroup header;
    private EditText adv;
    private Button addToInviteList;
    private ListView lv;
    private ImageView search_close;
    private Viewadapter viewadapter;
    private AdvancedSearchDialog advDialog;
    private ArrayList<People_BO> mPeople = new ArrayList<People_BO>();
    private ArrayList<String> mAvailability = new ArrayList<>();
    /**
     * Window sent as startIndex and endIndex. The pair 0 and 15 marks a fresh search, and each
     * further page moves to lastindex+1 .. lastindex+15, for example 16..30, then 31..45.
     */
    private int firstindex = 0;
    private int lastindex = 15;
    /**
     * Incremented for each request; a reply whose captured number no longer matches was replaced
     * and is ignored.
     */
    private int requestSeq = 0;
    /**
     * Selected index letter. "All", or the localized all label, sends an empty alphabet parameter.
     */
    private String advAlphabet = "All";
    private LinearLayout indexLayout;
    /**
     * False while a request is in flight and true once its reply is handled, so onScroll never
     * starts a second page load on top of a pending one.
     */
    private boolean scrollList = false;
    private ArrayList<String> alphabetList = new ArrayList<String>();
    /**
     * Current advanced-search values, null until loadAdvSrchDefaultParams first runs. Chip closes
     * and the keyword box change this same object in place.
     */
    private AdvSrchSelValues_BO advSrchSelValues;
    public ChipGroup chipGroup;
    public LinearLayout advchipfilterlay;
    private FilterChip filterChip;
    /**
     * isUpdateChip turns true when addChipFilter adds any chip, which then chooses between hiding
     * the chip area and appending Clear Filters. isAdd is true when any advanced field differs
     * from its default, and only then does the keyword get its own chip.
     */
    private boolean isUpdateChip = false;
    private boolean isAdd = false;
    /**
     * Resets each field listed below to its "no filter" value: empty strings, "All" for
     * participation and country, "0" for filter option and sub-conference, "-1" for the tag, and
     * fresh empty interest lists. addChipFilter and the empty-result message compare against these
     * exact values, so a change here must be matched there.
     */
    public void loadAdvSrchDefaultParams() {
        if (advSrchSelValues == null)
            advSrchSelValues = new AdvSrchSelValues_BO();

        advSrchSelValues.setAdvPersonName("");
        advSrchSelValues.setAdvCompanyName("");
        advSrchSelValues.setAdvKeyword("");
        advSrchSelValues.setPartiTypeId("All");
        advSrchSelValues.setFilterOptId("0");
        advSrchSelValues.setCountry("All");
        advSrchSelValues.setInterestIds(new ArrayList<String>());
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
     * Opens the advanced-search dialog on the current values, loading defaults first if none
     * exist; the dialog's result goes to advSearchFn.
     */
    void showAdvSearch() {
        if (advSrchSelValues == null)
            loadAdvSrchDefaultParams();
        advDialog = new AdvancedSearchDialog(AddMorePeople.this, "people_addmore", advSrchSelValues, new AdvSearchListener() {
            @Override
            public void onComplete(AdvSrchSelValues_BO _advSrchSelValues) {
                advSearchFn(_advSrchSelValues);
            }
        });
        advDialog.show();
    }

    /**
     * A null argument resets every filter, which is how Clear Filters works; otherwise the
     * dialog's values become the current set. Either way the keyword box is synced, paging
     * restarts at 0..15, and a full-dialog fetch runs if the network is up.
     */
    private void advSearchFn(AdvSrchSelValues_BO _advSrchSelValues) {
        if (_advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        } else {
            advSrchSelValues = _advSrchSelValues;
        }
        adv.setText(advSrchSelValues.getAdvKeyword());
        firstindex = 0;
        lastindex = 15;
        if (NetworkCheck.CheckNetwork(AddMorePeople.this))
            getPersonDetailsForRequestMeeting(true);
        else
            Utils.showNetworkOfFAlert(AddMorePeople.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window settings are applied before any views exist.
        DeviceOreoSetting.changeOreoOrentation(AddMorePeople.this);
        // All setup sits in one try block; if any step throws, the exception is only printed and
        // the views wired after it stay unconfigured.
        try {
            setContentView(R.layout.quickmeetingsetup);
            // Stretches the window to fill the screen whatever size the layout asks for.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            filterChip = new FilterChip(AddMorePeople.this);

            findViewById(R.id.header).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.add_more_people_title));
            // Clearing the dialog's static attendee-filter lists means addChipFilter skips the
            // attendee-filter chip until the dialog fills those lists again.
            AdvancedSearchDialog.mFilterAttendeeId = null;
            AdvancedSearchDialog.mFilterAttendeeName = null;
            // The close view returns FINISH_ACTIVITY_RESULT_CODE, while the back arrow below
            // finishes without setting a result.
            findViewById(R.id.closeView).setOnClickListener(v -> {
                setResult(IConstants.FINISH_ACTIVITY_RESULT_CODE);
                finish();
            });
            findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            findViewById(R.id.backButton_dialog).setOnClickListener(v -> finish());
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            TextView advSearchView = (TextView) findViewById(R.id.advsearchView);
            advSearchView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            advSearchView.setVisibility(View.VISIBLE);
            advSearchView.setOnClickListener(v -> showAdvSearch());

            findViewById(R.id.meeting_type_lay).setVisibility(View.GONE);
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

            // The keyword box feeds advSrchSelValues.setAdvKeyword only when the keyboard's search
            // action fires, not on every keystroke.
            adv = (EditText) findViewById(R.id.searchkeyword);
            adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
            adv.setTypeface(StaticData.typeface_italic);
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            // The keyboard is hidden on any editor action, but only the search action stores the
            // text as the keyword, restarts paging and fetches. Returning true consumes that
            // action.
            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                        if (advSrchSelValues == null)
                            loadAdvSrchDefaultParams();
                        firstindex = 0;
                        lastindex = 15;
                        advSrchSelValues.setAdvKeyword(adv.getEditableText().toString());
                        if (NetworkCheck.CheckNetwork(AddMorePeople.this))
                            getPersonDetailsForRequestMeeting(true);
                        else
                            Utils.showNetworkOfFAlert(AddMorePeople.this);
                        return true;
                    }
                    return false;
                }
            });
            // Only toggles between the arrow drawable and the clear button, depending on whether
            // the trimmed text is non-empty; typing alone never starts a search.
            adv.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }
            });

            search_close = (ImageView) findViewById(R.id.searchclose);
            // Empties the box and restores the arrow. It fetches again only if the stored keyword
            // was non-empty, so clearing an already unfiltered search sends no request.
            search_close.setOnClickListener(v -> {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(adv.getWindowToken(), 0);
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                search_close.setVisibility(View.GONE);
                adv.setText("");
                if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                    if (advSrchSelValues == null)
                        loadAdvSrchDefaultParams();
                    advSrchSelValues.setAdvKeyword("");
                    firstindex = 0;
                    lastindex = 15;
                    if (NetworkCheck.CheckNetwork(AddMorePeople.this))
                        getPersonDetailsForRequestMeeting(true);
                    else
                        Utils.showNetworkOfFAlert(AddMorePeople.this);
                }
            });
            // The box reflects any keyword already stored, with the clear button shown instead of
            // the arrow.
            if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
                adv.setText(advSrchSelValues.getAdvKeyword().trim());
            }
            // The activity is registered as scroll listener here, and onScroll drives paging from
            // then on.
            lv = (ListView) findViewById(R.id.list);
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setOnScrollListener(AddMorePeople.this);
            lv.setDrawSelectorOnTop(true);
            lv.setTextFilterEnabled(true);
            lv.setDivider(new ColorDrawable(AddMorePeople.this.getResources().getColor(R.color.gray)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setBackgroundColor(getResources().getColor(R.color.fullwhite));
            lv.setVerticalScrollBarEnabled(false);
            // With no rows loaded, the first page is fetched and the reply attaches the adapter;
            // otherwise the adapter is attached directly. This must run after lv is assigned,
            // because the fetch adds its header to lv. On this first call advSrchSelValues is
            // still null, so no chips appear and defaults are loaded just before the query is
            // built.
            if (mPeople.size() == 0) {
                getPersonDetailsForRequestMeeting(true);

            } else {
                viewadapter = new Viewadapter(AddMorePeople.this);
                lv.setAdapter(viewadapter);
            }
            // Builds the index strip: the localized all label followed by A–Z, with the active
            // entry highlighted.
            indexLayout = (LinearLayout) findViewById(R.id.indexLayout);
            getIndexList();
            displayIndex();
            indexLayout.setVisibility(View.VISIBLE);

            // Cancel goes through onBackPressed, so it also clears mSelected and returns
            // RESULT_CANCELED.
            Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });
            addToInviteList = (Button) findViewById(R.id.addtoinvitelist);
            addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.add_btn));
            addToInviteList.setTypeface(StaticData.typeface_bold);
            addToInviteList.setOnClickListener(v -> {
                // Acts only if at least one person in the map, on any page or filter, is checked.
                if (mSelected.containsValue(true)) {
                    // Joins the ids of checked people with a trailing comma, for example "12,45,".
                    // The order follows HashMap iteration, not the order of checking.
                    StringBuffer strBuff = new StringBuffer();
                    for (String key : mSelected.keySet()) {
                        Boolean value = mSelected.get(key);
                        if (value != null) {
                            if (value) {
                                strBuff.append(key);
                                strBuff.append(",");
                            }
                        }
                    }
                    if (strBuff.toString().trim().length() > 0) {
                        // Copies the whole map, false entries included, into the target dialog's
                        // Selected_people: AfterEventHoursDialog for "Afterhours",
                        // RequestMeetingDialog for every other mode.
                        if (comingfrom.equals("Afterhours"))
                            AfterEventHoursDialog.Selected_people.putAll(mSelected);
                        else
                            RequestMeetingDialog.Selected_people.putAll(mSelected);
                        clearAll();
                        firstindex = 0;
                        lastindex = 15;
                        // Only these four modes return RESULT_OK with the id string and finish.
                        // Under any other mode the selections are still copied and the lists
                        // cleared, but the screen stays open.
                        if (comingfrom.equals("Requestmeeting") || comingfrom.equals("Afterhours") || comingfrom.equals("MeetingDetails") || comingfrom.equals("AfterHoursMeetingDetails")) {
                            Intent i = new Intent();
                            i.putExtra("people", strBuff.toString());
                            setResult(RESULT_OK, i);
                            finish();

                        }

                    } else {
                        // Returns an empty "people" extra with RESULT_OK and finishes.
                        clearAll();
                        firstindex = 0;
                        lastindex = 15;
                        Intent i = new Intent();
                        i.putExtra("people", "");
                        setResult(RESULT_OK, i);
                        finish();
                    }
                } else {
                    // With nothing checked, "Requestmeeting" returns an empty "people" result;
                    // every other mode shows an alert and stays open.
                    if (comingfrom.equals("Requestmeeting")) {
                        Intent i = new Intent();
                        i.putExtra("people", "");
                        setResult(RESULT_OK, i);
                        finish();

                    } else
                        Utils.showAlertDialog(AddMorePeople.this, StringsModel.getValue(StringsModel.alert_select_people));

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a toast when a virtual attendee is added to a meeting of a hybrid event by an in-person user.
     *
     * @param isVirtualuser - whether the person being added is a virtual attendee.
     */
    private void showVirtualPersonAddMeetingAlert(boolean isVirtualuser) {
        // All four conditions must hold: a hybrid event; a mode that contains "MeetingDetails"
        // (which includes "AfterHoursMeetingDetails") or equals "Requestmeeting"; a current user
        // who is not virtual; and a person being added who is virtual.
        if (UservaluesModel.getLoginUserValues().isHybridEvent &&
                (comingfrom.contains("MeetingDetails") || comingfrom.equals("Requestmeeting")) &&
                !UservaluesModel.getLoginUserValues().isVirtualUser && isVirtualuser)
            Utils.showLongToast(getApplicationContext(), getString(R.string.alert_virtual_person_add_to_meeting));
    }

    /**
     * Rebuilds the strip from scratch on every call, one inflated TextView per entry of
     * alphabetList, so getIndexList must have filled that list first or the strip stays empty.
     */
    private void displayIndex() {
        indexLayout.removeAllViews();
        TextView textView;

        for (int i = 0; i < alphabetList.size(); i++) {
            final String index = alphabetList.get(i);
            textView = (TextView) getLayoutInflater().inflate(R.layout.side_index_item,
                    null);
            textView.setTypeface(StaticData.typeface_bold);
            textView.setText(index);
            // While advAlphabet is "All", the entry matching the localized all label is blue;
            // otherwise the entry equal to advAlphabet ignoring case is blue, and the rest are
            // dark gray.
            if (advAlphabet.trim().length() > 0 && advAlphabet.equals("All")) {
                if (StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(index))
                    textView.setTextColor(getResources().getColor(R.color.blue));
                else
                    textView.setTextColor(getResources().getColor(R.color.darkgray));
            } else if (advAlphabet.equalsIgnoreCase(index))
                textView.setTextColor(getResources().getColor(R.color.blue));
            else
                textView.setTextColor(getResources().getColor(R.color.darkgray));


            textView.setOnClickListener(v -> {
                // Tapping the active entry does nothing, and "All" counts as active when its
                // localized entry is tapped. Picking the all entry stores the localized label,
                // which the request and the highlight both treat like "All".
                if (!advAlphabet.equals(index) && !(advAlphabet.equals("All")
                        && StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(index))) {
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        // The letter is stored before displayIndex so the new highlight shows;
                        // paging restarts at 0..15.
                        advAlphabet = index;
                        firstindex = 0;
                        lastindex = 15;
                        displayIndex();
                        getPersonDetailsForRequestMeeting(true);
                    } else
                        Utils.showNetworkOfFAlert(AddMorePeople.this);
                }
            });
            indexLayout.addView(textView);
        }

    }

    /**
     * Fills 27 entries: the localized all label first, then the letters A to Z in order.
     */
    private void getIndexList() {
        alphabetList.clear();

        alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
        int length = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length();
        for (int i = 0; i < length; i++) {
            String indexChar = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
            alphabetList.add(indexChar);
        }

    }

    /**
     * Full reset of the keyword box, the advanced filters and the index letter, followed by a
     * fresh full-dialog fetch if online.
     */
    void clearSearchCriteria() {

        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        search_close.setVisibility(View.GONE);
        adv.setText("");
        firstindex = 0;
        lastindex = 15;
        loadAdvSrchDefaultParams();
        advAlphabet = "All";
        displayIndex();
        if (NetworkCheck.CheckNetwork(AddMorePeople.this))
            getPersonDetailsForRequestMeeting(true);
        else
            Utils.showNetworkOfFAlert(AddMorePeople.this);

    }

    /**
     * Toggles the selection of the person at position and returns the new checked state; callers
     * use it to choose the checkbox drawable.
     */
    boolean isPersonAdded(int position) {
        // A person who cannot receive requests is forced to unchecked and an alert is shown. In
        // the CNSSummit build, if isCNSPremiumUser returns false for that participation id, the
        // alert is the basic-meeting text.
        if (mPeople.get(position).getCanReceiveMeetingRequest().equals("false")) {
            if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeople.get(position).getParticipationId()))
                Utils.showAlertDialog(AddMorePeople.this, UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
            else
                Utils.showAlertDialog(AddMorePeople.this, StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
            mSelected.put(mPeople.get(position).getPersonId(), false);
            return false;
        }
        // Relies on an entry existing for this id, which the fetch adds for every row. A false
        // value means the person is unchecked, so the code tries to check them.
        if (mSelected.get(mPeople.get(position).getPersonId()).equals(false)) {
            // The after-hours modes have no selection cap.
            if (comingfrom.equals("Afterhours") || comingfrom.equals("AfterHoursMeetingDetails")) {
                mSelected.put(mPeople.get(position).getPersonId(), true);
                return true;
            } else {
                // A cap above zero limits the number of checked entries across the whole map. For
                // example, with a cap of 5 the meeting-details modes allow up to 5 checked, while
                // other modes stop at 4, because count must stay below 5-1 before adding. A cap of
                // 0 or less means no limit.
                if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() > 0) {
                    int count = 0;
                    for (Boolean _slected : mSelected.values()) {
                        if (_slected)
                            count++;
                    }
                    if (comingfrom.contains("MeetingDetails") ? count < UservaluesModel.getAppSettings().getMaxMeetingsAllowed() :
                            count < UservaluesModel.getAppSettings().getMaxMeetingsAllowed() - 1) {
                        mSelected.put(mPeople.get(position).getPersonId(), true);
                        return true;
                    } else {
                        Utils.showAlertDialog(AddMorePeople.this, String.format(StringsModel.getStrings().optString(StringsModel.alert_maximum_persons_a_meeting), UservaluesModel.getAppSettings().getMaxMeetingsAllowed()));
                        return false;
                    }
                } else {
                    mSelected.put(mPeople.get(position).getPersonId(), true);
                    return true;
                }
            }
        } else {
            // Already checked, so this tap unchecks.
            mSelected.put(mPeople.get(position).getPersonId(), false);
            return false;
        }
    }

    /**
     * Rebuilds the chip row from the given values: old chips are removed, isAdd is computed, one
     * chip is added per non-default field, and then the chip area is hidden or Clear Filters is
     * appended.
     */
    public void addChipFilter(AdvSrchSelValues_BO mAdvSrchSelValues) {
        filterChip.clearAllView();
        isUpdateChip = false;
        isAdd = false;
        if (mAdvSrchSelValues == null)
            return;
        try {

            // isAdd is false when every advanced field is at its default. The keyword is not part
            // of this test, so a search by keyword alone shows no keyword chip, since the text is
            // already in the search box. An exception here also leaves isAdd false.
            if (Utils.checkNUll(mAdvSrchSelValues.getAdvPersonName())
                    && Utils.checkNUll(mAdvSrchSelValues.getAdvCompanyName())
                    && ((Utils.checkNUll(mAdvSrchSelValues.getCountry()) || mAdvSrchSelValues.getCountry().equals("All") || mAdvSrchSelValues.getCountry().equals(StringsModel.getValue(StringsModel.all))))
                    && ((Utils.checkNUll(mAdvSrchSelValues.getFilterOptId()) || mAdvSrchSelValues.getFilterOptId().equals("0")))
                    && (mAdvSrchSelValues.getClassficType() == null || mAdvSrchSelValues.getClassficType().size() <= 0)
                    && (mAdvSrchSelValues.getInterestIds() == null || mAdvSrchSelValues.getInterestIds().size() <= 0)
                    && ((Utils.checkNUll(mAdvSrchSelValues.getSubConfId()) || mAdvSrchSelValues.getSubConfId().equals("0")))
                    && (Utils.checkNUll(mAdvSrchSelValues.getSegment()))
                    && (Utils.checkNUll(mAdvSrchSelValues.getIndustry()))
                    && (Utils.checkNUll(mAdvSrchSelValues.getRegion()))
                    && (Utils.checkNUll(mAdvSrchSelValues.getPractice()))
                    && ((Utils.checkNUll(mAdvSrchSelValues.getPartiTypeId()) || mAdvSrchSelValues.getPartiTypeId().equals("All")))

            )
                isAdd = false;
            else
                isAdd = true;
        } catch (Exception e) {
            isAdd = false;
            e.printStackTrace();
        }

        try {
            if (mAdvSrchSelValues != null) {
                if (!Utils.checkNUll(mAdvSrchSelValues.getAdvPersonName())) {
                    addFilterChip(mAdvSrchSelValues.getAdvPersonName(), ADV_PERSON_NAME);
                }
                if (!Utils.checkNUll(mAdvSrchSelValues.getAdvCompanyName())) {
                    addFilterChip(mAdvSrchSelValues.getAdvCompanyName(), ADV_COMAPNY_NAME);
                }
                if (!Utils.checkNUll(mAdvSrchSelValues.getAdvKeyword()) && isAdd) {
                    addFilterChip(mAdvSrchSelValues.getAdvKeyword(), ADV_KEYWORD);
                }
                if (!Utils.checkNUll(mAdvSrchSelValues.getCountry()) && !mAdvSrchSelValues.getCountry().equals("All") && !mAdvSrchSelValues.getCountry().equals(StringsModel.getValue(StringsModel.all))) {
                    addFilterChip(mAdvSrchSelValues.getCountry(), ADV_COUNTRY);
                }
                if (!Utils.checkNUll(mAdvSrchSelValues.getPartiTypeId()) && !mAdvSrchSelValues.getPartiTypeId().equals("All")) {
                    // The participation chip label is looked up in the dialog's parallel static
                    // lists at the index of the id; if either list is null or empty, no chip is
                    // added.
                    if (AdvancedSearchDialog.mPName != null && AdvancedSearchDialog.mPId != null && AdvancedSearchDialog.mPId.size() > 0 && AdvancedSearchDialog.mPName.size() > 0) {
                        addFilterChip(AdvancedSearchDialog.mPName.get(AdvancedSearchDialog.mPId.indexOf(mAdvSrchSelValues.getPartiTypeId())), ADV_PARTICIPTION);
                    }
                }
                if (!Utils.checkNUll(mAdvSrchSelValues.getFilterOptId()) && !mAdvSrchSelValues.getFilterOptId().equals("0")) {

                    if (AdvancedSearchDialog.mFilterAttendeeName != null && AdvancedSearchDialog.mFilterAttendeeId != null && AdvancedSearchDialog.mFilterAttendeeId.size() > 0 && AdvancedSearchDialog.mFilterAttendeeName.size() > 0) {
                        // Same parallel id and name lookup for the attendee-filter chip.
                        addFilterChip(AdvancedSearchDialog.mFilterAttendeeName.get(AdvancedSearchDialog.mFilterAttendeeId.indexOf(mAdvSrchSelValues.getFilterOptId())), ADV_FILETRATTENDEE);
                    }
                }
                // One chip per classification name and, below, one per interest name; closing one
                // removes just that entry.
                if (mAdvSrchSelValues.getClassficType() != null && mAdvSrchSelValues.getClassficType().size() > 0) {
                    for (String str : mAdvSrchSelValues.getClassficTypeNames()) {
                        addFilterChip(str, ADV_CLASSFICTYPE);
                    }
                }

                if (mAdvSrchSelValues.getInterestIds() != null && mAdvSrchSelValues.getInterestIds().size() > 0) {
                    for (String str : mAdvSrchSelValues.getInterestsNames()) {
                        addFilterChip(str, ADV_INTERST);
                    }
                }


                if (!Utils.checkNUll(mAdvSrchSelValues.getSubConfId()) && !mAdvSrchSelValues.getSubConfId().equals("0")) {
                    if (AdvancedSearchDialog.mSubConfList != null && AdvancedSearchDialog.mSubConfIds != null && AdvancedSearchDialog.mSubConfList.size() > 0 && AdvancedSearchDialog.mSubConfIds.size() > 0) {
                        // Same parallel lookup for the sub-conference chip, using the dialog's
                        // list and id lists.
                        addFilterChip(AdvancedSearchDialog.mSubConfList.get(AdvancedSearchDialog.mSubConfIds.indexOf(mAdvSrchSelValues.getSubConfId())), ADV_SUBCONF);
                    }
                }

                if (!Utils.checkNUll(mAdvSrchSelValues.getSegment())) {
                    addFilterChip(mAdvSrchSelValues.getSegment(), ADV_SEGMENT);
                }
                if (!Utils.checkNUll(mAdvSrchSelValues.getIndustry())) {
                    addFilterChip(mAdvSrchSelValues.getIndustry(), ADV_INDUSTRY);
                }
                if (!Utils.checkNUll(mAdvSrchSelValues.getRegion())) {
                    addFilterChip(mAdvSrchSelValues.getRegion(), ADV_REGION);
                }
                if (!Utils.checkNUll(mAdvSrchSelValues.getPractice())) {
                    addFilterChip(mAdvSrchSelValues.getPractice(), ADV_PRACTICE);
                }
                // If no chip was added the chip area is hidden; otherwise a Clear Filters text
                // goes after the chips.
                if (!isUpdateChip)
                    chipLayoutGone();
                else
                    addclearFilter("Clear Filters");
            } else {
                chipLayoutGone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts dp to pixels, dropping any fraction.
     */
    private int getInt(int val) {
        return (int) Utils.convertDpToPixel(val, AddMorePeople.this);
    }

    /**
     * A plain blue TextView placed last in chipGroup; tapping it resets all filters through
     * advSearchFn(null) and fetches again.
     */
    private void addclearFilter(String name) {
        TextView textView = new TextView(AddMorePeople.this);
        textView.setText(name + "  ");
        textView.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        textView.setTextColor(AddMorePeople.this.getResources().getColor(R.color.blue));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AddMorePeople.this.getResources().getDimensionPixelSize(R.dimen.text_size_title));
        textView.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(getInt(10), getInt(5), getInt(5), getInt(5));
        params.gravity = Gravity.CENTER;

        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                advSearchFn(null);
            }
        });

        chipGroup.addView(textView);
    }

    /**
     * DrawableCompat.wrap lets the tint apply on older API levels; callers must use the returned
     * drawable, not the original.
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
     * Each chip's close action clears only the filter named by clearType. Tapping the chip body
     * just shows its label.
     */
    private void addFilterChip(String label, int clearType) {
        // Recording that a chip exists makes addChipFilter append Clear Filters instead of hiding
        // the area.
        isUpdateChip = true;
        advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());
        // clearType is captured per chip, so each chip's close resets only its own field; tapping
        // the chip body shows the label in a toast.
        filterChip.addChip(chipGroup, label, new FilterChip.chipActionListner() {
            @Override
            public void onCloseSelected(String label) {
                loadChipSelections(label, clearType, CLOSE);
            }

            @Override
            public void onChipSelected(String label) {
                showToast(label);
            }
        });
    }


    /**
     * Resets the field named by clearType when conditionType is CLOSE, then always restarts paging
     * and fetches. The fetch rebuilds the chips from the updated values.
     */
    public void loadChipSelections(String label, int clearType, int conditionType) {
        // Runs before the field is reset and hides the chip area when FilterChip reports no chips
        // left.
        if (filterChip.getFilterChips().size() == 0)
            chipLayoutGone();
        switch (clearType) {
            case ADV_PERSON_NAME:
                if (conditionType == CLOSE) {
                    advSrchSelValues.setAdvPersonName("");
                }
                break;
            case ADV_COMAPNY_NAME:
                if (conditionType == CLOSE) {
                    advSrchSelValues.setAdvCompanyName("");
                }
                break;
            // The box is emptied only on CLOSE, but the stored keyword is cleared for any
            // conditionType.
            case ADV_KEYWORD:
                if (conditionType == CLOSE) {
                    adv.setText("");
                }
                advSrchSelValues.setAdvKeyword("");
                break;
            case ADV_PARTICIPTION:
                if (conditionType == CLOSE) {
                    advSrchSelValues.setPartiTypeId("All");
                }
                break;
            case ADV_FILETRATTENDEE:
                if (conditionType == CLOSE) {
                    advSrchSelValues.setFilterOptId("0");
                }
                break;
            case ADV_COUNTRY:
                if (conditionType == CLOSE) {
                    advSrchSelValues.setCountry("All");
                }
                break;
            // Interest names and ids are parallel lists, so the same index is removed from both.
            // For example, with names [A,B,C] and ids [1,2,3], closing B removes index 1 from
            // each.
            case ADV_INTERST:
                if (conditionType == CLOSE) {
                    int pos = advSrchSelValues.getInterestsNames().indexOf(label);
                    advSrchSelValues.getInterestIds().remove(pos);
                    advSrchSelValues.getInterestsNames().remove(pos);
                }
                break;
            case ADV_SUBCONF:
                if (conditionType == CLOSE) {
                    advSrchSelValues.setSubConfId("0");
                }
                break;
            case ADV_SEGMENT:
                if (conditionType == CLOSE) {
                    advSrchSelValues.setSegment("");
                }
                break;
            case ADV_INDUSTRY:
                if (conditionType == CLOSE) {
                    advSrchSelValues.setIndustry("");
                }
                break;
            case ADV_REGION:
                if (conditionType == CLOSE) {
                    advSrchSelValues.setRegion("");
                }
                break;
            case ADV_PRACTICE:
                if (conditionType == CLOSE) {
                    advSrchSelValues.setPractice("");
                }
                break;

            case ADV_CLASSFICTYPE:
                if (conditionType == CLOSE) {
                    // Same parallel removal for classification names and types.
                    int pos = advSrchSelValues.getClassficTypeNames().indexOf(label);
                    advSrchSelValues.getClassficType().remove(pos);
                    advSrchSelValues.getClassficTypeNames().remove(pos);
                }
                break;
        }
        // Back to the first window, so the fetch below replaces the list instead of appending.
        firstindex = 0;
        lastindex = 15;
        getPersonDetailsForRequestMeeting(true);
    }

    private void showToast(String label) {
        Toast.makeText(AddMorePeople.this, label, Toast.LENGTH_LONG).show();
    }

    /**
     * Main fetch. isDialog true shows the full progress dialog and is used for new searches; false
     * shows the load-more indicator and is used by paging. The reply is handled in the callback
     * below.
     */
    void getPersonDetailsForRequestMeeting(final boolean isDialog) {
        // The header is removed before being added again, so the same view is never added twice;
        // lv must already be set.
        if (lv != null && header != null) {
            lv.removeHeaderView(header);
        }
        // Inflated once with lv as parent for layout params only. chipGroup and advchipfilterlay
        // come from this header, and the chip methods need them.
        if (header == null) {
            header = (ViewGroup) getLayoutInflater().inflate(R.layout.filter_header, lv, false);
            chipGroup = ((ChipGroup) header.findViewById(R.id.chip_group));
            advchipfilterlay = header.findViewById(R.id.advchipfilterlay);
        }
        lv.addHeaderView(header, null, false);
        // Chips are rebuilt from the current values before the request is sent.
        addChipFilter(advSrchSelValues);
        // Blocks paging until this request's reply is handled.
        scrollList = false;
        if (isDialog)
            Utils.showProgessBar(AddMorePeople.this, true);
        else
            Utils.progressLoadMore(AddMorePeople.this, true);
        // The 0..15 window marks a new search, so old rows are dropped; paged calls keep them and
        // append.
        if (firstindex == 0 && lastindex == 15)
            clearAll();
        // Defaults are loaded after addChipFilter, so on the very first fetch no chips are shown.
        if (advSrchSelValues == null)
            loadAdvSrchDefaultParams();
        // The builder only produces the encoded query string ("?a=b&c=d"), which is appended to
        // the relative endpoint path.
        Uri.Builder builder = new Uri.Builder();
        String urlString = "";
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
        builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
        builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
        builder.appendQueryParameter("keyword", advSrchSelValues.getAdvKeyword());
        builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        // The after-hours modes call the VirtualMeeting endpoint with "personId" and none of the
        // date, slot, alphabet, country or interest parameters. Every other mode calls the
        // request-meeting endpoint with a lowercase "personid" and those extra filters.
        if (comingfrom.equals("Afterhours") || comingfrom.equals("AfterHoursMeetingDetails")) {
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            urlString = "Meeting/AddMore_GetAllPeople_VirtualMeeting";
        } else { // Requestmeeting and meetingDetails
            builder.appendQueryParameter("personid", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("meetingDate", meetingDate);
            builder.appendQueryParameter("slotTime", slotTime);
            builder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
            builder.appendQueryParameter("subConferenceId", advSrchSelValues.getSubConfId());

            // "All" in either form sends an empty alphabet, meaning no letter filter.
            if (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
                builder.appendQueryParameter("alphabet", "");
            else
                builder.appendQueryParameter("alphabet", advAlphabet);

            // Country follows the same rule: "All" in either spelling sends an empty value.
            if (advSrchSelValues.getCountry().equalsIgnoreCase("All") || advSrchSelValues.getCountry().equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
                builder.appendQueryParameter("country", "");
            else
                builder.appendQueryParameter("country", advSrchSelValues.getCountry());

            // Joins interest ids with commas and no trailing comma, for example ["3","7"] gives
            // "3,7"; an empty list sends "".
            String Interestids = "";
            for (int i = 0; i < advSrchSelValues.getInterestIds().size(); i++) {

                if (i == 0)
                    Interestids = advSrchSelValues.getInterestIds().get(i);
                else
                    Interestids = Interestids + "," + advSrchSelValues.getInterestIds().get(i);
            }
            builder.appendQueryParameter("profileInterests", Interestids);
            // The four extra filters are sent only when the conference id equals this exact value.
            if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
                builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
                builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
                builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
                builder.appendQueryParameter("practices", advSrchSelValues.getPractice());
            }
            urlString = "Meeting/GetAllPersonDetailsForRequestMeeting";
        }
        urlString = urlString + builder.toString();
        // Captures this request's number for the staleness check in the callback.
        final int seq = ++requestSeq;
        RESTServiceCall.callGETMethod(AddMorePeople.this,
                urlString,
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String myjsonResult, JSONObject json) {
                        // A reply to a request that a newer one has replaced is dropped.
                        if (seq != requestSeq) {
                            // A stale reply hides the load-more indicator if it had started one,
                            // but leaves the progress dialog to the newer request's reply; its
                            // rows are never added.
                            if (!isDialog)
                                Utils.progressLoadMore(AddMorePeople.this, false);
                            return;
                        }
                        // A non-empty first argument is treated as an error message and shown. No
                        // rows are added, but the progress, adapter and empty-state updates below
                        // still run.
                        if (myjsonResult != null && myjsonResult.trim().length() > 0) {
                            Utils.showAlertDialog(AddMorePeople.this, myjsonResult);
                        } else {
                            // Rows are read only from ResultData.Data.PeopleList; if any level is
                            // missing, nothing is appended.
                            if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                // In the after-hours modes the total comes from
                                // ResultData.totalCount; otherwise each row's TotalCount
                                // overwrites it, so the last row's value is kept.
                                if (comingfrom.equals("Afterhours") || comingfrom.equals("AfterHoursMeetingDetails"))
                                    check_propertyCount = json.optJSONObject("ResultData").optInt("totalCount");
                                JSONArray mArr = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");
                                if (mArr != null) {
                                    for (int i = 0; i < mArr.length(); i++) {
                                        JSONObject obj = mArr.optJSONObject(i);

                                        if (obj != null) {
                                            if (!(comingfrom.equals("Afterhours") || comingfrom.equals("AfterHoursMeetingDetails")))
                                                check_propertyCount = obj.optInt("TotalCount");
                                            People_BO Bo = new People_BO();
                                            Bo.setPersonName(obj.optString("PersonName").trim());
                                            Bo.setCompanyName(obj.optString("CompanyName").trim());
                                            Bo.setJobTitle(obj.optString("JobTitle").trim());
                                            Bo.setPhotoGUIDText(obj.optString("PhotoGUIDText"));
                                            Bo.setParticipationId(obj.optString("PKParticipationid"));
                                            String _personid = obj.optString("PKPersonId").trim();
                                            Bo.setPersonId(_personid);
                                            // Spaces in the photo guid become %20 so the value can
                                            // be used as part of an image URL.
                                            Bo.setPhotoGuid(obj.optString("PhotoGuid").trim().replaceAll(" ", "%20"));
                                            Bo.setCanReceiveMeetingRequest(obj.optString("CanReceiveMeetingRequest"));
                                            Bo.setVirtualUser(obj.optBoolean("IsVirtualUser", false));
                                            // mPeople and mAvailability are appended in lockstep
                                            // so that one index refers to the same person in both;
                                            // the adapter reads mAvailability by row position.
                                            mPeople.add(Bo);
                                            mAvailability.add(obj.optString("STATUS"));
                                            // Existing entries are kept, so a person checked on an
                                            // earlier page or under other filters stays checked.
                                            if (!mSelected.containsKey(_personid)) {
                                                mSelected.put(_personid, false);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        if (isDialog)
                            Utils.showProgessBar(AddMorePeople.this, false);
                        else
                            Utils.progressLoadMore(AddMorePeople.this, false);
                        // The first reply creates and attaches the adapter; later replies only
                        // notify it.
                        if (viewadapter != null && lv.getAdapter() != null) {
                            viewadapter.notifyDataSetChanged();
                        } else {
                            viewadapter = new Viewadapter(AddMorePeople.this);
                            lv.setAdapter(viewadapter);
                        }
                        // Chooses the "no people" text when the main filters are at their
                        // defaults, otherwise the "no search match" text. The test covers only
                        // name, letter, country, keyword, company, participation, attendee filter
                        // and sub-conference.
                        if (mPeople.size() == 0) {
                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                            if (advSrchSelValues.getAdvPersonName().trim().length() <= 0
                                    && (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
                                    && advSrchSelValues.getCountry().equalsIgnoreCase("All")
                                    && advSrchSelValues.getAdvKeyword().trim().length() <= 0
                                    && advSrchSelValues.getAdvCompanyName().trim().length() <= 0
                                    && advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All")
                                    && advSrchSelValues.getFilterOptId().equals("0")
                                    && advSrchSelValues.getSubConfId().equals("0")) {
                                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
                            } else {
                                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.srch_no_people_found));
                            }
                        } else {
                            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                        }
                        // Re-enables paging now that this reply is fully handled.
                        scrollList = true;


                    }
                });

    }

    /**
     * Hides the keyboard, clears the static selection map and returns RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(adv.getWindowToken(), 0);
        mSelected.clear();
        setResult(RESULT_CANCELED);
        finish();

    }

    /**
     * Drops the loaded rows; mSelected is not touched here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearAll();
    }

    /**
     * Clears only the row lists; the selection map keeps its entries.
     */
    void clearAll() {
        mPeople.clear();
        mAvailability.clear();
    }

    /**
     * Paging trigger. totalItemCount includes the header view, so loadMore equals the number of
     * person rows. For example, 15 rows plus the header give 16, so loadMore is 15, which matches
     * lastindex 15. If the server total is then, say, 40, and no request is in flight, the window
     * moves to 16..30 and appends.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        int loadMore = totalItemCount - 1;
        if (view.getAdapter() != null && ((firstVisibleItem + visibleItemCount) >= loadMore) && (lastindex == loadMore)) {
            if (Integer.valueOf(check_propertyCount) > lastindex) {
                if (scrollList) {
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        firstindex = lastindex + 1;
                        lastindex = (lastindex) + 15;
                        getPersonDetailsForRequestMeeting(false);
                    } else
                        Utils.showNetworkOfFAlert(getApplicationContext());

                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }

    /**
     * Binds each row from mPeople and mAvailability at the same index; the checkbox drawable comes
     * from mSelected.
     */
    private class Viewadapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);

        }

        /**
         * Overwritten on every getView call, so it only refers to the row bound most recently.
         */
        ViewHolder holder;

        /**
         * Scans alreadySent in order, ignoring case; the caller checks that the list is non-null
         * first.
         */
        boolean isInAleadySentList(String personId) {
            boolean found = false;
            for (int i = 0; i < alreadySent.size(); i++) {
                if (alreadySent.get(i).equalsIgnoreCase(personId)) {
                    found = true;
                    break;
                }
            }
            return found;
        }

        @Override
        public int getCount() {
            return mPeople.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so each row is rebuilt
            // with listeners bound to its current position.
            final View _convertView = mInflater.inflate(R.layout.addmorelistview, null);
            holder = new ViewHolder();
            holder.nophoto_label = (TextView) _convertView.findViewById(R.id.nophoto_label);
            holder.text = (TextView) _convertView.findViewById(R.id.viewedname);
            holder.number = (TextView) _convertView.findViewById(R.id.viewednameandstate);
            holder.icon = (ImageView) _convertView.findViewById(R.id.viewedimage);
            holder.jobTitle = (TextView) _convertView.findViewById(R.id.jobTitle);
            holder.statusTxt = (TextView) _convertView.findViewById(R.id.statusText);
            holder.checkbox = (CheckBox) _convertView.findViewById(R.id.checkBox1);
            holder.virtual_attendee_txt = (TextView) _convertView.findViewById(R.id.virtual_attendee_txt);
            holder.text.setTypeface(StaticData.typeface_bold);
            holder.number.setTypeface(StaticData.typeface_regular);
            holder.statusTxt.setTypeface(StaticData.typeface_regular);
            holder.virtual_attendee_txt.setTypeface(StaticData.typeface_regular);
            holder.jobTitle.setTypeface(StaticData.typeface_italic);
            _convertView.setTag(holder);
            try {
                final People_BO bo = mPeople.get(position);

                // Shows the round photo when a guid exists, otherwise the initials label on a
                // colored background.
                if (bo.getPhotoGuid().trim().length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(AddMorePeople.this, bo.getPhotoGuid(), R.drawable.nophoto, holder.icon);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.nophoto_label.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setText(mPeople.get(position).getPhotoGUIDText());
                    Utils.setBackgroundColor(holder.nophoto_label);

                }

                // Status rules are tried in order and the first match wins: the current user shows
                // "(you)", then already sent, then InviteId, then organizer, then cannot-receive
                // (outside the CNSSummit build), then NotAvailable. Only a row matching none of
                // them keeps a visible checkbox.
                if (mPeople.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    holder.checkbox.setVisibility(View.GONE);
                    holder.text.setText(mPeople.get(position).getPersonName() + " (" + StringsModel.getStrings().optString(StringsModel.you) + ")");
                    holder.statusTxt.setVisibility(View.GONE);
                } else {
                    holder.text.setText(mPeople.get(position).getPersonName());
                    if (alreadySent != null && isInAleadySentList(mPeople.get(position).getPersonId())) {
                        holder.checkbox.setVisibility(View.GONE);
                        holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.existing_parti));
                        holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.existing_part_color));
                        holder.statusTxt.setVisibility(View.VISIBLE);

                    } else if (mPeople.get(position).getPersonId().equals(InviteId)) {
                        holder.checkbox.setVisibility(View.GONE);
                        // The meeting-details modes label the invitee as an existing participant;
                        // the other modes label them as already selected.
                        if (comingfrom.equalsIgnoreCase("MeetingDetails") || comingfrom.equalsIgnoreCase("AfterHoursMeetingDetails")) {
                            holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.existing_parti));
                            holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.existing_part_color));
                        } else {
                            holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alrdy_selected));
                            holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.existing_part_color));
                        }
                        holder.statusTxt.setVisibility(View.VISIBLE);

                    } else if (organizerId != null && (mPeople.get(position).getPersonId().equalsIgnoreCase(organizerId))) {
                        holder.checkbox.setVisibility(View.GONE);
                        holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.organizer));
                        holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.host_color));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                    } else if (BuildConfig.BUILDTYPE != BuildType.CNSSummit && mPeople.get(position).getCanReceiveMeetingRequest().equalsIgnoreCase("false")) {
                        holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alertCannotSendMeeting_attendee));
                        holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.cannotsend_color));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                        holder.checkbox.setVisibility(View.GONE);
                    } else if (mAvailability.get(position).equalsIgnoreCase("NotAvailable")) {
                        holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.not_avail));
                        holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.redcolor));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                        holder.checkbox.setVisibility(View.GONE);
                    } else {
                        holder.statusTxt.setVisibility(View.GONE);
                        holder.checkbox.setVisibility(View.VISIBLE);
                    }
                }


                if (mPeople.get(position).getCompanyName() != null && mPeople.get(position).getCompanyName().trim().length() > 0) {
                    holder.number.setText(mPeople.get(position).getCompanyName());
                    holder.number.setVisibility(View.VISIBLE);
                } else
                    holder.number.setVisibility(View.GONE);


                if (mPeople.get(position).getJobTitle() != null && mPeople.get(position).getJobTitle().trim().length() > 0) {
                    holder.jobTitle.setText(mPeople.get(position).getJobTitle());
                    holder.jobTitle.setVisibility(View.VISIBLE);
                } else
                    holder.jobTitle.setVisibility(View.GONE);

                // The drawable shows the state from mSelected; the CheckBox's own checked state is
                // never read. Rows with a hidden checkbox still get a drawable.
                if (mSelected.get(mPeople.get(position).getPersonId()).equals(true)) {
                    holder.checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                } else {
                    holder.checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                }

                // Toggles through isPersonAdded and swaps the drawable. The virtual-attendee toast
                // appears only when the person ends up checked.
                holder.checkbox.setOnClickListener(v -> {
                    // v is the checkbox itself, and View.findViewById returns the view itself when
                    // its id matches.
                    final CheckBox chbx = (CheckBox) v.findViewById(R.id.checkBox1);
                    if (chbx != null) {
                        if (isPersonAdded(position)) {
                            chbx.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                            showVirtualPersonAddMeetingAlert(bo.isVirtualUser());
                        } else
                            chbx.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                    }
                });

                // Tapping the row toggles the same way, but only while the checkbox is visible, so
                // rows showing a status cannot be selected by tapping.
                _convertView.setOnClickListener(v -> {
                    final CheckBox chbx = (CheckBox) v.findViewById(R.id.checkBox1);
                    if (chbx != null && chbx.getVisibility() == View.VISIBLE) {
                        if (isPersonAdded(position)) {
                            chbx.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                            showVirtualPersonAddMeetingAlert(bo.isVirtualUser());
                        } else
                            chbx.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                    }
                });
                // On hybrid events every row shows a VIRTUAL or IN PERSON badge with its own
                // background; otherwise the badge is hidden.
                if (UservaluesModel.getLoginUserValues().isHybridEvent) {
                    holder.virtual_attendee_txt.setVisibility(View.VISIBLE);
                    if (bo.isVirtualUser()) {
                        holder.virtual_attendee_txt.setText("VIRTUAL");
                        Utils.setBGColorFilter(holder.virtual_attendee_txt);
                    } else {
                        holder.virtual_attendee_txt.setText("IN PERSON");
                        Utils.setBlueBGColorFilter(holder.virtual_attendee_txt);
                    }
                } else
                    holder.virtual_attendee_txt.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return _convertView;
        }

        /**
         * Holds the row's views; it is stored as the row's tag but never read back.
         */
        class ViewHolder {
            ImageView icon;
            TextView nophoto_label, text, number, jobTitle, statusTxt, virtual_attendee_txt;
            CheckBox checkbox;
        }
    }
}
