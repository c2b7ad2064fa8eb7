/*
 * Builds a full-screen filter dialog with two lists: the left list (TypesAdapter over mTypes)
 * names filter categories, and the right list shows the values of the chosen category through
 * TypesValuesAdapter, PracticesAdapter, ProfileInterestsAdapter or ClassificationsAdapter. The
 * caller's AdvSrchSelValues_BO is rebuilt into a working object that the text watchers and row
 * clicks edit in place. That object goes back through AdvSearchListener.onComplete on Search, and
 * null goes back on Clear All. Value lists fetched from REST calls, Room or helper endpoints are
 * held in static fields, so a later dialog reuses them until clearStaticData resets them. The
 * static SEARCHTYPE and the instance selType together record the active category, and comingFrom
 * selects the social-feed mode, the LTW mode or the people/company mode, each with its own
 * categories and click handling.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Classification_BO;
import com.alrira.bo.ProfileInterests_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.SupportMethods;
import com.alrira.endpoints.TagsMethods;
import com.alrira.listener.AdvSearchListener;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.ClassifictionsAsyncDoneListener;
import com.alrira.listener.ProfileIntrestsAsyncDoneListener;
import com.alrira.ltw.LTWFilters_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvancedSearchDialog extends AppCompatDialog {
    /**
     * Values for SEARCHTYPE when one of the four FTI categories is open. The search box,
     * emptyStringSearch and TypesValuesFilter switch on these to decide which cached name list to
     * filter or restore.
     */
    public static final int SEARCHTYPE_FTI_INDUSTRY = 100;
    public static final int SEARCHTYPE_FTI_SEGMENT = 200;
    public static final int SEARCHTYPE_FTI_REGION = 300;
    public static final int SEARCHTYPE_FTI_PRACTICES = 400;

    /**
     * Further SEARCHTYPE values, one per kind of right-hand list. Zero is not among them: the
     * dialog resets SEARCHTYPE to 0 on every category click, and a category that sets nothing
     * afterwards (tags, attendee type, sub conference, LTW) leaves every switch on SEARCHTYPE with
     * no matching case.
     */
    public static final int COUNTRY = 1000;
    public static final int FILTERADDRESS = 2000;
    public static final int ADVPARTICIPATION = 4000;
    public static final int ORGCLASSIFICNS = 5000;
    public static final int ADVINTERSTS = 3000;
    public static final int JAMS_ADV = 6000;
    /**
     * This literal is both the label added to mTypes and the key the click handler, the tick check
     * and the value click compare against, so all of them must keep using the same string.
     */
    public static final String ATTENDEE_TYPE = "Attendee Type";
    /**
     * LTW categories are matched with contains() against the filterType names the server returns.
     * A type whose name contains "Stream" behaves as a single choice with an "All" row, and one
     * containing "Dates" or "Price" behaves as a multi-choice list whose selection is stored as a
     * comma-separated string.
     */
    public static final String LTW_STREAM_TAG = "Stream";
    public static final String LTW_DATES_TAG = "Dates";
    public static final String LTW_PRICE_TAG = "Price";
    /**
     * Static, so it is shared by every dialog instance and survives between openings. Each
     * category click sets it back to 0 before the chosen branch sets its own value.
     */
    public static int SEARCHTYPE = 0;
    public static final String COMINGFROM_LTW = "LTW";
    public static final String COMINGFROM_SOCIALFEED = "SOCIALFEED";
    /**
     * Flat list of every LTW filter option from callLTWFilters. The filterType of each entry
     * groups the options into categories, displayName is shown, and value is what is stored in
     * selValues.
     */
    public static ArrayList<LTWFilters_BO> mLtwFiltersBos;
    /**
     * Parallel lists filled by callGetParticipationTypes: the name at index i belongs to the id at
     * index i, and index 0 is the seeded "All" entry. Null means the list has not been fetched
     * yet, which onCreate uses to decide whether to fetch.
     */
    public static ArrayList<String> mPId;
    public static ArrayList<String> mPName;
    /**
     * Parallel id and name lists for the filter-by category. Both the people endpoint and the
     * organization endpoint fill these same two lists, so their contents come from whichever of
     * the two ran last.
     */
    public static ArrayList<String> mFilterAttendeeId;
    public static ArrayList<String> mFilterAttendeeName;
    /**
     * Static copy of the topics list, refreshed from filter_by_adv_list after each hashtag fetch.
     */
    public static ArrayList<String> filter_by_adv_list_main = new ArrayList<>();
    /**
     * Parallel tag names and ids. callGetTags seeds index 0 with the localized "All" and id "-1",
     * and the tick check treats "-1" as no tag chosen.
     */
    public static ArrayList<String> mTagsList;
    public static ArrayList<String> mTagsIds;
    /**
     * Built lazily from Room the first time the sub-conference category is opened. Unlike most
     * caches these start non-null, so code tests their size, and clearStaticData clears them
     * instead of nulling them.
     */
    public static ArrayList<String> mSubConfList = new ArrayList<>();
    public static ArrayList<String> mSubConfIds = new ArrayList<>();
    /**
     * Rebuilt in the constructor: the stored value at index i ("All", "virtual", "inperson")
     * matches the display label at the same index, and loadAttendeeTypes and the value click
     * translate between them by position.
     */
    public static ArrayList<String> mAttendeeTypes = new ArrayList<>();
    public static ArrayList<String> mAttendeeDisplayTypes = new ArrayList<>();
    /**
     * The interests currently shown. With separate interest dropdowns, a category click replaces
     * this with one group from mSubProfileInterests_BOs, so the filter then searches only that
     * group.
     */
    private static ArrayList<ProfileInterests_BO> mProfileInterests_BOs;
    /**
     * Interests split by getName in first-appearance order. Each inner list is created only when
     * it has members, which is why callers can read get(0) of every group for its name.
     */
    private static ArrayList<ArrayList<ProfileInterests_BO>> mSubProfileInterests_BOs;
    private static ArrayList<String> mCountry_names;
    /**
     * Classification items for the single-category mode. With separate dropdowns, this is replaced
     * on a category click by one group from mSubClassifications, and each group there is non-empty
     * with its getGrpName as the category label.
     */
    private static ArrayList<Classification_BO> mClassifications;
    private static ArrayList<ArrayList<Classification_BO>> mSubClassifications;
    /**
     * Label of the single classification category. It is static and set in onCreate before
     * loadTypes adds it to mTypes, and later removed by callClassifications when groups replace it
     * or nothing comes back.
     */
    private static String orgClassifTitle = "";
    /**
     * FTI name and value lists, kept in parallel by index. initializeFTILists puts "All" with an
     * empty value at index 0 before each fill.
     */
    private static ArrayList<String> mIndustryNames = new ArrayList<>();
    private static ArrayList<String> mIndustryValues = new ArrayList<>();
    private static ArrayList<String> mSegmentNames = new ArrayList<>();
    private static ArrayList<String> mSegmentValues = new ArrayList<>();
    private static ArrayList<String> mRegionNames = new ArrayList<>();
    private static ArrayList<String> mRegionValues = new ArrayList<>();
    /**
     * Three parallel practice lists. The ids serve as row keys in mValues for PracticesAdapter,
     * and the type column tells header ("main") rows from selectable ("sub") rows.
     */
    private static ArrayList<String> mPracticeNames = new ArrayList<>();
    private static ArrayList<String> mPracticeIds = new ArrayList<>();
    private static ArrayList<String> mPracticeTypes = new ArrayList<>();
    /**
     * Category labels in the left list. Entries are added by loadTypes and by the fetch callbacks,
     * and removed when a fetch comes back empty, so its order is the order of addition.
     */
    private ArrayList<String> mTypes = new ArrayList<>();
    /**
     * Label of the highlighted category, compared case-insensitively against mTypes entries and
     * against the various localized labels to decide what a value click means.
     */
    private String selType = StringsModel.getValue(StringsModel.basic_srch);
    /**
     * Social-feed "filter by" choices. They are built once per dialog on first selection, and the
     * document, video and photo entries depend on the upload settings.
     */
    ArrayList<String> filter_by_adv_list_tags = new ArrayList<>();
    /**
     * Social-feed hashtags. "All" is placed first when any tag arrives, and the list stays empty
     * when the fetch yields nothing, which makes the next selection fetch again.
     */
    ArrayList<String> filter_by_adv_list = new ArrayList<>();
    private EditText keywordEdit;
    private LinearLayout advValuesListlay;
    private ListView valuesList;
    private ListView typeList;
    private Context context;
    private AdvSearchListener listener;
    private String comingFrom;
    /**
     * Working selection object. The text watchers, value clicks and checkbox handlers write into
     * it, and the Search button hands it to the listener.
     */
    private AdvSrchSelValues_BO selValues;
    private EditText personNameEdit;
    private EditText companyNameEdit;
    private View basicSrchLayout;
    private View advSearchLay;
    private TypesAdapter typesAdapter;
    private TypesValuesAdapter valuesAdapter;
    private ProfileInterestsAdapter profielInterestAdapter;
    private PracticesAdapter practicesAdapter;
    /**
     * Label of the chosen value in the right list, used by the adapters to mark the chosen row.
     * For LTW "Dates" and "Price" it holds several labels separated by commas, and for practices
     * it holds an id rather than a label.
     */
    private String selValue;
    /**
     * Set by loadTypes when the interests or classification categories are added. onCreate reads
     * them afterwards to decide whether to prefetch.
     */
    private boolean isInterestsEnabled = false;
    private boolean isclassificationsEnabled = false;
    private ClassificationsAdapter classificationAdapter;
    /**
     * The rows the interest and classification adapters actually display. Filtering replaces these
     * references, and emptyStringSearch or a category click points them back at the full lists.
     */
    private ArrayList<ProfileInterests_BO> mProfileInterests_filter_BOs_ = new ArrayList<>();
    private ArrayList<Classification_BO> mclassifications_filter_BOs_ = new ArrayList<>();

    /**
     * These labels are added to mTypes and compared case-insensitively on click.
     * callPersonFilter_FTI also passes one of them to decide which list to load after its fetch.
     */
    private String FTI_INDUSTRY = "Industry";
    private String FTI_SEGMENTS = "Segments";
    private String FTI_REGIONS = "Regions";
    private String FTI_PRACTICES = "Practices";
    /**
     * Backing list for TypesValuesAdapter and PracticesAdapter. Assignments point it at one of the
     * cached lists itself rather than a copy, so anything done through mValues reaches that list.
     */
    private ArrayList<String> mValues = new ArrayList<>();
    private EditText adv_searchkey;
    private ImageView adv_search_close;

    /**
     * When selValues is non-null, a new AdvSrchSelValues_BO is built and each field is set from
     * the caller's getters, including the three public ltw fields, and the dialog works on that
     * object. When it is null, the field stays null.
     */
    public AdvancedSearchDialog(Context context, String comingFrom, AdvSrchSelValues_BO selValues, AdvSearchListener listener) {
        super(context);
        this.context = context;
        this.comingFrom = comingFrom;
        this.selValues = selValues;
        if (selValues != null) {
            this.selValues = new AdvSrchSelValues_BO();
            this.selValues.setAdvPersonName(selValues.getAdvPersonName());
            this.selValues.setAdvCompanyName(selValues.getAdvCompanyName());
            this.selValues.setAdvKeyword(selValues.getAdvKeyword());
            this.selValues.setPartiTypeId(selValues.getPartiTypeId());
            this.selValues.setClassficType(selValues.getClassficType());
            this.selValues.setClassficTypeNames(selValues.getClassficTypeNames());
            this.selValues.setFilterOptId(selValues.getFilterOptId());
            this.selValues.setCountry(selValues.getCountry());
            this.selValues.setInterestIds(selValues.getInterestIds());
            this.selValues.setInterestsNames(selValues.getInterestsNames());
            this.selValues.setTagId(selValues.getTagId());
            this.selValues.setSubConfId(selValues.getSubConfId());
            this.selValues.setFiltertyppe(selValues.getFiltertyppe());
            this.selValues.setHashtagnema(selValues.getHashtagnema());
            this.selValues.setSegment(selValues.getSegment());
            this.selValues.setIndustry(selValues.getIndustry());
            this.selValues.setRegion(selValues.getRegion());
            this.selValues.setPracticeId(selValues.getPracticeId());
            this.selValues.setPractice(selValues.getPractice());
            this.selValues.ltw_stream = selValues.ltw_stream;
            this.selValues.ltw_date = selValues.ltw_date;
            this.selValues.ltw_price = selValues.ltw_price;
            this.selValues.setAttendeesType(selValues.getAttendeesType());
        }
        this.listener = listener;
        // The attendee lists are static, so they are cleared before being refilled; otherwise each
        // new dialog would append another three entries. Index alignment between the stored values
        // and the display labels depends on both being filled in this same order.
        mAttendeeTypes.clear();
        mAttendeeDisplayTypes.clear();
        mAttendeeTypes.add("All");
        mAttendeeTypes.add("virtual");
        mAttendeeTypes.add("inperson");
        mAttendeeDisplayTypes.add("All");
        mAttendeeDisplayTypes.add("Virtual");
        mAttendeeDisplayTypes.add("In Person");
    }

    /**
     * Resets the shared caches so the next dialog fetches afresh. Nulling a list makes the "==
     * null" checks in onCreate and the size checks in the click handler refetch, while the
     * sub-conference lists are cleared because they are tested by size.
     */
    public static void clearStaticData() {
        mPName = null;
        mPId = null;
        mFilterAttendeeId = null;
        mFilterAttendeeName = null;
        mProfileInterests_BOs = null;
        mSubProfileInterests_BOs = null;
        mTagsIds = null;
        mTagsList = null;
        mSubConfIds.clear();
        mSubConfList.clear();
        mCountry_names = null;
        mClassifications = null;
        mSubClassifications = null;
        mLtwFiltersBos = null;
        clearFTIlists();
    }

    /**
     * Wires the layout, labels and listeners in an order the later steps rely on: the views must
     * be found before loadTypes, because loadTypes hides fields and may open the interests pane,
     * and mTypes must be built before the prefetch block, because that block only fetches lists
     * whose category label is present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.adv_srch_layout);
            // The dialog takes the whole window instead of the default wrapped size.
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The title depends on the mode. In social-feed mode selType also becomes the
            // localized "search" label, because that mode's first category is "search" rather than
            // basic search, so the first row is highlighted on open.
            if (comingFrom.equals(COMINGFROM_SOCIALFEED)) {
                TextView advSearchLbl = (TextView) findViewById(R.id.jujamatitle);
                advSearchLbl.setText(StringsModel.getValue(StringsModel.srch_feed));
                selType = StringsModel.getValue(StringsModel.search);
            } else if (comingFrom.equals(COMINGFROM_LTW)) {
                TextView advSearchLbl = (TextView) findViewById(R.id.jujamatitle);
                advSearchLbl.setText("Filter");
            } else {
                ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));
            }
            // Uses the app's classification title unless it is missing, blank or "NA". The exact
            // title "Classification" is swapped for the localized string, and any other custom
            // title is used as written.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getCompanyClassifTitle() != null && UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().length() > 0
                    && !UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().equalsIgnoreCase("NA")) {
                orgClassifTitle = UservaluesModel.getAppSettings().getCompanyClassifTitle().equalsIgnoreCase("Classification") ? StringsModel.getValue(StringsModel.classification) : UservaluesModel.getAppSettings().getCompanyClassifTitle();
            } else {
                orgClassifTitle = StringsModel.getValue(StringsModel.adv_classification);
            }
            personNameEdit = (EditText) findViewById(R.id.personNameEdit);
            personNameEdit.setHint(StringsModel.getStrings().optString(StringsModel.name));
            personNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
            // Company and exhibitor searches have no person name field.
            if (comingFrom.contains("company") || comingFrom.contains("exhibitors")) {
                personNameEdit.setVisibility(View.GONE);
            }
            companyNameEdit = (EditText) findViewById(R.id.companyNameEdit);
            adv_searchkey = (EditText) findViewById(R.id.adv_searchkey);
            adv_search_close = (ImageView) findViewById(R.id.adv_search_close);
            advSearchLay = findViewById(R.id.adv_search_lay);
            searchProperties();

            advsearchcloseProperties();
            advValuesListlay = (LinearLayout) findViewById(R.id.advValuesListlay);
            companyNameEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_organization));
            companyNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
            // The organization field is hidden only for this exact mode, compared
            // case-insensitively.
            if (comingFrom.equalsIgnoreCase("people_org_meeting"))
                companyNameEdit.setVisibility(View.GONE);
            keywordEdit = (EditText) findViewById(R.id.keywordEdit);
            // The keyword field is hidden for business-card and group-invite modes, and otherwise
            // when keyword search is off in the conference preferences, unless the mode is a
            // prospects or social-feed search, which keep it.
            if (comingFrom.contains("people_businesscard") || comingFrom.equalsIgnoreCase("people_group_invite") || (!ConfPrefData.hasKeywordSearch(context) && !comingFrom.contains("prospects") && !comingFrom.contains(COMINGFROM_SOCIALFEED))) {
                keywordEdit.setVisibility(View.GONE);
            }
            keywordEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_keyword));
            keywordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
            // Prefills the three basic-search fields from the working selection before the
            // watchers are attached, so this setText does not write back through them.
            if (selValues != null) {
                personNameEdit.setText(selValues.getAdvPersonName());
                companyNameEdit.setText(selValues.getAdvCompanyName());
                keywordEdit.setText(selValues.getAdvKeyword());
            }
            // Each watcher copies the text into selValues and redraws the category list so the
            // tick on the basic-search row appears or disappears as the field fills or empties.
            personNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.setAdvPersonName(s.toString());
                    typesAdapter.notifyDataSetChanged();
                }
            });
            companyNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.setAdvCompanyName(s.toString());
                    typesAdapter.notifyDataSetChanged();
                }
            });
            keywordEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.setAdvKeyword(s.toString());
                    typesAdapter.notifyDataSetChanged();
                }
            });
            basicSrchLayout = findViewById(R.id.basicLayout);
            // Prospect searches offer only the keyword field in the basic pane, and the tag
            // category in loadTypes.
            if (comingFrom.contains("prospects")) {
                personNameEdit.setVisibility(View.GONE);
                companyNameEdit.setVisibility(View.GONE);
            }
            typeList = (ListView) findViewById(R.id.advTypeList);
            valuesList = (ListView) findViewById(R.id.advValuesList);
            // loadTypes runs before typesAdapter is created because getCount reads mTypes, and it
            // may already switch to the interests pane in the WSGR build.
            loadTypes();
            typesAdapter = new TypesAdapter();
            typeList.setAdapter(typesAdapter);
            // Created here but not attached; valuesList only receives this adapter when a category
            // that uses it is clicked.
            valuesAdapter = new TypesValuesAdapter();
            // Closing hides the keyboard first, because its window token is needed before
            // dismissal, and then dismisses without notifying the listener, so the caller keeps
            // its previous selection.
            findViewById(R.id.closeView).setOnClickListener(v -> {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getWindow().getCurrentFocus() != null)
                    inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                dismiss();
            });
            Button search = (Button) findViewById(R.id.search);
            search.setText(StringsModel.getValue(StringsModel.search_btn));
            search.setTypeface(StaticData.typeface_bold);
            // Nothing happens when no listener was given. Otherwise the working selection is
            // reported and the dialog closes.
            search.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (getWindow().getCurrentFocus() != null)
                            inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                        listener.onComplete(selValues);
                        dismiss();
                    }
                }
            });
            // This is the "Clear All" button. It reports null, so the caller resets its search,
            // and then closes.
            Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setText(StringsModel.getValue(StringsModel.clear_all_btn));
            cancel.setOnClickListener(v -> {
                if (listener != null) {
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getWindow().getCurrentFocus() != null)
                        inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    listener.onComplete(null);
                    dismiss();
                }
            });
            // Prefetches only what the shown categories need. Each list is fetched when it is
            // missing and its label is in mTypes. Without a network only an alert appears, and
            // lists are fetched later on category click.
            if (NetworkCheck.CheckNetwork(context)) {
                if (comingFrom.equals(COMINGFROM_LTW)) {
                    // LTW categories come from callLTWFilters, which also appends them to mTypes
                    // as they arrive.
                    if (mLtwFiltersBos == null || mLtwFiltersBos.size() == 0) {
                        callLTWFilters();
                    }
                } else {
                    if (mPName == null && mTypes.contains(StringsModel.getValue(StringsModel.adv_participation_type))) {
                        callGetParticipationTypes();
                    }
                    if (mCountry_names == null && mTypes.contains(StringsModel.getValue(StringsModel.adv_country))) {
                        callGetAllCountries();
                    }
                    if (comingFrom.contains("company") || comingFrom.contains("exhibitors")) {
                        // With separate dropdowns the group lists are fetched whenever empty,
                        // regardless of isclassificationsEnabled. In single mode the fetch also
                        // needs loadTypes to have enabled classifications.
                        if (UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()) {
                            if (mSubClassifications == null || mSubClassifications.size() == 0) {
                                callClassifications();
                            }
                        } else {
                            if ((mClassifications == null || mClassifications.size() == 0) && isclassificationsEnabled) {
                                callClassifications();
                            }
                        }
                        if (mFilterAttendeeId == null && mTypes.contains(StringsModel.getValue(StringsModel.adv_filter_organizations))) {
                            callGetFilterByOptionsOrgs();
                        }
                    } else {
                        if (mFilterAttendeeId == null && mTypes.contains(StringsModel.getValue(StringsModel.adv_fltr_attendees))) {
                            callGetFilterByOptions();
                        }
                        // Interests are fetched when enabled and never loaded. If they were loaded
                        // earlier and came back empty, the interests category is dropped from this
                        // dialog's list instead.
                        if (mProfileInterests_BOs == null && isInterestsEnabled) {
                            callProfileIntrests();
                        } else {
                            if (mProfileInterests_BOs != null && mProfileInterests_BOs.size() == 0 && mTypes.contains(StringsModel.getValue(StringsModel.adv_interests))) {
                                mTypes.remove(StringsModel.getValue(StringsModel.adv_interests));
                                typesAdapter.notifyDataSetChanged();
                            }
                        }
                        // For the conference whose id equals "3014", the FTI lists are fetched
                        // when any of them is empty. The empty type argument makes the callback
                        // load no list into the right pane.
                        if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
                            if (mIndustryNames.size() == 0 || mSegmentNames.size() == 0 || mRegionNames.size() == 0 || mPracticeNames.size() == 0)
                                callPersonFilter_FTI("");
                        }
                    }
                    if (mTagsList == null && mTypes.contains(StringsModel.getValue(StringsModel.adv_filter_by_tag))) {
                        callGetTags();
                    }
                }
            } else {
                Utils.showNetworkOfFAlert(context);
            }
            // Applies the app's custom fonts to every view under the content root, after all views
            // exist.
            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clear button empties the search box, and that setText already fires the watcher's empty
     * branch. The explicit filter("") then republishes the full source list through the adapter
     * that matches SEARCHTYPE, which restores the rows a previous query had narrowed.
     */
    private void advsearchcloseProperties() {
        adv_search_close.setOnClickListener(view -> {
            closeKeypad();
            adv_searchkey.setText("");
            enableArrow();
            switch (SEARCHTYPE) {
                case COUNTRY:
                    valuesAdapter.getFilter().filter("");
                    break;
                case ADVPARTICIPATION:
                    valuesAdapter.getFilter().filter("");
                    break;
                case FILTERADDRESS:
                    valuesAdapter.getFilter().filter("");
                    break;
                case ORGCLASSIFICNS:
                    classificationAdapter.getFilter().filter("");
                    break;
                case ADVINTERSTS:
                    profielInterestAdapter.getFilter().filter("");
                    break;
                case JAMS_ADV:
                    valuesAdapter.getFilter().filter("");
                    break;
                case SEARCHTYPE_FTI_INDUSTRY:
                    valuesAdapter.getFilter().filter("");
                    break;
                case SEARCHTYPE_FTI_SEGMENT:
                    valuesAdapter.getFilter().filter("");
                    break;
                case SEARCHTYPE_FTI_REGION:
                    valuesAdapter.getFilter().filter("");
                    break;
                case SEARCHTYPE_FTI_PRACTICES:
                    practicesAdapter.getFilter().filter("");
                    break;
            }
        });
    }

    /**
     * The search key on the keyboard only hides the keyboard; returning false lets default
     * handling continue. Filtering is driven by the text watcher, so results update on every
     * keystroke.
     */
    private void searchProperties() {
        adv_searchkey.setTypeface(StaticData.typeface_italic);
        adv_searchkey.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv_searchkey.setSingleLine(true);
        adv_searchkey.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {

                closeKeypad();

                return false;
            }
        });
        adv_searchkey.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is blank after trimming, such as "  ", counts as empty and restores
                // the full list; otherwise the arrow icon gives way to the clear button and the
                // query is filtered.
                if (editable.toString().trim().length() > 0) {

                    disableArrow();
                    advanceSearchFn(editable.toString());

                } else {
                    emptyStringSearch();
                }
            }
        });
    }

    /**
     * Restores the full source list of the active category directly, without going through a
     * Filter, and redraws. Interests and classifications recreate their adapters so the group
     * headers are recomputed for the full list. With SEARCHTYPE 0 no case matches and only the
     * keyboard and arrow are reset.
     */
    private void emptyStringSearch() {
        switch (SEARCHTYPE) {
            case COUNTRY:
                mValues = mCountry_names;
                valuesAdapter.notifyDataSetChanged();
                break;
            case ADVPARTICIPATION:
                mValues = mPName;
                valuesAdapter.notifyDataSetChanged();
                break;
            case FILTERADDRESS:
                mValues = mFilterAttendeeName;
                valuesAdapter.notifyDataSetChanged();
                break;
            case ORGCLASSIFICNS:
                mclassifications_filter_BOs_ = mClassifications;
                loadClassifications();
                break;
            case ADVINTERSTS:
                mProfileInterests_filter_BOs_ = mProfileInterests_BOs;
                loadInterests();
                break;
            case JAMS_ADV:
                mValues = filter_by_adv_list;
                valuesAdapter.notifyDataSetChanged();
                break;
            case SEARCHTYPE_FTI_INDUSTRY:
                mValues = mIndustryNames;
                valuesAdapter.notifyDataSetChanged();
                break;
            case SEARCHTYPE_FTI_SEGMENT:
                mValues = mSegmentNames;
                valuesAdapter.notifyDataSetChanged();
                break;
            case SEARCHTYPE_FTI_REGION:
                mValues = mRegionNames;
                valuesAdapter.notifyDataSetChanged();
                break;
            // PracticesAdapter rows are keyed by practice id, so the full id list is restored
            // rather than the names.
            case SEARCHTYPE_FTI_PRACTICES:
                mValues = mPracticeIds;
                practicesAdapter.notifyDataSetChanged();
                break;
        }
        closeKeypad();
        enableArrow();
    }

    /**
     * Routes the query to the Filter of the adapter showing the active category. The interest and
     * classification filters lowercase the constraint again themselves, and with SEARCHTYPE 0
     * nothing is filtered.
     */
    private void advanceSearchFn(String editable) {
        switch (SEARCHTYPE) {
            case COUNTRY:
                valuesAdapter.getFilter().filter(editable.toString());
                break;
            case ADVPARTICIPATION:
                valuesAdapter.getFilter().filter(editable.toString());
                break;
            case FILTERADDRESS:
                valuesAdapter.getFilter().filter(editable.toString());
                break;
            case ORGCLASSIFICNS:
                classificationAdapter.getFilter().filter(editable.toString().toLowerCase());
                valuesAdapter.getFilter().filter(editable.toString());
                break;
            case ADVINTERSTS:
                profielInterestAdapter.getFilter().filter(editable.toString().toLowerCase());
                break;
            case JAMS_ADV:
                valuesAdapter.getFilter().filter(editable.toString());
                break;
            case SEARCHTYPE_FTI_INDUSTRY:
                valuesAdapter.getFilter().filter(editable.toString());
                break;
            case SEARCHTYPE_FTI_SEGMENT:
                valuesAdapter.getFilter().filter(editable.toString());
                break;
            case SEARCHTYPE_FTI_REGION:
                valuesAdapter.getFilter().filter(editable.toString());
                break;
            case SEARCHTYPE_FTI_PRACTICES:
                practicesAdapter.getFilter().filter(editable.toString());
                break;
        }
    }

    /**
     * While text is present, the right-hand arrow drawable is removed and the clear button is
     * shown; enableArrow reverses both.
     */
    private void disableArrow() {
        adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        adv_search_close.setVisibility(View.VISIBLE);
    }

    private void enableArrow() {
        adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        adv_search_close.setVisibility(View.GONE);
    }

    /**
     * Guards against a missing context or search view; hideSoftInputFromWindow uses the search
     * box's window token.
     */
    private void closeKeypad() {
        if (context != null && adv_searchkey != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(adv_searchkey.getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds mTypes for the current mode. It also flips the enable flags and may create
     * practicesAdapter, which later code depends on: the FTI practices branch uses
     * practicesAdapter, which exists only when this method added the FTI categories.
     */
    private void loadTypes() {
        mTypes.clear();
        switch (comingFrom) {
            case COMINGFROM_SOCIALFEED:
                mTypes.add(StringsModel.getValue(StringsModel.search));
                mTypes.add(StringsModel.getValue(StringsModel.adv_filter_by));
                String associated_lable = StringsModel.getValue(StringsModel.socialfeed_adv_topics);
                // Falls back to "Topics" when the localized topics label is empty.
                // socialfeedadvTypefns repeats the same rule, and the click handling accepts
                // either label.
                associated_lable = (StringsModel.getValue(StringsModel.socialfeed_adv_topics).length() > 0) ? StringsModel.getValue(StringsModel.socialfeed_adv_topics) : "Topics";
                mTypes.add(associated_lable);
                personNameEdit.setVisibility(View.GONE);
                companyNameEdit.setVisibility(View.GONE);
                break;
            case COMINGFROM_LTW:
                mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
                // One category per distinct filterType, in order of first appearance. On a first
                // open the cache is empty, so only basic search is listed until callLTWFilters
                // adds the rest.
                if (mLtwFiltersBos != null && mLtwFiltersBos.size() > 0) {
                    for (LTWFilters_BO filter : mLtwFiltersBos) {
                        if (!mTypes.contains(filter.filterType)) {
                            mTypes.add(filter.filterType);
                        }
                    }
                }
                personNameEdit.setVisibility(View.GONE);
                companyNameEdit.setVisibility(View.GONE);
                break;
            default:
                mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
                if (comingFrom.contains("prospects")) {
                    mTypes.add(StringsModel.getValue(StringsModel.adv_filter_by_tag));
                } else {
                    // Participation types appear only when the app settings enable them.
                    if (UservaluesModel.getAppSettings().isDisplayParticipationTypes())
                        mTypes.add(StringsModel.getValue(StringsModel.adv_participation_type));
                    // The filter-by category is left out for conference id "3014" and for the SUSA
                    // build. Its label is the attendee wording when comingFrom contains "people",
                    // otherwise the organization wording.
                    if (!UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014") && BuildConfig.BUILDTYPE != BuildType.SUSA)
                        mTypes.add(StringsModel.getValue(comingFrom.contains("people") ? StringsModel.adv_fltr_attendees : StringsModel.adv_filter_organizations));
                    // With separate classification dropdowns there is one category per cached
                    // group, named by the group's first item; on a first open the cache is empty
                    // and callClassifications adds them later. Otherwise a single category titled
                    // orgClassifTitle is added.
                    if ((comingFrom.contains("company") || comingFrom.contains("exhibitors")) && UservaluesModel.getAppSettings().isHasClassificationCount()) {
                        isclassificationsEnabled = true;
                        if (UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()) {
                            if (mSubClassifications != null) {
                                for (int i = 0; i < mSubClassifications.size(); i++) {
                                    if (!mTypes.contains(mSubClassifications.get(i).get(0).getGrpName())) {
                                        mTypes.add(mSubClassifications.get(i).get(0).getGrpName());
                                    }
                                }
                            }
                        } else {
                            mTypes.add(orgClassifTitle);
                        }
                    }
                    // Country is offered except in the SUSA build and in business-card and
                    // group-invite modes.
                    if (BuildConfig.BUILDTYPE != BuildType.SUSA && !comingFrom.contains("people_businesscard") && !comingFrom.equalsIgnoreCase("people_group_invite"))
                        mTypes.add(StringsModel.getValue(StringsModel.adv_country));

                    // Attendee type is offered only for hybrid events, when the hosting context's
                    // toString contains "com.alrira.People" and comingFrom is exactly "people"
                    // (ignoring case).
                    if (UservaluesModel.getLoginUserValues().isHybridEvent && context.toString().contains("com.alrira.People") && comingFrom.equalsIgnoreCase("people")) {
                        mTypes.add(ATTENDEE_TYPE);
                    }
                    // Interests follow the same split as classifications. With separate dropdowns,
                    // one category per cached group name is added; otherwise a single interests
                    // category is added.
                    if (comingFrom.contains("people") && UservaluesModel.getAppSettings().isHasIntrestCount() && !comingFrom.contains("people_businesscard") && !comingFrom.equalsIgnoreCase("people_group_invite")) {
                        isInterestsEnabled = true;
                        if (UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()) {
                            if (mSubProfileInterests_BOs != null) {
                                for (int i = 0; i < mSubProfileInterests_BOs.size(); i++) {
                                    if (!mTypes.contains(mSubProfileInterests_BOs.get(i).get(0).getName())) {
                                        mTypes.add(mSubProfileInterests_BOs.get(i).get(0).getName());
                                    }
                                }
                            }
                        } else {
                            String strIntersts = StringsModel.getValue(StringsModel.adv_interests);
                            // In the WSGR build the interests category is placed first and opened
                            // at once: it becomes selType, the basic pane is hidden, and the
                            // values pane shows interests or starts their fetch.
                            if (BuildConfig.BUILDTYPE == BuildType.WSGR) {
                                mTypes.add(0, strIntersts);
                                selType = strIntersts;
                                basicSrchLayout.setVisibility(View.GONE);
                                advValuesListlay.setVisibility(View.VISIBLE);
                                onInterestsTypeSelected();
                            } else
                                mTypes.add(strIntersts);
                        }


                    }

                    // The sub-conference category needs a Room query returning at least one
                    // "PROFILE" sub conference. The query runs synchronously here on the calling
                    // thread.
                    if (BuildConfig.BUILDTYPE != BuildType.LTW && comingFrom.contains("people") && !comingFrom.contains("people_businesscard") && UservaluesModel.getAppSettings().isSubConfEnabled() && JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("PROFILE"))).size() > 0) {
                        mTypes.add(StringsModel.getValue(StringsModel.adv_filter_conference));
                    }

                    // For conference id "3014" on people searches, the four FTI categories are
                    // added, and the practices adapter is created here because loadPractices and
                    // the search box need it.
                    if (comingFrom.contains("people") && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {

                        mTypes.add(FTI_SEGMENTS);
                        mTypes.add(FTI_INDUSTRY);
                        mTypes.add(FTI_REGIONS);
                        mTypes.add(FTI_PRACTICES);
                        practicesAdapter = new PracticesAdapter();
                    }

                }
                break;
        }
    }

    /**
     * Opens the interests list: the cached list is shown when non-empty, otherwise it is fetched
     * when online, and callProfileIntrests then loads it if SEARCHTYPE is still ADVINTERSTS.
     */
    void onInterestsTypeSelected() {
        SEARCHTYPE = ADVINTERSTS;
        mProfileInterests_filter_BOs_ = mProfileInterests_BOs;
        adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_interests));
        if (mProfileInterests_BOs != null && mProfileInterests_BOs.size() > 0)
            loadInterests();
        else if (NetworkCheck.CheckNetwork(context))
            callProfileIntrests();
        else
            Utils.showNetworkOfFAlert(context);
    }

    /**
     * Handles a category click in social-feed mode. The values adapter is attached and the search
     * box hidden, then one of three panes is shown by comparing the label at position i with the
     * localized labels.
     */
    private void socialfeedadvTypefns(final int i) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getWindow().getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(this.getWindow()
                    .getCurrentFocus().getWindowToken(), 0);
        valuesList.setAdapter(valuesAdapter);
        adv_searchkey.setVisibility(View.GONE);
        if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) || mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.search))) {
            basicSrchLayout.setVisibility(View.VISIBLE);
            personNameEdit.setVisibility(View.GONE);
            companyNameEdit.setVisibility(View.GONE);
            advValuesListlay.setVisibility(View.GONE);
        } else if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by))) {
            basicSrchLayout.setVisibility(View.GONE);
            advValuesListlay.setVisibility(View.VISIBLE);
            // Built once per dialog. "All", "most recent" and "shares" are always listed, and
            // document, video and photo entries follow the upload permissions in the app settings.
            if (filter_by_adv_list_tags.size() == 0) {
                filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.all));
                filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_most_recent));
                filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_shares));
                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadDocument())
                    filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_documents));
                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadVideo())
                    filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_video));
                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadPictures())
                    filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_photos));
            }

            mValues = filter_by_adv_list_tags;
            // getPositionByname returns 0 for an unknown or missing value. For example, a null
            // filter type becomes "" and selects index 0, the "All" row.
            selValue = mValues.get(getPositionByname(selValues.getFiltertyppe() != null ? selValues.getFiltertyppe() : "", filter_by_adv_list_tags));
            typesAdapter.notifyDataSetChanged();
            valuesAdapter.notifyDataSetChanged();
        } else if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.socialfeed_adv_topics)) || mTypes.get(i).equalsIgnoreCase("Topics")) {
            // Only topics get the search box, with the same "Topics" fallback as its category
            // label.
            adv_searchkey.setVisibility(View.VISIBLE);
            String associated_lable = StringsModel.getValue(StringsModel.socialfeed_adv_topics);
            associated_lable = (StringsModel.getValue(StringsModel.socialfeed_adv_topics).length() > 0) ? StringsModel.getValue(StringsModel.socialfeed_adv_topics) : "Topics";
            adv_searchkey.setHint(associated_lable);
            // Hashtags are fetched only while the list is empty. The callback fills it, copies it
            // to filter_by_adv_list_main and marks the stored hashtag as chosen.
            if (filter_by_adv_list.size() == 0) {
                String url = "Jams/GetAllSocialFeedHashTags" + "?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&"
                        + "personId=" + UservaluesModel.getLoginUserValues().getUserId();

                RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String result, JSONObject resultJson) {

                        // Reads ResultData.Data.Table step by step with null checks, so a missing
                        // level leaves hashTags_array null and nothing is added.
                        JSONObject resultData = resultJson != null ? resultJson.optJSONObject("ResultData") : null;
                        JSONObject dataObj = resultData != null ? resultData.optJSONObject("Data") : null;
                        JSONArray hashTags_array = dataObj != null ? dataObj.optJSONArray("Table") : null;
                        // "All" is inserted only when at least one tag arrives, followed by each
                        // row's "HashTags" text in server order.
                        if (hashTags_array != null && hashTags_array.length() > 0) {
                            filter_by_adv_list.add(StringsModel.getValue(StringsModel.all));
                            for (int i = 0; i < hashTags_array.length(); i++) {
                                JSONObject hashTags_object = hashTags_array.optJSONObject(i);
                                filter_by_adv_list.add(hashTags_object.optString("HashTags"));
                            }
                        }
                        filter_by_adv_list_main.clear();
                        filter_by_adv_list_main.addAll(filter_by_adv_list);
                        mValues = filter_by_adv_list;
                        // With tags present, the stored hashtag is looked up exactly, falling back
                        // to index 0 ("All"). With none, both lists are still redrawn so the pane
                        // shows empty.
                        if (mValues != null && mValues.size() > 0) {
                            selValue = filter_by_adv_list.get(getPositionByname(selValues.getHashtagnema() != null ? selValues.getHashtagnema() : "", filter_by_adv_list));
                            typesAdapter.notifyDataSetChanged();
                            valuesAdapter.notifyDataSetChanged();
                        } else {
                            typesAdapter.notifyDataSetChanged();
                            valuesAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                mValues = filter_by_adv_list;
                selValue = mValues.get(getPositionByname(selValues.getHashtagnema() != null ? selValues.getHashtagnema() : "", filter_by_adv_list));
                typesAdapter.notifyDataSetChanged();
                valuesAdapter.notifyDataSetChanged();
            }
            basicSrchLayout.setVisibility(View.GONE);
            advValuesListlay.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Left-hand list of categories. Each row shows a label, a highlight when it equals selType,
     * and a tick when that category holds a non-default selection; its click decides which list
     * the right pane shows and how the search box filters it.
     */
    private class TypesAdapter extends BaseAdapter {
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder;

        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.rb.setBackgroundResource(R.drawable.srch_sel);
                holder.name.setTypeface(StaticData.typeface_bold);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                if (mTypes.get(i).equals(StringsModel.getValue(StringsModel.adv_interests)) && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getAttendeeInterestsTitle() != null && UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().length() > 0
                        && !UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().equalsIgnoreCase("NA")) {
                    holder.name.setText(UservaluesModel.getAppSettings().getAttendeeInterestsTitle().equalsIgnoreCase("What I am looking for") ? StringsModel.getValue(StringsModel.what_i_am_looking_for) : UservaluesModel.getAppSettings().getAttendeeInterestsTitle());
                } else {
                    holder.name.setText(mTypes.get(i));
                }
                // Rows are recycled, so both branches set a background to clear a highlight left
                // from a previous position.
                if (selType.equalsIgnoreCase(mTypes.get(i)))
                    convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.type_selected));
                else
                    convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.app_back_color));

                // Social-feed ticks: "filter by" is ticked when a non-"all" type is stored,
                // "search" when a keyword is present, and topics when a non-"all" hashtag is
                // stored.
                if (comingFrom.equals(COMINGFROM_SOCIALFEED)) {
                    if ((mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by)) && selValues.getFiltertyppe() != null && selValues.getFiltertyppe().length() > 0 && !selValues.getFiltertyppe().equalsIgnoreCase("all"))
                            || (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.search)) && selValues.getAdvKeyword().length() > 0)
                            || ((mTypes.get(i).equalsIgnoreCase("Topics") || mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.socialfeed_adv_topics))) && selValues.getHashtagnema() != null && selValues.getHashtagnema().length() > 0 && !selValues.getHashtagnema().equalsIgnoreCase("all"))) {
                        holder.rb.setVisibility(View.VISIBLE);
                    } else {
                        holder.rb.setVisibility(View.INVISIBLE);
                    }
                } else if (comingFrom.equals(COMINGFROM_LTW)) {
                    // LTW ticks: basic search is ticked by a keyword, and each filter category by
                    // a non-empty stored value whose tag its name contains.
                    if ((mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) && selValues.getAdvKeyword().length() > 0)
                            || (mTypes.get(i).contains(LTW_STREAM_TAG) && selValues.ltw_stream.length() > 0)
                            || (mTypes.get(i).contains(LTW_DATES_TAG) && selValues.ltw_date.length() > 0)
                            || (mTypes.get(i).contains(LTW_PRICE_TAG) && selValues.ltw_price.length() > 0)
                    ) {
                        holder.rb.setVisibility(View.VISIBLE);

                    } else {
                        holder.rb.setVisibility(View.INVISIBLE);

                    }
                } else {
                    // Other modes tick a category when its stored value differs from the "nothing
                    // chosen" marker for that category: "all" for participation, attendee type and
                    // country, "-1" for tags, "0" for sub conference and filter-by, an empty
                    // string for FTI values, and any stored id for grouped interests or
                    // classifications.
                    if ((mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) && (selValues.getAdvPersonName().length() > 0 || selValues.getAdvCompanyName().length() > 0 || selValues.getAdvKeyword().length() > 0))
                            || (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_participation_type)) && !selValues.getPartiTypeId().equalsIgnoreCase("all") && selValues.getPartiTypeId().length() > 0)
                            || (mTypes.get(i).equalsIgnoreCase(ATTENDEE_TYPE) && !selValues.getAttendeesType().equalsIgnoreCase("all") && selValues.getAttendeesType().length() > 0)
                            || ((selValues.getClassficType() != null && selValues.getClassficType().size() > 0) && (UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns() ? hasClassiSelected(mTypes.get(i)) : mTypes.get(i).equalsIgnoreCase(orgClassifTitle)))
                            || (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by_tag)) && !selValues.getTagId().equalsIgnoreCase("-1") && selValues.getTagId().length() > 0)
                            || (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_country)) && !selValues.getCountry().equalsIgnoreCase("all") && !selValues.getCountry().equalsIgnoreCase(StringsModel.getValue(StringsModel.all)) && selValues.getCountry().length() > 0)
                            || (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference)) && !selValues.getSubConfId().equalsIgnoreCase("0") && selValues.getSubConfId().length() > 0)
                            || ((selValues.getInterestIds() != null && selValues.getInterestIds().size() > 0) && (UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns() ? hasInterestSelected(mTypes.get(i)) : mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_interests))))
                            || (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(comingFrom.contains("people") ? StringsModel.adv_fltr_attendees : StringsModel.adv_filter_organizations)) && !selValues.getFilterOptId().equalsIgnoreCase("0") && selValues.getFilterOptId().length() > 0)
                            || (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014") &&
                            (mTypes.get(i).equalsIgnoreCase(FTI_INDUSTRY) && selValues.getIndustry().length() > 0)
                                    || (mTypes.get(i).equalsIgnoreCase(FTI_SEGMENTS) && selValues.getSegment().length() > 0)
                                    || (mTypes.get(i).equalsIgnoreCase(FTI_REGIONS) && selValues.getRegion().length() > 0)
                                    || (mTypes.get(i).equalsIgnoreCase(FTI_PRACTICES) && selValues.getPractice().length() > 0)
                            )
                    ) {
                        holder.rb.setVisibility(View.VISIBLE);
                    } else {
                        holder.rb.setVisibility(View.INVISIBLE);
                    }
                }

                // A category click resets SEARCHTYPE to 0 before anything else. Clearing the
                // search box then fires the watcher's empty branch with no matching case, which
                // only hides the keyboard and restores the arrow, and the chosen branch below sets
                // the new SEARCHTYPE.
                convertView.setOnClickListener(v -> {
                    SEARCHTYPE = 0;
                    selType = mTypes.get(i);
                    typesAdapter.notifyDataSetChanged();
                    adv_searchkey.setText("");
                    if (COMINGFROM_SOCIALFEED.equals(comingFrom)) {

                        SEARCHTYPE = JAMS_ADV;
                        socialfeedadvTypefns(i);

                    } else if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) || mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.search))) {
                        basicSrchLayout.setVisibility(View.VISIBLE);
                        advValuesListlay.setVisibility(View.GONE);
                    } else {
                        basicSrchLayout.setVisibility(View.GONE);
                        advValuesListlay.setVisibility(View.VISIBLE);
                        advSearchLay.setVisibility(View.VISIBLE);
                        InputMethodManager inputManager = (InputMethodManager)
                                context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (getWindow().getCurrentFocus() != null)
                            inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                        valuesList.setAdapter(valuesAdapter);
                        // LTW: the option labels for the chosen filterType are rebuilt in server
                        // order, with an "All" row first for Stream. selValue is rebuilt from
                        // selValues: a Stream value by exact match, and Dates or Price values by
                        // membership in their comma lists, each matching label appended with a
                        // trailing comma.
                        if (comingFrom.equals(COMINGFROM_LTW)) {

                            mValues.clear();
                            selValue = "";
                            if (selType.contains(LTW_STREAM_TAG)) {
                                mValues.add(StringsModel.getValue(StringsModel.all));
                            }
                            for (LTWFilters_BO filterBo : mLtwFiltersBos) {
                                if (filterBo.filterType.equals(selType))
                                    mValues.add(filterBo.displayName);

                                if (selType.contains(LTW_STREAM_TAG) && selValues.ltw_stream.equals(filterBo.value)) {
                                    selValue = filterBo.displayName;
                                } else if (selType.contains(LTW_DATES_TAG) && Arrays.asList(selValues.ltw_date.split("\\s*,\\s*")).contains(filterBo.value)) {
                                    selValue += filterBo.displayName + ",";
                                } else if (selType.contains(LTW_PRICE_TAG) && Arrays.asList(selValues.ltw_price.split("\\s*,\\s*")).contains(filterBo.value)) {
                                    selValue += filterBo.displayName + ",";
                                }
                            }
                            if (selValue.endsWith(",")) {
                                selValue.substring(0, selValue.length() - 1);
                            }
                            // LTW lists have no search box; the hint is set but the box is hidden.
                            adv_searchkey.setHint(selType);
                            adv_searchkey.setVisibility(View.GONE);
                            valuesAdapter.notifyDataSetChanged();
                        } else if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_participation_type))) {
                            SEARCHTYPE = ADVPARTICIPATION;
                            adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_participation_type));
                            // A cached list is shown at once; otherwise it is fetched, and the
                            // fetch callback loads it if this category is still active.
                            if (mPName != null && mPName.size() > 0) {
                                loadPartiData();
                            } else if (NetworkCheck.CheckNetwork(context)) {
                                callGetParticipationTypes();
                            } else
                                Utils.showNetworkOfFAlert(context);
                        } else if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_country))) {
                            SEARCHTYPE = COUNTRY;
                            adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_country));
                            // Countries are stored by name, so the stored country string itself is
                            // the chosen label.
                            if (mCountry_names != null && mCountry_names.size() > 0) {
                                mValues = mCountry_names;
                                selValue = selValues.getCountry();
                                valuesAdapter.notifyDataSetChanged();
                            } else if (NetworkCheck.CheckNetwork(context))
                                callGetAllCountries();
                            else
                                Utils.showNetworkOfFAlert(context);
                        } else if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_fltr_attendees)) || mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_organizations))) {
                            SEARCHTYPE = FILTERADDRESS;
                            if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_fltr_attendees)))
                                adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_fltr_attendees));
                            if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_organizations)))
                                adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_filter_organizations));
                            if (mFilterAttendeeName != null && mFilterAttendeeName.size() > 0) {
                                loadfiltrOptData();
                            } else if (NetworkCheck.CheckNetwork(context)) {
                                if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_organizations)))
                                    callGetFilterByOptionsOrgs();
                                else
                                    callGetFilterByOptions();
                            } else
                                Utils.showNetworkOfFAlert(context);

                        } else if (mTypes.get(i).equalsIgnoreCase(orgClassifTitle)) {
                            SEARCHTYPE = ORGCLASSIFICNS;
                            adv_searchkey.setHint(orgClassifTitle);
                            mclassifications_filter_BOs_ = mClassifications;
                            if (mClassifications != null && mClassifications.size() > 0) {
                                loadClassifications();
                            } else if (NetworkCheck.CheckNetwork(context))
                                callClassifications();
                            else
                                Utils.showNetworkOfFAlert(context);
                        } else if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by_tag))) {
                            adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_filter_by_tag));
                            if (mTagsList != null && mTagsList.size() > 0) {
                                loadTags();
                            } else if (NetworkCheck.CheckNetwork(context))
                                callGetTags();
                            else
                                Utils.showNetworkOfFAlert(context);
                        } else if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_interests))) {
                            onInterestsTypeSelected();
                        } else if (mTypes.get(i).equalsIgnoreCase(ATTENDEE_TYPE)) {
                            advSearchLay.setVisibility(View.GONE);
                            loadAttendeeTypes();
                        } else if (mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference))) {
                            adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_filter_conference));
                            // Built once from Room. When more than one sub conference exists,
                            // "All" with id "0" goes first; for example three rows give four
                            // entries with "All" at index 0. A null result gives just "All".
                            if (mSubConfList == null || mSubConfList.size() <= 0) {
                                List<SubConfBoRT> subConfList = JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("PROFILE")));
                                if (subConfList != null) {
                                    for (SubConfBoRT sub_bo : subConfList) {
                                        mSubConfList.add(sub_bo.getName());
                                        mSubConfIds.add(sub_bo.getSubConfId());
                                    }
                                    if (subConfList.size() > 1) {
                                        mSubConfList.add(0, StringsModel.getValue(StringsModel.all));
                                        mSubConfIds.add(0, "0");
                                    }
                                } else {
                                    mSubConfList.add(StringsModel.getValue(StringsModel.all));
                                    mSubConfIds.add("0");
                                }
                            }
                            mValues = mSubConfList;
                            // getPositionById falls back to index 0 when the stored id is not
                            // found, so a cleared id selects the first row.
                            selValue = mSubConfList.get(getPositionById(selValues.getSubConfId(), mSubConfIds));
                            valuesAdapter.notifyDataSetChanged();
                        } else if ((comingFrom.contains("company") || comingFrom.contains("exhibitors"))) {
                            if (UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()) {
                                if (mSubClassifications != null && mSubClassifications.size() > 0) {
                                    mClassifications = mSubClassifications.get(getClassiPosByName(mTypes.get(i)));
                                    SEARCHTYPE = ORGCLASSIFICNS;
                                    adv_searchkey.setHint(mTypes.get(i));
                                    mclassifications_filter_BOs_ = mClassifications;
                                    loadClassifications();
                                }
                            }
                        } else if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
                            if (mTypes.get(i).equalsIgnoreCase(FTI_INDUSTRY)) {
                                SEARCHTYPE = SEARCHTYPE_FTI_INDUSTRY;
                                adv_searchkey.setHint(FTI_INDUSTRY);
                                if (mIndustryNames.size() > 0) {
                                    loadIndustries();
                                } else if (NetworkCheck.CheckNetwork(context)) {
                                    callPersonFilter_FTI(mTypes.get(i));
                                } else
                                    Utils.showNetworkOfFAlert(context);
                            } else if (mTypes.get(i).equalsIgnoreCase(FTI_SEGMENTS)) {
                                SEARCHTYPE = SEARCHTYPE_FTI_SEGMENT;
                                adv_searchkey.setHint(FTI_SEGMENTS);
                                if (mSegmentNames.size() > 0) {
                                    loadSegments();
                                } else if (NetworkCheck.CheckNetwork(context)) {
                                    callPersonFilter_FTI(mTypes.get(i));
                                } else
                                    Utils.showNetworkOfFAlert(context);

                            } else if (mTypes.get(i).equalsIgnoreCase(FTI_REGIONS)) {
                                SEARCHTYPE = SEARCHTYPE_FTI_REGION;
                                adv_searchkey.setHint(FTI_REGIONS);
                                if (mRegionNames.size() > 0) {
                                    loadRegions();
                                } else if (NetworkCheck.CheckNetwork(context)) {
                                    callPersonFilter_FTI(mTypes.get(i));
                                } else
                                    Utils.showNetworkOfFAlert(context);

                            } else if (mTypes.get(i).equalsIgnoreCase(FTI_PRACTICES)) {
                                SEARCHTYPE = SEARCHTYPE_FTI_PRACTICES;
                                adv_searchkey.setHint(FTI_PRACTICES);
                                // Practices test mPracticeTypes rather than the names list, since
                                // all three practice lists are filled together.
                                if (mPracticeTypes.size() > 0) {
                                    loadPractices();
                                } else if (NetworkCheck.CheckNetwork(context)) {
                                    callPersonFilter_FTI(mTypes.get(i));
                                } else
                                    Utils.showNetworkOfFAlert(context);

                            }
                        } else if (UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()) {
                            if (mSubProfileInterests_BOs != null && mSubProfileInterests_BOs.size() > 0) {
                                mProfileInterests_BOs = mSubProfileInterests_BOs.get(getInterestPosByName(mTypes.get(i)));
                                SEARCHTYPE = ADVINTERSTS;
                                mProfileInterests_filter_BOs_ = mProfileInterests_BOs;
                                adv_searchkey.setHint(mTypes.get(i));
                                loadInterests();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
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
        public int getCount() {
            // Row count tracks mTypes directly, so categories removed by fetch callbacks disappear
            // on the next notifyDataSetChanged.
            return mTypes.size();
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }
    }

    /**
     * Finds the group named type by its first item, then reports true when any id in that group is
     * among the selected interest ids. The scan stops at the first group with that name, and a
     * name with no group gives false.
     */
    private boolean hasInterestSelected(String type) {
        boolean selected = false;

        for (int i = 0; i < mSubProfileInterests_BOs.size(); i++) {
            if (type.equalsIgnoreCase(mSubProfileInterests_BOs.get(i).get(0).getName())) {
                for (int j = 0; j < mSubProfileInterests_BOs.get(i).size(); j++) {
                    if (selValues.getInterestIds().contains(mSubProfileInterests_BOs.get(i).get(j).getInterestId())) {
                        selected = true;
                        break;
                    }
                }
                break;
            }
        }

        return selected;
    }

    /**
     * Same lookup as hasInterestSelected, for classification groups keyed by getGrpName and ids in
     * getClassficType.
     */
    private boolean hasClassiSelected(String type) {
        boolean selected = false;

        for (int i = 0; i < mSubClassifications.size(); i++) {
            if (type.equalsIgnoreCase(mSubClassifications.get(i).get(0).getGrpName())) {
                for (int j = 0; j < mSubClassifications.get(i).size(); j++) {
                    if (selValues.getClassficType().contains(mSubClassifications.get(i).get(j).getId())) {
                        selected = true;
                        break;
                    }
                }
                break;
            }
        }

        return selected;
    }

    /**
     * Index of the interest group whose first item's name equals name, ignoring case, or -1 when
     * none does.
     */
    private int getInterestPosByName(String name) {
        int pos = -1;
        for (int i = 0; i < mSubProfileInterests_BOs.size(); i++) {
            if (name.equalsIgnoreCase(mSubProfileInterests_BOs.get(i).get(0).getName())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Index of the classification group whose first item's getGrpName equals name, ignoring case,
     * or -1 when none does.
     */
    private int getClassiPosByName(String name) {
        int pos = -1;
        for (int i = 0; i < mSubClassifications.size(); i++) {
            if (name.equalsIgnoreCase(mSubClassifications.get(i).get(0).getGrpName())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Translates the stored participation id to its name through the parallel lists. An unknown id
     * gives index 0, the seeded "All".
     */
    private void loadPartiData() {
        mValues = mPName;
        selValue = mValues.get(getPositionById(selValues.getPartiTypeId(), mPId));
        valuesAdapter.notifyDataSetChanged();
    }

    /**
     * Exact, case-sensitive match returning the first index holding id. When id is absent, 0 is
     * returned, which in the lists passed here is the "All" entry.
     */
    private int getPositionByname(String id, ArrayList<String> list) {
        for (String s : list) {
            if (s.equals(id)) {
                return list.indexOf(s);
            }
        }
        return 0;
    }

    /**
     * The size check avoids reading index 0 of an empty list; the organization endpoint seeds no
     * "All" row.
     */
    private void loadfiltrOptData() {
        mValues = mFilterAttendeeName;
        if (mValues.size() > 0)
            selValue = mValues.get(getPositionById(selValues.getFilterOptId(), mFilterAttendeeId));
        valuesAdapter.notifyDataSetChanged();
    }

    /**
     * An unknown stored tag id falls back to index 0, the "All"/"-1" seed.
     */
    private void loadTags() {
        mValues = mTagsList;
        selValue = mValues.get(getPositionById(selValues.getTagId(), mTagsIds));
        valuesAdapter.notifyDataSetChanged();
    }


    /**
     * FTI values are stored by value, not name. An empty stored value matches the "" seeded at
     * index 0, so "All" is chosen.
     */
    private void loadIndustries() {
        mValues = mIndustryNames;
        selValue = mValues.get(getPositionById(selValues.getIndustry(), mIndustryValues));
        valuesAdapter.notifyDataSetChanged();
    }

    private void loadSegments() {
        mValues = mSegmentNames;
        selValue = mValues.get(getPositionById(selValues.getSegment(), mSegmentValues));
        valuesAdapter.notifyDataSetChanged();
    }

    private void loadRegions() {
        mValues = mRegionNames;
        selValue = mValues.get(getPositionById(selValues.getRegion(), mRegionValues));
        valuesAdapter.notifyDataSetChanged();
    }

    /**
     * Here mValues holds practice ids, and selValue is the stored id rather than a name. The
     * practices adapter replaces the values adapter on valuesList.
     */
    private void loadPractices() {
        mValues = mPracticeIds;
        selValue = mValues.get(getPositionById(selValues.getPracticeId(), mPracticeIds));
        practicesAdapter.notifyDataSetChanged();
        valuesList.setAdapter(practicesAdapter);
    }

    /**
     * Translates the stored attendee value to its label by position; for example "inperson" is
     * found at index 2 and shows "In Person".
     */
    private void loadAttendeeTypes() {
        mValues = mAttendeeDisplayTypes;
        selValue = mValues.get(getPositionById(selValues.getAttendeesType(), mAttendeeTypes));
        valuesAdapter.notifyDataSetChanged();
    }

    /**
     * Creates empty selection lists when missing so the adapter's contains checks have a list to
     * read. A new adapter is attached so group headers are recomputed for the current filtered
     * list.
     */
    private void loadInterests() {
        if (selValues.getInterestIds() == null) {
            selValues.setInterestIds(new ArrayList<>());
            selValues.setInterestsNames(new ArrayList<>());
        }
        profielInterestAdapter = new ProfileInterestsAdapter();
        valuesList.setAdapter(profielInterestAdapter);
    }

    private void loadClassifications() {
        if (selValues.getClassficType() == null) {
            selValues.setClassficType(new ArrayList<>());
            selValues.setClassficTypeNames(new ArrayList<>());
        }
        classificationAdapter = new ClassificationsAdapter();
        valuesList.setAdapter(classificationAdapter);
    }

    /**
     * Case-insensitive match returning the first index holding id, or 0 when absent; for example
     * "VIRTUAL" in [All, virtual, inperson] gives 1.
     */
    private int getPositionById(String id, ArrayList<String> list) {
        int pos = 0;
        for (int i = 0; i < list.size(); i++) {
            if (id.equalsIgnoreCase(list.get(i))) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Checkbox list of interests. It reads mProfileInterests_filter_BOs_ for rows and mSeparator
     * for where a group header starts, and toggles ids and names in selValues in step.
     */
    class ProfileInterestsAdapter extends BaseAdapter implements Filterable {
        private LayoutInflater mInflater;
        private ProfileInterestsFilter profileInterestsFilter = new ProfileInterestsFilter();
        private ArrayList<Integer> mSeparator;
        private String separatorValue = "";

        private ViewHolder holder;

        public ProfileInterestsAdapter() {
            mInflater = LayoutInflater.from(context);
            mSeparator = new ArrayList<>();
            // Separator flags are computed from the filtered list at construction, one per row, so
            // the adapter must be recreated or the filter republished whenever that list changes.
            setSeperatorProfileIntersts(mSeparator, separatorValue);
        }

        @Override
        public Filter getFilter() {
            return profileInterestsFilter;
        }

        @Override
        public int getCount() {
            return mProfileInterests_filter_BOs_.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.srch_interests_row, null);
                holder = new ViewHolder();
                holder.separator = (TextView) convertView.findViewById(R.id.separator);
                holder.interest = (TextView) convertView.findViewById(R.id.interest);
                holder.interest.setSingleLine(false);
                holder.separator.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                holder.interest.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                holder.separator.setTypeface(StaticData.typeface_bold);
                holder.separator.setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
                holder.interest.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                ProfileInterests_BO pi_bo = mProfileInterests_filter_BOs_.get(i);
                holder.interest.setText(pi_bo.getInterest());
                // Group headers appear only in single-dropdown mode. A flag of 1 marks the first
                // row of a new group, whose name is shown above it.
                if (!UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()) {
                    if (Integer.parseInt(mSeparator.get(i).toString()) == 0) {
                        holder.separator.setVisibility(View.GONE);
                    } else {
                        holder.separator.setText(pi_bo.getName());
                        holder.separator.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.separator.setVisibility(View.GONE);
                }
                if (selValues.getInterestIds().contains(pi_bo.getInterestId())) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                // The checkbox and the whole row share the same toggle. Removing the id and the
                // name at the same index keeps the two selection lists aligned, and the category
                // list is redrawn so its tick follows.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View paramView) {
                        if (selValues.getInterestIds().contains(pi_bo.getInterestId())) {

                            int index = selValues.getInterestIds().indexOf(pi_bo.getInterestId());
                            if (index >= 0) {
                                selValues.getInterestIds().remove(index);
                                selValues.getInterestsNames().remove(index);
                                CheckBox vcheckbox = (CheckBox) paramView.findViewById(R.id.check);
                                vcheckbox.setChecked(false);
                            }
                        } else {
                            selValues.getInterestsNames().add(pi_bo.getInterest());
                            selValues.getInterestIds().add(pi_bo.getInterestId());
                            CheckBox vcheckbox = (CheckBox) paramView.findViewById(R.id.check);
                            vcheckbox.setChecked(true);
                        }
                        typesAdapter.notifyDataSetChanged();
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View paramView) {
                        if (selValues.getInterestIds().contains(pi_bo.getInterestId())) {

                            int index = selValues.getInterestIds().indexOf(pi_bo.getInterestId());
                            if (index >= 0) {
                                selValues.getInterestIds().remove(index);
                                selValues.getInterestsNames().remove(index);
                                CheckBox vcheckbox = (CheckBox) paramView.findViewById(R.id.check);
                                vcheckbox.setChecked(false);
                            }
                        } else {
                            selValues.getInterestsNames().add(pi_bo.getInterest());
                            selValues.getInterestIds().add(pi_bo.getInterestId());
                            CheckBox vcheckbox = (CheckBox) paramView.findViewById(R.id.check);
                            vcheckbox.setChecked(true);
                        }
                        typesAdapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView separator;
            TextView interest;
            CheckBox checkBox;
        }

        /**
         * Matches the lowercased query against both the interest text and its group name,
         * searching the full current interest list (one group when separate dropdowns are on). An
         * empty query returns that full list.
         */
        class ProfileInterestsFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                constraint = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();
                if (constraint.toString().length() > 0) {
                    final List<ProfileInterests_BO> list = mProfileInterests_BOs;

                    int count = list.size();
                    final ArrayList<ProfileInterests_BO> nlist = new ArrayList<ProfileInterests_BO>(count);

                    ProfileInterests_BO filterableString;

                    for (int i = 0; i < count; i++) {
                        filterableString = list.get(i);
                        if (filterableString.getInterest().toLowerCase().contains(constraint) || filterableString.getName().toLowerCase().contains(constraint)) {
                            nlist.add(filterableString);
                        }
                    }

                    result.values = nlist;
                    result.count = nlist.size();

                } else {
                    result.values = mProfileInterests_BOs;
                    result.count = mProfileInterests_BOs.size();
                }
                return result;
            }

            /**
             * Swaps the visible list, then recomputes the separator flags from it with an empty
             * starting name, so the first result row gets a header.
             */
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                mProfileInterests_filter_BOs_ = (ArrayList<ProfileInterests_BO>) results.values;
                mSeparator = new ArrayList<>();
                setSeperatorProfileIntersts(mSeparator, "");
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Checkbox list of classifications working like ProfileInterestsAdapter: rows come from
     * mclassifications_filter_BOs_, headers from group names, and selections go to getClassficType
     * and getClassficTypeNames.
     */
    class ClassificationsAdapter extends BaseAdapter implements Filterable {
        private LayoutInflater mInflater;
        private ClassificationsFilter classificationsFilter = new ClassificationsFilter();
        private ArrayList<Integer> mSeparator;

        private String separatorValue = "";

        private ViewHolder holder;

        public ClassificationsAdapter() {
            mInflater = LayoutInflater.from(context);
            mSeparator = new ArrayList<>();
            setSeparatororgclassifications(mSeparator, separatorValue);
        }

        @Override
        public int getCount() {
            return mclassifications_filter_BOs_.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.srch_interests_row, null);
                holder = new ViewHolder();
                holder.separator = (TextView) convertView.findViewById(R.id.separator);
                holder.interest = (TextView) convertView.findViewById(R.id.interest);
                holder.interest.setSingleLine(false);
                holder.separator.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                holder.interest.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                holder.separator.setTypeface(StaticData.typeface_bold);
                holder.separator.setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
                holder.interest.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                final Classification_BO pi_bo = mclassifications_filter_BOs_.get(i);
                holder.interest.setText(pi_bo.getName());
                // Headers appear only in single-dropdown mode, showing the group name above the
                // first row of each group.
                if (!UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()) {
                    if (Integer.parseInt(mSeparator.get(i).toString()) == 0) {
                        holder.separator.setVisibility(View.GONE);

                    } else {
                        holder.separator.setText(pi_bo.getGrpName());
                        holder.separator.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.separator.setVisibility(View.GONE);
                }
                if (selValues.getClassficType().contains(pi_bo.getId())) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                // Checkbox and row toggle alike. Id and name are removed at the same index so both
                // selection lists stay aligned, and the category list is redrawn for its tick.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View paramView) {
                        if (selValues.getClassficType().contains(pi_bo.getId())) {

                            int index = selValues.getClassficType().indexOf(pi_bo.getId());
                            if (index >= 0) {
                                selValues.getClassficType().remove(index);
                                selValues.getClassficTypeNames().remove(index);
                                CheckBox vcheckbox = (CheckBox) paramView.findViewById(R.id.check);
                                vcheckbox.setChecked(false);
                            }
                        } else {
                            selValues.getClassficType().add(pi_bo.getId());
                            selValues.getClassficTypeNames().add(pi_bo.getName());
                            CheckBox vcheckbox = (CheckBox) paramView.findViewById(R.id.check);
                            vcheckbox.setChecked(true);
                        }
                        typesAdapter.notifyDataSetChanged();
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View paramView) {
                        if (selValues.getClassficType().contains(pi_bo.getId())) {

                            int index = selValues.getClassficType().indexOf(pi_bo.getId());
                            if (index >= 0) {
                                selValues.getClassficType().remove(index);
                                selValues.getClassficTypeNames().remove(index);
                                CheckBox vcheckbox = (CheckBox) paramView.findViewById(R.id.check);
                                vcheckbox.setChecked(false);
                            }
                        } else {
                            selValues.getClassficType().add(pi_bo.getId());
                            selValues.getClassficTypeNames().add(pi_bo.getName());
                            CheckBox vcheckbox = (CheckBox) paramView.findViewById(R.id.check);
                            vcheckbox.setChecked(true);
                        }
                        typesAdapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return classificationsFilter;
        }

        class ViewHolder {
            TextView separator;
            TextView interest;
            CheckBox checkBox;
        }

        /**
         * Matches the lowercased query against the item name or its group name across
         * mClassifications; an empty query returns the full list.
         */
        class ClassificationsFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                constraint = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();
                if (constraint.toString().length() > 0) {
                    final List<Classification_BO> list = mClassifications;

                    int count = list.size();
                    final ArrayList<Classification_BO> nlist = new ArrayList<>(count);

                    Classification_BO filterableString;

                    for (int i = 0; i < count; i++) {
                        filterableString = list.get(i);
                        if (filterableString.getName().toLowerCase().contains(constraint) || filterableString.getGrpName().toLowerCase().contains(constraint)) {
                            nlist.add(filterableString);
                        }
                    }

                    result.values = nlist;
                    result.count = nlist.size();

                } else {
                    result.values = mClassifications;
                    result.count = mClassifications.size();

                }
                return result;
            }

            /**
             * The separators are recomputed from the new rows so group headers match the filtered
             * order.
             */
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                mclassifications_filter_BOs_ = (ArrayList<Classification_BO>) results.values;
                mSeparator = new ArrayList<>();
                setSeparatororgclassifications(mSeparator, "");
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Emits one flag per row: 1 when the group name differs from the previous row's, 0 when it
     * repeats. Groups A, A, B give 1, 0, 1. With separate dropdowns nothing is added, and getView
     * then hides separators without reading the flags.
     */
    private void setSeparatororgclassifications(ArrayList<Integer> separator, String separatorValue) {
        if (!UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()) {
            for (Classification_BO classBo : mclassifications_filter_BOs_) {
                if (separatorValue.equalsIgnoreCase(classBo.getGrpName())) {
                    separatorValue = classBo.getGrpName();
                    separator.add(0);
                } else {
                    separatorValue = classBo.getGrpName();
                    separator.add(1);
                }
            }
        }
    }

    /**
     * Same flag rule as for classifications, comparing interest group names.
     */
    private void setSeperatorProfileIntersts(ArrayList<Integer> separator, String separatorValue) {
        if (!UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()) {
            for (ProfileInterests_BO piBo : mProfileInterests_filter_BOs_) {
                if (separatorValue.equalsIgnoreCase(piBo.getName())) {
                    separatorValue = piBo.getName();
                    separator.add(0);
                } else {
                    separatorValue = piBo.getName();
                    separator.add(1);
                }
            }
        }
    }

    /**
     * Single- or multi-choice list of plain strings from mValues. It draws a radio or checkbox
     * state per row and writes the clicked choice into selValues according to comingFrom and
     * selType.
     */
    private class TypesValuesAdapter extends BaseAdapter implements Filterable {
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder;
        private TypesValuesFilter typesValuesFilter = new TypesValuesFilter();

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.name.setTypeface(StaticData.typeface_regular);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // LTW Dates and Price show checkboxes. A row is checked when its label is among
                // the comma-separated labels in selValue.
                if (isLTWMultiCheck()) {
                    if (Arrays.asList(selValue.split("\\s*,\\s*")).contains(mValues.get(i))) {
                        holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                        holder.rb.setImageResource(R.drawable.checkbox_on_background_focus_yellow);

                    } else {
                        holder.name.setTextColor(context.getResources().getColor(R.color.black));
                        holder.rb.setImageResource(R.drawable.checkbox_off_background_focus_yellow);
                    }
                } else {
                    // A row is marked when it equals selValue ignoring case, or when selValue is
                    // "All" and the row is the localized "All", or in an LTW Stream list with
                    // nothing chosen, where the "All" row is marked.
                    if (selValue.equalsIgnoreCase(mValues.get(i)) ||
                            (selValue.equalsIgnoreCase("All") && mValues.get(i).equals(StringsModel.getValue(StringsModel.all))) ||
                            (comingFrom.equals(COMINGFROM_LTW) && selType.contains(LTW_STREAM_TAG) && selValue.length() == 0 && mValues.get(i).equals(StringsModel.getValue(StringsModel.all)))
                    ) {
                        holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                        holder.rb.setImageResource(R.drawable.radio_on);

                    } else {
                        holder.name.setTextColor(context.getResources().getColor(R.color.black));
                        holder.rb.setImageResource(R.drawable.radio_off);
                    }
                }
                holder.name.setText(mValues.get(i));
                convertView.setOnClickListener(v -> {
                    // The click stores the choice according to mode and category, then redraws
                    // both lists so the tick in the left list follows.
                    switch (comingFrom) {
                        case (COMINGFROM_SOCIALFEED):
                            selValue = mValues.get(i);
                            if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.socialfeed_adv_topics)) || selType.equalsIgnoreCase("Topics")) {
                                selValues.setHashtagnema(selValue);
                            } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by))) {
                                selValues.setFiltertyppe(selValue);
                            }
                            break;
                        case COMINGFROM_LTW:
                            // Row 0 of a Stream list is the added "All", so choosing it clears the
                            // stored stream; other rows go through setLTWSelvalues.
                            if (i == 0 && selType.contains(LTW_STREAM_TAG)) {
                                selValue = "";
                                selValues.ltw_stream = "";
                            } else {
                                setLTWSelvalues(i);
                            }
                            break;
                        default:

                            // Name-to-id lookups use indexOf on the full lists, so they still work
                            // when mValues is a filtered subset. A failed lookup is swallowed and
                            // leaves the stored id unchanged.
                            if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_participation_type))) {
                                selValue = mValues.get(i);
                                try {
                                    int pos = mPName.indexOf(selValue);
                                    selValues.setPartiTypeId(mPId.get(pos));
                                } catch (Exception e) {
                                }
                            } else if (selType.equalsIgnoreCase(ATTENDEE_TYPE)) {
                                selValue = mValues.get(i);
                                try {
                                    int pos = mAttendeeDisplayTypes.indexOf(selValue);
                                    selValues.setAttendeesType(mAttendeeTypes.get(pos));
                                } catch (Exception e) {
                                }
                            } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_country))) {
                                selValue = mValues.get(i);
                                selValues.setCountry(mValues.get(i));
                            } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_fltr_attendees)) || selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_organizations))) {
                                selValue = mValues.get(i);
                                try {
                                    int pos = mFilterAttendeeName.indexOf(selValue);
                                    selValues.setFilterOptId(mFilterAttendeeId.get(pos));
                                } catch (Exception e) {
                                }
                            } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference))) {
                                // Sub conferences and tags read position i directly from their
                                // full lists.
                                selValue = mSubConfList.get(i);
                                selValues.setSubConfId(mSubConfIds.get(i));
                            } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by_tag))) {
                                selValue = mTagsList.get(i);
                                selValues.setTagId(mTagsIds.get(i));
                            } else if (selType.equalsIgnoreCase(FTI_INDUSTRY)) {
                                selValue = mValues.get(i);
                                selValues.setIndustry(mIndustryValues.get(mIndustryNames.indexOf(mValues.get(i))));
                            } else if (selType.equalsIgnoreCase(FTI_SEGMENTS)) {
                                selValue = mValues.get(i);
                                selValues.setSegment(mSegmentValues.get(mSegmentNames.indexOf(mValues.get(i))));
                            } else if (selType.equalsIgnoreCase(FTI_REGIONS)) {
                                selValue = mValues.get(i);
                                selValues.setRegion(mRegionValues.get(mRegionNames.indexOf(mValues.get(i))));
                            }
                            break;
                    }
                    valuesAdapter.notifyDataSetChanged();
                    typesAdapter.notifyDataSetChanged();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return typesValuesFilter;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public int getCount() {
            // Counts mValues, which filtering and category clicks replace, so the row count
            // follows the list currently shown.
            return mValues.size();
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }

        class TypesValuesFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // performFiltering runs off the main thread; publishResults runs on it. Matching
                // reads the full cached source for the active SEARCHTYPE into a local list, and
                // leaves mValues to publishResults. This way each keystroke searches the whole
                // list, not the result of the previous keystroke.
                constraint = constraint.toString().toLowerCase();

                FilterResults result = new FilterResults();
                if (constraint.toString().length() > 0) {

                    // Defaults to the current mValues for any SEARCHTYPE not listed below.
                    List<String> list = mValues;
                    switch (SEARCHTYPE) {
                        case ORGCLASSIFICNS:
                            break;
                        case SEARCHTYPE_FTI_INDUSTRY:
                            list = mIndustryNames;
                            break;
                        case SEARCHTYPE_FTI_SEGMENT:
                            list = mSegmentNames;
                            break;
                        case SEARCHTYPE_FTI_REGION:
                            list = mRegionNames;
                            break;
                        case COUNTRY:
                            list = mCountry_names;
                            break;
                        case ADVPARTICIPATION:
                            list = mPName;
                            break;
                        case FILTERADDRESS:
                            list = mFilterAttendeeName;
                            break;
                        case JAMS_ADV:
                            list = filter_by_adv_list;
                            break;
                    }

                    int count = list.size();
                    final ArrayList<String> nlist = new ArrayList<>(count);

                    String filterableString;

                    for (int i = 0; i < count; i++) {
                        filterableString = list.get(i);
                        if (filterableString.toLowerCase().contains(constraint)) {
                            nlist.add(filterableString);
                        }
                    }

                    result.values = nlist;
                    result.count = nlist.size();

                } else {
                    switch (SEARCHTYPE) {
                        case ORGCLASSIFICNS:
                            break;
                        case SEARCHTYPE_FTI_INDUSTRY:
                            result.values = mIndustryNames;
                            result.count = mIndustryNames.size();
                            break;
                        case SEARCHTYPE_FTI_SEGMENT:
                            result.values = mSegmentNames;
                            result.count = mSegmentNames.size();
                            break;
                        case SEARCHTYPE_FTI_REGION:
                            result.values = mRegionNames;
                            result.count = mRegionNames.size();
                            break;
                        case COUNTRY:
                            result.values = mCountry_names;
                            result.count = mCountry_names.size();
                            break;
                        case ADVPARTICIPATION:
                            result.values = mPName;
                            result.count = mPName.size();
                            break;
                        case FILTERADDRESS:
                            result.values = mFilterAttendeeName;
                            result.count = mFilterAttendeeName.size();
                            break;
                        case JAMS_ADV:
                            result.values = filter_by_adv_list;
                            result.count = filter_by_adv_list.size();
                            break;
                    }

                }
                return result;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                mValues = (ArrayList<String>) results.values;
                notifyDataSetChanged();

            }
        }
    }

    /**
     * The lists are cleared or created, then seeded with "All" / "All" at index 0, so
     * getPositionById on an unknown id falls back to "All". If the request fails, onError empties
     * both lists so the next open of the type fetches again.
     */
    private void callGetParticipationTypes() {
        // Index 0 seeds: localized "All" name with id "All".
        if (mPName != null) {
            mPName.clear();
            mPId.clear();
        } else {
            mPName = new ArrayList<>();
            mPId = new ArrayList<>();
        }
        mPName.add(StringsModel.getStrings().optString(StringsModel.all));
        mPId.add("All");
        PeopleMethods.callGetParticipationTypes(context, new AsyncDoneListListner() {

            @Override
            public void onError(String message) {
                mPName.clear();
                mPId.clear();
                valuesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted(ArrayList<String> result, ArrayList<String> result2) {
                mPId.addAll(result);
                mPName.addAll(result2);
                // More than one id means the server returned at least one type beyond the seeded
                // "All". Otherwise the category is removed; for example an empty result leaves
                // size 1 and drops the participation row.
                if (mPId.size() > 1) {
                    if (SEARCHTYPE == ADVPARTICIPATION)
                        loadPartiData();
                } else {
                    mTypes.remove(StringsModel.getValue(StringsModel.adv_participation_type));
                    typesAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads country names into mCountry_names, replacing the list with the callback's second
     * result. An empty result removes the country category. A failure leaves the list empty, so
     * the next click fetches again.
     */
    private void callGetAllCountries() {
        if (mCountry_names != null) {
            mCountry_names.clear();
        } else {
            mCountry_names = new ArrayList<>();
        }
        SupportMethods.callGetAllCountries(context, true, new AsyncDoneListListner() {

            @Override
            public void onError(String message) {

            }

            @Override
            public void onCompleted(ArrayList<String> result, ArrayList<String> result2) {
                mCountry_names = result2;
                if (mCountry_names.size() > 0) {
                    if (SEARCHTYPE == COUNTRY) {
                        mValues = mCountry_names;
                        selValue = selValues.getCountry();
                        valuesAdapter.notifyDataSetChanged();
                    }
                } else {
                    mTypes.remove(StringsModel.getValue(StringsModel.adv_country));
                    typesAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Fetches the attendee filter-by options into the shared id and name lists, with no "All"
     * seed. An empty result removes the attendee filter category.
     */
    private void callGetFilterByOptions() {
        if (mFilterAttendeeName != null) {
            mFilterAttendeeName.clear();
            mFilterAttendeeId.clear();
        } else {
            mFilterAttendeeName = new ArrayList<>();
            mFilterAttendeeId = new ArrayList<>();
        }
        GroupMethods.callGetFilterByOptions(context, new AsyncDoneListListner() {

            @Override
            public void onError(String message) {

            }

            @Override
            public void onCompleted(ArrayList<String> result, ArrayList<String> result2) {
                mFilterAttendeeId.addAll(result);
                mFilterAttendeeName.addAll(result2);
                if (mFilterAttendeeId != null && mFilterAttendeeId.size() > 0) {
                    if (SEARCHTYPE == FILTERADDRESS)
                        loadfiltrOptData();
                } else {
                    mTypes.remove(StringsModel.getValue(StringsModel.adv_fltr_attendees));
                    typesAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Organization version of the filter-by fetch. It reads ResultData.Data as an array of
     * Name/Value objects, fills the shared lists, and removes the organization label when nothing
     * arrives.
     */
    void callGetFilterByOptionsOrgs() {
        if (mFilterAttendeeName != null) {
            mFilterAttendeeName.clear();
            mFilterAttendeeId.clear();
        } else {
            mFilterAttendeeName = new ArrayList<>();
            mFilterAttendeeId = new ArrayList<>();
        }
        RESTServiceCall.callGETMethod(context, "Company/GetFilterByOptions" + "?" + "conferenceId" + "=" + UservaluesModel.getLoginUserValues().getFkConferenceId(),
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String result, JSONObject jsonObject) {
                        try {
                            if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                                JSONArray eventArray = jsonObject.optJSONObject("ResultData").optJSONArray("Data");
                                if (eventArray != null) {
                                    for (int i = 0; i < eventArray.length(); i++) {
                                        mFilterAttendeeName.add(((JSONObject) eventArray.get(i)).optString("Name"));
                                        mFilterAttendeeId.add(((JSONObject) eventArray.get(i)).optString("Value"));
                                    }
                                }
                            }
                            if (mFilterAttendeeId.size() > 0) {
                                if (SEARCHTYPE == FILTERADDRESS)
                                    loadfiltrOptData();
                            } else {
                                mTypes.remove(StringsModel.getValue(StringsModel.adv_filter_organizations));
                                typesAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches classifications into the list for the current dropdown mode. In separate mode the
     * single title is replaced by one category per group, added when not already present; in
     * single mode the list is shown if its category is active. An empty result removes the title.
     */
    void callClassifications() {
        if (UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()) {
            if (mSubClassifications != null) {
                mSubClassifications.clear();
            } else {
                mSubClassifications = new ArrayList<>();
            }
        } else {
            if (mClassifications != null) {
                mClassifications.clear();
            } else {
                mClassifications = new ArrayList<>();
            }
        }
        CompanyMethods.callGetCompanyClassifications(context, "", new ClassifictionsAsyncDoneListener() {

            @Override
            public void onComplete(ArrayList<Classification_BO> mClassifications_, ArrayList<ArrayList<Classification_BO>> mSubClassifications_) {
                if (UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()) {
                    mSubClassifications.addAll(mSubClassifications_);
                } else {
                    mClassifications.addAll(mClassifications_);
                    mclassifications_filter_BOs_ = mClassifications;
                }

                if (UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns() ? mSubClassifications.size() > 0 : mClassifications.size() > 0) {
                    if (UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()) {
                        mTypes.remove(orgClassifTitle);
                        if (mSubClassifications.size() > 0) {
                            for (int i = 0; i < mSubClassifications.size(); i++) {
                                if (!mTypes.contains(mSubClassifications.get(i).get(0).getGrpName())) {
                                    mTypes.add(mSubClassifications.get(i).get(0).getGrpName());
                                }
                            }
                        }
                        typesAdapter.notifyDataSetChanged();
                    } else if (SEARCHTYPE == ORGCLASSIFICNS)
                        loadClassifications();

                } else {
                    mTypes.remove(orgClassifTitle);
                    typesAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Seeds "All" with id "-1" and appends the person's tags. Loading is keyed on selType, so the
     * list appears when the tag category is still highlighted.
     */
    void callGetTags() {
        if (mTagsList != null) {
            mTagsList.clear();
            mTagsIds.clear();
        } else {
            mTagsList = new ArrayList<>();
            mTagsIds = new ArrayList<>();
        }
        mTagsList.add(StringsModel.getStrings().optString(StringsModel.all));
        mTagsIds.add("-1");
        TagsMethods.callGetAllFavTagsByPersonId(context, new AsyncDoneListListner() {


            @Override
            public void onError(String message) {

            }

            @Override
            public void onCompleted(ArrayList<String> result, ArrayList<String> result2) {
                mTagsIds.addAll(result);
                mTagsList.addAll(result2);
                if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by_tag)))
                    loadTags();

            }
        });
    }

    /**
     * Stores the returned interests as both the full and filtered lists. In separate mode they are
     * grouped and the single interests category is replaced by the group names; otherwise they are
     * shown if ADVINTERSTS is active, or the category is removed when empty.
     */
    void callProfileIntrests() {
        PeopleMethods.GetProfileIntrests_Search(context, new ProfileIntrestsAsyncDoneListener() {

            @Override
            public void onComplete(ArrayList<ProfileInterests_BO> pi_bos) {
                mProfileInterests_BOs = pi_bos;
                mProfileInterests_filter_BOs_ = pi_bos;
                if (UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()) {
                    mSubProfileInterests_BOs = new ArrayList<>();
                    if (mProfileInterests_BOs.size() > 0) {
                        // Group names are collected in first-appearance order, then each group
                        // gathers its members; names A, B, A give groups [A1, A3] and [B2].
                        ArrayList<String> groups = new ArrayList<>();
                        for (int i = 0; i < mProfileInterests_BOs.size(); i++) {
                            if (!groups.contains(mProfileInterests_BOs.get(i).getName())) {
                                groups.add(mProfileInterests_BOs.get(i).getName());
                            }
                        }

                        for (int i = 0; i < groups.size(); i++) {
                            ArrayList<ProfileInterests_BO> group = new ArrayList<>();
                            for (int j = 0; j < pi_bos.size(); j++) {
                                if (pi_bos.get(j).getName().equalsIgnoreCase(groups.get(i))) {
                                    group.add(pi_bos.get(j));
                                }
                            }
                            if (group.size() > 0) {
                                mSubProfileInterests_BOs.add(group);
                            }
                        }

                    }
                    mTypes.remove(StringsModel.getValue(StringsModel.adv_interests));
                    if (mSubProfileInterests_BOs.size() > 0) {
                        for (int i = 0; i < mSubProfileInterests_BOs.size(); i++) {
                            if (!mTypes.contains(mSubProfileInterests_BOs.get(i).get(0).getName())) {
                                mTypes.add(mSubProfileInterests_BOs.get(i).get(0).getName());
                            }
                        }
                    }
                    typesAdapter.notifyDataSetChanged();
                } else {
                    if (mProfileInterests_BOs.size() > 0) {
                        if (SEARCHTYPE == ADVINTERSTS)
                            loadInterests();
                    } else {
                        mTypes.remove(StringsModel.getValue(StringsModel.adv_interests));
                        typesAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Shows a progress bar while all four FTI lists are fetched in one request. The lists are
     * filled only when result is null and ResultData.Data exists, and each empty array removes its
     * category.
     */
    void callPersonFilter_FTI(String type) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context,
                "People/GetPersonFilter_FTI" + "?" + "conferenceId" + "="
                        + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String result, JSONObject jsonObject) {

                        Utils.showProgessBar((Activity) context, false);
                        if (result == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONObject datObject = jsonObject.optJSONObject("ResultData").optJSONObject("Data");
                            JSONArray industryArray = datObject.optJSONArray("Industry");
                            JSONArray segmentArray = datObject.optJSONArray("Segments");
                            JSONArray regionsArray = datObject.optJSONArray("Regions");
                            JSONArray practicesArray = datObject.optJSONArray("Practices");
                            // Clears the lists and seeds each with "All" before appending, so
                            // index 0 is the "All" fallback.
                            initializeFTILists();
                            if (industryArray != null && industryArray.length() > 0) {
                                for (int i = 0; i < industryArray.length(); i++) {
                                    mIndustryNames.add(industryArray.optJSONObject(i).optString("Name"));
                                    mIndustryValues.add(industryArray.optJSONObject(i).optString("Value"));
                                }
                            } else {
                                mTypes.remove(FTI_INDUSTRY);
                            }
                            if (segmentArray != null && segmentArray.length() > 0) {
                                for (int i = 0; i < segmentArray.length(); i++) {
                                    mSegmentNames.add(segmentArray.optJSONObject(i).optString("Name"));
                                    mSegmentValues.add(segmentArray.optJSONObject(i).optString("Value"));
                                }
                            } else {
                                mTypes.remove(FTI_SEGMENTS);
                            }
                            if (regionsArray != null && regionsArray.length() > 0) {
                                for (int i = 0; i < regionsArray.length(); i++) {
                                    mRegionNames.add(regionsArray.optJSONObject(i).optString("Name"));
                                    mRegionValues.add(regionsArray.optJSONObject(i).optString("Value"));
                                }
                            } else {
                                mTypes.remove(FTI_REGIONS);
                            }
                            if (practicesArray != null && practicesArray.length() > 0) {
                                for (int i = 0; i < practicesArray.length(); i++) {
                                    mPracticeNames.add(practicesArray.optJSONObject(i).optString("PracticeName"));
                                    mPracticeIds.add(practicesArray.optJSONObject(i).optString("Id"));
                                    mPracticeTypes.add(practicesArray.optJSONObject(i).optString("PracticeType"));
                                }
                            } else {
                                mTypes.remove(FTI_PRACTICES);
                            }
                            // Only the list named by type is loaded into the right pane; the
                            // prefetch from onCreate passes "" and loads none.
                            if (type.equalsIgnoreCase(FTI_INDUSTRY)) {
                                loadIndustries();
                            } else if (type.equalsIgnoreCase(FTI_SEGMENTS)) {
                                loadSegments();
                            } else if (type.equalsIgnoreCase(FTI_REGIONS)) {
                                loadRegions();
                            } else if (type.equalsIgnoreCase(FTI_PRACTICES)) {
                                loadPractices();
                            }
                            typesAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Practice list keyed by id. Each row looks up its name and type by the id's position in the
     * parallel lists; "main" rows are styled as headers and cannot be chosen, while "sub" rows act
     * as radio choices.
     */
    private class PracticesAdapter extends BaseAdapter implements Filterable {
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder;
        private TypesValuesFilter typesValuesFilter = new TypesValuesFilter();

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.type_row);
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                int padding = context.getResources().getDimensionPixelSize(R.dimen.padding);
                int paddingDouble = context.getResources().getDimensionPixelSize(R.dimen.padding_double);
                holder.name.setText(mPracticeNames.get(mPracticeIds.indexOf(mValues.get(position))));

                // Headers get tighter padding and the unselected theme colour. Recycled rows are
                // restyled in both branches so a reused view does not keep the other style.
                if (mPracticeTypes.get(mPracticeIds.indexOf(mValues.get(position))).equalsIgnoreCase("main")) {
                    holder.rb.setVisibility(View.GONE);
                    holder.name.setTypeface(StaticData.typeface_bold);
                    holder.layout.setPadding(padding, padding, padding, padding);
                    holder.layout.setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
                    holder.name.setTextColor(context.getResources().getColor(R.color.fullwhite));
                } else {
                    holder.layout.setPadding(padding, paddingDouble, padding, paddingDouble);
                    holder.layout.setBackgroundColor(context.getResources().getColor(R.color.fullwhite));
                    holder.rb.setVisibility(View.VISIBLE);
                    holder.name.setTypeface(StaticData.typeface_regular);
                    if (selValue.equalsIgnoreCase(mValues.get(position))) {
                        holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                        holder.rb.setImageResource(R.drawable.radio_on);

                    } else {
                        holder.name.setTextColor(context.getResources().getColor(R.color.black));
                        holder.rb.setImageResource(R.drawable.radio_off);
                    }
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only "sub" rows are selectable. The stored id and name come from the
                        // same index, and selValue holds the id, which is what rows compare
                        // against.
                        if (mPracticeTypes.get(mPracticeIds.indexOf(mValues.get(position))).equalsIgnoreCase("sub")) {
                            selValue = mValues.get(position);
                            selValues.setPracticeId(mPracticeIds.get(mPracticeIds.indexOf(mValues.get(position))));
                            selValues.setPractice(mPracticeNames.get(mPracticeIds.indexOf(mValues.get(position))));
                            practicesAdapter.notifyDataSetChanged();
                            typesAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return typesValuesFilter;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public int getCount() {
            return mValues.size();
        }

        class ViewHolder {
            RelativeLayout layout;
            TextView name;
            ImageView rb;
        }

        /**
         * Matches the query against practice names, keeping only "sub" rows and returning their
         * ids, so headers drop out of search results. An empty query returns every id.
         */
        class TypesValuesFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                constraint = constraint.toString().toLowerCase();

                FilterResults result = new FilterResults();
                if (constraint.toString().length() > 0) {

                    final List<String> list = mPracticeIds;

                    int count = list.size();
                    final ArrayList<String> nlist = new ArrayList<>(count);

                    String filterableString;

                    for (int i = 0; i < count; i++) {
                        filterableString = list.get(i);
                        if (mPracticeNames.get(i).toLowerCase().contains(constraint) && mPracticeTypes.get(i).equalsIgnoreCase("sub")) {
                            nlist.add(filterableString);
                        }
                    }

                    result.values = nlist;
                    result.count = nlist.size();

                } else {
                    result.values = mPracticeIds;
                    result.count = mPracticeIds.size();
                }
                return result;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                mValues = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the lists, then seeds "All" with an empty value at index 0 of each, so an empty
     * stored value resolves to "All". The practices "All" row is typed "Sub", which makes it
     * selectable.
     */
    void initializeFTILists() {
        clearFTIlists();
        mIndustryNames.add("All");
        mIndustryValues.add("");
        mSegmentNames.add("All");
        mSegmentValues.add("");
        mRegionNames.add("All");
        mRegionValues.add("");
        mPracticeNames.add("All");
        mPracticeTypes.add("Sub");
        mPracticeIds.add("");
    }

    /**
     * Static because clearStaticData also empties these lists.
     */
    static void clearFTIlists() {
        mIndustryNames.clear();
        mIndustryValues.clear();
        mSegmentNames.clear();
        mSegmentValues.clear();
        mRegionNames.clear();
        mRegionValues.clear();
        mPracticeNames.clear();
        mPracticeIds.clear();
        mPracticeTypes.clear();
    }

    /**
     * Fetches LTW filters. A non-null result is treated as a message and shown as a toast;
     * otherwise each row of ResultData.Data.Table becomes an LTWFilters_BO, and each new
     * filterType is appended to mTypes in order of first appearance.
     */
    void callLTWFilters() {
        if (mLtwFiltersBos != null) {
            mLtwFiltersBos.clear();
        } else {
            mLtwFiltersBos = new ArrayList<>();
        }
        RESTServiceCall.callGETMethod(context, "Login/LTW_GetAllFilters" + "?" + "conferenceId" + "=" + UservaluesModel.getLoginUserValues().getFkConferenceId(),
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String result, JSONObject jsonObject) {
                        if (result != null) {
                            Utils.showToast(context, result);
                        } else {
                            if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray filtersArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                for (int i = 0; i < filtersArray.length(); i++) {

                                    JSONObject filtersObj = filtersArray.optJSONObject(i);
                                    LTWFilters_BO bo = new LTWFilters_BO();
                                    bo.displayName = filtersObj.optString("DisplayName");
                                    bo.displayOrder = filtersObj.optInt("DisplayOrder");
                                    bo.filterType = filtersObj.optString("FilterType");
                                    bo.value = filtersObj.optString("Value");
                                    mLtwFiltersBos.add(bo);

                                    if (!mTypes.contains(bo.filterType)) {
                                        mTypes.add(bo.filterType);
                                    }
                                }

                                if (mLtwFiltersBos.size() > 0)
                                    typesAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                });
    }

    /**
     * Stream stores the clicked option's value and label. Dates and Price toggle the clicked label
     * in selValue and the matching value in the stored comma list. The first option whose display
     * name matches is used.
     */
    void setLTWSelvalues(int pos) {

        if (selType.contains(LTW_STREAM_TAG)) {
            selValue = mValues.get(pos);
        }
        for (LTWFilters_BO filterBo : mLtwFiltersBos) {
            if (filterBo.displayName.equals(mValues.get(pos))) {
                if (selType.contains(LTW_STREAM_TAG)) {
                    selValues.ltw_stream = filterBo.value;
                } else {
                    selValue = getLTWSelDateOrPrice(selValue, mValues.get(pos));
                    if (selType.contains(LTW_DATES_TAG)) {
                        selValues.ltw_date = getLTWSelDateOrPrice(selValues.ltw_date, filterBo.value);
                    } else if (selType.contains(LTW_PRICE_TAG)) {
                        selValues.ltw_price = getLTWSelDateOrPrice(selValues.ltw_price, filterBo.value);
                    }
                }
                break;
            }
        }
    }

    /**
     * Toggles value in a comma-separated list. For example "a, b" with "b" gives "a", and "a" with
     * "c" gives "a, c" because ArrayList.toString joins with ", " and the brackets are stripped.
     * An emptied list gives "".
     */
    String getLTWSelDateOrPrice(String selpates, String value) {
        ArrayList<String> tmp;

        if (selpates.trim().length() > 0) {
            tmp = new ArrayList(Arrays.asList(selpates.split("\\s*,\\s*")));

        } else {
            tmp = new ArrayList<>();
        }
        if (tmp.contains(value)) {
            tmp.remove(value);
        } else {
            tmp.add(value);
        }
        if (tmp.size() > 0) {
            String listString = tmp.toString();
            listString = listString.substring(1, listString.length() - 1);
            return listString;
        }
        return "";
    }

    /**
     * True only in LTW mode when the selected category's name contains "Dates" or "Price", which
     * switches the values list to checkbox display.
     */
    boolean isLTWMultiCheck() {
        return comingFrom.equals(COMINGFROM_LTW) && (selType.contains(LTW_DATES_TAG) || selType.contains(LTW_PRICE_TAG));
    }
}
