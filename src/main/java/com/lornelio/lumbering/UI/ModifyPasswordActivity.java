/*
 * Screen for resetting a forgotten password or changing the current one, chosen by the "mode"
 * intent extra. Tapping the code button validates the account field as a phone number or else an
 * email and sends a GET request for a verification code to the matching endpoint. That choice is
 * stored in type. When the agreement box is checked and checkModify passes, updatePwd posts the
 * account, code, MD5-hashed password and type as JSON. Other buttons leave for the login, account
 * or main screens.
 */
package com.lornelio.lumbering.UI;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldevel.lib_base.utils.MD5;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.module.webview.AgreementActivity;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.lornelio.lumbering.utils.ActivityManager;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.AgreementDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity {

    private TextView tv_statusbarheight;
    private ImageView iv_public_back;
    /**
     * Read from the "mode" intent extra in init, defaulting to 1. A value of 1 means the
     * forgot-password flow; anything else means the change-password flow.
     */
    private int mode = 1;
    /**
     * Set to 1 by the phone-code path and 2 by the email-code path in onClick. updatePwd uses it
     * to pick the "phone" or "email" key and sends it as msgType, so it stays 1 if no code was
     * ever requested.
     */
    private int type=1;
    /**
     * Overwritten from the input fields by each check or request method before use, so they only
     * hold the values from the most recent read.
     */
    private String number, modifyCode, password, passwordSure;
    private EditText editNumber, editCode, editPwd, editPwdSure;
    private TextView txtCode, tv_one_login, tv_verification;
    private Button btnModify;
    private CheckBox checkBox;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_modify_pwd);
    }

    @Override
    protected void initView() {
        editNumber = findViewById(R.id.edit_number);
        editCode = findViewById(R.id.edit_code);
        editPwd = findViewById(R.id.edit_password);
        editPwdSure = findViewById(R.id.edit_password_sure);
        txtCode = findViewById(R.id.txt_code);
        btnModify = findViewById(R.id.btn_modify);
        tv_one_login = findViewById(R.id.tv_one_login);
        tv_verification = findViewById(R.id.tv_verification);
        checkBox = findViewById(R.id.cb_agreement);

        txtCode.setOnClickListener(this);
        btnModify.setOnClickListener(this);
        iv_public_back = findViewById(R.id.iv_public_back);
        iv_public_back.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findViewById(R.id.tv_private_agreement).setOnClickListener(this);

        tv_one_login.setOnClickListener(this);
        tv_verification.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // A missing extra gives 1, the forgot-password title. Any other value shows the
        // change-password title and pre-fills the stored "phone" preference.
        mode = getIntent().getIntExtra("mode", 1);
        if (mode == 1) {
            set_title("忘记密码");
        } else {
            set_title("修改密码");
            editNumber.setText(SharedPreferencesUtils.getStringData("phone"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify:
                // An unchecked agreement box blocks submission and shows the dialog instead. Its
                // agree callback only ticks the box, so the user must tap modify again to submit.
                if(!checkBox.isChecked()){
                    AgreementDialog dialog = new AgreementDialog(this);
                    dialog.setOnConfirmListener(new AgreementDialog.OnConfirmListener() {
                        @Override
                        public void onUserClick() {
                            startActivity(new Intent(ModifyPasswordActivity.this, AgreementActivity.class)
                            .putExtra("type", "5")
                            .putExtra("title", "平台服务协议"));
                        }

                        @Override
                        public void onAgreementClick() {
                            checkBox.setChecked(true);
                        }

                        @Override
                        public void onPrivacyClick() {
                            startActivity(new Intent(ModifyPasswordActivity.this, WebActivity.class)
                                    .putExtra("url", "https://www.timberyard.example/template/privacy.html")
                                    .putExtra("title", "隐私政策协议")
                            );
                        }
                    });
                    dialog.show();
                    return;
                }

                // updatePwd runs only after every field check passes.
                if(checkModify()){
                    updatePwd();
                }
                break;
            case R.id.txt_code:
                // Phone is tried first. Only when checkMobile fails is the same input checked as
                // an email, and type records which endpoint was used.
                if(checkMobile()){
                    type=1;
                    getMobileCode();
                }else {
                    if(checkEmail()){
                        type=2;
                        getEmailCode();
                    }

                }
                break;
            case R.id.iv_public_back:
                finish();
                break;
            // Finishes this screen and everything tracked by ActivityManager, then starts
            // MainActivity fresh.
            case R.id.iv_close:
                finish();
                ActivityManager.getInstance().finishAll();
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.tv_one_login:
                // An empty "preLogin" preference means no device number is available, so the user
                // stays here with a toast. Otherwise the screen switches to LoginActivity.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("preLogin"))) {
                    ToastUtil.showToastLong("无法获取本机号码，请使用其他登录方式");
                } else {
                    finish();
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_verification:
                finish();
                startActivity(new Intent(this, AccountActivity.class));
                break;
        }
    }
    private void getEmailCode() {
        // setQueryParameter replaces any existing parameter of the same name on emailRegisterUrl,
        // so exactly one emailAddress value is sent.
        number=editNumber.getText().toString().trim();
        Map<String, String> paramsList = new HashMap<>();
        paramsList.put("emailAddress", number);
        OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder builder = HttpUrl.parse(ConnectConstants.emailRegisterUrl).newBuilder();
        for (String key : paramsList.keySet()) {
            String value = paramsList.get(key);
            builder.setQueryParameter(key,value);
        }
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIUtils.showToast(ModifyPasswordActivity.this, "验证码发送失败，请重新发送！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only an HTTP 200 shows the success toast. Other statuses are silent.
                if (response.code() == 200) {
                    UIUtils.showToast(ModifyPasswordActivity.this, "验证码发送成功");
                }
            }
        });

        // The countdown starts as soon as the request is queued, whatever its outcome. It disables
        // txtCode for 60 seconds and ticks every second. Integer division shows whole seconds, so
        // 59,400 ms remaining displays 59. onFinish re-enables the button and restores its label.
        new CountDownTimer(60000,1000){
            @Override
            public void onTick(long l) {
                txtCode.setEnabled(false);
                txtCode.setText("已发送("+l/1000+")");
            }

            @Override
            public void onFinish() {
                txtCode.setEnabled(true);
                txtCode.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Empty input is reported before format, so only one toast appears per attempt.
     */
    private boolean checkEmail(){
        number=editNumber.getText().toString().trim();
        if(TextUtils.isEmpty(number)){
            UIUtils.showToast(this, "请输入邮箱");
            return false;
        }else if (!UIUtils.isEmail(number)){
            UIUtils.showToast(this, "请输入正确的邮箱!");
            return false;
        }
        return true;

    }
    private void updatePwd() {
        // These values are read straight from the fields rather than from the trimmed copies that
        // checkModify stored.
        number = editNumber.getText().toString();
        String pwd=editPwd.getText().toString();
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> params = new HashMap<>();
        // A type of 1 sends the account under "phone", and any other value sends it under "email".
        if (type==1){
            params.put("phone", number);
        }else {
            params.put("email",number);
        }
        params.put("code", editCode.getText().toString());
        // Only the MD5 digest from MD5.getStringMD5 goes into the request body, never the plain
        // password.
        params.put("password",MD5.getStringMD5(pwd));
        params.put("msgType",type);

        String json = new JSONObject(params).toString();
        Request request = new Request.Builder()
                .url(ConnectConstants.updatePwd)
                .post(RequestBody.create(JSON, json))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIUtils.showToast(ModifyPasswordActivity.this, "修改失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as a string, logged, then parsed. Text that is not JSON, or
                // JSON without "message", ends in the JSONException branch with no toast.
                String res = response.body().string();
                Log.d("response", res);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // The server's message is always shown. The screen closes only when it equals
                    // the exact success text compared below.
                    UIUtils.showToast(ModifyPasswordActivity.this, jsonObject.getString("message"));
                    if ("操作成功".equals(jsonObject.getString("message"))) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false. The
     * order is: account present, account valid as a phone or email, code present, password
     * present, password format and length, then confirmation match.
     */
    private boolean checkModify() {
        number = editNumber.getText().toString().trim();
        modifyCode = editCode.getText().toString().trim();
        password = editPwd.getText().toString().trim();
        passwordSure = editPwdSure.getText().toString().trim();
        if(TextUtils.isEmpty(number)){
            UIUtils.showToast(this,"请输入手机号码/邮箱");
            return false;
        }else if(!UIUtils.isMobileNumber(number)&&!UIUtils.isEmail(number)){
            UIUtils.showToast(this,"请输入有效的手机号码/邮箱");
            return false;
        }else if(TextUtils.isEmpty(modifyCode)){
            UIUtils.showToast(this,"请输入验证码");
            return false;
        }else if(TextUtils.isEmpty(password)){
            UIUtils.showToast(this,"请输入密码");
            return false;
        }else if(!UIUtils.isChnPwd(password)||!(password.length()>=6&&password.length()<=20)){
            UIUtils.showToast(this,"请输入6到20位登录密码");
            return false;
        }else if(!password.equals(passwordSure)){
            UIUtils.showToast(this,"两次密码输入不一致，请重新输入！");
            return false;
        }else{
            return true;
        }
    }
    // 验证手机号码
    private boolean checkMobile() {
        // Shows a toast on failure, and on the email path onClick calls it before checkEmail.
        number = editNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            UIUtils.showToast(this, "请输入手机号码");
            return false;
        } else if (!UIUtils.isMobileNumber(number)) {
            UIUtils.showToast(this, "请输入有效的手机号码");
            return false;
        } else {
            return true;
        }
    }
    // 密码重置获取验证码
    private void getMobileCode() {
        // Sends the phone number as the single "phone" query parameter on mobileVerifyUrl.
        number=editNumber.getText().toString();
        Map<String, String> paramsList = new HashMap<>();
        paramsList.put("phone", number);
        OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder builder = HttpUrl.parse(ConnectConstants.mobileVerifyUrl).newBuilder();
        for (String key : paramsList.keySet()) {
            String value = paramsList.get(key);
            builder.setQueryParameter(key,value);
        }
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIUtils.showToast(ModifyPasswordActivity.this, "验证码发送失败，请重新发送！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                    // Shown for any HTTP response, whatever its status code. Only a network
                    // failure reaches onFailure.
                    UIUtils.showToast(ModifyPasswordActivity.this, "验证码发送成功");
            }
        });

        // Uses the same 60-second, one-second-tick countdown on txtCode as the email path, started
        // independently of the request's result.
        new CountDownTimer(60000,1000){
            @Override
            public void onTick(long l) {
                txtCode.setEnabled(false);
                txtCode.setText("已发送("+l/1000+")");
            }

            @Override
            public void onFinish() {
                txtCode.setEnabled(true);
                txtCode.setText("获取验证码");
            }
        }.start();
    }

}
