/*
 * Runs the dashboard screen of an event app. onCreate sends lite builds straight to
 * LiteDashboardActivity; other builds set up the layout, the refresh control and the footer. It
 * then starts a chain of network steps: for single-event apps a terms-and-conditions gate comes
 * first, then an auth-token check, then a data-update check, which may start a full or menu-only
 * load. onResume picks the background image (a cached or downloaded theme, or a built-in
 * drawable), the dashboard logo and the sponsor banner flipper, which it rebuilds from the Room
 * sponsor table. Loading work is bracketed by a full-screen loader held in mProgressBarHandler.
 * The steps share static models (SelectedEventModel, HeaderValuesModel, ConfPrefData) with the
 * rest of the app.
 */
package com.renveLia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.WebviewWithoutLogin;
import com.alrira.db.EventsDatabase;
import com.alrira.db.entities.ThemeBo;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.events.EventListActivity;
import com.alrira.fcm.ServerUtilities;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.JGestureDetector;
import com.alrira.utils.AlriraProgressBar;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.async.ColorChangeListenr;
import com.renveLia.async.Entirloaderlistenr;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.ActiveAndroidManager;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.litedashboard.LiteDashboardActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

public class AlriRaDemoActivity extends BaseActivity implements ColorChangeListenr, Entirloaderlistenr {

    /**
     * Set to the current instance in inits(), so other code can reach this screen's loader show
     * and hide methods; each new onCreate replaces it.
     */
    public static AlriRaDemoActivity entirloaderlistenr;

    private SharedPreferences sharedpreferences;
    private RelativeLayout refreshImageView;

    public static final String isAleadyInsert = "ISALREADYINSERTED";
    private ViewFlipper bannerviewflip;
    /**
     * Flip interval in milliseconds, used when no sponsor duration is configured or the configured
     * value does not parse.
     */
    private static final int DEFAULT_SPONCER_IMAGE_DELAY = 2500;
    private ImageView blankView;
    private ImageView dashlogoView;
    /**
     * Reset by loadUpdates and set when it starts a load; if it is still false at the end of that
     * method, the loader is hidden there.
     */
    private boolean isAnyUpdate = false;
    private DatabaseHandler dbHandler;
    /**
     * The "SponsorLogo" record read by checkAndDisplayDashboardSponsors and checked again by the
     * polling handler.
     */
    private KeyValues sponsorValue;
    /**
     * Milliseconds between polls of the sponsor logo file; handler_msg is the Message.what value
     * that marks those polls.
     */
    private int delayTime = 3000;
    private int handler_msg = 100;

