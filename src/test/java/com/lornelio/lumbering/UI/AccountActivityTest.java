/*
 * Drives the login screen through its views against the test backend. Each test resets the
 * backend, fills in the account and password, and clicks login. It then checks the screen that
 * opens, the values kept in shared preferences, the toast shown, or the usage records kept on the
 * backend.
 */
package com.lornelio.lumbering.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Password login (AccountActivity) by phone or email, and the rules in front of it. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /**
     * A fresh login screen with both fields typed in and the agreement not yet ticked.
     */
    private AccountActivity fill(String account, String password) {
        AccountActivity screen = Screens.start(AccountActivity.class, new Intent());
        Screens.type(screen, R.id.ed_phone, account);
        Screens.type(screen, R.id.ed_pwd, password);
        return screen;
    }

    @Test
    public void phoneAndPasswordLogIntoMainScreen() {
        Backend backend = Screens.backend();
        AccountActivity screen = fill("13800000001", "123456");
        // Ticks the box directly, which is what the agreement dialog would otherwise ask for.
        Forms.agree(screen);
        Screens.click(screen, R.id.bt_loging);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(screen).getComponent().getClassName());
        // The stored user id and name come from the backend's seed user for this phone.
        assertEquals("1001", SharedPreferencesUtils.getStringData("userId"));
        assertEquals("张三", SharedPreferencesUtils.getStringData("user_name"));
        assertFalse(Forms.token().isEmpty());
        // Statistics type 2 is the usage record that a successful login sends.
        Forms.waitForStatistics(backend, "2");
    }

    @Test
    public void emailAndPasswordLogIntoMainScreen() {
        Screens.backend();
        AccountActivity screen = fill("buyer@lumber.example", "abc12345");
        Forms.agree(screen);
        Screens.click(screen, R.id.bt_loging);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(screen).getComponent().getClassName());
        assertEquals("1003", SharedPreferencesUtils.getStringData("userId"));
        assertEquals("buyer@lumber.example", SharedPreferencesUtils.getStringData("phone"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        Screens.backend();
        AccountActivity screen = fill("13800000001", "654321");
        Forms.agree(screen);
        Screens.click(screen, R.id.bt_loging);
        Forms.waitForToast("账号或密码错误");
        // No screen started, so the failed login stays on this screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", Forms.token());
        assertEquals("", SharedPreferencesUtils.getStringData("userId"));
    }

    @Test
    public void emptyOrInvalidAccountIsRefusedBeforeAnyRequest() {
        Backend backend = Screens.backend();
        AccountActivity screen = fill("", "123456");
        Forms.agree(screen);
        Screens.click(screen, R.id.bt_loging);
        Forms.waitForToast("请输入手机/邮箱号码");
        // Seven digits, neither a full phone number nor an email, so the screen's own check
        // refuses it.
        Screens.type(screen, R.id.ed_phone, "1380000");
        Screens.click(screen, R.id.bt_loging);
        Forms.waitForToast("请输入有效的手机/邮箱号码");
        assertNull(shadowOf(screen).getNextStartedActivity());
        // An empty usage table shows no login reached the backend.
        assertTrue(backend.store.table("timeStatisticss").isEmpty());
    }

    @Test
    public void loginWaitsForTheAgreementDialog() {
        Screens.backend();
        AccountActivity screen = fill("13800000001", "123456");
        // Clicked without the ticked agreement.
        Screens.click(screen, R.id.bt_loging);
        CheckBox box = screen.findViewById(R.id.cb_agreement);
        assertFalse(box.isChecked());
        // Confirming the dialog ticks the box but does not go on to log in; the user has to click
        // login again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
        assertTrue(box.isChecked());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
