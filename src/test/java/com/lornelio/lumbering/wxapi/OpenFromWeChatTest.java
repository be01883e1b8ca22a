/*
 * Simulates WeChat opening the app from a shared message. open builds a ShowMessageFromWX request
 * whose messageExt carries the shared item's query, sends it through the SDK's MMessageActV2
 * channel, and starts WXEntryActivity with the intent that results. started drains every activity
 * the entry launched, in launch order. The test checks that each query yields MainActivity
 * followed by the goods, article or service screen, with the id passed on.
 */
package com.lornelio.lumbering.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.webview.ComActivity;
import com.lornelio.lumbering.module.webview.MessageActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A WeChat message's "open" reaches WXEntryActivity, which opens the goods, article or service under the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OpenFromWeChatTest {

    @Test
    public void messagesOpenTheirScreens() {
        Screens.backend();
        List<Intent> started = started(open("goodsId=3001&type=good"));
        assertEquals(Arrays.asList(MainActivity.class.getName(), HotGoodsDetailsActivity.class.getName()), names(started));
        // The goods page takes its id from shared preferences as goodsId, not from an extra.
        assertEquals("3001", SharedPreferencesUtils.getStringData("goodsId"));

        started = started(open("id=601&type=2"));
        assertEquals(Arrays.asList(MainActivity.class.getName(), MessageActivity.class.getName()), names(started));
        assertEquals("601", started.get(1).getStringExtra("informationId"));

        started = started(open("id=651&type=6"));
        assertEquals(Arrays.asList(MainActivity.class.getName(), ComActivity.class.getName()), names(started));
        assertEquals("651", started.get(1).getStringExtra("informationId"));

        // type=3 starts nothing beyond MainActivity.
        assertEquals(Arrays.asList(MainActivity.class.getName()), names(started(open("id=701&type=3"))));
    }

    /** What WeChat sends when a user opens the app from a shared message: the request through the SDK's channel. */
    private static WXEntryActivity open(String messageExt) {
        Application app = RuntimeEnvironment.getApplication();
        WXMediaMessage message = new WXMediaMessage();
        message.messageExt = messageExt;
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        // The request is written into the bundle the channel carries, along with the wx_token_key
        // entry.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // content names the app id from Contants.WXKEY in the sendreq form.
        args.content = "weixin://sendreq?appid=" + Contants.WXKEY;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // send starts an activity in the app's package; Robolectric records that intent instead of
        // launching it, and it is taken here to start the entry screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WXEntryActivity entry = Screens.start(WXEntryActivity.class, intent);
        return entry;
    }

    /** The screens the entry started, in the order it started them. */
    private static List<Intent> started(WXEntryActivity entry) {
        List<Intent> started = new ArrayList<>();
        // Robolectric hands back the most recently started intent first, so each one is inserted
        // at the front to restore launch order; the loop stops at null once all have been
        // consumed.
        for (Intent next; (next = shadowOf(entry).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        return started;
    }

    private static List<String> names(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        for (Intent intent : intents) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }
}
