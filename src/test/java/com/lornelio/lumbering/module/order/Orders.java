package com.lornelio.lumbering.module.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.module.order.bean.OrderBean;
import com.meldevel.lib_base.widget.RefreshView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The order tests' steps: the me tab's orders, a tab's list and its rows, the backend's orders. */
final class Orders {
    /**
     * The buyer's phone. Every order test logs in with password 123456.
     */
    static final String BUYER = "13800000001";

    private Orders() {
    }

    /** Logs in as the buyer 1001, opens the me tab and from it the intention orders. */
    static OrderActivity open(Backend backend) throws Exception {
        LogIn.as(backend, BUYER, "123456");
        // "张三" is the name the buyer's me tab shows once its user data has loaded.
        return open("张三");
    }

    /** Opens the me tab of the user logged in (the name it shows) and from it the intention orders. */
    static OrderActivity open(String userName) throws Exception {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_my).performClick();
        TextView name = main.findViewById(R.id.tv_username);
        // Waits for the user data, so the orders button is clicked for a logged-in user.
        Screens.waitUntil("the me tab's user data", () -> name.getText().toString().equals(userName));
        main.findViewById(R.id.rl_order).performClick();
        Intent intent = Screens.nextStarted(main);
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is only recorded, so the screen is built from it here. The controller
        // is kept for comeBack().
        shown = Robolectric.buildActivity(OrderActivity.class, intent).setup();
        Screens.idle();
        return shown.get();
    }

    /** the orders screen open() started */
    private static ActivityController<OrderActivity> shown;

    /** The orders screen shown again after another screen (paused, then resumed). */
    static void comeBack() {
        // Pausing and resuming runs the orders screen's resume path again.
        shown.pause().resume();
        Screens.idle();
    }

    /** Shows the tab of the position; its list. */
    static RefreshView tab(OrderActivity orders, int position) {
        ((ViewPager) orders.findViewById(R.id.vp_order)).setCurrentItem(position);
        Screens.idle();
        // Only the tab shown is resumed, so the list is found through the resumed fragment.
        return shown(orders);
    }

    /** Waits until the list shows the orders of these ids, in this order (none: its empty view). */
    static void waitForOrders(RefreshView list, String... ids) {
        // The message carries what the list shows, so a timeout tells what was seen instead.
        Screens.waitUntil("the orders " + Arrays.toString(ids) + ", showing " + showing(list),
                () -> Arrays.asList(ids).equals(showing(list)));
    }

    /** The ids of the orders the list shows; none when it shows its empty view, null while it loads. */
    private static List<String> showing(RefreshView list) {
        // Empty view hidden: the adapter's data is the answer.
        if (list.getemptyView().getVisibility() != View.VISIBLE) {
            return numbers(list);
        }
        ViewSwitcher state = list.getemptyView().findViewById(com.meldevel.lib_base.R.id.empty_view);
        // Child 1 of the switcher is the empty state; anything else means still loading. Null
        // never equals a list of ids, so the wait goes on.
        return state.getDisplayedChild() == 1 ? new ArrayList<>() : null;
    }

    /** The list of the tab shown (the one tab resumed). */
    static RefreshView shown(OrderActivity orders) {
        for (androidx.fragment.app.Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderAllFragment && fragment.isResumed()) {
                return fragment.getView().findViewById(R.id.refreshview);
            }
        }
        // Thrown when no OrderAllFragment is resumed.
        throw new AssertionError("no tab shown");
    }

    /** The order numbers the list shows, in its order. */
    static List<String> numbers(RefreshView list) {
        List<String> numbers = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getRecyclerView().getAdapter()).getData()) {
            // Every item of an order list is an OrderBean.ListDTO; its order info id is collected.
            numbers.add(((OrderBean.ListDTO) item).getOrderInfoId());
        }
        return numbers;
    }

    /** The row of the position, laid out. */
    static View row(RefreshView list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        // A holder exists only for a laid-out position, hence the scroll and the idle before the
        // lookup.
        recycler.scrollToPosition(position);
        Screens.idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The backend's order of the id (null once deleted). */
    static JSONObject order(Backend backend, String id) {
        // Searched by the "id" field of the "orders" store.
        return backend.store.find("orders", "id", id);
    }

    /** Waits until the backend's order of the id has the status. */
    static void waitForStatus(Backend backend, String id, int status) {
        // The order must still exist while this waits.
        Screens.waitUntil("order " + id + " at status " + status, () -> order(backend, id).getIntValue("orderStatus") == status);
    }

    /** The detail screen of the order, opened from the first row of the list's tab. */
    static ComOrderDetailsActivity detail(OrderActivity orders, int tab, String... ids) throws Exception {
        RefreshView list = tab(orders, tab);
        waitForOrders(list, ids);
        // Opened by tapping the first row, as a user would.
        ComOrderDetailsActivity detail = (ComOrderDetailsActivity) Screens.open(orders, row(list, 0), ComOrderDetailsActivity.class);
        waitForDetail(detail);
        return detail;
    }

    /** The detail screen of the order, as the list opens it (the user logged in). */
    static ComOrderDetailsActivity detail(String orderId) {
        ComOrderDetailsActivity detail = Screens.start(ComOrderDetailsActivity.class, new Intent().putExtra("orderId", orderId));
        waitForDetail(detail);
        return detail;
    }

    private static void waitForDetail(ComOrderDetailsActivity detail) {
        // The order number, trimmed, starts with "YX" only once the detail has loaded (e.g.
        // YX202512100001).
        Screens.waitUntil("the order's detail", () -> Screens.text(detail.getWindow().getDecorView(), R.id.tv_order_number).trim().startsWith("YX"));
    }

    /** The bytes the URL serves. */
    static byte[] served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole body, so it can be compared byte for byte.
            return in.readAllBytes();
        }
    }

    static byte[] image(String name) throws IOException {
        // Relative to the working directory. These are the files the tests pick, compared with
        // what the backend serves.
        return Files.readAllBytes(Paths.get("stubs/backend/files", name));
    }
}
