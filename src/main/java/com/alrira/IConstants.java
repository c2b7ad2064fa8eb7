/*
 * Holds the app's shared constants: the server base address and relative endpoint paths,
 * intent-extra and preference names, card and activity type tags, local folder names, feature
 * switches, and per-event identifiers, links and labels. As interface fields they are all
 * implicitly public, static and final, so any class can read them directly or by implementing the
 * interface. String and primitive fields set from literals are compile-time constants and are
 * inlined into the classes that use them, so changing one means rebuilding those classes too.
 */
package com.alrira;

public interface IConstants
{
    /**
     * Unlike the literal fields, this is not a compile-time constant. It is computed by
     * BackendHost.url when the interface is first initialized, so callers read whatever that call
     * returned rather than the literal itself.
     */
    String BASE_URL = com.alrira.endpoints.BackendHost.url("https://mobileservices.app.example/api/");

    //****************Linkedin integration characters limitaions**************
    int twitterfeed_maxlength = 140;
    int linkedin_maxlength = 695;
    String FROM_MENU_ID = "FROM_MENU_ID";
    String FROM_MENU_TITLE = "FROM_MENU_TITLE";

    String PUSH_ALERT_TYPE = "PushNotification";

    String PUSH_ALERT_BO = "PUSH_ALERT_BO";
    String IS_BACK_CLICKED = "isBackClicked";

    //****************************************************************************************************************
    String USER_GCMID = "gcmId";
    String REMINDER_PREF = "reminder_pref";//**********************Reminder SharedPreference*************************
    String REMINDER_DURATION = "reminder_duration";
    String PRIVACY_POLICY_KEY = "Privacy Policy";
    String TERMS_CONDITIONS_KEY = "Terms and Conditions";
    String PUSH_ALERT_TITLE = "pushalert_title";
    //*****************************************************************************************************************
    //*****************************************Gamefication*****************************************************************
    String game_MySchedule="";
    String game_request_1to1Meeting="1to1Meeting";
    String game_request_grp_Meeting="GroupMeeting";
    String game_updateProfile="UpdateProfile";
    //*****************************************************************************************************************
    String KEYVALUES_BO = "KEYVALUES_BO";

    /**
     * These two ids differ because Android replaces a shown notification when another is posted
     * with the same id.
     */
    int NOTIFICATION_ID = 54321;
    int NOTIFICATION_IMAGE_ID = 55321;
    String NOTI_ID = "MY_NOTIF_ID";
    String APPSETTINGS_PREFS = "app_settings_pref";
    String LOCALIZATION_PREFS = "localization_pref";
    String POSTLOGIN_SURVEY_PREFS = "postlogin_survey_prefs";
    String PRESENTAION_PWD_PREFS = "presentaion_pwd_prefs";
    String SHOW_DIALOG = "showDialog";

    String GAMEDATA = "gameData";
    String LANGUAGE_NAME = "language_name";
    String LANGUAGE_ID = "language_id";
    String LAUNCH_FOR = "launchFor";
    String MENU_TITLE = "MENU_TITLE";
    String MENU_DP_TITLE = "MENU_DP_TITLE";
    String CHECK_PROFILE_VISIBILITY = "CHECK_PROFILE_VISIBILITY";
    String MENU_ID = "MENU_ID";
    String SPEAKER_CONTEXT = "speaker";
    //***************Splash Screen**********
    String SPLASH_TYPE_HTML = "Html";
    String SPLASH_TYPE_IMAGE = "Image";
    String SPLASH_TYPE_VIDEO = "Video";
    String SPLASH_TYPE_VIDEO_VIMEO = "VVideo";
    String SPLASH_TYPE_VIDEO_YOUTUBE = "YVideo";
    /**
     * Compile-time switches: the branches they guard are fixed when the app is built and cannot
     * change at run time.
     */
    boolean showAgendaOptions = false;
    boolean showMyNotes = true;
    /**
     * Several card tags share their text with the ACTIVITYTYPE values below (SocialFeed, Message,
     * Partnering), so a plain string compare cannot tell which group a tag came from.
     */
    String CARDTYPE_PLAN_MEETINGS = "EmailInvitation";
    String CARDTYPE_A_MEETINGS = "AfterHours";
    String CARDTYPE_A_MEETINGS_COMMENT = "AfterHoursMeetingComment";
    String CARDTYPE_P_MEETINGS_COMMENT = "PartneringMeetingComment";

    String CARDTYPE_SOCIALFEED = "SocialFeed";
    String CARDTYPE_SOCIALFEED_SPONSOR = "SocialFeedSponsor";
    String CARDTYPE_BUSINESSCARD_REQUEST_RECEIVED = "BusinessCardRequestReceived";
    String CARDTYPE_MESSAGES = "Message";
    String CARDTYPE_P_MEETINGS = "Partnering";
    String CARDTYPE_BUSINESSCARD = "BusinessCard";
    String CARDTYPE_DUMMY = "-1";
    //********************jams related methods URL*******************

