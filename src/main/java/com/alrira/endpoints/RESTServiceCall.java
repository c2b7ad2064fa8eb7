/*
 * Sends JSON requests to one backend through Volley and turns the settings payload it returns into
 * app-wide state. Most call methods build a JsonObjectRequest with headers from HeaderValuesModel,
 * queue it, and answer through AsyncJsonDoneListener.resultJson, passing either an error text with
 * a null response or null with the response. Connection-type failures raised from an Activity
 * context open one shared NetworkRetryDialog whose positive button repeats the same call, and
 * other failures go to the listener. parseSettings reads menu tabs, numbered settings, sponsors
 * and social feeds into UservaluesModel, ConfPrefData, shared preferences and the login database,
 * then starts image downloads.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.db.LoginDatabase;
import com.alrira.db.dao.LoginDao;
import com.alrira.dialog.NetworkRetryDialog;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.MyVollyModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.service.DownloadMenuIconsService;
import com.alrira.service.DownloadSponsorImagesService;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DirectoryUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import alrira.com.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and static state, so every caller in the process shares the JAMS queue
 * and the retry dialog declared below.
 */
public class RESTServiceCall {
    private static final String TAG = "RESTServiceCall";
    public static final String ALLOWED_CHARS = "@#&=*+-_.,:!?()/~'%"; //$NON-NLS-1$
    /**
     * Every request URL in this class except the URLPREVIEW mapping, the GetURLInformation
     * pass-through and callGETMethod_withoutURL is this prefix joined directly to a method path,
     * so a path must not begin with a slash already supplied here.
     */
    private static final String BASE_URL = BackendHost.url("https://backend.example/api/");
    /**
     * Created on the first callJamsService call and reused afterwards, so it is tied to the
     * context passed that first time. It is separate from the MyVollyModel queue, so its cancelAll
     * only reaches requests tagged JAMS that it queued itself.
     */
    private static RequestQueue jamsmRequestQueue;
    /**
     * One dialog reference is shared by all call methods. While it is showing, a second qualifying
     * failure from any method opens no new dialog, and that failure's listener is not called at
     * all.
     */
    private static NetworkRetryDialog mNetworkRetryDialog;


