package com.lornelio.lumbering.module.realtimeinfo;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.realtimeinfo.bean.RealTimeBean;

/**
 * Contract of the article and service lists with RealTimeInfoChildPresenter.
 */
public interface RealTimeInfoChildContract {
    /**
     * A null bean and a page with no rows are two distinct cases the view has to handle.
     */
    interface IRealTimeInfoChildView extends BaseView {
        /** One page; null when the request failed. */
        void setRealTimeInfoData(RealTimeBean bean);
    }

    interface IRealTimeInfoChildPresenter {
        /**
         * One page of articles (infoType "1") or services ("2"), of a category (classifyId, empty
         * for all) and matching a search text (remarks, empty for all).
         */
        void getRealTimeInfoData(int start, int rows, String classifyId, String remarks, String infoType);
    }
}
