/*
 * Shows exhibitors from local storage in a RecyclerView, with a search box and a vertical alphabet
 * index beside the list. On creation it binds the views and builds the index. If the network is up
 * and the "Exhibitors" tab is not marked updated, it downloads exhibitors first; otherwise it
 * loads stored data through the view model. The view model's LiveData drives both the list and the
 * empty-state panel. Search text switches the view model between a search and a full load, and
 * index taps scroll to the row the view model returns for a letter.
 */
package com.renveLia.Exhibitors;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.model.StringsModel;
import com.renveLia.BaseActivity;
import com.renveLia.Utils;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;

import java.util.ArrayList;

import alrira.com.R;

public class ExhibitorsOfflineActivity extends BaseActivity {
    LinearLayout indexLayout;
    EditText adv;
    ExhibhitorsOfflineAdapter exhibhitorsOfflineAdapter;
    RecyclerView exhibitorsRv;
    RelativeLayout nodataLayout;
    TextView nodataTextView;
    ExhibhitorsViewModel exhibhitorsViewModel;
    ImageView cancel_search;
    SwipeRefreshLayout swipe_refresh_layout;
    DatabaseHandler handler;
    String searchValue = "";
    /**
     * Index labels shown in indexLayout, built by getIndexList: the localized "all" label followed
     * by A to Z, 27 entries.
     */
    private ArrayList<String> alphabetList = new ArrayList<>();
    private ArrayList<Integer> positionList = new ArrayList<>();
    /**
     * Label of the selected index entry; displayIndex highlights it in blue, and "All" means the
     * localized "all" entry.
     */
    private String advAlphabet = "All";
    private int height = 0;
    private int listLocation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed, and the remaining setup steps are skipped.
        try {
            MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
            menudrawerSupport.intializeMenudrawer(this, R.layout.activity_exhibitors_offline);
            exhibhitorsViewModel = ViewModelProviders.of(this).get(ExhibhitorsViewModel.class);
            handler = new DatabaseHandler(this, null);
            setTitle(handler.getMenuDPNameByTitle("Exhibitors"));
            indexLayout = findViewById(R.id.indexLayout);
            adv = findViewById(R.id.searchkey);
            exhibitorsRv = findViewById(R.id.exhibitorsRv);
            nodataLayout = findViewById(R.id.nodataLayout);
            nodataTextView = findViewById(R.id.nodataTextView);
            cancel_search = findViewById(R.id.cancel_search);
            swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);

            adv.setHint("Search company or keyword");

            exhibhitorsOfflineAdapter = new ExhibhitorsOfflineAdapter(this);
            indexLayout.setVisibility(View.VISIBLE);
            exhibitorsRv.setLayoutManager(new LinearLayoutManager(this));
            exhibitorsRv.setAdapter(exhibhitorsOfflineAdapter);
            exhibitorsRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

            // The list has to be filled before displayIndex, which inflates one TextView per
            // label.
            getIndexList();
            displayIndex();

