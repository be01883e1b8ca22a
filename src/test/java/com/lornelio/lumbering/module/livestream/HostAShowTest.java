/*
 * Drives one merchant through the whole hosting flow under Robolectric: the live entry on the me
 * tab, the goods picker, the prepare screen, the on-air screen and closing the show. Each step is
 * checked against both the UI and the rows the Backend store holds. Intents are captured with
 * Screens.nextStarted and then started by hand with Screens.follow or Robolectric.buildActivity,
 * so each screen runs only when the test hands it its intent. The second test checks that the
 * picker keeps a pick across a reload. Loads, uploads and IM callbacks arrive asynchronously, so
 * every check on them goes through Screens.waitUntil.
 */
package com.lornelio.lumbering.module.livestream;

import static com.lornelio.lumbering.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.live.LiveScreens;
import com.lornelio.lumbering.module.livestream.goodsselect.LiveGoodsSelectActivity;
import com.lornelio.lumbering.module.livestream.prepare.bean.LivePrepareBean;
import com.lornelio.lumbering.module.livestream.watcher.StrongBottomSheetDialog;
import com.lornelio.lumbering.module.my.MeTab;
import com.meldevel.lib_base.widget.RefreshView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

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

/** A merchant hosts a show: from the me tab, pick goods, prepare the room, go on air, present a goods, end. */
@RunWith(RobolectricTestRunner.class)
public class HostAShowTest {

