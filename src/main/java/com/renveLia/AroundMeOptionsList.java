/*
 * Lists nearby places for one category and opens a full-screen dialog with map, details and
 * directions for a tapped place. The static fields selectedCategory, selectedCategoryDisplay,
 * latitude, longitude and httpLink2 must be set before the activity starts, because onCreate reads
 * them to build the nearby-search URL. RESTServiceCall returns the JSON to a callback that fills
 * six parallel lists, and ViewAdapter draws rows from those lists by position. Tapping a row runs
 * GetDetailsList, which fetches place details using that row's reference on a background thread
 * and then calls showAroundMeMapDialog on the UI thread with the same position.
 */
package com.renveLia;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.TrackDetails;
import com.alrira.endpoints.BackendHost;
import com.renveLia.endpoints.AsyncJsonDoneListener;
import com.renveLia.endpoints.RESTServiceCall;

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
 * Index i in title, address, reference, latitudes, longitudes and mDistances describes the same
 * place. The adapter and the dialog read all six by row position, so the lists have to grow and
 * shrink together.
 */
public class AroundMeOptionsList extends BaseActivity {

    /**
     * Static and set by the caller before launch. onCreate overwrites three display names with
     * search terms in place, so after onCreate this field holds the rewritten value.
     */
    public static  String selectedCategory;
    /**
     * Used unchanged as the activity title and the header text.
     */
    public static  String selectedCategoryDisplay;
    /**
     * Nearby-search base URL ending in "&location=", built in onCreate from the stored key. The
     * coordinates are appended right after it.
     */
    private  String httpLink1;

    /**
     * Appended verbatim after the coordinates. Left at its default, the query ends with a type
     * parameter that has no value.
     */
    public static  String httpLink2 = "&type=";
    /**
     * Always appended last, so Places returns results ordered by distance from the search point.
     */
    public  String httpLink3 = "&rankby=distance";
    public static  String httpLink4 = "&name=";

    private ListView lv;

    private ArrayList<String> title = new ArrayList<String>();
    /**
     * Boxed coordinates per place, used for the distance, the map marker and the directions
     * destination.
     */
    private ArrayList<Double> latitudes = new ArrayList<Double>();
    private ArrayList<Double> longitudes = new ArrayList<Double>();
    private ArrayList<String> address = new ArrayList<String>();
    /**
     * Each place's reference token. GetDetailsList sends the one at the tapped position to the
     * details endpoint.
     */
    private ArrayList<String> reference = new ArrayList<String>();
    /**
     * Display strings already formatted in km, m or miles, read by the adapter at the same index.
     */
    private ArrayList<String> mDistances = new ArrayList<String>();
    /**
     * Static origin used in three places: the search centre, the distance calculation and the
     * directions start point. Both values stay 0.0 until a caller sets them.
     */
    public static double latitude = 0.0;
    public static double longitude = 0.0;

