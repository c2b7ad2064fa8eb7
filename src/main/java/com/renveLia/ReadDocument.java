/*
 * Opens the address built from the static `pdf` value in a full-screen WebView, with a progress
 * bar and the drawer layout. The WebView client loads each http or https link in the same view and
 * tracks redirects, so the progress bar is hidden only when the final page finishes. After each
 * page finishes, a script hides the page elements with ids `dd-url` and `desktop-url`. Both the
 * back menu item and the back key stop and destroy the WebView before finishing.
 */
package com.renveLia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alrira.MenudrawerSupport;

import alrira.com.R;

public class ReadDocument extends BaseActivity {
  static int am_count = 0;
  static String pdf;
  WebView webview;

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.h_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.backButton) {
      if (webview != null) {
        webview.stopLoading();
        webview.removeAllViews();
        webview.invalidate();
        webview.destroy();
        finish();
      }
      finish();
    } else if (itemId == R.id.homeButton) {
      this.startActivity(new Intent(this.getApplicationContext(), AlriRaDemoActivity.class).setFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setProgressBarVisibility(true);
    getWindow().requestFeature(Window.FEATURE_PROGRESS);
    new MenudrawerSupport().intializeMenudrawer(this, R.layout.readdocument_offline);
    setTitle("Presentation Files");
    ProgressBar dialog = findViewById(R.id.progressBar);
    dialog.setVisibility(View.VISIBLE);
    webview = findViewById(R.id.webview);
    webview.getSettings().setJavaScriptEnabled(true);
    webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
    webview.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        dialog.setProgress(progress);
      }
    });

    webview.setWebViewClient(new WebViewClient() {
      // `loadingFinished` is false while a page is loading; `redirect` marks a URL that was taken
      // over while an earlier load was still running.
      Boolean loadingFinished = true;
      Boolean redirect = false;

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        dialog.setVisibility(View.VISIBLE);
        loadingFinished = false;
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // For example, if page A redirects to B before A finishes, A's finish sees `redirect` set,
        // so the bar stays visible and the flag is cleared; B's finish then hides the bar.
        if (!redirect) {
          loadingFinished = true;
        }
        if (loadingFinished && !redirect) {
          dialog.setVisibility(View.GONE);
        } else {
          redirect = false;
        }
        // Runs after every page finish to hide the elements `dd-url` and `desktop-url`.
        webview.loadUrl("javascript:(function() { " +
            "document.getElementById('dd-url').style.display = 'none'; " +
            "document.getElementById('desktop-url').style.display = 'none'; " +
            "})()");
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        dialog.setVisibility(View.GONE);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        // Schemes other than http and https are returned as not handled, so the WebView deals with
        // them itself.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
          return false;
        // A new http or https URL that arrives before the current load has finished is treated as
        // a redirect; it is then loaded in this same view.
        if (!loadingFinished) {
          redirect = true;
        }
        loadingFinished = false;
        view.loadUrl(url);
        return true;
      }
    });
    webview.loadUrl(com.alrira.utils.Utils.getExtnBasedCustomUrl(pdf));
  }

  @Override
  public void onBackPressed() {
    // Stops and destroys the WebView before finishing, the same as the back menu item does.
    if (webview != null) {
      webview.stopLoading();
      webview.removeAllViews();
      webview.invalidate();
      webview.destroy();
      finish();
    }
    finish();
  }
}
