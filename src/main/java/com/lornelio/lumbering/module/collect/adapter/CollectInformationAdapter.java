/*
 * Binds collected information entries to list rows: headline, remark, creation time and image,
 * with taps on tv_cancel_collect delivered to the item-child click listener.
 */
package com.lornelio.lumbering.module.collect.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.collect.bean.InformationDTOBean.InformationDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CollectInformationAdapter extends BaseQuickAdapter<InformationDTO, BaseViewHolder> {


    public CollectInformationAdapter(int layoutResId, @Nullable List<InformationDTO> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tv_cancel_collect);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, InformationDTO infoItem) {
        // A null item is skipped, so that row keeps the texts and image it was last bound with.
        if (infoItem != null) {
            baseViewHolder.setText(R.id.tv_shop_name, infoItem.getHeadline());
            // createTime must be a millisecond epoch as text, and it is shown in the device's
            // default time zone; a null or non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            baseViewHolder.setText(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(infoItem.getCreateTime()))));
            ImageView imageView = baseViewHolder.getView(R.id.iv_goods);
            baseViewHolder.setText(R.id.tv_remark, infoItem.getRemark());
            ProjectApplication.getGlide().loadCireCom(infoItem.getImgUrl(), imageView, 10);
        }

    }
}
