/*
 * Loads one page of a collect tab and routes it to the view setter for that type; it also cancels
 * a collection through one of two model calls. CollectModel does every request, and the shared
 * Callback base hands each subscription to addDisposable. A failed page reaches the view as null
 * through the same setter that a success uses, so the view decides what an empty or failed page
 * looks like.
 */
package com.lornelio.lumbering.module.collect;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.collect.bean.CollectGoodsBean;
import com.lornelio.lumbering.module.collect.bean.CollectStoreBean;
import com.lornelio.lumbering.module.collect.bean.InformationDTOBean;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Loads the collected items of a type page by page and cancels a collection.
 */
public class CollectPresenter extends BasePresenter<CollectContract.IView> implements CollectContract.IPresenter {

    /**
     * One model instance serves both the page requests and the cancel requests of this presenter.
     */
    CollectModel model = new CollectModel();

    @Override
    public void getCollectList(int start, int rows, String type) {
        // The paging values go to the server as text. Start is the page number (sent as
        // currentPage) and rows is the page size.
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(start));
        params.put("pageSize", String.valueOf(rows));
        params.put("type", type);
        // Types "1", "2" and "3" pick the goods, shop and live lists. Any other value, including
        // the "4" of the articles tab, reads the article list.
        switch (type) {
            case "1":
                model.getCollectGoodsList(params, new Callback<CollectGoodsBean>() {
                    @Override
                    void deliver(CollectGoodsBean bean) {
                        getView().setCollectGoods(bean);
                    }
                });
                break;
            case "2":
                model.getCollectStoreList(params, new Callback<CollectStoreBean>() {
                    @Override
                    void deliver(CollectStoreBean bean) {
                        getView().setCollectStores(bean);
                    }
                });
                break;
            case "3":
                model.getCollectLiveList(params, new Callback<ShopBean>() {
                    @Override
                    void deliver(ShopBean bean) {
                        getView().setCollectLives(bean);
                    }
                });
                break;
            default:
                model.getInformationList(params, new Callback<InformationDTOBean>() {
                    @Override
                    void deliver(InformationDTOBean bean) {
                        getView().setCollectInformations(bean);
                    }
                });
                break;
        }
    }

    @Override
    public void cancelCollect(String stateId, String type, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("stateId", stateId);
        params.put("type", type);
        // One callback serves both cancel calls. It overrides onFail and onError because the base
        // versions call deliver(null), and deliver here reports a removal to the view.
        Callback<String> callback = new Callback<String>() {
            @Override
            void deliver(String s) {
                toast("已取消收藏");
                // The position goes back unchanged so the activity can remove that row from the
                // adapter of the same type.
                getView().cancelCollectSuccess(type, position);
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }

            // An error shows nothing and leaves the rows as they are.
            @Override
            public void onError(Throwable e) {
            }
        };
        // Articles (type "4") are cancelled through collectCancel with buttonType "0" added. Every
        // other type goes through disableCollect with only stateId and type.
        if ("4".equals(type)) {
            params.put("buttonType", "0");
            model.collectCancel(params, callback);
        } else {
            model.disableCollect(params, callback);
        }
    }

    /** A page goes to the view; a failed one goes as null, so the list shows its empty state. */
    private abstract class Callback<T> implements RequestMuyeCallBack<T> {
        /**
         * Takes the page on success and null on failure or error, so each implementation must
         * accept null.
         */
        abstract void deliver(T t);

        @Override
        public void onSubscribe(Disposable d) {
            addDisposable(d);
        }

        @Override
        public void onNext(T t) {
            deliver(t);
        }

        @Override
        public void onFail(String msg) {
            deliver(null);
        }

        @Override
        public void onError(Throwable e) {
            deliver(null);
        }

        @Override
        public void onCompleted() {
        }
    }
}
