/*
 * Opens the static path in a full-screen WebView with JavaScript and DOM storage enabled, under a
 * header showing the static title whose close button finishes the screen. Before loading, the
 * stored portal cookie is split on semicolons and each part is set for the stored domain, so page
 * requests carry the login session. A progress bar shows from each page start until that page
 * finishes. Back walks the WebView's history before leaving the screen.
 */
package com.alrira.ltw;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Shows a page of the LTW portal (`path`) under the header `title`; both static fields are set by
 * the caller before it starts this screen. The portal login's cookie (LTWLoginData) is handed to
 * the WebView for its domain, so the pages open signed in.
 */
public class WebviewLTW extends AppCompatActivity {
    public static String path;
    public static String title;
    private WebView webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.readdocument);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.jujamatitle)).setText(title);
            findViewById(R.id.closeView).setOnClickListener(view -> finish());

            final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            webview = (WebView) findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            // Wide viewport with overview mode scales desktop-width pages down to the screen
            // width.
            webview.getSettings().setUseWideViewPort(true);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Shown again on every navigation inside the page, not only the first load.
                    progressBar.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.GONE);
                }
            });

            String cookie = LTWLoginData.getCookie(this);
            String domain = LTWLoginData.getDomain(this);
            // Skipped when either value is empty, since a cookie needs both a value and a domain
            // to be set.
            if (cookie.length() > 0 && domain.length() > 0) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // setCookie takes one cookie per call; e.g. "a=1; b=2" becomes the two calls "a=1"
                // and "b=2".
                for (String part : cookie.split(";")) {
                    cookieManager.setCookie(domain, part.trim());
                }
            }
            // With no path set, the page stays blank but the header and close button still work.
            if (path != null)
                webview.loadUrl(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first goes to the previous portal page; only with no history does the screen close.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
