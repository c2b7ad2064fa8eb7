/*
 * Runs the app's home dashboard screen. onCreate checks the login and build type, then sets up
 * either a paged grid of menu tiles or a list layout with a profile header, coloring and theming
 * the views from stored settings. Sponsor banners are loaded into a ViewFlipper from files in the
 * banners folder. Entries whose files are not yet on disk are tracked in imageDownloadStatus, and
 * a Handler retries them every three seconds; onPause cancels this polling and onResume restarts
 * it. Current sessions arrive through DashboardViewModel LiveData, go into the static mCurSessions
 * list and are shown as a rotating strip that opens a sessions dialog when tapped. Photo changes
 * return through onActivityResult, and location access is guarded by the static
 * isMapsPermissionRequested flag.
 */
package com.alrira.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.BaseActivity;
import com.alrira.CustomFont;
import com.alrira.ImageUploadActivity;
import com.alrira.MyLocation;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.MyError;
import com.alrira.bo.ProgressBarType;
import com.alrira.db.EventsDatabase;
import com.alrira.db.entities.ThemeBo;
import com.alrira.dialog.CurrentSessionsDialog;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.fcm.ServerUtilities;
import com.alrira.fragments.MenuGridFragment;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.login.LoginActivity;
import com.alrira.ltw.LtwEventsActivty;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.JGestureDetector;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.BuildConfig;
import alrira.com.R;

public class DashboardActivity extends BaseActivity {

    protected static final String TAG = "DashboardActivity";
    /**
     * Sponsor flip interval in milliseconds, used when the settings give no banner time or give
     * one that does not parse as an integer.
     */
    private static final int DEFAULT_SPONCER_IMAGE_DELAY = 2500;
    /**
     * Static cache of the logged-in user's rounded profile photo. It lives beyond a single
     * activity instance, so a recreated dashboard reuses it without downloading again. Logout sets
     * it back to null.
     */
    public static Bitmap userPhoto;

    /**
     * Request code that matches the ImageUploadActivity launch from the profile image to its
     * result in onActivityResult.
     */
    final int REQUEST_CODE = 111;
    private final int BLUETOOTH_REQUEST_CODE = 22222;
    private final int MY_PERMISSIONS_REQUEST_MAPS = 1313;
    private LinearLayout dotsLayout;
    private LinearLayout menuListLayout;
    private LinearLayout gridLayout;
    private ImageView logout, editProfile, blankView;
    private ImageView dashlogoView;
    private ProgressBar progressBar;
    private ViewPager menuGridView;
    /**
     * Tiles per grid page; 9 unless the dashboard type is Grid, in which case onCreate replaces it
     * with the h_g_page_items resource. Both setDots and PagerAdapter.getCount divide the menu
     * count by this value.
     */
    private int GRIDMENU_COUNT_PER_PAGE = 9;
    private TextView home_footer_copyrights;

    private TextView username;
    DashboardViewModel dashboardViewModel;

