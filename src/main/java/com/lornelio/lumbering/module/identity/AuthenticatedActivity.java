/*
 * Collects a merchant's certification material (ID card images, store logo, introduction, seller
 * authorization, warehouse region and street address) and submits it through
 * AuthenticatedPresenter. Most items are gathered on a child screen started for a result;
 * onActivityResult copies what comes back into fields, and showConfirm restyles the submit button
 * after each change. Earlier data can arrive two ways: a stored profile fetched in initLayout and
 * delivered to setUserInfo, and a houseList JSON extra parsed in initView. The region is held as a
 * dash-joined label, three names and a dash-joined code, which the picker callback and
 * setDataAuthenticate set together.
 */
package com.lornelio.lumbering.module.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.module.webview.AgreementActivity;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.widget.CertificationSubmitDialog;
import com.lornelio.lumbering.widget.ClearEditText;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticatedActivity extends BaseMVPActivity<AuthenticatedContract.IView, AuthenticatedPresenter> implements AuthenticatedContract.IView, View.OnClickListener {

    /**
     * Row containers; all but rl_qyldentify are wired to onClick, and rl_qyldentify is only ever
     * hidden by the close icon.
     */
    private RelativeLayout rl_qyldentify,rl_company,rl_idcard,rl_store,rl_introduction,rl_warehouse;
    private ImageView iv_close;
    /**
     * tv_addresss shows the region as province-city-district, and selectAddress splits that exact
     * dash format again to preset the picker.
     */
    private TextView tv_company_check,tv_addresss,tv_id_check,tv_store_check,tv_sell_book,tv_submit,tv_introduction_select;
    private EditText et_content;
    /**
     * Request codes for the four item screens; onActivityResult compares the returned result code,
     * not the request code, against these same values.
     */
    private static final int USERCARD = 1507;
    private static final int USERLOGO = 1508;
    private static final int USERINTRODUCTION = 1509;
    private static final int USERAUTHORIZATION = 1510;
    /**
     * State shared by setUserInfo, the result handler and submit: picUrl is what submit sends as
     * the logo, picServerPath is written by setUserInfo and setPicServerPath, and cityCode joins
     * the province, city and district codes with dashes.
     */
    private String picServerPath,tenantId,firstLastName,idCardFrontUrl,idCardFrontReverseUrl,picUrl,provinceadress,cityadress,districtadress,cityCode,crediCode,userName,authorization_url;
    private CityPickerView cityPickerView;
    private ClearEditText ed_xx_address;
    /**
     * Assigned on the worker thread in compressPic from the picked media's real path.
     */
    private File newFile;

    /**
     * The picker is created here so it already exists when initLayout initialises it; cityCode
     * stays null until initView assigns the default.
     */
    public AuthenticatedActivity(){
        cityPickerView = new CityPickerView();
        cityCode = null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AuthenticatedPresenter createPresenter() {
        return new AuthenticatedPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_authenticated);
        // The profile is fetched only when a tenant status is stored; the presenter skips the
        // request for an empty userId and answers through setUserInfo.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("eamineTenantStatus"))) {
            String userId = SharedPreferencesUtils.getStringData("userId");
            getPresenter().updateUserInfo(userId);
        }
        //init city data
        cityPickerView.init(this);
    }

    @Override
    protected void initView() {
        // Pan mode moves the window so the focused address field stays visible above the keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tv_company_check = (TextView)findViewById(R.id.tv_company_check);
        tv_id_check = (TextView)findViewById(R.id.tv_id_check);
        tv_store_check = (TextView)findViewById(R.id.tv_store_check);
        tv_introduction_select = (TextView)findViewById(R.id.tv_introduction_select);
        tv_addresss = (TextView)findViewById(R.id.tv_warehouse_check);
        tv_sell_book = (TextView)findViewById(R.id.tv_sell_book);
        ed_xx_address = findViewById(R.id.ed_xx_address);
        tv_submit = (TextView)findViewById(R.id.tv_submit);
        iv_close = (ImageView)findViewById(R.id.iv_close);

        rl_qyldentify = (RelativeLayout)findViewById(R.id.rl_qyldentify);
        rl_company = (RelativeLayout)findViewById(R.id.rl_company);
        rl_idcard = (RelativeLayout)findViewById(R.id.rl_idcard);
        rl_store  = (RelativeLayout) findViewById(R.id.rl_store);
        rl_introduction = (RelativeLayout) findViewById(R.id.rl_introduction);
        rl_warehouse = (RelativeLayout) findViewById(R.id.rl_warehouse);

        rl_company.setOnClickListener(this);
        rl_idcard.setOnClickListener(this);
        rl_store.setOnClickListener(this);
        rl_introduction.setOnClickListener(this);
        rl_warehouse.setOnClickListener(this);
        tv_addresss.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_sell_book.setOnClickListener(this);
        // Default region used until houseList or the picker replaces it; names and code must stay
        // aligned, because submit sends the names and splits the code into three parts.
        cityCode = "310000-310000-310114";
        provinceadress = "上海市";
        cityadress = "上海市";
        districtadress = "嘉定区";
        // A houseList extra overrides the defaults with a saved warehouse; it is parsed before the
        // watcher below is attached, so its setText on the address field does not call
        // showConfirm.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("houseList"))) {
            setDataAuthenticate(getIntent().getStringExtra("houseList"));
            tv_submit.setBackgroundResource(R.drawable.btn_shape_4_8ad68d);
            tv_submit.setTextColor(getResources().getColor(R.color.color_ffffff));
        }
        // Every edit of the detail address re-evaluates the submit button style.
        ed_xx_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showConfirm();
            }
        });
        // Final style check once all fields are set; it reads current values, so it replaces the
        // active style from the houseList branch whenever a required value is still empty.
        showConfirm();
    }

    /**
     * Only restyles the button, active when six values are non-empty: seller authorization, logo,
     * both ID sides, introduction text and detail address. It never blocks a click; the submit
     * branch runs its own checks, which add the region label and leave out the seller
     * authorization.
     */
    private void showConfirm() {
        if (TextUtils.isEmpty(authorization_url) || TextUtils.isEmpty(picUrl) || TextUtils.isEmpty(idCardFrontUrl) || TextUtils.isEmpty(idCardFrontReverseUrl) || TextUtils.isEmpty(tv_introduction_select.getText().toString().trim())
        || TextUtils.isEmpty(ed_xx_address.getText().toString())) {
            tv_submit.setBackgroundResource(R.drawable.new_corner_f5f5f5_9);
            tv_submit.setTextColor(getResources().getColor(R.color.color_898989));
        }else {
            tv_submit.setBackgroundResource(R.drawable.btn_shape_4_8ad68d);
            tv_submit.setTextColor(getResources().getColor(R.color.color_ffffff));
        }
    }

    @Override
    protected void init() {
        setTitle("认证商户");
    }

    /**
     * Called by the presenter when the server answers with an accepted status; closing the screen
     * is the only reaction.
     */
    @Override
    public void identitySuccess() {
        finish();
    }

    /**
     * Fills fields from the first profile entry; a null bean or empty list leaves everything as it
     * is. Both picUrl and picServerPath take the logo URL so submit can resend it, and a non-empty
     * front ID image alone switches both the ID and logo labels to the checked text.
     */
    @Override
    public void setUserInfo(UserBean userBean) {
        if (userBean == null || userBean.getList().isEmpty())
            return;
        UserBean.ListDTO listDTO = userBean.getList().get(0);
        tenantId = listDTO.getTenantId();
        crediCode = listDTO.getTenantCode();
        if (!TextUtils.isEmpty(listDTO.getTennatIntroduce()))
            tv_introduction_select.setText(listDTO.getTennatIntroduce());
        firstLastName = listDTO.getTenantFirstName();
        picUrl = listDTO.getTennatLogoUrl();
        picServerPath = listDTO.getTennatLogoUrl();
        if (!TextUtils.isEmpty(listDTO.getIdCardFront())) {
            idCardFrontUrl = listDTO.getIdCardFront();
            tv_id_check.setText("查看");
            tv_store_check.setText("查看");
        }
        if (!TextUtils.isEmpty(listDTO.getIdCardReverse()))
            idCardFrontReverseUrl = listDTO.getIdCardReverse();
    }
    /**
     * Each array entry with a non-empty houseProvince overwrites label, code, detail address and
     * names, so the last such entry wins. getString throws on a missing key, which ends the loop
     * in the catch and keeps whatever was set before it.
     */
    private void setDataAuthenticate(String houseList) {
        try {
            JSONArray jsonArray = new JSONArray(houseList);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                if (!TextUtils.isEmpty(jsonObject.getString("houseProvince"))) {
                    // For houseProvince A, houseCity B and houseArea C the label becomes A-B-C,
                    // the form selectAddress later splits.
                    tv_addresss.setText(jsonObject.getString("houseProvince") +"-"+ jsonObject.getString("houseCity") +"-"+ jsonObject.getString("houseArea"));
                    cityCode = jsonObject.getString("houseProvinceCode") +"-"+ jsonObject.getString("houseCityCode") +"-"+ jsonObject.getString("houseAreaCode");
                    ed_xx_address.setText(jsonObject.getString("houseAddress"));
                    provinceadress = jsonObject.getString("houseProvince");
                    cityadress = jsonObject.getString("houseCity");
                    districtadress = jsonObject.getString("houseArea");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Routes clicks by view id; four item screens are started for a result and report back through
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Hides only the banner row; no form value changes.
                rl_qyldentify.setVisibility(View.GONE);
                break;
            case R.id.rl_company:
                // Started without a request code, so nothing from this screen comes back through
                // onActivityResult.
                startActivity(new Intent(this,SelectCertificationActivity.class));
                break;
            case R.id.rl_idcard:
                // Hands over the current front and reverse URLs, which stay null until the profile
                // or an earlier result sets them.
                startActivityForResult(new Intent(this, IdCardActivity.class)
                        .putExtra("mIvIdCardFront", idCardFrontUrl)
                        .putExtra("mIvIdCardFrontReverse",idCardFrontReverseUrl), USERCARD);
                break;
            case R.id.rl_introduction:
                startActivityForResult(new Intent(this, ShopIntroductionActivity.class)
                        .putExtra("introduction", tv_introduction_select.getText().toString().trim()), USERINTRODUCTION);
                break;
            case R.id.rl_store:
                startActivityForResult(new Intent(this, UploadLogoActivity.class)
                        .putExtra("logo_url", picUrl), USERLOGO);
                break;
            case R.id.rl_warehouse:
                // The code and names are reset before the picker opens only while no region is
                // shown, so a cancelled picker keeps them in step with the label.
                if (TextUtils.isEmpty(tv_addresss.getText().toString().trim())) {
                    cityCode = "310000-310000-310114";
                    provinceadress = "上海市";
                    cityadress = "上海市";
                    districtadress = "嘉定区";
                }
                selectAddress();
                break;
            case R.id.tv_sell_book:
                // Passes the current authorization URL, null until a returned result sets it.
                startActivityForResult(new Intent(this, SellBookActivity.class)
                        .putExtra("authorization_url", authorization_url), USERAUTHORIZATION);
                break;
            case R.id.tv_submit:
                // Status goes as the string 4 and referralCode as empty; tenantId and crediCode
                // come only from setUserInfo, so they are null when no profile was loaded.
                HashMap<String, String> params = new HashMap<>();
                params.put("tenantId", tenantId);
                params.put("eamineTenantStatus", String.valueOf(4));
                params.put("referralCode", "");

                // Checks run in this order and the first missing item shows a toast and aborts;
                // the reverse ID side is checked before the front.
                if (TextUtils.isEmpty(idCardFrontReverseUrl)) {
                    ToastUtil.showToastLong(AuthenticatedActivity.this, "请上传身份证反面");
                    return;
                }
                if (TextUtils.isEmpty(idCardFrontUrl)) {
                    ToastUtil.showToastLong(AuthenticatedActivity.this, "请上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(picUrl)) {
                    ToastUtil.showToastLong(AuthenticatedActivity.this, "请上传店铺图片");
                    return;
                }
                if (TextUtils.isEmpty(tv_introduction_select.getText().toString().trim())) {
                    ToastUtil.showToastLong(AuthenticatedActivity.this, "请填写店铺简介");
                    return;
                }
                if (TextUtils.isEmpty(tv_addresss.getText().toString()) ) {
                    ToastUtil.showToastLong(AuthenticatedActivity.this, "请选择公司省、市");
                    return;
                }
                String address = ed_xx_address.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showToastLong(AuthenticatedActivity.this, "请输入仓库详细地址");
                    return;
                }
                if (TextUtils.isEmpty(picUrl)) {
                    ToastUtil.showToastLong(AuthenticatedActivity.this, "正在上传图片,请稍后再试...");
                    return;
                }


                // houseList is sent as a one-element JSON array, the same shape
                // setDataAuthenticate reads back.
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("houseProvince", provinceadress);
                    jsonObject.put("houseCity", cityadress);
                    jsonObject.put("houseArea", districtadress);
                    jsonObject.put("houseAddress", address);
                    // cityCode needs at least three dash-separated parts here; the default
                    // 310000-310000-310114 splits into province, city and area codes in that
                    // order.
                    if (!TextUtils.isEmpty(cityCode)) {
                        String[] split = cityCode.split("-");
                        jsonObject.put("houseProvinceCode", split[0]);
                        jsonObject.put("houseCityCode", split[1]);
                        jsonObject.put("houseAreaCode", split[2]);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);

                params.put("idCardFront", idCardFrontUrl);
                params.put("idCardReverse", idCardFrontReverseUrl);
                params.put("sellerBook", authorization_url);
                params.put("tenantCode", crediCode);
                params.put("tennatIntroduce", tv_introduction_select.getText().toString().trim());
                params.put("tennatLogoUrl", picUrl);
                params.put("houseList", jsonArray.toString());
                // Clicking submit does not send anything itself: params is captured by the
                // listener and sent only from onAgreementClick, while the close and mobile
                // callbacks send nothing.
                CertificationSubmitDialog certificationSubmitDialog  = new CertificationSubmitDialog(AuthenticatedActivity.this,firstLastName,3);
                certificationSubmitDialog.show();
                certificationSubmitDialog.setOnConfirmListener(new CertificationSubmitDialog.OnConfirmListener() {
                    @Override
                    public void onCloseClick() {

                    }
                    @Override
                    public void onAgreementClick() {
                        getPresenter().getQyIdentity(params);
                    }

                    @Override
                    public void onOpenAgreementClick() {
                        // Opens the agreement text in a separate screen; the prepared request
                        // stays unsent until the agreement callback fires.
                        startActivity(new Intent(AuthenticatedActivity.this, AgreementActivity.class)
                                .putExtra("type", "8")
                                .putExtra("title", "商家入驻协议"));
                    }
                    @Override
                    public void onMobieClick() {

                    }
                });

                break;
        }
    }

    /**
     * RESULT_OK is handled only for request code 1, a picture pick; other branches fire when the
     * result code itself equals a constant, e.g. a child finishing with 1508 is treated as a logo
     * result. A child returning RESULT_OK under request 1507 to 1510 falls through the switch and
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used; an empty selection would throw on
                    // get(0).
                    compressPic(selectList.get(0));
                    break;
            }
        }else if (resultCode == USERCARD){
            // ID URLs are read from shared preferences under these keys, not from the Intent, and
            // replace the fields only when both are non-empty, so one stored side alone changes
            // nothing.
            String idCardFrontUrl = SharedPreferencesUtils.getStringData("idCardFrontUrl");
            String idCardFrontReverseUrl = SharedPreferencesUtils.getStringData("idCardFrontReverseUrl");
            if (!TextUtils.isEmpty(idCardFrontUrl) && !TextUtils.isEmpty(idCardFrontReverseUrl)) {
                this.idCardFrontUrl = idCardFrontUrl;
                this.idCardFrontReverseUrl = idCardFrontReverseUrl;
                tv_id_check.setText("查看");
            }
            showConfirm();
        }else if (resultCode == USERLOGO) {
            // The logo, introduction and authorization branches read the returned Intent directly,
            // so these result codes need a non-null data.
            String lgo_url = data.getStringExtra("lgo_url");
            if (!TextUtils.isEmpty(lgo_url)) {
                picUrl = lgo_url;
                LogUtils.LOGE("e", "lgo_url= "+ lgo_url);
                tv_store_check.setText("查看");
            }
            showConfirm();
        }else if (resultCode == USERINTRODUCTION) {
            String introduction = data.getStringExtra("introduction");
            if (!TextUtils.isEmpty(introduction)) {
                tv_introduction_select.setText(introduction);
                LogUtils.LOGE("e", "introduction= "+ introduction);
            }
            showConfirm();
        }else if (resultCode == USERAUTHORIZATION) {
            // The local shadows the field; only a non-empty value is copied into it.
            String authorization_url = data.getStringExtra("authorization_url");
            if (!TextUtils.isEmpty(authorization_url)) {
                this.authorization_url = authorization_url;
                LogUtils.LOGE("e", "authorization_url= "+ this.authorization_url);
                tv_sell_book.setText("查看");
            }
            showConfirm();
        }

    }

    //上传图片
    private void compressPic(LocalMedia media) {
        // picUrl takes the local path at once, so submit's logo check passes before the upload
        // finishes; the server path from the upload goes to picServerPath instead.
        picUrl = media.getPath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread and uploads only when the real path is non-empty and
                // absolute; otherwise the thread ends with no request.
                if (!TextUtils.isEmpty(media.getRealPath()) && media.getRealPath().startsWith("/")) {
                    newFile = new File(media.getRealPath());
                    LogUtils.LOGE("e","newFile.getPath()="+newFile.getPath());
                    getPresenter().uploadQyPic(newFile.getPath());
                }
            }
        }).start();

    }

    /**
     * Receives the uploaded picture's server path from the presenter, overwriting the value
     * setUserInfo stored; picUrl is left as it was.
     */
    @Override
    public void setPicServerPath(String picServerPath) {
        this.picServerPath = picServerPath;
    }

    @Override
    protected AuthenticatedContract.IView createView() {
        return this;
    }
    /**
     * Presets the picker from the label: an empty label presets Beijing, otherwise it is split on
     * dashes, e.g. A-B-C presets province A, city B, district C. The label needs three parts,
     * which both places that set it build.
     */
    private void selectAddress() {
        String address = tv_addresss.getText().toString().trim();
        CityConfig cityConfig = cityConfig();
        if (address.equals("")) {
            cityConfig.setDefaultProvinceName("北京");
            cityConfig.setDefaultCityName("北京市");
            cityConfig.setDefaultDistrict("东城区");
        } else {
            String[] addresss = address.split("-");
            cityConfig.setDefaultProvinceName(addresss[0]);
            cityConfig.setDefaultCityName(addresss[1]);
            cityConfig.setDefaultDistrict(addresss[2]);
        }
        // Config and listener are set again on every open, so each open presets from the label as
        // it is now.
        cityPickerView.setConfig(cityConfig);

        //设置回调
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A selection missing any level is ignored; otherwise label, names and code change
                // together, the code built from the three ids in the order submit splits it.
                if (province != null && city != null && district != null) {
                    tv_addresss.setText(province.toString() + "-" + city.toString() + "-" + district.toString());
                    provinceadress = province.toString();
                    cityadress = city.toString();
                    districtadress = district.toString();
                    cityCode = province.getId() +"-"+city.getId()+"-"+district.getId();
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
        cityPickerView.showCityPicker();
    }
    /**
     * Picker look: blank title, confirm and cancel texts and colours, and non-cyclic wheels at all
     * three levels.
     */
    private CityConfig cityConfig() {
        CityConfig cityConfig = new CityConfig.Builder()
                .title("")
                .titleTextSize(18)
                .titleTextColor("ffffff")//标题文字颜色
                .titleBackgroundColor("#ffffff")//标题栏背景色
                .confirTextColor("#6DCC70")//确认按钮文字颜色
                .confirmText("确定")//确认按钮文字
                .confirmTextSize(16)//确认按钮文字大小
                .cancelTextColor("#585858")//取消按钮文字颜色
                .cancelText("取消")//取消按钮文字
                .cancelTextSize(16)//取消按钮文字大小
                .provinceCyclic(false)//省份滚轮是否循环滚动
                .cityCyclic(false)//市滚轮是否循环滚动
                .districtCyclic(false)//县（区）滚轮是否循环滚动
                .build();
        return cityConfig;
    }
}
