/*
 * Shows the event's splash after login, then routes to the next screen. The splash type decides
 * what is shown: a WebView page, an embedded Vimeo or YouTube player, an uploaded video, a GIF or
 * a still image. Two flags gate the automatic exit. The delayed STOPSPLASH message posted in
 * onResume sets isSplashStopped, and the app-settings fetch (or already-cached settings) sets
 * isServiceCallCompleted; callHomeScreen moves on only when both are set, so whichever arrives
 * second triggers it. The skip controls and the end of an uploaded video remove the pending
 * message and call callStartActivity directly, which picks the destination and finishes this
 * screen.
 */
package com.alrira;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.db.EventsDatabase;
import com.alrira.db.entities.ThemeBo;
import com.alrira.endpoints.LoginMethods;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.login.LoginActivity;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.alrira.utils.YouTubeHelper;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;

import alrira.com.R;

public class SplashScreen extends BaseActivityForNoMenu {


    /**
     * Value carried in msg.what by the single message splashHandler handles; removeMessages with
     * it cancels the pending automatic exit.
     */
    private static final int STOPSPLASH = 0;
    /**
     * Delay in milliseconds before STOPSPLASH fires. It is read from preferences, or set to 1 when
     * there is no splash URL so the splash passes almost at once; it stays 0 when onCreate returns
     * early for a missing user.
     */
    private long SPLASHTIME;
    /**
     * One of the two gates checked by callHomeScreen, set by a successful settings fetch or by
     * settings already being cached.
     */
    private boolean isServiceCallCompleted = false;
    /**
     * The other gate, set when the timer message arrives.
     */
    private boolean isSplashStopped = false;
    private WebView mWebView;
    private VideoView videoView;
    /**
     * Created once in loadVideoView and reused if it is called again.
     */
    MediaController mediaControls;
    private ImageView skipSplash;
    /**
     * Copied from UservaluesModel; for the Html type it holds the markup itself, not an address.
     */
    private String splashUrl;
    private Button skipVideo;
    private LinearLayout bg;

    private String isFromChat = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only image and Html splashes are locked to portrait: "Video", "VVideo" and "YVideo" all
        // contain "Video", so those can rotate.
        if (UservaluesModel.getLoginUserValues()!=null && !UservaluesModel.splashType.contains("Video")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.splashscreen);

            if (Utils.hasLollipop()) {
                getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
            }

            // no logged-in user, go back to the login screen
            if (UservaluesModel.getLoginUserValues() == null) {
                startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // Returning here skips the delay, the splash and the settings setup, so both gates
                // stay false and the STOPSPLASH posted by onResume changes nothing.
                return;
            }

            SPLASHTIME = ConfPrefData.getSplashTimeInMillies(this);

            bg = findViewById(R.id.splashscreen);
            skipSplash = findViewById(R.id.skip_splash);
            skipVideo = findViewById(R.id.skip_splash_btn);
            videoView = findViewById(R.id.videoView);
            mWebView = findViewById(R.id.web_view);
            splashUrl = UservaluesModel.splashUrl;

