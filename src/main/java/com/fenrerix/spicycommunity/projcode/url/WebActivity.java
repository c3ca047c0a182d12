/*
 * Shows a web page whose address arrives in the "string_data" extra, in a WebView with JavaScript
 * and DOM storage turned on. The MobilePhoneCall bridge is attached only when
 * AppConfigManager.isSecurityUrl accepts the BackendRedirect form of that start address, so the
 * check is made once, against the first page, and not for pages reached later. Each link tap is
 * rewritten through BackendRedirect.url and may be handed off by
 * AppConfigManager.openOutsideWhitelist. Page progress drives the progress bar and the page title
 * drives the title bar. The share icon starts hidden and can be shown through showTitleShareView,
 * part of the ICommonView this activity hands to CommonJavaInterface; tapping the icon shares the
 * current title and the start address.
 */
package com.fenrerix.spicycommunity.projcode.url;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;
import com.fenrerix.spicycommunity.widget.popupwindow.UMShareBoard;

/**
 * H5页面：地址放在 "string_data"，页面通过 MobilePhoneCall 调用 CommonJavaInterface
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity implements ICommonView {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mUrl;
    private UMShareBoard mShareBoard;

    @Override
    public String getPageChineseName() {
        return "网页";
    }

    @Override
    protected void initIntent(Bundle bundle) {
        if (bundle != null) {
            // mUrl stays null when there is no bundle or no "string_data" key; nothing is then
            // loaded and the share target is null.
            mUrl = bundle.getString("string_data");
        }
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.wv_web);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_progress);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The bridge object is always built and given this view, but it is registered with the
        // WebView only under the whitelist check below.
        CommonJavaInterface commonJavaInterface = new CommonJavaInterface(this, mWebView);
        commonJavaInterface.setCommonView(this);
        // 只有白名单里的页面能调 MobilePhoneCall
        if (AppConfigManager.isSecurityUrl(AppConfigManager.getAppConfigBean(this), BackendRedirect.url(mUrl))) {
            // Pages reach the object by this exact name; ReadJobsTest looks it up as
            // "MobilePhoneCall" to tell whether the bridge is attached.
            mWebView.addJavascriptInterface(commonJavaInterface, "MobilePhoneCall");
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 站内地址按服务器设置改写后再打开
                String target = BackendRedirect.url(url);
                // Returning true stops the WebView from loading the link; in ReadJobsTest an
                // outside link taken this way starts an ACTION_VIEW intent and the page stays
                // where it was.
                if (AppConfigManager.openOutsideWhitelist(view.getContext(), target)) {
                    return true;
                }
                // If the rewrite left the address unchanged, returning false lets the WebView load
                // it normally; otherwise the rewritten address is loaded here and true is returned
                // so the original address is not loaded as well.
                if (target.equals(url)) {
                    return false;
                }
                view.loadUrl(target);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Nothing in this class sets the bar visible again, so it stays hidden after the
                // first page finishes, even while later pages load.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title hides the centre text in updateTitle, and that text is what the
                // share board later uses as its title.
                updateTitle(title);
            }
        });
        // Hidden at start; only a later showTitleShareView(true) makes the share icon tappable.
        showTitleShareView(false);
        if (!TextUtils.isEmpty(mUrl)) {
            // The start address goes through getDealCookieUrl and then BackendRedirect.url; in
            // ReadJobsTest an outside address comes out of both steps unchanged.
            mWebView.loadUrl(BackendRedirect.url(AppConfigManager.getDealCookieUrl(this, mUrl)));
        }
    }

    @Override
    protected void initListener() {
        right_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBoard();
            }
        });
    }

    @Override
    protected int setRightImage() {
        return R.mipmap.icon_share;
    }

    private void showShareBoard() {
        UMShareBoard.ShareBean shareBean = new UMShareBoard.ShareBean();
        // The title is whatever the title bar shows now, possibly an empty string, while the
        // target is always the start address mUrl, not the page currently shown.
        shareBean.setTitle(center_text.getText().toString());
        shareBean.setTargetUrl(mUrl);
        // The board is built once and reused; later taps only swap in the new bean, and
        // hideActionView runs only at that first build.
        if (mShareBoard == null) {
            mShareBoard = new UMShareBoard(shareBean, this);
            mShareBoard.hideActionView();
        } else {
            mShareBoard.setShareBean(shareBean);
        }
        mShareBoard.showPopAtLocation(mWebView, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    @Override
    public void showTitleShareView(boolean isVisible) {
        right_img1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateTitle(String title) {
        center_text.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        center_text.setText(title);
    }

    @Override
    public void onBackPressed() {
        // 网页有上一页时先返回上一页
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // mWebView is still null if initView never ran; the WebView is destroyed before
        // super.onDestroy.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
