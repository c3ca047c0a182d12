/*
 * Drives a WebView that shows one forum thread through a web page, talking to that page by calling
 * its JavaScript functions through "javascript:" URLs. The constructor configures the view,
 * exposes the JS helper to the page and installs a client that routes every link and runs the
 * page's init once a load finishes. loadThread sets the thread id and reloads the page. The mInit
 * flag, shared by loadThread and onPageFinished, makes init run once per load. The user token is
 * looked up lazily and cached.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.url.CommonJavaInterface;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;

/**
 * 访问thread 帮助类
 */

public class ThreadDetailHelper extends CommonJavaInterface implements ThreadContact.Helper {
    /**
     * Thread id handed to the page's init; stays null until loadThread is called.
     */
    private String tid;
    private String token;
    private String mThreadUrl;
    private boolean mInit;
    private ThreadContact.JSHelper mJsHelper;

    public ThreadDetailHelper(WebView webView, Activity activity, ThreadContact.JSHelper jsHelper) {
        super(activity, webView);
        this.mJsHelper = jsHelper;
        // Falls back to a built-in address when the configured URL is empty.
        this.mThreadUrl = AppConfigManager.getAppConfigBean(webView.getContext()).getThread_html_url();
        if (TextUtils.isEmpty(mThreadUrl)) {//设置保证不为空
            mThreadUrl = "https://203.0.113.27/o/";
        }
        // Set before any load, so the first page to finish will run init.
        mInit = true;
        init();
    }

    @Override
    public void loadThread(String tid) {
        mInit = true;
        this.tid = tid;
        mWebView.setVisibility(View.INVISIBLE);//设置不可见
        mWebView.loadUrl(BackendRedirect.url(mThreadUrl));
    }

    @Override
    public void refresh() {
        // Re-runs the page's init with the current id and token without reloading the page.
        mWebView.loadUrl("javascript: init('" + tid + "','" + getToken() + "')");
    }

    @Override
    public void fontsize(String size) {
        // The size is inserted unquoted, so "16" becomes fontsize(16) as a JS number.
        mWebView.loadUrl("javascript: fontsize(" + size + ")");
    }

    @Override
    public void zan() {
        mWebView.loadUrl("javascript: zan()");
    }

    @Override
    public void jumpreplybox() {
        mWebView.loadUrl("javascript: jumpreplybox()");
    }

    @Override
    public void jumpPage(int page) {
        mWebView.loadUrl("javascript: jumpPage(" + page + ")");
    }

    @SuppressLint("JavascriptInterface")
    private void init() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置js可用
        webSettings.setBlockNetworkImage(!GlideUtils.needShowImage());// is 不显示网络图片
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//单列浏览
        webSettings.setUseWideViewPort(false);//不使用宽视口
        webSettings.setLoadWithOverviewMode(true);//缩放自适应
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存:
        // The page reaches the helper's exposed methods through the global name MobilePhoneCall.
        mWebView.addJavascriptInterface(mJsHelper, "MobilePhoneCall");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never loads a URL by itself:
                // whitelisted URLs are not loaded here, and any other URL is reloaded after
                // getDealCookieUrl rewrites it.
                if (AppConfigManager.openOutsideWhitelist(view.getContext(), url)) {
                    return true;
                }
                view.loadUrl(AppConfigManager.getDealCookieUrl(view.getContext(), url));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成执行js接口
                if (mInit) {
                    // Cleared before init is called, so later finishes from link loads skip it.
                    mInit = false;
                    mWebView.loadUrl("javascript: init('" + tid + "','" + getToken() + "')");
                }
            }
        });
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    @Override
    public void onDetory() {
        mWebView.setWebChromeClient(null);
        mWebView.loadUrl("");
        mWebView.destroy();
        // Any later call on this helper needs the view, so nothing may be called after this.
        mWebView = null;
    }

    String getToken() {
        // Looks the token up again on each call while it is empty, including when there is no user
        // info.
        if (TextUtils.isEmpty(token)) {
            UserBean userBean = UserInfoManager.getUserInfo(mWebView.getContext());
            if (userBean != null) {
                token = userBean.getOauth_token();
            }
        }
        return token;
    }
}
