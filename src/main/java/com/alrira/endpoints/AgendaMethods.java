/*
 * Sends agenda requests to the server through RESTServiceCall and turns the JSON replies into
 * business objects, calendar entries, toasts, alerts or new screens. Each method reads ids from
 * the logged-in user in UservaluesModel, turns on a progress bar on the calling Activity, and
 * turns it off in the callback. A result string there is handled as an error and shown in an
 * alert; otherwise the reply's "ResultData" object is read. Results reach callers through listener
 * interfaces or through static fields such as AgendaDetailsDialog.agendaBo and
 * AbstractDetails.abstractDetailBO, which are assigned before the fragment or activity that
 * follows is created.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.AbstractDetails;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.MyWebStreamActivity;
import com.alrira.NetworkCheck;
import com.alrira.bo.AbstractDetail_BO;
import com.alrira.bo.Abstract_BO;
import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.Company_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.fragments.AbstractDetailsFragment;
import com.alrira.fragments.SessionCommentsFragment;
import com.alrira.fragments.SessiondetailsFragment;
import com.alrira.listener.AgendaAsyncDoneListner;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields and only static methods, so each call works from the Context passed in and the
 * login values in UservaluesModel. Callers are expected to pass an Activity, because the request
 * paths cast the Context to show the progress bar. Results come back through the callbacks given
 * to RESTServiceCall, so no method here returns a value.
 */
public class AgendaMethods {

