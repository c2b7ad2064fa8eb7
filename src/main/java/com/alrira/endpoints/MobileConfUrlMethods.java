/*
 * Fetches the conference's configured URLs for a key name, menu and sub-conference, and turns each
 * returned row into a Socialmedia_BO for the listener. The shorter overloads supply default values
 * and end in the full version. The request carries the user's chosen language from a
 * per-conference preference file, and the progress bar spans the whole round trip.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alrira.bo.Socialmedia_BO;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileConfUrlMethods {

    /**
     * Defaults MenuId to 0 and SubConfId to "0".
     */
    public static void callGetConferenceUrls(final Context context, final String conferenceUrlkeyName, final ConfUrlsListener listener) {
        callGetConferenceUrls(context, conferenceUrlkeyName, 0, "0", listener);
    }

    /**
     * Defaults SubConfId to "0".
     */
    public static void callGetConferenceUrls(final Context context, final String conferenceUrlkeyName, final int MenuId, final ConfUrlsListener listener) {
        callGetConferenceUrls(context, conferenceUrlkeyName, MenuId, "0", listener);
    }

    public static void callGetConferenceUrls(final Context context, final String conferenceUrlkeyName, final int MenuId, final String SubConfId, final ConfUrlsListener listener) {
        // With no logged-in user, the call returns before showing the progress bar, and the
        // listener is never called.
        if (UservaluesModel.getLoginUserValues() == null)
            return;
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject menuobj = new JSONObject();
            menuobj.put("menuId", MenuId);
            menuobj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            // Requests URLs for every device type rather than for one platform.
            menuobj.put("deviceType", "all");
            menuobj.put("KeyName", conferenceUrlkeyName);
            menuobj.put("subConferenceId", SubConfId);
            // The preference file is per conference, e.g. conference 12 reads
            // "localization_pref12". The language defaults to "0".
            SharedPreferences sp = context.getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
            menuobj.put("languageId", sp.getString("language_id", "0"));
            RESTServiceCall.callPostMethod(context, "MobileConferenceUrl/GetConferenceUrls_V2", menuobj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject response) {
                    // Hidden first, so the bar goes away on both the error path and the data path.
                    Utils.showProgessBar((Activity) context, false);
                    // A non-empty error shows an alert and the listener is not called. A null or
                    // empty error string is treated as success.
                    if (error != null && error.length() > 0) {
                        Utils.showAlertDialog(context, error);
                    }
                    else {
                        ArrayList<Socialmedia_BO> socialmediaBOs = new ArrayList<>();
                        try {
                            JSONArray array = null;
                            if (response != null && response.optJSONObject("ResultData") != null && response.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                array = response.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (array != null) {
                                    for (int i = 0; i < array.length(); i++) {
                                        // Entries that are not objects are skipped, and the rest
                                        // of the list is still read.
                                        if (array.optJSONObject(i) != null) {
                                            Socialmedia_BO bo = new Socialmedia_BO();
                                            String _keyName = array.optJSONObject(i).optString("KeyName");
                                            // Renames three server key names for display:
                                            // TwitterFeed becomes Twitter, Tumbler becomes Tumblr
                                            // and GooglePlus becomes Google+. Any other key passes
                                            // through unchanged.
                                            if (_keyName.equalsIgnoreCase("TwitterFeed")) {
                                                bo.setKeyName("Twitter");
                                            }
                                            else if (_keyName.equalsIgnoreCase("Tumbler")) {
                                                bo.setKeyName("Tumblr");
                                            }else if(_keyName.equalsIgnoreCase("GooglePlus")){
                                                bo.setKeyName("Google+");
                                            } else {
                                                bo.setKeyName(_keyName);
                                            }
                                            bo.setType(array.optJSONObject(i).optString("Orientation"));
                                            // Only when MenuId is 292 does the value get the
                                            // person and conference ids appended after a "?". For
                                            // example, ".../page" becomes
                                            // ".../page?PersonId=7&ConferenceId=12".
                                            if (MenuId == 292) {
                                                bo.setValue(array.optJSONObject(i).optString("Value") + "?PersonId=" + UservaluesModel.getLoginUserValues().getUserId() + "&ConferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId());
                                            }
                                            else {
                                                bo.setValue(array.optJSONObject(i).optString("Value"));
                                            }
                                            bo.setDisplayTitle(array.optJSONObject(i).optString("DisplayTitle"));
                                            bo.setIconURL(array.optJSONObject(i).optString("iconURL"));
                                            // A JSON null SubConferenceName becomes "" instead of
                                            // the text "null".
                                            bo.subConferenceName = array.optJSONObject(i).isNull("SubConferenceName") ? "" : array.optJSONObject(i).optString("SubConferenceName");
                                            socialmediaBOs.add(bo);
                                        }
                                    }
                                }
                            }

                            // The listener may be null, in which case the parsed list is
                            // discarded. When Data.Table is missing, an empty list is still
                            // delivered.
                            if (listener != null) {
                                listener.onComplete(socialmediaBOs);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
