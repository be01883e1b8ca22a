/*
 * Phone-number-plus-SMS-code login screen. The code link validates the phone, requests a code, and
 * locks itself for 60 seconds. The login button first requires the agreement checkbox; if it is
 * unchecked, a dialog offers the agreement pages and a confirm action that ticks the box. Once the
 * phone and code pass validation, it posts them together with stored device and push identifiers.
 * A server code of "0" stores the returned session data in SharedPreferences, opens MainActivity
 * and reports a statistic before finishing. The validation methods write phoneText and
 * phoneVerify, which registerUser then reads, so they must run first. Other links close this
 * screen and open the register, password-login or account screens.
 */
package com.lornelio.lumbering.UI;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.ResponseApiImpl;
import com.lornelio.lumbering.http.ResponseBO;
import com.lornelio.lumbering.http.modelimp.LoginByPhoneModelimp;
import com.lornelio.lumbering.module.webview.AgreementActivity;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.lornelio.lumbering.utils.NetWorkUtils;
import com.lornelio.lumbering.utils.ToastUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.AgreementDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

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

public class VerificationActivity extends BaseActivity {
    private EditText edPhone;
    private TextView tvCode;
    private Button bt_register;
    private String phoneText;
    /**
     * Kept so the running countdown is reachable; each new code request replaces the reference
     * with a fresh timer.
     */
    private CountDownTimer timer;
    private EditText edVerify;
    private String phoneVerify;
    private CheckBox checkBox;
    private String passwordNumber;
    private TextView tv_public_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_verification);
    }

    @Override
    protected void initView() {
        edPhone = (EditText) findViewById(R.id.ed_phone);
        tvCode = (TextView) findViewById(R.id.tv_code);
        bt_register = (Button) findViewById(R.id.bt_register);
        tvCode.setOnClickListener(this);
        bt_register.setOnClickListener(this);
        edVerify = (EditText) findViewById(R.id.ed_verify);
        findViewById(R.id.iv_close).setOnClickListener(this);
        checkBox = (CheckBox) findViewById(R.id.cb_agreement);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findViewById(R.id.tv_private_agreement).setOnClickListener(this);
        // This link and tv_verification both lead to RegisterActivity; finishing first removes
        // this screen from the back stack.
        findViewById(R.id.tv_mobile_registered).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(VerificationActivity.this,RegisterActivity.class));
            }
        });
        findViewById(R.id.tv_login_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(VerificationActivity.this,LoginActivity.class));
            }
        });
        findViewById(R.id.tv_one_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(VerificationActivity.this,AccountActivity.class));
            }
        });
        findViewById(R.id.tv_verification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(VerificationActivity.this,RegisterActivity.class));
            }
        });
    }


    @Override
    protected void init() {
        // The title bar's left action closes the screen; the right action is given an empty
        // listener, so tapping it does nothing.
        set_title("验证码登录","", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                if(checkMobile()){
                    getMobileCode();
                }
                break;
            case R.id.bt_register:
                // Without the agreement ticked no request is sent; the dialog can tick the box but
                // does not submit, so the user must tap the button again.
                if (checkBox.isChecked()) {
                    // The short-circuit means checkEdit runs only when the phone is valid, and
                    // together they fill phoneText and phoneVerify for registerUser.
                    if (checkMobile()&&checkEdit()){
                        registerUser();
                    }
                }else{
                    AgreementDialog dialog = new AgreementDialog(this);
                    dialog.setOnConfirmListener(new AgreementDialog.OnConfirmListener() {

                        @Override
                        public void onUserClick() {
                            // Same target as the tv_agreement link, so the dialog and the inline
                            // link open the same agreement page.
                            startActivity(new Intent(VerificationActivity.this, AgreementActivity.class).putExtra("type", "5").putExtra("title", "平台服务协议"));
                        }

                        @Override
                        public void onAgreementClick() {
                            checkBox.setChecked(true);
                        }

                        @Override
                        public void onPrivacyClick() {
                            startActivity(new Intent(VerificationActivity.this, WebActivity.class).putExtra("url", "https://www.app-portal.example/template/privacy.html").putExtra("title", "隐私政策协议"));

                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(VerificationActivity.this, AgreementActivity.class).putExtra("type", "5").putExtra("title", "平台服务协议"));
                break;
            case R.id.tv_private_agreement:
                startActivity(new Intent(VerificationActivity.this, WebActivity.class).putExtra("url", "https://www.app-portal.example/template/privacy.html").putExtra("title", "隐私政策协议"));
                break;

        }

    }
    /**
     * 发送验证码
     */
    private void getMobileCode() {
        phoneText = edPhone.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneText);

        OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(ConnectConstants.mobileVerifyUrl).newBuilder();
        Set<String> keySet = map.keySet();
        for (String name : keySet) {
            String value = (String) map.get(name);
            urlBuilder.setQueryParameter(name, value);
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIUtils.showToast(VerificationActivity.this, "验证码发送失败，请重新发送！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                UIUtils.showToast(VerificationActivity.this, "验证码发送成功");
            }
        });

        // As in the field comment, the lockout starts as soon as the request is queued, even if
        // sending later fails.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setEnabled(false);
                // For example 45,300 ms left shows "(45)" after integer division.
                tvCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        }.start();
    }
    /**
     * 验证输入手机是否正确
     *
     * @return
     */
    private boolean checkMobile() {
        phoneText = edPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneText)) {
            UIUtils.showToast(this, "请输入手机号码");
            return false;
        }
        if (!UIUtils.isMobileNumber(phoneText)) {
            UIUtils.showToast(this, "请输入有效的手机号码");
            return false;
        }
        return true;
    }
