/*
 * Stand-in for JVerification (the carrier's one-click sign-in; a sign-in service is not rebuilt
 * here): it reports failure, so the app uses its own login screens.
 */
package cn.jiguang.verifysdk.api;


/** How the sign-in page behaves: closes itself after a sign-in, and who hears its events. */
public class LoginSettings {
    private boolean autoFinish;
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }
}