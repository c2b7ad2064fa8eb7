/*
 * Static helpers for the conference app's screens. The app type from SelectedEventModel (Offline,
 * Hybrid or Lite) decides which actions are shown. Option lists supply display names and URLs. A
 * menu tap runs through menuItemsClick, an optional splash screen, then menuItemsClickAfterSplash
 * and one private callTo method. The attendee list and presentations can sit behind access codes,
 * and success is remembered in shared preferences. State is passed through static fields:
 * CURRENT_MENU, isFloorPlan, isMisc and the shared progress bar here, plus the statics of
 * FloorPlan, AddorRemoveSchedule and LoginActivity, which are set before those screens start.
 */
package com.renveLia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.CustomFont;
import com.alrira.JExceptionHandler;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AgendaOptionsRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.Room.Tables.ExhibitorOptionsRT;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.Room.Tables.MyScheduleRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.PersonOptionsRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.StaticData;
import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.AlriraProgressBar;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.Exhibitors.ExhibitorsOfflineActivity;
import com.renveLia.OfflinePeople.PeopleOfflineActivity;
import com.renveLia.agenda.AgendaOfflineActivity;
import com.renveLia.announcemnet.AnnouncementsActivity;
import com.renveLia.async.Entirloaderlistenr;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.litedashboard.LiteDashboardActivity;
import com.renveLia.refresh.RefreshData;
import com.renveLia.sponsers.SponsorsOfflineActivity;
import com.renveLia.utils.LaunchWithKeyName;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so each field below is process-wide state shared by every screen that
 * calls in.
 */
public class Utils {
    /**
     * The one-argument callOnlineApp reads this menu and dereferences it, so it must be set before
     * that call.
     */
    public static MenuTableRT CURRENT_MENU;
    public static final float OPTIONSTEXTIMAGESIZE = 27.0f;
    public static final String CHECKIN_KEY = "CheckIn";
    public static String ONLINE = "Online";
    /**
     * App-type strings are compared with SelectedEventModel.getAppType(). The switch in
     * checkAllConditions matches them exactly, while the check methods further down ignore case.
     */
    public static final String OFFLINE = "Offline";
    public static final String HYBRID = "Hybrid";
    public static final String LITE = "Lite";
    /**
     * Key passed as the constants argument of the checkHybrid overloads; it ties visibility to the
     * add-to-personal-schedule preference.
     */
    public static final String ADDEDTOSCHEDULE = "ADDEDTOSCHEDULE";
    public static final int PROGRESSBAR_DIMENSIONS = 40;
    /**
     * Callers of callReadDoc can pass this as its last argument, which is copied into
     * FloorPlan.am_count before the document screen starts.
     */
    public static final int ABSTRCTS_DOCS_AMCOUNT = 1001;
    /**
     * Key for the checkHybrid overloads; it ties visibility to whether a "My Notes" menu item
     * exists.
     */
    public static final String ADDNOTE = "ADDNOTE";
    /**
     * Created lazily by showGoogle_Loader and set back to null on hide, so the next show builds a
     * bar bound to that call's context.
     */
    private static AlriraProgressBar mProgressBarHandler;
    /**
     * The floor-plan routing methods set this just before starting a screen, and callPresentations
     * clears it.
     */
    public static boolean isFloorPlan;
    /**
     * menuItemsClickAfterSplash resets this to false on every menu tap; it is set to true only on
     * the way to FloorPlanList for non-"Floor Plan" content.
     */
    public static boolean isMisc;

    /**
     * Private so the class cannot be instantiated.
     */
    private Utils() {
    }

    /**
     * The menu's internal title is mapped to its configured display name through the database, and
     * that becomes the activity title.
     */
    public static void setTitle(Activity a, DatabaseHandler dba, String menuText) {
        a.setTitle(dba.getMenuDPNameByTitle(menuText));
    }

    /**
     * Returns the first character in upper case, for example "maria" gives "M". Null or empty
     * input gives "".
     */
    public static String getFLName(String itemName) {
        if (itemName == null || itemName.isEmpty()) return "";
        return itemName.substring(0, 1).toUpperCase();
    }

