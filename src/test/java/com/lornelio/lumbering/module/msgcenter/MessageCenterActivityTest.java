/*
 * Robolectric tests of the message centre, which is reached two ways: from the main screen's shop
 * tab through its message icon, or started directly. The tabs helper joins the tab titles so a
 * whole set of counts is checked as one string. The lastBadge helper reads the newest badge-count
 * broadcast the app has sent. The tests compare these with the list texts, the "newsNum"
 * preference and the "myMsgs" rows the Backend keeps.
 */
package com.lornelio.lumbering.module.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.utils.BadgerUtil;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre: the unread counts, the system, order and shop lists, mark-all-read and the icon badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    /**
     * Joins each tab's text with one space and trims the trailing one, so three tabs compare as a
     * single string; a tab whose count is cleared simply loses its bracketed number in that
     * string.
     */
    private static String tabs(Activity screen) {
        TabLayout tabs = screen.findViewById(R.id.tab_msg);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(tabs.getTabAt(i).getText()).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * Walks the sent broadcasts from newest to oldest and returns the "badge_count" of the first
     * one with the badge-update action. It gives -1 both when no such broadcast exists and when
     * that broadcast lacks the extra.
     */
    private static int lastBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (BadgerUtil.ACTION_BADGE_COUNT_UPDATE.equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    @Test
    public void shopsTabMessageIconOpensCountsAndMessages() throws Exception {
        // Logs in first, so the counts and lists below belong to user 13800000001.
        LogIn.as(Screens.backend(), "13800000001", "123456");
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_shop);
        Screens.idle();
        main.findViewById(R.id.imgPoint).performClick();
        // The intent started by the icon click is handed to Screens.follow, and the screen it
        // gives back is the centre checked below.
        Activity centre = Screens.follow(Screens.nextStarted(main));

        Screens.waitUntil("the counts", () -> tabs(centre).equals("系统消息(3) 订单消息(2) 店铺消息(1)"));
        Screens.waitUntil("the system messages", () -> Screens.texts(centre).contains("本周六 02:00-04:00 系统维护，期间暂停报价。"));
        // The three counts summed give 3 + 2 + 1 = 6, which is kept as the string "6" and sent as
        // the badge count 6.
        assertEquals("6", SharedPreferencesUtils.getStringData("newsNum"));
        assertEquals(6, lastBadge());

        ((ViewPager) centre.findViewById(R.id.vp_msg)).setCurrentItem(1);
        // Page index 1 is the second tab, the order messages, in the same order as the titles.
        Screens.waitUntil("the order messages", () -> Screens.texts(centre).contains("意向书待签署"));
        assertTrue(Screens.texts(centre).contains("林木商行已接受您对“俄罗斯樟子松板材”的报价。"));
        ((ViewPager) centre.findViewById(R.id.vp_msg)).setCurrentItem(2);
        Screens.waitUntil("the shop messages", () -> Screens.texts(centre).contains("林木商行将于明晚 8 点直播看货。"));
    }

    /** Without a session the order messages fail: the tab ends its loading and shows its empty view. */
    @Test
    public void orderTabEndsItsLoadingWhenTheMessagesFail() throws Exception {
        // Only the backend is set up and no LogIn.as is called, so the centre runs without a
        // session.
        Screens.backend();
        Activity centre = Screens.start(MessageCenterActivity.class, new Intent());
        ((ViewPager) centre.findViewById(R.id.vp_msg)).setCurrentItem(1);
        // The text is searched among all of the centre's texts, so the check passes once any view
        // on the screen shows it.
        Screens.waitUntil("the order tab's empty view", () -> Screens.texts(centre).contains("暂无数据"));
    }

    @Test
    public void allReadClearsTheCountOfTheTabShownOnly() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000001", "123456");
        Activity centre = Screens.start(MessageCenterActivity.class, new Intent());
        Screens.waitUntil("the counts", () -> tabs(centre).equals("系统消息(3) 订单消息(2) 店铺消息(1)"));
        ((ViewPager) centre.findViewById(R.id.vp_msg)).setCurrentItem(1);
        Screens.idle();

        // The click is made while page 1, the order tab, is shown, and the checks below expect
        // only that tab's messages to change.
        centre.findViewById(R.id.tv_right).performClick();
        // Only the middle title loses its "(2)"; the system 3 and shop 1 stay.
        Screens.waitUntil("the new counts", () -> tabs(centre).equals("系统消息(3) 订单消息 店铺消息(1)"));
        // 3 + 1 = 4 unread messages are left, so the stored count and the badge both drop from 6
        // to 4.
        assertEquals("4", SharedPreferencesUtils.getStringData("newsNum"));
        assertEquals(4, lastBadge());
        // Every order message ("type" 1) of user 1001 ends with isRead 0, the value these rows use
        // for read.
        assertTrue(Screens.rows(backend, "myMsgs").stream()
                .filter(m -> m.getString("userId").equals("1001") && m.getString("type").equals("1"))
                .allMatch(m -> m.getIntValue("isRead") == 0));
        // another user's messages stay unread
        assertEquals(1, backend.store.find("myMsgs", "id", "m6").getIntValue("isRead"));
    }
}
