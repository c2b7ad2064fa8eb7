/*
 * Shows one company's profile inside a dialog container. onCreateView reads the shared
 * CompanyDetailsDialog.detailsBo and fills the address, booth, logo, social links, description,
 * data points, classifications, documents, attendees, videos, notes, products and technologies,
 * wiring each section to a follow-up screen. Follow-up screens are added as fragments to
 * R.id.dialogContainer with back-stack entries, and the startActivity override can send outgoing
 * ACTION_VIEW intents to that in-app web view too. Options-menu actions (meeting, message,
 * favorite, note) pass network and permission checks before calling the endpoint helpers, and
 * their callbacks write the changed profile back to detailsBo and to the lists that opened it.
 * Static state shared with other screens (CompanyDetailsDialog.am_count,
 * Favorites.listClickPosition, the QuickMeetingSetupDialog fields) steers several branches.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.Uri.Builder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.EditCompanyProfile;
import com.alrira.Favorites;
import com.alrira.MeetingCategoryOptions;
import com.alrira.MessageSend;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Company_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.People_BO;
import com.alrira.bo.TechnologyBO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.DocumentMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.ProductMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.TechnologiesDoneListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;

/**
 * Takes no arguments of its own: everything shown comes from the static
 * CompanyDetailsDialog.detailsBo, so that object must hold the selected company before this
 * fragment's view is created.
 */
public class CompanyDetailsFragment extends BaseFragment  {

    /**
     * Profile being shown and acted on. It is read from detailsBo in onCreateView and again in
     * onResume, and written back to detailsBo after a favorite or like change so the two stay in
     * step.
     */
    private CompanyProfile_BO companyProfileBo;
    /**
     * Like action last sent by callLikeOrUnlike, either "INSERT" or "DELETE". It is kept in a
     * field so the asynchronous callback knows which liked state to store.
     */
    private String action;
    private TextView desc;
    private TextView readMore;
    private LinearLayout profileLayout;
    private LinearLayout attendeeList;
    private TextView seeMoreAttendees;
    RelativeLayout techLayout;
    private TextView chatNowTxt;
    /**
     * Id and name of the chat contact returned by the exhibitor chat request. Both stay null until
     * that request finds a person, and enableChatNow reads them.
     */
    private String chatPersonId;
    private String chatPersonName;
    /**
     * Favorites list entry for this company, set only when am_count is 2. callAddOrRemoveFav puts
     * this same object back into Favorites.peoples when the company is favorited again.
     */
    People_BO peopleBo = null;

    /**
     * Technology results for the company, filled by callGetTechnologies or callGetAUTMTechnologies
     * and handed to CompanyTechnologiesFragment. If a list is already filled when the view is
     * rebuilt, the section is shown without a new request.
     */
    private ArrayList<TechnologyBO> mtechList = new ArrayList<TechnologyBO>();
    private ArrayList<AUTMTechnologyBO> mAUTMtechList = new ArrayList<AUTMTechnologyBO>();

