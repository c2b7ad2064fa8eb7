/*
 * Fetches one page of the challenge leaderboard and adds its rows to a list owned by the caller.
 * The caller passes the same list for every page. The first page (indexes 1 to 15) clears it and
 * later pages append to it. The listener gets the whole list together with the total row count
 * reported by the server.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alrira.bo.Leaderboard_BO;
import com.alrira.listener.GamificationLeaderboardAsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All Web Services related to Challenges module
 */

public class ChallengesMethods
{

    /**
     *
     * @param context
     * @param startIndex
     * @param endIndex
     * @param personName
     * @param companyName
     * @param participationType
     * @param leaderboardBos
     * @param listener
     */
	public static void callGetLeaderBoardReport_Challenge(final Context context, final int startIndex, final int endIndex, final String personName, String companyName, String participationType, final ArrayList<Leaderboard_BO> leaderboardBos, final GamificationLeaderboardAsyncDoneListener listener)
    {

		Utils.showProgessBar((Activity)context, true);

        // Only the exact window 1 to 15 counts as a fresh load. A request for 1 to 15 empties the
        // list, while 16 to 30 is appended after the first 15 rows; a first page of any other size
        // does not clear it.
        if (startIndex == 1 && endIndex == 15) {
            leaderboardBos.clear();
        }

        // A Uri.Builder with no scheme or path renders only the "?key=value&..." query, with names
        // and filter values percent-encoded, and that query is appended directly to the endpoint
        // path.
        final Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personName", personName);
        builder.appendQueryParameter("companyName",companyName);
        builder.appendQueryParameter("participationtype", participationType);
        builder.appendQueryParameter("startindex", String.valueOf(startIndex));
        builder.appendQueryParameter("endIndex", String.valueOf(endIndex));
        RESTServiceCall.callGETMethod(context, "Challenge/GetLeaderBoardReport" + builder.toString(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String error, JSONObject json) {


				if (error != null) {

                    Utils.showProgessBar((Activity)context, false);
                    // An empty or blank error string hides the progress bar without showing an
                    // alert.
                    if (error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    }
                    
				} else {

                    if (json != null) {

						try {

                            int totalCount = 0;
							if (json.optJSONObject("ResultData") != null
									&& json.optJSONObject("ResultData").optJSONObject("Data") != null
                                    && json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Report") != null) {

								JSONArray resultArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Report");
								
								for(int i=0; i<resultArray.length(); i++){
									
									JSONObject obj = resultArray.optJSONObject(i);

                                    Leaderboard_BO leaderboard_bo = new Leaderboard_BO();
                                    leaderboard_bo.setPersonid(obj.optString("Personid"));
                                    leaderboard_bo.setPersonName(obj.optString("PersonName"));
                                    leaderboard_bo.setCompanyName(obj.optString("CompanyName"));
                                    leaderboard_bo.setEmail(obj.optString("Email"));
                                    leaderboard_bo.setJobTitle(obj.optString("JobTitle"));
                                    leaderboard_bo.setParticipationTypeName(obj.optString("ParticipationTypeName"));
                                    leaderboard_bo.setPkParticipationId(obj.optString("PKParticipationId"));
                                    leaderboard_bo.setPoints(obj.optString("points"));
                                    // The rank is taken from the server's "Row" field rather than
                                    // computed from the position in the list.
                                    leaderboard_bo.setRank(obj.optString("Row"));
                                    leaderboard_bo.setPhotoGUID(obj.optString("Photoguid").trim());
                                    leaderboard_bo.setPhotoguidText(obj.optString("PhotoGuidText").trim());
                                    leaderboardBos.add(leaderboard_bo);
									// Every row carries TotalCount, and each row overwrites it, so
									// the last row's value is passed on; an empty report leaves it
									// at 0.
									totalCount = obj.optInt("TotalCount");
								}
								
							}
							// The listener is called even when the report is absent, with the list
							// unchanged and totalCount 0.
							Utils.showProgessBar((Activity)context, false);
                            listener.onComplete(leaderboardBos,totalCount);
						} catch (Exception e) {
							e.printStackTrace();
                            Utils.showProgessBar((Activity)context, false);

						}
						

					}
				}
			}
		});
	}
}
