/*
 * Shows one web page on an offline-content screen. Its URL and title come from static fields that
 * the caller sets before starting it. onCreate picks the dialog layout or the side-menu layout
 * from the "showDialog" extra, wires the close and back controls, then sets up the WebView and
 * loads pdf while a progress bar tracks the load. The options menu shows either a refresh item or
 * a back item, chosen by isRefresh. Refresh asks for confirmation, downloads the misc data again,
 * then reopens either the single stored entry or the list.
 */
package com.renveLia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.listener.MyAlertListener;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.utils.LaunchWithKeyName;

import alrira.com.R;

/**
 * Offline web page of a floor plan, a misc-data link or a document: shows pdf (a URL) under the
 * title sptitle. Callers set the static fields before starting it, as the other offline content
 * screens do. With the extra "showDialog" it opens as a full-size dialog with its own header,
 * otherwise inside the side-menu layout. isBack shows the back arrow in the dialog header;
 * isRefresh offers the refresh item, which downloads the misc data of keyName again. Closing
 * reports result 111 and back reports 20, as the offline PDF screen does.
 */
public class FloorPlan extends BaseActivity {

    /**
     * Read once in onCreate; if it is null, loadUrl is skipped and the WebView stays blank.
     */
    public static String pdf;
    /**
     * Used as the window title, the header text, the text of the refresh question and the
     * misc-data name passed to callGetMiscData.
     */
    public static String sptitle;
    /**
     * Key whose stored entries are counted after a refresh to choose between opening one entry and
     * opening the list.
     */
    public static String keyName = "";
    public static int am_count = 0;
    public static KeyValues floorplan;
    /**
     * Also decides the back item: when this is true the menu back item is hidden.
     */
    public static boolean isRefresh;
    public static boolean isBack;

    private WebView webview;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // The refresh and back items are mutually exclusive, so exactly one of them shows; the
        // home item keeps the visibility the menu resource gives it.
        menu.findItem(R.id.refreshButton).setVisible(isRefresh);
        menu.findItem(R.id.backButton).setVisible(!isRefresh);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The menu back item takes the same path as the hardware back key, so it also reports
        // result 20.
        if (itemId == R.id.backButton) {
            onBackPressed();
        } else if (itemId == R.id.homeButton) {
            // CLEAR_TOP returns to an existing dashboard instance and drops the screens above it.
            startActivity(new Intent(getApplicationContext(), AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (itemId == R.id.refreshButton) {
            // The network is checked before asking, so the user is never asked to confirm a
            // refresh that could not run.
            if (NetworkCheck.CheckNetwork(this)) {
                MyAlertUtils.showConfirmationAlert(this, "Are you sure you want to refresh the " + sptitle + "?", null, null, 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        callRefresh();
                    }

                    @Override
                    public void negBtnClicked() {
                    }
                });
            } else {
                Utils.showAlertDialog(this, R.string.networkmessage);
            }
        }
        // Every item is passed on to the base class after it is handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle takes the side-menu branch, the same as showDialog=false.
        if (extras != null && extras.getBoolean("showDialog", false)) {
            // setTheme runs before setContentView so that the dialog theme applies to the inflated
            // layout.
            setTheme(R.style.appAlertdialogTheme);
            setContentView(R.layout.readdocument_offline);
            // Makes the dialog-themed window fill the screen instead of keeping the theme's window
            // size.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            // The dialog form hides the footer; the side-menu branch leaves the footer as the
            // layout defines it.
            findViewById(R.id.footer_container).setVisibility(View.GONE);
        } else {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.readdocument_offline);
            // In the side-menu form the activity title set below stands in for the hidden header.
            findViewById(R.id.header).setVisibility(View.GONE);
        }

        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "Result"="Done" extra goes with the close code so the caller can tell
                // closing apart from backing out.
                setResult(111, new Intent().putExtra("Result", "Done"));
                finish();
            }
        });
        View backButton = findViewById(R.id.backButton_dialog);
        // isBack is read only here, so changing it after onCreate has no effect until the screen
        // is created again.
        backButton.setVisibility(isBack ? View.VISIBLE : View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The title is set both on the activity (for the side-menu form) and on the header
        // TextView (for the dialog form).
        setTitle(sptitle);
        TextView title = (TextView) findViewById(R.id.jujamatitle);
        title.setText(sptitle);
        title.setTypeface(StaticData.typeface_regular);

        // Declared final so the chrome client callback below can update it.
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        webview = (WebView) findViewById(R.id.webview);
        // JavaScript and DOM storage are switched on so script-driven pages can render.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        // Overview mode together with a wide viewport first fits a wide page to the screen width,
        // and built-in zoom then lets the user zoom in.
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100; the bar hides only on exactly 100, so a load that
                // stops early leaves it showing.
                progressBar.setProgress(progress);
                if (progress == 100)
                    progressBar.setVisibility(View.GONE);
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webview.setWebViewClient(new WebViewClient());
        if (pdf != null)
            webview.loadUrl(pdf);
    }

    /**
     * Downloads the misc data again; one entry for keyName opens straight in its screen, more open
     * the list.
     */
    void callRefresh() {
        // sptitle names the misc data to download; the lambda runs once the download finishes.
        OfflineMethods.callGetMiscData(this, sptitle, () -> {
            // Counts keyName's entries in the database after the download: exactly 1 opens that
            // entry directly, while 0 or 2 and more open the list.
            if (new DatabaseHandler(FloorPlan.this, null).getFloorplansList(keyName).size() == 1) {
                new LaunchWithKeyName(keyName, sptitle, FloorPlan.this, true, true);
            } else {
                // CLEAR_TOP together with finish makes the list replace this screen instead of
                // stacking on top of it.
                startActivity(new Intent(FloorPlan.this, FloorPlanList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(20, new Intent().putExtra("Result", "Done"));
        finish();
        // Calling overridePendingTransition(0, 0) right after finish turns off the closing
        // animation.
        overridePendingTransition(0, 0);
    }
}
