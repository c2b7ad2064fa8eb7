/*
 * Builds and maintains the SQLite schema behind LoginDatabase using Room: seven application tables
 * plus Room's own room_master_table. createOpenHelper wraps a RoomOpenHelper whose delegate
 * creates, drops and validates those seven tables at schema version 13, and passes create and open
 * events on to any registered callbacks. The invalidation tracker is given the same seven table
 * names, clearAllTables empties them in one transaction, and loginDao lazily creates one
 * LoginDao_Impl per database instance. The seven names must match across the CREATE statements,
 * the DROP statements, the validation block, the tracker list and the DELETE statements, or those
 * parts stop agreeing about what the database contains.
 */
package com.alrira.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.db.dao.LoginDao;
import com.alrira.db.dao.LoginDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database that Room instantiates for LoginDatabase. It holds no schema state of its own
 * beyond the cached DAO, and everything else lives in the open helper built below and in the
 * RoomDatabase superclass fields it writes to (mDatabase, mCallbacks).
 */
public final class LoginDatabase_Impl extends LoginDatabase {
  /**
   * Lazily created DAO, shared by every caller of loginDao. It is volatile so that the
   * unsynchronized null check in loginDao sees a fully constructed LoginDao_Impl published by
   * another thread, not a half-initialized reference.
   */
  private volatile LoginDao _loginDao;

