package com.lornelio.lumbering.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lornelio.lumbering.Screens;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One-click login (LoginActivity): the carrier sign-in is not available here, so the password login opens, once. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void failedOneClickLoginFallsBackToPasswordLogin() {
        Screens.backend();
        // as if a carrier number had been pre-fetched on an earlier start
        SharedPreferencesUtils.saveString("preLogin", "success");
        LoginActivity screen = Screens.start(LoginActivity.class, new Intent());
        // Password login is the screen opened when one-click login fails.
        assertEquals(AccountActivity.class.getName(), Screens.nextStarted(screen).getComponent().getClassName());
        // Nothing else is queued, so the fallback opens once only.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
