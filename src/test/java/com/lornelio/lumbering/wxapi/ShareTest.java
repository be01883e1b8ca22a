/*
 * Covers sharing to WeChat from two ends. On a goods page, both the chat button and the moments
 * button of the share dialog only toast that WeChat is missing. WXEntryActivity is then started
 * with a share request after the share's type, title, content and picture address are saved in
 * shared preferences, and it finishes once the share is handed to the SDK.
 */
package com.lornelio.lumbering.wxapi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.widget.ShareDialog;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sharing a goods to WeChat: without WeChat installed the app says so. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareWithoutWeChatInstalled() {
        Screens.backend();
        // The goods page reads its id from shared preferences, so the id is saved before the page
        // starts.
        SharedPreferencesUtils.saveString("goodsId", "3001");
        Activity detail = Screens.start(HotGoodsDetailsActivity.class, new Intent());
        // tv_name may not exist until the page has inflated its content, hence the null check
        // before its text is read.
        Screens.waitUntil("the goods", () -> detail.findViewById(R.id.tv_name) != null
                && "美国红橡木板材".equals(((android.widget.TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        detail.findViewById(R.id.imgPoint_hot).performClick();
        ShareDialog share = GoodsScreens.dialog(ShareDialog.class);
        share.findViewById(R.id.tv_share_wx).performClick();
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
        // The dialog is opened again for the second button.
        detail.findViewById(R.id.imgPoint_hot).performClick();
        GoodsScreens.dialog(ShareDialog.class).findViewById(R.id.tv_share_circle).performClick();
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** The WeChat entry screen builds the web-page message with its picture, hands it to the SDK and closes. */
    @Test
    public void entryScreenHandsTheShareToTheSdk() {
        String server = Screens.backend().url();
        SharedPreferencesUtils.saveString("shareType", "1");
        SharedPreferencesUtils.saveString("title", "美国红橡木板材");
        SharedPreferencesUtils.saveString("content", "美国红橡木板材");
        // The picture address points at the test backend, so the entry screen can fetch a real
        // file.
        SharedPreferencesUtils.saveString("shareImageUrl", server + "/files/oak.png");
        // The entry screen receives flag 2 and the page address to share as extras.
        Activity entry = Screens.start(WXEntryActivity.class, new Intent().putExtra("flag", "2")
                .putExtra("shareWxUrl", "https://www.timbermarket.example/template/wood.html?id=3001&type=1"));
        // Finishing is the only visible sign that the share was handed over, so the test waits for
        // it.
        Screens.waitUntil("the share handed over", entry::isFinishing);
    }
}
