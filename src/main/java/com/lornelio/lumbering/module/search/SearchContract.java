/*
 * Declares both sides of the search screen's contract: the presenter runs goods and shop searches,
 * status updates, tag loading and collect toggles, and each outcome is reported through the
 * matching IView callback.
 */
package com.lornelio.lumbering.module.search;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import java.util.List;

public interface SearchContract {
    interface IView extends BaseView {
        void setSearchKeyValue(List<GoodsTagBean> result);

        void setSearchGoodsResult(HotGoodsBean result);

        void setSearchShopResult(ShopBean result);

        void updateStatusSuccess();

        void collectSuccess();

        void disableCollectSuccess();

        /**
         * Carries a failure message back to the view.
         */
        void priceFail(String msg);

    }

    interface IPresenter {
        void searchGoods(int currentPage, int pageSize, String goodsName, String categoryId);

        /**
         * The longer overload adds sale type, grade name, SKU filter and price sort to the
         * two-filter search.
         */
        void searchGoods(int currentPage, int pageSize, String goodsName, String categoryId, String saleType, String gradeName, String skuArray, int salesPriceSort);

        void searchShop(int currentPage, int pageSize, String keyword);

        void updateStatus(String id, String status);

        void getSearchKeyValue();

        void collect(String stateId, String type);

        void disableCollect(String stateId, String type);
    }
}
