/*
 * Builds the shared navigation-drawer screen for an activity: it sets nav_main_layout as the
 * content view, fills headerStub with a header bar chosen by mode, fills stub with the caller's
 * own layout, colors the menu list and makes a menu item click close the drawer. The listener
 * field hides the soft keyboard whenever the drawer opens. It reads the activity field, so one of
 * the drawer initializers must run before the drawer can be opened. intializeNoMenu skips the
 * drawer and only places the caller's layout inside app_bar_main.
 */
package com.alrira;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.NewUpdates;

import alrira.com.R;

public class MenudrawerSupport {
    private DrawerLayout mDrawerLayout;
    private ListView listView;
    private ViewStub headerStub;
    private Activity activity;
    private ViewStub stub;
    /**
     * Holds the mode passed to the three-argument initializer; the LTE-events initializer leaves
     * it unchanged.
     */
    private boolean isFromJams = false;

    public MenudrawerSupport() {

    }

    /**
     * Takes the header mode from the app settings' launch-jams flag when settings are loaded, and
     * otherwise falls back to the plain main app bar (false).
     */
    public void intializeMenudrawer(final Activity activity, int layout) {
        if (UservaluesModel.getAppSettings() != null)
            intializeMenudrawer(activity, layout, UservaluesModel.getAppSettings().isLaunchJams());
        else
            intializeMenudrawer(activity, layout, false);
    }

    public void intializeMenudrawer(final Activity activity, int layout, boolean isFromJams) {
        this.isFromJams = isFromJams;
        this.activity = activity;
        // Must run first, because every findViewById below looks inside nav_main_layout.
        activity.setContentView(R.layout.nav_main_layout);

        headerStub = activity.findViewById(R.id.headerStub);
        // The jams header needs both the jams mode and a logged-in user; the swipe-cards check
        // then picks between its two variants, and any other case gets app_bar_main.
        if(isFromJams && UservaluesModel.getLoginUserValues()!=null){
            if(!NewUpdates.isSwipeCardsEnableForTopcheck(activity)) {
                headerStub.setLayoutResource(R.layout.app_bar_jams_withoutswipecards);
            }else{
                headerStub.setLayoutResource(R.layout.app_bar_jams);
            }
        }else{
            headerStub.setLayoutResource(R.layout.app_bar_main);
        }
        // A ViewStub replaces itself when inflated and can only be inflated once, so
        // setLayoutResource has to come before this call.
        headerStub.inflate();

        mDrawerLayout = activity.findViewById(R.id.drawer_layout);
        // The shadow is attached at END, the side the drawer slides in from.
        mDrawerLayout.setDrawerShadow(R.drawable.shadow, GravityCompat.END);

        listView = activity.findViewById(R.id.menuListView);
        // Color.parseColor throws IllegalArgumentException for a malformed value such as "#12345"
        // (five digits), so the list then takes the tab_bottom_color resource.
        try {
            listView.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(activity)));
        } catch (IllegalArgumentException nfe) {
            listView.setBackgroundColor(ContextCompat.getColor(activity, R.color.tab_bottom_color));
        }

        stub = activity.findViewById(R.id.stub);
        stub.setLayoutResource(layout);
        stub.inflate();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // A one-shot listener removes itself once the drawer has closed, so repeated
                // clicks do not pile up listeners; the clicked position is not used here.
                mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerClosed(View drawerView) {
                        super.onDrawerClosed(drawerView);
                        mDrawerLayout.removeDrawerListener(this);
                    }
                });
                mDrawerLayout.closeDrawer(listView);
            }
        });
        // Registers the keyboard-hiding listener on the drawer just found.
        mDrawerLayout.addDrawerListener(listener);
    }

    /**
     * Uses the fixed app_bar_ltw header whatever the app settings say, and adds a header icon that
     * opens the drawer.
     */
    public void intializeMenudrawerLTEEvents(final Activity activity, int layout) {
        this.activity = activity;
        activity.setContentView(R.layout.nav_main_layout);

        headerStub = activity.findViewById(R.id.headerStub);
        headerStub.setLayoutResource(R.layout.app_bar_ltw);
        headerStub.inflate();

        mDrawerLayout = activity.findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.drawable.shadow, GravityCompat.END);

        listView = activity.findViewById(R.id.menuListView);
        try {
            listView.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(activity)));
        } catch (IllegalArgumentException nfe) {
            listView.setBackgroundColor(ContextCompat.getColor(activity, R.color.tab_bottom_color));
        }

        stub = activity.findViewById(R.id.stub);
        stub.setLayoutResource(layout);
        stub.inflate();

        // drawer_icon lives in the header inflated above, so this lookup only works after
        // headerStub.inflate().
        activity.findViewById(R.id.drawer_icon).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(listView);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerClosed(View drawerView) {
                        super.onDrawerClosed(drawerView);
                        mDrawerLayout.removeDrawerListener(this);

                    }
                });
                mDrawerLayout.closeDrawer(listView);
            }
        });
        mDrawerLayout.addDrawerListener(listener);
    }

    /**
     * Uses no drawer and leaves the activity field unset, so the drawer listener is never involved
     * on this path.
     */
    public void intializeNoMenu(Activity activity, int layout) {
        activity.setContentView(R.layout.app_bar_main);
        ViewStub stub = activity.findViewById(R.id.stub);
        stub.setLayoutResource(layout);
        stub.inflate();
    }

    /**
     * Only onDrawerOpened does any work; the other callbacks are required by the interface.
     */
    DrawerLayout.DrawerListener listener = new DrawerLayout.DrawerListener() {

        @Override
        public void onDrawerClosed(View arg0) {

        }

        @Override
        public void onDrawerOpened(View arg0) {

            // hide the keyboard
            Activity act = activity;
            // getCurrentFocus returns null when no view has focus, and then there is no keyboard
            // window to hide.
            View view = act.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }

        @Override
        public void onDrawerSlide(View arg0, float arg1) {

        }

        @Override
        public void onDrawerStateChanged(int arg0) {

        }
    };
}
