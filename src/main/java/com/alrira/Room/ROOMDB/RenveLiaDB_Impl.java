/*
 * Builds the SQLite schema behind RenveLiaDB at version 3 and hands out DAO objects bound to it,
 * each created on first use. createOpenHelper wraps a RoomOpenHelper delegate whose methods
 * create, drop and check the tables and record the schema identity hash in room_master_table, then
 * passes the result to the configured open-helper factory. When the database opens, onOpen stores
 * the handle and prepares the invalidation tracker, whose table list comes from
 * createInvalidationTracker, before any user callback runs. clearAllTables empties the entity
 * tables in one transaction, then checkpoints and vacuums the file. Each DAO getter builds its DAO
 * once and returns that same object on later calls.
 */
package com.alrira.Room.ROOMDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.Room.Daos.AbstractInfoDao;
import com.alrira.Room.Daos.AbstractInfoDao_Impl;
import com.alrira.Room.Daos.AgendaAbstrctDao;
import com.alrira.Room.Daos.AgendaAbstrctDao_Impl;
import com.alrira.Room.Daos.AgendaDao;
import com.alrira.Room.Daos.AgendaDao_Impl;
import com.alrira.Room.Daos.AgendaOptionsDao;
import com.alrira.Room.Daos.AgendaOptionsDao_Impl;
import com.alrira.Room.Daos.AgendaPresentationsDao;
import com.alrira.Room.Daos.AgendaPresentationsDao_Impl;
import com.alrira.Room.Daos.AgendaSpeakersDao;
import com.alrira.Room.Daos.AgendaSpeakersDao_Impl;
import com.alrira.Room.Daos.AgendaTypeDao;
import com.alrira.Room.Daos.AgendaTypeDao_Impl;
import com.alrira.Room.Daos.AgnedaSponcerDao;
import com.alrira.Room.Daos.AgnedaSponcerDao_Impl;
import com.alrira.Room.Daos.AnouncementDao;
import com.alrira.Room.Daos.AnouncementDao_Impl;
import com.alrira.Room.Daos.AttendeesDao;
import com.alrira.Room.Daos.AttendeesDao_Impl;
import com.alrira.Room.Daos.DashboardSponsorDao;
import com.alrira.Room.Daos.DashboardSponsorDao_Impl;
import com.alrira.Room.Daos.DataUpdateTablesDao;
import com.alrira.Room.Daos.DataUpdateTablesDao_Impl;
import com.alrira.Room.Daos.DeviceCalenderDao;
import com.alrira.Room.Daos.DeviceCalenderDao_Impl;
import com.alrira.Room.Daos.ExhibitorOptionssDao;
import com.alrira.Room.Daos.ExhibitorOptionssDao_Impl;
import com.alrira.Room.Daos.ExhibitorsDao;
import com.alrira.Room.Daos.ExhibitorsDao_Impl;
import com.alrira.Room.Daos.FaqDao;
import com.alrira.Room.Daos.FaqDao_Impl;
import com.alrira.Room.Daos.MISCDao;
import com.alrira.Room.Daos.MISCDao_Impl;
import com.alrira.Room.Daos.MenuDao;
import com.alrira.Room.Daos.MenuDao_Impl;
import com.alrira.Room.Daos.MyScheduleDao;
import com.alrira.Room.Daos.MyScheduleDao_Impl;
import com.alrira.Room.Daos.NotesDao;
import com.alrira.Room.Daos.NotesDao_Impl;
import com.alrira.Room.Daos.PersonNotesDao;
import com.alrira.Room.Daos.PersonNotesDao_Impl;
import com.alrira.Room.Daos.PersonOptionsDao;
import com.alrira.Room.Daos.PersonOptionsDao_Impl;
import com.alrira.Room.Daos.QRCodeInfoDao;
import com.alrira.Room.Daos.QRCodeInfoDao_Impl;
import com.alrira.Room.Daos.SpeakersDao;
import com.alrira.Room.Daos.SpeakersDao_Impl;
import com.alrira.Room.Daos.SponcersDao;
import com.alrira.Room.Daos.SponcersDao_Impl;
import com.alrira.Room.Daos.SubConfDao;
import com.alrira.Room.Daos.SubConfDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database for RenveLiaDB. It creates, rebuilds, validates and clears the 28 tables
 * named here and hands out one instance of each DAO. The create, drop, validate, tracker and clear
 * lists must all name the same 28 tables with the same spelling.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RenveLiaDB_Impl extends RenveLiaDB {
    // Cache for getAbstractInfoDao. It stays null until the first call, and once set it is never
    // replaced or cleared anywhere in this class, so every caller shares one AbstractInfoDao_Impl.
    // volatile lets the unlocked fast-path read in the getter see an object that another thread
    // fully constructed inside the synchronized block. Without it, a reader could see the
    // reference before the constructor's writes became visible.
    private volatile AbstractInfoDao _abstractInfoDao;

    // Cache for getAgendaDao, filled on its first call and kept for the life of this database
    // object. It follows the same volatile double-checked pattern as every other DAO field here.
    private volatile AgendaDao _agendaDao;

    // Cache for getPersonNotesDao. It is null until that getter first runs and is never reset
    // afterwards.
    private volatile PersonNotesDao _personNotesDao;

    // Cache for getNotesDao. It is a separate field and type from the person-notes DAO above, so
    // the two getters build and hold two different objects.
    private volatile NotesDao _notesDao;

    // Cache for getAgendaAbstrctDao. It is written only inside that getter's synchronized block.
    private volatile AgendaAbstrctDao _agendaAbstrctDao;

    // Cache for getAgendaPresentationsDao, set on its first call.
    private volatile AgendaPresentationsDao _agendaPresentationsDao;

    // Read and written only by getMySchedulesDao, whose name differs from this field's type name.
    // Search by the field when tracing where the DAO comes from.
    private volatile MyScheduleDao _myScheduleDao;

    // Filled only by getAgendaSponcertDao. That getter carries @Override, so its name is fixed by
    // RenveLiaDB, and renaming it here alone would not compile.
    private volatile AgnedaSponcerDao _agnedaSponcerDao;

    // Cache for getAgendaTypeDao, created once on first call.
    private volatile AgendaTypeDao _agendaTypeDao;

    // Cache for getAgendaSpeakersDao, created once on first call.
    private volatile AgendaSpeakersDao _agendaSpeakersDao;

    // Cache for getAnouncementDao. It is null before that getter's first call.
    private volatile AnouncementDao _anouncementDao;

    // Cache for getAttendeesDao. It is null before that getter's first call.
    private volatile AttendeesDao _attendeesDao;

    // Cache for getExhibitorsDao. It is distinct from the field behind getExhibitorOptionssDao.
    private volatile ExhibitorsDao _exhibitorsDao;

    // Cache for getFaqDao, set once and then returned unchanged.
    private volatile FaqDao _faqDao;

    // Cache behind getMiscDao. The field keeps the type's capitalisation while the getter name
    // does not, so search for both forms when tracing uses.
    private volatile MISCDao _mISCDao;

    // Cache for getSpeakersDao, set once and then returned unchanged.
    private volatile SpeakersDao _speakersDao;

    // Cache for getSponcersDao. It is separate from the field behind getDashboardSponsorDao.
    private volatile SponcersDao _sponcersDao;

    // Cache for getMenuDao, set on first call.
    private volatile MenuDao _menuDao;

    // Cache for getDataUpdateTablesDao, set on first call.
    private volatile DataUpdateTablesDao _dataUpdateTablesDao;

    // Cache for getQRCodeInfoDao, set on first call.
    private volatile QRCodeInfoDao _qRCodeInfoDao;

    // Cache for getSubConfDao, set on first call.
    private volatile SubConfDao _subConfDao;

    // Cache for getPersonOptionsDao. It is one of three option DAOs, each with its own field and
    // getter.
    private volatile PersonOptionsDao _personOptionsDao;

    // Cache for getAgendaOptionsDao, the second of the three option DAO fields.
    private volatile AgendaOptionsDao _agendaOptionsDao;

    // Cache for getExhibitorOptionssDao, the third option DAO field.
    private volatile ExhibitorOptionssDao _exhibitorOptionssDao;

    // Cache for getDashboardSponsorDao, set on first call.
    private volatile DashboardSponsorDao _dashboardSponsorDao;

    // Last of the 26 cached DAO fields, filled by getDeviceCalenderDao. MyEventsTable and
    // ThemeTable have no DAO field or getter in this class, although both are created, tracked and
    // cleared here.
    private volatile DeviceCalenderDao _deviceCalenderDao;

    // Takes the builder's configuration, wires the schema delegate below into a RoomOpenHelper
    // callback, and asks the configured factory for the open helper. The delegate methods are not
    // called here. RoomOpenHelper calls them when the helper creates, upgrades or opens the
    // database.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(3) declares schema version 3. RoomOpenHelper compares it with the version
        // stored in the file to choose between creating, upgrading or just opening. The two
        // strings passed after the delegate are the identity hashes it checks against
        // room_master_table. The first one must equal the value inserted by createAllTables, or
        // opening an existing file fails the identity check.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            // Lays out all 28 entity tables plus Room's bookkeeping table. This runs on a fresh
            // database, and again when the schema is rebuilt after dropAllTables. Each column list
            // here must match its TableInfo map in validateMigration: the same names with the same
            // case, the same NOT NULL flags and the same primary-key position. Otherwise the check
            // after a migration throws.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Most tables start with the same two columns: a nullable CONFERENCE_ID text
                // column and an AUTOINCREMENT integer key. AUTOINCREMENT means SQLite never reuses
                // a key value, even after rows are deleted. Here the key is named id__, while
                // later tables use __ID, __Id or _ID, so any query must name the key the way its
                // table declares it. The other 18 columns are nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ABSTRACT_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ABSTRACTSONE` TEXT, `ABSTRACTSTWO` TEXT, `ABSTRACTSTHREE` TEXT, `KEY_ABSTRACTSID` TEXT, `KEY_ABSTRACTS_SESSIONID` TEXT, `KEY_ABSTRACTTYPE` TEXT, `KEY_TITLE` TEXT, `KEY_AUTHOR` TEXT, `KEY_ABSTRACTNUMBER` TEXT, `KEY_PRESENTATIONNUMBER` TEXT, `KEY_POSTERBOARDNUMBER` TEXT, `KEY_KEYWORDS` TEXT, `KEY_ABSTRACT` TEXT, `KEY_CREATIONMOMENT` TEXT, `KEY_GROUPNAME` TEXT, `KEY_TRACKNAME` TEXT, `KEY_CREATEDDATE` TEXT, `KEY_DISPLAYDATE` TEXT)");
                // AGENDA_TABLE has 27 columns, matching the capacity of its validation map.
                // SubSessionsCount is the only NOT NULL column besides the key, and it has no
                // DEFAULT. An insert that leaves it out therefore fails the constraint instead of
                // storing NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDA_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AGENDAONE` TEXT, `AGENDATWO` TEXT, `AGENDATHREE` TEXT, `KEY_SESSIONID` TEXT, `KEY_SESSIONTAG` TEXT, `KEY_LOCATION` TEXT, `KEY_STARTTIME` TEXT, `KEY_ENDTIME` TEXT, `KEY_DESC` TEXT, `KEY_TRACKNAME` TEXT, `KEY_TRACKIMAGE` TEXT, `KEY_TITLE` TEXT, `KEY_DATE` TEXT, `KEY_SERVER_DATE` TEXT, `KEY_NEWSDATE` TEXT, `KEY_AGENDASPONSORS` TEXT, `KEY_AGENDA_COLORCODE` TEXT, `KEY_ISLINK` TEXT, `LEVELS` TEXT, `AGENDATYPES` TEXT, `CATEGORIES` TEXT, `AUDIENCE` TEXT, `MasterSessionId` TEXT, `SubSessionsCount` INTEGER NOT NULL, `new_exta` TEXT)");
                // Holds a text identifier column, KEY_ANNOUNCEMENT_ID, next to the integer key
                // id__. Nothing in this schema makes the text id unique, so rows with the same
                // value are all accepted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ANOUNCEMENT_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_ANNOUNCEMENT_ID` TEXT, `ANOUNCEMENTSINFOONE` TEXT, `ANOUNCEMENTSINFOTWO` TEXT, `ANOUNCEMENTSINFOTHREE` TEXT, `KEY_TITLE` TEXT, `KEY_DESC` TEXT, `KEY_CREATED_AT` TEXT)");
                // ATTENDEES_TABLE and SPEAKRES_TABLE both have the same 23 column names, but
                // KEY_EMAIL and KEY_PHONE appear in swapped order. Copying rows between them by
                // column position rather than by name would move an email into the phone field,
                // and the other way round.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ATTENDEES_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_PERSONID` TEXT, `ATTENDEESINFOONE` TEXT, `ATTENDEESINFOTWO` TEXT, `ATTENDEESINFOTHREE` TEXT, `KEY_COMPANYID` TEXT, `KEY_EMAIL` TEXT, `KEY_PHONE` TEXT, `KEY_FIRSTNAME` TEXT, `KEY_LASTNAME` TEXT, `KEY_NAME` TEXT, `KEY_JOBTITLE` TEXT, `KEY_COMPANYNAME` TEXT, `KEY_ADDRESS` TEXT, `KEY_TYPE` TEXT, `KEY_IMAGEURL` TEXT, `KEY_DESC` TEXT, `PHOTOGUIDTEXT` TEXT, `LINKEDIN` TEXT, `FACEBOOK` TEXT, `TWITTER` TEXT, `BLOG` TEXT)");
                // EXHIBITORS_TABLE has 19 columns. Its phone column is KEY_PHONENO rather than
                // KEY_PHONE, and its website column KEY_WEBSITEE also appears, with the same
                // spelling, in DASHBOARDSPONSOR_TABLE.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EXHIBITORS_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_COMPANYID` TEXT, `EXHIBITORSINFOONE` TEXT, `EXHIBITORSINFOTWO` TEXT, `EXHIBITORSINFOTHREE` TEXT, `KEY_COMPANYNAME` TEXT, `KEY_ADDRESS` TEXT, `KEY_WEBSITEE` TEXT, `KEY_BOOTHNO` TEXT, `KEY_EMAIL` TEXT, `KEY_PHONENO` TEXT, `KEY_IMAGEURL` TEXT, `KEY_DESC` TEXT, `COMPANYCLASSIFICATIONS` TEXT, `LINKEDIN` TEXT, `FACEBOOK` TEXT, `TWITTER` TEXT, `BLOG` TEXT)");
                // KEY_fAQID mixes case. The validation map keys it the same way, and that map
                // compares names case-sensitively, so both spellings must change together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FAQ_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_fAQID` TEXT, `FAQSINFOONE` TEXT, `FAQSINFOTWO` TEXT, `FAQSINFOTHREE` TEXT, `KEY_QUESTION` TEXT, `KEY_ANSWER` TEXT)");
                // MISC_TABLE has 9 columns, all nullable TEXT apart from the key. That includes
                // KEY_MISC_VALUE, so any value stored there is kept as text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MISC_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_MISC_KEY` TEXT, `MISCINFOONE` TEXT, `MISCINFOTWO` TEXT, `MISCINFOTHREE` TEXT, `KEY_MISC_TITLE` TEXT, `KEY_MISC_VALUE` TEXT, `KEY_TYPE` TEXT)");
                // The table name is spelled exactly as declared here, and the drop, delete,
                // tracker and validation strings repeat that same spelling. Changing it in one
                // place only leaves the other statements pointing at a different table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SPEAKRES_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_PERSONID` TEXT, `SPEAKERSINFOONE` TEXT, `SPEAKERSINFOTWO` TEXT, `SPEAKERSINFOTHREE` TEXT, `KEY_COMPANYID` TEXT, `KEY_PHONE` TEXT, `KEY_EMAIL` TEXT, `KEY_FIRSTNAME` TEXT, `KEY_LASTNAME` TEXT, `KEY_NAME` TEXT, `KEY_JOBTITLE` TEXT, `KEY_COMPANYNAME` TEXT, `KEY_ADDRESS` TEXT, `KEY_TYPE` TEXT, `KEY_IMAGEURL` TEXT, `KEY_DESC` TEXT, `PHOTOGUIDTEXT` TEXT, `LINKEDIN` TEXT, `FACEBOOK` TEXT, `TWITTER` TEXT, `BLOG` TEXT)");
                // SPONSOR_DISPLAY_ORDER is TEXT, so ordering by it compares strings. For example,
                // "10" sorts before "9" unless the value is cast to a number in the query.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SPONSERS_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SPONSORS_COMPANY_ID` TEXT, `SPONSORSONE` TEXT, `SPONSORSTWO` TEXT, `SPONSORSTHREE` TEXT, `SPONSORS_TYPE` TEXT, `SPONSORS_NAME` TEXT, `SPONSORS_ADDRESS` TEXT, `SPONSOR_WEBSITE` TEXT, `SPONSOR_DISPLAY_ORDER` TEXT, `SPONSOR_ID` TEXT, `SPONSOR_IMG_URL` TEXT, `SPONSOR_DES` TEXT)");
                // ISHYBRIDMENU is the one NOT NULL column besides the key. KEY_M_DP_ORDER is TEXT
                // and sorts as a string, just like the sponsor display order.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MENU_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_M_ID` TEXT, `MENUTABLEONE` TEXT, `MENUTABLETWO` TEXT, `MENUTABLETHREE` TEXT, `ISHYBRIDMENU` INTEGER NOT NULL, `KEY_M_TITLE` TEXT, `KEY_M_DP_TITLE` TEXT, `KEY_M_DP_ORDER` TEXT, `KEY_M_ICON_URL` TEXT)");
                // The table name has no _TABLE suffix, unlike most names here. KEY_IS_UPDATED is a
                // nullable TEXT column, not an integer flag, so comparisons against it are string
                // comparisons.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DATAUPDATETABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_TAB_NAME` TEXT, `DATAUPDATESTABLEONE` TEXT, `DATAUPDATESTABLETWO` TEXT, `DATAUPDATESTABLETHREE` TEXT, `KEY_LAST_UPDATE` TEXT, `KEY_IS_UPDATED` TEXT)");
                // A 5-column link table keyed by __ID. It pairs a session id and an abstract id as
                // text, with no foreign key tying it to the agenda or abstract tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDAABSTRCT_TABLE` (`CONFERENCE_ID` TEXT, `__ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_SESSIONID` TEXT, `KEY_DISPLAYDATE` TEXT, `KEY_ABSTRACTID` TEXT)");
                // The only table whose key is _ID, with a single leading underscore. It has 17
                // columns, matching its validation map capacity.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDA_SPONCER_TABLE` (`CONFERENCE_ID` TEXT, `_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AGENDASPONSORSONE` TEXT, `AGENDASPONSORSTWO` TEXT, `AGENDASPONSORSTHREE` TEXT, `KEY_NAME` TEXT, `KEY_SUBCONFID` TEXT, `KEY_DESCRIPTION` TEXT, `KEY_DISPLAYORDER` TEXT, `KEY_COMPANYID` TEXT, `KEY_WEBSITE` TEXT, `KEY_LOGO` TEXT, `KEY_ADDRESS` TEXT, `KEY_SPONSORNAME` TEXT, `KEY_SPONCERID` TEXT, `KEY_AGENDAID` TEXT, `KEY_AGENDATITLE` TEXT)");
                // It has 9 columns keyed by __ID. KEY_DP_ORDER is TEXT, so ordering speakers by it
                // follows string order.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDA_SPEAKERS_TABLE` (`CONFERENCE_ID` TEXT, `__ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_SESSIONID` TEXT, `AGENDASPEAKERSINFOONE` TEXT, `AGENDASPEAKERSINFOTWO` TEXT, `AGENDASPEAKERSINFOTHREE` TEXT, `KEY_DP_ORDER` TEXT, `KEY_PERSONID` TEXT, `KEY_PERSONTYPE` TEXT)");
                // It has 8 columns keyed by __ID. The file name and file path are stored as
                // separate nullable text columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDA_PRESENTATIONS_TABLE` (`CONFERENCE_ID` TEXT, `__ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_SESSIONID` TEXT, `KEY_FILE_NAME` TEXT, `AGENDAPRESENTATIONSONE` TEXT, `AGENDAPRESENTATIONSTWO` TEXT, `AGENDAPRESENTATIONSTHREE` TEXT, `KEY_FILE_PATH` TEXT)");
                // It has 9 columns keyed by __ID. The track name, image and colour code are all
                // stored as text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDA_TYPE_TABLE` (`CONFERENCE_ID` TEXT, `__ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_SESSIONID` TEXT, `AGENDATYPEONE` TEXT, `AGENDATYPETWO` TEXT, `AGENDATYPETHREE` TEXT, `KEY_AT_TRACKNAME` TEXT, `KEY_AT_IMAGEURL` TEXT, `KEY_AT_COLORCODE` TEXT)");
                // With 3 columns, this is the smallest table. It is also the only table with an
                // index, created by the next statement.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MYSCHEDULE_TABLE` (`CONFERENCE_ID` TEXT, `__ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_MY_SESSIONID` TEXT)");
                // This unique index rejects a second row with the same KEY_MY_SESSIONID. SQLite
                // treats NULLs as distinct in a unique index, so several rows with a NULL session
                // id are still allowed. validateMigration expects exactly this index name,
                // uniqueness flag and column list.
                _db.execSQL("CREATE UNIQUE INDEX `index_MYSCHEDULE_TABLE_KEY_MY_SESSIONID` ON `MYSCHEDULE_TABLE` (`KEY_MY_SESSIONID`)");
                // PERSON_NOTES_TABLE holds the same note columns as NOTES_TABLE in a different
                // order. Its key is __ID, while NOTES_TABLE uses __Id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PERSON_NOTES_TABLE` (`CONFERENCE_ID` TEXT, `__ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_NOTE` TEXT, `PERSONNOTESONE` TEXT, `PERSONNOTESTWO` TEXT, `PERSONNOTESTHREE` TEXT, `KEY_TYPE` TEXT, `KEY_NOTE_NAME` TEXT, `KEY_TO_PERSONID` TEXT, `KEY_CREATED_AT` TEXT)");
                // Its key is __Id, with a lowercase d. The validation map uses the same case, and
                // the comparison is case-sensitive.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NOTES_TABLE` (`CONFERENCE_ID` TEXT, `__Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_NOTE` TEXT, `NOTEONE` TEXT, `NOTETWO` TEXT, `NOTETHREE` TEXT, `KEY_TO_PERSONID` TEXT, `KEY_CREATED_AT` TEXT, `KEY_TYPE` TEXT, `KEY_NOTE_NAME` TEXT)");
                // KEY_JSON_TEXT is plain TEXT. SQLite does not check or parse what is stored in
                // it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QRCODE_INFO_TABLE` (`CONFERENCE_ID` TEXT, `__Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_API_ID` TEXT, `QRCODEINFOONE` TEXT, `QRCODEINFOTWO` TEXT, `QRCODEINFOTHREE` TEXT, `KEY_TITLE_TEXT` TEXT, `KEY_JSON_TEXT` TEXT)");
                // SUB_CONF_TABLE has 13 columns. The four CANDISPLAYIN* columns are NOT NULL
                // integers with no default, so every insert must supply all four. DISPLAY_ORDER
                // stays TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SUB_CONF_TABLE` (`CONFERENCE_ID` TEXT, `__Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SUBCONFID` TEXT, `SUBCONFERENCENAME` TEXT, `MOBILELOGO` TEXT, `CANDISPLAYINPROFILES` INTEGER NOT NULL, `CANDISPLAYINAGENDA` INTEGER NOT NULL, `CANDISPLAYINSPONSORS` INTEGER NOT NULL, `CANDISPLAYINSOCIALMEDIA` INTEGER NOT NULL, `DISPLAY_ORDER` TEXT, `SUBCONF_ONE` TEXT, `SUBCONF_TWO` TEXT, `SUBCONF_THREE` TEXT)");
                // The three option tables have the same 8-column shape: CONFERENCE_ID, the __Id
                // key, three spare columns with a table-specific prefix, and OPTIONDISPLAYNAME,
                // OPTIONNAME and OPTIONURL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PERSON_OPTIONS_TABLE` (`CONFERENCE_ID` TEXT, `__Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MPERSONOPTIONSONE` TEXT, `MPERSONOPTIONSTWO` TEXT, `MPERSONOPTIONSTHREE` TEXT, `OPTIONDISPLAYNAME` TEXT, `OPTIONNAME` TEXT, `OPTIONURL` TEXT)");
                // It has the same shape as the person options table, with AGENDAOPTIONS* spare
                // columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDA_OPTIONS_TABLE` (`CONFERENCE_ID` TEXT, `__Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AGENDAOPTIONSONE` TEXT, `AGENDAOPTIONSTWO` TEXT, `AGENDAOPTIONSTHREE` TEXT, `OPTIONDISPLAYNAME` TEXT, `OPTIONNAME` TEXT, `OPTIONURL` TEXT)");
                // It has the same shape again, with EXHIBITOROPTIONS* spare columns. Note that the
                // table name says EXHIBITORS while the column prefix says EXHIBITOR.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EXHIBITORS_OPTIONS_TABLE` (`CONFERENCE_ID` TEXT, `__Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `EXHIBITOROPTIONSONE` TEXT, `EXHIBITOROPTIONSTWO` TEXT, `EXHIBITOROPTIONSTHREE` TEXT, `OPTIONDISPLAYNAME` TEXT, `OPTIONNAME` TEXT, `OPTIONURL` TEXT)");
                // There is no CONFERENCE_ID column and no AUTOINCREMENT key here. confId is a NOT
                // NULL INTEGER declared as primary key through a table constraint, so each row is
                // identified by the conference id it is given, and a second row with the same
                // confId conflicts. isCustomTheme and themeCount are the other NOT NULL integers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MyEventsTable` (`confId` INTEGER NOT NULL, `confName` TEXT, `stDate` TEXT, `endDate` TEXT, `location` TEXT, `country` TEXT, `confIcon2x` TEXT, `appBanner` TEXT, `appType` TEXT, `loginBtnText` TEXT, `loginBtnColor` TEXT, `eventCode` TEXT, `languages` TEXT, `isCustomTheme` INTEGER NOT NULL, `userAccessStDate` TEXT, `userAccessEndDate` TEXT, `themeLastUpdated` TEXT, `splashUrl` TEXT, `themeCount` INTEGER NOT NULL, PRIMARY KEY(`confId`))");
                // It is keyed by confId like MyEventsTable, with 11 columns. It shares the names
                // loginBtnText and loginBtnColor with that table, but no foreign key links the two
                // tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ThemeTable` (`confId` INTEGER NOT NULL, `dbUrl` TEXT, `loginUrl` TEXT, `loginBtnText` TEXT, `loginBtnColor` TEXT, `remeberText` TEXT, `remeberColor` TEXT, `retrieveBtnText` TEXT, `retrieveBtnColor` TEXT, `personNameFontColor` TEXT, `happeningNowStripColor` TEXT, PRIMARY KEY(`confId`))");
                // SplashMenuId and DisplayTime are NOT NULL integers, while DisplayCount is
                // nullable TEXT. A count compared numerically must therefore be cast in the query.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DASHBOARDSPONSOR_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_IMAGEURL` TEXT, `KEY_WEBSITEE` TEXT, `SplashMenuId` INTEGER NOT NULL, `KeyName` TEXT, `SplashType` TEXT, `DisplayTime` INTEGER NOT NULL, `DisplayCount` TEXT, `CloseButtonColor` TEXT, `WebsiteURL` TEXT)");
                // This table keeps both CONFERENCE_ID and a separate KEY_CONFERENCEID column. They
                // are independent text columns, and the schema does not keep them equal.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DEVICECALENDER_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_CALENDARID` TEXT, `DEVICECALENDERINFOONE` TEXT, `DEVICECALENDERINFOTWO` TEXT, `DEVICECALENDERINFOTHREE` TEXT, `KEY_EVENTID` TEXT, `KEY_CONFERENCEID` TEXT, `KEY_EVENTTYPE` TEXT, `KEY_CALENDARTYPE` TEXT)");
                // room_master_table is Room's own bookkeeping table, not an entity. It is absent
                // from the drop, clear and tracker lists, so it survives dropAllTables and
                // clearAllTables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash. INSERT OR REPLACE overwrites an existing
                // row with that id instead of failing. The string must stay identical to the first
                // hash passed to RoomOpenHelper, or a later open of this file fails the identity
                // check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d0f4bdb995362b42c242ff3c82e3addc\")");
            }

            // Removes the 28 entity tables. Dropping a table also drops its indexes, so the unique
            // MYSCHEDULE_TABLE index needs no statement of its own. IF EXISTS lets this run
            // against a file that is missing some tables. room_master_table is left in place, and
            // a later createAllTables rewrites its row.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The drop order does not matter, because no table declares a foreign key. Every
                // foreign-key set in validateMigration is empty.
                _db.execSQL("DROP TABLE IF EXISTS `ABSTRACT_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `AGENDA_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `ANOUNCEMENT_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `ATTENDEES_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `EXHIBITORS_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `FAQ_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `MISC_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `SPEAKRES_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `SPONSERS_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `MENU_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `DATAUPDATETABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `AGENDAABSTRCT_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `AGENDA_SPONCER_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `AGENDA_SPEAKERS_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `AGENDA_PRESENTATIONS_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `AGENDA_TYPE_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `MYSCHEDULE_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `PERSON_NOTES_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `NOTES_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `QRCODE_INFO_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `SUB_CONF_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `PERSON_OPTIONS_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `AGENDA_OPTIONS_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `EXHIBITORS_OPTIONS_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `MyEventsTable`");
                _db.execSQL("DROP TABLE IF EXISTS `ThemeTable`");
                _db.execSQL("DROP TABLE IF EXISTS `DASHBOARDSPONSOR_TABLE`");
                _db.execSQL("DROP TABLE IF EXISTS `DEVICECALENDER_TABLE`");
            }

            // Forwards the database-created event to each callback registered on the builder, in
            // list order. RoomOpenHelper calls it after the tables have been created, so callbacks
            // can already insert seed rows.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks can be null. In that case nothing is forwarded and the tables are
                // still created.
                if (mCallbacks != null) {
                    // The size is read once before the loop. A callback that adds to the list
                    // during this loop does not get its new entry called in this pass.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, whether the file is new or already existed, after any create or
            // upgrade step. The order matters: mDatabase is set first so base-class code has the
            // handle, then the tracker is prepared on this connection, and only then do user
            // callbacks run. Those callbacks therefore see a database whose handle and tracker are
            // already in place.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the live connection in the base class. Later base-class operations,
                // including the transaction calls in clearAllTables, act on this same connection.
                mDatabase = _db;
                // Prepares the invalidation tracker's state on this connection for the tables
                // named in createInvalidationTracker.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // After migrations bring an older file up to version 3, this checks each table's
            // actual layout against the expected one. It reads the live layout with TableInfo.read
            // and throws IllegalStateException at the first mismatch; tables after that one are
            // not checked. Each block repeats the same steps: build the column map, build empty or
            // filled foreign-key and index sets, wrap them in a TableInfo, read the file, compare.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Capacity 20 equals this table's column count. TableInfo.Column takes the column
                // name, declared type, NOT NULL flag and primary-key position. Position 1 marks
                // the single key column and 0 marks every other column.
                final HashMap<String, TableInfo.Column> _columnsAbstractTable = new HashMap<String, TableInfo.Column>(20);
                _columnsAbstractTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                // NOT NULL and key position 1 here mirror INTEGER PRIMARY KEY AUTOINCREMENT NOT
                // NULL in createAllTables.
                _columnsAbstractTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                _columnsAbstractTable.put("ABSTRACTSONE", new TableInfo.Column("ABSTRACTSONE", "TEXT", false, 0));
                _columnsAbstractTable.put("ABSTRACTSTWO", new TableInfo.Column("ABSTRACTSTWO", "TEXT", false, 0));
                _columnsAbstractTable.put("ABSTRACTSTHREE", new TableInfo.Column("ABSTRACTSTHREE", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_ABSTRACTSID", new TableInfo.Column("KEY_ABSTRACTSID", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_ABSTRACTS_SESSIONID", new TableInfo.Column("KEY_ABSTRACTS_SESSIONID", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_ABSTRACTTYPE", new TableInfo.Column("KEY_ABSTRACTTYPE", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_TITLE", new TableInfo.Column("KEY_TITLE", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_AUTHOR", new TableInfo.Column("KEY_AUTHOR", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_ABSTRACTNUMBER", new TableInfo.Column("KEY_ABSTRACTNUMBER", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_PRESENTATIONNUMBER", new TableInfo.Column("KEY_PRESENTATIONNUMBER", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_POSTERBOARDNUMBER", new TableInfo.Column("KEY_POSTERBOARDNUMBER", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_KEYWORDS", new TableInfo.Column("KEY_KEYWORDS", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_ABSTRACT", new TableInfo.Column("KEY_ABSTRACT", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_CREATIONMOMENT", new TableInfo.Column("KEY_CREATIONMOMENT", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_GROUPNAME", new TableInfo.Column("KEY_GROUPNAME", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_TRACKNAME", new TableInfo.Column("KEY_TRACKNAME", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_CREATEDDATE", new TableInfo.Column("KEY_CREATEDDATE", "TEXT", false, 0));
                _columnsAbstractTable.put("KEY_DISPLAYDATE", new TableInfo.Column("KEY_DISPLAYDATE", "TEXT", false, 0));
                // Both sets are empty because the table declares no foreign keys and no indexes.
                // An index that a migration adds to the file but that is not listed here makes the
                // comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAbstractTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAbstractTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAbstractTable = new TableInfo("ABSTRACT_TABLE", _columnsAbstractTable, _foreignKeysAbstractTable, _indicesAbstractTable);
                // Reads the schema SQLite actually holds for this table name. For a table missing
                // from the file, the result has no columns, so the comparison below fails and
                // names the table.
                final TableInfo _existingAbstractTable = TableInfo.read(_db, "ABSTRACT_TABLE");
                // A mismatch stops validation here. The exception message prints the expected and
                // found layouts one after the other, so a migration can be checked column by
                // column.
                if (! _infoAbstractTable.equals(_existingAbstractTable)) {
                    throw new IllegalStateException("Migration didn't properly handle ABSTRACT_TABLE(com.alrira.Room.Tables.AbstractInfoRT).\n"
                            + " Expected:\n" + _infoAbstractTable + "\n"
                            + " Found:\n" + _existingAbstractTable);
                }
                // Capacity 27 matches the 27 columns of AGENDA_TABLE.
                final HashMap<String, TableInfo.Column> _columnsAgendaTable = new HashMap<String, TableInfo.Column>(27);
                _columnsAgendaTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsAgendaTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                _columnsAgendaTable.put("AGENDAONE", new TableInfo.Column("AGENDAONE", "TEXT", false, 0));
                _columnsAgendaTable.put("AGENDATWO", new TableInfo.Column("AGENDATWO", "TEXT", false, 0));
                _columnsAgendaTable.put("AGENDATHREE", new TableInfo.Column("AGENDATHREE", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_SESSIONID", new TableInfo.Column("KEY_SESSIONID", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_SESSIONTAG", new TableInfo.Column("KEY_SESSIONTAG", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_LOCATION", new TableInfo.Column("KEY_LOCATION", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_STARTTIME", new TableInfo.Column("KEY_STARTTIME", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_ENDTIME", new TableInfo.Column("KEY_ENDTIME", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_DESC", new TableInfo.Column("KEY_DESC", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_TRACKNAME", new TableInfo.Column("KEY_TRACKNAME", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_TRACKIMAGE", new TableInfo.Column("KEY_TRACKIMAGE", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_TITLE", new TableInfo.Column("KEY_TITLE", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_DATE", new TableInfo.Column("KEY_DATE", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_SERVER_DATE", new TableInfo.Column("KEY_SERVER_DATE", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_NEWSDATE", new TableInfo.Column("KEY_NEWSDATE", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_AGENDASPONSORS", new TableInfo.Column("KEY_AGENDASPONSORS", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_AGENDA_COLORCODE", new TableInfo.Column("KEY_AGENDA_COLORCODE", "TEXT", false, 0));
                _columnsAgendaTable.put("KEY_ISLINK", new TableInfo.Column("KEY_ISLINK", "TEXT", false, 0));
                _columnsAgendaTable.put("LEVELS", new TableInfo.Column("LEVELS", "TEXT", false, 0));
                _columnsAgendaTable.put("AGENDATYPES", new TableInfo.Column("AGENDATYPES", "TEXT", false, 0));
                _columnsAgendaTable.put("CATEGORIES", new TableInfo.Column("CATEGORIES", "TEXT", false, 0));
                _columnsAgendaTable.put("AUDIENCE", new TableInfo.Column("AUDIENCE", "TEXT", false, 0));
                _columnsAgendaTable.put("MasterSessionId", new TableInfo.Column("MasterSessionId", "TEXT", false, 0));
                // true mirrors INTEGER NOT NULL in createAllTables. Changing the flag on only one
                // side makes validation throw after the next migration.
                _columnsAgendaTable.put("SubSessionsCount", new TableInfo.Column("SubSessionsCount", "INTEGER", true, 0));
                _columnsAgendaTable.put("new_exta", new TableInfo.Column("new_exta", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAgendaTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAgendaTable = new TableInfo("AGENDA_TABLE", _columnsAgendaTable, _foreignKeysAgendaTable, _indicesAgendaTable);
                final TableInfo _existingAgendaTable = TableInfo.read(_db, "AGENDA_TABLE");
                // This check, like every other one here, compares names, types, NOT NULL flags,
                // key positions, foreign keys and indexes all at once.
                if (! _infoAgendaTable.equals(_existingAgendaTable)) {
                    throw new IllegalStateException("Migration didn't properly handle AGENDA_TABLE(com.alrira.Room.Tables.AgendaRT).\n"
                            + " Expected:\n" + _infoAgendaTable + "\n"
                            + " Found:\n" + _existingAgendaTable);
                }
                // Capacity 9 matches ANOUNCEMENT_TABLE's 9 columns.
                final HashMap<String, TableInfo.Column> _columnsAnouncementTable = new HashMap<String, TableInfo.Column>(9);
                _columnsAnouncementTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsAnouncementTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                _columnsAnouncementTable.put("KEY_ANNOUNCEMENT_ID", new TableInfo.Column("KEY_ANNOUNCEMENT_ID", "TEXT", false, 0));
                _columnsAnouncementTable.put("ANOUNCEMENTSINFOONE", new TableInfo.Column("ANOUNCEMENTSINFOONE", "TEXT", false, 0));
                _columnsAnouncementTable.put("ANOUNCEMENTSINFOTWO", new TableInfo.Column("ANOUNCEMENTSINFOTWO", "TEXT", false, 0));
                _columnsAnouncementTable.put("ANOUNCEMENTSINFOTHREE", new TableInfo.Column("ANOUNCEMENTSINFOTHREE", "TEXT", false, 0));
                _columnsAnouncementTable.put("KEY_TITLE", new TableInfo.Column("KEY_TITLE", "TEXT", false, 0));
                _columnsAnouncementTable.put("KEY_DESC", new TableInfo.Column("KEY_DESC", "TEXT", false, 0));
                _columnsAnouncementTable.put("KEY_CREATED_AT", new TableInfo.Column("KEY_CREATED_AT", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnouncementTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAnouncementTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAnouncementTable = new TableInfo("ANOUNCEMENT_TABLE", _columnsAnouncementTable, _foreignKeysAnouncementTable, _indicesAnouncementTable);
                final TableInfo _existingAnouncementTable = TableInfo.read(_db, "ANOUNCEMENT_TABLE");
                if (! _infoAnouncementTable.equals(_existingAnouncementTable)) {
                    throw new IllegalStateException("Migration didn't properly handle ANOUNCEMENT_TABLE(com.alrira.Room.Tables.AnouncementRT).\n"
                            + " Expected:\n" + _infoAnouncementTable + "\n"
                            + " Found:\n" + _existingAnouncementTable);
                }
                // Capacity 23 matches ATTENDEES_TABLE's 23 columns. Map order is irrelevant, so
                // the column order chosen in createAllTables does not affect this check.
                final HashMap<String, TableInfo.Column> _columnsAttendeesTable = new HashMap<String, TableInfo.Column>(23);
                _columnsAttendeesTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsAttendeesTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                _columnsAttendeesTable.put("KEY_PERSONID", new TableInfo.Column("KEY_PERSONID", "TEXT", false, 0));
                _columnsAttendeesTable.put("ATTENDEESINFOONE", new TableInfo.Column("ATTENDEESINFOONE", "TEXT", false, 0));
                _columnsAttendeesTable.put("ATTENDEESINFOTWO", new TableInfo.Column("ATTENDEESINFOTWO", "TEXT", false, 0));
                _columnsAttendeesTable.put("ATTENDEESINFOTHREE", new TableInfo.Column("ATTENDEESINFOTHREE", "TEXT", false, 0));
                _columnsAttendeesTable.put("KEY_COMPANYID", new TableInfo.Column("KEY_COMPANYID", "TEXT", false, 0));
                _columnsAttendeesTable.put("KEY_EMAIL", new TableInfo.Column("KEY_EMAIL", "TEXT", false, 0));
                _columnsAttendeesTable.put("KEY_PHONE", new TableInfo.Column("KEY_PHONE", "TEXT", false, 0));
                _columnsAttendeesTable.put("KEY_FIRSTNAME", new TableInfo.Column("KEY_FIRSTNAME", "TEXT", false, 0));
                _columnsAttendeesTable.put("KEY_LASTNAME", new TableInfo.Column("KEY_LASTNAME", "TEXT", false, 0));
                _columnsAttendeesTable.put("KEY_NAME", new TableInfo.Column("KEY_NAME", "TEXT", false, 0));
                _columnsAttendeesTable.put("KEY_JOBTITLE", new TableInfo.Column("KEY_JOBTITLE", "TEXT", false, 0));
                _columnsAttendeesTable.put("KEY_COMPANYNAME", new TableInfo.Column("KEY_COMPANYNAME", "TEXT", false, 0));
                _columnsAttendeesTable.put("KEY_ADDRESS", new TableInfo.Column("KEY_ADDRESS", "TEXT", false, 0));
                _columnsAttendeesTable.put("KEY_TYPE", new TableInfo.Column("KEY_TYPE", "TEXT", false, 0));
                _columnsAttendeesTable.put("KEY_IMAGEURL", new TableInfo.Column("KEY_IMAGEURL", "TEXT", false, 0));
                _columnsAttendeesTable.put("KEY_DESC", new TableInfo.Column("KEY_DESC", "TEXT", false, 0));
                _columnsAttendeesTable.put("PHOTOGUIDTEXT", new TableInfo.Column("PHOTOGUIDTEXT", "TEXT", false, 0));
                _columnsAttendeesTable.put("LINKEDIN", new TableInfo.Column("LINKEDIN", "TEXT", false, 0));
                _columnsAttendeesTable.put("FACEBOOK", new TableInfo.Column("FACEBOOK", "TEXT", false, 0));
                _columnsAttendeesTable.put("TWITTER", new TableInfo.Column("TWITTER", "TEXT", false, 0));
                _columnsAttendeesTable.put("BLOG", new TableInfo.Column("BLOG", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttendeesTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAttendeesTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAttendeesTable = new TableInfo("ATTENDEES_TABLE", _columnsAttendeesTable, _foreignKeysAttendeesTable, _indicesAttendeesTable);
                final TableInfo _existingAttendeesTable = TableInfo.read(_db, "ATTENDEES_TABLE");
                if (! _infoAttendeesTable.equals(_existingAttendeesTable)) {
                    throw new IllegalStateException("Migration didn't properly handle ATTENDEES_TABLE(com.alrira.Room.Tables.AttendeesRT).\n"
                            + " Expected:\n" + _infoAttendeesTable + "\n"
                            + " Found:\n" + _existingAttendeesTable);
                }
                // Capacity 19 matches EXHIBITORS_TABLE's 19 columns.
                final HashMap<String, TableInfo.Column> _columnsExhibitorsTable = new HashMap<String, TableInfo.Column>(19);
                _columnsExhibitorsTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsExhibitorsTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                _columnsExhibitorsTable.put("KEY_COMPANYID", new TableInfo.Column("KEY_COMPANYID", "TEXT", false, 0));
                _columnsExhibitorsTable.put("EXHIBITORSINFOONE", new TableInfo.Column("EXHIBITORSINFOONE", "TEXT", false, 0));
                _columnsExhibitorsTable.put("EXHIBITORSINFOTWO", new TableInfo.Column("EXHIBITORSINFOTWO", "TEXT", false, 0));
                _columnsExhibitorsTable.put("EXHIBITORSINFOTHREE", new TableInfo.Column("EXHIBITORSINFOTHREE", "TEXT", false, 0));
                _columnsExhibitorsTable.put("KEY_COMPANYNAME", new TableInfo.Column("KEY_COMPANYNAME", "TEXT", false, 0));
                _columnsExhibitorsTable.put("KEY_ADDRESS", new TableInfo.Column("KEY_ADDRESS", "TEXT", false, 0));
                _columnsExhibitorsTable.put("KEY_WEBSITEE", new TableInfo.Column("KEY_WEBSITEE", "TEXT", false, 0));
                _columnsExhibitorsTable.put("KEY_BOOTHNO", new TableInfo.Column("KEY_BOOTHNO", "TEXT", false, 0));
                _columnsExhibitorsTable.put("KEY_EMAIL", new TableInfo.Column("KEY_EMAIL", "TEXT", false, 0));
                _columnsExhibitorsTable.put("KEY_PHONENO", new TableInfo.Column("KEY_PHONENO", "TEXT", false, 0));
                _columnsExhibitorsTable.put("KEY_IMAGEURL", new TableInfo.Column("KEY_IMAGEURL", "TEXT", false, 0));
                _columnsExhibitorsTable.put("KEY_DESC", new TableInfo.Column("KEY_DESC", "TEXT", false, 0));
                _columnsExhibitorsTable.put("COMPANYCLASSIFICATIONS", new TableInfo.Column("COMPANYCLASSIFICATIONS", "TEXT", false, 0));
                _columnsExhibitorsTable.put("LINKEDIN", new TableInfo.Column("LINKEDIN", "TEXT", false, 0));
                _columnsExhibitorsTable.put("FACEBOOK", new TableInfo.Column("FACEBOOK", "TEXT", false, 0));
                _columnsExhibitorsTable.put("TWITTER", new TableInfo.Column("TWITTER", "TEXT", false, 0));
                _columnsExhibitorsTable.put("BLOG", new TableInfo.Column("BLOG", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExhibitorsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExhibitorsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExhibitorsTable = new TableInfo("EXHIBITORS_TABLE", _columnsExhibitorsTable, _foreignKeysExhibitorsTable, _indicesExhibitorsTable);
                final TableInfo _existingExhibitorsTable = TableInfo.read(_db, "EXHIBITORS_TABLE");
                if (! _infoExhibitorsTable.equals(_existingExhibitorsTable)) {
                    throw new IllegalStateException("Migration didn't properly handle EXHIBITORS_TABLE(com.alrira.Room.Tables.ExhibitorRT).\n"
                            + " Expected:\n" + _infoExhibitorsTable + "\n"
                            + " Found:\n" + _existingExhibitorsTable);
                }
                // Capacity 8 matches FAQ_TABLE's 8 columns.
                final HashMap<String, TableInfo.Column> _columnsFaqTable = new HashMap<String, TableInfo.Column>(8);
                _columnsFaqTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsFaqTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                // The key string must keep the mixed case used in createAllTables. TableInfo.read
                // reports the declared name, and the map comparison is case-sensitive.
                _columnsFaqTable.put("KEY_fAQID", new TableInfo.Column("KEY_fAQID", "TEXT", false, 0));
                _columnsFaqTable.put("FAQSINFOONE", new TableInfo.Column("FAQSINFOONE", "TEXT", false, 0));
                _columnsFaqTable.put("FAQSINFOTWO", new TableInfo.Column("FAQSINFOTWO", "TEXT", false, 0));
                _columnsFaqTable.put("FAQSINFOTHREE", new TableInfo.Column("FAQSINFOTHREE", "TEXT", false, 0));
                _columnsFaqTable.put("KEY_QUESTION", new TableInfo.Column("KEY_QUESTION", "TEXT", false, 0));
                _columnsFaqTable.put("KEY_ANSWER", new TableInfo.Column("KEY_ANSWER", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFaqTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFaqTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFaqTable = new TableInfo("FAQ_TABLE", _columnsFaqTable, _foreignKeysFaqTable, _indicesFaqTable);
                final TableInfo _existingFaqTable = TableInfo.read(_db, "FAQ_TABLE");
                if (! _infoFaqTable.equals(_existingFaqTable)) {
                    throw new IllegalStateException("Migration didn't properly handle FAQ_TABLE(com.alrira.Room.Tables.FaqRT).\n"
                            + " Expected:\n" + _infoFaqTable + "\n"
                            + " Found:\n" + _existingFaqTable);
                }
                // Capacity 9 matches MISC_TABLE's 9 columns.
                final HashMap<String, TableInfo.Column> _columnsMiscTable = new HashMap<String, TableInfo.Column>(9);
                _columnsMiscTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsMiscTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                _columnsMiscTable.put("KEY_MISC_KEY", new TableInfo.Column("KEY_MISC_KEY", "TEXT", false, 0));
                _columnsMiscTable.put("MISCINFOONE", new TableInfo.Column("MISCINFOONE", "TEXT", false, 0));
                _columnsMiscTable.put("MISCINFOTWO", new TableInfo.Column("MISCINFOTWO", "TEXT", false, 0));
                _columnsMiscTable.put("MISCINFOTHREE", new TableInfo.Column("MISCINFOTHREE", "TEXT", false, 0));
                _columnsMiscTable.put("KEY_MISC_TITLE", new TableInfo.Column("KEY_MISC_TITLE", "TEXT", false, 0));
                _columnsMiscTable.put("KEY_MISC_VALUE", new TableInfo.Column("KEY_MISC_VALUE", "TEXT", false, 0));
                _columnsMiscTable.put("KEY_TYPE", new TableInfo.Column("KEY_TYPE", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMiscTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMiscTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMiscTable = new TableInfo("MISC_TABLE", _columnsMiscTable, _foreignKeysMiscTable, _indicesMiscTable);
                final TableInfo _existingMiscTable = TableInfo.read(_db, "MISC_TABLE");
                if (! _infoMiscTable.equals(_existingMiscTable)) {
                    throw new IllegalStateException("Migration didn't properly handle MISC_TABLE(com.alrira.Room.Tables.MISCRT).\n"
                            + " Expected:\n" + _infoMiscTable + "\n"
                            + " Found:\n" + _existingMiscTable);
                }
                // Capacity 23 matches SPEAKRES_TABLE's 23 columns. These are the same names as the
                // attendees map, in a different insertion order.
                final HashMap<String, TableInfo.Column> _columnsSpeakresTable = new HashMap<String, TableInfo.Column>(23);
                _columnsSpeakresTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsSpeakresTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                _columnsSpeakresTable.put("KEY_PERSONID", new TableInfo.Column("KEY_PERSONID", "TEXT", false, 0));
                _columnsSpeakresTable.put("SPEAKERSINFOONE", new TableInfo.Column("SPEAKERSINFOONE", "TEXT", false, 0));
                _columnsSpeakresTable.put("SPEAKERSINFOTWO", new TableInfo.Column("SPEAKERSINFOTWO", "TEXT", false, 0));
                _columnsSpeakresTable.put("SPEAKERSINFOTHREE", new TableInfo.Column("SPEAKERSINFOTHREE", "TEXT", false, 0));
                _columnsSpeakresTable.put("KEY_COMPANYID", new TableInfo.Column("KEY_COMPANYID", "TEXT", false, 0));
                _columnsSpeakresTable.put("KEY_PHONE", new TableInfo.Column("KEY_PHONE", "TEXT", false, 0));
                _columnsSpeakresTable.put("KEY_EMAIL", new TableInfo.Column("KEY_EMAIL", "TEXT", false, 0));
                _columnsSpeakresTable.put("KEY_FIRSTNAME", new TableInfo.Column("KEY_FIRSTNAME", "TEXT", false, 0));
                _columnsSpeakresTable.put("KEY_LASTNAME", new TableInfo.Column("KEY_LASTNAME", "TEXT", false, 0));
                _columnsSpeakresTable.put("KEY_NAME", new TableInfo.Column("KEY_NAME", "TEXT", false, 0));
                _columnsSpeakresTable.put("KEY_JOBTITLE", new TableInfo.Column("KEY_JOBTITLE", "TEXT", false, 0));
                _columnsSpeakresTable.put("KEY_COMPANYNAME", new TableInfo.Column("KEY_COMPANYNAME", "TEXT", false, 0));
                _columnsSpeakresTable.put("KEY_ADDRESS", new TableInfo.Column("KEY_ADDRESS", "TEXT", false, 0));
                _columnsSpeakresTable.put("KEY_TYPE", new TableInfo.Column("KEY_TYPE", "TEXT", false, 0));
                _columnsSpeakresTable.put("KEY_IMAGEURL", new TableInfo.Column("KEY_IMAGEURL", "TEXT", false, 0));
                _columnsSpeakresTable.put("KEY_DESC", new TableInfo.Column("KEY_DESC", "TEXT", false, 0));
                _columnsSpeakresTable.put("PHOTOGUIDTEXT", new TableInfo.Column("PHOTOGUIDTEXT", "TEXT", false, 0));
                _columnsSpeakresTable.put("LINKEDIN", new TableInfo.Column("LINKEDIN", "TEXT", false, 0));
                _columnsSpeakresTable.put("FACEBOOK", new TableInfo.Column("FACEBOOK", "TEXT", false, 0));
                _columnsSpeakresTable.put("TWITTER", new TableInfo.Column("TWITTER", "TEXT", false, 0));
                _columnsSpeakresTable.put("BLOG", new TableInfo.Column("BLOG", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSpeakresTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSpeakresTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSpeakresTable = new TableInfo("SPEAKRES_TABLE", _columnsSpeakresTable, _foreignKeysSpeakresTable, _indicesSpeakresTable);
                final TableInfo _existingSpeakresTable = TableInfo.read(_db, "SPEAKRES_TABLE");
                if (! _infoSpeakresTable.equals(_existingSpeakresTable)) {
                    throw new IllegalStateException("Migration didn't properly handle SPEAKRES_TABLE(com.alrira.Room.Tables.SpeakersRT).\n"
                            + " Expected:\n" + _infoSpeakresTable + "\n"
                            + " Found:\n" + _existingSpeakresTable);
                }
                // Capacity 14 matches SPONSERS_TABLE's 14 columns.
                final HashMap<String, TableInfo.Column> _columnsSponsersTable = new HashMap<String, TableInfo.Column>(14);
                _columnsSponsersTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsSponsersTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                _columnsSponsersTable.put("SPONSORS_COMPANY_ID", new TableInfo.Column("SPONSORS_COMPANY_ID", "TEXT", false, 0));
                _columnsSponsersTable.put("SPONSORSONE", new TableInfo.Column("SPONSORSONE", "TEXT", false, 0));
                _columnsSponsersTable.put("SPONSORSTWO", new TableInfo.Column("SPONSORSTWO", "TEXT", false, 0));
                _columnsSponsersTable.put("SPONSORSTHREE", new TableInfo.Column("SPONSORSTHREE", "TEXT", false, 0));
                _columnsSponsersTable.put("SPONSORS_TYPE", new TableInfo.Column("SPONSORS_TYPE", "TEXT", false, 0));
                _columnsSponsersTable.put("SPONSORS_NAME", new TableInfo.Column("SPONSORS_NAME", "TEXT", false, 0));
                _columnsSponsersTable.put("SPONSORS_ADDRESS", new TableInfo.Column("SPONSORS_ADDRESS", "TEXT", false, 0));
                _columnsSponsersTable.put("SPONSOR_WEBSITE", new TableInfo.Column("SPONSOR_WEBSITE", "TEXT", false, 0));
                _columnsSponsersTable.put("SPONSOR_DISPLAY_ORDER", new TableInfo.Column("SPONSOR_DISPLAY_ORDER", "TEXT", false, 0));
                _columnsSponsersTable.put("SPONSOR_ID", new TableInfo.Column("SPONSOR_ID", "TEXT", false, 0));
                _columnsSponsersTable.put("SPONSOR_IMG_URL", new TableInfo.Column("SPONSOR_IMG_URL", "TEXT", false, 0));
                _columnsSponsersTable.put("SPONSOR_DES", new TableInfo.Column("SPONSOR_DES", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSponsersTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSponsersTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSponsersTable = new TableInfo("SPONSERS_TABLE", _columnsSponsersTable, _foreignKeysSponsersTable, _indicesSponsersTable);
                final TableInfo _existingSponsersTable = TableInfo.read(_db, "SPONSERS_TABLE");
                if (! _infoSponsersTable.equals(_existingSponsersTable)) {
                    throw new IllegalStateException("Migration didn't properly handle SPONSERS_TABLE(com.alrira.Room.Tables.SponsorsRT).\n"
                            + " Expected:\n" + _infoSponsersTable + "\n"
                            + " Found:\n" + _existingSponsersTable);
                }
                // Capacity 11 matches MENU_TABLE's 11 columns.
                final HashMap<String, TableInfo.Column> _columnsMenuTable = new HashMap<String, TableInfo.Column>(11);
                _columnsMenuTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsMenuTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                _columnsMenuTable.put("KEY_M_ID", new TableInfo.Column("KEY_M_ID", "TEXT", false, 0));
                _columnsMenuTable.put("MENUTABLEONE", new TableInfo.Column("MENUTABLEONE", "TEXT", false, 0));
                _columnsMenuTable.put("MENUTABLETWO", new TableInfo.Column("MENUTABLETWO", "TEXT", false, 0));
                _columnsMenuTable.put("MENUTABLETHREE", new TableInfo.Column("MENUTABLETHREE", "TEXT", false, 0));
                // ISHYBRIDMENU is the only flagged NOT NULL column in this map besides the key.
                _columnsMenuTable.put("ISHYBRIDMENU", new TableInfo.Column("ISHYBRIDMENU", "INTEGER", true, 0));
                _columnsMenuTable.put("KEY_M_TITLE", new TableInfo.Column("KEY_M_TITLE", "TEXT", false, 0));
                _columnsMenuTable.put("KEY_M_DP_TITLE", new TableInfo.Column("KEY_M_DP_TITLE", "TEXT", false, 0));
                _columnsMenuTable.put("KEY_M_DP_ORDER", new TableInfo.Column("KEY_M_DP_ORDER", "TEXT", false, 0));
                _columnsMenuTable.put("KEY_M_ICON_URL", new TableInfo.Column("KEY_M_ICON_URL", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMenuTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMenuTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMenuTable = new TableInfo("MENU_TABLE", _columnsMenuTable, _foreignKeysMenuTable, _indicesMenuTable);
                final TableInfo _existingMenuTable = TableInfo.read(_db, "MENU_TABLE");
                if (! _infoMenuTable.equals(_existingMenuTable)) {
                    throw new IllegalStateException("Migration didn't properly handle MENU_TABLE(com.alrira.Room.Tables.MenuTableRT).\n"
                            + " Expected:\n" + _infoMenuTable + "\n"
                            + " Found:\n" + _existingMenuTable);
                }
                // Capacity 8 matches DATAUPDATETABLE's 8 columns.
                final HashMap<String, TableInfo.Column> _columnsDataupdatetable = new HashMap<String, TableInfo.Column>(8);
                _columnsDataupdatetable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsDataupdatetable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                _columnsDataupdatetable.put("KEY_TAB_NAME", new TableInfo.Column("KEY_TAB_NAME", "TEXT", false, 0));
                _columnsDataupdatetable.put("DATAUPDATESTABLEONE", new TableInfo.Column("DATAUPDATESTABLEONE", "TEXT", false, 0));
                _columnsDataupdatetable.put("DATAUPDATESTABLETWO", new TableInfo.Column("DATAUPDATESTABLETWO", "TEXT", false, 0));
                _columnsDataupdatetable.put("DATAUPDATESTABLETHREE", new TableInfo.Column("DATAUPDATESTABLETHREE", "TEXT", false, 0));
                _columnsDataupdatetable.put("KEY_LAST_UPDATE", new TableInfo.Column("KEY_LAST_UPDATE", "TEXT", false, 0));
                _columnsDataupdatetable.put("KEY_IS_UPDATED", new TableInfo.Column("KEY_IS_UPDATED", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDataupdatetable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDataupdatetable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDataupdatetable = new TableInfo("DATAUPDATETABLE", _columnsDataupdatetable, _foreignKeysDataupdatetable, _indicesDataupdatetable);
                final TableInfo _existingDataupdatetable = TableInfo.read(_db, "DATAUPDATETABLE");
                if (! _infoDataupdatetable.equals(_existingDataupdatetable)) {
                    throw new IllegalStateException("Migration didn't properly handle DATAUPDATETABLE(com.alrira.Room.Tables.DataUpdateTableRT).\n"
                            + " Expected:\n" + _infoDataupdatetable + "\n"
                            + " Found:\n" + _existingDataupdatetable);
                }
                // Capacity 5 matches AGENDAABSTRCT_TABLE's 5 columns. From here on most keys are
                // __ID or __Id rather than id__.
                final HashMap<String, TableInfo.Column> _columnsAgendaabstrctTable = new HashMap<String, TableInfo.Column>(5);
                _columnsAgendaabstrctTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                // The key name here must match the __ID spelling in createAllTables exactly.
                _columnsAgendaabstrctTable.put("__ID", new TableInfo.Column("__ID", "INTEGER", true, 1));
                _columnsAgendaabstrctTable.put("KEY_SESSIONID", new TableInfo.Column("KEY_SESSIONID", "TEXT", false, 0));
                _columnsAgendaabstrctTable.put("KEY_DISPLAYDATE", new TableInfo.Column("KEY_DISPLAYDATE", "TEXT", false, 0));
                _columnsAgendaabstrctTable.put("KEY_ABSTRACTID", new TableInfo.Column("KEY_ABSTRACTID", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaabstrctTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAgendaabstrctTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAgendaabstrctTable = new TableInfo("AGENDAABSTRCT_TABLE", _columnsAgendaabstrctTable, _foreignKeysAgendaabstrctTable, _indicesAgendaabstrctTable);
                final TableInfo _existingAgendaabstrctTable = TableInfo.read(_db, "AGENDAABSTRCT_TABLE");
                if (! _infoAgendaabstrctTable.equals(_existingAgendaabstrctTable)) {
                    throw new IllegalStateException("Migration didn't properly handle AGENDAABSTRCT_TABLE(com.alrira.Room.Tables.AgendaAbstratsRT).\n"
                            + " Expected:\n" + _infoAgendaabstrctTable + "\n"
                            + " Found:\n" + _existingAgendaabstrctTable);
                }
                // Capacity 17 matches AGENDA_SPONCER_TABLE's 17 columns.
                final HashMap<String, TableInfo.Column> _columnsAgendaSponcerTable = new HashMap<String, TableInfo.Column>(17);
                _columnsAgendaSponcerTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                // This table's key is _ID, with a single underscore, unlike every other table.
                _columnsAgendaSponcerTable.put("_ID", new TableInfo.Column("_ID", "INTEGER", true, 1));
                _columnsAgendaSponcerTable.put("AGENDASPONSORSONE", new TableInfo.Column("AGENDASPONSORSONE", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("AGENDASPONSORSTWO", new TableInfo.Column("AGENDASPONSORSTWO", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("AGENDASPONSORSTHREE", new TableInfo.Column("AGENDASPONSORSTHREE", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("KEY_NAME", new TableInfo.Column("KEY_NAME", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("KEY_SUBCONFID", new TableInfo.Column("KEY_SUBCONFID", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("KEY_DESCRIPTION", new TableInfo.Column("KEY_DESCRIPTION", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("KEY_DISPLAYORDER", new TableInfo.Column("KEY_DISPLAYORDER", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("KEY_COMPANYID", new TableInfo.Column("KEY_COMPANYID", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("KEY_WEBSITE", new TableInfo.Column("KEY_WEBSITE", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("KEY_LOGO", new TableInfo.Column("KEY_LOGO", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("KEY_ADDRESS", new TableInfo.Column("KEY_ADDRESS", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("KEY_SPONSORNAME", new TableInfo.Column("KEY_SPONSORNAME", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("KEY_SPONCERID", new TableInfo.Column("KEY_SPONCERID", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("KEY_AGENDAID", new TableInfo.Column("KEY_AGENDAID", "TEXT", false, 0));
                _columnsAgendaSponcerTable.put("KEY_AGENDATITLE", new TableInfo.Column("KEY_AGENDATITLE", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaSponcerTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAgendaSponcerTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAgendaSponcerTable = new TableInfo("AGENDA_SPONCER_TABLE", _columnsAgendaSponcerTable, _foreignKeysAgendaSponcerTable, _indicesAgendaSponcerTable);
                final TableInfo _existingAgendaSponcerTable = TableInfo.read(_db, "AGENDA_SPONCER_TABLE");
                if (! _infoAgendaSponcerTable.equals(_existingAgendaSponcerTable)) {
                    throw new IllegalStateException("Migration didn't properly handle AGENDA_SPONCER_TABLE(com.alrira.Room.Tables.AgendaSponcerRT).\n"
                            + " Expected:\n" + _infoAgendaSponcerTable + "\n"
                            + " Found:\n" + _existingAgendaSponcerTable);
                }
                // Capacity 9 matches AGENDA_SPEAKERS_TABLE's 9 columns.
                final HashMap<String, TableInfo.Column> _columnsAgendaSpeakersTable = new HashMap<String, TableInfo.Column>(9);
                _columnsAgendaSpeakersTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsAgendaSpeakersTable.put("__ID", new TableInfo.Column("__ID", "INTEGER", true, 1));
                _columnsAgendaSpeakersTable.put("KEY_SESSIONID", new TableInfo.Column("KEY_SESSIONID", "TEXT", false, 0));
                _columnsAgendaSpeakersTable.put("AGENDASPEAKERSINFOONE", new TableInfo.Column("AGENDASPEAKERSINFOONE", "TEXT", false, 0));
                _columnsAgendaSpeakersTable.put("AGENDASPEAKERSINFOTWO", new TableInfo.Column("AGENDASPEAKERSINFOTWO", "TEXT", false, 0));
                _columnsAgendaSpeakersTable.put("AGENDASPEAKERSINFOTHREE", new TableInfo.Column("AGENDASPEAKERSINFOTHREE", "TEXT", false, 0));
                _columnsAgendaSpeakersTable.put("KEY_DP_ORDER", new TableInfo.Column("KEY_DP_ORDER", "TEXT", false, 0));
                _columnsAgendaSpeakersTable.put("KEY_PERSONID", new TableInfo.Column("KEY_PERSONID", "TEXT", false, 0));
                _columnsAgendaSpeakersTable.put("KEY_PERSONTYPE", new TableInfo.Column("KEY_PERSONTYPE", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaSpeakersTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAgendaSpeakersTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAgendaSpeakersTable = new TableInfo("AGENDA_SPEAKERS_TABLE", _columnsAgendaSpeakersTable, _foreignKeysAgendaSpeakersTable, _indicesAgendaSpeakersTable);
                final TableInfo _existingAgendaSpeakersTable = TableInfo.read(_db, "AGENDA_SPEAKERS_TABLE");
                if (! _infoAgendaSpeakersTable.equals(_existingAgendaSpeakersTable)) {
                    throw new IllegalStateException("Migration didn't properly handle AGENDA_SPEAKERS_TABLE(com.alrira.Room.Tables.AgendaSpeakersRT).\n"
                            + " Expected:\n" + _infoAgendaSpeakersTable + "\n"
                            + " Found:\n" + _existingAgendaSpeakersTable);
                }
                // Capacity 8 matches AGENDA_PRESENTATIONS_TABLE's 8 columns.
                final HashMap<String, TableInfo.Column> _columnsAgendaPresentationsTable = new HashMap<String, TableInfo.Column>(8);
                _columnsAgendaPresentationsTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsAgendaPresentationsTable.put("__ID", new TableInfo.Column("__ID", "INTEGER", true, 1));
                _columnsAgendaPresentationsTable.put("KEY_SESSIONID", new TableInfo.Column("KEY_SESSIONID", "TEXT", false, 0));
                _columnsAgendaPresentationsTable.put("KEY_FILE_NAME", new TableInfo.Column("KEY_FILE_NAME", "TEXT", false, 0));
                _columnsAgendaPresentationsTable.put("AGENDAPRESENTATIONSONE", new TableInfo.Column("AGENDAPRESENTATIONSONE", "TEXT", false, 0));
                _columnsAgendaPresentationsTable.put("AGENDAPRESENTATIONSTWO", new TableInfo.Column("AGENDAPRESENTATIONSTWO", "TEXT", false, 0));
                _columnsAgendaPresentationsTable.put("AGENDAPRESENTATIONSTHREE", new TableInfo.Column("AGENDAPRESENTATIONSTHREE", "TEXT", false, 0));
                _columnsAgendaPresentationsTable.put("KEY_FILE_PATH", new TableInfo.Column("KEY_FILE_PATH", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaPresentationsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAgendaPresentationsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAgendaPresentationsTable = new TableInfo("AGENDA_PRESENTATIONS_TABLE", _columnsAgendaPresentationsTable, _foreignKeysAgendaPresentationsTable, _indicesAgendaPresentationsTable);
                final TableInfo _existingAgendaPresentationsTable = TableInfo.read(_db, "AGENDA_PRESENTATIONS_TABLE");
                if (! _infoAgendaPresentationsTable.equals(_existingAgendaPresentationsTable)) {
                    throw new IllegalStateException("Migration didn't properly handle AGENDA_PRESENTATIONS_TABLE(com.alrira.Room.Tables.AgendaPresentationsRT).\n"
                            + " Expected:\n" + _infoAgendaPresentationsTable + "\n"
                            + " Found:\n" + _existingAgendaPresentationsTable);
                }
                // Capacity 9 matches AGENDA_TYPE_TABLE's 9 columns.
                final HashMap<String, TableInfo.Column> _columnsAgendaTypeTable = new HashMap<String, TableInfo.Column>(9);
                _columnsAgendaTypeTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsAgendaTypeTable.put("__ID", new TableInfo.Column("__ID", "INTEGER", true, 1));
                _columnsAgendaTypeTable.put("KEY_SESSIONID", new TableInfo.Column("KEY_SESSIONID", "TEXT", false, 0));
                _columnsAgendaTypeTable.put("AGENDATYPEONE", new TableInfo.Column("AGENDATYPEONE", "TEXT", false, 0));
                _columnsAgendaTypeTable.put("AGENDATYPETWO", new TableInfo.Column("AGENDATYPETWO", "TEXT", false, 0));
                _columnsAgendaTypeTable.put("AGENDATYPETHREE", new TableInfo.Column("AGENDATYPETHREE", "TEXT", false, 0));
                _columnsAgendaTypeTable.put("KEY_AT_TRACKNAME", new TableInfo.Column("KEY_AT_TRACKNAME", "TEXT", false, 0));
                _columnsAgendaTypeTable.put("KEY_AT_IMAGEURL", new TableInfo.Column("KEY_AT_IMAGEURL", "TEXT", false, 0));
                _columnsAgendaTypeTable.put("KEY_AT_COLORCODE", new TableInfo.Column("KEY_AT_COLORCODE", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaTypeTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAgendaTypeTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAgendaTypeTable = new TableInfo("AGENDA_TYPE_TABLE", _columnsAgendaTypeTable, _foreignKeysAgendaTypeTable, _indicesAgendaTypeTable);
                final TableInfo _existingAgendaTypeTable = TableInfo.read(_db, "AGENDA_TYPE_TABLE");
                if (! _infoAgendaTypeTable.equals(_existingAgendaTypeTable)) {
                    throw new IllegalStateException("Migration didn't properly handle AGENDA_TYPE_TABLE(com.alrira.Room.Tables.AgendaTypeRT).\n"
                            + " Expected:\n" + _infoAgendaTypeTable + "\n"
                            + " Found:\n" + _existingAgendaTypeTable);
                }
                // Capacity 3 matches MYSCHEDULE_TABLE's 3 columns.
                final HashMap<String, TableInfo.Column> _columnsMyscheduleTable = new HashMap<String, TableInfo.Column>(3);
                _columnsMyscheduleTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsMyscheduleTable.put("__ID", new TableInfo.Column("__ID", "INTEGER", true, 1));
                _columnsMyscheduleTable.put("KEY_MY_SESSIONID", new TableInfo.Column("KEY_MY_SESSIONID", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyscheduleTable = new HashSet<TableInfo.ForeignKey>(0);
                // Capacity 1 is for the single expected index. It is the only non-empty index set
                // in this method.
                final HashSet<TableInfo.Index> _indicesMyscheduleTable = new HashSet<TableInfo.Index>(1);
                // Expects an index with exactly this name, unique set to true, and
                // KEY_MY_SESSIONID as its only column. If a migration creates it under another
                // name or without UNIQUE, validation fails.
                _indicesMyscheduleTable.add(new TableInfo.Index("index_MYSCHEDULE_TABLE_KEY_MY_SESSIONID", true, Arrays.asList("KEY_MY_SESSIONID")));
                final TableInfo _infoMyscheduleTable = new TableInfo("MYSCHEDULE_TABLE", _columnsMyscheduleTable, _foreignKeysMyscheduleTable, _indicesMyscheduleTable);
                final TableInfo _existingMyscheduleTable = TableInfo.read(_db, "MYSCHEDULE_TABLE");
                if (! _infoMyscheduleTable.equals(_existingMyscheduleTable)) {
                    throw new IllegalStateException("Migration didn't properly handle MYSCHEDULE_TABLE(com.alrira.Room.Tables.MyScheduleRT).\n"
                            + " Expected:\n" + _infoMyscheduleTable + "\n"
                            + " Found:\n" + _existingMyscheduleTable);
                }
                // Capacity 10 matches PERSON_NOTES_TABLE's 10 columns.
                final HashMap<String, TableInfo.Column> _columnsPersonNotesTable = new HashMap<String, TableInfo.Column>(10);
                _columnsPersonNotesTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsPersonNotesTable.put("__ID", new TableInfo.Column("__ID", "INTEGER", true, 1));
                _columnsPersonNotesTable.put("KEY_NOTE", new TableInfo.Column("KEY_NOTE", "TEXT", false, 0));
                _columnsPersonNotesTable.put("PERSONNOTESONE", new TableInfo.Column("PERSONNOTESONE", "TEXT", false, 0));
                _columnsPersonNotesTable.put("PERSONNOTESTWO", new TableInfo.Column("PERSONNOTESTWO", "TEXT", false, 0));
                _columnsPersonNotesTable.put("PERSONNOTESTHREE", new TableInfo.Column("PERSONNOTESTHREE", "TEXT", false, 0));
                _columnsPersonNotesTable.put("KEY_TYPE", new TableInfo.Column("KEY_TYPE", "TEXT", false, 0));
                _columnsPersonNotesTable.put("KEY_NOTE_NAME", new TableInfo.Column("KEY_NOTE_NAME", "TEXT", false, 0));
                _columnsPersonNotesTable.put("KEY_TO_PERSONID", new TableInfo.Column("KEY_TO_PERSONID", "TEXT", false, 0));
                _columnsPersonNotesTable.put("KEY_CREATED_AT", new TableInfo.Column("KEY_CREATED_AT", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPersonNotesTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPersonNotesTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPersonNotesTable = new TableInfo("PERSON_NOTES_TABLE", _columnsPersonNotesTable, _foreignKeysPersonNotesTable, _indicesPersonNotesTable);
                final TableInfo _existingPersonNotesTable = TableInfo.read(_db, "PERSON_NOTES_TABLE");
                if (! _infoPersonNotesTable.equals(_existingPersonNotesTable)) {
                    throw new IllegalStateException("Migration didn't properly handle PERSON_NOTES_TABLE(com.alrira.Room.Tables.PersonNotesRT).\n"
                            + " Expected:\n" + _infoPersonNotesTable + "\n"
                            + " Found:\n" + _existingPersonNotesTable);
                }
                // Capacity 10 matches NOTES_TABLE's 10 columns.
                final HashMap<String, TableInfo.Column> _columnsNotesTable = new HashMap<String, TableInfo.Column>(10);
                _columnsNotesTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                // The key is __Id with a lowercase d, different from the __ID used by the person
                // notes table.
                _columnsNotesTable.put("__Id", new TableInfo.Column("__Id", "INTEGER", true, 1));
                _columnsNotesTable.put("KEY_NOTE", new TableInfo.Column("KEY_NOTE", "TEXT", false, 0));
                _columnsNotesTable.put("NOTEONE", new TableInfo.Column("NOTEONE", "TEXT", false, 0));
                _columnsNotesTable.put("NOTETWO", new TableInfo.Column("NOTETWO", "TEXT", false, 0));
                _columnsNotesTable.put("NOTETHREE", new TableInfo.Column("NOTETHREE", "TEXT", false, 0));
                _columnsNotesTable.put("KEY_TO_PERSONID", new TableInfo.Column("KEY_TO_PERSONID", "TEXT", false, 0));
                _columnsNotesTable.put("KEY_CREATED_AT", new TableInfo.Column("KEY_CREATED_AT", "TEXT", false, 0));
                _columnsNotesTable.put("KEY_TYPE", new TableInfo.Column("KEY_TYPE", "TEXT", false, 0));
                _columnsNotesTable.put("KEY_NOTE_NAME", new TableInfo.Column("KEY_NOTE_NAME", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotesTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotesTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotesTable = new TableInfo("NOTES_TABLE", _columnsNotesTable, _foreignKeysNotesTable, _indicesNotesTable);
                final TableInfo _existingNotesTable = TableInfo.read(_db, "NOTES_TABLE");
                if (! _infoNotesTable.equals(_existingNotesTable)) {
                    throw new IllegalStateException("Migration didn't properly handle NOTES_TABLE(com.alrira.Room.Tables.NotesRT).\n"
                            + " Expected:\n" + _infoNotesTable + "\n"
                            + " Found:\n" + _existingNotesTable);
                }
                // Capacity 8 matches QRCODE_INFO_TABLE's 8 columns.
                final HashMap<String, TableInfo.Column> _columnsQrcodeInfoTable = new HashMap<String, TableInfo.Column>(8);
                _columnsQrcodeInfoTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsQrcodeInfoTable.put("__Id", new TableInfo.Column("__Id", "INTEGER", true, 1));
                _columnsQrcodeInfoTable.put("KEY_API_ID", new TableInfo.Column("KEY_API_ID", "TEXT", false, 0));
                _columnsQrcodeInfoTable.put("QRCODEINFOONE", new TableInfo.Column("QRCODEINFOONE", "TEXT", false, 0));
                _columnsQrcodeInfoTable.put("QRCODEINFOTWO", new TableInfo.Column("QRCODEINFOTWO", "TEXT", false, 0));
                _columnsQrcodeInfoTable.put("QRCODEINFOTHREE", new TableInfo.Column("QRCODEINFOTHREE", "TEXT", false, 0));
                _columnsQrcodeInfoTable.put("KEY_TITLE_TEXT", new TableInfo.Column("KEY_TITLE_TEXT", "TEXT", false, 0));
                _columnsQrcodeInfoTable.put("KEY_JSON_TEXT", new TableInfo.Column("KEY_JSON_TEXT", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQrcodeInfoTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQrcodeInfoTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQrcodeInfoTable = new TableInfo("QRCODE_INFO_TABLE", _columnsQrcodeInfoTable, _foreignKeysQrcodeInfoTable, _indicesQrcodeInfoTable);
                final TableInfo _existingQrcodeInfoTable = TableInfo.read(_db, "QRCODE_INFO_TABLE");
                if (! _infoQrcodeInfoTable.equals(_existingQrcodeInfoTable)) {
                    throw new IllegalStateException("Migration didn't properly handle QRCODE_INFO_TABLE(com.alrira.Room.Tables.QRCodeInfoTableRT).\n"
                            + " Expected:\n" + _infoQrcodeInfoTable + "\n"
                            + " Found:\n" + _existingQrcodeInfoTable);
                }
                // Capacity 13 matches SUB_CONF_TABLE's 13 columns.
                final HashMap<String, TableInfo.Column> _columnsSubConfTable = new HashMap<String, TableInfo.Column>(13);
                _columnsSubConfTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsSubConfTable.put("__Id", new TableInfo.Column("__Id", "INTEGER", true, 1));
                _columnsSubConfTable.put("SUBCONFID", new TableInfo.Column("SUBCONFID", "TEXT", false, 0));
                _columnsSubConfTable.put("SUBCONFERENCENAME", new TableInfo.Column("SUBCONFERENCENAME", "TEXT", false, 0));
                _columnsSubConfTable.put("MOBILELOGO", new TableInfo.Column("MOBILELOGO", "TEXT", false, 0));
                // This and the next three display flags are NOT NULL integers. All four must keep
                // true here while createAllTables declares them NOT NULL.
                _columnsSubConfTable.put("CANDISPLAYINPROFILES", new TableInfo.Column("CANDISPLAYINPROFILES", "INTEGER", true, 0));
                _columnsSubConfTable.put("CANDISPLAYINAGENDA", new TableInfo.Column("CANDISPLAYINAGENDA", "INTEGER", true, 0));
                _columnsSubConfTable.put("CANDISPLAYINSPONSORS", new TableInfo.Column("CANDISPLAYINSPONSORS", "INTEGER", true, 0));
                _columnsSubConfTable.put("CANDISPLAYINSOCIALMEDIA", new TableInfo.Column("CANDISPLAYINSOCIALMEDIA", "INTEGER", true, 0));
                _columnsSubConfTable.put("DISPLAY_ORDER", new TableInfo.Column("DISPLAY_ORDER", "TEXT", false, 0));
                _columnsSubConfTable.put("SUBCONF_ONE", new TableInfo.Column("SUBCONF_ONE", "TEXT", false, 0));
                _columnsSubConfTable.put("SUBCONF_TWO", new TableInfo.Column("SUBCONF_TWO", "TEXT", false, 0));
                _columnsSubConfTable.put("SUBCONF_THREE", new TableInfo.Column("SUBCONF_THREE", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubConfTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSubConfTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSubConfTable = new TableInfo("SUB_CONF_TABLE", _columnsSubConfTable, _foreignKeysSubConfTable, _indicesSubConfTable);
                final TableInfo _existingSubConfTable = TableInfo.read(_db, "SUB_CONF_TABLE");
                if (! _infoSubConfTable.equals(_existingSubConfTable)) {
                    throw new IllegalStateException("Migration didn't properly handle SUB_CONF_TABLE(com.alrira.Room.Tables.SubConfBoRT).\n"
                            + " Expected:\n" + _infoSubConfTable + "\n"
                            + " Found:\n" + _existingSubConfTable);
                }
                // Capacity 8 matches PERSON_OPTIONS_TABLE's 8 columns.
                final HashMap<String, TableInfo.Column> _columnsPersonOptionsTable = new HashMap<String, TableInfo.Column>(8);
                _columnsPersonOptionsTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsPersonOptionsTable.put("__Id", new TableInfo.Column("__Id", "INTEGER", true, 1));
                _columnsPersonOptionsTable.put("MPERSONOPTIONSONE", new TableInfo.Column("MPERSONOPTIONSONE", "TEXT", false, 0));
                _columnsPersonOptionsTable.put("MPERSONOPTIONSTWO", new TableInfo.Column("MPERSONOPTIONSTWO", "TEXT", false, 0));
                _columnsPersonOptionsTable.put("MPERSONOPTIONSTHREE", new TableInfo.Column("MPERSONOPTIONSTHREE", "TEXT", false, 0));
                _columnsPersonOptionsTable.put("OPTIONDISPLAYNAME", new TableInfo.Column("OPTIONDISPLAYNAME", "TEXT", false, 0));
                _columnsPersonOptionsTable.put("OPTIONNAME", new TableInfo.Column("OPTIONNAME", "TEXT", false, 0));
                _columnsPersonOptionsTable.put("OPTIONURL", new TableInfo.Column("OPTIONURL", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPersonOptionsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPersonOptionsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPersonOptionsTable = new TableInfo("PERSON_OPTIONS_TABLE", _columnsPersonOptionsTable, _foreignKeysPersonOptionsTable, _indicesPersonOptionsTable);
                final TableInfo _existingPersonOptionsTable = TableInfo.read(_db, "PERSON_OPTIONS_TABLE");
                if (! _infoPersonOptionsTable.equals(_existingPersonOptionsTable)) {
                    throw new IllegalStateException("Migration didn't properly handle PERSON_OPTIONS_TABLE(com.alrira.Room.Tables.PersonOptionsRT).\n"
                            + " Expected:\n" + _infoPersonOptionsTable + "\n"
                            + " Found:\n" + _existingPersonOptionsTable);
                }
                // Capacity 8 matches AGENDA_OPTIONS_TABLE's 8 columns. Only the spare-column
                // prefix differs from the person options map.
                final HashMap<String, TableInfo.Column> _columnsAgendaOptionsTable = new HashMap<String, TableInfo.Column>(8);
                _columnsAgendaOptionsTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsAgendaOptionsTable.put("__Id", new TableInfo.Column("__Id", "INTEGER", true, 1));
                _columnsAgendaOptionsTable.put("AGENDAOPTIONSONE", new TableInfo.Column("AGENDAOPTIONSONE", "TEXT", false, 0));
                _columnsAgendaOptionsTable.put("AGENDAOPTIONSTWO", new TableInfo.Column("AGENDAOPTIONSTWO", "TEXT", false, 0));
                _columnsAgendaOptionsTable.put("AGENDAOPTIONSTHREE", new TableInfo.Column("AGENDAOPTIONSTHREE", "TEXT", false, 0));
                _columnsAgendaOptionsTable.put("OPTIONDISPLAYNAME", new TableInfo.Column("OPTIONDISPLAYNAME", "TEXT", false, 0));
                _columnsAgendaOptionsTable.put("OPTIONNAME", new TableInfo.Column("OPTIONNAME", "TEXT", false, 0));
                _columnsAgendaOptionsTable.put("OPTIONURL", new TableInfo.Column("OPTIONURL", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaOptionsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAgendaOptionsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAgendaOptionsTable = new TableInfo("AGENDA_OPTIONS_TABLE", _columnsAgendaOptionsTable, _foreignKeysAgendaOptionsTable, _indicesAgendaOptionsTable);
                final TableInfo _existingAgendaOptionsTable = TableInfo.read(_db, "AGENDA_OPTIONS_TABLE");
                if (! _infoAgendaOptionsTable.equals(_existingAgendaOptionsTable)) {
                    throw new IllegalStateException("Migration didn't properly handle AGENDA_OPTIONS_TABLE(com.alrira.Room.Tables.AgendaOptionsRT).\n"
                            + " Expected:\n" + _infoAgendaOptionsTable + "\n"
                            + " Found:\n" + _existingAgendaOptionsTable);
                }
                // Capacity 8 matches the exhibitors options table's 8 columns. The map variable
                // name drops the S, but the table name passed below keeps EXHIBITORS.
                final HashMap<String, TableInfo.Column> _columnsExhibitorOptionsTable = new HashMap<String, TableInfo.Column>(8);
                _columnsExhibitorOptionsTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsExhibitorOptionsTable.put("__Id", new TableInfo.Column("__Id", "INTEGER", true, 1));
                _columnsExhibitorOptionsTable.put("EXHIBITOROPTIONSONE", new TableInfo.Column("EXHIBITOROPTIONSONE", "TEXT", false, 0));
                _columnsExhibitorOptionsTable.put("EXHIBITOROPTIONSTWO", new TableInfo.Column("EXHIBITOROPTIONSTWO", "TEXT", false, 0));
                _columnsExhibitorOptionsTable.put("EXHIBITOROPTIONSTHREE", new TableInfo.Column("EXHIBITOROPTIONSTHREE", "TEXT", false, 0));
                _columnsExhibitorOptionsTable.put("OPTIONDISPLAYNAME", new TableInfo.Column("OPTIONDISPLAYNAME", "TEXT", false, 0));
                _columnsExhibitorOptionsTable.put("OPTIONNAME", new TableInfo.Column("OPTIONNAME", "TEXT", false, 0));
                _columnsExhibitorOptionsTable.put("OPTIONURL", new TableInfo.Column("OPTIONURL", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExhibitorOptionsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExhibitorOptionsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExhibitorOptionsTable = new TableInfo("EXHIBITORS_OPTIONS_TABLE", _columnsExhibitorOptionsTable, _foreignKeysExhibitorOptionsTable, _indicesExhibitorOptionsTable);
                final TableInfo _existingExhibitorOptionsTable = TableInfo.read(_db, "EXHIBITORS_OPTIONS_TABLE");
                if (! _infoExhibitorOptionsTable.equals(_existingExhibitorOptionsTable)) {
                    throw new IllegalStateException("Migration didn't properly handle EXHIBITORS_OPTIONS_TABLE(com.alrira.Room.Tables.ExhibitorOptionsRT).\n"
                            + " Expected:\n" + _infoExhibitorOptionsTable + "\n"
                            + " Found:\n" + _existingExhibitorOptionsTable);
                }
                // Capacity 19 matches MyEventsTable's 19 columns. This table has no CONFERENCE_ID
                // column.
                final HashMap<String, TableInfo.Column> _columnsMyEventsTable = new HashMap<String, TableInfo.Column>(19);
                // confId is both NOT NULL and key position 1, matching the PRIMARY KEY table
                // constraint in createAllTables.
                _columnsMyEventsTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 1));
                _columnsMyEventsTable.put("confName", new TableInfo.Column("confName", "TEXT", false, 0));
                _columnsMyEventsTable.put("stDate", new TableInfo.Column("stDate", "TEXT", false, 0));
                _columnsMyEventsTable.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
                _columnsMyEventsTable.put("location", new TableInfo.Column("location", "TEXT", false, 0));
                _columnsMyEventsTable.put("country", new TableInfo.Column("country", "TEXT", false, 0));
                _columnsMyEventsTable.put("confIcon2x", new TableInfo.Column("confIcon2x", "TEXT", false, 0));
                _columnsMyEventsTable.put("appBanner", new TableInfo.Column("appBanner", "TEXT", false, 0));
                _columnsMyEventsTable.put("appType", new TableInfo.Column("appType", "TEXT", false, 0));
                _columnsMyEventsTable.put("loginBtnText", new TableInfo.Column("loginBtnText", "TEXT", false, 0));
                _columnsMyEventsTable.put("loginBtnColor", new TableInfo.Column("loginBtnColor", "TEXT", false, 0));
                _columnsMyEventsTable.put("eventCode", new TableInfo.Column("eventCode", "TEXT", false, 0));
                _columnsMyEventsTable.put("languages", new TableInfo.Column("languages", "TEXT", false, 0));
                _columnsMyEventsTable.put("isCustomTheme", new TableInfo.Column("isCustomTheme", "INTEGER", true, 0));
                _columnsMyEventsTable.put("userAccessStDate", new TableInfo.Column("userAccessStDate", "TEXT", false, 0));
                _columnsMyEventsTable.put("userAccessEndDate", new TableInfo.Column("userAccessEndDate", "TEXT", false, 0));
                _columnsMyEventsTable.put("themeLastUpdated", new TableInfo.Column("themeLastUpdated", "TEXT", false, 0));
                _columnsMyEventsTable.put("splashUrl", new TableInfo.Column("splashUrl", "TEXT", false, 0));
                _columnsMyEventsTable.put("themeCount", new TableInfo.Column("themeCount", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyEventsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyEventsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyEventsTable = new TableInfo("MyEventsTable", _columnsMyEventsTable, _foreignKeysMyEventsTable, _indicesMyEventsTable);
                final TableInfo _existingMyEventsTable = TableInfo.read(_db, "MyEventsTable");
                if (! _infoMyEventsTable.equals(_existingMyEventsTable)) {
                    // The message names an entity class from a different package than the other
                    // tables use.
                    throw new IllegalStateException("Migration didn't properly handle MyEventsTable(com.alrira.db.entities.MyEventsBo).\n"
                            + " Expected:\n" + _infoMyEventsTable + "\n"
                            + " Found:\n" + _existingMyEventsTable);
                }
                // Capacity 11 matches ThemeTable's 11 columns.
                final HashMap<String, TableInfo.Column> _columnsThemeTable = new HashMap<String, TableInfo.Column>(11);
                _columnsThemeTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 1));
                _columnsThemeTable.put("dbUrl", new TableInfo.Column("dbUrl", "TEXT", false, 0));
                _columnsThemeTable.put("loginUrl", new TableInfo.Column("loginUrl", "TEXT", false, 0));
                _columnsThemeTable.put("loginBtnText", new TableInfo.Column("loginBtnText", "TEXT", false, 0));
                _columnsThemeTable.put("loginBtnColor", new TableInfo.Column("loginBtnColor", "TEXT", false, 0));
                _columnsThemeTable.put("remeberText", new TableInfo.Column("remeberText", "TEXT", false, 0));
                _columnsThemeTable.put("remeberColor", new TableInfo.Column("remeberColor", "TEXT", false, 0));
                _columnsThemeTable.put("retrieveBtnText", new TableInfo.Column("retrieveBtnText", "TEXT", false, 0));
                _columnsThemeTable.put("retrieveBtnColor", new TableInfo.Column("retrieveBtnColor", "TEXT", false, 0));
                _columnsThemeTable.put("personNameFontColor", new TableInfo.Column("personNameFontColor", "TEXT", false, 0));
                _columnsThemeTable.put("happeningNowStripColor", new TableInfo.Column("happeningNowStripColor", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysThemeTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesThemeTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoThemeTable = new TableInfo("ThemeTable", _columnsThemeTable, _foreignKeysThemeTable, _indicesThemeTable);
                final TableInfo _existingThemeTable = TableInfo.read(_db, "ThemeTable");
                if (! _infoThemeTable.equals(_existingThemeTable)) {
                    throw new IllegalStateException("Migration didn't properly handle ThemeTable(com.alrira.db.entities.ThemeBo).\n"
                            + " Expected:\n" + _infoThemeTable + "\n"
                            + " Found:\n" + _existingThemeTable);
                }
                // Capacity 11 matches DASHBOARDSPONSOR_TABLE's 11 columns.
                final HashMap<String, TableInfo.Column> _columnsDashboardsponsorTable = new HashMap<String, TableInfo.Column>(11);
                _columnsDashboardsponsorTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsDashboardsponsorTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                _columnsDashboardsponsorTable.put("KEY_IMAGEURL", new TableInfo.Column("KEY_IMAGEURL", "TEXT", false, 0));
                _columnsDashboardsponsorTable.put("KEY_WEBSITEE", new TableInfo.Column("KEY_WEBSITEE", "TEXT", false, 0));
                // SplashMenuId and DisplayTime are the flagged NOT NULL integers in this map.
                // DisplayCount stays nullable text.
                _columnsDashboardsponsorTable.put("SplashMenuId", new TableInfo.Column("SplashMenuId", "INTEGER", true, 0));
                _columnsDashboardsponsorTable.put("KeyName", new TableInfo.Column("KeyName", "TEXT", false, 0));
                _columnsDashboardsponsorTable.put("SplashType", new TableInfo.Column("SplashType", "TEXT", false, 0));
                _columnsDashboardsponsorTable.put("DisplayTime", new TableInfo.Column("DisplayTime", "INTEGER", true, 0));
                _columnsDashboardsponsorTable.put("DisplayCount", new TableInfo.Column("DisplayCount", "TEXT", false, 0));
                _columnsDashboardsponsorTable.put("CloseButtonColor", new TableInfo.Column("CloseButtonColor", "TEXT", false, 0));
                _columnsDashboardsponsorTable.put("WebsiteURL", new TableInfo.Column("WebsiteURL", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardsponsorTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDashboardsponsorTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDashboardsponsorTable = new TableInfo("DASHBOARDSPONSOR_TABLE", _columnsDashboardsponsorTable, _foreignKeysDashboardsponsorTable, _indicesDashboardsponsorTable);
                final TableInfo _existingDashboardsponsorTable = TableInfo.read(_db, "DASHBOARDSPONSOR_TABLE");
                if (! _infoDashboardsponsorTable.equals(_existingDashboardsponsorTable)) {
                    throw new IllegalStateException("Migration didn't properly handle DASHBOARDSPONSOR_TABLE(com.alrira.Room.Tables.DashboardSponsorTableRT).\n"
                            + " Expected:\n" + _infoDashboardsponsorTable + "\n"
                            + " Found:\n" + _existingDashboardsponsorTable);
                }
                // Capacity 10 matches DEVICECALENDER_TABLE's 10 columns. This is the last table
                // checked.
                final HashMap<String, TableInfo.Column> _columnsDevicecalenderTable = new HashMap<String, TableInfo.Column>(10);
                _columnsDevicecalenderTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
                _columnsDevicecalenderTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
                _columnsDevicecalenderTable.put("KEY_CALENDARID", new TableInfo.Column("KEY_CALENDARID", "TEXT", false, 0));
                _columnsDevicecalenderTable.put("DEVICECALENDERINFOONE", new TableInfo.Column("DEVICECALENDERINFOONE", "TEXT", false, 0));
                _columnsDevicecalenderTable.put("DEVICECALENDERINFOTWO", new TableInfo.Column("DEVICECALENDERINFOTWO", "TEXT", false, 0));
                _columnsDevicecalenderTable.put("DEVICECALENDERINFOTHREE", new TableInfo.Column("DEVICECALENDERINFOTHREE", "TEXT", false, 0));
                _columnsDevicecalenderTable.put("KEY_EVENTID", new TableInfo.Column("KEY_EVENTID", "TEXT", false, 0));
                // KEY_CONFERENCEID is validated as its own nullable column, separate from
                // CONFERENCE_ID above.
                _columnsDevicecalenderTable.put("KEY_CONFERENCEID", new TableInfo.Column("KEY_CONFERENCEID", "TEXT", false, 0));
                _columnsDevicecalenderTable.put("KEY_EVENTTYPE", new TableInfo.Column("KEY_EVENTTYPE", "TEXT", false, 0));
                _columnsDevicecalenderTable.put("KEY_CALENDARTYPE", new TableInfo.Column("KEY_CALENDARTYPE", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDevicecalenderTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDevicecalenderTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDevicecalenderTable = new TableInfo("DEVICECALENDER_TABLE", _columnsDevicecalenderTable, _foreignKeysDevicecalenderTable, _indicesDevicecalenderTable);
                final TableInfo _existingDevicecalenderTable = TableInfo.read(_db, "DEVICECALENDER_TABLE");
                if (! _infoDevicecalenderTable.equals(_existingDevicecalenderTable)) {
                    throw new IllegalStateException("Migration didn't properly handle DEVICECALENDER_TABLE(com.alrira.Room.Tables.DeviceCalenderInfoRT).\n"
                            + " Expected:\n" + _infoDevicecalenderTable + "\n"
                            + " Found:\n" + _existingDevicecalenderTable);
                }
            }
        }, "d0f4bdb995362b42c242ff3c82e3addc", "27801d38f0509d3c8809c82cbcd53bc5");
        // Only the context, the file name and the callback are taken from the configuration. The
        // factory in the next step decides what kind of open helper backs the database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The base class keeps the helper it receives. getOpenHelper in clearAllTables returns
        // this same object.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Names the 28 entity tables the tracker may watch. A table left out here never notifies
    // observers of changes. The names must match the SQL table names exactly, because the tracker
    // builds its triggers from them.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "ABSTRACT_TABLE","AGENDA_TABLE","ANOUNCEMENT_TABLE","ATTENDEES_TABLE","EXHIBITORS_TABLE","FAQ_TABLE","MISC_TABLE","SPEAKRES_TABLE","SPONSERS_TABLE","MENU_TABLE","DATAUPDATETABLE","AGENDAABSTRCT_TABLE","AGENDA_SPONCER_TABLE","AGENDA_SPEAKERS_TABLE","AGENDA_PRESENTATIONS_TABLE","AGENDA_TYPE_TABLE","MYSCHEDULE_TABLE","PERSON_NOTES_TABLE","NOTES_TABLE","QRCODE_INFO_TABLE","SUB_CONF_TABLE","PERSON_OPTIONS_TABLE","AGENDA_OPTIONS_TABLE","EXHIBITORS_OPTIONS_TABLE","MyEventsTable","ThemeTable","DASHBOARDSPONSOR_TABLE","DEVICECALENDER_TABLE");
    }

    // Deletes every row from the 28 entity tables but keeps the tables, the index and
    // room_master_table. assertNotMainThread throws if this is called on the main thread, unless
    // the builder allowed main-thread queries.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // Gets the writable connection, opening it first if needed. A first open here can run
        // createAllTables, a migration and onOpen before any row is deleted.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All 28 deletes run in one transaction. Either every table is emptied, or, if any
            // DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back all
            // of them.
            super.beginTransaction();
            // DELETE without WHERE removes every row but leaves SQLite's AUTOINCREMENT counters
            // alone, so keys keep counting. For example, a table whose last id was 57 gives its
            // next row 58 after clearing.
            _db.execSQL("DELETE FROM `ABSTRACT_TABLE`");
            _db.execSQL("DELETE FROM `AGENDA_TABLE`");
            _db.execSQL("DELETE FROM `ANOUNCEMENT_TABLE`");
            _db.execSQL("DELETE FROM `ATTENDEES_TABLE`");
            _db.execSQL("DELETE FROM `EXHIBITORS_TABLE`");
            _db.execSQL("DELETE FROM `FAQ_TABLE`");
            _db.execSQL("DELETE FROM `MISC_TABLE`");
            _db.execSQL("DELETE FROM `SPEAKRES_TABLE`");
            _db.execSQL("DELETE FROM `SPONSERS_TABLE`");
            _db.execSQL("DELETE FROM `MENU_TABLE`");
            _db.execSQL("DELETE FROM `DATAUPDATETABLE`");
            _db.execSQL("DELETE FROM `AGENDAABSTRCT_TABLE`");
            _db.execSQL("DELETE FROM `AGENDA_SPONCER_TABLE`");
            _db.execSQL("DELETE FROM `AGENDA_SPEAKERS_TABLE`");
            _db.execSQL("DELETE FROM `AGENDA_PRESENTATIONS_TABLE`");
            _db.execSQL("DELETE FROM `AGENDA_TYPE_TABLE`");
            // Emptying this table also empties its unique index. Session ids that were present
            // before can then be inserted again.
            _db.execSQL("DELETE FROM `MYSCHEDULE_TABLE`");
            _db.execSQL("DELETE FROM `PERSON_NOTES_TABLE`");
            _db.execSQL("DELETE FROM `NOTES_TABLE`");
            _db.execSQL("DELETE FROM `QRCODE_INFO_TABLE`");
            _db.execSQL("DELETE FROM `SUB_CONF_TABLE`");
            _db.execSQL("DELETE FROM `PERSON_OPTIONS_TABLE`");
            _db.execSQL("DELETE FROM `AGENDA_OPTIONS_TABLE`");
            _db.execSQL("DELETE FROM `EXHIBITORS_OPTIONS_TABLE`");
            // The two confId-keyed tables are cleared as well, even though no getter in this class
            // returns a DAO for them.
            _db.execSQL("DELETE FROM `MyEventsTable`");
            _db.execSQL("DELETE FROM `ThemeTable`");
            _db.execSQL("DELETE FROM `DASHBOARDSPONSOR_TABLE`");
            _db.execSQL("DELETE FROM `DEVICECALENDER_TABLE`");
            // Reached only if all 28 deletes succeeded. Without this mark, endTransaction rolls
            // the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not a delete failed, so this method never leaves its own transaction
            // open. The base-class version also lets the invalidation tracker react once the
            // outermost transaction ends.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the freed pages reach the main file
            // before VACUUM. The cursor is closed straight away because only the side effect is
            // needed. This also runs after a failed delete, before the exception leaves the
            // method.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
            // endTransaction above only closed the inner level, so the file is not compacted in
            // that case.
            if (!_db.inTransaction()) {
                // Rebuilds the database file, giving back the space freed by the deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    // Double-checked lazy creation. After the first call, the unlocked read returns the cached DAO
    // straight away; only while the field is null does a caller lock this database object, check
    // again and construct. For example, two threads call at once and both see null: one enters the
    // block and builds AbstractInfoDao_Impl, the other enters after it, finds the field set, and
    // returns the same object.
    @Override
    public AbstractInfoDao getAbstractInfoDao() {
        if (_abstractInfoDao != null) {
            return _abstractInfoDao;
        } else {
            // The lock is the monitor of this database instance. It is shared by all 26 getters
            // and by any other code that synchronizes on this object, so only one DAO is built at
            // a time.
            synchronized(this) {
                // This second check, inside the lock, stops the thread that lost the race from
                // building a second DAO.
                if(_abstractInfoDao == null) {
                    // The DAO is given this database and is built only here. Because the field is
                    // never reassigned, every caller receives this instance.
                    _abstractInfoDao = new AbstractInfoDao_Impl(this);
                }
                return _abstractInfoDao;
            }
        }
    }

    // Same lazy pattern for the agenda DAO. The first caller builds AgendaDao_Impl, and later
    // callers get that object without taking the lock.
    @Override
    public AgendaDao getAgendaDao() {
        if (_agendaDao != null) {
            return _agendaDao;
        } else {
            synchronized(this) {
                if(_agendaDao == null) {
                    _agendaDao = new AgendaDao_Impl(this);
                }
                return _agendaDao;
            }
        }
    }

    // Builds PersonNotesDao_Impl once under the database lock and then returns the cached object.
    @Override
    public PersonNotesDao getPersonNotesDao() {
        if (_personNotesDao != null) {
            return _personNotesDao;
        } else {
            synchronized(this) {
                if(_personNotesDao == null) {
                    _personNotesDao = new PersonNotesDao_Impl(this);
                }
                return _personNotesDao;
            }
        }
    }

    // Builds NotesDao_Impl once and then returns the cached object. It does not share an instance
    // with getPersonNotesDao.
    @Override
    public NotesDao getNotesDao() {
        if (_notesDao != null) {
            return _notesDao;
        } else {
            synchronized(this) {
                if(_notesDao == null) {
                    _notesDao = new NotesDao_Impl(this);
                }
                return _notesDao;
            }
        }
    }

    // Builds AgendaAbstrctDao_Impl on the first call and returns it on every call after that.
    @Override
    public AgendaAbstrctDao getAgendaAbstrctDao() {
        if (_agendaAbstrctDao != null) {
            return _agendaAbstrctDao;
        } else {
            synchronized(this) {
                if(_agendaAbstrctDao == null) {
                    _agendaAbstrctDao = new AgendaAbstrctDao_Impl(this);
                }
                return _agendaAbstrctDao;
            }
        }
    }

    // Builds AgendaPresentationsDao_Impl on the first call and returns it on every call after
    // that.
    @Override
    public AgendaPresentationsDao getAgendaPresentationsDao() {
        if (_agendaPresentationsDao != null) {
            return _agendaPresentationsDao;
        } else {
            synchronized(this) {
                if(_agendaPresentationsDao == null) {
                    _agendaPresentationsDao = new AgendaPresentationsDao_Impl(this);
                }
                return _agendaPresentationsDao;
            }
        }
    }

    // The getter name differs from the MyScheduleDao type and the _myScheduleDao field. @Override
    // ties the name to RenveLiaDB.
    @Override
    public MyScheduleDao getMySchedulesDao() {
        if (_myScheduleDao != null) {
            return _myScheduleDao;
        } else {
            synchronized(this) {
                if(_myScheduleDao == null) {
                    _myScheduleDao = new MyScheduleDao_Impl(this);
                }
                return _myScheduleDao;
            }
        }
    }

    // It returns AgnedaSponcerDao although the getter's spelling differs. Callers reach this DAO
    // only through this exact override name.
    @Override
    public AgnedaSponcerDao getAgendaSponcertDao() {
        if (_agnedaSponcerDao != null) {
            return _agnedaSponcerDao;
        } else {
            synchronized(this) {
                if(_agnedaSponcerDao == null) {
                    _agnedaSponcerDao = new AgnedaSponcerDao_Impl(this);
                }
                return _agnedaSponcerDao;
            }
        }
    }

    // Builds AgendaTypeDao_Impl once. Both null checks read the volatile field, so a half-built
    // DAO is never returned.
    @Override
    public AgendaTypeDao getAgendaTypeDao() {
        if (_agendaTypeDao != null) {
            return _agendaTypeDao;
        } else {
            synchronized(this) {
                if(_agendaTypeDao == null) {
                    _agendaTypeDao = new AgendaTypeDao_Impl(this);
                }
                return _agendaTypeDao;
            }
        }
    }

    // Builds AgendaSpeakersDao_Impl once, then serves the cached object without locking.
    @Override
    public AgendaSpeakersDao getAgendaSpeakersDao() {
        if (_agendaSpeakersDao != null) {
            return _agendaSpeakersDao;
        } else {
            synchronized(this) {
                if(_agendaSpeakersDao == null) {
                    _agendaSpeakersDao = new AgendaSpeakersDao_Impl(this);
                }
                return _agendaSpeakersDao;
            }
        }
    }

    // Builds AnouncementDao_Impl once, then serves the cached object without locking.
    @Override
    public AnouncementDao getAnouncementDao() {
        if (_anouncementDao != null) {
            return _anouncementDao;
        } else {
            synchronized(this) {
                if(_anouncementDao == null) {
                    _anouncementDao = new AnouncementDao_Impl(this);
                }
                return _anouncementDao;
            }
        }
    }

    // Builds AttendeesDao_Impl once, then serves the cached object without locking.
    @Override
    public AttendeesDao getAttendeesDao() {
        if (_attendeesDao != null) {
            return _attendeesDao;
        } else {
            synchronized(this) {
                if(_attendeesDao == null) {
                    _attendeesDao = new AttendeesDao_Impl(this);
                }
                return _attendeesDao;
            }
        }
    }

    // Builds ExhibitorsDao_Impl once. This is separate from the exhibitor options DAO further
    // down.
    @Override
    public ExhibitorsDao getExhibitorsDao() {
        if (_exhibitorsDao != null) {
            return _exhibitorsDao;
        } else {
            synchronized(this) {
                if(_exhibitorsDao == null) {
                    _exhibitorsDao = new ExhibitorsDao_Impl(this);
                }
                return _exhibitorsDao;
            }
        }
    }

    // Builds FaqDao_Impl once, then serves the cached object.
    @Override
    public FaqDao getFaqDao() {
        if (_faqDao != null) {
            return _faqDao;
        } else {
            synchronized(this) {
                if(_faqDao == null) {
                    _faqDao = new FaqDao_Impl(this);
                }
                return _faqDao;
            }
        }
    }

    // It returns the MISCDao cached in _mISCDao. The getter's capitalisation differs from both the
    // type and the field.
    @Override
    public MISCDao getMiscDao() {
        if (_mISCDao != null) {
            return _mISCDao;
        } else {
            synchronized(this) {
                if(_mISCDao == null) {
                    _mISCDao = new MISCDao_Impl(this);
                }
                return _mISCDao;
            }
        }
    }

    // Builds SpeakersDao_Impl once, then serves the cached object.
    @Override
    public SpeakersDao getSpeakersDao() {
        if (_speakersDao != null) {
            return _speakersDao;
        } else {
            synchronized(this) {
                if(_speakersDao == null) {
                    _speakersDao = new SpeakersDao_Impl(this);
                }
                return _speakersDao;
            }
        }
    }

    // Builds SponcersDao_Impl once. The dashboard sponsor DAO is a different object with its own
    // getter.
    @Override
    public SponcersDao getSponcersDao() {
        if (_sponcersDao != null) {
            return _sponcersDao;
        } else {
            synchronized(this) {
                if(_sponcersDao == null) {
                    _sponcersDao = new SponcersDao_Impl(this);
                }
                return _sponcersDao;
            }
        }
    }

    // Builds MenuDao_Impl once, then serves the cached object.
    @Override
    public MenuDao getMenuDao() {
        if (_menuDao != null) {
            return _menuDao;
        } else {
            synchronized(this) {
                if(_menuDao == null) {
                    _menuDao = new MenuDao_Impl(this);
                }
                return _menuDao;
            }
        }
    }

    // Builds DataUpdateTablesDao_Impl once, then serves the cached object.
    @Override
    public DataUpdateTablesDao getDataUpdateTablesDao() {
        if (_dataUpdateTablesDao != null) {
            return _dataUpdateTablesDao;
        } else {
            synchronized(this) {
                if(_dataUpdateTablesDao == null) {
                    _dataUpdateTablesDao = new DataUpdateTablesDao_Impl(this);
                }
                return _dataUpdateTablesDao;
            }
        }
    }

    // Builds QRCodeInfoDao_Impl once, then serves the cached object.
    @Override
    public QRCodeInfoDao getQRCodeInfoDao() {
        if (_qRCodeInfoDao != null) {
            return _qRCodeInfoDao;
        } else {
            synchronized(this) {
                if(_qRCodeInfoDao == null) {
                    _qRCodeInfoDao = new QRCodeInfoDao_Impl(this);
                }
                return _qRCodeInfoDao;
            }
        }
    }

    // Builds SubConfDao_Impl once, then serves the cached object.
    @Override
    public SubConfDao getSubConfDao() {
        if (_subConfDao != null) {
            return _subConfDao;
        } else {
            synchronized(this) {
                if(_subConfDao == null) {
                    _subConfDao = new SubConfDao_Impl(this);
                }
                return _subConfDao;
            }
        }
    }

    // First of the three option DAO getters. Each one builds its own implementation class under
    // the same lock.
    @Override
    public PersonOptionsDao getPersonOptionsDao() {
        if (_personOptionsDao != null) {
            return _personOptionsDao;
        } else {
            synchronized(this) {
                if(_personOptionsDao == null) {
                    _personOptionsDao = new PersonOptionsDao_Impl(this);
                }
                return _personOptionsDao;
            }
        }
    }

    // Builds AgendaOptionsDao_Impl once, independent of the person and exhibitor option DAOs.
    @Override
    public AgendaOptionsDao getAgendaOptionsDao() {
        if (_agendaOptionsDao != null) {
            return _agendaOptionsDao;
        } else {
            synchronized(this) {
                if(_agendaOptionsDao == null) {
                    _agendaOptionsDao = new AgendaOptionsDao_Impl(this);
                }
                return _agendaOptionsDao;
            }
        }
    }

    // Builds ExhibitorOptionssDao_Impl once. The doubled s in the names is fixed by the RenveLiaDB
    // method this overrides.
    @Override
    public ExhibitorOptionssDao getExhibitorOptionssDao() {
        if (_exhibitorOptionssDao != null) {
            return _exhibitorOptionssDao;
        } else {
            synchronized(this) {
                if(_exhibitorOptionssDao == null) {
                    _exhibitorOptionssDao = new ExhibitorOptionssDao_Impl(this);
                }
                return _exhibitorOptionssDao;
            }
        }
    }

    // Builds DashboardSponsorDao_Impl once, then serves the cached object.
    @Override
    public DashboardSponsorDao getDashboardSponsorDao() {
        if (_dashboardSponsorDao != null) {
            return _dashboardSponsorDao;
        } else {
            synchronized(this) {
                if(_dashboardSponsorDao == null) {
                    _dashboardSponsorDao = new DashboardSponsorDao_Impl(this);
                }
                return _dashboardSponsorDao;
            }
        }
    }

    // Last getter. It builds DeviceCalenderDao_Impl once, with the same locking as the other 25
    // getters.
    @Override
    public DeviceCalenderDao getDeviceCalenderDao() {
        if (_deviceCalenderDao != null) {
            return _deviceCalenderDao;
        } else {
            synchronized(this) {
                if(_deviceCalenderDao == null) {
                    _deviceCalenderDao = new DeviceCalenderDao_Impl(this);
                }
                return _deviceCalenderDao;
            }
        }
    }
}