    /**
     * Builds the whole profile in one pass. The outer try logs any failure and still returns the
     * inflated view, so a bad field leaves the later sections at their layout defaults instead of
     * crashing. The two inner try blocks separate concerns: a failure in the description extras
     * does not stop the documents, attendees and actions sections from being bound.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails, parent, false);

        try {
            // Reads the shared profile. If detailsBo holds nothing, the outer catch returns the
            // bare layout.
            companyProfileBo = CompanyDetailsDialog.detailsBo.getCompanyProfile_BO();
            if(CompanyDetailsDialog.am_count == 2) {
                // Remembered now so that an un-favorite followed by a re-favorite can restore the
                // same entry at Favorites.listClickPosition.
                peopleBo = Favorites.peoples.get(Favorites.listClickPosition);
            }
            if (CompanyDetailsDialog.am_count == 16 && com.alrira.model.UservaluesModel.getAppSettings() != null && com.alrira.model.UservaluesModel.getAppSettings().isAllowExhibitorChat) {
                // Starts the chat-contact lookup only when am_count is 16 and settings allow
                // exhibitor chat. The Chat Now button stays hidden unless enableChatNow later
                // finds a contact other than the user.
                callGetExhibitorChatPersonForCompany(getActivity());
            }

            // The meeting-request slot of the shared person-details layout is reused as the Chat
            // Now button, and it starts hidden.
            chatNowTxt = (TextView) view.findViewById(R.id.requestMeeting);
            chatNowTxt.setText("Chat Now");
            chatNowTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.chat_now, 0, 0);
            chatNowTxt.setVisibility(View.GONE);
            chatNowTxt.setTypeface(StaticData.typeface_regular);

            // basic info
            ((TextView) view.findViewById(R.id.name)).setText(companyProfileBo.getCompanyName());
            ((TextView) view.findViewById(R.id.name)).setTypeface(StaticData.typeface_bold);
            view.findViewById(R.id.jobtitle).setVisibility(View.GONE);
            view.findViewById(R.id.location).setVisibility(View.GONE);

            TextView compName = (TextView) view.findViewById(R.id.companyname);
            compName.setTextColor(getResources().getColor(R.color.slate));
            String comadress = "";
            if (companyProfileBo.getAddressLine1().trim().length() > 0) {
                comadress += companyProfileBo.getAddressLine1() + ",\n";
            }

            if (companyProfileBo.getCity().trim().length() > 0) {
                comadress += companyProfileBo.getCity() + ", ";
            }

            if (companyProfileBo.getState().trim().length() > 0) {
                comadress += companyProfileBo.getState();
            }

            // Trimming first also removes the space left after the city, so the comma becomes the
            // last character and is cut. Note that comadress is replaced by the trimmed text here.
            if (comadress.trim().endsWith(",")) {
                comadress = comadress.trim().substring(0, comadress.trim().length() - 1);
            }
            // The country is joined with ", " only when something came before it. Otherwise it
            // stands alone, so the line never starts with a separator.
            if (companyProfileBo.getCountry().trim().length() > 0) {
                if (comadress.trim().length() > 0) {
                    comadress += ", " + companyProfileBo.getCountry();
                } else {
                    comadress = companyProfileBo.getCountry();
                }
            }

            // If all four parts are blank, the address line is hidden rather than left empty.
            if (comadress.trim().length() > 0) {
                compName.setText(comadress);
            } else {
                compName.setVisibility(View.GONE);
            }

            TextView boothNum = (TextView) view.findViewById(R.id.boothnum);
            boothNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));

            ImageView mapImg = (ImageView) view.findViewById(R.id.map);

            // The booth row is used only when am_count is 16 or 19 and the booth number is not
            // blank. In all other cases booth_layout keeps its layout visibility.
            if (CompanyDetailsDialog.am_count == 16 || CompanyDetailsDialog.am_count == 19) {
                if (companyProfileBo.getBoothNumber() != null && companyProfileBo.getBoothNumber().trim().length() > 0) {
                    view.findViewById(R.id.booth_layout).setVisibility(View.VISIBLE);

                    // The booth number becomes a floor-plan link only when the interactive floor
                    // plan setting is on and the profile has a viewMAP value. Otherwise the plain
                    // booth label is shown and the map icon is hidden.
                    if (UservaluesModel.getAppSettings() != null
                            && UservaluesModel.getAppSettings().isHasInteractiveFloorPlan()) {
                        if (companyProfileBo.getBoothNumber().trim().length() > 0
                                && companyProfileBo.getViewMAP().trim().length() > 0) {
                            mapImg.setVisibility(View.VISIBLE);
                            // The booth number is wrapped in a coloured font tag so it reads as a
                            // link. Both it and the map icon call showInteractiveFloorPlan.
                            boothNum.setText(Utils.convertHTMLTEXT(StringsModel.getStrings()

                                    .optString(StringsModel.booth_number) + " <font color=#046fbf>" + companyProfileBo.getBoothNumber() + "</font>"));
                            boothNum.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View view) {

                                    showInteractiveFloorPlan();
                                }
                            });

                            mapImg.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View view) {

                                    showInteractiveFloorPlan();
                                }
                            });
                        } else {
                            boothNum.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number) + " " + companyProfileBo.getBoothNumber()));
                            mapImg.setVisibility(View.GONE);
                        }
                    } else {
                        boothNum.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number) + " " + companyProfileBo.getBoothNumber()));
                        mapImg.setVisibility(View.GONE);
                    }
                }
            }

            view.findViewById(R.id.viewedimage).setVisibility(View.GONE);
            ImageView logo = (ImageView) view.findViewById(R.id.companyLogo);
            // When am_count is 16 and exhibitor logos are turned off, the logo keeps its layout
            // visibility. Otherwise the image is loaded from its GUID with the no_company
            // placeholder, or, when there is no GUID, taken from the bitmap held on the profile.
            if (CompanyDetailsDialog.am_count == 16 && !UservaluesModel.getAppSettings().isDisplayExhibitorLogos()) {
            } else {
                logo.setVisibility(View.VISIBLE);
                if (companyProfileBo.getLogoGuid() != null && companyProfileBo.getLogoGuid().trim().length() > 0) {
                    MyImageUtils.loadImage(getActivity(), companyProfileBo.getLogoGuid(), R.drawable.no_company, logo);
                } else {
                    logo.setImageBitmap(companyProfileBo.getCompanyIMage());
                }
            }

            ((TextView) view.findViewById(R.id.email)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.phone_number)).setVisibility(View.GONE);

            // social icons
            ImageView twitter = (ImageView) view.findViewById(R.id.twitterImage);
            ImageView fb = (ImageView) view.findViewById(R.id.fbImage);
            ImageView li = (ImageView) view.findViewById(R.id.linkedinImage);
            ImageView blog = (ImageView) view.findViewById(R.id.blogImage);
            final TextView webLinkTxt = (TextView) view.findViewById(R.id.web_link);

            // Each social icon is shown only for a non-blank link. This means the click handlers
            // below run only when a link exists.
            if (companyProfileBo.getTwitter() != null && companyProfileBo.getTwitter().trim().length() > 0)
                twitter.setVisibility(View.VISIBLE);
            else
                twitter.setVisibility(View.GONE);

            if (companyProfileBo.getFacebook() != null && companyProfileBo.getFacebook().trim().length() > 0)
                fb.setVisibility(View.VISIBLE);
            else
                fb.setVisibility(View.GONE);

            if (companyProfileBo.getLinkedIn() != null && companyProfileBo.getLinkedIn().trim().length() > 0)
                li.setVisibility(View.VISIBLE);
            else
                li.setVisibility(View.GONE);

            if (companyProfileBo.getWebsite() != null && companyProfileBo.getWebsite().trim().length() > 0)
                blog.setVisibility(View.VISIBLE);
            else
                blog.setVisibility(View.GONE);

            // For this one build type, the website is shown as a text link instead of the blog
            // icon. The icon is hidden even when the website is blank, so the text link then stays
            // at its layout default.
            if (BuildConfig.BUILDTYPE == BuildType.SUPERRETURN) {
                if (companyProfileBo.getWebsite() != null && companyProfileBo.getWebsite().trim().length() > 0) {
                    webLinkTxt.setVisibility(View.VISIBLE);
                    webLinkTxt.setText(companyProfileBo.getWebsite());
                }

                blog.setVisibility(View.GONE);
            }


            twitter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebviewFragment webView = new WebviewFragment();
                    Bundle bd = new Bundle();
                    bd.putString("title", StringsModel.getStrings().optString(StringsModel.twitter_no_colon) + " - " + companyProfileBo.getCompanyName());
                    if (!companyProfileBo.getTwitter().contains("http://") && !companyProfileBo.getTwitter().contains("https://"))
                        bd.putString("url", "http://" + companyProfileBo.getTwitter());
                    else
                        bd.putString("url", companyProfileBo.getTwitter());
                    bd.putBoolean("enabledomstorage", true);
                    webView.setArguments(bd);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.dialogContainer, webView, "fragment_weblink");
                    ft.addToBackStack("fragment_weblink");
                    ft.commit();
                }
            });

            // Same flow as the Twitter handler, with the LinkedIn title.
            li.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebviewFragment webView = new WebviewFragment();
                    Bundle bd = new Bundle();
                    bd.putString("title", StringsModel.getStrings().optString(StringsModel.linkedin_no_colon) + " - " + companyProfileBo.getCompanyName());
                    if (!companyProfileBo.getLinkedIn().contains("http://") && !companyProfileBo.getLinkedIn().contains("https://"))
                        bd.putString("url", "http://" + companyProfileBo.getLinkedIn());
                    else
                        bd.putString("url", companyProfileBo.getLinkedIn());
                    bd.putBoolean("enabledomstorage", true);
                    webView.setArguments(bd);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.dialogContainer, webView, "fragment_weblink");
                    ft.addToBackStack("fragment_weblink");
                    ft.commit();
                }
            });

            // Same flow again, except that DOM storage is turned off for this web view.
            fb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebviewFragment webView = new WebviewFragment();
                    Bundle bd = new Bundle();
                    bd.putString("title", StringsModel.getStrings().optString(StringsModel.facebook_no_colon) + " - " + companyProfileBo.getCompanyName());
                    if (!companyProfileBo.getFacebook().contains("http://") && !companyProfileBo.getFacebook().contains("https://"))
                        bd.putString("url", "http://" + companyProfileBo.getFacebook());
                    else
                        bd.putString("url", companyProfileBo.getFacebook());
                    bd.putBoolean("enabledomstorage", false);
                    webView.setArguments(bd);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.dialogContainer, webView, "fragment_weblink");
                    ft.addToBackStack("fragment_weblink");
                    ft.commit();
                }
            });

            // The icon and the text link both call openCompanyWebSite, so they always open the
            // same URL.
            blog.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCompanyWebSite();
                }
            });

            webLinkTxt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCompanyWebSite();
                }
            });

            // About section
            ((TextView) view.findViewById(R.id.desc_label)).setText(StringsModel.getValue(StringsModel.about) + " " + companyProfileBo.getCompanyName());
            ((TextView) view.findViewById(R.id.desc_label)).setTypeface(StaticData.typeface_bold);

            // The profile text is rendered as HTML. With no profile, a formatted fallback naming
            // the company is shown, together with a nudge line asking for more information.
            desc = (TextView) view.findViewById(R.id.desc);
            if (companyProfileBo.getProfile() != null && companyProfileBo.getProfile().trim().length() > 0) {
                desc.setText(Utils.convertHTMLDescriptions(companyProfileBo.getProfile(), getActivity(), desc));
            } else {
                desc.setText(String.format(StringsModel.getValue(StringsModel.no_updated_profile), companyProfileBo.getCompanyName()));
                ((TextView) view.findViewById(R.id.nudge)).setText(StringsModel.getValue(StringsModel.nudge_for_more_info));
            }

            // Company data points and classifications
            try {
                // Data points arrive as one string: entries are split on "~", and each entry is
                // split on "^" into a label and a value. For example, "Size^Large~Type^Public"
                // becomes two rows, "Size:" Large and "Type:" Public. Because the string must
                // contain "~", a single entry on its own is not shown by this block.
                if (UservaluesModel.getAppSettings().isHasCompanyDataPointsCount() && companyProfileBo.getDataPointsDisplay().trim().length() > 0
                        && companyProfileBo.getDataPointsDisplay().trim().contains("~")) {

                    String array[] = companyProfileBo.getDataPointsDisplay().trim().split("\\~");
                    int arrLength = array.length;
                    LinearLayout layoutLeft = (LinearLayout) view.findViewById(R.id.companyPoints);
                    layoutLeft.setVisibility(View.VISIBLE);
                    for (int i = 0; i < arrLength; i++) {
                        // An entry without "^" still gets a row: its label is the whole entry and
                        // its value is the localized "no data found" text.
                        String pairs[] = array[i].split("\\^");
                        if (pairs.length > 0) {
                            View v = LayoutInflater.from(getActivity()).inflate(R.layout.companyprofilelist, null);
                            TextView headTxt1 = (TextView) v.findViewById(R.id.joblookingfor);
                            headTxt1.setTypeface(StaticData.typeface_bold);
                            headTxt1.setText(pairs[0] + ":");
                            TextView headTxt2 = (TextView) v.findViewById(R.id.lookingfor);
                            headTxt2.setTypeface(StaticData.typeface_regular);
                            if (pairs.length > 1)
                                headTxt2.setText(Utils.convertHTMLTEXT(pairs[1]));
                            else
                                headTxt2.setText(StringsModel.getValue(StringsModel.nodatafound));
                            headTxt1.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullblack));
                            layoutLeft.addView(v);
                        }
                    }
                }

                String classifications = companyProfileBo.getCompanyClassifications().trim();
                String classificationTitle = "";
                // Outside one build type, a bold heading is added when the settings give a
                // classification title that is not blank and not "NA". The literal title
                // "Classification" is replaced with the localized string.
                if (BuildConfig.BUILDTYPE != BuildType.SUSA) {
                    if (com.alrira.model.UservaluesModel.getAppSettings() != null && com.alrira.model.UservaluesModel.getAppSettings().getCompanyClassifTitle() != null &&
                            com.alrira.model.UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().length() > 0
                            && !com.alrira.model.UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().equalsIgnoreCase("NA")) {

                        classificationTitle = "<b>" +
                                (com.alrira.model.UservaluesModel.getAppSettings().getCompanyClassifTitle().equalsIgnoreCase("Classification")
                                        ? StringsModel.getValue(StringsModel.classification)
                                        : com.alrira.model.UservaluesModel.getAppSettings().getCompanyClassifTitle()) + ":</b>";
                    }
                }

                String infoLabel = "";

                // Groups are split on "$", label from value on "^", and multiple values on "~",
                // which are joined with ", ". For example, "Sector^X~Y$Region^Z" becomes
                // "<br/><b>Sector:</b> X, Y<br/><b>Region:</b> Z". The leading break puts the
                // first group under the heading.
                if (classifications.length() > 0) {
                    String array1[] = classifications.split("\\$");

                    for (int k = 0; k < array1.length; k++) {
                        infoLabel += "<br/><b>" + array1[k].split("\\^")[0] + ":</b> ";
                        if (array1[k].split("\\^").length > 1)
                            infoLabel += array1[k].split("\\^")[1].replaceAll("\\~", ", ");
                    }
                }

                // The classifications view is shown only when at least one group was parsed, so a
                // heading never appears on its own.
                if (infoLabel.trim().length() > 0) {
                    ((TextView) view.findViewById(R.id.classifications)).setText(Utils.convertHTMLTEXT(classificationTitle + infoLabel));
                    view.findViewById(R.id.classifications).setVisibility(View.VISIBLE);
                }

                // The "..." prefix is part of the label. handleProfileLayoutVisibility compares
                // against this exact text to know the current state.
                readMore = (TextView) view.findViewById(R.id.read_more);
                profileLayout = (LinearLayout) view.findViewById(R.id.layout_hide_show);
                readMore.setText("..." + StringsModel.getValue(StringsModel.read_more));

                // When data points or classifications exist, they sit inside the hidden
                // layout_hide_show. In that case Read more is always offered and the description
                // is clamped to the configured line count.
                if ((com.alrira.model.UservaluesModel.getAppSettings().isHasCompanyDataPointsCount() && companyProfileBo.getDataPointsDisplay().trim().length() > 0) || companyProfileBo.getCompanyClassifications().trim().length() > 0) {
                    readMore.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.layout_hide_show).setVisibility(View.GONE);
                    desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
                } else {

                    if (companyProfileBo.getProfile() != null && companyProfileBo.getProfile().trim().length() > 0) {

                        // Line count is only known after layout, so check it shortly afterwards
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The description is clamped, and Read more shown, only when it is
                                // longer than the configured maximum. Shorter text stays fully
                                // visible with no link.
                                if (desc.getLineCount() > getResources().getInteger(R.integer.readmore_maxline_count)) {
                                    readMore.setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.layout_hide_show).setVisibility(View.GONE);
                                    desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
                                }
                            }
                        }, 50);


                    }
                }

                // Each tap toggles between the expanded and collapsed states. See
                // handleProfileLayoutVisibility.
                readMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleProfileLayoutVisibility();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Document List
            try {
                // The documents section needs both at least one document and the upload-document
                // setting. Otherwise the whole section is hidden.
                if ((CompanyDetailsDialog.detailsBo.getDocuments().size() > 0) && (com.alrira.model.UservaluesModel.getAppSettings() != null &&
                        com.alrira.model.UservaluesModel.getAppSettings().isCanUploadDocument())) {
                    view.findViewById(R.id.document_layout).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.documents_label)).setText(StringsModel.getValue(StringsModel.pd_tab_documents));
                    ((TextView) view.findViewById(R.id.documents_label)).setTypeface(StaticData.typeface_bold);
                    TextView noDocumentTxt = (TextView) view.findViewById(R.id.no_results);
                    noDocumentTxt.setText(StringsModel.getValue(StringsModel.no_docs_found));
                    LinearLayout docsLay = (LinearLayout) view.findViewById(R.id.doc_list);
                    if (CompanyDetailsDialog.detailsBo.getDocuments().size() > 0) {
                        docsLay.setVisibility(View.VISIBLE);
                        noDocumentTxt.setVisibility(View.GONE);
                        bindDocumentsView(docsLay);
                    } else {
                        docsLay.setVisibility(View.GONE);
                        noDocumentTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    view.findViewById(R.id.document_layout).setVisibility(View.GONE);
                }

                // Attendee List
                ((TextView) view.findViewById(R.id.attendee_label)).setText(StringsModel.getValue(StringsModel.tab_attendees));
                TextView noAttendeesTxt = (TextView) view.findViewById(R.id.no_attendees);
                noAttendeesTxt.setText(StringsModel.getValue(StringsModel.no_attenndee_found));
                ((TextView) view.findViewById(R.id.attendee_label)).setTypeface(StaticData.typeface_bold);

                // The list starts collapsed (showMoreAttendees true). Each tap on the see-more
                // link flips the flag and rebuilds the rows through bindAttendees.
                if (CompanyDetailsDialog.detailsBo.getAttendees().size() > 0) {
                    view.findViewById(R.id.attendees_layout).setVisibility(View.VISIBLE);
                    noAttendeesTxt.setVisibility(View.GONE);
                    showMoreAttendees = true;
                    attendeeList = (LinearLayout) view.findViewById(R.id.attendee_list);
                    seeMoreAttendees = (TextView) view.findViewById(R.id.see_more);
                    bindAttendees();
                    seeMoreAttendees.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (showMoreAttendees) {
                                showMoreAttendees = false;
                            } else {
                                showMoreAttendees = true;
                            }
                            bindAttendees();
                        }
                    });
                } else {
                    view.findViewById(R.id.attendees_layout).setVisibility(View.GONE);
                }

                // Videos

                if (com.alrira.model.UservaluesModel.getAppSettings() != null
                        && com.alrira.model.UservaluesModel.getAppSettings().isCanUploadVideo()
                        && CompanyDetailsDialog.detailsBo.getVideos_bos().size() > 0) {
                    // The videos row appears only when the setting allows video and the company
                    // has videos. A tap opens PersonVideosFragment with the company's video list.
                    view.findViewById(R.id.videos_layout).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.videos_label)).setText(StringsModel.getValue(StringsModel.pd_tab_videos));
                    ((TextView) view.findViewById(R.id.videos_label)).setTypeface(StaticData.typeface_bold);
                    view.findViewById(R.id.videos_layout).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PersonVideosFragment pVideosFragment = PersonVideosFragment.newInstance(CompanyDetailsDialog.detailsBo.getVideos_bos(), "CompanyProfile");
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.add(R.id.dialogContainer, pVideosFragment, "fragment_person_videos");
                            ft.addToBackStack("fragment_person_videos");
                            ft.commit();
                        }
                    });
                } else
                    view.findViewById(R.id.videos_layout).setVisibility(View.GONE);

                // The notes row appears only when notes are enabled and the company is not the
                // user's own. getLoginUserValues is used without a null check, so login values
                // must already be loaded.
                if(com.alrira.model.UservaluesModel.getAppSettings() != null && com.alrira.model.UservaluesModel.getAppSettings().isNotesEnabled()){
                    if(!com.alrira.model.UservaluesModel.getLoginUserValues().getFkCompanyId().equals(companyProfileBo.getPkCompanyId())) {
                        view.findViewById(R.id.notes_layout).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.notes_label)).setText(StringsModel.getValue(StringsModel.pd_tab_notes));
                        ((TextView) view.findViewById(R.id.notes_label)).setTypeface(StaticData.typeface_bold);
                        view.findViewById(R.id.notes_layout).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                launchNotes();
                            }
                        });
                    }
                }

                // Products
                if (com.alrira.model.UservaluesModel.getAppSettings() != null
                        && com.alrira.model.UservaluesModel.getAppSettings().isProductsEnabled()
                        && CompanyDetailsDialog.detailsBo.getProduct_bos().size() > 0) {
                    // The sessions_layout slot is reused to list products. A tap opens
                    // ProductsFragment with the company's products.
                    view.findViewById(R.id.sessions_layout).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.sessions_label)).setText(StringsModel.getValue(StringsModel.products));
                    ((TextView) view.findViewById(R.id.sessions_label)).setTypeface(StaticData.typeface_bold);
                    view.findViewById(R.id.sessions_layout).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProductsFragment productsFragment = ProductsFragment.newInstance(CompanyDetailsDialog.detailsBo.getProduct_bos());
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.add(R.id.dialogContainer, productsFragment, "fragment_company_products");
                            ft.addToBackStack("fragment_company_products");
                            ft.commit();
                        }
                    });
                } else
                    view.findViewById(R.id.sessions_layout).setVisibility(View.GONE);

                // Technologies
                String speakerDocsTitle = Utils.getTabDPNameById(29);
                ((TextView) view.findViewById(R.id.speaker_docs_label)).setText(speakerDocsTitle == null ? StringsModel.getValue(StringsModel.technology_title) : speakerDocsTitle);
                ((TextView) view.findViewById(R.id.speaker_docs_label)).setTypeface(StaticData.typeface_bold);
                // The label uses the name Utils returns for tab 29, or falls back to the localized
                // technology title when that name is null.
                techLayout = (RelativeLayout) view.findViewById(R.id.speaker_docs_layout);

                // The technologies section exists only when Utils finds tab 29. For client id 63
                // the list comes from callGetAUTMTechnologies, and for other clients from
                // callGetTechnologies. A filled cached list shows the layout at once; otherwise it
                // stays hidden until a fetch returns entries, and nothing is fetched while
                // offline.
                if (Utils.checkTabExistsById(29) != null) {
                    if(Integer.valueOf(com.alrira.model.UservaluesModel.getLoginUserValues().getFkClientId()) == 63){
                        if (mAUTMtechList.size() > 0) {
                            techLayout.setVisibility(View.VISIBLE);
                        }else {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                callGetAUTMTechnologies();
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }

                    }else {
                        if (mtechList.size() > 0) {
                            techLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                callGetTechnologies();
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                }

                // The click handler is set even while the layout is hidden, so it can only be
                // reached once a cache or a fetch makes the layout visible.
                techLayout.setOnClickListener(v->addTechnologiesFragment());

                ImageView more = (ImageView) view.findViewById(R.id.more);
                ImageView edit = (ImageView) view.findViewById(R.id.edit);

                //Hide options when opening self profile
                if (com.alrira.model.UservaluesModel.getLoginUserValues().getFkCompanyId().equals(CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getPkCompanyId())
                        ||
                        (com.alrira.model.UservaluesModel.getAppSettings() != null && !com.alrira.model.UservaluesModel.getAppSettings().isMessagesEnabled() && !com.alrira.model.UservaluesModel.getAppSettings().isMeetingsEnabled() && !com.alrira.model.UservaluesModel.getAppSettings().isFavoritesEnabled() && !com.alrira.model.UservaluesModel.getAppSettings().isNotesEnabled())) {
                    // The options menu is hidden for the user's own company. It is also hidden
                    // when messages, meetings, favorites and notes are all turned off, because
                    // then every entry in it would be hidden.
                    more.setVisibility(View.GONE);
                }

                //Enable edit option when profile details edit enabled
                if (com.alrira.model.UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()
                        && com.alrira.model.UservaluesModel
                        .getLoginUserValues().getFkCompanyId()
                        .equals(CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getPkCompanyId())) {
                    // Editing is offered only when settings let users edit company profiles and
                    // this is the user's own company.
                    edit.setVisibility(View.VISIBLE);
                }
                edit.setOnClickListener(v->{
                    startActivity(new Intent(getActivity(), EditCompanyProfile.class));
                });
                // Builds the options menu fresh on every tap, so labels and visibility always
                // reflect the current prospect state and settings.
                more.setOnClickListener(v->{
                    final MyDialog dialog = new MyDialog(getActivity(), R.style.dialog_with_animations);
                    dialog.setContentView(R.layout.people_options);
                    dialog.setTitle(companyProfileBo.getCompanyName());
                    final TextView requestsMeeting = (TextView) dialog.findViewById(R.id.requestMetting);
                    final TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
                    final TextView fav = (TextView) dialog.findViewById(R.id.fav);

                    // The favorite entry offers removal when the profile's prospect value is "yes"
                    // (in any case), and adding otherwise. callAddOrRemoveFav makes the same
                    // choice.
                    if (companyProfileBo.getProspect() != null && companyProfileBo.getProspect().trim().equalsIgnoreCase("yes")) {
                        fav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
                        fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
                    } else {
                        fav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                        fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
                    }

                    // The follow and like entries of the shared people-options layout do not apply
                    // here and are always hidden.
                    final View follow = dialog.findViewById(R.id.follow);
                    follow.setVisibility(View.GONE);
                    final TextView note = (TextView) dialog.findViewById(R.id.note);
                    final View likeView = dialog.findViewById(R.id.likeView);
                    likeView.setVisibility(View.GONE);

                    requestsMeeting.setText(StringsModel.getStrings().optString(StringsModel.request_meeting));
                    sendMessage.setText(StringsModel.getStrings().optString(StringsModel.send_message));
                    note.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));

                    // Each entry dismisses the menu before starting its action, so any alert or
                    // screen the action opens is not covered by the menu.
                    requestsMeeting.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            callRequestMeeting();

                        }
                    });

                    sendMessage.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            callSenMsg();
                        }
                    });

                    fav.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            callAddOrRemoveFav();
                        }
                    });

                    note.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            launchNotes();
                        }
                    });

                    dialog.show();

                    // The message entry is hidden when messages are off. Outside one build type,
                    // it is also hidden when the restriction alert is "na" and the user may not
                    // send messages. With any other alert text the entry stays, so callSenMsg can
                    // show that text instead.
                    if (com.alrira.model.UservaluesModel.getAppSettings() != null && !com.alrira.model.UservaluesModel.getAppSettings().isMessagesEnabled()) {
                        sendMessage.setVisibility(View.GONE);
                    } else if (BuildConfig.BUILDTYPE != BuildType.CNSSummit &&
                            com.alrira.model.UservaluesModel.getAppSettings().getMsgRestrictAlert().equalsIgnoreCase("na")
                            && com.alrira.model.UservaluesModel.getLoginUserValues().getCanSendMessage()
                            .equalsIgnoreCase("false")) {
                        sendMessage.setVisibility(View.GONE);
                    }

                    // The meeting entry follows the same rule, using the meeting setting, the
                    // meeting restriction alert and the user's can-request-meeting flag.
                    if (com.alrira.model.UservaluesModel.getAppSettings() != null && !com.alrira.model.UservaluesModel.getAppSettings().isMeetingsEnabled()) {
                        requestsMeeting.setVisibility(View.GONE);
                    } else if (BuildConfig.BUILDTYPE != BuildType.CNSSummit &&
                            com.alrira.model.UservaluesModel.getAppSettings().getMeetingRestrictAlert()
                                    .equalsIgnoreCase("na")
                            && com.alrira.model.UservaluesModel
                            .getLoginUserValues().getCanRequestMeeting()
                            .equalsIgnoreCase("false")) {
                        requestsMeeting.setVisibility(View.GONE);
                    }

                    if (com.alrira.model.UservaluesModel.getAppSettings() != null && !com.alrira.model.UservaluesModel.getAppSettings().isFavoritesEnabled()) {
                        fav.setVisibility(View.GONE);
                    }

                    if (com.alrira.model.UservaluesModel.getAppSettings() != null && !com.alrira.model.UservaluesModel.getAppSettings().isNotesEnabled()) {
                        note.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Fetches and shows the notes for this company as a "COMPANY" entity, or shows the offline
     * alert when there is no network.
     */
    final void launchNotes(){
        if (NetworkCheck.CheckNetwork(getActivity())) {
            NotesMethods.callGetNotesByEntityType(getActivity(), companyProfileBo.getPkCompanyId(), "COMPANY", companyProfileBo.getCompanyName(), true, null);
        }else{
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    void openCompanyWebSite(){
        WebviewFragment webView = new WebviewFragment();
        Bundle bd = new Bundle();
        bd.putString("title", StringsModel.getStrings().optString(StringsModel.website_no_colon) + " - " + companyProfileBo.getCompanyName());
        if (!companyProfileBo.getWebsite().contains("http://") && !companyProfileBo.getWebsite().contains("https://"))
            bd.putString("url", "http://" + companyProfileBo.getWebsite());
        else
            bd.putString("url", companyProfileBo.getWebsite());
        bd.putBoolean("enabledomstorage", true);
        webView.setArguments(bd);
        FragmentTransaction ft1 = getFragmentManager().beginTransaction();
        ft1.add(R.id.dialogContainer, webView, "fragment_weblink");
        ft1.addToBackStack("fragment_weblink");
        ft1.commit();
    }

    /**
     * Does nothing when viewMAP is blank. When offline, this path shows a toast, whereas most
     * other paths in this class show the offline alert dialog.
     */
    void showInteractiveFloorPlan() {
        if (companyProfileBo.getViewMAP().trim().length() > 0) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                WebviewFragment webView = new WebviewFragment();
                Bundle bd = new Bundle();
                bd.putString("title", companyProfileBo.getCompanyName() + " " + StringsModel.getStrings().optString(StringsModel.floorplan_title));
                if (!companyProfileBo.getViewMAP().contains("http://") && !companyProfileBo.getViewMAP().contains("https://"))
                    bd.putString("url", "http://" + companyProfileBo.getViewMAP());
                else
                    bd.putString("url", companyProfileBo.getViewMAP());
                bd.putBoolean("enabledomstorage", true);
                webView.setArguments(bd);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(R.id.dialogContainer, webView, "fragment_weblink");
                ft.addToBackStack("fragment_weblink");
                ft.commit();
            } else {
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
            }
        }
    }

