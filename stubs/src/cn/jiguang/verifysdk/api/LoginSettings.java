/*
 * Stand-in for JVerification (the carrier's one-click sign-in; a sign-in service is not rebuilt
 * here): it reports failure, so the app uses its own login screens.
 */
package cn.jiguang.verifysdk.api;


/** How the sign-in page behaves; with no page here, the settings are accepted and not kept. */
public class LoginSettings {

    public void setAutoFinish(boolean autoFinish) {
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
    }
}
