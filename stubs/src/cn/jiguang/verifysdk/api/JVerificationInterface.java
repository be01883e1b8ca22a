/*
 * Stand-in for JVerification (the carrier's one-click sign-in; a sign-in service is not rebuilt
 * here): it reports failure, so the app uses its own login screens.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** the code with which every request of this stand-in fails: no carrier sign-in here */
    private static final int CODE_UNAVAILABLE = 2016;
    private static final String UNAVAILABLE = "one-click sign-in is not available";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        callback.onResult(CODE_UNAVAILABLE, UNAVAILABLE);
    }

    /** init never succeeds here. */
    public static boolean isInitSuccess() {
        return false;
    }

    /** No carrier network to sign in through. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(CODE_UNAVAILABLE, UNAVAILABLE);
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /** Shows no sign-in page: the listener hears the failure code and no login token. */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        listener.onResult(CODE_UNAVAILABLE, UNAVAILABLE, "");
    }

    public static void dismissLoginAuthActivity() {
    }
}
