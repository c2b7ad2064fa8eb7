/*
 * Shows one person's profile inside a dialog container, reading all data from the shared static
 * PeopleDetailsDialog.detailsBo rather than from fragment arguments, so that holder must be filled
 * before the fragment is created. onCreateView builds each section and hides any whose data is
 * blank or whose setting or build type turns it off. The Meet and More buttons both go through
 * getpersonChecks, which refreshes the person's meeting, favorite and follow flags from the server
 * and writes them back into detailsBo. It then starts either the meeting chain
 * (callRequestMeeting, checkMeetingRestriction, checkMeetingCounts, callMeeting) or the options
 * dialog.
 */
package com.alrira.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.AddMorePeople;
import com.alrira.Favorites;
import com.alrira.FloorPlan;
import com.alrira.MeetingCategoryOptions;
import com.alrira.MyProfile;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.People_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.DocumentMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.EmailUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

/**
 * Profile detail screen. It keeps no data of its own beyond view references: the profile lives in
 * the static detailsBo, and every change the server confirms (follow, favorite, counts) is written
 * back there with setProfile_BO so other screens sharing that holder see it.
 */
public class PersondetailsFragment extends BaseFragment {
    /**
     * Set only when the screen was opened from the favorites list. It holds that list's entry so
     * that re-adding a favorite can put the same object back at its old index.
     */
    People_BO peopleBo=null;
    private TextView description,readMore, taglineTxt;
    private LinearLayout profileLayout,sessionsContainer,rightActionsLayout;
    /**
     * Taken from detailsBo in onCreateView and again in onResume. It is mutated in place by the
     * server callbacks below and then stored back into detailsBo.
     */
    private Profile_BO profileBo;
    private TableLayout datapoints;
    private String action;


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }


    /**
     * Builds the whole profile view in one pass, top to bottom. Most sections follow the same
     * rule: a field is shown only when it is non-null and non-blank after trim, otherwise its view
     * is set to GONE. Click handlers capture profileBo, so they act on the object that was current
     * when the view was built.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails, container, false);


        // Assumes detailsBo and its profile are non-null; every later line dereferences profileBo
        // without a check.
        profileBo=PeopleDetailsDialog.detailsBo.getProfile_BO();

        if(PeopleDetailsDialog.am_count==2){ // 2: opened from the favorites list
            // The index comes from Favorites.listClickPosition, which the list sets when a row is
            // tapped. callAddOrRemoveFav later removes or re-inserts at this same index.
            peopleBo = Favorites.peoples.get(Favorites.listClickPosition);
        }
        TextView nameText = view.findViewById(R.id.name);
        nameText.setText(profileBo.getPersonName());
        nameText.setTypeface(StaticData.typeface_bold);

        TextView companyText = view.findViewById(R.id.companyname);
        // A company of only spaces counts as empty, so "   " hides the row rather than showing a
        // blank line.
        if (profileBo.getCompanyName() != null
                && profileBo.getCompanyName().trim().length() > 0) {
            companyText.setText(profileBo.getCompanyName());
            companyText.setTypeface(StaticData.typeface_regular);
        } else {
            companyText.setVisibility(View.GONE);
        }

        taglineTxt = view.findViewById(R.id.tagline_txt);

        // The tagline row shows the personal-interest text. Visibility is set explicitly in both
        // branches, so the layout's default does not matter here.
        if (profileBo.getPersonalInterest() != null
                && profileBo.getPersonalInterest().trim().length() > 0) {
            taglineTxt.setText(profileBo.getPersonalInterest());
            taglineTxt.setTypeface(StaticData.typeface_regular);
            taglineTxt.setVisibility(View.VISIBLE);
        } else {
            taglineTxt.setVisibility(View.GONE);
        }

        TextView jobText = view.findViewById(R.id.jobtitle);
        if (profileBo.getJobTitle() != null
                && profileBo.getJobTitle().trim().length() > 0) {
            jobText.setText(profileBo.getJobTitle());
            jobText.setTypeface(StaticData.typeface_italic);
        } else {
            jobText.setVisibility(View.GONE);
        }
        TextView locationText = view.findViewById(R.id.location);
        if (profileBo.getAddress() != null
                && profileBo.getAddress().trim().length() > 0) {
            locationText.setText(profileBo.getAddress());
            locationText.setTypeface(StaticData.typeface_regular);
        } else {
            locationText.setVisibility(View.GONE);
        }
        TextView emailText = view.findViewById(R.id.email);
        // Email and phone rows are always hidden on this screen, whatever the profile holds.
        emailText.setVisibility(View.GONE);
        TextView phoneText = view.findViewById(R.id.phone_number);
        phoneText.setVisibility(View.GONE);

        ImageView image = view.findViewById(R.id.viewedimage);
        // Unlike the text fields, the photo guid is not trimmed, so any non-empty string is
        // treated as a photo.
        if (profileBo.getPhotoGuid() != null
                && profileBo.getPhotoGuid().length() > 0) {
            MyImageUtils.loadPeopleCircleImage(getActivity(), profileBo.getPhotoGuid(),
                    R.drawable.nophoto, image);
            // The enlarge handler reads the guid and person id from detailsBo at click time rather
            // than from the captured profileBo.
            image.setOnClickListener(v1 -> {
                if (getActivity() != null) {
                    Utils.enlargeImage(getActivity(), PeopleDetailsDialog.detailsBo
                            .getProfile_BO().getPhotoGuid(),
                            PeopleDetailsDialog.detailsBo.getProfile_BO()
                                    .getPkPersonId());
                }
            });
        } else {
            image.setVisibility(View.GONE);
            // Without a photo, the image is replaced by a bold text label from getPhotoGuidText,
            // with a background colour picked by Utils.setBackgroundColor.
            TextView nophotoText = view.findViewById(R.id.nophoto_label);
            nophotoText.setVisibility(View.VISIBLE);
            nophotoText.setTypeface(StaticData.typeface_bold);
            nophotoText.setText(PeopleDetailsDialog.detailsBo.getProfile_BO()
                    .getPhotoGuidText());
            Utils.setBackgroundColor(nophotoText);
        }


        rightActionsLayout = view.findViewById(R.id.right_actions_layout);
        ImageView twitterImage = view.findViewById(R.id.twitterImage);
        ImageView fbImage = view.findViewById(R.id.fbImage);
        ImageView linkedinImage = view.findViewById(R.id.linkedinImage);
        ImageView blogImage = view.findViewById(R.id.blogImage);

        // Each social icon is shown only when its link is non-blank. The click handlers below call
        // contains() on the link without a null check, which holds because a hidden icon cannot be
        // tapped.
        if (profileBo.getTwitter() != null
                && profileBo.getTwitter().trim().length() > 0) {
            twitterImage.setVisibility(View.VISIBLE);
        } else {
            twitterImage.setVisibility(View.GONE);
        }
        if (profileBo.getFacebook() != null
                && profileBo.getFacebook().trim().length() > 0) {
            fbImage.setVisibility(View.VISIBLE);
        } else {
            fbImage.setVisibility(View.GONE);
        }
        if (profileBo.getLinkedIn() != null
                && profileBo.getLinkedIn().trim().length() > 0) {
            // This icon uses INVISIBLE rather than GONE when empty, so it keeps its space in the
            // row while the other icons collapse.
            linkedinImage.setVisibility(View.VISIBLE);
        } else {
            linkedinImage.setVisibility(View.INVISIBLE);
        }
        if (profileBo.getWebsite() != null
                && profileBo.getWebsite().trim().length() > 0) {
            blogImage.setVisibility(View.VISIBLE);
        } else {
            blogImage.setVisibility(View.GONE);
        }

        twitterImage.setOnClickListener(v12 -> {
            WebviewFragment webviewFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title",StringsModel.getStrings().
                    optString(StringsModel.twitter_no_colon) +" - "+profileBo.getPersonName());
            if (!profileBo.getTwitter().contains("http://")
                    && !profileBo.getTwitter().contains("https://")) {
                bundle.putString("url", "http://" + profileBo.getTwitter());
            } else {
                bundle.putString("url", profileBo.getTwitter());
            }
            bundle.putBoolean("enabledomstorage", true);
            webviewFragment.setArguments(bundle);
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // add() rather than replace() keeps this profile underneath. The matching
                // back-stack entry means Back removes the web view and returns here.
                fragmentTransaction.add(
                        R.id.dialogContainer,webviewFragment
                        , "fragment_weblink"
                );
                fragmentTransaction.addToBackStack(
                        "fragment_weblink");
                fragmentTransaction.commit();
            }

        });

        linkedinImage.setOnClickListener(v13 -> {
            WebviewFragment webviewFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title",StringsModel.getStrings().
                    optString(StringsModel.linkedin_no_colon) +" - "+profileBo.getPersonName());
            if (!profileBo.getLinkedIn().contains("http://")
                    && !profileBo.getLinkedIn().contains("https://")) {
                bundle.putString("url", "http://" + profileBo.getLinkedIn());
            } else {
                bundle.putString("url", profileBo.getLinkedIn());
            }
            bundle.putBoolean("enabledomstorage", true);
            webviewFragment.setArguments(bundle);
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.add(
                        R.id.dialogContainer,webviewFragment
                        , "fragment_weblink"
                );
                fragmentTransaction.addToBackStack(
                        "fragment_weblink");
                fragmentTransaction.commit();
            }
        });
        fbImage.setOnClickListener(v14 -> {
            WebviewFragment webviewFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title",StringsModel.getStrings().
                    optString(StringsModel.facebook_no_colon) +" - "+profileBo.getPersonName());
            if (!profileBo.getFacebook().contains("http://")
                    && !profileBo.getFacebook().contains("https://")) {
                bundle.putString("url", "http://" + profileBo.getFacebook());
            } else {
                bundle.putString("url", profileBo.getFacebook());
            }
            // This link opens with DOM storage turned off; the other three social links turn it
            // on.
            bundle.putBoolean("enabledomstorage", false);
            webviewFragment.setArguments(bundle);
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.add(
                        R.id.dialogContainer,webviewFragment
                        , "fragment_weblink"
                );
                fragmentTransaction.addToBackStack(
                        "fragment_weblink");
                fragmentTransaction.commit();
            }
        });
        blogImage.setOnClickListener(v15 -> {
            WebviewFragment webviewFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title",StringsModel.getStrings().
                    optString(StringsModel.website_no_colon) +" - "+profileBo.getPersonName());
            if (!profileBo.getWebsite().contains("http://")
                    && !profileBo.getWebsite().contains("https://")) {
                bundle.putString("url", "http://" + profileBo.getWebsite());
            } else {
                bundle.putString("url", profileBo.getWebsite());
            }
            bundle.putBoolean("enabledomstorage", true);
            webviewFragment.setArguments(bundle);
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.add(
                        R.id.dialogContainer,webviewFragment
                        , "fragment_weblink"
                );
                fragmentTransaction.addToBackStack(
                        "fragment_weblink");
                fragmentTransaction.commit();
            }
        });


        // Header reads the localized "About" word followed by a space and the person's name. The
        // header is overwritten further down for one conference id.
        TextView about = view.findViewById(R.id.desc_label);
        about.setText(StringsModel
                .getValue(StringsModel.about) +
                " "+ profileBo.getPersonName());
        about.setTypeface(StaticData.typeface_bold);
        description = view.findViewById(R.id.desc);
        readMore = view.findViewById(R.id.read_more);

        profileLayout = view.findViewById(R.id.layout_hide_show);
        // The profile text is HTML; Utils.convertHTMLDescriptions turns it into styled text for
        // the description view.
        if (profileBo.getPersonalProfile() != null
                && profileBo.getPersonalProfile().trim().length() > 0) {
            if (getActivity() != null) {
                description.setText(Utils.convertHTMLDescriptions(profileBo.getPersonalProfile(),
                        getActivity(),description));
            }
        }else {
            // With no profile text: if the data-point string exists but is blank, a "no updated
            // profile" message is formatted with the name. If that string is null or has content,
            // the description row is hidden. The nudge label is filled only in this no-profile
            // branch.
            if (profileBo.getPersonDataPoints() != null && profileBo.getPersonDataPoints().trim().length()==0 ){
                description.setText(String.format(StringsModel
                        .getValue(StringsModel.no_updated_profile),profileBo.getPersonName()));
            }else {
                description.setVisibility(View.GONE);
            }
            TextView tvNudge = view.findViewById(R.id.nudge);
            tvNudge.setText(StringsModel.getValue(
                    StringsModel.nudge_for_more_info));
        }
        String personInterestsNew = profileBo.getPersonInterestsNew();

        // The interests block appears only when the app settings report interests.
        // getAppSettings() is dereferenced here without a null check, unlike the checks just
        // below.
        if(UservaluesModel.getAppSettings().isHasIntrestCount()){
            TextView interestsHeaderTitle = view
                    .findViewById(R.id.profileInterestsText);

            if(UservaluesModel.getAppSettings() != null
                    && UservaluesModel.getAppSettings().getAttendeeInterestsTitle() != null
                    && UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().length()>0
                    && !UservaluesModel.getAppSettings().getAttendeeInterestsTitle()
                    .trim().equalsIgnoreCase("NA")){

                interestsHeaderTitle.setText(
                        (UservaluesModel.getAppSettings().getAttendeeInterestsTitle()
                                .equalsIgnoreCase("What I am looking for") ?
                                StringsModel.getValue(StringsModel.what_i_am_looking_for)
                                : UservaluesModel.getAppSettings().getAttendeeInterestsTitle())
                                + ":");
            }else {
                interestsHeaderTitle.setVisibility(View.GONE);
            }
            interestsHeaderTitle.setTypeface(StaticData.typeface_bold);

            TextView interests = view.findViewById(R.id.profileInterests);
            if (personInterestsNew != null
                    && personInterestsNew.trim().length() > 0) {
                String tag = "";
                // Interests arrive as entries joined by "$$", each "label^value~value". For
                // example "Topics^AI~Cloud$$Region^EU" becomes a bold "Topics:" with "AI, Cloud",
                // a line break, then a bold "Region:" with "EU". An entry with no "^" shows only
                // its bold label.
                String[] interestsArray = personInterestsNew.split("\\$\\$");
                for (int i = 0; i < interestsArray.length; i++) {
                    if (i != 0) {
                        tag = tag + "<br>";
                    }
                    String[] interestArray = interestsArray[i].split("\\^");
                    String interest = "<b><font color='#000'>" + interestArray[0] + ":</font> </b>";
                    tag = tag + interest + (interestArray.length > 1
                            ? interestArray[1].replaceAll("\\~", ", ") : "");
                }
                // The HTML string is converted to styled text. If the visible result is blank, for
                // example only empty labels, the localized "no data found" text is shown instead.
                interests.setText(Utils.convertHTMLTEXT(tag.trim()));

                if (interests.getText().toString().trim().length() == 0) {
                    interests.setText(StringsModel.getStrings()
                            .optString(StringsModel.nodatafound));
                }
                view.findViewById(R.id.profileinterestsLayout).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.profileinterestsLayout).setVisibility(View.GONE);
            }
        }else {
            view.findViewById(R.id.profileinterestsLayout).setVisibility(View.GONE);
        }

        // handleProfileLayoutVisibility decides the current state by comparing the exact text, so
        // this "..." prefix and string key must match the ones used there.
        readMore.setText("..." + StringsModel.getValue(StringsModel.read_more));

        readMore.setTypeface(StaticData.typeface_regular);
        description.setTypeface(StaticData.typeface_regular);

        // Special layout for one fixed conference id. The header becomes a fixed "BIOGRAPHY", and
        // the read-more collapse below is skipped for this id because the other collapse branches
        // are else-ifs.
        if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
            about.setText("BIOGRAPHY");

            if (profileBo.getPersonalProfile() != null
                    && profileBo.getPersonalProfile().trim().length() > 0) {
                String personalProfile = profileBo.getPersonalProfile().trim();
                if (personalProfile.contains("http://") || personalProfile.contains("https://")) {
                    int index = personalProfile.indexOf("http");

                    String bioTitle = personalProfile.substring(0, index).trim();

                    about.setText(bioTitle);
                    about.setAllCaps(true);

                    description.setVisibility(View.GONE);

                    TextView link = view.findViewById(R.id.link);
                    link.setText("Learn more about " + profileBo.getPersonName());
                    link.setVisibility(View.VISIBLE);
                    link.setOnClickListener(v16 -> {
                        // FloorPlan reads these static fields when it starts, so they must all be
                        // set before startActivity. The Intent carries no VIEW action, so the
                        // startActivity override below hands it straight to the superclass.
                        FloorPlan.am_count = 16;
                        FloorPlan.pdf = Utils.getExtnBasedCustomUrl(personalProfile.substring(index));
                        FloorPlan.headerString = profileBo.getPersonName();
                        FloorPlan.isShowHome = true;
                        startActivity(new Intent(getActivity(), FloorPlan.class).putExtra("showDialog", true));
                    });

                }
            }

        } else if ((personInterestsNew != null
                && personInterestsNew.trim().length() > 0)
                || (PeopleDetailsDialog.detailsBo.getDataPoinsHTML() != null
                && PeopleDetailsDialog.detailsBo
                .getDataPoinsHTML().length() > 0)
                || (PeopleDetailsDialog.detailsBo.getProfile_BO()
                .getBadges() != null && PeopleDetailsDialog.detailsBo
                .getProfile_BO().getBadges().trim().length() > 0)) {
            readMore.setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_hide_show).setVisibility(View.GONE);
            description.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
        } else if (profileBo.getPersonalProfile() != null
                && profileBo.getPersonalProfile().trim().length() > 0) {
            // With only profile text, collapsing depends on how many lines the text takes. That
            // count is only known after layout, so the check runs 50 ms later on this thread's
            // looper and clips only when the text is longer than the limit.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (description.getLineCount() > getResources()
                            .getInteger(R.integer.readmore_maxline_count)) {
                        readMore.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.layout_hide_show).setVisibility(
                                View.GONE);
                        description.setMaxLines(getResources()
                                .getInteger(R.integer.readmore_maxline_count));
                    }
                }

            }, 50);
        }


        // Each tap flips between the clipped and the full view; see handleProfileLayoutVisibility.
        readMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleProfileLayoutVisibility();

            }
        });


        /*** Bind Documents **/
        if (UservaluesModel.getAppSettings() != null
                && UservaluesModel.getAppSettings().isCanUploadDocument()
                && (PeopleDetailsDialog.detailsBo.getDocuments_bos().size() > 0)) {

            // Documents show only when uploads are enabled and the list is non-empty. The list is
            // assumed non-null, since size() is called on it without a check.
            view.findViewById(R.id.document_layout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.documents_label))
                    .setText(StringsModel.getValue(StringsModel.pd_tab_documents));

            ((TextView) view.findViewById(R.id.documents_label)).setTypeface(StaticData.typeface_bold);

            // The empty-state text is prepared as well, in case the list is empty when the rows
            // are bound.
            TextView emptyTextView = (TextView) view.findViewById(R.id.no_results);
            emptyTextView.setText(StringsModel.getValue(StringsModel.no_docs_found));
            LinearLayout docs_list = (LinearLayout) view.findViewById(R.id.doc_list);

            // And Binding Doc view
            if (PeopleDetailsDialog.detailsBo.getDocuments_bos().size() > 0) {
                docs_list.setVisibility(View.VISIBLE);
                emptyTextView.setVisibility(View.GONE);
                // Rows are built from detailsBo's document list; deleting a document rebuilds them
                // from that same list.
                bindDocumentsView(docs_list);
            } else {
                docs_list.setVisibility(View.GONE);
                emptyTextView.setVisibility(View.VISIBLE);
            }
        } else {
            view.findViewById(R.id.document_layout).setVisibility(View.GONE);
        }

        /***
         * Bind Sessions
         */
        sessionsContainer = view.findViewById(R.id.sessions_container);
        // Sessions are not listed inline. Tapping the header opens SessionsFragment with the
        // person's agenda list on top of this screen.
        if (PeopleDetailsDialog.detailsBo.getAgenda_bos() != null
                && (PeopleDetailsDialog.detailsBo.getAgenda_bos().size() > 0)) {
            view.findViewById(R.id.sessions_layout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.sessions_label))
                    .setText(StringsModel.getValue(StringsModel.pd_tab_sessions));
            ((TextView) view.findViewById(R.id.sessions_label)).setTypeface(StaticData.typeface_bold);

            view.findViewById(R.id.sessions_layout).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (getActivity() != null) {
                        // The list passed is the live one from detailsBo, so schedule changes
                        // saved in onActivityResult are seen by later screens that read it.
                        SessionsFragment sessionsFragment = SessionsFragment.newInstance(
                                PeopleDetailsDialog.detailsBo.
                                getAgenda_bos(), false);
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.add(
                                R.id.dialogContainer,sessionsFragment
                                , "fragment_person_sessions"
                        );
                        fragmentTransaction.addToBackStack(
                                "fragment_person_sessions");
                        fragmentTransaction.commit();
                    }
                }
            });
        } else {
            view.findViewById(R.id.sessions_layout).setVisibility(View.GONE);
        }

        /***
         * Bind Person Video's
         */
        if (UservaluesModel.getAppSettings() != null
                && UservaluesModel.getAppSettings().isCanUploadVideo()
                && (PeopleDetailsDialog.detailsBo.getVideos_bos().size() > 0)) {
            // Videos follow the same rule as documents: the upload setting must be on and the list
            // non-empty, and the list is assumed non-null.
            view.findViewById(R.id.videos_layout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.videos_label))
                    .setText(StringsModel.getValue(StringsModel.pd_tab_videos));

            ((TextView) view.findViewById(R.id.videos_label)).setTypeface(StaticData.typeface_bold);

            view.findViewById(R.id.videos_layout).setOnClickListener(v18 -> {
                // The second argument tells PersonVideosFragment which screen opened it.
                PersonVideosFragment personVideoFragment = PersonVideosFragment
                        .newInstance(PeopleDetailsDialog.detailsBo.getVideos_bos(),"PeopleDescription");
                if (getActivity() != null) {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.dialogContainer,personVideoFragment, "fragment_person_videos");
                    fragmentTransaction.addToBackStack("fragment_person_videos");
                    fragmentTransaction.commit();
                }
            });
        } else {
            view.findViewById(R.id.videos_layout).setVisibility(View.GONE);
        }

        // Notes appear only when notes are enabled and the profile is not the logged-in user's
        // own.
        if (UservaluesModel.getLoginUserValues() != null
                && UservaluesModel.getAppSettings() != null
                && UservaluesModel.getAppSettings().isNotesEnabled()
                && !UservaluesModel.getLoginUserValues()
                .getUserId().equals(profileBo.getPkPersonId())) {
            view.findViewById(R.id.notes_layout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.notes_label))
                    .setText(StringsModel.getValue(StringsModel.pd_tab_notes));
            ((TextView) view.findViewById(R.id.notes_label)).setTypeface(StaticData.typeface_bold);

            // The tap fetches existing notes from the server before anything is shown; see
            // launchAddNotes.
            view.findViewById(R.id.notes_layout).setOnClickListener(v19 -> launchAddNotes());
        }

        if (PeopleDetailsDialog.am_count==11 && PeopleDetailsDialog.speakerBO!=null &&
                PeopleDetailsDialog.sessionID!=null){ // 11: opened for a speaker of a session
            // For speakers in the MILKEN build the comments row stays hidden, but its label and
            // click handler are still set.
            if (isMilkenSpeaker()) {
                view.findViewById(R.id.comments_layout).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.comments_layout).setVisibility(View.VISIBLE);
            }
            ((TextView) view.findViewById(R.id.comments_label))
                    .setText(StringsModel.getValue(StringsModel.comments_title));
            ((TextView) view.findViewById(R.id.comments_label)).setTypeface(StaticData.typeface_bold);
            view.findViewById(R.id.comments_layout).setOnClickListener(v20 -> {

                if (getActivity() != null) {
                    SpeakerCommentsFragment commentsFragment = new SpeakerCommentsFragment();
                    // The instance built with new is discarded; newInstance supplies the one that
                    // is shown, carrying the speaker and session id.
                    commentsFragment = SpeakerCommentsFragment.newInstance(PeopleDetailsDialog.speakerBO,
                            PeopleDetailsDialog.sessionID);

                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.dialogContainer,commentsFragment
                            , "fragment_speakercomments"
                    );
                    fragmentTransaction.addToBackStack("fragment_speakercomments");
                    fragmentTransaction.commit();

                }
            });

        }


        // The More icon stays as the layout sets it unless one of the rules below hides it.
        ImageView more = view.findViewById(R.id.more);
        ImageView edit = view.findViewById(R.id.edit);

        // More is kept for someone else's profile when at least one of six features is on. Missing
        // app settings count as all features on. It is hidden for one's own profile and for
        // MILKEN-build speakers.
        if (!UservaluesModel.getLoginUserValues().getUserId().equals(PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId())
                && (UservaluesModel.getAppSettings() == null ||
                (UservaluesModel.getAppSettings().isMessagesEnabled()
                || UservaluesModel.getAppSettings().isMeetingsEnabled()
                || UservaluesModel.getAppSettings().isFavoritesEnabled()
                || UservaluesModel.getAppSettings().isFollowEnabled()
                || UservaluesModel.getAppSettings().isNotesEnabled()
                || UservaluesModel.getAppSettings().isDownloadVcard()))) {
            if (isMilkenSpeaker()) {
                more.setVisibility(View.GONE);
            }
        } else {
            more.setVisibility(View.GONE);
        }
        // Edit appears only on one's own profile and only when the conference lets users edit
        // their profile.
        if (UservaluesModel.getLoginUserValues().getUserId().equals(PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId())) {
            if (ConfPrefData.isUsersCanEditPersonalProfile(getActivity())) {
                edit.setVisibility(View.VISIBLE);
            }
        }
        edit.setOnClickListener(v17 -> {
            // The static listener is cleared so MyProfile does not call back into a screen from an
            // earlier launch.
            MyProfile.listener = null;
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), MyProfile.class));
            }
        });

        TextView requestNow = view.findViewById(R.id.requestMeeting);
        requestNow.setText(StringsModel.getValue(StringsModel.meet_me));
        requestNow.setTypeface(StaticData.typeface_regular);


        // In the LTW build the Meet button depends on live server flags. Unless a local rule
        // already hides it, getpersonChecks runs at once and the button is shown or hidden when
        // the reply arrives.
        if (BuildConfig.BUILDTYPE == BuildType.LTW) {

            // Local reasons to hide Meet: the profile-visibility check fails, meetings are
            // disabled, or the profile is the user's own.
            if (Utils.checkProfileVisibilityWithoutAlert() || (UservaluesModel.getAppSettings() != null
                    && !UservaluesModel.getAppSettings().isMeetingsEnabled())
                    || UservaluesModel.getLoginUserValues().getUserId()
                    .equals(PeopleDetailsDialog.detailsBo.getProfile_BO()
                            .getPkPersonId())) {
                requestNow.setVisibility(View.GONE);
            } else {
                // The listener form of getpersonChecks only reports completion; it skips the
                // meeting and options routing. The button is hidden when the refreshed meeting
                // alert is "na".
                getpersonChecks(false, response -> {
                    requestNow.setVisibility(View.VISIBLE);
                    if(profileBo.getMeetingRestrictAlert().equalsIgnoreCase("na"))
                        requestNow.setVisibility(View.GONE);
                });
            }
        } else {
            if (isMilkenSpeaker()) {
                requestNow.setVisibility(View.GONE);
            } else if (Utils.checkProfileVisibilityWithoutAlert() || (UservaluesModel.getAppSettings() != null
                    && !UservaluesModel.getAppSettings().isMeetingsEnabled())
                    || UservaluesModel.getLoginUserValues().getUserId()
                    .equals(PeopleDetailsDialog.detailsBo.getProfile_BO()
                            .getPkPersonId())) {
                requestNow.setVisibility(View.GONE);
            } else {
                // Outside CNSSummit, an app-level meeting alert of "na" hides the button when any
                // of three string flags forbids a meeting. For example CanRequestMeeting "false"
                // for the viewer, or SendMeeting "0" for the profile, hides it.
                if (BuildConfig.BUILDTYPE != BuildType.CNSSummit
                        && UservaluesModel.getAppSettings().getMeetingRestrictAlert().equalsIgnoreCase("na") &&
                        (UservaluesModel.getLoginUserValues().getCanRequestMeeting() //if the current login user - cannot request meeting
                                .equalsIgnoreCase("false") || profileBo.getCanReceiveMeetingRequest() //if the profile person - cannot accept the meeting
                                .equalsIgnoreCase("false") || profileBo.getSendMeeting() //if the profile person - cannot be sent a meeting
                                .equalsIgnoreCase("0"))) {
                    requestNow.setVisibility(View.GONE);


                }
            }
        }

            // Both buttons refresh the person's flags first, so the meeting chain and the options
            // dialog always read values fetched at tap time. true routes to the meeting request
            // and false to the options dialog.
            requestNow.setOnClickListener(v3 -> getpersonChecks(true, null));

            more.setOnClickListener(v110 -> getpersonChecks(false, null));


            // The table of data points is always hidden; data points are shown only as server HTML
            // in the WebView below.
            datapoints = view.findViewById(R.id.datapoints);
            datapoints.setVisibility(View.GONE);
            WebView dataPointsNew = view.findViewById(R.id.datapoints_new);
            // The WebView section needs the data-point setting and non-empty HTML.
            // getAppSettings() is dereferenced here without a null check.
            if (UservaluesModel.getAppSettings().isHasPersonDataPointsCount()
                    && PeopleDetailsDialog.detailsBo.getDataPoinsHTML() != null
                    && PeopleDetailsDialog.detailsBo.getDataPoinsHTML().length() > 0) {

                /* html input from service */

                dataPointsNew.setVisibility(View.VISIBLE);
                dataPointsNew.getSettings()
                        .setRenderPriority(
                                android.webkit.WebSettings.RenderPriority.HIGH);
                dataPointsNew.getSettings().setJavaScriptEnabled(true);
                dataPointsNew.getSettings().setPluginState(
                        WebSettings.PluginState.ON_DEMAND);
                dataPointsNew.getSettings().setDomStorageEnabled(true);
                dataPointsNew.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
                dataPointsNew.getSettings().setGeolocationEnabled(false);
                dataPointsNew.getSettings().setNeedInitialFocus(false);
                dataPointsNew.getSettings().setSaveFormData(false);

                // Returning true swallows every navigation from inside the HTML, so tapping a link
                // in the data points never leaves this page.
                dataPointsNew.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        return true;
                    }

                });

                dataPointsNew.setWebChromeClient(new WebChromeClient());


                // The server fragment is wrapped in a full HTML page whose style sets grey body
                // text and a web font for the body.
                String htmlStr = "<html>\n" +
                        "<head>\n" +
                        "<style type=\"text/css\">\n" +
                        "body{color: #646464; }" +
                        "@font-face {\n" +
                        "    font-family: MyFont;\n" +
                        "    src: url(\"https://fonts.googleapis.com/css?family=Roboto\")\n" +
                        "}\n" +
                        "body {\n" +
                        "    font-family: MyFont;\n" +
                        "}\n" +
                        "</style>\n" +
                        "</head>\n" +
                        "<body>\n";
                htmlStr += PeopleDetailsDialog.detailsBo.getDataPoinsHTML()
                        + "</body>\n" + "</html>";

                // An empty base URL and history URL are passed, so relative links in the fragment
                // have no base to resolve against.
                dataPointsNew.loadDataWithBaseURL("", htmlStr,
                        "text/html", "utf-8", "");

            } else {
                dataPointsNew.setVisibility(View.GONE);
            }
        LinearLayout badgesLayout ;
        // The SUSA build draws badges in its own container; other builds use the shared badges
        // layout.
        if (BuildConfig.BUILDTYPE ==  BuildType.SUSA) {
            badgesLayout = view. findViewById(R.id.susa_badge_layout);
        } else {
            badgesLayout = view. findViewById(R.id.badges_layout);
        }


        if (profileBo.getBadges() != null
                && profileBo.getBadges().trim().length() > 0) {

            // In SUSA, when the job title, company or address is blank, the right-hand action
            // column shrinks to its content. These three fields are assumed non-null here because
            // trim() is called on them directly.
            if (BuildConfig.BUILDTYPE == BuildType.SUSA && (profileBo.getJobTitle().trim().length() == 0
                    || profileBo.getCompanyName().trim().length() == 0
                    || profileBo.getAddress().trim().length() == 0)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightActionsLayout.getLayoutParams();
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                rightActionsLayout.setLayoutParams(params);
            }
            badgesLayout.setVisibility(View.VISIBLE);
            // Badges are comma-separated entries of "icon^flag". For "a.png^1,b.png" two rows are
            // built: the first shows its role marker because its flag is "1", the second hides it
            // because it has no flag.
            String[] badgesArray = profileBo.getBadges().trim()
                    .split(",");
            // Children are cleared and rebuilt only when the first entry is non-empty. A value
            // such as ",b.png" leaves the layout's existing children in place.
            if (badgesArray[0].length() > 0) {
                badgesLayout.removeAllViews();
                for (int i = 0; i < badgesArray.length; i++) {
                    String[] badgeIconArray = badgesArray[i]
                            .split("\\^");
                    if (BuildConfig.BUILDTYPE == BuildType.SUSA) {
                        // SUSA shows bare icons, each list_icon_size tall with width following the
                        // image's aspect ratio. No role marker is drawn in this build.
                        ImageView badge = new ImageView(getActivity());
                        badge.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                getActivity().getResources().getDimensionPixelSize(R.dimen.list_icon_size)
                        ));
                        badge.setAdjustViewBounds(true);
                        badgesLayout.addView(badge);
                        if (badgeIconArray[0] != null
                                && badgeIconArray[0].trim().length() > 0) {
                            MyImageUtils.loadImage(getActivity(), badgeIconArray[0],
                                    0, badge);
                        }
                    } else {
                        View item = LayoutInflater.from(getActivity())
                                .inflate(R.layout.badge_row, null);
                        ImageView badge = item
                                .findViewById(R.id.badge);
                        ImageView role = item
                                .findViewById(R.id.role);
                        // When the icon part is blank, nothing is loaded and the role marker keeps
                        // the visibility set in badge_row.
                        if (badgeIconArray[0] != null
                                && badgeIconArray[0].trim().length() > 0) {
                            MyImageUtils.loadImage(getActivity(), badgeIconArray[0],
                                    0, badge);
                            if (badgeIconArray.length > 1) {
                                if (badgeIconArray[1] != null
                                        && badgeIconArray[1].trim().length() > 0
                                        && badgeIconArray[1].trim()
                                        .equals("1")) {
                                    role.setVisibility(View.VISIBLE);
                                } else {
                                    role.setVisibility(View.GONE);
                                }
                            } else {
                                role.setVisibility(View.GONE);
                            }
                        }
                        badgesLayout.addView(item);
                    }
                }
            }
        } else {
            badgesLayout.setVisibility(View.GONE);
        }


        return view;
    }
    /**
     * Opens SessionNotesFragment for this person as a speaker, passing name, company, title and
     * photo fields from detailsBo. The instance built with new is replaced by the one from
     * newInstance.
     */
    private void launchSpeakerNotes() {
        if (getActivity() != null) {
            SessionNotesFragment sessionNotesFragment = new SessionNotesFragment();
            sessionNotesFragment = SessionNotesFragment
                .newInstance(true,PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId(),
                        PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonName(),
                        PeopleDetailsDialog.detailsBo.getProfile_BO().getCompanyName(),
                        PeopleDetailsDialog.detailsBo.getProfile_BO().getJobTitle(),
                        PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuid(),
                        PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuidText());

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.dialogContainer,sessionNotesFragment, "fragment_sessionnotes");
            fragmentTransaction.addToBackStack("fragment_sessionnotes");
            fragmentTransaction.commit();
        }
    }
    /**
     * Without a network only the offline alert is shown. Otherwise NotesMethods loads the notes
     * filed under entity type "PERSON" for this person id, and the screen shown after that is up
     * to NotesMethods.
     */
    private void launchAddNotes() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            NotesMethods.callGetNotesByEntityType(getActivity(),
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId(),
                    "PERSON", PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonName(),
                    true, null);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Builds the More dialog from the flags getpersonChecks has just refreshed. Every action
     * dismisses the dialog before it runs. Visibility is adjusted after show(), which still takes
     * effect because the views belong to the open dialog.
     */
    void showMoreOptionsDialog() {

        if (getActivity() != null) {
            final MyDialog moreoptions = new MyDialog(getActivity());
            moreoptions.setContentView(R.layout.people_options);
            moreoptions.setTitle(profileBo.getPersonName());
            TextView downloadVcard = moreoptions
                    .findViewById(R.id.downloadVCard);
            // vCard download appears only when the settings exist and allow it; missing settings
            // hide it, unlike most other rows here.
            if (UservaluesModel.getAppSettings() != null &&
                    UservaluesModel.getAppSettings().isDownloadVcard()) {
                downloadVcard.setText(StringsModel.getStrings()
                        .optString(StringsModel.download_vcard));
                downloadVcard.setVisibility(View.VISIBLE);
            }else {
                downloadVcard.setVisibility(View.GONE);
            }


            final TextView requestMeeting = moreoptions
                    .findViewById(R.id.requestMetting);
            TextView speedNetworkingTxt = moreoptions.findViewById(R.id.speedNetworking);
            TextView sendMessage = moreoptions.findViewById(R.id.sendMessage);

            TextView fav = moreoptions.findViewById(R.id.fav);
            // "yes" in any case, after trimming, means the person is already a favorite, so the
            // row offers removal with the matching icon.
            if (profileBo.getProspect() != null && profileBo.getProspect().trim()
                    .equalsIgnoreCase("yes")) {
                fav.setText(StringsModel.getStrings()
                        .optString(StringsModel.remove_favorites_list));
                fav.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.people_remove_fav, 0, 0, 0);
            } else {
                fav.setText(StringsModel.getStrings()
                        .optString(StringsModel.add_favorites_list));
                fav.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.people_add_fav, 0, 0, 0);
            }
            TextView follow = moreoptions.findViewById(R.id.follow);
            // A follow status of "1" means the viewer already follows this person, so the row
            // offers unfollow.
            if(profileBo.getFollowStatus() != null
                    && profileBo.getFollowStatus().trim()
                    .equalsIgnoreCase("1")) {
                follow.setText(StringsModel.getStrings()
                        .optString(StringsModel.unfollow));

            } else {
                follow.setText(StringsModel.getStrings()
                        .optString(StringsModel.follow));

            }
            TextView note = moreoptions.findViewById(R.id.note);
            View likeView = moreoptions.findViewById(R.id.likeView);
            // The like row is always hidden in this dialog.
            likeView.setVisibility(View.GONE);

            requestMeeting.setText(StringsModel.getStrings()
                    .optString(StringsModel.request_meeting));
            sendMessage.setText(StringsModel.getStrings()
                    .optString(StringsModel.send_message));
            note.setText(StringsModel.getStrings()
                    .optString(StringsModel.add_a_note));


            downloadVcard.setOnClickListener(v4 -> {
                moreoptions.dismiss();

                // Utils.checkProfileVisibility shows its own alert when it blocks, so nothing more
                // is shown here in that case.
                if (!Utils.checkProfileVisibility(getActivity()) && getActivity() != null) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {

                        // The vCard call takes a People_BO, so the profile's basic fields are
                        // copied into one first.
                        People_BO people_bo = Utils.assignProfileBOBasicDataToPeolpleBO(profileBo);

                        // From Marshmallow on, contact permissions are granted at run time, so
                        // they are checked before the download.
                        if (Utils.hasMarshmallow()) {
                            checkContactPenmissionEnabled(people_bo);
                        } else {
                            PeopleMethods.callGetPersonVCard(people_bo, getActivity());
                        }
                    } else {
                        if (getActivity() != null) {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                }
            });

            speedNetworkingTxt.setOnClickListener(v5 -> {

                moreoptions.dismiss();

                // A special meeting count of 0 means a meeting is still allowed. Otherwise the
                // localized one-meeting text is shown, with an English fallback when the string is
                // empty.
                if (profileBo.getSpecialMeetingCount() == 0) {
                    callSpeedNetworking();
                } else {
                    Utils.showAlertDialog(getActivity(), StringsModel
                            .getValue(StringsModel.alert_one_meeting_allowed_person).length() > 0 ?
                            StringsModel
                                    .getValue(StringsModel.alert_one_meeting_allowed_person) :
                            "Only one meeting allowed for a person.");
                }

            });


            requestMeeting.setOnClickListener(v6 -> {
                moreoptions.dismiss();
                callRequestMeeting();

            });

            sendMessage.setOnClickListener(v7 -> {
                moreoptions.dismiss();
                // Messaging stops when the visibility check fails; the check shows its own alert.
                if (!Utils.checkProfileVisibility(getActivity())) {
                    callSenMsg();
                }

            });

            fav.setOnClickListener(v8 -> {
                moreoptions.dismiss();
                callAddOrRemoveFav();
            });

            follow.setOnClickListener(v -> {
                moreoptions.dismiss();
                callFollowOrUnfollow();
            });

            note.setOnClickListener(v9 -> {
                moreoptions.dismiss();
                launchAddNotes();
            });

            moreoptions.show();


            // Send Message is hidden when the visibility check fails or messages are disabled.
            // Outside CNSSummit an alert of "na" also hides it. In CNSSummit getpersonChecks has
            // already replaced "na" with explanatory text, so the row stays and the text is shown
            // on tap.
            if (Utils.checkProfileVisibilityWithoutAlert()
                    || (UservaluesModel.getAppSettings() != null
                    && !UservaluesModel.getAppSettings().isMessagesEnabled())) {
                sendMessage.setVisibility(View.GONE);
            } else {
                if (BuildConfig.BUILDTYPE != BuildType.CNSSummit &&
                        (profileBo.getMessageRestrictAlert()
                        .equalsIgnoreCase("na"))) {
                    sendMessage.setVisibility(View.GONE);
                }
            }

            // This runs after the rules above, so for a lite event the row is shown even if a rule
            // hid it. callSenMsg then sends an email instead of a chat message.
            if (com.renveLia.Utils.checkLite() && UservaluesModel.getLoginUserValues() != null &&
                    UservaluesModel.getLoginUserValues().isLiteEvent) {
                sendMessage.setVisibility(View.VISIBLE);
            }


            // Request Meeting follows the same rules as Send Message, using the meeting alert
            // instead of the message alert.
            if (Utils.checkProfileVisibilityWithoutAlert()
                    || (UservaluesModel.getAppSettings() != null
                    && !UservaluesModel.getAppSettings().isMeetingsEnabled())) {
                requestMeeting.setVisibility(View.GONE);
            } else if (BuildConfig.BUILDTYPE != BuildType.CNSSummit) {
                if (profileBo.getMeetingRestrictAlert()
                        .equalsIgnoreCase("na")) {
                    requestMeeting.setVisibility(View.GONE);
                }
            }


            if (UservaluesModel.getAppSettings() != null
                    && !UservaluesModel.getAppSettings().isFavoritesEnabled()) {
                fav.setVisibility(View.GONE);
            }

            if (UservaluesModel.getAppSettings() != null
                    && !UservaluesModel.getAppSettings().isFollowEnabled()) {
                follow.setVisibility(View.GONE);
            }

            if (UservaluesModel.getAppSettings() != null
                    && !UservaluesModel.getAppSettings().isNotesEnabled()) {
                note.setVisibility(View.GONE);
            }

            // For key contacts under one fixed conference id and one fixed menu id, the
            // speed-networking row replaces Request Meeting and takes its label. Elsewhere the row
            // is always hidden.
            if(profileBo.isKeyContact() && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3882") && Utils.CURRENT_MENU.getMenuId() == 313){
                speedNetworkingTxt.setVisibility(View.VISIBLE);
                speedNetworkingTxt.setText(StringsModel.getValue(StringsModel.request_meeting));
                requestMeeting.setVisibility(View.GONE);
            }else{
                speedNetworkingTxt.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The state is read from the label: text equal to "..." plus the read-more string means the
     * view is collapsed. Tapping then expands the description to unlimited lines and shows the
     * hidden section; any other text collapses back to the configured line count.
     */
    void handleProfileLayoutVisibility() {
        if (readMore.getText().toString()
                .equals("..." + StringsModel.getValue(StringsModel.read_more))) {
            readMore.setText("..." + StringsModel.getValue(StringsModel.read_less));
            description.setMaxLines(Integer.MAX_VALUE);
            profileLayout.setVisibility(View.VISIBLE);
        } else {
            readMore.setText("..." + StringsModel.getValue(StringsModel.read_more));
            description.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
            profileLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The vCard download needs both write and read contacts permissions. When either is missing,
     * both are requested with request code 10 and nothing more happens in this method.
     */
    void checkContactPenmissionEnabled(People_BO people_bo) {
        if (getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                            == PackageManager.PERMISSION_GRANTED) {
                PeopleMethods.callGetPersonVCard(people_bo, getActivity());
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_CONTACTS}, 10);
            }
        }
    }

    /**
     * A person cannot follow themselves; that case shows a toast. A follow status of "1" asks to
     * confirm unfollow (action 2), anything else asks to confirm follow (action 1). Network access
     * is checked when the user confirms, not when the dialog opens.
     */
    void callFollowOrUnfollow() {
        if (!profileBo.getPkPersonId().equals(UservaluesModel.getLoginUserValues()
                .getUserId())) {
            // The status is assumed non-null here; getpersonChecks always sets it to "1" or "0".
            if (profileBo.getFollowStatus().trim().equals("1")) { //unfollow dialog
                if (getActivity() != null) {
                    MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().
                            optString(StringsModel.alert_unfollow_person_msg), null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                callManagePersonFollow(2);
                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings()
                                        .optString(StringsModel.network_alert_message));
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                }
            } else { //follow dialog
                if (getActivity() != null) {
                    MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().
                            optString(StringsModel.alert_follow_person_msg), null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                callManagePersonFollow(1);
                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings()
                                        .optString(StringsModel.network_alert_message));
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                }
            }
        } else {
            if (getActivity() != null) {
                Utils.showToast(getActivity(), StringsModel.getStrings()
                        .optString(StringsModel.followsamealert));
            }
        }
    }

    /**
     * Rebuilds the document rows from detailsBo's list, each row followed by a grey divider.
     * Clearing first lets the delete callback call this again without duplicating rows.
     */
    void bindDocumentsView(final LinearLayout docs_list) {

        if (getActivity() != null) {
            docs_list.removeAllViews();
            for (int i = 0; i < PeopleDetailsDialog.detailsBo.getDocuments_bos().size(); i++) {
                // The index is kept for the delete callback. Each rebuild recalculates these
                // indexes, so after one removal the remaining rows point at their new positions.
                final int position = i;
                View item = LayoutInflater.from(getActivity()).inflate(
                        R.layout.documentrow, null);

                LinearLayout list_layout = item.findViewById(R.id.listrow);
                list_layout.setBackgroundResource(0);

                TextView viewed_name = item.findViewById(R.id.viewedname);
                viewed_name.setTypeface(StaticData.typeface_regular);
                TextView viewed_Pdfname = item
                        .findViewById(R.id.viewednameandstate);
                viewed_Pdfname.setTypeface(StaticData.typeface_regular);

                TextView arrowicon = item.findViewById(R.id.viewednext);

                TextView viewed_Pdateandtime = item
                        .findViewById(R.id.uploadeddate);
                viewed_Pdateandtime.setTypeface(StaticData.typeface_regular);

                viewed_name
                        .setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
                arrowicon.setVisibility(View.GONE);

                ImageView listicon = item.findViewById(R.id.listicon);

                ImageView viewedimage = item
                        .findViewById(R.id.viewedimage);

                try {
                    final Documents_BO documents_BO = PeopleDetailsDialog.detailsBo.getDocuments_bos().get(
                            i);

                    // Documents uploaded by the logged-in user get the options icon (delete) in
                    // place of the arrow; ids are compared after trimming both sides.
                    if (documents_BO.getDocPersonId().trim()
                            .equals(UservaluesModel.getLoginUserValues().getUserId().trim())) {
                        listicon.setVisibility(View.VISIBLE);
                        item.findViewById(R.id.arrowicon).setVisibility(View.GONE);
                    } else {
                        listicon.setVisibility(View.GONE);
                        item.findViewById(R.id.arrowicon).setVisibility(View.VISIBLE);
                    }

                    viewed_Pdateandtime.setVisibility(View.GONE);

                    // A blank title falls back to the file name.
                    if (documents_BO.getTitle().trim().length() > 0) {
                        viewed_name.setText(documents_BO.getTitle().trim());
                    } else {
                        viewed_name.setText(documents_BO.getPdfName().trim());
                    }

                    viewed_Pdfname.setText(documents_BO.getSize());

                    String original_path = documents_BO.getPath().trim();

                    // The icon is chosen from the path extension, ignoring case: "Deck.PPTX" gets
                    // the presentation icon. Any extension not listed, including Word files, gets
                    // the word-document icon.
                    if (original_path.toLowerCase().endsWith(".pdf")) {
                        viewedimage
                                .setImageResource(R.drawable.presentation_pdf);
                    } else if (original_path.toLowerCase().endsWith(".pptx") || original_path.toLowerCase().endsWith(".ppt")) {
                        viewedimage
                                .setImageResource(R.drawable.presentation_ppt);
                    } else if (original_path.toLowerCase().endsWith(".xls") || original_path.toLowerCase().endsWith(".xlsx")) {
                        viewedimage
                                .setImageResource(R.drawable.presentation_excel);
                    } else if (original_path.toLowerCase().endsWith(".txt")) {
                        viewedimage
                                .setImageResource(R.drawable.presentation_text);
                    } else {
                        viewedimage
                                .setImageResource(R.drawable.presentation_word);
                    }

                    listicon.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            // Ownership is checked again at tap time before the Delete/Cancel
                            // choice is offered.
                            if (documents_BO.getDocPersonId().trim()
                                    .equals(UservaluesModel.getLoginUserValues().getUserId()
                                            .trim()) && getActivity() != null) {
                                String[] options = new String[]{
                                        StringsModel
                                                .getValue(StringsModel.delete),
                                        StringsModel
                                                .getValue(StringsModel.cancel_btn)};
                                Utils.showOptionsDialog(getActivity(), options,
                                        new TypesDialog.SelTypeListener() {

                                            public void selectedPos(int pos) {

                                                if (pos == 0) {

                                                    if (NetworkCheck
                                                            .CheckNetwork(getActivity())) {

                                                        DocumentMethods
                                                                .callDeleteDocumentById(
                                                                        getActivity(),
                                                                        documents_BO
                                                                                .getDocId(),
                                                                        new AsyncDoneListener() {

                                                                            public void onComplete(
                                                                                    String response) {

                                                                                // Any reply containing "success", in any case,
                                                                                // counts as deleted. The item is removed from the
                                                                                // shared list and the rows are rebuilt; any other
                                                                                // reply leaves the list as it is.
                                                                                if (response != null
                                                                                        && response
                                                                                        .toLowerCase(Locale.getDefault())
                                                                                        .contains(
                                                                                                "success")) {

                                                                                    PeopleDetailsDialog.detailsBo.getDocuments_bos()
                                                                                            .remove(position);
                                                                                    bindDocumentsView(docs_list);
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

                    // Tapping a row opens the document in the app and, when online, records a
                    // "Document" view for its id.
                    item.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View arg0) {
                            new OpenDocumentUtils(getActivity())
                                    .openDocument(StringsModel
                                                    .getValue(StringsModel.doc_details),
                                            documents_BO.getPath(), true, true, false,
                                            null, false,
                                            true, documents_BO.getTitle());
                            if (NetworkCheck.CheckNetwork((getActivity()).getApplicationContext())) {
                                TrackMobileUserMethods.callInsertTrackViewer(getActivity(),
                                        documents_BO.getDocId().trim(),
                                        "Document", "Insert", false, null);
                            }
                        }
                    });

                } catch (Exception e) {
                }
                // Exceptions while binding a row are swallowed, so a row whose fields failed to
                // load is still added, possibly only partly filled.
                docs_list.addView(item);
                View view = new View(getActivity());
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.divider_height)));
                view.setBackgroundColor(getResources().getColor(R.color.gray));
                docs_list.addView(view);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // profileBo is re-read from the shared holder so this fragment works on the profile
        // currently stored there.
        profileBo = PeopleDetailsDialog.detailsBo.getProfile_BO();

        if (getActivity() != null) {
            // The activity title says "speaker" when the participation name is "speaker" or
            // "speakers" in any case, when the profile is marked as a speaker, or when the opening
            // speaker record has type "Speaker". Otherwise it uses the person title.
            if (!profileBo.getParticipationName().equalsIgnoreCase("speaker") &&
                    !profileBo.getParticipationName().equalsIgnoreCase("speakers")
                    && !profileBo.isSpeaker() && (PeopleDetailsDialog.speakerBO == null
                            || !PeopleDetailsDialog.speakerBO.getType().trim()
                            .equalsIgnoreCase("Speaker"))) {
                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.person_detail_title));
            } else {
                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.speaker_detail_title));
            }
        }

    }

    /**
     * Runs the date gate and then the restriction chain. It stops with an alert when the
     * visibility check fails, when the profile is the user's own, or when the meeting window is
     * not open today.
     */
    void callRequestMeeting() {

        if (!Utils.checkProfileVisibility(getActivity())) {
            if (!profileBo.getPkPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                Date serverDate, profileStartDate, profileEndDate;

                try {
                    // Only the day is read, so a time marker in any language is ignored.
                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                    // Three dates come from the login values: the meeting window start and end,
                    // and the server's current date.
                    profileStartDate = formatter.parse(UservaluesModel.getLoginUserValues().
                            getMeetingStartDate().trim());
                    profileEndDate = formatter.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());
                    serverDate = formatter.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());


                    SimpleDateFormat date = new SimpleDateFormat("MM-dd-yyyy");

                    // Formatting and parsing again keeps only the calendar day, so all three dates
                    // compare at the same time of day.
                    Date meetingStartDate = date.parse(date.format(profileStartDate));
                    Date meetingEndDate = date.parse(date.format(profileEndDate));
                    Date serverDateTime = date.parse(date.format(serverDate));

                    // Start after today means the window has not opened yet, and the alert shows
                    // the start date in the app's date format. Example: start 05/10, end 05/12,
                    // today 05/09 gives "opens" with the 10th; today 05/13 gives "ended"; today
                    // 05/10 through 05/12 goes on.
                    if (meetingStartDate.compareTo(serverDateTime) == 1) {
                        if (getActivity() != null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings()
                                    .optString(StringsModel.featur_open) + " " +
                                    new SimpleDateFormat(UservaluesModel.getAppSettings().getDateFormat(),
                                            Locale.getDefault()).format(meetingStartDate));
                        }
                    } else if (meetingStartDate.compareTo(serverDateTime) == -1
                            && meetingEndDate.compareTo(serverDateTime) == -1) {

                        if (getActivity() != null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings()
                                    .optString(StringsModel.feature_ended));
                        }
                    } else if ((meetingStartDate.compareTo(serverDateTime) == -1 || meetingStartDate
                            .compareTo(serverDateTime) == 0)
                            && (meetingEndDate.compareTo(serverDateTime) == 1 || meetingEndDate
                            .compareTo(serverDateTime) == 0)) {


                        if (BuildConfig.BUILDTYPE == BuildType.CNSSummit
                                && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                            Utils.showAlertDialog(getActivity(),
                                    UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                        } else {

                            // An empty restriction alert means no fixed reason blocks the meeting,
                            // so the live checks run. Otherwise the alert text itself is the
                            // reason shown.
                            if (profileBo.getMeetingRestrictAlert().length() == 0) {
                                checkMeetingRestriction();
                            } else if (getActivity() != null) {
                                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit
                                        && !UservaluesModel.getLoginUserValues().isCNSPremiumUser(
                                                profileBo.getPkParticipationId())) {
                                    Utils.showAlertDialog(getActivity(),
                                            UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                                } else {
                                    Utils.showAlertDialog(getActivity(),
                                            profileBo.getMeetingRestrictAlert());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A date that fails to parse ends the flow with only a stack trace; nothing is
                    // shown to the user.
                    e.printStackTrace();
                }
            } else {
                if (getActivity() != null) {
                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings()
                            .optString(StringsModel.requestsame));
                }

            }
        }
    }

    /**
     * When the app restricts meetings, the server is asked whether this user may invite this
     * person. A non-empty reply is the reason and is shown; an empty reply moves on to the count
     * checks.
     */
    void checkMeetingRestriction() {
        if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
            if (getActivity() != null) {
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Meeting",
                            profileBo.getPkPersonId(), "0", new AsyncDoneListener() {
                                @Override
                                public void onComplete(String response) {
                                    if (response.trim().length() > 0) {
                                        // This exact English server message is replaced by its
                                        // localized string; any other reason is shown as sent.
                                        if (response.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {
                                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings()
                                                    .optString(StringsModel.note_meeting_invitation_limit_reached));
                                        } else {
                                            Utils.showAlertDialog(getActivity(), response);
                                        }
                                    } else {
                                        checkMeetingCounts();
                                    }
                                }
                            });

                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        } else {
            checkMeetingCounts();
        }
    }

    /**
     * The three counts come from getpersonChecks as strings and are checked in order. A pending
     * sent request blocks, then a pending received one. A confirmed meeting only asks for
     * confirmation before sending another. Only all "0" goes straight to callMeeting. A count
     * missing from the reply reads as "" and blocks like a pending request.
     */
    void checkMeetingCounts() {
        if (profileBo.getRequestedCount().equals("0")) {
            if (profileBo.getReceivedCount().equals("0")) {
                if (profileBo.getConfirmedCount().equals("0")) {
                    callMeeting();
                } else {
                    if (getActivity() != null) {
                        MyAlertUtils.showConfirmationAlert(getActivity(),
                                StringsModel.getValue(StringsModel.alert_cfrmd_meeting_send_new_meeting_msg),
                                null, null, 0, new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        callMeeting();
                                    }

                                    @Override
                                    public void negBtnClicked() {

                                    }
                                });
                    }
                }
            } else {
                if (getActivity() != null) {
                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings()
                            .optString(StringsModel.alert_alrdy_received_meeting));
                }
            }
        } else {
            if (getActivity() != null) {
                Utils.showAlertDialog(getActivity(), StringsModel.getStrings()
                        .optString(StringsModel.already_meeting_requested_error));
            }
        }
    }

    void callMeeting() {

        // A hybrid-event in-person user inviting a virtual user gets a long warning toast, and the
        // request still goes ahead.
        if (UservaluesModel.getLoginUserValues().isHybridEvent &&
                !UservaluesModel.getLoginUserValues().isVirtualUser &&
                profileBo.isVirtualUser()){
            Utils.showLongToast(requireContext(), getString(R.string.alert_inperson_to_virtual));
        }

        if (getActivity() != null) {
            /** Setting data to the Dialog */
            RequestMeetingDialog.Invitename = profileBo.getPersonName();
            RequestMeetingDialog.InviteId = profileBo.getPkPersonId();
            RequestMeetingDialog.requestfrom = "peopleDescription";
            RequestMeetingDialog.companyID = profileBo.getFkCompanyId();
            RequestMeetingDialog.isSpeedNetworking = false;

            // Invitees chosen in earlier requests are cleared from all three shared lists so they
            // are not carried into this one.
            RequestMeetingDialog.Selected_people.clear();
            AfterEventHoursDialog.Selected_people.clear();
            AddMorePeople.mSelected.clear(); /*clearing invitee data*/

            // The after-hours setting is a string; Boolean.valueOf treats only "true", in any
            // case, as on. When on, the invitee is copied into AfterEventHoursDialog's statics and
            // a meeting category chooser opens.
            if (UservaluesModel.getLoginUserValues()
                    .getAllowAfterHours() != null
                    && Boolean.valueOf(UservaluesModel
                    .getLoginUserValues().getAllowAfterHours())) {
                AfterEventHoursDialog.Invitename = profileBo
                        .getPersonName();
                AfterEventHoursDialog.InviteId = profileBo
                        .getPkPersonId();
                AfterEventHoursDialog.requestfrom = "peopleDescription";
                AfterEventHoursDialog.companyID = profileBo
                        .getFkCompanyId();
                AfterEventHoursDialog.people = profileBo.getPkPersonId();

                if (getActivity() != null) {
                    new MeetingCategoryOptions(getActivity(), "people", false).show();
                }

            } else {
                FragmentManager fragmentManager = getFragmentManager();
                // When the sender picks the date and time, RequestMeetingFragment opens; otherwise
                // PlanMeetingRequestFragment does.
                if(UservaluesModel.getLoginUserValues().isSenderChoosesDateTime){
                    RequestMeetingFragment requestMeetingFragment = (RequestMeetingFragment)
                            fragmentManager.findFragmentByTag("RequestMeetingFragmentTAG");
                    // Both screens use the same tag, so a second tap while one request screen is
                    // open does not stack another.
                    if (requestMeetingFragment == null) {
                        requestMeetingFragment = RequestMeetingFragment.newInstance(
                                RequestMeetingDialog.Invitename,
                                RequestMeetingDialog.InviteId,
                                RequestMeetingDialog.companyID,
                                RequestMeetingDialog.Selected_people
                        );

                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(
                                R.id.dialogContainer,requestMeetingFragment
                                , "RequestMeetingFragmentTAG"
                        );
                        fragmentTransaction.addToBackStack(
                                "RequestMeetingFragmentTAG");
                        fragmentTransaction.commit();
                    }
                }else {
                    PlanMeetingRequestFragment requestMeetingFragment = (PlanMeetingRequestFragment)
                            fragmentManager.findFragmentByTag("RequestMeetingFragmentTAG");

                    if (requestMeetingFragment == null) {
                        requestMeetingFragment = PlanMeetingRequestFragment.newInstance(
                                RequestMeetingDialog.Invitename,
                                RequestMeetingDialog.InviteId
                        );
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(
                                R.id.dialogContainer,requestMeetingFragment
                                , "RequestMeetingFragmentTAG"
                        );
                        fragmentTransaction.addToBackStack(
                                "RequestMeetingFragmentTAG");
                        fragmentTransaction.commit();
                    }
                }

            }
        }
    }

    /**
     * Same setup as callMeeting but marked as speed networking, and it always opens
     * RequestMeetingFragment. It skips the date gate and restriction checks; callers check the
     * special meeting count first.
     */
    void callSpeedNetworking() {
        if (getActivity() != null) {
            RequestMeetingDialog.Invitename = profileBo.getPersonName();
            RequestMeetingDialog.InviteId = profileBo.getPkPersonId();
            RequestMeetingDialog.requestfrom = "peopleDescription";
            RequestMeetingDialog.companyID = profileBo.getFkCompanyId();
            RequestMeetingDialog.isSpeedNetworking = true;

            RequestMeetingDialog.Selected_people
                    .clear();
            AfterEventHoursDialog.Selected_people
                    .clear();
            AddMorePeople.mSelected
                    .clear(); /*clearing invitee data*/

            FragmentManager fragmentManager = getFragmentManager();
            RequestMeetingFragment requestMeetingFragment = (RequestMeetingFragment)
                    fragmentManager.findFragmentByTag("RequestMeetingFragmentTAG");
            if (requestMeetingFragment == null) {
                requestMeetingFragment = RequestMeetingFragment.newInstance(RequestMeetingDialog.Invitename,
                        RequestMeetingDialog.InviteId,
                        RequestMeetingDialog.companyID,
                        RequestMeetingDialog.Selected_people
                );
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(
                        R.id.dialogContainer,requestMeetingFragment
                        , "RequestMeetingFragmentTAG"
                );
                fragmentTransaction.addToBackStack(
                        "RequestMeetingFragmentTAG");
                fragmentTransaction.commit();
            }


        }
    }

    /**
     * Posts a follow change for this person: action 1 follows and 2 unfollows. The body looks like
     * {"fromPersonId":"12","toPersonId":"34","action":1}. The progress bar is shown here and
     * hidden in the callback or when building the request fails.
     */
    void callManagePersonFollow(int action) {

        if (getActivity() != null) {
            Utils.showProgessBar(getActivity(), true);
            try {
                JSONObject obj = new JSONObject();
                obj.put("fromPersonId", UservaluesModel.getLoginUserValues().getUserId());
                obj.put("toPersonId", profileBo.getPkPersonId().trim());
                obj.put("action", action);

                RESTServiceCall.callPostMethod(getActivity(), "People/ManagePersonFollow",
                        obj, new AsyncJsonDoneListener() {
                            @Override
                            public void resultJson(String response, JSONObject resultObject) {
                                if (getActivity() != null) {
                                    Utils.showProgessBar(getActivity(), false);
                                }
                                // A non-empty response string is an error message and is shown as
                                // an alert.
                                if (response != null && response.trim().length() > 0) {
                                    if (getActivity() != null) {
                                        Utils.showAlertDialog(getActivity(), response);
                                    }

                                } else {
                                    if (resultObject != null && resultObject.optJSONObject("ResultData")
                                            != null) {

                                        // Success is detected by "success" anywhere in
                                        // ResultMessage, in any case. The stored status is then
                                        // flipped to match the action and written back to
                                        // detailsBo, so the More dialog shows the other label next
                                        // time.
                                        if (resultObject.optJSONObject("ResultData").optString("ResultMessage")
                                                .toLowerCase().contains("success")) {
                                            if (getActivity() != null) {
                                                Utils.showToast(getActivity(), resultObject.optJSONObject("ResultData")
                                                        .optString("DisplayMessage"));
                                                if (action == 2) {
                                                    profileBo.setFollowStatus("0");
                                                } else {
                                                    profileBo.setFollowStatus("1");
                                                }
                                                PeopleDetailsDialog.detailsBo.setProfile_BO(profileBo);
                                            }

                                        } else {
                                            // A reply without success shows the server's
                                            // DisplayMessage as an alert.
                                            if (getActivity() != null) {
                                                Utils.showAlertDialog(getActivity(), resultObject
                                                        .optJSONObject("ResultData").optString("DisplayMessage"));
                                            }
                                        }
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                if (getActivity() != null) {
                    Utils.showProgessBar(getActivity(), false);
                }
            }
        }
    }

    void callAddOrRemoveFav() {
        // A person cannot favorite themselves. An existing favorite ("yes") leads to a confirmed
        // removal; anything else opens the add dialog.
        if (!profileBo.getPkPersonId().trim()
                .equals(UservaluesModel.getLoginUserValues().getUserId())) {
            if (profileBo.getProspect().trim()
                    .equalsIgnoreCase("yes")) {
                if (getActivity() != null) {
                    MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().
                            optString(StringsModel.prompt_remove_fav_msg), null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            if (getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    // The removal counts as done when the reply contains "success"
                                    // in any case. The reply is assumed non-null here.
                                    PeopleMethods.callManagePersonFavorite(getActivity(),
                                            profileBo.getPkPersonId(), "0", "2",
                                            new AsyncDoneListener() {

                                                @Override
                                                public void onComplete(String response) {
                                                    if (response.toLowerCase(Locale.getDefault())
                                                            .contains("success")) {
                                                        profileBo.setProspect("no");
                                                        PeopleDetailsDialog.detailsBo.setProfile_BO(profileBo);
                                                        // When opened from the favorites list, the entry is
                                                        // also removed from that list and its adapter
                                                        // refreshed.
                                                        if (PeopleDetailsDialog.am_count == 2) {
                                                            Favorites.peoples.remove(Favorites.listClickPosition);
                                                            Favorites.adapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                }
                                            });
                                } else {
                                    Utils.showToast(getActivity(), StringsModel.getStrings()
                                            .optString(StringsModel.network_alert_message));
                                }
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                }
            } else {
                // AddtoProspectsDialog reads the invitee and its caller from these static fields,
                // so they are set before it is built.
                AddtoProspectsDialog.InviteId = profileBo.getPkPersonId();
                AddtoProspectsDialog.cmngFrom = "peopledescription";
                AddtoProspectsDialog.titleName = profileBo.getFirstname();
                if (getActivity() != null) {
                    AddtoProspectsDialog addProspects = new AddtoProspectsDialog(getActivity(),
                            true, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String response) {
                            // Adding needs the exact reply "success", ignoring case. The entry
                            // kept in peopleBo then goes back into the favorites list at its old
                            // index.
                            if (response != null && response.equalsIgnoreCase("success")) {
                                profileBo.setProspect("yes");
                                PeopleDetailsDialog.detailsBo.setProfile_BO(profileBo);
                                if (PeopleDetailsDialog.am_count == 2) {
                                    Favorites.peoples.add(Favorites.listClickPosition, peopleBo);
                                    Favorites.adapter.notifyDataSetChanged();
                                }
                            }

                        }
                    });
                    addProspects.show();

                }

            }
        } else {
            if (getActivity() != null) {
                Utils.showToast(getActivity(), StringsModel.getStrings()
                        .optString(StringsModel.prospectssame));
            }
        }
    }

    /**
     * A person cannot message themselves. Lite events send an email instead. A CNSSummit user
     * without premium gets that build's alert. Otherwise the restriction alert and the server
     * check decide whether the conversation opens.
     */
    void callSenMsg() {
        if (!profileBo.getPkPersonId().equals(
                UservaluesModel.getLoginUserValues().getUserId())) {
            if (com.renveLia.Utils.checkLite() && UservaluesModel.getLoginUserValues() != null &&
                UservaluesModel.getLoginUserValues().isLiteEvent) {
                    EmailUtils.sendEmail(getActivity(), profileBo.getEmail());
            } else {
                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit
                        && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                    Utils.showAlertDialog(getActivity(),
                            UservaluesModel.getLoginUserValues().getCNSMessageAlert());
                } else {
                    // An empty message alert means no fixed reason blocks messaging. When the app
                    // restricts messages the server is asked first: a non-empty reply is shown as
                    // the reason, an empty one opens the conversation.
                    if (profileBo.getMessageRestrictAlert().length() == 0) {
                        if (UservaluesModel.getAppSettings().isRestrictMsg()) {
                            if (getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Message",
                                            profileBo.getPkPersonId(), "0", new AsyncDoneListener() {
                                                @Override
                                                public void onComplete(String response) {
                                                    if (response.trim().length() > 0) {
                                                        Utils.showAlertDialog(getActivity(), response);
                                                    } else {
                                                        showConversationDialog();
                                                    }

                                                }
                                            });
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        } else {
                            showConversationDialog();
                        }
                    } else if (getActivity() != null) {
                        // A non-empty alert blocks messaging. In CNSSummit a person who is not
                        // premium for this participation id gets the build's basic alert,
                        // otherwise the alert text itself is shown.
                        if (BuildConfig.BUILDTYPE == BuildType.CNSSummit
                                && !UservaluesModel.getLoginUserValues().isCNSPremiumUser(
                                profileBo.getPkParticipationId())) {
                            Utils.showAlertDialog(getActivity(),
                                    UservaluesModel.getLoginUserValues().getCNSBasicMessageAlert());
                        } else {
                            Utils.showAlertDialog(getActivity(),
                                    profileBo.getMessageRestrictAlert());

                        }
                    }
                }
            }
        } else {
            if (getActivity() != null) {
                Utils.showAlertDialog(getActivity(), StringsModel.getStrings()
                        .optString(StringsModel.messagesame));
            }
        }
    }


    /**
     * Opens the chat with this person as a dialog on the activity's fragment manager.
     */
    void showConversationDialog() {

        if (getActivity() != null) {
            ConversationsDialog dialogFragment = new ConversationsDialog(getActivity(),profileBo.getPkPersonId(), 0,
                    profileBo.getPersonName(),true);
            dialogFragment.show(getActivity().getSupportFragmentManager(),"ConversationsDialog");
        }
    }


    /**
     * Opens VIEW links from the HTML text in an in-app web view when they can be overridden,
     * otherwise hands the intent on as usual.
     */
    @Override
    public void startActivity(Intent intent) {
        // Only VIEW intents whose URL Utils.canOverrideIntent accepts open in the WebviewFragment;
        // all other intents start normally.
        if(TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) &&
                intent.getDataString() != null &&
                Utils.canOverrideIntent(intent.getDataString())){
            WebviewFragment webviewFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title",StringsModel.getStrings().
                    optString(StringsModel.person_detail_title));
            // The URL goes through Utils.getExtnBasedCustomUrl before loading, and the page title
            // is the generic person-detail title, not the person's name.
            bundle.putString("url", Utils.getExtnBasedCustomUrl(intent.getDataString()));
            bundle.putBoolean("enabledomstorage", true);
            webviewFragment.setArguments(bundle);
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.add(
                        R.id.dialogContainer, webviewFragment, "fragment_weblink"
                );
                fragmentTransaction.addToBackStack("fragment_weblink");
                fragmentTransaction.commit();
            }
        }else{
            super.startActivity(intent);
        }
    }

    /**
     * Fetches the live relation flags between the viewer and this person, stores them on profileBo
     * and in detailsBo, then continues. With a listener it only calls onComplete(""). Otherwise it
     * opens the meeting flow or the More dialog, depending on isReqMeetingClicked.
     */
    private void getpersonChecks(final boolean isReqMeetingClicked, final AsyncDoneListener listener) {

        if (getActivity() != null) {
            Utils.showProgessBar(getActivity(), true);
            // Query example: People/GetpersonChecks?currentUserId=12&conferenceId=5&personId=34.
            RESTServiceCall.callGETMethod(getActivity(),
                    "People/GetpersonChecks?currentUserId=" + UservaluesModel
                            .getLoginUserValues().getUserId()
                            + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                            + "&personId=" + profileBo.getPkPersonId(),
                    null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String response, JSONObject object) {
                            try {
                                if (getActivity() != null) {
                                    Utils.showProgessBar(getActivity(), false);

                                    // A non-null response string is an error text and is shown,
                                    // but the listener or routing further down still runs with the
                                    // flags left as they were.
                                    if (response != null) {
                                        Utils.showAlertDialog(getActivity(), response);
                                    } else {
                                        if (object != null && object.optJSONObject("ResultData") != null) {
                                            JSONObject profileObj = object.optJSONObject("ResultData")
                                                    .optJSONObject("Data");
                                            if (profileObj != null) {
                                                profileBo.setRequestedCount(profileObj.optString("RequestedCount"));
                                                profileBo.setReceivedCount(profileObj.optString("ReceivedCount"));
                                                profileBo.setConfirmedCount(profileObj.optString("ConfirmedCount"));
                                                // Server booleans become the string forms used
                                                // elsewhere: Prospect true becomes "yes", follow
                                                // true becomes "1", and the message and meeting
                                                // permissions become "1" or "0".
                                                profileBo.setProspect(profileObj.optBoolean("Prospect")? "yes" : "no");
                                                profileBo.setFollowStatus(profileObj.optBoolean("IsPersonFollow")
                                                        ? "1" : "0");
                                                profileBo.setLiked(profileObj.optBoolean("IsPersonLike"));
                                                profileBo.setSendMessage(profileObj.optBoolean("CanSendMessage")
                                                        ? "1" : "0");
                                                profileBo.setSendMeeting(profileObj.optBoolean("CanSendMeeting")
                                                        ? "1" : "0");
                                                profileBo.setMeetingRestrictAlert(profileObj.optString("MeetingRestrictAlert"));
                                                profileBo.setMessageRestrictAlert(profileObj.optString("MessageRestrictAlert"));

                                                PlanAMeetingPref.setRequestCount(getActivity(),
                                                        UservaluesModel.getLoginUserValues().getUserId(),
                                                        profileObj.optInt("PlanAMeetingRequestedMeetingCount"));


                                                // CNSSummit replaces "na" alerts with explanatory
                                                // text. That is why other code treats "na" as a
                                                // reason to hide a button only outside CNSSummit.
                                                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
                                                    if (profileBo.getMeetingRestrictAlert().equalsIgnoreCase("na")){
                                                        profileBo.setMeetingRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                                                    }
                                                    if (profileBo.getMessageRestrictAlert().equalsIgnoreCase("na")){
                                                        profileBo.setMessageRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMessage_attendee));
                                                    }
                                                }


                                                int specilaMeetingCount = 0; // 0 means a meeting is allowed
                                                // A JSON null or absent SpecialMeetingCount is
                                                // stored as 0, which allows a meeting.
                                                specilaMeetingCount = !profileObj.isNull("SpecialMeetingCount") ?
                                                        profileObj.optInt("SpecialMeetingCount") : 0;
                                                profileBo.setSpecialMeetingCount(specilaMeetingCount);

                                                PeopleDetailsDialog.detailsBo.setProfile_BO(profileBo);
                                            }
                                        }
                                    }

                                    if (listener != null) {
                                        listener.onComplete("");
                                    } else {
                                        if(isReqMeetingClicked) {
                                            // With the Meet button, key contacts under one fixed
                                            // conference id and menu id go to speed networking,
                                            // limited to one meeting per person; everyone else
                                            // goes through callRequestMeeting.
                                            if(profileBo.isKeyContact() && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3882") && Utils.CURRENT_MENU.getMenuId() == 313) {
                                                if(profileBo.getSpecialMeetingCount() == 0){
                                                    callSpeedNetworking();
                                                }else{
                                                    Utils.showAlertDialog(getActivity(), StringsModel
                                                            .getValue(StringsModel.alert_one_meeting_allowed_person).length() > 0 ?
                                                            StringsModel
                                                                    .getValue(StringsModel.alert_one_meeting_allowed_person) :
                                                            "Only one meeting allowed for a person.");
                                                }

                                            }else{
                                                callRequestMeeting();
                                            }

                                        } else {
                                            showMoreOptionsDialog();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while reading the reply shows the localized
                                // retrieval-error toast.
                                e.printStackTrace();
                                if (getActivity() != null) {
                                    Utils.showToast(getActivity(),
                                            StringsModel.getStrings()
                                                    .optString(StringsModel.error_in_retrieving));
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 987 with RESULT_OK carries a session's new schedule state. It is stored on
        // the agenda item at agendaClickPositon, and the sessions view is rebuilt only when that
        // index lies within the list and data is present.
        if (requestCode == 987 && resultCode == Activity.RESULT_OK) {
            if (PeopleDetailsDialog.detailsBo.getAgenda_bos().size()
                    > PeopleDetailsDialog.agendaClickPositon && data != null) {
                Agenda_BO agenda_BO = PeopleDetailsDialog.detailsBo.getAgenda_bos().get(PeopleDetailsDialog.agendaClickPositon);
                agenda_BO.setAddedSchedule(data.getBooleanExtra("Addtoschedule",false));
                agenda_BO.setAddedtoScheduleQueue(data.getBooleanExtra("AddtoscheduleQueue",false));
                PeopleDetailsDialog.detailsBo.getAgenda_bos().set(PeopleDetailsDialog.agendaClickPositon, agenda_BO);
                if (getActivity() != null) {
                    Utils.bindSpeakerSessionsView(PeopleDetailsDialog.detailsBo
                            .getAgenda_bos(), sessionsContainer, (Context) getActivity(),false, "peopledescription");
                }
            }
            // The schedule cache key is cleared on every successful result, even without data.
            TimeStampUpdates timeStampUpdates = new TimeStampUpdates();
            timeStampUpdates.clearMyScheduleCachePrefKey(getActivity());
        }
    }

    /**
     * True only in the MILKEN build and only for speaker profiles; used to hide the comments row,
     * the More icon and the Meet button.
     */
    private boolean isMilkenSpeaker() {
        return BuildConfig.BUILDTYPE == BuildType.MILKEN && PeopleDetailsDialog.detailsBo.getProfile_BO().isSpeaker();
    }

}
