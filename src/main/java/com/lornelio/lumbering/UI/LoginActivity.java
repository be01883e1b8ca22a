/*
 * Login screen that first tries carrier one-click login through the JVerification SDK and
 * otherwise sends the user to AccountActivity, while also offering a typed phone-or-email plus
 * password form. initView picks the route from the "preLogin" preference and the SDK state, binds
 * the form, and starts MiitHelper, whose callback stores the OAID that every login request later
 * reads back from preferences. Typed login runs onClick → checkLogin (which fills loginNumber and
 * loginPwd) → get_data; one-click login runs loginSeting → loginAuth callback → loginByKey. All
 * three requests handle success the same way: a 200 response whose JSON "code" is "0" has its
 * "datas" object copied into SharedPreferences, then MainActivity opens and this activity
 * finishes.
 */
package com.lornelio.lumbering.UI;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.meldevel.lib_base.utils.DisplayUtil;
import com.meldevel.lib_base.utils.MD5;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.http.ResponseApiImpl;
import com.lornelio.lumbering.http.ResponseBO;
import com.lornelio.lumbering.http.api.loginByPhoneApi;
import com.lornelio.lumbering.http.modelimp.LoginByPhoneModelimp;
import com.lornelio.lumbering.module.webview.AgreementActivity;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.lornelio.lumbering.utils.ActivityManager;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.MiitHelper;
import com.lornelio.lumbering.utils.NetWorkUtils;
import com.lornelio.lumbering.utils.ToastUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.utils.filter.CharacterInputFilter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private Button bt_loging;
    private EditText ed_phone,ed_pwd;//? 账号     密码
    private TextView tv_forget_pwd,tv_register_user,tv_mobile_register;
    private MiitHelper miitHelper;


    /**
     * Set only by checkLogin, from the trimmed field text, and read by get_data, so checkLogin
     * must run first; both stay null until the login button is first pressed.
     */
    private String loginNumber; //? 账号
    private String loginPwd;//? 密码
    /**
     * Android input-type bit sums: 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD
     * (0x80), which masks the characters, and 145 is 1 plus TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
     * (0x90), which shows them.
     */
    private static final int INVISIBLE_TYPE = 129;
    private static final int VISIBLE_TYPE = 145;
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_account);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

        // An empty "preLogin" value sends the user straight to AccountActivity. One-click login is
        // tried only when the SDK reports a successful init and checkVerifyEnable passes; every
        // other case also ends in AccountActivity.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("preLogin"))){
            finish();
            // finish() only marks the activity to close, so execution continues and the views
            // below are still bound on this path.
            startActivity(new Intent(LoginActivity.this, AccountActivity.class));
        }else {
            if (JVerificationInterface.isInitSuccess()) {
                // This is the one fallback that returns early, so the form views and the OAID
                // lookup below are skipped here.
                if (!JVerificationInterface.checkVerifyEnable(this)) {
                    finish();
                    startActivity(new Intent(LoginActivity.this, AccountActivity.class));
                    return;
                }
                // Opens the SDK's one-click page on top of this screen; the form bound below
                // remains underneath it.
                loginSeting();
            }else {
                finish();
                startActivity(new Intent(LoginActivity.this, AccountActivity.class));
            }
        }

        bt_loging=findViewById(R.id.bt_loging);
        bt_loging.setOnClickListener(this);
        tv_forget_pwd=findViewById(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(this);
        tv_register_user=findViewById(R.id.tv_register_user);
        tv_register_user.setOnClickListener(this);
        ed_phone=findViewById(R.id.ed_phone);
        ed_pwd=findViewById(R.id.ed_pwd);
        tv_mobile_register=findViewById(R.id.tv_mobile_register);
        // Starts the password field hidden, limits it to the allowed characters, and wires the eye
        // toggle to switch visibility.
        bindPasswordEye(ed_pwd, (ToggleButton) findViewById(R.id.tbEye));
        findViewById(R.id.iv_close).setOnClickListener(this);

        findViewById(R.id.tv_mobile_register).setOnClickListener(this);

        // The device IDs arrive later through this callback, and only the OAID is kept. get_data
        // and loginByKey read "oaid" from preferences at request time, so a request made before
        // the callback fires sends whatever value was stored earlier.
        miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String oaid,String vaid, String aaid) {
                Log.d("MainActivity", "OAID: " + oaid + "-->VAID: " + vaid + "-->AAID: " + aaid);
                SharedPreferencesUtils.saveString("oaid",oaid);
            }
        });

        miitHelper.getDeviceIds(this);
        // The value written is the key name itself, so the flag becomes non-empty each time this
        // screen is built.
        SharedPreferencesUtils.saveString("first_agreement","first_agreement");
    }


    /**
     * Static so other screens can reuse it. It needs a field and a toggle that are already
     * inflated; the toggle's checked state drives the input type from then on.
     */
    public static void bindPasswordEye(EditText amEtPassword, ToggleButton ibTogglePwd) {
        amEtPassword.setInputType(INVISIBLE_TYPE);

        // setFilters replaces the field's whole filter array, so any filter set in the layout is
        // dropped in favour of this character whitelist taken from a string resource.
        amEtPassword.setFilters(new InputFilter[]{new CharacterInputFilter(amEtPassword.getContext().getString(R.string.digits_password))});
        // Starts unchecked to match the hidden input type set above, so the first tap reveals the
        // password.
        ibTogglePwd.setChecked(false);
        ibTogglePwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // 显示密码
                amEtPassword.setInputType(VISIBLE_TYPE);
            } else {
                // 隐藏密码
                amEtPassword.setInputType(INVISIBLE_TYPE);
            }
        });
    }

    /**
     * Sends the stored credentials to one of two endpoints, chosen by whether loginNumber is an
     * email. Both send the password after MD5.getStringMD5, together with the stored OAID and the
     * local IP address.
     */
    private void get_data() {
        loginByPhoneApi api = new LoginByPhoneModelimp();

        if (UIUtils.isEmail(loginNumber)) {//? 邮箱

            // The email request carries neither the push registration ID nor the empty argument
            // that the phone request passes.
            api.loginByEmail(this,  loginNumber,MD5.getStringMD5(loginPwd),
                    SharedPreferencesUtils.getStringData("oaid"),NetWorkUtils.getLocalIpAddress(this)
                    , new ResponseApiImpl() {

                        @Override
                        public void onSuccess(ResponseBO bo) {
                            // Success needs two checks: the response code must be 200 and the JSON
                            // body's "code" must be the string "0". A non-zero code shows the
                            // server's "message" text instead.
                            if (200 == bo.getResPonseCode()) {
                                String resPonseMsg = bo.getResPonseMsg();
                                try {
                                    JSONObject object = new JSONObject(resPonseMsg);
                                    String code = object.getString("code");
                                    if ("0".equals(code)) {
                                        // "datas" holds a JSON string that is parsed a second
                                        // time. Keys are read and saved one by one, so a missing
                                        // key throws partway through, leaving the earlier keys
                                        // saved and the later ones unsaved.
                                        String datas = object.getString("datas");
                                        JSONObject data = new JSONObject(datas);
                                        String token = data.getString("x-token");
                                        SharedPreferencesUtils.saveString("user_name",data.getString("userName"));
                                        SharedPreferencesUtils.saveString("tenantName",data.getString("tenantName"));
                                        SharedPreferencesUtils.saveString("TenantFirstName",data.getString("firstName"));
                                        // Concatenating with "" stores the token as a string
                                        // before it is saved under "muyetoken".
                                        SharedPreferencesUtils.saveString("muyetoken", "" + token);
                                        SharedPreferencesUtils.saveString("phone", loginNumber);
                                        SharedPreferencesUtils.saveString("userId", data.getString("userId"));
                                        SharedPreferencesUtils.saveString("rtcSig", data.getString("rtcSig"));
                                        // MainActivity is started before finish() so the new
                                        // screen is already queued when this one closes.
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                        finish();
                                    } else {
                                        String message = object.getString("message");
                                        ToastUtils.showToast(LoginActivity.this, message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Any non-200 response produces the same generic "server is
                                // resting" toast, whatever the cause.
                                ToastUtils.showToast(LoginActivity.this, "服务器小憩了一会");
                            }
                        }
                    });
        }else {//? 手机号
            // The phone request also passes an empty string and the JPush registration ID, which
            // the email branch does not send.
            api.loginByPhone(this, loginNumber, MD5.getStringMD5(loginPwd),"", SharedPreferencesUtils.getStringData("oaid"),
                NetWorkUtils.getLocalIpAddress(this), JPushInterface.getRegistrationID(this), new ResponseApiImpl() {

                    @Override
                    public void onSuccess(ResponseBO bo) {
                        if (200 == bo.getResPonseCode()) {
                            String resMsg = bo.getResPonseMsg();
                            try {
                                JSONObject object = new JSONObject(resMsg);
                                String code = object.getString("code");
                                if ("0".equals(code)) {
                                    String datas = object.getString("datas");
                                    JSONObject data = new JSONObject(datas);
                                    String token = data.getString("x-token");
                                    SharedPreferencesUtils.saveString("user_name",data.getString("userName"));
                                    SharedPreferencesUtils.saveString("muyetoken", "" + token);
                                    SharedPreferencesUtils.saveString("phone", loginNumber);
                                    SharedPreferencesUtils.saveString("phone", loginNumber);
                                    // The phone branch stores "eamineTenantStatus" and "tenantId",
                                    // while the email branch stores the tenant name and first
                                    // name.
                                    SharedPreferencesUtils.saveString("eamineTenantStatus",data.getString("eamineTenantStatus"));
                                    SharedPreferencesUtils.saveString("userId", data.getString("userId"));
                                    SharedPreferencesUtils.saveString("rtcSig", data.getString("rtcSig"));
                                    SharedPreferencesUtils.saveString("tenantId", data.getString("tenantId"));
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                } else {
                                    String message = object.getString("message");
                                    ToastUtils.showToast(LoginActivity.this, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showToast(LoginActivity.this, "服务器小憩了一会");
                        }
                    }
                });
        }

    }


    /**
     * Reports the value "1" through timeStatisticss. The callback body is empty, so the reply is
     * ignored and failures go unnoticed.
     */
    private void timeStatisticss(){
        LoginByPhoneModelimp api = new LoginByPhoneModelimp();

        api.timeStatisticss(this, String.valueOf(1) , new ResponseApiImpl() {

            @Override
            public void onSuccess(ResponseBO bo) {
            }
        });
    }



    /**
     * Trades the loginToken from a successful one-click auth for a session. Apart from the token
     * it sends the same OAID, IP address and push ID as the phone login.
     */
    private void loginByKey(String loginToken) {
        LoginByPhoneModelimp api = new LoginByPhoneModelimp();
        api.loginByKey(this,loginToken,SharedPreferencesUtils.getStringData("oaid"),
                NetWorkUtils.getLocalIpAddress(this), JPushInterface.getRegistrationID(this), new ResponseApiImpl() {

                    @Override
                    public void onSuccess(ResponseBO bo) {
                        if (200 == bo.getResPonseCode()) {
                            String resPonseMsg = bo.getResPonseMsg();
                            try {
                                JSONObject object = new JSONObject(resPonseMsg);
                                String code = object.getString("code");
                                if ("0".equals(code)) {
                                    String datas = object.getString("datas");
                                    JSONObject data = new JSONObject(datas);
                                    String token = data.getString("x-token");
                                    SharedPreferencesUtils.saveString("user_name",data.getString("userName"));
                                    SharedPreferencesUtils.saveString("muyetoken", "" + token);
                                    SharedPreferencesUtils.saveString("phone", loginNumber);
                                    SharedPreferencesUtils.saveString("userId", data.getString("userId"));
                                    SharedPreferencesUtils.saveString("rtcSig", data.getString("rtcSig"));
                                    // The statistics request is fired without waiting for its
                                    // reply, so navigation to MainActivity is not held up by it.
                                    timeStatisticss();
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                } else {
                                    String message = object.getString("message");
                                    ToastUtils.showToast(LoginActivity.this, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showToast(LoginActivity.this, "服务器小憩了一会");
                        }
                    }
                });
    }

    private void showToast(String msg){
        ToastUtil.showToastShort(this, msg);
    }
    /**
     * Dispatches all clicks registered with this activity as listener. The login button runs the
     * request only after checkLogin passes, and the two text links close this screen before
     * opening theirs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_loging:
                if(checkLogin()){
                    get_data();
                }
            break;
            case R.id.tv_forget_pwd:
                finish();
                startActivity(new Intent(LoginActivity.this, ModifyPasswordActivity.class));
                break;
            case R.id.tv_register_user:
                finish();
                startActivity(new Intent(LoginActivity.this, VerificationActivity.class));
                break;
            // A non-empty "logindData" means this screen was opened over an existing session, so
            // the user goes back to MainActivity. Otherwise every tracked activity is finished and
            // a fresh MainActivity starts.
            case R.id.iv_close:
                if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("logindData"))){
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                    // The flag is cleared after use, so the next close takes the other branch
                    // unless the flag is set again.
                    SharedPreferencesUtils.saveString("logindData","");
                }else {
                    this.finish();

                    ActivityManager.getInstance().finishAll();
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                }
                break;

        }
    }


    /**
     * Builds the one-click page: it creates the custom header views, the privacy list and the hint
     * toast, installs them in a JVerifyUIConfig, then calls loginAuth. The callbacks either log in
     * with the returned token or send the user to another login screen.
     */
    private void loginSeting(){
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int i, String s) {
                // Every auth-page event shows a long toast and a log line; event 7 also prompts
                // the user to read the agreement first.
                ToastUtil.showToastLong("cmd="+i + "message ="+s);
                LogUtils.LOGE("e","cmd="+i + "message ="+s);
                if (i == 7){
                    showToast("需要您先阅读协议喔～");
                }
            }
        });
        ImageView close_button = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        close_button.setScaleType(ImageView.ScaleType.FIT_XY);
        close_button.setImageResource(R.mipmap.login_close);
        close_button.setPadding(DisplayUtil.dp2px(LoginActivity.this,15),DisplayUtil.dp2px(LoginActivity.this,15),0,0);
        // The left margin is 80% of the screen width plus 50 px, using integer division. For a
        // 1080 px screen: 1080/10 = 108, ×8 = 864, +50 = 914 px. For 1085 px the result is the
        // same, because the division truncates.
        layoutParams.setMargins(DisplayUtil.getScreenWidthPixels(LoginActivity.this)/10*8+50,DisplayUtil.dp2px(LoginActivity.this,15),0,0);
        close_button .setLayoutParams(layoutParams);

        ImageView real_name_top = new ImageView(this);
        real_name_top.setImageResource(R.mipmap.login_top);
        // Full-width banner with a fixed height of 207 dp; FIT_XY stretches the image to fill it.
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(LoginActivity.this,207));
        real_name_top.setScaleType(ImageView.ScaleType.FIT_XY);
        real_name_top.setLayoutParams(param2);


        TextView verification_code = new TextView(this);
        verification_code.setText("验证码登录");
        verification_code.setTextColor(getResources().getColor(R.color.color_898989));
        verification_code.setTextSize(15);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(DisplayUtil.dp2px(LoginActivity.this,240), DisplayUtil.dp2px(LoginActivity.this,getResources().getDimension(R.dimen.dp_136)),0,0);
        verification_code.setLayoutParams(layoutParams3);

        TextView account_code = new TextView(this);
        account_code.setText("账号登录");
        account_code.setTextColor(getResources().getColor(R.color.color_898989));
        account_code.setTextSize(15);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(DisplayUtil.dp2px(LoginActivity.this,70), DisplayUtil.dp2px(LoginActivity.this,getResources().getDimension(R.dimen.dp_136)),0,0);
        account_code.setLayoutParams(layoutParams4);

        ImageView login_line = new ImageView(this);
        login_line.setImageResource(R.mipmap.login_line);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams5.setMargins(DisplayUtil.dp2px(LoginActivity.this,240), DisplayUtil.dp2px(LoginActivity.this,getResources().getDimension(R.dimen.dp_138)),
                0, 0);
        // CENTER_HORIZONTAL is added on top of the 240 dp left margin, so where the underline ends
        // up depends on how the RelativeLayout resolves both.
        layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        login_line.setLayoutParams(layoutParams5);


        // Each entry holds a display name, a URL and the separator "和" ("and") placed before it;
        // the two entries follow the carrier's own terms in the privacy line.
        List<PrivacyBean> privacyBeans = new ArrayList<PrivacyBean>();
        privacyBeans.add(new PrivacyBean("《用户协议》","https://www.app-portal.example/template/agreement.html?type=5","和",""));
        privacyBeans.add(new PrivacyBean("《隐私协议》","https://www.app-portal.example/template/privacy.html","和",""));
        // Centered toast passed to enableHintToast below; setPrivacyState(false) makes the privacy
        // box start unchecked.
        Toast toast = Toast.makeText(this, "请勾选《联通统一认证服务条款》和《用户协议》和《隐私协议》", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The navigation bar, logo and slogan are hidden, so the custom views added below (banner,
        // close button, two tab labels and an underline) form the header. The masked number and
        // the login button are placed by dp offsets.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setNavColor(getResources().getColor(R.color.color_6DCC70))
                .setNavHidden(true)
                .setNavText("")
                .setLogoWidth(DisplayUtil.dp2px(this,46))
                .setLogoHeight(DisplayUtil.dp2px(this,46))
                .setLogoHidden(true)
                .setLogBtnImgPath("2131689574")
                .setLogoOffsetY(DisplayUtil.dp2px(this,90))
                .setNumFieldOffsetY(DisplayUtil.dp2px(this,95))
                .setNumberTextBold(true)
                .setNumberSize(19)
                .setNumberColor(getResources().getColor(R.color.color_292929))
                .setSloganHidden(true)
                .setPrivacyWithBookTitleMark(true)
                .setSloganOffsetY(290)
                .setLogBtnOffsetY(DisplayUtil.dp2px(this,115))
                .setLogBtnText("点击登录")
                .setLogBtnTextSize(21)
                .setLogBtnHeight(45)
                .setLogBtnImgPath("2131230853")
                .setLogBtnTextColor(Color.WHITE)
                .setCheckedImgPath(String.valueOf(R.mipmap.login_checked))
                .setUncheckedImgPath(String.valueOf(R.mipmap.login_check))
                .setPrivacyState(false)
                .setPrivacyCheckboxHidden(false)
                .setPrivacyCheckboxInCenter(false)
                .setPrivacyCheckboxSize(13)
                .setPrivacyOffsetY(DisplayUtil.dp2px(this,getResources().getDimension(R.dimen.dp_4)))
                .setPrivacyOffsetX(DisplayUtil.dp2px(this,getResources().getDimension(R.dimen.dp_2)))
                .setAppPrivacyColor(getResources().getColor(R.color.color_292929),getResources().getColor(R.color.color_6DCC70))
                .setPrivacyText("我已阅读并同意","并使用本机号码登录")
                .setPrivacyTextCenterGravity(true)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyTextSize(12)
                .enableHintToast(true,toast)
                .setPrivacyNavColor(getResources().getColor(R.color.color_6DCC70))
                .setPrivacyNavTitleTextBold(true)
                .setPrivacyVirtualButtonTransparent(true)
                .setPrivacyNameAndUrlBeanList(privacyBeans)
                .setPrivacyNavTitleTextSize(12)
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(false)
                .setStatusBarTransparent(false)
                .setStatusBarColorWithNav(true)//? 状态栏颜色
                .addCustomView(real_name_top, false, new JVerifyUIClickCallback() {
                    // The banner is purely decorative; clicking it does nothing.
                    @Override
                    public void onClicked(Context context, View view) {
                    }
                })
                .addCustomView(close_button, false,new JVerifyUIClickCallback(){

                    @Override
                    public void onClicked(Context context, View view) {
                        // Mirrors the iv_close branch in onClick. It closes this activity and the
                        // SDK page, then returns to MainActivity, clearing "logindData" if it was
                        // set or finishing all tracked activities first if it was not.
                        LoginActivity.this.finish();
                        JVerificationInterface.dismissLoginAuthActivity();
                        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("logindData"))){
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            SharedPreferencesUtils.saveString("logindData","");
                        }else {
                            ActivityManager.getInstance().finishAll();
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        }
                    }
                })
                .addCustomView(verification_code, false,new JVerifyUIClickCallback(){

                    @Override
                    public void onClicked(Context context, View view) {
                        // Switches to verification-code login by dismissing the SDK page and this
                        // activity before opening VerificationActivity.
                        JVerificationInterface.dismissLoginAuthActivity();
                        LogUtils.LOGE("e","tv_messagelogin_info_");
                        settings.setAutoFinish(true);
                        LoginActivity.this.finish();
                        startActivity(new Intent(LoginActivity.this, VerificationActivity.class));
                    }
                })
                .addCustomView(login_line, false,new JVerifyUIClickCallback(){

                    @Override
                    public void onClicked(Context context, View view) {
                        // The underline only logs when clicked.
                        LogUtils.LOGE("e","tv_messagelogin_info_");
                    }
                })
                .addCustomView(account_code, false,new JVerifyUIClickCallback(){

                    @Override
                    public void onClicked(Context context, View view) {
                        // Switches to account and password login the same way the verification tab
                        // does, but opens AccountActivity.
                        JVerificationInterface.dismissLoginAuthActivity();
                        LogUtils.LOGE("e","tv_accountlogin_info_");
                        settings.setAutoFinish(true);
                        LoginActivity.this.finish();
                        startActivity(new Intent(LoginActivity.this, AccountActivity.class));
                    }
                })
                .build();
        // The config is installed before loginAuth so the page that call opens uses this layout.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
        JVerificationInterface.loginAuth(this, true, new VerifyListener(){
            @Override
            public void onResult(final int code, final String content,final  String operator) {
                // The result is posted to the UI thread before any toast or activity start,
                // because the listener is not guaranteed to run on it.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 6000 is the only code handled as success; content then carries the login
                        // token passed to loginByKey. Any other code logs the details and opens
                        // AccountActivity, leaving this activity in the back stack.
                        if (code == 6000) {
                            loginByKey(content);
                            Log.d("JVerificationInterface", "code=" + code + " ,operator=" + operator);
                        } else {
                            LogUtils.LOGE("e", "code=" + code + ", loginToken=" + content + " ,operator=" + operator);
                            LogUtils.LOGE("e", "一键登录失败，请使用其他登录方式=" + code + ", loginToken=" + content + " ,operator=" + operator);
                            ToastUtil.showToastLong("一键登录失败，请使用其他登录方式");
                            startActivity(new Intent(LoginActivity.this, AccountActivity.class));
                        }
                    }
                });
            }
        },new AuthPageEventListener(){

            @Override
            public void onEvent(int cmd, String msg) {
                // This second event listener only logs.
                LogUtils.LOGE("e","onEvent code=" + cmd + ", msg=" +  msg);
            }
        });
    }

    public static void outlogin(){
    }

    /**
     * Turns an SDK result code into a readable message. For example, 2005 becomes a
     * request-timeout message and 6001 a failed-token message; any unlisted code shows the SDK's
     * content text unchanged.
     */
    private void toFailedActivigy(final int code, final String content) {
        String info = content;
        if (code == 2003) {
            info = "网络连接不通";
        } else if (code == 2005) {
            info = "请求超时";
        } else if (code == 2016) {
            info = "当前网络环境不支持认证";
        } else if (code == 2010) {
            info = "未开启读取手机状态权限";
        } else if (code == 6001) {
            info = "获取loginToken失败";
        } else if (code == 6006) {
            info = "预取号结果超时，需要重新预取号";
        }
        showToast(info);
    }

    /**
     * Requests READ_PHONE_STATE with PermissionX and opens the one-click page only if the
     * permission is granted.
     */
    private void requestReadPhoneStateWithPermissionCheck() {
        PermissionX.init(this).permissions(Manifest.permission.READ_PHONE_STATE)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {

                    @Override
                    public void onExplainReason(ExplainScope scope,
                                                List<String> deniedList, boolean beforeRequest) {
                        // The reason dialog is offered both before the request and after a denial,
                        // as the beforeRequest flag allows.
                        scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "我已明白");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {//拒绝弹出
                        // Instead of sending the user to system settings, a permanent denial falls
                        // back to AccountActivity.
                        LoginActivity.this.finish();
                        startActivity(new Intent(LoginActivity.this, AccountActivity.class));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // On a partial denial the toast lists the denied permissions, and the user
                        // stays on this screen.
                        if (allGranted) {
                            loginSeting();
                        } else {
                            Toast.makeText(LoginActivity.this, "您拒绝了如下权限：" + deniedList, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }



    /**
     * Reads and trims both fields into loginNumber and loginPwd, then checks them in order,
     * showing one toast for the first failure. Because of the trim, input of only spaces counts as
     * empty.
     */
    private boolean checkLogin(){
        loginNumber = ed_phone.getText().toString().trim();
        loginPwd = ed_pwd.getText().toString().trim();
        if(TextUtils.isEmpty(loginNumber)){
            UIUtils.showToast(this,"请输入手机/邮箱号码");
            return false;
        }else if(!UIUtils.isMobileNumber(loginNumber) && !UIUtils.isEmail(loginNumber)){//? 如果手机格式不对切 不是邮箱格式
            UIUtils.showToast(this,"请输入有效的手机/邮箱号码");
            return false;
        }else if(TextUtils.isEmpty(loginPwd)){
            UIUtils.showToast(this,"请输入密码");
            return false;
        }
        return true;
    }

    /**
     * Hides the soft keyboard, but only on devices whose manufacturer string matches the one
     * checked, and only when the focused view is an EditText with input type 0x81 or 0x90 (0x81 is
     * 129, the same value as INVISIBLE_TYPE).
     */
    private void hideCovered(){
        if(Build.MANUFACTURER.equalsIgnoreCase("huawei")){
            final View views=getWindow().getDecorView().findFocus();
            if(views instanceof EditText){
                EditText editText =(EditText)views;
                if(editText.getInputType()==0x81||editText.getInputType()==0x90){
                    InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }

        }
    }

    /**
     * Shows a non-cancelable agreement dialog whose body is titleText rendered as HTML in a
     * WebView, with links to the service agreement and the privacy policy. Only the agree button
     * dismisses it directly.
     */
    private void showAgreementDialog(String titleText) {
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_agreement, null);
        // The cancel button reports to this activity's onClick rather than to a listener of its
        // own.
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, AgreementActivity.class).putExtra("type", "5").putExtra("title", "平台服务协议"));
            }
        });
        view.findViewById(R.id.tv_private_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, WebActivity.class).putExtra("url","https://www.app-portal.example/template/privacy.html").putExtra("title", "隐私政策协议"));
            }
        });

        WebView webView = (WebView) view.findViewById(R.id.webview);
        // Links stay inside the WebView because shouldOverrideUrlLoading returns false; page
        // errors are ignored, and certificate errors cancel the load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            // 证书错误时拒绝加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                handler.cancel();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);// 启用JS
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21 (LOLLIPOP), hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);//设置是否出现缩放工具
        // Text is shown at 70% of normal size to fit the dialog, and zoom is disabled.
        webView.getSettings().setTextZoom(70);

        // A null titleText leaves the WebView empty. The null base URL means the HTML loads with
        // no origin to resolve relative links against.
        if (titleText != null) {
            webView.loadDataWithBaseURL(null, titleText, "text/html", "utf-8", null);
        }
        dialog.setContentView(view);
        // Back presses and touches outside do not close the dialog.
        dialog.setCancelable(false);
        dialog.show();

        // The dialog is sized after show() to 70% of the screen height and 90% of the width; for a
        // 2340×1080 px screen that gives 1638 px by 972 px.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = (int) (DisplayUtil.getScreenHeight(this) * 0.7f);
        lp.width = (int) (DisplayUtil.getScreenWidth(this) * 0.9f);
        dialog.getWindow().setAttributes(lp);
    }
}
