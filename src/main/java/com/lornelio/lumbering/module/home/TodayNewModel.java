/*
 * Wraps the three network calls the presenter uses: goods search, collect and uncollect. Each
 * builds a request on the HTTP agent API and hands it, with its callback, to the inherited http
 * helper.
 */
package com.lornelio.lumbering.module.home;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import java.util.HashMap;

public class TodayNewModel extends BaseMuyeModel {
    /**
     * 商品搜索
     */
    public void searchGoods(HashMap<String, String> body, RequestMuyeCallBack<HotGoodsBean> callBack) {
        http(getHttpAgentApi().getQihuoGoodsData(ConnectConstants.goodssearch, body), callBack);
    }

    /**
     * 收藏
     */
    public void collect(HashMap<String, String> body, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().collect(ConnectConstants.COLLECT, body), callBack);
    }

    public void disableCollect(HashMap<String, String> body, RequestMuyeCallBack<String> callBack) {
        // Besides sending the body, uncollect puts stateId and type into the query string; for
        // example, stateId G1 with type 1 gives DISABLE_COLLECT + "?stateId=G1&type=1".
        String url = ConnectConstants.DISABLE_COLLECT + "?stateId=" + body.get("stateId") + "&type=" + body.get("type");
        http(getHttpAgentApi().disableCollect(url, body), callBack);
    }
}