    String POSTNEWSTATUSUPDATE_V5 = "Jams/PostNewStatusUpdate_V5";
    String CNS_YEAR = "2019";
    String UPDATES_TYPE = "Updates";
    String VOLUNTEER = "Volunteer";
    String ACTIVITYTYPE_SOCIALFEED = "SocialFeed";
    String ACTIVITYTYPE_GROUPS = "Groups";
    String ACTIVITYTYPE_MESSAGE = "Message";
    String ACTIVITYTYPE_AGENDA = "Agenda";
    String ACTIVITYTYPE_PARTNERING = "Partnering";
    String ACTIVITYTYPE_LICENSING = "Licensing";
    String ACTIVITYTYPE_GROUPSDISCUSSION = "GroupsDiscussion";
    String ACTIVITYTYPE_AGENDADISCUSSION = "AgendaDiscussion";
    String ACTIVITYTYPE_DOCUMENT = "Document";
    String ACTIVITYTYPE_VIDEO = "Video";
    /**
     * Folder names end with a slash so a file name can be appended directly.
     */
    String BANNERS_DIR = "banners/";
    String GIF_DIR = "gifimages/";
    String DOCS_DIR = "documents/";
    String THEME_DIR = "Theme/";

    String IS_FROM_LOGIN = "isFromLogin";
    String IS_LOGOUT = "isLogout";
    String GCMPREF = "gcmIdPrefs";

    String FB_SHARE_LINK = "www.j.com";

    String UPLOADPHOTO = "Group/UploadPhoto_V2";
    String UPLOADDOCUMENT_V2 = "Group/UploadDocument_V2";
    String MANAGEBUSINESSCARD_V2 = "BusinessCard/ManageBusinessCard_V2";
    String MANAGESCANNEDBUSINESSCARDS = "BusinessCard/ManageScannedBusinessCards_V2";

    /**
     * Holds the opening of a JSON object up to the start of the message value. The caller must
     * append the escaped text, then a closing quote and brace, to get valid JSON.
     */
    String jsonStartString = "{ \"message\": \"";

    String isFromChat = "isFromChat";

    String confId_CHINA_CBF = "3401";

    String TECH_CONNECT_POSTER_SUB_CONF_ID = "208";
    String TECH_CONNECT_POSTER_APIID = "s56";

    String confId_TPAS_20_RU = "3794";


    String confId_FTI_SUMMIT = "3252";
    String confId_FTI_SMD = "3014";
    String confId_NREL = "3882";


    String S_C_SOCIAL = "SOCIAL";
    String S_C_SPEAKER = "SPEAKER";
    String S_C_AGENDA = "AGENDA";
    String S_C_EXHIBITOR = "EXHIBITOR";
    String S_C_SPONSOR = "SPONSOR";
    String S_C_PROFILE = "PROFILE";

    int confId_ISCT_20 = 3625;
    String companyId_CCGKO = "573070";
    int clientId_AUTM = 63;

    /**
     * A boxed Boolean rather than a boolean, so it is not a compile-time constant and is unboxed
     * when read.
     */
    Boolean IS_FILE_LOG_ENABLE = false;

    /**
     * A negative value, not a real duration.
     */
    long GEOFENCE_EXPIRATION_IN_MILLISECONDS = -1;

    String GROUP = "Group";

    /**
     * Both help texts hold identical wording.
     */
    String MILKEN_SPONSOR_HELPTEXT = "We thank the Northwind Foundation Strategic Partners for their year-round support of our work around the world.";
    String MILKEN_ST_PARTNER_HELPTEXT = "We thank the Northwind Foundation Strategic Partners for their year-round support of our work around the world.";


    int INDEX_DIFFERENCE = 15;

    String BRAME_VIRTUAL_COMPANY_ID= "979682";
    int BRAME_VIRTUAL_CONF_ID=3856;
    int SPL_MEETING_MENU_ID=313;



    int FINISH_ACTIVITY_RESULT_CODE= 1011;

    String WASATCH_PART_TD="8357";

    /**
     * Each link pairs, by name suffix, with a display label further down, for example PROFILE_EDIT
     * with LTW_PROFILE_EDIT_TXT and 5G_WORLD with LTW_5G_WORLD.
     */
    String LTW_LINK_PROFILE_EDIT="https://portal.example/account/profile-edit";
    String LTW_LINK_FORGOT_PWD="https://portal.example/account/forgotten-password";

    String LTW_LINK_5G_WORLD="https://events.portal.example/5gworldevent/";
    String LTW_LINK_AI_SUMMIT="https://summit.example/";
    String LTW_LINK_FUTURE_OF_WORK_SUMMIT="https://events.portal.example/future-of-work-summit/";
    String LTW_LINK_LEADERSIN_TECH_SUMMIT="https://events.portal.example/leadersin-tech-summit/";
    String LTW_LINK_MISSION_CRITICAL_TECHNOLOGIES="https://events.portal.example/mission-critical-technologies/";
    String LTW_LINK_TECHXLR="https://events.portal.example/techxlr8/";

    String LTW_PROFILE_EDIT_TXT="Please click here to edit profile";
    String LTW_FORGOT_PWD_TXT="Forgot password?";

    String LTW_ACCOUNT_SUPPORT_TXT="Account Support";

    String LTW_5G_WORLD="5G World";
    String LTW_AI_SUMMIT="The AI Summit";
    String LTW_FUTURE_OF_WORK_SUMMIT="Future of Work Summit";
    String LTW_LEADERSIN_TECH_SUMMIT="LeadersIn Tech Summit";
    String LTW_MISSION_CRITICAL_TECHNOLOGIES="Mission Critical Technologies";
    String LTW_TECHXLR="TechXLR8";

}
