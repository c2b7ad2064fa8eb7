/*
 * Shows a web page, a video stream, in a WebView, and adds an optional poll or chat entry to the
 * menu. Both static launchers store the session in the shared static agendaBo, then start the
 * activity with a URL and a session id as extras. onCreate loads the URL. If a session id is
 * present and the device is online, it also asks the server for the poll/chat settings. The reply
 * sets PollChatValue and MeetingPulseURL and rebuilds the menu, and the menu item then opens
 * either FloorPlan or SessionCommentsDialog. onStart and onStop send stream-tracking start and end
 * calls for the same session id.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.SessionCommentsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class MyWebStreamActivity extends BaseActivity {

    private WebView webView;

    private ProgressBar progressBar;
    private String url, sessionId;

    /**
     * Set by each launcher before the activity starts and handed to SessionCommentsDialog from the
     * menu. Because it is static, the session launched last replaces any earlier one.
     */
    public static Agenda_BO agendaBo;

    /**
     * Starts as "OFF" so the menu item stays hidden until the server reply arrives. After the
     * reply, "Custom" opens FloorPlan and "ON" opens the comments dialog.
     */
    private String PollChatValue = "OFF";
    private String MeetingPulseURL;

    /**
     * Stores the given object itself, not a copy. The URL extra is the session's location map
     * after Utils.returnValidLink, and the session id is the session's primary key.
     */
    public static void launchMyWebStreamActivity(Context context, Agenda_BO agenda_BO) {
        agendaBo = agenda_BO;
        context.startActivity(new Intent(context, MyWebStreamActivity.class)
                .putExtra("URL", Utils.returnValidLink(agenda_BO.getLocationMap()))
                .putExtra("SESSION_ID", agenda_BO.getPkNewsAndEventsId()));
    }

    /**
     * Builds a new Agenda_BO from a schedule entry so that this activity and SessionCommentsDialog
     * read the same shape of data. The meeting id becomes both the primary key and the SESSION_ID
     * extra, and the slot time fills both time and start time.
     */
    public static void launchMyWebStreamActivity(Context context, AgendaMySchedules_BO model) {
        agendaBo = new Agenda_BO();
        agendaBo.setPkNewsAndEventsId(model.getMeetingId());
        agendaBo.setTitle(model.getEventTitle());
        agendaBo.setTime(model.getSlotTime());
        agendaBo.setStartTime(model.getSlotTime());
        agendaBo.setDate(model.getMeetingDate());
        agendaBo.setFormatedDate(model.getFormatedDate());
        agendaBo.setLocation(model.getLocation());
        agendaBo.setLocationMap(model.getLocationMap());
        agendaBo.setTrackName(model.getTrackName());

        context.startActivity(new Intent(context, MyWebStreamActivity.class)
                .putExtra("URL", Utils.returnValidLink(model.getLocationMap()))
                .putExtra("SESSION_ID", model.getMeetingId()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.h_menu, menu);
        // The item shows for any non-empty value other than "OFF", ignoring case. For example,
        // "ON" or "Custom" shows it, while "off" or "" hides it.
        if (PollChatValue != null && PollChatValue.length() > 0 && !PollChatValue.equalsIgnoreCase("OFF")) {
            // Reuses the backButton item as the "Poll Chat" entry.
            menu.findItem(R.id.backButton)
                    .setTitle("Poll Chat")
                    .setIcon(R.drawable.ic_menu_chat_poll)
                    .setVisible(true);
        } else {
            menu.findItem(R.id.backButton).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backButton:
                // Comparisons ignore case. A shown item whose value is neither "Custom" nor "ON"
                // does nothing but still returns true.
                if (PollChatValue.equalsIgnoreCase("Custom")) {
                    // FloorPlan is configured through its static fields, and all of them are
                    // assigned before the intent is sent.
                    FloorPlan.am_count = 11;
                    FloorPlan.headerString = "Video Stream";
                    FloorPlan.pdf = MeetingPulseURL;
                    FloorPlan.isShowHome = true;
                    startActivity(new Intent(MyWebStreamActivity.this, FloorPlan.class).putExtra("showDialog",true));
                } else if (PollChatValue.equalsIgnoreCase("ON")) {
                    SessionCommentsDialog.agendaBo = agendaBo;
                    startActivity(new Intent(MyWebStreamActivity.this, SessionCommentsDialog.class));
                }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeNoMenu(this, R.layout.activity_my_web_stream);
            setTitle("Video Stream");
            if (getIntent() != null) {
                url = getIntent().getStringExtra("URL");
                sessionId = getIntent().getStringExtra("SESSION_ID");
            }

            // The poll/chat request is only made when a session id arrived. When offline, an alert
            // is shown and the menu item stays hidden.
            if (sessionId != null && sessionId.length() > 0) {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    callGetSessionCustomPollChatInformation();
                } else {
                    Utils.showNetworkOfFAlert(this);
                }
            }

            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            webView = (WebView) findViewById(R.id.web_view);
            // JavaScript and DOM storage are turned on for the stream page, and built-in zoom
            // controls are off.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            // The progress bar is visible from each page start until that page finishes, including
            // redirects, which raise their own start callbacks.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.GONE);
                }
            });
            webView.setWebChromeClient(new WebChromeClient());
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navigation icon is replaced with the back icon on every resume, but only once the
        // toolbar exists.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_back);
        }
    }

//_________________________________________________ChatPoll__________________________________________________//

    void callGetSessionCustomPollChatInformation() {
        // The path carries the logged-in user's conference id and user id plus this session id.
        // The blocking progress bar stays up until the callback runs, whether the call fails or
        // succeeds.
        Utils.showProgessBar(MyWebStreamActivity.this, true);
        RESTServiceCall.callGETMethod(this,
                "Agenda/GetSessionCustomPollChatInformation"
                        + "?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                        + "&personId=" + UservaluesModel.getLoginUserValues().getUserId()
                        + "&sessionId=" + sessionId, null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject result) {
                        Utils.showProgessBar(MyWebStreamActivity.this, false);
                        if (error != null) {
                            Utils.showAlertDialog(MyWebStreamActivity.this, error);
                        } else {
                            // A missing PollChatValue falls back to "OFF", which hides the item. A
                            // missing MeetingPulseURL becomes an empty string under org.json's
                            // optString. invalidateOptionsMenu then re-runs onCreateOptionsMenu
                            // with the new values.
                            PollChatValue = result.optString("PollChatValue", "OFF");
                            MeetingPulseURL = result.optString("MeetingPulseURL");
                            invalidateOptionsMenu();
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs before onStart, so sessionId is already read when tracking starts. Each
        // start is paired with an end in onStop, one pair per visible period.
        callTrackingStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        callTrackingEnd();
    }

    private void callTrackingStart() {
        TrackDetails details = new TrackDetails();
        details.callTrackingForStreamVideo_Start(getApplicationContext(), sessionId);
    }

    private void callTrackingEnd() {
        TrackDetails details = new TrackDetails();
        details.callTrackingForStreamVideo_End(getApplicationContext(), sessionId);
    }

}
