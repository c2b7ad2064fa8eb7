/*
 * Connects an Android screen to LinkedIn for sharing text, authorizing, and reading the member
 * profile. Text shares go to LinkedInShare.shareText. Authorization goes through
 * LinkedInOAuthIIAutherization, and a failure clears the calling screen's static LinkedIn flag and
 * unticks its checkbox. A profile comes either from values stored by LinkedInUtils, wrapped in an
 * in-memory Person, or from the API client held by Linkedin_Handler. Results come back through the
 * PullProfileDialog callback. The message fields set by shareinLinkedin(String) are the state
 * later read by the background post in PostLinkedinTask and shareContentInLinkedin.
 */
package com.alrira.linkedin;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.CheckBox;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.schema.ApiStandardProfileRequest;
import com.google.code.linkedinapi.schema.Certifications;
import com.google.code.linkedinapi.schema.Connections;
import com.google.code.linkedinapi.schema.CurrentShare;
import com.google.code.linkedinapi.schema.DateOfBirth;
import com.google.code.linkedinapi.schema.Educations;
import com.google.code.linkedinapi.schema.ImAccounts;
import com.google.code.linkedinapi.schema.Languages;
import com.google.code.linkedinapi.schema.Location;
import com.google.code.linkedinapi.schema.MemberGroups;
import com.google.code.linkedinapi.schema.MemberUrlResources;
import com.google.code.linkedinapi.schema.Patents;
import com.google.code.linkedinapi.schema.Person;
import com.google.code.linkedinapi.schema.PersonActivities;
import com.google.code.linkedinapi.schema.PhoneNumbers;
import com.google.code.linkedinapi.schema.Positions;
import com.google.code.linkedinapi.schema.Publications;
import com.google.code.linkedinapi.schema.RecommendationsGiven;
import com.google.code.linkedinapi.schema.RecommendationsReceived;
import com.google.code.linkedinapi.schema.RelationToViewer;
import com.google.code.linkedinapi.schema.SiteStandardProfileRequest;
import com.google.code.linkedinapi.schema.Skills;
import com.google.code.linkedinapi.schema.ThreeCurrentPositions;
import com.google.code.linkedinapi.schema.ThreePastPositions;
import com.google.code.linkedinapi.schema.TwitterAccounts;
import com.google.code.linkedinapi.schema.VisibilityType;
import com.alrira.ContentsActivity;
import com.alrira.ImageUploadActivity;
import com.alrira.Jams;
import com.alrira.Jamsdependices.SocialShares;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.SessionShareOnSocialMediaDialog;
import com.alrira.dialog.UploadDocumentDialog;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.VideosListFragment;
import com.alrira.linkedinVII.LinkedInOAuthIIAutherization;
import com.alrira.linkedinVII.LinkedInShare;
import com.alrira.linkedinVII.LinkedInUtils;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.EnumSet;

import alrira.com.R;

/**
 * Every method works through the one Activity given at construction: as context for LinkedIn
 * helpers, for running toasts on the UI thread, for the progress bar, and for matching screen
 * class names.
 */
public class Linkedin_Sharing {

    /**
     * Post content shared between methods: shareinLinkedin(String) sets all four, and
     * shareContentInLinkedin posts exactly these four. They must therefore be set before a
     * background post runs. They start as empty strings.
     */
    private String linkedin_msg = "",desc="",subUrl="",subImageUrl = "";
    /**
     * Final, so every callback and AsyncTask created here refers to the same screen for the life
     * of this object.
     */
    private final Activity activity;

    public Linkedin_Sharing(Activity a) {
        this.activity = a;

    }

    /**
     * Stores the message and resets the extras, so a later background post carries only this text.
     * It then shares the text right away through LinkedInShare with an empty URL and description.
     */
    public void shareinLinkedin(String linkdipost) {


        linkedin_msg = linkdipost;
        desc = "";
        subUrl = "";
        // The image URL is reset to null, not an empty string, so a background post passes null as
        // the image to postShare.
        subImageUrl = null;

        // shareText takes the URL before the description; the four-argument overload passes its
        // values in the same order.
        new LinkedInShare().shareText(activity, linkedin_msg, subUrl, desc);

    }


