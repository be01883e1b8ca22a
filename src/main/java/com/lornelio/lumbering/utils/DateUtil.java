package com.lornelio.lumbering.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the backend's epoch-millisecond times for display.
 */
public class DateUtil {

    /**
     * For example 1609459200000 gives "2021-01-01 08:00:00" in China time (the device's zone).
     */
    public static String getStringDateFromMilliseconds(long milliseconds) {
        // The zone is the device's default; Locale.CHINA sets only the formatting symbols, not the
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(milliseconds));
    }
}
