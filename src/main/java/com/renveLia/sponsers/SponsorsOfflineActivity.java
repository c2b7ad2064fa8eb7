/*
 * Shows the sponsors list from local data. On create it inflates the layout inside the menu
 * drawer, picks a title, sets optional help text, attaches a RecyclerView to
 * SponsorsOfflineAdapter, runs an update check and starts observing the ViewModel's sponsors
 * LiveData. Rows come from a Room query through SponsorsOfflineRepository and
 * SponsorsOfflineViewModel into the observer, which hands each list to the adapter and toggles the
 * empty-state layout. A manual refresh, from the menu button or a swipe, goes through
 * RefreshBuilder, and its completion runs the update check again.
 */
package com.renveLia.sponsers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.renveLia.BaseActivity;
import com.renveLia.Utils;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.AsyncDoneListener;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Passes itself as the AsyncDoneListener to Utils.checkRefreshUpdates; its onComplete callback
 * does nothing here.
 */
public class SponsorsOfflineActivity extends BaseActivity implements AsyncDoneListener {

    RecyclerView sponsorsRv;
    SponsorsOfflineViewModel sponsorsOfflineViewModel;
    SponsorsOfflineAdapter sponsorsOfflineAdapter;
    SwipeRefreshLayout swipe_refresh_layout;
    TextView nodataTextView;
    private boolean isUpdate;
    LinearLayout nodataLayout;
    TextView helpTxt;
    DatabaseHandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup shares one try block, so any exception is only printed and the steps after the
        // failing one never run, which can leave the list unattached.
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_sponsors_offline);

            sponsorsOfflineViewModel = ViewModelProviders.of(this).get(SponsorsOfflineViewModel.class);

            // Kept as a field because refreshSponcers reuses it as well as the title lookup below.
            dbHandler = new DatabaseHandler(this, null);
            nodataLayout = findViewById(R.id.nodataLayout);
            swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
            nodataTextView = findViewById(R.id.nodataTextView);
            nodataTextView.setText(StringsModel.getValue(StringsModel.alert_check_back_sponsors));

            helpTxt = findViewById(R.id.help_text);

            // The selected sub-conference's name is used only when sub-conference filters are set
            // and at least one sub-conference of type "SPONSOR" exists; otherwise the title is the
            // menu display name stored for "Sponsors".
            if (ConfPrefData.hasSubConferenceFilters(SponsorsOfflineActivity.this) &&
                    JRepository.getInstance().getSubConfDao().
                            getSubConfListByType(new SimpleSQLiteQuery
                                    (RoomQueryConstan.getsubConfListType("SPONSOR"))).size() > 0) {
                setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
            } else {
                setTitle(dbHandler.getMenuDPNameByTitle("Sponsors"));
            }

            // Help text is only shown for this one build type: a default sentence is set first,
            // then replaced by a string resource that depends on which group of sub-conference IDs
            // matches, and any other ID hides the text.
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                helpTxt.setVisibility(View.VISIBLE);
                helpTxt.setText("We thank the Example Foundation Strategic Partners for their year-round support of our work around the world.");
                // equals is called on confID, so a null ID throws here and the catch above skips
                // the list setup.
                String confID = SelectedSubConf.getInstance().getSelectedSf().getSubConfId();
                if (confID.equals("247") || confID.equals("254") || confID.equals("252")) {
                    helpTxt.setText(R.string.milken_sponsors_help_txt);
                } else if (confID.equals("248") || confID.equals("255") || confID.equals("253")) {
                    helpTxt.setText(R.string.milken_strategic_partners_help_txt);
                } else if (confID.equals("249") || confID.equals("257") || confID.equals("258")) {
                    helpTxt.setText(R.string.milken_supporters_help_txt);
                } else {
                    helpTxt.setText("");
                    helpTxt.setVisibility(View.GONE);
                }
            }

            sponsorsRv = findViewById(R.id.sponsorsRv);
            sponsorsOfflineAdapter = new SponsorsOfflineAdapter(this);
            sponsorsRv.setLayoutManager(new LinearLayoutManager(this));
            sponsorsRv.setAdapter(sponsorsOfflineAdapter);

            // The spinner is cleared at once rather than when the refresh finishes; passing true
            // tells RefreshBuilder the request came from a swipe.
            swipe_refresh_layout.setOnRefreshListener(() -> {
                swipe_refresh_layout.setRefreshing(false);
                refreshSponcers(true);
            });

            checkDataUpdates();
            listenData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkDataUpdates() {
        Utils.checkRefreshUpdates(this, this, isUpdate);
    }

    private void listenData() {
        // The observer follows this activity's lifecycle, and each emitted list replaces the
        // adapter's whole list; an empty list shows the no-data layout instead.
        sponsorsOfflineViewModel.getSposorsData().observe(this, sponsorsRTS -> {
            sponsorsOfflineAdapter.setSponsorsList(sponsorsRTS);
            if (sponsorsRTS.size() > 0) {
                nodataLayout.setVisibility(View.GONE);
            } else {
                nodataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // This screen shows the refresh action and hides the back action.
        menu.findItem(R.id.refreshButton).setVisible(true);
        menu.findItem(R.id.backButton).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.refreshButton: {
                refreshSponcers(false);
                break;
            }

        }

        // The superclass result is returned even after one of the cases above has handled the
        // item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both the swipe and the menu button land here, and only the flag tells them apart; when
     * RefreshBuilder completes, the update check runs again.
     */
    private void refreshSponcers(boolean isfromSwipe) {
        new RefreshBuilder.Builder(SponsorsOfflineActivity.this).checkUpdate(isfromSwipe, dbHandler, "Sponsors", "Sponsors").onCompleteListener(() -> {
            checkDataUpdates();
        });
    }

    @Override
    public void onBackPressed() {
        // With sub-conference filters set, finishing returns to the previous screen; otherwise the
        // shared BaseActivity back handler decides where to go.
        if (ConfPrefData.hasSubConferenceFilters(this)) {
            finish();
        } else {
            onBackPressedFn(this);
        }
    }

    @Override
    public void onComplete() {

    }
}
