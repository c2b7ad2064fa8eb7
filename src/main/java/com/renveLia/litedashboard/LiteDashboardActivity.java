/*
 * Login screen for one selected event: it themes the banner and login button from that event,
 * refreshes the cached event data on entry, and then runs a chain of login steps. The data refresh
 * goes checkTokenExists, then checkDataUpdates, then optionally callCheckUpdates, then
 * loadUpdates, then loadData, with a single progress bar shared through mProgressBarHandler. Login
 * starts in loginForAuthentication and continues through LiveData events posted by LoginViewModel.
 * Those events lead to authenticationCompleted, appSettingsLoaded, the terms and privacy dialogs,
 * checkIsLoginWithOTP, goForNextScreen, and finally the splash screen or launchHomeScreen. The
 * userValues field and the push alert taken from the launching intent are the state carried across
 * these asynchronous steps.
 */
package com.renveLia.litedashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.ContentDetailActivity;
import com.alrira.CustomFont;
import com.alrira.ManageInterests;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.OneTimePWD;
import com.alrira.RetrieveLoginCredentials;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.SplashScreen;
import com.alrira.SurveyQuestions;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.MyError;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.endpoints.VideoMethods;
import com.alrira.events.EventListActivity;
import com.alrira.fcm.NotifyPref;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.fcm.ServerUtilities;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.listener.VideoDoneListener;
import com.alrira.login.LoginViewModel;
import com.alrira.ltw.LtwEventsActivty;
import com.alrira.ltw.SelectedSubconfModel_LTW;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.AttendeePartPref;
import com.alrira.pref.LoginPref;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.AlriraProgressBar;
import com.renveLia.BaseActivity;
import com.renveLia.Utils;
import com.renveLia.async.ColorChangeListenr;
import com.renveLia.async.Entirloaderlistenr;
import com.renveLia.db.ActiveAndroidManager;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Acts as the loader listener (entireLoaderShow/entireLoaderHide) and as the color listener
 * (changeColor). loadData also passes this activity as the last argument of
 * OfflineMethods.callAppSettings.
 */
