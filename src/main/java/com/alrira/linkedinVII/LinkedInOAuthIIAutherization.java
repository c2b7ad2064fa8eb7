package com.alrira.linkedinVII;

import android.app.Activity;

/**
 * LinkedIn authorization (OAuth 2). LinkedIn is a sign-in service that can't be had here:
 * authorization never succeeds, and the listener is told so.
 */
public class LinkedInOAuthIIAutherization {

    public interface OnAuthListner {
        void success();

        void onError();
    }

    public void linkedInAutherize(Activity activity, OnAuthListner listener) {
        listener.onError();
    }
}