    /**
     * Posts ipObject as the JSON body. A successful response goes to the listener unless the
     * server reports the auth token as invalid, in which case the user is logged out instead.
     * methodName is also the queue key passed to MyVollyModel.
     */
    public static void callPostMethod(final Context context, final String methodName,
                                      final JSONObject ipObject, final AsyncJsonDoneListener listener) {
        myLog(TAG, methodName + "\n" + ipObject);

        String urlStr = "";
        // URLPREVIEW is the only method name that is not used as the path. It is replaced by a
        // fixed path, and the same name still serves as the queue key below.
        if (methodName.equals("URLPREVIEW")) {
            urlStr = BASE_URL + "Jams/GetURLInformation";
        } else {
            urlStr = BASE_URL + methodName;
        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, urlStr,
                ipObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject ResponseObject) {
                // The logout branch needs all of these: a non-blank stored token, a response with
                // a ResultData object, and IsTokenValid present and false. A missing IsTokenValid
                // defaults to true, so a response that lacks the flag counts as valid. For
                // example, {"ResultData":{"IsTokenValid":false}} with a token of "abc" takes this
                // branch, and the listener is never called.
                if (HeaderValuesModel.getInstance().AUTH_TOKEN.trim().length() > 0
                        && ResponseObject != null && ResponseObject.optJSONObject("ResultData") != null
                        && !ResponseObject.optJSONObject("ResultData").optBoolean("IsTokenValid", true)) {
                    // In the Offline app type an invalid token is ignored. The return also skips
                    // the response logging below, and the listener still gets nothing.
                    if (SelectedEventModel.getAppType().equalsIgnoreCase("Offline")) return;
                    Utils.logoutUser(context, false);
                } else if (listener != null) {
                    try {
                        // The listener's JSONException is caught here so that a parsing failure
                        // inside the caller does not escape into Volley's delivery thread. It is
                        // only printed.
                        listener.resultJson(null, ResponseObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (ResponseObject != null)
                    myLog(TAG, ResponseObject.toString());
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The retry dialog needs an Activity, so a request made with an application or
                // service context always reports the error to the listener instead, even for
                // connection failures.
                if (context instanceof Activity && isShowRetryScreen(error)) {
                    if (mNetworkRetryDialog == null || !mNetworkRetryDialog.isShowing()) {
                        mNetworkRetryDialog = new NetworkRetryDialog(context, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                // The retry reuses the original arguments, including the same
                                // ipObject instance, so any change the caller made to that object
                                // after the first call is sent again.
                                callPostMethod(context, methodName, ipObject, listener);
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
                        mNetworkRetryDialog.show();
                    }
                } else {
                    if (listener != null) {
                        try {
                            // getErrorMessage picks the user-facing text. Here the listener gets a
                            // non-null message and a null response, which callers can use to tell
                            // failure from success.
                            listener.resultJson(getErrorMessage(error), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Evaluated when Volley sends the request, not when it is built, so a token stored
                // between queueing and sending is still picked up.
                return HeaderValuesModel.getInstance().generateHeaders(context);
            }
        };

        // The -1 third argument is passed through to MyVollyModel unchanged, with methodName as
        // the tag or key.
        MyVollyModel.getInstance().addToRequestQueue(jsObjRequest, methodName, -1);

    }

    /**
     * Convenience overload that always checks the token, so it behaves like callPostMethod apart
     * from using GET.
     */
    public static void callGETMethod(final Context context, final String methodName,
                                     final JSONObject ipObject, final AsyncJsonDoneListener listener) {
        callGETMethod(context, methodName, ipObject, true, listener);
    }

    /**
     * isCheckToken false lets a caller receive a response even when ResultData reports the token
     * invalid. With true, that response triggers logout as in callPostMethod.
     */
    public static void callGETMethod(final Context context, final String methodName,
                                     final JSONObject ipObject, final boolean isCheckToken, final AsyncJsonDoneListener listener) {
        String urlStr = "";
        // A method name containing GetURLInformation is treated as a complete URL and sent
        // unchanged. Any other name is appended to BASE_URL. For example, "Events/List" becomes
        // BASE_URL + "Events/List".
        if (methodName.contains("GetURLInformation")) {
            urlStr = methodName;
        } else {
            urlStr = BASE_URL + methodName;
        }

        final JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, urlStr, ipObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject ResponseObject) {
                // Same invalid-token test as the POST path, but first gated by isCheckToken.
                if (isCheckToken && HeaderValuesModel.getInstance().AUTH_TOKEN.trim().length() > 0
                        && ResponseObject != null && ResponseObject.optJSONObject("ResultData") != null
                        && !ResponseObject.optJSONObject("ResultData").optBoolean("IsTokenValid", true)) {
                    if (SelectedEventModel.getAppType().equalsIgnoreCase("Offline")) return;
                    Utils.logoutUser(context, false);
                } else if (listener != null) {
                    try {
                        listener.resultJson(null, ResponseObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (ResponseObject != null)
                    myLog(TAG, ResponseObject.toString());
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (context instanceof Activity && isShowRetryScreen(error)) {
                    if (mNetworkRetryDialog == null || !mNetworkRetryDialog.isShowing()) {
                        mNetworkRetryDialog = new NetworkRetryDialog(context, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                // Retries through the five-argument overload so that the
                                // isCheckToken choice is kept on the repeated call.
                                callGETMethod(context, methodName, ipObject, isCheckToken, listener);
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
                        mNetworkRetryDialog.show();
                    }
                } else {
                    if (listener != null) {
                        try {
                            listener.resultJson(getErrorMessage(error), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderValuesModel.getInstance().generateHeaders(context);
            }
        };

        // Uses the two-argument queue method, unlike callPostMethod's three-argument call, with
        // methodName as the key.
        MyVollyModel.getInstance().addToRequestQueue(jsObjRequest, methodName);
    }

    /**
     * Sends JAMS GETs on the dedicated queue. Each new call cancels any JAMS request still
     * pending, so only the latest call's listener is answered. There is no invalid-token check on
     * the response.
     */
    public static void callJamsService(final Context context, final String methodName,
                                       final JSONObject ipObject, final AsyncJsonDoneListener listener) {
        myLog(TAG, methodName);

        if (jamsmRequestQueue == null)
            jamsmRequestQueue = Volley.newRequestQueue(context);

        // Cancelling before adding means that rapid repeated calls, such as successive refreshes,
        // drop the older in-flight requests. Volley does not deliver a cancelled request's
        // response or error, so their listeners stay silent.
        jamsmRequestQueue.cancelAll("JAMS");

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, BASE_URL + methodName,
                ipObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject ResponseObject) {
                if (ResponseObject != null)
                    myLog(TAG, ResponseObject.toString());
                if (listener != null) {
                    try {
                        listener.resultJson(null, ResponseObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (context instanceof Activity && isShowRetryScreen(error)) {
                    if (mNetworkRetryDialog == null || !mNetworkRetryDialog.isShowing()) {
                        mNetworkRetryDialog = new NetworkRetryDialog(context, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                callJamsService(context, methodName, ipObject, listener);
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
                        mNetworkRetryDialog.show();
                    }
                } else {
                    if (listener != null) {
                        try {
                            // Unlike the GET and POST paths, the listener gets the error's own
                            // localized message rather than getErrorMessage's text. For an error
                            // built without a message this can be null, so the listener cannot
                            // rely on a non-null error to detect failure.
                            listener.resultJson(error.getLocalizedMessage(), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderValuesModel.getInstance().generateHeaders(context);
            }
        };

        // A 20000 ms timeout, one retry and a backoff multiplier of 1. With Volley's default
        // policy the retry's timeout grows by 20000 × 1, so the second attempt waits up to 40000
        // ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1));
        // The tag must match the string passed to cancelAll above, or older JAMS requests would
        // not be cancelled.
        jsObjRequest.setTag("JAMS");
        jamsmRequestQueue.add(jsObjRequest);
    }

    /**
     * Fetches event data on the shared MyVollyModel queue. It first cancels any pending request
     * tagged EVENTS, so only the newest call is answered. It never shows the retry dialog, even
     * from an Activity.
     */
    public static void callEventsService(final Context context, final String methodName,
                                         final JSONObject ipObject, final AsyncJsonDoneListener listener) {
        myLog(TAG, methodName);

        // Cancelling through MyVollyModel only reaches requests queued there, which is why this
        // request is added to that same queue below rather than the JAMS queue.
        MyVollyModel.getInstance().cancelAll("EVENTS");

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, BASE_URL + methodName,
                ipObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject ResponseObject) {
                if (ResponseObject != null)
                    myLog(TAG, ResponseObject.toString());
                if (listener != null) {
                    try {
                        listener.resultJson(null, ResponseObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure, connection errors included, goes straight to the listener with
                // the raw localized message, which may be null.
                if (listener != null) {
                    try {
                        listener.resultJson(error.getLocalizedMessage(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderValuesModel.getInstance().generateHeaders(context);
            }

        };
        // The tag is set before queueing because cancelAll matches on tags. An untagged request
        // would survive the next call's cancelAll.
        jsObjRequest.setTag("EVENTS");
        MyVollyModel.getInstance().addRequestQueueDirectly(jsObjRequest);
    }

    /**
     * Auto-complete variant of the events call. A new call cancels the previous AUTO_EVENTS
     * request, but connection failures from an Activity can still open the shared retry dialog.
     */
    public static void callAutoPopulateEventsService(final Context context, final String methodName,
                                                     final JSONObject ipObject, final AsyncJsonDoneListener listener) {
        myLog(TAG, BASE_URL + methodName);

        MyVollyModel.getInstance().cancelAll("AUTO_EVENTS");

        // This request overrides no getHeaders, so it carries none of the headers
        // HeaderValuesModel generates for the other calls.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, BASE_URL + methodName,
                ipObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject ResponseObject) {
                if (ResponseObject != null)
                    myLog(TAG, ResponseObject.toString());
                if (listener != null) {
                    try {
                        listener.resultJson(null, ResponseObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (context instanceof Activity && isShowRetryScreen(error)) {
                    if (mNetworkRetryDialog == null || !mNetworkRetryDialog.isShowing()) {
                        mNetworkRetryDialog = new NetworkRetryDialog(context, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                // The retry cancels any newer AUTO_EVENTS request that is pending,
                                // because the call starts with cancelAll again.
                                callAutoPopulateEventsService(context, methodName, ipObject, listener);
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
                        mNetworkRetryDialog.show();
                    }
                } else {
                    if (listener != null) {
                        try {
                            listener.resultJson(error.getLocalizedMessage(), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        jsObjRequest.setTag("AUTO_EVENTS");
        MyVollyModel.getInstance().addRequestQueueDirectly(jsObjRequest);
    }

    /**
     * Fetches the display date and time. A new call replaces any pending request with the same
     * tag, and every error goes to the listener without a retry dialog.
     */
    public static void callGetDisplayDateTime(final Context context, final String methodName,
                                              final JSONObject ipObject, final AsyncJsonDoneListener listener) {
        myLog(TAG, BASE_URL + methodName);

        MyVollyModel.getInstance().cancelAll("GetDisplayDateTime");

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, BASE_URL + methodName,
                ipObject, ResponseObject -> {
            if (ResponseObject != null)
                myLog(TAG, ResponseObject.toString());
            if (listener != null) {
                try {
                    listener.resultJson(null, ResponseObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, error -> {
            if (listener != null) {
                try {
                    listener.resultJson(error.getLocalizedMessage(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderValuesModel.getInstance().generateHeaders(context);
            }

        };

        jsObjRequest.setTag("GetDisplayDateTime");
        MyVollyModel.getInstance().addRequestQueueDirectly(jsObjRequest);
    }

    /**
     * Global search auto-complete. Cancelling by tag before each request keeps only the newest
     * query's results, so a slow older query cannot overwrite newer results in the caller.
     */
    public static void callAutoPopulateGlobalSearchService(final Context context, final String methodName,
                                                           final JSONObject ipObject, final AsyncJsonDoneListener listener) {
        myLog(TAG, methodName);

        MyVollyModel.getInstance().cancelAll("AUTO_GLOBAL_SEARCH_RESULTS");

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, BASE_URL + methodName,
                ipObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject ResponseObject) {
                if (ResponseObject != null)
                    myLog(TAG, ResponseObject.toString());
                if (listener != null) {
                    try {
                        listener.resultJson(null, ResponseObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (context instanceof Activity && isShowRetryScreen(error)) {
                    if (mNetworkRetryDialog == null || !mNetworkRetryDialog.isShowing()) {
                        mNetworkRetryDialog = new NetworkRetryDialog(context, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                callAutoPopulateGlobalSearchService(context, methodName, ipObject, listener);
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
                        mNetworkRetryDialog.show();
                    }
                } else {
                    if (listener != null) {
                        try {
                            listener.resultJson(error.getLocalizedMessage(), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderValuesModel.getInstance().generateHeaders(context);
            }

        };

        // The tag string must stay identical to the one passed to cancelAll at the top of the
        // method.
        jsObjRequest.setTag("AUTO_GLOBAL_SEARCH_RESULTS");
        MyVollyModel.getInstance().addRequestQueueDirectly(jsObjRequest);
    }


    /**
     * Takes a complete URL and sends no body and no extra headers. The synchronized modifier locks
     * the class only while the request is built and queued, not while it runs. The URL doubles as
     * the queue key.
     */
    public synchronized static void callGETMethod_withoutURL(Context context, final String url, final AsyncJsonDoneListener listener) {
        myLog(TAG, url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject ResponseObject) {
                if (ResponseObject != null)
                    myLog(TAG, ResponseObject.toString());
                if (listener != null) {
                    try {
                        listener.resultJson(null, ResponseObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The URL takes the place of the log tag, so the failing address is recorded next
                // to the message.
                myLog(url, "Error: " + error.getMessage());
                if (listener != null) {
                    try {
                        listener.resultJson(getErrorMessage(error), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Queued on the shared MyVollyModel queue with the URL as its key. There is no token
        // check, no retry dialog and no cancellation of earlier requests.
        MyVollyModel.getInstance().addToRequestQueue(jsObjRequest, url);
    }

    /**
     * Rebuilds the app configuration from a settings response. If any step throws, the outer catch
     * ends the parse at once, and writes already made to preferences stay while the in-memory and
     * database updates further on are skipped. Must run with a selected conference, because every
     * database step is keyed by SelectedEventModel's conference id.
     */
    public static void parseSettings(JSONObject object, Context context) {
        try {
            // Stored timestamps are cleared before anything else, so cached sections are treated
            // as stale even when the parse later fails.
            new TimeStampUpdates().clearAllTimeStamp(context.getApplicationContext());
            JSONArray settings;
            AppSettings_Bo settingsBo = new AppSettings_Bo();

            // MENU TABS
            ArrayList<Menu_BO> menuBos = new ArrayList<>();
            ArrayList<String> menuUrls = new ArrayList<>();
            ArrayList<Socialmedia_BO> socialmediaBos = new ArrayList<>();

            // A Notifications entry is always the first menu item, whatever the server sends.
            // Order -1 and id -3 keep it apart from server tabs, whose ids come from MenuId.
            Menu_BO notfications = new Menu_BO();
            notfications.setDpName("Notifications");
            notfications.setDpOrder(-1);
            notfications.setMenuId(-3);
            notfications.setTitle("Notifications");
            // The empty icon URL is deliberately not added to menuUrls, so the download service
            // only receives server icon URLs.
            notfications.setIconURL("");
            menuBos.add(notfications);

            JSONArray menuTabsArr = object.optJSONArray("MenuTabs");
            // A missing or empty MenuTabs array leaves only the Notifications entry, and every
            // tab-driven feature flag keeps the value a new AppSettings_Bo starts with.
            if (menuTabsArr != null && menuTabsArr.length() > 0) {
                for (int i = 0; i < menuTabsArr.length(); i++) {
                    // optJSONObject returns null for an element that is not an object, and the
                    // optString call below then throws a NullPointerException. That ends the whole
                    // parse through the outer catch.
                    JSONObject jObj = menuTabsArr.optJSONObject(i);
                    Menu_BO menu_BO = new Menu_BO();
                    menu_BO.setTitle(jObj.optString("Title"));
                    menu_BO.setMenuId(jObj.optInt("MenuId"));
                    menu_BO.setGroupIds(jObj.optString("GroupIds"));
                    menu_BO.setGroupIdType(jObj.optString("GroupIdType"));
                    menu_BO.setDpName(jObj.optString("DisplayTitle"));
                    menu_BO.setDpOrder(jObj.optInt("DisplayOrder"));
                    menu_BO.isSplashAvailable = jObj.optInt("IsSplashAvailable");

                    String IconURL = jObj.optString("IconURL");
                    menu_BO.setIconURL(IconURL);
                    // Every tab adds its icon URL, even an empty one, because optString returns an
                    // empty string for a missing key. So menuUrls is non-empty whenever there is
                    // at least one tab.
                    menuUrls.add(IconURL);

                    // Feature flags are switched on only by the presence of a tab with that id and
                    // are never switched off here. For example, tabs with MenuId 3 and 12 enable
                    // sessions and gallery only.
                    switch (menu_BO.getMenuId()) {
                        case 1: // profiles
                            settingsBo.setProfilesEnabled(true);
                            break;

                        case 2: // meetings
                            settingsBo.setMeetingsEnabled(true);
                            break;

                        case 3: // sessions
                            settingsBo.setSessionsEnabled(true);
                            break;

                        case 4: // Socialfeed
                            settingsBo.setSocialfeedEnabled(true);
                            break;

                        case 5: // Messages
                            settingsBo.setMessagesEnabled(true);
                            break;

                        case 6: // Favorites
                            settingsBo.setFavoritesEnabled(true);
                            break;

                        case 7: // Survey
                            settingsBo.setSurveysEnabled(true);
                            break;

                        case 10: // Notes
                            settingsBo.setNotesEnabled(true);
                            break;

                        case 12: // Gallery
                            settingsBo.setGalleryEnabled(true);
                            break;

                        // Id 16 gets no flag from the tab list. Happening Now is controlled by
                        // setting 16 in the Settings array instead.
                        case 16: // Happening Now
                            break;

                        case 20: // Presentations
                            settingsBo.setPresentationsEnabled(true);
                            break;

                        default:
                            break;
                    }

                    menuBos.add(menu_BO);
                }
            }

            // Settings
            settings = object.optJSONArray("Settings");
            // Each entry is read by SettingId with its Value as text. A missing SettingId reads as
            // 0 and falls to the default case, and a missing Value reads as an empty string. If an
            // id repeats, the later entry wins.
            if (settings != null && settings.length() > 0) {
                for (int i = 0; i < settings.length(); i++) {
                    // Reading the same element twice with optJSONObject means a non-object entry
                    // throws here and ends the parse through the outer catch.
                    String value = settings.optJSONObject(i).optString("Value");
                    int settingId = settings.optJSONObject(i).optInt("SettingId");
                    switch (settingId) {
                        case 1:
                            // The pattern used for most boolean settings is that "1", compared
                            // case-insensitively, means true and any other text, including "" or
                            // "true", means false.
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setProductsEnabled(true);
                            } else {
                                settingsBo.setProductsEnabled(false);
                            }
                            break;

                        case 2:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplyCounts(true);
                            } else {
                                settingsBo.setDisplyCounts(false);
                            }
                            break;

                        case 3:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplyAtGlace(true);
                            } else {
                                settingsBo.setDisplyAtGlace(false);
                            }
                            break;

                        case 4:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplyWhoIsAttend(true);
                            } else {
                                settingsBo.setDisplyWhoIsAttend(false);
                            }
                            break;

                        case 5:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setHasInteractiveFloorPlan(true);
                            } else {
                                settingsBo.setHasInteractiveFloorPlan(false);
                            }
                            break;

                        case 82:
                            // The banner time is stored as received, with no parsing or range
                            // check, so a non-numeric value reaches AppSettings_Bo unchanged.
                            settingsBo.set_homeScreens_sponcer_banner_time(value);
                            break;

                        case 6:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setAddToPersonalScheduleEnabled(true);
                            } else {
                                settingsBo.setAddToPersonalScheduleEnabled(false);
                            }
                            break;

                        case 7:
                            // Integer.parseInt throws on an empty or non-numeric value. That
                            // aborts everything after this point, including the menu, settings and
                            // database writes. The same holds for setting 8.
                            settingsBo.setMaxMeetingsAllowed(Integer.parseInt(value));
                            break;

                        case 8:
                            settingsBo.setMaxMessagesAllowed(Integer.parseInt(value));
                            break;

                        case 9:
                            // A blank value or "0" means no colour, and the fixed default is used.
                            // The chosen colour is then also saved to ConfPrefData so it is
                            // available without this settings object.
                            if (value.trim().length() > 0 && !value.equals("0")) {
                                settingsBo.setSelectedColor(value);
                            } else {
                                settingsBo.setSelectedColor("#404040");
                            }
                            ConfPrefData.setTopColor(context, settingsBo.getSelectedColor());
                            break;

                        case 10:
                            if (value.trim().length() > 0 && !value.equals("0")) {
                                settingsBo.setUnselectedColor(value);
                            } else {
                                settingsBo.setUnselectedColor("#353535");
                            }
                            ConfPrefData.setBottomColor(context, settingsBo.getUnselectedColor());
                            break;

                        case 11:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setFooterSponsorEnabled(true);
                            } else {
                                settingsBo.setFooterSponsorEnabled(false);
                            }
                            break;

                        case 12:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplySponsorFullView(true);
                            } else {
                                settingsBo.setDisplySponsorFullView(false);
                            }
                            break;

                        case 13:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setSocialMediaSharing(true);
                            } else {
                                settingsBo.setSocialMediaSharing(false);
                            }
                            break;

                        case 14:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setBottomtabEnabled(true);
                            } else {
                                settingsBo.setBottomtabEnabled(false);
                            }
                            break;

                        case 15:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setAgendaTracksEnabled(true);
                            } else {
                                settingsBo.setAgendaTracksEnabled(false);
                            }
                            break;

                        case 16:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setHappeningNowEnabled(true);
                            } else {
                                settingsBo.setHappeningNowEnabled(false);
                            }
                            break;

                        case 18:
                            settingsBo.setPresentationAccessCode(value);
                            break;

                        case 30:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setIsGeofenceEnabled(true);
                            } else {
                                settingsBo.setIsGeofenceEnabled(false);
                            }
                            break;

                        case 31:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setIsLikesEnabled(true);
                            } else {
                                settingsBo.setIsLikesEnabled(false);
                            }
                            break;

                        case 32:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setFollowEnabled(true);
                            } else {
                                settingsBo.setFollowEnabled(false);
                            }
                            break;

                        case 33:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setisInterestsMatching(true);
                            } else {
                                settingsBo.setisInterestsMatching(false);
                            }
                            break;

                        case 29:

                            SharedPreferences.Editor edit = context.getSharedPreferences("app_settings_pref", Context.MODE_PRIVATE).edit();
                            // The push alert title goes to its own preferences file with commit,
                            // which writes synchronously. A blank value or "NA" stores the
                            // localized default title from StringsModel instead.
                            if (value.trim().length() == 0 || value.equalsIgnoreCase("NA")) {
                                edit.putString("pushalert_title", StringsModel.getStrings().optString(StringsModel.push_alert_title)).commit();
                            } else {
                                edit.putString("pushalert_title", value).commit();
                            }
                            break;

                        case 20:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setCanUploadDocument(true);
                            } else {
                                settingsBo.setCanUploadDocument(false);
                            }
                            break;

                        case 21:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setCanUploadVideo(true);
                            } else {
                                settingsBo.setCanUploadVideo(false);
                            }
                            break;

                        case 22:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setCanCheckTermsAndConds(true);
                            } else {
                                settingsBo.setCanCheckTermsAndConds(false);
                            }
                            break;

                        case 23:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setCanSendTermsAndCondsEmail(true);
                            } else {
                                settingsBo.setCanSendTermsAndCondsEmail(false);
                            }
                            break;

                        case 24:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setIsSpeakerRatingEnabled(true);
                            } else {
                                settingsBo.setIsSpeakerRatingEnabled(false);
                            }
                            break;

                        case 35:
                            settingsBo.setDefaultNavScreen(value);
                            break;

                        case 36:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setCanDisplaySessionIcons(true);
                            } else {
                                settingsBo.setCanDisplaySessionIcons(false);
                            }
                            // The same flag is written both to the settings object and to
                            // ConfPrefData, so screens reading either source agree.
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayAgendaIcons(context, true);
                            } else {
                                ConfPrefData.setDisplayAgendaIcons(context, false);
                            }
                            break;

                        case 37:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setPollingPasscodeEnabled(true);
                            } else {
                                settingsBo.setPollingPasscodeEnabled(false);
                            }
                            break;

                        case 38:
                            settingsBo.setHashTagsForSharing(value);
                            break;

                        case 39:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setIsSubConfEnabled(true);
                            } else {
                                settingsBo.setIsSubConfEnabled(false);
                            }
                            break;

                        case 40:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplayShoppingGameScannedCount(true);
                            } else {
                                settingsBo.setDisplayShoppingGameScannedCount(false);
                            }
                            // falls through: this setting also drives the shopping leaderboard
                        case 41:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplayShoppingLeaderboard(true);
                            } else {
                                settingsBo.setDisplayShoppingLeaderboard(false);
                            }
                            break;

                        case 76:
                            // An empty value leaves the stored interval unchanged. The inner catch
                            // keeps a non-numeric value from ending the whole parse, unlike
                            // settings 7 and 8.
                            if (value.length() > 0) {
                                try {
                                    ConfPrefData.setUpdateInterval(context, Long.parseLong(value));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;

                        case 42:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplaySponsorLogos(true);
                            } else {
                                settingsBo.setDisplaySponsorLogos(false);
                            }
                            break;

                        case 43:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplayExhibitorLogos(true);
                            } else {
                                settingsBo.setDisplayExhibitorLogos(false);
                            }
                            break;

                        case 44:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setCanUploadPictures(true);
                            } else {
                                settingsBo.setCanUploadPictures(false);
                            }
                            break;

                        case 45:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setRestrictMeeting(true);
                            } else {
                                settingsBo.setRestrictMeeting(false);
                            }
                            break;

                        case 46:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setRestrictMsg(true);
                            } else {
                                settingsBo.setRestrictMsg(false);
                            }
                            break;

                        case 47:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplayAttendeeEmailAddress(true);
                            } else {
                                settingsBo.setDisplayAttendeeEmailAddress(false);
                            }
                            break;

                        case 48:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplayAttendeePhoneNumber(true);
                            } else {
                                settingsBo.setDisplayAttendeePhoneNumber(false);
                            }
                            break;

                        case 49:
                            settingsBo.setLeadRetrievalDisabledMessage(value);
                            break;

                        case 50:
                            settingsBo.setGamificationDisabledMessage(value);
                            break;

                        case 51:
                            settingsBo.setDashboardType(value);
                            break;

                        case 53:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setHasSeparateInterestDropdowns(true);
                            } else {
                                settingsBo.setHasSeparateInterestDropdowns(false);
                            }
                            break;

                        case 54:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setHasSeparateCompanyClassDropdowns(true);
                            } else {
                                settingsBo.setHasSeparateCompanyClassDropdowns(false);
                            }
                            break;

                        case 55:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setCanPeopleExporttoExcel(true);
                            } else {
                                settingsBo.setCanPeopleExporttoExcel(false);
                            }
                            break;

                        case 56:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setCanCompaniesExporttoExcel(true);
                            } else {
                                settingsBo.setCanCompaniesExporttoExcel(false);
                            }
                            break;

                        case 57:
                            settingsBo.setPostLoginSurveyId(value);
                            break;


                        case 58:
                            settingsBo.setDateFormat(value);
                            break;

                        case 59:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDownloadVcard(true);
                            } else {
                                settingsBo.setDownloadVcard(false);
                            }
                            break;

                        case 60:
                            ConfPrefData.setMenuDrawerColor(context, value);
                            break;

                        case 62:
                            ConfPrefData.setDashboardMenuIconColor(context, value);
                            break;

                        case 63:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplayMeetingStartTimeDropdown(true);
                            } else {
                                settingsBo.setDisplayMeetingStartTimeDropdown(false);
                            }
                            break;

                        case 64:
                            // Strip a trailing colon from the title
                            if (value != null && value.trim().length() > 0 && value.trim().endsWith(":")) {
                                value = value.trim().substring(0, value.trim().length() - 1);
                            }
                            settingsBo.setAttendeeInterestsTitle(value);
                            break;

                        case 65:
                            // Same trailing-colon rule as setting 64, applied to the company
                            // classification title.
                            if (value != null && value.trim().length() > 0 && value.trim().endsWith(":")) {
                                value = value.trim().substring(0, value.trim().length() - 1);
                            }
                            settingsBo.setCompanyClassifTitle(value);
                            break;

                        case 66:
                            // A blank value or "NA" keeps the built-in company wording. Otherwise
                            // the UI strings are rewritten around the given name, but only while
                            // the default language is selected, as canChangeString decides.
                            if (value != null && value.trim().length() > 0) {
                                if (!value.trim().equalsIgnoreCase("NA")) {
                                    if (canChangeString(context)) {
                                        changeCompanyStrings(value);
                                    }
                                }
                            }
                            break;

                        case 67:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplayParticipationTypes(true);
                            } else {
                                settingsBo.setDisplayParticipationTypes(false);
                            }
                            break;

                        case 69:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplayNoShowOptioninMeetings(true);
                            } else {
                                settingsBo.setDisplayNoShowOptioninMeetings(false);
                            }
                            break;

                        case 70:
                            settingsBo.setMeetingRestrictAlert(value);
                            break;

                        case 71:
                            settingsBo.setMsgRestrictAlert(value);
                            break;

                        case 75:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setDisplayCompanies(true);
                            } else {
                                settingsBo.setDisplayCompanies(false);
                            }
                            break;

                        case 79:
                            // The raw value is always stored, even "NA" or blank. The track
                            // strings are rewritten only under the same conditions as setting 66.
                            ConfPrefData.setReferToTrackAs(context, value);
                            if (value != null && value.trim().length() > 0) {
                                if (!value.trim().equalsIgnoreCase("NA")) {
                                    if (canChangeString(context)) {
                                        changeTrackStrings(value);
                                    }
                                }
                            }
                            break;

                        case 83:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayGamificationLeaderBoard(context, true);
                            } else {
                                ConfPrefData.setDisplayGamificationLeaderBoard(context, false);
                            }
                            break;

                        case 84:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayInAppGamingLeaderBoard(context, true);
                            } else {
                                ConfPrefData.setDisplayInAppGamingLeaderBoard(context, false);
                            }
                            break;

                        case 85:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayChallengesLeaderBoard(context, true);
                            } else {
                                ConfPrefData.setDisplayChallengesLeaderBoard(context, false);
                            }
                            break;

                        case 124:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.isAllowUserTimezoneSelection = true;
                            } else {
                                settingsBo.isAllowUserTimezoneSelection = false;
                            }
                            break;

                        case 125:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.isDisplayUserAndEventTimezones = true;
                            } else {
                                settingsBo.isDisplayUserAndEventTimezones = false;
                            }
                            break;

                        case 126:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.isAllowExhibitorChat = true;
                            } else {
                                settingsBo.isAllowExhibitorChat = false;
                            }
                            break;

                        case 118:
                            ConfPrefData.setSessionVirtualLocationName(context, value);
                            break;

                        case 119:
                            ConfPrefData.setSessionTimezone(context, value);
                            break;

                        case 120:
                            ConfPrefData.setMeetingTimezone(context, value);
                            break;

                        case 121:
                            ConfPrefData.setAgendaNote_121(context, value);
                            break;

                        case 130:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setAllowCompanyTaggingDisplayOnSessions(context, true);
                            } else {
                                ConfPrefData.setAllowCompanyTaggingDisplayOnSessions(context, false);
                            }
                            break;

                        case 131:
                            ConfPrefData.setCustomTabnameForCompanies(context, value);
                            break;

                        case 132:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayGreenRoomButton(context, true);
                            } else {
                                ConfPrefData.setDisplayGreenRoomButton(context, false);
                            }
                            break;

                        case 133:
                            ConfPrefData.setTextOnGreenRoomButton(context, value);
                            break;

                        case 108:
                            if (value != null && value.length() > 0 && !value.equalsIgnoreCase("NA")) {
                                // An empty value or "NA" falls back to 5. Any other non-numeric
                                // text throws and ends the parse the same way as setting 7.
                                ConfPrefData.setSplashTime(context, Integer.parseInt(value));
                            } else {
                                ConfPrefData.setSplashTime(context, 5);
                            }
                            break;

                        case 107:
                            ConfPrefData.setSplashCloseColor(context, value);
                            break;

                        case 109:
                            if (value != null && value.length() > 0 && !value.equalsIgnoreCase("NA")) {
                                // An empty value or "NA" stores -1. Any other text must be digits,
                                // or the parse ends in the outer catch.
                                ConfPrefData.setSplashMaxCount(context, Integer.parseInt(value));
                            } else {
                                ConfPrefData.setSplashMaxCount(context, -1);
                            }
                            break;

                        case 110:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayMyQrCode(context, true);
                            } else {
                                ConfPrefData.setDisplayMyQrCode(context, false);
                            }
                            break;

                        case 101:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayCards(context, true);
                            } else {
                                ConfPrefData.setDisplayCards(context, false);
                            }
                            break;

                        case 68:
                            // For the CCGKO build, a logged-in user whose company id matches this
                            // fixed id never gets company profile editing, whatever the value. The
                            // break leaves the switch early. A null login user throws here and
                            // ends the parse.
                            if (BuildConfig.BUILDTYPE == BuildType.CCGKO) {
                                if (UservaluesModel.getLoginUserValues().getFkCompanyId().equals("573070")) {
                                    settingsBo.setUsersCanEditCompanyProfile(false);
                                    break;
                                }
                            }
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setUsersCanEditCompanyProfile(true);
                            } else {
                                settingsBo.setUsersCanEditCompanyProfile(false);
                            }
                            break;

                        case 127:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setProhibitMutliSessionsSameTime(context, true);
                            } else {
                                ConfPrefData.setProhibitMutliSessionsSameTime(context, false);
                            }
                            break;

                        case 95:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setHideProfileDisplayOnDB(context, true);
                            } else {
                                ConfPrefData.setHideProfileDisplayOnDB(context, false);
                            }
                            break;

                        case 98:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.isAcceptedDeclinedIncreaseDepletedCount = true;
                            } else {
                                settingsBo.isAcceptedDeclinedIncreaseDepletedCount = false;
                            }
                            break;

                        case 99:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.isRescheduledAutomaticallyConfirmed = true;
                            } else {
                                settingsBo.isRescheduledAutomaticallyConfirmed = false;
                            }
                            break;

                        case 111:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setAgendaInteractiveFloorplan(context, true);
                            } else {
                                ConfPrefData.setAgendaInteractiveFloorplan(context, false);
                            }
                            break;

