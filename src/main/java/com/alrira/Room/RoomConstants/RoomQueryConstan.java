/*
 * Builds SQL text for the app's Room tables and returns it as a String; nothing here runs a query,
 * so callers hand the result to whatever executes raw SQL. Most methods start from one of the
 * SELECT prefix fields, add a CONFERENCE_ID condition that reads SelectedEventModel.getConfId() at
 * call time, then add key conditions, joins or ordering. A string built before the selected
 * conference changes keeps the old id. Many agenda, sponsor, track and misc queries also append
 * the text from Utils.getSubConCheck, and two methods branch on BuildConfig.BUILDTYPE or
 * Utils.checkLite. updateNote and updateCalenderID write escaped values back into the objects they
 * receive.
 */
package com.alrira.Room.RoomConstants;

import com.alrira.Room.Tables.DeviceCalenderInfoRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.BuildType;
import com.renveLia.Utils;

import alrira.com.BuildConfig;

/**
 * Builds raw SQL text for the Room tables. In the methods, each value is inlined as a single-quoted
 * literal after its quotes are doubled, which is the SQL way to write a quote inside a literal:
 * O'Brien becomes 'O''Brien'. A null value is not escaped, and Java concatenation turns it into the
 * text null.
 * Almost every query is limited to the conference returned by SelectedEventModel.getConfId().
 */
public class RoomQueryConstan {

    /**
     * Each prefix ends in a space so a WHERE or JOIN clause can be concatenated straight after it;
     * isQrcodeExistWithJSon adds its own leading space as well, and SQL ignores the extra space.
     */
    public final static String QRSELECT = "SELECT * FROM QRCODE_INFO_TABLE ";

    /**
     * The text stops at the equals sign with no value and no conference condition, so a caller
     * must append the key literal itself; isQRCodeExist builds a quoted, conference-scoped version
     * instead.
     */
    public static final String ISQRCODEEXIST = "SELECT * FROM QRCODE_INFO_TABLE WHERE KEY_API_ID =";

    /**
     * This constant and GETALLSPONSERS take the conference id as their one bind argument, e.g.
     * new SimpleSQLiteQuery(GETALLSPONSERS, new Object[]{SelectedEventModel.getConfId()}). The
     * methods below read SelectedEventModel.getConfId() on every call.
     */
    public static final String GETALLATTENDEESGROUPBY="SELECT * FROM ATTENDEES_TABLE INNER JOIN AGENDA_SPEAKERS_TABLE ON AGENDA_SPEAKERS_TABLE.KEY_PERSONID = ATTENDEES_TABLE.KEY_PERSONID WHERE ATTENDEES_TABLE.CONFERENCE_ID =  ?";

    /**
     * Returns every sponsor row of the bound conference in no set order; getallsponsers_subcheck
     * adds the sub-conference text and a sort.
     */
    public static final String GETALLSPONSERS = "SELECT * FROM SPONSERS_TABLE WHERE SPONSERS_TABLE.CONFERENCE_ID =  ?";

    public static final String SPEAKERSSELECT = "SELECT * FROM SPEAKRES_TABLE ";

    public static final String ATTENDEESSELECT = "SELECT * FROM ATTENDEES_TABLE ";

    public static final String AGENDASELECT = "SELECT * FROM AGENDA_TABLE ";

    public static final String ABSTRACTSSELECT = "SELECT * FROM ABSTRACT_TABLE ";

    public static final String MISCSSELECT = "SELECT * FROM MISC_TABLE ";

    public static final String EXHIBITORSSELECT = "SELECT * FROM EXHIBITORS_TABLE ";

    /**
     * Unlike most prefixes this field is not final, so assigning it at runtime changes every query
     * getsubConfListType builds afterwards.
     */
    public static String SUBCONFSELECT = "SELECT * FROM SUB_CONF_TABLE ";

    public static final String SPONSERSSELECT = "SELECT * FROM SPONSERS_TABLE ";

    public static final String MENUSELECT = "SELECT * FROM MENU_TABLE ";

    public static final String DATAUPDATESELECT = "SELECT * FROM DATAUPDATETABLE ";

    /**
     * Also not final; getAllDeviceCalanderInfos and getCalendarIdByEventId read whatever value it
     * holds when they are called.
     */
    public static String DEVICECALENDERSELECT = "SELECT * FROM DEVICECALENDER_TABLE ";


    //Get All Menu Items

