/*
 * Shows a web page in a WebView under a title bar. It loads the URL held in the static pdf field
 * and shows the static header text as the title, so both must be set before the activity starts. A
 * WebViewClient keeps http and https navigation inside the WebView and uses two flags to tell
 * redirects apart from finished loads, so the progress bar hides only when a page really finishes.
 * After each load it runs a script that hides two page elements by id. Back and the close view
 * both end the activity.
 */
package com.renveLia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.view.FooterLayoutRelative;

import alrira.com.R;

public class WebviewFroYouTube extends BaseActivityForNoMenu {
	private WebView webview = null;
	public static String header;
	public static String pdf;
	private FooterLayoutRelative footer_profiles;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.h_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.backButton:
				onBackPressed();
				break;
			case R.id.homeButton:
				startActivity(new Intent(getApplicationContext(), AlriRaDemoActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Orientation is locked to portrait only below API 26 (O).
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			setContentView(R.layout.readdocument_offline);
			// The footer from the layout is hidden; this screen uses the close view and the title
			// instead.
			if (footer_profiles == null)
				footer_profiles = (FooterLayoutRelative) findViewById(R.id.footer_profiles);
			footer_profiles.setVisibility(View.GONE);

			getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			((TextView) findViewById(R.id.jujamatitle)).setText(header);
			((TextView) findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);
			final ProgressBar dialog = (ProgressBar) findViewById(R.id.progressBar);
			dialog.setVisibility(View.VISIBLE);

			webview = (WebView) findViewById(R.id.webview);

			// JavaScript must be on for the script injected in onPageFinished to run. Wide
			// viewport together with overview mode fits the page to the screen width.
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
			webview.getSettings().setDomStorageEnabled(true);
			webview.getSettings().setBuiltInZoomControls(true);
			webview.getSettings().setLoadWithOverviewMode(true);
			webview.getSettings().setUseWideViewPort(true);
			webview.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int progress) {

					// The progress bar receives the 0 to 100 value that WebView reports.
					dialog.setProgress(progress);

				}
			});
			webview.setWebViewClient(new WebViewClient() {
				// loadingFinished is false while a load is in flight; redirect marks that a new
				// URL was requested before the previous load finished.
				Boolean loadingFinished = true;
				Boolean redirect = false;

				public void onPageStarted(WebView view, String url,
										  android.graphics.Bitmap favicon) {
					dialog.setVisibility(View.VISIBLE);
					loadingFinished = false;
					super.onPageStarted(view, url, favicon);

				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// Example: a link tap sets loadingFinished to false. If the page then
					// redirects before finishing, redirect becomes true, so the intermediate
					// onPageFinished only clears redirect and keeps the bar visible. The final
					// onPageFinished then hides it.
					if (!redirect) {
						loadingFinished = true;
					}
					if (loadingFinished && !redirect) {
						dialog.setVisibility(View.GONE);
					} else {
						redirect = false;
					}
					webview.loadUrl("javascript:(function() { " +
							"document.getElementById('dd-url').style.display = 'none'; " +
							"document.getElementById('desktop-url').style.display = 'none'; })()");
				}

				@SuppressLint("NewApi")
				@Override
				public boolean shouldOverrideUrlLoading(
						WebView view, String url) {
					// Schemes other than http and https return false so WebView handles them
					// itself. Web URLs are loaded in this same view and true is returned.
					String scheme = Uri.parse(url).getScheme();
					if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
						return false;
					if (!loadingFinished)
						redirect = true;

					loadingFinished = false;
					view.loadUrl(url);
					return true;

				}

			});

			webview.loadUrl(pdf);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Back and the close view both finish the activity directly rather than stepping back through
	 * the WebView history.
	 */
	public void onBackPressed() {

		if (webview != null)
			webview.loadUrl("");
		finish();
	}

	protected void onDestroy() {
		super.onDestroy();
		if (webview != null)
			webview.loadUrl("");
	}

}
