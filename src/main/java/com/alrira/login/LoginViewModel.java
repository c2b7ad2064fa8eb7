/*
 * Runs the login screen's work: it authenticates a user online or from a local cache, then loads
 * app settings, splash media, theme timestamps and localization data. Methods start a request
 * through RESTServiceCall, LoginMethods or LoginRepository and report the outcome as a MyError,
 * which carries an integer code and optional text, on loginEventObserve. Theme timestamps and
 * language lists go to their own LiveData. Login values, splash URLs and strings are written into
 * static models such as UservaluesModel, HeaderValuesModel and StringsModel, and stored through
 * the repository so the offline path can read them later. setDependecy must be called with the
 * hosting Activity before any method that hands mActivity to a helper, and every setValue call
 * needs the main thread.
 */
package com.alrira.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.asynctask.DownloadPresentationFilesTask;
import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.Lang_Bo;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.MyError;
import com.alrira.bo.SplashBo;
import com.alrira.bo.ThemeLastUpdatedBo;
import com.alrira.db.DatabaseHandler;
import com.alrira.db.LoginDatabase;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.ltw.LTWLoginData;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AndroidViewModel keeps the Application for its whole life, but the Activity reference comes
 * only from setDependecy, so a recreated screen has to set it again.
 */
public class LoginViewModel extends AndroidViewModel
{
    /**
     * Used only by the network check at the start of callAuthentication, so that check works even
     * before setDependecy.
     */
    private Application mApplication;

    /**
     * Null until setDependecy runs. Network helpers, SharedPreferences, the progress bar and file
     * paths all read it, so every method except the offline login branch depends on it.
     */
    private Activity mActivity;

    /**
     * Built once from the LoginDatabase DAO; it serves both the offline login lookups and the
     * splash and login-value writes.
     */
    private LoginRepository loginRepository;

    /**
     * The codes posted in this class are 3 with a message to show, 4, 5 with the optional return
     * message, 6, 7 with a splash URL or null, 8, 9 and 11. Observers tell events apart by that
     * code.
     */
    public final MutableLiveData<MyError> loginEventObserve = new MutableLiveData<>();
    /**
     * Receives the value from callThemeLastUpdated only when the helper returns a
     * ThemeLastUpdatedBo.
     */
    public final MutableLiveData<ThemeLastUpdatedBo> themeLastUpdateObserve = new MutableLiveData<>();

    /**
     * Receives the list from callLanguagesList; with at least one server row, a fixed English
     * entry sits at index 0.
     */
    public final MutableLiveData<ArrayList<Lang_Bo>> mLangsObserve = new MutableLiveData<>();

    public LoginViewModel(Application mApplication) {
        super(mApplication);
        this.mApplication = mApplication;

        loginRepository= new LoginRepository(LoginDatabase.getInstance(mApplication).loginDao());
    }

    /**
     * Must run before any call that needs a Context from mActivity; without it those helpers get
     * null.
     */
    public void setDependecy(Activity mActivity)
    {
        this.mActivity = mActivity;
    }

