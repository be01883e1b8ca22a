/*
 * Collects what is needed to start a live stream (a theme, an SMS code and an uploaded cover
 * image), then asks the presenter to prepare the room and opens the streaming screen with the
 * result. On first use for each user it fetches agreement HTML through the presenter and shows it
 * in a non-cancelable dialog: agreeing stores a per-user flag, and cancelling closes the screen.
 * Picking a cover previews it locally and uploads it on a background thread, and the server path
 * comes back through setPicServerPath. The text watchers and the upload result call switchData to
 * restyle the next button, while onClick repeats the same checks before submitting.
 */
package com.lornelio.lumbering.module.livestream.prepare;

import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.DisplayUtil;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.livestream.LiveSteamActivity;
import com.lornelio.lumbering.module.livestream.prepare.bean.LivePrepareBean;
import com.lornelio.lumbering.module.webview.AgreementBean;
import com.lornelio.lumbering.utils.GlideEngine;
import com.lornelio.lumbering.utils.LogUtils;

import java.io.File;
import java.util.List;

public class LivePrepareActivity extends BaseMVPActivity<LivePrepareContract.IView, LivePreparePresenter> implements View.OnClickListener, LivePrepareContract.IView {
    private ImageView ivUpload;
    private ImageView ivLive;
    private EditText etTheme;
    private EditText etCode;
    private TextView tvCode;
    private TextView tv_next;
    /**
     * Server-side path of the uploaded cover. It stays null until an upload result arrives, and
     * the next button will not submit while it is empty.
     */
    private String picServerPath;
    /**
     * SharedPreferences key built from the stored user id, so the agreement-accepted flag is kept
     * per user.
     */
    private String liveAgreement;
    /**
     * Local file of the picked cover, kept so that a tap on next can upload it again if no server
     * path has arrived yet.
     */
    private File newFile;
    private Dialog dialog;
    private TextView tv_hint;