    /**
     * Builds the profile at once when a valid token is stored. Otherwise it runs the OAuth flow
     * first and builds the profile only from the success callback. If authorization fails, the
     * listener gets error("Error") and no profile is built.
     */
    public void pullLinkedinProfile(final PullProfileDialog pullProfileDialog) {

        if (LinkedInUtils.isTokenValid(activity)) {
            getLinkedInProfile(activity, pullProfileDialog);
        } else {
            LinkedInOAuthIIAutherization auth = new LinkedInOAuthIIAutherization();

            // The listener runs after the authorization flow finishes. It is the only route to a
            // profile when the token was not valid at call time.
            auth.linkedInAutherize(activity, new LinkedInOAuthIIAutherization.OnAuthListner() {
                @Override
                public void success() {
                    getLinkedInProfile(activity, pullProfileDialog);
                }

                @Override
                public void onError() {
                    pullProfileDialog.error("Error");
                }
            });
        }
    }

    /**
     * Backing fields for the anonymous Person, kept on this outer object. Each build overwrites
     * them, so an earlier returned Person also starts reporting the newest values.
     */
    private String __Id, firstName, lastName, headline, summery, ProfileUrl, PictureUrl;
    /**
     * Holds the last Person built by getLinkedInProfile; each call replaces it.
     */
    private Person profile;

