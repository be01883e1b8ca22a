/*
 * Declares the view and presenter contracts for a paged goods list. The presenter takes page, page
 * size and filter values, and fetches goods and filter tags. The view receives a goods page, a
 * failure message or the tag list.
 */
package com.lornelio.lumbering.module.futures;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import java.util.List;

public interface FuturesChildContract {
    public interface IFuturesView extends BaseView {

        void setData(HotGoodsBean data);

        void getDataFail(String message);

        void setSearchKeyValue(List<GoodsTagBean> list);
    }
    public interface IFuturesPresenter{
        void getData(int currentPage, int pageSize, String categoryId, String saleType, String tenantId, String skuArray);

        void getSearchKeyValue();
    }
}
