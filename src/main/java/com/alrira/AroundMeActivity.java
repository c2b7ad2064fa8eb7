/*
 * Shows a list of "around me" categories and opens a search screen for the chosen one once the
 * device location is known. onCreate builds the endpoint key, then either fetches from the server
 * through getListData or reads the disk cache; both paths end in getJsonObjectParse, which fills
 * the static aroundMeDataModels list and shows either the no-data layout or the grid or list. The
 * location callback and item clicks both lead to gotoListOptionsScreen, which starts the next
 * screen only when a location and an item are both set. Values reach AroundMeOptionsList through
 * its static fields, and the static list is cleared on back and on destroy.
 */
package com.alrira;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.Cache.SimpleDiskCache;
import com.alrira.adapter.AroundMeListAdapter;
import com.alrira.bo.AroundMeBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.MyLocationUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;
import com.alrira.view.utils.VerticalSpaceItemDecoration;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AroundMeActivity extends BaseActivity implements MyLocationUtils.MyLocationListener, AroundMeListAdapter.AroundMeItemClickListener {

    public MyLocationUtils myLocationUtils;
    private Location location;
    /**
     * Static, so it outlives a single activity instance while the process lives and is shared with
     * the adapter by reference; onCreate skips loading when it is already non-empty.
     */
    public static List<AroundMeBO> aroundMeDataModels = new ArrayList<AroundMeBO>();
    RecyclerView recyclerView;
    public AroundMeListAdapter adapter;
    /**
     * Used as the key for both the timestamp check and the disk cache, so entries are kept per
     * conference.
     */
    public static String serviceIdSessionsByAroundMe;

    public SimpleDiskCache globalItemCache;
    public TimeStampUpdates timeStampUpdates;
    private AroundMeBO aroundMeBO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception in this block lands in the single catch below, so a failure during loading
        // also skips the location and card setup that follow it.
        try {

            // The same string is rebuilt as the request path in getListData, so the cached
            // response and the fetched one share a key.
            serviceIdSessionsByAroundMe = "Support/GetAroundMe?conferenceId="
                    + UservaluesModel.getLoginUserValues().getFkConferenceId();
            timeStampUpdates = new TimeStampUpdates();
            globalItemCache = SimpleDiskCache.open(this);
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_around_me);
            String title = Utils.getTabDPNameById(13);
            if (title != null)
                setTitle(title);
            else
                setTitle(StringsModel.getValue(StringsModel.arround_me_title));

            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));

            recyclerView = findViewById(R.id.recycler_view);

            // Both decorations and both layout managers are built once so setGridOrList can swap
            // between them; the grid uses 3 columns.
            gridDivider = new VerticalSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.peopledetail_relative_margin));
            gridLayoutManager = new GridLayoutManager(this, 3);
            listDivider = new VerticalSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.divider_height));
            linearLayoutManager = new MyLinearlayManager(this);
            adapter = new AroundMeListAdapter(aroundMeDataModels, this, this);
            recyclerView.setAdapter(adapter);
            // A non-empty list means data is still held from an earlier instance, so it is shown
            // without reloading.
            if (aroundMeDataModels.size() > 0)
                setGridOrList();
            else {
                // Reload from the server when the cache has expired or is missing
                if (timeStampUpdates.timeDifference(this, TimeStampUpdates.AROUND_ME_TIMER, serviceIdSessionsByAroundMe) || !globalItemCache.contains(serviceIdSessionsByAroundMe))
                    getListData();
                else {
                    // The cached string is turned back into JSON; a malformed entry throws
                    // JSONException and goes to the outer catch.
                    SimpleDiskCache.StringEntry cacheEntry = globalItemCache.getString(serviceIdSessionsByAroundMe);
                    getJsonObjectParse(new JSONObject(cacheEntry.getString()));

                }
            }
            // Starts the location check right away; the result comes back through location(),
            // which only stores it until an item is clicked.
            myLocationUtils = new MyLocationUtils(this, this);
            myLocationUtils.checkMapsPermissionenabled();

                // When cards are shown, an open card disables touch on the inherited
                // swipeStackActions, so the stack does not react while the card is open.
                if (ConfPrefData.isDisplayCards(this)) {
                    StacksCardViewModel stacksCardViewModel = ViewModelProviders.of(this).get(StacksCardViewModel.class);
                    if (stacksCardViewModel != null)
                        stacksCardViewModel.isCloseCardLayout.observe(this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isCardOpen) {
                                if (isCardOpen) {
                                    if (swipeStackActions != null) {
                                        swipeStackActions.ontouchStackListDisable();
                                    }
                                }
                            }
                        });
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    VerticalSpaceItemDecoration listDivider, gridDivider;

    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;

    /**
     * mShowingBack false gives the grid with the grid divider and true gives the linear list; the
     * other divider is removed first so decorations do not stack across toggles. Nothing happens
     * before the adapter exists.
     */
    public void setGridOrList() {
        if (adapter != null) {
            if (!mShowingBack) {
                recyclerView.removeItemDecoration(listDivider);
                recyclerView.addItemDecoration(gridDivider);
                recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                recyclerView.removeItemDecoration(gridDivider);
                recyclerView.addItemDecoration(listDivider);
                recyclerView.setLayoutManager(linearLayoutManager);

            }
            adapter.setGridOrList(mShowingBack);
        }
    }

    /**
     * Appends to the shared list without clearing it and expects the shape
     * {"ResultData":{"Data":{"AroundMe":[...]}}}; missing fields in an entry become optString's
     * default instead of throwing.
     */
    private void getJsonObjectParse(JSONObject jsonobj) {

        try {
            org.json.JSONObject resultDataObj = jsonobj.optJSONObject("ResultData");
            if (resultDataObj != null) {
                if (resultDataObj.optJSONObject("Data") != null
                        && resultDataObj.optJSONObject("Data").optJSONArray("AroundMe") != null) {
                    // A missing "Data" or "AroundMe" skips the loop, so the no-data view is shown.
                    JSONArray datarr = resultDataObj.getJSONObject("Data").getJSONArray("AroundMe");

                    for (int i = 0; i < datarr.length(); i++) {

                        // getJSONObject throws for an element that is not an object; the catch
                        // then ends the loop, keeps the entries already added, and skips the
                        // visibility step below.
                        if (datarr.getJSONObject(i) != null) {
                            AroundMeBO bo = new AroundMeBO();
                            bo.setDisplayName(datarr.getJSONObject(i).optString("DisplayName"));
                            bo.setIconUrl(datarr.getJSONObject(i).optString("IconURL"));
                            bo.setKeyWord(datarr.getJSONObject(i).optString("Keyword"));
                            bo.setRadius(datarr.getJSONObject(i).optString("Radius"));

                            aroundMeDataModels.add(bo);
                        }
                    }

                }
            }
            // Shows the no-data layout for an empty result; otherwise it applies the current grid
            // or list mode.
            if (aroundMeDataModels.size() == 0) {
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);


            } else {

                setGridOrList();
            }
        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the location permission request is forwarded; other request codes are left to the
        // superclass.
        if (requestCode == MyLocationUtils.PERMISSION_REQUEST_CODE) {

            if (myLocationUtils != null)
                myLocationUtils.requestedPermissionsResultReceived(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Forwards the result of the location settings screen so MyLocationUtils can continue its
        // check.
        if (requestCode == MyLocationUtils.SETTINGS_REQUEST_CODE) {
            if (myLocationUtils != null)
                myLocationUtils.acvityResultsRecevied(requestCode, resultCode, returnedIntent);

        }
    }

    /**
     * Shows a progress bar and issues a GET. The callback hides it and then shows an alert for a
     * non-blank error. Otherwise it stamps the timer, caches the raw JSON and parses it.
     */
    private void getListData() {
        Utils.showProgessBar(this, true);


        RESTServiceCall.callGETMethod(this, "Support/GetAroundMe?conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject jsonobj) {
                Utils.showProgessBar(AroundMeActivity.this, false);
                if (error != null && error.trim().length() > 0) {
                    Utils.showAlertDialog(AroundMeActivity.this, error);
                } else if (jsonobj != null) {
                    // The timer is stamped before the cache write. If put throws, the timer is
                    // fresh but the response is not stored.
                    timeStampUpdates.setAroundMeTimer(AroundMeActivity.this, new Timestamp(new Date().getTime()).toString(), serviceIdSessionsByAroundMe);

                    try {
                        globalItemCache.put(serviceIdSessionsByAroundMe, jsonobj
                                .toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    getJsonObjectParse(jsonobj);

                }


            }
        });

    }

    /**
     * Also clears the progress bar that onClickItem shows while it waits for a location, and
     * continues to the search screen only when an item was already chosen.
     */
    @Override
    public void location(Location location) {
        this.location = location;
        Utils.showProgessBar(this, false);
        if (location != null) {
            gotoListOptionsScreen();
        } else {
            Utils.showToast(this, StringsModel.getValue(StringsModel.alert_not_get_location));
        }
    }

    @Override
    public void onClickItem(AroundMeBO aroundMeBO) {
        if (aroundMeBO != null) {
            this.aroundMeBO = aroundMeBO;
            if (this.location != null) {
                gotoListOptionsScreen();
            } else {
                Utils.showProgessBar(this, true);
                myLocationUtils.checkMapsPermissionenabled();
            }

        }
    }

    private void gotoListOptionsScreen() {
        // Both checks are needed because this runs from the location callback and from clicks,
        // either of which can come first.
        if (this.location != null && this.aroundMeBO != null) {
            // The keyword is appended as given, so a keyword of "cafe" yields
            // "&keyword=cafe&sensor=true".
            AroundMeOptionsList.httpLink2 = "&keyword=" + this.aroundMeBO.getKeyWord() + "&sensor=true";
            AroundMeOptionsList.selectedCategory = this.aroundMeBO.getKeyWord();
            AroundMeOptionsList.selectedCategoryDisplay = this.aroundMeBO.getDisplayName();
            AroundMeOptionsList.latitude = this.location.getLatitude();
            AroundMeOptionsList.longitude = this.location.getLongitude();

            Intent about_me_intent = new Intent(this, AroundMeOptionsList.class);
            startActivity(about_me_intent);
        }
    }

    /**
     * Display mode: false is the grid and true is the list; searchButton flips it.
     */
    private boolean mShowingBack = false;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // The icon reflects the current mode; invalidateOptionsMenu after a toggle reruns this
        // method so the icon follows.
        if (mShowingBack)
            menu.findItem(R.id.searchButton).setIcon(R.drawable.menu_2);
        else
            menu.findItem(R.id.searchButton).setIcon(R.drawable.menu_1);
        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.searchButton).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                return true;
            // Flips the mode, re-lays out the list and refreshes the menu icon; with no return
            // here, control leaves the switch and the superclass result is returned.
            case R.id.searchButton:

                mShowingBack = !mShowingBack;
                setGridOrList();
                invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The shared list is cleared only when the utility allows leaving this screen, so a later
        // open loads again from the cache or the server.
        if (Utils.onBackPressedFromFirstLevelScreens(this)) {
            aroundMeDataModels.clear();
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing here means the next onCreate finds the list empty unless something refills it
        // first, so it goes through the cache or server path again.
        aroundMeDataModels.clear();
    }
}
