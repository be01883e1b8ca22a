/*
 * Runs a goods and shop search screen where the search box, saved search history, three sale-type
 * radio buttons, a category popup, a price-sort toggle and a side drawer of tag filters each write
 * one field (searchText, saleType, categoryId, salesPriceSort, skuArray). loadData and getData
 * read those fields and send them to the presenter, whose results come back through
 * setSearchGoodsResult or setSearchShopResult into RefreshView, which also drives paging. Drawer
 * filters come either from a cached "goodsData" preference or from presenter.getSearchKeyValue;
 * setSearchGoods turns them into dictList and openData wires the drawer buttons. Collect taps
 * store the tapped item in colletHot and collectPosition, and the presenter's success callbacks
 * then update that same row.
 */
package com.lornelio.lumbering.module.search;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.lumbering.Adapter.FlowPopListViewAdapter;
import com.lornelio.lumbering.Adapter.SearchHistoryAdapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.LoginActivity;
import com.lornelio.lumbering.bean.FiltrateBean;
import com.lornelio.lumbering.custom.CustomGridView;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsinstock.adapter.GoodsInStockAdapter;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.adapter.HotGoodsAdapter;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.identity.QyIdentityActivity;
import com.lornelio.lumbering.utils.ToggleRadioButton;
import com.lornelio.lumbering.widget.CustomHeightListView;
import com.lornelio.lumbering.widget.FlowPopWindow;
import com.lornelio.lumbering.widget.IMGRigTopPointView;
import com.lornelio.lumbering.widget.SpotTypePopupWindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseMVPActivity<SearchContract.IView, SearchPresenter> implements SearchContract.IView, View.OnClickListener {
    private DrawerLayout drawerLayout;
    private CustomHeightListView mListView;
    private TextView tv_screening, tv_seach_cancel;
    private TextView tv_price;
    private TextView tvReset;
    private TextView tvConfirm;
    /**
     * JSON array text built from the drawer's selected tags and sent with every goods search; it
     * stays empty until the drawer's confirm button is used.
     */
    private String skuArray = "";
    /**
     * Sale-type filter sent to the server: "0" means none, while "1", "2" and "3" match the hot,
     * routine and special-offer radio buttons.
     */
    private String saleType = "0";
    private String categoryId = "0";
    private List<FiltrateBean> dictList = new ArrayList<>();
    private FlowPopListViewAdapter flowPopListViewAdapter;
    /**
     * Only declared here.
     */
    private FlowPopWindow.OnConfirmClickListener onConfirmClickListener;
    private Dialog priceDialog;
    private EditText etSearch;
    private LinearLayout ll_search_show;
    private RadioGroup futures_rg;
    private ToggleRadioButton rb_hot_goods, rb_routine_goods, rb_specialoffer_goods;
    private CustomGridView rclhistoy;
    private TextView tv_search_history;
    private ToggleRadioButton rb_type_goods;
    private RefreshView refreshView;
    private String searchText;
    private String goodsID;
    private String sellerId;
    private BaseQuickAdapter adapter;
    private View nullView;
    /**
     * Row index and item of the last collect tap; collectSuccess and disableCollectSuccess write
     * the new state back through these two fields.
     */
    private int collectPosition = 0;
    private HotGoodsBean.ListDTO colletHot = new HotGoodsBean.ListDTO();
    /**
     * Cycles 3 → 0 → 1 → 3 on each price tap, with a different arrow icon for each value.
     */
    private int salesPriceSort = 3;//价格排序
    private String tenantId;
    /**
     * Per-button toggle state used by setRadButton: 0 means never chosen, 1 means selected, and 2
     * means deselected by a second tap.
     */
    private int hotGood = 0;
    private int routineGood = 0;
    private int specialofferGoods = 0;
    /**
     * Search mode taken from the intent in init; it picks the adapter and which presenter call
     * getData makes.
     */
    private int type = SearchBeanType.TYPE_GOODS;

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_search);
        setTitle("搜索");
        initParam();
    }

    @Override
    protected void initView() {
        etSearch = findViewById(R.id.et_search);
        IMGRigTopPointView imgVitals = findViewById(R.id.imgPoint);
        RelativeLayout rl_title = findViewById(R.id.rl_title);
        tv_screening = findViewById(R.id.tv_screening);
        tv_price = findViewById(R.id.tv_price);
        tv_seach_cancel = findViewById(R.id.tv_seach_cancel);
        rclhistoy = findViewById(R.id.rcl_histoy);
        refreshView = findViewById(R.id.refreshview);
        ll_search_show = findViewById(R.id.ll_search_show);
        futures_rg = (RadioGroup) findViewById(R.id.futures_rg);
        rb_hot_goods = findViewById(R.id.rb_hot_goods);
        rb_routine_goods = findViewById(R.id.rb_routine_goods);
        rb_specialoffer_goods = findViewById(R.id.rb_specialoffer_goods);
        tv_search_history = findViewById(R.id.tv_search_history);
        rb_type_goods = findViewById(R.id.rb_type_goods);
        // A stored login token switches the icon into its marked mode.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            imgVitals.setPointMode(2);
            imgVitals.setHaveMesage(true);
        }
        LinearLayout ll = findViewById(R.id.ll);
        drawerLayout = findViewById(R.id.drawerLayout);

        // History is kept as one preference string joined by "#,", so "oak#,pine" splits into
        // ["oak", "pine"] and a single entry with no separator is used as it is.
        String searchData = SharedPreferencesUtils.getStringData("searchData");
        List<String> goodsDataList = new ArrayList<>();
        if (!TextUtils.isEmpty(searchData) && searchData.contains("#,")) {
            String[] array = searchData.split("#,");
            for (int i = 0; i < array.length; i++) {
                goodsDataList.add(array[i]);
            }
            ll_search_show.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(searchData)) {
            goodsDataList.add(searchData);
            ll_search_show.setVisibility(View.GONE);
        }
        // setOutData runs whether or not history exists, because it also handles the case where a
        // sale type was preset before opening this screen.
        if (goodsDataList.size() > 0) {
            setOutData(goodsDataList);
        } else {
            setOutData(goodsDataList);
        }

        //价格排序
        tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch moves to the next sort value, swaps the arrow icon and reloads from
                // page 1; for example, starting at 3 one tap sends 0, the next sends 1, and the
                // third returns to 3.
                if (salesPriceSort == 3) {
                    salesPriceSort = 0;
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.price3_icon), null);
                    loadData();//加载列表
                } else if (salesPriceSort == 0) {
                    salesPriceSort = 1;
                    loadData();//加载列表
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.price2_icon), null);
                } else if (salesPriceSort == 1) {
                    salesPriceSort = 3;
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.price1_icon), null);
                    loadData();//加载列表
                }
            }
        });
        //筛选
        drawerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //取消搜索
        tv_seach_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //筛选
        tv_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.setFocusable(true);
                drawerLayout.openDrawer(GravityCompat.END);
                // The screening label is highlighted only while no tag filter has been applied.
                if (TextUtils.isEmpty(skuArray)) {
                    tv_screening.setTextColor(getResources().getColor(R.color.color_1EAD56));
                    tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.screen_selected), null);
                }
            }
        });
        imgVitals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //点击类型
        rb_type_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is opened with the current categoryId; on confirm the new id is
                // stored, the list is reloaded from page 1, and the chosen name is shown on the
                // button.
                new SpotTypePopupWindow(SearchActivity.this, categoryId).setOnConfirmListener(new SpotTypePopupWindow.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String id, String name) {
                        categoryId = id;
                        loadData();
                        rb_type_goods.setText(name);
                        rb_type_goods.setTextColor(getResources().getColor(R.color.color_1EAD56));
                    }

                    @Override
                    public void oncancelClick() {

                    }
                });
            }
        });

        //搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // getData(true) only asks refreshView to reload, and the request and history write
                // happen on the isFirst == false path used by the refresh listener below;
                // returning false leaves the editor's default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData(true);
                }
                return false;
            }
        });
        //输入框获取焦点时高亮取消按钮
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_seach_cancel.setTextColor(getResources().getColor(R.color.color_1EAD56));
                }
            }
        });
        // Each refresh or load-more request from RefreshView goes through getData(false), so
        // paging uses whatever start value RefreshView holds at that point.
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getData(false);
            }
        });
        // Cached tag definitions are parsed with fastjson when present; otherwise the presenter
        // fetches them and answers through setSearchKeyValue, which ends in the same
        // setSearchGoods call.
        String goodsData = SharedPreferencesUtils.getStringData("goodsData");
        if (TextUtils.isEmpty(goodsData)) {
            getPresenter().getSearchKeyValue();//获取搜索关键字属性标签
        } else {
            List<GoodsTagBean> goodsTagList = JSON.parseArray(goodsData, GoodsTagBean.class);
            setSearchGoods(goodsTagList);
            // The parsed list only serves as input, because setSearchGoods has already copied its
            // contents into new FiltrateBean objects in dictList.
            goodsTagList.clear();
        }
        // The group listener is attached only after setOutData has run, so any preset radio button
        // chosen there does not go through onCheckedChanged.
        setRadButton();
    }

    /**
     * An empty "HomeSaleType" preference shows the deduplicated history grid, and tapping an entry
     * fills the box and searches. Otherwise the matching radio button is preselected, saleType is
     * set directly, the list loads, and the preference is cleared so the next visit shows the
     * history again.
     */
    private void setOutData(List<String> goodsDataList) {//设置传到这里的数据
        String accountType = SharedPreferencesUtils.getStringData("HomeSaleType");
        if (TextUtils.isEmpty(accountType)) {
            tv_search_history.setVisibility(View.VISIBLE);
            rclhistoy.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.INVISIBLE);
            ll_search_show.setVisibility(View.GONE);
            // Repeated history entries are dropped while keeping the order of their first
            // appearance, since getData appends every search even when it repeats.
            List<String> listDistinct = getRemoveList(goodsDataList);
            SearchHistoryAdapter adapter = new SearchHistoryAdapter(this, listDistinct);
            rclhistoy.setAdapter(adapter);
            adapter.setOnItemClickLitener(new SearchHistoryAdapter.OnItemClickLitener() {
                @Override
                public void OnItemClickLitener(String goodsHis) {
                    etSearch.setText(goodsHis);
                    getData(true);
                }
            });
        } else {
            ll_search_show.setVisibility(View.VISIBLE);
            saleType = accountType;
            if (accountType.equals("1")) {
                updateRadioButton(rb_hot_goods);
                rb_hot_goods.performClick();//设置刷新标志
            } else if (accountType.equals("2")) {
                updateRadioButton(rb_routine_goods);
                rb_routine_goods.performClick();//设置刷新标志
            } else if (accountType.equals("3")) {
                updateRadioButton(rb_specialoffer_goods);
                rb_specialoffer_goods.performClick();//设置刷新标志
            }
            loadData();//加载列表
            SharedPreferencesUtils.saveString("HomeSaleType", "");
        }
    }

    /**
     * Greys all three sale-type buttons, highlights the given one, and clicks it so it becomes
     * checked.
     */
    private void updateRadioButton(RadioButton rbtn) {
        rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_routine_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_specialoffer_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rbtn.setTextColor(getResources().getColor(R.color.color_1EAD56));
        rbtn.performClick();//设置刷新标志
    }

    /**
     * Each button works as a toggle. A tap while its state is 0 or 2 selects it, sets saleType to
     * that button's code and sets the state to 1; a tap while the state is 1 resets saleType to
     * "0", sets the state to 2 and greys the button. Either way the list reloads. For example, the
     * first tap on hot goods moves hotGood from 0 to 1 and sends saleType "1".
     */
    private void setRadButton() {
        futures_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hot_goods:
                        if (hotGood != 0 && hotGood != 2) {
                            hotGood = 2;
                            saleType = "0";
                            clearButton(rb_hot_goods);
                        } else {
                            updateRadioButton(rb_hot_goods);
                            rb_hot_goods.performClick();//设置刷新标志
                            saleType = "1";
                            hotGood = 1;
                        }
                        loadData();//加载列表
                        break;
                    case R.id.rb_routine_goods:
                        if (routineGood != 0 && routineGood != 2) {
                            saleType = "0";
                            routineGood = 2;
                            clearButton(rb_routine_goods);
                        } else {
                            updateRadioButton(rb_routine_goods);
                            rb_routine_goods.performClick();//设置刷新标志
                            saleType = "2";
                            routineGood = 1;
                        }
                        loadData();//加载列表
                        break;
                    case R.id.rb_specialoffer_goods:
                        if (specialofferGoods != 0 && specialofferGoods != 2) {
                            specialofferGoods = 2;
                            saleType = "0";
                            clearButton(rb_specialoffer_goods);
                        } else {
                            updateRadioButton(rb_specialoffer_goods);
                            rb_specialoffer_goods.performClick();//设置刷新标志
                            saleType = "3";
                            specialofferGoods = 1;
                        }
                        loadData();//加载列表
                        break;
                }
            }
        });
    }

    private void clearButton(RadioButton rbtn) {
        rbtn.setTextColor(getResources().getColor(R.color.color_898989));
    }

    /**
     * Hides the history, resets paging to page 1 and sends a goods search with every current
     * filter; this path always uses the eight-argument goods search, whatever the mode.
     */
    private void loadData() {
        tv_search_history.setVisibility(View.GONE);
        rclhistoy.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        refreshView.setStart(1);
        searchText = etSearch.getText().toString();
        // The empty string is passed in the slot between saleType and skuArray.
        getPresenter().searchGoods(refreshView.getStart(), refreshView.getRows(), searchText, categoryId, saleType, "", skuArray, salesPriceSort);
    }

    /**
     * Binds the drawer's filter list to dictList. Reset clears every child's selection, and
     * confirm turns the selected children into skuArray, closes the drawer and reloads.
     */
    private void openData() {
        mListView = findViewById(R.id.listview);
        tvReset = findViewById(R.id.tv_reset);
        tvConfirm = findViewById(R.id.tv_confirm);
        flowPopListViewAdapter = new FlowPopListViewAdapter(this, dictList);
        mListView.setAdapter(flowPopListViewAdapter);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the selected flags are cleared; the groups and their children stay in
                // dictList so the drawer can show them again.
                for (int i = 0; i < dictList.size(); i++) {
                    List<FiltrateBean.Children> childrenList = dictList.get(i).getChildren();
                    for (int k = 0; k < childrenList.size(); k++) {
                        if (childrenList.get(k).isSelected()) {
                            childrenList.get(k).setSelected(false);
                        }
                    }
                }
                skuArray = null;
                flowPopListViewAdapter.notifyDataSetChanged();
                flowPopListViewAdapter.setData(dictList);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder typeName = new StringBuilder();
                // Repeated FiltrateBean entries, as judged by their equals and hashCode, are
                // removed from dictList in place before it is read.
                removeDuplicateWithOrder(dictList);
                JSONArray array = new JSONArray();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < dictList.size(); i++) {
                    FiltrateBean filtrateBean = dictList.get(i);
                    List<FiltrateBean.Children> childrenList = filtrateBean.getChildren();
                    JSONObject jsInfo = new JSONObject();
                    jsInfo.put("typeId", filtrateBean.getTypeId());
                    // Each group's selected tag ids are gathered into a bracketed string. For
                    // example, group typeId 5 with tags 11 and 12 selected gives
                    // {"typeId":5,"tagsIds":"[11,12]"}, where tagsIds is a string and not a nested
                    // array.
                    StringBuilder tagsIds = new StringBuilder();
                    tagsIds.append("[");
                    for (int j = 0; j < childrenList.size(); j++) {
                        FiltrateBean.Children mChildren = childrenList.get(j);
                        if (mChildren.isSelected()) {
                            typeName.append(filtrateBean.getTypeName() + ":" + mChildren.getValue() + "；");
                            tagsIds.append(mChildren.getTagsIds() + ",");
                        }
                    }
                    // A length of 1 means only "[" was written, so groups with nothing selected
                    // are left out of the array; otherwise the trailing comma is removed before
                    // "]" is added.
                    if (tagsIds.length() > 1) {
                        tagsIds.deleteCharAt(tagsIds.length() - 1);
                        jsInfo.put("tagsIds", tagsIds.append("]").toString());
                        jsonArray.add(jsInfo);
                        if (jsonArray.size() > 0) {
                            array.addAll(jsonArray);
                            jsonArray.clear();
                        }
                    }
                }
                Log.e("skuArrayDataJSON", array.toJSONString());
                drawerLayout.closeDrawers();
                // skuArray is assigned before loadData so that the reload sends the new filter.
                skuArray = array.toJSONString();
                loadData();
                Log.e("skuArrayData", skuArray);
                if (TextUtils.isEmpty(skuArray)) {
                    tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.screen_select), null);
                }
            }
        });
    }

    /**
     * Keeps the first occurrence of each element in its original order and rewrites the given list
     * in place; for example, [a, b, a] becomes [a, b].
     */
    public static void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        System.out.println(" remove duplicate " + list);
    }

    /**
     * Works like removeDuplicateWithOrder but returns a new list and leaves the input untouched.
     */
    private static List<String> getRemoveList(List<String> list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        return newList;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * An empty search box ends any pending load-more and sends nothing. With isFirst set, only a
     * RefreshView reload is started. Otherwise the results are shown, the text is appended to the
     * history preference, and the request for the current mode is sent.
     */
    private void getData(boolean isFirst) {
        searchText = etSearch.getText().toString();
        if (TextUtils.isEmpty(searchText)) {
            refreshView.getPagingView().finishLoadmore();
            return;
        }
        if (isFirst) {
            refreshView.reLoadData();
        } else {
            tv_search_history.setVisibility(View.GONE);
            rclhistoy.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            ll_search_show.setVisibility(View.VISIBLE);
            String goodsHisInfo = SharedPreferencesUtils.getStringData("searchData");
            if (TextUtils.isEmpty(goodsHisInfo)) {
                SharedPreferencesUtils.saveString("searchData", searchText);
            } else {
                // The text is appended with the "#," separator that initView splits on, so "oak"
                // followed by a search for "pine" is stored as "oak#,pine".
                SharedPreferencesUtils.saveString("searchData", goodsHisInfo + "#," + searchText);
            }
            switch (type) {
                case SearchBeanType.TYPE_GOODS:
                    getPresenter().searchGoods(refreshView.getStart(), refreshView.getRows(), searchText, categoryId, saleType, "", skuArray, salesPriceSort);
                    break;
                // Goods search limited to the store whose tenantId came in with the intent.
                case SearchBeanType.TYPE_TENANT_GOODS:
                    //租户商店搜索
                    getPresenter().searchGoods(refreshView.getStart(), refreshView.getRows(), tenantId, searchText);
                    break;
                case SearchBeanType.TYPE_SHOP:
                    //商店搜索
                    getPresenter().searchShop(refreshView.getStart(), refreshView.getRows(), searchText);
                    break;
            }
        }
    }

    private void initParam() {

    }

    /**
     * Reads the search mode and tenant id from the intent. The mode defaults to goods search, and
     * only goods search sets up click handling here; the other modes list shops or goods.
     */
    @Override
    protected void init() {
        tenantId = getIntent().getStringExtra("tenantId");
        type = getIntent().getIntExtra("type", SearchBeanType.TYPE_GOODS);
        if (type == SearchBeanType.TYPE_GOODS) {
            // The adapter starts with no data, and RefreshView fills it through handleSuccess.
            adapter = new HotGoodsAdapter(R.layout.item_search_data, null);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    colletHot = (HotGoodsBean.ListDTO) adapter.getData().get(position);
                    if (view.getId() == R.id.iv_attention) {//关注
                        collectPosition = position;
                        // Collecting needs a login token. Without one a toast is shown, and after
                        // 1500 ms the login screen is started from the Timer's thread.
                        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                            ToastUtil.showToastLong("请先登录再继续后续操作");
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(SearchActivity.this, LoginActivity.class));
                                }
                            }, 1500);
                        } else if (colletHot.getIsCollect() == 1) {
                            getPresenter().disableCollect(colletHot.getGoodsId(), "1");
                        } else {
                            getPresenter().collect(colletHot.getGoodsId(), "1");
                        }
                        return;
                    }
                    goodsID = colletHot.getGoodsId();
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The goods id is handed to the detail screen through the "goodsId"
                    // preference, not through the intent; only "type" = "1" goes in the extras.
                    String goodsId = ((HotGoodsBean.ListDTO) adapter.getData().get(position)).getGoodsId();
                    SharedPreferencesUtils.saveString("goodsId", goodsId);
                    startActivity(new Intent(SearchActivity.this, HotGoodsDetailsActivity.class).putExtra("type", "1"));
                }
            });
            refreshView.setLayoutManager(2);
        } else {
            adapter = type == SearchBeanType.TYPE_SHOP ? new GoodsInStockAdapter(R.layout.item_goods_fragment, null)
                    : new HotGoodsAdapter(R.layout.item_search_data, null);
        }

        // This relies on refreshView having been looked up in initView already.
        refreshView.setAdapter(adapter);
        // The "no content found" message is shown before any search has run.
        refreshView.handleFailure("未搜索到相关内容");
    }

    @Override
    public void setSearchGoodsResult(HotGoodsBean data) {
        if (data == null) {
            refreshView.handleFailure("未搜索到相关内容");
            return;
        }
        // An empty list counts as a failure only on page 1, while an empty later page still goes
        // to handleSuccess so RefreshView can finish paging.
        if ((data.getList() == null || data.getList().isEmpty()) && refreshView.getStart() == 1) {
            refreshView.handleFailure("未搜索到相关内容");
            return;
        }
        refreshView.handleSuccess(adapter, data.getList());
    }

    @Override
    public void setSearchShopResult(ShopBean data) {
        if (data == null) {
            refreshView.handleFailure("未搜索到相关内容");
            return;
        }
        if ((data.getList() == null || data.getList().isEmpty()) && refreshView.getStart() == 1) {
            refreshView.handleFailure("未搜索到相关内容");
            return;
        }
        refreshView.handleSuccess(adapter, data.getList());
    }

    @Override
    public void priceFail(String error) {
        ToastUtil.showToastLong(error);
        // Error messages containing "未认证" also open the identity screen with type "1".
        if (error != null && error.contains("未认证")) {
            startActivity(new Intent(this, QyIdentityActivity.class).putExtra("type", "1"));
        }
    }

    @Override
    public void updateStatusSuccess() {
        // A status change reloads the list from the start, not just the changed row.
        refreshView.reLoadData();
    }

    @Override
    public void setSearchKeyValue(List<GoodsTagBean> mList) {
        setSearchGoods(mList);
    }

    @Override
    public void disableCollectSuccess() {
        // This updates the item from the last collect tap and writes it back to the row saved in
        // collectPosition.
        colletHot.setIsCollect(0);
        adapter.setData(collectPosition, colletHot);
    }

    @Override
    public void collectSuccess() {
        colletHot.setIsCollect(1);
        adapter.setData(collectPosition, colletHot);
    }

    /**
     * Each GoodsTagBean becomes one FiltrateBean: keyId becomes typeId, keyName becomes typeName,
     * and each keyValueList entry becomes a child whose value is valueName and whose tagsIds is
     * valueId. New groups are appended to dictList, and openData runs even for a null or empty
     * list so the drawer buttons are still wired.
     */
    private void setSearchGoods(List<GoodsTagBean> mList) {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                GoodsTagBean goodsTagBean = mList.get(i);
                // The wrapper list always holds exactly one tag, so the loop below runs once for
                // each mList entry.
                List<GoodsTagBean> goodsTagBeanList = new ArrayList<>();
                goodsTagBeanList.add(goodsTagBean);
                for (int j = 0; j < goodsTagBeanList.size(); j++) {
                    FiltrateBean filtrateBean = new FiltrateBean();
                    filtrateBean.setTypeId(goodsTagBeanList.get(j).getKeyId());
                    filtrateBean.setTypeName(goodsTagBeanList.get(j).getKeyName());
                    List<FiltrateBean.Children> childrenList = new ArrayList<>();
                    for (int k = 0; k < goodsTagBeanList.get(j).getKeyValueList().size(); k++) {
                        FiltrateBean.Children children = new FiltrateBean.Children();
                        children.setValue(goodsTagBeanList.get(j).getKeyValueList().get(k).getValueName());
                        children.setTagsIds(goodsTagBeanList.get(j).getKeyValueList().get(k).getValueId());
                        childrenList.add(children);
                    }
                    filtrateBean.setChildren(childrenList);
                    dictList.add(filtrateBean);
                }
            }
        }
        openData();//初始化筛选列表
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dictList.clear();
        dictList = null;
    }

    @Override
    protected SearchContract.IView createView() {
        // The activity itself serves as the presenter's view.
        return this;
    }

    /**
     * Source-level constants for the three search modes, which init reads from the intent's "type"
     * extra.
     */
    @IntDef({
            SearchBeanType.TYPE_GOODS,
            SearchBeanType.TYPE_TENANT_GOODS,
            SearchBeanType.TYPE_SHOP
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchBeanType {
        int TYPE_GOODS = 1;
        // Goods search inside one store identified by tenantId.
        int TYPE_TENANT_GOODS = 2;
        // Shop search, shown with GoodsInStockAdapter.
        int TYPE_SHOP = 3;
    }
}
