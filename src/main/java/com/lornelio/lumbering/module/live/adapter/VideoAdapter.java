/*
 * Binds each video entry to a row showing its name, creation date, a cover loaded through the
 * project's Glide wrapper, and a divider line.
 */
package com.lornelio.lumbering.module.live.adapter;

import android.text.format.DateFormat;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.live.bean.SearchVideoDataBean;

import java.util.Date;
import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<SearchVideoDataBean.ListBean, BaseViewHolder> {

    public VideoAdapter(int layoutResId, @Nullable List<SearchVideoDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchVideoDataBean.ListBean item) {
        helper.setText(R.id.tv_news, item.getVideoName());
        // getCreateTime is wrapped in java.util.Date as milliseconds since the epoch and formatted
        // in the device's time zone, so only year, month and day are shown.
        helper.setText(R.id.tv_time, DateFormat.format("yyyy-MM-dd", new Date(item.getCreateTime())));
        ImageView iv_news = helper.getView(R.id.iv_news);
        ProjectApplication.getGlide().loadCireCom(item.getVideoCover(), iv_news, 30);
        // recycled holders must show the divider again unless this is the last item
        helper.setVisible(R.id.rea_line, helper.getPosition() != getData().size() - 1);
    }
}
