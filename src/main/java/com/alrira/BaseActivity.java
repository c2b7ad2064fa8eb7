/*
 * Serves as the common base for the app's screens. It restores the logged-in user and app settings
 * from the local database, or sends the user to login when they cannot be restored. onCreate also
 * subscribes to a notification count that drives a badge and a redraw of the menu. onStart
 * registers a chat-message receiver, finds the menu ListView and sets up the toolbar and banner.
 * It then builds menuItems, adding fixed Home, My Profile, Back to Events, Logout and Privacy
 * Policy entries around the view model's menus, and binds BaseViewadapter with a click handler
 * that routes each row. onStop unregisters the receiver, and the Jams meeting card callbacks fetch
 * fresh meeting details before handing off to SwipeStackActionsTwoPointO.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renveLia.BloggerActivity;
import com.renveLia.WebviewFroYouTube;
import com.alrira.Jamsdependices.SwipeStackActions;
import com.alrira.Jamsdependices.SwipeStackActionsTwoPointO;
import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.chat.ChatActivity;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.IndustryAdditionsDialog;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.events.EventListActivity;
import com.alrira.fragments.FooterFragment;
import com.alrira.globalsearch.GlobalSearchDialog;
import com.alrira.globalsearch.GlobalSerachModel;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.login.LoginActivity;
import com.alrira.ltw.LtwEventsActivty;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BaseAppCompatActivity;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DirectoryUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.alrira.viewmodel.BaseViewModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Implementing the swipe-stack listener lets every subclass layout that shows meeting cards get
 * accept, decline and more handling without code of its own.
 */
@SuppressLint("ClickableViewAccessibility")
public abstract class BaseActivity extends BaseAppCompatActivity implements SwipeStackActionsTwoPointO.SwipeStackActionsListener {

    /**
     * Null until enableCards builds it; the accept and decline callbacks pass this same instance
     * on to SwipeStackActionsTwoPointO.
     */
    protected SwipeStackActions swipeStackActions;
    /**
     * Tracks whether mHandleMessageReceiver is currently registered, so onStop and the chat button
     * never unregister it twice; unregistering an unregistered receiver throws
     * IllegalArgumentException.
     */
    private boolean isRegister = false;
    /**
     * Set in onStart from menuListView_home, then replaced by menuListView when the layout has
     * both ids; most of onStart and the adapter depend on it.
     */
    public ListView baseListView;
    public BaseViewadapter baseViewadapter;
    public BaseViewModel viewModel;
    /**
     * Rows of the menu in display order. Adapter position n (after removing the header offset) is
     * always menuItems.get(n), so inserts at index 0 shift every later row.
     */
    public ArrayList<Menu_BO> menuItems = new ArrayList<>();
    /**
     * Static, so the row last clicked in one screen's menu is reused as the scroll position when
     * the next screen builds its menu.
     */
    public static int menuClickPosition;
    /**
     * False from onCreate until the first onResume; enableCards only builds cards while it is
     * false, so later onStart calls after returning to this screen do not rebuild the stack.
     */
    public boolean isOnResume = false;

