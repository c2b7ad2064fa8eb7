/*
 * Calls the server's PushAlert endpoints to register, update and remove this device's push token,
 * and to fetch and mark notifications. Token calls post JSON bodies tagged with the android device
 * type; success is mostly silent, and any error text is shown or acted on. callInsertTokens also
 * records the token per user and conference in NotifyPref, and removes that record if the request
 * throws or the server returns error text. Notification lookup shows a progress bar on the given
 * Activity, stores the parsed AlertBO in ShowAlertDesc's static field, opens that screen, and
 * finishes the calling activity when asked.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.ShowAlertDesc;
import com.alrira.bo.AlertBO;
import com.alrira.fcm.NotifyPref;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushAlertMethonds {

    /**
     * The token is marked as inserted before the request goes out. Non-empty error text in the
     * reply, or an exception while sending, removes the mark again; a reply without error text
     * keeps it.
     */
    public static void callInsertTokens(final Context context, final String tokenId, final String userId, final String confId) {
        try {
            NotifyPref.setTokenInsertedPerUser(context, userId, confId, tokenId);
            JSONObject jobj = new JSONObject();
            jobj.put("personId", userId);
            jobj.put("conferenceId", confId);
            jobj.put("tokenId", tokenId);
            jobj.put("deviceType", "android");
            RESTServiceCall.callPostMethod(context, "PushAlert/InsertTokens", jobj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject resJson) {
                    if (result != null && result.trim().length() > 0) {
                        NotifyPref.removeTokenForUser(context, userId, confId);
                    }
                }
            });
        } catch (Exception e) {
            NotifyPref.removeTokenForUser(context, userId, confId);
            e.printStackTrace();
        }
    }

    /**
     * The reply is not inspected, so nothing is shown for success or failure. confId is an int
     * here, while the other calls take string ids.
     */
    public static void callDeleteTokenByTokenId(final Context context, int confId, final String tokenId) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("conferenceId", confId);
            jobj.put("tokenId", tokenId);
            RESTServiceCall.callPostMethod(context, "PushAlert/DeleteTokenByTokenId", jobj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject resJson) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // used to Update the token status
    public static void callUpdateTokenStatus(final Context context, final String tokenId, String state, String userId, String conId) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("personId", userId);
            jobj.put("conferenceId", conId);
            jobj.put("tokenId", tokenId);
            jobj.put("deviceType", "android");
            // state is sent as given; callDeleteToken passes "online" here.
            jobj.put("status", state);
            RESTServiceCall.callPostMethod(context, "PushAlert/UpdateTokenStatus", jobj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject resJson) {
                    // Only error text produces visible output; success is silent.
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // used to Delete Token
    public static void callDeleteToken(final Context context, final String userId, final String tokenId) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("personId", userId);
            jobj.put("tokenId", tokenId);
            jobj.put("deviceType", "android");
            RESTServiceCall.callPostMethod(context, "PushAlert/DeleteToken", jobj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject resJson) {
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (resJson != null) {
                        // After a delete with no error text and a JSON body, the token status is
                        // set to online for the logged-in user's conference. This chained call
                        // reads the login values when the reply arrives, so they must still be set
                        // then.
                        callUpdateTokenStatus(context, tokenId, "online", userId, UservaluesModel.getLoginUserValues().getFkConferenceId());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one notification and displays it. isfinish asks for the calling activity to be
     * finished after display, or after the no-data alert is dismissed. An activity whose string
     * form contains ShowPopupDialog is finished in both cases, whatever isfinish says.
     */
    public static void callGetNotificationDetailsById(final Activity context, String notificationId, final boolean isfinish, String alertType) {
        Utils.showProgessBar(context, true);
        String endpoint = "PushAlert/GetNotificationDetailsById?pushNotificationId=" + notificationId;
        RESTServiceCall.callGETMethod(context, endpoint, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject resJson) {
                AlertBO alertBO = null;
                try {
                    Utils.showProgessBar(context, false);
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (resJson != null && resJson.optJSONObject("ResultData") != null
                            && resJson.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray jArr = resJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("NotificationDetails");
                        if (jArr != null && jArr.length() > 0) {
                            // Each object entry overwrites alertBO, so when several entries are
                            // returned only the last one is shown; for example, two entries show
                            // the second.
                            for (int i = 0; i < jArr.length(); i++) {
                                JSONObject jObj = jArr.optJSONObject(i);
                                if (jObj != null) {
                                    alertBO = new AlertBO();
                                    // Id falls back to -1 when it is missing or not a number.
                                    alertBO.setId(jObj.optLong("Id", -1));
                                    alertBO.setTitle(jObj.optString("Title"));
                                    alertBO.setStatus(jObj.optString("Status"));
                                    alertBO.setDescription(jObj.optString("Description"));
                                    alertBO.setValue(jObj.optString("Value"));
                                    alertBO.setAlertType(jObj.optString("AlertType"));
                                    alertBO.setAnnounceDate(Utils.getLocalizedMonth(jObj.optString("DisplayMomentNew")));
                                }
                            }
                        }
                    }
                    // alertBO stays null on error text, a missing Data object or an empty array.
                    // An error text is therefore followed by the no-data alert as well.
                    if (alertBO != null) {
                        // ShowAlertDesc reads the static alertBO, so it is set before the activity
                        // starts.
                        ShowAlertDesc.alertBO = alertBO;
                        context.startActivity(new Intent(context, ShowAlertDesc.class));
                        if (context.toString().contains("ShowPopupDialog"))
                            context.finish();
                        else if (isfinish)
                            context.finish();
                    } else {
                        MyAlertUtils.showInfoAlert(context, StringsModel.getValue(StringsModel.nodatafound), new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                if (context.toString().contains("ShowPopupDialog"))
                                    context.finish();
                                else if (isfinish)
                                    context.finish();
                            }

                            @Override
                            public void negBtnClicked() {
                                if (context.toString().contains("ShowPopupDialog"))
                                    context.finish();
                                else if (isfinish)
                                    context.finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Marks the given notification with an empty type and no listener.
     */
    private static void callUpdateUserPushNotificationStatus(Activity activity, String id) {
        try {
            callUpdateUserPushNotificationStatus(activity, id, "", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the notification ids, passed as one string, with status as the type for the logged-in
     * user. The listener, if given, is called with "" on any reply, error or not; if building the
     * body throws, it is never called.
     */
    public static void callUpdateUserPushNotificationStatus(final Activity activity, String id, String status, final AsyncDoneListener listener) {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jObj.put("pushNotificationIds", id);
            jObj.put("type", status);
            RESTServiceCall.callPostMethod(activity, "PushAlert/UpdateUserPushNotificationStatus_V2", jObj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject resJson) {
                    if (listener != null)
                        listener.onComplete("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
