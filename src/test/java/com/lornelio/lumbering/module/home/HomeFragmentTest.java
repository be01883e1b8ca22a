/*
 * Exercises the home tab of MainActivity against a seeded test backend, one scenario per test. The
 * tests cover the feed, tabs and banners it renders, and the screens that its banners, icons,
 * marquee, video block and cards start. They also cover the live card for a room on air and for a
 * replay, and a logged-in user's reminder, badge and push row. The rest cover collecting from a
 * wood page, paging that stops after the last page, and the version dialog. Each test starts from
 * Screens.backend(), edits rows in backend.store before opening the main screen when it needs
 * other data, then reads views, shared preferences and started intents. The private helpers at the
 * end count banner pages, tap a row's heart and fake a pull-up gesture.
 */
package com.lornelio.lumbering.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.goodsinstock.ShopActivity;
import com.lornelio.lumbering.module.live.LiveBroadcastActivity;
import com.lornelio.lumbering.module.live.VideoListActivity;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.module.order.LetterIntentActivity;
import com.lornelio.lumbering.module.search.NewSearchActivity;
import com.lornelio.lumbering.module.service.ServiceActivity;
import com.lornelio.lumbering.module.videoplayer.VideoPlayerActivity;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.lornelio.lumbering.widget.ComtDialog;
import com.lornelio.lumbering.widget.IMGRigTopPointView;
import com.lornelio.lumbering.widget.UpdateDialog;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab: what it shows, where its entries lead, the live card, a user's reminders, the version check. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Besides the expected texts, the news of a closed shop must not appear. The home banner has
     * two pages and the service banner one. The wood tabs number nine, from 全部 to 铁杉. The all page
     * holds eight goods led by 新西兰辐射松, and tab 1 shows red oak only.
     */
    @Test
    public void homeShowsTheFeedAndTheGoodsByWoodType() {
        Screens.backend();
        MainActivity main = HomeScreens.main();
        // Texts are collected only after a known feed entry shows, so the contains checks run on a
        // loaded screen and not on an empty one.
        Screens.waitUntil("the feed", () -> Screens.texts(main).contains("红橡木板材分等讲解"));
        String shown = Screens.texts(main);
        for (String text : new String[]{"今日上新", "热销", "常规", "特价", "服务", "直播", "视频专区",
                "北美硬木到港量连续三月回升", "江南木业：新上架缅甸柚木板材", "直播中", "北美硬木期货专场", "北美林场直供"}) {
            assertTrue(text, shown.contains(text));
        }
        assertFalse("a closed shop's news", shown.contains("旧木坊"));
        assertEquals(2, pages(main.findViewById(R.id.banner_home)));
        assertEquals(1, pages(main.findViewById(R.id.banner_service)));

        TabLayout tabs = main.findViewById(R.id.tab_wood);
        assertEquals(9, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("铁杉", tabs.getTabAt(8).getText().toString());
        RecyclerView all = HomeScreens.woodPage(main);
        Screens.waitUntil("all goods", () -> HomeScreens.names(all).size() == 8);
        assertEquals("新西兰辐射松", HomeScreens.names(all).get(0));

        tabs.getTabAt(1).select();
        // woodPage is read again after select(), so the check runs on the page now selected and
        // not on the earlier all reference.
        RecyclerView redOak = HomeScreens.woodPage(main);
        Screens.waitUntil("the red oak goods", () -> HomeScreens.names(redOak).equals(Arrays.asList("美国红橡木板材")));
    }

    /**
     * Banner 0 opens a web page whose url ends with ?id=101. Banner 1 opens goods details, and the
     * goods id 3003 is checked in shared preferences, not in the intent.
     */
    @Test
    public void bannersIconsAndLinesOpenTheirScreens() throws Exception {
        Screens.backend();
        MainActivity main = HomeScreens.main();
        Banner banner = main.findViewById(R.id.banner_home);
        // pages() returns 0 until the banner has an adapter, so this wait polls until both pages
        // are loaded.
        Screens.waitUntil("the banners", () -> pages(banner) == 2);
        HomeScreens.clickBanner(banner, 0);
        Intent web = Screens.nextStarted(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("?id=101"));
        HomeScreens.clickBanner(banner, 1);
        assertEquals(HotGoodsDetailsActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
        assertEquals("3003", SharedPreferencesUtils.getStringData("goodsId"));

        String[][] icons = {{"今日上新", TodayNewActivity.class.getName()}, {"服务", ServiceActivity.class.getName()},
                {"直播", LiveBroadcastActivity.class.getName()}, {"视频专区", VideoListActivity.class.getName()}};
        for (String[] icon : icons) {
            HomeScreens.clickIcon(main, icon[0]);
            assertEquals(icon[1], Screens.nextStarted(main).getComponent().getClassName());
        }
        // The three sale icons all open HomeCashCommodityActivity and differ only in the int extra
        // saleType, which is 1-based in icon order: 热销 is 1, 常规 is 2, 特价 is 3. A missing extra
        // reads as the default 0 and fails.
        String[] saleTypes = {"热销", "常规", "特价"};
        for (int i = 0; i < saleTypes.length; i++) {
            HomeScreens.clickIcon(main, saleTypes[i]);
            Intent list = Screens.nextStarted(main);
            assertEquals(HomeCashCommodityActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(i + 1, list.getIntExtra("saleType", 0));
        }

        main.findViewById(R.id.ll_home_search).performClick();
        assertEquals(NewSearchActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
        ((ViewGroup) main.findViewById(R.id.marquee_shop)).getChildAt(0).performClick();
        Intent shop = Screens.nextStarted(main);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2003", shop.getStringExtra("tenantId"));
        // The video block is clicked only once it is visible, after its data has loaded.
        Screens.waitUntil("the video", () -> main.findViewById(R.id.rl_video).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rl_video).performClick();
        assertEquals(VideoListActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.tv_live_more).performClick();
        assertEquals(LiveBroadcastActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    /** A guest gets an IM account before watching the live room; with no room live the card is the latest replay. */
    @Test
    public void liveCardOpensTheWatcherOrTheReplay() {
        Backend backend = Screens.backend();
        MainActivity main = HomeScreens.main();
        View card = main.findViewById(R.id.rl_home_live);
        Screens.waitUntil("the live card", () -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        Intent watch = Screens.nextStarted(main);
        assertEquals(LiveStreamWatcherActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("880001", watch.getStringExtra("roomId"));
        assertEquals("5001", watch.getStringExtra("id"));
        assertEquals("北美林场直供", watch.getStringExtra("tenantName"));
        // The guest account is checked through the "guest" prefix of the userId stored in shared
        // preferences, not through the intent.
        assertTrue(SharedPreferencesUtils.getStringData("userId").startsWith("guest"));

        // Marking every room finished in the store turns the card into a replay. The replay is
        // item 5003 of room 880003, not the room watched above.
        Screens.rows(backend, "rooms").forEach(room -> room.put("isFinished", true));
        // A new main screen is started because the first one already rendered its card from the
        // data it loaded earlier.
        MainActivity again = HomeScreens.main();
        Screens.waitUntil("the replay card", () -> Screens.texts(again).contains("回放"));
        again.findViewById(R.id.rl_home_live).performClick();
        Intent replay = Screens.nextStarted(again);
        assertEquals(VideoPlayerActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("5003", replay.getStringExtra("id"));
        assertEquals("880003", replay.getStringExtra("roomId"));
    }

    /**
     * A logged-in user: the message badge, the letters of intent reminder (the user's orders
     * waiting for a letter to be signed; then read), the push registration.
     */
    @Test
    public void userSeesMessagesAndLettersAndIsRegisteredForPush() throws Exception {
        Backend backend = Screens.backend();
        // The expected reminder is derived from the store: orders of user 1001 with orderStatus 7.
        // Their count goes into the hint text, and the first order's id must be the orderId passed
        // on, so changing the seeded orders changes both.
        List<JSONObject> letters = backend.store.table("orders").stream()
                .filter(order -> "1001".equals(order.getString("userId")) && order.getIntValue("orderStatus") == 7)
                .collect(Collectors.toList());
        // Guards the seed: with no matching order there would be no reminder to wait for.
        assertFalse(letters.isEmpty());
        LogIn.as(backend, "13800000001", "123456");
        MainActivity main = HomeScreens.main();

        Screens.waitUntil("the reminder", () -> GoodsScreens.dialog(ComtDialog.class) != null);
        Dialog reminder = GoodsScreens.dialog(ComtDialog.class);
        assertEquals("您有" + letters.size() + "份合作意向书待签署，请及时处理", Screens.text(reminder, R.id.tv_user_hint));
        reminder.findViewById(R.id.tv_edit).performClick();
        Intent letter = Screens.nextStarted(main);
        assertEquals(LetterIntentActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals(letters.get(0).getString("id"), letter.getStringExtra("orderId"));
        // timeLeft travels as a string holding a long and must parse to a positive value.
        assertTrue(Long.parseLong(letter.getStringExtra("timeLeft")) > 0);
        // Opening the letter must set letterRead to 1 on every matching order. The restart at the
        // end relies on this to find no reminder.
        Screens.waitUntil("the letters read", () -> letters.stream().allMatch(order -> order.getIntValue("letterRead") == 1));

        // The badge on the message icon is checked only after newsNum in shared preferences
        // reaches "6".
        Screens.waitUntil("the message count", () -> "6".equals(SharedPreferencesUtils.getStringData("newsNum")));
        assertTrue(((IMGRigTopPointView) main.findViewById(R.id.iv_home_msg)).isHaveMesage);
        assertTrue(Screens.rows(backend, "userPushs").stream().anyMatch(row -> "1001".equals(row.getString("userId"))
                && "Android".equals(row.getString("systemName"))));

        // ShadowDialog.reset() forgets the dialogs recorded so far, so dialog(ComtDialog.class)
        // can only find one shown by the new main screen. settle() gives that screen time before
        // the test asserts there is none.
        ShadowDialog.reset();
        HomeScreens.main();
        Screens.settle();
        assertNull("no reminder once read", GoodsScreens.dialog(ComtDialog.class));
    }

    /** A guest's heart on a wood page asks for a login; logged in, the heart collects the goods and a second tap uncollects it. */
    @Test
    public void collectFromTheWoodPage() {
        Backend backend = Screens.backend();
        MainActivity main = HomeScreens.main();
        RecyclerView all = HomeScreens.woodPage(main);
        Screens.waitUntil("all goods", () -> HomeScreens.names(all).size() == 8);
        // Row 0 of the all page is goods 3104, the id that the collect checks below look for.
        clickHeart(all, 0);
        assertEquals("请先登录再继续后续操作", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());

        // The method declares no checked exception, so the IOException from LogIn.as is rethrown
        // as an AssertionError that fails the test.
        try {
            LogIn.as(backend, "13800000001", "123456");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The same list is tapped after logging in without restarting the screen. The collect row
        // for goods carries type "1".
        clickHeart(all, 0);
        Screens.waitUntil("collected", () -> GoodsScreens.collected(backend, "1001", "3104", "1"));
        // The filled heart is read from the isCollect of the adapter's GoodsBean at position 0,
        // which must become "1".
        Screens.waitUntil("the heart filled", () -> "1".equals(((com.lornelio.lumbering.bean.GoodsBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) all.getAdapter()).getData().get(0)).getIsCollect()));
        clickHeart(all, 0);
        Screens.waitUntil("uncollected", () -> !GoodsScreens.collected(backend, "1001", "3104", "1"));
    }

    /** A wood page asks for ten at a time; an empty page after the last adds nothing and shows no empty notice. */
    @Test
    public void woodPageStopsAtTheLastPage() {
        Backend backend = Screens.backend();
        JSONObject model = backend.store.find("goods", "goodsId", "3001");
        // Twelve copies of goods 3001 get new ids and releaseTimes that fall by 1 ms each. Added
        // to the eight seeded goods, that makes 20. The test expects copy 11, the copy with the
        // smallest releaseTime, at index 19, the last row.
        for (int i = 0; i < 12; i++) {
            JSONObject copy = (JSONObject) model.clone();
            copy.put("goodsId", "9" + i);
            copy.put("goodsName", "红橡木 " + i);
            copy.put("releaseTime", 1600000000000L - i);
            backend.store.table("goods").add(copy);
        }
        MainActivity main = HomeScreens.main();
        RecyclerView all = HomeScreens.woodPage(main);
        // Pages are ten rows. The first load shows 10 and one pull-up adds 10 more. A second
        // pull-up gets an empty page and must leave 20 rows.
        Screens.waitUntil("the first page", () -> HomeScreens.names(all).size() == 10);
        pullUp(all);
        Screens.waitUntil("the second page", () -> HomeScreens.names(all).size() == 20);
        assertEquals("红橡木 11", HomeScreens.names(all).get(19));
        pullUp(all);
        Screens.settle();
        assertEquals(20, HomeScreens.names(all).size());
        // The empty notice sits two levels above the RecyclerView, in the view that wraps the
        // paging layout.
        View empty = ((View) all.getParent().getParent()).findViewById(R.id.agent_empty_view);
        // GONE shows that an empty load-more page is not treated as an empty list.
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** A newer version is offered; a forced one has no "not now". */
    @Test
    public void forcedUpdateHasNoNotNow() {
        Backend backend = Screens.backend();
        JSONObject version = backend.store.table("versions").get(0);
        // The first versions row is raised to 1.1.0 with isUpdate "1". The dialog is then expected
        // to show V1.1.0 and hide tv_know.
        version.put("version", "1.1.0");
        version.put("isUpdate", "1");
        MainActivity main = HomeScreens.main();
        Screens.waitUntil("the update dialog", () -> GoodsScreens.dialog(UpdateDialog.class) != null);
        Dialog update = GoodsScreens.dialog(UpdateDialog.class);
        assertEquals("V1.1.0", Screens.text(update, R.id.tv_version));
        assertEquals(View.GONE, update.findViewById(R.id.tv_know).getVisibility());
        update.findViewById(R.id.tv_update).performClick();
        Intent download = Screens.nextStarted(main);
        // The update button starts an ACTION_VIEW intent whose data is the download page address.
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.download.example/app.html", download.getDataString());
    }

    /**
     * With the seeded version no dialog appears, and settle() gives it time to appear late before
     * the null check. Raising the row to 1.0.10 and starting a new main screen brings an offer
     * whose tv_know dismisses it.
     */
    @Test
    public void optionalUpdateCanWaitAndTheCurrentVersionIsNotOffered() {
        Backend backend = Screens.backend();
        HomeScreens.main();
        Screens.settle();
        assertNull(GoodsScreens.dialog(UpdateDialog.class));

        // Only the version changes. isUpdate keeps its seeded value, and the visible tv_know shows
        // that this offer is not forced.
        backend.store.table("versions").get(0).put("version", "1.0.10");
        HomeScreens.main();
        Screens.waitUntil("the update dialog", () -> GoodsScreens.dialog(UpdateDialog.class) != null);
        Dialog update = GoodsScreens.dialog(UpdateDialog.class);
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_know).getVisibility());
        update.findViewById(R.id.tv_know).performClick();
        assertFalse(update.isShowing());
    }

    /**
     * Counts pages through the adapter of the ViewPager that is the banner's first child. With no
     * adapter yet it returns 0, so waits on a page count keep polling instead of throwing.
     */
    private static int pages(Banner banner) {
        androidx.viewpager.widget.PagerAdapter adapter = ((ViewPager) banner.getChildAt(0)).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a row that has not
     * been laid out. The idle calls let the layout and the work of the click run.
     */
    private static void clickHeart(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_attention).performClick();
        Screens.idle();
    }

    /** Pulls the list up at its end (load more). */
    private static void pullUp(RecyclerView list) {
        // Scrolls to the last row so the paging layout is at its end. It then sends down, move and
        // up at x 10 with y going 200, 100, 20, an upward drag of 180 pixels over 100 ms. The
        // events go to the RecyclerView's parent so that the paging layout handles the gesture.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.idle();
        View paging = (View) list.getParent();
        long now = android.os.SystemClock.uptimeMillis();
        paging.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 200, 0));
        paging.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 10, 100, 0));
        paging.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 10, 20, 0));
        Screens.idle();
    }
}
