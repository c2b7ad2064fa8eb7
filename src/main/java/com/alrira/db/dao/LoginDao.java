package com.alrira.db.dao;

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
 * Most reads and deletes here are keyed by confid.
 */
public interface LoginDao {

    LoginUserValues isAuthenticated(String userName, String password);

    LoginUserValues getUserById(int id);

    void insertLoginValues(LoginUserValues user);

    void updatePassword(String password, int userId);

    void updateUserToken(String token, int userId);

    void updateImageUrl(String imageUrl, int Id);

    public List<KeyValues_BO> getLoginSplash(int confid);

    public List<KeyValues_BO> getAllMenuSplashes(int confid);

    public KeyValues_BO getMenuSplashById(int confid, int id);

    AppSettings_Bo getAppSettings(int confid, int userid);

    void insertAppSettings(AppSettings_Bo appsettings_bo);

    public List<Card_Bo> getCards(int confid, int user_id);

    public void insertCards(List<Card_Bo> card_bo);

    public String getGridDashboardBanner(int confid);

    /**
     * This returns a count, separate from getSocialFeedBanner, which returns a single String.
     */
    public int getSocialFeedBannersCount(int confid);

    public String getSocialFeedBanner(int confid);

    public List<Menu_BO> getMenuList(int confid);

    public Menu_BO getMenuByTitle(int confid, String title);

    public Menu_BO getMenuById(int confid, int menu_id);

    public List<Menu_BO> getFooterMenuList(int confid);

    public void insertMenus(ArrayList<Menu_BO> menulist);

    public List<Socialmedia_BO> getSocialMediaList(int confid);

    public Socialmedia_BO getSocialMediaByName(int confid, String name);

    public void insertSocialMedia(ArrayList<Socialmedia_BO> smlist);

    public int getDashboardSponsorCount(int confid);

    public List<KeyValues_BO> getDashboardSponsors(int confid);

    public List<KeyValues_BO> getFooterSponsorUrls(int confid);

    public List<String> getAllSponsorUrlsbyConfId(int confid);

    public void insertAppSponsors(ArrayList<KeyValues_BO> sponsors);

    public SplashBo getSplash(int confid);

    String getAppBanner(int confid);

    public void insertSplash(SplashBo kvbo);

    /**
     * Each of these deletes clears only one kind of data for confid. Removing everything stored
     * for one confid takes calling all of them.
     */
    public void deleteAppSponsorsDataByConfId(int confid);

    public void deleteSocialMediaByConfId(int confid);

    public void deleteMenusByConfId(int confid);

    public void deleteCardsByConfId(int confid);

    public void deleteSettingsDataByConfId(int confid);

    public void deleteSplashDataByConfId(int confid);

    public void deleteLoginsDataByConfId(int confid);
}