    /**
     * Registered only until the first layout pass, then it removes itself.
     */
    MyGlobalListenerClass globalListenerClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Lite builds leave at once: the lite dashboard takes over, and the return skips all
            // setup below.
            if (Utils.checkLite()) {
                this.startActivity(new Intent(this, LiteDashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                this.finish();
                return;
            }

            // Single-event apps take the conference id from resources instead of an event chosen
            // from a list. The app_type string is compared case-insensitively; any value other
            // than "Hybrid" becomes "Offline".
            if (this.getResources().getBoolean(R.bool.is_single_event_app)) {
                HeaderValuesModel.getInstance().CONFERENCEID = this.getString(R.string.confId);
                SelectedEventModel.setConfId(this.getString(R.string.confId));

                if (this.getString(R.string.app_type).equalsIgnoreCase("Hybrid"))
                    SelectedEventModel.setAppType("Hybrid");
                else
                    SelectedEventModel.setAppType("Offline");

                com.alrira.utils.Utils.getPackageVersionName(this);
                Utils.setThreadHandler(this);
            }
            // Crash reports are tagged with the conference id. In multi-event apps that id comes
            // from the event chosen before this screen opened.
            FirebaseCrashlytics.getInstance().setUserId(SelectedEventModel.getConfId());

            Utils.createView(this, R.layout.main_offline);

            // The aspect-ratio measurement needs blankView's laid-out size, so a layout listener
            // is attached. It only runs on phones whose mobile-plus flag has not been stored yet.
            if (AppData.isMobilePlusNotSet(this) && !getResources().getBoolean(R.bool.isTablet)) {
                globalListenerClass = new MyGlobalListenerClass();
                findViewById(R.id.blankView).getViewTreeObserver().addOnGlobalLayoutListener(globalListenerClass);
            }

            // inits() must run before refreshData and the network chain because it looks up the
            // views and sets the static listener reference they use.
            inits();
            refreshData();

            // Single-event apps go through the terms gate, which calls checkTokenExists once the
            // terms are agreed; other apps check the token directly.
            if (this.getResources().getBoolean(R.bool.is_single_event_app))
                checkTermsAndConditions();
            else
                checkTokenExists();

            getDeviceId_2();
            ServerUtilities.checkAndRegisterGCM(this);


        } catch (Exception e) {
            // Any setup failure is only printed, so the activity can stay open with only part of
            // its setup done.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Single-event apps and one build type use a built-in background chosen by the mobile-plus
        // flag and hide the banner. addBanner below still runs and shows the banner again when
        // sponsor rows exist.
        if (this.getResources().getBoolean(R.bool.is_single_event_app) || BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE) {
            if (this.getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(this)) {
                blankView.setImageResource(R.drawable.dashboard_bg_mobileplus);
            } else
                blankView.setImageResource(R.drawable.dashboard_bg);
            bannerviewflip.setVisibility(View.GONE);
        } else {
            // A custom theme is used only when the selected event asks for one and the stored
            // theme URL has more than one character. The cached file is the last URL segment under
            // "Theme/", e.g. ".../themes/bg.png" gives root + "Theme/bg.png".
            ThemeBo theme = EventsDatabase.getInstance(this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
            if (SelectedEventModel.getSelEvent() != null && SelectedEventModel.getSelEvent().isCustomTheme && theme != null && theme.dbUrl.length() > 1) {
                File imgFile = new File(NetworkCheck.getRootDirectory(this.getApplicationContext()) + "Theme/" + theme.dbUrl.substring(theme.dbUrl.lastIndexOf("/") + 1).trim());
                // A zero-length cached file counts as missing and triggers a download.
                if (imgFile.exists() && imgFile.length() > 0) {
                    Picasso.with(this).load(imgFile).into(blankView);
                } else { // else download from server
                    // When offline, the current background is left as it is. The progress bar
                    // shown here is turned off in the callback, and a null bitmap keeps the
                    // existing image.
                    if (NetworkCheck.CheckNetwork(this.getApplicationContext())) {
                        com.alrira.utils.Utils.showProgessBar(this, true);
                        LoginMethods.downloadThemeImage(this, theme.dbUrl, new BitmapAsyncDoneListener() {
                            @Override
                            public void onComplete(Bitmap bitmap) {
                                com.alrira.utils.Utils.showProgessBar(AlriRaDemoActivity.this, false);
                                if (bitmap != null) {
                                    blankView.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }
            } else {
                if (this.getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(this)) {
                    blankView.setImageResource(R.drawable.dashboard_bg_mobileplus);
                } else
                    blankView.setImageResource(R.drawable.dashboard_bg);
            }
            // The logo is refreshed only in the multi-event branch.
            showDashboardLogo();
        }
        // Runs on every resume, so the banners are rebuilt from the database each time the screen
        // returns.
        addBanner();
    }

    @Override
    public void onBackPressed() {
        // Single-event apps have no event list to return to, so the process exits. Other apps
        // reopen the event list with the isBackClicked extra and clear the activities above it.
        if (this.getResources().getBoolean(R.bool.is_single_event_app))
            System.exit(0);
        else {
            this.startActivity(new Intent(this, EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
            this.finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Turns off the transition animation each time the activity starts.
        overridePendingTransition(0, 0);
    }

    private void inits() {
        entirloaderlistenr = this;
        // Clears the static FloorPlan.floorplan reference whenever the dashboard is set up.
        FloorPlan.floorplan = null;

        bannerviewflip = ((ViewFlipper) findViewById(R.id.bannerviewflip));
        bannerviewflip.setVisibility(View.VISIBLE);
        bannerviewflip.removeAllViews();
        blankView = ((ImageView) findViewById(R.id.blankView));
        dashlogoView = ((ImageView) findViewById(R.id.dashlogoView));

        // Without a soft-button bar (height 0 or less), blankView gets a top margin equal to the
        // status bar height and is stretched with FIT_XY. Otherwise it is center-cropped. The cast
        // assumes blankView sits in a CoordinatorLayout.
        int softbuttonHeight = com.alrira.utils.Utils.getSoftbuttonsbarHeight(this);
        if (softbuttonHeight <= 0) {
            CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) blankView.getLayoutParams();
            p.setMargins(0, com.alrira.utils.Utils.getStatusBarHeight(this), 0, softbuttonHeight);
            blankView.setLayoutParams(p);
            blankView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            blankView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }

        // These build types show the default background as soon as the views are set up.
        if (BuildConfig.BUILDTYPE == BuildType.KNET || (BuildConfig.BUILDTYPE == BuildType.TERRAPINN) || (BuildConfig.BUILDTYPE == BuildType.CHOA)) {
            blankView.setImageResource(R.drawable.dashboard_bg);
        }

        TextView alriraFooterOffline = ((TextView) findViewById(R.id.jujamafooter));

        if (BuildConfig.BUILDTYPE == BuildType.BringItBack)
            alriraFooterOffline.setText("Powered by Partner Co");
        else if (this.getResources().getBoolean(R.bool.is_single_event_app)) {
            alriraFooterOffline.setText(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.copyright_msg), "2021")));
        }
        if (alriraFooterOffline != null) {
            // Except in that one build type, tapping the footer opens a fixed page in
            // WebviewWithoutLogin. The header and URL are passed through static fields, so they
            // are set just before the activity is started. When offline, a dialog is shown
            // instead.
            alriraFooterOffline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BuildConfig.BUILDTYPE != BuildType.BringItBack) {
                        if (NetworkCheck.CheckNetwork(AlriRaDemoActivity.this)) {
                            WebviewWithoutLogin.headerString = "Vendor Inc.,";
                            WebviewWithoutLogin.path = "http://www.vendor.example/";
                            startActivity(new Intent(AlriRaDemoActivity.this, WebviewWithoutLogin.class));
                        } else Utils.showNoNetworkDialog(AlriRaDemoActivity.this);
                    }
                }
            });
        }

        final TextView backtoeventstoevent = ((TextView) findViewById(R.id.backtoevents));

        // Single-event apps hide the back-to-events link and the emptyview spacer next to it.
        if (this.getResources().getBoolean(R.bool.is_single_event_app)) {
            backtoeventstoevent.setVisibility(View.GONE);
            findViewById(R.id.emptyview).setVisibility(View.GONE);
        }
        if (backtoeventstoevent != null) {
            backtoeventstoevent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same navigation as onBackPressed for multi-event apps: back to the event
                    // list, with the activities above it cleared.
                    AlriRaDemoActivity.this.startActivity(new Intent(AlriRaDemoActivity.this, EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
                    AlriRaDemoActivity.this.finish();
                }
            });
        }
    }

    /**
     * Rebuilds the flipper with one full-width ImageView per sponsor row. Any exception hides the
     * flipper.
     */
    private void addBanner() {
        try {
            bannerviewflip.setVisibility(View.VISIBLE);
            bannerviewflip.removeAllViews();
            List<DashboardSponsorTableRT> dashSponsors = JRepository.getInstance().getDashboardSponsorDao().getAllDashboardSponsors(new SimpleSQLiteQuery(RoomQueryConstan.getAllDashboardSponsers()));
            if (dashSponsors != null && dashSponsors.size() > 0) {
                for (final DashboardSponsorTableRT dashboardSponsorTable : dashSponsors) {
                    final ImageView image = new ImageView(this);
                    image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    image.setAdjustViewBounds(true);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a website value that Utils.checkNUll does not flag opens the
                            // sponsor page; otherwise the tap does nothing.
                            if (!Utils.checkNUll(dashboardSponsorTable.KEY_WEBSITEE))
                                callBannerWeb(dashboardSponsorTable.KEY_WEBSITEE);
                        }
                    });
                    displayBannerImage(image, dashboardSponsorTable.KEY_IMAGEURL);
                    addSwipeLeftAndRightGestures(image);
                    bannerviewflip.addView(image);
                }
            }
            // Flipping needs at least two banners. With exactly one, the banner stays visible but
            // still; with none, the flipper is hidden.
            if (isFlipAvailable()) {
                setBannerFlipInterVal();
                bannerviewflip.setVisibility(View.VISIBLE);
                bannerviewflip.startFlipping();
                // Animations are set after startFlipping; the first automatic transition happens
                // only after the flip interval, so it already uses them.
                bannerviewflip.setInAnimation(this, R.anim.slide_in_from_right);
                bannerviewflip.setOutAnimation(this, R.anim.slide_out_to_left);
            } else {
                if (bannerviewflip.getChildCount() == 0)
                    bannerviewflip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            bannerviewflip.setVisibility(View.GONE);
        }
    }

    private void displayBannerImage(ImageView view, String url) {
        try {
            if (url != null && url.length() > 0) {
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                File imgFile = new File(NetworkCheck.getRootDirectory(this.getApplicationContext()) + "banners/" + fileName);
                if (imgFile.exists()) {
                    Bitmap loadedImage = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    if (loadedImage != null) {
                        view.setImageBitmap(loadedImage);
                    } else {
                        loadBannerFromPiccaso(view, url);
                    }
                } else {
                    loadBannerFromPiccaso(view, url);
                }
            } else {
                view.setBackgroundResource(R.drawable.app_banner_place_loading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resize(width, 0) scales to the screen width and lets Picasso keep the aspect ratio for the
     * height. The loading drawable serves as both placeholder and error image.
     */
    private void loadBannerFromPiccaso(ImageView view, String url) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Picasso.with(this.getApplicationContext()).load(url).placeholder(R.drawable.app_banner_place_loading).error(R.drawable.app_banner_place_loading).resize(displayMetrics.widthPixels, 0).into(view);
    }

    /**
     * The logo starts hidden. It stays hidden when no event is selected or when a custom theme
     * image is in use.
     */
    private void showDashboardLogo() {
        dashlogoView.setVisibility(View.GONE);
        try {
            if (SelectedEventModel.getSelEvent() == null)
                return;
            ThemeBo theme = EventsDatabase.getInstance(this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
            if (SelectedEventModel.getSelEvent().isCustomTheme && theme != null && theme.dbUrl.length() > 1)
                return;

            String url = ConfPrefData.getDashboardLogo(this);
            if (url != null && url.length() > 0) {
                // Same caching scheme as the banners, under "menuIcons/". The local file is
                // preferred; the network URL is used only when online. The view is made visible
                // even if neither source loads.
                String logoPath = NetworkCheck.getRootDirectory(this.getApplicationContext()) + "menuIcons/" + url.substring(url.lastIndexOf("/") + 1);
                File imgFile = new File(logoPath);
                if (imgFile.exists()) {
                    Picasso.with(this).load(imgFile).into(dashlogoView);
                } else if (NetworkCheck.CheckNetwork(this)) {
                    Picasso.with(this).load(url).into(dashlogoView);
                }
                dashlogoView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sponsor duration is stored in seconds, e.g. "4" gives 4000 ms. A value that fails
     * Integer.parseInt throws NumberFormatException, which is caught and replaced by the 2500 ms
     * default.
     */
    private void setBannerFlipInterVal() {
        if (bannerviewflip != null) {
            try {
                if (!Utils.checkNUll(ConfPrefData.getSponcerImageDuration(this))) {
                    int duration = Integer.parseInt(ConfPrefData.getSponcerImageDuration(this)) * 1000;
                    bannerviewflip.setFlipInterval(duration);
                } else {
                    bannerviewflip.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bannerviewflip.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
            }
        }
    }

    /**
     * Connects swipe and long-press handling on one banner to the flipper.
     */
    private void addSwipeLeftAndRightGestures(final ImageView image) {
        final JGestureDetector jgestureDetector = new JGestureDetector();
        final GestureDetector detector = new GestureDetector(this, jgestureDetector);
        jgestureDetector.setHandler(new JGestureDetector.SwipeHandler() {
            @Override
            public void onRight() {
                // A swipe right shows the previous banner with mirrored slide animations. The
                // posted runnable then restores the default right-to-left animations, so later
                // automatic flips slide the usual way, and restarts flipping if it stopped.
                if (isFlipAvailable()) {
                    bannerviewflip.setInAnimation(AlriRaDemoActivity.this, R.anim.slide_in_from_left);
                    bannerviewflip.setOutAnimation(AlriRaDemoActivity.this, R.anim.slide_out_to_right);
                    bannerviewflip.showPrevious();
                    image.post(new Runnable() {
                        @Override
                        public void run() {
                            bannerviewflip.setInAnimation(AlriRaDemoActivity.this, R.anim.slide_in_from_right);
                            bannerviewflip.setOutAnimation(AlriRaDemoActivity.this, R.anim.slide_out_to_left);
                            if (!bannerviewflip.isFlipping()) {
                                bannerviewflip.startFlipping();
                            }
                        }
                    });

                }
            }

            @Override
            public void onLeft() {
                if (isFlipAvailable()) {
                    // Flipping is stopped before the manual step so an automatic flip cannot fire
                    // at the same moment; the posted runnable restarts it.
                    bannerviewflip.stopFlipping();
                    bannerviewflip.setInAnimation(AlriRaDemoActivity.this, R.anim.slide_in_from_right);
                    bannerviewflip.setOutAnimation(AlriRaDemoActivity.this, R.anim.slide_out_to_left);
                    bannerviewflip.showNext();
                    image.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!bannerviewflip.isFlipping()) {
                                bannerviewflip.startFlipping();
                            }
                        }
                    });

                }
            }


            @Override
            public void onLongPress() {
                // Holding a banner pauses rotation until the press is released.
                bannerviewflip.stopFlipping();

            }

            @Override
            public void onLongPressRelease() {
                bannerviewflip.startFlipping();

            }

        });
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every finger lift restarts flipping, whatever the gesture was. Events the
                // detector does not consume go on to the activity's own onTouchEvent.
                if (event.getAction() == MotionEvent.ACTION_UP)
                    bannerviewflip.startFlipping();
                if (detector.onTouchEvent(event))
                    return true;
                else
                    return AlriRaDemoActivity.this.onTouchEvent(event);
            }
        });
    }

    /**
     * True only when the flipper exists and holds at least two banners, so one banner is never
     * flipped or swiped.
     */
    private boolean isFlipAvailable() {
        return bannerviewflip != null && bannerviewflip.getChildCount() > 1;

    }

    private void callBannerWeb(String url) {
        if (NetworkCheck.CheckNetwork(this)) {
            if (!url.contains("http://") && !url.contains("https://"))
                url = "http://" + url;
            WebviewWithoutLogin.headerString = "Sponsor";
            WebviewWithoutLogin.path = url;
            AlriRaDemoActivity.this.startActivity(new Intent(AlriRaDemoActivity.this, WebviewWithoutLogin.class));
        } else
            Utils.showNoNetworkDialog(this);
    }

    /**
     * Fills the shared device id with ANDROID_ID only when it is null or blank; an id that is
     * already set is kept.
     */
    private void getDeviceId_2() {
        if (ApplicationExt.deviceId == null || ApplicationExt.deviceId.trim().length() == 0)
            ApplicationExt.deviceId = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
    }

    /**
     * With an empty token, authentication runs first and continues to checkDataUpdates when it is
     * done. With an empty token and no network, the chain stops here without a dialog.
     */
    private void checkTokenExists() {
        if (HeaderValuesModel.getInstance().AUTH_TOKEN.length() == 0) {
            if (NetworkCheck.CheckNetwork(this.getApplicationContext())) {
                OfflineMethods.callAuthenticateUser(this,this::checkDataUpdates);
            }
        } else
            checkDataUpdates();
    }

    private void checkDataUpdates() {
        // Runs only while SelectedEventModel allows a load. The flag is cleared before the fetch
        // starts, so later calls of this method do not start a second load.
        if (SelectedEventModel.isCallLoadData()) {
            Boolean isAllowUpdates = ConfPrefData.isAllowToCallUpdates(this);
            // Fetches when online and either updates are allowed or no local data exists. Offline
            // with no data shows the no-network dialog; offline with data does nothing.
            if (NetworkCheck.CheckNetwork(getApplicationContext()) && (isAllowUpdates || !ActiveAndroidManager.getInstance().isDataExixts())) {

                SelectedEventModel.setCallLoadData(false);

                // When ISSPLASHAVAILABLE is true, the server update check and the loader are
                // skipped and loadUpdates runs directly.
                if (!EventListActivity.ISSPLASHAVAILABLE) {
                    entireLoaderShow();
                    callCheckUpdates();
                } else {
                    loadUpdates();
                }
            } else if (!NetworkCheck.CheckNetwork(this) && !ActiveAndroidManager.getInstance().isDataExixts())
                Utils.showNoNetworkDialog(this);
        }
    }

    /**
     * A stored agreement skips straight to the token check. Otherwise, when online, the terms are
     * fetched behind the loader; an empty or null text counts as agreement and is saved. When
     * offline, a dialog is shown and the chain stops.
     */
    void checkTermsAndConditions() {
        if (ConfPrefData.getTermsConditionsAgreed(this)) {
            checkTokenExists();
        } else if (NetworkCheck.CheckNetwork(this)) {
            entireLoaderShow();
            OfflineMethods.callGetTermsConditions(this, new AsyncDoneListener() {
                @Override
                public void onComplete(String dataString) {
                    entireLoaderHide();
                    if (dataString != null && dataString.length() > 0) {
                        showTermsAlertDialog(dataString);
                    } else {
                        ConfPrefData.setTermsConditionsAgreed(AlriRaDemoActivity.this, true);
                        checkTokenExists();
                    }
                }
            });

        } else
            Utils.showNoNetworkDialog(this);
    }

    /**
     * Dismissing or declining calls onBackPressed, which exits single-event apps. Accepting saves
     * the agreement and continues the startup chain.
     */
    void showTermsAlertDialog(String terms) {
        final TermsAndConditionsDialog dialog = new TermsAndConditionsDialog(this, terms, "Terms and Conditions", new TermsConditionsActionDoneListener() {
            @Override
            public void onDismissed() {
                AlriRaDemoActivity.this.onBackPressed();
            }

            @Override
            public void onAccepted() {
                ConfPrefData.setTermsConditionsAgreed(AlriRaDemoActivity.this, true);
                checkTokenExists();
            }

            @Override
            public void onDeclined() {
                AlriRaDemoActivity.this.onBackPressed();
            }

            @Override
            public void onEmailClicked() {

            }

        });
        dialog.show();
    }

    /**
     * Asks the server for updates before deciding what to load; loadUpdates runs in the completion
     * callback.
     */
    void callCheckUpdates() {
        OfflineMethods.callCheckDataUpdates(this, new com.renveLia.listener.AsyncDoneListener() {
            @Override
            public void onComplete() {
                loadUpdates();
            }
        });

    }

    /**
     * With no local data, a full "ENTIRE" load starts behind the loader. With data whose "Menu"
     * table is not marked as updated, a "Menu" load starts instead. If neither starts, the loader
     * is hidden.
     */
    private void loadUpdates() {
        isAnyUpdate = false;
        if (!ActiveAndroidManager.getInstance().isDataExixts()) {
            isAnyUpdate = true;
            if (NetworkCheck.CheckNetwork(this)) {
                entireLoaderShow();
                loadData("ENTIRE");
            } else {
                entireLoaderHide();
                Utils.showNoNetworkDialog(this);
            }
        } else {
            DatabaseHandler db = new DatabaseHandler(this.getApplicationContext(), null);
            if (!db.isDataUpdatedByTabName("Menu")) {
                if (NetworkCheck.CheckNetwork(this)) {
                    isAnyUpdate = true;
                    if (NetworkCheck.CheckNetwork(this))
                        loadData("Menu");
                    else
                        Utils.showNoNetworkDialog(this);
                }
            }
        }
        if (!isAnyUpdate)
            entireLoaderHide();
    }

    /**
     * Scales only the alpha channel. For example, 0xFF336699 with ratio 0.5 gives alpha
     * round(127.5) = 128, so the result is 0x80336699.
     */
    public static int getColorWithAlpha(int color, float ratio) {
        int newColor = 0;
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }

    private void refreshData() {
        try {
            // Colors the refresh control first; that call also looks up refreshImageView, which
            // the null check below depends on.
            setRefreshImageViewColor();
            // Refresh all tabs
            if (refreshImageView != null) {
                // When offline, a dialog is shown. When the terms are not agreed, the terms gate
                // runs instead of a refresh. Otherwise the user confirms, and
                // RefreshConfirmListener starts a full reload.
                refreshImageView.setOnClickListener(view -> {
                    if (NetworkCheck.CheckNetwork(AlriRaDemoActivity.this)) {
                        if (ConfPrefData.getTermsConditionsAgreed(AlriRaDemoActivity.this)) {
                            MyAlertUtils.showConfirmationAlert(AlriRaDemoActivity.this, "Are you sure you want to refresh the data?", null, null, 0, new RefreshConfirmListener(AlriRaDemoActivity.this));
                        } else
                            checkTermsAndConditions();

                    } else
                        Utils.showNoNetworkDialog(AlriRaDemoActivity.this);
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches app settings first; everything else runs in the settings callback. When offline, it
     * hides the loader and shows a dialog instead.
     */
    void loadData(final String tabName) {
        if (NetworkCheck.CheckNetwork(this)) {
            OfflineMethods.callAppSettings(this, new com.renveLia.listener.AsyncDoneListener() {
                @Override
                public void onComplete() {
                    // New settings can change the logo, the flip interval and the sponsor list, so
                    // all three are applied again here.
                    showDashboardLogo();
                    setBannerFlipInterVal();
                    if (bannerviewflip != null) {
                        try {
                            List<DashboardSponsorTableRT> list = JRepository.getInstance().getDashboardSponsorDao().getAllDashboardSponsors(new SimpleSQLiteQuery(RoomQueryConstan.getAllDashboardSponsers()));
                            if (list.size() > 0)
                                addBanner();
                            else
                                bannerviewflip.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    OfflineMethods.hybridGetOptions(AlriRaDemoActivity.this, null);
                    OfflineMethods.getAgendaSponcers(AlriRaDemoActivity.this, null);
                    if (ConfPrefData.hasSubConferenceFilters(AlriRaDemoActivity.this))
                        OfflineMethods.getSubConferences(AlriRaDemoActivity.this, null);

                    // Marks the "Menu" table as updated, then reloads the menu rows into the
                    // inherited menuItems and binds a new adapter when the list view exists.
                    if (dbHandler == null)
                        dbHandler = new DatabaseHandler(AlriRaDemoActivity.this, null);
                    dbHandler.updateDataTableByName("Menu");
                    menuItems = JRepository.getInstance().getMenuDao().getAllMenus(new SimpleSQLiteQuery(RoomQueryConstan.getallmenus()));
                    adapter = new AlriRaDemoActivity.MenuViewAdapter();
                    if (baseListView != null)
                        baseListView.setAdapter(adapter);

                    // For a non-menu load, only the first tab in this fixed order that passes
                    // Utils.checkAllConditions is fetched, with misc data as the fallback. This
                    // callback hides the loader only for a "Menu" load.
                    if (!tabName.equalsIgnoreCase("Menu")) {
                        if (Utils.checkAllConditions("Speakers", dbHandler))
                            OfflineMethods.callGetSpeakerList(AlriRaDemoActivity.this, "", null);
                        else if (Utils.checkAllConditions("Profiles", dbHandler) || Utils.checkAllConditions("Profiles", dbHandler))
                            OfflineMethods.callGetAttendeeList(AlriRaDemoActivity.this, "", null);
                        else if (Utils.checkAllConditions("Agenda", dbHandler))
                            OfflineMethods.callGetConferenceAgenda(AlriRaDemoActivity.this, null, "");
                        else if (Utils.checkAllConditions("Exhibitors", dbHandler))
                            OfflineMethods.callGetExhibitors(AlriRaDemoActivity.this, null);
                        else if (Utils.checkAllConditions("Sponsors", dbHandler))
                            OfflineMethods.callGetSponsors(AlriRaDemoActivity.this, null);
                        else if (Utils.checkAllConditions("FAQ's", dbHandler))
                            OfflineMethods.callGetFAQ(AlriRaDemoActivity.this, null);
                        else if (Utils.checkAllConditions("Alerts", dbHandler))
                            OfflineMethods.callGetAnnouncements(AlriRaDemoActivity.this, null);
                        else if (Utils.checkAllConditions("Abstracts", dbHandler))
                            OfflineMethods.callAbstracts(AlriRaDemoActivity.this, null, "");
                        else
                            OfflineMethods.callGetMiscData(AlriRaDemoActivity.this, "", null);
                        TrackMobileUserMethods.callTrackMobileUserData(AlriRaDemoActivity.this, null);
                    } else {
                        entireLoaderHide();
                    }
                }
            }, this);
        } else {
            entireLoaderHide();
            Utils.showNoNetworkDialog(AlriRaDemoActivity.this);
        }
    }

    /**
     * Reads the "SponsorLogo" value and looks for its file under "floorplan/". If the file cannot
     * be decoded, polling starts and repeats every delayTime milliseconds.
     */
    private void checkAndDisplayDashboardSponsors() {
        if (dbHandler == null)
            dbHandler = new DatabaseHandler(AlriRaDemoActivity.this, null);
        sponsorValue = dbHandler.getMiscDataByKey("SponsorLogo");
        if (sponsorValue != null && sponsorValue.getValues() != null) {
            String fileName = sponsorValue.getValues().substring(sponsorValue.getValues().lastIndexOf("/") + 1);
            File imgFile = new File(NetworkCheck.getRootDirectory(this.getApplicationContext()) + "floorplan/" + fileName);
            Bitmap loadedImage = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            if (loadedImage == null) {
                callFlipperRefresh();
            }
        }
    }

    /**
     * Posts one poll message to the handler after delayTime (3000 ms).
     */
    void callFlipperRefresh() {
        Message msg = new Message();
        msg.what = handler_msg;
        handler.sendMessageDelayed(msg, delayTime);
    }

    /**
     * Each poll tries to decode the sponsor logo file again and posts another poll while it still
     * fails. The chain ends once the file decodes or sponsorValue has no value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == handler_msg) {
                if (sponsorValue != null && sponsorValue.getValues() != null) {
                    String fileName = sponsorValue.getValues().substring(sponsorValue.getValues().lastIndexOf("/") + 1);
                    File imgFile = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "floorplan/" + fileName);
                    Bitmap loadedImage = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    if (loadedImage == null) {
                        callFlipperRefresh();
                    }
                }
            }
        }
    };


    /**
     * The loader of this activity instance; entireLoaderShow() replaces any existing one.
     */
    private AlriraProgressBar mProgressBarHandler;

    /**
     * Posted to the UI thread so background callbacks can call it. Any existing loader is hidden
     * first, so only one loader is referenced at a time.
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
                mProgressBarHandler = new AlriraProgressBar(AlriRaDemoActivity.this, true);
                mProgressBarHandler.show();
            }
        });
    }

    /**
     * Runs on the caller's thread and keeps the reference. Calling it when no loader was ever
     * shown does nothing.
     */
    @Override
    public void entireLoaderHide() {
        if (mProgressBarHandler != null) {
            mProgressBarHandler.hide();
        }
    }

    @Override
    public void changeColor() {
        setRefreshImageViewColor();
    }

    /**
     * The bottom color is used for the refresh control and the status bar, the top color for the
     * toolbar; one build type uses a fixed resource color for the refresh control. If
     * Color.parseColor rejects a stored string, the exception is caught and the later color steps
     * are skipped.
     */
    private void setRefreshImageViewColor() {
        try {
            if (refreshImageView == null)
                refreshImageView = (RelativeLayout) findViewById(R.id.refreshImageView);
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN)
                refreshImageView.setBackgroundColor(ContextCompat.getColor(this, R.color.default_login_btn_color));
            else
                refreshImageView.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(this)));

            if (findViewById(R.id.toolbar) != null)
                findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));

            // The status bar is colored only when Utils.hasLollipop() returns true.
            if (Utils.hasLollipop()) {
                getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // code for calculating mobile plus or not
    class MyGlobalListenerClass implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Stores blankView's height-to-width ratio, e.g. 1920/1080 ≈ 1.78. The listener removes
         * itself, so this runs once, and single-event apps then pick the matching background.
         */
        @Override
        public void onGlobalLayout() {
            View view = findViewById(R.id.blankView);
            AppData.setIsMobilePlus(AlriRaDemoActivity.this, ((float) view.getHeight() / (float) view.getWidth()));
            view.getViewTreeObserver().removeOnGlobalLayoutListener(globalListenerClass);

            //set background
            if (AlriRaDemoActivity.this.getResources().getBoolean(R.bool.is_single_event_app)) {
                if (AlriRaDemoActivity.this.getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(AlriRaDemoActivity.this)) {
                    blankView.setImageResource(R.drawable.dashboard_bg_mobileplus);
                } else
                    blankView.setImageResource(R.drawable.dashboard_bg);
            }
        }
    }

}
