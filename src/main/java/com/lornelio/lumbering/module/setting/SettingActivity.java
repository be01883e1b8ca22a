/*
 * Settings screen and view half of the settings MVP trio. It shows the stored avatar, the nickname
 * and the cache size, and routes row clicks to the image picker, cache clearing, the nickname,
 * cancellation and password screens, or a logout confirmation. Results from child screens come
 * back through onActivityResult, which passes them to SettingPresenter. The presenter then calls
 * one of uploadAvatorSuccess, uploadUserNameSuccess, deleteSuccess or loginOutSuccess. The last
 * two wipe the stored session keys, finish every tracked activity and open a fresh entry screen.
 * picUrl, userName and dialogTimeUtil carry state between a request and its callback.
 */
package com.lornelio.lumbering.module.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.UI.UpdatePasswordActivity;
import com.lornelio.lumbering.utils.ActivityManager;
import com.lornelio.lumbering.utils.BadgerUtil;
import com.lornelio.lumbering.utils.DataCleanManager;
import com.lornelio.lumbering.utils.DialogTimeUtil;
import com.lornelio.lumbering.utils.GlideEngine;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.widget.ComtDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;

public class SettingActivity extends BaseMVPActivity<SettingContract.IView, SettingPresenter> implements SettingContract.IView, View.OnClickListener {
    private TextView tv_catch;
    private RelativeLayout rl_clear;
    private String cacheSize;
    private TextView tv_cancellation;
    private ImageView iv_public_back;
    private CircleImageView ivAvator;
    private TextView tv_username;
    private RelativeLayout rl_modify_pwd;
    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        tv_cancellation = findViewById(R.id.tv_cancellation);
        tv_cancellation.setOnClickListener(this);
        rl_modify_pwd = findViewById(R.id.rl_modify_pwd);
        rl_modify_pwd.setOnClickListener(this);
        tv_catch = findViewById(R.id.tv_catch);
        rl_clear = findViewById(R.id.rl_clear);
        rl_clear.setOnClickListener(this);
        ivAvator = findViewById(R.id.iv_avator);
        findViewById(R.id.rl_avator).setOnClickListener(this);
        // The avatar comes from the stored "headUrl", which uploadAvatorSuccess updates and
        // clearUserInfo resets.
        ProjectApplication.getGlide().load(SharedPreferencesUtils.getStringData("headUrl"),
                ivAvator);
        tv_username = findViewById(R.id.tv_username);
        tv_username.setText(SharedPreferencesUtils.getStringData("user_name"));
        findViewById(R.id.rl_username).setOnClickListener(this);
        findViewById(R.id.rl_delete).setOnClickListener(this);
    }

    @Override
    protected void init() {
        setTitle("设置");
        // If measuring throws, only the stack trace is printed, and cacheSize keeps its previous
        // value, null on first entry.
        try {
            tv_catch.setText(DataCleanManager.getCacheSize(getCacheDir()));
            cacheSize = DataCleanManager.getCacheSize(getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_public_back:
                finish();
                break;
            case R.id.rl_avator:
                // The request code 1 here matches case 1 in onActivityResult, and maxSelectNum(1)
                // is what makes reading only get(0) there enough.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .forResult(1);//结果回调onActivityResult code
                break;
            case R.id.rl_clear:
                ComtDialog dialog = new ComtDialog(this, "是否确认清除"
                        + cacheSize + "缓存?", 1);
                dialog.setOnConfirmListener(new ComtDialog.OnConfirmListener() {
                    @Override
                    public void onCloseClick() {
                        //清除缓存
                        DataCleanManager.cleanInternalCache(SettingActivity.this);
                        // The label is set to "0M" directly instead of measuring the cache again.
                        tv_catch.setText("0M");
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
            case R.id.rl_delete:
                // When CancellationActivity returns RESULT_OK under USERCANCELLATION,
                // onActivityResult asks the presenter to delete the account.
                startActivityForResult(new Intent(this, CancellationActivity.class)
                        .putExtra("type", "2")
                        .putExtra("mode", 2), USERCANCELLATION);
                break;
            case R.id.rl_modify_pwd:
                startActivity(new Intent(this, UpdatePasswordActivity.class)
                        .putExtra("mode", 2));
                break;
            case R.id.rl_username:
                startActivityForResult(new Intent(this, ModifyUserNameActivity.class), USERNAME);
                break;
            case R.id.tv_cancellation:
                ComtDialog dialog1 = new ComtDialog(this, "是否确认退出登录?", 1);
                dialog1.setOnConfirmListener(new ComtDialog.OnConfirmListener() {
                    @Override
                    public void onCloseClick() {
                // The badge is reset and the server logout is sent, but the local session is wiped
                // only later, in loginOutSuccess. The IM logout below runs whatever the server
                // replies.
                new BadgerUtil();
                BadgerUtil.addBadger(getApplicationContext(), 0);
                getPresenter().loginOut(SharedPreferencesUtils.getStringData("registrationId"));
                        SharedPreferencesUtils.saveString("logindData", "data");
                        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
                        // The IM logout is attempted only when the SDK reports a logged-in state,
                        // and either outcome is only logged.
                        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
                            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                                @Override
                                public void onError(int code, String desc) {
                                    Log.e("e", "logout  onError=" + desc);
                                }

                                @Override
                                public void onSuccess() {
                                    Log.e("e", "logout onSuccess");
                                }
                            });
                        }
                    }

                    @Override
                    public void onAgreementClick() {

                    }

                    @Override
                    public void onMobieClick() {

                    }
                });
                dialog1.show();
                break;
        }
    }
    /**
     * Both codes differ from the picker's code 1, so the three results can be told apart.
     */
    private static final int USERNAME = 1506;
    private static final int USERCANCELLATION = 1507;
    private String picUrl;
    private String userName;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker or a back press in
        // ModifyUserNameActivity, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    compressPic(PictureSelector.obtainMultipleResult(data).get(0));
                    break;
                case USERNAME:
                    // Kept in a field because uploadUserNameSuccess shows and stores this value
                    // after the server replies.
                    userName = data.getStringExtra("username");
                    getPresenter().uploadUserName(userName);
                    break;
                case USERCANCELLATION:
                    getPresenter().deleteUserInfo(SharedPreferencesUtils.getStringData("userId"), SharedPreferencesUtils.getStringData("tenantId"));
                    break;
            }
        }
    }

    private DialogTimeUtil dialogTimeUtil;

    /**
     * Shows the picked image at once from its local path, opens a progress dialog, and starts the
     * upload. uploadAvatorSuccess later dismisses that dialog.
     */
    private void compressPic(LocalMedia localMedia) {
        //图片路径
        picUrl = localMedia.getPath();
        ProjectApplication.getGlide().load(picUrl, ivAvator);
        dialogTimeUtil = new DialogTimeUtil(this);
        dialogTimeUtil.show();
        // Uploading only starts for an absolute real path; otherwise the progress dialog is
        // dismissed with no request.
        if (!TextUtils.isEmpty(localMedia.getRealPath()) && localMedia.getRealPath().startsWith("/")) {
            File newFile = new File(localMedia.getRealPath());
            LogUtils.LOGE("e", "newFile.getPath()=" + newFile.getPath());
            getPresenter().uploadUserAvator(newFile.getPath());
        } else {
            dialogTimeUtil.dismiss();
        }
    }

    @Override
    public void uploadAvatorSuccess(String imgUrl) {
        showToast("修改头像成功");
        SharedPreferencesUtils.saveString("headUrl", imgUrl);
        dialogTimeUtil.dismiss();
    }

    @Override
    public void deleteSuccess() {
        showToast("注销成功");
        clearUserInfo();
        finish();
        ActivityManager.getInstance().finishAll();
        startActivity(new Intent(SettingActivity.this, MainActivity.class));
    }


    @Override
    public void loginOutSuccess() {
        clearUserInfo();
        ActivityManager.getInstance().finishAll();
        startActivity(new Intent(this, AccountActivity.class));
    }

    /**
     * Resets every stored session value. The two image keys get a non-empty placeholder address
     * instead of an empty string, and the badge counters get "0".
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
        SharedPreferencesUtils.saveString("newsNumAngle", "0");
        SharedPreferencesUtils.saveString("newsImNumAngle", "0");
    }

    @Override
    public void uploadUserNameSuccess() {
        showToast("修改用户名成功");
        tv_username.setText(userName);
        SharedPreferencesUtils.saveString("user_name", userName);
    }

    @Override
    protected SettingContract.IView createView() {
        return this;
    }
}
