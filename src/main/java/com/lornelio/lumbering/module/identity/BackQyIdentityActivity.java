/*
 * Collects an enterprise certification application (contact name, phone, company type,
 * business-license image, optional authorization document, referral code and one warehouse
 * address) and sends it through the presenter. Images chosen on the license and authorization
 * screens return via onActivityResult and are uploaded on a background thread. The server path
 * comes back in setPicServerPath, where switchType decides whether it fills picServerPath or
 * authorizationBookPath. When started with a "BusinessNumUrl" extra, the form is prefilled for a
 * repeat application, so the existing license can be resubmitted without a new upload. A
 * successful submission opens a dialog whose cancel button finishes the activity.
 */
package com.lornelio.lumbering.module.identity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.identity.adapter.QyAdapter;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.lornelio.lumbering.utils.DialogTimeUtil;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.NetWorkUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.AuthorizationDialog;
import com.lornelio.lumbering.widget.AuthorizationSuceessDialog;
import com.lornelio.lumbering.widget.ClearEditText;
import com.lornelio.lumbering.widget.ShowAuthImageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台申请认证
 */

public class BackQyIdentityActivity extends BaseMVPActivity<QyContract.IView, QyPresenter> implements QyContract.IView, View.OnClickListener, QyAdapter.OnQyChooseListener {

    // 添加营业执照
    private ImageView ivPic;

    /**
     * rl_qyldentify is only ever hidden, by the iv_close click; rl_add_business is the add-license
     * placeholder, hidden once a license image is displayed.
     */
    private RelativeLayout rl_qyldentify, rl_add_business;

    private ClearEditText edCompany;

    private ClearEditText ed_recommended_code;

    // 法人
    private ClearEditText ed_person_name;
    // 统一社会信用代码
    private ClearEditText ed_credit_code;
    private TextView tv_company_type, tv_check, tv_submit;

    private ImageView ivUpload, iv_qyldentity_close, iv_close ;

    private ImageView iv_public_back;

    // 营业执照图片存放地址
    private String picUrl;

    // 上传后服务器返回的图片地址
    private String picServerPath;

    // 手机号错误提示
    private RelativeLayout rl_mobile_error;
    /**
     *   选择地址
     */
    // 省市一级地址
    private RelativeLayout rl_address_warehouse;
    private LinearLayout llQyAddress;
    // 具体地址
    private ClearEditText edXxAddress;

    /**
     * Set from a completed picker selection in selectAddress; the submitted warehouse entry is
     * built from txtAddress text, not from these fields.
     */
    private String provinceadress;
    private String cityadress;
    private String districtadress;
    private String provinceadress2;
    private String cityadress2;
    private String districtadress2;

    /**
     * Initialised with this activity in initLayout; each selectAddress call replaces its config
     * and selection listener before showing it.
     */
    private CityPickerView cityPickerView = new CityPickerView();

    private CityPickerView cityPickerView2 = new CityPickerView();

    private CityPickerView cityPicker1 = new CityPickerView();
    private CityPickerView cityPicker2 = new CityPickerView();
    private CityPickerView cityPicker3 = new CityPickerView();
    private CityPickerView cityPicker4 = new CityPickerView();
    private CityPickerView cityPicker5 = new CityPickerView();

    // 地址
    private TextView txtAddress;

    // 手机号码
    private ClearEditText edPhone;
    // 微信号码

    private ClearEditText edMing, edWeChat, edLocate, ed_position, ed_emal;
    private TextView tv_back_mobile;

    private CheckBox checkBox;

    // 所在地全代码
    private String cityCode = null;

    /**
     * A new loading dialog is created before each submission and each upload, so the callbacks
     * below dismiss whichever instance was created last.
     */
    private DialogTimeUtil dialogTimeUtil;

    /**
     * Written on the upload thread started by compressPic.
     */
    private File newFile;

    /**
     * Request codes for the license screen and the authorization-book screen; onActivityResult
     * dispatches on them.
     */
    private static final int USERIMG = 1506;
    private static final int USERAUTHORIZATION = 1509;

    private RelativeLayout rl_qyldentify_clear;

    // 选择公司类型
    private TextView tv_select_firm;
    /**
     * Display name of the chosen company type; while it is null or empty, submission stops and
     * asks for a company type.
     */
    private String spinnerStr;
    //授权书
    private TextView tv_select_authorization;

