/*
 * Static helpers that show a toast with the given text, long or short; the one-argument form takes
 * its context from SDKApplication.getContext().
 */
package com.meldevel.lib_base.utils;

import android.content.Context;
import android.widget.Toast;

import com.meldevel.lib_base.SDKApplication;

public class ToastUtil {

    public static void showToastLong(String msg) {
        showToastLong(SDKApplication.getContext(), msg);
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