    public static String getallmenus() {
        // The conference id is wrapped in quotes, so CONFERENCE_ID is compared against a text
        // literal, and the same holds in every method below.
        return MENUSELECT + "WHERE MENU_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    //Gets  All hybrid menu's
    public static String gethybridmenu() {
        // The != tests also drop rows whose KEY_M_DP_TITLE is NULL, because a comparison with NULL
        // is never true. Sorting ISHYBRIDMENU descending puts rows holding 1 before rows holding
        // 0, and SQLite sorts NULL lowest, so NULL rows come last.
        return MENUSELECT + "WHERE MENU_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND KEY_M_DP_TITLE!='Home' AND KEY_M_DP_TITLE!='Back to Events' ORDER BY (ISHYBRIDMENU) DESC";
    }

    //Gets Menu by Title
    public static String getMenuByTitle(String KEY_M_TITLE) {
        KEY_M_TITLE = (KEY_M_TITLE != null && KEY_M_TITLE.contains("'")) ? KEY_M_TITLE.replaceAll("'", "''") : KEY_M_TITLE;
        return MENUSELECT + "WHERE KEY_M_TITLE ='" + KEY_M_TITLE + "' AND MENU_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }


    //Check If Menu is Hybrid

    public static String checkIsHybridTabByTitle(String KEY_M_TITLE) {
        KEY_M_TITLE = (KEY_M_TITLE != null && KEY_M_TITLE.contains("'")) ? KEY_M_TITLE.replaceAll("'", "''") : KEY_M_TITLE;
        // ISHYBRIDMENU is used as a bare condition: a row passes only when the column holds a
        // nonzero value, so 0 or NULL rows fall out. An empty result therefore covers both a
        // non-hybrid menu and an unknown title.
        return MENUSELECT + "WHERE KEY_M_TITLE ='" + KEY_M_TITLE + "'" + "AND MENU_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND ISHYBRIDMENU ";

    }

    /*Datat update quries*/

    public static String getalldataupdatetables() {
        // Returns all DATAUPDATETABLE rows of the selected conference. getDataUpdateTableByName
        // narrows them to one exact tab name.
        return DATAUPDATESELECT + "WHERE DATAUPDATETABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getDataUpdateTableByName(String KEY_TAB_NAME) {
        KEY_TAB_NAME = (KEY_TAB_NAME != null && KEY_TAB_NAME.contains("'")) ? KEY_TAB_NAME.replaceAll("'", "''") : KEY_TAB_NAME;
        return DATAUPDATESELECT + "WHERE KEY_TAB_NAME ='" + KEY_TAB_NAME + "' AND DATAUPDATETABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    /**
     * The first argument is the last-update value and the second the tab name. The SET clause
     * writes KEY_TAB_NAME to the same value the WHERE clause matches, so in effect only
     * KEY_LAST_UPDATE and KEY_IS_UPDATED change. Example: ("t1", "Agenda", "true") gives UPDATE
     * DATAUPDATETABLE SET KEY_TAB_NAME ='Agenda' ,KEY_LAST_UPDATE='t1' ,KEY_IS_UPDATED='true'
     * WHERE KEY_TAB_NAME='Agenda' AND DATAUPDATETABLE.CONFERENCE_ID = 'id'.
     */
    public static String updateSingleObj(String KEY_LAST_UPDATE, String KEY_TAB_NAME, String KEY_IS_UPDATED) {
        KEY_LAST_UPDATE = (KEY_LAST_UPDATE != null && KEY_LAST_UPDATE.contains("'")) ? KEY_LAST_UPDATE.replaceAll("'", "''") : KEY_LAST_UPDATE;
        KEY_TAB_NAME = (KEY_TAB_NAME != null && KEY_TAB_NAME.contains("'")) ? KEY_TAB_NAME.replaceAll("'", "''") : KEY_TAB_NAME;
        KEY_IS_UPDATED = (KEY_IS_UPDATED != null && KEY_IS_UPDATED.contains("'")) ? KEY_IS_UPDATED.replaceAll("'", "''") : KEY_IS_UPDATED;

        // All three values are escaped before this line, so the tab name appears identically in
        // both the SET and the WHERE clause.
        return "UPDATE " + "DATAUPDATETABLE" + " SET " + "KEY_TAB_NAME" + " ='" + KEY_TAB_NAME + "'" + " ," + "KEY_LAST_UPDATE" + "='"
                + KEY_LAST_UPDATE + "'" + " ," + "KEY_IS_UPDATED" + "='" + KEY_IS_UPDATED + "'" + " WHERE " + "KEY_TAB_NAME" + "='" + KEY_TAB_NAME + "' AND DATAUPDATETABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";

    }

    //Get All Person opions and attendee section

    public static String getallpersonoptions() {
        // This and the two option queries below differ only in their table name; each returns
        // every option row of the selected conference.
        return "SELECT * FROM PERSON_OPTIONS_TABLE " + "WHERE PERSON_OPTIONS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    //All  Agenda Options

    public static String getallagendaoptions() {
        return "SELECT * FROM AGENDA_OPTIONS_TABLE " + "WHERE AGENDA_OPTIONS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    //All Exhibitor options

    public static String getallexhibitoroptions() {
        return "SELECT * FROM EXHIBITORS_OPTIONS_TABLE " + "WHERE EXHIBITORS_OPTIONS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    //getSubFilterValues

    public static String getsubConfListType(String type) {
        // Passes the text "false" as subConfOne, so only rows whose SUBCONF_ONE holds 'false' can
        // match.
        return getsubConfListType(type, "false");
    }

    /**
     * type is compared ignoring case, so "agenda" takes the AGENDA branch. Any type other than the
     * four handled returns an empty string rather than a query. A null type throws
     * NullPointerException at the first equalsIgnoreCase call.
     */
    public static String getsubConfListType(String type, String subConfOne) {
        subConfOne = (subConfOne != null && subConfOne.contains("'")) ? subConfOne.replaceAll("'", "''") : subConfOne;

        if (type.equalsIgnoreCase("PROFILE")) {
            // The four branches differ only in their flag column. Each flag is a bare condition,
            // so rows where it is 0 or NULL are left out.
            return SUBCONFSELECT + "WHERE SUB_CONF_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND CANDISPLAYINPROFILES AND SUBCONF_ONE = '" + subConfOne + "'";

        } else if (type.equalsIgnoreCase("AGENDA")) {//Just Agenda
            return SUBCONFSELECT + "WHERE SUB_CONF_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND CANDISPLAYINAGENDA AND SUBCONF_ONE = '" + subConfOne + "'";

        } else if (type.equalsIgnoreCase("SOCIAL")) {//Just Social
            return SUBCONFSELECT + "WHERE SUB_CONF_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND CANDISPLAYINSOCIALMEDIA AND SUBCONF_ONE = '" + subConfOne + "'";

        } else if (type.equalsIgnoreCase("SPONSOR")) {
            return SUBCONFSELECT + "WHERE SUB_CONF_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND CANDISPLAYINSPONSORS AND SUBCONF_ONE = '" + subConfOne + "'";
        } else return "";
    }

    public static String getAgendaSponcers(String KEY_AGENDAID) {
        KEY_AGENDAID = (KEY_AGENDAID != null && KEY_AGENDAID.contains("'")) ? KEY_AGENDAID.replaceAll("'", "''") : KEY_AGENDAID;
        // The inner join adds the matching session's AGENDA_TABLE columns to each sponsor link
        // row. Link rows whose KEY_AGENDAID matches no KEY_SESSIONID are dropped.
        return "SELECT * FROM  AGENDA_SPONCER_TABLE INNER JOIN AGENDA_TABLE ON AGENDA_TABLE.KEY_SESSIONID=AGENDA_SPONCER_TABLE.KEY_AGENDAID WHERE AGENDA_SPONCER_TABLE.KEY_AGENDAID ='" + KEY_AGENDAID + "' AND AGENDA_SPONCER_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    //All agendas Speakers

    public static String getallspeakers() {
        // Returns every speaker row of the selected conference, with no join and no sort.
        return SPEAKERSSELECT + "WHERE SPEAKRES_TABLE.CONFERENCE_ID  = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getSpeakersBySessionId(String KEY_SESSIONID) {
        KEY_SESSIONID = (KEY_SESSIONID != null && KEY_SESSIONID.contains("'")) ? KEY_SESSIONID.replaceAll("'", "''") : KEY_SESSIONID;
        // Reads the session-to-speaker link table, not speaker details; getSpeakersSessionId
        // instead reads SPEAKRES_TABLE for one person id.
        return "SELECT * FROM AGENDA_SPEAKERS_TABLE WHERE KEY_SESSIONID ='" + KEY_SESSIONID + "' AND AGENDA_SPEAKERS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";

    }

    public static String getSpeakersSessionId(String KEY_PERSONID) {
        KEY_PERSONID = (KEY_PERSONID != null && KEY_PERSONID.contains("'")) ? KEY_PERSONID.replaceAll("'", "''") : KEY_PERSONID;
        return SPEAKERSSELECT + "WHERE KEY_PERSONID ='" + KEY_PERSONID + "' AND SPEAKRES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getSpeakersBySessionsearch(String KEY_NAME) {
        KEY_NAME = (KEY_NAME != null && KEY_NAME.contains("'")) ? KEY_NAME.replaceAll("'", "''") : KEY_NAME;

        // The escaped term is matched as a substring of four columns. The OR tests are bracketed
        // so the conference condition applies to all four, because without the brackets AND binds
        // tighter and other conferences' rows would match. Example: "ann" finds the name "Joanne"
        // and the company "Annex". Only quotes are doubled, so % or _ in the input keep their LIKE
        // wildcard meaning.
        return SPEAKERSSELECT + "WHERE SPEAKRES_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'" + " AND ( " + "SPEAKRES_TABLE.KEY_NAME LIKE '%" + KEY_NAME + "%' OR SPEAKRES_TABLE.KEY_JOBTITLE LIKE '%" + KEY_NAME + "%' OR SPEAKRES_TABLE.KEY_COMPANYNAME LIKE '%" + KEY_NAME + "%' OR SPEAKRES_TABLE.KEY_DESC LIKE '%" + KEY_NAME + "%' ) ";
    }

    public static String getSpeakers() {
        // GROUP BY collapses the join output to one row per speaker name: a speaker linked to
        // three sessions yields one row, and two speakers who share a name also yield one. The
        // conference condition is applied to the link table, not to SPEAKRES_TABLE.
        return SPEAKERSSELECT + "INNER JOIN AGENDA_SPEAKERS_TABLE ON AGENDA_SPEAKERS_TABLE.KEY_PERSONID=SPEAKRES_TABLE.KEY_PERSONID WHERE  AGENDA_SPEAKERS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' GROUP BY SPEAKRES_TABLE.KEY_NAME";
    }

    //All attendees with order by lastName

    public static String getallattendees() {
        // With the REDE build type rows come back in no set order. Otherwise they are sorted by
        // last name ignoring case, so "adams" sorts before "Baker".
        if (BuildConfig.BUILDTYPE.equals(BuildType.REDE)) {
            return ATTENDEESSELECT + "WHERE ATTENDEES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
        } else
            return ATTENDEESSELECT + "WHERE ATTENDEES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' ORDER BY ATTENDEES_TABLE.KEY_LASTNAME COLLATE NOCASE ASC";
    }

    public static String getAttedsBySessionId(String KEY_PERSONID) {
        KEY_PERSONID = (KEY_PERSONID != null && KEY_PERSONID.contains("'")) ? KEY_PERSONID.replaceAll("'", "''") : KEY_PERSONID;
        // Matches one exact person id within the selected conference. The result is empty when
        // that person is not an attendee there.
        return ATTENDEESSELECT + "WHERE ATTENDEES_TABLE.KEY_PERSONID ='" + KEY_PERSONID + "' AND " + "ATTENDEES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' ";
    }

    public static String getAttenddesySessionsearch(String KEY_FIRSTNAME) {
        KEY_FIRSTNAME = (KEY_FIRSTNAME != null && KEY_FIRSTNAME.contains("'")) ? KEY_FIRSTNAME.replaceAll("'", "''") : KEY_FIRSTNAME;
        // Follows the same build-type split as getallattendees. The search term is tested against
        // first name, company and description, not last name.
        if (BuildConfig.BUILDTYPE.equals(BuildType.REDE)) {
            return ATTENDEESSELECT + "WHERE ATTENDEES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND ( " + "ATTENDEES_TABLE.KEY_FIRSTNAME LIKE '%" + KEY_FIRSTNAME + "%' OR ATTENDEES_TABLE.KEY_COMPANYNAME LIKE '%" + KEY_FIRSTNAME + "%' OR ATTENDEES_TABLE.KEY_DESC LIKE '%" + KEY_FIRSTNAME + "%' )";
        } else
            return ATTENDEESSELECT + "WHERE ATTENDEES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND ( " + "ATTENDEES_TABLE.KEY_FIRSTNAME LIKE '%" + KEY_FIRSTNAME + "%' OR ATTENDEES_TABLE.KEY_COMPANYNAME LIKE '%" + KEY_FIRSTNAME + "%' OR ATTENDEES_TABLE.KEY_DESC LIKE '%" + KEY_FIRSTNAME + "%' ) ORDER BY ATTENDEES_TABLE.KEY_LASTNAME COLLATE NOCASE ASC";
    }

    public static String getAttenddes(String KEY_COMPANYID) {
        KEY_COMPANYID = (KEY_COMPANYID != null && KEY_COMPANYID.contains("'")) ? KEY_COMPANYID.replaceAll("'", "''") : KEY_COMPANYID;
        // The inner join keeps only attendees whose company id also appears in EXHIBITORS_TABLE,
        // and each row carries that exhibitor's columns.
        return "SELECT * FROM ATTENDEES_TABLE INNER JOIN EXHIBITORS_TABLE " + " ON EXHIBITORS_TABLE.KEY_COMPANYID = ATTENDEES_TABLE.KEY_COMPANYID " + "WHERE ATTENDEES_TABLE.KEY_COMPANYID  ='" + KEY_COMPANYID + "' AND ATTENDEES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getAllAgendas() {
        // MasterSessionId is compared with the text '0'. The string from Utils.getSubConCheck is
        // appended directly after the conference condition, with no space or connector added here.
        return AGENDASELECT + "WHERE MasterSessionId = '0' AND CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE");
    }

    public static String getMasterIdAgenda(String MasterSessionId) {
        MasterSessionId = (MasterSessionId != null && MasterSessionId.contains("'")) ? MasterSessionId.replaceAll("'", "''") : MasterSessionId;
        // Ends with a semicolon, so nothing should be appended to this query. Passing "0" selects
        // the same MasterSessionId rows as getAllAgendas, but without the sub-conference text.
        return AGENDASELECT + "WHERE CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND MasterSessionId = '" + MasterSessionId + "';";
    }

    public static String getAllDates() {
        // DISTINCT returns each KEY_DATE value once, however many sessions share it.
        // getAllMainDates does the same for KEY_NEWSDATE.
        return "SELECT DISTINCT KEY_DATE FROM AGENDA_TABLE WHERE " + "AGENDA_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE");
    }

    public static String getAllMainDates() {
        return "SELECT DISTINCT KEY_NEWSDATE FROM AGENDA_TABLE WHERE " + "AGENDA_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE");
    }

    public static String getAllAgendasByDate(String KEY_DATE) {
        KEY_DATE = (KEY_DATE != null && KEY_DATE.contains("'")) ? KEY_DATE.replaceAll("'", "''") : KEY_DATE;
        // Only sessions with MasterSessionId '0' on the exact date string are returned, so the
        // date must be written exactly as it is stored.
        return "SELECT * FROM AGENDA_TABLE WHERE KEY_DATE ='" + KEY_DATE + "' AND " + "AGENDA_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" + "AND " + "AGENDA_TABLE.MasterSessionId = '0'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE");
    }

    public static String getAllTracks(String KEY_AT_TRACKNAME) {
        KEY_AT_TRACKNAME = (KEY_AT_TRACKNAME != null && KEY_AT_TRACKNAME.contains("'")) ? KEY_AT_TRACKNAME.replaceAll("'", "''") : KEY_AT_TRACKNAME;
        // The inner join yields one row per session-type link whose track name matches. Rows are
        // ordered by AGENDA_TABLE.id__ using NOCASE collation.
        return "SELECT * FROM AGENDA_TABLE " + "INNER JOIN " + "AGENDA_TYPE_TABLE " + "ON AGENDA_TABLE.KEY_SESSIONID=AGENDA_TYPE_TABLE.KEY_SESSIONID WHERE " + "AGENDA_TYPE_TABLE.KEY_AT_TRACKNAME ='" + KEY_AT_TRACKNAME + "' AND AGENDA_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE") + " ORDER BY AGENDA_TABLE.id__ COLLATE NOCASE ASC";
    }

    public static String getAllTracksFilter(String KEY_AT_TRACKNAME) {
        // Returns every session joined with each of its type rows for the selected conference, so
        // a session with two types appears twice.
        return "SELECT * FROM AGENDA_TABLE " + "INNER JOIN " + "AGENDA_TYPE_TABLE " + "ON AGENDA_TABLE.KEY_SESSIONID=AGENDA_TYPE_TABLE.KEY_SESSIONID WHERE " + "AGENDA_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE") + " ORDER BY AGENDA_TABLE.id COLLATE NOCASE ASC";
    }

    public static String getAllmySessions() {
        // The inner join keeps only sessions that have a MYSCHEDULE_TABLE row. A session id stored
        // twice there appears twice in the result.
        return "SELECT * FROM AGENDA_TABLE " + "INNER JOIN " + "MYSCHEDULE_TABLE " + "ON AGENDA_TABLE.KEY_SESSIONID=MYSCHEDULE_TABLE.KEY_MY_SESSIONID WHERE " + "AGENDA_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE");
    }

