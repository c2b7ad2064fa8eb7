/*
 * Wraps the server's People endpoints. Each public method builds a relative URL or JSON body from
 * the login user's values in UservaluesModel, sends it through RESTServiceCall, and turns the JSON
 * reply into business objects, alerts, toasts, screens or listener callbacks. The person-details
 * path runs from the callPersonDetails overloads into callGetPersonById, which parses the reply
 * into a PersonDetails_BO, stores it in PeopleDetailsDialog.detailsBo and then lets callDetails
 * choose the screen. Meeting and message requests pass visibility, date, build-type and
 * restriction checks before the invitee is written into static fields of RequestMeetingDialog and
 * AfterEventHoursDialog and the dialog is opened. Most methods cast the Context to Activity for
 * progress bars, screens or dialogs, so callers pass an Activity.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.AddMorePeople;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.Favorites;
import com.alrira.MeetingCategoryOptions;
import com.alrira.MyProfile;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.PullLinkedInData;
import com.alrira.TrackDetails;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.DataPoint_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.Notes_bo;
import com.alrira.bo.People_BO;
import com.alrira.bo.PersonDetails_BO;
import com.alrira.bo.PersonVCard_BO;
import com.alrira.bo.ProfileInterests_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.bo.SpeakerDocuments_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.ProfileCompletenessHelpDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.fragments.PersondetailsFragment;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.DataPointsAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.ProfileIntrestsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.EmailUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no fields. All state it reads or writes lives in static fields of other classes, such
 * as UservaluesModel, People.peoples, the click positions and the dialog classes.
 */
public class PeopleMethods {

    /**
     * Shows the progress bar inside dialog_loaderView rather than over the whole activity. It
     * keeps the calling activity open, skips the LinkedIn pull and the login-user update, and
     * applies the hidden-profile check.
     */
    public static void callPersonDetails(final Context context, final String personId, final String companyId,
                                         final int am_count, final String gamificationMessage, ViewGroup dialog_loaderView) {

        callGetPersonById(context, personId, companyId, am_count, gamificationMessage, true, false,
                false, false, dialog_loaderView, true);
    }

    /**
     * Same as the loader-view overload, but checkVisibility is passed through. With false, a
     * profile the server marks as hidden still opens instead of showing the hidden-profile
     * message.
     */
    public static void callPersonDetails(final Context context, final String personId, final String companyId,
                                         final int am_count, final String gamificationMessage, ViewGroup dialog_loaderView, boolean checkVisibility) {

        callGetPersonById(context, personId, companyId, am_count, gamificationMessage, true, false,
                false, false, dialog_loaderView, checkVisibility);
    }

    /**
     * Default variant: activity-wide progress bar, hidden-profile check on, current activity kept
     * and login user values left untouched.
     */
    public static void callPersonDetails(final Context context, final String personId, final String companyId,
                                         final int am_count, final String gamificationMessage) {

        callGetPersonById(context, personId, companyId, am_count, gamificationMessage, true, false,
                false, false, null, true);
    }

    /**
     * With pullLinkedIn true, callDetails runs PullLinkedInData with "myaccount" once the details
     * arrive, instead of opening a details screen.
     */
    public static void callPersonDetails(final Context context, boolean pullLinkedIn, final String personId, final String companyId,
                                         final int am_count, final String gamificationMessage) {

        callGetPersonById(context, personId, companyId, am_count, gamificationMessage, true, false,
                pullLinkedIn, false, null, true);
    }

    /**
     * Forwards calldetails unchanged to callGetPersonById and then to callDetails; all other
     * options keep their defaults.
     */
    public static void callPersonDetails(final Context context, final String personId, final String companyId,
                                         final int am_count, final String gamificationMessage, boolean calldetails) {

        callGetPersonById(context, personId, companyId, am_count, gamificationMessage, calldetails, false,
                false, false, null, true);
    }

    /**
     * With finishActivity true, callDetails finishes the calling activity after starting the next
     * screen and showing any gamification alert.
     */
    public static void callPersonDetails(final Context context, final String personId, final String companyId,
                                         final int am_count, final String gamificationMessage, boolean calldetails, boolean finishActivity) {

        callGetPersonById(context, personId, companyId, am_count, gamificationMessage, calldetails, finishActivity,
                false, false, null, true);
    }

    /**
     * With updateLoginUser true, the fetched name, job title and photo fields are copied into the
     * login user values and into that person's entry in People.peoples.
     * callUpdatePersonProfile_Mobile uses this overload after a successful save.
     */
    public static void callPersonDetails(final Context context, final String personId, final String companyId,
                                         final int am_count, final String gamificationMessage, boolean calldetails, boolean finishActivity, boolean updateLoginUser) {

        callGetPersonById(context, personId, companyId, am_count, gamificationMessage, calldetails, finishActivity,
                false, updateLoginUser, null, true);
    }

