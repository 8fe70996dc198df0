/*
 * Tracks activities in the application's static activities list: each one is added when created
 * and removed when destroyed. All other lifecycle events are ignored, so the list holds just the
 * activities that have been created and not yet destroyed.
 */
package app.sport.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import landavio.xm.landavio.FSApplication;

/**
 * Keeps the application's list of open screens, which finishAllActivities closes.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public AppLifecycleCallbacks(FSApplication application) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added on create, so activities that never reach the started state are still listed.
        FSApplication.activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal on destroy stops the list from holding finished activities.
        FSApplication.activities.remove(activity);
    }
}
