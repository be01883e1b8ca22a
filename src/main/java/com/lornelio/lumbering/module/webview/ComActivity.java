/*
 * Shows HTML in a WebView, either passed in directly through the intent or fetched as an
 * information article by informationId through AgreementPresenter. initView configures the WebView
 * and picks the source. Fetched results come back through setRealTimeInfoData, which stores the
 * first InformationsBean so that sharing and statistics can build URLs from it. The iv_mobile
 * button opens IMActivity once a token is stored, and iv_share shares the article through the WX
 * API. Viewing time runs from initView to onDestroy and is reported by HttpTimeStatisticss.
 */
package com.lornelio.lumbering.module.webview;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.bean.ImBean;
import com.lornelio.lumbering.http.HttpTimeStatisticss;
import com.lornelio.lumbering.module.im.IMActivity;
import com.lornelio.lumbering.module.realtimeinfo.bean.InformationsBean;
import com.lornelio.lumbering.widget.ShareDialog;
import com.lornelio.lumbering.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own view: createView returns this, and the presenter's results arrive in the
 * IAgreementView methods below.
 */
public class ComActivity extends BaseMVPActivity<AgreemnetContract.IAgreementView, AgreementPresenter> implements AgreemnetContract.IAgreementView, View.OnClickListener {
    private WebView webview;
    private TextView tv_title;
    private IWXAPI api;

    /**
     * Records a page view when an article loads, and records its end with the duration in
     * onDestroy.
     */
    private HttpTimeStatisticss httpTimeStatisticss = new HttpTimeStatisticss();
    /**
     * Wall-clock time in milliseconds at which initView ran; onDestroy turns the difference into
     * whole seconds.
     */
    private long startTime;

