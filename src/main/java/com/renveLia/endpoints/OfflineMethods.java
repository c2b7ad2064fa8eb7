package com.renveLia.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.AbstractInfoRT;
import com.alrira.Room.Tables.AgendaAbstratsRT;
import com.alrira.Room.Tables.AgendaOptionsRT;
import com.alrira.Room.Tables.AgendaPresentationsRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.AgendaSpeakersRT;
import com.alrira.Room.Tables.AgendaSponcerRT;
import com.alrira.Room.Tables.AgendaTypeRT;
import com.alrira.Room.Tables.AnouncementRT;
import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.Room.Tables.ExhibitorOptionsRT;
import com.alrira.Room.Tables.ExhibitorRT;
import com.alrira.Room.Tables.FaqRT;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.Room.Tables.PersonOptionsRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.Room.Tables.SponsorsRT;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.asynctask.DownloadattendesAsync;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.service.DownloadMenuIconsService;
import com.alrira.service.DownloadSponsorImagesService;
import com.alrira.utils.AppData;
import com.alrira.utils.ConfPrefData;
import com.renveLia.ApplicationExt;
import com.renveLia.BaseActivity;
import com.renveLia.IConstants;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.Utils;
import com.renveLia.async.ColorChangeListenr;
import com.renveLia.async.CreateImageFilesTask;
import com.renveLia.async.DownLoadService;
import com.renveLia.async.DownloadGalleryImagesService;
import com.renveLia.async.DownloadOptionImagesList;
import com.renveLia.async.DownloadsingleFileTask;
import com.renveLia.async.Entirloaderlistenr;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.litedashboard.LiteDashboardActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods, so callers never create an instance. Every request string embeds the
 * current SelectedEventModel.getConfId(), so an event must be selected before any method here
 * runs. The callbacks read the id again when they delete old rows, so they use whatever event is
 * selected when the reply arrives, not when the request was sent.
 */