    /*
    * method to show global search dialog
    * */
    private void globalSearchAction() {
        // The drawer is closed first so the search dialog does not open on top of an open drawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer != null) {
            drawer.closeDrawer(Gravity.LEFT);
        }
        // The model is scoped to this activity, so repeated searches on the same screen reuse the
        // same instance and its titles.
        GlobalSerachModel globalSerachModel = ViewModelProviders.of(this).get(GlobalSerachModel.class);
        try {
            // Each title lookup has its own try, so one failing menu falls back to its default
            // label without affecting the others. For example, a menu whose getDpName() is null
            // throws on toUpperCase and yields "SOCIAL FEED". When getMenuByID simply returns
            // null, the title is left as it was.
            try {
                Menu_BO menuBO = viewModel.getMenuByID(4);
                if (menuBO != null)
                    globalSerachModel.socialfeedTitle.set(menuBO.getDpName().toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
                globalSerachModel.socialfeedTitle.set("SOCIAL FEED");
            }
            try {
                Menu_BO menuBO = viewModel.getMenuByID(1);
                if (menuBO != null)
                    globalSerachModel.peopleTitle.set(menuBO.getDpName().toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
                globalSerachModel.peopleTitle.set("PEOPLE");
            }
            try {
                Menu_BO menuBO = viewModel.getMenuByID(3);
                if (menuBO != null)
                    globalSerachModel.agendaTitle.set(menuBO.getDpName().toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
                globalSerachModel.agendaTitle.set("AGENDA");
            }
            try {
                Menu_BO menuBO = viewModel.getMenuByID(9);
                if (menuBO != null)
                    globalSerachModel.sponsersTitle.set(menuBO.getDpName().toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
                globalSerachModel.sponsersTitle.set("SPONSORS");
            }
            try {
                Menu_BO menuBO = viewModel.getMenuByID(20);
                if (menuBO != null)
                    globalSerachModel.presentationsTitle.set(menuBO.getDpName().toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
                globalSerachModel.presentationsTitle.set("PRESENTATIONS");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        // The dialog is shown even when some or all title lookups failed.
        new GlobalSearchDialog(this, globalSerachModel).onShow();
    }

    /*
     * Method to Click on Decline button in the Jams
     * */
    @Override
    public void onMeetingDeclin(final MeetingBO meetingItem) {

        // Declining is skipped entirely when Utils.checkProfileVisibility returns true; the accept
        // path below has no such check.
        if (!Utils.checkProfileVisibility(this)) {
            if (NetworkCheck.CheckNetwork(this))
                MeetingMethods.callMobile_GetMeetingDetailsById(this, meetingItem.getMeetingId(), meetingItem.getCategory(), new MeetingDetailsAsyncDoneListener() {
                    @Override
                    public void onComplete(MeetingBO meetingBO) {
                        if (meetingBO != null)
                            SwipeStackActionsTwoPointO.OnMeetingDecline(BaseActivity.this, meetingBO, baseListView.getContext(), swipeStackActions, getCardBo(meetingBO));
                    }
                });

            else
                Utils.showNetworkOfFAlert(BaseActivity.this);
        }

    }

    /**
     * Builds a minimal card holding only the meeting id and category as its track log id and type;
     * the swipe-stack calls use it to identify the card.
     */
    public Card_Bo getCardBo(MeetingBO meetingBO) {
        Card_Bo card_bo = new Card_Bo();
        card_bo.setTrackLogID(meetingBO.getMeetingId());
        card_bo.setTrackLogType(meetingBO.getCategory());
        return card_bo;
    }

    /*
     * Method to Click on Accept button in the Jams
     * */
    @Override
    public void onMeetingAccept(final MeetingBO meetingItem) {

        // Offline, the user gets the network alert and no request is made.
        if (NetworkCheck.CheckNetwork(this)) {
            MeetingMethods.callMobile_GetMeetingDetailsById(this, meetingItem.getMeetingId(), meetingItem.getCategory(), new MeetingDetailsAsyncDoneListener() {
                @Override
                public void onComplete(MeetingBO meetingBO) {
                    if (meetingBO != null)
                        SwipeStackActionsTwoPointO.onMeetingAccept(BaseActivity.this, meetingBO, baseListView.getContext(), swipeStackActions, getCardBo(meetingBO));
                }
            });
        } else {
            Utils.showNetworkOfFAlert(BaseActivity.this);
        }
    }

    /*
     * Method to Click on more button in the Jams
     * */
    @Override
    public void onMeetingMore(MeetingBO meeting) {
        // The static Meetingdetails.cmgfrom must be set before the details screen opens, since it
        // is read as shared static state rather than passed in an Intent.
        Meetingdetails.cmgfrom = 1;
        SwipeStackActionsTwoPointO.onMeetingMore(BaseActivity.this, meeting);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // User Selected the Home Button
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Subclasses call this to swap the drawer icon for a back arrow. The arrow calls finish()
     * directly, so any onBackPressed override is bypassed.
     */
    protected void changeActionBarMenu() {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Static session values can be empty when a screen is opened directly, for example after
        // the process was recreated, so they are reloaded from the database before anything else
        // runs.
        if (UservaluesModel.getLoginUserValues() == null || UservaluesModel.getAppSettings() == null) {
            // Recovery is only tried when a conference has been selected (id above zero);
            // otherwise the code falls straight through to the login redirect.
            if (SelectedEventModel.getIntConfId() > 0) {
                viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
                final String id = ConfPrefData.getLoginUserId(getApplicationContext());
                // The user id is read from preferences as a string; an empty or null value skips
                // the lookup.
                if (UservaluesModel.getLoginUserValues() == null && id != null && id.length() > 0) {
                    LoginUserValues loginvalues = viewModel.getUserValuesByUserId(Integer.parseInt(id));
                    // A loaded record only counts as valid with a positive user id.
                    if (loginvalues != null && loginvalues.getUserIdInt() > 0) {
                        UservaluesModel.setLoginUserValues(loginvalues);
                    }
                }
                // Settings are looked up by the restored user's id and conference id, so they can
                // only be loaded after the user values are set.
                if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() == null) {
                    AppSettings_Bo appsettings = viewModel.getAppSettingsFromDB(UservaluesModel.getLoginUserValues().getUserIdInt(), UservaluesModel.getLoginUserValues().getConfId());
                    if (appsettings != null)
                        UservaluesModel.setAppSettings(appsettings);
                }
            }
            // If either value is still missing, the session is cleared and login is started. The
            // return stops the rest of onCreate from running with a null session.
            if (UservaluesModel.getLoginUserValues() == null || UservaluesModel.getAppSettings() == null) {
                UservaluesModel.clearLoginvalues(getApplicationContext());
                startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                finish();
                return;
            }
        }
        // Reset so enableCards can build the card stack on the first onStart after creation.
        isOnResume = false;
        try {
            viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
            if (Utils.hasLollipop()) {
                // An unparsable colour string throws here. The outer catch then skips the rest of
                // this block, including the notification observer.
                getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
            }
            com.renveLia.Utils.setThreadHandler(this);
            // The dialog only appears on SUSA builds when the launching Intent carries isFromLogin
            // true.
            if (BuildConfig.BUILDTYPE == BuildType.SUSA) {
                if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isFromLogin", false)) {
                    IndustryAdditionsDialog reviewDialog = new IndustryAdditionsDialog(this);
                    reviewDialog.show();
                }
            }

            // The LiveData observer follows this activity's lifecycle. A count of 5 shows "5" on
            // the toolbar badge and stores 5 in DashboardActivity.AlertsCount, which getView reads
            // for the -3 menu row; a null or 0 count hides the badge and resets the count to 0.
            viewModel.getNotificationCount().observe(this, integer -> {
                if (badgeTxt != null) {
                    if (integer != null && integer > 0) {
                        badgeTxt.setVisibility(View.VISIBLE);
                        badgeTxt.setText(integer + "");
                        DashboardActivity.AlertsCount = integer;
                    } else {
                        badgeTxt.setVisibility(View.GONE);
                        DashboardActivity.AlertsCount = 0;
                    }
                }
                // Redrawing the menu makes the -3 row's badge match the new count; it is skipped
                // until onStart has bound the adapter.
                if (baseListView != null && baseViewadapter != null && baseListView.getAdapter() != null) {
                    baseViewadapter.notifyDataSetChanged();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }



    /*
     * method to enable cards
     * */
    public void enableCards() {
        // Cards are built only before the first resume, and only when the display-cards preference
        // is on or the menu belongs to MyMeetingsActivity, matched by class name. baseListView
        // must already be set, which onStart ensures before calling this.
        if (!isOnResume && (ConfPrefData.isDisplayCards(BaseActivity.this) || baseListView.getContext().getClass().getName().equalsIgnoreCase("com.alrira.meetings.MyMeetingsActivity"))) {
            // A fresh stack is built and filled from callCardsData each time this branch runs.
            swipeStackActions = new SwipeStackActions();
            swipeStackActions.init(BaseActivity.this);
            swipeStackActions.callCardsData(this);
            if (findViewById(R.id.layout_top) != null) {
                // Each of the three views is optional. A touch on any of them collapses the stack
                // through ontouchStackListDisable, and returning false lets the view still handle
                // the touch itself.
                findViewById(R.id.layout_top).setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        swipeStackActions.ontouchStackListDisable();
                        return false;
                    }
                });
            }
            if (findViewById(R.id.recycler_view) != null) {
                findViewById(R.id.recycler_view).setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        swipeStackActions.ontouchStackListDisable();
                        return false;
                    }
                });
            }
            if (findViewById(R.id.list) != null) {
                findViewById(R.id.list).setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        swipeStackActions.ontouchStackListDisable();
                        return false;
                    }
                });
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (mHandleMessageReceiver != null) {
                // From API 33 a runtime receiver must declare whether it is exported, so it is
                // registered as not exported. Older versions restrict senders to those holding the
                // app's DISPLAY_MESSAGE permission.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) registerReceiver(mHandleMessageReceiver, new IntentFilter("alrira.com.DISPLAY_MESSAGE"), Context.RECEIVER_NOT_EXPORTED);
            else registerReceiver(mHandleMessageReceiver, new IntentFilter("alrira.com.DISPLAY_MESSAGE"), "alrira.com.permission.DISPLAY_MESSAGE", null);
                // Set only after a successful registration, so onStop knows it has something to
                // unregister.
                isRegister = true;
            }

            if (findViewById(R.id.menuListView_home) != null) {
                baseListView = (ListView) findViewById(R.id.menuListView_home);
                if (baseListView != null) {
                    try {
                        // A malformed colour preference throws IllegalArgumentException, and the
                        // list falls back to the tab_bottom_color resource.
                        baseListView.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(BaseActivity.this)));
                    } catch (IllegalArgumentException ex) {
                        baseListView.setBackgroundColor(ContextCompat.getColor(BaseActivity.this, R.color.tab_bottom_color));
                    }
                    // Only BringItBack builds draw custom dividers between menu rows.
                    if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
                        baseListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
                        baseListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
                    }
                }
            }
            if (toolbar != null) {
                // With a social feed banner the plain drawer icon is used; without one, the
                // alternate icon is tinted with the menu drawer colour using MULTIPLY.
                String bannerurl = viewModel.getSocialFeedBanner();
                if (bannerurl != null && bannerurl.length() != 0) {
                    toolbar.setNavigationIcon(R.drawable.ic_drawer_alrira);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_drawer_alrira_1);
                    try {
                        drawable.setColorFilter(Color.parseColor(ConfPrefData.getMenuDrawerColor(BaseActivity.this)), PorterDuff.Mode.MULTIPLY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    toolbar.setNavigationIcon(drawable);
                }
            }

            // When the layout has both list ids, menuListView wins over menuListView_home.
            if (findViewById(R.id.menuListView) != null)
                baseListView = (ListView) findViewById(R.id.menuListView);

            if (baseListView != null) {
                // Only layouts with the banner ImageView get banner handling; among other layouts,
                // only MyMeetingsActivity's menu enables cards.
                if (findViewById(R.id.j_h_back_view) != null) {
                    ImageView banner = (ImageView) findViewById(R.id.j_h_back_view);

                    ActionBar actionBar = getSupportActionBar();
                    actionBar.setDisplayShowTitleEnabled(false);
                    String banarUrl = viewModel.getSocialFeedBanner();
                    // With a banner, the title is hidden, the banner shows behind a transparent
                    // toolbar, and the tinted drawer icon keeps the menu button visible.
                    if (banarUrl != null && banarUrl.length() > 0) {
                        setTitle("");
                        action_bar_title.setVisibility(View.GONE);
                        displayBannerImage(banner, banarUrl);
                        banner.setVisibility(View.VISIBLE);
                        if (toolbar != null) {
                            toolbar.setBackgroundColor(Color.TRANSPARENT);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_drawer_alrira_1);
                        try {
                            drawable.setColorFilter(Color.parseColor(ConfPrefData.getMenuDrawerColor(BaseActivity.this)), PorterDuff.Mode.MULTIPLY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        toolbar.setNavigationIcon(drawable);
                    } else {
                        // Without a banner, the banner view is hidden and the text title shown
                        // instead.
                        banner.setVisibility(View.GONE);
                        action_bar_title.setVisibility(View.VISIBLE);
                    }
                    enableCards();
                } else if (baseListView.getContext().toString().contains("MyMeetingsActivity")) {
                    enableCards();
                }
            }

            // The menu is only built with a full session; otherwise the user is sent to login
            // without this activity being finished.
            if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() != null) {
                // onStart runs again each time the screen returns, so the view model's menus are
                // only loaded while the list is still empty; this keeps them from being added
                // twice.
                if (menuItems.size() == 0) {
                    menuItems.addAll(viewModel.getMenusList());
                }
                // The footer fragment is looked up by tag first, so repeated onStart calls do not
                // add a second copy.
                if (findViewById(R.id.footer_profiles) != null && findViewById(R.id.footer_profiles).getVisibility() == View.VISIBLE && UservaluesModel.getAppSettings() != null) {
                    FooterFragment footerFragment = (FooterFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_FOOTER");
                    if (footerFragment == null) {
                        footerFragment = new FooterFragment();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.footer_profiles, footerFragment, "FRAGMENT_FOOTER");
                        fragmentTransaction.commit();
                    }
                }
                if (baseListView != null) {
                    // On the dashboard, a leading -3 entry is dropped; getView treats -3 as the
                    // alerts row.
                    if (baseListView.getContext().toString().contains("DashboardActivity") && menuItems.size() > 0 && menuItems.get(0).getMenuId() == -3) {
                        menuItems.remove(0);
                    }
                    // The fixed entries and the header are added only on the first pass, while the
                    // list has no adapter. The adapter is set further down on every onStart, so
                    // later passes skip this block. A non-Grid dashboard never gets the fixed
                    // entries or a header.
                    if (((!baseListView.getContext().toString().contains("DashboardActivity")) || (baseListView.getContext().toString().contains("DashboardActivity") && UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid"))) && baseListView.getAdapter() == null) {

                        // Home goes at index 0 on LTW builds, or when no default navigation screen
                        // is configured (null, blank or "NA").
                        if (BuildConfig.BUILDTYPE == BuildType.LTW || UservaluesModel.getAppSettings() == null || UservaluesModel.getAppSettings().getDefaultNavScreen() == null || UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() <= 0 || (UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA"))) {
                            Menu_BO home = new Menu_BO();
                            home.setDpName(StringsModel.getValue(StringsModel.home));
                            home.setDpOrder(-1);
                            home.setMenuId(-1);
                            home.setTitle("Home");
                            home.setIconURL("");
                            menuItems.add(0, home);
                        }

                        // In lite mode My Profile is inserted ahead of Home. With no default
                        // screen, that gives [My Profile, Home, server menus…, Back to Events,
                        // Logout, Privacy Policy].
                        if (com.renveLia.Utils.checkLite()) {
                            Menu_BO profile = new Menu_BO();
                            profile.setDpName("My Profile");
                            profile.setDpOrder(-1);
                            profile.setMenuId(-2);
                            profile.setTitle("My Profile");
                            profile.setIconURL("");
                            menuItems.add(0, profile);
                        }
                        // Back to Events appears only when the app is not built as a single-event
                        // app.
                        if (!getResources().getBoolean(R.bool.is_single_event_app)) {
                            Menu_BO events = new Menu_BO();
                            events.setDpName(StringsModel.getValue(StringsModel.back_to_events));
                            events.setDpOrder(-1);
                            events.setTitle("Back to Events");
                            events.setIconURL("");
                            menuItems.add(events);
                        }
                        Menu_BO logout = new Menu_BO();
                        logout.setDpName(StringsModel.getValue(StringsModel.logout));
                        logout.setDpOrder(-1);
                        logout.setTitle("Logout");
                        logout.setIconURL("");
                        menuItems.add(logout);

                        Menu_BO privacyPolicy = new Menu_BO();
                        privacyPolicy.setDpName(StringsModel.getValue(StringsModel.privacy_policy));
                        privacyPolicy.setDpOrder(-1);
                        privacyPolicy.setTitle("Privacy Policy");
                        privacyPolicy.setIconURL("");
                        menuItems.add(privacyPolicy);

                        // The header carries the welcome text, the global search field and the
                        // social icons. Because it is a list header, click positions are one
                        // higher than menuItems indexes, and the click handler subtracts one.
                        LayoutInflater layoutInflater = LayoutInflater.from(getBaseContext());
                        LinearLayout headerView = (LinearLayout) layoutInflater.inflate(R.layout.menu_headerview, null);
                        TextView confname = (TextView) headerView.findViewById(R.id.confnameText);
                        TextView connect = (TextView) headerView.findViewById(R.id.connectText);
                        EditText globalSearch = headerView.findViewById(R.id.global_search);
                        if (com.renveLia.Utils.checkLite()) {
                            globalSearch.setVisibility(View.GONE);
                        } else {
                            globalSearch.setVisibility(View.VISIBLE);
                            // Not focusable but clickable, so a tap opens the search dialog
                            // instead of raising the keyboard.
                            globalSearch.setFocusable(false);
                            globalSearch.setClickable(true);
                            globalSearch.setTypeface(StaticData.typeface_italic);
                            globalSearch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    globalSearchAction();
                                }
                            });
                        }
                        connect.setText(StringsModel.getValue(StringsModel.connect_on_social_media));
                        confname.setTypeface(StaticData.typeface_bold);
                        connect.setTypeface(StaticData.typeface_regular);
                        if (UservaluesModel.getLoginUserValues() != null)
                            confname.setText(String.format(StringsModel.getStrings().optString(StringsModel.welcome_to_the), UservaluesModel.getLoginUserValues().getConfDisplayName()));
                        LinearLayout linearLayout = headerView.findViewById(R.id.socialLinksLay);
                        generateSocialIcons(linearLayout, connect);
                        baseListView.addHeaderView(headerView);
                    }
                    // A transparent selector removes the default pressed highlight from rows.
                    baseListView.setSelector(android.R.color.transparent);

                    // A new adapter is bound on every onStart, so the rows reflect the current
                    // menuItems and current colour preferences.
                    baseViewadapter = new BaseViewadapter(this);
                    baseListView.setAdapter(baseViewadapter);
                    // Scrolls to the static index saved from the last menu click in any screen.
                    if (menuClickPosition > 0) {
                        baseListView.setSelection(menuClickPosition);
                    }
                    baseListView.setOnItemClickListener((parent, Selectedview, position, id) -> {
                        if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() != null && menuItems != null) {
                            // The decrement undoes the header offset wherever a header exists
                            // (every screen but the non-Grid dashboard). Tapping the first row
                            // under the header gives 1 → 0 → menuItems.get(0); tapping the header
                            // gives 0 → -1, which the check below ignores.
                            if (!baseListView.getContext().toString().contains("DashboardActivity") || (baseListView.getContext().toString().contains("DashboardActivity") && UservaluesModel.getAppSettings().getDashboardType() != null && UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid"))) {
                                position--;
                            }
                            menuClickPosition = position;
                            if (position != -1) {
                                // Fixed entries are recognised by title, compared without case, so
                                // a server menu with the same title is routed the same way.
                                if (menuItems.get(position).getTitle().equalsIgnoreCase("Home")) {
                                    // On LTW builds, Home opens LtwEventsActivty with CLEAR_TOP;
                                    // if the user is already there, it only closes the drawer.
                                    if (BuildConfig.BUILDTYPE == BuildType.LTW) {
                                        Utils.CURRENT_MENU = menuItems.get(position);
                                        if (!baseListView.getContext().toString().contains("LtwEventsActivty")) {
                                            startActivity(new Intent(BaseActivity.this, LtwEventsActivty.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                        } else {
                                            DrawerLayout drawer = findViewById(R.id.drawer_layout);
                                            if (drawer != null) {
                                                drawer.closeDrawer(Gravity.LEFT);
                                            }
                                        }
                                    } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen() != null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0 && !(UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA"))) {
                                        // With a configured default screen, Home opens the menu
                                        // whose title matches that setting instead of the
                                        // dashboard.
                                        Utils.menuItemsClick(BaseActivity.this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
                                    } else {
                                        startActivity(new Intent(BaseActivity.this, DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    }
                                } else if (menuItems.get(position).getTitle().equalsIgnoreCase("Back to Events")) {
                                    // Back to Events clears the stack down to the event list,
                                    // passes isBackClicked, and finishes this screen.
                                    startActivity(new Intent(BaseActivity.this, EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
                                    finish();
                                } else if (menuItems.get(position).getTitle().equalsIgnoreCase("logout")) {
                                    Utils.logoutUser(BaseActivity.this, true);
                                } else if (menuItems.get(position).getTitle().equalsIgnoreCase("Privacy Policy") && menuItems.get(position).getMenuId() == 0) {
                                    Utils.openPrivacyPolicyLink(BaseActivity.this);
                                } else if (menuItems.get(position).getMenuId() == -2) {
                                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                        PeopleMethods.callPersonDetails(BaseActivity.this, UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 37, null);
                                    } else {
                                        Utils.showNetworkOfFAlert(BaseActivity.this);
                                    }
                                } else {
                                    Utils.menuItemsClick(BaseActivity.this, menuItems.get(position));
                                }

                            }
                        } else {
                            // A session lost between building the menu and clicking it sends the
                            // user to login.
                            UservaluesModel.clearLoginvalues(getApplicationContext());
                            startActivity(new Intent(BaseActivity.this, LoginActivity.class));


                        }
                    });
                }
            } else {
                UservaluesModel.clearLoginvalues(getApplicationContext());
                startActivity(new Intent(BaseActivity.this, LoginActivity.class));
            }
            // Fonts are applied to the whole content tree at the end of onStart, after the menu
            // header has been attached.
            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Looks for a cached copy of the banner under the root directory's "banners/" folder, named by
     * the URL's last path segment; for example, ".../img/top.png" maps to banners/top.png. The
     * root directory string is joined directly to "banners/". A missing file, or one that fails to
     * decode, falls back to Picasso loading the URL.
     */
    private void displayBannerImage(ImageView bannerView, String url) {
        try {
            if (url != null && url.length() > 0) {
                File bannerFile = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/" + url.substring(url.lastIndexOf("/") + 1));
                if (bannerFile.exists()) {
                    Bitmap bm = BitmapFactory.decodeFile(bannerFile.getAbsolutePath());
                    if (bm != null)
                        bannerView.setImageBitmap(bm);
                    else
                        loadBannerFromPiccaso(bannerView, url);
                } else {
                    loadBannerFromPiccaso(bannerView, url);
                }
            } else {
                // An empty URL shows the loading placeholder as the background, not the image.
                bannerView.setBackgroundResource(R.drawable.app_banner_place_loading);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resizing to the screen width with height 0 makes Picasso scale the height to keep the
     * image's aspect ratio.
     */
    private void loadBannerFromPiccaso(ImageView bannerView, String url) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Picasso.with(getApplicationContext())
                .load(url)
                .placeholder(R.drawable.app_banner_place_loading)
                .error(R.drawable.empty_photo_jams)
                .resize(displayMetrics.widthPixels, 0)
                .into(bannerView);
    }

    /**
     * Social icons appear only when sub-conferences are disabled and the view model returns at
     * least one link; otherwise the "connect" label is hidden. removeAllViews first means a
     * repeated call replaces the icons rather than adding more.
     */
    private void generateSocialIcons(LinearLayout socaillinks, View connect) {
        final ArrayList<Socialmedia_BO> links = viewModel.getSocialMediaList();
        if (!UservaluesModel.getAppSettings().isSubConfEnabled() && links != null && links.size() != 0 && socaillinks != null) {
            socaillinks.removeAllViews();
            if (connect != null) {
                connect.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < links.size(); i++) {

                ImageView icon = new ImageView(this);
                icon.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.padding_double), 0);
                // Key names are matched without case. An unknown key still gets an icon view and a
                // click handler, just with no image.
                if (links.get(i).getKeyName().equalsIgnoreCase("Facebook")) {
                    icon.setImageResource(R.drawable.strip_fb_white);
                } else if (links.get(i).getKeyName().equalsIgnoreCase("Blog")) {
                    icon.setImageResource(R.drawable.strip_blog_white);
                } else if (links.get(i).getKeyName().equalsIgnoreCase("Flickr")) {
                    icon.setImageResource(R.drawable.strip_flickr_white);
                } else if (links.get(i).getKeyName().equalsIgnoreCase("YouTube")) {
                    icon.setImageResource(R.drawable.strip_youtube_white);
                } else if (links.get(i).getKeyName().equalsIgnoreCase("Pinterest")) {
                    icon.setImageResource(R.drawable.strip_pinterest_white);
                } else if (links.get(i).getKeyName().equalsIgnoreCase("Linkedin")) {
                    icon.setImageResource(R.drawable.strip_linkedin_white);
                } else if (links.get(i).getKeyName().equalsIgnoreCase("Instagram")) {
                    icon.setImageResource(R.drawable.strip_instagram_white);
                } else if (links.get(i).getKeyName().equalsIgnoreCase("Twitter")) {
                    icon.setImageResource(R.drawable.strip_twitter_white);
                } else if (links.get(i).getKeyName().equalsIgnoreCase("Tumblr")) {
                    icon.setImageResource(R.drawable.strip_tumblr_white);
                } else if (links.get(i).getKeyName().equalsIgnoreCase("Google+")) {
                    icon.setImageResource(R.drawable.strip_googleplus_white);
                } else if (links.get(i).getKeyName().equalsIgnoreCase("Hashtag")) {
                    icon.setImageResource(R.drawable.strip_hash_white);
                }

                // The loop index is copied into a final local so each anonymous listener keeps its
                // own link.
                final int finalI = i;
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cmd = links.get(finalI).getValue().trim();
                        // Values of one character or less are treated as missing. &amp; entities
                        // are unescaped before use.
                        if (cmd.length() > 1) {
                            if (cmd.contains("&amp;")) {
                                cmd = cmd.replaceAll("&amp;", "&");
                            }
                            if (links.get(finalI).getKeyName().equalsIgnoreCase("YouTube")) {
                                if (!(cmd.contains("http://") || cmd.contains("https://"))) {
                                    WebviewFroYouTube.pdf = "http://" + cmd;
                                } else {
                                    WebviewFroYouTube.pdf = cmd;
                                }
                                WebviewFroYouTube.header = links.get(finalI).getKeyName();
                                startActivity(new Intent(BaseActivity.this, WebviewFroYouTube.class));
                            } else if (links.get(finalI).getKeyName().equalsIgnoreCase("Blog") && links.get(finalI).getType().trim().equalsIgnoreCase("xml")) {
                                BloggerActivity.url = cmd;
                                startActivity(new Intent(BaseActivity.this, BloggerActivity.class));
                            } else {
                                if (links.get(finalI).getKeyName().equalsIgnoreCase("Hashtag")) {
                                    if (links.get(finalI).getValue().contains("twitter.com/hashtag/")) {
                                        FloorPlan.pdf = cmd;
                                    } else {
                                        FloorPlan.pdf = "https://twitter.com/hashtag/" + links.get(finalI).getValue();
                                    }
                                } else {
                                    FloorPlan.pdf = cmd;
                                }
                                // FloorPlan is configured entirely through static fields, which
                                // must be set before startActivity.
                                FloorPlan.headerString = Utils.getDisplayNameByKey(links.get(finalI));
                                if (links.get(finalI).getKeyName().equalsIgnoreCase("Facebook")) {
                                    FloorPlan.am_count = 16;
                                } else {
                                    FloorPlan.am_count = 11;
                                }
                                FloorPlan.isShowHome = false;
                                startActivity(new Intent(BaseActivity.this, FloorPlan.class).putExtra("showDialog", true));
                            }
                        } else {
                            // Values of one character or fewer show a toast naming the network
                            // instead of opening anything.
                            Utils.showToast(BaseActivity.this, links.get(finalI).getKeyName() + "url not found.");
                        }
                    }
                });
                socaillinks.addView(icon);
            }
        } else {
            if (connect != null) {
                connect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pairs with the registration in onStart, so the chat popup only appears while this screen is
     * visible; the isRegister check keeps a second unregister from happening.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (mHandleMessageReceiver != null && isRegister) {
                unregisterReceiver(mHandleMessageReceiver);
                isRegister = false;
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // StaticData is told about each pause and resume, keeping its view of the foreground
        // activity current.
        StaticData.activityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From here on, enableCards does nothing for this instance, even when onStart runs again.
        isOnResume = true;
        try {
            StaticData.activityResumed();
            // Any focused view's keyboard is closed whenever the screen comes back to the front.
            if (getWindow().getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds menuItems to rows. A non-Grid dashboard uses menurow, with a gradient shape stretched
     * to fill the screen; every other screen uses sidemenurow. getItem returns the position rather
     * than the Menu_BO, so callers index menuItems directly.
     */
    @SuppressWarnings("deprecation")
    public class BaseViewadapter extends BaseAdapter {
        /**
         * The gradient is computed once per adapter from the first row's shape and reused for
         * later rows; a new adapter from the next onStart recomputes it.
         */
        Bitmap gradientBitmap;
        /**
         * A single holder field is reassigned on every getView call, so it only refers to the row
         * currently being bound.
         */
        ViewHolder holder;
        private LayoutInflater mInflater;
        Context context;

        public BaseViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            // The list header is not counted; ListView adds it outside the adapter.
            return menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                if (convertView == null) {
                    // The layout choice must match the one used in the shape sizing below, since
                    // only menurow has the shape view those steps cast.
                    if (context.toString().contains("DashboardActivity") && !UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
                        convertView = mInflater.inflate(R.layout.menurow, null);
                    } else {
                        convertView = mInflater.inflate(R.layout.sidemenurow, null);
                    }
                    holder = new ViewHolder();

                    holder.text = (TextView) convertView.findViewById(R.id.listname);
                    holder.text.setTypeface(StaticData.typeface_regular);
                    holder.badge = (TextView) convertView.findViewById(R.id.badge);
                    holder.badge.setTypeface(StaticData.typeface_regular);
                    holder.badge.setVisibility(View.GONE);
                    holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
                    holder.progressBar = convertView.findViewById(R.id.progressBar);

                    // The shape gradient is skipped on BringItBack builds. A bad colour preference
                    // throws IllegalArgumentException inside addMenuGradient, and the shape is
                    // tinted dark grey with MULTIPLY instead.
                    if (context.toString().contains("DashboardActivity") && !UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid") && (BuildConfig.BUILDTYPE != BuildType.BringItBack)) {
                        try {
                            if (gradientBitmap == null)
                                gradientBitmap = addMenuGradient(((BitmapDrawable) ((ImageView) convertView.findViewById(R.id.shape)).getDrawable()).getBitmap());
                            ((ImageView) convertView.findViewById(R.id.shape)).setImageBitmap(gradientBitmap);
                        } catch (IllegalArgumentException ex) {
                            ((ImageView) convertView.findViewById(R.id.shape)).setColorFilter(Color.parseColor("#373739"), PorterDuff.Mode.MULTIPLY);
                        }
                    }
                    convertView.setTag(holder);
                    // The screen height is the space the dashboard rows are stretched to fill.
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int menuheight = size.y;

                    // Space for rows is the screen height minus the bars that are shown. Example:
                    // 1920 px, app_bar_height_db 150, padding_double 32, padding 16, with sponsors
                    // and happening-now both on gives 1920-150-150-32-16 = 1572. The compound "-="
                    // truncates each float result to int.
                    if (context.toString().contains("DashboardActivity") && !UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
                        ArrayList<KeyValues_BO> dashboardSponsors = viewModel.getDashboardSponsors();
                        int finalHeight;
                        if (dashboardSponsors != null && dashboardSponsors.size() > 0 && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHappeningNowEnabled() && UservaluesModel.getAppSettings().isSessionsEnabled()) {
                            finalHeight = menuheight;
                            finalHeight -= getResources().getDimension(R.dimen.app_bar_height_db);
                            finalHeight -= getResources().getDimension(R.dimen.app_bar_height_db);
                            finalHeight -= getResources().getDimension(R.dimen.padding_double);
                            finalHeight -= getResources().getDimension(R.dimen.padding);
                        } else if (dashboardSponsors != null && dashboardSponsors.size() > 0) {
                            finalHeight = menuheight;
                            finalHeight -= getResources().getDimension(R.dimen.app_bar_height_db);
                            finalHeight -= getResources().getDimension(R.dimen.padding_double);
                            finalHeight -= getResources().getDimension(R.dimen.padding);
                        } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHappeningNowEnabled() && UservaluesModel.getAppSettings().isSessionsEnabled()) {
                            finalHeight = menuheight;
                            finalHeight -= getResources().getDimension(R.dimen.app_bar_height_db);
                            finalHeight -= getResources().getDimension(R.dimen.padding_double);
                            finalHeight -= getResources().getDimension(R.dimen.padding);
                        } else {
                            finalHeight = (int) (menuheight - getResources().getDimension(R.dimen.padding_double));
                        }
                        // Tablets add back both paddings, leaving more height for the rows.
                        if (getResources().getBoolean(R.bool.isTablet)) {
                            finalHeight += getResources().getDimension(R.dimen.padding_double);
                            finalHeight += getResources().getDimension(R.dimen.padding);
                        }
                        // Rows stretch only if they would otherwise leave space. With 8 rows of
                        // menurow_height 120, 960 < 1572, so each shape gets 1572/8 = 196 px. With
                        // 14 rows, 1680 ≥ 1572, so each keeps 120 px.
                        if (finalHeight > (((int) getResources().getDimension(R.dimen.menurow_height) * getCount()))) {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (finalHeight / getCount()));
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            ((ImageView) convertView.findViewById(R.id.shape)).setLayoutParams(params);
                        } else {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.menurow_height));
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            ((ImageView) convertView.findViewById(R.id.shape)).setLayoutParams(params);
                        }
                    } else if (context.toString().contains("DashboardActivity") && !UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.menurow_height));
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        ((ImageView) convertView.findViewById(R.id.shape)).setLayoutParams(params);
                    }
                } else {
                    // A recycled row reuses its views, but its badge, text and icon are still set
                    // again below because the row may now show a different entry.
                    holder = (ViewHolder) convertView.getTag();
                }
                // The Grid dashboard never shows a badge.
                if (context.toString().contains("DashboardActivity") && UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
                    removeBadge(holder.badge);
                    holder.text.setText(menuItems.get(position).getDpName());
                } else {
                    // Only the -3 row shows a badge, with DashboardActivity.AlertsCount, which the
                    // notification observer in onCreate keeps current.
                    if (menuItems.get(position).getMenuId() == -3) {
                        if (DashboardActivity.AlertsCount > 0) {
                            setBadge(holder.badge, DashboardActivity.AlertsCount);
                        } else {
                            removeBadge(holder.badge);
                        }
                    } else {
                        removeBadge(holder.badge);
                    }
                    holder.text.setText(menuItems.get(position).getDpName());
                }

                // Icons are looked for first in the menu icons directory, named by the URL's last
                // path segment; a missing or zero-length file falls back to the URL. GIFs load
                // through Glide so they can animate; other formats load through Picasso.
                String iconurl = menuItems.get(position).getIconURL();
                if (iconurl != null && iconurl.trim().length() > 0) {
                    File menuIconFile = new File(DirectoryUtils.getMenuIconsDir(context), iconurl.substring(iconurl.lastIndexOf("/") + 1));
                    if (iconurl.trim().toLowerCase().endsWith(".gif")) {
                        if (menuIconFile.exists() && menuIconFile.length() > 0) {
                            try {
                                Glide.with(BaseActivity.this).load(menuIconFile).into(holder.icon);
                            } catch (Exception e) {
                                Glide.with(BaseActivity.this).load(iconurl).into(holder.icon);
                            }
                        } else {
                            Glide.with(BaseActivity.this).load(iconurl).into(holder.icon);
                        }
                    } else {
                        if (menuIconFile.exists() && menuIconFile.length() > 0) {
                            try {
                                Picasso.with(BaseActivity.this).load(menuIconFile).into(holder.icon);
                            } catch (Exception ex) {
                                Picasso.with(BaseActivity.this).load(iconurl).into(holder.icon);
                            }
                        } else {
                            Picasso.with(BaseActivity.this).load(iconurl).into(holder.icon);
                        }
                    }
                } else {
                    // Without an icon URL, a default is picked by menu id. The fixed entries then
                    // override it by title, or by id -2 for My Profile and -3 for alerts.
                    Utils.assignDefaultImage(holder.icon, menuItems.get(position).getMenuId());
                    if (menuItems.get(position).getTitle().equalsIgnoreCase("home")) {
                        holder.icon.setImageResource(R.drawable.sidehome);
                    } else if (menuItems.get(position).getTitle().equalsIgnoreCase("logout")) {
                        holder.icon.setImageResource(R.drawable.sidelogout);
                    } else if (menuItems.get(position).getTitle().equalsIgnoreCase("Back to Events")) {
                        holder.icon.setImageResource(R.drawable.sideback);
                    } else if (menuItems.get(position).getTitle().equalsIgnoreCase("Privacy Policy")) {
                        holder.icon.setImageResource(R.drawable.sideprivacypolicy);
                    } else if (menuItems.get(position).getMenuId() == -2) {
                        holder.icon.setImageResource(R.drawable.strip_myprofile);
                    } else if (menuItems.get(position).getMenuId() == -3) {
                        holder.icon.setImageResource(R.drawable.sidealerts);
                    }

                }
                // Icons are tinted on every bind: with the login button colour on the BringItBack
                // list dashboard, and with the dashboard icon colour preference elsewhere.
                if (BuildConfig.BUILDTYPE == BuildType.BringItBack && context.toString().contains("DashboardActivity") && !UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
                    holder.icon.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.default_login_btn_color));
                } else {
                    holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(BaseActivity.this)));
                }
            } catch (Exception e) {
                // Any failure while binding leaves the row as far as it got, and the row is still
                // returned.
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView text, number, date, badge, dashtext;
            ImageView icon;
            ProgressBar progressBar;
        }
    }

