/*
 * Lists the events saved on the device, lets the user search the server for more, and opens a
 * chosen event. Opening an event passes through theme loading, an access-code check, terms
 * acceptance, authentication and an optional splash before the event's first screen starts.
 * onCreate either builds the list or, for a single-event build, fills the shared selected-event
 * state from resources and moves straight on. Event data arrives through EventListViewModel
 * LiveData: stored events feed the RecyclerView, and search matches feed a drop-down whose rows
 * call back into rowClicked. Deleting an event removes its row, its preferences, its rows across
 * many tables and its files on disk.
 */
package com.alrira.events;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.BaseActivity;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.Room.Daos.PresentationDao;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.StaticData;
import com.alrira.SupportActivity;
import com.alrira.bo.EventListBo;
import com.alrira.db.EventsDatabase;
import com.alrira.db.LoginDatabase;
import com.alrira.db.QrCodeDatabase;
import com.alrira.db.dao.LoginDao;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.AgendaAdvSearchDialog;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.fcm.NotifyPref;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.login.LoginActivity;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.notifications.NotificationDatabase;
import com.alrira.pref.LoginPref;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.presentations.PresentationsDatabase;
import com.alrira.socialfeed.db.SocialFeedDatabase;
import com.alrira.sponsors.SponsorsDatabase;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.SplashScreen;
import com.renveLia.Utils;
import com.renveLia.async.DownLoadService;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.litedashboard.LiteDashboardActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Implements two adapter callbacks. AutoEventRowCliked receives search suggestions as EventListBo.
 * EventRowClicked receives taps and delete requests on saved rows as MyEventsBo.
 */
public class EventListActivity extends AppCompatActivity implements AutoEventsAdapter.AutoEventRowCliked, EventsViewAdapter.EventRowClicked {


    private RecyclerView eventsList;
    private EventsViewAdapter eventsViewAdapter;
    /**
     * Replaced wholesale on each emission of the database LiveData, and shrunk in place when a row
     * is deleted. Whether it is empty decides if the Edit menu item is shown.
     */
    private ArrayList<MyEventsBo> mEvents = new ArrayList<>();

    /**
     * Edit mode of the saved list. It is passed to the adapter with the data and sets the menu
     * title to Done or Edit. A back press leaves edit mode before it does anything else.
     */
    private boolean eventEdit = false;
    private AutoEventsAdapter autoAdapter;
    private EditText eventEditText;
    private ListView eventAutoList;
    private LinearLayout eventAutoListLayout;
    /**
     * Set together in rowClicked when a suggestion is picked. goClick and getData act only while
     * the trimmed field text still equals selConfName (ignoring case), so editing the text after
     * picking leaves the selection unusable.
     */
    private String selConfId = "", selConfName = "";

    /**
     * True while the initial search layout is the intended screen. It decides whether a single
     * stored event opens by itself and whether a picked suggestion opens it (goClick) or adds it
     * (addClick). It starts false when the intent carries isBackClicked=true and becomes true
     * again when the last event is deleted.
     */
    private boolean isFromInitialScreen = true;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private EventListViewModel mViewModel;
    private ImageView searchClose;
    private Toolbar myToolbar;
    private TextView privacyPolicy;
    /**
     * Set true just before SplashScreen is started and false on each path that skips the splash,
     * including the single-event branch of onCreate.
     */
    public static boolean ISSPLASHAVAILABLE = false;
    /**
     * Passed to the in-app update flow as its request code. onActivityResult only forwards results
     * to super.
     */
    private int MY_REQUEST_CODE = 11;
    /**
     * Kept in a field so the listener can remove itself from the tree observer after its first
     * callback.
     */
    MyGlobalListenerClass globalListenerClass;

