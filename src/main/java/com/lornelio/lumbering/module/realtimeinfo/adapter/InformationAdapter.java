/*
 * Binds each service entry to a row: headline as the title, remark as the description and imgUrl
 * as the picture.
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

import java.util.List;

/**
 * Service rows (informations of type 2): picture, name and description.
 */
public class InformationAdapter extends BaseQuickAdapter<RealTimeBean.ListDTO, BaseViewHolder> {
    public InformationAdapter(int layoutResId, @Nullable List<RealTimeBean.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RealTimeBean.ListDTO item) {
        // Service rows show no date, unlike the article rows in RealTiemAdapter.
        holder.setText(R.id.tv_title, item.getHeadline());
        holder.setText(R.id.tv_remark, item.getRemark());
        // The picture goes through the application-wide image helper from ProjectApplication into
        // the row's iv_image.
        ProjectApplication.getGlide().loadCireCom(item.getImgUrl(), (ImageView) holder.getView(R.id.iv_image), 10);
    }
}
