package com.alrira;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * The event's blog (a social link of type "Blog"): the page at the static url, set by the caller
 * before it starts this screen, in a WebView under a header with a close button.
 */
public class BloggerActivity extends AppCompatActivity {
    public static String url;
    private WebView webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.readdocument);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.jujamatitle)).setText("Blog");
            findViewById(R.id.closeView).setOnClickListener(view -> finish());
            final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
            webview = (WebView) findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                    progressBar.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, pageUrl, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String pageUrl) {
                    super.onPageFinished(view, pageUrl);
                    progressBar.setVisibility(View.GONE);
                }
            });
            if (url != null)
                webview.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
