/*
 * Sends three kinds of actions on a feed post for the logged-in user to "Jams/..." POST endpoints
 * through RESTServiceCall: follow or unfollow, like or unlike, and delete. On success it updates
 * the given SocialFeedNewBo in place and passes it to the optional AsyncObjListener. Each method
 * shows a progress bar before the request and hides one in the asynchronous callback. A non-empty
 * error message becomes a toast, and JSON build or parse exceptions are only printed. The listener
 * fires only after a response with no error message; follow and delete also require "success" in
 * ResultMessage, while like accepts any non-null response.
 */
package com.alrira.socialfeed;

import android.app.Activity;

import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.TrackDetails;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncObjListener;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.utils.Utils;

import java.util.Locale;

import org.json.JSONObject;

public class SocialFeedMethods {
    /**
     * type is sent as "Type" and is also compared exactly with "follow" and "unfollow". Any other
     * value is sent but changes nothing locally, although the listener still fires on success.
     * Worked example: a follow count of 3 becomes 4 after "follow", but becomes 0 after "unfollow"
     * because the count is reset rather than decremented.
     */
    void callFollowOrUnfollowPosts(final Activity activity, final SocialFeedNewBo socialfeedinfo, final String type, final AsyncObjListener asyncListener){
        try {
            Utils.showProgessBar(activity, true);
            JSONObject parentjsonObj = new JSONObject();
            parentjsonObj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            parentjsonObj.put("statusId", socialfeedinfo.getPKStatusID());
            parentjsonObj.put("Type", type);

            RESTServiceCall.callPostMethod(activity, "Jams/FollowOrUnfollowPosts", parentjsonObj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMsg, JSONObject mainJ) {
                    Utils.showProgessBar(activity, false);
                    if (errorMsg != null && errorMsg.trim().length() > 0) {
                        Utils.showToast(activity, errorMsg);
                    } else {
                        try {
                            if (mainJ != null) {
                                JSONObject responseObj = mainJ.optJSONObject("ResultData");
                                // Success means ResultMessage, lowercased with the default locale,
                                // contains "success" anywhere. Without ResultData, or without that
                                // word, nothing changes and the listener is not called.
                                if (responseObj != null && responseObj.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                    if (type.equals("follow")){
                                        // Only a follow shows the server's DisplayMessage. An
                                        // unfollow updates silently.
                                        Utils.showToast(activity, responseObj.optString("DisplayMessage"));
                                        int followCount = socialfeedinfo.getFollowCount();
                                        socialfeedinfo.setFollowCount(followCount+1);
                                    }
                                    else if(type.equals("unfollow")){
                                        socialfeedinfo.setFollowCount(0);
                                    }
                                    if (asyncListener != null)
                                        asyncListener.onCompleted(socialfeedinfo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * action is sent as-is. Only the exact, case-sensitive "LIKE" marks the post liked and
     * increments its count; any other value is treated as unlike and decrements. With 5 likes,
     * "LIKE" gives 6 and anything else gives 4. No ResultMessage is checked, so any non-null
     * response without an error counts as success.
     */
    void callLikeOrUnlikeTheStatus_V2(final Activity activity, final SocialFeedNewBo socialfeedinfo, final String action, final AsyncObjListener asyncListener) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject parentjsonObj = new JSONObject();
            parentjsonObj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            parentjsonObj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            parentjsonObj.put("statusId", socialfeedinfo.getPKStatusID());
            parentjsonObj.put("action", action);

            RESTServiceCall.callPostMethod(activity, "Jams/LikeOrUnlikeTheStatus_V2", parentjsonObj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMsg, JSONObject mainJ) {
                    // The progress bar is hidden through the static JamsWhatsNew.Jamsactivity, not
                    // the activity passed in, which is the one that showed it.
                    Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                    if (errorMsg != null && errorMsg.trim().length() > 0) {
                        Utils.showToast(activity, errorMsg);
                    } else {
                        try {
                            if (mainJ != null) {
                                Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                                int likesCount = socialfeedinfo.getLikesCount();
                                if (action.equals("LIKE")) {
                                    socialfeedinfo.setIsLiked("Yes");
                                    socialfeedinfo.setLikesCount(likesCount + 1);
                                    // A tracking event is recorded with the status id as a string
                                    // and "Insert" or "Delete", matching the direction of the
                                    // change.
                                    TrackMobileUserMethods.callInsertTrackViewer(activity, "" + socialfeedinfo.getPKStatusID(), "PostLike", "Insert", null);
                                } else {
                                    socialfeedinfo.setIsLiked("No");
                                    socialfeedinfo.setLikesCount(likesCount - 1);
                                    TrackMobileUserMethods.callInsertTrackViewer(activity, "" + socialfeedinfo.getPKStatusID(), "PostLike", "Delete", null);
                                }
                                // The listener receives the updated object before any gamification
                                // alert is shown.
                                if (asyncListener != null)
                                    asyncListener.onCompleted(socialfeedinfo);
                                JSONObject resultData = mainJ.optJSONObject("ResultData");
                                // A non-empty GamificationMessage inside ResultData is shown as an
                                // alert. If it is missing or empty, no alert is shown.
                                if (resultData != null && resultData.optString("GamificationMessage").length() > 0) {
                                    Utils.showGamificationAlert(activity, resultData.optString("GamificationMessage"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status id is sent under "StatusId", capitalised unlike the other two methods, together
     * with Type and RelatedTypeId. Success here needs a case-sensitive "success" in ResultMessage.
     * On success it records a "DeleteJamsPost" track and notifies the listener; on failure it
     * shows DisplayMessage in an alert dialog. The passed object itself is not changed.
     */
    void callDeleteStatus(final Activity activity, final SocialFeedNewBo socialfeedinfo, final String type, final int relatedTypeId, final AsyncObjListener asyncListener) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject parentjsonObj = new JSONObject();
            parentjsonObj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            parentjsonObj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            parentjsonObj.put("StatusId", socialfeedinfo.getPKStatusID());
            parentjsonObj.put("Type", type);
            parentjsonObj.put("RelatedTypeId", relatedTypeId);

            RESTServiceCall.callPostMethod(activity, "Jams/DeleteStatus", parentjsonObj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMsg, JSONObject obj) {
                    Utils.showProgessBar(activity, false);
                    if (errorMsg != null && errorMsg.trim().length() > 0) {
                        Utils.showToast(activity, errorMsg);
                    } else {
                        try {
                            if (obj != null) {
                                Utils.showProgessBar(activity, false);
                                JSONObject responseObj = obj.optJSONObject("ResultData");
                                if (responseObj != null) {
                                    if (responseObj.optString("ResultMessage").contains("success")) {
                                        // The TrackDetails instance is created only for its
                                        // constructor's work and is not kept.
                                        new TrackDetails(activity, "DeleteJamsPost");
                                        if (asyncListener != null)
                                            asyncListener.onCompleted(socialfeedinfo);
                                    } else
                                        Utils.showAlertDialog(activity, responseObj.optString("DisplayMessage"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
