/*
 * Stand-in for JVerification (the carrier's one-click sign-in; a sign-in service is not rebuilt
 * here): it reports failure, so the app uses its own login screens.
 */
package cn.jiguang.verifysdk.api;


/** One agreement link on the sign-in page: its name, address and the words around it. */
public class PrivacyBean {

    public PrivacyBean(String name, String url, String separator, String title) {
    }
}