    /**
     * The badge is hidden with GONE, so it takes no space in the row.
     */
    private void removeBadge(TextView text) {
        text.setVisibility(View.GONE);
    }

    /**
     * The count is shown as plain text, with no upper limit or abbreviation.
     */
    private void setBadge(TextView text, int count) {
        text.setVisibility(View.VISIBLE);
        text.setText("" + count);
    }

    /**
     * Copies the shape into a new ARGB_8888 bitmap, then paints a vertical gradient with SRC_IN so
     * colour only lands where the shape has opaque pixels, keeping its outline. The gradient runs
     * from the top colour at y=0 to the bottom colour at 60% of the height, and CLAMP fills the
     * rest with the bottom colour. For h=200, rows 120–199 are solid bottom colour.
     */
    private Bitmap addMenuGradient(Bitmap source) {

        int w = source.getWidth();
        int h = source.getHeight();

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);

        Paint paint = new Paint();
        double height = h * 0.6;
        paint.setShader(new LinearGradient(0, 0, 0, (int) height,
                Color.parseColor(ConfPrefData.getTopColor(this)), Color.parseColor(ConfPrefData.getBottomColor(this)), Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, w, h, paint);

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1111 tells the static swipeStack2, when there is one, that its
        // top view was swiped right, whatever the result code.
        if (1111 == requestCode) {
            if (SwipeStackActions.swipeStack2 != null)
                SwipeStackActions.swipeStack2.onViewSwipedToRight();
        }

    }

