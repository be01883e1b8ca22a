/*
 * Helpers for the home tests that find views by the data they show rather than by position. Every
 * lookup that finds nothing throws an AssertionError naming what was sought. main() builds on
 * GoodsScreens.main() and also waits for the home icons. The icon, banner and filter helpers find
 * their view by its type name, page offset, or key and value texts and tap or return it.
 * woodPage() takes the recycler of the wood pager's current fragment, and names() reads the goods
 * names from such a recycler.
 */
package com.lornelio.lumbering.module.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.bean.GoodsBean;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.home.adapter.kingKongAdapter;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/** What the home tests share: the home tab once it has its icons, its icons, banners and wood pages. */
public final class HomeScreens {
    private HomeScreens() {
    }

    /** The main screen on its home tab, once the home's icons have come. */
    public static MainActivity main() {
        MainActivity main = GoodsScreens.main();
        RecyclerView icons = main.findViewById(R.id.rv_king_kong);
        // The icons come from the backend after the SKU keys, so a second wait is needed before
        // any icon can be tapped.
        Screens.waitUntil("the home's icons", () -> icons.getAdapter().getItemCount() > 0);
        return main;
    }

    /** Taps the home icon with the name. */
    public static void clickIcon(MainActivity main, String name) {
        RecyclerView icons = main.findViewById(R.id.rv_king_kong);
        kingKongAdapter adapter = (kingKongAdapter) icons.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            SearchVideoBean icon = adapter.getData().get(i);
            if (name.equals(icon.getTypeName())) {
                // findViewHolderForAdapterPosition returns null for rows not laid out, so the icon
                // is scrolled into view first.
                icons.scrollToPosition(i);
                // Idling lets the scroll lay out the row before its holder is asked for.
                Screens.idle();
                icons.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Idling after the tap runs what the click posted, such as starting the next
                // screen.
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no icon " + name);
    }

    /** Taps a banner's page. */
    public static void clickBanner(Banner banner, int position) {
        // The banner's first child is its ViewPager, the same layout the goods detail test relies
        // on.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Jumping without smooth scroll puts the page in place at once.
        pages.setCurrentItem(position, false);
        Screens.idle();
        // The pager keeps neighbouring pages as children too, so a child's index is not its
        // position; the page is found by where it is laid out.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            // The page at position p starts at p times the pager width; with a width of 600,
            // position 2 is the child whose left edge is 1200.
            if (page.getLeft() == position * pages.getWidth()) {
                page.performClick();
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    /** The goods list of the wood pager's page on screen. */
    public static RecyclerView woodPage(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_wood);
        // The pager gets its adapter only once its data has come, so it is awaited before use.
        Screens.waitUntil("the wood pages", () -> pager.getAdapter() != null);
        // Idling lets the current fragment create its view before the recycler inside it is looked
        // up.
        Screens.idle();
        ViewGroup page = (ViewGroup) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView();
        return page.findViewById(R.id.recycler_view);
    }

    /** A value tag of a key in the goods filter sheet. */
    public static View filterTag(android.app.Dialog sheet, String key, String value) {
        // Each row of this list holds one filter key with its value tags beside it.
        android.widget.ListView keys = sheet.findViewById(R.id.listview);
        for (int i = 0; i < keys.getAdapter().getCount(); i++) {
            View row = keys.getChildAt(i);
            // A row is chosen by its key name, then its tags are searched for the value text.
            if (((android.widget.TextView) row.findViewById(R.id.tv_type_name)).getText().toString().equals(key)) {
                ViewGroup tags = row.findViewById(R.id.flow_pop_tags);
                for (int j = 0; j < tags.getChildCount(); j++) {
                    if (((android.widget.TextView) tags.getChildAt(j)).getText().toString().equals(value)) {
                        return tags.getChildAt(j);
                    }
                }
            }
        }
        throw new AssertionError("no tag " + key + " " + value);
    }

    /** The names the wood page lists, in order. */
    public static List<String> names(RecyclerView page) {
        List<String> names = new ArrayList<>();
        for (Object goods : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) page.getAdapter()).getData()) {
            // Each item of the wood page is cast to GoodsBean to read its name.
            names.add(((GoodsBean) goods).getGoodsName());
        }
        return names;
    }
}
