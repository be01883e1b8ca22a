/*
 * Looks up the six header views of ShopCloseActivity by id and stores them in its annotated
 * fields, then clears those fields on unbind. Construction with only the activity searches the
 * window's decor view; unbind may run once.
 */
package com.lornelio.lumbering.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.lumbering.R;

public class ShopCloseActivity_ViewBinding implements Unbinder {
  private ShopCloseActivity target;

  public ShopCloseActivity_ViewBinding(ShopCloseActivity target) {
    // The window's decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCloseActivity_ViewBinding(ShopCloseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in
    // the message.
    target.mIvPublicBack = Utils.findRequiredViewAsType(source, R.id.iv_public_back, "field 'mIvPublicBack'", ImageView.class);
    target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvDotNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_num, "field 'mTvDotNum'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopCloseActivity target = this.target;
    // target is cleared below, so a second unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mIvPublicBack = null;
    target.mTvPublicTitle = null;
    target.mTvRight = null;
    target.mTvDotNum = null;
    target.mIvRight = null;
    target.mRlHead = null;
  }
}
