/*
 * Checks what the backend refuses when an order is not in the right state. Each test acts through
 * the screens or calls a screen's presenter directly. It then asserts that the order's status in
 * the backend store is as expected, or that the order is still there, and that the server's
 * message reaches a toast. Every test first logs in as Orders.BUYER, and Orders.detail starts an
 * order's detail screen for that login.
 */
package com.lornelio.lumbering.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.msgcenter.LogIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The status rules the order jobs rest on: what the backend refuses. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Test
    public void reBidOnlyAtStatus6AndWithBothFields() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        ComOrderDetailsActivity checking = Orders.detail("7006");
        // Order 7006 must not offer the re-bid action on tv_look_contract.
        assertNotEquals("重新提交价格", Screens.text(checking.getWindow().getDecorView(), R.id.tv_look_contract));

        ComOrderDetailsActivity below = Orders.detail("7007");
        below.findViewById(R.id.tv_look_contract).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_submit_price)).setText("2950");
        Screens.clickInDialog(R.id.tv_submit);
        Screens.settle();
        assertEquals(6, Orders.order(backend, "7007").getIntValue("orderStatus"));
        assertFalse(below.isFinishing());
    }

    @Test
    public void refusingTheLetterCancelsTheOrderAndAnExpiredLetterCannotBeSigned() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        // With 60000 ms left, refusing the letter moves 7008 to orderStatus 4, and the screen
        // closes with a toast.
        Activity letter = Screens.start(LetterIntentActivity.class, new Intent().putExtra("timeLeft", "60000").putExtra("orderId", "7008"));
        letter.findViewById(R.id.tv_refuse).performClick();
        Orders.waitForStatus(backend, "7008", 4);
        Screens.waitUntil("the letter closed", letter::isFinishing);
        assertEquals("已拒绝合作意向书", ShadowToast.getTextOfLatestToast());

        LetterIntentActivity expired = Screens.start(LetterIntentActivity.class, new Intent().putExtra("timeLeft", "0").putExtra("orderId", "7009"));
        // The presenter is called directly to set status 3 on a letter whose time has run out. The
        // backend answers with the expired message, and 7009's orderStatus is 7 afterwards, not 3.
        expired.getPresenter().updateOrderStatus("7009", "3");
        Screens.waitUntil("the refusal", () -> "签署时间已过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, Orders.order(backend, "7009").getIntValue("orderStatus"));
    }

    @Test
    public void refusedDeleteShowsTheServersReasonAndKeepsTheOrder() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        ComOrderDetailsActivity detail = Orders.detail("7001");
        // Deleting 7001 is requested straight through the presenter. The server's refusal text is
        // toasted, and the order stays in the store.
        detail.getPresenter().deleteOrder("7001", "5");
        Screens.waitUntil("the refused delete", () -> "该订单不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Orders.order(backend, "7001"));
    }

    @Test
    public void aContractIsTakenOnlyForACompletedOrder() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        ComOrderDetailsActivity checking = Orders.detail("7006");
        UploadContractActivity upload = (UploadContractActivity) Screens.open(checking, checking.findViewById(R.id.tv_look_contract), UploadContractActivity.class);
        upload.findViewById(R.id.tv_next).performClick();
        // Pressing next without any photo only shows a toast. A photo must be picked before the
        // dialog's submit can be reached.
        assertEquals("请先添加合同照片", ShadowToast.getTextOfLatestToast());
        Screens.pickPicture(upload, upload.findViewById(R.id.iv_add_photo), "image/png", "oak.png");
        upload.findViewById(R.id.tv_next).performClick();
        Screens.clickInDialog(R.id.tv_submit);
        // For order 7006 the backend refuses the contract, and the upload screen stays open.
        Screens.waitUntil("the refusal", () -> "该订单不需要上传合同".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isFinishing());
    }
}
