/*
 * Defines the contract between the in-stock shop screen and its presenter: the presenter loads
 * shop pages by name, submits price offers and fetches sales staff for a seller, then answers
 * through the view callbacks.
 */
package com.lornelio.lumbering.module.goodsinstock;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;

public interface GoodsInStockContract {

    interface IGoodsInStockView extends BaseView {

        void setShopData(ShopBean tenantInfo);


        void onError();

        void priceSuccess();

        void priceFail(String msg);

        void setKfData(SalesPerson kfData);
    }


    interface IGoodsInStockPresenter {

        void getShopData( int page, int rows,String name);

        void submitPrice(String goodId, String salePrice, String saleCount, String phone,String sellerId);

        void getKf(String sellerId);
    }

}