    // Builds a profile from the locally stored LinkedIn data instead of calling the API
    private void getLinkedInProfile(Activity activity, final PullProfileDialog pullProfileDialog) {

        // Only id, first and last name, headline, summary, public profile URL and picture URL are
        // really stored. Every other getter returns a fixed null, empty string or false, and every
        // other setter discards its argument.
        profile = new Person() {
            @Override
            public ApiStandardProfileRequest getApiStandardProfileRequest() {
                return null;
            }

            @Override
            public String getAssociations() {
                return "";
            }

            @Override
            public Certifications getCertifications() {
                return null;
            }

            @Override
            public Connections getConnections() {
                return null;
            }

            @Override
            public CurrentShare getCurrentShare() {
                return null;
            }

            @Override
            public String getCurrentStatus() {
                return "";
            }

            @Override
            public Long getCurrentStatusTimestamp() {
                return null;
            }

            @Override
            public DateOfBirth getDateOfBirth() {
                return null;
            }

            @Override
            public Long getDistance() {
                return null;
            }

            @Override
            public Educations getEducations() {
                return null;
            }

            @Override
            public String getHonors() {
                return "";
            }

            @Override
            public ImAccounts getImAccounts() {
                return null;
            }

            @Override
            public String getIndustry() {
                return "";
            }

            @Override
            public String getInterests() {
                return "";
            }

            @Override
            public Languages getLanguages() {
                return null;
            }

            @Override
            public Location getLocation() {
                return null;
            }

            @Override
            public String getMainAddress() {
                return "";
            }

            @Override
            public MemberGroups getMemberGroups() {
                return null;
            }

            @Override
            public MemberUrlResources getMemberUrlResources() {
                return null;
            }

            @Override
            public Long getNumConnections() {
                return null;
            }

            @Override
            public Boolean isNumConnectionsCapped() {
                // Returns boxed false where the Long getters return null, so unboxing this value
                // cannot throw.
                return false;
            }

            @Override
            public Long getNumRecommenders() {
                return null;
            }

            @Override
            public Patents getPatents() {
                return null;
            }

            @Override
            public String getPath() {
                return "";
            }

            @Override
            public PersonActivities getPersonActivities() {
                return null;
            }

            @Override
            public PhoneNumbers getPhoneNumbers() {
                return null;
            }

            @Override
            public Positions getPositions() {
                return null;
            }

            @Override
            public Publications getPublications() {
                return null;
            }

            @Override
            public RecommendationsGiven getRecommendationsGiven() {
                return null;
            }

            @Override
            public RecommendationsReceived getRecommendationsReceived() {
                return null;
            }

            @Override
            public RelationToViewer getRelationToViewer() {
                return null;
            }

            @Override
            public SiteStandardProfileRequest getSiteStandardProfileRequest() {
                return null;
            }

            @Override
            public Skills getSkills() {
                return null;
            }

            @Override
            public String getSpecialties() {
                return "";
            }

            @Override
            public ThreeCurrentPositions getThreeCurrentPositions() {
                return null;
            }

            @Override
            public ThreePastPositions getThreePastPositions() {
                return null;
            }

            @Override
            public TwitterAccounts getTwitterAccounts() {
                return null;
            }

            // The setters from here down to setTwitterAccounts do nothing. A value set through
            // them is lost and the matching getter keeps its fixed default.
            @Override
            public void setApiStandardProfileRequest(ApiStandardProfileRequest apiStandardProfileRequest) {
            }

            @Override
            public void setAssociations(String s) {
            }

            @Override
            public void setCertifications(Certifications certifications) {
            }

            @Override
            public void setConnections(Connections connections) {
            }

            @Override
            public void setCurrentShare(CurrentShare currentShare) {
            }

            @Override
            public void setCurrentStatus(String s) {
            }

            @Override
            public void setCurrentStatusTimestamp(Long aLong) {
            }

            @Override
            public void setDateOfBirth(DateOfBirth dateOfBirth) {
            }

            @Override
            public void setDistance(Long aLong) {
            }

            @Override
            public void setEducations(Educations educations) {
            }

            @Override
            public void setHonors(String s) {
            }

            @Override
            public void setImAccounts(ImAccounts imAccounts) {
            }

            @Override
            public void setIndustry(String s) {
            }

            @Override
            public void setInterests(String s) {
            }

            @Override
            public void setLanguages(Languages languages) {
            }

            @Override
            public void setLocation(Location location) {
            }

            @Override
            public void setMainAddress(String s) {
            }

            @Override
            public void setMemberGroups(MemberGroups memberGroups) {
            }

            @Override
            public void setMemberUrlResources(MemberUrlResources memberUrlResources) {
            }

            @Override
            public void setNumConnections(Long aLong) {
            }

            @Override
            public void setNumConnectionsCapped(Boolean aBoolean) {
            }

            @Override
            public void setNumRecommenders(Long aLong) {
            }

            @Override
            public void setPatents(Patents patents) {
            }

            @Override
            public void setPath(String s) {
            }

            @Override
            public void setPersonActivities(PersonActivities personActivities) {
            }

            @Override
            public void setPhoneNumbers(PhoneNumbers phoneNumbers) {
            }

            @Override
            public void setPositions(Positions positions) {
            }

            @Override
            public void setPublications(Publications publications) {
            }

            @Override
            public void setRecommendationsGiven(RecommendationsGiven recommendationsGiven) {
            }

            @Override
            public void setRecommendationsReceived(RecommendationsReceived recommendationsReceived) {
            }

            @Override
            public void setRelationToViewer(RelationToViewer relationToViewer) {
            }

            @Override
            public void setSiteStandardProfileRequest(SiteStandardProfileRequest siteStandardProfileRequest) {
            }

            @Override
            public void setSkills(Skills skills) {
            }

            @Override
            public void setSpecialties(String s) {
            }

            @Override
            public void setThreeCurrentPositions(ThreeCurrentPositions threeCurrentPositions) {
            }

            @Override
            public void setThreePastPositions(ThreePastPositions threePastPositions) {
            }

            @Override
            public void setTwitterAccounts(TwitterAccounts twitterAccounts) {
            }

            // getLinkedInProfile never calls setId, so the id stays null unless a caller sets it.
            @Override
            public String getId() {
                return __Id;
            }

            @Override
            public void setId(String s) {
                // Writes the outer field __Id, so the id is shared by every Person this object has
                // built.
                __Id = s;
            }

            @Override
            public String getFirstName() {
                return firstName;
            }

            @Override
            public void setFirstName(String s) {
                firstName = s;
            }

            @Override
            public String getLastName() {
                return lastName;
            }

            @Override
            public void setLastName(String s) {
                lastName = s;
            }

            @Override
            public String getHeadline() {
                return headline;
            }

            @Override
            public void setHeadline(String s) {
                headline = s;
            }

            @Override
            public String getSummary() {
                return summery;
            }

            @Override
            public void setSummary(String s) {
                summery = s;
            }

            @Override
            public String getPublicProfileUrl() {
                return ProfileUrl;
            }

            @Override
            public void setPublicProfileUrl(String s) {
                ProfileUrl = s;
            }


            @Override
            public String getPictureUrl() {
                return PictureUrl;
            }

            @Override
            public void setPictureUrl(String s) {
                PictureUrl = s;
            }
        };

        // Each stored value is read from LinkedInUtils for this activity and written to its own
        // field, so the order of these six calls does not matter.
        profile.setFirstName(LinkedInUtils.getFirstName(activity));
        profile.setLastName(LinkedInUtils.getLastName(activity));
        profile.setPictureUrl(LinkedInUtils.getPictureUrl(activity));
        profile.setSummary(LinkedInUtils.getSummery(activity));
        profile.setHeadline(LinkedInUtils.getHeadLine(activity));
        profile.setPublicProfileUrl(LinkedInUtils.getPublicProfileUrl(activity));

        // A null listener is allowed; the built profile is still kept in the profile field.
        if (pullProfileDialog != null)
            pullProfileDialog.successfullyPulled(profile);
    }