    /**
     * True when there are no notes yet (null or empty list) and false once at least one note
     * exists.
     */
    public static boolean checkNotesEnable(List<NotesRT> notesList, Activity act) {
        if (notesList == null || notesList.size() < 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The literal text "null" counts as missing too, as do null and "".
     */
    public static boolean checkNUll(String value) {
        if (value == null || value.equals("") || value.equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * Hybrid and Lite need a menu row with ISHYBRIDMENU set, while Offline only needs the menu
     * item to exist. Any other app type, or a case mismatch, falls through to false.
     */
    public static boolean checkAllConditions(String menuItemName, DatabaseHandler db) {
        switch (SelectedEventModel.getAppType()) {
            case Utils.HYBRID:
            case Utils.LITE:
                MenuTableRT menuTable = db.getTableFromTitle(menuItemName);
                if (menuTable != null && menuTable.ISHYBRIDMENU)
                    return true;
                break;

            case Utils.OFFLINE:
                if (db.isMenuItemExists(menuItemName))
                    return true;
                break;

        }

        return false;
    }

    public static String getColoredSpanned(String text, String color) {
        // Builds HTML for text rendering; the colour and text are inserted as given, with no
        // quoting or escaping.
        return "<font color=" + color + ">" + text + "</font>";
    }

    public static String getColoredSpanned(String s) {
        // Input such as "Label^#FF0000" becomes <font color=#FF0000>Label</font>. Without a caret
        // the string is returned unchanged, and anything after a second caret is dropped.
        if (s.contains("^")) {
            String[] temp = s.split("\\^");
            s = "<font color=" + temp[1] + ">" + temp[0] + "</font>";
        }
        return s;
    }


    public static String getTime() {
        SimpleDateFormat sdf = null;
        // A configured pattern is used unless it is null, the sentinel
        // "defaultStringIfNothingFound" or "0". Otherwise the fallback gives month abbreviation,
        // day, year and 12-hour time with an AM/PM marker, formatted now in the default locale.
        if (BaseActivity.dateFormateString != null && !BaseActivity.dateFormateString.equals("defaultStringIfNothingFound") && !BaseActivity.dateFormateString.equals("0")) {
            sdf = new SimpleDateFormat(BaseActivity.dateFormateString);
        } else {
            sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm aaa");
        }

        String currentDateandTime = sdf.format(new Date());
        return currentDateandTime;
    }

    public static void ScrolBottom(ScrollView view) {
        view.fullScroll(ScrollView.FOCUS_DOWN);
    }

    public static void addSchedule(Context context, AgendaRT session, int position) {
        // The row stores only the session id. The session and the add-to-calendar and reminder
        // flags go to AddorRemoveSchedule through its static fields, which are assigned before the
        // screen is started.
        MyScheduleRT mySession = new MyScheduleRT();
        mySession.KEY_MY_SESSIONID = session.KEY_SESSIONID;
        JRepository.getInstance().getMySchedulesDao().insertSingleObj(mySession);
        AddorRemoveSchedule.session = session;
        AddorRemoveSchedule.status = "Addtoschedule";
        AddorRemoveSchedule.isAddToCalender = true;
        AddorRemoveSchedule.isAddReminder = true;
        context.startActivity(new Intent(context, AddorRemoveSchedule.class));
    }

    public static void checkHybrid(Context context, ImageView item, String constants) {
        // The view is made visible first. For ADDEDTOSCHEDULE it then follows the preference, and
        // for ADDNOTE whether "My Notes" exists; any other key leaves it visible. A new
        // DatabaseHandler is opened on each ADDNOTE check.
        item.setVisibility(View.VISIBLE);
        if (constants.equals(ADDEDTOSCHEDULE)) {
            if (ConfPrefData.getAddtoPersonSchedule(context)) {
                item.setVisibility(View.VISIBLE);
            } else {
                item.setVisibility(View.GONE);
            }
        } else if (constants.equals(ADDNOTE)) {
            if (new DatabaseHandler(context, null).isMenuItemExists("My Notes")) {
                item.setVisibility(View.VISIBLE);
            } else {
                item.setVisibility(View.GONE);
            }
        }
    }

    public static void checkHybrid(Context context, MenuItem item, String constants) {
        // Same rules as the ImageView overload, applied to an options-menu entry through
        // setVisible.
        item.setVisible(true);
        if (constants.equals(ADDEDTOSCHEDULE)) {
            if (ConfPrefData.getAddtoPersonSchedule(context)) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        } else if (constants.equals(ADDNOTE)) {
            if (new DatabaseHandler(context, null).isMenuItemExists("My Notes")) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }
    }

    public static void checkHybrid(Context context, TextView item, String constants) {
        // Same rules as the ImageView overload, applied to a TextView.
        item.setVisibility(View.VISIBLE);
        if (constants.equals(ADDEDTOSCHEDULE)) {
            if (ConfPrefData.getAddtoPersonSchedule(context)) {
                item.setVisibility(View.VISIBLE);
            } else {
                item.setVisibility(View.GONE);
            }
        } else if (constants.equals(ADDNOTE)) {
            if (new DatabaseHandler(context, null).isMenuItemExists("My Notes")) {
                item.setVisibility(View.VISIBLE);
            } else {
                item.setVisibility(View.GONE);
            }
        }
    }

    public static boolean checkHybrid(Context context, String constants) {
        // Unlike the view overloads, true here means the action should be hidden or blocked.
        // Hybrid and Lite always give true, and on other app types the result is true when the
        // feature is off. Any other key gives false.
        if (checkHybrid()) return true;

        if (constants.equals(ADDEDTOSCHEDULE)) {
            return !ConfPrefData.getAddtoPersonSchedule(context);
        } else if (constants.equals(ADDNOTE)) {
            return !new DatabaseHandler(context, null).isMenuItemExists("My Notes");
        }

        return false;
    }

    public static boolean checkHybridOnly() {
        // Hybrid alone, ignoring case; checkHybrid() below also counts Lite.
        if (SelectedEventModel.getAppType().equalsIgnoreCase(HYBRID))
            return true;
        else
            return false;
    }

    public static boolean checkHybrid() {
        // True for Hybrid or Lite, ignoring case.
        if (SelectedEventModel.getAppType().equalsIgnoreCase(HYBRID) || SelectedEventModel.getAppType().equalsIgnoreCase(LITE))
            return true;
        else
            return false;
    }

    public static boolean checkOffline() {
        if (SelectedEventModel.getAppType().equalsIgnoreCase(OFFLINE))
            return true;
        else
            return false;
    }

    public static boolean checkLite() {
        if (SelectedEventModel.getAppType().equalsIgnoreCase(LITE))
            return true;
        else
            return false;
    }


    public static void checkHybrid(CheckBox operations) {
        // Only Hybrid hides the checkbox; Lite and Offline show it.
        if (SelectedEventModel.getAppType().equalsIgnoreCase(HYBRID)) {
            operations.setVisibility(View.GONE);
        } else {
            operations.setVisibility(View.VISIBLE);
        }
    }

    public static void checkHybrid(Button operations, Context context) {
        // Visibility depends only on the schedule preference, not on the app type.
        if (ConfPrefData.getAddtoPersonSchedule(context)) {
            operations.setVisibility(View.VISIBLE);
        } else {
            operations.setVisibility(View.GONE);
        }
    }

    public static void logoutUser(Context act) {
        // CLEAR_TASK together with NEW_TASK empties the current task so the event list becomes its
        // only screen. The context must be an Activity, because it is cast for finish().
        Intent i = new Intent(act, EventListActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(i);
        ((Activity) act).finish();
    }

    public static boolean checkOption(List<PersonOptionsRT> optionsList, String optionName) {
        // Linear, case-insensitive search that stops at the first match; an empty list gives
        // false. The two methods below do the same for exhibitor and agenda options.
        for (PersonOptionsRT dataBo : optionsList) {
            if (dataBo.OPTIONNAME.equalsIgnoreCase(optionName))
                return true;
        }
        return false;
    }

    public static boolean checkOptionExhibitors(List<ExhibitorOptionsRT> optionsList, String optionName) {
        for (ExhibitorOptionsRT dataBo : optionsList) {
            if (dataBo.OPTIONNAME.equalsIgnoreCase(optionName))
                return true;
        }
        return false;
    }

    public static boolean checkOptionAgenda(List<AgendaOptionsRT> optionsList, String optionName) {
        for (AgendaOptionsRT dataBo : optionsList) {
            if (dataBo.OPTIONNAME.equalsIgnoreCase(optionName))
                return true;
        }
        return false;
    }

    public static String getOption(String optionName, List<PersonOptionsRT> optionsList) {
        // Returns the display name of the first case-insensitive match, or "" when nothing
        // matches. The agenda and exhibitor versions below behave the same.
        for (PersonOptionsRT dataBo : optionsList) {
            if (dataBo.OPTIONNAME.equalsIgnoreCase(optionName))
                return dataBo.OPTIONDISPLAYNAME;
        }
        return "";
    }

    public static String getOptionAgenda(String optionName, List<AgendaOptionsRT> optionsList) {
        for (AgendaOptionsRT dataBo : optionsList) {
            if (dataBo.OPTIONNAME.equalsIgnoreCase(optionName))
                return dataBo.OPTIONDISPLAYNAME;
        }
        return "";
    }

    public static String getOptionExhibitor(String optionName, List<ExhibitorOptionsRT> optionsList) {
        for (ExhibitorOptionsRT dataBo : optionsList) {
            if (dataBo.OPTIONNAME.equalsIgnoreCase(optionName)) {
                return dataBo.OPTIONDISPLAYNAME;
            }
        }
        return "";
    }

    public static String getUrl(List<ExhibitorOptionsRT> optionsList, String optionsName) {
        // Same search as getOptionExhibitor, but it returns the option's URL field, or "" when
        // nothing matches. The two methods below do this for person and agenda options.
        for (ExhibitorOptionsRT dataBo : optionsList) {
            if (dataBo.OPTIONNAME.equalsIgnoreCase(optionsName)) {
                return dataBo.OPTIONURL;
            }
        }
        return "";
    }

    public static String getUrlPersonOptions(List<PersonOptionsRT> optionsList, String optionsName) {
        for (PersonOptionsRT dataBo : optionsList) {
            if (dataBo.OPTIONNAME.equalsIgnoreCase(optionsName)) {
                return dataBo.OPTIONURL;
            }
        }
        return "";
    }

    public static String getUrlAgendaOptions(List<AgendaOptionsRT> optionsList, String optionsName) {
        for (AgendaOptionsRT dataBo : optionsList) {
            if (dataBo.OPTIONNAME.equalsIgnoreCase(optionsName)) {
                return dataBo.OPTIONURL;
            }
        }
        return "";
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by density relative to the 160 dpi baseline: 40 dp on a 480 dpi screen gives 40 ×
        // 3 = 120 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static void callOnlineApp(Activity activity) {
        // Relies on CURRENT_MENU being set beforehand.
        callOnlineApp(activity, CURRENT_MENU);
    }

    public static void callOnlineApp(Activity activity, MenuTableRT bo) {
        // The login screen gets HYBRID as its origin through a static field, and gets the menu id
        // and title as extras so the caller's menu travels with the request.
        LoginActivity.comingFrom = Utils.HYBRID;
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("showDialog", true)
                .putExtra("FROM_MENU_ID", bo.KEY_M_ID)
                .putExtra("FROM_MENU_TITLE", bo.KEY_M_TITLE));
    }

    public static void setMoreTabName(TextView moreTXT, String option, List<AgendaOptionsRT> data_mOptions, String defVal) {
        // Shows the configured display name for the agenda option, or defVal when no option
        // matches or the name is empty.
        String name = Utils.getOptionAgenda(option, data_mOptions);
        if (name != null && name.length() > 0) {
            moreTXT.setText(name);
        } else {
            moreTXT.setText(defVal);
        }
    }

    public static void exhibitorMoreVisible(ImageView moreImage) {
        // Loads every exhibitor option from Room on the calling thread; the image shows if at
        // least one exists.
        List<ExhibitorOptionsRT> optionsList = JRepository.getInstance().getExhibitorOptionssDao()
                .getAllExhibitorsOptionsRts(new SimpleSQLiteQuery(RoomQueryConstan.getallexhibitoroptions()));
        if (optionsList != null && optionsList.size() > 0) {
            moreImage.setVisibility(View.VISIBLE);
        } else {
            moreImage.setVisibility(View.GONE);
        }
    }

    public static void callBackToAlriraDemoActivity(Activity activity) {
        // Flags the selected event to reload its data and turns off the event-list splash before
        // returning to the dashboard. Lite apps use LiteDashboardActivity, others
        // AlriRaDemoActivity, and CLEAR_TOP removes the screens above an existing instance.
        SelectedEventModel.setCallLoadData(true);
        EventListActivity.ISSPLASHAVAILABLE = false;
        if (Utils.checkLite()) {
            activity.startActivity(new Intent(activity, LiteDashboardActivity.class).
                    setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            activity.startActivity(new Intent(activity, AlriRaDemoActivity.class).
                    setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }

    }

    public static void ShowProfilePic(Activity activity, File imgPath) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.enlarge_image_layout);
        ImageView img = (ImageView) dialog.findViewById(R.id.imageView);
        // Picasso shows the nophoto drawable until the file has loaded into the dialog's image
        // view.
        Picasso.with(activity).load(imgPath).placeholder(R.drawable.nophoto).into(img);
        dialog.show();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void Log(String message) {
        // The string concatenation turns a null message into the text "null".
        Log.i("LOG && ^^^  LOG", "" + message);
    }

    public static String getSubConCheck(String columnName) {
        StringBuffer sb = new StringBuffer();
        // Builds an SQL fragment to append to a WHERE clause. An id string "12" with column X
        // gives " AND X IN (12,-1)", so rows tagged -1 always match too; a blank id gives "". A
        // sub-conference must already be selected.
        String s = SelectedSubConf.getInstance().getSelectedSf()
                .getSubConfId();
        if (s.trim().length() > 0) {
            sb.append(" AND " + columnName +" IN (" + s + ",-1)");
        }
        return sb.toString();
    }


    public static boolean checkIsWebUrl(String docOrIntentUrl) {
        // Null, empty, or no dot at all means not a web URL.
        if(docOrIntentUrl == null || docOrIntentUrl.length() == 0 || !docOrIntentUrl.contains(".")) return false;

        // The suffix starts at the last dot and is lowercased, so "Report.PDF" gives ".pdf". When
        // the last dot is in a host name, the suffix also carries the path that follows, which
        // matches neither list, so the result is true.
        String extn = docOrIntentUrl.substring(docOrIntentUrl.lastIndexOf(".")).toLowerCase();

        if (Arrays.asList(IConstants.imgeExtns).contains(extn)) {
            return false;

        } else if (Arrays.asList(IConstants.downFileExtns).contains(extn)) {
            return false;

        } else {
            return true;
        }
    }

    public static void callReadDoc(Activity activity, String file_path, int detailId, String title, boolean isAbstractDoc, int ABSTRCTS_DOCS_AMCOUNT) {

        // The local copy is looked up in the documents folder under the last path segment of
        // file_path, so two remote files with the same name share one local file.
        File file_notsaved = new File((NetworkCheck.getRootDirectory(activity) + "documents/"), file_path.substring(file_path.lastIndexOf("/") + 1));

        if (file_notsaved.exists()) {
            // A case-insensitive "pdf" ending opens the PDF viewer, and every other type goes to
            // the generic opener.
            if (file_path.trim().toLowerCase().endsWith("pdf")) {
                new LaunchWithKeyName().openPDF(file_path, file_notsaved.getAbsolutePath(), title, activity, true, false, "", false, false, 11);
            } else {
                new LaunchWithKeyName().openRemaingFiles(file_path, file_notsaved.getAbsolutePath(), title, activity, 5, false);
            }
        } else {
            if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
                // No local copy and online: the document screen is configured through FloorPlan
                // statics before it starts, with no floor plan and an empty key name. It is
                // started for result with request code 111.
                FloorPlan.am_count = ABSTRCTS_DOCS_AMCOUNT;
                FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(file_path);
                FloorPlan.floorplan = null;
                FloorPlan.sptitle = title;
                FloorPlan.isRefresh = false;
                FloorPlan.isBack = true;
                FloorPlan.keyName = "";
                Intent doc = new Intent(activity, FloorPlan.class);
                doc.putExtra("showDialog", false);
                activity.startActivityForResult(doc, 111);
            } else
                showNoNetworkDialog(activity);
        }
    }


    public static boolean checkRefreshUpdates(Activity activity, AsyncDoneListener asyncListener, boolean value) {

        DatabaseHandler dh = new DatabaseHandler(activity, null);

        // Walks the tables in a fixed order and starts a refresh only for the first one not marked
        // updated, passing asyncListener along. Each call starts at most one refresh. Offline,
        // every branch fails its network check, so the method returns value unchanged.
        if (!dh.isDataUpdatedByTabName("Agenda") && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshAgenda(activity, asyncListener);
        } else if (!dh.isDataUpdatedByTabName("AgendaSpeakers") && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshAgendaSpeakers(activity, asyncListener);
        } else if (!dh.isDataUpdatedByTabName("Attendees") && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshSpeakersFromAgenda(activity, asyncListener);
        } else if (!new DatabaseHandler(activity, null).isDataUpdatedByTabName("Speakers") && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refresSpeaskers(activity, asyncListener);
        } else if (!dh.isDataUpdatedByTabName("AgendaPresentations") && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshAgendaPresentations(activity, asyncListener);
        } else if (!dh.isDataUpdatedByTabName("Presentations") && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshPresentations(activity, asyncListener);
        } else if (!dh.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshAgendaAbstractsFromAbstracts(activity, asyncListener);
        } else if (!new DatabaseHandler(activity, null).isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshAgendaSponcers(activity, asyncListener);
        } else if (!dh.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshAgendaSponcers(activity, asyncListener);
        } else if (!new DatabaseHandler(activity, null).isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(activity)) {
            RefreshData.refreshAbstracts(activity, asyncListener);
        } else {
            // Nothing needed refreshing, or there was no network: the caller's value is passed
            // through. Every other path returns true because a refresh was started.
            return value;
        }

        return true;
    }

    public static String timediff(String startTime, String endTime) {
        String timeDiff = "";
        try {
            long difference;
            int differenceHours, differenceMinutes;
            // Only clock times are parsed, so both inputs must match "hh:mm aa". A parse failure
            // lands in the empty catch, and the result stays "".
            SimpleDateFormat format = new SimpleDateFormat("hh:mm aa");
            Date d1 = null;
            Date d2 = null;
            d1 = format.parse(startTime);
            d2 = format.parse(endTime);

            difference = d1.getTime() - d2.getTime();

            // start is expected before end, so both parts are negated
            differenceHours = -(int) (difference / (60 * 60 * 1000));
            differenceMinutes = -((int) (difference / (60 * 1000)) % 60);

            // Worked cases: 09:00 AM to 10:30 AM gives difference −90 min, hours 1 and minutes 30,
            // so "1 hr 30 mins". 09:00 to 11:00 gives "2 hrs", and 09:00 to 09:45 gives "45 mins".
            // An end equal to or before the start leaves "".
            if (differenceMinutes <= 0) {
                if (differenceHours > 0) {
                    if (differenceHours > 1) {
                        timeDiff = (differenceHours + " hrs");
                    } else {
                        timeDiff = (differenceHours + " hr");
                    }
                }
            } else {
                if (differenceHours <= 0) {
                    if (differenceMinutes > 1) {
                        timeDiff = (differenceMinutes + " mins");
                    } else {
                        timeDiff = (differenceMinutes + " min");
                    }
                } else {
                    if (differenceHours > 1) {
                        timeDiff = (differenceHours + " hrs" + " " + differenceMinutes + " mins");
                    } else {
                        timeDiff = (differenceHours + " hr" + " " + differenceMinutes + " mins");
                    }
                }
            }
        } catch (Exception e) {
        }

        return timeDiff;
    }

    public static void showNetworkOfFAlert(Context context) {
        // Plain OK-only alert; the button just dismisses it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle("No Internet!");
        alertDialogBuilder
                .setMessage("No working Internet connection is found.")
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }

                );
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public static Toast showToast(Context context, String message) {
        // The toast is centred vertically and returned so the caller can cancel it early.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
        return toast;
    }

    public static void showToast(Context context, int message) {
        // The network message id shows the no-network dialog instead of a toast.
        if (message == R.string.networkmessage) {
            Utils.showNoNetworkDialog(context);
        } else {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    /**
     * AlriRaDemoActivity must implement Entirloaderlistenr. Any exception while hiding the loader
     * is swallowed.
     */
    public static void serviceError(Activity activity) {
        try {
            // Dashboard screens hide their own full-screen loader through the Entirloaderlistenr
            // cast.
            if (activity instanceof AlriRaDemoActivity) {
                ((Entirloaderlistenr) activity).entireLoaderHide();
            } else {
                // Other screens hide the shared progress bar by calling showGoogle_Loader with
                // shouldShow false.
                showGoogle_Loader(activity, PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
            }
        } catch (Exception e) {

        }
    }

    public static void showAlertDialog(Context context, String message) {
        // Info alert with no extra callback.
        MyAlertUtils.showInfoAlert(context, message, null);
    }

    public static Map<String, String> getListFromJSONOBJ(JSONObject jsonObj) {
        List<Map<String, String>> mainList = new ArrayList<Map<String, String>>();
        Map<String, String> dict = new HashMap<String, String>();
        try {
            // Each top-level key is copied with getString. A JSONException ends the loop and is
            // logged, and the keys read before it stay in the returned map.
            for (Iterator<String> iter = jsonObj.keys(); iter.hasNext(); ) {
                String key = iter.next();
                dict.put(key, jsonObj.getString(key));
            }
            mainList.add(dict);
        } catch (JSONException e) {
            Log.e("JSON", e.getLocalizedMessage());
        }
        return dict;
    }

    public static void showAlertDialog(Context context, int message) {
        // The network message id is diverted to the no-network dialog, as in the int overload of
        // showToast.
        if (message == R.string.networkmessage) {
            Utils.showNoNetworkDialog(context);
        } else {
            MyAlertUtils.showInfoAlert(context, message + "", null);
        }
    }

    public static void showNoNetworkDialog(final Context context) {

        // Same dialog with no completion callback.
        showNoNetworkDialog(context, null);
    }

    public static void showNoNetworkDialog(final Context context, final AsyncDoneListener asyncListener) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_network_layout_offline);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener runs only after OK is pressed. Closing the dialog another way, such
                // as with the back button, does not call it.
                if (asyncListener != null) {
                    asyncListener.onComplete();
                }
            }
        });
        dialog.show();
    }

    /**
     * Check if the version of ANDROID is ABOVE OR EQUAL of FROYO
     */
    public static boolean hasFroyo() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO;
    }

