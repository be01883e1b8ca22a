/*
 * Drives the services flow end to end under Robolectric against the test backend from
 * Screens.backend(). It opens 服务 from the home tab, waits for the two listed services and opens
 * the first one as a ComActivity page. It then checks the page's title, its web content and the
 * visit record the page sends to the backend. The chat button first demands a login; after logging
 * in, it starts IMActivity for the service's tenant. Sharing ends in a toast because WeChat is
 * absent, and the page is destroyed through its controller so the stay time lands on the same
 * visit record.
 */
package com.lornelio.lumbering.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.home.HomeScreens;
import com.lornelio.lumbering.module.im.IMActivity;
import com.lornelio.lumbering.module.im.IMActivityTest;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.module.webview.ComActivity;
import com.lornelio.lumbering.widget.ShareDialog;
import com.meldevel.lib_base.widget.RefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 服务 from the home tab: the services, one service's page, chat with its customer service, share; the time on the page is counted. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    @Test
    public void serviceThenItsPageThenChat() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = HomeScreens.main();
        HomeScreens.clickIcon(main, "服务");
        // Follows the intent the home screen started, so the services screen runs its full
        // lifecycle before its texts and list are read.
        ServiceActivity services = (ServiceActivity) Screens.follow(Screens.nextStarted(main));
        assertTrue(Screens.texts(services).startsWith("服务"));
        RefreshView list = services.findViewById(R.id.rv_goods_information);
        // The list fills after the backend answers, so the test polls until both services are
        // present before tapping the first one.
        Screens.waitUntil("the services", () -> list.getRecyclerView().getAdapter().getItemCount() == 2);
        GoodsScreens.click(list, 0, 0);

        Intent open = Screens.nextStarted(services);
        assertEquals("651", open.getStringExtra("informationId"));
        // Built through an ActivityController instead of Screens.follow, so the test keeps hold of
        // the lifecycle and can pause, stop and destroy the page at the end.
        ActivityController<ComActivity> controller = org.robolectric.Robolectric.buildActivity(ComActivity.class, open).setup();
        ComActivity page = controller.get();
        Screens.waitUntil("the title", () -> "木材物流与仓储".equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString()));
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("港口提货"));
        // The backend keeps the page's visit in pageStatisticss, and the test finds it by
        // statisticsType 3.
        Screens.waitUntil("the visit counted", () -> backend.store.find("pageStatisticss", "statisticsType", "3") != null);

        // No one is logged in yet, so this first tap only toasts and sends the user to
        // AccountActivity; no chat is started.
        page.findViewById(R.id.iv_mobile).performClick();
        assertEquals("请先登录再继续后续操作", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountActivity.class.getName(), Screens.nextStarted(page).getComponent().getClassName());
        // Logs in against the backend directly rather than through the account screen, so a second
        // tap on the same page can go through.
        LogIn.as(backend, "13800000001", "123456");
        page.findViewById(R.id.iv_mobile).performClick();
        Intent chat = Screens.nextStarted(page);
        assertEquals(IMActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the service's tenant id and name as extras, not with the
        // service's own id.
        assertEquals("1002", chat.getStringExtra("id"));
        assertEquals("林木商行", chat.getStringExtra("tenantName"));
        // Following the chat intent starts IMActivity, and the wait checks that it sets the
        // nickname for user 1001.
        Screens.follow(chat);
        Screens.waitUntil("the user's nickname", () -> "张三-".equals(IMActivityTest.nickname("1001")));

        page.findViewById(R.id.iv_share).performClick();
        GoodsScreens.dialog(ShareDialog.class).findViewById(R.id.tv_share_wx).performClick();
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());

        // The visit object is fetched before the page is destroyed and the wait rereads it, so the
        // check can only pass if the backend writes stayTime into that same stored object.
        controller.pause().stop().destroy();
        JSONObject visit = backend.store.find("pageStatisticss", "statisticsType", "3");
        Screens.waitUntil("the stay counted", () -> visit.getString("stayTime") != null);
    }
}