    private ViewFlipper viewFlipper, sponsorFlipper;
    private LinearLayout sponsorFlipperLayout;
    /**
     * Static, so it holds a reference to the most recently created dashboard's profile image view.
     */
    public static ImageView userImageView;
    /**
     * Maps each sponsor banner entry to whether its image view has been added to sponsorFlipper. A
     * false value means the file was missing, and the Handler polling keeps checking for it.
     */
    private HashMap<KeyValues_BO, Boolean> imageDownloadStatus = new HashMap<KeyValues_BO, Boolean>();
    /**
     * Sessions happening now, replaced by each curSessionsLiveData update. displayCurrentSessions
     * opens the dialog only when this list is non-empty.
     */
    public static ArrayList<Agenda_BO> mCurSessions = new ArrayList<Agenda_BO>();
    /**
     * Delay in milliseconds between sponsor banner file checks posted by callFlipperRefresh.
     */
    private int delayTime = 3000;
    /**
     * Message "what" code used both to post the banner polling message and to remove it in
     * onPause.
     */
    private int handler_msg = 100;
    public static int MeetingsCount;
    public static int AlertsCount;
    private ArrayList<Menu_BO> menus;
    /**
     * Static, so once it is set, checkMapsPermissionenabled does nothing more for as long as the
     * class stays loaded.
     */
    public static boolean isMapsPermissionRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Everything below runs inside one try. An exception at any step skips the rest of the
        // setup and is only logged and reported to Crashlytics in the catch at the end.
        try {
            // No login values means there is no session, so the user is sent to login with the
            // task cleared and no layout is inflated here.
            if (UservaluesModel.getLoginUserValues() == null) {
                startActivity(new Intent(DashboardActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return;
            }
            // LTW builds skip this screen entirely and go to the events activity instead.
            if (BuildConfig.BUILDTYPE == BuildType.LTW) {
                startActivity(new Intent(this, LtwEventsActivty.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return;
            }

            // In grid mode the page size comes from a resource, so it must be set before
            // PagerAdapter and setDots use it further down.
            if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
                GRIDMENU_COUNT_PER_PAGE = getResources().getInteger(R.integer.h_g_page_items);
            }

            // Must come before every findViewById call below, otherwise they would return null.
            setContentView(R.layout.j_dashboard);


            // The view model is given this activity as its dependency, and its LiveData observers
            // are attached before any view is bound. Updates delivered later find the views
            // already in place.
            dashboardViewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
            dashboardViewModel.setDependecy(DashboardActivity.this);

            listenObserves();

            username = (TextView) findViewById(R.id.usernameText);
            blankView = (ImageView) findViewById(R.id.blankView);
            blankView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            dashlogoView = (ImageView) findViewById(R.id.dashlogoView);
            home_footer_copyrights = findViewById(R.id.jujamafooter);

            try {
                // A stored name color overrides the layout color. An unparseable value makes
                // Color.parseColor throw, which is caught here so the default color stays.
                if (ConfPrefData.getPersonNameColor(this) != null && ConfPrefData.getPersonNameColor(this).length() > 0) {
                    username.setTextColor(Color.parseColor(ConfPrefData.getPersonNameColor(this)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Builds in this list, or any build with show_default_backs set, use the bundled
            // dashboard background. The mobile-plus variant is chosen when the resource flag and
            // the stored mobile-plus setting are both true.
            if (getResources().getBoolean(R.bool.show_default_backs) || BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE ||
                    BuildConfig.BUILDTYPE == BuildType.KNET || BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.AUTM || BuildConfig.BUILDTYPE == BuildType.CEDTech
                    || BuildConfig.BUILDTYPE == BuildType.FTI || BuildConfig.BUILDTYPE == BuildType.ROCKHEALTH || BuildConfig.BUILDTYPE == BuildType.TechConnect || BuildConfig.BUILDTYPE == BuildType.CAASA) {
                if (getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(this)) {
                    blankView.setImageResource(R.drawable.dashboard_bg_mobileplus);
                } else {
                    blankView.setImageResource(R.drawable.dashboard_bg);
                }

            // Inside the default-background branch, these two builds also force a white user name
            // over that background.
            if (BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE || BuildConfig.BUILDTYPE == BuildType.KNET) {
                username.setTextColor(ContextCompat.getColor(this, R.color.fullwhite));
            }
            }

            if (BuildConfig.BUILDTYPE == BuildType.AUTM || BuildConfig.BUILDTYPE == BuildType.MT_ADVAMED || BuildConfig.BUILDTYPE == BuildType.Upswell) {
                home_footer_copyrights.setVisibility(View.GONE);
            }

            // A single-event app always uses the bundled background, even if it was already set
            // above. Otherwise the selected event's stored theme decides, with the dashboard logo
            // as the fallback.
            if (getResources().getBoolean(R.bool.is_single_event_app)) {
                if (getResources().getBoolean(R.bool.has_mobile_plus_graphics) && AppData.getIsMobilePlus(this)) {
                    blankView.setImageResource(R.drawable.dashboard_bg_mobileplus);
                } else {
                    blankView.setImageResource(R.drawable.dashboard_bg);
                }
            } else {
                // The theme row is looked up by the selected conference id and may be null. A
                // custom theme is applied only when the event is flagged isCustomTheme and a row
                // exists.
                ThemeBo mThemeBo = EventsDatabase.getInstance(this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
                if (SelectedEventModel.getSelEvent() != null && SelectedEventModel.getSelEvent().isCustomTheme && mThemeBo != null) {
                    updateThemeUI(mThemeBo);
                } else {
                    dashlogoView.setVisibility(View.VISIBLE);
                    // A non-empty logo URL from login is loaded with Picasso. TERRAPINN builds
                    // without one fall back to a bundled logo; other builds leave the logo view
                    // empty.
                    if (UservaluesModel.getLoginUserValues().getDashBoardLogo() != null && UservaluesModel.getLoginUserValues().getDashBoardLogo().length() > 0) {
                        Picasso.with(this).load(UservaluesModel.getLoginUserValues().getDashBoardLogo()).into(dashlogoView);
                    } else if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN) {
                        dashlogoView.setImageResource(R.drawable.dashboard_logo);
                    }
                }
            }

            // Adds a spacer above the user image. It is hidden again further down when sponsor
            // banners are shown.
            if (getResources().getBoolean(R.bool.show_extraspace_above_userimage)) {
                findViewById(R.id.dummyview_relativeheader_top).setVisibility(View.VISIBLE);
            }

            editProfile = (ImageView) findViewById(R.id.editProfile);
            logout = (ImageView) findViewById(R.id.logout);
            userImageView = (ImageView) findViewById(R.id.userimage);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);

            menuGridView = (ViewPager) findViewById(R.id.menuGrid);
            gridLayout = (LinearLayout) findViewById(R.id.grid_layout);
            menuListLayout = (LinearLayout) findViewById(R.id.menuListLayout);
            dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);

            // When edit and logout are not fixed, one logout_bg Drawable is tinted with the stored
            // color and set as the background of both buttons. They share the same Drawable
            // instance, so changing its filter changes both.
            if (!getResources().getBoolean(R.bool.is_edit_logout_fixed)) {

                Drawable mDrawable = ContextCompat.getDrawable(this, R.drawable.logout_bg);
                try {
                    // Color.parseColor throws on a malformed stored value. The catch then tints
                    // with the default login button color instead.
                    mDrawable.setColorFilter(Color.parseColor(ConfPrefData.getLogoutEditColor(this)), PorterDuff.Mode.SRC_IN);
                } catch (Exception exp) {
                    mDrawable.setColorFilter(ContextCompat.getColor(this, R.color.default_login_btn_color), PorterDuff.Mode.SRC_IN);
                }
                editProfile.setBackground(mDrawable);
                logout.setBackground(mDrawable);
            }


            // Grid dashboard: a banner or the conference name across the top, a ViewPager of tile
            // pages with page dots, and a Happening Now button. The profile header and the list
            // layout are hidden.
            if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
                ImageView appBannerView = findViewById(R.id.appBannerView);
                View gridBannerLay = findViewById(R.id.gridBannerLay);
                gridBannerLay.setVisibility(View.VISIBLE);
                // A non-empty grid banner URL is shown as an image. Without one, the banner area
                // becomes the conference display name on the unselected-color background.
                if (viewModel != null && viewModel.getGridBanner() != null && viewModel.getGridBanner().length() > 0) {
                    displayGridBannerImage(appBannerView, viewModel.getGridBanner());
                    appBannerView.setVisibility(View.VISIBLE);
                } else {
                    appBannerView.setVisibility(View.GONE);
                    TextView gridConfNameTxt = findViewById(R.id.gridConfNameTxt);
                    gridConfNameTxt.setVisibility(View.VISIBLE);
                    gridBannerLay.setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
                    gridConfNameTxt.setTypeface(StaticData.typeface_bold);
                    gridConfNameTxt.setText(UservaluesModel.getLoginUserValues().getConfDisplayName());
                }
                menuListLayout.setVisibility(View.GONE);
                gridLayout.setVisibility(View.VISIBLE);

                // Constructing the adapter fills menus and draws the first dots, so dotsLayout
                // must already have been found.
                menuGridView.setAdapter(new PagerAdapter(getSupportFragmentManager()));
                menuGridView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Redraws all the dots, highlighting the newly selected page.
                        setDots(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });

                // The grid layout has no profile header, so the user image, edit and logout
                // controls stay hidden and get no listeners.
                findViewById(R.id.relativeHeader).setVisibility(View.GONE);
                TextView happeningBtn = (TextView) findViewById(R.id.happeningBtn);
                happeningBtn.setText(StringsModel.getValue(StringsModel.happening_now));
                // Tints the button's existing background with the unselected color, keeping its
                // shape.
                happeningBtn.getBackground().setColorFilter(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()), PorterDuff.Mode.SRC_IN);
                happeningBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        displayCurrentSessions();
                    }
                });

                findViewById(R.id.textView1).setVisibility(View.GONE);

            } else {
                ((TextView) findViewById(R.id.textView1)).setText(StringsModel.getValue(StringsModel.happening_now) + ":");
                ((TextView) findViewById(R.id.textView1)).setTypeface(StaticData.typeface_bold);


                // List dashboard: the profile header is either hidden by the conference setting or
                // filled with the photo and name and given its edit, photo and logout handlers.
                if (ConfPrefData.isHideProfileDisplayOnDB(this)) {
                    findViewById(R.id.relativeHeader).setVisibility(View.GONE);
                } else {
                    // Uses the cached static photo when there is one; otherwise it downloads or
                    // falls back to the placeholder.
                    loadUserImage();
                    username.setText("" + UservaluesModel.getLoginUserValues().getName());

                    if (!ConfPrefData.isUsersCanEditPersonalProfile(this)) {
                        editProfile.setVisibility(View.GONE);
                    }
                    // The edit button is hidden when profile edits are not allowed, but its click
                    // handler is still attached.
                    editProfile.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Opens the user's own person details, which need a network
                            // connection; offline it shows the network alert.
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                PeopleMethods.callPersonDetails(DashboardActivity.this, UservaluesModel.getLoginUserValues().getUserId(),
                                        UservaluesModel.getLoginUserValues().getFkCompanyId(), 22, null);
                            } else {
                                Utils.showNetworkOfFAlert(DashboardActivity.this);
                            }
                        }
                    });
                    userImageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The permission is checked again at tap time, so the photo is
                            // clickable but does nothing when editing is not allowed.
                            if (ConfPrefData.isUsersCanEditPersonalProfile(DashboardActivity.this)) {
                                ImageUploadActivity.comingFrom = "homescreen";
                                Intent mTemp = new Intent(getApplicationContext(), ImageUploadActivity.class);
                                // The delete option is offered only when a photo is cached, which
                                // means only after a successful download or an earlier load.
                                if (userPhoto != null) {
                                    mTemp.putExtra("SHOW_DELETE", true);
                                }
                                // The chosen or deleted image comes back through onActivityResult
                                // with REQUEST_CODE.
                                startActivityForResult(mTemp, REQUEST_CODE);
                            }
                        }
                    });
                    logout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Clears the static photo before logging out, so the next user's
                            // dashboard will not reuse it.
                            userPhoto = null;
                            Utils.logoutUser(DashboardActivity.this, true);
                        }
                    });

                }
            }


            // The Happening Now strip and footer both open the current-sessions dialog, which
            // opens only when sessions exist.
            findViewById(R.id.menuDownBtn_layout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    displayCurrentSessions();
                }
            });

            findViewById(R.id.home_footer).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    displayCurrentSessions();
                }
            });


            viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

            // Clears the shared current-menu marker when the dashboard is built.
            Utils.CURRENT_MENU = null;

            if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
                home_footer_copyrights.setText("Powered by Examplesoft");
            } else {
                try {
                    home_footer_copyrights.setText(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.copyright_msg), UservaluesModel.getLoginUserValues().getServerDateTime().trim().substring(6, 10))));
                } catch (Exception exp) {
                    try {
                        // The fallback formats the message with a fixed year string. If that also
                        // fails, the footer keeps its layout text.
                        home_footer_copyrights.setText(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.copyright_msg), "2021")));
                        exp.printStackTrace();
                    } catch (Exception exception) {
                        exp.printStackTrace();
                    }
                }
            }

            // Java groups this as (settings non-null and happening-now off) or sessions off. In
            // either case, all three Happening Now controls are hidden and the sponsor flipper is
            // picked by layout type.
            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isHappeningNowEnabled() || !UservaluesModel.getAppSettings().isSessionsEnabled()) {
                findViewById(R.id.menuDownBtn_layout).setVisibility(View.GONE);
                findViewById(R.id.home_footer).setVisibility(View.GONE);
                findViewById(R.id.happeningBtn).setVisibility(View.GONE);


                // Grid layouts use sponsor flipper 1, list layouts use flipper 2. The same choice
                // is repeated in the else branch below.
                if (UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
                    sponsorFlipper = (ViewFlipper) findViewById(R.id.sponsorFlipper1);
                    sponsorFlipperLayout = (LinearLayout) findViewById(R.id.sponsorFlipper_layout1);
                } else {
                    sponsorFlipper = (ViewFlipper) findViewById(R.id.sponsorFlipper2);
                    sponsorFlipperLayout = (LinearLayout) findViewById(R.id.sponsorFlipper_layout2);
                }
            } else {
                if (UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
                    findViewById(R.id.menuDownBtn_layout).setVisibility(View.GONE);

                    // In grid mode with happening-now enabled, the footer is hidden when dashboard
                    // sponsors exist and shown otherwise.
                    if (viewModel.getDashboardSponsorsExists()) {
                        findViewById(R.id.home_footer).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.home_footer).setVisibility(View.VISIBLE);
                    }

                    sponsorFlipper = (ViewFlipper) findViewById(R.id.sponsorFlipper1);
                    sponsorFlipperLayout = (LinearLayout) findViewById(R.id.sponsorFlipper_layout1);
                } else {
                    findViewById(R.id.menuDownBtn_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.home_footer).setVisibility(View.VISIBLE);

                    sponsorFlipper = (ViewFlipper) findViewById(R.id.sponsorFlipper2);
                    sponsorFlipperLayout = (LinearLayout) findViewById(R.id.sponsorFlipper_layout2);
                }
            }


            // sponsorFlipperLayout is null only if the outer try stopped before the choice above
            // was reached.
            if (sponsorFlipperLayout != null) {

                ArrayList<KeyValues_BO> dbSponsors = viewModel.getDashboardSponsors();
                // With no sponsors the whole banner area is hidden. With some, it is shown and the
                // extra top spacer is removed to make room.
                if (dbSponsors != null && dbSponsors.size() > 0) {
                    sponsorFlipperLayout.setVisibility(View.VISIBLE);
                    if (getResources().getBoolean(R.bool.show_extraspace_above_userimage)) {
                        findViewById(R.id.dummyview_relativeheader_top).setVisibility(View.GONE);
                    }
                    boolean needToRefresh = false;
                    if (sponsorFlipper != null) {
                        // The flipper is cleared and stopped before it is refilled, so banner
                        // views are never duplicated.
                        sponsorFlipper.removeAllViews();
                        sponsorFlipper.stopFlipping();
                        for (int i = 0; i < dbSponsors.size(); i++) {
                            // An empty key has no file name to look for, so that entry is skipped
                            // and never tracked.
                            if (dbSponsors.get(i).getKey().length() > 0) {
                                // The local file name is the key's last path segment. For a key of
                                // a/b/logo.png the file is banners/logo.png under the root
                                // directory.
                                File imageFile = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/" + dbSponsors.get(i).getKey().substring(dbSponsors.get(i).getKey().lastIndexOf("/") + 1));
                                // A file of 0 or 1 bytes counts as not yet downloaded.
                                if (imageFile.exists() && imageFile.length() > 1) {
                                    loadFlipperImageView(imageFile, dbSponsors.get(i));
                                } else {
                                    // Marked false so the Handler polling loads the entry once its
                                    // file appears.
                                    imageDownloadStatus.put(dbSponsors.get(i), false);
                                    needToRefresh = true;
                                }
                            }
                        }
                        // Flipping needs more than one child. Exactly one banner is shown still,
                        // and zero hides the banner area.
                        if (isFlipAvailable()) {
                            sponsorFlipper.setInAnimation(DashboardActivity.this, R.anim.slide_in_from_right);
                            sponsorFlipper.setOutAnimation(DashboardActivity.this, R.anim.slide_out_to_left);
                            try {
                                if (!Utils.checkNUll(UservaluesModel.getAppSettings().get_homeScreens_sponcer_banner_time())) {
                                    // The setting is in seconds and is converted to milliseconds:
                                    // "5" gives 5000. Null or empty uses the default, and a
                                    // non-numeric value throws NumberFormatException, which is
                                    // caught below and also uses the default.
                                    sponsorFlipper.setFlipInterval(Integer.parseInt(UservaluesModel.getAppSettings().get_homeScreens_sponcer_banner_time()) * 1000);
                                } else {
                                    sponsorFlipper.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                sponsorFlipper.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
                            }
                            sponsorFlipper.startFlipping();
                        } else {
                            // Hides the area only when no banner file was found at all. The
                            // polling can show it again later.
                            if (sponsorFlipper.getChildCount() == 0) {
                                sponsorFlipperLayout.setVisibility(View.GONE);
                            }
                        }

                        // Starts polling for the missing files after delayTime milliseconds.
                        if (needToRefresh) {
                            callFlipperRefresh();
                        }
                    }
                } else {
                    sponsorFlipperLayout.setVisibility(View.GONE);
                }

            }
            // Hands push notification registration to ServerUtilities once the dashboard is built.
            ServerUtilities.checkAndRegisterGCM(DashboardActivity.this);

            ((TextView) findViewById(R.id.title)).setText(StringsModel.getValue(StringsModel.no_current_sessions));

        } catch (Exception ex) {
            // Logged and reported so a setup failure leaves a partly built screen instead of a
            // crash.
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    /**
     * Applies the stored theme: a background image from the cache or a download, otherwise the
     * dashboard logo, plus optional name and strip colors.
     */
    private void updateThemeUI(ThemeBo mThemeBo) {
        // A URL must be longer than one character to count as a theme background.
        if (mThemeBo.dbUrl != null && mThemeBo.dbUrl.length() > 1) {
            // The cached file is named after the trimmed last path segment of the URL, stored
            // under the Theme folder.
            String imgName = mThemeBo.dbUrl.substring(mThemeBo.dbUrl.lastIndexOf("/") + 1).trim();
            File themeImage = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "Theme/" + imgName);
            // A cached theme image is loaded with Picasso. Otherwise it is downloaded with the
            // shared progress bar shown, and the result is set only if a bitmap arrives.
            if (themeImage.exists()) {
                Picasso.with(this).load(themeImage).into(blankView);
            } else {
                Utils.showProgessBar(this, true);
                LoginMethods.downloadThemeImage(this, mThemeBo.dbUrl, new BitmapAsyncDoneListener() {
                    @Override
                    public void onComplete(Bitmap bitmap) {
                        Utils.showProgessBar(DashboardActivity.this, false);
                        // A failed download passes null, which leaves the layout's background as
                        // it is.
                        if (bitmap != null) {
                            blankView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        } else {
            // Same logo fallback as onCreate, used when the theme has no usable background URL.
            dashlogoView.setVisibility(View.VISIBLE);
            if (UservaluesModel.getLoginUserValues().getDashBoardLogo() != null && UservaluesModel.getLoginUserValues().getDashBoardLogo().length() > 0) {
                Picasso.with(this).load(UservaluesModel.getLoginUserValues().getDashBoardLogo()).into(dashlogoView);
            } else if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN) {
                dashlogoView.setImageResource(R.drawable.dashboard_logo);
            }
        }
        // Color.parseColor here is not wrapped in its own try, so a malformed name color throws
        // out to the caller.
        if (mThemeBo.personNameFontColor != null && mThemeBo.personNameFontColor.length() > 0) {
            username.setTextColor(Color.parseColor(mThemeBo.personNameFontColor));
        }
        if (mThemeBo.happeningNowStripColor != null && mThemeBo.happeningNowStripColor.length() > 0) {
            // A malformed strip color is caught and leaves the strip's existing background.
            try {
                findViewById(R.id.menuDownBtn_layout).setBackgroundColor(Color.parseColor(mThemeBo.happeningNowStripColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one sponsor banner view from a local file, adds it to sponsorFlipper, and wires taps,
     * swipes and long presses. Each call adds one more child and marks the entry as loaded.
     */
    private void loadFlipperImageView(File imageFile, final KeyValues_BO bannerObj) {
        final ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        // Picasso loads the file off the main thread, so the view may be empty at first.
        Picasso.with(this).load(imageFile).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only entries with a non-empty value have a link. Opening it needs a network
                // connection; offline it shows the network alert.
                if (bannerObj.getValue() != null && bannerObj.getValue().length() > 0) {
                    if (NetworkCheck.CheckNetwork(DashboardActivity.this)) {
                        Utils.openAndTrackSponsorLink(DashboardActivity.this, bannerObj.getValue(), StringsModel.getValue(StringsModel.sponsor_website_title));
                    } else {
                        Utils.showNetworkOfFAlert(DashboardActivity.this);
                    }
                }
            }
        });

        // Adding the child before marking the status keeps the flipper in step with the true
        // entries in imageDownloadStatus.
        sponsorFlipper.addView(imageView);

        // Set to true so later polling skips this entry and does not add a second view for it.
        imageDownloadStatus.put(bannerObj, true);

        // The detector turns this view's touches into swipe and long-press callbacks.
        JGestureDetector mJGD = new JGestureDetector();
        final GestureDetector mDetector = new GestureDetector(this, mJGD);
        mJGD.setHandler(new JGestureDetector.SwipeHandler() {

            @Override
            public void onRight() {
                // A right swipe briefly reverses the slide animations to show the previous banner.
                // The posted runnable runs after this message, so the reverse animation is used
                // for this step before the forward direction is restored.
                if (isFlipAvailable()) {
                    sponsorFlipper.setInAnimation(DashboardActivity.this, R.anim.slide_in_from_left);
                    sponsorFlipper.setOutAnimation(DashboardActivity.this, R.anim.slide_out_to_right);
                    sponsorFlipper.showPrevious();
                    // Auto-flipping is restarted only if it is not already running.
                    imageView.post(new Runnable() {

                        @Override
                        public void run() {
                            sponsorFlipper.setInAnimation(DashboardActivity.this, R.anim.slide_in_from_right);
                            sponsorFlipper.setOutAnimation(DashboardActivity.this, R.anim.slide_out_to_left);

                            if (!sponsorFlipper.isFlipping())
                                sponsorFlipper.startFlipping();
                        }
                    });
                }

            }

            @Override
            public void onLeft() {
                if (isFlipAvailable()) {
                    // A left swipe pauses auto-flipping, steps forward with the normal animations,
                    // then restarts flipping in a posted runnable.
                    sponsorFlipper.stopFlipping();
                    sponsorFlipper.setInAnimation(DashboardActivity.this, R.anim.slide_in_from_right);
                    sponsorFlipper.setOutAnimation(DashboardActivity.this, R.anim.slide_out_to_left);
                    sponsorFlipper.showNext();
                    imageView.post(new Runnable() {

                        @Override
                        public void run() {
                            if (!sponsorFlipper.isFlipping())
                                sponsorFlipper.startFlipping();
                        }
                    });
                }
            }

            @Override
            public void onLongPress() {
                sponsorFlipper.stopFlipping();
            }

            @Override
            public void onLongPressRelease() {
                sponsorFlipper.startFlipping();
            }
        });
        // Every finger lift restarts flipping, even if a long press had paused it.
        imageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sponsorFlipper.startFlipping();
                }
                // Touches the detector consumes stop here. Others go to the activity's own
                // onTouchEvent.
                if (mDetector.onTouchEvent(event)) {
                    return true;
                }
                return DashboardActivity.super.onTouchEvent(event);
            }
        });
    }

    /**
     * Fills the profile image with a rounded bitmap: the cached static photo, a downloaded photo,
     * or the nophoto_square placeholder. The corner radius is the padding_small dimension each
     * time.
     */
    private void loadUserImage() {
        if (userPhoto != null) {
            userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(userPhoto, getResources().getDimensionPixelSize(R.dimen.padding_small)));
        } else {
            // A download needs both a network connection and a non-empty trimmed image URL.
            // Otherwise the placeholder is shown right away.
            if (NetworkCheck.CheckNetwork(getApplicationContext()) && UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length() > 0) {
                Utils.setProgressBarProperties(this, progressBar, ProgressBarType.ProgressBar_Type.SMALL);
                new GetImageBitmapFromURL(UservaluesModel.getLoginUserValues().getUserImageUrl().trim(), progressBar, new BitmapAsyncDoneListener() {
                    @Override
                    public void onComplete(Bitmap Photo) {
                        if (Photo != null) {
                            userPhoto = Photo;
                            // The rounded copy replaces the cached photo, so later calls round an
                            // already rounded bitmap with the same radius.
                            userPhoto = Utils.getRoundedCornerBitmap(userPhoto, getResources().getDimensionPixelSize(R.dimen.padding_small));
                            userImageView.setImageBitmap(userPhoto);
                        } else {
                            userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nophoto_square), getResources().getDimensionPixelSize(R.dimen.padding_small)));
                        }
                    }
                }).execute();

            } else {
                // The placeholder is shown offline or when there is no URL, and userPhoto stays
                // null, so the delete option is not offered.
                userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nophoto_square), getResources().getDimensionPixelSize(R.dimen.padding_small)));
            }
        }
    }

    /**
     * True only with two or more banner children; fewer leaves nothing to rotate.
     */
    private boolean isFlipAvailable() {
        if (sponsorFlipper != null && sponsorFlipper.getChildCount() > 1) {
            return true;
        }
        return false;
    }

    /**
     * Shows the grid banner from its cached file in the banners folder, keyed by the URL's last
     * path segment. It falls back to Picasso when the file is missing or does not decode.
     */
    private void displayGridBannerImage(ImageView appBannerView, String gridBanner) {
        try {
            if (gridBanner != null && gridBanner.length() > 0) {
                File imageFile = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/" + gridBanner.substring(gridBanner.lastIndexOf("/") + 1));
                if (imageFile.exists()) {
                    // decodeFile returns null for a corrupt or partial file, which sends it to the
                    // network load.
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    if (bitmap != null) {
                        appBannerView.setImageBitmap(bitmap);
                    } else {
                        loadGridBannerFromPiccaso(appBannerView, gridBanner);
                    }
                } else {
                    loadGridBannerFromPiccaso(appBannerView, gridBanner);
                }
            } else {
                // With no banner URL, the loading placeholder is used as the background.
                appBannerView.setBackgroundResource(R.drawable.app_banner_place_loading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the banner from its URL scaled to the screen width. A target height of 0 tells Picasso
     * to keep the aspect ratio, and the same placeholder is used while loading and on error.
     */
    private void loadGridBannerFromPiccaso(ImageView appBannerView, String gridBanner) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Picasso.with(getApplicationContext()).load(gridBanner).placeholder(R.drawable.app_banner_place_loading).error(R.drawable.app_banner_place_loading)
                .resize(displaymetrics.widthPixels, 0).into(appBannerView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the maps request is handled. A result counts as granted when its first entry, fine
        // location, is granted; an empty array means the request was cancelled.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_MAPS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableLocation();
                }
                return;
            }
        }
    }

    /**
     * Asks for location access at most once while the static flag stays set, then moves on to the
     * location check.
     */
    void checkMapsPermissionenabled() {
        if (!isMapsPermissionRequested) {
            // The flag is set before asking, so a denial is not followed by another request.
            isMapsPermissionRequested = true;
            // Below Marshmallow, permissions are granted at install, so the location check runs at
            // once.
            if (Utils.hasMarshmallow()) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

                    // The result arrives in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(DashboardActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            MY_PERMISSIONS_REQUEST_MAPS);
                } else {   //Already permission granted
                    enableLocation();
                }
            } else {
                enableLocation();
            }
        }
    }

    /**
     * Opens the sessions dialog only when there are current sessions; otherwise a tap does
     * nothing.
     */
    private void displayCurrentSessions() {
        if (mCurSessions.size() > 0) {
            Intent intent = new Intent(DashboardActivity.this, CurrentSessionsDialog.class);
            startActivity(intent);

        }
    }

    /**
     * Handles the result from ImageUploadActivity: either a confirmed photo deletion or an upload
     * of the captured image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The delete path asks for confirmation first. On confirm, it sends an empty
                // extension, no bytes and the "delete" action, if online.
                if (data.getBooleanExtra("delete", false)) {
                    MyAlertUtils.showConfirmationAlert(this, StringsModel.getValue(StringsModel.prompt_delete_profile_pic), null, null, 0, new MyAlertListener() {

                        @Override
                        public void posBtnClicked() {
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                PhotoMethods.callUploadProfilePicture(DashboardActivity.this, "", null, "delete", "homescreen", null);
                            } else {
                                Utils.showNetworkOfFAlert(DashboardActivity.this);
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                } else {
                    // The image bytes are read from the result intent. Null or empty bytes mean
                    // nothing is uploaded, and the upload is sent as JPEG with the "ADD" action.
                    byte[] imageBitmap = DeviceOreoSetting.getCamImagebyteArray(data);
                    if (imageBitmap != null && imageBitmap.length > 0) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            PhotoMethods.callUploadProfilePicture(DashboardActivity.this, ".JPEG", imageBitmap, "ADD", "homescreen", null);
                        } else {
                            Utils.showNetworkOfFAlert(DashboardActivity.this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks MyLocation for a location with an empty callback. If getLocation returns false, a
     * dialog offers to open the system location settings.
     */
    void enableLocation() {

        MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
            @Override
            public void gotLocation(Location location) {

            }
        };
        MyLocation myLocation = new MyLocation();
        if (!myLocation.getLocation(DashboardActivity.this, locationResult)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this);
            builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                final DialogInterface dialog,
                                final int id) {
                            startActivity(new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog,
                                            final int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            // Runs after show(), once the dialog's content view exists, so the custom fonts can be
            // applied to it.
            new CustomFont().overrideFonts(alert.findViewById(android.R.id.content));
        }

    }


    /**
     * Queues one polling message, handled by handler after delayTime ms, for example 3000. Each
     * call adds another message.
     */
    void callFlipperRefresh() {
        Message mMessage = new Message();
        mMessage.what = handler_msg;
        handler.sendMessageDelayed(mMessage, delayTime);
    }

    /**
     * Handles polling messages: loads any banner whose file has appeared, starts flipping once
     * there are at least two banners, shows the area, and posts again while any file is still
     * missing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == handler_msg) {

                if (sponsorFlipper != null && sponsorFlipperLayout != null) {

                    // Records whether flipping was already possible before this pass, so flipping
                    // is started only on the pass that moves the count from one or fewer to more
                    // than one.
                    boolean isflippingStarted = sponsorFlipper.getChildCount() > 1;
                    boolean needToRefresh = false;
                    // loadFlipperImageView puts into this map while the loop runs. The key already
                    // exists, so put only changes its value; the map does not change structurally
                    // and the key-set iteration continues.
                    for (KeyValues_BO key : imageDownloadStatus.keySet()) {
                        if (!imageDownloadStatus.get(key)) {
                            File imageFile = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/" + key.getKey().substring(key.getKey().lastIndexOf("/") + 1));
                            if (imageFile.exists() && imageFile.length() > 1) {
                                // Same name rule as onCreate: the last path segment of the key
                                // under banners, and the file must be larger than 1 byte.
                                loadFlipperImageView(imageFile, key);
                            } else
                                needToRefresh = true;
                        }
                    }
                    if (!isflippingStarted && sponsorFlipper.getChildCount() > 1) {
                        sponsorFlipper.startFlipping();
                        sponsorFlipper.setInAnimation(DashboardActivity.this, R.anim.slide_in_from_right);
                        sponsorFlipper.setOutAnimation(DashboardActivity.this, R.anim.slide_out_to_left);
                    }
                    // The first banner found makes the area visible again, even if onCreate had
                    // hidden it.
                    if (sponsorFlipper.getChildCount() != 0)
                        sponsorFlipperLayout.setVisibility(View.VISIBLE);
                    // Polling continues every delayTime ms until no entry is false, or until
                    // onPause removes the message.
                    if (needToRefresh) {
                        callFlipperRefresh();
                    }
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the polling while the screen is not visible.
        if (handler != null)
            handler.removeMessages(handler_msg);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Current sessions are fetched only when online, logged in, and both happening-now and
        // sessions are enabled.
        if (NetworkCheck.CheckNetwork(getApplicationContext()) &&
                dashboardViewModel != null && UservaluesModel.getLoginUserValues() != null &&
                UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHappeningNowEnabled() && UservaluesModel.getAppSettings().isSessionsEnabled()) {
            dashboardViewModel.callCurretnSessions();
        }

        // Polling always restarts on resume. If nothing is pending, the handler finds no false
        // entries and does not post again.
        if (handler != null)
            callFlipperRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counts are refreshed on every start, including returns from other screens.
        if (dashboardViewModel != null) {
            dashboardViewModel.refreshCounts();
        }
    }

    /**
     * Empty without a super call, so the back key neither finishes nor leaves the dashboard.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Subscribes to the view model's event and session LiveData with this activity as lifecycle
     * owner, so callbacks arrive only while it is started.
     */
    private void listenObserves() {
        dashboardViewModel.dashboardEventObserve.observe(this, new Observer<MyError>() {
            @Override
            public void onChanged(MyError error) {
                if (error == null) {
                    return;
                }
                // Error types map to the response: 10 network alert, 1 refresh the inherited list
                // adapter, 2 dialog, 3 toast. Any other type and a null event are ignored.
                switch (error.errorType) {

                    case 10:
                        Utils.showNetworkOfFAlert(DashboardActivity.this);
                        break;
                    case 1:
                        // Refreshes only when the adapter and list view exist and an adapter is
                        // attached.
                        if (baseViewadapter != null && baseListView != null && baseListView.getAdapter() != null) {
                            baseViewadapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        Utils.showAlertDialog(DashboardActivity.this, error.errorMessage);
                        break;
                    case 3:
                        Utils.showToast(DashboardActivity.this, error.errorMessage);
                        break;
                }
            }
        });

        // The parameter has the same name as the static field, so the class-qualified name is
        // needed to store it.
        dashboardViewModel.curSessionsLiveData.observe(this, new Observer<ArrayList<Agenda_BO>>() {
            @Override
            public void onChanged(ArrayList<Agenda_BO> mCurSessions) {
                DashboardActivity.mCurSessions = mCurSessions;
                updateCurrentSessionUI();
            }
        });

    }

    /**
     * Rebuilds the Happening Now strip from mCurSessions. In grid mode with sponsors it hides the
     * strip and footer instead.
     */
    private void updateCurrentSessionUI() {
        // In grid mode with dashboard sponsors, the strip and footer stay hidden, as onCreate set
        // them.
        if (UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid") && viewModel.getDashboardSponsorsExists()) {
            findViewById(R.id.menuDownBtn_layout).setVisibility(View.GONE);
            findViewById(R.id.home_footer).setVisibility(View.GONE);
        } else {
            if (viewFlipper == null) {
                viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
            }

            if (viewFlipper != null) {
                viewFlipper.removeAllViews();
                viewFlipper.stopFlipping();
                // Each session becomes one row: the title as converted HTML text, and the location
                // (if not blank) followed by the localized month and start time.
                if (mCurSessions != null && mCurSessions.size() > 0) {
                    for (int i = 0; i < mCurSessions.size(); i++) {
                        View v = LayoutInflater.from(DashboardActivity.this).inflate(R.layout.current_session_row, null);
                        TextView title = (TextView) v.findViewById(R.id.title);
                        TextView time = (TextView) v.findViewById(R.id.time);
                        title.setTypeface(StaticData.typeface_regular);
                        time.setTypeface(StaticData.typeface_regular);
                        title.setText(Utils.convertHTMLTEXT(mCurSessions.get(i).getTitle()));
                        if (mCurSessions.get(i).getLocation() != null && mCurSessions.get(i).getLocation().trim().length() > 0) {
                            time.setText(mCurSessions.get(i).getLocation() + ", " + Utils.getLocalizedMonth(mCurSessions.get(i).getFormatedDate()) + " " + mCurSessions.get(i).getStartTime());
                        } else {
                            time.setText(Utils.getLocalizedMonth(mCurSessions.get(i).getFormatedDate()) + " " + mCurSessions.get(i).getStartTime());
                        }
                        viewFlipper.addView(v);
                    }
                    // A single session is shown without rotation. Two or more rotate with the
                    // forward slide animations.
                    if (mCurSessions.size() > 1) {
                        viewFlipper.startFlipping();
                        viewFlipper.setInAnimation(this, R.anim.slide_in_from_right);
                        viewFlipper.setOutAnimation(this, R.anim.slide_out_to_left);
                    }
                } else {
                    // No sessions shows one placeholder row. INVISIBLE keeps the time line's
                    // space, so the row keeps its height.
                    View v = LayoutInflater.from(DashboardActivity.this).inflate(R.layout.current_session_row, null);
                    TextView title = (TextView) v.findViewById(R.id.title);
                    title.setTypeface(StaticData.typeface_regular);
                    v.findViewById(R.id.time).setVisibility(View.INVISIBLE);
                    title.setText(StringsModel.getStrings().optString(StringsModel.no_current_sessions));
                    viewFlipper.addView(v);
                }
            }
        }
    }

    /**
     * Redraws the page dots: one per grid page with a spacer between dots. The given position gets
     * the unselected color and the rest are gray.
     */
    void setDots(int position) {
        dotsLayout.removeAllViews();
        // Pages are rounded up: 20 menus at 9 per page gives 2 remainder 2, so 3 dots; 18 gives
        // exactly 2.
        int totalDots = menus.size() % GRIDMENU_COUNT_PER_PAGE == 0 ? menus.size() / GRIDMENU_COUNT_PER_PAGE : menus.size() / GRIDMENU_COUNT_PER_PAGE + 1;
        int dotSize = getResources().getDimensionPixelOffset(R.dimen.padding);
        for (int i = 0; i < totalDots; i++) {

            // The spacer goes before every dot except the first, so n dots get n-1 spacers.
            if (i != 0) {
                View view = new View(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.padding_small), getResources().getDimensionPixelOffset(R.dimen.divider_height)));
                dotsLayout.addView(view);
            }

            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(dotSize, dotSize));
            imageView.setImageResource(R.drawable.grid_dot_circle);
            if (i == position) {
                imageView.getDrawable().setColorFilter(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()), PorterDuff.Mode.SRC_IN);
            } else {
                imageView.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.gray), PorterDuff.Mode.SRC_IN);
            }
            dotsLayout.addView(imageView);
        }
    }

    /**
     * Pages the grid menu: each page is a MenuGridFragment given its page index and the per-page
     * count.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            // Fills the activity's menus field, which setDots and getCount both read, so it must
            // be set before setDots(0).
            menus = UservaluesModel.getMenuItems();
            if (menus != null) {

                // A first item with menu id -3 is removed before paging, so it never appears as a
                // grid tile.
                if (menus.size() > 0 && menus.get(0).getMenuId() == -3) {
                    menus.remove(0);
                }
                // Draws the dots for page 0, since onPageSelected is not called for the first
                // page.
                setDots(0);

            }
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment gets only the page index and page size, so it works out its own slice
            // of tiles.
            return MenuGridFragment.newInstance(position, GRIDMENU_COUNT_PER_PAGE);
        }


        @Override
        public int getCount() {
            // The same rounded-up page count as setDots, for example 10 menus at 9 per page gives
            // 2 pages; null menus gives 0.
            if (menus != null) {
                return menus.size() % GRIDMENU_COUNT_PER_PAGE == 0 ? menus.size() / GRIDMENU_COUNT_PER_PAGE : menus.size() / GRIDMENU_COUNT_PER_PAGE + 1;
            }
            return 0;
        }
    }
}
