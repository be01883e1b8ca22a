/*
 * Screen for resetting a forgotten password or changing the current one, using a verification code
 * sent to either a phone number or an email address typed into one shared field. The "mode" intent
 * extra picks the title, and outside mode 1 it pre-fills that field from the stored "phone"
 * preference. Tapping the code link validates the input first as a mobile number and then as an
 * email, records the channel in type (1 phone, 2 email), requests a code, and starts a 60-second
 * lockout on the link. The modify button runs the full form check and then posts the new password,
 * reusing type, so the update goes to whichever channel the last code request chose (phone by
 * default).
 */
package com.lornelio.lumbering.UI;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldevel.lib_base.utils.MD5;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.utils.UIUtils;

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

public class UpdatePasswordActivity extends BaseActivity {

    private EditText editNumber;
    private EditText editCode;
    private EditText editPwd;
    private EditText editPwdSure;
    private TextView txtCode;
    private Button btnModify;
    /**
     * 1 is both the default and the "forgot password" mode; any other extra value means "change
     * password".
     */
    private int mode = 1;

    private String number;
    private String modifyCode;
    private String password;
    private String passwordSure;
    /**
     * Set by the code link and read by updatePwd as both the map key choice and msgType; it stays
     * 1 until an email code has been requested.
     */
    private int type = 1;
    private TextView tv_statusbarheight;
    private ImageView iv_public_back;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_update_password);
    }

    @Override
    protected void init() {
        // A missing extra falls back to 1, so starting the screen without it shows the
        // forgot-password title and no pre-filled number.
        mode = getIntent().getIntExtra("mode",1);
        if(mode == 1){
            set_title("忘记密码");
        }else {
            set_title("修改密码");

            editNumber.setText(SharedPreferencesUtils.getStringData("phone"));
        }

    }

    @Override
    protected void initView() {
        editNumber = findViewById(R.id.edit_number);
        editCode = findViewById(R.id.edit_code);
        editPwd = findViewById(R.id.edit_password);
        editPwdSure = findViewById(R.id.edit_password_sure);
        txtCode = findViewById(R.id.txt_code);
        btnModify = findViewById(R.id.btn_modify);

        txtCode.setOnClickListener(this);
        btnModify.setOnClickListener(this);

        iv_public_back = findViewById(R.id.iv_public_back);
        iv_public_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_public_back:
                finish();
                break;
            case R.id.txt_code:
                // When the input is not a mobile number, checkMobile shows its own warning before
                // checkEmail is tried, so an email entry still gets a phone warning toast before
                // the email code is sent.
                if (checkMobile()){
                    type = 1;
                    getMobileCode();
                }else if (checkEmail()){
                    type = 2;
                    getEmailCode();
                }
                break;
            case R.id.btn_modify:
                // All validation happens here, so updatePwd assumes matching, well-formed
                // passwords and a non-empty code.
                if (checkModify()){
                    updatePwd();
                }
                break;

        }
    }

    /**
     * 发送验证码
     */
    private void getEmailCode(){
        number = editNumber.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        // The email endpoint expects the address under the "emailAddress" query key, unlike the
        // phone endpoint's "phone".
        map.put("emailAddress", number);

        OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(ConnectConstants.emailRegisterUrl).newBuilder();
        Set<String> keySet = map.keySet();
        for (String name : keySet) {
            String value = (String) map.get(name);
            // setQueryParameter URL-encodes the value and replaces any same-named parameter
            // already present in the base URL.
            urlBuilder.setQueryParameter(name, value);
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIUtils.showToast(UpdatePasswordActivity.this, "验证码发送失败，请重新发送！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 gives feedback; any other status ends silently, with no failure
                // toast.
                if (response.code()==200){
                    UIUtils.showToast(UpdatePasswordActivity.this, "验证码发送成功");
                }
            }
        });

        // The countdown starts right after the request is queued, regardless of its outcome, and
        // disables the link for 60 seconds at one tick per second.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txtCode.setEnabled(false);
                // Integer division truncates, so 59,999 ms remaining shows as 59.
                txtCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                txtCode.setEnabled(true);
                txtCode.setText("获取验证码");
            }
        }.start();
    }

    /**
     * 验证输入邮箱是否正确
     * @return
     */
    private boolean checkEmail(){
        number = editNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)){
            UIUtils.showToast(this, "请输入邮箱");
            return false;
        }
        if (!UIUtils.isEmail(number)){
            UIUtils.showToast(this, "请输入正确的邮箱!");
            return false;
        }
        return true;
    }

    /**
     * 修改密码
     */
    private void updatePwd(){
        number = editNumber.getText().toString();
        String passssword = editPwd.getText().toString();

        OkHttpClient client = new OkHttpClient();
        MediaType JSONtype = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> map = new HashMap<>();
        // The identifier is sent as "phone" or "email" depending on the channel of the last code
        // request, not on what the field currently holds.
        if (type==1){
            map.put("phone", number);
        }else {
            map.put("email", number);
        }

        map.put("code", editCode.getText().toString());
        // Only the MD5 digest of the password leaves the device.
        map.put("password", MD5.getStringMD5(passssword));
        // JSONObject serialises the Integer as a JSON number, so the body carries msgType as 1 or
        // 2 without quotes.
        map.put("msgType", type);

        String requestBody = new JSONObject(map).toString();

        Request request = new Request.Builder()
                .url(ConnectConstants.updatePwd)
                .post(RequestBody.create(JSONtype, requestBody))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIUtils.showToast(UpdatePasswordActivity.this, "修改失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so the string is kept for both logging
                // and parsing.
                final String res = response.body().string();
                Log.d("response",res);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    UIUtils.showToast(UpdatePasswordActivity.this, jsonObject.getString("message"));
                    // Success is detected by comparing the server's message text with the literal
                    // success message, not by a status code; any other message leaves the screen
                    // open after showing it.
                    if("操作成功".equals(jsonObject.getString("message"))){
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 验证输入的内容
     * @return
     */
    private boolean checkModify(){
        number = editNumber.getText().toString().trim();
        modifyCode = editCode.getText().toString().trim();
        password = editPwd.getText().toString().trim();
        passwordSure = editPwdSure.getText().toString().trim();
        if (TextUtils.isEmpty(number)){
            UIUtils.showToast(this, "请输入手机号码/邮箱");
            return false;
        }
        // Either format is accepted here, while the channel actually used was fixed earlier by the
        // code link.
        if (!(UIUtils.isMobileNumber(number) || UIUtils.isEmail(number))){
            UIUtils.showToast(this, "请输入有效的手机号码/邮箱");
            return false;
        }
        if (TextUtils.isEmpty(modifyCode)){
            UIUtils.showToast(this, "请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(password)){
            UIUtils.showToast(this, "请输入密码");
            return false;
        }
        // Both isChnPwd and the length bounds must pass; lengths are inclusive, so 6 and 13
        // characters pass, while 5 and 14 fail.
        if (!(UIUtils.isChnPwd(password)&&(password.length() >= 6 && password.length() <= 13))){
            UIUtils.showToast(this, "密码长度为6-13位且不能有中文，请重新输入！");
            return false;
        }
        // Compares trimmed values, so trailing spaces in either field do not cause a mismatch.
        if (!password.equals(passwordSure)){
            UIUtils.showToast(this, "两次密码输入不一致，请重新输入！");
            return false;
        }
        return true;
    }

    /**
     * 验证输入手机是否正确
     * @return
     */
    private boolean checkMobile() {
        number = editNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            UIUtils.showToast(this, "请输入手机号码");
            return false;
        }
        if (!UIUtils.isMobileNumber(number)) {
            UIUtils.showToast(this, "请输入有效的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 获得验证码
     */
    private void getMobileCode() {
        number = editNumber.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("phone", number);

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
                UIUtils.showToast(UpdatePasswordActivity.this, "验证码发送失败，请重新发送！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                UIUtils.showToast(UpdatePasswordActivity.this, "验证码发送成功");
            }
        });

        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txtCode.setEnabled(false);
                txtCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                txtCode.setEnabled(true);
                txtCode.setText("获取验证码");
            }
        }.start();
    }
}