    /**
     * Callback for profile pulls. error is called with "Error" when authorization fails in
     * pullLinkedinProfile. successfullyPulled is called by getLinkedInProfile, pullData and
     * PullDataAsync, and PullDataAsync may pass null.
     */
    public interface PullProfileDialog {
        void error(String error);

        void successfullyPulled(Person profile);
    }

    /**
     * Shares the given text, URL and description directly through LinkedInShare. Unlike the
     * one-argument form, it leaves the stored post fields untouched, so a later background post
     * still uses whatever they held before.
     */
    public void shareinLinkedin(String journalNTffModel, String desc,String subUrl,String subImgeUrl) {

        new LinkedInShare().shareText(activity, journalNTffModel, subUrl, desc);

    }



    /**
     * Runs the OAuth flow. On success it only shows a toast, and only when no checkbox was given
     * and the screen is a profile screen. On failure it resets the caller's selection according to
     * comingFrom.
     */
    public void authorizeWithLinkedin(final CheckBox linkedIn_checkBox, final String comingFrom) {
        LinkedInOAuthIIAutherization auth = new LinkedInOAuthIIAutherization();
        auth.linkedInAutherize(activity, new LinkedInOAuthIIAutherization.OnAuthListner() {
            @Override
            public void success() {

                // When a checkbox is given, success changes nothing here, so the checkbox keeps
                // its ticked state.
                if (linkedIn_checkBox == null) {
                    // An Activity's toString starts with its class name unless overridden, so this
                    // matches screens whose class name contains MyProfile.
                    if (activity.toString().contains("MyProfile"))
                        showToast(StringsModel.getStrings().optString(StringsModel.auth_success_can_pull_profile_now));
                }

            }

            @Override
            public void onError() {
                // A null comingFrom makes equals throw; the exception is caught and printed, and
                // no flag or drawable changes.
                try {
                    if (linkedIn_checkBox != null) {
                        // For example, comingFrom "jams" clears SocialShares.linkedIn_seleted and
                        // shows checkbox_off_jams. "agenda" also uses the jams drawable, and the
                        // other known keys use checkbox_off_small. An unknown key changes nothing.
                        if (comingFrom.equals("jams")) {
                            SocialShares.linkedIn_seleted = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_jams);
                        } else if (comingFrom.equals("imageUpload")) {
                            ImageUploadActivity.linkedIn_seleted = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_small);
                        } else if (comingFrom.equals("videoUpload")) {
                            // The video-upload key clears Jams.linkedIn_seleted_video, a different
                            // static flag from the other screens.
                            Jams.linkedIn_seleted_video = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_small);
                        } else if (comingFrom.equals("docUpload")) {
                            UploadDocumentDialog.linkedIn_seleted = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_small);
                        } else if (comingFrom.equals("videos")) {
                            VideosListFragment.linkedIn_seleted = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_small);
                        } else if (comingFrom.equals("agenda")) {
                            SessionShareOnSocialMediaDialog.linkedIn_seleted = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_jams);
                        } else if (comingFrom.equals("content")) {
                            ContentsActivity.linkedIn_seleted = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_small);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as the two-argument form, and additionally calls listener.onComplete with an empty
     * string after a successful authorization. On failure the listener is not called, so callers
     * waiting on it only learn of success.
     */
    public void authorizeWithLinkedin(final CheckBox linkedIn_checkBox, final String comingFrom, final AsyncDoneListener listener) {
        LinkedInOAuthIIAutherization auth = new LinkedInOAuthIIAutherization();
        auth.linkedInAutherize(activity, new LinkedInOAuthIIAutherization.OnAuthListner() {
            @Override
            public void success() {

                if (linkedIn_checkBox == null) {
                    if (activity.toString().contains("MyProfile"))
                        showToast(StringsModel.getStrings().optString(StringsModel.auth_success_can_pull_profile_now));
                }

                // The listener is optional; it runs after the profile-screen toast has been
                // queued.
                if (listener != null)
                    listener.onComplete("");
            }

            // Failure handling matches the two-argument form: it resets the flag and drawable for
            // comingFrom, swallows any exception, and does not notify the listener.
            @Override
            public void onError() {
                try {
                    if (linkedIn_checkBox != null) {
                        if (comingFrom.equals("jams")) {
                            SocialShares.linkedIn_seleted = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_jams);
                        } else if (comingFrom.equals("imageUpload")) {
                            ImageUploadActivity.linkedIn_seleted = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_small);
                        } else if (comingFrom.equals("videoUpload")) {
                            Jams.linkedIn_seleted_video = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_small);
                        } else if (comingFrom.equals("docUpload")) {
                            UploadDocumentDialog.linkedIn_seleted = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_small);
                        } else if (comingFrom.equals("videos")) {
                            VideosListFragment.linkedIn_seleted = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_small);
                        } else if (comingFrom.equals("agenda")) {
                            SessionShareOnSocialMediaDialog.linkedIn_seleted = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_jams);
                        } else if (comingFrom.equals("content")) {
                            ContentsActivity.linkedIn_seleted = false;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_small);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts the background post. The task reads the linkedin_msg field itself, so the value that
     * counts is whatever the field holds when doInBackground runs.
     */
    private void showLinkedPostDialog() {
        new PostLinkedinTask().execute(linkedin_msg);
    }