    /**
     * The current state is read from the link text itself. If it says Read more, the description
     * is expanded to unlimited lines, the hidden layout is shown and the text switches to Read
     * less; otherwise everything collapses back. The labels set elsewhere must match these exact
     * strings.
     */
    void handleProfileLayoutVisibility() {
        if (readMore.getText().toString().equals("..." + StringsModel.getValue(StringsModel.read_more))) {
            readMore.setText("..." + StringsModel.getValue(StringsModel.read_less));
            desc.setMaxLines(Integer.MAX_VALUE);
            profileLayout.setVisibility(View.VISIBLE);
        } else {
            readMore.setText("..." + StringsModel.getValue(StringsModel.read_more));
            desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
            profileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True means collapsed: bindAttendees then shows only the first attendee.
     */
    private boolean showMoreAttendees = true;

    /**
     * Clears and rebuilds every row each time, so toggling never duplicates rows. attendeeList and
     * seeMoreAttendees must already be assigned, which onCreateView does before the first call.
     */
    void bindAttendees() {
        attendeeList.removeAllViews();
        int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.padding_small);

        // The row count is 1 when collapsed and the full list size when expanded. With 5
        // attendees, collapsed shows 1 row and expanded shows 5.
        for (int i = 0; i < (showMoreAttendees ? 1 : CompanyDetailsDialog.detailsBo.getAttendees().size()); i++) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.attendee_row, null);
            v.findViewById(R.id.listrow1).setPadding(0, padding, 0, padding);
            v.findViewById(R.id.arrowicon).setPadding(0, 0, 0, 0);
            TextView nameTxt = (TextView) v.findViewById(R.id.personNameView);
            TextView textLabel = (TextView) v.findViewById(R.id.nophoto_label);
            final ImageView thumbNail = (ImageView) v.findViewById(R.id.peopleIcon);
            TextView jobtitle = (TextView) v.findViewById(R.id.jobTitleView);
            nameTxt.setTypeface(StaticData.typeface_bold);
            textLabel.setTypeface(StaticData.typeface_bold);
            jobtitle.setTypeface(StaticData.typeface_italic);
            try {
                // Each row has its own try. A failure while filling one attendee logs the error
                // and still adds that row, leaving it partly empty.
                final People_BO attendee = CompanyDetailsDialog.detailsBo.getAttendees().get(i);
                // Attendees with a photo GUID get a circular photo. Those without one get a
                // coloured text badge made from getPhotoGUIDText instead.
                if (attendee.getPhotoGuid().trim().length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(getActivity(), attendee.getPhotoGuid(), R.drawable.nophoto, thumbNail);
                    thumbNail.setVisibility(View.VISIBLE);
                    textLabel.setVisibility(View.GONE);
                } else {
                    thumbNail.setVisibility(View.GONE);
                    textLabel.setVisibility(View.VISIBLE);
                    textLabel.setText(attendee.getPhotoGUIDText());
                    Utils.setBackgroundColor(textLabel);
                }

                nameTxt.setText(attendee.getPersonName());
                jobtitle.setText(attendee.getJobTitle());

                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The network is checked again at tap time, because the list may stay on
                        // screen long after it was built.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleMethods.callPersonDetails(getActivity(), attendee.getPersonId(), attendee.getCompanyId(), 13, null, false);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            attendeeList.addView(v);

            View dividerView = new View(getActivity());
            dividerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            dividerView.setBackgroundColor(getResources().getColor(R.color.gray));

            // A divider follows each row only when the company has more than one attendee, so a
            // single attendee shows no divider.
            if (CompanyDetailsDialog.detailsBo.getAttendees().size() > 1) {
                attendeeList.addView(dividerView);
            }
        }

        // The see-more link appears only with more than one attendee. When collapsed it shows the
        // number still hidden: with 5 attendees, the see_more format receives 4. For conference id
        // "3401", a plain label without the count is used.
        if (CompanyDetailsDialog.detailsBo.getAttendees().size() > 1) {
            seeMoreAttendees.setVisibility(View.VISIBLE);
            if (showMoreAttendees) {
                if (SelectedEventModel.getConfId().equals("3401")) {
                    seeMoreAttendees.setText(StringsModel.getValue(StringsModel.see_more_plain));
                } else {
                    seeMoreAttendees.setText(String.format(StringsModel.getValue(StringsModel.see_more), CompanyDetailsDialog.detailsBo.getAttendees().size() - 1));
                }
            } else {
                seeMoreAttendees.setText(StringsModel.getValue(StringsModel.see_less));
            }
        } else {
            seeMoreAttendees.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the licensing list for this company in the user's conference, with empty title,
     * company name and keyword filters and an index range from 0 to 10000.
     */
    void callGetTechnologies() {
        Builder b = new Uri.Builder();
        b.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        b.appendQueryParameter("title", "");
        b.appendQueryParameter("companyName", "");
        b.appendQueryParameter("keyword", "");
        b.appendQueryParameter("startIndex", "0");
        b.appendQueryParameter("endIndex", "10000");
        b.appendQueryParameter("companyId", companyProfileBo.getPkCompanyId());
        // The callback replaces the cached list, not appends to it. The section is revealed only
        // when at least one entry comes back.
        ProductMethods.callALRIRA_GetLicensingCenter(getActivity(), "product/ALRIRA_GetLicensingCenter" + b.toString(), (autm_list, list, total_tech) -> {
            mtechList.clear();
            mtechList.addAll(list);
            if (mtechList.size() > 0) {
                techLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Calls a separate endpoint and keeps only the AUTM list from the callback. The layout is
     * revealed under the same non-empty rule as callGetTechnologies.
     */
    void callGetAUTMTechnologies() {
        final String url = "Product/GetLicensingByCompanyId?" +
                "companyId=" + companyProfileBo.getPkCompanyId() +
                "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
        ProductMethods.callGetLicensingByCompanyId(getActivity(), url, new TechnologiesDoneListener() {
            @Override
            public void onComplete(ArrayList<AUTMTechnologyBO> autm_list, ArrayList<TechnologyBO> list, int total_tech) {
                mAUTMtechList.clear();
                mAUTMtechList.addAll(autm_list);
                if (mAUTMtechList.size() > 0) {
                    techLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Passes both cached lists, so the fragment receives whichever list the fetch for this client
     * filled.
     */
    void addTechnologiesFragment() {
        CompanyTechnologiesFragment fragment = CompanyTechnologiesFragment.newInstance(mAUTMtechList, mtechList);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.dialogContainer, fragment, "fragment_company_technologies");
        ft.addToBackStack("fragment_company_technologies");
        ft.commit();
    }

    /**
     * Clears the container and rebuilds one row and one divider per document. The delete handler
     * calls this method again, which keeps rows and list indexes aligned.
     */
    void bindDocumentsView(final LinearLayout layout1) {
        layout1.removeAllViews();

        for (int d = 0; d < CompanyDetailsDialog.detailsBo.getDocuments().size(); d++) {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.documentrow, null);
            view.findViewById(R.id.listrow).setBackgroundResource(0);
            TextView name = (TextView) view.findViewById(R.id.viewedname);
            name.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
            name.setTypeface(StaticData.typeface_regular);
            TextView stateName = (TextView) view.findViewById(R.id.viewednameandstate);
            stateName.setTypeface(StaticData.typeface_regular);
            TextView next = (TextView) view.findViewById(R.id.viewednext);
            TextView date = (TextView) view.findViewById(R.id.uploadeddate);
            date.setTypeface(StaticData.typeface_regular);
            next.setVisibility(View.GONE);
            ImageView delete = (ImageView) view.findViewById(R.id.listicon);
            final ImageView uploadIcon = (ImageView) view.findViewById(R.id.viewedimage);

            try {
                final Documents_BO bo = CompanyDetailsDialog.detailsBo.getDocuments().get(d);
                final int position = d;
                // Only the document's uploader sees the delete icon. Everyone else sees the arrow
                // icon instead.
                if (bo.getDocPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId().trim())) {
                    delete.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.arrowicon).setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.GONE);
                    view.findViewById(R.id.arrowicon).setVisibility(View.VISIBLE);
                }
                date.setVisibility(View.GONE);
                // The title is shown when it is not blank. Otherwise the PDF name is used.
                if (bo.getTitle().trim().length() > 0) {
                    name.setText(bo.getTitle().trim());
                } else {
                    name.setText(bo.getPdfName().trim());
                }

                stateName.setText(bo.getSize());

                // The icon is chosen by the lower-cased path extension: ".pdf", ".ppt"/".pptx",
                // ".xls"/".xlsx" and ".txt" get their own icons. Anything else, such as ".docx",
                // gets the Word icon.
                String url = bo.getPath().trim();
                if (url.toLowerCase().endsWith(".pdf")) {
                    uploadIcon.setImageResource(R.drawable.presentation_pdf);
                } else if (url.toLowerCase().endsWith(".pptx") || url.toLowerCase().endsWith(".ppt")) {
                    uploadIcon.setImageResource(R.drawable.presentation_ppt);
                } else if (url.toLowerCase().endsWith(".xls") || url.toLowerCase().endsWith(".xlsx")) {
                    uploadIcon.setImageResource(R.drawable.presentation_excel);
                } else if (url.toLowerCase().endsWith(".txt")) {
                    uploadIcon.setImageResource(R.drawable.presentation_text);
                } else {
                    uploadIcon.setImageResource(R.drawable.presentation_word);
                }
                // The ownership check is repeated at tap time before the delete/cancel options are
                // offered. Option 0 is delete, and any other choice does nothing.
                delete.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (bo.getDocPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId().trim())) {
                            Utils.showOptionsDialog(getActivity(),
                                    new String[]{StringsModel.getValue(StringsModel.delete), StringsModel.getValue(StringsModel.cancel_btn)},
                                    new TypesDialog.SelTypeListener() {
                                        @Override
                                        public void selectedPos(int pos) {
                                            if (pos == 0) {
                                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                                    DocumentMethods.callDeleteDocumentById(getActivity(), bo.getDocId(), new AsyncDoneListener() {
                                                        @Override
                                                        public void onComplete(String result) {
                                                            // A result containing "success" in any case counts
                                                            // as deleted. A null or other result leaves the list
                                                            // unchanged.
                                                            if (result != null && result.toLowerCase(Locale.getDefault()).contains("success")) {
                                                                // The row is removed by the index captured when it
                                                                // was built. The whole list is then rebuilt so that
                                                                // the new indexes match again.
                                                                CompanyDetailsDialog.detailsBo.getDocuments().remove(position);
                                                                bindDocumentsView(layout1);
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    Utils.showNetworkOfFAlert(getActivity());
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });

                // Opens the document through OpenDocumentUtils and, when online, records a
                // "Document" view for tracking. When offline the document still opens but no view
                // is recorded.
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        OpenDocumentUtils openDoc;
                        Bundle args = new Bundle();
                        openDoc = new OpenDocumentUtils(getActivity());
                        openDoc.openDocument(StringsModel.getValue(StringsModel.doc_details), bo.getPath(), true, true, false, null, false, true, bo.getTitle());
                        // Tracking
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            TrackMobileUserMethods.callInsertTrackViewer(getActivity(), bo.getDocId().trim(), "Document", "Insert", false, null);
                        }
                    }
                });

            } catch (Exception e) {
            }
            // Every row is added, even one whose filling threw, so a bad entry appears as an
            // unfilled row.
            layout1.addView(view);

            View divider = new View(getActivity());
            divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
            divider.setBackgroundColor(getResources().getColor(R.color.gray));
            layout1.addView(divider);

        }
    }

    /**
     * Refreshes the field from the shared detailsBo, so later taps use any profile stored there
     * while this screen was paused. The views already on screen are not rebound.
     */
    @Override
    public void onResume() {
        if(CompanyDetailsDialog.detailsBo != null && CompanyDetailsDialog.detailsBo.getCompanyProfile_BO() != null) {
            companyProfileBo = CompanyDetailsDialog.detailsBo.getCompanyProfile_BO();
        }
        super.onResume();
    }

    /**
     * Does nothing when Utils.checkProfileVisibility returns true. Otherwise it checks the meeting
     * window, then the build-specific and per-user permissions, then the optional server
     * restriction check, and only then opens the meeting setup.
     */
    void callRequestMeeting() {
        if (!Utils.checkProfileVisibility(getActivity())) {
            // Only the day is read, so a time marker in any language is ignored.
            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            Date startDay = null, endDay = null, currentDay = null;
            try {
                String meetingstartDate = UservaluesModel.getLoginUserValues().getMeetingStartDate().trim();
                String meetingendtDate = UservaluesModel.getLoginUserValues().getEndDate().trim();
                String currentDate = UservaluesModel.getLoginUserValues().getServerDateTime().trim();

                // The meeting start, end and server time are parsed into days. If any of them is
                // missing or cannot be parsed, the method stops silently after logging.
                Date meetingStartDate = sdf.parse(meetingstartDate);
                Date meetingEndDate = sdf.parse(meetingendtDate);
                Date serverDate = sdf.parse(currentDate);
                // Compare by day only
                SimpleDateFormat form = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
                // Formatting and parsing again with a date-only pattern drops any time of day, so
                // days are compared at midnight.
                startDay = form.parse(form.format(meetingStartDate));
                endDay = form.parse(form.format(meetingEndDate));
                currentDay = form.parse(form.format(serverDate));

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // Date.compareTo returns 1 when the start day is after the server day; for example, a
            // start two days ahead gives the "opens on" alert with the start day in the app's date
            // format. When both start and end are before today, the "ended" alert is shown. Every
            // other case, including the start or end day being today, goes on to the request.
            if (startDay.compareTo(currentDay) == 1) {
                String dateFormat = UservaluesModel.getAppSettings().getDateFormat();
                SimpleDateFormat shortDate = new SimpleDateFormat(dateFormat, Locale.getDefault());
                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.featur_open) + " " + shortDate.format(startDay));
            } else if (startDay.compareTo(currentDay) == -1 && endDay.compareTo(currentDay) == -1) {
                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.feature_ended));
            } else {
                //CNS
                if(BuildConfig.BUILDTYPE == BuildType.CNSSummit &&
                        !com.alrira.model.UservaluesModel.getLoginUserValues().isCNSPremiumUser()){
                    Utils.showAlertDialog(getActivity(), com.alrira.model.UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                } else if (com.alrira.model.UservaluesModel.getLoginUserValues().getCanRequestMeeting() != null
                        && com.alrira.model.UservaluesModel
                        .getLoginUserValues().getCanRequestMeeting()
                        .equalsIgnoreCase("True")) {
                    // With meeting restriction on, the server is asked first, and an empty reply
                    // means the user may proceed. Without the restriction, the meeting options
                    // open directly.
                    if (com.alrira.model.UservaluesModel.getAppSettings().isRestrictMeeting()) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Meeting", "0", companyProfileBo.getPkCompanyId(), new AsyncDoneListener() {

                                @Override
                                public void onComplete(String result) {
                                    if (result.trim().length() > 0) {
                                        // This exact server message is swapped for the localized
                                        // invitation-limit text. Any other non-empty reply is
                                        // shown as it comes back.
                                        if (result.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {
                                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.note_meeting_invitation_limit_reached));
                                        } else {
                                            Utils.showAlertDialog(getActivity(), result);
                                        }
                                    } else {

                                        checkAndShowMeetingTypeAlert();

                                    }
                                }
                            });
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    } else {

                       checkAndShowMeetingTypeAlert();
                    }
                } else {
                    // Users who may not request meetings see the configured meeting restriction
                    // alert instead.
                    Utils.showAlertDialog(getActivity(), com.alrira.model.UservaluesModel.getAppSettings().getMeetingRestrictAlert());
                }

            }
        }
    }


    /**
     * When after-hours meetings are allowed ("true" in any case), the category chooser opens.
     * Otherwise a during-hours meeting is set up directly: the static QuickMeetingSetupDialog
     * fields are reset for a single company with an empty selection before the fragment is built
     * from them.
     */
    void checkAndShowMeetingTypeAlert(){
        if(com.alrira.model.UservaluesModel.getLoginUserValues().getAllowAfterHours() != null &&
                com.alrira.model.UservaluesModel.getLoginUserValues().getAllowAfterHours().equalsIgnoreCase("true")){
            new MeetingCategoryOptions(getActivity(), "companyProfile", companyProfileBo.getPkCompanyId(), false).show();
        }else{
            QuickMeetingSetupDialog.meetingType = "during";
            QuickMeetingSetupDialog.companyId = companyProfileBo.getPkCompanyId();
            QuickMeetingSetupDialog.BaseComingFrom = "companyProfile";
            QuickMeetingSetupDialog.cmgfrm = "companyProfile";
            QuickMeetingSetupDialog.mSelected.clear();
            QuickMeetingSetupDialog.isGrpMeeting = false;
            FragmentManager fm = getFragmentManager();
            QuickMeetingSetupFragment dialogFragment =
                    (QuickMeetingSetupFragment) fm.findFragmentByTag("QuickMeetingSetUpFragmentTAG");
            // If a fragment with this tag already exists, no second one is added. This stops
            // repeated taps from stacking duplicate setup screens.
            if(dialogFragment==null) {
                QuickMeetingSetupFragment quickMeetingSetupDialog = new QuickMeetingSetupFragment();
                QuickMeetingSetupFragment meetingDialogFragment = QuickMeetingSetupFragment.newInstance(QuickMeetingSetupDialog.meetingType,
                        QuickMeetingSetupDialog.companyId,
                        QuickMeetingSetupDialog.mSelected,
                        QuickMeetingSetupDialog.isGrpMeeting);
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.dialogContainer, meetingDialogFragment, "QuickMeetingSetUpFragmentTAG");
                ft.addToBackStack("QuickMeetingSetUpFragmentTAG");
                ft.commit();
            }
        }

    }

    /**
     * Refuses to favorite the user's own company and shows a toast instead. Otherwise a company
     * whose prospect value is "yes" is removed after a confirmation, and any other company is
     * added through AddtoProspectsDialog.
     */
    void callAddOrRemoveFav() {
        if (!companyProfileBo.getPkCompanyId().trim().equals(UservaluesModel.getLoginUserValues().getFkCompanyId())) {
            if (companyProfileBo.getProspect() != null && companyProfileBo.getProspect().trim().equalsIgnoreCase("yes")) {
                MyAlertUtils.showConfirmationAlert(getActivity(),
                        StringsModel.getStrings().optString(StringsModel.prompt_remove_fav_msg),
                        null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    CompanyMethods.callManageCompanyFavorite(getActivity(), companyProfileBo.getPkCompanyId(), 2, 0, new AsyncDoneListener() {
                                        @Override
                                        public void onComplete(String result) {
                                            // A reply containing "success" updates the profile to
                                            // "no" and stores it back in detailsBo. When the
                                            // screen was opened from Favorites (am_count 2), the
                                            // entry at listClickPosition is also removed and the
                                            // adapter is refreshed.
                                            if ((result.toLowerCase(Locale.getDefault())).contains("success")) {
                                                companyProfileBo.setProspect("no");
                                                CompanyDetailsDialog.detailsBo.setCompanyProfile_BO(companyProfileBo);
                                                if (CompanyDetailsDialog.am_count == 2) {
                                                    Favorites.peoples.remove(Favorites.listClickPosition);
                                                    Favorites.adapter.notifyDataSetChanged();
                                                }
                                                updateModifiedData();
                                            }
                                        }
                                    });
                                } else {
                                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                }
                            }

                            @Override
                            public void negBtnClicked() {
                            }
                        });
            } else {
                // AddtoProspectsDialog reads these static fields, so they must be set before the
                // dialog is created.
                AddtoProspectsDialog.InviteId = companyProfileBo.getPkCompanyId();
                AddtoProspectsDialog.cmngFrom = "companyprofile";
                AddtoProspectsDialog.titleName = companyProfileBo.getCompanyName();
                AddtoProspectsDialog dialog = new AddtoProspectsDialog(getActivity(), true, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {
                        // This path needs the reply to equal "success" exactly (ignoring case),
                        // while the removal path accepts any reply containing it.
                        if (result != null && result.equalsIgnoreCase("success")) {
                            companyProfileBo.setProspect("yes");
                            CompanyDetailsDialog.detailsBo.setCompanyProfile_BO(companyProfileBo);
                            if (CompanyDetailsDialog.am_count == 2) {
                                // Puts the remembered peopleBo back at its old position in
                                // Favorites, undoing the earlier removal when the screen came from
                                // Favorites.
                                Favorites.peoples.add(Favorites.listClickPosition, peopleBo);
                                Favorites.adapter.notifyDataSetChanged();
                            }

                            updateModifiedData();
                        }
                    }
                });
                dialog.show();
            }
        } else {
            Utils.showToast(getActivity(), StringsModel.getValue(StringsModel.alert_same_company_add_favorite));
        }
    }

    /**
     * Sends "DELETE" when the company is already liked and "INSERT" otherwise. The action is
     * stored in the action field for the callback.
     */
    void callLikeOrUnlike() {
        if (companyProfileBo.isLiked()) {
            action = "DELETE";
        } else {
            action = "INSERT";
        }

        if (NetworkCheck.CheckNetwork(getActivity())) {
            TrackMobileUserMethods.callInsertTrackViewer(getActivity(), companyProfileBo.getPkCompanyId(), "CompanyLike", action, new AsyncDoneListener() {
                @Override
                public void onComplete(String result) {
                    // The callback stores the new liked state without reading the result. It then
                    // writes the profile back to detailsBo and to the company list.
                    if (action.equals("INSERT")) {
                        companyProfileBo.setLiked(true);
                    } else {
                        companyProfileBo.setLiked(false);
                    }
                    CompanyDetailsDialog.detailsBo.setCompanyProfile_BO(companyProfileBo);
                    updateModifiedData();

                }
            });
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * For one build type, non-premium users get that build's message alert. Otherwise the user's
     * can-send-message flag must be "true", then the optional server restriction check runs, and
     * an empty reply opens the conversation screen.
     */
    void callSenMsg() {
        //CNS
        if(BuildConfig.BUILDTYPE == BuildType.CNSSummit &&
                !com.alrira.model.UservaluesModel.getLoginUserValues().isCNSPremiumUser()){
            Utils.showAlertDialog(getActivity(), com.alrira.model.UservaluesModel.getLoginUserValues().getCNSMessageAlert());
        } else {
            if (com.alrira.model.UservaluesModel.getLoginUserValues().getCanSendMessage().equalsIgnoreCase("true")) {
                if (com.alrira.model.UservaluesModel.getAppSettings().isRestrictMsg()) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Message", "0", companyProfileBo.getPkCompanyId(), new AsyncDoneListener() {
                            @Override
                            public void onComplete(String result) {

                                // A non-empty reply from the restriction check is shown as an
                                // alert and blocks the message.
                                if (result.trim().length() > 0) {
                                    Utils.showAlertDialog(getActivity(), result);

                                } else {
                                    showConversationDialog();

                                }
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                } else {

                    showConversationDialog();
                }
            } else {
                // Users who may not send messages see the configured message restriction alert
                // instead.
                Utils.showAlertDialog(getActivity(), com.alrira.model.UservaluesModel.getAppSettings().getMsgRestrictAlert());
            }
        }
    }

    /**
     * MessageSend reads the static companyId, so it is set before the activity starts. The
     * explicit intent carries no ACTION_VIEW, so the startActivity override passes it straight
     * through.
     */
    private void showConversationDialog() {
        MessageSend.companyId = companyProfileBo.getPkCompanyId();
        startActivity(new Intent(getActivity(), MessageSend.class));
    }

    /**
     * Reroutes ACTION_VIEW intents that Utils.canOverrideIntent accepts into the in-app web view.
     * Data ending in "docx", "xlsx" or "pptx", and every other intent, go to the normal
     * startActivity.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null
                && Utils.canOverrideIntent(intent.getDataString())  && !intent.getDataString().trim().endsWith("docx")
                && !intent.getDataString().trim().endsWith("xlsx") && !intent.getDataString().trim().endsWith("pptx")) {
            WebviewFragment webView = new WebviewFragment();
            Bundle bd = new Bundle();
            // The web view title depends on am_count: 16 or 19 use the exhibitor-details title,
            // and any other value uses the organization-details title.
            if (CompanyDetailsDialog.am_count == 16 || CompanyDetailsDialog.am_count == 19) {
                bd.putString("title", StringsModel.getStrings().optString(StringsModel.exhibitor_detail_title));
            } else {
                bd.putString("title", StringsModel.getStrings().optString(StringsModel.org_details_title));
            }
            bd.putString("url", intent.getDataString());
            bd.putBoolean("enabledomstorage", true);
            webView.setArguments(bd);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.dialogContainer, webView, "fragment_weblink");
            ft.addToBackStack("fragment_weblink");
            ft.commit();
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Acts only when am_count is 0. It copies the new prospect and like values into the company
     * the classification-group list shows at People.listClickPosition, and also into
     * People.mCompanies when that list holds the same object.
     */
    private void updateModifiedData() {
        if(CompanyDetailsDialog.am_count == 0) {
            ClassificationGroupFragment listCompaniesFragment = (ClassificationGroupFragment) getFragmentManager().findFragmentByTag("FRAGMENT_CLASSIFICATIONGROUP");
            if (listCompaniesFragment != null) {
                // The index check stops an out-of-range get. The company-id comparison stops a
                // changed list from updating the wrong company.
                if (listCompaniesFragment.mCompanies != null &&
                        listCompaniesFragment.mCompanies.size() > People.listClickPosition) {
                    Company_BO company_bo = listCompaniesFragment.mCompanies.get(People.listClickPosition);
                    if (company_bo.getCompanyId().equals(companyProfileBo.getPkCompanyId())) {
                        company_bo.setProspect(companyProfileBo.getProspect());
                        company_bo.setLike(companyProfileBo.isLiked());
                        listCompaniesFragment.mCompanies.set(People.listClickPosition, company_bo);
                        // indexOf is evaluated twice and matches by Company_BO equality. The entry
                        // is replaced only when it is found.
                        if (People.mCompanies.indexOf(company_bo) != -1)
                            People.mCompanies.set(People.mCompanies.indexOf(company_bo), company_bo);
                    }
                }
            }
        }
    }

    /**
     * Shows a progress bar, asks the server for the company's exhibitor chat contact in the user's
     * conference, and hides the bar when the reply arrives. enableChatNow relies on chatNowTxt
     * having been assigned by onCreateView.
     */
    private void callGetExhibitorChatPersonForCompany(Context context) {
        try {
            com.alrira.utils.Utils.showProgessBar((Activity) context, true);
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("conferenceId", com.alrira.model.UservaluesModel.getLoginUserValues().getFkConferenceId());
            b.appendQueryParameter("companyId", companyProfileBo.getPkCompanyId());

            RESTServiceCall.callGETMethod(context, "Message/GetExhibitorChatPersonForCompany" + b.toString(), null,
                    (responseStatus, returnValue) -> {
                        Utils.showProgessBar((Activity) context, false);
                        // A non-empty responseStatus is treated as an error message and shown as
                        // an alert. Only otherwise is the returned data read.
                        if (responseStatus != null && responseStatus.trim().length() > 0) {
                            com.alrira.utils.Utils.showAlertDialog(context, responseStatus);
                        } else if (returnValue != null && returnValue.optJSONObject("ResultData") != null
                                && returnValue.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray exhibitorPerson = returnValue.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ExhibitorPerson");
                            // Only the first person in ResultData.Data.ExhibitorPerson is used. An
                            // empty or missing array leaves the Chat Now button hidden.
                            if (exhibitorPerson != null && exhibitorPerson.length() > 0 && exhibitorPerson.optJSONObject(0) != null) {
                                chatPersonId = exhibitorPerson.optJSONObject(0).optString("PKPersonId");
                                chatPersonName = exhibitorPerson.optJSONObject(0).optString("PersonName");
                                enableChatNow();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows Chat Now only when a contact id exists and it differs (ignoring case) from the user's
     * own id, so users cannot open a chat with themselves. A tap opens ConversationsDialog for
     * that contact.
     */
    private void enableChatNow(){
        if(chatPersonId != null && chatPersonId.length()>0
                && !chatPersonId.equalsIgnoreCase(com.alrira.model.UservaluesModel.getLoginUserValues().getUserId())) {
            chatNowTxt.setVisibility(View.VISIBLE);
            chatNowTxt.setOnClickListener((view)-> new ConversationsDialog(getActivity(), chatPersonId, true, 0, chatPersonName, true).show(getActivity().getSupportFragmentManager(), "ConversationsDialog"));
        }else{
            chatNowTxt.setVisibility(View.GONE);
        }
    }
}
