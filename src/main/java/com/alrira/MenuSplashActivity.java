/*
 * Shows a timed splash for a menu item, configured by the KeyValues_BO passed in the
 * "KEYVALUES_BO" extra, then runs that menu item's action. splashType selects the display: Html,
 * VVideo and YVideo in a WebView, Video in a VideoView, and anything else as an image. A GIF image
 * loads through Glide and other images through Picasso, preferring a cached file under banners/.
 * The splash ends through callStartActivity, which is reached by the STOPSPLASH timeout, by either
 * skip control or by video completion. The timeout is posted in onResume and cancelled in onPause.
 * Each display also increments a per-user, per-menu splash count.
 */
package com.alrira;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.alrira.bo.KeyValues_BO;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.alrira.utils.YouTubeHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;

import alrira.com.R;

public class MenuSplashActivity extends BaseActivityForNoMenu
{

	/**
	 * Milliseconds derived from displayTime seconds; for example displayTime 5 gives 5000.
	 */
	private long SPLASHTIME;

	private LinearLayout bg;
	private ImageView skipSplash;
	private Button skipVideo;
	private String splashUrl;
	private String splashType;
	private VideoView videoView;
	private WebView mWebView;
	MediaController mediaControls;
	private int menuId;
	private String menuTitle;
	private boolean checkProfileVisibility;
	private boolean isFromLogin;
	/**
	 * The only message code the handler acts on; removing it cancels a pending timeout.
	 */
	private static final int STOPSPLASH = 0;
	private KeyValues_BO keyValuesBo;
	
