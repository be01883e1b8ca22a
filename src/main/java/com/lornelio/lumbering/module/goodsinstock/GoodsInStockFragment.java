/*
 * Fragment that lists shops page by page, with a name search, an unread-message badge and a
 * handler for a price-offer form. loadData reads the search box, restarts paging at the first page
 * when a name is given, and asks the presenter through getShopData. The presenter answers through
 * setShopData, which feeds the RefreshView or shows its empty state. tenantName holds the last
 * searched name, and the list's load-more listener reuses it, so paging follows the last search
 * rather than any text typed since. The stored login token decides whether the badge is updated
 * and whether the bell opens messages or the login screen.
 */
package com.lornelio.lumbering.module.goodsinstock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.UI.ShopCloseActivity;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsdetail.adapter.KfAdapter;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.GoodsInStockContract.IGoodsInStockView;
import com.lornelio.lumbering.module.goodsinstock.adapter.GoodsInStockAdapter;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.identity.QyIdentityActivity;
import com.lornelio.lumbering.module.msgcenter.MessageCenterActivity;
import com.lornelio.lumbering.module.search.SearchActivity;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.IMGRigTopPointView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own MVP view and click handler. The presenter comes from createPresenter and is
 * reached through getPresenter.
 */
public class GoodsInStockFragment extends BaseMVPFragment<IGoodsInStockView, GoodsInStockPresenter> implements IGoodsInStockView, View.OnClickListener, GoodsInStockAdapter.OnGoodsClickListener, KfAdapter.OnSalesChooseListener {

    private GoodsInStockAdapter adapter;
    private String goodsID;
    private EditText etPrice;
    private EditText etNum;
    private EditText etPhone;
    private TextView tvKfPhone;
    private Spinner tvKf;
    private int priceUnit;
    private String sellerId;
    private RefreshView goods_listview;
    private IMGRigTopPointView imgPoint;
    private EditText etSearch;
    private TextView tv_seach_cancel;
    private ImageView iv_clear;
    /**
     * Name sent with every page request. It starts empty, so any page requested before loadData
     * runs carries no name.
     */
    private String tenantName="";
    private String numHint;

    @Override
    protected GoodsInStockPresenter createPresenter() {
        return new GoodsInStockPresenter();
    }

    @Override
    public void offerPrice(ShopBean.ListDTO.GoodsListDTO info) {
    }