    /**
     * Expects SID, SN and Message extras. Missing extras throw, the catch absorbs the exception,
     * and no popup is shown.
     */
    public final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                final String personId = intent.getExtras().getString("SID");
                final String personName = intent.getExtras().getString("SN");
                final String chat_content = intent.getExtras().getString("Message");
                // Messages sent by the logged-in user themself are ignored.
                if (!personId.equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    final ChatPeopleBO peopleBO = new ChatPeopleBO();
                    peopleBO.setPersonId(personId.trim());
                    peopleBO.setPersonName(personName.trim());
                    String msg = personName + " " + StringsModel.getStrings().optString(StringsModel.says_colon) + " " + chat_content;
                    MyAlertUtils.showConfirmationAlert(context, msg, StringsModel.getStrings().optString(StringsModel.chat_btn), StringsModel.getStrings().optString(StringsModel.cancel_btn), 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            try {
                                // ChatActivity gets its person through a static field, and its
                                // list adapter is cleared so it is rebuilt for the new
                                // conversation.
                                ChatActivity.peopleBOGlobal = peopleBO;
                                ChatActivity.chatListAdapter = null;
                                startActivity(new Intent(context, ChatActivity.class));
                                // Unregistering here stops further popups behind the chat screen;
                                // onStart registers the receiver again when this screen returns.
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /*
     * Hides the keyboard when a touch ends outside the focused EditText
     * */

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is captured before dispatch so the check below knows whether an EditText was
        // focused when the touch began.
        View v = getCurrentFocus();
        boolean ret = false;
        try {
            // The touch is dispatched first so normal handling and focus changes happen as usual;
            // its result is returned unchanged.
            ret = super.dispatchTouchEvent(event);
            if (v instanceof EditText) {
                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Raw screen coordinates are converted into the focused view's parent space. For a
                // view at screen x 100 with left 40, a touch at raw x 90 gives 90 + 40 - 100 = 30,
                // which is left of 40, so it is outside.
                float x = event.getRawX() + w.getLeft() - scrcoords[0];
                float y = event.getRawY() + w.getTop() - scrcoords[1];
                // Only the finger lift outside the view closes the keyboard, so scrolls and drags
                // that start outside do not close it early.
                if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (this.getWindow().getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

}
