/*
 * Runs a paged, filtered directory of people or companies in one RecyclerView. The caller's
 * statics choose the list, context, title and filters; instance fields hold paging and view state.
 * Every change of keyword, advanced search, chip or letter goes through reload, which resets to
 * the first page, and loadData then calls getPeople or getCompanies. Replies are appended to the
 * static lists the adapters read, and scrolling to the end asks for the next 15 rows when the last
 * page came back full. The adapter's header row calls addChipFilter, whose chips clear single
 * filters through loadChipSelections.
 */
package com.alrira;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.adapter.CompanyViewAdapter;
import com.alrira.adapter.PeopleViewAdapter;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Company_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.listener.CompaniesAsyncDoneListner;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.alrira.viewholder.ProfileHeaderViewHolder;
import com.alrira.viewmodel.ProfileCompleteViewModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The online directory: attendees, speakers (contextParam "speaker"), the matches of the chosen
 * interests (comingfrom "manageInterests") and, with isInPeople false, the exhibitors and
 * organizations (CompanyViewAdapter rows). The calling screen sets the statics before starting
 * it, after clearStaticValues(). The list is filtered by the keyword box, the advanced search
 * (shown as chips in the list's header row) and the A-Z index, and loads one page at a time.
 */
public class People extends BaseActivity {

    /**
     * Chip kinds: addFilterChip stores one with each chip, and loadChipSelections switches on it
     * to know which filter a closed chip clears.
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
    public static final int ADV_ATTENDEE_TYPE = 13;
    public static final int CLOSE = 100;

    /**
     * Loaded rows, static and shared with the adapters and other screens; the loaders empty them
     * when fetching the first page and append on later pages.
     */
    public static ArrayList<People_BO> peoples = new ArrayList<>();
    public static ArrayList<Company_BO> mCompanies = new ArrayList<>();
    /**
     * Row whose vCard is fetched once the contacts permission is granted.
     */
    public static int listClickPosition;
    /**
     * Total rows the server reports for the current filters; paging stops once lastindex reaches
     * it.
     */
    public static int totalCount;
    public static String titleName;
    public static String comingfrom = "people";
    public static String contextParam = "";
    /**
     * true for people, false for companies; it picks the loader, adapter, hint, title and tracking
     * name.
     */
    public static boolean isInPeople = true;
    /**
     * The current filters, shared with the advanced search dialog; null until the defaults are
     * loaded.
     */
    public static AdvSrchSelValues_BO advSrchSelValues;

    private RecyclerView recyclerView;
    private MyLinearlayManager linearLayoutManager;
    private PeopleViewAdapter peopleViewAdapter;
    private CompanyViewAdapter companyViewAdapter;
    private ProfileCompleteViewModel profileCompleteViewModel;
    private EditText adv;
    private ImageView searchClose;
    private LinearLayout indexLayout;
    private FilterChip filterChip;
    /**
     * Points at the header row's chip views bound last; null until the first addChipFilter call.
     */
    private ChipTarget chipTarget;
    /**
     * Set by addFilterChip; after a rebuild it tells whether any chip was added and the row should
     * stay visible.
     */
    private boolean isUpdateChip = false;
    /**
     * False from the start of a load until its reply, so the scroll listener cannot request the
     * same page twice.
     */
    private boolean scrollList = false;
    /**
     * Counts people loads; each reply knows its number and is dropped when a newer load started
     * since.
     */
    private int loadRequestId = 0;
    /**
     * The requested window, 1-based and inclusive, 15 rows per page: page one is 1 to 15, page two
     * 16 to 30.
     */
    private int firstindex = 1, lastindex = 15;
    /**
     * Selected letter, or "All" or the localized all label for no letter.
     */
    private String advAlphabet = "All";
    private final ArrayList<String> alphabetList = new ArrayList<>();

    /** The header row's chip views, kept so the chip actions can hide the row. */
    private static class ChipTarget {
        com.google.android.material.chip.ChipGroup chipGroup;
        LinearLayout advchipfilterlay;
    }

    /**
     * Puts every static back to the plain attendee directory. Callers set their own values after
     * this and before starting the screen.
     */
    public static void clearStaticValues() {
        peoples = new ArrayList<>();
        mCompanies = new ArrayList<>();
        listClickPosition = 0;
        totalCount = 0;
        titleName = null;
        comingfrom = "people";
        contextParam = "";
        isInPeople = true;
        // onCreate loads defaults only when this is null, so filters a caller sets after this call
        // survive.
        advSrchSelValues = null;
    }

    /**
     * The "no filter" values: "All" for country, participation and attendee type, "0" for the
     * filter option and sub-conference, "-1" for the tag and "" for the free-text fields.
     */
    public static void loadAdvSrchDefaultParams() {
        // An existing filter object is reset in place, so every holder of the reference sees the
        // defaults; a new one is made only when none exists.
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
        advSrchSelValues.setClassficType(new ArrayList<String>());
        advSrchSelValues.setClassficTypeNames(new ArrayList<String>());
        advSrchSelValues.setTagId("-1");
        advSrchSelValues.setSubConfId("0");
        advSrchSelValues.setSegment("");
        advSrchSelValues.setIndustry("");
        advSrchSelValues.setRegion("");
        advSrchSelValues.setPractice("");
        advSrchSelValues.setPracticeId("");
        advSrchSelValues.setAttendeesType("All");
    }

    /**
     * One row of a people list response (PeopleList[]). The address is "city, state" over the
     * country; the cell phone wins over the office phone.
     */
    public static People_BO getParsedPeopleBo(JSONObject obj) {
        People_BO bo = new People_BO();
        bo.setPersonId(obj.optString("PKPersonId"));
        bo.setCompanyId(obj.optString("FKCompanyId"));
        bo.setParticipationId(obj.optString("PKParticipationId"));
        bo.setPersonName(obj.optString("PersonName"));
        bo.setFirstName(obj.optString("FirstName"));
        bo.setPhotoGuid(obj.isNull("PhotoGuid") ? "" : obj.optString("PhotoGuid"));
        bo.setPhotoGUIDText(obj.optString("PhotoGUIDText"));
        bo.setCompanyName(obj.isNull("CompanyName") ? "" : obj.optString("CompanyName"));
        bo.setJobTitle(obj.isNull("JobTitle") ? "" : obj.optString("JobTitle"));
        bo.setEmail(obj.isNull("Email") ? "" : obj.optString("Email"));
        // For a JSON null optString returns the text "null", which passes the length check, so the
        // isNull test is what sends such a row to the office phone.
        if (obj.optString("CellPhone").trim().length() > 0 && !obj.isNull("CellPhone")) {
            bo.setPhone(obj.optString("CellPhone"));
        } else {
            bo.setPhone(obj.isNull("Phone") ? "" : obj.optString("Phone"));
        }
        bo.setRating(obj.optInt("Rating"));
        bo.setSentAlready(obj.optString("SentAlready"));
        bo.setProfileInterests(obj.optString("ProfileInterests"));
        bo.setBadges(obj.isNull("Badges") ? "" : obj.optString("Badges"));
        bo.setMobileUser(obj.optBoolean("IsMobileUser"));
        bo.setCanSendMeeting(obj.optBoolean("CanSendMeeting"));
        bo.setCanSendMessage(obj.optBoolean("CanSendMessage"));
        bo.setCanReceiveMeetingRequest(obj.optString("CanReceiveMeetingRequest"));
        // Prospect is true for "yes" or "true" in any case or exactly "1"; anything else,
        // including a missing field, is false.
        bo.setProspect(obj.optString("Prospect").equalsIgnoreCase("yes") || obj.optString("Prospect").equals("1")
                || obj.optString("Prospect").equalsIgnoreCase("true"));
        bo.setFollow(obj.optBoolean("IsPersonFollow"));
        bo.setIsPatron(obj.optInt("IsPatron"));
        bo.setKeyContact(obj.optBoolean("IsKeyContact"));
        bo.setVirtualUser(obj.optBoolean("IsVirtualUser"));

        String city = obj.isNull("City") ? "" : obj.optString("City");
        String state = obj.isNull("State") ? "" : obj.optString("State");
        String country = obj.isNull("Country") ? "" : obj.optString("Country");
        String address = "";
        // Example: city "Town", no state, country "Land" gives "Town, ", the trailing comma is cut
        // to "Town", then the country goes on its own line: "Town\nLand". Only a country gives
        // just "Land".
        if (city.trim().length() > 0)
            address = city + ", ";
        if (state.trim().length() > 0)
            address = address + state;
        if (address.trim().endsWith(","))
            address = address.trim().substring(0, address.trim().length() - 1);
        if (country.trim().length() > 0) {
            if (address.trim().length() > 0)
                address = address + "\n" + country;
            else
                address = country;
        }
        bo.setAddress(address.trim());
        return bo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.people_list);
            new TrackDetails(this, isInPeople ? "People" : "Exhibitors");
            filterChip = new FilterChip(this);
            // A caller that set its own filters keeps them; only a missing object gets the
            // defaults.
            if (advSrchSelValues == null)
                loadAdvSrchDefaultParams();

            // A caller's title wins; otherwise speaker lists use tab 18, other people lists tab 1
            // and companies tab 19, each with a localized fallback when Utils returns no name.
            if (titleName != null && titleName.trim().length() > 0) {
                setTitle(titleName);
            } else if (isInPeople) {
                String tabName = Utils.getTabDPNameById(contextParam.equals("speaker") ? 18 : 1);
                setTitle(tabName != null ? tabName : StringsModel.getValue(StringsModel.people));
            } else {
                String tabName = Utils.getTabDPNameById(19);
                setTitle(tabName != null ? tabName : StringsModel.getValue(StringsModel.organization_title));
            }

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            linearLayoutManager = new MyLinearlayManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

            // The completeness flags decide the header banner and the own-row link, so the list
            // is redrawn whenever they change.
            profileCompleteViewModel = ViewModelProviders.of(this).get(ProfileCompleteViewModel.class);
            profileCompleteViewModel.isProfileCompleted.observe(this, value -> refreshList());
            profileCompleteViewModel.isOrgProfileCompleted.observe(this, value -> refreshList());
            // Asks for the people or the organization completeness, matching the list shown.
            profileCompleteViewModel.callGetProfileCompleteness(isInPeople);

            adv = (EditText) findViewById(R.id.searchkeyword);
            adv.setHint(StringsModel.getValue(isInPeople ? StringsModel.hint_search_by_name_company : StringsModel.adv_organization));
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            adv.setTypeface(StaticData.typeface_italic);
            // The box starts with the keyword held in the filters, so a screen opened with filters
            // set shows it.
            adv.setText(advSrchSelValues.getAdvKeyword());
            searchClose = (ImageView) findViewById(R.id.searchclose);
            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard is hidden for any editor action, but only the search action
                    // stores the keyword and reloads.
                    hideKeyboard();
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The trimmed keyword goes into the shared filters before the reload,
                        // since the loaders read it from there.
                        advSrchSelValues.setAdvKeyword(adv.getText().toString().trim());
                        reload();
                        return true;
                    }
                    return false;
                }
            });
            adv.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-blank text swaps the arrow drawable for the clear button; blank text
                    // swaps them back.
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        searchClose.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        searchClose.setVisibility(View.GONE);
                    }
                }
            });
            searchClose.setOnClickListener(v -> {
                hideKeyboard();
                adv.setText("");
                // Only a keyword that was part of the last search needs a reload.
                if (advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                    advSrchSelValues.setAdvKeyword("");
                    reload();
                }
            });

            TextView advView = (TextView) findViewById(R.id.advsearchView);
            advView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            advView.setOnClickListener(v -> showAdvSearch());

            indexLayout = (LinearLayout) findViewById(R.id.indexLayout);
            getIndexList();
            displayIndex();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView.getAdapter() == null)
                        return;
                    // Position just past the last visible row; when it reaches the item count the
                    // end of the list is on screen.
                    int lastItem = linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount();
                    // The adapter holds one header row above the loaded rows. Another page is
                    // asked for only when every page so far came back full.
                    int loaded = isInPeople ? peoples.size() : mCompanies.size();
                    // Example: after page one lastindex is 15; 15 loaded rows with totalCount 40
                    // fetch 16 to 30, while 12 loaded rows mark a short page and nothing more is
                    // asked.
                    if (lastItem >= linearLayoutManager.getItemCount() && loaded == lastindex
                            && totalCount > lastindex && scrollList) {
                        if (NetworkCheck.CheckNetwork(People.this)) {
                            // The window moves before loadData, which clears scrollList so further
                            // scrolling starts no duplicate request before the reply.
                            firstindex = lastindex + 1;
                            lastindex = lastindex + 15;
                            loadData(false);
                        } else {
                            Utils.showNetworkOfFAlert(People.this);
                        }
                    }
                }
            });

            if (NetworkCheck.CheckNetwork(this)) {
                loadData(true);
            } else {
                Utils.showNetworkOfFAlert(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details screens write follow, favourite and profile changes back into the static lists.
        refreshList();
    }

    private void refreshList() {
        // Either adapter may still be null before its first reply; only those that exist are
        // redrawn.
        if (peopleViewAdapter != null)
            peopleViewAdapter.notifyDataSetChanged();
        if (companyViewAdapter != null)
            companyViewAdapter.notifyDataSetChanged();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search box's window token, so it works whichever view has focus in this window.
        imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
    }

    /** Starts again from the first page with the current filters. */
    private void reload() {
        // Resetting to 1 to 15 makes the loaders empty the old rows before the first page comes
        // in.
        firstindex = 1;
        lastindex = 15;
        if (NetworkCheck.CheckNetwork(this))
            loadData(true);
        else
            Utils.showNetworkOfFAlert(this);
    }

    void showAdvSearch() {
        // The dialog is told "people" for people lists and the comingfrom value for companies.
        new AdvancedSearchDialog(this, isInPeople ? "people" : comingfrom, advSrchSelValues, new AdvSearchListener() {
            @Override
            public void onComplete(AdvSrchSelValues_BO searchDataBo) {
                advSearchFn(searchDataBo);
            }
        }).show();
    }

    /** A null result (clear all) puts every filter back to its default. */
    private void advSearchFn(AdvSrchSelValues_BO searchDataBo) {
        if (searchDataBo == null) {
            // Clearing everything also drops the letter and redraws the index with the first entry
            // selected.
            loadAdvSrchDefaultParams();
            advAlphabet = "All";
            displayIndex();
        } else {
            advSrchSelValues = searchDataBo;
        }
        // Keeps the search box in step with the keyword the filters now hold, whether cleared or
        // chosen in the dialog.
        adv.setText(advSrchSelValues.getAdvKeyword());
        reload();
    }

    private void getIndexList() {
        alphabetList.clear();
        // Entry 0 is the localized all label, followed by A to Z, 27 entries in all.
        alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        for (int i = 0; i < letters.length(); i++) {
            alphabetList.add(String.valueOf(letters.charAt(i)));
        }
    }

    /** The first entry (localized "All") and the literal "All" both mean no letter. */
    private void displayIndex() {
        indexLayout.removeAllViews();
        for (int i = 0; i < alphabetList.size(); i++) {
            final String index = alphabetList.get(i);
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.side_index_item, indexLayout, false);
            textView.setTypeface(StaticData.typeface_bold);
            textView.setText(index);
            // The literal "All" selects entry 0; any other value selects the letter it equals
            // ignoring case.
            boolean selected = advAlphabet.equals("All") ? i == 0 : advAlphabet.equalsIgnoreCase(index);
            textView.setTextColor(getResources().getColor(selected ? R.color.blue : R.color.darkgray));
            textView.setOnClickListener(v -> {
                // Tapping the entry already selected does nothing, so no reload is started.
                if (!advAlphabet.equals(index)) {
                    advAlphabet = index;
                    displayIndex();
                    reload();
                }
            });
            indexLayout.addView(textView);
        }
    }

    private String getAlphabetParam() {
        // Either form of all sends an empty alphabet parameter, meaning no letter.
        if (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
            return "";
        return advAlphabet;
    }

    /** True when any filter, the keyword or a letter narrows the people list. */
    public boolean hasSearchValues() {
        return (advSrchSelValues != null && advSrchSelValues.IsSearchCache()) || getAlphabetParam().length() > 0;
    }

    /** True when any filter, the keyword or a letter narrows the company list. */
    public boolean hasCompanySearchValues() {
        return (advSrchSelValues != null && (advSrchSelValues.IsSearchCache() || advSrchSelValues.getClassficType().size() > 0))
                || getAlphabetParam().length() > 0;
    }

    void loadData(final boolean isShowDialog) {
        // Blocks scroll paging until the reply; each loader's reply sets it back to true.
        scrollList = false;
        // A first page shows the blocking progress dialog and later pages the smaller load-more
        // indicator; hideProgress turns off the same one on the reply.
        if (isShowDialog)
            Utils.showProgessBar(this, true);
        else
            Utils.progressLoadMore(this, true);
        if (isInPeople)
            getPeople(isShowDialog);
        else
            getCompanies(isShowDialog);
    }

    private void hideProgress(boolean isShowDialog) {
        if (isShowDialog)
            Utils.showProgessBar(this, false);
        else
            Utils.progressLoadMore(this, false);
    }

    private void getPeople(final boolean isShowDialog) {
        // Numbers this request; any later getPeople call raises loadRequestId and makes this reply
        // stale.
        final int requestId = ++loadRequestId;
        // Page one starts from an empty list; later pages append to what is there.
        if (firstindex == 1)
            peoples.clear();
        String interestIds = "";
        // Joins the interest ids with commas: ids 4, 9 and 12 give "4,9,12", and no ids give an
        // empty string.
        for (int i = 0; i < advSrchSelValues.getInterestIds().size(); i++) {
            interestIds = i == 0 ? advSrchSelValues.getInterestIds().get(i) : interestIds + "," + advSrchSelValues.getInterestIds().get(i);
        }
        String country = advSrchSelValues.getCountry();
        // Either form of all sends an empty country, meaning no country filter.
        if (country.equalsIgnoreCase("All") || country.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
            country = "";
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId())
                .appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId())
                .appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId())
                .appendQueryParameter("personName", advSrchSelValues.getAdvPersonName())
                .appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName())
                .appendQueryParameter("keyword", advSrchSelValues.getAdvKeyword())
                .appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId())
                .appendQueryParameter("updatesFrom", "")
                .appendQueryParameter("contextParam", contextParam)
                .appendQueryParameter("tagId", advSrchSelValues.getTagId())
                .appendQueryParameter("companyId", "0")
                .appendQueryParameter("startIndex", String.valueOf(firstindex))
                .appendQueryParameter("endIndex", String.valueOf(lastindex))
                .appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId())
                .appendQueryParameter("orderBy", "Lastname,Firstname")
                .appendQueryParameter("alphabet", getAlphabetParam())
                .appendQueryParameter("subConference", advSrchSelValues.getSubConfId())
                .appendQueryParameter("interests", "")
                .appendQueryParameter("profileInterests", interestIds)
                .appendQueryParameter("Country", country)
                .appendQueryParameter("attendeeType", advSrchSelValues.getAttendeesType());
        // These four extra filters are sent only when the user's conference id is "3014".
        if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
            builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
            builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
            builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
            builder.appendQueryParameter("practices", advSrchSelValues.getPractice());
        }
        RESTServiceCall.callGETMethod(this, "People/GetAllPeople_Mobile" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                // A response to a request that a newer load has replaced is ignored.
                if (requestId != loadRequestId) {
                    // A stale load-more still turns off its own indicator; a stale first page
                    // leaves the dialog up for the newer request's reply to hide.
                    if (!isShowDialog)
                        Utils.progressLoadMore(People.this, false);
                    return;
                }
                try {
                    if (error != null) {
                        // A blank error message is dropped without an alert.
                        if (error.trim().length() > 0)
                            Utils.showAlertDialog(People.this, error);
                    } else if (json != null && json.optJSONObject("ResultData") != null
                            && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray jsonArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject row = jsonArray.optJSONObject(i);
                                if (row != null) {
                                    // The total is read from the first row of each page and
                                    // replaces the earlier value.
                                    if (i == 0)
                                        totalCount = row.optInt("Totalcount");
                                    peoples.add(getParsedPeopleBo(row));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showToast(People.this, StringsModel.getValue(StringsModel.error_in_retrieving));
                } finally {
                    // finally runs for errors and failures too, so the progress is hidden and
                    // paging re-enabled after any reply that arrives.
                    hideProgress(isShowDialog);
                    // The adapter is made on the first reply and after that is only handed the
                    // list again.
                    if (peopleViewAdapter == null) {
                        peopleViewAdapter = new PeopleViewAdapter(People.this, comingfrom, contextParam, null);
                        recyclerView.setAdapter(peopleViewAdapter);
                    }
                    peopleViewAdapter.setArrayListValues(peoples);
                    // A load-more that added no rows steps the window back so a later scroll asks again.
                    if (firstindex > 1 && peoples.size() < firstindex) {
                        // Example: a request for 16 to 30 that adds nothing to 15 loaded rows
                        // steps back to 1 to 15, so the full-page check passes and a later scroll
                        // asks for 16 to 30 again.
                        firstindex = firstindex - 15;
                        lastindex = lastindex - 15;
                    }
                    scrollList = true;
                }
            }
        });
    }

    private void getCompanies(final boolean isShowDialog) {
        // Page one starts from an empty list; later pages append.
        if (firstindex == 1)
            mCompanies.clear();
        // advAlphabet is passed as it stands, including either form of all; the exhibitors flag is
        // true when comingfrom is "exhibitors" in any case.
        CompanyMethods.getAllCompanies(this, advSrchSelValues, contextParam, firstindex, lastindex, advAlphabet,
                comingfrom.equalsIgnoreCase("exhibitors"), null, null, new CompaniesAsyncDoneListner() {
                    @Override
                    public void onCompleted(ArrayList<Company_BO> list, String requestedParams, int count) {
                        hideProgress(isShowDialog);
                        // Rows append in reply order and the reported count replaces totalCount,
                        // which the scroll listener checks.
                        mCompanies.addAll(list);
                        totalCount = count;
                        if (companyViewAdapter == null) {
                            companyViewAdapter = new CompanyViewAdapter(People.this, mCompanies, contextParam, comingfrom, false);
                            recyclerView.setAdapter(companyViewAdapter);
                        } else {
                            companyViewAdapter.notifyDataSetChanged();
                        }
                        scrollList = true;
                    }
                });
        // A failed call never reaches the listener, so the first page still gets an (empty)
        // adapter with its header row.
        if (companyViewAdapter == null) {
            companyViewAdapter = new CompanyViewAdapter(this, mCompanies, contextParam, comingfrom, false);
            recyclerView.setAdapter(companyViewAdapter);
        }
    }

    /**
     * Rebuilds the chips in the list's header row from the given filters. A keyword alone stays
     * in the search box; it gets a chip only beside another filter.
     */
    public void addChipFilter(ProfileHeaderViewHolder holder, AdvSrchSelValues_BO values) {
        // A fresh target each call, pointing at the views of the header now bound, so chip actions
        // change the row on screen.
        chipTarget = new ChipTarget();
        chipTarget.chipGroup = holder.chipGroup;
        chipTarget.advchipfilterlay = holder.advchipfilterlay;
        holder.chipGroup.removeAllViews();
        // Both the chip views and the FilterChip's own record are cleared, so chips never pile up
        // across rebinds.
        filterChip.clearChips();
        isUpdateChip = false;
        if (values == null) {
            chipLayoutGone();
            return;
        }
        try {
            // isAdd is true when any filter other than the keyword is set.
            boolean isAdd = !Utils.checkNUll(values.getAdvPersonName()) || !Utils.checkNUll(values.getAdvCompanyName())
                    || isFilterSet(values.getCountry(), "All") || isFilterSet(values.getFilterOptId(), "0")
                    || values.getClassficType().size() > 0 || values.getInterestIds().size() > 0
                    || isFilterSet(values.getSubConfId(), "0") || !Utils.checkNUll(values.getSegment())
                    || !Utils.checkNUll(values.getIndustry()) || !Utils.checkNUll(values.getRegion())
                    || !Utils.checkNUll(values.getPractice()) || isFilterSet(values.getPartiTypeId(), "All")
                    || isFilterSet(values.getAttendeesType(), "All");

            if (!Utils.checkNUll(values.getAdvPersonName()))
                addFilterChip(values.getAdvPersonName(), ADV_PERSON_NAME);
            if (!Utils.checkNUll(values.getAdvCompanyName()))
                addFilterChip(values.getAdvCompanyName(), ADV_COMAPNY_NAME);
            // Example: keyword "cloud" alone gives no chip, while "cloud" with a country set gives
            // both chips.
            if (!Utils.checkNUll(values.getAdvKeyword()) && isAdd)
                addFilterChip(values.getAdvKeyword(), ADV_KEYWORD);
            // A country equal to the localized all label also counts as no filter here.
            if (isFilterSet(values.getCountry(), "All") && !values.getCountry().equals(StringsModel.getValue(StringsModel.all)))
                addFilterChip(values.getCountry(), ADV_COUNTRY);
            // Participation, filter option and sub-conference chips show the name at the id's
            // position in the dialog's static lists, and are skipped when those lists are null or
            // lack the id.
            if (isFilterSet(values.getPartiTypeId(), "All") && AdvancedSearchDialog.mPId != null && AdvancedSearchDialog.mPName != null
                    && AdvancedSearchDialog.mPId.indexOf(values.getPartiTypeId()) >= 0)
                addFilterChip(AdvancedSearchDialog.mPName.get(AdvancedSearchDialog.mPId.indexOf(values.getPartiTypeId())), ADV_PARTICIPTION);
            if (isFilterSet(values.getFilterOptId(), "0") && AdvancedSearchDialog.mFilterAttendeeId != null && AdvancedSearchDialog.mFilterAttendeeName != null
                    && AdvancedSearchDialog.mFilterAttendeeId.indexOf(values.getFilterOptId()) >= 0)
                addFilterChip(AdvancedSearchDialog.mFilterAttendeeName.get(AdvancedSearchDialog.mFilterAttendeeId.indexOf(values.getFilterOptId())), ADV_FILETRATTENDEE);
            if (values.getClassficTypeNames() != null)
                for (String name : values.getClassficTypeNames())
                    addFilterChip(name, ADV_CLASSFICTYPE);
            if (values.getInterestsNames() != null)
                for (String name : values.getInterestsNames())
                    addFilterChip(name, ADV_INTERST);
            if (isFilterSet(values.getSubConfId(), "0") && AdvancedSearchDialog.mSubConfIds != null && AdvancedSearchDialog.mSubConfList != null
                    && AdvancedSearchDialog.mSubConfIds.indexOf(values.getSubConfId()) >= 0)
                addFilterChip(AdvancedSearchDialog.mSubConfList.get(AdvancedSearchDialog.mSubConfIds.indexOf(values.getSubConfId())), ADV_SUBCONF);
            if (!Utils.checkNUll(values.getSegment()))
                addFilterChip(values.getSegment(), ADV_SEGMENT);
            if (!Utils.checkNUll(values.getIndustry()))
                addFilterChip(values.getIndustry(), ADV_INDUSTRY);
            if (!Utils.checkNUll(values.getRegion()))
                addFilterChip(values.getRegion(), ADV_REGION);
            if (!Utils.checkNUll(values.getPractice()))
                addFilterChip(values.getPractice(), ADV_PRACTICE);
            if (isFilterSet(values.getAttendeesType(), "All"))
                addFilterChip(values.getAttendeesType(), ADV_ATTENDEE_TYPE);

            // With no chip added the row is hidden; otherwise a Clear Filters link ends the row.
            if (!isUpdateChip)
                chipLayoutGone();
            else
                addclearFilter("Clear Filters");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: isFilterSet("all", "All") is false because the match ignores case; any value
     * Utils.checkNUll flags is also unset.
     */
    private static boolean isFilterSet(String value, String noFilter) {
        return !Utils.checkNUll(value) && !value.equalsIgnoreCase(noFilter);
    }

    private void chipLayoutGone() {
        if (chipTarget != null)
            chipTarget.advchipfilterlay.setVisibility(View.GONE);
    }

    private int getInt(int dp) {
        // Converts dp to pixels and drops the fraction.
        return (int) Utils.convertDpToPixel(dp, this);
    }

    private void addclearFilter(String name) {
        TextView textView = new TextView(this);
        textView.setText(name + "  ");
        textView.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        textView.setTextColor(getResources().getColor(R.color.blue));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        textView.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(getInt(10), getInt(5), getInt(5), getInt(5));
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        // Tapping the link acts like clearing all in the advanced search: defaults, no letter and
        // a reload.
        textView.setOnClickListener(view -> advSearchFn(null));
        chipTarget.chipGroup.addView(textView);
    }

    private void addFilterChip(String label, final int clearType) {
        // Any chip marks the rebuild as having chips and shows the row.
        isUpdateChip = true;
        chipTarget.advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());
        filterChip.addChip(chipTarget.chipGroup, label, new FilterChip.chipActionListner() {
            @Override
            public void onCloseSelected(String value) {
                // The chip's kind, fixed when it was made, decides what its close clears; the
                // label only locates list entries.
                loadChipSelections(value, clearType);
            }

            @Override
            public void onChipSelected(String value) {
                Toast.makeText(People.this, value, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Closing a chip clears just its filter and starts again from the first page. */
    public void loadChipSelections(String label, int clearType) {
        // Hides the row once the FilterChip record holds no chips.
        if (filterChip.getFilterChips().size() == 0)
            chipLayoutGone();
        switch (clearType) {
            case ADV_PERSON_NAME:
                advSrchSelValues.setAdvPersonName("");
                break;
            case ADV_COMAPNY_NAME:
                advSrchSelValues.setAdvCompanyName("");
                break;
            case ADV_KEYWORD:
                adv.setText("");
                advSrchSelValues.setAdvKeyword("");
                break;
            case ADV_PARTICIPTION:
                advSrchSelValues.setPartiTypeId("All");
                break;
            case ADV_FILETRATTENDEE:
                advSrchSelValues.setFilterOptId("0");
                break;
            case ADV_COUNTRY:
                advSrchSelValues.setCountry("All");
                break;
            case ADV_INTERST: {
                // List filters remove by the label's position in the names, keeping ids and names
                // aligned; a label not found changes nothing.
                int pos = advSrchSelValues.getInterestsNames().indexOf(label);
                if (pos >= 0) {
                    advSrchSelValues.getInterestIds().remove(pos);
                    advSrchSelValues.getInterestsNames().remove(pos);
                }
                break;
            }
            case ADV_CLASSFICTYPE: {
                int pos = advSrchSelValues.getClassficTypeNames().indexOf(label);
                if (pos >= 0) {
                    advSrchSelValues.getClassficType().remove(pos);
                    advSrchSelValues.getClassficTypeNames().remove(pos);
                }
                break;
            }
            case ADV_SUBCONF:
                advSrchSelValues.setSubConfId("0");
                break;
            case ADV_SEGMENT:
                advSrchSelValues.setSegment("");
                break;
            case ADV_INDUSTRY:
                advSrchSelValues.setIndustry("");
                break;
            case ADV_REGION:
                advSrchSelValues.setRegion("");
                break;
            case ADV_PRACTICE:
                // Practice clears both its name and its id.
                advSrchSelValues.setPractice("");
                advSrchSelValues.setPracticeId("");
                break;
            case ADV_ATTENDEE_TYPE:
                advSrchSelValues.setAttendeesType("All");
                break;
        }
        // Every close reloads from page one, even one that matched no list entry.
        reload();
    }

    @Override
    public void onBackPressed() {
        if (Utils.onBackPressedFromFirstLevelScreens(this))
            finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 10 is the contacts request made before saving a person's vCard; listClickPosition
        // was set to the person's row before asking.
        if (requestCode == PeopleViewAdapter.MY_PERMISSIONS_REQUEST_CONTACT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The bounds check covers a list that shrank or reloaded while the permission
                // dialog was open.
                if (listClickPosition >= 0 && listClickPosition < peoples.size())
                    PeopleMethods.callGetPersonVCard(peoples.get(listClickPosition), this);
            } else {
                // A refusal, or an empty result, shows the denied-permission alert for writing
                // contacts.
                Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CONTACTS);
            }
        }
    }
}
