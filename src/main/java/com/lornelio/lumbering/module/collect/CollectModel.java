/*
 * Wraps the collect endpoints. The four list calls hit the same COLLECT_LIST URL with the caller's
 * params and differ only in the answer type each API method parses. The two cancel calls choose
 * between the disable endpoint and the collect-or-cancel endpoint. All results arrive through
 * http() on the main thread.
 */
package com.lornelio.lumbering.module.collect;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.collect.bean.CollectGoodsBean;
import com.lornelio.lumbering.module.collect.bean.CollectStoreBean;
import com.lornelio.lumbering.module.collect.bean.InformationDTOBean;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;

import java.util.HashMap;

/**
 * The collect-list endpoint (one URL, the answer's shape by type) and the uncollect endpoints.
 */
public class CollectModel extends BaseMuyeModel {

    /**
     * Which list the server returns depends on the params; this method only fixes the parsed type
     * to CollectGoodsBean.
     */
    public void getCollectGoodsList(HashMap<String, String> params, RequestMuyeCallBack<CollectGoodsBean> callBack) {
        http(getHttpAgentApi().getCollectGoodsList(ConnectConstants.COLLECT_LIST, params), callBack);
    }

    public void getCollectStoreList(HashMap<String, String> params, RequestMuyeCallBack<CollectStoreBean> callBack) {
        http(getHttpAgentApi().getCollectStoreList(ConnectConstants.COLLECT_LIST, params), callBack);
    }

    public void getCollectLiveList(HashMap<String, String> params, RequestMuyeCallBack<ShopBean> callBack) {
        http(getHttpAgentApi().getCollectLiveList(ConnectConstants.COLLECT_LIST, params), callBack);
    }

    public void getInformationList(HashMap<String, String> params, RequestMuyeCallBack<InformationDTOBean> callBack) {
        http(getHttpAgentApi().getInformationList(ConnectConstants.COLLECT_LIST, params), callBack);
    }

    /** Goods, shops and rooms: stateId and type in the query and the body, as GoodModel does. */
    public void disableCollect(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        // Example: stateId 88 and type 2 give DISABLE_COLLECT + "?stateId=88&type=2". The same
        // params are also sent as the body.
        String url = ConnectConstants.DISABLE_COLLECT + "?stateId=" + params.get("stateId") + "&type=" + params.get("type");
        http(getHttpAgentApi().disableCollect(url, params), callBack);
    }

    /** Articles: the collect-or-cancel endpoint with buttonType "0". */
    public void collectCancel(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        // Adds nothing to params, so the caller must supply the cancel buttonType and the rest
        // itself.
        http(getHttpAgentApi().collect(ConnectConstants.COLLECT_CANCEL, params), callBack);
    }
}
