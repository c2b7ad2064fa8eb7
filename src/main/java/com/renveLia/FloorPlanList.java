/*
 * Shows the entries stored for the current menu, either floor plans or misc data, and opens them.
 * onCreate picks a display name and key name, then checkUpdatesAndLoadData either reads the local
 * database or first fetches fresh data through OfflineMethods and then reads it. loadData shows a
 * no-data message for zero entries, opens a single entry directly and closes this screen, or lists
 * several entries through FloorPlanAdapter. The next screen is set up by writing static fields on
 * ProgrameHighlights or FloorPlan before starting it. The refresh menu item and the swipe gesture
 * both go through callRefreshUpdates.
 */
package com.renveLia;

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
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.model.StringsModel;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.utils.LaunchWithKeyName;

import java.util.ArrayList;

import alrira.com.R;

public class FloorPlanList extends BaseActivity {
	private ListView lv;
	private SwipeRefreshLayout swipe_refresh_layout;
	/**
	 * Replaced on every loadData call; the adapter reads this field directly rather than a copy,
	 * so rows always reflect the list from the latest load.
	 */
	private ArrayList<KeyValues> floorplanList = new ArrayList<KeyValues>();
	/**
	 * Used as the screen title, the misc-data request name and, for a single entry, the next
	 * screen's header.
	 */
	private String displayName;
	/**
	 * Selects rows in getFloorplansList and decides which update table is checked; "Floor Plan"
	 * means floor plans, anything else is treated as misc data.
	 */
	private String keyName;
	private DatabaseHandler dbHandler;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.backButton).setVisible(false);
		// Depends on onCreate having set displayName; the "Shopping Game" title gets a back button
		// and loses refresh.
		if (displayName.equals("Shopping Game")) {
			menu.findItem(R.id.backButton).setVisible(true);
			menu.findItem(R.id.refreshButton).setVisible(false);
		} else {
			menu.findItem(R.id.refreshButton).setVisible(true);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.refreshButton:
			callRefreshUpdates(false);
			break;
		case R.id.homeButton:
			startActivity(new Intent(getApplicationContext(),
					AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.backButton:
			onBackPressed();
			break;
		}

		// The superclass result is returned for every item, including the ones handled above.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Outside misc mode the swipe flag is passed on and the list reloads when the refresh
	 * completes; in misc mode the flag is not used and the activity restarts itself without
	 * animation so onCreate rebuilds everything.
	 */
	private void callRefreshUpdates(boolean swipe_refresh) {

		if(!Utils.isMisc) {
			new RefreshBuilder.Builder(this).checkUpdate(swipe_refresh, dbHandler,"Floor Plan", "FloorPlan").onCompleteListener(new RefreshBuilder.OnCompleted() {
				@Override
				public void onComplete() {
					checkUpdatesAndLoadData();
				}
			});
		}else {
			new RefreshBuilder.Builder(this).checkUpdate(dbHandler, "MiscData", displayName, "MiscData")
					.onCompleteListener(new RefreshBuilder.OnCompleted() {
						@Override
						public void onComplete() {
							startActivity(new Intent(FloorPlanList.this, FloorPlanList.class));
							finish();
							overridePendingTransition(0, 0);
						}
					});
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			new MenudrawerSupport().intializeMenudrawer(FloorPlanList.this,
					R.layout.surveyhome_offline);
			dbHandler = new DatabaseHandler(this, null);

			// Utils.CURRENT_MENU is set when a menu item is tapped, as the footer does; without it
			// the screen falls back to the "Floor Plan" menu and its stored display name.
			if (Utils.CURRENT_MENU != null) {
				displayName = Utils.CURRENT_MENU.KEY_M_DP_TITLE;
				keyName = Utils.CURRENT_MENU.KEY_M_TITLE;
			} else {
				displayName = dbHandler.getMenuDPNameByTitle("Floor Plan");
				keyName = "Floor Plan";

			}
			setTitle(displayName);

			lv = (ListView) findViewById(R.id.list);
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);

			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(false);

			swipe_refresh_layout =  findViewById(R.id.swipe_refresh_layout);
			// The spinner is stopped at once, and RefreshBuilder is told the refresh came from a
			// swipe.
			swipe_refresh_layout
					.setOnRefreshListener(() -> {
						swipe_refresh_layout.setRefreshing(false);
						callRefreshUpdates(true);
					});

			checkUpdatesAndLoadData();

		} catch (Exception e) {
			// A failure during setup is only printed, so the screen can stay partly built.
			e.printStackTrace();
		}
	}

	private void checkUpdatesAndLoadData() {
		// A local handler shadows the field for this check only.
		DatabaseHandler dbHandler = new DatabaseHandler(FloorPlanList.this, null);
		// Reads local data when the table is already up to date or there is no network; otherwise
		// it fetches first. Example: keyName "Surveys", online, MiscData not updated →
		// callFloorPlans.
		if (dbHandler.isDataUpdatedByTabName(keyName.equalsIgnoreCase("Floor Plan") ? "FloorPlan" : "MiscData") || !NetworkCheck.CheckNetwork(getApplicationContext())) {
			loadData();
		} else {
			callFloorPlans();
		}
	}

	private void callFloorPlans() {
		// loadData runs as the fetch callback, so the list is read only after the server data is
		// stored.
		OfflineMethods.callGetMiscData(FloorPlanList.this, displayName, () -> {
            loadData();
        });
	}

	void loadData() {
		floorplanList = dbHandler.getFloorplansList(keyName);


		// The empty message depends on keyName: floor plans, surveys, or a general message for any
		// other key.
		if (floorplanList.size() == 0) {
			findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.nodatalay).setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
			if (keyName.equalsIgnoreCase("Floor Plan")) {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.check_back_floorplan));
			} else if (keyName.equalsIgnoreCase("Surveys")) {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.check_back_surveys));
			} else {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.check_back_for_info));
			}
		} else if (floorplanList.size() == 1) {
			// With exactly one entry there is no list; it is opened straight away.
			String pdf = floorplanList.get(0).getValues().trim();

			// An html entry goes to ProgrameHighlights with isRefresh true and no dialog; finish()
			// removes this one-row screen from the back stack.
			if (floorplanList.get(0).getType().equalsIgnoreCase("html")) {
				ProgrameHighlights.values = floorplanList.get(0);
				ProgrameHighlights.headerTitle = displayName;
				ProgrameHighlights.keyName = keyName;
				ProgrameHighlights.isRefresh = true;
				Intent descIntent = new Intent(this, ProgrameHighlights.class);
				descIntent.putExtra("showDialog", false);
				startActivity(descIntent);
				finish();
			} else if (com.alrira.utils.Utils.isDocumentUrl(floorplanList.get(0).getValues())) {
				new LaunchWithKeyName().openFile(floorplanList.get(0), this, 0, false,
						false, keyName, true, true);
			} else {
				// Any other single entry needs a network connection; offline, a dialog is shown
				// and this screen stays open.
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {

					FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(pdf);
					FloorPlan.floorplan = floorplanList.get(0);
					FloorPlan.am_count = 0;
					FloorPlan.isRefresh = true;
					FloorPlan.keyName = keyName;
					FloorPlan.sptitle = displayName;
					startActivity(new Intent(this,
							FloorPlan.class));
					finish();
				} else {
					Utils.showNoNetworkDialog(FloorPlanList.this);

				}
			}

		} else {
			findViewById(R.id.nodataLayout).setVisibility(View.GONE);
			findViewById(R.id.nodatalay).setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			// A new adapter is attached on each load with more than one entry.
			lv.setAdapter(new FloorPlanAdapter(this));
		}
	}

	@Override
	public void onBackPressed() {
		onBackPressedFn(FloorPlanList.this);
	}

	private class FloorPlanAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public FloorPlanAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return floorplanList.size();
		}

		/**
		 * Returns the position itself, not the KeyValues; callers index floorplanList to get the
		 * entry.
		 */
		public Object getItem(int arg0) {

			return arg0;
		}

		public long getItemId(int arg0) {

			return arg0;
		}

		/**
		 * One holder field shared by all rows; it is reassigned on every getView call before use.
		 */
		ViewHolder holder;

		public View getView(final int position, View view, ViewGroup parent) {

			if (view == null) {

				view = mInflater.inflate(R.layout.listrow_offline, null);
				holder = new ViewHolder();
				holder.text = (TextView) view.findViewById(R.id.listname);
				holder.text.setSingleLine(false);

				holder.dashtext = (TextView) view.findViewById(R.id.dashtext);
				// The dash text, count and icon are hidden, so each row shows only its title.
				holder.dashtext.setVisibility(View.GONE);

				holder.number = (TextView) view.findViewById(R.id.listcount);
				holder.number.setVisibility(View.GONE);

				holder.icon = (ImageView) view.findViewById(R.id.listicon);
				holder.icon.setVisibility(View.GONE);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			try {

				final KeyValues values = floorplanList.get(position);

				holder.text.setText(values.getTitle());

				// The listener is attached again on every bind, so a recycled row always opens the
				// entry at its current position.
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						String pdf = floorplanList.get(position).getValues()
								.trim();

						if (floorplanList.get(position).getType()
								.equalsIgnoreCase("html")) {
							ProgrameHighlights.values = floorplanList
									.get(position);
							// Unlike the single-entry path, the header is the entry's title,
							// isRefresh is false, a dialog is requested and this list stays open
							// for back navigation.
							ProgrameHighlights.headerTitle = floorplanList
									.get(position).getTitle();
							ProgrameHighlights.keyName = keyName;
							ProgrameHighlights.isRefresh = false;
							Intent descIntent = new Intent(FloorPlanList.this,
									ProgrameHighlights.class);
							descIntent.putExtra("showDialog", true);
							startActivity(descIntent);

						} else if (com.alrira.utils.Utils.isDocumentUrl(pdf)) {
							new LaunchWithKeyName().openFile(
									floorplanList.get(position),
									FloorPlanList.this, 0, true, false, keyName,
									false, false);
						} else {
							// This path starts FloorPlan without checking the network first.
							FloorPlan.isRefresh = false;
							FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(pdf);
							FloorPlan.floorplan = floorplanList
									.get(position);
							FloorPlan.am_count = 0;
							FloorPlan.keyName = keyName;
							FloorPlan.sptitle = floorplanList
									.get(position).getTitle();
							Intent intent = new Intent(FloorPlanList.this,
									FloorPlan.class);

							startActivity(intent);

						}

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return view;
		}

		class ViewHolder {
			TextView text;
			ImageView icon;
			TextView number, dashtext;

		}

	}
}