    /**
     * The single worker behind all callPersonDetails overloads. It shows a progress bar, requests
     * GetPersonById, builds a PersonDetails_BO from the Data object of the reply, and hands
     * control to callDetails only when a profile with a person id was parsed. The progress bar is
     * hidden in the finally block, so every outcome clears it, including error, hidden profile and
     * exception.
     */
    private static void callGetPersonById(final Context context, final String personId, final String companyId, final int am_count, final String gamificationMessage,
                                          final boolean calldetails, final boolean finishActivity, final boolean pullLinkedIn, final boolean updateLoginUser,
                                          final ViewGroup dialog_loaderView, final boolean checkVisibility) {

        // Created before the request and filled inside the callback; the lambda captures it, which
        // is why it is final.
        final PersonDetails_BO bo = new PersonDetails_BO();
        // The same null test on dialog_loaderView is repeated in the finally block, so the bar
        // that is hidden is the one that was shown.
        if (dialog_loaderView != null)
            Utils.showProgessBar((Activity) context, true, dialog_loaderView);
        else
            Utils.showProgessBar((Activity) context, true);

        // The URL ends with an empty type and an open languageId to which the language is appended
        // below. Example: person 42, conference 7, user 5, company 3 and English give
        // People/GetPersonById?personId=42&conferenceId=7&currentUserId=5&companyId=3&type=&languageId=0.
        String urlString = "People/GetPersonById?personId=" + personId
                + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&currentUserId=" + UservaluesModel.getLoginUserValues().getUserId()
                + "&companyId=" + companyId + "&type=" + "&languageId=";
        // Language settings are kept per conference, in a preferences file named localization_pref
        // followed by the conference id.
        SharedPreferences prefs_login = context.getSharedPreferences("localization_pref" +
                UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
        // English always sends 0. Any other or missing language_name sends the stored language_id,
        // which is also 0 when nothing was stored.
        if (prefs_login.getString("language_name", "").equalsIgnoreCase("English"))
            urlString += "0";
        else
            urlString += prefs_login.getString("language_id", "0");

        // The callback does all parsing. Any exception inside it is only logged, so the user then
        // sees no details and no message, but the finally block still hides the progress bar.
        RESTServiceCall.callGETMethod(context, urlString, null, (errorMessage, json) -> {
            try {
                // A blank or whitespace-only errorMessage counts as no error and falls through to
                // the JSON branches.
                if (errorMessage != null && errorMessage.trim().length() > 0) {
                    Utils.showAlertDialog(context, errorMessage);
                } else if (checkVisibility && json != null && json.optJSONObject("ResultData") != null &&
                        json.optJSONObject("ResultData").optBoolean("ProfileHidden") && json.optJSONObject("ResultData").optString("ProfileHiddenMsg").length() > 0
                        && !UservaluesModel.getLoginUserValues().getUserId().trim().equals(personId)) {
                    // Reached only when the visibility check is on, the server sets ProfileHidden
                    // with a non-empty ProfileHiddenMsg, and the requested person is not the login
                    // user. Users therefore can always open their own profile.
                    MyAlertUtils.showInfoAlert(context, json.optJSONObject("ResultData").optString("ProfileHiddenMsg"), null);
                } else if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    // Each array below is optional. A missing array gives null from optJSONArray,
                    // and its list stays empty but is still attached to the result.
                    JSONObject dataObj = json.optJSONObject("ResultData").optJSONObject("Data");
                    Profile_BO profile_bo = new Profile_BO();
                    ArrayList<Agenda_BO> agenda_bos = new ArrayList<>();

                    ArrayList<Notes_bo> notes_bos = new ArrayList<>();
                    ArrayList<Documents_BO> documents_bos = new ArrayList<>();
                    ArrayList<Videos_BO> videos_bos = new ArrayList<>();
                    ArrayList<Videos_BO> speakerVideos_BOs = new ArrayList<>();
                    ArrayList<SpeakerDocuments_BO> speakerDocuments_BOs = new ArrayList<>();
                    ArrayList<DataPoint_BO> dataPoint_BOs = new ArrayList<>();

                    JSONArray profileArr = dataObj.optJSONArray("profile");
                    JSONArray MeetingCountsArr = dataObj.optJSONArray("MeetingCounts");
                    JSONArray videos = dataObj.optJSONArray("videos");
                    JSONArray documents = dataObj.optJSONArray("documents");
                    JSONArray notes = dataObj.optJSONArray("notes");
                    JSONArray sessions = dataObj.optJSONArray("sessions");
                    JSONArray speaker_videos = dataObj.optJSONArray("speakervideos");
                    JSONArray speaker_documents = dataObj.optJSONArray("speakerdocuments");
                    JSONArray persondatapoints = dataObj.optJSONArray("persondatapoints");
                    JSONArray persondatapointsWebView = dataObj.optJSONArray("persondatapointsWebView");

                    // Only the first profile element is read. Without it the profile has no person
                    // id, and the check before callDetails shows the unable-to-load toast instead.
                    if (profileArr != null && profileArr.length() > 0) {
                        JSONObject profileObj = profileArr.optJSONObject(0);
                        if (profileObj != null) {
                            profile_bo.setPkPersonId(personId);

                            // Falls back to first and last name when PersonName is null or blank.
                            // Example: FirstName "Ann" and LastName " Lee " give "Ann Lee", and
                            // both missing give a single space.
                            if (!profileObj.isNull("PersonName") && profileObj.optString("PersonName").trim().length() > 0)
                                profile_bo.setPersonName(profileObj.optString("PersonName"));
                            else
                                profile_bo.setPersonName((profileObj.isNull("FirstName") ? "" : profileObj.optString("FirstName")) + " " +
                                        ((profileObj.isNull("LastName") ? "" : profileObj.optString("LastName")).trim()));

                            profile_bo.setFkCompanyId(profileObj.optString("FKCompanyId"));
                            profile_bo.setPkParticipationId(profileObj.optString("PKParticipationId"));
                            // Android's org.json optString returns the text "null" for a JSON
                            // null, so the isNull guards map nulls to empty strings. Fields read
                            // without a guard, such as FKCompanyId, keep "null" in that case.
                            profile_bo.setPhotoGuid(profileObj.isNull("PhotoGuid") ? "" : profileObj.optString("PhotoGuid"));
                            profile_bo.setParticipationName(profileObj.isNull("ParticipationName") ? "" : profileObj.optString("ParticipationName"));
                            profile_bo.setCompanyName(profileObj.isNull("CompanyName") ? "" : profileObj.optString("CompanyName"));

                            profile_bo.setJobTitle(profileObj.isNull("JobTitle") ? "" : profileObj.optString("JobTitle"));
                            profile_bo.setPhotoGuidText(profileObj.optString("PhotoGuidText"));
                            profile_bo.setVirtualUser(profileObj.optBoolean("IsVirtualUser"));

                            // The shared login user values and the cached People.peoples entry are
                            // refreshed only on request, so viewing someone else's profile never
                            // changes them.
                            if (updateLoginUser) {
                                UservaluesModel.getLoginUserValues().setName(profile_bo.getPersonName());
                                UservaluesModel.getLoginUserValues().setJobTitle(profile_bo.getJobTitle());
                                UservaluesModel.getLoginUserValues().setUserImageUrl(profile_bo.getPhotoGuid());
                                UservaluesModel.getLoginUserValues().setPhotoGuidText(profile_bo.getPhotoGuidText());
                                // People.peoples may be null or empty when the people list has not
                                // been loaded, in which case only the login user values are
                                // updated.
                                if (People.peoples != null && People.peoples.size() > 0) {
                                    int pos = getLoginPersonPos(profile_bo.getPkPersonId());
                                    if (pos >= 0) {
                                        People_BO loginPersonBO = People.peoples.get(pos);
                                        loginPersonBO.setPersonName(profile_bo.getPersonName());
                                        loginPersonBO.setJobTitle(profile_bo.getJobTitle());
                                        loginPersonBO.setPhotoGuid(profile_bo.getPhotoGuid());
                                        loginPersonBO.setPhotoGUIDText(profile_bo.getPhotoGuidText());
                                        People.peoples.set(pos, loginPersonBO);
                                    }
                                }
                            }
                            // These fields are read after the optional login-user update; they
                            // feed the details screen only and never the login user values.
                            profile_bo.setPersonalProfile(profileObj.isNull("PersonalProfile") ? "" : profileObj.optString("PersonalProfile"));
                            profile_bo.setPersonalInterest(profileObj.isNull("PersonalInterest") ? "" : profileObj.optString("PersonalInterest"));
                            profile_bo.setPersonInterestsNew(profileObj.isNull("PersonInterests") ? "" : profileObj.optString("PersonInterests"));
                            profile_bo.setProspect(profileObj.isNull("Prospect") ? "" : profileObj.optString("Prospect"));
                            profile_bo.setCanReceiveMeetingRequest(profileObj.optString("CanReceiveMeetingRequest"));
                            profile_bo.setSendMessage(profileObj.optString("SendMessage"));
                            profile_bo.setSendMeeting(profileObj.optString("SendMeeting"));

                            profile_bo.setFirstname(profileObj.isNull("FirstName") ? "" : profileObj.optString("FirstName"));
                            profile_bo.setLastname(profileObj.isNull("LastName") ? "" : profileObj.optString("LastName"));
                            profile_bo.setEmail(profileObj.isNull("Email") ? "" : profileObj.optString("Email"));
                            profile_bo.setPhone(profileObj.isNull("Phone") ? "" : profileObj.optString("Phone"));
                            profile_bo.setAddressLine1(profileObj.isNull("AddressLine1") ? "" : profileObj.optString("AddressLine1"));
                            profile_bo.setAddressLine2(profileObj.isNull("AddressLine2") ? "" : profileObj.optString("AddressLine2"));
                            profile_bo.setAddressLine3(profileObj.isNull("AddressLine3") ? "" : profileObj.optString("AddressLine3"));
                            profile_bo.setBadges(profileObj.isNull("Badges") ? "" : profileObj.optString("Badges"));

                            // City, state and country are stored separately and also joined into a
                            // display address below.
                            String city = profileObj.isNull("City") ? "" : profileObj.optString("City");
                            String country = profileObj.isNull("Country") ? "" : profileObj.optString("Country");
                            String state = profileObj.isNull("State") ? "" : profileObj.optString("State");
                            profile_bo.setCity(city);
                            profile_bo.setCountry(country);
                            profile_bo.setState(state);

                            // The display address is built as city, state, country with comma
                            // separators. Example: "Austin", "TX", "USA" give "Austin, TX, USA".
                            // "Pune" with no state first gives "Pune, ", whose trailing comma is
                            // cut before ", India" is added. Only "MH" as state gives "MH".
                            String add = "";
                            if (city.trim().length() > 0)
                                add += city + ", ";
                            if (state.trim().length() > 0)
                                add += state;
                            if (add.trim().endsWith(","))
                                add = add.trim().substring(0, add.trim().length() - 1);
                            if (country.trim().length() > 0) {
                                if (add.trim().length() > 0)
                                    add += ", " + country;
                                else
                                    add = country;
                            }
                            add = add.trim();
                            profile_bo.setAddress(add);
                            profile_bo.setWebsite(profileObj.isNull("Website") ? "" : profileObj.optString("Website"));
                            profile_bo.setTwitter(profileObj.isNull("Twitter") ? "" : profileObj.optString("Twitter"));
                            profile_bo.setLinkedIn(profileObj.isNull("LinkedIn") ? "" : profileObj.optString("LinkedIn"));
                            profile_bo.setFacebook(profileObj.isNull("Facebook") ? "" : profileObj.optString("Facebook"));
                            profile_bo.setKeywords(profileObj.isNull("Keywords") ? "" : profileObj.optString("Keywords"));
                            profile_bo.setFollowStatus(profileObj.optString("FollowStatus"));
                            profile_bo.setProfileInterests(profileObj.isNull("ProfileInterests") ? "" : profileObj.optString("ProfileInterests"));
                            profile_bo.setProfileInterestTypes(profileObj.isNull("ProfileInterestTypes") ? "" : profileObj.optString("ProfileInterestTypes"));
                            profile_bo.setPersonDataPoints(profileObj.isNull("PersonDataPoints") ? "" : profileObj.optString("PersonDataPoints"));
                            profile_bo.setZipCode(profileObj.isNull("ZipCode") ? "" : profileObj.optString("ZipCode"));
                            profile_bo.setCellPhone(profileObj.isNull("CellPhone") ? "" : profileObj.optString("CellPhone"));
                            // IsPersonLike is read as a number, so a missing key or 0 means not
                            // liked and any positive count means liked.
                            if (profileObj.optInt("IsPersonLike") > 0)
                                profile_bo.setLiked(true);
                            else
                                profile_bo.setLiked(false);
                            // Missing or null flags count as false.
                            profile_bo.setSpeaker(profileObj.isNull("IsSpeaker") ? false : profileObj.optBoolean("IsSpeaker"));
                            profile_bo.setKeyContact(profileObj.isNull("IsKeyContact") ? false : profileObj.optBoolean("IsKeyContact"));
                        }
                    }
                    // Meeting counts come from the first element only and stay as strings. When
                    // the array is missing, the counts are not set.
                    if (MeetingCountsArr != null && MeetingCountsArr.length() > 0) {
                        JSONObject MeetingCountObj = MeetingCountsArr.optJSONObject(0);
                        profile_bo.setRequestedCount(MeetingCountObj.optString("RequestedCount"));
                        profile_bo.setReceivedCount(MeetingCountObj.optString("ReceivedCount"));
                        profile_bo.setConfirmedCount(MeetingCountObj.optString("ConfirmedCount"));
                    }

                    // Personal videos of this person. Each element is read with get and a cast,
                    // and the value with key YouVideoId is stored as the video's YouTube id.
                    if (videos != null && videos.length() > 0) {
                        for (int i = 0; i < videos.length(); i++) {
                            JSONObject videoObj = (JSONObject) videos.get(i);
                            if (videoObj != null) {
                                Videos_BO videos_bo = new Videos_BO();
                                videos_bo.setVideoTitle(videoObj.isNull("Title") ? "" : videoObj.optString("Title").trim());
                                videos_bo.setVideoPath(videoObj.isNull("VideoPath") ? "" : videoObj.optString("VideoPath"));
                                videos_bo.setDuration(videoObj.isNull("Duration") ? "" : videoObj.optString("Duration"));
                                videos_bo.setThumbnailImage(videoObj.isNull("ThumbnailImage") ? "" : videoObj.optString("ThumbnailImage"));
                                videos_bo.setDescription(videoObj.isNull("Description") ? "" : videoObj.optString("Description"));
                                videos_bo.setPostedDate(videoObj.isNull("VideoDisplayDate") ? "" : videoObj.optString("VideoDisplayDate"));
                                // IsYouTubeVideo is kept as trimmed text, so a JSON boolean
                                // arrives as "true" or "false".
                                videos_bo.setIsYoutubeVideo(videoObj.optString("IsYouTubeVideo").trim());
                                videos_bo.setYoutubeId(videoObj.optString("YouVideoId"));
                                videos_bo.setVideoId(videoObj.optString("PKVideoId").trim());
                                videos_bo.setViewsCount(videoObj.optString("ViewsCount"));
                                videos_bo.setPersonId(videoObj.optString("FKPersonId"));
                                videos_bos.add(videos_bo);
                            }
                        }
                    }
                    // optJSONObject returns null for elements that are not objects, so such
                    // entries are skipped rather than failing the parse.
                    if (documents != null && documents.length() > 0) {
                        for (int i = 0; i < documents.length(); i++) {
                            JSONObject documentObj = documents.optJSONObject(i);
                            if (documentObj != null) {
                                Documents_BO documents_bo = new Documents_BO();
                                documents_bo.setPdfName(documentObj.isNull("PDFFileName") ? "" : documentObj.optString("PDFFileName"));
                                documents_bo.setPath(documentObj.isNull("Path") ? "" : documentObj.optString("Path"));
                                // The document id is trimmed; the title and size fall back to
                                // empty strings when null.
                                documents_bo.setDocId(documentObj.optString("PKPersonPDFId").trim());
                                documents_bo.setTitle(documentObj.isNull("Title") ? "" : documentObj.optString("Title"));
                                documents_bo.setDocPersonId(documentObj.optString("FKPersonId"));
                                documents_bo.setSize(documentObj.isNull("DisplayFileSize") ? "" : documentObj.optString("DisplayFileSize"));
                                documents_bo.setDate(documentObj.optString("UploadedDate"));
                                documents_bos.add(documents_bo);
                            }
                        }
                    }
                    // Notes keep the server's DisplayDate text as their creation moment, with no
                    // parsing.
                    if (notes != null && notes.length() > 0) {
                        for (int i = 0; i < notes.length(); i++) {
                            JSONObject jsonOb = notes.optJSONObject(i);
                            if (jsonOb != null) {
                                Notes_bo bon = new Notes_bo();
                                bon.setNoteId(jsonOb.optString("Id"));
                                bon.setNote(jsonOb.isNull("Message") ? "" : jsonOb.optString("Message"));
                                bon.setCreationMoment(jsonOb.optString("DisplayDate"));
                                notes_bos.add(bon);
                            }
                        }
                    }
                    // Sessions become Agenda_BO entries for the person's schedule list, with flags
                    // that tell whether the viewer can add or remove them.
                    if (sessions != null && sessions.length() > 0) {
                        for (int i = 0; i < sessions.length(); i++) {
                            JSONObject attendingNotAttendingObj = sessions.optJSONObject(i);
                            if (attendingNotAttendingObj != null) {
                                Agenda_BO bo_agenda = new Agenda_BO();
                                bo_agenda.setPkNewsAndEventsId(attendingNotAttendingObj.optString("PKNewsAndEventsId"));
                                bo_agenda.setTitle(attendingNotAttendingObj.isNull("SessionTitle") ? "" : attendingNotAttendingObj.optString("SessionTitle"));
                                bo_agenda.setStartTime(attendingNotAttendingObj.optString("StartTime"));
                                bo_agenda.setLocation(attendingNotAttendingObj.isNull("Location") ? "" : attendingNotAttendingObj.optString("Location"));
                                bo_agenda.setEndTime(attendingNotAttendingObj.optString("EndTime"));
                                bo_agenda.setSummary(attendingNotAttendingObj.isNull("Summary") ? "" : attendingNotAttendingObj.optString("Summary"));
                                // The schedule flags accept either "1" or "true", since optString
                                // turns a JSON number 1 into "1" and a JSON boolean into "true".
                                bo_agenda.setAddedSchedule(attendingNotAttendingObj.optString("IsAddedtoSchedule").equals("1") || attendingNotAttendingObj.optString("IsAddedtoSchedule").equals("true"));
                                bo_agenda.setCommentCount(attendingNotAttendingObj.optString("CommentCount"));
                                bo_agenda.setCanAddToSchedule(attendingNotAttendingObj.optBoolean("CanAddtoSchedule"));
                                bo_agenda.setCanRemoveFromSchedule(attendingNotAttendingObj.optBoolean("CanRemoveFromSchedule"));
                                bo_agenda.setDate(attendingNotAttendingObj.optString("AgendaDate"));
                                bo_agenda.setAddedtoScheduleQueue(attendingNotAttendingObj.optString("IsAddedtoScheduleQueue").equals("1") || attendingNotAttendingObj.optString("IsAddedtoScheduleQueue").equals("true"));
                                // getString throws when DisplaySessionDate is missing. The catch
                                // block then logs the error, and no details screen opens for that
                                // person.
                                bo_agenda.setFormatedDate(attendingNotAttendingObj.getString("DisplaySessionDate"));
                                agenda_bos.add(bo_agenda);
                            }
                        }
                    }
                    // Speaker videos use other keys than personal videos (Id, ThumbnailPath), and
                    // each is tied to a session through PKNewsAndEventsId and AgendaTitle.
                    if (speaker_videos != null && speaker_videos.length() > 0) {
                        for (int i = 0; i < speaker_videos.length(); i++) {
                            JSONObject speakerVideoObj = speaker_videos.optJSONObject(i);
                            if (speakerVideoObj != null) {
                                Videos_BO videos_bo = new Videos_BO();
                                videos_bo.setVideoId(speakerVideoObj.optString("Id"));
                                videos_bo.setVideoTitle(speakerVideoObj.isNull("Title") ? "" : speakerVideoObj.optString("Title"));
                                videos_bo.setDescription(speakerVideoObj.isNull("Description") ? "" : speakerVideoObj.optString("Description"));
                                videos_bo.setVideoPath(speakerVideoObj.isNull("VideoPath") ? "" : speakerVideoObj.optString("VideoPath"));
                                videos_bo.setThumbnailImage(speakerVideoObj.isNull("ThumbnailPath") ? "" : speakerVideoObj.optString("ThumbnailPath"));
                                videos_bo.setIsYoutubeVideo(speakerVideoObj.optString("IsYouTubeVideo"));
                                videos_bo.setYoutubeId(speakerVideoObj.optString("YouVideoId"));
                                videos_bo.setpKNewsAndEventsId(speakerVideoObj.optString("PKNewsAndEventsId"));
                                videos_bo.setAgendaTitle(speakerVideoObj.isNull("AgendaTitle") ? "" : speakerVideoObj.optString("AgendaTitle"));
                                speakerVideos_BOs.add(videos_bo);
                            }
                        }
                    }
                    // Speaker documents carry a file path and the session they belong to.
                    if (speaker_documents != null && speaker_documents.length() > 0) {
                        for (int i = 0; i < speaker_documents.length(); i++) {
                            JSONObject speakerDocumentObj = speaker_documents.optJSONObject(i);
                            if (speakerDocumentObj != null) {
                                SpeakerDocuments_BO speakerDocuments_bo = new SpeakerDocuments_BO();
                                speakerDocuments_bo.setId(speakerDocumentObj.optString("Id"));
                                speakerDocuments_bo.setTitle(speakerDocumentObj.isNull("Title") ? "" : speakerDocumentObj.optString("Title"));
                                speakerDocuments_bo.setFilePath(speakerDocumentObj.isNull("FilePath") ? "" : speakerDocumentObj.optString("FilePath"));
                                speakerDocuments_bo.setpKNewsAndEventsId(speakerDocumentObj.optString("PKNewsAndEventsId"));
                                speakerDocuments_bo.setAgendaTitle(speakerDocumentObj.isNull("AgendaTitle") ? "" : speakerDocumentObj.optString("AgendaTitle"));
                                speakerDocuments_BOs.add(speakerDocuments_bo);
                            }
                        }
                    }
                    // Structured data points go into a list; the HTML version is handled
                    // separately below.
                    if (persondatapoints != null && persondatapoints.length() > 0) {
                        for (int i = 0; i < persondatapoints.length(); i++) {
                            JSONObject jsonInner = persondatapoints.optJSONObject(i);
                            if (persondatapoints.optJSONObject(i) != null) {
                                DataPoint_BO dataPoint_bo = new DataPoint_BO();
                                dataPoint_bo.setName(jsonInner.isNull("DataPointName") ? "" : jsonInner.optString("DataPointName"));
                                dataPoint_bo.setGroupName(jsonInner.isNull("DataPointGroupName") ? "" : jsonInner.optString("DataPointGroupName"));
                                dataPoint_bo.setDataPointType(jsonInner.isNull("DataPointType") ? "" : jsonInner.optString("DataPointType"));
                                dataPoint_bo.setDescription(jsonInner.isNull("DataPointDescription") ? "" : jsonInner.optString("DataPointDescription"));
                                dataPoint_BOs.add(dataPoint_bo);
                            }
                        }
                    }
                    // Each object overwrites the HTML on bo, so with several entries the last
                    // object that is not null decides the stored value.
                    if (persondatapointsWebView != null && persondatapointsWebView.length() > 0) {
                        for (int i = 0; i < persondatapointsWebView.length(); i++) {
                            if (persondatapointsWebView.optJSONObject(i) != null)
                                bo.setDataPoinsHTML(persondatapointsWebView.optJSONObject(i).isNull("persondatapoints") ? "" : persondatapointsWebView.optJSONObject(i).optString("persondatapoints"));
                        }
                    }
                    // All lists are attached, even when empty, so the details screen can rely on
                    // them being present.
                    bo.setProfile_BO(profile_bo);
                    bo.setDocuments_bos(documents_bos);
                    bo.setVideos_bos(videos_bos);
                    bo.setAgenda_bos(agenda_bos);
                    bo.setNotes_bos(notes_bos);
                    bo.setSpeakerVideos_BOs(speakerVideos_BOs);
                    bo.setSpeakerDocuments_BOs(speakerDocuments_BOs);
                    bo.setDataPoint_BOs(dataPoint_BOs);

                    // bo is never null here. The decisive test is the person id, which is set from
                    // the personId argument only when a profile element was present.
                    if (bo != null && bo.getProfile_BO() != null && bo.getProfile_BO().getPkPersonId() != null && bo.getProfile_BO().getPkPersonId().length() > 0) {
                        // Handed over through a static field, which is set before callDetails
                        // starts the activity or fragment.
                        PeopleDetailsDialog.detailsBo = bo;
                        callDetails(context, am_count, gamificationMessage, calldetails, finishActivity, pullLinkedIn);
                    } else
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
                }
            } catch (Exception e) {
                // Errors here are only logged; the user gets no alert.
                e.printStackTrace();
            } finally {
                if (dialog_loaderView != null)
                    Utils.showProgessBar((Activity) context, false, dialog_loaderView);
                else
                    Utils.showProgessBar((Activity) context, false);
            }
        });
    }

