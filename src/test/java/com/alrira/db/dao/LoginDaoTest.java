/*
 * Checks LoginDao's offline login against an in-memory Room database built fresh for each test.
 * setUp stores one user for conference 4101 with a plain password and token, and that event's
 * settings, as an online login would; it sets the logged-in user around those inserts and clears
 * it afterwards. The tests then query isAuthenticated with right and wrong credentials, read the
 * settings back by user and conference, change the password and delete the conference's data.
 */
package com.alrira.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.LoginUserValues;
import com.alrira.db.LoginDatabase;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginDaoTest {
    private LoginDatabase database;
    private LoginDao dao;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // allowMainThreadQueries lets the DAO run on the test thread; the database lasts only
        // until tearDown closes it.
        database = Room.inMemoryDatabaseBuilder(app, LoginDatabase.class).allowMainThreadQueries().build();
        dao = database.loginDao();
        // The selected conference matches the user's confId below.
        SelectedEventModel.setConfId("4101");

        // What an online login keeps (LoginViewModel): the user with its stored password (there a
        // hash of the typed one), and the event's settings.
        LoginUserValues user = new LoginUserValues();
        user.setUserIdInt(77);
        user.setConfId(4101);
        user.setUserName("Jane.Doe@example.org");
        user.password = "s3cret!";
        user.UserToken = "token-77";
        UservaluesModel.setLoginUserValues(user);
        dao.insertLoginValues(user);
        AppSettings_Bo settings = new AppSettings_Bo();
        settings.setDashboardType("Grid");
        // Settings 70 and 71 of GetMobileAppSettings; their getters need them set.
        settings.setMeetingRestrictAlert("NA");
        settings.setMsgRestrictAlert("NA");
        dao.insertAppSettings(settings);
        // Cleared so each test starts with no logged-in user, as an offline login would.
        UservaluesModel.setLoginUserValues(null);
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void offlineLoginNeedsTheStoredPassword() {
        // The user name matches regardless of case, stored as Jane.Doe and found as jane.doe,
        // while the password is compared exactly.
        LoginUserValues user = dao.isAuthenticated("jane.doe@example.org", "s3cret!");
        assertNotNull(user);
        assertEquals(77, user.getUserIdInt());
        assertEquals(4101, user.getConfId());
        assertEquals("token-77", user.UserToken);
        // The offline login goes on with the settings kept for that user and event.
        UservaluesModel.setLoginUserValues(user);
        // Settings are found by user id and conference, 77 and 4101 here.
        AppSettings_Bo settings = dao.getAppSettings(user.getUserIdInt(), user.getConfId());
        assertNotNull(settings);
        assertEquals("Grid", settings.getDashboardType());

        // A password differing only in case, an empty password and an unknown user all fail.
        assertNull(dao.isAuthenticated("jane.doe@example.org", "S3cret!"));
        assertNull(dao.isAuthenticated("jane.doe@example.org", ""));
        assertNull(dao.isAuthenticated("john@example.org", "s3cret!"));
    }

    @Test
    public void aChangedPasswordReplacesTheOldOne() {
        // updatePassword takes the new password and the user id, 77.
        dao.updatePassword("n3w", 77);

        assertNull(dao.isAuthenticated("jane.doe@example.org", "s3cret!"));
        assertTrue(dao.isAuthenticated("jane.doe@example.org", "n3w") != null);
        // Removing the event's data ends its offline login.
        dao.deleteLoginsDataByConfId(4101);
        assertNull(dao.isAuthenticated("jane.doe@example.org", "n3w"));
    }
}