    public static String getAllAgendaSpeakers(String KEY_PERSONID, boolean apply) {
        KEY_PERSONID = (KEY_PERSONID != null && KEY_PERSONID.contains("'")) ? KEY_PERSONID.replaceAll("'", "''") : KEY_PERSONID;
        // When apply is false, the sub-conference text is omitted and every session of the person
        // in this conference is returned.
        return "SELECT * FROM AGENDA_TABLE " + "INNER JOIN " + "AGENDA_SPEAKERS_TABLE " + "ON AGENDA_TABLE.KEY_SESSIONID=AGENDA_SPEAKERS_TABLE.KEY_SESSIONID WHERE " + "AGENDA_SPEAKERS_TABLE.KEY_PERSONID ='" + KEY_PERSONID + "' AND AGENDA_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" + (apply ? Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE") : "");
    }

    public static String getAllAbstrctsessions(String sessionId) {
        sessionId = (sessionId != null && sessionId.contains("'")) ? sessionId.replaceAll("'", "''") : sessionId;
        // DISTINCT A.* keeps one row per abstract even when several link rows connect it to the
        // session. The join also requires equal conference ids, so links from another conference
        // never pair. getabstracts builds the same text.
        return "SELECT Distinct A.* FROM ABSTRACT_TABLE A " + "inner join" + " AGENDAABSTRCT_TABLE B " + "on A.KEY_ABSTRACTSID = B.KEY_ABSTRACTID and A.CONFERENCE_ID=B.CONFERENCE_ID " + "Where B.KEY_SESSIONID ='" + sessionId + "' AND  B.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getabstracts(String KEY_SESSIONID) {
        KEY_SESSIONID = (KEY_SESSIONID != null && KEY_SESSIONID.contains("'")) ? KEY_SESSIONID.replaceAll("'", "''") : KEY_SESSIONID;
        return "SELECT Distinct A.* FROM ABSTRACT_TABLE A " + "inner join" + " AGENDAABSTRCT_TABLE B " + "on A.KEY_ABSTRACTSID = B.KEY_ABSTRACTID and A.CONFERENCE_ID=B.CONFERENCE_ID " + "Where B.KEY_SESSIONID ='" + KEY_SESSIONID + "' AND  B.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getSponcers(String KEY_AGENDAID) {
        KEY_AGENDAID = (KEY_AGENDAID != null && KEY_AGENDAID.contains("'")) ? KEY_AGENDAID.replaceAll("'", "''") : KEY_AGENDAID;

        // Works the same way for sponsors: DISTINCT returns each sponsor once per session, and the
        // join matches both the sponsor id and the conference id.
        return "SELECT Distinct A.* FROM SPONSERS_TABLE A " + "inner join " + "AGENDA_SPONCER_TABLE B " + "on A.SPONSOR_ID = B.KEY_SPONCERID and A.CONFERENCE_ID=B.CONFERENCE_ID " + "Where B.KEY_AGENDAID ='" + KEY_AGENDAID + "' AND  B.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getAllTracks() {
        // GROUP BY yields one row per track name. The sub-conference check uses AGENDATYPEONE
        // rather than the agenda column used elsewhere.
        return "SELECT * FROM AGENDA_TYPE_TABLE " + "WHERE AGENDA_TYPE_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TYPE_TABLE.AGENDATYPEONE") + " GROUP BY AGENDA_TYPE_TABLE.KEY_AT_TRACKNAME  ORDER BY AGENDA_TYPE_TABLE.__ID COLLATE NOCASE ASC";
    }

