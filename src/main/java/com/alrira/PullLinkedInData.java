/*
 * Chains three asynchronous steps: LinkedIn sign-in yields an access token, the token fetches the
 * basic profile, and the parsed profile becomes a JSON update sent through PeopleMethods. Each
 * later step runs only inside the previous step's callback. The progress bar is turned on once the
 * token arrives, and this code turns it off again only on a failure path.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;

import com.alrira.endpoints.PeopleMethods;
import com.alrira.linkedinVII.LinkedInOAuthII;
import com.alrira.linkedinVII.LinkedInParser;
import com.alrira.linkedinVII.LinkedInUtils;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONObject;

/**
 * Fills the user's profile from their LinkedIn profile: signs in to LinkedIn, reads the basic
 * profile, and sends the names (and summary) as a profile update, which reloads the profile.
 */
public class PullLinkedInData {

    /** comingFrom names the screen that asked ("myaccount"). */
    public void pullData(final Context context, final String comingFrom) {
        // The cast throws ClassCastException for a context that is not an Activity, so callers
        // must pass an Activity.
        final Activity activity = (Activity) context;
        final LinkedInOAuthII.LinkedInOAuthIIProcess process = new LinkedInOAuthII.LinkedInOAuthIIProcess(activity);
        process.linkedInOAuthII_Init().onCompleteListener(new LinkedInOAuthII.OnGetAcceesTokenListner() {
            @Override
            public void onGetAccessToken(String accessToken) {
                // Shown only after sign-in has produced a token, so the sign-in screen itself runs
                // without it.
                Utils.showProgessBar(activity, true);
                process.getBasicProfile(accessToken, new LinkedInOAuthII.OnGettingBasicProfileListner() {
                    @Override
                    public void onCompleted(StringBuffer userData) {
                        // The LinkedInUtils getters below run only after this parse, with the same
                        // activity.
                        new LinkedInParser().JsonParsr_Basic_Profile(activity, userData);
                        try {
                            JSONObject request = new JSONObject();
                            request.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                            request.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                            request.put("type", "LinkedIn");
                            request.put("FirstName", LinkedInUtils.getFirstName(activity));
                            request.put("LastName", LinkedInUtils.getLastName(activity));
                            String summary = LinkedInUtils.getSummery(activity);
                            // A null or blank summary adds no PersonalProfile key to the request.
                            if (summary != null && summary.trim().length() > 0)
                                request.put("PersonalProfile", summary);
                            PeopleMethods.callUpdatePersonProfile_Mobile(activity, request, false);
                        } catch (Exception e) {
                            // A failure while building or sending the request hides the progress
                            // bar shown after sign-in.
                            Utils.showProgessBar(activity, false);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A failed profile fetch also hides the progress bar, then shows the error
                        // text.
                        Utils.showProgessBar(activity, false);
                        Utils.showToast(activity, error);
                    }
                });
            }
        });
    }
}
