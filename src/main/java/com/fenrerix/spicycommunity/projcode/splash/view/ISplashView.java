/*
 * View contract for the splash screen. SplashPresenter ends each config request with exactly one
 * call, either showAd or hideAd.
 */
package com.fenrerix.spicycommunity.projcode.splash.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.data.AppConfigBean;

/**
 * 启动页
 */
public interface ISplashView extends IBaseView {

    void showOrHideGuide();

    void setAdTime();

    /**
     * @param startAdBean 启动广告，为 null 时没有广告
     */
    void showAd(AppConfigBean.Openimg startAdBean);

    //不显示广告，直接进入
    void hideAd();
}
