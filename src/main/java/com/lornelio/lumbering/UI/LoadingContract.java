/*
 * Defines the splash screen's MVP contract: the view receives either loaded splash data or a
 * failure message, and the presenter offers one load call.
 */
package com.lornelio.lumbering.UI;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.UI.bean.LoadingsBean;

public interface LoadingContract {

    interface ILoadingView extends BaseView {
        void setLoadingInfo(LoadingsBean loadingsBean);

        void setonFail(String msg);
    }

    interface ILoadingPresenter {
        void loadings();

    }
}
