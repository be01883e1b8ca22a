/*
 * Writes error-level log lines and prints a null message as "null".
 */
package com.lornelio.lumbering.utils;

import android.util.Log;

public class LogUtils {

    public static void LOGE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
