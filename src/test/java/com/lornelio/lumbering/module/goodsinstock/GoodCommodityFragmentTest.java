/*
 * Tests the spot tab under Robolectric, against the backend Screens.backend() sets up. The single
 * test closes the tab's rules dialog and checks the default order of the four goods. It then sorts
 * by price, filters by sale type, and leaves the tab and comes back.
 */
package com.lornelio.lumbering.module.goodsinstock;

import static com.lornelio.lumbering.Screens.text;
import static com.lornelio.lumbering.module.goodsinstock.GoodsScreens.dialog;
import static com.lornelio.lumbering.module.goodsinstock.GoodsScreens.waitForNames;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.widget.CertificationAgreementdDialog;
import com.meldevel.lib_base.widget.RefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The spot tab: its goods by sale type and price; shown again, it starts over without filters. */
@RunWith(RobolectricTestRunner.class)
public class GoodCommodityFragmentTest {

    @Test
    public void browseSpotGoods() {
        Screens.backend();
        MainActivity main = GoodsScreens.main();
        GoodsScreens.tab(main, R.id.rb_spot);
        // The rules dialog must be showing here; GoodsScreens.dialog returns null otherwise and
        // the next line would fail.
        Dialog rules = dialog(CertificationAgreementdDialog.class);
        assertEquals("关于现货规则", text(rules, R.id.tv_certification));
        // The tv_know button closes the rules so that the list and filters can be used.
        rules.findViewById(R.id.tv_know).performClick();

        RefreshView list = main.findViewById(R.id.refreshview);
        waitForNames(list, "新西兰辐射松", "缅甸柚木板材", "芬兰云杉板材", "俄罗斯樟子松板材");
        // The first tap on the price header orders the list by price.
        main.findViewById(R.id.tv_price).performClick();
        waitForNames(list, "新西兰辐射松", "俄罗斯樟子松板材", "芬兰云杉板材", "缅甸柚木板材");
        // A second tap reverses the order: the list now reads exactly backwards from the one
        // above.
        main.findViewById(R.id.tv_price).performClick();
        waitForNames(list, "缅甸柚木板材", "芬兰云杉板材", "俄罗斯樟子松板材", "新西兰辐射松");
        // The hot-goods sale type narrows the four goods to two while keeping the price order.
        main.findViewById(R.id.rb_hot_goods).performClick();
        waitForNames(list, "俄罗斯樟子松板材", "新西兰辐射松");
        // The special-offer type leaves a single goods.
        main.findViewById(R.id.rb_specialoffer_goods).performClick();
        waitForNames(list, "缅甸柚木板材");

        // Switching to the shops tab and back must clear both the price order and the sale type,
        // bringing back the default list.
        GoodsScreens.tab(main, R.id.rb_shop);
        GoodsScreens.tab(main, R.id.rb_spot);
        waitForNames(list, "新西兰辐射松", "缅甸柚木板材", "芬兰云杉板材", "俄罗斯樟子松板材");
    }
}
