/*
 * Exercises the settings screen reached from the me tab. Each test logs in a seeded user and opens
 * SettingActivity through Screens.open, then does one job: changing the avatar or nickname,
 * clearing the cache, opening the password change, logging out, or deleting the account. For a
 * merchant, deletion goes through a shop migration form instead. Results are checked in three
 * places: the screens and toasts, the backend store's records, and the values kept in
 * SharedPreferencesUtils. Two private helpers named code read the backend: one waits for the SMS
 * code sent to a phone, the other replays a token on an API path and returns the envelope code.
 */
package com.lornelio.lumbering.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.UI.UpdatePasswordActivity;
import com.lornelio.lumbering.module.my.MeTab;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings jobs from the me tab: avatar, nickname, cache, password, log out, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void newAvatarIsUploadedAndKept() throws Exception {
        Backend backend = Screens.backend();
        // MeTab.logIn returns the main screen already logged in with this phone, and the checks
        // below find the same user's record by userId 1201.
        MainActivity main = MeTab.logIn("13800000021", "123456");
        Activity setting = Screens.open(main, R.id.rl_setting, SettingActivity.class);
        Screens.pickPicture(setting, R.id.rl_avator, "cert-logo.png");
        // Taken right after the picture is picked, this is the waiting dialog shown during the
        // upload; its closing marks the end of the upload.
        Dialog waiting = ShadowDialog.getLatestDialog();
        Screens.waitUntil("the avatar upload", () -> !waiting.isShowing());
        assertEquals("修改头像成功", Screens.toast());
        String headUrl = backend.store.find("users", "userId", "1201").getString("headUrl");
        // Screens.serves confirms that the stored address returns the picked file, so the picture
        // itself reached the backend and not just its address.
        assertTrue(Screens.serves(headUrl, "cert-logo.png"));
        assertEquals(headUrl, SharedPreferencesUtils.getStringData("headUrl"));

        // Showing the me tab reloads the user, and the kept headUrl must still be the new one
        // afterwards.
        MeTab.show(main);
        assertEquals(headUrl, SharedPreferencesUtils.getStringData("headUrl"));
    }

    @Test
    public void nicknameIsChanged() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000021", "123456");
        Activity setting = Screens.open(main, R.id.rl_setting, SettingActivity.class);
        assertEquals("王五", Screens.text(setting, R.id.tv_username));
        Activity modify = Screens.open(setting, R.id.rl_username, ModifyUserNameActivity.class);
        assertEquals("修改昵称", Screens.text(modify, R.id.tv_public_title));
        // The counter shows the current length over a limit of 15: the existing name 王五 has 2
        // characters, hence 2/15.
        assertEquals("2/15", Screens.text(modify, R.id.tv_num));
        Screens.type(modify, R.id.et_username, "王小五");
        Screens.click(modify, R.id.tv_right_txt);
        // The nickname screen hands its result back to settings, and returnResult delivers it;
        // only then does settings show the new name.
        Screens.returnResult(modify);
        Screens.waitUntil("the new nickname", () -> Screens.text(setting, R.id.tv_username).equals("王小五"));
        assertEquals("修改用户名成功", Screens.toast());
        assertEquals("王小五", backend.store.find("users", "userId", "1201").getString("userName"));

        MeTab.show(main);
        assertEquals("王小五", Screens.text(main, R.id.tv_username));
    }

    @Test
    public void emptyNicknameIsNotSaved() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000021", "123456");
        Activity setting = Screens.open(main, R.id.rl_setting, SettingActivity.class);
        Activity modify = Screens.open(setting, R.id.rl_username, ModifyUserNameActivity.class);
        // Typing one character and then tapping clear leaves the field empty, which the counter
        // confirms with 0/15 before save is tapped.
        Screens.type(modify, R.id.et_username, "王");
        Screens.click(modify, R.id.iv_clear);
        assertEquals("0/15", Screens.text(modify, R.id.tv_num));
        Screens.click(modify, R.id.tv_right_txt);
        // With an empty name the save neither closes the screen nor changes the backend, so the
        // stored name stays 王五.
        assertFalse(modify.isFinishing());
        assertEquals("王五", backend.store.find("users", "userId", "1201").getString("userName"));
    }

    @Test
    public void cacheIsCleared() throws Exception {
        Screens.backend();
        MainActivity main = MeTab.logIn("13800000021", "123456");
        // A 4096-byte file in the app's cache directory makes the size that settings measures on
        // opening non-zero.
        File cached = new File(main.getCacheDir(), "page.bin");
        Files.write(cached.toPath(), new byte[4096]);
        Activity setting = Screens.open(main, R.id.rl_setting, SettingActivity.class);
        String size = Screens.text(setting, R.id.tv_catch);
        assertNotEquals("0M", size);
        Screens.click(setting, R.id.rl_clear);
        // The confirmation text embeds the size read from the screen, so it matches whatever
        // format the screen used for it.
        assertEquals("是否确认清除" + size + "缓存?", Screens.dialogText(R.id.tv_user_hint));
        Screens.clickInDialog(R.id.tv_know);
        assertEquals("0M", Screens.text(setting, R.id.tv_catch));
        // Clearing deletes the cached files themselves, not only the shown size.
        assertFalse(cached.exists());
    }

    @Test
    public void passwordChangeOpensFromSettings() throws Exception {
        Screens.backend();
        MainActivity main = MeTab.logIn("13800000021", "123456");
        Activity setting = Screens.open(main, R.id.rl_setting, SettingActivity.class);
        Screens.click(setting, R.id.rl_modify_pwd);
        Intent next = Screens.nextStarted(setting);
        assertEquals(UpdatePasswordActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so the assert sees 2 only if the password screen was
        // started with mode 2.
        assertEquals(2, next.getIntExtra("mode", 0));
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000021", "123456");
        // The token is saved before logging out so it can be replayed against the backend
        // afterwards.
        String token = SharedPreferencesUtils.getStringData("muyetoken");
        // An IM session is logged in by hand so the test can see logout also take that session
        // down.
        V2TIMManager.getInstance().login("1201", "sig-1201", null);
        Activity setting = Screens.open(main, R.id.rl_setting, SettingActivity.class);
        Screens.click(setting, R.id.tv_cancellation);
        assertEquals("是否确认退出登录?", Screens.dialogText(R.id.tv_user_hint));
        Screens.clickInDialog(R.id.tv_know);
        assertEquals(AccountActivity.class.getName(), Screens.nextStarted(setting).getComponent().getClassName());
        // Logout leaves empty strings for the kept token and userId, which is what these reads
        // return.
        assertEquals("", SharedPreferencesUtils.getStringData("muyetoken"));
        assertEquals("", SharedPreferencesUtils.getStringData("userId"));
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
        // Replaying the old token on a protected path gets envelope code 401, showing the session
        // ended on the server too and not only on the phone.
        assertEquals(401, code(backend, "/api/v1/collects/webCollectList", token));
    }

    @Test
    public void accountIsDeletedAfterItsTerms() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000021", "123456");
        Activity setting = Screens.open(main, R.id.rl_setting, SettingActivity.class);
        Activity cancellation = Screens.open(setting, R.id.rl_delete, CancellationActivity.class);
        assertEquals("注销账号", Screens.text(cancellation, R.id.tv_public_title));
        WebView terms = cancellation.findViewById(R.id.webview);
        // The terms load into the web view after a request, so the test waits for any loaded data
        // before checking its text.
        Screens.waitUntil("the terms", () -> shadowOf(terms).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("账号注销须知"));

        Screens.click(cancellation, R.id.bt_canncellation);
        assertEquals("注销账户将删除账号所有相关信息，是否继续?", Screens.dialogText(R.id.tv_user_hint));
        Screens.clickInDialog(R.id.tv_know);
        // After confirming, the cancellation screen's result is delivered to settings, which then
        // starts MainActivity.
        Screens.returnResult(cancellation);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(setting).getComponent().getClassName());
        assertEquals("注销成功", Screens.toast());
        // The user's record is gone from the store and the kept token is emptied.
        assertNull(backend.store.find("users", "userId", "1201"));
        assertEquals("", SharedPreferencesUtils.getStringData("muyetoken"));
    }

    @Test
    public void accountStaysUntilTheDeletionIsConfirmed() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000021", "123456");
        Activity setting = Screens.open(main, R.id.rl_setting, SettingActivity.class);
        Activity cancellation = Screens.open(setting, R.id.rl_delete, CancellationActivity.class);
        Screens.click(cancellation, R.id.bt_canncellation);
        // The confirmation dialog is the latest one shown after the tap, and it must be showing
        // while the cancellation screen stays open.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertFalse(cancellation.isFinishing());
        // Cancelling the dialog must leave everything as it was: the screen open, nothing started,
        // and the user's record intact.
        confirm.cancel();
        // settle runs pending work, so any delayed reaction to the cancel would already have
        // happened before the checks below.
        Screens.settle();
        assertFalse(cancellation.isFinishing());
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertEquals("王五", backend.store.find("users", "userId", "1201").getString("userName"));
    }

    @Test
    public void merchantMigratesItsShopAndLeaves() throws Exception {
        Backend backend = Screens.backend();
        // This login belongs to a merchant (user 1002 and tenant 2001 in the store), so
        // cancellation shows the migration title and leads to the transfer form.
        MainActivity main = MeTab.logIn("13800000002", "wood2024");
        Activity setting = Screens.open(main, R.id.rl_setting, SettingActivity.class);
        Activity cancellation = Screens.open(setting, R.id.rl_delete, CancellationActivity.class);
        assertEquals("注销账号并迁移信息", Screens.text(cancellation, R.id.tv_public_title));
        Activity transfer = Screens.open(cancellation, R.id.bt_canncellation, InformationTransferActivity.class);
        // The cancellation screen finishes itself when it hands over to the transfer form.
        assertTrue(cancellation.isFinishing());
        assertEquals("13800000002", Screens.text(transfer, R.id.tv_mobile));

        // Each code button asks the backend to send an SMS code; the code helper waits until it
        // appears in the store and returns it for typing.
        Screens.click(transfer, R.id.txt_code);
        Screens.type(transfer, R.id.ed_mobile, code(backend, "13800000002"));
        Screens.type(transfer, R.id.ed_docking_name, "赵六");
        Screens.type(transfer, R.id.ed_docking_mobile, "13900000009");
        Screens.click(transfer, R.id.txt_docking_code);
        Screens.type(transfer, R.id.ed_docking_verification_code, code(backend, "13900000009"));
        Screens.type(transfer, R.id.ed_email, "zhao@lumber.example");
        Screens.type(transfer, R.id.ed_position, "采购经理");
        Screens.pickPicture(transfer, R.id.iv_nutrition_license, "cert-licence.png");
        // the licence's upload ends with the presenter's profile update (its address as headUrl),
        // whose answer hands the address to the screen
        Screens.waitUntil("the licence upload", () -> backend.store.find("users", "userId", "1002").get("headUrl") != null);
        // Lets the screen take in the licence address before the form is submitted, so the
        // migration carries it.
        Screens.settle();

        Screens.click(transfer, R.id.bt_canncellation);
        assertEquals("您的商户账号即将迁移。", Screens.dialogText(R.id.tv_user_hint));
        Screens.clickInDialog(R.id.tv_know);
        // Confirming submits the migration and returns the user to MainActivity.
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(transfer).getComponent().getClassName());
        // The migration is stored under the merchant's tenant, with the new contact's name, phone
        // and uploaded licence address; the merchant's user record is then deleted.
        JSONObject migration = backend.store.find("migrations", "tenantId", "2001");
        assertEquals("赵六", migration.getString("firstName"));
        assertEquals("13900000009", migration.getString("phone"));
        assertTrue(Screens.serves(migration.getString("businessNumUrl"), "cert-licence.png"));
        assertNull(backend.store.find("users", "userId", "1002"));
        assertEquals("", SharedPreferencesUtils.getStringData("muyetoken"));
    }

    /** The SMS code the backend sent to the phone. */
    private static String code(Backend backend, String phone) {
        // Polls the store's codes until one addressed to the phone appears, then reads the store
        // again for its value.
        Screens.waitUntil("a code for " + phone, () -> backend.store.find("codes", "to", phone) != null);
        return backend.store.find("codes", "to", phone).getString("code");
    }

    /** The envelope code of a request made with the token. */
    private static int code(Backend backend, String path, String token) throws Exception {
        // The token goes in the x-token header, and the path is appended to the backend address
        // and Backend.API.
        Request request = new Request.Builder().url(backend.url() + Backend.API + path).header("x-token", token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Reads the code field of the JSON body rather than the HTTP status; fastjson's
            // getIntValue gives 0 when the field is missing, and try-with-resources closes the
            // response.
            return JSON.parseObject(response.body().string()).getIntValue("code");
        }
    }
}
