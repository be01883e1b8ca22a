/*
 * Read-only screen that shows either an order's letter of intent as text or its contract images in
 * a two-column grid, depending on the type extra. init requests the single order; setOrderData
 * then hides whichever view is not used and fills the other. The static letter builder also serves
 * LetterIntentActivity, so changes to its wording appear on both screens.
 */
package com.lornelio.lumbering.module.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.lornelio.lumbering.Adapter.ContractAdapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.bean.SkuBean;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.order.bean.OrderBean;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Shows an order's letter of intent (extra type "1") or its uploaded contract (type "2"), for the
 * order of the extra orderId.
 */
public class LookLetterIntentActivity extends BaseMVPActivity<OrderContract.IView, OrderPresenter> implements OrderContract.IView {
    private String type;
    private TextView tvLetter;
    private RecyclerView rclContract;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_look_letter_intent);
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        // Any type other than "2", including a missing one, is treated as the letter.
        setTitle("2".equals(type) ? "查看合同" : "合作意向书");
        tvLetter = findViewById(R.id.tv_letter);
        rclContract = findViewById(R.id.rcl_contract);
        rclContract.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void init() {
        String orderId = getIntent().getStringExtra("orderId");
        if (!TextUtils.isEmpty(orderId)) {
            getPresenter().getOrderData(orderId);
        }
    }

    @Override
    public void setOrderData(OrderBean data) {
        // An empty or failed answer leaves both views as laid out, with the letter text empty.
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            return;
        }
        OrderBean.ListDTO order = data.getList().get(0);
        if ("2".equals(type)) {
            tvLetter.setVisibility(View.GONE);
            // A new adapter is attached for each answer, so a repeated answer replaces the old
            // grid instead of adding to it.
            ContractAdapter adapter = new ContractAdapter(R.layout.item_contract_add, null);
            rclContract.setAdapter(adapter);
            if (!TextUtils.isEmpty(order.getContractUrl())) {
                // The URLs arrive comma-separated: "a.jpg,b.jpg" gives two cells. split drops
                // trailing empty parts but keeps middle ones, so "a,,b" gives three cells.
                adapter.setList(Arrays.asList(order.getContractUrl().split(",")));
            }
        } else {
            rclContract.setVisibility(View.GONE);
            tvLetter.setText(letter(order));
        }
    }

    /**
     * The letter of intent of an order: the parties, the goods with their specification, the
     * offer and the place of delivery.
     */
    static String letter(OrderBean.ListDTO order) {
        // Each specification entry becomes "key：value" followed by two spaces. Entries A=1 and B=2
        // give "A：1  B：2  ", and trim then removes the last gap.
        StringBuilder sku = new StringBuilder();
        if (!TextUtils.isEmpty(order.getSku())) {
            // fastjson parses the sku text as a JSON array of SkuBean; text that is not such an
            // array throws here.
            for (SkuBean bean : JSON.parseArray(order.getSku(), SkuBean.class)) {
                sku.append(bean.getKey()).append("：").append(bean.getValue()).append("  ");
            }
        }
        // Unit 1 always uses "$". For any other unit, priceUnit 1 gives "¥" and anything else "$".
        String symbol = order.getUnit() == 1 ? "$" : order.getPriceUnit() == 1 ? "¥" : "$";
        // The unit name follows the same unit flag as the currency symbol.
        String unit = order.getUnit() == 1 ? "千板尺" : "立方";
        return "合作意向书\n\n"
                + "订单号：" + text(order.getOrderNum()) + "\n"
                + "卖方：" + text(order.getTenantName()) + "\n"
                + "买方联系电话：" + text(order.getMobilePhone()) + "\n"
                + "商品：" + text(order.getGoodsName()) + "\n"
                + "规格：" + sku.toString().trim() + "\n"
                + "出价：" + symbol + text(order.getTotalOffer()) + "/" + unit + "\n"
                + "数量：" + text(order.getNum()) + "\n"
                + "交货地：" + text(order.getWarehouse()) + "\n"
                + "下单时间：" + (order.getCreateTime() == null ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.getCreateTime()))) + "\n\n"
                + "买卖双方就上述商品的价格与数量达成合作意向，买方签署后由平台安排签订正式合同。";
    }

    /**
     * Keeps a missing value from printing as the word "null" in the letter.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Part of the shared view contract; this screen never deletes or updates orders, or asks for
     * shops.
     */
    @Override
    public void deleteOrderSuccess() {
    }

    @Override
    public void updateOrderSuccess() {
    }

    @Override
    public void setShopData(ShopBean data) {
    }
}
