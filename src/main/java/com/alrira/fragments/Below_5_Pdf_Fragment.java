/*
 * Shows a URL, typically a document link, in a WebView with a progress bar, titled by a header
 * string. The URL and header live in static fields set by newInstance, and the arguments bundle
 * refills them when the static URL is null. Link taps go through handleOverrideURL: tel links open
 * the dialer, mailto links open an email chooser, links ending in .pdf go to the app's PDF opener,
 * and other links reload in place when the network is up. Every load passes loadOnlyValidUrls,
 * which loads only full web URLs and otherwise shows an "Invalid link" alert that leaves the
 * screen. The loadingFinished and redirect flags keep the spinner up until the last page of a
 * redirect chain finishes.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.renveLia.NoteFragment;
import com.renveLia.NotesDialog;
import com.renveLia.db.DatabaseHandler;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.R;

public class Below_5_Pdf_Fragment extends BaseFragment {

    /**
     * Static, so all instances share them, and each newInstance call overwrites the values an
     * earlier instance reads.
     */
    public static String pdf;
    public static String headerString;
    /**
     * Set false when a page starts and true when a non-redirect page finishes. handleOverrideURL
     * reads it to flag redirects.
     */
    boolean loadingFinished = true;
    boolean redirect = false;
    private WebView webview;
    private ImageView addnotes;
    private DatabaseHandler dbHandler;

    /**
     * Values go into static fields and are also kept in the fragment's arguments bundle.
     */
    public static Below_5_Pdf_Fragment newInstance(String pdfString, String headerString) {
        pdf = pdfString;
        Below_5_Pdf_Fragment.headerString = headerString;
        Below_5_Pdf_Fragment fragment = new Below_5_Pdf_Fragment();
        Bundle args = new Bundle();
        args.putString("pdf", pdfString);
        args.putString("headerString", headerString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.floorplan_fragmentview, container, false);
        // The static URL is refilled from arguments only when it is null, as after process
        // recreation clears statics while the fragment's arguments are restored.
        if (pdf == null && getArguments() != null) {
            pdf = getArguments().getString("pdf");
            headerString = getArguments().getString("headerString");
        }
        try {
            TextView nodataTv = (TextView) v.findViewById(R.id.nodataTextView);
            nodataTv.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            webview = (WebView) v.findViewById(R.id.webview);

            // JavaScript and DOM storage are enabled, and the wide viewport with overview mode
            // fits the page to the screen width, with pinch zoom.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));

            webview.setWebChromeClient(new WebChromeClient() {

                public void onProgressChanged(WebView view, int progress) {
                    progressBar.setProgress(progress);
                }
            });

            webview.setWebViewClient(new WebViewClient() {


                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Marks a load in progress, so a URL override before this page finishes counts
                    // as a redirect.
                    loadingFinished = false;
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    super.onPageFinished(view, url);

                    // Example trace: page A starts (loadingFinished false), then A redirects via
                    // handleOverrideURL (redirect true). When A finishes, the spinner stays and
                    // redirect resets to false. When B finishes with redirect false,
                    // loadingFinished becomes true and the spinner hides.
                    if (!redirect) {
                        loadingFinished = true;
                    }

                    if (loadingFinished && !redirect) {
                        //HIDE LOADING IT HAS FINISHED
                        progressBar.setVisibility(View.GONE);
                    } else {
                        redirect = false;
                    }

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handlerssl, SslError error) {

                    // Utils.handleSslError decides whether the load continues, using the handler
                    // passed to it.
                    Utils.handleSslError(getActivity(), handlerssl, error);

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Both overloads route to the same handler: this one takes a request, and the
                    // string-based one is used by older WebView versions.
                    return handleOverrideURL(view, request.getUrl().toString());
                }

                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView,String url) {
                    return handleOverrideURL(webView,url);
                }
            });


            // Any exception during setup hides the spinner and shows the no-data text; the view
            // is still returned, possibly with nothing loaded.
            loadWebview();
        } catch (Exception e) {
            v.findViewById(R.id.progressBar).setVisibility(View.GONE);
            v.findViewById(R.id.nodataTextView).setVisibility(View.VISIBLE);
        }
        return v;
    }

    /**
     * Returns true on every path, so the WebView never follows a link by itself. Each URL is
     * passed to another app, shown by the PDF opener, reloaded through loadOnlyValidUrls, or
     * dropped.
     */
    boolean handleOverrideURL(WebView view, String url) {
        if (!loadingFinished) {
            redirect = true;
        }

        // The scheme check ignores case, so "TEL:123" matches too.
        if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            // If no app can take the dial intent, the exception is ignored and the link is still
            // consumed.
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }

        if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
            // Keeps only the address part. For example, "mailto:name%40host?subject=Hi" gives
            // "name%40host?subject=Hi", which splits at the first "?" to "name%40host" and decodes
            // to "name@host", so the subject is dropped.
            String recipient = Uri.decode(Uri.parse(url).getEncodedSchemeSpecificPart().split("\\?", 2)[0]);
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
            email.setType("message/rfc822");

            startActivity(Intent.createChooser(email, "Select an Email Client:"));
            return true;
        }

        // Matched after lowercasing, so ".PDF" links also go to the PDF opener, with headerString
        // as the title.
        if (url.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
            Utils.openPDFDocuments(getActivity(), headerString, url, true, true, false, null, false, true, headerString);
            return true;
        }

        // Without a network, only a toast appears and nothing loads, since the method still
        // returns true.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            loadingFinished = false;
            // Rewritten through getExtnBasedCustomUrl like the initial URL, then validated before
            // loading.
            loadOnlyValidUrls(Utils.getExtnBasedCustomUrl(url), view);
            return true;
        } else {
            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
        }

        return true;
    }


    /**
     * Sets static NoteFragment fields for a "presentation" note titled by the trimmed header, so
     * headerString must be non-null. An activity without dialogContainer gets a NotesDialog
     * activity, and an activity with one gets a new NoteFragment added under the "fragment_notes"
     * tag.
     */
    private void showNotesDialog(NotesRT note) {
        NoteFragment.session_KEY_SESSIONID = "";
        NoteFragment.session_KEY_TITLE = headerString.trim();
        NoteFragment.note_KEY_TYPE = "presentation";
        NoteFragment.note = note;
        if (getActivity().findViewById(R.id.dialogContainer) == null) {
            NoteFragment.isFragment = false;
            Intent intent = new Intent(getActivity(), NotesDialog.class);
            startActivity(intent);
        } else {
            FragmentManager fragmentManager = getFragmentManager();
            NoteFragment notes = (NoteFragment) fragmentManager.findFragmentByTag("fragment_notes");
            notes = new NoteFragment();
            NoteFragment.session_KEY_SESSIONID = "";
            NoteFragment.session_KEY_TITLE = headerString.trim();
            NoteFragment.note_KEY_TYPE = "presentation";
            notes.loadNotesListner = null;
            Utils.createFragment(notes, "fragment_notes", fragmentManager);
        }

    }

    void loadWebview() {
        // URLs that start with the embedded Google Docs viewer prefix, and values that checkNUll
        // flags, skip the getExtnBasedCustomUrl rewrite.
        if (!com.renveLia.Utils.checkNUll(pdf) && !pdf.startsWith("https://docs.google.com/gview?embedded=true")) {
            pdf = Utils.getExtnBasedCustomUrl(pdf);
        }

        loadOnlyValidUrls(pdf, webview);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a setup exception thrown before the WebView was assigned.
        // Destroying the WebView releases its resources once the fragment is gone.
        if (webview != null) {
            webview.removeAllViews();
            webview.invalidate();
            webview.destroy();
        }
    }

    void loadOnlyValidUrls(String url, WebView webview) {
        // matches() requires the whole string to be a web URL. For example, a URL containing a
        // space fails and shows the alert.
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(url);
        if (m.matches())
            webview.loadUrl(url);
        else {
            MyAlertUtils.showInfoAlert(getActivity(), "Invalid link", new MyAlertListener() {
                @Override
                public void posBtnClicked() {

                    // With one back stack entry the whole activity finishes, and otherwise only
                    // the top entry is popped. The negative button does nothing.
                    if (getFragmentManager().getBackStackEntryCount() == 1)
                        getActivity().finish();
                    else
                        getFragmentManager().popBackStack();
                }

                @Override
                public void negBtnClicked() {

                }
            });


        }
    }
}
