/*
 * Wraps the conference server's gamification endpoints. One call posts a tracked action and may
 * show its reward message. One fetches the logged-in person's game report and opens the
 * gamification screen with it. Two fetch paged leaderboards into a caller-owned list and report
 * back through a listener. Each call reads the conference and person ids from UservaluesModel's
 * login values and handles the reply in an AsyncJsonDoneListener callback. A non-null error always
 * skips the data path, and a blank error string also skips the alert. The report and leaderboard
 * calls cast the context to Activity for the progress bar, so callers must pass an Activity.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alrira.InAppGamificationActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.GameReportBO;
import com.alrira.bo.Leaderboard_BO;
import com.alrira.listener.GamificationLeaderboardAsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamificationMethods {

    /**
     * Posts one tracked action for the logged-in person. The reply's GamificationMessage is shown
     * only for the actions "exportpersonalschedule" and "businesscardexchange", compared
     * case-insensitively; every other action is recorded with no feedback. Any exception while
     * building the request is printed and the call is dropped.
     */
    public static void callManageGamificationTrack(final Context context, String ActionName, String EntityId) {
        try {
            // Copied into a final local so the anonymous callback below can still read it after
            // this method has returned.
            final String actionName = ActionName;
            JSONObject jsObjRequest = new JSONObject();
            jsObjRequest.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsObjRequest.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsObjRequest.put("EntityId", EntityId);
            jsObjRequest.put("ActionName", ActionName);
            jsObjRequest.put("DeviceId", StaticData.deviceId);
            // The auth token is sent as the session id, alongside the device id.
            jsObjRequest.put("SessionId", AppData.getAuthToken(context));
            RESTServiceCall.callPostMethod(context, "Gamification/ManageGamificationTrack_V2", jsObjRequest, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject response) {
                    // A null error means success. A non-null but blank error string shows nothing:
                    // neither the alert nor the reward message appears.
                    if (error != null) {
                        if (error.trim().length() > 0) {
                            Utils.showAlertDialog(context, error);
                        }
                    }
                    else {
                        // optString returns "" when GamificationMessage is missing, so the length
                        // check below is what suppresses an empty popup.
                        if (response != null && response.optJSONObject("ResultData") != null) {
                            String message = response.optJSONObject("ResultData").optString("GamificationMessage");
                            if (actionName.equalsIgnoreCase("exportpersonalschedule") || actionName.equalsIgnoreCase("businesscardexchange")) {
                                if (message != null && message.trim().length() > 0) {
                                    Utils.showGamificationAlert(context, message);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the logged-in person's per-game report and stores it in InAppGamificationActivity's
     * static fields. It then starts that activity with isFromLogin as an extra. With no network,
     * only the offline alert is shown and no request is sent.
     */
    public static void callGetGamificationReportByPerson(final Context context, final boolean isFromLogin) {
        if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
            // Filled inside the callback and handed over whole. It is created per call, so rows
            // from an earlier report are never mixed in.
            final ArrayList<GameReportBO> gameReportBOs = new ArrayList<>();
            Utils.showProgessBar((Activity) context, true);
            // The ids are concatenated into the query string as they are, without encoding.
            RESTServiceCall.callGETMethod(context, "Gamification/GetGamificationReportByPerson?" + "conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                    + "&personid=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject response) {
                    if (error != null) {
                        // The progress bar is hidden on each path that ends this request: error,
                        // success, exception and missing ResultData.
                        Utils.showProgessBar((Activity) context, false);
                        if (error.trim().length() > 0) {
                            Utils.showAlertDialog(context, error);
                        }
                    }
                    else {
                        if (response != null && response.optJSONObject("ResultData") != null) {
                            try {
                                JSONObject object = null;
                                int point = 0;
                                // Rows are read from ResultData.Data.Table. If Data or Table is
                                // absent, the loop is skipped and the activity still opens with an
                                // empty list and zero points.
                                object = response.optJSONObject("ResultData").optJSONObject("Data");
                                if (object != null) {
                                    JSONArray array = object.optJSONArray("Table");
                                    if (array != null) {
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jObj = (JSONObject) array.get(i);
                                            GameReportBO reportBO = null;
                                            if (jObj != null) {
                                                reportBO = new GameReportBO();
                                                reportBO.setGameId(jObj.optString("Gameid"));
                                                reportBO.setGameName(jObj.optString("GameName"));
                                                reportBO.setGamePoints(jObj.optString("points"));
                                                // A JSON null becomes "" here; optString alone would
                                                // return the text "null" for it.
                                                reportBO.setGameDescription(jObj.isNull("GameDescription") ? "" : jObj.optString("GameDescription"));
                                                reportBO.setDefaultPoints(jObj.optString("DefaultPoints"));
                                                reportBO.setDisplayPoints(jObj.optString("DisplayPoints"));
                                                reportBO.setChallengeTaken(jObj.optInt("ChallengeTaken"));
                                                reportBO.setTag(jObj.isNull("Tag") ? "" : jObj.optString("Tag"));
                                                reportBO.setMaxPointsReached(jObj.isNull("MaxPointsReached") ? "" : jObj.optString("MaxPointsReached"));
                                                // Overwritten on each row, so the value kept is the
                                                // last row's. For example, rows with CumulativeTotal
                                                // 40, 40, 40 give 40, and no rows give 0.
                                                point = jObj.optInt("CumulativeTotal");
                                                gameReportBOs.add(reportBO);
                                            }
                                        }
                                    }
                                }
                                Utils.showProgessBar((Activity) context, false);
                                // The statics must be set before startActivity, because the report
                                // data reaches the new screen through them rather than through
                                // intent extras.
                                InAppGamificationActivity.reportBOs = gameReportBOs;
                                InAppGamificationActivity.totalpoints = point;
                                // FLAG_ACTIVITY_CLEAR_TOP reuses an InAppGamificationActivity
                                // already in the task and drops the activities above it, instead
                                // of stacking a second copy.
                                context.startActivity(new Intent(context, InAppGamificationActivity.class).putExtra("isFromLogin", isFromLogin).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            } catch (Exception ex) {
                                // On a parse failure the screen is not opened, and nothing is
                                // shown to the user beyond hiding the progress bar.
                                Utils.showProgessBar((Activity) context, false);
                                ex.printStackTrace();
                            }
                        }
                        else {
                            Utils.showProgessBar((Activity) context, false);
                        }

                    }
                }
            });
        }
        else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Requests one page of the gamification leaderboard and appends its rows to leaderboard_BOs.
     * It then passes that same list and the server's total count to the listener. The range 1..15
     * counts as a fresh load and clears the list first, so later pages such as 16..30 add to what
     * is already there. Empty name, company and order values are sent, and participation type is
     * fixed at "0".
     */
    public static void callGetGamificationReport(final Context context, int StartIndex, int EndIndex, final ArrayList<Leaderboard_BO> leaderboard_BOs,  final GamificationLeaderboardAsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        // Only this exact range resets the list. A first page of any other size, for example
        // 1..20, is appended to the old rows.
        if(StartIndex == 1 && EndIndex == 15){
            leaderboard_BOs.clear();
        }
        // A builder with no scheme or path renders only the query. That gives a string such as
        // "?conferenceId=12&personname=&companyname=&participationtype=0&startIndex=16&endIndex=30&orderby=",
        // which is appended to the endpoint path with percent-encoded values.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personname", "");
        builder.appendQueryParameter("companyname", "");
        builder.appendQueryParameter("participationtype", "0");
        builder.appendQueryParameter("startIndex", String.valueOf(StartIndex));
        builder.appendQueryParameter("endIndex",  String.valueOf(EndIndex));
        builder.appendQueryParameter("orderby", "");
        RESTServiceCall.callGETMethod(context, "Gamification/GetGamificationReport" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject response) {
                if (error != null) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    }
                }
                else {
                    if (response != null) {
                        try {
                            int count = 0;
                            // count stays 0 unless a row is read, so an empty page reports a total
                            // of 0 to the listener.
                            if (response.optJSONObject("ResultData") != null && response.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray array = response.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (array != null) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jobj = (JSONObject) array.get(i);
                                        Leaderboard_BO bo = new Leaderboard_BO();
                                        bo.setPersonid(jobj.optString("Personid"));
                                        bo.setPersonName(jobj.optString("PersonName"));
                                        bo.setCompanyName(jobj.optString("CompanyName"));
                                        bo.setEmail(jobj.optString("Email"));
                                        bo.setJobTitle(jobj.optString("JobTitle"));
                                        bo.setParticipationTypeName(jobj.optString("ParticipationTypeName"));
                                        bo.setPkParticipationId(jobj.optString("PKParticipationId"));
                                        bo.setPoints(jobj.optString("points"));
                                        // The rank is the server's row number, kept as a string.
                                        bo.setRank(jobj.optString("Row"));
                                        // The photo fields are trimmed, so padded blanks arrive as
                                        // empty strings; a missing key also yields "".
                                        bo.setPhotoGUID(jobj.optString("Photoguid").trim());
                                        bo.setPhotoguidText(jobj.optString("PhotoGuidText").trim());
                                        leaderboard_BOs.add(bo);
                                        // Overwritten on each row, so the last row's TotalCount is
                                        // the one passed on for paging.
                                        count = jobj.optInt("TotalCount");
                                    }
                                }
                            }
                            Utils.showProgessBar((Activity) context, false);
                            // The listener receives the caller's own list object, which now holds
                            // every page loaded so far.
                            listener.onComplete(leaderboard_BOs, count);
                        } catch (Exception ex) {
                            // On a parse error the listener is not called, and any rows added
                            // before the failure stay in the list.
                            ex.printStackTrace();
                            Utils.showProgessBar((Activity) context, false);
                        }
                    }

                }
            }
        });
    }


    /**
     * Same paging, clearing and listener contract as callGetGamificationReport. It calls the
     * combined leaderboard endpoint and reads rows from Data.CombinedLeaderboard instead.
     */
    public static void callGetCombinedLeaderboard(final Context context, int StartIndex, int EndIndex, final ArrayList<Leaderboard_BO> leaderboard_BOs,  final GamificationLeaderboardAsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        // Same reset rule: only a 1..15 request clears the list.
        if(StartIndex == 1 && EndIndex == 15){
            leaderboard_BOs.clear();
        }
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personname", "");
        builder.appendQueryParameter("companyname", "");
        builder.appendQueryParameter("participationtype", "0");
        builder.appendQueryParameter("startIndex", String.valueOf(StartIndex));
        builder.appendQueryParameter("endIndex",  String.valueOf(EndIndex));
        builder.appendQueryParameter("orderby", "");
        RESTServiceCall.callGETMethod(context, "ShoppingCart/GetCombinedLeaderboard" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject response) {
                if (error != null) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    }
                }
                else {
                    if (response != null) {
                        try {
                            int count = 0;
                            if (response.optJSONObject("ResultData") != null && response.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray array = response.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CombinedLeaderboard");
                                if (array != null) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jobj = (JSONObject) array.get(i);
                                        Leaderboard_BO bo = new Leaderboard_BO();
                                        bo.setPersonid(jobj.optString("Personid"));
                                        bo.setPersonName(jobj.optString("PersonName"));
                                        bo.setCompanyName(jobj.optString("CompanyName"));
                                        bo.setEmail(jobj.optString("Email"));
                                        bo.setJobTitle(jobj.optString("JobTitle"));
                                        bo.setParticipationTypeName(jobj.optString("ParticipationTypeName"));
                                        bo.setPkParticipationId(jobj.optString("PKParticipationId"));
                                        // This endpoint is read with the keys "Points" and
                                        // "PhotoguidText". optString returns "" if a key does not
                                        // match exactly, including its case.
                                        bo.setPoints(jobj.optString("Points"));
                                        bo.setRank(jobj.optString("Row"));
                                        bo.setPhotoGUID(jobj.optString("Photoguid").trim());
                                        bo.setPhotoguidText(jobj.optString("PhotoguidText").trim());
                                        leaderboard_BOs.add(bo);
                                        count = jobj.optInt("TotalCount");
                                    }
                                }
                            }
                            Utils.showProgessBar((Activity) context, false);
                            listener.onComplete(leaderboard_BOs, count);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Utils.showProgessBar((Activity) context, false);
                        }
                    }

                }
            }
        });
    }

}
