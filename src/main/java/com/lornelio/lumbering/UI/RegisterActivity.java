/*
 * Registers a new account by phone number: initView wires the form and navigation links, onClick
 * routes taps, and the register tap requires the agreement checkbox, then checkMobile and
 * checkEdit, before registerUser posts the form. Verification codes are requested by
 * getMobileCode, which also starts a one-minute countdown on the code button. The validators store
 * trimmed input in the phoneText, phoneVerify and passwordNumber fields, and registerUser reads
 * those fields, so it must run only after both checks pass. A successful registration stores the
 * returned user data in shared preferences and opens the main screen.
 */
package com.lornelio.lumbering.UI;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meldevel.lib_base.utils.MD5;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.module.webview.AgreementActivity;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.lornelio.lumbering.utils.NetWorkUtils;
import com.lornelio.lumbering.utils.ToastUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.AgreementDialog;

import java.io.IOException;
import java.util.HashMap;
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

/**
 * 手机号码注册界面
 */
public class RegisterActivity extends BaseActivity {

    private TextView tv_public_title;
    private EditText edPhone;
    private TextView tvCode;
    private Button bt_register;
    private EditText edPassword;
    /**
     * Phone number as last read by checkMobile (trimmed) or getMobileCode (as typed); registerUser
     * sends it and saves it under "phone".
     */
    private String phoneText;
    private EditText edVerify;
    /**
     * Verification code, filled in by checkEdit just before registerUser reads it.
     */
    private String phoneVerify;
    /**
     * Password as typed (trimmed), filled in by checkEdit; it is turned into an MD5 digest only
     * when registerUser builds the request body.
     */
    private String passwordNumber;
    private EditText ed_confir_pwd;
    private TextView txtPolicy;
    private TextView txtAgree;
    private CheckBox checkBox;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_regist);
    }

    @Override
    protected void initView() {
        tv_public_title = findViewById(R.id.tv_public_title);
        edPhone = findViewById(R.id.ed_phone);
        //获取验证码
        tvCode = findViewById(R.id.tv_code);
        //注册
        bt_register = findViewById(R.id.bt_register);
        //密码
        edPassword = findViewById(R.id.ed_pwd);
        //确认密码
        ed_confir_pwd = findViewById(R.id.ed_confir_pwd);
        //点击监听
        tvCode.setOnClickListener(this);
        bt_register.setOnClickListener(this);
        edVerify = findViewById(R.id.ed_verify);
        checkBox = findViewById(R.id.cb_agreement);
        // The close icon, code button, register button and both agreement links are handled in
        // onClick; the three links below use their own listeners.
        findViewById(R.id.iv_close).setOnClickListener(this);
        // Only closes this screen, whereas the next two links also open another login screen in
        // its place.
        findViewById(R.id.tv_mobile_login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_one_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first removes this screen from the back stack, so going back from
                // VerificationActivity does not return here.
                finish();
                startActivity(new Intent(RegisterActivity.this, VerificationActivity.class));
            }
        });
        findViewById(R.id.tv_verification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(RegisterActivity.this, AccountActivity.class));
            }
        });
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findViewById(R.id.tv_private_agreement).setOnClickListener(this);

    }

    @Override
    protected void init() {
        // The title bar's back action opens LoginActivity instead of only finishing; the second
        // listener is empty, so tapping the right-hand view does nothing.
        set_title("手机号注册", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        getRightView().setTextColor(getResources().getColor(R.color.green));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", "5").putExtra("title", "平台服务协议"));
                break;
            case R.id.tv_private_agreement:
                startActivity(new Intent(this, WebActivity.class).putExtra("url", "https://www.timber-market.example/template/privacy.html").putExtra("title", "隐私政策协议"));
                break;
            case R.id.tv_code:
                // A code request is sent only when checkMobile accepts the number, so an empty or
                // malformed number never reaches the server.
                if (checkMobile())
                    getMobileCode();
                break;
            case R.id.bt_register:
                // With the box unchecked, registration stops here and the dialog is shown; its
                // agree action ticks the box but does not resume registration, so the user must
                // tap the button again.
                if (!checkBox.isChecked()) {
                    AgreementDialog dialog = new AgreementDialog(this);
                    dialog.setOnConfirmListener(new AgreementDialog.OnConfirmListener() {
                        @Override
                        public void onUserClick() {
                            startActivity(new Intent(RegisterActivity.this, AgreementActivity.class).putExtra("type", "5").putExtra("title", "平台服务协议"));
                        }

                        @Override
                        public void onAgreementClick() {
                            checkBox.setChecked(true);
                        }

                        @Override
                        public void onPrivacyClick() {
                            startActivity(new Intent(RegisterActivity.this, WebActivity.class).putExtra("url", "https://www.timber-market.example/template/privacy.html").putExtra("title", "隐私政策协议"));
                        }
                    });
                    dialog.show();
                    return;
                }
                // The phone number is checked before the password fields, so only the first
                // failing field's toast is shown.
                if (checkMobile()) {
                    if (checkEdit()) {
                        registerUser();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept as a field so onDestroy can cancel the countdown.
     */
    private CountDownTimer timer;

    /**
     * 获取验证码
     */
    private void getMobileCode() {
        // Re-reads the phone field as typed, replacing the trimmed value checkMobile just stored.
        phoneText = edPhone.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneText);
        //创建一个请求
        OkHttpClient client = new OkHttpClient();
        // HttpUrl.parse returns null when the string is not a valid http or https URL, and
        // newBuilder would then throw here.
        HttpUrl.Builder builder = HttpUrl.parse(ConnectConstants.mobileVerifyUrl).newBuilder();// 生成 Url 并拼接请求参数

        Set<String> mKeySet = params.keySet();
        for (String key : mKeySet) {
            // setQueryParameter replaces any existing value with the same name, so the number
            // appears once as the phone parameter.
            builder.setQueryParameter(key, params.get(key));
        }

        Request request = new Request.Builder().url(builder.build()).get().build();

        // enqueue runs the request on an OkHttp worker thread; onResponse is called for any HTTP
        // status, so its toast does not depend on the status code.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIUtils.showToast(RegisterActivity.this, "验证码发送失败，请重新发送！");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UIUtils.showToast(RegisterActivity.this, "验证码发送成功");
            }
        });
        // The countdown starts as soon as the request is queued: 60000 ms in 1000 ms steps, so for
        // example 59999 ms left shows 已发送59, and the label counts down until onFinish restores it.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling the button while counting means a second code request cannot be sent
                // until onFinish enables it again.
                tvCode.setEnabled(false);
                tvCode.setText("已发送" + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        }.start();
    }

    /**
     * 检查手机号支持格式是否正确
     */
    private boolean checkMobile() {
        //获取用户输入的数据
        phoneText = edPhone.getText().toString().trim();
        // Empty input is tested before format so a blank field gets its own message; the format
        // rule itself is UIUtils.isMobileNumber.
        if (TextUtils.isEmpty(phoneText)) {
            UIUtils.showToast(this, "请输入手机号码");
            return false;
        } else if (!UIUtils.isMobileNumber(phoneText)) {
            UIUtils.showToast(this, "请输入有效的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 输入框的检查，避免出现空
     */
    private boolean checkEdit() {
        // All three values are trimmed, so leading or trailing spaces never count toward the 6 to
        // 20 character length.
        phoneVerify = edVerify.getText().toString().trim();
        passwordNumber = edPassword.getText().toString().trim();
        String phonePwd = ed_confir_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(passwordNumber)) {
            UIUtils.showToast(this, "请输入密码");
            return false;
        } else if (!UIUtils.isChnPwd(passwordNumber) || passwordNumber.length() < 6 || passwordNumber.length() > 20) {
            UIUtils.showToast(this, "请输入6到20位登录密码");
            return false;
        } else if (TextUtils.isEmpty(phonePwd)) {
            UIUtils.showToast(this, "请输入确认密码");
            return false;
        } else if (!UIUtils.isChnPwd(phonePwd) || phonePwd.length() < 6 || phonePwd.length() > 20) {
            UIUtils.showToast(this, "请输入6到20位登录密码");
            return false;
        } else if (!phonePwd.equals(passwordNumber)) {
            UIUtils.showToast(this, "密码不对,请再次确认登录密码");
            return false;
        } else if (TextUtils.isEmpty(phoneVerify)) {
            UIUtils.showToast(this, "请输入验证码");
            return false;
        }
        return true;
    }

    private void registerUser() {
        //创建一个请求
        OkHttpClient client = new OkHttpClient();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phoneText);
        map.put("code", phoneVerify);
        // Device and push identifiers come from shared preferences under the keys "oaid" and
        // "registrationId".
        map.put("equipment", SharedPreferencesUtils.getStringData("oaid"));
        map.put("ip", NetWorkUtils.getLocalIpAddress(this));
        // The password is sent as the digest returned by MD5.getStringMD5, not as typed.
        map.put("password", MD5.getStringMD5(passwordNumber));
        map.put("registerType", 1);
        map.put("registrationId", SharedPreferencesUtils.getStringData("registrationId"));

        // JSONObject built from the map serialises every entry, with registerType staying a JSON
        // number.
        JSONObject mJsonObject = new JSONObject(map);
        String json = mJsonObject.toString();

        Request request = new Request.Builder()
                .url(ConnectConstants.registerNewUrl)
                .addHeader("client", "APP")
                .post(RequestBody.create(JSON, json))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIUtils.showToast(RegisterActivity.this, "注册失败，请重新注册！");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status throws into the outer catch, which only prints the stack
                    // trace, so no toast appears for it.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response);
                    }
                    // ResponseBody.string reads the whole body and can be called only once per
                    // response.
                    String body = response.body().string();

                    try {
                        JSONObject object = new JSONObject(body);
                        // The server's message is shown before the code is examined, so it appears
                        // on success and failure alike; on failure the else branch shows it again
                        // through ToastUtils on the UI thread.
                        UIUtils.showToast(RegisterActivity.this, object.getString("message"));

                        try {

                            // getString converts a numeric code to text, so both 0 and "0" from
                            // the server count as success.
                            if ("0".equals(object.getString("code"))) {
                                // "datas" is read as text and parsed again, which works whether
                                // the server sends a nested object or a JSON string.
                                String data = object.getString("datas");
                                JSONObject dataJson = new JSONObject(data);
                                // Every field uses getString, so a missing key throws
                                // JSONException, caught below; keys saved before it remain stored
                                // and the main screen is not opened.
                                String token = dataJson.getString("x-token");
                                SharedPreferencesUtils.saveString("user_name", dataJson.getString("userName"));
                                SharedPreferencesUtils.saveString("tenantName", dataJson.getString("tenantName"));
                                SharedPreferencesUtils.saveString("TenantFirstName", dataJson.getString("firstName"));
                                SharedPreferencesUtils.saveString("eamineTenantStatus", dataJson.getString("eamineTenantStatus"));
                                SharedPreferencesUtils.saveString("muyetoken", token + "");
                                SharedPreferencesUtils.saveString("phone", phoneText);
                                SharedPreferencesUtils.saveString("userId", dataJson.getString("userId"));
                                SharedPreferencesUtils.saveString("rtcSig", dataJson.getString("rtcSig"));
                                SharedPreferencesUtils.saveString("tenantId", dataJson.getString("tenantId"));
                                // The main screen is started before this one finishes, so
                                // registration does not fall back to a previous screen.
                                startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                                finish();
                            } else {
                                String message = object.getString("message");
                                runOnUiThread(() -> {
                                    ToastUtils.showToast(RegisterActivity.this, message);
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

    //进入主页面
    private void openMain() {
        if (Looper.myLooper() != Looper.getMainLooper()) {  //判断当前线程是否为主线程
            new Handler(Looper.getMainLooper()).post(new Runnable() {  //创建一个运行在主线程中的Handler，并提交传入的Runnable对象
                @Override
                public void run() {
                    MainActivity.registerlogin();
                }
            });
        }
    }


    private String json() {
        JSONObject object = new JSONObject();
        try {
            object.put("phone", phoneText);
            object.put("code", phoneVerify);
            object.put("password", passwordNumber);
            object.put("registerType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
