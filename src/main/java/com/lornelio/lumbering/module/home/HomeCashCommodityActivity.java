/*
 * Lists goods of one sale type, chosen by the launching intent, in a two-column RefreshView fed by
 * GoodPresenter.searchGoods. loadData builds the query from shared fields: the page kept by
 * refreshView, categoryId set by the two radio tabs, saleType, the filter string skuArray from the
 * bottom-sheet dialog, and salesPriceSort cycled by the price label. The controls that change one
 * of these reset the page to 1 before reloading, and setSearchGoodsResult hands each response to
 * refreshView. Tapping a favourite icon records the item and its position so the collect callbacks
 * can update that row, and tapping an item opens the detail screen.
 */
package com.lornelio.lumbering.module.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.DisplayUtil;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.http.HttpTimeStatisticss;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsdetail.adapter.KfAdapter;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.BottomSheetScreeningDialog;
import com.lornelio.lumbering.module.goodsinstock.Model.GoodContract;
import com.lornelio.lumbering.module.goodsinstock.Model.GoodPresenter;
import com.lornelio.lumbering.module.goodsinstock.adapter.GoodsInStockAdapter;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.adapter.KingKongAdapter;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.utils.ToggleRadioButton;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeCashCommodityActivity extends BaseMVPActivity<GoodContract.IView, GoodPresenter> implements GoodContract.IView, View.OnClickListener, KfAdapter.OnSalesChooseListener, GoodsInStockAdapter.OnGoodsClickListener, BottomSheetScreeningDialog.GetScreeningDataListener {

    private BaseQuickAdapter adapter;
    private ToggleRadioButton rb_hot_goods, rb_routine_goods;
    private TextView tv_price;
    private RadioGroup futures_rg;
    private TextView tv_screening;
    private String skuArray = "";
    private String tenantId;
    private BottomSheetScreeningDialog bottomSheetScreeningDialog;
    private String keyword;
    private RefreshView refreshView;
    /**
     * Sale type sent to the server; it stays "0" unless the intent's saleType is 1, 2 or 3.
     */
    private String saleType = "0";
    private LinearLayout ll_search_show, ll_search;
    private Spinner tvKf;
    private View nullView;
    /**
     * Category sent with each search: "1" for the hot-goods tab, "2" for the routine tab.
     */
    private String categoryId = "1";
    private int priceUnit;
    private int collectPosition = 0;
    /**
     * Item of the last tapped favourite icon, read back by the collect callbacks together with
     * collectPosition.
     */
    private HotGoodsBean.ListDTO colletHot = new HotGoodsBean.ListDTO();
    /**
     * Price sort state sent to the server; taps on the price label cycle it 3 → 0 → 1 → 3, and 3
     * is the state with the grey label.
     */
    private int salesPriceSort=3;

    @Override
    protected GoodPresenter createPresenter() {
        return new GoodPresenter();
    }

    @Override
    protected GoodContract.IView createView() {
        return this;
    }

    @Override
    protected void initLayout() {

        setContentView(R.layout.activity_home_cash_commodity);
    }

    @Override
    protected void initView() {

        refreshView = (RefreshView) findViewById(R.id.refreshview);
        ll_search_show = (LinearLayout) findViewById(R.id.ll_search_show);
        futures_rg = (RadioGroup) findViewById(R.id.futures_rg);
        tv_screening = (TextView) findViewById(R.id.tv_screening);
        rb_hot_goods = (ToggleRadioButton) findViewById(R.id.rb_hot_goods);
        rb_routine_goods = (ToggleRadioButton) findViewById(R.id.rb_routine_goods);
        tv_price = (TextView) findViewById(R.id.tv_price);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        // The local saleType hides the field, and a missing extra counts as 1. Example: an extra
        // of 2 sets the field to "2", the title to 常规 and the statistics code to "7".
        int saleType = getIntent().getIntExtra("saleType", 1);
        HttpTimeStatisticss httpTimeStatisticss = new HttpTimeStatisticss();
        if (saleType == 1) {
            this.saleType = "1";
            this.setTitle("热销");
            httpTimeStatisticss.timeStatisticss(this, "6");
        } else if (saleType == 2) {
            this.saleType = "2";
            this.setTitle("常规");
            httpTimeStatisticss.timeStatisticss(this, "7");

        } else if (saleType == 3) {
            this.saleType = "3";
            this.setTitle("特价");
            httpTimeStatisticss.timeStatisticss(this, "8");

        }
        refreshView.setLayoutManager(2);
        adapter = new KingKongAdapter(R.layout.item_search_data, null);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read for any child tap, but only the favourite icon sends a request
                // or, without a login token, opens the account screen 1.5 s after the toast.
                colletHot = (HotGoodsBean.ListDTO) (adapter.getData().get(position));
                if (view.getId() == R.id.iv_attention) {
                    collectPosition = position;
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                        ToastUtil.showToastLong("请先登录再继续后续操作");
                        Timer timer = new Timer();//计时器
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                startActivity(new Intent(HomeCashCommodityActivity.this, AccountActivity.class));
                            }
                        };
                        timer.schedule(task, 1500);// 1.5秒后启动task
                    } else {
                        // isCollect is an int here: 1 means favourited, so the tap removes it, and
                        // any other value adds it.
                        if (colletHot.getIsCollect() == 1) {
                            getPresenter().disableCollect(colletHot.getGoodsId(), "1");
                        } else {
                            getPresenter().collect(colletHot.getGoodsId(), "1");
                        }
                    }
                }
            }
        });
        refreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                 // Opening details needs no login; the goods id goes through shared preferences
                 // and the intent only carries type "1".
                 SharedPreferencesUtils.saveString("goodsId",
                                ((HotGoodsBean.ListDTO) adapter.getData().get(position)).getGoodsId());
                        startActivity(new Intent(HomeCashCommodityActivity.this, HotGoodsDetailsActivity.class)
                                .putExtra("type", "1"));
            }
        });
        //价格排序切换
        tv_price.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: the first tap moves 3 to 0 with the price1 icon, the second
                        // moves 0 to 1 with price2, and the third moves back to 3 with price3 and
                        // the grey colour; each tap resets to page 1 and reloads.
                        if (salesPriceSort==3) {
                            salesPriceSort=0;
                            refreshView.setStart(1);
                            tv_price.setTextColor(getResources().getColor(R.color.color_6DCC70));
                            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.price1_icon), null);
                            loadData();
                        }else if (salesPriceSort==0){
                            salesPriceSort=1;
                            refreshView.setStart(1);
                            loadData();
                            tv_price.setTextColor(getResources().getColor(R.color.color_6DCC70));
                            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.price2_icon), null);
                        }else if (salesPriceSort==1){
                            tv_price.setTextColor(getResources().getColor(R.color.color_6DCC70));
                            refreshView.setStart(1);
                            salesPriceSort=3;
                            tv_price.setTextColor(getResources().getColor(R.color.color_898989));
                            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.price3_icon), null);
                            loadData();
                        }
                    }
                }
        );
        tv_screening.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label is highlighted when the dialog opens while no filter is set;
                        // sendReset puts back the plain style.
                        if (TextUtils.isEmpty(skuArray)) {
                            tv_screening.setTextColor(getResources().getColor(R.color.color_1EAD56));
                            tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.screen_selected), null);

                        }
                        showScreeningDialog();
                    }
                });
        // Filter tags cached in preferences are loaded straight into the dialog; without a cache
        // they are requested from the presenter.
        String goodsData = SharedPreferencesUtils.getStringData("goodsData");
        if (TextUtils.isEmpty(goodsData)) {
            getPresenter().getSearchKeyValue();
        } else {
            List<GoodsTagBean> goodsTagBeans = JSON.parseArray(goodsData, GoodsTagBean.class);
            setSearchGoods(goodsTagBeans);
            goodsTagBeans.clear();
        }
        // The checked-change listener is installed before the initial hot-goods selection, so a
        // check change caused by that selection can run the first load for category "1".
        setRadButton();
        updateRadioButton(rb_hot_goods);
    }

    @Override
    public void setSearchKeyValue(List<GoodsTagBean> goodsTagBeans) {

    }

    private void setRadButton() {
        futures_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_hot_goods: {
                        updateRadioButton(rb_hot_goods);
                        rb_hot_goods.performClick();
                        categoryId = "1";

                        // Switching tabs restarts paging at 1 and hands the adapter to refreshView
                        // again before the first page of the new category is requested.
                        refreshView.setStart(1);
                        refreshView.setAdapter(adapter);
                        refreshView.handleSuccess(adapter, null);
                        loadData();

                        break;
                    }
                    case R.id.rb_routine_goods: {
                        updateRadioButton(rb_routine_goods);
                        rb_routine_goods.performClick();
                        categoryId = "2";
                        refreshView.setStart(1);
                        refreshView.setAdapter(adapter);
                        refreshView.handleSuccess(adapter, null);
                        loadData();

                        break;
                    }
                }
            }
        });

    }

    /**
     * Greys both tabs, then colours the given one and clicks it so the RadioGroup marks it as
     * checked.
     */
    private void updateRadioButton(RadioButton rb) {
        rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_routine_goods.setTextColor(getResources().getColor(R.color.color_898989));


        rb.setTextColor(getResources().getColor(R.color.color_6DCC70));
        rb.performClick();
    }

    /**
     * 设置筛选关键字
     *
     * @param goodsTagBeans
     */
    private void setSearchGoods(List<GoodsTagBean> goodsTagBeans) {
        if (goodsTagBeans != null && goodsTagBeans.size() > 0) {
            if (goodsTagBeans != null && goodsTagBeans.size() > 0) {
                // showScreeningDialog is the only place the dialog is created, so it is shown and
                // closed at once just to build it before the tags are passed in.
                showScreeningDialog();
                bottomSheetScreeningDialog.dismiss();
                if (bottomSheetScreeningDialog != null) {
                    bottomSheetScreeningDialog.setData(goodsTagBeans);
                }
            }
        }
    }

    @Override
    protected void init() {

    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onSalesChoose(SalesPerson.ListDTO listDTO, int position) {

    }

    @Override
    public void goToDetailGoods(ShopBean.ListDTO.GoodsListDTO goodsBean) {

    }

    @Override
    public void offerPrice(ShopBean.ListDTO.GoodsListDTO goodsBean) {

    }

    @Override
    public void updateStatusSuccess() {

    }

    private void loadData() {
        refreshView.setVisibility(View.VISIBLE);
        // Page and row count come from refreshView; callers that change a query field call
        // setStart(1) first so that the new query begins at the first page.
        getPresenter().searchGoods(refreshView.getStart(), refreshView.getRows(), keyword, categoryId, saleType, "", skuArray, salesPriceSort);
    }

    @Override
    public void setShopData(ShopBean shopBean) {


    }

    @Override
    public void setSearchShopResult(ShopBean goodsBean) {

    }

    @Override
    public void setSearchGoodsResult(HotGoodsBean goodsBean) {
        if (goodsBean == null) {
            refreshView.handleFailure("暂无数据");
            return;
        }
        // An empty result counts as a failure only on page 1. Example: an empty list for page 3
        // still goes to handleSuccess, while an empty list for page 1 shows 暂无数据.
        if ((goodsBean.getList() == null || goodsBean.getList().isEmpty()) && refreshView.getStart() == 1) {
            refreshView.handleFailure("暂无数据");
        } else {
            refreshView.handleSuccess(adapter, goodsBean.getList());
        }

    }

    @Override
    public void disableCollectSuccess() {
        // Depends on colletHot and collectPosition still referring to the row that made the
        // request; the bean is written back so the adapter redraws that position.
        colletHot.setIsCollect(0);
        adapter.setData(collectPosition, colletHot);
    }

    @Override
    public void collectSuccess() {
        colletHot.setIsCollect(1);
        adapter.setData(collectPosition, colletHot);
    }

    private void showScreeningDialog() {
        if (bottomSheetScreeningDialog == null) {
            // The dialog is built once, on first use, at 80% of the screen height; later calls
            // only show the same instance, so its listener and tags carry over between openings.
            int height = (int) (DisplayUtil.getScreenHeight(this) * 0.8);
            int width = (int) (DisplayUtil.getScreenHeight(this) * 0.8);
            bottomSheetScreeningDialog = new BottomSheetScreeningDialog(this, height, width, R.style.BottomSheetDialog);
            bottomSheetScreeningDialog.setListener(this);

        }
        bottomSheetScreeningDialog.show();

    }

    /**
     * 点击筛选
     *
     * @param str
     */
    @Override
    public void sendScreeningData(String str) {
        // A new filter replaces the old one and the search starts again from page 1.
        skuArray = str;
        refreshView.setStart(1);
        loadData();
        Log.e("sendScreeningData", skuArray);
        if (TextUtils.isEmpty(skuArray)) {
            tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.screen_selected), null);
        }
    }

    @Override
    public void sendReset() {
        // Reset clears the filter and reloads from page 1; the filter label goes back to the
        // unselected style.
        skuArray = null;
        refreshView.setStart(1);
        loadData();
        tv_screening.setTextColor(getResources().getColor(R.color.color_898989));
        tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.screen_select), null);
    }
}
