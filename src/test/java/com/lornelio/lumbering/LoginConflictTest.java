/*
 * Logs in through the login screen and follows it to the main screen. It then logs the same
 * account in again with a direct HTTP call, which takes the session over. An app request with the
 * old token then has to send the user back to the login screen, showing the notice and with the
 * stored token cleared.
 */
package com.lornelio.lumbering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.http.HttpTimeStatisticss;
import com.meldevel.lib_base.utils.MD5;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A session conflict: the account logs in on another device, the server refuses the old session
 * with 403 and the main screen opens the login screen with its re-login notice.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginConflictTest {

    @Test
    public void loginElsewhereLeadsToTheReloginNotice() throws Exception {
        Backend backend = Screens.backend();
        AccountActivity login = Screens.start(AccountActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("123456");
        // Without the ticked agreement, the login button only opens the agreement dialog.
        login.findViewById(R.id.cb_agreement).performClick();
        login.findViewById(R.id.bt_loging).performClick();
        Intent start = Screens.nextStarted(login);
        // one main screen: every start of it brings the one there is to the front
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, login.getPackageManager().getActivityInfo(start.getComponent(), 0).launchMode);
        MainActivity main = (MainActivity) Screens.follow(start);
        // The usage record comes after the login, so the first session is in place before it is
        // taken over.
        Screens.waitUntil("the login's usage record", () -> !backend.store.table("timeStatisticss").isEmpty());

        loginElsewhere(backend);
        // Sent with the first session's token, which the backend now refuses.
        new HttpTimeStatisticss().timeStatisticss(main, "6");
        Intent next = Screens.nextStarted(main);
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // Marks the start as a forced re-login, which makes the login screen show its notice
        // dialog.
        assertTrue(next.getBooleanExtra("userLoin", false));

        Screens.follow(next);
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_hint);
        assertEquals("您的账号已在其他设备登录，请重新登录", notice.getText().toString());
        // The re-login path clears the stored token.
        assertEquals("", SharedPreferencesUtils.getStringData("muyetoken"));
    }

    /** The same account's password login from another device, straight to the backend. */
    private static void loginElsewhere(Backend backend) throws Exception {
        // The password goes as its MD5 hash, the form the backend compares against.
        String body = "{\"phone\":\"13800000001\",\"pwd\":\"" + MD5.getStringMD5("123456") + "\"}";
        Request request = new Request.Builder().url(backend.url() + Backend.API + "/api/v2/user/loginByPhone")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Code 0 is the backend's success answer; anything else means no second session was
            // made.
            assertTrue(response.body().string().contains("\"code\":0"));
        }
    }
}
