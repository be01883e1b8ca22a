/*
 * Binds the views of an InformationTransferActivity layout to the activity's fields and sends
 * clicks on four of them to the activity's single onClick method, then undoes all of this in
 * unbind. The one-argument constructor uses the window's decor view as the search root and passes
 * it to the two-argument constructor, which does the lookups. Each id is looked up and
 * type-checked, and the view is written straight into a field of the target. The four clickable
 * views are also kept in private fields so unbind can detach their listeners after the target's
 * fields are nulled. unbind may run only once per binding.
 */
package com.lornelio.lumbering.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.widget.ClearEditText;

public class InformationTransferActivity_ViewBinding implements Unbinder {
  private InformationTransferActivity target;

  /**
   * Holds the same view as target.mTxtCode, so its listener can still be removed after the target
   * field is cleared.
   */
  private View txtCodeView;

  private View txtDockingCodeView;

  private View ivNutritionLicenseView;

  private View btCanncellationView;

  public InformationTransferActivity_ViewBinding(InformationTransferActivity target) {
    // Binding against the decor view covers the whole window, so any id set through setContentView
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public InformationTransferActivity_ViewBinding(final InformationTransferActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the field in the quoted text when
    // the id is absent or the view has another type, so a layout change shows up here at bind
    // time.
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mEdMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'mEdMobile'", ClearEditText.class);
    // The lookup and the cast are split because the raw view is also needed for txtCodeView and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.txt_code, "field 'mTxtCode' and method 'onClick'");
    target.mTxtCode = Utils.castView(view, R.id.txt_code, "field 'mTxtCode'", TextView.class);
    txtCodeView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so a double tap on the code button runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same target.onClick, which must tell them apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    target.mEdDockingMobile = Utils.findRequiredViewAsType(source, R.id.ed_docking_mobile, "field 'mEdDockingMobile'", ClearEditText.class);
    target.mEdDockingVerificationCode = Utils.findRequiredViewAsType(source, R.id.ed_docking_verification_code, "field 'mEdDockingVerificationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_docking_code, "field 'mTxtDockingCode' and method 'onClick'");
    target.mTxtDockingCode = Utils.castView(view, R.id.txt_docking_code, "field 'mTxtDockingCode'", TextView.class);
    txtDockingCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'mEdEmail'", ClearEditText.class);
    target.mEdPosition = Utils.findRequiredViewAsType(source, R.id.ed_position, "field 'mEdPosition'", ClearEditText.class);
    target.mTvNutritionLicense = Utils.findRequiredViewAsType(source, R.id.tv_nutrition_license, "field 'mTvNutritionLicense'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_nutrition_license, "field 'mIvNutritionLicense' and method 'onClick'");
    target.mIvNutritionLicense = Utils.castView(view, R.id.iv_nutrition_license, "field 'mIvNutritionLicense'", ImageView.class);
    ivNutritionLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_canncellation, "field 'mBtCanncellation' and method 'onClick'");
    target.mBtCanncellation = Utils.castView(view, R.id.bt_canncellation, "field 'mBtCanncellation'", Button.class);
    btCanncellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdDockingName = Utils.findRequiredViewAsType(source, R.id.ed_docking_name, "field 'mEdDockingName'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    InformationTransferActivity target = this.target;
    // A second call, or a call after the target is gone, throws instead of dereferencing null
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the check above catches any later call.
    this.target = null;

    target.mTvMobile = null;
    target.mEdMobile = null;
    target.mTxtCode = null;
    target.mEdDockingMobile = null;
    target.mEdDockingVerificationCode = null;
    target.mTxtDockingCode = null;
    target.mEdEmail = null;
    target.mEdPosition = null;
    target.mTvNutritionLicense = null;
    target.mIvNutritionLicense = null;
    target.mBtCanncellation = null;
    target.mEdDockingName = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the views no
    // longer keep it reachable.
    txtCodeView.setOnClickListener(null);
    txtCodeView = null;
    txtDockingCodeView.setOnClickListener(null);
    txtDockingCodeView = null;
    ivNutritionLicenseView.setOnClickListener(null);
    ivNutritionLicenseView = null;
    btCanncellationView.setOnClickListener(null);
    btCanncellationView = null;
  }
}
