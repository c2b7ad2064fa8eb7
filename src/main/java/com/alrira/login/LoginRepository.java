package com.alrira.login;

import android.util.Base64;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.SplashBo;
import com.alrira.db.dao.LoginDao;
import com.alrira.model.SelectedEventModel;

import java.util.List;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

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
        LoginUserValues user = loginDao.isAuthenticated(userName, passwordHash(userName, password));
        // A row kept before the password was stored hashed still holds the password itself.
        return user != null ? user : loginDao.isAuthenticated(userName, password);
    }

    /**
     * What the offline login keeps in place of the password: a PBKDF2 hash of it, salted with the
     * lower-cased user name. Null where the device can't make one, so no offline login matches.
     */
    public static String passwordHash(String userName, String password) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), String.valueOf(userName).toLowerCase(Locale.ROOT).getBytes("UTF-8"), 10000, 256);
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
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
