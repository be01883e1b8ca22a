/*
 * Checks the main screen's me tab against the backend. Logged in, it shows the user's data and
 * opens one screen per entry; logged out, it asks to log in. The promotion entry hands a link to
 * the browser, and after recreation only the me tab's fragment is visible. The first test logs in
 * through MeTab, which goes through the login screen.
 */
package com.lornelio.lumbering.module.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.module.aboutus.AboutUsActivity;
import com.lornelio.lumbering.module.collect.MyCollectActivity;
import com.lornelio.lumbering.module.comment.EvaluateActivity;
import com.lornelio.lumbering.module.feedback.ComplaintsSuggestionsActivity;
import com.lornelio.lumbering.module.order.OrderActivity;
import com.lornelio.lumbering.module.setting.SettingActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The profile job: the me tab shows the user from the backend and opens its screens. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void showsTheUserAndOpensItsEntries() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000021", "123456");
        assertEquals("王五", Screens.text(main, R.id.tv_username));
        assertEquals("立即认证", Screens.text(main, R.id.image_authenticaStatus));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_qyldentify).getVisibility());
        // The avatar path is saved prefixed with the backend's own address.
        assertEquals(backend.url() + "/files/me-avatar.png", SharedPreferencesUtils.getStringData("headUrl"));
        assertEquals("2", SharedPreferencesUtils.getStringData("orderCount"));

        // Each pair holds an entry's row id and the screen it must open. The loop checks one click
        // at a time, so each nextStarted belongs to the click just made.
        Object[][] entries = {
                {R.id.rl_order, OrderActivity.class}, {R.id.rl_collect, MyCollectActivity.class},
                {R.id.rl_evaluate, EvaluateActivity.class}, {R.id.rl_complaints_suggestions, ComplaintsSuggestionsActivity.class},
                {R.id.rl_setting, SettingActivity.class}, {R.id.rl_aboutus, AboutUsActivity.class}};
        for (Object[] entry : entries) {
            Screens.click(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), Screens.nextStarted(main).getComponent().getClassName());
        }
        // For this user the live entry stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_live).getVisibility());
    }

    @Test
    public void loggedOutItAsksToLogIn() {
        Screens.backend();
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_my).performClick();
        Screens.idle();
        assertEquals("未登录", Screens.text(main, R.id.tv_username));
        assertEquals(" 未认证", Screens.text(main, R.id.image_authenticaStatus));
        assertEquals(View.GONE, main.findViewById(R.id.ll_qyldentify).getVisibility());

        // Logged out, the collect entry shows a toast and starts nothing at first, so the shadow's
        // immediate check is null. The login screen comes afterwards, and Screens.nextStarted then
        // finds AccountActivity.
        Screens.click(main, R.id.rl_collect);
        assertEquals("请先登录再继续后续操作", Screens.toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(AccountActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void promotionLinkOpensTheBrowser() {
        Screens.backend();
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_my).performClick();
        Screens.click(main, R.id.rl_promote);
        // The promotion entry works without logging in. It starts an ACTION_VIEW intent on
        // Contants.PROMOTION_URL rather than a screen of the app.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Contants.PROMOTION_URL, browser.getDataString());
    }

    /** Recreated (rotated) on the me tab, the main screen holds one fragment per tab and shows only the me tab. */
    @Test
    public void recreatedOnTheMeTabItShowsOnlyTheMeTab() {
        Screens.backend();
        // Uses a controller rather than Screens.start, so the same activity can be recreated as it
        // would be on rotation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        controller.get().findViewById(R.id.rb_my).performClick();
        Screens.idle();
        // recreate() destroys the screen and builds a new one from its saved state, and
        // controller.get() returns the new instance afterwards.
        controller.recreate();
        Screens.idle();
        MainActivity main = controller.get();
        assertEquals(R.id.rb_my, ((RadioGroup) main.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
        List<Fragment> fragments = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // the tabs' fragments, not Glide's headless one
            if (fragment.getId() == R.id.fl_content) {
                fragments.add(fragment);
                names.add(fragment.getClass().getSimpleName());
            }
        }
        // Sorting keeps the check independent of the fragment manager's order. Exactly two names
        // means neither tab's fragment is held twice after recreation.
        Collections.sort(names);
        assertEquals(Arrays.asList("HomeFragment", "MyFragment"), names);
        for (Fragment fragment : fragments) {
            // Only MyFragment may be visible; HomeFragment is kept but hidden.
            assertEquals(fragment + " shown", fragment instanceof MyFragment, fragment.isVisible());
        }
    }
}
