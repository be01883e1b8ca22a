/*
 * The same paging wrapper as above, built on a RecyclerView inside a TwinklingRefreshLayout with
 * an EmptyView overlay. A pull-down sets isRefresh and resets start to 1, and a pull-up clears
 * isRefresh; both call OnRefreshListener.onLoadData. The caller answers with handleSuccess or
 * handleFailure, which close the header or footer, replace or append adapter data, show the empty
 * or failed state, gate load-more on a full page, and advance start. Only the refresh path has a
 * timed fallback close; a load-more stays open until a handle method runs. initView must run
 * before initData, which uses the views it finds.
 */
package com.meldevel.lib_base.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldevel.lib_base.R;
import com.meldevel.lib_base.anim.RecyclerViewItemAnimation;
import com.meldevel.lib_base.utils.DisplayUtil;
import com.meldevel.lib_base.widget.recyclerview.WrapContentGridLayoutManager;
import com.meldevel.lib_base.widget.recyclerview.itemDecoration.GridDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.BaseAnimation;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.List;

/**
 * @Description: RecyclerView + TwinklingRefreshLayout 的下拉刷新、上拉加载封装。
 * 设置好加载回调的监听、RecyclerView的LayoutManager、以及Adapter即可调用handleSuccess和handleFailure进行数据的加载
 **/
public class RefreshView1 extends FrameLayout implements View.OnClickListener {
    private RecyclerView recycler_view;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * start is the page number of the next load. Refresh and reLoadData reset it to 1, and each
     * handleSuccess that passes its empty and null checks increments it. rows is the full-page
     * size.
     */
    private int start = 1, rows = 20;//初始页码和每页数据条数
    private String emptyDataTips = "暂无数据";
    /**
     * Read only in handleSuccess, so a change applies from the next successful load.
     */
    private Boolean loadMoreEnable = true;//是否可加载更多
    private Boolean showMoreDataView = true;//加载更多时是否展示底部无更多数据的布局
    private Boolean isClickReloadData = true;
    private View view_load_all_finish;
    private TextView tv_finish_hint;
    private EmptyView emptyView;
    private OnRefreshListener listener;
    /**
     * In handleSuccess and handleFailure, true closes the header and false closes the footer.
     */
    private Boolean isRefresh = true;//加载数据为上啦加载还是下拉刷新

