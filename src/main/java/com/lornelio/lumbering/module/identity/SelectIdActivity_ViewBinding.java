/*
 * Connects a SelectIdActivity to its layout for ButterKnife. The constructor looks up each
 * required view by id, casts it and stores it in the activity's field. It also hooks the back
 * button to the activity's no-argument onClick through a debouncing listener. unbind reverses all
 * of this by nulling every field and detaching that listener, and it can run only once per
 * binding.
 */
package com.lornelio.lumbering.module.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.lumbering.R;

public class SelectIdActivity_ViewBinding implements Unbinder {
  private SelectIdActivity target;

  /**
   * Keeps the back-button view so unbind can remove its click listener after the activity's field
   * has been nulled.
   */
  private View view7f0a0255;

  public SelectIdActivity_ViewBinding(SelectIdActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectIdActivity_ViewBinding(final SelectIdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string only
    // feeds that error message.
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
    target.mIvIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_idCardFront, "field 'mIvIdCardFront'", ImageView.class);
    target.mIvIdCardFrontReverse = Utils.findRequiredViewAsType(source, R.id.iv_idCardFrontReverse, "field 'mIvIdCardFrontReverse'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectIdActivity target = this.target;
    // A second unbind finds target already null and throws here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPublicBack = null;
    target.mTvPublicTitle = null;
    target.mTvRight = null;
    target.mTvDotNum = null;
    target.mIvRight = null;
    target.mRlHead = null;
    target.mIvIdCardFront = null;
    target.mIvIdCardFrontReverse = null;

    view7f0a0255.setOnClickListener(null);
    view7f0a0255 = null;
  }
}