    public static String getPresentationsBySessionId(String KEY_SESSIONID) {
        KEY_SESSIONID = (KEY_SESSIONID != null && KEY_SESSIONID.contains("'")) ? KEY_SESSIONID.replaceAll("'", "''") : KEY_SESSIONID;
        // Returns every presentation row for the exact session id in the selected conference.
        return "SELECT * FROM AGENDA_PRESENTATIONS_TABLE " + "WHERE KEY_SESSIONID = '" + KEY_SESSIONID + "' AND AGENDA_PRESENTATIONS_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getallexhibitors() {
        return EXHIBITORSSELECT + "WHERE EXHIBITORS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getExhibitorsBySessionsearch(String KEY_BOOTHNO) {
        KEY_BOOTHNO = (KEY_BOOTHNO != null && KEY_BOOTHNO.contains("'")) ? KEY_BOOTHNO.replaceAll("'", "''") : KEY_BOOTHNO;
        // The term is matched as a substring of the booth number or the company name, bracketed so
        // the conference condition applies to both.
        return EXHIBITORSSELECT + "WHERE EXHIBITORS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND ( " + "EXHIBITORS_TABLE.KEY_BOOTHNO LIKE '%" + KEY_BOOTHNO + "%' OR EXHIBITORS_TABLE.KEY_COMPANYNAME LIKE '%" + KEY_BOOTHNO + "%' )";
    }

