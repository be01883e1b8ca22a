/*
 * Lists co-host requests with an avatar and name, and gives each row agree and cancel buttons
 * whose taps go to the adapter's child-click listener.
 */
package com.lornelio.lumbering.module.livestream.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.livestream.bean.LianmaiBean;

import java.util.List;

public class LiveLianmaiAdapter extends BaseQuickAdapter<LianmaiBean, BaseViewHolder> {

  public LiveLianmaiAdapter(int layoutResId, @Nullable List<LianmaiBean> data) {
    super(layoutResId,data);
    // The listener tells agree from cancel by the clicked view id.
    addChildClickViewIds(R.id.tv_agree,R.id.tv_cancel);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, LianmaiBean data) {
    ImageView ivAvator = helper.getView(R.id.iv_avator);
    // The avatar is loaded through the app-wide Glide helper on every bind, so recycled rows get
    // the current user's image.
    ProjectApplication.getGlide().load(data.getAvatorUrl(),ivAvator);
    helper.setText(R.id.tv_name,data.getName());
  }
}
