/*
 * Keeps the user's notes for one conference in memory and publishes a filtered view of them
 * through a LiveData list. loadData chooses between the disk cache and the Notes/GetAllNotes call
 * from the notes timer and the network state. Both sources fill allNotes and totalRecords through
 * parse, and applyFilter or the keyword search then post a new list built from allNotes. The type
 * field is the shared filter state: setType and filterWithString change it, and applyFilter reads
 * it each time it rebuilds the list. A server reply is written to the cache and the timer is reset
 * before it is parsed, so a later loadData can serve the same data from disk.
 */
package com.alrira.mynotes;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alrira.Cache.SimpleDiskCache;
import com.alrira.NetworkCheck;
import com.alrira.bo.Notes_bo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The user's notes for MYNotesNewActivity: all notes come from Notes/GetAllNotes and are kept in
 * the disk cache under "conferenceId + Notes/GetAllNotes" until the notes timer says they are due
 * (a note added, edited or deleted clears the timer). The shown list is the cached one filtered by
 * the type picked ("Person Notes", ...) or by a keyword.
 */
public class MyNoteViewModel extends ViewModel {

    /** The filter in force: "" or "All" for every note, else a tab name or type. */
    public String type = "";
    /**
     * The list observers see; each filter pass replaces its value with a new list rather than
     * changing the old one in place.
     */
    private final MutableLiveData<List<Notes_bo>> notesList = new MutableLiveData<>();
    /**
     * Every parsed note, unfiltered; parse clears it first, so a reload never duplicates rows.
     */
    private final List<Notes_bo> allNotes = new ArrayList<>();
    /**
     * Counts all parsed notes, not the filtered list; it is set back to 0 when a parse finds no
     * Table.
     */
    private int totalRecords;

    /** Tab keys, in the order of their display names. */
    private static final String[] TYPES = {"All", "General", "Person", "Meeting", "Session", "Company", "Speaker", "Presentation"};

    /**
     * An empty list is put in lazily, so the first observer gets a non-null value before any load
     * has finished.
     */
    public MutableLiveData<List<Notes_bo>> NotesListValues() {
        if (notesList.getValue() == null)
            notesList.setValue(new ArrayList<Notes_bo>());
        return notesList;
    }

    public void setType(String type) {
        // Null becomes "", which applyFilter treats as "show every note" and which keeps its
        // toLowerCase call safe.
        this.type = type == null ? "" : type;
    }

    public int totalRecords() {
        return totalRecords;
    }

    /**
     * Returns a new list on each call, so a caller can change it without touching TYPES.
     */
    public ArrayList<String> tabsNotesTypes() {
        ArrayList<String> types = new ArrayList<>();
        for (String t : TYPES)
            types.add(t);
        return types;
    }

    /**
     * Built in the same order as TYPES, because applyFilter maps a display name back to its key by
     * index; a tab added or moved here must be added or moved there too. "Meeting" has no
     * translated string.
     */
    public ArrayList<String> tabsDisplayNames() {
        ArrayList<String> names = new ArrayList<>();
        names.add(text(StringsModel.all, "All"));
        names.add(text(StringsModel.notes_tab_general, "General"));
        names.add(text(StringsModel.people, "Person"));
        names.add("Meeting");
        names.add(text(StringsModel.pd_tab_sessions, "Session"));
        names.add(text(StringsModel.notes_tab_org, "Company"));
        names.add(text(StringsModel.speaker, "Speaker"));
        names.add(text(StringsModel.tab_presentations, "Presentation"));
        return names;
    }

    private static String text(String key, String fallback) {
        String value = StringsModel.getValue(key);
        // A blank translation falls back to the English name.
        return value.trim().length() > 0 ? value : fallback;
    }

    private static String cacheKey() {
        // The key includes the conference id, so each conference has its own cache entry; the same
        // key is passed to the notes timer.
        return UservaluesModel.getLoginUserValues().getFkConferenceId() + "Notes/GetAllNotes";
    }

    /** From the cache while it is fresh, else from the server. */
    public void loadData(Activity activity) {
        // due comes from the notes timer stored for this key; when it is false and the cache
        // reads, no network call is made.
        boolean due = new TimeStampUpdates().timeDifference(activity, TimeStampUpdates.MY_NOTES_TIMER, cacheKey());
        if (!due && readCache(activity)) {
            applyFilter();
        } else if (NetworkCheck.CheckNetwork(activity)) {
            getNoteListFromAPI(activity);
        } else {
            // Offline, whatever is cached is shown even if stale; with no cache entry, allNotes
            // keeps its earlier contents, because readCache then returns false without clearing
            // it.
            readCache(activity);
            applyFilter();
            Utils.showNetworkOfFAlert(activity);
        }
    }

    /** Shows every cached note again (the filter was reset). */
    public void loadDataFromCache(Activity activity) {
        // The server is used only when the cache is empty or unreadable and the network is up;
        // otherwise the filter runs over whatever allNotes holds.
        if (!readCache(activity) && NetworkCheck.CheckNetwork(activity)) {
            getNoteListFromAPI(activity);
            return;
        }
        applyFilter();
    }

