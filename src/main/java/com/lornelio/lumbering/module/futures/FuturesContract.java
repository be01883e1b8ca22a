/*
 * Declares the contract between a goods screen and its presenter. Besides the paged goods search
 * and the filter tags, it covers the banner, the platform shop, a live room, a user signature,
 * customer-service staff for a tenant, and submitting a price. Each presenter request has a
 * matching view callback, and submitPrice reports back through priceSuccess or priceFail.
 */
package com.lornelio.lumbering.module.futures;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.live.bean.RoomBean;

import java.util.List;

public interface FuturesContract {
    public interface IFuturesView extends BaseView {

        void setData(HotGoodsBean data);

        void setBannerData(BannerBean data);

        void getDataFail(String message);

        void setPlatformShopData(ShopBean data);

        void setSearchKeyValue(List<GoodsTagBean> tagBeans);

        void setLiveData(RoomBean roomBean);

        void getUserSigSuccess();

        void setKfData(SalesPerson data);

        void priceSuccess();

        void priceFail(String message);
    }
    public interface IFuturesPresenter{
        void getBannnerData();

        void getData(int currentPage, int pageSize, String categoryId, String saleType,String tenantId, String skuArray);

        void getPlatformShopData();

        void getSearchKeyValue();

        void getRoomData();

        void getUserSig(String userId);

        void getKf(String tenantId);

        void submitPrice(String type, String sellGoodsId, String price, String phone, String buyUserId);

    }
}
