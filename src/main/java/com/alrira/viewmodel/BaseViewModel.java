/*
 * Gives screens read and write access to locally stored event data: menus, banners, sponsors,
 * social links, app settings, user rows and cards. Most queries are scoped to the conference
 * currently selected in SelectedEventModel, read when each method is called, so results follow a
 * change of event without recreating the view model. The login DAO is fetched once in the
 * constructor, while the notification count goes through the counts database.
 */
package com.alrira.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.db.CountsDatabase;
import com.alrira.db.LoginDatabase;
import com.alrira.db.dao.LoginDao;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;

import java.util.ArrayList;
import java.util.List;

public class BaseViewModel extends AndroidViewModel {
    private Application application;
    private LoginDao loginDao;

    public BaseViewModel(Application application) {
        super(application);
        this.application = application;
        loginDao = LoginDatabase.getInstance(application).loginDao();
    }

    /**
     * Reads the logged-in user's id at call time, so a logged-in user must be set before this is
     * called.
     */
    public LiveData<Integer> getNotificationCount() {
        return CountsDatabase.getInstance(application).countsDao()
                .getNotificationCount(SelectedEventModel.getIntConfId(),
                        UservaluesModel.getLoginUserValues().getUserId(),"Notifications");
    }

    public String getGridBanner() {
        return loginDao.getGridDashboardBanner(SelectedEventModel.getIntConfId());
    }

    public String getSocialFeedBanner() {
        return loginDao.getSocialFeedBanner(SelectedEventModel.getIntConfId());
    }

    /**
     * True only when the DAO counts at least one dashboard sponsor for the selected conference.
     */
    public boolean getDashboardSponsorsExists() {
        return loginDao.getDashboardSponsorCount(SelectedEventModel.getIntConfId()) > 0;
    }

    /**
     * The cast succeeds only if the DAO hands back an ArrayList instance; the same holds for the
     * footer sponsor and social media getters.
     */
    public ArrayList<KeyValues_BO> getDashboardSponsors() {
        return (ArrayList<KeyValues_BO>) loginDao.getDashboardSponsors(SelectedEventModel.getIntConfId());
    }

    public ArrayList<KeyValues_BO> getFooterSponsorUrls() {
        return (ArrayList<KeyValues_BO>) loginDao.getFooterSponsorUrls(SelectedEventModel.getIntConfId());
    }

    public List<Menu_BO> getMenusList() {
        return loginDao.getMenuList(SelectedEventModel.getIntConfId());
    }

    public List<Menu_BO> getFooterMenusList() {
        return loginDao.getFooterMenuList(SelectedEventModel.getIntConfId());
    }

    public ArrayList<Socialmedia_BO> getSocialMediaList() {
        return (ArrayList<Socialmedia_BO>) loginDao.getSocialMediaList(SelectedEventModel.getIntConfId());
    }

    public Menu_BO getMenuByTitle(String title) {
        return loginDao.getMenuByTitle(SelectedEventModel.getIntConfId(), title);
    }

    public Menu_BO getMenuByID(int menuID) {
        return loginDao.getMenuById(SelectedEventModel.getIntConfId(), menuID);
    }

    /**
     * Unlike the getters above, these three take conference and user ids from the caller rather
     * than from the selected event.
     */
    public AppSettings_Bo getAppSettingsFromDB(int confId, int userId) {
        return loginDao.getAppSettings(confId, userId);
    }

    public LoginUserValues getUserValuesByUserId(int userId) {
        return loginDao.getUserById(userId);
    }

    public List<Card_Bo> getAllCardsFromDB(int conferenceId, int getloggedInUserId) {
        return loginDao.getCards(conferenceId,getloggedInUserId);
    }

    public void insertCards(List<Card_Bo> cardBoList) {
        loginDao.insertCards(cardBoList);
    }

    /**
     * Deletes by the selected conference id alone, with no user id passed, unlike
     * getAllCardsFromDB.
     */
    public void deleteCards(){
        loginDao.deleteCardsByConfId(SelectedEventModel.getIntConfId());
    }

}
