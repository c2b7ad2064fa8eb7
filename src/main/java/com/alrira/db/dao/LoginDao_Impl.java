/*
 * Implements LoginDao with hand-bound SQL over seven tables: the saved login row, app settings,
 * cards, menus, social media links, app sponsor entries and the splash. The constructor prepares
 * one insertion adapter per entity and one shared compiled statement per UPDATE or DELETE, and
 * each DAO method borrows these, binds its arguments by position and maps cursor columns back onto
 * the business objects. Reads run on the calling thread and always close their cursor in finally;
 * every write runs in its own transaction. Java booleans travel as 0/1 integers, and absent
 * strings as SQL NULL.
 */
package com.alrira.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.bo.SplashBo;

import java.util.ArrayList;
import java.util.List;

/**
 * Written by hand in the form of the other generated DAOs, against the seven tables that
 * LoginDatabase_Impl creates (schema version 13). Column names follow those CREATE statements.
 */
@SuppressWarnings("unchecked")
public final class LoginDao_Impl implements LoginDao {
  /**
   * The database that every adapter, shared statement and query in this class runs against;
   * transactions are begun and ended on it directly by each write method.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter for LoginTable. Its INSERT OR REPLACE means a user whose row clashes on a key
   * or unique column overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLoginUserValues;

  /**
   * Insert adapter for AppSettingsTable rows, which getAppSettings reads back by userId and confId
   * together.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAppSettings_Bo;

  /**
   * Insert adapter for CardsTable, driven with whole lists by insertCards.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCard_Bo;

  /**
   * Insert adapter for MenuTable, driven with whole lists by insertMenus.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMenu_BO;

  /**
   * Insert adapter for SocialMediaTable, driven with whole lists by insertSocialMedia.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSocialmedia_BO;

  /**
   * Insert adapter for AppSponsorsTable, whose rows carry KeyName values such as 'SponsorLogo' or
   * 'FooterSponsor' that the read methods filter on.
   */
  private final EntityInsertionAdapter __insertionAdapterOfKeyValues_BO;

