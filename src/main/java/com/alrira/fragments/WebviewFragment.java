/*
 * Shows the arguments' "url" in a WebView with JavaScript, zoom and optional DOM storage, and
 * intercepts links: tel: goes to the dialer, mailto: to an email chooser, .pdf to the PDF viewer,
 * and anything else is rewritten and loaded only if it matches Patterns.WEB_URL. It also adjusts
 * views owned by the host activity: a notes button when "DOCID" is set and notes are enabled, and
 * a share button for Google Drive viewer URLs that strips the viewer prefix and opens share/print
 * options, asking for storage permission first on Marshmallow and later. The arguments must
 * contain "url", since it is read with startsWith; "title" feeds the title bar in onResume, and
 * onDetach hides the share button again.
 */
package com.alrira.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import com.alrira.NetworkCheck;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.R;

public class WebviewFragment extends BaseFragment {

	private WebView webview;
	/**
	 * Arguments kept so click handlers, the WebViewClient and onResume can read url, title and
	 * fileName later.
	 */
	private Bundle bundle;
	/**
	 * Set when a link other than the initial URL is followed after the user has touched the page.
	 */
	private boolean isRedirected = false;
	/**
	 * Starts true and is cleared on the first touch, so navigations before any touch count as
	 * automatic redirects.
	 */
	private boolean isAutoRedirecting = true;

	/**
	 * Request code matched in onRequestPermissionsResult to reopen the share menu.
	 */
	private final int MY_PERMISSIONS_REQUEST_STORAGE = 11;
	private ImageView share;

