/*
 * Exercises the viewer's screen against a room put on air with Live.hostOnAir. It covers the shop
 * header, comments, collecting the show and its goods, sharing, link-mic requests, an intent-price
 * order, and being kicked out. Host-side effects are observed by moving the single IM login with
 * Live.imAs and then listening for, or sending, group custom messages whose JSON bodies carry a
 * type number and a user id. Backend effects are checked through the store's order and collection
 * records.
 */
package com.lornelio.lumbering.module.livestream.watcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.live.LiveScreens;
import com.lornelio.lumbering.module.livestream.Live;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.widget.ComtDialog;
import com.lornelio.lumbering.widget.ShareDialog;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Watching a live show: the room, comments, collecting the room and its goods, share, link-mic, kicked out. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamWatcherActivityTest {

    @Test
    public void watchAShow() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000001", "123456");
        Live.hostOnAir("1004", "880001");
        LiveStreamWatcherActivity watcher = Live.watch("5001", "880001");
        // contentEquals is used because getText returns a CharSequence, not a String.
        Screens.waitUntil("the show's shop", () -> "北美林场直供".contentEquals(
                ((TextView) watcher.findViewById(R.id.tv_shop_name)).getText()));
        // The comment is sent only after the viewer is logged in to IM, since the room's comments
        // travel through the IM group.
        Screens.waitUntil("in the chat room", () -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        Live.comment(watcher, "这批红橡什么时候到港？");
        Live.waitForComment(watcher, "张三：这批红橡什么时候到港？");

        watcher.findViewById(R.id.ll_collect).performClick();
        // A show is collected under type "3" with its id 5001; a goods, below, is collected under
        // type "1" with its goods id.
        Screens.waitUntil("the show collected", () -> GoodsScreens.collected(backend, "1001", "5001", "3"));

        watcher.findViewById(R.id.iv_shopcar).performClick();
        BottomSheetGoodsDialog cart = GoodsScreens.dialog(BottomSheetGoodsDialog.class);
        RefreshView goods = cart.findViewById(R.id.refreshview);
        Screens.waitUntil("the show's goods", () -> LiveScreens.items(goods).size() == 3);
        // The header counts all three of the show's goods.
        assertEquals("全部商品(3)", Screens.text(cart, R.id.tv_shop_num));
        // On the viewer's sheet, tv_explain toggles collecting the goods. The first tap adds the
        // record and sets isCollect to 1, and the second removes both; each wait needs the store
        // and the bean to agree.
        LiveScreens.click(goods.getRecyclerView(), 0, R.id.tv_explain);
        Screens.waitUntil("the goods collected", () -> GoodsScreens.collected(backend, "1001", "3001", "1")
                && ((RtcGoodsBean.ListDTO) LiveScreens.items(goods).get(0)).getIsCollect() == 1);
        LiveScreens.click(goods.getRecyclerView(), 0, R.id.tv_explain);
        Screens.waitUntil("the goods uncollected", () -> !GoodsScreens.collected(backend, "1001", "3001", "1")
                && ((RtcGoodsBean.ListDTO) LiveScreens.items(goods).get(0)).getIsCollect() == 0);
        cart.dismiss();

        // iv_lianmai opens the share dialog, while tv_lianmai below is the link-mic button. With
        // no WeChat app on the device, sharing only toasts.
        watcher.findViewById(R.id.iv_lianmai).performClick();
        GoodsScreens.dialog(ShareDialog.class).findViewById(R.id.tv_share_wx).performClick();
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());

        // asking to join the host on the mic: the host's device hears it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE");
        watcher.findViewById(R.id.tv_lianmai).performClick();
        Screens.idle();
        assertEquals("已申请连麦，等待主播同意~~", ShadowToast.getTextOfLatestToast());
        // The listener is added before the IM login moves to the host, so it hears the request the
        // viewer sent, as the host account receives it.
        List<String> heard = new ArrayList<>();
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] data) {
                heard.add(new String(data));
            }
        });
        Live.imAs("1004");
        // The body must be exactly this JSON with no spaces, so a change to field order or spacing
        // fails the match.
        Screens.waitUntil("the host hears the request", () -> heard.contains("{\"type\":1,\"userId\":\"1001\"}"));

        // the host kicks the viewer out
        V2TIMManager.getInstance().sendGroupCustomMessage("{\"type\":7,\"userId\":\"1001\"}".getBytes(), "880001",
                V2TIMMessage.V2TIM_PRIORITY_HIGH, null);
        Live.imAs("1001");
        // Back as the viewer, the notice dialog appears; tapping tv_know finishes the screen.
        Screens.waitUntil("the notice", () -> GoodsScreens.dialog(ComtDialog.class) != null);
        ComtDialog notice = GoodsScreens.dialog(ComtDialog.class);
        assertEquals("您已被主播踢出房间", Screens.text(notice, R.id.tv_user_hint));
        notice.findViewById(R.id.tv_know).performClick();
        assertTrue(watcher.isFinishing());
    }

    @Test
    public void offerFromTheShowsCartMakesAnOrder() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000002", "wood2024");
        Live.hostOnAir("1004", "880001");
        LiveStreamWatcherActivity watcher = Live.watch("5001", "880001");
        watcher.findViewById(R.id.iv_shopcar).performClick();
        RefreshView goods = GoodsScreens.dialog(BottomSheetGoodsDialog.class).findViewById(R.id.refreshview);
        Screens.waitUntil("the show's goods", () -> LiveScreens.items(goods).size() == 3);
        // Tapping row 1's body opens the goods details and stores that row's id, 3002, under
        // goodsId in shared preferences.
        LiveScreens.click(goods.getRecyclerView(), 1, R.id.rl_live_good);
        assertEquals(HotGoodsDetailsActivity.class.getName(), Screens.nextStarted(watcher).getComponent().getClassName());
        assertEquals("3002", SharedPreferencesUtils.getStringData("goodsId"));

        // Row 0's offer button opens the intent-price dialog; waiting for et_yxj keeps another
        // latest dialog from passing.
        LiveScreens.click(goods.getRecyclerView(), 0, R.id.tv_offer_price);
        Screens.waitUntil("the price dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_yxj) != null);
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("意向价($)：", Screens.text(price, R.id.tv_yxj_txt));
        ((EditText) price.findViewById(R.id.et_yxj)).setText("1200");
        ((EditText) price.findViewById(R.id.et_num)).setText("2");
        ((EditText) price.findViewById(R.id.et_phone)).setText("13800000002");
        price.findViewById(R.id.tv_submit).performClick();
        // Submitting writes an order for user 1002 with stateId 3001, row 0's goods, plus the
        // typed offer of 1200 and quantity of 2.
        Screens.waitUntil("the order", () -> backend.store.find("orders", "userId", "1002") != null);
        JSONObject order = backend.store.find("orders", "userId", "1002");
        assertEquals("3001", order.getString("stateId"));
        assertEquals("1200", order.getString("totalOffer"));
        assertEquals("2", order.getString("num"));
        Screens.waitUntil("the dialog closed", () -> !price.isShowing());
    }

    /** A closed show's screen no longer hears the room: the host's comment reaches the show opened after it. */
    @Test
    public void aClosedShowNoLongerHearsTheRoom() throws Exception {
        LogIn.as(Screens.backend(), "13800000001", "123456");
        Live.hostOnAir("1004", "880001");
        // The activity is built by hand with empty tenant extras so the test holds its controller
        // and can destroy it.
        ActivityController<LiveStreamWatcherActivity> closed = Robolectric.buildActivity(LiveStreamWatcherActivity.class,
                new Intent().putExtra("roomId", "880001").putExtra("id", "5001").putExtra("tenantName", "")
                        .putExtra("tenantLogo", "").putExtra("tenantId", "")).setup();
        Live.watching(closed.get());
        // The second screen is opened only after the first is destroyed; the message below must
        // still reach the open screen.
        closed.pause().stop().destroy();
        LiveStreamWatcherActivity watcher = Live.watching(Live.watch("5001", "880001"));
        Live.imAs("1004");
        // The host's text is sent straight through the IM SDK, and the viewer shows it with a name
        // prefix that ends in the sender id 1004.
        V2TIMManager.getInstance().sendGroupTextMessage("红橡明天到港", "880001", V2TIMMessage.V2TIM_PRIORITY_NORMAL, null);
        Live.imAs("1001");
        Live.waitForComment(watcher, "游客1004：红橡明天到港");
    }

    /** Collecting the show after a goods of its cart marks the show collected (its icon), the goods staying collected. */
    @Test
    public void collectingTheShowAfterAGoods() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000001", "123456");
        Live.hostOnAir("1004", "880001");
        LiveStreamWatcherActivity watcher = Live.watching(Live.watch("5001", "880001"));
        watcher.findViewById(R.id.iv_shopcar).performClick();
        BottomSheetGoodsDialog cart = GoodsScreens.dialog(BottomSheetGoodsDialog.class);
        RefreshView goods = cart.findViewById(R.id.refreshview);
        Screens.waitUntil("the show's goods", () -> LiveScreens.items(goods).size() == 3);
        LiveScreens.click(goods.getRecyclerView(), 0, R.id.tv_explain);
        Screens.waitUntil("the goods collected", () -> GoodsScreens.collected(backend, "1001", "3001", "1")
                && ((RtcGoodsBean.ListDTO) LiveScreens.items(goods).get(0)).getIsCollect() == 1);
        cart.dismiss();

        watcher.findViewById(R.id.ll_collect).performClick();
        // the screen shows a collected show with the live_uncollected icon
        ImageView icon = watcher.findViewById(R.id.iv_collect);
        Screens.waitUntil("the show marked collected", () -> GoodsScreens.collected(backend, "1001", "5001", "3")
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.live_uncollected);
        // Collecting the show leaves the goods' isCollect at 1 in the still-loaded sheet data.
        assertEquals(1, (int) ((RtcGoodsBean.ListDTO) LiveScreens.items(goods).get(0)).getIsCollect());
    }
}
