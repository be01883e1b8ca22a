/*
 * Shows a placeholder panel in place of a bound content view, using an inflated ViewSwitcher whose
 * child 0 is the loading face and child 1 the failure or empty face. Callers bind() the content
 * view and then call loading(), loadFail() or loadSuccess(). Each of these shows this view and
 * hides the bound view, or the reverse, so only one of the two is visible. Clicks on the switcher
 * reach the reload listener through a 1.5-second debounce, and loadFail() picks the status icon by
 * matching the message text exactly.
 */
package com.meldevel.lib_base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.meldevel.lib_base.R;
import com.meldevel.lib_base.utils.DisplayUtil;

public class EmptyView extends LinearLayout {

    private ViewSwitcher layout_empty;
    private ImageView iv_status;
    private TextView text_status;
    private TextView clickRefresh;
    /**
     * Time in ms of the last accepted click; starting at 0 lets the first click pass the debounce.
     */
    private long exceptionTime = 0;

    private OnClickListener onReloadListener;

    private Context _context;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        initView();
    }

    /**
     * Content view given the opposite visibility of this view; while null, only this view is
     * toggled.
     */
    private View bindView;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_recycler_empty_view, this);
        layout_empty = (ViewSwitcher) this.findViewById(R.id.empty_view);
        iv_status = (ImageView) this.findViewById(R.id.iv_status);
        text_status = (TextView) this.findViewById(R.id.text_status);
        clickRefresh=this.findViewById(R.id.iv_refresh);
        layout_empty.setDisplayedChild(0);
        layout_empty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1.5 秒内的重复点击忽略
                if (exceptionTime > (System.currentTimeMillis() - 1500)) {
                    return;
                }
                // The timestamp is refreshed before the listener null check, so clicks made with
                // no listener still restart the window. Example: a click accepted at 10000 ms
                // means one at 11000 is dropped (10000 > 9500), while one at 11600 passes (10000 <
                // 10100).
                exceptionTime = System.currentTimeMillis();
                if (onReloadListener == null) {
                    return;
                }

                onReloadListener.onClick(v);

            }
        });


        iv_status.setImageResource(R.drawable.ic_3);

        loadSuccess();
    }


    /**
     * 设置空数据高度（dp）
     */
    public void setEmptyViewHeight(int dpHeight) {
        // The cast requires the switcher to carry LinearLayout params, and the dp value is
        // converted to pixels before it is applied.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) layout_empty.getLayoutParams();
        layoutParams.height = DisplayUtil.dp2px(getContext(), dpHeight);
        layout_empty.setLayoutParams(layoutParams);
    }

    /**
     * 绑定需要显示或隐藏的view
     */
    public void bind(View view) {

        bindView = view;

    }


    /**
     * 数据加载成功
     */
    public void loadSuccess() {
        this.setVisibility(GONE);
        if (bindView != null) {
            bindView.setVisibility(VISIBLE);
        }
    }

    /**
     * 加载中
     */
    public void loading() {
        layout_empty.setDisplayedChild(0);
        this.setVisibility(VISIBLE);
        if (bindView != null) {
            bindView.setVisibility(GONE);
        }
    }

    private int emptyDataResId=0;

    /**
     * 数据加载失败
     */
    public void loadFail(String statusStr) {
        layout_empty.setDisplayedChild(1);
        this.setVisibility(VISIBLE);
        if (bindView != null) {
            bindView.setVisibility(GONE);
        }
        text_status.setText(statusStr);

        // The icon stays ic_1 for unmatched or empty text. The text finally shown is statusStr,
        // except that one matched string is rewritten to the same default text that null or empty
        // input shows.
        int imgId = R.drawable.ic_1;
        if (!TextUtils.isEmpty(statusStr)) {
            if (statusStr.equals("暂无消息")) {
                imgId = R.drawable.ic_3;
            } else if (statusStr.equals("暂无资讯")) {
                imgId = R.drawable.ic_4;
            } else if (statusStr.equals("哎呀,没搜索到您想要的!")) {
                imgId = R.drawable.ic_1;
                text_status.setText("暂无数据");
                statusStr="暂无数据";
            } else if (statusStr.equals("哎呀,你的网络已飞向大气层!")) {
                imgId = R.drawable.ic_2;
            }else if (statusStr.equals("暂无网络")) {
                text_status.setText("暂无网络");
                imgId = R.drawable.ic_2;
            }else if (statusStr.equals("暂无直播")) {
                text_status.setText("暂无直播");
                imgId =  R.drawable.ic_no_live;
            }
            text_status.setText(statusStr);
        } else {
            text_status.setText("暂无数据");
        }


        iv_status.setImageResource(imgId);


    }



    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        layout_empty.setBackgroundColor(color);
    }


    /**
     * 设置重新加载监听
     */
    public void setOnReloadListener(OnClickListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    /**
     * 设置不可刷新
     */
    public void setCannotRefresh(){
        // Hides only the refresh view; the switcher stays clickable and still reaches the reload
        // listener.
        clickRefresh.setVisibility(GONE);
    }

    public void setEmptyDataResId(int emptyDataResId) {
        this.emptyDataResId = emptyDataResId;
    }
}
