/*
 * Collects a merchant migration request and submits it through SettingPresenter.migration once a
 * ComtDialog confirms it. The request holds contact name, contact phone, both phones' SMS codes,
 * email, position and an uploaded gallery image. ButterKnife binds the views in initLayout, and
 * onClick handles the submit button, the image picker and the two code buttons. A picked image is
 * previewed with Glide and uploaded on a background thread, and uploadAvatorSuccess then swaps the
 * local path in picUrl for the returned URL. getMobileCode sends the SMS request directly through
 * OkHttp and runs a 60-second countdown on the button that was pressed. deleteSuccess clears the
 * stored login data, closes every tracked activity and starts MainActivity again.
 */
package com.lornelio.lumbering.module.setting;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.utils.ActivityManager;
import com.lornelio.lumbering.utils.GlideEngine;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.ClearEditText;
import com.lornelio.lumbering.widget.ComtDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InformationTransferActivity extends BaseMVPActivity<SettingContract.IView, SettingPresenter> implements SettingContract.IView, View.OnClickListener {

    @BindView(R.id.bt_canncellation)
    Button mBtCanncellation;
    @BindView(R.id.ed_docking_name)
    ClearEditText mEdDockingName;
    @BindView(R.id.ed_docking_mobile)
    ClearEditText mEdDockingMobile;
    @BindView(R.id.ed_email)
    ClearEditText mEdEmail;
    @BindView(R.id.ed_position)
    ClearEditText mEdPosition;
    @BindView(R.id.iv_nutrition_license)
    ImageView mIvNutritionLicense;
    /**
     * Holds the SMS code for the account phone shown in mTvMobile, and is sent as
     * verificationCodeOne.
     */
    @BindView(R.id.ed_mobile)
    ClearEditText mEdMobile;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    /**
     * Requests a code for the account phone. mTxtDockingCode does the same for the contact phone,
     * and each runs its own countdown.
     */
    @BindView(R.id.txt_code)
    TextView mTxtCode;
    @BindView(R.id.ed_docking_verification_code)
    ClearEditText mEdDockingVerificationCode;
    @BindView(R.id.tv_nutrition_license)
    TextView mTvNutritionLicense;
    @BindView(R.id.txt_docking_code)
    TextView mTxtDockingCode;
    /**
     * Set in initLayout and released in onDestroy. Releasing it sets the bound view fields back to
     * null.
     */
    private Unbinder unbinder;

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_information_transfer);
        // Binding must come after setContentView so the annotated views can be found.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("信息迁移");
        // The account phone comes from stored data and is shown read-only. It is both the number
        // the first code goes to and the mobilePhone parameter.
        mTvMobile.setText(SharedPreferencesUtils.getStringData("phone"));

    }

    @Override
    protected SettingContract.IView createView() {
        return this;
    }

    @Override
    protected void init() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void loginOutSuccess() {

    }

    @Override
    public void uploadUserNameSuccess() {

    }

    /**
     * The order matters: stored data is cleared first, then all tracked activities finish, then
     * MainActivity is started from this context.
     */
    @Override
    public void deleteSuccess() {

        clearUserInfo();
        ActivityManager.getInstance().finishAll();
        startActivity(new Intent(this, MainActivity.class));

    }

    /**
     * Keys are overwritten with empty strings rather than removed. headUrl and tenantLogo get a
     * fixed placeholder URL instead.
     */
    private void clearUserInfo() {
        //清除数据
        SharedPreferencesUtils.saveString("muyetoken", "");

        SharedPreferencesUtils.saveString("user_name", "");
        SharedPreferencesUtils.saveString("userId", "");
        SharedPreferencesUtils.saveString("authenticaStatus", "");
        SharedPreferencesUtils.saveString("headUrl", "http://www.baidu.com");
        SharedPreferencesUtils.saveString("tenantId", "");
        SharedPreferencesUtils.saveString("saleCount", "");
        SharedPreferencesUtils.saveString("orderCount", "");
        SharedPreferencesUtils.saveString("newStatus", "");
        SharedPreferencesUtils.saveString("tenantName", "");
        SharedPreferencesUtils.saveString("tenantLogo", "http://www.baidu.com");
        SharedPreferencesUtils.saveString("rtcSig", "");
        SharedPreferencesUtils.saveString("newsNum", "");
    }


    @OnClick({R.id.bt_canncellation, R.id.iv_nutrition_license, R.id.txt_code, R.id.txt_docking_code})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_canncellation:
                // cancelType is always "2" for this screen. The other parameters are added only
                // after every check below passes.
                HashMap<String,String> params = new HashMap<>();


                params.put("cancelType","2");

                // The checks run in order, and the first empty field shows a toast and stops the
                // submit. mEdMobile is checked first and asks for a code because it holds the
                // account phone's code.
                if (TextUtils.isEmpty(mEdMobile.getText().toString())) {
                    UIUtils.showToast(InformationTransferActivity.this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(mEdDockingName.getText().toString())) {
                    UIUtils.showToast(InformationTransferActivity.this, "请输入对接姓名");
                    return;
                }

                if (TextUtils.isEmpty(mEdDockingMobile.getText().toString())) {
                    UIUtils.showToast(InformationTransferActivity.this, "请输入对接电话");
                    return;
                }

                if (TextUtils.isEmpty(mEdDockingVerificationCode.getText().toString())){
                    UIUtils.showToast(InformationTransferActivity.this, "请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(mEdEmail.getText().toString())) {
                    UIUtils.showToast(InformationTransferActivity.this, "请输入对接邮箱");
                    return;
                }
                if (TextUtils.isEmpty(mEdPosition.getText().toString())) {
                    UIUtils.showToast(InformationTransferActivity.this, "请输入职位");
                    return;
                }
                // picUrl is null until an image has been picked from the gallery.
                if (TextUtils.isEmpty(picUrl)) {
                    UIUtils.showToast(InformationTransferActivity.this, "请选择营养执照");
                    return;
                }
                params.put("businessNumUrl",picUrl);
                params.put("firstName",mEdDockingName.getText().toString());
                params.put("job",mEdPosition.getText().toString().trim());
                // mobilePhone is the stored account phone and phone is the contact phone. Both
                // user ids come from stored data.
                params.put("mobilePhone",mTvMobile.getText().toString().trim());
                params.put("phone",mEdDockingMobile.getText().toString().trim());
                params.put("tenantEmail",mEdEmail.getText().toString().trim());
                params.put("tenantId",SharedPreferencesUtils.getStringData("tenantId"));
                params.put("userId",SharedPreferencesUtils.getStringData("userId"));
                params.put("verificationCodeOne",mEdMobile.getText().toString().trim());
                params.put("verificationCodeTwo",mEdDockingVerificationCode.getText().toString());

                // params is captured by the listener, so migration is only sent if the user
                // confirms in the dialog.
                ComtDialog dialog = new ComtDialog(this,"您的商户账号即将迁移。",1);
                dialog.setOnConfirmListener(new ComtDialog.OnConfirmListener() {
                    @Override
                    public void onCloseClick() {

                        getPresenter().migration(params);

                    }

                    @Override
                    public void onAgreementClick() {

                    }

                    @Override
                    public void onMobieClick() {

                    }
                });
                dialog.show();

                break;


            case R.id.iv_nutrition_license:
                // Allows a single image. Request code 1 must match the case in onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .forResult(1);
                break;


            // 获取验证码
            case R.id.txt_code:
                //发送验证码
                String mobile = mTvMobile.getText().toString().trim();
                // The number must be non-empty and pass UIUtils.isMobileNumber before a code is
                // sent. Type 1 runs the countdown on mTxtCode.
                if (TextUtils.isEmpty(mobile)) {
                    UIUtils.showToast(InformationTransferActivity.this, "请输入手机号码");
                    return;
                } else {
                    if (!UIUtils.isMobileNumber(mobile)) {
                        UIUtils.showToast(InformationTransferActivity.this, "请输入有效的手机号码");
                        return;
                    }
                }

                getMobileCode(mobile, 1);


                break;
            case R.id.txt_docking_code:


                //发送验证码
                String mobiles = mEdDockingMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobiles)) {
                    UIUtils.showToast(InformationTransferActivity.this, "请输入手机号码");
                    return;
                } else {
                    if (!UIUtils.isMobileNumber(mobiles)) {
                        UIUtils.showToast(InformationTransferActivity.this, "请输入有效的手机号码");
                        return;
                    }
                }

                // Type 2 runs the countdown on mTxtDockingCode.
                getMobileCode(mobiles, 2);
                break;


        }
    }

    /**
     * Set to the local path as soon as an image is picked, and replaced by the server URL in
     * uploadAvatorSuccess. The submit check reads this field.
     */
    private String picUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择结果回调
        if (resultCode == RESULT_OK) {
            List<LocalMedia> localMedia = null;
            switch (requestCode) {
                case 1:
                    //图片选择
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    compressPic(localMedia.get(0));
                    break;
                default:
                    break;
            }
        }

    }

    private void compressPic(LocalMedia media) {
        // The preview loads from the local path at once, before any upload has finished.
        picUrl = media.getPath();
        ProjectApplication.getGlide().load(picUrl, mIvNutritionLicense);
        // The upload runs off the main thread. It is only started when the real path starts with
        // "/". The one-element array lets the anonymous Runnable assign the file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File[] file = {null};
                if (media.getRealPath().startsWith("/")) {
                    file[0] = new File(media.getPath());
                    //进行上传
                    getPresenter().uploadUserAvator(file[0].getPath());
                }

            }
        }).start();
    }

    @Override
    public void uploadAvatorSuccess(String avatorurl) {
        // From here on, submit sends the server URL instead of the local path.
        picUrl = avatorurl;
    }


    //    获取验证码
    private void getMobileCode(String phone, int type) {
        // The single-entry map becomes query parameters on mobileVerifyUrl. setQueryParameter
        // replaces any parameter of the same name, so the result is for example "?phone=<number>".
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(ConnectConstants.mobileVerifyUrl).newBuilder();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            String s = map.get(key);
            urlBuilder.setQueryParameter(key, s);
        }
        Request requests = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .build();
        // enqueue runs asynchronously on OkHttp's threads, and each callback only shows a toast.
        client.newCall(requests).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIUtils.showToast(InformationTransferActivity.this, "验证码发送失败，请重新发送！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                UIUtils.showToast(InformationTransferActivity.this, "验证码发送成功");

            }
        });
        // The countdown starts at once, without waiting for the SMS response, and ticks every 1000
        // ms for 60000 ms. For example, 59000 ms left shows "已发送59". The button stays disabled
        // until onFinish restores it.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (type == 1) {
                    // The null checks cover ticks that arrive after onDestroy, when unbinding has
                    // cleared the bound views.
                    if (mTxtCode != null){
                        mTxtCode.setEnabled(false);
                        mTxtCode.setText("已发送" + millisUntilFinished / 1000);
                    }
                } else {
                    if (mTxtDockingCode != null){
                        mTxtDockingCode.setEnabled(false);
                        mTxtDockingCode.setText("已发送" + millisUntilFinished / 1000);
                    }


                }


            }

            @Override
            public void onFinish() {
                if (type == 1) {
                    if (mTxtCode != null){
                        mTxtCode.setEnabled(true);
                        mTxtCode.setText("获取验证码");
                    }
                } else {
                    if (mTxtDockingCode != null){
                        mTxtDockingCode.setEnabled(true);
                        mTxtDockingCode.setText("获取验证码");
                    }

                }

            }
        }.start();
    }

}
