/*
 * Posts a composed message and reports the outcome. A progress bar scoped to the given layout is
 * shown before the request and hidden when the reply arrives. A success result then goes to the
 * listener, and anything else may appear as a toast.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alrira.listener.MessageSendDoneListener;
import com.alrira.utils.Utils;

import org.json.JSONObject;

public class MessageMethods {

    public static void callComposeMessage_V2(final Context context, JSONObject jsObjRequest, final ViewGroup layout, final MessageSendDoneListener listener){
        Utils.showProgessBar((Activity)context, true, layout);
        RESTServiceCall.callPostMethod(context, "Message/ComposeMessage_V3", jsObjRequest, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject response) {
                Utils.showProgessBar((Activity)context, false, layout);
                if(error != null && error.trim().length() > 0){
                    Utils.showAlertDialog(context, error);
                }else{
                    if (response != null && response.optJSONObject("ResultData")!=null) {
                        String result = response.optJSONObject("ResultData").optString("ResultMessage");
                        // Success is any ResultMessage that contains "success" in any case;
                        // optString gives "" when it is missing, so this check never sees null. A
                        // failure shows DisplayMessage as a toast only when it is non-empty;
                        // otherwise nothing appears.
                        if(result.toLowerCase().contains("success")){
                            listener.onComplete(response.optJSONObject("ResultData").optString("ResultMessage"), response.optJSONObject("ResultData").optString("GamificationMessage"));
                        }
                        else if(response.optJSONObject("ResultData").optString("DisplayMessage").length() > 0) {
                            Utils.showToast(context, response.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            }
        });
    }
}
