/*
 * Binds SelectCertificationActivity's views. The constructor finds each view by id under the
 * source view, casts it and stores it in the matching activity field. It also attaches debouncing
 * click listeners to iv_public_back and tv_check, and both forward to the activity's onClick.
 * unbind undoes all of this: it clears the target, nulls every field and removes the two
 * listeners. unbind may be called only once.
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

public class SelectCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the guard against a second unbind.
   */
  private SelectCertificationActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the fields are
   * cleared.
   */
  private View ivPublicBackView;

  private View tvCheckView;

  public SelectCertificationActivity_ViewBinding(SelectCertificationActivity target) {
    // Uses the window's decor view as the root, so the ids are searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCertificationActivity_ViewBinding(final SelectCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_public_back, "field 'mIvPublicBack' and method 'onClick'");
    target.mIvPublicBack = Utils.castView(view, R.id.iv_public_back, "field 'mIvPublicBack'", ImageView.class);
    ivPublicBackView = view;
    // DebouncingOnClickListener drops quick repeated clicks, so a double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType finds the view and casts it in one step. It is used for fields that
    // have no click handler.
    target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mEdRecommendedCode = Utils.findRequiredViewAsType(source, R.id.ed_recommended_code, "field 'mEdRecommendedCode'", TextView.class);
    target.mRlRecommended = Utils.findRequiredViewAsType(source, R.id.rl_recommended, "field 'mRlRecommended'", RelativeLayout.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mTvPersonName'", TextView.class);
    target.mTvTvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_tv_company_type, "field 'mTvTvCompanyType'", TextView.class);
    target.mTvCompanyAdress = Utils.findRequiredViewAsType(source, R.id.tv_company_adress, "field 'mTvCompanyAdress'", TextView.class);
    target.mTvCompanyAdressDes = Utils.findRequiredViewAsType(source, R.id.tv_company_adress_des, "field 'mTvCompanyAdressDes'", TextView.class);
    target.mTvTenantCode = Utils.findRequiredViewAsType(source, R.id.tv_tenantCode, "field 'mTvTenantCode'", TextView.class);
    target.mTxtCompanyType = Utils.findRequiredViewAsType(source, R.id.txt_company_type, "field 'mTxtCompanyType'", TextView.class);
    // Follows the same find, cast and listen sequence as the back icon, because tv_check is also
    // listed in the activity's @OnClick.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onClick'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mRlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'mRlEmail'", RelativeLayout.class);
    target.mRlPosition = Utils.findRequiredViewAsType(source, R.id.rl_position, "field 'mRlPosition'", RelativeLayout.class);
    target.mRlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'mRlWx'", RelativeLayout.class);
    target.mRlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'mRlCompany'", RelativeLayout.class);
    target.mRlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
    target.mRlAdress = Utils.findRequiredViewAsType(source, R.id.rl_adress, "field 'mRlAdress'", RelativeLayout.class);
    target.mRlDes = Utils.findRequiredViewAsType(source, R.id.rl_des, "field 'mRlDes'", RelativeLayout.class);
    target.mRlTenantCode = Utils.findRequiredViewAsType(source, R.id.rl_tenantCode, "field 'mRlTenantCode'", RelativeLayout.class);
    target.mIvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'mIvBusinessLicense'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectCertificationActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer points at
    // the activity.
    this.target = null;

    target.mIvPublicBack = null;
    target.mTvPublicTitle = null;
    target.mTvName = null;
    target.mTvMobile = null;
    target.mTvWx = null;
    target.mTvEmail = null;
    target.mTvPosition = null;
    target.mEdRecommendedCode = null;
    target.mRlRecommended = null;
    target.mTvCompany = null;
    target.mTvPersonName = null;
    target.mTvTvCompanyType = null;
    target.mTvCompanyAdress = null;
    target.mTvCompanyAdressDes = null;
    target.mTvTenantCode = null;
    target.mTxtCompanyType = null;
    target.mTvCheck = null;
    target.mRlHead = null;
    target.mRlEmail = null;
    target.mRlPosition = null;
    target.mRlWx = null;
    target.mRlCompany = null;
    target.mRlName = null;
    target.mRlAdress = null;
    target.mRlDes = null;
    target.mRlTenantCode = null;
    target.mIvBusinessLicense = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous click classes.
    ivPublicBackView.setOnClickListener(null);
    ivPublicBackView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
