package com.lornelio.lumbering.utils;

import android.content.Context;

/**
 * Short toasts; safe from any thread.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        // UIUtils posts the toast to the main thread when called off it.
        UIUtils.showToast(context, msg);
    }
}
