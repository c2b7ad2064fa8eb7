/*
 * Shows one abstract's details from the local database. A static AbstractInfoRT, set by the
 * caller, fills the labelled text rows, and its body is rendered as a document row, an in-app web
 * link or inline HTML in a WebView, depending on its type. The related sessions come from a Room
 * query in bindSessions, which runs again whenever the see-more toggle flips or a schedule result
 * arrives. Results reach the fragment through its own onActivityResult, or through
 * onActivityResultCalled when the host activity forwards them after storing the fragment as its
 * listener. abstractBO must be assigned before the view is created, because onCreateView reads it
 * without a null check.
 */
package com.renveLia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.AbstractDetails;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.AbstractInfoRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.StaticData;
import com.alrira.fragments.BaseFragment;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.renveLia.db.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

/**
 * Implements MyActivityResultListener so a host holding it as listener can pass on results that
 * the fragment does not receive directly.
 */
public class AbstractDetailsFragmentOffline extends BaseFragment implements MyActivityResultListener {
    private TextView abstractDes;
    /**
     * Static hand-off shared by all instances: it holds whichever abstract was assigned last and
     * is read on every view creation and on every bindSessions call.
     */
    public static AbstractInfoRT abstractBO;
    public static AgendaRT agendaInfoAbstrct;
    private TextView readMore, seeMoreText;
    /**
     * True means collapsed, with only the first session listed and the toggle offering more. False
     * means every session is listed and the toggle offers less.
     */
    private boolean showMoreSessions = true;
    private LinearLayout sessionsListLayout, sessionsLayout;
    /**
     * Starts as an empty list in onCreateView and is replaced from DatabaseHandler on result 987.
     * The 3333 branch of onActivityResult therefore needs the view to have been created first, or
     * remove() hits a null list.
     */
    List<String> addedIds;

