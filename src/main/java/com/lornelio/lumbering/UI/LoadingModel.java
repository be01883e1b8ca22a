/*
 * Fetches splash data by passing the query map to the loadings endpoint of getHttpAgentApi and
 * handing the resulting Observable to the inherited http helper, which reports to the supplied
 * callback.
 */
package com.lornelio.lumbering.UI;

import com.meldevel.lib_base.baseMVP.BaseResponseR;
import com.lornelio.lumbering.UI.bean.LoadingsBean;
import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;

import io.reactivex.Observable;

import java.util.HashMap;

public class LoadingModel extends BaseMuyeModel {

    public void loadings(HashMap<String, String> map, RequestMuyeCallBack<LoadingsBean> back) {
        Observable<BaseResponseR<LoadingsBean>> observable = getHttpAgentApi().loadings(ConnectConstants.loadings, map);
        http(observable, back);

    }
}
