/*
 * Shows the details of one technology record, which callers place in the static technologyBO field
 * before this screen starts. onCreate fills in the headings from StringsModel, sets up the
 * description WebView and the link listeners, and then calls loadView to copy the record's fields
 * into the value views. Web links in the description, taps on link fields and some ACTION_VIEW
 * intents all open FloorPlan the same way: they set its static fields am_count, headerString, pdf
 * and isShowHome, then start it with the showDialog extra. onBackPressed clears technologyBO and
 * finishes the screen.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

/**
 * Turns off the lint warning for the setJavaScriptEnabled call made on the description WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class AUTMTechnologyDetails extends BaseActivityForNoMenu {
    /**
     * Heading labels, whose texts come from StringsModel in onCreate.
     */
    private TextView techTitle;
    private TextView keySummery;
    private TextView comanyName;
    private TextView techbenifit;
    private TextView techAppoint;
    private TextView orgLink;
    private TextView gtpLink;
    private TextView pageLink;
    private TextView ttoLink;

    /**
     * Value views that loadView fills from technologyBO.
     */
    private TextView keySummeryValue;
    private TextView techBenifitValue;
    private TextView techAppointValue;
    private TextView orgLinkValue;
    private TextView gtpLinkValue;
    private TextView pageLinkValue;
    private TextView ttoLinkValue;

    /**
     * Shows the description as HTML in place of keySummeryValue, which stays hidden unless the
     * description is blank.
     */
    private WebView webview;

    /**
     * The record shown on screen. It is static, so the launching screen sets it before starting
     * this one, and onBackPressed clears it.
     */
    public static AUTMTechnologyBO technologyBO;
    /**
     * When true, the back button is shown, and the close button also finishes prevActivity if that
     * is set.
     */
    public static boolean showBack = false;
    /**
     * Finished along with this screen when the close button is tapped while showBack is true.
     */
    public static Activity prevActivity;

    /**
     * Display name of tab 29. If it contains "licensing" in any case, the licensing detail title
     * is used instead of the technology title, here and in FloorPlan headers.
     */
    private String menuDpName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);

        // All setup runs in one try block. Any exception is printed and the screen is left partly
        // set up.
        try {
            setContentView(R.layout.technologydetails);
            // Stretches the window to the full width and height.
            getWindow().setLayout(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            menuDpName = Utils.getTabDPNameById(29);
            if (menuDpName != null && menuDpName.toLowerCase(Locale.getDefault()).contains("licensing")) {
                ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().
                        optString(StringsModel.licns_detail_title));
            } else {
                ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().
                        optString(StringsModel.tech_detail_title));
            }
            // onBackPressed clears technologyBO and finishes this screen. With showBack set and
            // prevActivity present, the previous screen is finished as well.
            findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (showBack) {
                        if (prevActivity != null) {
                            onBackPressed();
                            prevActivity.finish();
                        } else {
                            onBackPressed();
                        }
                    } else {
                        onBackPressed();
                    }

                }
            });

            // The back button is made visible and given a listener only when showBack is set.
            // Unlike close, it finishes only this screen.
            if (showBack) {
                findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
                findViewById(R.id.backButton_dialog).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();

                    }
                });
            }

            techTitle = (TextView) findViewById(R.id.techTitle);
            comanyName = (TextView) findViewById(R.id.comanyName);
            keySummery = (TextView) findViewById(R.id.keySummary);
            keySummery.setText(StringsModel.getValue(StringsModel.key_summery));
            keySummery.setTypeface(StaticData.typeface_bold);

            keySummeryValue = (TextView) findViewById(R.id.keySummaryValue);
            // Hidden at first. loadView shows it, with a "no data" text, only when the description
            // is blank.
            keySummeryValue.setVisibility(View.GONE);

            webview = (WebView) findViewById(R.id.keySummaryWeb);
            webview.setVisibility(View.VISIBLE);
            // JavaScript and DOM storage are turned on for the description HTML that loadView
            // loads.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            // Uses the same text_size integer that loadView puts into the page's inline CSS.
            webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
            // Decides how each link tapped in the description is handled.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView wv, String url) {
                    Intent intent;
                    // A tel: link opens the dialer with the number filled in, without placing a
                    // call. A failure is only printed, and true is still returned, so the WebView
                    // never loads the tel: link itself.
                    if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
                        intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
                        String emailid = Uri.decode(Uri.parse(url).getEncodedSchemeSpecificPart().split("\\?", 2)[0]);
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailid});
                        intent.setType("message/rfc822");

                        startActivity(Intent.createChooser(
                                intent, StringsModel.getStrings().optString(StringsModel.select_email_client)));
                        return true;

                    } else {
                        // Any other link opens in FloorPlan only when the network is available.
                        // Offline, a toast is shown and false is returned, which leaves the
                        // WebView to load the link itself.
                        if (NetworkCheck.CheckNetwork(AUTMTechnologyDetails.this)) {
                            // In-page links and redirected ACTION_VIEW intents set am_count to 11.
                            // Taps on the link fields set it to 13.
                            FloorPlan.am_count = 11;
                            if (menuDpName != null && menuDpName.toLowerCase(Locale.getDefault()).contains("licensing")) {
                                FloorPlan.headerString = StringsModel.getStrings().
                                        optString(StringsModel.licns_detail_title);
                            } else {
                                FloorPlan.headerString = StringsModel.getStrings().
                                        optString(StringsModel.tech_detail_title);
                            }
                            // The URL is passed through Utils.getExtnBasedCustomUrl before it
                            // becomes FloorPlan.pdf.
                            url = Utils.getExtnBasedCustomUrl(url);
                            FloorPlan.pdf = url;
                            FloorPlan.isShowHome = true;
                            startActivity(new Intent(AUTMTechnologyDetails.this, FloorPlan.class).
                                    putExtra("showDialog", true));
                            return true;
                        } else {
                            Utils.showToast(AUTMTechnologyDetails.this, StringsModel.getStrings().
                                    optString(StringsModel.network_alert_message));
                        }

                        return false;
                    }
                }
            });

            techbenifit = (TextView) findViewById(R.id.techBenefit);
            techbenifit.setText(StringsModel.getValue(StringsModel.tech_benfits));
            techbenifit.setTypeface(StaticData.typeface_bold);

            techBenifitValue = (TextView) findViewById(R.id.techBenefitValue);

            techAppoint = (TextView) findViewById(R.id.techAppoint);
            techAppoint
                    .setText(StringsModel.getValue(StringsModel.tech_applications));
            techAppoint.setTypeface(StaticData.typeface_bold);

            techAppointValue = (TextView) findViewById(R.id.techAppointValue);

            orgLink = (TextView) findViewById(R.id.orgLink);
            orgLink.setTypeface(StaticData.typeface_bold);
            orgLink.setText(StringsModel.getValue(StringsModel.org_link));

            orgLinkValue = (TextView) findViewById(R.id.orgLinkValue);

            gtpLink = (TextView) findViewById(R.id.gtpLink);
            gtpLink.setText(StringsModel.getValue(StringsModel.tech_gtp_link));
            gtpLink.setTypeface(StaticData.typeface_bold);

            gtpLinkValue = (TextView) findViewById(R.id.gtpLinkValue);

            // The organization and GTP rows are hidden. loadView still fills them and their
            // listeners are still attached.
            orgLink.setVisibility(View.GONE);
            orgLinkValue.setVisibility(View.GONE);
            gtpLink.setVisibility(View.GONE);
            gtpLinkValue.setVisibility(View.GONE);

            pageLink = (TextView) findViewById(R.id.pageLink);
            pageLink.setText(StringsModel.getValue(StringsModel.tech_page_url));
            pageLink.setTypeface(StaticData.typeface_bold);

            pageLinkValue = (TextView) findViewById(R.id.pageLinkValue);

            ttoLink = (TextView) findViewById(R.id.ttoLink);
            ttoLink.setText(StringsModel.getValue(StringsModel.tto_url));
            ttoLink.setTypeface(StaticData.typeface_bold);

            ttoLinkValue = (TextView) findViewById(R.id.ttoLinkValue);

            // technologyBO is read when the tap happens. FloorPlan opens only for a link that is
            // not blank after trimming; otherwise a "no link found" toast is shown.
            orgLinkValue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (technologyBO.getOrganizationLink() != null
                            && technologyBO.getOrganizationLink().trim().length() > 0) {
                        FloorPlan.am_count = 13;
                        FloorPlan.headerString = StringsModel.getValue(StringsModel.org_link);

                        String url = technologyBO.getOrganizationLink();
                        url = Utils.getExtnBasedCustomUrl(url);
                        FloorPlan.pdf = url;
                        FloorPlan.isShowHome = true;
                        startActivity(new Intent(AUTMTechnologyDetails.this,
                                FloorPlan.class).putExtra("showDialog", true));
                    } else {
                        Utils.showToast(AUTMTechnologyDetails.this,
                                StringsModel.getValue(StringsModel.no_link_found));
                    }
                }
            });
            // Works like the organization link listener, but the header uses the GTP label.
            gtpLinkValue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (technologyBO.getTechGTPLink() != null
                            && technologyBO.getTechGTPLink().trim().length() > 0) {
                        FloorPlan.am_count = 13;
                        FloorPlan.headerString = StringsModel.getValue(StringsModel.tech_gtp_link);

                        String url = technologyBO.getTechGTPLink();
                        url = Utils.getExtnBasedCustomUrl(url);
                        FloorPlan.pdf = url;
                        FloorPlan.isShowHome = true;
                        startActivity(new Intent(AUTMTechnologyDetails.this,
                                FloorPlan.class).putExtra("showDialog", true));
                    } else {
                        Utils.showToast(AUTMTechnologyDetails.this,
                                StringsModel.getValue(StringsModel.no_link_found));
                    }
                }
            });
            // Works like the organization link listener, but the header uses the page URL label.
            pageLinkValue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (technologyBO.getTechPageUrl() != null
                            && technologyBO.getTechPageUrl().trim().length() > 0) {
                        FloorPlan.am_count = 13;
                        FloorPlan.headerString = StringsModel.getValue(StringsModel.tech_page_url);

                        String url = technologyBO.getTechPageUrl();
                        url = Utils.getExtnBasedCustomUrl(url);
                        FloorPlan.pdf = url;
                        FloorPlan.isShowHome = true;
                        startActivity(new Intent(AUTMTechnologyDetails.this,
                                FloorPlan.class).putExtra("showDialog", true));
                    } else {
                        Utils.showToast(AUTMTechnologyDetails.this,
                                StringsModel.getValue(StringsModel.no_link_found));
                    }
                }
            });
            ttoLinkValue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The URL is read once into a local, and that local is both checked and
                    // opened.
                    String url = technologyBO.gettTOUrl();
                    if (url != null && url.trim().length() > 0) {
                        FloorPlan.am_count = 13;
                        FloorPlan.headerString = StringsModel.getValue(StringsModel.tto_url);

                        url = Utils.getExtnBasedCustomUrl(url);
                        FloorPlan.pdf = url;
                        FloorPlan.isShowHome = true;
                        startActivity(new Intent(AUTMTechnologyDetails.this,
                                FloorPlan.class).putExtra("showDialog", true));
                    } else {
                        Utils.showToast(AUTMTechnologyDetails.this,
                                StringsModel.getValue(StringsModel.no_link_found));
                    }
                }
            });

            // Runs last, because it writes into the views found above.
            loadView();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Clears the shared record before finishing, so it does not stay in the static field after
        // this screen closes.
        technologyBO = null;
        finish();
    }

    private void loadView() {
        try {
            // With no record set, the value views keep whatever the layout gives them.
            if (technologyBO != null) {
                techTitle.setText(Utils.convertHTMLTEXT(technologyBO.getTitle()));
                // Each field is trimmed to test whether it is blank. Any exception stops filling
                // at that field, and the exception is printed below.
                if (technologyBO.getOrganization().trim().length() == 0) {
                    comanyName.setText("");

                } else {
                    comanyName.setText(technologyBO.getOrganization());
                }
                // A blank description shows the "no data" text in the plain view and hides the
                // WebView. Otherwise the description is loaded as HTML.
                if (technologyBO.getDescription().trim().length() == 0) {
                    keySummeryValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                    webview.setVisibility(View.GONE);
                    keySummeryValue.setVisibility(View.VISIBLE);
                } else {
                    // Wraps the description in a page that limits images to the page width, loads
                    // the font file from assets, colours links, and sets the font size from
                    // text_size. The description is inserted as raw HTML.
                    String htmlTxt = "<html><style> img { max-width:100% !important; }</style>"
                            + "<head><style type=\"text/css\">@font-face {font-family: roboto;"
                            + "src: " + "url(\"file:///android_asset/" + StaticData.font_regular_file + "\")"
                            + "}body {font-family: roboto;}a{color:#046fbf;}</style></head><body"
                            + " style=\"font-size: " + getResources().getInteger(R.integer.text_size)
                            + "px; color:#000000; max-width: 100%;\"><div style=\"width: 100%; padding: 2px;\"><span id='cphMain_lblDescription'>"
                            + technologyBO.getDescription()
                            + "</span></div></body></html>";

                    // Uses an empty base URL and an empty history URL.
                    webview.loadDataWithBaseURL("", htmlTxt, "text/html",
                            "utf-8", "");
                }

                // Benefits and applications show as plain text, or as "no data" when blank.
                if (technologyBO.getTechBenefits().trim().length() == 0) {
                    techBenifitValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                } else {
                    techBenifitValue.setText(technologyBO.getTechBenefits());
                }
                if (technologyBO.getTechApps().trim().length() == 0) {
                    techAppointValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                } else {
                    techAppointValue.setText(technologyBO.getTechApps());
                }
                // A link field turns blue only when it has a value. A blank one shows "no data" in
                // the default colour, and the listener checks again when tapped.
                if (technologyBO.getOrganizationLink().trim().length() == 0) {
                    orgLinkValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                } else {
                    orgLinkValue.setTextColor(getResources().getColor(R.color.blue));
                    orgLinkValue.setText(technologyBO.getOrganizationLink());
                }
                if (technologyBO.getTechGTPLink().trim().length() == 0) {
                    gtpLinkValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                } else {
                    gtpLinkValue.setTextColor(getResources().getColor(R.color.blue));
                    gtpLinkValue.setText(technologyBO.getTechGTPLink());
                }
                if (technologyBO.getTechPageUrl().trim().length() == 0) {
                    pageLinkValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                } else {
                    pageLinkValue.setTextColor(getResources().getColor(R.color.blue));
                    pageLinkValue.setText(technologyBO.getTechPageUrl());
                }

                if (technologyBO.gettTOUrl().trim().length() == 0) {
                    ttoLinkValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                } else {
                    ttoLinkValue.setTextColor(getResources().getColor(R.color.blue));
                    ttoLinkValue.setText(technologyBO.gettTOUrl());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity call in this class passes through here. Only ACTION_VIEW intents
        // whose data Utils.canOverrideIntent accepts are sent to FloorPlan. The dial intent, the
        // email chooser and the explicit FloorPlan intent have other actions or none, so they go
        // to super without looping back.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
                && intent.getDataString() != null
                && Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count = 11;
            if (menuDpName != null && menuDpName.toLowerCase(Locale.getDefault()).contains("licensing")) {
                FloorPlan.headerString = StringsModel.getStrings().
                        optString(StringsModel.licns_detail_title);
            } else {
                FloorPlan.headerString = StringsModel.getStrings().
                        optString(StringsModel.tech_detail_title);
            }
            // The intent's data string is passed through Utils.getExtnBasedCustomUrl before it
            // becomes FloorPlan.pdf, the same as for in-page links.
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            startActivity(new Intent(this, FloorPlan.class).
                    putExtra("showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }
}
