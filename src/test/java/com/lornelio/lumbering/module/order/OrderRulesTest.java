package com.lornelio.lumbering.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.meldevel.lib_base.widget.RefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The status rules the order jobs rest on: the actions each status offers, and what the backend refuses. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /** The row's status hint, its action button (or "hidden") and whether it shows the letter row. */
    private static String row(RefreshView list, int position) {
        View row = Orders.row(list, position);
        View action = row.findViewById(R.id.tv_del);
        return Orders.text(row, R.id.tv_status_hint).trim() + " | "
                + (action.getVisibility() == View.VISIBLE ? Orders.text(row, R.id.tv_del) : "hidden") + " | "
                + (row.findViewById(R.id.rl_letter).getVisibility() == View.VISIBLE ? "letter " + Orders.text(row, R.id.tv_letter_hint) : "no letter");
    }

    @Test
    public void eachStatusOffersItsAction() throws Exception {
        OrderActivity orders = Orders.open(Screens.backend());
        String[][] tabs = {
                {"1", "7001", "您的订单正在处理… | 取消 | no letter"},
                {"6", "7002", "您的订单已被驳回 | hidden | no letter"},
                {"5", "7003", "您的订单已完成 | 删除 | letter 已同意"},
                {"7", "7005", "您的订单已取消 | 删除 | letter 已拒绝"},
                {"3", "7006", "您的订单正在核价中 | 取消 | no letter"},
                {"4", "7007", "您的出价低于可成交价，请改价 | 取消 | no letter"},
                {"2", "7008", "您的订单正在处理… | 取消 | letter "},
        };
        for (String[] tab : tabs) {
            RefreshView list = Orders.tab(orders, Integer.parseInt(tab[0]));
            Screens.waitUntil("tab " + tab[0], () -> !Orders.numbers(list).isEmpty() && Orders.numbers(list).get(0).equals(tab[1]));
            assertEquals(tab[1], tab[2], row(list, 0));
        }
    }

    @Test
    public void reBidOnlyAtStatus6AndWithBothFields() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        ComOrderDetailsActivity checking = Orders.detail("7006");
        assertNotEquals("重新提交价格", Orders.text(checking.getWindow().getDecorView(), R.id.tv_look_contract));
        checking.getPresenter().submitPrice("3000", "", "7006", "3104");
        Screens.waitUntil("the refusal", () -> "该订单不需要改价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, Orders.order(backend, "7006").getIntValue("orderStatus"));

        ComOrderDetailsActivity below = Orders.detail("7007");
        below.findViewById(R.id.tv_look_contract).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_submit_price)).setText("2950");
        Orders.clickInDialog(R.id.tv_submit);
        Screens.settle();
        assertEquals(6, Orders.order(backend, "7007").getIntValue("orderStatus"));
        assertFalse(below.isFinishing());
    }

    @Test
    public void refusingTheLetterCancelsTheOrderAndAnExpiredLetterCannotBeSigned() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        Activity letter = Screens.start(LetterIntentActivity.class, new Intent().putExtra("timeLeft", "60000").putExtra("orderId", "7008"));
        letter.findViewById(R.id.tv_refuse).performClick();
        Orders.waitForStatus(backend, "7008", 4);
        Screens.waitUntil("the letter closed", letter::isFinishing);
        assertEquals("已拒绝合作意向书", ShadowToast.getTextOfLatestToast());

        LetterIntentActivity expired = Screens.start(LetterIntentActivity.class, new Intent().putExtra("timeLeft", "0").putExtra("orderId", "7009"));
        expired.getPresenter().updateOrderStatus("7009", "3");
        Screens.waitUntil("the refusal", () -> "签署时间已过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, Orders.order(backend, "7009").getIntValue("orderStatus"));
    }

    @Test
    public void ordersAreCancelledDeletedAndSeenOnlyInTheirStatusesAndByTheirBuyer() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        ComOrderDetailsActivity detail = Orders.detail("7001");
        detail.getPresenter().deleteOrder("7001", "5");
        Screens.waitUntil("the refused delete", () -> "该订单不能删除".equals(ShadowToast.getTextOfLatestToast()));
        detail.getPresenter().updateOrderStatus("7003", "4");
        Screens.waitUntil("the refused cancel", () -> "订单状态已变更，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
        detail.getPresenter().updateOrderStatus("7011", "4");
        Screens.waitUntil("another buyer's order", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Orders.order(backend, "7001"));
        assertEquals(3, Orders.order(backend, "7003").getIntValue("orderStatus"));
        assertEquals(1, Orders.order(backend, "7011").getIntValue("orderStatus"));
    }

    @Test
    public void aContractIsTakenOnlyForACompletedOrder() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        ComOrderDetailsActivity checking = Orders.detail("7006");
        UploadContractActivity upload = (UploadContractActivity) Orders.open(checking, checking.findViewById(R.id.tv_look_contract), UploadContractActivity.class);
        upload.findViewById(R.id.tv_next).performClick();
        assertEquals("请先添加合同照片", ShadowToast.getTextOfLatestToast());
        Orders.pick(upload, upload.findViewById(R.id.iv_add_photo), "image/png", "oak.png");
        upload.findViewById(R.id.tv_next).performClick();
        Orders.clickInDialog(R.id.tv_submit);
        Screens.waitUntil("the refusal", () -> "该订单不需要上传合同".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Orders.order(backend, "7006").getIntValue("contractStatus"));
        assertFalse(upload.isFinishing());
    }
}
