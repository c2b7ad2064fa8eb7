/*
 * Loads conference agenda sessions from a REST service, keeps the raw JSON replies in a disk
 * cache, turns them into Agenda_BO lists and publishes them through LiveData for the agenda
 * screen's view model. The usual path starts in getAgendaDatesByConferenceId, which fetches the
 * date or track selector entries and then calls loadData. Online, loadData builds the search
 * request in callGetAllSessionsBySearch_V2 and sends it through getAgendaList; offline,
 * cacheObjectGeneratedBYDAte rebuilds everything from cached replies. Parsing, date filtering and
 * track filtering all rewrite the shared fields dates, dpDates, agendas, past_agendas and
 * childGroup, so each publish reflects whichever of these ran last. The view model's selected
 * option picks the mode: 0 orders by date, 1 by track, 2 by level, and 3 is used only to print the
 * personal schedule.
 */
package com.alrira.AgendaInfo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Cache.SimpleDiskCache;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import alrira.com.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is bound to one Application and one AgendaViewModel. Callbacks read the selected
 * option and positions from the view model when the reply arrives, not when the request was sent,
 * so a selection change in between changes how the reply is handled.
 */
public class AgendaRepository {

     /**
      * Sub-sessions keyed by their MasterSessionId, filled by parseJsonObject only in date mode.
      * It is replaced on every parse and is null until the first parse; getChilddata returns it as
      * is.
      */
     HashMap<Integer, ArrayList<Agenda_BO>> childGroup;
    //  sessions search
    // for both subconference and single conference
    String ServiceMethodName = "Agenda/GetAllSessionsBySearch_V3_Mobile";
    //  GET_AgendaByConferenceId_Track
    // for both subconference and single conference
    String ServiceMethodNameTrack = "Agenda/GetAgendaTracksByConferenceId?conferenceId=";
    //  GET_AgendaByConferenceId_Date
    // for both subconference and single conference
    String ServiceMethodNameDate = "Agenda/GetAgendaDatesByConferenceId_V2";
    Application application;
    AgendaViewModel agendaViewModel;
    /**
     * Disk cache of raw JSON replies, keyed by the service ids held on AgendaNewActivity. The
     * dates, tracks and both session-search entries are read back for offline loading and for
     * local filtering.
     */
    SimpleDiskCache globalItemCache;
    TimeStampUpdates timeStampUpdates;
    /**
     * Sessions whose status contains "past", split off only while a specific date (position above
     * 0) is selected. They stay apart from agendas until pastItemsUpdate merges them back.
     */
    private ArrayList<Agenda_BO> past_agendas = new ArrayList<>();
    private ArrayList<Agenda_BO> agendas = new ArrayList<>();
    /**
     * Parallel lists: the name at index i of mSubConfNames belongs to the sub-conference whose id
     * is at index i of mSubConfIds.
     */
    private ArrayList<String> mSubConfIds = new ArrayList<>();
    private ArrayList<String> mSubConfNames = new ArrayList<>();
    /**
     * Receives the visible session list after every parse or filter. getAgendaDatesByConferenceId
     * returns this same object before its request has finished.
     */
    MutableLiveData<List<Agenda_BO>> mutableAgendaList = new MutableLiveData<>();
    /**
     * Selector keys: agenda dates in date mode and track ids in track mode, aligned index for
     * index with the labels in mutableDisplayData.
     */
    MutableLiveData<ArrayList<String>> mutableNewDate = new MutableLiveData<>();
    MutableLiveData<ArrayList<String>> mutableDisplayData = new MutableLiveData<>();
    /**
     * dates holds the keys used for requests and cache lookups, and dpDates holds the labels
     * shown. Once non-empty, both get an "all" entry at index 0, so a selected position of 0 means
     * no filtering.
     */
    private ArrayList<String> dates = new ArrayList<>();
    private ArrayList<String> dpDates = new ArrayList<>();
    /**
     * Carries the print result: the Data string from the print service, or "fail".
     */
    MutableLiveData<String> mutableprintmessage = new MutableLiveData<>();
    MutableLiveData<List<Agenda_BO>> mutableLivePast = new MutableLiveData<>();
    /**
     * Sort modes sent to the search service. BYTRACK becomes "track", BYLEVEL becomes "level", and
     * anything else becomes an empty OrderBy.
     */
    private final String BYTIME = "DATE";
    private final String BYTRACK = "TRACK";
    private final String BYLEVEL = "LEVEL";

    /**
     * Opens the disk cache, loads the sub-conference list and creates the timestamp helper. The
     * sub-conference query runs on the calling thread.
     */
    AgendaRepository(Application application, AgendaViewModel agendaViewModel) {
        this.application = application;
        this.agendaViewModel = agendaViewModel;
        // If opening the cache throws, the exception is swallowed and globalItemCache stays null.
        try {
            globalItemCache = SimpleDiskCache.open(application.getApplicationContext());
        } catch (Exception e) {
        }

        SubConfBoRTList();
        timeStampUpdates = new TimeStampUpdates();
    }

    public MutableLiveData<List<Agenda_BO>> getMutableAgendaList() {
        return mutableAgendaList;
    }

