/*
 * Shows nearby places of one category as a list and, when a row is tapped, opens a full-screen
 * dialog with a map, place details and web directions. onCreate picks one of two layouts, builds a
 * Places nearby-search URL from the static origin coordinates and query fragments, and fetches it
 * through RESTServiceCall. The callback fills six parallel lists that share one index per place.
 * ViewAdapter draws rows straight from those lists, and a row tap starts GetDetailsList, which
 * fetches that place's details off the main thread and hands the result to showAroundMeMapDialog.
 * The static fields are read in onCreate, so they must hold the wanted category and origin before
 * the activity starts.
 */
package com.alrira;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.BackendHost;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List screen for nearby places; every per-place value lives at the same index across the list
 * fields below, so they must always be filled and cleared together.
 */
public class AroundMeOptionsList extends BaseActivity {
    /**
     * Nearby-search URL prefix ending in "&location=", built in onCreate from the stored key; the
     * origin coordinates are appended directly after it.
     */
    public String httpLink1;
    /**
     * Category label chosen elsewhere; onCreate rewrites a few display labels into search terms,
     * and because the field is static the rewritten value persists for later launches.
     */
    public static String selectedCategory;
    public static String selectedCategoryDisplay;
    /**
     * Origin latitude in degrees; it is used for the search location, for every distance and as
     * the directions start point, so it must be set before launch.
     */
    public static double latitude;
    /**
     * Origin longitude in degrees, paired with latitude for the same three uses.
     */
    public static double longitude;
    public static String httpLink2 = "&keyword=";
    /**
     * Asks the search to order results by distance from the origin; it is appended after
     * httpLink2's keyword fragment.
     */
    public String httpLink3 = "&rankby=distance";
    public static String httpLink4 = "&name=";
    private ListView lv;

