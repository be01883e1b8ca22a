/*
 * Binds BusinessLicenseActivity's annotated fields to its layout and forwards clicks on the back
 * arrow, the right-hand text and the upload button to the activity's single onClick, which
 * switches on the view id. The three clickable views are also kept here so unbind can detach their
 * listeners after it nulls the target and every field. A second unbind throws, because target is
 * already null by then.
 */
package com.lornelio.lumbering.module.identity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.lumbering.R;

public class BusinessLicenseActivity_ViewBinding implements Unbinder {
    private BusinessLicenseActivity target;

    private View ivPublicBackView;
    private View tvRightView;
    private View btUploadView;

    public BusinessLicenseActivity_ViewBinding(BusinessLicenseActivity target) {
        // The decor view is the root, so lookups search the whole window.
        this(target,target.getWindow().getDecorView());
    }


    public BusinessLicenseActivity_ViewBinding(BusinessLicenseActivity target, View source) {
        this.target = target;

        View view;

        // Throws an IllegalStateException naming the field and the method if the id is missing.
        // castView then throws if the view is not an ImageView.
        view = Utils.findRequiredView(source,R.id.iv_public_back,"field 'mIvPublicBack' and method 'onClick'");
        target.mIvPublicBack = Utils.castView(view,R.id.iv_public_back,"field 'mIvPublicBack'",ImageView.class);
        // Kept so unbind can remove the listener attached below.
        ivPublicBackView = view;
        // Debouncing drops a click that arrives before the previous one has been dispatched. A
        // double tap therefore cannot run onClick twice, for example setting a result and calling
        // finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // The title has no click handler, so lookup and cast happen in one call.
        target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);

        // tv_right is bound both as a field and as a click source. In the activity it either
        // returns the stored path or shows a toast.
        view = Utils.findRequiredView(source,R.id.tv_right,"field 'mTvRight' and method 'onClick'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mTvDotNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_num, "field 'mTvDotNum'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mIvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'mIvBusinessLicense'", ImageView.class);
        view = Utils.findRequiredView(source,R.id.bt_upload,"field 'mBtUpload' and method 'onClick'");
        target.mBtUpload = Utils.castView(view, R.id.bt_upload, "field 'mBtUpload'", Button.class);
        btUploadView = view;
        // Routes upload taps to onClick, which opens the gallery with request code 1.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    @Override
    public void unbind() {
        BusinessLicenseActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind hit the check above.
        this.target = null;
        target.mIvPublicBack = null;
        target.mTvPublicTitle = null;
        target.mTvRight = null;
        target.mTvDotNum = null;
        target.mIvRight = null;
        target.mIvBusinessLicense = null;
        target.mBtUpload = null;

        // The listeners capture the activity through target. Removing them stops the views from
        // referencing it after destroy.
        ivPublicBackView.setOnClickListener(null);
        ivPublicBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        btUploadView.setOnClickListener(null);
        btUploadView = null;
    }


}
