/*
 * Stand-in for JVerification (the carrier's one-click sign-in; a sign-in service is not rebuilt
 * here): it reports failure, so the app uses its own login screens.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** the code with which every request of this stand-in fails: no carrier sign-in here */
    public static final int CODE_UNAVAILABLE = 2016;
    private static final String UNAVAILABLE = "one-click sign-in is not available";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        callback.onResult(CODE_UNAVAILABLE, UNAVAILABLE);
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(CODE_UNAVAILABLE, UNAVAILABLE);
    }
}
