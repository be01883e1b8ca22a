package com.lornelio.lumbering.module.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;

/**
 * A web page (extra "url") under the extra "title": privacy policy, rules pages, banner links.
 */
public class WebActivity extends BaseActivity {
    private WebView webview;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initView() {
        webview = findViewById(R.id.webview);
        // Links open inside this page rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        // Needed by pages that use localStorage or sessionStorage; without it their scripts cannot
        // store anything.
        webview.getSettings().setDomStorageEnabled(true);
    }

    @Override
    protected void init() {
        set_title(getIntent().getStringExtra("title"));
        // The page loads only after initView has set up the client and settings.
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
