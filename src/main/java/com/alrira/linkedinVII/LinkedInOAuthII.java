package com.alrira.linkedinVII;

import android.app.Activity;

/**
 * LinkedIn OAuth 2 steps used for sharing. LinkedIn is a sign-in service that can't be had here:
 * a token already stored (LinkedInUtils) is handed on, none is ever obtained, the profile request
 * reports an error and nothing is posted.
 */
public class LinkedInOAuthII {

    public interface OnGetAcceesTokenListner {
        void onGetAccessToken(String accessToken);
    }

    public interface OnGettingBasicProfileListner {
        void onCompleted(StringBuffer userData);

        void onError(String error);
    }

    public static class LinkedInOAuthIIProcess {
        private final Activity activity;

        public LinkedInOAuthIIProcess(Activity activity) {
            this.activity = activity;
        }

        public LinkedInOAuthIIProcess linkedInOAuthII_Init() {
            return this;
        }

        public void onCompleteListener(OnGetAcceesTokenListner listener) {
            if (LinkedInUtils.isTokenValid(activity)) {
                listener.onGetAccessToken(LinkedInUtils.getAccessToken(activity));
            }
        }

        public void getBasicProfile(String accessToken, OnGettingBasicProfileListner listener) {
            listener.onError("LinkedIn is not available");
        }

        public void postToLinkedIn(String message, String accessToken, String description, String url) {
        }
    }
}
