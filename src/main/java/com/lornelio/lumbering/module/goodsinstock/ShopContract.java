/*
 * Contract between the shop screen and its presenter: the view gets collect results, live-room
 * status and signature readiness, and the presenter offers the four matching requests.
 */
package com.lornelio.lumbering.module.goodsinstock;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopRtcBean;

public interface ShopContract {
    interface IShopView extends BaseView {
        void collectSuccess();

        void disableCollectSuccess();
        void setLiveData(ShopRtcBean bean);

        void getUserSigSuccess();
    }

    interface IShopPresenter {
        void collect(String stateId,String type);
        void disableCollect(String stateId, String type);
        void getLiveData(String saleId);

        void getUserSig(String s);
    }
}
