/*
 * Posts a message, link and description to LinkedIn through LinkedInOAuthII. shareText starts the
 * token flow. Once a token arrives, it posts at once if LinkedInParser.Id__ already holds a
 * non-empty value. Otherwise it first requests the basic profile, passes that data to
 * LinkedInParser, and only then posts.
 */
package com.alrira.linkedinVII;

import android.app.Activity;

public class LinkedInShare {

    public void shareText(final Activity Jamsactivity, final String tweet_msg, final String url, final String desc_text) {     //Share to linkedIn online
        final LinkedInOAuthII.LinkedInOAuthIIProcess init = new LinkedInOAuthII.LinkedInOAuthIIProcess(Jamsactivity);
        init.linkedInOAuthII_Init().onCompleteListener(new LinkedInOAuthII.OnGetAcceesTokenListner() {
            @Override
            public void onGetAccessToken(final String access_Token) {
                if (LinkedInParser.Id__ != null && LinkedInParser.Id__.length() > 0) {
                    // Concatenating with "" always yields a String, so a null message is sent as
                    // the text "null".
                    init.postToLinkedIn(tweet_msg + "", access_Token, desc_text, url);
                } else {
                    // Profile id not known yet: fetch the basic profile first, then post
                    init.getBasicProfile(access_Token, new LinkedInOAuthII.OnGettingBasicProfileListner() {
                        @Override
                        public void onCompleted(StringBuffer userData) {
                            new LinkedInParser().JsonParsr_Basic_Profile(Jamsactivity, userData);
                            init.postToLinkedIn(tweet_msg + "", access_Token, desc_text, url);
                        }

                        // A profile error ends the flow: nothing is posted and the caller of
                        // shareText is not told.
                        @Override
                        public void onError(String error) {
                        }

                    });
                }
            }
        });
    }
}
