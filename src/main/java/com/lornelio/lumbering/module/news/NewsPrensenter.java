/*
 * Presenter for the news screen that adds nothing to BasePresenter.
 */
package com.lornelio.lumbering.module.news;

import com.meldevel.lib_base.baseMVP.BasePresenter;

public class NewsPrensenter extends BasePresenter<NewsContract.INewsView> implements NewsContract.INewsPresenter {

}