    public static String getallsponsers_subcheck() {
        // Sponsors are grouped by SPONSORS_TYPE, then ordered numerically within each type because
        // of the CAST. Stored as text, "10" would sort before "9"; as REAL, 9 comes before 10.
        return SPONSERSSELECT + "WHERE SPONSERS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("SPONSERS_TABLE.SPONSORSONE") + " ORDER BY SPONSORS_TYPE , CAST(SPONSOR_DISPLAY_ORDER AS REAL)";
    }

    public static String getSponcerFromAgendaSponcer(String KEY_SPONCERID) {
        KEY_SPONCERID = (KEY_SPONCERID != null && KEY_SPONCERID.contains("'")) ? KEY_SPONCERID.replaceAll("'", "''") : KEY_SPONCERID;
        // The inner join returns one row per link between a sponsor and an agenda item, so a
        // sponsor linked to three items appears three times.
        return "SELECT * FROM SPONSERS_TABLE INNER JOIN AGENDA_SPONCER_TABLE ON AGENDA_SPONCER_TABLE.KEY_SPONCERID=SPONSERS_TABLE.sponsor_Id WHERE AGENDA_SPONCER_TABLE.KEY_SPONCERID ='" + KEY_SPONCERID + "' AND SPONSERS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getallfaqs() {
        return "SELECT * FROM FAQ_TABLE WHERE FAQ_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

//All Announcements

    public static String getallannouncements() {
        return "SELECT * FROM ANOUNCEMENT_TABLE WHERE ANOUNCEMENT_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

//All abstracts

    public static String getallabstracts(int isbmething) {
        // The closing quote of the conference id is inside both ternary strings. isbmething 1
        // gives "... = 'c1' AND ABSTRACTSONE == 'true'", and any other value, 0 included, gives
        // the != form. Rows with NULL ABSTRACTSONE match neither.
        return ABSTRACTSSELECT + "WHERE ABSTRACT_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + (isbmething == 1 ? "' AND ABSTRACTSONE == 'true'" : "' AND ABSTRACTSONE != 'true'");
    }

    public static String getSerchList(String key, int isbmething) {
        key = (key != null && key.contains("'")) ? key.replaceAll("'", "''") : key;
        // Applies the same isbmething split as getallabstracts, then a bracketed substring search
        // over title, keywords and abstract text.
        return ABSTRACTSSELECT + "WHERE CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + (isbmething == 1 ? "' AND ABSTRACTSONE == 'true'" : "' AND ABSTRACTSONE != 'true'") + " AND ( KEY_TITLE LIKE '%" + key + "%' OR KEY_KEYWORDS LIKE '%" + key + "%' OR KEY_ABSTRACT LIKE '%" + key + "%' )";
    }


    public static String getallmiscs() {
        // Returns misc rows of the selected conference, filtered further by the sub-conference
        // text for MISCINFOONE.
        return "SELECT * FROM MISC_TABLE WHERE MISC_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("MISC_TABLE.MISCINFOONE");
    }


    public static String getdataBykey(String KEY_MISC_KEY) {
        KEY_MISC_KEY = (KEY_MISC_KEY != null && KEY_MISC_KEY.contains("'")) ? KEY_MISC_KEY.replaceAll("'", "''") : KEY_MISC_KEY;
        // Matches one exact KEY_MISC_KEY within the selected conference.
        return MISCSSELECT + "WHERE KEY_MISC_KEY ='" + KEY_MISC_KEY + "' AND MISC_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getallkey_my_sessionid() {
        // DISTINCT returns each scheduled session id once, even if it was stored more than once.
        return "SELECT DISTINCT KEY_MY_SESSIONID FROM MYSCHEDULE_TABLE WHERE MYSCHEDULE_TABLE.CONFERENCE_ID= '" + SelectedEventModel.getConfId() + "'";

    }

    public static String getRemovemyschedule(String ID) {
        ID = (ID != null && ID.contains("'")) ? ID.replaceAll("'", "''") : ID;
        // Matches on the session id alone, with no conference condition, so rows with that id are
        // removed in every conference.
        return "DELETE FROM MYSCHEDULE_TABLE WHERE KEY_MY_SESSIONID ='" + ID + "'";
    }

    public static String getNotesById(String id, String type) {
        id = (id != null && id.contains("'")) ? id.replaceAll("'", "''") : id;
        type = (type != null && type.contains("'")) ? type.replaceAll("'", "''") : type;
        // All three conditions must hold: the person id, the selected conference and the exact
        // note type.
        return "SELECT * FROM NOTES_TABLE WHERE KEY_TO_PERSONID = '" + id + "'" + " AND " + "NOTES_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'" + " AND " + "KEY_TYPE = '" + type + "'";

    }

    public static String getNotesById(String type) {
        type = (type != null && type.contains("'")) ? type.replaceAll("'", "''") : type;

        // This one-argument overload drops the person condition and returns every note of the type
        // in the selected conference.
        return "SELECT * FROM NOTES_TABLE WHERE KEY_TYPE = '" + type + "'" + " AND " + "NOTES_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";

    }

    public static String getNotesByName(String name) {
        name = (name != null && name.contains("'")) ? name.replaceAll("'", "''") : name;

        return "SELECT * FROM NOTES_TABLE WHERE KEY_NOTE_NAME = '" + name + "'" + " AND " + "NOTES_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";

    }


    /**
     * Escaped values are assigned back into the note's fields, so the caller's object holds
     * doubled quotes after the call. The SET clause writes person, type and name to the same
     * values the WHERE clause matches, so only KEY_NOTE and KEY_CREATED_AT actually change.
     */
    public static String updateNote(NotesRT note) {
        if (note.KEY_NOTE != null && note.KEY_NOTE.contains("'")) {
            note.KEY_NOTE = note.KEY_NOTE.replaceAll("'", "''");
        }
        if (note.KEY_TO_PERSONID != null && note.KEY_TO_PERSONID.contains("'")) {
            note.KEY_TO_PERSONID = note.KEY_TO_PERSONID.replaceAll("'", "''");
        }
        if (note.KEY_CREATED_AT != null && note.KEY_CREATED_AT.contains("'")) {
            note.KEY_CREATED_AT = note.KEY_CREATED_AT.replaceAll("'", "''");
        }
        if (note.KEY_TYPE != null && note.KEY_TYPE.contains("'")) {
            note.KEY_TYPE = note.KEY_TYPE.replaceAll("'", "''");
        }
        if (note.KEY_NOTE_NAME != null && note.KEY_NOTE_NAME.contains("'")) {
            note.KEY_NOTE_NAME = note.KEY_NOTE_NAME.replaceAll("'", "''");
        }

        // Rows are matched by KEY_TO_PERSONID, type, name and the current conference, so only the
        // note of that type and name for that person in this conference gets these values.
        return "UPDATE " + "NOTES_TABLE" + " SET " + "KEY_NOTE" + " = '" + note.KEY_NOTE + "' ," +
                "KEY_TO_PERSONID" + "='" + note.KEY_TO_PERSONID + "' ," +
                "KEY_CREATED_AT" + "='" + note.KEY_CREATED_AT + "' ," +
                "KEY_TYPE" + " ='" + note.KEY_TYPE + "' ," +
                "KEY_NOTE_NAME" + " ='" + note.KEY_NOTE_NAME + "' " +
                "WHERE " +
                "KEY_TO_PERSONID" + "='" + note.KEY_TO_PERSONID + "' AND " +
                "KEY_TYPE" + "='" + note.KEY_TYPE + "' AND " +
                "KEY_NOTE_NAME" + "='" + note.KEY_NOTE_NAME + "' AND " +
                "NOTES_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getnotefromsearch(String KEY_NOTE_NAME) {
        KEY_NOTE_NAME = (KEY_NOTE_NAME != null && KEY_NOTE_NAME.contains("'")) ? KEY_NOTE_NAME.replaceAll("'", "''") : KEY_NOTE_NAME;

        // Matches notes whose name contains the term anywhere, within the selected conference.
        return "SELECT * FROM NOTES_TABLE " + "WHERE NOTES_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'" + " AND KEY_NOTE_NAME LIKE" + " '%" + KEY_NOTE_NAME + "%'";
    }

    public static String deleteNoteByID(String KEY_NOTE_NAME, String KEY_NOTE) {
        KEY_NOTE_NAME = (KEY_NOTE_NAME != null && KEY_NOTE_NAME.contains("'")) ? KEY_NOTE_NAME.replaceAll("'", "''") : KEY_NOTE_NAME;
        KEY_NOTE = (KEY_NOTE != null && KEY_NOTE.contains("'")) ? KEY_NOTE.replaceAll("'", "''") : KEY_NOTE;
        // A row is deleted only when both name and note text match exactly. There is no conference
        // condition.
        return "DELETE FROM NOTES_TABLE WHERE KEY_NOTE_NAME ='" + KEY_NOTE_NAME + "' AND " + "KEY_NOTE = '" + KEY_NOTE + "'";
    }


    public static String updateqrcodesissyncallow() {
        // This builds the same condition as getallnotsycnedqrcodes. Rows whose QRCODEINFOONE is
        // NULL are not returned, since NULL != '1' is not true.
        return QRSELECT + "WHERE CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "' AND QRCODEINFOONE != '1'";
    }

    public static String deleteQRCodeById(String KEY_SCANQRCODEID) {

        KEY_SCANQRCODEID = (KEY_SCANQRCODEID != null && KEY_SCANQRCODEID.contains("'")) ? KEY_SCANQRCODEID.replaceAll("'", "''") : KEY_SCANQRCODEID;
        // Rows are matched on QRCODEINFOTWO rather than KEY_API_ID.
        return "DELETE FROM QRCODE_INFO_TABLE WHERE QRCODEINFOTWO = '" + KEY_SCANQRCODEID + "'" + " AND " + "CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getallnotsycnedqrcodes() {
        return QRSELECT + "WHERE CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'" + " AND " + "QRCODEINFOONE != '1'";
    }

    public static String isQRCodeExist(String KEY_API_ID) {
        KEY_API_ID = (KEY_API_ID != null && KEY_API_ID.contains("'")) ? KEY_API_ID.replaceAll("'", "''") : KEY_API_ID;
        // Existence is judged by whether the query returns any row for the key in the selected
        // conference.
        return QRSELECT + "WHERE KEY_API_ID = '" + KEY_API_ID + "'" + " AND " + "CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String isQrcodeExistWithJSon(String KEY_JSON_TEXT) {
        KEY_JSON_TEXT = (KEY_JSON_TEXT != null && KEY_JSON_TEXT.contains("'")) ? KEY_JSON_TEXT.replaceAll("'", "''") : KEY_JSON_TEXT;
        // The whole JSON text must be equal character for character, so the same data formatted
        // differently does not match.
        return QRSELECT + " WHERE " + "KEY_JSON_TEXT = '" + KEY_JSON_TEXT + "'" + " AND " + "CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getAllDashboardSponsers() {

        // When Utils.checkLite returns true, every dashboard sponsor row is returned; otherwise
        // only rows whose KeyName is 'SponsorLogo'.
        if (Utils.checkLite()) {
            return "SELECT * FROM DASHBOARDSPONSOR_TABLE WHERE CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
        } else {
            return "SELECT * FROM DASHBOARDSPONSOR_TABLE WHERE CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'" + " AND KeyName = 'SponsorLogo'";
        }


    }

    public static String getAllDeviceCalanderInfos() {

        // Reads the DEVICECALENDERSELECT field's current value and returns every calendar row of
        // the selected conference.
        return DEVICECALENDERSELECT + "WHERE CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";

    }

    public static String getCalendarIdByEventId(String KEY_EVENTID, String KEY_EVENTTYPE, String KEY_CONFERENCEID, String KEY_CALENDARTYPE) {
        KEY_EVENTTYPE = (KEY_EVENTTYPE != null && KEY_EVENTTYPE.contains("'")) ? KEY_EVENTTYPE.replaceAll("'", "''") : KEY_EVENTTYPE;
        KEY_EVENTID = (KEY_EVENTID != null && KEY_EVENTID.contains("'")) ? KEY_EVENTID.replaceAll("'", "''") : KEY_EVENTID;
        KEY_CONFERENCEID = (KEY_CONFERENCEID != null && KEY_CONFERENCEID.contains("'")) ? KEY_CONFERENCEID.replaceAll("'", "''") : KEY_CONFERENCEID;
        KEY_CALENDARTYPE = (KEY_CALENDARTYPE != null && KEY_CALENDARTYPE.contains("'")) ? KEY_CALENDARTYPE.replaceAll("'", "''") : KEY_CALENDARTYPE;

        // Both the KEY_CONFERENCEID argument and the currently selected CONFERENCE_ID must match,
        // together with the event id, event type and calendar type.
        return DEVICECALENDERSELECT + "WHERE " +
                "KEY_EVENTID = " + "'" + KEY_EVENTID + "'" + " AND " +
                "KEY_EVENTTYPE = " + "'" + KEY_EVENTTYPE + "'" + " AND " +
                "KEY_CONFERENCEID = " + "'" + KEY_CONFERENCEID + "'" + " AND " +
                "KEY_CALENDARTYPE = " + "'" + KEY_CALENDARTYPE + "'" + " AND " +
                "CONFERENCE_ID = " + "'" + SelectedEventModel.getConfId() + "'";


    }

    /**
     * The event id, conference id and event type are escaped and written back into calenderInfoRT,
     * so the caller's object keeps the doubled quotes after the call.
     */
    public static String updateCalenderID(DeviceCalenderInfoRT calenderInfoRT) {

        if (calenderInfoRT != null && calenderInfoRT.KEY_EVENTID != null && calenderInfoRT.KEY_EVENTID.contains("'")) {
            calenderInfoRT.KEY_EVENTID = calenderInfoRT.KEY_EVENTID.replaceAll("'", "''");
        }

        if (calenderInfoRT != null && calenderInfoRT.KEY_CONFERENCEID != null && calenderInfoRT.KEY_CONFERENCEID.contains("'")) {
            calenderInfoRT.KEY_CONFERENCEID = calenderInfoRT.KEY_CONFERENCEID.replaceAll("'", "''");
        }

        if (calenderInfoRT != null && calenderInfoRT.KEY_EVENTTYPE != null && calenderInfoRT.KEY_EVENTTYPE.contains("'")) {
            calenderInfoRT.KEY_EVENTTYPE = calenderInfoRT.KEY_EVENTTYPE.replaceAll("'", "''");
        }

        return "UPDATE " + "DEVICECALENDER_TABLE" + " SET " + "KEY_CALENDARID" + " = " + "'" + calenderInfoRT.KEY_CALENDARID + "'"
                + " WHERE " + "KEY_EVENTID" + " = " + "'" + calenderInfoRT.KEY_EVENTID + "'"
                + " AND " + "CONFERENCE_ID" + " = " + "'" + SelectedEventModel.getConfId() + "'"
                + " AND " + "KEY_CONFERENCEID" + " = " + "'" + calenderInfoRT.KEY_CONFERENCEID + "'"
                + " AND " + "KEY_EVENTTYPE"  + " = " + "'" + calenderInfoRT.KEY_EVENTTYPE + "'";

    }

    public static String deleteContent(String KEY_CALENDARID) {
        KEY_CALENDARID = (KEY_CALENDARID != null && KEY_CALENDARID.contains("'")) ? KEY_CALENDARID.replaceAll("'", "''") : KEY_CALENDARID;
        // Matches on calendar id only, with no conference condition.
        return "DELETE FROM DEVICECALENDER_TABLE WHERE KEY_CALENDARID =" + "'" + KEY_CALENDARID + "'";
    }
}
