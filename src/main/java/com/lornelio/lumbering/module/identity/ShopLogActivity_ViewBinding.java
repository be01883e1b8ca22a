/*
 * Binds the views of ShopLogActivity's layout into its fields and routes debounced clicks on the
 * back icon to the activity's no-argument onClick. Construct it after the content view is set,
 * since every lookup searches under the source view. unbind reverses both the field assignments
 * and the listener, and may run only once.
 */
package com.lornelio.lumbering.module.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldevel.lib_base.widget.CircleImageView;
import com.lornelio.lumbering.R;

public class ShopLogActivity_ViewBinding implements Unbinder {
  private ShopLogActivity target;

  /**
   * Keeps the back icon's view so unbind can still detach its listener after the target's field
   * has been cleared.
   */
  private View view7f0a0255;

  public ShopLogActivity_ViewBinding(ShopLogActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ShopLogActivity_ViewBinding(final ShopLogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_public_back, "field 'mIvPublicBack' and method 'onClick'");
    target.mIvPublicBack = Utils.castView(view, R.id.iv_public_back, "field 'mIvPublicBack'", ImageView.class);
    view7f0a0255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvDotNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_num, "field 'mTvDotNum'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mIvUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'mIvUpload'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ShopLogActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails here instead of
    // touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPublicBack = null;
    target.mTvPublicTitle = null;
    target.mTvRight = null;
    target.mTvDotNum = null;
    target.mIvRight = null;
    target.mRlHead = null;
    target.mIvUpload = null;

    view7f0a0255.setOnClickListener(null);
    view7f0a0255 = null;
  }
}
