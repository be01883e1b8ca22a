/*
 * Tests the 今日上新 screen reached from a home icon, under Robolectric and against the backend
 * Screens.backend() sets up. Before the app starts, the test adds two copies of stored goods with
 * today's release time and new ids and names. It then checks that the top list shows only the red
 * oak copy and that the lower list holds ten goods. Tapping the first row's attention button must
 * add the collect record and mark that goods as collected. release() does the copying; names() and
 * goods() read a list's adapter data.
 */
package com.lornelio.lumbering.module.home;


import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.msgcenter.LogIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 今日上新 from the home tab: the futures goods released today above all goods on sale; collecting one. */
@RunWith(RobolectricTestRunner.class)
public class TodayNewActivityTest {

    @Test
    public void todaysGoodsAndTheRecommended() throws Exception {
        Backend backend = Screens.backend();
        // The copy of goods 3001 becomes 9001, the goods expected in today's list.
        release(backend, "3001", "9001", "今日红橡木板材");
        // The copy of goods 3101 is released today too, yet must stay out of today's list checked
        // below.
        release(backend, "3101", "9002", "今日樟子松板材");
        // Logging in as this account makes the collect below belong to user 1001.
        LogIn.as(backend, "13800000001", "123456");
        MainActivity main = HomeScreens.main();
        HomeScreens.clickIcon(main, "今日上新");
        TodayNewActivity today = (TodayNewActivity) Screens.follow(Screens.nextStarted(main));
        Screens.waitUntil("the title", () -> Screens.texts(today).startsWith("今日上新"));

        RecyclerView released = today.findViewById(R.id.recycler_today);
        RecyclerView recommended = today.findViewById(R.id.refreshview);
        Screens.waitUntil("today's futures", () -> names(released).equals(Arrays.asList("今日红橡木板材")));
        // The lower list must hold ten goods; it is awaited because it loads separately from the
        // top list.
        Screens.waitUntil("all on sale", () -> names(recommended).size() == 10);

        released.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_attention).performClick();
        // Type "1" marks a goods collect, here goods 9001 for user 1001.
        Screens.waitUntil("collected", () -> GoodsScreens.collected(backend, "1001", "9001", "1"));
        // The row's isCollect flag becomes 1 only after the backend answers.
        Screens.waitUntil("shown collected", () -> goods(released).getIsCollect() == 1);
    }

    private static void release(Backend backend, String model, String goodsId, String name) {
        // The model row is cloned, so the stored original keeps its own id and name.
        JSONObject copy = (JSONObject) backend.store.find("goods", "goodsId", model).clone();
        copy.put("goodsId", goodsId);
        copy.put("goodsName", name);
        // The current time as release time makes the copy count as released today.
        copy.put("releaseTime", System.currentTimeMillis());
        // Adding the copy to the goods table makes the backend serve it alongside the original.
        backend.store.table("goods").add(copy);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((HotGoodsBean.ListDTO) item).getGoodsName());
        }
        return names;
    }

    private static HotGoodsBean.ListDTO goods(RecyclerView list) {
        // Only the first row is read, the one whose attention button the test taps.
        return (HotGoodsBean.ListDTO) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
    }
}