    public void getNoteListFromAPI(final Activity activity) {
        // The bar is hidden again at the top of the callback, on both the error and the success
        // path.
        Utils.showProgessBar(activity, true);
        String url = "Notes/GetAllNotes?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();
        RESTServiceCall.callGETMethod(activity, url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                Utils.showProgessBar(activity, false);
                // An error empties the shown list and returns before applyFilter, but allNotes and
                // the cache are left as they were.
                if (error != null && error.trim().length() > 0) {
                    Utils.showAlertDialog(activity, error);
                    notesList.setValue(new ArrayList<Notes_bo>());
                    return;
                }
                // Only a reply with ResultData is cached and parsed; any other reply leaves
                // applyFilter working over the previous allNotes.
                if (result != null && result.optJSONObject("ResultData") != null) {
                    try {
                        // The write and the timer reset share one try, so if the write throws the
                        // timer is not reset; the failure is only logged and parse still runs, so
                        // the screen gets fresh data either way.
                        SimpleDiskCache.open(activity).put(cacheKey(), result.toString());
                        new TimeStampUpdates().setMyNotesTimer(activity, new Timestamp(System.currentTimeMillis()).toString(), cacheKey());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    parse(result);
                }
                applyFilter();
            }
        });
    }

    /**
     * Returns true only when an entry existed and parsed as JSON, and then allNotes has been
     * replaced; a missing entry returns false and leaves allNotes untouched.
     */
    private boolean readCache(Activity activity) {
        try {
            SimpleDiskCache.StringEntry entry = SimpleDiskCache.open(activity).getString(cacheKey());
            if (entry == null)
                return false;
            parse(new JSONObject(entry.getString()));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Expects ResultData.Data.Table to be an array of rows; if any level is missing, allNotes
     * stays empty and totalRecords stays 0. Null rows are skipped, and optString turns a missing
     * field into "".
     */
    private void parse(JSONObject result) {
        allNotes.clear();
        totalRecords = 0;
        JSONObject data = result.optJSONObject("ResultData") != null ? result.optJSONObject("ResultData").optJSONObject("Data") : null;
        JSONArray table = data != null ? data.optJSONArray("Table") : null;
        if (table == null)
            return;
        for (int i = 0; i < table.length(); i++) {
            JSONObject row = table.optJSONObject(i);
            if (row == null)
                continue;
            Notes_bo note = new Notes_bo();
            note.setNoteId(row.optString("NoteId"));
            note.setTitle(row.optString("Title"));
            note.setNote(row.optString("Notes"));
            note.setType(row.optString("Type"));
            note.setCreationMoment(row.optString("CreationMoment"));
            allNotes.add(note);
        }
        totalRecords = allNotes.size();
    }

    /** Notes of one kind: a tab key or name ("Person", "Company"), or a type ("Person Notes"). */
    public void filterWithString(String filter) {
        setType(filter);
        applyFilter();
    }

    private void applyFilter() {
        // Lower-cased with " notes" removed, e.g. "Person Notes" becomes "person".
        String wanted = type.toLowerCase(Locale.getDefault()).replace(" notes", "").trim();
        // A display name picks its tab key (a translated tab name works as well).
        int pos = tabsDisplayNames().indexOf(type.replace(" Notes", ""));
        // Example: type "Company Notes" gives "Company", found at index 5 when that tab's name is
        // "Company", so wanted becomes TYPES[5], "company".
        if (pos >= 0)
            wanted = TYPES[pos].toLowerCase(Locale.getDefault());
        List<Notes_bo> shown = new ArrayList<>();
        for (Notes_bo note : allNotes) {
            // Note types are normalised the same way, so a note typed "Person Notes" matches the
            // key "person".
            String noteType = note.getType().toLowerCase(Locale.getDefault()).replace(" notes", "").trim();
            // "" or "all" lets every note through, and the Company tab also takes notes typed
            // "Organization".
            if (wanted.length() == 0 || wanted.equals("all") || noteType.equals(wanted)
                    || (wanted.equals("company") && noteType.equals("organization")))
                shown.add(note);
        }
        notesList.setValue(shown);
    }

    /** Notes whose title or text holds the keyword; an empty keyword shows the type's notes. */
    public void filterWithKeyAndOrg(String keyword) {
        // A blank keyword falls back to the type filter, while a non-blank keyword searches every
        // note regardless of type.
        if (keyword == null || keyword.trim().length() == 0) {
            applyFilter();
            return;
        }
        // The keyword, title and text are all lower-cased with the default locale, so the match
        // ignores case.
        String k = keyword.trim().toLowerCase(Locale.getDefault());
        List<Notes_bo> shown = new ArrayList<>();
        for (Notes_bo note : allNotes) {
            if (note.getNote().toLowerCase(Locale.getDefault()).contains(k) || note.getTitle().toLowerCase(Locale.getDefault()).contains(k))
                shown.add(note);
        }
        notesList.setValue(shown);
    }
}
