/*
 * Shows a sponsor splash before a menu item opens, then hands control to that menu item.
 * readExtendedDataFromIntent reads the sponsor record and the menu id and titles from the intent.
 * showSplash then picks a WebView for "Html", "VVideo" and "YVideo", a VideoView for "Video", or
 * an image, which is taken from a cached file under banners/ when one exists. A delayed STOPSPLASH
 * message (posted in onResume, removed in onPause), either skip control and the end of a video all
 * lead to callStartActivity. Tapping the background opens the sponsor website when one is set and
 * the network is up.
 */
package com.renveLia;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.StaticData;
import com.alrira.WebviewWithoutLogin;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.YouTubeHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;

import alrira.com.R;

public class MenuSplashOfflineActivity extends BaseActivityForNoMenu {

	private DashboardSponsorTableRT sponsorTableRT;

	/**
	 * The only message code the handler acts on; removeMessages(STOPSPLASH) cancels the pending
	 * timer.
	 */
	private static final int STOPSPLASH = 0;
	private LinearLayout bg;
	private ImageView skipSplash;
	private Button skipVideo;
	private String splashUrl;
	private String splashType;
	private VideoView videoView;
	MediaController mediaControls;
	private WebView mWebView;
	private int menuId;
	private String menuTitle;
	private String menuDpTitle;

	/** Handler called when it receives a timer notification */
	private Handler splashHandler = new Handler() {
		// Any message other than STOPSPLASH is ignored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOPSPLASH:
				callStartActivity();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this has to run ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// If anything below throws, for example a non-numeric MENU_ID that makes parseInt fail,
		// the stack trace is printed and the remaining steps are skipped.
		try {

			// STEP 1. initialize variables
			readExtendedDataFromIntent();

			// STEP 2. Called before the activity is displayed.
			setContentView(R.layout.splashscreen);
			// setStatusBarColor exists only from Lollipop on, so older devices keep their default
			// status bar.
			if (Utils.hasLollipop()) {
				Window window = getWindow();
				window.setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(MenuSplashOfflineActivity.this)));
			}
			bg = (LinearLayout) findViewById(R.id.splashscreen);
			skipSplash = (ImageView) findViewById(R.id.skip_splash);
			skipVideo = (Button) findViewById(R.id.skip_splash_btn);
			videoView = (VideoView) findViewById(R.id.videoView);
			mWebView = (WebView) findViewById(R.id.web_view);

			skipVideo.setTypeface(StaticData.typeface_bold);
			// With no splash URL the menu item opens at once, without waiting for the timer.
			if (splashUrl != null)
				showSplash();
			else
				callStartActivity();

			// The colour is trimmed so that surrounding spaces do not make parseColor throw; a
			// throw here would skip the listeners and the count update.
			skipSplash.setColorFilter(Color.parseColor(sponsorTableRT.closeButtonColor.trim()), PorterDuff.Mode.MULTIPLY);

			skipSplash.setVisibility(View.VISIBLE);

			// STEP 3. initialize click listeners
			callClickListeners();

			// Reached only when every earlier step succeeded, so a failed setup is not counted.
			ConfPrefData.increaseMenuSplashCountOffline(MenuSplashOfflineActivity.this, menuId);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/************************************************************************************
	 * METHOD DEFINITION readExtendedDataFromIntent(){}
	 * Description of the Method Extend the data from intent and intialise
	 * variables of this class.
	 ************************************************************************************/
	private void readExtendedDataFromIntent() {
		sponsorTableRT = (DashboardSponsorTableRT) getIntent().getSerializableExtra("KEYVALUES_BO");
		splashUrl = sponsorTableRT.getKEY_IMAGEURL();
		splashType = sponsorTableRT.splashType;
		// MENU_ID arrives as a string, so "12" becomes 12 here; callStartActivity turns it back
		// into "12".
		menuId = Integer.parseInt(getIntent().getStringExtra("MENU_ID"));
		menuTitle = getIntent().getStringExtra("MENU_TITLE");
		menuDpTitle = getIntent().getStringExtra("MENU_DP_TITLE");
	}

	/************************************************************************************
	 * METHOD DEFINITION callClickListeners(){} Sets the click listeners for the
	 * skip buttons and the splash background.
	 ************************************************************************************/
	private void callClickListeners() {
		skipSplash.setOnClickListener(view -> {
				// remove all previous timertask
			splashHandler.removeMessages(STOPSPLASH);
				callStartActivity();
		});

		skipVideo.setOnClickListener(view -> {
			// Playback is stopped before leaving so the video does not keep running while the next
			// screen opens.
			videoView.stopPlayback();
			splashHandler.removeMessages(STOPSPLASH);
			callStartActivity();
		});
		bg.setOnClickListener(view -> {
				// webview open condition
				if (sponsorTableRT.websiteURL != null && sponsorTableRT.websiteURL.trim().length() > 0
						&& NetworkCheck
								.CheckNetwork(getApplicationContext()))
					{
					// The timer is cancelled while the web page is shown. On return, onResume
					// posts a new message, so the full display time starts again.
					splashHandler.removeMessages(STOPSPLASH);

					if (!sponsorTableRT.websiteURL.contains("http://")
							&& !sponsorTableRT.websiteURL.contains("https://")) {
						WebviewWithoutLogin.path = "http://" + sponsorTableRT.websiteURL;

					} else
						WebviewWithoutLogin.path = sponsorTableRT.websiteURL;
					// The header shows the website value exactly as stored, without the added
					// scheme.
					WebviewWithoutLogin.headerString = sponsorTableRT.websiteURL;
					Intent dashbrdAct = new Intent(MenuSplashOfflineActivity.this, WebviewWithoutLogin.class);
					startActivity(dashbrdAct);
				}
		});

	}