    /**
     * Place names, one per result, in the order the search returned them; getCount uses its size
     * as the row count.
     */
    private ArrayList<String> title = new ArrayList<String>();
    private ArrayList<Double> latitudes = new ArrayList<Double>();
    private ArrayList<Double> longitudes = new ArrayList<Double>();
    /**
     * Short "vicinity" addresses, shown as each row's description.
     */
    private ArrayList<String> address = new ArrayList<String>();
    /**
     * Place reference tokens; GetDetailsList puts the one at the tapped position into the details
     * request.
     */
    private ArrayList<String> reference = new ArrayList<String>();
    /**
     * Preformatted distance strings such as "1.53 kilometers"; they are built in the same loop
     * pass as the other lists, so indexes line up.
     */
    private ArrayList<String> mDistances = new ArrayList<String>();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // Of the shared menu's buttons, only back stays visible on this screen.
        menu.findItem(R.id.refreshButton).setVisible(false);
        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.backButton).setVisible(true);
        menu.findItem(R.id.imageButton).setVisible(false);
        menu.findItem(R.id.searchButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Back goes through onBackPressed, which clears the lists and finishes instead of using
        // the default back behaviour.
        if (id == R.id.backButton) {
            onBackPressed();
            return true;
        } else if (id == R.id.homeButton) {

            // Clears every result list before opening the dashboard so stale places are not kept
            // while this activity stays in the back stack.
            title.clear();
            latitudes.clear();
            longitudes.clear();
            address.clear();
            reference.clear();
            mDistances.clear();

            startActivity(new Intent(this, DashboardActivity.class));

            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the plain layout when the menu drawer is not wanted: it runs the base onCreate
     * itself, stretches the window to full screen and shows the header with its close control.
     */
    private void showInPopUp(Bundle savedInstanceState) {
        // Calls the superclass onCreate from here because onCreate skips its own super call on
        // this path; callers must reach this method exactly once per creation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profiles_offline);
        getWindow().setLayout(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        findViewById(R.id.header).setVisibility(View.VISIBLE);

        TextView titleText = (TextView) findViewById(R.id.jujamatitle);

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        // Moves the title to the right of the dialog back button with a standard padding gap, so
        // the two do not overlap in the header.
        lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.padding);
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
        titleText.setLayoutParams(lp);

        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close view reuses onBackPressed, so the lists are cleared before the
                // activity finishes.
                onBackPressed();
            }
        });
    }

    /**
     * Chooses the layout, builds the search URL, styles the list and starts the nearby search; any
     * exception in the outer block is only logged, leaving the screen partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            DeviceOreoSetting.changeOreoOrentation(AroundMeOptionsList.this);
            try {
                // A "showDialog" extra of true selects the menu-drawer layout with the header
                // hidden. If the extra is false or absent, showInPopUp is used, and if there are
                // no extras at all, the resulting exception is caught and also leads to
                // showInPopUp.
                if (getIntent().getExtras().getBoolean("showDialog", false)) {
                    setTheme(R.style.AppTheme_NoActionBar);
                    super.onCreate(savedInstanceState);
                    MenudrawerSupport menduSupport = new MenudrawerSupport();
                    menduSupport.intializeMenudrawer(this, R.layout.profiles_offline);
                    findViewById(R.id.header).setVisibility(View.GONE);
                } else
                    showInPopUp(savedInstanceState);

            } catch (Exception e) {
                showInPopUp(savedInstanceState);
            }

            // Uses the stored Places key when one is saved and non-empty; otherwise it falls back
            // to the fixed key text in the second URL.
            String placeID = ConfPrefData.getAroundMeId(getApplicationContext());
            if (placeID != null && placeID.length() > 0)
                httpLink1 = BackendHost.url("https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=" + placeID + "&location=");
            else
                httpLink1 = BackendHost.url("https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=YOUR_PLACES_API_KEY&location=");

            TextView noDataTextView = (TextView) findViewById(R.id.nodataTextView);
            noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            setTitle(selectedCategoryDisplay);
            ((TextView) findViewById(R.id.jujamatitle)).setText(selectedCategoryDisplay);
            new TrackDetails(AroundMeOptionsList.this, "Around Me List");

            // Turns three display labels into the terms the search expects, such as "Hotels" into
            // "lodging"; any other label is left as is. A null category throws here, and the outer
            // catch ends setup.
            if (selectedCategory.toString().equals("Hotels")) {
                selectedCategory = "lodging";
            } else if (selectedCategory.toString().equals("Movie Theaters")) {
                selectedCategory = "Movie Theater";
            } else if (selectedCategory.toString().equals("Shopping Malls")) {
                selectedCategory = "Shopping Mall";
            }

            lv = (ListView) findViewById(R.id.list);
            // A cache color hint of 0 makes it transparent, so scrolling does not paint a solid
            // block over the gray background.
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            // Bottom padding equal to one divider height keeps a gray line under the last row,
            // matching the dividers between rows.
            lv.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setBackgroundColor(getResources().getColor(R.color.gray));

            // Without a network, only the offline alert is shown and no request is made, so the
            // list stays empty.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                try {
                    // AroundMeActivity sets httpLink2 to "&keyword=<keyword>&sensor=true", so for latitude
                    // 12.5, longitude 77.6 and "lodging" the query ends
                    // "&location=12.5,77.6&keyword=lodging&sensor=true&rankby=distance".
                    String targetURL = httpLink1 + latitude + "," + longitude + httpLink2 + httpLink3;
                    // The progress bar shown here is hidden either in the error branch or after
                    // the results loop.
                    Utils.showProgessBar(AroundMeOptionsList.this, true);
                    RESTServiceCall.callGETMethod_withoutURL(AroundMeOptionsList.this, targetURL, new AsyncJsonDoneListener() {

                                @Override
                                public void resultJson(String error, JSONObject response) {
                                    // Empties all lists first so that each response replaces
                                    // earlier results instead of appending to them.
                                    title.clear();
                                    address.clear();
                                    latitudes.clear();
                                    longitudes.clear();
                                    reference.clear();
                                    mDistances.clear();

                                    // A transport or service error hides the progress bar and
                                    // shows the message; the lists stay empty.
                                    if (error != null) {
                                        Utils.showProgessBar(AroundMeOptionsList.this, false);
                                        Utils.showAlertDialog(AroundMeOptionsList.this, error);
                                    } else if (response != null) {

                                        try {
                                            JSONArray results = response.optJSONArray("results");
                                            if (results != null) {
                                                // Each result adds one entry to every parallel list,
                                                // keeping the entries for a place at the same index.
                                                for (int i = 0; i < results.length(); i++) {
                                                    JSONObject obj1 = results.optJSONObject(i);
                                                    JSONObject geo = obj1.optJSONObject("geometry");

                                                    title.add(obj1.optString("name"));
                                                    address.add(obj1.optString("vicinity"));
                                                    reference.add(obj1.optString("reference"));
                                                    latitudes.add(geo.getJSONObject("location").optDouble("lat"));
                                                    longitudes.add(geo.optJSONObject("location").optDouble("lng"));

                                                    Location locationA = new Location("point A");
                                                    locationA.setLatitude(latitude);
                                                    locationA.setLongitude(longitude);

                                                    Location locationB = new Location("point B");

                                                    locationB.setLatitude(geo.getJSONObject("location").optDouble("lat"));
                                                    locationB.setLongitude(geo.optJSONObject("location").optDouble("lng"));

                                                    // distanceTo gives the straight-line distance in
                                                    // metres between the origin and this place.
                                                    float distance = locationA.distanceTo(locationB);

                                                    // The stored unit preference picks the format. In
                                                    // kilometre mode, 1534 m becomes "1.53 kilometers"
                                                    // and 850 m becomes "850.00 meters". In mile mode,
                                                    // 1534 m times 0.00062137 becomes "0.95 miles".
                                                    // String.format uses the default locale, so the
                                                    // decimal separator can differ.
                                                    if (ConfPrefData.getAroundMeDistanceInKM(AroundMeOptionsList.this)) {
                                                        if (distance >= 1000) {
                                                            mDistances.add(String.format("%.2f", (distance / 1000)) + " kilometers");
                                                        } else {
                                                            mDistances.add(String.format("%.2f", (distance)) + " meters");
                                                        }
                                                    } else {
                                                        // metres to miles
                                                        mDistances.add(String.format("%.2f", distance * 0.00062137) + " miles");
                                                    }
                                                }

                                                Utils.showProgessBar(AroundMeOptionsList.this, false);
                                                // A non-empty result installs a new adapter over the
                                                // filled lists. An empty result shows the no-data
                                                // panel with its text instead.
                                                if (title.size() > 0) {
                                                    lv.setAdapter(new ViewAdapter(AroundMeOptionsList.this));
                                                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                                                } else {
                                                    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                    );


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                Utils.showNetworkOfFAlert(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the lists and finishes directly without calling the superclass, so every back path
     * out of this screen ends the activity.
     */
    @Override
    public void onBackPressed() {
        title.clear();
        latitudes.clear();
        longitudes.clear();
        address.clear();
        reference.clear();
        finish();
    }

    /**
     * Row adapter that reads title, address and mDistances by position from the enclosing
     * activity; it holds no data of its own.
     */
    private class ViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * One holder field shared by all rows: it is reassigned on every getView call and only
         * read inside that call.
         */
        private ViewHolder holder;

        class ViewHolder {
            TextView title;
            TextView postedOn;
            TextView desc;
            ImageView icon;
        }

        /**
         * Only the inflater is kept; row data comes from the outer lists at draw time.
         */
        public ViewAdapter(Context paramContext) {
            this.mInflater = LayoutInflater.from(paramContext);
        }

        @Override
        public int getCount() {
            // The row count follows the title list, so the other lists must be at least as long
            // for getView's lookups to succeed.
            return title.size();
        }

        @Override
        public Object getItem(int position) {
            // No item objects are exposed; callers get null and the click listener works with
            // positions instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            try {
                // A new row is inflated and its views are styled once, then cached in a ViewHolder
                // on the view's tag. Recycled rows reuse those cached references and skip the
                // inflation and styling.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.alertslist, null);
                    this.holder = new ViewHolder();

                    this.holder.title = ((TextView) convertView
                            .findViewById(R.id.title));
                    holder.title.setTextColor(getResources().getColor(R.color.black));
                    holder.title.setMaxLines(2);
                    holder.title.setEllipsize(TextUtils.TruncateAt.END);
                    holder.title.setTypeface(StaticData.typeface_bold);

                    // The row's "postedOn" view is hidden, while the holder field named postedOn
                    // points at the distance view, which shows the distance text.
                    convertView.findViewById(R.id.postedOn).setVisibility(View.GONE);

                    this.holder.postedOn = ((TextView) convertView
                            .findViewById(R.id.distance));
                    holder.postedOn.setTypeface(StaticData.typeface_regular);
                    holder.postedOn.setVisibility(View.VISIBLE);

                    this.holder.desc = ((TextView) convertView
                            .findViewById(R.id.description));
                    holder.desc.setTypeface(StaticData.typeface_regular);
                    this.holder.icon = ((ImageView) convertView
                            .findViewById(R.id.imageView1));
                    // The row icon is hidden because places carry no image here.
                    holder.icon.setVisibility(View.GONE);
                    convertView.setTag(holder);

                } else {
                    this.holder = ((ViewHolder) convertView.getTag());
                }
                // Row text is bound on every call, new or recycled, so a reused view always shows
                // the place at the current position.
                holder.title.setText(title.get(position).toString());
                holder.desc.setText(address.get(position).toString());
                holder.postedOn.setText(mDistances.get(position));

                // The listener is replaced on each bind and captures the current position, so a
                // recycled row opens the place it now shows.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Details are fetched only when a network is present; otherwise the
                        // offline alert is shown and no task is started.
                        if (NetworkCheck.CheckNetwork(AroundMeOptionsList.this)) {
                            new GetDetailsList(position).execute();
                        } else
                            Utils.showNetworkOfFAlert(AroundMeOptionsList.this);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Builds and shows the full-screen place dialog. A Map tab shows a marker at the place and a
     * Details tab shows the address and hours from reviewObject. A directions icon switches to a
     * web view with a route from the origin. reviewObject may be null, in which case the detail
     * texts keep their layout defaults.
     */
    public void showAroundMeMapDialog(final int position, JSONObject reviewObject) {

        // The dialog is local and is never stored, so each tap builds a fresh one with its own
        // listeners.
        final Dialog map = new Dialog(AroundMeOptionsList.this, R.style.dialog_with_animations);
        map.setContentView(R.layout.mapv2);

        // Any exception while wiring views is logged. The code after this block still shows the
        // dialog with whatever was set up before the failure.
        try {
            final ImageView backButton;
            final ImageView closeButton = (ImageView) map.findViewById(R.id.closeView);
            backButton = (ImageView) map.findViewById(R.id.backButton_dialog);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The back button only dismisses the dialog and leaves the list open, unlike
                    // the close button further down.
                    map.dismiss();
                }
            });
            final Button btn_map = (Button) map.findViewById(R.id.map_button);
            final Button btn_details = (Button) map.findViewById(R.id.details_button);
            // The action bar takes the stored top color. Color.parseColor throws on a malformed
            // value, which lands in the catch below.
            map.findViewById(R.id.actionslayout).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(AroundMeOptionsList.this)));
            btn_map.setText(StringsModel.getValue(StringsModel.map));
            btn_details.setText(StringsModel.getValue(StringsModel.tab_details));
            // The dialog opens on the Map tab, so that tab starts with the selected background.
            btn_map.setBackgroundResource(R.drawable.selected_left);
            btn_details.setBackgroundResource(R.drawable.unselected_right);

            final FrameLayout mapLayout = (FrameLayout) map.findViewById(R.id.map_layout);
            final LinearLayout detailsLayout = (LinearLayout) map.findViewById(R.id.details_layout);
            final LinearLayout webViewLayout = (LinearLayout) map.findViewById(R.id.webviewlayout);
            final ProgressBar progressBar = (ProgressBar) map.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);

            final WebView webview = (WebView) map.findViewById(R.id.webview);

            // Directions link from the origin to the place; with origin 12.5,77.6 and place
            // 12.51,77.61 it ends "saddr=12.5,77.6&daddr=12.51,77.61". It is loaded right away,
            // before the user opens the directions view.
            String httpLink5 = "https://maps.google.com/maps?f=d&hl=en&source=s_d&saddr="
                    + latitude
                    + ","
                    + longitude
                    + "&daddr="
                    + latitudes.get(position)
                    + ","
                    + longitudes.get(position);
            // JavaScript is enabled because the page needs it, and because onPageFinished injects
            // a script to hide elements.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

            ImageView directionsView = (ImageView) map.findViewById(R.id.directionsView);
            // The directions icon hides both tab panels and shows the web view panel, which
            // already holds the route page loaded below.
            directionsView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        detailsLayout.setVisibility(View.GONE);
                        mapLayout.setVisibility(View.GONE);
                        webViewLayout.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            // Page load progress goes to the dialog's progress bar, which the WebViewClient shows
            // when a page starts and hides when it finishes or fails.
            webview.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressBar.setProgress(newProgress);
                    Log.v("Progress", "Progress " + newProgress);
                }
            });

            webview.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves touches to the web view's own handling, so scrolling
                    // and zooming keep working.
                    return false;
                }
            });

            webview.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url,
                                          Bitmap favicon) {
                    progressBar.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.GONE);
                    // hide the page's URL boxes
                    webview.loadUrl("javascript:(function() { document.getElementById('dd-url').style.display = 'none';"
                            + " document.getElementById('desktop-url').style.display = 'none'; })()");
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Deferring to the base class keeps link navigation inside this web view.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            webview.loadUrl(httpLink5);

            // The two tab buttons swap panel visibility and their left and right drawables, so
            // exactly one of them shows as selected.
            btn_map.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    detailsLayout.setVisibility(View.GONE);
                    mapLayout.setVisibility(View.VISIBLE);

                    btn_map.setBackgroundResource(R.drawable.selected_left);
                    btn_details.setBackgroundResource(R.drawable.unselected_right);
                    backButton.setVisibility(View.VISIBLE);
                }
            });

            btn_details.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mapLayout.setVisibility(View.GONE);
                    detailsLayout.setVisibility(View.VISIBLE);
                    btn_map.setBackgroundResource(R.drawable.unselected_left);
                    btn_details.setBackgroundResource(R.drawable.selected_right);
                    backButton.setVisibility(View.VISIBLE);
                }
            });

            TextView address_detail_txt = (TextView) map.findViewById(R.id.address_detail_txt);
            TextView address_header_txt = (TextView) map.findViewById(R.id.address_header_txt);

            TextView hours_monday_txt = (TextView) map.findViewById(R.id.hours_monday_txt);
            TextView hours_header_txt = (TextView) map.findViewById(R.id.hours_header_txt);
            hours_header_txt.setText(StringsModel.getValue(StringsModel.hours));
            address_header_txt.setText(StringsModel.getValue(StringsModel.addr));
            ((TextView) map.findViewById(R.id.jujamatitle)).setText(title.get(position).toString());
            if (reviewObject != null) {
                // A blank or missing formatted_address shows the localized "no address found" text
                // instead of an empty line.
                if (reviewObject.optString("formatted_address").trim().length() > 0) {
                    address_detail_txt.setText(reviewObject.optString("formatted_address"));
                } else {
                    address_detail_txt.setText(StringsModel.getValue(StringsModel.no_address_found));
                }

                // Hours are shown only when opening_hours has a weekday_text array; in every other
                // case both the hours text and its header are hidden.
                if (reviewObject.optJSONObject("opening_hours") != null) {
                    JSONArray hours = reviewObject.optJSONObject("opening_hours").optJSONArray("weekday_text");
                    String timings = "";
                    if (hours != null) {
                        // Joins the weekday lines with a blank line between them, so ["Mon: 9–5",
                        // "Tue: 9–5"] becomes "Mon: 9–5\n\nTue: 9–5" with no leading separator.
                        for (int i = 0; i < hours.length(); i++) {

                            if (i != 0)
                                timings += "\n\n";

                            timings += hours.get(i);
                        }
                        hours_monday_txt.setText(timings);
                    } else {
                        hours_monday_txt.setVisibility(View.GONE);
                        hours_header_txt.setVisibility(View.GONE);
                    }
                } else {
                    hours_monday_txt.setVisibility(View.GONE);
                    hours_header_txt.setVisibility(View.GONE);
                }
            }

            // Close dismisses the dialog and also finishes the activity, returning past the list
            // as well.
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    map.dismiss();
                    AroundMeOptionsList.this.finish();
                }
            });
            new TrackDetails(AroundMeOptionsList.this, "Map");

            // The map fragment is looked up in the activity's support fragment manager by id. The
            // dismiss listener below removes it so the next dialog can add a fresh one.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

            mapFragment.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // Places a marker with the place name, opens its info window and centres the
                    // camera at zoom 16 on the same index used for the list row. It then animates
                    // one level in and back to 16 over 2000 ms.
                    if (googleMap != null) {
                        LatLng DEFAULT = new LatLng(latitudes.get(position), longitudes.get(position));
                        googleMap.addMarker(new MarkerOptions().position(DEFAULT).title(title.get(position))).showInfoWindow();
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT, 16));
                        googleMap.animateCamera(CameraUpdateFactory.zoomIn());
                        googleMap.animateCamera(CameraUpdateFactory.zoomTo(16), 2000, null);
                        try {
                            // Showing the user's own location needs location permission; without
                            // it the SecurityException is logged and the map works without the
                            // location layer.
                            googleMap.setMyLocationEnabled(true);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Font overriding runs on the dialog's content after all views have been created, so every
        // text view gets the app fonts.
        new CustomFont().overrideFonts(map.findViewById(android.R.id.content));
        Window window = map.getWindow();
        window.setAttributes(window.getAttributes());
        // The size is set after the content exists so the dialog fills the screen in both
        // directions.
        map.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        map.show();
        map.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // drop the map fragment so the dialog can be shown again
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = (fm.findFragmentById(R.id.map));
                if (fragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }
            }
        });
    }

    /**
     * Fetches Places details for the place at a given list index on a background thread, then
     * opens the map dialog on the main thread with the parsed "result" object, or with null if the
     * fetch or parsing failed.
     */
    class GetDetailsList extends AsyncTask<Void, Void, Void> {

        /**
         * Written only in doInBackground and read in onPostExecute; AsyncTask makes the write
         * visible to the main thread before the read.
         */
        private JSONObject jsonObject;
        /**
         * List index captured when the row was tapped; it selects the reference token here and the
         * coordinates and title in the dialog.
         */
        private int position;

        public GetDetailsList(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            // Shows the shared progress bar before the request; onPostExecute hides it whether or
            // not the fetch worked.
            Utils.showProgessBar(AroundMeOptionsList.this, true);
        }

        @Override
        protected Void doInBackground(Void... unused) {

            BufferedReader in = null;
            try {


                // The same stored key rule as the nearby search applies: the saved key is used
                // when present, otherwise the fixed key text.
                String placeID = ConfPrefData.getAroundMeId(getApplicationContext());
                String url;
                if (placeID != null && placeID.length() > 0)
                    url = BackendHost.url("https://maps.googleapis.com/maps/api/place/details/json?sensor=true&key=" + placeID + "&reference=" + reference.get(position));
                else
                    url = BackendHost.url("https://maps.googleapis.com/maps/api/place/details/json?sensor=true&key=YOUR_PLACES_API_KEY&reference=" + reference.get(position));

                URL website = new URL(url);
                in = new BufferedReader(
                        new InputStreamReader(website.openStream()));
                StringBuilder response = new StringBuilder();
                String inputLine;

                // Reads the whole response line by line into one string, adding back the newlines
                // that readLine strips.
                while ((inputLine = in.readLine()) != null)
                    response.append(inputLine + "\n");

                // A trimmed body of two characters or fewer, such as "{}", is skipped and
                // jsonObject stays null. A non-JSON body is caught and logged, and also leaves it
                // null.
                if ((response.toString().trim().length() > 2) && !(response.toString().trim().equals(""))) {
                    try {
                        JSONObject listings = new JSONObject(response.toString());
                        jsonObject = listings.optJSONObject("result");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // The stream is closed here once reading is done. After an IOException the finally
                // block below closes it.
                in.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Nothing is returned; the result is passed through the jsonObject field.
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            try {
                // Hides the progress bar first so it is never left showing behind the dialog, then
                // opens the dialog even when jsonObject is null.
                Utils.showProgessBar(AroundMeOptionsList.this, false);
                showAroundMeMapDialog(position, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
