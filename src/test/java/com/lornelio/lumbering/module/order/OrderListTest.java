/*
 * Exercises the tabs of OrderActivity for the buyer against the seeded orders 7001 to 7010.
 * Orders.open logs in and reaches the orders screen through the me tab. Orders.tab switches the
 * ViewPager and returns the list of the resumed tab. Orders.waitForOrders compares the shown ids
 * with the expected ones, and no ids means the tab's empty view. The row helper turns a row into
 * one string, so a single equality checks its hint, its action and its letter row. Each action
 * that changes an order is checked both in the backend store and in the tab lists.
 */
package com.lornelio.lumbering.module.order;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.goodsinstock.ShopActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The intention orders from the me tab: the status tabs, cancel, delete, copy, the goods, shop and detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /** The row's status hint, its action button (or "hidden") and whether it shows the letter row. */
    private static String row(RefreshView list, int position) {
        // Orders.row scrolls to the position and lays the row out first, so a view holder exists
        // for it.
        View row = Orders.row(list, position);
        View action = row.findViewById(R.id.tv_del);
        // A cancelled row with delete shown and no letter row gives "您的订单已取消 | 删除 | no letter". A
        // hidden action gives "hidden", and a shown letter row adds its hint after "letter ".
        return Screens.text(row, R.id.tv_status_hint).trim() + " | "
                + (action.getVisibility() == View.VISIBLE ? Screens.text(row, R.id.tv_del) : "hidden") + " | "
                + (row.findViewById(R.id.rl_letter).getVisibility() == View.VISIBLE ? "letter " + Screens.text(row, R.id.tv_letter_hint) : "no letter");
    }

    /** Each status tab lists its orders, newest first; its first row shows the status's hint and action. */
    @Test
    public void tabsListTheBuyersOrdersByStatusNewestFirst() throws Exception {
        OrderActivity orders = Orders.open(Screens.backend());
        // Tab 0 lists all ten orders, and this is the expected newest-first order.
        Orders.waitForOrders(Orders.tab(orders, 0), "7008", "7006", "7001", "7007", "7002", "7009", "7005", "7003", "7010", "7004");
        // Each entry holds the tab position, the expected string for its first row, and then the
        // ids the tab lists. Tab 2's letter hint is empty, so its expected string ends in "letter
        // ".
        String[][] tabs = {
                {"1", "您的订单正在处理… | 取消 | no letter", "7001"},
                {"2", "您的订单正在处理… | 取消 | letter ", "7008", "7009"},
                {"3", "您的订单正在核价中 | 取消 | no letter", "7006"},
                {"4", "您的出价低于可成交价，请改价 | 取消 | no letter", "7007"},
                {"5", "您的订单已完成 | 删除 | letter 已同意", "7003", "7010", "7004"},
                {"6", "您的订单已被驳回 | hidden | no letter", "7002"},
                {"7", "您的订单已取消 | 删除 | letter 已拒绝", "7005"},
        };
        for (String[] tab : tabs) {
            RefreshView list = Orders.tab(orders, Integer.parseInt(tab[0]));
            // copyOfRange from index 2 keeps only the ids; for tab 5 these are 7003, 7010 and
            // 7004.
            Orders.waitForOrders(list, Arrays.copyOfRange(tab, 2, tab.length));
            // The first id is the failure message, so a mismatch names the order whose row
            // differed.
            assertEquals(tab[2], tab[1], row(list, 0));
        }
        assertEquals("加拿大铁杉方材", Screens.text(Orders.row(Orders.tab(orders, 7), 0), R.id.tv_good_name));
    }

    /** Cancelling asks first; the order then shows in the cancelled tab with the cancelled hint. */
    @Test
    public void cancelAsksFirstThenTheOrderMovesToCancelled() throws Exception {
        Backend backend = Screens.backend();
        OrderActivity orders = Orders.open(backend);
        RefreshView pending = Orders.tab(orders, 1);
        Orders.waitForOrders(pending, "7001");
        assertEquals("取消", Screens.text(Orders.row(pending, 0), R.id.tv_del));
        GoodsScreens.click(pending, 0, R.id.tv_del);
        // Clicking cancel only opens a confirmation dialog. Nothing changes until tv_know is
        // clicked in it.
        assertEquals("确认要取消该订单吗?", Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_user_hint));
        Screens.clickInDialog(R.id.tv_know);
        // Cancelling sets orderStatus 4. Called with no ids, waitForOrders then waits until the
        // pending tab shows its empty view.
        Orders.waitForStatus(backend, "7001", 4);
        Orders.waitForOrders(pending);
        RefreshView cancelled = Orders.tab(orders, 7);
        Orders.waitForOrders(cancelled, "7001", "7005");
        // 7001 now sorts above 7005 in the cancelled tab. Unlike 7005, it shows no letter row.
        assertEquals("您的订单已取消 | 删除 | no letter", row(cancelled, 0));
    }

    @Test
    public void deleteOnlyAfterConfirmation() throws Exception {
        Backend backend = Screens.backend();
        OrderActivity orders = Orders.open(backend);
        RefreshView cancelled = Orders.tab(orders, 7);
        Orders.waitForOrders(cancelled, "7005");
        assertEquals("删除", Screens.text(Orders.row(cancelled, 0), R.id.tv_del));
        GoodsScreens.click(cancelled, 0, R.id.tv_del);
        assertEquals("确认要删除该订单吗?", Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_user_hint));
        // tv_edit closes the dialog without deleting. After settling, the order is still in the
        // store at status 4.
        Screens.clickInDialog(R.id.tv_edit);
        Screens.settle();
        assertEquals(4, Orders.order(backend, "7005").getIntValue("orderStatus"));

        GoodsScreens.click(cancelled, 0, R.id.tv_del);
        Screens.clickInDialog(R.id.tv_know);
        // Once deleted, the store finds no order 7005, and the cancelled tab falls back to its
        // empty view.
        Screens.waitUntil("the order deleted", () -> Orders.order(backend, "7005") == null);
        Orders.waitForOrders(cancelled);
    }

    @Test
    public void rowCopiesItsNumberAndOpensGoodsShopAndDetail() throws Exception {
        OrderActivity orders = Orders.open(Screens.backend());
        RefreshView pending = Orders.tab(orders, 1);
        Orders.waitForOrders(pending, "7001");

        GoodsScreens.click(pending, 0, R.id.tv_order_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy action puts the row's order number on the system clipboard, not its id 7001.
        assertEquals("YX202512100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        GoodsScreens.click(pending, 0, R.id.rl_select);
        assertEquals(HotGoodsDetailsActivity.class.getName(), Screens.nextStarted(orders).getComponent().getClassName());
        // The goods area passes the goods id through shared preferences rather than as an intent
        // extra.
        assertEquals("3101", SharedPreferencesUtils.getStringData("goodsId"));

        GoodsScreens.click(pending, 0, R.id.rl_goto_detail);
        Intent shop = Screens.nextStarted(orders);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop area starts ShopActivity with the order's tenantId as an extra.
        assertEquals("2001", shop.getStringExtra("tenantId"));

        Orders.row(pending, 0).performClick();
        Screens.idle();
        Intent detail = Screens.nextStarted(orders);
        assertEquals(ComOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // A click on the row itself opens the order's detail, with the id, not the number, as the
        // orderId extra.
        assertEquals("7001", detail.getStringExtra("orderId"));
    }
}
