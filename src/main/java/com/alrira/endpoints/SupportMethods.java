/*
 * Fetches a conference's country list, or one country's state list, from the Support endpoints and
 * returns them as index-aligned string lists. Each method shows the progress bar on the calling
 * Activity, sends a GET through RESTServiceCall, and in the callback hides the bar. A non-blank
 * error message then shows as an alert; otherwise ResultData.Data is walked into parallel id and
 * name lists, plus codes for states. The listener is called only when ResultData.Data is present,
 * so an error or missing data leaves the caller without a callback.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;

import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupportMethods {

	/**
	 * Get all countries
	 * 
	 * @param context
	 * @param isaddAll
	 * @param listener
	 */

	public static void callGetAllCountries(final Context context,
			final boolean isaddAll, final AsyncDoneListListner listener) {

		// The context is cast to Activity, so a non-Activity context throws ClassCastException
		// here, before any request is sent.
		Utils.showProgessBar((Activity) context, true);

		// The query takes the conference id from the logged-in user's values.
		RESTServiceCall.callGETMethod(
				context,
				"Support/GetAllCountries"
						+ "?conferenceId="
						+ UservaluesModel.getLoginUserValues()
								.getFkConferenceId(), null,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String errorMsg, JSONObject rootObject) {

						try {
							ArrayList<String> arrcountryId = new ArrayList<String>();
							ArrayList<String> arrcountryName = new ArrayList<String>();

							// With isaddAll, index 0 of both lists is a blank id paired with the
							// localized "all" label, so real countries start at index 1; two
							// countries give lists of size 3.
							if (isaddAll) {
								arrcountryId.add("");
								arrcountryName.add(StringsModel
										.getValue(StringsModel.all));
							}
							
							// The lists are built before the bar is hidden, and every path that
							// reaches this point hides it, error or not.
							Utils.showProgessBar((Activity) context, false);
							if (errorMsg != null
									&& errorMsg.trim().length() > 0) {
								Utils.showAlertDialog(context, errorMsg);
							} else if (rootObject != null) {
								if (rootObject.optJSONObject("ResultData") != null) {
									if (rootObject.optJSONObject("ResultData")
											.optJSONObject("Data") != null) {

										JSONArray countryArray = rootObject
												.optJSONObject("ResultData")
												.optJSONObject("Data")
												.optJSONArray("Countries");
										// If Countries is missing or empty, onCompleted still runs
										// with only the optional "all" entry.
										if (countryArray != null
												&& countryArray.length() > 0) {
											for (int i = 0; i < countryArray
													.length(); i++) {
												// A non-object entry is skipped for both lists
												// together, which keeps ids and names index-aligned.
												if (countryArray
														.optJSONObject(i) != null) {

													// optString yields an empty string for a missing
													// key, so an object without PKCountryId still adds
													// an element and alignment holds.
													arrcountryId
															.add(countryArray
																	.optJSONObject(
																			i)
																	.optString(
																			"PKCountryId"));

													arrcountryName
															.add(countryArray
																	.optJSONObject(
																			i)
																	.optString(
																			"CountryName"));
												}
											}
										}

										listener.onCompleted(arrcountryId,
												arrcountryName);
									}
								}
							}

						} catch (Exception e) {
							// An exception inside the callback is only logged.
							e.printStackTrace();
						}
					}
				});
	}

	/* GET ALL STATES BY COUNTRY ID */

	public static void callGetAllSatesByCountryId(final Context context,
			String getAllSatesByCountryId, final AsyncDoneVarArgListner listner) {

		Utils.showProgessBar((Activity) context, true);

		RESTServiceCall.callGETMethod(context,
				"Support/GetAllSatesByCountryId" + "?countryId="
						+ getAllSatesByCountryId, null,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String errorMsg, JSONObject rootObject) {

						try {
							ArrayList<String> arrCityId = new ArrayList<String>();
							ArrayList<String> arrCityName = new ArrayList<String>();
							ArrayList<String> arrCityCode = new ArrayList<String>();

							// Unlike the country call, the placeholder row is always added: id
							// "0", the localized select-state label and a blank code, so the state
							// at array index i lands at list index i+1.
							arrCityId.add("0");
							arrCityName.add(StringsModel
									.getValue(StringsModel.select_state));
							arrCityCode.add("");

							Utils.showProgessBar((Activity) context, false);
							if (errorMsg != null
									&& errorMsg.trim().length() > 0) {
								Utils.showAlertDialog(context, errorMsg);
							} else if (rootObject != null) {
								if (rootObject.optJSONObject("ResultData") != null) {
									if (rootObject.optJSONObject("ResultData")
											.optJSONObject("Data") != null) {

										JSONArray stateArray = rootObject
												.optJSONObject("ResultData")
												.optJSONObject("Data")
												.optJSONArray("States");
										if (stateArray != null
												&& stateArray.length() > 0) {
											for (int i = 0; i < stateArray
													.length(); i++) {
												// Ids, names and codes are appended together per
												// object, so the three lists always have equal
												// length.
												if (stateArray
														.optJSONObject(i) != null) {

													arrCityId
															.add(stateArray
																	.optJSONObject(
																			i)
																	.optString(
																			"PKStateId"));

													arrCityName
															.add(stateArray
																	.optJSONObject(
																			i)
																	.optString(
																			"StateName"));
													arrCityCode
															.add(stateArray
																	.optJSONObject(
																			i)
																	.optString(
																			"StateCode"));
												}
											}
										}

										// Runs whenever ResultData.Data exists, even with no
										// States, giving lists that hold only the placeholder row.
										listner.onCompleted(arrCityId,
												arrCityName, arrCityCode);
									}
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

}
