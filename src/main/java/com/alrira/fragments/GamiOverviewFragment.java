/*
 * Loads one text entry by key from the conference URL service and shows it as HTML in a WebView,
 * or else a no-data message. onCreateView reads the key from the arguments and sets up the views.
 * When the network is available, it asks MobileConfUrlMethods for the entries stored under that
 * key, and the callback hands them to showOverview. Without a network, the no-data text and an
 * alert show at once and nothing is requested.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The overview tab of the gamification and challenges screens: the event's text stored under a
 * conference URL key ("GamificationOverview", "Challenges Overview"), shown as a page.
 */
public class GamiOverviewFragment extends BaseFragment {

    /**
     * Per instance, restored from the fragment arguments, as in MyLeaderBoardFragment: decides
     * which text is loaded.
     */
    private String keyName;
    /**
     * Kept in fields so that showOverview, which runs later from the network callback, can reach
     * the views.
     */
    private WebView webview;
    private TextView nodataTextView;

    /**
     * This is an instance method, so the caller needs some instance to call it on. It returns a
     * fresh fragment and leaves the receiver untouched. The key goes into the arguments so that
     * onCreateView can read it back.
     */
    public GamiOverviewFragment newInstance(String key) {
        GamiOverviewFragment fragment = new GamiOverviewFragment();
        Bundle args = new Bundle();
        args.putString("keyName", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments keyName stays null, and that null is what the loader is asked for.
        if (getArguments() != null)
            keyName = getArguments().getString("keyName");
        View view = inflater.inflate(R.layout.floorplan_fragmentview, container, false);
        try {
            // The shared layout's progress bar is hidden, so no spinner shows while the request
            // runs.
            view.findViewById(R.id.progressBar).setVisibility(View.GONE);
            nodataTextView = (TextView) view.findViewById(R.id.nodataTextView);
            nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            nodataTextView.setTypeface(StaticData.typeface_regular);
            webview = (WebView) view.findViewById(R.id.webview);
            webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));

            // When the network check passes, the no-data text keeps whatever visibility the layout
            // gives it until showOverview decides.
            if (NetworkCheck.CheckNetwork(getActivity())) {
                MobileConfUrlMethods.callGetConferenceUrls(getActivity(), keyName, new ConfUrlsListener() {
                    @Override
                    public void onComplete(ArrayList<Socialmedia_BO> urlsList) {
                        showOverview(urlsList);
                    }
                });
            } else {
                nodataTextView.setVisibility(View.VISIBLE);
                Utils.showNetworkOfFAlert(getActivity());
            }
        } catch (Exception e) {
            // Any exception during setup is only printed, and the view is returned as far as it
            // was built.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * The first entry with a value is shown as HTML. Without one the no-data text shows.
     */
    void showOverview(ArrayList<Socialmedia_BO> urlsList) {
        // The callback can arrive after the fragment has left its activity, or before the WebView
        // was found. In that case it does nothing.
        if (getActivity() == null || webview == null) {
            return;
        }
        // Blank values are skipped. For example, entries with values null, "  " and "<p>Hi</p>"
        // show the third one, and any entries after it are ignored.
        for (Socialmedia_BO bo : urlsList) {
            if (bo.getValue() != null && bo.getValue().trim().length() > 0) {
                // The value is wrapped in a minimal page with black text. The base URL is null, so
                // relative links in the value have nothing to resolve against.
                webview.loadDataWithBaseURL(null, "<html><body style=\"color:#000000;\">" + bo.getValue() + "</body></html>",
                        "text/html", "utf-8", null);
                nodataTextView.setVisibility(View.GONE);
                return;
            }
        }
        nodataTextView.setVisibility(View.VISIBLE);
    }
}
