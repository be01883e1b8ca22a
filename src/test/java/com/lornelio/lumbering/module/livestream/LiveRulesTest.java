/*
 * Checks the rules around hosting and watching: the live agreement, the SMS code, comments and
 * mute, the presented goods, and link-mic. Each test starts from Screens.backend and a login, then
 * either starts LivePrepareActivity directly or puts a room on air through the Live helpers. Host
 * and viewer share one process and one IM SDK instance. Each test therefore switches which account
 * is logged in, with Live.imAs, before waiting on what that side should receive. The private
 * helpers wait for the agreement dialog, open the host's list of link-mic requests, and find the
 * show's link-mic row in the Backend store.
 */
package com.lornelio.lumbering.module.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.live.LiveScreens;
import com.lornelio.lumbering.module.livestream.prepare.LivePrepareActivity;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.module.livestream.watcher.BottomSheetGoodsDialog;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.livestream.watcher.StrongBottomSheetDialog;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.widget.DisableDialog;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules of hosting and watching: the agreement, the SMS code, comments and mute, the goods presented, link-mic. */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

    @Test
    public void liveAgreementShownOncePerUser() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000004", "123456");
        // The first start shows the agreement; waitForAgreement returns the dialog once its agree
        // button exists.
        Activity prepare = Screens.start(LivePrepareActivity.class, new Intent());
        Dialog agreement = waitForAgreement();
        // The agreement text reaches the WebView through loadDataWithBaseURL, which is checked
        // through the shadow's record of the last such call.
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("直播协议"));
        agreement.findViewById(R.id.tv_agree).performClick();
        assertFalse(agreement.isShowing());

        // A second start for the same user shows no new dialog: after settling, the latest dialog
        // is still the one already agreed to.
        Screens.start(LivePrepareActivity.class, new Intent());
        Screens.settle();
        assertTrue(ShadowDialog.getLatestDialog() == agreement);

        // another merchant on this phone is asked again, and declining leaves the screen
        LogIn.as(backend, "13800000002", "wood2024");
        Activity other = Screens.start(LivePrepareActivity.class, new Intent());
        Dialog again = waitForAgreement();
        assertTrue(again != agreement);
        // Declining finishes only the screen the dialog was shown on; the first prepare screen
        // stays alive.
        again.findViewById(R.id.tv_cancel).performClick();
        assertTrue(other.isFinishing());
        assertFalse(prepare.isFinishing());
    }

    @Test
    public void showNeedsTheRightSmsCode() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000004", "123456");
        // Setting this flag, keyed by user id 1004, lets the form be used with no agreement dialog
        // in the way.
        SharedPreferencesUtils.saveString("1004_LIVE_AGREEMENT", "1");
        Activity prepare = Screens.start(LivePrepareActivity.class, new Intent().putExtra("goods", new String[]{"3001"}));
        ((EditText) prepare.findViewById(R.id.et_theme)).setText("北美红橡新货直播");
        // With a theme but no code typed, next is refused by a toast before anything is sent.
        prepare.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // a code the backend did not send: the screen sends whatever is typed, the refusal is shown
        ((EditText) prepare.findViewById(R.id.et_code)).setText("000000");
        Screens.pickPicture(prepare, R.id.rl_live, "live-cover-red.png");
        TextView next = prepare.findViewById(R.id.tv_next);
        // The cover must finish uploading first, so that the refusal seen is about the code.
        Screens.waitUntil("the cover uploaded", () -> next.getCurrentTextColor() == Color.WHITE);
        prepare.findViewById(R.id.tv_next).performClick();
        Screens.waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused code, no on-air screen is started.
        assertEquals(null, shadowOf(prepare).getNextStartedActivity());
    }

    @Test
    public void commentsReachTheRoomAndTheHostMutes() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000004", "123456");
        // Live.room and Live.onAir put user 1004 on air in group 880001 under rtcId 5001, and the
        // viewers below join by that pair.
        LiveSteamActivity host = Live.onAir(Live.room("880001", 5001, "1004")).get();

        // a viewer comes in and comments; the host's device hears it
        V2TIMManager.getInstance().logout(null);
        LogIn.as(backend, "13800000001", "123456");
        LiveStreamWatcherActivity viewer = Live.watching(Live.watch("5001", "880001"));
        Live.comment(viewer, "有现货吗？");
        // The viewer's own comment comes back prefixed by the sender's nickname and a full-width
        // colon.
        Live.waitForComment(viewer, "张三：有现货吗？");
        // imAs moves the single IM login to the host, so the host screen's listener receives the
        // room's messages.
        Live.imAs("1004");
        Live.waitForComment(host, "张三：有现货吗？");
        Live.comment(host, "下周到港");
        Live.waitForComment(host, "北美林场：下周到港");

        // the host mutes the viewer from the comment
        int row = Live.comments(host).indexOf("张三：有现货吗？");
        LiveScreens.click(host.findViewById(R.id.rv_danmu), row, R.id.tv_name);
        DisableDialog mute = GoodsScreens.dialog(DisableDialog.class);
        // The dialog's label confirms it offers muting before it is tapped.
        assertEquals("禁言", Screens.text(mute, R.id.tv_disable));
        mute.findViewById(R.id.tv_disable).performClick();
        Screens.waitUntil("the mute sent", () -> !mute.isShowing());

        // Back as the viewer, the host's earlier comment arrives and the mute notice toasts.
        Live.imAs("1001");
        Live.waitForComment(viewer, "北美林场：下周到港");
        Screens.waitUntil("the viewer muted", () -> "您已被主播禁言".equals(ShadowToast.getTextOfLatestToast()));
        // A muted viewer's input stops being focusable. The toast is reset so that the link-mic
        // refusal must toast the mute notice afresh.
        assertFalse(viewer.findViewById(R.id.et_danmu).isFocusable());
        ShadowToast.reset();
        viewer.findViewById(R.id.tv_lianmai).performClick();
        assertEquals("您已被主播禁言", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewersSeeWhichGoodsIsPresented() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000004", "123456");
        LiveSteamActivity host = Live.onAir(Live.room("880001", 5001, "1004")).get();
        host.findViewById(R.id.iv_shopcar).performClick();
        RefreshView hostGoods = GoodsScreens.dialog(StrongBottomSheetDialog.class).findViewById(R.id.refreshview);
        // The room set up by Live.room carries three goods.
        Screens.waitUntil("the show's goods", () -> LiveScreens.items(hostGoods).size() == 3);
        // Row 1 is presented before any viewer joins, so the viewer's sheet must show the mark
        // when it is opened later.
        LiveScreens.click(hostGoods.getRecyclerView(), 1, R.id.tv_explain);

        V2TIMManager.getInstance().logout(null);
        LogIn.as(backend, "13800000001", "123456");
        LiveStreamWatcherActivity viewer = Live.watching(Live.watch("5001", "880001"));
        viewer.findViewById(R.id.iv_shopcar).performClick();
        RefreshView goods = GoodsScreens.dialog(BottomSheetGoodsDialog.class).findViewById(R.id.refreshview);
        // Only row 1's bean has isSelect set, which marks the goods being presented.
        Screens.waitUntil("the goods being presented marked", () -> LiveScreens.items(goods).size() == 3
                && ((RtcGoodsBean.ListDTO) LiveScreens.items(goods).get(1)).isSelect());
        assertFalse(((RtcGoodsBean.ListDTO) LiveScreens.items(goods).get(0)).isSelect());
    }

    @Test
    public void linkMicAcceptedThenRefused() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000004", "123456");
        LiveSteamActivity host = Live.onAir(Live.room("880001", 5001, "1004")).get();
        V2TIMManager.getInstance().logout(null);
        LogIn.as(backend, "13800000001", "123456");
        LiveStreamWatcherActivity viewer = Live.watching(Live.watch("5001", "880001"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE");

        // The request goes out as a group message; idling lets it send before the IM login moves
        // to the host.
        viewer.findViewById(R.id.tv_lianmai).performClick();
        Screens.idle();
        Live.imAs("1004");
        // requests opens the host's request sheet, and the wait polls that sheet's adapter count.
        RecyclerView requests = requests(host);
        Screens.waitUntil("the request", () -> requests.getAdapter().getItemCount() == 1);
        // Agreeing empties the list and makes the backend hold an rtcInfos row of type 1 for rtcId
        // 5001, which linkMic finds.
        LiveScreens.click(requests, 0, R.id.tv_agree);
        Screens.waitUntil("the link-mic's start recorded", () -> linkMic(backend) != null);
        assertEquals(0, requests.getAdapter().getItemCount());

        Live.imAs("1001");
        // Once the viewer is accepted, videoview_buckweat shows the viewer's own camera with a
        // LOCAL source.
        TXCloudVideoView window = viewer.findViewById(R.id.videoview_buckweat);
        Screens.waitUntil("on the mic", () -> window.getVisibility() == View.VISIBLE);
        assertEquals(TXCloudVideoView.LOCAL, window.getVideoSource());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_camera).getVisibility());
        // the viewer hangs up: the host records when the link-mic ended
        viewer.findViewById(R.id.tv_lianmai).performClick();
        Screens.idle();
        // Hanging up hides the window at once on the viewer's side, as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, window.getVisibility());
        Live.imAs("1004");
        // The same row gains a non-empty endTime once the host processes the hang-up.
        Screens.waitUntil("the link-mic's end recorded", () -> !linkMic(backend).getString("endTime").isEmpty());
        assertEquals("张三已挂断连麦", ShadowToast.getTextOfLatestToast());

        // asked again, the host refuses
        Live.imAs("1001");
        viewer.findViewById(R.id.tv_lianmai).performClick();
        Screens.idle();
        Live.imAs("1004");
        // The request sheet is opened again to read the new request.
        RecyclerView again = requests(host);
        Screens.waitUntil("the new request", () -> again.getAdapter().getItemCount() == 1);
        // tv_cancel refuses the request; the viewer gets the refusal toast and its mic window
        // stays hidden.
        LiveScreens.click(again, 0, R.id.tv_cancel);
        Live.imAs("1001");
        Screens.waitUntil("the refusal", () -> "主播拒绝了您的连麦申请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, window.getVisibility());
    }

    /**
     * Requiring tv_agree makes sure the latest dialog is the agreement and not some other dialog
     * the screen shows.
     */
    private static Dialog waitForAgreement() {
        Screens.waitUntil("the live agreement", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The host's list of link-mic requests, opened. */
    private static RecyclerView requests(LiveSteamActivity host) {
        host.findViewById(R.id.tv_lianmai).performClick();
        Screens.idle();
        // Inside LianmaiBottomSheetDialog, the id refreshview resolves to a plain RecyclerView,
        // not the RefreshView found under that id elsewhere.
        return GoodsScreens.dialog(LianmaiBottomSheetDialog.class).findViewById(R.id.refreshview);
    }

    /** The link-mic record of show 5001 (type 1), or null. */
    private static com.alibaba.fastjson.JSONObject linkMic(Backend backend) {
        // Returns the first row with rtcId "5001" and type "1". The literals come first in each
        // equals call, so a row missing either field does not match.
        return Screens.rows(backend, "rtcInfos").stream().filter(info -> "5001".equals(info.getString("rtcId"))
                && "1".equals(info.getString("type"))).findFirst().orElse(null);
    }
}
