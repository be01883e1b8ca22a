/*
 * Pairs the live stream screen's presenter requests with the view callbacks that receive their
 * results. IPresenter methods take the ids, paging values and prices each request needs. IView
 * gets collect state, goods beans, SalesPerson data, price submit outcomes and a time id back. The
 * presenter and view named here are implemented elsewhere; this contract only fixes the method set
 * each side must provide.
 */
package com.lornelio.lumbering.module.livestream;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;

public interface LiveStreamContract {
    interface IView extends BaseView {
        void setCollectStatus(Boolean bean);
        void setGoodsData(RtcGoodsBean bean);
        /**
         * Overloads the previous method, so which goods result a view receives is decided only by
         * the bean type passed in.
         */
        void setGoodsData(LiveComBean bean);
        void setKfData(SalesPerson bean);
        void priceSuccess();
        void priceFail(String msg);
        void getTimeId(String timeId);
        void collectSuccess();
        void disableCollectSuccess();

    }

    interface IPresenter {
        void getCollectStatus(String stateId, String type);
        void collect(String stateId, String type);
        void disableCollect(String stateId, String type);
        void getGoodsData(int start, int rows, String RtcBond);
        void rtcsById(String roomId, String goodsId);//直播间商品详情
        void getKf(String token);
        /**
         * Every value, including the price, travels as a String, so any numeric check happens
         * outside this interface.
         */
        void submitPrice(String goodId, String price, String userId, String tenantId, String liveTime);
        void collectLive(String userId, String roomId);
        void rtcInfos(String userId, String roomId, String groupId, String id);
        void updateEndTimeById(String liveTime, String id);
    }
}
