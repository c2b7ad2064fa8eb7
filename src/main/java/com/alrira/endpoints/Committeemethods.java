/*
 * Loads a page of circle questions and their answers for the logged-in user's conference, after a
 * network check. Each question and answer object under ResultData.Data is mapped to its BO by
 * Gson. The finally block then hides the progress bar and hands both lists and the question total
 * to the listener, including when the request failed.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.alrira.NetworkCheck;
import com.alrira.bo.CircleAnswer_BO;
import com.alrira.bo.CircleQuestion_BO;
import com.alrira.listener.CircleQuestionListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All web service call for Connect module
 *
 */
public class Committeemethods {

    /**
     * totalCount is shared by all calls and reset at the start of each call. Each response keeps
     * its own count and hands that on.
     */
    private static int totalCount = 0;

    /**
     * questionId, startIndex and endIndex are sent unchanged as query parameters; the lists are
     * created anew on each call, so pages are not merged here.
     */
    public static void callGetAllCircleQuestionsByConferenceId(final Context context, String questionId, int startIndex, int endIndex, final CircleQuestionListener listener) {

        totalCount = 0;
        final ArrayList<CircleQuestion_BO> queBos = new ArrayList<CircleQuestion_BO>();
        final ArrayList<CircleAnswer_BO> ansBos = new ArrayList<CircleAnswer_BO>();
        // Without a network connection only the offline alert is shown: no progress bar and no
        // listener call.
        if (NetworkCheck.CheckNetwork(context)) {

            Utils.showProgessBar((Activity) context, true);

            final Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("startIndex", String.valueOf(startIndex));
            builder.appendQueryParameter("endIndex", String.valueOf(endIndex));
            builder.appendQueryParameter("questionId", questionId);

            RESTServiceCall.callGETMethod(context, "Committee/GetAllCircleQuestionsByConferenceId" + builder.toString(), null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String error, JSONObject json) {

                    int totalCount = 0;
                    try {
                        // An error string is not shown to the user; instead the listener receives
                        // empty lists and a count of 0.
                        if (error == null) {
                            if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {

                                JSONArray queArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("QuestionsList");
                                if (queArray != null && queArray.length() > 0) {
                                    for (int i = 0; i < queArray.length(); i++) {
                                        JSONObject queObj = queArray.optJSONObject(i);
                                        if (queObj != null) {

                                            // Gson maps the object by matching its JSON keys to
                                            // the BO's fields; keys with no matching field are
                                            // ignored.
                                            Gson gson = new Gson();
                                            String cdJsonStr = String.valueOf(queObj);
                                            CircleQuestion_BO queBo = gson.fromJson(cdJsonStr, CircleQuestion_BO.class);
                                            queBos.add(queBo);

                                            // Each question row repeats TotalCount, so the value
                                            // from the last question wins; with no questions it
                                            // stays 0.
                                            totalCount = queObj.optInt("TotalCount");
                                        }
                                    }
                                }

                                // Answers are read independently of questions, so they are parsed
                                // even when QuestionsList is absent or empty.
                                JSONArray ansArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("AnswersList");
                                if (ansArray != null && ansArray.length() > 0) {
                                    for (int i = 0; i < ansArray.length(); i++) {

                                        JSONObject ansObj = ansArray.optJSONObject(i);

                                        Gson gson = new Gson();
                                        String ansJsonStr = String.valueOf(ansObj);
                                        CircleAnswer_BO ansBo = gson.fromJson(ansJsonStr, CircleAnswer_BO.class);
                                        ansBos.add(ansBo);

                                    }
                                }
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block also runs after a parse exception, so the listener
                        // still receives whatever was added before the failure.
                        Utils.showProgessBar((Activity) context, false);
                        if (listener != null) {
                            listener.onComplete(queBos, ansBos, totalCount);
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

}
