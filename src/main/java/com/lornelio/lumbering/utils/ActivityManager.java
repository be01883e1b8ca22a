package com.lornelio.lumbering.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens (registered as the application's lifecycle callbacks) so that the app
 * can close all of them, or every one of a class.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Lifecycle callbacks run on the main thread, so the unsynchronized list is only safe to touch
     * from there.
     */
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void finishAll() {
        // Iterates over a copy, so a removal from activities during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Finishes the open screens whose class has this simple name.
     */
    public void finsihActivity(String simpleName) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches on simple name only, so same-named classes from different packages are all
            // finished.
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only screens created after this manager was registered are tracked.
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the reference once destroyed, so finished screens are not held in the list.
        activities.remove(activity);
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
}
