/*
 * Requests the app config at startup through SplashModel and turns the outcome into a single view
 * call. A usable config is saved with AppConfigManager and its open image is passed to showAd. An
 * error code, missing data, a failure or an exception all lead to hideAd.
 */
package com.fenrerix.spicycommunity.projcode.splash.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.splash.model.SplashModel;
import com.fenrerix.spicycommunity.projcode.splash.view.ISplashView;

/**
 * 启动页：取app配置并保存，有配置时交给页面显示启动广告，请求失败时直接进入
 */
public class SplashPresenter extends BasePresenter<ISplashView, SplashModel> {

    public SplashPresenter(ISplashView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new SplashModel();
    }

    public void getAppConfig(String longitude, String latitude) {
        addSubscribe(iBaseModel.getAppConfig(longitude, latitude)
                .subscribe(new BaseSubscriber<BaseJsonBean<AppConfigBean>>() {
                    @Override
                    protected void onSuccess(BaseJsonBean<AppConfigBean> data) {
                        // Only errCode 0 with non-null data counts as success. The config is
                        // stored before the view is told, and getOpenimg may return null, which
                        // means no ad.
                        if (data.getErrCode() == 0 && data.getData() != null) {
                            AppConfigManager.saveAppConfigBean(context, data.getData());
                            iBaseView.showAd(data.getData().getOpenimg());
                        } else {
                            iBaseView.hideAd();
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // super runs first, then the view is told to skip the ad, so startup
                        // continues after a failed request.
                        super.onFailure(message, code);
                        iBaseView.hideAd();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        super.onException(e);
                        iBaseView.hideAd();
                    }
                }));
    }
}
