/*
 * Shows the logged-in user's activity statistics for a conference as a bar chart, pie chart or
 * table drawn inside a WebView. onCreate sets up the tab labels and a filter dialog, and
 * callGetStats fetches rows from the People/PersonStats endpoint into the parallel status and
 * count lists. Each status label is localized through getLocatizedStatus. When the response
 * arrives, the callback redraws whichever tab currentSelectedTab names, and the three show methods
 * build HTML pages that load Google's visualization library, with labels escaped by escapeJs and
 * jsCount. The fields selectedOption, status, count and currentSelectedTab are shared by all these
 * callbacks, so each new fetch clears the lists before the tabs read them again.
 */
package com.alrira;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyStatsWebView extends BaseActivityForNoMenu {


	/**
	 * A single WebView is reused by all three tabs, and each show method replaces both its
	 * WebChromeClient and its content.
	 */
	WebView webview;
	private TextView barTxt, pieTxt, tableTxt, ftValueView;
	/**
	 * Holds the filter labels offered by the type dialog and is filled by loadItems, whose first
	 * entry is always the localized All label.
	 */
	ArrayList<String> items = new ArrayList<String>();
	private LinearLayout noDataLayout;
	
	
	/**
	 * Records the active tab as 0 for bar, 1 for pie and 2 for table; 0 is the default, matching
	 * the blue bar label set in onCreate. callGetStats reads it to decide which view to redraw.
	 */
	int currentSelectedTab = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			
			DeviceOreoSetting.changeOreoOrentation(MyStatsWebView.this);
			
			setContentView(R.layout.mystatswebview);
			
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.my_stats));
			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
			noDataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
			
			View backButton = findViewById(R.id.closeView);
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyStatsWebView.this.finish();
				}
			});
			
			new TrackDetails(MyStatsWebView.this, "MyStats");
			
			TextView ft_text = (TextView) findViewById(R.id.ft_text);
			ft_text.setText(StringsModel.getValue(StringsModel.filter));
			ft_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_vcard, 0);
			// loadItems must run before the filter value below is set, because that value reads
			// the first entry of items, the All label.
			loadItems();
			
			ftValueView=(TextView)findViewById(R.id.ft_value);
			ftValueView.setText(items.get(0));
			ftValueView.setTypeface(StaticData.typeface_bold);
			
			pieTxt = (TextView) findViewById(R.id.pie);
			barTxt = (TextView) findViewById(R.id.bar);
			tableTxt = (TextView) findViewById(R.id.table);
			pieTxt.setText(StringsModel.getValue(StringsModel.mystats_pie));
			barTxt.setText(StringsModel.getValue(StringsModel.mystats_bar));
			tableTxt.setText(StringsModel.getValue(StringsModel.mystats_table));
			
			// Bar is the starting tab, so only its label is highlighted, in step with
			// currentSelectedTab being 0.
			barTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.blue));
			pieTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
			tableTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));

			
			webview = (WebView) findViewById(R.id.webview);
			// JavaScript must be enabled because every chart page draws itself through the
			// visualization library's script.
			webview.getSettings().setJavaScriptEnabled(true);
			webview.requestFocusFromTouch();
			webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
			webview.setClickable(false);
			
			findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the filter dialog with the label currently shown and the item list;
					// the callback receives the index of the picked entry in items.
					new TypesDialog(MyStatsWebView.this, ftValueView.getText().toString(), items, position -> {
						selectedOption = items.get(position);
						ftValueView.setText(selectedOption);
						
						// Maps the localized label back to the fixed report name that callGetStats
						// sends and the show methods test. A label that matches none of these,
						// including the All label, becomes All. For example, picking the General
						// info label gives General info, which is later sent as
						// reportType=Generalinfo.
						if (selectedOption.trim().equals(StringsModel.getStrings().optString(StringsModel.mystats_messages)))
							selectedOption = "Message";
						else if (selectedOption.trim().equals(StringsModel.getStrings().optString(StringsModel.mystats_meetings)))
							selectedOption = "Meeting";
						else if (selectedOption.trim().equals(StringsModel.getStrings().optString(StringsModel.mystats_logins)))
							selectedOption = "Login";
						else if (selectedOption.trim().equals(StringsModel.getStrings().optString(StringsModel.mystats_generalinfo)))
							selectedOption = "General info";
						else
							selectedOption = "All";
						
						// Without a network, the shown label and selectedOption have already
						// changed, but the lists keep the previous data and only a toast appears.
						if (NetworkCheck.CheckNetwork(MyStatsWebView.this.getApplicationContext()))
							callGetStats(selectedOption);
						else
							Utils.showToast(MyStatsWebView.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
					}).show();
				}
			});
			
			// The first fetch uses the default of All for selectedOption, because field
			// initializers run before onCreate.
			if (NetworkCheck.CheckNetwork(MyStatsWebView.this.getApplicationContext()))
				callGetStats(selectedOption);
			else
				Utils.showToast(MyStatsWebView.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
			
			// Each tab listener records its tab, highlights its label and redraws from the lists
			// already fetched, with no new request. Empty lists show the no-data layout instead,
			// which also keeps the chart methods from calling Collections.max on an empty list.
			pieTxt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					currentSelectedTab = 1;
					barTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
					pieTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.blue));
					tableTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));

					if (count.size() != 0) {
						showPieChart();
						noDataLayout.setVisibility(View.GONE);
					} else {
						noDataLayout.setVisibility(View.VISIBLE);
					}
				}
			});
			barTxt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					currentSelectedTab = 0;
					barTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.blue));
					pieTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
					tableTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));

					if (count.size() != 0) {
						showBarChart();
						noDataLayout.setVisibility(View.GONE);
					} else {
						noDataLayout.setVisibility(View.VISIBLE);
					}
				}
			});
			tableTxt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					currentSelectedTab = 2;
					barTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
					pieTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
					tableTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.blue));

					if (count.size() != 0) {
						showTableChart();
						noDataLayout.setVisibility(View.GONE);
					} else {
						noDataLayout.setVisibility(View.VISIBLE);
					}
				}
			});
		}catch(Exception e){
			// Any failure during setup is only printed, leaving the activity open with whatever
			// views were configured up to that point.
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		// The search item from the shared menu is hidden; the back and home items are handled in
		// onOptionsItemSelected.
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.backButton:
				onBackPressed();
				break;
			case R.id.homeButton:
				Intent intent = new Intent(this, DashboardActivity.class);
				// CLEAR_TOP returns to an existing dashboard instance in the task by finishing the
				// activities above it, instead of stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Rebuilds the filter list from scratch, so calling it again adds no duplicates. The order is
	 * All, then Messages and Meetings only when app settings exist and enable them, then General
	 * info and Logins; with both features disabled the list has three entries.
	 */
	void loadItems() {
		items.clear();
		items.add(StringsModel.getStrings().optString(StringsModel.mystats_all));
		if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isMessagesEnabled())
			items.add(StringsModel.getStrings().optString(StringsModel.mystats_messages));
		if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isMeetingsEnabled())
			items.add(StringsModel.getStrings().optString(StringsModel.mystats_meetings));
		items.add(StringsModel.getStrings().optString(StringsModel.mystats_generalinfo));
		items.add(StringsModel.getStrings().optString(StringsModel.mystats_logins));
	}

	/**
	 * status and count are parallel lists from the latest response: status holds localized labels
	 * and count holds the raw count strings at the same index.
	 */
	ArrayList<String> status = new ArrayList<String>();
	ArrayList<String> count = new ArrayList<String>();
	/**
	 * Holds the English report name chosen in the filter; the show methods also read it to pick
	 * the title and the Login page variants.
	 */
	String selectedOption = "All";

	/**
	 * Clears the lists before sending, so a tab tapped while the request is pending sees empty
	 * lists and shows the no-data layout. The query is built with Uri.Builder, whose string form
	 * begins with ? and is appended to the endpoint path.
	 */
	void callGetStats(String selectedOption1) {
		Utils.showProgessBar(MyStatsWebView.this, true);
		status.clear();
		count.clear();

		Uri.Builder params = new Uri.Builder();
		params.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		params.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		// Spaces are stripped, so General info is sent as Generalinfo and the other report names
		// pass unchanged.
		params.appendQueryParameter("reportType", selectedOption1.replaceAll(" ", ""));

		RESTServiceCall.callGETMethod(MyStatsWebView.this,
				"People/PersonStats" + params.toString(), null,
				new AsyncJsonDoneListener() {
					public void resultJson(String error, JSONObject json) {
						try {
							// Rows are read from ResultData.Data.PersonStats. An error, a null
							// body or a missing Data leaves the lists empty, so the finally block
							// shows the no-data layout.
							if (error == null && json != null && json
									.optJSONObject("ResultData")
									.optJSONObject("Data") != null) {
								JSONArray jsonArray = json
										.optJSONObject("ResultData")
										.optJSONObject("Data")
										.optJSONArray("PersonStats");

								if (jsonArray != null
										&& jsonArray.length() > 0) {
									for (int i = 0; i < jsonArray
											.length(); i++) {
										JSONObject jsonObject = (JSONObject) jsonArray
												.get(i);
										if (jsonObject != null) {
											// optString returns an empty string for an absent key,
											// so such a row still adds an entry; an empty Count
											// later makes the bar and pie methods fall back to the
											// table.
											String currectStatus = jsonObject
													.optString("Status");
											String currectCount = jsonObject
													.optString("Count");

											// Messages and Meetings rows are dropped when app
											// settings are missing or disable that feature, which
											// mirrors the filter list; every other status is kept.
											// For example, rows Messages 4 and Logins 9 with
											// messages disabled leave only the localized Logins
											// label paired with 9.
											if (currectStatus
													.equalsIgnoreCase(
															"Messages")) {
												if (UservaluesModel
														.getAppSettings() != null
														&& UservaluesModel
														.getAppSettings()
														.isMessagesEnabled()) {
													status.add(
															getLocatizedStatus(
																	currectStatus));
													count.add(
															currectCount);
												}
											} else if (currectStatus
													.equalsIgnoreCase(
															"Meetings")) {
												if (UservaluesModel
														.getAppSettings() != null
														&& UservaluesModel
														.getAppSettings()
														.isMeetingsEnabled()) {
													status.add(
															getLocatizedStatus(
																	currectStatus));
													count.add(
															currectCount);
												}
											} else {
												status.add(
														getLocatizedStatus(
																currectStatus));
												count.add(currectCount);
											}
										}
									}
								}
							}
						} catch (Exception e) {
							// A malformed row throws here, but rows added before it stay in the
							// lists and are still drawn by the finally block.
							e.printStackTrace();
						} finally {
							// The finally block runs on success and on failure, so the progress
							// bar is hidden and the view is updated to match the list contents on
							// every path.
							Utils.showProgessBar(MyStatsWebView.this, false);
							if (status.size() != 0) {
								noDataLayout.setVisibility(View.GONE);

								// Redraws the tab the user last chose and restates its highlight,
								// since only 0, 1 and 2 are ever assigned to currentSelectedTab.
								if (currentSelectedTab == 0) {
									barTxt.setTextColor(
											ContextCompat.getColor(
													MyStatsWebView.this,
													R.color.blue));
									pieTxt.setTextColor(
											ContextCompat.getColor(
													MyStatsWebView.this,
													R.color.black));
									tableTxt.setTextColor(
											ContextCompat.getColor(
													MyStatsWebView.this,
													R.color.black));

									showBarChart();
								} else if (currentSelectedTab == 1) {

									barTxt.setTextColor(
											ContextCompat.getColor(
													MyStatsWebView.this,
													R.color.black));
									pieTxt.setTextColor(
											ContextCompat.getColor(
													MyStatsWebView.this,
													R.color.blue));
									tableTxt.setTextColor(
											ContextCompat.getColor(
													MyStatsWebView.this,
													R.color.black));

									showPieChart();
								} else if (currentSelectedTab == 2) {

									barTxt.setTextColor(
											ContextCompat.getColor(
													MyStatsWebView.this,
													R.color.black));
									pieTxt.setTextColor(
											ContextCompat.getColor(
													MyStatsWebView.this,
													R.color.black));
									tableTxt.setTextColor(
											ContextCompat.getColor(
													MyStatsWebView.this,
													R.color.blue));

									showTableChart();
								}
							} else {
								noDataLayout.setVisibility(View.VISIBLE);
							}
						}
					}
				});
	}

	String getLocatizedStatus(String statusStr) {
		// Turns a server status name into its localized label, comparing without regard to case;
		// names it does not know are returned unchanged. Awaiting Confirmation is accepted with or
		// without the space, and DECLINED becomes the declined-meetings string.
		if (statusStr.equalsIgnoreCase("Meetings"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.mystats_meetings);
		else if (statusStr.equalsIgnoreCase("Messages"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.mystats_messages);
		else if (statusStr.equalsIgnoreCase("Pictures"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.mystats_pictures);
		else if (statusStr.equalsIgnoreCase("Documents"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.tab_documents);
		else if (statusStr.equalsIgnoreCase("Videos"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.tab_video);
		else if (statusStr.equalsIgnoreCase("Comments"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.comments);
		else if (statusStr.equalsIgnoreCase("Liked"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.mystats_liked);
		else if (statusStr.equalsIgnoreCase("Shared"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.mystats_shared);
		else if (statusStr.equalsIgnoreCase("Logins"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.mystats_logins);
		else if (statusStr.equalsIgnoreCase("Requested"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.requested);
		else if (statusStr.equalsIgnoreCase("AwaitingConfirmation")
				|| statusStr.equalsIgnoreCase("Awaiting Confirmation"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.awaiting_confirm);
		else if (statusStr.equalsIgnoreCase("Cancelled"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.cancelled);
		else if (statusStr.equalsIgnoreCase("Confirmed"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.confirmed);
		else if (statusStr.equalsIgnoreCase("Declined"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.declined_meetings);
		else if (statusStr.equalsIgnoreCase("Transferred"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.transferred);
		else if (statusStr.equalsIgnoreCase("Inbox"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.msg_tab_inbox);
		else if (statusStr.equalsIgnoreCase("Sent Items"))
			statusStr = StringsModel.getStrings()
					.optString(StringsModel.mystats_sentitems);

		return statusStr;
	}



	@Override
	public void onBackPressed() {
		// Back always finishes this screen and starts a new MyAccount activity, rather than
		// returning to whatever screen opened this one.
		MyStatsWebView.this.finish();
		Intent back = new Intent(this, MyAccount.class);
		startActivity(back);
	}

	// Escapes text placed inside a single-quoted JavaScript string in the chart pages
	private static String escapeJs(String text) {
		// Backslashes are doubled first so that the backslashes added for quotes are not doubled
		// again. '<' becomes \x3C so a label containing </script> cannot end the script block; for
		// example O'Neil becomes O\'Neil.
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C");
	}

	// Writes a count as a JavaScript number, or as a quoted string if it is not numeric
	private static String jsCount(String text) {
		try {
			// Parsing and then reprinting normalizes the text, so 007 becomes 7, while n/a falls
			// through and is written as the quoted string 'n/a'.
			return String.valueOf(Long.parseLong(text));
		} catch (NumberFormatException e) {
			return "'" + escapeJs(text) + "'";
		}
	}

	/**
	 * Draws a column chart from status and count. It needs count to be non-empty, because
	 * Collections.max throws on an empty list; the tab listeners and the response handler check
	 * this before calling.
	 */
	public void showBarChart() {
		String webviewGoogleAPIString = "";
		String title = "", columnColor = "", pChartValue = "", pChartForegroundColor = "";
		String statusLabel = "";

		// The title follows the report name set by the filter, and a name that matches none of the
		// branches gives an empty title.
		if (selectedOption.equals("Message"))
			title = StringsModel.getStrings().optString(
					StringsModel.mystats_messages);
		else if (selectedOption.equals("Meeting"))
			title = StringsModel.getStrings().optString(
					StringsModel.mystats_meetings);
		else if (selectedOption.equals("Login"))
			title = StringsModel.getStrings().optString(
					StringsModel.mystats_logins);
		else if (selectedOption.equals("General info"))
			title = StringsModel.getStrings().optString(
					StringsModel.mystats_my_generalinfo);
		else if (selectedOption.equals("All"))
			title = StringsModel.getStrings().optString(
					StringsModel.mystats_all);
		else
			title = "";
		// Every count must parse as an int after trimming. Otherwise the table is drawn instead,
		// since showTableChart accepts any count through jsCount.
		ArrayList<Integer> countArray = new ArrayList<Integer>();
		try {
			for (int i = 0; i < count.size(); i++) {
				countArray.add(Integer.valueOf(count.get(i).trim()));
			}
		} catch (NumberFormatException e) {
			showTableChart();
			return;
		}
		int maxValue = Collections.max(countArray);

		// Each pass appends one ['label',count] row for the page and the matching pieces for the
		// image URL. The last entry omits the trailing comma or pipe, so the joined strings end
		// without a dangling separator.
		for (int i = 0; i < count.size(); i++) {
			if (i == count.size() - 1) {
				// The raw trimmed count can go in as a JavaScript number here because every count
				// already parsed as an int above.
				webviewGoogleAPIString = webviewGoogleAPIString + "['"
						+ escapeJs(status.get(i).trim()) + "'," + count.get(i).trim()
						+ "]";
				pChartValue = pChartValue + status.get(i).trim();
				statusLabel = statusLabel + count.get(i).trim();
				int countInt = Integer.valueOf(count.get(i).trim());
				// Scales each count to a percentage of the largest, using integer division before
				// the float conversion. For example, counts 3 and 8 give 300/8 = 37, written as
				// 37.0, and 100.0 for the maximum; a zero maximum makes every value 0.
				float finalCount = (maxValue != 0) ? countInt * 100 / maxValue : 0;
				pChartForegroundColor = pChartForegroundColor + String.valueOf(finalCount);

				// Draws random hex codes and retries while the code already occurs in the
				// accumulated color string, so each column gets a distinct color.
				String hexCode = get_random_color();
				while (columnColor.contains(hexCode)
						|| hexCode.trim().length() != 6) {
					hexCode = get_random_color();
				}
				columnColor = columnColor + hexCode;
				// chco: column colors (RGB)
			} else {
				webviewGoogleAPIString = webviewGoogleAPIString + "['"
						+ escapeJs(status.get(i).trim()) + "'," + count.get(i).trim()
						+ "],";
				pChartValue = pChartValue + status.get(i).trim() + "|";
				statusLabel = statusLabel + count.get(i).trim() + "|";
				int countInt = Integer.valueOf(count.get(i).trim());
				float finalCount = (maxValue != 0) ? countInt * 100 / maxValue
						: 0;
				pChartForegroundColor = pChartForegroundColor
						+ String.valueOf(finalCount) + ",";

				String hexCode = get_random_color();
				while (columnColor.contains(hexCode)
						|| hexCode.trim().length() != 6) {
					hexCode = get_random_color();
				}
				columnColor = columnColor + hexCode + "|";
			}
		}

		// Page used for every report except Login: a ColumnChart whose header pairs Task with the
		// localized count label.
		String htmlText = "<html> "
				+ "<head> "
				+ "<script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>"
				+ "<script type=\"text/javascript\"> "
				+ "google.load(\"visualization\", \"1\", {packages:[\"corechart\"]}); "
				+ "google.setOnLoadCallback(drawChart);"
				+ "function drawChart() { "
				+ "var data = google.visualization.arrayToDataTable([ "
				+ "['Task', '"
				+ escapeJs(StringsModel.getStrings().optString(StringsModel.count))
				+ "']," + webviewGoogleAPIString + "]);"
				+ "var options = {" + "title: '"
				+ escapeJs(title)
				+ "',is3D: true, };"
				+ "var chart = new google.visualization.ColumnChart(document.getElementById('piechart_3d'));"
				+ "chart.draw(data, options);" + "}"
				+ "</script>" + "</head>"
				+ "<body><div id=\"piechart_3d\" style=\"width: 100%;\"></div> " + "</body></html>";

		// Login variant of the page: the same ColumnChart, headed by the login-count label
		// instead.
		String areAChartText = "<html><head>"
				+ "<script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>"
				+ "<script type=\"text/javascript\">"
				+ "google.load(\"visualization\", \"1\", {packages:[\"corechart\"]});"
				+ "google.setOnLoadCallback(drawChart);"
				+ "function drawChart() { "
				+ "var data = google.visualization.arrayToDataTable([ "
				+ "['Year', '"
				+ escapeJs(StringsModel.getStrings().optString(StringsModel.login_count))
				+ "'],"
				+ webviewGoogleAPIString + "]);"
				+ "var options = { " + "title: '"
				+ escapeJs(title) + "'};"
				+ "var chart = new google.visualization.ColumnChart(document.getElementById('chart_div')); "
				+ "chart.draw(data, options); " + "} "
				+ "</script>" + "</head>"
				+ "<body><div id=\"chart_div\" style=\"width: 100%;\"></div> "
				+ "</body></html>";

		Utils.showProgessBar(this, true);

		// The progress bar shown just above is hidden once the page reports more than 90 percent
		// loaded.
		webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				MyStatsWebView.this.setProgress(progress);
				if (progress > 90)
					Utils.showProgessBar(MyStatsWebView.this, false);
			}
		});

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			if (selectedOption.equals("Login"))
				webview.loadDataWithBaseURL("file:///android_asset/",
						areAChartText, "text/html", "utf-8", null);
			else
				webview.loadDataWithBaseURL("file:///android_asset/",
						htmlText, "text/html", "utf-8", null);

		} else {
			// maxValue = highest chart axis value
			String pChartString2 = "https://chart.googleapis.com/chart?cht=bvs&chs=440x220&chd=t:"
					+ pChartForegroundColor
					+ "&chl=&chdl="
					+ pChartValue
					+ "&chxr=2,0,"
					+ maxValue
					+ "&chxt=x,x,y,y,t&chxl=1:|Status|3:|Counts|4:|"
					+ statusLabel
					+ "&chxp=1,50|3,50&chco=" + columnColor;
			webview.loadUrl(pChartString2);
		}
	}

	/**
	 * Prepares the data the same way as showBarChart and falls back to the table the same way when
	 * a count is not an int. It also needs count to be non-empty, then draws a 3D PieChart whose
	 * slices show their values.
	 */
	public void showPieChart() {
		String webviewGoogleAPIString = "";
		String title = "", columnColor = "", pChartValue = "", pChartForegroundColor = "";
		String statusLabel = "";

		if (selectedOption.equals("Message"))
			title = StringsModel.getStrings().optString(
					StringsModel.mystats_messages);
		else if (selectedOption.equals("Meeting"))
			title = StringsModel.getStrings().optString(
					StringsModel.mystats_meetings);
		else if (selectedOption.equals("Login"))
			title = StringsModel.getStrings().optString(
					StringsModel.mystats_logins);
		else if (selectedOption.equals("General info"))
			title = StringsModel.getStrings().optString(
					StringsModel.mystats_my_generalinfo);
		else if (selectedOption.equals("All"))
			title = StringsModel.getStrings().optString(
					StringsModel.mystats_all);
		else
			title = "";
		ArrayList<Integer> countArray = new ArrayList<Integer>();
		try {
			for (int i = 0; i < count.size(); i++) {
				countArray.add(Integer.valueOf(count.get(i).trim()));
			}
		} catch (NumberFormatException e) {
			showTableChart();
			return;
		}
		int maxValue = Collections.max(countArray);

		for (int i = 0; i < count.size(); i++) {
			if (i == count.size() - 1) {
				webviewGoogleAPIString = webviewGoogleAPIString + "['"
						+ escapeJs(status.get(i).trim()) + "'," + count.get(i).trim()
						+ "]";
				pChartValue = pChartValue + status.get(i).trim();
				statusLabel = statusLabel + count.get(i).trim();
				int countInt = Integer.valueOf(count.get(i).trim());
				float finalCount = (maxValue != 0) ? countInt * 100 / maxValue
						: 0;
				pChartForegroundColor = pChartForegroundColor
						+ String.valueOf(finalCount);

				String hexCode = get_random_color();
				while (columnColor.contains(hexCode)
						|| hexCode.trim().length() != 6) {
					hexCode = get_random_color();
				}
				columnColor = columnColor + hexCode;
				// chco: slice colors (RGB)
			} else {
				webviewGoogleAPIString = webviewGoogleAPIString + "['"
						+ escapeJs(status.get(i).trim()) + "'," + count.get(i).trim()
						+ "],";
				pChartValue = pChartValue + status.get(i).trim() + "|";
				statusLabel = statusLabel + count.get(i).trim() + "|";
				int countInt = Integer.valueOf(count.get(i).trim());
				float finalCount = (maxValue != 0) ? countInt * 100 / maxValue
						: 0;
				pChartForegroundColor = pChartForegroundColor
						+ String.valueOf(finalCount) + ",";

				String hexCode = get_random_color();
				while (columnColor.contains(hexCode)
						|| hexCode.trim().length() != 6) {
					hexCode = get_random_color();
				}
				columnColor = columnColor + hexCode + "|";
			}
		}

		String htmlText = "<html> "
				+ "<head> "
				+ "<script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>"
				+ "<script type=\"text/javascript\"> "
				+ "google.load(\"visualization\", \"1\", {packages:[\"corechart\"]}); "
				+ "google.setOnLoadCallback(drawChart);"
				+ "function drawChart() { "
				+ "var data = google.visualization.arrayToDataTable([ "
				+ "['Task', 'Hours per Day']," + webviewGoogleAPIString + "]);"
				+ "var options = {" + "title: '"
				+ escapeJs(title)
				+ "',is3D: true, legend: { position: 'right' }, pieSliceText: 'value' };"
				+ "var chart = new google.visualization.PieChart(document.getElementById('piechart_3d'));"
				+ "chart.draw(data, options);" + "}"
				+ "</script>" + "</head>"
				+ "<body><div id=\"piechart_3d\" style=\"width: 100%;\"></div> " + "</body></html>";

		Utils.showProgessBar(this, true);

		webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				MyStatsWebView.this.setProgress(progress);
				if (progress > 90)
					Utils.showProgessBar(MyStatsWebView.this, false);
			}
		});

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			webview.loadDataWithBaseURL("file:///android_asset/", htmlText,
					"text/html", "utf-8", null);

		} else {
			// The older path moves the WebView down by a top margin of 10 pixels; the cast
			// requires the WebView's layout params to be LinearLayout.LayoutParams.
			ViewGroup.LayoutParams layoutParams = webview.getLayoutParams();
			((LinearLayout.LayoutParams) layoutParams).topMargin = 10;
			webview.setLayoutParams(layoutParams);

			// Builds the static 3D pie image: chd carries the percentages, chl the raw counts as
			// slice labels, chdl the status names as the legend and chco the colors.
			String pChartString2 = "https://chart.googleapis.com/chart?" + "cht=p3"
					+ "&chs=440x200" + "&chd=t:" + pChartForegroundColor
					+ "&chl=" + statusLabel + "&chdl=" + pChartValue + "&chco="
					+ columnColor;

			webview.loadUrl(pChartString2);
		}
	}

	/**
	 * Draws a two-column table and accepts any count text, because jsCount quotes non-numeric
	 * values; this is why the chart methods fall back here. Unlike the chart methods, it has no
	 * API-level branch.
	 */
	public void showTableChart() {
		String webviewGoogleAPIString = "";

		for (int i = 0; i < count.size(); i++) {
			if (i == count.size() - 1)
				webviewGoogleAPIString = webviewGoogleAPIString + "['"
						+ escapeJs(status.get(i).trim()) + "'," + jsCount(count.get(i).trim())
						+ "]";
			else
				webviewGoogleAPIString = webviewGoogleAPIString + "['"
						+ escapeJs(status.get(i).trim()) + "'," + jsCount(count.get(i).trim())
						+ "],";
		}

		String htmlText = "<html> "
				+ "<head> "
				+ "<script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>"
				+ "<script type=\"text/javascript\">"
				+ "google.load(\"visualization\", \"1\", {packages:[\"table\"]});"
				+ "google.setOnLoadCallback(drawTable);"
				+ "function drawTable() {"
				+ "var data = google.visualization.arrayToDataTable([ " + "['"
				+ escapeJs(StringsModel.getValue(StringsModel.Type)) + "', '"
				+ escapeJs(StringsModel.getValue(StringsModel.count)) + "'],"
				+ webviewGoogleAPIString + "]);"
				+ "var table = new google.visualization.Table(document.getElementById('table_div'));"
				+ "table.draw(data, {width: '100%'});" + "} " + "</script>"
				+ "</head>"
				+ "<body><div id=\"table_div\" style=\"width: 100%;\"></div> " + "</body></html>";

		String loginString = "<html> "
				+ "<head> "
				+ "<script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>"
				+ "<script type=\"text/javascript\">"
				+ "google.load(\"visualization\", \"1\", {packages:[\"table\"]});"
				+ "google.setOnLoadCallback(drawTable);"
				+ "function drawTable() {"
				+ "var data = google.visualization.arrayToDataTable([ " + "['"
				+ escapeJs(StringsModel.getValue(StringsModel.exam_date)) + "', '"
				+ escapeJs(StringsModel.getValue(StringsModel.login_count)) + "'],"
				+ webviewGoogleAPIString + "]);"
				+ "var table = new google.visualization.Table(document.getElementById('table_div'));"
				+ "table.draw(data, {width: '100%'});" + "} " + "</script>"
				+ "</head>"
				+ "<body><div id=\"table_div\" style=\"width: 100%;\"></div> " + "</body></html>";

		Utils.showProgessBar(this, true);
		webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				MyStatsWebView.this.setProgress(progress);
				if (progress > 90)
					Utils.showProgessBar(MyStatsWebView.this, false);
			}
		});

		// Login reports get date and login-count headers, and all other reports get type and count
		// headers.
		if (selectedOption.equals("Login"))
			webview.loadDataWithBaseURL("file:///android_asset/", loginString,
					"text/html", "utf-8", null);
		else
			webview.loadDataWithBaseURL("file:///android_asset/", htmlText,
					"text/html", "utf-8", null);
	}

	String get_random_color() {
		// split("") gives one string per hex digit, and Math.round(Math.random() * 15) yields an
		// index from 0 to 15, so each of the six picks is one of the sixteen digits.
		String str = "", Allow = "0123456789ABCDEF";
		String[] AllowArray = Allow.split("");

		for (int i = 0; i < 6; i++) {
			str = str + AllowArray[(int) (Math.round(Math.random() * 15))];
		}
		return str;
	}
}
