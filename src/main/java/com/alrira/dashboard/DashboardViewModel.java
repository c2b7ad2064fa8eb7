/*
 * ViewModel that loads the logged-in user's current agenda sessions and refreshes notification
 * counts, handing results to the UI through public LiveData fields. setDependecy must be given an
 * Activity before either request method runs, because that Activity supplies preferences, the
 * network check and the REST calls. callCurretnSessions builds a GetCurrentSessions URL from the
 * login values and the stored language choice, maps the JSON Sessions array into Agenda_BO objects
 * and publishes the list. refreshCounts fetches the notification list and then emits a
 * COUNTS_UPDATED event wrapped in a MyError.
 */
package com.alrira.dashboard;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alrira.NetworkCheck;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.MyError;
import com.alrira.bo.ThemeLastUpdatedBo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardViewModel extends ViewModel {
    /**
     * Each value carries a DashBoardEvents code; refreshCounts sends COUNTS_UPDATED with a null
     * second argument.
     */
    public final MutableLiveData<MyError> dashboardEventObserve =
            new MutableLiveData<MyError>();  // counts changing event notification
    public final MutableLiveData<ThemeLastUpdatedBo> themeLastUpdateObserve =
            new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Agenda_BO>> curSessionsLiveData =
            new MutableLiveData<>();
    /**
     * Null until setDependecy runs; callCurretnSessions dereferences it to open preferences, so it
     * must be set first.
     */
    private Activity mActivity;
    public void setDependecy(Activity act){
        mActivity=act;
    }

    /**
     * Returns without a request when nobody is logged in.
     */
    void callCurretnSessions() {
        if (UservaluesModel.getLoginUserValues() == null) {
            return;
        }
        // Example: conference 5 and user 12 give
        // "Agenda/GetCurrentSessions?conferenceId=5&personId=12&languageId=", with the language id
        // appended below.
        String url = "Agenda/GetCurrentSessions?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&personId="
                + UservaluesModel.getLoginUserValues().getUserId()
                + "&languageId=";

        // The preferences file is per conference, e.g. "localization_pref5" for conference 5.
        SharedPreferences languagepref = mActivity.getSharedPreferences("localization_pref" + UservaluesModel.
                getLoginUserValues().getFkConferenceId(), Activity.MODE_PRIVATE);
        String lanName = languagepref.getString("language_name", "");

        // English, matched ignoring case, always sends id 0; any other name, including the empty
        // default when nothing is stored, sends the stored language_id, or "0" if that is absent.
        if (lanName.equalsIgnoreCase("English"))
            url = url + "0";
        else
            url = url + languagepref.getString("language_id", "0");

        // The parsed list is published with setValue, which LiveData only accepts on the main
        // thread.
        RESTServiceCall.callGETMethod(mActivity, url, null,
                new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String s, JSONObject jsonObject) {
                        ArrayList<Agenda_BO> feedsBOList = new ArrayList<>();
                        try {
                            // Parsing runs only when s is null and ResultData exists; otherwise
                            // the empty list is published.
                            if (s == null && jsonObject != null
                                    && jsonObject.optJSONObject("ResultData") != null) {

                                jsonObject = jsonObject.optJSONObject("ResultData");
                                jsonObject = jsonObject.optJSONObject("Data");
                                JSONArray agenda;
                                if (jsonObject != null) {
                                    agenda = jsonObject.optJSONArray("Sessions");
                                    if (agenda != null && agenda.length() > 0) {
                                        for (int i = 0; i < agenda.length(); i++) {
                                            // A non-object element throws here; the catch below
                                            // then skips publishing, so the previous list stays.
                                            JSONObject obj = (JSONObject) agenda.get(i);
                                            Agenda_BO feedsBO = new Agenda_BO();
                                            feedsBO.setTitle(obj.optString("Title"));
                                            feedsBO.setDate(obj.optString("Date"));

                                            feedsBO.setSummary(obj.optString("Summary"));
                                            // Only the &amp; entity is unescaped; other entities
                                            // stay as sent.
                                            feedsBO.setLocation(obj.optString("Location").
                                                    replaceAll("&amp;", "&"));
                                            feedsBO.setPkNewsAndEventsId(obj.optString("PKNewsAndEventsId"));
                                            feedsBO.setStartTime(obj.optString("StartTime"));
                                            feedsBO.setEndTime(obj.optString("EndTime"));
                                            // optString yields the text "null" for a JSON null, so
                                            // isNull is checked as well; e.g. "09:00" alone, or
                                            // "09:00 - 10:30" when an end time exists.
                                            if (obj.isNull("EndTime") ||
                                                    obj.optString("EndTime").length() <= 0) {
                                                feedsBO.setTime(obj.optString("StartTime"));

                                            } else {
                                                String time = obj.optString("StartTime") + " - " + obj.optString("EndTime");
                                                feedsBO.setTime(time);
                                            }
                                           feedsBO.setAddedSchedule(obj.optBoolean("CheckSchedule"));

                                            feedsBO.setSpeaker(obj.optString("Speakers"));
                                            feedsBO.setModerator(obj.optString("Moderators"));
                                            feedsBO.setTrackName(obj.optString("TrackName"));
                                            feedsBO.setFormatedDate(obj.optString("AgendaDate"));

                                            feedsBOList.add(feedsBO);
                                        }
                                    }
                                }
                            }

                            // Reached on every non-throwing path, so a failed or empty response
                            // replaces the list with an empty one.
                            curSessionsLiveData.setValue(feedsBOList );

                        } catch (Exception e) {
                            // Errors are only printed; observers get no new value.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Does nothing when logged out or offline, so observers receive no event then. The response
     * text is ignored: whenever onComplete fires, COUNTS_UPDATED is emitted and observers must
     * reread counts themselves.
     */
    public void refreshCounts() {
        if (UservaluesModel.getLoginUserValues() != null) {
            if (NetworkCheck.CheckNetwork(mActivity)) {
                LoginMethods.callGetNotificationList(mActivity,
                        new AsyncDoneListener() {
                            @Override
                            public void onComplete(String response) {
                                dashboardEventObserve.setValue(new MyError(DashBoardEvents.COUNTS_UPDATED, null));
                            }
                        });
            }
        }

    }

}
