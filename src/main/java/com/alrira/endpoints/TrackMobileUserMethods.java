/*
 * Sends usage-tracking records to the TrackMobileUser and Sponsor endpoints as JSON POST bodies.
 * Viewer and volunteer tracking take conference and person ids from the logged-in user's values,
 * while device tracking uses the selected event and HeaderValuesModel device values. The methods
 * that build a request do so inside a try block, so a failure while building only logs a stack
 * trace and sends nothing. The viewer and device callbacks hand the caller ResultData.ResultValue,
 * or an empty string when ResultData is absent.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alrira.StaticData;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class TrackMobileUserMethods {

	public static void callInsertTrackViewer(final Context context,
			String videoId, String contentType, String actionType, final AsyncDoneListener listener) {
		// Defaults showProgressBar to true, so the context must then be an Activity or null.
		callInsertTrackViewer(context, videoId, contentType, actionType, true, listener);
	}

	public static void callInsertTrackViewer(final Context context,
			String videoId, String contentType, String actionType, final boolean showProgressBar, final AsyncDoneListener listener) {
		try {
			 
			// A null context is allowed: the progress bar and alerts are skipped and the request
			// falls back to StaticData.getContext().
			if (context != null && showProgressBar)
				Utils.showProgessBar((Activity) context, true);

			JSONObject jsonParams = new JSONObject();
			jsonParams.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			jsonParams.put("entityId", videoId);
			jsonParams.put("entityType", contentType);
			jsonParams.put("viewerId", UservaluesModel.getLoginUserValues()
					.getUserId());
			jsonParams.put("deviceType", "Android");
			jsonParams.put("actionType", actionType);

			RESTServiceCall.callPostMethod(context != null ? context
					: StaticData.getContext(), "TrackMobileUser/InsertTrackViewer",
					jsonParams, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errorMsg,
								JSONObject rootObject) {

							// Uses the same condition as the start, so the bar is hidden only if
							// it was shown.
							if (context != null && showProgressBar)
								Utils.showProgessBar((Activity) context, false);

							if (errorMsg != null
									&& errorMsg.trim().length() > 0) {
								if (context != null)
									Utils.showAlertDialog(context, errorMsg);
							} else if (rootObject != null) {

								// The listener is optional; with null the result is dropped.
								if (listener != null)
									listener.onComplete(rootObject
											.optJSONObject("ResultData") != null ? rootObject
											.optJSONObject("ResultData")
											.optString("ResultValue") : "");

							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sent through the RESTServiceCall of the renveLia package, not this package's. An error
	 * message or null response produces no callback and no alert.
	 */
	public static void callTrackMobileUserData(final Context context,
			final AsyncDoneListener listener) {
		try {
			JSONObject jsonParams = new JSONObject();
			jsonParams.put("conferenceId", SelectedEventModel.getConfId());
			// personId is sent as 0 and pageName, tabName and ConferenceAppMenuId blank or 0,
			// unlike the viewer call, which sends the logged-in user id.
			jsonParams.put("personId", 0);
			jsonParams.put("pageName", "");
			jsonParams.put("deviceId", HeaderValuesModel.getInstance()
					.getDEVICEID(context));
			jsonParams.put("deviceType", "Android");
			jsonParams.put("oSVersion", Build.VERSION.RELEASE);
			jsonParams.put("sessionId", HeaderValuesModel.getInstance()
					.getAUTHTOKEN(context));
			jsonParams.put("location", HeaderValuesModel.getInstance()
					.getLOCATION(context));
			jsonParams.put("deviceName", HeaderValuesModel.getDeviceName());
			jsonParams.put("tabName", "");
			jsonParams.put("ConferenceAppMenuId", 0);

			// The timestamp is year-month-day, a literal T, then hour:minute:second.milliseconds
			// in device local time, with no zone offset.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
			Date date = new Date();
			jsonParams.put("visitedMomentOnMobile", dateFormat.format(date));

			com.renveLia.endpoints.RESTServiceCall.callPostMethod(context,
					"TrackMobileUser/TrackMobileUserData", jsonParams,
					new com.renveLia.endpoints.AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errorMsg,
								JSONObject rootObject) {

							if ((errorMsg == null
									|| errorMsg.trim().length() <= 0) && rootObject != null) {

								if (listener != null)
									listener.onComplete(rootObject
											.optJSONObject("ResultData") != null ? rootObject
											.optJSONObject("ResultData")
											.optString("ResultValue") : "");
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	public static void trackSponsor(final Context context,
			String tabName) {
		try {
			JSONObject jsonParams = new JSONObject();
			jsonParams.put("tabName", tabName);

			// No listener is passed, so this method gets no result back.
			RESTServiceCall.callPostMethod(context,
					"Sponsor/TrackSponsor", jsonParams,
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	public static void trackPersonVolunteer(final Context context) {
		try {
			JSONObject jsonParams = new JSONObject();
			jsonParams.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			jsonParams.put("personId", UservaluesModel.getLoginUserValues().getUserId());

			RESTServiceCall.callPostMethod(context,
					"TrackMobileUser/TrackPersonVolunteer", jsonParams,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errorMsg, JSONObject rootObject) {
                           // Any non-null error ends here: a blank one is ignored and a non-blank
                           // one shows as a toast rather than an alert.
                           if(errorMsg != null){
                        	   if(errorMsg.trim().length() > 0)
                        	   Utils.showToast(context, errorMsg);
                           }else if(rootObject != null){
                        	   if(rootObject.optJSONObject("ResultData") != null){
                        		   // org.json optString returns an empty string, not null, for a
                        		   // missing key, so the length check decides; a non-blank
                        		   // DisplayMessage shows trimmed in an info alert.
                        		   if(rootObject.optJSONObject("ResultData").optString("DisplayMessage") != null 
                        		      && rootObject.optJSONObject("ResultData").optString("DisplayMessage").trim().length() > 0)
                        		   MyAlertUtils.showInfoAlert(context, rootObject.optJSONObject("ResultData").optString("DisplayMessage").trim(),
                        				   null);
                        	   }
                           }

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
