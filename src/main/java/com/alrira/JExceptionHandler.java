/*
 * Handles uncaught exceptions: it reports most of them to Firebase Crashlytics, schedules a
 * restart of an entry screen shortly afterwards, then ends the process. The activity given to the
 * constructor supplies the resources that decide the restart target, and it is finished on the way
 * out.
 */
package com.alrira;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.model.HeaderValuesModel;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.Utils;

import alrira.com.R;

public class JExceptionHandler implements Thread.UncaughtExceptionHandler
{

    public static final String J_ACRASH = "J_A_Crash";
    /**
     * Static and filled only while still null, so later constructions keep the handler captured
     * first instead of replacing it.
     */
    public static Thread.UncaughtExceptionHandler defaultUEH;
    private Activity activity;

    public JExceptionHandler(Activity activity)
    {
        this.activity = activity;
        if (defaultUEH == null)
            defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    private Class getJMainClass(Activity activity)
    {
        Intent intent = StaticData.getInstance().getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName());
        Class launchActivity = intent.getClass();
        return launchActivity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception)
    {
        exception.printStackTrace();
        Intent intent = null;
        boolean reported = false;
        // Index, state and argument exceptions are not sent to Crashlytics, and neither is any
        // crash on a device whose name marks it as an emulator.
        if (exception instanceof IndexOutOfBoundsException || exception instanceof IllegalStateException || exception instanceof IllegalArgumentException || HeaderValuesModel.getDeviceName().contains("Full Android on Emulator"))
        {
            // not reported
        }
        else
        {
            //Firebase sending
            if (exception.getMessage() != null) {
                FirebaseCrashlytics.getInstance().log(exception.getMessage());
            }
            FirebaseCrashlytics.getInstance().recordException(exception);
            reported = true;



        }
        // Restart target: the login screen for a single-event online build, the demo screen for
        // other single-event builds, and the event list otherwise.
        if(activity.getResources().getBoolean(R.bool.is_single_event_app) && activity.getString(R.string.app_type).equalsIgnoreCase(Utils.ONLINE))
            intent = new Intent(activity, LoginActivity.class);
        else if(activity.getResources().getBoolean(R.bool.is_single_event_app))
            intent = new Intent(activity, AlriRaDemoActivity.class);
        else
            intent = new Intent(activity, EventListActivity.class);

        // The extra tells the restarted screen that it follows a crash. The flags start it in a
        // fresh task with the old one cleared.
        intent.putExtra(J_ACRASH, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(StaticData.getInstance().getBaseContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) StaticData.getInstance().getBaseContext().getSystemService(activity.ALARM_SERVICE);
        // The alarm fires about 100 ms later, after this process is gone, so the restart runs in a
        // new process. FLAG_ONE_SHOT lets the pending intent be used only once.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        // Only reported crashes are passed on to the previous default handler.
        if (reported)
            defaultUEH.uncaughtException(thread, exception);
        activity.finish();
        // Finishing the activity, then killing the process and exiting, stops the crashed process
        // from running on.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }
}