public class OfflineMethods {
    /**
     * Sends the login request and, when IsAuthenticated is true, stores the returned UserToken
     * both in HeaderValuesModel.AUTH_TOKEN, which the request headers and the token checks read,
     * and in AppData. When it is false, the server's
     * ResultMessage is shown as a toast.
     */
    public static void callAuthenticateUser(final Context context,
                                            final AsyncDoneListener listener) {

        // The loader is shown before the request and hidden as the first step of the callback, so
        // every reply, including an error, removes it.
        Utils.showGoogle_Loader(context,
                Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);


        // Uri.encode leaves the characters in the second argument unescaped, so ?, & and = still
        // split the path from the query and the parameters from each other, while a space, for
        // example, becomes %20. Because % is in that set, an escape already present in the string
        // passes through unchanged instead of being encoded a second time.
        RESTServiceCall.callGETMethod(context,
                Uri.encode("AuthenticateUser?username=YOUR_USERNAME&password=YOUR_PASSWORD", "@#&=*+-_.,:!?()/~'%"), null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject jsonObj) {
                        try {
                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                            // Here a blank error string such as " " counts as success and falls
                            // through to the reply; the other fetches in this class treat any
                            // non-null error as a failure.
                            if (error != null && error.trim().length() > 0) {

                                Utils.showToast(context, error);

                            } else {

                                // A reply with no ResultData object ends the callback without a
                                // toast, without a token and without a listener call.
                                if (jsonObj != null && jsonObj.optJSONObject("ResultData") != null) {
                                    if (jsonObj.optJSONObject("ResultData").optBoolean("IsAuthenticated")) {

                                        // onComplete is called before the token is stored on the
                                        // next two lines, so a listener must not rely on the new
                                        // token while onComplete itself is still running.
                                        if (listener != null) {
                                            listener.onComplete();
                                        }
                                        // The token is kept in memory in the shared
                                        // HeaderValuesModel instance and then persisted through
                                        // AppData from that same field, so both hold the same
                                        // string. A missing UserToken stores an empty string
                                        // because optString falls back to "".
                                        HeaderValuesModel.getInstance().AUTH_TOKEN = jsonObj.optJSONObject("ResultData").optString("UserToken");
                                        AppData.setAuthToken(context, HeaderValuesModel.getInstance().AUTH_TOKEN);

                                    } else {
                                        // A false or missing IsAuthenticated shows the server's
                                        // message; optBoolean reads a missing key as false, so a
                                        // reply without the flag is treated as a failed login.
                                        Utils.showToast(context, jsonObj.optJSONObject("ResultData").optString("ResultMessage"));
                                    }
                                }

                            }

                        } catch (Exception e) {
                            // An exception thrown by the listener or by the toast helper is
                            // printed and dropped here; the loader has already been hidden by
                            // then.
                            e.printStackTrace();
                        }
                    }

                });
    }


    /**
     * Fetches the sponsors linked to agenda sessions, replaces the AgendaSponcer rows for the
     * current conference, passes AgendaSponsor to updateDataTableByName, and queues the distinct
     * sponsor logos for download into the menuIcons folder. No loader is shown for this request.
     */
    public static void getAgendaSponcers(final Context context,
                                         final AsyncDoneListener listener) {

        // personId is fixed at 0 and deviceType at Android, as in the other GetOptions-style
        // endpoints of this class.
        RESTServiceCall.callGETMethod(context,
                "GetAgendaSponsors?conferenceId=" + SelectedEventModel.getConfId() + "&personId=0&deviceType=Android", null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject jsonObj) {
                        try {

                            // A failed request casts the context to Activity for
                            // Utils.serviceError, so callers of this method must pass an Activity;
                            // with another Context the cast throws, the outer catch prints it, and
                            // the listener is not called.
                            if (error != null) {

                                Utils.showToast(context, error);
                                Utils.serviceError((Activity) context);

                            } else {

                                JSONObject resultDataObj = jsonObj
                                        .optJSONObject("ResultData");
                                // All three checks must pass; otherwise the callback ends without
                                // a message, leaves the stored rows as they were and never calls
                                // the listener.
                                if (resultDataObj != null && resultDataObj.optJSONObject("Data") != null && resultDataObj.optBoolean("IsTokenValid")) {

                                    JSONArray getDetailsList = resultDataObj.optJSONObject("Data").optJSONArray("AgendaSponsors");

                                    // The old rows are removed before the array is checked, so a
                                    // valid reply without an AgendaSponsors array leaves this
                                    // conference with no agenda sponsor rows. A failing delete is
                                    // ignored so the insert below still runs.
                                    try {
                                        JRepository.getInstance().getAgendaSponcerDao().deleteAgendaSponcerTable(SelectedEventModel.getConfId());
                                    } catch (Exception e) {
                                    }


                                    // Logo URLs are collected without duplicates: if three
                                    // sponsors share one logo URL, contains() lets only the first
                                    // one add it, and the download service receives a single
                                    // entry.
                                    ArrayList<String> imgesList = new ArrayList<String>();

                                    List<AgendaSponcerRT> agendaSponcerList = new ArrayList<AgendaSponcerRT>();
                                    if (getDetailsList != null) {

                                        // Each row is built from fields of the same array element.
                                        // optString returns "" for a missing key and the text
                                        // "null" for a JSON null, so every field is non-null even
                                        // when the server omits it.
                                        for (int i = 0; i < getDetailsList.length(); i++) {
                                            AgendaSponcerRT mAgendaSponcerRT = new AgendaSponcerRT();
                                            mAgendaSponcerRT.KEY_NAME = getDetailsList.optJSONObject(i).optString("Name");
                                            mAgendaSponcerRT.KEY_SUBCONFID = getDetailsList.optJSONObject(i).optString("SubConfId");
                                            mAgendaSponcerRT.KEY_DESCRIPTION = getDetailsList.optJSONObject(i).optString("Description");
                                            mAgendaSponcerRT.KEY_DISPLAYORDER = getDetailsList.optJSONObject(i).optString("DisplayOrder");
                                            mAgendaSponcerRT.KEY_COMPANYID = getDetailsList.optJSONObject(i).optString("CompanyId");
                                            mAgendaSponcerRT.KEY_WEBSITE = getDetailsList.optJSONObject(i).optString("Website");
                                            mAgendaSponcerRT.KEY_LOGO = getDetailsList.optJSONObject(i).optString("Logo");
                                            // Only a non-empty Logo is queued; an element without
                                            // Logo gives "" and is skipped for download, though
                                            // its row is still stored.
                                            if (mAgendaSponcerRT.KEY_LOGO != null && mAgendaSponcerRT.KEY_LOGO.length() > 0) {
                                                if (!imgesList.contains(mAgendaSponcerRT.KEY_LOGO)) {
                                                    imgesList.add(mAgendaSponcerRT.KEY_LOGO);
                                                }
                                            }
                                            mAgendaSponcerRT.KEY_ADDRESS = getDetailsList.optJSONObject(i).optString("Address");
                                            mAgendaSponcerRT.KEY_SPONSORNAME = getDetailsList.optJSONObject(i).optString("SponsorName");
                                            mAgendaSponcerRT.KEY_SPONCERID = getDetailsList.optJSONObject(i).optString("SponsorId");
                                            mAgendaSponcerRT.KEY_AGENDAID = getDetailsList.optJSONObject(i).optString("AgendaId");
                                            mAgendaSponcerRT.KEY_AGENDATITLE = getDetailsList.optJSONObject(i).optString("AgendaTitle");
                                            agendaSponcerList.add(mAgendaSponcerRT);

                                        }

                                        // insertAll runs only when the array exists; an empty
                                        // array inserts an empty list, which leaves the table
                                        // empty after the delete above.
                                        JRepository.getInstance().getAgendaSponcerDao().insertAll(agendaSponcerList);

                                    }

                                    // AgendaSponsor is passed to updateDataTableByName even when
                                    // the reply had no AgendaSponsors array, so the name is
                                    // reported whether or not rows were written.
                                    DatabaseHandler db = new DatabaseHandler(context, null);
                                    db.updateDataTableByName("AgendaSponsor");
                                    // Downloads start only with at least one logo and a passing
                                    // network check at this moment. DownloadMenuIconsService gets
                                    // the URL list as IMAGESLIST and the target folder, the app
                                    // root directory plus menuIcons/, as DIRECTORY.
                                    if (imgesList.size() > 0 && NetworkCheck.CheckNetwork(context)) {

                                        Intent entireLoader = new Intent(context, DownloadMenuIconsService.class);
                                        entireLoader.putStringArrayListExtra("IMAGESLIST", imgesList);
                                        entireLoader.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "menuIcons/");
                                        context.startService(entireLoader);
                                    }

                                    // The listener fires after the service is started, not after
                                    // the logos have been saved, so a caller cannot assume the
                                    // image files exist yet.
                                    if (listener != null) {
                                        listener.onComplete();
                                    }


                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Fetches the sub-conferences of the current conference and replaces their rows. Unlike most
     * fetches here it shows no loader and passes no table name to DatabaseHandler.
     */
    public static void getSubConferences(final Context context,
                                         final AsyncDoneListener listener) {

        RESTServiceCall.callGETMethod(context,
                "People/GetAllSubConferencesByConferenceId?conferenceId=" + SelectedEventModel.getConfId() + "&personId=0&deviceType=Android", null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject jsonObj) {
                        try {

                            if (error != null) {

                                Utils.showToast(context, error);
                                Utils.serviceError((Activity) context);

                            } else {

                                JSONObject resultDataObj = jsonObj
                                        .optJSONObject("ResultData");
                                if (resultDataObj != null && resultDataObj.optJSONObject("Data") != null && resultDataObj.optBoolean("IsTokenValid")) {

                                    JSONArray getDetailsList = resultDataObj.optJSONObject("Data").optJSONArray("SubConferences");
                                    // This delete is not wrapped in its own try, so if it throws,
                                    // the outer catch ends the callback before any insert or
                                    // listener call. It also runs before the array check, so a
                                    // valid reply without SubConferences leaves no rows.
                                    JRepository.getInstance().getSubConfDao().deleteSubconfTable(SelectedEventModel.getConfId());
                                    if (getDetailsList != null) {
                                        List<SubConfBoRT> subConfBoList = new ArrayList<SubConfBoRT>();

                                        for (int i = 0; i < getDetailsList.length(); i++) {

                                            SubConfBoRT mSubConfBoRT = new SubConfBoRT();

                                            mSubConfBoRT.subConfId = getDetailsList.optJSONObject(i).optString("Id");
                                            mSubConfBoRT.name = getDetailsList.optJSONObject(i).optString("SubConferenceName");
                                            mSubConfBoRT.DISPLAY_ORDER = getDetailsList.optJSONObject(i).optString("DisplayOrder");
                                            mSubConfBoRT.logo = getDetailsList.optJSONObject(i).optString("MobileLogo");
                                            // optBoolean reads each missing CanDisplayIn flag as
                                            // false, so a flag is true only when the server sends
                                            // true for it.
                                            mSubConfBoRT.CanDisplayInProfiles = getDetailsList.optJSONObject(i).optBoolean("CanDisplayInProfiles");
                                            mSubConfBoRT.CanDisplayInAgenda = getDetailsList.optJSONObject(i).optBoolean("CanDisplayInAgenda");
                                            mSubConfBoRT.CanDisplayInSponsors = getDetailsList.optJSONObject(i).optBoolean("CanDisplayInSponsors");
                                            mSubConfBoRT.CanDisplayInSocialMedia = getDetailsList.optJSONObject(i).optBoolean("CanDisplayInSocialMedia");
                                            // Every row from this endpoint is stored with
                                            // IS_MULTI_SUB_CONF set to the text "false", not a
                                            // boolean.
                                            mSubConfBoRT.IS_MULTI_SUB_CONF = "false";
                                            subConfBoList.add(mSubConfBoRT);

                                        }
                                        JRepository.getInstance().getSubConfDao().insertAll(subConfBoList);
                                    }

                                    if (listener != null) {
                                        listener.onComplete();
                                    }

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Fetches the option lists for people, sessions and companies, replaces the person, agenda and
     * exhibitor option tables for the current conference, and starts DownloadOptionImagesList with
     * the distinct icon URLs of all three lists combined.
     */
    public static void hybridGetOptions(final Context context, final AsyncDoneListener listener) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        RESTServiceCall.callGETMethod(context,
                "GetOptions?conferenceId=" + SelectedEventModel.getConfId() + "&personId=0&deviceType=Android", null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject jsonObj) {
                        try {

                            if (error != null) {

                                Utils.showToast(context, error);
                                Utils.serviceError((Activity) context);

                            } else {

                                JSONObject resultDataObj = jsonObj
                                        .optJSONObject("ResultData");
                                if (resultDataObj != null && resultDataObj.optJSONObject("Data") != null && resultDataObj.optBoolean("IsTokenValid")) {

                                    JSONArray personArr = resultDataObj.optJSONObject("Data").optJSONArray("Person");

                                    JSONArray companyArr = resultDataObj.optJSONObject("Data").optJSONArray("Company");

                                    JSONArray sessionsArr = resultDataObj.optJSONObject("Data").optJSONArray("Session");


                                    // One list collects icons from all three arrays, so an icon
                                    // used by both a person option and a session option is queued
                                    // once. There is no emptiness test on IconURL, so elements
                                    // without one add a single "" entry.
                                    ArrayList<String> optionImages = new ArrayList<String>();

                                    // Each delete has its own try, so a failure in one table does
                                    // not stop the other two deletes or the inserts. All three run
                                    // before the arrays are checked, so a category missing from
                                    // the reply ends up with no rows.
                                    try {
                                        JRepository.getInstance().getPersonOptionsDao().deletePersonOptionTable(SelectedEventModel.getConfId());
                                    } catch (Exception e) {
                                    }
                                    try {
                                        JRepository.getInstance().getAgendaOptionsDao().deleteAgendaOptionTable(SelectedEventModel.getConfId());
                                    } catch (Exception e) {
                                    }
                                    try {
                                        JRepository.getInstance().getExhibitorOptionssDao().deleteExhibitorsOptionTable(SelectedEventModel.getConfId());
                                    } catch (Exception e) {
                                    }

                                    if (personArr != null) {

                                        List<PersonOptionsRT> personOptionsRTList = new ArrayList<PersonOptionsRT>();

                                        for (int i = 0; i < personArr.length(); i++) {
                                            PersonOptionsRT mPersonOptionsRT = new PersonOptionsRT();
                                            mPersonOptionsRT.OPTIONNAME = personArr.optJSONObject(i).optString("Option");
                                            mPersonOptionsRT.OPTIONDISPLAYNAME = personArr.optJSONObject(i).optString("DisplayOption");
                                            mPersonOptionsRT.OPTIONURL = personArr.optJSONObject(i).optString("IconURL");
                                            if (!optionImages.contains(mPersonOptionsRT.OPTIONURL)) {
                                                optionImages.add(mPersonOptionsRT.OPTIONURL);
                                            }

                                            personOptionsRTList.add(mPersonOptionsRT);
                                        }

                                        JRepository.getInstance().getPersonOptionsDao().insertAll(personOptionsRTList);
                                    }

                                    if (sessionsArr != null) {
                                        List<AgendaOptionsRT> agendaOptionsRTList = new ArrayList<AgendaOptionsRT>();

                                        for (int i = 0; i < sessionsArr.length(); i++) {
                                            AgendaOptionsRT mAgendaOptionsRT = new AgendaOptionsRT();
                                            mAgendaOptionsRT.OPTIONNAME = sessionsArr.optJSONObject(i).optString("Option");
                                            mAgendaOptionsRT.OPTIONDISPLAYNAME = sessionsArr.optJSONObject(i).optString("DisplayOption");
                                            mAgendaOptionsRT.OPTIONURL = sessionsArr.optJSONObject(i).optString("IconURL");
                                            if (!optionImages.contains(mAgendaOptionsRT.OPTIONURL)) {
                                                optionImages.add(mAgendaOptionsRT.OPTIONURL);
                                            }
                                            agendaOptionsRTList.add(mAgendaOptionsRT);
                                        }

                                        JRepository.getInstance().getAgendaOptionsDao().insertAll(agendaOptionsRTList);
                                    }

                                    // The Company array is stored as ExhibitorOptionsRT rows in
                                    // the exhibitor options table, mapped with the same three
                                    // fields as the other two categories.
                                    if (companyArr != null) {
                                        List<ExhibitorOptionsRT> agendaOptionsRTList = new ArrayList<ExhibitorOptionsRT>();

                                        for (int i = 0; i < companyArr.length(); i++) {
                                            ExhibitorOptionsRT mExhibitorOptionsRT = new ExhibitorOptionsRT();
                                            mExhibitorOptionsRT.OPTIONNAME = companyArr.optJSONObject(i).optString("Option");
                                            mExhibitorOptionsRT.OPTIONDISPLAYNAME = companyArr.optJSONObject(i).optString("DisplayOption");
                                            mExhibitorOptionsRT.OPTIONURL = companyArr.optJSONObject(i).optString("IconURL");
                                            if (!optionImages.contains(mExhibitorOptionsRT.OPTIONURL)) {
                                                optionImages.add(mExhibitorOptionsRT.OPTIONURL);
                                            }
                                            agendaOptionsRTList.add(mExhibitorOptionsRT);
                                        }

                                        JRepository.getInstance().getExhibitorOptionssDao().insertAll(agendaOptionsRTList);
                                    }

                                    // The image service starts only when at least one URL was
                                    // gathered and the network check passes; the listener below is
                                    // called either way on a valid reply.
                                    if (optionImages.size() > 0 && NetworkCheck.CheckNetwork(context)) {

                                        Intent entireLoader = new Intent(context, DownloadOptionImagesList.class);
                                        entireLoader.putStringArrayListExtra("OPTIONSIMAGESLIST", optionImages);
                                        context.startService(entireLoader);
                                    }

                                    if (listener != null) {
                                        listener.onComplete();
                                    }

                                } else if (resultDataObj.optString("Message").length() > 0) {
                                    Utils.showAlertDialog(context, resultDataObj.optString("Message"));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Loads the app settings for the current conference: menu tabs, dashboard sponsors and splash
     * entries, the dashboard logo and a list of numbered settings. It rebuilds the menu and
     * dashboard sponsor tables, writes each recognised setting through ConfPrefData or the default
     * SharedPreferences, updates BaseActivity.footerItems, and starts downloads for menu icons and
     * banner images. The context is an Activity because the display metrics are read from its
     * window manager.
     */
    public static void callAppSettings(final Activity context, final AsyncDoneListener listener, final ColorChangeListenr colorChangeListenr) {

        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        // The network is checked before the request; when offline the no-network dialog is shown
        // and no request is sent.
        if (NetworkCheck.CheckNetwork(context)) {

            RESTServiceCall.callGETMethod(context,
                    "GetMobileAppSettings?conferenceId=" + SelectedEventModel.getConfId() + "&personId=0&deviceType=Android", null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jsonObj) {
                            try {

                                // A failed request only shows the toast; settings, tables and the
                                // listener are left untouched.
                                if (error != null) {

                                    Utils.showToast(context, error);

                                } else {

                                    // These lists are filled while parsing and are written or
                                    // handed to services only after every setting has been
                                    // applied, so an exception part way through leaves the menu
                                    // and dashboard sponsor tables as they were.
                                    ArrayList<String> IconsImages = new ArrayList<String>();
                                    ArrayList<String> bannersImages = new ArrayList<String>();
                                    ArrayList<MenuTableRT> menuTableRTList = new ArrayList<MenuTableRT>();
                                    List<DashboardSponsorTableRT> dashboardSponsorTableRTList = new ArrayList<DashboardSponsorTableRT>();

                                    JSONObject resultDataObj = jsonObj
                                            .optJSONObject("ResultData");
                                    if (resultDataObj != null && resultDataObj.optJSONObject("Data") != null && resultDataObj.optBoolean("IsTokenValid")) {

                                        JSONArray menuTabsArray = resultDataObj.optJSONObject("Data").optJSONArray("MenuTabs");
                                        if (menuTabsArray != null) {

                                            // Outside the lite build a local Home row with id "0"
                                            // and display order "0" is put first, before any
                                            // server tab; the lite build gets no such row, which
                                            // is why the footer loop below starts at a different
                                            // index.
                                            if (!Utils.checkLite()) {


                                                MenuTableRT menuTableRTHOME = new MenuTableRT();
                                                menuTableRTHOME.KEY_M_ID = "0";
                                                menuTableRTHOME.KEY_M_TITLE = "Home";
                                                menuTableRTHOME.KEY_M_DP_TITLE = "Home";
                                                menuTableRTHOME.KEY_M_DP_ORDER = "0";
                                                menuTableRTHOME.KEY_M_ICON_URL = "";
                                                menuTableRTHOME.isSplashAvailable = "0";
                                                menuTableRTHOME.ISHYBRIDMENU = true;
                                                menuTableRTList.add(menuTableRTHOME);
                                            }


                                            // Server tabs keep the order of the MenuTabs array.
                                            // Titles are trimmed, and every IconURL, even an empty
                                            // one, is added to the icon download list.
                                            for (int i = 0; i < menuTabsArray.length(); i++) {

                                                JSONObject menuTabsObj = menuTabsArray.optJSONObject(i);

                                                MenuTableRT menuTableSubRT = new MenuTableRT();
                                                menuTableSubRT.KEY_M_ID = menuTabsObj.optString("MenuId");
                                                menuTableSubRT.KEY_M_TITLE = menuTabsObj.optString("Title").trim();
                                                menuTableSubRT.KEY_M_DP_TITLE = menuTabsObj.optString("DisplayTitle").trim();
                                                menuTableSubRT.KEY_M_DP_ORDER = menuTabsObj.optString("DisplayOrder");
                                                menuTableSubRT.ISHYBRIDMENU = menuTabsObj.optBoolean("IsHybridMenu");
                                                menuTableSubRT.KEY_M_ICON_URL = menuTabsObj
                                                        .optString("IconURL");
                                                menuTableSubRT.isSplashAvailable = menuTabsObj
                                                        .optString("IsSplashAvailable");
                                                IconsImages.add(menuTabsObj.optString("IconURL"));
                                                menuTableRTList.add(menuTableSubRT);

                                            }


                                            // Footer shows at most five menu items, skipping the Home row
                                            ArrayList<MenuTableRT> footerListData = new ArrayList<>();
                                            // In the full app, index 0 is the local Home row, so
                                            // the footer takes the first five server tabs. With
                                            // eight tabs, that is indices 1 to 5. In the lite
                                            // build there is no Home row, so index 0 is the first
                                            // server tab and is kept. Three lite tabs give a
                                            // footer of all three tabs.
                                            for (int t = Utils.checkLite() ? 0 : 1; t < menuTableRTList.size(); t++) {
                                                footerListData.add(menuTableRTList.get(t));
                                                if (footerListData.size() == 5) {
                                                    break;
                                                }
                                            }
                                            // The footer list is a static field read through
                                            // BaseActivity. It is replaced only when MenuTabs is
                                            // present, so a reply without tabs leaves the previous
                                            // footer in place.
                                            BaseActivity.footerItems = footerListData;


                                        }

                                        // Builds where is_single_event_app is false get a Back to
                                        // Events row appended after all server tabs. Its id and
                                        // order are the tab count minus one, so eight tabs give
                                        // "7". It is added after the footer was built, so it never
                                        // appears in the footer, and its KEY_M_ICON_URL holds the
                                        // title text rather than a URL.
                                        if (!context.getResources().getBoolean(R.bool.is_single_event_app) && menuTabsArray != null && menuTabsArray.length() > 0) {


                                            MenuTableRT menuTableRTEVENT = new MenuTableRT();
                                            menuTableRTEVENT.KEY_M_ID = "" + (menuTabsArray.length() - 1);
                                            menuTableRTEVENT.KEY_M_TITLE = "Back to Events";
                                            menuTableRTEVENT.KEY_M_DP_TITLE = "Back to Events";
                                            menuTableRTEVENT.ISHYBRIDMENU = true;
                                            menuTableRTEVENT.KEY_M_DP_ORDER = "" + (menuTabsArray.length() - 1);
                                            menuTableRTEVENT.KEY_M_ICON_URL = "Back to Events";
                                            menuTableRTEVENT.isSplashAvailable = "0";
                                            menuTableRTList.add(menuTableRTEVENT);

                                        }


                                        // Each Sponsors element with a non-empty Value becomes a
                                        // dashboard sponsor row, and the same element also sets
                                        // the splash limit for its SplashMenuId.
                                        JSONArray sponsorsArray = resultDataObj.optJSONObject("Data").optJSONArray("Sponsors");

                                        if (sponsorsArray != null && sponsorsArray.length() > 0) {


                                            for (int m = 0; m < sponsorsArray.length(); m++) {

                                                JSONObject sponsorsObj = sponsorsArray.optJSONObject(m);

                                                // An element with an empty Value is skipped
                                                // completely, including its splash count, so its
                                                // SplashMenuId keeps whatever limit was stored
                                                // before.
                                                if (sponsorsObj.optString("Value").length() > 0) {
                                                    DashboardSponsorTableRT dashboardSponsorTableRT = new DashboardSponsorTableRT();
                                                    dashboardSponsorTableRT.setKEY_IMAGEURL(sponsorsObj.optString("Value"));
                                                    dashboardSponsorTableRT.setKEY_WEBSITEE(sponsorsObj.optString("WebsiteURL").trim());

                                                    dashboardSponsorTableRT.keyName = sponsorsObj.optString("KeyName").trim();
                                                    // optInt gives 0 for a missing SplashMenuId or
                                                    // DisplayTime, and optString with "" as fallback
                                                    // keeps the splash text fields non-null.
                                                    dashboardSponsorTableRT.splashMenuId = sponsorsObj.optInt("SplashMenuId");
                                                    dashboardSponsorTableRT.splashType = sponsorsObj.optString("SplashType", "");
                                                    dashboardSponsorTableRT.displayTime = sponsorsObj.optInt("DisplayTime");
                                                    dashboardSponsorTableRT.displayCount = sponsorsObj.optString("DisplayCount", "");
                                                    dashboardSponsorTableRT.closeButtonColor = sponsorsObj.optString("CloseButtonColor", "");
                                                    dashboardSponsorTableRT.websiteURL = sponsorsObj.optString("WebsiteURL", "");
                                                    dashboardSponsorTableRTList.add(dashboardSponsorTableRT);
                                                    // Only image splashes are downloaded as banners: a
                                                    // blank SplashType, or one equal to Image in any
                                                    // case, adds the Value URL to bannersImages, while
                                                    // any other type is stored in the table but not
                                                    // downloaded.
                                                    if (dashboardSponsorTableRT.splashType == null || dashboardSponsorTableRT.splashType.trim().length() == 0 || dashboardSponsorTableRT.splashType.equalsIgnoreCase("Image")) {
                                                        bannersImages.add(sponsorsObj.optString("Value"));

                                                    }
                                                    // DisplayCount "3" stores a limit of 3 for this
                                                    // SplashMenuId, and an empty count or NA in any case
                                                    // stores -1. Any other text that is not an integer
                                                    // makes parseInt throw, which ends the whole
                                                    // callback in the outer catch before the tables are
                                                    // written.
                                                    if (dashboardSponsorTableRT.displayCount != null && dashboardSponsorTableRT.displayCount.length() != 0 && !dashboardSponsorTableRT.displayCount.equalsIgnoreCase("NA")) {
                                                        ConfPrefData.setMenuSplashMaxCount(context, Integer.parseInt(dashboardSponsorTableRT.displayCount), dashboardSponsorTableRT.splashMenuId);
                                                    } else {
                                                        ConfPrefData.setMenuSplashMaxCount(context, -1, dashboardSponsorTableRT.splashMenuId);
                                                    }

                                                }
                                            }

                                        }

                                        // The dashboard logo comes from the Table7 array. It is
                                        // cleared first, so a reply without one does not keep the
                                        // old logo. Only element 0 is read, and it counts only
                                        // when its KeyName is DashboardLogo in any case and its
                                        // Value is non-empty; the logo URL then also joins the
                                        // menu icon downloads.
                                        JSONArray logoArray = resultDataObj.optJSONObject("Data").optJSONArray("Table7");
                                        ConfPrefData.setDashboardLogo(context, null);
                                        if (logoArray != null && logoArray.length() > 0) {
                                            if (logoArray.optJSONObject(0).optString("KeyName").equalsIgnoreCase("DashboardLogo")) {
                                                if (logoArray.optJSONObject(0).optString("Value").length() > 0) {
                                                    IconsImages.add(logoArray.optJSONObject(0).optString("Value"));
                                                    ConfPrefData.setDashboardLogo(context, logoArray.optJSONObject(0).optString("Value"));
                                                }
                                            }

                                        }


                                        // Each Settings element pairs a SettingId with a text
                                        // Value; ids not handled below fall into the default
                                        // branch and are ignored.
                                        JSONArray settingsArr = resultDataObj.optJSONObject("Data").optJSONArray("Settings");

                                        if (settingsArr != null && settingsArr.length() > 0) {

                                            if (settingsArr != null && settingsArr.length() > 0) {
                                                for (int j = 0; j < settingsArr.length(); j++) {

                                                    // optString returns "" for a missing Value, so the
                                                    // equals tests in the cases below never see null.
                                                    String settingsValue = settingsArr.optJSONObject(j).optString("Value");


                                                    // Cases are the server's SettingId values
                                                    switch (settingsArr.optJSONObject(j).optInt("SettingId")) {

                                                        // The top and bottom colors are stored first and the
                                                        // color listener is called afterwards, so a listener
                                                        // reading ConfPrefData sees the new value. When both
                                                        // ids are present it is called twice, once per
                                                        // color.
                                                        case 9:


                                                            ConfPrefData.setTopColor(context, settingsValue);
                                                            if (colorChangeListenr != null) {
                                                                colorChangeListenr.changeColor();
                                                            }

                                                            break;


                                                        case 10:


                                                            ConfPrefData.setBottomColor(context, settingsValue);
                                                            if (colorChangeListenr != null) {
                                                                colorChangeListenr.changeColor();
                                                            }

                                                            break;


                                                        case 62:


                                                            ConfPrefData.setDashboardMenuIconColor(context, settingsValue);

                                                            break;

                                                        // setbottomeTabrvisible gets false only for the
                                                        // exact text "0"; any other value, even an empty
                                                        // one, gives true.
                                                        case 14:


                                                            if (settingsValue.equals("0")) {

                                                                ConfPrefData.setbottomeTabrvisible(context, false);
                                                            } else {

                                                                ConfPrefData.setbottomeTabrvisible(context, true);
                                                            }

                                                            break;

                                                        case 60:


                                                            ConfPrefData.setMenuDrawerColor(context, settingsValue);

                                                            break;

                                                        case 109:

                                                            // settingsValue comes from optString, so it is not
                                                            // null. An empty value or "NA" (any case) maps to -1. A
                                                            // non-numeric value makes parseInt throw, and that
                                                            // ends the whole callback in the outer catch.
                                                            if (settingsValue != null && settingsValue.length() > 0 && !settingsValue.equalsIgnoreCase("NA")) {
                                                                ConfPrefData.setSplashMaxCount(context, Integer.parseInt(settingsValue));
                                                            } else {
                                                                ConfPrefData.setSplashMaxCount(context, -1);
                                                            }


                                                            break;

                                                        case 108:

                                                            // An empty value or "NA" falls back to 5. Any other value must parse
                                                            // as an int; a non-numeric string throws and aborts the
                                                            // remaining settings, the menu and sponsor writes,
                                                            // and the loader hide.
                                                            if (settingsValue != null && settingsValue.length() > 0 && !settingsValue.equalsIgnoreCase("NA")) {
                                                                ConfPrefData.setSplashTime(context, Integer.parseInt(settingsValue));
                                                            } else {
                                                                ConfPrefData.setSplashTime(context, 5);
                                                            }


                                                            break;

                                                        case 107:

                                                            ConfPrefData.setSplashCloseColor(context, settingsValue);


                                                            break;


                                                        // The tracks filter flag is stored in the default
                                                        // SharedPreferences under TRACKSFILTER followed by
                                                        // the conference id, for example TRACKSFILTER42, so
                                                        // each conference keeps its own value; commit()
                                                        // writes synchronously on the calling thread.
                                                        case 15:


                                                            if (settingsValue.equals("0")) {
                                                                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TRACKSFILTER" + SelectedEventModel.getConfId(), false).commit();
                                                            } else {
                                                                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TRACKSFILTER" + SelectedEventModel.getConfId(), true).commit();
                                                            }

                                                            break;


                                                        // Cases 42, 43, 47 and 48 follow the same rule as
                                                        // case 14: only the exact text "0" stores false, and
                                                        // anything else, empty included, stores true.
                                                        case 42:


                                                            if (settingsValue.equals("0")) {
                                                                ConfPrefData.setDisplaySponcerLogo(context, false);
                                                            } else {
                                                                ConfPrefData.setDisplaySponcerLogo(context, true);
                                                            }

                                                            break;

                                                        // The duration is stored as the raw text without
                                                        // parsing, so any value is accepted here and
                                                        // interpretation is left to the reader of that
                                                        // preference.
                                                        case 82:


                                                            ConfPrefData.setSponcerImageDuration(context, settingsValue);


                                                            break;
                                                        case 43:


                                                            if (settingsValue.equals("0")) {
                                                                ConfPrefData.setDisplayExhibitorLogo(context, false);
                                                            } else {
                                                                ConfPrefData.setDisplayExhibitorLogo(context, true);
                                                            }

                                                            break;


                                                        case 47:


                                                            if (settingsValue.equals("0")) {
                                                                ConfPrefData.setAttendeeEmail(context, false);
                                                            } else {
                                                                ConfPrefData.setAttendeeEmail(context, true);
                                                            }

                                                            break;
                                                        case 48:


                                                            if (settingsValue.equals("0")) {
                                                                ConfPrefData.setAttendeePhone(context, false);
                                                            } else {
                                                                ConfPrefData.setAttendeePhone(context, true);
                                                            }

                                                            break;


                                                        case 79:


                                                            ConfPrefData.setReferToTrackAs(context, settingsValue);


                                                            break;

                                                        // The date format text is stored per conference
                                                        // under DATEFORMATE plus the conference id, exactly
                                                        // as received.
                                                        case 58:


                                                            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("DATEFORMATE" + SelectedEventModel.getConfId(), settingsValue).commit();

                                                            break;
                                                        // Unlike cases 108 and 109, the parse has its own
                                                        // try, so a non-numeric interval only skips this
                                                        // setting; an empty value also leaves the stored
                                                        // interval unchanged.
                                                        case 76:


                                                            try {
                                                                if (settingsValue.length() > 0) {
                                                                    ConfPrefData.setUpdateInterval(context, Long.parseLong(settingsValue));
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                            break;


                                                        // Cases 77, 36, 39 and 100 turn on only for the text
                                                        // "1"; any other value, empty included, turns them
                                                        // off. This is the opposite default from the "0"
                                                        // tests above, where an empty value turns the option
                                                        // on.
                                                        case 77:


                                                            if (settingsValue.equalsIgnoreCase("1")) {
                                                                ConfPrefData.setAroundMeDistanceInKM(context, true);
                                                            } else {
                                                                ConfPrefData.setAroundMeDistanceInKM(context, false);
                                                            }

                                                            break;

                                                        case 36:


                                                            if (settingsValue.equalsIgnoreCase("1")) {
                                                                ConfPrefData.setDisplayAgendaIcons(context, true);

                                                            } else {
                                                                ConfPrefData.setDisplayAgendaIcons(context, false);
                                                            }

                                                            break;


                                                        case 39:


                                                            if (settingsValue.equalsIgnoreCase("1")) {
                                                                ConfPrefData.setSubConferenceFilters(context, true);

                                                            } else {
                                                                ConfPrefData.setSubConferenceFilters(context, false);
                                                            }

                                                            break;


                                                        // CLASSIFICATION plus the conference id holds the
                                                        // raw value in the default SharedPreferences, kept
                                                        // separately for each conference.
                                                        case 65:


                                                            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("CLASSIFICATION" + SelectedEventModel.getConfId(), settingsValue).commit();

                                                            break;

                                                        // Ids 99999, 121, 999 and 99992 each store their
                                                        // Value text through one ConfPrefData setter, with
                                                        // no check or parsing.
                                                        case 99999:

                                                            ConfPrefData.setAgendaNoteOffline(context, settingsValue);


                                                            break;
                                                        case 121:

                                                            ConfPrefData.setAgendaNote_121(context, settingsValue);


                                                            break;

                                                        case 999:

                                                            ConfPrefData.setServerDate(context, settingsValue);


                                                            break;
                                                        // The timezone offset is overwritten only by a value
                                                        // that is non-blank and not NA after trimming, so a
                                                        // blank or NA reply keeps the offset stored earlier;
                                                        // the stored text is the untrimmed value.
                                                        case 99993:

                                                            if (settingsValue != null && settingsValue.trim().length() > 0 && !settingsValue.trim().equalsIgnoreCase("NA")) {
                                                                ConfPrefData.setEventTimezoneOffset(context, settingsValue);
                                                            }

                                                            break;

                                                        case 99992:

                                                            ConfPrefData.setAroundMeId(context, settingsValue);


                                                            break;
                                                        // Ids 74 and 18 store the attendee and presentation
                                                        // access codes as received.
                                                        case 74:

                                                            ConfPrefData.setAttendeeAccessCode(context, settingsValue);


                                                            break;

                                                        case 18:

                                                            ConfPrefData.setPresentationAccessCode(context, settingsValue);
                                                            break;
                                                        case 100:

                                                            if (settingsValue.equalsIgnoreCase("1")) {
                                                                ConfPrefData.setAllowUsersToCheckinToSessions(context, true);

                                                            } else {
                                                                ConfPrefData.setAllowUsersToCheckinToSessions(context, false);
                                                            }

                                                            break;


                                                        // Same "0" rule as case 14: only "0" stores false
                                                        // for setAddtoPersonSchedule.
                                                        case 6:

                                                            if (settingsValue.equals("0")) {

                                                                ConfPrefData.setAddtoPersonSchedule(context, false);
                                                            } else {

                                                                ConfPrefData.setAddtoPersonSchedule(context, true);
                                                            }

                                                            break;

                                                        // Ids 102, 104, 105 and 106 store the QR code button
                                                        // and help texts as received, one setter per id.
                                                        case 102:

                                                            ConfPrefData.setScanQrCodeButtonText(context, settingsValue);

                                                            break;

                                                        case 104:

                                                            ConfPrefData.setScanQrCodeHelpText(context, settingsValue);

                                                            break;

                                                        case 105:

                                                            ConfPrefData.setScanQrCodeHelpTextHybrid(context, settingsValue);

                                                            break;
                                                        case 106:

                                                            ConfPrefData.setScanQrCodeHelpTextOffline(context, settingsValue);

                                                            break;

                                                        default:
                                                            break;
                                                    }


                                                }


                                            }
                                        }


                                        new DatabaseHandler(context, null);
                                        // The menu is replaced in full: a failing delete is
                                        // ignored, then the collected rows are inserted. If
                                        // MenuTabs was missing the list is empty, because both the
                                        // Home row and the Back to Events row are only added when
                                        // tabs exist, so the menu table ends up empty for this
                                        // conference.
                                        try {
                                            JRepository.getInstance().getMenuDao().deleteMenuTable(SelectedEventModel.getConfId());
                                        } catch (Exception e) {
                                        }
                                        JRepository.getInstance().getMenuDao().insertAll(menuTableRTList);

                                        // This delete has no try of its own, so a failure ends the
                                        // callback before the sponsor insert, the downloads and
                                        // the listener. The list holds only elements with a Value,
                                        // so a reply with none clears the table.
                                        JRepository.getInstance().getDashboardSponsorDao().deleteDashboardSponsorTable(SelectedEventModel.getConfId());
                                        JRepository.getInstance().getDashboardSponsorDao().insertAll(dashboardSponsorTableRTList);


                                        // IconsImages holds every tab icon plus the dashboard
                                        // logo; DownloadMenuIconsService receives them with the
                                        // menuIcons folder, as in getAgendaSponcers.
                                        if (IconsImages.size() > 0 && NetworkCheck.CheckNetwork(context)) {

                                            Intent entireLoader = new Intent(context, DownloadMenuIconsService.class);
                                            entireLoader.putStringArrayListExtra("IMAGESLIST", IconsImages);
                                            entireLoader.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "menuIcons/");
                                            context.startService(entireLoader);
                                        }

                                        if (bannersImages.size() > 0 && NetworkCheck.CheckNetwork(context)) {

                                            // The screen width in pixels is read from the default
                                            // display and sent as DEVICE_WIDTH together with the
                                            // banner URLs and the banners folder.
                                            DisplayMetrics metrics = new DisplayMetrics();
                                            context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                                            Intent entireLoader = new Intent(context, DownloadSponsorImagesService.class);
                                            entireLoader.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "banners/");
                                            entireLoader.putExtra("DEVICE_WIDTH", metrics.widthPixels);
                                            entireLoader.putStringArrayListExtra("IMAGESLIST", bannersImages);
                                            context.startService(entireLoader);

                                        }

                                        // The listener fires after the tables are written and the
                                        // services started; the downloads themselves may still be
                                        // running.
                                        if (listener != null) {
                                            listener.onComplete();
                                        }

                                    } else {


                                        // A reply that fails the checks writes nothing and only
                                        // shows a non-empty Message; the listener is not called.
                                        if (resultDataObj.optString("Message").length() > 0) {

                                            Utils.showAlertDialog(context, resultDataObj.optString("Message"));

                                        }


                                    }


                                    // This line sits after the check, so the loader is hidden
                                    // after both a valid and a rejected reply.
                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else {
            Utils.showNoNetworkDialog(context);
        }
    }


    /**
     * Asks the server when each data table last changed and hands the whole list to
     * DatabaseHandler.checkDataUpdates. On a request error it still hides the loader and calls the
     * listener, so a caller waiting on it can go on with the stored data.
     */
    public static void callCheckDataUpdates(final Context context,
                                            final AsyncDoneListener listener) {


        Utils.showGoogle_Loader(context,
                Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        // Only the conference id is sent; this endpoint takes no personId or deviceType.
        RESTServiceCall.callGETMethod(context,
                "CheckDataUpdates?conferenceId=" + SelectedEventModel.getConfId(), null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject jsonObj) {
                        try {

                            if (error != null) {

                                Utils.showToast(context, error);
                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                if (listener != null) {
                                    listener.onComplete();
                                }

                            } else {

                                // The two lists are parallel: index i of both comes from the same
                                // Table element, so TableName Speakers at index 3 pairs with its
                                // LastUpdatedMilliSec at index 3. Both grow together in the loop,
                                // so they always have equal length.
                                ArrayList<String> dataTypesList = new ArrayList<String>();
                                ArrayList<String> LastUpadte = new ArrayList<String>();

                                JSONObject jsonObject = jsonObj
                                        .optJSONObject("ResultData");
                                if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {

                                    // The check time is saved as soon as a valid reply arrives,
                                    // before the table list is read.
                                    ConfPrefData.setLastCheckUpdatesTime(context);

                                    JSONArray menuTabsArray = jsonObject.optJSONObject("Data").optJSONArray("Table");

                                    if (menuTabsArray != null) {

                                        for (int i = 0; i < menuTabsArray.length(); i++) {


                                            JSONObject updatesObj = menuTabsArray.optJSONObject(i);

                                            dataTypesList.add(updatesObj.optString("TableName"));
                                            LastUpadte.add(updatesObj.optString("LastUpdatedMilliSec"));

                                        }

                                    }


                                    DatabaseHandler db = new DatabaseHandler(context, null);

                                    // loadDeFaultUpdatesValues is called on a fresh handler right
                                    // before checkDataUpdates on every valid reply; the filtered
                                    // overload below does not call it.
                                    db.loadDeFaultUpdatesValues();
                                    db.checkDataUpdates(dataTypesList, LastUpadte);


                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                    if (listener != null) {
                                        listener.onComplete();
                                    }

                                } else {

                                    Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                }


                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });

    }


    /**
     * Sends the same request as the overload above, but keeps only the table entries that belong
     * to the module named by tableUpdate and passes that name on to the three-argument
     * checkDataUpdates. It does not save the check time, and a request error does not call the
     * listener.
     */
    public static void callCheckDataUpdates(final Context context, final String tableUpdate,
                                            final AsyncDoneListener listener) {

        Utils.showGoogle_Loader(context,
                Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        RESTServiceCall.callGETMethod(context,
                "CheckDataUpdates?conferenceId=" + SelectedEventModel.getConfId(), null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject jsonObj) {
                        try {

                            if (error != null) {

                                Utils.showToast(context, error);
                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                            } else {

                                ArrayList<String> dataTypesList = new ArrayList<String>();
                                ArrayList<String> LastUpadte = new ArrayList<String>();

                                JSONObject jsonObject = jsonObj
                                        .optJSONObject("ResultData");
                                if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {

                                    JSONArray menuTabsArray = jsonObject.optJSONObject("Data").optJSONArray("Table");

                                    if (menuTabsArray != null) {

                                        for (int i = 0; i < menuTabsArray.length(); i++) {


                                            JSONObject updatesObj = menuTabsArray.optJSONObject(i);
                                            String type = updatesObj.optString("TableName");
                                            String last = updatesObj.optString("LastUpdatedMilliSec");
                                            // For Agenda the Agenda row and nine related tables
                                            // are kept, so a reply listing Agenda, FAQS and
                                            // Speakers keeps Agenda and Speakers. Every other
                                            // recognised name keeps all rows unchanged, and an
                                            // unknown name keeps none, so checkDataUpdates then
                                            // gets two empty lists.
                                            if (tableUpdate.equals("Agenda")) {

                                                if (tableUpdate.equals(type) || type.equals("AgendaSpeakers") || type.equals("AgendaPresentations") || type.equals("AgendaSponsor") || type.equals("AgendaAbstracts") || type.equals("Presentations") || type.equals("Sponsors") || type.equals("Abstracts") || type.equals("Speakers") || type.equals("Attendees")) {
                                                    addtoArray(dataTypesList, LastUpadte, type, last);
                                                }
                                            } else if (tableUpdate.equals("Attendees")) {

                                                addtoArray(dataTypesList, LastUpadte, type, last);
                                            } else if (tableUpdate.equals("Speakers")) {

                                                addtoArray(dataTypesList, LastUpadte, type, last);
                                            } else if (tableUpdate.equals("Sponsors")) {

                                                addtoArray(dataTypesList, LastUpadte, type, last);
                                            } else if (tableUpdate.equals("Exhibitors")) {

                                                addtoArray(dataTypesList, LastUpadte, type, last);
                                            } else if (tableUpdate.equals("FAQS")) {

                                                addtoArray(dataTypesList, LastUpadte, type, last);
                                            } else if (tableUpdate.equals("Abstracts")) {

                                                addtoArray(dataTypesList, LastUpadte, type, last);
                                            } else if (tableUpdate.equals("Presentations")) {


                                                addtoArray(dataTypesList, LastUpadte, type, last);
                                            } else if (tableUpdate.equals("FloorPlan")) {

                                                addtoArray(dataTypesList, LastUpadte, type, last);
                                            } else if (tableUpdate.equals("MiscData")) {

                                                addtoArray(dataTypesList, LastUpadte, type, last);
                                            }

                                        }

                                    }


                                    // Only the kept entries reach checkDataUpdates, together with
                                    // the module name that selected them.
                                    DatabaseHandler db = new DatabaseHandler(context, null);
                                    db.checkDataUpdates(dataTypesList, LastUpadte, tableUpdate);


                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                    if (listener != null) {
                                        listener.onComplete();
                                    }

                                } else {

                                    Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                }


                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });

    }

    /**
     * Appends to both lists in one place so the name and the time at each index stay paired.
     */
    private static void addtoArray(ArrayList<String> dataTypesList, ArrayList<String> lastUpadte, String type, String last) {
        dataTypesList.add(type);
        lastUpadte.add(last);
    }

    /**
     * Fetches the attendee list, replaces this conference's attendee rows, queues their photos,
     * passes Attendees to DatabaseHandler, and then calls the listener or picks the next module.
     */
    public static void callGetAttendeeList(final Context context,
                                           String filter
            , final AsyncDoneListener listener) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        // Offline, the no-network dialog appears and no request is made.
        if (NetworkCheck.CheckNetwork(context)) {

            // The query leaves personName and PartcipationType empty and asks for page 0 with size
            // 10000, so up to 10000 attendees arrive in one reply.
            RESTServiceCall.callGETMethod(context,
                    "GetAttendeeList?ConferenceId=" + SelectedEventModel.getConfId() + "&personName=&PartcipationType=&PAGENUM=0&PAGESIZE=10000", null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jsonObj) {
                            try {

                                if (error != null) {

                                    Utils.showToast(context, error);
                                    Utils.serviceError((Activity) context);

                                } else {
                                    ArrayList<String> imgesList = new ArrayList<String>();
                                    JSONObject jsonObject = jsonObj
                                            .optJSONObject("ResultData");
                                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {
                                        JSONArray array = jsonObject.optJSONObject("Data").optJSONArray("Table");
                                        if (array != null) {


                                            // The delete happens only once the reply holds a Table
                                            // array, so a reply without one keeps the old rows; a
                                            // failing delete is ignored.
                                            try {
                                                JRepository.getInstance().getAttendeesDao().deleteAttendeesTable(SelectedEventModel.getConfId());
                                            } catch (Exception e) {
                                            }
                                            // Building and inserting the rows share one try: any
                                            // failure prints the error and returns, skipping the
                                            // photo downloads, the Attendees report, the loader
                                            // hide and the listener or chain.
                                            try {
                                                List<AttendeesRT> attenteesList = new ArrayList<AttendeesRT>();


                                                for (int i = 0; i < array.length(); i++) {


                                                    JSONObject attendeesObj = array.optJSONObject(i);

                                                    if (attendeesObj != null) {
                                                        String city = attendeesObj.optString("City");
                                                        String state = attendeesObj.optString("State");
                                                        String country = attendeesObj.optString("Country");
                                                        String photoGuidText = attendeesObj.optString("PhotoGUIDText");

                                                        // The address joins the non-empty parts: City
                                                        // Springfield, State IL and Country US give
                                                        // "Springfield, IL, US". City alone gives
                                                        // "Springfield, ", which the trailing-comma step
                                                        // trims to "Springfield". State and Country give
                                                        // "IL, US", and Country alone gives "US".
                                                        String address = "";
                                                        if (!Utils.checkNUll(city.trim())) {
                                                            address = city + ", ";
                                                        }

                                                        if (!Utils.checkNUll(state.trim())) {
                                                            address = address + state;
                                                        }
                                                        if (address.trim().endsWith(",")) {
                                                            address = address.trim().substring(0, address.trim().length() - 1);
                                                        }
                                                        if (!Utils.checkNUll(country.trim())) {
                                                            if (address.trim().length() > 0) {
                                                                address = address + ", " + country;
                                                            } else {
                                                                address = country;
                                                            }
                                                        }
                                                        String photoguid = attendeesObj.optString("PhotoGuid");
                                                        AttendeesRT attendeeR = new AttendeesRT();
                                                        attendeeR.KEY_PERSONID = attendeesObj.optString("PKPersonId");

                                                        attendeeR.KEY_COMPANYID = attendeesObj.optString("FKCompanyId");
                                                        attendeeR.KEY_NAME = attendeesObj.optString("PersonName").trim();

                                                        attendeeR.KEY_FIRSTNAME = attendeesObj.optString("FirstName").trim();
                                                        attendeeR.KEY_PHONE = attendeesObj.optString("CellPhone").trim();
                                                        attendeeR.ATTENDEESINFOONE = attendeesObj.optString("Phone").trim();
                                                        attendeeR.KEY_EMAIL = attendeesObj.optString("Email").trim();

                                                        attendeeR.KEY_LASTNAME = attendeesObj.optString("LastName").trim();
                                                        attendeeR.KEY_TYPE = attendeesObj.optString("ParticipationName");
                                                        attendeeR.KEY_COMPANYNAME = attendeesObj.optString("CompanyName");

                                                        attendeeR.PHOTOGUIDTEXT = photoGuidText;

                                                        attendeeR.KEY_ADDRESS = address;
                                                        // The stored image name is the text after the last
                                                        // slash, so .../photos/p17.jpg gives p17.jpg; a
                                                        // value without a slash is kept whole because
                                                        // lastIndexOf returns -1 and the substring starts at
                                                        // 0.
                                                        try {
                                                            attendeeR.KEY_IMAGEURL = photoguid.substring(photoguid.lastIndexOf("/") + 1);
                                                        } catch (Exception e) {
                                                        }

                                                        attendeeR.KEY_JOBTITLE = attendeesObj.optString("JobTitle");
                                                        attendeeR.KEY_DESC = attendeesObj.optString("PersonalProfile");
                                                        attendeeR.FACEBOOK = attendeesObj.optString("Facebook");
                                                        attendeeR.BLOG = attendeesObj.optString("Website");
                                                        attendeeR.TWITTER = attendeesObj.optString("Twitter");
                                                        attendeeR.LINKEDIN = attendeesObj.optString("LinkedIn");
                                                        attenteesList.add(attendeeR);


                                                        // The full URL, not the file name, goes to the
                                                        // download list; attendees for whom Utils.checkNUll
                                                        // reports no PhotoGuid are left out.
                                                        if (!Utils.checkNUll(photoguid)) {
                                                            imgesList.add(photoguid);
                                                        }

                                                    }

                                                }

                                                JRepository.getInstance().getAttendeesDao().insertAll(attenteesList);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return;
                                            }

                                        }
                                    } else {
                                        Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                        return;
                                    }
                                    // isImagesDownloading is set to true before
                                    // DownloadattendesAsync starts with the URLs and the attendees
                                    // folder.
                                    if (imgesList.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                        ApplicationExt.isImagesDownloading = true;
                                        Intent entireLoader = new Intent(context, DownloadattendesAsync.class);
                                        entireLoader.putStringArrayListExtra("IMAGESLIST", imgesList);
                                        entireLoader.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "attendees/");
                                        context.startService(entireLoader);
                                    }
                                    // Attendees is reported even when the valid reply had no Table
                                    // array and nothing was replaced.
                                    DatabaseHandler db = new DatabaseHandler(context, null);
                                    db.updateDataTableByName("Attendees");
                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                    // With no listener the fetch picks the next step itself: the
                                    // first name in the order Agenda, Exhibitors, Sponsors, FAQ's,
                                    // Alerts, Abstracts for which Utils.checkAllConditions returns
                                    // true, or GetMiscData when none does. Each branch returns, so
                                    // onComplete below is reached only with a listener.
                                    if (listener == null) {
                                        if (Utils.checkAllConditions("Agenda", db)) {
                                            callGetConferenceAgenda(context, null, "");
                                            return;
                                        } else if (Utils.checkAllConditions("Exhibitors", db)) {
                                            callGetExhibitors(context, null);
                                            return;
                                        } else if (Utils.checkAllConditions("Sponsors", db)) {
                                            callGetSponsors(context, null);
                                            return;
                                        } else if (Utils.checkAllConditions("FAQ's", db)) {
                                            callGetFAQ(context, null);
                                            return;
                                        } else if (Utils.checkAllConditions("Alerts", db)) {
                                            callGetAnnouncements(context, null);
                                            return;
                                        } else if (Utils.checkAllConditions("Abstracts", db)) {
                                            callAbstracts(context, null, "");
                                            return;
                                        } else {
                                            callGetMiscData(context, "", null);
                                            return;
                                        }
                                    }

                                    listener.onComplete();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });

        } else {
            Utils.showNoNetworkDialog(context);
        }


    }


    /**
     * Fetches every agenda session, replaces the agenda rows, starts one image task per sponsor
     * logo found in the sessions, and on a valid reply always goes on to callGetAgendaTypes with
     * the same listener and PassType, which decide where the chain stops.
     */
    public static void callGetConferenceAgenda(final Context context, final AsyncDoneListener listenr, final String PassType) {


        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        if (NetworkCheck.CheckNetwork(context)) {

            RESTServiceCall.callGETMethod(context,
                    "GetConferenceAgenda?ConferenceId=" + SelectedEventModel.getConfId(), null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jsonObj) {
                            try {
                                if (error != null) {

                                    Utils.showToast(context, error);
                                    Utils.serviceError((Activity) context);

                                } else {
                                    // The agendasponsors folder is created before parsing so the
                                    // image tasks below have a folder to write into.
                                    File agendasponsorsDir = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "agendasponsors/");
                                    if (!agendasponsorsDir.exists()) {
                                        agendasponsorsDir.mkdirs();
                                    }
                                    JSONObject jsonObject = jsonObj.optJSONObject("ResultData");
                                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {
                                        JSONArray array = jsonObject.optJSONObject("Data").optJSONArray("Table");
                                        if (array != null) {
                                            try {
                                                JRepository.getInstance().getAgendaDao().deleteAgendaTable(SelectedEventModel.getConfId());
                                            } catch (Exception ex) {
                                            }
                                            ArrayList<AgendaRT> listAgendaSession = new ArrayList<>();
                                            for (int i = 0; i < array.length(); i++) {

                                                JSONObject sessionsObj = array.optJSONObject(i);
                                                if (sessionsObj != null) {

                                                    String sponsors = sessionsObj.optString("AgendaSponsors");

                                                    if (sponsors.trim().length() > 0) {
                                                        String[] sponsorsArray = sponsors.split("~");
                                                        for (int k = 0; k < sponsorsArray.length; k++) {

                                                            String sponsorImageURL = sponsorsArray[k].split("\\^")[0];
                                                            if (sponsorImageURL != null && sponsorImageURL.trim().length() > 0) {

                                                                sponsorImageURL = sponsorImageURL.trim();

                                                                // A URL without a slash is skipped, since the file
                                                                // name is taken after the last slash. Logos are not
                                                                // de-duplicated, so a logo shared by several
                                                                // sessions starts a task for each of them.
                                                                if (sponsorImageURL.length() > 0 && sponsorImageURL.contains("/")) {
                                                                    CreateImageFilesTask CreateImageFilesTask = new CreateImageFilesTask(agendasponsorsDir, sponsorImageURL.substring(sponsorImageURL.lastIndexOf("/") + 1), sponsorImageURL);
                                                                    CreateImageFilesTask.execute();
                                                                }
                                                            }


                                                        }
                                                    }


                                                    AgendaRT agendaRT = new AgendaRT();
                                                    // PKNewsAndEventsId is read into KEY_SESSIONID here,
                                                    // and the agenda types and speaker links below read
                                                    // the same key into their own KEY_SESSIONID, while
                                                    // the presentations read EventId.
                                                    agendaRT.KEY_SESSIONID = sessionsObj.optString("PKNewsAndEventsId");

                                                    String subConfId;
                                                    // isNull catches a JSON null, which optString would
                                                    // turn into the text "null"; that and an empty value
                                                    // both store SubConfId "0".
                                                    if (sessionsObj.isNull("SubConfId") || Utils.checkNUll(sessionsObj.optString("SubConfId"))) {
                                                        subConfId = "0";
                                                    } else {
                                                        subConfId = sessionsObj.optString("SubConfId");
                                                    }
                                                    agendaRT.SUBCONFID = subConfId;
                                                    // Html.fromHtml removes markup and decodes entities,
                                                    // so "A &amp; B" is stored as "A & B". The track
                                                    // name below is handled the same way.
                                                    agendaRT.KEY_TITLE = Html.fromHtml(sessionsObj.optString("Title")).toString();
                                                    agendaRT.KEY_DESC = sessionsObj.optString("Summary");
                                                    agendaRT.KEY_STARTTIME = sessionsObj.optString("StartTime");
                                                    agendaRT.KEY_SERVER_DATE = sessionsObj.optString("Date");
                                                    agendaRT.KEY_NEWSDATE = sessionsObj.optString("AgendaDate");
                                                    agendaRT.KEY_ENDTIME = sessionsObj.optString("EndTime");

                                                    agendaRT.KEY_LOCATION = sessionsObj.optString("Location");
                                                    agendaRT.KEY_DATE = sessionsObj.optString("DisplayAgendaDate");
                                                    agendaRT.KEY_TRACKNAME = Html.fromHtml(sessionsObj.optString("TrackNameWithColorCode")).toString();

                                                    agendaRT.KEY_AGENDA_COLORCODE = sessionsObj.optString("ColorCodes");
                                                    agendaRT.KEY_ISLINK = sessionsObj.optString("IsLink");
                                                    agendaRT.KEY_AGENDASPONSORS = sponsors;
                                                    agendaRT.LEVELS = sessionsObj.optString("Levels");
                                                    agendaRT.AGENDATYPES = sessionsObj.optString("AgendaTypes");
                                                    agendaRT.CATEGORIES = sessionsObj.optString("Categories");
                                                    agendaRT.AUDIENCE = sessionsObj.optString("Audience");
                                                    agendaRT.WebsiteUrl = sessionsObj.optString("WebsiteUrl");
                                                    // optInt gives 0 when SubSessionsCount is missing.
                                                    agendaRT.SubSessionsCount = sessionsObj.optInt("SubSessionsCount");
                                                    agendaRT.MasterSessionId = sessionsObj.optString("MasterSessionId");
                                                    agendaRT.AGENDATWO = sessionsObj.optString("APIId");
                                                    agendaRT.IconURL = sessionsObj.optString("IconURL");

                                                    listAgendaSession.add(agendaRT);

                                                }


                                            }
                                            // The insert runs only when Table exists, but the
                                            // chain to agenda types below runs on any valid reply.
                                            JRepository.getInstance().getAgendaDao().insertAll(listAgendaSession);
                                        }

                                        // The loader is hidden here and shown again at once by
                                        // callGetAgendaTypes.
                                        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                        callGetAgendaTypes(context, listenr, PassType);
                                    } else {
                                        // A rejected reply stops the chain here; agenda types are
                                        // not fetched and the listener is not called.
                                        Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });

        } else {
            Utils.showNoNetworkDialog(context);
        }


    }

    /**
     * Fetches the agenda tracks, replaces the agenda type rows, saves each distinct track image
     * into agendatracks, passes Agenda to DatabaseHandler, and either ends with the listener or
     * moves on to the agenda speakers.
     */
    public static void callGetAgendaTypes(final Context context, final AsyncDoneListener listenr, final String PassType) {


        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        if (NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context,
                    "GetAgendaTypes?ConferenceId=" + SelectedEventModel.getConfId() + "&Type=bytrack", null,

                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jsonObj) {
                            try {
                                if (error != null) {

                                    Utils.showToast(context, error);
                                    Utils.serviceError((Activity) context);

                                } else {


                                    // A HashSet holds the track images, so a URL shared by several
                                    // tracks starts one task. An empty ImageURL can enter the set
                                    // but is dropped by the length test below.
                                    HashSet<String> imagesList = new HashSet<String>();

                                    File companiesDir = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "agendatracks/");
                                    if (!companiesDir.exists()) {

                                        companiesDir.mkdirs();
                                    }
                                    JSONObject jsonObject = jsonObj
                                            .optJSONObject("ResultData");

                                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {

                                        JSONArray arrayObj = jsonObject
                                                .optJSONObject("Data").optJSONArray("Table");
                                        if (arrayObj != null) {
                                            try {
                                                JRepository.getInstance().getAgendaTypeDao().deleteAgendaTypesTable(SelectedEventModel.getConfId());
                                            } catch (Exception e) {
                                            }
                                            ArrayList<AgendaTypeRT> listSessionsType = new ArrayList<AgendaTypeRT>();
                                            for (int i = 0; i < arrayObj.length(); i++) {

                                                AgendaTypeRT agendaTypeRT = null;
                                                JSONObject sessionTrackObj = arrayObj
                                                        .optJSONObject(i);
                                                if (sessionTrackObj != null) {


                                                    imagesList.add(arrayObj.optJSONObject(i).optString("ImageURL"));

                                                    agendaTypeRT = new AgendaTypeRT();
                                                    agendaTypeRT.KEY_AT_COLORCODE = arrayObj
                                                            .optJSONObject(i)
                                                            .optString("ColorCode");

                                                    String subConfId1;
                                                    // This endpoint spells the key SubConfID with a
                                                    // capital D; null or empty becomes "0", matching the
                                                    // agenda rows.
                                                    if (arrayObj.optJSONObject(i).isNull("SubConfID") || Utils.checkNUll(arrayObj.optJSONObject(i).optString("SubConfID"))) {
                                                        subConfId1 = "0";
                                                    } else {
                                                        subConfId1 = arrayObj.optJSONObject(i).optString("SubConfID");
                                                    }
                                                    agendaTypeRT.SUBCONFID = subConfId1;
                                                    agendaTypeRT.KEY_AT_TRACKNAME = arrayObj
                                                            .optJSONObject(i).optString("Name");
                                                    agendaTypeRT.KEY_SESSIONID = arrayObj
                                                            .optJSONObject(i).optString("PKNewsAndEventsId");
                                                    agendaTypeRT.KEY_AT_IMAGEURL = arrayObj
                                                            .optJSONObject(i).optString("ImageURL");
                                                    listSessionsType.add(agendaTypeRT);

                                                }
                                            }

                                            JRepository.getInstance().getAgendaTypeDao().insertAll(listSessionsType);
                                        }


                                        if (imagesList.size() > 0) {

                                            for (String imagePath : imagesList) {

                                                if (imagePath.length() > 0 && imagePath.contains("/")) {
                                                    CreateImageFilesTask CreateImageFilesTask = new CreateImageFilesTask(companiesDir, imagePath.substring(imagePath.lastIndexOf("/") + 1), imagePath);
                                                    CreateImageFilesTask.execute();
                                                }
                                            }

                                        }

                                        DatabaseHandler db = new DatabaseHandler(context, null);
                                        // Agenda is reported here, after both the sessions and the
                                        // tracks are stored, and not in callGetConferenceAgenda.
                                        db.updateDataTableByName("Agenda");
                                        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);


                                        // PassType Agenda with a listener stops after the tracks;
                                        // any other PassType, or no listener, goes on to the
                                        // agenda speakers with an empty passtype. So PassType ""
                                        // with a listener continues through speakers and
                                        // presentations before onComplete.
                                        if (listenr != null && PassType.equalsIgnoreCase("Agenda")) {
                                            listenr.onComplete();
                                        } else {
                                            callGetAgendaSpeakers(context, listenr, "");
                                        }


                                    } else {
                                        Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });

        } else {
            Utils.showNoNetworkDialog(context);
        }


    }

    /**
     * Fetches the speaker links of agenda sessions, replaces them, and passes AgendaSpeakers to
     * DatabaseHandler. Without a listener it chooses the next module; with one, passtype
     * AgendaSpeakers stops here and anything else continues to the presentations.
     */
    public static void callGetAgendaSpeakers(final Context context, final AsyncDoneListener listenr, final String passtype) {

        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {


            RESTServiceCall.callGETMethod(context,
                    "GetAgendaSpeakers?ConferenceId=" + SelectedEventModel.getConfId(), null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jsonObj) {
                            try {

                                if (error != null) {

                                    Utils.showToast(context, error);
                                    Utils.serviceError((Activity) context);

                                } else {

                                    JSONObject jsonObject = jsonObj
                                            .optJSONObject("ResultData");
                                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {
                                        JSONArray array = jsonObject
                                                .optJSONObject("Data").optJSONArray(
                                                        "Table");
                                        if (array != null) {
                                            try {
                                                JRepository.getInstance().getAgendaSpeakersDao().deleteAgendaSpeakersTable(SelectedEventModel.getConfId());
                                            } catch (Exception e) {
                                            }
                                            ArrayList<AgendaSpeakersRT> listSessionsSpeakers = new ArrayList<AgendaSpeakersRT>();
                                            for (int i = 0; i < array.length(); i++) {

                                                JSONObject sessionSpeakerObj = array
                                                        .optJSONObject(i);
                                                if (sessionSpeakerObj != null) {

                                                    String sessionID = array.optJSONObject(i)
                                                            .optString("PKNewsAndEventsId");
                                                    String personID = array.optJSONObject(i)
                                                            .optString("FKPersonId");

                                                    // Links lacking either the session id or the person
                                                    // id are dropped, so a row with PKNewsAndEventsId 12
                                                    // and an empty FKPersonId is not stored.
                                                    if (sessionID.trim().length() > 0 && personID.trim().length() > 0) {

                                                        AgendaSpeakersRT agendaSpeakersRT = new AgendaSpeakersRT();
                                                        agendaSpeakersRT.KEY_SESSIONID = sessionID;
                                                        agendaSpeakersRT.KEY_PERSONID = personID;
                                                        agendaSpeakersRT.KEY_DP_ORDER = array.optJSONObject(i)
                                                                .optString("DisplayOrder");
                                                        agendaSpeakersRT.KEY_PERSONTYPE = array.optJSONObject(i)
                                                                .optString("PersonType");

                                                        listSessionsSpeakers.add(agendaSpeakersRT);
                                                    }
                                                }

                                            }
                                            JRepository.getInstance().getAgendaSpeakersDao().insertAll(listSessionsSpeakers);
                                            // Everything from here, the loader hide and the report
                                            // included, runs only when the reply held a Table
                                            // array.
                                            DatabaseHandler db = new DatabaseHandler(context, null);
                                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                            db.updateDataTableByName("AgendaSpeakers");
                                            // The null-listener order here starts at Exhibitors.
                                            // Presentations are not fetched on this path, but
                                            // GetMiscData calls callGetAgendaPresentations when it
                                            // too has no listener.
                                            if (listenr == null) {
                                                if (Utils.checkAllConditions("Exhibitors", db)) {
                                                    callGetExhibitors(context, null);
                                                    return;
                                                } else if (Utils.checkAllConditions("Sponsors", db)) {
                                                    callGetSponsors(context, null);
                                                    return;
                                                } else if (Utils.checkAllConditions("FAQ's", db)) {
                                                    callGetFAQ(context, null);
                                                    return;
                                                } else if (Utils.checkAllConditions("Alerts", db)) {
                                                    callGetAnnouncements(context, null);
                                                    return;
                                                } else if (Utils.checkAllConditions("Abstracts", db)) {
                                                    callAbstracts(context, null, "");
                                                    return;
                                                } else {
                                                    callGetMiscData(context, "", null);
                                                    return;
                                                }
                                            } else if (passtype.equalsIgnoreCase("AgendaSpeakers")) {
                                                listenr.onComplete();
                                                return;
                                            } else {
                                                callGetAgendaPresentations(context, listenr);
                                            }

                                        }
                                    } else {
                                        Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                        return;
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });

        } else {
            Utils.showNoNetworkDialog(context);
        }


    }

    /**
     * Fetches the presentation files of agenda sessions, replaces their rows, passes
     * AgendaPresentations to DatabaseHandler, hides the dashboard loader for the two dashboard
     * activities, and may start DownLoadService for presentation files.
     */
    public static void callGetAgendaPresentations(final Context context, final AsyncDoneListener listenr) {

        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {


            RESTServiceCall.callGETMethod(context,
                    "GetAgendaPresentations?ConferenceId=" + SelectedEventModel.getConfId(), null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jsonObj) {
                            try {

                                if (error != null) {

                                    Utils.showToast(context, error);
                                    Utils.serviceError((Activity) context);

                                } else {

                                    JSONObject jsonObject = jsonObj
                                            .optJSONObject("ResultData");
                                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {
                                        JSONArray array = jsonObject
                                                .optJSONObject("Data").optJSONArray(
                                                        "Table");

                                        if (array != null) {
                                            try {
                                                JRepository.getInstance().getAgendaPresentationsDao().deleteAgendaPresentationsTable(SelectedEventModel.getConfId());
                                            } catch (Exception e) {
                                            }
                                            ArrayList<AgendaPresentationsRT> listSessionsPresentations = new ArrayList<AgendaPresentationsRT>();
                                            for (int i = 0; i < array.length(); i++) {

                                                JSONObject sessionPresentationObj = array
                                                        .optJSONObject(i);
                                                if (sessionPresentationObj != null) {

                                                    AgendaPresentationsRT agendaPresentationsRT = new AgendaPresentationsRT();
                                                    // The session id of a presentation comes from
                                                    // EventId, not from PKNewsAndEventsId as in the
                                                    // agenda rows.
                                                    agendaPresentationsRT.KEY_SESSIONID = array
                                                            .optJSONObject(i)
                                                            .optString("EventId");


                                                    agendaPresentationsRT.KEY_FILE_NAME = array
                                                            .optJSONObject(i)
                                                            .optString("FileName");

                                                    // FilePath is trimmed, while FileName is kept as
                                                    // received.
                                                    agendaPresentationsRT.KEY_FILE_PATH = array
                                                            .optJSONObject(i)
                                                            .optString("FilePath").trim();

                                                    listSessionsPresentations.add(agendaPresentationsRT);
                                                }

                                            }
                                            JRepository.getInstance().getAgendaPresentationsDao().insertAll(listSessionsPresentations);
                                            // The listener fires right after the insert, before
                                            // the report and the download start below.
                                            if (listenr != null) {
                                                listenr.onComplete();
                                            }

                                            DatabaseHandler db = new DatabaseHandler(context, null);

                                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                            // Only AlriRaDemoActivity and LiteDashboardActivity
                                            // get entireLoaderHide; the cast means both must
                                            // implement Entirloaderlistenr.
                                            if (context instanceof AlriRaDemoActivity || context instanceof LiteDashboardActivity) {
                                                ((Entirloaderlistenr) context).entireLoaderHide();
                                            }

                                            db.updateDataTableByName("AgendaPresentations");

                                            // Presentations are downloaded when this reply had
                                            // rows or checkAllConditions approves Presentations,
                                            // and the misc data has Presentation files entries.
                                            // With such entries but no network nothing happens;
                                            // with no entries, isServiceCalling is set to false.
                                            if (listSessionsPresentations.size() != 0 || Utils.checkAllConditions("Presentations", db)) {
                                                if (db.getFloorplansList("Presentation files").size() > 0) {
                                                    if (NetworkCheck.CheckNetwork(context)) {

                                                        Utils.showToast(context, "Please find the presentations downloading status in notification area.");
                                                        context.startService(new Intent(context, DownLoadService.class));
                                                    }
                                                } else {
                                                    ApplicationExt.isServiceCalling = false;
                                                }


                                            }


                                        }
                                    } else {
                                        Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });

        } else {
            Utils.showNoNetworkDialog(context);
        }


    }


    /**
     * Fetches the exhibitors, replaces their rows, queues the logos, and passes Exhibitors to
     * DatabaseHandler. The network check comes before the loader here, so offline no loader is
     * shown.
     */
    public static void callGetExhibitors(final Context context, final AsyncDoneListener listener) {

        if (NetworkCheck.CheckNetwork(context)) {
            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

            // The query leaves CompanyName and BoothNumber empty and asks for page 0 with size
            // 10000, so up to 10000 exhibitors arrive in one reply.
            RESTServiceCall.callGETMethod(context,
                    "GetExhibitors?ConferenceId=" + SelectedEventModel.getConfId() + "&CompanyName=&BoothNumber=&PAGENUM=0&PAGESIZE=10000", null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jsonObj) {
                            try {

                                if (error != null) {

                                    Utils.showToast(context, error);
                                    Utils.serviceError((Activity) context);

                                } else {
                                    ArrayList<String> companyLogoImagesList = new ArrayList<String>();
                                    JSONObject jsonObject = jsonObj
                                            .optJSONObject("ResultData");
                                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {
                                        JSONArray array = jsonObject
                                                .optJSONObject("Data").optJSONArray("Table");
                                        if (array != null) {


                                            try {
                                                JRepository.getInstance().getExhibitorsDao().deleteExhibitorsTable(SelectedEventModel.getConfId());
                                            } catch (Exception ex) {
                                            }

                                            // Unlike the attendee fetch, a failure while building
                                            // or inserting is swallowed here, so the logo
                                            // downloads, the report and the listener or chain
                                            // still run.
                                            try {


                                                ArrayList<ExhibitorRT> listExhibitor = new ArrayList<>();
                                                for (int i = 0; i < array.length(); i++) {

                                                    JSONObject attendeesObj = array.optJSONObject(i);

                                                    if (attendeesObj != null) {

                                                        ExhibitorRT exhibitorRT = new ExhibitorRT();

                                                        String address1 = attendeesObj.optString("AddressLine1");
                                                        String city = attendeesObj.optString("City");
                                                        String state = attendeesObj.optString("State");
                                                        String country = attendeesObj.optString("Country");

                                                        // KEY_ADDRESS holds only AddressLine1 with a
                                                        // trailing ", ", for example "12 Main St, ", and
                                                        // that suffix is kept.
                                                        String address = "";
                                                        if (!Utils.checkNUll(address1)) {
                                                            address = address1 + ", ";
                                                        }
                                                        // addressInfo starts with a line break and lists
                                                        // city, state and country. All three give
                                                        // "\nSpringfield, IL, US". City and state only give
                                                        // "\nSpringfield, IL, "; trimming for the trailing
                                                        // comma also removes the leading line break, giving
                                                        // "Springfield, IL". Country only gives "\nUS",
                                                        // which keeps its line break.
                                                        String addressInfo = "";
                                                        if (!Utils.checkNUll(city.trim())) {
                                                            addressInfo = "\n" + city + ", ";
                                                        }

                                                        if (!Utils.checkNUll(state.trim())) {
                                                            if (!Utils.checkNUll(city.trim())) {
                                                                addressInfo = addressInfo + state + ", ";
                                                            } else {
                                                                addressInfo = addressInfo + "\n" + state + ", ";
                                                            }
                                                        }
                                                        if (!Utils.checkNUll(country.trim())) {
                                                            if (Utils.checkNUll(city.trim()) && Utils.checkNUll(state.trim())) {
                                                                addressInfo = addressInfo + "\n" + country;
                                                            } else {
                                                                addressInfo = addressInfo + country;
                                                            }
                                                        }
                                                        if (addressInfo.trim().endsWith(",")) {
                                                            addressInfo = addressInfo.trim().substring(0, addressInfo.trim().length() - 1);
                                                        }
                                                        String boothNumber = attendeesObj.optString("BoothNumber");
                                                        String location = attendeesObj.optString("Location");

                                                        String companyLogo = attendeesObj.optString("LogoGuid");
                                                        exhibitorRT.COMPANYCLASSIFICATIONS = attendeesObj.optString("CompanyClassifications");
                                                        exhibitorRT.KEY_COMPANYID = attendeesObj.optString("PKCompanyId");
                                                        exhibitorRT.KEY_COMPANYNAME = attendeesObj.optString("CompanyName").trim();
                                                        exhibitorRT.KEY_DESC = attendeesObj.optString("Profile");
                                                        exhibitorRT.KEY_WEBSITEE = attendeesObj.optString("Website");
                                                        exhibitorRT.KEY_EMAIL = attendeesObj.optString("EmailId");
                                                        exhibitorRT.KEY_PHONENO = attendeesObj.optString("PhoneNumber");
                                                        exhibitorRT.BLOG = attendeesObj.optString("Website");
                                                        exhibitorRT.TWITTER = attendeesObj.optString("Twitter");
                                                        exhibitorRT.FACEBOOK = attendeesObj.optString("Facebook");
                                                        exhibitorRT.LINKEDIN = attendeesObj.optString("LinkedIn");
                                                        exhibitorRT.EXHIBITORSINFOONE = addressInfo;
                                                        exhibitorRT.KEY_ADDRESS = address;
                                                        // Same last-slash rule as the attendee photos; an
                                                        // empty LogoGuid stores an empty name and is not
                                                        // queued below.
                                                        exhibitorRT.KEY_IMAGEURL = companyLogo.substring(companyLogo.lastIndexOf("/") + 1);


                                                        // A blank Location keeps the trimmed booth number;
                                                        // otherwise both are joined, so booth B12 in Hall A
                                                        // gives "B12 ( Hall A ) " with its spaces kept.
                                                        if (location.trim().equals("")) {
                                                            exhibitorRT.KEY_BOOTHNO = boothNumber.trim();
                                                        } else {
                                                            exhibitorRT.KEY_BOOTHNO = boothNumber + " ( " + location + " ) ";
                                                        }


                                                        if (companyLogo.trim().length() > 0) {
                                                            companyLogoImagesList.add(companyLogo);
                                                        }
                                                        listExhibitor.add(exhibitorRT);
                                                    }

                                                }

                                                JRepository.getInstance().getExhibitorsDao().insertAll(listExhibitor);

                                            } catch (Exception e) {
                                            }


                                        }
                                    } else {
                                        Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                        return;
                                    }
                                    // Logos use the same service as the attendee photos, with the
                                    // companies folder, and set isImagesDownloading first.
                                    if (companyLogoImagesList.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                        ApplicationExt.isImagesDownloading = true;
                                        Intent entireLoader = new Intent(context, DownloadattendesAsync.class);
                                        entireLoader.putStringArrayListExtra("IMAGESLIST", companyLogoImagesList);
                                        entireLoader.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "companies/");
                                        context.startService(entireLoader);
                                    }
                                    DatabaseHandler db = new DatabaseHandler(context, null);
                                    db.updateDataTableByName("Exhibitors");
                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                    // The null-listener order here is Sponsors, FAQ's, Alerts,
                                    // Abstracts, then GetMiscData.
                                    if (listener == null) {
                                        if (Utils.checkAllConditions("Sponsors", db)) {
                                            callGetSponsors(context, null);
                                            return;
                                        } else if (Utils.checkAllConditions("FAQ's", db)) {
                                            callGetFAQ(context, null);
                                            return;
                                        } else if (Utils.checkAllConditions("Alerts", db)) {
                                            callGetAnnouncements(context, null);
                                            return;
                                        } else if (Utils.checkAllConditions("Abstracts", db)) {

                                            callAbstracts(context, null, "");
                                            return;

                                        } else {
                                            callGetMiscData(context, "", null);
                                            return;
                                        }
                                    }

                                    listener.onComplete();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });

        } else {
            Utils.showNoNetworkDialog(context);
        }


    }

    /**
     * Fetches the sponsors, replaces their rows, queues their logos for
     * DownloadGalleryImagesService, passes Sponsors to DatabaseHandler, and ends with the listener
     * or the next module.
     */
    public static void callGetSponsors(final Context context, final AsyncDoneListener listener) {

        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context,
                    "GetSponsors?ConferenceId=" + SelectedEventModel.getConfId(), null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jsonObj) {
                            try {

                                if (error != null) {

                                    Utils.showToast(context, error);
                                    Utils.serviceError((Activity) context);

                                } else {
                                    ArrayList<String> sponcerLogoImages = new ArrayList<String>();
                                    JSONObject jsonObject = jsonObj
                                            .optJSONObject("ResultData");
                                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {
                                        JSONArray array = jsonObject
                                                .optJSONObject("Data").optJSONArray("Table");
                                        if (array != null) {
                                            try {
                                                JRepository.getInstance().getSponcersDao().deleteSponcersTable(SelectedEventModel.getConfId());
                                            } catch (Exception ex) {
                                            }

                                            try {

                                                ArrayList<SponsorsRT> sponcersList = new ArrayList<SponsorsRT>();
                                                for (int i = 0; i < array.length(); i++) {

                                                    JSONObject sponcersObj = array.optJSONObject(i);

                                                    if (sponcersObj != null) {

                                                        SponsorsRT SponsorsRT = new SponsorsRT();
                                                        SponsorsRT.sponsor_Id = sponcersObj.optString("ID");
                                                        SponsorsRT.SUBCONFID = sponcersObj.optString("SubConfId");
                                                        SponsorsRT.sponsors_Company_Id = sponcersObj.optString("CompanyId");
                                                        SponsorsRT.sponsors_Name = sponcersObj.optString("SponsorName");
                                                        SponsorsRT.sponsor_Des = sponcersObj.optString("Description");
                                                        SponsorsRT.sponsor_Website = sponcersObj.optString("Website");
                                                        SponsorsRT.sponsors_Address = sponcersObj.optString("Address");
                                                        SponsorsRT.sponsor_Display_Order = sponcersObj.optString("DisplayOrder");
                                                        SponsorsRT.sponsors_Type = sponcersObj.optString("Name");

                                                        String imageUrl = sponcersObj.optString("Logo");
                                                        try {
                                                            // The stored logo is the file name after the last
                                                            // slash; the full URL goes to the download list when
                                                            // it is non-blank.
                                                            SponsorsRT.sponsor_Img_Url = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                                                        } catch (Exception e) {
                                                        }


                                                        if (imageUrl.trim().length() > 0) {
                                                            sponcerLogoImages.add(imageUrl);
                                                        }

                                                        sponcersList.add(SponsorsRT);
                                                    }

                                                }

                                                JRepository.getInstance().getSponcersDao().insertAll(sponcersList);

                                            } catch (Exception e) {
                                            }


                                        }
                                        // Unlike the other image downloads, this one runs only on
                                        // a valid reply and passes the URL list under the key
                                        // sponsors/ with no DIRECTORY extra;
                                        // isSponsorImagesDownloading is set first.
                                        if (sponcerLogoImages.size() > 0 && NetworkCheck.CheckNetwork(context)) {

                                            ApplicationExt.isSponsorImagesDownloading = true;


                                            Intent entireLoader = new Intent(context, DownloadGalleryImagesService.class);
                                            entireLoader.putStringArrayListExtra("sponsors/", sponcerLogoImages);
                                            context.startService(entireLoader);
                                        }

                                        DatabaseHandler db = new DatabaseHandler(context, null);
                                        db.updateDataTableByName("Sponsors");
                                        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                        // The null-listener order here is FAQ's, Alerts,
                                        // Abstracts, then GetMiscData.
                                        if (listener == null) {
                                            if (Utils.checkAllConditions("FAQ's", db)) {
                                                callGetFAQ(context, null);
                                                return;
                                            } else if (Utils.checkAllConditions("Alerts", db)) {
                                                callGetAnnouncements(context, null);
                                                return;
                                            } else if (Utils.checkAllConditions("Abstracts", db)) {

                                                callAbstracts(context, null, "");
                                                return;

                                            } else {
                                                callGetMiscData(context, "", null);
                                                return;
                                            }
                                        }

                                        listener.onComplete();
                                    } else {
                                        Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });

        } else {
            Utils.showNoNetworkDialog(context);
        }


    }

    /**
     * Fetches the FAQs and replaces their rows; the FAQS report, the loader hide and the listener
     * or chain all run only when the reply held a Table array.
     */
    public static void callGetFAQ(final Context context, final AsyncDoneListener listener) {

        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        if (NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context,
                    "GetFAQ?ConferenceId=" + SelectedEventModel.getConfId(), null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jsonObj) {
                            try {

                                if (error != null) {

                                    Utils.showToast(context, error);
                                    Utils.serviceError((Activity) context);

                                } else {

                                    // The table is cleared only when a valid reply has a Table
                                    // array, so a rejected reply keeps the stored FAQ rows.
                                    JSONObject jsonObject = jsonObj
                                            .optJSONObject("ResultData");
                                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {
                                        JSONArray array = jsonObject
                                                .optJSONObject("Data").optJSONArray("Table");
                                        if (array != null) {


                                            try {
                                                JRepository.getInstance().getFaqDao().deleteFaqsTable(SelectedEventModel.getConfId());
                                            } catch (Exception e) {

                                            }

                                            try {

                                                ArrayList<FaqRT> FAQSList = new ArrayList<>();
                                                for (int i = 0; i < array.length(); i++) {

                                                    JSONObject FaqsObj = array.optJSONObject(i);

                                                    if (FaqsObj != null) {


                                                        FaqRT faqRT = new FaqRT();
                                                        // A missing Id stores "0".
                                                        faqRT.KEY_fAQID = array.optJSONObject(i).optString("Id", "0");
                                                        faqRT.KEY_QUESTION = array.optJSONObject(i).optString("Question");
                                                        faqRT.KEY_ANSWER = array.optJSONObject(i).optString("Answer");

                                                        FAQSList.add(faqRT);
                                                    }

                                                }
                                                // Insert failures are swallowed, so FAQS is still
                                                // reported below.
                                                JRepository.getInstance().getFaqDao().insertAll(FAQSList);
                                            } catch (Exception e) {
                                            }

                                            DatabaseHandler db = new DatabaseHandler(context, null);
                                            db.updateDataTableByName("FAQS");
                                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                            // The null-listener order here is Alerts, Abstracts,
                                            // then GetMiscData.
                                            if (listener == null) {
                                                if (Utils.checkAllConditions("Alerts", db)) {
                                                    callGetAnnouncements(context, null);
                                                    return;
                                                } else if (Utils.checkAllConditions("Abstracts", db)) {

                                                    callAbstracts(context, null, "");
                                                    return;

                                                } else {

                                                    callGetMiscData(context, "", null);
                                                    return;
                                                }
                                            }

                                            listener.onComplete();

                                        }
                                    } else {
                                        Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });

        } else {
            Utils.showNoNetworkDialog(context);
        }


    }


    /**
     * Fetches the push announcements for personId 0, replaces the announcement rows, and ends with
     * the listener or the next module. It passes no table name to DatabaseHandler.
     */
    public static void callGetAnnouncements(final Context context, final AsyncDoneListener listener) {

        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        if (NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context,
                    "PushAlert/GetUserPushNotificationList?conferenceId=" + SelectedEventModel.getConfId() + "&personId=0", null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jsonObj) {
                            try {

                                if (error != null) {

                                    Utils.showToast(context, error);
                                    Utils.serviceError((Activity) context);

                                } else {

                                    // Cleared only after the token check, as with FAQs, so a
                                    // rejected reply keeps the stored announcements.
                                    JSONObject jsonObject = jsonObj
                                            .optJSONObject("ResultData");
                                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {
                                        JSONArray array = jsonObject
                                                .optJSONObject("Data").optJSONArray("PushNotificationList");
                                        if (array != null) {


                                            try {
                                                JRepository.getInstance().getAnouncementDao().deleteAnouncementsTable(SelectedEventModel.getConfId());
                                            } catch (Exception e) {

                                            }

                                            try {

                                                ArrayList<AnouncementRT> anoucementsList = new ArrayList<AnouncementRT>();
                                                for (int i = 0; i < array.length(); i++) {

                                                    JSONObject AnoucementsObj = array.optJSONObject(i);

                                                    if (AnoucementsObj != null) {


                                                        AnouncementRT anouncementRT = new AnouncementRT();
                                                        // A missing Id stores "0", and the created time is
                                                        // taken from DisplayMomentNew as received.
                                                        anouncementRT.KEY_ANNOUNCEMENT_ID = array.optJSONObject(i).optString("Id", "0");
                                                        anouncementRT.KEY_TITLE = array.optJSONObject(i).optString("Title");
                                                        anouncementRT.KEY_DESC = array.optJSONObject(i).optString("Description");
                                                        anouncementRT.KEY_CREATED_AT = array.optJSONObject(i).optString("DisplayMomentNew");
                                                        anoucementsList.add(anouncementRT);

                                                    }

                                                }
                                                JRepository.getInstance().getAnouncementDao().insertAll(anoucementsList);
                                            } catch (Exception e) {
                                            }

                                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                            // Without a listener this step checks only Abstracts
                                            // before falling back to GetMiscData, and creates a
                                            // handler only for that check.
                                            if (listener != null) {
                                                listener.onComplete();
                                            } else {

                                                DatabaseHandler db = new DatabaseHandler(context, null);
                                                if (Utils.checkAllConditions("Abstracts", db)) {

                                                    callAbstracts(context, null, "");

                                                } else {

                                                    callGetMiscData(context, "", null);
                                                }
                                            }

                                        }
                                    } else {
                                        Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });

        } else {
            Utils.showNoNetworkDialog(context);
        }


    }

    /**
     * Fetches the misc key-value data, saves URL files such as images and documents into the
     * floorplan folder, replaces the misc rows through DatabaseHandler, and reports MiscData,
     * FloorPlan and Presentations. Without a listener it goes on to the agenda presentations, the
     * last step of the chain.
     */
    public static void callGetMiscData(final Context context, final String loadingText, final AsyncDoneListener listener) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        if (NetworkCheck.CheckNetwork(context)) {

            RESTServiceCall.callGETMethod(context,
                    "GetMiscData?ConferenceId=" + SelectedEventModel.getConfId(), null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jsonObj) {
                            try {
                                if (error != null) {

                                    Utils.showToast(context, error);
                                    Utils.serviceError((Activity) context);

                                } else {
                                    ArrayList<KeyValues> listKeyValues = new ArrayList<KeyValues>();

                                    // The floorplan folder is created before parsing so the image
                                    // and file tasks have a target.
                                    File floorPlanDir = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "floorplan/");
                                    if (!floorPlanDir.exists()) {
                                        floorPlanDir.mkdirs();
                                    }


                                    JSONObject jsonObject = jsonObj
                                            .optJSONObject("ResultData");

                                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {

                                        JSONArray array = jsonObject
                                                .optJSONObject("Data").optJSONArray("Table");
                                        if (array != null) {

                                            for (int i = 0; i < array.length(); i++) {

                                                if (array.optJSONObject(i) != null) {

                                                    KeyValues keyValue = new KeyValues();
                                                    String keyName = array.optJSONObject(i).optString("KeyName");

                                                    String value = array.optJSONObject(i).optString("Value").trim();

                                                    String type = array.optJSONObject(i).optString("Type").trim();

                                                    String subConfferenceId = array.optJSONObject(i).optString("SubConferenceId").trim();

                                                    // Only URL entries are downloaded, and Presentation
                                                    // files entries never are here; those are left for
                                                    // the DownLoadService start below. The extension
                                                    // test lower-cases the value in the default locale,
                                                    // so a value ending in upper case still matches a
                                                    // lower-case extension in IConstants.
                                                    if (type.equalsIgnoreCase("URL")) {


                                                        if (!keyName.equals("Presentation files")) {
                                                            boolean imageFormate = false;
                                                            for (int l = 0; l < IConstants.imgeExtns.length; l++) {
                                                                if (value.toLowerCase(Locale.getDefault()).endsWith(IConstants.imgeExtns[l])) {
                                                                    imageFormate = true;
                                                                }
                                                            }

                                                            // An image extension starts a CreateImageFilesTask;
                                                            // otherwise each matching entry in downFileExtns
                                                            // starts a DownloadsingleFileTask, which takes the
                                                            // context as an Activity. A URL matching neither
                                                            // list is stored but not downloaded.
                                                            if (imageFormate) {

                                                                CreateImageFilesTask CreateImageFilesTask = new CreateImageFilesTask(floorPlanDir, value.substring(value.lastIndexOf("/") + 1), value);
                                                                CreateImageFilesTask.execute();

                                                            } else {


                                                                for (int l = 0; l < IConstants.downFileExtns.length; l++) {
                                                                    if (value.toLowerCase(Locale.getDefault()).endsWith(IConstants.downFileExtns[l])) {

                                                                        new DownloadsingleFileTask((Activity) context, floorPlanDir, value, value.substring(value.lastIndexOf("/") + 1)).execute();
                                                                    }
                                                                }


                                                            }
                                                        }
                                                    }


                                                    // TwitterFeed is renamed to Twitter with type URL
                                                    // after the download check, so it is stored under
                                                    // the new name but never downloaded.
                                                    if (keyName.equalsIgnoreCase("TwitterFeed")) {
                                                        keyName = "Twitter";
                                                        type = "URL";
                                                    }

                                                    keyValue.setKey(keyName);
                                                    keyValue.setTitle(array.optJSONObject(i).optString("Title"));
                                                    keyValue.setValues(value);
                                                    keyValue.setType(type);
                                                    keyValue.setSubConferenceId(subConfferenceId);
                                                    listKeyValues.add(keyValue);

                                                }

                                            }


                                            // The Room misc rows are deleted, then
                                            // DatabaseHandler.addMISCData inserts the new list; a
                                            // failing delete is ignored. One reply then reports
                                            // three table names.
                                            DatabaseHandler db = new DatabaseHandler(context, null);
                                            try {
                                                JRepository.getInstance().getMiscDao().deleteMISCTable(SelectedEventModel.getConfId());
                                            } catch (Exception ex) {
                                            }
                                            db.addMISCData(listKeyValues);
                                            db.updateDataTableByName("MiscData");
                                            db.updateDataTableByName("FloorPlan");
                                            db.updateDataTableByName("Presentations");


                                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                            // Without a listener this is the last chooser in the
                                            // chain and always moves on to
                                            // callGetAgendaPresentations, which then runs with no
                                            // listener either.
                                            if (listener == null) {
                                                callGetAgendaPresentations(context, null);
                                            } else {
                                                // With a listener, loadingText Presentations also
                                                // starts DownLoadService when Presentation files
                                                // entries exist and the network is up, or sets
                                                // isServiceCalling to false when none exist; any
                                                // other text just calls onComplete.
                                                if (loadingText != null) {
                                                    if (loadingText.equalsIgnoreCase("Presentations")) {
                                                        if (new DatabaseHandler(context, null).getFloorplansList("Presentation files").size() > 0) {
                                                            if (NetworkCheck.CheckNetwork(context)) {

                                                                Utils.showToast(context, "Please find the presentations downloading status in notification area.");
                                                                context.startService(new Intent(context, DownLoadService.class));

                                                            }
                                                        } else {
                                                            ApplicationExt.isServiceCalling = false;
                                                        }
                                                    }

                                                }
                                                listener.onComplete();
                                            }

                                        }
                                    } else {
                                        Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });

        } else {
            Utils.showNoNetworkDialog(context);
        }


    }

    /**
     * This method uses the com.alrira AsyncDoneListener, whose onComplete takes the terms text. It
     * posts a JSON body instead of using a GET query. Unlike the other fetches, it does not check
     * IsTokenValid.
     */
    public static void callGetTermsConditions(final Context context, final com.alrira.listener.AsyncDoneListener listener) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        if (NetworkCheck.CheckNetwork(context)) {
            try {
                // The body names the conference, the device type all and the key Terms and
                // Conditions; put declares JSONException, so the request is built inside the outer
                // try.
                JSONObject Params = new JSONObject();
                Params.put("conferenceId", SelectedEventModel.getConfId());
                Params.put("deviceType", "all");
                Params.put("KeyName", "Terms and Conditions");

                RESTServiceCall.callPostMethod(context, "MobileConferenceUrl/GetConferenceUrls_V2", Params, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject jsonObj) {
                        // The loader is hidden first, so it goes away on every reply path.
                        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                        try {
                            if (error != null) {
                                Utils.showToast(context, error);
                            } else {
                                // data stays "" unless ResultData, Data, a non-empty Table and a
                                // non-null Value in element 0 all exist, so a missing level and an
                                // empty text reach the listener the same way.
                                String data = "";
                                if (jsonObj != null && jsonObj.optJSONObject("ResultData") != null && jsonObj.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                    JSONArray array = jsonObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                    if (array != null && array.length() > 0) {
                                        JSONObject termsObj = array.optJSONObject(0);
                                        if (termsObj != null && !termsObj.isNull("Value")) {
                                            data = termsObj.optString("Value");
                                        }
                                    }
                                }
                                // The listener is called on every successful request, even when
                                // the text is empty, but not on a request error.
                                listener.onComplete(data);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Utils.showNoNetworkDialog(context);
        }


    }


    /**
     * Fetches the speakers, replaces their rows, queues every stored speaker photo for download,
     * passes Speakers to DatabaseHandler, and ends with the listener or the longest chain, which
     * starts at Profiles.
     */
    public static void callGetSpeakerList(final Context context, String filter
            , final AsyncDoneListener listener) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        if (NetworkCheck.CheckNetwork(context)) {

            RESTServiceCall.callGETMethod(context,
                    "GetSpeakerList?ConferenceId=" + SelectedEventModel.getConfId() + "&personName=&PartcipationType=&PAGENUM=0&PAGESIZE=10000", null,

                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jsonObj) {
                            try {

                                if (error != null) {

                                    Utils.showToast(context, error);
                                    Utils.serviceError((Activity) context);

                                } else {

                                    JSONObject jsonObject = jsonObj
                                            .optJSONObject("ResultData");
                                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {
                                        JSONArray array = jsonObject
                                                .optJSONObject("Data").optJSONArray(
                                                        "Table");
                                        if (array != null) {
                                            // This delete has no try, so a failure ends the
                                            // callback in the outer catch before any insert or
                                            // report.
                                            JRepository.getInstance().getSpeakersDao().deleteSpeakersTable(SelectedEventModel.getConfId());
                                            ArrayList<SpeakersRT> listSpeakers = new ArrayList<SpeakersRT>();

                                            for (int i = 0; i < array.length(); i++) {


                                                JSONObject attendeesObj = array.optJSONObject(i);

                                                if (attendeesObj != null) {
                                                    String city = attendeesObj.optString("City");
                                                    String state = attendeesObj.optString("State");
                                                    String country = attendeesObj.optString("Country");

                                                    String address = "";
                                                    if (!Utils.checkNUll(city.trim())) {
                                                        address = city + ", ";
                                                    }

                                                    if (!Utils.checkNUll(state.trim())) {
                                                        address = address + state;
                                                    }
                                                    if (address.trim().endsWith(",")) {
                                                        address = address.trim().substring(0, address.trim().length() - 1);
                                                    }
                                                    if (!Utils.checkNUll(country.trim())) {
                                                        if (address.trim().length() > 0) {
                                                            address = address + ", " + country;
                                                        } else {
                                                            address = country;
                                                        }
                                                    }
                                                    String photoguid;
                                                    // A JSON null PhotoGuid becomes "" instead of the
                                                    // text "null", so the image name below is empty
                                                    // rather than "null".
                                                    if (attendeesObj.isNull("PhotoGuid")) {
                                                        photoguid = "";
                                                    } else {
                                                        photoguid = attendeesObj.optString("PhotoGuid");
                                                    }
                                                    SpeakersRT speakerR = new SpeakersRT();
                                                    speakerR.KEY_PERSONID = attendeesObj.optString("PKPersonId");
                                                    speakerR.KEY_PHONE = attendeesObj.optString("CellPhone").trim();
                                                    speakerR.KEY_EMAIL = attendeesObj.optString("Email").trim();
                                                    speakerR.KEY_NAME = attendeesObj.optString("PersonName").trim();
                                                    speakerR.KEY_JOBTITLE = attendeesObj.optString("JobTitle");
                                                    speakerR.KEY_COMPANYNAME = attendeesObj.optString("CompanyName");
                                                    speakerR.KEY_ADDRESS = address;
                                                    speakerR.KEY_TYPE = attendeesObj.optString("ParticipationName");

                                                    // KEY_IMAGEURL keeps the file name after the last
                                                    // slash and FULL_IMG_URL the whole URL.
                                                    speakerR.KEY_IMAGEURL = photoguid.substring(photoguid.lastIndexOf("/") + 1);
                                                    speakerR.FULL_IMG_URL = photoguid;
                                                    speakerR.KEY_DESC = attendeesObj.optString("PersonalProfile");
                                                    speakerR.KEY_COMPANYID = attendeesObj.optString("FKCompanyId");
                                                    speakerR.KEY_FIRSTNAME = attendeesObj.optString("FirstName").trim();
                                                    speakerR.KEY_LASTNAME = attendeesObj.optString("LastName").trim();
                                                    speakerR.PHOTOGUIDTEXT = attendeesObj.optString("PhotoGUIDText");
                                                    speakerR.FACEBOOK = attendeesObj.optString("Facebook");
                                                    speakerR.BLOG = attendeesObj.optString("Website");
                                                    speakerR.TWITTER = attendeesObj.optString("Twitter");
                                                    speakerR.LINKEDIN = attendeesObj.optString("LinkedIn");
                                                    speakerR.SPEAKERSINFOTWO = attendeesObj.optString("Phone").trim();
                                                    listSpeakers.add(speakerR);


                                                }

                                            }

                                            JRepository.getInstance().getSpeakersDao().insertAll(listSpeakers);

                                        }

                                        // The download list is read back from the speaker table
                                        // after the insert, so it covers every stored speaker
                                        // image URL for the conference, and it is read even when
                                        // this reply had no Table array.
                                        ArrayList<String> imgesList = (ArrayList<String>) JRepository.getInstance().getSpeakersDao().getAllimageUrls(SelectedEventModel.getConfId());

                                        if (imgesList != null && imgesList.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                            ApplicationExt.isImagesDownloading = true;
                                            Intent entireLoader = new Intent(context, DownloadattendesAsync.class);
                                            entireLoader.putStringArrayListExtra("IMAGESLIST", imgesList);
                                            entireLoader.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "speakers/");
                                            context.startService(entireLoader);
                                        }


                                        DatabaseHandler db = new DatabaseHandler(context, null);
                                        db.updateDataTableByName("Speakers");
                                        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                        // The null-listener order here is Profiles, which fetches
                                        // attendees, then Agenda, Exhibitors, Sponsors, FAQ's,
                                        // Alerts, Abstracts, then GetMiscData.
                                        if (listener == null) {
                                            if (Utils.checkAllConditions("Profiles", db)) {
                                                callGetAttendeeList(context, "", null);
                                                return;
                                            } else if (Utils.checkAllConditions("Agenda", db)) {
                                                callGetConferenceAgenda(context, null, "");
                                                return;
                                            } else if (Utils.checkAllConditions("Exhibitors", db)) {
                                                callGetExhibitors(context, null);
                                                return;
                                            } else if (Utils.checkAllConditions("Sponsors", db)) {
                                                callGetSponsors(context, null);
                                                return;
                                            } else if (Utils.checkAllConditions("FAQ's", db)) {
                                                callGetFAQ(context, null);
                                                return;
                                            } else if (Utils.checkAllConditions("Alerts", db)) {
                                                callGetAnnouncements(context, null);
                                                return;
                                            } else if (Utils.checkAllConditions("Abstracts", db)) {

                                                callAbstracts(context, null, "");
                                                return;

                                            } else {
                                                callGetMiscData(context, "", null);
                                                return;
                                            }
                                        }

                                        listener.onComplete();
                                    } else {
                                        Utils.showAlertDialog(context, jsonObject.optString("Message"));
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });

        } else {
            Utils.showNoNetworkDialog(context);
        }


    }

    /**
     * Fetches the abstracts, replaces their rows, downloads attachment files into the documents
     * folder, passes Abstracts to DatabaseHandler, and either ends with the listener or goes on to
     * callAgendaAbstracts with the same listener. No network check is made before the request.
     */
    public static void callAbstracts(final Context context, final AsyncDoneListener listener, final String tupe) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        RESTServiceCall.callGETMethod(context,
                "GetAllAbstracts?conferenceId=" + SelectedEventModel.getConfId() + "&personId=0&deviceType=Android", null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject jsonObj) {
                        try {

                            if (error != null) {

                                Utils.showToast(context, error);
                                Utils.serviceError((Activity) context);

                            } else {

                                JSONObject resultDataObj = jsonObj
                                        .optJSONObject("ResultData");
                                if (resultDataObj != null && resultDataObj.optJSONObject("Data") != null && resultDataObj.optBoolean("IsTokenValid")) {

                                    JSONArray getDetailsList = resultDataObj.optJSONObject("Data").optJSONArray("Abstracts");

                                    // Old rows are deleted only when the Abstracts array exists; a
                                    // failing delete is ignored.
                                    try {
                                        if (getDetailsList != null) {
                                            JRepository.getInstance().getAbstractInfoDao().deleteAbstractsTable(SelectedEventModel.getConfId());
                                        }
                                    } catch (Exception e) {

                                    }
                                    File abstractsDir = new File(NetworkCheck.getRootDirectory(context.getApplicationContext())
                                            + "documents/");
                                    if (!abstractsDir.exists()) {
                                        abstractsDir.mkdirs();
                                    }
                                    ArrayList<AbstractInfoRT> abstractInfoList = new ArrayList<AbstractInfoRT>();

                                    // The null test is part of the loop condition, so a missing
                                    // array gives an empty list and insertAll below has nothing to
                                    // add.
                                    for (int i = 0; getDetailsList != null && i < getDetailsList.length(); i++) {

                                        AbstractInfoRT mAbstractInfoRT = new AbstractInfoRT();
                                        JSONObject data = getDetailsList.optJSONObject(i);
                                        mAbstractInfoRT.KEY_ABSTRACTSID = data.optString("Id");
                                        mAbstractInfoRT.KEY_ABSTRACTTYPE = data.optString("AbstractType");
                                        mAbstractInfoRT.KEY_TITLE = data.optString("Title");
                                        mAbstractInfoRT.KEY_AUTHOR = data.optString("Author");
                                        mAbstractInfoRT.KEY_ABSTRACTNUMBER = data.optString("AbstractNumber");
                                        mAbstractInfoRT.KEY_PRESENTATIONNUMBER = data.optString("PresentationNumber");
                                        mAbstractInfoRT.KEY_POSTERBOARDNUMBER = data.optString("PosterBoardNumber");
                                        mAbstractInfoRT.KEY_KEYWORDS = data.optString("Keywords");
                                        mAbstractInfoRT.KEY_ABSTRACT = data.optString("Abstract");
                                        mAbstractInfoRT.KEY_CREATIONMOMENT = data.optString("CreationMoment");
                                        mAbstractInfoRT.KEY_GROUPNAME = data.optString("GroupName");
                                        mAbstractInfoRT.KEY_TRACKNAME = data.optString("TrackName");
                                        mAbstractInfoRT.KEY_CREATEDDATE = data.optString("CreatedDate");
                                        mAbstractInfoRT.KEY_DISPLAYDATE = data.optString("DisplayDate");
                                        mAbstractInfoRT.ABSTRACTSONE = data.optString("IsPosterAbstract");

                                        // Only Attachment abstracts, in any case, whose Abstract
                                        // value ends in a listed download extension are fetched,
                                        // and the file is saved under its last path segment in
                                        // documents. Other abstracts keep their text in
                                        // KEY_ABSTRACT only.
                                        if (mAbstractInfoRT.KEY_ABSTRACTTYPE.equalsIgnoreCase("Attachment") && !Utils.checkNUll(mAbstractInfoRT.KEY_ABSTRACT)) {

                                            for (int l = 0; l < IConstants.downFileExtns.length; l++) {
                                                if (mAbstractInfoRT.KEY_ABSTRACT.toLowerCase(Locale.getDefault()).endsWith(IConstants.downFileExtns[l])) {

                                                    new DownloadsingleFileTask((Activity) context, abstractsDir, mAbstractInfoRT.KEY_ABSTRACT, mAbstractInfoRT.KEY_ABSTRACT.substring(mAbstractInfoRT.KEY_ABSTRACT.lastIndexOf("/") + 1)).execute();
                                                }
                                            }

                                        }
                                        abstractInfoList.add(mAbstractInfoRT);

                                    }

                                    JRepository.getInstance().getAbstractInfoDao().insertAll(abstractInfoList);

                                    DatabaseHandler db = new DatabaseHandler(context, null);
                                    db.updateDataTableByName("Abstracts");

                                    // The listener fires here only when tupe is non-empty; with an
                                    // empty tupe, even a given listener is passed on to
                                    // callAgendaAbstracts, which calls it there. So
                                    // callAbstracts(ctx, l, "x") stops here, while
                                    // callAbstracts(ctx, l, "") and the chain calls with null and
                                    // "" continue to the agenda abstracts.
                                    if (listener != null && !tupe.equals("")) {
                                        listener.onComplete();
                                    } else {
                                        callAgendaAbstracts(context, listener);
                                    }


                                }
                                // Placed after the check, so the loader is hidden after both a
                                // valid and a rejected reply; a rejected reply shows no message
                                // here.
                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });


    }

    /**
     * Fetches the links between sessions and abstracts, replaces them, passes AgendaAbstracts to
     * DatabaseHandler, and either calls the listener or, without one, goes on to GetMiscData.
     */
    public static void callAgendaAbstracts(final Context context, final AsyncDoneListener listener) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        RESTServiceCall.callGETMethod(context,
                "GetAgendaAbstracts?conferenceId=" + SelectedEventModel.getConfId() + "&personId=0&deviceType=Android", null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject jsonObj) {
                        try {

                            if (error != null) {

                                Utils.showToast(context, error);
                                Utils.serviceError((Activity) context);

                            } else {

                                JSONObject resultDataObj = jsonObj
                                        .optJSONObject("ResultData");
                                if (resultDataObj != null && resultDataObj.optJSONObject("Data") != null && resultDataObj.optBoolean("IsTokenValid")) {

                                    JSONArray getDetailsList = resultDataObj.optJSONObject("Data").optJSONArray("AgendaAbstracts");

                                    try {
                                        if (getDetailsList != null) {
                                            JRepository.getInstance().getAgendaAbstrctDao().deleteAgendaAbstractsTable(SelectedEventModel.getConfId());
                                        }
                                    } catch (Exception e) {

                                    }
                                    List<AgendaAbstratsRT> agendaAbstrctsList = new ArrayList<AgendaAbstratsRT>();

                                    // Each link keeps SessionId, AbstractId and DisplayDate as
                                    // received; a missing array gives no rows.
                                    for (int i = 0; getDetailsList != null && i < getDetailsList.length(); i++) {

                                        AgendaAbstratsRT mAgendaAbstratsRT = new AgendaAbstratsRT();
                                        JSONObject data = getDetailsList.optJSONObject(i);
                                        mAgendaAbstratsRT.KEY_SESSIONID = data.optString("SessionId");
                                        mAgendaAbstratsRT.KEY_DISPLAYDATE = data.optString("DisplayDate");
                                        mAgendaAbstratsRT.KEY_ABSTRACTID = data.optString("AbstractId");
                                        agendaAbstrctsList.add(mAgendaAbstratsRT);

                                    }

                                    JRepository.getInstance().getAgendaAbstrctDao().insertAll(agendaAbstrctsList);

                                    DatabaseHandler db = new DatabaseHandler(context, null);
                                    db.updateDataTableByName("AgendaAbstracts");

                                    // Every null-listener chain in this class ends in GetMiscData,
                                    // and this is one of the routes into it.
                                    if (listener == null) {
                                        callGetMiscData(context, "", null);

                                    } else {


                                        listener.onComplete();
                                    }

                                    // The loader is hidden after the next request has been started
                                    // or the listener has run.
                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });


    }


}