    /**
     * Reports pause and resume to StaticData so it can tell whether this screen is in the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StaticData.activityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StaticData.activityResumed();
    }

    /**
     * The whole setup runs inside one try block. An exception is printed and recorded with
     * Crashlytics rather than crashing, which can leave the screen partly initialised.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            // A window feature has to be requested before any content is set, so this comes ahead
            // of super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            Utils.setThreadHandler(EventListActivity.this);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

            // Resets the shared menu position so a later event starts from its first menu entry.
            BaseActivity.menuClickPosition = 0;
            // ViewModelProviders hands back the same view model across configuration changes;
            // setDependecy gives it this activity.
            mViewModel = ViewModelProviders.of(this).get(EventListViewModel.class);
            mViewModel.setDependecy(this);
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().getBoolean("isBackClicked", false))
                    isFromInitialScreen = false;
            }
            setContentView(R.layout.eventlogin);
            // Clears the logged-in user values of any event opened earlier.
            UservaluesModel.setLoginUserValues(null);
            // Observers are registered here, before initUi, but LiveData delivers only to started
            // observers. The callbacks therefore run after initUi has found eventEditText,
            // searchClose and the drop-down views.
            listenLiveData();
            AppData.setDeviceWidth(EventListActivity.this);
            // The footer doubles as plain powered-by text on the initial screen and as a
            // privacy-policy link on the list screen.
            privacyPolicy = (TextView) findViewById(R.id.jujamafooter);

            // On phones whose height-to-width ratio has not been stored yet, measures it once
            // after the first layout pass.
            if (AppData.isMobilePlusNotSet(EventListActivity.this) && !getResources().getBoolean(R.bool.isTablet)) {
                globalListenerClass = new MyGlobalListenerClass();
                findViewById(R.id.top_lay).getViewTreeObserver().addOnGlobalLayoutListener(globalListenerClass);
            }

            // Multi-event builds show this screen. Builds flagged is_single_event_app skip it in
            // the else branch.
            if (!getResources().getBoolean(R.bool.is_single_event_app)) {
                checkAppUpdates(getApplicationContext());
                initUi();

                // Pull-to-refresh stays disabled until displayListScreen enables it.
                mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
                mSwipeRefreshLayout.setEnabled(false);
                mSwipeRefreshLayout.setOnRefreshListener(
                        new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // Stops the spinner at once because the refreshed rows arrive
                                // later through the LiveData observer.
                                mSwipeRefreshLayout.setRefreshing(false);
                                if (NetworkCheck.CheckNetwork(EventListActivity.this)) {
                                    // List-directly builds ask for events with an empty id list.
                                    // Other builds rebuild the id list from the events already
                                    // saved.
                                    if (isHideSearchEvents())
                                        loadEventsBasedOnBuildType();
                                    else
                                        getEventesAndRefresh("");
                                } else {
                                    com.alrira.utils.Utils.showNetworkOfFAlert(EventListActivity.this);
                                }
                            }
                        }
                );

                // The initial layout is shown first and is replaced when the database LiveData
                // emits a non-empty list.
                displayInitScreen();
                // Offline, the rows come from the local database; the observer attached in
                // listenLiveData receives them.
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {

                    if (isHideSearchEvents())
                        loadEventsBasedOnBuildType();
                    else
                        getEventesAndRefresh("");
                } else
                    mViewModel.getEventsFromDB();
            } else {


                // Single-event build: the conference id comes from resources and goes into both
                // the request header values and the selected event.
                HeaderValuesModel.getInstance().CONFERENCEID = getString(R.string.confId);
                SelectedEventModel.setConfId(getString(R.string.confId));
                // app_type maps case-insensitively: "Hybrid" and "Offline" keep those labels, and
                // any other value becomes Utils.ONLINE.
                if (getString(R.string.app_type).equalsIgnoreCase("Hybrid")) {
                    SelectedEventModel.setAppType("Hybrid");
                } else if (getString(R.string.app_type).equalsIgnoreCase("Offline")) {
                    SelectedEventModel.setAppType("Offline");
                } else {
                    SelectedEventModel.setAppType(Utils.ONLINE);
                }
                // Tells the next screen to load event data.
                SelectedEventModel.setCallLoadData(true);
                ISSPLASHAVAILABLE = false;
                // Online apps go to login. Others open the demo screen with the task cleared, so
                // back does not return here.
                if (getString(R.string.app_type).equalsIgnoreCase(Utils.ONLINE)) {
                    startActivity(new Intent(EventListActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    startActivity(new Intent(EventListActivity.this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                // Finishes with no animation so this screen is never seen. Execution still falls
                // through to the version code below.
                finish();
                overridePendingTransition(0, 0);


            }
            // Runs on both branches and stores the installed version name in AppData and in the
            // request header values.
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(
                        getPackageName(), 0);
                AppData.setVersionName(EventListActivity.this, pInfo.versionName);

                HeaderValuesModel.getInstance().VERSION_NAME = pInfo.versionName;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            com.alrira.utils.Utils.getPackageVersionName(EventListActivity.this);
            AppData.setBottomKeysHeight(EventListActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Used by list-directly builds: switches to the list layout and requests events with an empty
     * id list.
     */
    void loadEventsBasedOnBuildType() {
        displayListScreen();
        callGetEventsByConfIds("");
        // Cleared so a later single-event emission does not open that event automatically.
        isFromInitialScreen = false;
    }

    /**
     * Does nothing if the view model is missing.
     */
    private void listenLiveData() {
        if (mViewModel == null) return;
        mViewModel.getEventsFromDB().observe(this, new Observer<List<MyEventsBo>>() {
            @Override
            public void onChanged(List<MyEventsBo> list) {
                // Each emission replaces the whole list held by the screen.
                mEvents = (ArrayList<MyEventsBo>) list;

                if (mEvents != null && mEvents.size() != 0) {
                    // A lone stored event is opened on its first arrival, except on REDE builds.
                    // For example, a fresh start with exactly one saved event calls
                    // launchNextScreen. Because the flag is cleared next, a later one-event
                    // emission only shows the list.
                    if (mEvents.size() == 1 && isFromInitialScreen) {
                        if (BuildConfig.BUILDTYPE != BuildType.REDE)
                            launchNextScreen(mEvents.get(0));
                    }
                    isFromInitialScreen = false;
                    displayListScreen();
                    assignDataToRecyclerView();
                    invalidateOptionsMenu();
                } else if (!isHideSearchEvents()) {
                    displayInitScreen();
                }
            }
        });
        // The drop-down opens only while the field has text and results exist. A response that
        // arrives after the user has cleared the field is therefore hidden. REDE builds also toast
        // when nothing matches.
        mViewModel.autoListEventsLiveData.observe(this, (list) -> {
            if (eventEditText.getText().toString().trim().length() > 0 && list != null && list.size() > 0) {

                autoAdapter = new AutoEventsAdapter(this, list, isFromInitialScreen, this);
                eventAutoList.setAdapter(autoAdapter);
                eventAutoListLayout.setVisibility(View.VISIBLE);
                searchClose.setVisibility(View.VISIBLE);
            } else {
                eventAutoListLayout.setVisibility(View.GONE);
                searchClose.setVisibility(View.GONE);
                if (BuildConfig.BUILDTYPE == BuildType.REDE) {

                    com.alrira.utils.Utils.showToast(this, "No Projects found.");
                }
            }
        });
    }