    /**
     * Finds the first entry in People.peoples whose person id matches, ignoring case, and returns
     * -1 when none does. The caller checks that the list is not null.
     */
    private static int getLoginPersonPos(String pId) {
        for (int i = 0; i < People.peoples.size(); i++) {
            if (People.peoples.get(i).getPersonId().equalsIgnoreCase(pId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Chooses the screen after the details are loaded: a LinkedIn pull, the profile editor, a
     * details activity or a details fragment. It then shows any gamification message and finishes
     * the caller when asked.
     */
    static void callDetails(final Context context, final int am_count, String gamificationMessage, boolean calldetails,
                            boolean finishActivity, boolean pullLinkedIn) {
        // Stored before branching so that later code can reuse the same value;
        // callUpdatePersonProfile_Mobile passes PeopleDetailsDialog.am_count back into
        // callPersonDetails.
        PeopleDetailsDialog.am_count = am_count;
        if (pullLinkedIn) {
            // No details screen opens in this case; only the pull runs, followed by the
            // gamification alert and the optional finish.
            new PullLinkedInData().pullData(context, "myaccount");
        } else if (am_count == 22 || am_count == 26 || am_count == 29 || am_count == 37) {
            // These screens open the profile editor when users may edit their own profile
            if (ConfPrefData.isUsersCanEditPersonalProfile(context)) {
                // The editor's static listener is cleared so that no callback left from an earlier
                // opening fires.
                MyProfile.listener = null;
                context.startActivity(new Intent(context, MyProfile.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                try {
                    // Activities with a dialogContainer view get the details as a fragment added
                    // on top; other activities start PeopleDetailsDialog as its own activity.
                    if (((Activity) context).findViewById(R.id.dialogContainer) == null) {
                        context.startActivity(new Intent(context, PeopleDetailsDialog.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else {
                        PersondetailsFragment fragment = new PersondetailsFragment();
                        // Needs an AppCompatActivity for the support fragment manager. The
                        // back-stack entry lets the back button remove the fragment.
                        FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.dialogContainer, fragment, "fragment_persondetails");
                        transaction.addToBackStack("fragment_persondetails");
                        transaction.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Same choice between details activity and fragment as above, used for every am_count
            // outside the editor screens.
            try {
                if (((Activity) context).findViewById(R.id.dialogContainer) == null) {
                    context.startActivity(new Intent(context, PeopleDetailsDialog.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    PersondetailsFragment fragment = new PersondetailsFragment();
                    FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.dialogContainer, fragment, "fragment_persondetails");
                    transaction.addToBackStack("fragment_persondetails");
                    transaction.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shown after navigation has started, so the alert comes with the new screen rather than
        // before it.
        if (gamificationMessage != null && gamificationMessage.trim().length() > 0) {
            Utils.showGamificationAlert(context, gamificationMessage);
        }

        // Runs last, after startActivity, so the new screen is already requested before this
        // activity closes.
        if (finishActivity)
            ((Activity) context).finish();
    }

    /**
     * Loads participation types as two lists, ids and names, where index i of one list belongs to
     * index i of the other. Fresh data comes from the server when online and the timestamp check
     * allows it; otherwise the last reply is read from the disk cache.
     */
    public static void callGetParticipationTypes(Context context, AsyncDoneListListner listener) {
        final ArrayList<String> ids = new ArrayList<String>();
        final ArrayList<String> names = new ArrayList<String>();
        try {
            // The request path doubles as the cache key and the timestamp key, so each conference
            // and participation pair is cached on its own.
            final String key = "People/GetParticipationTypes?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                    + "&participationId=" + UservaluesModel.getLoginUserValues().getPkParticipationId();

            TimeStampUpdates timestamps = new TimeStampUpdates();
            final SimpleDiskCache globalItemCache = SimpleDiskCache.open(context);
            // Being offline or a refresh that is not yet due both lead to the cache branch.
            if (NetworkCheck.CheckNetwork(context) && timestamps.timeDifference(context, TimeStampUpdates.PEOPLE_PATICIPATION, key)) {
                Timestamp tsTemp = new Timestamp(new Date().getTime());
                // The timestamp is saved when the request is sent, not when it succeeds.
                timestamps.setPeoplePaticipationid(context, tsTemp.toString(), key);
                RESTServiceCall.callGETMethod(context, "People/GetParticipationTypes?conferenceId="
                        + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&participationId=" + UservaluesModel.getLoginUserValues().getPkParticipationId(), null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String errorMessage, JSONObject json) {

                        if (errorMessage != null && errorMessage.length() > 0) {
                            // Server errors skip the cache write and go straight to onError;
                            // listener is not null-checked on this path.
                            listener.onError(errorMessage);
                        } else {
                            try {
                                // The whole reply is cached before parsing, even when ResultData
                                // is missing. A null json throws here and ends in onError.
                                globalItemCache.put(key, json.toString());
                                JSONObject obj = null;
                                if (json != null && json.optJSONObject("ResultData") != null) {
                                    obj = json.optJSONObject("ResultData");
                                    if (obj.optJSONObject("Data") != null) {

                                        // ids and names are filled in the same loop, which keeps
                                        // the two lists parallel.
                                        JSONArray data = obj.optJSONObject("Data").optJSONArray("Participations");
                                        if (data != null) {
                                            for (int i = 0; i < data.length(); i++) {
                                                ids.add(((JSONObject) data.get(i)).optString("PKParticipationId"));
                                                names.add(((JSONObject) data.get(i)).optString("ParticipationName"));
                                            }
                                        }
                                    }

                                    // The listener is called only when ResultData is present. Data
                                    // or Participations may be missing, and the listener then gets
                                    // two empty lists. Without ResultData it gets no callback, and
                                    // after an exception it gets onError.
                                    if (listener != null) {
                                        listener.onCompleted(ids, names);
                                    }
                                }
                            } catch (Exception e) {
                                if (listener != null)
                                    listener.onError(e.toString());
                            }
                        }
                    }
                });
            } else {
                // If nothing is cached under the key, the failure is caught by the outer catch
                // and reported to the listener through onError.
                SimpleDiskCache.StringEntry entry = globalItemCache.getString(key);
                // The cached JSON text is parsed again in the same way as a network reply.
                JSONObject json = new JSONObject(entry.getString());
                JSONObject obj = null;

                // Same parsing and callback rules as the network branch.
                if (json.optJSONObject("ResultData") != null) {
                    obj = json.optJSONObject("ResultData");
                    if (obj.optJSONObject("Data") != null) {

                        JSONArray data = obj.optJSONObject("Data").optJSONArray("Participations");
                        if (data != null) {
                            for (int i = 0; i < data.length(); i++) {
                                ids.add(((JSONObject) data.get(i)).optString("PKParticipationId"));
                                names.add(((JSONObject) data.get(i)).optString("ParticipationName"));
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onCompleted(ids, names);
                    }
                }
            }
        } catch (Exception e) {
            if (listener != null)
                listener.onError(e.toString());
        }
    }

    /**
     * Loads all profile interests of the conference. The listener is always called from the
     * finally block, with an empty or partial list when the request fails or parsing throws, since
     * exceptions are swallowed.
     */
    public static void callGetProfileIntrests(final Context context, final ProfileIntrestsAsyncDoneListener listener) {

        final ArrayList<ProfileInterests_BO> profileInterests_BOs = new ArrayList<ProfileInterests_BO>();
        // Cleared again in the finally block, so the bar never stays up.
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "People/GetProfileIntrests?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(),
                null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String errorMessage, JSONObject json) {
                        try {
                            // A server error leaves the list empty; no alert is shown.
                            if (errorMessage == null && json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray data = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (data != null && data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        ProfileInterests_BO profileInterests_bo = new ProfileInterests_BO();
                                        JSONObject jsonObject = (JSONObject) data.get(i);
                                        if (jsonObject != null) {
                                            profileInterests_bo.setName(jsonObject.optString("Name"));
                                            profileInterests_bo.setInterest(jsonObject.optString("Interest"));
                                            profileInterests_bo.setInterestId(jsonObject.optString("InterestId"));
                                            profileInterests_BOs.add(profileInterests_bo);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        } finally {
                            // Hides the bar before calling the listener, so the listener may show
                            // its own.
                            Utils.showProgessBar((Activity) context, false);
                            if (listener != null) {
                                listener.onComplete(profileInterests_BOs);
                            }
                        }

                    }
                });

    }

    /**
     * Same flow as callGetProfileIntrests against the search endpoint, and again the listener
     * always gets a list, empty on failure.
     */
    public static void GetProfileIntrests_Search(final Context context,
                                                 final ProfileIntrestsAsyncDoneListener listener) {

        final ArrayList<ProfileInterests_BO> profileInterests_BOs = new ArrayList<ProfileInterests_BO>();
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "People/GetProfileIntrests_Search_Android?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(),
                null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String errorMessage, JSONObject json) {
                        try {
                            if (errorMessage == null && json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray data = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (data != null && data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        ProfileInterests_BO profileInterests_bo = new ProfileInterests_BO();
                                        JSONObject jsonObject = (JSONObject) data.get(i);
                                        if (jsonObject != null) {
                                            profileInterests_bo.setName(jsonObject.optString("Name"));
                                            profileInterests_bo.setInterest(jsonObject.optString("Interest"));
                                            profileInterests_bo.setInterestId(jsonObject.optString("InterestId"));
                                            profileInterests_BOs.add(profileInterests_bo);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        } finally {
                            Utils.showProgessBar((Activity) context, false);
                            if (listener != null) {
                                listener.onComplete(profileInterests_BOs);
                            }
                        }

                    }
                });

    }

    /**
     * Loads one person's data points from the Table array. On a server error an alert is shown and
     * the listener still receives an empty list from the finally block.
     */
    public static void callGetPersonDataPoints(final Context context, String personId,
                                               final DataPointsAsyncDoneListener listener) {

        final ArrayList<DataPoint_BO> dataPoint_BOs = new ArrayList<DataPoint_BO>();
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "People/GetPersonDataPoints?conferenceId="
                        + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                        "&personId=" + personId,
                null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String errorMessage, JSONObject json) {
                        try {
                            if (errorMessage != null
                                    && errorMessage.trim().length() > 0) {
                                // Only a non-blank message counts as an error; a blank one is
                                // treated as success.
                                Utils.showAlertDialog(context, errorMessage);
                            } else if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray data =
                                        json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (data != null && data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        DataPoint_BO dataPoint_bo = new DataPoint_BO();
                                        JSONObject jsonObject = (JSONObject) data.get(i);
                                        dataPoint_bo.setId(jsonObject.optInt("Id"));
                                        dataPoint_bo.setName(jsonObject.optString("Name"));
                                        dataPoint_bo.setDescription(jsonObject.optString("Description"));
                                        dataPoint_bo.setDataPointType(jsonObject.optString("DataPointType"));
                                        dataPoint_bo.setOrderBy(jsonObject.optInt("OrderBy"));
                                        dataPoint_bo.setGroupId(jsonObject.optInt("GroupId"));
                                        // IsActive is parsed from text, so "true" in any case
                                        // gives true and anything else, including "1", gives
                                        // false.
                                        dataPoint_bo.setActive(Boolean.parseBoolean(jsonObject.optString("IsActive")));
                                        dataPoint_bo.setData(jsonObject.optString("data"));
                                        dataPoint_bo.setGroupName(jsonObject.optString("GroupName"));
                                        dataPoint_bo.setTags(jsonObject.optString("Tags"));
                                        dataPoint_BOs.add(dataPoint_bo);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        } finally {
                            // Runs on every path, so the listener always gets a list, possibly
                            // empty.
                            Utils.showProgessBar((Activity) context, false);
                            if (listener != null) {
                                listener.onComplete(dataPoint_BOs);
                            }
                        }

                    }
                });

    }

    /**
     * Uploads image bytes and returns a link through the listener. The link is the ResultMessage
     * of the reply, and the empty string on a server error or when building the request fails.
     */
    public static void callUploadImageAndGetAmazonPath(final Context context, String extension, byte[] bytes,
                                                       final AsyncDoneListener listener) {

        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject jsonParams = new JSONObject();
            // NO_WRAP keeps the Base64 text free of line breaks inside the JSON value; null bytes
            // send an empty image.
            jsonParams.put("image", bytes != null ? Base64.encodeToString(bytes, Base64.NO_WRAP) : "");
            jsonParams.put("imageExtension", extension);
            RESTServiceCall.callPostMethod(context, "People/UploadImageAndGetAmazonPath", jsonParams, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMsg, JSONObject json) {

                    // Starts empty, so every callback path gives the listener a string, never
                    // null.
                    String _imageLink = "";
                    if (errorMsg != null && errorMsg.trim().length() > 0) {
                        Utils.showAlertDialog(context, errorMsg);
                    } else if (json != null && json.optJSONObject("ResultData") != null) {
                        JSONObject resultData = json.optJSONObject("ResultData");
                        String resultMessage = resultData.optString("ResultMessage");
                        _imageLink = resultMessage;
                    }
                    Utils.showProgessBar((Activity) context, false);
                    if (listener != null) {
                        listener.onComplete(_imageLink);
                    }
                }
            });
        } catch (Exception e) {
            // Reached only when building or sending the request throws; the listener then gets an
            // empty link.
            Utils.showProgessBar((Activity) context, false);
            if (listener != null) {
                listener.onComplete("");
            }
        }
    }

    /**
     * Adds or removes a favorite: personId in the body is the login user, favoritePersonId is the
     * target, action is passed as given, and the all argument is sent as tagId. The listener gets
     * ResultMessage, or "" on error.
     */
    public static void callManagePersonFavorite(final Context context, String personId,
                                                String all, String action, final AsyncDoneListener listener) {

        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject json = new JSONObject();

            // The favorite is always recorded for the login user, whatever personId the caller
            // passes.
            json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            json.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            json.put("favoritePersonId", personId);
            json.put("action", action);
            json.put("tagId", all);

            RESTServiceCall.callPostMethod(context, "People/ManagePersonFavorite", json, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMsg, JSONObject json) {
                    // Hidden first, before alerts or toasts, so dialogs do not appear under the
                    // bar.
                    Utils.showProgessBar((Activity) context, false);
                    String resultMessage = "";

                    if (errorMsg != null && errorMsg.trim().length() > 0) {
                        Utils.showAlertDialog(context, errorMsg);
                    } else if (json != null && json.optJSONObject("ResultData") != null) {
                        JSONObject resultData = json.optJSONObject("ResultData");
                        Utils.showToast(context, resultData.optString("DisplayMessage"));
                        resultMessage = resultData.optString("ResultMessage");
                    }
                    if (listener != null) {
                        listener.onComplete(resultMessage);
                    }
                }
            });

        } catch (Exception e) {
            // Request-building failures still call back, with "" like server errors.
            if (listener != null) {
                listener.onComplete("");
            }
        }

    }

    /**
     * Saves the edited profile and, on success, reloads the user's own details. The bar is only
     * hidden here and never shown, so a caller that wants it visible shows it before calling.
     */
    public static void callUpdatePersonProfile_Mobile(final Context context, JSONObject jsonData, final boolean isBack) {

        RESTServiceCall.callPostMethod(context, "People/UpdatePersonProfile_Mobile", jsonData, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorMsg, JSONObject json) {
                // The network result arrives on the callback, after any earlier screen work by the
                // caller.
                Utils.showProgessBar((Activity) context, false);
                if (errorMsg == null && json != null && json.optJSONObject("ResultData") != null) {
                    // Tracked whenever ResultData exists, whether or not the save succeeded.
                    new TrackDetails(context, "UserProfileUpdated");
                    // Success is detected by the substring "success" in ResultMessage, in any
                    // case, so "Success" and "UpdateSuccessful" both count.
                    if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                        Utils.showToast(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                        if (NetworkCheck.CheckNetwork(context)) {
                            // Reloads the user's own details with calldetails and updateLoginUser
                            // on, finishActivity set from isBack, and the last am_count reused, so
                            // the cached login values and People.peoples pick up the saved
                            // changes.
                            callPersonDetails(context, UservaluesModel.getLoginUserValues().getUserId(),
                                    UservaluesModel.getLoginUserValues().getFkCompanyId(), PeopleDetailsDialog.am_count,
                                    json.optJSONObject("ResultData").optString("GamificationMessage"), true,isBack, true);
                        } else
                            Utils.showNetworkOfFAlert(context);
                    } else {
                        // Failure leaves the editor as it is and shows the server's
                        // DisplayMessage.
                        Utils.showAlertDialog(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                    }


                }
            }
        });
    }

    /**
     * Fetches a person's contact card and opens the device's add-contact screen pre-filled with
     * it. Nothing happens when the reply lacks the Table array or its first row.
     */
    public static void callGetPersonVCard(final People_BO peopleBo, final Context context) {

        Utils.showProgessBar((Activity) context, true);

        RESTServiceCall.callGETMethod(context, "People/GetPersonVCard?personId=" + peopleBo.getPersonId() + "&conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String errorMsg, JSONObject json) {
                Utils.showProgessBar((Activity) context, false);

                // Every level from ResultData to Table must exist before the first row is read.
                if (errorMsg == null && json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null
                        && json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
                    JSONArray table = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                    PersonVCard_BO vcard = new PersonVCard_BO();
                    // Only the first row is used.
                    JSONObject vcardObj = table.optJSONObject(0);
                    if (vcardObj != null) {
                        vcard.setFirstName(vcardObj.optString("FirstName"));
                        vcard.setLastName(vcardObj.optString("LastName"));
                        vcard.setEmail(vcardObj.optString("Email"));
                        vcard.setCompanyName(vcardObj.optString("CompanyName"));
                        vcard.setMobilePhone(vcardObj.optString("MobilePhone"));
                        vcard.setOfficePhone(vcardObj.optString("OfficePhone"));
                        vcard.setSegment(vcardObj.optString("Segment"));
                        vcard.setJobTitle(vcardObj.optString("JobTitle"));
                        // Joins the address into lines: street lines each on their own line, then
                        // city, then state after a comma, zip after two spaces, and country on a
                        // new line. Example: "1 Main St", "Austin", "TX", "78701", "USA" give "1
                        // Main St\nAustin,TX  78701\nUSA".
                        String add = "";
                        if (vcardObj.optString("AddressLine1").trim().length() > 0)
                            add += vcardObj.optString("AddressLine1").trim();
                        if (vcardObj.optString("AddressLine2").trim().length() > 0) {
                            if (add.length() > 0)
                                add += "\n" + vcardObj.optString("AddressLine2").trim();
                            else
                                add = vcardObj.optString("AddressLine2").trim();
                        }
                        if (vcardObj.optString("AddressLine3").trim().length() > 0) {
                            if (add.length() > 0)
                                add += "\n" + vcardObj.optString("AddressLine3").trim();
                            else
                                add = vcardObj.optString("AddressLine3").trim();
                        }
                        if (vcardObj.optString("City").trim().length() > 0) {
                            if (add.length() > 0)
                                add += "\n" + vcardObj.optString("City").trim();
                            else
                                add = vcardObj.optString("City").trim();
                        }
                        if (vcardObj.optString("State").trim().length() > 0) {
                            if (add.length() > 0)
                                add += "," + vcardObj.optString("State").trim();
                            else
                                add = vcardObj.optString("State").trim();
                        }
                        if (vcardObj.optString("ZipCode").trim().length() > 0) {
                            if (add.length() > 0)
                                add += "  " + vcardObj.optString("ZipCode").trim();
                            else
                                add = vcardObj.optString("ZipCode").trim();
                        }
                        if (vcardObj.optString("Country").trim().length() > 0) {
                            if (add.length() > 0)
                                add += "\n" + vcardObj.optString("Country").trim();
                            else
                                add = vcardObj.optString("Country").trim();
                        }
                        vcard.setAddress(add);

                        // Called only after the address is set, since the contact intent reads all
                        // fields at once.
                        addToDeviceContacts(vcard, context);
                    }
                }
            }
        });
    }

    /**
     * Builds an ACTION_INSERT intent for the Contacts content type so the device's contact editor
     * opens pre-filled, adding only non-blank fields. The result returns to the calling Activity,
     * which must be an Activity for startActivityForResult.
     */
    private static void addToDeviceContacts(PersonVCard_BO peopleBo, Context context) {
        Intent addToContacts = new Intent(Intent.ACTION_INSERT);
        addToContacts.setType(ContactsContract.Contacts.CONTENT_TYPE);
        // The name is sent when either part is non-blank. Example: only "Lee" gives " Lee".
        if (peopleBo.getFirstName().trim().length() > 0 || peopleBo.getLastName().trim().length() > 0)
            addToContacts.putExtra(ContactsContract.Intents.Insert.NAME, peopleBo.getFirstName().trim() + " " + peopleBo.getLastName().trim());

        if (peopleBo.getMobilePhone().trim().length() > 0) {
            addToContacts.putExtra(ContactsContract.Intents.Insert.PHONE, peopleBo.getMobilePhone().trim());
        }
        if (peopleBo.getOfficePhone().trim().length() > 0) {
            addToContacts.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, peopleBo.getOfficePhone().trim());
            addToContacts.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        }

        if (peopleBo.getEmail().trim().length() > 0) {
            if (peopleBo.getEmail().contains(",")) {
                String[] emails = peopleBo.getEmail().trim().split(",");
                addToContacts.putExtra(ContactsContract.Intents.Insert.EMAIL, emails[0]);
                addToContacts.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                if (emails.length > 1) {
                    addToContacts.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, emails[1]);
                    addToContacts.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                }
            } else {
                addToContacts.putExtra(ContactsContract.Intents.Insert.EMAIL, peopleBo.getEmail().trim());
                addToContacts.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
            }
        }
        if (peopleBo.getCompanyName().trim().length() > 0) {
            addToContacts.putExtra(ContactsContract.Intents.Insert.COMPANY, peopleBo.getCompanyName().trim());
        }
        if (peopleBo.getJobTitle().trim().length() > 0) {
            addToContacts.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, peopleBo.getJobTitle().trim());
        }
        if (peopleBo.getSegment().trim().length() > 0) {
            // The segment goes into the contact's notes as it is, untrimmed.
            addToContacts.putExtra(ContactsContract.Intents.Insert.NOTES, peopleBo.getSegment());
        }
        if (peopleBo.getAddress().trim().length() > 0) {
            addToContacts.putExtra(ContactsContract.Intents.Insert.POSTAL, peopleBo.getAddress());
            addToContacts.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
        }

        // The extra asks the contacts app to return to this app after saving instead of staying on
        // the new contact; it is only added on API 15 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            addToContacts.putExtra("finishActivityOnSaveCompleted", true);
        }

        ((Activity) context).startActivityForResult(addToContacts, 11);
    }