    @Override
    protected LivePreparePresenter createPresenter() {
        return new LivePreparePresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_live_prepare);
        setTitle("开始直播");

    }

    @Override
    protected void initView() {
        // Resizes the window when the soft keyboard opens instead of panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ivUpload = findViewById(R.id.iv_upload);
        ivLive = findViewById(R.id.iv_live);
        etTheme = findViewById(R.id.et_theme);
        etCode = findViewById(R.id.et_code);
        tvCode = findViewById(R.id.tv_code);
        tv_next = findViewById(R.id.tv_next);
        tv_hint = findViewById(R.id.tv_hint);
        tvCode.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.rl_live).setOnClickListener(this);
        // Both watchers only re-evaluate the next button's style after each edit; they neither
        // validate nor block input.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                switchData();
            }
        });
        etTheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                switchData();
            }
        });

    }

    @Override
    protected void init() {
        // E.g. user id 42 gives the key "42_LIVE_AGREEMENT". A stored "1" means the agreement was
        // accepted, so type-7 agreement data is requested only while that flag is missing.
        liveAgreement = SharedPreferencesUtils.getStringData("userId") + "_LIVE_AGREEMENT";
        if (!"1".equals(SharedPreferencesUtils.getStringData(liveAgreement))) {//没显示过
          getPresenter().getQihuoData(7);
        }
    }

    /**
     * 显示直播协议
     */
    private void showAgreementDialog(String agreement) {
        // A new dialog is built on each call, and its buttons reuse this activity's onClick, which
        // matches tv_cancel and tv_agree by id.
        dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_live_agreement, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_agree).setOnClickListener(this);
        WebView webView = view.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView web, SslErrorHandler handler, SslError ssl) {
                // Cancelling the handler stops the page load when the certificate has an error.
                handler.cancel();//证书有误时不加载
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the WebView itself load any link clicked inside the
                // agreement.
                return false;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        //兼容模式
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //不要放大和缩小
        webView.getSettings().setLoadWithOverviewMode(false);//setLoadWithOverviewMode方法是当设置webivew全屏显示的时候，即使该网页没有使用meta属性，那么仍然也跟meta属性内容是完全相同
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // Text renders at 70% of its normal size and all zoom controls are off, so the user cannot
        // rescale the agreement.
        webView.getSettings().setTextZoom(70);
        if (agreement != null) {
            // Only the first agreement in the parsed list is shown, loaded as inline HTML. A null
            // response or an empty list leaves the WebView blank, but the dialog still opens.
            AgreementBean agreementBean = JSON.toJavaObject(JSONObject.parseObject(agreement), AgreementBean.class);
            if (agreementBean.getList() != null && agreementBean.getList().size() > 0) {
                webView.loadDataWithBaseURL(null, agreementBean.getList().get(0).getContent(), "text/html", "utf-8", null);
            }
        }
        dialog.setContentView(view);
        // Non-cancelable, so back or an outside tap cannot dismiss it; the only exits are the
        // agree and cancel buttons.
        dialog.setCancelable(false);
        dialog.show();
        //进行相关属性的设置
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取对应窗口的属性，从而进行更改
        // The height is 70% of the screen height, e.g. a 2000 px screen gives 1400 px; the width
        // keeps the window's existing value.
        lp.height = (int) (DisplayUtil.getScreenHeight(this) * 0.7f);
        dialogWindow.setAttributes(lp);//将属性设置给窗体

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                getPresenter().getMobileCode();
                break;
            case R.id.tv_next:
                // Checks run in the order theme, code, cover. Each failure shows a toast and
                // returns without calling the server.
                if (TextUtils.isEmpty(etTheme.getText().toString())) {//主题名为空
                    ToastUtil.showToastLong(this, "请输入直播主题");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {//验证码为空
                    ToastUtil.showToastLong(this, "请输入验证码");
                    return;
                }
                // With no server path yet, a picked file is uploaded again and the user is asked
                // to retry; with no file picked, only the toast shows.
                if (TextUtils.isEmpty(picServerPath)) {//上传图片
                    if (newFile != null) {
                        getPresenter().uploadLivePic(newFile.getPath());
                    }
                    ToastUtil.showToastLong(this, "正在上传图片,请稍后再试...");
                    return;
                }
                // Goods ids come from the launching intent's "goods" extra and are passed through
                // as they are.
                String[] goods = getIntent().getStringArrayExtra("goods");
                getPresenter().liveReady(goods, picServerPath, etTheme.getText().toString(), etCode.getText().toString());
                break;
            case R.id.rl_live:
                // Request code 1 with a single selection; onActivityResult matches on that code.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .forResult(1);
                tv_hint.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            // Agreeing dismisses the dialog and stores "1" under the per-user key, so init skips
            // the agreement next time. Cancelling instead finishes the activity.
            case R.id.tv_agree:
                if (dialog!=null){
                    dialog.cancel();
                    dialog = null;
                }
                SharedPreferencesUtils.saveString(liveAgreement,"1");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1 is handled, and the first selected item is used,
        // matching maxSelectNum(1).
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            compressPic(mSelectList.get(0));

        }
    }

    /**
     * Shows the picked image in ivLive and hides the upload placeholder. Then, on a new thread, it
     * records the file and starts the upload, but only when the real path is absolute (starts with
     * "/"); any other path leaves newFile unset and uploads nothing.
     */
    private void compressPic(final LocalMedia media) {
        ProjectApplication.getGlide().load(media.getPath(), ivLive);
        ivUpload.setVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (media.getRealPath().startsWith("/")){
                    newFile = new File(media.getRealPath());
                    LogUtils.LOGE("e", "newFile.getPath()=" + newFile.getPath());
                    getPresenter().uploadLivePic(newFile.getPath());
                }

            }
        }).start();


    }

    @Override
    public void getMobileCodeSuccess() {
        // Sixty-second countdown that ticks every second. The button stays disabled and shows
        // whole seconds left until onFinish re-enables it, e.g. 42500 ms left shows "已发送42".
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tvCode.setEnabled(false);
                tvCode.setText("已发送" + l / 1000);
            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void setPicServerPath(String picServerPath) {
        // Restyles the next button, because the cover path is one of its three conditions.
        this.picServerPath = picServerPath;
        switchData();
    }

    @Override
    public void liveReadySuccess(LivePrepareBean livePrepareBean) {
        // Both roomId and rtcSig must be present. In that case rtcSig is also stored in
        // preferences, the bean is passed as the "data" extra, and this screen closes; otherwise
        // nothing happens.
        if (livePrepareBean != null && !TextUtils.isEmpty(livePrepareBean.getRoomId()) && !TextUtils.isEmpty(livePrepareBean.getRtcSig())) {
            SharedPreferencesUtils.saveString("rtcSig", livePrepareBean.getRtcSig());
            startActivity(new Intent(LivePrepareActivity.this, LiveSteamActivity.class).putExtra("data", livePrepareBean));
            finish();
        }
    }

    @Override
    public void getAgreement(String agreement) {
        showAgreementDialog(agreement);
    }

    @Override
    protected LivePrepareContract.IView createView() {
        return this;
    }

    /**
     * 设置下一步按钮状态
     */
    private void switchData() {
        // Uses the green active style only when the theme, the trimmed code and the server cover
        // path are all non-empty. This method only restyles the button and never disables it.
        if (!TextUtils.isEmpty(etTheme.getText().toString()) && !TextUtils.isEmpty(etCode.getText().toString().trim())
                && !TextUtils.isEmpty(picServerPath)) {
            tv_next.setBackgroundResource(R.drawable.new_corner_6dcc70_15);
            tv_next.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else {
            tv_next.setBackgroundResource(R.drawable.btn_shape_4_f5f5f5);
            tv_next.setTextColor(getResources().getColor(R.color.color_898989));
        }
    }


}
