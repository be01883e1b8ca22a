/*
 * Turns view actions into model requests and sends the results back to the view. Each request
 * registers its disposable with the base presenter, and successful results go straight to the
 * matching view method. Only liveReady reports a failure, as a toast; errors and failures on the
 * other requests are silent.
 */
package com.lornelio.lumbering.module.livestream.prepare;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.livestream.prepare.bean.LivePrepareBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LivePreparePresenter extends BasePresenter<LivePrepareContract.IView> implements LivePrepareContract.IPresenter {
    /**
     * Created with the presenter and used for every request.
     */
    LivePrepareModel model = new LivePrepareModel();

    @Override
    public void getMobileCode() {
        model.getMobileCode(new RequestMuyeCallBack<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Passing the disposable to addDisposable lets the base presenter track the
                // request.
                addDisposable(d);
            }

            @Override
            public void onNext(String code) {
                // The returned code is ignored; success only starts the view's countdown.
                getView().getMobileCodeSuccess();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void uploadLivePic(String imagePath) {
        model.uploadImg(imagePath, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String picServerPath) {
                // The string returned by the upload endpoint is passed on as the cover's server
                // path.
                getView().setPicServerPath(picServerPath);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void liveReady(String[] goodids, String imageUrl, String theme, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("coverImageUrl",imageUrl);
        params.put("theme",theme);
        params.put("smsCode",code);
        // goodsId holds the whole String array, so all ids go out as one list value; a missing
        // intent extra puts null here.
        params.put("goodsId",goodids);
        model.liveReady(params, new RequestMuyeCallBack<LivePrepareBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(LivePrepareBean livePrepareBean) {
                getView().liveReadySuccess(livePrepareBean);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {
                // This is the only request whose server failure message is shown to the user.
                toast(msg);
            }
        });
    }

    @Override
    public void getQihuoData(int type) {
        HashMap<String, String> params = new HashMap<>();
        // A fixed first page of up to 20 entries; type selects which agreement to fetch, and the
        // activity passes 7.
        params.put("currentPage","1");
        params.put("pageSize","20");
        params.put("type",""+type);
        model.getAgreement(params, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String json) {
                    // The raw JSON is passed on unparsed; the activity parses it into
                    // AgreementBean.
                    getView().getAgreement(json);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }
}
