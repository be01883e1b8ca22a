/*
 * Wraps the HTTP agent calls for the room list and the signature request, handing each observable
 * and the caller's callback to the inherited http helper.
 */
package com.lornelio.lumbering.module.live.fragment;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.live.bean.RoomBean;

import java.util.HashMap;

public class FutureModel extends BaseMuyeModel {
    public void getLiveRoom(HashMap<String, String> params, RequestMuyeCallBack<RoomBean> callBack) {
        http(getHttpAgentApi().getLiveRoom(ConnectConstants.LIVE_ROOM, params), callBack);
    }

    /**
     * Sends the same LIVE_ROOM request as getLiveRoom, so any narrowing to one room comes only
     * from the params the caller supplies.
     */
    public void getLiveRoomById(HashMap<String, String> params, RequestMuyeCallBack<RoomBean> callBack) {
        http(getHttpAgentApi().getLiveRoom(ConnectConstants.LIVE_ROOM, params), callBack);
    }

    public void getRtcSig(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().getUserSig(ConnectConstants.GET_USER_SIG, params), callBack);
    }


}
