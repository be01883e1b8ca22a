/*
 * Fragment that lists goods search results and lets the user filter them by sale type (a radio
 * group), a three-state price sort, a SKU filter chosen in a bottom-sheet dialog, and a search
 * text pushed in by the host activity. Each filter change stores its value in a field and calls
 * loadData, which restarts at page 1 and calls GoodPresenter.searchGoods with every current
 * filter. The presenter answers through the GoodContract.IView callbacks, mainly
 * setSearchGoodsResult, which feeds the RefreshView. Load-more keeps the same filters but uses the
 * view's current page. A collect tap remembers the tapped item and its row, so that collectSuccess
 * and disableCollectSuccess can rewrite that row.
 */
package com.lornelio.lumbering.module.search;

import android.app.Activity;
import android.content.Context;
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
import java.util.TimerTask;

/**
 * The fragment acts as its own MVP view and as the screening dialog's listener, so dialog results
 * arrive in sendScreeningData and sendReset.
 */
public class SpotGoodsFragment extends BaseMVPFragment<GoodContract.IView, GoodPresenter> implements GoodContract.IView, View.OnClickListener, BottomSheetScreeningDialog.GetScreeningDataListener {
    private RadioGroup futures_rg;
    private ToggleRadioButton rb_type_goods;
    private ToggleRadioButton rb_hot_goods;
    private ToggleRadioButton rb_routine_goods;
    private ToggleRadioButton rb_specialoffer_goods;
    private TextView tv_price;

    private TextView tv_screening;
    private LinearLayout ll_search;
    private RefreshView sopt_Refresh;
    private BaseQuickAdapter adapter;
    private BottomSheetScreeningDialog bottomSheetScreeningDialog;
    private String searchData;
    private String skuArray;
    /**
     * Sort state sent with every search, where 3 means no sort; the price label cycles it from 3
     * to 0 to 1 and back to 3.
     */
    private int salesPriceSort = 3;//价格排序 0 升序,1 降序
    /**
     * Row index and item of the last tapped collect icon. The collect callbacks write the updated
     * item back at this index, so a second tap before the answer arrives retargets them.
     */
    private int collectPosition = 0;
    private HotGoodsBean.ListDTO colletHot = new HotGoodsBean.ListDTO();
    /**
     * Fixed category sent with every search; nothing in this class changes it.
     */
    private String categoryId = "1";
    /**
     * Sale type sent with every search; it stays 0 until a button in futures_rg sets it to 1, 2 or
     * 3.
     */
    private String saleType = "0";

