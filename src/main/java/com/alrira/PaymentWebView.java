/*
 * Opens a payment page inside a WebView, using a URL built from the intent's Id and EXTRA_INVTN_ID
 * extras plus the logged-in user's id. Navigation is intercepted: tel: links open the dialer,
 * mailto: links open an email chooser, and any URL containing ECCancel.aspx closes the screen.
 * Every other URL is loaded again in the same WebView. The client's loadingFinished and redirect
 * fields tell whether a page finish belongs to a redirect, so the progress bar is hidden only when
 * the last page finishes. Setup errors are logged and shown as a toast, and then the activity
 * ends.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.dialog.ProgramDetailsDialog;
import com.alrira.endpoints.BackendHost;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

public class PaymentWebView extends BaseActivityForNoMenu {

	private WebView wv;
	private String lastLoadedUrl;

	@SuppressLint("SetJavaScriptEnabled")

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.webview_dialog);
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// These static flags are set on entry, before the page loads, whether or not the
			// payment is completed.
			ProgramDetailsDialog.isWentPayment=true;
			ProgramsListActivity.hasDataChange=true;
			final Bundle extras= getIntent().getExtras();
			// Without extras nothing is loaded, and no header or listeners are set up.
			if(extras != null) {
				// The query carries Id, PersonId, InvitationId and IsMobile=1, with the extras
				// appended as given.
				String url=BackendHost.url("https://payments.example/Program/ECPayment.aspx")+"?Id="+extras.getString("Id")+"&PersonId="+UservaluesModel.getLoginUserValues().getUserId()+"&InvitationId="+extras.getString("EXTRA_INVTN_ID")+"&IsMobile=1";
				findViewById(R.id.header).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.payment).length()>0?StringsModel.getValue(StringsModel.payment):"Payment");
				findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
				final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
				progressBar.setVisibility(View.VISIBLE);
				wv = (WebView) findViewById(R.id.webview);
				wv.getSettings().setJavaScriptEnabled(true);
				wv.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
				wv.getSettings().setDomStorageEnabled(true);
				wv.getSettings().setLoadWithOverviewMode(true);
				wv.getSettings().setUseWideViewPort(true);
				wv.getSettings().setBuiltInZoomControls(false);
				wv.setWebChromeClient(new WebChromeClient() {
					public void onProgressChanged(WebView view, int progress) {
						progressBar.setProgress(progress);
					}
				});
				wv.setOnTouchListener(	 new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false leaves touch handling to the WebView itself.
						return false;
					}
				});
				wv.setWebViewClient(new WebViewClient() {

					// Per-client state shared by the callbacks below; it starts as finished with
					// no redirect pending.
					Boolean loadingFinished = true;
					Boolean redirect = false;
					@Override
					public void onPageStarted(WebView view, String url,Bitmap favicon) {
						progressBar.setVisibility(View.VISIBLE);
						loadingFinished = false;
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						// Trace: page A starts (loadingFinished false) and navigates to B before
						// finishing, so redirect becomes true. A's finish clears redirect and
						// keeps the bar visible, then B's finish sees no redirect and hides it.
						if (!redirect) {
							loadingFinished = true;
						}
						if (loadingFinished && !redirect) {

							progressBar.setVisibility(View.GONE);
						} else {
							redirect = false;
						}
						// Hide the page's URL elements
						wv.loadUrl("javascript:(function() { " +
								"document.getElementById('dd-url').style.display = 'none'; " +
								"document.getElementById('desktop-url').style.display = 'none'; " +
								"})()");
					}

					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						progressBar.setVisibility(View.GONE);
					}


					@Override
					public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
						Utils.handleSslError(PaymentWebView.this, handler, error);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
						Log.i("URL::", urlNewString);

						// A navigation that starts while a page is still loading is treated as a
						// redirect.
						if(!loadingFinished){redirect = true;}

						// Lower-casing makes the scheme match case-insensitive, so "TEL:" is
						// handled too.
						if (urlNewString.toLowerCase(Locale.getDefault()).startsWith("tel:")){

							Intent intent = new Intent(Intent.ACTION_DIAL);
							intent.setData(Uri.parse(urlNewString));
							try {
								// If the dialer cannot be started, the error is only logged and
								// the link is still consumed.
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
							return true;
						}else if (urlNewString.toLowerCase(Locale.getDefault()).startsWith("mailto:")){
							String address =null;
							Intent mailIntent;
							// The address is the part before any query, with percent escapes decoded.
							address=Uri.decode(Uri.parse(urlNewString).getEncodedSchemeSpecificPart()
									.split("\\?", 2)[0]);
							// The extracted address has percent escapes such as %40 decoded before
							// it goes into EXTRA_EMAIL.
							mailIntent = new Intent(Intent.ACTION_SEND);
							mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
							mailIntent.setType("message/rfc822");
							startActivity(Intent.createChooser(mailIntent, "Select an Email Client:"));
							return true;
						}

						// The cancel page is never loaded; reaching it just closes this screen.
						if(urlNewString.contains("ECCancel.aspx")){
							onBackPressed();
							return true;
						}

						lastLoadedUrl = urlNewString;
						loadingFinished = false;
						// Loading manually and returning true keeps every other URL inside this
						// WebView instead of handing it to another app.
						view.loadUrl(urlNewString);
						return true;
					}
				});

				wv.loadUrl(url);
			}
		}catch(Exception ex){
			Log.e("PaymentWebView", "Payment screen setup failed", ex);
			Utils.showToast(this, StringsModel.getValue(StringsModel.alert_unable_load_details_view));
			finish();
		}
	}

	@Override
	public void onBackPressed(){

		finish();
	}


}
