/*
 * Lists the conference's floor plans, fetched from the FloorPlan/GetAllFloorPlans endpoint or read
 * from a disk cache entry. onCreate chooses network or cache from connectivity and
 * TimeStampUpdates.timeDifference, and both paths end in parseJsonObject, which fills parallel
 * title and URL lists. With exactly one entry it skips the list and opens that document directly;
 * with several it shows an adapter whose rows open the search screen, a document viewer, or
 * FloorPlan in its showDialog mode; with none it shows the no-data message. FloorPlan is
 * configured through its static fields, set right before each startActivity.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Cache.SimpleDiskCache;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class FloorPlanList extends BaseActivity {
	/**
	 * Parallel to mQuestions: index i in both comes from the same FloorPlan entry, with mQuestions
	 * holding its UrlPath.
	 */
	private ArrayList<String> mTitle = new ArrayList<String>();
	private ArrayList<String> mQuestions = new ArrayList<String>();
	private String fpTitle;
	private ListView lv;
	private SwipeRefreshLayout swipe_refresh_layout;
	/**
	 * Used both as the disk-cache key and as the key passed to timeDifference.
	 */
	public static String FloorPlanDiskCache = "FloorPlan/GetAllFloorPlans?conferenceId";
	SimpleDiskCache simpleDiskCache;
	TimeStampUpdates timeStampUpdates;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		int menuResId = R.menu.h_menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(menuResId, menu);
		menu.findItem(R.id.searchButton).setVisible(false);
		menu.findItem(R.id.homeButton).setVisible(false);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.backButton) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		try {

			MenudrawerSupport menuDrawerInstance = new MenudrawerSupport();
			menuDrawerInstance.intializeMenudrawer(this, R.layout.profiles);

			timeStampUpdates = new TimeStampUpdates();
			simpleDiskCache = SimpleDiskCache.open(this);

			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

			lv = (ListView) findViewById(R.id.list);

			// A display name for tab id 8, when present, overrides the default floor plan title.
			String tabTitle = Utils.getTabDPNameById(8);
			if (tabTitle != null) {

				fpTitle = tabTitle;
			} else {
				fpTitle = StringsModel.getStrings().optString(StringsModel.floorplan_title);
			}
			setTitle(fpTitle);

			// Calls the server only when online and timeDifference returns true; otherwise the
			// cached copy is shown.
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				if (timeStampUpdates.timeDifference(this, FloorPlanDiskCache, "")) {
					callGetAllFloorPlans();
				} else {
					getDataFromCache();
				}
			} else {
				getDataFromCache();

			}

			new TrackDetails(this, "FloorplanList");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set up after the try block, so the refresh listener is attached even when the setup
		// above throws.
		swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {

				// The swipe spinner is dismissed at once; callGetAllFloorPlans shows its own
				// progress bar instead.
				swipe_refresh_layout.setRefreshing(false);

				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					if (timeStampUpdates.timeDifference(FloorPlanList.this, FloorPlanDiskCache, "")) {
						callGetAllFloorPlans();
					} else {
						// When online but timeDifference returns false, the same alert as offline
						// is shown and nothing is fetched.
						Utils.showNetworkOfFAlert(FloorPlanList.this);
					}
				} else {
					Utils.showNetworkOfFAlert(FloorPlanList.this);

				}

			}
		});
	}

	private void getDataFromCache() {
		try {

			// A missing entry and unparsable cached JSON both end in the initial_no_floorplan
			// message.
			if (simpleDiskCache.contains(FloorPlanDiskCache)) {
				SimpleDiskCache.StringEntry entry = simpleDiskCache.getString(FloorPlanDiskCache);
				JSONObject jsonObject = new JSONObject(entry.getString());
				parseJsonObject(jsonObject);
			} else {
				findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.initial_no_floorplan));
			}
		} catch (Exception e) {
			e.printStackTrace();
			findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.initial_no_floorplan));
		}

	}

	private void callGetAllFloorPlans() {
		// The progress bar is hidden again in both branches of the callback.
		Utils.showProgessBar(this, true);
		String confId = UservaluesModel.getLoginUserValues().getFkConferenceId();
		String endPoint = "FloorPlan/GetAllFloorPlans?conferenceId=" + confId;
		RESTServiceCall.callGETMethod(this, endPoint, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String ERROR, JSONObject json) {
				if (ERROR != null) {
					Utils.showProgessBar(FloorPlanList.this, false);
					Utils.showAlertDialog(FloorPlanList.this, ERROR);
				} else {

					Utils.showProgessBar(FloorPlanList.this, false);

					// Records the fetch time through setFloorPlans; a failed cache write is only
					// printed, and the fresh JSON is still parsed.
					timeStampUpdates.setFloorPlans(FloorPlanList.this, new Timestamp(new Date().getTime()).toString());
					try {
						simpleDiskCache.put(FloorPlanDiskCache, json.toString());
					} catch (IOException e) {
						e.printStackTrace();
					}
					parseJsonObject(json);

				}

			}
		});
	}

	private void parseJsonObject(JSONObject json) {
		mTitle.clear();
		mQuestions.clear();
		// Expected shape is ResultData.Data.FloorPlan, an array of objects with Title and UrlPath;
		// null elements are skipped so both lists stay the same length.
		JSONObject rsultObj = json.optJSONObject("ResultData");
		if (rsultObj != null && rsultObj.optJSONObject("Data") != null) {
			JSONArray jsonarray = rsultObj.optJSONObject("Data").optJSONArray("FloorPlan");
			if (jsonarray != null) {
				for (int i = 0; i < jsonarray.length(); i++) {
					if (jsonarray.optJSONObject(i) != null) {
						mTitle.add(jsonarray.optJSONObject(i).optString("Title"));
						mQuestions.add(jsonarray.optJSONObject(i).optString("UrlPath"));
					}
				}

			}
		}
		// For example, a response with one plan opens it directly, two plans show the list, and
		// zero show the no-data text.
		if (mTitle.size() == 1) {
			String pdf = mQuestions.get(0).trim();
			String url = Utils.getExtnBasedCustomUrl(pdf);
			// URLs that the helper rewrites to the embedded-viewer prefix are opened through
			// OpenDocumentUtils; all others go to FloorPlan.
			if (url.startsWith("http://drive.google.com/viewerng/viewer?embedded=true&url=")) {
				new OpenDocumentUtils(FloorPlanList.this).openDocument(mTitle.get(0).trim(), pdf, true, true, false, null, true, false, mTitle.get(0));
			} else {
				FloorPlan.pdf = Utils.getExtnBasedCustomUrl(pdf);
				FloorPlan.am_count = 0;
				FloorPlan.headerString = fpTitle;
				// issingle true with isShowHome false makes FloorPlan show its footer and use
				// first-level back handling.
				FloorPlan.issingle = true;
				FloorPlan.isShowHome = false;
				startActivity(new Intent(FloorPlanList.this, FloorPlan.class));
				// Closes this screen so it is not left behind the single plan.
				finish();
			}
		} else if (mTitle.size() > 1) {
			findViewById(R.id.nodataLayout).setVisibility(View.GONE);
			lv.setAdapter(new MyScheduleViewadapter(FloorPlanList.this));
		} else {
			findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.initial_no_floorplan));
		}

	}

	public class MyScheduleViewadapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyScheduleViewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mTitle.size();
		}

		@Override
		public Object getItem(int i) {
			// Returns the position itself; rows read their data straight from mTitle and
			// mQuestions.
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			ViewHolder holder;

			// Views are inflated once and then reused through the ViewHolder stored in the tag;
			// the hidden count, icon and dash views stay hidden on reuse.
			if (v == null) {
				v = mInflater.inflate(R.layout.listrow, null);
				holder = new ViewHolder();
				holder.text = (TextView) v.findViewById(R.id.listname);
				holder.dashtext = (TextView) v.findViewById(R.id.dashtext);
				holder.dashtext.setVisibility(View.GONE);
				holder.number = (TextView) v.findViewById(R.id.listcount);
				holder.number.setVisibility(View.GONE);
				holder.icon = (ImageView) v.findViewById(R.id.listicon);
				holder.icon.setVisibility(View.GONE);
				holder.text.setTypeface(StaticData.typeface_regular);
				v.setTag(holder);
			} else {

				holder = (ViewHolder) v.getTag();

			}
			try {
				holder.text.setText(mTitle.get(position));
				holder.text.setSingleLine(false);

				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// A row with this title, in any letter case, opens FloorPlanSearch with
						// both search fields reset.
						if (mTitle.get(position).equalsIgnoreCase("Search BoothNumbers/Exhibitors")) {
							FloorPlanSearch.companySearch = "";
							FloorPlanSearch.boothSearch = "";
							startActivity(new Intent(FloorPlanList.this, FloorPlanSearch.class));
						} else {
							String pdf = mQuestions.get(position).toString().trim();
							String url = Utils.getExtnBasedCustomUrl(pdf);
							if (url.startsWith("http://drive.google.com/viewerng/viewer?embedded=true&url=")) {
								// Same viewer call as the single-entry path, but with different
								// flag values.
								new OpenDocumentUtils(FloorPlanList.this).openDocument(mTitle.get(position).trim(), pdf, false, true, false, null, false, true, mTitle.get(position));
							} else {
								FloorPlan.pdf = Utils.getExtnBasedCustomUrl(pdf);
								FloorPlan.am_count = 0;
								FloorPlan.headerString = mTitle.get(position).trim();
								FloorPlan.issingle = false;
								FloorPlan.isShowHome = true;
								// showDialog true selects FloorPlan's header-and-close layout, and
								// issingle false makes back simply finish it.
								Intent intent = new Intent(FloorPlanList.this, FloorPlan.class).putExtra("showDialog", true);
								startActivity(intent);
							}
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return v;
		}

		class ViewHolder {
			TextView text, dashtext, number;
			RelativeLayout rLayout;
			ImageView icon;
		}

	}

	@Override
	public void onBackPressed() {

		// The lists are cleared only when the first-level back helper returns true.
		if (Utils.onBackPressedFromFirstLevelScreens(this)) {
			mTitle.clear();
			mQuestions.clear();
		}

	}

}
