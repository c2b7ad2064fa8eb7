package com.alrira.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrira.Cache.SimpleDiskCache;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.sql.Timestamp;

/**
 * When each cached list was last fetched from the server, so a screen can show its cached copy
 * until a refresh is due. A refresh is due when no fetch time is stored, or when the time since
 * the stored fetch has reached the event's update interval (setting 76, in minutes; see
 * ConfPrefData.getUpdateIntervalInMillSec). With no interval set, every check is due.
 *
 * Two kinds of entries are kept: fetch times as Timestamp text under a key plus an id
 * (timeDifference and the String setters; null removes the entry), and fetch times in
 * milliseconds (isRefresh* and the long setters).
 */
public class TimeStampUpdates {
    private static final String PREFS_NAME = "TIME_STAMP_UPDATES";

    public static final String AGENDA_DATA = "AGENDA_DATA";
    public static final String AGENDA_TRACK = "AGENDA_TRACK";
    public static final String AGENDA_SCHEDULE = "AGENDA_SCHEDULE";
    public static final String AROUND_ME_TIMER = "AROUND_ME_TIMER";
    public static final String PEOPLE_PATICIPATION = "PEOPLE_PATICIPATION";
    public static final String PEOPLE_COMPANY = "PEOPLE_COMPANY";
    public static final String MY_NOTES_TIMER = "MY_NOTES_TIMER";
    private static final String SPONSORS = "SPONSORS_";
    private static final String PRESENTATIONS = "PRESENTATIONS_";
    private static final String SOCIAL_FEED = "SOCIAL_FEED_";
    private static final String QR_CODES = "QR_CODES_";
    private static final String NOTIFICATIONS = "NOTIFICATIONS_";
    // The key that FloorPlanList caches its list under.
    private static final String FLOOR_PLANS = "FloorPlan/GetAllFloorPlans?conferenceId";

    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private boolean isDue(Context context, long fetchedAt) {
        return System.currentTimeMillis() - fetchedAt >= new ConfPrefData().getUpdateIntervalInMillSec(context);
    }

    /**
     * Forgets every fetch time, so each screen fetches again.
     */
    public void clearAllTimeStamp(Context context) {
        getPrefs(context).edit().clear().commit();
    }

