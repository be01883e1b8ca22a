/*
 * Wires AuthorizationBookActivity's annotated fields to views in its layout and routes clicks on
 * the back arrow and the upload button to its onClick. The constructor looks up each id under the
 * given root and checks its type. It keeps the two clickable views so unbind can detach their
 * listeners. unbind nulls the target first, then every bound field, then the listeners, so the
 * activity is no longer referenced and a repeated unbind fails fast.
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

public class AuthorizationBookActivity_ViewBinding implements Unbinder {
    private AuthorizationBookActivity target;

    private View ivPublicBackView;
    private View btUploadView;

    public AuthorizationBookActivity_ViewBinding(AuthorizationBookActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole activity
        // layout.
        this(target,target.getWindow().getDecorView());
    }

    public AuthorizationBookActivity_ViewBinding(AuthorizationBookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field and the method if the
        // id is absent. A renamed id therefore fails at bind time instead of causing a later null
        // dereference.
        view = Utils.findRequiredView(source,R.id.iv_public_back,"field 'mIvPublicBack' and method 'onClick'");
        target.mIvPublicBack = Utils.castView(view,R.id.iv_public_back,"field 'mIvPublicBack'",ImageView.class);
        // Kept so unbind can remove the listener set below.
        ivPublicBackView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched. A double tap therefore cannot open the gallery twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // These views have no click handler, so each is looked up and cast in a single call.
        target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mTvDotNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_num, "field 'mTvDotNum'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
        target.mIvAuthorizationLicense = Utils.findRequiredViewAsType(source, R.id.iv_authorization_license, "field 'mIvAuthorizationLicense'", ImageView.class);
        view = Utils.findRequiredView(source,R.id.bt_upload,"field 'mBtUpload' and method 'onClick'");
        target.mBtUpload = Utils.castView(view, R.id.bt_upload, "field 'mBtUpload'", Button.class);
        btUploadView = view;
        // Same debounced routing as the back arrow. onClick tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }
    @Override
    public void unbind() {
        AuthorizationBookActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before anything else makes any further unbind call hit the check above.
        this.target = null;
        target.mIvPublicBack = null;
        target.mTvPublicTitle = null;
        target.mTvRight = null;
        target.mTvDotNum = null;
        target.mIvRight = null;
        target.mRlHead = null;
        target.mIvAuthorizationLicense = null;
        target.mBtUpload = null;

        // The anonymous listeners capture the activity. Removing them stops the still-living views
        // from holding it after destroy.
        ivPublicBackView.setOnClickListener(null);
        ivPublicBackView = null;
        btUploadView.setOnClickListener(null);
        btUploadView = null;
    }
}
