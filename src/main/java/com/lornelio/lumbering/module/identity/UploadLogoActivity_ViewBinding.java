/*
 * Binds UploadLogoActivity's views into its fields and sends debounced clicks on three of them,
 * the back icon, right text and upload image, to onClick(View). Each listener passes the clicked
 * view along, so the activity's switch on its id chooses the action. unbind nulls the six fields
 * and removes the three listeners, and a second call throws IllegalStateException.
 */
package com.lornelio.lumbering.module.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldevel.lib_base.widget.CircleImageView;
import com.lornelio.lumbering.R;

public class UploadLogoActivity_ViewBinding implements Unbinder {
  private UploadLogoActivity target;

  /**
   * These three fields keep the clickable views, back icon, right text and upload image in that
   * order, so unbind can detach their listeners after the target fields are cleared.
   */
  private View view7f0a0255;

  private View view7f0a05a7;

  private View view7f0a0269;

  public UploadLogoActivity_ViewBinding(UploadLogoActivity target) {
    // Searches from the decor view, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UploadLogoActivity_ViewBinding(final UploadLogoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, with this description naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.iv_public_back, "field 'mIvPublicBack' and method 'onClick'");
    target.mIvPublicBack = Utils.castView(view, R.id.iv_public_back, "field 'mIvPublicBack'", ImageView.class);
    view7f0a0255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one onClick can serve all three views.
        target.onClick(p0);
      }
    });
    target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f0a05a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDotNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_num, "field 'mTvDotNum'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload' and method 'onClick'");
    target.mIvUpload = Utils.castView(view, R.id.iv_upload, "field 'mIvUpload'", CircleImageView.class);
    view7f0a0269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadLogoActivity target = this.target;
    // A null target means unbind already ran, so the second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPublicBack = null;
    target.mTvPublicTitle = null;
    target.mTvRight = null;
    target.mTvDotNum = null;
    target.mIvRight = null;
    target.mIvUpload = null;

    // Listeners are removed after the fields are nulled, using the views kept in this class.
    view7f0a0255.setOnClickListener(null);
    view7f0a0255 = null;
    view7f0a05a7.setOnClickListener(null);
    view7f0a05a7 = null;
    view7f0a0269.setOnClickListener(null);
    view7f0a0269 = null;
  }
}