    /**
     * True when the list stored under key + id should be fetched again.
     */
    public boolean timeDifference(Context context, String key, String id) {
        String fetchedAt = getPrefs(context).getString(key + id, null);
        if (fetchedAt == null) {
            return true;
        }
        try {
            return isDue(context, Timestamp.valueOf(fetchedAt).getTime());
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    private void setTime(Context context, String key, String timestamp) {
        if (timestamp == null) {
            getPrefs(context).edit().remove(key).commit();
        } else {
            getPrefs(context).edit().putString(key, timestamp).commit();
        }
    }

    /**
     * True when the list whose fetch time in milliseconds is stored under key should be fetched
     * again.
     */
    public boolean isRefreshTimeExceeded(Context context, String key) {
        long fetchedAt = getPrefs(context).getLong(key, 0);
        return fetchedAt == 0 || isDue(context, fetchedAt);
    }

    private void setMillis(Context context, String key, long time) {
        getPrefs(context).edit().putLong(key, time).commit();
    }

    public boolean isRefreshSponsors(Context context, String subConfId) {
        return isRefreshTimeExceeded(context, SPONSORS + SelectedEventModel.getConfId() + "_" + subConfId);
    }

    public void setSponsorsTimestamp(Context context, String subConfId, long time) {
        setMillis(context, SPONSORS + SelectedEventModel.getConfId() + "_" + subConfId, time);
    }

    public boolean isRefreshPresentations(Context context) {
        return isRefreshTimeExceeded(context, PRESENTATIONS + SelectedEventModel.getConfId());
    }

    public void setPresentationsTimestamp(Context context, long time) {
        setMillis(context, PRESENTATIONS + SelectedEventModel.getConfId(), time);
    }

    public boolean isRefreshSocialFeed(Context context) {
        return isRefreshTimeExceeded(context, SOCIAL_FEED + SelectedEventModel.getConfId());
    }

    public void setSocialFeedTimestamp(Context context, long time) {
        setMillis(context, SOCIAL_FEED + SelectedEventModel.getConfId(), time);
    }

    public void setQRCodeTimestamp(Context context, long time) {
        setMillis(context, QR_CODES + SelectedEventModel.getConfId(), time);
    }

    public void setNotificationsTimeStamp(Context context, long time) {
        setMillis(context, NOTIFICATIONS + SelectedEventModel.getConfId(), time);
    }

    /**
     * The cache and fetch-time key of the abstracts list (posters when isPoster is 1).
     */
    public String getAbstractsKey(int isPoster) {
        return "ABSTRACTS_" + SelectedEventModel.getConfId() + "_" + isPoster;
    }

    public void setAbstractsTimestamp(Context context, long time, int isPoster) {
        setMillis(context, getAbstractsKey(isPoster), time);
    }

    public static String getTechnologiesKey() {
        return "TECHNOLOGIES_" + SelectedEventModel.getConfId();
    }

    public void setTechnologies(Context context, long time) {
        setMillis(context, getTechnologiesKey(), time);
    }

    public static String getAutmTechnologiesKey() {
        return "AUTM_TECHNOLOGIES_" + SelectedEventModel.getConfId();
    }

    public void setAutmTechnologiesTimeStamp(Context context, long time) {
        setMillis(context, getAutmTechnologiesKey(), time);
    }

    /**
     * The cache and fetch-time key of the companies list.
     */
    public String getCompanyKey() {
        return "COMPANIES_" + SelectedEventModel.getConfId();
    }

    public void setPeopleCompany(Context context, String timestamp, String key) {
        setTime(context, PEOPLE_COMPANY + key, timestamp);
    }

    public void setPeoplePaticipationid(Context context, String timestamp, String key) {
        setTime(context, PEOPLE_PATICIPATION + key, timestamp);
    }

    public void setAgendaDate(Context context, String timestamp, String id) {
        setTime(context, AGENDA_DATA + id, timestamp);
    }

    public void setAgendatrack(Context context, String timestamp, String id) {
        setTime(context, AGENDA_TRACK + id, timestamp);
    }

    public void setAgendaSchedule(Context context, String timestamp, String id) {
        setTime(context, AGENDA_SCHEDULE + id, timestamp);
    }

    public void setAroundMeTimer(Context context, String timestamp, String id) {
        setTime(context, AROUND_ME_TIMER + id, timestamp);
    }

    public void setMyNotesTimer(Context context, String timestamp, String id) {
        setTime(context, MY_NOTES_TIMER + id, timestamp);
    }

    /**
     * Stored under the FAQ list's request, which Faqs checks with timeDifference.
     */
    public void setFAQS(Context context, String timestamp) {
        setTime(context, "Support/GetAllFAQs?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), timestamp);
    }

    public void setFloorPlans(Context context, String timestamp) {
        setTime(context, FLOOR_PLANS, timestamp);
    }

    public void setExtraTabTime(Context context, String key, String timestamp) {
        setTime(context, key, timestamp);
    }

    /**
     * Forgets when the logged-in user's schedule was fetched.
     */
    public void clearMyScheduleCachePrefKey(Context context) {
        setTime(context, AGENDA_SCHEDULE + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&personId=" + UservaluesModel.getLoginUserValues().getUserId(), null);
    }

    /**
     * A session left the personal schedule: the cached agenda list under serviceId marks it as
     * not added.
     */
    public void updatecachedataFromMySchedule(SimpleDiskCache cache, String meetingId, String serviceId) {
        try {
            SimpleDiskCache.StringEntry entry = cache.getString(serviceId);
            if (entry != null) {
                JSONObject cached = new JSONObject(entry.getString());
                JSONArray sessions = cached.optJSONObject("ResultData").optJSONArray("Data");
                for (int i = 0; i < sessions.length(); i++) {
                    JSONObject session = sessions.getJSONObject(i);
                    if (session.optString("PKNewsAndEventsId").equals(meetingId)) {
                        session.put("IsAddedToSchedule", false);
                    }
                }
                cache.put(serviceId, cached.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