    /**
     * Public no-argument constructor lets the framework recreate the fragment; all its data comes
     * from the static abstractBO rather than from arguments.
     */
    public AbstractDetailsFragmentOffline() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title view belongs to the host activity's layout, so it is only updated while
        // attached, when getActivity() is not null.
        if (getActivity() != null)
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.abstract_details));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every view creation so the static AbstractDetails.listener refers to the instance
        // whose views currently exist.
        AbstractDetails.listener = this;
        View view = inflater.inflate(R.layout.fragment_abstract_details, container, false);


        final TextView title;
        TextView abstract_date_schedule, abstract_time_Schedule, author_Schedule, company_schedule, abstractnumber, presentationnumber, posterboardnumber, keywords, trackname, groupname;
        // Any exception while filling the view is logged, and the partly filled view is still
        // returned. This includes a null abstractBO, or a null field whose trim() is called.
        try {
            title = (TextView) view.findViewById(R.id.title);
            title.setText(abstractBO.KEY_TITLE);
            title.setTypeface(StaticData.typeface_bold);
            abstract_date_schedule = (TextView) view.findViewById(R.id.date);
            abstract_time_Schedule = (TextView) view.findViewById(R.id.time);
            author_Schedule = (TextView) view.findViewById(R.id.author);
            company_schedule = (TextView) view.findViewById(R.id.company);
            abstractnumber = (TextView) view.findViewById(R.id.abstractNumber);
            presentationnumber = (TextView) view.findViewById(R.id.presentationNumber);
            posterboardnumber = (TextView) view.findViewById(R.id.posterBoardNumber);
            keywords = (TextView) view.findViewById(R.id.keyword);
            trackname = (TextView) view.findViewById(R.id.trackname);
            groupname = (TextView) view.findViewById(R.id.groupname);

            // Sets up the sessions section first, because bindSessions writes into
            // sessionsListLayout and seeMoreText and would fail if they were not found yet.
            TextView sessionsLabelTxt = (TextView) view.findViewById(R.id.sessions_label);
            seeMoreText = (TextView) view.findViewById(R.id.see_more);
            sessionsLabelTxt.setText(StringsModel.getValue(StringsModel.pd_tab_sessions));
            sessionsLabelTxt.setTypeface(StaticData.typeface_bold);
            sessionsListLayout = (LinearLayout) view.findViewById(R.id.sessions_list);
            sessionsLayout = (LinearLayout) view.findViewById(R.id.sessions_layout);

            addedIds = new ArrayList<>();
            // The first bind is collapsed, because showMoreSessions starts as true.
            bindSessions();

            seeMoreText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips between collapsed and expanded. bindSessions then reruns the query and
                    // rebuilds both the rows and the toggle label from scratch.
                    if (showMoreSessions) {
                        showMoreSessions = false;
                    } else {
                        showMoreSessions = true;
                    }
                    bindSessions();
                }
            });
            // Each optional row below keeps its layout's default visibility unless its value is
            // non-blank after trim(). For example, a KEY_AUTHOR of "  " leaves the author row
            // untouched. When shown, a bold localized label is placed before the value through
            // convertHTMLTEXT.
            if (abstractBO.KEY_CREATIONMOMENT.trim().length() > 0) {
                abstract_date_schedule
                        .setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.date_colon) + " </b>" + abstractBO.KEY_CREATIONMOMENT));
                abstract_date_schedule.setVisibility(View.VISIBLE);
            }

            if (abstractBO.KEY_CREATEDDATE.trim().length() > 0
                    || abstractBO.KEY_CREATEDDATE.trim().length() > 0) {
                if (abstractBO.KEY_CREATEDDATE.trim().length() > 0) {
                    abstract_time_Schedule.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.time_colon) + " </b>" + abstractBO.KEY_CREATEDDATE));

                    if (abstractBO.KEY_CREATEDDATE.trim().length() > 0)
                        abstract_time_Schedule.append(" - " + abstractBO.KEY_CREATEDDATE.trim());
                } else {
                    abstract_time_Schedule.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.time_colon) + " </b>" + abstractBO.KEY_CREATEDDATE));
                }
                abstract_time_Schedule.setVisibility(View.VISIBLE);
            }
            if (abstractBO.KEY_AUTHOR.trim().length() > 0) {
                author_Schedule.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_author) + ": </b>" + abstractBO.KEY_AUTHOR));
                author_Schedule.setVisibility(View.VISIBLE);
            }


            if (abstractBO.KEY_TRACKNAME.trim().length() > 0) {
                trackname.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.abstract_track) + ": </b>" + abstractBO.KEY_TRACKNAME));
                trackname.setVisibility(View.VISIBLE);
            }
            if (abstractBO.KEY_GROUPNAME.trim().length() > 0) {
                groupname.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.group_colon) + " </b>" + abstractBO.KEY_GROUPNAME));
                groupname.setVisibility(View.VISIBLE);
            }

            if (abstractBO.KEY_ABSTRACTNUMBER.trim().length() > 0) {
                abstractnumber.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_abstract_number) + ": </b>" + abstractBO.KEY_ABSTRACTNUMBER));
                abstractnumber.setVisibility(View.VISIBLE);
            }
            if (abstractBO.KEY_PRESENTATIONNUMBER.trim().length() > 0) {
                presentationnumber.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_presentation_number) + ": </b>" + abstractBO.KEY_PRESENTATIONNUMBER));
                presentationnumber.setVisibility(View.VISIBLE);
            }
            if (abstractBO.KEY_POSTERBOARDNUMBER.trim().length() > 0) {
                posterboardnumber.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_posterborder_number) + ": </b>" + abstractBO.KEY_POSTERBOARDNUMBER));
                posterboardnumber.setVisibility(View.VISIBLE);
            }
            if (abstractBO.KEY_KEYWORDS.trim().length() > 0) {
                keywords.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.keywords) + ": </b>" + abstractBO.KEY_KEYWORDS));
                keywords.setVisibility(View.VISIBLE);
            }

            // The WebView is configured in every case, but only the final else branch of the
            // abstract-type check loads content into it.
            final ProgressBar progress = (ProgressBar) view.findViewById(R.id.progressBar);
            final WebView webView = (WebView) view.findViewById(R.id.webview);
            // Scripts and DOM storage are enabled for content rendered or followed inside this
            // WebView. The default font size uses R.integer.text_size, the same value the inline
            // HTML body uses.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
            webView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view,
                                              int progressint) {

                    // Mirrors the 0–100 load progress reported by the WebView on the progress bar.
                    progress.setProgress(progressint);
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                // These two flags together keep the spinner visible across redirects: it is hidden
                // only when a page finishes and no navigation was intercepted while it was
                // loading.
                Boolean loadingFinished = true;
                Boolean redirect = false;

                @Override
                public void onPageStarted(WebView view, String url,
                                          Bitmap favicon) {

                    progress.setVisibility(View.VISIBLE);
                    loadingFinished = false;
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    super.onPageFinished(view, url);
                    // Example: page A starts and loadingFinished becomes false. A then navigates
                    // to B through shouldOverrideUrlLoading, which sets redirect to true. When A
                    // finishes, redirect is seen, cleared, and the spinner is kept. When B
                    // finishes, loadingFinished becomes true and the spinner is hidden.
                    if (!redirect) {
                        loadingFinished = true;
                    }

                    if (loadingFinished && !redirect) {
                        progress.setVisibility(View.GONE);
                    } else {
                        redirect = false;
                    }

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                    // A load error hides the spinner and shows a localized toast, but only while
                    // the fragment is attached.
                    progress.setVisibility(View.GONE);
                    if (getActivity() != null)
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_error_while_loading_link));

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        String url) {
                    String scheme = Uri.parse(url).getScheme();
                    // Returning false for any scheme other than http or https leaves the URL to
                    // the WebView's own handling, so only web links go through the redirect
                    // bookkeeping.
                    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
                        return false;
                    // A navigation that arrives before the current page finished counts as a
                    // redirect.
                    if (!loadingFinished) {
                        redirect = true;
                    }
                    loadingFinished = false;
                    // Loads the http(s) link in this same WebView and returns true, so the default
                    // handling does not also run.
                    view.loadUrl(url);

                    return true;
                }

            });
            // The text and docicon views are shared by the attachment branch and the link branch;
            // each branch sets its own text and click target.
            final TextView text = (TextView) view
                    .findViewById(R.id.text);
            final ImageView docicon = (ImageView) view
                    .findViewById(R.id.docicon);
            // The body section appears only when Utils.checkNUll returns false for KEY_ABSTRACT.
            // Otherwise the no-data layout replaces the whole details layout.
            if (!Utils.checkNUll(abstractBO.KEY_ABSTRACT)) {
                ((TextView) view.findViewById(R.id.texttitle))
                        .setVisibility(View.VISIBLE);
                // KEY_ABSTRACTTYPE picks how the body is shown: "Attachment" gives a document row,
                // "url" or "link" gives a tappable link, and any other value gives inline HTML.
                // Note that "Attachment" is compared untrimmed, while "url" and "link" are
                // compared after trim().
                if (abstractBO.KEY_ABSTRACTTYPE
                        .equalsIgnoreCase("Attachment")) {

                    docicon.setVisibility(View.VISIBLE);
                    String documento = abstractBO.KEY_ABSTRACT.trim();

                    // The icon is picked from the lowercased file suffix. For example,
                    // "Slides.PPTX" gets the ppt icon, and "notes.rtf" matches no suffix and falls
                    // back to the web icon.
                    if (documento.toLowerCase(Locale.getDefault()).endsWith(
                            ".pdf")) {
                        docicon.setImageResource(R.drawable.presentation_pdf);
                    } else if (documento.toLowerCase(Locale.getDefault())
                            .endsWith(".pptx")
                            || documento.toLowerCase(Locale.getDefault())
                            .endsWith(".ppt")) {
                        docicon.setImageResource(R.drawable.presentation_ppt);
                    } else if (documento.toLowerCase(Locale.getDefault())
                            .endsWith(".xls")
                            || documento.toLowerCase(Locale.getDefault())
                            .endsWith(".xlsx")) {
                        docicon.setImageResource(R.drawable.presentation_excel);
                    } else if (documento.toLowerCase(Locale.getDefault())
                            .endsWith(".txt")) {
                        docicon.setImageResource(R.drawable.presentation_text);
                    } else if (documento.toLowerCase(Locale.getDefault())
                            .endsWith(".doc")
                            || documento.toLowerCase(Locale.getDefault())
                            .endsWith(".docx")) {
                        docicon.setImageResource(R.drawable.presentation_word);
                    } else {
                        docicon.setImageResource(R.drawable.presentation_web);
                    }

                    text.setText(StringsModel.getStrings().optString(StringsModel.view_document));
                    text.setTypeface(StaticData.typeface_bold);
                    text.setVisibility(View.VISIBLE);
                    View docrow = view
                            .findViewById(R.id.docrow);
                    docrow.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                            if (getActivity() != null) {
                                // Passes the document value, the title and request code 1001 to
                                // callReadDoc; neither result handler here reacts to 1001.
                                Utils.callReadDoc(getActivity(), abstractBO.KEY_ABSTRACT, 0, abstractBO.KEY_TITLE, false, 1001);


                            }
                        }
                    });
                } else if (abstractBO.KEY_ABSTRACTTYPE.trim()
                        .equalsIgnoreCase("url")
                        || abstractBO.KEY_ABSTRACTTYPE.trim()
                        .equalsIgnoreCase("link")) {
                    // Shows the raw link in a fixed colour. A tap opens it in an in-app
                    // FloorPlanFragment instead of handing it to another app.
                    text.setText(com.alrira.utils.Utils.convertHTMLTEXT("<font color='#004b85'>"
                            + abstractBO.KEY_ABSTRACT + "</font>"));
                    text.setVisibility(View.VISIBLE);
                    text.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (getActivity() != null) {

                                // Connectivity is checked at tap time: offline, the no-network
                                // dialog is shown and no fragment is added.
                                boolean isOnline = NetworkCheck
                                        .CheckNetwork(getActivity());
                                if (isOnline) {

                                    FragmentManager fm = getFragmentManager();
                                    FloorPlanFragment fragmentP = (FloorPlanFragment) fm
                                            .findFragmentByTag("FloorplanFragmentTAG");

                                    // A fragment already registered under this tag means the
                                    // viewer is open, so repeated taps add nothing.
                                    if (fragmentP != null) {

                                    } else {
                                        FloorPlanFragment fragment = new FloorPlanFragment();
                                        fragment = FloorPlanFragment
                                                .newInstance(11,abstractBO.KEY_ABSTRACT,abstractBO.KEY_TITLE);
                                        FragmentTransaction fragmentTransaction = fm
                                                .beginTransaction();

                                        // The viewer is added into the shared dialogContainer and
                                        // put on the back stack, so the host's back handling pops
                                        // it and returns to these details.
                                        fragmentTransaction.add(R.id.dialogContainer,
                                                fragment, "FloorplanFragmentTAG");
                                        fragmentTransaction.addToBackStack("FloorplanFragmentTAG");
                                        fragmentTransaction.commit();

                                    }
                                } else {

                                    Utils.showNoNetworkDialog(getActivity());
                                }

                            }

                        }
                    });

                } else {
                    progress.setVisibility(View.VISIBLE);

                    // Renders the abstract's HTML inline with an empty base URL. The wrapper caps
                    // images at the container width and sets the body font size in px from
                    // R.integer.text_size; a value of 16 gives font-size: 16px.
                    webView.loadDataWithBaseURL(
                            "",

                            "<html><style> img { max-width:100% !important; " +
                                    "}</style><body style=\"font-size: " + getResources().getInteger(R.integer.text_size) + "px; " +
                                    "color:#000000; font-family: Roboto; max-width: 100%;\"><div style=\"" +
                                    "width: 100%; padding: 1px;" +
                                    "\"><span id='cphMain_lblDescription'>"
                                    + abstractBO.KEY_ABSTRACT
                                    + "</span></div></body></html>",

                            "text/html", "UTF-8", "");
                    webView.setVisibility(View.VISIBLE);
                    if (abstractDes != null)
                        abstractDes.setVisibility(View.GONE);

                }

            } else {
                view.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                view.findViewById(R.id.details_layout).setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Log.e("AbstractDetailsOffline", "Failed to populate abstract details", e);
        }
        return view;
    }

    /**
     * Queries the sessions linked to the current abstract and rebuilds the sessions rows and
     * toggle label. It runs synchronously on the caller's thread and needs the views found in
     * onCreateView.
     */
    void bindSessions() {

        List<AgendaRT> sessionsList;
        sessionsList = new ArrayList<>();
        // Joins AGENDA_TABLE to the link rows for this abstract and conference, adding the
        // condition Utils.getSubConCheck builds for A.AGENDAONE. DISTINCT shows a session linked
        // more than once only once, and ORDER BY rowid keeps table insertion order.
        String query = "SELECT Distinct A.* FROM AGENDA_TABLE A inner join AGENDAABSTRCT_TABLE B on A.KEY_SESSIONID = B.KEY_SESSIONID Where B.KEY_ABSTRACTID = " + abstractBO.KEY_ABSTRACTSID
                + " AND  B.CONFERENCE_ID = " + SelectedEventModel.getConfId() + Utils.getSubConCheck("A.AGENDAONE") + " ORDER BY A.rowid ";
        SimpleSQLiteQuery queryShiwil = new SimpleSQLiteQuery(query);
        sessionsList.addAll(JRepository.getInstance().getAgendaDao().getAllsessions(queryShiwil));

        if (sessionsList.size() > 0) {
            // Rows are cleared only when results exist. With none, earlier rows stay in place but
            // the whole sessions section is hidden.
            sessionsListLayout.removeAllViews();
            if (showMoreSessions) {

                // collapsed: only the first session is shown
                List<AgendaRT> modList = new ArrayList<>();
                if (sessionsList.size() >= 1) {
                    modList.add(sessionsList.get(0));
                }

                // Rows are bound only while attached, since bindSpeakerSessionsView is given the
                // activity.
                if (getActivity() != null)
                    com.alrira.utils.Utils.bindSpeakerSessionsView(modList, sessionsListLayout, getActivity(), true, "abstracts");
            } else {

                if (getActivity() != null)
                    com.alrira.utils.Utils.bindSpeakerSessionsView(sessionsList, sessionsListLayout, getActivity(), true, "abstracts");
            }
            // The toggle appears only with more than one session. Collapsed, it shows see_more
            // formatted with the hidden count, so 4 sessions gives 3. Expanded, it shows see_less.
            if (sessionsList.size() > 1) {
                seeMoreText.setVisibility(View.VISIBLE);
                if (showMoreSessions) {
                    // Conference id 3401 gets the plain see-more text, without a count.
                    if (SelectedEventModel.getConfId().equals("3401")) {
                        seeMoreText.setText(StringsModel.getValue(StringsModel.see_more_plain));
                    } else {
                        seeMoreText.setText(String.format(StringsModel.getValue(StringsModel.see_more), (sessionsList.size() - 1)));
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


    /**
     * Results delivered to the fragment itself. 987 with RESULT_OK reloads addedIds from the local
     * schedule database. 3333 with RESULT_OK removes AgendaDetails.session from addedIds and from
     * the MySchedules table, then rebinds the sessions.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 987 && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                DatabaseHandler databaseHandler = new DatabaseHandler(getActivity(),null);
                // Replaces the list instead of merging, so ids that are no longer scheduled
                // disappear as well.
                addedIds = databaseHandler.getScheduledSessionsIds();
            }
        } else if (requestCode == 3333 && resultCode == Activity.RESULT_OK) {
            // Requires AgendaDetails.session to be set, since its KEY_SESSIONID is read without a
            // null check.
            addedIds.remove(AgendaDetails.session.KEY_SESSIONID);
            JRepository.getInstance().getMySchedulesDao().removeMyschedule(AgendaDetails.session.KEY_SESSIONID);
            bindSessions();
        }
    }

    /**
     * Results forwarded by the host activity. 987 and 3333 with RESULT_OK only rebind the
     * sessions, leaving addedIds and the schedule table alone. Request code 111 closes the host
     * activity whatever the result code.
     */
    @Override
    public void onActivityResultCalled(int requestCode, int resultCode, Intent data) {
        if (requestCode == 987 && resultCode == Activity.RESULT_OK) {
            bindSessions();
        } else if (requestCode == 3333 && resultCode == Activity.RESULT_OK) {
            bindSessions();
        } else if (requestCode == 111) {
            if (getActivity() != null)
                getActivity().finish();
        }
    }


}
