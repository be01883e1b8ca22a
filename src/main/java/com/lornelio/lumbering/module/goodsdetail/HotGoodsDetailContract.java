/*
 * Pairs the goods detail view with its presenter: the presenter side issues requests for sales
 * contacts, price offers, collecting and uncollecting, a user sig and shop data. The view side
 * receives each outcome, such as setKfData after getKf, priceSuccess or priceFail after
 * submitPrice, and setShopData after getShopData.
 */
package com.lornelio.lumbering.module.goodsdetail;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;

public interface HotGoodsDetailContract {

    interface IHotGoodsDetailView extends BaseView {
        void setKfData(SalesPerson kfData);
        void priceSuccess();
        void priceFail(String msg);
        void collectSuccess();
        void disableCollectSuccess();
        void getUserSigSuccess();
        void setShopData(ShopBean data);
    }
    interface IHotGoodsDetailPresenter{
        void getKf( String tenantId);
        void submitPrice(int type, String cloudHose, String stateId, String price, String num, String buyerPhone,String tenantId);
        void collect(String tenantId,String type);
        void disableCollect(String tenantId,String type);
        void getUserSig(String userId);
        void getShopData(String tenantId);
    }
}