            // Returning false leaves the editor's default action handling in place after the
            // keyboard is hidden.
            adv.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.hideKeyboard(ExhibitorsOfflineActivity.this);
                }
                return false;
            });

            // This runs before the text watcher is attached, so setting the initial text does not
            // trigger a load.
            adv.setText(searchValue);

            if (searchValue.trim().length() > 0) {
                cancel_search.setVisibility(View.VISIBLE);
            }
            // Makes the keyboard show a search action, which the listener above reacts to.
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Non-empty text runs a search and updates the search icons. Empty text
                    // reloads everything and resets the search icons.
                    if (s.length() > 0) {
                        exhibhitorsViewModel.loadSearchValues(s.toString());
                        listenData();
                        // loadRemaining also redraws the index so its highlight stays in step with
                        // advAlphabet.
                        loadRemaining(s.toString());
                    } else {
                        exhibhitorsViewModel.loadData();
                        listenData();
                        loadRemaining(s.toString());
                    }
                }
            });

            // Clearing the text fires afterTextChanged with empty text, which reloads the full
            // list.
            cancel_search.setOnClickListener(v -> {
                Utils.hideKeyboard(ExhibitorsOfflineActivity.this);
                adv.setText(null);
            });

            // The swipe spinner is stopped at once because refreshExhibitors(true) asks the
            // refresh builder to show its own progress.
            swipe_refresh_layout.setOnRefreshListener(() -> {
                swipe_refresh_layout.setRefreshing(false);
                refreshExhibitors(true);
            });

            // The load is started before observing; LiveData then hands its latest value to the
            // observer added by listenData.
            checkDataUpdates();

            listenData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three cases: with network and stale data it downloads; with network and current data, or
     * with no network, it loads stored data.
     */
    private void checkDataUpdates() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            if (!handler.isDataUpdatedByTabName("Exhibitors")) {
                callExhibitors();
            } else {
                exhibhitorsViewModel.loadData();
            }
        } else {
            exhibhitorsViewModel.loadData();
        }
    }

    private void callExhibitors() {
        // After the download, clearing the text also fires the watcher's full reload, and the
        // selection returns to "All" before data is loaded again.
        OfflineMethods.callGetExhibitors(this, () -> {
            adv.setText(null);
            advAlphabet = "All";
            exhibhitorsViewModel.loadData();
        });
    }

    /**
     * Clearing both lists first keeps repeated calls from adding duplicates; the result has "all"
     * at 0, "A" at 1 and "Z" at 26.
     */
    private void getIndexList() {
        positionList.clear();
        alphabetList.clear();
        alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
        positionList.add(-1);
        for (int i = 0; i < 26; i++) {
            Character character = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i);
            String alpha = String.valueOf(character);
            alphabetList.add(alpha);
            positionList.add(-1);
        }
    }

    /**
     * Whitespace counts as empty: "ab" hides the arrow and shows the cancel icon, while "  "
     * restores the arrow and hides cancel.
     */
    private void loadRemaining(String searchString) {
        if (searchString.trim().length() > 0) {
            adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            cancel_search.setVisibility(View.VISIBLE);
        } else {
            adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
            cancel_search.setVisibility(View.GONE);
        }
        displayIndex();
    }

    /**
     * Rebuilds every index view on each call, so the highlight is recomputed from advAlphabet each
     * time.
     */
    private void displayIndex() {
        indexLayout.removeAllViews();
        for (int i = 0; i < alphabetList.size(); i++) {
            String index = alphabetList.get(i);
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.side_index_item_offline, null);
            textView.setText(index);
            // Parsed as (non-empty and equals "All") ? ... : ..., so "All" matches the localized
            // "all" label, and any other value matches its letter ignoring case.
            if ((advAlphabet.trim().length() > 0 && advAlphabet.equals("All") ? StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(index) : advAlphabet.equalsIgnoreCase(index))) {
                textView.setTextColor(getResources().getColor(R.color.blue));
            } else {
                textView.setTextColor(getResources().getColor(R.color.darkgray));
            }


            textView.setOnClickListener(view -> {
                // Compares string references, so a tap on the label object already stored in
                // advAlphabet does nothing.
                if (advAlphabet != index) {
                    advAlphabet = index;
                    int smartIndex = alphabetList.indexOf(index);
                    // Redrawing first moves the blue highlight to the newly chosen label.
                    displayIndex();
                    // The "all" entry only scrolls back to the top without filtering.
                    if (StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(index)) {
                        exhibitorsRv.scrollToPosition(0);
                        exhibitorsRv.smoothScrollToPosition(0);
                        textView.setTextColor(getResources().getColor(R.color.blue));
                        return;
                    }


                    // The view model gives a row position for the letter; a negative result skips
                    // the toast and the scroll.
                    int j = exhibhitorsViewModel.filterwithKey(alphabetList.get(smartIndex));
                    if (j >= 0) {
                        Toast toast = Toast.makeText(ExhibitorsOfflineActivity.this, alphabetList.get(smartIndex), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        exhibitorsRv.scrollToPosition(j);
                        textView.setTextColor(getResources().getColor(R.color.blue));
                    }
                }
            });
            // Posted so it runs after layout, when the height is known; each label gets an equal
            // share, for example 540 px / 27 children = 20 px.
            indexLayout.post(() -> {
                height = indexLayout.getHeight();
                int itemHeight = height / (indexLayout.getChildCount());
                textView.setHeight(itemHeight);
            });
            indexLayout.addView(textView);
        }


    }


    private void listenData() {
        // A non-empty list feeds the adapter and shows the list and index; an empty list hides
        // them and shows the localized "no data" text.
        exhibhitorsViewModel.getExhibitosData().observe(ExhibitorsOfflineActivity.this, exhibitorsResponses -> {
            if (exhibitorsResponses.size() > 0) {
                exhibhitorsOfflineAdapter.setExhibitorRTS(exhibitorsResponses);
                setRecyclerViewVisible();
                nodataLayout.setVisibility(View.GONE);
            } else {
                setRecyclerViewGone();
                nodataLayout.setVisibility(View.VISIBLE);
                nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            }

        });
    }

    /**
     * Hides pull-to-refresh along with the list and index while there is no data.
     */
    public void setRecyclerViewGone() {
        swipe_refresh_layout.setVisibility(View.GONE);
        exhibitorsRv.setVisibility(View.GONE);
        indexLayout.setVisibility(View.GONE);
    }

    public void setRecyclerViewVisible() {
        exhibitorsRv.setVisibility(View.VISIBLE);
        swipe_refresh_layout.setVisibility(View.VISIBLE);
        indexLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the "Exhibitors" tab for updates through the shared handler; the completion listener
     * is empty, so this method triggers no reload itself.
     */
    private void refreshExhibitors(boolean showProgress) {
        new RefreshBuilder.Builder(ExhibitorsOfflineActivity.this)
                .checkUpdate(showProgress, handler, "Exhibitors", "Exhibitors")
                .onCompleteListener(() -> {
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.h_menu, menu);
        // Only refresh is offered here; the back item stays hidden.
        menu.findItem(R.id.backButton).setVisible(false);
        menu.findItem(R.id.refreshButton).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            // The home item goes through the same path as the system back key.
            case R.id.homeButton:
                onBackPressed();
                break;
            case R.id.refreshButton:
                refreshExhibitors(false);
                break;
            default:
                break;
        }

        // Every selection, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back handling goes to onBackPressedFn instead of the default finish behaviour.
        onBackPressedFn(this);
    }

}