  /**
   * Insert adapter for SplashTable, used one object at a time by insertSplash.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSplashBo;

  /**
   * One of three compiled-once UPDATE statements, each setting a single LoginTable column for the
   * row matching UserId without touching the other columns.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePassword;

  /**
   * Shared UPDATE for the UserToken column, keyed by UserId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserToken;

  /**
   * Shared UPDATE for the userImageUrl column, keyed by UserId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateImageUrl;

  /**
   * One of seven compiled-once DELETE statements, each clearing one table for a conference. A
   * delete and the matching insert method run in separate transactions, so a caller replacing a
   * conference's rows must order the two calls itself.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppSponsorsDataByConfId;

  /**
   * Shared DELETE of a conference's social media rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSocialMediaByConfId;

  /**
   * Shared DELETE of a conference's menu rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMenusByConfId;

  /**
   * Shared DELETE of a conference's cards, for every user of it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCardsByConfId;

  /**
   * Shared DELETE of a conference's settings rows, for every user of it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSettingsDataByConfId;

  /**
   * Shared DELETE of a conference's splash rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSplashDataByConfId;

  /**
   * Unlike the other deletes, this one filters on FKConferenceID, the LoginTable column that holds
   * the conference id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLoginsDataByConfId;

  /**
   * Creates every adapter and shared statement up front. Each supplies its SQL through
   * createQuery, so the SQL is compiled only when the statement is first acquired, not in this
   * constructor.
   */
  public LoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps one LoginUserValues onto the LoginTable insert; the last bind below is position 99.
    this.__insertionAdapterOfLoginUserValues = new EntityInsertionAdapter<LoginUserValues>(__db) {
      @Override
      public String createQuery() {
        // Column order here is the binding order: the n-th name receives bind position n. Adding a
        // column therefore means adding its name, one more '?' and a bind call at the matching
        // index, plus a read in both isAuthenticated and getUserById.
        return "INSERT OR REPLACE INTO `LoginTable`(`UserId`,`userName`,`userRole`,`name`,`FKConferenceID`,`conferenceName`,`confeDisplayName`,`participationName`,`email`,`fkCompanyId`,`loginCount`,`confCount`,`jobTitle`,`startDate`,`endDate`,`interest`,`canRequestMeeting`,`pkParticipationId`,`enableInternalMessaging`,`canUploadDocument`,`canUploadVideo`,`sponsorRoom`,`non_SponsorRoom`,`privateRoom`,`semi_PrivateRoom`,`tables`,`meetingPoint`,`meetingStartDate`,`personWebsite`,`companyName`,`confWebsite`,`floorPlanUrl`,`allowAfterHours`,`allowCustomDuration`,`showProfiles`,`showMessages`,`showMeetings`,`showRecentActivity`,`showProspects`,`showSearch`,`showCommunityBoard`,`isResearchDataAvailable`,`isGISBrowserAvailable`,`lastLoginDate`,`isCommunity`,`confEmail`,`isLicensingCenterAvailable`,`isTravelPlanAvailable`,`fkClientId`,`isSurveysAvailable`,`suggestedLocation`,`isModeratedGroup`,`isTestimonialsAvailable`,`isDinnersAvailable`,`meetingModule`,`serverDateTime`,`Phone`,`CanSendMessage`,`CanDisplayCounts`,`userImageUrl`,`confLogo`,`isLivecommentsApproved`,`IsSplashAvailable`,`splashURL`,`timeZone`,`isUserAgreed`,`IsUserInterestsUpdated`,`photoGuidText`,`dashBoardLogo`,`superReturnIds`,`isProfileHidden`,`profileHiddenRestrictedAlert`,`CNSPremiumIds`,`CNSMeetingAlert`,`CNSMessageAlert`,`CNSBasicMeetingAlert`,`CNSBasicMessageAlert`,`isSenderChoosesDateTime`,`isOTP`,`isTempPwd`,`canReceiveMeetingRequest`,`isLiteEvent`,`IsVirtualEvent`,`IsVideoNetworking`,`IsRegistrationRequired`,`APIId`,`ZoomSDKAPIKey`,`ZoomSDKAPISecret`,`eventTimeZone`,`timeZoneId`,`personTimeZoneId`,`personTimeZone`,`isExhibitorCompany`,`isDesignatedforChat`,`isVirtualUser`,`isHybridEvent`,`timeZoneCode`,`UserToken`,`password`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginUserValues value) {
        // UserId is bound from getUserIdInt as a long; it is the column that getUserById and the
        // three update statements match on.
        stmt.bindLong(1, value.getUserIdInt());
        // A nullable string is bound as SQL NULL when absent, because the platform's bindString
        // rejects null; the same null check guards every text column that follows.
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getUserRole() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserRole());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // Position 5 is FKConferenceID: the object's confId is stored there, and it is the column
        // that deleteLoginsDataByConfId matches.
        stmt.bindLong(5, value.getConfId());
        if (value.getConferenceName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConferenceName());
        }
        if (value.getConfeDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getConfeDisplayName());
        }
        if (value.getParticipationName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParticipationName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        // Values such as fkCompanyId, loginCount and confCount are held as strings on the object
        // and stored as text, so they come back exactly as written, not as numbers.
        if (value.getFkCompanyId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFkCompanyId());
        }
        if (value.getLoginCount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLoginCount());
        }
        if (value.getConfCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getConfCount());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getJobTitle());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEndDate());
        }
        if (value.getInterest() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInterest());
        }
        // Flags such as canRequestMeeting are strings too, so their stored form is whatever text
        // the object holds, not 0/1; only the Java booleans further down become integers.
        if (value.getCanRequestMeeting() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCanRequestMeeting());
        }
        if (value.getPkParticipationId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPkParticipationId());
        }
        if (value.getEnableInternalMessaging() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEnableInternalMessaging());
        }
        final int _tmp20;
        // A Java boolean becomes 1 or 0. The read methods turn any non-zero value back into true,
        // so true binds 1 and reads back as 1 != 0, which is true.
        _tmp20 = value.isCanUploadDocument() ? 1 : 0;
        stmt.bindLong(20, _tmp20);
        final int _tmp21;
        _tmp21 = value.isCanUploadVideo() ? 1 : 0;
        stmt.bindLong(21, _tmp21);
        // The room fields at positions 22 to 26 are nullable strings, each bound as NULL when
        // absent.
        if (value.getSponsorRoom() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSponsorRoom());
        }
        if (value.getNon_SponsorRoom() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getNon_SponsorRoom());
        }
        if (value.getPrivateRoom() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPrivateRoom());
        }
        if (value.getSemi_PrivateRoom() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSemi_PrivateRoom());
        }
        if (value.getTables() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTables());
        }
        if (value.getMeetingPoint() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMeetingPoint());
        }
        if (value.getMeetingStartDate() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getMeetingStartDate());
        }
        if (value.getPersonWebsite() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPersonWebsite());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCompanyName());
        }
        if (value.getConfWebsite() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getConfWebsite());
        }
        if (value.getFloorPlanUrl() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getFloorPlanUrl());
        }
        // Positions 33 to 43 are string flags taken from getters, stored as text like the others.
        if (value.getAllowAfterHours() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getAllowAfterHours());
        }
        if (value.getAllowCustomDuration() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getAllowCustomDuration());
        }
        if (value.getShowProfiles() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getShowProfiles());
        }
        if (value.getShowMessages() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getShowMessages());
        }
        if (value.getShowMeetings() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getShowMeetings());
        }
        if (value.getShowRecentActivity() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getShowRecentActivity());
        }
        if (value.getShowProspects() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getShowProspects());
        }
        if (value.getShowSearch() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getShowSearch());
        }
        if (value.getShowCommunityBoard() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getShowCommunityBoard());
        }
        if (value.getIsResearchDataAvailable() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getIsResearchDataAvailable());
        }
        if (value.getIsGISBrowserAvailable() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getIsGISBrowserAvailable());
        }
        // lastLoginDate is kept as a string; no date parsing or conversion happens on the way in
        // or out.
        if (value.getLastLoginDate() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getLastLoginDate());
        }
        if (value.getIsCommunity() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getIsCommunity());
        }
        if (value.getConfEmail() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getConfEmail());
        }
        if (value.getIsLicensingCenterAvailable() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getIsLicensingCenterAvailable());
        }
        if (value.getIsTravelPlanAvailable() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getIsTravelPlanAvailable());
        }
        if (value.getFkClientId() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getFkClientId());
        }
        if (value.getIsSurveysAvailable() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getIsSurveysAvailable());
        }
        final int _tmp51;
        // suggestedLocation is read from the public field instead of a getter; both styles bind
        // the same way, as 1 or 0.
        _tmp51 = value.suggestedLocation ? 1 : 0;
        stmt.bindLong(51, _tmp51);
        if (value.getIsModeratedGroup() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getIsModeratedGroup());
        }
        if (value.getIsTestimonialsAvailable() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getIsTestimonialsAvailable());
        }
        if (value.getIsDinnersAvailable() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getIsDinnersAvailable());
        }
        if (value.getMeetingModule() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getMeetingModule());
        }
        if (value.getServerDateTime() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getServerDateTime());
        }
        // Phone sits at position 57; the column name's capital letter must match the name the read
        // methods look up.
        if (value.getPhone() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getPhone());
        }
        if (value.getCanSendMessage() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getCanSendMessage());
        }
        if (value.getCanDisplayCounts() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getCanDisplayCounts());
        }
        if (value.getUserImageUrl() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getUserImageUrl());
        }
        if (value.getConfLogo() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getConfLogo());
        }
        if (value.getIsLivecommentsApproved() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getIsLivecommentsApproved());
        }
        // IsSplashAvailable is an int on the object and bound as a number, unlike the string flags
        // around it.
        stmt.bindLong(63, value.getIsSplashAvailable());
        if (value.getSplashURL() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getSplashURL());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getTimeZone());
        }
        final int _tmp66;
        _tmp66 = value.isUserAgreed() ? 1 : 0;
        stmt.bindLong(66, _tmp66);
        final int _tmp67;
        // IsUserInterestsUpdated is a public boolean field, stored as 1 or 0 like the getter-based
        // booleans.
        _tmp67 = value.IsUserInterestsUpdated ? 1 : 0;
        stmt.bindLong(67, _tmp67);
        if (value.getPhotoGuidText() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getPhotoGuidText());
        }
        if (value.getDashBoardLogo() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getDashBoardLogo());
        }
        if (value.getSuperReturnIds() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getSuperReturnIds());
        }
        final int _tmp71;
        _tmp71 = value.isProfileHidden ? 1 : 0;
        stmt.bindLong(71, _tmp71);
        // Positions 72 to 77 are alert and id strings, each bound as NULL when absent.
        if (value.getProfileHiddenRestrictedAlert() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getProfileHiddenRestrictedAlert());
        }
        if (value.getCNSPremiumIds() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getCNSPremiumIds());
        }
        if (value.getCNSMeetingAlert() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getCNSMeetingAlert());
        }
        if (value.getCNSMessageAlert() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getCNSMessageAlert());
        }
        if (value.getCNSBasicMeetingAlert() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getCNSBasicMeetingAlert());
        }
        if (value.getCNSBasicMessageAlert() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.getCNSBasicMessageAlert());
        }
        // Positions 78 to 85 are public boolean fields, each written as 1 or 0.
        final int _tmp78;
        _tmp78 = value.isSenderChoosesDateTime ? 1 : 0;
        stmt.bindLong(78, _tmp78);
        final int _tmp79;
        _tmp79 = value.isOTP ? 1 : 0;
        stmt.bindLong(79, _tmp79);
        final int _tmp80;
        _tmp80 = value.isTempPwd ? 1 : 0;
        stmt.bindLong(80, _tmp80);
        final int _tmp81;
        _tmp81 = value.canReceiveMeetingRequest ? 1 : 0;
        stmt.bindLong(81, _tmp81);
        final int _tmp82;
        _tmp82 = value.isLiteEvent ? 1 : 0;
        stmt.bindLong(82, _tmp82);
        final int _tmp83;
        _tmp83 = value.IsVirtualEvent ? 1 : 0;
        stmt.bindLong(83, _tmp83);
        final int _tmp84;
        _tmp84 = value.IsVideoNetworking ? 1 : 0;
        stmt.bindLong(84, _tmp84);
        final int _tmp85;
        _tmp85 = value.IsRegistrationRequired ? 1 : 0;
        stmt.bindLong(85, _tmp85);
        // From position 86 to 92 the values come straight from public string fields, such as
        // APIId, ZoomSDKAPIKey and the time-zone strings, with the same NULL handling.
        if (value.APIId == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.APIId);
        }
        if (value.ZoomSDKAPIKey == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, value.ZoomSDKAPIKey);
        }
        if (value.ZoomSDKAPISecret == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, value.ZoomSDKAPISecret);
        }
        if (value.eventTimeZone == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, value.eventTimeZone);
        }
        if (value.timeZoneId == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, value.timeZoneId);
        }
        if (value.personTimeZoneId == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindString(91, value.personTimeZoneId);
        }
        if (value.personTimeZone == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindString(92, value.personTimeZone);
        }
        // Positions 93 to 96 are public boolean fields, written as 1 or 0.
        final int _tmp93;
        _tmp93 = value.isExhibitorCompany ? 1 : 0;
        stmt.bindLong(93, _tmp93);
        final int _tmp94;
        _tmp94 = value.isDesignatedforChat ? 1 : 0;
        stmt.bindLong(94, _tmp94);
        final int _tmp95;
        _tmp95 = value.isVirtualUser ? 1 : 0;
        stmt.bindLong(95, _tmp95);
        final int _tmp96;
        _tmp96 = value.isHybridEvent ? 1 : 0;
        stmt.bindLong(96, _tmp96);
        if (value.timeZoneCode == null) {
          stmt.bindNull(97);
        } else {
          stmt.bindString(97, value.timeZoneCode);
        }
        // UserToken and password close the list at positions 98 and 99; updateUserToken and
        // updatePassword later change these columns in place without rewriting the row.
        if (value.UserToken == null) {
          stmt.bindNull(98);
        } else {
          stmt.bindString(98, value.UserToken);
        }
        if (value.password == null) {
          stmt.bindNull(99);
        } else {
          stmt.bindString(99, value.password);
        }
      }
    };
    // Maps AppSettings_Bo onto AppSettingsTable; the last bind is position 90, and most entries
    // are boolean flags stored as 0/1.
    this.__insertionAdapterOfAppSettings_Bo = new EntityInsertionAdapter<AppSettings_Bo>(__db) {
      @Override
      public String createQuery() {
        // The last column, _homeScreens_sponcer_banner_time, must keep this exact spelling,
        // because getAppSettings looks it up by the same name.
        return "INSERT OR REPLACE INTO `AppSettingsTable`(`confId`,`userId`,`profilesEnabled`,`messagesEnabled`,`meetingsEnabled`,`sessionsEnabled`,`favoritesEnabled`,`productsEnabled`,`presentationsEnabled`,`footerSponsorEnabled`,`displyCounts`,`displyAtGlace`,`displyWhoIsAttend`,`hasInteractiveFloorPlan`,`addToPersonalScheduleEnabled`,`maxMeetingsAllowed`,`maxMessagesAllowed`,`displySponsorFullView`,`selectedColor`,`unselectedColor`,`notesEnabled`,`followEnabled`,`socialMediaSharing`,`isAgendaTracksEnabled`,`isHappeningNowEnabled`,`isBottomtabEnabled`,`surveysEnabled`,`socialfeedEnabled`,`galleryEnabled`,`presentationAccessCode`,`canUploadDocument`,`canUploadVideo`,`isSpeakerRatingEnabled`,`canCheckTermsAndConds`,`canSendTermsAndCondsEmail`,`isLikesEnabled`,`isGeofenceEnabled`,`isInterestsMatching`,`defaultNavScreen`,`canDisplaySessionIcons`,`isPollingPasscodeEnabled`,`hashTagsForSharing`,`isSubConfEnabled`,`displayShoppingGameScannedCount`,`displayShoppingLeaderboard`,`displaySponsorLogos`,`displayExhibitorLogos`,`canUploadPictures`,`restrictMsg`,`restrictMeeting`,`remainMeetings`,`remainMessages`,`displayAttendeeEmailAddress`,`displayAttendeePhoneNumber`,`isLaunchJams`,`leadRetrievalDisabledMessage`,`gamificationDisabledMessage`,`dashboardType`,`hasSeparateInterestDropdowns`,`hasSeparateCompanyClassDropdowns`,`canPeopleExporttoExcel`,`canCompaniesExporttoExcel`,`postLoginSurveyId`,`dateFormat`,`attendeeInterestsTitle`,`isDownloadVcard`,`hasIntrestCount`,`hasClassificationCount`,`hasPersonDataPointsCount`,`hasCompanyDataPointsCount`,`IsAlreadyTakenPostSurvey`,`companyClassifTitle`,`displayParticipationTypes`,`usersCanEditCompanyProfile`,`displayMeetingStartTimeDropdown`,`displayNoShowOptioninMeetings`,`displayAroundMeDistanceInKM`,`hasIntrestEditableCount`,`isAcceptedDeclinedIncreaseDepletedCount`,`isRescheduledAutomaticallyConfirmed`,`classificationProfileCount`,`isAllowUserTimezoneSelection`,`isDisplayUserAndEventTimezones`,`isAllowExhibitorChat`,`meetingRestrictAlert`,`msgRestrictAlert`,`totalNumberOfMeetingsSentOut`,`meetingPendingCount`,`displayCompanies`,`_homeScreens_sponcer_banner_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppSettings_Bo value) {
        // ConfId and userId come first, from public fields. getAppSettings filters on exactly
        // these two columns, so a row saved with a different pair is never found by it.
        stmt.bindLong(1, value.ConfId);
        stmt.bindLong(2, value.userId);
        final int _tmp3;
        _tmp3 = value.isProfilesEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp3);
        final int _tmp4;
        _tmp4 = value.isMessagesEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp4);
        final int _tmp5;
        _tmp5 = value.isMeetingsEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp5);
        final int _tmp6;
        _tmp6 = value.isSessionsEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp6);
        final int _tmp7;
        _tmp7 = value.isFavoritesEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp7);
        final int _tmp8;
        _tmp8 = value.isProductsEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp8);
        final int _tmp9;
        _tmp9 = value.isPresentationsEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp9);
        final int _tmp10;
        _tmp10 = value.isFooterSponsorEnabled() ? 1 : 0;
        stmt.bindLong(10, _tmp10);
        final int _tmp11;
        _tmp11 = value.isDisplyCounts() ? 1 : 0;
        stmt.bindLong(11, _tmp11);
        final int _tmp12;
        _tmp12 = value.isDisplyAtGlace() ? 1 : 0;
        stmt.bindLong(12, _tmp12);
        final int _tmp13;
        _tmp13 = value.isDisplyWhoIsAttend() ? 1 : 0;
        stmt.bindLong(13, _tmp13);
        final int _tmp14;
        _tmp14 = value.isHasInteractiveFloorPlan() ? 1 : 0;
        stmt.bindLong(14, _tmp14);
        final int _tmp15;
        _tmp15 = value.isAddToPersonalScheduleEnabled() ? 1 : 0;
        stmt.bindLong(15, _tmp15);
        // maxMeetingsAllowed and maxMessagesAllowed are bound from ints, so these columns never
        // receive NULL from this adapter.
        stmt.bindLong(16, value.getMaxMeetingsAllowed());
        stmt.bindLong(17, value.getMaxMessagesAllowed());
        final int _tmp18;
        _tmp18 = value.isDisplySponsorFullView() ? 1 : 0;
        stmt.bindLong(18, _tmp18);
        // Colors are free text, bound as NULL when unset.
        if (value.getSelectedColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSelectedColor());
        }
        if (value.getUnselectedColor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUnselectedColor());
        }
        final int _tmp21;
        _tmp21 = value.isNotesEnabled() ? 1 : 0;
        stmt.bindLong(21, _tmp21);
        final int _tmp22;
        _tmp22 = value.isFollowEnabled() ? 1 : 0;
        stmt.bindLong(22, _tmp22);
        final int _tmp23;
        _tmp23 = value.isSocialMediaSharing() ? 1 : 0;
        stmt.bindLong(23, _tmp23);
        final int _tmp24;
        _tmp24 = value.isAgendaTracksEnabled() ? 1 : 0;
        stmt.bindLong(24, _tmp24);
        final int _tmp25;
        _tmp25 = value.isHappeningNowEnabled() ? 1 : 0;
        stmt.bindLong(25, _tmp25);
        final int _tmp26;
        _tmp26 = value.isBottomtabEnabled() ? 1 : 0;
        stmt.bindLong(26, _tmp26);
        final int _tmp27;
        _tmp27 = value.isSurveysEnabled() ? 1 : 0;
        stmt.bindLong(27, _tmp27);
        final int _tmp28;
        _tmp28 = value.isSocialfeedEnabled() ? 1 : 0;
        stmt.bindLong(28, _tmp28);
        final int _tmp29;
        _tmp29 = value.isGalleryEnabled() ? 1 : 0;
        stmt.bindLong(29, _tmp29);
        // presentationAccessCode is text stored as given; NULL when unset.
        if (value.getPresentationAccessCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPresentationAccessCode());
        }
        final int _tmp31;
        _tmp31 = value.isCanUploadDocument() ? 1 : 0;
        stmt.bindLong(31, _tmp31);
        final int _tmp32;
        _tmp32 = value.isCanUploadVideo() ? 1 : 0;
        stmt.bindLong(32, _tmp32);
        final int _tmp33;
        _tmp33 = value.isSpeakerRatingEnabled() ? 1 : 0;
        stmt.bindLong(33, _tmp33);
        final int _tmp34;
        _tmp34 = value.isCanCheckTermsAndConds() ? 1 : 0;
        stmt.bindLong(34, _tmp34);
        final int _tmp35;
        _tmp35 = value.isCanSendTermsAndCondsEmail() ? 1 : 0;
        stmt.bindLong(35, _tmp35);
        final int _tmp36;
        _tmp36 = value.isLikesEnabled() ? 1 : 0;
        stmt.bindLong(36, _tmp36);
        final int _tmp37;
        _tmp37 = value.isGeofenceEnabled() ? 1 : 0;
        stmt.bindLong(37, _tmp37);
        final int _tmp38;
        // isInterestsMatching is a public field, and the read path assigns it directly too.
        _tmp38 = value.isInterestsMatching ? 1 : 0;
        stmt.bindLong(38, _tmp38);
        if (value.getDefaultNavScreen() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getDefaultNavScreen());
        }
        final int _tmp40;
        _tmp40 = value.isCanDisplaySessionIcons() ? 1 : 0;
        stmt.bindLong(40, _tmp40);
        final int _tmp41;
        _tmp41 = value.isPollingPasscodeEnabled() ? 1 : 0;
        stmt.bindLong(41, _tmp41);
        // hashTagsForSharing is a single string; no splitting happens here.
        if (value.getHashTagsForSharing() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getHashTagsForSharing());
        }
        final int _tmp43;
        _tmp43 = value.isSubConfEnabled() ? 1 : 0;
        stmt.bindLong(43, _tmp43);
        final int _tmp44;
        _tmp44 = value.isDisplayShoppingGameScannedCount() ? 1 : 0;
        stmt.bindLong(44, _tmp44);
        final int _tmp45;
        _tmp45 = value.isDisplayShoppingLeaderboard() ? 1 : 0;
        stmt.bindLong(45, _tmp45);
        final int _tmp46;
        _tmp46 = value.isDisplaySponsorLogos() ? 1 : 0;
        stmt.bindLong(46, _tmp46);
        final int _tmp47;
        _tmp47 = value.isDisplayExhibitorLogos() ? 1 : 0;
        stmt.bindLong(47, _tmp47);
        final int _tmp48;
        _tmp48 = value.isCanUploadPictures() ? 1 : 0;
        stmt.bindLong(48, _tmp48);
        final int _tmp49;
        _tmp49 = value.isRestrictMsg() ? 1 : 0;
        stmt.bindLong(49, _tmp49);
        final int _tmp50;
        _tmp50 = value.isRestrictMeeting() ? 1 : 0;
        stmt.bindLong(50, _tmp50);
        // remainMeetings and remainMessages are integer counters. Through this DAO they change
        // only when the whole settings row is saved again.
        stmt.bindLong(51, value.getRemainMeetings());
        stmt.bindLong(52, value.getRemainMessages());
        final int _tmp53;
        _tmp53 = value.isDisplayAttendeeEmailAddress() ? 1 : 0;
        stmt.bindLong(53, _tmp53);
        final int _tmp54;
        _tmp54 = value.isDisplayAttendeePhoneNumber() ? 1 : 0;
        stmt.bindLong(54, _tmp54);
        final int _tmp55;
        _tmp55 = value.isLaunchJams() ? 1 : 0;
        stmt.bindLong(55, _tmp55);
        // Positions 56 to 58 are message and type strings, each NULL when absent.
        if (value.getLeadRetrievalDisabledMessage() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getLeadRetrievalDisabledMessage());
        }
        if (value.getGamificationDisabledMessage() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getGamificationDisabledMessage());
        }
        if (value.getDashboardType() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getDashboardType());
        }
        final int _tmp59;
        _tmp59 = value.isHasSeparateInterestDropdowns() ? 1 : 0;
        stmt.bindLong(59, _tmp59);
        final int _tmp60;
        _tmp60 = value.isHasSeparateCompanyClassDropdowns() ? 1 : 0;
        stmt.bindLong(60, _tmp60);
        final int _tmp61;
        _tmp61 = value.isCanPeopleExporttoExcel() ? 1 : 0;
        stmt.bindLong(61, _tmp61);
        final int _tmp62;
        _tmp62 = value.isCanCompaniesExporttoExcel() ? 1 : 0;
        stmt.bindLong(62, _tmp62);
        // postLoginSurveyId is stored as text, not as a number.
        if (value.getPostLoginSurveyId() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getPostLoginSurveyId());
        }
        if (value.getDateFormat() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getDateFormat());
        }
        if (value.getAttendeeInterestsTitle() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getAttendeeInterestsTitle());
        }
        final int _tmp66;
        _tmp66 = value.isDownloadVcard() ? 1 : 0;
        stmt.bindLong(66, _tmp66);
        final int _tmp67;
        _tmp67 = value.isHasIntrestCount() ? 1 : 0;
        stmt.bindLong(67, _tmp67);
        final int _tmp68;
        _tmp68 = value.isHasClassificationCount() ? 1 : 0;
        stmt.bindLong(68, _tmp68);
        final int _tmp69;
        _tmp69 = value.isHasPersonDataPointsCount() ? 1 : 0;
        stmt.bindLong(69, _tmp69);
        final int _tmp70;
        _tmp70 = value.isHasCompanyDataPointsCount() ? 1 : 0;
        stmt.bindLong(70, _tmp70);
        final int _tmp71;
        _tmp71 = value.IsAlreadyTakenPostSurvey ? 1 : 0;
        stmt.bindLong(71, _tmp71);
        if (value.getCompanyClassifTitle() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getCompanyClassifTitle());
        }
        final int _tmp73;
        _tmp73 = value.isDisplayParticipationTypes() ? 1 : 0;
        stmt.bindLong(73, _tmp73);
        final int _tmp74;
        _tmp74 = value.isUsersCanEditCompanyProfile() ? 1 : 0;
        stmt.bindLong(74, _tmp74);
        final int _tmp75;
        _tmp75 = value.isDisplayMeetingStartTimeDropdown() ? 1 : 0;
        stmt.bindLong(75, _tmp75);
        final int _tmp76;
        _tmp76 = value.isDisplayNoShowOptioninMeetings() ? 1 : 0;
        stmt.bindLong(76, _tmp76);
        final int _tmp77;
        // displayAroundMeDistanceInKM, and classificationProfileCount below, are booleans on the
        // object, so these columns store only 0 or 1.
        _tmp77 = value.displayAroundMeDistanceInKM ? 1 : 0;
        stmt.bindLong(77, _tmp77);
        final int _tmp78;
        _tmp78 = value.isHasIntrestEditableCount() ? 1 : 0;
        stmt.bindLong(78, _tmp78);
        final int _tmp79;
        _tmp79 = value.isAcceptedDeclinedIncreaseDepletedCount ? 1 : 0;
        stmt.bindLong(79, _tmp79);
        final int _tmp80;
        _tmp80 = value.isRescheduledAutomaticallyConfirmed ? 1 : 0;
        stmt.bindLong(80, _tmp80);
        final int _tmp81;
        _tmp81 = value.classificationProfileCount ? 1 : 0;
        stmt.bindLong(81, _tmp81);
        final int _tmp82;
        _tmp82 = value.isAllowUserTimezoneSelection ? 1 : 0;
        stmt.bindLong(82, _tmp82);
        final int _tmp83;
        _tmp83 = value.isDisplayUserAndEventTimezones ? 1 : 0;
        stmt.bindLong(83, _tmp83);
        final int _tmp84;
        _tmp84 = value.isAllowExhibitorChat ? 1 : 0;
        stmt.bindLong(84, _tmp84);
        // Positions 85 and 86 are alert strings, NULL when absent.
        if (value.getMeetingRestrictAlert() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getMeetingRestrictAlert());
        }
        if (value.getMsgRestrictAlert() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.getMsgRestrictAlert());
        }
        // totalNumberOfMeetingsSentOut and meetingPendingCount are int fields bound as numbers.
        stmt.bindLong(87, value.totalNumberOfMeetingsSentOut);
        stmt.bindLong(88, value.meetingPendingCount);
        final int _tmp89;
        _tmp89 = value.isDisplayCompanies() ? 1 : 0;
        stmt.bindLong(89, _tmp89);
        // Position 90, the last; the getter name keeps the leading underscore of the column.
        if (value.get_homeScreens_sponcer_banner_time() == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, value.get_homeScreens_sponcer_banner_time());
        }
      }
    };
    // Maps Card_Bo onto CardsTable's 22 placeholders. insertCards passes it a list, so each card
    // is bound and run in turn on the same compiled statement.
    this.__insertionAdapterOfCard_Bo = new EntityInsertionAdapter<Card_Bo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unset id asks the table for a new key if
        // id is its integer primary key. A non-zero id is written as given and, through OR
        // REPLACE, takes the place of a row already holding that key.
        return "INSERT OR REPLACE INTO `CardsTable`(`id`,`confId`,`userId`,`eId`,`eType`,`subject`,`message`,`personName`,`companyName`,`photoGuid`,`dateTimeSent`,`slotTime`,`displyDate`,`displyType`,`photoGUIDText`,`personId`,`bussinessCard_ID`,`bussineesCardCount`,`meetingInvitationId`,`trackLogID`,`trackLogType`,`displayDateTimezone`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card_Bo value) {
        // The raw id, possibly 0, is bound here; the SQL, not Java, decides whether it becomes
        // NULL.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.ConfId);
        stmt.bindLong(3, value.userId);
        if (value.eId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.eId);
        }
        if (value.eType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.eType);
        }
        if (value.subject == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.subject);
        }
        if (value.message == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.message);
        }
        if (value.personName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.personName);
        }
        if (value.companyName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.companyName);
        }
        if (value.photoGuid == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.photoGuid);
        }
        if (value.dateTimeSent == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.dateTimeSent);
        }
        if (value.slotTime == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.slotTime);
        }
        if (value.displyDate == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.displyDate);
        }
        if (value.displyType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.displyType);
        }
        if (value.photoGUIDText == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.photoGUIDText);
        }
        // personId and meetingInvitationId are strings in this table, unlike bussineesCardCount,
        // which is bound as a number.
        if (value.personId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.personId);
        }
        if (value.bussinessCard_ID == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.bussinessCard_ID);
        }
        stmt.bindLong(18, value.bussineesCardCount);
        if (value.meetingInvitationId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.meetingInvitationId);
        }
        if (value.trackLogID == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.trackLogID);
        }
        if (value.trackLogType == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.trackLogType);
        }
        if (value.displayDateTimezone == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.displayDateTimezone);
        }
      }
    };
    // Maps Menu_BO onto MenuTable's ten placeholders; id uses the same nullif rule as cards.
    this.__insertionAdapterOfMenu_BO = new EntityInsertionAdapter<Menu_BO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MenuTable`(`id`,`confId`,`title`,`dpName`,`dpOrder`,`iconURL`,`menuId`,`groupIds`,`groupIdType`,`isSplashAvailable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Menu_BO value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.ConfId);
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDpName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDpName());
        }
        // dpOrder and menuId are numbers. getMenuById matches on menuId, not on the row id.
        stmt.bindLong(5, value.getDpOrder());
        if (value.getIconURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconURL());
        }
        stmt.bindLong(7, value.getMenuId());
        if (value.getGroupIds() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupIds());
        }
        if (value.getGroupIdType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroupIdType());
        }
        // isSplashAvailable is an int field, bound as stored.
        stmt.bindLong(10, value.isSplashAvailable);
      }
    };
    // Maps Socialmedia_BO onto SocialMediaTable's eight placeholders; keyName is the column that
    // getSocialMediaByName searches.
    this.__insertionAdapterOfSocialmedia_BO = new EntityInsertionAdapter<Socialmedia_BO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SocialMediaTable`(`id`,`confId`,`keyName`,`value`,`type`,`displayTitle`,`subConferenceName`,`iconURL`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Socialmedia_BO value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.ConfId);
        if (value.getKeyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeyName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getDisplayTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisplayTitle());
        }
        // subConferenceName is a public field, while the other columns use getters.
        if (value.subConferenceName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.subConferenceName);
        }
        if (value.getIconURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIconURL());
        }
      }
    };
    // Maps KeyValues_BO onto AppSponsorsTable. One table holds several kinds of entry told apart
    // by KeyName, so a row stored under an unexpected KeyName appears only in
    // getAllSponsorUrlsbyConfId and, if its SplashMenuId is positive, in getAllMenuSplashes.
    this.__insertionAdapterOfKeyValues_BO = new EntityInsertionAdapter<KeyValues_BO>(__db) {
      @Override
      public String createQuery() {
        // Column names here start with capitals (ConfId, KeyName, Logo), and the read queries use
        // the same spelling.
        return "INSERT OR REPLACE INTO `AppSponsorsTable`(`id`,`ConfId`,`KeyName`,`Logo`,`WebsiteUrl`,`SplashType`,`SplashMenuId`,`DisplayTime`,`DisplayCount`,`CloseButtonColor`,`TargetType`,`Title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValues_BO value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.ConfId);
        if (value.keyName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.keyName);
        }
        if (value.logo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.logo);
        }
        if (value.websiteUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.websiteUrl);
        }
        if (value.splashType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.splashType);
        }
        // splashMenuId and displayTime are ints. getAllMenuSplashes keeps only rows with
        // SplashMenuId above 0, so an entry saved with 0 is left out of it.
        stmt.bindLong(7, value.splashMenuId);
        stmt.bindLong(8, value.displayTime);
        // DisplayCount, by contrast, is text.
        if (value.displayCount == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.displayCount);
        }
        if (value.closeButtonColor == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.closeButtonColor);
        }
        if (value.targetType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.targetType);
        }
        if (value.title == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.title);
        }
      }
    };
    // Maps SplashBo onto SplashTable with four plain placeholders.
    this.__insertionAdapterOfSplashBo = new EntityInsertionAdapter<SplashBo>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here: confId is bound as given, even when 0. getSplash reads back
        // only the first row for a conference.
        return "INSERT OR REPLACE INTO `SplashTable`(`confId`,`url`,`clickUrl`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SplashBo value) {
        stmt.bindLong(1, value.confId);
        if (value.url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.url);
        }
        if (value.clickUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clickUrl);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
      }
    };
    // Sets password for one UserId; updatePassword binds the value first and the id second,
    // following the two placeholders.
    this.__preparedStmtOfUpdatePassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LoginTable SET password = ? WHERE UserId = ?";
        return _query;
      }
    };
    // Same shape as the password update, for UserToken.
    this.__preparedStmtOfUpdateUserToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LoginTable SET UserToken = ? WHERE UserId = ?";
        return _query;
      }
    };
    // Same shape as the password update, for userImageUrl.
    this.__preparedStmtOfUpdateImageUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LoginTable SET userImageUrl = ? WHERE UserId = ?";
        return _query;
      }
    };
    // Removes every AppSponsorsTable entry for a conference, whatever its KeyName, so banners,
    // sponsor logos, footer sponsors and menu splashes all go together.
    this.__preparedStmtOfDeleteAppSponsorsDataByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AppSponsorsTable WHERE ConfId = ?";
        return _query;
      }
    };
    // Removes a conference's social media rows.
    this.__preparedStmtOfDeleteSocialMediaByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SocialMediaTable WHERE confId = ?";
        return _query;
      }
    };
    // Removes a conference's menu rows.
    this.__preparedStmtOfDeleteMenusByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MenuTable WHERE confId = ?";
        return _query;
      }
    };
    // The condition ignores userId, so the cards of every user in the conference are removed.
    this.__preparedStmtOfDeleteCardsByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CardsTable WHERE confId = ?";
        return _query;
      }
    };
    // Settings rows for every user of that conference go at once, since userId is not part of the
    // condition.
    this.__preparedStmtOfDeleteSettingsDataByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AppSettingsTable WHERE confId = ?";
        return _query;
      }
    };
    // Removes a conference's splash rows.
    this.__preparedStmtOfDeleteSplashDataByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SplashTable WHERE confId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLoginsDataByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every LoginTable row whose FKConferenceID matches is removed, that is every saved user
        // of that conference.
        final String _query = "DELETE FROM LoginTable WHERE FKConferenceID = ?";
        return _query;
      }
    };
  }

  /**
   * Looks up a saved user by name and password and returns the first matching row mapped to
   * LoginUserValues, or null when none matches. The comparison runs entirely in SQLite against the
   * stored text.
   */
  @Override
  public LoginUserValues isAuthenticated(String userName, String password) {
    // User names match regardless of case through lower() on both sides; SQLite's built-in lower()
    // folds ASCII letters only. The password must match exactly. A null argument binds NULL, and
    // '= NULL' is never true, so a null name or password always yields null.
    final String _sql = "SELECT * FROM LoginTable WHERE lower(userName) = lower(?) AND password = ?";
    // Borrows a pooled query object sized for two arguments; the finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    if (password == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, password);
    }
    // Runs on the caller's thread; the database builder allows this on the main thread.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before any row is read, and
      // getColumnIndexOrThrow fails at once if the result lacks a column this mapping needs.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("UserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserRole = _cursor.getColumnIndexOrThrow("userRole");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfFKConferenceID = _cursor.getColumnIndexOrThrow("FKConferenceID");
      final int _cursorIndexOfConferenceName = _cursor.getColumnIndexOrThrow("conferenceName");
      final int _cursorIndexOfConfeDisplayName = _cursor.getColumnIndexOrThrow("confeDisplayName");
      final int _cursorIndexOfParticipationName = _cursor.getColumnIndexOrThrow("participationName");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFkCompanyId = _cursor.getColumnIndexOrThrow("fkCompanyId");
      final int _cursorIndexOfLoginCount = _cursor.getColumnIndexOrThrow("loginCount");
      final int _cursorIndexOfConfCount = _cursor.getColumnIndexOrThrow("confCount");
      final int _cursorIndexOfJobTitle = _cursor.getColumnIndexOrThrow("jobTitle");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfInterest = _cursor.getColumnIndexOrThrow("interest");
      final int _cursorIndexOfCanRequestMeeting = _cursor.getColumnIndexOrThrow("canRequestMeeting");
      final int _cursorIndexOfPkParticipationId = _cursor.getColumnIndexOrThrow("pkParticipationId");
      final int _cursorIndexOfEnableInternalMessaging = _cursor.getColumnIndexOrThrow("enableInternalMessaging");
      final int _cursorIndexOfCanUploadDocument = _cursor.getColumnIndexOrThrow("canUploadDocument");
      final int _cursorIndexOfCanUploadVideo = _cursor.getColumnIndexOrThrow("canUploadVideo");
      final int _cursorIndexOfSponsorRoom = _cursor.getColumnIndexOrThrow("sponsorRoom");
      final int _cursorIndexOfNon_SponsorRoom = _cursor.getColumnIndexOrThrow("non_SponsorRoom");
      final int _cursorIndexOfPrivateRoom = _cursor.getColumnIndexOrThrow("privateRoom");
      final int _cursorIndexOfSemi_PrivateRoom = _cursor.getColumnIndexOrThrow("semi_PrivateRoom");
      final int _cursorIndexOfTables = _cursor.getColumnIndexOrThrow("tables");
      final int _cursorIndexOfMeetingPoint = _cursor.getColumnIndexOrThrow("meetingPoint");
      final int _cursorIndexOfMeetingStartDate = _cursor.getColumnIndexOrThrow("meetingStartDate");
      final int _cursorIndexOfPersonWebsite = _cursor.getColumnIndexOrThrow("personWebsite");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
      final int _cursorIndexOfConfWebsite = _cursor.getColumnIndexOrThrow("confWebsite");
      final int _cursorIndexOfFloorPlanUrl = _cursor.getColumnIndexOrThrow("floorPlanUrl");
      final int _cursorIndexOfAllowAfterHours = _cursor.getColumnIndexOrThrow("allowAfterHours");
      final int _cursorIndexOfAllowCustomDuration = _cursor.getColumnIndexOrThrow("allowCustomDuration");
      final int _cursorIndexOfShowProfiles = _cursor.getColumnIndexOrThrow("showProfiles");
      final int _cursorIndexOfShowMessages = _cursor.getColumnIndexOrThrow("showMessages");
      final int _cursorIndexOfShowMeetings = _cursor.getColumnIndexOrThrow("showMeetings");
      final int _cursorIndexOfShowRecentActivity = _cursor.getColumnIndexOrThrow("showRecentActivity");
      final int _cursorIndexOfShowProspects = _cursor.getColumnIndexOrThrow("showProspects");
      final int _cursorIndexOfShowSearch = _cursor.getColumnIndexOrThrow("showSearch");
      final int _cursorIndexOfShowCommunityBoard = _cursor.getColumnIndexOrThrow("showCommunityBoard");
      final int _cursorIndexOfIsResearchDataAvailable = _cursor.getColumnIndexOrThrow("isResearchDataAvailable");
      final int _cursorIndexOfIsGISBrowserAvailable = _cursor.getColumnIndexOrThrow("isGISBrowserAvailable");
      final int _cursorIndexOfLastLoginDate = _cursor.getColumnIndexOrThrow("lastLoginDate");
      final int _cursorIndexOfIsCommunity = _cursor.getColumnIndexOrThrow("isCommunity");
      final int _cursorIndexOfConfEmail = _cursor.getColumnIndexOrThrow("confEmail");
      final int _cursorIndexOfIsLicensingCenterAvailable = _cursor.getColumnIndexOrThrow("isLicensingCenterAvailable");
      final int _cursorIndexOfIsTravelPlanAvailable = _cursor.getColumnIndexOrThrow("isTravelPlanAvailable");
      final int _cursorIndexOfFkClientId = _cursor.getColumnIndexOrThrow("fkClientId");
      final int _cursorIndexOfIsSurveysAvailable = _cursor.getColumnIndexOrThrow("isSurveysAvailable");
      final int _cursorIndexOfSuggestedLocation = _cursor.getColumnIndexOrThrow("suggestedLocation");
      final int _cursorIndexOfIsModeratedGroup = _cursor.getColumnIndexOrThrow("isModeratedGroup");
      final int _cursorIndexOfIsTestimonialsAvailable = _cursor.getColumnIndexOrThrow("isTestimonialsAvailable");
      final int _cursorIndexOfIsDinnersAvailable = _cursor.getColumnIndexOrThrow("isDinnersAvailable");
      final int _cursorIndexOfMeetingModule = _cursor.getColumnIndexOrThrow("meetingModule");
      final int _cursorIndexOfServerDateTime = _cursor.getColumnIndexOrThrow("serverDateTime");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("Phone");
      final int _cursorIndexOfCanSendMessage = _cursor.getColumnIndexOrThrow("CanSendMessage");
      final int _cursorIndexOfCanDisplayCounts = _cursor.getColumnIndexOrThrow("CanDisplayCounts");
      final int _cursorIndexOfUserImageUrl = _cursor.getColumnIndexOrThrow("userImageUrl");
      final int _cursorIndexOfConfLogo = _cursor.getColumnIndexOrThrow("confLogo");
      final int _cursorIndexOfIsLivecommentsApproved = _cursor.getColumnIndexOrThrow("isLivecommentsApproved");
      final int _cursorIndexOfIsSplashAvailable = _cursor.getColumnIndexOrThrow("IsSplashAvailable");
      final int _cursorIndexOfSplashURL = _cursor.getColumnIndexOrThrow("splashURL");
      final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("timeZone");
      final int _cursorIndexOfIsUserAgreed = _cursor.getColumnIndexOrThrow("isUserAgreed");
      final int _cursorIndexOfIsUserInterestsUpdated = _cursor.getColumnIndexOrThrow("IsUserInterestsUpdated");
      final int _cursorIndexOfPhotoGuidText = _cursor.getColumnIndexOrThrow("photoGuidText");
      final int _cursorIndexOfDashBoardLogo = _cursor.getColumnIndexOrThrow("dashBoardLogo");
      final int _cursorIndexOfSuperReturnIds = _cursor.getColumnIndexOrThrow("superReturnIds");
      final int _cursorIndexOfIsProfileHidden = _cursor.getColumnIndexOrThrow("isProfileHidden");
      final int _cursorIndexOfProfileHiddenRestrictedAlert = _cursor.getColumnIndexOrThrow("profileHiddenRestrictedAlert");
      final int _cursorIndexOfCNSPremiumIds = _cursor.getColumnIndexOrThrow("CNSPremiumIds");
      final int _cursorIndexOfCNSMeetingAlert = _cursor.getColumnIndexOrThrow("CNSMeetingAlert");
      final int _cursorIndexOfCNSMessageAlert = _cursor.getColumnIndexOrThrow("CNSMessageAlert");
      final int _cursorIndexOfCNSBasicMeetingAlert = _cursor.getColumnIndexOrThrow("CNSBasicMeetingAlert");
      final int _cursorIndexOfCNSBasicMessageAlert = _cursor.getColumnIndexOrThrow("CNSBasicMessageAlert");
      final int _cursorIndexOfIsSenderChoosesDateTime = _cursor.getColumnIndexOrThrow("isSenderChoosesDateTime");
      final int _cursorIndexOfIsOTP = _cursor.getColumnIndexOrThrow("isOTP");
      final int _cursorIndexOfIsTempPwd = _cursor.getColumnIndexOrThrow("isTempPwd");
      final int _cursorIndexOfCanReceiveMeetingRequest = _cursor.getColumnIndexOrThrow("canReceiveMeetingRequest");
      final int _cursorIndexOfIsLiteEvent = _cursor.getColumnIndexOrThrow("isLiteEvent");
      final int _cursorIndexOfIsVirtualEvent = _cursor.getColumnIndexOrThrow("IsVirtualEvent");
      final int _cursorIndexOfIsVideoNetworking = _cursor.getColumnIndexOrThrow("IsVideoNetworking");
      final int _cursorIndexOfIsRegistrationRequired = _cursor.getColumnIndexOrThrow("IsRegistrationRequired");
      final int _cursorIndexOfAPIId = _cursor.getColumnIndexOrThrow("APIId");
      final int _cursorIndexOfZoomSDKAPIKey = _cursor.getColumnIndexOrThrow("ZoomSDKAPIKey");
      final int _cursorIndexOfZoomSDKAPISecret = _cursor.getColumnIndexOrThrow("ZoomSDKAPISecret");
      final int _cursorIndexOfEventTimeZone = _cursor.getColumnIndexOrThrow("eventTimeZone");
      final int _cursorIndexOfTimeZoneId = _cursor.getColumnIndexOrThrow("timeZoneId");
      final int _cursorIndexOfPersonTimeZoneId = _cursor.getColumnIndexOrThrow("personTimeZoneId");
      final int _cursorIndexOfPersonTimeZone = _cursor.getColumnIndexOrThrow("personTimeZone");
      final int _cursorIndexOfIsExhibitorCompany = _cursor.getColumnIndexOrThrow("isExhibitorCompany");
      final int _cursorIndexOfIsDesignatedforChat = _cursor.getColumnIndexOrThrow("isDesignatedforChat");
      final int _cursorIndexOfIsVirtualUser = _cursor.getColumnIndexOrThrow("isVirtualUser");
      final int _cursorIndexOfIsHybridEvent = _cursor.getColumnIndexOrThrow("isHybridEvent");
      final int _cursorIndexOfTimeZoneCode = _cursor.getColumnIndexOrThrow("timeZoneCode");
      final int _cursorIndexOfUserToken = _cursor.getColumnIndexOrThrow("UserToken");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final LoginUserValues _result;
      // Only the first row is used. If several rows share the name and password, the one returned
      // is whichever SQLite yields first, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new LoginUserValues();
        // The reads mirror the insert adapter: each column feeds the same setter or field it was
        // bound from. A column added there must be read here and in getUserById too.
        _result.setUserIdInt(_cursor.getInt(_cursorIndexOfUserId));
        _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _result.setUserRole(_cursor.getString(_cursorIndexOfUserRole));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        // FKConferenceID is read back into confId, the inverse of bind position 5.
        _result.setConfId(_cursor.getInt(_cursorIndexOfFKConferenceID));
        _result.setConferenceName(_cursor.getString(_cursorIndexOfConferenceName));
        _result.setConfeDisplayName(_cursor.getString(_cursorIndexOfConfeDisplayName));
        _result.setParticipationName(_cursor.getString(_cursorIndexOfParticipationName));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setFkCompanyId(_cursor.getString(_cursorIndexOfFkCompanyId));
        _result.setLoginCount(_cursor.getString(_cursorIndexOfLoginCount));
        _result.setConfCount(_cursor.getString(_cursorIndexOfConfCount));
        _result.setJobTitle(_cursor.getString(_cursorIndexOfJobTitle));
        _result.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
        _result.setEndDate(_cursor.getString(_cursorIndexOfEndDate));
        _result.setInterest(_cursor.getString(_cursorIndexOfInterest));
        _result.setCanRequestMeeting(_cursor.getString(_cursorIndexOfCanRequestMeeting));
        _result.setPkParticipationId(_cursor.getString(_cursorIndexOfPkParticipationId));
        _result.setEnableInternalMessaging(_cursor.getString(_cursorIndexOfEnableInternalMessaging));
        // A stored 0/1 flag becomes a boolean again: any non-zero value counts as true, so 1 gives
        // true and 0 gives false.
        final int _tmpCanUploadDocument;
        _tmpCanUploadDocument = _cursor.getInt(_cursorIndexOfCanUploadDocument);
        _result.setCanUploadDocument(_tmpCanUploadDocument != 0);
        final int _tmpCanUploadVideo;
        _tmpCanUploadVideo = _cursor.getInt(_cursorIndexOfCanUploadVideo);
        _result.setCanUploadVideo(_tmpCanUploadVideo != 0);
        // String columns are copied as is; a stored NULL comes back as a null field.
        _result.setSponsorRoom(_cursor.getString(_cursorIndexOfSponsorRoom));
        _result.setNon_SponsorRoom(_cursor.getString(_cursorIndexOfNon_SponsorRoom));
        _result.setPrivateRoom(_cursor.getString(_cursorIndexOfPrivateRoom));
        _result.setSemi_PrivateRoom(_cursor.getString(_cursorIndexOfSemi_PrivateRoom));
        _result.setTables(_cursor.getString(_cursorIndexOfTables));
        _result.setMeetingPoint(_cursor.getString(_cursorIndexOfMeetingPoint));
        _result.setMeetingStartDate(_cursor.getString(_cursorIndexOfMeetingStartDate));
        _result.setPersonWebsite(_cursor.getString(_cursorIndexOfPersonWebsite));
        _result.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _result.setConfWebsite(_cursor.getString(_cursorIndexOfConfWebsite));
        _result.setFloorPlanUrl(_cursor.getString(_cursorIndexOfFloorPlanUrl));
        _result.setAllowAfterHours(_cursor.getString(_cursorIndexOfAllowAfterHours));
        _result.setAllowCustomDuration(_cursor.getString(_cursorIndexOfAllowCustomDuration));
        _result.setShowProfiles(_cursor.getString(_cursorIndexOfShowProfiles));
        _result.setShowMessages(_cursor.getString(_cursorIndexOfShowMessages));
        _result.setShowMeetings(_cursor.getString(_cursorIndexOfShowMeetings));
        _result.setShowRecentActivity(_cursor.getString(_cursorIndexOfShowRecentActivity));
        _result.setShowProspects(_cursor.getString(_cursorIndexOfShowProspects));
        _result.setShowSearch(_cursor.getString(_cursorIndexOfShowSearch));
        _result.setShowCommunityBoard(_cursor.getString(_cursorIndexOfShowCommunityBoard));
        _result.setIsResearchDataAvailable(_cursor.getString(_cursorIndexOfIsResearchDataAvailable));
        _result.setIsGISBrowserAvailable(_cursor.getString(_cursorIndexOfIsGISBrowserAvailable));
        _result.setLastLoginDate(_cursor.getString(_cursorIndexOfLastLoginDate));
        _result.setIsCommunity(_cursor.getString(_cursorIndexOfIsCommunity));
        _result.setConfEmail(_cursor.getString(_cursorIndexOfConfEmail));
        _result.setIsLicensingCenterAvailable(_cursor.getString(_cursorIndexOfIsLicensingCenterAvailable));
        _result.setIsTravelPlanAvailable(_cursor.getString(_cursorIndexOfIsTravelPlanAvailable));
        _result.setFkClientId(_cursor.getString(_cursorIndexOfFkClientId));
        _result.setIsSurveysAvailable(_cursor.getString(_cursorIndexOfIsSurveysAvailable));
        // suggestedLocation is assigned directly to the public field, matching how it was bound.
        final int _tmpSuggestedLocation;
        _tmpSuggestedLocation = _cursor.getInt(_cursorIndexOfSuggestedLocation);
        _result.suggestedLocation = _tmpSuggestedLocation != 0;
        _result.setIsModeratedGroup(_cursor.getString(_cursorIndexOfIsModeratedGroup));
        _result.setIsTestimonialsAvailable(_cursor.getString(_cursorIndexOfIsTestimonialsAvailable));
        _result.setIsDinnersAvailable(_cursor.getString(_cursorIndexOfIsDinnersAvailable));
        _result.setMeetingModule(_cursor.getString(_cursorIndexOfMeetingModule));
        _result.setServerDateTime(_cursor.getString(_cursorIndexOfServerDateTime));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setCanSendMessage(_cursor.getString(_cursorIndexOfCanSendMessage));
        _result.setCanDisplayCounts(_cursor.getString(_cursorIndexOfCanDisplayCounts));
        _result.setUserImageUrl(_cursor.getString(_cursorIndexOfUserImageUrl));
        _result.setConfLogo(_cursor.getString(_cursorIndexOfConfLogo));
        _result.setIsLivecommentsApproved(_cursor.getString(_cursorIndexOfIsLivecommentsApproved));
        // Read as an int, matching how it was bound.
        _result.setIsSplashAvailable(_cursor.getInt(_cursorIndexOfIsSplashAvailable));
        _result.setSplashURL(_cursor.getString(_cursorIndexOfSplashURL));
        _result.setTimeZone(_cursor.getString(_cursorIndexOfTimeZone));
        // isUserAgreed goes through a setter while IsUserInterestsUpdated below is a field; both
        // decode non-zero as true.
        final int _tmpIsUserAgreed;
        _tmpIsUserAgreed = _cursor.getInt(_cursorIndexOfIsUserAgreed);
        _result.setUserAgreed(_tmpIsUserAgreed != 0);
        final int _tmpIsUserInterestsUpdated;
        _tmpIsUserInterestsUpdated = _cursor.getInt(_cursorIndexOfIsUserInterestsUpdated);
        _result.IsUserInterestsUpdated = _tmpIsUserInterestsUpdated != 0;
        _result.setPhotoGuidText(_cursor.getString(_cursorIndexOfPhotoGuidText));
        _result.setDashBoardLogo(_cursor.getString(_cursorIndexOfDashBoardLogo));
        _result.setSuperReturnIds(_cursor.getString(_cursorIndexOfSuperReturnIds));
        final int _tmpIsProfileHidden;
        _tmpIsProfileHidden = _cursor.getInt(_cursorIndexOfIsProfileHidden);
        _result.isProfileHidden = _tmpIsProfileHidden != 0;
        _result.setProfileHiddenRestrictedAlert(_cursor.getString(_cursorIndexOfProfileHiddenRestrictedAlert));
        _result.setCNSPremiumIds(_cursor.getString(_cursorIndexOfCNSPremiumIds));
        _result.setCNSMeetingAlert(_cursor.getString(_cursorIndexOfCNSMeetingAlert));
        _result.setCNSMessageAlert(_cursor.getString(_cursorIndexOfCNSMessageAlert));
        _result.setCNSBasicMeetingAlert(_cursor.getString(_cursorIndexOfCNSBasicMeetingAlert));
        _result.setCNSBasicMessageAlert(_cursor.getString(_cursorIndexOfCNSBasicMessageAlert));
        // Positions bound from public boolean fields are restored to the same fields, each
        // non-zero value reading as true.
        final int _tmpIsSenderChoosesDateTime;
        _tmpIsSenderChoosesDateTime = _cursor.getInt(_cursorIndexOfIsSenderChoosesDateTime);
        _result.isSenderChoosesDateTime = _tmpIsSenderChoosesDateTime != 0;
        final int _tmpIsOTP;
        _tmpIsOTP = _cursor.getInt(_cursorIndexOfIsOTP);
        _result.isOTP = _tmpIsOTP != 0;
        final int _tmpIsTempPwd;
        _tmpIsTempPwd = _cursor.getInt(_cursorIndexOfIsTempPwd);
        _result.isTempPwd = _tmpIsTempPwd != 0;
        final int _tmpCanReceiveMeetingRequest;
        _tmpCanReceiveMeetingRequest = _cursor.getInt(_cursorIndexOfCanReceiveMeetingRequest);
        _result.canReceiveMeetingRequest = _tmpCanReceiveMeetingRequest != 0;
        final int _tmpIsLiteEvent;
        _tmpIsLiteEvent = _cursor.getInt(_cursorIndexOfIsLiteEvent);
        _result.isLiteEvent = _tmpIsLiteEvent != 0;
        final int _tmpIsVirtualEvent;
        _tmpIsVirtualEvent = _cursor.getInt(_cursorIndexOfIsVirtualEvent);
        _result.IsVirtualEvent = _tmpIsVirtualEvent != 0;
        final int _tmpIsVideoNetworking;
        _tmpIsVideoNetworking = _cursor.getInt(_cursorIndexOfIsVideoNetworking);
        _result.IsVideoNetworking = _tmpIsVideoNetworking != 0;
        final int _tmpIsRegistrationRequired;
        _tmpIsRegistrationRequired = _cursor.getInt(_cursorIndexOfIsRegistrationRequired);
        _result.IsRegistrationRequired = _tmpIsRegistrationRequired != 0;
        // Fields from APIId on are set directly instead of through setters.
        _result.APIId = _cursor.getString(_cursorIndexOfAPIId);
        _result.ZoomSDKAPIKey = _cursor.getString(_cursorIndexOfZoomSDKAPIKey);
        _result.ZoomSDKAPISecret = _cursor.getString(_cursorIndexOfZoomSDKAPISecret);
        _result.eventTimeZone = _cursor.getString(_cursorIndexOfEventTimeZone);
        _result.timeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        _result.personTimeZoneId = _cursor.getString(_cursorIndexOfPersonTimeZoneId);
        _result.personTimeZone = _cursor.getString(_cursorIndexOfPersonTimeZone);
        final int _tmpIsExhibitorCompany;
        _tmpIsExhibitorCompany = _cursor.getInt(_cursorIndexOfIsExhibitorCompany);
        _result.isExhibitorCompany = _tmpIsExhibitorCompany != 0;
        final int _tmpIsDesignatedforChat;
        _tmpIsDesignatedforChat = _cursor.getInt(_cursorIndexOfIsDesignatedforChat);
        _result.isDesignatedforChat = _tmpIsDesignatedforChat != 0;
        final int _tmpIsVirtualUser;
        _tmpIsVirtualUser = _cursor.getInt(_cursorIndexOfIsVirtualUser);
        _result.isVirtualUser = _tmpIsVirtualUser != 0;
        final int _tmpIsHybridEvent;
        _tmpIsHybridEvent = _cursor.getInt(_cursorIndexOfIsHybridEvent);
        _result.isHybridEvent = _tmpIsHybridEvent != 0;
        _result.timeZoneCode = _cursor.getString(_cursorIndexOfTimeZoneCode);
        // UserToken and password are read back like any other text column, so the returned object
        // carries both.
        _result.UserToken = _cursor.getString(_cursorIndexOfUserToken);
        _result.password = _cursor.getString(_cursorIndexOfPassword);
      } else {
        // With no row the caller gets null, not an empty object, and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches one saved user by UserId with the same column-to-field mapping as isAuthenticated;
   * null when no row has that id.
   */
  @Override
  public LoginUserValues getUserById(int id) {
    final String _sql = "SELECT * FROM LoginTable WHERE UserId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long; a primitive argument has no null case.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // A second copy of the column lookup; keep it in step with the insert adapter and with
      // isAuthenticated.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("UserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserRole = _cursor.getColumnIndexOrThrow("userRole");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfFKConferenceID = _cursor.getColumnIndexOrThrow("FKConferenceID");
      final int _cursorIndexOfConferenceName = _cursor.getColumnIndexOrThrow("conferenceName");
      final int _cursorIndexOfConfeDisplayName = _cursor.getColumnIndexOrThrow("confeDisplayName");
      final int _cursorIndexOfParticipationName = _cursor.getColumnIndexOrThrow("participationName");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFkCompanyId = _cursor.getColumnIndexOrThrow("fkCompanyId");
      final int _cursorIndexOfLoginCount = _cursor.getColumnIndexOrThrow("loginCount");
      final int _cursorIndexOfConfCount = _cursor.getColumnIndexOrThrow("confCount");
      final int _cursorIndexOfJobTitle = _cursor.getColumnIndexOrThrow("jobTitle");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfInterest = _cursor.getColumnIndexOrThrow("interest");
      final int _cursorIndexOfCanRequestMeeting = _cursor.getColumnIndexOrThrow("canRequestMeeting");
      final int _cursorIndexOfPkParticipationId = _cursor.getColumnIndexOrThrow("pkParticipationId");
      final int _cursorIndexOfEnableInternalMessaging = _cursor.getColumnIndexOrThrow("enableInternalMessaging");
      final int _cursorIndexOfCanUploadDocument = _cursor.getColumnIndexOrThrow("canUploadDocument");
      final int _cursorIndexOfCanUploadVideo = _cursor.getColumnIndexOrThrow("canUploadVideo");
      final int _cursorIndexOfSponsorRoom = _cursor.getColumnIndexOrThrow("sponsorRoom");
      final int _cursorIndexOfNon_SponsorRoom = _cursor.getColumnIndexOrThrow("non_SponsorRoom");
      final int _cursorIndexOfPrivateRoom = _cursor.getColumnIndexOrThrow("privateRoom");
      final int _cursorIndexOfSemi_PrivateRoom = _cursor.getColumnIndexOrThrow("semi_PrivateRoom");
      final int _cursorIndexOfTables = _cursor.getColumnIndexOrThrow("tables");
      final int _cursorIndexOfMeetingPoint = _cursor.getColumnIndexOrThrow("meetingPoint");
      final int _cursorIndexOfMeetingStartDate = _cursor.getColumnIndexOrThrow("meetingStartDate");
      final int _cursorIndexOfPersonWebsite = _cursor.getColumnIndexOrThrow("personWebsite");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
      final int _cursorIndexOfConfWebsite = _cursor.getColumnIndexOrThrow("confWebsite");
      final int _cursorIndexOfFloorPlanUrl = _cursor.getColumnIndexOrThrow("floorPlanUrl");
      final int _cursorIndexOfAllowAfterHours = _cursor.getColumnIndexOrThrow("allowAfterHours");
      final int _cursorIndexOfAllowCustomDuration = _cursor.getColumnIndexOrThrow("allowCustomDuration");
      final int _cursorIndexOfShowProfiles = _cursor.getColumnIndexOrThrow("showProfiles");
      final int _cursorIndexOfShowMessages = _cursor.getColumnIndexOrThrow("showMessages");
      final int _cursorIndexOfShowMeetings = _cursor.getColumnIndexOrThrow("showMeetings");
      final int _cursorIndexOfShowRecentActivity = _cursor.getColumnIndexOrThrow("showRecentActivity");
      final int _cursorIndexOfShowProspects = _cursor.getColumnIndexOrThrow("showProspects");
      final int _cursorIndexOfShowSearch = _cursor.getColumnIndexOrThrow("showSearch");
      final int _cursorIndexOfShowCommunityBoard = _cursor.getColumnIndexOrThrow("showCommunityBoard");
      final int _cursorIndexOfIsResearchDataAvailable = _cursor.getColumnIndexOrThrow("isResearchDataAvailable");
      final int _cursorIndexOfIsGISBrowserAvailable = _cursor.getColumnIndexOrThrow("isGISBrowserAvailable");
      final int _cursorIndexOfLastLoginDate = _cursor.getColumnIndexOrThrow("lastLoginDate");
      final int _cursorIndexOfIsCommunity = _cursor.getColumnIndexOrThrow("isCommunity");
      final int _cursorIndexOfConfEmail = _cursor.getColumnIndexOrThrow("confEmail");
      final int _cursorIndexOfIsLicensingCenterAvailable = _cursor.getColumnIndexOrThrow("isLicensingCenterAvailable");
      final int _cursorIndexOfIsTravelPlanAvailable = _cursor.getColumnIndexOrThrow("isTravelPlanAvailable");
      final int _cursorIndexOfFkClientId = _cursor.getColumnIndexOrThrow("fkClientId");
      final int _cursorIndexOfIsSurveysAvailable = _cursor.getColumnIndexOrThrow("isSurveysAvailable");
      final int _cursorIndexOfSuggestedLocation = _cursor.getColumnIndexOrThrow("suggestedLocation");
      final int _cursorIndexOfIsModeratedGroup = _cursor.getColumnIndexOrThrow("isModeratedGroup");
      final int _cursorIndexOfIsTestimonialsAvailable = _cursor.getColumnIndexOrThrow("isTestimonialsAvailable");
      final int _cursorIndexOfIsDinnersAvailable = _cursor.getColumnIndexOrThrow("isDinnersAvailable");
      final int _cursorIndexOfMeetingModule = _cursor.getColumnIndexOrThrow("meetingModule");
      final int _cursorIndexOfServerDateTime = _cursor.getColumnIndexOrThrow("serverDateTime");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("Phone");
      final int _cursorIndexOfCanSendMessage = _cursor.getColumnIndexOrThrow("CanSendMessage");
      final int _cursorIndexOfCanDisplayCounts = _cursor.getColumnIndexOrThrow("CanDisplayCounts");
      final int _cursorIndexOfUserImageUrl = _cursor.getColumnIndexOrThrow("userImageUrl");
      final int _cursorIndexOfConfLogo = _cursor.getColumnIndexOrThrow("confLogo");
      final int _cursorIndexOfIsLivecommentsApproved = _cursor.getColumnIndexOrThrow("isLivecommentsApproved");
      final int _cursorIndexOfIsSplashAvailable = _cursor.getColumnIndexOrThrow("IsSplashAvailable");
      final int _cursorIndexOfSplashURL = _cursor.getColumnIndexOrThrow("splashURL");
      final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("timeZone");
      final int _cursorIndexOfIsUserAgreed = _cursor.getColumnIndexOrThrow("isUserAgreed");
      final int _cursorIndexOfIsUserInterestsUpdated = _cursor.getColumnIndexOrThrow("IsUserInterestsUpdated");
      final int _cursorIndexOfPhotoGuidText = _cursor.getColumnIndexOrThrow("photoGuidText");
      final int _cursorIndexOfDashBoardLogo = _cursor.getColumnIndexOrThrow("dashBoardLogo");
      final int _cursorIndexOfSuperReturnIds = _cursor.getColumnIndexOrThrow("superReturnIds");
      final int _cursorIndexOfIsProfileHidden = _cursor.getColumnIndexOrThrow("isProfileHidden");
      final int _cursorIndexOfProfileHiddenRestrictedAlert = _cursor.getColumnIndexOrThrow("profileHiddenRestrictedAlert");
      final int _cursorIndexOfCNSPremiumIds = _cursor.getColumnIndexOrThrow("CNSPremiumIds");
      final int _cursorIndexOfCNSMeetingAlert = _cursor.getColumnIndexOrThrow("CNSMeetingAlert");
      final int _cursorIndexOfCNSMessageAlert = _cursor.getColumnIndexOrThrow("CNSMessageAlert");
      final int _cursorIndexOfCNSBasicMeetingAlert = _cursor.getColumnIndexOrThrow("CNSBasicMeetingAlert");
      final int _cursorIndexOfCNSBasicMessageAlert = _cursor.getColumnIndexOrThrow("CNSBasicMessageAlert");
      final int _cursorIndexOfIsSenderChoosesDateTime = _cursor.getColumnIndexOrThrow("isSenderChoosesDateTime");
      final int _cursorIndexOfIsOTP = _cursor.getColumnIndexOrThrow("isOTP");
      final int _cursorIndexOfIsTempPwd = _cursor.getColumnIndexOrThrow("isTempPwd");
      final int _cursorIndexOfCanReceiveMeetingRequest = _cursor.getColumnIndexOrThrow("canReceiveMeetingRequest");
      final int _cursorIndexOfIsLiteEvent = _cursor.getColumnIndexOrThrow("isLiteEvent");
      final int _cursorIndexOfIsVirtualEvent = _cursor.getColumnIndexOrThrow("IsVirtualEvent");
      final int _cursorIndexOfIsVideoNetworking = _cursor.getColumnIndexOrThrow("IsVideoNetworking");
      final int _cursorIndexOfIsRegistrationRequired = _cursor.getColumnIndexOrThrow("IsRegistrationRequired");
      final int _cursorIndexOfAPIId = _cursor.getColumnIndexOrThrow("APIId");
      final int _cursorIndexOfZoomSDKAPIKey = _cursor.getColumnIndexOrThrow("ZoomSDKAPIKey");
      final int _cursorIndexOfZoomSDKAPISecret = _cursor.getColumnIndexOrThrow("ZoomSDKAPISecret");
      final int _cursorIndexOfEventTimeZone = _cursor.getColumnIndexOrThrow("eventTimeZone");
      final int _cursorIndexOfTimeZoneId = _cursor.getColumnIndexOrThrow("timeZoneId");
      final int _cursorIndexOfPersonTimeZoneId = _cursor.getColumnIndexOrThrow("personTimeZoneId");
      final int _cursorIndexOfPersonTimeZone = _cursor.getColumnIndexOrThrow("personTimeZone");
      final int _cursorIndexOfIsExhibitorCompany = _cursor.getColumnIndexOrThrow("isExhibitorCompany");
      final int _cursorIndexOfIsDesignatedforChat = _cursor.getColumnIndexOrThrow("isDesignatedforChat");
      final int _cursorIndexOfIsVirtualUser = _cursor.getColumnIndexOrThrow("isVirtualUser");
      final int _cursorIndexOfIsHybridEvent = _cursor.getColumnIndexOrThrow("isHybridEvent");
      final int _cursorIndexOfTimeZoneCode = _cursor.getColumnIndexOrThrow("timeZoneCode");
      final int _cursorIndexOfUserToken = _cursor.getColumnIndexOrThrow("UserToken");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final LoginUserValues _result;
      // First row only, as in isAuthenticated.
      if(_cursor.moveToFirst()) {
        _result = new LoginUserValues();
        _result.setUserIdInt(_cursor.getInt(_cursorIndexOfUserId));
        _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _result.setUserRole(_cursor.getString(_cursorIndexOfUserRole));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        // As in isAuthenticated, FKConferenceID feeds confId.
        _result.setConfId(_cursor.getInt(_cursorIndexOfFKConferenceID));
        _result.setConferenceName(_cursor.getString(_cursorIndexOfConferenceName));
        _result.setConfeDisplayName(_cursor.getString(_cursorIndexOfConfeDisplayName));
        _result.setParticipationName(_cursor.getString(_cursorIndexOfParticipationName));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setFkCompanyId(_cursor.getString(_cursorIndexOfFkCompanyId));
        _result.setLoginCount(_cursor.getString(_cursorIndexOfLoginCount));
        _result.setConfCount(_cursor.getString(_cursorIndexOfConfCount));
        _result.setJobTitle(_cursor.getString(_cursorIndexOfJobTitle));
        _result.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
        _result.setEndDate(_cursor.getString(_cursorIndexOfEndDate));
        _result.setInterest(_cursor.getString(_cursorIndexOfInterest));
        _result.setCanRequestMeeting(_cursor.getString(_cursorIndexOfCanRequestMeeting));
        _result.setPkParticipationId(_cursor.getString(_cursorIndexOfPkParticipationId));
        _result.setEnableInternalMessaging(_cursor.getString(_cursorIndexOfEnableInternalMessaging));
        // Booleans are decoded the same way as in isAuthenticated: non-zero means true.
        final int _tmpCanUploadDocument;
        _tmpCanUploadDocument = _cursor.getInt(_cursorIndexOfCanUploadDocument);
        _result.setCanUploadDocument(_tmpCanUploadDocument != 0);
        final int _tmpCanUploadVideo;
        _tmpCanUploadVideo = _cursor.getInt(_cursorIndexOfCanUploadVideo);
        _result.setCanUploadVideo(_tmpCanUploadVideo != 0);
        _result.setSponsorRoom(_cursor.getString(_cursorIndexOfSponsorRoom));
        _result.setNon_SponsorRoom(_cursor.getString(_cursorIndexOfNon_SponsorRoom));
        _result.setPrivateRoom(_cursor.getString(_cursorIndexOfPrivateRoom));
        _result.setSemi_PrivateRoom(_cursor.getString(_cursorIndexOfSemi_PrivateRoom));
        _result.setTables(_cursor.getString(_cursorIndexOfTables));
        _result.setMeetingPoint(_cursor.getString(_cursorIndexOfMeetingPoint));
        _result.setMeetingStartDate(_cursor.getString(_cursorIndexOfMeetingStartDate));
        _result.setPersonWebsite(_cursor.getString(_cursorIndexOfPersonWebsite));
        _result.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _result.setConfWebsite(_cursor.getString(_cursorIndexOfConfWebsite));
        _result.setFloorPlanUrl(_cursor.getString(_cursorIndexOfFloorPlanUrl));
        _result.setAllowAfterHours(_cursor.getString(_cursorIndexOfAllowAfterHours));
        _result.setAllowCustomDuration(_cursor.getString(_cursorIndexOfAllowCustomDuration));
        _result.setShowProfiles(_cursor.getString(_cursorIndexOfShowProfiles));
        _result.setShowMessages(_cursor.getString(_cursorIndexOfShowMessages));
        _result.setShowMeetings(_cursor.getString(_cursorIndexOfShowMeetings));
        _result.setShowRecentActivity(_cursor.getString(_cursorIndexOfShowRecentActivity));
        _result.setShowProspects(_cursor.getString(_cursorIndexOfShowProspects));
        _result.setShowSearch(_cursor.getString(_cursorIndexOfShowSearch));
        _result.setShowCommunityBoard(_cursor.getString(_cursorIndexOfShowCommunityBoard));
        _result.setIsResearchDataAvailable(_cursor.getString(_cursorIndexOfIsResearchDataAvailable));
        _result.setIsGISBrowserAvailable(_cursor.getString(_cursorIndexOfIsGISBrowserAvailable));
        _result.setLastLoginDate(_cursor.getString(_cursorIndexOfLastLoginDate));
        _result.setIsCommunity(_cursor.getString(_cursorIndexOfIsCommunity));
        _result.setConfEmail(_cursor.getString(_cursorIndexOfConfEmail));
        _result.setIsLicensingCenterAvailable(_cursor.getString(_cursorIndexOfIsLicensingCenterAvailable));
        _result.setIsTravelPlanAvailable(_cursor.getString(_cursorIndexOfIsTravelPlanAvailable));
        _result.setFkClientId(_cursor.getString(_cursorIndexOfFkClientId));
        _result.setIsSurveysAvailable(_cursor.getString(_cursorIndexOfIsSurveysAvailable));
        final int _tmpSuggestedLocation;
        _tmpSuggestedLocation = _cursor.getInt(_cursorIndexOfSuggestedLocation);
        _result.suggestedLocation = _tmpSuggestedLocation != 0;
        _result.setIsModeratedGroup(_cursor.getString(_cursorIndexOfIsModeratedGroup));
        _result.setIsTestimonialsAvailable(_cursor.getString(_cursorIndexOfIsTestimonialsAvailable));
        _result.setIsDinnersAvailable(_cursor.getString(_cursorIndexOfIsDinnersAvailable));
        _result.setMeetingModule(_cursor.getString(_cursorIndexOfMeetingModule));
        _result.setServerDateTime(_cursor.getString(_cursorIndexOfServerDateTime));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setCanSendMessage(_cursor.getString(_cursorIndexOfCanSendMessage));
        _result.setCanDisplayCounts(_cursor.getString(_cursorIndexOfCanDisplayCounts));
        _result.setUserImageUrl(_cursor.getString(_cursorIndexOfUserImageUrl));
        _result.setConfLogo(_cursor.getString(_cursorIndexOfConfLogo));
        _result.setIsLivecommentsApproved(_cursor.getString(_cursorIndexOfIsLivecommentsApproved));
        // IsSplashAvailable stays an int.
        _result.setIsSplashAvailable(_cursor.getInt(_cursorIndexOfIsSplashAvailable));
        _result.setSplashURL(_cursor.getString(_cursorIndexOfSplashURL));
        _result.setTimeZone(_cursor.getString(_cursorIndexOfTimeZone));
        final int _tmpIsUserAgreed;
        _tmpIsUserAgreed = _cursor.getInt(_cursorIndexOfIsUserAgreed);
        _result.setUserAgreed(_tmpIsUserAgreed != 0);
        final int _tmpIsUserInterestsUpdated;
        _tmpIsUserInterestsUpdated = _cursor.getInt(_cursorIndexOfIsUserInterestsUpdated);
        _result.IsUserInterestsUpdated = _tmpIsUserInterestsUpdated != 0;
        _result.setPhotoGuidText(_cursor.getString(_cursorIndexOfPhotoGuidText));
        _result.setDashBoardLogo(_cursor.getString(_cursorIndexOfDashBoardLogo));
        _result.setSuperReturnIds(_cursor.getString(_cursorIndexOfSuperReturnIds));
        final int _tmpIsProfileHidden;
        _tmpIsProfileHidden = _cursor.getInt(_cursorIndexOfIsProfileHidden);
        _result.isProfileHidden = _tmpIsProfileHidden != 0;
        _result.setProfileHiddenRestrictedAlert(_cursor.getString(_cursorIndexOfProfileHiddenRestrictedAlert));
        _result.setCNSPremiumIds(_cursor.getString(_cursorIndexOfCNSPremiumIds));
        _result.setCNSMeetingAlert(_cursor.getString(_cursorIndexOfCNSMeetingAlert));
        _result.setCNSMessageAlert(_cursor.getString(_cursorIndexOfCNSMessageAlert));
        _result.setCNSBasicMeetingAlert(_cursor.getString(_cursorIndexOfCNSBasicMeetingAlert));
        _result.setCNSBasicMessageAlert(_cursor.getString(_cursorIndexOfCNSBasicMessageAlert));
        final int _tmpIsSenderChoosesDateTime;
        _tmpIsSenderChoosesDateTime = _cursor.getInt(_cursorIndexOfIsSenderChoosesDateTime);
        _result.isSenderChoosesDateTime = _tmpIsSenderChoosesDateTime != 0;
        final int _tmpIsOTP;
        _tmpIsOTP = _cursor.getInt(_cursorIndexOfIsOTP);
        _result.isOTP = _tmpIsOTP != 0;
        final int _tmpIsTempPwd;
        _tmpIsTempPwd = _cursor.getInt(_cursorIndexOfIsTempPwd);
        _result.isTempPwd = _tmpIsTempPwd != 0;
        final int _tmpCanReceiveMeetingRequest;
        _tmpCanReceiveMeetingRequest = _cursor.getInt(_cursorIndexOfCanReceiveMeetingRequest);
        _result.canReceiveMeetingRequest = _tmpCanReceiveMeetingRequest != 0;
        final int _tmpIsLiteEvent;
        _tmpIsLiteEvent = _cursor.getInt(_cursorIndexOfIsLiteEvent);
        _result.isLiteEvent = _tmpIsLiteEvent != 0;
        final int _tmpIsVirtualEvent;
        _tmpIsVirtualEvent = _cursor.getInt(_cursorIndexOfIsVirtualEvent);
        _result.IsVirtualEvent = _tmpIsVirtualEvent != 0;
        final int _tmpIsVideoNetworking;
        _tmpIsVideoNetworking = _cursor.getInt(_cursorIndexOfIsVideoNetworking);
        _result.IsVideoNetworking = _tmpIsVideoNetworking != 0;
        final int _tmpIsRegistrationRequired;
        _tmpIsRegistrationRequired = _cursor.getInt(_cursorIndexOfIsRegistrationRequired);
        _result.IsRegistrationRequired = _tmpIsRegistrationRequired != 0;
        _result.APIId = _cursor.getString(_cursorIndexOfAPIId);
        _result.ZoomSDKAPIKey = _cursor.getString(_cursorIndexOfZoomSDKAPIKey);
        _result.ZoomSDKAPISecret = _cursor.getString(_cursorIndexOfZoomSDKAPISecret);
        _result.eventTimeZone = _cursor.getString(_cursorIndexOfEventTimeZone);
        _result.timeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        _result.personTimeZoneId = _cursor.getString(_cursorIndexOfPersonTimeZoneId);
        _result.personTimeZone = _cursor.getString(_cursorIndexOfPersonTimeZone);
        final int _tmpIsExhibitorCompany;
        _tmpIsExhibitorCompany = _cursor.getInt(_cursorIndexOfIsExhibitorCompany);
        _result.isExhibitorCompany = _tmpIsExhibitorCompany != 0;
        final int _tmpIsDesignatedforChat;
        _tmpIsDesignatedforChat = _cursor.getInt(_cursorIndexOfIsDesignatedforChat);
        _result.isDesignatedforChat = _tmpIsDesignatedforChat != 0;
        final int _tmpIsVirtualUser;
        _tmpIsVirtualUser = _cursor.getInt(_cursorIndexOfIsVirtualUser);
        _result.isVirtualUser = _tmpIsVirtualUser != 0;
        final int _tmpIsHybridEvent;
        _tmpIsHybridEvent = _cursor.getInt(_cursorIndexOfIsHybridEvent);
        _result.isHybridEvent = _tmpIsHybridEvent != 0;
        _result.timeZoneCode = _cursor.getString(_cursorIndexOfTimeZoneCode);
        _result.UserToken = _cursor.getString(_cursorIndexOfUserToken);
        // The stored password is part of the returned object here as well.
        _result.password = _cursor.getString(_cursorIndexOfPassword);
      } else {
        // No user with that id yields null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are always released, whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Saves one user through the LoginTable adapter inside a transaction. On an exception,
   * endTransaction runs without the success mark, so nothing is committed. Inside an outer
   * transaction this one nests in it, and the outer end decides.
   */
  @Override
  public void insertLoginValues(LoginUserValues user) {
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE replaces a clashing row as a whole, so every column takes the passed
      // object's current value, including NULL for unset strings and 0 for unset booleans.
      __insertionAdapterOfLoginUserValues.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes the stored password of one user and leaves the rest of the row intact. Nothing happens
   * if no row has that UserId, since the changed-row count is not checked.
   */
  @Override
  public void updatePassword(String password, int userId) {
    // Takes the shared compiled statement, or a fresh one if another caller holds it; the release
    // in finally frees it for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePassword.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null password is stored as SQL NULL, after which isAuthenticated cannot match this user,
      // because '= NULL' is never true.
      if (password == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, password);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, userId);
      // executeUpdateDelete returns the number of changed rows, but the value is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when binding or execution throws; without setTransactionSuccessful having run,
      // the update is rolled back.
      __db.endTransaction();
      __preparedStmtOfUpdatePassword.release(_stmt);
    }
  }

  /**
   * Same pattern as updatePassword for UserToken: bind the value, bind the id, execute, commit. A
   * null token stores NULL.
   */
  @Override
  public void updateUserToken(String token, int userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserToken.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (token == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, token);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, userId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserToken.release(_stmt);
    }
  }

  /**
   * Same pattern for userImageUrl; the parameter named Id is matched against UserId.
   */
  @Override
  public void updateImageUrl(String imageUrl, int Id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageUrl.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (imageUrl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, imageUrl);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, Id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImageUrl.release(_stmt);
    }
  }

  /**
   * Returns every AppSponsorsTable entry of the conference whose KeyName is exactly
   * 'UponLoginSplash', in no set order, or an empty list, never null, when none exist.
   */
  @Override
  public List<KeyValues_BO> getLoginSplash(int confid) {
    // The key is a literal inside the SQL compared with '=', which in SQLite is case-sensitive for
    // text by default, so a differently cased KeyName would not match.
    final String _sql = "SELECT * FROM AppSponsorsTable WHERE ConfId = ? AND KeyName = 'UponLoginSplash'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("ConfId");
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("KeyName");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("Logo");
      final int _cursorIndexOfWebsiteUrl = _cursor.getColumnIndexOrThrow("WebsiteUrl");
      final int _cursorIndexOfSplashType = _cursor.getColumnIndexOrThrow("SplashType");
      final int _cursorIndexOfSplashMenuId = _cursor.getColumnIndexOrThrow("SplashMenuId");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("DisplayTime");
      final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("DisplayCount");
      final int _cursorIndexOfCloseButtonColor = _cursor.getColumnIndexOrThrow("CloseButtonColor");
      final int _cursorIndexOfTargetType = _cursor.getColumnIndexOrThrow("TargetType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      // getCount only sizes the list; rows are still added one by one below.
      final List<KeyValues_BO> _result = new ArrayList<KeyValues_BO>(_cursor.getCount());
      // The cursor starts before the first row, so an empty result skips the loop and returns the
      // empty list.
      while(_cursor.moveToNext()) {
        final KeyValues_BO _item;
        _item = new KeyValues_BO();
        // Public fields of KeyValues_BO are filled directly; the same twelve-column mapping is
        // repeated in every sponsor-entry query of this class.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _item.keyName = _cursor.getString(_cursorIndexOfKeyName);
        _item.logo = _cursor.getString(_cursorIndexOfLogo);
        _item.websiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
        _item.splashType = _cursor.getString(_cursorIndexOfSplashType);
        _item.splashMenuId = _cursor.getInt(_cursorIndexOfSplashMenuId);
        _item.displayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        _item.displayCount = _cursor.getString(_cursorIndexOfDisplayCount);
        _item.closeButtonColor = _cursor.getString(_cursorIndexOfCloseButtonColor);
        _item.targetType = _cursor.getString(_cursorIndexOfTargetType);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the conference's sponsor entries with SplashMenuId greater than 0, whatever their
   * KeyName; entries with 0 or a negative value are left out.
   */
  @Override
  public List<KeyValues_BO> getAllMenuSplashes(int confid) {
    final String _sql = "SELECT * FROM AppSponsorsTable WHERE ConfId = ? AND SplashMenuId > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("ConfId");
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("KeyName");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("Logo");
      final int _cursorIndexOfWebsiteUrl = _cursor.getColumnIndexOrThrow("WebsiteUrl");
      final int _cursorIndexOfSplashType = _cursor.getColumnIndexOrThrow("SplashType");
      final int _cursorIndexOfSplashMenuId = _cursor.getColumnIndexOrThrow("SplashMenuId");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("DisplayTime");
      final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("DisplayCount");
      final int _cursorIndexOfCloseButtonColor = _cursor.getColumnIndexOrThrow("CloseButtonColor");
      final int _cursorIndexOfTargetType = _cursor.getColumnIndexOrThrow("TargetType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final List<KeyValues_BO> _result = new ArrayList<KeyValues_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyValues_BO _item;
        _item = new KeyValues_BO();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _item.keyName = _cursor.getString(_cursorIndexOfKeyName);
        _item.logo = _cursor.getString(_cursorIndexOfLogo);
        _item.websiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
        _item.splashType = _cursor.getString(_cursorIndexOfSplashType);
        _item.splashMenuId = _cursor.getInt(_cursorIndexOfSplashMenuId);
        _item.displayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        _item.displayCount = _cursor.getString(_cursorIndexOfDisplayCount);
        _item.closeButtonColor = _cursor.getString(_cursorIndexOfCloseButtonColor);
        _item.targetType = _cursor.getString(_cursorIndexOfTargetType);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the sponsor entry of a conference whose SplashMenuId equals the given id, or null. If
   * several share that value, only the first row SQLite returns is used, with no ordering to fix
   * which one.
   */
  @Override
  public KeyValues_BO getMenuSplashById(int confid, int id) {
    final String _sql = "SELECT * FROM AppSponsorsTable WHERE ConfId = ? AND SplashMenuId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("ConfId");
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("KeyName");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("Logo");
      final int _cursorIndexOfWebsiteUrl = _cursor.getColumnIndexOrThrow("WebsiteUrl");
      final int _cursorIndexOfSplashType = _cursor.getColumnIndexOrThrow("SplashType");
      final int _cursorIndexOfSplashMenuId = _cursor.getColumnIndexOrThrow("SplashMenuId");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("DisplayTime");
      final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("DisplayCount");
      final int _cursorIndexOfCloseButtonColor = _cursor.getColumnIndexOrThrow("CloseButtonColor");
      final int _cursorIndexOfTargetType = _cursor.getColumnIndexOrThrow("TargetType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final KeyValues_BO _result;
      // Exactly one object or null; further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new KeyValues_BO();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _result.keyName = _cursor.getString(_cursorIndexOfKeyName);
        _result.logo = _cursor.getString(_cursorIndexOfLogo);
        _result.websiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
        _result.splashType = _cursor.getString(_cursorIndexOfSplashType);
        _result.splashMenuId = _cursor.getInt(_cursorIndexOfSplashMenuId);
        _result.displayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        _result.displayCount = _cursor.getString(_cursorIndexOfDisplayCount);
        _result.closeButtonColor = _cursor.getString(_cursorIndexOfCloseButtonColor);
        _result.targetType = _cursor.getString(_cursorIndexOfTargetType);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the settings row for one user in one conference and maps every column back, or returns
   * null if that pair has never been saved.
   */
  @Override
  public AppSettings_Bo getAppSettings(int userid, int confid) {
    // The arguments are user id first, then conference id, unlike most methods here, which take
    // the conference alone.
    final String _sql = "SELECT * FROM AppSettingsTable WHERE userId = ? AND confId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column looked up here must exist, or getColumnIndexOrThrow throws before any row is
      // read; the list follows the insert adapter's order.
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfProfilesEnabled = _cursor.getColumnIndexOrThrow("profilesEnabled");
      final int _cursorIndexOfMessagesEnabled = _cursor.getColumnIndexOrThrow("messagesEnabled");
      final int _cursorIndexOfMeetingsEnabled = _cursor.getColumnIndexOrThrow("meetingsEnabled");
      final int _cursorIndexOfSessionsEnabled = _cursor.getColumnIndexOrThrow("sessionsEnabled");
      final int _cursorIndexOfFavoritesEnabled = _cursor.getColumnIndexOrThrow("favoritesEnabled");
      final int _cursorIndexOfProductsEnabled = _cursor.getColumnIndexOrThrow("productsEnabled");
      final int _cursorIndexOfPresentationsEnabled = _cursor.getColumnIndexOrThrow("presentationsEnabled");
      final int _cursorIndexOfFooterSponsorEnabled = _cursor.getColumnIndexOrThrow("footerSponsorEnabled");
      final int _cursorIndexOfDisplyCounts = _cursor.getColumnIndexOrThrow("displyCounts");
      final int _cursorIndexOfDisplyAtGlace = _cursor.getColumnIndexOrThrow("displyAtGlace");
      final int _cursorIndexOfDisplyWhoIsAttend = _cursor.getColumnIndexOrThrow("displyWhoIsAttend");
      final int _cursorIndexOfHasInteractiveFloorPlan = _cursor.getColumnIndexOrThrow("hasInteractiveFloorPlan");
      final int _cursorIndexOfAddToPersonalScheduleEnabled = _cursor.getColumnIndexOrThrow("addToPersonalScheduleEnabled");
      final int _cursorIndexOfMaxMeetingsAllowed = _cursor.getColumnIndexOrThrow("maxMeetingsAllowed");
      final int _cursorIndexOfMaxMessagesAllowed = _cursor.getColumnIndexOrThrow("maxMessagesAllowed");
      final int _cursorIndexOfDisplySponsorFullView = _cursor.getColumnIndexOrThrow("displySponsorFullView");
      final int _cursorIndexOfSelectedColor = _cursor.getColumnIndexOrThrow("selectedColor");
      final int _cursorIndexOfUnselectedColor = _cursor.getColumnIndexOrThrow("unselectedColor");
      final int _cursorIndexOfNotesEnabled = _cursor.getColumnIndexOrThrow("notesEnabled");
      final int _cursorIndexOfFollowEnabled = _cursor.getColumnIndexOrThrow("followEnabled");
      final int _cursorIndexOfSocialMediaSharing = _cursor.getColumnIndexOrThrow("socialMediaSharing");
      final int _cursorIndexOfIsAgendaTracksEnabled = _cursor.getColumnIndexOrThrow("isAgendaTracksEnabled");
      final int _cursorIndexOfIsHappeningNowEnabled = _cursor.getColumnIndexOrThrow("isHappeningNowEnabled");
      final int _cursorIndexOfIsBottomtabEnabled = _cursor.getColumnIndexOrThrow("isBottomtabEnabled");
      final int _cursorIndexOfSurveysEnabled = _cursor.getColumnIndexOrThrow("surveysEnabled");
      final int _cursorIndexOfSocialfeedEnabled = _cursor.getColumnIndexOrThrow("socialfeedEnabled");
      final int _cursorIndexOfGalleryEnabled = _cursor.getColumnIndexOrThrow("galleryEnabled");
      final int _cursorIndexOfPresentationAccessCode = _cursor.getColumnIndexOrThrow("presentationAccessCode");
      final int _cursorIndexOfCanUploadDocument = _cursor.getColumnIndexOrThrow("canUploadDocument");
      final int _cursorIndexOfCanUploadVideo = _cursor.getColumnIndexOrThrow("canUploadVideo");
      final int _cursorIndexOfIsSpeakerRatingEnabled = _cursor.getColumnIndexOrThrow("isSpeakerRatingEnabled");
      final int _cursorIndexOfCanCheckTermsAndConds = _cursor.getColumnIndexOrThrow("canCheckTermsAndConds");
      final int _cursorIndexOfCanSendTermsAndCondsEmail = _cursor.getColumnIndexOrThrow("canSendTermsAndCondsEmail");
      final int _cursorIndexOfIsLikesEnabled = _cursor.getColumnIndexOrThrow("isLikesEnabled");
      final int _cursorIndexOfIsGeofenceEnabled = _cursor.getColumnIndexOrThrow("isGeofenceEnabled");
      final int _cursorIndexOfIsInterestsMatching = _cursor.getColumnIndexOrThrow("isInterestsMatching");
      final int _cursorIndexOfDefaultNavScreen = _cursor.getColumnIndexOrThrow("defaultNavScreen");
      final int _cursorIndexOfCanDisplaySessionIcons = _cursor.getColumnIndexOrThrow("canDisplaySessionIcons");
      final int _cursorIndexOfIsPollingPasscodeEnabled = _cursor.getColumnIndexOrThrow("isPollingPasscodeEnabled");
      final int _cursorIndexOfHashTagsForSharing = _cursor.getColumnIndexOrThrow("hashTagsForSharing");
      final int _cursorIndexOfIsSubConfEnabled = _cursor.getColumnIndexOrThrow("isSubConfEnabled");
      final int _cursorIndexOfDisplayShoppingGameScannedCount = _cursor.getColumnIndexOrThrow("displayShoppingGameScannedCount");
      final int _cursorIndexOfDisplayShoppingLeaderboard = _cursor.getColumnIndexOrThrow("displayShoppingLeaderboard");
      final int _cursorIndexOfDisplaySponsorLogos = _cursor.getColumnIndexOrThrow("displaySponsorLogos");
      final int _cursorIndexOfDisplayExhibitorLogos = _cursor.getColumnIndexOrThrow("displayExhibitorLogos");
      final int _cursorIndexOfCanUploadPictures = _cursor.getColumnIndexOrThrow("canUploadPictures");
      final int _cursorIndexOfRestrictMsg = _cursor.getColumnIndexOrThrow("restrictMsg");
      final int _cursorIndexOfRestrictMeeting = _cursor.getColumnIndexOrThrow("restrictMeeting");
      final int _cursorIndexOfRemainMeetings = _cursor.getColumnIndexOrThrow("remainMeetings");
      final int _cursorIndexOfRemainMessages = _cursor.getColumnIndexOrThrow("remainMessages");
      final int _cursorIndexOfDisplayAttendeeEmailAddress = _cursor.getColumnIndexOrThrow("displayAttendeeEmailAddress");
      final int _cursorIndexOfDisplayAttendeePhoneNumber = _cursor.getColumnIndexOrThrow("displayAttendeePhoneNumber");
      final int _cursorIndexOfIsLaunchJams = _cursor.getColumnIndexOrThrow("isLaunchJams");
      final int _cursorIndexOfLeadRetrievalDisabledMessage = _cursor.getColumnIndexOrThrow("leadRetrievalDisabledMessage");
      final int _cursorIndexOfGamificationDisabledMessage = _cursor.getColumnIndexOrThrow("gamificationDisabledMessage");
      final int _cursorIndexOfDashboardType = _cursor.getColumnIndexOrThrow("dashboardType");
      final int _cursorIndexOfHasSeparateInterestDropdowns = _cursor.getColumnIndexOrThrow("hasSeparateInterestDropdowns");
      final int _cursorIndexOfHasSeparateCompanyClassDropdowns = _cursor.getColumnIndexOrThrow("hasSeparateCompanyClassDropdowns");
      final int _cursorIndexOfCanPeopleExporttoExcel = _cursor.getColumnIndexOrThrow("canPeopleExporttoExcel");
      final int _cursorIndexOfCanCompaniesExporttoExcel = _cursor.getColumnIndexOrThrow("canCompaniesExporttoExcel");
      final int _cursorIndexOfPostLoginSurveyId = _cursor.getColumnIndexOrThrow("postLoginSurveyId");
      final int _cursorIndexOfDateFormat = _cursor.getColumnIndexOrThrow("dateFormat");
      final int _cursorIndexOfAttendeeInterestsTitle = _cursor.getColumnIndexOrThrow("attendeeInterestsTitle");
      final int _cursorIndexOfIsDownloadVcard = _cursor.getColumnIndexOrThrow("isDownloadVcard");
      final int _cursorIndexOfHasIntrestCount = _cursor.getColumnIndexOrThrow("hasIntrestCount");
      final int _cursorIndexOfHasClassificationCount = _cursor.getColumnIndexOrThrow("hasClassificationCount");
      final int _cursorIndexOfHasPersonDataPointsCount = _cursor.getColumnIndexOrThrow("hasPersonDataPointsCount");
      final int _cursorIndexOfHasCompanyDataPointsCount = _cursor.getColumnIndexOrThrow("hasCompanyDataPointsCount");
      final int _cursorIndexOfIsAlreadyTakenPostSurvey = _cursor.getColumnIndexOrThrow("IsAlreadyTakenPostSurvey");
      final int _cursorIndexOfCompanyClassifTitle = _cursor.getColumnIndexOrThrow("companyClassifTitle");
      final int _cursorIndexOfDisplayParticipationTypes = _cursor.getColumnIndexOrThrow("displayParticipationTypes");
      final int _cursorIndexOfUsersCanEditCompanyProfile = _cursor.getColumnIndexOrThrow("usersCanEditCompanyProfile");
      final int _cursorIndexOfDisplayMeetingStartTimeDropdown = _cursor.getColumnIndexOrThrow("displayMeetingStartTimeDropdown");
      final int _cursorIndexOfDisplayNoShowOptioninMeetings = _cursor.getColumnIndexOrThrow("displayNoShowOptioninMeetings");
      final int _cursorIndexOfDisplayAroundMeDistanceInKM = _cursor.getColumnIndexOrThrow("displayAroundMeDistanceInKM");
      final int _cursorIndexOfHasIntrestEditableCount = _cursor.getColumnIndexOrThrow("hasIntrestEditableCount");
      final int _cursorIndexOfIsAcceptedDeclinedIncreaseDepletedCount = _cursor.getColumnIndexOrThrow("isAcceptedDeclinedIncreaseDepletedCount");
      final int _cursorIndexOfIsRescheduledAutomaticallyConfirmed = _cursor.getColumnIndexOrThrow("isRescheduledAutomaticallyConfirmed");
      final int _cursorIndexOfClassificationProfileCount = _cursor.getColumnIndexOrThrow("classificationProfileCount");
      final int _cursorIndexOfIsAllowUserTimezoneSelection = _cursor.getColumnIndexOrThrow("isAllowUserTimezoneSelection");
      final int _cursorIndexOfIsDisplayUserAndEventTimezones = _cursor.getColumnIndexOrThrow("isDisplayUserAndEventTimezones");
      final int _cursorIndexOfIsAllowExhibitorChat = _cursor.getColumnIndexOrThrow("isAllowExhibitorChat");
      final int _cursorIndexOfMeetingRestrictAlert = _cursor.getColumnIndexOrThrow("meetingRestrictAlert");
      final int _cursorIndexOfMsgRestrictAlert = _cursor.getColumnIndexOrThrow("msgRestrictAlert");
      final int _cursorIndexOfTotalNumberOfMeetingsSentOut = _cursor.getColumnIndexOrThrow("totalNumberOfMeetingsSentOut");
      final int _cursorIndexOfMeetingPendingCount = _cursor.getColumnIndexOrThrow("meetingPendingCount");
      final int _cursorIndexOfDisplayCompanies = _cursor.getColumnIndexOrThrow("displayCompanies");
      final int _cursorIndexOf_homeScreens_sponcer_banner_time = _cursor.getColumnIndexOrThrow("_homeScreens_sponcer_banner_time");
      final AppSettings_Bo _result;
      // First row only; a user and conference pair with no saved row gives null.
      if(_cursor.moveToFirst()) {
        _result = new AppSettings_Bo();
        // ConfId and userId go back into public fields, then the flags are decoded from 0/1 in the
        // order they were bound.
        _result.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpProfilesEnabled;
        _tmpProfilesEnabled = _cursor.getInt(_cursorIndexOfProfilesEnabled);
        _result.setProfilesEnabled(_tmpProfilesEnabled != 0);
        final int _tmpMessagesEnabled;
        _tmpMessagesEnabled = _cursor.getInt(_cursorIndexOfMessagesEnabled);
        _result.setMessagesEnabled(_tmpMessagesEnabled != 0);
        final int _tmpMeetingsEnabled;
        _tmpMeetingsEnabled = _cursor.getInt(_cursorIndexOfMeetingsEnabled);
        _result.setMeetingsEnabled(_tmpMeetingsEnabled != 0);
        final int _tmpSessionsEnabled;
        _tmpSessionsEnabled = _cursor.getInt(_cursorIndexOfSessionsEnabled);
        _result.setSessionsEnabled(_tmpSessionsEnabled != 0);
        final int _tmpFavoritesEnabled;
        _tmpFavoritesEnabled = _cursor.getInt(_cursorIndexOfFavoritesEnabled);
        _result.setFavoritesEnabled(_tmpFavoritesEnabled != 0);
        final int _tmpProductsEnabled;
        _tmpProductsEnabled = _cursor.getInt(_cursorIndexOfProductsEnabled);
        _result.setProductsEnabled(_tmpProductsEnabled != 0);
        final int _tmpPresentationsEnabled;
        _tmpPresentationsEnabled = _cursor.getInt(_cursorIndexOfPresentationsEnabled);
        _result.setPresentationsEnabled(_tmpPresentationsEnabled != 0);
        final int _tmpFooterSponsorEnabled;
        _tmpFooterSponsorEnabled = _cursor.getInt(_cursorIndexOfFooterSponsorEnabled);
        _result.setFooterSponsorEnabled(_tmpFooterSponsorEnabled != 0);
        final int _tmpDisplyCounts;
        _tmpDisplyCounts = _cursor.getInt(_cursorIndexOfDisplyCounts);
        _result.setDisplyCounts(_tmpDisplyCounts != 0);
        final int _tmpDisplyAtGlace;
        _tmpDisplyAtGlace = _cursor.getInt(_cursorIndexOfDisplyAtGlace);
        _result.setDisplyAtGlace(_tmpDisplyAtGlace != 0);
        final int _tmpDisplyWhoIsAttend;
        _tmpDisplyWhoIsAttend = _cursor.getInt(_cursorIndexOfDisplyWhoIsAttend);
        _result.setDisplyWhoIsAttend(_tmpDisplyWhoIsAttend != 0);
        final int _tmpHasInteractiveFloorPlan;
        _tmpHasInteractiveFloorPlan = _cursor.getInt(_cursorIndexOfHasInteractiveFloorPlan);
        _result.setHasInteractiveFloorPlan(_tmpHasInteractiveFloorPlan != 0);
        final int _tmpAddToPersonalScheduleEnabled;
        _tmpAddToPersonalScheduleEnabled = _cursor.getInt(_cursorIndexOfAddToPersonalScheduleEnabled);
        _result.setAddToPersonalScheduleEnabled(_tmpAddToPersonalScheduleEnabled != 0);
        // The two limits come back as plain ints.
        _result.setMaxMeetingsAllowed(_cursor.getInt(_cursorIndexOfMaxMeetingsAllowed));
        _result.setMaxMessagesAllowed(_cursor.getInt(_cursorIndexOfMaxMessagesAllowed));
        final int _tmpDisplySponsorFullView;
        _tmpDisplySponsorFullView = _cursor.getInt(_cursorIndexOfDisplySponsorFullView);
        _result.setDisplySponsorFullView(_tmpDisplySponsorFullView != 0);
        // Color strings are returned as stored, null if NULL.
        _result.setSelectedColor(_cursor.getString(_cursorIndexOfSelectedColor));
        _result.setUnselectedColor(_cursor.getString(_cursorIndexOfUnselectedColor));
        final int _tmpNotesEnabled;
        _tmpNotesEnabled = _cursor.getInt(_cursorIndexOfNotesEnabled);
        _result.setNotesEnabled(_tmpNotesEnabled != 0);
        final int _tmpFollowEnabled;
        _tmpFollowEnabled = _cursor.getInt(_cursorIndexOfFollowEnabled);
        _result.setFollowEnabled(_tmpFollowEnabled != 0);
        final int _tmpSocialMediaSharing;
        _tmpSocialMediaSharing = _cursor.getInt(_cursorIndexOfSocialMediaSharing);
        _result.setSocialMediaSharing(_tmpSocialMediaSharing != 0);
        final int _tmpIsAgendaTracksEnabled;
        _tmpIsAgendaTracksEnabled = _cursor.getInt(_cursorIndexOfIsAgendaTracksEnabled);
        _result.setAgendaTracksEnabled(_tmpIsAgendaTracksEnabled != 0);
        final int _tmpIsHappeningNowEnabled;
        _tmpIsHappeningNowEnabled = _cursor.getInt(_cursorIndexOfIsHappeningNowEnabled);
        _result.setHappeningNowEnabled(_tmpIsHappeningNowEnabled != 0);
        final int _tmpIsBottomtabEnabled;
        _tmpIsBottomtabEnabled = _cursor.getInt(_cursorIndexOfIsBottomtabEnabled);
        _result.setBottomtabEnabled(_tmpIsBottomtabEnabled != 0);
        final int _tmpSurveysEnabled;
        _tmpSurveysEnabled = _cursor.getInt(_cursorIndexOfSurveysEnabled);
        _result.setSurveysEnabled(_tmpSurveysEnabled != 0);
        final int _tmpSocialfeedEnabled;
        _tmpSocialfeedEnabled = _cursor.getInt(_cursorIndexOfSocialfeedEnabled);
        _result.setSocialfeedEnabled(_tmpSocialfeedEnabled != 0);
        final int _tmpGalleryEnabled;
        _tmpGalleryEnabled = _cursor.getInt(_cursorIndexOfGalleryEnabled);
        _result.setGalleryEnabled(_tmpGalleryEnabled != 0);
        _result.setPresentationAccessCode(_cursor.getString(_cursorIndexOfPresentationAccessCode));
        final int _tmpCanUploadDocument;
        _tmpCanUploadDocument = _cursor.getInt(_cursorIndexOfCanUploadDocument);
        _result.setCanUploadDocument(_tmpCanUploadDocument != 0);
        final int _tmpCanUploadVideo;
        _tmpCanUploadVideo = _cursor.getInt(_cursorIndexOfCanUploadVideo);
        _result.setCanUploadVideo(_tmpCanUploadVideo != 0);
        final int _tmpIsSpeakerRatingEnabled;
        _tmpIsSpeakerRatingEnabled = _cursor.getInt(_cursorIndexOfIsSpeakerRatingEnabled);
        _result.setIsSpeakerRatingEnabled(_tmpIsSpeakerRatingEnabled != 0);
        final int _tmpCanCheckTermsAndConds;
        _tmpCanCheckTermsAndConds = _cursor.getInt(_cursorIndexOfCanCheckTermsAndConds);
        _result.setCanCheckTermsAndConds(_tmpCanCheckTermsAndConds != 0);
        final int _tmpCanSendTermsAndCondsEmail;
        _tmpCanSendTermsAndCondsEmail = _cursor.getInt(_cursorIndexOfCanSendTermsAndCondsEmail);
        _result.setCanSendTermsAndCondsEmail(_tmpCanSendTermsAndCondsEmail != 0);
        final int _tmpIsLikesEnabled;
        _tmpIsLikesEnabled = _cursor.getInt(_cursorIndexOfIsLikesEnabled);
        _result.setIsLikesEnabled(_tmpIsLikesEnabled != 0);
        final int _tmpIsGeofenceEnabled;
        _tmpIsGeofenceEnabled = _cursor.getInt(_cursorIndexOfIsGeofenceEnabled);
        _result.setIsGeofenceEnabled(_tmpIsGeofenceEnabled != 0);
        final int _tmpIsInterestsMatching;
        _tmpIsInterestsMatching = _cursor.getInt(_cursorIndexOfIsInterestsMatching);
        // isInterestsMatching and the later public boolean fields are assigned directly, while the
        // rest go through setters.
        _result.isInterestsMatching = _tmpIsInterestsMatching != 0;
        _result.setDefaultNavScreen(_cursor.getString(_cursorIndexOfDefaultNavScreen));
        final int _tmpCanDisplaySessionIcons;
        _tmpCanDisplaySessionIcons = _cursor.getInt(_cursorIndexOfCanDisplaySessionIcons);
        _result.setCanDisplaySessionIcons(_tmpCanDisplaySessionIcons != 0);
        final int _tmpIsPollingPasscodeEnabled;
        _tmpIsPollingPasscodeEnabled = _cursor.getInt(_cursorIndexOfIsPollingPasscodeEnabled);
        _result.setPollingPasscodeEnabled(_tmpIsPollingPasscodeEnabled != 0);
        _result.setHashTagsForSharing(_cursor.getString(_cursorIndexOfHashTagsForSharing));
        final int _tmpIsSubConfEnabled;
        _tmpIsSubConfEnabled = _cursor.getInt(_cursorIndexOfIsSubConfEnabled);
        _result.setIsSubConfEnabled(_tmpIsSubConfEnabled != 0);
        final int _tmpDisplayShoppingGameScannedCount;
        _tmpDisplayShoppingGameScannedCount = _cursor.getInt(_cursorIndexOfDisplayShoppingGameScannedCount);
        _result.setDisplayShoppingGameScannedCount(_tmpDisplayShoppingGameScannedCount != 0);
        final int _tmpDisplayShoppingLeaderboard;
        _tmpDisplayShoppingLeaderboard = _cursor.getInt(_cursorIndexOfDisplayShoppingLeaderboard);
        _result.setDisplayShoppingLeaderboard(_tmpDisplayShoppingLeaderboard != 0);
        final int _tmpDisplaySponsorLogos;
        _tmpDisplaySponsorLogos = _cursor.getInt(_cursorIndexOfDisplaySponsorLogos);
        _result.setDisplaySponsorLogos(_tmpDisplaySponsorLogos != 0);
        final int _tmpDisplayExhibitorLogos;
        _tmpDisplayExhibitorLogos = _cursor.getInt(_cursorIndexOfDisplayExhibitorLogos);
        _result.setDisplayExhibitorLogos(_tmpDisplayExhibitorLogos != 0);
        final int _tmpCanUploadPictures;
        _tmpCanUploadPictures = _cursor.getInt(_cursorIndexOfCanUploadPictures);
        _result.setCanUploadPictures(_tmpCanUploadPictures != 0);
        final int _tmpRestrictMsg;
        _tmpRestrictMsg = _cursor.getInt(_cursorIndexOfRestrictMsg);
        _result.setRestrictMsg(_tmpRestrictMsg != 0);
        final int _tmpRestrictMeeting;
        _tmpRestrictMeeting = _cursor.getInt(_cursorIndexOfRestrictMeeting);
        _result.setRestrictMeeting(_tmpRestrictMeeting != 0);
        // remainMeetings and remainMessages come back as ints.
        _result.setRemainMeetings(_cursor.getInt(_cursorIndexOfRemainMeetings));
        _result.setRemainMessages(_cursor.getInt(_cursorIndexOfRemainMessages));
        final int _tmpDisplayAttendeeEmailAddress;
        _tmpDisplayAttendeeEmailAddress = _cursor.getInt(_cursorIndexOfDisplayAttendeeEmailAddress);
        _result.setDisplayAttendeeEmailAddress(_tmpDisplayAttendeeEmailAddress != 0);
        final int _tmpDisplayAttendeePhoneNumber;
        _tmpDisplayAttendeePhoneNumber = _cursor.getInt(_cursorIndexOfDisplayAttendeePhoneNumber);
        _result.setDisplayAttendeePhoneNumber(_tmpDisplayAttendeePhoneNumber != 0);
        final int _tmpIsLaunchJams;
        _tmpIsLaunchJams = _cursor.getInt(_cursorIndexOfIsLaunchJams);
        _result.setLaunchJams(_tmpIsLaunchJams != 0);
        _result.setLeadRetrievalDisabledMessage(_cursor.getString(_cursorIndexOfLeadRetrievalDisabledMessage));
        _result.setGamificationDisabledMessage(_cursor.getString(_cursorIndexOfGamificationDisabledMessage));
        _result.setDashboardType(_cursor.getString(_cursorIndexOfDashboardType));
        final int _tmpHasSeparateInterestDropdowns;
        _tmpHasSeparateInterestDropdowns = _cursor.getInt(_cursorIndexOfHasSeparateInterestDropdowns);
        _result.setHasSeparateInterestDropdowns(_tmpHasSeparateInterestDropdowns != 0);
        final int _tmpHasSeparateCompanyClassDropdowns;
        _tmpHasSeparateCompanyClassDropdowns = _cursor.getInt(_cursorIndexOfHasSeparateCompanyClassDropdowns);
        _result.setHasSeparateCompanyClassDropdowns(_tmpHasSeparateCompanyClassDropdowns != 0);
        final int _tmpCanPeopleExporttoExcel;
        _tmpCanPeopleExporttoExcel = _cursor.getInt(_cursorIndexOfCanPeopleExporttoExcel);
        _result.setCanPeopleExporttoExcel(_tmpCanPeopleExporttoExcel != 0);
        final int _tmpCanCompaniesExporttoExcel;
        _tmpCanCompaniesExporttoExcel = _cursor.getInt(_cursorIndexOfCanCompaniesExporttoExcel);
        _result.setCanCompaniesExporttoExcel(_tmpCanCompaniesExporttoExcel != 0);
        _result.setPostLoginSurveyId(_cursor.getString(_cursorIndexOfPostLoginSurveyId));
        _result.setDateFormat(_cursor.getString(_cursorIndexOfDateFormat));
        _result.setAttendeeInterestsTitle(_cursor.getString(_cursorIndexOfAttendeeInterestsTitle));
        final int _tmpIsDownloadVcard;
        _tmpIsDownloadVcard = _cursor.getInt(_cursorIndexOfIsDownloadVcard);
        _result.setDownloadVcard(_tmpIsDownloadVcard != 0);
        final int _tmpHasIntrestCount;
        _tmpHasIntrestCount = _cursor.getInt(_cursorIndexOfHasIntrestCount);
        _result.setHasIntrestCount(_tmpHasIntrestCount != 0);
        final int _tmpHasClassificationCount;
        _tmpHasClassificationCount = _cursor.getInt(_cursorIndexOfHasClassificationCount);
        _result.setHasClassificationCount(_tmpHasClassificationCount != 0);
        final int _tmpHasPersonDataPointsCount;
        _tmpHasPersonDataPointsCount = _cursor.getInt(_cursorIndexOfHasPersonDataPointsCount);
        _result.setHasPersonDataPointsCount(_tmpHasPersonDataPointsCount != 0);
        final int _tmpHasCompanyDataPointsCount;
        _tmpHasCompanyDataPointsCount = _cursor.getInt(_cursorIndexOfHasCompanyDataPointsCount);
        _result.setHasCompanyDataPointsCount(_tmpHasCompanyDataPointsCount != 0);
        final int _tmpIsAlreadyTakenPostSurvey;
        _tmpIsAlreadyTakenPostSurvey = _cursor.getInt(_cursorIndexOfIsAlreadyTakenPostSurvey);
        // IsAlreadyTakenPostSurvey is a public field, decoded as non-zero means true.
        _result.IsAlreadyTakenPostSurvey = _tmpIsAlreadyTakenPostSurvey != 0;
        _result.setCompanyClassifTitle(_cursor.getString(_cursorIndexOfCompanyClassifTitle));
        final int _tmpDisplayParticipationTypes;
        _tmpDisplayParticipationTypes = _cursor.getInt(_cursorIndexOfDisplayParticipationTypes);
        _result.setDisplayParticipationTypes(_tmpDisplayParticipationTypes != 0);
        final int _tmpUsersCanEditCompanyProfile;
        _tmpUsersCanEditCompanyProfile = _cursor.getInt(_cursorIndexOfUsersCanEditCompanyProfile);
        _result.setUsersCanEditCompanyProfile(_tmpUsersCanEditCompanyProfile != 0);
        final int _tmpDisplayMeetingStartTimeDropdown;
        _tmpDisplayMeetingStartTimeDropdown = _cursor.getInt(_cursorIndexOfDisplayMeetingStartTimeDropdown);
        _result.setDisplayMeetingStartTimeDropdown(_tmpDisplayMeetingStartTimeDropdown != 0);
        final int _tmpDisplayNoShowOptioninMeetings;
        _tmpDisplayNoShowOptioninMeetings = _cursor.getInt(_cursorIndexOfDisplayNoShowOptioninMeetings);
        _result.setDisplayNoShowOptioninMeetings(_tmpDisplayNoShowOptioninMeetings != 0);
        final int _tmpDisplayAroundMeDistanceInKM;
        _tmpDisplayAroundMeDistanceInKM = _cursor.getInt(_cursorIndexOfDisplayAroundMeDistanceInKM);
        _result.displayAroundMeDistanceInKM = _tmpDisplayAroundMeDistanceInKM != 0;
        final int _tmpHasIntrestEditableCount;
        _tmpHasIntrestEditableCount = _cursor.getInt(_cursorIndexOfHasIntrestEditableCount);
        _result.setHasIntrestEditableCount(_tmpHasIntrestEditableCount != 0);
        final int _tmpIsAcceptedDeclinedIncreaseDepletedCount;
        _tmpIsAcceptedDeclinedIncreaseDepletedCount = _cursor.getInt(_cursorIndexOfIsAcceptedDeclinedIncreaseDepletedCount);
        _result.isAcceptedDeclinedIncreaseDepletedCount = _tmpIsAcceptedDeclinedIncreaseDepletedCount != 0;
        final int _tmpIsRescheduledAutomaticallyConfirmed;
        _tmpIsRescheduledAutomaticallyConfirmed = _cursor.getInt(_cursorIndexOfIsRescheduledAutomaticallyConfirmed);
        _result.isRescheduledAutomaticallyConfirmed = _tmpIsRescheduledAutomaticallyConfirmed != 0;
        final int _tmpClassificationProfileCount;
        _tmpClassificationProfileCount = _cursor.getInt(_cursorIndexOfClassificationProfileCount);
        // classificationProfileCount is restored as a boolean, the inverse of its 0/1 bind.
        _result.classificationProfileCount = _tmpClassificationProfileCount != 0;
        final int _tmpIsAllowUserTimezoneSelection;
        _tmpIsAllowUserTimezoneSelection = _cursor.getInt(_cursorIndexOfIsAllowUserTimezoneSelection);
        _result.isAllowUserTimezoneSelection = _tmpIsAllowUserTimezoneSelection != 0;
        final int _tmpIsDisplayUserAndEventTimezones;
        _tmpIsDisplayUserAndEventTimezones = _cursor.getInt(_cursorIndexOfIsDisplayUserAndEventTimezones);
        _result.isDisplayUserAndEventTimezones = _tmpIsDisplayUserAndEventTimezones != 0;
        final int _tmpIsAllowExhibitorChat;
        _tmpIsAllowExhibitorChat = _cursor.getInt(_cursorIndexOfIsAllowExhibitorChat);
        _result.isAllowExhibitorChat = _tmpIsAllowExhibitorChat != 0;
        _result.setMeetingRestrictAlert(_cursor.getString(_cursorIndexOfMeetingRestrictAlert));
        _result.setMsgRestrictAlert(_cursor.getString(_cursorIndexOfMsgRestrictAlert));
        // The two meeting counters are read back as ints into public fields.
        _result.totalNumberOfMeetingsSentOut = _cursor.getInt(_cursorIndexOfTotalNumberOfMeetingsSentOut);
        _result.meetingPendingCount = _cursor.getInt(_cursorIndexOfMeetingPendingCount);
        final int _tmpDisplayCompanies;
        _tmpDisplayCompanies = _cursor.getInt(_cursorIndexOfDisplayCompanies);
        _result.setDisplayCompanies(_tmpDisplayCompanies != 0);
        // The last column is read through the underscore-named setter.
        _result.set_homeScreens_sponcer_banner_time(_cursor.getString(_cursorIndexOf_homeScreens_sponcer_banner_time));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Saves one settings object in its own transaction; INSERT OR REPLACE lets a later save replace
   * any earlier row it clashes with.
   */
  @Override
  public void insertAppSettings(AppSettings_Bo appsettings_bo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppSettings_Bo.insert(appsettings_bo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the cards of one user in one conference, sorted by id, or an empty list when none
   * exist.
   */
  @Override
  public List<Card_Bo> getCards(int user_id, int confid) {
    // ORDER BY id gives a repeatable order, unlike the sponsor and splash queries that have none.
    final String _sql = "SELECT * FROM CardsTable WHERE userId = ? AND confId = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfEId = _cursor.getColumnIndexOrThrow("eId");
      final int _cursorIndexOfEType = _cursor.getColumnIndexOrThrow("eType");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfPersonName = _cursor.getColumnIndexOrThrow("personName");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
      final int _cursorIndexOfPhotoGuid = _cursor.getColumnIndexOrThrow("photoGuid");
      final int _cursorIndexOfDateTimeSent = _cursor.getColumnIndexOrThrow("dateTimeSent");
      final int _cursorIndexOfSlotTime = _cursor.getColumnIndexOrThrow("slotTime");
      final int _cursorIndexOfDisplyDate = _cursor.getColumnIndexOrThrow("displyDate");
      final int _cursorIndexOfDisplyType = _cursor.getColumnIndexOrThrow("displyType");
      final int _cursorIndexOfPhotoGUIDText = _cursor.getColumnIndexOrThrow("photoGUIDText");
      final int _cursorIndexOfPersonId = _cursor.getColumnIndexOrThrow("personId");
      final int _cursorIndexOfBussinessCard_ID = _cursor.getColumnIndexOrThrow("bussinessCard_ID");
      final int _cursorIndexOfBussineesCardCount = _cursor.getColumnIndexOrThrow("bussineesCardCount");
      final int _cursorIndexOfMeetingInvitationId = _cursor.getColumnIndexOrThrow("meetingInvitationId");
      final int _cursorIndexOfTrackLogID = _cursor.getColumnIndexOrThrow("trackLogID");
      final int _cursorIndexOfTrackLogType = _cursor.getColumnIndexOrThrow("trackLogType");
      final int _cursorIndexOfDisplayDateTimezone = _cursor.getColumnIndexOrThrow("displayDateTimezone");
      // Each row becomes a new Card_Bo with public fields set from the matching columns.
      final List<Card_Bo> _result = new ArrayList<Card_Bo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Card_Bo _item;
        _item = new Card_Bo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.eId = _cursor.getString(_cursorIndexOfEId);
        _item.eType = _cursor.getString(_cursorIndexOfEType);
        _item.subject = _cursor.getString(_cursorIndexOfSubject);
        _item.message = _cursor.getString(_cursorIndexOfMessage);
        _item.personName = _cursor.getString(_cursorIndexOfPersonName);
        _item.companyName = _cursor.getString(_cursorIndexOfCompanyName);
        _item.photoGuid = _cursor.getString(_cursorIndexOfPhotoGuid);
        _item.dateTimeSent = _cursor.getString(_cursorIndexOfDateTimeSent);
        _item.slotTime = _cursor.getString(_cursorIndexOfSlotTime);
        _item.displyDate = _cursor.getString(_cursorIndexOfDisplyDate);
        _item.displyType = _cursor.getString(_cursorIndexOfDisplyType);
        _item.photoGUIDText = _cursor.getString(_cursorIndexOfPhotoGUIDText);
        _item.personId = _cursor.getString(_cursorIndexOfPersonId);
        _item.bussinessCard_ID = _cursor.getString(_cursorIndexOfBussinessCard_ID);
        // bussineesCardCount is read as an int, the only numeric column besides id, ConfId and
        // userId.
        _item.bussineesCardCount = _cursor.getInt(_cursorIndexOfBussineesCardCount);
        _item.meetingInvitationId = _cursor.getString(_cursorIndexOfMeetingInvitationId);
        _item.trackLogID = _cursor.getString(_cursorIndexOfTrackLogID);
        _item.trackLogType = _cursor.getString(_cursorIndexOfTrackLogType);
        _item.displayDateTimezone = _cursor.getString(_cursorIndexOfDisplayDateTimezone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts the whole list in one transaction: if any card fails, none of the list is kept. An
   * empty list inserts nothing and still commits.
   */
  @Override
  public void insertCards(List<Card_Bo> card_bo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCard_Bo.insert(card_bo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the Logo text of the conference's 'GridDashboardBanner' entry, or null when there is
   * none; when several exist, only the first row SQLite yields is used.
   */
  @Override
  public String getGridDashboardBanner(int confid) {
    final String _sql = "SELECT Logo FROM AppSponsorsTable WHERE ConfId = ? AND KeyName = 'GridDashboardBanner'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is Logo, the only selected column; a stored NULL also comes back as null,
        // indistinguishable from a missing entry.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the 'SocialFeedBanner' entries of a conference. For example, three such entries for
   * conference 12 give 3.
   */
  @Override
  public int getSocialFeedBannersCount(int confid) {
    final String _sql = "SELECT count(*) FROM AppSponsorsTable WHERE ConfId = ? AND KeyName = 'SocialFeedBanner'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always returns one row, so the else branch below only covers a cursor with no
      // rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as the count, but returns the first Logo text, or null.
   */
  @Override
  public String getSocialFeedBanner(int confid) {
    final String _sql = "SELECT Logo FROM AppSponsorsTable WHERE ConfId = ? AND KeyName = 'SocialFeedBanner'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all menu rows of a conference ordered by id, or an empty list if none exist.
   */
  @Override
  public List<Menu_BO> getMenuList(int confid) {
    final String _sql = "SELECT * FROM MenuTable WHERE confId = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDpName = _cursor.getColumnIndexOrThrow("dpName");
      final int _cursorIndexOfDpOrder = _cursor.getColumnIndexOrThrow("dpOrder");
      final int _cursorIndexOfIconURL = _cursor.getColumnIndexOrThrow("iconURL");
      final int _cursorIndexOfMenuId = _cursor.getColumnIndexOrThrow("menuId");
      final int _cursorIndexOfGroupIds = _cursor.getColumnIndexOrThrow("groupIds");
      final int _cursorIndexOfGroupIdType = _cursor.getColumnIndexOrThrow("groupIdType");
      final int _cursorIndexOfIsSplashAvailable = _cursor.getColumnIndexOrThrow("isSplashAvailable");
      // Each row maps to a new Menu_BO; id, ConfId and isSplashAvailable are public fields, the
      // rest use setters.
      final List<Menu_BO> _result = new ArrayList<Menu_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu_BO _item;
        _item = new Menu_BO();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDpName(_cursor.getString(_cursorIndexOfDpName));
        _item.setDpOrder(_cursor.getInt(_cursorIndexOfDpOrder));
        _item.setIconURL(_cursor.getString(_cursorIndexOfIconURL));
        _item.setMenuId(_cursor.getInt(_cursorIndexOfMenuId));
        _item.setGroupIds(_cursor.getString(_cursorIndexOfGroupIds));
        _item.setGroupIdType(_cursor.getString(_cursorIndexOfGroupIdType));
        _item.isSplashAvailable = _cursor.getInt(_cursorIndexOfIsSplashAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a conference's menu by exact title, or null. A null title binds NULL and so never
   * matches.
   */
  @Override
  public Menu_BO getMenuByTitle(int confid, String title) {
    final String _sql = "SELECT * FROM MenuTable WHERE confId = ? AND title = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    _argIndex = 2;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDpName = _cursor.getColumnIndexOrThrow("dpName");
      final int _cursorIndexOfDpOrder = _cursor.getColumnIndexOrThrow("dpOrder");
      final int _cursorIndexOfIconURL = _cursor.getColumnIndexOrThrow("iconURL");
      final int _cursorIndexOfMenuId = _cursor.getColumnIndexOrThrow("menuId");
      final int _cursorIndexOfGroupIds = _cursor.getColumnIndexOrThrow("groupIds");
      final int _cursorIndexOfGroupIdType = _cursor.getColumnIndexOrThrow("groupIdType");
      final int _cursorIndexOfIsSplashAvailable = _cursor.getColumnIndexOrThrow("isSplashAvailable");
      final Menu_BO _result;
      // First match only; duplicate titles in a conference are not detected.
      if(_cursor.moveToFirst()) {
        _result = new Menu_BO();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setDpName(_cursor.getString(_cursorIndexOfDpName));
        _result.setDpOrder(_cursor.getInt(_cursorIndexOfDpOrder));
        _result.setIconURL(_cursor.getString(_cursorIndexOfIconURL));
        _result.setMenuId(_cursor.getInt(_cursorIndexOfMenuId));
        _result.setGroupIds(_cursor.getString(_cursorIndexOfGroupIds));
        _result.setGroupIdType(_cursor.getString(_cursorIndexOfGroupIdType));
        _result.isSplashAvailable = _cursor.getInt(_cursorIndexOfIsSplashAvailable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a conference's menu by the menuId column rather than by the row id, or null when none
   * matches.
   */
  @Override
  public Menu_BO getMenuById(int confid, int menu_id) {
    final String _sql = "SELECT * FROM MenuTable WHERE confId = ? AND menuId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, menu_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDpName = _cursor.getColumnIndexOrThrow("dpName");
      final int _cursorIndexOfDpOrder = _cursor.getColumnIndexOrThrow("dpOrder");
      final int _cursorIndexOfIconURL = _cursor.getColumnIndexOrThrow("iconURL");
      final int _cursorIndexOfMenuId = _cursor.getColumnIndexOrThrow("menuId");
      final int _cursorIndexOfGroupIds = _cursor.getColumnIndexOrThrow("groupIds");
      final int _cursorIndexOfGroupIdType = _cursor.getColumnIndexOrThrow("groupIdType");
      final int _cursorIndexOfIsSplashAvailable = _cursor.getColumnIndexOrThrow("isSplashAvailable");
      final Menu_BO _result;
      if(_cursor.moveToFirst()) {
        _result = new Menu_BO();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setDpName(_cursor.getString(_cursorIndexOfDpName));
        _result.setDpOrder(_cursor.getInt(_cursorIndexOfDpOrder));
        _result.setIconURL(_cursor.getString(_cursorIndexOfIconURL));
        _result.setMenuId(_cursor.getInt(_cursorIndexOfMenuId));
        _result.setGroupIds(_cursor.getString(_cursorIndexOfGroupIds));
        _result.setGroupIdType(_cursor.getString(_cursorIndexOfGroupIdType));
        _result.isSplashAvailable = _cursor.getInt(_cursorIndexOfIsSplashAvailable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as getMenuList but capped at the first five rows by id. For example, menus with ids 1 to
   * 8 give ids 1 to 5, while three menus give all three.
   */
  @Override
  public List<Menu_BO> getFooterMenuList(int confid) {
    final String _sql = "SELECT * FROM MenuTable WHERE confId = ? ORDER BY id LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDpName = _cursor.getColumnIndexOrThrow("dpName");
      final int _cursorIndexOfDpOrder = _cursor.getColumnIndexOrThrow("dpOrder");
      final int _cursorIndexOfIconURL = _cursor.getColumnIndexOrThrow("iconURL");
      final int _cursorIndexOfMenuId = _cursor.getColumnIndexOrThrow("menuId");
      final int _cursorIndexOfGroupIds = _cursor.getColumnIndexOrThrow("groupIds");
      final int _cursorIndexOfGroupIdType = _cursor.getColumnIndexOrThrow("groupIdType");
      final int _cursorIndexOfIsSplashAvailable = _cursor.getColumnIndexOrThrow("isSplashAvailable");
      final List<Menu_BO> _result = new ArrayList<Menu_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu_BO _item;
        _item = new Menu_BO();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDpName(_cursor.getString(_cursorIndexOfDpName));
        _item.setDpOrder(_cursor.getInt(_cursorIndexOfDpOrder));
        _item.setIconURL(_cursor.getString(_cursorIndexOfIconURL));
        _item.setMenuId(_cursor.getInt(_cursorIndexOfMenuId));
        _item.setGroupIds(_cursor.getString(_cursorIndexOfGroupIds));
        _item.setGroupIdType(_cursor.getString(_cursorIndexOfGroupIdType));
        _item.isSplashAvailable = _cursor.getInt(_cursorIndexOfIsSplashAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Saves a list of menus in one transaction, all or none; rows with id 0 get keys through the
   * nullif rule in the adapter.
   */
  @Override
  public void insertMenus(ArrayList<Menu_BO> menulist) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenu_BO.insert(menulist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a conference's social media links in id order, or an empty list.
   */
  @Override
  public List<Socialmedia_BO> getSocialMediaList(int confid) {
    final String _sql = "SELECT * FROM SocialMediaTable WHERE confId = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("keyName");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfDisplayTitle = _cursor.getColumnIndexOrThrow("displayTitle");
      final int _cursorIndexOfSubConferenceName = _cursor.getColumnIndexOrThrow("subConferenceName");
      final int _cursorIndexOfIconURL = _cursor.getColumnIndexOrThrow("iconURL");
      final List<Socialmedia_BO> _result = new ArrayList<Socialmedia_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Socialmedia_BO _item;
        _item = new Socialmedia_BO();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _item.setKeyName(_cursor.getString(_cursorIndexOfKeyName));
        _item.setValue(_cursor.getString(_cursorIndexOfValue));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setDisplayTitle(_cursor.getString(_cursorIndexOfDisplayTitle));
        _item.subConferenceName = _cursor.getString(_cursorIndexOfSubConferenceName);
        _item.setIconURL(_cursor.getString(_cursorIndexOfIconURL));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one link of a conference by exact keyName, or null; a null name never matches.
   */
  @Override
  public Socialmedia_BO getSocialMediaByName(int confid, String name) {
    final String _sql = "SELECT * FROM SocialMediaTable WHERE confId = ? AND keyName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("keyName");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfDisplayTitle = _cursor.getColumnIndexOrThrow("displayTitle");
      final int _cursorIndexOfSubConferenceName = _cursor.getColumnIndexOrThrow("subConferenceName");
      final int _cursorIndexOfIconURL = _cursor.getColumnIndexOrThrow("iconURL");
      final Socialmedia_BO _result;
      if(_cursor.moveToFirst()) {
        _result = new Socialmedia_BO();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _result.setKeyName(_cursor.getString(_cursorIndexOfKeyName));
        _result.setValue(_cursor.getString(_cursorIndexOfValue));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setDisplayTitle(_cursor.getString(_cursorIndexOfDisplayTitle));
        _result.subConferenceName = _cursor.getString(_cursorIndexOfSubConferenceName);
        _result.setIconURL(_cursor.getString(_cursorIndexOfIconURL));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts the whole list in one transaction, all or none.
   */
  @Override
  public void insertSocialMedia(ArrayList<Socialmedia_BO> smlist) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialmedia_BO.insert(smlist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Counts 'SponsorLogo' entries for a conference; count(*) yields one row, so 0 means none are
   * stored.
   */
  @Override
  public int getDashboardSponsorCount(int confid) {
    final String _sql = "SELECT count(*) FROM AppSponsorsTable WHERE ConfId = ? AND KeyName = 'SponsorLogo'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the same 'SponsorLogo' rows that getDashboardSponsorCount counts, as full objects in
   * id order.
   */
  @Override
  public List<KeyValues_BO> getDashboardSponsors(int confid) {
    final String _sql = "SELECT * FROM AppSponsorsTable WHERE ConfId = ? AND KeyName = 'SponsorLogo' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("ConfId");
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("KeyName");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("Logo");
      final int _cursorIndexOfWebsiteUrl = _cursor.getColumnIndexOrThrow("WebsiteUrl");
      final int _cursorIndexOfSplashType = _cursor.getColumnIndexOrThrow("SplashType");
      final int _cursorIndexOfSplashMenuId = _cursor.getColumnIndexOrThrow("SplashMenuId");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("DisplayTime");
      final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("DisplayCount");
      final int _cursorIndexOfCloseButtonColor = _cursor.getColumnIndexOrThrow("CloseButtonColor");
      final int _cursorIndexOfTargetType = _cursor.getColumnIndexOrThrow("TargetType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final List<KeyValues_BO> _result = new ArrayList<KeyValues_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyValues_BO _item;
        _item = new KeyValues_BO();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _item.keyName = _cursor.getString(_cursorIndexOfKeyName);
        _item.logo = _cursor.getString(_cursorIndexOfLogo);
        _item.websiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
        _item.splashType = _cursor.getString(_cursorIndexOfSplashType);
        _item.splashMenuId = _cursor.getInt(_cursorIndexOfSplashMenuId);
        _item.displayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        _item.displayCount = _cursor.getString(_cursorIndexOfDisplayCount);
        _item.closeButtonColor = _cursor.getString(_cursorIndexOfCloseButtonColor);
        _item.targetType = _cursor.getString(_cursorIndexOfTargetType);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the conference's 'FooterSponsor' entries as full KeyValues_BO objects in id order, or
   * an empty list.
   */
  @Override
  public List<KeyValues_BO> getFooterSponsorUrls(int confid) {
    final String _sql = "SELECT * FROM AppSponsorsTable WHERE ConfId = ? AND KeyName = 'FooterSponsor' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("ConfId");
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("KeyName");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("Logo");
      final int _cursorIndexOfWebsiteUrl = _cursor.getColumnIndexOrThrow("WebsiteUrl");
      final int _cursorIndexOfSplashType = _cursor.getColumnIndexOrThrow("SplashType");
      final int _cursorIndexOfSplashMenuId = _cursor.getColumnIndexOrThrow("SplashMenuId");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("DisplayTime");
      final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("DisplayCount");
      final int _cursorIndexOfCloseButtonColor = _cursor.getColumnIndexOrThrow("CloseButtonColor");
      final int _cursorIndexOfTargetType = _cursor.getColumnIndexOrThrow("TargetType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final List<KeyValues_BO> _result = new ArrayList<KeyValues_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyValues_BO _item;
        _item = new KeyValues_BO();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.ConfId = _cursor.getInt(_cursorIndexOfConfId);
        _item.keyName = _cursor.getString(_cursorIndexOfKeyName);
        _item.logo = _cursor.getString(_cursorIndexOfLogo);
        _item.websiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
        _item.splashType = _cursor.getString(_cursorIndexOfSplashType);
        _item.splashMenuId = _cursor.getInt(_cursorIndexOfSplashMenuId);
        _item.displayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        _item.displayCount = _cursor.getString(_cursorIndexOfDisplayCount);
        _item.closeButtonColor = _cursor.getString(_cursorIndexOfCloseButtonColor);
        _item.targetType = _cursor.getString(_cursorIndexOfTargetType);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the Logo of every AppSponsorsTable entry for a conference, whatever its KeyName, in no
   * set order.
   */
  @Override
  public List<String> getAllSponsorUrlsbyConfId(int confid) {
    final String _sql = "SELECT Logo FROM AppSponsorsTable WHERE ConfId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL Logo is added as null, so the list may hold nulls, and its size equals the number
        // of entries.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts all entries in one transaction, all or none.
   */
  @Override
  public void insertAppSponsors(ArrayList<KeyValues_BO> sponsors) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfKeyValues_BO.insert(sponsors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the conference's splash, or null; only the first matching row is used.
   */
  @Override
  public SplashBo getSplash(int confid) {
    final String _sql = "SELECT * FROM SplashTable WHERE confId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfClickUrl = _cursor.getColumnIndexOrThrow("clickUrl");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final SplashBo _result;
      if(_cursor.moveToFirst()) {
        // SplashBo is built through its three-argument constructor (url, clickUrl, type), and
        // confId is set afterwards because the constructor does not take it.
        _result = new SplashBo(_cursor.getString(_cursorIndexOfUrl), _cursor.getString(_cursorIndexOfClickUrl), _cursor.getString(_cursorIndexOfType));
        _result.confId = _cursor.getInt(_cursorIndexOfConfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first 'AppBanner' Logo for the conference, or null when none is stored or its Logo
   * is NULL.
   */
  @Override
  public String getAppBanner(int confid) {
    final String _sql = "SELECT Logo FROM AppSponsorsTable WHERE ConfId = ? AND KeyName = 'AppBanner'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Saves one splash in its own transaction; a clash on the table's key replaces the earlier row.
   */
  @Override
  public void insertSplash(SplashBo kvbo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSplashBo.insert(kvbo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all sponsor entries of a conference in one transaction. The deleted count is ignored,
   * so deleting from a conference with no entries simply changes nothing.
   */
  @Override
  public void deleteAppSponsorsDataByConfId(int confid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppSponsorsDataByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAppSponsorsDataByConfId.release(_stmt);
    }
  }

  /**
   * Deletes the conference's social media rows the same way; afterwards getSocialMediaList returns
   * an empty list for it.
   */
  @Override
  public void deleteSocialMediaByConfId(int confid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSocialMediaByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSocialMediaByConfId.release(_stmt);
    }
  }

  /**
   * Deletes the conference's menus; getMenuList and getFooterMenuList then return empty lists
   * until menus are inserted again.
   */
  @Override
  public void deleteMenusByConfId(int confid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMenusByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMenusByConfId.release(_stmt);
    }
  }

  /**
   * Deletes the conference's cards for every user, since the statement has no userId condition.
   */
  @Override
  public void deleteCardsByConfId(int confid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCardsByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCardsByConfId.release(_stmt);
    }
  }

  /**
   * Deletes the settings of every user in the conference; getAppSettings then returns null for any
   * of them.
   */
  @Override
  public void deleteSettingsDataByConfId(int confid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSettingsDataByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSettingsDataByConfId.release(_stmt);
    }
  }

  /**
   * Deletes the conference's splash rows; getSplash then returns null.
   */
  @Override
  public void deleteSplashDataByConfId(int confid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSplashDataByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSplashDataByConfId.release(_stmt);
    }
  }

  /**
   * Removes every saved login of the conference; afterwards isAuthenticated and getUserById find
   * none of those users.
   */
  @Override
  public void deleteLoginsDataByConfId(int confid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLoginsDataByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLoginsDataByConfId.release(_stmt);
    }
  }
}