    /**
     * Creates, updates or deletes a personal agenda entry on the server, then mirrors the change
     * in the device calendar through AddOrRemoveCalUtils. The server's returnValue becomes the id
     * of the calendar entry, which keeps the local entry tied to the server record.
     * listener.onComplete gets DisplayMessage only when the reply has ResultData and nothing threw
     * before that point. An error string shows an alert, and the listener is not called.
     */
    public static void callManagePersonalAgenda(Context context, String newsanaEventsId,
                                                String eventDate, String startTime,
                                                String endTime, String subject, String location, String description, String actionType, AsyncDoneListener listener) {
        try {
            // If context is not an Activity, this cast throws a ClassCastException. The catch at
            // the end prints it, and no request is sent.
            Utils.showProgessBar((Activity) context, true);
            // All ids come from the login values. If getLoginUserValues() returns null, the
            // exception is caught below and nothing is sent.
            JSONObject parameters = new JSONObject();
            parameters.put("newsandEventsId", newsanaEventsId);
            parameters.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            parameters.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            parameters.put("eventDate", eventDate);
            parameters.put("startTime", startTime);
            parameters.put("endTime", endTime);
            parameters.put("subject", subject);
            parameters.put("location", location);
            parameters.put("description", description);
            // The reply handler compares actionType with "delete", ignoring case. Any other value
            // takes the add-or-update path, so actionType has to be non-null.
            parameters.put("actionType", actionType);
            RESTServiceCall.callPostMethod(context, "Agenda/ManagePersonalAgenda", parameters, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject jsonObject) {
                    // A non-blank result string carries error text rather than data. An empty or
                    // whitespace-only string falls through to the JSON branch.
                    if (result != null && result.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, result);

                    } else if (jsonObject != null) {
                        try {
                            Utils.showProgessBar((Activity) context, false);

                            // optJSONObject gives null instead of throwing when ResultData is
                            // missing. Such a reply hides the progress bar and does nothing else.
                            JSONObject resultData = jsonObject.optJSONObject("ResultData");
                            if (resultData != null) {
                                // optInt gives 0 for a missing or non-numeric returnValue, so only
                                // a positive server id triggers the calendar step. For 0 or less
                                // the calendar stays unchanged, but the listener still receives
                                // the message.
                                if (resultData.optInt("returnValue") > 0) {
                                    if (actionType.equalsIgnoreCase("delete")) {
                                        // returnValue is read again as a string to name the
                                        // calendar entry under the "PersonalAgenda" type; for
                                        // example, 42 becomes "42". The false flag is passed on to
                                        // AddOrRemoveCalUtils unchanged.
                                        AddOrRemoveCalUtils cal = new AddOrRemoveCalUtils(context, resultData.optString("returnValue"), "PersonalAgenda", false);
                                        cal.removeFromCalendar();
                                    } else {
                                        AddOrRemoveCalUtils cal = new AddOrRemoveCalUtils(context, resultData.optString("returnValue"), "PersonalAgenda", false);
                                        // eventDate must match MM/dd/yyyy. Any other format makes
                                        // parse throw, the catch below prints the error, and the
                                        // listener call is skipped.
                                        cal.addOrUpdateToCalenderAndReminder(startTime, endTime, new SimpleDateFormat("MM/dd/yyyy").parse(eventDate),
                                                subject, description, location);
                                    }
                                }
                                // optString returns "" when DisplayMessage is absent, so the
                                // listener may receive an empty message.
                                listener.onComplete(resultData.optString("DisplayMessage"));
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

    /**
     * Adds the session to the user's favourites or removes it, depending on actionType, which is
     * sent as given and not inspected here. On a JSON reply with ResultData, the listener receives
     * DisplayMessage whether or not the action succeeded.
     */
    public static void callAddOrRemoveFavSession(Context context, String newsAndEventsId, String actionType, AsyncDoneListener listener) {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject parameters = new JSONObject();
            parameters.put("newsandEventsId", newsAndEventsId);
            parameters.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            parameters.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            parameters.put("actionType", actionType);
            RESTServiceCall.callPostMethod(context, "Agenda/AddOrRemoveFavSession", parameters, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject jsonObject) {
                    // As in callManagePersonalAgenda, a non-blank error string shows an alert and
                    // the listener is not called.
                    if (result != null && result.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, result);

                    } else if (jsonObject != null) {
                        try {
                            Utils.showProgessBar((Activity) context, false);

                            // Without ResultData the progress bar is hidden but the listener is
                            // never called, so a caller cannot count on a callback for every
                            // request.
                            JSONObject resultData = jsonObject.optJSONObject("ResultData");
                            if (resultData != null) {
                                listener.onComplete(resultData.optString("DisplayMessage"));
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

    /**
     * Records a check-in for the session, sending only the person and session ids, with no
     * conference id. Feedback goes straight to the user, a toast on success and an alert
     * otherwise, and there is no listener.
     */
    public static void callInsertAgendaCheckInTime(Context context, String newsAndEventsId) {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject parameters = new JSONObject();
            parameters.put("newsandEventsId", newsAndEventsId);
            parameters.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            RESTServiceCall.callPostMethod(context, "Agenda/InsertAgendaCheckInTime", parameters, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject jsonObject) {
                    if (result != null && result.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, result);

                    } else if (jsonObject != null) {
                        try {
                            Utils.showProgessBar((Activity) context, false);

                            // Success is a case-insensitive substring test, so any ResultMessage
                            // containing "success", such as "Success" or "SUCCESSFUL", counts. A
                            // reply without ResultData throws here and is caught below, after the
                            // progress bar has already been hidden.
                            if (jsonObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            } else {
                                Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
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

    /**
     * Passes an empty comeFrom and no progress container, so neither the "MyActivity" branch nor
     * the "Login" branch of the full overload can be reached through this one.
     */
    public static void callGetSessionDetailsById(Context context, String newsAndEventId, boolean isFinish, String comingFrom) {
        callGetSessionDetailsById(context, newsAndEventId, isFinish, comingFrom, "", null);
    }

    /**
     * Like the shorter overload, but the progress bar is shown inside rlProgress instead of the
     * default place.
     */
    public static void callGetSessionDetailsById(Context context, String newsAndEventId, boolean isFinish, String comingFrom, ViewGroup rlProgress) {
        callGetSessionDetailsById(context, newsAndEventId, isFinish, comingFrom, "", rlProgress);
    }

    /**
     * Loads one session with its members and companies, builds an Agenda_BO from it and opens the
     * details screen. The choice of screen goes by comeFrom and by whether the current layout
     * contains a dialogContainer view.
     */
    public static void callGetSessionDetailsById(Context context, String newsAndEventId, boolean isFinish, String comingFrom, String comeFrom, ViewGroup rlProgress) {
        // With no logged-in user the call returns quietly: no progress bar, no request and no
        // message.
        if (UservaluesModel.getLoginUserValues() != null) {
            // rlProgress is captured by the callback, so the callback hides the same progress
            // variant that is shown here.
            if (rlProgress != null) {
                Utils.showProgessBar((Activity) context, true, rlProgress);
            } else {
                Utils.showProgessBar((Activity) context, true);
            }

            // A builder holding only query parameters turns into a string that starts with "?",
            // such as "?personId=12&newsandEventsId=34&...", which is appended to the path. The
            // values are percent-encoded, unlike the hand-joined URLs elsewhere in this class.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("newsandEventsId", newsAndEventId);
            // The boolean flags are sent as "true" or "false" through String.valueOf.
            // getAppSettings() has to be non-null here, because it is dereferenced without a
            // check.
            builder.appendQueryParameter("IsVirtualEvent", String.valueOf(UservaluesModel.getLoginUserValues().IsVirtualEvent));
            builder.appendQueryParameter("IsTimeZoneSelection", String.valueOf(UservaluesModel.getAppSettings().isAllowUserTimezoneSelection));

            builder.appendQueryParameter("IsDisplayUserAndEventTimezones", String.valueOf(UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones));

            builder.appendQueryParameter("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
            builder.appendQueryParameter("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
            builder.appendQueryParameter("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
            builder.appendQueryParameter("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);

            RESTServiceCall.callGETMethod(context, "Agenda/GetSessionDetailsById_V2" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject jsonObject) {
                    // Here any non-null result, even an empty one, counts as an error and is shown
                    // in an alert. Both branches hide the progress variant in use before going on.
                    if (result != null) {
                        Utils.showAlertDialog(context, result);
                        if (rlProgress != null) {
                            Utils.showProgessBar((Activity) context, false, rlProgress);
                        } else {
                            Utils.showProgessBar((Activity) context, false);
                        }
                    } else {
                        if (rlProgress != null) {
                            Utils.showProgessBar((Activity) context, false, rlProgress);
                        } else {
                            Utils.showProgessBar((Activity) context, false);
                        }

                        // agendaBo stays null unless SessionView parses into an object. A null
                        // agendaBo ends in the "no data found" toast at the end.
                        JSONObject resultData = jsonObject.optJSONObject("ResultData");
                        Agenda_BO agendaBo = null;

                        // An exception while parsing is printed and stops the parse. Whatever
                        // agendaBo holds by then still goes to the final check, so a partly filled
                        // session with an id is still shown.
                        if (resultData != null && resultData.optJSONObject("Data") != null) {
                            try {

                                // isNull is true both for a missing key and for a JSON null. In
                                // that case a toast is shown and the callback returns early,
                                // before the final check.
                                if (!resultData.optJSONObject("Data").isNull("SessionView")) {
                                    JSONObject dataObject = resultData.optJSONObject("Data").optJSONObject("SessionView");
                                    if (dataObject != null) {
                                        agendaBo = new Agenda_BO();
                                        agendaBo.setPkNewsAndEventsId(dataObject.optString("PKNewsAndEventsId"));
                                        agendaBo.setTitle(dataObject.optString("Title").replaceAll("\\&amp;", "\\&"));
                                        // Each isNull check guards the optString call, because
                                        // optString turns a JSON null into the text "null".
                                        // replaceAll takes regexes here, so "R&amp;D" becomes
                                        // "R&D" and an escaped "\/" becomes "/". No other entity
                                        // is decoded.
                                        agendaBo.setSummary(dataObject.isNull("Summary") ? "" : dataObject.optString("Summary").replaceAll("\\&amp;", "\\&").replaceAll("\\/", "/"));
                                        agendaBo.setEndTime(dataObject.isNull("EndTime") ? "" : dataObject.optString("EndTime"));
                                        agendaBo.setStartTime(dataObject.optString("StartTime"));
                                        agendaBo.setDate(dataObject.optString("AgendaDate"));
                                        agendaBo.setFormatedDate(dataObject.optString("DisplayDate"));
                                        agendaBo.setLocation(dataObject.isNull("Location") ? "" : dataObject.optString("Location").replaceAll("\\&amp;", "\\&"));
                                        agendaBo.setLocationMap(dataObject.optString("LocationMaps"));
                                        agendaBo.setTrackName(dataObject.isNull("TrackName") ? "" : dataObject.optString("TrackName").replaceAll("\\&amp;", "\\&"));
                                        // The track list is kept as a raw JSONArray. It is null
                                        // when the key is absent or not an array.
                                        agendaBo.setTrackList(dataObject.optJSONArray("TracksList"));
                                        agendaBo.setCommentCount(dataObject.optString("CommentsCount"));
                                        agendaBo.setWebsiteUrl(dataObject.optString("WebsiteURL"));
                                        agendaBo.setSponsorHeaderText(dataObject.optString("SponsorHeaderText"));
                                        agendaBo.setAgendaSponsors(dataObject.isNull("AgendaSponsors") ? "" : dataObject.optString("AgendaSponsors"));
                                        agendaBo.setLevelName(dataObject.optString("LevelName").replaceAll("\\&amp;", "\\&"));
                                        // optBoolean accepts a JSON boolean or the text "true" or
                                        // "false" in any case. It gives false for anything else,
                                        // including the number 1.
                                        agendaBo.setAddedSchedule(dataObject.optBoolean("IsAddedToSchedule"));
                                        // IsLiked, by contrast, is read as a number. Any positive
                                        // value marks the session as liked; 0, a missing key or
                                        // non-numeric text leaves it unliked.
                                        if (dataObject.optInt("IsLiked") > 0) {
                                            agendaBo.setLiked(true);
                                        } else {
                                            agendaBo.setLiked(false);
                                        }
                                        agendaBo.setLikeCount(dataObject.optInt("LikesCount"));
                                        agendaBo.setSessionTypes(dataObject.isNull("SessionTypes") ? "" : dataObject.optString("SessionTypes"));
                                        agendaBo.setSessionLevels(dataObject.isNull("SessionLevels") ? "" : dataObject.optString("SessionLevels"));
                                        agendaBo.setSesisonAudience(dataObject.isNull("SesisonAudience") ? "" : dataObject.optString("SesisonAudience"));
                                        agendaBo.setSesisonCategories(dataObject.isNull("SesisonCategories") ? "" : dataObject.optString("SesisonCategories"));
                                        agendaBo.setSesisonTags(dataObject.optString("SesisonTags"));
                                        agendaBo.setAddedToFav(dataObject.optBoolean("IsAddedToFav"));
                                        // Sponsor names with their type when sponsor logos are displayed, plain names otherwise
                                        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos())
                                            agendaBo.setAgendaSponsorsWithType(dataObject.isNull("AgendaSponsorsWithType") ? "" : dataObject.optString("AgendaSponsorsWithType"));
                                        else
                                            agendaBo.setAgendaSponsorsWithType(dataObject.isNull("AgendaSponsorNames") ? "" : dataObject.optString("AgendaSponsorNames"));

                                        // Both counts default to 0 when the key is missing, the
                                        // same value a session with no attendees or no limit
                                        // reports.
                                        agendaBo.setAttendeeCount(dataObject.optInt("AttendeeCount"));
                                        agendaBo.setMaxAttendees(dataObject.optInt("MaxAttendees"));
                                        agendaBo.setAddedtoScheduleQueue(dataObject.optBoolean("IsAddedToQueuedSchedule"));
                                        agendaBo.setSessionSponsorsList(dataObject.optJSONArray("SessionSponsorsList"));
                                        agendaBo.setCanAddToSchedule(dataObject.optBoolean("CanAddToSchedule"));
                                        agendaBo.setCanRemoveFromSchedule(dataObject.optBoolean("CanRemoveFromSchedule"));
                                        agendaBo.setSurveyCount(dataObject.optInt("SurveyCount"));
                                        agendaBo.setAbstractsCount(dataObject.optInt("AbstractsCount"));
                                        agendaBo.setVideosCount(dataObject.optInt("VideosCount"));
                                        agendaBo.setAttendingCount(dataObject.optInt("AttendingCount"));
                                        agendaBo.setPresentationsCount(dataObject.optInt("PresentationsCount"));
                                        agendaBo.setSpeakersCount(dataObject.optInt("SpeakersCount"));
                                        agendaBo.setSponsorsCount(dataObject.optInt("SponsorsCount"));
                                        // optLong keeps large ids. callJoinZoomMeetingOrWebinar
                                        // checks for a positive VirtualSessionId on the Agenda_BO
                                        // it is given.
                                        agendaBo.setVirtualSessionId(dataObject.optLong("VirtualSessionId"));
                                        agendaBo.setRegistrationRequired(dataObject.optBoolean("IsRegistrationRequired"));
                                        agendaBo.setPublic(dataObject.optBoolean("IsPublic"));
                                        agendaBo.setStatus(dataObject.optString("Status"));
                                        agendaBo.setSFId(dataObject.optString("SFId"));
                                        agendaBo.setDisplayDateTimezone(dataObject.isNull("DisplayDateTimezone") ? "" : dataObject.optString("DisplayDateTimezone"));
                                        agendaBo.setDisplayStartTime(dataObject.isNull("DisplayStartTime") ? "" : dataObject.optString("DisplayStartTime"));
                                        // roomUrl and isSpeakerOrModerator are public fields and
                                        // are set directly instead of through setters.
                                        agendaBo.roomUrl = dataObject.isNull("RoomURL") ? "" : dataObject.optString("RoomURL");
                                        agendaBo.isSpeakerOrModerator = dataObject.optBoolean("IsSpeakerOrModerator");
                                    }
                                    // Members are read only when SessionView was present. A
                                    // speaker is built for each non-null entry, and the list is
                                    // attached only if agendaBo exists.
                                    JSONArray memberArray = resultData.optJSONObject("Data").optJSONArray("SessionMemberList");
                                    if (memberArray != null && memberArray.length() > 0) {

                                        ArrayList<AgendaSpeaker_BO> speakersList = new ArrayList<>();

                                        for (int i = 0; i < memberArray.length(); i++) {
                                            if (memberArray.optJSONObject(i) != null) {
                                                AgendaSpeaker_BO speaker = new AgendaSpeaker_BO();

                                                // The role is matched ignoring case. A
                                                // "ConferenceAdmin" member gets the person id "-1"
                                                // instead of the real PKPersonId.
                                                if (memberArray.optJSONObject(i).optString("Role").equalsIgnoreCase("conferenceadmin")) {
                                                    speaker.setpKPersonId("-1");
                                                } else {
                                                    speaker.setpKPersonId(memberArray.optJSONObject(i).optString("PKPersonId"));
                                                }
                                                speaker.setPersonName(memberArray.optJSONObject(i).optString("PersonName"));
                                                speaker.setCompanyName(memberArray.optJSONObject(i).optString("CompanyName"));
                                                speaker.setfKNewsAndEventsId(memberArray.optJSONObject(i).optString("FKNewsAndEventsId"));
                                                // Only spaces are percent-encoded here; for example,
                                                // "ab cd" becomes "ab%20cd". Every other character
                                                // is kept as it is.
                                                speaker.setPhotoGuid(memberArray.optJSONObject(i).optString("PhotoGuid").replaceAll(" ", "%20"));
                                                speaker.setRating(memberArray.optJSONObject(i).optInt("Rating", 0));
                                                speaker.setRole(memberArray.optJSONObject(i).optString("Role"));
                                                speaker.setpKCompanyId(memberArray.optJSONObject(i).optString("PKCompanyId"));
                                                speaker.setJobTitle(memberArray.optJSONObject(i).optString("JobTitle"));
                                                speaker.setType(memberArray.optJSONObject(i).isNull("Type") ? "" : memberArray.optJSONObject(i).optString("Type"));
                                                speaker.setCommentCount(memberArray.optJSONObject(i).optString("CommentCount"));
                                                speaker.setPhotoGuidText(memberArray.optJSONObject(i).optString("PhotoGuidText"));
                                                speakersList.add(speaker);
                                            }
                                        }

                                        if (agendaBo != null) {
                                            agendaBo.setSpeakersList(speakersList);
                                        }
                                    }

                                    // Each non-null company entry becomes a Company_BO with a
                                    // one-line address built from City, State and Country.
                                    JSONArray array = resultData.optJSONObject("Data").optJSONArray("Companies");
                                    if (array != null && array.length() > 0) {
                                        ArrayList<Company_BO> companies = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jsonObject1 = array.optJSONObject(i);
                                            if (jsonObject1 != null) {
                                                Company_BO comp = new Company_BO();
                                                comp.setCompanyId(jsonObject1.optString("PkCompanyId"));
                                                comp.setCompanyName(jsonObject1.optString("CompanyName"));
                                                comp.setImageUrl(jsonObject1.optString("LogoGuid"));
                                                comp.setDesc(jsonObject1.optString("Profile"));
                                                // Worked cases: City "Austin", State "TX", Country
                                                // "USA" give "Austin, TX, USA". "Austin" alone with
                                                // "USA" gives "Austin, USA" once the trailing comma
                                                // is stripped. Only "USA" gives "USA", and no
                                                // country leaves just the city and state part.
                                                String addr = "";
                                                String city = jsonObject1.optString("City");
                                                String state = jsonObject1.optString("State");
                                                String countryName = jsonObject1.optString("Country");
                                                if (city.trim().length() > 0) {
                                                    addr = addr + city + ", ";
                                                }
                                                if (state.trim().length() > 0) {
                                                    addr = addr + state;
                                                }
                                                // This only happens when the state is blank, because
                                                // a city always leaves "city, " behind. Trimming
                                                // first lets the check see "Austin," instead of
                                                // "Austin, ".
                                                if (addr.trim().endsWith(",")) {
                                                    addr = addr.trim().substring(0, addr.trim().length() - 1);
                                                }
                                                if (countryName.trim().length() > 0) {
                                                    // When the country is set but the city and state are
                                                    // blank, countryName keeps just the bare country.
                                                    if (addr.trim().length() > 0) {
                                                        countryName = addr + ", " + countryName;
                                                    }
                                                } else {
                                                    countryName = addr;
                                                }
                                                comp.setAddress(countryName.trim());
                                                companies.add(comp);
                                            }
                                        }
                                        // The list is assigned through the public field after
                                        // every entry has been collected.
                                        agendaBo.companiesList = companies;
                                    }
                                } else {
                                    Utils.showToast(context.getApplicationContext(), StringsModel.getValue(StringsModel.nodatafound));
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only a session with a non-empty id is shown. Any other outcome ends in
                        // the "no data found" toast.
                        if (agendaBo != null && agendaBo.getPkNewsAndEventsId() != null && agendaBo.getPkNewsAndEventsId().length() > 0) {
                            // The session reaches the next screen through this static field, which
                            // is set before any fragment or activity is created.
                            // SessiondetailsFragment below is added with no arguments.
                            AgendaDetailsDialog.agendaBo = agendaBo;
                            // Two-pane layout: open the details as a fragment in the dialog container
                            if ((((Activity) context).findViewById(R.id.dialogContainer) != null)) {
                                if (comeFrom.equalsIgnoreCase("MyActivity")) {
                                    {
                                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                                        SessionCommentsFragment fragment = new SessionCommentsFragment();
                                        // The fragment created first is replaced by the one
                                        // newInstance returns, which is given agendaBo directly.
                                        fragment = fragment.newInstance(agendaBo);
                                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                        // add keeps the screen underneath in place, and
                                        // addToBackStack lets Back remove the details again. The
                                        // same string serves as the fragment tag and the
                                        // back-stack name.
                                        fragmentTransaction.add(R.id.dialogContainer, fragment, "fragment_sessioncomments");
                                        fragmentTransaction.addToBackStack("fragment_sessioncomments");
                                        fragmentTransaction.commit();
                                    }
                                } else {
                                    FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                                    SessiondetailsFragment fragment = new SessiondetailsFragment();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.add(R.id.dialogContainer, fragment, "fragment_agendadetails");
                                    fragmentTransaction.addToBackStack("fragment_agendadetails");
                                    fragmentTransaction.commit();
                                }
                            } else {
                                // Coming from login, the home screen is started first and the
                                // details dialog is started after it.
                                if (comeFrom.equalsIgnoreCase("Login")) {
                                    Utils.launchHomeScreen(context);
                                }
                                ((Activity) context).startActivityForResult(new Intent(context, AgendaDetailsDialog.class), AgendaNewActivity.REQUEST_ADDORREMOVE_REMINDER_CODE_DIALOGUE);
                                // isFinish closes the calling Activity once the dialog has been
                                // started. It has no effect in the fragment branch.
                                if (isFinish) {
                                    ((Activity) context).finish();
                                }
                            }
                        } else {
                            // Reached when the reply has no Data, or when parsing produced no
                            // session with an id.
                            Utils.showToast(context.getApplicationContext(), StringsModel.getValue(StringsModel.nodatafound));
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads one abstract together with the sessions it belongs to and stores them in
     * AbstractDetails' static fields. It then shows them as a fragment when amCount is 1, or as
     * the AbstractDetails activity otherwise. The language id comes from preferences kept per
     * conference.
     */
    public static void callGetAbstractDetailsById_V2(final Context context, String abstractId, final int amCount) {
        Utils.showProgessBar((Activity) context, true);
        // The id and personId are joined into the URL without encoding, so abstractId must already
        // be URL-safe. languageId is left open here and filled in just below.
        String URL = "Agenda/GetAbstractDetailsById_V2?id=" + abstractId + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&languageId=";

        // Each conference has its own preferences file; for example, conference 57 reads
        // "localization_pref57". English maps to language id "0". Any other language uses the
        // stored language_id, which also falls back to "0" when it is missing.
        SharedPreferences sharedpreferences = context.getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
        if (sharedpreferences.getString("language_name", "").equalsIgnoreCase("English")) {
            URL = URL + "0";
        } else {
            URL = URL + sharedpreferences.getString("language_id", "0");
        }
        RESTServiceCall.callGETMethod(context, URL, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject jsonObject) {
                // A new holder is created for each reply. It is filled and published only when an
                // abstract was parsed.
                AbstractDetail_BO abstractDetailBO = new AbstractDetail_BO();

                if (result != null) {
                    Utils.showAlertDialog(context, result);
                    Utils.showProgessBar((Activity) context, false);


                } else {
                    Utils.showProgessBar((Activity) context, false);
                    Abstract_BO abstractBO = null;
                    ArrayList<Agenda_BO> sessionsList = new ArrayList<>();

                    JSONObject resultData = jsonObject.optJSONObject("ResultData");

                    if (resultData != null && resultData.optJSONObject("Data") != null) {
                        try {
                            JSONArray abstractDetailsArray = resultData.optJSONObject("Data").optJSONArray("AbstractDetails");

                            if (abstractDetailsArray != null && abstractDetailsArray.length() > 0) {
                                // Each entry overwrites abstractBO, so when AbstractDetails has
                                // several entries only the last non-null one is kept.
                                for (int i = 0; i < abstractDetailsArray.length(); i++) {
                                    JSONObject dataObject = abstractDetailsArray.optJSONObject(i);
                                    if (dataObject != null) {
                                        abstractBO = new Abstract_BO();
                                        abstractBO.setAbstractType(dataObject.isNull("AbstractType") ? "" : dataObject.optString("AbstractType"));
                                        // Title, Author and Keywords pass through
                                        // Utils.convertHTMLTEXT and back to a String. The abstract
                                        // text itself is stored without conversion.
                                        abstractBO.setTitle(Utils.convertHTMLTEXT(dataObject.optString("Title")).toString());
                                        abstractBO.setAuthor(Utils.convertHTMLTEXT(dataObject.isNull("Author") ? "" : dataObject.optString("Author")).toString());
                                        abstractBO.setAbstractNumber(dataObject.isNull("AbstractNumber") ? "" : dataObject.optString("AbstractNumber"));
                                        abstractBO.setPresentationNumber(dataObject.isNull("PresentationNumber") ? "" : dataObject.optString("PresentationNumber"));
                                        abstractBO.setPosterBoardNumber(dataObject.isNull("PosterBoardNumber") ? "" : dataObject.optString("PosterBoardNumber"));
                                        abstractBO.setKeywords(Utils.convertHTMLTEXT(dataObject.isNull("Keywords") ? "" : dataObject.optString("Keywords")).toString());
                                        abstractBO.setAbstractText(dataObject.isNull("Abstract") ? "" : dataObject.optString("Abstract"));
                                        abstractBO.setCreationMoment(dataObject.optString("CreatedDate"));
                                        abstractBO.setStartTime(dataObject.optString("AbsStartTime"));
                                        abstractBO.setEndTime(dataObject.optString("AbsEndTime"));
                                        abstractBO.setCompany(dataObject.isNull("Company") ? "" : dataObject.optString("Company"));
                                        abstractBO.setGrpName(dataObject.isNull("GroupName") ? "" : dataObject.optString("GroupName"));
                                        abstractBO.setTrackName(dataObject.isNull("TrackName") ? "" : dataObject.optString("TrackName"));
                                        abstractBO.setAbstractFileURL(dataObject.isNull("AbstractFileURL") ? "" : dataObject.optString("AbstractFileURL"));
                                        abstractBO.setZoomLink(dataObject.isNull("ZoomURL") ? "" : dataObject.optString("ZoomURL"));
                                    }
                                }
                            }

                            // The sessions are parsed inside the same try block, so an exception
                            // in an abstract entry also skips the sessions.
                            JSONArray abstractSessionsArray = resultData.optJSONObject("Data").optJSONArray("Sessions");

                            if (abstractSessionsArray != null && abstractSessionsArray.length() > 0) {
                                for (int i = 0; i < abstractSessionsArray.length(); i++) {
                                    JSONObject sessionObj = abstractSessionsArray.optJSONObject(i);
                                    // Each entry becomes an Agenda_BO that carries only the fields
                                    // a session list needs, with SessionDisplayTitle as its title.
                                    Agenda_BO agenda = new Agenda_BO();
                                    agenda.setTitle(sessionObj.optString("SessionDisplayTitle"));
                                    agenda.setPkNewsAndEventsId(sessionObj.optString("Id"));
                                    agenda.setDate(sessionObj.optString("SessionDate"));
                                    agenda.setStartTime(sessionObj.optString("StartTime"));
                                    agenda.setEndTime(sessionObj.optString("EndTime"));
                                    agenda.setLocation(sessionObj.isNull("Location") ? "" : sessionObj.optString("Location"));
                                    agenda.setCanAddToSchedule(sessionObj.optBoolean("CanAddtoSchedule"));
                                    agenda.setCanRemoveFromSchedule(sessionObj.optBoolean("CanRemoveFromSchedule"));
                                    // The flag may arrive as a number or a boolean, and optString
                                    // turns either into text. So "1" and "true" count as added,
                                    // while anything else, including "True", does not.
                                    agenda.setAddedSchedule((sessionObj.optString("IsAddedtoSchedule").equals("1") || sessionObj.optString("IsAddedtoSchedule").equals("true")) ? true : false);
                                    agenda.setAddedtoScheduleQueue((sessionObj.optString("IsAddedtoScheduleQueue").equals("1") || sessionObj.optString("IsAddedtoScheduleQueue").equals("true")) ? true : false);
                                    // isNull is also true for a missing key, so getString only
                                    // runs on a value that is present and non-null and cannot
                                    // throw here.
                                    agenda.setFormatedDate(sessionObj.isNull("DisplaySessionDate") ? "" : sessionObj.getString("DisplaySessionDate"));
                                    sessionsList.add(agenda);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Without an abstract nothing is published, and a fixed English alert, "No
                    // data found.", appears even if sessions were parsed.
                    if (abstractBO != null) {
                        abstractDetailBO.setAbstract_bo(abstractBO);
                        abstractDetailBO.setSessions(sessionsList);
                        // isFromAgendaDetails is true only when AgendaDetailsDialog.cmgfrm equals
                        // "abstractdetails", ignoring case. It is false when cmgfrm is null or
                        // holds anything else.
                        if (AgendaDetailsDialog.cmgfrm != null && AgendaDetailsDialog.cmgfrm.equalsIgnoreCase("abstractdetails"))
                            AbstractDetails.isFromAgendaDetails = true;
                        else
                            AbstractDetails.isFromAgendaDetails = false;
                        // All three static fields are set before the fragment or activity is
                        // created.
                        AbstractDetails.abstractDetailBO = abstractDetailBO;
                        AbstractDetails.amCount = amCount;
                        /**
                         * amCount 1 shows the abstract details as a fragment in the dialog container,
                         * otherwise the details screen is started.
                         */
                        if (amCount == 1) {
                            // This path needs a dialogContainer view in the current layout and an
                            // AppCompatActivity as context.
                            AbstractDetailsFragment fragment = new AbstractDetailsFragment();
                            FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(R.id.dialogContainer, fragment, "AbstractDetailsTAG");
                            fragmentTransaction.addToBackStack("AbstractDetailsTAG");
                            fragmentTransaction.commit();
                        } else {
                            context.startActivity(new Intent(context, AbstractDetails.class));
                        }
                    } else {
                        Utils.showAlertDialog(context, "No data found.");
                    }
                }
            }
        });
    }

    /*
    Returns 1. track ids list
            2. track names list
     */
    public static void callGetAgendaTracksByConferenceId(Context context, AsyncDoneListListner listners) {
        // The lists are built inside the callback, so each reply gets new ones. The listener is
        // called only on a JSON reply, never after an error string.
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "Agenda/GetAgendaTracksByConferenceId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject jsonObject) {
                ArrayList<String> tracksList = new ArrayList<>();
                ArrayList<String> tracksIdsList = new ArrayList<>();

                if (result != null) {
                    Utils.showAlertDialog(context, result);
                    Utils.showProgessBar((Activity) context, false);
                } else {
                    tracksList.clear();
                    tracksIdsList.clear();
                    // Index 0 is always the "all" choice with id "0", and each later name is added
                    // together with its id, so the two lists stay aligned. For example, Table
                    // [{"Id":"5","Name":"Cardiology"}] gives ids ["0","5"] and names [the all
                    // label, "Cardiology"].
                    tracksIdsList.add("0");
                    tracksList.add(StringsModel.getValue(StringsModel.all));
                    JSONObject resultData = jsonObject.optJSONObject("ResultData");


                    // Without Data the listener still receives two lists, each holding only the
                    // "all" choice.
                    if (resultData != null && resultData.optJSONObject("Data") != null) {
                        Utils.showProgessBar((Activity) context, false);
                        JSONArray tracksArray = resultData.optJSONObject("Data").optJSONArray("Table");
                        if (tracksArray != null && tracksArray.length() > 0) {
                            for (int i = 0; i < tracksArray.length(); i++) {
                                // optJSONObject(i) is used without a null check here, so every
                                // Table entry has to be a JSON object.
                                tracksList.add(tracksArray.optJSONObject(i).optString("Name"));
                                tracksIdsList.add(tracksArray.optJSONObject(i).optString("Id"));
                            }
                        }

                    } else {
                        Utils.showProgessBar((Activity) context, false);
                    }
                    // When listners is null, the reply only hides the progress bar.
                    if (listners != null) {
                        listners.onCompleted(tracksIdsList, tracksList);
                    }
                }


            }
        });
    }

    /*
    Send personal schedule(Added sessions) as email to the logged-in user's email address.
     */
    public static void callSendPersonalScheduleAsEmail(Context context) {
        try {
            // The person id, conference id and email all come from the login values, and "Full
            // Schedule" is sent as a fixed status.
            Utils.showProgessBar((Activity) context, true);
            JSONObject parameters = new JSONObject();
            parameters.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            parameters.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            parameters.put("status", "Full Schedule");
            parameters.put("Email", UservaluesModel.getLoginUserValues().getEmail());

            RESTServiceCall.callPostMethod(context, "Agenda/SendPersonalScheduleAsEmail", parameters, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject jsonObject) {
                    if (result != null && result.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, result);

                    } else if (jsonObject != null) {
                        try {
                            Utils.showProgessBar((Activity) context, false);
                            if (jsonObject.optJSONObject("ResultData") != null) {
                                // Uses the same substring test as the check-in call. Only a
                                // message containing "success" records the EmailPersonalSchedule
                                // view and shows a toast; any other message shows an alert.
                                if (jsonObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                    /**
                                     * Record In TrackMobileUser Activity.
                                     **/
                                    TrackMobileUserMethods.callInsertTrackViewer(context, UservaluesModel.getLoginUserValues().getUserId(), "EmailPersonalSchedule", "Insert", null);
                                    Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                                } else {
                                    Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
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

    /*
  Send Agenda list as email to the logged-in user's email address.
   */
    public static void callSendAgendaAsEmail(Context context) {
        // The email is trimmed before it is sent. A login with a null email throws inside the try,
        // and no request is sent.
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject parameters = new JSONObject();
            parameters.put("email", UservaluesModel.getLoginUserValues().getEmail().trim());
            parameters.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            RESTServiceCall.callPostMethod(context, "Agenda/SendAgendaAsEmail", parameters, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject jsonObject) {
                    if (result != null && result.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, result);

                    } else if (jsonObject != null) {
                        Utils.showProgessBar((Activity) context, false);
                        // The progress bar is hidden first, so an early return without ResultData
                        // leaves no spinner and shows nothing.
                        if (jsonObject.optJSONObject("ResultData") == null) return;
                        if (jsonObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        } else {
                            Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    Getting Current ongoing sessions.
   */
    public static void callGetPastCurrentAndFutureSessions(Context context, String type, AgendaAsyncDoneListner listener) {
        // Without a network an alert is shown at once. With a network but no logged-in user, the
        // method does nothing. The listener is not called in either case.
        if (NetworkCheck.CheckNetwork(context)) {
            if (UservaluesModel.getLoginUserValues() != null) {
                // One list per call, captured by the callback. It is handed to the listener even
                // when it stays empty.
                final ArrayList<Agenda_BO> agendaList = new ArrayList<>();
                Utils.showProgessBar((Activity) context, true);
                Uri.Builder builder = new Uri.Builder();
                builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
                // type is passed through as given, but the reply is always read from
                // CurrentSessions whatever type was sent.
                builder.appendQueryParameter("type", type);

                // Same language choice as in callGetAbstractDetailsById_V2: English sends "0", any
                // other language sends the stored id.
                SharedPreferences sharedpreferences = context.getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
                if (sharedpreferences.getString("language_name", "").equalsIgnoreCase("English")) {
                    builder.appendQueryParameter("languageId", "0");
                } else {
                    builder.appendQueryParameter("languageId", sharedpreferences.getString("language_id", "0"));
                }

                // The builder string begins with "?" and holds encoded values, such as
                // "?conferenceId=57&personId=12&type=...&languageId=0".
                RESTServiceCall.callGETMethod(context, "Agenda/GetPastCurrentAndFutureSessions" + builder.toString(), null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String result, JSONObject jsonObject) {
                        try {
                            // The progress bar is hidden before any branching, so every outcome
                            // removes it.
                            Utils.showProgessBar((Activity) context, false);
                            // An error string shows an alert, yet the code still reaches
                            // listener.onCompleted below with an empty list.
                            if (result != null) {
                                Utils.showAlertDialog(context, result);
                            } else {
                                if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                    JSONArray dataArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CurrentSessions");
                                    if (dataArray != null && dataArray.length() > 0) {
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            Agenda_BO bo = new Agenda_BO();
                                            JSONObject jsonObject1 = dataArray.optJSONObject(i);
                                            bo.setPkNewsAndEventsId(jsonObject1.optString("PKNewsAndEventsId"));
                                            // As in the details parse, "&amp;" is turned back into
                                            // "&" in the text fields. Summary here does not get
                                            // the "\/" replacement.
                                            bo.setTitle(jsonObject1.optString("Title").replaceAll("\\&amp;", "\\&"));
                                            bo.setSummary(jsonObject1.isNull("Summary") ? "" : jsonObject1.optString("Summary").replaceAll("\\&amp;", "\\&"));
                                            bo.setEndTime(jsonObject1.isNull("EndTime") ? "" : jsonObject1.optString("EndTime"));
                                            bo.setStartTime(jsonObject1.optString("StartTime"));
                                            bo.setLocation(jsonObject1.isNull("Location") ? "" : jsonObject1.optString("Location").replaceAll("\\&amp;", "\\&"));
                                            bo.setTrackName(jsonObject1.isNull("TrackName") ? "" : jsonObject1.optString("TrackName").replaceAll("\\&amp;", "\\&"));
                                            bo.setCommentCount(jsonObject1.isNull("CommentCount") ? "" : jsonObject1.optString("CommentCount"));
                                            bo.setFormatedDate(jsonObject1.optString("AgendaDate"));
                                            // The display time joins start and end: "09:00 AM" and
                                            // "10:00 AM" give "09:00 AM - 10:00 AM". A null
                                            // EndTime is stored as "", which leaves only the
                                            // start.
                                            String time = "";
                                            if (bo.getEndTime().length() > 0) {
                                                time = bo.getStartTime() + " - " + bo.getEndTime();
                                            } else {
                                                time = bo.getStartTime();
                                            }
                                            bo.setTime(time);
                                            // List items carry no sponsors or level, so both are
                                            // set to "" instead of being left unset.
                                            bo.setAgendaSponsors("");
                                            bo.setLevelName("");
                                            bo.setColorCode(jsonObject1.optString("ColorCode"));
                                            bo.setAllColorCodes(jsonObject1.isNull("AllColorCodes") ? "" : jsonObject1.optString("AllColorCodes"));
                                            bo.setSpeaker(jsonObject1.isNull("Speakers") ? "" : jsonObject1.optString("Speakers"));
                                            bo.setModerator(jsonObject1.isNull("Moderators") ? "" : jsonObject1.optString("Moderators"));
                                            // IsLiked is read as text here, and only "1" or "true"
                                            // after trimming count as liked. "0", "false", a blank
                                            // value or a missing key, which optString returns as
                                            // "", all mean not liked.
                                            String isLiked = jsonObject1.optString("IsLiked");
                                            if (isLiked.trim().length() > 0) {
                                                if (isLiked.trim().equals("1") || isLiked.trim().equals("true")) {
                                                    bo.setLiked(true);
                                                } else {
                                                    bo.setLiked(false);
                                                }
                                            } else {
                                                bo.setLiked(false);
                                            }
                                            bo.setLikeCount(jsonObject1.optInt("LikesCount"));
                                            bo.setIconURL(jsonObject1.isNull("IconURL") ? "" : jsonObject1.optString("IconURL"));
                                            bo.setLiveCommentsApproved(jsonObject1.optBoolean("IsLiveCommentsApproved"));
                                            bo.setSessionStatus(jsonObject1.isNull("SessionStatus") ? "" : jsonObject1.optString("SessionStatus"));
                                            agendaList.add(bo);
                                        }
                                    }
                                }
                            }
                            // This sits inside the try, so an exception while parsing any item
                            // skips the listener call and only prints the stack trace.
                            listener.onCompleted(agendaList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            Utils.showNetworkOfFAlert(context);
        }

    }

    /**
     * Joins the Zoom meeting or webinar of a session.
     */
    public static void callJoinZoomMeetingOrWebinar(Context context, String newsandEventsId, Agenda_BO agenda_bo, AgendaMySchedules_BO scheduleBO) {
        // Without a network only an alert is shown, and no request is made.
        if (NetworkCheck.CheckNetwork(context)) {
            Utils.showProgessBar((Activity) context, true);
            RESTServiceCall.callGETMethod(context,
                    "Agenda/JoinZoomMeetingOrWebinar_V2?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&sessionId=" + newsandEventsId,
                    null,
                    (result, jsonObject) -> {
                        if (result != null) {
                            Utils.showAlertDialog(context, result);
                            Utils.showProgessBar((Activity) context, false);
                        } else {
                            Utils.showProgessBar((Activity) context, false);
                            // A non-empty top-level Message, outside ResultData, is shown as an
                            // alert and stops all further join handling.
                            if (jsonObject.optString("Message").length() > 0) {
                                Utils.showAlertDialog(context, jsonObject.optString("Message"));
                            } else {
                                // Virtual sessions: joining details are returned in the response table
                                if ((scheduleBO != null && scheduleBO.getVirtualSessionId() > 0) || (agenda_bo != null && agenda_bo.getVirtualSessionId() > 0)) {
                                    // A positive VirtualSessionId on either object takes this
                                    // branch before any link is looked at, so the link branches
                                    // below are not reached for virtual sessions.
                                    JSONObject resultData = jsonObject.optJSONObject("ResultData");
                                    if (resultData != null && resultData.optJSONObject("Data") != null) {
                                        resultData.optJSONObject("Data").optJSONArray("Table");
                                    }
                                }
                                // Zoom links open in the Zoom app, other streams in the web view
                                else if (agenda_bo != null && Utils.isZoomMeeting(agenda_bo.getLocationMap())) {
                                    // Links containing "zoom.us" in any case are opened with
                                    // ACTION_VIEW, so Android picks an app or browser to handle
                                    // them. Other links that Utils.isZoomMeeting accepts open in
                                    // MyWebStreamActivity.
                                    if (agenda_bo.getLocationMap().toLowerCase().contains("zoom.us")) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(agenda_bo.getLocationMap()));
                                        context.startActivity(intent);
                                    } else {
                                        MyWebStreamActivity.launchMyWebStreamActivity(context, agenda_bo);
                                    }
                                }
                                else if (scheduleBO != null && Utils.isZoomMeeting(scheduleBO.getLocationMap())) {
                                    // Same handling for a schedule entry, reached when agenda_bo
                                    // is null or its link fails Utils.isZoomMeeting.
                                    if (scheduleBO.getLocationMap().toLowerCase().contains("zoom.us")) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheduleBO.getLocationMap()));
                                        context.startActivity(intent);
                                    } else {
                                        MyWebStreamActivity.launchMyWebStreamActivity(context, scheduleBO);
                                    }
                                }
                            }
                        }


                    });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /*
    Syncs the agenda using the attendee's confirmation number.
    */
    public static void syncMilkenAgenda(Context context, AsyncDoneListener listener) {
        // Works with or without UI. With a listener it shows and hides the progress bar and
        // reports completion; with a null listener the request goes out silently and nothing
        // reacts to the reply.
        try {
            if (NetworkCheck.CheckNetwork(context)) {
                if (listener != null) {
                    Utils.showProgessBar((Activity) context, true);
                }
                // The confirmation number is the APIId from the login values, and all three values
                // are joined into the URL without encoding.
                RESTServiceCall.callGETMethod(context,
                        "Agenda/SyncMilkenAgenda?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&confirmationNumber=" + UservaluesModel.getLoginUserValues().APIId,
                        null,
                        (result, jsonObject) -> {
                            // The reply is ignored, and onComplete always receives "", whether the
                            // request succeeded or returned an error string.
                            if (listener != null) {
                                Utils.showProgessBar((Activity) context, false);
                                listener.onComplete("");
                            }
                        });
            }
        } catch (Exception e) {

        }
    }

}
