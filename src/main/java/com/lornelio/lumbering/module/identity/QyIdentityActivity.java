/*
 * Runs an enterprise certification form: the user enters a contact name and phone, picks a company
 * type, uploads a business licence and optionally a power of attorney, picks a warehouse address,
 * ticks the agreement and submits. Image paths come back from BusinessLicenseActivity and
 * AuthorizationBookActivity through onActivityResult. Each image is uploaded on a background
 * thread through QyPresenter, and the result returns through the QyContract.IView callbacks, where
 * switchType decides which path field is filled. Submitting checks the fields in a fixed order and
 * builds a string map that includes a one-entry houseList JSON array. It then shows a waiting
 * dialog, which the success or failure callback dismisses.
 */
package com.lornelio.lumbering.module.identity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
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
import com.lornelio.lumbering.http.HttpTimeStatisticss;
import com.lornelio.lumbering.module.identity.adapter.QyAdapter;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.module.webview.AgreementActivity;
import com.lornelio.lumbering.utils.DialogTimeUtil;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.NetWorkUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.AuthorizationDialog;
import com.lornelio.lumbering.widget.AuthorizationSuceessDialog;
import com.lornelio.lumbering.widget.ClearEditText;
import com.lornelio.lumbering.widget.ShowAuthImageDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own view for the presenter (createView returns this) and as the single click handler
 * for every view registered in initView, dispatching on view id.
 */
public class QyIdentityActivity extends BaseMVPActivity<QyContract.IView, QyPresenter> implements QyContract.IView, View.OnClickListener, QyAdapter.OnQyChooseListener {
    private ImageView ivPic, iv_qyldentity_close, iv_close,iv_authorization,iv_upload_authorization;
    private TextView tv_back_mobile;
    private ClearEditText edCompany, edMing, edPhone, edWeChat, edLocate, ed_credit_code, ed_recommended_code, ed_emal, ed_position, ed_person_name;
    private ClearEditText ed_xx_address1, ed_xx_address2, ed_xx_address3, ed_xx_address4, ed_xx_address5;
    private ClearEditText edXxAddress;
    private TextView txtAddress;
    private CheckBox checkBox;
    private TextView tv_check, tv_submit,
            // 企业类型,企业名称
            tv_company_type, tv_select_firm,tv_select_authorization;
    private RelativeLayout rl_qyldentify_clear, rl_add_business, rl_address_warehouse, rl_mobile_error, rl_name_error,rl_qyldentify,rl_add_authorization;
    private LinearLayout ll_auth;
    private ImageView ivUpload;
    /**
     * Written from the upload thread started in compressPic, so it always refers to the most
     * recently uploaded local file.
     */
    private File newFile;
    /**
     * Replaced with a new instance before each upload and each submit; the callbacks dismiss
     * whichever instance was created last.
     */
    private DialogTimeUtil dialogTimeUtil;
    private Spinner spinner;

    /**
     * Drives the warehouse address wheel in selectAddress; init in initLayout must run before
     * showCityPicker.
     */
    private CityPickerView cityPickerView = new CityPickerView();

    private CityPickerView cityPickerView2 = new CityPickerView();

    /**
     * Holds the server job-type code derived from spinnerStr; it stays "1" until a submit or
     * onQyChoose maps a known name.
     */
    private String spinnerCode = "1";  //企业类型编码

    /**
     * Null until the user confirms a choice in showPickerView or onQyChoose, and submit refuses to
     * continue while it is empty.
     */
    private String spinnerStr;  //企业类型
    /**
     * Nothing in this class changes it from 1, so submit always sends tenantType "0" and
     * eamineTenantStatus "1".
     */
    private int type = 1;  //企业类型
    /**
     * Index of the last confirmed company type, so reopening the wheel starts on the previous
     * choice.
     */
    private int options = 0;

    /**
     * Read by setPicServerPath when an upload finishes, so it must still hold the value set when
     * that upload started; setFail resets it to 1.
     */
    private int switchType = 0; //1企业营业执照 2委托书

