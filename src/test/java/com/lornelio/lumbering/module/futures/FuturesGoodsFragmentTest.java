/*
 * Tests the futures tab of MainActivity against the backend reset to its seed data. Each test
 * opens the tab, handles the rules dialog that the first visit shows, then works the controls
 * above the RefreshView: sale type, price sort, search, the screening sheet and pull gestures.
 * waitForNames waits until the list shows exactly the given goods names in that order. Each test
 * starts with Screens.backend(), so a store edit such as an emptied sku or added goods stays
 * within one test.
 */
package com.lornelio.lumbering.module.futures;

import static com.lornelio.lumbering.Screens.text;
import static com.lornelio.lumbering.module.goodsinstock.GoodsScreens.dialog;
import static com.lornelio.lumbering.module.goodsinstock.GoodsScreens.waitForNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.module.goodsinstock.BottomSheetScreeningDialog;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.home.HomeScreens;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.module.msgcenter.MessageCenterActivity;
import com.lornelio.lumbering.module.webview.AgreementActivity;
import com.lornelio.lumbering.widget.CertificationAgreementdDialog;
import com.meldevel.lib_base.widget.RefreshView;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The futures tab: its goods by sale type, price and name, the SKU filter, paging, the rules and messages. */
@RunWith(RobolectricTestRunner.class)
public class FuturesGoodsFragmentTest {

    @Test
    public void browseFuturesBySaleTypePriceAndName() {
        Backend backend = Screens.backend();
        // Emptying the sku of goods 3004 before the tab loads gives a row with no wood species;
        // the row-reuse check below depends on such a row.
        backend.store.find("goods", "goodsId", "3004").put("sku", "");
        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_futures);
        Dialog rules = dialog(CertificationAgreementdDialog.class);
        assertEquals("关于期货规则", text(rules, R.id.tv_certification));
        rules.findViewById(R.id.tv_user_hint).performClick();
        // The agreement screen starts synchronously on the click, so the intent is read without
        // waiting.
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("1", full.getStringExtra("type"));

        RefreshView list = main.findViewById(R.id.refreshview);
        waitForNames(list, "美国黑胡桃木板材", "美国白橡木板材", "美国红橡木板材", "加拿大铁杉方材");
        main.findViewById(R.id.rb_hot_goods).performClick();
        // The hot-goods sale type narrows the four seed goods to two.
        waitForNames(list, "美国红橡木板材", "加拿大铁杉方材");
        // the second row showed 白橡; its new goods names no wood species
        Screens.waitUntil("the second row", () -> list.getRecyclerView().findViewHolderForAdapterPosition(1) != null
                && "加拿大铁杉方材".equals(text(list.getRecyclerView().findViewHolderForAdapterPosition(1).itemView, R.id.goodsName)));
        // A recycled row must clear its wood text rather than keep the previous goods' species.
        assertEquals("", text(list.getRecyclerView().findViewHolderForAdapterPosition(1).itemView, R.id.tv_wood));
        // Each price click reverses the order: the first click puts one goods first, the second
        // puts it back second.
        main.findViewById(R.id.tv_price).performClick();
        waitForNames(list, "加拿大铁杉方材", "美国红橡木板材");
        main.findViewById(R.id.tv_price).performClick();
        waitForNames(list, "美国红橡木板材", "加拿大铁杉方材");

