/*
 * Binds collected live sessions to list rows: theme, creation time and cover image, with taps on
 * tv_cancel_collect delivered to the item-child click listener.
 */
package com.lornelio.lumbering.module.collect.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CollectLiveAdapter extends BaseQuickAdapter<ShopBean.ListDTO, BaseViewHolder> {


    public CollectLiveAdapter(int layoutResId, @Nullable List<ShopBean.ListDTO> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tv_cancel_collect);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ShopBean.ListDTO infoItem) {
        if (infoItem != null) {
            baseViewHolder.setText(R.id.tv_shop_name, infoItem.getTheme());
            // createTime is parsed as milliseconds since the epoch; a null or non-numeric value
            // throws NumberFormatException during binding.
            baseViewHolder.setText(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(infoItem.getCreateTime()))));
            ImageView imageView = baseViewHolder.getView(R.id.iv_goods);
            ProjectApplication.getGlide().loadCireCom(infoItem.getCoverImageUrl(), imageView, 10);
        }

    }
}
