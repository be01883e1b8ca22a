/*
 * Walks the live-room screen opened with flag 0: the banner pager, the futures tab's rooms, then
 * the spot tab's rooms and a goods nested in a room row. Each tap is checked by the intent it
 * starts. A show opens the watcher, a replay opens the video player, and a goods row opens the
 * goods detail, with the goods id handed over in shared preferences.
 */
package com.lornelio.lumbering.module.live;

import static com.lornelio.lumbering.module.live.LiveScreens.waitForThemes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.live.fragment.LiveFutureFragment;
import com.lornelio.lumbering.module.live.fragment.LiveSpotFragment;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.videoplayer.VideoPlayerActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live rooms by market: the live banner, the futures and spot tabs, a show or its replay. */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastActivityTest {

    @Test
    public void roomsByMarketOpenTheShowOrItsReplay() throws Exception {
        Screens.backend();
        LiveBroadcastActivity live = Screens.start(LiveBroadcastActivity.class, new Intent().putExtra("flag", 0));
        // The Banner's first child is its ViewPager. The pager's adapter is null until banner data
        // arrives, hence the null check before counting the two pages.
        ViewPager banner = (ViewPager) ((Banner) live.findViewById(R.id.banner)).getChildAt(0);
        Screens.waitUntil("the live banners", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        banner.getChildAt(0).performClick();
        assertTrue(Screens.nextStarted(live).getStringExtra("url").endsWith("id=9501"));

        RefreshView futures = LiveScreens.fragment(live, LiveFutureFragment.class).getView().findViewById(R.id.refreshview);
        waitForThemes(futures, "北美硬木期货专场", "白橡木到港回放");
        // a guest gets an IM account first, then enters the show
        LiveScreens.click(futures.getRecyclerView(), 0, R.id.img_future);
        Intent watch = Screens.nextStarted(live);
        assertEquals(LiveStreamWatcherActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("880001", watch.getStringExtra("roomId"));
        assertEquals("5001", watch.getStringExtra("id"));
        assertTrue(SharedPreferencesUtils.getStringData("userId").startsWith("guest"));
        // Row 1 is a replay, so the same image opens the video player with room id 5003 instead of
        // the watcher.
        LiveScreens.click(futures.getRecyclerView(), 1, R.id.img_future);
        Intent replay = Screens.nextStarted(live);
        assertEquals(VideoPlayerActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("5003", replay.getStringExtra("id"));

        TabLayout tabs = live.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        Screens.idle();
        // Selecting tab 1 moves the pager to page 1 once the main looper has run.
        assertEquals(1, ((ViewPager) live.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("现货直播", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.txt_tab_task)).getText());
        RefreshView spot = LiveScreens.fragment(live, LiveSpotFragment.class).getView().findViewById(R.id.refreshview);
        waitForThemes(spot, "樟子松现货直播", "柚木现货回放");
        // a goods of the show's row opens its detail
        LiveScreens.click(spot.getRecyclerView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.recycler_view), 1, 0);
        // Position 1 of the row's nested goods list, with viewId 0, taps the whole item. The goods
        // id 3102 travels in shared preferences, not in the intent.
        assertEquals(HotGoodsDetailsActivity.class.getName(), Screens.nextStarted(live).getComponent().getClassName());
        assertEquals("3102", SharedPreferencesUtils.getStringData("goodsId"));
    }
}
