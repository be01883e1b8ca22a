/*
 * Declares the view and presenter pair for the paged room list: the presenter fetches pages and a
 * user signature, and reports back through setFutureData and getUserSigSuccess.
 */
package com.lornelio.lumbering.module.live.fragment;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.live.bean.RoomBean;

public interface FutureContract {
    interface IFutureView extends BaseView {
        void setFutureData(RoomBean bean);
        void getUserSigSuccess();
    }

    interface IFuturePresenter {
        void getFutureData(int page, int pageSize,String categoryType);
        void getFutureData(int page, int pageSize,String categoryType,String tenantId);
        void getUserSig(String userId);

    }



}
