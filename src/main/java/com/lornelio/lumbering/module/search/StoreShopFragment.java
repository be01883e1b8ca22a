/*
 * Fragment that lists shops matching a name pushed in by the host activity, paged through a
 * RefreshView backed by GoodsInStockAdapter. Searches go to GoodsInStockPresenter.getShopData with
 * the page, the page size and the name, and results come back through setShopData. Tapping a shop
 * opens either a closed-shop screen or the shop page. Taps on goods inside a row reach
 * goToDetailGoods through the adapter's listener.
 */
package com.lornelio.lumbering.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.ShopCloseActivity;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.GoodsInStockContract;
import com.lornelio.lumbering.module.goodsinstock.GoodsInStockPresenter;
import com.lornelio.lumbering.module.goodsinstock.ShopActivity;
import com.lornelio.lumbering.module.goodsinstock.adapter.GoodsInStockAdapter;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.utils.LogUtils;

public class StoreShopFragment extends BaseMVPFragment<GoodsInStockContract.IGoodsInStockView, GoodsInStockPresenter> implements GoodsInStockContract.IGoodsInStockView, GoodsInStockAdapter.OnGoodsClickListener {

    private RefreshView goods_listview;
    private GoodsInStockAdapter adapter;
    /**
     * Name filter; it starts empty, so the first load in initData searches with no name.
     */
    private String tenantName = "";
    private String sellerId;
    private String goodsID;
    private EditText etPhone;
    private EditText etSearch;
    private String numHint;
    private EditText etNum;
    private EditText etPrice;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_store_shop, null);
        adapter = new GoodsInStockAdapter(R.layout.item_goods_fragment, null);
        goods_listview = view.findViewById(R.id.goods_listview);
        goods_listview.setAdapter(adapter);
        // Load-more request using the page the list currently holds; only loadData resets it to 1.
        goods_listview.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().getShopData(goods_listview.getStart(), goods_listview.getRows(), tenantName);
            }
        });
        // Registers this fragment for goods clicks inside a shop row, which goToDetailGoods
        // handles.
        adapter.setListener(this);
        goods_listview.setLoadMoreEnable(true);
        goods_listview.setShowMoreDataView(true);
        new LoadingView(getContext());
        goods_listview.addFooterLoadAllView(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ShopBean.ListDTO listDTO = (ShopBean.ListDTO) adapter.getData().get(position);
                // Only status 1 opens the shop page, passing the shop's id as "tenantId"; any
                // other status opens the closed-shop screen.
                if (listDTO.getStatus() != 1) {
                    startActivity(new Intent(getActivity(), ShopCloseActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("tenantId",listDTO.getId()));
                }
            }
        });

        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    protected GoodsInStockPresenter createPresenter() {
        return new GoodsInStockPresenter();
    }

    @Override
    protected GoodsInStockContract.IGoodsInStockView createView() {
        return this;
    }

    /**
     * Entry point for the host to push the search text; it replaces the name and reloads from page
     * 1.
     */
    public void sendSearchData(String data) {
        LogUtils.LOGE("e", "data=====" + data);
        tenantName = data;
        loadData();
    }

    /**
     * Resetting the page to 1 before the request lets setShopData treat an empty answer as
     * "nothing found", not as the end of paging.
     */
    private void loadData() {
        goods_listview.setStart(1);
        getPresenter().getShopData(goods_listview.getStart(), goods_listview.getRows(), tenantName);
    }

    @Override
    public void setShopData(ShopBean shopData) {
        // A null answer, or an empty list on page 1, shows the not-found message; an empty list on
        // a later page is passed to handleSuccess.
        if (shopData == null) {
            goods_listview.handleFailure("哎呀,没搜索到您想要的!");
            return;
        }
        if ((shopData.getList() == null || shopData.getList().isEmpty()) && goods_listview.getStart() == 1) {
            goods_listview.handleFailure("哎呀,没搜索到您想要的!");
        } else {
            goods_listview.handleSuccess(adapter, shopData.getList());
        }
    }

    @Override
    public void setKfData(SalesPerson salesPerson) {

    }

    @Override
    public void goToDetailGoods(ShopBean.ListDTO.GoodsListDTO goodsInStock) {
        // The goods id goes through SharedPreferences under "goodsId". Unlike the goods search
        // list, which adds type "1", the intent here carries no extra.
        SharedPreferencesUtils.saveString("goodsId", goodsInStock.getGoodsId());
        startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class));
    }

    @Override
    public void offerPrice(ShopBean.ListDTO.GoodsListDTO goodsInStock) {

    }

    @Override
    public void priceSuccess() {

    }

    @Override
    public void priceFail(String s) {

    }

    @Override
    public void onError() {

    }
}
