/*
 * Loads the logged-in user's favourite tags for the current conference and returns their ids and
 * display names as two parallel lists. Unlike the Support calls it shows no progress bar, and a
 * non-empty error message goes to listner.onError instead of an alert.
 */
package com.alrira.endpoints;

import android.content.Context;

import com.alrira.listener.AsyncDoneListListner;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagsMethods {

	public static void callGetAllFavTagsByPersonId(final Context context,
			final AsyncDoneListListner listner) {

		// The lists are created once per call, outside the callback, and filled in place before
		// onCompleted.
		final ArrayList<String> ids = new ArrayList<String>();
		final ArrayList<String> names = new ArrayList<String>();

		RESTServiceCall.callGETMethod(
				context,
				"Tags/GetAllFavTagsByPersonId"
						+ "?currentUserId="
						+ UservaluesModel.getLoginUserValues().getUserId()
						+ "&conferenceId="
						+ UservaluesModel.getLoginUserValues()
								.getFkConferenceId(), null,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String errorMsg, JSONObject rootObject) {

						// The message is not trimmed here, so a whitespace-only error still goes
						// to onError.
						if (errorMsg != null && errorMsg.length() > 0) {
							listner.onError(errorMsg);
						} else {
							try {
								if (rootObject != null
										&& rootObject.optJSONObject("ResultData") != null) {
									JSONObject resultObject = rootObject
											.optJSONObject("ResultData");

									if (resultObject.optJSONObject("Data") != null) {
										JSONArray tagArray = resultObject
												.optJSONObject("Data")
												.optJSONArray("FavTags");

										if (tagArray != null) {
											for (int i = 0; i < tagArray
													.length(); i++) {
												// The cast throws ClassCastException for a
												// non-object element; the catch below logs it and no
												// callback fires.
												ids.add(((JSONObject) tagArray
														.get(i))
														.optString("TagId"));
												// A tag named "Untag" in any letter case is replaced
												// by the localized untag string; every other name is
												// kept as sent.
												if (((JSONObject) tagArray
														.get(i))
														.optString("TagName")
														.equalsIgnoreCase(
																"Untag")) {
													names.add(StringsModel
															.getStrings()
															.optString(
																	StringsModel.untag));
												} else {
													names.add(((JSONObject) tagArray
															.get(i))
															.optString("TagName"));
												}
											}
										}
									}
								}

								// Reached whenever there is no error message, so a null root or
								// missing FavTags yields onCompleted with two empty lists.
								listner.onCompleted(ids, names);

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}
				});
	}

}
