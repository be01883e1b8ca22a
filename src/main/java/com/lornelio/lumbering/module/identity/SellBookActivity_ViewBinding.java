/*
 * Wires a SellBookActivity to its layout for ButterKnife. Required views are looked up under
 * source, cast and stored in the activity's fields. The back button and the upload button both
 * forward clicks to the activity's onClick(View) through debouncing listeners. Both clickable
 * views are also kept here so that unbind can detach their listeners after it clears every field;
 * unbind may be called only once.
 */
package com.lornelio.lumbering.module.identity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.lumbering.R;

public class SellBookActivity_ViewBinding implements Unbinder {
  private SellBookActivity target;

  /**
   * Back-button view, kept only so unbind can remove its listener.
   */
  private View view7f0a0255;

  /**
   * Upload-button view, kept for the same reason.
   */
  private View view7f0a0085;

  public SellBookActivity_ViewBinding(SellBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellBookActivity_ViewBinding(final SellBookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_public_back, "field 'mIvPublicBack' and method 'onClick'");
    target.mIvPublicBack = Utils.castView(view, R.id.iv_public_back, "field 'mIvPublicBack'", ImageView.class);
    view7f0a0255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's onClick switch can tell the two buttons
        // apart by id.
        target.onClick(p0);
      }
    });
    target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvDotNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_num, "field 'mTvDotNum'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mIvAuthorizationLicense = Utils.findRequiredViewAsType(source, R.id.iv_authorization_license, "field 'mIvAuthorizationLicense'", ImageView.class);
    // The local variable is reused here; the back-button view was already saved to its own field
    // above.
    view = Utils.findRequiredView(source, R.id.bt_upload, "field 'mBtUpload' and method 'onClick'");
    target.mBtUpload = Utils.castView(view, R.id.bt_upload, "field 'mBtUpload'", Button.class);
    view7f0a0085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellBookActivity target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPublicBack = null;
    target.mTvPublicTitle = null;
    target.mTvRight = null;
    target.mTvDotNum = null;
    target.mIvRight = null;
    target.mRlHead = null;
    target.mIvAuthorizationLicense = null;
    target.mBtUpload = null;

    view7f0a0255.setOnClickListener(null);
    view7f0a0255 = null;
    view7f0a0085.setOnClickListener(null);
    view7f0a0085 = null;
  }
}
