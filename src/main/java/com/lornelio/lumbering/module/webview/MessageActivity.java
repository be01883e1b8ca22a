/*
 * Shows one information item in a WebView and lets the user collect or share it. initView reads
 * informationId and isCollect from the Intent, wires the three buttons, configures the WebView and
 * asks the presenter for the item. The presenter answers through setRealTimeInfoData with a JSON
 * array, whose first element fills informations, sets the collect icon and supplies the HTML. A
 * collect tap flips isCollect before calling presenter.collect, so getCollect can show the state
 * just sent. startTime, set in initView, and informations feed the page statistics reported on
 * load and in onDestroy.
 */
package com.lornelio.lumbering.module.webview;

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
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.http.HttpTimeStatisticss;
import com.lornelio.lumbering.module.realtimeinfo.bean.InformationsBean;
import com.lornelio.lumbering.widget.ShareDialog;
import com.lornelio.lumbering.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MessageActivity extends BaseMVPActivity<AgreemnetContract.IAgreementView, AgreementPresenter> implements AgreemnetContract.IAgreementView, View.OnClickListener {
    private WebView webview;
    private String informationId;
    private IWXAPI api;
    /**
     * "1" means collected and any other value means not collected, matching every comparison
     * below; initView replaces this default with the Intent extra.
     */
    private String isCollect = "1";
    private ImageView iv_collect;
    /**
     * Wall-clock time the page opened, in milliseconds; onDestroy subtracts it to report how long
     * the page stayed open.
     */
    private long startTime;
    private HttpTimeStatisticss httpTimeStatisticss = new HttpTimeStatisticss();
    /**
     * Starts as an empty bean so the share dialog and onDestroy can read it before any data has
     * been parsed.
     */
    private InformationsBean informations = new InformationsBean();

    @Override
    protected AgreemnetContract.IAgreementView createView() {
        return this;
    }

    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initView() {
        // Both extras come from the launching Intent; the collect state arrives here and is
        // overwritten once the server data is parsed.
        informationId = getIntent().getStringExtra("informationId");
        isCollect = getIntent().getStringExtra("isCollect");
        startTime = System.currentTimeMillis();
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        // The item is only requested when an id was passed; without one the WebView stays empty
        // and the later callbacks never fire.
        if (!TextUtils.isEmpty(informationId)) {
            getPresenter().getRealTimeInfoData(informationId, "1");
        }

        webview = (WebView) findViewById(R.id.webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load followed links itself instead of handing
                // them to another app.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时不继续加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int error, String description, String failingUrl) {
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // JavaScript and DOM storage are enabled so scripts inside the loaded HTML can run and
        // keep local state.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setDomStorageEnabled(true);
        // The cache mode uses any cached copy of a resource, even an expired one, and goes to the
        // network only when none exists.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed content mode only exists from API 21, hence the version check; it lets an
            // HTTPS page pull HTTP images and scripts.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置WebView布局算法
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webview.getSettings().setLoadWithOverviewMode(true);
        //不支持缩放

        webview.getSettings().setSupportZoom(false);

        webview.getSettings().setUseWideViewPort(false);
        //隐藏WebView缩放按钮
        webview.getSettings().setBuiltInZoomControls(false);
    }

    @Override
    protected void init() {
    }

    @Override
    public void getFieldData(String data) {

    }

    @Override
    public void getAgreement(String data) {

    }

    /**
     * 加载网页内容
     *
     * @param html 网页HTML
     */
    private void setWebviewData(String html) {
        webview.getSettings().setBuiltInZoomControls(false);
        // With a null base URL, relative links in the HTML have nothing to resolve against, so the
        // content should use absolute URLs.
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void getCollect(String data) {
        // The response data is ignored; the icon and toast follow isCollect, which onClick flipped
        // before the request, so they show the state just requested.
        if (isCollect.equals("1")) {
            iv_collect.setImageResource(R.mipmap.shop_collect_selected);
            ToastUtil.showToastLong("收藏成功");
        } else {
            iv_collect.setImageResource(R.mipmap.playback_collect_normal);
            ToastUtil.showToastLong("收藏取消");
        }
    }

    @Override
    public void setRealTimeInfoData(String data) {
        if (data == null) {
            return;
        }
        // The response is parsed as a list of beans and only the first is used; null data or an
        // empty list leaves the page and icon unchanged.
        List<InformationsBean> informationsBean = JSON.parseArray(data, InformationsBean.class);
        if (informationsBean != null && informationsBean.size() > 0) {
            informations = informationsBean.get(0);
            isCollect = informationsBean.get(0).getIsCollect();
            // The icon reflects the server's collect state, overriding the value that came in the
            // Intent.
            iv_collect.setImageResource(isCollect.equals("1") ? R.mipmap.shop_collect_selected : R.mipmap.playback_collect_normal);
            if (!TextUtils.isEmpty(informationsBean.get(0).getContent())) {
                setWebviewData(informationsBean.get(0).getContent());
            }
            // Reports the page view with type "4" and the item's share link, built from the same
            // pattern used for sharing and for onDestroy.
            httpTimeStatisticss.pageStatisticss(this, "4", "https://www.lumber.example/template/" + Contants.SHARE_H5 + "?id=" +
                    informations.getInformationId() + "&type=2");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The duration is in whole seconds by integer division, so a 95,400 ms visit is reported
        // as "95". If no data loaded, the link holds the empty bean's id.
        httpTimeStatisticss.endStatisticss(this, SharedPreferencesUtils.getStringData("StatisticssId"),
                String.valueOf((System.currentTimeMillis() - startTime) / 1000),
                "https://www.lumber.example/template/" + Contants.SHARE_H5 + "?id=" + informations.getInformationId() + "&type=2");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_collect:
                // An empty stored token means the user is not logged in: a toast is shown and the
                // account screen opens after 1500 ms, from the Timer's own thread.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(new Intent(MessageActivity.this, AccountActivity.class));
                        }
                    };
                    timer.schedule(task, 1500);

                } else {
                    // The flag is flipped before the request because getCollect reads it to decide
                    // which icon and message to show.
                    if (isCollect.equals("1")) {
                        isCollect = "0";
                    } else {
                        isCollect = "1";
                    }
                    getPresenter().collect(informationId, isCollect);
                }
                break;
            case R.id.iv_share:
                ShareDialog shareDialog = new ShareDialog(MessageActivity.this);
                shareDialog.setOnConfirmListener(new ShareDialog.OnConfirmListener() {
                    @Override
                    public void onWxClick() {
                        // Both share handlers follow the same steps and differ only in the app id
                        // string passed in and the "flag" extra ("2" here, "1" in oncircleClick).
                        api = WXAPIFactory.createWXAPI(MessageActivity.this, Contants.WXKEY, false);
                        api.registerApp(Contants.WXKEY);
                        if (null != api && api.isWXAppInstalled()) {
                            Intent intentwx = new Intent(MessageActivity.this, WXEntryActivity.class);
                            intentwx.putExtra("flag", "2");
                            // Title, text and image go to SharedPreferences under fixed keys,
                            // while the link travels in the Intent extra.
                            SharedPreferencesUtils.saveString("shareType", "2");
                            SharedPreferencesUtils.saveString("content", informations.getRemark());
                            SharedPreferencesUtils.saveString("title", informations.getHeadline());
                            SharedPreferencesUtils.saveString("shareImageUrl", informations.getImgUrl());
                            intentwx.putExtra("shareWxUrl", "https://www.lumber.example/template/" + Contants.SHARE_H5 + "?id=" +
                                    informations.getInformationId() + "&type=2");
                            startActivity(intentwx);
                        } else {
                            Toast.makeText(MessageActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void oncircleClick() {
                        api = WXAPIFactory.createWXAPI(MessageActivity.this, "YOUR_WX_APP_ID", false);
                        api.registerApp("YOUR_WX_APP_ID");
                        if (null != api && api.isWXAppInstalled()) {
                            Intent intentwx = new Intent(MessageActivity.this, WXEntryActivity.class);
                            intentwx.putExtra("flag", "1");
                            SharedPreferencesUtils.saveString("shareType", "2");
                            SharedPreferencesUtils.saveString("content", informations.getRemark());
                            SharedPreferencesUtils.saveString("title", informations.getHeadline());
                            SharedPreferencesUtils.saveString("shareImageUrl", informations.getImgUrl());
                            intentwx.putExtra("shareWxUrl", "https://www.lumber.example/template/" + Contants.SHARE_H5 + "?id=" +
                                    informations.getInformationId() + "&type=2");
                            startActivity(intentwx);
                        } else {
                            Toast.makeText(MessageActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                shareDialog.show();
                break;
        }

    }
}
