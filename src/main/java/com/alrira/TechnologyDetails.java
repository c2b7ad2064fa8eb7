/*
 * Shows one technology record in a full-screen detail screen. A caller sets the static
 * technologyBO, and optionally prevActivity and showBack, before starting the activity. onCreate
 * then finds the rows, sets their bold localized headings and calls loadView, which fills the
 * values from technologyBO. Most empty fields show the no-data string, but an empty geography row
 * is hidden. A non-empty description is rendered as HTML in a WebView whose link handler sends
 * tel: links to the dialer, mailto: links to an email chooser and other links to FloorPlan. Going
 * back clears technologyBO, so it must be set again before each launch.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrira.bo.TechnologyBO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

public class TechnologyDetails extends BaseActivityForNoMenu {
    private TextView pageLink;
    private TextView keySummery, techTitle,comanyName, keySummeryValue, techbenifit, techBenifitValue;
    private WebView keySummeryWeb;
    private TextView techAppoint, techAppointValue, orgLink, orgLinkValue;
    private TextView gtpLink, gtpLinkValue, pageLinkValue, relTechnologies, relTechnologiesValue;
    private TextView licensingContact, licensingContactValue, postedOn, postedOnValue;

    /**
     * Screen that opened this one; it is finished along with this one when the close button is
     * used while showBack is true.
     */
    public static Activity prevActivity;
    /**
     * Record to display, read by loadView and loadWebView. A caller must set it before the
     * activity starts, and onBackPressed resets it to null.
     */
    public static TechnologyBO technologyBO;

    /**
     * When true, onCreate shows the dialog back button, and close also finishes prevActivity, so
     * close leaves both screens while back leaves only this one. Because it is static, it keeps
     * its value across launches until a caller changes it.
     */
    public static boolean showBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceOreoSetting.changeOreoOrentation(this);
        try {
            setContentView(R.layout.technologydetails);
            // Forces the window to full width and height whatever size the theme gives it.
            getWindow().setLayout(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            // The display name looked up by id 29 picks the title. A name containing licensing, in
            // any case, selects the licensing-detail title. Any other name, or null, selects the
            // technology-detail title.
            String tabName = Utils.getTabDPNameById(29);
            if (tabName != null && tabName.toLowerCase(Locale.getDefault()).contains("licensing")) {
                TextView tv = (TextView) findViewById(R.id.jujamatitle);
                tv.setText(StringsModel.getStrings().optString(StringsModel.licns_detail_title));
            } else {
                TextView tv = (TextView) findViewById(R.id.jujamatitle);
                tv.setText(StringsModel.getStrings().optString(StringsModel.tech_detail_title));
            }

            // Close goes through onBackPressed, so it also clears technologyBO. With showBack set,
            // it finishes prevActivity as well.
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (showBack && prevActivity != null) {
                        onBackPressed();
                        prevActivity.finish();
                    } else {
                        onBackPressed();
                    }
                }
            });

            // The back button keeps its layout visibility unless showBack is true, and it only
            // closes this screen.
            if (showBack) {
                findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
                findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        onBackPressed();
                    }
                });
            }

            techTitle = findViewById(R.id.techTitle);
            // Each heading below gets the bold typeface and its text from StringsModel, followed
            // by a trailing space. Each value view is filled later by loadView.
            techTitle.setTypeface(StaticData.typeface_bold);

            comanyName = findViewById(R.id.comanyName);

            keySummery = findViewById(R.id.keySummary);
            keySummery.setTypeface(StaticData.typeface_bold);
            keySummery.setText(StringsModel.getStrings().optString(StringsModel.key_summery) + " ");

            keySummeryValue = findViewById(R.id.keySummaryValue);
            keySummeryWeb = findViewById(R.id.keySummaryWeb);
            techbenifit = findViewById(R.id.techBenefit);
            techbenifit.setTypeface(StaticData.typeface_bold);
            techbenifit.setText(StringsModel.getStrings().optString(StringsModel.focus_area_category) + " ");

            techBenifitValue = findViewById(R.id.techBenefitValue);


            techAppoint = findViewById(R.id.techAppoint);
            techAppoint.setTypeface(StaticData.typeface_bold);
            techAppoint.setText(StringsModel.getStrings().optString(StringsModel.related_industry) + " ");

            techAppointValue = findViewById(R.id.techAppointValue);
            orgLink = findViewById(R.id.orgLink);
            orgLink.setTypeface(StaticData.typeface_bold);
            orgLink.setText(StringsModel.getStrings().optString(StringsModel.development_focus) + " ");

            orgLinkValue = findViewById(R.id.orgLinkValue);
            gtpLink = findViewById(R.id.gtpLink);
            gtpLink.setTypeface(StaticData.typeface_bold);
            gtpLink.setText(StringsModel.getStrings().optString(StringsModel.geography_focus) + " ");

            gtpLinkValue = findViewById(R.id.gtpLinkValue);
            pageLink = findViewById(R.id.pageLink);
            pageLink.setTypeface(StaticData.typeface_bold);
            pageLink.setText(StringsModel.getStrings().optString(StringsModel.exist_partner_details) + " ");

            pageLinkValue = findViewById(R.id.pageLinkValue);
            // The ttoLink row is always hidden and loadView never fills it.
            findViewById(R.id.ttoLink).setVisibility(View.GONE);
            findViewById(R.id.ttoLinkValue).setVisibility(View.GONE);


            relTechnologies = findViewById(R.id.relTechnologies);
            relTechnologies.setTypeface(StaticData.typeface_bold);
            relTechnologies.setText(StringsModel.getStrings().optString(StringsModel.related_tech) + " ");

            relTechnologiesValue = findViewById(R.id.relTechnologiesValue);
            licensingContact = findViewById(R.id.licensingContact);
            licensingContact.setTypeface(StaticData.typeface_bold);
            licensingContact.setText(StringsModel.getStrings().optString(StringsModel.licns_contact) + " ");

            licensingContactValue = findViewById(R.id.licensingContactValue);
            postedOn = findViewById(R.id.postedOn);
            postedOn.setTypeface(StaticData.typeface_bold);
            postedOn.setText(StringsModel.getStrings().optString(StringsModel.posted_on) + " ");

            postedOnValue = findViewById(R.id.postedOnValue);
            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));

            // loadView must run after every field above is assigned, because it writes into them.
            // Any exception during setup is caught and printed here, which leaves the screen
            // partly built.
            loadView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the shared record before finishing, so a later launch shows nothing stale unless the
     * caller sets a new record. The close and back buttons both come through here.
     */
    @Override
    public void onBackPressed() {
        technologyBO = null;
        finish();
    }

    /**
     * Fills each value view from technologyBO and does nothing when it is null. Text fields are
     * trimmed only for the empty check; the untrimmed value is what gets displayed. Only
     * description and geography are checked for null. If another getter returned null, the catch
     * below would stop the filling at that row.
     */
    private void loadView() {
        try {
            if (technologyBO != null) {
                techTitle.setText(technologyBO.getTitle());
                // An organization equal to anyType{}, ignoring case and surrounding spaces, is
                // shown blank rather than with the no-data text.
                if (technologyBO.getOrganization().trim().equalsIgnoreCase("anyType{}")) {
                    comanyName.setText("");
                } else {
                    comanyName.setText(technologyBO.getOrganization());
                }

                // An empty or null description shows the plain text view with the no-data string
                // and hides the WebView. Otherwise loadWebView swaps the two views and renders the
                // HTML.
                if (technologyBO.getDescription() == null || technologyBO.getDescription().length() == 0) {
                    keySummeryValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                    keySummeryValue.setVisibility(View.VISIBLE);
                    keySummeryWeb.setVisibility(View.GONE);
                } else {
                    loadWebView();
                }

                if (technologyBO.getFocusedArea().trim().equals("")) {
                    techBenifitValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                } else {
                    techBenifitValue.setText(technologyBO.getFocusedArea());
                }

                if (technologyBO.getRelatedIndustry().trim().equals("")) {
                    techAppointValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                } else {
                    techAppointValue.setText(technologyBO.getRelatedIndustry());
                }

                if (technologyBO.getDevelopmentStatus().trim().equals("")) {
                    orgLinkValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                } else {
                    orgLinkValue.setText(technologyBO.getDevelopmentStatus());
                }

                // Geography is the only row whose heading is hidden too when it is empty. The
                // other rows show the no-data text instead.
                if (technologyBO.getGeographyFocus() == null || technologyBO.getGeographyFocus().trim().length() == 0) {
                    gtpLink.setVisibility(View.GONE);
                    gtpLinkValue.setVisibility(View.GONE);
                } else {
                    gtpLinkValue.setText(technologyBO.getGeographyFocus());
                    gtpLink.setVisibility(View.VISIBLE);
                    gtpLinkValue.setVisibility(View.VISIBLE);
                }

                if (technologyBO.getExistingPartneringDetails().trim().equals("")) {
                    pageLinkValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                } else {
                    pageLinkValue.setText(technologyBO.getExistingPartneringDetails());
                }

                if (technologyBO.getRelatedTechnologies().trim().equals("")) {
                    relTechnologiesValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                } else {
                    relTechnologiesValue.setText(technologyBO.getRelatedTechnologies());
                }

                // Joins contact name, email and phone with newlines and skips blank parts. For
                // example, name Ann, email blank and phone 555 give Ann\n555. All three blank give
                // the no-data text.
                String LicensingContact = "";
                if (technologyBO.getContactName().trim().length() > 0) {
                    LicensingContact = technologyBO.getContactName();
                }
                if (technologyBO.getEmail().trim().length() > 0) {
                    if (LicensingContact.trim().length() > 0) {
                        LicensingContact = LicensingContact + "\n" + technologyBO.getEmail();
                    } else {
                        LicensingContact = technologyBO.getEmail();
                    }
                }
                if (technologyBO.getPhone().trim().length() > 0) {
                    if (LicensingContact.trim().length() > 0) {
                        LicensingContact = LicensingContact + "\n" + technologyBO.getPhone();
                    } else {
                        LicensingContact = technologyBO.getPhone();
                    }
                }
                if (LicensingContact.trim().equals("")) {
                    licensingContactValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                } else {
                    licensingContactValue.setText(LicensingContact);
                }

                if (technologyBO.getCreatedDate().trim().equals("")) {
                    postedOnValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                } else {
                    postedOnValue.setText(technologyBO.getCreatedDate());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the description in the WebView. It is reached only when the description is
     * non-empty, and it sets both views' visibility itself.
     */
    private void loadWebView() {
        keySummeryValue.setVisibility(View.GONE);
        keySummeryWeb.setVisibility(View.VISIBLE);

        keySummeryWeb.getSettings().setJavaScriptEnabled(true);
        keySummeryWeb.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        keySummeryWeb.getSettings().setDomStorageEnabled(true);
        // The default font size comes from the same integer resource that sets the px font-size of
        // the HTML body below.
        keySummeryWeb.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));

        // Returning true stops the WebView from loading the link itself; returning false lets the
        // WebView navigate to it.
        keySummeryWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer prefilled with the number. If no activity can handle
                // the intent, the exception is caught and the tap does nothing.
                if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
                    Intent in = new Intent(Intent.ACTION_DIAL);
                    in.setData(Uri.parse(url));
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
                    // Keeps only the address of a mailto: link: the part after the scheme, up to
                    // any ?query, URL-decoded. For example, mailto:x%40y?subject=z gives x@y.
                    url = Uri.decode(Uri.parse(url).getEncodedSchemeSpecificPart().split("\\?", 2)[0]);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{url});
                    // The message/rfc822 type limits the chooser to apps that handle email.
                    i.setType("message/rfc822");
                    startActivity(Intent.createChooser(i, StringsModel.getStrings().optString(StringsModel.select_email_client)));
                    return true;
                }

                // Offline, a toast is shown and false is returned, which lets the WebView try the
                // link itself instead of opening FloorPlan.
                if (!NetworkCheck.CheckNetwork(TechnologyDetails.this)) {
                    Utils.showToast(TechnologyDetails.this,
                            StringsModel.getStrings().optString(StringsModel.network_alert_message));
                    return false;
                }

                // Other links open in the in-app viewer
                FloorPlan.am_count = 11;
                // FloorPlan is configured through static fields before it starts. The link is
                // passed through Utils.getExtnBasedCustomUrl first.
                FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.tech_detail_title);
                FloorPlan.pdf = Utils.getExtnBasedCustomUrl(url);
                FloorPlan.isShowHome = true;
                Intent webIntent = new Intent(TechnologyDetails.this,
                        FloorPlan.class);
                webIntent.putExtra("showDialog", true);
                startActivity(webIntent);
                return true;

            }
        });

        // Wraps the description, inserted as raw HTML with no escaping, in a page that caps images
        // at the view width and sets black text at the resource font size.
        String html = "<html><style> img { max-width:100% !important; }</style><body style=\"font-size: "
                + getResources().getInteger(R.integer.text_size) + "px; color:#000000; "
                + "font-family: Roboto; max-width: 100%;\"><div style=\"width: 100%; padding: 1px;\">" +
                "<span id='cphMain_lblDescription'>" + technologyBO.getDescription() + "</span></div></body></html>";
        // Loaded as UTF-8 text/html with empty base and history URLs.
        keySummeryWeb.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

}
