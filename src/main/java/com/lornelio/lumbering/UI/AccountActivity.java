/*
 * Runs the password sign-in screen: initView wires the form, checkLogin validates the
 * phone-or-email and password fields, and get_data sends the password's MD5 with device
 * identifiers to the email or phone login call. A reply with HTTP 200 and JSON code "0" has its
 * session fields written to SharedPreferences, then MainActivity opens and this screen finishes;
 * other replies become toasts. Screens share state through SharedPreferences keys: the MiitHelper
 * callback writes "oaid" for the login calls to read, and login writes "muyetoken", which
 * clearUserInfo empties. Login is held back until the agreement checkbox is ticked.
 */
package com.lornelio.lumbering.UI;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.meldevel.lib_base.utils.DisplayUtil;
import com.meldevel.lib_base.utils.MD5;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.http.HttpTimeStatisticss;
import com.lornelio.lumbering.http.ResponseApiImpl;
import com.lornelio.lumbering.http.ResponseBO;
import com.lornelio.lumbering.http.api.loginByPhoneApi;
import com.lornelio.lumbering.http.modelimp.LoginByPhoneModelimp;
import com.lornelio.lumbering.module.webview.AgreementActivity;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.lornelio.lumbering.utils.MiitHelper;
import com.lornelio.lumbering.utils.NetWorkUtils;
import com.lornelio.lumbering.utils.ToastUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.utils.filter.CharacterInputFilter;
import com.lornelio.lumbering.widget.AgreementDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号登录模块
 */

public class AccountActivity extends BaseActivity {
    private EditText ed_phone, ed_pwd;
    private TextView tv_mobile_register;
    /**
     * Filled by checkLogin from the trimmed text of the two fields and read later by get_data and
     * loginByKey, so they hold whatever the last validation read.
     */
    private String loginNumber, loginPwd;

    /**
     * 0x0081 is 129, InputType.TYPE_CLASS_TEXT (0x01) combined with TYPE_TEXT_VARIATION_PASSWORD
     * (0x80), so typed characters are masked.
     */
    private static final int INVISIBLE_TYPE = 0x0081;
    /**
     * 0x0081 + 0x0010 = 0x0091, which is 145: TYPE_CLASS_TEXT with
     * TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90), so the password shows as plain text.
     */
    private static final int VISIBLE_TYPE = INVISIBLE_TYPE + 0x0010;

