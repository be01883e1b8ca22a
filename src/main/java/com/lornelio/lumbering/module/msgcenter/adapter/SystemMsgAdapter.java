/*
 * Binds system-message entries to list rows, showing only the message content and its creation
 * date; these rows register no child clicks.
 */
package com.lornelio.lumbering.module.msgcenter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.msgcenter.bean.SystemMsgBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgBean.ListDTO, BaseViewHolder> {
    public SystemMsgAdapter(int layoutResId, List<SystemMsgBean.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean.ListDTO dto) {
        // Content goes into tv_name. Unlike OrderMsgAdapter, there is no title or read marker
        // here.
        helper.setText(R.id.tv_name,dto.getMsgContent());
        // Only the day is shown: createTime, taken as epoch milliseconds, is formatted as
        // year-month-day without the time of day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date(dto.getCreateTime()));
        helper.setText(R.id.tv_time,date);
    }
}
