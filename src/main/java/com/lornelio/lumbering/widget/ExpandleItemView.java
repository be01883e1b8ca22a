package com.lornelio.lumbering.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;

import java.util.List;

/**
 * One drop-down of an ExpandableView: its title (the tab's text) and a panel listing its filter
 * groups through GoodsTagAdapter (value tags, or the price fields for "价格区间") with reset and
 * confirm buttons. Selections are kept in the beans.
 */
public class ExpandleItemView extends LinearLayout {

    private final String title;
    private final List<GoodsTagBean> beans;
    private final GoodsTagAdapter adapter;
    private Runnable onConfirm;

    /**
     * beans is kept, not copied; ExpandableView reads this same list on confirm.
     */
    public ExpandleItemView(String title, Context context, List<GoodsTagBean> beans) {
        super(context);
        this.title = title;
        this.beans = beans;
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's children go straight into this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_expandle_item, this, true);
        RecyclerView recyclerView = findViewById(R.id.rv_expand_tags);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list sits in a scroll view and binds every group at once, so reset() can reach
        // the price fields even when they are scrolled out of sight.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new GoodsTagAdapter(R.layout.item_goods_tag, beans);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_expand_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset reports nothing; the cleared choices reach the listener only with the next
                // confirm.
                adapter.reset();
            }
        });
        findViewById(R.id.tv_expand_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until ExpandableView.initViews sets it; until then confirm does nothing.
                if (onConfirm != null) {
                    onConfirm.run();
                }
            }
        });
    }

    /**
     * The panel takes at most 60% of the screen's height; a longer list scrolls above the
     * buttons.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 2000 px tall screen gives a cap of 1200 px.
        int max = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
        // With no limit, or one above the cap, the height becomes AT_MOST the cap, so a short list
        // still wraps its content.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > max) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Package access, used only by ExpandableView for the tab text.
     */
    String getTitle() {
        return title;
    }

    /**
     * The same list as passed in, selections included.
     */
    List<GoodsTagBean> getBeans() {
        return beans;
    }

    void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }
}
