/*
 * Pairs the view callbacks, each of which receives a raw String payload, with the presenter
 * requests that produce them; AgreementPresenter implements the request side and ComActivity the
 * view side.
 */
package com.lornelio.lumbering.module.webview;

import com.meldevel.lib_base.baseMVP.BaseView;

public interface AgreemnetContract {
    interface IAgreementView extends BaseView {
        void getAgreement(String data);
        void getCollect(String data);
        void getFieldData(String data);
        void setRealTimeInfoData(String data);
    }

    interface IAgreementPrestener {
        void getQihuoData(int type);
        void collect(String userId,String agreementId);
        void getField();
        void getRealTimeInfoData(String id,String type);
    }

}