    /**
     * Request codes that onActivityResult uses to tell the licence screen's result from the
     * authorization screen's result.
     */
    private static final int USERIMG = 1506;
    private static final int USERAUTHORIZATION = 1509;

    /**
     * picUrl is the local path, set as soon as an upload starts; picServerPath and
     * authorizationBookPath hold the server paths returned by the upload callback.
     */
    private String picUrl, picServerPath,authorizationBookPath;

    /**
     * Current warehouse address sent on submit; cityCode keeps three ids as
     * "province/city/district" so submit can split it into exactly three parts.
     */
    private String provinceadress, cityadress, districtadress, cityCode;
    private String provinceadress2, cityadress2, districtadress2;
    private String cityCode1 = null;
    private String cityCode2 = null;
    private String cityCode3 = null;
    private String cityCode4 = null;
    private String cityCode5 = null;
    private int addressNum = 1; //1 2 3 4 5

    @Override
    protected QyPresenter createPresenter() {
        return new QyPresenter();
    }

    @Override
    protected void initLayout() {
        // The layout is set before the city pickers are initialised with this activity as their
        // context.
        setContentView(R.layout.activity_qy_identity);
        cityPickerView.init(this);
        cityPickerView2.init(this);
    }

    @Override
    protected void initView() {
        // Pans the window instead of resizing it, so the long form keeps its layout when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        edCompany = findViewById(R.id.ed_company);
        edMing = findViewById(R.id.ed_ming);
        edPhone = findViewById(R.id.ed_phone);
        edWeChat = findViewById(R.id.ed_WeChat);
        edLocate = findViewById(R.id.ed_locate);
        ed_recommended_code = findViewById(R.id.ed_recommended_code);
        // Passes the activity to the name field's own error-focus handling in ClearEditText.
        edMing.setEeorFoucs(this);

        ed_emal = findViewById(R.id.ed_emal);
        ed_position = findViewById(R.id.ed_position);
        ed_person_name = findViewById(R.id.ed_person_name);

        ed_credit_code = findViewById(R.id.ed_credit_code);
        edXxAddress = findViewById(R.id.ed_xx_address);
        txtAddress = findViewById(R.id.txt_address);

        checkBox = findViewById(R.id.cb_agreement);
        ivPic = findViewById(R.id.iv_qy_zz);
        ivUpload = findViewById(R.id.iv_upload);
        iv_qyldentity_close = findViewById(R.id.iv_qyldentity_close);
        iv_close = findViewById(R.id.iv_close);
        tv_company_type = findViewById(R.id.tv_company_type);
        tv_select_firm = findViewById(R.id.tv_select_firm);
        tv_select_authorization = findViewById(R.id.tv_select_authorization);
        iv_authorization = findViewById(R.id.iv_authorization);
        iv_upload_authorization = findViewById(R.id.iv_upload_authorization);

        ll_auth = findViewById(R.id.ll_auth);
        rl_add_authorization = findViewById(R.id.rl_add_authorization);
        rl_mobile_error = findViewById(R.id.rl_mobile_error);
        rl_name_error = findViewById(R.id.rl_name_error);

        edCompany.setGravity(Gravity.RIGHT);
        edMing.setGravity(Gravity.RIGHT);
        edPhone.setGravity(Gravity.RIGHT);
        edWeChat.setGravity(Gravity.RIGHT);
        edLocate.setGravity(Gravity.RIGHT);
        ed_recommended_code.setGravity(Gravity.RIGHT);

        rl_address_warehouse = findViewById(R.id.rl_address_warehouse);
        rl_add_business = findViewById(R.id.rl_add_business);
        tv_back_mobile = findViewById(R.id.tv_back_mobile);
        rl_qyldentify_clear = findViewById(R.id.rl_qyldentify_clear);
        rl_qyldentify = findViewById(R.id.rl_qyldentify);
        tv_check = findViewById(R.id.tv_check);
        tv_submit = findViewById(R.id.tv_submit);

        // Preset warehouse address, so a user who never opens the address picker still submits a
        // complete houseList entry; the codes match the three names in order.
        provinceadress = "上海市";
        cityadress = "上海市";
        districtadress = "嘉定区";
        cityCode = "310000/310000/310114";

        iv_close.setOnClickListener(this);
        tv_back_mobile.setOnClickListener(this);
        findViewById(R.id.ll_qy_zz).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        iv_qyldentity_close.setOnClickListener(this);
        txtAddress.setOnClickListener(this);
        rl_address_warehouse.setOnClickListener(this);
        tv_company_type.setOnClickListener(this);
        tv_check.setOnClickListener(this);
        tv_select_firm.setOnClickListener(this);
        rl_add_business.setOnClickListener(this);

        tv_select_authorization.setOnClickListener(this);
        iv_authorization.setOnClickListener(this);


        // When the phone field's confirm hook fires, the hint is put back to the contact-phone
        // prompt.
        edPhone.setOnConfirmListener(new ClearEditText.OnConfirmListener() {
            @Override
            public void hint() {
                edPhone.setHint("请输入联系人手机号");
            }
        });

        // Prefills the referral code saved in preferences; an empty saved value leaves the field
        // untouched.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("ReferralCode"))) {
            ed_recommended_code.setText(SharedPreferencesUtils.getStringData("ReferralCode"));
        }

