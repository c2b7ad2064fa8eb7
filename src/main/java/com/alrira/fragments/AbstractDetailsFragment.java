/*
 * Shows the full details of one abstract, read from the static AbstractDetails.abstractDetailBO
 * and its sessions. onCreateView registers the fragment as AbstractDetails.listener and then fills
 * the view in order: title, optional meeting link and file row, the collapsible session list,
 * labelled detail rows, and finally the abstract body. The body is rendered one of three ways by
 * its type: a document row, a link that opens FloorPlanFragment, or HTML in a WebView. Schedule
 * results arrive either forwarded through the listener or through the fragment's own
 * onActivityResult, and both paths update the session at PeopleDetailsDialog.agendaClickPositon
 * and rebuild the list with bindSessions. The whole build sits in one try block, so an exception
 * stops the filling partway, but the view is still returned.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.AbstractDetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Abstract_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

public class AbstractDetailsFragment extends BaseFragment implements MyActivityResultListener {

    /**
     * sessionsLayout is the whole sessions section, hidden when there are no sessions;
     * sessionsListLayout holds only the rows that bindSessions rebuilds.
     */
    private LinearLayout sessionsLayout,sessionsListLayout;
    private TextView seeMoreText;
    private View abstractFileRow;
    private Abstract_BO abstractBO;
    // When true only the first session is listed; otherwise all sessions are shown.
    private boolean showMoreSessions = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title view belongs to the host activity, so it is set only while the fragment is
        // attached.
        if (getActivity() != null) {
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.abstract_details));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets the host activity forward activity results to onActivityResultCalled.
        AbstractDetails.listener = this;
        final View view = inflater.inflate(R.layout.fragment_abstract_details, container, false);

        try {
            // The click listeners created below read this field later, so it must be assigned
            // before any of them can fire.
            abstractBO = AbstractDetails.abstractDetailBO.getAbstract_bo();


        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(abstractBO.getTitle());
        title.setTypeface(StaticData.typeface_bold);
        TextView date = (TextView) view.findViewById(R.id.date);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView author = (TextView) view.findViewById(R.id.author);
        TextView company = (TextView) view.findViewById(R.id.company);
        TextView abstractnumber = (TextView) view.findViewById(R.id.abstractNumber);
        TextView presentationnumber = (TextView) view.findViewById(R.id.presentationNumber);
        TextView posterboardnumber = (TextView) view.findViewById(R.id.posterBoardNumber);
        TextView keyword = (TextView) view.findViewById(R.id.keyword);
        TextView trackname = (TextView) view.findViewById(R.id.trackname);
        TextView groupname = (TextView) view.findViewById(R.id.groupname);
        TextView zoomLinkText = (TextView) view.findViewById(R.id.zoom_link);

            TextView nodataText = (TextView) view.findViewById(R.id.nodataTextView);
            nodataText.setText(StringsModel.getValue(StringsModel.no_desc_found));

        TextView sessionsheadingText = (TextView) view.findViewById(R.id.sessions_label);
        seeMoreText = (TextView) view.findViewById(R.id.see_more);
        sessionsheadingText.setText(StringsModel.getValue(StringsModel.pd_tab_sessions));
        sessionsheadingText.setTypeface(StaticData.typeface_bold);

            // The file row is kept as a plain View because only its visibility changes later.
            abstractFileRow = (LinearLayout) view.findViewById(R.id.filerow);
            // The link row appears only for a non-empty link; tapping it starts a generic
            // ACTION_VIEW intent for the parsed URI.
            if (abstractBO.getZoomLink() != null && abstractBO.getZoomLink().length() > 0) {
                zoomLinkText.setVisibility(View.VISIBLE);
                zoomLinkText.setText(abstractBO.getZoomLink());
                zoomLinkText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(abstractBO.getZoomLink())));
                    }
                });
            } else {
                zoomLinkText.setVisibility(View.GONE);
            }

            if (abstractBO.getAbstractFileURL() != null && abstractBO.getAbstractFileURL().length() > 0) {
                abstractFileRow.setVisibility(View.VISIBLE);
                ImageView presentationIcon = (ImageView) view.findViewById(R.id.file_icon);
                TextView presentationTitle = (TextView) view.findViewById(R.id.file_link);
                String presentationURL = abstractBO.getAbstractFileURL().trim();
                // The icon is chosen by the lowercased trimmed URL's ending, and the first match
                // wins: "Poster.PPTX" becomes ".pptx" and gets the ppt icon, while "a.pdf?v=2"
                // matches no ending and gets the web icon.
                if (presentationURL.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                    presentationIcon.setImageResource(R.drawable.presentation_pdf);

                } else if (presentationURL.toLowerCase(Locale.getDefault()).endsWith(".pptx") || presentationURL.toLowerCase(Locale.getDefault()).endsWith(".ppt")) {
                    presentationIcon.setImageResource(R.drawable.presentation_ppt);

                } else if (presentationURL.toLowerCase(Locale.getDefault()).endsWith(".xls") || presentationURL.toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
                    presentationIcon.setImageResource(R.drawable.presentation_excel);

                } else if (presentationURL.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
                    presentationIcon.setImageResource(R.drawable.presentation_text);

                } else if (presentationURL.toLowerCase(Locale.getDefault()).endsWith(".doc") || presentationURL.toLowerCase(Locale.getDefault()).endsWith(".docx")) {
                    presentationIcon.setImageResource(R.drawable.presentation_word);

                } else {
                    presentationIcon.setImageResource(R.drawable.presentation_web);

                }
                // The link label depends only on the build type set in BuildConfig.
                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit){
                    presentationTitle.setText("View Poster");
                }else {
                    presentationTitle.setText("View Document");
                }

                presentationTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon and the title do the same thing: with a network connection they
                        // open the file through Utils.callReadDoc, passing the title twice;
                        // without one they show the no-network alert.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            Utils.callReadDoc(getActivity(), abstractBO.getAbstractFileURL(), 0, abstractBO.getTitle(), false, abstractBO.getTitle());
                        }else{
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });

                presentationIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            Utils.callReadDoc(getActivity(), abstractBO.getAbstractFileURL(), 0, abstractBO.getTitle(), false, abstractBO.getTitle());
                        }else{
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });
            } else {
                abstractFileRow.setVisibility(View.GONE);
            }


        // bindSessions uses both layouts and seeMoreText, so it runs only after all three are
        // looked up.
        sessionsListLayout = (LinearLayout) view.findViewById(R.id.sessions_list);
        sessionsLayout = (LinearLayout) view.findViewById(R.id.sessions_layout);

        bindSessions();

        // Each tap flips between the first session only and all sessions, then rebuilds the list.
        seeMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMoreSessions) {
                    showMoreSessions = false;
                } else {
                    showMoreSessions = true;
                }
                bindSessions();
            }
        });
        // With start "9:00" and end "10:00" this shows "Time: 9:00 - 10:00"; with only an end time
        // it shows just that end time. The getters must not return null, because trim() on null
        // throws and ends the build through the outer catch.
        if (abstractBO.getStartTime().trim().length() > 0 || abstractBO.getEndTime().trim().length() > 0) {
            if (abstractBO.getStartTime().trim().length() > 0) {
                time.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.time_colon) + " </b>" + abstractBO.getStartTime()));
                if (abstractBO.getEndTime().trim().length() > 0) {
                    time.append(" - " + abstractBO.getEndTime().trim());
                }
            } else {
                time.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.time_colon) + " </b>" + abstractBO.getEndTime()));
            }
            time.setVisibility(View.VISIBLE);
        }
        // Each detail row below follows the same rule: it is filled with a bold label and made
        // visible only when its trimmed value is non-empty, and otherwise it is left untouched.
        if (abstractBO.getAuthor().trim().length() > 0) {
            author.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_author) + ": </b>" + abstractBO.getAuthor()));
            author.setVisibility(View.VISIBLE);
        }
        if (abstractBO.getTrackName().trim().length() > 0) {
            trackname.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.abstract_track) + ": </b>" + abstractBO.getTrackName()));
            trackname.setVisibility(View.VISIBLE);
        }
        if (abstractBO.getGrpName().trim().length() > 0) {
            groupname.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.group_colon) + " </b>" + abstractBO.getGrpName()));
            groupname.setVisibility(View.VISIBLE);
        }
        if (abstractBO.getAbstractNumber().trim().length() > 0) {
            abstractnumber.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_abstract_number) + ": </b>" + abstractBO.getAbstractNumber()));
            abstractnumber.setVisibility(View.VISIBLE);
        }
        if (abstractBO.getPresentationNumber().trim().length() > 0) {
            presentationnumber.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_presentation_number) + ": </b>" + abstractBO.getPresentationNumber()));
            presentationnumber.setVisibility(View.VISIBLE);
        }
        if (abstractBO.getPosterBoardNumber().trim().length() > 0) {
            posterboardnumber.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_posterborder_number) + ": </b>" + abstractBO.getPosterBoardNumber()));
            posterboardnumber.setVisibility(View.VISIBLE);
        }
        if (abstractBO.getKeywords().trim().length() > 0) {
            keyword.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.keywords) + ": </b>" + abstractBO.getKeywords()));
            keyword.setVisibility(View.VISIBLE);
        }
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        WebView webView = (WebView) view.findViewById(R.id.webview);
        TextView abstractTitle = (TextView) view.findViewById(R.id.texttitle);
        abstractTitle.setText(StringsModel.getValue(StringsModel.abstract_details));
        abstractTitle.setTypeface(StaticData.typeface_bold);
        // JavaScript and DOM storage are enabled for the abstract HTML, and the default font size
        // uses the same integer resource as the inline body style below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                progressBar.setProgress(progress);
            }
        });
        // Tracks redirects so the progress bar is hidden only once the final page has loaded.
        webView.setWebViewClient(new WebViewClient() {
            Boolean loadingFinished = true;
            Boolean redirect = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                loadingFinished = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Normal load: onPageStarted clears loadingFinished, and onPageFinished with no
                // redirect sets it and hides the bar. With a redirect, shouldOverrideUrlLoading
                // sets redirect mid-load, so the first onPageFinished only resets redirect and the
                // next one hides the bar.
                if (!redirect) {
                    loadingFinished = true;
                }
                if (loadingFinished && !redirect) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    redirect = false;
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_error_while_loading_link));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                // Returning false lets the WebView handle schemes other than http and https
                // itself, without touching the redirect flags.
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
                    return false;
                // A navigation that starts before the current page has finished counts as a
                // redirect.
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                // http and https URLs are loaded in this same WebView, and returning true stops
                // any other handling of the original request.
                view.loadUrl(url);
                return true;
            }
        });

        TextView textView = (TextView) view.findViewById(R.id.text);
        ImageView imageView = (ImageView) view.findViewById(R.id.docicon);
        // The body section appears only when the abstract text is non-blank; the type then decides
        // how that text is used.
        if (abstractBO.getAbstractText() != null && abstractBO.getAbstractText().trim().length() > 0) {
            abstractTitle.setVisibility(View.VISIBLE);
            // "Attachment" is compared without trimming, but "url" and "link" below are trimmed
            // first, so " attachment " would fall through to the HTML branch.
            if (abstractBO.getAbstractType().equalsIgnoreCase("Attachment")) {
                // For attachments the abstract text itself is the document URL, and the icon uses
                // the same extension rules as the file row above.
                String presentationURL = abstractBO.getAbstractText().trim();
                if (presentationURL.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                    imageView.setImageResource(R.drawable.presentation_pdf);

                } else if (presentationURL.toLowerCase(Locale.getDefault()).endsWith(".pptx") || presentationURL.toLowerCase(Locale.getDefault()).endsWith(".ppt")) {
                    imageView.setImageResource(R.drawable.presentation_ppt);

                } else if (presentationURL.toLowerCase(Locale.getDefault()).endsWith(".xls") || presentationURL.toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
                    imageView.setImageResource(R.drawable.presentation_excel);

                } else if (presentationURL.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
                    imageView.setImageResource(R.drawable.presentation_text);

                } else if (presentationURL.toLowerCase(Locale.getDefault()).endsWith(".doc") || presentationURL.toLowerCase(Locale.getDefault()).endsWith(".docx")) {
                    imageView.setImageResource(R.drawable.presentation_word);

                } else {
                    imageView.setImageResource(R.drawable.presentation_web);

                }
                imageView.setVisibility(View.VISIBLE);
                textView.setText(StringsModel.getStrings().optString(StringsModel.view_document));
                textView.setTypeface(StaticData.typeface_bold);
                textView.setVisibility(View.VISIBLE);
                // Tapping the whole row, not just the label, opens the document when connected.
                view.findViewById(R.id.docrow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                Utils.callReadDoc(getActivity(), abstractBO.getAbstractText(), 0, abstractBO.getTitle(), false, abstractBO.getTitle());
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                });
            } else if (abstractBO.getAbstractType().trim().equalsIgnoreCase("url") || abstractBO.getAbstractType().trim().equalsIgnoreCase("link")) {
                textView.setText(Utils.convertHTMLTEXT("<font color='#000000'>" + abstractBO.getAbstractText() + "</font>"));
                textView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() != null) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                // The viewer is looked up by tag first, so repeated taps do not
                                // stack a second FloorPlanFragment while one is already shown.
                                FragmentManager childfragmentManager = getFragmentManager();
                                FloorPlanFragment floorPlanFragmentLocal = (FloorPlanFragment) childfragmentManager.findFragmentByTag("FloorplanFragmentTAG");
                                if (floorPlanFragmentLocal == null) {
                                    floorPlanFragmentLocal = new FloorPlanFragment();
                                    floorPlanFragmentLocal = FloorPlanFragment.newInstance(11, abstractBO.getAbstractText(), abstractBO.getTitle());

                                    FragmentTransaction ft = childfragmentManager.beginTransaction();
                                    ft.add(R.id.dialogContainer, floorPlanFragmentLocal, "FloorplanFragmentTAG");
                                    // Adding the transaction to the back stack means Back removes
                                    // the viewer and returns to these details.
                                    ft.addToBackStack("FloorplanFragmentTAG");
                                    ft.commit();
                                }
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                });
            } else {
                progressBar.setVisibility(View.VISIBLE);
                // An empty base URL is passed, the img rule keeps images within the screen width,
                // and the abstract text is inserted as raw HTML inside the span.
                webView.loadDataWithBaseURL("", "<html><style> img { max-width:100% !important; }</style><body style=\"font-size: " + getResources().getInteger(R.integer.text_size) + "px; color:#000000; font-family: Roboto; max-width: 100%;\"><div style=\"width: 100%; padding: 1px;\"><span id='cphMain_lblDescription'>" + (abstractBO.getAbstractText()) + "</span></div></body></html>", "text/html", "UTF-8", "");
                webView.setVisibility(View.VISIBLE);


            }

        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Rebuilds the session rows from the static session list. With 4 sessions and the list
     * collapsed, one row is shown and the toggle uses see_more formatted with 3; when expanded,
     * all 4 rows are shown with see_less. One session hides the toggle, and zero sessions hide the
     * whole section.
     */
    void bindSessions() {
        if (AbstractDetails.abstractDetailBO.getSessions().size() > 0) {
            // Clearing first keeps rows from piling up each time the toggle is tapped.
            sessionsListLayout.removeAllViews();
            if (showMoreSessions) {
                ArrayList<Agenda_BO> sessions = new ArrayList<>();
                sessions.add(AbstractDetails.abstractDetailBO.getSessions().get(0));
                // Without an attached activity no rows are bound, so the list stays empty until
                // the next rebuild.
                if(getActivity() != null) {
                    Utils.bindSpeakerSessionsView(sessions, sessionsListLayout, getActivity(), true,"abstracts");
                }
            } else {
                if(getActivity() != null) {
                    Utils.bindSpeakerSessionsView(AbstractDetails.abstractDetailBO.getSessions(), sessionsListLayout, getActivity(), true,"abstracts");
                }
            }

            if (AbstractDetails.abstractDetailBO.getSessions().size() > 1) {
                seeMoreText.setVisibility(View.VISIBLE);
                if (showMoreSessions) {
                    // For conference id "3401" the label has no count, so the plain string is used
                    // instead of formatting.
                    if (SelectedEventModel.getConfId().equals("3401")) {
                        seeMoreText.setText(StringsModel.getValue(StringsModel.see_more_plain));
                    } else {
                        seeMoreText.setText(String.format(StringsModel.getValue(StringsModel.see_more), AbstractDetails.abstractDetailBO.getSessions().size() - 1));
                    }


                } else {
                    seeMoreText.setText(StringsModel.getValue(StringsModel.see_less));
                }

            } else {
                seeMoreText.setVisibility(View.GONE);
            }
        } else {
            sessionsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResultCalled(int requestCode, int resultCode, Intent data) {
        // Results forwarded by the host activity through AbstractDetails.listener take the same
        // path as direct results.
        refreshAfterAddOrRemoveSchedule(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        refreshAfterAddOrRemoveSchedule(requestCode, resultCode, data);
    }

    void refreshAfterAddOrRemoveSchedule(int requestCode, int resultCode, Intent data) {
        // Runs only for request 987 with RESULT_OK, non-null data and a click position inside the
        // list; with 3 sessions, position 2 is updated and position 3 is ignored. The session's
        // two flags default to false when their extras are missing, the list is rebuilt, and the
        // schedule cache key is cleared afterwards.
        if (requestCode == 987 && resultCode == Activity.RESULT_OK && AbstractDetails.abstractDetailBO.getSessions().size() > PeopleDetailsDialog.agendaClickPositon && data != null) {
            Agenda_BO agenda_bo = AbstractDetails.abstractDetailBO.getSessions().get(PeopleDetailsDialog.agendaClickPositon);
            agenda_bo.setAddedSchedule(data.getBooleanExtra("Addtoschedule", false));
            agenda_bo.setAddedtoScheduleQueue(data.getBooleanExtra("AddtoscheduleQueue",false));
            AbstractDetails.abstractDetailBO.getSessions().set(PeopleDetailsDialog.agendaClickPositon, agenda_bo);
            bindSessions();
            new TimeStampUpdates().clearMyScheduleCachePrefKey(getActivity());
        }
    }
}
