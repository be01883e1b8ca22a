package com.lornelio.lumbering.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods lists' filter bar: a row of tabs (木种, 品牌, 产地, 厚度, 更多), each opening its
 * ExpandleItemView below the row. A tap on the open tab closes it again. Confirming in any
 * panel closes it and reports the groups of every tab, so filters chosen under different tabs
 * apply together.
 */
public class ExpandableView extends LinearLayout {

    private final LinearLayout tabBar;
    private final FrameLayout panel;
    private final List<ExpandleItemView> items = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * -1 while no panel is open; otherwise the index of the tab whose item sits in panel.
     */
    private int openIndex = -1;
    private OnSubmitClickListener listener;

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        // The tab row is 40 dp high, converted to px.
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * getResources().getDisplayMetrics().density)));
        panel = new FrameLayout(context);
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnSubmitClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one tab per item, in order, replacing earlier ones; all start closed.
     */
    public void initViews(List<ExpandleItemView> views) {
        // Closes first, while tabs still holds the open tab, so its colour resets and its item
        // leaves panel before the lists are cleared.
        close();
        items.clear();
        tabs.clear();
        tabBar.removeAllViews();
        items.addAll(views);
        for (int i = 0; i < items.size(); i++) {
            // A fixed copy of i for the click listener.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColor(R.color.color_898989));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openIndex == index) {
                        close();
                    } else {
                        open(index);
                    }
                }
            });
            // Zero width with weight 1, so the tabs share the row equally.
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
            // setOnConfirm replaces any earlier callback, so an item reports to the last
            // ExpandableView that built it.
            items.get(i).setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    // Closed before reporting, so the listener already sees the panel shut.
                    close();
                    if (listener != null) {
                        // Gathers the beans of every item in tab order, not only the confirmed
                        // one, so all tabs' filters apply together.
                        List<GoodsTagBean> all = new ArrayList<>();
                        for (ExpandleItemView item : items) {
                            all.addAll(item.getBeans());
                        }
                        listener.onSubmitClick(all);
                    }
                }
            });
        }
    }

    private void open(int index) {
        // The old item is removed first. A view can have only one parent, and adding an item still
        // in panel would throw.
        close();
        openIndex = index;
        panel.addView(items.get(index));
        panel.setVisibility(VISIBLE);
        // The open tab is green; close sets it back to grey.
        tabs.get(index).setTextColor(getResources().getColor(R.color.color_6DCC70));
    }

    private void close() {
        // Nothing to recolour when no tab is open.
        if (openIndex >= 0) {
            tabs.get(openIndex).setTextColor(getResources().getColor(R.color.color_898989));
        }
        openIndex = -1;
        panel.removeAllViews();
        panel.setVisibility(GONE);
    }

    public interface OnSubmitClickListener {
        /** Every group of every tab, with the values' selected flags and the price range. */
        void onSubmitClick(List<GoodsTagBean> beans);
    }
}
