/*
 * Loads a user's meetings and the number of meetings per status from the server, and exposes both
 * as LiveData for the meetings screen. setDependecy must supply the host Activity first, since
 * both loaders use it for the network check, the progress bar and the REST calls. loadMeetingTypes
 * turns each status count into a MeetingTypeBO tab, and loadMeetings posts the meetings of one
 * status, filtered by an optional keyword, as MeetingBO objects. Failures go to
 * meetingErrorObserve as MyError with a MeetingEvents code. Both loaders read the logged-in user
 * from UservaluesModel, which must be non-null.
 */
package com.alrira.meetings;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alrira.NetworkCheck;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.bo.MyError;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeetingListViewModel extends ViewModel {
    private Activity mActivity;
    /**
     * Receives ALERT_ERROR with the server message, or NO_NETWORK_ERROR with no message.
     */
    public final MutableLiveData<MyError> meetingErrorObserve = new MutableLiveData<>();
    /**
     * Holds the meetings of the status last requested, or an empty list when the response has no
     * Data array.
     */
    public final MutableLiveData<ArrayList<MeetingBO>> meetingListObserve = new MutableLiveData<>();
    /**
     * Holds the status tabs with their counts, in the order the server lists them.
     */
    public final MutableLiveData<ArrayList<MeetingTypeBO>> mTypeObserve = new MutableLiveData<>();
    public final MutableLiveData<Integer> least_meeting_startInMin = new MutableLiveData<>();

    public void setDependecy(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * meetingType is sent as the status and also steers parsing: Confirmed reads extra join
     * fields, and Requested forces the status text. It must be non-null, because it is compared
     * with equalsIgnoreCase for each row.
     */
    void loadMeetings(String meetingType, String keyword) {
        if (NetworkCheck.CheckNetwork(mActivity)) {
            Utils.showProgessBar(mActivity, true);
            try {
                // Request body for Meeting/GetAllMeetingsByUser_V2. Boolean settings are sent as
                // the strings true or false by appending an empty string, and the timezone fields
                // carry both the event's zone and the user's zone.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                jsonObject.put("status", meetingType);
                jsonObject.put("keyword", keyword);
                jsonObject.put("IsVirtualEvent",UservaluesModel.getLoginUserValues().IsVirtualEvent+"");

                jsonObject.put("IsTimeZoneSelection", UservaluesModel.getAppSettings().isAllowUserTimezoneSelection+"");
                jsonObject.put("IsDisplayUserAndEventTimezones", UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones+"");
                jsonObject.put("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
                jsonObject.put("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
                jsonObject.put("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
                jsonObject.put("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);

                String Url = "Meeting/GetAllMeetingsByUser_V2";
                RESTServiceCall.callPostMethod(mActivity, Url, jsonObject, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject result) {
                        // The progress bar is hidden before any branch, so it closes on error and
                        // on success alike.
                        Utils.showProgessBar(mActivity, false);
                        // A null or blank error counts as success. A non-blank one is posted as
                        // ALERT_ERROR, and no list is published.
                        if(error != null && error.trim().length() > 0) {
                            meetingErrorObserve.setValue(new MyError(MeetingEvents.ALERT_ERROR, error));
                            return;
                            }
                        // If the result or ResultData is missing, nothing is posted, and observers
                        // keep the previous list.
                        if (result != null && result.optJSONObject("ResultData") != null) {
                            ArrayList<MeetingBO> meetingList = new ArrayList<>();
                            JSONArray jsonArray = result.optJSONObject("ResultData").optJSONArray("Data");

                            // A ResultData without a Data array yields an empty list, so observers
                            // receive an empty list rather than nothing.
                            if (jsonArray == null) {
                                meetingListObserve.setValue(meetingList);
                                return;
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.optJSONObject(i);

                                // Array entries that are not objects are skipped, so the list can
                                // be shorter than the array.
                                if (obj == null)
                                    continue;

                                // Missing string keys become empty strings, missing numbers become
                                // 0 and missing booleans become false, except ShowActions, which
                                // defaults to true. Name and Company each fill two fields.
                                MeetingBO bo = new MeetingBO();
                                bo.setMeetingId(obj.optString("MeetingId"));
                                bo.setOrganizerId(obj.optString("OrganizerId"));
                                bo.setSubject(obj.optString("Subject").trim());
                                bo.setDesc(obj.optString("Description").trim());
                                bo.setOrganizerName(obj.optString("Name"));
                                bo.setOrganizerCompanyName(obj.optString("Company"));
                                bo.setCategory(obj.optString("MeetingCategory"));
                                bo.setSlot(obj.optString("SlotTime"));
                                bo.setPrefferdMeetingPoint(obj.optString("PreferredMeetingPoint"));
                                bo.setIsgroupmeeting(obj.optBoolean("IsGroupMeeting", false));
                                bo.setParticipantsCount(obj.optString("ParticipantsCount"));
                                bo.setCommentsCount(obj.optString("CommentsCount"));
                                bo.setName(obj.optString("Name"));
                                // The isNull checks turn a JSON null into an empty string, where
                                // optString alone would return the text null for that key.
                                bo.setOrgName(obj.isNull("Company") ? "" : obj.optString("Company"));
                                bo.setImgUrl(obj.optString("Photo"));
                                bo.setPhotoTxt(obj.optString("PhotoText"));
                                bo.setInvitationId(obj.optString("InvitationId"));
                                bo.setDsplyTimeLabel(obj.optString("DisplayTimeLabel"));
                                bo.setDisplayMeetingDate(obj.optString("DisplayMeetingDate"));
                                // MeetingDuration and MeetingType are read as ints, giving 0 when
                                // they are absent or not numeric.
                                bo.setDuration(obj.optInt("MeetingDuration"));
                                bo.setPersonProfile(obj.isNull("PersonProfile") ? "" : obj.optString("PersonProfile"));
                                bo.setCompanyProfile(obj.isNull("CompanyProfile") ? "" : obj.optString("CompanyProfile"));
                                bo.setLocation(obj.optString("Location"));
                                bo.setViewMap(obj.optString("ViewMap"));
                                bo.setDisplayDateTimezone(obj.isNull("DisplayDateTimezone") ? "" : obj.optString("DisplayDateTimezone"));
                                bo.setDisplayStartTime(obj.isNull("DisplayStartTime") ? "" : obj.optString("DisplayStartTime"));

                                // The join-video flag, the meeting group and the minutes until
                                // start are parsed only for confirmed meetings and are left unset
                                // for other statuses.
                                if (meetingType.equalsIgnoreCase("Confirmed")) {
                                    bo.setShowJoinVideo(obj.optBoolean("ShowJoinVideo"));
                                    bo.setMeetingGroup(obj.optString("MeetingGroup"));
                                    bo.setMeetingStartsIn(obj.optInt("MeetingStartsIn"));
                                }

                                // Requested meetings always get Requested as their status,
                                // whatever MeetingStatus the server sends, while other lists use
                                // the server's value.
                                if (meetingType.equalsIgnoreCase("Requested")) {
                                    bo.setmStatus("Requested");
                                } else {
                                    bo.setmStatus(obj.optString("MeetingStatus"));
                                }
                                bo.setDate(obj.optString("MeetingDate"));
                                bo.setShowActions(obj.optBoolean("ShowActions", true));
                                bo.setVirtualResource(obj.optBoolean("IsVirtualResource"));
                                bo.setVirtualOrganizer(obj.optBoolean("IsVirtualOrganizer"));
                                // The title is built from the name and organisation already set,
                                // so it must follow those setters. For example Name A with Company
                                // B gives "You have confirmed meeting with A (B)", and a null
                                // Company gives "A ()".
                                bo.setEventTitle("You have confirmed meeting with " + bo.getName() + " (" + bo.getOrgName() + ")");

                                // The raw MeetingDate is kept in date, and a reformatted copy goes
                                // to convertedDate.
                                bo.setConvertedDate(MyDateUtils.changeDateFormatToMeetingDate(obj.optString("MeetingDate")));
                                bo.setMeetingType(obj.optInt("MeetingType"));

                                // Invitations are attached only when the array exists. A meeting
                                // without the array gets no invitations list set, and non-object
                                // entries are skipped.
                                JSONArray invitations = obj.optJSONArray("MeetingInvitations");
                                if (invitations != null) {
                                    ArrayList<MeetingInvitationBO> invitationList = new ArrayList<>();
                                    for (int j = 0; j < invitations.length(); j++) {
                                        JSONObject invitationsObj = invitations.optJSONObject(j);
                                        if (invitationsObj == null)
                                            continue;

                                        MeetingInvitationBO invitaionbo = new MeetingInvitationBO();
                                        invitaionbo.setmInvitationId(invitationsObj.optString("MeetingInvitationId"));
                                        invitaionbo.setMeetingId(invitationsObj.optString("MeetingId"));
                                        invitaionbo.setParticipantId(invitationsObj.optString("ParticipantId"));
                                        invitaionbo.setMeetingCategory(invitationsObj.optString("MeetingCategory"));
                                        invitaionbo.setPhotoGuid(invitationsObj.optString("PhotoGuid"));
                                        invitaionbo.setStatus(invitationsObj.optString("Status"));
                                        invitaionbo.setParticipantName(invitationsObj.optString("ParticipantName"));
                                        invitaionbo.setOrganizerId(invitationsObj.optString("OrganizerId"));
                                        invitaionbo.setCompanyName(invitationsObj.optString("CompanyName"));
                                        invitaionbo.setjTitle(invitationsObj.optString("JobTitle"));
                                        invitaionbo.setEmail(invitationsObj.optString("Email"));
                                        invitaionbo.setPhotoGuidText(invitationsObj.optString("PhotoGuidText"));
                                        invitaionbo.setMeetingNotifyStatus(invitationsObj.optString("MeetingNotifyStatus"));
                                        invitationList.add(invitaionbo);
                                    }
                                    bo.setInvitationsList(invitationList);
                                }

                                meetingList.add(bo);
                            }
                            // The full list is posted once, after every row is parsed.
                            meetingListObserve.setValue(meetingList);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            meetingErrorObserve.setValue(new MyError(MeetingEvents.NO_NETWORK_ERROR, null));
        }
    }


    /**
     * Fetches the number of meetings per status and turns each known status into a MeetingTypeBO
     * tab. The ids are concatenated straight into the query string.
     */
    public void loadMeetingTypes() {
        if (NetworkCheck.CheckNetwork(mActivity)) {
            Utils.showProgessBar(mActivity, true);
            String Url = "Meeting/GetMeetingCount?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();
            RESTServiceCall.callGETMethod(mActivity, Url, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    // The whole callback sits inside a try, so a parsing failure is printed and no
                    // tab list is posted.
                    try {
                        Utils.showProgessBar(mActivity, false);
                        if (error != null && error.trim().length() > 0) {
                            meetingErrorObserve.setValue(new MyError(MeetingEvents.ALERT_ERROR, error));
                            return;
                        }
                        // A missing result or ResultData posts nothing, while a missing Data array
                        // posts an empty list.
                        if (result != null && result.optJSONObject("ResultData") != null) {
                            ArrayList<MeetingTypeBO> list = new ArrayList<>();
                            JSONArray jData = result.optJSONObject("ResultData").optJSONArray("Data");
                            if (jData == null) {
                                mTypeObserve.setValue(list);
                                return;
                            }
                            // Six statuses are recognised, matched without regard to case. Each
                            // becomes one tab whose type is a fixed key and whose label is the
                            // localised name, plus the count in brackets when the count is above
                            // zero. For example Confirmed with Count 3 gives the confirmed label
                            // followed by (3), while Count 0 gives the label alone. Unknown
                            // statuses and non-object entries add no tab, and the tabs follow the
                            // server's order.
                            for (int i = 0; i < jData.length(); i++) {
                                MeetingTypeBO bo = new MeetingTypeBO();
                                if (jData.optJSONObject(i) != null) {
                                    if (jData.optJSONObject(i).optString("MeetingStatus").equalsIgnoreCase("Awaiting Confirmation")) {
                                        // The awaiting-confirmation count, including 0, is also
                                        // stored in DashboardActivity.MeetingsCount as a side
                                        // effect of this call.
                                        DashboardActivity.MeetingsCount = jData.optJSONObject(i).optInt("Count");

                                        if (jData.optJSONObject(i).optInt("Count") > 0) {
                                            bo.displayType = StringsModel.getValue(StringsModel.awaiting_confirm) + " (" + jData.optJSONObject(i).optInt("Count") + ")";
                                        } else {
                                            bo.displayType = StringsModel.getValue(StringsModel.awaiting_confirm);

                                        }
                                        // The key has no space, unlike the server's status text.
                                        bo.type = "AwaitingConfirmation";
                                        list.add(bo);
                                    } else if (jData.optJSONObject(i).optString("MeetingStatus").equalsIgnoreCase("Requested")) {
                                        if (jData.optJSONObject(i).optInt("Count") > 0) {
                                            bo.displayType = StringsModel.getValue(StringsModel.requested) + " (" + jData.optJSONObject(i).optInt("Count") + ")";
                                        } else {
                                            bo.displayType = StringsModel.getValue(StringsModel.requested);
                                        }
                                        bo.type = "Requested";
                                        list.add(bo);
                                    } else if (jData.optJSONObject(i).optString("MeetingStatus").equalsIgnoreCase("Confirmed")) {
                                        if (jData.optJSONObject(i).optInt("Count") > 0) {
                                            bo.displayType = StringsModel.getValue(StringsModel.confirmed) + " (" + jData.optJSONObject(i).optInt("Count") + ")";
                                        } else {
                                            bo.displayType = StringsModel.getValue(StringsModel.confirmed);
                                        }
                                        bo.type = "Confirmed";
                                        list.add(bo);
                                    } else if (jData.optJSONObject(i).optString("MeetingStatus").equalsIgnoreCase("Declined")) {
                                        if (jData.optJSONObject(i).optInt("Count") > 0) {
                                            bo.displayType = StringsModel.getValue(StringsModel.declined_meetings) + " (" + jData.optJSONObject(i).optInt("Count") + ")";
                                        } else {
                                            bo.displayType = StringsModel.getValue(StringsModel.declined_meetings);
                                        }
                                        bo.type = "Declined";
                                        list.add(bo);
                                    } else if (jData.optJSONObject(i).optString("MeetingStatus").equalsIgnoreCase("Cancelled")) {
                                        if (jData.optJSONObject(i).optInt("Count") > 0) {
                                            bo.displayType = StringsModel.getValue(StringsModel.cancelled) + " (" + jData.optJSONObject(i).optInt("Count") + ")";
                                        } else {
                                            bo.displayType = StringsModel.getValue(StringsModel.cancelled);
                                        }
                                        bo.type = "Cancelled";
                                        list.add(bo);
                                    } else if (jData.optJSONObject(i).optString("MeetingStatus").equalsIgnoreCase("Transferred")) {
                                        if (jData.optJSONObject(i).optInt("Count") > 0) {
                                            bo.displayType = StringsModel.getValue(StringsModel.transferred) + " (" + jData.optJSONObject(i).optInt("Count") + ")";
                                        } else {
                                            bo.displayType = StringsModel.getValue(StringsModel.transferred);
                                        }
                                        bo.type = "Transferred";
                                        list.add(bo);
                                    }
                                }
                            }
                            mTypeObserve.setValue(list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            meetingErrorObserve.setValue(new MyError(MeetingEvents.NO_NETWORK_ERROR, null));
        }
    }
}