    private CheckBox checkBox;
    private MiitHelper miitHelper;
    private Button bt_loging, bt_register;
    private TextView tv_forget_pwd, tv_register_user;
    private TextView tv_one_login, tv_verification;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        bt_loging = findViewById(R.id.bt_loging);
        bt_loging.setOnClickListener(this);
        bt_register = findViewById(R.id.bt_register);
        bt_register.setOnClickListener(this);
        tv_forget_pwd = findViewById(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(this);
        tv_register_user = findViewById(R.id.tv_register_user);
        tv_register_user.setOnClickListener(this);
        ed_phone = findViewById(R.id.ed_phone);
        ed_pwd = findViewById(R.id.ed_pwd);
        tv_mobile_register = findViewById(R.id.tv_mobile_register);
        tv_one_login = findViewById(R.id.tv_one_login);
        tv_verification = findViewById(R.id.tv_verification);
        // The tbEye view is passed straight to a ToggleButton parameter, so the layout must
        // declare it as a ToggleButton or a subclass.
        bindPasswordEye(ed_pwd, findViewById(R.id.tbEye));
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_mobile_register).setOnClickListener(this);//注册点击
        checkBox = findViewById(R.id.cb_agreement);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findViewById(R.id.tv_private_agreement).setOnClickListener(this);
        tv_one_login.setOnClickListener(this);
        tv_verification.setOnClickListener(this);
        // When the caller starts this screen with "userLoin" set to true, the stored session is
        // wiped and a notice dialog is shown at the end of this method.
        boolean userLoin = getIntent().getBooleanExtra("userLoin", false);
        // The device IDs arrive through this callback, perhaps after initView returns. Only the
        // OAID is kept, under "oaid", where get_data and loginByKey read it when a login request
        // is built.
        miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String oaid, String vaid, String aaid) {
                Log.d("MainActivity", "OAID: " + oaid + "-->VAID: " + vaid + "-->AAID: " + aaid);
                SharedPreferencesUtils.saveString("oaid", oaid);
            }
        });
        miitHelper.getDeviceIds(this);
        Log.e("e", "getLocalIpAddress =" + NetWorkUtils.getLocalIpAddress(this));
        String agreemnt_url = SharedPreferencesUtils.getStringData("agreemnt_url");
        String app = SharedPreferencesUtils.getStringData("first_agreement");
        // The first-run agreement dialog appears only when some earlier step stored agreement
        // content under "agreemnt_url" and the "first_agreement" marker is still empty.
        if (!TextUtils.isEmpty(agreemnt_url) && TextUtils.isEmpty(app)) {
            showAgreementDialog(agreemnt_url);
            // The marker is written as soon as the dialog is shown, not when the user answers, so
            // the dialog appears only once even if the user cancels it.
            SharedPreferencesUtils.saveString("first_agreement", "first_agreement");
        }
        if (userLoin) {
            showLoginDialog();
        }
    }

    @Override
    protected void init() {

    }


    /**
     * 设置密码眼睛
     *
     * @param passwordEditText 密码EditText
     * @param tbEye            密码显示切换按钮
     */
    public static void bindPasswordEye(final EditText passwordEditText, final ToggleButton tbEye) {

        // 设置初始输入框隐藏密码
        passwordEditText.setInputType(INVISIBLE_TYPE);

        // 设置输入框密码过滤
        String digits = passwordEditText.getContext().getString(R.string.digits_password);
        // setFilters replaces the field's whole filter array, so CharacterInputFilter, built from
        // R.string.digits_password, is the only input filter on the field.
        passwordEditText.setFilters(new InputFilter[]{new CharacterInputFilter(digits)});

        // 切换按钮初始状态：关闭
        tbEye.setChecked(false);

        // 切换按钮切换事件监听
        tbEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Switching the input type is what masks or reveals the text; the toggle starts
            // unchecked, matching the masked type set above.
            if (isChecked) {
                //选中显示密码
                passwordEditText.setInputType(VISIBLE_TYPE);
            } else {
                //隐藏密码
                passwordEditText.setInputType(INVISIBLE_TYPE);
            }
        });
    }

    /**
     * Chooses the endpoint by the shape of loginNumber: UIUtils.isEmail sends it to loginByEmail,
     * and anything else, which checkLogin has already accepted as a mobile number, goes to
     * loginByPhone. Each branch sends the MD5 of the password, not the password itself.
     */
    private void get_data() {
        loginByPhoneApi loginByPhoneApi = new LoginByPhoneModelimp();
        if (UIUtils.isEmail(loginNumber)) {
            //邮箱登录
            loginByPhoneApi.loginByEmail(this, loginNumber, MD5.getStringMD5(loginPwd), SharedPreferencesUtils.getStringData("oaid"), NetWorkUtils.getLocalIpAddress(AccountActivity.this), new ResponseApiImpl() {
                @Override
                public void onSuccess(ResponseBO bo) {
                    // A non-200 transport code gets a fixed toast. Only 200 goes on to JSON
                    // parsing, and inside that the business result is the separate "code" field,
                    // where only the string "0" counts as success.
                    if (200 == bo.getResPonseCode()) {
                        String resPonseMsg = bo.getResPonseMsg();


                        try {
                            JSONObject jsonObject = new JSONObject(resPonseMsg);
                            String code = jsonObject.getString("code");

                            if ("0".equals(code)) {


                                // "datas" is read as a string and parsed again, so the server must
                                // send it as a JSON object or as a string that holds one;
                                // otherwise a JSONException is thrown.
                                String datas1 = jsonObject.getString("datas");

                                JSONObject jsonObject1 = new JSONObject(datas1);
                                String token = jsonObject1.getString("x-token");//登录令牌
                                String userName = jsonObject1.getString("userName");//用户名

                                SharedPreferencesUtils.saveString("user_name", userName);
                                String tenantName = jsonObject1.getString("tenantName");
                                SharedPreferencesUtils.saveString("tenantName", tenantName);
                                String firstName = jsonObject1.getString("firstName");
                                SharedPreferencesUtils.saveString("TenantFirstName", firstName);
                                String eamineTenantStatus = jsonObject1.getString("eamineTenantStatus");
                                SharedPreferencesUtils.saveString("eamineTenantStatus", eamineTenantStatus);
                                // The "x-token" value is stored under "muyetoken"; later requests
                                // and clearUserInfo use that same key.
                                SharedPreferencesUtils.saveString("muyetoken", "" + token);
                                SharedPreferencesUtils.saveString("phone", loginNumber);
                                SharedPreferencesUtils.saveString("userId", jsonObject1.getString("userId"));
                                SharedPreferencesUtils.saveString("rtcSig", jsonObject1.getString("rtcSig"));
                                // The statistics call is made with "2", then MainActivity opens
                                // and this screen finishes, so Back does not come back to the
                                // login form.
                                new HttpTimeStatisticss().timeStatisticss(AccountActivity.this, "2");
                                startActivity(new Intent(AccountActivity.this, MainActivity.class));
                                finish();

                            } else {
                                // When code is not "0", the server's own "message" text is shown
                                // to the user as is.
                                String message = jsonObject.getString("message");
                                ToastUtil.showToastLong(AccountActivity.this, message);
                            }


                        } catch (JSONException e) {
                            // A missing field or malformed JSON lands here with no toast. Any keys
                            // saved before the failing getString stay written, and the screen
                            // stays open.
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.showToastLong(AccountActivity.this, "服务器小憩了一会");
                    }
                }
            });
        } else {
            // The phone branch also passes an empty string and the JPush registration ID taken
            // live from JPushInterface, which the email branch does not send.
            loginByPhoneApi.loginByPhone(this, loginNumber, MD5.getStringMD5(loginPwd), "", SharedPreferencesUtils.getStringData("oaid"), NetWorkUtils.getLocalIpAddress(AccountActivity.this), JPushInterface.getRegistrationID(AccountActivity.this)
                    , new ResponseApiImpl() {
                        @Override
                        public void onSuccess(ResponseBO bo) {
                            if (200 == bo.getResPonseCode()) {
                                String resPonseMsg = bo.getResPonseMsg();


                                try {
                                    JSONObject jsonObject = new JSONObject(resPonseMsg);
                                    String code = jsonObject.getString("code");

                                    if ("0".equals(code)) {


                                        String datas1 = jsonObject.getString("datas");

                                        JSONObject jsonObject1 = new JSONObject(datas1);
                                        String token = jsonObject1.getString("x-token");//登录令牌
                                        String userName = jsonObject1.getString("userName");//用户名
                                        SharedPreferencesUtils.saveString("user_name", userName);
                                        String eamineTenantStatus = jsonObject1.getString("eamineTenantStatus");
                                        SharedPreferencesUtils.saveString("eamineTenantStatus", eamineTenantStatus);
                                        String tenantName = jsonObject1.getString("tenantName");
                                        SharedPreferencesUtils.saveString("tenantName", tenantName);
                                        String firstName = jsonObject1.getString("firstName");
                                        SharedPreferencesUtils.saveString("TenantFirstName", firstName);
                                        SharedPreferencesUtils.saveString("muyetoken", "" + token);
                                        SharedPreferencesUtils.saveString("phone", loginNumber);
                                        SharedPreferencesUtils.saveString("phone", loginNumber);
                                        SharedPreferencesUtils.saveString("userId", jsonObject1.getString("userId"));
                                        SharedPreferencesUtils.saveString("rtcSig", jsonObject1.getString("rtcSig"));
                                        // Only the phone path saves "tenantId"; after an email
                                        // login that key keeps whatever value it had before.
                                        SharedPreferencesUtils.saveString("tenantId", jsonObject1.getString("tenantId"));


                                        new HttpTimeStatisticss().timeStatisticss(AccountActivity.this, "2");
                                        startActivity(new Intent(AccountActivity.this, MainActivity.class));
                                        finish();


                                    } else {
                                        String message = jsonObject.getString("message");
                                        ToastUtil.showToastLong(AccountActivity.this, message);
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                ToastUtil.showToastLong(AccountActivity.this, "服务器小憩了一会");
                            }
                        }
                    });
        }
    }

    /**
     * Signs in with a key instead of a password, sending the registration ID stored under
     * "registrationId" rather than asking JPush. The success branch saves fewer fields than
     * get_data: no tenant data and no statistics call.
     */
    private void loginByKey(String key) {

        LoginByPhoneModelimp loginByPhoneApi = new LoginByPhoneModelimp();
        loginByPhoneApi.loginByKey(this, key, SharedPreferencesUtils.getStringData("oaid"), NetWorkUtils.getLocalIpAddress(AccountActivity.this), SharedPreferencesUtils.getStringData("registrationId"), new ResponseApiImpl() {
            @Override
            public void onSuccess(ResponseBO bo) {
                if (200 == bo.getResPonseCode()) {
                    String resPonseMsg = bo.getResPonseMsg();


                    try {
                        JSONObject jsonObject = new JSONObject(resPonseMsg);
                        String code = jsonObject.getString("code");

                        if ("0".equals(code)) {


                            String datas1 = jsonObject.getString("datas");

                            JSONObject jsonObject1 = new JSONObject(datas1);
                            String token = jsonObject1.getString("x-token");//登录令牌
                            String userName = jsonObject1.getString("userName");//用户名
                            SharedPreferencesUtils.saveString("user_name", userName);
                            SharedPreferencesUtils.saveString("muyetoken", "" + token);
                            // loginNumber here is whatever checkLogin last read. It is null if the
                            // form was never validated in this activity instance.
                            SharedPreferencesUtils.saveString("phone", loginNumber);
                            SharedPreferencesUtils.saveString("userId", jsonObject1.getString("userId"));
                            SharedPreferencesUtils.saveString("rtcSig", jsonObject1.getString("rtcSig"));

                            startActivity(new Intent(AccountActivity.this, MainActivity.class));
                            finish();


                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtils.showToast(AccountActivity.this, message);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtils.showToast(AccountActivity.this, "服务器小憩了一会");
                }
            }
        });


    }

    /**
     * Short-toast helper; the login callbacks use ToastUtil and ToastUtils directly instead.
     */
    private void showToast(String msg) {
        ToastUtil.showToastShort(this, msg);
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks for each view that initView registered with this activity as listener.
        switch (view.getId()) {
            case R.id.bt_loging:
                // With the box unticked, the agreement dialog opens and the method returns.
                // Choosing agree only ticks the box, so the user has to tap login again to submit.
                if (!checkBox.isChecked()) {
                    AgreementDialog agreementDialog = new AgreementDialog(this);
                    agreementDialog.setOnConfirmListener(new AgreementDialog.OnConfirmListener() {
                        @Override
                        public void onUserClick() {
                            startActivity(new Intent(AccountActivity.this, AgreementActivity.class).putExtra("type", "5").putExtra("title", "平台服务协议"));
                        }

                        @Override
                        public void onAgreementClick() {//同意
                            checkBox.setChecked(true);
                        }

                        @Override
                        public void onPrivacyClick() {
                            startActivity(new Intent(AccountActivity.this, WebActivity.class).putExtra("url", "https://www.woodtrade.example/template/privacy.html")
                                    .putExtra("title", "隐私政策协议"));
                        }
                    });
                    agreementDialog.show();
                    return;
                }
                // The request is sent only after every checkLogin rule passes. Each failing rule
                // shows its own toast.
                if (checkLogin()) {
                    get_data();
                }
                break;
            case R.id.bt_register:
                // The navigation cases finish this screen before opening the next one, so
                // returning from RegisterActivity, VerificationActivity or ModifyPasswordActivity
                // does not land back here.
                finish();
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_register_user:
                finish();
                startActivity(new Intent(this, VerificationActivity.class));
                break;
            case R.id.tv_forget_pwd:
                finish();
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.tv_one_login://一键登录
                finish();
                startActivity(new Intent(this, VerificationActivity.class));
                break;
            case R.id.tv_verification:
                finish();
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.iv_close:
                // Both branches close the screen. The only difference is that a non-empty
                // "logindData" is reset to an empty string first.
                String logindData = SharedPreferencesUtils.getStringData("logindData");
                if (!TextUtils.isEmpty(logindData)) {
                    finish();
                    SharedPreferencesUtils.saveString("logindData", "");
                } else {
                    finish();
                }
                break;
            case R.id.tv_mobile_register://免费注册
                finish();
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", "5").putExtra("title", "平台服务协议"));
                break;
            case R.id.tv_private_agreement:
                startActivity(new Intent(this, WebActivity.class).putExtra("url", "https://www.woodtrade.example/template/privacy.html")
                        .putExtra("title", "隐私政策协议"));
                break;
        }
    }

    /**
     * The rules run in order and stop at the first failure. For example, "abc" passes the empty
     * check but is neither a mobile number nor an email, so only the "valid number" toast shows.
     * "13800000000" with password "12345" passes the first three checks and fails on length 5 < 6.
     */
    private boolean checkLogin() {

        loginNumber = ed_phone.getText().toString().trim();
        loginPwd = ed_pwd.getText().toString().trim();


        if (TextUtils.isEmpty(loginNumber)) {
            UIUtils.showToast(AccountActivity.this, "请输入手机/邮箱号码");
            return false;
        } else if (!UIUtils.isMobileNumber(loginNumber) && !UIUtils.isEmail(loginNumber)) {
            UIUtils.showToast(AccountActivity.this, "请输入有效的手机/邮箱号码");
            return false;
        } else if (TextUtils.isEmpty(loginPwd)) {
            UIUtils.showToast(AccountActivity.this, "请输入密码");
            return false;
        } else if (loginPwd.length() < 6) {
            UIUtils.showToast(AccountActivity.this, "请输入6到20位登录密码");
            return false;
        } else {
            return true;
        }
    }

    public static void outlogin() {
    }

    /**
     * 华为手机上焦点在密码输入框时隐藏软键盘
     */
    private void hideCovered() {
        // Acts only when Build.MANUFACTURER equals "huawei" in any letter case, and only when the
        // focused view is an EditText.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("huawei")) {
            View currentFocus = getWindow().getDecorView().findFocus();
            if (currentFocus instanceof EditText) {
                EditText mEditText = (EditText) currentFocus;
                // 129 equals INVISIBLE_TYPE, the masked state bindPasswordEye sets. 144 is the
                // visible-password variation without the text class bit, so the value 145 that
                // VISIBLE_TYPE sets does not match.
                if (mEditText.getInputType() == 129 || mEditText.getInputType() == 144) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 隐藏软键盘
                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * Empties the session keys written at login, while "phone", "eamineTenantStatus",
     * "TenantFirstName" and "oaid" keep their values. The two image keys "headUrl" and
     * "tenantLogo" are set to a fixed URL rather than an empty string.
     */
    private void clearUserInfo() {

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

    /**
     * 清除用户信息并显示重新登录提示
     */
    private void showLoginDialog() {
        // The session is cleared before the dialog is built, so the stored data is gone even if
        // the dialog never shows.
        clearUserInfo();
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.com_dialog, null);
        // This listener is replaced a few lines below by the one that dismisses the dialog,
        // because a view holds only one click listener.
        view.findViewById(R.id.tv_know).setOnClickListener(this);
        view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
        TextView tv_user_hint = view.findViewById(R.id.tv_user_hint);

        // The hint text is replaced only when a "loginMessage" is stored; otherwise the text from
        // the layout stays.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("loginMessage"))) {
            tv_user_hint.setText(SharedPreferencesUtils.getStringData("loginMessage"));
        }

        view.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // The dialog cannot be cancelled with Back or an outside tap, so tv_know is the only way
        // to close it.
        dialog.setCancelable(false);
        dialog.show();
        // The window attributes are changed after show(). For example, on a screen 1080 pixels
        // wide the dialog becomes 864 pixels wide, 0.8 of 1080, and wraps its content in height.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (int) (DisplayUtil.getScreenWidth(this) * 0.8f);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 显示第一次协议提示
     */
    private void showAgreementDialog(String mContent) {
        // mContent is the string stored under "agreemnt_url". It is loaded into the WebView below
        // as HTML markup, not opened as an address.
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_agreement, null);
        // tv_cancel only dismisses the dialog. tv_agree starts
        // the SDKs that wait for the user's acceptance and dismisses.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProjectApplication) getApplication()).initSdk();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AccountActivity.this, AgreementActivity.class).putExtra("type", "5").putExtra("title", "平台服务协议"));
            }
        });
        view.findViewById(R.id.tv_private_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AccountActivity.this, WebActivity.class).putExtra("url", "https://www.woodtrade.example/template/privacy.html").putExtra("title", "隐私政策协议"));
            }
        });
        // The WebView shows the agreement text inside the dialog. Its client keeps link taps in
        // this view and cancels loads that hit certificate errors.
        WebView webview = view.findViewById(R.id.webview);
        webview.setWebViewClient(new WebViewClient() {


            // 设置不用系统浏览器打开,直接显示在当前Webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load the link itself instead of passing it to
                // another app.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书错误时不继续加载
            }

        });
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);// 设置使用够执行JS脚本
        settings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(0);
        }
        settings.setLoadWithOverviewMode(false);
        settings.setSupportZoom(false);  //不支持缩放
        settings.setUseWideViewPort(false);
        settings.setBuiltInZoomControls(false);  //不显示webview缩放按钮
        // Text is drawn at 70 percent of its normal size so more of the agreement fits in the
        // fixed-height window.
        settings.setTextZoom(70);
        // A null content string leaves the WebView blank, but the buttons still work.
        if (mContent != null) {
            webview.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null);
        }


        dialog.setContentView(view);
        // Like the login notice, this dialog closes only through its own cancel or agree buttons.
        dialog.setCancelable(false);
        dialog.show();
        // Sized after show() to 0.7 of the screen height and 0.9 of the width. For example, a 1080
        // × 2340 screen gives 972 × 1638 pixels.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = (int) (DisplayUtil.getScreenHeight(this) * 0.7f);
        params.width = (int) (DisplayUtil.getScreenWidth(this) * 0.9f);
        dialog.getWindow().setAttributes(params);
    }
}
