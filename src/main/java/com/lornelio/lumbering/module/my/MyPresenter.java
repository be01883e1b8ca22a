/*
 * Fetches the user's info by id through MyModel and forwards each parsed UserBean to the attached
 * view's setUserInfo. The subscription is registered with the base presenter through
 * addDisposable. Errors and failures reach empty handlers, so the view keeps its previous state.
 */
package com.lornelio.lumbering.module.my;

import android.text.TextUtils;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.my.bean.UserBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MyPresenter extends BasePresenter<MyContract.IMyView> implements MyContract.IMyPresenter {
    MyModel model =new MyModel();
    @Override
    public void updateUserInfo(String userId) {
        // An empty id makes no request and gives no callback to the view.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, String> map =new HashMap<>();
        // The request body has the single key "userId".
        map.put("userId",userId);
        model.updateUserInfo(map, new RequestMuyeCallBack<UserBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(UserBean userBean) {
                getView().setUserInfo(userBean);
            }

            @Override
            public void onFail(String msg) {

            }

        });
    }
}
