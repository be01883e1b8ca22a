/*
 * Wraps a RecyclerView inside a SmartRefreshLayout, with an EmptyView overlay and a floating
 * back-to-top button, and runs page-based loading through one callback. A pull-down sets isRefresh
 * and resets start to 1, and a pull-up clears isRefresh; both call OnRefreshListener.onLoadData.
 * The caller reports the result through handleSuccess or handleFailure. Those methods close
 * whichever indicator isRefresh names, replace or append adapter data, show the empty or failed
 * state, enable load-more only after a full page, and advance start. The constructor runs initView
 * before initData because initData uses the views that initView looks up.
 */
package com.meldevel.lib_base.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * @Description: RecyclerView + SmartRefreshLayout 的下拉刷新、上拉加载封装。
 * 设置好加载回调的监听、RecyclerView的LayoutManager、以及Adapter即可调用handleSuccess和handleFailure进行数据的加载
 **/
public class RefreshView extends FrameLayout implements View.OnClickListener {
    private RecyclerView recycler_view;
    private SmartRefreshLayout refreshLayout;
    /**
     * start is the page number of the next load. Refresh and reLoadData set it to 1, and each
     * handleSuccess that passes its empty and null checks increments it. rows is the full-page
     * size that handleSuccess compares against.
     */
    private int start = 1, rows = 20;//初始页码和每页数据条数
    private String emptyDataTips = "暂无数据";
    /**
     * Read only in handleSuccess, so a change takes effect on the next successful load.
     */
    private Boolean loadMoreEnable = true;//是否可加载更多
    private Boolean showMoreDataView = true;//加载更多时是否展示底部无更多数据的布局
    private Boolean isClickReloadData = true;
    private View view_load_all_finish;
    private TextView tv_finish_hint;
    private EmptyView emptyView;
    private OnRefreshListener listener;
    /**
     * Chooses whether handleSuccess and handleFailure close the header (true) or the footer
     * (false); the pull gesture that started the load sets it.
     */
    private Boolean isRefresh = true;//加载数据为上啦加载还是下拉刷新
    private ImageView iv_slide_top;

    /**
     * When true, scrolling down no longer shows the back-to-top button.
     */
    private Boolean isSlideTop=false;
    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public RefreshView(Context context) {
        this(context, null);
    }

    /**
     * Besides storing the flag for onScrolled, this hides the button immediately when passed true
     * and shows it when passed false.
     */
    public void setTop(boolean isSlideTop) {
        this.isSlideTop=isSlideTop;
        iv_slide_top.setVisibility(!isSlideTop?VISIBLE:INVISIBLE);
    }

