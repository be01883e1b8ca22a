/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves:
 * only the members this project calls, written from its calls.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;

/**
 * A container for one scrolling content view, with a spinner above it while refreshing and the
 * bottom view (setBottomView) below it while loading more. Pulling down while the content is at
 * its top asks the listener to refresh; pulling up at its end asks it to load more, and with
 * auto load-more on, so does a list scrolled to its end. finishRefreshing / finishLoadmore end
 * the operation and report its end.
 */
public class TwinklingRefreshLayout extends LinearLayout {
    private final View header;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingView(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ((LayoutParams) header.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = content();
        if (content == null) {
            return;
        }
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadmore();
                    }
                }
            });
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != bottomView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return true;
    }

    /**
     * Nothing moves while the finger drags; the pull is judged only by its distance when the
     * finger lifts. In the library, the header and content follow the finger as it pulls.
     */
    private boolean handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                View content = content();
                float dy = ev.getY() - downY;
                boolean pullDown = dy > touchSlop && (content == null || !content.canScrollVertically(-1));
                boolean pullUp = dy < -touchSlop && (content == null || !content.canScrollVertically(1));
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pullDown) {
                        startRefresh();
                    } else if (pullUp) {
                        startLoadmore();
                    }
                }
                return pullDown || pullUp;
            default:
                return false;
        }
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (!enableLoadmore || refreshing || loading) {
            return;
        }
        loading = true;
        if (bottomView != null) {
            bottomView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** The view shown below the content while more is loading. */
    public void setBottomView(View view) {
        if (bottomView != null) {
            removeView(bottomView);
        }
        bottomView = view;
        view.setVisibility(loading ? VISIBLE : GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(view, params);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Whether a list scrolled to its end loads more by itself. */
    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /**
     * The spinner is hidden at once here, while the library animates the header back out of view
     * before the refresh ends.
     */
    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        header.setVisibility(GONE);
        if (listener != null) {
            listener.onFinishRefresh();
        }
    }

    public void finishLoadmore() {
        if (!loading) {
            return;
        }
        loading = false;
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
        if (listener != null) {
            listener.onFinishLoadMore();
        }
    }
}
