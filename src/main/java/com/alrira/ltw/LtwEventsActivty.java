/*
 * Shows the signed-in person's subconferences as a single-line list and sends a tap either to an
 * in-app web page or into the chosen subconference's default screen. onCreate sets up the drawer
 * layout, the list and two view models. observeData subscribes to their LiveData, so list results,
 * network errors and login events all arrive through observers. The chosen subconference lives in
 * the static SelectedSubconfModel_LTW, which is cleared on create and on every resume so this
 * screen starts with none chosen. The manage button re-authenticates with stored credentials, and
 * a login event of type 5 reloads the list.
 */
package com.alrira.ltw;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.MyError;
import com.alrira.login.LoginViewModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.LoginPref;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

public class LtwEventsActivty extends BaseActivity implements LtwEventClickListener {
    private RecyclerView recyclerView;
    private Toolbar toolbar = null;
    LtwEventsViewModel viewModel; 
    LtwEventsAdapter eventsAdapter;
    LoginViewModel loginViewModel;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a subconference picked before leaving is dropped
        // and HeaderValuesModel.SUB_CONF_ID_LTW goes back to empty.
        SelectedSubconfModel_LTW.clearSelSubConfBo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, so a failure part-way leaves the screen with
        // just the views and listeners set up before it.
        try {
            MenudrawerSupport menuDrawerSupport = new MenudrawerSupport();
            menuDrawerSupport.intializeMenudrawerLTEEvents(LtwEventsActivty.this,R.layout.activity_ltw_events);
            viewModel = ViewModelProviders.of(this).get(LtwEventsViewModel.class);
            // Both view models get this activity because they show progress, toasts and alerts
            // against it; it must be set before getPersonSubconferences or callAuthentication
            // runs.
            viewModel.setDependecy(this);
            loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
            loginViewModel.setDependecy(this);

            SelectedSubconfModel_LTW.clearSelSubConfBo(); // clear the subconference details

            // With no footer items Utils.CURRENT_MENU keeps its previous value; otherwise the
            // first footer item becomes current.
            if (UservaluesModel.getFooterItems() !=null && UservaluesModel.getFooterItems().size()> 0){
                Utils.CURRENT_MENU = UservaluesModel.getFooterItems().get(0);
            }
            if (findViewById(R.id.toolbar) != null) {
                toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setBackgroundColor(Color.TRANSPARENT);

                Drawable d = getResources().getDrawable(R.drawable.ic_drawer_alrira_1);
                try {
                    // Color.parseColor throws on a colour string it cannot read; the catch keeps
                    // going, so the icon is still set, just untinted.
                    d.setColorFilter(Color.parseColor(ConfPrefData.getMenuDrawerColor(this)), PorterDuff.Mode.MULTIPLY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                toolbar.setNavigationIcon(d);
            }
            Utils.addLTWClickActions(this,findViewById(R.id.fiveg_world));
            Utils.addLTWClickActions(this,findViewById(R.id.tech_xlr));
            Utils.addLTWClickActions(this,findViewById(R.id.future_of_work));
            Utils.addLTWClickActions(this,findViewById(R.id.tech_summit));
            Utils.addLTWClickActions(this,findViewById(R.id.mission_critical_tech));
            Utils.addLTWClickActions(this,findViewById(R.id.ai_summit));

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            // use linear layout
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            TextView nodataTextView = findViewById(R.id.nodataTextView);
            nodataTextView.setText("No events found.");
            // LiveData delivers to these observers only once the activity is started, after
            // onCreate returns, so the adapter assigned two lines below exists by then; the list
            // observer still checks it for null.
            observeData();
            viewModel.getPersonSubconferences();
            // Type 1 selects the single-line SubConfBoRT rows, which stay empty until the observer
            // calls setData.
            eventsAdapter = new LtwEventsAdapter(this,1,this);
            recyclerView.setAdapter(eventsAdapter);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this,getResources().getDimensionPixelSize(R.dimen.peopledetail_relative_margin)));
            if (findViewById(R.id.all_events_btn) != null){
                findViewById(R.id.all_events_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callAllEventsScreen();
                    }
                });
            }
            findViewById(R.id.manage).setOnClickListener( new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Credentials are looked up per conference id. Authentication starts only when
                    // the network is up and both stored values are non-empty; with empty values
                    // nothing happens.
                    String userName = LoginPref.getLoginUsername(LtwEventsActivty.this, SelectedEventModel.getConfId());
                    String password = LoginPref.getLoginPassword(LtwEventsActivty.this, SelectedEventModel.getConfId());
                    if (NetworkCheck.CheckNetwork(LtwEventsActivty.this.getApplicationContext())) {
                        if (loginViewModel != null && userName.length() > 0 &&
                                password.length() > 0) {
                            // The login observer hides this progress bar for event types 3 and 11.
                            Utils.showProgessBar(LtwEventsActivty.this, true);
                            loginViewModel.callAuthentication(userName, password);
                        }
                    } else {
                        Utils.showNetworkOfFAlert(LtwEventsActivty.this);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeData() {
        if(viewModel != null){
            viewModel.mEvents.observe(this, new Observer<ArrayList<SubConfBoRT>>() {
                @Override
                public void onChanged(ArrayList<SubConfBoRT> eventsBOS) {
                    if(eventsAdapter != null){
                        eventsAdapter.setData(eventsBOS);
                    }
                    // The view model publishes null for errors, missing data and empty results and
                    // never an empty list, so null alone decides whether the no-data layout shows.
                    if(eventsBOS != null){
                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    }else {
                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                    }
                }
            });

            viewModel.errorObserve.observe(this, new Observer<MyError>() {
                @Override
                public void onChanged(MyError error) {
                    if (error != null) {
                        // 11: no network connection
                        if (error.errorType == 11) {
                            Utils.showNetworkOfFAlert(LtwEventsActivty.this);
                        }
                    }
                }
            });
        }

        if(loginViewModel != null){
            loginViewModel.loginEventObserve.observe(this, new Observer<MyError>() {
                @Override
                public void onChanged(MyError socialLoginEvent) {
                    if (socialLoginEvent != null) {

                        // Login event types other than 3, 5 and 11 are ignored and leave any
                        // progress bar as it is.
                        switch (socialLoginEvent.errorType) {
                            case 3: {
                                Utils.showProgessBar(LtwEventsActivty.this, false);
                                if (socialLoginEvent.errorMessage != null && socialLoginEvent.errorMessage.length() > 0)
                                    Utils.showAlertDialog(LtwEventsActivty.this, socialLoginEvent.errorMessage);
                            }
                            break;
                            case 5: {
                                viewModel.getPersonSubconferences();
                            }
                            break;
                            case 11: {
                                Utils.showProgessBar(LtwEventsActivty.this, false);
                                Utils.showNetworkOfFAlert(LtwEventsActivty.this);
                            }
                            break;
                        }
                    }
                }
            });
        }
    }


    /**
     * Without a call to super, the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Clears the current menu before opening the all-events list.
     */
    void callAllEventsScreen() {
        Utils.CURRENT_MENU = null;
        startActivity(new Intent(this, LtwAllEventsActivty.class));
    }

	/**
	 * The Ltw_EventsBo callbacks have empty bodies here because the type-1 adapter only reports
	 * SubConfBoRT rows.
	 */
	@Override
	public void onEventClicked(int position, Ltw_EventsBo events) {
		//do nothing
	}
    @Override
    public void onRegisterClicked(int position, Ltw_EventsBo events) {

    }

    @Override
    public void onEventClicked(int position, SubConfBoRT events) {
        if(events == null){
            return;
        }
        // optString gives an empty string for a missing NavigateURL, so rows without a link take
        // the else branch. Title and path reach WebviewLTW through its static fields, so they must
        // be set before startActivity.
        if(events.navigateURL!= null && events.navigateURL.length() >0){
            WebviewLTW.title = events.name;
            WebviewLTW.path =events.navigateURL;
            startActivity(new Intent(LtwEventsActivty.this,WebviewLTW.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }else{
            // Stored before navigating so the next screen can read the selection and
            // HeaderValuesModel carries its id.
            SelectedSubconfModel_LTW.setSelSubConfBo(events);
            // A default screen name that is blank or equals NA in any letter case counts as unset.
            // The first menu item is then opened instead, and nothing happens if there are no menu
            // items.
            if (UservaluesModel.getAppSettings() != null &&
                    UservaluesModel.getAppSettings().getDefaultNavScreen() != null &&
                    UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0 &&
                    !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
                Utils.launchDefNavScreen(this,UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
            } else {
                if (UservaluesModel.getMenuItems() != null && UservaluesModel.getMenuItems().size() > 0) {
                    Utils.menuItemsClick(LtwEventsActivty.this, UservaluesModel.getMenuItems().get(0));
                    Utils.refreshNotificationCounts(this);
                }
            }

        }
    }

    @Override
    public void onRegisterClicked(int position, SubConfBoRT events) {

    }
}
