/*
 * Shows a stored HTML snippet from the static `values` record in a WebView and keeps the static
 * `headerTitle`, `keyName` and `isRefresh` fields as shared input, so they must be set before the
 * activity opens. `onCreate` picks a dialog-style or drawer layout, wires up the progress bar and
 * WebView, then calls `loadData`, which wraps the snippet in HTML and installs link handling. The
 * refresh menu action re-fetches the data for `headerTitle`, reads the record for `keyName` again,
 * and then either reloads the page or hands off to a floor-plan screen. `onBackPressed` and the
 * `linkclicked` flag let a followed link be undone by reloading the snippet.
 */
package com.renveLia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.utils.LaunchWithKeyName;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class ProgrameHighlights extends BaseActivity {
  private WebView webview = null;
  private ProgressBar dialog;
  /**
   * Set when a link is allowed to load in the WebView, so back restores the snippet instead of
   * closing the activity.
   */
  private boolean linkclicked = false;
  public static KeyValues values;
  public static String headerTitle;
  private ImageView backButton;
  public static boolean isRefresh = false;
  public static String keyName = "";

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.h_menu, menu);
    // Exactly one of the back and refresh items is shown, chosen by the static `isRefresh` flag.
    if (isRefresh) {
      menu.findItem(R.id.backButton).setVisible(false);
      menu.findItem(R.id.refreshButton).setVisible(true);
    } else {
      menu.findItem(R.id.backButton).setVisible(true);
      menu.findItem(R.id.refreshButton).setVisible(false);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.backButton) {
      onBackPressed();
    } else if (itemId == R.id.homeButton) {
      this.startActivity(new Intent(this.getApplicationContext(), AlriRaDemoActivity.class).setFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TOP));
    } else if (itemId == R.id.refreshButton) {
      if (NetworkCheck.CheckNetwork(this)) {
        MyAlertUtils.showConfirmationAlert(this, "Are you sure you want to refresh the " + headerTitle + "?", null,
            null, 0, new MyAlertListener() {
              @Override
              public void posBtnClicked() {
                // Runs only after a network check and a confirmed prompt; `onComplete` then reads
                // the refreshed record for `keyName` from the local database.
                OfflineMethods.callGetMiscData(ProgrameHighlights.this, headerTitle, new AsyncDoneListener() {
                  @Override
                  public void onComplete() {
                    DatabaseHandler databaseHandler = new DatabaseHandler(ProgrameHighlights.this, null);
                    KeyValues keyValue = databaseHandler.getMiscDataByKey(keyName);
                    // A missing or whitespace-only record ends in a "No data found." alert and
                    // closes the screen.
                    if (keyValue != null && keyValue.getValues().trim().length() > 0) {
                      String type = keyValue.getType();
                      if (type.equalsIgnoreCase("url")) {
                        ArrayList<KeyValues> floorplans = databaseHandler.getFloorplansList(keyName);
                        // For "url" records the number of floor plans decides the target: more
                        // than one opens the list, exactly one is launched directly, and none
                        // opens the list with CLEAR_TOP.
                        if (floorplans.size() > 1) {
                          Intent floorPlanIntent = new Intent(ProgrameHighlights.this, FloorPlanList.class);
                          ProgrameHighlights.this.startActivity(floorPlanIntent);
                          ProgrameHighlights.this.finish();
                        } else if (floorplans.size() == 1) {
                          new LaunchWithKeyName(keyName, headerTitle, ProgrameHighlights.this, true, true);
                        } else {
                          ProgrameHighlights.this.startActivity(
                              new Intent(ProgrameHighlights.this, FloorPlanList.class)
                                  .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                          ProgrameHighlights.this.finish();
                        }
                      } else {
                        // Non-url records replace the shared `values` and redraw the current page
                        // in place.
                        ProgrameHighlights.values = keyValue;
                        loadData();
                      }
                    } else {
                      Utils.showAlertDialog(ProgrameHighlights.this, "No data found.");
                      ProgrameHighlights.this.finish();
                    }
                  }
                });
              }

              @Override
              public void negBtnClicked() {

              }
            });
      } else {
        Utils.showAlertDialog(this, R.string.networkmessage);
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Window features have to be requested before content is set, so this comes before
    // `super.onCreate`.
    getWindow().requestFeature(Window.FEATURE_PROGRESS);
    super.onCreate(savedInstanceState);
    try {
      Bundle b = getIntent().getExtras();
      // With the `showDialog` extra, the screen uses a dialog theme stretched to full size, with
      // its own header shown and the footer hidden; otherwise the drawer layout is used with the
      // header hidden.
      if (b != null && b.getBoolean("showDialog", false)) {
        setTheme(R.style.appAlertdialogTheme);
        setContentView(R.layout.readdocument_offline);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.header).setVisibility(View.VISIBLE);
        findViewById(R.id.footer_container).setVisibility(View.GONE);
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onBackPressed();
          }
        });
      } else {
        new MenudrawerSupport().intializeMenudrawer(this, R.layout.readdocument_offline);
        findViewById(R.id.header).setVisibility(View.GONE);
      }
    } catch (Exception e) {
      // If the first setup throws, the drawer layout is tried once more; if that also fails, the
      // method returns before the WebView is set up.
      try {
        new MenudrawerSupport().intializeMenudrawer(this, R.layout.readdocument_offline);
        findViewById(R.id.header).setVisibility(View.GONE);
      } catch (Exception e2) {
        e2.printStackTrace();
        return;
      }
    }
    try {
      // Replaces any `closeView` listener set in the dialog branch above, so the close view always
      // just finishes the activity.
      findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProgrameHighlights.this.finish();
        }
      });
      dialog = findViewById(R.id.progressBar);
      dialog.setVisibility(View.VISIBLE);
      setTitle(headerTitle);
      ((TextView) findViewById(R.id.jujamatitle)).setText(headerTitle);
      ((TextView) findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);
      webview = (WebView) findViewById(R.id.webview);
      backButton = findViewById(R.id.backButton_dialog);
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onBackPressed();
        }
      });
      webview.getSettings().setJavaScriptEnabled(true);
      webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
      webview.getSettings().setDomStorageEnabled(true);
      webview.setWebChromeClient(new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
          super.onProgressChanged(view, progress);
          dialog.setProgress(progress);
          // The progress bar is hidden only once loading reports 100.
          if (progress == 100) {
            dialog.setVisibility(View.GONE);
          }
        }
      });
      loadData();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  void loadData() {
    if (values.getValues().trim().length() > 0) {
      String data = values.getValues();
      String htmlValue;
      // Content that carries its own `<style` is only wrapped in `html` tags; other content gets
      // default styling that caps image width, uses the bundled regular font, and sets the font
      // size from `R.integer.text_size` in pixels.
      if (data.contains("<style")) {
        htmlValue = "<html>" + data + "</html>";
      } else {
        htmlValue = "<html><head><style> img { max-width:100% !important; }</style><style type=\"text/css\">"
            + "@font-face {font-family: roboto;" + "src: url(\"file:///android_asset/"
            + StaticData.font_regular_file + "\")}"
            + "body {font-family: roboto;}</style></head><body style=\"font-size: "
            + getResources().getInteger(R.integer.text_size)
            + "px; color:#000000; max-width: 100%;\"><div style=\"width: 100%; padding: 2px;\"><span id='cphMain_lblDescription'>"
            + data + "</span></div></body></html>";

      }
      webview.loadDataWithBaseURL(null, htmlValue, "text/html", null, null);
      // Installed after the load call, so this client governs links the user taps in the loaded
      // page.
      webview.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          // A `tel:` link opens the dialer with the number, and it is never loaded in the WebView;
          // a failure to start the dialer is only printed.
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
            url = Uri.decode(Uri.parse(url).getEncodedSchemeSpecificPart().split("\\?", 2)[0]);
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{url});
            emailIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIntent, "Select an Email Client:"));
            return true;
          } else if (NetworkCheck.CheckNetwork(ProgrameHighlights.this)) {
            // Any other link loads in the WebView only when the network is up; returning false
            // lets the WebView load it, and the progress bar and back button are shown for that
            // page.
            linkclicked = true;
            dialog.setVisibility(View.VISIBLE);
            if (backButton != null) {
              backButton.setVisibility(View.VISIBLE);
            }
            return false;
          } else {
            // With no network the link is blocked and a no-network dialog is shown.
            Utils.showNoNetworkDialog(ProgrameHighlights.this);
            return true;
          }
        }
      });
    } else {
      com.alrira.utils.Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.no_data_found));
    }
  }

  @Override
  public File getCacheDir() {
    // Hands back the application context's cache directory rather than this activity's own.
    return this.getApplicationContext().getCacheDir();
  }

  @Override
  public void onBackPressed() {
    // After a link was followed, back reloads the stored snippet inside a plain `html`/`body`
    // wrapper, without the styling `loadData` adds, and hides the back button.
    if (linkclicked) {
      if (values.getValues().trim().length() > 0) {
        String string = "<html><body>";
        string += values.getValues();
        string += "</body></html>";
        webview.loadDataWithBaseURL(null, string, "text/html", "utf-8", null);
      }
      linkclicked = false;
      backButton.setVisibility(View.GONE);
    } else {
      finish();
      // Passing 0 for both animations closes the screen without a transition.
      overridePendingTransition(0, 0);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