    /**
     * Inflates the shared h_menu and leaves only the back item visible.
     */
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inf = getMenuInflater();
        inf.inflate(R.menu.h_menu, menu);
        MenuItem refreshItem = menu.findItem(R.id.refreshButton);
        refreshItem.setVisible(false);
        MenuItem homeItem = menu.findItem(R.id.homeButton);
        homeItem.setVisible(false);
        MenuItem histemp = menu.findItem(R.id.backButton);
        histemp.setVisible(true);
        MenuItem imagedemo = menu.findItem(R.id.imageButton);
        imagedemo.setVisible(false);
        return true;
    }

    /**
     * Back goes through onBackPressed, which clears the lists and finishes the activity.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.backButton) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.homeButton) {
            // Clears the lists before returning home. CLEAR_TOP closes the activities above
            // AlriRaDemoActivity if it is already in the task.
            title.clear();
            latitudes.clear();
            longitudes.clear();
            address.clear();
            reference.clear();
            mDistances.clear();
            Intent intent = new Intent(this, AlriRaDemoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the layout mode from the "showDialog" extra, then builds the search URL and starts the
     * request. super.onCreate is called in exactly one place per path: directly in the drawer
     * branch, or inside showInPopUp.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DeviceOreoSetting.changeOreoOrentation(this);
        try {
            // With no extras, getExtras() returns null and this throws. The outer catch then falls
            // back to the pop-up layout.
            boolean showInPopUp = getIntent().getExtras().getBoolean("showDialog", false);
            if (showInPopUp) {
                // The theme is set before super.onCreate so that it applies to the views created
                // afterwards.
                setTheme(R.style.AppTheme_NoActionBar);
                super.onCreate(savedInstanceState);
                // Passes profiles_offline, the same layout showInPopUp uses, so the ids looked up
                // below resolve in both modes.
                new MenudrawerSupport().intializeMenudrawer(AroundMeOptionsList.this, R.layout.profiles_offline);
                findViewById(R.id.header).setVisibility(View.GONE);
            } else {
                showInPopUp(savedInstanceState);
            }
        } catch (Exception e) {
            try {
                showInPopUp(savedInstanceState);
            } catch (Exception e1) {
                e1.printStackTrace();
                // If even the pop-up layout fails, no list is configured and no request is sent.
                return;
            }
        }
        try {

            // A null or empty stored key takes the else branch.
            String googleAroundMeId = ConfPrefData.getAroundMeId(getApplicationContext());
            if (googleAroundMeId != null && googleAroundMeId.length() > 0) {
                httpLink1 = BackendHost.url("https://maps.googleapis.com/maps/api/place/nearbysearch/json") + "?key=" + googleAroundMeId + "&location=";

            } else {
                httpLink1 = BackendHost.url("https://maps.googleapis.com/maps/api/place/nearbysearch/json") + "?key=" + "YOUR_PLACES_API_KEY" +
                        "&location=";
            }

            // This text sits inside nodataLayout, which the callback shows when the search returns
            // no places.
            TextView emptyText = (TextView) findViewById(R.id.nodataTextView);
            emptyText.setText("No data found.");
            setTitle(selectedCategoryDisplay);
            TextView tv_title = (TextView) findViewById(R.id.jujamatitle);
            tv_title.setText(selectedCategoryDisplay);
            TrackDetails init = new TrackDetails(this, "Around Me List");

            // The comparison ignores case, and any category not listed passes through unchanged.
            // If selectedCategory is null, this throws and the outer catch ends setup with no
            // request.
            if (selectedCategory.equalsIgnoreCase("Hotels")) {

                // Map plural display names to search terms.
                selectedCategory = "lodging";
            } else if (selectedCategory.equalsIgnoreCase("Movie Theaters")) {

                selectedCategory = "Movie Theater";
            } else if (selectedCategory.equalsIgnoreCase("Shopping Malls")) {

                selectedCategory = "Shopping Mall";
            }

            lv = (ListView) findViewById(R.id.list);
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);

            // The bottom padding equals the divider height, and the background uses the same gray
            // as the divider.
            lv.setPadding(0, 0, 0, this.getResources().getDimensionPixelSize(R.dimen.divider_height_offline));
            lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height_offline));
            lv.setBackgroundColor(getResources().getColor(R.color.gray));

            // When offline, an alert is shown and no request is made, so the list stays empty.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {

                try {

                    // The search is centred on the static latitude/longitude, which are 0.0 until
                    // set elsewhere. AroundMeActivity sets httpLink2 to "&keyword=<keyword>&sensor=true",
                    // so 12.97, 77.59 and "lodging" give
                    // "...&location=12.97,77.59&keyword=lodging&sensor=true&rankby=distance".
                    String getHttpResource = httpLink1 + latitude + "," +
                            longitude + httpLink2 + httpLink3;

                    // The loader is raised before the call. The callback lowers it in the error
                    // branch, after the results loop, and when both arguments are null.
                    Utils.showGoogle_Loader(this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
                    // The listener gets either an error text in serviceName or a parsed body in
                    // jsonobj. A non-null serviceName takes precedence over the JSON.
                    RESTServiceCall.callGETMethod_withoutURL(AroundMeOptionsList.this,
                            getHttpResource, new AsyncJsonDoneListener() {
                                @Override
                                public void resultJson(String serviceName, JSONObject jsonobj) {
                                    // Clearing all six lists first keeps them equal in length,
                                    // even if the callback runs more than once.
                                    title.clear();
                                    address.clear();
                                    latitudes.clear();
                                    longitudes.clear();
                                    reference.clear();
                                    mDistances.clear();

                                    if (serviceName != null) {
                                        Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                        Utils.showAlertDialog(AroundMeOptionsList.this, serviceName);
                                    } else if (jsonobj != null) {
                                        try {

                                            // optJSONArray returns null when "results" is missing.
                                            // In that case no rows are added and nodataLayout is
                                            // left as it is.
                                            JSONArray resultsaArray = jsonobj.optJSONArray("results");

                                            if (resultsaArray != null) {

                                                for (int resultsCount = 0; resultsCount < resultsaArray.length(); resultsCount++) {

                                                    JSONObject resultsObj = resultsaArray.optJSONObject(resultsCount);
                                                    JSONObject geometryObj = resultsObj.optJSONObject("geometry");

                                                    // optString returns "" for a missing key, so a place
                                                    // without a name or vicinity still gets a row at the
                                                    // matching index.
                                                    title.add(resultsObj.optString("name"));
                                                    address.add(resultsObj.optString("vicinity"));
                                                    reference.add(resultsObj.optString("reference"));
                                                    // getJSONObject throws JSONException when "location"
                                                    // is absent. That jumps to the catch below and stops
                                                    // the loop.
                                                    latitudes.add(geometryObj.getJSONObject("location").optDouble("lat"));
                                                    longitudes.add(geometryObj.optJSONObject("location").optDouble("lng"));

                                                    // Current location.
                                                    Location mLocation_one = new Location("point A");
                                                    mLocation_one.setLatitude(latitude);
                                                    mLocation_one.setLongitude(longitude);

                                                    Location mLocation_two = new Location("point B");
                                                    mLocation_two.setLatitude(geometryObj.getJSONObject("location").optDouble("lat"));
                                                    mLocation_two.setLongitude(geometryObj.optJSONObject("location").optDouble("lng"));
                                                    // distanceTo returns metres along the ellipsoid
                                                    // between the search point and the place.
                                                    float distance = mLocation_one.distanceTo(mLocation_two);

                                                    // Example with 1534.2 m: in km mode this gives "1.53
                                                    // kilometers", and 850 m gives "850.00 meters". In
                                                    // miles mode, 1534.2 × 0.00062137 gives "0.95
                                                    // miles". String.format uses the default locale, so
                                                    // the decimal separator can be a comma.
                                                    if (ConfPrefData.getAroundMeDistanceInKM(AroundMeOptionsList.this)) {

                                                        if (distance >= 1000) {
                                                            mDistances.add(String.format("%.2f", distance / 1000) + " kilometers");
                                                        } else {

                                                            mDistances.add(String.format("%.2f", distance) + " meters");
                                                        }
                                                    } else {

                                                        mDistances.add(String.format("%.2f", distance * 0.00062137) + " miles");
                                                    }
                                                }
                                                Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                                // A new adapter is set on each successful parse, and
                                                // nodataLayout is hidden or shown according to the
                                                // row count.
                                                if (title.size() > 0) {

                                                    lv.setAdapter(new ViewAdapter(AroundMeOptionsList.this));
                                                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                                                } else {
                                                    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                                }

                                            }

                                        } catch (JSONException e2) {
                                            e2.printStackTrace();
                                        }

                                    } else {
                                        Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                    }
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                //showing network alert message.
                Utils.showNetworkOfFAlert(AroundMeOptionsList.this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row count comes from title alone. getView also reads address and mDistances at the same
     * position, so those lists must be at least as long.
     */
    private class ViewAdapter extends BaseAdapter {
        /**
         * Shared across calls and reassigned on every getView, so it only holds the holder of the
         * row currently being bound.
         */
        private ViewHolder holder;
        private LayoutInflater mInflater;

        public ViewAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return title.size();
        }

        /**
         * Rows are looked up by position only. The item object and id are never needed, so these
         * return null and 0.
         */
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int pos, View v, ViewGroup vg) {

            try {
                if (v == null) {
                    // Inflated without a parent, so the row root's layout params come from the
                    // ListView.
                    v = mInflater.inflate(R.layout.alertslist_offline, null);
                    holder = new ViewHolder();

                    holder.title = (TextView) v.findViewById(R.id.title);
                    holder.title.setTextColor(getResources().getColor(R.color.black));
                    holder.title.setMaxLines(2);
                    holder.title.setEllipsize(TextUtils.TruncateAt.END);
                    // The postedOn view in the layout is hidden. The holder's postedOn field is
                    // pointed at the distance view instead, which is what line-by-line binding
                    // fills.
                    v.findViewById(R.id.postedOn).setVisibility(View.GONE);
                    holder.postedOn = (TextView) v.findViewById(R.id.distance);
                    holder.postedOn.setVisibility(View.VISIBLE);
                    holder.desc = (TextView) v.findViewById(R.id.description);
                    holder.icon = (ImageView) v.findViewById(R.id.imageView1);
                    holder.icon.setVisibility(View.GONE);
                    v.setTag(holder);
                } else {
                    holder = (ViewHolder) v.getTag();
                }

                holder.title.setText(title.get(pos).toString());
                holder.desc.setText(address.get(pos).toString());
                holder.postedOn.setText(mDistances.get(pos));

                // A fresh listener is set on every bind, so a recycled view always captures the
                // position it currently shows.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (NetworkCheck.CheckNetwork(AroundMeOptionsList.this)) {

                            // Each tap starts its own task, carrying the position used later to
                            // index the lists and build the dialog.
                            new GetDetailsList(pos).execute();
                        } else {

                            Utils.showNetworkOfFAlert(AroundMeOptionsList.this);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return v;
        }

        class ViewHolder {
            TextView title;
            TextView desc;
            TextView postedOn;
            ImageView icon;
        }
    }

    /**
     * Clears the shared lists and finishes the activity directly instead of calling the
     * superclass.
     */
    public void onBackPressed() {
        title.clear();
        latitudes.clear();
        longitudes.clear();
        address.clear();
        reference.clear();
        this.finish();
    }

    /**
     * Calls super.onCreate itself, so callers must not call it first. It shows the header and
     * places the title to the right of the dialog back button.
     */
    private void showInPopUp(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profiles_offline);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        findViewById(R.id.header).setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) findViewById(R.id.jujamatitle);

        // The cast requires the title's parent to be a RelativeLayout. The RIGHT_OF rule takes
        // effect once the params are set back on the view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.padding);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
        tv_title.setLayoutParams(params);

        // The close view behaves like the back button: it clears the lists and finishes.
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * doInBackground runs on a worker thread and stores the "result" object in jsonObject.
     * onPostExecute then runs on the UI thread, lowers the loader and opens the dialog. jsonObject
     * stays null after any failure, and the dialog then leaves the details pane unfilled.
     */
    class GetDetailsList extends AsyncTask<Void, Void, Void> {
        private int position;
        private JSONObject jsonObject;
        private ProgressDialog dlg;

        public GetDetailsList(int pos) {
            position = pos;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background fetch starts.
            dlg = Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            BufferedReader reader = null;
            try {

                String googleAroundMeId = ConfPrefData.getAroundMeId(getApplicationContext());
                StringBuilder jsonInformation = null;
                // This local variable shadows the field, so the nearby-search URL stored in the
                // field is untouched.
                String httpLink1 = "";
                if (googleAroundMeId != null && googleAroundMeId.length() > 0) {

                    // The reference token at the tapped position is appended to the query as it
                    // is.
                    httpLink1 = BackendHost.url("https://maps.googleapis.com/maps/api/place/details/json") + "?sensor=true&key=" + googleAroundMeId + "&reference=" + reference.get(position);
                } else {
                    httpLink1 = BackendHost.url("https://maps.googleapis.com/maps/api/place/details/json") + "?sensor=true&key=YOUR_PLACES_API_KEY&reference=" + reference.get(position);
                }

                URL url = new URL(httpLink1);
                // openStream performs a blocking GET. The body is read line by line and each line
                // gets a newline added back.
                reader = new BufferedReader(new InputStreamReader(url.openStream()));

                jsonInformation = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    jsonInformation.append(line + "\n");
                }

                // The trimmed body must be longer than two characters, so an empty body or a bare
                // "{}" is never parsed.
                if (jsonInformation.toString().trim().length() > 2 && !jsonInformation.toString().trim().equals("")) {

                    try {
                        JSONObject jsonObj = new JSONObject(jsonInformation.toString());

                        // optJSONObject yields null when "result" is absent, which leaves
                        // jsonObject null.
                        jsonObject = jsonObj.optJSONObject("result");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The reader is closed in finally, so the stream is released after both a
                // successful read and an IOException.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread once the fetch ends, whether or not it succeeded. A failure inside
         * the dialog setup is only logged.
         */
        protected void onPostExecute(Void result) {
            try {
                Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                showAroundMeMapDialog(position, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ;

    /**
     * Builds a full-screen dialog with three panes: a SupportMapFragment map, a details pane
     * filled from jsonObject, and a directions web view. Tab buttons and two back buttons switch
     * between the panes. Setup runs inside one try, so the dialog is still shown after a setup
     * exception, with the remaining steps left undone.
     */
    public void showAroundMeMapDialog(final int position, JSONObject jsonObject) {

        final Dialog dialogMap = new Dialog(this, R.style.dialog_with_animations);
        dialogMap.setContentView(R.layout.mapv2_offline);

        try {

            View actionslayout = dialogMap.findViewById(R.id.actionslayout);
            // Color.parseColor throws IllegalArgumentException for an unparsable string. The outer
            // catch then skips the rest of the setup.
            actionslayout.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(AroundMeOptionsList.this)));
            ImageView closeView = (ImageView) dialogMap.findViewById(R.id.closeView);
            final ImageView backButton = (ImageView) dialogMap.findViewById(R.id.backButton);
            backButton.setVisibility(View.VISIBLE);

            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    dialogMap.dismiss();
                }
            });

            final ImageView backButton_dialog = (ImageView) dialogMap.findViewById(R.id.backButton_dialog);
            final Button btn_map = (Button) dialogMap.findViewById(R.id.map_button);
            final Button btn_details = (Button) dialogMap.findViewById(R.id.details_button);
            btn_map.setText("Map");
            btn_details.setText("Details");
            final FrameLayout mapLayout = (FrameLayout) dialogMap.findViewById(R.id.map_layout);
            final LinearLayout detailsLayout = (LinearLayout) dialogMap.findViewById(R.id.details_layout);
            // The map tab starts out selected, matching the visible map pane.
            btn_map.setBackgroundResource(R.drawable.selected_left);
            btn_details.setBackgroundResource(R.drawable.unselected_right);

            final LinearLayout webViewLayout = (LinearLayout) dialogMap.findViewById(R.id.webviewlayout);
            final ProgressBar progressBar = (ProgressBar) dialogMap.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);

            WebView webview = (WebView) dialogMap.findViewById(R.id.webview);
            // The origin is the static search point, and the destination is the coordinates stored
            // for the tapped row.
            double latitude_one = latitude;
            double latitude_two = longitude;
            String latitude_lat = String.valueOf(latitudes.get(position));
            String latitude_long = String.valueOf(longitudes.get(position));

            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

            ImageView directionsImage = (ImageView) dialogMap.findViewById(R.id.directionsView);
            // Switches to the directions pane and swaps the back buttons. backButton_dialog later
            // returns the user to the map.
            directionsImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        detailsLayout.setVisibility(View.GONE);
                        mapLayout.setVisibility(View.GONE);
                        webViewLayout.setVisibility(View.VISIBLE);
                        backButton_dialog.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            final WebView webviewFinal = webview;

            // Feeds the load percentage into the progress bar.
            webview.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView webview, int progress) {
                    progressBar.setProgress(progress);
                    Log.v("Progress", "Progress " + progress);
                }
            });
            // Returning false leaves the web view to handle the touch itself, so scrolling and
            // zoom still work.
            webview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            webview.setWebViewClient(new WebViewClient() {
                // The progress bar is shown again on each new page, including page-to-page
                // navigation inside the directions site.
                public void onPageStarted(WebView webview, String str, Bitmap bitmap) {

                    progressBar.setVisibility(View.VISIBLE);
                    super.onPageStarted(webview, str, bitmap);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.GONE);
                    // Hide the link bars of the directions page.
                    String javascript = "javascript:(function() { " +
                            "document.getElementById('dd-url').style.display = 'none'; " +
                            "document.getElementById('desktop-url').style.display = 'none'; " +

                            "})()";
                    webviewFinal.loadUrl(javascript);
                }

                public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
                    progressBar.setVisibility(View.GONE);
                }

                // Deferring to the superclass lets the web view load followed links itself.
                public boolean shouldOverrideUrlLoading(WebView view, String srt) {

                    return super.shouldOverrideUrlLoading(view, srt);
                }

            });

            // Example: latitude 12.97, longitude 77.59 and a place at 12.98, 77.60 give
            // "saddr=12.97,77.59&daddr=12.98,77.6", because String.valueOf drops the trailing
            // zero.
            webview.loadUrl("https://maps.google.com/maps?f=d&hl=en&source=s_d&saddr="
                    + latitude_one
                    + ","
                    + latitude_two
                    + "&daddr=" + latitude_lat + ","
                    + latitude_long);

            // Shows the map pane, marks the map tab as selected and restores the plain back
            // button.
            btn_map.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailsLayout.setVisibility(View.GONE);
                    mapLayout.setVisibility(View.VISIBLE);
                    btn_map.setBackgroundResource(R.drawable.selected_left);
                    btn_details.setBackgroundResource(R.drawable.unselected_right);
                    backButton_dialog.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                }
            });

            // Shows the details pane and flips the tab backgrounds. Both tab handlers hide
            // backButton_dialog, because it only belongs to the directions pane.
            btn_details.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapLayout.setVisibility(View.GONE);
                    detailsLayout.setVisibility(View.VISIBLE);
                    btn_map.setBackgroundResource(R.drawable.unselected_left);
                    btn_details.setBackgroundResource(R.drawable.selected_right);
                    backButton_dialog.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                }
            });

            //******************DETAILS PAGE**************************
            TextView hours_txt = (TextView) dialogMap.findViewById(R.id.hours_monday_txt);
            TextView hours_header_txt = (TextView) dialogMap.findViewById(R.id.hours_header_txt);
            // The hours header text is fixed here. It is hidden below when no opening hours are
            // present.
            hours_header_txt.setText("hours ago");

            ((TextView) dialogMap.findViewById(R.id.address_header_txt)).setText("Address");
            TextView address_txt = (TextView) dialogMap.findViewById(R.id.address_detail_txt);

            TextView tv_title = (TextView) dialogMap.findViewById(R.id.jujamatitle);
            // The dialog title is the place name at the same position used for the coordinates.
            tv_title.setText(title.get(position).toString());

            // When the details fetch failed, the address and hours views keep whatever the layout
            // defines.
            if (jsonObject != null) {

                // optString returns "" for a missing key, so a missing address shows the fallback
                // text.
                if (jsonObject.optString("formatted_address").trim().length() > 0) {

                    address_txt.setText(jsonObject.optString("formatted_address"));
                } else {

                    address_txt.setText("No Address Found.");
                }

                if (jsonObject.optJSONObject("opening_hours") != null) {
                    // The weekday lines are joined with a blank line between them, e.g. two
                    // entries become "first\n\nsecond".
                    JSONArray weekdayTextArray = jsonObject.optJSONObject("opening_hours").optJSONArray("weekday_text");

                    if (weekdayTextArray != null) {
                        String mAllData = "";
                        for (int i = 0; i < weekdayTextArray.length(); i++) {

                            if (i != 0) {
                                mAllData = mAllData + "\n\n"; //new day next day text.
                            }

                            mAllData = mAllData + weekdayTextArray.get(i);
                        }

                        hours_txt.setText(mAllData);
                    } else {

                        hours_txt.setVisibility(View.GONE);
                        hours_header_txt.setVisibility(View.GONE);
                    }
                } else {

                    hours_txt.setVisibility(View.GONE);
                    hours_header_txt.setVisibility(View.GONE);
                }
            }
            //**********************DETAILS PAGE*****************************

            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    dialogMap.dismiss();
                    finish();
                }
            });
            // Returns from the directions pane to the map and restores the plain back button.
            backButton_dialog.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    mapLayout.setVisibility(View.VISIBLE);
                    webViewLayout.setVisibility(View.GONE);
                    backButton_dialog.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                }
            });
            TrackDetails init = new TrackDetails(this, "Map");
            // The map fragment comes from the dialog's layout but is looked up through the
            // activity's support FragmentManager. getMapAsync calls back on the main thread once
            // the map is ready.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    if (googleMap != null) {
                        // The marker and camera use the tapped place, not the user's location.
                        final LatLng mCurrentLocation = new LatLng(latitudes.get(position), longitudes.get(position));
                        Marker mMarker = googleMap.addMarker(new MarkerOptions()
                                .position(mCurrentLocation)
                                .title(title.get(position)));
                        mMarker.showInfoWindow();

                        // Each animateCamera call interrupts any animation already running, so the
                        // final 2000 ms zoomTo(16) settles the zoom level.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLocation, 16));
                        googleMap.animateCamera(CameraUpdateFactory.zoomIn());

                        // Zoom to level 16, animating with a duration of 2 seconds.
                        googleMap.animateCamera(CameraUpdateFactory.zoomTo(16), 2000, null);
                        try {
                            // Without location permission this throws SecurityException. It is
                            // caught so the marker and camera still work.
                            googleMap.setMyLocationEnabled(true);
                        } catch (SecurityException ex) {
                            ex.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        WindowManager.LayoutParams lp = dialogMap.getWindow().getAttributes();
        dialogMap.getWindow().setAttributes(lp);
        // The dialog window fills the screen in both directions before it is shown.
        dialogMap.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogMap.show();

        // When the dialog closes, the map fragment is removed so the activity's FragmentManager no
        // longer holds a fragment with that id. This lets a later dialog inflate mapv2_offline
        // again.
        dialogMap.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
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

}
