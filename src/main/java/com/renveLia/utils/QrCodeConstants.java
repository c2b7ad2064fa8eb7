package com.renveLia.utils;

/**
 * Constants used for QR code content
 *
 */
public interface QrCodeConstants {

    /**
     * TYPE_VCARD_IOS and TYPE_VCARD differ only in letter case, so telling them apart needs a
     * case-sensitive comparison.
     */
    String TYPE_TEXT = "Text";
    String TYPE_CALL = "Call";
    String TYPE_WEB = "URL";
    String TYPE_SMS = "SMS";
    String TYPE_VCARD_IOS = "vCard";
    String TYPE_VCARD = "Vcard";
    String TYPE_EMAIL = "Email";
    String TYPE_GEO = "Geo";
    String TYPE_CALENDAR = "Calendar Event";

    // Constants for Text
    String TEXT_CONTENT = "Text";

    // Constants for Web
    String URL = "URL";

    // Constants for SMS
    String SMS_NO = "Number";
    String SMS_MSG = "Message";

    // Constants for VCard
    String VC_NAME = "Name";
    String VC_ORG = "Organization";
    String VC_FAX = "Fax";
    String VC_NO_WORK = "Number (Work)";
    String VC_NO_HOME = "Number (Home)";
    String VC_NO_CELL = "Number (Cell)";
    String VC_EMAIL_WORK = "Email (Work)";
    String VC_EMAIL_PERSONAL = "Email (Personal)";
    String VC_JOB_TITLE = "JobTitle";
    /**
     * This key has the same value "URL" as URL and TYPE_WEB. Keys are distinct only within one
     * content type.
     */
    String VC_URL = "URL";
    String VC_WORK_ADDR = "Office Address";
    String VC_POSTAL_ADDR ="Postal Address";

    // Constants for Geo
    String LATITUDE = "Latitude";
    String LONGITUTE = "Longitude";

    // Constants for Email
    String EMAIL_ID = "Emailid";
    String SUBJECT = "Subject";
    String BODY = "Body";

    //Constants for PhoneNumber
    String NUMBER = "Number";

    //Constants for Calender
    String FROM="Start Date";
    String TO="End Date";
    /**
     * Unlike the other keys, this value is uppercase.
     */
    String DESC="SUMMARY";
}
