/*
 * Lets a user sign up with an email address: it validates the form, requests an email verification
 * code with a plain OkHttp GET, and submits the registration through EmailRegisterModelimp. The
 * fields email and emailPwd are filled by checkEmail and checkRegister in onClick and later read
 * by registerUser and its callbacks, so those checks must run first. A successful registration is
 * followed at once by an email login with the same hashed password. The login reply is saved
 * through SharedPreferencesUtils before the main and identity screens open.
 */
package com.lornelio.lumbering.UI;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meldevel.lib_base.utils.MD5;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.ResponseApiImpl;
import com.lornelio.lumbering.http.ResponseBO;
import com.lornelio.lumbering.http.modelimp.EmailRegisterModelimp;
import com.lornelio.lumbering.http.modelimp.LoginByPhoneModelimp;
import com.lornelio.lumbering.module.identity.QyIdentityActivity;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.lornelio.lumbering.utils.ToastUtils;
import com.lornelio.lumbering.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailRegisterActivity extends BaseActivity {

    private TextView tv_public_title, tv_code_email;
    private EditText ed_email;
    private Button bt_register;
    private EditText edPwd, edInvite, edit_email_code;
    /**
     * Filled from the form by checkEmail and checkRegister; registerUser relies on email and
     * emailPwd holding the values from the last successful check.
     */
    private String emailPwd, emailInvite, emailCode , email;
    /**
     * Resend countdown, created anew each time a code is requested.
     */
    private CountDownTimer timer;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_email_register);
    }

    @Override
    protected void init() {

        // The first listener just closes this screen; the second opens RegisterActivity and closes
        // this one, so the two sign-up screens replace each other instead of stacking.
        set_title("邮箱注册", "手机号注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EmailRegisterActivity.this, RegisterActivity.class));
                finish();
            }
        });
        getRightView().setTextColor(getResources().getColor(R.color.green));

    }

    @Override
    protected void initView() {
        tv_public_title = (TextView) findViewById(R.id.tv_public_title);
        ed_email = (EditText) findViewById(R.id.ed_email);
        tv_code_email = (TextView) findViewById(R.id.tv_code_email);
        bt_register = (Button) findViewById(R.id.bt_register);

        // The activity itself is the click listener, and onClick tells the views apart by id.
        tv_code_email.setOnClickListener(this);
        bt_register.setOnClickListener(this);

        edPwd = (EditText) findViewById(R.id.edit_pwd);
        edInvite = (EditText) findViewById(R.id.edit_invite);
        edit_email_code = (EditText) findViewById(R.id.edit_email_code);

        findViewById(R.id.tv_agreement).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code_email:
                if (checkEmail()) {
                    getEmailCode();
                }
                break;
            case R.id.bt_register:
                // && short-circuits, so an invalid email stops before the password and code are
                // read, and each tap shows at most one toast.
                if (checkEmail() && checkRegister()) {
                    registerUser();
                }
                break;
            case R.id.tv_agreement:
                // Opens the service agreement in WebActivity, passing the page address and the
                // screen title as extras.
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("url", "https://www.timber-portal.example/template/agreement.html")
                        .putExtra("title", "平台服务协议"));
                break;
        }
    }

    /**
     * 检查邮箱
     */
    private boolean checkEmail() {
        // The trimmed value is kept in the field for registerUser; an empty value and a malformed
        // one get different toasts.
        email = ed_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            UIUtils.showToast(this, "请输入邮箱");
            return false;
        } else {
            if (!UIUtils.isEmail(email)) {
                UIUtils.showToast(this, "请输入正确的邮箱!");
                return false;
            }
        }
        return true;
    }


    /**
     * Reads code, password and invite, then checks the password before the code, so with both
     * empty only the password toast shows. The password passes only if UIUtils.isChnPwd accepts it
     * and its trimmed length is 6 to 13 inclusive: 6 or 13 characters pass, 5 or 14 fail.
     */
    private boolean checkRegister() {
        emailCode = edit_email_code.getText().toString().trim();
        emailPwd = edPwd.getText().toString().trim();
        emailInvite = edInvite.getText().toString().trim();

        if (TextUtils.isEmpty(emailPwd)) {
            UIUtils.showToast(this, "请输入密码");
            return false;
        } else {
            if (!UIUtils.isChnPwd(emailPwd) || emailPwd.length() < 6 || emailPwd.length() > 13) {
                UIUtils.showToast(this, "密码长度为6-13位且不能有中文，请重新输入！");
                return false;
            }
        }
        if (TextUtils.isEmpty(emailCode)) {
            UIUtils.showToast(this, "请输入验证码");
            return false;
        }

        return true;
    }

    /**
     * 发送邮箱验证码
     */
    private void getEmailCode() {
        // Re-reads the address that checkEmail has just validated.
        email = ed_email.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("emailAddress", email);

        OkHttpClient okHttpClient = new OkHttpClient();
        // Each map entry becomes a query parameter; setQueryParameter replaces any earlier value
        // with the same key.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(ConnectConstants.emailRegisterUrl).newBuilder();
        Set<String> set = params.keySet();
        for (String key : set
        ) {
            httpBuilder.setQueryParameter(key, params.get(key));

        }
        Request builder = new Request.Builder().url(httpBuilder.build()).get().build();
        // Sent asynchronously; only an HTTP 200 reply produces the success toast, other status
        // codes show nothing, and a network failure shows the resend message.
        okHttpClient.newCall(builder).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIUtils.showToast(EmailRegisterActivity.this, "验证码发送失败，请重新发送！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    UIUtils.showToast(EmailRegisterActivity.this, "验证码发送成功");
                }
            }
        });
        //重新发送倒计时
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Disabled on every tick so a new code cannot be requested until onFinish
                // re-enables the label.
                tv_code_email.setEnabled(false);
                // Integer division turns the remaining milliseconds into whole seconds, e.g.
                // 42,700 ms left shows 42.
                tv_code_email.setText("已发送" + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                tv_code_email.setEnabled(true);
                tv_code_email.setText("获取验证码");

            }
        };
        // The countdown starts as soon as the request is queued, without waiting for the reply, so
        // the label is locked for 60 s whatever the outcome.
        timer.start();
    }

    /**
     * 注册用户
     */
    private void registerUser() {
        // Sends the address, the code as typed, the MD5 of the password and the fixed value "2".
        new EmailRegisterModelimp().emailregister(this, email, edit_email_code.getText().toString(), MD5.getStringMD5(emailPwd), "2", new ResponseApiImpl(){
            @Override
            public void onSuccess(ResponseBO result) {
                // Success needs two levels: the transport code must be 200, then the JSON body's
                // code must be the string "0"; otherwise the server's message or a generic toast
                // is shown.
                if (200 == result.getResPonseCode()) {
                    String resPonseMsg = result.getResPonseMsg();
                    try {
                        JSONObject jo = new JSONObject(resPonseMsg);
                        if ("0".equals(jo.getString("code"))) {
                            ToastUtils.showToast(EmailRegisterActivity.this, "注册成功");
                            // Logs in straight after registering with the same email and hashed
                            // password, so the user does not have to sign in by hand.
                            new LoginByPhoneModelimp().loginByEmail(EmailRegisterActivity.this, email, MD5.getStringMD5(emailPwd), new ResponseApiImpl() {
                                @Override
                                public void onSuccess(ResponseBO result) {
                                    if (200 == result.getResPonseCode()) {
                                        String resPonseMsg = result.getResPonseMsg();
                                        try {
                                            JSONObject jo = new JSONObject(resPonseMsg);
                                            if ("0".equals(jo.getString("code"))) {
                                                // datas arrives as a JSON string inside the body, so
                                                // it is parsed a second time.
                                                String datas_json = jo.getString("datas");
                                                JSONObject datas = new JSONObject(datas_json);
                                                String token = datas.getString("x-token");
                                                // A missing key throws JSONException, which is
                                                // caught below: keys saved before it stay saved,
                                                // later ones are not, and no screen is opened.
                                                SharedPreferencesUtils.saveString("user_name", datas.getString("userName"));
                                                SharedPreferencesUtils.saveString("tenantName",datas.getString("tenantName"));
                                                SharedPreferencesUtils.saveString("TenantFirstName",datas.getString("firstName"));
                                                SharedPreferencesUtils.saveString("muyetoken",""+token);
                                                // The email is stored under the key phone.
                                                SharedPreferencesUtils.saveString("phone",email);
                                                SharedPreferencesUtils.saveString("userId",datas.getString("userId"));
                                                SharedPreferencesUtils.saveString("rtcSig",datas.getString("rtcSig"));
                                                // MainActivity starts first so QyIdentityActivity
                                                // sits on top of it, and finish removes this screen
                                                // from the back stack.
                                                startActivity(new Intent(EmailRegisterActivity.this,MainActivity.class));
                                                startActivity(new Intent(EmailRegisterActivity.this,QyIdentityActivity.class).putExtra("type","1"));
                                                finish();
                                            } else {
                                                String message = jo.getString("message");
                                                ToastUtils.showToast(EmailRegisterActivity.this, message);
                                            }
                                        } catch (JSONException e) {
                                            // A malformed body is only logged, and no toast is
                                            // shown.
                                            e.printStackTrace();
                                        }

                                    } else {
                                        ToastUtils.showToast(EmailRegisterActivity.this, "服务器小憩了一会");
                                    }
                                }

                            });
                        } else {
                            String message = jo.getString("message");
                            ToastUtils.showToast(EmailRegisterActivity.this, message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(EmailRegisterActivity.this, "服务器小憩了一会");
                }

            }


        });
    }
}