    @Test
    public void hostAShow() throws Exception {
        // The Backend handle is kept so later steps can read the sent code, the opened room, the
        // presented goods and the collection straight from its store.
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000004", "123456");
        assertTrue(main.findViewById(R.id.rl_live).isShown());
        assertFalse(main.findViewById(R.id.ll_qyldentify).isShown());
        // The live entry is checked as shown before it is clicked, so a login that lands on
        // another layout fails at the assertion rather than at the click.
        main.findViewById(R.id.rl_live).performClick();
        Intent pick = Screens.nextStarted(main);
        assertEquals(LiveGoodsSelectActivity.class.getName(), pick.getComponent().getClassName());
        Activity select = Screens.follow(pick);
        RefreshView goods = select.findViewById(R.id.refreshview);
        // The picker loads asynchronously, and the shop's data yields four rows; the indexes 0 and
        // 2 used below refer to these rows.
        Screens.waitUntil("the shop's goods", () -> LiveScreens.items(goods).size() == 4);
        select.findViewById(R.id.rl_bottom).performClick();
        // Tapping the bottom bar with nothing picked only toasts and starts nothing, so
        // nextStarted is read only after the second tap.
        assertEquals("请先选择直播商品", ShadowToast.getTextOfLatestToast());
        // Picking rows 0 and 2 brings the counter to two. The later presented-goods check relies
        // on the room's sheet listing these goods in the same order as the intent's goods array,
        // so that row 1 there is picked[1].
        LiveScreens.click(goods.getRecyclerView(), 0, R.id.tv_off);
        LiveScreens.click(goods.getRecyclerView(), 2, R.id.tv_off);
        assertEquals("(已选2件)", text(select, R.id.tv_selected));
        // Audio, camera and storage are granted before the prepare and on-air screens run, so
        // neither screen meets a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE");
        select.findViewById(R.id.rl_bottom).performClick();
        Intent prepareIntent = Screens.nextStarted(select);
        // Handing the picks on also finishes the picker.
        assertTrue(select.isFinishing());
        String[] picked = prepareIntent.getStringArrayExtra("goods");
        assertEquals(2, picked.length);

        Activity prepare = Screens.follow(prepareIntent);
        // the live agreement, the first time
        Screens.waitUntil("the live agreement", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // Agreeing dismisses the dialog; LiveRulesTest checks that the same account is not asked
        // again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        prepare.findViewById(R.id.tv_code).performClick();
        Screens.waitUntil("the code sent", () -> text(prepare, R.id.tv_code).startsWith("已发送"));
        // The code is read from the store's codes collection, where the backend recorded it for
        // this phone when tv_code was tapped, rather than being typed as a fixed value.
        String code = backend.store.find("codes", "to", "13800000004").getString("code");
        ((EditText) prepare.findViewById(R.id.et_theme)).setText("北美红橡新货直播");
        ((EditText) prepare.findViewById(R.id.et_code)).setText(code);
        // Picking the cover starts an upload; tv_next turns white once the upload is done, and the
        // test waits for that colour before tapping next.
        Screens.pickPicture(prepare, R.id.rl_live, "live-cover-red.png");
        TextView next = prepare.findViewById(R.id.tv_next);
        Screens.waitUntil("the cover uploaded", () -> next.getCurrentTextColor() == Color.WHITE);
        next.performClick();
        Intent onAirIntent = Screens.nextStarted(prepare);
        // The on-air intent carries the room as a serialized LivePrepareBean. Its rtcId keys the
        // store's rooms row, and its roomId must equal that row's roomString, which is also the IM
        // group joined at the end.
        LivePrepareBean room = (LivePrepareBean) onAirIntent.getSerializableExtra("data");
        JSONObject opened = backend.store.find("rooms", "id", String.valueOf(room.getRtcId()));
        assertEquals("北美红橡新货直播", opened.getString("theme"));
        assertEquals(room.getRoomId(), opened.getString("roomString"));

        // The activity is built from the captured intent so the test holds its controller and can
        // drive pause, stop and destroy explicitly later.
        ActivityController<LiveSteamActivity> controller = Robolectric.buildActivity(LiveSteamActivity.class, onAirIntent).setup();
        LiveSteamActivity host = controller.get();
        // Idling lets the on-air screen's startup requests finish before the shop name and the
        // camera source are read.
        Screens.idle();
        assertEquals("北美林场直供", text(host, R.id.tv_shop_name));
        TXCloudVideoView camera = host.findViewById(R.id.videoview);
        // A LOCAL source means videoview is previewing the host's own camera.
        assertEquals(TXCloudVideoView.LOCAL, camera.getVideoSource());

        host.findViewById(R.id.iv_shopcar).performClick();
        StrongBottomSheetDialog sheet = GoodsScreens.dialog(StrongBottomSheetDialog.class);
        RefreshView roomGoods = sheet.findViewById(R.id.refreshview);
        // The sheet lists only the two goods picked earlier, not all four of the shop's goods.
        Screens.waitUntil("the show's goods", () -> LiveScreens.items(roomGoods).size() == 2);
        // Tapping tv_explain presents row 1, and the backend records an rtcInfos row that pairs
        // the room's rtcId with that goods id.
        LiveScreens.click(roomGoods.getRecyclerView(), 1, R.id.tv_explain);
        Screens.waitUntil("the goods presented", () -> Screens.rows(backend, "rtcInfos").stream().anyMatch(info ->
                info.getString("rtcId").equals(String.valueOf(room.getRtcId())) && info.getString("goodsId").equals(picked[1])));
        sheet.dismiss();
        host.findViewById(R.id.iv_collect).performClick();
        // The show counts as collected under user 1004, the room's rtcId and type "3", the same
        // type LiveStreamWatcherActivityTest uses for a collected show.
        Screens.waitUntil("the show collected", () -> GoodsScreens.collected(backend, "1004", String.valueOf(room.getRtcId()), "3"));

        // the end of the show: the camera stops and the chat room is gone
        host.findViewById(R.id.iv_close_live).performClick();
        // Closing only marks the activity finishing; the controller then runs the rest of the
        // lifecycle by hand so the camera and IM teardown happen before the checks.
        assertTrue(host.isFinishing());
        controller.pause().stop().destroy();
        Screens.idle();
        // After destroy the video source is null, which shows the preview was stopped.
        assertNull(camera.getVideoSource());
        List<Integer> refused = new ArrayList<>();
        // Joining the room's group after the show should fail, and onError records the code; a
        // single entry in refused shows the join was refused.
        V2TIMManager.getInstance().joinGroup(room.getRoomId(), "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                refused.add(code);
            }
        });
        Screens.idle();
        assertEquals(1, refused.size());
    }

    /** Reloading the goods to pick from keeps the picked one picked: tapping it again un-picks it. */
    @Test
    public void reloadKeepsThePickedGoods() throws Exception {
        Screens.backend();
        MainActivity main = MeTab.logIn("13800000004", "123456");
        main.findViewById(R.id.rl_live).performClick();
        Activity select = Screens.follow(Screens.nextStarted(main));
        RefreshView goods = select.findViewById(R.id.refreshview);
        Screens.waitUntil("the shop's goods", () -> LiveScreens.items(goods).size() == 4);
        LiveScreens.click(goods.getRecyclerView(), 0, R.id.tv_off);
        assertEquals("(已选1件)", text(select, R.id.tv_selected));
        // The first row's object is kept so the wait can tell a fresh load from the old list; a
        // size of four alone is already true before the reload lands.
        Object before = LiveScreens.items(goods).get(0);
        // reLoadData fetches the list again, so the pick has to survive new bean instances for the
        // row.
        goods.reLoadData();
        Screens.waitUntil("the goods reloaded", () -> LiveScreens.items(goods).size() == 4 && LiveScreens.items(goods).get(0) != before);
        // Scrolling and idling binds a view holder at position 0 before its label is read.
        goods.getRecyclerView().scrollToPosition(0);
        Screens.idle();
        assertEquals("已选择", text(goods.getRecyclerView().findViewHolderForAdapterPosition(0).itemView, R.id.tv_off));
        // Tapping the still-marked row un-picks it and the counter drops to zero, which shows the
        // pick was matched to the reloaded row.
        LiveScreens.click(goods.getRecyclerView(), 0, R.id.tv_off);
        assertEquals("(已选0件)", text(select, R.id.tv_selected));
    }
}
