/*
 * Defines the detail screen's two requests, for order detail and comment detail, which each take
 * the same id, and the view callbacks that receive each result as a bean.
 */
package com.lornelio.lumbering.module.comment;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.comment.bean.CommentBean;
import com.lornelio.lumbering.module.order.bean.OrderBean;

public interface EvaluateDetailContract {
    interface IView extends BaseView{
        void setOrderDetail(OrderBean bean);
        void setCommentDetail(CommentBean bean);
    }
    interface IPresenter{
        void getOrderDetail(String id);
        void getCommentDetail(String id);
    }
}
