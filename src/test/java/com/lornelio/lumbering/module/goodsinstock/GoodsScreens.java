package com.lornelio.lumbering.module.goodsinstock;

import android.app.Dialog;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.live.LiveScreens;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** What the goods tests share: the main screen's tabs, the goods and shop lists. */
public final class GoodsScreens {
    private GoodsScreens() {
    }

    /** The main screen once it has cached the SKU keys the goods tabs build their filter from. */
    public static MainActivity main() {
        MainActivity main = Screens.start(MainActivity.class, new android.content.Intent());
        Screens.waitUntil("the SKU keys", () -> !SharedPreferencesUtils.getStringData("goodsData").isEmpty());
        return main;
    }

    /** Chooses a tab of the main screen's bottom bar. */
    public static void tab(MainActivity main, int tabId) {
        ((RadioButton) main.findViewById(tabId)).performClick();
        Screens.idle();
    }

    /** The names a goods or shop list shows, in its order. */
    public static List<String> names(RefreshView list) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list.getRecyclerView().getAdapter();
        if (adapter == null) {
            return names;
        }
        for (Object item : ((BaseQuickAdapter<?, ?>) adapter).getData()) {
            names.add(item instanceof ShopBean.ListDTO ? ((ShopBean.ListDTO) item).getTenantName()
                    : ((HotGoodsBean.ListDTO) item).getGoodsName());
        }
        return names;
    }

    /** Waits until the list shows these names, in this order. */
    public static void waitForNames(RefreshView list, String... expected) {
        Screens.waitUntil("the list " + Arrays.toString(expected) + ", showing " + names(list),
                () -> names(list).equals(Arrays.asList(expected)));
    }

    /** The goods of a goods list at a position. */
    public static HotGoodsBean.ListDTO goods(RefreshView list, int position) {
        return (HotGoodsBean.ListDTO) ((BaseQuickAdapter<?, ?>) list.getRecyclerView().getAdapter()).getData().get(position);
    }

    /** Taps a list row, or the view of the row with the id. */
    public static void click(RefreshView list, int position, int viewId) {
        LiveScreens.click(list.getRecyclerView(), position, viewId);
    }

    /** The dialog of the kind shown last, if it still shows. */
    public static <T extends Dialog> T dialog(Class<T> kind) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (kind.isInstance(shown.get(i))) {
                return shown.get(i).isShowing() ? kind.cast(shown.get(i)) : null;
            }
        }
        return null;
    }

    /** A collect record of the backend: the user's goods (type 1) or shop (type 2). */
    public static boolean collected(Backend backend, String userId, String stateId, String type) {
        return Screens.rows(backend, "collects").stream().anyMatch(row -> userId.equals(row.getString("userId"))
                && stateId.equals(row.getString("stateId")) && type.equals(row.getString("type")));
    }
}
