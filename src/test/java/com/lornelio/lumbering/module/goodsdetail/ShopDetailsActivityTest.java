/*
 * Drives the older shop page against the test backend. A logged-in user opens shop 2001, and the
 * test waits until the header container ends with a DouYinHeaderView. It then taps that view and
 * checks that the next started activity is the live watcher for room 880002.
 */
package com.lornelio.lumbering.module.goodsdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.widget.DouYinHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older shop page: a shop on air shows the animated header, which opens its show. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsActivityTest {

    /**
     * Builds the launch intent the shop page reads. tenantId picks the shop, and isCollect goes in
     * as the string "0", not a boolean. The logo address is rooted at backend.url(), so it points
     * at the same backend the page loads from.
     */
    public static Intent shop(Backend backend, String tenantId) {
        return new Intent().putExtra("tenantId", tenantId).putExtra("isCollect", "0").putExtra("tenantName", "林木商行")
                .putExtra("tenantLogo", backend.url() + "/files/shop-green.png");
    }

    @Test
    public void headerOfAShopOnAirOpensItsShow() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000001", "123456");
        ShopDetailsActivity shop = Screens.start(ShopDetailsActivity.class, shop(backend, "2001"));
        ViewGroup header = shop.findViewById(R.id.rl_avator);
        // The header counts as ready only when its last child is the animated header view; tapping
        // before that would click whichever child happens to be last.
        Screens.waitUntil("the live header", () -> header.getChildCount() > 0
                && header.getChildAt(header.getChildCount() - 1) instanceof DouYinHeaderView);
        header.getChildAt(header.getChildCount() - 1).performClick();
        Intent show = Screens.nextStarted(shop);
        assertEquals(LiveStreamWatcherActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("880002", show.getStringExtra("roomId"));
    }
}