  /**
   * Called by RoomDatabase during initialization to get the helper that actually opens the file.
   * The helper is not opened here; the delegate's methods run later, when a readable or writable
   * database is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 13, and the two hash strings passed after it
    // identify the schema. The first hash must equal the one createAllTables writes into
    // room_master_table, because an open compares the stored hash with the expected one. Changing
    // any table without raising the version and updating that hash leaves an existing database
    // that no longer matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      // Runs on a brand-new database file. Each statement uses IF NOT EXISTS, so a table that
      // already exists under one of these names is left as it is, even if its columns differ, and
      // any mismatch is only caught by validation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite primary key (UserId, FKConferenceID), so the same user can have one row per
        // conference. For example, user 7 in conference 3 and user 7 in conference 4 are two rows,
        // while a second insert of (7, 3) collides with the first. Both key columns are INTEGER
        // NOT NULL. Flag-like columns are a mix: some are TEXT and nullable, others INTEGER NOT
        // NULL, and validation below checks each one's nullability individually.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LoginTable` (`UserId` INTEGER NOT NULL, `userName` TEXT, `userRole` TEXT, `name` TEXT, `FKConferenceID` INTEGER NOT NULL, `conferenceName` TEXT, `confeDisplayName` TEXT, `participationName` TEXT, `email` TEXT, `fkCompanyId` TEXT, `loginCount` TEXT, `confCount` TEXT, `jobTitle` TEXT, `startDate` TEXT, `endDate` TEXT, `interest` TEXT, `canRequestMeeting` TEXT, `pkParticipationId` TEXT, `enableInternalMessaging` TEXT, `canUploadDocument` INTEGER NOT NULL, `canUploadVideo` INTEGER NOT NULL, `sponsorRoom` TEXT, `non_SponsorRoom` TEXT, `privateRoom` TEXT, `semi_PrivateRoom` TEXT, `tables` TEXT, `meetingPoint` TEXT, `meetingStartDate` TEXT, `personWebsite` TEXT, `companyName` TEXT, `confWebsite` TEXT, `floorPlanUrl` TEXT, `allowAfterHours` TEXT, `allowCustomDuration` TEXT, `showProfiles` TEXT, `showMessages` TEXT, `showMeetings` TEXT, `showRecentActivity` TEXT, `showProspects` TEXT, `showSearch` TEXT, `showCommunityBoard` TEXT, `isResearchDataAvailable` TEXT, `isGISBrowserAvailable` TEXT, `lastLoginDate` TEXT, `isCommunity` TEXT, `confEmail` TEXT, `isLicensingCenterAvailable` TEXT, `isTravelPlanAvailable` TEXT, `fkClientId` TEXT, `isSurveysAvailable` TEXT, `suggestedLocation` INTEGER NOT NULL, `isModeratedGroup` TEXT, `isTestimonialsAvailable` TEXT, `isDinnersAvailable` TEXT, `meetingModule` TEXT, `serverDateTime` TEXT, `Phone` TEXT, `CanSendMessage` TEXT, `CanDisplayCounts` TEXT, `userImageUrl` TEXT, `confLogo` TEXT, `isLivecommentsApproved` TEXT, `IsSplashAvailable` INTEGER NOT NULL, `splashURL` TEXT, `timeZone` TEXT, `isUserAgreed` INTEGER NOT NULL, `IsUserInterestsUpdated` INTEGER NOT NULL, `photoGuidText` TEXT, `dashBoardLogo` TEXT, `superReturnIds` TEXT, `isProfileHidden` INTEGER NOT NULL, `profileHiddenRestrictedAlert` TEXT, `CNSPremiumIds` TEXT, `CNSMeetingAlert` TEXT, `CNSMessageAlert` TEXT, `CNSBasicMeetingAlert` TEXT, `CNSBasicMessageAlert` TEXT, `isSenderChoosesDateTime` INTEGER NOT NULL, `isOTP` INTEGER NOT NULL, `isTempPwd` INTEGER NOT NULL, `canReceiveMeetingRequest` INTEGER NOT NULL, `isLiteEvent` INTEGER NOT NULL, `IsVirtualEvent` INTEGER NOT NULL, `IsVideoNetworking` INTEGER NOT NULL, `IsRegistrationRequired` INTEGER NOT NULL, `APIId` TEXT, `ZoomSDKAPIKey` TEXT, `ZoomSDKAPISecret` TEXT, `eventTimeZone` TEXT, `timeZoneId` TEXT, `personTimeZoneId` TEXT, `personTimeZone` TEXT, `isExhibitorCompany` INTEGER NOT NULL, `isDesignatedforChat` INTEGER NOT NULL, `isVirtualUser` INTEGER NOT NULL, `isHybridEvent` INTEGER NOT NULL, `timeZoneCode` TEXT, `UserToken` TEXT, `password` TEXT, PRIMARY KEY(`UserId`, `FKConferenceID`))");
        // The key is declared as (userId, confId), in that order, although confId is the first
        // column in the list. The key order, not the column order, fixes the primary-key
        // positions, which is why validation gives userId position 1 and confId position 2. Nearly
        // every column is INTEGER NOT NULL, so a row always carries a concrete value for each
        // numeric setting.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppSettingsTable` (`confId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `profilesEnabled` INTEGER NOT NULL, `messagesEnabled` INTEGER NOT NULL, `meetingsEnabled` INTEGER NOT NULL, `sessionsEnabled` INTEGER NOT NULL, `favoritesEnabled` INTEGER NOT NULL, `productsEnabled` INTEGER NOT NULL, `presentationsEnabled` INTEGER NOT NULL, `footerSponsorEnabled` INTEGER NOT NULL, `displyCounts` INTEGER NOT NULL, `displyAtGlace` INTEGER NOT NULL, `displyWhoIsAttend` INTEGER NOT NULL, `hasInteractiveFloorPlan` INTEGER NOT NULL, `addToPersonalScheduleEnabled` INTEGER NOT NULL, `maxMeetingsAllowed` INTEGER NOT NULL, `maxMessagesAllowed` INTEGER NOT NULL, `displySponsorFullView` INTEGER NOT NULL, `selectedColor` TEXT, `unselectedColor` TEXT, `notesEnabled` INTEGER NOT NULL, `followEnabled` INTEGER NOT NULL, `socialMediaSharing` INTEGER NOT NULL, `isAgendaTracksEnabled` INTEGER NOT NULL, `isHappeningNowEnabled` INTEGER NOT NULL, `isBottomtabEnabled` INTEGER NOT NULL, `surveysEnabled` INTEGER NOT NULL, `socialfeedEnabled` INTEGER NOT NULL, `galleryEnabled` INTEGER NOT NULL, `presentationAccessCode` TEXT, `canUploadDocument` INTEGER NOT NULL, `canUploadVideo` INTEGER NOT NULL, `isSpeakerRatingEnabled` INTEGER NOT NULL, `canCheckTermsAndConds` INTEGER NOT NULL, `canSendTermsAndCondsEmail` INTEGER NOT NULL, `isLikesEnabled` INTEGER NOT NULL, `isGeofenceEnabled` INTEGER NOT NULL, `isInterestsMatching` INTEGER NOT NULL, `defaultNavScreen` TEXT, `canDisplaySessionIcons` INTEGER NOT NULL, `isPollingPasscodeEnabled` INTEGER NOT NULL, `hashTagsForSharing` TEXT, `isSubConfEnabled` INTEGER NOT NULL, `displayShoppingGameScannedCount` INTEGER NOT NULL, `displayShoppingLeaderboard` INTEGER NOT NULL, `displaySponsorLogos` INTEGER NOT NULL, `displayExhibitorLogos` INTEGER NOT NULL, `canUploadPictures` INTEGER NOT NULL, `restrictMsg` INTEGER NOT NULL, `restrictMeeting` INTEGER NOT NULL, `remainMeetings` INTEGER NOT NULL, `remainMessages` INTEGER NOT NULL, `displayAttendeeEmailAddress` INTEGER NOT NULL, `displayAttendeePhoneNumber` INTEGER NOT NULL, `isLaunchJams` INTEGER NOT NULL, `leadRetrievalDisabledMessage` TEXT, `gamificationDisabledMessage` TEXT, `dashboardType` TEXT, `hasSeparateInterestDropdowns` INTEGER NOT NULL, `hasSeparateCompanyClassDropdowns` INTEGER NOT NULL, `canPeopleExporttoExcel` INTEGER NOT NULL, `canCompaniesExporttoExcel` INTEGER NOT NULL, `postLoginSurveyId` TEXT, `dateFormat` TEXT, `attendeeInterestsTitle` TEXT, `isDownloadVcard` INTEGER NOT NULL, `hasIntrestCount` INTEGER NOT NULL, `hasClassificationCount` INTEGER NOT NULL, `hasPersonDataPointsCount` INTEGER NOT NULL, `hasCompanyDataPointsCount` INTEGER NOT NULL, `IsAlreadyTakenPostSurvey` INTEGER NOT NULL, `companyClassifTitle` TEXT, `displayParticipationTypes` INTEGER NOT NULL, `usersCanEditCompanyProfile` INTEGER NOT NULL, `displayMeetingStartTimeDropdown` INTEGER NOT NULL, `displayNoShowOptioninMeetings` INTEGER NOT NULL, `displayAroundMeDistanceInKM` INTEGER NOT NULL, `hasIntrestEditableCount` INTEGER NOT NULL, `isAcceptedDeclinedIncreaseDepletedCount` INTEGER NOT NULL, `isRescheduledAutomaticallyConfirmed` INTEGER NOT NULL, `classificationProfileCount` INTEGER NOT NULL, `isAllowUserTimezoneSelection` INTEGER NOT NULL, `isDisplayUserAndEventTimezones` INTEGER NOT NULL, `isAllowExhibitorChat` INTEGER NOT NULL, `meetingRestrictAlert` TEXT, `msgRestrictAlert` TEXT, `totalNumberOfMeetingsSentOut` INTEGER NOT NULL, `meetingPendingCount` INTEGER NOT NULL, `displayCompanies` INTEGER NOT NULL, `_homeScreens_sponcer_banner_time` TEXT, PRIMARY KEY(`userId`, `confId`))");
        // Surrogate AUTOINCREMENT key, so ConfId is an ordinary column and one conference can hold
        // any number of sponsor rows. Under SQLite's AUTOINCREMENT rule, ids are never reused,
        // even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppSponsorsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ConfId` INTEGER NOT NULL, `KeyName` TEXT, `Logo` TEXT, `WebsiteUrl` TEXT, `SplashType` TEXT, `SplashMenuId` INTEGER NOT NULL, `DisplayTime` INTEGER NOT NULL, `DisplayCount` TEXT, `CloseButtonColor` TEXT, `TargetType` TEXT, `Title` TEXT)");
        // Same layout as the sponsor table: an AUTOINCREMENT id, a mandatory confId, and nullable
        // TEXT columns for the rest. Several rows may share a confId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SocialMediaTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `confId` INTEGER NOT NULL, `keyName` TEXT, `value` TEXT, `type` TEXT, `displayTitle` TEXT, `subConferenceName` TEXT, `iconURL` TEXT)");
        // Menu rows are keyed by an AUTOINCREMENT id. dpOrder, menuId and isSplashAvailable are
        // INTEGER NOT NULL, so every row stores a concrete number for each of them, while the text
        // columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MenuTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `confId` INTEGER NOT NULL, `title` TEXT, `dpName` TEXT, `dpOrder` INTEGER NOT NULL, `iconURL` TEXT, `menuId` INTEGER NOT NULL, `groupIds` TEXT, `groupIdType` TEXT, `isSplashAvailable` INTEGER NOT NULL)");
        // confId alone is the primary key, so this table holds at most one row per conference. A
        // second row for the same confId conflicts with the existing one instead of being added
        // beside it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SplashTable` (`confId` INTEGER NOT NULL, `url` TEXT, `clickUrl` TEXT, `type` TEXT, PRIMARY KEY(`confId`))");
        // Keyed by an AUTOINCREMENT id. confId and userId are required but are not part of the
        // key, so several cards can belong to the same user and conference. bussineesCardCount is
        // the only other INTEGER NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `confId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `eId` TEXT, `eType` TEXT, `subject` TEXT, `message` TEXT, `personName` TEXT, `companyName` TEXT, `photoGuid` TEXT, `dateTimeSent` TEXT, `slotTime` TEXT, `displyDate` TEXT, `displyType` TEXT, `photoGUIDText` TEXT, `personId` TEXT, `bussinessCard_ID` TEXT, `bussineesCardCount` INTEGER NOT NULL, `meetingInvitationId` TEXT, `trackLogID` TEXT, `trackLogType` TEXT, `displayDateTimezone` TEXT)");
        // Bookkeeping table that Room reads on open to compare the stored schema identity with the
        // expected one. It is deliberately left out of dropAllTables, the tracker list and
        // clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, overwritten instead of
        // duplicated if the statement runs again. The hash text must stay identical to the first
        // hash passed to the RoomOpenHelper constructor.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bd47bde00663e5da11d5b1709370c70e\")");
      }

      // Drops the seven application tables but keeps room_master_table. No table declares foreign
      // keys, so the drop order does not matter, and IF EXISTS makes the statements harmless when
      // a table is already gone. Every row in these tables is lost, so this suits only paths that
      // rebuild the schema from scratch.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LoginTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AppSettingsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AppSponsorsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `SocialMediaTable`");
        _db.execSQL("DROP TABLE IF EXISTS `MenuTable`");
        _db.execSQL("DROP TABLE IF EXISTS `SplashTable`");
        _db.execSQL("DROP TABLE IF EXISTS `CardsTable`");
      }

      // Passes the creation event to each RoomDatabase.Callback registered on the builder.
      // mCallbacks stays null when no callback was added, which is why it is checked before the
      // loop instead of iterating over an empty list.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once before the loop and elements are fetched by index, so callbacks
          // run in registration order without creating an iterator.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the file is opened, whether it was just created or already existed. The
      // steps run in a fixed order: store the handle, set up change tracking, then notify
      // callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the RoomDatabase field that the rest of the database object
        // uses to reach SQLite. It is assigned before anything else here so that code reached
        // through the later steps finds a live database.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection before user callbacks run, so the
        // tracker's bookkeeping is in place when a callback's onOpen reads or writes the tables.
        internalInitInvalidationTracker(_db);
        // Same null-guarded, index-based dispatch as onCreate, but it calls each callback's
        // onOpen, which therefore runs on every open, not only the first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks that the tables on disk match the schema this code expects, table by table, after a
      // migration. For each table it builds an expected TableInfo from hand-listed columns, reads
      // the actual TableInfo from the database, and throws IllegalStateException on the first
      // table that differs. Tables are checked in the same order as createAllTables, so a failure
      // names the first mismatching one and the later ones are not examined.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity of 99 equals the number of columns put into the map below. If a
        // column is added to LoginTable here, it must also be added to the CREATE statement, or
        // the comparison fails.
        final HashMap<String, TableInfo.Column> _columnsLoginTable = new HashMap<String, TableInfo.Column>(99);
        // TableInfo.Column takes the name, type affinity, not-null flag and primary-key position.
        // UserId is the first key column (position 1) and is NOT NULL, matching PRIMARY
        // KEY(`UserId`, `FKConferenceID`).
        _columnsLoginTable.put("UserId", new TableInfo.Column("UserId", "INTEGER", true, 1));
        _columnsLoginTable.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsLoginTable.put("userRole", new TableInfo.Column("userRole", "TEXT", false, 0));
        _columnsLoginTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        // Position 2 comes from FKConferenceID being second in the PRIMARY KEY clause, not from
        // where it appears in the column list. Swapping the key order in the DDL without swapping
        // these positions would fail validation.
        _columnsLoginTable.put("FKConferenceID", new TableInfo.Column("FKConferenceID", "INTEGER", true, 2));
        _columnsLoginTable.put("conferenceName", new TableInfo.Column("conferenceName", "TEXT", false, 0));
        _columnsLoginTable.put("confeDisplayName", new TableInfo.Column("confeDisplayName", "TEXT", false, 0));
        _columnsLoginTable.put("participationName", new TableInfo.Column("participationName", "TEXT", false, 0));
        _columnsLoginTable.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsLoginTable.put("fkCompanyId", new TableInfo.Column("fkCompanyId", "TEXT", false, 0));
        _columnsLoginTable.put("loginCount", new TableInfo.Column("loginCount", "TEXT", false, 0));
        _columnsLoginTable.put("confCount", new TableInfo.Column("confCount", "TEXT", false, 0));
        _columnsLoginTable.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0));
        _columnsLoginTable.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsLoginTable.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsLoginTable.put("interest", new TableInfo.Column("interest", "TEXT", false, 0));
        _columnsLoginTable.put("canRequestMeeting", new TableInfo.Column("canRequestMeeting", "TEXT", false, 0));
        _columnsLoginTable.put("pkParticipationId", new TableInfo.Column("pkParticipationId", "TEXT", false, 0));
        _columnsLoginTable.put("enableInternalMessaging", new TableInfo.Column("enableInternalMessaging", "TEXT", false, 0));
        // INTEGER columns declared NOT NULL carry true here, and nullable TEXT columns carry
        // false. The flag must match the on-disk declaration exactly: a column that became
        // nullable in the DDL but still reads true here makes the two TableInfo objects unequal.
        _columnsLoginTable.put("canUploadDocument", new TableInfo.Column("canUploadDocument", "INTEGER", true, 0));
        _columnsLoginTable.put("canUploadVideo", new TableInfo.Column("canUploadVideo", "INTEGER", true, 0));
        _columnsLoginTable.put("sponsorRoom", new TableInfo.Column("sponsorRoom", "TEXT", false, 0));
        _columnsLoginTable.put("non_SponsorRoom", new TableInfo.Column("non_SponsorRoom", "TEXT", false, 0));
        _columnsLoginTable.put("privateRoom", new TableInfo.Column("privateRoom", "TEXT", false, 0));
        _columnsLoginTable.put("semi_PrivateRoom", new TableInfo.Column("semi_PrivateRoom", "TEXT", false, 0));
        _columnsLoginTable.put("tables", new TableInfo.Column("tables", "TEXT", false, 0));
        _columnsLoginTable.put("meetingPoint", new TableInfo.Column("meetingPoint", "TEXT", false, 0));
        _columnsLoginTable.put("meetingStartDate", new TableInfo.Column("meetingStartDate", "TEXT", false, 0));
        _columnsLoginTable.put("personWebsite", new TableInfo.Column("personWebsite", "TEXT", false, 0));
        _columnsLoginTable.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0));
        _columnsLoginTable.put("confWebsite", new TableInfo.Column("confWebsite", "TEXT", false, 0));
        _columnsLoginTable.put("floorPlanUrl", new TableInfo.Column("floorPlanUrl", "TEXT", false, 0));
        _columnsLoginTable.put("allowAfterHours", new TableInfo.Column("allowAfterHours", "TEXT", false, 0));
        _columnsLoginTable.put("allowCustomDuration", new TableInfo.Column("allowCustomDuration", "TEXT", false, 0));
        _columnsLoginTable.put("showProfiles", new TableInfo.Column("showProfiles", "TEXT", false, 0));
        _columnsLoginTable.put("showMessages", new TableInfo.Column("showMessages", "TEXT", false, 0));
        _columnsLoginTable.put("showMeetings", new TableInfo.Column("showMeetings", "TEXT", false, 0));
        _columnsLoginTable.put("showRecentActivity", new TableInfo.Column("showRecentActivity", "TEXT", false, 0));
        _columnsLoginTable.put("showProspects", new TableInfo.Column("showProspects", "TEXT", false, 0));
        _columnsLoginTable.put("showSearch", new TableInfo.Column("showSearch", "TEXT", false, 0));
        _columnsLoginTable.put("showCommunityBoard", new TableInfo.Column("showCommunityBoard", "TEXT", false, 0));
        _columnsLoginTable.put("isResearchDataAvailable", new TableInfo.Column("isResearchDataAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("isGISBrowserAvailable", new TableInfo.Column("isGISBrowserAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("lastLoginDate", new TableInfo.Column("lastLoginDate", "TEXT", false, 0));
        _columnsLoginTable.put("isCommunity", new TableInfo.Column("isCommunity", "TEXT", false, 0));
        _columnsLoginTable.put("confEmail", new TableInfo.Column("confEmail", "TEXT", false, 0));
        _columnsLoginTable.put("isLicensingCenterAvailable", new TableInfo.Column("isLicensingCenterAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("isTravelPlanAvailable", new TableInfo.Column("isTravelPlanAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("fkClientId", new TableInfo.Column("fkClientId", "TEXT", false, 0));
        _columnsLoginTable.put("isSurveysAvailable", new TableInfo.Column("isSurveysAvailable", "TEXT", false, 0));
        // Example of a not-null integer inside a run of nullable text columns. Each column's flag
        // is checked on its own, so nearby columns of a different type give no guide to what this
        // one must be.
        _columnsLoginTable.put("suggestedLocation", new TableInfo.Column("suggestedLocation", "INTEGER", true, 0));
        _columnsLoginTable.put("isModeratedGroup", new TableInfo.Column("isModeratedGroup", "TEXT", false, 0));
        _columnsLoginTable.put("isTestimonialsAvailable", new TableInfo.Column("isTestimonialsAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("isDinnersAvailable", new TableInfo.Column("isDinnersAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("meetingModule", new TableInfo.Column("meetingModule", "TEXT", false, 0));
        _columnsLoginTable.put("serverDateTime", new TableInfo.Column("serverDateTime", "TEXT", false, 0));
        _columnsLoginTable.put("Phone", new TableInfo.Column("Phone", "TEXT", false, 0));
        _columnsLoginTable.put("CanSendMessage", new TableInfo.Column("CanSendMessage", "TEXT", false, 0));
        _columnsLoginTable.put("CanDisplayCounts", new TableInfo.Column("CanDisplayCounts", "TEXT", false, 0));
        _columnsLoginTable.put("userImageUrl", new TableInfo.Column("userImageUrl", "TEXT", false, 0));
        _columnsLoginTable.put("confLogo", new TableInfo.Column("confLogo", "TEXT", false, 0));
        _columnsLoginTable.put("isLivecommentsApproved", new TableInfo.Column("isLivecommentsApproved", "TEXT", false, 0));
        // Column names are compared as exact strings, so IsSplashAvailable here and
        // isSplashAvailable in MenuTable are unrelated columns in different tables, and neither
        // may be renamed in only one place.
        _columnsLoginTable.put("IsSplashAvailable", new TableInfo.Column("IsSplashAvailable", "INTEGER", true, 0));
        _columnsLoginTable.put("splashURL", new TableInfo.Column("splashURL", "TEXT", false, 0));
        _columnsLoginTable.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0));
        _columnsLoginTable.put("isUserAgreed", new TableInfo.Column("isUserAgreed", "INTEGER", true, 0));
        _columnsLoginTable.put("IsUserInterestsUpdated", new TableInfo.Column("IsUserInterestsUpdated", "INTEGER", true, 0));
        _columnsLoginTable.put("photoGuidText", new TableInfo.Column("photoGuidText", "TEXT", false, 0));
        _columnsLoginTable.put("dashBoardLogo", new TableInfo.Column("dashBoardLogo", "TEXT", false, 0));
        _columnsLoginTable.put("superReturnIds", new TableInfo.Column("superReturnIds", "TEXT", false, 0));
        _columnsLoginTable.put("isProfileHidden", new TableInfo.Column("isProfileHidden", "INTEGER", true, 0));
        _columnsLoginTable.put("profileHiddenRestrictedAlert", new TableInfo.Column("profileHiddenRestrictedAlert", "TEXT", false, 0));
        _columnsLoginTable.put("CNSPremiumIds", new TableInfo.Column("CNSPremiumIds", "TEXT", false, 0));
        _columnsLoginTable.put("CNSMeetingAlert", new TableInfo.Column("CNSMeetingAlert", "TEXT", false, 0));
        _columnsLoginTable.put("CNSMessageAlert", new TableInfo.Column("CNSMessageAlert", "TEXT", false, 0));
        _columnsLoginTable.put("CNSBasicMeetingAlert", new TableInfo.Column("CNSBasicMeetingAlert", "TEXT", false, 0));
        _columnsLoginTable.put("CNSBasicMessageAlert", new TableInfo.Column("CNSBasicMessageAlert", "TEXT", false, 0));
        _columnsLoginTable.put("isSenderChoosesDateTime", new TableInfo.Column("isSenderChoosesDateTime", "INTEGER", true, 0));
        _columnsLoginTable.put("isOTP", new TableInfo.Column("isOTP", "INTEGER", true, 0));
        _columnsLoginTable.put("isTempPwd", new TableInfo.Column("isTempPwd", "INTEGER", true, 0));
        _columnsLoginTable.put("canReceiveMeetingRequest", new TableInfo.Column("canReceiveMeetingRequest", "INTEGER", true, 0));
        _columnsLoginTable.put("isLiteEvent", new TableInfo.Column("isLiteEvent", "INTEGER", true, 0));
        _columnsLoginTable.put("IsVirtualEvent", new TableInfo.Column("IsVirtualEvent", "INTEGER", true, 0));
        _columnsLoginTable.put("IsVideoNetworking", new TableInfo.Column("IsVideoNetworking", "INTEGER", true, 0));
        _columnsLoginTable.put("IsRegistrationRequired", new TableInfo.Column("IsRegistrationRequired", "INTEGER", true, 0));
        _columnsLoginTable.put("APIId", new TableInfo.Column("APIId", "TEXT", false, 0));
        _columnsLoginTable.put("ZoomSDKAPIKey", new TableInfo.Column("ZoomSDKAPIKey", "TEXT", false, 0));
        _columnsLoginTable.put("ZoomSDKAPISecret", new TableInfo.Column("ZoomSDKAPISecret", "TEXT", false, 0));
        _columnsLoginTable.put("eventTimeZone", new TableInfo.Column("eventTimeZone", "TEXT", false, 0));
        _columnsLoginTable.put("timeZoneId", new TableInfo.Column("timeZoneId", "TEXT", false, 0));
        _columnsLoginTable.put("personTimeZoneId", new TableInfo.Column("personTimeZoneId", "TEXT", false, 0));
        _columnsLoginTable.put("personTimeZone", new TableInfo.Column("personTimeZone", "TEXT", false, 0));
        _columnsLoginTable.put("isExhibitorCompany", new TableInfo.Column("isExhibitorCompany", "INTEGER", true, 0));
        _columnsLoginTable.put("isDesignatedforChat", new TableInfo.Column("isDesignatedforChat", "INTEGER", true, 0));
        _columnsLoginTable.put("isVirtualUser", new TableInfo.Column("isVirtualUser", "INTEGER", true, 0));
        _columnsLoginTable.put("isHybridEvent", new TableInfo.Column("isHybridEvent", "INTEGER", true, 0));
        _columnsLoginTable.put("timeZoneCode", new TableInfo.Column("timeZoneCode", "TEXT", false, 0));
        _columnsLoginTable.put("UserToken", new TableInfo.Column("UserToken", "TEXT", false, 0));
        // Last of the 99 LoginTable columns. Its TEXT type and nullable flag match the final entry
        // before the PRIMARY KEY clause in the CREATE statement.
        _columnsLoginTable.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        // LoginTable declares no foreign keys, so the expected set is empty. An on-disk table that
        // had gained a foreign key would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginTable = new HashSet<TableInfo.ForeignKey>(0);
        // No indexes are expected on LoginTable either. An initial capacity of 0 suits a set that
        // stays empty.
        final HashSet<TableInfo.Index> _indicesLoginTable = new HashSet<TableInfo.Index>(0);
        // Combines the name, columns, foreign keys and indexes into the shape the rest of the code
        // relies on.
        final TableInfo _infoLoginTable = new TableInfo("LoginTable", _columnsLoginTable, _foreignKeysLoginTable, _indicesLoginTable);
        // Reads the live definition of LoginTable from the open database, so the comparison
        // reflects what the migrations actually produced, not what they were meant to produce.
        final TableInfo _existingLoginTable = TableInfo.read(_db, "LoginTable");
        // TableInfo equality covers the columns, including their types, not-null flags and key
        // positions, as well as the foreign keys. For example, if a migration added every column
        // but declared timeZoneCode as INTEGER, this check fails and the open is aborted, not
        // continued on a mismatched table.
        if (! _infoLoginTable.equals(_existingLoginTable)) {
          // The message includes both the expected and the found description, so the differing
          // column can be read straight from the exception text. The class name in parentheses
          // only labels the message.
          throw new IllegalStateException("Migration didn't properly handle LoginTable(com.alrira.bo.LoginUserValues).\n"
                  + " Expected:\n" + _infoLoginTable + "\n"
                  + " Found:\n" + _existingLoginTable);
        }
        // The initial capacity of 90 equals the number of AppSettingsTable columns put below.
        final HashMap<String, TableInfo.Column> _columnsAppSettingsTable = new HashMap<String, TableInfo.Column>(90);
        // confId is put first but carries key position 2. A HashMap has no ordering, so only the
        // position value matters, and it follows PRIMARY KEY(`userId`, `confId`).
        _columnsAppSettingsTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 2));
        // userId is key position 1, the first column named in the table's PRIMARY KEY clause.
        _columnsAppSettingsTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
        _columnsAppSettingsTable.put("profilesEnabled", new TableInfo.Column("profilesEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("messagesEnabled", new TableInfo.Column("messagesEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("meetingsEnabled", new TableInfo.Column("meetingsEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("sessionsEnabled", new TableInfo.Column("sessionsEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("favoritesEnabled", new TableInfo.Column("favoritesEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("productsEnabled", new TableInfo.Column("productsEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("presentationsEnabled", new TableInfo.Column("presentationsEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("footerSponsorEnabled", new TableInfo.Column("footerSponsorEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displyCounts", new TableInfo.Column("displyCounts", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displyAtGlace", new TableInfo.Column("displyAtGlace", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displyWhoIsAttend", new TableInfo.Column("displyWhoIsAttend", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasInteractiveFloorPlan", new TableInfo.Column("hasInteractiveFloorPlan", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("addToPersonalScheduleEnabled", new TableInfo.Column("addToPersonalScheduleEnabled", "INTEGER", true, 0));
        // maxMeetingsAllowed and maxMessagesAllowed are NOT NULL integers. Every settings row
        // therefore stores a number for them, and an insert that supplied null for either would be
        // rejected.
        _columnsAppSettingsTable.put("maxMeetingsAllowed", new TableInfo.Column("maxMeetingsAllowed", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("maxMessagesAllowed", new TableInfo.Column("maxMessagesAllowed", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displySponsorFullView", new TableInfo.Column("displySponsorFullView", "INTEGER", true, 0));
        // The two colour columns are nullable TEXT, among the few columns in this table that may
        // hold null.
        _columnsAppSettingsTable.put("selectedColor", new TableInfo.Column("selectedColor", "TEXT", false, 0));
        _columnsAppSettingsTable.put("unselectedColor", new TableInfo.Column("unselectedColor", "TEXT", false, 0));
        _columnsAppSettingsTable.put("notesEnabled", new TableInfo.Column("notesEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("followEnabled", new TableInfo.Column("followEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("socialMediaSharing", new TableInfo.Column("socialMediaSharing", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isAgendaTracksEnabled", new TableInfo.Column("isAgendaTracksEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isHappeningNowEnabled", new TableInfo.Column("isHappeningNowEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isBottomtabEnabled", new TableInfo.Column("isBottomtabEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("surveysEnabled", new TableInfo.Column("surveysEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("socialfeedEnabled", new TableInfo.Column("socialfeedEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("galleryEnabled", new TableInfo.Column("galleryEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("presentationAccessCode", new TableInfo.Column("presentationAccessCode", "TEXT", false, 0));
        _columnsAppSettingsTable.put("canUploadDocument", new TableInfo.Column("canUploadDocument", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("canUploadVideo", new TableInfo.Column("canUploadVideo", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isSpeakerRatingEnabled", new TableInfo.Column("isSpeakerRatingEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("canCheckTermsAndConds", new TableInfo.Column("canCheckTermsAndConds", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("canSendTermsAndCondsEmail", new TableInfo.Column("canSendTermsAndCondsEmail", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isLikesEnabled", new TableInfo.Column("isLikesEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isGeofenceEnabled", new TableInfo.Column("isGeofenceEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isInterestsMatching", new TableInfo.Column("isInterestsMatching", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("defaultNavScreen", new TableInfo.Column("defaultNavScreen", "TEXT", false, 0));
        _columnsAppSettingsTable.put("canDisplaySessionIcons", new TableInfo.Column("canDisplaySessionIcons", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isPollingPasscodeEnabled", new TableInfo.Column("isPollingPasscodeEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hashTagsForSharing", new TableInfo.Column("hashTagsForSharing", "TEXT", false, 0));
        _columnsAppSettingsTable.put("isSubConfEnabled", new TableInfo.Column("isSubConfEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayShoppingGameScannedCount", new TableInfo.Column("displayShoppingGameScannedCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayShoppingLeaderboard", new TableInfo.Column("displayShoppingLeaderboard", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displaySponsorLogos", new TableInfo.Column("displaySponsorLogos", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayExhibitorLogos", new TableInfo.Column("displayExhibitorLogos", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("canUploadPictures", new TableInfo.Column("canUploadPictures", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("restrictMsg", new TableInfo.Column("restrictMsg", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("restrictMeeting", new TableInfo.Column("restrictMeeting", "INTEGER", true, 0));
        // remainMeetings and remainMessages are stored as NOT NULL integers like the limits above
        // them. Any relation between remaining counts and the maximums is kept by the code that
        // writes these rows, not by the schema.
        _columnsAppSettingsTable.put("remainMeetings", new TableInfo.Column("remainMeetings", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("remainMessages", new TableInfo.Column("remainMessages", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayAttendeeEmailAddress", new TableInfo.Column("displayAttendeeEmailAddress", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayAttendeePhoneNumber", new TableInfo.Column("displayAttendeePhoneNumber", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isLaunchJams", new TableInfo.Column("isLaunchJams", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("leadRetrievalDisabledMessage", new TableInfo.Column("leadRetrievalDisabledMessage", "TEXT", false, 0));
        _columnsAppSettingsTable.put("gamificationDisabledMessage", new TableInfo.Column("gamificationDisabledMessage", "TEXT", false, 0));
        _columnsAppSettingsTable.put("dashboardType", new TableInfo.Column("dashboardType", "TEXT", false, 0));
        _columnsAppSettingsTable.put("hasSeparateInterestDropdowns", new TableInfo.Column("hasSeparateInterestDropdowns", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasSeparateCompanyClassDropdowns", new TableInfo.Column("hasSeparateCompanyClassDropdowns", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("canPeopleExporttoExcel", new TableInfo.Column("canPeopleExporttoExcel", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("canCompaniesExporttoExcel", new TableInfo.Column("canCompaniesExporttoExcel", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("postLoginSurveyId", new TableInfo.Column("postLoginSurveyId", "TEXT", false, 0));
        _columnsAppSettingsTable.put("dateFormat", new TableInfo.Column("dateFormat", "TEXT", false, 0));
        _columnsAppSettingsTable.put("attendeeInterestsTitle", new TableInfo.Column("attendeeInterestsTitle", "TEXT", false, 0));
        _columnsAppSettingsTable.put("isDownloadVcard", new TableInfo.Column("isDownloadVcard", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasIntrestCount", new TableInfo.Column("hasIntrestCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasClassificationCount", new TableInfo.Column("hasClassificationCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasPersonDataPointsCount", new TableInfo.Column("hasPersonDataPointsCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasCompanyDataPointsCount", new TableInfo.Column("hasCompanyDataPointsCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("IsAlreadyTakenPostSurvey", new TableInfo.Column("IsAlreadyTakenPostSurvey", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("companyClassifTitle", new TableInfo.Column("companyClassifTitle", "TEXT", false, 0));
        _columnsAppSettingsTable.put("displayParticipationTypes", new TableInfo.Column("displayParticipationTypes", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("usersCanEditCompanyProfile", new TableInfo.Column("usersCanEditCompanyProfile", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayMeetingStartTimeDropdown", new TableInfo.Column("displayMeetingStartTimeDropdown", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayNoShowOptioninMeetings", new TableInfo.Column("displayNoShowOptioninMeetings", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayAroundMeDistanceInKM", new TableInfo.Column("displayAroundMeDistanceInKM", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasIntrestEditableCount", new TableInfo.Column("hasIntrestEditableCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isAcceptedDeclinedIncreaseDepletedCount", new TableInfo.Column("isAcceptedDeclinedIncreaseDepletedCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isRescheduledAutomaticallyConfirmed", new TableInfo.Column("isRescheduledAutomaticallyConfirmed", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("classificationProfileCount", new TableInfo.Column("classificationProfileCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isAllowUserTimezoneSelection", new TableInfo.Column("isAllowUserTimezoneSelection", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isDisplayUserAndEventTimezones", new TableInfo.Column("isDisplayUserAndEventTimezones", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isAllowExhibitorChat", new TableInfo.Column("isAllowExhibitorChat", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("meetingRestrictAlert", new TableInfo.Column("meetingRestrictAlert", "TEXT", false, 0));
        _columnsAppSettingsTable.put("msgRestrictAlert", new TableInfo.Column("msgRestrictAlert", "TEXT", false, 0));
        _columnsAppSettingsTable.put("totalNumberOfMeetingsSentOut", new TableInfo.Column("totalNumberOfMeetingsSentOut", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("meetingPendingCount", new TableInfo.Column("meetingPendingCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayCompanies", new TableInfo.Column("displayCompanies", "INTEGER", true, 0));
        // The leading underscore is part of the column name and must match the CREATE statement
        // character for character. This is the 90th and last entry.
        _columnsAppSettingsTable.put("_homeScreens_sponcer_banner_time", new TableInfo.Column("_homeScreens_sponcer_banner_time", "TEXT", false, 0));
        // AppSettingsTable declares no foreign keys, so the expected set stays empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppSettingsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppSettingsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppSettingsTable = new TableInfo("AppSettingsTable", _columnsAppSettingsTable, _foreignKeysAppSettingsTable, _indicesAppSettingsTable);
        // Reads the live AppSettingsTable definition for comparison with the expected shape.
        final TableInfo _existingAppSettingsTable = TableInfo.read(_db, "AppSettingsTable");
        // Any difference among the 90 columns, including a changed key position or not-null flag,
        // throws here. The tables after this one are then not checked.
        if (! _infoAppSettingsTable.equals(_existingAppSettingsTable)) {
          throw new IllegalStateException("Migration didn't properly handle AppSettingsTable(com.alrira.bo.AppSettings_Bo).\n"
                  + " Expected:\n" + _infoAppSettingsTable + "\n"
                  + " Found:\n" + _existingAppSettingsTable);
        }
        // The initial capacity of 12 equals the number of AppSponsorsTable columns put below.
        final HashMap<String, TableInfo.Column> _columnsAppSponsorsTable = new HashMap<String, TableInfo.Column>(12);
        // id is the sole primary key (position 1). ConfId, though required, has position 0 because
        // it is not part of the key.
        _columnsAppSponsorsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAppSponsorsTable.put("ConfId", new TableInfo.Column("ConfId", "INTEGER", true, 0));
        _columnsAppSponsorsTable.put("KeyName", new TableInfo.Column("KeyName", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("Logo", new TableInfo.Column("Logo", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("WebsiteUrl", new TableInfo.Column("WebsiteUrl", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("SplashType", new TableInfo.Column("SplashType", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("SplashMenuId", new TableInfo.Column("SplashMenuId", "INTEGER", true, 0));
        // DisplayTime is a NOT NULL integer, while DisplayCount beside it is nullable TEXT. Their
        // types differ, so code that reads or writes them must treat each one accordingly.
        _columnsAppSponsorsTable.put("DisplayTime", new TableInfo.Column("DisplayTime", "INTEGER", true, 0));
        _columnsAppSponsorsTable.put("DisplayCount", new TableInfo.Column("DisplayCount", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("CloseButtonColor", new TableInfo.Column("CloseButtonColor", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("TargetType", new TableInfo.Column("TargetType", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppSponsorsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppSponsorsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppSponsorsTable = new TableInfo("AppSponsorsTable", _columnsAppSponsorsTable, _foreignKeysAppSponsorsTable, _indicesAppSponsorsTable);
        // Reads the live AppSponsorsTable definition for comparison with the expected shape.
        final TableInfo _existingAppSponsorsTable = TableInfo.read(_db, "AppSponsorsTable");
        if (! _infoAppSponsorsTable.equals(_existingAppSponsorsTable)) {
          throw new IllegalStateException("Migration didn't properly handle AppSponsorsTable(com.alrira.bo.KeyValues_BO).\n"
                  + " Expected:\n" + _infoAppSponsorsTable + "\n"
                  + " Found:\n" + _existingAppSponsorsTable);
        }
        // The initial capacity of 8 equals the number of SocialMediaTable columns put below.
        final HashMap<String, TableInfo.Column> _columnsSocialMediaTable = new HashMap<String, TableInfo.Column>(8);
        // Surrogate key id at position 1. confId below is required but not part of the key, so
        // many rows may share it.
        _columnsSocialMediaTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSocialMediaTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 0));
        _columnsSocialMediaTable.put("keyName", new TableInfo.Column("keyName", "TEXT", false, 0));
        _columnsSocialMediaTable.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsSocialMediaTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsSocialMediaTable.put("displayTitle", new TableInfo.Column("displayTitle", "TEXT", false, 0));
        _columnsSocialMediaTable.put("subConferenceName", new TableInfo.Column("subConferenceName", "TEXT", false, 0));
        _columnsSocialMediaTable.put("iconURL", new TableInfo.Column("iconURL", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialMediaTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialMediaTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialMediaTable = new TableInfo("SocialMediaTable", _columnsSocialMediaTable, _foreignKeysSocialMediaTable, _indicesSocialMediaTable);
        // Reads the live SocialMediaTable definition for comparison with the expected shape.
        final TableInfo _existingSocialMediaTable = TableInfo.read(_db, "SocialMediaTable");
        if (! _infoSocialMediaTable.equals(_existingSocialMediaTable)) {
          throw new IllegalStateException("Migration didn't properly handle SocialMediaTable(com.alrira.bo.Socialmedia_BO).\n"
                  + " Expected:\n" + _infoSocialMediaTable + "\n"
                  + " Found:\n" + _existingSocialMediaTable);
        }
        // The initial capacity of 10 equals the number of MenuTable columns put below.
        final HashMap<String, TableInfo.Column> _columnsMenuTable = new HashMap<String, TableInfo.Column>(10);
        _columnsMenuTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMenuTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 0));
        _columnsMenuTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMenuTable.put("dpName", new TableInfo.Column("dpName", "TEXT", false, 0));
        // dpOrder is a NOT NULL integer, so every menu row has a concrete value for it.
        _columnsMenuTable.put("dpOrder", new TableInfo.Column("dpOrder", "INTEGER", true, 0));
        _columnsMenuTable.put("iconURL", new TableInfo.Column("iconURL", "TEXT", false, 0));
        _columnsMenuTable.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0));
        _columnsMenuTable.put("groupIds", new TableInfo.Column("groupIds", "TEXT", false, 0));
        _columnsMenuTable.put("groupIdType", new TableInfo.Column("groupIdType", "TEXT", false, 0));
        // Lower-case isSplashAvailable here is distinct from the IsSplashAvailable column in
        // LoginTable; both spellings must be kept as written.
        _columnsMenuTable.put("isSplashAvailable", new TableInfo.Column("isSplashAvailable", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuTable = new TableInfo("MenuTable", _columnsMenuTable, _foreignKeysMenuTable, _indicesMenuTable);
        // Reads the live MenuTable definition for comparison with the expected shape.
        final TableInfo _existingMenuTable = TableInfo.read(_db, "MenuTable");
        if (! _infoMenuTable.equals(_existingMenuTable)) {
          throw new IllegalStateException("Migration didn't properly handle MenuTable(com.alrira.bo.Menu_BO).\n"
                  + " Expected:\n" + _infoMenuTable + "\n"
                  + " Found:\n" + _existingMenuTable);
        }
        // The initial capacity of 4 equals the number of SplashTable columns put below.
        final HashMap<String, TableInfo.Column> _columnsSplashTable = new HashMap<String, TableInfo.Column>(4);
        // confId is the only key column (position 1), which matches the one-row-per-conference
        // layout of SplashTable.
        _columnsSplashTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 1));
        _columnsSplashTable.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsSplashTable.put("clickUrl", new TableInfo.Column("clickUrl", "TEXT", false, 0));
        _columnsSplashTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSplashTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSplashTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSplashTable = new TableInfo("SplashTable", _columnsSplashTable, _foreignKeysSplashTable, _indicesSplashTable);
        // Reads the live SplashTable definition for comparison with the expected shape.
        final TableInfo _existingSplashTable = TableInfo.read(_db, "SplashTable");
        if (! _infoSplashTable.equals(_existingSplashTable)) {
          throw new IllegalStateException("Migration didn't properly handle SplashTable(com.alrira.bo.SplashBo).\n"
                  + " Expected:\n" + _infoSplashTable + "\n"
                  + " Found:\n" + _existingSplashTable);
        }
        // The initial capacity of 22 equals the number of CardsTable columns put below.
        final HashMap<String, TableInfo.Column> _columnsCardsTable = new HashMap<String, TableInfo.Column>(22);
        _columnsCardsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCardsTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 0));
        // userId is required but carries key position 0. Only id identifies a card row, so user
        // and conference values may repeat across rows.
        _columnsCardsTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsCardsTable.put("eId", new TableInfo.Column("eId", "TEXT", false, 0));
        _columnsCardsTable.put("eType", new TableInfo.Column("eType", "TEXT", false, 0));
        _columnsCardsTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsCardsTable.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsCardsTable.put("personName", new TableInfo.Column("personName", "TEXT", false, 0));
        _columnsCardsTable.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0));
        _columnsCardsTable.put("photoGuid", new TableInfo.Column("photoGuid", "TEXT", false, 0));
        _columnsCardsTable.put("dateTimeSent", new TableInfo.Column("dateTimeSent", "TEXT", false, 0));
        _columnsCardsTable.put("slotTime", new TableInfo.Column("slotTime", "TEXT", false, 0));
        _columnsCardsTable.put("displyDate", new TableInfo.Column("displyDate", "TEXT", false, 0));
        _columnsCardsTable.put("displyType", new TableInfo.Column("displyType", "TEXT", false, 0));
        _columnsCardsTable.put("photoGUIDText", new TableInfo.Column("photoGUIDText", "TEXT", false, 0));
        _columnsCardsTable.put("personId", new TableInfo.Column("personId", "TEXT", false, 0));
        _columnsCardsTable.put("bussinessCard_ID", new TableInfo.Column("bussinessCard_ID", "TEXT", false, 0));
        // bussineesCardCount is the only NOT NULL integer in CardsTable besides id, confId and
        // userId. Its spelling must match the CREATE statement exactly.
        _columnsCardsTable.put("bussineesCardCount", new TableInfo.Column("bussineesCardCount", "INTEGER", true, 0));
        _columnsCardsTable.put("meetingInvitationId", new TableInfo.Column("meetingInvitationId", "TEXT", false, 0));
        _columnsCardsTable.put("trackLogID", new TableInfo.Column("trackLogID", "TEXT", false, 0));
        _columnsCardsTable.put("trackLogType", new TableInfo.Column("trackLogType", "TEXT", false, 0));
        _columnsCardsTable.put("displayDateTimezone", new TableInfo.Column("displayDateTimezone", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardsTable = new TableInfo("CardsTable", _columnsCardsTable, _foreignKeysCardsTable, _indicesCardsTable);
        // Reads the live CardsTable definition for comparison with the expected shape.
        final TableInfo _existingCardsTable = TableInfo.read(_db, "CardsTable");
        // CardsTable is the last check, so if it passes, the whole schema matches and the open
        // continues normally.
        if (! _infoCardsTable.equals(_existingCardsTable)) {
          throw new IllegalStateException("Migration didn't properly handle CardsTable(com.alrira.bo.Card_Bo).\n"
                  + " Expected:\n" + _infoCardsTable + "\n"
                  + " Found:\n" + _existingCardsTable);
        }
      }
    }, "bd47bde00663e5da11d5b1709370c70e", "5b358d056967f98c4280cf8f293c0f1b");
    // Combines the application context, the database file name and the RoomOpenHelper callback
    // into the settings used to open the file. With a null name, SupportSQLiteOpenHelper opens an
    // in-memory database, so the same code serves both file-backed and in-memory builds.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation can be
    // swapped without touching this class. The returned helper opens the database lazily and calls
    // the delegate above when it does.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes the tracker watches, so that observers of query results are
   * told when rows in them change.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The names must match the CREATE TABLE names exactly. A table added to createAllTables but
    // left out here would have its changes go unreported. room_master_table is deliberately not
    // watched.
    return new InvalidationTracker(this, "LoginTable","AppSettingsTable","AppSponsorsTable","SocialMediaTable","MenuTable","SplashTable","CardsTable");
  }

  /**
   * Removes every row from the seven tables but keeps the tables and room_master_table, so the
   * schema and its identity hash survive. The same table list appears here as in the tracker and
   * the drop routine.
   */
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless main-thread queries were allowed on the builder,
    // because the deletes and the VACUUM that follow can take a long time on a large file.
    super.assertNotMainThread();
    // Getting the writable database may open the file for the first time, which runs the create or
    // migrate path before any delete executes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starts a transaction through the database object, not through _db directly, so the seven
      // deletes succeed or fail together: an exception on any of them leaves every table as it
      // was.
      super.beginTransaction();
      // DELETE empties the table but leaves SQLite's AUTOINCREMENT counters in place. For example,
      // if the highest CardsTable id ever used was 57, the first card inserted after clearing gets
      // id 58, not 1.
      _db.execSQL("DELETE FROM `LoginTable`");
      _db.execSQL("DELETE FROM `AppSettingsTable`");
      _db.execSQL("DELETE FROM `AppSponsorsTable`");
      _db.execSQL("DELETE FROM `SocialMediaTable`");
      _db.execSQL("DELETE FROM `MenuTable`");
      _db.execSQL("DELETE FROM `SplashTable`");
      _db.execSQL("DELETE FROM `CardsTable`");
      // Marks the transaction for commit. It is reached only if all seven deletes succeeded, so an
      // exception skips it and endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, committing or rolling back depending on whether
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // Asks SQLite for a full WAL checkpoint so the changes move from the write-ahead log into
      // the main file before any VACUUM. The returned cursor is closed at once because only the
      // side effect is needed. Being in the finally block, this also runs when the deletes failed,
      // before the exception propagates.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to run VACUUM inside a transaction. If clearAllTables was called from
      // within an outer transaction, endTransaction only closes the inner level, so the check
      // skips VACUUM, not letting it fail.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned, instead of leaving
        // unused pages inside it.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the first caller builds the DAO under the lock and later callers
   * take the lock-free path. Exactly one LoginDao_Impl exists per database instance, and it is
   * bound to this object through its constructor argument.
   */
  @Override
  public LoginDao loginDao() {
    // Fast path without locking. Because _loginDao is volatile, a non-null value seen here belongs
    // to a fully constructed DAO.
    if (_loginDao != null) {
      return _loginDao;
    } else {
      // Locks on the database object itself, so two threads that both saw null cannot each create
      // a DAO.
      synchronized(this) {
        // Checks again under the lock, because another thread may have created and published the
        // DAO between the first check and acquiring the lock.
        if(_loginDao == null) {
          _loginDao = new LoginDao_Impl(this);
        }
        // The return is inside the synchronized block, so it hands back whichever DAO won the
        // race, whether this thread built it or found it already set.
        return _loginDao;
      }
    }
  }
}