            if (splashUrl != null) {
                // Html, VVideo and YVideo render in the WebView and only "Video" plays in the
                // VideoView; any other type, including null, is shown as an image.
                if (UservaluesModel.splashType != null && (UservaluesModel.splashType.equals("Html") || UservaluesModel.splashType.equals("VVideo") || UservaluesModel.splashType.equals("YVideo"))) {
                    loadWebView();
                } else if (UservaluesModel.splashType != null && UservaluesModel.splashType.equals("Video")) {
                    loadVideoView();
                } else {
                    // The cached copy sits under the root directory in banners/ or Theme/,
                    // depending on Utils.checkLite. It is named by the URL's last path segment,
                    // e.g. a URL ending in /img/splash.png maps to splash.png.
                    String root = NetworkCheck.getRootDirectory(getApplicationContext());
                    File f = new File(root + (!com.renveLia.Utils.checkLite() ? "banners/" : "Theme/"));

                    File file = new File(f, splashUrl.substring(splashUrl.lastIndexOf("/") + 1));

                    // GIFs go through Glide, which plays them animated. The local file is used
                    // only when it exists and is non-empty; otherwise the URL is fetched.
                    if (splashUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
                        ImageView iv = new ImageView(this);
                        iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        if (file.exists() && file.length() > 0) {
                            Glide.with(this).load(file).into(iv);
                        } else {
                            Glide.with(this).load(splashUrl).into(iv);
                        }
                        bg.addView(iv);
                    } else {
                        ImageView iv = new ImageView(this);
                        int x = Utils.getSoftbuttonsbarHeight(this);
                        //if there is no soft button bar set margins
                        if (x <= 0) {
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            // With x at most 0 the bottom margin is x, and the top margin clears
                            // the status bar so the stretched FIT_XY image starts below it.
                            lp.setMargins(0, Utils.getStatusBarHeight(this), 0, x);
                            iv.setLayoutParams(lp);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        } else {
                            iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            // With a soft button bar the image fills the view and CENTER_CROP
                            // keeps its aspect ratio, cropping the edges.
                            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                        if (file.exists() && file.length() > 0) {
                            // For the local file Picasso is told, through its network policies,
                            // neither to look up nor to store the result in its HTTP cache.
                            Picasso.with(this).load(file).networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE).into(iv);
                        } else {
                            Picasso.with(this).load(splashUrl).into(iv);
                        }

                        bg.addView(iv);
                    }
                }

            } else {
                // No splash URL: show white, or the custom theme's login image when the selected
                // event has one saved under Theme/, and let the timer fire after 1 ms.
                bg.setBackgroundColor(Color.WHITE);
                ThemeBo themBo = EventsDatabase.getInstance(this).eventsDao().getThemeByConfId(SelectedEventModel.getIntConfId());
                if (SelectedEventModel.getSelEvent() != null && SelectedEventModel.getSelEvent().isCustomTheme && themBo != null) {
                    // The theme image name is the trimmed last path segment of loginUrl.
                    String mLoginFileName = themBo.loginUrl.substring(themBo.loginUrl.lastIndexOf("/") + 1).trim();
                    File theme_dir = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "Theme/" + mLoginFileName);
                    if (theme_dir.exists()) {
                        // Only applied when the file exists; otherwise the white background stays.
                        Drawable d = new BitmapDrawable(this.getResources(), theme_dir.getAbsolutePath()); // from path
                        bg.setBackground(d);
                    }
                }
                SPLASHTIME = 1;
            }

             isFromChat = getIntent().getStringExtra("isFromChat");
            // Cached settings count as done at once; otherwise the skip control appears only after
            // the fetch returns.
            if (UservaluesModel.getAppSettings() == null) {
                callAppSettings();
            } else {
                showSkip();
                isServiceCallCompleted = true;
            }


            skipSplash.setOnClickListener(v -> {
                // This cancels the pending timer, so the next screen is not launched a second
                // time.
                splashHandler.removeMessages(STOPSPLASH);
                callStartActivity();
            });
            skipVideo.setTypeface(StaticData.typeface_bold);
            skipVideo.setOnClickListener(v -> {
                // Only the uploaded "Video" type plays in the VideoView, so only it needs stopping
                // before leaving.
                if (UservaluesModel.splashType != null && UservaluesModel.splashType.equals("Video")) {
                    videoView.stopPlayback();
                }
                splashHandler.removeMessages(STOPSPLASH);
                callStartActivity();
            });


            // Tapping the splash opens splashClickUrl when it is non-blank and the network is up,
            // removing the timer so the splash does not advance meanwhile. If that leaves the
            // screen, onResume posts a fresh full delay on return.
            bg.setOnClickListener(v -> {
                if (UservaluesModel.splashClickUrl != null && UservaluesModel.splashClickUrl.trim().length() > 0) {
                    if (NetworkCheck.CheckNetwork(SplashScreen.this)) {
                        splashHandler.removeMessages(STOPSPLASH);
                        Utils.openAndTrackSponsorLink(this, UservaluesModel.splashClickUrl, UservaluesModel.splashClickUrl);
                    } else {
                        Utils.showNetworkOfFAlert(this);
                    }
                }
            });

            // Counts one more splash display for this user id in preferences.
            ConfPrefData.increaseSplashCount(this, UservaluesModel.getLoginUserValues().getUserId());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load uploaded video
     **/
    private void loadVideoView() {
        videoView.setVisibility(View.VISIBLE);
        if (mediaControls == null) {
            mediaControls = new MediaController(this);
            mediaControls.setAnchorView(videoView);
        }
        videoView.setMediaController(mediaControls);


        // The progress bar stays up until the player reports it is prepared.
        Utils.showProgessBar(this, true);
        videoView.setOnPreparedListener(mp -> Utils.showProgessBar(SplashScreen.this, false));

        videoView.setVideoPath(splashUrl);
        videoView.start();

        // End of playback is the only automatic exit for this type, because callHomeScreen ignores
        // types containing "Video".
        videoView.setOnCompletionListener((MediaPlayer mp) -> {
            splashHandler.removeMessages(STOPSPLASH);
            callStartActivity();
        });
    }

    /**
     * Load uploaded youtube,vimeo video & html url.
     **/
    void loadWebView() {
        mWebView.setVisibility(View.VISIBLE);
        // JavaScript and DOM storage are on so embedded players and HTML pages can run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
            }
        });
        // Shows the progress bar from each page start until that page finishes.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Utils.showProgessBar(SplashScreen.this, true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.showProgessBar(SplashScreen.this, false);
            }
        });

        // Only reached after onCreate confirmed splashType is one of these three non-null values;
        // switching on a null String would throw.
        switch (UservaluesModel.splashType){
            case "VVideo":
                mWebView.loadUrl(Utils.getVimeoEmbededWithUrl(splashUrl));
                break;
            case "YVideo":
                // The YouTube embed page is built from the video id extracted from the URL.
                String youtubeId = YouTubeHelper.extractVideoIdFromUrl(splashUrl);
                mWebView.loadUrl(Utils.getEmbededyoutubeUrl(youtubeId));
                break;
            case "Html":
                // Zoom is switched back on for Html and the font size comes from resources.
                // splashUrl is loaded as the markup itself with no base URL, so relative links in
                // it have no page to resolve against.
                mWebView.getSettings().setBuiltInZoomControls(true);
                mWebView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
                mWebView.loadDataWithBaseURL(null, splashUrl, "text/html", "utf-8", null);
                break;
        }
    }


    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread. It is therefore bound to the main looper, and handleMessage runs on the UI thread.
     */
    private Handler splashHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Sets the timer gate and tries to leave; nothing happens yet if the settings
                // fetch is still running.
                case STOPSPLASH:
                    isSplashStopped = true;
                    callHomeScreen();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // disable back button while splash is showing.

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts a new delay of the full SPLASHTIME, and onPause removes it. Leaving
        // and returning therefore restarts the countdown: a 3000 ms splash paused at 2000 ms waits
        // another 3000 ms.
        Message msg = new Message();
        msg.what = STOPSPLASH;
        splashHandler.sendMessageDelayed(msg, SPLASHTIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            splashHandler.removeMessages(STOPSPLASH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Call next screen
    void callHomeScreen() {
        // E.g. with SPLASHTIME 3000 ms and settings returning at 5000 ms, the timer sets
        // isSplashStopped at 3000 but the exit happens only when the callback calls here at 5000.
        // Video-type splashes leave only through a skip control or, for "Video", the end of
        // playback.
        if (isServiceCallCompleted && isSplashStopped && !UservaluesModel.splashType.contains("Video")) {
            callStartActivity();
        }
    }

    void callStartActivity() {
        ConfPrefData.setIsFromLogout(this, false);
        // Null unless the screen was opened from a push alert.
        Push_alert_BO push_alert_bo = (Push_alert_BO) getIntent().getSerializableExtra("PUSH_ALERT_BO");   // from push alert

        // Destinations are tried in this order: an untaken post-login survey whose id is non-blank
        // and not "NA"; interest matching for a user whose interests are not yet updated; the push
        // alert; a default menu screen that is not blank or "NA"; then the menu named in the
        // extras, or the dashboard.
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getPostLoginSurveyId() != null
                && UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().length() > 0
                && !UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().equalsIgnoreCase("NA") && !UservaluesModel.getAppSettings().isAlreadyTakenPostSurvey()) {
            SurveyQuestions.title = "";
            SurveyQuestions.sessiontitle = "";
            // The survey screen is set up through its static fields; the id must be an integer
            // string, since Integer.parseInt throws otherwise.
            SurveyQuestions.surveyId = Integer.parseInt(UservaluesModel.getAppSettings().getPostLoginSurveyId().trim());
            SurveyQuestions.cmgFrom = "login";

            Intent postIntent = new Intent(this, SurveyQuestions.class);
            postIntent.putExtra("PUSH_ALERT_BO", push_alert_bo);
            if (getIntent() != null) {
                //carry over the incoming extras
                if (getIntent().getExtras() != null) postIntent.putExtras(getIntent().getExtras());
            }
            startActivity(postIntent);
        } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isInterestsMatching() && !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()) {
            ManageInterests.cmgFrom = "login";
            Intent postIntent = new Intent(this, ManageInterests.class);
            postIntent.putExtra("PUSH_ALERT_BO", push_alert_bo);
            if (getIntent() != null) {
                //carry over the incoming extras
                if (getIntent().getExtras() != null) postIntent.putExtras(getIntent().getExtras());
            }
            startActivity(postIntent);
        } else if (push_alert_bo != null) {
            Utils.handleNotificationClick(this, push_alert_bo, true);// coming from a notification
        } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0
                && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
            // The default screen's title is looked up among the menus and that menu is launched.
            Utils.launchDefNavScreen(this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
        } else {
            String menuId = getIntent().getStringExtra("FROM_MENU_ID");

            String menuTitle = getIntent().getStringExtra("FROM_MENU_TITLE");
            // A non-empty FROM_MENU_TITLE extra hands the user to that menu item through
            // fromHybridLogin; menuId may be null.
            if (menuTitle != null && menuTitle.length() > 0) {
                Utils.fromHybridLogin(this, menuId, menuTitle);
            } else {
                startActivity(new Intent(this, DashboardActivity.class).putExtra("isFromLogin",true));
            }
        }
        // The splash is finished after whichever branch ran, so back from the next screen does not
        // return here.
        finish();

    }

    // ============================================
    // SERVER REQUEST HANDLER
    // ============================================

    private void callAppSettings() {
        Utils.showProgessBar(this, true);
        LoginMethods.callAppSettings(this, SelectedEventModel.getConfId(), result -> {
            Utils.showProgessBar(SplashScreen.this, false);
            // Only a case-insensitive "success" sets the service gate and attempts the exit. On
            // failure the skip control still appears but the flag stays false, so the user must
            // tap skip.
            if (!Utils.checkNUll(result) && result.equalsIgnoreCase("success")) {
                showSkip();
                isServiceCallCompleted = true;
                callHomeScreen();
            } else {
                showSkip();
            }
        });

    }

    void showSkip() {
        if (UservaluesModel.splashType != null && UservaluesModel.splashType.equals("VVideo")) {
            skipVideo.setVisibility(View.VISIBLE);
        } else {
            // Every type but VVideo gets the image control, tinted with the configured close
            // colour, which MULTIPLY combines with the icon's pixels.
            skipSplash.setColorFilter(Color.parseColor(ConfPrefData.getSplashCloseColor(SplashScreen.this).trim()), android.graphics.PorterDuff.Mode.MULTIPLY);
            skipSplash.setVisibility(View.VISIBLE);
        }
    }
}
