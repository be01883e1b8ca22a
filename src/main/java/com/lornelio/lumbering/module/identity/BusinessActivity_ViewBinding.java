/*
 * Binds BusinessActivity's seven annotated view fields to views in its layout and clears them
 * again on unbind. It attaches no click listeners, so unbind has only fields to null.
 */
package com.lornelio.lumbering.module.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.lumbering.R;

public class BusinessActivity_ViewBinding implements Unbinder {
    private BusinessActivity target;

    public BusinessActivity_ViewBinding(BusinessActivity target) {
        // Looks the views up under the window's decor view, which covers the whole activity
        // layout.
        this(target,target.getWindow().getDecorView());
    }


    public BusinessActivity_ViewBinding(BusinessActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is missing or the
        // view has another type. Layout mismatches therefore fail as soon as the activity binds.
        target.mIvPublicBack = Utils.findRequiredViewAsType(source, R.id.iv_public_back, "field 'mIvPublicBack'", ImageView.class);
        target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mTvDotNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_num, "field 'mTvDotNum'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
        target.mIvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'mIvBusinessLicense'", ImageView.class);
    }

    @Override
    public void unbind() {
        BusinessActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind throw instead of quietly
        // succeeding.
        this.target = null;
        target.mIvPublicBack = null;
        target.mTvPublicTitle = null;
        target.mTvRight = null;
        target.mTvDotNum = null;
        target.mIvRight = null;
        target.mRlHead = null;
        target.mIvBusinessLicense = null;
    }
}