    // 公司类型代码 1 海外锯木厂  2 海外烘干厂  3 海外贸易公司  4 国内经销商  5 木作工厂
    private String spinnerCode = "1";

    // 租户类型
    private int type = 1;
    /**
     * Appended to the warehouse name, e.g. 1 gives "仓库地址1".
     */
    private int addressNum = 1;

    private ImageView iv_upload_authorization;
    private ImageView iv_authorization;

    private LinearLayout ll_auth;
    private RelativeLayout rl_add_authorization;
    /**
     * Set by setPicServerPath when switchType is 2; it goes into the request as "powerOfAttorney"
     * even when no document was uploaded, in which case the value is null.
     */
    private String authorizationBookPath;

    //营业执照：1  授权书 2
    private int switchType = 0;

    @Override
    protected QyPresenter createPresenter() {
        return new QyPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_qy_identity);

        //初始化地址管理器
        cityPickerView.init(this);

        // Every picker is given this activity as context here, but only cityPickerView is
        // configured and shown, in selectAddress.
        cityPickerView2.init(this);

        cityPicker1.init(this);
        cityPicker2.init(this);
        cityPicker3.init(this);
        cityPicker4.init(this);
        cityPicker5.init(this);
    }


    @Override
    protected void initView() {

        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        edCompany = (ClearEditText) findViewById(R.id.ed_company);
        edMing = (ClearEditText) findViewById(R.id.ed_ming);
        edPhone = (ClearEditText) findViewById(R.id.ed_phone);
        edWeChat = (ClearEditText) findViewById(R.id.ed_WeChat);
        edLocate = (ClearEditText) findViewById(R.id.ed_locate);
        ed_recommended_code = (ClearEditText) findViewById(R.id.ed_recommended_code);

        edXxAddress = (ClearEditText) findViewById(R.id.ed_xx_address);
        txtAddress = (TextView) findViewById(R.id.txt_address);

        checkBox = (CheckBox) findViewById(R.id.cb_agreement);

        ivPic = (ImageView) findViewById(R.id.iv_qy_zz);
        ivUpload = (ImageView) findViewById(R.id.iv_upload);

        iv_qyldentity_close = (ImageView) findViewById(R.id.iv_qyldentity_close);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_upload_authorization = (ImageView) findViewById(R.id.iv_upload_authorization);
        //邮箱
        ed_emal = (ClearEditText) findViewById(R.id.ed_emal);
        //职位
        ed_position = (ClearEditText) findViewById(R.id.ed_position);
        //法人
        ed_person_name = (ClearEditText) findViewById(R.id.ed_person_name);
        //统一信用代码
        ed_credit_code = (ClearEditText) findViewById(R.id.ed_credit_code);

        // Right-aligns input in these six fields only; the email, position, legal-person and
        // credit-code fields keep their layout gravity.
        edCompany.setGravity(Gravity.RIGHT);
        edMing.setGravity(Gravity.RIGHT);
        edPhone.setGravity(Gravity.RIGHT);
        edWeChat.setGravity(Gravity.RIGHT);
        edLocate.setGravity(Gravity.RIGHT);
        ed_recommended_code.setGravity(Gravity.RIGHT);

        tv_select_firm = (TextView) findViewById(R.id.tv_select_firm);
        tv_select_authorization = (TextView) findViewById(R.id.tv_select_authorization);
        iv_authorization = (ImageView) findViewById(R.id.iv_authorization);//授权书
        ll_auth = findViewById(R.id.ll_auth);
        rl_add_authorization = findViewById(R.id.rl_add_authorization);
        rl_add_business = findViewById(R.id.rl_add_business);

        rl_mobile_error = (RelativeLayout) findViewById(R.id.rl_mobile_error);
        rl_address_warehouse = (RelativeLayout) findViewById(R.id.rl_address_warehouse);

        tv_back_mobile = (TextView) findViewById(R.id.tv_back_mobile);

        rl_qyldentify_clear = (RelativeLayout) findViewById(R.id.rl_qyldentify_clear);
        rl_qyldentify = (RelativeLayout) findViewById(R.id.rl_qyldentify);
        tv_company_type = (TextView) findViewById(R.id.tv_company_type);
        tv_company_type.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_back_mobile.setOnClickListener(this);

        tv_check = (TextView) findViewById(R.id.tv_check);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        rl_address_warehouse.setOnClickListener(this);
        findViewById(R.id.ll_qy_zz).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        iv_qyldentity_close.setOnClickListener(this);
        txtAddress.setOnClickListener(this);
        tv_check.setOnClickListener(this);
        tv_select_firm.setOnClickListener(this);
        rl_add_business.setOnClickListener(this);

        tv_select_authorization.setOnClickListener(this);//授权书
        iv_authorization.setOnClickListener(this);

        // When ClearEditText calls hint(), the phone placeholder text is restored.
        edPhone.setOnConfirmListener(new ClearEditText.OnConfirmListener() {
            @Override
            public void hint() {
                edPhone.setHint("请输入联系人手机号");
            }
        });
        // The stored phone prefills both the phone and WeChat fields; in repeat mode the
        // "MobilePhone" extra then overwrites the phone field.
        String phone = SharedPreferencesUtils.getStringData("phone");
        edPhone.setText(phone);
        edWeChat.setText(phone);
        tv_select_firm.setText("重新上传");

        // 公司类型
        ArrayList<String> companyList = new ArrayList<>();
        companyList.add("国内经销商");
        companyList.add("木作工厂");

        // Choices made through the adapter reach onQyChoose via the listener set next.
        QyAdapter qyAdapter = new QyAdapter(BackQyIdentityActivity.this, companyList);
        qyAdapter.setListener(this);

        // 重新申请认证---
        if (!TextUtils.isEmpty(getIntent().getStringExtra("BusinessNumUrl"))) {
            // Repeat mode: a non-empty "BusinessNumUrl" extra means an earlier application is
            // being resubmitted, so the form is prefilled from the intent.
            LogUtils.LOGE("e", "spinnerStr" + getIntent().getStringExtra("spinnerStr"));
            // A missing "spinnerStr" or a code outside 1 to 5 leaves
            // spinnerStr null, and submit then asks for a company type again.
            spinnerCode = getIntent().getStringExtra("spinnerStr");
            // The intent carries a numeric code; each branch sets the matching display name, so
            // the submit check on spinnerStr passes and the same code is sent back.
            if ("1".equals(spinnerCode)) {
                spinnerCode = "1";
                spinnerStr = "海外锯木厂";
            } else if ("2".equals(spinnerCode)) {
                spinnerCode = "2";
                spinnerStr = "海外烘干厂";
            } else if ("3".equals(spinnerCode)) {
                spinnerCode = "3";
                spinnerStr = "海外贸易公司";
            } else if ("4".equals(spinnerCode)) {
                spinnerCode = "4";
                spinnerStr = "国内经销商";
            } else if ("5".equals(spinnerCode)) {
                spinnerCode = "5";
                spinnerStr = "木作工厂";
            }

            tv_company_type.setText(spinnerStr);

            edMing.setText(getIntent().getStringExtra("TenantFirstName"));// 姓名
            edPhone.setText(getIntent().getStringExtra("MobilePhone"));// 手机号码
            ed_recommended_code.setText(getIntent().getStringExtra("ReferralCode"));//推荐码码
            // Both fields take the existing license URL, so submission passes the license and
            // upload-pending checks without a new upload.
            picServerPath = getIntent().getStringExtra("BusinessNumUrl");
            picUrl = getIntent().getStringExtra("BusinessNumUrl");
            LogUtils.LOGE("e", "picServerPath picServerPath=" + picServerPath);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("BusinessNumUrl"))) {
                // Shows the existing license, hides the add placeholder and reveals the icon that
                // opens the full image.
                ProjectApplication.getGlide().load(getIntent().getStringExtra("BusinessNumUrl"), ivPic);

                rl_add_business.setVisibility(View.GONE);
                iv_qyldentity_close.setVisibility(View.VISIBLE);
            }

            // Expected in the same "province/city/district" id form that the picker writes to
            // cityCode, because getCityData splits it on "/".
            cityCode = getIntent().getStringExtra("tennatCode");

            // Same enabled-looking background that setPicServerPath applies after an upload.
            tv_submit.setBackgroundResource(R.mipmap.auth_bt_blue);

        }
    }

    @Override
    protected void init() {
        setTitle("企业认证");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_submit://提交识别
                //识别
                String Ming = edMing.getText().toString();
                if (TextUtils.isEmpty(Ming)) {
                    ToastUtil.showToastLong(BackQyIdentityActivity.this, "请输入姓名");
                    return;
                }

                String mobie = edPhone.getText().toString();// 手机号码
                // An empty phone or one rejected by UIUtils.isMobileNumber also shows the inline
                // error row; a valid number hides it again.
                if (TextUtils.isEmpty(mobie) || !UIUtils.isMobileNumber(mobie)) {
                    ToastUtil.showToastLong(BackQyIdentityActivity.this, "请输入正确的手机号");
                    rl_mobile_error.setVisibility(View.VISIBLE);
                    return;
                } else {
                    rl_mobile_error.setVisibility(View.GONE);
                }

                String weChat = edWeChat.getText().toString();

                if (TextUtils.isEmpty(spinnerStr)) {
                    ToastUtil.showToastLong(BackQyIdentityActivity.this, "请选择公司类型");
                    return;
                }

                String fr = ed_person_name.getText().toString();
                // picUrl is set as soon as an image comes back, but picServerPath only when the
                // upload answers, so a chosen but unfinished upload stops at the later
                // picServerPath check.
                if (TextUtils.isEmpty(picUrl)) {
                    ToastUtil.showToastLong(BackQyIdentityActivity.this, "请上传营业执照");
                    return;
                }

                if (!checkBox.isChecked()) {
                    ToastUtil.showToastLong(BackQyIdentityActivity.this, "请勾选平台服务协议");
                    return;
                }

                if (TextUtils.isEmpty(picServerPath)) {
                    ToastUtil.showToastLong(BackQyIdentityActivity.this, "正在上传图片,请稍后再试...");
                    return;
                }

                HashMap<String, String> requestqy = new HashMap<>();
                // The referral code is trimmed and sent only when something remains.
                if (!TextUtils.isEmpty(ed_recommended_code.getText().toString().trim())) {
                    requestqy.put("referralCode", ed_recommended_code.getText().toString().trim());
                }

                requestqy.put("businessNumUrl", picServerPath);
                requestqy.put("firstName", Ming);
                requestqy.put("phone", mobie);

                // 海外锯木厂  1   海外烘干厂 2  海外贸易公司  3  国内经销商 4 木作工厂 5
                if (spinnerStr.equals("海外锯木厂")) {
                    spinnerCode = "1";
                } else if (spinnerStr.equals("海外烘干厂")) {
                    spinnerCode = "2";
                } else if (spinnerStr.equals("海外贸易公司")) {
                    spinnerCode = "3";
                } else if (spinnerStr.equals("国内经销商")) {
                    spinnerCode = "4";
                } else if (spinnerStr.equals("木作工厂")) {
                    spinnerCode = "5";
                }
                //租户工作类型
                requestqy.put("tenantJobType", spinnerCode);

                // 租户类型
                requestqy.put("tenantType", type == 1 ? "0" : "1");

                //租户审核状态
                requestqy.put("eamineTenantStatus", type == 1 ? "1" : "4");

                // houseList is a JSON array string holding one warehouse object, added only when
                // an address has been picked; the detail address is included even if empty.
                JSONArray paramlist = new JSONArray();

                JSONObject put = new JSONObject();
                if (!TextUtils.isEmpty(txtAddress.getText())) {
                    paramlist.put(getCityData(txtAddress.getText().toString(), edXxAddress.getText().toString(), addressNum, cityCode));
                    requestqy.put("houseList", paramlist.toString());
                }
                requestqy.put("powerOfAttorney", authorizationBookPath);

                // qyFail and setFail dismiss this dialog.
                dialogTimeUtil = new DialogTimeUtil(BackQyIdentityActivity.this);

                dialogTimeUtil.show();

                // The outcome arrives through the view callbacks identitySuccess, qyFail or
                // setFail.
                getPresenter().getQyIdentity(requestqy);
                break;

            case R.id.txt_address:// 选择地址

                // The address text and the warehouse row both open the same picker.
                selectAddress();

                break;

            case R.id.tv_back_mobile://拨打电话
                NetWorkUtils.phone(this);
                break;
            case R.id.tv_company_type:
                // Opens the two-entry company type wheel.
                showPickerView();
                break;
            case R.id.tv_select_firm:
            case R.id.rl_add_business:
                // switchType is set before launching so the later upload result is stored in
                // picServerPath; the current server path is passed so the screen can show it.
                switchType = 1;
                startActivityForResult(new Intent(this, BusinessLicenseActivity.class).putExtra("businness_url", picServerPath), USERIMG);
                break;
            case R.id.tv_select_authorization:
            case R.id.iv_authorization:
                // switchType 2 routes the upload result to authorizationBookPath.
                switchType = 2;
                startActivityForResult(new Intent(this, AuthorizationBookActivity.class), USERAUTHORIZATION);
                break;
            case R.id.iv_close://关闭营业执照弹框
                rl_qyldentify.setVisibility(View.GONE);
                break;
            case R.id.iv_qyldentity_close:
            case R.id.ll_qy_zz:
                // The full-image dialog opens only after a server path exists.
                if (!TextUtils.isEmpty(picServerPath)) {
                    new ShowAuthImageDialog(this, picServerPath).show();
                }
                break;
            case R.id.rl_address_warehouse:// 仓库地址

                selectAddress();

                break;
            case R.id.tv_agreement:// 协议
                startActivity(new Intent(BackQyIdentityActivity.this, WebActivity.class)
                        .putExtra("url", "https://www.timber-platform.example/template/agreement.html")
                        .putExtra("title", "平台服务协议")
                );
                break;

            case R.id.iv_public_back://返回退出登录
                //退出登录
                MainActivity.registerlogin();
                break;
            case R.id.tv_check://查看营业执照
                // Reopens the license screen with the current path under the same request code, so
                // a returned image replaces the license.
                startActivityForResult(new Intent(BackQyIdentityActivity.this, BusinessLicenseActivity.class).putExtra("businness_url", picServerPath), USERIMG);
                break;
            default:
        }
    }

    /**
     * c is the "province/city/district" text the picker writes, Add the detail address, num the
     * warehouse suffix and houseCode the matching ids. For example, "北京/北京市/东城区" with num 1 gives
     * houseProvince 北京, houseCity 北京市, houseArea 东城区 and houserName "仓库地址1". A JSONException is
     * only printed, and whatever was put so far is returned.
     */
    private JSONObject getCityData(String c, String Add, int num, String houseCode) {
        JSONObject json = new JSONObject();

        try {
            String[] split = c.split("/");

            if (split != null && split.length > 0) {
                json.put("houseProvince", split[0]);

                json.put("houseCity", split[1]);

                json.put("houseArea", split[2]);

                json.put("houseAddress", Add);

                json.put("houserName", "仓库地址" + num);
            }

            //所在地全代码
            if (!TextUtils.isEmpty(houseCode)) {
                // The id fields are added only when a code exists, either from a picker selection
                // or from the "tennatCode" extra.
                String[] num2 = houseCode.split("/");

                json.put("houseProvinceCode", num2[0]);

                json.put("houseCityCode", num2[1]);

                json.put("houseAreaCode", num2[2]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Shared look for the address picker; the non-cyclic wheels stop at the first and last entries
     * instead of wrapping.
     */
    private CityConfig cityConfig() {
        return new CityConfig.Builder()
                .title("")
                .titleTextSize(18)
                .titleTextColor("ffffff")
                .titleBackgroundColor("#ffffff")
                .confirTextColor("#6DCC70")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .build();
    }

    // 选择地址管理
    private void selectAddress() {
        // Preselects the parts of the current address text, split on "/", or defaults to
        // Beijing/Dongcheng when nothing has been chosen yet.
        String address = txtAddress.getText().toString().trim();

        CityConfig config = cityConfig();

        if (address.equals("")) {
            config.setDefaultProvinceName("北京");
            config.setDefaultCityName("北京市");
            config.setDefaultDistrict("东城区");
        } else {
            String[] s = address.split("/");

            config.setDefaultProvinceName(s[0]);

            config.setDefaultCityName(s[1]);

            config.setDefaultDistrict(s[2]);
        }

        //设置默认选中的省市区
        cityPickerView.setConfig(config);

        //监听城市选择结果
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean provinceBean, CityBean cityBean, DistrictBean districtBean) {
                // Only a complete three-level selection is applied; both the text and cityCode use
                // "/" so that getCityData and the next selectAddress can split them back.
                if (provinceBean != null && cityBean != null && districtBean != null) {
                    txtAddress.setText(provinceBean.toString() + "/" + cityBean.toString() + "/" + districtBean.toString());

                    provinceadress = provinceBean.toString();

                    cityadress = cityBean.toString();

                    districtadress = districtBean.toString();

                    cityCode = provinceBean.getId() + "/" + cityBean.getId() + "/" + districtBean.getId();
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });

        //显示
        cityPickerView.showCityPicker();
    }


    /**
     * Index of the last picked company type, so reopening the wheel preselects it.
     */
    private int options = 0;

    private void showPickerView() {
        // Only two choices are offered: index 0 is "国内经销商" (code 4) and index 1 is "木作工厂" (code
        // 5).
        final ArrayList<String> views = new ArrayList<>();

        views.add("国内经销商");
        views.add("木作工厂");

        //公司类型选择器
        OptionsPickerView pvTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Only spinnerStr changes here; spinnerCode is derived from it at submission.
                spinnerStr = views.get(options1);

                tv_company_type.setText(views.get(options1));

                options = options1;

            }
        }).setSelectOptions(options).
                setOutSideCancelable(false).
                setContentTextSize(20).
                setTitleSize(20).
                setDividerColor(0xFFCCCCCC).
                setBgColor(getResources().getColor(R.color.color_ffffff)).
                setTitleBgColor(getResources().getColor(R.color.color_ffffff)).
                isCenterLabel(false).setSubCalSize(18).setTitleSize(20).
                setTitleColor(getResources().getColor(R.color.color_252525)).
                setSubmitColor(getResources().getColor(R.color.c6dcc70)).
                setCancelColor(getResources().getColor(R.color.c6dcc70)).
                setTitleBgColor(getResources().getColor(R.color.color_ffffff)).
                setBgColor(getResources().getColor(R.color.color_ffffff)).
                setOutSideCancelable(false).isCenterLabel(false).setDividerColor(getResources().getColor(R.color.color_E5E5E5))
                .setTextColorCenter(getResources().getColor(R.color.color_252525)).setBackgroundId(0x66000000)
                .setDecorView(null).isDialog(false).build();
        //试图加载数据（需要一个数据集）
        if (views.size() > 0) {
            // The options list must be set before show() so the wheel has entries.
            pvTime.setPicker(views);

            pvTime.show();
        }
    }

    @Override
    public void onQyChoose(String s, int position) {
        // Unlike the options picker, this maps the name to its code at once; an unknown name
        // leaves the previous code in place.
        spinnerStr = s;

        if (spinnerStr.equals("海外锯木厂")) {
            spinnerCode = "1";
        } else if (spinnerStr.equals("海外烘干厂")) {
            spinnerCode = "2";
        } else if (spinnerStr.equals("海外贸易公司")) {
            spinnerCode = "3";
        } else if (spinnerStr.equals("国内经销商")) {
            spinnerCode = "4";
        } else if (spinnerStr.equals("木作工厂")) {
            spinnerCode = "5";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK result with request code 1 comes from the picture selector; the real path of
        // the first selected item is uploaded as-is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    String localPath = selectList.get(0).getRealPath();

                    compressPic(localPath);

                    break;
            }
        } else if (data != null) {

            if (requestCode == USERIMG) {
                // A returned license path triggers an upload behind a loading dialog, is kept in
                // picUrl for the submit check, and is previewed in ivPic.
                if (!TextUtils.isEmpty(data.getStringExtra("businness_url"))) {

                    String url = data.getStringExtra("businness_url");

                    switchType = 1;

                    if (!TextUtils.isEmpty(url)) {
                        dialogTimeUtil = new DialogTimeUtil(this);

                        dialogTimeUtil.show();
                        compressPic(url);
                    }
                    picUrl = url;
                    if (!TextUtils.isEmpty(url)) {
                        rl_add_business.setVisibility(View.GONE);
                        iv_qyldentity_close.setVisibility(View.VISIBLE);
                        ProjectApplication.getGlide().loadCire(url, ivPic);
                    }
                }

            } else if (requestCode == USERAUTHORIZATION) {
                // The authorization path is uploaded the same way and previewed, but picUrl is
                // left unchanged; switchType 2 sends its server path to authorizationBookPath.
                if (data.getStringExtra("authorization_url") != null) {

                    String url = data.getStringExtra("authorization_url");

                    switchType = 2;

                    if (!TextUtils.isEmpty(url)) {
                        dialogTimeUtil = new DialogTimeUtil(this);

                        dialogTimeUtil.show();
                        compressPic(url);
                    }
                    if (!TextUtils.isEmpty(url)) {
                        rl_add_authorization.setVisibility(View.GONE);
                        ProjectApplication.getGlide().loadCire(url, iv_upload_authorization);
                    }
                }
            }
        }
    }

    /**
     * Uploads the file at s on a new thread without changing it; only absolute paths beginning
     * with "/" are passed to the presenter, so an http URL such as a prefilled license is not
     * uploaded.
     */
    private void compressPic(String s) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(s) && s.startsWith("/")) {
                    newFile = new File(s);

                    LogUtils.LOGE("e", "newFile.getPath()=" + newFile.getPath());
                    getPresenter().uploadQyPic(newFile.getPath());
                }
            }
        }).start();
    }

    /**
     * The upload callback: with switchType 2 the path becomes the authorization book, otherwise
     * the license, and the submit button gets its enabled look.
     */
    @Override
    public void setPicServerPath(String path) {
        dialogTimeUtil.dismiss();
        if (switchType == 2) {
            authorizationBookPath = path;
        } else {
            picServerPath = path;
        }
        tv_submit.setBackgroundResource(R.mipmap.auth_bt_blue);
    }

    @Override
    public void setCompanyPath(String s) {
        // Only logs the value and dismisses the loading dialog.
        LogUtils.LOGE("e", "setCompanyPath=" + s);
        dialogTimeUtil.dismiss();

    }

    @Override
    public void setFail(String errorMsg) {
        // Resets routing to the license; a non-empty message opens a dialog whose upload-again
        // action reopens the license screen with the current path.
        switchType = 1;
        LogUtils.LOGE("e", "message");
        if (dialogTimeUtil != null) {
            dialogTimeUtil.dismiss();
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            AuthorizationDialog authorizationDialog = new AuthorizationDialog(this, errorMsg);
            authorizationDialog.setOnConfirmListener(new AuthorizationDialog.OnConfirmListener() {
                @Override
                public void onUploadAgainClick() {
                    switchType = 1;
                    startActivityForResult(new Intent(BackQyIdentityActivity.this, BusinessLicenseActivity.class).putExtra("businness_url", picServerPath), USERIMG);
                }

                @Override
                public void onCancelClick() {

                }
            });
            authorizationDialog.show();
        }

    }

    @Override
    public void qyFail(String message) {
        // Only dismisses the loading dialog; no message is shown.
        dialogTimeUtil.dismiss();
    }

    @Override
    public void identitySuccess() {
        // Of the two success-dialog actions, only cancel has an effect: it finishes the activity.
        AuthorizationSuceessDialog authorizationSuceessDialog = new AuthorizationSuceessDialog(this, "本次审核需要1-3个工作日，请耐心等待");
        authorizationSuceessDialog.setOnConfirmListener(new AuthorizationSuceessDialog.OnConfirmListener() {
            @Override
            public void onUploadAgainClick() {

            }

            @Override
            public void onCancelClick() {
                finishPage();
            }
        });
        authorizationSuceessDialog.show();

    }
    //关闭当前页面
    public void finishPage() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the stored status is "3", user info is refreshed through the presenter, and the
        // result comes back in setUserInfo.
        String eamineTenantStatus = SharedPreferencesUtils.getStringData("eamineTenantStatus");
        if (!TextUtils.isEmpty(eamineTenantStatus) && eamineTenantStatus.equals("3")) {
            getPresenter().updateUserInfo(SharedPreferencesUtils.getStringData("userId"));
        }
    }

    @Override
    public void setUserInfo(UserBean bean) {
        Log.e("e", "");

        // Reads the first entry only when the bean and a non-empty list are present.
        if (bean != null && !bean.getList().isEmpty()) {
            UserBean.ListDTO listDTO = bean.getList().get(0);
        }
    }

    @Override
    protected QyContract.IView createView() {
        // The activity serves as its own view for the presenter.
        return this;
    }

}
