/*
 * Shows one block of content, either as a styled WebView page or as plain text, taken from the
 * static fields highlightString, isHTML and headerTitle, which callers set before starting the
 * activity. onCreate picks a dialog or a menu-drawer layout from the "showDialog" extra,
 * configures the WebView and its link handling, then calls loadData to render the content or a
 * no-data message. Following a link sets linkclicked, so the next back press reloads the saved
 * pageHtml instead of leaving. startActivity is overridden so that ACTION_VIEW intents accepted by
 * Utils.canOverrideIntent open FloorPlan in dialog mode.
 */
package com.alrira;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.Locale;

import alrira.com.R;

public class AboutThisApp extends BaseActivity {
    /**
     * Static, so the value carries over between launches until a caller replaces it; null or blank
     * text makes loadData show the no-data layout.
     */
    public static String highlightString = "";
    /**
     * True renders highlightString in the WebView; false shows it in the plain TextView and hides
     * the WebView.
     */
    public static boolean isHTML = true;
    private WebView webview = null;
    /**
     * True once a link inside the page has started loading; it lets onProgressChanged hide the
     * spinner and makes back return to pageHtml.
     */
    private boolean linkclicked = false;
    /**
     * Markup last loaded by loadData; it stays empty in plain-text mode or with no content, and
     * then back does not reload anything.
     */
    private String pageHtml = "";
    public static String headerTitle = "About";
    /**
     * When true, back finishes this activity instead of taking the first-level-screen path.
     */
    public static boolean isShowHome = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {

            // setTheme has to run before super.onCreate for the theme to take effect, which is why
            // each branch calls super itself.
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("showDialog", false)) {
                DeviceOreoSetting.changeOreoOrentation(this);
                setTheme(R.style.appAlertdialogTheme);
                super.onCreate(savedInstanceState);
                setContentView(R.layout.readdocument);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                findViewById(R.id.header).setVisibility(View.VISIBLE);
                findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                ((TextView) findViewById(R.id.jujamatitle)).setText(Utils.convertHTMLTEXT(headerTitle));
                findViewById(R.id.footer_profiles).setVisibility(View.GONE);

            } else {
                // Drawer mode inflates the same readdocument layout through MenudrawerSupport and
                // shows the footer that dialog mode hides.
                setTheme(R.style.AppTheme_NoActionBar);
                super.onCreate(savedInstanceState);
                new MenudrawerSupport().intializeMenudrawer(AboutThisApp.this, R.layout.readdocument);
                setTitle(Utils.convertHTMLTEXT(headerTitle));
                findViewById(R.id.footer_profiles).setVisibility(View.VISIBLE);
            }
            new TrackDetails(this, headerTitle);

            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            ((TextView) findViewById(R.id.nodataTextView)).setTypeface(StaticData.typeface_regular);