    /**
     * Starts as an empty bean so that sharing and onDestroy have an object to read even before, or
     * without, a fetched article; setRealTimeInfoData replaces it.
     */
    private InformationsBean informations = new InformationsBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_com);
    }

    @Override
    protected void initView() {
        webview = findViewById(R.id.webview);
        tv_title = findViewById(R.id.tv_title);
        startTime = System.currentTimeMillis();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时拒绝加载
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            // Returning false lets the WebView load every clicked link itself instead of handing
            // it to another app.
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

        webview.getSettings().setJavaScriptEnabled(true);
        //允许加载网络图片
        webview.getSettings().setBlockNetworkImage(false);
        //打开本地缓存提供JS调用,至关重要  
        webview.getSettings().setDomStorageEnabled(true);
        //优先使用缓存，无缓存时再从网络获取
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webview.getSettings().setLoadWithOverviewMode(true);

        //禁止缩放效果
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setUseWideViewPort(false);
        // 隐藏缩放按钮
        webview.getSettings().setBuiltInZoomControls(false);

        // A non-empty informationId means an article: its content is fetched with type "2" and
        // loaded later in setRealTimeInfoData. Otherwise the HTML comes straight from the
        // dataWebView extra, and the title extra goes to the Activity title through setTitle, not
        // to tv_title.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("informationId"))) {
            //表示为资讯
            getPresenter().getRealTimeInfoData(getIntent().getStringExtra("informationId"), "2");
        } else {
            String stringExtra = getIntent().getStringExtra("dataWebView");
            // A null base URL makes the WebView treat the page as about:blank, so relative links
            // and images in the HTML have no base to resolve against.
            webview.loadDataWithBaseURL(null, stringExtra, "text/html", "utf-8", null);
            setTitle(getIntent().getStringExtra("title"));
        }
        findViewById(R.id.iv_mobile).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
    }

    @Override
    public void getAgreement(String data) {

    }

    @Override
    public void getCollect(String result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_mobile:
                // An empty stored muyetoken is treated as logged out: a long toast shows, and a
                // Timer task starts AccountActivity 1500 ms later.
                if(TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken")))
                {
                  ToastUtil.showToastLong("请先登录再继续后续操作");
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(new Intent(ComActivity.this, AccountActivity.class));

                        }
                    }, 1500);

                }else {
                    // When logged in, the field lookup result arrives in getFieldData, which opens
                    // IMActivity.
                    getPresenter().getField();
                }

                break;
            case R.id.iv_share:

                ShareDialog dialog = new ShareDialog(this);
                dialog.setOnConfirmListener(new ShareDialog.OnConfirmListener() {
                    @Override
                    public void onWxClick() {
                        // The friend share registers with Contants.WXKEY and sends flag "2"; the
                        // circle share below repeats the same steps with its local APP_ID and flag
                        // "1".
                        api = WXAPIFactory.createWXAPI(ComActivity.this, Contants.WXKEY, false);
                        api.registerApp(Contants.WXKEY);
                        if (api != null && api.isWXAppInstalled()) {
                            Intent intent = new Intent(ComActivity.this, WXEntryActivity.class);
                            intent.putExtra("flag", "2");
                            // Share type, summary, headline and image URL are saved to
                            // SharedPreferences before WXEntryActivity starts, while the share
                            // link travels as an intent extra.
                            SharedPreferencesUtils.saveString("shareType", "6");
                            SharedPreferencesUtils.saveString("content", informations.getRemark());
                            SharedPreferencesUtils.saveString("title", informations.getHeadline());
                            SharedPreferencesUtils.saveString("shareImageUrl", informations.getImgUrl());
                            // The link carries the current article's informationId and type=6, the
                            // same type saved under shareType.
                            intent.putExtra("shareWxUrl", "https://www.share-site.example/template/" + Contants.SHARE_H5 + "?id=" + informations.getInformationId() + "&type=6");
                            startActivity(intent);
                        } else {
                            Toast.makeText(ComActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void oncircleClick() {
                        String APP_ID = "YOUR_WX_APP_ID";
                        api = WXAPIFactory.createWXAPI(ComActivity.this, APP_ID, false);
                        api.registerApp(APP_ID);
                        if (api != null && api.isWXAppInstalled()) {
                            Intent intent = new Intent(ComActivity.this, WXEntryActivity.class);
                            intent.putExtra("flag", "1");
                            SharedPreferencesUtils.saveString("shareType", "6");
                            SharedPreferencesUtils.saveString("content", informations.getRemark());
                            SharedPreferencesUtils.saveString("title", informations.getHeadline());
                            SharedPreferencesUtils.saveString("shareImageUrl", informations.getImgUrl());
                            intent.putExtra("shareWxUrl", "https://www.share-site.example/template/" + Contants.SHARE_H5 + "?id=" + informations.getInformationId() + "&type=6");
                            startActivity(intent);
                        } else {
                            Toast.makeText(ComActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void setRealTimeInfoData(String data) {
        // A null payload leaves the page and the stored bean as they were.
        if (data == null) {
            return;
        }
        // fastjson parses the payload as an array, and only its first element is used.
        List<InformationsBean> list = JSON.parseArray(data, InformationsBean.class);
        if (list != null && list.size() > 0) {
            informations = list.get(0);
            // An empty content field keeps the WebView and title unchanged, yet the bean is still
            // stored and the page view is still recorded.
            if (!TextUtils.isEmpty(list.get(0).getContent())) {
                setWebviewData(list.get(0).getContent());
                tv_title.setText(list.get(0).getHeadline());
            }
            // The page view is reported with type "3", and its URL ends in type=3, matching the
            // URL sent again in onDestroy.
            httpTimeStatisticss.pageStatisticss(ComActivity.this, "3", "https://www.share-site.example/template/" + Contants.SHARE_H5 + "?id=" + informations.getInformationId() + "&type=3");
        }
    }

    @Override
    public void getFieldData(String data) {
        // A null or empty list opens nothing; otherwise the first entry's tenant name, id and logo
        // URL go to IMActivity as extras.
        List<ImBean> list = JSON.parseArray(data, ImBean.class);
        if (list == null || list.isEmpty()) {
            return;
        }
        startActivity(new Intent(this, IMActivity.class).
                putExtra("tenantName", list.get(0).getTenant_name())
                .putExtra("id", list.get(0).getId()).putExtra("url", list.get(0).getTennat_logo_url()));
    }

    /**
     * Turns built-in zoom off again, then loads the article HTML with the same null base URL that
     * initView uses.
     */
    private void setWebviewData(String data) {
        webview.getSettings().setBuiltInZoomControls(false);
        webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The duration is whole seconds by integer division, e.g. 65,900 ms gives "65". The
        // session id comes from the StatisticssId preference, and the URL uses whatever
        // informations holds, which is the empty bean if no article was fetched.
        httpTimeStatisticss.endStatisticss(ComActivity.this, SharedPreferencesUtils.getStringData("StatisticssId"), String.valueOf((System.currentTimeMillis() - startTime) / 1000), "https://www.share-site.example/template/" + Contants.SHARE_H5 + "?id=" + informations.getInformationId() + "&type=3");
    }

    @Override
    protected AgreemnetContract.IAgreementView createView() {
        return this;
    }
}
