/*
 * Binds one price-check record of an order per row. The unit labels, contact phone and warehouse
 * address come from the SharedPreferences keys "orderHistorUnit", "ordermobilePhone" and
 * "orderWarehouse" rather than from the bean. Those values must therefore be stored before this
 * list binds, and every row shows the same ones.
 */
package com.lornelio.lumbering.module.order.adapter;

import android.text.TextUtils;

import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.order.bean.OrderBean;
import com.lornelio.lumbering.utils.DateUtil;
import com.lornelio.lumbering.utils.LogUtils;

import java.util.List;

public class OrderDetailsAdapter extends BaseQuickAdapter<OrderBean.ListDTO.OrderNuclearPriceDTOS, BaseViewHolder> {
    public OrderDetailsAdapter(int layoutResId, List<OrderBean.ListDTO.OrderNuclearPriceDTOS> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean.ListDTO.OrderNuclearPriceDTOS bean) {
        // The bottom divider is shown in every row.
        holder.setGone(R.id.order_botem_line,false);

        String Unit = SharedPreferencesUtils.getStringData("orderHistorUnit");
        holder.setText(R.id.tv_deal_mobile, SharedPreferencesUtils.getStringData("ordermobilePhone"));
        holder.setText(R.id.tv_deal_adress, SharedPreferencesUtils.getStringData("orderWarehouse"));
        // Unit is dereferenced directly, so it must not be null. "1" gives 千板尺, 货柜 and $, while
        // "2" and any other value fall to 立方 and ¥.
        if (Unit.equals("2")){
            holder.setText(R.id.tv_offter_type, "/立方");
            holder.setText(R.id.tv_demand_type, "/立方");
            holder.setText(R.id.tv_money_type,"¥");
        }else if (Unit.equals("1")){
            holder.setText(R.id.tv_offter_type, "/千板尺");
            holder.setText(R.id.tv_demand_type, "/货柜");
            holder.setText(R.id.tv_money_type,"$");
        }else {
            holder.setText(R.id.tv_offter_type, "/立方");
            holder.setText(R.id.tv_demand_type, "/立方");
            holder.setText(R.id.tv_money_type,"¥");
        }

        holder.setText(R.id.tv_offer_price, String.valueOf(bean.getTotalOffer()));
        holder.setText(R.id.tv_demand_number, String.valueOf(bean.getNum()));

        // TextUtils.isEmpty is true for null as well as "", so the reasons row is shown only for
        // non-empty remarks.
        if (!TextUtils.isEmpty(bean.getRemarks())) {
            holder.setGone(R.id.rl_reasons, false);
            holder.setText(R.id.tv_reasons_hint, String.valueOf(bean.getRemarks()));
        } else {
            holder.setGone(R.id.rl_reasons, true);
        }
        LogUtils.LOGE("e","getUpdateTime="+bean.getUpdateTime());
        // A null update time hides the time view instead of being passed to the formatter.
        if (bean.getUpdateTime() == null){
            holder.setGone(R.id.tv_order_time,true);
        }else{
            holder.setText(R.id.tv_order_time, DateUtil.getStringDateFromMilliseconds(bean.getUpdateTime()));
        }
        // tv_order_number receives the formatted creation time, not an order number.
        holder.setText(R.id.tv_order_number,DateUtil.getStringDateFromMilliseconds(bean.getCreateTime()));

    }
}
