/*
 * Syncs social media access keys between the server and local SharedPreferences, and can then
 * start a share. callCheckSocialMediaKeysExists downloads all of the user's keys for the
 * conference. It stores type 2 keys in the Linkedin_Preferences file and type 3 tokens in the
 * facebookpref file. It then calls the listener, or without one shares msg through
 * Linkedin_Sharing for type 2 or posts fbBundle through FacebookPost for type 3.
 * callInsertSocialMediaKeys uploads the keys for one media type. Both cast the Context to Activity
 * for the progress bar.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alrira.FacebookPost;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialMediaMethods {

    /**
     * mediatype selects a share action only when listener is null; with a listener, no share
     * happens. Neither the listener nor a share runs unless the reply has ResultData.Data, though
     * an empty key array still reaches them.
     */
    public static void callCheckSocialMediaKeysExists(final Context context, final int mediatype, final Bundle fbBundle, final String msg, final AsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        String endpoint = "SocialMedia/CheckSocialMediaKeysExists?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&keyName=all";
        RESTServiceCall.callGETMethod(context, endpoint, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject resJson) {
                try {
                    Utils.showProgessBar((Activity) context, false);
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (resJson != null && resJson.optJSONObject("ResultData") != null
                            && resJson.optJSONObject("ResultData").optJSONObject("Data") != null) {

                        JSONArray jArr = resJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("SocialMediaKeys");
                        if (jArr != null && jArr.length() > 0) {
                            SharedPreferences linkedin_pref = context.getSharedPreferences("Linkedin_Preferences", Context.MODE_PRIVATE);
                            SharedPreferences facebook_pref = context.getSharedPreferences("facebookpref", Context.MODE_PRIVATE);
                            for (int i = 0; i < jArr.length(); i++) {
                                // Each entry is routed by FKSocialMediaTypeId; type 1 and any
                                // other value store nothing.
                                if (jArr.optJSONObject(i).optInt("FKSocialMediaTypeId") == 1) {

                                } else if (jArr.optJSONObject(i).optInt("FKSocialMediaTypeId") == 2) {
                                    SharedPreferences.Editor editor_linkedin = linkedin_pref.edit();
                                    editor_linkedin.putString("linked_auth_key", jArr.optJSONObject(i).optString("AccessToken"));
                                    editor_linkedin.putString("linked_auth_secret_key", jArr.optJSONObject(i).optString("AccessTokenSecret"));
                                    editor_linkedin.putString("AcessVerifier", jArr.optJSONObject(i).optString("AcessVerifier"));
                                    // commit writes synchronously, so the stored keys are in place
                                    // before the listener or share below runs.
                                    editor_linkedin.commit();
                                } else if (jArr.optJSONObject(i).optInt("FKSocialMediaTypeId") == 3) {
                                    SharedPreferences.Editor editor_facebook = facebook_pref.edit();
                                    editor_facebook.putString("access_token", jArr.optJSONObject(i).optString("AccessToken"));
                                    editor_facebook.commit();
                                }
                            }
                        }
                        if(listener != null){
                            listener.onComplete("");
                        }
                        else if (mediatype == 2) {
                            new Linkedin_Sharing((Activity) context).shareinLinkedin(msg, "", "http://www.events-app.example", "");
                        } else if (mediatype == 3) {
                            FacebookPost f = new FacebookPost();
                            f.Post((Activity) context, fbBundle);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Call to Insert Social Media Keys
    public static void callInsertSocialMediaKeys(final Context context, String AccessToken, String AccessTokenSecret, String AcessVerifier, int mediatype) {
        // Uploads the keys for one media type. On success, a toast appears only when the context's
        // string form contains Jams; otherwise success is silent, and error text is shown as a
        // dialog.
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject jobj = new JSONObject();
            jobj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jobj.put("AccessToken", AccessToken);
            jobj.put("AccessTokenSecret", AccessTokenSecret);
            jobj.put("AcessVerifier", AcessVerifier);
            jobj.put("SocialMediaTypeId", mediatype);
            RESTServiceCall.callPostMethod(context, "SocialMedia/InsertSocialMediaKeys", jobj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject resJson) {
                    Utils.showProgessBar((Activity) context, false);
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (resJson != null && resJson.optJSONObject("ResultData") != null) {
                        if (context.toString().contains("Jams"))
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.auth_success_can_post_feeds));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
