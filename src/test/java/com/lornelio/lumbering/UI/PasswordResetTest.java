/*
 * Walks two password changes through the UI against the Backend. The forgotten-password path
 * starts from the link on AccountActivity, follows into ModifyPasswordActivity and fills in the
 * phone, a code from Forms.requestCode, the new password twice and the agreement. It then proves
 * the reset by logging in again with the new password on a fresh AccountActivity. The change path
 * starts UpdatePasswordActivity in mode 2 with an e-mail address stored as "phone", ticks no
 * agreement, and checks the stored hash in the users table.
 */
package com.lornelio.lumbering.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.meldevel.lib_base.utils.MD5;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A forgotten password (ModifyPasswordActivity) and a changed one (UpdatePasswordActivity, mode 2). */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @Test
    public void forgottenPasswordIsResetByPhoneCodeAndTheNewOneLogsIn() throws Exception {
        Backend backend = Screens.backend();
        AccountActivity login = Screens.start(AccountActivity.class, new Intent());
        Screens.click(login, R.id.tv_forget_pwd);
        // follow turns the intent that was started into the running activity that the steps below
        // fill in.
        ModifyPasswordActivity screen = (ModifyPasswordActivity) Screens.follow(Screens.nextStarted(login));
        Screens.type(screen, R.id.edit_number, "13800000001");
        // The code comes back from requestCode, which gets it through the code button and the
        // backend, so the test types whatever was actually issued for this number.
        String code = Forms.requestCode(backend, screen, R.id.txt_code, "13800000001");
        Screens.type(screen, R.id.edit_code, code);
        Screens.type(screen, R.id.edit_password, "cedar888");
        Screens.type(screen, R.id.edit_password_sure, "cedar888");
        Forms.agree(screen);
        Screens.click(screen, R.id.btn_modify);
        Forms.waitForToast("操作成功");
        // Checking isFinishing after the success toast shows that the screen closed itself once
        // the reset was accepted.
        assertTrue(screen.isFinishing());

        // A fresh login screen, not the first one, checks the new password against the server.
        AccountActivity again = Screens.start(AccountActivity.class, new Intent());
        Screens.type(again, R.id.ed_phone, "13800000001");
        Screens.type(again, R.id.ed_pwd, "cedar888");
        Forms.agree(again);
        Screens.click(again, R.id.bt_loging);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void changePasswordByEmailCode() {
        Backend backend = Screens.backend();
        // The mode 2 screen fills its account field from the "phone" preference, which here holds
        // an e-mail address; the assertion below checks that prefill.
        SharedPreferencesUtils.saveString("phone", "seller@lumber.example");
        UpdatePasswordActivity screen = Screens.start(UpdatePasswordActivity.class, new Intent().putExtra("mode", 2));
        assertTrue(Screens.texts(screen).contains("修改密码"));
        assertEquals("seller@lumber.example", ((EditText) screen.findViewById(R.id.edit_number)).getText().toString());
        String code = Forms.requestCode(backend, screen, R.id.txt_code, "seller@lumber.example");
        Screens.type(screen, R.id.edit_code, code);
        Screens.type(screen, R.id.edit_password, "oak2025");
        Screens.type(screen, R.id.edit_password_sure, "oak2025");
        Screens.click(screen, R.id.btn_modify);
        Forms.waitForToast("操作成功");
        // The server keeps an MD5 hash of the password, so the expected value is hashed the same
        // way; 1002 is the user the change must land on.
        assertEquals(MD5.getStringMD5("oak2025"), backend.store.find("users", "userId", "1002").getString("pwd"));
    }
}