            // Only launches carrying a true "Volunteer" extra get the get-involved button.
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("Volunteer", false)) {
                showVolunteer();
            }

            webview = (WebView) findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
            webview.getSettings().setBuiltInZoomControls(true);
            webview.setWebChromeClient(new WebChromeClient() {


                // Progress updates only matter after a link click showed the spinner; it is hidden
                // once progress passes 80, before the page reports 100.
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (linkclicked) {
                        if (newProgress > 80) {
                            Utils.showProgessBar(AboutThisApp.this, false);
                        }
                    }
                }
            });

            webview.setWebViewClient(new WebViewClient() {

                @SuppressWarnings("deprecation")
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Dialer links are handed to the phone app with the number pre-filled and
                    // reported as handled even if no activity could start.
                    if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse(url));
                        try {
                            startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
                        // The address is the part before any query, with percent escapes decoded.
                        String email = Uri.decode(Uri.parse(url).getEncodedSchemeSpecificPart()
                                .split("\\?", 2)[0]);
                        // The decoded address fills EXTRA_EMAIL, and the message/rfc822 type
                        // limits the chooser to apps that handle mail.
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                                new String[]{email});
                        emailIntent.setType("message/rfc822");
                        startActivity(Intent.createChooser(emailIntent, StringsModel.getStrings().optString(StringsModel.select_email_client)));
                        return true;
                    } else if (url.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                        Utils.openPDFDocuments(AboutThisApp.this, AboutThisApp.headerTitle, url, true, true, false, null, false, true, AboutThisApp.headerTitle);

                        return true;
                    } else {
                        // Offline, the toast is shown and returning false lets the WebView attempt
                        // the URL itself.
                        if (NetworkCheck.CheckNetwork(AboutThisApp.this)) {
                            String mUrl = Utils.getExtnBasedCustomUrl(url);
                            // The rewritten URL must match Patterns.WEB_URL to load; otherwise an
                            // alert appears whose positive button runs onBackPressed.
                            if (Patterns.WEB_URL.matcher(mUrl).matches()) {
                                view.loadUrl(mUrl);
                                Utils.showProgessBar(AboutThisApp.this, true);
                                // Set after loadUrl so progress callbacks for this load hide the
                                // spinner and the next back press returns to the original page.
                                linkclicked = true;

                            } else {
                                MyAlertUtils.showInfoAlert(AboutThisApp.this, "Invalid link", new MyAlertListener() {

                                    @Override
                                    public void posBtnClicked() {
                                        AboutThisApp.this.onBackPressed();
                                    }

                                    @Override
                                    public void negBtnClicked() {
                                    }
                                });

                            }
                            return true;
                        } else {
                            Utils.showToast(AboutThisApp.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                            return false;
                        }

                    }
                }


            });


            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the submit button; a tap records the volunteer through TrackMobileUserMethods when
     * online, otherwise it shows the offline alert.
     */
    void showVolunteer() {
        Button submit = (Button) findViewById(R.id.submit);
        submit.setVisibility(View.VISIBLE);
        submit.setText(StringsModel.getValue(StringsModel.get_involved));
        submit.setTypeface(StaticData.typeface_bold);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkCheck.CheckNetwork(AboutThisApp.this)) {
                    TrackMobileUserMethods.trackPersonVolunteer(AboutThisApp.this);

                } else {
                    Utils.showNetworkOfFAlert(AboutThisApp.this);
                }


            }
        });
    }

    void loadData() {
        // Whitespace-only text counts as empty and shows the no-data layout.
        if (highlightString != null && highlightString.trim().length() > 0) {

            if (isHTML) {
                // Content that already carries a style tag is only wrapped in html tags; other
                // content gets a head that caps image width, loads the regular font from assets,
                // and sets body font size to R.integer.text_size in pixels.
                if (highlightString.contains("<style")) {
                    // The wrapped markup is kept in pageHtml, so onBackPressed reloads the same
                    // wrapped page.
                    pageHtml = "<html>" + highlightString + "</html>";
                } else {
                    pageHtml = "<html><head>" + "<style> img { max-width:100% !important; }</style>"
                            + "<style type=\"text/css\">@font-face {font-family: roboto;src: url(\"file:///android_asset/"
                            + StaticData.font_regular_file + "\")}body {font-family: roboto;}</style>"
                            + "</head>"
                            + "<body style=\"font-size: "
                            + getResources().getInteger(R.integer.text_size)
                            + "px; color:#000000; max-width: 100%;\">"
                            + "<div style=\"width: 100%; padding: 2px;\">"
                            + "<span id='cphMain_lblDescription'>"
                            + highlightString + "</span></div></body></html>";
                }
                // The null base URL means the page has no origin to resolve relative links
                // against.
                webview.loadDataWithBaseURL(null, pageHtml, "text/html", null, null);


            } else {
                // Plain-text mode converts the text through Utils.convertHTMLTEXT and shows it in
                // the plaintxt container.
                webview.setVisibility(View.GONE);
                TextView plainTextView = (TextView) findViewById(R.id.text);
                plainTextView.setText(Utils.convertHTMLTEXT(highlightString));
                plainTextView.setTypeface(StaticData.typeface_regular);
                plainTextView.setTypeface(StaticData.typeface_regular);
                findViewById(R.id.plaintxt).setVisibility(View.VISIBLE);

            }

        } else {
            // This message replaces the nodatafound text set in onCreate.
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.check_back_for_info));

        }
    }

    @Override
    public File getCacheDir() {

        return getApplicationContext().getCacheDir();

    }

    @Override
    public void onBackPressed() {

        // Only one level of link history is kept: after several link clicks, one back press
        // returns straight to pageHtml and clears the flag, and the next one leaves the screen.
        if (linkclicked) {
            if (pageHtml.trim().length() > 0) {
                webview.loadDataWithBaseURL(null, pageHtml, "text/html",
                        "utf-8", null);
            }
            linkclicked = false;
        } else if (isShowHome) {
            finish();
        } else {
            Utils.onBackPressedFromFirstLevelScreens(this);


        }

    }



    @Override
    public void startActivity(Intent intent) {
        // FloorPlan is configured through its static fields before launch. Dial and chooser
        // intents do not use ACTION_VIEW, so they reach super unchanged.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null
                && Utils.canOverrideIntent(intent.getDataString())) {

            FloorPlan.am_count = 11;
            FloorPlan.headerString = headerTitle;
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            // This call re-enters this method, but the explicit FloorPlan intent has no action, so
            // it goes to super.startActivity.
            startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));

        } else {

            super.startActivity(intent);

        }
    }

}