                        case 112:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setMeetingInteractiveFloorplan(context, true);
                            } else {
                                ConfPrefData.setMeetingInteractiveFloorplan(context, false);
                            }
                            break;

                        case 102:
                            ConfPrefData.setScanQrCodeButtonText(context, value);
                            break;

                        case 103:
                            // "NA" is turned into an empty help note, so screens see no note
                            // rather than the letters NA.
                            if (value.equalsIgnoreCase("NA")) {
                                ConfPrefData.setHelpNoteMeetingLocation(context, "");
                            } else {
                                ConfPrefData.setHelpNoteMeetingLocation(context, value);
                            }
                            break;

                        case 104:
                            ConfPrefData.setScanQrCodeHelpText(context, value);
                            break;

                        case 105:
                            ConfPrefData.setScanQrCodeHelpTextHybrid(context, value);
                            break;

                        case 106:
                            ConfPrefData.setScanQrCodeHelpTextOffline(context, value);
                            break;

                        case 135:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setPasswordComplexity(context, true);
                            } else {
                                ConfPrefData.setPasswordComplexity(context, false);
                            }
                            break;

                        case 99999:
                            ConfPrefData.setAgendaNote(context, value);
                            break;

                        case 9999:
                            // A value of "0" logs the user out with true and returns at once, so
                            // no settings after this entry are read and nothing from this response
                            // reaches UservaluesModel or the database.
                            if (value.equalsIgnoreCase("0")) {
                                Utils.logoutUser(context, true);
                                return;
                            }
                            break;

                        case 99991:
                            ConfPrefData.setSusaMeetingNote(context, value);
                            break;

                        case 99992:
                            ConfPrefData.setAroundMeId(context, value);
                            break;

                        case 99993:
                            // A blank value or "NA" leaves any previously stored offset in place
                            // rather than clearing it.
                            if (value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("NA"))
                                ConfPrefData.setEventTimezoneOffset(context, value);
                            break;

                        case 99994:
                            ConfPrefData.setZoomRescheduleAlert(context, value);
                            break;

                        case 99995:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setHasPrivateSessions(context, true);
                            } else {
                                ConfPrefData.setHasPrivateSessions(context, false);
                            }
                            break;

                        case 99996:
                            // The sense is inverted here: "0" hides the confirmed meeting options,
                            // and any other value shows them.
                            if (value.equalsIgnoreCase("0")) {
                                ConfPrefData.setHideConfirmedMeetingOptions(context, true);
                            } else {
                                ConfPrefData.setHideConfirmedMeetingOptions(context, false);
                            }
                            break;

                        case 999:
                            // The server time is reformatted once and then written to the current
                            // login values, if any, and to preferences, so both hold the same
                            // text.
                            String serverDate = MyDateUtils.changeDateFormatWithSeconds(value);
                            if (UservaluesModel.getLoginUserValues() != null)
                                UservaluesModel.getLoginUserValues().setServerDateTime(serverDate);
                            ConfPrefData.setServerDate(context, serverDate);
                            break;

                        case 97:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setUsersCanEditPersonalProfile(context, true);
                            } else {
                                ConfPrefData.setUsersCanEditPersonalProfile(context, false);
                            }
                            break;

                        case 96:
                            ConfPrefData.setLogoutEditColor(context, value);
                            break;

                        case 77:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setAroundMeDistanceInKM(context, true);
                            } else {
                                ConfPrefData.setAroundMeDistanceInKM(context, false);
                            }
                            break;

                        case 78:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setKeywordSearch(context, true);
                            } else {
                                ConfPrefData.setKeywordSearch(context, false);
                            }
                            break;

                        case 88:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setAllowManageNotifications(context, true);
                            } else {
                                ConfPrefData.setAllowManageNotifications(context, false);
                            }
                            break;

                        case 72:
                            ConfPrefData.setPersonNameColor(context, value);
                            break;

                        case 100:
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setAllowUsersToCheckinToSessions(context, true);
                            } else {
                                ConfPrefData.setAllowUsersToCheckinToSessions(context, false);
                            }
                            break;

                        case 10000:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setAlreadyTakenPostSurvey(true);
                            } else {
                                settingsBo.setAlreadyTakenPostSurvey(false);
                            }
                            break;

                        case 10001:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setHasIntrestCount(true);
                            } else {
                                settingsBo.setHasIntrestCount(false);
                            }
                            break;

                        case 10002:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setHasClassificationCount(true);
                            } else {
                                settingsBo.setHasClassificationCount(false);
                            }
                            break;

                        case 10003:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setHasPersonDataPointsCount(true);
                            } else {
                                settingsBo.setHasPersonDataPointsCount(false);
                            }
                            break;

                        case 10004:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setHasCompanyDataPointsCount(true);
                            } else {
                                settingsBo.setHasCompanyDataPointsCount(false);
                            }
                            break;

                        case 10007:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.setHasIntrestEditableCount(true);
                            } else {
                                settingsBo.setHasIntrestEditableCount(false);
                            }
                            break;

                        case 10010:
                            if (value.equalsIgnoreCase("1")) {
                                settingsBo.classificationProfileCount = true;
                            } else {
                                settingsBo.classificationProfileCount = false;
                            }
                            break;

                         // Unknown ids are skipped silently, so a server can send settings this
                         // build does not use.
                         default:
                            break;
                    }
                }
            }
            // The depleted-count option survives only while meeting restriction, setting 45, is
            // on. For example, 98 = "1" with 45 = "0" ends up false. This runs after the loop, so
            // the order of the two entries in the array does not matter.
            if (settingsBo.isAcceptedDeclinedIncreaseDepletedCount)
                settingsBo.isAcceptedDeclinedIncreaseDepletedCount = settingsBo.isRestrictMeeting();

            // For the ALRIRA build, one fixed participation id always loses personal profile
            // editing. Because this runs after the loop, it overrides whatever setting 97 stored.
            if (BuildConfig.BUILDTYPE == BuildType.ALRIRA) {
                if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getPkParticipationId().equalsIgnoreCase("8357"))
                    ConfPrefData.setUsersCanEditPersonalProfile(context, false);
            }

            // Sponsors
            JSONArray sponsorsArr = object.optJSONArray("Sponsors");
            ArrayList<KeyValues_BO> sponsorsList = null;
            Gson gson = new Gson();
            Type founderListType = new TypeToken<ArrayList<KeyValues_BO>>() {
            }.getType();
            // Gson maps the array text to KeyValues_BO objects. When Sponsors is missing,
            // String.valueOf gives the text "null", Gson yields null, and that null is what later
            // reaches insertAppSponsors.
            sponsorsList = gson.fromJson(String.valueOf(sponsorsArr), founderListType);

            // Social Media
            JSONArray socialMediaArr = object.optJSONArray("socialfeed");
            // A missing socialfeed array leaves the list empty, and the database table for this
            // conference is still cleared and refilled with nothing below.
            if (socialMediaArr != null) {
                for (int i = 0; i < socialMediaArr.length(); i++) {
                    Socialmedia_BO socialmedia_bo = new Socialmedia_BO();

                    String keyName = socialMediaArr.optJSONObject(i).optString("KeyName").trim();
                    // Three server key names are mapped to display names, for example
                    // "TwitterFeed" to "Twitter". Any other key is kept as received after
                    // trimming.
                    if (keyName.equalsIgnoreCase("TwitterFeed")) {
                        socialmedia_bo.setKeyName("Twitter");
                    } else if (keyName.equalsIgnoreCase("Tumbler")) {
                        socialmedia_bo.setKeyName("Tumblr");
                    } else if (keyName.equalsIgnoreCase("GooglePlus")) {
                        socialmedia_bo.setKeyName("Google+");
                    } else {
                        socialmedia_bo.setKeyName(keyName);
                    }
                    socialmedia_bo.setType(socialMediaArr.optJSONObject(i).optString("Orientation").trim());
                    socialmedia_bo.setDisplayTitle(socialMediaArr.optJSONObject(i).optString("DisplayTitle").trim());
                    socialmedia_bo.setValue(socialMediaArr.optJSONObject(i).optString("Value").trim());

                    socialmediaBos.add(socialmedia_bo);
                }
            }

            // The in-memory settings and menu are published before the database work. A failure in
            // the database steps therefore still leaves the new values in UservaluesModel, while
            // the download and footer steps are skipped.
            UservaluesModel.setAppSettings(settingsBo);
            UservaluesModel.setMenuItems(menuBos);

            LoginDao dao = LoginDatabase.getInstance(context.getApplicationContext()).loginDao();
            // Each table is cleared for the current conference before its insert, so the rows
            // always come from this response only and never mix with an earlier one.
            dao.deleteMenusByConfId(SelectedEventModel.getIntConfId());
            dao.insertMenus(menuBos);

            dao.deleteSettingsDataByConfId(SelectedEventModel.getIntConfId());
            dao.insertAppSettings(settingsBo);

            dao.deleteSocialMediaByConfId(SelectedEventModel.getIntConfId());
            dao.insertSocialMedia(socialmediaBos);

            dao.deleteAppSponsorsDataByConfId(SelectedEventModel.getIntConfId());
            dao.insertAppSponsors(sponsorsList);

            // Reads the splash entries back from the database after the menus were inserted and
            // stores each menu's maximum splash count by its splash menu id.
            List<KeyValues_BO> keyValues_bos = dao.getAllMenuSplashes(SelectedEventModel.getIntConfId());
            for (KeyValues_BO keyValues_bo : keyValues_bos) {
                // A null, empty or "NA" display count is stored as -1. Any other text must parse
                // as an int, or the outer catch ends the parse before the downloads and footer.
                if (keyValues_bo.displayCount == null || keyValues_bo.displayCount.length() == 0
                        || keyValues_bo.displayCount.equalsIgnoreCase("NA")) {
                    ConfPrefData.setMenuSplashMaxCount(context, -1, keyValues_bo.splashMenuId);
                } else {
                    ConfPrefData.setMenuSplashMaxCount(context, Integer.parseInt(keyValues_bo.displayCount), keyValues_bo.splashMenuId);
                }
            }

            List<String> sponsorUrls = dao.getAllSponsorUrlsbyConfId(SelectedEventModel.getIntConfId());
            int socialFeedCount = dao.getSocialFeedBannersCount(SelectedEventModel.getIntConfId());
            // launchJams is derived from the social feed banner count that the DAO reports for
            // this conference after the inserts above. It is true for a count of 1 or more.
            if (socialFeedCount > 0) {
                settingsBo.setLaunchJams(true);
            } else {
                settingsBo.setLaunchJams(false);
            }

            // Menu icons are downloaded only when a network check passes. Because menuUrls holds
            // one entry per tab, any server tab triggers the service, even one with an empty icon
            // URL.
            if (menuUrls.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                Intent servIntent = new Intent(context, DownloadMenuIconsService.class);
                servIntent.putExtra("DIRECTORY", DirectoryUtils.getMenuIconsDir(context));
                servIntent.putStringArrayListExtra("IMAGESLIST", menuUrls);
                context.startService(servIntent);
            }

            if (sponsorUrls != null && sponsorUrls.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                Intent servIntent = new Intent(context, DownloadSponsorImagesService.class);
                // Sponsor banners go to a banners folder under the root directory, and the device
                // width is passed along, presumably for the service to size the images.
                servIntent.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "banners/");
                servIntent.putExtra("DEVICE_WIDTH", AppData.getDeviceWidth(context));
                // The cast assumes the DAO returned an ArrayList. Any other List implementation
                // would throw ClassCastException here and skip the footer setup through the outer
                // catch.
                servIntent.putStringArrayListExtra("IMAGESLIST", (ArrayList<String>) sponsorUrls);
                context.startService(servIntent);
            }

            ArrayList<Menu_BO> footerMenus = new ArrayList<>();
            // Only the LTW build adds a Home entry at the front of the footer, using the localized
            // home text or "Home" when that text is blank.
            if (BuildConfig.BUILDTYPE == BuildType.LTW) {
                Menu_BO home = new Menu_BO();
                if (StringsModel.getValue(StringsModel.home).trim().length() > 0) {
                    home.setDpName(StringsModel.getValue(StringsModel.home));
                } else {
                    home.setDpName("Home");
                }
                home.setDpOrder(-1);
                home.setMenuId(-1);
                home.setTitle("Home");
                home.setIconURL("");
                footerMenus.add(home);
            }

            // The footer takes menu entries in list order until it holds five. With LTW, for
            // example, that is Home, Notifications and the first three server tabs. Other builds
            // get Notifications and the first four tabs. Fewer entries simply mean a shorter
            // footer.
            for (int i = 0; i < menuBos.size(); i++) {
                footerMenus.add(menuBos.get(i));
                if (footerMenus.size() == 5) {
                    break;
                }
            }
            UservaluesModel.setFooterItems(footerMenus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether a failure should open the retry dialog. Each check compares the runtime
     * class of the error against a new exception instance with isInstance, which is true when that
     * instance belongs to the error's class or a subclass of it. For example, a NoConnectionError
     * or a plain VolleyError passes the first check, and a TimeoutError passes the instanceof
     * check.
     */
    public static boolean isShowRetryScreen(VolleyError error) {
        boolean isShowRetryScreen = false;
        if (error.getClass().isInstance(new NoConnectionError())) {
            isShowRetryScreen = true;
        } else if (error instanceof TimeoutError) {
            isShowRetryScreen = true;
        } else if (error.getClass().isInstance(new SocketTimeoutException())) {
            isShowRetryScreen = true;
        } else if (error.getClass().isInstance(new SocketException())) {
            isShowRetryScreen = true;
        }
        return isShowRetryScreen;
    }

    /**
     * Maps a Volley error to user-facing text, testing in a fixed order. Connection cases give the
     * localized network alert, and a timeout gives a fixed English sentence. A message that
     * mentions org.json.JSONException gives the localized generic error, any other message is
     * returned as is, and a null message gives the generic error. The result may be empty if
     * StringsModel lacks the key, because optString returns "".
     */
    public static String getErrorMessage(VolleyError error) {
        String message = "";
        if (error.getClass().isInstance(new NoConnectionError())) {
            message = StringsModel.getStrings().optString(StringsModel.network_alert_message);
        } else if (error instanceof TimeoutError) {
            message = "Your internet connection seems to be slow/lost or Unable to connect to the server.";
        } else if (error.getClass().isInstance(new SocketTimeoutException())) {
            message = StringsModel.getStrings().optString(StringsModel.network_alert_message);
        } else if (error.getClass().isInstance(new SocketException())) {
            message = StringsModel.getStrings().optString(StringsModel.network_alert_message);
        } else if (error.getMessage() != null && error.getMessage().contains("org.json.JSONException")) {
            message = StringsModel.getStrings().optString(StringsModel.SOMETHING_WENT_WRONG);
        } else if (error.getMessage() != null) {
            message = error.getMessage();
        } else {
            message = StringsModel.getStrings().optString(StringsModel.SOMETHING_WENT_WRONG);
        }

        myLog(TAG, "Error: " + error.getMessage());
        return message;
    }

    /**
     * Rewrites many company-related UI strings around a custom organization name in the JSONObject
     * that StringsModel.getStrings returns. Any exception stops the remaining puts silently, so a
     * failure can leave the strings half updated.
     */
    private static void changeCompanyStrings(String orgName) {
        // Plurals are formed by appending "s", except that the word company in any case becomes
        // "Companies". For example, "Exhibitor" becomes "Exhibitors", and "Partner Company"
        // becomes "Partner Companys".
        String orgPlural = orgName.equalsIgnoreCase("company") ? "Companies" : orgName + "s";
        JSONObject strings;
        try {
            strings = StringsModel.getStrings();
            strings.put(StringsModel.company_website, orgName + " Website");
            // Mid-sentence uses go through toLowerCase while titles keep the given casing. For
            // "Exhibitor" this gives "Exhibitor Website" but "Are you sure you want to delete
            // exhibitor logo?".
            strings.put(StringsModel.prompt_delete_org_logo, "Are you sure you want to delete " + orgName.toLowerCase() + " logo?");
            strings.put(StringsModel.tip_favorite_organizations, "Add " + orgPlural.toLowerCase() + " to your favorites by tapping the \"Add to Favorites\" icon when browsing "
                    + orgName.toLowerCase() + " profiles. Then, access them quickly via the \"Favorites\" tab!");
            strings.put(StringsModel.tip_notes_organization, "Add a note to store information you learn about a " + orgName.toLowerCase() + "!");
            strings.put(StringsModel.alert_same_company_add_favorite, "You cannot add your " + orgName.toLowerCase() + " to your favorites.");
            strings.put(StringsModel.company_name, "* " + orgName + " Name:");

            strings.put(StringsModel.company_colon, orgName + ":");
            strings.put(StringsModel.alert_company_profile_update_success, orgName + " profile updated successfully.");
            strings.put(StringsModel.alert_company_profile_update_error, "There might be a problem while updating the " + orgName.toLowerCase() + " profile. Please try again once.");

            strings.put(StringsModel.hint_search_by_name_company_keyword, "Search name, " + orgName.toLowerCase() + " or keyword");
            strings.put(StringsModel.hint_search_by_company_keyword, "Search " + orgName.toLowerCase() + " or keyword");
            strings.put(StringsModel.hint_search_by_company, "Search " + orgName.toLowerCase());
            strings.put(StringsModel.hint_search_by_name_company, "Search name or " + orgName.toLowerCase());
            strings.put(StringsModel.cmplt_your_org_profile, "Complete Your " + orgName + " Profile");
            strings.put(StringsModel.cmplt_your_org_profile_text, "Give your " + orgName.toLowerCase() + " the best exposure by filling in your " + orgName.toLowerCase() + "'s profile details and uploading a logo.");
            strings.put(StringsModel.cmplt_my_org_profile, "Complete my " + orgName.toLowerCase() + " profile");

            strings.put(StringsModel.org_details_title, orgName + " Details");
            strings.put(StringsModel.notes_tab_org, orgName);
            strings.put(StringsModel.my_org_profile, "My " + orgName + " Profile");
            strings.put(StringsModel.goto_org_profile, "Go to My " + orgName + " Profile");
            strings.put(StringsModel.edit_org_title, "Edit " + orgName + " Profile");

            strings.put(StringsModel.organization_title, orgPlural);
            strings.put(StringsModel.no_org_found, "No " + orgPlural.toLowerCase() + " found.");
            strings.put(StringsModel.thr_no_org_found, "Please check back soon for an updated list of " + orgPlural.toLowerCase() + ".");
            strings.put(StringsModel.nodata_text_favorite_organizations, "You have not yet added any " + orgPlural.toLowerCase() + " to this list.");
            strings.put(StringsModel.nodata_text_notes_organization, "You have no " + orgPlural.toLowerCase() + " notes.");
            strings.put(StringsModel.hint_cs_orgn, "* " + orgName);
            // company_name is put a second time with the same text as earlier in the method, so
            // the later put changes nothing.
            strings.put(StringsModel.company_name, "* " + orgName + " Name:");
            strings.put(StringsModel.organization_name, orgName + " Name:");
            strings.put(StringsModel.upload_org_logo, "Upload " + orgName.toLowerCase() + " logo");
            strings.put(StringsModel.alert_org_added_to_favourite_success, orgName + " successfully added to favourites list.");
            strings.put(StringsModel.alert_org_added_to_favorite_success, orgName + " successfully added to favorites list.");
            strings.put(StringsModel.alert_org_remove_from_favourite_success, orgName + " successfully removed from favourites list.");
            strings.put(StringsModel.alert_org_remove_from_favorite_success, orgName + " successfully removed from favorites list.");
            strings.put(StringsModel.alert_org_already_added_to_favorite, "This " + orgName.toLowerCase() + " is already added to your favorites list.");
            strings.put(StringsModel.alert_org_already_added_to_favourite, "This " + orgName.toLowerCase() + " is already added to your favourites list.");
            strings.put(StringsModel.alert_org_already_removed_from_favourite, "This " + orgName.toLowerCase() + " is already removed from your favourites list.");
            strings.put(StringsModel.alert_org_already_removed_from_favorite, "This " + orgName.toLowerCase() + " is already removed from your favorites list.");
            strings.put(StringsModel.org_link, orgName + " Link");
            strings.put(StringsModel.organization_info, orgName + " Info");
            strings.put(StringsModel.export_org, "Export " + orgPlural);
            strings.put(StringsModel.export_org_desc, "Tap below to receive an email with a spread sheet containing full list of " + orgPlural.toLowerCase() + " at the email address you used to registered for the event. You can also export this list from the web.");
            strings.put(StringsModel.email_org, "Email " + orgName + " List");
            strings.put(StringsModel.nodata_text_favorite_peopl_or_org, "You have not yet added any people/" + orgPlural.toLowerCase() + " to this list.");
            strings.put(StringsModel.tip_favorite_peopl_or_org, "Add people/" + orgPlural.toLowerCase() + " to your favorites by tapping the \"Add to Favorites\" icon when browsing profiles. Then, access them quickly via the \"Favorites\" tab!");
            strings.put(StringsModel.alert_enter_org_name, "Please enter " + orgName.toLowerCase() + " name.");

            strings.put(StringsModel.adv_filter_organizations, "Filter " + orgPlural);
            strings.put(StringsModel.adv_organization, orgName);

        } catch (Exception e) {
        }
    }

    /**
     * Replaces only the two track labels. "Stream", for example, yields "Stream" and "By Stream".
     * An exception is swallowed, leaving whichever labels were already set.
     */
    private static void changeTrackStrings(String trackName) {
        JSONObject strings;
        try {
            strings = StringsModel.getStrings();
            strings.put(StringsModel.adv_track, trackName);
            strings.put(StringsModel.by_track, "By " + trackName);
        } catch (Exception e) {
        }
    }

    /**
     * Custom wording from settings 66 and 79 is applied only for the language id stored in the
     * preferences of the current conference. That id must be "0", which is also the default when
     * nothing is stored, or "27". Any other stored language keeps its localized strings untouched.
     */
    private static boolean canChangeString(Context mContext) {
        boolean canChangeString = false;
        // The preferences file name includes the conference id, so each conference keeps its own
        // language choice.
        SharedPreferences preferences = mContext.getSharedPreferences("localization_pref" +
                SelectedEventModel.getConfId(), Context.MODE_PRIVATE);
        String languageId = preferences.getString("language_id", "0");
        if (languageId.equals("0") || languageId.equals("27")) {
            canChangeString = true;
        }
        return canChangeString;
    }

    // Logging is disabled.
    public static void myLog(String log1, String log2) {
    }

}
