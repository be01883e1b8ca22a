/*
 * Registers a new account by email through its screen. It fills in the address, asks for a code,
 * reads the code from the backend's codes table, then sets a password and registers. It then
 * checks the two screens started, the password hash kept for the new user, and the stored token.
 */
package com.lornelio.lumbering.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.identity.QyIdentityActivity;
import com.meldevel.lib_base.utils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Email registration: emailed code, password; it logs in and opens the enterprise certification. */
@RunWith(RobolectricTestRunner.class)
public class EmailRegisterActivityTest {

    @Test
    public void emailCodeAndPasswordRegisterIntoCertification() {
        Backend backend = Screens.backend();
        EmailRegisterActivity screen = Screens.start(EmailRegisterActivity.class, new Intent());
        Screens.type(screen, R.id.ed_email, "oak@lumber.example");
        // The backend writes the code to its codes table instead of mailing it; the helper waits
        // for that row and reads the code from it.
        String code = Forms.requestCode(backend, screen, R.id.tv_code_email, "oak@lumber.example");
        Screens.type(screen, R.id.edit_email_code, code);
        Screens.type(screen, R.id.edit_pwd, "oak20240");
        Screens.click(screen, R.id.bt_register);

        // the certification opens over the main screen (the last started comes first)
        assertEquals(QyIdentityActivity.class.getName(), Screens.nextStarted(screen).getComponent().getClassName());
        // Taking the next started intent consumed the certification one, so this call returns the
        // earlier main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The backend keeps the MD5 hash of the password, not the password itself.
        assertEquals(MD5.getStringMD5("oak20240"), backend.store.find("users", "email", "oak@lumber.example").getString("pwd"));
        assertFalse(Forms.token().isEmpty());
    }
}
