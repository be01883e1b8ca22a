package com.lornelio.lumbering.module.review;

import static com.lornelio.lumbering.module.live.LiveScreens.waitForThemes;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.live.LiveScreens;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.module.videoplayer.VideoPlayerActivity;
import com.meldevel.lib_base.widget.RefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One shop's rooms of a market, as the shop pages open them: its shows and replays. */
@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    @Test
    public void aShopsRooms() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000001", "123456");
        ReviewActivity futures = Screens.start(ReviewActivity.class, new Intent().putExtra("type", "0").putExtra("tenantId", "2002"));
        assertEquals("期货直播", ((TextView) futures.findViewById(R.id.tv_public_title)).getText().toString());
        RefreshView rooms = futures.findViewById(R.id.refreshview);
        waitForThemes(rooms, "北美硬木期货专场", "白橡木到港回放");
        LiveScreens.click(rooms.getRecyclerView(), 0, R.id.img_live);
        Intent watch = Screens.nextStarted(futures);
        assertEquals(LiveStreamWatcherActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("5001", watch.getStringExtra("id"));
        LiveScreens.click(rooms.getRecyclerView(), 1, R.id.img_future);
        Intent replay = Screens.nextStarted(futures);
        assertEquals(VideoPlayerActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("5003", replay.getStringExtra("id"));

        ReviewActivity spot = Screens.start(ReviewActivity.class, new Intent().putExtra("type", "1").putExtra("tenantId", "2001"));
        assertEquals("现货直播", ((TextView) spot.findViewById(R.id.tv_public_title)).getText().toString());
        waitForThemes(spot.findViewById(R.id.refreshview), "樟子松现货直播");
    }
}
