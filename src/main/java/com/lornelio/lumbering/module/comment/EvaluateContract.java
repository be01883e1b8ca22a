/*
 * Pairs the comment-list view callback with the presenter request that loads one page, given by
 * start and row count.
 */
package com.lornelio.lumbering.module.comment;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.comment.bean.CommentBean;

public interface EvaluateContract {
    interface IView extends BaseView{
        void setCommentList(CommentBean data);
    }
    interface IPresenter{
        void getCommentList(int start,int rows);
    }
}
