/*
 * Logs in as a user with collections, opens MyCollectActivity from the me tab, and walks its four
 * tabs, positions 0 to 3: goods, shops, live rooms and articles, all shown in one RefreshView.
 * names turns any row bean into its display name, and waitForNames polls until the list matches
 * exactly. Because it polls, the wait also covers each tab's load after selection. The second test
 * uncollects one goods item and one article and checks both the list and the backend's record.
 */
package com.lornelio.lumbering.module.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.collect.bean.CollectGoodsBean;
import com.lornelio.lumbering.module.collect.bean.CollectStoreBean;
import com.lornelio.lumbering.module.collect.bean.InformationDTOBean;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.live.LiveScreens;
import com.lornelio.lumbering.module.my.MeTab;
import com.lornelio.lumbering.module.webview.MessageActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collections job: the user's goods, shops, live rooms and articles, a tab each; uncollecting. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void showsEachKindCollected() throws Exception {
        Screens.backend();
        MainActivity main = MeTab.logIn("13800000021", "123456");
        // open clicks the collections row and returns the activity that was started.
        Activity collect = Screens.open(main, R.id.rl_collect, MyCollectActivity.class);
        RefreshView list = collect.findViewById(R.id.refreshview);
        waitForNames(list, "美国红橡木板材", "俄罗斯樟子松板材");
        // Clicks the first row; the detail receives its goods id through the goodsId preference
        // rather than an extra, so the test reads it there.
        GoodsScreens.click(list, 0, 0);
        assertEquals(HotGoodsDetailsActivity.class.getName(), Screens.nextStarted(collect).getComponent().getClassName());
        assertEquals("3001", SharedPreferencesUtils.getStringData("goodsId"));

        tab(collect, 1);
        waitForNames(list, "林木商行");
        // The cast holds because tab 1 shows CollectStoreBean rows, and each shop row carries its
        // own list of goods.
        CollectStoreBean.ListDTO shop = (CollectStoreBean.ListDTO) LiveScreens.items(list).get(0);
        assertEquals(Arrays.asList("俄罗斯樟子松板材", "芬兰云杉板材"), goodsNames(shop));
        tab(collect, 2);
        waitForNames(list, "白橡木到港回放");
        tab(collect, 3);
        waitForNames(list, "2024年北美硬木进口分析");
        GoodsScreens.click(list, 0, 0);
        Intent article = Screens.nextStarted(collect);
        assertEquals(MessageActivity.class.getName(), article.getComponent().getClassName());
        // Unlike goods, an article passes its id as an intent extra.
        assertEquals("601", article.getStringExtra("informationId"));
    }

    @Test
    public void uncollectingTakesTheItemOff() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000021", "123456");
        Activity collect = Screens.open(main, R.id.rl_collect, MyCollectActivity.class);
        RefreshView list = collect.findViewById(R.id.refreshview);
        waitForNames(list, "美国红橡木板材", "俄罗斯樟子松板材");
        // tv_cancel is the uncollect control inside the first goods row; the list must then shrink
        // to the remaining item.
        GoodsScreens.click(list, 0, R.id.tv_cancel);
        waitForNames(list, "俄罗斯樟子松板材");
        assertEquals("已取消收藏", Screens.toast());
        // collected checks the backend record for user 1201 and item 3001, with "1" used for goods
        // here and "4" for the article below.
        assertFalse(GoodsScreens.collected(backend, "1201", "3001", "1"));

        tab(collect, 3);
        waitForNames(list, "2024年北美硬木进口分析");
        GoodsScreens.click(list, 0, R.id.tv_cancel_collect);
        // With no names given, the wait passes only once the list is empty.
        waitForNames(list);
        assertFalse(GoodsScreens.collected(backend, "1201", "601", "4"));
    }

    /**
     * Selecting a tab starts its load; idle lets the pending work from the selection run before
     * the caller waits on the list.
     */
    private static void tab(Activity collect, int position) {
        ((TabLayout) collect.findViewById(R.id.tab_collect)).getTabAt(position).select();
        Screens.idle();
    }

    /**
     * Any row that is not goods, a shop or a live room is cast as an article, so a row of any
     * other type fails here with ClassCastException.
     */
    private static List<String> names(RefreshView list) {
        List<String> names = new ArrayList<>();
        for (Object item : LiveScreens.items(list)) {
            if (item instanceof CollectGoodsBean.ListDTO) {
                names.add(((CollectGoodsBean.ListDTO) item).getGoodsName());
            } else if (item instanceof CollectStoreBean.ListDTO) {
                names.add(((CollectStoreBean.ListDTO) item).getTenantName());
            } else if (item instanceof ShopBean.ListDTO) {
                names.add(((ShopBean.ListDTO) item).getTheme());
            } else {
                names.add(((InformationDTOBean.InformationDTO) item).getHeadline());
            }
        }
        return names;
    }

    /**
     * The description is built once, when the wait begins, so it reports the list as it was at
     * that moment.
     */
    private static void waitForNames(RefreshView list, String... expected) {
        Screens.waitUntil("the list " + Arrays.toString(expected) + ", showing " + names(list),
                () -> names(list).equals(Arrays.asList(expected)));
    }

    /**
     * Keeps the order of the shop's goods list, so comparisons against it check order as well as
     * content.
     */
    private static List<String> goodsNames(CollectStoreBean.ListDTO shop) {
        List<String> names = new ArrayList<>();
        for (CollectStoreBean.ListDTO.GoodsListDTO goods : shop.getGoodsList()) {
            names.add(goods.getGoodsName());
        }
        return names;
    }
}
