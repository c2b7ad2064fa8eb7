/*
 * Static helpers that call the login and settings endpoints through RESTServiceCall, read the
 * "ResultData" envelope of each JSON reply, and pass results to callbacks or write them into
 * shared state. That state is UservaluesModel (login user values and app settings),
 * SelectedEventModel, the static counters on DashboardActivity, and the Room and Room-style DAOs
 * for sub-conferences, themes and counts. callAppSettings parses settings first and then chains
 * into callGetAllSubConferencesByConferenceId, which reads those settings to decide whether to
 * fetch or to clear. The two downloadThemeImage overloads run on an AsyncTask and cache a
 * screen-width copy of a theme image under a "Theme/" directory.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.TagLine_Question_Bo;
import com.alrira.bo.ThemeLastUpdatedBo;
import com.alrira.bo.Timezone_Bo;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.db.CountsDatabase;
import com.alrira.db.EventsDatabase;
import com.alrira.db.entities.CountEntity;
import com.alrira.db.entities.ThemeBo;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncObjListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginMethods {

    /**
     * Device-type suffix for theme requests. callGetMobileAppThemeSettings reassigns it before
     * each request, and its response callback reads it again to build the background-image keys,
     * so the callback uses whatever value the latest call set.
     */
    private static String type = "AndroidMobile";

    /**
     * Fetches app settings for the logged-in user and, when a listener is given, continues into
     * the sub-conference sync, so the listener hears one final result for both steps. Failure
     * paths show an alert and report "Failure". An invalid token or a missing Data object only
     * shows the server message, and the listener is never called.
     */
    public static void callAppSettings(Activity context, String confId, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            // The language id comes from a per-conference preferences file. For confId "12" it
            // reads key "language_id" from "localization_pref12", and sends "0" when the key is
            // absent.
            String url = "Login/GetMobileAppSettings?conferenceId=" + confId + "&personId=" + UservaluesModel.getLoginUserValues().getUserId()
                    + "&LanguageId=" + context.getSharedPreferences("localization_pref" + confId, Context.MODE_PRIVATE).getString("language_id", "0");

            RESTServiceCall.callGETMethod(context, url, null, (errorMessage, response) -> {
                if (errorMessage != null) {
                    // The generic fetch-failure text is replaced with a settings-specific message.
                    // Any other error text is shown unchanged.
                    if (errorMessage.equalsIgnoreCase("Error while fetching the data.")) {
                        Utils.showAlertDialog(context, "Error while loading app settings. Please try again.");
                    } else {
                        Utils.showAlertDialog(context, errorMessage);
                    }
                    if (listener != null)
                        listener.onComplete("Failure");
                } else {
                    JSONObject resultData = response.optJSONObject("ResultData");
                    // All three checks must pass. optBoolean returns false when "IsTokenValid" is
                    // missing, so a reply without that key is treated as an invalid token.
                    if (resultData != null && resultData.optJSONObject("Data") != null && resultData.optBoolean("IsTokenValid")) {
                        // Settings are parsed before the sub-conference call because that call
                        // reads UservaluesModel.getAppSettings() to choose between fetching and
                        // clearing the table.
                        RESTServiceCall.parseSettings(resultData.optJSONObject("Data"), context);
                        // With a null listener the sub-conference sync is skipped entirely, not
                        // just the callback.
                        if (listener != null)
                            LoginMethods.callGetAllSubConferencesByConferenceId(context, listener);
                    } else {
                        // No listener callback happens in this branch, so callers waiting on
                        // "Failure" or "success" get neither.
                        if (resultData != null)
                            Utils.showAlertDialog(context, resultData.optString("Message"));
                    }
                }

            });
        } else {
            Utils.showNetworkOfFAlert(context);
            // Unlike the online branches, this line calls the listener without a null check, so
            // callers that may be offline must pass a listener.
            listener.onComplete("Failure");
        }
    }

    /**
     * Reports the theme's last-updated record only when the reply has a non-empty Data.Table and
     * the first row has a non-empty lastUpdatedTime. There is no network check or alert, and
     * errors or empty tables produce no callback at all. Callers must not rely on always being
     * called back.
     */
    public static void callGetThemeLastUpdated(final Context context, String confId, final AsyncObjListener listener) {
        String url = "Login/GetThemeLastUpdated?conferenceId=" + confId;

        RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorMessage, JSONObject response) {
                if (errorMessage == null && listener != null){
                    JSONObject resultData = response.optJSONObject("ResultData");
                    if (resultData != null && resultData.optJSONObject("Data") != null &&
                            resultData.optJSONObject("Data").optJSONArray("Table") != null &&
                            resultData.optJSONObject("Data").optJSONArray("Table").length() > 0){
                        // Only row 0 of Table is deserialised with Gson into ThemeLastUpdatedBo;
                        // any further rows are ignored.
                        ThemeLastUpdatedBo responseObj = new Gson().fromJson(resultData.optJSONObject("Data").
                                        optJSONArray("Table").optJSONObject(0).toString(),
                                ThemeLastUpdatedBo.class);
                        if (responseObj != null && responseObj.lastUpdatedTime != null && responseObj.lastUpdatedTime.length() > 0){
                            listener.onCompleted(responseObj);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the tagline question list for a person. An error shows an alert and gives no callback.
     * A missing or empty Data array also gives no callback, so the listener fires only with a
     * non-empty list.
     */
    public static void callGetTaglineQuestions(Context context, String confId, String personId, final AsyncObjListener listener) {
        String url = "Login/GetTaglineQuestions?conferenceId=" + confId
                + "&personId=" + personId;

        RESTServiceCall.callGETMethod(context, url, null, (errorMessage, response) -> {
            if (errorMessage != null) {
                Utils.showAlertDialog(context, errorMessage);
            } else {
                if (listener != null) {
                    JSONObject resultData = response.optJSONObject("ResultData");
                    if (resultData != null && resultData.optJSONArray("Data") != null && resultData.optJSONArray("Data").length() > 0) {

                        // A TypeToken subclass carries the generic element type, which Gson needs
                        // to build TagLine_Question_Bo items instead of untyped maps. This local
                        // `type` shadows the static field inside the lambda.
                        Type type = new TypeToken<ArrayList<TagLine_Question_Bo>>() {}.getType();
                        List<TagLine_Question_Bo> list = new Gson().fromJson(resultData.optJSONArray("Data").toString(), type);
                        listener.onCompleted(list);
                    }
                }
            }
        });
    }

    /**
     * Loads all time zones from Data.Timezones. There is no length check here, so an empty array
     * still reaches the listener as an empty list. Offline, only the network alert is shown and
     * there is no callback.
     */
    public static void callGetTimeZones(Context context, AsyncObjListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            String url = "Login/GetTimeZones";
            RESTServiceCall.callGETMethod(context, url, null, (errorMessage, response) -> {
                if (errorMessage != null) {
                    Utils.showAlertDialog(context, errorMessage);
                } else {
                    if (listener != null) {
                        JSONObject resultData = response.optJSONObject("ResultData");
                        if (resultData != null && resultData.optJSONObject("Data") != null && resultData.optJSONObject("Data").optJSONArray("Timezones") != null) {

                            Type type = new TypeToken<ArrayList<Timezone_Bo>>() {}.getType();
                            List<Timezone_Bo> list = new Gson().fromJson(resultData.optJSONObject("Data").optJSONArray("Timezones").toString(), type);
                            listener.onCompleted(list);
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Reports the "TimeZone" string of the first row in Data.TimeZone, or null when the array is
     * missing or empty. The error branch shows an alert and also reports null, but it calls the
     * listener without the null check used in the success branch.
     */
    public static void callGetSelectedTimeZone(Context context, String confId, String personId, AsyncObjListener listener) {
        String url = "Login/GetSelectedTimeZone?conferenceId=" + confId
                + "&personId=" + personId;

        RESTServiceCall.callGETMethod(context, url, null, (errorMessage, response) -> {
            if (errorMessage != null) {
                Utils.showAlertDialog(context, errorMessage);
                listener.onCompleted(null);
            } else {
                if (listener != null) {
                    JSONObject resultData = response.optJSONObject("ResultData");
                    if (resultData != null && resultData.optJSONObject("Data") != null && resultData.optJSONObject("Data").optJSONArray("TimeZone") != null
                            && resultData.optJSONObject("Data").optJSONArray("TimeZone").length() > 0) {
                        // getString, unlike optString, throws JSONException when the first row has
                        // no "TimeZone" key, instead of yielding an empty string.
                        listener.onCompleted(resultData.optJSONObject("Data").optJSONArray("TimeZone").optJSONObject(0).getString("TimeZone"));
                    } else {
                        listener.onCompleted(null);
                    }
                }
            }
        });
    }

    /**
     * Reads the person's current tagline from the first row of Data.Tagline and reports it as a
     * TagLine_Question_Bo, or null on error or an empty array. As above, the error branch calls
     * the listener without a null check.
     */
    public static void callGetTagline(Context context, String confId, String personId, AsyncObjListener listener) {
        String url = "Login/GetTagline?conferenceId=" + confId + "&personId=" + personId;

        RESTServiceCall.callGETMethod(context, url, null, (errorMessage, response) -> {
            if (errorMessage != null) {
                Utils.showAlertDialog(context, errorMessage);
                listener.onCompleted(null);
            } else {
                if (listener != null) {
                    JSONObject resultData = response.optJSONObject("ResultData");
                    if (resultData != null && resultData.optJSONObject("Data") != null
                            && resultData.optJSONObject("Data").optJSONArray("Tagline") != null && resultData.optJSONObject("Data").optJSONArray("Tagline").length() > 0) {

                        // Only Answer and QuestionId are copied. optInt gives 0 and optString
                        // gives "" when a key is absent, so a row without QuestionId yields
                        // questionId 0.
                        JSONObject obj = resultData.optJSONObject("Data").optJSONArray("Tagline").optJSONObject(0);
                        TagLine_Question_Bo bo = new TagLine_Question_Bo();
                        bo.setAnswer(obj.optString("Answer"));
                        bo.setQuestionId(obj.optInt("QuestionId"));
                        listener.onCompleted(bo);
                    } else {
                        listener.onCompleted(null);
                    }
                }
            }
        });
    }

    /**
     * Keeps the local sub-conference table in step with the server. When sub-conferences are
     * enabled it replaces the rows for the selected conference with fresh ones. When login values
     * or settings are missing, or the feature is off, it just clears those rows and reports
     * "success". The URL uses the login user's conference id, while delete works on
     * SelectedEventModel.getConfId().
     */
    public static void callGetAllSubConferencesByConferenceId(Context context, final AsyncDoneListener listener) {
        if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() != null &&
                UservaluesModel.getAppSettings().isSubConfEnabled()) {
            if (NetworkCheck.CheckNetwork(context)) {
                String url = "People/GetAllSubConferencesByConferenceId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                        + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();

                RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorMessage, JSONObject response) {
                        if (errorMessage != null) {
                            Utils.showAlertDialog(context, errorMessage);
                            listener.onComplete("Failure");
                        } else {
                            JSONObject resultData = response.optJSONObject("ResultData");
                            if (resultData != null && resultData.optJSONObject("Data") != null) {
                                JSONArray SubConferences = resultData.optJSONObject("Data").optJSONArray("SubConferences");
                                JSONArray Table2 = resultData.optJSONObject("Data").optJSONArray("Table2");
                                // Old rows are deleted before the arrays are checked. A reply that
                                // has Data but no SubConferences therefore leaves this conference
                                // with no sub-conference rows.
                                JRepository.getInstance().getSubConfDao().deleteSubconfTable(SelectedEventModel.getConfId());
                                // Table2 is read only inside this block, so its rows are dropped
                                // whenever SubConferences is absent.
                                if (SubConferences != null) {
                                    try {
                                        List<SubConfBoRT> subConfBoList = new ArrayList<>();
                                        for (int i = 0; i < SubConferences.length(); i++) {
                                            SubConfBoRT subConfRT = new SubConfBoRT();
                                            // optJSONObject(i) returns null for a non-object
                                            // element. The resulting exception is caught below,
                                            // which skips insertAll, so none of the rows from that
                                            // reply are saved.
                                            subConfRT.subConfId = SubConferences.optJSONObject(i).optString("Id");
                                            subConfRT.name = SubConferences.optJSONObject(i).optString("SubConferenceName");
                                            subConfRT.DISPLAY_ORDER = SubConferences.optJSONObject(i).optString("DisplayOrder");
                                            subConfRT.logo = SubConferences.optJSONObject(i).optString("MobileLogo");
                                            subConfRT.CanDisplayInProfiles = SubConferences.optJSONObject(i).optBoolean("CanDisplayInProfiles");
                                            subConfRT.CanDisplayInAgenda = SubConferences.optJSONObject(i).optBoolean("CanDisplayInAgenda");
                                            subConfRT.CanDisplayInSponsors = SubConferences.optJSONObject(i).optBoolean("CanDisplayInSponsors");
                                            subConfRT.CanDisplayInSocialMedia = SubConferences.optJSONObject(i).optBoolean("CanDisplayInSocialMedia");
                                            // Both arrays map the same fields. The only difference
                                            // is this string flag: "false" for SubConferences rows
                                            // and "true" for Table2 rows.
                                            subConfRT.IS_MULTI_SUB_CONF = "false";
                                            subConfBoList.add(subConfRT);
                                        }
                                        if (Table2 != null) {
                                            for (int i = 0; i < Table2.length(); i++) {
                                                SubConfBoRT subConfRT = new SubConfBoRT();
                                                subConfRT.subConfId = Table2.optJSONObject(i).optString("Id");
                                                subConfRT.name = Table2.optJSONObject(i).optString("SubConferenceName");
                                                subConfRT.DISPLAY_ORDER = Table2.optJSONObject(i).optString("DisplayOrder");
                                                subConfRT.logo = Table2.optJSONObject(i).optString("MobileLogo");
                                                subConfRT.CanDisplayInProfiles = Table2.optJSONObject(i).optBoolean("CanDisplayInProfiles");
                                                subConfRT.CanDisplayInAgenda = Table2.optJSONObject(i).optBoolean("CanDisplayInAgenda");
                                                subConfRT.CanDisplayInSponsors = Table2.optJSONObject(i).optBoolean("CanDisplayInSponsors");
                                                subConfRT.CanDisplayInSocialMedia = Table2.optJSONObject(i).optBoolean("CanDisplayInSocialMedia");
                                                subConfRT.IS_MULTI_SUB_CONF = "true";
                                                subConfBoList.add(subConfRT);
                                            }
                                        }
                                        // One insertAll after both loops writes the whole list
                                        // together. Table2 rows follow SubConferences rows in the
                                        // list.
                                        JRepository.getInstance().getSubConfDao().insertAll(subConfBoList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // "success" is reported for every non-error reply, including ones
                            // without ResultData or Data.
                            listener.onComplete("success");
                        }
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(context);
                listener.onComplete("Failure");
            }
        } else {

            // This branch touches neither the network nor the connectivity check, and clearing the
            // rows keeps stale sub-conferences from showing once the feature is off.
            JRepository.getInstance().getSubConfDao().deleteSubconfTable(SelectedEventModel.getConfId());
            listener.onComplete("success");
        }
    }


    /**
     * Refreshes the logged-in user's remaining meeting and message quotas, then reports the
     * server's ResultMessage. The `type` parameter shadows the static field.
     */
    public static void callCheckMeetingAndMessageRestrictions(Context context, String type,
                                                              String checkedPersonId, String checkedCompanyId,
                                                              final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("type", type);
            builder.appendQueryParameter("checkedPersonId", checkedPersonId);
            builder.appendQueryParameter("checkedCompanyId", checkedCompanyId);
            // The Uri.Builder has no scheme or path, so toString() gives only an encoded query,
            // such as "?conferenceId=5&personId=9&type=...". That query is appended straight to
            // the endpoint path.
            String url = "Login/CheckMeetingAndMessageRestrictions" + builder.toString();

            RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject response) {
                    if (errorMessage == null) {
                        JSONObject resultData = response.optJSONObject("ResultData");
                        if (resultData != null) {
                            if (resultData.optJSONObject("Data") != null) {
                                JSONArray data = resultData.optJSONObject("Data").optJSONArray("Table");
                                if (data != null && data.length() > 0) {
                                    // The shared settings object is updated in place from row 0
                                    // and then stored back. getAppSettings() must be non-null
                                    // here.
                                    AppSettings_Bo settings = UservaluesModel.getAppSettings();
                                    settings.setRemainMeetings(data.optJSONObject(0).optInt("RemainingMeetings"));
                                    settings.setRemainMessages(data.optJSONObject(0).optInt("RemainingMessages"));
                                    settings.totalNumberOfMeetingsSentOut =
                                            data.optJSONObject(0).optInt("TotalNumberOfMeetingsSentOut");
                                    settings.meetingPendingCount =
                                            data.optJSONObject(0).optInt("MeetingPendingCount");
                                    UservaluesModel.setAppSettings(settings);
                                } else {
                                    // An empty or missing Table sets both remaining counts to -1.
                                    // The sent-out and pending totals keep their previous values.
                                    UservaluesModel.getAppSettings().setRemainMeetings(-1);
                                    UservaluesModel.getAppSettings().setRemainMessages(-1);
                                }
                            }
                            // isNull is true both for a JSON null and for a missing key, so either
                            // case reports "". A reply without ResultData, or an error, gives no
                            // callback.
                            listener.onComplete(resultData.isNull("ResultMessage") ? "" : resultData.optString("ResultMessage"));
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Refreshes the stored theme for the selected conference. The device type is "AndroidTablet"
     * when the isTablet resource is true, otherwise "AndroidMobilePlus" when AppData reports
     * mobile-plus, otherwise "AndroidMobile". The listener receives "" after any reply, whether it
     * was an error or not. Offline, only the alert is shown.
     */
    public static void callGetMobileAppThemeSettings(final Activity context, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            type = "AndroidMobile";
            if (context.getResources().getBoolean(R.bool.isTablet)) type = "AndroidTablet";
            else if (AppData.getIsMobilePlus(context)) type = "AndroidMobilePlus";

            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", SelectedEventModel.getConfId());
            builder.appendQueryParameter("MobileType", type);

            String url = "Login/GetMobileAppThemeSettings" + builder.toString();

            RESTServiceCall.callGETMethod(context, url, null, false, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject response) {
                    if (errorMessage == null) {
                        // The old theme is deleted before parsing. A successful reply without
                        // ThemeSettings therefore leaves the conference with no stored theme.
                        EventsDatabase.getInstance(context).eventsDao().deleteTheme(SelectedEventModel.getIntConfId());

                        JSONObject resultData = response.optJSONObject("ResultData");
                        if (resultData != null && resultData.optJSONObject("Data") != null) {
                            JSONArray data = resultData.optJSONObject("Data").optJSONArray("ThemeSettings");
                            if (data != null) {
                                for (int j = 0; j < data.length(); j++) {
                                    ThemeBo theme = new ThemeBo();
                                    JSONObject obj = data.optJSONObject(j);
                                    // Only the two background-image keys carry the device suffix,
                                    // for example "Login Background Image_AndroidTablet" on a
                                    // tablet. All other theme keys are shared across device types.
                                    theme.loginUrl = obj.optString("Login Background Image_" + type);
                                    theme.dbUrl = obj.optString("Dashboard Background Image_" + type);
                                    theme.loginBtnText = obj.optString("Login Button Text");
                                    theme.loginBtnColor = obj.optString("Login Button Color");
                                    theme.remeberText = obj.optString("Remember Text");
                                    theme.remeberColor = obj.optString("Remember Color");
                                    theme.retrieveBtnText = obj.optString("Retrieve Text");
                                    theme.retrieveBtnColor = obj.optString("Retrieve Color");
                                    theme.personNameFontColor = obj.optString("Person Name Font Color");
                                    theme.happeningNowStripColor = obj.optString("Happening Now Strip Color");
                                    // Each element of ThemeSettings inserts its own ThemeBo row.
                                    EventsDatabase.getInstance(context).eventsDao().insertTheme(theme);
                                }
                            }
                        }
                    }
                    if (listener != null)
                        listener.onComplete("");
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Refreshes the dashboard's meeting and alert badge counts and stores the alert count. It
     * returns silently when nobody is logged in, and error replies change nothing.
     */
    public static void callGetNotificationList(Context context, final AsyncDoneListener listener) {
        if (UservaluesModel.getLoginUserValues() == null) return;

        String url = "Login/GetNotificationList?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();


        RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorMessage, JSONObject response) {
                if (errorMessage == null) {
                    // Both counters are reset before reading, so an array that is missing or empty
                    // leaves its count at 0 instead of a stale value.
                    DashboardActivity.MeetingsCount = 0;
                    DashboardActivity.AlertsCount = 0;
                    JSONObject resultData = response.optJSONObject("ResultData");
                    if (resultData != null && resultData.optJSONObject("Data") != null) {
                        JSONArray data = resultData.optJSONObject("Data").optJSONArray("Meeting");
                        if (data != null && data.length() > 0) { // Meeting
                            DashboardActivity.MeetingsCount = data.optJSONObject(0).optInt("MeetingsCount");
                        }
                        JSONArray data1 = resultData.optJSONObject("Data").optJSONArray("Alert");
                        if (data1 != null && data1.length() > 0) { // Alert
                            DashboardActivity.AlertsCount = data1.optJSONObject(0).optInt("AlertsCount");
                            // The alert count is also persisted as a "Notifications" row keyed by
                            // person id and integer conference id.
                            CountEntity countEntity = new CountEntity();
                            countEntity.type = "Notifications";
                            countEntity.personId = UservaluesModel.getLoginUserValues().getUserId();
                            countEntity.confId = SelectedEventModel.getIntConfId();
                            countEntity.count = data1.optJSONObject(0).optInt("AlertsCount");
                            CountsDatabase.getInstance(context.getApplicationContext()).countsDao().insertCount(countEntity);
                        }
                        JSONArray data2 = resultData.optJSONObject("Data").optJSONArray("Table9");
                        if (data2 != null && data2.length() > 0) { // Table9
                            // A first Table9 row whose "Value" is "0" logs the user out. The
                            // return then skips the listener, so callers get no completion in that
                            // case. Any other value, or a missing Table9, continues normally.
                            if (data2.optJSONObject(0).optString("Value").equalsIgnoreCase("0")) {
                                Utils.logoutUser(context, true);
                                return;
                            }
                        }
                    }
                    if (listener != null)
                        listener.onComplete("");
                }
            }
        });
    }

    /**
     * Fire-and-forget POST that sets isUserInterestsUpdated to 1 for the logged-in user; the reply
     * is ignored. Exceptions while building the body, for example when no login values exist, are
     * only printed.
     */
    public static void callManageIsUserInterestsUpdated(Context context) {
        try {
            JSONObject object = new JSONObject();
            object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("isUserInterestsUpdated", 1);

            String url = "Login/ManageIsUserInterestsUpdated";
            RESTServiceCall.callPostMethod(context, url, object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject response) {
                    // do nothing
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches a theme image in the shared Theme directory, sized to the screen width. The download
     * and write happen in doInBackground, and the callback runs in onPostExecute on the UI thread.
     * The listener receives a Bitmap only when this call created the file. It receives null when
     * the URL is empty, the file already exists, or decoding failed, so callers must read cached
     * files themselves.
     */
    public static void downloadThemeImage(final Activity context, final String url, final BitmapAsyncDoneListener listener) {
        new AsyncTask<Void, Void, Void>() {
            Bitmap b;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    DisplayMetrics metrics = new DisplayMetrics();
                    context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int height = metrics.heightPixels;
                    int width = metrics.widthPixels;
                    // The root directory depends only on the context here, so images from every
                    // event share one Theme folder. mkdirs creates any missing parents.
                    File dir = new File(NetworkCheck.getRootDirectory(context) + "Theme/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    if (url.length() > 0) {
                        // The cache name is the text after the last "/": "a/b/login_bg.png" gives
                        // "login_bg.png". A URL with no "/" uses the whole string.
                        String fileName = url.substring(url.lastIndexOf("/") + 1).trim();
                        File file = new File(dir, fileName);
                        // An existing file with that name counts as cached and is never refreshed,
                        // even when the URL now serves a different image.
                        if (!file.exists()) {
                            try {
                                // The bitmap is decoded with the screen size as bounds, and then
                                // rescaled exactly below.
                                b = MyImageUtils.decodeBitmapFromFile(url, width, height);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (b != null) {
                                float imageHeight = b.getHeight();
                                float imageWidth = b.getWidth();

                                // width is an int and imageWidth a float, so this is float
                                // division. Example: an image 540×960 on a screen 1080 wide gives
                                // a ratio of 2.0, a new height of 1920 and a new width of 1080.
                                float ratio = width / imageWidth;
                                // The int cast truncates. For example, height 1001 × ratio 1.08
                                // gives 1081.08, which becomes 1081.
                                imageHeight = (int) (imageHeight * ratio);
                                imageWidth = width;

                                b = Bitmap.createScaledBitmap(b, (int) imageWidth, (int) imageHeight, true);

                                try {
                                    OutputStream fOut = new FileOutputStream(file);
                                    // The format follows the lowercased URL ending: webp gives
                                    // WEBP, jpg or jpeg gives JPEG, and anything else, gif
                                    // included, is saved as PNG. Quality 100 is ignored by the
                                    // lossless PNG encoder.
                                    if (url.toLowerCase().endsWith("webp")) {
                                        b.compress(Bitmap.CompressFormat.WEBP, 100, fOut);
                                    } else if (url.toLowerCase().endsWith("jpg") || url.toLowerCase().endsWith("jpeg")) {
                                        b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                                    } else {
                                        b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                    }
                                    fOut.flush();
                                    fOut.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (listener != null) listener.onComplete(b);
            }
        }.execute();
    }

    /**
     * Same as the overload above, except that the root directory is resolved for the given
     * eventId. Images are then cached per event instead of in the shared folder, and the same
     * null-on-cached rule applies to the callback.
     */
    public static void downloadThemeImage(final Activity context, final String url, final int eventId, final BitmapAsyncDoneListener listener) {
        new AsyncTask<Void, Void, Void>() {
            Bitmap b;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    DisplayMetrics metrics = new DisplayMetrics();
                    context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int height = metrics.heightPixels;
                    int width = metrics.widthPixels;
                    // getRootDirectory with eventId is the only difference from the other
                    // overload; the naming, scaling and format rules below are identical.
                    File dir = new File(NetworkCheck.getRootDirectory(context, eventId) + "Theme/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    if (url.length() > 0) {
                        String fileName = url.substring(url.lastIndexOf("/") + 1).trim();
                        File file = new File(dir, fileName);
                        if (!file.exists()) {
                            try {
                                b = MyImageUtils.decodeBitmapFromFile(url, width, height);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (b != null) {
                                float imageHeight = b.getHeight();
                                float imageWidth = b.getWidth();

                                // Same scale-to-screen-width step. The height is truncated to
                                // whole pixels before createScaledBitmap.
                                float ratio = width / imageWidth;
                                imageHeight = (int) (imageHeight * ratio);
                                imageWidth = width;

                                b = Bitmap.createScaledBitmap(b, (int) imageWidth, (int) imageHeight, true);

                                try {
                                    OutputStream fOut = new FileOutputStream(file);
                                    if (url.toLowerCase().endsWith("webp")) {
                                        b.compress(Bitmap.CompressFormat.WEBP, 100, fOut);
                                    } else if (url.toLowerCase().endsWith("jpg") || url.toLowerCase().endsWith("jpeg")) {
                                        b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                                    } else {
                                        b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                    }
                                    fOut.flush();
                                    fOut.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (listener != null) listener.onComplete(b);
            }
        }.execute();
    }

    /**
     * Posts the user's confirmation, consent flag, tagline, question id and time-zone id in one
     * request, and then resolves the listener. There is no network check. A null questionBo,
     * timezone_bo or login values throws while the body is built, and the catch only prints it, so
     * the listener is not called.
     */
    public static void callUpdateConfirmation_Milken(Context context, boolean isUserAllowed, TagLine_Question_Bo questionBo, Timezone_Bo timezone_bo, final AsyncDoneListener listener) {
        try {
            JSONObject object = new JSONObject();
            object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("isUserAllowed", isUserAllowed);

            String taglineString = "";
            if (questionBo.getQuestionHintMessage() != null && questionBo.getQuestionHintMessage().length() > 0) taglineString = questionBo.getQuestion() + " " + questionBo.getAnswer() + ".";
            object.put("tagline", taglineString);
            object.put("questionId", questionBo.getQuestionId());
            object.put("timeZoneId", timezone_bo.getId());

            String url = "Login/UpdateConfirmation_Milken_V2";

            RESTServiceCall.callPostMethod(context, url, object, (errorMessage, responseObject) -> {
                if (errorMessage != null) {
                    Utils.showAlertDialog(context, errorMessage);
                    listener.onComplete("failure");
                } else {
                    if (responseObject != null) {
                        // The profile-hidden refresh runs for every non-null reply, before the
                        // result message is checked.
                        PeopleMethods.callIsPersonProfileHidden(context);
                        if (responseObject.optJSONObject("ResultData") != null && responseObject.optJSONObject("ResultData").optString("ResultMessage").length() > 0) {
                            String msg = responseObject.optJSONObject("ResultData").optString("ResultMessage");

                            // Exactly "1~" (case-insensitive) means success with no alert. Any
                            // other message goes through an info alert, and the listener is
                            // resolved only when a button is pressed.
                            if (msg.equalsIgnoreCase("1~")) { //update success
                                listener.onComplete("success");
                            } else {
                                // split with -1 keeps empty parts, and [1] takes the second
                                // segment. "0~Saved" gives "Saved", "a~b~c" gives "b", and "0~"
                                // gives "". A message without "~" is shown whole.
                                if (msg.contains("~")) msg = msg.split("~", -1)[1];
                                msg = Utils.convertHTMLTEXT(msg).toString();

                                MyAlertUtils.showInfoAlert(context, msg,
                                        StringsModel.getValue(StringsModel.login_btn),
                                        R.drawable.success_alert, null,
                                        new MyAlertListener() {

                                            // The positive button reports "success" and the
                                            // negative one reports "failure", so the listener
                                            // fires only once the alert is answered.
                                            @Override
                                            public void posBtnClicked() {
                                                listener.onComplete("success");
                                            }

                                            @Override
                                            public void negBtnClicked() {
                                                listener.onComplete("failure");
                                            }
                                        });
                            }
                        } else {
                            // A missing ResultData or an empty ResultMessage counts as failure. A
                            // null reply with no error message gives no callback at all.
                            listener.onComplete("failure");
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves only the tagline and its question id, with the same hint-message rule for building the
     * sentence. Unlike the confirmation call, it checks the network after building the body and
     * reports "failure" when offline.
     */
    public static void callUpdateTagline(Context context, TagLine_Question_Bo questionBo, final AsyncDoneListener listener) {
        try {
            JSONObject object = new JSONObject();
            object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("personId", UservaluesModel.getLoginUserValues().getUserId());

            String taglineString = "";
            if (questionBo.getQuestionHintMessage() != null && questionBo.getQuestionHintMessage().length() > 0) taglineString = questionBo.getQuestion() + " " + questionBo.getAnswer() + ".";
            object.put("tagline", taglineString);
            object.put("questionId", questionBo.getQuestionId());

            String url = "Login/UpdateTagline";

            if (NetworkCheck.CheckNetwork(context)) {
                RESTServiceCall.callPostMethod(context, url, object, (errorMessage, response) -> {
                    if (errorMessage != null) {
                        Utils.showAlertDialog(context, errorMessage);
                        listener.onComplete("failure");
                    } else {
                        if (response != null) {
                            if (response.optJSONObject("ResultData") != null && response.optJSONObject("ResultData").optString("ResultMessage").length() > 0) {
                                String msg = response.optJSONObject("ResultData").optString("ResultMessage");
                                // The listener hears "success" before the toast shows the server's
                                // message. Any non-empty ResultMessage counts as success, whatever
                                // its text.
                                listener.onComplete("success");
                                Utils.showToast(context, msg);
                            } else {
                                listener.onComplete("failure");
                            }
                        }
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(context);
                listener.onComplete("failure");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the user's chosen time zone. The progress bar is shown before the body is built and
     * hidden first thing in the callback. There is no network check, and a null timezone_bo or
     * null login values are caught and only printed.
     */
    public static void callUpdateTimeZone(Context context, Timezone_Bo timezone_bo, final AsyncDoneListener listener) {
        try {
            Utils.showProgessBar(context, true);
            JSONObject object = new JSONObject();
            object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("timeZoneId", timezone_bo.getId());

            String url = "Login/UpdateTimeZone";

            RESTServiceCall.callPostMethod(context, url, object, (errorMessage, response) -> {
                Utils.showProgessBar(context, false);

                if (errorMessage != null) {
                    Utils.showAlertDialog(context, errorMessage);
                    listener.onComplete("failure");
                } else {
                    if (response != null) {
                        if (response.optJSONObject("ResultData") != null && response.optJSONObject("ResultData").optString("ResultMessage").length() > 0) {
                            String msg = response.optJSONObject("ResultData").optString("ResultMessage");
                            // As with the tagline update, any non-empty ResultMessage means
                            // "success" and is shown as a toast.
                            listener.onComplete("success");
                            Utils.showToast(context, msg);
                        } else {
                            listener.onComplete("failure");
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to format a date and start time for display, according to the event's and
     * user's time-zone settings. The end time is always empty and isDateInclude is always "false".
     * Login values and app settings must both be non-null here.
     */
    public static void callGetDisplayDateTime(Context context, String date, String startTime, final AsyncDoneListener listener) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("TargetDate", date);
        builder.appendQueryParameter("StartTime", startTime);
        builder.appendQueryParameter("EndTime", "");
        builder.appendQueryParameter("isDateInclude", "false");
        // Boolean fields concatenated with "" are sent as "true" or "false", and Uri.Builder
        // percent-encodes every value.
        builder.appendQueryParameter("IsVirtualEvent", UservaluesModel.getLoginUserValues().IsVirtualEvent + "");
        builder.appendQueryParameter("IsTimeZoneSelection", UservaluesModel.getAppSettings().isAllowUserTimezoneSelection + "");
        builder.appendQueryParameter("IsDisplayUserAndEventTimezones", UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones + "");
        builder.appendQueryParameter("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
        builder.appendQueryParameter("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
        builder.appendQueryParameter("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
        builder.appendQueryParameter("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);

        String url = "Login/GetDisplayDateTime" + builder.toString();
        // This request uses RESTServiceCall's dedicated display-date method, not callGETMethod.
        RESTServiceCall.callGetDisplayDateTime(context, url, null, (errorMessage, response) -> {
            if (errorMessage == null) {
                JSONObject object = response.optJSONObject("ResultData");
                if (object != null && listener != null) {
                    // The listener receives Data as a string. optString returns "" when Data is
                    // missing and the text form of a non-string value otherwise. Errors and a
                    // missing ResultData give no callback.
                    listener.onComplete(object.optString("Data", ""));
                }
            }
        });
    }
}
