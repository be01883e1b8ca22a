/*
 * Checks that five screens show the same list content after the system rebuilds them. The test
 * first puts one IM message into the conversation and logs in to the backend. The private rebuilt
 * helper then runs the same steps for each screen: wait until the ViewPager has the page, select
 * it, wait for the condition, recreate the activity through Robolectric's controller, and wait for
 * the condition again. The short overload turns an expected text into a condition over
 * Screens.texts.
 */
package com.lornelio.lumbering;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.module.futures.FuturesChildFragment;
import com.lornelio.lumbering.module.goodsdetail.ShopDetailsActivity;
import com.lornelio.lumbering.module.goodsdetail.ShopDetailsActivityTest;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.live.VideoListActivity;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.module.msgcenter.MessageCenterActivity;
import com.lornelio.lumbering.module.msgcenter.customer.CustomerActivity;
import com.lornelio.lumbering.module.order.OrderActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Screens that the system rebuilds (a rotation, a restored process) show their tabs' lists again. */
@RunWith(RobolectricTestRunner.class)
public class RebuiltScreensTest {

    /** Shows the pager's page, waits for what it shows, rebuilds the screen and waits for it again. */
    private static void rebuilt(Class<? extends Activity> screen, Intent intent, int pager, int page, String what,
                                Predicate<Activity> shown) {
        // setup() takes the activity through create, start and resume, so the pager exists when it
        // is looked up.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        ViewPager pages = controller.get().findViewById(pager);
        // Selecting a page before the adapter holds it would not show it; page 4, for example,
        // needs a count of at least 5.
        Screens.waitUntil("the pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() > page);
        pages.setCurrentItem(page);
        Screens.waitUntil(what, () -> shown.test(controller.get()));
        // recreate() replaces the activity instance, so the condition is tested against
        // controller.get() each time rather than against the first activity; the old pager view is
        // not used again.
        controller.recreate();
        Screens.waitUntil(what + ", rebuilt", () -> shown.test(controller.get()));
    }

    private static void rebuilt(Class<? extends Activity> screen, int pager, int page, String text) {
        // Screens.texts joins every shown TextView's text with newlines, so the check is a
        // substring search over all visible texts.
        rebuilt(screen, new Intent(), pager, page, text, activity -> Screens.texts(activity).contains(text));
    }

    @Test
    public void tabsShowTheirListsAgainWhenTheScreenIsRebuilt() throws Exception {
        // Sends the IM message as user 1002 to user 1001 and then logs out, so the message is
        // already stored before the customer screen loads its conversations; every callback is
        // null because nothing waits on them.
        V2TIMManager im = V2TIMManager.getInstance();
        im.initSDK(RuntimeEnvironment.getApplication(), 0, new V2TIMSDKConfig(), null);
        im.login("1002", "sig-1002", null);
        im.sendC2CTextMessage("您好，樟子松板材现货充足", "1001", null);
        im.logout(null);
        // Resets the backend to its seed data before logging in as the buyer whose lists are
        // checked.
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000001", "123456");

        rebuilt(MessageCenterActivity.class, R.id.vp_msg, 1, "意向书待签署");
        rebuilt(CustomerActivity.class, R.id.view_pager, 0, "您好，樟子松板材现货充足");
        rebuilt(OrderActivity.class, R.id.vp_order, 4, "芬兰云杉板材");
        rebuilt(VideoListActivity.class, R.id.video_pager, 1, "如何辨别红橡与白橡");
        // The shop's goods sit in a RecyclerView inside a fragment, so this screen gets its own
        // condition instead of a text search.
        rebuilt(ShopDetailsActivity.class, ShopDetailsActivityTest.shop(backend, "2001"), R.id.futures_gv, 1, "the shop's goods",
                activity -> {
                    // Fragments restored after recreation may not have a view yet; those are
                    // skipped, and any FuturesChildFragment whose list holds the goods name
                    // passes.
                    for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                        if (page instanceof FuturesChildFragment && page.getView() != null
                                && GoodsScreens.names(page.getView().findViewById(R.id.rv_goods)).contains("芬兰云杉板材")) {
                            return true;
                        }
                    }
                    return false;
                });
    }
}
