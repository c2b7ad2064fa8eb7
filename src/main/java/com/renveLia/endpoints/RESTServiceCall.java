/*
 * Sends JSON requests to the backend by passing Volley requests to StaticData's addToRequestQueue,
 * and reports each outcome to an AsyncJsonDoneListener. The POST and GET helpers pick a base path
 * from the method name and take their headers from HeaderValuesModel. When a reply shows an
 * expired token, they call callOfflineAuthenticateUser and resend the same request if it reports
 * success. If re-authentication fails, a non-empty server Message sends the user back to
 * AlriRaDemoActivity; otherwise the listener gets the failure text.
 */
package com.renveLia.endpoints;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.BackendHost;
import com.alrira.fcm.NotifyPref;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.AppData;
import com.alrira.utils.Utils;
import com.renveLia.AlriRaDemoActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RESTServiceCall {

	private static final String TAG = "RESTServiceCall";

	public static String AUTH_TOKEN = "";

	public static final String ALLOWED_CHARS = "@#&=*+-_.,:!?()/~'%";

	/**
	 * 300000 ms, which is five minutes. Only the authentication request uses it.
	 */
	public static final int MY_SOCKET_TIMEOUT_MS = 300000;

	/**
	 * Every outside call starts as a first send, so at most one re-authentication and one resend
	 * follow it.
	 */
	public static void callPostMethod(final Context context,
			final String methodName, final JSONObject ipObject,
			final AsyncJsonDoneListener listener) {
		callPostMethod(context, methodName, ipObject, listener, false);
	}

	/**
	 * retried is true only on the resend after re-authentication. In that case the reply goes
	 * straight to the listener, even if it still reports an invalid token.
	 */
	private static void callPostMethod(final Context context,
			final String methodName, final JSONObject ipObject,
			final AsyncJsonDoneListener listener, final boolean retried) {

		com.alrira.endpoints.RESTServiceCall.myLog(TAG, methodName + "\n" + ipObject);

		String baseURL;

		// Only these three names go to the api root; every other POST goes under OfflineApp/.
		// contains matches substrings, so any longer name that includes one of these also goes to
		// the root.
		if (methodName.contains("ManagePersonQRCode_Offline") || methodName.contains("GetConferenceUrls_V2") || methodName.contains("TrackMobileUserData")){
			baseURL = BackendHost.url("https://mobileservices.example/api/");
		}
		else {
			baseURL = BackendHost.url("https://mobileservices.example/api/OfflineApp/");
		}


		// ipObject is sent as the JSON body of the POST.
		JsonObjectRequest request = new JsonObjectRequest(Method.POST,
				baseURL + methodName, ipObject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(final JSONObject response) {

						com.alrira.endpoints.RESTServiceCall.myLog(TAG, response.toString());

						// Re-authenticate only on the first send while a token is held and the reply has Result
						// false or ResultData.IsTokenValid false. A missing Result counts as
						// false, a missing IsTokenValid as valid.
						if (!retried && HeaderValuesModel.getInstance().AUTH_TOKEN.trim()
								.length() > 0 && response != null && (!response.optBoolean("Result") || (response.optJSONObject("ResultData") != null && !response.optJSONObject("ResultData").optBoolean("IsTokenValid", true)) )) {
							// For example, {Result:false} and {Result:true,
							// ResultData:{IsTokenValid:false}} both take this branch, while
							// {Result:true} with no ResultData goes to the listener.
							callOfflineAuthenticateUser(context,
									new AsyncDoneListener() {

										@Override
										public void onComplete(String msg) {
											// callOfflineAuthenticateUser reports "success" only
											// after it has stored the new token; the match ignores
											// case.
											if (msg.equalsIgnoreCase("success")) {
												// The resend passes retried true, so a second
												// invalid-token reply is handed to the listener
												// instead of starting another authentication.
												callPostMethod(context,
														methodName, ipObject,
														listener, true);
											} else {
												// A non-empty server Message wins: the user is taken
												// back to AlriRaDemoActivity and listener is not
												// called.
												if(response.optString("Message").trim().length()>0){
													doAfterSessionExpire(context, response.optString("Message"));
												}else if (listener != null) {
													listener.resultJson(msg,
															null);
												}
											}

										}
									});
						} else {
							if (listener != null) {
								// This is the normal path: a null errorMessage and the raw reply,
								// even when Result is false.
								listener.resultJson(null, response);
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						if (listener != null) {
							// Transport and HTTP errors skip re-authentication and pass
							// getErrorMessage's text with a null result.
							listener.resultJson(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error), null);
						}
					}
				}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Each request, including the resend, takes its headers from HeaderValuesModel.
				return HeaderValuesModel.getInstance().generateHeaders(context);
			}
		};

		StaticData.getInstance().addToRequestQueue(request, methodName);
	}

	/**
	 * Same flow as the POST variant, but it re-authenticates only when ResultData.IsTokenValid is
	 * explicitly false; Result is not checked. The resend calls this public method again, with no
	 * first-send flag.
	 */
	public static void callGETMethod(final Context context,
			final String methodName, final JSONObject ipObject,
			final AsyncJsonDoneListener listener) {

		com.alrira.endpoints.RESTServiceCall.myLog(TAG, methodName);

		String baseURL;

		// These four names go to the api root; every other GET goes under OfflineApp/.
		if (methodName.contains("GetAroundMe") || methodName.contains("GetPersonQRCodes") || methodName.contains("GetUserPushNotificationList") || methodName.contains("GetAllSubConferencesByConferenceId")) {
			baseURL = BackendHost.url("https://mobileservices.example/api/");
		} else {
			baseURL = BackendHost.url("https://mobileservices.example/api/OfflineApp/");
		}

		// ipObject is handed to JsonObjectRequest as the body even though the method is GET.
		JsonObjectRequest request = new JsonObjectRequest(Method.GET,
				baseURL + methodName, ipObject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(final JSONObject response) {

						com.alrira.endpoints.RESTServiceCall.myLog(TAG, response.toString());

						// For example, {Result:false} alone goes to the listener here, unlike in
						// POST. Only a held token together with IsTokenValid false triggers
						// re-authentication.
						if (HeaderValuesModel.getInstance().AUTH_TOKEN.trim()
								.length() > 0 && response != null && response.optJSONObject("ResultData") != null && !response.optJSONObject("ResultData").optBoolean("IsTokenValid", true)) {
							callOfflineAuthenticateUser(context,
									new AsyncDoneListener() {

										@Override
										public void onComplete(String msg) {
											if (msg.equalsIgnoreCase("success")) {
												callGETMethod(context,
														methodName, ipObject,
														listener);
											} else {
												// Same fallback as in POST: a non-empty Message
												// leads to doAfterSessionExpire and the listener is
												// not called.
												if(response.optString("Message").trim().length()>0){
													doAfterSessionExpire(context, response.optString("Message"));
												}else if (listener != null) {
													listener.resultJson(msg,
															null);
												}
											}

										}
									});
						} else {
							if (listener != null) {
								listener.resultJson(null, response);
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						if (listener != null) {
							listener.resultJson(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error), null);
						}
					}
				}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return HeaderValuesModel.getInstance().generateHeaders(context);
			}
		};

		StaticData.getInstance().addToRequestQueue(request, methodName);
	}

	/**
	 * Requests a full URL supplied by the caller, with no body, no custom headers and no token
	 * check. The URL also serves as the log tag and the queue argument.
	 */
	public static void callGETMethod_withoutURL(final Context context,
			final String url, final AsyncJsonDoneListener listener) {

		com.alrira.endpoints.RESTServiceCall.myLog(TAG, url);
		JsonObjectRequest request = new JsonObjectRequest(Method.GET, url,
				null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject object) {

						com.alrira.endpoints.RESTServiceCall.myLog(url, object.toString());
						if (listener != null) {
							listener.resultJson(null, object);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						com.alrira.endpoints.RESTServiceCall.myLog(url, "Error: " + error.getMessage());
						if (listener != null) {
							listener.resultJson(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error), null);
						}
					}
				});

		StaticData.getInstance().addToRequestQueue(request, url);
	}

	/**
	 * Registers the latest push token from NotifyPref for the selected conference. Any exception
	 * while building the body or the request is printed, and the listener is then never called.
	 */
	public static void callInsertTokens(final Context context,
			final AsyncJsonDoneListener listener) {

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("personId", "364484");// hardcoded
			jsonObject.put("conferenceId", SelectedEventModel.getConfId());
			jsonObject.put("tokenId", NotifyPref.getLatestToken(context));
			jsonObject.put("deviceType", "android");

			String url = BackendHost.url("https://mobileservices.example/api/PushAlert/InsertTokens");

			JsonObjectRequest request = new JsonObjectRequest(Method.POST, url,
					jsonObject, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject object) {

							Log.d(TAG, object.toString());
							if (listener != null) {
								listener.resultJson(null, object);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {

							if (listener != null) {
								listener.resultJson(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error), null);
							}
						}
					}) {

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					return HeaderValuesModel.getInstance().generateHeaders(
							context);
				}
			};

			StaticData.getInstance().addToRequestQueue(request, url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Without network only an alert is shown and listener is not called. On success the token is
	 * stored in HeaderValuesModel and AppData before "success" is reported; a reply without
	 * IsAuthenticated or a UserToken reports a failure message.
	 */
	public static void callOfflineAuthenticateUser(final Context context,
			final AsyncDoneListener listener) {

		if(NetworkCheck.CheckNetwork(context)){

			String url = "OfflineApp/AuthenticateUser?username=YOUR_USERNAME&password=YOUR_PASSWORD";
			// Authentication always goes to the api root, whichever request triggered it.
			JsonObjectRequest request = new JsonObjectRequest(Method.GET, BackendHost.url("https://mobileservices.example/api/") + url,
					null, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					JSONObject data = response.optJSONObject("ResultData");

					// For example, {IsAuthenticated:true, UserToken:""} reports "Authentication
					// failed", because an empty or missing UserToken yields an empty string.
					if (data != null && data.optBoolean("IsAuthenticated") && data.optString("UserToken").length()>0) {
						// Both stores finish before onComplete runs, so the resend started by
						// "success" runs after the new token is in place.
						HeaderValuesModel.getInstance().AUTH_TOKEN = data
								.optString("UserToken");
						AppData.setAuthToken(context,
								HeaderValuesModel.getInstance().AUTH_TOKEN);
						if (listener != null) {
							listener.onComplete("success");
						}
					} else if (listener != null) {
						listener.onComplete("Authentication failed");
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {

					if (listener != null) {
						listener.onComplete(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error));
					}
				}
			}) {

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					// These fixed headers are built here rather than through HeaderValuesModel;
					// conferenceId and deviceId are read when Volley asks for the headers.
					HashMap<String, String> headers = new HashMap<String, String>();

					headers.put("Content-Type", "application/json; charset=utf-8");
					headers.put("Accept", "application/json");
					headers.put("DeviceType", "Android");
					headers.put("conferenceId",
							SelectedEventModel.getConfId());
					headers.put("deviceId", StaticData.deviceId);
					headers.put("oSVersion", Build.VERSION.RELEASE);
					return headers;
				}
			};
			// Allows one retry, and the backoff multiplier of 1.0 keeps the timeout from growing.
			request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
			StaticData.getInstance().addToRequestQueue(request, url);
		}else
			Utils.showNetworkOfFAlert(context);
	}

	/**
	 * Reached only from the two re-authentication fallbacks, when authentication failed and the
	 * reply carried a non-empty Message.
	 */
	private static void doAfterSessionExpire(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		// CLEAR_TOP reuses an existing AlriRaDemoActivity in the task and finishes the activities
		// above it.
		Intent intent = new Intent(context, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

	}
}
