package com.lornelio.lumbering.module.msgcenter.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldevel.lib_base.widget.RefreshView;
import com.lornelio.lumbering.R;

public class TenantMsgActivity_ViewBinding implements Unbinder {
  private TenantMsgActivity target;

  public TenantMsgActivity_ViewBinding(TenantMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TenantMsgActivity_ViewBinding(TenantMsgActivity target, View source) {
    this.target = target;

    target.mIvPublicBack = Utils.findRequiredViewAsType(source, R.id.iv_public_back, "field 'mIvPublicBack'", ImageView.class);
    target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
    target.mRefreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'mRefreshview'", RefreshView.class);
  }

  @Override
  public void unbind() {
    TenantMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPublicBack = null;
    target.mTvPublicTitle = null;
    target.mRefreshview = null;
  }
}
