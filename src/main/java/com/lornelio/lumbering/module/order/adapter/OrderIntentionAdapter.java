/*
 * Binds one purchase-intention order card from OrderBean.ListDTO. The card holds the goods name
 * and badges, listed prices, the buyer's offer and quantity, a SKU grid parsed from JSON, the shop
 * name and phone, and a status block. categoryId "1" shows two listed prices (cloud-warehouse and
 * port), while any other category shows one; saleType picks a sales badge. orderStatus 1 to 7
 * picks the status image, hint text, delete or cancel label, deal-time row and letter row. Later
 * setText calls on the same view override earlier ones, which matters in both category branches.
 */
package com.lornelio.lumbering.module.order.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.Adapter.Sku2Adapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.bean.SkuBean;
import com.lornelio.lumbering.custom.CustomGridView;
import com.lornelio.lumbering.module.order.bean.OrderBean;
import com.lornelio.lumbering.utils.DateUtil;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.List;

public class OrderIntentionAdapter extends BaseQuickAdapter<OrderBean.ListDTO, BaseViewHolder> {
    public OrderIntentionAdapter(int layoutResId, List<OrderBean.ListDTO> data) {
        super(layoutResId, data);
        // Each id listed here is reported to the adapter's child-click listener; views not listed
        // get no child-click callback.
        addChildClickViewIds(R.id.rl_goto_detail, R.id.rl_select, R.id.tv_order_copy, R.id.tv_del, R.id.tv_dels, R.id.rl_letter, R.id.rl_order_details);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean.ListDTO orderBean) {
        String price_unit = "";

        int priceUnits = orderBean.getPriceUnit();
        // priceUnit 1 gives ¥ and any other value gives $; price_unit is used by the spot-goods
        // branch and by the unit 2 offer row.
        if (orderBean.getPriceUnit() == 1) {
            price_unit = "¥";
        } else {
            price_unit = "$";
        }

        holder.setText(R.id.tv_addresss_data, "仓库地址 :");
        holder.setText(R.id.tv_order_place_delivery, orderBean.getWarehouse());

        holder.setText(R.id.tv_good_name, orderBean.getGoodsName());

        TextView viewById = (TextView) holder.findView(R.id.tv_good_name);
        // Only merchantType 1 sets the leading badge drawable, with 12 px between it and the name.
        if (orderBean.getMerchantType() == 1) {
            Drawable drawable = UIUtils.getResources().getDrawable(R.mipmap.good_proprietary);
            viewById.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);//左上右下
            viewById.setCompoundDrawablePadding(12);
        }
        // Category "1" shows the second price row rl_cif; the else branch hides it with
        // setVisible, which keeps its space.
        if ("1".equals(orderBean.getCategoryId())) {

            holder.setBackgroundResource(R.id.iv_xian, R.mipmap.home_product_cabel3);
            holder.setText(R.id.tv_warehouse_address, String.valueOf(orderBean.getCloudHose()));
            // These two values are overwritten a few lines below, so they never show: for
            // goodsUnit 吨 and priceUnit 2, the row ends as "¥ … /立方", not "$ … /吨".
            holder.setText(R.id.tv_price_specifications, "/" + orderBean.getGoodsUnit());
            holder.setText(R.id.tv_price_unit, price_unit);
            holder.setVisible(R.id.rl_cif,true);
            holder.setText(R.id.tv_piao,"云仓价");
            holder.setText(R.id.tv_price, orderBean.getSalesCubePrice());
            holder.setText(R.id.tv_price_specifications, "/立方");
            holder.setText(R.id.tv_price_unit, "¥");

            holder.setText(R.id.tv_piao_cif,"到港价");
            holder.setText(R.id.tv_price_cif, orderBean.getSalesContainerPrice());
            holder.setText(R.id.tv_price_specifications_cif, "/千板尺");
            holder.setText(R.id.tv_price_unit_cif, "$");


            // Unit 1 quotes the offer in $ per 千板尺 with the quantity per 货柜; unit 2 uses
            // price_unit per 立方 for both. Any other unit sets none of these five views.
            if (orderBean.getUnit() == 1) {
                holder.setText(R.id.tv_money_type, "$");
                holder.setText(R.id.tv_offer_price, orderBean.getTotalOffer());
                holder.setText(R.id.tv_offter_type,"千板尺");
                holder.setText(R.id.tv_demand_number,orderBean.getNum());
                holder.setText(R.id.tv_demand_type,"/货柜");
            }else if(orderBean.getUnit() == 2){
                holder.setText(R.id.tv_money_type, price_unit);
                holder.setText(R.id.tv_offer_price,orderBean.getTotalOffer());
                holder.setText(R.id.tv_offter_type,"/立方");
                holder.setText(R.id.tv_demand_number,orderBean.getNum());
                holder.setText(R.id.tv_demand_type,"/立方");
            }

        } else {
//TODO 现货
            holder.setText(R.id.tv_piao,"");
            holder.setVisible(R.id.rl_cif,false);
            holder.setBackgroundResource(R.id.iv_xian, R.mipmap.home_product_cabel1);
            holder.setText(R.id.tv_warehouse_address, String.valueOf(orderBean.getHouseProvinces()));
            holder.setText(R.id.tv_price, orderBean.getSalesPrice());
            holder.setText(R.id.tv_price_specifications, "/" + orderBean.getGoodsUnit());
            holder.setText(R.id.tv_price_unit, price_unit);
//            需方出价
            holder.setText(R.id.tv_money_type,price_unit);
            holder.setText(R.id.tv_offer_price, orderBean.getTotalOffer());
            holder.setText(R.id.tv_offter_type, "/立方");
//            需求方数量
            holder.setText(R.id.tv_demand_number, orderBean.getNum());
            holder.setText(R.id.tv_demand_type, "/立方");


            // Overrides the goods unit and currency set just above, so the listed price always
            // reads ¥ per 立方. The offer at tv_money_type keeps price_unit, for example $ when
            // priceUnit is 2.
            holder.setText(R.id.tv_price_specifications, "/立方");
            holder.setText(R.id.tv_price_unit, "¥");

        }

