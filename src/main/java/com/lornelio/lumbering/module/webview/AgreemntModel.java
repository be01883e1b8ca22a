/*
 * Wraps four HTTP endpoints: each method asks getHttpAgentApi for an Observable of
 * BaseResponseR<String> at a ConnectConstants path, then passes it with the caller's callback to
 * the inherited http method.
 */
package com.lornelio.lumbering.module.webview;

import com.meldevel.lib_base.baseMVP.BaseResponseR;
import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AgreemntModel extends BaseMuyeModel {
    public void getAgreement(Map<String, String> map, RequestMuyeCallBack<String> back) {
        Observable<BaseResponseR<String>> observable = getHttpAgentApi().getAgreementData(ConnectConstants.search_agreement, map);
        http(observable, back);
    }

    /**
     * Uses the COLLECT_CANCEL endpoint for the stateId, type and buttonType map built by
     * AgreementPresenter.collect.
     */
    public void collect(Map<String, String> map, RequestMuyeCallBack<String> back) {
        Observable<BaseResponseR<String>> observable = getHttpAgentApi().collect(ConnectConstants.COLLECT_CANCEL, map);
        http(observable, back);
    }

    /**
     * Shares getInformationsBeanData with getField, and only the endpoint constant differs; unlike
     * the first two methods, it takes a HashMap rather than any Map.
     */
    public void getRealTimeInfoData(HashMap<String,String> map,RequestMuyeCallBack<String> back){
        Observable<BaseResponseR<String>> observable = getHttpAgentApi().getInformationsBeanData(ConnectConstants.INFORMATIONS_BYID_DATA, map);
        http(observable, back);
    }

    public void getField(HashMap<String,String> map,RequestMuyeCallBack<String> back){
        Observable<BaseResponseR<String>> observable = getHttpAgentApi().getInformationsBeanData(ConnectConstants.GET_FIELD, map);
        http(observable, back);
    }
}