    /**
     * Variant of the contact intent built from a People_BO list item. Company and job title are
     * skipped when they read "NA" in any case.
     */
    private static void addToDeviceContacts(People_BO peopleBo, Context context) {
        Intent addToContacts = new Intent(Intent.ACTION_INSERT);
        addToContacts.setType(ContactsContract.Contacts.CONTENT_TYPE);
        if (peopleBo.getPersonName().trim().length() > 0)
            addToContacts.putExtra(ContactsContract.Intents.Insert.NAME, peopleBo.getPersonName().trim());

        if (peopleBo.getPhone().trim().length() > 0) {
            addToContacts.putExtra(ContactsContract.Intents.Insert.PHONE, peopleBo.getPhone().trim());
        }
        if (peopleBo.getEmail().trim().length() > 0) {
            addToContacts.putExtra(ContactsContract.Intents.Insert.EMAIL, peopleBo.getEmail().trim());
        }
        // "NA" in any case counts as no value.
        if (peopleBo.getCompanyName().trim().length() > 0 && !peopleBo.getCompanyName().trim().equalsIgnoreCase("NA")) {
            addToContacts.putExtra(ContactsContract.Intents.Insert.COMPANY, peopleBo.getCompanyName().trim());
        }
        if (peopleBo.getJobTitle().trim().length() > 0 && !peopleBo.getJobTitle().trim().equalsIgnoreCase("NA")) {
            addToContacts.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, peopleBo.getJobTitle().trim());
        }
        if (peopleBo.getJobTitle().trim().length() > 0 && !peopleBo.getJobTitle().trim().equalsIgnoreCase("NA")) {
            addToContacts.putExtra(ContactsContract.Intents.Insert.NOTES, "Sample note ...");
        }
        if (peopleBo.getAddress().trim().length() > 0) {
            // temp_add only decides whether an address is added; the intent carries the trimmed
            // original text. Example: an address of just "," becomes empty after the comma is cut,
            // so no postal extra is added.
            String temp_add = peopleBo.getAddress().trim();
            if (temp_add.endsWith(","))
                temp_add = temp_add.substring(0, temp_add.length() - 1);
            if (temp_add.contains(","))
                temp_add = temp_add.replaceAll(",", "\n");
            if (temp_add.length() > 0)
                addToContacts.putExtra(ContactsContract.Intents.Insert.POSTAL, peopleBo.getAddress().trim());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            addToContacts.putExtra("finishActivityOnSaveCompleted", true);
        }