    private void initView() {
        // Inflating with this as parent attaches the layout's children directly to this
        // FrameLayout, so the findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.item_recycler_refresh_view, this);
        recycler_view = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.pagingView);
        iv_slide_top = findViewById(R.id.iv_slide_top);
        DensityUtil densityUtil = new DensityUtil();
        ClassicsHeader classicsHeader = findViewById(R.id.cf_head);
        // The header and footer both use the same drawable for arrow and progress, sized 20dp,
        // with their title text hidden; the header also hides its last-refresh time.
        classicsHeader.setArrowResource(R.drawable.fresh);
        classicsHeader.setProgressResource(R.drawable.fresh);
        classicsHeader.setDrawableArrowSize(densityUtil.dip2px(20));
        classicsHeader.setDrawableProgressSize(densityUtil.dip2px(20));
        classicsHeader.getTitleText().setVisibility(View.GONE);
        classicsHeader.setEnableLastTime(false);
        ClassicsFooter classicsFooter = findViewById(R.id.cf_bottom);
        classicsFooter.setArrowResource(R.drawable.fresh);
        classicsFooter.setProgressResource(R.drawable.fresh);
        classicsFooter.setDrawableArrowSize(densityUtil.dip2px(20));
        classicsFooter.setDrawableProgressSize(densityUtil.dip2px(20));
        classicsFooter.getTitleText().setVisibility(View.GONE);
        // Inflated with no parent so it stays detached until addFooterLoadAllView hands it to an
        // adapter as a footer; it starts INVISIBLE.
        view_load_all_finish = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_all_finish, null);
        LoadingView loadingView = new LoadingView(getContext());
        tv_finish_hint = view_load_all_finish.findViewById(R.id.tv_finish_hint);
        view_load_all_finish.setVisibility(View.INVISIBLE);
        // The default is a one-span grid, which lays items out as a single column; any later
        // setLayoutManager call replaces it.
        setLayoutManager();
    }

    /**
     * emptyView is assigned in initData, so this works only after construction, which the
     * constructors complete before returning.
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
        iv_slide_top.setVisibility(INVISIBLE);
        // The button's background must be an AnimationDrawable or this cast throws; the click
        // handler and the delayed hide below share this one instance.
        AnimationDrawable animationDrawable= (AnimationDrawable) iv_slide_top.getBackground();
        iv_slide_top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click scrolls smoothly to the first item and plays the background animation;
                // the delayed hide in onScrolled later stops it.
                recycler_view.smoothScrollToPosition(0);
                animationDrawable.start();
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(1);
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward scroll step shows the button unless isSlideTop is set. Upward steps,
                // zero steps, or a set isSlideTop schedule a hide one second later. Each such step
                // posts its own Runnable, so hides queue up during a long upward scroll.
                if (dy > 0 && !isSlideTop) {
                    iv_slide_top.setVisibility(VISIBLE);
                } else {
                    // new Handler() binds to the calling thread's looper; scroll callbacks arrive
                    // on the main thread, so the hide runs there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (animationDrawable!=null){
                                iv_slide_top.setVisibility(INVISIBLE);
                                animationDrawable.stop();
                            }
                        }
                    },1000);
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // start is not touched here, so the next page is whatever the last handleSuccess
                // left, for example 2 after the first page loaded.
                isRefresh = false;
                loadData();
                // Closes the footer after 2 seconds even if neither handleSuccess nor
                // handleFailure is called; if one of them ran earlier, the footer is already
                // closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);

            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A pull-down refresh resets start to 1, so the first page is reloaded.
                isRefresh = true;
                start = 1;
                loadData();
                // The same 2-second fallback, here for the header.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        emptyView = findViewById(R.id.agent_empty_view);
        // Binds the empty view to the refresh layout; registering this view as reload listener
        // routes its clicks to onClick below.
        emptyView.bind(refreshLayout);
        emptyView.setOnReloadListener(this);
        // Checked once at construction, so a view created without a connection starts in the
        // failed state with the no-network text.
        if (!isNetworkAvailable(getContext())) {
            emptyView.loadFail("暂无网络");
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED. Returns false when there is no
     * ConnectivityManager, no networks are listed, or none is connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr == null) {
            return false;
        }
        NetworkInfo[] info = mgr.getAllNetworkInfo();
        if (info != null && info.length > 0) {
            for (int i = 0; i < info.length; i++) {
                System.out.println(i + "===状态===" + info[i].getState());
                System.out.println(i + "===类型===" + info[i].getTypeName());
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;

    }

    public RecyclerView getRecyclerView() {
        return recycler_view;
    }

    public SmartRefreshLayout getPagingView() {
        return refreshLayout;
    }

    public EmptyView getemptyView() {
        return emptyView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recycler_view.setAdapter(adapter);
        // Every adapter set here is offered the default item animation, but only a
        // BaseQuickAdapter takes it; other adapters are set without animation.
        setAdapterAnim(adapter, new RecyclerViewItemAnimation());
    }

    public void setAdapterAnim(RecyclerView.Adapter adapter, BaseAnimation animation) {
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
            // With first-only on, each item animates the first time it appears, not again when
            // scrolled back into view.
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
        // spaceDp is converted to pixels with the display density before the divider decoration is
        // built.
        int spacePx = DisplayUtil.dp2px(getContext(), spaceDp);
        addItemDecoration(new GridDividerItemDecoration(spacePx, mVerticalSpanDp, drawSpaceBeforeFirst));
    }

    /**
     * Decorations accumulate; each call adds one more on top of those already set.
     */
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

    /**
     * Passed straight to the layout, unlike setLoadMoreEnable, which only stores a flag.
     */
    public void setRefreshEnable(Boolean refreshEnable) {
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
     * Uses the second message when two or more are given, otherwise the first, trimmed in both
     * cases. At least one message is required, because an empty call reaches message[0]. start is
     * not changed, so a retry requests the same page.
     */
    public void handleFailure(String... message) {
        if (message.length >= 2) {
            emptyView.loadFail(message[1].trim());
        } else {
            emptyView.loadFail(message[0].trim());
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    public void handleSuccess(BaseQuickAdapter adapter, List list) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
        // start 1 means this is the first page. A null or empty list shows the empty state through
        // setEmptyData and returns before start advances; otherwise the list replaces the
        // adapter's data.
        if (start == 1) {
            if (setEmptyData(list)) {
                return;
            }
            adapter.setList(list);
        } else {
            // For later pages, a null list turns load-more off and returns without advancing
            // start. An empty list appends nothing and falls through, where its size 0 also turns
            // load-more off.
            if (list == null) {
                refreshLayout.setEnableLoadmore(false);
                return;
            }
            adapter.addData(list);
        }
        emptyView.loadSuccess();
        // A full page keeps load-more on. With rows 20, a page of 20 items enables it and start
        // goes from 1 to 2; a page of 7 disables it, though start still advances.
        if (list.size() >= rows && loadMoreEnable) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
        start++;
    }

    /**
     * Returns true when it has shown the empty state, so handleSuccess stops before touching the
     * adapter.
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
        // A View can have only one parent, so an already attached footer is removed from the
        // adapter first; adding it while attached would throw.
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
        // Reached from the empty view's reload listener; setClickReloadData(false) makes those
        // clicks do nothing.
        if (!isClickReloadData) {
            return;
        }
        reLoadData();
    }

    /**
     * Shows the loading state and restarts from page 1. isRefresh keeps its last value, so the
     * result closes whichever indicator the last pull used.
     */
    public void reLoadData() {
        emptyView.loading();
        start = 1;
        loadData();
    }

    private void loadData() {
        // With no listener set, refreshes and reloads trigger no request.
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

    public void setSlideTop(boolean isSlideTop) {
    }

    /**
     * The single callback for every load; the implementation can read the page from getStart and
     * the size from getRows, and answers with handleSuccess or handleFailure.
     */
    public interface OnRefreshListener {
        void onLoadData();
    }
}
