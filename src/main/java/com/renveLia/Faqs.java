/*
 * Displays FAQ entries as an expandable list with one child per group, a live text filter and
 * refresh. onCreate builds the drawer layout, title, search field and swipe refresh, then calls
 * checkAndLoadData. That method fetches FAQs over the network when the FAQS table is not marked
 * updated and the network is up; otherwise it reads the database, and both paths end in loadFAQs.
 * faq_boslist holds all entries, mPositions holds the indexes of the visible ones, and
 * MyExpandAdapter maps every group through mPositions, so the two lists must stay consistent.
 * startActivity is overridden so that view links tapped in answers open as documents or in
 * FloorPlan.
 */
package com.renveLia;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.FaqRT;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.utils.LaunchWithKeyName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

public class Faqs extends BaseActivity {

    /**
     * The full list from the database. loadFAQs replaces it and back clears it.
     */
    private List<FaqRT> faq_boslist = new ArrayList<>();
    /**
     * Indexes into faq_boslist of the shown entries, in order. For example, with five FAQs and a
     * query that matches entries 1 and 4, it holds [1, 4], so group 0 shows entry 1 and group 1
     * shows entry 4.
     */
    private List<Integer> mPositions = new ArrayList<>();
    private EditText adv;
    private ImageView cancel_search;
    private ExpandableListView exListView;
    private MyExpandAdapter faqsListAdapter;
    /**
     * The group last expanded, starting at 0, so the first expansion of any other group also
     * collapses group 0.
     */
    private int previousGroup = 0;

    private DatabaseHandler dbHandler;

