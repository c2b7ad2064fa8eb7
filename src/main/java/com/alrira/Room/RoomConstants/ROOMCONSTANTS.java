/*
 * Holds the SQLite table names that the entity classes pass to @Entity(tableName = ...); being
 * compile-time constant strings is what lets annotations use them. The string value, not the
 * constant's Java name, is the stored table name. Editing a value renames the table Room expects,
 * and an existing database no longer matches it without a migration.
 */
package com.alrira.Room.RoomConstants;

public class ROOMCONSTANTS {


    public static final String AGENDA_TABLE = "AGENDA_TABLE";
    public static final String NOTES_TABLE = "NOTES_TABLE";
    public static final String ATTENDEES_TABLE = "ATTENDEES_TABLE";
    public static final String FAQ_TABLE = "FAQ_TABLE";
    /**
     * The stored name is ABSTRACT_TABLE, without the S in the constant's name; SQL that names this
     * table must use the string.
     */
    public static final String ABSTRACTS_TABLE = "ABSTRACT_TABLE";

    public static final String AGENDA_ABSTRCT_TABLE = "AGENDAABSTRCT_TABLE";
    public static final String AGENDA_PRESENTATIONS_TABLE = "AGENDA_PRESENTATIONS_TABLE";
    public static final String AGENDA_SPEAKERS_TABLE = "AGENDA_SPEAKERS_TABLE";
    /**
     * The value is spelled SPEAKRES_TABLE and differs from the constant name, as SPONSERS_TABLE
     * does on the next line.
     */
    public static final String SPEAKERS_TABLE = "SPEAKRES_TABLE";
    public static final String SPONSORS_TABLE = "SPONSERS_TABLE";
    public static final String BASE_TABLE = "BASE_TABLE";
    public static final String EXHIBITORS_TABLE = "EXHIBITORS_TABLE";
    public static final String MISC_TABLE = "MISC_TABLE";
    public static final String ANOUNCEMENT_TABLE = "ANOUNCEMENT_TABLE";
    public static final String AGENDA_TYPE_TABLE = "AGENDA_TYPE_TABLE";
    public static final String MYSCHEDULE_TABLE = "MYSCHEDULE_TABLE";
    public static final String MENUTABLE = "MENU_TABLE";
    public static final String AGENDA_OPTIONS_TABLE = "AGENDA_OPTIONS_TABLE";
    public static final String DEVICECALENDER_TABLE = "DEVICECALENDER_TABLE";
    public static final String PERSON_NOTES_TABLE = "PERSON_NOTES_TABLE";
    public static final String AGENDA_SPONCER_TABLE = "AGENDA_SPONCER_TABLE";
    /**
     * The stored name has an underscore inside it (SUB_CONF_TABLE) that the constant name lacks.
     */
    public static final String SUBCONF_TABLE = "SUB_CONF_TABLE";
    public static final String PERSON_OPTIONS_TABLE = "PERSON_OPTIONS_TABLE";
    public static final String DASHBOARDSPONSOR_TABLE = "DASHBOARDSPONSOR_TABLE";
    public static final  String EXHIBITORS_OPTIONS_TABLE="EXHIBITORS_OPTIONS_TABLE";
    public static final String QRCODE_TABLE = "QRCODE_INFO_TABLE";
    public static final String DATAUPDATETABLE = "DATAUPDATETABLE";
}
