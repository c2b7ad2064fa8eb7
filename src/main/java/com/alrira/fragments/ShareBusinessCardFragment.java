/*
 * Lets the user pick up to 20 conference people and share a business card or vCard with them,
 * using a paged people search with a name box, an A–Z side index and an advanced-search dialog
 * whose active filters appear as removable chips in a list header. Every search path resets the
 * page window to 0..15 and ends in callGetAllPeopleToSendBusinessCard. That method rebuilds the
 * chips, sends the GET request, and replaces or appends rows in mpeople and the parallel
 * mIsCardShared list, while onScroll moves the window forward for later pages. Selections live in
 * mSelected, keyed by person id, and stay through paging and new searches. The share button turns
 * the selected ids into a comma list and either sends a vCard or manages a card, first asking the
 * user to choose a card when the static cardId is blank or "0".
 */
package com.alrira.fragments;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.alrira.BusinesscardActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.ChooseVCardDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.BusinessCardMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BusinessCardsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareBusinessCardFragment extends BaseFragment implements AbsListView.OnScrollListener {
    /**
     * Chip type codes. Each chip added by addFilterChip carries one, and loadChipSelections
     * switches on it to know which field of advSrchSelValues to reset when that chip is closed.
     */
    public static final int ADV_CLASSFICTYPE = 12;
    public static final int ADV_COMAPNY_NAME = 1;
    public static final int ADV_COUNTRY = 3;
    public static final int ADV_FILETRATTENDEE = 5;
    public static final int ADV_INDUSTRY = 9;
    public static final int ADV_INTERST = 6;
    public static final int ADV_KEYWORD = 2;
    public static final int ADV_PARTICIPTION = 4;
    public static final int ADV_PERSON_NAME = 0;
    public static final int ADV_PRACTICE = 11;
    public static final int ADV_REGION = 10;
    public static final int ADV_SEGMENT = 8;
    public static final int ADV_SUBCONF = 7;
    /**
     * Action codes for loadChipSelections. A chip's close button passes CLOSE, and CLOSE is what
     * lets most cases reset their field.
     */
    public static final int CLOSE = 100;
    public static final int SELECTED = 200;
    private ListView lv;
    /**
     * Static, so the card id set by newInstance is shared by every instance and outlives the
     * fragment. The card chooser in the share flow can overwrite it before managing a card.
     */
    public static String cardId;
    /**
     * Also static. When true, the share button sends a vCard to the selected people instead of
     * managing the card id.
     */
    public static boolean isVcardShare;
    private Viewadapter viewadapter;
    /**
     * Rows in server order. mIsCardShared holds one flag per row at the same index, so the two
     * lists are cleared and appended together and must stay the same length for getView.
     */
    private ArrayList<People_BO> mpeople = new ArrayList<>();
    private ArrayList<String> mIsCardShared = new ArrayList<>();
    /**
     * Window sent as startIndex/endIndex. The pair 0..15 marks the first page, and a successful
     * reply with exactly these values replaces the rows instead of appending. Each later page
     * moves both values by 15, e.g. 16..30 and then 31..45.
     */
    int firstindex = 0;
    int lastindex = 15;
    /**
     * List header holding the chip group. It is inflated once, on the first fetch, and removed and
     * re-added on every fetch.
     */
    ViewGroup header;
    /**
     * Selection state by person id. Each parsed person gets a false entry only if absent, so
     * choices persist across pages and searches until clearAll empties the map.
     */
    HashMap<String, Boolean> mSelected = new HashMap<>();
    private EditText adv;
    private ImageView search_close;
    private Button addToInviteList;
    /**
     * Current side-index entry. Both the literal "All" and the localized all label mean no letter
     * filter in the request.
     */
    private String advAlphabet = "All";
    /**
     * Set after the first successful reply and never reset here. onScroll only pages once it is
     * true.
     */
    private boolean scrollList = false;
    private LinearLayout indexLayout, noDataLayout, searchLayout;
    private ArrayList<String> alphabetList = new ArrayList<>();
    /**
     * Total row count reported by the server. Every parsed row overwrites it, and onScroll
     * compares it with lastindex to decide whether more pages remain.
     */
    int check_propertyCount;
    private TextView noDataTextView;
    /**
     * Comma-joined person ids built by the share button and read by callMangeBusiessCard.
     */
    private String selectedIDs = "";
    private AdvSrchSelValues_BO advSrchSelValues;
    private AdvancedSearchDialog advDialog;
    private FilterChip filterChip;
    /**
     * isUpdateChip records whether the current chip rebuild added any chip. isAdd records whether
     * any advanced field other than the person name is active.
     */
    private boolean isUpdateChip = false;
    private boolean isAdd = false;
    /**
     * Incremented for each people request. Replies carrying an older number are ignored, so a slow
     * earlier reply cannot overwrite newer results.
     */
    private int requestSeq = 0;

    public ChipGroup chipGroup;
    public LinearLayout advchipfilterlay;

    /**
     * Stores the card id and vCard flag in static fields rather than fragment arguments, so they
     * apply to whichever instance reads them next. A later call also changes the values seen by an
     * instance that already exists.
     */
    public static ShareBusinessCardFragment newInstance(String value, boolean isVcard) {
        ShareBusinessCardFragment f = new ShareBusinessCardFragment();
        cardId = value;
        isVcardShare = isVcard;
        return f;
    }

    /**
     * Puts advSrchSelValues into the no-filter state and creates it first if missing. Texts become
     * empty, participation and country become "All", filter option and sub-conference become "0",
     * the tag becomes "-1", and the interest lists are replaced by empty ones. The classification
     * lists are not touched.
     */
    private void loadAdvSrchDefaultParams() {
        if (advSrchSelValues == null)
            advSrchSelValues = new AdvSrchSelValues_BO();
        advSrchSelValues.setAdvPersonName("");
        advSrchSelValues.setAdvCompanyName("");
        advSrchSelValues.setAdvKeyword("");
        advSrchSelValues.setPartiTypeId("All");
        advSrchSelValues.setFilterOptId("0");
        advSrchSelValues.setCountry("All");
        advSrchSelValues.setInterestIds(new ArrayList<>());
        advSrchSelValues.setInterestsNames(new ArrayList<>());
        advSrchSelValues.setTagId("-1");
        advSrchSelValues.setSubConfId("0");
        advSrchSelValues.setSegment("");
        advSrchSelValues.setIndustry("");
        advSrchSelValues.setRegion("");
        advSrchSelValues.setPractice("");
        advSrchSelValues.setPracticeId("");
    }

    /**
     * Opens the advanced search dialog on the current values, which are filled with defaults first
     * if none exist. The values the dialog returns go to advSearchFn.
     */
    void showAdvSearch() {
        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        }
        advDialog = new AdvancedSearchDialog(getActivity(), "people_businesscard_share", advSrchSelValues, new AdvSearchListener() {
            @Override
            public void onComplete(AdvSrchSelValues_BO advSrchSelValues_Bo) {
                advSearchFn(advSrchSelValues_Bo);
            }
        });
        advDialog.show();
    }

    /**
     * A null argument means clear all filters, so the defaults are reloaded in place; otherwise
     * the returned object replaces advSrchSelValues. The search box is then synced to the person
     * name, the window is reset to the first page, and a full reload runs, or the offline alert is
     * shown.
     */
    private void advSearchFn(AdvSrchSelValues_BO advSrchSelValues_bo) {
        if (advSrchSelValues_bo == null) {
            loadAdvSrchDefaultParams();
        } else
            advSrchSelValues = advSrchSelValues_bo;

        adv.setText(advSrchSelValues.getAdvPersonName());
        firstindex = 0;
        lastindex = 15;
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callGetAllPeopleToSendBusinessCard(true);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addmorepeople, container, false);
        try {

            noDataLayout = view.findViewById(R.id.nodataLayout);
            noDataTextView = view.findViewById(R.id.nodataTextView);
            noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            filterChip = new FilterChip(getActivity());
            // Clears the dialog's static filter-attendee lists, so addChipFilter shows no
            // filter-option chip until the dialog fills those lists again.
            AdvancedSearchDialog.mFilterAttendeeId = null;
            AdvancedSearchDialog.mFilterAttendeeName = null;
            searchLayout = view.findViewById(R.id.searchlayout);
            adv = view.findViewById(R.id.searchkeyword);
            adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_person_name));
            adv.setTypeface(StaticData.typeface_italic);
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard is hidden for any editor action, but only the search action
                    // runs a query. Returning false leaves the default editor handling in place.
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        firstindex = 0;
                        lastindex = 15;
                        if (advSrchSelValues == null)
                            loadAdvSrchDefaultParams();
                        // The typed text replaces only the person name. Every other advanced
                        // filter stays in force for this query.
                        advSrchSelValues.setAdvPersonName(adv.getEditableText().toString());

                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            callGetAllPeopleToSendBusinessCard(true);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                    return false;
                }
            });
            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Non-blank text swaps the arrow drawable for the close icon. search_close is
                    // looked up right after this watcher is added, and before any setText in this
                    // method, so the watcher can rely on it.
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            search_close = view.findViewById(R.id.searchclose);
            search_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);

                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    adv.setText("");

                    // Reloads only when a name was actually applied to the search. Clearing text
                    // that was typed but never searched sends no request.
                    if (advSrchSelValues != null && advSrchSelValues.getAdvPersonName().trim().length() > 0) {
                        advSrchSelValues.setAdvPersonName("");
                        firstindex = 0;
                        lastindex = 15;
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            callGetAllPeopleToSendBusinessCard(true);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                }
            });

            TextView advSearchView = view.findViewById(R.id.advsearchView);
            advSearchView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            advSearchView.setVisibility(View.VISIBLE);
            advSearchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAdvSearch();
                }
            });

            // When the view is recreated with a name still applied, the box is refilled and the
            // close icon shown, so the box matches the active filter.
            if (advSrchSelValues != null && advSrchSelValues.getAdvPersonName().trim().length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
                adv.setText(advSrchSelValues.getAdvPersonName().trim());
            }

            lv = view.findViewById(R.id.list);
            lv.setOnScrollListener(this);
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setBackgroundColor(getResources().getColor(R.color.fullwhite));
            lv.setVerticalScrollBarEnabled(false);
            // An empty list triggers the first fetch. Otherwise the rows kept from an earlier view
            // are shown again through a fresh adapter without a request.
            if (mpeople.size() == 0) {
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    callGetAllPeopleToSendBusinessCard(true);
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            } else {
                if (getActivity() != null) {
                    lv.setAdapter(new Viewadapter(getActivity()));
                }
            }
            indexLayout = view.findViewById(R.id.indexLayout);
            // The index entries must exist before displayIndex runs, because displayIndex
            // highlights the entry that matches advAlphabet.
            getIndexList();
            displayIndex();
            indexLayout.setVisibility(View.VISIBLE);

            Button cancel = view.findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a single back stack entry, the activity's back press handles leaving.
                    // Otherwise only the top back stack entry is popped.
                    if (getFragmentManager().getBackStackEntryCount() == 1) {
                        getActivity().onBackPressed();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }
            });
            addToInviteList = view.findViewById(R.id.addtoinvitelist);
            addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.share_btn));
            addToInviteList.setTypeface(StaticData.typeface_bold);
            addToInviteList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the id list from scratch on every tap. Example: mSelected {12=true,
                    // 7=false, 30=true} gives "12,30," in HashMap order, and the last comma is
                    // then cut to give "12,30".
                    selectedIDs = "";
                    Iterator<Map.Entry<String, Boolean>> item = null;
                    if (mSelected.size() > 0) {
                        item = mSelected.entrySet().iterator();
                        while (item.hasNext()) {
                            Map.Entry<String, Boolean> entry = item.next();
                            if (mSelected.get(entry.getKey()) == true) {
                                selectedIDs += entry.getKey() + ",";
                            }
                        }
                    }
                    // containsValue(true) ensures at least one id and therefore a trailing comma,
                    // so lastIndexOf finds a comma in this branch.
                    if (mSelected.containsValue(true)) {
                        selectedIDs = selectedIDs.substring(0, selectedIDs.lastIndexOf(","));
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // Three routes follow: a vCard send; managing the known card when
                            // cardId is neither blank nor "0"; or fetching the user's cards and
                            // letting ChooseVCardDialog pick one, whose id replaces the static
                            // cardId before managing. An empty card list ends the flow with no
                            // message.
                            if (isVcardShare)
                                callSendBusinessVcard(selectedIDs);
                            else {
                                if (cardId.trim().length() != 0 && !cardId.trim().equals("0"))
                                    callMangeBusiessCard();
                                else {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        BusinessCardMethods.callGetAllBusinessCardsByPersonId(getActivity(), new BusinessCardsListener() {
                                            @Override
                                            public void onComplete(ArrayList<Businesscard_BO> mlcVcardsList) {
                                                if (mlcVcardsList.size() > 0) {
                                                    ChooseVCardDialog mChooseVCardDialog = new ChooseVCardDialog(getActivity(), mlcVcardsList, new AsyncDoneListener() {
                                                        @Override
                                                        public void onComplete(String offerId) {
                                                            cardId = offerId;
                                                            callMangeBusiessCard();
                                                        }
                                                    });
                                                    mChooseVCardDialog.show();
                                                }
                                            }
                                        });
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            }
                        } else {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    } else {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_people));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Posts the card id, the logged-in user's id and selectedIDs. On completion, if the fragment
     * is still attached, it records the share, clears all state and restarts BusinesscardActivity
     * with FLAG_ACTIVITY_CLEAR_TOP.
     */
    void callMangeBusiessCard() {
        BusinessCardMethods.callManagePersonBusinessCard_V2(getActivity(), cardId, UservaluesModel.getLoginUserValues().getUserId(),
                selectedIDs, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String message) {
                        if (getActivity() != null) {
                            new TrackDetails(getActivity(), "BusinesscardShared");
                            clearAll();
                            startActivity(new Intent(getActivity(), BusinesscardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            // Text after the first "@@" in the reply is shown as a gamification
                            // alert when not blank. For example, "ok@@text" shows "text", while
                            // "ok@@" shows nothing, because limit -1 keeps the trailing empty part
                            // and it fails the length test.
                            if (message.contains("@@")) {
                                if (message.split("@@", -1)[1] != null && message.split("@@", -1)[1].trim().length() > 0)
                                    Utils.showGamificationAlert(getActivity(), message.split("@@", -1)[1]);
                            }
                        }

                    }
                });
    }

    /**
     * Rebuilds the side index from alphabetList, one inflated TextView per entry. The active entry
     * is blue and the rest are dark gray, and each entry gets its own click handler.
     */
    private void displayIndex() {
        indexLayout.removeAllViews();
        for (int i = 0; i < alphabetList.size(); i++) {
            final String str = alphabetList.get(i);
            TextView playerMobiles = (TextView) getActivity().getLayoutInflater().inflate(R.layout.side_index_item, null);
            playerMobiles.setTypeface(StaticData.typeface_bold);
            playerMobiles.setText(str);
            // Parsed as (non-blank && equals "All") ? ... : .... While advAlphabet is the literal
            // "All", the localized all entry is highlighted; otherwise the entry equal to
            // advAlphabet, ignoring case, is highlighted.
            if (advAlphabet.trim().length() > 0 && advAlphabet.equals("All")
                    ? StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(str) : advAlphabet.equalsIgnoreCase(str)) {
                playerMobiles.setTextColor(getResources().getColor(R.color.blue));
            } else {
                playerMobiles.setTextColor(getResources().getColor(R.color.darkgray));
            }
            playerMobiles.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current entry again, or the localized "all" entry while
                    // advAlphabet is still the literal "All", does nothing.
                    if (!advAlphabet.equals(str) && !(advAlphabet.equals("All")
                            && StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(str))) {
                        // Selecting an entry stores it as advAlphabet, resets the window, redraws
                        // the highlight and reloads. Tapping the localized all entry stores that
                        // label, and the fetch also treats that label as no letter filter.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            advAlphabet = str;
                            firstindex = 0;
                            lastindex = 15;
                            displayIndex();

                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                callGetAllPeopleToSendBusinessCard(true);
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        } else {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    }
                }
            });
            indexLayout.addView(playerMobiles);
        }
    }

    /**
     * Fills 27 entries: the localized all label first, then the letters A to Z in order.
     */
    private void getIndexList() {
        alphabetList.clear();
        alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
        for (int i = 0; i < 26; i++) {
            String string = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
            alphabetList.add(string);
        }
    }

    /**
     * Restores every search input to its default (advanced values, name box and close icon, letter
     * filter and its highlight), then reloads the first page.
     */
    void clearSearchCriteria() {
        loadAdvSrchDefaultParams();
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        search_close.setVisibility(View.GONE);
        adv.setText("");
        firstindex = 0;
        lastindex = 15;
        advAlphabet = "All";
        displayIndex();
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callGetAllPeopleToSendBusinessCard(true);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Rebuilds the chip row from the given values. It clears the existing chips, works out isAdd,
     * adds one chip per active filter, and then either appends the Clear Filters link or hides the
     * row. chipGroup and advchipfilterlay come from the header inflated in
     * callGetAllPeopleToSendBusinessCard, so this must run after that inflation.
     */
    public void addChipFilter(AdvSrchSelValues_BO advSrchSelValues) {
        filterChip.clearAllView();
        isUpdateChip = false;
        isAdd = false;
        if (advSrchSelValues == null)
            return;
        try {

            isAdd = false;
            // isAdd becomes true when any advanced field besides the person name is active. A
            // value counts as inactive when Utils.checkNUll is true for it or it equals its
            // default ("All", the localized all label, or "0"). An exception while testing leaves
            // isAdd false.
            if (!Utils.checkNUll(advSrchSelValues.getAdvKeyword()) ||
                    !Utils.checkNUll(advSrchSelValues.getAdvCompanyName())
                    || !(Utils.checkNUll(advSrchSelValues.getCountry()) || advSrchSelValues.getCountry().equals("All")
                    || advSrchSelValues.getCountry().equals(StringsModel.getValue(StringsModel.all)))
                    || !(Utils.checkNUll(advSrchSelValues.getFilterOptId()) || advSrchSelValues.getFilterOptId().equals("0"))
                    || (advSrchSelValues.getClassficType() != null && advSrchSelValues.getClassficType().size() > 0)
                    || (advSrchSelValues.getInterestIds() != null && advSrchSelValues.getInterestIds().size() > 0)
                    || !(Utils.checkNUll(advSrchSelValues.getSubConfId()) || advSrchSelValues.getSubConfId().equals("0"))
                    || !Utils.checkNUll(advSrchSelValues.getSegment())
                    || !Utils.checkNUll(advSrchSelValues.getIndustry())
                    || !Utils.checkNUll(advSrchSelValues.getRegion())
                    || !Utils.checkNUll(advSrchSelValues.getPractice())
                    || !(Utils.checkNUll(advSrchSelValues.getPartiTypeId()) || advSrchSelValues.getPartiTypeId().equals("All"))) {
                isAdd = true;
            }
        } catch (Exception e) {
            isAdd = false;
            e.printStackTrace();
        }

        try {
            if (advSrchSelValues != null) {
                // A person-name chip appears only alongside another active filter. A name on its
                // own is shown just in the search box.
                if (!Utils.checkNUll(advSrchSelValues.getAdvPersonName()) && isAdd) {
                    addFilterChip(advSrchSelValues.getAdvPersonName(), ADV_PERSON_NAME);
                }
                if (!Utils.checkNUll(advSrchSelValues.getAdvCompanyName()))
                    addFilterChip(advSrchSelValues.getAdvCompanyName(), ADV_COMAPNY_NAME);
                if (!Utils.checkNUll(advSrchSelValues.getAdvKeyword()))
                    addFilterChip(advSrchSelValues.getAdvKeyword(), ADV_KEYWORD);
                if (!Utils.checkNUll(advSrchSelValues.getCountry()) && !advSrchSelValues.getCountry().equals("All")
                        && !advSrchSelValues.getCountry().equals(StringsModel.getValue(StringsModel.all)))
                    addFilterChip(advSrchSelValues.getCountry(), ADV_COUNTRY);
                // Participation, filter-option and sub-conference chips show the label found at
                // the same index as the selected id in the dialog's static parallel id and name
                // lists. They are skipped while those lists are null or empty.
                if (!Utils.checkNUll(advSrchSelValues.getPartiTypeId()) && !advSrchSelValues.getPartiTypeId().equals("All")
                        && AdvancedSearchDialog.mPName != null && AdvancedSearchDialog.mPId != null && AdvancedSearchDialog.mPId.size() > 0
                        && AdvancedSearchDialog.mPName.size() > 0)
                    addFilterChip(AdvancedSearchDialog.mPName.get(AdvancedSearchDialog.mPId.indexOf(advSrchSelValues.getPartiTypeId())),
                            ADV_PARTICIPTION);
                if (!Utils.checkNUll(advSrchSelValues.getFilterOptId()) && !advSrchSelValues.getFilterOptId().equals("0")
                        && AdvancedSearchDialog.mFilterAttendeeName != null && AdvancedSearchDialog.mFilterAttendeeId != null
                        && AdvancedSearchDialog.mFilterAttendeeId.size() > 0 && AdvancedSearchDialog.mFilterAttendeeName.size() > 0)
                    addFilterChip(AdvancedSearchDialog.mFilterAttendeeName.get(AdvancedSearchDialog.mFilterAttendeeId.indexOf(advSrchSelValues.getFilterOptId())),
                            ADV_FILETRATTENDEE);
                // List-type filters get one chip per name, so closing a chip removes just that one
                // entry and leaves the others.
                if (advSrchSelValues.getClassficType() != null && advSrchSelValues.getClassficType().size() > 0) {
                    for (String name : advSrchSelValues.getClassficTypeNames())
                        addFilterChip(name, ADV_CLASSFICTYPE);
                }
                if (advSrchSelValues.getInterestIds() != null && advSrchSelValues.getInterestIds().size() > 0) {
                    for (String name : advSrchSelValues.getInterestsNames())
                        addFilterChip(name, ADV_INTERST);
                }
                if (!Utils.checkNUll(advSrchSelValues.getSubConfId()) && !advSrchSelValues.getSubConfId().equals("0")
                        && AdvancedSearchDialog.mSubConfList != null && AdvancedSearchDialog.mSubConfIds != null && AdvancedSearchDialog.mSubConfList.size() > 0
                        && AdvancedSearchDialog.mSubConfIds.size() > 0)
                    addFilterChip(AdvancedSearchDialog.mSubConfList.get(AdvancedSearchDialog.mSubConfIds.indexOf(advSrchSelValues.getSubConfId())), ADV_SUBCONF);

                if (!Utils.checkNUll(advSrchSelValues.getSegment()))
                    addFilterChip(advSrchSelValues.getSegment(), ADV_SEGMENT);
                if (!Utils.checkNUll(advSrchSelValues.getIndustry()))
                    addFilterChip(advSrchSelValues.getIndustry(), ADV_INDUSTRY);
                if (!Utils.checkNUll(advSrchSelValues.getRegion()))
                    addFilterChip(advSrchSelValues.getRegion(), ADV_REGION);
                if (!Utils.checkNUll(advSrchSelValues.getPractice()))
                    addFilterChip(advSrchSelValues.getPractice(), ADV_PRACTICE);
                // isUpdateChip was set by any addFilterChip call above. With no chips the row is
                // hidden; otherwise a Clear Filters link is appended after the chips.
                if (!isUpdateChip)
                    chipLayoutGone();
                else
                    addclearFilter("Clear Filters");
            } else
                chipLayoutGone();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Converts dp to pixels for the current activity. The int cast drops any fraction, e.g. 7.9 px
     * becomes 7.
     */
    private int getInt(int dp) {
        return (int) Utils.convertDpToPixel(dp, getActivity());
    }

    /**
     * Adds a blue text link at the end of the chip group. Tapping it passes null to advSearchFn,
     * which restores the defaults in place and reloads the first page.
     */
    private void addclearFilter(String name) {
        TextView clearFilter = new TextView(getActivity());
        clearFilter.setText(name + "  ");
        clearFilter.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        clearFilter.setTextColor(getResources().getColor(R.color.blue));
        clearFilter.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        clearFilter.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(getInt(10), getInt(5), getInt(5), getInt(5));
        lp.gravity = Gravity.CENTER;
        clearFilter.setLayoutParams(lp);
        clearFilter.setGravity(Gravity.CENTER);
        clearFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                advSearchFn(null);
            }
        });
        chipGroup.addView(clearFilter);
    }

    /**
     * Wraps the drawable with DrawableCompat and tints the wrapper. Callers must use the returned
     * wrapper in place of the drawable they passed in.
     */
    public static Drawable setTint(Drawable drawable, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    private void chipLayoutGone() {
        // Chip Filter
        advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * Marks that the rebuild added a chip, shows the chip row and adds the chip. Closing it sends
     * its type to loadChipSelections with CLOSE, and tapping it shows its text in a long toast.
     */
    private void addFilterChip(String name, final int clearType) {
        isUpdateChip = true;
        // Chip Filter
        advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());
        filterChip.addChip(chipGroup, name, new FilterChip.chipActionListner() {
            @Override
            public void onCloseSelected(String name) {
                loadChipSelections(name, clearType, CLOSE);
            }

            @Override
            public void onChipSelected(String name) {
                showToast(name);
            }
        });

    }

    /**
     * Handles a closed chip. It hides the row once FilterChip holds no chips, resets the field
     * that matches clearType to its default, and reloads the first page. The person name is
     * cleared for any action, while the search box is emptied only on CLOSE.
     */
    public void loadChipSelections(String name, int clearType, int i) {
        if (filterChip.getFilterChips().size() == 0)
            chipLayoutGone();
        switch (clearType) {
            case ADV_PERSON_NAME:
                if (i == CLOSE) {
                    adv.setText("");
                }
                advSrchSelValues.setAdvPersonName("");
                break;
            case ADV_COMAPNY_NAME:
                if (i == CLOSE) {
                    advSrchSelValues.setAdvCompanyName("");
                }
                break;
            case ADV_KEYWORD:
                if (i == CLOSE) {
                    advSrchSelValues.setAdvKeyword("");
                }
                break;
            case ADV_COUNTRY:
                if (i == CLOSE) {
                    advSrchSelValues.setCountry("All");
                }
                break;
            case ADV_PARTICIPTION:
                if (i == CLOSE) {
                    advSrchSelValues.setPartiTypeId("All");
                }
                break;
            case ADV_FILETRATTENDEE:
                if (i == CLOSE) {
                    advSrchSelValues.setFilterOptId("0");
                }
                break;
            case ADV_INTERST:
                if (i == CLOSE) {
                    // Ids and names are parallel lists, so the name's index removes both. Closing
                    // the chip for the second interest of [A, B, C] leaves [A, C] and the two
                    // matching ids.
                    int index = advSrchSelValues.getInterestsNames().indexOf(name);
                    advSrchSelValues.getInterestIds().remove(index);
                    advSrchSelValues.getInterestsNames().remove(index);
                }
                break;
            case ADV_SUBCONF:
                if (i == CLOSE) {
                    advSrchSelValues.setSubConfId("0");
                }
                break;
            case ADV_SEGMENT:
                if (i == CLOSE) {
                    advSrchSelValues.setSegment("");
                }
                break;
            case ADV_INDUSTRY:
                if (i == CLOSE) {
                    advSrchSelValues.setIndustry("");
                }
                break;
            case ADV_REGION:
                if (i == CLOSE) {
                    advSrchSelValues.setRegion("");
                }
                break;
            case ADV_PRACTICE:
                if (i == CLOSE) {
                    advSrchSelValues.setPractice("");
                }
                break;
            case ADV_CLASSFICTYPE:
                if (i == CLOSE) {
                    // Same parallel-list removal as for interests, applied to the classification
                    // ids and names.
                    int index = advSrchSelValues.getClassficTypeNames().indexOf(name);
                    advSrchSelValues.getClassficType().remove(index);
                    advSrchSelValues.getClassficTypeNames().remove(index);
                }
                break;
        }
        // The window returns to the first page so the reply replaces the current rows rather than
        // appending to them.
        firstindex = 0;
        lastindex = 15;
        callGetAllPeopleToSendBusinessCard(true);
    }

    private void showToast(String name) {
        Toast.makeText(getActivity(), name, Toast.LENGTH_LONG).show();
    }

    /**
     * Loads one page of people. flow=true shows the full progress bar for a new search or first
     * load; false shows the load-more indicator used by paging. The header is removed and re-added
     * so it stays the only header, and the chips are rebuilt from the current values before the
     * request is sent.
     */
    private void callGetAllPeopleToSendBusinessCard(final boolean flow) {
        if (lv != null && header != null) {
            lv.removeHeaderView(header);
        }
        if (header == null) {
            // Inflated only on the first call. chipGroup and advchipfilterlay hold values only
            // after this branch has run, and the chip methods depend on them.
            header = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.filter_header, lv, false);
            chipGroup = header.findViewById(R.id.chip_group);
            advchipfilterlay = header.findViewById(R.id.advchipfilterlay);
        }
        lv.addHeaderView(header, null, false);
        addChipFilter(advSrchSelValues);
        if (flow)
            Utils.showProgessBar(getActivity(), true);
        else
            Utils.progressLoadMore(getActivity(), true);

        // Value sent as "alphabet": empty for the literal or localized all entry, otherwise the
        // selected letter.
        String s = "";
        if (!advAlphabet.equalsIgnoreCase("All") && !advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
            s = advAlphabet;
        if (advSrchSelValues == null)
            loadAdvSrchDefaultParams();
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("cardId", cardId);
        builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
        builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        builder.appendQueryParameter("orderby", "LastName,FirstName");
        builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
        builder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
        builder.appendQueryParameter("alphabet", s);
        builder.appendQueryParameter("subConferenceId", advSrchSelValues.getSubConfId());
        // this conference also filters by industry, segment, region and practice
        if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
            builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
            builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
            builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
            builder.appendQueryParameter("practices", advSrchSelValues.getPractice());
        }
        // The sequence number is taken just before sending, so the callback can tell whether a
        // newer request has replaced this one.
        final int seq = ++requestSeq;
        RESTServiceCall.callGETMethod(getActivity(),
                "BusinessCard/GetAllPeopleToSendBusinessCard" + builder.toString(),
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject json) {
                        // A reply to a request that a newer one has replaced is dropped.
                        if (seq != requestSeq) {
                            // A dropped load-more reply still hides its own indicator, so it does
                            // not stay on screen.
                            if (!flow)
                                Utils.progressLoadMore(getActivity(), false);
                            return;
                        }
                        if (error != null) {
                            if (flow)
                                Utils.showProgessBar(getActivity(), false);
                            else {
                                Utils.progressLoadMore(getActivity(), false);
                                // A failed later page steps the window back so a later scroll asks again.
                                lastindex = firstindex - 1;
                                // Example: a failed window 16..30 sets lastindex to 15 and
                                // firstindex to 0. A failed 31..45 sets lastindex to 30 and
                                // firstindex to 16, which is the previous window, and onScroll's
                                // equality test can match it again.
                                firstindex = lastindex == 15 ? 0 : lastindex - 14;
                            }
                            Utils.showAlertDialog(getActivity(), error);
                        } else {
                            // Only a successful reply for the 0..15 window clears the rows; any
                            // later page appends to them.
                            if (firstindex == 0 && lastindex == 15) {
                                mpeople.clear();
                                mIsCardShared.clear();
                            }
                            if (flow)
                                Utils.showProgessBar(getActivity(), false);
                            else
                                Utils.progressLoadMore(getActivity(), false);
                            JSONObject object = json.optJSONObject("ResultData");
                            if (object != null) {
                                if (object.optJSONObject("Data") != null) {
                                    JSONArray mArray = object.optJSONObject("Data").optJSONArray("Table");
                                    if (mArray != null) {
                                        for (int i = 0; i < mArray.length(); i++) {
                                            JSONObject object1 = mArray.optJSONObject(i);
                                            if (object1 != null) {
                                                People_BO people = new People_BO();
                                                // Totalcount is read from every row, so the last
                                                // parsed row's value is what onScroll sees.
                                                check_propertyCount = object1.optInt("Totalcount");
                                                people.setPersonId(object1.optString("PKPersonId"));
                                                people.setPersonName(object1.optString("PersonName"));
                                                people.setCompanyName(object1.optString("CompanyName"));
                                                people.setPhotoGuid(object1.optString("PhotoGuid").trim());
                                                people.setPhotoGUIDText(object1.optString("PhotoGuidText").trim());
                                                // mIsCardShared gets exactly one entry per added
                                                // person, "No" when the field is blank, which keeps
                                                // its index aligned with mpeople.
                                                if (object1.optString("IsCardShared").trim().length() > 0) {
                                                    mIsCardShared.add(object1.optString("IsCardShared").trim());
                                                } else {
                                                    mIsCardShared.add("No");
                                                }
                                                people.setJobTitle(object1.optString("JobTitle").trim());
                                                // Existing selections are kept, so a person chosen
                                                // before a new search is still chosen when they
                                                // appear again.
                                                if (!mSelected.containsKey(people.getPersonId())) {
                                                    mSelected.put(people.getPersonId(), false);
                                                }
                                                mpeople.add(people);
                                            }
                                        }
                                    }
                                }
                            }
                            // The adapter is created once, on the first successful reply while
                            // attached; later replies only notify it.
                            if (viewadapter == null) {
                                if (getActivity() != null) {
                                    viewadapter = new Viewadapter(getActivity());
                                    lv.setAdapter(viewadapter);
                                }
                            } else {
                                viewadapter.notifyDataSetChanged();
                            }

                            searchLayout.setVisibility(View.VISIBLE);
                            indexLayout.setVisibility(View.VISIBLE);
                            // With no rows, the no_people_found text is shown when the company
                            // name, letter, person name, participation or filter option is active.
                            // Otherwise the search box and index are hidden and the
                            // thr_no_people_found text is shown.
                            if (mpeople.size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                if (advSrchSelValues.getAdvCompanyName().trim().length() > 0 || !(advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
                                        || advSrchSelValues.getAdvPersonName().trim().length() > 0 ||
                                        !advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All")
                                        || !advSrchSelValues.getFilterOptId().equals("0")) {
                                    noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_people_found));
                                } else {
                                    searchLayout.setVisibility(View.GONE);
                                    indexLayout.setVisibility(View.GONE);
                                    noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
                                }
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }

                            // Enables paging from onScroll. Nothing shown here sets it back to
                            // false.
                            scrollList = true;
                        }
                    }
                });
    }

    /**
     * Adapter over mpeople. Each row shows name, company, job title, and a photo or its text
     * placeholder, plus a checkbox whose button drawable, not its checked state, shows the
     * selection held in mSelected.
     */
    private class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mpeople.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the person. Code that needs the person indexes
            // mpeople directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * One holder field shared by all rows. getView reassigns it on every call before using it.
         */
        ViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrowwithcheckbox, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
                holder.number = (TextView) convertView.findViewById(R.id.companyName);
                holder.next = (TextView) convertView.findViewById(R.id.helpnote);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
                holder.nophotoLabel = (TextView) convertView.findViewById(R.id.nophoto_label);
                Utils.setBackgroundColor(holder.nophotoLabel);
                holder.text.setTypeface(StaticData.typeface_bold);
                holder.text.setTextColor(ContextCompat.getColor(getActivity(),
                        R.color.fullblack));
                holder.number.setTypeface(StaticData.typeface_regular);
                holder.next.setTypeface(StaticData.typeface_regular);

                holder.jobTitle.setTypeface(StaticData.typeface_italic);
                holder.number.setTextColor(ContextCompat.getColor(getActivity(),
                        R.color.slate));

                holder.jobTitle.setTextColor(ContextCompat.getColor(getActivity(),
                        R.color.slate));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                final CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.check);
                holder.text.setText(mpeople.get(position).getPersonName());
                if (mpeople.get(position).getCompanyName() != null
                        && mpeople.get(position).getCompanyName().trim().length() > 0) {
                    holder.number.setText(mpeople.get(position).getCompanyName());
                    holder.number.setVisibility(View.VISIBLE);
                } else {
                    holder.number.setVisibility(View.GONE);
                }
                if (mpeople.get(position).getJobTitle() != null
                        && mpeople.get(position).getJobTitle().trim().length() > 0) {
                    holder.jobTitle.setText(mpeople.get(position).getJobTitle());
                    holder.jobTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.jobTitle.setVisibility(View.GONE);
                }

                if (mpeople.get(position).getPhotoGuid().trim().length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(getActivity(),
                            mpeople.get(position).getPhotoGuid(),
                            R.drawable.nophoto, holder.icon);
                    holder.nophotoLabel.setVisibility(View.GONE);
                } else {
                    holder.icon.setImageResource(R.drawable.nophoto);
                    holder.nophotoLabel.setVisibility(View.VISIBLE);
                    holder.nophotoLabel.setText(mpeople.get(position).getPhotoGUIDText());
                }
                // The logged-in user gets no checkbox and a "(you)" suffix. People whose shared
                // flag is anything but "no", ignoring case, stay selectable but show the
                // already-shared note in green.
                if (mpeople.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    checkbox.setVisibility(View.GONE);
                    holder.text.setText(mpeople.get(position).getPersonName() + " (" + StringsModel.getStrings().optString(StringsModel.you) + ")");
                    holder.next.setVisibility(View.GONE);
                } else if (!mIsCardShared.get(position).toLowerCase(Locale.getDefault()).equals("no")) {
                    checkbox.setVisibility(View.VISIBLE);
                    holder.next.setText(StringsModel.getStrings().optString(StringsModel.alert_vcard_already_shared));
                    holder.next.setTextColor(getResources().getColor(R.color.green));
                    holder.next.setVisibility(View.VISIBLE);
                } else {
                    checkbox.setVisibility(View.VISIBLE);
                    holder.next.setVisibility(View.GONE);
                }
                // Every loaded person got an mSelected entry when their row was parsed, so this
                // lookup unboxes a stored value.
                if (mSelected.size() > 0) {
                    if (mSelected.get(mpeople.get(position).getPersonId()) == true) {
                        checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                    } else {
                        checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                    }
                } else {
                    checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                }
                // The checkbox and the whole row both toggle through isPersonAddedorRemoved and
                // repaint the drawable from its return value, so both stay in step with mSelected.
                checkbox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (isPersonAddedorRemoved(position)) {
                            checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                        } else {
                            checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                        }
                    }
                });
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            CheckBox checkbox = (CheckBox) v.findViewById(R.id.check);
                            if (checkbox != null) {
                                if (isPersonAddedorRemoved(position)) {
                                    checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                                } else {
                                    checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView text, number, next, jobTitle, nophotoLabel;
            ImageView icon;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Drops rows, selections and the window, and clears the dialog's static data. Both share paths
     * call it after success, before restarting BusinesscardActivity.
     */
    void clearAll() {
        clearPeolpesAllValues();
        mSelected.clear();
        firstindex = 0;
        lastindex = 15;
        AdvancedSearchDialog.clearStaticData();
    }

    void clearPeolpesAllValues() {
        mpeople.clear();
        mIsCardShared.clear();
    }

    /**
     * Toggles the selection for the row and returns whether the person is now selected.
     * Out-of-range rows and the logged-in user return false with no change. Selecting first counts
     * the true values and refuses at 20, so with 20 chosen a tap shows a toast and returns false;
     * unselecting stores false and returns false.
     */
    boolean isPersonAddedorRemoved(int positon) {
        try {
            if (mpeople.size() > positon && !mpeople.get(positon).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                if (mSelected.get(mpeople.get(positon).getPersonId()).equals(false)) {
                    Iterator<Boolean> mIterator = mSelected.values().iterator();
                    int check = 0;
                    while (mIterator.hasNext()) {
                        boolean mChek = mIterator.next();
                        if (mChek)
                            check++;
                    }
                    if (check < 20) {
                        mSelected.put(mpeople.get(positon).getPersonId(), true);
                        return true;
                    } else {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.sharebusinesscardmorethan10));
                        return false;
                    }
                } else {
                    mSelected.put(mpeople.get(positon).getPersonId(), false);
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts the card id, conference id, comma-joined person ids, and the user's name and email.
     * Only a ResultValue above zero counts as success, which records the share, shows a toast,
     * clears state and restarts BusinesscardActivity; any other reply shows the share-error toast.
     */
    private void callSendBusinessVcard(String personIds) {
        try {
            Utils.showProgessBar(getActivity(), true);
            JSONObject object = new JSONObject();
            object.put("CardId", cardId);
            object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("personIds", personIds);
            object.put("name", UservaluesModel.getLoginUserValues().getName());
            // An email value containing a comma is cut to its first part, e.g. "one,two" sends
            // "one".
            if (UservaluesModel.getLoginUserValues().getEmail().contains(","))
                object.put("email", UservaluesModel.getLoginUserValues().getEmail().trim().split(",")[0]);
            else
                object.put("email", UservaluesModel.getLoginUserValues().getEmail());
            RESTServiceCall.callPostMethod(getActivity(),
                    "BusinessCard/SendBusinessVcard", object, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jobjResultData) {
                            if (error != null) {
                                Utils.showProgessBar(getActivity(), false);
                                Utils.showAlertDialog(getActivity(), error);
                            } else {
                                Utils.showProgessBar(getActivity(), false);
                                JSONObject mainObject = jobjResultData.optJSONObject("ResultData");
                                if (mainObject != null && mainObject.optInt("ResultValue") > 0) {
                                    new TrackDetails(getActivity(), "VcardShared");
                                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_vcard_shared));
                                    clearAll();
                                    startActivity(new Intent(getActivity(), BusinesscardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                } else {
                                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_vcard_share_error));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Pages forward when the visible rows reach the last item and lastindex equals
        // totalItemCount - 1. This means the adapter rows, header included, must number lastindex
        // + 1: 16 rows for 0..15, 31 for 16..30.
        int lastItem = totalItemCount - 1;
        // load the next page when the end of the list is reached
        if (view.getAdapter() != null && ((firstVisibleItem + visibleItemCount) >= lastItem)
                && lastindex == lastItem) {
            // The server total must exceed lastindex, and a reply must already have succeeded.
            if (Integer.valueOf(check_propertyCount) > lastindex && scrollList) {
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    // Moving lastindex at once breaks the equality above while the page loads, so
                    // further scroll events do not fire duplicate requests for the same window.
                    firstindex = lastindex + 1;
                    lastindex = lastindex + 15;
                    callGetAllPeopleToSendBusinessCard(false);
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
