/*
 * Shows one intention order, fetched by id, and lets the user act on it. initView reads the
 * "orderId" extra and wires the click listeners. Each onResume asks the presenter for the order,
 * and the presenter hands it back through setOrderData, which keeps the first list entry in
 * listDTO and fills the views by category, order status, appeal status and sale type. onClick
 * reads listDTO, so every action uses the most recently loaded order, while the price-resubmit
 * dialog passes the stored orderId and stateId to the presenter. Price-check history shows at most
 * three rows at first and keeps the rest in orderNuclearPriceDTOS until "more" is tapped.
 */
package com.lornelio.lumbering.module.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.lornelio.lumbering.Adapter.Sku2Adapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.bean.SkuBean;
import com.lornelio.lumbering.custom.CustomGridView;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsinstock.ShopActivity;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.order.adapter.OrderDetailsAdapter;
import com.lornelio.lumbering.module.order.bean.OrderBean;
import com.lornelio.lumbering.utils.DateUtil;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.OrderSubmitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *Description 意向详情
 *
 */
public class ComOrderDetailsActivity extends BaseMVPActivity<OrderContract.IView, OrderPresenter> implements OrderContract.IView ,View.OnClickListener {
    /**
     * orderId comes from the launching intent and may be null. stateId is only overwritten when a
     * loaded order carries a non-empty value, so it can stay null and is passed as it is to
     * submitPrice.
     */
    private String orderId, stateId;
    /**
     * Holds the price-check entries from index 3 onward of the loaded order. It starts empty, so
     * the "more" handler adds nothing until an order with four or more entries has loaded.
     */
    private List<OrderBean.ListDTO.OrderNuclearPriceDTOS> orderNuclearPriceDTOS = new ArrayList<>();
    /**
     * Starts as an empty bean so onClick has an object to read before setOrderData runs. Each
     * successful load replaces it.
     */
    private OrderBean.ListDTO listDTO = new OrderBean.ListDTO();
    /**
     * Created in setOrderData only when the order has price-check entries. The "more" handler
     * appends to it.
     */
    private OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Goods id of the loaded order. A SKU grid tap saves it to shared preferences so the goods
     * detail screen can be opened.
     */
    private String GoodsId;
    /**
     * Set by ButterKnife.bind in initLayout and released in onDestroy.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_com_order_details);
        // Binding must come after setContentView, because the @BindView fields below are looked up
        // in the layout that call inflates.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * The views below are injected by the bind call in initLayout and are released by unbind in
     * onDestroy.
     */
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.rcl_order_histoy)
    RecyclerView mRclOrderHistoy;
    @BindView(R.id.tv_select_more)
    TextView mTvSelectMore;
    @BindView(R.id.order_botem_line)
    View mOrderBotemLine;

    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @BindView(R.id.iv_public_back)
    ImageView mIvPublicBack;
    @BindView(R.id.rl_status)
    RelativeLayout mRlStatus;
    @BindView(R.id.iv_order_status)
    ImageView mIvOrderStatus;
    @BindView(R.id.tv_order_statu)
    TextView mTvOrderStatu;
    @BindView(R.id.tv_after_complaint)
    TextView mTvAfterComplaint;

    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_shoop_name)
    TextView mTvShoopName;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;

    @BindView(R.id.rl_goto_detail)
    RelativeLayout mRlGotoDetail;
    @BindView(R.id.tv_warehouse_address)
    TextView mTvWarehouseAddress;
    @BindView(R.id.tv_addresss_data)
    TextView mTvAddresssData;
    @BindView(R.id.iv_goos)
    ImageView mIvGoos;
    @BindView(R.id.rcl_order_histoy_show)
    RecyclerView mRclOrderHistoyShow;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_unit)
    TextView mTvPriceUnit;
    @BindView(R.id.order_type_sku)
    CustomGridView mOrderTypeSku;
    @BindView(R.id.rl_select)
    RelativeLayout mRlSelect;
    @BindView(R.id.iv_xian)
    ImageView mIvXian;
    @BindView(R.id.tv_price_specifications)
    TextView mTvPriceSpecifications;
    @BindView(R.id.tv_order_place_delivery)
    TextView mTvOrderPlaceDelivery;

    @BindView(R.id.tv_order_mobile)
    TextView mTvOrderMobile;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_copy)
    TextView mTvOrderCopy;
    @BindView(R.id.tv_look_letter)
    TextView mTvLookLetter;
    @BindView(R.id.tv_look_contract)
    TextView mTvLookContract;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_piao)
    TextView mTvPiao;

    @BindView(R.id.tv_piao_cif)
    TextView mTvPiaoCif;
    @BindView(R.id.tv_price_cif)
    TextView mTvPriceCif;
    @BindView(R.id.tv_price_unit_cif)
    TextView mTvPriceUnitCif;
    @BindView(R.id.tv_price_specifications_cif)
    TextView mTvPriceSpecificationsCif;
    @BindView(R.id.rl_cif)
    RelativeLayout mRlCif;

    @BindView(R.id.iv_hot_xiao)
    ImageView mIvHotXiao;
    @BindView(R.id.ll_sweet)
    LinearLayout mLlSweet;
    @BindView(R.id.ll_hieht)
    LinearLayout mLlHieht;
    @BindView(R.id.rl_collect)
    RelativeLayout mRlCollect;
    @BindView(R.id.tv_dot_num)
    TextView mTvDotNum;
    @BindView(R.id.tv_wx)
    TextView mTvWx;

    @Override
    protected void initView() {
        // If the extra is missing, orderId stays null and onResume never requests data, so the
        // screen keeps its layout defaults.
        orderId = getIntent().getStringExtra("orderId");
        UIUtils.setTouchDelegate(40, mIvPublicBack);
        mTvSelectMore.setOnClickListener(this);
        mTvLookLetter.setOnClickListener(this);
        mTvLookContract.setOnClickListener(this);
        mRlGotoDetail.setOnClickListener(this);
        mRlSelect.setOnClickListener(this);
        mTvAfterComplaint.setOnClickListener(this);
        mTvOrderCopy.setOnClickListener(this);
        // Every SKU item opens the same goods, the order's GoodsId, because position and id are
        // ignored. The goods id travels through the shared-preferences key "goodsId" rather than
        // an intent extra, and "type" is set to "1".
        mOrderTypeSku.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                SharedPreferencesUtils.saveString("goodsId", GoodsId);
                startActivity(new Intent(ComOrderDetailsActivity.this, HotGoodsDetailsActivity.class).putExtra("type", "1"));
            }
        });
        mTvPublicTitle.setText("意向单详情");
        mIvPublicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //复制
    private boolean copy(String clipStr) {
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", clipStr);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch reads listDTO, so before the first load it acts on an empty bean.
        switch (v.getId()) {
            case R.id.rl_goto_detail://去店铺详情页面
                startActivity(new Intent(this, ShopActivity.class).putExtra("tenantId", listDTO.getTenantId()));
                break;
            case R.id.rl_select://去货物详情页面
                SharedPreferencesUtils.saveString("goodsId", listDTO.getGoodsId());
                startActivity(new Intent(this, HotGoodsDetailsActivity.class).putExtra("type", "1"));
                break;
            case R.id.tv_after_complaint://申诉
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // processStatus 0 opens the appeal form with type "1". Any other value opens the
                // screen for an existing appeal without a type. Both screens receive the whole
                // listDTO as the serializable extra "goods".
                if (listDTO.getProcessStatus() == 0) {//未申诉
                    intent.setClass(this, AfterComplaintActivity.class);
                    bundle.putString("type", String.valueOf(1));  //申诉
                } else {
                    intent.setClass(this, AfterComplaintedActivity.class);
                }
                bundle.putSerializable("goods", listDTO);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_look_letter://查看合作意向书
                // The button only acts when orderStatus is 3; for any other status the tap does
                // nothing.
                if (listDTO.getOrderStatus() == 3) {
                    startActivity(new Intent(this, LookLetterIntentActivity.class)
                            .putExtra("type", "1").
                                    putExtra("orderId", listDTO.getOrderInfoId()));
                }
                break;
            case R.id.tv_look_contract://查看或者上传合同
                // Status 6 is the price-change state, in which setOrderData relabels this button
                // as resubmit. The dialog sends a request only when both of its returned strings
                // are non-empty, and the reply arrives in updateOrderSuccess.
                if (listDTO.getOrderStatus() == 6) {
                    OrderSubmitDialog orderSubmitDialog = new OrderSubmitDialog(this, listDTO);
                    orderSubmitDialog.show();
                    orderSubmitDialog.setOnConfirmListener(new OrderSubmitDialog.OnConfirmListener() {
                        @Override
                        public void onSumbitClick(String submit, String content) {
                            if (!TextUtils.isEmpty(submit) && !TextUtils.isEmpty(content))
                                getPresenter().submitPrice(submit, content, orderId, stateId);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                } else {
                    // For other statuses, contractStatus 0 opens the upload screen and 1 opens the
                    // viewer with type "2". Any other value makes the tap do nothing.
                    if (listDTO.getContractStatus() == 0) { //上传合同
                        startActivity(new Intent(this, UploadContractActivity.class).putExtra("orderId", listDTO.getOrderInfoId()));
                    } else if (listDTO.getContractStatus() == 1) {
                        startActivity(new Intent(this, LookLetterIntentActivity.class)
                                .putExtra("type", "2").
                                        putExtra("orderId", listDTO.getOrderInfoId()));
                    }
                }
                break;
            case R.id.tv_order_copy://复制
                // The toast appears only when copy returned true.
                if (copy(listDTO.getOrderNum()))
                    ToastUtil.showToastLong("复制成功");
                break;
            case R.id.tv_select_more:
                // The button is hidden first, so the remaining rows can be appended only once per
                // load. Entries are added one at a time after the three rows already shown.
                mTvSelectMore.setVisibility(View.GONE);
                for (int i = 0; i < orderNuclearPriceDTOS.size(); i++) {
                    orderDetailsAdapter.addData(orderNuclearPriceDTOS.get(i));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is reloaded on every resume, so statuses refresh after returning from the
        // appeal, upload or goods screens. The request is skipped when no orderId was passed.
        if (!TextUtils.isEmpty(orderId)) {
            getPresenter().getOrderData(orderId);
        }
    }

    @Override
    public void setOrderData(OrderBean orderBean) {
        // Only the first entry of the list is used. A null response, a null list or an empty list
        // leaves every view and field unchanged.
        if (orderBean != null && orderBean.getList() != null && orderBean.getList().size() > 0) {
            listDTO = orderBean.getList().get(0);
            // priceUnit 1 selects "¥" and any other value selects "$". The symbol is used only for
            // categories other than "1".
            String Symbol = listDTO.getPriceUnit() == 1 ? "¥" : "$";
            GoodsId = listDTO.getGoodsId();
            if (!TextUtils.isEmpty(listDTO.getStateId()))
                stateId = listDTO.getStateId();
            // Warehouse, phone and unit are stored under fixed shared-preference keys. Nothing in
            // this class reads them back.
            SharedPreferencesUtils.saveString("orderWarehouse", listDTO.getWarehouse());
            SharedPreferencesUtils.saveString("ordermobilePhone", listDTO.getMobilePhone());
            mTvOrderTime.setText(DateUtil.getStringDateFromMilliseconds(listDTO.getCreateTime()));
            SharedPreferencesUtils.saveString("orderHistorUnit", String.valueOf(listDTO.getUnit()));

            // Category "1" shows two prices: the cube price with a fixed "¥" and the container
            // price with a fixed "$", with the second price row made visible. Other categories
            // show one sales price labelled with the goods unit and Symbol.
            if ("1".equals(listDTO.getCategoryId())) {
                mTvPriceSpecificationsCif.setText("/千板尺");
                mIvXian.setBackgroundResource(R.mipmap.home_product_cabel3);
                mRlCif.setVisibility(View.VISIBLE);
                mTvPiao.setText("云仓价");
                // An empty price leaves the view's previous text in place, and the same holds for
                // the container price below.
                if (!TextUtils.isEmpty(listDTO.getSalesCubePrice())) {
                    mTvPrice.setText(listDTO.getSalesCubePrice());
                }
                mTvPriceSpecifications.setText("/立方");
                mTvPriceUnit.setText("¥");

                mTvPiaoCif.setText("到港价");
                if (!TextUtils.isEmpty(listDTO.getSalesContainerPrice())) {
                    mTvPriceCif.setText(listDTO.getSalesContainerPrice());
                }
                mTvPriceSpecificationsCif.setText("/千板尺");
                mTvPriceUnitCif.setText("$");
            } else {
                mTvPrice.setText(listDTO.getSalesPrice());
                mTvPriceSpecifications.setText("/" + listDTO.getGoodsUnit());
                mTvPriceUnit.setText(Symbol);
                mTvPriceSpecificationsCif.setText("/立方");
                mIvXian.setBackgroundResource(R.mipmap.home_product_cabel1);

            }

            if (!TextUtils.isEmpty(listDTO.getOrderNum()))
                mTvOrderNumber.setText(" " + listDTO.getOrderNum());
            if (!TextUtils.isEmpty(listDTO.getMobilePhone()))
                mTvOrderMobile.setText(" " + listDTO.getMobilePhone());
            // statu ends up in mTvOrderStatu and status in mTvOrderStatus. Most cases give both
            // the short text and then replace statu with a longer phrase. A status outside 1 to 7
            // leaves both empty, so each view shows a single space.
            String statu = "", status = "";
            switch (listDTO.getOrderStatus()) {
                case 1:// 处理中
                    // Statuses 1, 2, 4 and 7 hide the bottom action bar. Status 3 decides by
                    // merchant type and category, while 5 and 6 keep the bar.
                    mRlBottom.setVisibility(View.GONE);
                    mIvOrderStatus.setImageResource(R.mipmap.appeal_processing);
                    status = statu = "订单正在处理";
                    statu = "您的订单正在处理";
                    break;
                case 2:
                    //已驳回
                    mRlBottom.setVisibility(View.GONE);
                    mIvOrderStatus.setImageResource(R.mipmap.appeal_processing);
                    status = statu = "订单已驳回";
                    statu = "您的订单已驳回";
                    break;
                case 3:
                    //已完成
                    mRlStatus.setBackgroundResource(R.drawable.new_corner_f9f9f9_8);
                    mIvOrderStatus.setImageResource(R.mipmap.order_finsh);
                    mTvAfterComplaint.setVisibility(View.VISIBLE);
                    LogUtils.LOGE("e", "getMerchantType=" + listDTO.getMerchantType());
                    // merchantType 1 keeps only the letter button. Otherwise category "1" shows
                    // both buttons, styling the contract button by contractStatus, and any other
                    // category hides the bar.
                    if (listDTO.getMerchantType() == 1) {
                        mTvLookLetter.setText("查看合作意向书");
                        mTvLookLetter.setBackgroundResource(R.drawable.new_corner_f5f5f5_4);
                        mTvLookLetter.setTextColor(getResources().getColor(R.color.black_33));
                        mTvLookContract.setVisibility(View.GONE);
                    } else {
                        if (listDTO.getCategoryId().equals("1") )//云仓木板
                        {
                            mTvLookLetter.setText("查看合作意向书");
                            mTvLookLetter.setBackgroundResource(R.drawable.new_corner_f5f5f5_4);
                            mTvLookLetter.setTextColor(getResources().getColor(R.color.black_33));

                            if (listDTO.getContractStatus() == 0) {//未上传合同
                                mTvLookContract.setText("上传合同");
                                mTvLookContract.setBackgroundResource(R.drawable.btn_shape_6_8ad68d);
                                mTvLookContract.setTextColor(getResources().getColor(R.color.color_ffffff));
                            } else {//上传过合同
                                mTvLookContract.setText("查看合同");
                                mTvLookContract.setBackgroundResource(R.drawable.new_corner_f5f5f5_4);
                                mTvLookContract.setTextColor(getResources().getColor(R.color.black_33));
                            }
                        } else {//非云仓木板
                            mRlBottom.setVisibility(View.GONE);

                        }
                    }
                    status = statu = "订单已完成";
                    statu = "您的 订单已完成";
                    break;
                case 4:
                    mIvOrderStatus.setImageResource(R.mipmap.appeal_processing);
                    mRlBottom.setVisibility(View.GONE);
                    status = statu = "订单已取消";
                    statu = "您的订单已取消";
                    break;
                case 5:
                    mIvOrderStatus.setImageResource(R.mipmap.appeal_processing);
                    status = statu = "订单正在核价";
                    statu = "您的订单正在核价";
                    break;
                case 6://需改价
                    // Status 6 hides the letter button and turns the contract button into the
                    // resubmit action, which onClick routes to the price dialog.
                    mTvWx.setText(" 您的出价低于可成交价，请您尽快完成改价，否则很容易与好货失之交臂喔");
                    mIvOrderStatus.setImageResource(R.mipmap.appeal_processing);
                    mTvLookLetter.setVisibility(View.GONE);
                    mTvLookContract.setText("重新提交价格");
                    mTvLookContract.setBackgroundResource(R.drawable.btn_shape_6_8ad68d);
                    mTvLookContract.setTextColor(getResources().getColor(R.color.color_ffffff));
                    statu = status = "您的订单请尽快改价";
                    break;
                case 7:
                    mRlBottom.setVisibility(View.GONE);
                    mIvOrderStatus.setImageResource(R.mipmap.appeal_processing);
                    status = statu = "订单正在处理";
                    statu = "您的订单正在处理";
                    break;
            }

            mTvOrderStatu.setText(" " + statu);
            mTvOrderStatus.setText(" " + status);

            // This check runs after the switch, so processStatus 1 overrides the icon, both texts
            // and the background that the switch set.
            if (listDTO.getProcessStatus() == 1) {//申诉处理中
                mIvOrderStatus.setImageResource(R.mipmap.appeal_processing);
                mTvOrderStatu.setText("申诉处理中");
                mTvOrderStatus.setText("您的订单申诉已提交，平台正在审核中，请耐心等待。");
                mRlStatus.setBackgroundResource(R.drawable.new_corner_ffcf9_8);
            }
            // processStatus 4 hides the appeal button even when status 3 has just shown it.
            if (listDTO.getProcessStatus() == 4) {
                mTvAfterComplaint.setVisibility(View.GONE);
            }

            // merchantType 1 puts a badge drawable left of the goods name, with 12 pixels of
            // padding.
            if (listDTO.getMerchantType() == 1) {
                Drawable nav_up = getResources().getDrawable(R.mipmap.good_proprietary);
                mTvGoodName.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
                mTvGoodName.setCompoundDrawablePadding(12);
            }
            mTvShoopName.setText(listDTO.getTenantName());
            mTvGoodName.setText(listDTO.getGoodsName());
            mTvOrderPlaceDelivery.setText(listDTO.getWarehouse());

            // The SKU string is parsed as a JSON array of SkuBean for the grid. An empty string
            // skips this step and leaves any previous adapter in place.
            if (listDTO.getSku().length() > 0) {
                List<SkuBean> mOrderTypeBeans = com.alibaba.fastjson.JSON.parseArray(listDTO.getSku(), SkuBean.class);
                Sku2Adapter<SkuBean> ppt = new Sku2Adapter<>(ComOrderDetailsActivity.this, mOrderTypeBeans);
                mOrderTypeSku.setAdapter(ppt);
            }

            // saleType values 1 to 3 each pick a badge image; any other value leaves the image
            // unchanged.
            int saleType = listDTO.getSaleType();
            if (1 == saleType) {
                mIvHotXiao.setImageResource(R.mipmap.home_product_cabel2);
            } else if (2 == saleType) {
                mIvHotXiao.setImageResource(R.mipmap.home_product_cabel5);
            } else if (3 == saleType) {
                mIvHotXiao.setImageResource(R.mipmap.home_product_cabel4);
            }
            // Every load with entries builds a new adapter and shows at most three rows, whatever
            // the list size. mLlHieht becomes visible at two or more entries. For example, 2
            // entries give rows 0 and 1.
            if (listDTO.getOrderNuclearPriceDTOS() != null && listDTO.getOrderNuclearPriceDTOS().size() > 0) {
                if (listDTO.getOrderNuclearPriceDTOS().size() <= 3 || listDTO.getOrderNuclearPriceDTOS().size() >= 3) {
                    orderDetailsAdapter = new OrderDetailsAdapter(R.layout.item_details_oreder, null);
                    mRclOrderHistoy.setLayoutManager(new LinearLayoutManager(this));
                    mRclOrderHistoy.setAdapter(orderDetailsAdapter);
                    List<OrderBean.ListDTO.OrderNuclearPriceDTOS> xianList = new ArrayList<>();
                    if (listDTO.getOrderNuclearPriceDTOS().size() >= 2) {
                        mLlHieht.setVisibility(View.VISIBLE);
                    }
                    if (listDTO.getOrderNuclearPriceDTOS().size() >= 1) {
                        // xianList copies the first three references before the removals below.
                        // That is why the visible rows are unaffected by those removals.
                        xianList.add(listDTO.getOrderNuclearPriceDTOS().get(0));
                    }
                    if (listDTO.getOrderNuclearPriceDTOS().size() >= 2) {
                        xianList.add(listDTO.getOrderNuclearPriceDTOS().get(1));
                    }
                    if (listDTO.getOrderNuclearPriceDTOS().size() >= 3) {
                        xianList.add(listDTO.getOrderNuclearPriceDTOS().get(2));
                    }
                    orderDetailsAdapter.setNewData(xianList);
                    mOrderBotemLine.setVisibility(View.VISIBLE);
                }
                // At four or more entries, the field refers to the bean's own list, so the three
                // front removals change listDTO's list as well. For example, with 5 entries, rows
                // 0 to 2 are shown and orderNuclearPriceDTOS is left holding entries 3 and 4 for
                // the "more" tap.
                if (listDTO.getOrderNuclearPriceDTOS().size() >= 4) {
                    mTvSelectMore.setVisibility(View.VISIBLE);
                    orderNuclearPriceDTOS = listDTO.getOrderNuclearPriceDTOS();
                    orderNuclearPriceDTOS.remove(0);
                    orderNuclearPriceDTOS.remove(0);
                    orderNuclearPriceDTOS.remove(0);
                }
            }
        }
    }

    @Override
    public void setShopData(ShopBean shopBean) {

    }

    @Override
    public void deleteOrderSuccess() {

    }

    @Override
    public void updateOrderSuccess() {
        // Shows a confirmation toast and closes the screen instead of reloading the order.
        ToastUtil.showToastLong("改价审核中");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in initLayout.
        unbinder.unbind();
    }

    @Override
    protected void init() {

    }

    @Override
    protected OrderContract.IView createView() {
        // Returns this activity, so the presenter's callbacks such as setOrderData and
        // updateOrderSuccess come back here.
        return this;
    }
}
