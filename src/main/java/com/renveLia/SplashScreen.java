/*
 * Shows the selected event's splash and then opens the dashboard. The splash is a web view for
 * HTML text or YouTube/Vimeo links, a VideoView for video URLs, or otherwise an image from a
 * cached file or the URL itself. The automatic move needs two flags. A delayed STOPSPLASH message
 * posted in onResume sets isSplashStopped. The auth and data-update callbacks, or having no
 * network, set isServiceCallCompleted. Both paths call callHomeScreen, which continues only when
 * both flags are set. Skip buttons and video completion go straight to callStartActivity, and
 * onPause drops the pending message so the timer restarts on return.
 */
package com.renveLia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.StaticData;
import com.alrira.WebviewWithoutLogin;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.YouTubeHelper;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.litedashboard.LiteDashboardActivity;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;

import alrira.com.R;

public class SplashScreen extends BaseActivityForNoMenu{

	/**
	 * Code of the delayed timer message; removeMessages uses it to cancel a pending timer.
	 */
	private static final int STOPSPLASH = 0;

	private ImageView splashscreen;
	private String splashUrl;
	/**
	 * Delay in milliseconds from ConfPrefData; read in onCreate and used when onResume posts
	 * STOPSPLASH.
	 */
	private long SPLASHTIME ;
	private ImageView skipSplash;
	/**
	 * isServiceCallCompleted and isSplashStopped are the two conditions callHomeScreen checks;
	 * isAuthCalled tells onResume that onCreate already started the auth chain, so it does not
	 * start a second data check.
	 */
	private boolean isServiceCallCompleted=false,isSplashStopped=false,isAuthCalled=false;
	Button skipVideo;
	VideoView videoView;
	MediaController mediaControls;
	WebView mWebView;


	/**
	 * When the timer fires it marks the splash time as over and tries to leave; if the service
	 * calls are still running, their callback calls callHomeScreen again later.
	 */
	private Handler splashHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case STOPSPLASH:
					isSplashStopped = true;
					callHomeScreen();
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		try {
			// Without a selected event there is no splash URL, so the activity closes at once;
			// super.onCreate still runs first as the activity lifecycle requires.
			if(SelectedEventModel.getSelEvent() == null){
				super.onCreate(savedInstanceState);
				finish();
				return;
			}
			// Window features must be requested before content is added, so this precedes
			// setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.splashscreen_offline);
			splashUrl = SelectedEventModel.getSelEvent().splashUrl;
			SPLASHTIME = ConfPrefData.getSplashTimeInMillies(this);
			skipSplash = (ImageView) findViewById(R.id.skip_splash);
			skipVideo = (Button) findViewById(R.id.skip_splash_btn);
			videoView = (VideoView) findViewById(R.id.videoView);
			mWebView = (WebView) findViewById(R.id.web_view);
			splashscreen = (ImageView) findViewById(R.id.splashscreen);
			int height = com.alrira.utils.Utils.getSoftbuttonsbarHeight(SplashScreen.this);
			// With a soft navigation bar the image is center-cropped; otherwise it is pushed below
			// the status bar and stretched (height is 0 here, so the bottom margin is 0).
			if(height > 0){
				splashscreen.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}else{
				FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams)splashscreen.getLayoutParams();
				marginLayoutParams.setMargins(0, com.alrira.utils.Utils.getStatusBarHeight(SplashScreen.this), 0, height);
				splashscreen.setLayoutParams(marginLayoutParams);
				splashscreen.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			// Web content is tested first, so HTML text or a YouTube/Vimeo link goes to the web
			// view even if isVideoURL would also match it.
			if(splashUrl.contains("youtube.") || splashUrl.contains("vimeo.") || Utils.hasHTMLTags(splashUrl)){
				loadWebView();
			}else if(com.alrira.utils.Utils.isVideoURL(splashUrl)){
				loadVideoView();
			}else{
				// The cached image is found by the URL's last path segment, under Theme/ for lite
				// builds or banners/ otherwise; e.g. ".../img/splash.png" maps to
				// banners/splash.png under the root directory.
				File dir = new File(NetworkCheck.getRootDirectory(getApplicationContext())+(Utils.checkLite()?"Theme/":"banners/"));
				File imgFile = new  File(dir,splashUrl.substring(splashUrl.lastIndexOf("/") + 1));
				// GIFs load through Glide and other images through Picasso; the cached file is
				// used only if it exists and is non-empty, else the URL is fetched.
				if (splashUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
					if(imgFile.exists() && imgFile.length() > 0){
						Glide.with(this).load(imgFile).into(splashscreen);
					}else{
						Glide.with(this).load(splashUrl).into(splashscreen);
					}
				}else {
					if(imgFile.exists() && imgFile.length() > 0){
						// NO_CACHE and NO_STORE make Picasso skip and not fill its memory cache,
						// so a replaced file with the same name is shown fresh.
						Picasso.with(this).load(imgFile).networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE).into(splashscreen);
					}else{
						Picasso.with(this).load(splashUrl).into(splashscreen);
					}
				}
			}

