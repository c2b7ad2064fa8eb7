/*
 * Plays a web-hosted video full screen in a WebView, taking the page address, title and video id
 * from Intent extras. onCreate reads the extras, sets up the WebView, and either restores the
 * saved page state or loads the address. onSaveInstanceState writes the state that onCreate
 * restores. Between onResume and onPause, a tracker created on first use reports a start and an
 * end event for the video id.
 */
package com.alrira.player;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.UservaluesModel;

import alrira.com.R;

public class MyVideoPlayerActivity extends AppCompatActivity {

    private static final int PORTRAIT_ORIENTATION = 6;

    /**
     * These are the extra keys callers use when building the Intent; a missing extra leaves the
     * matching field null.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String VIDEO_ID = "videoId";

    /**
     * videoId stays null unless the Intent carries VIDEO_ID, and tracking is skipped while it is
     * null or empty.
     */
    private String url, headertitle,videoId=null;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private TrackDetails trackDetails;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.searchButton).setVisible(false);

        // The dashboard shortcut is shown only while login user values are present; search is
        // always hidden.
        if(UservaluesModel.getLoginUserValues()!=null) {
            menu.findItem(R.id.homeButton).setVisible(true);
        }else {
            menu.findItem(R.id.homeButton).setVisible(false);
        }
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before any content view is set, so this runs ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.youtube_player_activity);
            if(getIntent()!=null) {
                url = getIntent().getStringExtra(URL);
                headertitle = getIntent().getStringExtra(TITLE);
                videoId = getIntent().getStringExtra(VIDEO_ID);
            }

            mProgressBar=findViewById(R.id.progressBar);
            mWebView=findViewById(R.id.player);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setBuiltInZoomControls(false);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            mWebView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                }
            });

            // The progress bar follows page loads: it is shown when a page starts, including
            // redirects, and hidden when the page finishes.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    mProgressBar.setVisibility(View.GONE);
                }
            });

            // if savedInstanceState is not null, restore the previous web view state
            if (savedInstanceState != null)
                mWebView.restoreState(savedInstanceState);
            else   // if savedInstanceState is null, it runs for the first time, loads the web from a url
                mWebView.loadUrl(url);
        } catch (Exception e) {
            // A failure during setup is printed and swallowed, which leaves the activity open with
            // whatever was set up before the exception.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            StaticData.activityResumed();
            // The tracker is created once and shared with onPause, so each resume sends a start
            // event and each pause sends the matching end event; leaving the screen and returning
            // twice gives two start/end pairs.
            if (videoId != null &&  videoId.length()>0) {
                if (trackDetails==null)
                    trackDetails = new TrackDetails();
                trackDetails.callTrackingForContentVideo_Start(this,videoId);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            StaticData.activityPaused();
            if (videoId != null && videoId.length()>0) {
                if (trackDetails==null)
                    trackDetails = new TrackDetails();
                trackDetails.callTrackingForContentVideo_End(this,videoId);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView page and history in the same bundle that onCreate hands to
        // restoreState, so a recreated screen resumes the page instead of loading the url again.
        if (mWebView != null)
            mWebView.saveState(outState);
    }

    //This method implements click listener on Menu items
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar back item and the up arrow both act as back, and the home item opens the
        // dashboard without finishing this screen; super's result is returned for every item.
        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.homeButton:
                startActivity(new Intent(this, DashboardActivity.class));
                break;

        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
