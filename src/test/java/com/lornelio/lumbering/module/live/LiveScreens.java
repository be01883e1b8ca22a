package com.lornelio.lumbering.module.live;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.meldevel.lib_base.widget.RefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the live and video tests share: the rooms a list shows, a screen's fragments, rows. */
public final class LiveScreens {
    private LiveScreens() {
    }

    /** The items of a list (its adapter's data). */
    public static List<?> items(RefreshView list) {
        RecyclerView.Adapter<?> adapter = list.getRecyclerView().getAdapter();
        // A list that has no adapter yet reads as empty, so waits keep polling instead of
        // throwing. Any adapter is assumed to be a BaseQuickAdapter.
        return adapter == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) adapter).getData();
    }

    /** The themes of the rooms a list shows, in its order. */
    public static List<String> themes(RefreshView list) {
        List<String> themes = new ArrayList<>();
        for (Object room : items(list)) {
            // Every item is assumed to be a room; any other item throws ClassCastException.
            themes.add(((RoomBean.ListDTO) room).getTheme());
        }
        return themes;
    }

    public static void waitForThemes(RefreshView list, String... expected) {
        // The message is built once at the call, so on failure it shows the themes from the start
        // of the wait.
        Screens.waitUntil("the rooms " + Arrays.toString(expected) + ", showing " + themes(list),
                () -> themes(list).equals(Arrays.asList(expected)));
    }

    /** The screen's fragment of that kind. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> kind) {
        // The first fragment of the kind wins. If there is none, the test fails with an
        // AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return kind.cast(fragment);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** Taps a row of a list, or the view of the row with the id. */
    public static void click(RecyclerView recycler, int position, int viewId) {
        // The row is scrolled to and laid out first. An off-screen row has no view holder, and the
        // lookup would give null.
        recycler.scrollToPosition(position);
        Screens.idle();
        // A viewId of 0 taps the row itself.
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        // Lets the click's effects run before the caller checks them.
        Screens.idle();
    }
}
