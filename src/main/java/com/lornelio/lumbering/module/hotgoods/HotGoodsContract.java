/*
 * Defines both sides of the hot goods screen: the view callbacks that deliver list data, filter
 * tags, salespeople and quote results, and the requests the view makes.
 */
package com.lornelio.lumbering.module.hotgoods;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import java.util.List;

public interface HotGoodsContract {

    interface IHotGoodsView extends BaseView {

        void setQihuoData(HotGoodsBean listDTO);

        void setXianhuoData(HotGoodsBean listDTO);

        void getQihuoFail(String erro);

        void getXianhuoFail(String erro);

        void setSearchKeyValue(List<GoodsTagBean> list);

        void priceFail(String msg);
        void priceSuccess();

        void setKfData(SalesPerson kfBean);
    }

    interface IHotGoodsPrestener{
        /**
         * start and rows select the page, and skuArray is the JSON filter string, which is null
         * when no filter is set.
         */
        void getQihuoData(int start, int rows,String saleType,String skuArray);
        void getXianhuoData(int start, int rows,String saleType,String skuArray);
        void getSearchKeyValue();
        void getKf(String tenantId);
        void submitPrice(String goodsId,String price,String buyCnt,String phone,String buyerId);
    }
}
