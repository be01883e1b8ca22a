/*
 * Each method gets an RxJava Observable from the HTTP agent API, aimed at an endpoint constant,
 * and passes it with the caller's callback to the inherited http helper. The methods return
 * nothing, so results reach the caller only through the RequestMuyeCallBack.
 */
package com.lornelio.lumbering.module.goodsinstock.Model;

import com.meldevel.lib_base.baseMVP.BaseResponseR;
import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodModel extends BaseMuyeModel {

    /**
     * All three goods searches in GoodPresenter use this one endpoint and differ only in the map
     * they build.
     */
    public void searchGoods(HashMap<String, String> headMap, RequestMuyeCallBack<HotGoodsBean>callBack){
        Observable<BaseResponseR<HotGoodsBean>> ob = getHttpAgentApi().getQihuoGoodsData(ConnectConstants.goodssearch,headMap);
        http(ob, callBack);
    }
    /**
     * Uses the same endpoint and API method as ShopData below; the only difference is that this
     * takes a HashMap and ShopData accepts any Map.
     */
    public void searchShop(HashMap<String, String> headMap, RequestMuyeCallBack<ShopBean> callBack){
        Observable<BaseResponseR<ShopBean>> ob = getHttpAgentApi().getShopData(ConnectConstants.GET_SHOP_DATA,headMap);
        http(ob, callBack);
    }
    public void updateByGoodsIdOnSale(HashMap<String, String> headMap, RequestMuyeCallBack<String> callBack){
        Observable<BaseResponseR<String>> ob = getHttpAgentApi().updateByGoodsIdOnSale(ConnectConstants.UPDATE_GOODS_ID_ON_SALE,headMap);
        http(ob,callBack);
    }
    public void getSearchKeyValue(RequestMuyeCallBack<List<GoodsTagBean>> callBack){
        Observable<BaseResponseR<List<GoodsTagBean>>> ob = getHttpAgentApi().getSearchKeyValue(ConnectConstants.SEARCH_KEY_VALUE);
        http(ob,callBack);
    }
    public void collect(HashMap<String, String> headMap, RequestMuyeCallBack<String> callBack){
        Observable<BaseResponseR<String>> ob = getHttpAgentApi().collect(ConnectConstants.COLLECT,headMap);
        http(ob,callBack);
    }
    /**
     * stateId and type are also joined into the path as a query string, so stateId "42" with type
     * "1" gives DISABLE_COLLECT + "?stateId=42&type=1". The values are not encoded, and a missing
     * key becomes the text "null".
     */
    public void disableCollect(HashMap<String, String>headMap,RequestMuyeCallBack<String>callBack){
        String DISABLE_COLLECT = ConnectConstants.DISABLE_COLLECT + "?stateId="+headMap.get("stateId")+"&type="+headMap.get("type");
        Observable<BaseResponseR<String>>ob = getHttpAgentApi().disableCollect(DISABLE_COLLECT,headMap);
        http(ob,callBack);
    }
    public void ShopData(Map<String,String> headMap,RequestMuyeCallBack<ShopBean>callBack){
        Observable<BaseResponseR<ShopBean>>ob=getHttpAgentApi().getShopData(ConnectConstants.GET_SHOP_DATA,headMap);
        http(ob,callBack);
    }
}
