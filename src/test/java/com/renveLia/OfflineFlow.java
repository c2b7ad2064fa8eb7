package com.renveLia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.events.EventListActivity;
import com.alrira.model.SelectedEventModel;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.renveLia.bo.SelectedSubConf;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * How the offline app's tests reach their screens: from the launcher, the event added by its
 * code and opened (offline EXPO2026, hybrid HYB2026, lite LITE2026 in the stand-in's seed), the
 * offline dashboard after its first download, a menu tapped there, and the screens each one
 * starts; plus the stand-in's rows the screens read and write.
 */
public final class OfflineFlow extends AppFlow {
    public static final String OFFLINE_CODE = "EXPO2026";
    public static final String HYBRID_CODE = "HYB2026";
    public static final String LITE_CODE = "LITE2026";
    /** A tall phone, so a screen's whole list of the seed's rows is laid out at once. */
    public static final String TALL_SCREEN = "w400dp-h1600dp";

    private OfflineFlow() {
    }

    /** The offline app keeps its state in static fields; a test starts as a fresh process would. */
    public static void reset() {
        BaseActivity.menuItems = new ArrayList<>();
        BaseActivity.adapter = null;
        BaseActivity.baseListView = null;
        BaseActivity.footerItems = null;
        BaseActivity.dateFormateString = null;
        Utils.CURRENT_MENU = null;
        Utils.isFloorPlan = false;
        Utils.isMisc = false;
        ApplicationExt.deviceId = null;
        ApplicationExt.isImagesDownloading = false;
        ApplicationExt.isGalleryImagesDownloading = false;
        ApplicationExt.isSponsorImagesDownloading = false;
        ApplicationExt.isMenuItemsDownloaading = false;
        ApplicationExt.isServiceCalling = false;
        AlriRaDemoActivity.entirloaderlistenr = null;
        EventListActivity.ISSPLASHAVAILABLE = false;
        SelectedSubConf.getInstance().setSelectedSubConf(null);
        com.alrira.barcodecapture.BarcodeCaptureActivity.scannedText = null;
    }

    /** The offline event asks its access code (EventAccessCode) the first time it is opened. */
    public static final String OFFLINE_ACCESS_CODE = "EXPO";

    /**
     * From the launcher: adds the event by its code and opens it, giving the event's access code
     * and accepting its terms when it asks; the intent of the screen the app starts.
     */
    public static Intent open(String code) {
        reset();
        EventListActivity events = AppFlow.launch();
        AppFlow.addEvent(events, code);
        AppFlow.eventRow(events, 0).findViewById(R.id.mainlayout).performClick();
        Intent[] started = new Intent[1];
        boolean[] codeGiven = new boolean[1];
        try {
            Wait.until("the screen of event " + code, () -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (!codeGiven[0] && dialog != null && dialog.isShowing() && dialog.findViewById(R.id.pwdEdit) != null) {
                    codeGiven[0] = true;
                    ((EditText) dialog.findViewById(R.id.pwdEdit)).setText(OFFLINE_ACCESS_CODE);
                    dialog.findViewById(R.id.verify).performClick();
                }
                if (dialog instanceof com.alrira.dialog.TermsAndConditionsDialog && dialog.isShowing()) {
                    dialog.findViewById(R.id.accept).performClick();
                }
                return (started[0] = shadowOf(events).getNextStartedActivity()) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (code given: " + codeGiven[0] + ", dialog: " + AppFlow.latestDialogTexts()
                    + ", token: " + com.alrira.model.HeaderValuesModel.AUTH_TOKEN + ", tokens issued: "
                    + TestBackend.get().store.table("OfflineTokens").size() + ")");
        }
        return started[0];
    }

    /** The offline event's dashboard, once the first full download has stored the event's data. */
    public static AlriRaDemoActivity dashboard() {
        Intent intent = open(OFFLINE_CODE);
        assertEquals(AlriRaDemoActivity.class.getName(), intent.getComponent().getClassName());
        AlriRaDemoActivity home = Robolectric.buildActivity(AlriRaDemoActivity.class, intent).setup().get();
        waitDownloaded();
        return home;
    }

    /** The hybrid event's dashboard, reached through its splash, once its sessions are on the device. */
    public static AlriRaDemoActivity hybridDashboard() {
        Intent splash = open(HYBRID_CODE);
        SplashScreen screen = Robolectric.buildActivity(SplashScreen.class, splash).setup().get();
        AlriRaDemoActivity home = next(screen, AlriRaDemoActivity.class);
        Wait.until("the hybrid event's sessions on the device", () ->
                JRepository.getInstance().getAgendaDao().getAgendaSize(SelectedEventModel.getConfId()) > 0
                        && JRepository.getInstance().getMiscDao().getMISCSize(SelectedEventModel.getConfId()) > 0);
        Wait.settle(300);
        return home;
    }

    /** The full download ends with the misc data and then the sessions' presentations. */
    public static void waitDownloaded() {
        Wait.until("the event's data on the device", () ->
                JRepository.getInstance().getMiscDao().getMISCSize(SelectedEventModel.getConfId()) > 0
                        && !JRepository.getInstance().getAgendaPresentationsDao().getAllAgendaPresentations().isEmpty());
        Wait.settle(300);
    }

    /** Taps the dashboard's menu row of that title; the screen the app starts for it. */
    public static <T extends Activity> T openMenu(AlriRaDemoActivity home, String title, Class<T> screen) {
        tapMenu(home, title);
        return next(home, screen);
    }

    /** Taps the dashboard's menu row of that title. */
    public static void tapMenu(AlriRaDemoActivity home, String title) {
        ListView list = home.findViewById(R.id.menuListView);
        // The menu list is shared by all screens; the dashboard's adapter shapes it for itself.
        list.getAdapter().getCount();
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuTableRT) list.getAdapter().getItem(i)).KEY_M_TITLE.equals(title)) position = i;
        }
        if (position < 0) throw new AssertionError("no menu " + title);
        list.performItemClick(null, position, position);
    }

    /** Opens the screen that activity started next, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(screen, nextStarted(from), 300);
    }

    /** The shown TextView under root whose text contains the given text, or null. */
    public static TextView text(View root, String text) {
        return find(root, text, false);
    }

    public static TextView waitText(Activity activity, String text) {
        return waitFor(activity, text, false);
    }

    /** Taps the view or the nearest parent that takes clicks. */
    public static void tap(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing to tap at " + view, v);
        v.performClick();
        Wait.settle(200);
    }

    /** Whether a loader's overlay (a clickable layer on the window) takes the screen's touches. */
    public static boolean covered(Activity screen) {
        ViewGroup window = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < window.getChildCount(); i++) {
            if (window.getChildAt(i) instanceof RelativeLayout && window.getChildAt(i).isClickable()) return true;
        }
        return false;
    }
}
