/*
 * Shows the current user's company certification details as a read-only screen. initLayout
 * inflates the layout, binds the views with ButterKnife and asks AuthenticatedPresenter to refresh
 * the user whose userId is stored in SharedPreferences. When setUserInfo receives a UserBean, it
 * fills the rows from the first list entry and hides the rows whose value is empty. The Unbinder
 * returned by bind is released in onDestroy. The upload and identity callbacks from the view
 * contract do nothing here.
 */
package com.lornelio.lumbering.module.identity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.utils.UIUtils;

public class SelectCertificationActivity extends BaseMVPActivity<AuthenticatedContract.IView, AuthenticatedPresenter> implements AuthenticatedContract.IView, View.OnClickListener {
    @BindView(R.id.iv_public_back)
    ImageView mIvPublicBack;
    @BindView(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.ed_recommended_code)
    TextView mEdRecommendedCode;
    @BindView(R.id.rl_recommended)
    RelativeLayout mRlRecommended;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_person_name)
    TextView mTvPersonName;
    @BindView(R.id.tv_tv_company_type)
    TextView mTvTvCompanyType;
    @BindView(R.id.tv_company_adress)
    TextView mTvCompanyAdress;
    @BindView(R.id.tv_company_adress_des)
    TextView mTvCompanyAdressDes;
    @BindView(R.id.tv_tenantCode)
    TextView mTvTenantCode;
    @BindView(R.id.txt_company_type)
    TextView mTxtCompanyType;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rl_email)
    RelativeLayout mRlEmail;
    @BindView(R.id.rl_position)
    RelativeLayout mRlPosition;
    @BindView(R.id.rl_wx)
    RelativeLayout mRlWx;
    @BindView(R.id.rl_company)
    RelativeLayout mRlCompany;
    @BindView(R.id.rl_name)
    RelativeLayout mRlName;
    @BindView(R.id.rl_adress)
    RelativeLayout mRlAdress;
    @BindView(R.id.rl_des)
    RelativeLayout mRlDes;
    @BindView(R.id.rl_tenantCode)
    RelativeLayout mRlTenantCode;
    @BindView(R.id.iv_business_license)
    ImageView mIvBusinessLicense;
    private Unbinder unbinder;
    /**
     * Holds the business licence image URL from the most recent setUserInfo.
     */
    private String business_license;

    @Override
    protected AuthenticatedPresenter createPresenter() {
        return new AuthenticatedPresenter();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_select_certification);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        getPresenter().updateUserInfo(SharedPreferencesUtils.getStringData("userId"));  //更新用户信息
        UIUtils.setTouchDelegate(40, mIvPublicBack);
    }

    @Override
    protected void initView() {
        mTvPublicTitle.setText("企业认证");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Only the back icon does anything: it finishes the activity. A tv_check click reaches this
     * method but matches no branch.
     */
    @Override
    @OnClick({R.id.iv_public_back, R.id.tv_check})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_public_back) {
            finish();
        }
    }

    @Override
    public void identitySuccess() {

    }

    @Override
    public void setPicServerPath(String path) {}

    @Override
    public void setUserInfo(UserBean bean) {
        // A null bean or an empty list returns early and leaves every row as the layout defined
        // it.
        if (bean == null || bean.getList().isEmpty()) {
            return;
        }
        // Only the first entry of the list is displayed.
        UserBean.ListDTO listDTO =bean.getList().get(0);
        mTvName.setText(listDTO.getUserName());  //姓名
        mTvMobile.setText(listDTO.getMobilePhone());  //手机号
        // Rows are hidden when their value is empty but are never made visible again. A row hidden
        // by an earlier call stays hidden even if later data has a value.
        if(TextUtils.isEmpty(listDTO.getTenantName())){ //公司
            mRlCompany.setVisibility(View.GONE);
        }
        mTvCompany.setText(listDTO.getTenantName());
        if(TextUtils.isEmpty(listDTO.getWxNum())){ //微信
            mRlWx.setVisibility(View.GONE);
        }
        mTvWx.setText(listDTO.getWxNum());
        // The referral row is the only one that is switched back to VISIBLE when its value is
        // present.
        if(TextUtils.isEmpty(listDTO.getReferralCode())){ //推荐码
            mRlRecommended.setVisibility(View.GONE);
            findViewById(R.id.v_line).setVisibility(View.GONE);
        }else {
            mRlRecommended.setVisibility(View.VISIBLE);
            mEdRecommendedCode.setText(listDTO.getReferralCode());
        }
        if(TextUtils.isEmpty(listDTO.getReferralCode())){   //  推荐码
            mRlRecommended.setVisibility(View.GONE);
        }
        mEdRecommendedCode.setText(listDTO.getReferralCode());
        // Maps the company type code to a label; any other code keeps the current text. A null
        // type also keeps it.
        if ("1".equals(listDTO.getTenantJobType())) {   //企业类型
            mTvTvCompanyType.setText("海外锯木厂");
        } else if ("2".equals(listDTO.getTenantJobType())) {
            mTvTvCompanyType.setText("海外烘干厂");
        } else if ("3".equals(listDTO.getTenantJobType())) {
            mTvTvCompanyType.setText("海外贸易公司");
        } else if ("4".equals(listDTO.getTenantJobType())) {
            mTvTvCompanyType.setText("国内经销商");
        } else if ("5".equals(listDTO.getTenantJobType())) {
            mTvTvCompanyType.setText("木作工厂");
        }
        if(TextUtils.isEmpty(listDTO.getTennatProvince())){
            mRlAdress.setVisibility(View.GONE);
        }
        // Province, city and area are joined with no separator, so "A", "B" and "C" show as "ABC".
        // Only an empty province hides the row.
        mTvCompanyAdress.setText(listDTO.getTennatProvince() + listDTO.getTennatCity() + listDTO.getTennatArea()); //城市
        if(TextUtils.isEmpty(listDTO.getTennatAddress())){
            mRlDes.setVisibility(View.GONE);
        }
        mTvCompanyAdressDes.setText(listDTO.getTennatAddress());//详细地址
        if(TextUtils.isEmpty(listDTO.getTenantFirstName())){
            mRlName.setVisibility(View.GONE);
        }
        mTvName.setText(listDTO.getTenantFirstName());
        if(TextUtils.isEmpty(listDTO.getBusinessNumUrl())){   //  营业执照
        }
        if(TextUtils.isEmpty(listDTO.getTennatLogoUrl())){   //头像
        }
        if(TextUtils.isEmpty(listDTO.getTenantEmail())){   //邮箱
            mRlEmail.setVisibility(View.GONE);
        }
        mTvEmail.setText(listDTO.getTenantEmail());
        if(TextUtils.isEmpty(listDTO.getJob())){   //职位
            mRlPosition.setVisibility(View.GONE);
        }
        mTvPosition.setText(listDTO.getJob());
        // mRlName is hidden when either the tenant first name or the legal person name is empty.
        if(TextUtils.isEmpty(listDTO.getLegalPersonName())){   //法人
            mRlName.setVisibility(View.GONE);
        }
        mTvPersonName.setText(listDTO.getLegalPersonName());
        if(TextUtils.isEmpty(listDTO.getTenantCode())){
            mRlTenantCode.setVisibility(View.GONE);
        }
        mTvTenantCode.setText(listDTO.getTenantCode());
        // The licence URL is kept in a field and also loaded into the image view through the app's
        // Glide wrapper.
        business_license = listDTO.getBusinessNumUrl(); //营业执照
        ProjectApplication.getGlide().loadCire(business_license, mIvBusinessLicense);
        
    }

    @Override
    protected AuthenticatedContract.IView createView() {
        return this;
    }
}
