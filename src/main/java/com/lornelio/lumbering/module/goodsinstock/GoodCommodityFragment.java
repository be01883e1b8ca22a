/*
 * Shows a paged, filterable list of goods where the user can search, sort by price, filter by sale
 * type and screening tags, mark goods as collected and open a good's details. Every filter lives
 * in a field of the fragment: search text, category, sale type, screening selection and price
 * sort. loadData reads all of them and asks GoodPresenter for a page, and the presenter answers
 * through GoodContract.IView callbacks such as setSearchGoodsResult, which hand the list to the
 * RefreshView. Changing a filter resets the page start to 1 before reloading, and becoming visible
 * puts every filter back to its default.
 */
package com.lornelio.lumbering.module.goodsinstock;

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
import android.widget.CompoundButton;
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
import com.lornelio.lumbering.module.webview.AgreementActivity;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.ToggleRadioButton;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.CertificationAgreementdDialog;
import com.lornelio.lumbering.widget.IMGRigTopPointView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own MVP view and as the listener for clicks, sales choice, goods clicks and the
 * screening dialog's results. setShopData, offerPrice and onSalesChoose have empty bodies.
 */
public class GoodCommodityFragment extends BaseMVPFragment<GoodContract.IView, GoodPresenter> implements GoodContract.IView, View.OnClickListener, KfAdapter.OnSalesChooseListener, GoodsInStockAdapter.OnGoodsClickListener, BottomSheetScreeningDialog.GetScreeningDataListener {
    private ToggleRadioButton rb_hot_goods, rb_routine_goods, rb_specialoffer_goods, rb_type_goods;
    private RadioGroup futures_rg;
    private String tenantId;
    private ImageView iv_clear;
    private RelativeLayout ll_search;
    private TextView tv_seach_cancel, tv_search_history;
    private EditText etSearch, etNum, etPhone, etPrice;
    private TextView tvKfPhone, tv_screening,tv_price;
    private Spinner tvKf;
    private IMGRigTopPointView imgPoint;
    private String sellerId;
    private String numHint;
    private String searchData;
    /**
     * Screening tag selection sent by the dialog. Empty means no screening; sendReset sets it to
     * null, which TextUtils.isEmpty also treats as no screening.
     */
    private String skuArray = "";
    /**
     * Sale type filter. It is "0" when no sale-type button is chosen, otherwise "1", "2" or "3"
     * from the button picked in futures_rg.
     */
    private String saleType = "0";
    /**
     * Category filter sent with every search. setGoodType changes it, and onVisibleChanged puts it
     * back to "2".
     */
    private String categoryId = "2";
    /**
     * Adapter position of the last attention-icon tap. The collect callbacks write the updated
     * item back to this position.
     */
    private int collectPosition = 0;
    private int priceUnit;
    private BaseQuickAdapter adapter;
    /**
     * Item behind the last child click in the list. The collect callbacks flip its collect flag
     * after the presenter reports success.
     */
    private HotGoodsBean.ListDTO colletHot = new HotGoodsBean.ListDTO();
    private LinearLayout ll_search_show;
    /**
     * Price sort mode cycled by tv_price: 3 for default order, then 0, then 1, then back to 3.
     */
    private int salesPriceSort = 3;
    private BottomSheetScreeningDialog bottomSheetScreeningDialog;
    /**
     * All three are reset to 0 when the fragment becomes visible. Only routineGood is ever set, to
     * 1, when the routine sale type is picked.
     */
    private int  hotGood = 0,routineGood = 0,specialofferGoods = 0;
    private RefreshView refreshView;
    private View nullView;
    private String goodsID;
    private CustomGridView rclhistoy;