        // The phone number saved at login fills both the contact phone and WeChat fields as a
        // starting value the user can edit.
        String phone = SharedPreferencesUtils.getStringData("phone");
        edPhone.setText(phone);
        edWeChat.setText(phone);

        List<String> strings = new ArrayList<>();
        strings.add("国内经销商");

        strings.add("木作工厂");

        // A houseList extra is passed in as a JSON array string and parsed only when it is
        // non-empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("houseList"))) {
            setDataAuthenticate(getIntent().getStringExtra("houseList"));
        }

        // The submit button starts grey; the name watchers and the upload callbacks switch it to
        // blue, and nothing here switches it back.
        tv_submit.setBackgroundResource(R.mipmap.auth_bt_gry);

        // Turns submit blue as soon as the contact name equals ed_person_name; both watchers make
        // the same check, so an edit to either field can trigger it.
        edMing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(edMing.getText().toString().equals(ed_person_name.getText().toString()))
                {
                    tv_submit.setBackgroundResource(R.mipmap.auth_bt_blue);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ed_person_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(edMing.getText().toString().equals(ed_person_name.getText().toString()))
                {
                    tv_submit.setBackgroundResource(R.mipmap.auth_bt_blue);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 选择器
     */
    private void showPickerView() {// 弹出选择器

        // Only these two types are offered, so in practice submit maps spinnerStr to job-type code
        // "4" or "5".
        List<String> strings = new ArrayList<>();
        strings.add("国内经销商");
        strings.add("木作工厂");

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Stores both the label and its index; for example, confirming the second row sets
                // spinnerStr to "木作工厂" and options to 1.
                spinnerStr = strings.get(options1);
                tv_company_type.setText(strings.get(options1));
                options = options1;
            }
        })
                .setSelectOptions(options)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .setContentTextSize(20)//设置滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setDividerColor(Color.LTGRAY)
                .setBgColor(getResources().getColor(R.color.color_ffffff))
                .setTitleBgColor(getResources().getColor(R.color.color_ffffff))
                .isCenterLabel(false)
                .setSubCalSize(18)
                .setTitleSize(20)//标题文字大小

                .setTitleColor(getResources().getColor(R.color.color_252525))
                .setSubmitColor(getResources().getColor(R.color.c6dcc70))
                .setCancelColor(getResources().getColor(R.color.c6dcc70))

                .setTitleBgColor(getResources().getColor(R.color.color_ffffff))
                .setBgColor(getResources().getColor(R.color.color_ffffff))
                .setOutSideCancelable(false)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.color_E5E5E5))
                .setTextColorCenter(getResources().getColor(R.color.color_252525))
                .setBackgroundId(0x66000000)

                .setDecorView(null)
                .isDialog(false)
                .build();

        // The list is built just above, so this check always passes and the wheel is shown.
        if (strings != null && strings.size() > 0) {
            pvOptions.setPicker(strings);
            pvOptions.show();
        }
    }

    /**
     * Parses each array element as a JSON object and joins province, city and district into one
     * string, skipping entries with an empty houseProvince.
     */
    private void setDataAuthenticate(String houseList) {
        // getString throws on a missing key, and the catch then stops the loop at that element,
        // leaving the entries collected so far.
        try {
            JSONArray jsonArray = new JSONArray(houseList);
            List<String> list = new ArrayList<>();
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = (JSONObject) jsonArray.get(i);
                if (!TextUtils.isEmpty(jsonObject.getString("houseProvince"))) {
                    list.add(jsonObject.getString("houseProvince") + jsonObject.getString("houseCity") + jsonObject.getString("houseArea"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void init() {
        setTitle("企业认证");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_authorization:
            case R.id.tv_select_authorization:
                // Set before the authorization screen opens, so the upload that follows its result
                // is stored as authorizationBookPath.
                switchType = 2;
                startActivityForResult(new Intent(this, AuthorizationBookActivity.class), USERAUTHORIZATION);
                break;
            case R.id.iv_close:
                rl_qyldentify.setVisibility(View.GONE);
                break;
            // iv_public_back is not registered in initView, so this branch runs only if that view
            // gets this activity as its listener elsewhere.
            case R.id.iv_public_back:
                MainActivity.registerlogin();
                break;
            case R.id.iv_qyldentity_close:
                LogUtils.LOGE("e", "更换图=" + iv_qyldentity_close);
                // Previews the licence only after the server has returned its path; before that,
                // the tap does nothing.
                if (!TextUtils.isEmpty(picServerPath)) {
                    new ShowAuthImageDialog(this, picServerPath).show();
                }
                break;
            case R.id.ll_qy_zz:
                // With no uploaded licence yet, tapping the area opens the licence screen; after a
                // successful upload, the same tap previews the image instead.
                if (TextUtils.isEmpty(picServerPath)) {
                    startActivityForResult(new Intent(this, BusinessLicenseActivity.class).putExtra("businness_url", picServerPath), USERIMG);
                } else {
                    new ShowAuthImageDialog(this, picServerPath).show();
                }
                break;
            case R.id.rl_add_business:
            case R.id.tv_select_firm:
                // Resets the upload target to the licence, since an authorization upload may have
                // left switchType at 2.
                switchType = 1;
                startActivityForResult(new Intent(this, BusinessLicenseActivity.class).putExtra("businness_url", picServerPath), USERIMG);
                break;
            case R.id.rl_address_warehouse:
                selectAddress();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", "8").putExtra("title", "企业认证协议"));

                break;
            case R.id.tv_back_mobile:

                NetWorkUtils.phone(this);

                break;
            case R.id.tv_check:

                startActivityForResult(new Intent(this, BusinessLicenseActivity.class).putExtra("businness_url", picServerPath), USERIMG);
                break;
            case R.id.tv_company_type:
                showPickerView();
                break;
            case R.id.txt_address:
                selectAddress();
                break;
            case R.id.tv_submit:
                // The checks run in a fixed order and return at the first failure: name, phone
                // format, company type, chosen licence, agreement, and finally whether the licence
                // upload has finished.
                String info_name = edMing.getText().toString();

                if (TextUtils.isEmpty(info_name)) {
                    ToastUtil.showToastLong(this, "请输入姓名");
                    rl_name_error.setVisibility(View.VISIBLE);

                    return;
                } else {
                    rl_name_error.setVisibility(View.GONE);
                }
                String phone = edPhone.getText().toString();
                // UIUtils.isMobileNumber decides the phone format, and an empty value fails before
                // it is called.
                if (TextUtils.isEmpty(phone) || !UIUtils.isMobileNumber(phone)) {
                    ToastUtil.showToastLong(this, "请输入正确的手机号");
                    rl_mobile_error.setVisibility(View.VISIBLE);
                    return;
                } else {
                    rl_mobile_error.setVisibility(View.GONE);
                }


                if (TextUtils.isEmpty(spinnerStr)) {
                    ToastUtil.showToastLong(this, "请选择公司类型");
                    return;
                }

                // picUrl is set when an upload starts, while picServerPath is set only when it
                // succeeds, so both checks are needed to tell "not chosen" from "still uploading".
                if (TextUtils.isEmpty(picUrl)) {
                    ToastUtil.showToastLong(this, "请上传营业执照");
                    return;
                }

                if (!checkBox.isChecked()) {
                    ToastUtil.showToastLong(this, "请勾选企业认证协议");
                    return;
                }

                if (TextUtils.isEmpty(picServerPath)) {
                    ToastUtil.showToastLong(this, "正在上传图片,请稍后再试...");
                    return;
                }

                HashMap<String, String> map = new HashMap<>();

                // The referral code is trimmed, and the key is left out of the map when the
                // trimmed value is empty.
                if (!TextUtils.isEmpty(ed_recommended_code.getText().toString().trim())) {
                    map.put("referralCode", ed_recommended_code.getText().toString().trim());
                }
                map.put("businessNumUrl", picServerPath);
                map.put("firstName", info_name);
                map.put("phone", phone);

                // Maps the label to the server code; for example, "国内经销商" gives "4" and "木作工厂"
                // gives "5", and an unknown label leaves the previous spinnerCode in place.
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
                map.put("tenantJobType", spinnerCode);
                map.put("tenantType", type == 1 ? "0" : "1");      //   0:供应商入驻；1：买家入驻
                map.put("eamineTenantStatus", type == 1 ? "1" : "4");      //初始认证状态：1:待认证
                JSONArray jsonArray2 = new JSONArray();

                JSONObject jsonObject = new JSONObject();
                // The warehouse address (picked, or the preset one) goes as a one-entry
                // houseList, as the shop opening sends it.
                String[] codes = cityCode.split("/");
                // codes[0..2] require cityCode to have three parts; the preset
                // "310000/310000/310114" gives province 310000, city 310000 and area 310114. A
                // JSONException is only printed, so a partly filled object is still sent.
                try {
                    jsonObject.put("houseProvince", provinceadress);
                    jsonObject.put("houseCity", cityadress);
                    jsonObject.put("houseArea", districtadress);
                    jsonObject.put("houseAddress", edXxAddress.getText().toString());
                    jsonObject.put("houseProvinceCode", codes[0]);
                    jsonObject.put("houseCityCode", codes[1]);
                    jsonObject.put("houseAreaCode", codes[2]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // JSONArray.put returns the array itself, so the value is a one-element JSON array
                // string.
                map.put("houseList", jsonArray2.put(jsonObject).toString());
                // Stays null when no power of attorney was uploaded, and HashMap accepts a null
                // value.
                map.put("powerOfAttorney", authorizationBookPath);
                // The waiting dialog is closed by identitySuccess or qyFail when the presenter
                // answers.
                dialogTimeUtil = new DialogTimeUtil(this);

                dialogTimeUtil.show();
                getPresenter().getQyIdentity(map);

                // 时长统计
                new HttpTimeStatisticss().timeStatisticss(this, "5");

                break;

            default:
                break;
        }
    }

    private CityConfig cityConfig() {
        // Builds a fresh config on each call, so the defaults set in selectAddress never carry
        // over from an earlier pick.
        CityConfig cityConfig = new CityConfig.Builder()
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
                .provinceCyclic(false)//省份滚轮是否循环滚动
                .cityCyclic(false)//城市滚轮是否循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .build();
        return cityConfig;
    }

    private void selectAddress() {
        // The label text holds "province/city/district" as written by onSelected below, which is
        // why it can be split into three parts to preset the wheel.
        String address = txtAddress.getText().toString().trim();
        CityConfig cityConfig = cityConfig();
        // With an empty label, the wheel opens on the default province, city and district set
        // below.
        if (address.equals("")) {
            cityConfig.setDefaultProvinceName("北京");
            cityConfig.setDefaultCityName("北京市");
            cityConfig.setDefaultDistrict("东城区");
        } else {
            String[] split = address.split("/");
            cityConfig.setDefaultProvinceName(split[0]);
            cityConfig.setDefaultCityName(split[1]);
            cityConfig.setDefaultDistrict(split[2]);
        }
        cityPickerView.setConfig(cityConfig);
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The address, its label and cityCode change only when all three levels are
                // picked; otherwise the earlier values stay.
                if (province != null && city != null && district != null) {
                    txtAddress.setText(province.toString() + "/" + city.toString() + "/" + district.toString());
                    provinceadress = province.toString();
                    cityadress = city.toString();
                    districtadress = district.toString();
                    // Uses the picker's ids in the same order as the names, for example
                    // "310000/310000/310114", which submit later splits.
                    cityCode = province.getId() + "/" + city.getId() + "/" + district.getId();
                }

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
        cityPickerView.showCityPicker();
    }

    @Override
    public void onQyChoose(String choose, int position) {
        // Applies the same label-to-code mapping as submit, then moves the spinner to index code
        // minus one, so "国内经销商" (code 4) selects index 3.
        spinnerStr = choose;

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
        try {
            // The spinner's protected onDetachedFromWindow is called through reflection before the
            // selection changes; any exception from this block is logged and ignored.
            Method setSelection = spinner.getClass().getDeclaredMethod("onDetachedFromWindow");
            setSelection.setAccessible(true);
            setSelection.invoke(spinner);
            if (Integer.parseInt(spinnerCode) == 0) {
                return;
            }
            spinner.setSelection(Integer.parseInt(spinnerCode) - 1);
        } catch (Exception e) {
            Log.i("info", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is handled only for request code 1, where the first item of the
        // PictureSelector result is uploaded; get(0) needs a non-empty list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // 图片选择结果回调
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = localMedias.get(0);
                compressPic(localMedia.getRealPath());
            }
        } else if (data != null) {
            if (requestCode == USERIMG) {
                    if (!TextUtils.isEmpty(data.getStringExtra("businness_url"))) {
                        tv_select_firm.setText("重新上传");
                        String business_url = data.getStringExtra("businness_url");
                        // Marks the coming upload as the licence before compressPic starts it, so
                        // setPicServerPath stores the result in picServerPath.
                        switchType = 1;

                        if (!TextUtils.isEmpty(business_url)) {
                            // The dialog is shown before the upload thread starts and is dismissed
                            // by setPicServerPath or setFail.
                            dialogTimeUtil = new DialogTimeUtil(this);
                            dialogTimeUtil.show();
                            compressPic(business_url);
                            if (!TextUtils.isEmpty(business_url)) {
                                rl_add_business.setVisibility(View.GONE);
                                iv_qyldentity_close.setVisibility(View.VISIBLE);
                                // The local file is shown at once as the preview, before the
                                // upload finishes, and the add-licence area is hidden.
                                ProjectApplication.getGlide().loadCire(business_url, ivPic);
                            }
                        }
                    }

            }
            if (requestCode == USERAUTHORIZATION) {
                if (data.getStringExtra("authorization_url") != null) {
                    String business_url = data.getStringExtra("authorization_url");
                    // Routes the coming upload result to authorizationBookPath.
                    switchType = 2;

                    if (!TextUtils.isEmpty(business_url)) {
                        dialogTimeUtil = new DialogTimeUtil(this);
                        dialogTimeUtil.show();
                        compressPic(business_url);
                        if (!TextUtils.isEmpty(business_url)) {
                            rl_add_authorization.setVisibility(View.GONE);
                            ProjectApplication.getGlide().loadCire(business_url, iv_upload_authorization);
                        }
                    }
                }
            }
        }
    }

    private void compressPic(String path) {
        // Recorded before the thread starts, so submit sees a chosen licence even while the upload
        // is still running.
        picUrl = path;

        // 上传在后台线程进行
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only absolute paths starting with "/" are uploaded; any other path, or an empty
                // one, starts no upload.
                if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
                    newFile = new File(path);
                    LogUtils.LOGE("e","newFile.getPath()="+newFile.getPath());
                    getPresenter().uploadQyPic(newFile.getPath());
                }
            }
        }).start();
    }

    @Override
    public void setPicServerPath(String path) {

        // The same callback serves both uploads, and switchType, set when the image was chosen,
        // picks which path to fill.
        if (switchType == 2) {
            authorizationBookPath = path;
        } else {
            this.picServerPath = path;
        }
        // Expects the dialog created when the upload began to still be set.
        dialogTimeUtil.dismiss();

        tv_submit.setBackgroundResource(R.mipmap.auth_bt_blue);
    }

    @Override
    public void setCompanyPath(String path) {
        LogUtils.LOGE("e", "setCompanyPath=" + path);
        dialogTimeUtil.dismiss();
        tv_submit.setBackgroundResource(R.mipmap.auth_bt_blue);

        Gson gson = new Gson();

    }

    @Override
    public void setFail(String tip) {
        // Resets the upload target to the licence, since the re-upload offered below always
        // reopens the licence screen.
        switchType = 1;
        LogUtils.LOGE("e", "message");
        // Guarded because a failure can arrive before any dialog was created.
        if (dialogTimeUtil != null) {
            dialogTimeUtil.dismiss();
        }
        // An empty tip only closes the dialog, without showing any message.
        if (TextUtils.isEmpty(tip)) return;
        AuthorizationDialog authorizationDialog = new AuthorizationDialog(this, tip);
        authorizationDialog.setOnConfirmListener(new AuthorizationDialog.OnConfirmListener() {
            @Override
            public void onUploadAgainClick() {
                switchType = 1;
                startActivityForResult(new Intent(QyIdentityActivity.this, BusinessLicenseActivity.class).putExtra("businness_url", picServerPath), USERIMG);
            }

            @Override
            public void onCancelClick() {

            }
        });
        authorizationDialog.show();
    }

    @Override
    public void qyFail(String fail) {
        // A failed submit only closes the waiting dialog; the form keeps its values so the user
        // can retry.
        dialogTimeUtil.dismiss();
    }

    @Override
    public void identitySuccess() {
        dialogTimeUtil.dismiss();

        // Closing the success dialog with its cancel action finishes the activity; its re-upload
        // action does nothing.
        AuthorizationSuceessDialog authorizationSuceessDialog = new AuthorizationSuceessDialog(QyIdentityActivity.this, "本次审核需要1-3个工作日，请耐心等待");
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

    public void finishPage() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored status of "3" triggers a refresh of the user profile by the stored userId each
        // time the screen resumes, and the answer arrives in setUserInfo.
        String eamineTenantStatus = SharedPreferencesUtils.getStringData("eamineTenantStatus");
        if (!TextUtils.isEmpty(eamineTenantStatus)) {
            if (eamineTenantStatus.equals("3")) {
                getPresenter().updateUserInfo(SharedPreferencesUtils.getStringData("userId"));
            }
        }
    }


    @Override
    public void setUserInfo(UserBean userBean) {
        Log.e("e", "");
        // A null bean is ignored; getList must return a non-null list, and only its first entry is
        // read.
        if (userBean == null) {
            return;
        }

        if (!userBean.getList().isEmpty()) {

            UserBean.ListDTO listDTO = userBean.getList().get(0);
        }

    }

    @Override
    protected QyContract.IView createView() {
        return this;
    }
}
