package com.lornelio.lumbering.module.msgcenter;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.msgcenter.bean.OrderMsgBean;
import com.lornelio.lumbering.module.msgcenter.bean.SystemMsgBean;

import java.util.HashMap;

/**
 * The message endpoints behind MsgPresenter.
 */
public class MsgModel extends BaseMuyeModel {

    public void getOrderMsg(HashMap<String, String> map, RequestMuyeCallBack<OrderMsgBean> callBack) {
        // Order and system pages use different endpoints, though an order item only adds isRead to
        // a system item.
        http(getHttpAgentApi().getOrderMsg(ConnectConstants.ORDER_MSG, map), callBack);
    }

    public void getSystemMsg(HashMap<String, String> map, RequestMuyeCallBack<SystemMsgBean> callBack) {
        http(getHttpAgentApi().getSystemMsg(ConnectConstants.SYSTEM_MSG, map), callBack);
    }

    public void getCount(HashMap<String, String> map, RequestMuyeCallBack<String> callBack) {
        // Datas comes back as JSON text, which the screen parses as CountBean.
        http(getHttpAgentApi().getCount(ConnectConstants.COUNT_MSG, map), callBack);
    }

    /**
     * The answer is the raw text that reaches setRedCount.
     */
    public void allRead(HashMap<String, String> map, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().allRead(ConnectConstants.COUNT_ALL, map), callBack);
    }

    /** Answers, as JSON text, the array of the given user ids that belong to shops. */
    public void checkShopId(HashMap<String, String> map, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().checkShopId(ConnectConstants.COUNT_CHECKSHOP_ID, map), callBack);
    }
}
