/*
 * Shows the account-deletion terms in a WebView above a confirm button, and the stored
 * "eamineTenantStatus" chooses the button label, title and icon. init asks AgreementPresenter for
 * the terms. getAgreement receives them as a JSON string, parses it into AgreementBean and loads
 * the first entry's HTML. When the status is "5", the button closes this screen and opens
 * InformationTransferActivity. Otherwise a ComtDialog confirmation returns RESULT_OK to the caller
 * and finishes. The other view callbacks are left empty.
 */
package com.lornelio.lumbering.module.setting;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.webview.AgreementBean;
import com.lornelio.lumbering.module.webview.AgreementPresenter;
import com.lornelio.lumbering.module.webview.AgreemnetContract;
import com.lornelio.lumbering.widget.ComtDialog;

public class CancellationActivity extends BaseMVPActivity<AgreemnetContract.IAgreementView,AgreementPresenter> implements AgreemnetContract.IAgreementView{

    private WebView webview;
    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_cancellation);
    }

    @Override
    protected void initView() {
        Button  mBtCanncellation =findViewById(R.id.bt_canncellation);
        ImageView log =findViewById(R.id.iv_log);


        // If the status is empty, the layout's own label, title and icon stay in place. Each of
        // the three lines reads the key again and compares it with "5".
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("eamineTenantStatus"))){
            mBtCanncellation.setText(SharedPreferencesUtils.getStringData("eamineTenantStatus").equals("5")?"我同意以.上条款，并申请注销及商户信息迁移":"我同意以上条款，并申请注销");

            // eamineTenantStatus 为 5 时走注销并迁移流程
            setTitle(SharedPreferencesUtils.getStringData("eamineTenantStatus").equals("5")?"注销账号并迁移信息":"注销账号");
            log.setImageResource(SharedPreferencesUtils.getStringData("eamineTenantStatus").equals("5")?R.mipmap.shang_jiao:R.mipmap.log_out);

        }


        webview = findViewById(R.id.webview);
        // Load errors are ignored and an SSL error cancels the load. Because
        // shouldOverrideUrlLoading returns false, links open inside this WebView.
        webview.setWebViewClient(new WebViewClient() {
            // 复写shouldOverrideUrlLoading()，点击新链接时仍在原有的WebView中跳转、显示

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }

        });
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });

        // LOAD_CACHE_ELSE_NETWORK uses a cached copy when one exists, even an expired one, and
        // goes to the network only when there is none.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // setMixedContentMode only exists from API 21 (LOLLIPOP) on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(false);//不支持缩放
        // With no wide viewport and no zoom, the HTML lays out at the screen width.
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setBuiltInZoomControls(false);//关闭内置的缩放控件

        mBtCanncellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again at click time. finish() runs before startActivity, so
                // this screen is not left under InformationTransferActivity, and the intent is
                // still started from this activity.
                if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("eamineTenantStatus"))
                        && SharedPreferencesUtils.getStringData("eamineTenantStatus").equals("5")){
                    finish();
                    startActivity(new Intent(CancellationActivity.this,InformationTransferActivity.class));

                }else {
                    ComtDialog dialog = new ComtDialog(CancellationActivity.this,"注销账户将删除账号所有相关信息，是否继续?",1);
                    dialog.setOnConfirmListener(new ComtDialog.OnConfirmListener() {
                        // This callback is the one that confirms: it sets RESULT_OK and then
                        // closes the screen.
                        @Override
                        public void onCloseClick() {
                            CancellationActivity.this.setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onAgreementClick() {

                        }

                        @Override
                        public void onMobieClick() {

                        }
                    });

                    dialog.show();

                }



            }
        });
    }

    @Override
    public void setRealTimeInfoData(String realTimeBean) {

    }

    @Override
    public void getCollect(String bean) {

    }

    @Override
    protected void init() {
        // the terms of account deletion (protocol type 3)
        getPresenter().getQihuoData(3);
    }

    @Override
    protected AgreemnetContract.IAgreementView createView() {
        return this;
    }

    @Override
    public void getAgreement(String data) {
        // A null answer, or one with no list entries, leaves the WebView blank. Only the first
        // entry's content is shown, loaded as UTF-8 HTML with no base URL.
        if (data!= null){
            AgreementBean agreementBean = JSON.toJavaObject(JSONObject.parseObject(data), AgreementBean.class);
            if (agreementBean.getList() != null && agreementBean.getList().size() > 0){
                webview.loadDataWithBaseURL(null, agreementBean.getList().get(0).getContent(), "text/html","utf-8", null);
            }
        }

    }

    @Override
    public void getFieldData(String data) {

    }


}
