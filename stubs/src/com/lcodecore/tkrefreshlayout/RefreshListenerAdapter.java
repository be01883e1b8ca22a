/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves:
 * only the members this project calls, written from its calls.
 */
package com.lcodecore.tkrefreshlayout;

/**
 * What a TwinklingRefreshLayout reports; override what you need.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    public void onFinishRefresh() {
    }

    public void onFinishLoadMore() {
    }
}
