/*
 * Robolectric tests of NewSearchActivity. One test opens it from the home tab and waits for each
 * of its five pages to fill before any query. Then, tab by tab, it types a query, selects the tab
 * and checks the names listed and the intent that a tap on the first row starts. The other test
 * follows the history kept in the "searchData" preference as "#,"-joined queries: what the grid
 * shows, a tap on an entry, the clear button, and the cap when twelve entries are stored. The
 * private helpers share the screen's search field, pager and lists.
 */
package com.lornelio.lumbering.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.goodsinstock.ShopActivity;
import com.lornelio.lumbering.module.home.HomeScreens;
import com.lornelio.lumbering.module.realtimeinfo.bean.RealTimeBean;
import com.lornelio.lumbering.module.webview.ComActivity;
import com.lornelio.lumbering.module.webview.MessageActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the home tab: futures, spot, shops, services and articles; the search history. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    @Test
    public void searchEveryTab() throws Exception {
        Screens.backend();
        MainActivity main = HomeScreens.main();
        main.findViewById(R.id.ll_home_search).performClick();
        NewSearchActivity search = (NewSearchActivity) Screens.follow(Screens.nextStarted(main));
        TabLayout tabs = search.findViewById(R.id.search_tablaout);

        // The list view id for each page index: the first two pages use sopt_refresh, the shop
        // page goods_listview, and the last two rv_goods_information. These are the ids read again
        // further down.
        int[] lists = {R.id.sopt_refresh, R.id.sopt_refresh, R.id.goods_listview, R.id.rv_goods_information, R.id.rv_goods_information};
        for (int i = 0; i < lists.length; i++) {
            RefreshView list = page(search, i).findViewById(lists[i]);
            // Each page must list something before any query is typed.
            Screens.waitUntil("the first answers", () -> ((BaseQuickAdapter<?, ?>) list.getRecyclerView().getAdapter()).getData().size() > 0);
        }

        // After the first search the tab row is visible.
        search("橡", search);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        GoodsScreens.waitForNames(page(search, 0).findViewById(R.id.sopt_refresh), "美国白橡木板材", "美国红橡木板材");

        // a tab chosen searches the query in the field
        query(search).setText("松");
        tabs.getTabAt(1).select();
        // Only pine names show on page 1, so the tab searched the field's new text "松", not the
        // earlier "橡".
        GoodsScreens.waitForNames(page(search, 1).findViewById(R.id.sopt_refresh), "新西兰辐射松", "俄罗斯樟子松板材");

        query(search).setText("木");
        tabs.getTabAt(2).select();
        RefreshView shops = page(search, 2).findViewById(R.id.goods_listview);
        GoodsScreens.waitForNames(shops, "林木商行", "江南木业", "旧木坊", "松木工坊");
        GoodsScreens.click(shops, 0, 0);
        Intent shop = Screens.nextStarted(search);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The first shop found carries tenantId 2001, the shop id used in SearchActivityTest.
        assertEquals("2001", shop.getStringExtra("tenantId"));

        query(search).setText("检验");
        tabs.getTabAt(3).select();
        RefreshView services = page(search, 3).findViewById(R.id.rv_goods_information);
        waitForHeadlines(services, "木材检验检疫代办");
        GoodsScreens.click(services, 0, 0);
        Intent service = Screens.nextStarted(search);
        assertEquals(ComActivity.class.getName(), service.getComponent().getClassName());
        // A service row opens ComActivity, while an article row below opens MessageActivity; both
        // pass "informationId".
        assertEquals("652", service.getStringExtra("informationId"));

        query(search).setText("樟子松");
        tabs.getTabAt(4).select();
        RefreshView articles = page(search, 4).findViewById(R.id.rv_goods_information);
        waitForHeadlines(articles, "樟子松价格周报");
        GoodsScreens.click(articles, 0, 0);
        Intent article = Screens.nextStarted(search);
        assertEquals(MessageActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("602", article.getStringExtra("informationId"));
        // Only the article intent is checked for "isCollect", here "0".
        assertEquals("0", article.getStringExtra("isCollect"));
    }

    /** Queries are kept (each once, the newest ten) and shown on the next visit; a tap searches again; the clear button empties the field. */
    @Test
    public void historyIsKeptAndTheQueryCleared() {
        Screens.backend();
        NewSearchActivity search = Screens.start(NewSearchActivity.class, new Intent());
        search("橡", search);
        search("松", search);
        search("橡", search);
        // The stored string keeps every query in order, duplicates included: three searches give
        // three entries.
        assertEquals("橡#,松#,橡", SharedPreferencesUtils.getStringData("searchData"));

        NewSearchActivity again = Screens.start(NewSearchActivity.class, new Intent());
        GridView history = again.findViewById(R.id.rcl_histoy);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        List<String> shown = history(history);
        // The grid shows each query once: the stored "橡", "松", "橡" become two entries.
        assertEquals(2, shown.size());
        assertTrue(shown.containsAll(Arrays.asList("橡", "松")));
        // The order of the shown entries is not checked, so the child to tap is found by its text.
        history.getChildAt(shown.indexOf("松")).performClick();
        EditText query = again.findViewById(R.id.et_search);
        assertEquals("松", query.getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
        // Tapping an entry searches again, which appends "松" to the stored string, making four
        // entries.
        assertEquals("橡#,松#,橡#,松", SharedPreferencesUtils.getStringData("searchData"));

        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_clear).getVisibility());
        again.findViewById(R.id.iv_clear).performClick();
        assertEquals("", query.getText().toString());
        // Clearing leaves the button INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.iv_clear).getVisibility());

        // Builds twelve entries, q0 to q11, joined with "#,".
        StringBuilder many = new StringBuilder("q0");
        for (int i = 1; i < 12; i++) {
            many.append("#,q").append(i);
        }
        SharedPreferencesUtils.saveString("searchData", many.toString());
        List<String> kept = history(Screens.start(NewSearchActivity.class, new Intent()).findViewById(R.id.rcl_histoy));
        assertEquals(10, kept.size());
        // 12 − 10 = 2 entries are dropped from the front: q0 and q1, the oldest, go and q11, the
        // newest, stays.
        assertTrue(!kept.contains("q0") && !kept.contains("q1") && kept.contains("q11"));
    }

    /**
     * Fires the search action on the field directly, as the keyboard's search key would, then lets
     * the screen settle.
     */
    private static void search(String text, NewSearchActivity search) {
        query(search).setText(text);
        query(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle();
    }

    private static EditText query(NewSearchActivity search) {
        return search.findViewById(R.id.et_search);
    }

    /**
     * The view comes from the fragment the adapter's getItem returns for the index. The lists
     * above are only the ones on screen if getItem returns the fragment already shown.
     */
    private static View page(NewSearchActivity search, int index) {
        androidx.viewpager.widget.ViewPager pager = search.findViewById(R.id.search_viewpager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Settles first and then reads the grid's child views, so only entries that have been laid out
     * are counted.
     */
    private static List<String> history(GridView grid) {
        Screens.idle();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return shown;
    }

    /**
     * Compares the headlines in order and exactly. Each item is cast to RealTimeBean.ListDTO, so
     * the helper fits only the service and article pages.
     */
    private static void waitForHeadlines(RefreshView list, String... expected) {
        Screens.waitUntil("the list " + Arrays.toString(expected), () -> {
            List<String> names = new ArrayList<>();
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getRecyclerView().getAdapter()).getData()) {
                names.add(((RealTimeBean.ListDTO) item).getHeadline());
            }
            return names.equals(Arrays.asList(expected));
        });
    }
}
