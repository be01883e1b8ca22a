/*
 * Turns each OrderBean.ListDTO into one order row. The row shows a shop logo and thumbnail loaded
 * through the application's shared image loader, a category icon, and price and quantity lines. It
 * also shows a status label with up to two action buttons, chosen by orderStatus. The constructor
 * registers both buttons as child-click views, so the hosting screen learns which button of which
 * row was tapped. Each bind first makes both buttons visible again, because recycled holders keep
 * whatever the previous row set.
 */
package com.lornelio.lumbering.module.order.adapter;

import android.widget.ImageView;

import com.meldevel.lib_base.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.order.bean.OrderBean;

import java.util.List;

public class OrderAllAdapter extends BaseQuickAdapter<OrderBean.ListDTO, BaseViewHolder> {
    public OrderAllAdapter(int layoutResId, List<OrderBean.ListDTO> data) {
        super(layoutResId, data);
        // Without this registration, taps on txt_left and txt_right would not reach
        // BaseQuickAdapter's child-click listener.
        addChildClickViewIds(R.id.txt_left, R.id.txt_right);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean.ListDTO bean) {
        CircleImageView head = holder.getView(R.id.order_img_title);
        ProjectApplication.getGlide().load(bean.getTennatLogoUrl(), head);
        ImageView img = holder.getView(R.id.order_relative_img);
        ProjectApplication.getGlide().load(bean.getThumbnailUrl(), img);
        ImageView imgIcon = holder.getView(R.id.order_img);
        // Calling equals on the literal means a null categoryId falls to the else branch, which
        // also takes every value other than "1".
        if ("1".equals(bean.getCategoryId())) {
            ProjectApplication.getGlide().load(R.mipmap.icon_qihuo_2, imgIcon);
        } else {
            ProjectApplication.getGlide().load(R.mipmap.icon_xianhuo_2, imgIcon);
        }

        holder.setText(R.id.order_txt_title, bean.getTenantName());
        holder.setText(R.id.order_txt_describe, bean.getGoodsName());

        // priceUnit 1 selects ¥ and any other value selects $; for example, priceUnit 2 with
        // totalPrice 500 gives "意向价格： $500".
        String price = "意向价格： " + ((bean.getPriceUnit() == 1) ? "¥" : ("$")) + bean.getTotalPrice();
        holder.setText(R.id.order_txt_price, price);

        String num = "数量：" + bean.getTotalOffer();
        holder.setText(R.id.order_txt_count, num);

        // Unit price per goods unit; for example, priceUnit 1, salesPrice 120 and goodsUnit 立方
        // give "¥120/立方".
        String priceNormal = ((bean.getPriceUnit() == 1) ? "¥" : ("$")) + bean.getSalesPrice() + "/" + bean.getGoodsUnit();
        holder.setText(R.id.order_txt_actual_price, priceNormal);
        holder.setVisible(R.id.txt_left, true);
        holder.setVisible(R.id.txt_right, true);
        // Statuses 1 to 4 each set the status text, its colour, and the right button's label and
        // frame; for any other status these keep whatever the recycled holder last showed.
        if (bean.getOrderStatus() == 1) {
            holder.setTextColorRes(R.id.txt_right, R.color.black);
            holder.setTextColorRes(R.id.txt_status, R.color.cffb034);
            holder.setText(R.id.txt_status, "待处理");
            // setVisible with false makes the view invisible, but it still takes up its place in
            // the layout.
            holder.setVisible(R.id.txt_left, false);
            holder.setText(R.id.txt_right, "取消");
            holder.setBackgroundResource(R.id.txt_right,R.drawable.ed_bg_line_black);
        } else if (bean.getOrderStatus() == 2) {
            holder.setTextColorRes(R.id.txt_right, R.color.color_red);
            holder.setTextColorRes(R.id.txt_status, R.color.c999999);
            holder.setText(R.id.txt_status, "已驳回");
            holder.setVisible(R.id.txt_left, false);
            holder.setText(R.id.txt_right, "删除");
            holder.setBackgroundResource(R.id.txt_right,R.drawable.ed_bg_line_red);
        } else if (bean.getOrderStatus() == 3) {
            holder.setTextColorRes(R.id.txt_left, R.color.color_greed);
            holder.setTextColorRes(R.id.txt_right, R.color.color_red);
            holder.setTextColorRes(R.id.txt_status, R.color.c00854b);
            holder.setText(R.id.txt_status, "交易完成");
            holder.setVisible(R.id.txt_left, true);
            holder.setText(R.id.txt_right, "删除");
            holder.setText(R.id.txt_left, "评价");
            holder.setBackgroundResource(R.id.txt_right,R.drawable.ed_bg_line_red);
            holder.setBackgroundResource(R.id.txt_left,R.drawable.ed_bg_line_greed);
            // setGone(id, false) shows the view, so the 评价 button appears only while the order has
            // no comment yet and is removed from the layout once it has one.
            if (bean.getOrderStatus() == 3 && !bean.getIsComment()) {
                holder.setGone(R.id.txt_left, false);
            } else {
                holder.setGone(R.id.txt_left, true);
            }
        } else if (bean.getOrderStatus() == 4) {
            holder.setTextColorRes(R.id.txt_right,R.color.color_red);
            holder.setTextColorRes(R.id.txt_status, R.color.c999999);
            holder.setText(R.id.txt_status, "已取消");
            holder.setVisible(R.id.txt_left, false);
            holder.setText(R.id.txt_right, "删除");
            holder.setBackgroundResource(R.id.txt_right,R.drawable.ed_bg_line_red);
        }
    }


}
