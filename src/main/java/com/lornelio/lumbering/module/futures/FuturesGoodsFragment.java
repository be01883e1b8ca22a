/*
 * Shows a paged list of futures goods with keyword search, a sale-type radio group, a three-state
 * price sort and a bottom-sheet sku filter, and lets users favourite items or open their details.
 * The filters live in fields (searchData, categoryId, saleType, skuArray, salesPriceSort), which
 * loadData and the RefreshView load-more callback pass to the presenter's searchGoods. Filter
 * changes usually reset the page to 1 with setStart before querying. The presenter answers through
 * the GoodContract.IView callbacks, which feed pages into the adapter via RefreshView or patch a
 * single row after a favourite toggle. Becoming visible resets every filter to its default and
 * reloads.
 */
package com.lornelio.lumbering.module.futures;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.custom.CustomGridView;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsinstock.BottomSheetScreeningDialog;
import com.lornelio.lumbering.module.goodsinstock.Model.GoodContract;
import com.lornelio.lumbering.module.goodsinstock.Model.GoodPresenter;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.adapter.HotGoodsAdapter;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.msgcenter.MessageCenterActivity;
import com.lornelio.lumbering.module.webview.AgreementActivity;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.CertificationAgreementdDialog;
import com.lornelio.lumbering.widget.IMGRigTopPointView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the MVP view for GoodPresenter and as the screening dialog's listener, so filter choices
 * come back through sendScreeningData and sendReset.
 */
