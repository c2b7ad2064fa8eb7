/*
 * Shows a searchable list of abstract records that are read through a Room DAO as LiveData and
 * filtered by the poster flag from the launching intent, with group headings and a tap that opens
 * the detail screen. onCreate builds the drawer layout, wires the search box and swipe refresh,
 * and then calls checkAndLoadData. That method either fetches from the network or reads the local
 * database. Each query emission replaces abstractses, and loadReaming then builds a new adapter or
 * shows the empty message. Refreshing from the menu or by a swipe runs RefreshBuilder, whose
 * completion runs checkAndLoadData again.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AbstractInfoRT;
import com.alrira.StaticData;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * This activity is used to display Abstracts,Abractracts posters...
 *
 */
public class OL_Abstracts extends BaseActivity {
    /**
     * Rows currently shown. The adapter reads this field directly, so it is replaced by each
     * LiveData emission and cleared before a new query starts.
     */
    private List<AbstractInfoRT> abstractses;
    private ListView lv;
    private Viewadapter viewadapter;
    /**
     * Value of the "IsPosterAbstract" extra, or 0 when the extra is absent. It is passed to both
     * query builders, and when it is 1 the empty-list message uses the menu title.
     */
    private int IsPosterAbstract = 0;
    /**
     * Set to true on the first text change and never reset in this class, so after any edit an
     * empty result reads "No data found." instead of the check-back message.
     */
    private boolean isSearch;
    private DatabaseHandler dbHandler;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * The LiveData currently observed, kept so that its observers can be removed before another
     * query replaces it.
     */
    private LiveData<List<AbstractInfoRT>> abstractsLiveData;
    /**
     * Redraws the list when a message with what equal to 1 arrives; callNotify posts that message
     * with a delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message paramAnonymousMessage) {
            super.handleMessage(paramAnonymousMessage);
            if (paramAnonymousMessage.what == 1) {
                OL_Abstracts.this.viewadapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * This method having list menu items
     */
    private void leftSideMenuItems(Menu menu) {
        // The shared header menu is reused with back and image hidden and refresh shown.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.backButton).setVisible(false);
        menu.findItem(R.id.refreshButton).setVisible(true);
        menu.findItem(R.id.imageButton).setVisible(false);
    }

