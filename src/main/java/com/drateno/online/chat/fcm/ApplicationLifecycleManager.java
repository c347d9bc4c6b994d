/*
 * Counts the app's activities that have started and not yet stopped, and writes SessionManager's
 * online flag. The flag is set true on every start and set false only when the count falls back to
 * zero. Switching screens, where the next one starts before the last one stops, therefore keeps it
 * true.
 */
package com.drateno.online.chat.fcm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.drateno.online.chat.helper.SessionManager;

/**
 * Keeps SessionManager's isOnline flag true while any of the app's screens is visible.
 */
public class ApplicationLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private int visibleActivities = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        visibleActivities++;
        new SessionManager(activity).isOnline(true);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        visibleActivities--;
        // Zero means no screen is visible. The other callbacks leave the count alone.
        if (visibleActivities == 0) {
            new SessionManager(activity).isOnline(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
