/*
 * Hooks the news screen into the base MVP activity: it creates a NewsPrensenter and acts as its
 * own view, and its layout, view and init hooks do nothing.
 */
package com.lornelio.lumbering.module.news;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;

public class NewsActivity extends BaseMVPActivity<NewsContract.INewsView, NewsPrensenter> implements NewsContract.INewsView {

    @Override
    protected NewsPrensenter createPresenter() {
        return new NewsPrensenter();
    }

    @Override
    protected NewsContract.INewsView createView() {
        return this;
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
    }

}
