/*
 * Application subclass that installs MultiDex and then, in onCreate, sets up the Room and events
 * databases, the Volley queue, a crash handler chained to the previous one and the build type's
 * fonts. On Lollipop and older it also installs a TLS socket factory. What it prepares is exposed
 * through static fields and methods, so screens read the fonts, context and visibility flags
 * without holding a reference to it. context and staticData are filled only after the fonts load,
 * so an exception in an earlier step leaves them null. Screens report their own visibility through
 * the paired resumed and paused methods.
 */
package com.alrira;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.Room.ROOMDB.ROOMInstance;
import com.alrira.db.EventsDatabase;
import com.alrira.model.MyVollyModel;
import com.alrira.utils.BuildType;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import alrira.com.BuildConfig;

/**
 *Contains common data.
 * */

public class StaticData extends MultiDexApplication {
      public static Context context;
    public static StaticData staticData;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so classes kept in secondary dex files can be loaded once onCreate
        // starts.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();

        try {
            //create room instance
            ROOMInstance.getRoomInstance(this);
            //create mVolley Request Queue
            MyVollyModel.getInstance().createRequestQueue(this);

            // The previous default handler is saved before ours replaces it, so crashes can still
            // be forwarded to it.
            androidDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();

            // setup handler for uncaught exception
            Thread.setDefaultUncaughtExceptionHandler(handler);

            // The build type picks the font family: CCGKO reuses its regular file for italic and
            // its bold file for bold italic, and any other build type keeps Roboto.
            if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
                font_regular_file        = "Montserrat-Regular.ttf";
                font_bold_file            = "Montserrat-Bold.ttf";
                font_itatlic_file         = "Montserrat-Italic.ttf";
                font_bolditatlic_file       = "Montserrat-BoldItalic.ttf";
            } else if(BuildConfig.BUILDTYPE == BuildType.CCGKO){
                font_regular_file        = "italianplateno1_lt.otf";
                font_bold_file            = "italianplateno1_dbd.otf";
                font_itatlic_file         = "italianplateno1_lt.otf";
                font_bolditatlic_file       = "italianplateno1_dbd.otf";
            }else{
                font_regular_file         = "roboto_regular.ttf";
                font_bold_file            = "roboto_bold.ttf";
                font_itatlic_file         = "roboto_italic.ttf";
                font_bolditatlic_file     = "roboto_bolditalic.ttf";
            }

            // Typefaces are loaded from assets once and shared through static fields. A missing
            // asset throws; the catch only logs it, so the remaining steps in this block are
            // skipped.
            typeface_regular         = Typeface.createFromAsset(getAssets(), font_regular_file);
            typeface_bold            = Typeface.createFromAsset(getAssets(), font_bold_file);
            typeface_italic         = Typeface.createFromAsset(getAssets(), font_itatlic_file);
            typeface_boldItalic       = Typeface.createFromAsset(getAssets(), font_bolditatlic_file);
            context = getApplicationContext();
            staticData = this;

            // Called for its effect of creating the events database instance at startup.
            EventsDatabase.getInstance(getApplicationContext());


            // SDK 21 and below get the TLS socket factory from setUpTls.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
                setUpTls();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // we will check activity resumed
    private static boolean activityVisible;
    /**
     * Each flag holds whatever the last resumed or paused call set, and starts false.
     */
    private static boolean chatActivityVisible;
    private static boolean showPopUpActivityVisible;

    public static Context getContext() {
        return context;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public static boolean isChatActivity() {
        return chatActivityVisible;
    }

    public static void chatActivityResumed() {
        chatActivityVisible = true;
    }

    public static void chatActivityPaused() {
        chatActivityVisible = false;
    }

    public static boolean isShowPopUpActivityVisible() {
        return showPopUpActivityVisible;
    }

    public static void showPopUpActivityResumed() {
        showPopUpActivityVisible = true;
    }

    public static void showPopUpActivityPaused() {
        showPopUpActivityVisible = false;
    }

    /**
     * Timeout in milliseconds for each request attempt, used by addToRequestQueue.
     */
    public static final int SOCKT_TIMEOUT = 20000;
    public static Typeface typeface_regular, typeface_bold, typeface_italic, typeface_boldItalic;
    /**
     * Default font asset names; onCreate overwrites them by build type before loading the
     * typefaces.
     */
    public static String
            font_regular_file = "roboto_regular.ttf",
            font_bold_file = "roboto_bold.ttf",
            font_itatlic_file = "roboto_italic.ttf",
            font_bolditatlic_file = "roboto_bolditalic.ttf";
    public static String deviceId = "";

    public static float footerTextShadowRadius = 4.0f; // radius for footer text shadow
    public static float footerTextShadowwidth = 1.5f;  // width for footer text shadow


    //Call this in all places ,you want to initiate this class
    public static synchronized StaticData getInstance() {
        // Returns the instance saved in onCreate; before that it returns a new StaticData that did
        // not run onCreate.
        return staticData == null?new StaticData():staticData;
    }

    /**
     * The handler that was the default before onCreate installed ours; it may be null.
     */
    private Thread.UncaughtExceptionHandler androidDefaultUEH;

    // handler listener
    private Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {

        public void uncaughtException(Thread thread, Throwable ex) {
            // Writes a breadcrumb to Crashlytics before deciding whether to forward the crash.
            FirebaseCrashlytics.getInstance().log("android log");
            // Passed on only while this is still the process's handler; a screen's
            // JExceptionHandler calls in here and then restarts the app itself.
            if (androidDefaultUEH != null && Thread.getDefaultUncaughtExceptionHandler() == this) {
                androidDefaultUEH.uncaughtException(thread, ex);
            }
        }
    };

    private RequestQueue mRequestQueue;

    public RequestQueue getRequestQueue() {
        // Created on first use with the application context and reused afterwards.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // Uses one retry.
        addToRequestQueue(req, tag, 1);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag, int max_retry) {
        // A null or empty tag becomes "ALRIRA". With the default backoff multiplier of 1, a single
        // retry waits 20000 ms, then 40000 ms.
        req.setTag(TextUtils.isEmpty(tag) ? "ALRIRA" : tag);
        // A max_retry of 0 gives a single attempt with a 20000 ms timeout and no retry.
        req.setRetryPolicy(new DefaultRetryPolicy( SOCKT_TIMEOUT,  max_retry,  DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }

    // =====================================================================
    // For 5.0 and lower os devices we need to call this function to setup SSL and TLS
    // ======================================================================

    private void setUpTls() {
        try {
            // Builds a TLS context and installs its socket factory as the default for
            // HttpsURLConnection, so later connections through that class use it. Failures are
            // only logged and the platform default stays.
            SSLContext context = SSLContext.getInstance("TLS");
            // default trust managers keep certificate validation on
            context.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(
                    context.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
