/*
 * Tests the goods detail screen under Robolectric, against the backend that Screens.backend() sets
 * up. The first test reaches a futures goods from the main screen's list. It reads the detail's
 * price, stock, SKU, picture, chart and description views, then follows the shop link. The second
 * test opens the detail directly with a goods id the server refuses and runs the activity through
 * to destroy. chartTexts renders the chart off screen and returns the texts it drew, so the axis
 * labels can be checked.
 */
package com.lornelio.lumbering.module.goodsdetail;

import static com.lornelio.lumbering.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.goodsinstock.ShopActivity;
import com.lornelio.lumbering.widget.CertificationAgreementdDialog;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** A goods from a list: its pictures, prices, sku values, price chart, description and its shop. */
@RunWith(RobolectricTestRunner.class)
public class HotGoodsDetailsActivityTest {

    /**
     * Checks the whole detail of the third futures goods, from the list tap to the shop page it
     * links to.
     */
    @Test
    public void detailOfAListedGoods() throws Exception {
        Screens.backend();
        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_futures);
        // GoodsScreens.dialog returns null when no dialog of that kind is showing, so this line
        // also requires the futures tab to have shown the agreement dialog.
        GoodsScreens.dialog(CertificationAgreementdDialog.class).dismiss();
        RefreshView list = main.findViewById(R.id.refreshview);
        // The order matters: position 2 in the tap below is 美国红橡木板材, the goods the detail must
        // then show.
        GoodsScreens.waitForNames(list, "美国黑胡桃木板材", "美国白橡木板材", "美国红橡木板材", "加拿大铁杉方材");
        // View id 0 taps the row itself rather than a view inside it.
        GoodsScreens.click(list, 2, 0);
        // The list hands the goods id to the detail through the shared preference goodsId, not
        // through the intent, so the tap must have stored 3001 here.
        assertEquals("3001", SharedPreferencesUtils.getStringData("goodsId"));
        // The detail is created from the intent the main screen started, then waits because its
        // data arrives asynchronously.
        Activity detail = Screens.follow(Screens.nextStarted(main));
        Screens.waitUntil("the goods", () -> "美国红橡木板材".equals(text(detail, R.id.tv_name)));

        assertEquals("1250", text(detail, R.id.tv_price));
        assertEquals("6800", text(detail, R.id.tv_price_warehouse));
        assertEquals("数量:  12 货柜", text(detail, R.id.tv_totalInventory));
        assertEquals(5, ((GridView) detail.findViewById(R.id.home_sku)).getAdapter().getCount());
        // The banner's first child is its ViewPager, whose adapter count is the number of
        // pictures, here 2.
        ViewPager pictures = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner_hot_details)).getChildAt(0);
        assertEquals(2, pictures.getAdapter().getCount());
        // Five monthly labels from 02/01 to 06/01 must be among the texts drawn on the chart's
        // axis.
        assertTrue(chartTexts(detail.findViewById(R.id.waveview)).containsAll(List.of("02/01", "03/01", "04/01", "05/01", "06/01")));
        // The description goes into the WebView through loadDataWithBaseURL, which the shadow
        // records, so its HTML can be searched for a phrase.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_hot_introduction)).getLastLoadDataWithBaseURL().data
                .contains("美国林场直发"));

        detail.findViewById(R.id.tv_shop).performClick();
        // Tapping the shop name starts ShopActivity for tenant 2002, the shop that owns goods
        // 3001.
        Intent shop = Screens.nextStarted(detail);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2002", shop.getStringExtra("tenantId"));
    }

    /** Leaving the detail of a goods the server refuses (unknown or off sale) does not crash. */
    @Test
    public void leavingARefusedGoodsDoesNotCrash() {
        Screens.backend();
        // Goods id 9999 is one the backend answers with a refusal, which the detail shows as a
        // toast.
        SharedPreferencesUtils.saveString("goodsId", "9999");
        // setup() drives the activity through create, start and resume, so its request to the
        // backend is already sent.
        ActivityController<HotGoodsDetailsActivity> detail = Robolectric.buildActivity(HotGoodsDetailsActivity.class, new Intent()).setup();
        Screens.waitUntil("the refusal", () -> "商品不存在或已下架".equals(Screens.toast()));
        // The refusal has been shown before the activity is paused, stopped and destroyed; the
        // test fails if any of these steps throws.
        detail.pause().stop().destroy();
    }

    /** The texts the chart draws (axis labels). */
    private static List<String> chartTexts(View chart) {
        // A 600 by 400 ARGB bitmap gives the canvas a real drawing surface of a fixed size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888));
        // Laying the chart out at the canvas size means it draws its labels within that 600 by 400
        // area.
        chart.layout(0, 0, 600, 400);
        chart.draw(canvas);
        // Robolectric's legacy canvas shadow records each drawText call instead of painting
        // pixels, so the drawn strings can be read back.
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        List<String> texts = new ArrayList<>();
        // Each text event is collected in drawing order; the result may also hold texts other than
        // the axis labels.
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        return texts;
    }
}
