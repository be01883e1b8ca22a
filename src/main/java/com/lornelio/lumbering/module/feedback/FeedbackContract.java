/*
 * Pairs the feedback screen with its presenter: the view asks for feedback types and submits
 * feedback, and the presenter answers through setCategoryData or feedBackSuccess.
 */
package com.lornelio.lumbering.module.feedback;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.realtimeinfo.bean.FeedbackBean;

import java.util.List;

public interface FeedbackContract {

    interface IPresenter{
        void getCategoryType();

        void submitFeedBack(String content, String contactInformation,String dicItemCode);
    }

    interface IView extends BaseView{
        void setCategoryData(List<FeedbackBean> list);

        void feedBackSuccess();
    }
}
