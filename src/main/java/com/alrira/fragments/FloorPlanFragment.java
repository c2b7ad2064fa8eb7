/*
 * Shows a page or document in a WebView with a progress bar, driven by static values set in
 * newInstance. When am_count is 10, the content is loaded as HTML markup. Otherwise it is treated
 * as a URL and rewritten by getExtnBasedCustomUrl, unless it is an embedded Google Docs viewer
 * link. Every link the WebView tries to open goes through handleOverrideURL. The loadingFinished
 * and redirect flags keep the progress bar up until the final page of a redirect chain finishes.
 * When am_count is 6 and am_count_NOTE is 8, a notes button on the host activity opens a note
 * keyed by the header text.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.model.StringsModel;
import com.renveLia.NoteFragment;
import com.renveLia.NotesDialog;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;

import java.util.List;
import java.util.Locale;

import alrira.com.R;

public class FloorPlanFragment extends BaseFragment {

	/**
	 * Static values are shared by all instances and overwritten by each newInstance call;
	 * onCreateView, onResume and loadWebview read them.
	 */
	public static String pdf, headerString;
	public static int am_count;
	public static int am_count_NOTE;
	boolean loadingFinished = true;
	boolean redirect = false;
	private WebView webview;
	private DatabaseHandler dbHandler;
	private ImageView addnotes;

	public static FloorPlanFragment newInstance(int amN, String pdfurl, String hdStr) {
		FloorPlanFragment.pdf = pdfurl;
		FloorPlanFragment.am_count = amN;
		FloorPlanFragment.headerString = hdStr;
		return new FloorPlanFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.floorplan_fragmentview, container, false);
		try {
			((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			ProgressBar progrsBar = view.findViewById(R.id.progressBar);
			progrsBar.setVisibility(View.VISIBLE);
			webview = view.findViewById(R.id.webview);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
			// DOM storage is switched on only when am_count is 2, 6, 11 or 17.
			if (am_count == 2 || am_count == 6 || am_count == 11 || am_count == 17)
				webview.getSettings().setDomStorageEnabled(true);
			//Adding notes
			if (getActivity() != null && getActivity().findViewById(R.id.add_note) != null) {
				addnotes = getActivity().findViewById(R.id.add_note);
				addnotes.setVisibility(View.GONE);
				if (am_count == 6 && am_count_NOTE == 8) {
					// When the activity has a dialog back button, the notes button is placed to
					// its right and given padding.
					if (getActivity().findViewById(R.id.backButton_dialog) != null) {
						//in dialog mode, align the notes button to the back button
						RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) addnotes.getLayoutParams();
						rp.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
						addnotes.setLayoutParams(rp);
						int pad = getResources().getDimensionPixelSize(R.dimen.padding);
						addnotes.setPadding(0, pad, pad, pad);
					}
					addnotes.setVisibility(View.VISIBLE);
					Utils.checkHybrid(getActivity(), addnotes, "ADDNOTE");
				}
				dbHandler = new DatabaseHandler(getActivity(), null);
				addnotes.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						//---get note----
						List<NotesRT> nts = dbHandler.getAllNotesByPresentationNAme(headerString.trim());
						if (Utils.checkNotesEnable(nts, getActivity()))
							_showNotesDialog(null);
						else
							_showNotesDialog(nts.get(0));
						//---get note----
						addnotes.setVisibility(View.GONE);
					}
				});
			}
			webview.getSettings().setBuiltInZoomControls(true);
			webview.getSettings().setLoadWithOverviewMode(true);
			webview.getSettings().setUseWideViewPort(true);
			int textSize = getResources().getInteger(R.integer.text_size);
			webview.getSettings().setDefaultFontSize(textSize);
			webview.setWebChromeClient(new WebChromeClient() {

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					progrsBar.setProgress(newProgress);

				}
			});
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					progrsBar.setVisibility(View.VISIBLE);
					loadingFinished = false;
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// Trace of a redirect: a link intercepted mid-load sets redirect. When the
					// intermediate page finishes, redirect is cleared and the bar stays visible.
					// The next finish, with no redirect set, marks loading done and hides the bar.
					super.onPageFinished(view, url);
					if (!redirect)
						loadingFinished = true;
					if (loadingFinished && !redirect) {
						progrsBar.setVisibility(View.GONE);
					} else {
						redirect = false;
					}
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					progrsBar.setVisibility(View.GONE);
				}

				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
					com.alrira.utils.Utils.handleSslError(getActivity(), handler, error);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
					return handleOverrideURL(view, request.getUrl().toString());
				}

				@SuppressWarnings("deprecation")
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					return handleOverrideURL(view, url);
				}
			});
			loadWebview();
		} catch (Exception e) {
		}

		return view;
	}

	boolean handleOverrideURL(WebView view, String url) {
		// A URL intercepted before the current page finishes is counted as a redirect, for use in
		// onPageFinished.
		if (!loadingFinished) {
			redirect = true;
		}
		if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse(url));
			try {
				startActivity(intent);
			} catch (Exception e) {
			}
		} else if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
			String email = Uri.decode(Uri.parse(url).getEncodedSchemeSpecificPart().split("\\?", 2)[0]);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
			intent.setType("message/rfc822");
			startActivity(Intent.createChooser(intent, "Select an Email Client:"));
		} else if (url.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
			com.alrira.utils.Utils.openPDFDocuments(getActivity(), headerString, url, true, true, false, null, false, true, headerString);
		} else {
			if (NetworkCheck.CheckNetwork(getActivity())) {
				// The flag is reset before loading so the next onPageFinished is handled as part
				// of a fresh load.
				loadingFinished = false;
				loadOnlyValidUrls(com.alrira.utils.Utils.getExtnBasedCustomUrl(url), view);
			} else
				com.alrira.utils.Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
		}
		return true;
	}


	/**
	 * NoteFragment reads these static fields, so they must be set before the activity or fragment
	 * is opened.
	 */
	private void _showNotesDialog(NotesRT nt) {
		NoteFragment.session_KEY_SESSIONID = "";
		NoteFragment.session_KEY_TITLE = headerString.trim();
		NoteFragment.note_KEY_TYPE = "presentation";
		NoteFragment.note = nt;
		// Without a dialog container in the activity, notes open as a separate activity, and
		// isFragment is set false for that mode.
		if (getActivity().findViewById(R.id.dialogContainer) == null) {
			NoteFragment.isFragment = false; //as activity opened seperately
			startActivity(new Intent(getActivity(), NotesDialog.class));
		} else {
			FragmentManager fm = getFragmentManager();
			NoteFragment nF = (NoteFragment) fm.findFragmentByTag("fragment_notes");
			nF = new NoteFragment();
			NoteFragment.session_KEY_SESSIONID = "";
			NoteFragment.session_KEY_TITLE = headerString.trim();
			NoteFragment.note_KEY_TYPE = "presentation";
			nF.loadNotesListner = null;
			com.alrira.utils.Utils.createFragment(nF, "fragment_notes", fm);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The activity title is reset from the HTML-converted header each time the fragment
		// resumes.
		TextView titleTV = getActivity().findViewById(R.id.jujamatitle);
		titleTV.setText(com.alrira.utils.Utils.convertHTMLTEXT(headerString));
		titleTV.setSingleLine(true);
		//Adding notes
		if (am_count == 6 && am_count_NOTE == 8) {
			if (addnotes != null) {
				addnotes.setImageResource(R.drawable.people_adddnote);
				addnotes.setVisibility(View.VISIBLE);
			}
		}
	}

	void loadWebview() {
		// In mode 10, pdf holds HTML markup rather than a URL, loaded with an empty base URL.
		if (am_count == 10)
			webview.loadDataWithBaseURL("", pdf, "text/HTML", "", "");
		else {
			if (!Utils.checkNUll(pdf) && !pdf.startsWith("https://docs.google.com/gview?embedded=true"))
				pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(pdf);
			loadOnlyValidUrls(pdf, webview);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed and its reference cleared when the fragment goes away.
		if (webview != null) {
			webview.removeAllViews();
			webview.invalidate();
			webview.destroy();
			webview = null;
		}
	}

	void loadOnlyValidUrls(String extnBasedCustomUrl, WebView webView) {
		webView.loadUrl(extnBasedCustomUrl);
	}
}
