/*
 * Shows a paged, two-column grid of goods search results inside a host activity and hands every
 * query to a GoodPresenter, which answers through the view callbacks below. Each request is built
 * from shared fields: search text, category "2", sale type from the radio group, SKU filter from
 * the bottom-sheet screening dialog, and price sort order. sendSearchData, sendSkcData, the radio
 * buttons, the price label and the dialog callbacks each change one of these fields and reload
 * from page 1. A collect tap stores the item and its position so the success callbacks can rewrite
 * that row, and the host activity must implement CallBackPeriodValue because onAttach casts it.
 */
package com.lornelio.lumbering.module.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.DisplayUtil;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.LoginActivity;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsinstock.BottomSheetScreeningDialog;
import com.lornelio.lumbering.module.goodsinstock.Model.GoodContract;
import com.lornelio.lumbering.module.goodsinstock.Model.GoodPresenter;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.adapter.HotGoodsAdapter;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.ToggleRadioButton;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.List;
import java.util.Timer;

public class PeriodGoodsFragment extends BaseMVPFragment<GoodContract.IView, GoodPresenter>
        implements GoodContract.IView, View.OnClickListener, BottomSheetScreeningDialog.GetScreeningDataListener {
    private RadioGroup futures_rg;
    private ToggleRadioButton rb_type_goods, rb_hot_goods, rb_routine_goods, rb_specialoffer_goods;
    private TextView tv_price, tv_screening;
    // cycles 3 -> 0 -> 1 -> 3 on each click of the price label
    private int salesPriceSort = 3;
    /**
     * Hosts the result list and keeps the paging state, start page and rows, that every
     * searchGoods call reads.
     */
    private RefreshView soptRefresh;
    private BaseQuickAdapter adapter;
    private CallBackPeriodValue callBackPeriodValue;
    private BottomSheetScreeningDialog bottomSheetScreeningDialog;
    private LinearLayout ll_search;
    /**
     * Keyword set only by sendSearchData; it stays null until the host sends one, and null is
     * passed to the presenter as is.
     */
    private String searchData;
    /**
     * SKU filter string from the screening dialog or sendSkcData; null means no filter, which is
     * also what sendReset restores.
     */
    private String skuArray;
    /**
     * Never changed in the shown code, so every request from this fragment uses category "2".
     */
    private String categoryId = "2";
    /**
     * Stays "0" until a sale-type button is checked, then becomes "1", "2" or "3".
     */
    private String saleType = "0";

    /**
     * Adapter position of the item whose collect icon was tapped last; collectSuccess and
     * disableCollectSuccess rewrite this row, so a second tap before the first reply moves the
     * target.
     */
    private int collectPosition = 0;

    /**
     * Item from the last child-view click; it starts as an empty DTO and the collect callbacks
     * mutate and re-insert it.
     */
    private HotGoodsBean.ListDTO colletHot = new HotGoodsBean.ListDTO();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_period_goods, null);
        futures_rg = view.findViewById(R.id.futures_rg);
        rb_type_goods = view.findViewById(R.id.rb_type_goods);
        rb_hot_goods = view.findViewById(R.id.rb_hot_goods);
        rb_routine_goods = view.findViewById(R.id.rb_routine_goods);
        rb_specialoffer_goods = view.findViewById(R.id.rb_specialoffer_goods);
        tv_price = view.findViewById(R.id.tv_price);
        tv_screening = view.findViewById(R.id.tv_screening);
        soptRefresh = view.findViewById(R.id.sopt_refresh);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        soptRefresh.setLayoutManager(2);
        soptRefresh.setNestedScrollingEnabled(false);
        soptRefresh.setLoadMoreEnable(true);
        soptRefresh.setShowMoreDataView(true);
        LoadingView loadingView = new LoadingView(getContext());
        // Called by RefreshView for further pages: it requests whatever start soptRefresh
        // currently holds without resetting it, unlike loadData, which always goes back to page 1.
        soptRefresh.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().searchGoods(soptRefresh.getStart(), soptRefresh.getRows(), searchData, categoryId,
                        saleType, "", skuArray, salesPriceSort);
            }
        });
        // Created with no data; rows arrive later through soptRefresh.handleSuccess.
        adapter = new HotGoodsAdapter(R.layout.item_search_data, null);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Replaced on any child-view click, while collectPosition changes only for the
                // collect icon.
                colletHot = (HotGoodsBean.ListDTO) adapter.getData().get(position);
                if (view.getId() == R.id.iv_attention) {
                    collectPosition = position;
                    // An empty "muyetoken" preference counts as logged out: the user sees a login
                    // prompt, the login screen opens shortly after, and the return skips the
                    // collect request.
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                        ToastUtil.showToastLong("请先登录再继续后续操作");
                        // 创建计时器
                        Timer timer = new Timer();

                        // 创建定时任务，在150毫秒后打开登录页
                        timer.schedule(new java.util.TimerTask() {
                            @Override
                            public void run() {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                        }, 150000 / 1000);

                        return;
                    }
                    // isCollect 1 means the item is already collected, so this tap removes it; any
                    // other value adds it, and the reply comes back through disableCollectSuccess
                    // or collectSuccess.
                    if (colletHot.getIsCollect() == 1) {
                        getPresenter().disableCollect(colletHot.getGoodsId(), "1");
                    } else {
                        getPresenter().collect(colletHot.getGoodsId(), "1");
                    }
                }
            }
        });
        soptRefresh.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The detail screen gets the goods id through the "goodsId" preference, not the
                // intent, which carries only type "1".
                SharedPreferencesUtils.saveString("goodsId",
                        ((HotGoodsBean.ListDTO) adapter.getData().get(position)).getGoodsId());
                startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class).putExtra("type", "1"));
            }
        });
        tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch sets the new sort value before loadData runs, so the request uses
                // it; sorts 0 and 1 show green with the price1 or price2 icon, and returning to 3
                // restores gray with the price3 icon.
                if (salesPriceSort == 3) {
                    salesPriceSort = 0;
                    tv_price.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            UIUtils.getDrawable(R.mipmap.price1_icon), null);
                    loadData();
                } else if (salesPriceSort == 0) {
                    salesPriceSort = 1;
                    loadData();
                    tv_price.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            UIUtils.getDrawable(R.mipmap.price2_icon), null);
                } else if (salesPriceSort == 1) {
                    tv_price.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    salesPriceSort = 3;
                    tv_price.setTextColor(getResources().getColor(R.color.color_898989));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            UIUtils.getDrawable(R.mipmap.price3_icon), null);
                    loadData();
                }
            }
        });
        tv_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the host "open" before the dialog appears.
                callBackPeriodValue.SendPerioadMessageValue("open");
                // The label turns green only while no filter is set; when a filter is already
                // active its look is left unchanged.
                if (TextUtils.isEmpty(skuArray)) {
                    tv_screening.setTextColor(getActivity().getResources().getColor(R.color.color_6DCC70));
                    tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            UIUtils.getDrawable(R.mipmap.screen_selected), null);
                }
                showScreeningDialog();
            }
        });
        // Screening tags may be cached as JSON under "goodsData"; when present they are parsed and
        // pushed into the dialog, otherwise the presenter is asked for them.
        String goodsDatas = SharedPreferencesUtils.getStringData("goodsData");
        if (TextUtils.isEmpty(goodsDatas)) {
            getPresenter().getSearchKeyValue();
        } else {
            List<GoodsTagBean> list = JSON.parseArray(goodsDatas, GoodsTagBean.class);
            setSearchGoods(list);
            list.clear();
        }
        setRadButton();
        // Loads the first page at once with the defaults: null keyword, sale type "0", no SKU
        // filter and sort 3.
        getPresenter().searchGoods(soptRefresh.getStart(), soptRefresh.getRows(), searchData, categoryId, saleType, "",
                skuArray, salesPriceSort);
    }

    private void setRadButton() {
        // Maps the checked button to a sale type (hot "1", routine "2", special offer "3") and
        // reloads from page 1; rb_type_goods has no case, so checking it leaves the sale type and
        // the list unchanged.
        futures_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hot_goods:
                        updateRadioButton(rb_hot_goods);
                        rb_hot_goods.performClick();
                        saleType = "1";
                        loadData();
                        break;
                    case R.id.rb_routine_goods:
                        updateRadioButton(rb_routine_goods);
                        rb_routine_goods.performClick();
                        saleType = "2";
                        loadData();
                        break;
                    case R.id.rb_specialoffer_goods:
                        updateRadioButton(rb_specialoffer_goods);
                        rb_specialoffer_goods.performClick();
                        saleType = "3";
                        loadData();
                        break;
                }
            }

        });
    }

    /**
     * Grays all three sale-type buttons and then greens the chosen one; rb_type_goods is not
     * recolored here.
     */
    private void updateRadioButton(RadioButton radok) {
        rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_routine_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_specialoffer_goods.setTextColor(getResources().getColor(R.color.color_898989));
        radok.setTextColor(getResources().getColor(R.color.color_6DCC70));
        radok.performClick();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement CallBackPeriodValue, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        callBackPeriodValue = (CallBackPeriodValue) getActivity();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Messages for the host activity; the only value this fragment sends is "open".
     */
    public interface CallBackPeriodValue {
        void SendPerioadMessageValue(String strValue);
    }

    /**
     * Lets the host set the keyword; the list reloads from page 1 with all other filters kept.
     */
    public void sendSearchData(String data) {
        LogUtils.LOGE("e", "data=====" + data);
        searchData = data;
        loadData();
    }

    /**
     * Sets the SKU filter from outside and reloads, like sendScreeningData but without touching
     * the screening label.
     */
    public void sendSkcData(String data) {
        skuArray = data;
        loadData();
    }

    /**
     * Built once and then reused: for a 2000 px screen, height is (int)(2000 * 0.8) = 1600, passed
     * for both size arguments, and this fragment is registered to receive sendScreeningData and
     * sendReset.
     */
    private void showScreeningDialog() {
        if (bottomSheetScreeningDialog == null) {
            int height = (int) (DisplayUtil.getScreenHeight(getActivity()) * 0.8);
            bottomSheetScreeningDialog = new BottomSheetScreeningDialog(getActivity(), height, height,
                    R.style.BottomSheetDialog);
            bottomSheetScreeningDialog.setListener(this);
        }
        bottomSheetScreeningDialog.show();
    }

    /**
     * Every filter change comes through here, so the request always asks for page 1 with the
     * current field values.
     */
    private void loadData() {
        soptRefresh.setVisibility(View.VISIBLE);
        soptRefresh.setStart(1);
        getPresenter().searchGoods(soptRefresh.getStart(), soptRefresh.getRows(), searchData, categoryId, saleType, "",
                skuArray, salesPriceSort);
    }

    @Override
    protected GoodPresenter createPresenter() {
        return new GoodPresenter();
    }

    @Override
    protected GoodContract.IView createView() {
        return this;
    }

    @Override
    public void setSearchKeyValue(List<GoodsTagBean> list) {
    }

    @Override
    public void setSearchGoodsResult(HotGoodsBean bean) {
        if (bean == null) {
            soptRefresh.handleFailure("哎呀,没搜索到您想要的!");
            return;
        }
        // An empty result counts as "nothing found" only on page 1; on later pages an empty list
        // still goes to handleSuccess.
        if ((bean.getList() == null || bean.getList().isEmpty()) && soptRefresh.getStart() == 1) {
            soptRefresh.handleFailure("哎呀,没搜索到您想要的!");
        } else {
            soptRefresh.handleSuccess(adapter, bean.getList());
        }
    }

    @Override
    public void setSearchShopResult(ShopBean bean) {

    }

    @Override
    public void setShopData(ShopBean bean) {

    }

    @Override
    public void updateStatusSuccess() {

    }

    /**
     * Marks the stored item as collected and writes it back at collectPosition so that row is
     * rebound.
     */
    @Override
    public void collectSuccess() {
        colletHot.setIsCollect(1);
        adapter.setData(collectPosition, colletHot);
    }

    @Override
    public void disableCollectSuccess() {
        colletHot.setIsCollect(0);
        adapter.setData(collectPosition, colletHot);
    }

    /**
     * showScreeningDialog creates the dialog if needed and dismiss hides it straight away, so the
     * tags can be set on an existing instance without leaving it open.
     */
    private void setSearchGoods(List<GoodsTagBean> beans) {
        showScreeningDialog();
        bottomSheetScreeningDialog.dismiss();
        if (bottomSheetScreeningDialog != null) {
            bottomSheetScreeningDialog.setData(beans);
        }
    }

    /**
     * Stores the chosen filter and reloads from page 1; the screening icon switches to selected
     * only when the returned filter is empty.
     */
    @Override
    public void sendScreeningData(String data) {
        skuArray = data;
        soptRefresh.setStart(1);
        loadData();
        Log.e("sendScreeningData", skuArray);

        if (TextUtils.isEmpty(skuArray)) {
            tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    UIUtils.getDrawable(R.mipmap.screen_selected), null);
        }
    }

    @Override
    public void sendReset() {
        skuArray = null;
        soptRefresh.setStart(1);
        loadData();
        tv_screening.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
        tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null,
                UIUtils.getDrawable(R.mipmap.screen_select), null);

    }

}
