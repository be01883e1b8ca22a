/*
 * Registers a new phone number through RegisterActivity against the Backend and checks three
 * results. The main screen opens, and the users row for that phone holds the MD5 of the password.
 * Forms.token() is also no longer empty after sign-up.
 */
package com.lornelio.lumbering.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.meldevel.lib_base.utils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phone registration (RegisterActivity): code, password twice, agreement. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void phoneCodeAndPasswordRegisterIntoMainScreen() {
        Backend backend = Screens.backend();
        RegisterActivity screen = Screens.start(RegisterActivity.class, new Intent());
        Screens.type(screen, R.id.ed_phone, "13900000010");
        // The code is taken from requestCode rather than written out, so the test stays in step
        // with the code the backend issued.
        String code = Forms.requestCode(backend, screen, R.id.tv_code, "13900000010");
        Screens.type(screen, R.id.ed_verify, code);
        Screens.type(screen, R.id.ed_pwd, "pine2024");
        Screens.type(screen, R.id.ed_confir_pwd, "pine2024");
        Forms.agree(screen);
        Screens.click(screen, R.id.bt_register);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(screen).getComponent().getClassName());
        // The store holds the hash, so the expected value is computed with the same MD5 helper.
        assertEquals(MD5.getStringMD5("pine2024"), backend.store.find("users", "phone", "13900000010").getString("pwd"));
        assertFalse(Forms.token().isEmpty());
    }
}
