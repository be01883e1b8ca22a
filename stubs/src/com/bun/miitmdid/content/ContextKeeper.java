/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid, OAID): the application context
 * the SDK keeps once it is started (MdidSdkHelper.InitSdk), else the running application's.
 */
package com.bun.miitmdid.content;

import android.content.Context;

public class ContextKeeper {
    private static Context context;

    public static void keep(Context given) {
        context = given.getApplicationContext();
    }

    /**
     * The kept context; before the SDK was started in this process (a session restored without the
     * login screens), the running application, which the app's callers count on.
     */
    public static Context getApplicationContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