			// The close icon stays hidden until showSkip reveals it.
			skipSplash.setVisibility(View.GONE);
			
			String sc = ConfPrefData.getSplashCloseColor(this);
			// An unparsable color string throws IllegalArgumentException, which the outer catch
			// takes, so the steps after this line are not run.
			skipSplash.setColorFilter(Color.parseColor(sc.trim()), PorterDuff.Mode.MULTIPLY);

			skipVideo.setTypeface(StaticData.typeface_bold);

			callClickListeners();

			// Offline there is nothing to wait for, so the timer alone drives navigation; online
			// the chain authenticates, then checks data updates, then marks completion and tries
			// to leave.
			if(!NetworkCheck.CheckNetwork(SplashScreen.this)){
				isServiceCallCompleted = true;
				showSkip();
			}else{
				isAuthCalled = true;
				OfflineMethods.callAuthenticateUser(SplashScreen.this, () ->
						OfflineMethods.callCheckDataUpdates(SplashScreen.this, () -> {
									showSkip();
									isServiceCallCompleted = true;
									callHomeScreen();
								}
						));
			}
			// Incremented on each onCreate that gets past the event check.
			ConfPrefData.increaseSplashCountOffline(SplashScreen.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void callClickListeners(){
		skipSplash.setOnClickListener(v -> {
			// The pending timer is removed so it cannot start a second navigation after this
			// manual one.
			splashHandler.removeMessages(STOPSPLASH);
			callStartActivity();
		});

		skipVideo.setOnClickListener(v -> {
			videoView.stopPlayback();
			splashHandler.removeMessages(STOPSPLASH);
			callStartActivity();
		});

		findViewById(R.id.splashscreen_bg).setOnClickListener(view -> {
			if(!Utils.checkLite() && NetworkCheck.CheckNetwork(getApplicationContext())){
				DashboardSponsorTableRT sponsor =  JRepository.getInstance().getDashboardSponsorDao().getSplashData(""+SelectedEventModel.getConfId());
				if(sponsor != null && sponsor.websiteURL != null && sponsor.websiteURL.length() > 0){
					splashHandler.removeMessages(STOPSPLASH);
					if( !sponsor.websiteURL.contains("http://") && ! sponsor.websiteURL.contains("https://"))
						WebviewWithoutLogin.path = "http://"+sponsor.websiteURL;
					else
						WebviewWithoutLogin.path = sponsor.websiteURL;
					WebviewWithoutLogin.headerString = sponsor.websiteURL;
					startActivity(new Intent(SplashScreen.this, WebviewWithoutLogin.class));
				}
			}
		});
	}

	/**
	 * Plays splashUrl directly, with a progress bar until the player is prepared. callHomeScreen
	 * never leaves for video URLs, so completion or a skip tap is what moves on.
	 */
	private void loadVideoView() {
		videoView.setVisibility(View.VISIBLE);
		// The controller is created once and reused on later calls.
		if (mediaControls == null) {
			// creating an object of media controller class
			mediaControls = new MediaController(SplashScreen.this);
			mediaControls.setAnchorView(videoView);
		}
		// set the media controller for video view
		videoView.setMediaController(mediaControls);

		com.alrira.utils.Utils.showProgessBar(this, true);
		videoView.setOnPreparedListener(mediaPlayer -> com.alrira.utils.Utils.showProgessBar(SplashScreen.this, false));

		// set the absolute path of the video file which is going to be played
		videoView.setVideoPath(splashUrl);

		videoView.start();
		videoView.setOnCompletionListener(mediaPlayer -> {
			splashHandler.removeMessages(STOPSPLASH);
			callStartActivity();
		});

	}

	/**
	 * JavaScript and DOM storage are enabled for embedded players, and the progress bar tracks
	 * page start and finish.
	 */
	void loadWebView(){
		mWebView.setVisibility(View.VISIBLE);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
		});

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				com.alrira.utils.Utils.showProgessBar(SplashScreen.this, true);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				com.alrira.utils.Utils.showProgessBar(SplashScreen.this, false);
			}
		});

		// Raw HTML is loaded as data with zoom and the configured font size; YouTube links become
		// an embed URL built from the extracted video id, and Vimeo links go through getVimeoUrl.
		if(Utils.hasHTMLTags(splashUrl)){
			mWebView.getSettings().setBuiltInZoomControls(true);
			mWebView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
			mWebView.loadDataWithBaseURL(null, splashUrl, "text/html", "utf-8", null);
		}else if(splashUrl.contains("youtube.")){
			mWebView.loadUrl(com.alrira.utils.Utils.getEmbededyoutubeUrl(YouTubeHelper.extractVideoIdFromUrl(splashUrl)));
		}else if(splashUrl.contains("vimeo.")){
			mWebView.loadUrl(getVimeoUrl(splashUrl));
		}else{
			mWebView.loadUrl(splashUrl);
		}
	}

	String getVimeoUrl(String splash){
		if(splash.contains("/")){
			String id = splash.substring(splash.lastIndexOf("/")+1);
			return com.alrira.utils.Utils.getEmbededVimeoUrl(id);
		}
		return splash;
	}



	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Reset so the timer must run out again after every resume.
			isSplashStopped = false;

			// Runs when onCreate did not start the auth chain or callStartActivity cleared the
			// flag, so coming back re-checks data updates without authenticating again.
			if(!isAuthCalled) {
				if (!NetworkCheck.CheckNetwork(SplashScreen.this)) {
					isServiceCallCompleted = true;
					showSkip();
				} else {
					OfflineMethods.callCheckDataUpdates(SplashScreen.this, new AsyncDoneListener() {
						@Override
						public void onComplete() {
							showSkip();
							isServiceCallCompleted = true;
							callHomeScreen();
						}
					});
				}
			}

			// A new message is posted on each resume; onPause removes it.
			Message msg = new Message();
			msg.what = STOPSPLASH;

			splashHandler.sendMessageDelayed(msg, SPLASHTIME);
		} catch (Exception e) {
			e.printStackTrace();
		}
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

	/**
	 * Flags are reset so the splash logic starts over if this activity returns; CLEAR_TOP brings
	 * an existing dashboard instance to the top, and this activity is not finished here.
	 */
	void callStartActivity(){
		isAuthCalled = false;
		isSplashStopped = false;
		SelectedEventModel.setCallLoadData(true);
		if(Utils.checkLite()){
			startActivity(new Intent(SplashScreen.this, LiteDashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}else {
			startActivity(new Intent(SplashScreen.this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}

	void callHomeScreen(){
		// HTML and video splashes never leave through this path; they need a skip tap or video
		// completion.
		if (isServiceCallCompleted && isSplashStopped  && !com.alrira.utils.Utils.isVideoURL(splashUrl) && !Utils.hasHTMLTags(splashUrl)) {
			callStartActivity();
		}
	}

	void showSkip(){
		// Vimeo splashes use the text button, all others the close icon.
		if(splashUrl.contains("vimeo.")){
			skipVideo.setVisibility(View.VISIBLE);
		}else{
			skipSplash.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not leave the splash; it only reveals the skip control. The null checks cover
		// a back press before the views were found.
		if(splashUrl.contains("vimeo.") && skipVideo != null){
			skipVideo.setVisibility(View.VISIBLE);
		}else if(skipSplash != null){
			skipSplash.setVisibility(View.VISIBLE);
		}
	}
}
