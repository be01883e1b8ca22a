/*
 * Defines both sides of the goods-in-stock screen: a view that receives goods results, tag lists,
 * shop data and success signals, and a presenter that sends the matching requests. In
 * GoodPresenter, each request's success path calls exactly one IView method.
 */
package com.lornelio.lumbering.module.goodsinstock.Model;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import java.util.List;

public interface GoodContract {
    /**
     * GoodPresenter calls these from the onNext of the matching request, so they run only when a
     * response arrives.
     */
    interface IView extends BaseView {
        void setSearchGoodsResult(HotGoodsBean bean);
        void setSearchKeyValue(List<GoodsTagBean>goodsTagBean);
        void setSearchShopResult(ShopBean shopBean);

        void updateStatusSuccess();
        void collectSuccess();
        void disableCollectSuccess();
        void setShopData(ShopBean shopBean);
    }

    interface IPresenter {
        /**
         * 查询商品
         */
        void searchGoods(int currentPage, int pageSize, String tenantId, String goodsName);
        /**
         * 查询店铺
         */
        void searchShop(int currentPage, int pageSize, String tenantName);

        void getSearchKeyValue();
        /**
         * In GoodPresenter, a categoryId or saleType of "0" and a salesPriceSort of 3 mean that
         * filter is left out of the request.
         */
        void searchGoods(int currentPage, int pageSize, String goodsName,
                         String categoryId, String saleType, String tenantId,
                         String skuArray, int salesPriceSort);
        /**
         * 查询当日商品
         */
        void searchTodayGoods(int currentPage, int pageSize, String goodsName,
                         String categoryId, String saleType, String tenantId,
                         String skuArray, int salesPriceSort);
        /**
         * 修改商品状态
         */
        void updateStatus(String goodsId, String onSale);
        /**
         * Both take the same stateId and type pair and pass it to the collect or disableCollect
         * endpoint unchanged.
         */
        void collect(String stateId, String type);
        void disableCollect(String stateId, String type);
        void getShopData(String id);
    }
}
