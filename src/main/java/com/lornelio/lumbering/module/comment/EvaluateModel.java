/*
 * Loads one page of comments by sending the presenter's parameter map to the COMMENT_LIST endpoint
 * through the base model's http helper, and delivers the result to the given callback.
 */
package com.lornelio.lumbering.module.comment;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.comment.bean.CommentBean;

import java.util.HashMap;

public class EvaluateModel extends BaseMuyeModel {
    public void getCommentList(HashMap<String,String> params, RequestMuyeCallBack<CommentBean> callback){
        http(getHttpAgentApi().getCommentList(ConnectConstants.COMMENT_LIST,params),callback);
    }

}
