/*
 * Follows the hot-sale icon from the home tab into its list screen and checks that the visit is
 * recorded as a timeStatisticss row with statisticsType "6". The list first shows one pair of
 * goods and switches to another pair when rb_routine_goods is tapped. Picking the origin tag in
 * the screening sheet and confirming narrows it to a single item. Reset brings back the routine
 * pair, not the first list.
 */
package com.lornelio.lumbering.module.home;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsinstock.BottomSheetScreeningDialog;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.meldevel.lib_base.widget.RefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 热销 from the home tab: the hot futures, then the hot spot goods, narrowed by the filter sheet and reset. */
@RunWith(RobolectricTestRunner.class)
public class HomeCashCommodityActivityTest {

    @Test
    public void hotGoodsByMarketAndFilter() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = HomeScreens.main();
        HomeScreens.clickIcon(main, "热销");
        // The cast fails the test unless the activity built from the started intent is the hot
        // list screen.
        HomeCashCommodityActivity hot = (HomeCashCommodityActivity) Screens.follow(Screens.nextStarted(main));
        assertTrue(Screens.texts(hot).startsWith("热销"));
        // The statistics row is written in the background, so the test polls the store instead of
        // reading it once.
        Screens.waitUntil("the visit counted", () -> Screens.rows(backend, "timeStatisticss").stream()
                .anyMatch(row -> "6".equals(row.getString("statisticsType"))));

        RefreshView list = hot.findViewById(R.id.refreshview);
        GoodsScreens.waitForNames(list, "美国红橡木板材", "加拿大铁杉方材");
        hot.findViewById(R.id.rb_routine_goods).performClick();
        GoodsScreens.waitForNames(list, "新西兰辐射松", "俄罗斯樟子松板材");

        hot.findViewById(R.id.tv_screening).performClick();
        Screens.idle();
        Dialog sheet = GoodsScreens.dialog(BottomSheetScreeningDialog.class);
        HomeScreens.filterTag(sheet, "产地", "新西兰").performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        GoodsScreens.waitForNames(list, "新西兰辐射松");

        // The sheet is reopened with the same button, but the earlier Dialog reference is reused.
        // Reset therefore acts on the instance that dialog() found before, and the list expected
        // afterwards is the routine one that was showing before filtering.
        hot.findViewById(R.id.tv_screening).performClick();
        Screens.idle();
        sheet.findViewById(R.id.tv_reset).performClick();
        GoodsScreens.waitForNames(list, "新西兰辐射松", "俄罗斯樟子松板材");
    }
}