    public GoodCommodityFragment() {
        LogUtils.LOGE("Tag", "Data");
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
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent; MainView is the base class field that this method returns as
        // the fragment's view.
        MainView = inflater.inflate(R.layout.fragment_commodity_goods, null);
        etSearch = MainView.findViewById(R.id.et_search);
        tv_seach_cancel = MainView.findViewById(R.id.tv_seach_cancel);
        imgPoint = MainView.findViewById(R.id.imgPoint);
        RelativeLayout rlTitle = MainView.findViewById(R.id.rl_title);
        tv_screening = MainView.findViewById(R.id.tv_screening);
        tv_price = MainView.findViewById(R.id.tv_price);
        rclhistoy = MainView.findViewById(R.id.rcl_histoy);
        refreshView = MainView.findViewById(R.id.refreshview);
        ll_search_show = MainView.findViewById(R.id.ll_search_show);
        futures_rg = MainView.findViewById(R.id.futures_rg);//单选按钮
        rb_hot_goods = MainView.findViewById(R.id.rb_hot_goods);//单选按钮
        rb_routine_goods = MainView.findViewById(R.id.rb_routine_goods);//单选按钮
        rb_specialoffer_goods = MainView.findViewById(R.id.rb_specialoffer_goods);//单选按钮
        tv_search_history = MainView.findViewById(R.id.tv_search_history);//搜索历史记录
        rb_type_goods = MainView.findViewById(R.id.rb_type_goods);//单选按钮
        ll_search = MainView.findViewById(R.id.ll_search);
        iv_clear = MainView.findViewById(R.id.iv_clear);
        refreshView.setSlideTop(true);
        RelativeLayout ll = MainView.findViewById(R.id.ll);
        // The info icon opens the rules page with type "2", the same target as the open action of
        // the first-run agreement dialog.
        MainView.findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AgreementActivity.class).putExtra("type", "2").putExtra("title", "现货规则"));
            }
        });
        refreshView.setLayoutManager(2);
        refreshView.setShowMoreDataView(true);
        LoadingView loadingView = new LoadingView(getContext());
        // Paging requests from the list go through loadData, which takes the page start and row
        // count from refreshView itself.
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                loadData();
            }
        });

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the box and hiding the button with INVISIBLE keeps the button's space
                // in the layout.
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
                // Only shows the clear button when the text is non-blank and never hides it here.
                // Deleting text by keyboard leaves it shown until focus is lost or iv_clear is
                // tapped.
                if (!TextUtils.isEmpty(s.toString().trim())) {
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
                // While the box is focused, the cancel action replaces the message indicator. On
                // losing focus they swap back, and the clear button follows whether the box holds
                // non-blank text.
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
                // Cancel does not empty the box: it hides the keyboard and reruns the query from
                // page 1 with whatever text is still typed.
                tv_seach_cancel.setVisibility(View.GONE);
                imgPoint.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                refreshView.setStart(1);
                loadData();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning false lets the
                // editor go on with its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshView.setStart(1);
                    //搜索
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    loadData();
                }
                return false;
            }
        });
        return MainView;
    }

    /**
     * 弹出筛选dialog
     */
    private void showScreeningDialog() {
        // The dialog is built once and reused, so its state survives between openings. Its height
        // is 80% of the screen: a 2000 px screen gives 1600 after the cast truncates.
        if (bottomSheetScreeningDialog == null) {
            int height = (int) (DisplayUtil.getScreenHeight(getActivity()) * 0.80);
            bottomSheetScreeningDialog = new BottomSheetScreeningDialog(getActivity(),
                    height, height, R.style.BottomSheetDialog);
            bottomSheetScreeningDialog.setListener(this);
        }
        bottomSheetScreeningDialog.show();
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        LogUtils.LOGE("e", "onVisibleChanged");
        // On becoming visible every filter returns to its default, and setGoodType reloads the
        // first page. The dialog, if it is already built, is asked to refresh too.
        if (isVisible) {
            searchData = "";
            categoryId = "2";
            saleType = "0";
            skuArray = "";
            salesPriceSort = 3;
            hotGood = 0;
            routineGood = 0;
            specialofferGoods = 0;
            clearRadioButton(rb_hot_goods);
            clearRadioButton(rb_routine_goods);
            clearRadioButton(rb_specialoffer_goods);
            // clearCheck can notify futures_rg's listener. No case there matches a cleared group,
            // so only the page start is touched and saleType stays at the "0" set above.
            futures_rg.clearCheck();
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.price3_icon), null);
            tv_screening.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.screen_select), null);
            // The page start must be reset first because setGoodType loads immediately with
            // whatever start refreshView holds.
            refreshView.setStart(1);
            setGoodType("2","现货");
            if (bottomSheetScreeningDialog != null) {
                bottomSheetScreeningDialog.freshFlowPopData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads category "2" on every resume. Unlike onVisibleChanged, it does not reset the
        // page start first.
        setGoodType("2","现货");
        // A stored login token switches the indicator to point mode 2 with its message flag set.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            imgPoint.setPointMode(2);
            imgPoint.setHaveMesage(true);
        }
        // newsNum must be numeric text, since Integer.parseInt throws otherwise. For example, "3"
        // makes the indicator visible, while "0" or an empty value clears its message flag.
        String value = SharedPreferencesUtils.getStringData("newsNum");
        if (!TextUtils.isEmpty(value) && Integer.parseInt(value) >= 1) {
            imgPoint.setVisibility(View.VISIBLE);
        } else {
            imgPoint.setHaveMesage(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.LOGE("e", "onPause");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The flag is saved before the dialog is shown, so the first-run rules dialog appears only
        // once even if it is closed without opening the rules.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("xianagreement"))) {
            SharedPreferencesUtils.saveString("xianagreement", "1");
            CertificationAgreementdDialog dialog = new CertificationAgreementdDialog(getContext(), 2);
            dialog.show();
            dialog.setOnConfirmListener(new CertificationAgreementdDialog.OnConfirmListener() {
                @Override
                public void onOpenClick() {
                    startActivity(new Intent(getActivity(), AgreementActivity.class).putExtra("type", "2").putExtra("title", "现货规则"));
                }

                @Override
                public void onCloseClick() {

                }
            });

        }


        tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves salesPriceSort one step (3 to 0, 0 to 1, 1 back to 3), resets the
                // page to 1 and reloads. Three taps from the default show the price1, price2 and
                // then price3 icons, and the last tap restores the default text colour.
                if (salesPriceSort == 3) {//默认  排序 升序
                    salesPriceSort = 0;
                    tv_price.setTextColor(getActivity().getResources().getColor(R.color.color_6DCC70));
                    refreshView.setStart(1);
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.price1_icon), null);
                    loadData();
                } else if (salesPriceSort == 0) {//升序   排序 倒序
                    salesPriceSort = 1;
                    refreshView.setStart(1);
                    loadData();
                    tv_price.setTextColor(getActivity().getResources().getColor(R.color.color_6DCC70));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.price2_icon), null);

                } else if (salesPriceSort == 1) { //倒序  还原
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
            public void onClick(View v) {
                // The label is highlighted on opening the dialog only when no screening is
                // applied. With a selection already applied it is left as it is.
                if (TextUtils.isEmpty(skuArray)) {
                    tv_screening.setTextColor(getActivity().getResources().getColor(R.color.color_6DCC70));
                    tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.screen_selected), null);
                }
                showScreeningDialog();
            }
        });

        imgPoint.setOnClickListener(this);
        // init must run before any search result arrives, because the result handlers pass adapter
        // to refreshView.
        init();
        // Screening tags are cached as a JSON array under goodsData. Without the cache, the
        // presenter fetches them and answers through setSearchKeyValue.
        String myGoodsCategory = SharedPreferencesUtils.getStringData("goodsData");
        if (TextUtils.isEmpty(myGoodsCategory)) {
            //更新数据
            getPresenter().getSearchKeyValue();
        } else {
            List<GoodsTagBean> goodsTagBeans = JSON.parseArray(myGoodsCategory, GoodsTagBean.class);
            setSearchGoods(goodsTagBeans);
            goodsTagBeans.clear();
        }
        setRadButton();
    }

    /**
     * Sets the category and loads at once with the current page start, then labels the type button
     * with the given title in the highlight colour.
     */
    private void setGoodType(String type,String title) {
        categoryId = type;
        loadData();
        rb_type_goods.setText(title);
        rb_type_goods.setTextColor(getActivity().getResources().getColor(R.color.color_6DCC70));
    }

    /**
     * Paints all three sale-type buttons in the default colour, highlights the chosen one and
     * clicks it programmatically.
     */
    private void updateRadioButton(RadioButton radioButton) {
        rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_routine_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_specialoffer_goods.setTextColor(getResources().getColor(R.color.color_898989));
        radioButton.setTextColor(getResources().getColor(R.color.color_6DCC70));
        radioButton.performClick();
    }

    /**
     * Returns the sale-type text colours to the default; onVisibleChanged calls it once for each
     * button while resetting filters.
     */
    private void clearRadioButton(RadioButton radioButton) {
        rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_routine_goods.setTextColor(getResources().getColor(R.color.color_898989));
        rb_hot_goods.setTextColor(getResources().getColor(R.color.color_898989));
        radioButton.setTextColor(getResources().getColor(R.color.color_898989));
    }

    private void login() {
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            ToastUtil.showToastLong("请先登录再继续后续操作");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Context context = getActivity();
                    if (context != null) {
                        context.startActivity(new Intent(context, AccountActivity.class));
                    }
                }
            }, 1500);
        }
    }

    private void setRadButton() {
        // The three per-button listeners have empty bodies; the group listener below turns the
        // checked button into a saleType and reloads from page 1.
        rb_hot_goods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            }
        });

        rb_routine_goods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            }
        });

        rb_specialoffer_goods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            }
        });

        futures_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Unchecking a button (as clearCheck does) reports its id too; only a checked one
                // picks a sale type.
                if (i != -1 && !((RadioButton) radioGroup.findViewById(i)).isChecked()) return;
                //根据选中的RadioButton切换销售类型并重新加载
                refreshView.setStart(1);
                // For example, checking the routine button sets saleType to "2" and routineGood to
                // 1 before loading. Any id outside the three cases changes nothing beyond the page
                // start.
                switch (i) {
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
                        routineGood = 1;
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

    private void loadData() {
        // Hides the search history views and re-reads the search box, so every query matches the
        // box's current text. It then sends every filter along with refreshView's page start and
        // row count.
        tv_search_history.setVisibility(View.GONE);
        rclhistoy.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        searchData = etSearch.getText().toString();
        // Results come back later through setSearchGoodsResult or setSearchShopResult, not as a
        // return value.
        getPresenter().searchGoods(refreshView.getStart(), refreshView.getRows(),
                searchData, categoryId, saleType, "", skuArray, salesPriceSort);
    }


    private void init() {
        // The adapter starts with no data; pages are filled in through refreshView.handleSuccess.
        adapter = new HotGoodsAdapter(R.layout.item_search_data, null);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click records the tapped item in colletHot, whether it hit the
                // attention icon or another child view.
                colletHot = (HotGoodsBean.ListDTO) adapter.getData().get(position);
                if (view.getId() == R.id.iv_attention) {
                    collectPosition = position;
                    // Collecting needs a login token. Without one, a toast shows and the login
                    // screen opens after 1.5 s on a Timer thread. The task checks getActivity for
                    // null because the fragment may be detached by then.
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                        ToastUtil.showToastLong("请先登录再继续后续操作");
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Context context = getActivity();
                                if (context != null) {
                                    context.startActivity(new Intent(context, AccountActivity.class));
                                }
                            }
                        }, 1500);
                        return;
                    }
                    // The item's current collect flag picks the call. The matching success
                    // callback flips the flag and rewrites the item at collectPosition.
                    if (colletHot.getIsCollect() == 1) {//取消收藏
                        getPresenter().disableCollect(colletHot.getGoodsId(), "1");
                    } else {//收藏
                        getPresenter().collect(colletHot.getGoodsId(), "1");
                    }
                } else {
                    // Other child views only record the item's price unit and goods id.
                    priceUnit = colletHot.getPriceUnit();
                    goodsID = colletHot.getGoodsId();
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The goods id reaches the details screen through the goodsId preference key; the
                // intent carries only the type extra.
                SharedPreferencesUtils.saveString("goodsId", ((HotGoodsBean.ListDTO) adapter.getData().get(position)).getGoodsId());
                startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class).putExtra("type", "1"));
            }
        });
        refreshView.setLayoutManager(2);
        refreshView.addFooterLoadAllView(adapter);
        refreshView.setAdapter(adapter);
    }

    @Override
    public void setSearchGoodsResult(HotGoodsBean bean) {
        // A null bean reports no data. A non-empty list, or any list on a page after the first,
        // goes to handleSuccess. An empty list on page 1 shows the empty message, while an empty
        // list on page 3 is still handed to handleSuccess.
        if (null == bean) {
            refreshView.handleFailure("暂无数据");
            return;
        }
        if ((bean.getList() != null && !bean.getList().isEmpty()) || refreshView.getStart() != 1) {
            refreshView.handleSuccess(adapter, bean.getList());
        } else {
            refreshView.handleFailure("暂无数据");
        }
    }


    @Override
    public void setSearchShopResult(ShopBean bean) {
        // Uses the same rule as setSearchGoodsResult, applied to shop results through the same
        // adapter.
        if (null == bean) {
            refreshView.handleFailure("暂无数据");
            return;
        }
        if ((bean.getList() != null && !bean.getList().isEmpty()) || refreshView.getStart() != 1) {
            refreshView.handleSuccess(adapter, bean.getList());
        } else {
            refreshView.handleFailure("暂无数据");
        }
    }

    @Override
    public void updateStatusSuccess() {
        // Reloads the list through refreshView after the presenter reports a status update.
        refreshView.reLoadData();
    }

    @Override
    public void setShopData(ShopBean bean) {

    }

    @Override
    public void offerPrice(ShopBean.ListDTO.GoodsListDTO dto) {
    }

    @Override
    public void setSearchKeyValue(List<GoodsTagBean> goodsTagBeansList) {
        setSearchGoods(goodsTagBeansList);
    }

    @Override
    public void disableCollectSuccess() {
        // Both collect callbacks rely on colletHot and collectPosition still holding the item last
        // tapped through the attention icon.
        colletHot.setIsCollect(0);
        adapter.setData(collectPosition, colletHot);
    }

    @Override
    public void collectSuccess() {
        colletHot.setIsCollect(1);
        adapter.setData(collectPosition, colletHot);
    }

    private void setSearchGoods(List<GoodsTagBean> goodsTagBeansList) {
        // Showing and then dismissing the dialog makes sure it exists before the tag list is
        // handed to it, since showScreeningDialog builds it on first use.
        showScreeningDialog();
        bottomSheetScreeningDialog.dismiss();
        if (bottomSheetScreeningDialog != null) {
            bottomSheetScreeningDialog.setData(goodsTagBeansList);
        }
    }


    @Override
    public void onClick(View view) {
        // Only the message indicator is handled. Without a login token it shows a toast and opens
        // the login screen 1.5 s later; otherwise it opens the message center.
        switch (view.getId()) {
            case R.id.imgPoint:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Context context = getActivity();
                            if (context != null) {
                                context.startActivity(new Intent(context, AccountActivity.class));
                            }
                        }
                    }, 1500);
                } else {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                }
                break;
        }
    }

    @Override
    public void goToDetailGoods(ShopBean.ListDTO.GoodsListDTO dto) {
        // Uses the same goodsId preference key as the list's item click, but starts the details
        // screen without a type extra.
        SharedPreferencesUtils.saveString("goodsId", dto.getGoodsId());
        startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class));
    }

    @Override
    public void sendScreeningData(String data) {
        // Stores the dialog's selection and reloads from page 1. An empty selection sets the
        // screening icon to its selected image.
        skuArray = data;
        refreshView.setStart(1);
        loadData();
        Log.e("sendScreeningData", skuArray);
        if (TextUtils.isEmpty(skuArray)) {
            tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.screen_selected), null);
        }
    }

    @Override
    public void sendReset() {
        // Sets the selection to null, reloads from page 1, and restores the screening label's
        // default colour and icon.
        skuArray = null;
        refreshView.setStart(1);
        loadData();
        tv_screening.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
        tv_screening.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.screen_select), null);
    }

    @Override
    public void onSalesChoose(SalesPerson.ListDTO dto, int position) {

    }
}
