/*
 * Shows the page at the static path in a WebView, with a closable header titled by the static
 * headerString, and no login step. A progress bar follows loading, and its state is tracked across
 * redirects. Every finished page runs a script that hides two elements. tel: and mailto: links go
 * out to the dialer and to an email chooser. http(s) links load in the same view, and links the
 * user follows after touching the page make Back return to path instead of closing.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.utils.DeviceOreoSetting;

import java.util.Locale;

import alrira.com.R;

public class WebviewWithoutLogin extends AppCompatActivity {

    /**
     * Both static fields must be set before this activity starts, because onCreate reads
     * headerString and path, and URL handling compares against path.
     */
    public static String headerString;
    public static String path;
    private WebView webview=null;
    /**
     * isRedirected marks a user-driven move away from path. isAutoRedirecting stays true until the
     * first touch, so navigations before any touch do not count as user-driven.
     */
    private boolean isRedirected=false;
    private boolean isAutoRedirecting=true;
     @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // A window feature must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        try
        {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.readdocument);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            TextView mt=(TextView)findViewById(R.id.jujamatitle);
            mt.setText(headerString);
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
                final ProgressBar dialog = (ProgressBar) findViewById(R.id.progressBar);
                dialog.setVisibility(View.VISIBLE);
                webview=(WebView)findViewById(R.id.webview);
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
                webview.getSettings().setDomStorageEnabled(true);
                webview.getSettings().setBuiltInZoomControls(true);
                webview.getSettings().setLoadWithOverviewMode(true);
                webview.getSettings().setUseWideViewPort(true);
                webview.setWebChromeClient(new WebChromeClient() {
                    public void onProgressChanged(WebView view, int progress) {
                        dialog.setProgress(progress);
                    }
                });
                webview.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Returning false lets the WebView still handle the touch. The touch only
                        // marks later navigations as user-driven.
                        isAutoRedirecting=false;
                        return false;
                    }
                });
                webview.setWebViewClient(new WebViewClient(){
                    // These two flags decide whether a finished event belongs to the final page,
                    // so the bar is not hidden while a redirect is still loading.
                    Boolean loadingFinished = true;
                    Boolean redirect = false;
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        dialog.setVisibility(View.VISIBLE);
                        loadingFinished = false;
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, final String url) {
                        super.onPageFinished(view, url);
                        // Trace: page A starts and loadingFinished becomes false. A redirect to B
                        // during the load sets redirect to true. When A finishes, loadingFinished
                        // stays false and the else branch clears redirect, so the bar stays
                        // visible. When B finishes, both checks pass and the bar is hidden.
                        if (!redirect) {
                            loadingFinished = true;
                        }
                        if (loadingFinished && !redirect) {
                            dialog.setVisibility(View.GONE);
                        } else {
                            redirect = false;
                        }
                        webview.loadUrl("javascript:(function() { " +
                                "document.getElementById('dd-url').style.display = 'none'; " +
                                "document.getElementById('desktop-url').style.display = 'none'; " +
                                "})()");
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // Hiding the bar on an error keeps it from staying visible after a failed
                        // load.
                        dialog.setVisibility(View.GONE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                        Log.i("FLOOR PLAN URL::", url);
                        // A URL request that arrives while a load is still running is treated as a
                        // redirect.
                        if (!loadingFinished) {
                            redirect = true;
                        }
                        // tel: links open the dialer with the number. A failure to start it is
                        // only logged, and the link is still consumed.
                        if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(url));
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        } else if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
                            // The address is the part before any query, with percent escapes decoded.
                            String buildcontent = Uri.decode(Uri.parse(url).getEncodedSchemeSpecificPart()
                                    .split("\\?", 2)[0]);
                            // ACTION_SEND with the message/rfc822 type, wrapped in a chooser, lets
                            // the user pick an email app. The address goes into EXTRA_EMAIL.
                            Intent i = new Intent(Intent.ACTION_SEND);

                            i.putExtra(Intent.EXTRA_EMAIL, new String[]{buildcontent});
                            i.setType("message/rfc822");

                            startActivity(Intent.createChooser(i, "Select an Email Client:"));
                            return true;
                        } else {
                                String scheme = Uri.parse(url).getScheme();
                                // Returning false for schemes other than http and https leaves
                                // those URLs to the WebView itself.
                                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
                                    return false;
                                // Only a navigation after a touch, to a URL other than path, arms
                                // the Back-to-path behaviour.
                                if(!path.equals(url)&&!isAutoRedirecting)
                                {
                                    isRedirected=true;
                                }
                                loadingFinished = false;
                                // The URL loads in this same view, and returning true keeps the
                                // WebView from handling it again.
                                view.loadUrl(url);
                        }

                        return true;
                    }
                });
                webview.loadUrl(path);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {

         // After a user-driven navigation, the first Back reloads path and restores
         // isAutoRedirecting, so redirects on the start page count as automatic again. The next
         // Back closes the screen.
         if(isRedirected)
         {
             isRedirected=false;
             isAutoRedirecting=true;
             webview.loadUrl(path);
         }
         else
         {
             if(webview!=null) {
                 // Loading stops before the screen closes.
                 webview.stopLoading();
                 webview.removeAllViews();
                 webview.invalidate();
             }
             finish();
         }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is checked for null because onCreate can fail before webview is assigned.
        if(webview!=null){
            webview.removeAllViews();
            webview.invalidate();
        }
    }
}
