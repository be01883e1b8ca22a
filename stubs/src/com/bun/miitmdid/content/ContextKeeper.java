/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid, OAID): the application context
 * the SDK keeps once it is started (MdidSdkHelper.InitSdk).
 */
package com.bun.miitmdid.content;

import android.content.Context;

public class ContextKeeper {
    private static Context context;

    public static void keep(Context given) {
        context = given.getApplicationContext();
    }

    /** The kept context; null before the SDK was started. */
    public static Context getApplicationContext() {
        return context;
    }
}