    /**
     * Adds the picked event to the saved set. Clearing the field afterwards fires the text watcher
     * with an empty string, which hides the drop-down.
     */
    private void addClick() {
        getData();
        displayListScreen();
        isFromInitialScreen = false;
        eventEditText.setText("");
    }

    /**
     * Fetches only the picked conference id, without the ids already saved. Nothing happens on
     * empty text, and a toast appears when the text no longer matches the pick.
     */
    private void goClick() {

        if (eventEditText.getText().toString().length() > 0) {

            if (selConfId.length() > 0 && selConfName.equalsIgnoreCase(eventEditText.getText().toString().trim())) {
                callGetEventsByConfIds(selConfId);
            } else {
                com.alrira.utils.Utils.showToast(this, "Please enter event name or code.");
            }

        }
    }

    /**
     * Builds a comma-separated id list with the new id first. For example, confid "42" and stored
     * ids [7, 9] give "42,7,9," and dropping the last character yields "42,7,9". With no id at
     * all, no request is sent and the screen stays as it is.
     */
    private void getEventesAndRefresh(String confid) {
        StringBuffer confIds = new StringBuffer();
        if (confid.length() > 0)
            confIds.append(confid + ",");
        // Reads the stored conference ids straight from the events table.
        List<Integer> dataLst = EventsDatabase.getInstance(getApplicationContext()).eventsDao().getAllEventsConfIds();
        if (dataLst != null && dataLst.size() > 0) {
            for (int i = 0; i < dataLst.size(); i++) {
                confIds.append(dataLst.get(i) + ",");
            }
        }
        if (confIds.length() > 0) {
            // Each id is followed by a comma, so exactly one trailing comma is removed.
            confIds.deleteCharAt(confIds.length() - 1);
            displayListScreen();
            callGetEventsByConfIds(confIds.toString());
        }
    }

