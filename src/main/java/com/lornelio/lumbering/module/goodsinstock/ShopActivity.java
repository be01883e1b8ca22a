/*
 * Shows one shop's page: a header with the shop's details, and a paged grid of that shop's goods
 * that can be searched, filtered and sorted. init asks the presenter for the shop data and the
 * first page of goods, and the presenter answers through the GoodContract.IView callbacks. Every
 * goods request passes the same shared filter fields: searchKey, categoryId, saleType, skuArray
 * and salesPriceSort. The collect field records which control asked to favourite or unfavourite,
 * so collectSuccess and disableCollectSuccess know whether to update the shop icon or one grid
 * row. Shop actions need a saved login token and a loaded bean; sharing starts WXEntryActivity
 * after saving the share fields in SharedPreferences.
 */
package com.lornelio.lumbering.module.goodsinstock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.DisplayUtil;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.RefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.bean.FiltrateBean;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsdetail.adapter.KfAdapter;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.Model.GoodContract;
import com.lornelio.lumbering.module.goodsinstock.Model.GoodPresenter;
import com.lornelio.lumbering.module.goodsinstock.adapter.GoodsInStockAdapter;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.adapter.HotGoodsAdapter;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.msgcenter.MessageCenterActivity;
import com.lornelio.lumbering.utils.ToggleRadioButton;
import com.lornelio.lumbering.widget.IMGRigTopPointView;
import com.lornelio.lumbering.widget.ShareDialog;
import com.lornelio.lumbering.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ShopActivity extends BaseMVPActivity<GoodContract.IView, GoodPresenter>
        implements GoodContract.IView, View.OnClickListener, KfAdapter.OnSalesChooseListener, GoodsInStockAdapter.OnGoodsClickListener, BottomSheetScreeningDialog.GetScreeningDataListener {

    /**
     * setShopData sets tenantLogo, tenantName and tenantId; tenantLogo falls back to the plain
     * logo URL when the tenant logo URL is empty.
     */
    private String tenantLogo;
    private String tenantName;
    private String tenantId;
    private ImageView ivAvator;
    private IMGRigTopPointView imgPoint;
    /**
     * Holds a HotGoodsAdapter, so getData() items are HotGoodsBean.ListDTO and the casts in the
     * item listeners depend on that.
     */
    private BaseQuickAdapter adapter;
    private RefreshView refreshView;
    private View nullView;
    private String searchKey;
    private EditText etSearch;
    private TextView tv_seach_cancel;
    /**
     * Stays null until setShopData takes the first element of the shop list, and is set back to
     * null in onDestroy. Goods requests and shop actions check it before use.
     */
    private ShopBean.ListDTO bean;
    private TextView tv_relive;
    private ImageView iv_qihao, iv_yun_cang;
    /**
     * SKU filter from the screening dialog; the empty string means no SKU filter and is sent as it
     * is.
     */
    private String skuArray = "";
    /**
     * Stays "0" until a sale-type radio button is checked; the hot, routine and special-offer
     * buttons set "1", "2" and "3".
     */
    private String saleType = "0";
    /**
     * Stays "0" until setShopData maps a selling type of 2 or 1 to "2" or "1". Only searches made
     * after that use the new value.
     */
    private String categoryId = "0";
    private BottomSheetScreeningDialog bottomSheetScreeningDialog;
    private List<FiltrateBean> dictList = new ArrayList<>();
    private String roomId;
    private RadioGroup futures_rg;
    private ToggleRadioButton rb_type_goods, rb_hot_goods, rb_routine_goods, rb_specialoffer_goods;
    private TextView tv_screening;
    /**
     * Row index of the goods item whose attention icon was tapped; the collect callbacks use it to
     * replace that row.
     */
    private int collectPosition = 0;
    /**
     * The goods item last touched by a child click; the collect callbacks change its isCollect
     * flag and write it back to the adapter.
     */
    private HotGoodsBean.ListDTO colletHot = new HotGoodsBean.ListDTO();
    /**
     * Tells the collect callbacks which control made the request: 2 for a grid row, 3 for the shop
     * icon. The starting value 1 matches neither branch, so a callback that arrives before any tap
     * changes nothing.
     */
    private int collect = 1;
    private TextView tv_price;
    private int priceUnit;
    private RelativeLayout ll_search;
    private ImageView iv_collect, iv_share;

    /**
     * Holds the shop's collect flag as a string built from an int, for example 1 becomes "1"; only
     * "1" counts as collected.
     */
    private String isCollect;
    private IWXAPI api;
    private ImageView iv_clear;
    private LinearLayout ll_search_show;
    private Spinner tvKf;
    /**
     * Price sort mode sent with each search. Each tap on tv_price moves it one step in the cycle 3
     * → 0 → 1 → 3.
     */
    private int salesPriceSort = 3;

    /**
     * The base MVP activity calls this to create the presenter that getPresenter() returns.
     */
    @Override
    protected GoodPresenter createPresenter() {
        return new GoodPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_new_shop);
    }

    /**
     * Wires all views and listeners, then sends the first goods search using the intent's tenant
     * id and the default filters. The shop-data request goes out before any view is looked up, so
     * setShopData must only run after init returns, or its findViewById calls and iv_collect would
     * not be ready.
     */
    @Override
    protected void init() {
        // A null or empty tenantId skips getShopData, so bean stays null.
        String rid = getIntent().getStringExtra("tenantId");

        if (!TextUtils.isEmpty(rid)) {
            getPresenter().getShopData(rid);
        }
        etSearch = findViewById(R.id.et_search);

        tv_seach_cancel = findViewById(R.id.tv_seach_cancel);

        imgPoint = findViewById(R.id.imgPoint);
        ivAvator = findViewById(R.id.iv_shop);
        iv_qihao = findViewById(R.id.iv_qihao);
        iv_yun_cang = findViewById(R.id.iv_yun_cang);

        refreshView = findViewById(R.id.refreshview);
        ll_search_show = findViewById(R.id.ll_search_show);
        futures_rg = findViewById(R.id.futures_rg);

        tv_screening = findViewById(R.id.tv_screening);
        futures_rg = findViewById(R.id.futures_rg);
        rb_type_goods = findViewById(R.id.rb_type_goods);
        rb_hot_goods = findViewById(R.id.rb_hot_goods);
        rb_routine_goods = findViewById(R.id.rb_routine_goods);
        rb_specialoffer_goods = findViewById(R.id.rb_specialoffer_goods);

        tv_price = findViewById(R.id.tv_price);
        ll_search = findViewById(R.id.ll_search);


        iv_collect = findViewById(R.id.iv_collect);
        iv_share = findViewById(R.id.iv_share);
        iv_clear = findViewById(R.id.iv_clear);
        iv_share.setOnClickListener(this::onClick);
        iv_collect.setOnClickListener(this::onClick);

        // RefreshView keeps the paging cursor; getStart() and getRows() from it are passed to
        // every search, and setStart(1) restarts from the first page.
        refreshView.setLayoutManager(2);
        refreshView.setNestedScrollingEnabled(false);
        refreshView.setLoadMoreEnable(true);
        refreshView.setShowMoreDataView(true);
        LoadingView view = new LoadingView(ShopActivity.this);
        // RefreshView calls onLoadData when it needs the next page. It passes the current start
        // instead of resetting it, so unlike loadData it appends a page instead of restarting.
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                // Load more reads the page start that RefreshView keeps. It uses bean.getId(), or
                // the intent's tenant id before setShopData has run.
                getPresenter().searchGoods(refreshView.getStart(), refreshView.getRows(),
                        searchKey, categoryId, saleType, bean != null ? bean.getId() : getIntent().getStringExtra("tenantId"), skuArray, salesPriceSort);
            }
        });

        // The back arrow only finishes the activity and saves no filter state.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts with no data; setSearchGoodsResult fills it through refreshView.handleSuccess.
        adapter = new HotGoodsAdapter(R.layout.item_search_data, null);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // colletHot is replaced on every child click, but collectPosition and collect
                // change only on the attention icon.
                colletHot = (HotGoodsBean.ListDTO) adapter.getData().get(position);
                if (view.getId() == R.id.iv_attention) {
                    collectPosition = position;
                    // An empty saved token counts as logged out: a toast is shown, and a Timer
                    // opens AccountActivity 1500 ms later.
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                        ToastUtil.showToastLong("请先登录再继续后续操作");
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                startActivity(new Intent(ShopActivity.this, AccountActivity.class));
                            }
                        }, 1500);

                    } else {
                        // An item with isCollect 1 is uncollected, any other value is collected.
                        // Both paths set collect to 2 so the callback updates the grid row, and
                        // both pass "1" as the second argument, where the shop calls in onClick
                        // pass "2".
                        if (colletHot.getIsCollect() == 1) {
                            collect = 2;
                            getPresenter().disableCollect(colletHot.getGoodsId(), "1");
                        } else {
                            collect = 2;
                            getPresenter().collect(colletHot.getGoodsId(), "1");
                        }
                    }

                }
            }
        });
        refreshView.setAdapter(adapter);
        // Clearing only empties the text and hides the icon; the list is not reloaded until the
        // next search action.
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
                iv_clear.setVisibility(View.INVISIBLE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher only shows the clear icon. Hiding it is left to the clear button and
                // to the search box losing focus.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The chosen goods id goes to the detail screen through SharedPreferences under
                // "goodsId", not as an intent extra; only "type" = "1" is put on the intent.
                SharedPreferencesUtils.saveString("goodsId", ((HotGoodsBean.ListDTO) adapter.getData().get(position)).getGoodsId());
                startActivity(new Intent(ShopActivity.this, HotGoodsDetailsActivity.class).putExtra("type", "1"));
            }
        });

        tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves salesPriceSort one step, recolours the label, swaps its end icon
                // and reloads from page 1. Starting from 3, the first tap gives 0 with
                // price1_icon, the second gives 1 with price2_icon, and the third gives 3 with the
                // grey label and price3_icon.
                if (salesPriceSort == 3) {
                    salesPriceSort = 0;
                    tv_price.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    refreshView.setStart(1);
                    Drawable drawableBottom = getDrawable(R.mipmap.price1_icon);
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBottom, null);
                    loadData();

                } else if (salesPriceSort == 0) {
                    salesPriceSort = 1;
                    refreshView.setStart(1);
                    loadData();
                    tv_price.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    Drawable drawableBottom = getDrawable(R.mipmap.price2_icon);
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBottom, null);
                } else if (salesPriceSort == 1) {
                    tv_price.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    salesPriceSort = 3;
                    refreshView.setStart(1);
                    tv_price.setTextColor(getResources().getColor(R.color.color_898989));
                    Drawable drawableBottom = getDrawable(R.mipmap.price3_icon);
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBottom, null);
                    loadData();
                }
            }
        });
        imgPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the message center needs the same saved token as the other member
                // actions.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(new Intent(ShopActivity.this, AccountActivity.class));
                        }
                    }, 1500);
                    return;
                } else {
                    startActivity(new Intent(ShopActivity.this, MessageCenterActivity.class));
                }

            }
        });
        tv_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label turns green when no SKU filter is set yet; once a filter exists, the
                // colour set earlier is kept. The dialog opens in either case.
                if (TextUtils.isEmpty(skuArray)) {
                    tv_screening.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    Drawable drawableBottom = getDrawable(R.mipmap.screen_selected);
                    tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBottom, null);
                }

                showScreeningDialog();
            }
        });
        // Tag data cached under "goodsData" is parsed and handed straight to the dialog. If
        // nothing is cached, the presenter is asked, but its setSearchKeyValue callback is empty
        // in this class.
        String data = SharedPreferencesUtils.getStringData("goodsData");
        if (TextUtils.isEmpty(data)) {
            getPresenter().getSearchKeyValue();
        } else {
            List<GoodsTagBean> list = JSON.parseArray(data, GoodsTagBean.class);
            setSearchGoods(list);
            list.clear();
        }
        // The radio listener is attached before the first search, so only later user checks change
        // saleType.
        setRadButton();
        // The first search uses rid directly because bean cannot be set yet; categoryId is still
        // "0" and no search text is read.
        getPresenter().searchGoods(refreshView.getStart(), refreshView.getRows(), searchKey, categoryId, saleType, rid, skuArray, salesPriceSort);

        //输入框
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the search box has focus, the message badge is hidden and the cancel label
                // is shown. On losing focus the badge comes back only when the saved "newsNum"
                // parses as an integer of 1 or more, and the clear icon follows whether there is
                // text.
                if (hasFocus) {
                    tv_seach_cancel.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    imgPoint.setVisibility(View.GONE);
                    tv_seach_cancel.setVisibility(View.VISIBLE);
                } else {
                    tv_seach_cancel.setVisibility(View.GONE);
                    String messageNum = SharedPreferencesUtils.getStringData("newsNum");
                    if (!TextUtils.isEmpty(messageNum) && Integer.parseInt(messageNum) >= 1) {
                        imgPoint.setVisibility(View.VISIBLE);
                    } else {
                        imgPoint.setHaveMesage(false);
                    }

                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        iv_clear.setVisibility(View.VISIBLE);
                    } else {
                        iv_clear.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        tv_seach_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel hides the soft keyboard and restores the badge, but it leaves the typed
                // text and the current results unchanged.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                tv_seach_cancel.setVisibility(View.GONE);
                imgPoint.setVisibility(View.VISIBLE);
                String messageNum = SharedPreferencesUtils.getStringData("newsNum");
                if (!TextUtils.isEmpty(messageNum) && Integer.parseInt(messageNum) >= 1) {
                    imgPoint.setVisibility(View.VISIBLE);
                } else {
                    imgPoint.setHaveMesage(false);
                }

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action runs a query; loadData reads the trimmed text
                // into searchKey and restarts at page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    loadData();
                }

                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the search.
                return false;

            }

        });
        String messageNum = SharedPreferencesUtils.getStringData("newsNum");
        // At start the badge shows a point only when "newsNum" is 1 or more; setPointMode(2) is
        // applied here and nowhere else.
        if (!TextUtils.isEmpty(messageNum) && Integer.parseInt(messageNum) >= 1) {
            imgPoint.setVisibility(View.VISIBLE);
            imgPoint.setPointMode(2);
            imgPoint.setHaveMesage(true);
        } else {
            imgPoint.setHaveMesage(false);
        }

    }

    /**
     * Creates the bottom sheet once, on first use, at 80 percent of the screen height. On a 2000
     * px tall screen that gives (int)(2000 * 0.8) = 1600 px for both size arguments. Later calls
     * reuse the same dialog, so its state and listener persist.
     */
    private void showScreeningDialog() {
        if (bottomSheetScreeningDialog == null) {
            int height = (int) (DisplayUtil.getScreenHeight(this) * 0.8);
            bottomSheetScreeningDialog = new BottomSheetScreeningDialog(this, height, height, R.style.BottomSheetDialog);
            bottomSheetScreeningDialog.setListener(this);
        }
        bottomSheetScreeningDialog.show();
    }

    private void downloadLogoBitmap() {

        // Loads the bean's tenant logo URL into the shop image and shows no_banner when the load
        // fails. It reads bean directly, so it must only be called after setShopData has set it.
        Glide.with(this).asBitmap().load(bean.getTennatLogoUrl()).error(R.drawable.no_banner)
                .into(new BitmapImageViewTarget(ivAvator) {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                    }
                });
    }


    private void setRadButton() {
        futures_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case recolours the buttons, sets saleType and reloads from page 1.
                // rb_type_goods has no case, so checking it leaves saleType as it was.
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
     * All three sale-type labels are greyed first, then the chosen one is turned green, so exactly
     * one is highlighted.
     */
    private void updateRadioButton(RadioButton radioButton) {
        rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_routine_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_specialoffer_goods.setTextColor(getResources().getColor(R.color.color_898989));
        radioButton.setTextColor(getResources().getColor(R.color.color_6DCC70));
        radioButton.performClick();
    }

    private void setSearchGoods(List<GoodsTagBean> tagBeans) {
        // Null or empty tag lists are ignored, and any data already in the dialog is kept.
        if (null == tagBeans || tagBeans.size() <= 0)
            return;
        // Showing and then dismissing straight away makes sure the dialog exists, so the tags can
        // be handed to it without it staying on screen.
        showScreeningDialog();
        bottomSheetScreeningDialog.dismiss();
        if (bottomSheetScreeningDialog != null) {
            bottomSheetScreeningDialog.setData(tagBeans);
        }
    }


    /**
     * Every filter or search change goes through here. It resets to page 1, reads the current
     * search text, and uses the intent's tenant id while bean is null.
     */
    private void loadData() {
        // Results are made visible again before the request, in case they were hidden.
        refreshView.setVisibility(View.VISIBLE);
        refreshView.setStart(1);
        searchKey = etSearch.getText().toString().trim();

        getPresenter().searchGoods(refreshView.getStart(), refreshView.getRows(),
                searchKey, categoryId, saleType, bean != null ? bean.getId() : getIntent().getStringExtra("tenantId"), skuArray, salesPriceSort);
    }

    @Override
    protected void initView() {

    }

    /**
     * The listener interfaces require these callbacks; on this screen they do nothing.
     */
    @Override
    public void onSalesChoose(SalesPerson.ListDTO bean, int position) {

    }

    @Override
    public void setSearchKeyValue(List<GoodsTagBean> tagBeans) {

    }

    @Override
    public void goToDetailGoods(ShopBean.ListDTO.GoodsListDTO good) {

    }

    @Override
    public void offerPrice(ShopBean.ListDTO.GoodsListDTO good) {

    }

    @Override
    public void updateStatusSuccess() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Favouriting the shop needs the login token and a loaded bean; without a bean the tap
            // does nothing. collect = 3 sends the result to the shop icon, and isCollect "1"
            // chooses uncollect.
            case R.id.iv_collect:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(new Intent(ShopActivity.this, AccountActivity.class));
                        }
                    }, 1500);
                    return;
                } else if (bean == null) {
                    return;
                } else {
                    collect = 3;
                    if (isCollect.equals("1")) {
                        getPresenter().disableCollect(bean.getId(), "2");
                    } else {
                        getPresenter().collect(bean.getId(), "2");
                    }
                }

                break;
            // Sharing needs the same login token and a loaded bean before the share dialog is
            // built.
            case R.id.iv_share:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(new Intent(ShopActivity.this, AccountActivity.class));
                        }
                    }, 1500);
                    return;
                } else if (bean == null) {
                    return;
                }
                ShareDialog dialog = new ShareDialog(this);
                dialog.setOnConfirmListener(new ShareDialog.OnConfirmListener() {
                    @Override
                    public void onWxClick() {
                        // The app is registered before the installed check. The share content,
                        // title, image and share type "5" go to SharedPreferences, not the intent.
                        // Only flag and the share URL, which carries the shop's tenant id and type
                        // 5, travel as extras. This path sends flag "2".
                        api = WXAPIFactory.createWXAPI(ShopActivity.this, Contants.WXKEY, false);
                        api.registerApp(Contants.WXKEY);
                        if (api != null && api.isWXAppInstalled()) {
                            Intent sendOrderByWX = new Intent(ShopActivity.this, WXEntryActivity.class);
                            sendOrderByWX.putExtra("flag", "2");
                            // 需要保存在本地
                            SharedPreferencesUtils.saveString("shareType", "5");
                            SharedPreferencesUtils.saveString("content", bean.getRefuseReason());
                            SharedPreferencesUtils.saveString("title", bean.getTenantName());
                            SharedPreferencesUtils.saveString("shareImageUrl", bean.getTennatLogoUrl());
                            sendOrderByWX.putExtra("shareWxUrl", "https://www.timber-market.example/template/" + Contants.SHARE_DOWNLOAD + "?id=" + bean.getTenantId() + "&type=5");
                            startActivity(sendOrderByWX);
                        } else {
                            Toast.makeText(ShopActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void oncircleClick() {

                        // Same flow as the other share option, but this one sends flag "1" and
                        // registers with a literal app id string instead of Contants.WXKEY.
                        api = WXAPIFactory.createWXAPI(ShopActivity.this, "WX_APP_ID_PLACEHOLDER", false);
                        api.registerApp("WX_APP_ID_PLACEHOLDER");
                        if (api != null && api.isWXAppInstalled()) {
                            Intent sendOrderByWX = new Intent(ShopActivity.this, WXEntryActivity.class);
                            sendOrderByWX.putExtra("flag", "1");
                            // 需要保存在本地
                            SharedPreferencesUtils.saveString("shareType", "5");
                            SharedPreferencesUtils.saveString("content", bean.getRefuseReason());
                            SharedPreferencesUtils.saveString("title", bean.getTenantName());
                            SharedPreferencesUtils.saveString("shareImageUrl", bean.getTennatLogoUrl());
                            sendOrderByWX.putExtra("shareWxUrl", "https://www.timber-market.example/template/" + Contants.SHARE_DOWNLOAD + "?id=" + bean.getTenantId() + "&type=5");
                            startActivity(sendOrderByWX);
                        } else {
                            Toast.makeText(ShopActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
                dialog.show();
                break;
        }
    }

    @Override
    public void setSearchGoodsResult(HotGoodsBean bean) {

        // A null response and an empty first page both show the empty state. An empty later page
        // still goes to handleSuccess, so RefreshView receives that empty page.
        if (bean == null) {
            refreshView.handleFailure("暂无数据");
            return;
        }
        if (bean.getList() == null || bean.getList().isEmpty()) {//为空或者无数据
            if (refreshView.getStart() == 1) {
                refreshView.handleFailure("暂无数据");
            } else {
                refreshView.handleSuccess(adapter, bean.getList());
            }
        } else {
            refreshView.handleSuccess(adapter, bean.getList());
        }
    }

    @Override
    public void setSearchShopResult(ShopBean bean) {

    }

    @Override
    public void disableCollectSuccess() {
        // With collect 3 the shop becomes uncollected: isCollect becomes "0" and the icon is set
        // to playback_collect_normal. With collect 2 the stored item is marked 0 and written back
        // at collectPosition, which redraws that row.
        if (collect == 3) {
            isCollect = "0";
            iv_collect.setImageResource("0".equals("1") ? R.mipmap.shop_collect_selected : R.mipmap.playback_collect_normal);

        } else if (collect == 2) {
            colletHot.setIsCollect(0);
            adapter.setData(collectPosition, colletHot);

        }
    }

    @Override
    public void collectSuccess() {
        // Mirror of disableCollectSuccess: collect 3 sets isCollect to "1" with the selected icon,
        // and collect 2 marks the stored item 1 and writes it back at collectPosition.
        if (collect == 3) {
            isCollect = "1";
            iv_collect.setImageResource("1".equals("1") ? R.mipmap.shop_collect_selected : R.mipmap.playback_collect_normal);

        } else if (collect == 2) {
            colletHot.setIsCollect(1);
            adapter.setData(collectPosition, colletHot);

        }
    }

    @Override
    public void setShopData(ShopBean bean) {
        // A null bean, or a null or empty list, returns before any field is set, so bean stays
        // null and the shop actions keep returning early.
        if (bean == null)
            return;
        if (bean.getList() == null || bean.getList().isEmpty())//为空或者无数据
            return;
        this.bean = bean.getList().get(0);
        if (this.bean == null)
            return;
        tenantLogo = this.bean.getTennatLogoUrl();
        if (TextUtils.isEmpty(tenantLogo)) {
            tenantLogo = this.bean.getLogoUrl();
        }
        tenantName = this.bean.getTenantName();
        tenantId = this.bean.getId();
        isCollect = this.bean.getIsCollect() + "";
        // A selling type of 2 sets the qihao image to cabel1 and categoryId "2"; a selling type of
        // 1 sets cabel3 and "1". Any other value leaves both as they were.
        if (2 == (this.bean.getSellingTheType())) {
            iv_qihao.setImageResource(R.mipmap.home_product_cabel1);
            categoryId = "2";
        } else if (1 == (this.bean.getSellingTheType())) {
            categoryId = "1";
            iv_qihao.setImageResource(R.mipmap.home_product_cabel3);
        }


        TextView tv_shop_name = findViewById(R.id.tv_shop_name);//名称
        tv_shop_name.setText(this.bean.getTenantName());
        // The score string is parsed to a double and formatted to one decimal place, so "4.26"
        // becomes "4.3" for both the rating bar and the label. Locale.US keeps '.' as the
        // separator, which Float.parseFloat requires. An empty score shows 0.0.
        double score = 0;
        if (!TextUtils.isEmpty(this.bean.getScore())) {
            score = new Double(this.bean.getScore() + "");
        }
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        AppCompatRatingBar ratingBar = findViewById(R.id.rating_bar);

        ratingBar.setRating(Float.parseFloat(df.format(score) + ""));
        TextView tv_score = findViewById(R.id.tv_score);//评分
        tv_score.setText(df.format(score) + "");

        TextView tv_stock_position = findViewById(R.id.tv_stock_position);//公司地址
        // Province, city and area are joined with no separator after the address label.
        String address = this.bean.getTennatProvince() + this.bean.getTennatCity() + this.bean.getTennatArea();
        tv_stock_position.setText("公司地址：" + address);

        TextView tv_remark = findViewById(R.id.tv_remark);//介绍
        tv_remark.setText(this.bean.getTennatIntroduce());
        // The intro text is set first and then hidden when empty, so an empty intro takes no
        // space.
        if (TextUtils.isEmpty(this.bean.getTennatIntroduce())) {
            tv_remark.setVisibility(View.GONE);
        }

        iv_collect.setImageResource(isCollect.equals("1") ? R.mipmap.shop_collect_selected : R.mipmap.playback_collect_normal);
        downloadLogoBitmap();
        // The yun cang badge shows only when the flag is exactly 1; any other value hides it.
        if (this.bean.getIsYunCang() == 1) {
            iv_yun_cang.setVisibility(View.VISIBLE);
        } else
            iv_yun_cang.setVisibility(View.GONE);
    }

    @Override
    public void sendScreeningData(String skuArray) {
        // The new SKU filter replaces the old one, and the list restarts at page 1. loadData also
        // resets the start, so setStart here is repeated.
        this.skuArray = skuArray;
        refreshView.setStart(1);
        loadData();
        Log.e("sendScreeningData", this.skuArray);
        if (TextUtils.isEmpty(this.skuArray)) {
            Drawable drawableBottom = getDrawable(R.mipmap.screen_selected);
            tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBottom, null);
        }
    }

    @Override
    public void sendReset() {
        // Reset clears skuArray and reloads. The screening button's look is set back to
        // unselected.
        skuArray = "";
        refreshView.setStart(1);
        loadData();
        tv_screening.setTextColor(getResources().getColor(R.color.color_898989));
        Drawable drawableBottom = getDrawable(R.mipmap.screen_select);
        tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBottom, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        colletHot = null;
        bean = null;
    }
}