    /**
     * Check if the version of ANDROID is ABOVE or EQUAL of gingerbread
     */
    public static boolean hasGingerbread() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Check if the version of ANDROID is ABOVE OR EQUAL of honeycomb
     */
    public static boolean hasHoneycomb() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Check if the version of ANDROID is ABOVE OR EQUAL of HONEYCOMB_MR1
     */
    public static boolean hasHoneycombMR1() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * Check if the version of ANDROID is ABOVE OR EQUAL of ICECREAMSANDWICH
     */
    public static boolean hasIceCreamSandwich() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Check if the version of ANDROID is ABOVE OR EQUAL of JELLYBEAN
     */
    public static boolean hasJellyBean() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Check if the version of ANDROID is ABOVE OR EQUAL of LOLLIPOP
     */
    public static boolean hasLollipop() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Check if the version of ANDROID is ABOVE OR EQUAL of MARSHEMALLOW
     */
    public static boolean hasMarshmallow() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public enum PROGRESSDIALOG_TYPE {
        /**
         * Values passed to showGoogle_Loader; this file uses only NEXUSROTATIONCROSS_DRAWABLE.
         */
        FOLDINGCIRCLES_DRAWABLE, CHROMEFLOATINGCIRCLES_DRAWABLE, GOOGLEMUSICDICES_DRAWABLE, GOOGLEPROGRESS_BAR, NEXUSROTATIONCROSS_DRAWABLE
    }

