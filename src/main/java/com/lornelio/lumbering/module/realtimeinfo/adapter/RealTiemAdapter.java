/*
 * Binds each article entry to a row with its headline, its remark, the publication day taken from
 * createTime, and its picture.
 */
package com.lornelio.lumbering.module.realtimeinfo.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.realtimeinfo.bean.RealTimeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Article rows (informations of type 1): picture, headline, summary and date.
 */
public class RealTiemAdapter extends BaseQuickAdapter<RealTimeBean.ListDTO, BaseViewHolder> {
    public RealTiemAdapter(int layoutResId, @Nullable List<RealTimeBean.ListDTO> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each bound row. The date uses a new SimpleDateFormat every time and the device's
     * default time zone, so createTime 86400000 shows 1970-01-02 under UTC but 1970-01-01 in any
     * zone behind UTC.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, RealTimeBean.ListDTO item) {
        holder.setText(R.id.tv_title, item.getHeadline());
        holder.setText(R.id.tv_remark, item.getRemark());
        // createTime is epoch milliseconds; an article without one shows no date.
        holder.setText(R.id.tv_time, item.getCreateTime() == null ? ""
                : new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.getCreateTime())));
        // The picture is loaded the same way as in the service rows, into iv_image.
        ProjectApplication.getGlide().loadCireCom(item.getImgUrl(), (ImageView) holder.getView(R.id.iv_image), 10);
    }
}