/**
 * 验证其他输入框
 *
 * @return
 */
private boolean checkEdit() {
    phoneVerify = edVerify.getText().toString().trim();
    if (TextUtils.isEmpty(phoneVerify)) {
        UIUtils.showToast(this, "请输入验证码");
        return false;
    }

    return true;
}

    /**
     * 点击完成按钮注册
     */
    private void registerUser() {
        // Reads phoneText and phoneVerify as last set by checkMobile and checkEdit instead of
        // re-reading the fields.
        OkHttpClient client = new OkHttpClient();
        MediaType JSONtype = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneText);
        map.put("verificationCode", phoneVerify);
        // The device identifier and push registration id come from preferences stored elsewhere;
        // if those keys were never saved, whatever getStringData returns for a missing key is
        // sent.
        map.put("equipment", SharedPreferencesUtils.getStringData("oaid"));
        map.put("ip", NetWorkUtils.getLocalIpAddress(this));
        map.put("registrationId", SharedPreferencesUtils.getStringData("registrationId"));
        String requestBody = new JSONObject(map).toString();

        Request request = new Request.Builder()
                .url(ConnectConstants.verificationNewUrl)
                .addHeader("client", "APP")
                .post(RequestBody.create(JSONtype, requestBody))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIUtils.showToast(VerificationActivity.this, "注册失败，请重新注册！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status throws here and is caught by the outer handler, which only
                    // prints the stack trace, so the user sees no message.
                    if (!response.isSuccessful())
                        throw new IOException("Unexpected code " + response);

                    final String res = response.body().string();

                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        // The server message is toasted for every parsed reply, so on failure it
                        // appears twice: here and again in the else branch.
                        UIUtils.showToast(VerificationActivity.this, jsonObject.getString("message"));

                        try {
                            // getString converts a numeric code to text, so both 0 and "0" count
                            // as success.
                            if ("0".equals(jsonObject.getString("code"))) {
                                // getString on a nested object returns its JSON text, which is
                                // then parsed again, so "datas" works as either an object or a
                                // JSON string.
                                String datas = jsonObject.getString("datas");
                                JSONObject jsonObjectData = new JSONObject(datas);
                                String token = jsonObjectData.getString("x-token");
                                // Every key below is read with getString, which throws when a key
                                // is missing; that skips the remaining saves and the MainActivity
                                // launch, leaving a partial session in preferences.
                                SharedPreferencesUtils.saveString("user_name", jsonObjectData.getString("userName"));
                                SharedPreferencesUtils.saveString("tenantName", jsonObjectData.getString("tenantName"));
                                SharedPreferencesUtils.saveString("TenantFirstName", jsonObjectData.getString("firstName"));
                                SharedPreferencesUtils.saveString("eamineTenantStatus",jsonObjectData.getString("eamineTenantStatus"));
                                // Concatenating with an empty string stores the token as text.
                                SharedPreferencesUtils.saveString("muyetoken", "" + token);
                                SharedPreferencesUtils.saveString("phone", phoneText);
                                SharedPreferencesUtils.saveString("userId", jsonObjectData.getString("userId"));
                                SharedPreferencesUtils.saveString("rtcSig", jsonObjectData.getString("rtcSig"));
                                SharedPreferencesUtils.saveString("tenantId", jsonObjectData.getString("tenantId"));

                                // MainActivity is opened before the statistic call, and this
                                // screen closes only if that call reports success.
                                startActivity(new Intent(VerificationActivity.this, MainActivity.class));
                                // The "3" argument is passed to timeStatisticss as is; its meaning
                                // is defined by LoginByPhoneModelimp.
                                new LoginByPhoneModelimp().timeStatisticss(VerificationActivity.this, "3", new ResponseApiImpl() {
                                    @Override
                                    public void onSuccess(ResponseBO obj) {
                                        finish();
                                    }
                                });
                            }else {
                                final String error = jsonObject.getString("message");
                                // The callback runs off the main thread, so this toast is posted
                                // to the UI thread.
                                VerificationActivity.this.runOnUiThread(() -> {
                                    ToastUtils.showToast(VerificationActivity.this, error);
                                });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
