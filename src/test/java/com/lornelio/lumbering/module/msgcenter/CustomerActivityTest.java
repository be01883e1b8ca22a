/*
 * Tests the customer-service list, which shows the IM account's one-to-one conversations in a
 * ViewPager with a buyer tab and a merchant tab. write plants messages by logging the IM SDK in as
 * another user, so the messages wait for the account that logs in afterwards. rows reads a tab's
 * adapter data as "userId text" strings for compact comparison. The tests cover opening a chat
 * from the list, which conversations reach the merchant tab, and a text sent in IMActivity showing
 * up in the list.
 */
package com.lornelio.lumbering.module.msgcenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.im.IMActivity;
import com.lornelio.lumbering.module.msgcenter.adapter.CustomMsgAdapter;
import com.lornelio.lumbering.module.msgcenter.customer.CustomerActivity;
import com.lornelio.lumbering.module.msgcenter.customer.CustomerBean;
import com.meldevel.lib_base.widget.RefreshView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 客服消息: the conversations of the IM account, split into buyer and merchant tabs by checkShopId. */
@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest {

    /** Another user writes to the user from elsewhere (the IM exchange, as that user's own device would). */
    private static void write(String from, String to, String text) {
        // write runs before any login in these tests, so it initialises the SDK itself.
        V2TIMManager im = V2TIMManager.getInstance();
        im.initSDK(RuntimeEnvironment.getApplication(), 0, new V2TIMSDKConfig(), null);
        // The sender logs in, sends, then logs out, so the next login is the receiving account and
        // the message arrives unread.
        im.login(from, "sig-" + from, null);
        im.sendC2CTextMessage(text, to, null);
        im.logout(null);
        Screens.idle();
    }

    /** The tab's list (0 buyer, 1 merchant). */
    private static RefreshView tab(Activity customer, int position) {
        ViewPager pager = customer.findViewById(R.id.view_pager);
        // Returns the fragment's existing view, so a tab must already have been created by the
        // pager; tab 1 is read only after the pager moves to it.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.refreshview);
    }

    /** Who the tab lists: user id and last text of each row. */
    private static List<String> rows(Activity customer, int position) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = tab(customer, position).getRecyclerView().getAdapter();
        for (CustomerBean bean : ((CustomMsgAdapter) adapter).getData()) {
            // getTextElem holds the conversation's last text, matching what was sent last.
            rows.add(bean.getUserId() + " " + bean.getTextElem());
        }
        return rows;
    }

    @Test
    public void customerServiceEntryListsConversationsAndOpensOne() throws Exception {
        write("1002", "1001", "您好，樟子松板材现货充足");
        LogIn.as(Screens.backend(), "13800000001", "123456");
        Activity centre = Screens.start(MessageCenterActivity.class, new Intent());
        centre.findViewById(R.id.rl_customer).performClick();
        Activity customer = Screens.follow(Screens.nextStarted(centre));
        RecyclerView list = tab(customer, 0).getRecyclerView();
        // a later refresh of the list lays its rows out again on the next frame
        Screens.waitUntil("the conversations", () -> Screens.texts(customer).contains("您好，樟子松板材现货充足")
                && list.findViewHolderForAdapterPosition(0) != null);
        // The red dot marks the message that was written before this account logged in.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_red).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = Screens.nextStarted(customer);
        assertEquals(IMActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the other user's id in the "id" extra.
        assertEquals("1002", chat.getStringExtra("id"));
    }

    @Test
    public void merchantTabListsOnlyConversationsWithShops() throws Exception {
        write("1002", "1001", "您好，樟子松板材现货充足");
        write("1003", "1001", "请问收购原木吗");
        LogIn.as(Screens.backend(), "13800000001", "123456");
        Activity customer = Screens.start(CustomerActivity.class, new Intent());
        Screens.waitUntil("the buyer tab", () -> rows(customer, 0).size() == 2);
        // Newest first: user 1003 wrote last, so that conversation leads the buyer tab, which
        // lists both.
        assertEquals("[1003 请问收购原木吗, 1002 您好，樟子松板材现货充足]", rows(customer, 0).toString());

        ((ViewPager) customer.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screens.waitUntil("the merchant tab", () -> !rows(customer, 1).isEmpty());
        // The wait ends at the first non-empty list; settling lets any later update land before
        // the comparison.
        Screens.settle();
        // Only 1002 appears, so the checkShopId split counts 1002 as a shop and 1003 as not one.
        assertEquals("[1002 您好，樟子松板材现货充足]", rows(customer, 1).toString());
    }

    @Test
    public void textSentInTheChatAppearsInTheConversationList() throws Exception {
        LogIn.as(Screens.backend(), "13800000001", "123456");
        IMActivity chat = Screens.start(IMActivity.class, new Intent().putExtra("tenantName", "林木商行").putExtra("id", "1002"));
        // The chat screen logs in to IM by itself; waiting for 1001 to be the login user keeps the
        // send from going out before that.
        Screens.waitUntil("the chat", () -> "1001".equals(V2TIMManager.getInstance().getLoginUser()));
        ViewGroup chatLayout = chat.findViewById(R.id.chat_layout);
        // The chat layout's last child is the input row, whose first child is the text field and
        // second the send button; the test depends on this order.
        ViewGroup inputRow = (ViewGroup) chatLayout.getChildAt(chatLayout.getChildCount() - 1);
        ((EditText) inputRow.getChildAt(0)).setText("明天能发货吗");
        ((Button) inputRow.getChildAt(1)).performClick();
        Screens.idle();
        // The chat is finished before the list is opened, so the list loads the conversations
        // afresh.
        chat.finish();

        Activity customer = Screens.start(CustomerActivity.class, new Intent());
        // The sent text becomes the last text of the conversation with 1002.
        Screens.waitUntil("the conversation", () -> rows(customer, 0).contains("1002 明天能发货吗"));
    }
}
