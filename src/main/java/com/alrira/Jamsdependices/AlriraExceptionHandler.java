/*
 * Uncaught-exception handler tied to one Activity. A NullPointerException sends the user to
 * EventListActivity, and anything else goes to whatever default handler was installed when this
 * object was created.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Intent;

import com.alrira.events.EventListActivity;

public class AlriraExceptionHandler implements Thread.UncaughtExceptionHandler
    {

        private final Activity activity;

        /**
         * This is read once when the object is built, so it holds the handler that was the default
         * before this one is installed. It is null if no default was set.
         */
        private Thread.UncaughtExceptionHandler defaultHandler= Thread.getDefaultUncaughtExceptionHandler();

        public AlriraExceptionHandler(Activity activity)
        {
            this.activity = activity;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable exception)
        {
            // Only a NullPointerException is acted on, by starting EventListActivity with
            // CLEAR_TOP. Any other throwable is passed to the saved default handler.
            if (exception instanceof NullPointerException)
            {
                Intent i = new Intent(activity, EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                activity.startActivity(i);
            }
            else if (defaultHandler != null)
            {
                defaultHandler.uncaughtException(thread, exception);
            }
        }
    }
