/*
 * Declares the contract between the today-new screen and its presenter. The presenter side issues
 * two goods searches and four collect calls, and the view side receives one callback for each; the
 * today variants are kept separate so each result lands in its own list.
 */
package com.lornelio.lumbering.module.home;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

public interface TodayNewCotract {
    interface TodayNewView extends BaseView {
        void setSearchGoodsResult(HotGoodsBean result);
        void setSearchTodayShopResult(HotGoodsBean result);
        void disableCollectSuccess();
        void collectSuccess();
        void disableTodayCollectSuccess();
        void collectTodaySuccess();
    }

    interface ITodayNewPresenter {
        void searchGoods(int currentPage, int pageSize, String goodsName, String categoryId, String saleType, String tenantId, String skuArray, int salesPriceSort);
        void searchTodayGoods(int currentPage, int pageSize, String goodsName, String categoryId, String saleType, String tenantId, String skuArray, int salesPriceSort);
        /**
         * stateId carries the goods id, and the activity passes type "1".
         */
        void disableCollect(String stateId, String type);
        void collect(String stateId, String type);
        void disableTodayCollect(String stateId, String type);
        void collectToday(String stateId, String type);
    }

}
