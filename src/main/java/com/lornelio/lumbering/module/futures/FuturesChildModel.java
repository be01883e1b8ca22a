/*
 * Issues the two network requests behind the goods list: a goods search built from the caller's
 * query map, and a fetch of the search tag keys and values. Each request is passed, with the
 * caller's callback, to the base model's http helper.
 */
package com.lornelio.lumbering.module.futures;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import java.util.List;
import java.util.Map;

public class FuturesChildModel extends BaseMuyeModel {
    public void getData(Map<String, String> map, RequestMuyeCallBack<HotGoodsBean> callBack) {
        http(getHttpAgentApi().getQihuoGoodsData(ConnectConstants.goodssearch, map), callBack);
    }

    public void getSearchKeyValue(RequestMuyeCallBack<List<GoodsTagBean>> callBack) {
        http(getHttpAgentApi().getSearchKeyValue(ConnectConstants.SEARCH_KEY_VALUE), callBack);
    }
}
