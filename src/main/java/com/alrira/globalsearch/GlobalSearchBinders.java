/*
 * Static helpers that bind global search result rows. They load images with a placeholder chosen
 * by tab, render HTML descriptions whose links and hashtags open in-app screens, pick a file-type
 * icon for presentations, and attach click listeners that open person, company, session, sponsor,
 * video, document or social feed details. Link taps flow from getDes through gotoHasScreens:
 * mailto links go to an email chooser, web links go to a PDF viewer or FloorPlan, and
 * separator-tagged links go to callScrrns for detail lookups. The click-binding helpers check the
 * network when binding, not when the user taps, and set no listener when offline or when the id is
 * empty.
 */
package com.alrira.globalsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.FloorPlan;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.Jamsdependices.AlriraTextLinkHandle;
import com.alrira.NetworkCheck;
import com.alrira.ReadDocumentFragment;
import com.alrira.VideoDetailsActivity;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.SponsorMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.Utils;

import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.R;

public class GlobalSearchBinders {
    /**
     * A null or empty URL does nothing, so the view keeps whatever image and visibility it already
     * had. Every loaded image gets a click listener, but only PEOPLE rows act on it.
     */
    public static void loadImage(ImageView imageView, String url, String title, String tabName, ViewGroup group) {
        if (url != null && url.length() > 0) {
            MyImageUtils.loadImage(imageView.getContext(), url, getPlaceHolder(tabName), imageView);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(v -> {
                // Matched case-sensitively, unlike getPlaceHolder, so "people" gets a listener
                // that does nothing.
                if (tabName.equals("PEOPLE")) {
                    Utils.enlargeImage(v.getContext(), url, title, group);
                }
            });
        }
    }

    /**
     * The match ignores case, so "companies" or "Sponsors" get the company placeholder. Every
     * other tab, PEOPLE included, gets the generic photo.
     */
    private static int getPlaceHolder(String tabName) {
        if (tabName.equalsIgnoreCase("COMPANIES") || tabName.equalsIgnoreCase("SPONSORS")) {
            return R.drawable.no_company;
        } else {
            return R.drawable.nophoto;
        }
    }

    /**
     * Only the view is used. The string argument has no effect on the colour
     * Utils.setBackgroundColor applies.
     */
    public static void changeImageBackground(TextView textView, String string) {
        Utils.setBackgroundColor(textView);
    }

