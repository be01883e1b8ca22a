/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry
 * serves: only the members this project calls, written from its calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A container for one scrolling content view, with an optional ClassicsHeader above it and
 * ClassicsFooter below it, each shown only while its operation runs. Pulling down while the
 * content is at its top asks the refresh listener; pulling up at its end, or a list scrolled to its
 * end, asks the load-more listener. finishRefresh / finishLoadmore end the operation.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The children are laid out as a vertical LinearLayout, with the content stretched to fill the
     * space left over. The library's layout is its own ViewGroup that keeps the header and footer
     * out of view and drags them in with the finger.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                child.setVisibility(GONE);
            } else {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.height = 0;
                params.weight = 1;
                if (child instanceof RecyclerView) {
                    ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                                startLoadmore();
                            }
                        }
                    });
                }
            }
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ClassicsFooter)) {
                return getChildAt(i);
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
     * An operation starts only when the finger lifts beyond the touch slop at an edge, and nothing
     * moves during the drag. The library instead pulls the content and indicator along with the
     * finger and acts on release past a threshold.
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
        show(ClassicsHeader.class, true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (!enableLoadmore || refreshing || loading) {
            return;
        }
        loading = true;
        show(ClassicsFooter.class, true);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private void show(Class<? extends ClassicsFooter> kind, boolean running) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getClass() == kind) {
                child.setVisibility(running ? VISIBLE : GONE);
                ((ClassicsFooter) child).setRunning(running);
            }
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    /**
     * The header is hidden at once here, whereas the library closes it with an animation.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        show(ClassicsHeader.class, false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        show(ClassicsFooter.class, false);
        return this;
    }
}
