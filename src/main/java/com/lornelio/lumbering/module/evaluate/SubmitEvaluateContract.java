/*
 * Pairs the review screen with its presenter: the view requests goods data and submits a review,
 * and the presenter answers through setData or evaluateSuccess.
 */
package com.lornelio.lumbering.module.evaluate;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.evaluate.bean.SubmitEvaluateBean;

public interface SubmitEvaluateContract {

    interface IPresenter{
        void getData(String id);

        void evaluate(String id,String score,String content);
    }

    interface IView extends BaseView{
        void setData(SubmitEvaluateBean item);

        void evaluateSuccess();
    }

}
