package com.alrira.login;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.SplashBo;
import com.alrira.db.dao.LoginDao;
import com.alrira.model.SelectedEventModel;

import java.util.List;

/**
 * This class is an abstraction layer over the {@link LoginDao} for retrieving login data.
 */
public class LoginRepository {

    LoginDao loginDao;

    /**
     * Package-private, so only classes in com.alrira.login can create it.
     */
    LoginRepository(LoginDao loginDao) {
        this.loginDao = loginDao;
    }

    public void insertLoginValues(LoginUserValues loginUserValues) {
        loginDao.insertLoginValues(loginUserValues);
    }

    public LoginUserValues isAuthenticatedFromOffline(String userName, String password) {
        return loginDao.isAuthenticated(userName, password);
    }

    public AppSettings_Bo getAppSettingsFromDB(int eventId, int languageId) {
        return loginDao.getAppSettings(eventId, languageId);
    }

    public List<Menu_BO> getAppMenusFromDB(int loginEventId) {
        return loginDao.getMenuList(loginEventId);
    }

    public SplashBo getSplashFromDB(int eventId) {
        return loginDao.getSplash(eventId);
    }

    public void insertSplash(SplashBo splashModel) {
        // Rows for the currently selected conf id are removed first, so the new splash replaces
        // them instead of piling up. The id comes from SelectedEventModel, not from splashModel.
        loginDao.deleteSplashDataByConfId(SelectedEventModel.getIntConfId());
        loginDao.insertSplash(splashModel);
    }

    public List<KeyValues_BO> getLoginSplash(int intConfId) {
        return loginDao.getLoginSplash(intConfId);
    }
}