        EditText search = main.findViewById(R.id.et_search);
        search.setText("铁杉");
        // The search runs on the keyboard's search action, not on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForNames(list, "加拿大铁杉方材");
    }

    /** Coming back to the tab resets the sale type, so its button can be chosen again. */
    @Test
    public void saleTypeCanBeChosenAgainAfterReturningToTheTab() {
        // Called only to reset the store; the returned backend is not needed.
        Screens.backend();
        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_futures);
        dialog(CertificationAgreementdDialog.class).dismiss();
        RefreshView list = main.findViewById(R.id.refreshview);
        waitForNames(list, "美国黑胡桃木板材", "美国白橡木板材", "美国红橡木板材", "加拿大铁杉方材");
        main.findViewById(R.id.rb_hot_goods).performClick();
        waitForNames(list, "美国红橡木板材", "加拿大铁杉方材");

        // Leaving for the spot tab and coming back resets the sale type, which brings back all
        // four goods.
        GoodsScreens.tab(main, R.id.rb_spot);
        GoodsScreens.tab(main, R.id.rb_futures);
        waitForNames(list, "美国黑胡桃木板材", "美国白橡木板材", "美国红橡木板材", "加拿大铁杉方材");
        // Choosing hot goods again must narrow the list again, which shows that the button's
        // choice was reset rather than left checked.
        main.findViewById(R.id.rb_hot_goods).performClick();
        waitForNames(list, "美国红橡木板材", "加拿大铁杉方材");
    }

    /** The sheet's chosen values go to the server as skuArray, which filters the list; reset clears them. */
    @Test
    public void skuFilterNarrowsTheList() {
        Screens.backend();
        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_futures);
        dialog(CertificationAgreementdDialog.class).dismiss();
        RefreshView list = main.findViewById(R.id.refreshview);
        waitForNames(list, "美国黑胡桃木板材", "美国白橡木板材", "美国红橡木板材", "加拿大铁杉方材");

        main.findViewById(R.id.tv_screening).performClick();
        // Lets the sheet show before it is looked up.
        Screens.idle();
        Dialog sheet = dialog(BottomSheetScreeningDialog.class);
        // Two wood species and a price range together leave only the black walnut goods.
        HomeScreens.filterTag(sheet, "木种", "红橡").performClick();
        HomeScreens.filterTag(sheet, "木种", "黑胡桃").performClick();
        HomeScreens.filterTag(sheet, "价格区间", "2000-5000").performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertFalse(sheet.isShowing());
        waitForNames(list, "美国黑胡桃木板材");

        // The sheet is the same dialog object as before, so the earlier choices are still there;
        // clicking the price tag again deselects it and leaves only the two species: two goods.
        main.findViewById(R.id.tv_screening).performClick();
        Screens.idle();
        HomeScreens.filterTag(sheet, "价格区间", "2000-5000").performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        waitForNames(list, "美国黑胡桃木板材", "美国红橡木板材");

        main.findViewById(R.id.tv_screening).performClick();
        Screens.idle();
        // Reset clears every chosen value, so all four goods come back.
        sheet.findViewById(R.id.tv_reset).performClick();
        waitForNames(list, "美国黑胡桃木板材", "美国白橡木板材", "美国红橡木板材", "加拿大铁杉方材");
    }

    /**
     * A page as long as the page size asks for the next one; a shorter page is the last; a
     * pull-down reloads the first.
     */
    @Test
    public void shortPageIsTheLast() {
        Backend backend = Screens.backend();
        JSONObject model = backend.store.find("goods", "goodsId", "3002");
        // Twenty copies of goods 3002 with ids 90 to 919 and release times that drop by 1 each, so
        // 白橡木 19 is the oldest of them; with the four seed goods the store holds 24 futures goods.
        for (int i = 0; i < 20; i++) {
            JSONObject copy = new JSONObject(model);
            copy.put("goodsId", "9" + i);
            copy.put("goodsName", "白橡木 " + i);
            copy.put("releaseTime", 1600000000000L - i);
            backend.store.table("goods").add(copy);
        }
        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_futures);
        dialog(CertificationAgreementdDialog.class).dismiss();
        RefreshView list = main.findViewById(R.id.refreshview);
        Screens.waitUntil("the first page", () -> GoodsScreens.names(list).size() == 20);
        // A full first page of 20 leaves the next page to request at 2.
        assertEquals(2, list.getStart());

        pullUp(list);
        // The second page holds only the remaining 4 goods, 24 in all, and the oldest copy comes
        // last.
        Screens.waitUntil("the second page", () -> GoodsScreens.names(list).size() == 24);
        assertEquals("白橡木 19", GoodsScreens.names(list).get(23));
        assertEquals(3, list.getStart());

        // After a short page another pull-up requests nothing, so there is nothing to wait for;
        // settle() waits a fixed time, then the count and the next page are checked as unchanged.
        pullUp(list);
        Screens.settle();
        assertEquals(24, GoodsScreens.names(list).size());
        assertEquals(3, list.getStart());

        // A release time later than every other goods should place this one first when the list
        // reloads.
        JSONObject newest = (JSONObject) model.clone();
        newest.put("goodsId", "9100");
        newest.put("goodsName", "新到白橡木");
        newest.put("releaseTime", 1800000000000L);
        backend.store.table("goods").add(newest);
        list.getRecyclerView().scrollToPosition(0);
        Screens.idle();
        View paging = list.getPagingView();
        long now = android.os.SystemClock.uptimeMillis();
        // A drag downwards from y 100 to y 400 at the top of the list is the pull-down that
        // reloads the first page.
        paging.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 100, 0));
        paging.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 10, 300, 0));
        paging.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 10, 400, 0));
        // After the reload the list holds only page 1 again: 20 of the now 25 goods, headed by the
        // newest.
        Screens.waitUntil("the first page again", () -> list.getStart() == 2);
        assertEquals(20, GoodsScreens.names(list).size());
        assertEquals("新到白橡木", GoodsScreens.names(list).get(0));
    }

    /** The message icon asks a guest to log in first. */
    @Test
    public void messagesNeedALogin() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_futures);
        dialog(CertificationAgreementdDialog.class).dismiss();
        // For a guest the click gives a toast and starts AccountActivity instead of the message
        // center.
        main.findViewById(R.id.imgPoint).performClick();
        assertEquals("请先登录再继续后续操作", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());

        LogIn.as(backend, "13800000001", "123456");
        // The same MainActivity now opens the message center, so the login state is read when the
        // icon is clicked; nextStarted consumed the earlier intent, so this one is the new start.
        main.findViewById(R.id.imgPoint).performClick();
        assertEquals(MessageCenterActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    /** The rules show on the first visit only. */
    @Test
    public void rulesShowOnce() {
        Screens.backend();
        GoodsScreens.tab(GoodsScreens.main(), R.id.rb_futures);
        dialog(CertificationAgreementdDialog.class).dismiss();
        // A second visit, through a fresh main(), finds no rules dialog.
        GoodsScreens.tab(GoodsScreens.main(), R.id.rb_futures);
        assertNull(dialog(CertificationAgreementdDialog.class));
    }

    /** Pulls the list up at its end (load more). */
    private static void pullUp(RefreshView list) {
        // The drag must start at the end of the list, so the list scrolls to its last item first.
        list.getRecyclerView().scrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
        Screens.idle();
        View paging = list.getPagingView();
        long now = android.os.SystemClock.uptimeMillis();
        // The drag goes upwards from y 400 to y 100 over 100 ms; the x position stays at 10.
        paging.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 400, 0));
        paging.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 10, 200, 0));
        paging.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
        Screens.idle();
    }
}
