/*
 * Checks SMS-code login on VerificationActivity against the Backend. An unknown phone with the
 * right code is signed up and logged in. A wrong code is refused, leaving no token and starting no
 * next screen. A malformed phone gets no code at all. Codes come from Forms.requestCode, so the
 * wrong-code test builds its bad code from the real one.
 */
package com.lornelio.lumbering.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login or sign-up by SMS code (VerificationActivity). */
@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {

    @Test
    public void smsCodeSignsUpANewPhoneIntoMainScreen() {
        Backend backend = Screens.backend();
        VerificationActivity screen = Screens.start(VerificationActivity.class, new Intent());
        Screens.type(screen, R.id.ed_phone, "13900000009");
        String code = Forms.requestCode(backend, screen, R.id.tv_code, "13900000009");
        Screens.type(screen, R.id.ed_verify, code);
        Forms.agree(screen);
        Screens.click(screen, R.id.bt_register);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(screen).getComponent().getClassName());
        // Signing in with an unknown phone creates its user row, which is why this lookup is not
        // null.
        assertNotNull(backend.store.find("users", "phone", "13900000009"));
        // The phone is also kept in preferences for later screens.
        assertEquals("13900000009", SharedPreferencesUtils.getStringData("phone"));
        assertFalse(Forms.token().isEmpty());
        // Waits until the backend has recorded a statistics entry with the value passed.
        Forms.waitForStatistics(backend, "3");
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        Backend backend = Screens.backend();
        VerificationActivity screen = Screens.start(VerificationActivity.class, new Intent());
        Screens.type(screen, R.id.ed_phone, "13800000001");
        String code = Forms.requestCode(backend, screen, R.id.tv_code, "13800000001");
        // Picks a code sure to differ from the real one: 000000, unless that happens to be the
        // real code, then 111111.
        Screens.type(screen, R.id.ed_verify, code.equals("000000") ? "111111" : "000000");
        Forms.agree(screen);
        Screens.click(screen, R.id.bt_register);
        Forms.waitForToast("验证码错误");
        assertNull(shadowOf(screen).getNextStartedActivity());
        // An empty token shows that the refusal stored no login.
        assertEquals("", Forms.token());
    }

    @Test
    public void badPhoneGetsNoCode() {
        Backend backend = Screens.backend();
        VerificationActivity screen = Screens.start(VerificationActivity.class, new Intent());
        // The number starts with 2, and the screen rejects it before asking the backend, as the
        // empty codes table below shows.
        Screens.type(screen, R.id.ed_phone, "23800000001");
        Screens.click(screen, R.id.tv_code);
        Forms.waitForToast("请输入有效的手机号码");
        assertEquals(0, backend.store.table("codes").size());
    }
}
