/*
 * Tests the shops tab and the pages it opens under Robolectric, against the backend
 * Screens.backend() sets up. One test searches shops by name, then opens a shop's page. There it
 * filters the goods and collects and uncollects the shop, checking the backend's collect records.
 * Another opens the same shop's page and checks that the screening sheet's reset undoes a
 * wood-species filter. The last test opens a closed shop and expects ShopCloseActivity and its
 * notice instead of the shop page.
 */
package com.lornelio.lumbering.module.goodsinstock;

import static com.lornelio.lumbering.Screens.text;
import static com.lornelio.lumbering.module.goodsinstock.GoodsScreens.waitForNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.ShopCloseActivity;
import com.lornelio.lumbering.module.home.HomeScreens;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.meldevel.lib_base.widget.RefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shops tab: shops by name, a shop's page with its goods and the collect button, a closed shop. */
@RunWith(RobolectricTestRunner.class)
public class GoodsInStockFragmentTest {

    /**
     * Searches shops, opens one, filters its goods and toggles its collect state, following each
     * change into the backend.
     */
    @Test
    public void browseShopsToAShopPage() throws Exception {
        // The backend is kept so the collect records can be read after each tap.
        Backend backend = Screens.backend();
        // The collect checks below look for user 1001, so this account must be that user in the
        // backend.
        LogIn.as(backend, "13800000001", "123456");
        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_shop);
        RefreshView shops = main.findViewById(R.id.goods_listview);
        // All five shops are listed by name before any search.
        waitForNames(shops, "林木商行", "北美林场直供", "江南木业", "旧木坊", "松木工坊");
        EditText search = main.findViewById(R.id.et_search);
        search.setText("江南");
        // The search runs on the keyboard's search action, not on each typed character.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForNames(shops, "江南木业");

        // Row 0 of the filtered list is 江南木业, the only shop left after the search.
        GoodsScreens.click(shops, 0, 0);
        Intent open = Screens.nextStarted(main);
        assertEquals(ShopActivity.class.getName(), open.getComponent().getClassName());
        // The shop page gets its shop through the tenantId extra, 2003 for 江南木业.
        assertEquals("2003", open.getStringExtra("tenantId"));
        Activity shop = Screens.follow(open);
        Screens.waitUntil("the shop's header", () -> "江南木业".equals(text(shop, R.id.tv_shop_name)));
        assertEquals("公司地址：江苏省苏州市太仓市", text(shop, R.id.tv_stock_position));
        RefreshView goods = shop.findViewById(R.id.refreshview);
        waitForNames(goods, "新西兰辐射松", "缅甸柚木板材");
        // The special-offer button on the shop page narrows its two goods to one.
        shop.findViewById(R.id.rb_specialoffer_goods).performClick();
        waitForNames(goods, "缅甸柚木板材");

        shop.findViewById(R.id.iv_collect).performClick();
        // Type "2" marks a shop collect; the record ties user 1001 to shop 2003.
        Screens.waitUntil("the shop collected", () -> GoodsScreens.collected(backend, "1001", "2003", "2"));
        // the answer reaches the screen after the backend has stored it
        android.widget.ImageView heart = shop.findViewById(R.id.iv_collect);
        // The heart only turns to the selected picture once the backend's answer has come back, so
        // this waits on the drawable's resource id.
        Screens.waitUntil("the shop shown collected", () -> org.robolectric.Shadows.shadowOf(heart.getDrawable())
                .getCreatedFromResId() == R.mipmap.shop_collect_selected);
        // A second tap on the same button removes the record again.
        shop.findViewById(R.id.iv_collect).performClick();
        Screens.waitUntil("the shop uncollected", () -> !GoodsScreens.collected(backend, "1001", "2003", "2"));
    }

    /** On a shop's page the screening sheet's reset brings back all the shop's goods. */
    @Test
    public void shopScreeningResetShowsAllGoods() throws Exception {
        Screens.backend();
        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_shop);
        RefreshView shops = main.findViewById(R.id.goods_listview);
        waitForNames(shops, "林木商行", "北美林场直供", "江南木业", "旧木坊", "松木工坊");
        // Row 2 of the unfiltered list is 江南木业, the same shop as in the test above, so it shows
        // the same two goods.
        GoodsScreens.click(shops, 2, 0);
        Activity shop = Screens.follow(Screens.nextStarted(main));
        RefreshView goods = shop.findViewById(R.id.refreshview);
        waitForNames(goods, "新西兰辐射松", "缅甸柚木板材");

        shop.findViewById(R.id.tv_screening).performClick();
        // Running the main looper lets the screening sheet show before it is looked up.
        Screens.idle();
        Dialog sheet = GoodsScreens.dialog(BottomSheetScreeningDialog.class);
        // The 柚木 tag under the 木种 key keeps only the teak goods once confirmed.
        HomeScreens.filterTag(sheet, "木种", "柚木").performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        waitForNames(goods, "缅甸柚木板材");

        shop.findViewById(R.id.tv_screening).performClick();
        Screens.idle();
        // The sheet found earlier is used again, so this relies on the screening button reshowing
        // the same dialog rather than a new one.
        sheet.findViewById(R.id.tv_reset).performClick();
        waitForNames(goods, "新西兰辐射松", "缅甸柚木板材");
    }

    @Test
    public void closedShopShowsItsNotice() throws Exception {
        Screens.backend();
        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_shop);
        RefreshView shops = main.findViewById(R.id.goods_listview);
        waitForNames(shops, "林木商行", "北美林场直供", "江南木业", "旧木坊", "松木工坊");
        // Row 3 is 旧木坊, a shop the backend keeps as closed.
        GoodsScreens.click(shops, 3, 0);
        Intent open = Screens.nextStarted(main);
        assertEquals(ShopCloseActivity.class.getName(), open.getComponent().getClassName());
        // The closed shop opens ShopCloseActivity, whose texts must include the closed notice.
        assertTrue(Screens.texts(Screens.follow(open)).contains("店铺已关闭"));
    }
}
