/*
 * Declares empty presenter and view interfaces for the news screen.
 */
package com.lornelio.lumbering.module.news;

import com.meldevel.lib_base.baseMVP.BaseView;

public interface NewsContract {
    interface INewsPresenter {
    }
    interface INewsView extends BaseView {
    }
}
