package com.alrira.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.alrira.StaticData;
import com.alrira.db.DatabaseHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringsModelTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StaticData.context = app;
        SelectedEventModel.setConfId("4101");
        StringsModel.clearvaluesData();
    }

    @Test
    public void textsSetFromTheServerAreLookedUpByKey() throws Exception {
        StringsModel.setJSONObject(new JSONObject().put(StringsModel.cancel_btn, "Annuler"));

        assertEquals("Annuler", StringsModel.getValue(StringsModel.cancel_btn));
        assertEquals("Annuler", StringsModel.getStrings().optString(StringsModel.cancel_btn));
        // A key the server sent no text for gives "", so callers fall back to their own words.
        assertEquals("", StringsModel.getValue(StringsModel.nodatafound));
        // The app adds its own wording (company and track names) into the same texts.
        StringsModel.getStrings().put(StringsModel.company_website, "Partner Website");
        assertEquals("Partner Website", StringsModel.getValue(StringsModel.company_website));
    }

    @Test
    public void storedTextsAreReadBackAndClearedWithTheLanguage() throws Exception {
        // As LoginViewModel keeps a downloaded language.
        new DatabaseHandler(app, null).insertLocalizationData(new JSONObject().put(StringsModel.loginpass, "Passwort").toString());
        StringsModel.clearvaluesData();

        assertNotNull(StringsModel.getStrings(app));
        assertEquals("Passwort", StringsModel.getStrings(app).optString(StringsModel.loginpass));
        StringsModel.clearvaluesData();
        assertEquals("Passwort", StringsModel.getValue(StringsModel.loginpass));

        // Another event keeps its own texts (it has none: the app's own English ones).
        SelectedEventModel.setConfId("4102");
        StringsModel.clearvaluesData();
        assertEquals("Password", StringsModel.getValue(StringsModel.loginpass));

        SelectedEventModel.setConfId("4101");
        StringsModel.clearvaluesData();
        StringsModel.clearStrings();
        assertEquals("", StringsModel.getValue(StringsModel.loginpass));
        StringsModel.clearvaluesData();
        assertEquals("Password", StringsModel.getStrings(app).optString(StringsModel.loginpass));
    }

    @Test
    public void theAppsOwnTextsServeOnlyWhileTheServerGaveNone() throws Exception {
        assertEquals("Verify", StringsModel.getValue(StringsModel.verify_btn));
        assertEquals("Yes", StringsModel.getValue(StringsModel.yes_btn_small));

        // Texts the server gave (stored for the event) take their place whole, once read.
        new DatabaseHandler(app, null).insertLocalizationData(new JSONObject().put(StringsModel.loginpass, "Passwort").toString());
        assertEquals("Passwort", StringsModel.getStrings(app).optString(StringsModel.loginpass));
        assertEquals("", StringsModel.getValue(StringsModel.verify_btn));
    }
}
