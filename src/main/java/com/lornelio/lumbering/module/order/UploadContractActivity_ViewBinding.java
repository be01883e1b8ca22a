/*
 * Fills the view fields of UploadContractActivity by looking up each layout id in a source view,
 * and drops them again on unbind, as ButterKnife's Unbinder requires. The one-argument constructor
 * uses the window's decor view as the source, so the activity's content view must already be set
 * when it runs. All binding happens in the constructor, and unbind may be called only once after
 * that.
 */
package com.lornelio.lumbering.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.lumbering.R;

public class UploadContractActivity_ViewBinding implements Unbinder {
  private UploadContractActivity target;

  public UploadContractActivity_ViewBinding(UploadContractActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public UploadContractActivity_ViewBinding(UploadContractActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mIvPublicBack = Utils.findRequiredViewAsType(source, R.id.iv_public_back, "field 'mIvPublicBack'", ImageView.class);
    target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvDotNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_num, "field 'mTvDotNum'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvJiao = Utils.findRequiredViewAsType(source, R.id.tv_jiao, "field 'mTvJiao'", TextView.class);
    target.mTvGeSh = Utils.findRequiredViewAsType(source, R.id.tv_ge_sh, "field 'mTvGeSh'", TextView.class);
    target.mRclPhoto = Utils.findRequiredViewAsType(source, R.id.rcl_photo, "field 'mRclPhoto'", RecyclerView.class);
    target.mIvAddPhoto = Utils.findRequiredViewAsType(source, R.id.iv_add_photo, "field 'mIvAddPhoto'", ImageView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadContractActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPublicBack = null;
    target.mTvPublicTitle = null;
    target.mTvRight = null;
    target.mTvDotNum = null;
    target.mIvRight = null;
    target.mRlHead = null;
    target.mTvJiao = null;
    target.mTvGeSh = null;
    target.mRclPhoto = null;
    target.mIvAddPhoto = null;
    target.mTvNext = null;
  }
}
