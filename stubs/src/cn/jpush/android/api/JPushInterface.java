/*
 * Stand-in for the JPush client SDK (push notifications; no registry serves it and a push service
 * is not rebuilt here): the app runs with no push registration.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    /**
     * No registration with a push service exists: the id is empty.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
