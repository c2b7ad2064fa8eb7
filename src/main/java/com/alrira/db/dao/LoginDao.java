/*
 * Declares Room queries for a locally stored login and for per-conference configuration: user
 * credentials and token, app settings, cards, menus, social media links, splash data and sponsor
 * or banner rows held as key-value entries. Room supplies the implementation from the annotations.
 * Nearly every query is filtered by conference id, the inserts replace conflicting rows, and a set
 * of delete methods each clears one table for a single conference.
 */
package com.alrira.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.bo.SplashBo;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface LoginDao {

    /**
     * The offline login: the stored row whose user name (in any letter case) and password match.
     */
    @Query("SELECT * FROM LoginTable WHERE lower(userName) = lower(:userName) AND password = :password")
    LoginUserValues isAuthenticated(String userName, String password);

    /**
     * Returns null when no row has this UserId.
     */
    @Query("SELECT * FROM LoginTable WHERE UserId = :id")
    LoginUserValues getUserById(int id);

    /**
     * Replaces any stored user row that conflicts on key, so saving the same user again overwrites
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLoginValues(LoginUserValues user);

    /**
     * The new password comes first and the user id second; swapping them compiles but updates the
     * wrong row or none.
     */
    @Query("UPDATE LoginTable SET password = :password WHERE UserId = :userId")
    void updatePassword(String password, int userId);

    @Query("UPDATE LoginTable SET UserToken = :token WHERE UserId = :userId")
    void updateUserToken(String token, int userId);

    /**
     * Changes only the image URL column of the matching user row.
     */
    @Query("UPDATE LoginTable SET userImageUrl = :imageUrl WHERE UserId = :Id")
    void updateImageUrl(String imageUrl, int Id);

    @Query("SELECT * FROM AppSponsorsTable WHERE ConfId = :confid AND KeyName = 'UponLoginSplash'")
    public List<KeyValues_BO> getLoginSplash(int confid);

    /**
     * Keeps only sponsor rows linked to a menu; rows whose SplashMenuId is 0 or NULL are excluded.
     */
    @Query("SELECT * FROM AppSponsorsTable WHERE ConfId = :confid AND SplashMenuId > 0")
    public List<KeyValues_BO> getAllMenuSplashes(int confid);

    /**
     * Returns null when no row matches; if several match, only the first is returned.
     */
    @Query("SELECT * FROM AppSponsorsTable WHERE ConfId = :confid AND SplashMenuId = :id")
    public KeyValues_BO getMenuSplashById(int confid, int id);

    /**
     * Callers pass the user id first, then the conference id.
     */
    @Query("SELECT * FROM AppSettingsTable WHERE userId = :userid AND confId = :confid")
    AppSettings_Bo getAppSettings(int userid, int confid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAppSettings(AppSettings_Bo appsettings_bo);

    /**
     * Callers pass the user id first, then the conference id.
     */
    @Query("SELECT * FROM CardsTable WHERE userId = :user_id AND confId = :confid ORDER BY id")
    public List<Card_Bo> getCards(int user_id, int confid);

    /**
     * The whole list is inserted, and each row that conflicts on key replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertCards(List<Card_Bo> card_bo);

    /**
     * Returns the Logo of the first matching row, or null when the conference has no
     * GridDashboardBanner entry.
     */
    @Query("SELECT Logo FROM AppSponsorsTable WHERE ConfId = :confid AND KeyName = 'GridDashboardBanner'")
    public String getGridDashboardBanner(int confid);

    /**
     * Callers can check this count before calling getSocialFeedBanner, which returns only a single
     * logo.
     */
    @Query("SELECT count(*) FROM AppSponsorsTable WHERE ConfId = :confid AND KeyName = 'SocialFeedBanner'")
    public int getSocialFeedBannersCount(int confid);

    @Query("SELECT Logo FROM AppSponsorsTable WHERE ConfId = :confid AND KeyName = 'SocialFeedBanner'")
    public String getSocialFeedBanner(int confid);

    @Query("SELECT * FROM MenuTable WHERE confId = :confid ORDER BY id")
    public List<Menu_BO> getMenuList(int confid);

    @Query("SELECT * FROM MenuTable WHERE confId = :confid AND title = :title")
    public Menu_BO getMenuByTitle(int confid, String title);

    @Query("SELECT * FROM MenuTable WHERE confId = :confid AND menuId = :menu_id")
    public Menu_BO getMenuById(int confid, int menu_id);

    /**
     * Returns the first five menus in the same id order that getMenuList uses.
     */
    @Query("SELECT * FROM MenuTable WHERE confId = :confid ORDER BY id LIMIT 5")
    public List<Menu_BO> getFooterMenuList(int confid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertMenus(ArrayList<Menu_BO> menulist);

    @Query("SELECT * FROM SocialMediaTable WHERE confId = :confid ORDER BY id")
    public List<Socialmedia_BO> getSocialMediaList(int confid);

    @Query("SELECT * FROM SocialMediaTable WHERE confId = :confid AND keyName = :name")
    public Socialmedia_BO getSocialMediaByName(int confid, String name);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertSocialMedia(ArrayList<Socialmedia_BO> smlist);

    @Query("SELECT count(*) FROM AppSponsorsTable WHERE ConfId = :confid AND KeyName = 'SponsorLogo'")
    public int getDashboardSponsorCount(int confid);

    @Query("SELECT * FROM AppSponsorsTable WHERE ConfId = :confid AND KeyName = 'SponsorLogo' ORDER BY id")
    public List<KeyValues_BO> getDashboardSponsors(int confid);

    @Query("SELECT * FROM AppSponsorsTable WHERE ConfId = :confid AND KeyName = 'FooterSponsor' ORDER BY id")
    public List<KeyValues_BO> getFooterSponsorUrls(int confid);

    /**
     * Returns the logo of every AppSponsorsTable row for the conference, whatever its KeyName, so
     * banners and splashes are included.
     */
    @Query("SELECT Logo FROM AppSponsorsTable WHERE ConfId = :confid")
    public List<String> getAllSponsorUrlsbyConfId(int confid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAppSponsors(ArrayList<KeyValues_BO> sponsors);

    @Query("SELECT * FROM SplashTable WHERE confId = :confid")
    public SplashBo getSplash(int confid);

    @Query("SELECT Logo FROM AppSponsorsTable WHERE ConfId = :confid AND KeyName = 'AppBanner'")
    String getAppBanner(int confid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertSplash(SplashBo kvbo);

    /**
     * Clears every key-value row for the conference, including all banner, splash and sponsor
     * entries read above.
     */
    @Query("DELETE FROM AppSponsorsTable WHERE ConfId = :confid")
    public void deleteAppSponsorsDataByConfId(int confid);

    @Query("DELETE FROM SocialMediaTable WHERE confId = :confid")
    public void deleteSocialMediaByConfId(int confid);

    @Query("DELETE FROM MenuTable WHERE confId = :confid")
    public void deleteMenusByConfId(int confid);

    @Query("DELETE FROM CardsTable WHERE confId = :confid")
    public void deleteCardsByConfId(int confid);

    @Query("DELETE FROM AppSettingsTable WHERE confId = :confid")
    public void deleteSettingsDataByConfId(int confid);

    @Query("DELETE FROM SplashTable WHERE confId = :confid")
    public void deleteSplashDataByConfId(int confid);

    /**
     * LoginTable is matched on FKConferenceID rather than on a confId column.
     */
    @Query("DELETE FROM LoginTable WHERE FKConferenceID = :confid")
    public void deleteLoginsDataByConfId(int confid);
}
