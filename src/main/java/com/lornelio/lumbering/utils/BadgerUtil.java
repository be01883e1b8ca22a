/*
 * Broadcasts a badge count that names the app's launcher activity, for launchers that listen for
 * this action.
 */
package com.lornelio.lumbering.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the number on the app's launcher icon through the launchers' badge broadcast.
 */
public class BadgerUtil {
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * Negative counts are clamped to zero, so -3 is sent as 0. The target is the app's launcher
     * activity; if there is no launch intent, or it has no component, nothing is broadcast.
     */
    public static void addBadger(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        // The broadcast is implicit: launchers that do not register for the action ignore it, and
        // nothing reports back.
        context.sendBroadcast(intent);
    }
}