public class FuturesGoodsFragment extends BaseMVPFragment<GoodContract.IView, GoodPresenter> implements GoodContract.IView,
        View.OnClickListener, BottomSheetScreeningDialog.GetScreeningDataListener {
    private EditText etSearch;
    private IMGRigTopPointView imgPoint;
    private Spinner tvKf;
    private RelativeLayout ll_search;
    private TextView tv_seach_cancel, tv_price, tv_screening, tv_search_history;

    private CustomGridView rclhistoy;
    private LinearLayout ll_search_show;
    private View nullView;
    private ImageView iv_clear;
    /**
     * searchData is a snapshot of the search box taken by loadData and reused for load-more pages;
     * skuArray is the screening dialog's filter, where empty or null means no filter.
     */
    private String sellerId, tenantId, searchData, skuArray = "";
    private String saleType = "0", categoryId = "0";
    /**
     * collectPosition, together with colletHot below, remembers the item whose favourite icon was
     * tapped last, so the collect callbacks know which row to patch.
     */
    private int collectPosition = 0, priceUnit;
    private String goodsID;
    private HotGoodsBean.ListDTO colletHot = new HotGoodsBean.ListDTO();
    private BottomSheetScreeningDialog bottomSheetScreeningDialog;

    private RefreshView refreshView;
    private BaseQuickAdapter adapter;
    private RadioButton rb_hot_goods, rb_routine_goods, rb_specialoffer_goods, rb_type_goods;
    private RadioGroup futures_rg;

    //3取消排序
    private int salesPriceSort = 3;
    /**
     * All three are reset to 0 on becoming visible; routineGood becomes 1 when the routine sale
     * type is picked.
     */
    private int hotGood = 0, routineGood = 0, specialofferGoods = 0;
    private String numHint;

    @Override
    protected GoodPresenter createPresenter() {
        return new GoodPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        MainView = inflater.inflate(R.layout.fragment_futures_goods, null);
        etSearch = MainView.findViewById(R.id.et_search);
        tv_seach_cancel = MainView.findViewById(R.id.tv_seach_cancel);

        imgPoint = MainView.findViewById(R.id.imgPoint);

        RelativeLayout rl_title = MainView.findViewById(R.id.rl_title);
        tv_screening = MainView.findViewById(R.id.tv_screening);
        tv_price = MainView.findViewById(R.id.tv_price);
        rclhistoy = (CustomGridView) MainView.findViewById(R.id.rcl_histoy);
        refreshView = MainView.findViewById(R.id.refreshview);
        ll_search_show = MainView.findViewById(R.id.ll_search_show);

        futures_rg = MainView.findViewById(R.id.futures_rg);
        rb_hot_goods = MainView.findViewById(R.id.rb_hot_goods);
        rb_routine_goods = MainView.findViewById(R.id.rb_routine_goods);
        rb_specialoffer_goods = MainView.findViewById(R.id.rb_specialoffer_goods);
        tv_search_history = MainView.findViewById(R.id.tv_search_history);
        rb_type_goods = MainView.findViewById(R.id.rb_type_goods);
        ll_search = MainView.findViewById(R.id.ll_search);
        iv_clear = MainView.findViewById(R.id.iv_clear);
        refreshView.setSlideTop(true);
        LinearLayout ll = MainView.findViewById(R.id.ll);
        // The info icon opens the agreement page with type "1" and the futures-rules title, the
        // same page the first-run dialog links to.
        MainView.findViewById(R.id.iv_icon).setOnClickListener((v ->
        {
            startActivity(new Intent(getActivity(), AgreementActivity.class).putExtra("type", "1").putExtra("title", "期货规则"));

        }));

        refreshView.setNestedScrollingEnabled(false);//禁止滑动
        refreshView.setLoadMoreEnable(true);
        refreshView.setShowMoreDataView(true);
        LoadingView loadingView = new LoadingView(getContext());
        // Load-more asks for the page RefreshView is now on, using the searchData captured by the
        // last loadData rather than the live text box, so typing without searching does not change
        // later pages.
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().searchGoods(refreshView.getStart(), refreshView.getRows(), searchData, categoryId, saleType,
                        "", skuArray, salesPriceSort);
            }
        });
        // Clearing empties the box but does not reload; the list keeps its last results until a
        // search runs.
        iv_clear.setOnClickListener(view -> {
            etSearch.setText("");
            iv_clear.setVisibility(View.INVISIBLE);
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This only ever shows the clear icon; hiding it happens on focus loss or on the
                // clear tap, so deleting text by hand leaves it visible while focused.
                if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus swaps the message-point icon for a green cancel link; on blur, the clear
                // icon's visibility follows whether the box holds non-blank text.
                if (b) {
                    tv_seach_cancel.setTextColor(getResources().getColor(R.color.color_6DCC70));
                    tv_seach_cancel.setVisibility(View.VISIBLE);
                    imgPoint.setVisibility(View.GONE);
                } else {
                    tv_seach_cancel.setVisibility(View.GONE);
                    imgPoint.setVisibility(View.VISIBLE);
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
                tv_seach_cancel.setVisibility(View.GONE);
                imgPoint.setVisibility(View.VISIBLE);
                // Cancel does not clear the text: it hides the keyboard and reruns the search from
                // page 1 with whatever is in the box.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                refreshView.setStart(1);
                loadData();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                //点击键盘上的搜索键执行以下操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击键盘上的搜索，隐藏键盘

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    refreshView.setStart(1);
                    loadData();

                }
                // Returning false leaves the event to the default editor handling after the search
                // has been started.
                return false;
            }
        });
        return MainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the futures category (id "1") with the current filters, at whatever
        // page RefreshView is on.
        setGoodType("1", "期货");
        // The message dot is managed only when a login token is stored. It stays visible when
        // newsNum parses to 1 or more; otherwise it is told there is no message. For example, "3"
        // keeps the dot, while "0" or an empty value clears it.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            imgPoint.setPointMode(2);
            imgPoint.setHaveMesage(true);
            String newsNum = SharedPreferencesUtils.getStringData("newsNum");
            if (!TextUtils.isEmpty(newsNum)) {
                int news = Integer.parseInt(newsNum);
                if (news>=1) {
                    imgPoint.setVisibility(View.VISIBLE);
                } else {
                    imgPoint.setHaveMesage(false);
                }
            } else {
                imgPoint.setHaveMesage(false);
            }

        }
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        LogUtils.LOGE("e", "onPause");
        // Becoming visible drops every filter, unchecks the sale-type group, restores the neutral
        // price and screening icons and reloads page 1. If the dialog has already been built, it
        // refreshes its own options. searchData is cleared here, but loadData re-reads the text
        // box, so any text still in it is searched.
        if (visible == true) {
            searchData = "";
            categoryId = "1";
            saleType = "0";
            skuArray = "";
            salesPriceSort = 3;
            hotGood = 0;
            routineGood = 0;
            specialofferGoods = 0;
            clearRadioButton(rb_hot_goods);
            clearRadioButton(rb_routine_goods);
            clearRadioButton(rb_specialoffer_goods);
            // With nothing checked, the listener's switch falls to its default case, so no sale
            // type is loaded here; the reload comes from setGoodType below.
            futures_rg.clearCheck();
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.price3_icon), null);
            tv_screening.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.screen_select), null);
            refreshView.setStart(1);
            setGoodType("1", "期货");
            if (bottomSheetScreeningDialog != null) {
                bottomSheetScreeningDialog.freshFlowPopData();
            }

        }
    }

    private void showScreeningDialog() {
        if (bottomSheetScreeningDialog == null) {
            // Both dimensions are 80% of the screen height; a 2000px-tall screen gives a 1600 x
            // 1600 dialog. It is built once and then reused, with this fragment as its listener.
            int width = (int) (DisplayUtil.getScreenHeight(getActivity()) * 0.8);
            int height = (int) (DisplayUtil.getScreenHeight(getActivity()) * 0.8);
            bottomSheetScreeningDialog = new BottomSheetScreeningDialog(getActivity(), width, height, R.style.BottomSheetDialog);
            bottomSheetScreeningDialog.setListener(this);
        }
        bottomSheetScreeningDialog.show();

    }

    /**
     * 清除按钮
     *
     * @param rb_hot_goods
     */
    private void clearRadioButton(RadioButton rb_hot_goods) {
        // Grays the hot and routine buttons whatever is passed: this.rb_hot_goods is the field,
        // while the bare rb_hot_goods is the parameter, which shadows it.
        this.rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_routine_goods.setTextColor(getResources().getColor(R.color.color_898989));
        this.rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts in the futures category (id "1"), overriding the field default "0".
        categoryId = "1";
        // The rules dialog appears once, until preferences are cleared: the "qiagreement" flag is
        // saved before the dialog is shown, so even a dismissed dialog does not return.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("qiagreement"))) {
            SharedPreferencesUtils.saveString("qiagreement", "1");
            CertificationAgreementdDialog CertificationInvitationDialog = new CertificationAgreementdDialog(getContext(),
                    1);
            CertificationInvitationDialog.show();
            CertificationInvitationDialog.setOnConfirmListener(new CertificationAgreementdDialog.OnConfirmListener() {
                @Override
                public void onOpenClick() {
                    startActivity(new Intent(getActivity(), AgreementActivity.class).putExtra("type", "1").putExtra("title", "期货规则"));
                }

                @Override
                public void onCloseClick() {

                }
            });
        }
        tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap advances the sort 3 → 0 → 1 → 3, where 3 means unsorted, and swaps the
                // icon price3 → price1 → price2 → price3. Every step restarts at page 1. The label
                // is green while sorted and gray when unsorted.
                if (salesPriceSort == 3) {
                    salesPriceSort = 0;
                    tv_price.setTextColor(getActivity().getResources().getColor(R.color.color_6DCC70));
                    refreshView.setStart(1);
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.price1_icon), null);
                    loadData();
                } else if (salesPriceSort == 0) {
                    salesPriceSort = 1;
                    refreshView.setStart(1);
                    loadData();
                    tv_price.setTextColor(getActivity().getResources().getColor(R.color.color_6DCC70));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.price2_icon), null);
                } else if (salesPriceSort == 1) {
                    tv_price.setTextColor(getActivity().getResources().getColor(R.color.color_6DCC70));
                    salesPriceSort = 3;
                    refreshView.setStart(1);
                    tv_price.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.price3_icon), null);
                    loadData();
                }

            }
        });
        tv_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screening label is highlighted on opening only when no sku filter is active;
                // with a filter already set, it is left as it is.
                if (TextUtils.isEmpty(skuArray)) {
                    tv_screening.setTextColor(getActivity().getResources().getColor(R.color.color_6DCC70));
                    tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.screen_selected), null);
                }
                showScreeningDialog();
            }
        });
        imgPoint.setOnClickListener(this);
        init();
        // Search tags come from the "goodsData" cache when it is present. Otherwise the presenter
        // fetches them and delivers them through setSearchKeyValue. Either way they reach
        // setSearchGoods.
        String goodsData = SharedPreferencesUtils.getStringData("goodsData");
        if (TextUtils.isEmpty(goodsData)) {
            getPresenter().getSearchKeyValue();
        } else {
            List<GoodsTagBean> list = JSON.parseArray(goodsData, GoodsTagBean.class);
            setSearchGoods(list);
            list.clear();
        }
        setRadButton();
    }

    private void setGoodType(String categoryId, String title) {
        // Stores the category and reloads with all other filters unchanged. onVisibleChanged sets
        // page 1 before calling this; onResume does not.
        this.categoryId = categoryId;
        loadData();
        rb_type_goods.setText(title);
        rb_type_goods.setTextColor(getActivity().getResources().getColor(R.color.color_6DCC70));
    }

    /**
     * 更新按钮字体颜色
     */
    private void updateRadioButton(RadioButton radioButton) {
        // Leaves only the passed button green among the three sale-type buttons, then clicks it
        // programmatically.
        rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_routine_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_specialoffer_goods.setTextColor(getResources().getColor(R.color.color_898989));
        radioButton.setTextColor(getResources().getColor(R.color.color_6DCC70));
        radioButton.performClick();//强制触发点击事件
    }

    /**
     * 设置按钮监听
     */
    private void setRadButton() {

        futures_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Unchecking a button (as clearCheck does) reports its id too; only a checked one
                // picks a sale type.
                if (i != -1 && !((RadioButton) radioGroup.findViewById(i)).isChecked()) return;
                // Every sale-type change restarts from page 1.
                refreshView.setStart(1);
                switch (i) {
                    // Sale types map as hot → "1", routine → "2", special offer → "3". The choice
                    // stays set until a visibility reset returns it to "0".
                    case R.id.rb_hot_goods:
                        updateRadioButton(rb_hot_goods);
                        rb_hot_goods.performClick();//强制触发点击事件
                        saleType = "1";
                        loadData();
                        break;
                    case R.id.rb_routine_goods:
                        updateRadioButton(rb_routine_goods);
                        rb_routine_goods.performClick();//强制触发点击事件
                        saleType = "2";
                        routineGood = 1;
                        loadData();
                        break;
                    case R.id.rb_specialoffer_goods:
                        updateRadioButton(rb_specialoffer_goods);
                        rb_specialoffer_goods.performClick();//强制触发点击事件
                        saleType = "3";
                        loadData();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 清除按钮
     *
     * @param rb_hot_goods
     */
    private void clearButton(RadioButton rb_hot_goods) {
        // Grays just the button that is passed in.
        rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
    }

    private void loadData() {
        // Each query made here hides the search-history grid, shows the list and snapshots the
        // text box into searchData so that load-more pages match. The page comes from RefreshView,
        // so callers set it to 1 for a new query.
        tv_search_history.setVisibility(View.GONE);
        rclhistoy.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        searchData = etSearch.getText().toString();
        getPresenter().searchGoods(refreshView.getStart(), refreshView.getRows(), searchData, categoryId, saleType,
                "", skuArray, salesPriceSort);
    }

    /**
     * Drops later duplicates in place and keeps each element at its first position, because
     * HashSet.add returns false for an element already seen by equals/hashCode. For example, [a,
     * b, a, c] becomes [a, b, c]. The result is printed to standard output.
     */
    public static void removeDuplicateWithOrder(List list) {
        Set elements = new HashSet();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (!elements.add(element))
                iter.remove();
        }
        System.out.println(" remove duplicate " + list);
    }

    /**
     * Returns a new list of first occurrences and leaves aList untouched. The set starts with
     * every distinct element, and removing an element succeeds only the first time. For example,
     * [x, y, x] gives [x, y], and an empty list gives an empty list.
     */
    private static List getRemoveList(List aList) {
        List noDupList = new ArrayList();
        Set userNameSet = new HashSet(aList);

        for (ListIterator iter = aList.listIterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (userNameSet.remove(element)) {

                noDupList.add(element);
            }
        }
        return noDupList;
    }

    private void getData(boolean isSearch) {
        // A search goes through RefreshView's own reload; otherwise the list views are revealed
        // and the presenter is queried directly at the current page.
        if (isSearch) {
            refreshView.reLoadData();
        } else {
            tv_search_history.setVisibility(View.GONE);
            rclhistoy.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            ll_search_show.setVisibility(View.VISIBLE);
            getPresenter().searchGoods(refreshView.getStart(), refreshView.getRows(), searchData,
                    categoryId, saleType, "", skuArray, salesPriceSort);
        }
    }

    private void init() {
        // The adapter starts with no data; pages arrive through refreshView.handleSuccess.
        adapter = new HotGoodsAdapter(R.layout.item_search_data, null);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click stores the tapped item in colletHot, so a later collect
                // callback patches this item.
                colletHot = (HotGoodsBean.ListDTO) adapter.getData().get(position);
                if (view.getId() == R.id.iv_attention) {
                    collectPosition = position;
                    // Without a login token, a toast shows and the account screen opens 1.5 s
                    // later. The Timer runs off the main thread, and the null check covers the
                    // fragment being detached by then.
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                        ToastUtil.showToastLong("请先登录再继续后续操作");
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                //在指定的时间之后 跳转到指定Activity中
                                Context context = getActivity();
                                if (context != null) {
                                    context.startActivity(new Intent(context, AccountActivity.class));
                                }
                            }
                        }, 1500);
                        return;
                    }
                    // An isCollect of 1 means already favourited, so the tap removes it; any other
                    // value adds it. Both calls use type "1".
                    if (colletHot.getIsCollect() == 1) {
                        getPresenter().disableCollect(colletHot.getGoodsId(), "1");
                    } else {
                        getPresenter().collect(colletHot.getGoodsId(), "1");
                    }
                } else {
                    // Other child views only record the item's price unit and id.
                    priceUnit = colletHot.getPriceUnit();
                    goodsID = colletHot.getGoodsId();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The details screen gets the id via the "goodsId" preference; the intent carries
                // only type "1".
                SharedPreferencesUtils.saveString("goodsId", ((HotGoodsBean.ListDTO) adapter.getData().get(position)).getGoodsId());
                startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class).putExtra("type", "1"));
            }
        });
        refreshView.setLayoutManager(2);
        refreshView.addFooterLoadAllView(adapter);
        refreshView.setAdapter(adapter);
    }

    private void login() {
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            ToastUtil.showToastLong("请先登录再继续后续操作");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    //在指定的时间之后 跳转到指定Activity中
                    Context context = getActivity();
                    if (context != null) {
                        context.startActivity(new Intent(context, AccountActivity.class));
                    }
                }
            }, 1500);
        }
    }

    private void initParam() {
    }

    @Override
    protected GoodContract.IView createView() {
        return this;
    }

    @Override
    public void setSearchGoodsResult(HotGoodsBean bean) {
        // A null bean or an empty first page shows the no-data state. An empty later page is still
        // handed to handleSuccess with that list. For example, start 1 with [] leads to failure,
        // while start 3 with [] leads to handleSuccess.
        if (bean == null) {
            refreshView.handleFailure("暂无数据");
        } else {
            if (bean.getList() == null || bean.getList().isEmpty()) {
                if (refreshView.getStart() == 1) {
                    refreshView.handleFailure("暂无数据");
                } else {
                    refreshView.handleSuccess(adapter, bean.getList());
                }
            } else {
                refreshView.handleSuccess(adapter, bean.getList());
            }
        }
    }

    @Override
    public void setSearchShopResult(ShopBean bean) {
        // Applies the same paging rules as setSearchGoodsResult to the shop list.
        if (bean == null) {
            refreshView.handleFailure("暂无数据");
        } else {
            if (bean.getList() == null || bean.getList().isEmpty()) {
                if (refreshView.getStart() == 1) {
                    refreshView.handleFailure("暂无数据");
                } else {
                    refreshView.handleSuccess(adapter, bean.getList());
                }
            } else {
                refreshView.handleSuccess(adapter, bean.getList());
            }
        }
    }

    @Override
    public void updateStatusSuccess() {
        // After a status change, the whole list reloads through RefreshView.
        refreshView.reLoadData();
    }

    @Override
    public void setSearchKeyValue(List<GoodsTagBean> list) {
        setSearchGoods(list);
    }

    @Override
    public void setShopData(ShopBean bean) {

    }

    @Override
    public void disableCollectSuccess() {
        // Uses colletHot and collectPosition from the last favourite tap and replaces that row in
        // place, without a reload.
        colletHot.setIsCollect(0);
        adapter.setData(collectPosition, colletHot);
    }

    @Override
    public void collectSuccess() {
        // Mirrors disableCollectSuccess, marking the item as favourited.
        colletHot.setIsCollect(1);
        adapter.setData(collectPosition, colletHot);
    }

    private void setSearchGoods(List<GoodsTagBean> listTag) {
        // Showing and then dismissing forces showScreeningDialog to build the dialog, so it exists
        // to receive the tags even before the user opens it.
        showScreeningDialog();
        bottomSheetScreeningDialog.dismiss();
        if (bottomSheetScreeningDialog != null) {
            bottomSheetScreeningDialog.setData(listTag);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the message-point icon is registered with this listener. It needs a login; with
        // one, the message centre opens.
        switch (view.getId()) {
            case R.id.imgPoint:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            //在指定的时间之后 跳转到指定Activity中
                            Context context = getActivity();
                            if (context != null) {
                                context.startActivity(new Intent(context, AccountActivity.class));
                            }
                        }
                    }, 1500);

                } else {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                }
        }
    }

    @Override
    public void sendScreeningData(String skuArray) {
        // A new sku filter restarts the list at page 1, keeping the other current filters.
        this.skuArray = skuArray;
        refreshView.setStart(1);
        loadData();
        Log.e("sendScreeningData", this.skuArray);
        // An empty filter sets the highlighted screening icon; a non-empty one leaves the icon as
        // it was.
        if (TextUtils.isEmpty(this.skuArray)) {
            tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.screen_selected), null);
        }
    }

    @Override
    public void sendReset() {
        // Reset stores null rather than ""; the screening click's TextUtils.isEmpty check treats
        // both the same way. The label and icon then return to their gray, unselected look.
        this.skuArray = null;
        refreshView.setStart(1);
        loadData();
        tv_screening.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
        tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.screen_select), null);
    }

}