	@Override
	public void onCreate(Bundle bundle)
	{
		// Must come before setContentView, as window features have to be requested before content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		try
		{
			// Runs first because every later step reads keyValuesBo; if the extra is missing, the
			// resulting exception lands in the catch and the rest of setup is skipped.
			readExtendedDataFromIntent();
			setContentView(R.layout.splashscreen);
			if (Utils.hasLollipop())
			{
				getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
			}
			bg = (LinearLayout) findViewById(R.id.splashscreen);
			skipSplash = (ImageView) findViewById(R.id.skip_splash);
			skipVideo = (Button) findViewById(R.id.skip_splash_btn);
			videoView = (VideoView) findViewById(R.id.videoView);
			mWebView = (WebView) findViewById(R.id.web_view);
			skipVideo.setTypeface(StaticData.typeface_bold);
			// With no logo value there is nothing to display, so the menu action runs straight
			// away.
			if (splashUrl != null)
			{
				showSplash();
			}
			else
			{
				callStartActivity();
			}
			skipSplash.setColorFilter(Color.parseColor(keyValuesBo.closeButtonColor.trim()), PorterDuff.Mode.MULTIPLY);
			skipSplash.setVisibility(View.VISIBLE);
			callClickListeners();
			ConfPrefData.increaseMenuSplashCount(this, UservaluesModel.getLoginUserValues().getUserId(), menuId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void callClickListeners()
	{
		// Both skip paths cancel the pending timeout first, so the timer cannot trigger the menu
		// action a second time.
		skipSplash.setOnClickListener(v ->
		{
			splashHandler.removeMessages(STOPSPLASH);
			callStartActivity();
		});

		skipVideo.setOnClickListener(v ->
		{
			videoView.stopPlayback();
			splashHandler.removeMessages(STOPSPLASH);
			callStartActivity();
		});
		bg.setOnClickListener(v ->
		{
			// A background tap does nothing unless websiteUrl is non-blank. When online, the timer
			// is cancelled and the link opens; the splash (noHistory) closes as the link covers it.
			// When offline, only an alert shows and the timer keeps running.
			if (keyValuesBo.websiteUrl != null && keyValuesBo.websiteUrl.trim().length() > 0)
			{
				if (NetworkCheck.CheckNetwork(this))
				{
					splashHandler.removeMessages(STOPSPLASH);
					Utils.openAndTrackSponsorLink(this, keyValuesBo.websiteUrl, keyValuesBo.websiteUrl);
				}
				else
				{
					Utils.showNetworkOfFAlert(this);
				}
			}
		});
	}

	private void readExtendedDataFromIntent()
	{
		keyValuesBo = (KeyValues_BO) getIntent().getSerializableExtra("KEYVALUES_BO");
		SPLASHTIME = keyValuesBo.displayTime * 1000;
		splashUrl = keyValuesBo.logo;
		splashType = keyValuesBo.splashType;
		menuId = getIntent().getIntExtra("MENU_ID", 0);
		menuTitle = getIntent().getStringExtra("MENU_TITLE");
		isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
		// Defaults to true when the caller omits the extra; menuId defaults to 0 and isFromLogin
		// to false.
		checkProfileVisibility = getIntent().getBooleanExtra("CHECK_PROFILE_VISIBILITY", true);
	}

	/**
	 * Empty so Back cannot leave the splash; it ends only by timeout, skip, video completion or
	 * the background link.
	 */
	@Override
	public void onBackPressed()
	{
	}

	void showSplash()
	{

		// Types are compared case-sensitively, and a null or unknown type falls through to the
		// image branch.
		if (splashType != null && (splashType.equals("Html") || splashType.equals("VVideo") || splashType.equals("YVideo")))
		{
			loadWebView();
		}
		else if (splashType != null && (splashType.equals("Video")))// If it is VIDEO type
		{
			loadVideoView();
		}
		else
		{
			File imgFolder = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/");// imgFolder
			// The cached name is the text after the last slash of splashUrl: a URL ending in
			// /promo/Banner.GIF gives banners/Banner.GIF, and the lowercase check then sends it to
			// Glide.
			File BannerPath = new File(imgFolder, splashUrl.substring(splashUrl.lastIndexOf("/") + 1));// bannerFolder
			if (splashUrl.toLowerCase(Locale.getDefault()).endsWith(".gif"))
			{ // if gif
				ImageView imageview = new ImageView(this);
				imageview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				// The cached copy is used only when it exists and is non-empty; otherwise the
				// image loads from splashUrl itself.
				if (BannerPath.exists() && (BannerPath.length() > 0))
				{
					Glide.with(this).load(BannerPath).into(imageview);
				}
				else
				{
					Glide.with(this).load(splashUrl).into(imageview);
				}
				bg.addView(imageview);
			}

			else
			// if Jpeg or Png
			{
				ImageView imageview = new ImageView(this);
				int Softbuttonsbarbuttonheight = Utils.getSoftbuttonsbarHeight(this);
				// When the soft-button bar height is zero or less, the image stretches with FIT_XY
				// and a top margin equal to the status bar height; otherwise it fills the layout
				// with CENTER_CROP.
				if (Softbuttonsbarbuttonheight <= 0)
				{
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					int statusBar = Utils.getStatusBarHeight(this);
					params.setMargins(0, statusBar, 0, Softbuttonsbarbuttonheight);
					imageview.setLayoutParams(params);
					imageview.setScaleType(ImageView.ScaleType.FIT_XY);
				}
				else
				{
					imageview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
					imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				if (BannerPath.exists() && (BannerPath.length() > 0))
				{
					Picasso.with(this).load(BannerPath).into(imageview);
				}
				else
				{
					Picasso.with(this).load(splashUrl).into(imageview);
				}

				bg.addView(imageview);
			}

		}

	}

	private void loadVideoView()
	{

		videoView.setVisibility(View.VISIBLE);
		// Created once and anchored to the video view, so later calls reuse it.
		if (mediaControls == null)
		{
			mediaControls = new MediaController(this);
			mediaControls.setAnchorView(videoView);
		}
		videoView.setMediaController(mediaControls);
		// The progress bar stays until the player reports it is prepared.
		Utils.showProgessBar(this, true);

		videoView.setOnPreparedListener(mp ->
		{
			Utils.showProgessBar(MenuSplashActivity.this, false);
		});

		videoView.setVideoPath(splashUrl);

		videoView.start();

		// Reaching the end of the video moves on at once and cancels the timer, so the timeout
		// does not run the menu action again.
		videoView.setOnCompletionListener(mediaPlayer ->
		{

			splashHandler.removeMessages(STOPSPLASH);
			callStartActivity();
		});

	}

	void loadWebView()
	{
		mWebView.setVisibility(View.VISIBLE);

		// JavaScript and DOM storage are enabled for the embedded players and HTML markup loaded
		// below.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

		mWebView.setWebChromeClient(new WebChromeClient()
		{
			public void onProgressChanged(WebView view, int progress)
			{
			}
		});
		// The progress bar shows from page start to page finish, including for pages reached by
		// navigating inside the splash.
		mWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				Utils.showProgessBar(MenuSplashActivity.this, true);
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				Utils.showProgessBar(MenuSplashActivity.this, false);
			}
		});

		// For Html, splashUrl holds the markup itself and goes to loadDataWithBaseURL, and only this type
		// gets zoom controls. YVideo loads an embed URL built from the extracted video id.
		if (splashType.equals("YVideo"))
		{
			mWebView.loadUrl(Utils.getEmbededyoutubeUrl(YouTubeHelper.extractVideoIdFromUrl(splashUrl)));
		}
		else if (splashType.equals("VVideo"))
		{
			// VVideo turns the stored URL into a Vimeo embed URL.
			mWebView.loadUrl(Utils.getVimeoEmbededWithUrl(splashUrl));
		}
		else if (splashType.equals("Html"))
		{
			mWebView.getSettings().setBuiltInZoomControls(true);
			mWebView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
			mWebView.loadDataWithBaseURL(null, splashUrl, "text/html", "utf-8", null);
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Each resume posts a fresh full-length timeout, so a pause restarts the countdown: paused
		// 3 s into a 5 s splash, the user waits another 5 s after returning.
		Message msg = new Message();
		msg.what = STOPSPLASH;
		splashHandler.sendMessageDelayed(msg, SPLASHTIME);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		try
		{
			// Cancels the timeout so the menu action does not fire while the activity is in the
			// background.
			splashHandler.removeMessages(STOPSPLASH);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// Moves on once the splash display time has elapsed
	private Handler splashHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Only STOPSPLASH triggers the menu action; the handler is created with no looper
			// argument, so it runs on the thread that constructed this activity.
			if (msg.what == STOPSPLASH)
			{
				callStartActivity();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Every exit path converges here; Utils.menuItemsClick receives menuId, the title and the
	 * flags read from the intent.
	 */
	void callStartActivity()
	{
		Utils.menuItemsClick(this, menuId, menuTitle, checkProfileVisibility, isFromLogin);
	}

}