    /**
     * Submitting an offer checks, in order, the price, the count, the phone (non-empty and passing
     * UIUtils.isMobileNumber) and the sales contact. It shows a toast for the first check that
     * fails and stops there. Only when all checks pass does it send the offer with goodsID and
     * sellerId.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type",3));
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    ToastUtil.showToastLong("请输入价格");
                } else {
                    if (TextUtils.isEmpty(etNum.getText().toString())) {
                        ToastUtil.showToastLong("请输入数目");
                    } else {
                        if (TextUtils.isEmpty(etPhone.getText().toString()) || !UIUtils.isMobileNumber(etPhone.getText().toString())) {
                            ToastUtil.showToastLong("请输入正确的手机号");
                        } else {
                            if (TextUtils.isEmpty(tvKfPhone.getText().toString())) {
                                ToastUtil.showToastLong("销售信息不能为空");
                            } else {
                                getPresenter().submitPrice(goodsID, etPrice.getText().toString(), etNum.getText().toString(), etPhone.getText().toString(),sellerId);
                            }
                        }
                    }
                }
                break;
        }

    }
    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so returning to this screen refreshes the current page.
        loadData();
        // The badge is updated only when a login token is stored. Otherwise it keeps its previous
        // state.
        if(!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))){
            imgPoint.setPointMode(2);
            String newsNum = SharedPreferencesUtils.getStringData("newsNum");
            if (TextUtils.isEmpty(newsNum)){
                imgPoint.setHaveMesage(false);
            }else {
                // newsNum is parsed with Integer.parseInt, so it must hold a decimal integer. One
                // or more unread messages shows the dot.
                if (Integer.parseInt(newsNum)>=1){
                    imgPoint.setVisibility(View.VISIBLE);
                    imgPoint.setHaveMesage(true);
                }else {
                    imgPoint.setHaveMesage(false);
                }
            }
        }

    }



    @Override
    protected IGoodsInStockView createView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent and also stored in the base class's MainView.
        View view = MainView = inflater.inflate(R.layout.fragment_goods_instock, null);
        // The adapter starts with no data. setShopData fills it through handleSuccess.
        adapter = new GoodsInStockAdapter(R.layout.item_goods_fragment, null);
        goods_listview=view.findViewById(R.id.goods_listview);
        imgPoint=view.findViewById(R.id.imgPoint);
        etSearch=view.findViewById(R.id.et_search);
        tv_seach_cancel=view.findViewById(R.id.tv_seach_cancel);
        iv_clear=view.findViewById(R.id.iv_clear);
        goods_listview.setSlideTop(true);
        goods_listview.setAdapter(adapter);
        // Paging requests use the RefreshView's own start and row count with the last stored
        // tenantName, not the current text in the box.
        goods_listview.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().getShopData(goods_listview.getStart(),goods_listview.getRows(),tenantName);
            }
        });
        adapter.setListener(this);
        goods_listview.setLoadMoreEnable(true);//设置加载更多的功能是否打开
        goods_listview.setShowMoreDataView(true);//加载完全部数据后显示的控件及是否显示
        LoadingView loadingView = new LoadingView(getContext());

        goods_listview.addFooterLoadAllView(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ShopBean.ListDTO  itemData= (ShopBean.ListDTO) adapter.getData().get(position);
                // Any status other than 1 sends the user to the closed-shop page. An open shop is
                // launched with its id as tenantId.
                if (itemData.getStatus()!=1){
                    startActivity(new Intent(getActivity(), ShopCloseActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("tenantId",itemData.getId()));
                }
            }
        });

        view.findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title", "商铺规则").putExtra("url", "https://www.shop-portal.example/template/agreement.html"));
            }
        });

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                iv_clear.setVisibility(View.INVISIBLE);
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only shows the clear icon. Hiding it is left to the clear button and to the loss
                // of focus.
                if (!TextUtils.isEmpty(charSequence.toString().trim())){
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the box has focus, the cancel text replaces the message bell. On losing
                // focus the bell returns, and the clear icon is shown only if the box holds
                // non-blank text.
                if (hasFocus){
                    tv_seach_cancel.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    tv_seach_cancel.setVisibility(View.VISIBLE);
                    imgPoint.setVisibility(View.GONE);
                }else {
                    tv_seach_cancel.setVisibility(View.GONE);
                    imgPoint.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())){
                        iv_clear.setVisibility(View.VISIBLE);
                    }else {
                        iv_clear.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        tv_seach_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_seach_cancel.setVisibility(View.GONE);
                imgPoint.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏键盘
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Paging restarts at one, and the reload uses whatever text remains in the box,
                // which is not cleared here.
                goods_listview.setStart(1);
                loadData();
            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    loadData();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });


        imgPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token the user is told to log in, and the login screen opens after
                // 1500 ms. The Timer fires off the main thread, and the getActivity null check
                // skips the launch if the fragment has detached in the meantime.
                if(TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))){
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    Timer timer = new Timer();//实例化Timer类
                    timer.schedule(new TimerTask(){
                        public void run(){
                            Context context = getActivity();
                            if (context != null) {
                                context.startActivity(new Intent(context, AccountActivity.class));
                            }
                        }
                    }, 1500);
                }else {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                }
            }
        });
        return view;
    }

    /**
     * A non-empty name always restarts at page 1. An empty box keeps the current start, so a
     * reload after clearing the search stays on the page the list had reached.
     */
    private void loadData() {

        tenantName = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(tenantName)){
            goods_listview.setStart(1);
        }
        getPresenter().getShopData(goods_listview.getStart(),goods_listview.getRows(),tenantName);
    }

    @Override
    public void setShopData(ShopBean tenantInfo) {
        // A null response shows the empty state and stops.
        if (tenantInfo==null){
            goods_listview.handleFailure("暂无数据");
            return;
        }
        // An empty list counts as no data only on the first page. An empty later page is passed to
        // handleSuccess like any other page.
        if ((tenantInfo.getList() == null || tenantInfo.getList().isEmpty()) && goods_listview.getStart() == 1) {
            goods_listview.handleFailure("暂无数据");
        }else {
            goods_listview.handleSuccess(adapter, tenantInfo.getList());
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void priceSuccess() {
    }

    @Override
    public void priceFail(String msg) {
        ToastUtil.showToastLong(msg);
        // When the failure message contains that marker text, the user is also sent to
        // QyIdentityActivity with type "1".
        if (null != msg && msg.contains("未认证")) {
            startActivity(new Intent(getActivity(), QyIdentityActivity.class).putExtra("type", "1"));

        }
    }

    @Override
    public void setKfData(SalesPerson kfData) {
    }

    @Override
    public void onSalesChoose(SalesPerson.ListDTO bean, int position) {

    }


    private void login() {
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            ToastUtil.showToastLong("请先登录再继续后续操作");
            Timer timer = new Timer();//实例化Timer类
            timer.schedule(new TimerTask() {
                public void run() {
                    Context context = getActivity();
                    if (context != null) {
                        context.startActivity(new Intent(context, AccountActivity.class));
                    }
                }
            }, 1500);
        }
    }


    @Override
    public void goToDetailGoods(ShopBean.ListDTO.GoodsListDTO info) {
        // The goods id is handed over through SharedPreferences under "goodsId", since the detail
        // intent carries no extras.
        SharedPreferencesUtils.saveString("goodsId",info.getGoodsId());
        startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class));
    }


}