        // Sale types 1, 2 and 3 each pick one badge; any other value leaves the image the recycled
        // holder had.
        int saleType = orderBean.getSaleType();
        if (1 == saleType) {
            holder.setImageResource(R.id.iv_hot_xiao, R.mipmap.home_product_cabel2);
        } else if (2 == saleType) {
            holder.setImageResource(R.id.iv_hot_xiao, R.mipmap.home_product_cabel5);
        } else if (3 == saleType) {
            holder.setImageResource(R.id.iv_hot_xiao, R.mipmap.home_product_cabel4);
        }


        holder.setText(R.id.tv_order_time, DateUtil.getStringDateFromMilliseconds(orderBean.getCreateTime()));
        //订单号
        holder.setText(R.id.tv_order_number, String.valueOf(orderBean.getOrderNum()));

        CustomGridView sku = (CustomGridView) holder.findView(R.id.order_type_sku);

        // getSku() must be non-null. An empty string clears the grid's adapter.
        if (orderBean.getSku().length() > 0) {
            // fastjson parses the string as an array of SkuBean, and each bind builds a new
            // Sku2Adapter for the grid.
            List<SkuBean> skuBeans = JSON.parseArray(orderBean.getSku(), SkuBean.class);
            Sku2Adapter sku2Adapter = new Sku2Adapter(getContext(), skuBeans);
            sku.setAdapter(sku2Adapter);
        } else {
            sku.setAdapter(null);
        }

//        店铺名 联系电话
        holder.setText(R.id.tv_shoop_name,orderBean.getTenantName());
        holder.setText(R.id.tv_order_mobile,orderBean.getMobilePhone());
        LogUtils.LOGE("e","orderBean.getOrderStatus()="+orderBean.getOrderStatus());
        LogUtils.LOGE("e","orderBean.getOrderStatus()="+orderBean.getGoodsName());
        // tv_letter_red starts hidden and is shown again only for status 7 with an unread letter
        // in category "1".
        holder.setVisible(R.id.tv_del, true);
        holder.setGone(R.id.rl_letter, false);
        holder.setGone(R.id.iv_letter_red, false);
        holder.setGone(R.id.tv_letter_hint, false);
        holder.setGone(R.id.tv_letter_red, true);
        // The delete button and the letter row are set back to the layout's state first; each
        // status then hides what it does not show.
        if (orderBean.getOrderStatus() == 1) {
            // setGone with false shows the deal row; status 1 hides the letter row and leaves
            // tv_deal_time unset.
            holder.setGone(R.id.ll_deal,false);
            holder.setBackgroundResource(R.id.iv_order_status, R.mipmap.label_pending);
            holder.setText(R.id.tv_del, "取消");
            holder.setText(R.id.tv_status_hint, "您的订单正在处理…");
            holder.setGone(R.id.rl_letter, true);
        } else if (orderBean.getOrderStatus() == 2) {
            holder.setVisible(R.id.ll_deal,true);
            holder.setText(R.id.tv_deal_time, DateUtil.getStringDateFromMilliseconds(orderBean.getUpdateTime()));
            holder.setBackgroundResource(R.id.iv_order_status, R.mipmap.label_reject);
            holder.setText(R.id.tv_del, "删除");
            holder.setText(R.id.tv_reasons_hint, orderBean.getRejectGround());
            holder.setText(R.id.tv_status_hint, "您的订单已被驳回");
            holder.setVisible(R.id.tv_del, false);
            if ("1".equals(orderBean.getCategoryId())) {
                holder.setGone(R.id.iv_letter_red, true);
            } else {
                holder.setGone(R.id.rl_letter, true);
            }
        } else if (orderBean.getOrderStatus() == 3) {
            holder.setVisible(R.id.ll_deal,true);
            holder.setBackgroundResource(R.id.iv_order_status, R.mipmap.label_complete);
            holder.setText(R.id.tv_deal_time, DateUtil.getStringDateFromMilliseconds(orderBean.getUpdateTime()));
            holder.setText(R.id.tv_del, "删除");
            holder.setText(R.id.tv_status_hint, "您的订单已完成");
            // In category "1" the letter row stays, with icon_right and the hint 已同意; status 4
            // below does the same with 已拒绝.
            if ("1".equals(orderBean.getCategoryId())) {

                holder.setText(R.id.tv_letter_hint, "已同意");
                holder.setBackgroundResource(R.id.iv_letter_red, R.mipmap.icon_right);

            } else {
                holder.setGone(R.id.rl_letter, true);
            }
        } else if (orderBean.getOrderStatus() == 4) {
            holder.setBackgroundResource(R.id.iv_order_status, R.mipmap.cancel);
            holder.setText(R.id.tv_deal_time, DateUtil.getStringDateFromMilliseconds(orderBean.getUpdateTime()));
            holder.setText(R.id.tv_del, "删除");
            holder.setText(R.id.tv_status_hint, "您的订单已取消");
            if ("1".equals(orderBean.getCategoryId())) {
                holder.setText(R.id.tv_letter_hint, "已拒绝");
                holder.setBackgroundResource(R.id.iv_letter_red, R.mipmap.icon_right);

            } else {
                holder.setGone(R.id.rl_letter, true);
            }
        } else if (orderBean.getOrderStatus() == 5) {
            holder.setBackgroundResource(R.id.iv_order_status, R.mipmap.label_priceing);
            holder.setText(R.id.tv_deal_time, DateUtil.getStringDateFromMilliseconds(orderBean.getUpdateTime()));
            holder.setText(R.id.tv_del, "取消");
            holder.setText(R.id.tv_status_hint, " 您的订单正在核价中");
            // Status 5 hides both the letter icon and its row, and does not change ll_deal.
            holder.setGone(R.id.iv_letter_red, true);
            holder.setGone(R.id.rl_letter, true);

        } else if (orderBean.getOrderStatus() == 6) {
            holder.setBackgroundResource(R.id.iv_order_status, R.mipmap.label_change_price);
            holder.setText(R.id.tv_deal_time, DateUtil.getStringDateFromMilliseconds(orderBean.getUpdateTime()));
            holder.setText(R.id.tv_del, "取消");
            holder.setText(R.id.tv_status_hint, "您的出价低于可成交价，请改价");
            holder.setGone(R.id.rl_letter, true);
            holder.setGone(R.id.iv_letter_red, true);
            holder.setGone(R.id.ll_deal,false);
        } else if (orderBean.getOrderStatus() == 7) {
            holder.setBackgroundResource(R.id.iv_order_status, R.mipmap.label_pending);
            holder.setText(R.id.tv_del, "取消");
            holder.setText(R.id.tv_status_hint, "您的订单正在处理…");
            holder.setGone(R.id.rl_letter, true);
            holder.setGone(R.id.ll_deal,false);
            // Only status 7 checks for a null update time; when it is null, tv_deal_time is left
            // unset.
            if (orderBean.getUpdateTime() != null){
                holder.setText(R.id.tv_deal_time, DateUtil.getStringDateFromMilliseconds(orderBean.getUpdateTime()));
            }
           LogUtils.LOGE("e","getTimeLeft="+orderBean.getTimeLeft());
            // In category "1", unRead 1 shows the red marker text and the letter_right icon and
            // hides the hint; any other unRead value shows the hint 未处理 with icon_right. Every
            // other category hides the letter row.
            if ("1".equals(orderBean.getCategoryId())) {
               if (orderBean.getUnRead() == 1){
                   holder.setVisible(R.id.tv_letter_red,true);
                   holder.setGone(R.id.tv_letter_hint,true);
                   holder.setGone(R.id.iv_letter_red,false);
                   holder.setBackgroundResource(R.id.iv_letter_red, R.mipmap.letter_right);
                   holder.setGone(R.id.rl_letter, false);

               }else{
                   holder.setGone(R.id.tv_letter_red,true);
                   holder.setGone(R.id.iv_letter_red,false);
                   holder.setText(R.id.tv_letter_hint,"未处理");
                   holder.setBackgroundResource(R.id.iv_letter_red, R.mipmap.icon_right);
                   holder.setGone(R.id.rl_letter, false);


               }




            }else{
                holder.setGone(R.id.rl_letter, true);
            }
        }

    }


}