    public static Bitmap getBitmapFromFile(String filePath) {
        Bitmap bitmap = null;
        try {
            // decodeFile returns null for a missing or undecodable file, and that null is returned
            // as is.
            bitmap = BitmapFactory.decodeFile(filePath);
        } catch (OutOfMemoryError e) {
            try {
                BitmapFactory.Options bfOptions = new BitmapFactory.Options();
                // After an out-of-memory error the file is decoded again at a smaller scale.
                // Sample size 2 halves width and height, a quarter of the pixels; if that also
                // fails, 3 is tried, then null is returned.
                bfOptions.inSampleSize = 2;
                bitmap = BitmapFactory.decodeFile(filePath, bfOptions);
            } catch (OutOfMemoryError e1) {
                try {
                    BitmapFactory.Options bfOptions = new BitmapFactory.Options();
                    bfOptions.inSampleSize = 3;
                    bitmap = BitmapFactory.decodeFile(filePath, bfOptions);
                } catch (OutOfMemoryError e2) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Shows or hides the shared progress bar outside the dashboard screens; always returns null.
     */
    public static ProgressDialog showGoogle_Loader(Context mContext, PROGRESSDIALOG_TYPE type, boolean shouldShow) {
        // The two dashboard activities are skipped entirely, and null is always returned. The
        // context is used only when the bar is first created, so a later show from another screen
        // reuses the bar created from the earlier context.
        if (!(mContext instanceof AlriRaDemoActivity) && !(mContext instanceof LiteDashboardActivity)) {
            if (mProgressBarHandler == null) {
                mProgressBarHandler = new AlriraProgressBar(mContext, true);
            }
            if (shouldShow) {
                mProgressBarHandler.show();
            } else {
                mProgressBarHandler.hide();
                // Dropping the reference after hide makes the next show build a fresh bar from its
                // own context.
                mProgressBarHandler = null;
            }
        }
        return null;
    }

    public static void menuItemsClick(Context context, MenuTableRT menu) {
        // A splash is considered only if the app is not Lite, the menu's flag is "1" and the
        // preference says to show it for this menu id. KEY_M_ID must parse as an int for the
        // splash lookup by conference and menu.
        if (!checkLite() && menu.isSplashAvailable.equals("1") && ConfPrefData.isDisplayMenuSplashScreenOffline(context, menu.KEY_M_ID)) {
            DashboardSponsorTableRT bo = JRepository.getInstance().getDashboardSponsorDao().
                    getMenuSplash(SelectedEventModel.getConfId(), Integer.parseInt(menu.KEY_M_ID));
            if (bo.getKEY_IMAGEURL() != null && bo.getKEY_IMAGEURL().length() > 0) {
                // Image splashes are always shown, while video splashes need a network connection.
                // Without one, the menu opens directly.
                if (!bo.splashType.toLowerCase().contains("video") || NetworkCheck.CheckNetwork(context)) {
                    Intent sponser = new Intent(context, MenuSplashOfflineActivity.class);
                    sponser.putExtra("KEYVALUES_BO", bo);
                    sponser.putExtra("MENU_ID", menu.KEY_M_ID);
                    sponser.putExtra("MENU_TITLE", menu.KEY_M_TITLE);
                    sponser.putExtra("MENU_DP_TITLE", menu.KEY_M_DP_TITLE);
                    // The splash screen receives the menu id and titles so it can continue to the
                    // menu afterwards, and EXCLUDE_FROM_RECENTS keeps it out of the recent-apps
                    // list.
                    context.startActivity(sponser.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
                } else {
                    menuItemsClickAfterSplash(context, menu.KEY_M_ID, menu.KEY_M_TITLE, menu.KEY_M_DP_TITLE);
                }
            } else {
                menuItemsClickAfterSplash(context, menu.KEY_M_ID, menu.KEY_M_TITLE, menu.KEY_M_DP_TITLE);
            }
        } else {
            menuItemsClickAfterSplash(context, menu.KEY_M_ID, menu.KEY_M_TITLE, menu.KEY_M_DP_TITLE);
        }

    }

    public static void menuItemsClickAfterSplash(Context context, String menuId, String menuTitle, String menuDpTitle) {
        isMisc = false;
        // Routes by numeric menu id; menuId must parse as an int. Ids 39 and 78 both open
        // abstracts, with flag 0 or 1, and unlisted ids are routed by title in the default branch.
        switch (Integer.parseInt(menuId)) {
            case 1://  attendees
                callToAttendees(context);
                break;
            case 3://  Agenda
                callToAgenda(context);
                break;
            case 9: // "Sponsors"
                callToSponsors(context);
                break;
            case 10:// "My Notes"
                callToMyNotes(context);
                break;
            case 11:// "Announcements"
                callToAlerts(context);
                break;
            case 13://  Around Me
                callToAroundMe(context);
                break;
            case 14://  FAQs
                callToFAQ(context);
                break;
            case 15://  Social Media
                callToSocialMedia(context);
                break;
            case 18://  Speakers
                callToSpeakers(context);
                break;
            case 19://  Exhibitors
                callToExhibitors(context);
                break;
            case 20://  Presentations
                callToPresentations(context);
                break;
            case 39://  Abstracts
                callToAbstracts(context, 0);
                break;
            case 78://  Poster Abstracts
                callToAbstracts(context, 1);
                break;
            case 23://  Bar Code Scanner,
                callToBarCode(context);
                break;
            default:
                // The AttendeeList title gets an access-code gate only for the conference whose id
                // is "2834". Other titles go to floor-plan style content.
                if (menuTitle.equals("AttendeeList") && SelectedEventModel.getConfId().equals("2834")) {
                    // A code of "NA" in any case, or a null-like code, means no gate. Otherwise a
                    // per-conference preference records whether the code was already entered.
                    if (!ConfPrefData.getAttendeeAccessCode(context).toString().toUpperCase().equals("NA") && !checkNUll(ConfPrefData.getAttendeeAccessCode(context).toString())) {
                        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ISATTENDEEACCESS" + SelectedEventModel.getConfId(), false)) {
                            showalertForPwd(context, true, menuDpTitle);
                        } else {
                            callAttendeeList(context, menuDpTitle);
                        }
                    } else {
                        callAttendeeList(context, menuDpTitle);
                    }
                } else {
                    floorRealedContents(context, menuTitle, menuDpTitle);
                }
                break;
        }
    }

    private static void callAttendeeList(Context context, String dpTitle) {
        isFloorPlan = false;
        FloorPlan.floorplan = null;
        DatabaseHandler dh = new DatabaseHandler(context, null);
        // Exactly one matching entry opens it directly; zero or several open the FloorPlanList
        // chooser with both flags set. The context must be an Activity for the animation cast.
        if (dh.getFloorplansList("AttendeeList").size() == 1) {
            new LaunchWithKeyName("AttendeeList", dpTitle, context, true, false);
        } else {
            isMisc = true;
            isFloorPlan = true;
            context.startActivity(new Intent(context, FloorPlanList.class));
            showActivityAnim((Activity) context);
        }
    }

    private static void floorRealedContents(Context context, String menuTitle, String menuDpTitle) {
        isFloorPlan = false;
        // Both survey titles share the "Survey" entries; every other title is used as its own key.
        String floorPlanName = (menuTitle.equalsIgnoreCase("Surveys") || menuTitle.equalsIgnoreCase("SurveyLink")) ? "Survey" : menuTitle;
        FloorPlan.floorplan = null;
        DatabaseHandler dh = new DatabaseHandler(context, null);
        if (dh.getFloorplansList(floorPlanName).size() == 1) {
            new LaunchWithKeyName(floorPlanName, menuDpTitle, context, true, false);
        } else {
            // Only the "Floor Plan" list keeps isMisc false; every other multi-entry list sets it
            // true before FloorPlanList starts.
            if (floorPlanName.equalsIgnoreCase("Floor Plan")) {
                isMisc = false;
            } else {
                isMisc = true;
            }
            isFloorPlan = true;
            context.startActivity(new Intent(context, FloorPlanList.class));
            showActivityAnim((Activity) context);
        }
    }

    private static void callToPresentations(Context context) {
        // Same gate as the attendee list, using the presentation code and its own per-conference
        // preference key. The animation override runs even when only the prompt is shown.
        if (!ConfPrefData.getPresentationAccessCode(context).toString().toUpperCase().equals("NA") && !checkNUll(ConfPrefData.getPresentationAccessCode(context).toString())) {
            if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ISPRESENTATIONACCESS" + SelectedEventModel.getConfId(), false)) {
                showalertForPwd(context, false, "");
            } else {
                callPresentations(context);
            }
        } else {
            callPresentations(context);
        }
        showActivityAnim((Activity) context);
    }

    private static void callToExhibitors(Context context) {
        context.startActivity(new Intent(context, ExhibitorsOfflineActivity.class));
    }

    private static void callToSocialMedia(Context context) {
        // The sub-conference choice is reset first. If filters are on and SOCIAL sub-conferences
        // exist, the type is recorded on the singleton and the SponsorOptions chooser opens;
        // otherwise the social media screen opens directly.
        SelectedSubConf.getInstance().setSelectedSubConf(null);
        if (ConfPrefData.hasSubConferenceFilters(context)) {
            if (JRepository.getInstance().getSubConfDao().
                    getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SOCIAL"))).size() > 0) {
                SelectedSubConf.getInstance().SUBCONFRENCETYPE = SelectedSubConf.SUBCONFRENCETYPE.TYPE_SOCIALMEDIA;
                context.startActivity(new Intent(context, SponsorOptions.class));
            } else {
                SelectedSubConf.getInstance().setSelectedSubConf(null);
                context.startActivity(new Intent(context, Sociamedia.class));
            }
        } else {
            SelectedSubConf.getInstance().setSelectedSubConf(null);
            context.startActivity(new Intent(context, Sociamedia.class));
        }
        showActivityAnim((Activity) context);
    }

    private static void callToAbstracts(Context context, int isPuster) {
        context.startActivity(new Intent(context, OL_Abstracts.class)
                .putExtra("IsPosterAbstract",isPuster));
        showActivityAnim((Activity) context);
    }

    private static void callToFAQ(Context context) {
        context.startActivity(new Intent(context, Faqs.class));
        showActivityAnim((Activity) context);
    }

    private static void callToBarCode(Context context) {
        context.startActivity(new Intent(context, BarCodeScanner.class));
        showActivityAnim((Activity) context);
    }

    private static void callToAroundMe(Context context) {
        // Around Me needs a network connection; without one the no-network dialog is shown
        // instead.
        if (NetworkCheck.CheckNetwork(context)) {
            context.startActivity(new Intent(context, AroundMeActivity.class));
            showActivityAnim((Activity) context);
        } else {
            showNoNetworkDialog(context);
        }
    }

    private static void callToAttendees(Context context) {
        // Menu id 1 opens the people screen with type "Faculty"; speakers, id 18, open the same
        // screen with "speaker".
        context.startActivity(new Intent(context, PeopleOfflineActivity.class)
                .putExtra("peopleType", "Faculty"));
    }

    private static void callToAlerts(Context context) {
        context.startActivity(new Intent(context, AnnouncementsActivity.class));
        showActivityAnim((Activity) context);
    }

    private static void callToMyNotes(Context context) {
        context.startActivity(new Intent(context, NotesDashBoard.class));
        showActivityAnim((Activity) context);
    }

    private static void callToSponsors(Context context) {
        // Same flow as social media, with SPONSOR sub-conferences and TYPE_SPONCER.
        SelectedSubConf.getInstance().setSelectedSubConf(null);
        if (ConfPrefData.hasSubConferenceFilters(context)) {
            if (JRepository.getInstance().getSubConfDao().
                    getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR"))).size() > 0) {
                SelectedSubConf.getInstance().SUBCONFRENCETYPE = SelectedSubConf.SUBCONFRENCETYPE.TYPE_SPONCER;
                context.startActivity(new Intent(context, SponsorOptions.class));
            } else {
                SelectedSubConf.getInstance().setSelectedSubConf(null);
                context.startActivity(new Intent(context, SponsorsOfflineActivity.class));
            }
        } else {
            SelectedSubConf.getInstance().setSelectedSubConf(null);
            context.startActivity(new Intent(context, SponsorsOfflineActivity.class));
        }
        showActivityAnim((Activity) context);
    }


    private static void callToAgenda(Context context) {
        // Same flow with AGENDA sub-conferences and TYPE_AGENDA. Unlike sponsors, no animation
        // override follows.
        SelectedSubConf.getInstance().setSelectedSubConf(null);
        if (ConfPrefData.hasSubConferenceFilters(context)) {
            String query = RoomQueryConstan.getsubConfListType("AGENDA");
            SimpleSQLiteQuery queryObj = new SimpleSQLiteQuery(query);
            String sqlQuery = queryObj.getSql().toString();
            if (JRepository.getInstance().getSubConfDao().
                    getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA"))).size() > 0) {
                SelectedSubConf.getInstance().SUBCONFRENCETYPE = SelectedSubConf.SUBCONFRENCETYPE.TYPE_AGENDA;
                context.startActivity(new Intent(context, SponsorOptions.class));
            } else {
                callAgenda(context);
            }
        } else
            callAgenda(context);
    }

    public static void callAgenda(Context context) {
        context.startActivity(new Intent(context, AgendaOfflineActivity.class));
    }

    private static void callToSpeakers(Context context) {
        context.startActivity(new Intent(context, PeopleOfflineActivity.class)
                .putExtra("peopleType", "speaker"));
    }

    private static void callToLogin(Context context) {
        context.startActivity(new Intent(context, EventListActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("isBackClicked", true));
    }

    private static void callToHome(Context context) {
        SelectedEventModel.setCallLoadData(true);
        EventListActivity.ISSPLASHAVAILABLE = false;
        context.startActivity(new Intent(context, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private static void callPresentations(Context context) {
        // Clears isFloorPlan before opening the list; both the gate and the password dialog end
        // here.
        isFloorPlan = false;
        context.startActivity(new Intent(context, PresentationsListActivity.class));
    }

    public static void showalertForPwd(final Context context, final boolean isAttendeePwdCheck, final String dpTitle) {
        // Verify trims the input and compares it exactly with the stored attendee or presentation
        // code. Empty input or "NA" is rejected even if the stored code matches.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pres_pwd_dialog);
        final EditText pwdEdit = (EditText) dialog.findViewById(R.id.pwdEdit);
        pwdEdit.setHint(StringsModel.getValue(StringsModel.hint_access_code));
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                dialog.dismiss();

            }
        });
        TextView notehint = (TextView) dialog.findViewById(R.id.notehint);
        notehint.setText(StringsModel.getStrings().optString(StringsModel.presentation_pwd_text));
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        Button verify = (Button) dialog.findViewById(R.id.verify);
        verify.setText(StringsModel.getStrings().optString(StringsModel.verify_btn));
        verify.setTypeface(StaticData.typeface_bold);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String typedPwdString = pwdEdit.getText().toString().trim();
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                    String correctPwdString = "";
                    if (isAttendeePwdCheck) {
                        correctPwdString = ConfPrefData.getAttendeeAccessCode(context).toString();
                    } else {
                        correctPwdString = ConfPrefData.getPresentationAccessCode(context).toString();
                    }
                    // On a match the per-conference preference is set with commit(), which writes
                    // synchronously, so the next tap skips the prompt; then the target screen
                    // opens. A wrong code shows an alert and keeps the dialog open.
                    if (typedPwdString.length() > 0 && !typedPwdString.equals("NA") && typedPwdString.equals(correctPwdString)) {
                        dialog.dismiss();
                        if (isAttendeePwdCheck) {
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ISATTENDEEACCESS" + SelectedEventModel.getConfId(), true).commit();
                            callAttendeeList(context, dpTitle);
                        } else {
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ISPRESENTATIONACCESS" + SelectedEventModel.getConfId(), true).commit();
                            callPresentations(context);
                        }
                    } else {
                        showAlertDialog(context, StringsModel.getValue(StringsModel.enter_valid_access_code));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Fonts are applied across the whole dialog content before it is shown.
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
        // The size is set after show() so the dialog window spans the full screen width with
        // height fitted to its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void showActivityAnim(Activity activity) {
        // Zero for both animations turns off the screen transition; a null activity is ignored.
        if (activity != null)
            activity.overridePendingTransition(0, 0);
    }


    public static void createView(Activity activity, int layout) {
        activity.setContentView(layout);
    }

    public static void createMenuView(Activity activity, int layout) {
        MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
        // The drawer helper takes the layout to build the activity's content around its menu
        // drawer.
        menudrawerSupport.intializeMenudrawer(activity, layout);
    }

    public static void setThreadHandler(Activity activity) {
        // Installs a process-wide default handler for uncaught exceptions on all threads,
        // replacing any earlier one and holding this activity.
        Thread.setDefaultUncaughtExceptionHandler(new JExceptionHandler(activity));
    }

    public static boolean hasHTMLTags(String text) {
        // Finds any "<...>" span and lets quoted attribute values contain ">". "a <b>x</b>"
        // matches, and so does "<>", but "3 < 4" does not, because no closing ">" follows.
        Pattern tagStart = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
        Matcher matchTagStart = tagStart.matcher(text);
        boolean matchStartFound = matchTagStart.find();
        return matchStartFound;
    }

    public static String getPeopleNotesType(DatabaseHandler dh,SpeakersRT peopleShowNotes) {
        // Null people or a null-like type give "".
        if (peopleShowNotes == null || Utils.checkNUll(peopleShowNotes.getKEY_TYPE())) {
            return "";
        }
        String type = peopleShowNotes.getKEY_TYPE();
        // The check is case-sensitive: "Speaker" anywhere in the type takes the Speakers menu
        // path. If that menu's display name contains "speaker" in any case, the result is
        // "Speaker"; otherwise it is the display name, such as "Faculty". Without the menu, the
        // raw type is kept.
        if (peopleShowNotes.KEY_TYPE.contains("Speaker")) {
            if (dh.isMenuItemExists("Speakers")) {
                if (dh.getMenuDPNameByTitle("Speakers")
                        .toLowerCase(Locale.getDefault()).contains("speaker")) {
                    type = "Speaker";
                } else {
                    type = dh.getMenuDPNameByTitle("Speakers");
                }
            }
        } else {
            // Non-speakers follow the same rule with the Profiles menu and the word "attendee".
            if (dh.isMenuItemExists("Profiles")) {
                if (dh.getMenuDPNameByTitle("Profiles")
                        .toLowerCase(Locale.getDefault()).contains("attendee")) {
                    type = "Attendee";
                } else {
                    type = dh.getMenuDPNameByTitle("Profiles");
                }
            }
        }
        return type;
    }
}