	private String presentationId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.webview_dialog, container,
				false);

		bundle = getArguments();

		// Null when "DOCID" is absent, which keeps the notes button unconfigured.
		presentationId = bundle.getString("DOCID");

		final ProgressBar progressBar = layout
				.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		webview = layout.findViewById(R.id.webview);
		// The notes button belongs to the host activity; its click listener is set below even when
		// it stays hidden.
		ImageView add_note_dialog = getActivity().findViewById(R.id.add_note_dialog);

		if (presentationId != null && presentationId.length() > 0 && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled()) {
			add_note_dialog.setImageResource(R.drawable.people_adddnote);
			add_note_dialog.setVisibility(View.VISIBLE);
			// With the back button visible, the notes icon is placed to its right and loses its
			// left padding.
			if (getActivity().findViewById(R.id.backButton_dialog).getVisibility() == View.VISIBLE) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) add_note_dialog.getLayoutParams();
				params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
				add_note_dialog.setLayoutParams(params);
				int padding = getResources().getDimensionPixelSize(
						R.dimen.padding);
				add_note_dialog.setPadding(0, padding, padding, padding);
			}
		}

		add_note_dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkCheck.CheckNetwork(getActivity())) {
					NotesMethods.callGetPresentationNotesById(getActivity(), presentationId, "", new AsyncDoneListener() {
						@Override
						public void onComplete(String _result) {
							Utils.showToast(getActivity(), _result);
						}
					});
				} else {
					Utils.showNetworkOfFAlert(getActivity());
				}
			}
		});
		share = getActivity().findViewById(R.id.share);

		if(getResources().getBoolean(R.bool.show_file_download_icon)) {
			if(bundle.getString("url").startsWith("http://drive.google.com/viewerng/viewer?embedded=true&url=")) {
				share.setVisibility(View.VISIBLE);

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) add_note_dialog.getLayoutParams();
				params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
				add_note_dialog.setLayoutParams(params);
				int padding = getResources().getDimensionPixelSize(
						R.dimen.padding);
				share.setPadding(0, padding, 0, padding);

				//Center the title bar text
				RelativeLayout.LayoutParams shareToAlriraTitle = (RelativeLayout.LayoutParams) getActivity().findViewById(R.id.jujamatitle).getLayoutParams();
				// The title is moved right of the share button with side margins.
				shareToAlriraTitle.addRule(RelativeLayout.RIGHT_OF, R.id.share);
				shareToAlriraTitle.setMargins(padding, 0, padding, 0);
				getActivity().findViewById(R.id.jujamatitle).setLayoutParams(shareToAlriraTitle);
			}
		}

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//To avoid loading drive view
				String url = bundle.getString("url");
				if(url.startsWith("http://drive.google.com/viewerng/viewer?embedded=true&url=")) {
					// 58 is the length of the Drive viewer prefix checked above, so what remains
					// is the embedded document URL passed to the share options.
					url = url.substring(58);
				}
				// On Marshmallow and later the menu opens only if write permission is held;
				// otherwise read and write are requested and the menu is opened from
				// onRequestPermissionsResult.
				if(Utils.hasMarshmallow()) {
					if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						// Permission is already available, start share feature
						new FileSharePrintOptions(getActivity(), share, url, null, bundle.getString("fileName")).openPopupMenu();
					} else {
						// Permission is missing and must be requested.
						requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
					}
				} else
					new FileSharePrintOptions(getActivity(), share, url, null, bundle.getString("fileName")).openPopupMenu();
			}
		});

		webview.getSettings()
				.setJavaScriptEnabled(true);

		webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		//Enabling DOMStorage - Enabling web storage for tables data
		if (bundle.getBoolean("enabledomstorage",false))
			webview.getSettings().setDomStorageEnabled(true);
		//To set webview for pinch/zoom and scroll horizontally and vertically
		webview.getSettings().setLoadWithOverviewMode(true);
		// Wide viewport with overview mode fits the page to the screen width, and built-in zoom
		// allows pinch zoom.
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.setWebChromeClient(new WebChromeClient() {
	        public void onProgressChanged(WebView view, int progress) {
	        	// Progress is 0 to 100 as reported by the WebChromeClient.
	        	progressBar.setProgress(progress);
	        }
	    });

		webview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the WebView still handle the touch; the flag only marks
				// that the user has interacted.
				isAutoRedirecting = false;
				return false;
			}
		});
		webview.setWebViewClient(new WebViewClient() {
			// loadingFinished is false while a page loads; a link intercepted during a load sets
			// redirect, so the next onPageFinished only clears redirect and the progress bar stays
			// until a finish with no pending redirect.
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
				if (!redirect) {
					loadingFinished = true;
				}
				if (loadingFinished && !redirect) {
					progressBar.setVisibility(View.GONE);
				} else {
					redirect = false;
				}
				// After every finish, including redirected ones, hides the elements with ids
				// dd-url and desktop-url.
				webview.loadUrl("javascript:(function() { " +
						"document.getElementById('dd-url').style.display = 'none'; document.getElementById('desktop-url').style.display = 'none'; })()");

			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// A load error hides the bar so it does not spin forever.
				progressBar.setVisibility(View.GONE);
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// SSL errors are handed to Utils.handleSslError, which gets the handler to proceed
				// or cancel.
				Utils.handleSslError(getActivity(), handler, error);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("URL::", url);
				if (!loadingFinished) {
					redirect = true;
				}

				// The scheme check is lowercased, so "TEL:" also opens the dialer; a missing
				// dialer is caught and the link is still consumed.
				if (url.toLowerCase(Locale.getDefault())
						.startsWith("tel:")) {

					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse(url));
					try {
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				} else if (url.toLowerCase(Locale.getDefault())
						.startsWith("mailto:")) {
					// The address is the part before any query, with percent escapes decoded.
					String[] email = new String[1];
					email[0] = Uri.decode(Uri.parse(url).getEncodedSchemeSpecificPart()
							.split("\\?", 2)[0]);
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
					emailIntent.setType("message/rfc822");
					startActivity(Intent.createChooser(emailIntent,
							"Select an Email Client:"));

					return true;
				} else if (url.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
					Utils.openPDFDocuments(getActivity(), bundle.getString("title"), url, true,
							true, false, null, false, true,
							"");
					return true;
				} else {

					//For checking auto redirect url or not
					if(!bundle.getString("url").equals(url) && !isAutoRedirecting)
						isRedirected = true;
					loadingFinished = false;
					// Each remaining link is rewritten by Utils.getExtnBasedCustomUrl and reloaded
					// here; returning true stops the WebView loading the original URL itself.
					loadOnlyValidUrls(Utils.getExtnBasedCustomUrl(url), view);
					return true;
				}
			}
		});

		// Initial load goes through the same WEB_URL check as intercepted links.
		loadOnlyValidUrls(bundle.getString("url"), webview);

		return layout;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The share button lives in the host activity, so it is hidden on detach to keep it from
		// lingering over other screens.
		if(getActivity().findViewById(R.id.share) != null && getActivity().findViewById(R.id.share).getVisibility() == View.VISIBLE)
			getActivity().findViewById(R.id.share).setVisibility(View.GONE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// grantResults[0] is the first permission requested, READ_EXTERNAL_STORAGE, so the menu
		// opens when read access is granted.
		if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
			// Request for storage permission.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission has been granted. Open the share options.
				String shouldLoadUrl = bundle.getString("url");
				if(shouldLoadUrl.startsWith("http://drive.google.com/viewerng/viewer?embedded=true&url=")) {
					// Same 58-character Drive viewer prefix strip as the share click handler.
					shouldLoadUrl = shouldLoadUrl.substring(58);
				}
				new FileSharePrintOptions(getActivity(), share, shouldLoadUrl, null, bundle.getString("fileName")).openPopupMenu();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		((TextView) getActivity().findViewById(R.id.jujamatitle))
				.setText(bundle.getString("title"));
	}

	/**
	 * The whole string must match Patterns.WEB_URL; otherwise an "Invalid link" alert's OK
	 * finishes the activity when this is the only back stack entry, or pops this fragment
	 * otherwise.
	 */
	void loadOnlyValidUrls(final String url, final WebView webview) {
		Pattern urlPatter = Patterns.WEB_URL;
				if (urlPatter.matcher(url).matches()) {
					webview.loadUrl(url);
				} else {
					MyAlertUtils.showInfoAlert(getActivity(), "Invalid link", new MyAlertListener() {

						@Override
						public void posBtnClicked() {
							if (getFragmentManager().getBackStackEntryCount() == 1) {
								getActivity().finish();
							} else {
								getFragmentManager().popBackStack();
							}
						}

						@Override
						public void negBtnClicked() {

						}
					});
				}
    }

}