public class LiteDashboardActivity extends BaseActivity
        implements Entirloaderlistenr, ColorChangeListenr {

    /**
     * Request code for OneTimePWD; onActivityResult only reacts to results that carry this code.
     */
    private static final int REQUESTCODE_OTP = 111;
    /**
     * This is the loader handle for this activity instance.
     * entireLoaderShow always replaces it.
     */
    private AlriraProgressBar mProgressBarHandler = null;
    /**
     * Bound in onCreate. onStart refills the text fields from LoginPref for the current conference
     * id, and checkIsLoginWithOTP empties them on the non-OTP path.
     */
    EditText username, password;
    Button loginbutton;
    CheckBox remember_pwd;
    TextView retrievePwd, showWeb;
    TextView diff_event_txt;
    TextView eventbannertxt;
    ImageView eventbannerImg;
    AppCompatSpinner languageSpinner;
    /**
     * Selected event, read once in onCreate and possibly null; when null, loadDefaultWhenNoTheme
     * is skipped and the button color falls back to the default in the catch.
     */
    private MyEventsBo event;
    /**
     * Created lazily inside the loadData callback; loadUpdates builds its own local
     * DatabaseHandler instead of using this field.
     */
    private DatabaseHandler dbHandler;
    private LoginViewModel loginViewModel;
    /**
     * Set by authenticationCompleted and re-read in goForNextScreen when still null;
     * checkIsLoginWithOTP and checkAndStartSplash read it without a null check.
     */
    private LoginUserValues userValues;
    /**
     * Set by loadUpdates to record whether a data fetch was started; when it stays false, the
     * loader is hidden at the end of that method.
     */
    private boolean isAnyUpdate = false;
    /**
     * Notification payload from the "PUSH_ALERT_BO" extra, null when absent; it is forwarded to
     * the splash, survey and interests screens and decides the first branch of launchHomeScreen.
     */
    Push_alert_BO pushAlertBo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup sits in one try block, so any exception is printed and the screen keeps
        // whatever was initialised before the failure.
        try {
            super.onCreate(savedInstanceState);

            // Read before the layout is built because loadDefaultWhenNoTheme and
            // loadDefaultColorForLoginButton use it further down.
            event = SelectedEventModel.getSelEvent();
            new MenudrawerSupport().intializeMenudrawerLTEEvents(this, R.layout.activity_lite_dashboard);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(SelectedEventModel.getConfId());

            // Tinting only happens when the drawer layout contains this icon; if the color string
            // fails to parse, the inner catch leaves the vector untinted but still sets it.
            if (findViewById(R.id.drawer_icon) != null) {
                ImageView drawerImg = findViewById(R.id.drawer_icon);
                Drawable vector = getResources().getDrawable(R.drawable.ic_drawer_alrira_1);
                try {
                    // MULTIPLY multiplies each pixel by the conference color, so white parts take
                    // the color exactly and black parts stay black.
                    vector.setColorFilter(Color.parseColor(ConfPrefData.getMenuDrawerColor(this)), PorterDuff.Mode.MULTIPLY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                drawerImg.setImageDrawable(vector);
            }
            // ViewModelProviders keys the model to this activity so it survives configuration
            // changes; the observer must be registered after this line because
            // listenLiveDataEvents reads loginViewModel.
            loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
            loginViewModel.setDependecy(this);
            pushAlertBo = (Push_alert_BO) getIntent().getSerializableExtra("PUSH_ALERT_BO");
            // Starts the data refresh chain before the views are bound; its callbacks only touch
            // the loader and dialogs, not these widgets.
            checkTokenExists();
            listenLiveDataEvents();
            username = findViewById(R.id.loginname);
            password = findViewById(R.id.loginpassword);
            loginbutton = findViewById(R.id.homeloginbutton);

            remember_pwd = findViewById(R.id.remember_pwd);
            retrievePwd = findViewById(R.id.retriveloginbutton);

            diff_event_txt = findViewById(R.id.diff_event_txt);
            showWeb = findViewById(R.id.jujamafooter);
            eventbannertxt = findViewById(R.id.eventbannertxt);
            eventbannerImg = findViewById(R.id.eventbannerImg);
            languageSpinner = findViewById(R.id.language_spinner);
            // The banner is only themed when an event is selected; the display texts and the
            // button color are applied in every case.
            if (event != null) {
                loadDefaultWhenNoTheme();
            }
            loadDefaultColorForLoginButton();
            loadDisplayTexts();

            // Pressing the keyboard's done action logs in just like the button; returning false
            // leaves the action unconsumed, so the default editor handling also runs.
            password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        loginForAuthentication();
                    }
                    return false;
                }
            });

            loginbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginForAuthentication();
                }
            });
            retrievePwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retrieveLoginCredClicked();

                }
            });
            showWeb.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    privacyPolicyClicked();
                }
            });

            diff_event_txt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    attendingDiffEventsClicked();
                }
            });
            // Fonts are overridden last, over the whole content tree, after all texts and
            // drawables have been set.
            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure an auth token exists before updates are checked. With an empty token and a
     * network connection it authenticates first and calls checkDataUpdates from the callback. With
     * an empty token and no network nothing further happens, not even a dialog.
     */
    private void checkTokenExists() {
        // The returned instance is discarded; only the static AUTH_TOKEN is read afterwards.
        HeaderValuesModel.getInstance();
        if (HeaderValuesModel.AUTH_TOKEN.length() == 0) {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                OfflineMethods.callAuthenticateUser(LiteDashboardActivity.this, new AsyncDoneListener() {
                    @Override
                    public void onComplete() {

                        checkDataUpdates();
                    }
                });
            }
        } else {
            checkDataUpdates();
        }
    }

    /**
     * Runs only while SelectedEventModel's load-data flag is set. The flag is cleared before the
     * work starts, so later visits to this screen skip the refresh. If the splash flag is false it
     * shows the loader and asks the server for updates first; otherwise it goes straight to
     * loadUpdates.
     */
    private void checkDataUpdates() {
        if (SelectedEventModel.isCallLoadData()) {
            Boolean isAllowed = ConfPrefData.isAllowToCallUpdates(this);
            if (NetworkCheck.CheckNetwork(getApplicationContext()) && isAllowed) {
                SelectedEventModel.setCallLoadData(false);
                if (!EventListActivity.ISSPLASHAVAILABLE) {
                    entireLoaderShow();
                    callCheckUpdates();
                } else {
                    loadUpdates();
                }
            } else {
                // Offline with no cached data gets a dialog. Offline with cached data, or online
                // but not allowed, proceeds silently with what is stored.
                if (!NetworkCheck.CheckNetwork(LiteDashboardActivity.this) && !ActiveAndroidManager.getInstance().isDataExixts()) {
                    Utils.showNoNetworkDialog(LiteDashboardActivity.this);
                }
            }
        }
    }

    /**
     * loadUpdates runs only from the completion callback, after the server update check has
     * finished.
     */
    void callCheckUpdates() {
        OfflineMethods.callCheckDataUpdates(LiteDashboardActivity.this, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                loadUpdates();
            }
        });
    }

    /**
     * Picks between two fetches. With no cached data at all it loads "ENTIRE". With cached data
     * whose Menu table is not marked updated it loads "Menu". For example, cached data with Menu
     * already updated leaves isAnyUpdate false, and the loader is hidden at the end.
     */
    private void loadUpdates() {
        // Reset on each call so a previous run cannot keep the loader visible.
        isAnyUpdate = false;
        if (!ActiveAndroidManager.getInstance().isDataExixts()) {
            isAnyUpdate = true;
            if (NetworkCheck.CheckNetwork(LiteDashboardActivity.this)) {
                entireLoaderShow();
                loadData("ENTIRE");
            } else {
                // Hides the loader that checkDataUpdates may have shown before the no-network
                // dialog appears.
                entireLoaderHide();
                Utils.showNoNetworkDialog(LiteDashboardActivity.this);
            }
        } else {
            DatabaseHandler dbHandler = new DatabaseHandler(getApplicationContext(), null);
            if (!dbHandler.isDataUpdatedByTabName("Menu")) {
                // Offline in this branch leaves isAnyUpdate false, so the loader is hidden below
                // without a dialog.
                if (NetworkCheck.CheckNetwork(this)) {
                    isAnyUpdate = true;
                    if (NetworkCheck.CheckNetwork(LiteDashboardActivity.this)) {
                        loadData("Menu");
                    } else {
                        Utils.showNoNetworkDialog(LiteDashboardActivity.this);
                    }
                }
            }
        }
        if (!isAnyUpdate) {
            entireLoaderHide();
        }
    }

    /**
     * Fetches app settings first and does everything else in that callback. The options, sponsors
     * and sub-conference calls are fired with null listeners, so nothing waits for them. Then the
     * Menu table is marked updated and the menu is reloaded from Room. Any category other than
     * "Menu", compared case-insensitively as with "ENTIRE", then fetches one content list plus
     * user tracking.
     */
    void loadData(final String category) {
        if (NetworkCheck.CheckNetwork(this)) {
            OfflineMethods.callAppSettings(this, new AsyncDoneListener() {
                @Override
                public void onComplete() {
                    OfflineMethods.hybridGetOptions(LiteDashboardActivity.this, null);
                    OfflineMethods.getAgendaSponcers(LiteDashboardActivity.this, null);
                    if (ConfPrefData.hasSubConferenceFilters(LiteDashboardActivity.this)) {
                        OfflineMethods.getSubConferences(LiteDashboardActivity.this, null);
                    }
                    // The field is created with the activity context on first use and reused by
                    // the checkAllConditions calls below.
                    if (dbHandler == null) {
                        dbHandler = new DatabaseHandler(LiteDashboardActivity.this, null);
                    }
                    dbHandler.updateDataTableByName("Menu");
                    // The menu is rebuilt from Room after the settings call, so BaseActivity sees
                    // the freshly stored menu rows.
                    BaseActivity.setMenuItems(JRepository.getInstance().getMenuDao().getAllMenus(
                            new SimpleSQLiteQuery(RoomQueryConstan.getallmenus())));

                    if (!category.equalsIgnoreCase("Menu")) {
                        // Only the first section whose conditions pass is fetched. For example, if
                        // both Speakers and Agenda qualify, only the speaker list is requested. If
                        // none qualify, the misc data is loaded instead.
                        if (com.renveLia.Utils.checkAllConditions("Speakers", dbHandler)) {
                            OfflineMethods.callGetSpeakerList(LiteDashboardActivity.this, "", null);
                        } else if (com.renveLia.Utils.checkAllConditions("Profiles", dbHandler)) {
                            OfflineMethods.callGetAttendeeList(LiteDashboardActivity.this, "", null);
                        } else if (com.renveLia.Utils.checkAllConditions("Profiles", dbHandler)) {
                            OfflineMethods.callGetAttendeeList(LiteDashboardActivity.this, "", null);
                        } else if (com.renveLia.Utils.checkAllConditions("Agenda", dbHandler)) {
                            OfflineMethods.callGetConferenceAgenda(LiteDashboardActivity.this, null, "");
                        } else if (com.renveLia.Utils.checkAllConditions("Exhibitors", dbHandler)) {
                            OfflineMethods.callGetExhibitors(LiteDashboardActivity.this, null);
                        } else if (com.renveLia.Utils.checkAllConditions("Sponsors", dbHandler)) {
                            OfflineMethods.callGetSponsors(LiteDashboardActivity.this, null);
                        } else if (com.renveLia.Utils.checkAllConditions("FAQ's", dbHandler)) {
                            OfflineMethods.callGetFAQ(LiteDashboardActivity.this, null);
                        } else if (com.renveLia.Utils.checkAllConditions("Alerts", dbHandler)) {
                            OfflineMethods.callGetAnnouncements(LiteDashboardActivity.this, null);
                        } else if (com.renveLia.Utils.checkAllConditions("Abstracts", dbHandler)) {
                            OfflineMethods.callAbstracts(LiteDashboardActivity.this, null, "");
                        } else {
                            OfflineMethods.callGetMiscData(LiteDashboardActivity.this, "", null);
                        }
                        TrackMobileUserMethods.callTrackMobileUserData(LiteDashboardActivity.this, null);
                    } else {
                        // A menu-only refresh ends here, so the loader started earlier is hidden
                        // in this branch.
                        entireLoaderHide();
                    }
                }
            }, this);
        } else {
            entireLoaderHide();
            Utils.showNoNetworkDialog(LiteDashboardActivity.this);
        }
    }


    /**
     * Can be called from background callbacks, so the work is posted to the UI thread. Any
     * existing bar is hidden before a new one replaces it, so only one loader is on screen at a
     * time.
     */
    @Override
    public void entireLoaderShow() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressBarHandler != null) {
                    entireLoaderHide();
                }
                mProgressBarHandler = null;
                mProgressBarHandler = new AlriraProgressBar(LiteDashboardActivity.this, true);
                mProgressBarHandler.show();
            }
        });
    }

    /**
     * Runs on the caller's thread and leaves the field set; a later entireLoaderShow hides this
     * same instance again before replacing it.
     */
    @Override
    public void entireLoaderHide() {
        if (mProgressBarHandler != null) {
            mProgressBarHandler.hide();
        }
    }


    @Override
    public void changeColor() {
        // Window.setStatusBarColor only exists from Lollipop on, so older devices keep their
        // status bar color.
        if (com.renveLia.Utils.hasLollipop()) {
            getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
        }
        ListView listView = findViewById(R.id.menuListView);
        if (listView != null) {
            try {
                // An unparsable menu color string throws IllegalArgumentException, and the list
                // falls back to the tab_bottom_color resource.
                listView.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
            } catch (IllegalArgumentException e) {
                listView.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_bottom_color));
            }
        }
    }

    /**
     * Called only when event is non-null. The conference name goes into the banner text when it is
     * non-empty. The image path prefers a cached copy and falls back to downloading; with no
     * banner URL, the image is hidden and the text is shown on the login-button color.
     */
    void loadDefaultWhenNoTheme() {
        eventbannerImg.setVisibility(View.VISIBLE);
        if (event.confName != null && event.confName.length() > 0) {
            eventbannertxt.setText(event.confName);
        }
        if (event.appBanner != null && event.appBanner.length() > 0) {

            // The cached file is named after the last path segment of the URL. For example,
            // "a/b/banner.png" is looked up as "banner.png" inside the "Theme/" folder under the
            // app root directory.
            File diskCacheDir = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "Theme/");
            File file = new File(diskCacheDir, event.appBanner.substring(event.appBanner.lastIndexOf("/") + 1));

            // An existing but empty file counts as missing, so a partial download is fetched again
            // from the URL.
            if (file.exists() && file.length() > 0) {
                Picasso.with(this).load(file).into(eventbannerImg);
            } else {
                Picasso.with(this).load(event.appBanner).placeholder(R.drawable.app_banner_place_loading)
                        .error(R.drawable.app_banner_place).into(eventbannerImg);
            }
        } else {
            eventbannerImg.setVisibility(View.GONE);
            eventbannertxt.setVisibility(View.VISIBLE);
            try {
                // Any failure, a null or malformed color string included, falls into the catch and
                // uses default_login_btn_color.
                eventbannertxt.setBackgroundColor(Color.parseColor(event.loginBtnColor));
            } catch (Exception e) {
                eventbannertxt.setBackgroundColor(ContextCompat.getColor(this, R.color.default_login_btn_color));
            }
        }



    }

    private String getConfId() {
        return SelectedEventModel.getConfId();
    }


    /**
     * Tints the button background from the event color. The outer catch covers a null event or a
     * bad color; the inner catch covers a missing background drawable.
     */
    void loadDefaultColorForLoginButton() {
        try {
            loginbutton.getBackground().setColorFilter(Color.parseColor(event.loginBtnColor), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            try {
                loginbutton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.default_login_btn_color),
                        PorterDuff.Mode.MULTIPLY);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fills every hint and label from StringsModel. The first lookup passes this context, and the
     * rest use the no-argument form. The method runs again when the view model posts event type 9.
     */
    void loadDisplayTexts() {
        password.setHint(StringsModel.getStrings(this).optString(StringsModel.loginpass));
        // Sets the label of the keyboard's done key, which the editor listener in onCreate maps to
        // a login.
        password.setImeActionLabel(StringsModel.getStrings().optString(StringsModel.imeoption_for_login), EditorInfo.IME_ACTION_DONE);
        username.setHint(StringsModel.getStrings().optString(StringsModel.loginname));
        showWeb.setText(StringsModel.getValue(StringsModel.privacy_policy));
        showWeb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_privacypolicy, 0, 0, 0);

        diff_event_txt.setText(StringsModel.getValue(StringsModel.attend_diff_event));
        remember_pwd.setText(StringsModel.getStrings().optString(StringsModel.rembr_pwd));
        retrievePwd.setText(StringsModel.getStrings().optString(StringsModel.having_trouble_logging));
        loginbutton.setText(StringsModel.getStrings().optString(StringsModel.login_btn));
    }

    /**
     * CLEAR_TOP removes activities above an existing RetrieveLoginCredentials instance instead of
     * stacking a second one.
     */
    void retrieveLoginCredClicked() {
        startActivity(new Intent(this, RetrieveLoginCredentials.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * The privacy policy link is opened only with a network connection; otherwise an offline alert
     * appears.
     */
    void privacyPolicyClicked() {
        if (NetworkCheck.CheckNetwork(this)) {
            com.alrira.utils.Utils.openPrivacyPolicyLink(this);
        } else {
            com.alrira.utils.Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * Same route as onBackPressed in multi-event apps, but this screen is not finished here.
     */
    void attendingDiffEventsClicked() {
        startActivity(new Intent(this, EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
    }


    /**
     * Hides the keyboard, then checks the inputs in order. Whitespace-only input such as "   "
     * trims to length 0 and counts as empty, so the username is reported before the password. The
     * authentication result comes back asynchronously through loginEventObserve.
     */
    private void loginForAuthentication() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
        if (username.getText().toString().trim().length() == 0) {
            com.alrira.utils.Utils.showAlertDialog(this, StringsModel.getStrings().optString(StringsModel.alert_enter_username));
        } else if (password.getText().toString().trim().length() == 0) {
            com.alrira.utils.Utils.showAlertDialog(this, StringsModel.getStrings().optString(StringsModel.alert_enter_pwd));
        } else if (NetworkCheck.CheckNetwork(this)) {
            // The progress bar shown here stays up across the whole login chain and is hidden by
            // whichever later step ends it.
            com.alrira.utils.Utils.showProgessBar(this, true);
            loginViewModel.callAuthentication(username.getText().toString().trim(), password.getText().toString().trim());
        } else {
            // Hybrid apps get the no-network dialog, and other apps get the plain offline alert;
            // the same choice is made for event type 11.
            if (com.renveLia.Utils.checkHybrid()) {
                Utils.showNoNetworkDialog(LiteDashboardActivity.this);
            } else {
                com.alrira.utils.Utils.showNetworkOfFAlert(this);
            }
        }
    }

    /**
     * Restores the saved credentials on every start, keyed by the current conference id. If
     * "remember" was unchecked at the last login, the stored password is empty, so the field comes
     * back blank.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // If onCreate bailed out early, the fields may still be null, and the resulting exception
        // is printed here instead of crashing.
        try {
            username.setText(LoginPref.getLoginUsername(this, getConfId()));
            password.setText(LoginPref.getLoginPassword(this, getConfId()));
            remember_pwd.setChecked(LoginPref.isRemember(this, getConfId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The observer is bound to this activity's lifecycle, so events are only delivered while it is
     * started. Null events and errorType values without a case are ignored.
     */
    private void listenLiveDataEvents() {
        loginViewModel.loginEventObserve.observe(this, new Observer<MyError>() {
            @Override
            public void onChanged(MyError eventData) {
                if (eventData != null) {
                    // errorType tells which login step finished or failed
                    switch (eventData.errorType) {
                        case 5:
                            // Hands the response text to authenticationCompleted, which starts the
                            // app-settings step.
                            authenticationCompleted(eventData.errorMessage);
                            break;
                        case 11:
                            com.alrira.utils.Utils.showProgessBar(LiteDashboardActivity.this, false);
                            if (com.renveLia.Utils.checkHybrid()) {
                                Utils.showNoNetworkDialog(LiteDashboardActivity.this);
                            } else {
                                com.alrira.utils.Utils.showNetworkOfFAlert(LiteDashboardActivity.this);
                            }
                            break;
                        case 7:
                            // The message is passed as the splash type; a null value sends
                            // checkAndStartSplash straight to launchHomeScreen.
                            checkAndStartSplash(eventData.errorMessage);
                            break;
                        case 6:
                            appSettingsLoaded();
                            break;
                        case 3:
                            // Ends the login attempt by hiding the progress bar; the alert only
                            // appears when the server returned a non-empty message.
                            com.alrira.utils.Utils.showProgessBar(LiteDashboardActivity.this, false);
                            if (eventData.errorMessage != null && eventData.errorMessage.length() > 0) {
                                com.alrira.utils.Utils.showAlertDialog(LiteDashboardActivity.this, eventData.errorMessage);
                            }
                            break;
                        case 9:
                            loadDisplayTexts();
                            break;
                    }
                }
            }
        });
    }


    /**
     * Takes the user from UservaluesModel instead of parsing succesResponse. Credentials are saved
     * under the user's conference id: the password only when "remember" is checked, otherwise "".
     * The app-settings request then answers through event type 6.
     */
    private void authenticationCompleted(String succesResponse) {
        userValues = UservaluesModel.getLoginUserValues();

        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(userValues.getUserId());
        LoginPref.setLoginPrefs(this, userValues.getFkConferenceId(), username.getText().toString().trim(),
                remember_pwd.isChecked() ? password.getText().toString().trim() : "",
                remember_pwd.isChecked());
        loginViewModel.callAppSettings();
    }

    /**
     * Decides which consent step comes next. Terms are needed when settings require them and the
     * user has not agreed. A hybrid app with the terms already accepted on this device skips the
     * dialog and moves on as if they were accepted. Otherwise ISCT builds show the privacy policy
     * until it is accepted, and every other path goes to checkIsLoginWithOTP.
     */
    private void appSettingsLoaded() {
        if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings().isCanCheckTermsAndConds() &&
                !UservaluesModel.getLoginUserValues().isUserAgreed()) {
            if (SelectedEventModel.getAppType().equalsIgnoreCase("Hybrid")
                    && ConfPrefData.getTermsConditionsAgreed(LiteDashboardActivity.this)) {
                afterTermAndconditionsAccepted();
            } else {
                showTermsAlertDialog("Terms and Conditions");
            }
        } else {
            if(BuildConfig.BUILDTYPE == BuildType.ISCT) {
                if(!ConfPrefData.isPrivacyPolicyAccepted(LiteDashboardActivity.this)) {
                    showTermsAlertDialog("Privacy Policy");
                }else{
                    checkIsLoginWithOTP();
                }
            }else{
                checkIsLoginWithOTP();
            }
        }
    }

    /**
     * Fetches the document URL for the key, either "Terms and Conditions" or "Privacy Policy". A
     * non-blank first value opens the dialog; an empty response skips the dialog and continues to
     * checkIsLoginWithOTP. Declining or dismissing the dialog, or being offline, ends the login by
     * hiding progress and clearing the login values.
     */
    void showTermsAlertDialog(final String key) {
        if (NetworkCheck.CheckNetwork(this)) {
            MobileConfUrlMethods.callGetConferenceUrls(this, key, new ConfUrlsListener() {
                @Override
                public void onComplete(ArrayList<Socialmedia_BO> response) {
                    if (response != null && response.size() > 0 && response.get(0).getValue() != null &&
                            response.get(0).getValue().trim().length() > 0) {
                        new TermsAndConditionsDialog(LiteDashboardActivity.this, response.get(0).getValue().trim(),
                                key,
                                new TermsConditionsActionDoneListener() {
                                    @Override
                                    public void onAccepted() {
                                        if (NetworkCheck.CheckNetwork(LiteDashboardActivity.this)) {
                                            // Accepting the terms goes through
                                            // afterTermAndconditionsAccepted, which can chain the
                                            // privacy dialog; accepting the privacy policy moves
                                            // directly to the OTP check.
                                            if (key.equals("Terms and Conditions")) {
                                                afterTermAndconditionsAccepted();
                                            } else {
                                                checkIsLoginWithOTP();
                                            }
                                        } else {
                                            com.alrira.utils.Utils.showNetworkOfFAlert(LiteDashboardActivity.this);
                                        }
                                    }

                                    @Override
                                    public void onDeclined() {
                                        if (NetworkCheck.CheckNetwork(LiteDashboardActivity.this)) {
                                            // The refusal is only reported to the server when
                                            // online; the local login values are cleared either
                                            // way.
                                            loginViewModel.updateUserAgreementResponse(0);
                                        }
                                        com.alrira.utils.Utils.showProgessBar(LiteDashboardActivity.this, false);
                                        UservaluesModel.clearLoginvalues(LiteDashboardActivity.this);
                                    }

                                    @Override
                                    public void onDismissed() {
                                        com.alrira.utils.Utils.showProgessBar(LiteDashboardActivity.this, false);
                                        UservaluesModel.clearLoginvalues(LiteDashboardActivity.this);
                                    }

                                    @Override
                                    public void onEmailClicked() {
                                        loginViewModel.callEmailTermsAndConditions();
                                    }
                                }).show();
                    } else {
                        checkIsLoginWithOTP();
                    }
                }
            });
        } else {
            com.alrira.utils.Utils.showProgessBar(LiteDashboardActivity.this, false);
            UservaluesModel.clearLoginvalues(LiteDashboardActivity.this);
            com.alrira.utils.Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * Records the agreement with value 1. ISCT builds then reset the privacy flag to false and
     * show the privacy dialog, so their users see both documents in sequence; other builds
     * continue to the OTP check.
     */
    void afterTermAndconditionsAccepted() {
        loginViewModel.updateUserAgreementResponse(1);
        if(BuildType.ISCT == BuildConfig.BUILDTYPE) {
            ConfPrefData.setPrivacyPolicyAccepted(this, false);
            showTermsAlertDialog("Privacy Policy");
        }else{
            checkIsLoginWithOTP();
        }
    }

    /**
     * Every path that reaches this method marks the privacy policy accepted first, including
     * builds that never showed it. Outside MILKEN builds, an OTP or temporary-password user must
     * pass OneTimePWD before continuing. Otherwise the fields are emptied and the next screen
     * loads.
     */
    void checkIsLoginWithOTP(){
        ConfPrefData.setPrivacyPolicyAccepted(this, true);
        if (BuildConfig.BUILDTYPE != BuildType.MILKEN &&
                (userValues.isOTP || userValues.isTempPwd)) {
            startActivityForResult(new Intent(this, OneTimePWD.class), REQUESTCODE_OTP);
        } else {
            username.setText("");
            password.setText("");
            goForNextScreen();
        }
    }


    /**
     * Only a RESULT_OK from the OTP screen continues the login; any other result stops it here
     * with the progress bar hidden.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_OTP) {
            if (resultCode == RESULT_OK) {
                goForNextScreen();
            } else {

                com.alrira.utils.Utils.showProgessBar(LiteDashboardActivity.this, false);
            }
        }
    }

    /**
     * Resets per-user state: attendee prefs and the cached dashboard photo are cleared, and the
     * header ids and login user id are set. The push token is removed and registration runs again.
     * If the user has a splash, the view model downloads it and answers with event type 7. If
     * userValues is still null, nothing happens and the progress bar stays.
     */
    private void goForNextScreen() {
        AttendeePartPref.clearAll(this);
        DashboardActivity.userPhoto = null;
        if (userValues == null) {
            userValues = UservaluesModel.getLoginUserValues();
        }


        if (userValues != null) {
            HeaderValuesModel.getInstance().CONFERENCEID = userValues.getFkConferenceId();
            HeaderValuesModel.getInstance().PERSONID = userValues.getUserId();
            ConfPrefData.setLoginUserId(LiteDashboardActivity.this, userValues.getUserId());
            ConfPrefData.setIsFromLogout(LiteDashboardActivity.this, false);
            NotifyPref.removeTokenForUser(this, userValues.getUserId(), userValues.getFkConferenceId());
            ServerUtilities.checkAndRegisterGCM(this);
            // Any positive value counts as "splash available"; 0 or a negative value goes straight
            // home.
            if (userValues.getIsSplashAvailable() > 0) {
                loginViewModel.getSplashUrlandDownload();
            } else {
                com.alrira.utils.Utils.showProgessBar(LiteDashboardActivity.this, false);

                launchHomeScreen();
            }
        }
    }


    /**
     * Decides between the splash screen and the home screen after the splash download step. The
     * splash only shows when a splash type came back and the per-user preference allows it; the
     * push alert travels along so the splash screen can pass it on.
     */
    void checkAndStartSplash(String splashType) {

        try {
            if (splashType != null) {
                if (ConfPrefData.isDisplaySplashScreen(LiteDashboardActivity.this, userValues.getUserId())) {
                    Intent homeScreen = new Intent(LiteDashboardActivity.this, SplashScreen.class);
                    homeScreen.putExtra("PUSH_ALERT_BO",pushAlertBo);
                    startActivity(homeScreen);
                    com.alrira.utils.Utils.showProgessBar(LiteDashboardActivity.this, false);
                } else {
                    launchHomeScreen();
                }
            }else{
                launchHomeScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when offline, progress bar included. The order of checks is: push video link,
     * LTW build, pending post-login survey, missing interests, then push alert handling, default
     * navigation screen, and finally the dashboard. Only the first matching branch runs.
     */
    void launchHomeScreen() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            if (pushAlertBo != null &&  pushAlertBo.getVideoId() != null &&
                    pushAlertBo.getVideoId().trim().length() > 0) {
                // The video is looked up first, then the view is recorded. The detail screen only
                // opens once the tracking call completes; a null video shows the no-data alert
                // instead.
                VideoMethods.callGetVideoDetailsById(this, pushAlertBo.getVideoId(), pushAlertBo.getVideoType(),
                        new VideoDoneListener() {
                            @Override
                            public void onComplete(final Videos_BO videobo) {
                                if (videobo != null) {
                                    if (NetworkCheck.CheckNetwork(LiteDashboardActivity.this)) {
                                        TrackMobileUserMethods.callInsertTrackViewer(LiteDashboardActivity.this, videobo.getVideoId(),
                                                pushAlertBo.getVideoType(), "Insert",
                                                new com.alrira.listener.AsyncDoneListener() {
                                                    @Override
                                                    public void onComplete(String response) {
                                                        // The video and the selected tab are handed over
                                                        // through static fields rather than intent extras,
                                                        // so they must be set before startActivity.
                                                        ContentDetailActivity.video = videobo;
                                                        ContentDetailActivity.selectTab = "discussion";
                                                        startActivity(new Intent(LiteDashboardActivity.this, ContentDetailActivity.class));
                                                    }
                                                });
                                    } else {
                                        com.alrira.utils.Utils.showNetworkOfFAlert(LiteDashboardActivity.this);
                                    }
                                } else {
                                    com.alrira.utils.Utils.showAlertDialog(LiteDashboardActivity.this, StringsModel.getStrings().optString(StringsModel.no_data_found));
                                }
                            }
                        });
            } else {
                // LTW builds clear the selected sub-conference and always open their event list,
                // skipping the survey and interest checks.
                if (BuildConfig.BUILDTYPE == BuildType.LTW) {
                    SelectedSubconfModel_LTW.clearSelSubConfBo();
                    startActivity(new Intent(LiteDashboardActivity.this, LtwEventsActivty.class));
                }else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getPostLoginSurveyId() != null &&
                        UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().length() > 0 &&
                        !UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().equalsIgnoreCase("NA") &&
                        !UservaluesModel.getAppSettings().isAlreadyTakenPostSurvey()) {
                    SurveyQuestions.title = "";
                    SurveyQuestions.sessiontitle = "";
                    // The survey id must be numeric text, since Integer.parseInt throws on
                    // anything else; blank and "NA" are filtered out above.
                    SurveyQuestions.surveyId = Integer.parseInt(UservaluesModel.getAppSettings().getPostLoginSurveyId().trim());
                    SurveyQuestions.cmgFrom = "login";
                    Intent i = new Intent(LiteDashboardActivity.this, SurveyQuestions.class);
                    i.putExtra("PUSH_ALERT_BO", pushAlertBo);
                    startActivity(i);
                } else if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isInterestsMatching() &&
                     !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()) {
                    ManageInterests.cmgFrom = "login";
                    Intent i = new Intent(LiteDashboardActivity.this, ManageInterests.class);
                    i.putExtra("PUSH_ALERT_BO", pushAlertBo);
                    startActivity(i);
                } else {
                    if (pushAlertBo != null) {
                        com.alrira.utils.Utils.handleNotificationClick(LiteDashboardActivity.this, pushAlertBo, true);
                    } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen() != null
                            && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0 &&
                            !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
                        // The settings title is resolved to a menu entry, which launchDefNavScreen
                        // opens instead of the dashboard.
                        com.alrira.utils.Utils.launchDefNavScreen(this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
                    } else {
                        startActivity(new Intent(LiteDashboardActivity.this, DashboardActivity.class).putExtra("isFromLogin", true));
                    }
                }
                // Hides the login progress bar after any non-video branch; the video branch does
                // not reach this line.
                com.alrira.utils.Utils.showProgessBar(LiteDashboardActivity.this, false);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // A single-event app ends the whole process on back. A multi-event app returns to the
        // event list with CLEAR_TOP and finishes this screen.
        if (getResources().getBoolean(R.bool.is_single_event_app)) {
            System.exit(0); //close
        } else {
            startActivity(new Intent(this, EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
            finish();
        }
    }

    /**
     * Hides the keyboard when a touch is released outside the focused text field. The focus is
     * captured before dispatch, so a field that was focused when the touch began still counts. The
     * raw screen position is converted into the field's parent coordinates before it is compared
     * with the field's bounds.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (view instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // For example, a field with left 20 and right 220 drawn at screen x 100, touched at
            // raw x 50, gives x = 50 + 20 − 100 = −30, which is outside. A touch at raw x 150
            // gives x = 70, which is inside.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                if (getWindow().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                            .getWindowToken(), 0);
                }
            }
        }
        // The result of normal dispatch is returned unchanged, so hiding the keyboard never
        // consumes or blocks the touch.
        return ret;
    }

}
