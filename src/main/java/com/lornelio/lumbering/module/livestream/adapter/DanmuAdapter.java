/*
 * Shows each chat message as the sender's name, a full-width colon and the content; only a tap on
 * the name is registered for child clicks.
 */
package com.lornelio.lumbering.module.livestream.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.livestream.bean.DanmuBean;

import java.util.List;

public class DanmuAdapter extends BaseQuickAdapter<DanmuBean, BaseViewHolder> {

  public DanmuAdapter(int layoutResId, @Nullable List<DanmuBean> data) {
    super(layoutResId,data);
    addChildClickViewIds(R.id.tv_name);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, DanmuBean data) {
    // A null name still prints, as "null：", because string concatenation turns null into the text
    // "null".
    helper.setText(R.id.tv_name,data.getName()+"：");
    helper.setText(R.id.tv_content,data.getContent());
  }
}
