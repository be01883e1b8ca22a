/*
 * Binds order-message entries to list rows, showing title, content, a full timestamp and a read
 * marker, and exposes one row area for child clicks.
 */
package com.lornelio.lumbering.module.msgcenter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.msgcenter.bean.OrderMsgBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderMsgAdapter extends BaseQuickAdapter<OrderMsgBean.ListDTO, BaseViewHolder> {
    public OrderMsgAdapter(int layoutResId, List<OrderMsgBean.ListDTO> data) {
        super(layoutResId, data);
        // Clicks on rl_order_click reach the adapter's child click listener, not its item click
        // listener.
        addChildClickViewIds(R.id.rl_order_click);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMsgBean.ListDTO dto) {
        helper.setText(R.id.tv_desc,dto.getMsgContent());
        helper.setText(R.id.tv_name,dto.getMsgTitle());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createTime is taken as epoch milliseconds and formatted in the device's default time
        // zone.
        String date = simpleDateFormat.format(new Date(dto.getCreateTime()));
        helper.setText(R.id.tv_time,date);
        ImageView iv = helper.getView(R.id.iv_read);
        // Only isRead equal to 1 shows the marker. 0 or any other value hides it with INVISIBLE,
        // which keeps its space in the layout.
        if (dto.getIsRead()==1) {
            iv.setImageResource(R.mipmap.message_red);
            iv.setVisibility(View.VISIBLE);
        }else {
            iv.setVisibility(View.INVISIBLE);
        }
    }
}
