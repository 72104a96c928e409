/*
 * Shows one web page inside the activity: a subclass supplies only the address, onCreate inflates
 * the layout, configures and loads the WebView, and page titles replace the header text.
 */
package com.zx.eselected.client.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

/**
 * 网页页面：标题栏（返回键、网页标题）加一个 WebView，打开子类 getUrl() 给出的地址；
 * 返回键先在网页历史里后退。
 */
public abstract class BaseWebActivity extends BaseActivity {
    protected WebView mWebView;
    private TextView mTitleView;

    /**
     * 要打开的网页地址
     */
    public abstract String getUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which otherwise returns null for the title
        // and the web view.
        setContentView(R.layout.activity_base_web);
        mTitleView = findViewById(R.id.title);
        mWebView = findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the header keeps its previous text until a page
                // reports one.
                if (mTitleView != null && !TextUtils.isEmpty(title)) {
                    mTitleView.setText(title);
                }
            }
        });
        String url = getUrl();
        // With a null or empty address nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class runs its own destruction.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