        ((Activity) context).startActivityForResult(addToContacts, 11);
    }

    /**
     * Entry point for requesting a meeting with a list item. The order of checks is: profile
     * visibility, not the login user, the meeting window by server date, CNS premium status, the
     * person's meeting restriction alert, and finally the server restriction and the meeting
     * counts.
     */
    public static void callReQMeeting(Context context, People_BO peopleBo, int listClickPosition) {
        // Requests stop early when checkProfileVisibility returns true.
        if (Utils.checkProfileVisibility(context))
            return;
        // Users cannot request a meeting with themselves; that case only shows the requestsame
        // alert.
        if (!peopleBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
            try {
                // Only the day is read, so a time marker in any language is ignored.
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                final Date mDate = sdf.parse(UservaluesModel.getLoginUserValues().getMeetingStartDate().trim());
                final Date meetingEndDate = sdf.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());

                final Date serverDate = sdf.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());

                // Formatting and parsing again yields each date at midnight in the default time
                // zone, so the comparisons below work by day.
                SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
                final Date startDate = format.parse(format.format(mDate));
                final Date endDate = format.parse(format.format(meetingEndDate));
                final Date currentDate = format.parse(format.format(serverDate));

                // Date.compareTo returns exactly -1, 0 or 1, so == 1 means the meeting start lies
                // after the server day. Example: start 05/10 and server day 05/08 give the
                // opens-on alert with the start date in the app's date format.
                if (startDate.compareTo(currentDate) == 1) {

                    Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.featur_open) + " "
                            + new SimpleDateFormat(UservaluesModel.getAppSettings().getDateFormat(), Locale.getDefault()).format(startDate));
                } else if (startDate.compareTo(currentDate) == -1 && endDate.compareTo(currentDate) == -1) {
                    // Ended only when both start and end lie before the server day. Example: start
                    // 05/01, end 05/03 and server day 05/05 end here, while an end of 05/05 still
                    // allows requests.
                    Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.feature_ended));
                } else {
                    // In the CNSSummit build, non-premium users are stopped with the configured
                    // alert before any per-person check.
                    if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                        Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                    } else {
                        // An empty restriction alert means the person can be asked, subject to the
                        // app-wide restriction and counts in checkMeetingRestriction.
                        if (peopleBo.getMeetingRestrictAlert().length() == 0) {
                            checkMeetingRestriction(context, listClickPosition, peopleBo);
                        } else {
                            // People.peoples.get(listClickPosition) needs a valid index into
                            // People.peoples. An out-of-range position throws, and the catch below
                            // only logs it.
                            if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser(People.peoples.get(listClickPosition).getParticipationId())) {
                                Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                            } else {
                                // The server's English text is replaced by the localized string
                                // when one exists; otherwise the server text is shown as it is.
                                Utils.showAlertDialog(context, peopleBo.getMeetingRestrictAlert().equalsIgnoreCase("You cannot send a meeting request.")
                                        && StringsModel.getValue(StringsModel.alert_cannot_send_meeting_request).trim().length() > 0
                                        ? StringsModel.getValue(StringsModel.alert_cannot_send_meeting_request) : peopleBo.getMeetingRestrictAlert());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Date parse failures, such as a date not in MM/dd/yyyy form, are only logged and
                // no alert is shown.
                e.printStackTrace();
            }
        } else {
            Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.requestsame));
        }
    }

    /**
     * Opens RequestMeetingDialog in speed-networking mode without the date, visibility or
     * restriction checks of callReQMeeting. Invitee data and the click position are passed through
     * static fields.
     */
    public static void callSpeedNetworking(Context context, People_BO peopleBo, int listClickPosition) {
        RequestMeetingDialog.Invitename = peopleBo.getPersonName();

        RequestMeetingDialog.InviteId = peopleBo.getPersonId();
        RequestMeetingDialog.requestfrom = "people";
        RequestMeetingDialog.companyID = peopleBo.getCompanyId();

        RequestMeetingDialog.isSpeedNetworking = true;
        // All three selection lists are cleared so that people picked for an earlier request do
        // not carry over into this one.
        RequestMeetingDialog.Selected_people.clear();
        AfterEventHoursDialog.Selected_people.clear();
        AddMorePeople.mSelected.clear();

        People.listClickPosition = listClickPosition;
        Favorites.listClickPosition = listClickPosition;

        context.startActivity(new Intent(context, RequestMeetingDialog.class));
    }

    /**
     * When the app restricts meetings, the server is asked first and an empty reply lets the count
     * checks run. Otherwise the counts are checked at once. Offline use with restrictions on only
     * shows the network alert.
     */
    static void checkMeetingRestriction(final Context context, final int position, final People_BO peopleBo) {
        if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
            if (NetworkCheck.CheckNetwork(context)) {
                // Meeting type with "0" as the fourth argument; the listener receives an error
                // text that is empty when the request is allowed.
                LoginMethods.callCheckMeetingAndMessageRestrictions(context, "Meeting", peopleBo.getPersonId(), "0",
                        new AsyncDoneListener() {
                            @Override
                            public void onComplete(String errorMessage) {
                                if (errorMessage.trim().length() > 0) {
                                    // This exact English limit message is replaced by its
                                    // localized string; any other text is shown as it is.
                                    if (errorMessage.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {
                                        Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.note_meeting_invitation_limit_reached));
                                    } else {
                                        Utils.showAlertDialog(context, errorMessage);
                                    }
                                } else {
                                    checkMeetignCOunts(context, peopleBo, position);
                                }
                            }
                        });
            } else
                Utils.showNetworkOfFAlert(context);
        } else {
            checkMeetignCOunts(context, peopleBo, position);
        }
    }

    /**
     * Checks the pair's meeting history in a fixed order: an existing sent request blocks, then a
     * received request blocks, then confirmed meetings ask for confirmation, and all zero opens
     * the request. Example: counts 0, 0 and 2 show the confirmation alert, and Yes opens the
     * request.
     */
    private static void checkMeetignCOunts(Context context, People_BO peopleBo, int position) {
        if (peopleBo.getRequestedCount() == 0) {
            if (peopleBo.getReceivedCount() == 0) {
                if (peopleBo.getConfirmedCount() == 0) {
                    callMeeting(context, position, peopleBo);
                } else {
                    MyAlertUtils.showConfirmationAlert(context, StringsModel.getValue(
                            StringsModel.alert_cfrmd_meeting_send_new_meeting_msg), null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            callMeeting(context, position, peopleBo);
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                }
            } else {
                Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.alert_alrdy_received_meeting));
            }
        } else {
            Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.already_meeting_requested_error));
        }
    }

    /**
     * Writes the invitee into static fields of the meeting dialogs, resets earlier selections and
     * stores the click position. It then opens the category chooser when after-hours meetings are
     * allowed, or RequestMeetingDialog directly otherwise.
     */
    static void callMeeting(final Context context, int listClickPosition, People_BO peopleBo) {

        // Only a warning toast; the request still goes ahead for an in-person user inviting a
        // virtual user at a hybrid event.
        if (UservaluesModel.getLoginUserValues().isHybridEvent && !UservaluesModel.getLoginUserValues().isVirtualUser && peopleBo.isVirtualUser())
            Utils.showLongToast(context, context.getString(R.string.alert_inperson_to_virtual));

        RequestMeetingDialog.Invitename = peopleBo.getPersonName();

        RequestMeetingDialog.InviteId = peopleBo.getPersonId();
        RequestMeetingDialog.requestfrom = "people";
        RequestMeetingDialog.companyID = peopleBo.getCompanyId();

        RequestMeetingDialog.isSpeedNetworking = false;
        RequestMeetingDialog.Selected_people.clear();
        AfterEventHoursDialog.Selected_people.clear();
        AddMorePeople.mSelected.clear();

        People.listClickPosition = listClickPosition;
        Favorites.listClickPosition = listClickPosition;
        // The setting is text: "true" in any case enables after-hours, and null or any other value
        // opens the request dialog directly.
        if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null
                && Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowAfterHours())) {
            AfterEventHoursDialog.Invitename = peopleBo.getPersonName();
            AfterEventHoursDialog.InviteId = peopleBo.getPersonId();
            AfterEventHoursDialog.requestfrom = "people";
            AfterEventHoursDialog.companyID = peopleBo.getCompanyId();
            AfterEventHoursDialog.people = peopleBo.getPersonId();
            new MeetingCategoryOptions(context, "people").show();
        } else
            context.startActivity(new Intent(context, RequestMeetingDialog.class));
    }

    /**
     * Entry point for messaging a list item. It runs the same kinds of checks as meeting requests,
     * against the message settings, and ends in a ConversationsDialog.
     */
    public static void callSendMsg(final Context context, final int position, People_BO peopleBo) {
        // When com.renveLia.Utils.checkLite() is true and the login user's isLiteEvent is set,
        // messaging falls back to the device's email via EmailUtils and returns before any
        // visibility or restriction check.
        if (com.renveLia.Utils.checkLite() && UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().isLiteEvent) {
            EmailUtils.sendEmail(context, peopleBo.getEmail());
            return;
        }
        if (Utils.checkProfileVisibility(context))
            return;
        // Person ids are trimmed before comparing, so users cannot message themselves.
        if (!peopleBo.getPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
            if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSMessageAlert());
            } else {
                if (peopleBo.getMessageRestrictAlert().length() == 0) {
                    // The server restriction check runs only when the app restricts messages, and
                    // needs a network connection.
                    if (UservaluesModel.getAppSettings().isRestrictMsg()) {
                        if (NetworkCheck.CheckNetwork(context)) {
                            LoginMethods.callCheckMeetingAndMessageRestrictions(context, "Message", peopleBo.getPersonId(), "0",
                                    new AsyncDoneListener() {
                                        @Override
                                        public void onComplete(String errorMessage) {
                                            if (errorMessage.trim().length() > 0) {
                                                Utils.showAlertDialog(context, errorMessage);
                                            } else {
                                                startSendMsgActivity(context, position, peopleBo);
                                            }
                                        }
                                    });
                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                    } else {
                        startSendMsgActivity(context, position, peopleBo);
                    }
                } else {
                    // People.peoples.get(position) needs a valid index here, and nothing in this
                    // method catches an out-of-range position.
                    if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser(People.peoples.get(position).getParticipationId()))
                        Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSBasicMessageAlert());
                    else
                        Utils.showAlertDialog(context, peopleBo.getMessageRestrictAlert());
                }
            }
        } else {
            Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.messagesame));
        }

    }

    /**
     * Shows the conversation as a dialog fragment on the support fragment manager, so the context
     * must be an AppCompatActivity.
     */
    static void startSendMsgActivity(final Context context, final int position, People_BO peopleBo) {
        ConversationsDialog dailog = new ConversationsDialog(context, peopleBo.getPersonId(), 0, peopleBo.getPersonName(), false, null);
        dailog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ConversationsDialog");
    }

    /**
     * Fetches the full-size photo URL of a person. The login user goes as personId and the target
     * as entityId with entityType Person. The listener is called only when a first Table row
     * exists, never on error.
     */
    public static void callGetOriginalPhoto(String personId, final Context context, final ViewGroup dialog_loaderView, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            if (dialog_loaderView != null)
                Utils.showProgessBar((Activity) context, true, dialog_loaderView);
            else
                Utils.showProgessBar((Activity) context, true);
            // Offline calls show the network alert and send no request.
            RESTServiceCall.callGETMethod(context, "People/GetOriginalPhoto?personId=" + UservaluesModel.getLoginUserValues().getUserId()
                    + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&entityId=" + personId + "&entityType=Person", null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject json) {
                    if (dialog_loaderView != null)
                        Utils.showProgessBar((Activity) context, false, dialog_loaderView);
                    else
                        Utils.showProgessBar((Activity) context, false);

                    // A server error or a missing level only hides the bar, with no alert and no
                    // callback.
                    if (errorMessage == null && json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null
                            && json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
                        JSONArray table = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        JSONObject vcardObj = table.optJSONObject(0);

                        if (vcardObj != null) {
                            if (listener != null) {
                                listener.onComplete(vcardObj.optString("OriginalPhotoURL"));
                            }
                        }
                    }
                }
            });
        } else
            Utils.showNetworkOfFAlert(context);
    }

    /**
     * Refreshes the login user's profile-hidden flag and meeting and message permissions from the
     * server. It shows no progress bar, and when offline it does nothing.
     */
    public static void callIsPersonProfileHidden(final Context context) {
        if (NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context, "People/IsPersonProfileHidden?personId=" + UservaluesModel.getLoginUserValues().getUserId()
                    + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject json) {

                    // The values are left unchanged unless every level down to Table exists and
                    // its first row is an object.
                    if (errorMessage == null && json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null
                            && json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
                        JSONArray table = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        JSONObject vcardObj = table.optJSONObject(0);
                        if (vcardObj != null && UservaluesModel.getLoginUserValues() != null) {
                            UservaluesModel.getLoginUserValues().setProfileHidden(vcardObj.optBoolean("IsProfileHidden"));
                            UservaluesModel.getLoginUserValues().setCanRequestMeeting(vcardObj.optString("CanRequestMeeting"));
                            UservaluesModel.getLoginUserValues().setCanSendMessage(vcardObj.optString("CanSendMessage"));
                        }
                    }
                }
            });
        }
    }

    /**
     * Records a session check-in for personId, sending the current user alongside. A toast shows
     * the server's DisplayMessage, and the listener gets ResultMessage only when that message is
     * non-blank; it is not null-checked.
     */
    public static void callManageCheckIn(String personId, String sessionId, String checkinType, final Context context, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            try {
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("personId", personId);
                jsonParams.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                jsonParams.put("sessionId", sessionId);
                jsonParams.put("checkinType", checkinType);
                jsonParams.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
                Utils.showProgessBar((Activity) context, true);
                RESTServiceCall.callPostMethod(context, "People/ManageCheckIn", jsonParams, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorMessage, JSONObject json) {
                        Utils.showProgessBar((Activity) context, false);
                        // A non-null error shows a toast when non-blank, and a blank one shows
                        // nothing; the listener is not called in either case.
                        if (errorMessage != null) {
                            if (errorMessage.trim().length() > 0)
                                Utils.showToast(context, errorMessage);
                        } else {
                            // The listener is called only together with a visible DisplayMessage,
                            // so a reply without one gives no callback.
                            if (json != null && json.optJSONObject("ResultData") != null
                                    && json.optJSONObject("ResultData").optString("DisplayMessage") != null
                                    && json.optJSONObject("ResultData").optString("DisplayMessage").trim().length() > 0) {
                                Utils.showToast(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                                listener.onComplete(json.optJSONObject("ResultData").optString("ResultMessage"));
                            }
                        }
                    }
                });

            } catch (Exception e) {
            }
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Same flow as callManageCheckIn, but the person is identified by the scanned QR value instead
     * of a person id.
     */
    public static void callManageCheckInWithQRScanning(String qrCode, String sessionId, final Context context, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            try {
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("qrCodeValue", qrCode);
                jsonParams.put("sessionId", sessionId);
                jsonParams.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                jsonParams.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
                Utils.showProgessBar((Activity) context, true);
                RESTServiceCall.callPostMethod(context, "People/ManageCheckInWithQRScanning", jsonParams, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorMessage, JSONObject json) {
                        Utils.showProgessBar((Activity) context, false);
                        if (errorMessage != null) {
                            if (errorMessage.trim().length() > 0)
                                Utils.showToast(context, errorMessage);
                        } else {
                            if (json != null && json.optJSONObject("ResultData") != null
                                    && json.optJSONObject("ResultData").optString("DisplayMessage") != null
                                    && json.optJSONObject("ResultData").optString("DisplayMessage").trim().length() > 0) {
                                Utils.showToast(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                                listener.onComplete(json.optJSONObject("ResultData").optString("ResultMessage"));
                            }
                        }
                    }
                });

            } catch (Exception e) {
            }
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Posts the caller's lead JSON as it is. SuccessCode 1 shows a toast and calls back with
     * "SUCCESS"; any other code shows DisplayMessage as an alert with no callback; transport
     * errors are silent.
     */
    public static void callManagePersonLeads(final Context context, JSONObject jsonAllParams, final AsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callPostMethod(context, "People/ManagePersonLeads", jsonAllParams, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorMsg, JSONObject json) {
                Utils.showProgessBar((Activity) context, false);
                if (errorMsg == null && json != null && json.optJSONObject("ResultData") != null) {
                    JSONObject resultData = json.optJSONObject("ResultData");
                    // A missing SuccessCode defaults to 0 and is treated as failure.
                    if (resultData.optInt("SuccessCode", 0) == 1) {
                        Utils.showToast(context, resultData.optString("DisplayMessage"));
                        if (listener != null)
                            listener.onComplete("SUCCESS");
                    } else
                        Utils.showAlertDialog(context, resultData.optString("DisplayMessage"));
                }
            }
        });
    }

    /**
     * Fetches the first ProfileCompleteness entry for the person or the company and passes it to
     * the listener as JSON text. No progress bar is shown, and nothing happens when no login user
     * values exist.
     */
    public static void callGetProfileCompleteness(final Context context, boolean person, AsyncDoneListener listener) {
        if (UservaluesModel.getLoginUserValues() != null) {
            String url = "People/Mobile_GetProfileCompleteness" +
                    "?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                    "&personId=" + UservaluesModel.getLoginUserValues().getUserId() +
                    "&type=" + (person ? "person" : "company");
            RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject json) {
                    // Errors only toast when non-blank; the listener is called only on a non-empty
                    // array.
                    if (errorMessage != null) {
                        if (errorMessage.trim().length() > 0)
                            Utils.showToast(context, errorMessage);
                    } else {
                        if (json != null && json.optJSONObject("ResultData") != null &&
                                json.optJSONObject("ResultData").optJSONObject("Data") != null &&
                                json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ProfileCompleteness") != null &&
                                json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ProfileCompleteness").length() > 0) {
                            JSONObject jsonObject = json.optJSONObject("ResultData").optJSONObject("Data").
                                    optJSONArray("ProfileCompleteness").optJSONObject(0);
                            if (jsonObject != null) {
                                listener.onComplete(jsonObject.toString());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads completeness help notes and opens ProfileCompletenessHelpDialog with them, passing
     * allowBack to the dialog. Offline calls show the network alert.
     */
    public static void callGetProfileCompletenessHelpNotes(final Context context, boolean person, boolean allowBack) {
        if (NetworkCheck.CheckNetwork(context)) {
            if (UservaluesModel.getLoginUserValues() != null) {
                Utils.showProgessBar((Activity) context, true);
                String url = "People/GetProfileCompletenessHelpNotes" +
                        "?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                        "&personId=" + UservaluesModel.getLoginUserValues().getUserId() +
                        "&type=" + (person ? "person" : "company");
                RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorMessage, JSONObject json) {
                        Utils.showProgessBar((Activity) context, false);
                        if (errorMessage != null) {
                            if (errorMessage.trim().length() > 0)
                                Utils.showToast(context, errorMessage);
                        } else {
                            if (json != null && json.optJSONObject("ResultData") != null &&
                                    json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray array = json.optJSONObject("ResultData").optJSONObject("Data").
                                        optJSONArray("ProfileCompleteness");
                                String profilePercentage = "";
                                // The percentage text comes from resultmsg in the first Table1
                                // row, and stays empty when Table1 is missing or empty.
                                JSONArray table1 = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table1");
                                if (table1 != null && table1.length() > 0)
                                    profilePercentage = table1.optJSONObject(0).optString("resultmsg");
                                // The dialog opens whenever Data exists, even when
                                // ProfileCompleteness is missing and array is null.
                                ProfileCompletenessHelpDialog dialog = new ProfileCompletenessHelpDialog(context, array, profilePercentage, allowBack);
                                dialog.show();
                            }
                        }
                    }
                });
            }
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Fetches the login user's QR code text and passes it to the listener, which is not
     * null-checked. The listener gets "" when Data is null or empty, and no call at all on a
     * server error.
     */
    public static void callGetMyQRCode(final Context context, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            if (UservaluesModel.getLoginUserValues() != null) {
                Utils.showProgessBar((Activity) context, true);
                String url = "People/GetMyQRCode?personId=" + UservaluesModel.getLoginUserValues().getUserId()
                        + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
                RESTServiceCall.callGETMethod(context, url, null, (errorMessage, json) -> {
                    Utils.showProgessBar(context, false);
                    if (errorMessage == null && json != null && json.optJSONObject("ResultData") != null) {
                        // A JSON null Data gives "" rather than the text "null" that optString
                        // would return.
                        if (!json.optJSONObject("ResultData").isNull("Data") && json.optJSONObject("ResultData").optString("Data").length() > 0)
                            listener.onComplete(json.optJSONObject("ResultData").optString("Data"));
                        else
                            listener.onComplete("");
                    }
                });
            }
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }
}
