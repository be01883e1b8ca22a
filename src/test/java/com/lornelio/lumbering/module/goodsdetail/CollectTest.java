/*
 * Collects goods as a logged-in user from the spot list and from the detail screen, and checks
 * each change both in the backend record and in the row's isCollect flag. Collections are kept per
 * user, so after logging in as a second account the same row shows as uncollected. A guest instead
 * gets a login prompt from both the detail and the list.
 */
package com.lornelio.lumbering.module.goodsdetail;

import static com.lornelio.lumbering.module.goodsinstock.GoodsScreens.collected;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Collecting goods from a list and from the detail: kept per user by the server, shown by the lists. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Test
    public void collectFromTheListAndTheDetail() throws Exception {
        Backend backend = Screens.backend();
        // Logging in before the main screen is built means the list loads with this user's collect
        // flags.
        LogIn.as(backend, "13800000001", "123456");
        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_spot);
        RefreshView list = main.findViewById(R.id.refreshview);
        GoodsScreens.waitForNames(list, "新西兰辐射松", "缅甸柚木板材", "芬兰云杉板材", "俄罗斯樟子松板材");
        GoodsScreens.click(list, 0, R.id.iv_attention);
        // Both halves must hold, the backend record for user 1001 and the row's own flag, so a
        // change seen on only one side keeps the wait going.
        Screens.waitUntil("3104 collected", () -> collected(backend, "1001", "3104", "1")
                && GoodsScreens.goods(list, 0).getIsCollect() == 1);
        // A second click on the same icon takes the collection off again.
        GoodsScreens.click(list, 0, R.id.iv_attention);
        Screens.waitUntil("3104 uncollected", () -> !collected(backend, "1001", "3104", "1")
                && GoodsScreens.goods(list, 0).getIsCollect() == 0);

        // The detail reads its goods id from the goodsId preference, so it is set before the
        // screen starts.
        SharedPreferencesUtils.saveString("goodsId", "3101");
        Activity detail = Screens.start(HotGoodsDetailsActivity.class, new Intent());
        Screens.waitUntil("the goods", () -> "俄罗斯樟子松板材".equals(Screens.text(detail, R.id.tv_name)));
        detail.findViewById(R.id.tv_collect_goods).performClick();
        Screens.waitUntil("3101 collected", () -> detail.findViewById(R.id.tv_collected_goods).getVisibility() == View.VISIBLE);
        assertEquals(true, collected(backend, "1001", "3101", "1"));

        // A fresh main screen loads the list again; index 3 is the goods just collected on the
        // detail, so its flag must read 1.
        RefreshView mine = spotList();
        Screens.waitUntil("the list", () -> GoodsScreens.names(mine).size() == 4);
        assertEquals(1, (int) GoodsScreens.goods(mine, 3).getIsCollect());
        // Logging in as another account and reloading shows the flag is kept per user: the same
        // row reads 0.
        LogIn.as(backend, "13800000002", "wood2024");
        RefreshView others = spotList();
        Screens.waitUntil("the list", () -> GoodsScreens.names(others).size() == 4);
        assertEquals(0, (int) GoodsScreens.goods(others, 3).getIsCollect());
    }

    /** A guest is asked to log in. */
    @Test
    public void guestCannotCollect() {
        Screens.backend();
        SharedPreferencesUtils.saveString("goodsId", "3101");
        Activity detail = Screens.start(HotGoodsDetailsActivity.class, new Intent());
        Screens.waitUntil("the goods", () -> "俄罗斯樟子松板材".equals(Screens.text(detail, R.id.tv_name)));
        // As a guest, the collect icon on the detail opens the login screen instead of collecting.
        detail.findViewById(R.id.goods_collection_icon).performClick();
        assertEquals(AccountActivity.class.getName(), Screens.nextStarted(detail).getComponent().getClassName());

        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_spot);
        RefreshView list = main.findViewById(R.id.refreshview);
        Screens.waitUntil("the list", () -> GoodsScreens.names(list).size() == 4);
        // The list's icon gives the same answer: a toast asking to log in, then the login screen.
        GoodsScreens.click(list, 0, R.id.iv_attention);
        assertEquals("请先登录再继续后续操作", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    /**
     * Builds a new main screen on each call, so the spot list loads again under whoever is logged
     * in now.
     */
    private static RefreshView spotList() {
        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_spot);
        return main.findViewById(R.id.refreshview);
    }
}