    /**
     * Adds the picked event alongside the saved ones, or shows a build-specific prompt when no
     * valid pick matches the field text.
     */
    private void getData() {

        try {
            if (selConfId.length() > 0 && selConfName.equalsIgnoreCase(eventEditText.getText().toString().trim())) {
                getEventesAndRefresh(selConfId);
            } else {
                if (BuildConfig.BUILDTYPE == BuildType.REDE) {

                    com.alrira.utils.Utils.showToast(this, "Please enter project name.");
                } else {

                    com.alrira.utils.Utils.showToast(this, "Please enter event name or code.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // While the drop-down is open, the Edit item only closes it. Otherwise it flips edit mode
        // and redraws the rows and the menu title.
        if (id == R.id.eventedit) {
            if (eventAutoListLayout.getVisibility() == View.VISIBLE) {
                eventAutoListLayout.setVisibility(View.GONE);
                searchClose.setVisibility(View.GONE);
            } else {
                if (!eventEdit)
                    eventEdit = true;
                else
                    eventEdit = false;
                assignDataToRecyclerView();
                invalidateOptionsMenu();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves edit mode first. Otherwise it ends the whole task on API 21 and above, or the process
     * below that.
     */
    @Override
    public void onBackPressed() {

        if (eventEdit) {
            eventEdit = false;
            assignDataToRecyclerView();
            invalidateOptionsMenu();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else {
                System.exit(0);
            }
        }
    }


    /**
     * TPAS builds never show the Edit item. Other builds show it only when events exist, titled
     * Done in edit mode and Edit otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        if (BuildConfig.BUILDTYPE == BuildType.TPAS) {
            menu.findItem(R.id.eventedit).setVisible(false);

        } else if (mEvents != null && mEvents.size() > 0) {

            if (eventEdit) {
                menu.findItem(R.id.eventedit).setTitle(getResources().getString(R.string.done)).setVisible(true);
            } else {
                menu.findItem(R.id.eventedit).setTitle(getResources().getString(R.string.edit)).setVisible(true);
            }
        } else {
            menu.findItem(R.id.eventedit).setTitle(getResources().getString(R.string.edit)).setVisible(false);
        }
        return true;
    }


    /**
     * For TERRAPINN, REDE and CAASA builds the drop-down fields are switched to the copies inside
     * the initial layout. Other builds keep the ones found in initUi.
     */
    private void displayInitScreen() {

        if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.REDE || BuildConfig.BUILDTYPE == BuildType.CAASA) {
            eventAutoList = (ListView) findViewById(R.id.auto_list_init);
            eventAutoListLayout = (LinearLayout) findViewById(R.id.auto_list_layout_int);
        }
        findViewById(R.id.eventbanner).setVisibility(View.VISIBLE);
        findViewById(R.id.entereventcode).setVisibility(View.VISIBLE);
        findViewById(R.id.support).setVisibility(View.VISIBLE);
        if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.REDE || BuildConfig.BUILDTYPE == BuildType.CAASA) {
            findViewById(R.id.eventbanner_lay).setVisibility(View.VISIBLE);
            findViewById(R.id.top_lay).setBackgroundResource(R.drawable.login_back);
        } else if (isHideSearchEvents()) {
            findViewById(R.id.entereventcode).setVisibility(View.GONE);
            findViewById(R.id.support).setVisibility(View.GONE);
        }
        eventsList.setVisibility(View.GONE);
        findViewById(R.id.el_divider).setVisibility(View.GONE);
        findViewById(R.id.entereventcode__).setVisibility(View.GONE);
        // Looked up again here because this can run before displayListScreen has found the
        // toolbar.
        myToolbar = findViewById(R.id.my_toolbar);
        myToolbar.setVisibility(View.GONE);
        if (BuildConfig.BUILDTYPE == BuildType.TechConnect)
            findViewById(R.id.top_lay).setBackgroundResource(R.color.launch_img_color);


        // Relies on mSwipeRefreshLayout already being assigned; onCreate finds it before the first
        // call.
        mSwipeRefreshLayout.setEnabled(false);
        // Turns the footer into plain powered-by text without an icon. The footer's click handler
        // ignores this text because it only reacts to the privacy-policy string.
        privacyPolicy.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        privacyPolicy.setText(StringsModel.getValue(StringsModel.poweredby));
        // TPAS builds keep the toolbar visible even on the search layout.
        if (BuildConfig.BUILDTYPE == BuildType.TPAS) {
            findViewById(R.id.eventbanner_lay).setVisibility(View.GONE);
            findViewById(R.id.entereventcode).setVisibility(View.GONE);
            myToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to the saved-events layout: hides the banner and prompts, hides the soft keyboard,
     * shows the list and toolbar, installs the toolbar as the action bar and enables
     * pull-to-refresh.
     */
    private void displayListScreen() {
        if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.REDE || BuildConfig.BUILDTYPE == BuildType.CAASA) {
            // For these build types the drop-down moves to the copy inside the list layout, so
            // later results appear there.
            eventAutoList = (ListView) findViewById(R.id.auto_list);
            eventAutoListLayout = (LinearLayout) findViewById(R.id.auto_list_layout);
            findViewById(R.id.eventbanner_lay).setVisibility(View.GONE);

        }
        findViewById(R.id.eventbanner).setVisibility(View.GONE);
        findViewById(R.id.entereventcode).setVisibility(View.GONE);
        findViewById(R.id.support).setVisibility(View.GONE);
        findViewById(R.id.top_lay).setBackgroundResource(R.color.fullwhite);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
        eventsList.setVisibility(View.VISIBLE);
        findViewById(R.id.el_divider).setVisibility(View.VISIBLE);
        findViewById(R.id.entereventcode__).setVisibility(View.VISIBLE);
        myToolbar = findViewById(R.id.my_toolbar);
        myToolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(myToolbar);
        mSwipeRefreshLayout.setEnabled(true);
        // List-directly builds keep the banner, hide the add prompt and hide the toolbar unless
        // the build is TPAS.
        if (isHideSearchEvents()) {
            if (BuildConfig.BUILDTYPE != BuildType.TPAS)
                myToolbar.setVisibility(View.GONE);
            findViewById(R.id.entereventcode__).setVisibility(View.GONE);
            findViewById(R.id.eventbanner).setVisibility(View.VISIBLE);
            if (BuildConfig.BUILDTYPE == BuildType.TechConnect)
                findViewById(R.id.top_lay).setBackgroundResource(R.color.launch_img_color);
        }
        // Turns the footer into the clickable privacy-policy link with its icon.
        privacyPolicy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_privacypolicy, 0, 0, 0);
        privacyPolicy.setText(StringsModel.getValue(StringsModel.privacy_policy));
    }

    private void initUi() {
        // The initial drop-down choice matches the one displayInitScreen makes for each build
        // type.
        if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.REDE || BuildConfig.BUILDTYPE == BuildType.CAASA) {
            eventAutoList = (ListView) findViewById(R.id.auto_list_init);
            eventAutoListLayout = (LinearLayout) findViewById(R.id.auto_list_layout_int);
        } else {

            eventAutoList = (ListView) findViewById(R.id.auto_list);
            eventAutoListLayout = (LinearLayout) findViewById(R.id.auto_list_layout);
        }
        eventEditText = (EditText) findViewById(R.id.eventEditText);
        searchClose = findViewById(R.id.search_close);

        if (BuildConfig.BUILDTYPE == BuildType.REDE) {

            eventEditText.setHint("Enter Project Name");
        } else {

            eventEditText.setHint(getResources().getString(R.string.hint_event_srch));
        }
        TextView eventHeading = (TextView) findViewById(R.id.event_heading);
        eventHeading.setText(getResources().getString(R.string.my_events));
        eventHeading.setTypeface(StaticData.typeface_regular);
        eventEditText.setBackgroundResource(R.drawable.border);
        // REDE builds search only on the keyboard's search action. Other builds search on every
        // text change.
        if (BuildConfig.BUILDTYPE == BuildType.REDE) {
            eventEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            eventEditText.setOnEditorActionListener((view, actionId, event) -> {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getEventsFromServer(eventEditText.getText().toString().trim());
                    return true;
                } else
                    return false;
            });
        } else {
            eventEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // rowClicked writes the picked name into the field, which fires this watcher.
                    // Matching selConfName here stops that write from starting a new search.
                    if (!selConfName.equalsIgnoreCase(s.toString()))
                        getEventsFromServer(s.toString().trim());
                    else {
                        eventAutoListLayout.setVisibility(View.GONE);
                        searchClose.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Closes the search: hides the keyboard and drop-down and empties the field.
        searchClose.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getWindow().getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            searchClose.setVisibility(View.GONE);
            eventAutoListLayout.setVisibility(View.GONE);
            eventEditText.setText("");
        });
        // Nested scrolling is off so the list scrolls inside the swipe layout instead of on its
        // own.
        eventsList = (RecyclerView) findViewById(R.id.eventsList);
        eventsList.setNestedScrollingEnabled(false);
        eventsList.setHasFixedSize(true);

        eventsList.setLayoutManager(new MyLinearlayManager(this));
        eventsList.setNestedScrollingEnabled(false);
        eventsList.addItemDecoration(new SimpleDividerItemDecoration(this));
        if (BuildConfig.BUILDTYPE == BuildType.REDE) {
            ((TextView) findViewById(R.id.entereventcode)).setText("Enter Project Name");
        } else {
            ((TextView) findViewById(R.id.entereventcode)).setText(getResources().getString(R.string.enter_event_txt));
        }
        ((TextView) findViewById(R.id.entereventcode__)).setText(getResources().getString(R.string.enter_event_to_add_list_txt));
        TextView supportBtn = (TextView) findViewById(R.id.support);
        supportBtn.setText(getResources().getString(R.string.xtra_support));
        // Opens the support screen.
        supportBtn.setOnClickListener(view -> {
            startActivity(new Intent(EventListActivity.this, SupportActivity.class));
        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy link only while the footer shows the privacy-policy text, not
                // the powered-by text.
                if (privacyPolicy.getText().toString().equalsIgnoreCase(StringsModel.getValue(StringsModel.privacy_policy))) {
                    com.alrira.utils.Utils.openPrivacyPolicyLink(EventListActivity.this);
                }
            }
        });
    }

    /**
     * An empty query hides the drop-down without a request. Offline, a no-network dialog is shown
     * instead of searching.
     */
    private void getEventsFromServer(String eventName) {

        if (eventName.length() > 0) {
            if (NetworkCheck.CheckNetwork(EventListActivity.this))
                mViewModel.getEventsFromServer(eventName);
            else
                Utils.showNoNetworkDialog(EventListActivity.this);

        } else {
            eventAutoListLayout.setVisibility(View.GONE);
            searchClose.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a tapped suggestion.
     */
    @Override
    public void rowClicked(final EventListBo dataItem) {


        if (dataItem != null) {
            // The id and name are stored before the text is set so the text watcher sees a
            // matching name and skips a new search.
            selConfId = dataItem.confId;
            selConfName = dataItem.confName;
            eventAutoListLayout.setVisibility(View.GONE);
            searchClose.setVisibility(View.GONE);
            eventEditText.setText(dataItem.confName);
            // From the search layout this fetches just the picked event. From the list layout it
            // adds it to the events already saved.
            if (isFromInitialScreen)
                goClick();
            else
                addClick();
        }
    }

    /**
     * Events with a custom theme refresh their theme settings when online and then continue
     * whatever the result; offline they continue with what is stored. Events without one have any
     * stored theme deleted first.
     */
    private void checkThemes(MyEventsBo dataItem) {
        if (dataItem.isCustomTheme) {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                com.alrira.utils.Utils.showProgessBar(EventListActivity.this, true);
                LoginMethods.callGetMobileAppThemeSettings(EventListActivity.this, (asyncResult -> {

                    com.alrira.utils.Utils.showProgessBar(EventListActivity.this, false);
                    callActivityBasedonType(dataItem);
                }));
            } else {
                callActivityBasedonType(dataItem);
            }
        } else {
            EventsDatabase.getInstance(getApplicationContext()).eventsDao().deleteTheme(dataItem.confId);
            callActivityBasedonType(dataItem);
        }
    }


    /**
     * Records the event's app type. Online events go to login; all others go through the terms
     * check.
     */
    private void callActivityBasedonType(MyEventsBo dataItem) {
        SelectedEventModel.setAppType(dataItem.appType);
        if ((dataItem.appType.equalsIgnoreCase("Online"))) {
            // Marks the login screen as not reached from a logout.
            ConfPrefData.setIsFromLogout(this, false);
            startActivity(new Intent(EventListActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            checkTermsAndConditions(dataItem);
        }
    }

    /**
     * Once terms are agreed, initial screens open without calling callAuthUser. Otherwise the
     * terms are fetched, and offline nothing opens beyond a no-network dialog.
     */
    void checkTermsAndConditions(final MyEventsBo dataItem) {
        if (ConfPrefData.getTermsConditionsAgreed(this)) {
            callInitialScreens(dataItem);
        } else {
            if (NetworkCheck.CheckNetwork(this)) {
                OfflineMethods.callGetTermsConditions(this, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {
                        // Non-empty terms must be accepted in a dialog. Empty terms count as
                        // agreed at once.
                        if (result != null && result.length() > 0) {
                            showTermsAlertDialog(result, dataItem);
                        } else {
                            ConfPrefData.setTermsConditionsAgreed(EventListActivity.this, true);

                            // Lite builds skip authentication.
                            if (Utils.checkLite()) {
                                callInitialScreens(dataItem);
                            } else {
                                callAuthUser(dataItem);
                            }
                        }
                    }
                });
            } else {
                Utils.showNoNetworkDialog(EventListActivity.this);
            }
        }
    }

    /**
     * Online, authentication runs, then app settings, then initial screens. Each step starts only
     * from the previous one's callback, so a missing callback stops the chain. Offline it goes
     * straight to initial screens.
     */
    void callAuthUser(MyEventsBo dataItem) {
        if (NetworkCheck.CheckNetwork(this)) {
            OfflineMethods.callAuthenticateUser(this, () -> OfflineMethods.callAppSettings(this, () -> {
                callInitialScreens(dataItem);
            }, null));
        } else {
            callInitialScreens(dataItem);
        }
    }

    /**
     * Only acceptance records agreement and continues. Declining or dismissing leaves the user on
     * this screen.
     */
    void showTermsAlertDialog(String terms, final MyEventsBo dataItem) {
        TermsAndConditionsDialog dialog = new TermsAndConditionsDialog(this, terms, "Terms and Conditions", new TermsConditionsActionDoneListener() {
            @Override
            public void onAccepted() {
                ConfPrefData.setTermsConditionsAgreed(EventListActivity.this, true);
                if (Utils.checkLite()) {
                    callInitialScreens(dataItem);
                } else {
                    callAuthUser(dataItem);
                }
            }

            @Override
            public void onEmailClicked() {


            }

            @Override
            public void onDeclined() {

            }

            @Override
            public void onDismissed() {
            }
        });
        dialog.show();
    }

    /**
     * Opens the splash when checkSplashExists allows it. Otherwise it flags data loading and opens
     * the lite dashboard or the demo screen, clearing the task in every case.
     */
    private void callInitialScreens(final MyEventsBo dataItem) {
        if (checkSplashExists(dataItem)) {
            ISSPLASHAVAILABLE = true;
            Intent intent = new Intent(EventListActivity.this, SplashScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            SelectedEventModel.setCallLoadData(true);
            ISSPLASHAVAILABLE = false;
            if (Utils.checkLite()) {
                startActivity(new Intent(EventListActivity.this, LiteDashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                startActivity(new Intent(EventListActivity.this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        }
    }

    /**
     * Lite builds allow a splash when splashUrl is set, and a video URL only while online. Other
     * builds read the stored splash row for the conference and copy its image URL, display time,
     * close-button colour and maximum count into preferences before deciding.
     */
    boolean checkSplashExists(final MyEventsBo dataItem) {
        if (Utils.checkLite()) {
            if (!Utils.checkNUll(dataItem.splashUrl)) {
                if (!com.alrira.utils.Utils.isVideoURL(dataItem.splashUrl) || NetworkCheck.CheckNetwork(this))
                    return true;
                else
                    return false;
            } else
                return false;
        } else {
            // The conference id is turned into a string for the lookup.
            DashboardSponsorTableRT dodata = JRepository.getInstance().getDashboardSponsorDao().getSplashData(dataItem.confId + "");
            if (dodata != null && dodata.getKEY_IMAGEURL() != null && dodata.getKEY_IMAGEURL().length() > 0) {
                // Writes into the event that launchNextScreen made the selected one, even when
                // this method then returns false.
                SelectedEventModel.getSelEvent().splashUrl = dodata.getKEY_IMAGEURL();
                ConfPrefData.setSplashTime(this, dodata.displayTime);
                ConfPrefData.setSplashCloseColor(this, dodata.closeButtonColor);
                // A count of "NA" or null becomes -1, and "3" becomes 3. Any other non-numeric
                // value makes parseInt throw out of this method.
                if (dodata.displayCount != null && !dodata.displayCount.equalsIgnoreCase("NA"))
                    ConfPrefData.setSplashMaxCount(this, Integer.parseInt(dodata.displayCount));
                else
                    ConfPrefData.setSplashMaxCount(this, -1);
                // Video splashes need a network. The stored display-offline preference then makes
                // the final call.
                if (!dodata.splashType.toLowerCase().contains("video") || NetworkCheck.CheckNetwork(this)) {
                    if (ConfPrefData.isDisplaySplashScreenOffline(this))
                        return true;
                    else
                        return false;
                } else
                    return false;
            } else
                return false;
        }
    }

    /**
     * Wipes static search filters, header values, strings, user values and meeting preferences
     * left by a previous event before this event becomes the selected one.
     */
    void launchNextScreen(final MyEventsBo dataItem) {

        clearAllStaticSearchvaluesInApp();
        HeaderValuesModel.getInstance().clearAllHeaderValues();
        // The request header carries the new conference id from here on.
        HeaderValuesModel.getInstance().CONFERENCEID = dataItem.confId + "";
        SelectedEventModel.setSelEvent(dataItem);
        LoginActivity.comingFrom = "";
        StringsModel.clearvaluesData();
        UservaluesModel.clearAllUserValues();
        PlanAMeetingPref.clearAllPrefs(this);
        // Non-online events with an access code ask for it once, then remember the login.
        if (dataItem.appType.equalsIgnoreCase(Utils.ONLINE) || Utils.checkNUll(dataItem.eventCode) || dataItem.eventCode.equalsIgnoreCase("NA")) {
            // Online events, and events with no access code or the code "NA", go straight to theme
            // handling.
            checkThemes(dataItem);
        } else if (PreferenceManager.getDefaultSharedPreferences(EventListActivity.this).getBoolean("ISEVENTLOGIN" + dataItem.eventCode, false)) {
            // The remembered flag is keyed by the code itself, so events sharing a code share one
            // flag.
            checkThemes(dataItem);
        } else {
            // Otherwise the user must enter the access code first.
            showalertForPwd(EventListActivity.this, dataItem);
        }
    }


    /**
     * Asks for the event's access code. A wrong entry shows an alert and leaves the dialog open.
     */
    private void showalertForPwd(final Context context, final MyEventsBo dataItem) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pres_pwd_dialog);

        final EditText pwdEdit = (EditText) dialog.findViewById(R.id.pwdEdit);
        pwdEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_access_code));
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                dialog.dismiss();
            }

        });

        TextView noteText = (TextView) dialog.findViewById(R.id.notehint);
        noteText.setText(StringsModel.getStrings().optString(StringsModel.event_pwd_text));

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                dialog.dismiss();
            }

        });

        Button verifyBtn = (Button) dialog.findViewById(R.id.verify);
        verifyBtn.setText(StringsModel.getStrings().optString(StringsModel.verify_btn));
        verifyBtn.setTypeface(StaticData.typeface_bold);
        verifyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {

                    String accesscode = pwdEdit.getText().toString().trim();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                    // The trimmed input must equal the event code exactly, case included. An empty
                    // entry or "NA" is always rejected.
                    if (accesscode.length() > 0 && !accesscode.equals("NA") && accesscode.equals(dataItem.eventCode)) {
                        dialog.dismiss();

                        // Stores the remembered flag synchronously with commit before moving on,
                        // so later launches skip this dialog.
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ISEVENTLOGIN" + dataItem.eventCode, true).commit();
                        checkThemes(dataItem);
                    } else {

                        com.alrira.utils.Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.enter_valid_access_code));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Fonts are applied after every label has its text.
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));

        dialog.show();

        // Sized after show() so the dialog takes the full width and its content's height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Clearing the field first also hides the drop-down through the text watcher. Offline, the
     * list is reloaded from the database instead of the server.
     */
    private void callGetEventsByConfIds(String confIds) {
        eventEditText.setText("");

        if (!NetworkCheck.CheckNetwork(this)) {
            mViewModel.getEventsFromDB();
        } else
            mViewModel.callGetEventsByConfIds(confIds);
    }

    /**
     * Hides the keyboard when a finger lifts outside the field that had focus. Focus is read
     * before dispatch because dispatching the touch can move it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Turns raw screen coordinates into the view's parent coordinates. For example, a
            // field at screen x 100 with left 20, touched at raw x 90, gives x = 90 + 20 − 100 =
            // 10, which is below left and counts as outside.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            // Hide the keyboard when a touch ends outside the focused field.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getWindow().getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }

    /**
     * Clears the static footer items and the search state held by the three advanced-search
     * dialogs so an earlier event's filters do not carry over.
     */
    void clearAllStaticSearchvaluesInApp() {

        com.renveLia.BaseActivity.footerItems = null;
        AdvancedSearchDialog.clearStaticData();
        AgendaAdvSearchDialog.clearStaticData();
        PresentationAdvSearchDialog.clearStaticData();

    }

    /**
     * Reads the resource flag that makes the build list all events directly instead of offering a
     * search.
     */
    private boolean isHideSearchEvents() {
        if (getResources().getBoolean(R.bool.is_list_events_directly)) {
            return true;
        }
        return false;
    }

    /**
     * A tap on a saved row opens that event.
     */
    @Override
    public void rowClicked(MyEventsBo dataItem) {

        launchNextScreen(dataItem);
    }

    /**
     * Asks for confirmation. On yes, it removes the event's push token from the server when
     * possible, then removes every local trace of the event.
     */
    @Override
    public void eventDeleteClicked(final MyEventsBo eventBo) {

        MyAlertUtils.showConfirmationAlert(this, getResources().getString(R.string.prompt_delete_event), getResources().getString(R.string.yes_btn_small),
                getResources().getString(R.string.no_btn), 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        try {
                            String conf_loginid = ConfPrefData.getLoginUserId(EventListActivity.this, eventBo.confId);
                            // An event with no stored login id uses "0" when looking up its push
                            // token.
                            if (conf_loginid == null || conf_loginid.length() == 0)
                                conf_loginid = "0";
                            final String token = NotifyPref.getInsertedUserToken(EventListActivity.this, conf_loginid, eventBo.confId + "");
                            // The server-side token delete is attempted only when a token exists
                            // and the device is online. Local deletion goes ahead either way.
                            if (token != null && token.length() > 0) {
                                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                    PushAlertMethonds.callDeleteTokenByTokenId(EventListActivity.this, eventBo.confId, token);
                                }
                            }
                            // The row leaves the on-screen list at once. The database delete
                            // follows, and the access-code flag is dropped so re-adding the event
                            // asks for the code again.
                            mEvents.remove(eventBo);
                            eventsViewAdapter.notifyDataSetChanged();
                            EventsDatabase.getInstance(getApplicationContext()).eventsDao().deleteEvent(eventBo.confId);
                            PreferenceManager.getDefaultSharedPreferences(EventListActivity.this).edit().remove("ISEVENTLOGIN" + eventBo.eventCode).commit();
                            deleteCOnfData(eventBo.confId + "");
                            // Removing the last event leaves edit mode, returns to the search
                            // layout and re-arms automatic opening.
                            if (mEvents.size() == 0)
                                eventEdit = false;
                            invalidateOptionsMenu();
                            if (mEvents.size() == 0) {
                                displayInitScreen();
                                isFromInitialScreen = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void negBtnClicked() {

                    }
                });


    }

    /**
     * Clears the conference's preferences, then its login-database rows, repository tables and
     * files, and finally stops the download service and its notification.
     */
    void deleteCOnfData(String confId) {

        try {
            ConfPrefData.clearAll(getApplicationContext(), confId);
            LoginPref.removeLoginPrefs(this, confId);
            // The id is parsed as an int here. A non-numeric id throws into the outer catch,
            // skipping the tables, files and notification steps.
            deleteConfSpecificLoginData(Integer.parseInt(confId));

            truncateAll(confId);
            try {
                deleteRecursive(new File(NetworkCheck.getRootDirectory(getApplicationContext(), Integer.parseInt(confId))));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            cancelNotification(this, confId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the conference's rows from the login, notification, sponsor, social-feed,
     * presentation and QR-code databases. The timestamp reset at the end is called without a
     * conference id.
     */
    private void deleteConfSpecificLoginData(int confId) {
        LoginDao loginDao = LoginDatabase.getInstance(getApplicationContext()).loginDao();
        loginDao.deleteLoginsDataByConfId(confId);
        loginDao.deleteSettingsDataByConfId(confId);
        loginDao.deleteMenusByConfId(confId);
        loginDao.deleteAppSponsorsDataByConfId(confId);
        loginDao.deleteSocialMediaByConfId(confId);
        loginDao.deleteSplashDataByConfId(confId);

        NotificationDatabase.getInstance(getApplicationContext()).notificationDao().deleteNotificationsByConfId(confId);
        SponsorsDatabase.getInstance(getApplicationContext()).sponsorsDao().deleteAllSponsorsByConfId(confId);
        SocialFeedDatabase.getInstance(getApplicationContext()).socialFeedDao().deleteAllFeedsByConfId(confId);

        PresentationDao presentationsDao = PresentationsDatabase.getInstance(getApplicationContext()).presentationDao();
        presentationsDao.deleteAllPresentationsByConfId(confId);
        presentationsDao.deleteAllPresentationsCategoriesByConfId(confId);

        QrCodeDatabase.getInstance(getApplicationContext()).qrCodeDao().deleteAllQRCodesByConfId(confId);
        new TimeStampUpdates().clearAllTimeStamp(getApplicationContext());
    }

    /**
     * Stops DownLoadService and cancels the notification with id 1111.
     */
    public static void cancelNotification(Context context, String confId) {

        context.stopService(new Intent(context, DownLoadService.class));
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager manager = (NotificationManager) context.getSystemService(ns);
        manager.cancel(1111);
    }

    /**
     * Walks depth-first so a directory is deleted after its contents. An exception, such as
     * listFiles returning null for an unreadable directory, is printed and ends the walk at that
     * level.
     */
    void deleteRecursive(File fileOrDirectory) {

        try {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    child.delete();
                    deleteRecursive(child);
                }
            }


            fileOrDirectory.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter is created on first use and attached to the list. Later calls hand it the
     * current list and edit flag and redraw every row.
     */
    private void assignDataToRecyclerView() {
        if (eventsViewAdapter != null) {
            eventsViewAdapter.assignData(mEvents, eventEdit);
            eventsViewAdapter.notifyDataSetChanged();
        } else {
            eventsViewAdapter = new EventsViewAdapter(this, this);
            eventsViewAdapter.assignData(mEvents, eventEdit);
            eventsList.setAdapter(eventsViewAdapter);
        }
    }

    /**
     * Each table is cleared inside its own try, so one failing delete does not stop the others.
     */
    public static void truncateAll(String conf_id) {
        try {

            JRepository.getInstance().getSpeakersDao().deleteSpeakersTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getAgendaDao().deleteAgendaTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getSponcersDao().deleteSponcersTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getMiscDao().deleteMISCTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            JRepository.getInstance().getAttendeesDao().deleteAttendeesTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getExhibitorsDao().deleteExhibitorsTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getFaqDao().deleteFaqsTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getAnouncementDao().deleteAnouncementsTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getAbstractInfoDao().deleteAbstractsTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getMenuDao().deleteMenuTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getDataUpdateTablesDao().deleteDataUpdateTables(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            JRepository.getInstance().getAgendaAbstrctDao().deleteAgendaAbstractsTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getAgendaSponcerDao().deleteAgendaSponcerTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getAgendaSpeakersDao().deleteAgendaSpeakersTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getAgendaPresentationsDao().deleteAgendaPresentationsTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getAgendaTypeDao().deleteAgendaTypesTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getMySchedulesDao().deleteMyScheduleTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getPersonNotesDao().deletePersonNotesTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getDeviceCalenderDao().deleteDeviceCalanderTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getNotesTablesDao().deleteNotesTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getQRCodeDao().deleteQRCodeTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getSubConfDao().deleteSubconfTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getPersonOptionsDao().deletePersonOptionTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getAgendaOptionsDao().deleteAgendaOptionTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getExhibitorOptionssDao().deleteExhibitorsOptionTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JRepository.getInstance().getDashboardSponsorDao().deleteDashboardSponsorTable(conf_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for update info asynchronously. Only when an update is available and an immediate
     * update is allowed does it start the update flow; on other results or failure the screen
     * carries on.
     */
    private void checkAppUpdates(Context context) {
        // Creates instance of the manager.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Checks that an update is available and an immediate update is allowed.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Request the update.
                    requestAppUpdate(appUpdateManager, context, appUpdateInfo);
                }
            }
        });
    }

    /**
     * Starts the immediate update flow from this activity with MY_REQUEST_CODE. If the flow's
     * intent cannot be sent, the error is only printed.
     */
    private void requestAppUpdate(AppUpdateManager appUpdateManager, Context context, AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    // The current activity making the update request.
                    this,
                    // Include a request code to later monitor this update request.
                    MY_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

    }


    /**
     * Results, including those of the update flow, are only passed on to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Measures the top layout once after it is first laid out and stores its height-to-width
     * ratio.
     */
    class MyGlobalListenerClass implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            View v = findViewById(R.id.top_lay);
            // The float cast keeps the fraction. For example, 2280/1080 gives about 2.11, where
            // integer division would give 2.
            AppData.setIsMobilePlus(EventListActivity.this, (float) v.getHeight() / v.getWidth());
            // Removing itself makes the measurement run once even though layout passes repeat.
            v.getViewTreeObserver().removeOnGlobalLayoutListener(globalListenerClass);
        }
    }

}