    /**
     * Without a network it checks the credentials against the local database and posts the result
     * at once. With a network it posts them to a login endpoint picked by build type and passes
     * the JSON reply to checkAndParseLoginResponse.
     */
    public void callAuthentication(String userName, String pwd)
    {
        try {
            // The offline branch posts exactly one event and returns, so the network request below
            // never runs without connectivity.
            if (!NetworkCheck.CheckNetwork(mApplication.getApplicationContext()))//Offline Login
            {
                // The username is lowercased for the cached lookup, so the offline match ignores
                // letter case while the password is passed as typed.
                LoginUserValues loginUserValues = loginRepository.isAuthenticatedFromOffline(userName.toLowerCase(), pwd);
                // A user id of 0 or less counts as no match, the same as a null row, and leads to
                // code 11.
                if (loginUserValues != null && loginUserValues.getUserIdInt() > 0) {
                    // Clearing first keeps settings or menus from an earlier user from surviving
                    // into this session.
                    UservaluesModel.clearAllUserValues();
                    UservaluesModel.setLoginUserValues(loginUserValues);

                    AppSettings_Bo appSettings_bo = loginRepository.getAppSettingsFromDB(loginUserValues.getUserIdInt(), loginUserValues.getConfId());

                    // Offline login needs cached settings and menus for the user's conference. If
                    // either is missing, code 11 is posted and UservaluesModel keeps the partial
                    // state set so far.
                    if (appSettings_bo == null)
                    {
                        loginEventObserve.setValue(new MyError(11, null));
                    }
                    else
                    {
                        UservaluesModel.setAppSettings(appSettings_bo);
                        List<Menu_BO> alMenuItems = loginRepository.getAppMenusFromDB(loginUserValues.getConfId());

                        if (alMenuItems == null)
                        {

                            loginEventObserve.setValue(new MyError(11, null));
                        }
                        else
                        {
                            // The cast assumes the repository returns an ArrayList, because
                            // UservaluesModel takes that concrete type.
                            UservaluesModel.setMenuItems((ArrayList<Menu_BO>) alMenuItems);

                            // Offline login ends with code 7 either way. The splash URL is
                            // attached only when the user row flags a splash and the cached splash
                            // row has a non-empty url.
                            if (loginUserValues.getIsSplashAvailable() > 0)
                            {
                                SplashBo sb = loginRepository.getSplashFromDB(loginUserValues.getConfId());
                                if (sb != null && sb.url != null && sb.url.length() > 0)
                                {
                                    UservaluesModel.setSplashUrl(sb.url, sb.clickUrl, sb.type);
                                    loginEventObserve.setValue(new MyError(7, sb.url));
                                }
                                else
                                {
                                    loginEventObserve.setValue(new MyError(7, null));
                                }
                            }
                            else
                            {
                                loginEventObserve.setValue(new MyError(7, null));
                            }
                        }
                    }
                }
                else
                {
                    loginEventObserve.setValue(new MyError(11, null));
                }
                return;
            }

            // The shared token is blanked before authenticating, so an earlier session's token is
            // not left in HeaderValuesModel; a successful reply sets it again in
            // checkAndParseLoginResponse.
            HeaderValuesModel.getInstance().AUTH_TOKEN = "";
            JSONObject postData = new JSONObject();
            postData.put("Username",userName);
            postData.put("Password",pwd);
            // The default endpoint is replaced for BuildType.LTW and BuildType.MILKEN; other build
            // types keep the default.
            String opName = "Login/AuthenticateUser";
            if(BuildConfig.BUILDTYPE== BuildType.LTW)
            {
                opName = "Login/LTW_AuthenticateUser";
            }
            else if(BuildConfig.BUILDTYPE== BuildType.MILKEN)
            {
                opName = "Login/AuthenticateRegistrant_Milken_V2";
            }
            // Because the listener uses setValue rather than postValue, the callback must arrive
            // on the main thread.
            RESTServiceCall.callPostMethod(mActivity, opName, postData, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String resultMessage, JSONObject resultObject) {
                    // A non-blank resultMessage wins over any resultObject, so a reply with both
                    // is treated as a failure.
                    if (resultMessage != null && resultMessage.trim().length() > 0)//////some error
                    {
                        // This one generic fetch failure is swapped for a login-specific text; any
                        // other message is shown as received, with code 3.
                        if (resultMessage.equalsIgnoreCase("Error while fetching the data.")) {
                            MyError error = new MyError(3, "Error while login. Please try again.");
                            loginEventObserve.setValue(error);
                        } else {
                            MyError error = new MyError(3, resultMessage);
                            loginEventObserve.setValue(error);
                        }
                    }
                    else if (resultObject != null)
                    {
                        try
                        {
                            // All login fields sit under ResultData; a missing key gives null
                            // here, and checkAndParseLoginResponse handles a null jo.
                            JSONObject jo = resultObject.optJSONObject("ResultData");
                            if (BuildConfig.BUILDTYPE== BuildType.MILKEN)
                            {
                                String returnMessage = jo.optString("ReturnMessage");
                                // A MILKEN reply must hold a ReturnMessage containing "~". For
                                // example, "0~x" splits into "0" and "x" and yields invalid
                                // credentials, while "1~x" is accepted and the full string "1~x"
                                // goes on as returnMessage.
                                if (returnMessage != null && returnMessage.length() > 0 && returnMessage.contains("~"))
                                {
                                    String[] rms = returnMessage.split("~");
                                    if ((rms[0]).equalsIgnoreCase("0"))
                                    {
                                        MyError error = new MyError(3, StringsModel.getValue(StringsModel.alert_invalid_credentials));
                                        loginEventObserve.setValue(error);
                                    }
                                    else
                                    {
                                        checkAndParseLoginResponse(jo, returnMessage, pwd);
                                    }
                                }
                                else
                                {
                                    MyError error = new MyError(3, StringsModel.getValue(StringsModel.alert_invalid_credentials));
                                    loginEventObserve.setValue(error);
                                }
                            }
                            else
                            {
                                // Other build types pass null as returnMessage, so their success
                                // event (code 5) carries no text.
                                checkAndParseLoginResponse(jo, null, pwd);
                            }
                        }
                        catch(Exception ee)
                        {
                            ee.printStackTrace();
                            // A JSON parsing failure gets a retry message; any other exception
                            // still posts code 3, but with an empty message.
                            if(ee instanceof JSONException)
                            {
                                MyError error = new MyError(3, "Something went wrong. Please try again.");
                                loginEventObserve.setValue(error);
                            }
                            else
                            {
                                MyError error = new MyError(3, "");
                                loginEventObserve.setValue(error);
                            }
                        }
                    }
                }
            });
        }
        catch(Exception ee)
        {
            // Exceptions raised before the request is sent, such as from JSONObject.put, are only
            // printed, so no event is posted for them.
            ee.printStackTrace();
        }
    }

    /**
     * Turns an authentication reply into either a code 3 error or a stored LoginUserValues with
     * code 5. The token is saved before the user checks run, and each rejection after that point
     * clears login values through UservaluesModel.clearLoginvalues.
     */
    void checkAndParseLoginResponse(JSONObject jo, String returnMessage, String pwd)
    {
        try
        {
            // optBoolean yields false when IsAuthenticated is absent, so a reply without the flag
            // counts as a failed login.
            if (jo != null && !jo.optBoolean("IsAuthenticated"))//// Error on login
            {
                String displayMessage = jo.optString("DisplayMessage");
                // The server's DisplayMessage is shown when it is non-empty; otherwise the
                // localized invalid-credentials text is used.
                MyError error = new MyError(3, (displayMessage.length() > 0) ? displayMessage : StringsModel.getValue(StringsModel.alert_invalid_credentials));
                loginEventObserve.setValue(error);
            }
            else if (jo != null)//// login succesful
            {
                // The token goes into the in-memory header model first and is then copied from it
                // into AppData storage, so both hold the same value.
                HeaderValuesModel.getInstance().AUTH_TOKEN = jo.optString("UserToken");
                AppData.setAuthToken(mActivity, HeaderValuesModel.getInstance().AUTH_TOKEN);

                // LTW builds also keep three server values through LTWLoginData; optString stores
                // an empty string for any that are missing.
                if (BuildConfig.BUILDTYPE == BuildType.LTW)
                {
                    LTWLoginData.setCookie(mActivity, jo.optString("LTWcookie"));
                    LTWLoginData.setToken(mActivity, jo.optString("LTWtoken"));
                    LTWLoginData.setAPIId(mActivity, jo.optString("LTWAPIId"));
                }
                if (jo.optJSONObject("Data") != null && jo.optJSONObject("Data").optJSONArray("User") != null)
                {
                    // Only the first element of Data.User is used; any further users in the array
                    // are ignored.
                    JSONObject okUser = jo.optJSONObject("Data").optJSONArray("User").optJSONObject(0);
                    if (okUser != null)
                    {
                        // The user's conference must match the event selected before login. On a
                        // mismatch the stored login values are cleared and the user is not
                        // authorized.
                        if (!okUser.optString("FKConferenceId").equalsIgnoreCase(SelectedEventModel.getConfId()))
                        ////// user belongs to a different conference than the selected one
                        {
                            UservaluesModel.clearLoginvalues(mActivity);
                            MyError error = new MyError(3, StringsModel.getValue(StringsModel.alert_not_authorized_to_access_conf));
                            loginEventObserve.setValue(error);
                            return;
                        }
                        // These checks run in order. A CNSSummit user without IsKeyContact gets
                        // the server's CNSAppRestriction text. Otherwise IsUserAccess must be
                        // exactly 1, and a missing key reads as 0, which gives the access-expired
                        // message.
                        if (BuildConfig.BUILDTYPE== BuildType.CNSSummit && !okUser.optBoolean("IsKeyContact")) ////// Not Authorized to login this conference
                        {
                            MyError error = new MyError(3, okUser.optString("CNSAppRestriction"));
                            loginEventObserve.setValue(error);
                            UservaluesModel.clearLoginvalues(mActivity);
                            return;
                        }
                        else if (okUser.optInt("IsUserAccess") != 1) ////// Conference date expired
                        {
                            MyError error = new MyError(3, StringsModel.getValue(StringsModel.alert_access_expired));
                            loginEventObserve.setValue(error);
                            UservaluesModel.clearLoginvalues(mActivity);
                            return;
                        }

                        // Gson maps the user object's fields onto LoginUserValues, and the string
                        // fields are then normalized in place before storage.
                        LoginUserValues loginUserValues= new Gson().fromJson(String.valueOf(okUser), LoginUserValues.class);

                        // For example, "UTC+05:30" becomes "GMT+05:30"; the GMT prefix is the form
                        // java.util.TimeZone accepts for custom offsets.
                        if (loginUserValues.getTimeZone() != null)
                        {
                            String timeZone = loginUserValues.getTimeZone().replace("UTC", "GMT");
                            loginUserValues.setTimeZone(timeZone);
                        }
                        // A value with a "T" keeps only the date part before it, which
                        // MyDateUtils.changeDateFormat then reformats; a value without "T" is left
                        // untouched.
                        if (loginUserValues.getServerDateTime() != null && loginUserValues.getServerDateTime().contains("T"))
                        {
                            String sdDate = loginUserValues.getServerDateTime().substring(0, loginUserValues.getServerDateTime().indexOf('T'));
                            sdDate = MyDateUtils.changeDateFormat(sdDate);
                            loginUserValues.setServerDateTime(sdDate);
                        }
                        // The three meeting dates are reformatted only when present and non-empty;
                        // empty strings are left as they are.
                        if (loginUserValues.getMeetingStartDate() != null && loginUserValues.getMeetingStartDate().length() > 0)
                        {
                            String mDate = MyDateUtils.changeDateFormat(loginUserValues.getMeetingStartDate());
                            loginUserValues.setMeetingStartDate(mDate);
                        }
                        if (loginUserValues.getStartDate() != null && loginUserValues.getStartDate().length() > 0)
                        {
                            String startDate = MyDateUtils.changeDateFormat(loginUserValues.getStartDate());
                            loginUserValues.setStartDate(startDate);
                        }
                        if (loginUserValues.getEndDate() != null && loginUserValues.getEndDate().length() > 0)
                        {
                            String endDate = MyDateUtils.changeDateFormat(loginUserValues.getEndDate());
                            loginUserValues.setEndDate(endDate);
                        }
                        // The password is stored as LoginRepository.passwordHash of the username
                        // and password, not as typed; the offline branch of callAuthentication
                        // passes the typed password to isAuthenticatedFromOffline.
                        loginUserValues.password = LoginRepository.passwordHash(loginUserValues.getUserName(), pwd);
                        loginUserValues.UserToken = jo.optString("UserToken");
                        loginUserValues.timeZoneCode = jo.optString("TimeZoneCode");
                        // The values are published to UservaluesModel and then stored in the
                        // repository before code 5 is posted, so observers reacting to the event
                        // can read them.
                        UservaluesModel.setLoginUserValues(loginUserValues);
                        loginRepository.insertLoginValues(loginUserValues);
                        MyError error = new MyError(5, returnMessage);
                        loginEventObserve.setValue(error);
                        return;
                    }
                }
                // This point is reached when the reply authenticated but had no Data.User array,
                // or its first element was not an object. The values are cleared and a generic
                // login error is posted.
                UservaluesModel.clearLoginvalues(mActivity);
                loginEventObserve.setValue(new MyError(3, StringsModel.getValue(StringsModel.alert_login_error)));
            }
            else
            {
                // A null jo here means the request succeeded but the body had no ResultData
                // object.
                loginEventObserve.setValue(new MyError(3, StringsModel.getValue(StringsModel.alert_login_error)));
            }
        }
        catch(Exception ee)
        {
            ee.printStackTrace();
            // This mirrors the handling in callAuthentication: a JSON failure gets a retry text,
            // and other exceptions get an empty message with code 3.
            if(ee instanceof JSONException)
            {
                MyError error = new MyError(3, "Something went wrong. Please try again.");
                loginEventObserve.setValue(error);
            }
            else
            {
                MyError error = new MyError(3, "");
                loginEventObserve.setValue(error);
            }
        }
    }
    /**
     * Loads settings for the selected conference. Only a status of "success" posts code 6; other
     * statuses post nothing, and a null status would throw inside equalsIgnoreCase.
     */
    public void callAppSettings()
    {
        LoginMethods.callAppSettings(mActivity, SelectedEventModel.getConfId(), new AsyncDoneListener() {
            @Override
            public void onComplete(String status)
            {
                if(status.equalsIgnoreCase("success"))
                {
                    loginEventObserve.setValue(new MyError(6, null));
                }
            }
        });
    }
    /**
     * Asks the server to email the terms for the logged-in user. It needs UservaluesModel to hold
     * login values and posts code 11 when offline.
     */
    public void callEmailTermsAndConditions()
    {
        if (NetworkCheck.CheckNetwork(mActivity))
        {
            try
            {
                JSONObject postData = new JSONObject();
                postData.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                postData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                // The language comes from a per-conference preferences file and defaults to "0",
                // the same id callLanguagesList gives its built-in English entry.
                String langId = mActivity.getSharedPreferences("localization_pref"+getConfId(), Context.MODE_PRIVATE).getString("language_id", "0");
                postData.put("languageId", langId);
                String opName = "Login/SendTermsAndConditionsAsEmail";
                RESTServiceCall.callPostMethod(mActivity, opName, postData, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject jo) {
                        // A non-null error posts code 3 even when it is blank, unlike the trimmed
                        // checks in the language methods.
                        if (error != null) ///// some error
                        {
                            MyError errorObj = new MyError(3, error);
                            loginEventObserve.setValue(errorObj);
                        }
                        else if (jo != null)
                        {
                            // Only a Message of exactly "Success" (case-sensitive) counts as sent,
                            // with code 4; any other value gets the retry-email text.
                            if (jo.optString("Message") != null && jo.optString("Message").equals("Success"))
                            {
                                MyError errorObj = new MyError(4, StringsModel.getValue(StringsModel.alert_email_send_success));
                                loginEventObserve.setValue(errorObj);
                            }
                            else
                            {
                                MyError errorObj = new MyError(3, StringsModel.getValue(StringsModel.alert_error_while_email_tryagain));
                                loginEventObserve.setValue(errorObj);
                            }
                        }
                    }
                });
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        else
        {
            loginEventObserve.setValue(new MyError(11, null));
        }
    }
    /**
     * Reports the user's choice to the server. The callback ignores both error and response, so
     * the local agreed flag follows isAgreed alone, and only a value of 1 sets it.
     */
    public void updateUserAgreementResponse(final int isAgreed)
    {
        try
        {
            JSONObject postData = new JSONObject();
            postData.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            postData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            postData.put("IsUserAgreed", isAgreed);
            String opName = "Login/UpdateUserAgreement";
            RESTServiceCall.callPostMethod(mActivity, opName, postData, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jo)
                {
                    if (isAgreed == 1)
                    {
                        ConfPrefData.setTermsConditionsAgreed(mActivity, true);
                    }
                }
            });
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * The splash fields are shared between the GET callback and the nested download callbacks. The
     * nested callbacks read splashUrl when they fire, so they post its %20-encoded form.
     */
    String splashUrl;
    String clickUrl;
    String splashType;
    /**
     * Fetches the Android splash entry for the user's conference, caches it in UservaluesModel and
     * the repository, and then either signals playback, reuses a cached file or downloads the
     * image before posting code 7.
     */
    public void getSplashUrlandDownload()
    {
        if (NetworkCheck.CheckNetwork(mActivity))
        {
            try
            {
                // The progress bar shown here is hidden in the two catch blocks of this method;
                // the success paths leave it to whoever observes code 7.
                Utils.showProgessBar(mActivity, true);
                String opName = "MobileConferenceUrl/GetConferenceUrls?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&deviceType=Android&KeyName=AndroidSplash";
                RESTServiceCall.callGETMethod(mActivity, opName, null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject jo)
                    {
                        if (error != null) ///// some error
                        {
                            MyError errorObj = new MyError(3, error);
                            loginEventObserve.setValue(errorObj);
                        }
                        else if (jo != null)
                        {
                            try
                            {
                                // Clearing the model and fields first makes a reply without a
                                // matching row store null values instead of the previous splash.
                                UservaluesModel.setSplashUrl("", "", "");
                                splashUrl = null;
                                clickUrl = null;
                                splashType = null;
                                JSONObject resultData = jo.optJSONObject("ResultData");
                                if (resultData != null)
                                {
                                    JSONObject Data = resultData.optJSONObject("Data");
                                    if (Data != null)
                                    {
                                        JSONArray dt = Data.optJSONArray("Table");
                                        if (dt != null)
                                        {
                                            // Each row is scanned and the last row whose KeyName
                                            // is AndroidSplash wins; a JSON null Title is stored
                                            // as an empty splashType.
                                            for (int i = 0; i < dt.length(); i++)
                                            {
                                                JSONObject mjo = (JSONObject) dt.get(i);
                                                if (mjo.optString("KeyName").equalsIgnoreCase("AndroidSplash"))
                                                {
                                                    splashUrl = dt.optJSONObject(i).optString("Value");
                                                    clickUrl = dt.optJSONObject(i).optString("DisplayTitle");
                                                    splashType = dt.optJSONObject(i).isNull("Title") ? "" : dt.optJSONObject(i).optString("Title");
                                                }
                                            }
                                        }
                                    }
                                }
                                // The raw URL (before encoding) is what goes into UservaluesModel
                                // and the repository, so checkSplashFromAppSettings and the
                                // offline login read the unencoded form.
                                UservaluesModel.setSplashUrl(splashUrl, clickUrl, splashType);
                                loginRepository.insertSplash(new SplashBo(splashUrl, clickUrl, splashType));
                                if (splashUrl != null && splashUrl.length() > 0)
                                {
                                    // A splashType containing "Video", or exactly "Html", skips
                                    // the download and posts the URL at once.
                                    if (splashType != null && splashType.trim().length() > 0 &&
                                            (splashType.contains("Video") || splashType.equals("Html")))
                                    {
                                        loginEventObserve.setValue(new MyError(7, splashUrl));
                                    }
                                    else
                                    {
                                        // Spaces are encoded before the URL is used. For example,
                                        // ".../my splash.png" becomes ".../my%20splash.png", and
                                        // the local file is named "my%20splash.png" from the text
                                        // after the last "/".
                                        splashUrl = splashUrl.replaceAll(" ", "%20");
                                        File dir = new File(NetworkCheck.getRootDirectory(mActivity) + "Theme/");
                                        if (!dir.exists()) {
                                            dir.mkdirs();
                                        }
                                        File newfile = new File(dir, splashUrl.substring(splashUrl.lastIndexOf("/") + 1));
                                        // A zero-length file counts as a failed earlier download;
                                        // it is deleted so the check below downloads the image
                                        // again.
                                        if (newfile.exists() && newfile.length() == 0) {
                                            newfile.delete();
                                        }
                                        if (newfile.exists()) {
                                            loginEventObserve.setValue(new MyError(7, splashUrl));
                                        } else {
                                            // GIFs are saved as files through
                                            // DownloadPresentationFilesTask, while other images go
                                            // through LoginMethods.downloadThemeImage. Both post
                                            // code 7 when done, whatever the outcome.
                                            if (splashUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
                                                DownloadPresentationFilesTask task = new DownloadPresentationFilesTask(null, splashUrl, newfile, new AsyncDoneListener() {
                                                    @Override
                                                    public void onComplete(String result) {
                                                        loginEventObserve.setValue(new MyError(7, splashUrl));
                                                    }
                                                });
                                                task.execute();
                                            } else {
                                                try
                                                {
                                                    // The conference id must parse as an int here. If it
                                                    // does not, the exception is printed and no event is
                                                    // posted for this splash.
                                                    LoginMethods.downloadThemeImage(mActivity, splashUrl, Integer.parseInt(getConfId()), new BitmapAsyncDoneListener() {
                                                        @Override
                                                        public void onComplete(Bitmap result) {
                                                            loginEventObserve.setValue(new MyError(7, splashUrl));
                                                        }
                                                    });
                                                }catch(NumberFormatException nfe){nfe.printStackTrace();}
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    // Without a splash URL, code 7 is posted with null, the same
                                    // signal used by the offline login when no splash is cached.
                                    loginEventObserve.setValue(new MyError(7, null));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Failures use code 4 with the login-error text, unlike the code 3
                                // errors elsewhere in this class.
                                Utils.showProgessBar(mActivity, false);
                                MyError errorObj = new MyError(4, StringsModel.getValue(StringsModel.alert_login_error));
                                loginEventObserve.setValue(errorObj);
                            }
                        }
                    }
                });
            }
            catch (Exception ee)
            {
                ee.printStackTrace();
                Utils.showProgessBar(mActivity, false);
                MyError errorObj = new MyError(4, StringsModel.getValue(StringsModel.alert_login_error));
                loginEventObserve.setValue(errorObj);
            }
        } else {
            loginEventObserve.setValue(new MyError(11, null));
        }
    }

    /**
     * Silent when offline. It publishes the result only when the helper hands back a
     * ThemeLastUpdatedBo; anything else is dropped.
     */
    void callThemeLastUpdated()
    {
        if(NetworkCheck.CheckNetwork(mActivity)) {
            LoginMethods.callGetThemeLastUpdated(mActivity, getConfId(), lastUpdated -> {
                if(lastUpdated!=null && lastUpdated instanceof ThemeLastUpdatedBo)
                {
                    themeLastUpdateObserve.setValue((ThemeLastUpdatedBo) lastUpdated);
                }
            });
        }
    }

    /**
     * Downloads the current theme settings and posts code 8 whatever the result value is; offline,
     * nothing is posted.
     */
    void downloadLatestTheme()
    {
        if(NetworkCheck.CheckNetwork(mActivity))
        {
            LoginMethods.callGetMobileAppThemeSettings(mActivity, result -> loginEventObserve.setValue(new MyError(8, null)));
        }
    }
    /**
     * Downloads the localized strings for langId. The progress bar is hidden first in the
     * callback, so it closes on every reply, including ones that throw.
     */
    void getLanguageJsonFromServer(String langId)
    {
        if (NetworkCheck.CheckNetwork(mActivity))
        {
            Utils.showProgessBar(mActivity, true);
            String url = "Login/GetLocalizationData_V2?LanguageId=" + langId + "&DeviceType=Android";
            RESTServiceCall.callGETMethod(mActivity, url, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jo) {
                    Utils.showProgessBar(mActivity, false);
                    try {
                        if (error != null && error.trim().length() > 0) ////// some error
                        {
                            loginEventObserve.setValue(new MyError(3, error));
                        }
                        else if (jo != null)
                        {
                            JSONObject jResultData = jo.optJSONObject("ResultData");
                            // The AndroidTags object is required. A reply without
                            // ResultData.Data.AndroidTags gets the language-configuration error
                            // instead of partial data.
                            if (jResultData != null && jResultData.optJSONObject("Data") != null && jResultData.optJSONObject("Data").optJSONObject("AndroidTags") != null)
                            {
                                JSONObject Data = jResultData.optJSONObject("Data");
                                JSONObject AndroidTags = Data.optJSONObject("AndroidTags");
                                if (AndroidTags != null)
                                {
                                    // The tags are stored in the database and loaded into
                                    // StringsModel before code 9 is posted, so
                                    // StringsModel.getValue returns the new language as soon as
                                    // observers react.
                                    DatabaseHandler dh = new DatabaseHandler(mActivity, null);
                                    dh.insertLocalizationData(AndroidTags.toString());
                                    StringsModel.setJSONObject(AndroidTags);
                                    loginEventObserve.setValue(new MyError(9, null));
                                }
                                else
                                {
                                    loginEventObserve.setValue(new MyError(3, "Error while configuring the language.Please try again."));
                                }
                            }
                            else
                            {
                                loginEventObserve.setValue(new MyError(3, "Error while configuring the language.Please try again."));
                            }
                        }
                    }
                    catch (Exception ee)
                    {
                        ee.printStackTrace();
                    }
                }
            });
        }
        else
        {
            loginEventObserve.setValue(new MyError(11, null));
        }
    }
    /**
     * Fetches the languages for the selected conference. Offline it does nothing at all, and
     * exceptions while parsing are only printed.
     */
    void callLanguagesList()
    {
        if (NetworkCheck.CheckNetwork(mActivity))
        {
            Utils.showProgessBar(mActivity, true);
            String url = "Login/GetLocalizationLanguages?conferenceId=" + getConfId() + "&clientId=0";
            RESTServiceCall.callGETMethod(mActivity, url, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jo) {
                    Utils.showProgessBar(mActivity, false);
                    try {
                        if (error != null && error.trim().length() > 0) ////// some error
                        {
                            loginEventObserve.setValue(new MyError(3, error));
                        } else if (jo != null) {
                            // The list starts empty, so a reply without a Table still posts an
                            // empty list rather than null.
                            List<Lang_Bo> langBoList = new ArrayList<>();
                            JSONObject jResultData = jo.optJSONObject("ResultData");
                            if (jResultData != null && jResultData.optJSONObject("Data") != null) {
                                JSONObject Data = jResultData.optJSONObject("Data");
                                JSONArray languages = Data.optJSONArray("Table");
                                // The fixed English entry with id "0" is prepended only when the
                                // server returns at least one language; an empty Table yields an
                                // empty list with no English entry.
                                if (languages != null && languages.length() > 0) {
                                    Lang_Bo firstLang = new Lang_Bo();
                                    firstLang.lId = "0";
                                    firstLang.lCode = "en-Us";
                                    firstLang.lName = "English";
                                    // Gson's TypeToken keeps the generic ArrayList<Lang_Bo> type,
                                    // so the result can be cast to ArrayList when it is posted.
                                    langBoList =  new Gson().fromJson(languages.toString(), new TypeToken<ArrayList<Lang_Bo>>() {
                                    }.getType());
                                    if(langBoList != null && langBoList.size() > 0) {
                                        langBoList.add(0, firstLang);
                                    }
                                }
                            }
                            mLangsObserve.setValue((ArrayList<Lang_Bo>) langBoList);
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * The id comes from the conference selected before login, not from the logged-in user's
     * FkConferenceId.
     */
    private String getConfId()
    {
        return SelectedEventModel.getConfId();
    }

    int fsize = 0;
    /**
     * Reads the splash from the stored login settings for the selected conference and, if a logo
     * exists, caches it and copies its display options into ConfPrefData before posting code 7.
     */
    void checkSplashFromAppSettings()
    {

        List<KeyValues_BO> settingsList = loginRepository.getLoginSplash(SelectedEventModel.getIntConfId());
        // Only the first stored row is used, and it must have a non-blank logo; otherwise code 7
        // is posted with null.
        if (settingsList != null && settingsList.size() > 0
                && settingsList.get(0).logo != null && settingsList.get(0).logo.trim().length() > 0)
        {
            KeyValues_BO appSettings_bo = settingsList.get(0);
            UservaluesModel.setSplashUrl(appSettings_bo.logo, appSettings_bo.websiteUrl, appSettings_bo.splashType);
            loginRepository.insertSplash(new SplashBo(appSettings_bo.logo, appSettings_bo.websiteUrl, appSettings_bo.splashType));
            // displayCount sets the maximum number of times the splash is shown. For example, "3"
            // stores 3, while null, empty or "NA" store -1. Any other non-numeric text makes
            // Integer.parseInt throw.
            if (appSettings_bo.displayCount != null && appSettings_bo.displayCount.length() > 0 && !appSettings_bo.displayCount.equalsIgnoreCase("NA"))
            {
                ConfPrefData.setSplashMaxCount(mActivity, Integer.parseInt(appSettings_bo.displayCount));
            }
            else
            {
                ConfPrefData.setSplashMaxCount(mActivity, -1);
            }
            ConfPrefData.setSplashCloseColor(mActivity, appSettings_bo.closeButtonColor);
            ConfPrefData.setSplashTime(mActivity, appSettings_bo.displayTime);
            // The logo URL goes out unencoded, unlike the %20-encoded URL posted by
            // getSplashUrlandDownload.
            loginEventObserve.setValue(new MyError(7, appSettings_bo.logo));
        }
        else
        {
            loginEventObserve.setValue(new MyError(7, null));
        }
    }
}
