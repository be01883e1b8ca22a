/*
 * Plays a recorded live show in VideoPlayerActivity, started directly with the replay's id, title,
 * address and room, and checks the bottom sheet listing the goods presented in it. Tapping a goods
 * in the sheet or in the player's strip jumps to its presentation, which also starts or stops the
 * link-mic clip view. The strip's buttons collect a goods and open its page, and the player's own
 * buttons collect and share the replay. The second test opens a replay that its user already
 * collected. names reduces the sheet's items to goods names for comparison.
 */
package com.lornelio.lumbering.module.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.live.LiveScreens;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.module.livestream.watcher.BottomSheetRecordedDialog;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.widget.ShareDialog;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A replay: its presented goods, jumping to when one was presented (with the link-mic clip then), collect, share. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void replayJumpsToThePresentedGoods() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000001", "123456");
        // Logged in as user 1001 beforehand, so the collects below are stored for that user; the
        // replay is 5003 in the backend.
        VideoPlayerActivity player = Screens.start(VideoPlayerActivity.class, new Intent().putExtra("id", "5003")
                .putExtra("title", "白橡木到港回放").putExtra("url", "https://media.lumber.example/replay/5003.mp4")
                .putExtra("roomId", "880003"));
        // The sheet opens by itself once the presented goods load, so the test waits for the
        // dialog to exist before reading from it.
        Screens.waitUntil("the presented goods", () -> GoodsScreens.dialog(BottomSheetRecordedDialog.class) != null);
        BottomSheetRecordedDialog sheet = GoodsScreens.dialog(BottomSheetRecordedDialog.class);
        RefreshView goods = sheet.findViewById(R.id.refreshview);
        // the goods presented, in the show's order; a goods never presented is left out
        Screens.waitUntil("the sheet's goods", () -> names(LiveScreens.items(goods)).size() == 3);
        assertEquals(List.of("美国红橡木板材", "美国白橡木板材", "加拿大铁杉方材"), names(LiveScreens.items(goods)));
        assertEquals("北美林场直供", ((TextView) player.findViewById(R.id.tv_shop_name)).getText().toString());

        // the hemlock was presented at 50 s, while a viewer was on the mic (40-70 s): its clip plays from 10 s
        TXCloudVideoView clip = player.findViewById(R.id.spv_chat);
        // Taps the interpretation button of the third goods in the sheet, index 2, which is the
        // hemlock in the order checked above.
        LiveScreens.click(goods.getRecyclerView(), 2, R.id.tv_interpretation);
        assertEquals("https://media.lumber.example/replay/5003-mic-1.mp4", clip.getVideoSource());
        RecyclerView strip = player.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // idle lets the strip bind its rows, so the holder at position 2 exists when its label is
        // read.
        Screens.idle();
        assertEquals("正在讲解此商品", ((TextView) strip.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tv_name)).getText().toString());
        // the white oak at 95 s: past the link-mic, its clip stops
        LiveScreens.click(strip, 1, R.id.rl_live_good);
        assertNull(clip.getVideoSource());

        // The explain button in the strip collects that goods; the wait checks goods 3002 under
        // type 1 for user 1001.
        LiveScreens.click(strip, 1, R.id.tv_explain);
        Screens.waitUntil("the goods collected", () -> GoodsScreens.collected(backend, "1001", "3002", "1"));
        player.findViewById(R.id.iv_collect).performClick();
        // The replay itself is collected under type 3 with its id 5003.
        Screens.waitUntil("the replay collected", () -> GoodsScreens.collected(backend, "1001", "5003", "3"));
        LiveScreens.click(strip, 1, R.id.iv_goods);
        assertEquals(HotGoodsDetailsActivity.class.getName(), Screens.nextStarted(player).getComponent().getClassName());
        // The goods page gets its id from shared preferences as goodsId, not from the intent.
        assertEquals("3002", SharedPreferencesUtils.getStringData("goodsId"));

        ((SuperPlayerView) player.findViewById(R.id.superview)).mWindowPlayer.iv_share.performClick();
        GoodsScreens.dialog(ShareDialog.class).findViewById(R.id.tv_share_wx).performClick();
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** A replay collected before shows so when opened (the image named "uncollected" marks it collected); a tap uncollects it. */
    @Test
    public void collectedReplayShowsCollected() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000021", "123456");
        VideoPlayerActivity player = Screens.start(VideoPlayerActivity.class, new Intent().putExtra("id", "5003"));
        ImageView collect = player.findViewById(R.id.iv_collect);
        // The drawable is compared by the resource it was created from, and the test waits because
        // the state is known only after the backend answers.
        Screens.waitUntil("the replay shown collected", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.live_uncollected);
        collect.performClick();
        Screens.waitUntil("the replay uncollected", () -> !GoodsScreens.collected(backend, "1201", "5003", "3"));
        Screens.waitUntil("the replay shown uncollected", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.live_collected);
    }

    /**
     * Casts each item to RtcGoodsBean.ListDTO, keeping the list order; an item of any other type
     * would fail the cast.
     */
    private static List<String> names(List<?> goods) {
        List<String> names = new ArrayList<>();
        for (Object item : goods) {
            names.add(((RtcGoodsBean.ListDTO) item).getGoodsName());
        }
        return names;
    }
}
