/*
 * Sends the user-info request: the map goes to the UPDATE_USER_INFO endpoint through the HTTP
 * agent, and the base http helper delivers the parsed UserBean to the callback.
 */
package com.lornelio.lumbering.module.my;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.my.bean.UserBean;

import java.util.HashMap;

public class MyModel extends BaseMuyeModel {
    public void updateUserInfo(HashMap<String, String> map, RequestMuyeCallBack<UserBean> callBack) {
        http(getHttpAgentApi().updateUserInfo(ConnectConstants.UPDATE_USER_INFO, map), callBack);
    }
}
