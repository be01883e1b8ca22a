/*
 * Defines the calls between the goods-selection screen and its presenter: paged goods loading
 * answered through setData, and a start-live request answered by startLiveSuccess.
 */
package com.lornelio.lumbering.module.livestream.goodsselect;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

public interface LiveGoodsSelectContract {
    interface IView extends BaseView {
        void setData(HotGoodsBean bean);

        void startLiveSuccess();
    }

    interface IPresenter {
        void getData(int current, int page);

        void startLive(String[] strings, String rtcId);
    }
}