    @Override
    public void onDestroy() {
        // Drops the reference to the last collected item as the fragment is destroyed.
        colletHot = null;
        super.onDestroy();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_sopt_goods, null);
        futures_rg = (RadioGroup) view.findViewById(R.id.futures_rg);
        rb_type_goods = (ToggleRadioButton) view.findViewById(R.id.rb_type_goods);
        rb_hot_goods = (ToggleRadioButton) view.findViewById(R.id.rb_hot_goods);
        rb_routine_goods = (ToggleRadioButton) view.findViewById(R.id.rb_routine_goods);
        rb_specialoffer_goods = (ToggleRadioButton) view.findViewById(R.id.rb_specialoffer_goods);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_screening = (TextView) view.findViewById(R.id.tv_screening);
        sopt_Refresh = (RefreshView) view.findViewById(R.id.sopt_refresh);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        sopt_Refresh.setLayoutManager(2);
        sopt_Refresh.setNestedScrollingEnabled(false);
        sopt_Refresh.setLoadMoreEnable(true);
        sopt_Refresh.setShowMoreDataView(true);
        new LoadingView(getContext());
        sopt_Refresh.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                // Load-more request with the same filters as loadData, but it uses the page the
                // refresh view currently holds instead of resetting to 1.
                getPresenter().searchGoods(sopt_Refresh.getStart(), sopt_Refresh.getRows(), searchData, categoryId, saleType, "", skuArray, salesPriceSort);
            }
        });
        adapter = new HotGoodsAdapter(R.layout.item_search_data, null);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This is assigned before the id check, so any child click replaces the remembered
                // item, even when the click is not on the collect icon.
                colletHot = (HotGoodsBean.ListDTO) adapter.getData().get(position);
                if (view.getId() == R.id.iv_attention) {
                    collectPosition = position;
                    // An empty stored token means no login: show a toast, then open the login
                    // screen after 1500 ms. getActivity is read only when the delay ends, so a
                    // fragment detached in the meantime launches nothing.
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                        ToastUtil.showToastLong("请先登录再继续后续操作");
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Context context = getActivity();
                                if (context != null) {
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                }
                            }
                        }, 1500);
                    } else {
                        // isCollect 1 means already collected, so the collect is removed; any
                        // other value adds it.
                        if (colletHot.getIsCollect() == 1) {
                            getPresenter().disableCollect(colletHot.getGoodsId(), "1");
                        } else {
                            getPresenter().collect(colletHot.getGoodsId(), "1");
                        }
                    }
                }
            }
        });
        sopt_Refresh.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The goods id travels through SharedPreferences under "goodsId"; the intent
                // carries only the type extra "1".
                SharedPreferencesUtils.saveString("goodsId", ((HotGoodsBean.ListDTO) adapter.getData().get(position)).getGoodsId());
                startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class).putExtra("type", "1"));
            }
        });

        tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap advances the sort one step and reloads from page 1. The steps are 3 to
                // 0 (green text, price1 icon), 0 to 1 (green, price2), and 1 back to 3 (grey,
                // price3).
                if (salesPriceSort == 3) {//未选中
                    salesPriceSort = 0;//升序
                    tv_price.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.price1_icon), null);
                    loadData();
                } else if (salesPriceSort == 0) {//升序
                    salesPriceSort = 1;//降序
                    loadData();
                    tv_price.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.price2_icon), null);
                } else if (salesPriceSort == 1) {//降序
                    tv_price.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    salesPriceSort = 3;//未选中
                    tv_price.setTextColor(getResources().getColor(R.color.color_898989));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.price3_icon), null);
                    loadData();
                }
            }
        });
        tv_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is highlighted only when no SKU filter is set yet; the dialog opens in
                // either case.
                if (TextUtils.isEmpty(skuArray)) {
                    tv_screening.setTextColor(getActivity().getResources().getColor(R.color.color_6DCC70));
                    tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.screen_selected), null);
                }
                showScreeningDialog();
            }
        });

        // Cached filter tags stored as a JSON array under "goodsData" are parsed and handed to the
        // dialog. Without a cache, the presenter is asked for them and answers through
        // setSearchKeyValue.
        String goodsData = SharedPreferencesUtils.getStringData("goodsData");
        if (TextUtils.isEmpty(goodsData)) {
            getPresenter().getSearchKeyValue();
        } else {
            List<GoodsTagBean> searchGoods = JSON.parseArray(goodsData, GoodsTagBean.class);
            setSearchGoods(searchGoods);
            searchGoods.clear();
        }
        // The radio listener is attached before the first search. That search runs with the
        // defaults: no text, saleType 0, no SKU filter and sort 3.
        setRadButton();
        getPresenter().searchGoods(sopt_Refresh.getStart(), sopt_Refresh.getRows(), searchData, categoryId, saleType, "", skuArray, salesPriceSort);
    }

    /**
     * Builds the dialog through showScreeningDialog and dismisses it at once, so the tags are set
     * on a created dialog without leaving it on screen.
     */
    private void setSearchGoods(List<GoodsTagBean> searchGoods) {
        showScreeningDialog();
        bottomSheetScreeningDialog.dismiss();
        if (bottomSheetScreeningDialog != null) {
            bottomSheetScreeningDialog.setData(searchGoods);
        }

    }

    @Override
    protected GoodPresenter createPresenter() {
        return new GoodPresenter();
    }

    @Override
    protected GoodContract.IView createView() {
        return this;
    }

    /**
     * Greys the three sale-type buttons, colors the chosen one green and clicks it.
     */
    private void updateRadioButton(RadioButton radioButton) {
        rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_routine_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_specialoffer_goods.setTextColor(getResources().getColor(R.color.color_898989));
        radioButton.setTextColor(getResources().getColor(R.color.color_6DCC70));
        radioButton.performClick();
    }

    private void setRadButton() {
        // Each checked button maps to a sale type (hot goods 1, routine 2, special offer 3) and
        // triggers a reload from page 1; other ids fall through and do nothing.
        futures_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hot_goods:
                        updateRadioButton(rb_hot_goods);
                        rb_hot_goods.performClick();//相当于点击事件
                        saleType = "1";
                        loadData();
                        break;
                    case R.id.rb_routine_goods:
                        updateRadioButton(rb_routine_goods);
                        rb_routine_goods.performClick();//相当于点击事件
                        saleType = "2";
                        loadData();
                        break;
                    case R.id.rb_specialoffer_goods:
                        updateRadioButton(rb_specialoffer_goods);
                        rb_specialoffer_goods.performClick();//相当于点击事件
                        saleType = "3";
                        loadData();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public interface CallBackValue {
        void SendMessageValue(String strValue);
    }

    private CallBackValue callBackValue;

    /**
     * Activity和fragment交互,需要重写这个方法
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host activity to implement CallBackValue; otherwise it throws
        // ClassCastException during attach.
        callBackValue = (SpotGoodsFragment.CallBackValue) getActivity();
    }

    /**
     * Entry point for the host to push the search text; it replaces the text and reloads from page
     * 1.
     */
    public void sendSearchData(String data) {
        LogUtils.LOGE("e", "data=====" + data);
        searchData = data;
        loadData();
    }

    /**
     * Entry point for the host to push a SKU filter; it replaces skuArray and reloads from page 1.
     */
    public void sendSkcData(String skcData) {
        skuArray = skcData;
        loadData();
    }

    /**
     * Shows the list and resets its page to 1 before searching with every current filter, so
     * setSearchGoodsResult sees start 1 and treats the answer as a fresh first page.
     */
    private void loadData() {
        sopt_Refresh.setVisibility(View.VISIBLE);
        sopt_Refresh.setStart(1);
        getPresenter().searchGoods(sopt_Refresh.getStart(), sopt_Refresh.getRows(), searchData, categoryId, saleType, "", skuArray, salesPriceSort);
    }

    @Override
    public void setSearchKeyValue(List<GoodsTagBean> result) {

    }

    @Override
    public void setSearchGoodsResult(HotGoodsBean searchGoods) {
        // A null answer, or an empty list on page 1, shows the not-found message. An empty list on
        // a later page goes to handleSuccess instead; for example, page 3 returning no items is
        // passed on as an empty page and not as a failure.
        if (searchGoods == null) {
            sopt_Refresh.handleFailure("哎呀,没搜索到您想要的!");
            return;
        }
        if ((searchGoods.getList() == null || searchGoods.getList().isEmpty()) && sopt_Refresh.getStart() == 1) {
            sopt_Refresh.handleFailure("哎呀,没搜索到您想要的!");
        } else {
            sopt_Refresh.handleSuccess(adapter, searchGoods.getList());
        }
    }

    @Override
    public void setSearchShopResult(ShopBean shopBean) {

    }

    private void showScreeningDialog() {
        // The dialog is created once and reused. Its height is 80 percent of the screen (a 2000 px
        // screen gives 1600), passed as both size arguments. Registering this fragment as listener
        // routes the dialog's choices to sendScreeningData and sendReset.
        if (bottomSheetScreeningDialog == null) {
            int screenHeight = DisplayUtil.getScreenHeight(getActivity());
            int sheetInitialHeight = (int) (screenHeight * 0.80);
            bottomSheetScreeningDialog = new BottomSheetScreeningDialog(getActivity(), sheetInitialHeight, sheetInitialHeight, R.style.BottomSheetDialog);
            bottomSheetScreeningDialog.setListener(this);
        }
        bottomSheetScreeningDialog.show();
    }

    @Override
    public void disableCollectSuccess() {
        // Marks the remembered item as not collected and writes it back into the adapter at the
        // remembered row.
        colletHot.setIsCollect(0);
        adapter.setData(collectPosition, colletHot);
    }

    @Override
    public void collectSuccess() {
        // Marks the remembered item as collected and writes it back into the adapter at the
        // remembered row.
        colletHot.setIsCollect(1);
        adapter.setData(collectPosition, colletHot);
    }

    @Override
    public void setShopData(ShopBean shopData) {
    }

    @Override
    public void updateStatusSuccess() {

    }

    @Override
    public void sendScreeningData(String skuArray) {
        // Stores the dialog's SKU selection and reloads from page 1; loadData also resets the page
        // itself.
        this.skuArray = skuArray;
        sopt_Refresh.setStart(1);
        loadData();
        Log.e("sendScreeningData", this.skuArray);
        if (TextUtils.isEmpty(this.skuArray)) {
            tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.screen_selected), null);
        }
    }

    @Override
    public void sendReset() {
        // Clears the SKU filter, reloads from page 1, and returns the screening label to grey with
        // the unselected icon.
        skuArray = null;
        sopt_Refresh.setStart(1);
        loadData();
        tv_screening.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
        tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.screen_select), null);
    }

}
