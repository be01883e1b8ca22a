package com.lornelio.lumbering.utils;

import android.os.SystemClock;

public class SystemInfoUtil {

    /**
     * Milliseconds.
     */
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * True when the previous call was less than a second ago, so a repeated tap can be dropped.
     * Every call counts as a click, the dropped ones too.
     */
    public static synchronized boolean isFastDoubleClick() {
        // elapsedRealtime does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        // 0 means no earlier call, so the first tap is never dropped.
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
