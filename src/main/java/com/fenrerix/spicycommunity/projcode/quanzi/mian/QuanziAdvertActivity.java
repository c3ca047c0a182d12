/*
 * Shows an external page in a WebView, taking the address and title from the launch bundle. Every
 * load goes through BackendRedirect.url first, including links tapped inside the page. The back
 * key walks the web history before it closes the screen.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.mian;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;

/**
 * 广告/外链页面：地址放在 "url"，标题放在 "title"
 */
@SuppressLint("SetJavaScriptEnabled")
public class QuanziAdvertActivity extends BaseActivity {

    private WebView mWebView;
    private String mUrl;
    private String mTitle;

    @Override
    public String getPageChineseName() {
        return "广告详情";
    }

    @Override
    protected void initIntent(Bundle bundle) {
        // Without a bundle both fields stay null, so the title is unset and no page is loaded.
        if (bundle != null) {
            mUrl = bundle.getString("url");
            mTitle = bundle.getString("title");
        }
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_quanzi_advert;
    }

    @Override
    protected String setCenterTitle() {
        return mTitle;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.quanzi_advert_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Returning true after loading the rewritten address stops the WebView from also loading
        // the original url itself.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(BackendRedirect.url(url));
                return true;
            }
        });
        // An empty or missing url skips the first load and leaves the page blank.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(BackendRedirect.url(mUrl));
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onBackPressed() {
        // mWebView is null until initView runs, so this check covers a back press that arrives
        // before then.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed here so it is released together with the screen, before the
        // base class finishes its own teardown.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
