/*
 * Robolectric tests of SearchActivity, whose "type" extra picks the mode: shop mode finds a shop
 * by name, and tenant-goods mode with a "tenantId" searches that shop's goods. The search helper
 * starts a fresh screen and submits the text, while results returns its list.
 */
package com.lornelio.lumbering.module.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.meldevel.lib_base.widget.RefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older search screen in its shop and shop-goods modes lists what it finds; its filter opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Starts a new screen on each call and returns without waiting; callers wait on the names.
     */
    private static SearchActivity search(Intent intent, String text) {
        SearchActivity search = Screens.start(SearchActivity.class, intent);
        EditText field = search.findViewById(R.id.et_search);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    private static RefreshView results(SearchActivity search) {
        return search.findViewById(R.id.refreshview);
    }

    @Test
    public void shopAndShopGoodsModesListTheirResults() {
        Screens.backend();
        GoodsScreens.waitForNames(results(search(new Intent().putExtra("type", SearchActivity.SearchBeanType.TYPE_SHOP), "江南")), "江南木业");
        SearchActivity goods = search(new Intent().putExtra("type", SearchActivity.SearchBeanType.TYPE_TENANT_GOODS)
                .putExtra("tenantId", "2001"), "松");
        GoodsScreens.waitForNames(results(goods), "俄罗斯樟子松板材");
        // the filter opens its side panel, and the filter button shows it is on
        Screens.click(goods, R.id.tv_screening);
        // The filter reads as on when the button's text colour equals color_1EAD56 as resolved by
        // the activity.
        assertEquals(goods.getColor(R.color.color_1EAD56), ((TextView) goods.findViewById(R.id.tv_screening)).getCurrentTextColor());
    }
}
