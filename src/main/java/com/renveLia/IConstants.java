/*
 * Holds the constants shared across the app: a service URL and namespace, login values, directory
 * names for cached media, preference keys, accepted file extensions, menu titles and the TU_
 * names. Every field of an interface is implicitly public, static and final, so the explicit
 * modifiers on some lines change nothing. Several values repeat: MENU_ATTENDEES and MENU_FACULTY
 * are both "Profiles", and ATTENDEE and FACULTY are both "Faculty". A string comparison therefore
 * cannot tell the two members of either pair apart.
 */
package com.renveLia;

public interface IConstants {
    String NAMESPACE = "http://tempuri.org/";
	String TWITTER_SERVICE_URL = "http://m.services.eventapp.example/MobileConferenceUrlService.asmx?wsdl";

	String KEY_SPONSORLOGO = "SponsorLogo";

	String USERNAME = "test.admin";

	String PASSWORD = "YOUR_PASSWORD";

	// /////////////////////////////////////COMMON SECTION
	// //////////////////////////////
	// ////CONSTANTS///////////////////////
	static final String MENU_DIR_NAME = "menuIcons/";
	/**
	 * The names that end in "/" can be followed directly by a file name to build a path. DIR_NAME,
	 * imagesListName and imagesOptionsListName have no trailing slash.
	 */
	static final String OPTIONIMAG_DIR_NAME = "OptionsImgs/";
	static final String DIR_NAME = "DIRECTORY";
	static final String imagesListName = "IMAGESLIST";
	static final String imagesOptionsListName = "OPTIONSIMAGESLIST";
	static final String speakerDirName = "speakers/";
	static final String sponsorDirName = "sponsors/";
	static final String companyDirName = "companies/";
	static final String attendeeDirName = "attendees/";
	static final String galleryDirName = "gallery/";
	static final String FACULTY = "Faculty";
	static final String DEVICE_WIDTH = "DEVICE_WIDTH";
	static final String TRACKSFILTER = "TRACKSFILTER";

	/**
	 * These two offsets are plain int constants, 15 and 10000; nothing here ties them to a unit.
	 */
	static final int INDEX_DIFFERENCE = 15;
	static final int INDEX_DIFFERENCE_PEOPLE = 10000;

	/**
	 * 2097152 is 2 × 1024 × 1024.
	 */
	public static final int PRES_DOWN_SIZE = 2097152;

	/**
	 * Although it looks like a mutable static, an interface field is final, so this empty string
	 * can be read but never reassigned.
	 */
	public static String presentsPath = "";

	/**
	 * Entries are lowercase with a leading dot, so a file name should be lowercased before it is
	 * matched. MenuSplashOfflineActivity does the same when it checks for ".gif".
	 */
	public static final String[] imgeExtns = { ".jpg", ".jpeg", ".png", ".gif", ".bmp" };
	/**
	 * Uses the same lowercase, dotted form as imgeExtns; an extension that is in neither array
	 * matches neither list.
	 */
	public static final String[] downFileExtns = { ".doc", ".docx", ".odt",
			".txt", ".ppt", ".pptx", ".pps", ".ppsx", ".xls", ".xlsx",".pdf",".rtf",".csv",".xml",".css" };

	String personId = "364484";

	String ATTENDEE = "Faculty";

	static final String LAUNCH_PREFERENCES = "launch_pref";
	static final String LAUNCH_COUNT = "launch_count";

	/********************************** MENUS TABLE TITLES *****************************************/
	public static final String 	MENU_HOME 		 					= 	"Home",
								MENU_AGENDA 						=	"Agenda",
								MENU_ATTENDEES 						= 	"Profiles",
								MENU_FAQ 							= 	"FAQ's",
								MENU_AROUNDME						= 	"Around Me",
								MENU_SPEAKERS						= 	"Speakers",
	                            SPEAKER                             = "speaker",
								MENU_SPONSORS						= 	"Sponsors",
	                            MENU_MYNOTES						= 	"My Notes",
								MENU_ALERTS							= 	"Alerts",
								MENU_SOCIALMEDIA					= 	"Social Media",
                                MENU_SCAN                           =   "Scan QR/Bar Code",
								MENU_FLOORPLAN						=	"Floor Plan",
								MENU_ABSTRACTS						=	"Abstracts",
								MENU_EXHIBITORS						=	"Exhibitors",
								MENU_FACULTY						=	"Profiles",
	                            MENU_ATTENDEELIST                   =   "AttendeeList",
	                            MENU_PRESENTATIONS                  =   "Presentations",

	        TU_MISCDATA                     = "MiscData",
            TU_MENU                         = "Menu",
            TU_AGENDA_ABSTRACTS             = "AgendaAbstracts",
            TU_AGENDA_SPONCERS              = "AgendaSponsor",
            TU_AGENDA_SPEAKERS              = "AgendaSpeakers",
            TU_AGENDA_PRESENTATIONS         = "AgendaPresentations",
            TU_AGENDA                       = "Agenda",
            TU_EXHIBITORS                   = "Exhibitors",
            TU_ATTENDEES                    = "Attendees",
            TU_SPEAKERS                     = "Speakers",
            TU_SPONSORS                     = "Sponsors",
            TU_FAQS                         = "FAQS",
            TU_FLOORPLAN                    = "FloorPlan",
	        TU_ABSTRACTS                    = "Abstracts",
	        TU_PRESENTATIONS                ="Presentations";

	public static final String 	 PRESENTATION = "presentation";

	static final String SESSION="Session";

	static final String JUJAMAAPPS="Back to Events";
    String EXHIBITOR= "exhibitor";

}
