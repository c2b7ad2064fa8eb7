/*
 * Shows the logged-in user's conference FAQs as an expandable list that can be searched, with each
 * question as a group and its answer as the single child. onCreate builds the shared service key
 * and sets up the views. It then calls the REST service when the device is online and
 * timeStampUpdates allows it, and reads the disk cache otherwise. Both paths end in parseobject,
 * which fills faq_boslist and mPositions. The adapter maps every group position through mPositions
 * into faq_boslist, so searchInFaq filters the list only by rebuilding mPositions. View intents
 * whose links can be overridden are sent to a PDF viewer or FloorPlan.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Cache.SimpleDiskCache;
import com.alrira.bo.FAQ_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class Faqs extends BaseActivity {
    /**
     * The same string serves as the REST path, the disk cache key and the timestamp key. It
     * includes the conference id, so each conference is cached separately.
     */
    public static String serviceIdSessionsGetAllFAQs;
    private ExpandableListView exListView;
    MyExpandAdapter faqsListAdapter;
    String menuDpName;
    public SimpleDiskCache simpleDiskCache;
    private SwipeRefreshLayout swipe_refresh_layout;
    TimeStampUpdates timeStampUpdates;
    /**
     * faq_boslist holds every parsed FAQ. mPositions holds the indices into it of the rows now
     * shown, in order, and its size is the adapter's group count.
     */
    private ArrayList<FAQ_BO> faq_boslist = new ArrayList<>();
    private ArrayList<Integer> mPositions = new ArrayList<>();
    /**
     * Starts at 0, so the first time a different group expands, collapseGroup(0) runs. That call
     * does nothing if group 0 was not open.
     */
    int previousGroup = 0;

    /**
     * The search and home items are hidden, because this screen searches with its own text field.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.searchButton).setVisible(false);
        menu.findItem(R.id.homeButton).setVisible(false);
        return true;
    }

    /**
     * Back goes through onBackPressed. The home id opens the dashboard, although
     * onCreateOptionsMenu hides that item. Any other item goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.backButton) {
            onBackPressed();
            return true;
        } else if (id != R.id.homeButton) {
            return super.onOptionsItemSelected(item);
        } else {
            startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
            return true;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.timeStampUpdates = new TimeStampUpdates();
        serviceIdSessionsGetAllFAQs = "Support/GetAllFAQs?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
        try {
            this.simpleDiskCache = SimpleDiskCache.open(this);
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.faqs_lay);
            // When the tab display name is null, the title falls back to the localized FAQ title
            // string.
            this.menuDpName = Utils.getTabDPNameById(14);
            if (this.menuDpName != null) {
                setTitle(this.menuDpName);
            } else {
                this.menuDpName = StringsModel.getStrings().optString(StringsModel.faq_title);
                setTitle(this.menuDpName);
            }
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            this.exListView = (ExpandableListView) findViewById(R.id.expandableList);
            this.exListView.setGroupIndicator(getResources().getDrawable(R.drawable.expandablelist_indicator));
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            this.swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
            EditText searchkeyword = (EditText) findViewById(R.id.searchkeyword);
            searchkeyword.setHint(StringsModel.getValue(StringsModel.hint_enter_keyword));
            searchkeyword.setTypeface(StaticData.typeface_italic);
            searchkeyword.setImeOptions(EditorInfo.IME_ACTION_DONE);
            searchkeyword.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // The filter runs again on every change, using the trimmed text. Empty text
                // matches every FAQ, because contains("") is true.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Faqs.this.searchInFaq(s.toString().trim());
                }

                public void afterTextChanged(Editable s) {
                }
            });
            // The network is used only when the device is online and timeDifference returns true.
            // Otherwise the cache is used, even when the device is online.
            if (NetworkCheck.CheckNetwork(getApplicationContext()) && this.timeStampUpdates.timeDifference(this, serviceIdSessionsGetAllFAQs, "")) {
                callGetAllFAQs();
            } else {
                getDataFromCache();
            }
            // Only one group stays expanded at a time
            this.exListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                public void onGroupExpand(int groupPosition) {
                    // Example: with previousGroup 2, expanding group 5 collapses group 2 and then
                    // stores 5. Expanding group 2 again leaves it open.
                    if (!(Faqs.this.previousGroup == -1 || groupPosition == Faqs.this.previousGroup)) {
                        Faqs.this.exListView.collapseGroup(Faqs.this.previousGroup);
                    }
                    Faqs.this.previousGroup = groupPosition;
                }
            });
            this.swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    // The swipe spinner is stopped at once, and callGetAllFAQs shows its own
                    // progress bar instead. When the device is offline, or a refresh is not yet
                    // due, the network alert is shown.
                    Faqs.this.swipe_refresh_layout.setRefreshing(false);
                    if (NetworkCheck.CheckNetwork(Faqs.this.getApplicationContext()) && Faqs.this.timeStampUpdates.timeDifference(Faqs.this, Faqs.serviceIdSessionsGetAllFAQs, "")) {
                        Faqs.this.callGetAllFAQs();
                    } else {
                        Utils.showNetworkOfFAlert(Faqs.this);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the last cached response and parses it the same way as a fresh one. A missing entry,
     * bad JSON or a missing ResultData or Data object shows the no-FAQ message.
     */
    private void getDataFromCache() {
        try {
            if (this.simpleDiskCache.contains(serviceIdSessionsGetAllFAQs)) {
                parseobject(new JSONObject(this.simpleDiskCache.getString(serviceIdSessionsGetAllFAQs).getString()));
            } else {
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.initial_no_faqs));
            }
        } catch (Exception e) {
            // A parse or cache error shows the empty message.
            e.printStackTrace();
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.initial_no_faqs));
        }
    }

    /**
     * Matching is a case-insensitive substring test on both the question and the answer. For
     * example, "wifi" matches a question containing "WiFi Password". mPositions is rebuilt from
     * scratch, and the no-data layout shows when nothing matches. The adapter is null until
     * parseobject has found at least one FAQ.
     */
    void searchInFaq(String text) {
        this.mPositions.clear();
        for (int i = 0; i < this.faq_boslist.size(); i++) {
            if (this.faq_boslist.get(i).getQuestion().toLowerCase().contains(text.toLowerCase()) || this.faq_boslist.get(i).getAnswer().toLowerCase().contains(text.toLowerCase())) {
                this.mPositions.add(Integer.valueOf(i));
            }
        }
        if (this.mPositions.size() == 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
        }
        if (this.faqsListAdapter != null) {
            this.faqsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both lists are cleared first because parseobject appends. Notifying the old adapter empties
     * the list while the request is in flight. An error text shows an alert and leaves the list
     * empty. The response is timestamped, cached and parsed only when ResultData.Data exists.
     */
    private void callGetAllFAQs() {
        Utils.showProgessBar(this, true);
        RESTServiceCall.callGETMethod(this, "Support/GetAllFAQs?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            public void resultJson(String errorTxt, JSONObject JSon) {
                try {
                    Faqs.this.faq_boslist.clear();
                    Faqs.this.mPositions.clear();
                    if (Faqs.this.faqsListAdapter != null) {
                        Faqs.this.faqsListAdapter.notifyDataSetChanged();
                    }
                    Utils.showProgessBar(Faqs.this, false);
                    if (errorTxt != null && errorTxt.trim().length() > 0) {
                        Utils.showAlertDialog(Faqs.this, errorTxt);
                    } else if (JSon != null && JSon.optJSONObject("ResultData") != null && JSon.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        // Records when this fetch happened, which timeDifference can use to decide
                        // whether the next load goes to the network.
                        Faqs.this.timeStampUpdates.setFAQS(Faqs.this, new Timestamp(new Date().getTime()).toString());
                        try {
                            // A cache write failure is only logged, and the fresh data is still
                            // shown.
                            Faqs.this.simpleDiskCache.put(Faqs.serviceIdSessionsGetAllFAQs, JSon.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Faqs.this.parseobject(JSon);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs ResultData and Data objects in the JSON. Without them this throws, and both callers
     * catch the error. Null array entries are skipped. Each kept FAQ's index is the list size just
     * before it is added, so after n entries mPositions is 0..n-1 and every FAQ is shown.
     */
    private void parseobject(JSONObject JSon) {
        JSONArray simpleDrivesBOArray = JSon.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("FAQ");
        if (!(simpleDrivesBOArray == null || simpleDrivesBOArray.length() <= 0)) {
            for (int i = 0; i < simpleDrivesBOArray.length(); i++) {
                if (simpleDrivesBOArray.optJSONObject(i) != null) {
                    FAQ_BO faq_bo = new FAQ_BO();
                    faq_bo.setQuestion(simpleDrivesBOArray.optJSONObject(i).optString("Question"));
                    faq_bo.setAnswer(simpleDrivesBOArray.optJSONObject(i).optString("Answer"));
                    this.mPositions.add(Integer.valueOf(this.faq_boslist.size()));
                    this.faq_boslist.add(faq_bo);
                }
            }
        }
        // A new adapter is set on every successful parse, so the list is shown unfiltered even if
        // text is still in the search field.
        if (this.faq_boslist.size() > 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            this.faqsListAdapter = new MyExpandAdapter();
            this.exListView.setAdapter(this.faqsListAdapter);
            return;
        }
        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        // With no FAQs at all, the search field is hidden and the initial empty message replaces
        // the no-match text.
        findViewById(R.id.searchlayout).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.initial_no_faqs));
    }

    /**
     * Adapter with one group per entry in mPositions and exactly one child per group. Each lookup
     * converts the group position into an index in faq_boslist.
     */
    private class MyExpandAdapter extends BaseExpandableListAdapter {
        private MyExpandAdapter() {
        }

        public Object getChild(int groupPosition, int childPosition) {
            // childPosition is ignored because each group has only the answer as its child.
            return Faqs.this.faq_boslist.get(Faqs.this.mPositions.get(groupPosition).intValue());
        }

        public long getChildId(int groupPosition, int childPosition) {
            // Ids are constant 0 and hasStableIds is false, so the list cannot rely on ids to
            // track rows.
            return 0;
        }

        /**
         * Reuses a recycled view when one is given. The answer is converted from HTML, and
         * LinkMovementMethod lets links inside it be tapped.
         */
        public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View child, ViewGroup parent) {
            if (child == null) {
                child = ((LayoutInflater) Faqs.this.getSystemService("layout_inflater")).inflate(R.layout.faqchild, null);
            }
            // The shared child layout has a gamification view that this screen hides.
            child.findViewById(R.id.gamificationView).setVisibility(View.GONE);
            TextView tv = (TextView) child.findViewById(R.id.dashtext);
            tv.setTypeface(StaticData.typeface_regular);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(Utils.convertHTMLDescriptions(Faqs.this.faq_boslist.get(Faqs.this.mPositions.get(groupPosition).intValue()).getAnswer()));
            return child;
        }

        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        public Object getGroup(int groupPosition) {
            return Faqs.this.faq_boslist.get(Faqs.this.mPositions.get(groupPosition).intValue());
        }

        public int getGroupCount() {
            return Faqs.this.mPositions.size();
        }

        public long getGroupId(int groupPosition) {
            return 0;
        }

        /**
         * Draws the question in bold on the person-list background colour. The layout is reused
         * from the gamification screen.
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View child, ViewGroup parent) {
            if (child == null) {
                child = ((LayoutInflater) Faqs.this.getSystemService("layout_inflater")).inflate(R.layout.gamification_group, null);
            }
            child.findViewById(R.id.listrow).setBackgroundColor(ContextCompat.getColor(Faqs.this, R.color.personListbackColor));
            TextView textview = (TextView) child.findViewById(R.id.listname);
            textview.setTypeface(StaticData.typeface_bold);
            // Web addresses in the question become links.
            textview.setAutoLinkMask(Linkify.WEB_URLS);
            textview.setText(Utils.convertHTMLTEXT(Faqs.this.faq_boslist.get(Faqs.this.mPositions.get(groupPosition).intValue()).getQuestion()));
            return child;
        }

        public boolean hasStableIds() {
            return false;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }

    /**
     * Back leaves through the shared helper for first-level screens instead of the default finish.
     */
    public void onBackPressed() {
        Utils.onBackPressedFromFirstLevelScreens(this);
    }

    /**
     * Intents that are not VIEW, have no data, or have data Utils does not allow to be overridden
     * go to the normal startActivity. Links tapped in the HTML text go through this method because
     * the views were inflated with this activity's context. URLs ending in ".pdf" (ignoring case)
     * open in the PDF viewer under the screen title. Any other overridable URL opens in FloorPlan.
     */
    public void startActivity(Intent intent) {
        if (!TextUtils.equals(intent.getAction(), "android.intent.action.VIEW") || intent.getDataString() == null || !Utils.canOverrideIntent(intent.getDataString())) {
            super.startActivity(intent);
        } else if (intent.getDataString().toLowerCase().endsWith(".pdf")) {
            Utils.openPDFDocuments(this, this.menuDpName, intent.getDataString(), false, false, false, null, false, true, "");
        } else {
            // FloorPlan reads these static fields, so they must be set before the launch below.
            FloorPlan.am_count = 16;
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.headerString = this.menuDpName;
            FloorPlan.isShowHome = true;
            // This goes back through this override. An explicit intent has no VIEW action, so it
            // reaches super.startActivity and does not loop.
            startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
        }
    }
}
