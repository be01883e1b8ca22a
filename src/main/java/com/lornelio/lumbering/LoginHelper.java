package com.lornelio.lumbering;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells the app that the server refused the session (code 403: the account logged in elsewhere);
 * MainActivity answers by opening the login screen with its re-login notice.
 */
public class LoginHelper {
    public static final String ACTION_LOGIN_CONFLICT = "com.lornelio.lumbering.LOGIN_CONFLICT";

    public static void broadcastConflict(Context context) {
        // A local broadcast stays in this process. Nothing reacts unless a MainActivity is between
        // its onCreate and onDestroy.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOGIN_CONFLICT));
    }
}
