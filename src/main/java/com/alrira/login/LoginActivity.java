/*
 * Runs the sign-in screen for the currently selected event and carries a successful login through
 * to the first screen inside the app. onCreate settles the selected event and the static
 * comingFrom flag first, from build resources or a push payload, because setTheme and
 * requestWindowFeature must run before super.onCreate. It then themes the screen from a stored
 * ThemeBo or from defaults and asks LoginViewModel for the language list and display strings. Each
 * login step is a LiveData event from LoginViewModel whose errorType picks the handler. The chain
 * runs loginForAuthentication, authenticationCompleted, appSettingsLoaded, the terms and privacy
 * dialogs, checkIsLoginWithOTP, the OneTimePWD result, checkUserTimezoneUpdated, goForNextScreen,
 * then the splash check or launchHomeScreen. State is shared through static models such as
 * SelectedEventModel, UservaluesModel and HeaderValuesModel, and through per-conference
 * SharedPreferences.
 */
package com.alrira.login;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.BaseActivity;
import com.alrira.ContentDetailActivity;
import com.alrira.CustomFont;
import com.alrira.IConstants;
import com.alrira.ManageInterests;
import com.alrira.MyLocation;
import com.alrira.NetworkCheck;
import com.alrira.OneTimePWD;
import com.alrira.RetrieveLoginCredentials;
import com.alrira.SplashScreen;
import com.alrira.StaticData;
import com.alrira.SupportActivity;
import com.alrira.SurveyQuestions;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.bo.Lang_Bo;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.bo.ThemeLastUpdatedBo;
import com.alrira.bo.Videos_BO;
import com.alrira.chat.ChatActivity;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.db.DatabaseHandler;
import com.alrira.db.EventsDatabase;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.db.entities.ThemeBo;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.AgendaAdvSearchDialog;
import com.alrira.dialog.MilkenOptInDialog;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.dialog.UpdateTimeZoneDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.endpoints.VideoMethods;
import com.alrira.events.EventListActivity;
import com.alrira.fcm.NotifyPref;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.fcm.ServerUtilities;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.listener.VideoDoneListener;
import com.alrira.ltw.LtwEventsActivty;
import com.alrira.ltw.SelectedSubconfModel_LTW;
import com.alrira.ltw.WebviewLTW;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.AttendeePartPref;
import com.alrira.pref.LoginPref;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyLocationUtils;
import com.renveLia.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Implements MyLocationUtils.MyLocationListener so that location() receives the fix obtained after
 * locationUtils has run its permission and settings flow.
 */
public class LoginActivity extends AppCompatActivity implements MyLocationUtils.MyLocationListener {

    /**
     * Static, so its value carries over to later instances. When it equals "Hybrid", onCreate uses
     * the dialog theme and shows the close view, and onBackPressed only finishes. It is reassigned
     * only when a push payload resolves to a stored event.
     */
    public static String comingFrom = "";
    EditText username, password;
    Button loginbutton;
    CheckBox remember_pwd;
    TextView retrievePwd,  showWeb , diff_event_txt, bannerwelcometxt , eventbannertxt;
    ImageView eventbannerImg , blankView;
    private MyEventsBo event;
    View loginPOpCloseView;
    AppCompatSpinner languageSpinner;

    /**
     * Replaced wholesale by the mLangsObserve observer. assignLanguageAdapter builds the spinner
     * names in this same order, so a spinner position can be used directly as an index into this
     * list in onLangItemSelected.
     */
    public static ArrayList<Lang_Bo> mLangList = new ArrayList<>();
    private DatabaseHandler databaseHandler;
    private Push_alert_BO pushAlertBo;
    private LoginUserValues userValues;

    /**
     * True while mHandleMessageReceiver is registered. It guards both onStop and the chat alert's
     * positive button, so the receiver is unregistered at most once per registration, since
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean isRegister = false;
    private boolean isFromOnCreate = false;
    private final String TAG = LoginActivity.class.getSimpleName();

    private MyLocationUtils locationUtils;
    /**
     * Request code for the OneTimePWD screen, matched in onActivityResult.
     */
    private final static int REQUESTCODE_OTP = 111;

    /**
     * Per-conference preferences file named "localization_pref" plus the conf id. It holds
     * language_id and language_name, and "0" is the language_id default that
     * checkLanguageListAvail writes together with the name "English".
     */
    private SharedPreferences languagePrefs;

    private LoginViewModel loginViewModel;

    /**
     * In single-event apps of the online type, fills the static header and selected-event models
     * from string resources and leaves event unset, so later code that reads event falls back to
     * defaults or to its catch blocks. Every other app takes the event already chosen in
     * SelectedEventModel.
     */
    private void assignValuesForSingleEvent() {
        if(getResources().getBoolean(R.bool.is_single_event_app) && (getString(R.string.app_type).equalsIgnoreCase(Utils.ONLINE))) {
            HeaderValuesModel.getInstance().CONFERENCEID = getString(R.string.confId);
            SelectedEventModel.setConfId(getString(R.string.confId));
            SelectedEventModel.setAppType(Utils.ONLINE);
            com.alrira.utils.Utils.getPackageVersionName(LoginActivity.this);
            Utils.setThreadHandler(this);
            AppData.setDeviceWidth(this);
        } else {
            event = SelectedEventModel.getSelEvent();
        }
    }