    /**
     * Shows the progress bar before work starts. In the background it posts and turns the outcome
     * into a string: "success" or a localized failure message. On the UI thread it hides the
     * progress bar and toasts that result.
     */
    private class PostLinkedinTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the progress bar is visible for the
            // whole post.
            Utils.showProgessBar(activity, true);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Uses the static client held by Linkedin_Handler. If that client is null, the
                // NullPointerException is caught below and reported as a general posting failure.
                shareContentInLinkedin(linkedin_msg, Linkedin_Handler.linkedInApiClient);
                // This literal is the success marker that onPostExecute compares without regard to
                // case.
                return "success";
            } catch (Exception e) {
                // An exception whose message contains "duplicate" gives the localized
                // duplicate-post text followed by "...". Any other failure, including one with a
                // null message, gives the posting_failed text followed by "!!!".
                if (e.getMessage() != null && e.getMessage().contains("duplicate"))
                    return StringsModel.getStrings().optString(StringsModel.posting_failed_duplicate_msg) + "...";
                else {
                    e.printStackTrace();
                    return StringsModel.getStrings().optString(StringsModel.posting_failed) + "!!!";
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Any exception while hiding the progress bar, toasting or tracking is caught and
            // dropped without output.
            try {
                Utils.showProgessBar(activity, false);
                // Any result other than "success" is one of the failure texts built in
                // doInBackground and is shown to the user as is.
                if (result != null && result.equalsIgnoreCase("success")) {
                    showToast(StringsModel.getStrings().optString(StringsModel.alert_linkedin_post_success));

                    // When the screen's class name contains AgendaDetails, the share is recorded
                    // as "SessionSharedOnLinkedIn". It uses the id from the static
                    // AgendaDetailsDialog.agendaBo, which must be set by then; otherwise the
                    // exception is swallowed by the catch.
                    if (activity.toString().contains("AgendaDetails")) {
                        TrackMobileUserMethods.callInsertTrackViewer(activity,
                                AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId(), "SessionSharedOnLinkedIn", "Insert", null);
                    }

                } else {
                    showToast(result);
                }
            } catch (Exception e) {
            }

        }
    }


    /**
     * Package-private. It posts the toast to the UI thread, so it can be called from auth
     * callbacks and from the AsyncTask alike.
     */
    void showToast(final String msg) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Utils.showToast(activity, msg);
            }
        });

    }


	  /**
	   * Publishes with VisibilityType.ANYONE through the given client. Any exception is printed
	   * and rethrown unchanged, so PostLinkedinTask can inspect its message for "duplicate".
	   */
	  public void shareContentInLinkedin(String shareMsg, LinkedInApiClient client) throws Exception {

        try {
            // The values posted are the four stored fields. After shareinLinkedin(String) they are
            // the message, an empty description, an empty URL and a null image URL.
            client.postShare(linkedin_msg, desc,subUrl, subImageUrl, VisibilityType.ANYONE);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }




    /**
     * Fetches the current member's profile on the calling thread with the static client, then
     * hands it to the listener and returns it. Client exceptions propagate to the caller, and
     * pullProfileDialog must not be null because it is called without a check.
     */
    public Person pullData(PullProfileDialog pullProfileDialog) {
        // Requests identity, name, headline, industry, picture, birth date, location, address,
        // summary, public URL and Twitter account fields. EnumSet keeps each field once, so the
        // repeated HEADLINE entry has no effect.
        Person profile = Linkedin_Handler.linkedInApiClient.getProfileForCurrentUser(EnumSet.of(ProfileField.ID,
                ProfileField.FIRST_NAME,
                ProfileField.LAST_NAME,
                ProfileField.HEADLINE,
                ProfileField.INDUSTRY,
                ProfileField.PICTURE_URL,
                ProfileField.DATE_OF_BIRTH,
                ProfileField.LOCATION_NAME,
                ProfileField.MAIN_ADDRESS,
                ProfileField.LOCATION_COUNTRY,
                ProfileField.HEADLINE,
                ProfileField.SUMMARY,
                ProfileField.PUBLIC_PROFILE_URL,
                ProfileField.TWITTER_ACCOUNTS));

        pullProfileDialog.successfullyPulled(profile);
        return profile;
    }



    /**
     * Background form of pullData. The fetched Person is kept in a field of the task and delivered
     * on the UI thread after the progress bar is hidden.
     */
    private class PullDataAsync extends AsyncTask<Void, Void, Void> {

        private Person profile;
        private PullProfileDialog pullProfileDialog;

        public PullDataAsync(PullProfileDialog pullProfileDialog) {
            this.pullProfileDialog = pullProfileDialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar is shown on the UI thread before the fetch starts and is hidden
            // again in onPostExecute.
            Utils.showProgessBar(activity, true);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Same field set as pullData. Any exception is only printed, leaving profile null.
                profile = Linkedin_Handler.linkedInApiClient.getProfileForCurrentUser(EnumSet.of(ProfileField.ID,
                        ProfileField.FIRST_NAME,
                        ProfileField.LAST_NAME,
                        ProfileField.HEADLINE,
                        ProfileField.INDUSTRY,
                        ProfileField.PICTURE_URL,
                        ProfileField.DATE_OF_BIRTH,
                        ProfileField.LOCATION_NAME,
                        ProfileField.MAIN_ADDRESS,
                        ProfileField.LOCATION_COUNTRY,
                        ProfileField.HEADLINE,
                        ProfileField.SUMMARY,
                        ProfileField.PUBLIC_PROFILE_URL,

                        ProfileField.TWITTER_ACCOUNTS));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The task has no result value; the outcome travels in the profile field instead.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Utils.showProgessBar(activity, false);
            // Called even when the fetch failed, so the listener receives null in that case and
            // must handle it.
            if (pullProfileDialog != null)
                pullProfileDialog.successfullyPulled(profile);
        }


    }

}
