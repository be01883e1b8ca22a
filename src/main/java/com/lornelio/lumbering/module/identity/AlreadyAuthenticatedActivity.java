/*
 * Shows the user's saved certification details and opens a page to edit each one. initView binds
 * the views, fills the warehouse address from the "houseList" JSON extra, and asks the presenter
 * for user info by the saved userId. setUserInfo then caches the ID card, logo and introduction
 * values that onClick passes to the child pages. The logo and introduction pages are opened for a
 * result and can update this screen through onActivityResult.
 */
package com.lornelio.lumbering.module.identity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlreadyAuthenticatedActivity extends BaseMVPActivity<AuthenticatedContract.IView, AuthenticatedPresenter> implements AuthenticatedContract.IView, View.OnClickListener {

    private TextView tv_company_check;
    private TextView tv_id_check;
    private TextView tv_store_check;
    private TextView tv_introduction_select;
    private TextView tv_addresss;
    private TextView tv_address_check;
    private TextView tv_submit;


    //店铺logo
    private static final int USERLOGO = 1508;
    //主页介绍
    private static final int USERINTRODUCTION = 1509;

    /**
     * These hold null until setUserInfo runs, so a click before the user info loads sends null
     * extras.
     */
    private String idCardFrontUrl;
    private String idCardFrontReverseUrl;
    private String picUrl;
    private String introduction;

    /**
     * 创建P层
     */
    @Override
    protected AuthenticatedPresenter createPresenter() {
        return new AuthenticatedPresenter();
    }


    /**
     * 加载布局
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_already_authenticated);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        tv_company_check = findViewById(R.id.tv_company_check);
        tv_id_check = findViewById(R.id.tv_id_check);
        tv_store_check = findViewById(R.id.tv_store_check);
        tv_introduction_select = findViewById(R.id.tv_introduction_select);
        // The field reads the warehouse view; its click listener is set below, but onClick has no
        // case for it, so taps fall to default and do nothing.
        tv_addresss = findViewById(R.id.tv_warehouse_check);
        tv_address_check = findViewById(R.id.tv_address_check);
        tv_submit = findViewById(R.id.tv_submit);

        tv_company_check.setOnClickListener(this);
        tv_id_check.setOnClickListener(this);
        tv_store_check.setOnClickListener(this);
        tv_introduction_select.setOnClickListener(this);
        tv_addresss.setOnClickListener(this);

        // The extra is parsed only when non-empty, so a missing "houseList" leaves both address
        // views as the layout set them.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("houseList"))) {
            setDataAuthenticate(getIntent().getStringExtra("houseList"));
        }

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The user info is requested by the id saved in preferences, and setUserInfo is where its
        // first record is applied.
        String userId = SharedPreferencesUtils.getStringData("userId");
        getPresenter().updateUserInfo(userId);

    }

    /**
     * Expects a JSON array of objects; each entry with a non-empty houseProvince overwrites both
     * address views, so the last such entry wins. For
     * [{"houseProvince":"A","houseCity":"B","houseArea":"C","houseAddress":"D"}] the views show
     * "A-B-C" and "D". A missing key throws JSONException, which ends the loop and is only
     * printed.
     */
    private void setDataAuthenticate(String houselist) {
        try {
            JSONArray jsonArray = new JSONArray(houselist);
            List<JSONObject> objectList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                if (!TextUtils.isEmpty(jsonObject.getString("houseProvince"))) {
                    tv_addresss.setText(jsonObject.getString("houseProvince") + '-' + jsonObject.getString("houseCity") + '-' + jsonObject.getString("houseArea"));
                    tv_address_check.setText(jsonObject.getString("houseAddress"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化操作
     */
    @Override
    protected void init() {
        setTitle("我的认证信息");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_company_check:
                startActivity(new Intent(this, SelectCertificationActivity.class));
                break;
            case R.id.tv_id_check:
                startActivity(new Intent(this, SelectIdActivity.class).putExtra("mIvIdCardFront", idCardFrontUrl).putExtra("mIvIdCardFrontReverse", idCardFrontReverseUrl));
                break;
            case R.id.tv_store_check:
                // The current logo URL goes out under "logo_url", but the returned one is read
                // back under "lgo_url".
                startActivityForResult(new Intent(this, ShopLogActivity.class).putExtra("logo_url", picUrl), USERLOGO);
                break;
            case R.id.tv_introduction_select:
                // The page gets the text currently shown, not the introduction field.
                startActivityForResult(new Intent(this, IntroductionActivity.class).putExtra("introduction", tv_introduction_select.getText().toString().trim()), USERINTRODUCTION);
                break;
            default:
                break;

        }
    }

    @Override
    public void identitySuccess() {

    }

    @Override
    public void setUserInfo(UserBean userBean) {
        // A null user or an empty list leaves the screen unchanged, and only the first record is
        // used.
        if (userBean == null || userBean.getList().isEmpty()) return;
        UserBean.ListDTO listDTO = userBean.getList().get(0);
        tv_introduction_select.setText(listDTO.getTennatIntroduce());
        idCardFrontUrl = listDTO.getIdCardFront();
        idCardFrontReverseUrl = listDTO.getIdCardReverse();
        picUrl = listDTO.getTennatLogoUrl();
        introduction = listDTO.getTennatIntroduce();
        SharedPreferencesUtils.saveString("tenantId", listDTO.getTenantId());
    }

    @Override
    public void setPicServerPath(String picServerPath) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 按结果码区分返回的页面
        if (resultCode != RESULT_OK) {
            switch (resultCode) {
                case USERLOGO:
                    String lgo_url = data.getStringExtra("lgo_url");
                    if (!TextUtils.isEmpty(lgo_url)) {
                        picUrl = lgo_url;
                        LogUtils.LOGE("e", "lgo_url= " + lgo_url);

                        // Once a logo URL comes back, the label becomes "查看", and picUrl is what
                        // the next logo page receives.
                        tv_store_check.setText("查看");
                    }
                    break;
                case USERINTRODUCTION:
                    // This local shadows the introduction field, so only the label changes and the
                    // field keeps the value set in setUserInfo.
                    String introduction = data.getStringExtra("introduction");
                    if (!TextUtils.isEmpty(introduction)) {
                        tv_introduction_select.setText(introduction);
                        LogUtils.LOGE("e", "introduction= " + introduction);

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 创建V层
     */
    @Override
    protected AuthenticatedContract.IView createView() {
        return this;
    }

}
