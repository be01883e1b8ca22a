/*
 * Turns the fragment's paging and filter values into a request map for the goods search, and
 * fetches the filter tags. Each subscription is registered through addDisposable, and replies go
 * to the attached view via getView().
 */
package com.lornelio.lumbering.module.futures;

import android.text.TextUtils;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class FuturesChildPresenter extends BasePresenter<FuturesChildContract.IFuturesView> implements FuturesChildContract.IFuturesPresenter {
    FuturesChildModel model = new FuturesChildModel();

    @Override
    public void getData(int currentPage, int pageSize, String categoryId, String saleType,String tenantId  , String skuArray) {
        HashMap<String, String> map = new HashMap<>();
        // Numbers are sent as decimal strings; for example, page 2 with size 10 becomes "2" and
        // "10".
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("saleType", saleType);
        map.put("categoryId", categoryId);
        // tenantId and skuArray are omitted when null or empty. saleType and categoryId are always
        // put, even when null, which HashMap allows.
        if (!TextUtils.isEmpty(tenantId)) {
            map.put("tenantId", tenantId);
        }
        if (!TextUtils.isEmpty(skuArray)) {
            map.put("skuArray", skuArray);
        }
        // Every search is restricted with onSale set to "1".
        map.put("onSale", String.valueOf(1));
        model.getData(map, new RequestMuyeCallBack<HotGoodsBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(Throwable e) {
                // Errors pass a null message, so the view shows no toast. Server failures pass the
                // server's message instead.
                getView().getDataFail(null);
            }

            @Override
            public void onNext(HotGoodsBean data) {
                getView().setData(data);
            }

            @Override
            public void onFail(String msg) {
                getView().getDataFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getSearchKeyValue() {
        model.getSearchKeyValue(new RequestMuyeCallBack<List<GoodsTagBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(Throwable e) {
                toast("");
            }

            @Override
            public void onNext(List<GoodsTagBean> tagBeans) {
                // The list is passed on unfiltered; the view ignores a null or empty list.
                getView().setSearchKeyValue(tagBeans);
            }

            @Override
            public void onFail(String message) {
                toast(message);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