    /**
     * Only the refresh item is shown; the home and back items of the shared menu are hidden.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.refreshButton).setVisible(true);
        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.backButton).setVisible(false);
        return true;
    }

    private SwipeRefreshLayout swipe_refresh_layout;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case R.id.homeButton:
                startActivity(new Intent(this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.refreshButton:
                    // The menu refresh passes false and the swipe refresh passes true, so
                    // RefreshBuilder is told which trigger started it.
                    refreshFAQs(false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * RefreshBuilder checks the FAQ table for updates and, on completion, reruns checkAndLoadData.
     * That then fetches from the API or reads the database depending on the table's updated flag.
     */
    private void refreshFAQs(boolean isSwipe){
        new RefreshBuilder.Builder(this)
                .checkUpdate(isSwipe, dbHandler,"FAQ's", "FAQS")
                .onCompleteListener(new RefreshBuilder.OnCompleted() {
                    @Override
                    public void onComplete() {
                        checkAndLoadData();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The drawer setup inflates faqs_lay, so every findViewById call below depends on it
            // running first.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.faqs_lay);

            dbHandler = new DatabaseHandler(this, null);

            // If the menu's display name for FAQ's no longer contains "faq's", it has been renamed
            // and becomes the title. Otherwise the string from StringsModel is used.
            if (!dbHandler.getMenuDPNameByTitle("FAQ's").toLowerCase(Locale.getDefault()).contains("faq's")) {
                setTitle(dbHandler.getMenuDPNameByTitle("FAQ's"));
            } else {
                setTitle(StringsModel.getStrings().optString(StringsModel.faq_title));
            }

            TextView textViewTitle = findViewById(R.id.nodataTextView);
            textViewTitle.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            exListView = (ExpandableListView) findViewById(R.id.expandableList);
            exListView.setGroupIndicator(getResources().getDrawable(R.drawable.expandablelist_indicator));

            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            adv = findViewById(R.id.searchkeyword);
            cancel_search = findViewById(R.id.searchclose);

            cancel_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideKeyboard(Faqs.this);
                    adv.setText("");
                }
            });
            adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
            adv.setSingleLine(true);

            adv.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Every edit reruns the filter over all entries, using the trimmed text.
            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s,
                                          int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    searchInFaq(s.toString().trim());
                }
            });


            // Keep only one group expanded at a time
            exListView.setOnGroupExpandListener(groupPosition -> {
                if (previousGroup != -1 && groupPosition != previousGroup)
                    exListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            });

            swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            // The swipe spinner is cleared at once, before the refresh starts, so the indicator
            // does not wait for it.
            swipe_refresh_layout.setOnRefreshListener (() -> {
                swipe_refresh_layout.setRefreshing(false);
                refreshFAQs(true);

            });


            // The first load runs last, after all views and listeners are set, so loadFAQs can use
            // them.
            checkAndLoadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, or data already marked updated, both go straight to the database; only an outdated
     * table with a network connection goes to the API.
     */
    private void checkAndLoadData(){
        // check if already data is updated then no need to call APIS
        if (!dbHandler.isDataUpdatedByTabName("FAQS") && NetworkCheck.CheckNetwork(getApplicationContext())) {
            callFAQs();
        } else {
            loadFAQs();
        }
    }

    private void callFAQs(){
        // The callback reads the database again, so the screen shows whatever the fetch stored.
        OfflineMethods.callGetFAQ(this,()->{
            loadFAQs();
        });
    }

    /**
     * Matches the query as a case-insensitive substring of either the question or the answer. An
     * empty query matches every entry, because every string contains the empty string, so clearing
     * the field restores the full list.
     */
    void searchInFaq(String query) {
        try {
            // The arrow drawable shows only while the field is empty, and the clear button only
            // while it holds text.
            if (query.trim().length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                cancel_search.setVisibility(View.VISIBLE);
            } else {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                cancel_search.setVisibility(View.GONE);
            }
            mPositions.clear();
            for (int i = 0; i < faq_boslist.size(); i++) {
                if ((faq_boslist.get(i).KEY_QUESTION.toLowerCase().contains(query.toLowerCase()))
                        || (faq_boslist.get(i).KEY_ANSWER.toLowerCase().contains(query.toLowerCase()))) {
                    mPositions.add(i);
                }
            }
            if (mPositions.size() == 0) {
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            }
            // The adapter stays null until loadFAQs finds at least one FAQ. Typing before then
            // only updates mPositions and the no-data layout.
            if (faqsListAdapter != null) {
                faqsListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets mPositions to every index, so three FAQs give [0, 1, 2]. This drops any active filter
     * even though the search text stays in the field.
     */
    private void loadFAQs() {
        try {
            faq_boslist = dbHandler.getAllFaqs();
            mPositions.clear();
            for (int i = 0; i < faq_boslist.size(); i++) {
                mPositions.add(i);
            }

            if (faq_boslist.size() > 0) {
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);

                // A new adapter is created and also stored in the field, so searchInFaq can notify
                // it; the local variable names the same object.
                MyExpandAdapter faqsListAdapter = this.faqsListAdapter = new MyExpandAdapter();
                exListView.setAdapter(faqsListAdapter);
            } else {
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

                TextView textViewTitle = findViewById(R.id.nodataTextView);
                textViewTitle.setText(StringsModel.getStrings().optString(StringsModel.initial_no_faqs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intercepts VIEW intents whose URL passes canOverrideIntent, such as link taps that
     * LinkMovementMethod raises from answers. Document URLs go to LaunchWithKeyName, other URLs go
     * to FloorPlan through its static fields, and every other intent goes to the normal launcher.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && com.alrira.utils.Utils.canOverrideIntent(intent.getDataString())) {

                // The URL is lowercased only for the document check; the original string is what
                // gets opened.
                if (com.alrira.utils.Utils.isDocumentUrl(intent.getDataString().toLowerCase())) {
                    new LaunchWithKeyName().openFileWithoutKeyName(StringsModel.getValue(StringsModel.faq_title), intent.getDataString(), this, 7, false, false, false);
                } else {
                    if (NetworkCheck.CheckNetwork(this)) {
                        FloorPlan.am_count = 12;
                        FloorPlan.floorplan = null;
                        FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(intent.getDataString());
                        FloorPlan.sptitle = StringsModel.getValue(StringsModel.faq_title);
                        FloorPlan.isRefresh = false;
                        // The FloorPlan intent carries no VIEW action, so this recursive call
                        // falls through to super.startActivity.
                        startActivity(new Intent(this, FloorPlan.class));
                    } else {
                        com.alrira.utils.Utils.showNetworkOfFAlert(this);
                    }
                }
            } else {
                super.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the list and finishes with no transition animation instead of returning through
     * super.
     */
    public void onBackPressed() {
        try {
            faq_boslist.clear();
            finish();
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each group is one FAQ, picked through mPositions, with exactly one child holding its answer.
     * All ids are 0 and declared unstable, so views are rebound by position.
     */
    private class MyExpandAdapter extends BaseExpandableListAdapter {

        public MyExpandAdapter() {
        }

        @Override
        public int getGroupCount() {
            return mPositions.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // The group and its single child return the same FaqRT, since the question and answer
            // live in one record.
            return faq_boslist.get(mPositions.get(groupPosition));
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return faq_boslist.get(mPositions.get(groupPosition));
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            try {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.gamification_group, null);
                }

                // Recycled group views are fully rebound here: background, typeface and text are
                // set on every call.
                convertView.findViewById(R.id.listrow).
                        setBackgroundColor(ContextCompat.getColor(Faqs.this, R.color.personListbackColor));

                TextView question = (TextView) convertView.findViewById(R.id.listname);
                question.setTypeface(StaticData.typeface_bold);
                // Auto-link turns web URLs in the question into links.
                question.setAutoLinkMask(Linkify.WEB_URLS);
                question.setText(com.alrira.utils.Utils.convertHTMLTEXT(faq_boslist.get(mPositions.get(groupPosition)).KEY_QUESTION));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            try {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.faqchild, null);
                }
                // Hides the gamification part of the shared child layout.
                convertView.findViewById(R.id.gamificationView).setVisibility(View.GONE);

                TextView answer = convertView.findViewById(R.id.dashtext);
                answer.setTypeface(StaticData.typeface_regular);
                // LinkMovementMethod makes links in the answer clickable, and their taps reach
                // this activity's startActivity override.
                answer.setMovementMethod(LinkMovementMethod.getInstance());
                answer.setText(com.alrira.utils.Utils.convertHTMLDescriptions(faq_boslist.get(mPositions.get(groupPosition)).KEY_ANSWER));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Answer rows do not take selection; their links still respond through the movement
            // method.
            return false;
        }
    }
}