    /**
     * Only for multi-event apps with a push payload that names a conference. The conf id string is
     * parsed to an int and looked up in the Room events table; for example "12" becomes
     * getEventByConfId(12). A match becomes the selected event, and its appType sets comingFrom. A
     * non-numeric id throws, which is caught here and leaves event unchanged.
     */
    private void updateSelEventFromPushNotifications() {
        try {
            if(pushAlertBo != null && !getResources().getBoolean(R.bool.is_single_event_app) &&
                    pushAlertBo.getConfId() != null) {
                int confId = Integer.parseInt(pushAlertBo.getConfId());
                MyEventsBo myEventsBo = EventsDatabase.getInstance(getApplicationContext()).eventsDao().getEventByConfId(confId);
                if (myEventsBo != null) {
                    SelectedEventModel.setSelEvent(myEventsBo);
                    event = myEventsBo;
                    if(event.appType.equalsIgnoreCase("hybrid")) {
                        comingFrom = "Hybrid";
                    } else {
                        comingFrom = "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try{
            DeviceOreoSetting.changeOreoOrentation(this);
            pushAlertBo = (Push_alert_BO) this.getIntent().getSerializableExtra("PUSH_ALERT_BO");
            assignValuesForSingleEvent();
            updateSelEventFromPushNotifications();
            BaseActivity.menuClickPosition = 0;
            // The hybrid path shows the login as a dialog-styled window with a visible close view;
            // the other path uses a full-screen theme with no title. In both paths the theme and
            // window feature are applied before super.onCreate and setContentView, which Android
            // requires.
            if(comingFrom != null && comingFrom.equals("Hybrid")){
                setTheme(R.style.appAlertdialogTheme);
                super.onCreate(savedInstanceState);
                setContentView(R.layout.j_login);
                // Called after setContentView so the dialog window spans the full width but only
                // as tall as its content.
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loginPOpCloseView = findViewById(R.id.closeViewmain);
                loginPOpCloseView.setVisibility(View.VISIBLE);
            } else {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setTheme(R.style.AppTheme_NoActionBar);
                super.onCreate(savedInstanceState);
                setContentView(R.layout.j_login);
                loginPOpCloseView = findViewById(R.id.closeViewmain);
                loginPOpCloseView.setVisibility(View.GONE);
            }
            loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
            loginViewModel.setDependecy(this);
            // A multi-event app with no selected event has nothing to sign in to, so it goes to
            // the event list and returns before any views are looked up or listeners attached.
            if(!getResources().getBoolean(R.bool.is_single_event_app) && event == null) {
                launchEventsScreen();
                return;
            }

            username = findViewById(R.id.loginname);
            password = findViewById(R.id.loginpassword);
            loginbutton = findViewById(R.id.homeloginbutton);
            remember_pwd = findViewById(R.id.remember_pwd);
            retrievePwd = findViewById(R.id.retriveloginbutton);
            diff_event_txt = findViewById(R.id.diff_event_txt);
            showWeb =  findViewById(R.id.jujamafooter);
            eventbannertxt = findViewById(R.id.eventbannertxt);
            bannerwelcometxt = findViewById(R.id.bannerwelcometxt);
            eventbannerImg = findViewById(R.id.eventbannerImg);
            blankView = findViewById(R.id.blankView);
            languageSpinner = findViewById(R.id.language_spinner);

            // Registered after the views are found, because the observers write to them, and
            // before updateThemeUI and checkLanguageListAvail start requests whose results arrive
            // through these observers.
            listenLiveDataEvents();
            // The mobile-plus flag is measured only once, on phones, from the laid-out background
            // view's aspect ratio (see MyGlobalListenerClass).
            if(AppData.isMobilePlusNotSet(LoginActivity.this) && !getResources().getBoolean(R.bool.isTablet)) {
                globalListenerClass = new MyGlobalListenerClass();
                findViewById(R.id.blankView).getViewTreeObserver().addOnGlobalLayoutListener(globalListenerClass);
            }

            // The file name depends on the selected conference; for example conf id "12" gives
            // "localization_pref12".
            languagePrefs = getSharedPreferences("localization_pref"+getConfId(), MODE_PRIVATE);
            isFromOnCreate=true;
            if(databaseHandler == null)
                databaseHandler = new DatabaseHandler(LoginActivity.this, null);
            clearNotification();

            // The keyboard's Done action on the password field triggers the same login as the
            // button. Returning false lets the default IME handling continue.
            password.setOnEditorActionListener((v, actionId, event1) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginForAuthentication();
                }
                return false;
            });
            // Converts 3dp to pixels with rounding to the nearest pixel: at density 2.0 this is
            // (int)(6 + 0.5) = 6 px, added to the checkbox's existing left padding.
            float scale = getResources().getDisplayMetrics().density;
            int dpAsPixels = (int) (3*scale + 0.5f);
            remember_pwd.setPadding(remember_pwd.getPaddingLeft() + dpAsPixels, remember_pwd.getPaddingTop(), remember_pwd.getPaddingRight(), remember_pwd.getPaddingBottom());

            // Only single-event apps outside the AfricaCSC and LTW build types hide the
            // different-event link. INVISIBLE keeps the link's space and pads it, while GONE
            // collapses it.
            if((getResources().getBoolean(R.bool.is_single_event_app) &&(BuildConfig.BUILDTYPE != BuildType.AfricaCSC)) && BuildConfig.BUILDTYPE != BuildType.LTW) {
                if(getResources().getBoolean(R.bool.make_different_event_text_invisible)){
                    diff_event_txt.setVisibility(View.INVISIBLE);
                    diff_event_txt.setPadding(0,getResources().getDimensionPixelSize(R.dimen.padding), 0 , getResources().getDimensionPixelSize(R.dimen.padding));
                }else {
                    diff_event_txt.setVisibility(View.GONE);
                }
            }

            loginbutton.setTypeface(StaticData.typeface_regular);
            username.setTypeface(StaticData.typeface_italic);
            password.setTypeface(StaticData.typeface_italic);
            if(BuildConfig.BUILDTYPE != BuildType.LTW) {
                blankView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // Theme first, then the language check. checkLanguageListAvail may reset the stored
            // language and reload the texts that updateThemeUI has just set.
            updateThemeUI();
            checkLanguageListAvail();

            // Auto-login needs both a saved username and a saved password after trimming.
            // authenticationCompleted stores an empty password unless remember was checked, so
            // only remembered logins reach this point. It proceeds unless the user arrived here by
            // logging out, and a push payload forces it even then.
            if (LoginPref.getLoginUsername(this , getConfId()).trim().length() > 0
                    && LoginPref.getLoginPassword(this,getConfId()).trim().length() > 0 ) {
                username.setText(LoginPref.getLoginUsername(this, getConfId()));
                password.setText(LoginPref.getLoginPassword(this, getConfId()));
                if(!ConfPrefData.isFromLogout(LoginActivity.this))
                    loginForAuthentication();
                else if(pushAlertBo != null)
                    loginForAuthentication();
            }

            new CustomFont().overrideFonts(findViewById(android.R.id.content));
            ChatActivity.dh = new DatabaseHandler(this, null);
            // ANDROID_ID is kept in a static field for use elsewhere in the app.
            StaticData.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            locationUtils = new MyLocationUtils(this, this );
            // On Marshmallow and later, the location permission flow is started only once per
            // install; the flag is saved right away, whatever the user answers.
            if(com.alrira.utils.Utils.hasMarshmallow() && !AppData.isLocPermissionAsked(this)) {
                locationUtils.checkMapsPermissionenabled();
                AppData.setIsLocPerm(this, true);
            }
            AppData.setBottomKeysHeight(this);

            if(BuildConfig.BUILDTYPE == BuildType.LTW){
               ltwSpecific();
            }

        // Selecting an item, including a selection made by setSelection in assignLanguageAdapter,
        // stores that language and may fetch its strings.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    onLangItemSelected(position);
                }
                public void onNothingSelected( AdapterView<?> parent) { }
            });

        loginPOpCloseView.setOnClickListener(view -> { onBackPressed();});

        loginbutton.setOnClickListener(view -> { loginForAuthentication();});

        retrievePwd.setOnClickListener(view -> { retrieveLoginCredClicked(); });

        showWeb.setOnClickListener(view -> { privacyPolicyClicked(); });

        diff_event_txt.setOnClickListener(view -> { attendingDiffEventsClicked(); });

        }catch (Exception e) {e.printStackTrace(); FirebaseCrashlytics.getInstance().recordException(e);}
    }

    /**
     * The position must be inside mLangList, otherwise nothing happens. The chosen code and id go
     * into the request header model and ConfPrefData, and the static search filters of the three
     * advanced-search dialogs are cleared. Strings are fetched unless all three hold: the screen
     * was opened with isLogout true, the stored language_id already equals the selection, and
     * strings are cached. For example, returning from logout with "1" stored and "1" selected and
     * strings present skips the request.
     */
    void onLangItemSelected(int position) {
        try{
            if(mLangList != null && mLangList.size() > position){
                if(languagePrefs == null)
                    languagePrefs = getSharedPreferences("localization_pref"+getConfId(),MODE_PRIVATE);

                HeaderValuesModel.getInstance().CULTURE = mLangList.get(position).lCode;
                ConfPrefData.setLangCode(LoginActivity.this, mLangList.get(position).lCode);
                ConfPrefData.setLangId(LoginActivity.this, mLangList.get(position).lId);
                clearAllStaticSearchvaluesInApp();
                // The nested conditional reads the isLogout extra, treating a missing intent or
                // missing extras as false.
                if (!(getIntent() != null ? getIntent().getExtras() != null ? getIntent().getExtras().getBoolean("isLogout", false) : false : false)
                        || !languagePrefs.getString("language_id", "0").equals(mLangList.get(position).lId)
                        || StringsModel.getStrings(LoginActivity.this) == null) {
                    SharedPreferences.Editor editor = languagePrefs.edit();
                    editor.putString("language_id", mLangList.get(position).lId);
                    editor.putString("language_name", mLangList.get(position).lName);
                    // commit writes synchronously, so the new language_id and language_name are on
                    // disk before the string request for that language starts.
                    editor.commit();
                    loginViewModel.getLanguageJsonFromServer(mLangList.get(position).lId);
                }
            }
        }catch (Exception e) { e.printStackTrace(); }
    }

    void clearAllStaticSearchvaluesInApp() {
        AdvancedSearchDialog.clearStaticData();
        AgendaAdvSearchDialog.clearStaticData();
        PresentationAdvSearchDialog.clearStaticData();
    }

    /**
     * Maps LoginViewModel event codes to screen steps: 5 authentication done, 6 app settings
     * loaded, 8 theme downloaded, 7 splash data, 3 error message, 9 strings loaded, 11 no network.
     * Other codes are ignored. The observers are bound to this activity's lifecycle, so events are
     * delivered only while it is started.
     */
    private void listenLiveDataEvents() {
        loginViewModel.loginEventObserve.observe(this, loginEvent -> {
            if (loginEvent != null) {
                switch (loginEvent.errorType) {
                    case 5:
                        authenticationCompleted(loginEvent.errorMessage);
                        break;
                    case 6:
                        appSettingsLoaded();
                        break;
                    case 8:
                        // Reads the current value of themeLastUpdateObserve, so it depends on the
                        // theme-timestamp response having arrived before the download finished.
                        updateEventBoInDB(loginViewModel.themeLastUpdateObserve.getValue());
                        updateThemeUI();
                        break;
                    case 7:
                        checkAndStartSplash(loginEvent.errorMessage);
                        break;
                    case 3:
                        // Error path: the spinner started by loginForAuthentication is hidden, and
                        // an alert appears only when the message is non-empty.
                        com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
                        if(loginEvent.errorMessage != null && loginEvent.errorMessage.length() > 0 )
                            com.alrira.utils.Utils.showAlertDialog(this, loginEvent.errorMessage);
                        break;
                    case 9:
                        loadDisplayTexts();
                        break;
                    case 11:
                        com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
                        // Hybrid apps show their own no-network dialog; all others show the shared
                        // offline alert.
                        if (Utils.checkHybrid())
                            Utils.showNoNetworkDialog(LoginActivity.this);
                        else
                            com.alrira.utils.Utils.showNetworkOfFAlert(LoginActivity.this);
                        break;
                }
            }
        });

        // An "offline" app type saves the event and returns to the event list. A custom theme with
        // a non-empty server timestamp is downloaded again when the stored timestamp differs (for
        // example stored "t1" against server "t2"); otherwise the stored ThemeBo is used, or
        // downloaded if it is missing. When the stored timestamp is null the stored theme is
        // checked the same way. An empty server timestamp does nothing. A non-custom theme deletes
        // any stored theme and falls back to defaults.
        loginViewModel.themeLastUpdateObserve.observe(this, themeLastUpdatedBo -> {
            if(themeLastUpdatedBo.appType.equalsIgnoreCase("offline")){
                updateEventBoInDB(themeLastUpdatedBo);
                launchEventsScreen();
            } else if (themeLastUpdatedBo.isCustomTheme) {
                if(themeLastUpdatedBo.lastUpdatedTime != null && themeLastUpdatedBo.lastUpdatedTime.length() > 0) {
                    if(SelectedEventModel.getSelEvent().themeLastUpdated != null &&
                            !SelectedEventModel.getSelEvent().themeLastUpdated.equalsIgnoreCase(themeLastUpdatedBo.lastUpdatedTime)) {
                        loginViewModel.downloadLatestTheme();
                    } else {
                        ThemeBo themeBo = EventsDatabase.getInstance(LoginActivity.this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
                        if(themeBo != null) {
                            updateEventBoInDB(themeLastUpdatedBo);
                            updateThemeUI();
                        }else {
                            loginViewModel.downloadLatestTheme();
                        }
                    }
                }
            } else{
                EventsDatabase.getInstance(getApplicationContext()).eventsDao().deleteTheme(SelectedEventModel.getSelEvent().confId);
                updateEventBoInDB(themeLastUpdatedBo);
                updateThemeUI();
            }
        });

        // A null or empty list hides the spinner; otherwise the spinner is shown and refilled.
        loginViewModel.mLangsObserve.observe(LoginActivity.this, new Observer<ArrayList<Lang_Bo>>() {
            @Override
            public void onChanged(ArrayList<Lang_Bo> languageBos) {
                mLangList = languageBos;
                if(mLangList != null && mLangList.size() > 0) {
                    languageSpinner.setVisibility(View.VISIBLE);
                    assignLanguageAdapter();
                } else {
                    languageSpinner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The LTW build opens its web view through static path and title fields, set just before the
     * activity starts; every other build opens the credentials-retrieval screen with CLEAR_TOP.
     */
    void retrieveLoginCredClicked() {
        if(BuildConfig.BUILDTYPE == BuildType.LTW){
            WebviewLTW.path="https://account.example/account/forgotten-password";
            WebviewLTW.title="Forgot password?";
            startActivity(new Intent(LoginActivity.this, WebviewLTW.class));
        } else
           startActivity(new Intent(LoginActivity.this, RetrieveLoginCredentials.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * The privacy policy link opens only when the network check passes; otherwise the offline
     * alert is shown.
     */
    void privacyPolicyClicked() {
        if(NetworkCheck.CheckNetwork(LoginActivity.this))
           com.alrira.utils.Utils.openPrivacyPolicyLink(LoginActivity.this);
        else
           com.alrira.utils.Utils.showNetworkOfFAlert(LoginActivity.this);
    }

    /**
     * LTW opens the support screen. AfricaCSC opens an external registration page in a browser
     * when online and shows the offline alert otherwise. Every other build goes back to the event
     * list.
     */
    void attendingDiffEventsClicked() {
        if(BuildConfig.BUILDTYPE == BuildType.LTW){
            startActivity(new Intent(LoginActivity.this, SupportActivity.class));
        } else {
            if(BuildConfig.BUILDTYPE == BuildType.AfricaCSC) {
                if(NetworkCheck.CheckNetwork(LoginActivity.this)) {
                    startActivity(new Intent(Intent.ACTION_VIEW).
                            setData(Uri.parse("https://www.eventbrite.com/e/event-registration-0000000000")));
                } else {
                    com.alrira.utils.Utils.showNetworkOfFAlert(LoginActivity.this);
                }
            } else
                launchEventsScreen();
        }
    }

    /**
     * LoginViewModel has placed the user values in UservaluesModel before event 5. Credentials are
     * saved under the user's conference id: the trimmed username always, the password only when
     * remember is checked. The MILKEN build then parses the server message for the opt-in dialog,
     * and other builds go straight to the app-settings request, which answers with event 6.
     */
    private void authenticationCompleted(String message) {
        userValues = UservaluesModel.getLoginUserValues();
        FirebaseCrashlytics.getInstance().setUserId(userValues.getUserId());
        LoginPref.setLoginPrefs(LoginActivity.this,
                userValues.getFkConferenceId(),
                 username.getText().toString().trim(),
                (remember_pwd.isChecked() ? password.getText().toString().trim() : ""),
                remember_pwd.isChecked());

        if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
            checkOptoutForMilken(message);
        }else {
            loginViewModel.callAppSettings();
        }
    }

    /**
     * Only a "success" result continues to the next screen. Any other result hides the spinner and
     * clears the login values, leaving the user on this screen.
     */
    private void showTimezoneDialog() {
        new UpdateTimeZoneDialog(LoginActivity.this, successMsg -> {
            if (successMsg.equalsIgnoreCase("success")){
                goForNextScreen();
            } else {
                com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
                UservaluesModel.clearLoginvalues(LoginActivity.this);
            }
        }).show();
    }

    /**
     * The timezone dialog appears only when app settings allow timezone selection, the build is
     * not MILKEN, the event is virtual, and the user has no timezone stored; in every other case
     * the flow moves on.
     */
    private void checkUserTimezoneUpdated() {
        if(UservaluesModel.getAppSettings().isAllowUserTimezoneSelection &&
                BuildConfig.BUILDTYPE != BuildType.MILKEN && userValues.IsVirtualEvent &&
                (userValues.personTimeZone == null || userValues.personTimeZone.length() == 0))
            showTimezoneDialog();
        else
            goForNextScreen();
    }

    /**
     * The message is split on "~". When the first field is "2" and there are at least three
     * fields, the opt-in dialog is shown, and the two branches show the same dialog. For example
     * "2~a~b" shows it, while "2~a" or "1~a~b" goes straight to app settings.
     */
    private void checkOptoutForMilken(String message ) {
        String[] values = message.split("~");
        if(values[0].equalsIgnoreCase("2")){
            if(values.length > 3 && values[3].trim().length() > 0) {
                showOptInDialog(values);
            } else if(values.length > 2) {
                showOptInDialog(values);
            }  else
                loginViewModel.callAppSettings();
        } else {
            loginViewModel.callAppSettings();
        }
    }

    /**
     * Passes the split message fields to the opt-in dialog. "success" continues to app settings,
     * and any other result clears the login values and hides the spinner.
     */
    private void showOptInDialog(String[] message) {
        new MilkenOptInDialog(LoginActivity.this, message, successMsg -> {
            if (successMsg.equalsIgnoreCase("success"))
                loginViewModel.callAppSettings();
            else {
                com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
                UservaluesModel.clearLoginvalues(LoginActivity.this);
            }
        }).show();
    }

    /**
     * Terms are required when app settings ask for them and the user has not agreed on the server.
     * A Hybrid app whose terms were already accepted locally skips the dialog. For the ISCT build
     * with no terms step pending, the privacy policy dialog is shown until it has been accepted
     * once. Otherwise the flow goes straight to the OTP check.
     */
    private void appSettingsLoaded() {

        if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings().isCanCheckTermsAndConds() && !UservaluesModel.getLoginUserValues().isUserAgreed()) {
            if (SelectedEventModel.getAppType().equalsIgnoreCase("Hybrid") && ConfPrefData.getTermsConditionsAgreed(LoginActivity.this))
                afterTermAndconditionsAccepted();
            else
                showTermsAlertDialog("Terms and Conditions");
        } else if (BuildConfig.BUILDTYPE == BuildType.ISCT && !ConfPrefData.isPrivacyPolicyAccepted(LoginActivity.this)) {
            showTermsAlertDialog("Privacy Policy");
        } else
            checkIsLoginWithOTP();
    }

    /**
     * Does nothing when event or the timestamp object is null. Otherwise it copies the app type,
     * custom-theme flag and timestamp onto the current event, makes it the selected event and
     * writes it back to the events table, so the next timestamp comparison in the theme observer
     * uses the new value.
     */
    private void updateEventBoInDB(ThemeLastUpdatedBo themeLastUpdatedBo) {
        if (event != null && themeLastUpdatedBo != null)  {
            event.appType = themeLastUpdatedBo.appType;
            event.isCustomTheme = themeLastUpdatedBo.isCustomTheme;
            event.themeLastUpdated = themeLastUpdatedBo.lastUpdatedTime;
            SelectedEventModel.setSelEvent(event);
            EventsDatabase.getInstance(LoginActivity.this).eventsDao().insert(event);
        }
    }

    private void updateThemeUI() {
        loadDisplayTexts();

        // The footer layout is optional in the layout file, so its visibility is changed only when
        // it exists.
        if(findViewById(R.id.foolterlay) != null) {
            if(BuildConfig.BUILDTYPE == BuildType.AUTM)
                findViewById(R.id.foolterlay).setVisibility(View.INVISIBLE);
            if(BuildConfig.BUILDTYPE == BuildType.AIworld || BuildConfig.BUILDTYPE == BuildType.BringItBack)
                findViewById(R.id.foolterlay).setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            remember_pwd.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(LoginActivity.this,R.color.remember_pwd_color)));
        }
        // Single-event apps ignore stored themes and pick the background from the mobile-plus
        // measurement.
        if (getResources().getBoolean(R.bool.is_single_event_app)) {
            if (getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(LoginActivity.this)) {
                blankView.setImageResource(R.drawable.login_back_mobileplus);
            } else {
                blankView.setImageResource(R.drawable.login_back);
            }
            loadDefaultColorForLoginButton();
        } else {
            if (event != null) {
                // A stored theme is used only when the event is marked custom and a ThemeBo row
                // exists for the selected conf id. The default banners are hidden first, and
                // TechConnect then shows the welcome text again.
                ThemeBo bo = EventsDatabase.getInstance(LoginActivity.this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
                if(event.isCustomTheme && bo != null){
                    bannerwelcometxt.setVisibility(View.GONE);
                    eventbannerImg.setVisibility(View.GONE);
                    eventbannertxt.setVisibility(View.GONE);

                    if(BuildConfig.BUILDTYPE == BuildType.TechConnect && event.confName != null && event.confName.length() > 0){
                        bannerwelcometxt.setText(String.format(StringsModel.getValue(StringsModel.manage_interest_welcome_text),"\n" + event.confName));
                        bannerwelcometxt.setVisibility(View.VISIBLE);
                    }

                    if(bo.loginUrl != null && bo.loginUrl.length() > 1) {
                        // The cached image lives under the app's root directory in "Theme/", named
                        // by the last path segment of loginUrl; for example ".../img/login.png"
                        // maps to root + "Theme/login.png". A loginUrl of one character or less
                        // counts as no theme image.
                        File myFile = new File(NetworkCheck.getRootDirectory(getApplicationContext())+"Theme/"+bo.loginUrl.substring(bo.loginUrl.lastIndexOf("/")+1).trim());
                        if(BuildConfig.BUILDTYPE == BuildType.SUPERRETURN){
                            eventbannerImg.setVisibility(View.INVISIBLE);
                        }
                        // A cached file is shown with Picasso. Otherwise the image is downloaded
                        // with the spinner showing, and a null bitmap leaves the current
                        // background in place.
                        if (myFile.exists()) {
                            Picasso.with(LoginActivity.this).load(myFile).into(blankView);
                            bannerwelcometxt.setVisibility(View.GONE);
                        }else {
                            com.alrira.utils.Utils.showProgessBar(this,true);
                            LoginMethods.downloadThemeImage( this , bo.loginUrl, bitmap -> {
                                com.alrira.utils.Utils.showProgessBar(LoginActivity.this ,false);
                                if(bitmap != null){
                                    blankView.setImageBitmap(bitmap);
                                    bannerwelcometxt.setVisibility(View.GONE);
                                }
                            });
                        }

                        // Color.parseColor throws IllegalArgumentException on a missing or
                        // malformed color. The catch then leaves every color after the failing one
                        // unset.
                        try{
                            loginbutton.getBackground().setColorFilter(Color.parseColor(bo.loginBtnColor), PorterDuff.Mode.MULTIPLY);
                            remember_pwd.setTextColor(Color.parseColor(bo.remeberColor));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                remember_pwd.setButtonTintList(ColorStateList.valueOf(Color.parseColor(bo.remeberColor)));
                            }
                            retrievePwd.setTextColor(Color.parseColor(bo.retrieveBtnColor));
                            diff_event_txt.setTextColor(Color.parseColor(bo.retrieveBtnColor));
                        }catch (Exception e){ e.printStackTrace();}

                    } else
                        loadDefaultWhenNoTheme();

                    loadThemeTexts();

                }else
                  loadDefaultWhenNoTheme();
            } else {
                // No selected event in a multi-event app: only the default button tint is applied.
                loginbutton.getBackground().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.default_login_btn_color), PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    /**
     * The language list is fetched when a resource flag forces the spinner, or when the event
     * lists languages and the value is not "-1". Otherwise the spinner is hidden, and a stored
     * language other than "0" is reset to "0" and "English", with the cached strings cleared and
     * the texts reloaded.
     */
    private void checkLanguageListAvail() {
        if(getResources().getBoolean(R.bool.show_language_spinner)){
            loginViewModel.callLanguagesList();
        } else {
            if (event != null && event.languages != null && event.languages.length() > 0 && !event.languages.equalsIgnoreCase("-1")){
                loginViewModel.callLanguagesList();
            } else {
                languageSpinner.setVisibility(View.GONE);
                if (languagePrefs == null) {
                    languagePrefs = getSharedPreferences("localization_pref" + event.confId, MODE_PRIVATE);
                }
                if (!languagePrefs.getString("language_id", "0").equals("0")) {
                    SharedPreferences.Editor editor = languagePrefs.edit();
                    editor.putString("language_id", "0");
                    editor.putString("language_name", "English");
                    editor.commit();
                    StringsModel.clearStrings();
                    loadDisplayTexts();
                }
            }
        }
    }

    /**
     * Default look when no stored theme applies. CEDTech, ACADEMICEXCHANGE, FTI, LSF and CAASA
     * keep only the plain background. AUTM adds extra bottom padding to the different-event link.
     * All other builds show the conference name in the welcome and banner texts, then either load
     * the app banner or fall back to a resource image, hidden views, or a colored text banner.
     */
    void loadDefaultWhenNoTheme() {
        blankView.setImageResource(R.drawable.login_back);
        if(!(BuildConfig.BUILDTYPE == BuildType.CEDTech
            || BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE
            || BuildConfig.BUILDTYPE == BuildType.FTI
            || BuildConfig.BUILDTYPE == BuildType.LSF
            || BuildConfig.BUILDTYPE == BuildType.CAASA)){

            bannerwelcometxt.setVisibility(View.VISIBLE);
            eventbannerImg.setVisibility(View.VISIBLE);

            if(BuildConfig.BUILDTYPE == BuildType.AUTM){
                blankView.setImageResource(R.drawable.login_back);
                diff_event_txt.setPadding(0,getResources().getDimensionPixelSize(R.dimen.padding), 0 , getResources().getDimensionPixelSize(R.dimen.padding_double));
            } else {
                bannerwelcometxt.setVisibility(View.VISIBLE);
                if(BuildConfig.BUILDTYPE == BuildType.TERRAPINN) {
                    blankView.setImageResource(R.drawable.dashboard_bg);
                }
                if (event.confName != null && event.confName.length() > 0) {
                    // The welcome format string receives the conference name after a newline, so
                    // the name appears on its own line.
                    bannerwelcometxt.setText(String.format(StringsModel.getValue(StringsModel.manage_interest_welcome_text),"\n" + event.confName));
                    eventbannertxt.setText(event.confName);
                }

                if (event.appBanner != null && event.appBanner.length() > 0) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // A target height of 0 in resize lets Picasso keep the image's aspect ratio
                    // while scaling it to the screen width. The error drawable depends on the
                    // build type.
                    Picasso.with(LoginActivity.this).load(event.appBanner)
                            .placeholder(R.drawable.app_banner_place_loading)
                            .error(BuildConfig.BUILDTYPE == BuildType.ALRIRA || BuildConfig.BUILDTYPE == BuildType.SUPERRETURN ? R.drawable.app_banner_place : R.drawable.eventbanner)
                            .resize(metrics.widthPixels, 0)
                            .into(eventbannerImg);

                } else {
                    if (BuildConfig.BUILDTYPE == BuildType.Informa_Connect || BuildConfig.BUILDTYPE == BuildType.Informa_Tech) {
                        eventbannerImg.setImageResource(R.drawable.eventbanner);
                    } else {
                        // With the show_default_backs flag, all three banner views are hidden.
                        // Otherwise TechConnect shows only the welcome text, and other builds show
                        // a text banner colored from the event's button color, falling back to the
                        // default color if it cannot be parsed.
                        if (getResources().getBoolean(R.bool.show_default_backs)) {
                            bannerwelcometxt.setVisibility(View.GONE);
                            eventbannerImg.setVisibility(View.GONE);
                            eventbannertxt.setVisibility(View.GONE);
                        } else {
                            if (BuildConfig.BUILDTYPE == BuildType.TechConnect) {
                                bannerwelcometxt.setVisibility(View.VISIBLE);
                                eventbannerImg.setVisibility(View.GONE);
                                eventbannertxt.setVisibility(View.GONE);
                            } else {
                                eventbannerImg.setVisibility(View.GONE);
                                eventbannertxt.setVisibility(View.VISIBLE);
                                bannerwelcometxt.setVisibility(View.GONE);
                                try {
                                    eventbannertxt.setBackgroundColor(Color.parseColor(event.loginBtnColor));
                                } catch (Exception e) {
                                    eventbannertxt.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.default_login_btn_color));
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every path through this method ends with the default button coloring.
        loadDefaultColorForLoginButton();
    }

    private String getConfId() {
        return SelectedEventModel.getConfId();
    }

    /**
     * SUPERRETURN, Upswell and ACADEMICEXCHANGE replace the button background with a drawable.
     * Other builds tint the existing background with the event's color using MULTIPLY, and fall
     * back to the default color resource when event is null or the color string cannot be parsed.
     */
    void loadDefaultColorForLoginButton(){
        try{
            if (BuildConfig.BUILDTYPE == BuildType.SUPERRETURN || BuildConfig.BUILDTYPE == BuildType.Upswell || BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE) {
                loginbutton.setBackgroundResource(R.drawable.login_button);
            } else {
                try {
                    loginbutton.getBackground().setColorFilter(Color.parseColor(event.loginBtnColor), PorterDuff.Mode.MULTIPLY);
                } catch (Exception e) {
                    loginbutton.getBackground().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.default_login_btn_color), PorterDuff.Mode.MULTIPLY);
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Theme-supplied texts apply only with a custom theme, a stored ThemeBo, and a stored
     * language_id of "0" or "27"; any other language uses the translated strings. A theme text is
     * used only when it is longer than one character, so "X" falls back to the translation. The
     * retrieve text is checked without trimming.
     */
    void loadThemeTexts() {
        ThemeBo bo = EventsDatabase.getInstance(LoginActivity.this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
        if(event != null && event.isCustomTheme && bo != null && (languagePrefs.getString("language_id", "0").equals("0") || languagePrefs.getString("language_id", "0").equals("27"))) {
            if (bo.loginBtnText != null && bo.loginBtnText.trim().length() > 1) {
                loginbutton.setText(bo.loginBtnText);
            } else {
                loginbutton.setText(StringsModel.getStrings().optString(StringsModel.login_btn));
            }

            if (bo.remeberText != null && bo.remeberText.trim().length() > 1) {
                remember_pwd.setText(bo.remeberText);
            } else {
                remember_pwd.setText(StringsModel.getStrings().optString(StringsModel.rembr_pwd));
            }

            if (bo.retrieveBtnText != null && bo.retrieveBtnText.length() > 1) {
                retrievePwd.setText(bo.retrieveBtnText);
            } else {
                retrievePwd.setText(StringsModel.getStrings().optString(StringsModel.having_trouble_logging));
            }
        } else {
            remember_pwd.setText(StringsModel.getStrings().optString(StringsModel.rembr_pwd));
            if(BuildConfig.BUILDTYPE == BuildType.LTW){
                retrievePwd.setText("Forgot password?");
            } else
                retrievePwd.setText(StringsModel.getStrings().optString(StringsModel.having_trouble_logging));
            loginbutton.setText(StringsModel.getStrings().optString(StringsModel.login_btn));
        }
    }

    /**
     * Builds the spinner names in mLangList order. Selection order: for conf id "3794", "Russian"
     * if it is listed; otherwise the stored language name; otherwise "English" if it is listed.
     * Each setSelection fires onLangItemSelected for that position.
     */
    void assignLanguageAdapter(){
        if(mLangList != null && mLangList.size() > 0) {
            ArrayList<String> langsList = new ArrayList<>();
            for(Lang_Bo bo : mLangList)
                langsList.add(bo.lName);
            languageSpinner.setAdapter(com.alrira.utils.Utils.getArrayAdapterForSpinner(this, langsList));
            if(languagePrefs == null)
                languagePrefs = getSharedPreferences("localization_pref"+getConfId(),MODE_PRIVATE);
            if(SelectedEventModel.getConfId().equals("3794") && langsList.indexOf("Russian") != -1)
                languageSpinner.setSelection(langsList.indexOf("Russian"));
            else if(languagePrefs.getString("language_name","").trim().length() > 0){
                languageSpinner.setSelection(langsList.indexOf(languagePrefs.getString("language_name", "")));
            } else if(langsList.indexOf("English") != -1){
                languageSpinner.setSelection(langsList.indexOf("English"));
            }
        }
    }

    /**
     * Applies the current strings to hints, labels and the IME Done label. The language label gets
     * ":" appended. The different-event link uses fixed text for LTW and AfricaCSC. The theme
     * texts are then refreshed, and the welcome banner is hidden for six build types and otherwise
     * filled from the conference name.
     */
    void loadDisplayTexts() {
        password.setHint(StringsModel.getStrings(LoginActivity.this).optString(StringsModel.loginpass));
        password.setImeActionLabel(StringsModel.getStrings().optString(StringsModel.imeoption_for_login), EditorInfo.IME_ACTION_DONE);
        username.setHint(StringsModel.getStrings().optString(StringsModel.loginname));
        showWeb.setText(StringsModel.getValue(StringsModel.privacy_policy));
        showWeb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_privacypolicy,0,0,0);
        ((TextView)findViewById(R.id.language_label)).setText(StringsModel.getStrings().optString(StringsModel.select_language)+":");
        if(BuildConfig.BUILDTYPE == BuildType.LTW){
            diff_event_txt.setText("Account Support");
        }else if(BuildConfig.BUILDTYPE == BuildType.AfricaCSC) {
            diff_event_txt.setText("New user? Register first");
        } else{
            diff_event_txt.setText(StringsModel.getValue(StringsModel.attend_diff_event));
        }
        loadThemeTexts();

        if(BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE || BuildConfig.BUILDTYPE == BuildType.AUTM
                || BuildConfig.BUILDTYPE == BuildType.CEDTech || BuildConfig.BUILDTYPE == BuildType.FTI
                || BuildConfig.BUILDTYPE == BuildType.LSF || BuildConfig.BUILDTYPE == BuildType.CAASA)
            bannerwelcometxt.setVisibility(View.GONE);
        else {
            if(event != null && event.confName != null && event.confName.length() > 0)
                bannerwelcometxt.setText(String.format(StringsModel.getValue(StringsModel.manage_interest_welcome_text),"\n" + event.confName));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 99 is forwarded to locationUtils; results for other codes are ignored.
        switch (requestCode) {
            case 99:
                if(locationUtils != null) {
                    locationUtils.requestedPermissionsResultReceived(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    /**
     * Called on every resume, but it does its work only on Marshmallow and later when no country
     * is stored yet and fine location is already granted. The first geocoded address's country
     * goes into the request header and AppData; because it is then stored, later resumes skip the
     * lookup. Geocoder exceptions are caught and printed.
     */
    private void getCountryForTracking(final Context context) {
        if (com.alrira.utils.Utils.hasMarshmallow() && AppData.getLocation(this).length() == 0) {
            int hasFinePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasFinePermission == PackageManager.PERMISSION_GRANTED) {
                new MyLocation().getLocation(context, new MyLocation.LocationResult() {
                    @Override
                    public void gotLocation(Location location) {
                        if (location != null) {
                            try {
                                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                                List<Address> addresses;
                                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                if (addresses.size() > 0) {
                                    HeaderValuesModel.getInstance().LOCATION = addresses.get(0).getCountryName();
                                    AppData.setLocation(LoginActivity.this, addresses.get(0).getCountryName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Hides the keyboard, then checks the trimmed username before the password and shows a
     * translated alert for the first one that is empty. Valid input starts the spinner, which
     * later handlers hide: error event 3, the no-network event, a declined dialog, or the next
     * screen opening.
     */
    private void loginForAuthentication() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
        if (username.getText().toString().trim().length() == 0) {
            com.alrira.utils.Utils.showAlertDialog(LoginActivity.this,StringsModel.getStrings().optString(StringsModel.alert_enter_username));
        } else if (password.getText().toString().trim().length() == 0) {
            com.alrira.utils.Utils.showAlertDialog(LoginActivity.this,StringsModel.getStrings().optString(StringsModel.alert_enter_pwd));
        } else {
            com.alrira.utils.Utils.showProgessBar(LoginActivity.this, true);
            loginViewModel.callAuthentication(username.getText().toString().trim(), password.getText().toString().trim());
        }
    }

    /**
     * Refills the fields from the saved preferences on each start; the password is empty when
     * remember was off. On API 33 and later the chat receiver is registered as not exported; on
     * earlier versions it is guarded by the app's permission. Multi-event apps with a custom theme
     * re-check the theme timestamp on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try{
            username.setText(LoginPref.getLoginUsername(this,getConfId()));
            password.setText(LoginPref.getLoginPassword(this,getConfId()));
            remember_pwd.setChecked(LoginPref.isRemember(this, getConfId()));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) registerReceiver(mHandleMessageReceiver, new IntentFilter("alrira.com.DISPLAY_MESSAGE"), Context.RECEIVER_NOT_EXPORTED);
            else registerReceiver(mHandleMessageReceiver, new IntentFilter("alrira.com.DISPLAY_MESSAGE"), "alrira.com.permission.DISPLAY_MESSAGE", null);
            isRegister=true;

            if(!getResources().getBoolean(R.bool.is_single_event_app) && event != null && event.isCustomTheme) {
                loginViewModel.callThemeLastUpdated();
            }
        }catch (Exception e) {e.printStackTrace(); }
    }

    /**
     * Unregisters the chat receiver only while it is registered, mirroring the registration in
     * onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try{
            if (mHandleMessageReceiver != null && isRegister) {
                unregisterReceiver(mHandleMessageReceiver);
                isRegister = false;
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Handles chat broadcasts while the screen is started. Messages whose SID equals the logged-in
     * user's id are ignored; others show "<sender> says: <message>" in a confirmation alert. The
     * positive button stores the sender as ChatActivity's global peer and unregisters this
     * receiver. Missing extras or a missing login throw inside the try and are only printed.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String sid = intent.getExtras().getString("SID");
                String senderName = intent.getExtras().getString("SN");
                final String message = intent.getExtras().getString("Message");
                if (!sid.equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    final ChatPeopleBO peopleBO = new ChatPeopleBO();
                    peopleBO.setPersonId(sid.trim());
                    peopleBO.setPersonName(senderName.trim());

                    MyAlertUtils.showConfirmationAlert(LoginActivity.this,
                            senderName + " " + StringsModel.getStrings().optString(StringsModel.says_colon) + " " + message,
                            null,
                            null,
                            0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    ChatActivity.peopleBOGlobal = peopleBO;
                                    try {
                                        if (mHandleMessageReceiver != null && isRegister) {
                                            unregisterReceiver(mHandleMessageReceiver);
                                            isRegister = false;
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
            } catch (Exception e) {e.printStackTrace();}
        }
    };

    /**
     * Fetches the conference URL for the given info type. When the first entry has a non-blank
     * value, it is shown in the terms dialog; otherwise the flow skips to the OTP check. When
     * offline, the login values are cleared, the spinner is hidden and the offline alert is shown.
     * Declining reports 0 to the server when online and always clears the login values; dismissing
     * also clears them.
     */
    void showTermsAlertDialog(final String infoType) {
        if (NetworkCheck.CheckNetwork(LoginActivity.this)) {
            MobileConfUrlMethods.callGetConferenceUrls(this, infoType, new ConfUrlsListener() {
                @Override
                public void onComplete(ArrayList<Socialmedia_BO> confUrlsAl) {
                    if(confUrlsAl != null && confUrlsAl.size() > 0 && confUrlsAl.get(0).getValue() != null && confUrlsAl.get(0).getValue().trim().length() > 0){
                        new TermsAndConditionsDialog(LoginActivity.this, confUrlsAl.get(0).getValue().trim(), infoType, new TermsConditionsActionDoneListener() {
                        @Override
                        public void onAccepted() {
                            if(NetworkCheck.CheckNetwork(LoginActivity.this)) {
                                // Accepting terms goes through afterTermAndconditionsAccepted,
                                // which may chain the privacy dialog. Accepting the privacy policy
                                // goes straight to the OTP check.
                                if (infoType.equals("Terms and Conditions")) {
                                    afterTermAndconditionsAccepted();
                                } else
                                    checkIsLoginWithOTP();
                            } else
                                com.alrira.utils.Utils.showNetworkOfFAlert(LoginActivity.this);
                        }

                        @Override
                        public void onDeclined() {
                            if(NetworkCheck.CheckNetwork(LoginActivity.this))
                               loginViewModel.updateUserAgreementResponse(0);
                            com.alrira.utils.Utils.showProgessBar(LoginActivity.this,false);
                            UservaluesModel.clearLoginvalues(LoginActivity.this);
                        }

                        @Override
                        public void onDismissed() {
                            com.alrira.utils.Utils.showProgessBar(LoginActivity.this,false);
                            UservaluesModel.clearLoginvalues(LoginActivity.this);
                        }

                        @Override
                        public void onEmailClicked() {
                            loginViewModel.callEmailTermsAndConditions();
                        }
                    }).show();
                    } else
                        checkIsLoginWithOTP();
                }
            });

        } else {
            com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
            UservaluesModel.clearLoginvalues(LoginActivity.this);
            com.alrira.utils.Utils.showNetworkOfFAlert(LoginActivity.this);
        }
    }

    /**
     * Reports agreement (1) to the server. ISCT must also accept the privacy policy after the
     * terms, so its stored flag is reset to false before the privacy dialog is shown.
     */
    void afterTermAndconditionsAccepted() {
        loginViewModel.updateUserAgreementResponse(1);
        if(BuildType.ISCT == BuildConfig.BUILDTYPE){
            ConfPrefData.setPrivacyPolicyAccepted(LoginActivity.this, false);
            showTermsAlertDialog("Privacy Policy");
        }else {
            checkIsLoginWithOTP();
        }
    }

    /**
     * Marks the privacy policy accepted for every build, including builds that never showed it.
     * OTP or temporary-password users go to OneTimePWD, whose result returns to onActivityResult;
     * others get both fields cleared and continue to the timezone check.
     */
    void checkIsLoginWithOTP() {
        ConfPrefData.setPrivacyPolicyAccepted(LoginActivity.this, true);

        /*Milken builds skip the OTP screen*/
        if (BuildConfig.BUILDTYPE != BuildType.MILKEN &&
                (userValues.isOTP || userValues.isTempPwd)) {
            startActivityForResult(new Intent(this, OneTimePWD.class), REQUESTCODE_OTP);
        } else {
            username.setText("");
            password.setText("");
            checkUserTimezoneUpdated();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUESTCODE_OTP) {
            // Any other result only hides the progress bar and keeps the login values, so the user
            // can try again.
            if (resultCode == RESULT_OK) {
                checkUserTimezoneUpdated();
            } else {
                com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
            }
        } else if(requestCode == MyLocationUtils.SETTINGS_REQUEST_CODE) {
            if(locationUtils != null) {
                locationUtils.acvityResultsRecevied(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Clears attendee preferences and the cached dashboard photo, and reloads the user values from
     * the model if they are missing. Sets the header conference and person ids, marks the session
     * as not logged out so the next visit can auto-login, removes the stored push token for this
     * user and conference, and registers push again. A positive splash count asks the view model
     * for splash data, which returns as event 7; otherwise the home screen opens.
     */
    private void goForNextScreen() {
        AttendeePartPref.clearAll(this);
        DashboardActivity.userPhoto = null;
        if(userValues == null){ userValues = UservaluesModel.getLoginUserValues(); }
        if (userValues != null) {
            HeaderValuesModel.getInstance().CONFERENCEID = userValues.getFkConferenceId();
            HeaderValuesModel.getInstance().PERSONID = userValues.getUserId();
            ConfPrefData.setLoginUserId(this, userValues.getUserId());
            ConfPrefData.setIsFromLogout(this, false);
            NotifyPref.removeTokenForUser(this, userValues.getUserId(), userValues.getFkConferenceId());
            ServerUtilities.checkAndRegisterGCM(this);
            if(userValues.getIsSplashAvailable() > 0)
                loginViewModel.checkSplashFromAppSettings();
            else {
                com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
                launchHomeScreen();
            }
        }
    }

    /**
     * The splash opens only when splash data arrived and the per-user display flag allows it. It
     * receives the push payload and all of this activity's extras. A null splashData or a disabled
     * flag goes straight to launchHomeScreen.
     */
    void checkAndStartSplash(String splashData) {
        try {
            if(userValues == null){ userValues = UservaluesModel.getLoginUserValues(); }
            if(splashData != null && ConfPrefData.isDisplaySplashScreen(this, userValues.getUserId())) {
                Intent intent = new Intent(this, SplashScreen.class);
                intent.putExtra("PUSH_ALERT_BO", pushAlertBo);
                if (getIntent() != null && getIntent().getExtras() != null)
                    intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                com.alrira.utils.Utils.showProgessBar(LoginActivity.this, false);
            } else {
                launchHomeScreen();
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Only the MILKEN build with private sessions syncs its agenda before leaving the login
     * screen.
     */
    void checkAndSyncPrivateSessions() {
        if(BuildConfig.BUILDTYPE == BuildType.MILKEN && ConfPrefData.getHasPrivateSessions(getApplicationContext())) {
            AgendaMethods.syncMilkenAgenda(LoginActivity.this, null);
        }
    }

    /**
     * When online, the next screen is chosen in this order: a video named by the push payload, the
     * LTW events list, an untaken post-login survey, interest selection when interest matching is
     * on and not yet done, the push notification target, the default navigation screen unless it
     * is "NA", a menu passed from a hybrid login, then the dashboard. When offline only the last
     * three apply.
     */
    void launchHomeScreen() {
        checkAndSyncPrivateSessions();

        if(NetworkCheck.CheckNetwork(getApplicationContext())) {
            if (pushAlertBo != null && pushAlertBo.getVideoId() != null && pushAlertBo.getVideoId().trim().length() > 0) {
                // The video path fetches the video details, records a view, and only after that
                // call completes opens the content detail screen on its discussion tab. A missing
                // video shows the no-data alert.
                VideoMethods.callGetVideoDetailsById(LoginActivity.this, pushAlertBo.getVideoId(), pushAlertBo.getVideoType(), new VideoDoneListener() {
                    @Override
                    public void onComplete(Videos_BO videoBo) {
                        if (videoBo != null) {
                            if(NetworkCheck.CheckNetwork(LoginActivity.this)) {
                                TrackMobileUserMethods.callInsertTrackViewer(LoginActivity.this, videoBo.getVideoId(), pushAlertBo.getVideoType(), "Insert", new AsyncDoneListener() {
                                    @Override
                                    public void onComplete(String result) {
                                        ContentDetailActivity.video = videoBo;
                                        ContentDetailActivity.selectTab = "discussion";
                                        startActivity(new Intent(LoginActivity.this, ContentDetailActivity.class));
                                    }
                                });
                            } else
                                com.alrira.utils.Utils.showNetworkOfFAlert(LoginActivity.this);
                        } else
                            com.alrira.utils.Utils.showAlertDialog(LoginActivity.this, StringsModel.getValue(StringsModel.no_data_found));
                    }
                });
            } else {
                if (BuildConfig.BUILDTYPE == BuildType.LTW) {
                    SelectedSubconfModel_LTW.clearSelSubConfBo();
                    startActivity(new Intent(LoginActivity.this, LtwEventsActivty.class));
                } else if ((UservaluesModel.getAppSettings() != null &&
                        UservaluesModel.getAppSettings().getPostLoginSurveyId() != null &&
                        UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().length() > 0 &&
                        !UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().equalsIgnoreCase("NA") &&
                        !UservaluesModel.getAppSettings().isAlreadyTakenPostSurvey())) {
                    SurveyQuestions.title = "";
                    SurveyQuestions.sessiontitle = "";
                    // The survey id string must be numeric; for example "42" becomes 42, and other
                    // text makes parseInt throw NumberFormatException.
                    SurveyQuestions.surveyId = Integer.parseInt(UservaluesModel.getAppSettings().getPostLoginSurveyId().trim());
                    SurveyQuestions.cmgFrom = "login";
                    Intent intent = new Intent(this, SurveyQuestions.class);
                    intent.putExtra("PUSH_ALERT_BO", pushAlertBo);
                    if (getIntent() != null && getIntent().getExtras() != null)
                        intent.putExtras(getIntent().getExtras());
                    startActivity(intent);
                } else if ((UservaluesModel.getAppSettings() != null &&
                        UservaluesModel.getAppSettings().isInterestsMatching() &&
                        !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated())) {
                    ManageInterests.cmgFrom = "login";
                    Intent intent = new Intent(this, ManageInterests.class);
                    intent.putExtra("PUSH_ALERT_BO", pushAlertBo);
                    if (getIntent() != null && getIntent().getExtras() != null)
                        intent.putExtras(getIntent().getExtras());
                    startActivity(intent);
                } else if (pushAlertBo != null) {
                    com.alrira.utils.Utils.handleNotificationClick(this, pushAlertBo, true);
                } else if (UservaluesModel.getAppSettings() != null &&
                        UservaluesModel.getAppSettings().getDefaultNavScreen() != null &&
                        UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0 &&
                        !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
                    com.alrira.utils.Utils.launchDefNavScreen(this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
                } else {
                    String fromMenuId = getIntent().getStringExtra("FROM_MENU_ID");
                    String fromMenuTitle = getIntent().getStringExtra("FROM_MENU_TITLE");
                    if (fromMenuTitle != null && fromMenuTitle.length() > 0)
                        com.alrira.utils.Utils.fromHybridLogin(this, fromMenuId, fromMenuTitle);
                    else
                        startActivity(new Intent(this, DashboardActivity.class).putExtra("isFromLogin", true));
                }
                // Hides the spinner after any of the non-video screens has been started; the video
                // path does not pass through here.
                com.alrira.utils.Utils.showProgessBar(LoginActivity.this,false);
            }
        } else {
            if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen() != null &&
                    UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0 &&
                    !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
                com.alrira.utils.Utils.launchDefNavScreen(this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
            } else {
                String fromMenuId = getIntent().getStringExtra("FROM_MENU_ID");
                String fromMenuTitle = getIntent().getStringExtra("FROM_MENU_TITLE");
                if (fromMenuTitle != null && fromMenuTitle.length() > 0)
                    com.alrira.utils.Utils.fromHybridLogin(this, fromMenuId, fromMenuTitle);
                else
                    startActivity(new Intent(this, DashboardActivity.class).putExtra("isFromLogin", true));
            }
        }
    }

    /**
     * activityResumed and activityPaused in onPause are called as a pair, so StaticData sees this
     * screen's foreground state; each resume also retries the country lookup.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            StaticData.activityResumed();
            getCountryForTracking(this);
        }catch (Exception e){ e.printStackTrace();}
    }

    @Override
    protected void onPause() {
        super.onPause();
        StaticData.activityPaused();
    }

    /**
     * Lets the touch through first, then, if an EditText had focus and the touch ended outside its
     * bounds, hides the keyboard. Raw screen coordinates are moved into the field's parent
     * coordinates: with the field's left at 20 and its screen x at 50, a raw x of 40 gives 40 + 20
     * - 50 = 10, which is left of 20 and so counts as outside.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);
        if(v instanceof EditText){
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom()) ) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getWindow().getCurrentFocus() != null)
                     imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }

    /**
     * This cancels the notification posted under IConstants.NOTIFICATION_ID and deletes the stored
     * notification rows.
     */
    void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(IConstants.NOTIFICATION_ID);

        // Creates the database handler if onCreate has not set one yet, so the stored notification
        // rows can still be deleted.
        if(databaseHandler == null){
            databaseHandler = new DatabaseHandler(LoginActivity.this,null);
        }
        databaseHandler.deleteNotifData();
    }

    /**
     * The hybrid popup just finishes back to its caller. Single-event apps close the whole task
     * (System.exit before Lollipop), and multi-event apps return to the event list.
     */
    @Override
    public void onBackPressed() {
        if(!comingFrom.equalsIgnoreCase("Hybrid")) {
            if (getResources().getBoolean(R.bool.is_single_event_app)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)  finishAndRemoveTask();
                else  System.exit(0);
            } else
               launchEventsScreen();
        }
        else
            finish();
    }

    /**
     * Opens the event list with CLEAR_TOP and the isBackClicked extra, then finishes so the login
     * screen is not left behind it.
     */
    private void launchEventsScreen() {
        startActivity(new Intent(LoginActivity.this, EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("isBackClicked", true));
        finish();
    }

    MyGlobalListenerClass globalListenerClass;
    /**
     * One-shot layout listener. Once the background view has been laid out, it passes the view's
     * height/width ratio to AppData.setIsMobilePlus (for example 1200/720 ≈ 1.67), removes itself
     * so it runs only once, and for single-event apps re-picks the background from the new flag.
     */
    class MyGlobalListenerClass implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            View eventLogo = findViewById(R.id.blankView);
            float ratio = (float)eventLogo.getHeight() / (float)eventLogo.getWidth();
            AppData.setIsMobilePlus(LoginActivity.this, ratio);
            eventLogo.getViewTreeObserver().removeOnGlobalLayoutListener(globalListenerClass);

            if(getResources().getBoolean(R.bool.is_single_event_app)) {
                if (getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(LoginActivity.this)) {
                    blankView.setImageResource(R.drawable.login_back_mobileplus);
                } else {
                    blankView.setImageResource(R.drawable.login_back);
                }
            }
        }
    }

    /**
     * Same reverse-geocoding as getCountryForTracking, but fed by MyLocationUtils after its
     * permission flow: the first address's country name goes into the request header and AppData.
     */
    @Override
    public void location(Location location) {
        if(location != null) {
            try {
                List<Address> addresses;
                Geocoder geocoder = new Geocoder(LoginActivity.this, Locale.getDefault());
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses.size() > 0) {
                    HeaderValuesModel.getInstance().LOCATION = addresses.get(0).getCountryName();
                    AppData.setLocation(LoginActivity.this, addresses.get(0).getCountryName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called only for the LTW build; attaches the shared LTW click actions to the six event views
     * in its login layout.
     */
    private void ltwSpecific() {
        com.alrira.utils.Utils.addLTWClickActions(this,findViewById(R.id.fiveg_world));
        com.alrira.utils.Utils.addLTWClickActions(this,findViewById(R.id.tech_xlr));
        com.alrira.utils.Utils.addLTWClickActions(this,findViewById(R.id.future_of_work));
        com.alrira.utils.Utils.addLTWClickActions(this,findViewById(R.id.tech_summit));
        com.alrira.utils.Utils.addLTWClickActions(this,findViewById(R.id.mission_critical_tech));
        com.alrira.utils.Utils.addLTWClickActions(this,findViewById(R.id.ai_summit));
    }
}
