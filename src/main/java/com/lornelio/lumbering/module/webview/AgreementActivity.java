/*
 * Shows one platform agreement in a WebView. init sets the title from the title extra and asks
 * AgreementPresenter for the text of the numeric type extra. The presenter answers through
 * getAgreement with raw JSON, which is parsed into AgreementBean, and the first entry's HTML is
 * loaded into the page. The other view callbacks are left empty here.
 */
package com.lornelio.lumbering.module.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.lornelio.lumbering.R;

/**
 * One of the platform's agreements, by extra "type" ("1" 期货规则, "2" 现货规则, "5" 平台服务协议,
 * "8" 企业认证/商家入驻协议) under the extra "title": the HTML of the protocol the server holds for
 * that type.
 */
public class AgreementActivity extends BaseMVPActivity<AgreemnetContract.IAgreementView, AgreementPresenter> implements AgreemnetContract.IAgreementView {
    private WebView webview;

    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initView() {
        webview = findViewById(R.id.webview);
        webview.setWebViewClient(new WebViewClient());
        // JavaScript is on so that scripts in the agreement HTML run; the plain WebViewClient
        // keeps followed links inside the WebView.
        webview.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void init() {
        setTitle(getIntent().getStringExtra("title"));
        // The type extra must be a String holding an integer; a missing or non-numeric value makes
        // parseInt throw.
        getPresenter().getQihuoData(Integer.parseInt(getIntent().getStringExtra("type")));
    }

    @Override
    public void getAgreement(String data) {
        AgreementBean bean = JSON.parseObject(data, AgreementBean.class);
        // A null parse result, or a missing or empty list, leaves the page blank; only the first
        // entry is ever shown.
        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
            // With a null base URL, relative links and images in the HTML have no base to resolve
            // against.
            webview.loadDataWithBaseURL(null, bean.getList().get(0).getContent(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void getCollect(String data) {
    }

    @Override
    public void getFieldData(String data) {
    }

    @Override
    public void setRealTimeInfoData(String data) {
    }
}