    /**
     * Fills the sub-conference id and name lists from Room rows of type AGENDA, but only when
     * sub-conferences are enabled in the app settings. A null or empty result adds nothing.
     * Entries are appended and never cleared, so another call would add them again.
     */
    private void SubConfBoRTList() {
        if (UservaluesModel.getAppSettings().isSubConfEnabled()) {
            ArrayList<SubConfBoRT> subConflist;
            // The query text comes from RoomQueryConstan. The cast throws ClassCastException if
            // the DAO returns a List that is not an ArrayList.
            subConflist = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA")));

            if (subConflist != null && subConflist.size() > 0) {
                for (SubConfBoRT item : subConflist) {
                    mSubConfIds.add(item.getSubConfId());
                    mSubConfNames.add(item.getName());
                }
            }
        }
    }

    /**
     * Posts the search request and handles the reply in the callback. Track mode caches the reply
     * when no advanced search is active, then publishes the parsed lists. Other modes either cache
     * the reply and let filterdate read it back for the selected date, or, under an advanced
     * search, publish the parsed result without caching. An error reply, or one where
     * ResultData.Data is not an array, only hides the progress bar and publishes nothing.
     */
    public void getAgendaList(JSONObject SearchJsonObject) {
        // The progress bar shown here is hidden in the callback on both the error path and the
        // success path.
        Utils.showProgessBar(agendaViewModel.getActivityInstance(), true);

        RESTServiceCall.callPostMethod(agendaViewModel.getActivityInstance(), ServiceMethodName, SearchJsonObject, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String error, JSONObject JsonObject) {
                JSONArray dataJsonArray;
                try {
                    if (error != null) {
                        Utils.showProgessBar(agendaViewModel.getActivityInstance(), false);
                    } else {
                        Utils.showProgessBar(agendaViewModel.getActivityInstance(), false);
                        JSONObject jObjectResult = JsonObject.optJSONObject("ResultData");
                        if (jObjectResult != null && jObjectResult.optJSONArray("Data") != null) {
                                // Option 1 is track mode. Options 0 and 2 both take the else
                                // branch, so level results are also cached under the date key and
                                // go through the date filter.
                                if (agendaViewModel.getSelectedOption() == 1) {
                                    // the search result is cached for offline use only when no advanced search is active
                                    if (!agendaViewModel.advSrchSelValues.isIsadvSearch()) {
                                        globalItemCache.put(AgendaNewActivity.serviceIdSessionsBySearchTrack, JsonObject.toString());
                                    }
                                    dataJsonArray = jObjectResult.optJSONArray("Data");
                                    parseJsonObject(dataJsonArray);
                                    // postValue delivers the past list asynchronously, while
                                    // setValue delivers the agenda list immediately, so observers
                                    // receive the agenda list first.
                                    mutableLivePast.postValue(past_agendas);
                                    mutableAgendaList.setValue(agendas);
                                } else {
                                    if (!agendaViewModel.advSrchSelValues.isIsadvSearch()) {
                                        globalItemCache.put(AgendaNewActivity.serviceIdSessionsBySearchDate, JsonObject.toString());
                                        // The clicked position is reset to 0 before filtering.
                                        // filterdate then re-reads the reply just stored under the
                                        // date key, so the cache write above must come first.
                                        agendaViewModel.setAgendaClickedPositon(0);
                                        filterdate(agendaViewModel.getSelectedDatePosition());
                                    } else {
                                        // Advanced-search results bypass the cache, so the cached
                                        // unfiltered reply used for offline loads and local
                                        // filtering stays as it was.
                                        dataJsonArray = jObjectResult.optJSONArray("Data");
                                        parseJsonObject(dataJsonArray);
                                        mutableLivePast.postValue(past_agendas);
                                        mutableAgendaList.setValue(agendas);
                                    }

                                }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * When online, always fetches sessions from the server again. When offline, rebuilds from the
     * cached date or track replies for options 0 and 1, and does nothing for any other option.
     */
    public void loadData() {
        if (NetworkCheck.CheckNetwork(application)) {
            callGetAllSessionsBySearch_V2();
        } else {
            // Option 0 pairs the date-search cache entry with the cached dates; option 1 pairs the
            // track-search entry with the cached tracks.
            if (agendaViewModel.getSelectedOption() == 0) {
                cacheObjectGeneratedBYDAte(AgendaNewActivity.serviceIdSessionsBySearchDate, AgendaNewActivity.serviceIdDatesByConferenceId);
            } else if (agendaViewModel.getSelectedOption() == 1) {
                cacheObjectGeneratedBYDAte(AgendaNewActivity.serviceIdSessionsBySearchTrack, AgendaNewActivity.serviceIdTrackByConferenceId);
            }
        }
    }

    /**
     * Fetches the selector entries for the current mode and, when there are any, continues into
     * loadData. manual only controls whether the progress bar is shown at the start. The returned
     * LiveData is the shared agenda list, which the callbacks fill later.
     */
    public MutableLiveData<List<Agenda_BO>> getAgendaDatesByConferenceId(Boolean manual) {
        Utils.showProgessBar(agendaViewModel.getActivityInstance(), manual);
        // Track mode asks for the conference's tracks; every other option asks for agenda dates.
        if (agendaViewModel.getSelectedOption() == 1) {

            // The conference and sub-conference ids are concatenated straight into the query
            // string, whereas the date branch builds its query with Uri.Builder.
            RESTServiceCall.callGETMethod(agendaViewModel.getActivityInstance(), ServiceMethodNameTrack + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&subconferenceId=" + agendaViewModel.getSubConfId(), null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String error, JSONObject JsonObject) {
                    try {
                        JSONObject jObjectResult;
                        JSONArray jArrayData;
                        Utils.showProgessBar(agendaViewModel.getActivityInstance(), false);
                        // All four lists are replaced before reading the reply, so a reply with no
                        // tracks leaves empty lists rather than the previous ones.
                        dates = new ArrayList<>();
                        dpDates = new ArrayList<>();
                        agendas = new ArrayList<>();
                        past_agendas = new ArrayList<>();

                        jObjectResult = JsonObject.optJSONObject("ResultData");
                        if (jObjectResult != null) {
                            if (jObjectResult.optJSONObject("Data") != null) {
                                jArrayData = jObjectResult.optJSONObject("Data").optJSONArray("Table");
                                if (jArrayData != null && jArrayData.length() > 0) {
                                    for (int i = 0; i < jArrayData.length(); i++) {
                                        // Each label is the track name wrapped in an HTML font tag
                                        // with the track colour, which defaults to #000. For
                                        // example, Name "Design" with ColorCode "#F00" gives
                                        // "<font color=#F00>Design</font>". The track's Id goes at
                                        // the same index in dates.
                                        String tracknamecolorcode = "<font color=" + jArrayData.optJSONObject(i).optString("ColorCode", "#000") + ">" + jArrayData.optJSONObject(i).optString("Name") + "</font>";
                                        dpDates.add(tracknamecolorcode);
                                        dates.add(jArrayData.optJSONObject(i).optString("Id"));
                                    }
                                }
                            }
                        }
                        // These setValue calls hand over the same list objects that receive the
                        // "all" entry just below, so the stored LiveData values gain it too.
                        mutableNewDate.setValue(dates);
                        mutableDisplayData.setValue(dpDates);
                        if (dpDates.size() > 0) {
                            // In track mode the key at position 0 is "0" and the label is the
                            // localised "all" text. Position 0 is selected and its key stored as
                            // the track id, which callGetAllSessionsBySearch_V2 turns into an
                            // empty TrackIds filter.
                            dates.add(0, "0");
                            dpDates.add(0, StringsModel.getValue(StringsModel.all));
                            agendaViewModel.setSelectedDatePosition(0);
                            agendaViewModel.advSrchSelValues.setSelTrackId(dates.get(0));
                            loadData();
                            // The raw reply is cached only when it held at least one track, so an
                            // empty reply keeps the previous cache entry.
                            globalItemCache.put(AgendaNewActivity.serviceIdTrackByConferenceId, JsonObject.toString());
                        } else {
                            // With no tracks, the emptied agenda list is published so the screen
                            // shows nothing.
                            mutableAgendaList.setValue(agendas);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {

            // The builder has no scheme or path, so its toString gives only the encoded query,
            // starting with "?", which is appended to the date method name.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("subconferenceId", agendaViewModel.getSubConfId());
            builder.appendQueryParameter("IsVirtualEvent", "" + UservaluesModel.getLoginUserValues().IsVirtualEvent);
            builder.appendQueryParameter("IsTimeZoneSelection", "" + UservaluesModel.getAppSettings().isAllowUserTimezoneSelection);
            builder.appendQueryParameter("IsDisplayUserAndEventTimezones", "" + UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones);
            builder.appendQueryParameter("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
            builder.appendQueryParameter("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
            builder.appendQueryParameter("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
            builder.appendQueryParameter("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);

            RESTServiceCall.callGETMethod(agendaViewModel.getActivityInstance(), ServiceMethodNameDate + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject JsonObject) {
                    JSONObject jObjectResult, jObjectData;
                    Utils.showProgessBar(agendaViewModel.getActivityInstance(), false);
                    try {
                        dates = new ArrayList<>();
                        dpDates = new ArrayList<>();
                        JSONArray jArrayDates;
                        dates = new ArrayList<>();
                        dpDates = new ArrayList<>();
                        agendas = new ArrayList<>();
                        past_agendas = new ArrayList<>();

                        jObjectResult = JsonObject.optJSONObject("ResultData");
                        // If ResultData or Data is absent, these chained calls throw; the catch
                        // below handles it and nothing is published.
                        jObjectData = jObjectResult.optJSONObject("Data");
                        jArrayDates = jObjectData.optJSONArray("AgendaDates");
                        if (jArrayDates != null && jArrayDates.length() > 0) {
                            for (int i = 0; i < jArrayDates.length(); i++) {
                                dates.add(jArrayDates.optJSONObject(i).optString("NewsDate"));
                                dpDates.add(jArrayDates.optJSONObject(i).optString("DisplayAgendaDate"));
                            }
                        }
                        mutableNewDate.setValue(dates);
                        mutableDisplayData.setValue(dpDates);
                        if (dpDates.size() > 0) {
                            // Unlike the track branch, position 0 here uses the localised "all"
                            // text as both key and label.
                            dates.add(0, StringsModel.getValue(StringsModel.all));
                            dpDates.add(0, StringsModel.getValue(StringsModel.all));

                            // The first ten characters of the server date-time are compared with
                            // the NewsDate keys. A position is chosen only when none is set yet
                            // (-1): today's index if today is an agenda date, otherwise 0. Because
                            // "all" was inserted first, that index also points at today's label in
                            // dpDates.
                            String currentdate = UservaluesModel.getLoginUserValues().getServerDateTime().substring(0, 10);
                            if (agendaViewModel.getSelectedDatePosition() == -1) {
                                if (dates.contains(currentdate)) {
                                    agendaViewModel.setSelectedDatePosition(dates.indexOf(currentdate));
                                } else {
                                    agendaViewModel.setSelectedDatePosition(0);
                                }
                            }
                            loadData();
                            // The dates reply is cached only when it listed at least one date.
                            globalItemCache.put(AgendaNewActivity.serviceIdDatesByConferenceId, JsonObject.toString());
                        } else {
                            // These lists were replaced at the top of the callback, so clearing
                            // them in place cannot empty a list published earlier.
                            agendas.clear();
                            past_agendas.clear();
                            mutableAgendaList.setValue(agendas);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return mutableAgendaList;
    }

    /**
     * Returns the sub-session map from the latest parse, or null before any parse.
     */
    public HashMap<Integer, ArrayList<Agenda_BO>> getChilddata() {
        return childGroup;
    }
    //for both dates and tracks
    public void cacheObjectGeneratedBYDAte(String serviceIdSessionsBySearch, String serviceId) {
        // Offline counterpart of fetching selector entries and sessions. First the selector lists
        // are rebuilt from the cache entry under serviceId, then the sessions from the entry under
        // serviceIdSessionsBySearch. If the selector entry is missing, it refetches when the
        // network is up, or publishes empty lists and shows the network-off alert when it is not.
        // In both of those cases it returns without touching the sessions.
        try {
            JSONArray jArrayDates;
            JSONObject jObjectDATA;
            try {
                if (globalItemCache.contains(serviceId)) {
                    SimpleDiskCache.StringEntry getCachevalStr = globalItemCache.getString(serviceId);
                    JSONObject JsonObject = new JSONObject(getCachevalStr.getString());
                    // serviceId decides how the reply is read: dates come from Data.AgendaDates
                    // and tracks from Data.Table. Any other id leaves the lists as they were.
                    if (serviceId.equals(AgendaNewActivity.serviceIdDatesByConferenceId)) {
                        dates = new ArrayList<>();
                        dpDates = new ArrayList<>();
                        agendas = new ArrayList<>();
                        past_agendas = new ArrayList<>();
                        jArrayDates = JsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("AgendaDates");
                        if (jArrayDates != null && jArrayDates.length() > 0) {
                            for (int i = 0; i < jArrayDates.length(); i++) {
                                dates.add(jArrayDates.optJSONObject(i).optString("NewsDate"));
                                dpDates.add(jArrayDates.optJSONObject(i).optString("DisplayAgendaDate"));
                            }
                        }
                    } else if (serviceId.equals(AgendaNewActivity.serviceIdTrackByConferenceId)) {
                        jArrayDates = JsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        dates = new ArrayList<>();
                        dpDates = new ArrayList<>();
                        agendas = new ArrayList<>();
                        past_agendas = new ArrayList<>();
                        if (jArrayDates != null && jArrayDates.length() > 0) {
                            for (int i = 0; i < jArrayDates.length(); i++) {
                                String tracknamecolorcode = "<font color=" + jArrayDates.optJSONObject(i).optString("ColorCode", "#000") + ">" + jArrayDates.optJSONObject(i).optString("Name") + "</font>";
                                dpDates.add(tracknamecolorcode);
                                dates.add(jArrayDates.optJSONObject(i).optString("Id"));
                            }
                        }
                    }

                    // Here both modes insert the localised "all" text as key and label at index 0,
                    // whereas the online track branch uses "0" as the key. The lists are published
                    // only after this insertion.
                    if (dpDates.size() > 0) {
                        dates.add(0, StringsModel.getValue(StringsModel.all));
                        dpDates.add(0, StringsModel.getValue(StringsModel.all));
                    }
                    mutableNewDate.setValue(dates);
                    mutableDisplayData.setValue(dpDates);

                    //setting sub conference selected date position
                    String currentdate = UservaluesModel.getLoginUserValues().getServerDateTime().substring(0,10);
                    if (agendaViewModel.getSelectedDatePosition() == -1) {
                        if (dates.contains(currentdate)) {
                            agendaViewModel.setSelectedDatePosition(dates.indexOf(currentdate));
                        } else {
                            agendaViewModel.setSelectedDatePosition(0);
                        }
                    }
                } else {
                    // A fresh fetch also ends in loadData, so the sessions are loaded there rather
                    // than by the second stage below.
                    if (NetworkCheck.CheckNetwork(agendaViewModel.getActivityInstance().getApplicationContext())) {
                        getAgendaDatesByConferenceId(false);
                    } else {
                        mutableNewDate.setValue(new ArrayList<>());
                        mutableDisplayData.setValue(new ArrayList<>());
                        mutableAgendaList.setValue(new ArrayList<>());
                        Utils.showNetworkOfFAlert(agendaViewModel.getActivityInstance());
                    }
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // With a cached session reply, track mode parses and publishes it whole, while
                // date mode hands over to filterdate, which reads the date-search entry itself.
                // With no cached sessions, or in any other mode, the dates or tracks are requested
                // from the server again; this path does not check the network first.
                if (globalItemCache.contains(serviceIdSessionsBySearch) && agendaViewModel.getSelectedOption() == 1) {
                    SimpleDiskCache.StringEntry getCachevalStr = null;
                    try {
                        getCachevalStr = globalItemCache.getString(serviceIdSessionsBySearch);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    JSONObject JsonObjectEditform = new JSONObject(getCachevalStr.getString());
                    jObjectDATA = JsonObjectEditform.optJSONObject("ResultData");
                    parseJsonObject(jObjectDATA.optJSONArray("Data"));
                    mutableLivePast.postValue(past_agendas);
                    mutableAgendaList.setValue(agendas);
                } else if (globalItemCache.contains(serviceIdSessionsBySearch) && agendaViewModel.getSelectedOption() == 0) {
                    filterdate(agendaViewModel.getSelectedDatePosition());
                } else {
                    getAgendaDatesByConferenceId(false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the session array into Agenda_BO objects and sorts each into one of three places,
     * checked in this order. It goes to past_agendas when a date beyond "all" is selected and its
     * status contains "past". It goes to childGroup under its master id when it has one and date
     * mode is active. Otherwise it goes to agendas. agendas and childGroup are replaced, but
     * past_agendas is cleared in place, which also empties a list already handed to
     * mutableLivePast. A null or empty array leaves all three empty.
     */
    private void parseJsonObject(JSONArray jArrayData) {
        agendas = new ArrayList<>();
        childGroup = new HashMap<>();
        past_agendas.clear();
        JSONObject jObjectData;

        if (jArrayData != null && jArrayData.length() > 0) {
            for (int i = 0; i < jArrayData.length(); i++) {
                Agenda_BO agenda = new Agenda_BO();
                jObjectData = jArrayData.optJSONObject(i);
                agenda.setPkNewsAndEventsId(jObjectData.optString("PKNewsAndEventsId"));
                // Only the "&amp;" entity is decoded; other entities pass through unchanged.
                agenda.setTitle(jObjectData.optString("Title").replaceAll("\\&amp;", "\\&"));
                agenda.setSummary(jObjectData.optString("Summary").replaceAll("\\&amp;", "\\&"));
                // isNull is true for both an absent key and a JSON null, and both become an empty
                // string; optString alone would turn a JSON null into the text "null".
                agenda.setEndTime(jObjectData.isNull("EndTime") ? "" : jObjectData.optString("EndTime"));
                agenda.setStartTime(jObjectData.optString("StartTime"));
                agenda.setLocation(jObjectData.optString("Location").replaceAll("\\&amp;", "\\&"));
                agenda.setLocationMap(jObjectData.optString("LocationMaps"));
                agenda.setTrackName(jObjectData.isNull("TrackName") ? "" : jObjectData.optString("TrackName").replaceAll("\\&amp;", "\\&"));
                agenda.setCommentCount(jObjectData.optString("CommentCount"));
                agenda.setAgendaSponsors(jObjectData.optString("AgendaSponsors"));
                agenda.setLevelName(jObjectData.optString("LevelName").replaceAll("\\&amp;", "\\&"));
                agenda.setColorCode(jObjectData.optString("ColorCode"));
                // IsLiked may arrive as a number, a boolean or a string. After trimming, only "1"
                // or "true" count as liked; anything else, including an absent key that reads as
                // "", counts as not liked.
                String IsLiked = jObjectData.optString("IsLiked");
                if (IsLiked.trim().length() > 0) {
                    if (IsLiked.trim().equals("1") || IsLiked.trim().equals("true")) {
                        agenda.setLiked(true);
                    } else {
                        agenda.setLiked(false);
                    }
                } else {
                    agenda.setLiked(false);
                }
                // optInt and optBoolean fall back to 0 and false for missing or unparsable values,
                // so absent counts read as zero and absent flags as false.
                agenda.setLikeCount(jObjectData.optInt("LikesCount"));
                agenda.setSessionTypes(jObjectData.optString("SessionTypes"));
                agenda.setSessionLevels(jObjectData.optString("SessionLevels"));
                agenda.setSesisonAudience(jObjectData.optString("SesisonAudience"));
                agenda.setSesisonCategories(jObjectData.optString("SesisonCategories"));
                agenda.setSesisonTags(jObjectData.optString("SesisonTags"));
                agenda.setAddedToFav(jObjectData.optBoolean("IsAddedToFav"));
                agenda.setAllColorCodes(jObjectData.isNull("AllColorCodes") ? "" : jObjectData.optString("AllColorCodes"));
                agenda.setFormatedDate(jObjectData.optString("DisplayDate"));
                agenda.setDate(jObjectData.optString("AgendaDate"));
                agenda.setAddedSchedule(jObjectData.optBoolean("IsAddedToSchedule"));
                agenda.setAttendeeCount(jObjectData.optInt("AttendeesCount"));
                agenda.setMaxAttendees(jObjectData.optInt("MaxAttendees"));
                agenda.setAddedtoScheduleQueue(jObjectData.optBoolean("IsAddedToQueuedSchedule"));
                agenda.setIconURL(jObjectData.optString("IconURL"));
                agenda.setSessionStatus(jObjectData.optString("SessionStatus"));
                agenda.setCanRemoveFromSchedule(jObjectData.optBoolean("CanRemoveFromSchedule"));
                agenda.setCanAddToSchedule(jObjectData.optBoolean("CanAddToSchedule"));
                agenda.setLink(jObjectData.optBoolean("IsLink"));
                agenda.setApiId(jObjectData.optString("APIId"));
                agenda.setSubSessionsCount(jObjectData.optInt("SubSessionsCount"));
                agenda.setMasterSessionId(jObjectData.optInt("MasterSessionId"));
                agenda.setVirtualSessionId(jObjectData.optLong("VirtualSessionId"));
                agenda.setRegistrationRequired(jObjectData.optBoolean("IsRegistrationRequired"));
                agenda.setPublic(jObjectData.optBoolean("IsPublic"));
                agenda.setStatus(jObjectData.optString("Status"));
                agenda.setSFId(jObjectData.optString("SFId"));
                agenda.setGroupTime(jObjectData.isNull("GroupTime") ? "" : jObjectData.optString("GroupTime"));
                agenda.setDisplayDateTimezone(jObjectData.isNull("DisplayDateTimezone") ? "" : jObjectData.optString("DisplayDateTimezone"));
                agenda.setDisplayStartTime(jObjectData.isNull("DisplayStartTime") ? "" : jObjectData.optString("DisplayStartTime"));

                // When TracksList is an array, the track name set earlier is replaced by every
                // track as a coloured font tag, joined with ", "; without the array the name
                // becomes empty, so the plain TrackName is always overwritten. For example, tracks
                // Design (#F00) and Data (#0A0) give "<font color=#F00>Design</font>, <font
                // color=#0A0>Data</font>".
                if (jObjectData.optJSONArray("TracksList") != null) {
                    StringBuffer tracks = new StringBuffer();
                    for (int j = 0; j < jObjectData.optJSONArray("TracksList").length(); j++) {
                        if (jObjectData.optJSONArray("TracksList").optJSONObject(j) != null) {
                            if (j > 0) {
                                tracks.append(", ");
                            }
                            tracks.append("<font color=" + jObjectData.optJSONArray("TracksList").optJSONObject(j).optString("TrackColorCode", "#000") + ">" + jObjectData.optJSONArray("TracksList").optJSONObject(j).optString("TrackName", "") + "</font>");
                        }
                    }
                    agenda.setTrackName(tracks.toString());
                } else {
                    agenda.setTrackName("");
                }
                // Because past is checked first, a past sub-session goes to the past list, not to
                // childGroup. The split uses the view model's selected date position, not the
                // position filterdate is called with.
                if (agendaViewModel.getSelectedDatePosition() > 0 && agenda.getSessionStatus().toLowerCase().contains("past")) {
                    past_agendas.add(agenda);
                } else if (agenda.getMasterSessionId() > 0 && agendaViewModel.getSelectedOption() == 0) {
                    // The first sub-session for a master id creates that id's list; later ones are
                    // appended to it.
                    if (childGroup.get(agenda.getMasterSessionId()) == null) {
                        ArrayList<Agenda_BO> agenda_bos=new ArrayList<>();
                        agenda_bos.add(agenda);
                        childGroup.put(agenda.getMasterSessionId(),agenda_bos);
                    } else {
                        ArrayList<Agenda_BO> agenda_bos=childGroup.get(agenda.getMasterSessionId());
                        agenda_bos.add(agenda);
                        childGroup.put(agenda.getMasterSessionId(),agenda_bos);
                    }
                } else {
                    agendas.add(agenda);
                }
            }
        }
    }

    //for date
    private void filterdate(int clickPosition) {
        // Keeps only the sessions of the date at clickPosition by re-reading and re-parsing the
        // cached date-search reply. Each session's DisplayDate is compared, ignoring case, with
        // the label at that position; position 0 ("all") keeps everything. The two lookups run
        // outside the try, so a position beyond the lists throws to the caller. Without a cached
        // reply, nothing is published.
        String selectedDate = dates.get(clickPosition);
        String selectedData = dpDates.get(clickPosition);
        try {
            if (globalItemCache.contains(AgendaNewActivity.serviceIdSessionsBySearchDate)) {
                SimpleDiskCache.StringEntry getCachevalStr = globalItemCache.getString(AgendaNewActivity.serviceIdSessionsBySearchDate);
                JSONObject JsonObjectEditform = new JSONObject(getCachevalStr.getString());
                JSONObject jObjectDATA = JsonObjectEditform.optJSONObject("ResultData");

                parseJsonObject(jObjectDATA.optJSONArray("Data"));
                if (clickPosition > 0) {
                    ArrayList<Agenda_BO> agendadataTemp = new ArrayList<>();
                    ArrayList<Agenda_BO> past_agendasTemp = new ArrayList<>();
                    for (Agenda_BO slist : agendas) {
                        String stDate = slist.getFormatedDate();
                        if (selectedData.equalsIgnoreCase(stDate)) {
                            agendadataTemp.add(slist);
                        }
                    }

                    // Past sessions are filtered only when there are any; otherwise the empty list
                    // from parsing is published as it is.
                    if (past_agendas.size() > 0) {
                        for (Agenda_BO slist : past_agendas) {
                            String stDate = slist.getFormatedDate();
                            if (selectedData.equalsIgnoreCase(stDate)) {
                                past_agendasTemp.add(slist);
                            }
                        }
                        past_agendas = new ArrayList<>();
                        past_agendas = past_agendasTemp;
                    }
                    agendas = new ArrayList<>();
                    agendas = agendadataTemp;
                }
                mutableLivePast.setValue(past_agendas);
                mutableAgendaList.setValue(agendas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the selector choice at selectedPosition. Without an advanced search, date mode
     * filters through filterdate and track mode filters the cached track-search reply locally.
     * With an advanced search, the server is queried again instead.
     */
    public void filterAccordingSelection(int selectedPosition) {
        try {
            if (!agendaViewModel.advSrchSelValues.isIsadvSearch()) {
                if (agendaViewModel.getSelectedOption() == 0) {
                    filterdate(selectedPosition);
                } else if (agendaViewModel.getSelectedOption() == 1) {
                    // Without a cached track-search reply, nothing is published.
                    if (globalItemCache.contains(AgendaNewActivity.serviceIdSessionsBySearchTrack)) {
                        SimpleDiskCache.StringEntry getCachevalStr = globalItemCache.getString(AgendaNewActivity.serviceIdSessionsBySearchTrack);
                        JSONObject JsonObjectEditform = new JSONObject(getCachevalStr.getString());
                        JSONObject jObjectDATA = JsonObjectEditform.optJSONObject("ResultData");

                        parseJsonObject(jObjectDATA.optJSONArray("Data"));

                        if (selectedPosition > 0) {
                            ArrayList<Agenda_BO> agendadataTemp = new ArrayList<>();
                            ArrayList<Agenda_BO> past_agendasTemp = new ArrayList<>();
                            for (Agenda_BO slist : agendas) {
                                // A session matches when its combined track HTML contains the
                                // selected label, ignoring case. For example, the label "<font
                                // color=#F00>Design</font>" matches "<font
                                // color=#F00>Design</font>, <font color=#0A0>Data</font>", and
                                // that session's track name is then cut down to the selected
                                // label. The label includes the colour, so the same name in
                                // another colour does not match.
                                if (slist.getTrackName().toLowerCase().indexOf(agendaViewModel.getDpDate().getValue().get(selectedPosition).toLowerCase()) != -1) {
                                    slist.setTrackName(agendaViewModel.getDpDate().getValue().get(selectedPosition));
                                    agendadataTemp.add(slist);
                                }
                            }
                            // When nothing matches, agendas stays as the cleared list and an empty
                            // list is published; past_agendas below behaves the same way.
                            agendas.clear();
                            if (agendadataTemp.size() > 0) {
                                agendas = agendadataTemp;
                            }

                            for (Agenda_BO slist : past_agendas) {

                                if (slist.getTrackName().toLowerCase().indexOf(agendaViewModel.getDpDate().getValue().get(selectedPosition).toLowerCase()) != -1) {
                                    slist.setTrackName(agendaViewModel.getDpDate().getValue().get(selectedPosition));
                                    past_agendasTemp.add(slist);
                                }
                            }
                            past_agendas.clear();
                            if (past_agendasTemp.size() > 0) {
                                past_agendas = past_agendasTemp;
                            }
                        }

                        mutableLivePast.postValue(past_agendas);
                        mutableAgendaList.setValue(agendas);
                    }
                }
            } else {
                callGetAllSessionsBySearch_V2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the search request body from the view model's selection and advanced-search values,
     * then sends it through getAgendaList. Option 0 orders by date, 1 by track and 2 by level. Any
     * other option leaves the order empty and takes the date branch below, including its
     * timestamp.
     */
    public void callGetAllSessionsBySearch_V2() {
        String orderby = "";
        if (agendaViewModel.getSelectedOption() == 0) {
            orderby = BYTIME;
        } else if (agendaViewModel.getSelectedOption() == 1) {
            orderby = BYTRACK;
        } else if (agendaViewModel.getSelectedOption() == 2) {
            orderby = BYLEVEL;
        }
        try {
            JSONObject jparam = new JSONObject();
            jparam.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jparam.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            // A date is sent only under an advanced search with a specific date selected outside
            // track mode. Otherwise the server returns every date, and date filtering is done
            // locally by filterdate.
            if (!agendaViewModel.advSrchSelValues.isIsadvSearch()) {
                jparam.put("date", "");
            } else {
                if (dpDates.size() > 0 && agendaViewModel.getSelectedDatePosition() > 0 && agendaViewModel.getSelectedOption() != 1) {
                    jparam.put("date", dates.get(agendaViewModel.getSelectedDatePosition()));
                } else {
                    jparam.put("date", "");
                }
            }
            jparam.put("Title", agendaViewModel.advSrchSelValues.getAdvTitle());
            jparam.put("Location", agendaViewModel.advSrchSelValues.getAdvLocation());
            jparam.put("member", agendaViewModel.advSrchSelValues.getAdvSpeaker());
            jparam.put("Keyword", agendaViewModel.advSrchSelValues.getAdvKeyword());
            if (orderby.equalsIgnoreCase(BYTRACK)) {
                // The current time is passed to the timestamp helper, keyed by the conference id
                // followed by the sub-conference id, separately for track and date fetches. Level
                // fetches pass no time.
                timeStampUpdates.setAgendatrack(application, new Timestamp(new Date().getTime()).toString(), UservaluesModel.getLoginUserValues().getFkConferenceId() + agendaViewModel.getSubConfId());
                jparam.put("OrderBy", "track");
            } else if (orderby.equalsIgnoreCase(BYLEVEL)) {
                jparam.put("OrderBy", "level");
            } else {
                timeStampUpdates.setAgendaDate(application, new Timestamp(new Date().getTime()).toString(), UservaluesModel.getLoginUserValues().getFkConferenceId() + agendaViewModel.getSubConfId());
                jparam.put("OrderBy", "");
            }
            jparam.put("levelIds", agendaViewModel.advSrchSelValues.getSelLevelId());
            // The private-session status is sent only for that build type.
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                jparam.put("privatesessionStatus", agendaViewModel.advSrchSelValues.selPrivateSessionStatus);
            }
            jparam.put("AudienceIds", agendaViewModel.advSrchSelValues.getSelAudienceId());
            jparam.put("typeIds", agendaViewModel.advSrchSelValues.getSelTypeId());
            jparam.put("categoryIds", agendaViewModel.advSrchSelValues.getSelCategoryId());
            // An empty track id, or "0" (the "all" key from the online track list), is sent as an
            // empty TrackIds value.
            if (agendaViewModel.advSrchSelValues.getSelTrackId().length() == 0 || agendaViewModel.advSrchSelValues.getSelTrackId().equalsIgnoreCase("0")) {
                jparam.put("TrackIds", "");
            } else {
                jparam.put("TrackIds", agendaViewModel.advSrchSelValues.getSelTrackId());
            }
            jparam.put("filterBy", agendaViewModel.advSrchSelValues.getSelFilterbyId());
            jparam.put("subConferenceId", agendaViewModel.getSubConfId());

            // The language comes from per-conference preferences: "English" maps to "0"; otherwise
            // the stored language_id is used, or "0" when it is missing.
            SharedPreferences sharedPref = application.getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
            if (sharedPref.getString("language_name", "").equalsIgnoreCase("English")) {
                jparam.put("languageId", "0");
            } else {
                jparam.put("languageId", sharedPref.getString("language_id", "0"));
            }
            jparam.put("startIndex", 0);
            jparam.put("endIndex", 0);
            jparam.put("IsVirtualEvent", UservaluesModel.getLoginUserValues().IsVirtualEvent);
            jparam.put("IsTimeZoneSelection", UservaluesModel.getAppSettings().isAllowUserTimezoneSelection);
            jparam.put("IsDisplayUserAndEventTimezones", UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones);
            jparam.put("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
            jparam.put("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
            jparam.put("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
            jparam.put("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);

            getAgendaList(jparam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests printable agenda content and reports the result through mutableprintmessage, which
     * is returned before the reply arrives. Option 3 prints the user's full personal schedule.
     * Every other option prints the conference agenda in the selected language, with "English"
     * mapped to "0" as in the search request.
     */
    public MutableLiveData<String> callPrintAgenda() {
        Utils.showProgessBar(agendaViewModel.getActivityInstance(), true);
        String funName = "";
        if (agendaViewModel.getSelectedOption() == 3) {
            funName = "Agenda/PrintPersonalSchedule?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&status=Full%20Schedule";
        } else {
            funName = "Agenda/PrintAgenda?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&languageId=";
            SharedPreferences sharedPref = agendaViewModel.getActivityInstance().getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
            if (sharedPref.getString("language_name", "").equalsIgnoreCase("English")) {
                funName = funName + "0";
            } else {
                funName = funName + sharedPref.getString("language_id", "0");
            }
        }
        // On error, the message is shown and "fail" is posted. On success, a non-empty Data string
        // is posted; otherwise a no-data alert is shown and "fail" is posted, so observers see
        // "fail" for every failure.
        RESTServiceCall.callGETMethod(agendaViewModel.getActivityInstance(), funName, null, (asyncTaskError, stringObjectHashMap) -> {
            Utils.showProgessBar(agendaViewModel.getActivityInstance(), false);
            if (asyncTaskError != null) {
                Utils.showAlertDialog(agendaViewModel.getActivityInstance(), asyncTaskError);
                mutableprintmessage.setValue("fail");
            } else {
                JSONObject jObjectResult = stringObjectHashMap.optJSONObject("ResultData");
                // checking whether data exists or not
                if (jObjectResult != null && jObjectResult.optString("Data").length() > 0) {
                    mutableprintmessage.setValue(jObjectResult.optString("Data"));
                } else {
                    Utils.showAlertDialog(agendaViewModel.getActivityInstance(), StringsModel.getValue(StringsModel.no_data_found));
                    mutableprintmessage.setValue("fail");
                }
            }
        });
        return mutableprintmessage;
    }

    /**
     * Shows the hidden past sessions: they are moved to the front of agendas and the past list is
     * emptied in place, then both are published. The past LiveData receives the same list object,
     * now empty.
     */
    public void pastItemsUpdate() {
        agendas.addAll(0, past_agendas);
        past_agendas.clear();
        mutableLivePast.setValue(past_agendas);
        mutableAgendaList.setValue(agendas);
    }

    /**
     * Toggles IsAddedToSchedule for every cached session whose PKNewsAndEventsId equals the given
     * id, then writes the reply back under the same key. A pending private-session status on
     * AgendaNewActivity is written to the first match only, because it is reset to empty right
     * after. A missing id or flag in any scanned item throws JSONException and leaves the cache
     * entry unchanged.
     */
    public void updatecachedata(String pkNewsAndEventsId, String serviceIdSessionsBySearch) {
        SimpleDiskCache.StringEntry getCachevalStr;
        JSONObject JsonObjectEditform;

        JSONArray jArrayData = null;
        try {
            getCachevalStr = globalItemCache.getString(serviceIdSessionsBySearch);
            if (getCachevalStr != null) {
                JsonObjectEditform = new JSONObject(getCachevalStr.getString());
                jArrayData = JsonObjectEditform.optJSONObject("ResultData").optJSONArray("Data");

                for (int s = 0; s < jArrayData.length(); s++) {
                    if (jArrayData.getJSONObject(s).getString("PKNewsAndEventsId").equals(pkNewsAndEventsId)) {
                        JSONObject item = jArrayData.getJSONObject(s);
                        // Each call flips the stored flag, so a cached false becomes true, and
                        // calling this twice for the same id restores the original value.
                        item.put("IsAddedToSchedule", !item.getBoolean("IsAddedToSchedule"));
                        if (AgendaNewActivity.updatePrivateSessionStatus.length() > 0) {
                            item.put("Status", AgendaNewActivity.updatePrivateSessionStatus);
                            AgendaNewActivity.updatePrivateSessionStatus = "";
                        }
                    }
                }

                // The rewritten entry keeps only ResultData.Data, so any other fields of the
                // original reply are dropped from the cache.
                JsonObjectEditform = new JSONObject();
                JsonObjectEditform.put("Data", jArrayData);
                JSONObject jparamSubmit = new JSONObject();
                jparamSubmit.put("ResultData", JsonObjectEditform);
                globalItemCache.put(serviceIdSessionsBySearch, jparamSubmit.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
