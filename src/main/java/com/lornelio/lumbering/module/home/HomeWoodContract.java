/*
 * Pairs the presenter operations (a paged goods query, collect and un-collect, and loading search
 * keys) with the view callbacks that receive their results; HomeWoodPresenter implements the
 * presenter side, and the view side extends BaseView.
 */
package com.lornelio.lumbering.module.home;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;

import java.util.List;

public interface HomeWoodContract {
    interface IHomePresenter{
        void getData(int currentPage, int pageSize, String categoryId, String saleType, String tenantId, String skuArray);
        void collect(String id,String userId);
        void disableCollect(String id,String userId);
        void getSearchKeyValue();
    }
    interface IHomeView extends BaseView {
        void setData(String goodBean);
        void getDataFail(String msg);
        void collectSuccess();
        void disableCollectSuccess();
        void setSearchKeyValue(List<GoodsTagBean> goodTitle);
    }

}
