/*
 * Shows a document in a WebView and wires the host activity's toolbar note and share buttons for
 * it. Callers pass the document through public static fields (pdf, headerString, docName,
 * presentationId, showNote), which must be set before the view is created because onCreateView
 * reads them at once. onCreateView loads the page through initUI, then hooks up the note button,
 * which fetches presentation notes, and the share button, which opens a share/print menu. On
 * Utils.hasMarshmallow() devices the share button first checks storage permission, and the grant
 * arrives in onRequestPermissionsResult. onResume sets the toolbar title and repositions toolbar
 * views, and onDetach hides the share icon again.
 */
package com.alrira;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.endpoints.NotesMethods;
import com.alrira.fragments.BaseFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ReadDocumentFragment extends BaseFragment {

	private View rootView;
	/**
	 * Toolbar title written into R.id.jujamatitle on every onResume.
	 */
	public static String headerString = "";
	private WebView webview;
	/**
	 * Document URL, loaded by initUI and handed to FileSharePrintOptions by both share paths.
	 */
	public static String pdf;
	public static int am_count = 0;
	public static String docName = "";
	public static String note = "";
	public static String noteId = "0";
	/**
	 * First of three gates for showing the note button; when any gate fails the button keeps its
	 * layout visibility.
	 */
	public static boolean showNote = false;
	public static String presentationId, presentationType;
	ImageView share;

	/**
	 * Request code that onRequestPermissionsResult matches to tell this storage request apart from
	 * others.
	 */
	private final int MY_PERMISSIONS_REQUEST_STORAGE = 11;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater
				.inflate(R.layout.readdocument, container, false);

		// Any exception during setup is caught here, so rootView is still returned even if wiring
		// stops part way.
		try {
			initUI();
			// The note and share buttons belong to the activity's layout, not this fragment's
			// rootView, so they are looked up through getActivity().
			final ImageView notePopup = getActivity().findViewById(
					R.id.add_note_dialog);
			if (showNote) {
				if (presentationId != null && presentationId.length() > 0) {
					if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled())
						notePopup.setVisibility(View.VISIBLE);
				}
			}

			notePopup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Notes are fetched only with a network connection; a failed fetch reports its
					// error string as a toast.
					if (NetworkCheck.CheckNetwork(getActivity())) {
						NotesMethods.callGetPresentationNotesById(
								getActivity(), presentationId, "",
								errorString -> Utils.showToast(getActivity(),
										errorString));
					} else
						Utils.showNetworkOfFAlert(getActivity());

				}
			});

			share = getActivity().findViewById(R.id.share);

			// Share visibility depends on a boolean resource; onDetach sets it back to GONE.
			if (getActivity().getResources().getBoolean(R.bool.show_file_download_icon))
				share.setVisibility(View.VISIBLE);
			share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When the permission is already granted the menu opens at once; otherwise the
					// request result is handled in onRequestPermissionsResult.
					if(Utils.hasMarshmallow()){
						int res = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
						if(res == PackageManager.PERMISSION_GRANTED)
							new FileSharePrintOptions(getActivity(),share,pdf,null, docName).openPopupMenu();
						else
							requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
					}else{
						new FileSharePrintOptions(getActivity(),share,pdf,null, docName).openPopupMenu();
					}
				}
			});

		}catch (Exception e){}
		return rootView;
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
			// The menu opens only when grantResults is non-empty and its first entry is granted; a
			// cancelled request, which gives an empty array, or a denial does nothing.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				new FileSharePrintOptions(getActivity(),share,pdf,null, docName).openPopupMenu();
			}
		}
	}

	public void onResume() {
		super.onResume();
		((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(ReadDocumentFragment.headerString);
		// Adjusts layout only when the download icon is enabled and the back button exists and is
		// visible: the note button goes right of back, and the title goes right of share with
		// padding on both sides.
		if (getActivity().getResources().getBoolean(R.bool.show_file_download_icon) && getActivity().findViewById(R.id.backButton_dialog) != null && getActivity().findViewById(R.id.backButton_dialog).getVisibility() == View.VISIBLE) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getActivity().findViewById(R.id.add_note_dialog).getLayoutParams();
			layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
			getActivity().findViewById(R.id.add_note_dialog).setLayoutParams(layoutParams);
			RelativeLayout.LayoutParams layoutParamstitle = (RelativeLayout.LayoutParams)getActivity().findViewById(R.id.jujamatitle).getLayoutParams();
			layoutParamstitle.addRule(RelativeLayout.RIGHT_OF, R.id.share);
			layoutParamstitle.setMargins(getResources().getDimensionPixelSize(R.dimen.padding), 0, getResources().getDimensionPixelSize(R.dimen.padding), 0);
			getActivity().findViewById(R.id.jujamatitle).setLayoutParams(layoutParamstitle);
		}
	}

	public void onDetach() {
		super.onDetach();
		// Hides the activity's share icon when this fragment detaches, so the toolbar no longer
		// shows it afterwards.
		if (getActivity().findViewById(R.id.share) != null && getActivity().findViewById(R.id.share).getVisibility() == View.VISIBLE) {
			getActivity().findViewById(R.id.share).setVisibility(View.GONE);
		}
	}


	private void initUI() {
		((TextView) rootView.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
		webview = (WebView) rootView.findViewById(R.id.webview);
		// JavaScript must stay enabled for the javascript: URL run in onPageFinished to take
		// effect.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		webview.getSettings().setLoadWithOverviewMode(true);
		final ProgressBar progressBar = (ProgressBar) rootView
				.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		// Progress arrives as 0 to 100 and is copied straight into the progress bar.
		webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				progressBar.setProgress((progress));
			}
		});

		WebViewClient RegisterWebViewClient = new WebViewClient() {

			// loadingFinished and redirect together decide when onPageFinished may hide the
			// progress bar during chains of in-view navigations.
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
				// Trace: a link clicked mid-load sets redirect, so the next onPageFinished keeps
				// the bar and clears redirect; the following onPageFinished then sets
				// loadingFinished and hides the bar.
				if (!redirect) {
					loadingFinished = true;
				}

				if (loadingFinished && !redirect) {
					progressBar.setVisibility(View.GONE);
				} else {
					redirect = false;
				}

				// Hides the page elements with ids dd-url and desktop-url after each load; if
				// dd-url is absent, the script throws before it reaches desktop-url.
				webview.loadUrl("javascript:(function() { document.getElementById('dd-url').style.display = 'none'; document.getElementById('desktop-url').style.display = 'none'; })()");
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {

				// SSL certificate errors are decided by Utils.handleSslError, which receives the
				// handler that proceeds or cancels.
				Utils.handleSslError(getActivity(), handler, error);

			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// On a load error the spinner is removed and a localized
				// alert_error_while_loading_link toast is shown.
				progressBar.setVisibility(View.GONE);
				Utils.showToast(getActivity(),
						StringsModel.getStrings().optString(StringsModel.alert_error_while_loading_link));
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String scheme = Uri.parse(url).getScheme();
				// Schemes other than http and https return false, so the WebView handles them
				// itself and no redirect state changes.
				if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
					return false;
				// An http(s) navigation that starts before the previous page finished is flagged
				// as a redirect; the URL is then loaded in this same view.
				if (!loadingFinished) {
					redirect = true;
				}
				loadingFinished = false;
				view.loadUrl(url);
				return true;
			}
		};
		webview.setWebViewClient(RegisterWebViewClient);

		// Document URLs are first rewritten by Utils.getExtnBasedCustomUrl; any other URL is
		// loaded as given.
		if(Utils.isDocumentUrl(pdf))
			this.webview.loadUrl(Utils.getExtnBasedCustomUrl(pdf));
		else
			this.webview.loadUrl(pdf);
	}

}