	void showSplash() {
		// The comparisons are case-sensitive; a null or unknown type falls through to the image
		// branch.
		if (splashType != null && (splashType.equals("Html") || splashType.equals("VVideo") || splashType.equals("YVideo")))
			loadWebView();
		else if (splashType != null && (splashType.equals("Video")))
			loadVideoView();
		else {

			File mFolder = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/");
			// The cache file is named after the text following the last "/", so ".../img/a.png"
			// maps to banners/a.png. A URL with no "/" gives lastIndexOf -1, and substring(0) then
			// uses the whole string.
			final File f = new File(mFolder, splashUrl.substring(splashUrl.lastIndexOf("/") + 1));
			// The URL is lowercased before the check, so ".GIF" also goes to Glide; every other
			// extension goes to Picasso.
			if (splashUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
				ImageView im = new ImageView(MenuSplashOfflineActivity.this);
				im.setLayoutParams(
						new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				// A cached file of length zero counts as missing, so the remote URL is loaded
				// instead.
				if (f.exists() && f.length() > 0) {
					Glide.with(this).load(f).into(im);
				} else
					Glide.with(this).load(splashUrl).into(im);
				bg.addView(im);
			} else {
				ImageView im = new ImageView(MenuSplashOfflineActivity.this);

				int softButtonHgt = com.alrira.utils.Utils.getSoftbuttonsbarHeight(MenuSplashOfflineActivity.this);
				// With a soft-button height of zero or less, the image gets a top margin equal to
				// the status bar height and is stretched with FIT_XY. Otherwise it fills the
				// parent and is centre-cropped.
				if(softButtonHgt<=0) {
					LayoutParams layparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					layparams.setMargins(0, com.alrira.utils.Utils.getStatusBarHeight(MenuSplashOfflineActivity.this), 0, softButtonHgt);
					im.setLayoutParams(layparams);
					im.setScaleType(ImageView.ScaleType.FIT_XY);
				}else{
					im.setLayoutParams(
							new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
					im.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}

				if (f.exists() && f.length() > 0) {
					Picasso.with(this).load(f).into(im);
				} else
					Picasso.with(this).load(splashUrl).into(im);
				bg.addView(im);
			}
		}

	}

	private void loadVideoView() {
		videoView.setVisibility(View.VISIBLE);
		// The controller is created once and reused if this method runs again.
		if (mediaControls == null) {
			mediaControls = new MediaController(MenuSplashOfflineActivity.this);
			mediaControls.setAnchorView(videoView);
		}
		videoView.setMediaController(mediaControls);
		// The progress bar stays visible until the video reports that it is prepared.
		com.alrira.utils.Utils.showProgessBar(MenuSplashOfflineActivity.this, true);
		videoView.setOnPreparedListener(mp -> {
			com.alrira.utils.Utils.showProgessBar(MenuSplashOfflineActivity.this, false);
		});
		videoView.setVideoPath(splashUrl);

		videoView.start();

		// When the video finishes, the splash ends early, whatever time is left on the timer.
		videoView.setOnCompletionListener(mp -> {
			splashHandler.removeMessages(STOPSPLASH);
			callStartActivity();
		});
	}

	/**
	 * method used load web view. includes both vimeo & youtube video playing
	 */
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	void loadWebView() {
		mWebView.setVisibility(View.VISIBLE);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		mWebView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				com.alrira.utils.Utils.showProgessBar(MenuSplashOfflineActivity.this, true);
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				com.alrira.utils.Utils.showProgessBar(MenuSplashOfflineActivity.this, false);
			}
		});
		// Only the three types chosen in showSplash reach this switch, so splashType is non-null
		// here.
		switch (splashType) {
		case "YVideo":
			mWebView.loadUrl(com.alrira.utils.Utils.getEmbededyoutubeUrl(YouTubeHelper.extractVideoIdFromUrl(splashUrl)));
			break;
		case "VVideo":
			mWebView.loadUrl(com.alrira.utils.Utils.getVimeoEmbededWithUrl(splashUrl));
			break;
		case "Html":
			// Html overrides the zoom setting made above and treats splashUrl as markup, not as an
			// address, loading it with a null base URL.
			mWebView.getSettings().setBuiltInZoomControls(true);
			mWebView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
			mWebView.loadDataWithBaseURL(null, splashUrl, "text/html", "utf-8", null);
			break;
		}
	}

	/** Called when leaving the activity */
	protected void onPause() {
		super.onPause();
		try {
			splashHandler.removeMessages(STOPSPLASH);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onResume() {
		super.onResume();
		Message msg = new Message();
		msg.what = STOPSPLASH;
		// displayTime is in seconds and is scaled to milliseconds, so 5 waits 5000 ms.
		splashHandler.sendMessageDelayed(msg, (sponsorTableRT.displayTime * 1000));
	}

	void callStartActivity() {
		// menuId + "" converts the id back to a string for the call.
		Utils.menuItemsClickAfterSplash(this, menuId + "", menuTitle, menuDpTitle);
	}

	/**
	 * An empty body disables Back, so the splash closes only through the timer, a skip control or
	 * the end of a video.
	 */
	@Override
	public void onBackPressed() {
		
	}
}
