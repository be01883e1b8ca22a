/*
 * Covers the agreement and privacy pages opened from the login screen, and the first-run agreement
 * dialog. A subclass of the application counts initSdk calls in place of starting the SDKs. The
 * tests can then check that the SDKs start only after the dialog is accepted. The dialog appears
 * once the home tab has stored the agreement text in shared preferences.
 */
package com.lornelio.lumbering.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.home.HomeScreens;
import com.lornelio.lumbering.module.webview.AgreementActivity;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The agreements and the privacy policy from the login screen, and the first-run agreement. */
@RunWith(RobolectricTestRunner.class)
public class AgreementsTest {

    /** The app, counting the SDK starts. */
    public static class App extends ProjectApplication {
        /**
         * Read through ProjectApplication.bManageApplication, the instance Robolectric creates
         * from the Config annotation.
         */
        int sdkStarts;

        @Override
        public void initSdk() {
            // No call to the superclass, so the tests never start the real SDKs.
            sdkStarts++;
        }
    }

    @Test
    public void userAgreementShowsTheServersText() throws Exception {
        Screens.backend();
        AccountActivity login = Screens.start(AccountActivity.class, new Intent());
        Screens.click(login, R.id.tv_agreement);
        AgreementActivity page = (AgreementActivity) Screens.follow(Screens.nextStarted(login));
        assertTrue(Screens.texts(page).contains("平台服务协议"));
        WebView web = page.findViewById(R.id.webview);
        // The agreement text comes from the server and is loaded into the WebView as data; the
        // loop waits for it.
        Screens.waitUntil("the agreement's text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("注册或登录即表示您同意本协议"));
    }

    @Test
    public void privacyPolicyOpensItsPage() throws Exception {
        Screens.backend();
        AccountActivity login = Screens.start(AccountActivity.class, new Intent());
        Screens.click(login, R.id.tv_private_agreement);
        WebActivity page = (WebActivity) Screens.follow(Screens.nextStarted(login));
        assertTrue(Screens.texts(page).contains("隐私政策协议"));
        // The privacy page loads a fixed URL rather than text from the server.
        assertEquals("https://www.woodtrade.example/template/privacy.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    @Config(application = App.class)
    public void firstRunAgreementIsShownOnceAndItsAcceptanceStartsTheSdks() {
        Dialog dialog = firstRunAgreement();
        // The flag is stored as soon as the dialog shows, so a later start of the login screen
        // does not show it again.
        assertEquals("first_agreement", SharedPreferencesUtils.getStringData("first_agreement"));
        App app = (App) ProjectApplication.bManageApplication;
        assertEquals(0, app.sdkStarts);
        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(!dialog.isShowing());
        // Accepting starts the SDKs exactly once.
        assertEquals(1, app.sdkStarts);

        Screens.start(AccountActivity.class, new Intent());
        // The second login screen neither shows the dialog nor starts the SDKs again.
        assertEquals(1, app.sdkStarts);
    }

    /** Cancel closes the first-run agreement without starting the SDKs. */
    @Test
    @Config(application = App.class)
    public void firstRunAgreementsCancelClosesItWithoutTheSdks() {
        Dialog dialog = firstRunAgreement();
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Runs the dismissal that the click posts to the main thread before the check.
        Screens.idle();
        assertFalse("the agreement still shows", dialog.isShowing());
        assertEquals(0, ((App) ProjectApplication.bManageApplication).sdkStarts);
    }

    /** The agreement dialog that the password login shows once the home tab has stored the agreement. */
    private static Dialog firstRunAgreement() {
        Screens.backend();
        HomeScreens.main();
        // The dialog is only shown once this preference holds the agreement's text.
        Screens.waitUntil("the agreement the home tab keeps", () -> SharedPreferencesUtils.getStringData("agreemnt_url").contains("平台服务协议"));
        Screens.start(AccountActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
