/*
 * Serves as a base activity that, on every onStart, sets up a layout's toolbar if the layout has
 * one. It applies the configured toolbar colour, shows the stored page title in a custom TextView
 * and installs the toolbar as the support action bar with the up button on. When a drawer layout
 * is also present, it attaches a drawer toggle whose navigation button opens the left drawer and
 * wires the badge view to a menu action. setTitle only stores the text and blanks the framework
 * title. The custom title view is filled in onStart, so a subclass must call setTitle before
 * onStart for the title to show.
 */
package com.alrira.utils;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alrira.model.UservaluesModel;

import alrira.com.R;

public class BaseAppCompatActivity extends AppCompatActivity {

    protected Toolbar toolbar = null;

    protected TextView action_bar_title;

    public TextView badgeTxt;

    private String toolbar_title;

    /**
     * Makes the width adjustment in setPageTitle run at most once per activity instance, although
     * onStart runs again after every restart.
     */
    private boolean isAlrdyTitleSet = false;

    /**
     * Kept so the toggle added by an earlier onStart can be removed before a new one is added;
     * otherwise each restart would stack another drawer listener.
     */
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onStart(){

        super.onStart();

        if (findViewById(R.id.toolbar) != null){
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setPageTitle();

            // ConfPrefData must return a colour string that Color.parseColor accepts, such as
            // "#RRGGBB"; otherwise parseColor throws IllegalArgumentException.
            toolbar.setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(this)));

            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            if (findViewById(R.id.drawer_layout) != null){

                final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                        this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                if (drawerToggle != null) {
                    drawer.removeDrawerListener(drawerToggle);
                }
                drawerToggle = toggle;
                drawer.addDrawerListener(toggle);

                // With the drawer indicator off, the navigation button gets its own listener
                // below, which always opens the left drawer.
                toggle.setDrawerIndicatorEnabled(false);

                toggle.syncState();

                toolbar.setNavigationOnClickListener(view -> drawer.openDrawer(Gravity.LEFT));

                badgeTxt = findViewById(R.id.t_badge_txt);

                // The badge click is skipped when the badge's context class name contains
                // "NotificationActivity"; everywhere else it runs the menu item that
                // UservaluesModel returns for id -3.
                if (badgeTxt != null && !badgeTxt.getContext().getClass().getName().contains("NotificationActivity")) {

                    badgeTxt.setOnClickListener(view -> {

                        Utils.menuItemsClick(BaseAppCompatActivity.this, UservaluesModel.getMenuByID(-3));

                    });

                }


            }
        }
    }

    private void setPageTitle() {

        if (findViewById(R.id.action_bar_title1) != null){

            action_bar_title = (TextView) findViewById(R.id.action_bar_title1);
            action_bar_title.setText(toolbar_title);


            // Posted to run after onStart returns, when the views have been laid out and report
            // real widths instead of 0.
            toolbar.postDelayed(() -> {

                if (!isAlrdyTitleSet) {
                    int totalWidth = toolbar.getWidth();
                    int titleWdth = action_bar_title.getWidth();


                    int diff = totalWidth - titleWdth;

                    // Example: toolbar 1000 and title 800 give diff 200; since 1000 > 400, the
                    // title width becomes 600. With a title of 300, diff is 700 and 1000 > 1400
                    // fails, so nothing changes. The flag is set either way.
                    if (diff > 0 && totalWidth > 2 * diff) {

                        int minWidth = totalWidth - (2 * diff);
                        action_bar_title.setMinimumWidth(minWidth);

                        action_bar_title.getLayoutParams().width=minWidth;
                    }
                    isAlrdyTitleSet = true;
                }
            }, 0);

        }
    }


    @Override
    public void setTitle(CharSequence title) {

        if (title!=null)
            toolbar_title = title.toString();
        // The framework title is blanked so only the custom TextView shows text; a null title
        // keeps the title stored earlier.
        super.setTitle("");
    }

    public String getPageTitle(){
        return toolbar_title;
    }
}
