/*
 * Follows an article from the fifth tab of the home search into MessageActivity. It checks that
 * the page loads the article body and reports a visit with the article's query, then collects,
 * uncollects and shares the article. The page is built through its controller so the test can
 * destroy it at the end and wait for the stay time written to the same visit record.
 */
package com.lornelio.lumbering.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.home.HomeScreens;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.module.search.NewSearchActivity;
import com.lornelio.lumbering.widget.ShareDialog;
import com.meldevel.lib_base.widget.RefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** An article from the home's search (资讯): read it, collect and uncollect it, share it; the time on it is counted. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void readCollectAndShareAnArticle() throws Exception {
        Backend backend = Screens.backend();
        // Logged in as user 1001, so the collect checks below look for that user.
        LogIn.as(backend, "13800000001", "123456");
        MainActivity main = HomeScreens.main();
        main.findViewById(R.id.ll_home_search).performClick();
        NewSearchActivity search = (NewSearchActivity) Screens.follow(Screens.nextStarted(main));
        ((TabLayout) search.findViewById(R.id.search_tablaout)).getTabAt(4).select();
        androidx.viewpager.widget.ViewPager pager = search.findViewById(R.id.search_viewpager);
        // The list lives in the view of the fragment at pager position 4, the same index as the
        // tab just selected.
        RefreshView articles = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView()
                .findViewById(R.id.rv_goods_information);
        Screens.waitUntil("the articles", () -> articles.getRecyclerView().getAdapter().getItemCount() == 2);
        // Opens the second article, at position 1.
        GoodsScreens.click(articles, 1, 0);

        Intent open = Screens.nextStarted(search);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, open).setup();
        MessageActivity article = controller.get();
        WebView web = article.findViewById(R.id.webview);
        Screens.waitUntil("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("红橡、白橡进口量同比上升"));
        Screens.waitUntil("the visit counted", () -> backend.store.find("pageStatisticss", "statisticsType", "4") != null);
        JSONObject visit = backend.store.find("pageStatisticss", "statisticsType", "4");
        // The visit's remarks end with the article's query, id 601 and type 2, the same pair a
        // WeChat message uses to reopen this article.
        assertTrue(visit.getString("remarks").endsWith("?id=601&type=2"));

        // The same button toggles: the first tap collects with toast 收藏成功, the second removes the
        // record with 收藏取消, and the checks use collect type 4.
        article.findViewById(R.id.iv_collect).performClick();
        Screens.waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(GoodsScreens.collected(backend, "1001", "601", "4"));
        article.findViewById(R.id.iv_collect).performClick();
        Screens.waitUntil("uncollected", () -> "收藏取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!GoodsScreens.collected(backend, "1001", "601", "4"));

        article.findViewById(R.id.iv_share).performClick();
        GoodsScreens.dialog(ShareDialog.class).findViewById(R.id.tv_share_circle).performClick();
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());

        controller.pause().stop().destroy();
        // visit was read before the page was destroyed, so the wait passes only once stayTime is
        // written into that same object.
        Screens.waitUntil("the stay counted", () -> visit.getString("stayTime") != null);
    }
}
