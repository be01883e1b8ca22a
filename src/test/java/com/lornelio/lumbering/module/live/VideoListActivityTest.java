/*
 * Logs in as user 1001 and walks the video zone: the category tabs, the live tab's show on air and
 * its replays, then two category tabs of videos and the player one of them opens. Collect taps are
 * checked against the backend store through GoodsScreens.collected, and also against the list
 * item's isCollect flag. Every other tap is checked by the intent it starts.
 */
package com.lornelio.lumbering.module.live;

import static com.lornelio.lumbering.module.live.LiveScreens.waitForThemes;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoDataBean;
import com.lornelio.lumbering.module.live.fragment.LiveBackFragment;
import com.lornelio.lumbering.module.live.fragment.VIdeoFragment;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.module.videoplayer.PlayVideoActivity;
import com.lornelio.lumbering.module.videoplayer.VideoPlayerActivity;
import com.meldevel.lib_base.widget.RefreshView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The video zone: the live tab (the show on air and the replays) and one tab of videos per category. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void videoZone() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000001", "123456");
        VideoListActivity zone = Screens.start(VideoListActivity.class, new Intent());
        TabLayout tabs = zone.findViewById(R.id.video_tablaout);
        Screens.waitUntil("the categories", () -> tabs.getTabCount() == 3);
        assertEquals(List.of("直播", "木材知识", "加工工艺"), tabNames(tabs));

        View live = LiveScreens.fragment(zone, LiveBackFragment.class).getView();
        Screens.waitUntil("the show on air", () -> "北美硬木期货专场".contentEquals(((TextView) live.findViewById(R.id.tv_name)).getText()));
        live.findViewById(R.id.iv_collect).performClick();
        // Collecting reaches the backend asynchronously, so the store is polled rather than
        // checked at once.
        Screens.waitUntil("the show collected", () -> GoodsScreens.collected(backend, "1001", "5001", "3"));
        RefreshView replays = live.findViewById(R.id.cgv_live_back);
        waitForThemes(replays, "白橡木到港回放", "柚木现货回放");
        LiveScreens.click(replays.getRecyclerView(), 1, R.id.iv_collect);
        // Two things must change: the stored collection of replay 5004, and the isCollect flag of
        // the item at position 1 in the list's data.
        Screens.waitUntil("the replay collected", () -> GoodsScreens.collected(backend, "1001", "5004", "3")
                && ((RoomBean.ListDTO) LiveScreens.items(replays).get(1)).getIsCollect() == 1);
        // Row 0's screenshot image plays replay 5003. The background image tapped below opens the
        // show on air, 5001, in the watcher.
        LiveScreens.click(replays.getRecyclerView(), 0, R.id.iv_live_scr);
        Intent replay = Screens.nextStarted(zone);
        assertEquals(VideoPlayerActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("5003", replay.getStringExtra("id"));
        live.findViewById(R.id.iv_bg).performClick();
        Intent show = Screens.nextStarted(zone);
        assertEquals(LiveStreamWatcherActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("5001", show.getStringExtra("id"));

        tabs.getTabAt(2).select();
        Screens.idle();
        assertEquals(2, ((ViewPager) zone.findViewById(R.id.video_pager)).getCurrentItem());
        // With tab 2 selected, its list is the second VIdeoFragment that has a view. Index 1
        // therefore depends on the order the fragment manager holds them.
        RefreshView videos = videoList(zone, 1);
        Screens.waitUntil("the category's videos", () -> videoNames(videos).equals(List.of("板材烘干工艺")));
        tabs.getTabAt(1).select();
        RefreshView knowledge = videoList(zone, 0);
        // The expected list has two names, newest first, so a change in the list's sort order
        // fails this wait.
        Screens.waitUntil("the category's videos, newest first",
                () -> videoNames(knowledge).equals(List.of("木材含水率检测", "如何辨别红橡与白橡")));
        // viewId 0 taps the whole row, and the play intent carries the video's file url directly.
        LiveScreens.click(knowledge.getRecyclerView(), 0, 0);
        Intent play = Screens.nextStarted(zone);
        assertEquals("https://media.lumber.example/video/7002.mp4", play.getStringExtra("videoUrl"));
        Activity player = Screens.follow(play);
        SuperPlayerView view = player.findViewById(R.id.superview);
        // The player's window controls are reached through SuperPlayerView's public fields. The
        // share icon must be hidden, and the back icon must finish the player.
        assertEquals(View.GONE, view.mWindowPlayer.iv_share.getVisibility());
        view.mWindowPlayer.superplayer_iv_back.performClick();
        assertEquals(true, player.isFinishing());
        assertEquals(PlayVideoActivity.class, player.getClass());
    }

    /**
     * Every tab must have a custom view holding txt_tab_task, otherwise the lookup throws a
     * NullPointerException.
     */
    private static List<String> tabNames(TabLayout tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.txt_tab_task)).getText().toString());
        }
        return names;
    }

    /** The list of the n-th category's videos (in the order its tab was first shown). */
    private static RefreshView videoList(VideoListActivity zone, int n) {
        // Only fragments that already have a view are counted, so the index counts created lists,
        // not tabs.
        List<View> lists = new ArrayList<>();
        for (androidx.fragment.app.Fragment fragment : zone.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VIdeoFragment && fragment.getView() != null) {
                lists.add(fragment.getView());
            }
        }
        return (RefreshView) lists.get(n);
    }

    /**
     * Every item is cast to SearchVideoDataBean.ListBean, so the list must hold videos, not rooms.
     */
    private static List<String> videoNames(RefreshView list) {
        List<String> names = new ArrayList<>();
        for (Object video : LiveScreens.items(list)) {
            names.add(((SearchVideoDataBean.ListBean) video).getVideoName());
        }
        return names;
    }
}
