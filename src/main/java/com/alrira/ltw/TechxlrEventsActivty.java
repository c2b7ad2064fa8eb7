/*
 * Screen that lists the sub-conferences loaded by TechTxlrEventsViewModel in a vertical
 * RecyclerView and opens a tapped item's navigateURL in WebviewLTW. onCreate builds the layout,
 * binds the ViewModel to this Activity, registers the observers and starts the request. Results
 * then flow back through the mEvents and errorObserve observers, which switch between the adapter
 * and the no-data view. Click callbacks come from LtwEventsAdapter through LtwEventClickListener.
 */
package com.alrira.ltw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.MenudrawerSupport;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.MyError;
import com.alrira.model.StringsModel;
import com.alrira.utils.BaseAppCompatActivity;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

public class TechxlrEventsActivty extends BaseAppCompatActivity implements LtwEventClickListener {
    private RecyclerView recyclerView;
    TechTxlrEventsViewModel viewModel;
    LtwEventsAdapter eventsAdapter;
    View nodataLay;
    TextView nodataTextView;


    /**
     * Sets the toolbar's back icon on every start, and tapping it finishes this screen. If the
     * layout has no toolbar, this step is skipped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is only printed, which can leave the screen partly built.
        try {
            new MenudrawerSupport().intializeNoMenu(this, R.layout.activity_techxlr_events);
            viewModel = ViewModelProviders.of(this).get(TechTxlrEventsViewModel.class);
            // Must come before the request below, since the ViewModel uses this Activity for the
            // network check and the progress bar.
            viewModel.setDependecy(this);
            setTitle("TechXLR8");
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            // use a linear layout manager
            LinearLayoutManager lManager = new LinearLayoutManager(this);
            lManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(lManager);

            nodataLay = findViewById(R.id.nodataLayout);
            nodataTextView = findViewById(R.id.nodataTextView);
            nodataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));

            // The observers are registered before the request starts and the adapter is created
            // only afterwards, which is why the list observer null-checks the adapter.
            observeData();
            viewModel.getAllTechxlrSubConferences();

            eventsAdapter = new LtwEventsAdapter(this, 1, this);

            recyclerView.setAdapter(eventsAdapter);

            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, getResources().getDimensionPixelSize(R.dimen.peopledetail_relative_margin)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeData() {
        if (viewModel != null) {
            viewModel.mEvents.observe(this, new Observer<ArrayList<SubConfBoRT>>() {
                @Override
                public void onChanged(ArrayList<SubConfBoRT> techxlrEvent) {
                    // An empty or null result only shows the no-data view and leaves the adapter's
                    // current rows in place.
                    if (techxlrEvent == null || techxlrEvent.size() == 0) {
                        nodataLay.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (eventsAdapter != null)
                        eventsAdapter.setData(techxlrEvent);
                    nodataLay.setVisibility(View.GONE);
                }
            });
            viewModel.errorObserve.observe(this, new Observer<MyError>() {
                @Override
                public void onChanged(MyError myError) {
                    // Only the no-network type triggers an alert; null values and other types are
                    // ignored.
                    if (myError == null)
                        return;
                    // 11: no network connection
                    if (myError.errorType == 11) {
                        Utils.showNetworkOfFAlert(TechxlrEventsActivty.this);
                    }
                }
            });

        }
    }

    /**
     * Required by LtwEventClickListener; registering does nothing on this screen.
     */
    @Override
    public void onRegisterClicked(int type, SubConfBoRT book) {

    }

    @Override
    public void onEventClicked(int type, SubConfBoRT bo) {
        if(bo == null)
            return;
        // Items without a link are ignored. The title and link reach WebviewLTW through its static
        // fields, so they must be set before the activity starts. FLAG_ACTIVITY_CLEAR_TOP brings
        // an existing WebviewLTW back to the top by closing any activities above it.
        if (bo.navigateURL != null && bo.navigateURL.length() > 0) {
            WebviewLTW.title = bo.name;
            WebviewLTW.path = bo.navigateURL;
            startActivity(new Intent(this, WebviewLTW.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * The Ltw_EventsBo overloads are also no-ops, because this screen's list holds SubConfBoRT
     * items.
     */
    @Override
    public void onRegisterClicked(int type, Ltw_EventsBo book) {

    }

    @Override
    public void onEventClicked(int type, Ltw_EventsBo bo) {
    }
}