    public RefreshView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public RefreshView1(Context context) {
        this(context, null);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_recycler_refresh_view, this);
        recycler_view = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.pagingView);
        // Inflated without a parent so it stays detached until addFooterLoadAllView adds it as an
        // adapter footer.
        view_load_all_finish = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_all_finish, null);
        LoadingView loadingView = new LoadingView(getContext());
        // A LoadingView becomes the layout's bottom view, shown during load-more.
        refreshLayout.setBottomView(loadingView);
        tv_finish_hint = view_load_all_finish.findViewById(R.id.tv_finish_hint);
        // The default one-span grid gives a single column until another layout manager replaces
        // it.
        setLayoutManager();
    }

    /**
     * emptyView is assigned in initData, so this requires construction to have finished.
     */
    public void setemptyViewHeight(int height) {
        emptyView.setEmptyViewHeight(height);
    }

    public View getLoadAllFinishViewParent() {
        return view_load_all_finish;
    }

    public TextView getLoadAllFinishView() {
        return tv_finish_hint;
    }

    private void initData() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(1);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isRefresh = true;
                start = 1;
                loadData();
                Log.d("refresh", "refresh start");
                // Closes the header after 2 seconds even if no handle method is called;
                // refreshLayout here is the callback parameter, the same layout that started the
                // refresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                // There is no timed close here, and start stays where the last handleSuccess left
                // it, for example 2 after the first page.
                loadData();
                Log.d("refresh", "load start");
            }

            @Override
            public void onFinishLoadMore() {
                super.onFinishLoadMore();
                Log.d("refresh", "load finish");
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                Log.d("refresh", "refresh finish");
                // After each refresh finishes, auto load-more is switched on again, on the field
                // named through RefreshView1.this.
                RefreshView1.this.refreshLayout.setAutoLoadMore(true);
            }
        });
        emptyView = findViewById(R.id.agent_empty_view);
        // The empty view binds to the layout and routes reload clicks to onClick.
        emptyView.bind(refreshLayout);
        emptyView.setOnReloadListener(this);
    }

    public RecyclerView getRecyclerView() {
        return recycler_view;
    }

    public TwinklingRefreshLayout getPagingView() {
        return refreshLayout;
    }

    public EmptyView getemptyView() {
        return emptyView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The default item animation applies only when the adapter is a BaseQuickAdapter.
        recycler_view.setAdapter(adapter);
        setAdapterAnim(adapter, new RecyclerViewItemAnimation());
    }

    public void setAdapterAnim(RecyclerView.Adapter adapter, BaseAnimation animation) {
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
            // Each item animates only the first time it appears.
            quickAdapter.setAnimationFirstOnly(true);
            quickAdapter.setAdapterAnimation(animation);
        }
    }

    /**
     * 设置单行布局manager
     */
    public void setLayoutManager() {
        setLayoutManager(1);
    }

    /**
     * 设置多行布局manager
     *
     * @param spanCount 多行数量
     */
    public void setLayoutManager(int spanCount) {
        setLayoutManager(new WrapContentGridLayoutManager(getContext(), spanCount));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler_view.setLayoutManager(layoutManager);
    }

    public void setCanLeftSlide() {
        recycler_view.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
    }

    public void addItemDecoration(int spaceDp) {
        addItemDecoration(spaceDp, false);
    }

    /**
     * 添加GridDividerItemDecoration，画分隔线
     *
     * @param spaceDp         item间距
     * @param mVerticalSpanDp item纵向间距
     */
    public void addItemDecoration(int spaceDp, int mVerticalSpanDp) {
        addItemDecoration(spaceDp, mVerticalSpanDp, false);
    }

    public void addItemDecoration(int spaceDp, boolean drawSpaceBeforeFirst) {
        addItemDecoration(spaceDp, 0, drawSpaceBeforeFirst);
    }

    public void addItemDecoration(int spaceDp, int mVerticalSpanDp, boolean drawSpaceBeforeFirst) {
        // Spacing is converted from dp to pixels before the divider is built.
        int spacePx = DisplayUtil.dp2px(getContext(), spaceDp);
        addItemDecoration(new GridDividerItemDecoration(spacePx, mVerticalSpanDp, drawSpaceBeforeFirst));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recycler_view.addItemDecoration(decor);
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setRefreshEnable(Boolean refreshEnable) {
        // Applied to the layout at once, unlike setLoadMoreEnable, which stores a flag for
        // handleSuccess.
        refreshLayout.setEnableRefresh(refreshEnable);
    }

    public void setLoadMoreEnable(Boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public void setShowMoreDataView(Boolean showMoreDataView) {
        this.showMoreDataView = showMoreDataView;
    }

    public void setClickReloadData(Boolean isClickReloadData) {
        this.isClickReloadData = isClickReloadData;
    }

    /**
     * Shows the message as given and leaves start unchanged, so a retry asks for the same page.
     */
    public void handleFailure(String message) {
        emptyView.loadFail(message);
        if (isRefresh) {
            refreshLayout.finishRefreshing();
        }else {
            refreshLayout.finishLoadmore();
        }
    }

    public void handleSuccess(BaseQuickAdapter adapter, List list) {
        if (isRefresh) {
            refreshLayout.finishRefreshing();
        }else {
            refreshLayout.finishLoadmore();
        }
        // First page: a null or empty list shows the empty-data text and returns before start
        // moves; otherwise the list replaces the adapter data.
        if (start == 1) {
            if (setEmptyData(list)) {
                return;
            }
            adapter.setList(list);
        } else {
            // Later pages: null disables load-more and returns. An empty list appends nothing and
            // then disables load-more below.
            if (list == null) {
                refreshLayout.setEnableLoadmore(false);
                return;
            }
            adapter.addData(list);
        }
        emptyView.loadSuccess();
        // With rows 20, a page of 20 keeps load-more on and moves start from 1 to 2; a page of 7
        // turns it off, and start still advances.
        if (list.size() >= rows && loadMoreEnable) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
        start++;
    }

    /**
     * true means the empty state was shown and handleSuccess must stop.
     */
    private boolean setEmptyData(List list) {
        if (list == null || list.isEmpty()) {
            handleFailure(emptyDataTips);
            return true;
        }
        return false;
    }

    public void addFooterLoadAllView(BaseQuickAdapter adapter) {
        if (!showMoreDataView) {
            return;
        }
        // A View can have only one parent, so an attached footer is removed before it is added
        // again; showMoreDataView false skips all of this.
        if (view_load_all_finish.getParent() != null) {
            adapter.removeFooterView(view_load_all_finish);
        }
        adapter.addFooterView(view_load_all_finish);
    }

    private void removeFooterLoadAllView(BaseQuickAdapter adapter) {
        adapter.removeFooterView(view_load_all_finish);
    }

    @Override
    public void onClick(View v) {
        // Called through the empty view's reload listener; setClickReloadData(false) turns it off.
        if (!isClickReloadData) {
            return;
        }
        reLoadData();
    }

    /**
     * Shows loading and restarts at page 1 without changing isRefresh.
     */
    public void reLoadData() {
        emptyView.loading();
        start = 1;
        loadData();
    }

    private void loadData() {
        // No listener means no request is made.
        if (listener == null) {
            return;
        }
        listener.onLoadData();
    }

    public void setEmptyDataTips(String emptyDataTips) {
        this.emptyDataTips = emptyDataTips;
    }

    public void setEmptyDataResId(int emptyDataResId) {
        emptyView.setEmptyDataResId(emptyDataResId);
    }

    public String getEmptyDataTips() {
        return emptyDataTips;
    }

    public interface OnRefreshListener {
        void onLoadData();
    }
}
