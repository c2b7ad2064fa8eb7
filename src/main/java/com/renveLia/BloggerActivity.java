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
import com.alrira.StaticData;
import com.alrira.model.StringsModel;

import alrira.com.R;

/**
 * The event's blog (its "Blog" social link) in a WebView. Callers set url before starting it;
 * the extra "showDialog" opens it as a full-size dialog with a close button, otherwise it sits in
 * the side-menu layout. Back goes back in the blog's pages first.
 */
public class BloggerActivity extends BaseActivity {

    public static String url;
    private WebView webview;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.backButton).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.backButton) {
            onBackPressed();
        } else if (item.getItemId() == R.id.homeButton) {
            startActivity(new Intent(getApplicationContext(), AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean("showDialog", false)) {
            setTheme(R.style.appAlertdialogTheme);
            setContentView(R.layout.readdocument_offline);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            findViewById(R.id.footer_container).setVisibility(View.GONE);
        } else {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.readdocument_offline);
            findViewById(R.id.header).setVisibility(View.GONE);
        }
        findViewById(R.id.backButton_dialog).setVisibility(View.GONE);
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String title = StringsModel.getValue(StringsModel.blog_no_colon);
        setTitle(title);
        TextView titleView = (TextView) findViewById(R.id.jujamatitle);
        titleView.setText(title);
        titleView.setTypeface(StaticData.typeface_regular);

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                if (progress == 100)
                    progressBar.setVisibility(View.GONE);
            }
        });
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
