/*
 * Covers the letter of intent, both from the buyer's order list and through
 * LookLetterIntentActivity. The first test logs in through Orders.open and goes to tab 2, which
 * lists orders 7008 and 7009. It opens the first row's letter and agrees to it. It then checks the
 * backend (unRead cleared, orderStatus 3) and the list after Orders.comeBack pauses and resumes
 * the orders screen. The second test starts LookLetterIntentActivity with type 1 for the signed
 * letter of order 7003 and type 2 for the contract of order 7004.
 */
package com.lornelio.lumbering.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.meldevel.lib_base.widget.RefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The letter of intent: signing it from the list within its time (its unread mark goes once opened), and viewing a signed letter or a contract. */
@RunWith(RobolectricTestRunner.class)
public class LetterIntentTest {

    @Test
    public void signTheLetterFromTheList() throws Exception {
        Backend backend = Screens.backend();
        OrderActivity orders = Orders.open(backend);
        RefreshView letters = Orders.tab(orders, 2);
        Orders.waitForOrders(letters, "7008", "7009");
        // The unread mark must show on 7008's row before the letter is opened.
        assertEquals(View.VISIBLE, Orders.row(letters, 0).findViewById(R.id.tv_letter_red).getVisibility());
        Activity letter = Screens.open(orders, Orders.row(letters, 0).findViewById(R.id.rl_letter), LetterIntentActivity.class);
        // Only opening the letter, with no further action, clears 7008's unRead flag in the
        // backend.
        Screens.waitUntil("the letter read", () -> Orders.order(backend, "7008").getIntValue("unRead") == 0);
        TextView text = letter.findViewById(R.id.tv_letter);
        Screens.waitUntil("the letter", () -> text.getText().toString().contains("订单号：YX202512140008"));
        assertTrue(text.getText().toString().contains("出价：$1450/千板尺"));
        String left = ((TextView) letter.findViewById(R.id.tv_time_left)).getText().toString();
        // The signing window here is 48 hours. The label reads 48:00:00 if no second has passed
        // yet, or 47:59 and some seconds once one has.
        assertTrue(left, left.startsWith("剩余签署时间 47:59:") || left.startsWith("剩余签署时间 48:00:00"));

        letter.findViewById(R.id.tv_agree).performClick();
        // Agreeing moves 7008 to orderStatus 3. Only after that does the screen close and toast.
        Orders.waitForStatus(backend, "7008", 3);
        Screens.waitUntil("the letter closed", letter::isFinishing);
        assertEquals("已同意合作意向书", ShadowToast.getTextOfLatestToast());
        Orders.comeBack();
        // After the orders screen resumes, tab 2 lists only 7009, since 7008 has left it. The row
        // now first, 7009's, shows no unread mark.
        Orders.waitForOrders(letters, "7009");
        assertEquals(View.GONE, Orders.row(letters, 0).findViewById(R.id.tv_letter_red).getVisibility());
    }

    @Test
    public void viewTheSignedLetterAndTheContract() throws Exception {
        LogIn.as(Screens.backend(), Orders.BUYER, "123456");
        // type "1" shows the letter as text for order 7003.
        LookLetterIntentActivity letter = Screens.start(LookLetterIntentActivity.class,
                new Intent().putExtra("type", "1").putExtra("orderId", "7003"));
        TextView text = letter.findViewById(R.id.tv_letter);
        Screens.waitUntil("the letter", () -> text.getText().toString().contains("订单号：YX202511200003"));
        assertTrue(text.getText().toString().contains("卖方：北美林场直供"));

        LookLetterIntentActivity contract = Screens.start(LookLetterIntentActivity.class,
                new Intent().putExtra("type", "2").putExtra("orderId", "7004"));
        RecyclerView photos = contract.findViewById(R.id.rcl_contract);
        // type "2" shows the contract of 7004 as a list of two photos. The adapter stays null
        // until the photos load, hence the null check inside the wait.
        Screens.waitUntil("the contract's photos", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        assertEquals("查看合同", ((TextView) contract.findViewById(R.id.tv_public_title)).getText().toString());
    }
}