    /**
     * Like loadImage but with no tab logic and no click action; the placeholder is always the
     * generic photo.
     */
    public static void loadImageGeneric(ImageView imageView, String url) {
        if (url != null && url.length() > 0) {
            MyImageUtils.loadImage(imageView.getContext(), url, R.drawable.nophoto, imageView);
            imageView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Null or empty text hides the view. Otherwise the HTML is rendered, hashtags are linked, and
     * every link tap is routed to gotoHasScreens.
     */
    public static void getDes(TextView textView, String des, ViewGroup viewGroup) {
        if (des != null && des.length() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Utils.convertHTMLTEXT(des));
            // Runs after the HTML conversion so it scans the visible text. The pattern matches one
            // or more '#' followed by letters, digits, '-' or '_' up to a word boundary, e.g.
            // "#tech-talk" in "Join #tech-talk now".
            Linkify.addLinks(textView, Pattern.compile("[#]+[A-Za-z0-9-_]+\\b"), textView.getText().toString());
            // Rebuilds the text as a SpannableString so both the HTML links and the new hashtag
            // links lose their underline. It has to follow Linkify, or the hashtag spans would
            // keep theirs.
            textView.setText(Utils.removeUnderlineForLinks(new SpannableString(textView.getText())));
            textView.setMovementMethod(new AlriraTextLinkHandle() {
                @Override
                public void onLinkClick(String headerString) {
                    // Here the network is checked at tap time, unlike the onclick helpers, which
                    // check only when binding.
                    if (NetworkCheck.CheckNetwork(textView.getContext())) {
                        GlobalSearchBinders.gotoHasScreens(textView.getContext(), headerString, viewGroup);
                    } else {
                        Utils.showNetworkOfFAlert(textView.getContext());
                    }
                }
            });
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by substring in a fixed order: mailto, then http/https, then the
     * JamsWhatsNew.SPECIALONE separator. A null, empty or unmatched string does nothing. Because
     * contains is used, a web URL that also holds the separator takes the web branch.
     */
    public static void gotoHasScreens(Context context, String headerString, ViewGroup viewGroup) {
        if (headerString != null && headerString.length() > 0) {
            if (headerString.contains("mailto:")) {
                // The address is the part before any query, with percent escapes decoded, e.g.
                // "mailto:a%40b?subject=x" becomes "a@b".
                String emailValue = Uri.decode(Uri.parse(headerString).getEncodedSchemeSpecificPart().split("\\?", 2)[0]);
                // ACTION_SEND with type message/rfc822 narrows the chooser to apps that handle
                // email messages.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailValue});
                i.setType("message/rfc822");
                context.startActivity(Intent.createChooser(i, "Select an Email Client:"));
            } else if (headerString.contains("http://") || headerString.contains("https://")) {
                // The string is lower-cased with the default locale before the suffix test, so
                // ".PDF" also opens as a document.
                if (headerString.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                    OpenDocumentUtils openDocumentUtils = new OpenDocumentUtils(context);
                    openDocumentUtils.openDocument(headerString, headerString, false, true, false, null, false, true, "");
                } else {
                    // Any other web page is shown in FloorPlan. Its static fields are written
                    // before startActivity, because that is the only route by which this code
                    // hands over the URL.
                    FloorPlan.am_count = 11;
                    FloorPlan.headerString = headerString;
                    FloorPlan.pdf = headerString;
                    FloorPlan.isShowHome = true;
                    context.startActivity(new Intent(context, FloorPlan.class).putExtra("showDialog", true));
                }
            } else if (headerString.contains(JamsWhatsNew.SPECIALONE)) {
                String[] slipInfo = null;
                slipInfo = headerString.split(JamsWhatsNew.SPECIALONE);
                // hashtag links are not navigable
                if (slipInfo[1] != null && slipInfo[1].equals("HashTag")) {
                    return;
                }
                // The whole string is passed on, and callScrrns splits it again.
                callScrrns(context, headerString, viewGroup);
            }
        }
    }

    /**
     * Opens the detail screen for a tagged link, using part 0 as the id and part 1 as the type.
     * Types other than Person, Session and Company fall through the switch and do nothing. An
     * untagged string goes to FloorPlan, as in gotoHasScreens. Any exception, such as a missing
     * type part, is swallowed, so a bad link tap has no visible effect.
     */
    public static void callScrrns(Context context, String headerString, ViewGroup viewGroup) {
        try {
            if (headerString.contains(JamsWhatsNew.SPECIALONE)) {
                String[] slipInfo = null;
                slipInfo = headerString.split(JamsWhatsNew.SPECIALONE);
                switch (slipInfo[1]) {
                    case "Person":
                        PeopleMethods.callPersonDetails(context, slipInfo[0], "0", 3, null, viewGroup);
                        break;
                    case "Session":
                        AgendaMethods.callGetSessionDetailsById(context, slipInfo[0], false, null, viewGroup);
                        break;
                    case "Company":
                        CompanyMethods.callCompanyDetails(context, slipInfo[0], 111, null, viewGroup);
                        break;
                }
            } else {
                FloorPlan.am_count = 11;
                FloorPlan.headerString = headerString;
                FloorPlan.pdf = headerString;
                FloorPlan.isShowHome = true;
                context.startActivity(new Intent(context, FloorPlan.class).putExtra("showDialog", true));
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Chooses an icon from the trimmed name's extension, and the test is case-sensitive: .pdf,
     * .ppt or .pptx, .xls or .xlsx, and .txt. Anything else gets the Word icon; for example "
     * deck.PPTX " trims to "deck.PPTX" and gets the Word icon. A null or empty name leaves the
     * background unchanged.
     */
    public static void loadImagePresentation(ImageView imageView, String pdfName) {
        if (pdfName != null && pdfName.length() > 0) {
            if (pdfName.trim().endsWith(".pdf")) {
                imageView.setBackgroundResource(R.drawable.presentation_pdf);
            } else if (pdfName.trim().endsWith(".pptx")
                    || pdfName.trim().endsWith(".ppt")) {
                imageView.setBackgroundResource(R.drawable.presentation_ppt);
            } else if (pdfName.trim().endsWith(".xls")
                    || pdfName.trim().endsWith(".xlsx")) {
                imageView.setBackgroundResource(R.drawable.presentation_excel);
            } else if (pdfName.trim().endsWith(".txt")) {
                imageView.setBackgroundResource(R.drawable.presentation_text);
            } else {
                imageView.setBackgroundResource(R.drawable.presentation_word);
            }
        }
    }

    /**
     * Binds a tap on a social feed row to the comments screen. Only the "SOCIAL FEED" type is
     * handled. No listener is set, and no alert is shown, when the id is empty, the network is
     * down at bind time, or the type differs.
     */
    public static void socialFeedonclick(ViewGroup group, String id, String feedType, ViewGroup viewGroup, String name, String url, String urltext, String date, String msg) {
        if (id != null && id.length() > 0) {
            if (NetworkCheck.CheckNetwork(group.getContext())) {
                switch (feedType) {
                    case "SOCIAL FEED":
                        group.setOnClickListener(v -> {
                            SocialFeedBO postDetails = new SocialFeedBO();
                            GlobalSearchResultPojo item = new GlobalSearchResultPojo();
                            // getSocialfeedName(String) turns the name into HTML markup, so the
                            // post carries a bold coloured name plus any recognised upload phrase.
                            postDetails.setPersonName(item.getSocialfeedName(name));
                            postDetails.setPhotoGuid(url);
                            postDetails.setPhotoGUIDText(urltext);
                            postDetails.setDate(date);
                            postDetails.setMessage(msg);
                            // The id is passed twice. The photo URL is passed only when it
                            // contains "http"; otherwise an empty string is sent.
                            Utils.callComments(group.getContext(), id, id, "globalsearch", null, null,
                                    0, url.contains("http") ? url : "", postDetails);
                        });
                        break;
                }
            }
        }

    }

    /**
     * Binds a row click for the video, document, presentation and sponsor tabs. If the network is
     * down at bind time, the alert shows at once and no listener is set. An empty id, or a tab not
     * listed here, sets nothing.
     */
    public static void onclick(View view, String id, String tab, ViewGroup viewGroup, String title, String url) {
        if (id != null && id.length() > 0) {
            if (NetworkCheck.CheckNetwork(view.getContext())) {
                switch (tab) {
                    case "VIDEOS":
                        view.setOnClickListener(v -> callVideo(view, title, url, id));
                        break;
                    case "DOCUMENTS":
                    case "SESSION PRESENTATIONS":
                    case "GENERAL PRESENTATIONS":
                        view.setOnClickListener(v -> {
                            // The target is decided at tap time: a URL ending in .pdf, in any
                            // case, opens in the PDF viewer, and anything else opens in the
                            // document reader.
                            if (url.trim().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                                Utils.openPDFDocuments(view.getContext(), viewGroup, StringsModel.getValue(StringsModel.presentation_details),
                                        url.trim(), false, true, true,
                                        id.trim(), false, true, title);
                            } else {
                                // Static fields on ReadDocumentFragment are set before the reader
                                // opens. The cast requires the view's context to be an Activity.
                                ReadDocumentFragment.presentationId = id.trim();
                                ReadDocumentFragment.presentationType = "";
                                Utils.callReadDoc((Activity) view.getContext(), url.trim(), 4, StringsModel.getValue(StringsModel.presentation_details), true, title);
                            }
                        });
                        break;
                    case "SPONSORS":
                        view.setOnClickListener(v -> SponsorMethods.GetSponsorDetailsById(view.getContext(), id));
                        break;
                }
            } else {
                Utils.showNetworkOfFAlert(view.getContext());
            }
        }
    }

    /**
     * Hands the video data to VideoDetailsActivity through its static fields, and all of them are
     * written before the activity starts. The title also serves as the description, and the source
     * and view count are cleared.
     */
    public static void callVideo(View view, String headertitle, String thumnailPath, String url) {
        VideoDetailsActivity.headertitle = headertitle;
        VideoDetailsActivity.cmgfrm = "";
        VideoDetailsActivity.description = headertitle;
        VideoDetailsActivity.viewsCount = "";
        VideoDetailsActivity.thumnailPath = thumnailPath;
        // A url containing "youtube" goes to Utils.extractVideoId. Every other url goes to
        // Utils.extractVimoId.
        if (url.contains("youtube")) {
            VideoDetailsActivity.isYoutubeVideo = true;
            VideoDetailsActivity.id = Utils.extractVideoId(url);
        } else {
            VideoDetailsActivity.isYoutubeVideo = false;
            VideoDetailsActivity.id = Utils.extractVimoId(url);
        }
        view.getContext().startActivity(new Intent(view.getContext(), VideoDetailsActivity.class));
    }

    /**
     * Overload for the PEOPLE, COMPANIES and AGENDA tabs, with the same rules as the other
     * overload: an empty id sets nothing, and being offline at bind time shows the alert instead
     * of setting a listener.
     */
    public static void onclick(View view, String id, String tabName, ViewGroup group) {
        if (id != null && id.length() > 0) {
            if (NetworkCheck.CheckNetwork(view.getContext())) {

                switch (tabName) {
                    case "PEOPLE":
                        view.setOnClickListener(v -> PeopleMethods.callPersonDetails(view.getContext(), id, "0", 1, null, group));
                        break;
                    case "COMPANIES":
                        view.setOnClickListener(v -> CompanyMethods.callCompanyDetails(view.getContext(), id, 0, null, group));
                        break;
                    case "AGENDA":
                        view.setOnClickListener(v -> AgendaMethods.callGetSessionDetailsById(view.getContext(), id, false, null, "", group));
                        break;
                }
            } else {
                Utils.showNetworkOfFAlert(view.getContext());
            }
        }
    }
}
