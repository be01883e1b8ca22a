/*
 * Robolectric tests of the order detail screens, opened from the order list or started with an
 * orderId. The re-bid test first places an offer through OfferTest's form, writes status 6
 * straight onto that order's row and opens it from the list. It then resubmits a price in the
 * OrderSubmitDialog and checks the new status, price, offer history, toast and the list the order
 * returns to. The other tests read status texts and button labels, the history list's size before
 * and after "more", and the intents that the letter, contract and appeal links start, through the
 * private open helper.
 */
package com.lornelio.lumbering.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsdetail.OfferTest;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.module.order.bean.OrderBean;
import com.lornelio.lumbering.widget.OrderSubmitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order detail from the list: status, offer history, the re-bid, the letter, contract and appeal links. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * Counts the history adapter's items rather than laid-out child views, so rows scrolled out of
     * sight still count.
     */
    private static int history(ComOrderDetailsActivity detail) {
        return ((RecyclerView) detail.findViewById(R.id.rcl_order_histoy)).getAdapter().getItemCount();
    }

    @Test
    public void reBidOnAnOrderBelowThePrice() throws Exception {
        Backend backend = Screens.backend();
        // A second user is logged in, and the offer made below is found by its buyer id, 1002.
        LogIn.as(backend, "13800000002", "wood2024");
        View form = OfferTest.openOfferForm("3103", "缅甸柚木板材");
        OfferTest.field(form, R.id.cdt_intention).setText("2700");
        OfferTest.field(form, R.id.cdt_looking_number).setText("15");
        OfferTest.waitOutDoubleTap();
        form.findViewById(R.id.tv_hot_submit).performClick();
        // The find gives null until the offer has reached the backend's "orders" table.
        Screens.waitUntil("the offer's order", () -> backend.store.find("orders", "userId", "1002") != null);
        String id = backend.store.find("orders", "userId", "1002").getString("id");
        // the seller finds the offer below the price
        Orders.order(backend, id).put("orderStatus", 6);

        OrderActivity orders = Orders.open("林木商行");
        ComOrderDetailsActivity detail = Orders.detail(orders, 4, id);
        View root = detail.getWindow().getDecorView();
        // The expected text starts with a space, so the view's text is compared exactly, leading
        // space included.
        assertEquals(" 您的订单请尽快改价", Screens.text(root, R.id.tv_order_statu));
        // One history row, the 2700 offer made through the form.
        assertEquals(1, history(detail));
        assertEquals("重新提交价格", Screens.text(root, R.id.tv_look_contract));
        detail.findViewById(R.id.tv_look_contract).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OrderSubmitDialog);
        // The dialog shows the price from the form, 2700, as the current offer.
        assertEquals("当前出价：¥2700", Screens.text(dialog.getWindow().getDecorView(), R.id.tv_old_price));
        ((EditText) dialog.findViewById(R.id.et_submit_price)).setText("2950");
        ((EditText) dialog.findViewById(R.id.et_submit_content)).setText("可在本周内提货");
        Screens.clickInDialog(R.id.tv_submit);

        // After the resubmit the order moves from status 6 to status 5.
        Orders.waitForStatus(backend, id, 5);
        JSONObject order = Orders.order(backend, id);
        assertEquals("2950", order.getString("totalOffer"));
        // The history grows from one to two entries. Index 0 holds the new 2950 offer, so the
        // newest entry comes first. Its quantity of 15 comes from the form, because the dialog
        // only set the price and the remark.
        assertEquals(2, order.getJSONArray("orderNuclearPriceDTOS").size());
        JSONObject offer = order.getJSONArray("orderNuclearPriceDTOS").getJSONObject(0);
        assertEquals("2950", offer.getString("totalOffer"));
        assertEquals("15", offer.getString("num"));
        assertEquals("可在本周内提货", offer.getString("remarks"));
        // The detail finishes on its own once the resubmit succeeds, and the toast tells that the
        // price is under review.
        Screens.waitUntil("the detail closed", detail::isFinishing);
        assertEquals("改价审核中", ShadowToast.getTextOfLatestToast());
        Orders.comeBack();
        // On return, the order is looked for in the list Orders.tab gives for index 3, not 4, the
        // index it was opened from.
        Orders.waitForOrders(Orders.tab(orders, 3), id);
    }

    /** The older detail screen: an order below the price takes its new price from the bottom bar. */
    @Test
    public void olderDetailReBidsFromItsBottomBar() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        // No list screen is involved; only the "orderId" extra tells this screen which order to
        // load.
        OrderDetailsActivity detail = Screens.start(OrderDetailsActivity.class, new Intent().putExtra("orderId", "7007"));
        // The price button is clicked only after rl_bottom has become visible.
        Screens.waitUntil("the bottom bar", () -> detail.findViewById(R.id.rl_bottom).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_subit_price).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_submit_price)).setText("3050");
        ((EditText) dialog.findViewById(R.id.et_submit_content)).setText("可在本周内提货");
        Screens.clickInDialog(R.id.tv_submit);
        // The older screen ends with the same status 5 as the newer one, and with the price typed
        // here.
        Orders.waitForStatus(backend, "7007", 5);
        assertEquals("3050", Orders.order(backend, "7007").getString("totalOffer"));
        Screens.waitUntil("the detail closed", detail::isFinishing);
    }

    @Test
    public void completedOrderLinksItsLetterContractUploadAndAppeal() throws Exception {
        // No LogIn.as is called here; Orders.open is given only the backend.
        OrderActivity orders = Orders.open(Screens.backend());
        // Of the ids passed, the checks below expect the opened screen to show order 7003.
        ComOrderDetailsActivity detail = Orders.detail(orders, 5, "7003", "7010", "7004");
        View root = detail.getWindow().getDecorView();
        assertEquals(" 您的 订单已完成", Screens.text(root, R.id.tv_order_statu));
        // This completed order offers to upload a contract. Order 7004 in the next test shows
        // "view contract" instead, and that click opens LookLetterIntentActivity.
        assertEquals("上传合同", Screens.text(root, R.id.tv_look_contract));

        Intent letter = open(detail, R.id.tv_look_letter, LookLetterIntentActivity.class);
        // The letter opens with type "1"; the contract of 7004 opens the same screen with type
        // "2".
        assertEquals("1", letter.getStringExtra("type"));
        assertEquals("7003", letter.getStringExtra("orderId"));
        assertEquals("7003", open(detail, R.id.tv_look_contract, UploadContractActivity.class).getStringExtra("orderId"));
        Intent appeal = open(detail, R.id.tv_after_complaint, AfterComplaintActivity.class);
        assertEquals("1", appeal.getStringExtra("type"));
        // The appeal screen receives the whole list item as the Serializable "goods" extra, not
        // just an id.
        assertEquals("7003", ((OrderBean.ListDTO) appeal.getSerializableExtra("goods")).getOrderInfoId());
    }

    @Test
    public void longOfferHistoryUploadedContractAndMadeAppealAreShown() throws Exception {
        LogIn.as(Screens.backend(), Orders.BUYER, "123456");
        ComOrderDetailsActivity longHistory = Orders.detail("7007");
        // Order 7007 has four history entries, but only three show until tv_select_more is
        // clicked.
        assertEquals(3, history(longHistory));
        longHistory.findViewById(R.id.tv_select_more).performClick();
        assertEquals(4, history(longHistory));
        ComOrderDetailsActivity detail = Orders.detail("7004");
        assertEquals("查看合同", Screens.text(detail.getWindow().getDecorView(), R.id.tv_look_contract));
        Intent contract = open(detail, R.id.tv_look_contract, LookLetterIntentActivity.class);
        assertEquals("2", contract.getStringExtra("type"));
        assertEquals("7004", contract.getStringExtra("orderId"));
        // Order 7004's appeal link leads to AfterComplaintedActivity rather than
        // AfterComplaintActivity, and its item carries processStatus 3.
        Intent appeal = open(detail, R.id.tv_after_complaint, AfterComplaintedActivity.class);
        assertEquals(3, (int) ((OrderBean.ListDTO) appeal.getSerializableExtra("goods")).getProcessStatus());
    }

    /**
     * Clicks the view, takes the next intent the detail started and fails unless its target is the
     * expected class. It returns that intent so the caller can check its extras.
     */
    private static Intent open(ComOrderDetailsActivity detail, int id, Class<?> expected) {
        detail.findViewById(id).performClick();
        Intent intent = Screens.nextStarted(detail);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
