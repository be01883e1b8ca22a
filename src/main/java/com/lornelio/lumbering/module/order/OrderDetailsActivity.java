/*
 * Shows one order, whose id arrives as the "orderId" extra, along with its price-check history,
 * and lets the user submit a new price. initView requests the order, and the presenter replies
 * through setOrderData. That method fills the price, order, status, sku and history views from the
 * first ListDTO, and keeps listDTO, GoodsId and stateId for later clicks. Only the first three
 * history entries appear at first; the rest are appended when tv_select_more is tapped. A
 * submitted price comes back through updateOrderSuccess, which closes the screen.
 */
package com.lornelio.lumbering.module.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.order.adapter.OrderDetailsAdapter;
import com.lornelio.lumbering.module.order.bean.OrderBean;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.OrderSubmitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for rl_click, tv_select_more and tv_subit_price. The sku grid and
 * the back icon get their own listeners in initView.
 */
public class OrderDetailsActivity extends BaseMVPActivity<OrderContract.IView, OrderPresenter> implements OrderContract.IView, View.OnClickListener {
    @BindView(R.id.ll_sweet)
    LinearLayout mLlSweet;

    @BindView(R.id.iv_click)
    ImageView mIvClick;
    @BindView(R.id.tv_price_unit)
    TextView mTvPriceUnit;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_specifications)
    TextView mTvPriceSpecifications;
    @BindView(R.id.order_type_sku)
    CustomGridView mOrderTypeSku;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_mobile)
    TextView mTvOrderMobile;
    @BindView(R.id.rcl_order_histoy_show)
    RecyclerView mRclOrderHistoyShow;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.rl_click)
    RelativeLayout mRlClick;
    @BindView(R.id.rcl_order_histoy)
    RecyclerView mRclOrderHistoy;
    @BindView(R.id.tv_status_hint)
    TextView mTvStatusHint;
    @BindView(R.id.iv_public_back)
    ImageView mIvPublicBack;
    @BindView(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @BindView(R.id.order_botem_line)
    View mOrderBotemLine;
    @BindView(R.id.tv_select_more)
    TextView mTvSelectMore;
    @BindView(R.id.tv_price_unit_cif)
    TextView mTvPriceUnitCif;
    @BindView(R.id.tv_price_cif)
    TextView mTvPriceCif;
    @BindView(R.id.tv_price_specifications_cif)
    TextView mTvPriceSpecificationsCif;
    @BindView(R.id.iv_xian)
    ImageView mIvXian;
    @BindView(R.id.tv_piao_cif)
    TextView mTvPiaoCif;
    @BindView(R.id.rl_cif)
    RelativeLayout mRlCif;
    @BindView(R.id.tv_piao)
    TextView mTvPiao;
    @BindView(R.id.iv_hot_xiao)
    ImageView mIvHotXiao;
    @BindView(R.id.rl_collect)
    RelativeLayout mRlCollect;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    /**
     * Created by the bind call in initLayout and released in onDestroy.
     */
    private Unbinder unbinder;


    @BindView(R.id.tv_subit_price)
    TextView mTvSubitPrice;
    /**
     * Id from the launching intent, also passed to submitPrice.
     */
    private String orderId;
    private OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Starts empty, so tapping tv_select_more before a result with four or more entries adds
     * nothing. After such a result it holds the entries from the fourth on.
     */
    private List<OrderBean.ListDTO.OrderNuclearPriceDTOS> orderNuclearPriceDTOS = new ArrayList<>();
    /**
     * Goods id of the loaded order, stored under "goodsId" in SharedPreferences by both the sku
     * grid and rl_click; it is null until setOrderData runs.
     */
    private String GoodsId;
    /**
     * Taken only when the order's stateId is non-empty; otherwise it stays null.
     */
    private String stateId;
    /**
     * First order of the setOrderData result, handed to OrderSubmitDialog.
     */
    private OrderBean.ListDTO listDTO;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_order_details2);
        // Assigns the fields annotated with @BindView from the layout just set.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        // Without an id nothing is requested, and the views keep their layout contents.
        if (!TextUtils.isEmpty(orderId)) {
            getPresenter().getOrderData(orderId);
        }
        UIUtils.setTouchDelegate(40, mIvPublicBack);
        mTvSelectMore.setOnClickListener(this);
        mTvSubitPrice.setOnClickListener(this);
        mOrderTypeSku.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every sku cell opens the same goods details, whichever position was tapped.
                SharedPreferencesUtils.saveString("goodsId", GoodsId);
                startActivity(new Intent(OrderDetailsActivity.this, HotGoodsDetailsActivity.class).putExtra("type", "1"));
            }
        });
        mRlClick.setOnClickListener(this);
        mTvPublicTitle.setText("意向单详情");
        mIvPublicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }


    @Override
    protected OrderContract.IView createView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_click:
                SharedPreferencesUtils.saveString("goodsId", GoodsId);
                startActivity(new Intent(OrderDetailsActivity.this, HotGoodsDetailsActivity.class).putExtra("type", "1"));
                break;
            case R.id.tv_select_more:
                // The button hides itself, so the leftover entries are appended only once.
                mTvSelectMore.setVisibility(View.GONE);
                for (int i = 0; i < orderNuclearPriceDTOS.size(); i++) {
                    orderDetailsAdapter.addData(orderNuclearPriceDTOS.get(i));
                }
                break;
            case R.id.tv_subit_price:
                // The new price goes out only with both dialog fields filled; updateOrderSuccess
                // then closes the screen.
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
                break;

        }
    }

    @Override
    public void setOrderData(OrderBean data) {
        // A null or empty result leaves the screen unchanged.
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            return;
        }

        listDTO = (OrderBean.ListDTO) data.getList().get(0);
        // priceUnit 1 gives ¥ and any other value gives $. Only the non-"1" category branch below
        // uses it.
        String currency = "¥";
        if (listDTO.getPriceUnit() == 1) {
            currency = "¥";
        } else {
            currency = "$";
        }
        GoodsId = listDTO.getGoodsId();


        if (!TextUtils.isEmpty(listDTO.getStateId())) {
            stateId = listDTO.getStateId();
        }

        // Category "1" shows two prices: the cube price in ¥ per 立方, and in the now visible rl_cif
        // row the container price in $ per 千板尺. Other categories show one salesPrice in the
        // order's currency per goodsUnit.
        if ("1".equals(listDTO.getCategoryId())) {
            mTvPriceSpecificationsCif.setText("/千板尺");
            mIvXian.setBackgroundResource(R.mipmap.home_product_cabel3);
            mRlCif.setVisibility(View.VISIBLE);
            mTvPiao.setText("云仓价");
            if (!TextUtils.isEmpty(String.valueOf(listDTO.getSalesCubePrice()))) {
                mTvPrice.setText(String.valueOf(listDTO.getSalesCubePrice()));
            }
            mTvPriceSpecifications.setText("/立方");
            mTvPriceUnit.setText("¥");

            mTvPiaoCif.setText("到港价");
            if (!TextUtils.isEmpty(String.valueOf(listDTO.getSalesContainerPrice()))) {
                mTvPriceCif.setText(String.valueOf(listDTO.getSalesContainerPrice()));
            }
            mTvPriceSpecificationsCif.setText("/千板尺");
            mTvPriceUnitCif.setText("$");
        } else {
            mTvPrice.setText(String.valueOf(listDTO.getSalesPrice()));
            mTvPriceSpecifications.setText("/" + listDTO.getGoodsUnit());
            mTvPriceUnit.setText(currency);
            mTvPriceSpecificationsCif.setText("/立方");
            mIvXian.setBackgroundResource(R.mipmap.home_product_cabel1);
        }


        if (!TextUtils.isEmpty(listDTO.getOrderNum())) {
            // A leading space separates the value from its label; the phone and status texts get
            // one too.
            mTvOrderNumber.setText(" " + listDTO.getOrderNum());
        }


        if (!TextUtils.isEmpty(listDTO.getMobilePhone())) {
            mTvOrderMobile.setText(" " + listDTO.getMobilePhone());
        }
        String status = "";
        // Codes 1 to 6 map to a status text, and any other code, such as 7, leaves only a space.
        // Code 6 also fills mTvWx and shows mLlSweet and mRlBottom.
        switch (listDTO.getOrderStatus()) {
            case 1:
                status = "您的订单正在处理";
                break;
            case 2:
                status = "您的订单已被驳回";
                break;
            case 3:
                status = "您的订单已完成";
                break;
            case 4:
                status = "您的订单已取消";
                break;
            case 5:
                status = "您的订单正在核价中";
                break;
            case 6:
                status = "您的出价低于可成交价，请改价";
                mTvWx.setText(" 您的出价低于可成交价，请您尽快完成改价，否则很容易与好货失之交臂喔");
                mLlSweet.setVisibility(View.VISIBLE);
                mRlBottom.setVisibility(View.VISIBLE);
                break;


        }

        mTvStatusHint.setText(" " + status);
        // A null or empty sku leaves the sku grid without an adapter.
        if (!TextUtils.isEmpty(listDTO.getSku())) {
            // fastjson parses the sku JSON array into SkuBean items for the grid adapter.
            List<SkuBean> skuBeanList = JSON.parseArray(listDTO.getSku(), SkuBean.class);
            Sku2Adapter dom_adapter = new Sku2Adapter(this, skuBeanList);
            mOrderTypeSku.setAdapter(dom_adapter);
        }


        // saleType 1, 2 and 3 each pick an icon; any other value keeps the layout's image.
        int saleTypes = listDTO.getSaleType();
        if (1 == saleTypes) {
            mIvHotXiao.setImageResource(R.mipmap.home_product_cabel2);
        } else if (2 == saleTypes) {
            mIvHotXiao.setImageResource(R.mipmap.home_product_cabel5);
        } else if (3 == saleTypes) {
            mIvHotXiao.setImageResource(R.mipmap.home_product_cabel4);
        }

        // The history list and mOrderBotemLine are set up only when the order has at least one
        // price-check entry.
        if (listDTO.getOrderNuclearPriceDTOS() != null && listDTO.getOrderNuclearPriceDTOS().size() > 0) {

            if (listDTO.getOrderNuclearPriceDTOS().size() <= 3 || listDTO.getOrderNuclearPriceDTOS().size() >= 3) {
                orderDetailsAdapter = new OrderDetailsAdapter(R.layout.item_details_oreder, null);

                mRclOrderHistoy.setLayoutManager(new LinearLayoutManager(this));
                mRclOrderHistoy.setAdapter(orderDetailsAdapter);
                // Show at most the first three entries up front
                List<OrderBean.ListDTO.OrderNuclearPriceDTOS> nuclearPriceDTOS = new ArrayList<>();
                if (listDTO.getOrderNuclearPriceDTOS().size() >= 1) {
                    nuclearPriceDTOS.add(listDTO.getOrderNuclearPriceDTOS().get(0));
                }
                if (listDTO.getOrderNuclearPriceDTOS().size() >= 2) {
                    nuclearPriceDTOS.add(listDTO.getOrderNuclearPriceDTOS().get(1));
                }
                if (listDTO.getOrderNuclearPriceDTOS().size() >= 3) {
                    nuclearPriceDTOS.add(listDTO.getOrderNuclearPriceDTOS().get(2));
                }

                orderDetailsAdapter.setNewData(nuclearPriceDTOS);
                mOrderBotemLine.setVisibility(View.VISIBLE);
            }
            if (listDTO.getOrderNuclearPriceDTOS().size() >= 4) {
                mTvSelectMore.setVisibility(View.VISIBLE);
                // Keep the remaining entries for the "more" button
                orderNuclearPriceDTOS = listDTO.getOrderNuclearPriceDTOS();
                // This is the order's own list object, so the three removals drop the entries
                // already shown. For example, five entries leave the fourth and fifth for
                // tv_select_more to append.
                orderNuclearPriceDTOS.remove(0);
                orderNuclearPriceDTOS.remove(0);
                orderNuclearPriceDTOS.remove(0);


            }
        }
    }

    /**
     * This screen never calls getShopData or deleteOrder, so this callback and deleteOrderSuccess
     * do nothing.
     */
    @Override
    public void setShopData(ShopBean data) {

    }

    @Override
    public void updateOrderSuccess() {
        // Reached after a successful submitPrice; the screen then closes.
        ToastUtil.showToastLong("改价审核中");
        finish();
    }

    @Override
    public void deleteOrderSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the views bound in initLayout.
        unbinder.unbind();
    }
}