    /**
     * Handles the refresh and home menu items.
     */
    private void refreshData(MenuItem item) {
        // The refresh button runs a non-swipe refresh (false), and the home button behaves like
        // Back.
        switch (item.getItemId()) {
            case R.id.refreshButton:
                refreshAbstracts(false);
                break;
            case R.id.homeButton:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        leftSideMenuItems(paramMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        refreshData(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // A missing extra gives 0, so the screen lists normal abstracts unless the caller
            // sends 1.
            this.IsPosterAbstract = getIntent().getIntExtra("IsPosterAbstract", 0);
            final MenudrawerSupport menudrawersupport = new MenudrawerSupport();
            menudrawersupport.intializeMenudrawer(this,
                    R.layout.profilesdisplay_offline);
            // The handler must exist before initUi, setTitle and checkAndLoadData, since setTitle
            // and the load path both query it.
            dbHandler = new DatabaseHandler(OL_Abstracts.this, null);
            initUi();
            setTitle();
            checkAndLoadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAndLoadData() {

        // Fetches from the server only when the "Abstracts" table is not flagged as updated and a
        // connection exists. Otherwise, including when offline, it shows the stored rows with an
        // empty search.
        if ((!dbHandler.isDataUpdatedByTabName("Abstracts")) && NetworkCheck.CheckNetwork(getApplicationContext())) {
            callAbstracts();
        } else {
            loadData("");
        }

    }

    private void setTitle() {
        // Prefers the title of the current menu entry and falls back to the stored display name
        // for "Abstracts".
        if (Utils.CURRENT_MENU != null) {
            setTitle(Utils.CURRENT_MENU.KEY_M_DP_TITLE);
        } else {
            setTitle(dbHandler.getMenuDPNameByTitle("Abstracts"));
        }
    }

    private void initUi() {
        findViewById(R.id.search_lay).setVisibility(View.VISIBLE);
        this.lv = (ListView) findViewById(R.id.list);
        this.lv.setCacheColorHint(0);
        this.lv.setTextFilterEnabled(true);
        this.lv.setDrawSelectorOnTop(true);
        this.lv.setBackgroundColor(getResources().getColor(R.color.fullwhite));
        this.lv.setPadding(0, 0, 0, 0);

        final ImageView cancel_search = (ImageView) findViewById(R.id.cancel_search);
        final EditText adv = (EditText) findViewById(R.id.searchkey);
        // Clearing the text fires afterTextChanged, which reloads the full unfiltered list.
        cancel_search.setOnClickListener(view -> {
            adv.setText("");
            Utils.hideKeyboard(OL_Abstracts.this);
        });
        adv.setHint("Search keyword");
        isSearch = false;
        adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv.addTextChangedListener(new TextWatcher() {
            // Each edit reruns the query with the untrimmed text, while the icon toggle below uses
            // the trimmed text. For example, "  " runs a search query, yet the arrow shows and the
            // cancel icon hides.
            public void afterTextChanged(Editable e) {
                isSearch = true;
                loadData(e.toString());
                if (e.toString().trim().length() > 0) {
                    //setting Drawables for the left and right of the EditText
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    cancel_search.setVisibility(View.VISIBLE);
                } else {
                    // With empty text the arrow drawable returns on the right and focus leaves the
                    // box.
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    cancel_search.setVisibility(View.GONE);
                    adv.clearFocus();
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // To hide keyboard on click search button
        adv.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(OL_Abstracts.this);
            }
            // Returning false leaves the editor's default handling of the action in place after
            // the keyboard is hidden.
            return false;
        });

        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.swipe_refresh_layout
                .setOnRefreshListener(() -> {
                    // The swipe spinner is stopped at once instead of waiting for the refresh to
                    // finish.
                    swipe_refresh_layout.setRefreshing(false);
                    refreshAbstracts(true);
                });


    }

    private void refreshAbstracts(boolean isRefreshed) {
        // "Abstracts" is passed as both names. On completion, checkAndLoadData runs again to
        // choose between a fetch and a local load.
        new RefreshBuilder.Builder(OL_Abstracts.this)
                .checkUpdate(isRefreshed, dbHandler, "Abstracts", "Abstracts").onCompleteListener(this::checkAndLoadData);
    }

    /**
     * to call abstracts
     */
    private void callAbstracts() {
        // Once the call finishes, the callback loads the full local list with an empty search.
        OfflineMethods.callAbstracts(this, () -> loadData(""),
                "");
    }

    void loadData(String serchTxt) {

        // Emptying the list and notifying first clears the visible rows while the new query runs.
        if (abstractses != null) {
            abstractses.clear();
            if (viewadapter != null) {
                viewadapter.notifyDataSetChanged();
            }
        }
        // Only the newest query may feed the list. Without this, a stale LiveData emitting later
        // would overwrite the current results.
        if (abstractsLiveData != null) {
            abstractsLiveData.removeObservers(this);
        }
        // The text is compared exactly with "", so whitespace-only input still uses the search
        // query.
        if (!serchTxt.equals("")) {
            abstractsLiveData = JRepository.getInstance().getAbstractInfoDao().getSerchList(new SimpleSQLiteQuery(RoomQueryConstan.getSerchList(serchTxt, IsPosterAbstract)));
            abstractsLiveData.observe(this, data ->
                            {
                                // Each emission builds a fresh ArrayList copy, so clearing it in
                                // the next loadData does not touch the DAO's list.
                                abstractses = new ArrayList<>();
                                abstractses.addAll(data);
                                loadReaming();
                            }

                    );

        } else {
            abstractsLiveData = JRepository.getInstance().getAbstractInfoDao().getAllAbstrcts(new SimpleSQLiteQuery(RoomQueryConstan.getallabstracts(IsPosterAbstract)));
            abstractsLiveData.observe(this, abstractList ->
                    {
                        abstractses = new ArrayList<>();
                        abstractses.addAll(abstractList);

                        loadReaming();
                    }
            );

        }
    }

    private void loadReaming() {
        // When rows exist, a new adapter is created and set on every emission. When there are
        // none, the no-data layout is shown instead.
        if (abstractses != null && abstractses.size() > 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            viewadapter = new Viewadapter(OL_Abstracts.this);
            this.lv.setAdapter(this.viewadapter);
        } else {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            if (isSearch)
                ((TextView) findViewById(R.id.nodataTextView)).setText("No data found.");
            else {
                // In poster mode the message names the current menu title, or the stored name when
                // no menu is set. For example, a title
                // "Posters" reads "Please check back soon for Posters."
                if (IsPosterAbstract == 1) {
                    ((TextView) findViewById(R.id.nodataTextView)).setText("Please check back soon for " + (Utils.CURRENT_MENU != null ? Utils.CURRENT_MENU.KEY_M_DP_TITLE : dbHandler.getMenuDPNameByTitle("Abstracts")) + ".");
                } else
                    ((TextView) findViewById(R.id.nodataTextView)).setText("Please check back soon for Abstracts.");
            }
        }
    }

    @Override
    void callNotify() {
        final Message localMessage = new Message();
        localMessage.what = 1;
        // The list is redrawn 2000 ms after callNotify, through the handler above.
        this.handler.sendMessageDelayed(localMessage, 2000L);
    }

    @Override
    public void onBackPressed() {
        onBackPressedFn(this);
    }

    /**
     * Adapter over the outer abstractses list, addressed by position. It is only created when that
     * list is non-empty.
     */
    public class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ViewHolder holder;

        public Viewadapter(Context paramContext) {
            this.mInflater = LayoutInflater.from(paramContext);
        }

        public int getCount() {
            return OL_Abstracts.this.abstractses.size();
        }

        public Object getItem(int paramInt) {
            // Returns the boxed position, not the row object.
            return Integer.valueOf(paramInt);
        }

        public long getItemId(int paramInt) {
            return paramInt;
        }

        public View getView(final int paramInt, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated without a parent; the holder then caches both TextViews and sets their
                // bold and regular typefaces once per new row view.
                convertView = this.mInflater.inflate(R.layout.abstract_row, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.title_text);
                holder.separator = (TextView) convertView.findViewById(R.id.separator);
                holder.separator.setTypeface(StaticData.typeface_bold);
                holder.text.setTypeface(StaticData.typeface_regular);
                convertView.setTag(this.holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                holder.text.setText(OL_Abstracts.this.abstractses.get(paramInt).KEY_TITLE);
                // Row 0 gets a heading with its group name unless the group is "Others" (in any
                // case) or blank. A later row gets one when its group differs from the previous
                // row's, ignoring case. For example, groups "A","a","B" show headings on rows 0
                // and 2 only.
                if (paramInt == 0 && !OL_Abstracts.this.abstractses.get(0).KEY_GROUPNAME.equalsIgnoreCase("Others") && OL_Abstracts.this.abstractses.get(0).KEY_GROUPNAME.trim().length() > 0) {
                    holder.separator.setText(OL_Abstracts.this.abstractses.get(paramInt).KEY_GROUPNAME);
                    holder.separator.setVisibility(View.VISIBLE);
                } else if (paramInt != 0 && !OL_Abstracts.this.abstractses.get(paramInt).KEY_GROUPNAME.equalsIgnoreCase(OL_Abstracts.this.abstractses.get(paramInt - 1).KEY_GROUPNAME)) {
                    holder.separator.setText(OL_Abstracts.this.abstractses.get(paramInt).KEY_GROUPNAME);
                    holder.separator.setVisibility(View.VISIBLE);
                } else {
                    holder.separator.setVisibility(View.GONE);
                }
                // The chosen row is handed to the detail screen through the static field
                // AbstractDetailsFragmentOffline.abstractBO, not through intent extras.
                convertView.setOnClickListener(view -> {
                    AbstractDetailsFragmentOffline.abstractBO = abstractses.get(paramInt);
                    OL_Abstracts.this.startActivity(new Intent(OL_Abstracts.this, AbstractDetailsOffline.class));
                });

            } catch (Exception ex) {
            }
            return convertView;
        }

        class ViewHolder {
            TextView separator;
            TextView text;

            ViewHolder() {
            }
        }
    }


}
