package com.renveLia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.AnouncementRT;
import com.alrira.Room.Tables.DataUpdateTableRT;
import com.alrira.Room.Tables.DeviceCalenderInfoRT;
import com.alrira.Room.Tables.FaqRT;
import com.alrira.Room.Tables.MISCRT;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.PersonNotesRT;
import com.alrira.model.SelectedEventModel;
import com.renveLia.bo.AgendaPresentation_Bo;
import com.renveLia.bo.AgendaSpeaker;
import com.renveLia.bo.AgendaType_BO;
import com.renveLia.bo.Announcement_Bo;
import com.renveLia.bo.Company;
import com.renveLia.bo.DashboardSponsor_Bo;
import com.renveLia.bo.DeviceCalendar_BO;
import com.renveLia.bo.Faq_BO;
import com.renveLia.bo.KeyValues;
import com.renveLia.bo.Menu_BO;
import com.renveLia.bo.Note;
import com.renveLia.bo.People_BO;
import com.renveLia.bo.Session;
import com.renveLia.bo.Sponsor_BO;
import com.renveLia.bo.Twitt;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclassing SQLiteOpenHelper gives the raw-SQL methods getReadableDatabase and
 * getWritableDatabase on the file named in the constructor, with onCreate run when that file is
 * first created. The DAO-backed methods never use that connection; they reach storage only through
 * JRepository.getInstance(), so the two groups share no connection.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Used only as the file-name suffix appended to the root directory in the constructor, so
     * changing it points the helper at a different, empty database file.
     */
    private static final String DATABASE_NAME = "MCM_2016_DB";
    private static final String KEY_ADDRESS = "Address";
    public static final String KEY_AGENDASPONSORS = "agendasponsors";
    public static final String KEY_AGENDA_COLORCODE = "ColorCode";
    private static final String KEY_ANNOUNCEMENT_ID = "announcementId";
    private static final String KEY_ANSWER = "answer";
    private static final String KEY_AT_COLORCODE = "at_colorCode";
    private static final String KEY_AT_IMAGEURL = "at_imageUrl";
    private static final String KEY_AT_SESSIONID = "at_sessionId";
    private static final String KEY_AT_TRACKNAME = "at_trackName";
    /**
     * Exhibitor booth numbers live in this column; getAllExhibitorsByName matches it by prefix
     * only, unlike the company name, which is matched anywhere in the text.
     */
    public static final String KEY_BOOTHNO = "boothNos";
    private static final String KEY_CALENDARID = "calendarId";
    private static final String KEY_CALENDARTYPE = "calendarType";
    private static final String KEY_COMPANYID = "companyId";
    public static final String KEY_COMPANYNAME = "CompanyName";
    private static final String KEY_CONFERENCEID = "fkConferenceId";
    private static final String KEY_CREATED_AT = "createdAt";
    public static final String KEY_DATE = "date";
    public static final String KEY_DESC = "description";
    private static final String KEY_DP_ORDER = "displayOrder";
    private static final String KEY_EMAIL = "email";
    public static final String KEY_ENDTIME = "EndTime";
    private static final String KEY_EVENTID = "eventId";
    private static final String KEY_EVENTTYPE = "eventType";
    private static final String KEY_FILE_NAME = "filename";
    private static final String KEY_FILE_PATH = "filepath";
    private static final String KEY_FIRSTNAME = "firstName";
    private static final String KEY_ID = "id";
    /**
     * One column name serves several tables: speaker photos, exhibitor logos and sponsor logos are
     * all written to and read from a column called photoguid.
     */
    private static final String KEY_IMAGEURL = "photoguid";
    public static final String KEY_ISLINK = "IsLink";
    public static final String KEY_IS_UPDATED = "IsUpdatedInApp";
    private static final String KEY_JOBTITLE = "JobTitle";
    private static final String KEY_LASTNAME = "lastName";
    public static final String KEY_LAST_UPDATE = "LastUpdateDate";
    public static final String KEY_LOCATION = "location";
    private static final String KEY_MISC_KEY = "key";
    private static final String KEY_MISC_TITLE = "title";
    private static final String KEY_MISC_VALUE = "value";
    private static final String KEY_MY_SESSIONID = "my_sessionId";
    public static final String KEY_M_DP_ORDER = "menuDpOrder";
    public static final String KEY_M_DP_TITLE = "menuDpTitle";
    public static final String KEY_M_ICON_URL = "menuIconUrl";
    public static final String KEY_M_ID = "menuID";
    public static final String KEY_M_TITLE = "menuTitle";
    private static final String KEY_NAME = "PersonName";
    private static final String KEY_NOTE = "note";
    private static final String KEY_NOTE_NAME = "name";
    private static final String KEY_PERSONID = "personId";
    private static final String KEY_PERSONTYPE = "personType";
    private static final String KEY_PHONENO = "phoneno";
    private static final String KEY_QUESTION = "question";
    /**
     * Holds the same text as KEY_EVENTID, so the agenda-speaker links, agenda presentations and
     * device-calendar rows all key on a column named eventId; the two constants are
     * interchangeable in queries.
     */
    public static final String KEY_SESSIONID = "eventId";
    private static final String KEY_SNAME = "SponsorName";
    private static final String KEY_SPID = "SponsorId";
    public static final String KEY_STARTTIME = "StartTime";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_TAB_NAME = "TableName";
    public static final String KEY_TIME = "time";
    public static final String KEY_TIMEINSEC = "timeinsec";
    /**
     * KEY_T_TITLE and KEY_MISC_TITLE hold the same column name, so announcements, social posts and
     * key/value rows all read their title from a column called title.
     */
    public static final String KEY_TITLE = "title";
    private static final String KEY_TO_PERSONID = "toPersonID";
    public static final String KEY_TRACKIMAGE = "TrackImage";
    public static final String KEY_TRACKNAME = "TrackName";
    private static final String KEY_TYPE = "type";
    private static final String KEY_T_DESC = "desc";
    private static final String KEY_T_LINK = "link";
    private static final String KEY_T_POSTEDON = "postedOn";
    private static final String KEY_T_TITLE = "title";
    private static final String KEY_WEBSITEE = "website";
    private static final String KEY_fAQID = "faqId";
    private static final String TABLE_AGENDA = "AgendaInfo";
    private static final String TABLE_AGENDASPEAKERS = "AgendaSpeakersInfo";
    private static final String TABLE_AGENDA_PRESENTATIONS = "AgendaPresentations";
    private static final String TABLE_AGENDA_TYPE = "AgendaType";
    private static final String TABLE_ANNOUNCEMENTS = "AnnouncemnetsInfo";
    private static final String TABLE_COMPANY_ATTENDEES = "CompanyAttendeesInfo";
    private static final String TABLE_DASHBOARD_SPONSOR = "DashboardSponsorTable";
    private static final String TABLE_DEVICE_CALENDAR = "DeviceCalender";
    private static final String TABLE_EXHIBITORS = "ExhibitorsInfo";
    private static final String TABLE_FACEBOOK = "FacebookInfo";
    private static final String TABLE_FAQ = "FaqsInfo";
    private static final String TABLE_MISC = "MISCInfo";
    private static final String TABLE_MY_SCHEDULE = "MySchedule";
    private static final String TABLE_NOTES = "PersonNotes";
    private static final String TABLE_SPEAKERS = "SpeakersInfo";
    private static final String TABLE_SPONSORS = "Sponsors";
    private static final String TABLE_TWITTER = "TwitterInfo";
    private static final int version = 1;
    /**
     * Tables checked in this order by isDataExixts; a single row in any one of them is enough for
     * that method to report that data exists.
     */
    private String[] tables = {"SpeakersInfo", "Sponsors", "AgendaInfo", "MISCInfo", "AnnouncemnetsInfo"};

    /**
     * The database name passed on is the text from NetworkCheck.getRootDirectory followed by
     * DATABASE_NAME, with schema version 1 and the caller's cursor factory; the file is not opened
     * until the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHandler(Context context, SQLiteDatabase.CursorFactory cursorFactory) {
        super(context, NetworkCheck.getRootDirectory(context) + DATABASE_NAME, cursorFactory, 1);
    }

    /**
     * Only CompanyAttendeesInfo and DashboardSponsorTable are created here; IF NOT EXISTS lets
     * onUpgrade call this again without failing on tables that were not dropped.
     */
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS CompanyAttendeesInfo (id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,companyId TEXT,personId TEXT )");
        database.execSQL("CREATE TABLE IF NOT EXISTS DashboardSponsorTable (id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,photoguid TEXT,website TEXT)");
    }

    /**
     * Seeds or refreshes the freshness table for the fixed set of data-set names; any exception
     * from the DAO is logged and swallowed, so callers get no signal that seeding failed.
     */
    public void loadDeFaultUpdatesValues() {
        try {
            List<DataUpdateTableRT> allDataUpdateTables = JRepository.getInstance().getDataUpdateTablesDao()
                    .getAllDataUpdateTables(new SimpleSQLiteQuery(RoomQueryConstan.getalldataupdatetables()));
            // Each name here becomes one DataUpdateTable row; checkDataUpdates,
            // isDataUpdatedByTabName and updateDataTableByName look rows up by exactly these
            // strings, so callers must use the same spelling and case.
            String[] tableNames = {"Attendees", "Speakers", "Agenda", "AgendaSpeakers", "Exhibitors", "Sponsors", "MiscData", "FloorPlan", "Presentations", "FAQS", "Menu", "AgendaPresentations", "AgendaSponsor", "Abstracts", "AgendaAbstracts"};
            // Seeding happens only while the table is completely empty, so a name added to the
            // array later is never inserted into a table that already has rows.
            if (allDataUpdateTables.size() == 0) {
                // The bound 15 equals the array's length today; growing the array without raising
                // it leaves the new names out, and shrinking it throws
                // ArrayIndexOutOfBoundsException.
                for (int i = 0; i < 15; i++) {
                    String tableName = tableNames[i];
                    DataUpdateTableRT dataUpdateTableRT = new DataUpdateTableRT();
                    dataUpdateTableRT.KEY_TAB_NAME = tableName;
                    // An empty last-update date combined with TRUE means any non-empty date later
                    // passed to checkDataUpdates differs from it, so the first check always flips
                    // the row to FALSE: stored "" against incoming "d1" gives "d1" and FALSE.
                    dataUpdateTableRT.KEY_LAST_UPDATE = "";
                    dataUpdateTableRT.KEY_IS_UPDATED = "TRUE";
                    JRepository.getInstance().getDataUpdateTablesDao().insertSingleObj(dataUpdateTableRT);
                }
                return;
            }
            // Runs only when the table already has rows; each name is looked up one by one rather
            // than matched against the list fetched above.
            for (int i = 0; i < 15; i++) {
                DataUpdateTableRT dataUpdateTableRT = JRepository.getInstance().getDataUpdateTablesDao()
                        .getTableByTabName(new SimpleSQLiteQuery(RoomQueryConstan.getDataUpdateTableByName(tableNames[i])));
                // Rows flagged FALSE are left alone here, so a pending refresh recorded by
                // checkDataUpdates survives this call; a missing row is skipped, not created.
                if (dataUpdateTableRT != null && "TRUE".equals(dataUpdateTableRT.KEY_IS_UPDATED)) {
                    dataUpdateTableRT.KEY_TAB_NAME = tableNames[i];
                    dataUpdateTableRT.KEY_IS_UPDATED = "TRUE";
                    // The update writes back the row's own stored date together with its name and
                    // TRUE, so the stored values stay the same as they were read.
                    JRepository.getInstance().getDataUpdateTablesDao()
                            .updateSingleObj(new SimpleSQLiteQuery(RoomQueryConstan.updateSingleObj(dataUpdateTableRT.KEY_LAST_UPDATE,
                                    dataUpdateTableRT.KEY_TAB_NAME, dataUpdateTableRT.KEY_IS_UPDATED)));
                }
            }
        } catch (Exception e) {
            // Logged under the tag "TAG"; if an insert fails part-way through seeding, the rows
            // already inserted make the table non-empty, and the next call takes the refresh
            // branch instead of seeding again.
            Log.i("TAG", e.toString());
        }
    }

    /**
     * Drops the listed tables and then calls onCreate, which rebuilds only CompanyAttendeesInfo
     * and DashboardSponsorTable; the other dropped tables are not recreated by this class.
     */
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS PersonNotes");
        database.execSQL("DROP TABLE IF EXISTS AgendaInfo");
        database.execSQL("DROP TABLE IF EXISTS SpeakersInfo");
        database.execSQL("DROP TABLE IF EXISTS AgendaSpeakersInfo");
        database.execSQL("DROP TABLE IF EXISTS MISCInfo");
        database.execSQL("DROP TABLE IF EXISTS FaqsInfo");
        database.execSQL("DROP TABLE IF EXISTS AgendaPresentations");
        database.execSQL("DROP TABLE IF EXISTS TwitterInfo");
        database.execSQL("DROP TABLE IF EXISTS FacebookInfo");
        database.execSQL("DROP TABLE IF EXISTS ExhibitorsInfo");
        database.execSQL("DROP TABLE IF EXISTS Sponsors");
        database.execSQL("DROP TABLE IF EXISTS AnnouncemnetsInfo");
        database.execSQL("DROP TABLE IF EXISTS AgendaType");
        database.execSQL("DROP TABLE IF EXISTS MySchedule");
        database.execSQL("DROP TABLE IF EXISTS DashboardSponsorTable");
        onCreate(database);
    }

    /**
     * Returns the value the notes DAO returns from insertSingleObj for the new row.
     */
    public long addNote(NotesRT notesRT) {
        return JRepository.getInstance().getNotesTablesDao().insertSingleObj(notesRT);
    }

    /**
     * Filters by the conference id currently held in SelectedEventModel, so the result depends on
     * which event is selected at call time; getNotesCount by contrast counts every row.
     */
    public List<NotesRT> getAllNotes() {
        new ArrayList<>();
        return JRepository.getInstance().getNotesTablesDao().getAllNotes(SelectedEventModel.getConfId());
    }

    /**
     * Passes the type string to the one-argument getNotesById query builder; the two-argument
     * overload below filters by both an id and a type.
     */
    public List<NotesRT> getAllNotesByType(String type) {
        new ArrayList<>();
        return JRepository.getInstance().getNotesTablesDao()
                .getNotesById(new SimpleSQLiteQuery(RoomQueryConstan.getNotesById(type)));
    }

    /**
     * Matches notes by the given name through the DAO's getNotesByName query and returns whatever
     * list the DAO gives back.
     */
    public List<NotesRT> getAllNotesByPresentationNAme(String name) {
        new NotesRT();
        return JRepository.getInstance().getNotesTablesDao()
                .getNotesByName(new SimpleSQLiteQuery(RoomQueryConstan.getNotesByName(name)));
    }

    /**
     * Static, unlike the other note methods, so it can be called without a helper instance; it
     * goes straight to the DAO and never touches this helper's connection.
     */
    public static List<NotesRT> getNotesById(String id, String type) {
        new ArrayList<>();
        return JRepository.getInstance().getNotesTablesDao()
                .getNotesById(new SimpleSQLiteQuery(RoomQueryConstan.getNotesById(id, type)));
    }

    /**
     * The update statement is built from the whole entity by RoomQueryConstan.updateNote, and the
     * DAO's result is returned to the caller unchanged.
     */
    public long updateNote(NotesRT notesRT) {
        return JRepository.getInstance().getNotesTablesDao()
                .updateTable(new SimpleSQLiteQuery(RoomQueryConstan.updateNote(notesRT)));
    }

    /**
     * Copies text, target person id, creation time, type and name from the Note into a new
     * PersonNotesRT; nothing else is set on the entity here.
     */
    public PersonNotesRT noteCreation(Note note) {
        PersonNotesRT personNotesRT = new PersonNotesRT();
        personNotesRT.KEY_NOTE = note.getNote();
        personNotesRT.KEY_TO_PERSONID = note.getPersonId();
        personNotesRT.KEY_CREATED_AT = note.getCreatedAt();
        personNotesRT.KEY_TYPE = note.getType();
        personNotesRT.KEY_NOTE_NAME = note.getName();
        return personNotesRT;
    }

    /**
     * Converts the note with noteCreation and hands the resulting entity to the person-notes DAO's
     * DeleteNote, so the delete sees only those five copied fields.
     */
    public void deleteNote(Note note) {
        PersonNotesRT personNotesRT = noteCreation(note);
        JRepository.getInstance().getPersonNotesDao().DeleteNote(personNotesRT);
    }

    /**
     * Counts every row in PersonNotes with no conference filter, through this helper's own
     * connection, and closes both cursor and connection before returning the number.
     */
    public int getNotesCount() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery("SELECT  * FROM PersonNotes", null);
        // the count has to be read before the cursor is closed
        int count = rawQuery.getCount();
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (readableDatabase != null) {
            readableDatabase.close();
        }
        return count;
    }

    /**
     * Each ContentValues is inserted as given, so its keys must already be AgendaInfo column names
     * such as eventId, date or TrackName; a row that fails to insert makes insert return -1, which
     * is ignored, and the loop goes on to the next.
     */
    public void insertIntoAgendaValues(ArrayList<ContentValues> arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Iterator<ContentValues> it = arrayList.iterator();
        while (it.hasNext()) {
            writableDatabase.insert("AgendaInfo", null, it.next());
        }
        if (writableDatabase.isOpen()) {
            writableDatabase.close();
        }
    }

    /**
     * Returns the sessions the user has added to MySchedule for one date, ordered by AgendaInfo
     * id, building each Session field by field from the joined row.
     */
    public List<Session> getPersonSeesions(String date) {
        List<Session> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // The requested date is echoed to standard output on every call before the query runs.
        PrintStream printStream = System.out;
        printStream.println("Date::" + date);
        // The inner join keeps only agenda rows whose eventId appears in MySchedule, and DISTINCT
        // collapses the identical rows produced when the same session id was added to the schedule
        // more than once.
        Cursor rawQuery = writableDatabase.rawQuery("SELECT DISTINCT A.eventId,A.location,A.StartTime,A.EndTime,A.description,A.date,A.title,A.agendasponsors,A.TrackName,A.ColorCode,A.IsLink FROM AgendaInfo A INNER JOIN MySchedule B ON A.eventId= B.my_sessionId WHERE A.date = ?  ORDER BY A.id", new String[]{date});
        if (rawQuery.moveToFirst()) {
            do {
                Session session = new Session();
                session.setPkNewsAndEventsId(rawQuery.getString(rawQuery.getColumnIndex("eventId")));
                session.setLocation(rawQuery.getString(rawQuery.getColumnIndex("location")));
                session.setStartTime(rawQuery.getString(rawQuery.getColumnIndex("StartTime")));
                session.setEndTime(rawQuery.getString(rawQuery.getColumnIndex("EndTime")));
                session.setSummary(rawQuery.getString(rawQuery.getColumnIndex("description")));
                // The news date and the date are both filled from the same date column.
                session.setNewsDate(rawQuery.getString(rawQuery.getColumnIndex("date")));
                session.setTitle(rawQuery.getString(rawQuery.getColumnIndex("title")));
                session.setDate(rawQuery.getString(rawQuery.getColumnIndex("date")));
                session.setAgendaSponsors(rawQuery.getString(rawQuery.getColumnIndex("agendasponsors")));
                session.setTrackName(rawQuery.getString(rawQuery.getColumnIndex("TrackName")));
                // The track image is always left empty for scheduled sessions, because this query
                // selects no image column.
                session.setTrackImage("");
                session.setColorCode(rawQuery.getString(rawQuery.getColumnIndex("ColorCode")));
                session.setIsLink(rawQuery.getString(rawQuery.getColumnIndex("IsLink")));
                // Builds the display time: StartTime "9:00" with EndTime "10:00" gives "9:00 -
                // 10:00", while a null or all-blank end time gives just "9:00".
                if (session.getEndTime() != null && !session.getEndTime().trim().isEmpty()) {
                    session.setTime(session.getStartTime() + " - " + session.getEndTime());
                } else {
                    session.setTime(session.getStartTime());
                }
                arrayList.add(session);
            } while (rawQuery.moveToNext());
        }
        // The cursor is closed before the connection, and both are closed before the list is
        // returned, so the Session objects hold only copied strings.
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return arrayList;
    }

    /**
     * Searches people by name fragment within one type, sorted by last name without regard to
     * case; an empty name matches every person of that type.
     */
    public ArrayList<People_BO> getSpeakersByName(String name, String type) {
        ArrayList<People_BO> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Any casing of "speaker" is rewritten to "Speaker" because the SQL equality test below is
        // case-sensitive; every other type string is passed through unchanged and must match the
        // stored case exactly.
        if (type.equalsIgnoreCase("speaker")) {
            type = "Speaker";
        }
        // The fragment is wrapped as %name%, so "ann" matches "Joanna"; a % or _ typed by the user
        // acts as a LIKE wildcard rather than a literal character.
        Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM SpeakersInfo where type  = ?  AND PersonName Like ? ORDER BY UPPER( lastName )", new String[]{type, "%" + name + "%"});
        if (rawQuery.moveToFirst()) {
            do {
                People_BO people_BO = new People_BO();
                people_BO.setId(Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex("id"))));
                people_BO.setPersonId(rawQuery.getString(rawQuery.getColumnIndex("personId")));
                people_BO.setName(rawQuery.getString(rawQuery.getColumnIndex("PersonName")));
                people_BO.setFirstName(rawQuery.getString(rawQuery.getColumnIndex("firstName")));
                people_BO.setLastName(rawQuery.getString(rawQuery.getColumnIndex("lastName")));
                people_BO.setJobTitle(rawQuery.getString(rawQuery.getColumnIndex("JobTitle")));
                people_BO.setCompanyName(rawQuery.getString(rawQuery.getColumnIndex("CompanyName")));
                people_BO.setAddress(rawQuery.getString(rawQuery.getColumnIndex("Address")));
                people_BO.setType(rawQuery.getString(rawQuery.getColumnIndex("type")));
                people_BO.setImgurl(rawQuery.getString(rawQuery.getColumnIndex("photoguid")));
                people_BO.setDescription(rawQuery.getString(rawQuery.getColumnIndex("description")));
                people_BO.setCompanyId(rawQuery.getString(rawQuery.getColumnIndex("companyId")));
                arrayList.add(people_BO);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return arrayList;
    }

    /**
     * Returns the distinct track names stored in AgendaType by addAgendaTypes, in whatever order
     * the query yields them.
     */
    public ArrayList<String> getTrackList() {
        ArrayList<String> arrayList = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery("SELECT DISTINCT( at_trackName) FROM AgendaType", null);
        if (rawQuery.moveToFirst()) {
            do {
                // Names that are empty or only whitespace after trimming are skipped, so a track
                // row with a blank name never appears in the list.
                if (rawQuery.getString(rawQuery.getColumnIndex("at_trackName")).trim().length() > 0) {
                    arrayList.add(rawQuery.getString(rawQuery.getColumnIndex("at_trackName")));
                }
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (readableDatabase != null) {
            readableDatabase.close();
        }
        return arrayList;
    }

    /**
     * Fetches every agenda date through the agenda DAO; the overload further down reads dates for
     * one track from AgendaInfo through this helper's connection instead.
     */
    public List<String> getAllAgendaDates() {
        return JRepository.getInstance().getAgendaDao()
                .getAllDates(new SimpleSQLiteQuery(RoomQueryConstan.getAllDates()));
    }

    /**
     * Writes one AgendaSpeakersInfo row per link between an agenda item and a person, with no
     * check for links that already exist, so repeating the call duplicates rows.
     */
    public void addAgendaSpeakers(ArrayList<AgendaSpeaker> arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Iterator<AgendaSpeaker> it = arrayList.iterator();
        while (it.hasNext()) {
            AgendaSpeaker agendaSpeaker = it.next();
            ContentValues contentValues = new ContentValues();
            // The agenda id goes into the eventId column; getSpeakersBySessionId later filters on
            // that column and sorts by the display order written two lines further on.
            contentValues.put(KEY_SESSIONID, agendaSpeaker.getAgendaId());
            contentValues.put(KEY_PERSONID, agendaSpeaker.getSpeakerId());
            contentValues.put(KEY_DP_ORDER, agendaSpeaker.getDpOrder());
            contentValues.put(KEY_PERSONTYPE, agendaSpeaker.getType());
            // A failing insert returns -1, which is ignored, so the remaining links are still
            // written.
            writableDatabase.insert(TABLE_AGENDASPEAKERS, null, contentValues);
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Lists the people linked to one session, ordered by their display order. The caller may pass
     * an open connection and false so that repeated calls, for example one per session in a loop,
     * share one connection, which the caller must then close itself.
     */
    public ArrayList<People_BO> getSpeakersBySessionId(String sessionId, SQLiteDatabase database, boolean closeDatabase) {
        ArrayList<People_BO> arrayList = new ArrayList<>();
        // A null or already closed connection is replaced with this helper's readable one, so
        // passing null is allowed.
        if (database == null || !database.isOpen()) {
            database = getReadableDatabase();
        }
        // The join keeps only people whose personId appears in AgendaSpeakersInfo for the
        // requested eventId; DISTINCT merges duplicate link rows that would otherwise list the
        // same person twice.
        Cursor rawQuery = database.rawQuery("SELECT DISTINCT A.id,B.personType,A.personId,A.PersonName,A.firstName,A.lastName,A.JobTitle,A.CompanyName,A.type,A.Address,A.photoguid,A.description,A.companyId FROM SpeakersInfo A ,AgendaSpeakersInfo B  where  A.personId = B.personId AND  B.eventId =  ? ORDER BY B.displayOrder", new String[]{sessionId});
        if (rawQuery.moveToFirst()) {
            do {
                People_BO people_BO = new People_BO();
                people_BO.setId(Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex(KEY_ID))));
                people_BO.setPersonId(rawQuery.getString(rawQuery.getColumnIndex(KEY_PERSONID)));
                String personType = rawQuery.getString(rawQuery.getColumnIndex(KEY_PERSONTYPE));
                // non-speaker roles are shown next to the name
                if (personType != null && !personType.toLowerCase().trim().contains("speaker")) {
                    // A person linked as "Moderator" is shown as "Name (Moderator)", while types
                    // such as "Keynote Speaker" or a null type leave the name unchanged.
                    people_BO.setName(rawQuery.getString(rawQuery.getColumnIndex(KEY_NAME)) + " (" + personType + ")");
                } else {
                    people_BO.setName(rawQuery.getString(rawQuery.getColumnIndex(KEY_NAME)));
                }
                people_BO.setFirstName(rawQuery.getString(rawQuery.getColumnIndex(KEY_FIRSTNAME)));
                people_BO.setLastName(rawQuery.getString(rawQuery.getColumnIndex(KEY_LASTNAME)));
                people_BO.setJobTitle(rawQuery.getString(rawQuery.getColumnIndex(KEY_JOBTITLE)));
                people_BO.setCompanyName(rawQuery.getString(rawQuery.getColumnIndex(KEY_COMPANYNAME)));
                people_BO.setType(rawQuery.getString(rawQuery.getColumnIndex("type")));
                people_BO.setAddress(rawQuery.getString(rawQuery.getColumnIndex(KEY_ADDRESS)));
                people_BO.setImgurl(rawQuery.getString(rawQuery.getColumnIndex(KEY_IMAGEURL)));
                people_BO.setDescription(rawQuery.getString(rawQuery.getColumnIndex(KEY_DESC)));
                people_BO.setCompanyId(rawQuery.getString(rawQuery.getColumnIndex(KEY_COMPANYID)));
                arrayList.add(people_BO);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        // When the caller asked to keep the connection, it stays open here even if this method
        // opened it itself because the argument was null or closed.
        if (database != null && closeDatabase) {
            database.close();
        }
        return arrayList;
    }

    /**
     * Fetches the agenda rows linked to one person through the agenda DAO and drops adjacent rows
     * that repeat the previous row's session id; the boolean is passed through to the query
     * builder unchanged.
     */
    public List<AgendaRT> getAllSeesionsByPersonId(String personId, boolean flag) {
        List<AgendaRT> arrayList = new ArrayList<AgendaRT>();
        new AgendaRT();
        List<AgendaRT> agendaSpeakers = JRepository.getInstance().getAgendaDao().getAllAgendaSpeakers(new SimpleSQLiteQuery(RoomQueryConstan.getAllAgendaSpeakers(personId, flag)));
        // skip consecutive rows of the same session
        String lastSessionId = "";
        // Only neighbouring repeats are dropped: session ids A, A, B, A give A, B, A, so the
        // result is fully de-duplicated only when the query returns rows grouped by session.
        // Because the tracker starts as "", a first row whose id is "" is also skipped.
        for (int i = 0; i < agendaSpeakers.size(); i++) {
            if (!lastSessionId.equals(agendaSpeakers.get(i).KEY_SESSIONID)) {
                lastSessionId = agendaSpeakers.get(i).KEY_SESSIONID;
                arrayList.add(agendaSpeakers.get(i));
            }
        }
        return arrayList;
    }

    /**
     * Copies key, title, value, type and sub-conference id from each KeyValues into a MISCRT
     * entity, then inserts the whole batch in a single DAO call rather than one call per row.
     */
    public void addMISCData(ArrayList<KeyValues> arrayList) {
        ArrayList<MISCRT> miscList = new ArrayList<>();
        for (KeyValues next : arrayList) {
            MISCRT misrt = new MISCRT();
            misrt.KEY_MISC_KEY = next.getKey();
            misrt.KEY_MISC_TITLE = next.getTitle();
            misrt.KEY_MISC_VALUE = next.getValues();
            misrt.KEY_TYPE = next.getType();
            misrt.SUBCONFERENCEID = next.getSubConferenceId();
            miscList.add(misrt);
        }
        // One insertAll call for the whole list; an empty input list still reaches the DAO, as an
        // empty batch.
        JRepository.getInstance().getMiscDao().insertAll(miscList);
    }

    /**
     * Returns only the value part of the matching key/value row, or null when no row has that key.
     */
    public String getMISCData(String key) {
        KeyValues keyValues = getMiscDataByKey(key);
        return keyValues != null ? keyValues.getValues() : null;
    }

    /**
     * Returns null when the DAO gives back null or an empty list; the sub-conference id is not
     * copied onto the result here, unlike getAllMiscData.
     */
    public KeyValues getMiscDataByKey(String key) {
        List<MISCRT> dataBykey = JRepository.getInstance().getMiscDao()
                .getdataBykey(new SimpleSQLiteQuery(RoomQueryConstan.getdataBykey(key)));
        KeyValues keyValues = null;
        if (dataBykey != null) {
            // Each row overwrites keyValues, so when several rows share the key, the last one in
            // the DAO's order is the one returned.
            for (MISCRT next : dataBykey) {
                keyValues = new KeyValues();
                keyValues.setKey(next.KEY_MISC_KEY);
                keyValues.setTitle(next.KEY_MISC_TITLE);
                keyValues.setValues(next.KEY_MISC_VALUE);
                keyValues.setType(next.KEY_TYPE);
            }
        }
        return keyValues;
    }

    /**
     * Returns every key/value row for a key as a list, which is empty when nothing matches, rather
     * than only the last row as getMiscDataByKey does.
     */
    public ArrayList<KeyValues> getFloorplansList(String key) {
        ArrayList<KeyValues> arrayList = new ArrayList<>();
        // "Surveys" in any casing is looked up as "Survey"; every other key is used as given.
        if (key.equalsIgnoreCase("Surveys")) {
            key = "Survey";
        }
        List<MISCRT> dataBykey = JRepository.getInstance().getMiscDao()
                .getdataBykey(new SimpleSQLiteQuery(RoomQueryConstan.getdataBykey(key)));
        if (dataBykey != null) {
            for (MISCRT next : dataBykey) {
                KeyValues keyValues = new KeyValues();
                keyValues.setKey(next.KEY_MISC_KEY);
                keyValues.setTitle(next.KEY_MISC_TITLE);
                keyValues.setValues(next.KEY_MISC_VALUE);
                keyValues.setType(next.KEY_TYPE);
                arrayList.add(keyValues);
            }
        }
        return arrayList;
    }

    /**
     * Returns every stored key/value row, including its sub-conference id, or an empty list when
     * the DAO returns null.
     */
    public ArrayList<KeyValues> getAllMiscData() {
        ArrayList<KeyValues> arrayList = new ArrayList<>();
        List<MISCRT> allMISCs = JRepository.getInstance().getMiscDao()
                .getAllMISCs(new SimpleSQLiteQuery(RoomQueryConstan.getallmiscs()));
        if (allMISCs != null) {
            for (MISCRT next : allMISCs) {
                KeyValues keyValues = new KeyValues();
                keyValues.setKey(next.KEY_MISC_KEY);
                keyValues.setTitle(next.KEY_MISC_TITLE);
                keyValues.setValues(next.KEY_MISC_VALUE);
                keyValues.setSubConferenceId(next.SUBCONFERENCEID);
                keyValues.setType(next.KEY_TYPE);
                arrayList.add(keyValues);
            }
        }
        return arrayList;
    }

    /**
     * Reuses AgendaSpeaker as a carrier: its agenda id is written as the company id and its
     * speaker id as the person id of each CompanyAttendeesInfo row.
     */
    public void addCompanyAttendees(ArrayList<AgendaSpeaker> arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Iterator<AgendaSpeaker> it = arrayList.iterator();
        while (it.hasNext()) {
            AgendaSpeaker next = it.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_COMPANYID, next.getAgendaId());
            contentValues.put(KEY_PERSONID, next.getSpeakerId());
            writableDatabase.insert(TABLE_COMPANY_ATTENDEES, null, contentValues);
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Lists the people from SpeakersInfo linked to one company in CompanyAttendeesInfo, in no
     * stated order; a company with no links gives an empty list.
     */
    public ArrayList<People_BO> getAttendeesByCompanyId(String companyId) {
        ArrayList<People_BO> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM SpeakersInfo A ,CompanyAttendeesInfo B  where  A.personId = B.personId AND  B.companyId =  ?", new String[]{companyId});
        if (rawQuery.moveToFirst()) {
            do {
                People_BO people_BO = new People_BO();
                people_BO.setId(Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex(KEY_ID))));
                people_BO.setPersonId(rawQuery.getString(rawQuery.getColumnIndex(KEY_PERSONID)));
                people_BO.setName(rawQuery.getString(rawQuery.getColumnIndex(KEY_NAME)));
                people_BO.setFirstName(rawQuery.getString(rawQuery.getColumnIndex(KEY_FIRSTNAME)));
                people_BO.setLastName(rawQuery.getString(rawQuery.getColumnIndex(KEY_LASTNAME)));
                people_BO.setJobTitle(rawQuery.getString(rawQuery.getColumnIndex(KEY_JOBTITLE)));
                people_BO.setCompanyName(rawQuery.getString(rawQuery.getColumnIndex(KEY_COMPANYNAME)));
                people_BO.setType(rawQuery.getString(rawQuery.getColumnIndex("type")));
                people_BO.setAddress(rawQuery.getString(rawQuery.getColumnIndex(KEY_ADDRESS)));
                people_BO.setImgurl(rawQuery.getString(rawQuery.getColumnIndex(KEY_IMAGEURL)));
                people_BO.setDescription(rawQuery.getString(rawQuery.getColumnIndex(KEY_DESC)));
                people_BO.setCompanyId(rawQuery.getString(rawQuery.getColumnIndex(KEY_COMPANYID)));
                arrayList.add(people_BO);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return arrayList;
    }

    public void addAllFaqs(ArrayList<Faq_BO> arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        for (Faq_BO faq : arrayList) {}
        writableDatabase.close();
    }

    /**
     * Reads every FAQ through the FAQ DAO and returns the DAO's list directly, not a copy built
     * here.
     */
    public List<FaqRT> getAllFaqs() {
        new ArrayList<>();
        return JRepository.getInstance().getFaqDao().getAllFaqs(new SimpleSQLiteQuery(RoomQueryConstan.getallfaqs()));
    }

    /**
     * Writes one AgendaPresentations row per file, keyed by the session's eventId, with no check
     * for duplicates.
     */
    public void addAllAgendaPresentations(ArrayList<AgendaPresentation_Bo> arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Iterator<AgendaPresentation_Bo> it = arrayList.iterator();
        while (it.hasNext()) {
            AgendaPresentation_Bo next = it.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_EVENTID, next.getEventId());
            contentValues.put(KEY_FILE_NAME, next.getFileName());
            contentValues.put(KEY_FILE_PATH, next.getFilePath());
            writableDatabase.insert(TABLE_AGENDA_PRESENTATIONS, null, contentValues);
        }
        writableDatabase.close();
    }

    /**
     * Returns the file name and path of every presentation row whose eventId equals the given
     * session id, or an empty list when there are none.
     */
    public ArrayList<AgendaPresentation_Bo> getAllAgendaPresentationsBysessionId(String sessionId) {
        ArrayList<AgendaPresentation_Bo> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT  *  FROM AgendaPresentations where eventId = ? ", new String[]{sessionId});
        if (rawQuery.moveToFirst()) {
            do {
                AgendaPresentation_Bo agendaPresentation_Bo = new AgendaPresentation_Bo();
                agendaPresentation_Bo.setEventId(rawQuery.getString(rawQuery.getColumnIndex(KEY_EVENTID)));
                agendaPresentation_Bo.setFileName(rawQuery.getString(rawQuery.getColumnIndex(KEY_FILE_NAME)));
                agendaPresentation_Bo.setFilePath(rawQuery.getString(rawQuery.getColumnIndex(KEY_FILE_PATH)));
                arrayList.add(agendaPresentation_Bo);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return arrayList;
    }

    /**
     * A null where clause makes delete remove every row in SpeakersInfo, whatever argument is
     * passed in.
     */
    public void deleteAllSPeakers(String filter) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(TABLE_SPEAKERS, null, null);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Clears every company-to-person link; getAttendeesByCompanyId returns empty lists until
     * addCompanyAttendees writes links again.
     */
    public void deleteAllCompanyAttendees() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(TABLE_COMPANY_ATTENDEES, null, null);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * MySchedule is not touched, so scheduled session ids survive this delete, but
     * getPersonSeesions shows nothing for them until matching AgendaInfo rows are inserted again.
     */
    public void deleteAllAgenda() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(TABLE_AGENDA, null, null);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * People stay in SpeakersInfo; only the links are removed, so getSpeakersBySessionId returns
     * empty lists until addAgendaSpeakers runs again.
     */
    public void deleteAllAgendaSpeakers() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(TABLE_AGENDASPEAKERS, null, null);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Removes every row of FaqsInfo through this helper's own connection.
     */
    public void deleteAllFaqs() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(TABLE_FAQ, null, null);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Clears every presentation file row, so getAllAgendaPresentationsBysessionId returns nothing
     * until addAllAgendaPresentations runs again.
     */
    public void deleteAllAgendaPresentations() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(TABLE_AGENDA_PRESENTATIONS, null, null);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Stores posts in the same four-column shape as the Twitter feed but in FacebookInfo; rows are
     * appended, so callers clear the table first with deleteAllFBStatus if they do not want
     * repeats.
     */
    public void addFBStatuses(ArrayList<Twitt> arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Iterator<Twitt> it = arrayList.iterator();
        while (it.hasNext()) {
            Twitt next = it.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_T_TITLE, next.getTitle());
            contentValues.put(KEY_T_DESC, next.getDesc());
            contentValues.put(KEY_T_LINK, next.getLink());
            contentValues.put(KEY_T_POSTEDON, next.getPostedOn());
            writableDatabase.insert(TABLE_FACEBOOK, null, contentValues);
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Each Company becomes one ExhibitorsInfo row; the logo is written to the shared photoguid
     * column and read back from it by all three exhibitor readers below.
     */
    public void addExhibitor(ArrayList<Company> arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Iterator<Company> it = arrayList.iterator();
        while (it.hasNext()) {
            Company next = it.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_COMPANYID, next.getcId());
            contentValues.put(KEY_COMPANYNAME, next.getcName());
            contentValues.put(KEY_IMAGEURL, next.getcLogo());
            contentValues.put(KEY_ADDRESS, next.getcAddress());
            contentValues.put(KEY_WEBSITEE, next.getcWebsite());
            contentValues.put(KEY_BOOTHNO, next.getcBoothNo());
            contentValues.put(KEY_PHONENO, next.getPhoneNumber());
            contentValues.put(KEY_EMAIL, next.getEmail());
            contentValues.put(KEY_DESC, next.getDescription());
            writableDatabase.insert(TABLE_EXHIBITORS, null, contentValues);
        }
        writableDatabase.close();
    }

    /**
     * Returns every exhibitor with no ORDER BY, so the list order is whatever SQLite yields;
     * getAllExhibitorsByOrder is the sorted variant.
     */
    public ArrayList<Company> getAllExhibitors() {
        ArrayList<Company> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM ExhibitorsInfo", null);
        if (rawQuery.moveToFirst()) {
            do {
                Company company = new Company();
                company.setId(Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex(KEY_ID))));
                company.setcId(rawQuery.getString(rawQuery.getColumnIndex(KEY_COMPANYID)));
                company.setcName(rawQuery.getString(rawQuery.getColumnIndex(KEY_COMPANYNAME)));
                company.setcAddress(rawQuery.getString(rawQuery.getColumnIndex(KEY_ADDRESS)));
                company.setcBoothNo(rawQuery.getString(rawQuery.getColumnIndex(KEY_BOOTHNO)));
                company.setcWebsite(rawQuery.getString(rawQuery.getColumnIndex(KEY_WEBSITEE)));
                company.setPhoneNumber(rawQuery.getString(rawQuery.getColumnIndex(KEY_PHONENO)));
                company.setEmail(rawQuery.getString(rawQuery.getColumnIndex(KEY_EMAIL)));
                company.setDescription(rawQuery.getString(rawQuery.getColumnIndex(KEY_DESC)));
                company.setcLogo(rawQuery.getString(rawQuery.getColumnIndex(KEY_IMAGEURL)));
                arrayList.add(company);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return arrayList;
    }

    /**
     * Filters exhibitors by a search string and sorts the matches by company name.
     */
    public ArrayList<Company> getAllExhibitorsByName(String name) {
        ArrayList<Company> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // The name is matched anywhere in CompanyName but only at the start of boothNos: "12"
        // matches booth "120" and company "Hall 12 Ltd" but not booth "312".
        Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM ExhibitorsInfo where CompanyName Like ? OR boothNos Like ?  ORDER BY CompanyName", new String[]{"%" + name + "%", name + "%"});
        if (rawQuery.moveToFirst()) {
            do {
                Company company = new Company();
                company.setId(Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex(KEY_ID))));
                company.setcId(rawQuery.getString(rawQuery.getColumnIndex(KEY_COMPANYID)));
                company.setcName(rawQuery.getString(rawQuery.getColumnIndex(KEY_COMPANYNAME)));
                company.setcAddress(rawQuery.getString(rawQuery.getColumnIndex(KEY_ADDRESS)));
                company.setcBoothNo(rawQuery.getString(rawQuery.getColumnIndex(KEY_BOOTHNO)));
                company.setcWebsite(rawQuery.getString(rawQuery.getColumnIndex(KEY_WEBSITEE)));
                company.setPhoneNumber(rawQuery.getString(rawQuery.getColumnIndex(KEY_PHONENO)));
                company.setEmail(rawQuery.getString(rawQuery.getColumnIndex(KEY_EMAIL)));
                company.setDescription(rawQuery.getString(rawQuery.getColumnIndex(KEY_DESC)));
                company.setcLogo(rawQuery.getString(rawQuery.getColumnIndex(KEY_IMAGEURL)));
                arrayList.add(company);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return arrayList;
    }

    /**
     * Same columns as getAllExhibitors, sorted by company name using SQLite's default
     * case-sensitive comparison, so "apple" sorts after "Zeta".
     */
    public ArrayList<Company> getAllExhibitorsByOrder() {
        ArrayList<Company> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM ExhibitorsInfo  ORDER BY CompanyName", null);
        if (rawQuery.moveToFirst()) {
            do {
                Company company = new Company();
                company.setId(Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex(KEY_ID))));
                company.setcId(rawQuery.getString(rawQuery.getColumnIndex(KEY_COMPANYID)));
                company.setcName(rawQuery.getString(rawQuery.getColumnIndex(KEY_COMPANYNAME)));
                company.setcAddress(rawQuery.getString(rawQuery.getColumnIndex(KEY_ADDRESS)));
                company.setcBoothNo(rawQuery.getString(rawQuery.getColumnIndex(KEY_BOOTHNO)));
                company.setcWebsite(rawQuery.getString(rawQuery.getColumnIndex(KEY_WEBSITEE)));
                company.setPhoneNumber(rawQuery.getString(rawQuery.getColumnIndex(KEY_PHONENO)));
                company.setEmail(rawQuery.getString(rawQuery.getColumnIndex(KEY_EMAIL)));
                company.setDescription(rawQuery.getString(rawQuery.getColumnIndex(KEY_DESC)));
                company.setcLogo(rawQuery.getString(rawQuery.getColumnIndex(KEY_IMAGEURL)));
                arrayList.add(company);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return arrayList;
    }

    public ArrayList<Menu_BO> getAllMenuItems() {
        ArrayList<Menu_BO> arrayList = new ArrayList<>();
        return arrayList;
    }

    private void insertOrUpdate(SQLiteDatabase database, String menuTitle, String iconUrl) {
    }

    /**
     * Returns the menu entity for a title, or null when the lookup throws for any reason.
     */
    public MenuTableRT getTableFromTitle(String title) {
        try {
            return JRepository.getInstance().getMenuDao()
                    .getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle(title)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the menu's display title, or "" when there is no matching row or the lookup throws.
     */
    public String getMenuDPNameByTitle(String title) {
        String dpTitle = "";
        try {
            MenuTableRT menuByTitile = JRepository.getInstance().getMenuDao()
                    .getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle(title)));
            if (menuByTitile != null) {
                dpTitle = menuByTitile.KEY_M_DP_TITLE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpTitle;
    }

    /**
     * True only when a row is found and its title is non-empty; when no row is found, the null
     * dereference below throws and the empty catch leaves the result false.
     */
    public boolean isMenuItemExists(String title) {
        boolean exists = false;
        try {
            MenuTableRT menuByTitile = JRepository.getInstance().getMenuDao()
                    .getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle(title)));
            if (menuByTitile.KEY_M_TITLE != null && menuByTitile.KEY_M_TITLE.length() > 0) {
                exists = true;
            }
        } catch (Exception e) {
        }
        return exists;
    }

    /**
     * Reads the ISHYBRIDMENU flag of the menu row with that title; a missing row or any other
     * exception gives false.
     */
    public boolean checkHybridMenu(String title) {
        try {
            if (JRepository.getInstance().getMenuDao()
                    .getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle(title))).ISHYBRIDMENU) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public void addMenuItems(ArrayList<ContentValues> arrayList) {
    }

    public void addDashboardSponsor(ArrayList<DashboardSponsor_Bo> arrayList) {
        for (DashboardSponsor_Bo sponsor : arrayList) {}
    }

    /**
     * Each Sponsor_BO becomes one Sponsors row; the literal "type" is the column that
     * getAllSponsors reads back.
     */
    public void addSponsors(ArrayList<Sponsor_BO> arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Iterator<Sponsor_BO> it = arrayList.iterator();
        while (it.hasNext()) {
            Sponsor_BO next = it.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_SPID, next.getSpId());
            contentValues.put(KEY_COMPANYID, next.getcId());
            contentValues.put("type", next.getType());
            contentValues.put(KEY_SNAME, next.getsName());
            contentValues.put(KEY_ADDRESS, next.getAddress());
            contentValues.put(KEY_WEBSITEE, next.getWebsite());
            // Display order is stored as whatever getDisplayOrder returns and is read back as a
            // string; no query in this class sorts sponsors by it.
            contentValues.put(KEY_DP_ORDER, next.getDisplayOrder());
            contentValues.put(KEY_DESC, next.getDescription());
            contentValues.put(KEY_IMAGEURL, next.getLogo());
            writableDatabase.insert(TABLE_SPONSORS, null, contentValues);
        }
        writableDatabase.close();
    }

    /**
     * Returns every sponsor with no ORDER BY, so any ordering by display order is left to the
     * caller.
     */
    public ArrayList<Sponsor_BO> getAllSponsors() {
        ArrayList<Sponsor_BO> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM Sponsors", null);
        if (rawQuery.moveToFirst()) {
            do {
                Sponsor_BO sponsor_BO = new Sponsor_BO();
                sponsor_BO.setId(Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex(KEY_ID))));
                sponsor_BO.setSpId(rawQuery.getString(rawQuery.getColumnIndex(KEY_SPID)));
                sponsor_BO.setcId(rawQuery.getString(rawQuery.getColumnIndex(KEY_COMPANYID)));
                sponsor_BO.setsName(rawQuery.getString(rawQuery.getColumnIndex(KEY_SNAME)));
                sponsor_BO.setAddress(rawQuery.getString(rawQuery.getColumnIndex(KEY_ADDRESS)));
                sponsor_BO.setDisplayOrder(rawQuery.getString(rawQuery.getColumnIndex(KEY_DP_ORDER)));
                sponsor_BO.setWebsite(rawQuery.getString(rawQuery.getColumnIndex(KEY_WEBSITEE)));
                sponsor_BO.setDescription(rawQuery.getString(rawQuery.getColumnIndex(KEY_DESC)));
                sponsor_BO.setType(rawQuery.getString(rawQuery.getColumnIndex("type")));
                sponsor_BO.setLogo(rawQuery.getString(rawQuery.getColumnIndex(KEY_IMAGEURL)));
                arrayList.add(sponsor_BO);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return arrayList;
    }

    /**
     * Appends posts to TwitterInfo with no duplicate check; deleteAllTwitts clears the table
     * before a fresh list is added.
     */
    public void addTwitterReponse(ArrayList<Twitt> arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Iterator<Twitt> it = arrayList.iterator();
        while (it.hasNext()) {
            Twitt next = it.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_T_TITLE, next.getTitle());
            contentValues.put(KEY_T_DESC, next.getDesc());
            contentValues.put(KEY_T_LINK, next.getLink());
            contentValues.put(KEY_T_POSTEDON, next.getPostedOn());
            writableDatabase.insert(TABLE_TWITTER, null, contentValues);
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Reads every stored Twitter post back into Twitt objects, in the order SQLite yields them.
     */
    public ArrayList<Twitt> getTwitterResponse() {
        ArrayList<Twitt> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT  *  FROM TwitterInfo", null);
        if (rawQuery.moveToFirst()) {
            do {
                Twitt twitt = new Twitt();
                twitt.setTitle(rawQuery.getString(rawQuery.getColumnIndex(KEY_T_TITLE)));
                twitt.setDesc(rawQuery.getString(rawQuery.getColumnIndex(KEY_T_DESC)));
                twitt.setLink(rawQuery.getString(rawQuery.getColumnIndex(KEY_T_LINK)));
                twitt.setPostedOn(rawQuery.getString(rawQuery.getColumnIndex(KEY_T_POSTEDON)));
                arrayList.add(twitt);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return arrayList;
    }

    /**
     * Reads FacebookInfo into the same Twitt type that the Twitter feed uses, since both tables
     * have the same four columns.
     */
    public ArrayList<Twitt> getFBStatusesResponse() {
        ArrayList<Twitt> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT  *  FROM FacebookInfo", null);
        if (rawQuery.moveToFirst()) {
            do {
                Twitt twitt = new Twitt();
                twitt.setTitle(rawQuery.getString(rawQuery.getColumnIndex(KEY_T_TITLE)));
                twitt.setDesc(rawQuery.getString(rawQuery.getColumnIndex(KEY_T_DESC)));
                twitt.setLink(rawQuery.getString(rawQuery.getColumnIndex(KEY_T_LINK)));
                twitt.setPostedOn(rawQuery.getString(rawQuery.getColumnIndex(KEY_T_POSTEDON)));
                arrayList.add(twitt);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return arrayList;
    }

    /**
     * Removes every exhibitor row; all three exhibitor readers return empty lists until
     * addExhibitor runs again.
     */
    public void deleteAllExhibitors() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(TABLE_EXHIBITORS, null, null);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Empties TwitterInfo so that the next addTwitterReponse does not stack on earlier posts.
     */
    public void deleteAllTwitts() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(TABLE_TWITTER, null, null);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Empties FacebookInfo, the table written by addFBStatuses.
     */
    public void deleteAllFBStatus() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(TABLE_FACEBOOK, null, null);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Uses the table name as a literal; it is the same text as TABLE_SPONSORS.
     */
    public void deleteAllSponsors() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete("Sponsors", null, null);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    public void deleteAllMenuItems() {
    }

    public void deleteAllSocialUrls() {
    }

    public void deleteAlldbSponsors() {
    }

    /**
     * Returns each distinct date on which the given track has sessions; the track name must match
     * TrackName exactly, and an unknown track gives an empty list.
     */
    public ArrayList<String> getAllAgendaDates(String trackName) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT distinct( date ) FROM AgendaInfo WHERE TrackName = ? ", new String[]{trackName});
        if (rawQuery.moveToFirst()) {
            do {
                arrayList.add(rawQuery.getString(rawQuery.getColumnIndex(KEY_DATE)));
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return arrayList;
    }

    /**
     * Removes every device-calendar row through this helper's connection, while the insert, lookup
     * and update methods below work through the DAO.
     */
    public void deleteAllDeviceCalendarData() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(TABLE_DEVICE_CALENDAR, null, null);
        if (writableDatabase != null && writableDatabase.isOpen()) {
            writableDatabase.close();
        }
    }

    /**
     * Records which device calendar entry belongs to an event, and returns the value the DAO's
     * insertSingleObj gives back.
     */
    public long insertDeviceCalendar(String calendarId, String eventId, String conferenceId, String eventType, String calendarType) {
        DeviceCalenderInfoRT deviceCalenderInfoRT = new DeviceCalenderInfoRT();
        deviceCalenderInfoRT.KEY_CALENDARID = calendarId;
        deviceCalenderInfoRT.KEY_EVENTID = eventId;
        deviceCalenderInfoRT.KEY_CONFERENCEID = conferenceId;
        deviceCalenderInfoRT.KEY_EVENTTYPE = eventType;
        deviceCalenderInfoRT.KEY_CALENDARTYPE = calendarType;
        return JRepository.getInstance().getDeviceCalenderDao().insertSingleObj(deviceCalenderInfoRT);
    }

    /**
     * Returns the calendar id of the first row matching all four keys, or "" when nothing matches,
     * so callers test for "" rather than for null.
     */
    public String getCalendarIdByEventId(String eventId, String conferenceId, String eventType, String calendarType) {
        List<DeviceCalenderInfoRT> calendarIdByEventId = JRepository.getInstance().getDeviceCalenderDao().getCalendarIdByEventId(new SimpleSQLiteQuery(RoomQueryConstan.getCalendarIdByEventId(eventId, conferenceId, eventType, calendarType)));
        // Only the first match counts: two rows for the same event with ids "a" and "b" return
        // "a", in the DAO's order.
        return (calendarIdByEventId == null || calendarIdByEventId.size() <= 0) ? "" : calendarIdByEventId.get(0).KEY_CALENDARID;
    }

    public int updateDeviceCalendarByEventId(String eventId, String conferenceId, String eventType, String calendarType) {
        // KEY_CALENDARTYPE is never set on this entity, so the update statement is built without
        // it.
        DeviceCalenderInfoRT deviceCalenderInfoRT = new DeviceCalenderInfoRT();
        // Callers pass the new calendar id, the session id, the type and the conference id, in
        // that order.
        deviceCalenderInfoRT.KEY_CALENDARID = eventId;
        deviceCalenderInfoRT.KEY_EVENTID = conferenceId;
        deviceCalenderInfoRT.KEY_CONFERENCEID = calendarType;
        deviceCalenderInfoRT.KEY_EVENTTYPE = eventType;
        JRepository.getInstance().getDeviceCalenderDao().UpdateCalenderID(new SimpleSQLiteQuery(RoomQueryConstan.updateCalenderID(deviceCalenderInfoRT)));
        // Returns 1 whatever the update actually changed, so the result cannot tell callers
        // whether any row matched.
        return 1;
    }

    public void deleteDeviceCalendarByEventId(String eventId, String conferenceId, String eventType, String calendarType) {
        JRepository.getInstance().getDeviceCalenderDao().DeleteContent(new SimpleSQLiteQuery(RoomQueryConstan.deleteContent(eventId)));
    }

    /**
     * Returns every row of the DeviceCalender table, copying its calendar id, calendar type, event
     * id, event type and conference id.
     */
    public ArrayList<DeviceCalendar_BO> getAllDeviceCalenderIds() {
        ArrayList<DeviceCalendar_BO> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM DeviceCalender", null);
        if (rawQuery.moveToFirst()) {
            do {
                DeviceCalendar_BO deviceCalendar_BO = new DeviceCalendar_BO();
                deviceCalendar_BO.setCalendarId(rawQuery.getString(rawQuery.getColumnIndex(KEY_CALENDARID)));
                deviceCalendar_BO.setCalendarType(rawQuery.getString(rawQuery.getColumnIndex(KEY_CALENDARTYPE)));
                deviceCalendar_BO.setEventId(rawQuery.getString(rawQuery.getColumnIndex("eventId")));
                deviceCalendar_BO.setEventType(rawQuery.getString(rawQuery.getColumnIndex(KEY_EVENTTYPE)));
                deviceCalendar_BO.setConferencId(rawQuery.getString(rawQuery.getColumnIndex(KEY_CONFERENCEID)));
                arrayList.add(deviceCalendar_BO);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        if (writableDatabase != null && writableDatabase.isOpen()) {
            writableDatabase.close();
        }
        return arrayList;
    }

    public void addAllAnnouncements(ArrayList<AnouncementRT> arrayList) {
        for (AnouncementRT announcement : arrayList) {}
    }

    /**
     * Reads every announcement through this helper's connection, in the order SQLite yields them.
     */
    public ArrayList<Announcement_Bo> getAllAnnouncements() {
        ArrayList<Announcement_Bo> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM AnnouncemnetsInfo", null);
        if (rawQuery.moveToFirst()) {
            do {
                Announcement_Bo announcement_Bo = new Announcement_Bo();
                // The announcement id is kept as a string, not parsed into a number the way the id
                // column is for people and companies.
                announcement_Bo.setId(rawQuery.getString(rawQuery.getColumnIndex(KEY_ANNOUNCEMENT_ID)));
                announcement_Bo.setTitle(rawQuery.getString(rawQuery.getColumnIndex(KEY_TITLE)));
                announcement_Bo.setDesc(rawQuery.getString(rawQuery.getColumnIndex(KEY_DESC)));
                announcement_Bo.setCreatedAt(rawQuery.getString(rawQuery.getColumnIndex(KEY_CREATED_AT)));
                arrayList.add(announcement_Bo);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return arrayList;
    }

    /**
     * Removes every announcement row; getAllAnnouncements returns an empty list afterwards.
     */
    public void deleteAllAnnouncements() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(TABLE_ANNOUNCEMENTS, null, null);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Writes one AgendaType row per item, linking a session id to a colour, an image URL and a
     * track name; getTrackList reads the names stored here.
     */
    public void addAgendaTypes(ArrayList<AgendaType_BO> arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Iterator<AgendaType_BO> it = arrayList.iterator();
        while (it.hasNext()) {
            AgendaType_BO next = it.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_AT_SESSIONID, next.getPKNewsAndEventsId());
            contentValues.put(KEY_AT_COLORCODE, next.getColorCode());
            contentValues.put(KEY_AT_IMAGEURL, next.getImageURL());
            // The item's name becomes the track name, the value getTrackList lists and
            // retrieveAgendasDataFromCursor reads in "track" mode.
            contentValues.put(KEY_AT_TRACKNAME, next.getName());
            writableDatabase.insert(TABLE_AGENDA_TYPE, null, contentValues);
        }
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Clearing AgendaType also empties getTrackList until addAgendaTypes runs again.
     */
    public void deleteAllAgendaTypes() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(TABLE_AGENDA_TYPE, null, null);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
    }

    /**
     * Package-private helper that turns agenda rows into Session objects; it reads from the first
     * row onward and neither closes the cursor nor changes what the caller does with it
     * afterwards.
     */
    ArrayList<Session> retrieveAgendasDataFromCursor(Cursor cursor, String type) {
        ArrayList<Session> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Session session = new Session();
                session.setPkNewsAndEventsId(cursor.getString(cursor.getColumnIndex("eventId")));
                session.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                session.setStartTime(cursor.getString(cursor.getColumnIndex("StartTime")));
                session.setEndTime(cursor.getString(cursor.getColumnIndex("EndTime")));
                session.setSummary(cursor.getString(cursor.getColumnIndex("description")));
                session.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                session.setDate(cursor.getString(cursor.getColumnIndex("date")));
                session.setAgendaSponsors(cursor.getString(cursor.getColumnIndex("agendasponsors")));
                session.setIsLink(cursor.getString(cursor.getColumnIndex("IsLink")));
                // Any casing of "track" reads track name and image from the AgendaType columns, so
                // the cursor must come from a query that includes AgendaType; any other type reads
                // AgendaInfo's TrackName and TrackImage columns.
                if (type.equalsIgnoreCase("track")) {
                    session.setTrackName(cursor.getString(cursor.getColumnIndex("at_trackName")));
                    session.setTrackImage(cursor.getString(cursor.getColumnIndex("at_imageUrl")));
                } else {
                    session.setTrackName(cursor.getString(cursor.getColumnIndex("TrackName")));
                    session.setTrackImage(cursor.getString(cursor.getColumnIndex("TrackImage")));
                }
                // Same time formatting as getPersonSeesions: "9:00" and "10:00" give "9:00 -
                // 10:00", and a blank end time leaves just the start time.
                if (session.getEndTime() != null && !session.getEndTime().trim().isEmpty()) {
                    session.setTime(session.getStartTime() + " - " + session.getEndTime());
                } else {
                    session.setTime(session.getStartTime());
                }
                arrayList.add(session);
            } while (cursor.moveToNext());
        }
        return arrayList;
    }

    /**
     * Adds one session id to MySchedule and returns the new row id, or -1 if the insert fails; the
     * same id can be added more than once.
     */
    public long addSessionToSchedule(String sessionId) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_MY_SESSIONID, sessionId);
        long insert = writableDatabase.insert(TABLE_MY_SCHEDULE, null, contentValues);
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return insert;
    }

    /**
     * Deletes every MySchedule row with that session id, including repeated ones, and returns how
     * many rows were removed, which is 0 when the id was not scheduled.
     */
    public int deleteSessionFromSchedule(String sessionId) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int delete = writableDatabase.delete(TABLE_MY_SCHEDULE, "my_sessionId = ?", new String[]{sessionId});
        if (writableDatabase != null) {
            writableDatabase.close();
        }
        return delete;
    }

    /**
     * Returns the scheduled session ids through the schedule DAO, as opposed to the raw-SQL add
     * and delete methods just above.
     */
    public List<String> getScheduledSessionsIds() {
        return JRepository.getInstance().getMySchedulesDao().getAllKEY_MY_SESSIONID(new SimpleSQLiteQuery(RoomQueryConstan.getallkey_my_sessionid()));
    }

    /**
     * Probes the tables in the tables array in order and stops at the first one holding any row;
     * returns false only when all five are empty.
     */
    public boolean isDataExixts() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        boolean exists = false;
        for (int i = 0; i < this.tables.length; i++) {
            // The table name comes only from the fixed tables array, so no caller text is built
            // into this SQL.
            Cursor cursor = writableDatabase.rawQuery("SELECT * FROM " + this.tables[i], null);
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                exists = true;
                break;
            }
        }
        writableDatabase.close();
        return exists;
    }

    /**
     * Takes parallel lists where updateDates.get(i) is the latest date for tableNames.get(i);
     * names with no DataUpdateTable row are ignored, and no new rows are created.
     */
    public void checkDataUpdates(ArrayList<String> tableNames, ArrayList<String> updateDates) {
        List<DataUpdateTableRT> allDataUpdateTables = JRepository.getInstance().getDataUpdateTablesDao().getAllDataUpdateTables(new SimpleSQLiteQuery(RoomQueryConstan.getalldataupdatetables()));
        for (int i = 0; i < tableNames.size(); i++) {
            int j = 0;
            while (j < allDataUpdateTables.size()) {
                DataUpdateTableRT dataUpdateTableRT = allDataUpdateTables.get(j);
                // A linear scan finds the stored row whose name equals the incoming name exactly,
                // case included.
                if (!dataUpdateTableRT.KEY_TAB_NAME.equals(tableNames.get(i))) {
                    j++;
                    continue;
                }
                String lastUpdate = dataUpdateTableRT.KEY_LAST_UPDATE;
                // A row is marked stale only if it is currently TRUE and its stored date differs,
                // ignoring case: stored "d1" with incoming "d2" becomes "d2" and FALSE, while a
                // row already FALSE keeps its older date.
                if (lastUpdate != null && !lastUpdate.equalsIgnoreCase(updateDates.get(i)) && dataUpdateTableRT.KEY_IS_UPDATED.equals("TRUE")) {
                    DataUpdateTableRT updatedTable = new DataUpdateTableRT();
                    updatedTable.KEY_TAB_NAME = tableNames.get(i);
                    updatedTable.KEY_LAST_UPDATE = updateDates.get(i);
                    updatedTable.KEY_IS_UPDATED = "FALSE";
                    JRepository.getInstance().getDataUpdateTablesDao().updateSingleObj(new SimpleSQLiteQuery(RoomQueryConstan.updateSingleObj(updatedTable.KEY_LAST_UPDATE, updatedTable.KEY_TAB_NAME, updatedTable.KEY_IS_UPDATED)));
                }
                // Stops after the first stored row with that name, so any later duplicate rows for
                // the same name are never compared.
                break;
            }
        }
    }

    /**
     * Same as the two-argument version except that rows already flagged FALSE are also overwritten
     * with the incoming date, so the stored date always follows the latest call; the extra string
     * plays no part in the result.
     */
    public void checkDataUpdates(ArrayList<String> tableNames, ArrayList<String> updateDates, String extra) {
        List<DataUpdateTableRT> allDataUpdateTables = JRepository.getInstance().getDataUpdateTablesDao().getAllDataUpdateTables(new SimpleSQLiteQuery(RoomQueryConstan.getalldataupdatetables()));
        for (int i = 0; i < tableNames.size(); i++) {
            int j = 0;
            while (j < allDataUpdateTables.size()) {
                DataUpdateTableRT dataUpdateTableRT = allDataUpdateTables.get(j);
                if (!dataUpdateTableRT.KEY_TAB_NAME.equals(tableNames.get(i))) {
                    j++;
                    continue;
                }
                String lastUpdate = dataUpdateTableRT.KEY_LAST_UPDATE;
                // No check of the current flag here, so stored "d1"/FALSE with incoming "d2"
                // becomes "d2"/FALSE.
                if (lastUpdate != null && !lastUpdate.equalsIgnoreCase(updateDates.get(i))) {
                    DataUpdateTableRT updatedTable = new DataUpdateTableRT();
                    updatedTable.KEY_TAB_NAME = tableNames.get(i);
                    updatedTable.KEY_LAST_UPDATE = updateDates.get(i);
                    updatedTable.KEY_IS_UPDATED = "FALSE";
                    JRepository.getInstance().getDataUpdateTablesDao().updateSingleObj(new SimpleSQLiteQuery(RoomQueryConstan.updateSingleObj(updatedTable.KEY_LAST_UPDATE, updatedTable.KEY_TAB_NAME, updatedTable.KEY_IS_UPDATED)));
                }
                break;
            }
        }
    }

    /**
     * True unless the stored flag is "FALSE" in any casing; a missing row makes the lookup throw,
     * and the catch below also answers true.
     */
    public boolean isDataUpdatedByTabName(String tabName) {
        try {
            return !JRepository.getInstance().getDataUpdateTablesDao().getTableByTabName(new SimpleSQLiteQuery(RoomQueryConstan.getDataUpdateTableByName(tabName))).KEY_IS_UPDATED.equalsIgnoreCase("FALSE");
        } catch (Exception e) {
            // Failing lookups count as up to date, so an unknown table name never appears to need
            // a refresh.
            return true;
        }
    }

    /**
     * Marks a data set current again by writing TRUE, keeping the date that checkDataUpdates last
     * stored for it.
     */
    public void updateDataTableByName(String tabName) {
        DataUpdateTableRT dataUpdateTableRT = new DataUpdateTableRT();
        dataUpdateTableRT.KEY_TAB_NAME = tabName;
        // Reads the stored date first, so the update writes back the same date and changes only
        // the flag; a missing row yields "" here.
        dataUpdateTableRT.KEY_LAST_UPDATE = getLastUpdatedTimeByTab(tabName);
        dataUpdateTableRT.KEY_IS_UPDATED = "TRUE";
        JRepository.getInstance().getDataUpdateTablesDao().updateSingleObj(new SimpleSQLiteQuery(RoomQueryConstan.updateSingleObj(dataUpdateTableRT.KEY_LAST_UPDATE, dataUpdateTableRT.KEY_TAB_NAME, dataUpdateTableRT.KEY_IS_UPDATED)));
    }

    /**
     * Returns the stored last-update date for a table name, or "" when the lookup throws, for
     * example because no row has that name.
     */
    private String getLastUpdatedTimeByTab(String tabName) {
        try {
            return JRepository.getInstance().getDataUpdateTablesDao()
                    .getTableByTabName(new SimpleSQLiteQuery(RoomQueryConstan.getDataUpdateTableByName(tabName))).KEY_LAST_UPDATE;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Fetches the agenda rows for one master id through the agenda DAO and returns the DAO's list
     * as is.
     */
    public List<AgendaRT> getMasterIdAgenda(String masterId) {
        return JRepository.getInstance().getAgendaDao()
                .getMasterIdAgenda(new SimpleSQLiteQuery(RoomQueryConstan.getMasterIdAgenda(masterId)));
    }
}
