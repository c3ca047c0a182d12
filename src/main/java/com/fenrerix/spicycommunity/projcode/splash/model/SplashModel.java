/*
 * Builds the two startup requests, app config and video config, on a PublicApi created from the
 * default Retrofit instance. Each returns an Observable that subscribes on the io scheduler and
 * delivers on the Android main thread, so subscribers such as SplashPresenter can update views
 * directly.
 */
package com.fenrerix.spicycommunity.projcode.splash.model;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.data.bean.VideoConfigBean;
import com.fenrerix.spicycommunity.data.source.PublicApi;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe : 启动时的配置：app配置信息、视频配置
 */
public class SplashModel extends IBaseModel {

    private PublicApi mPublicApi;

    public SplashModel() {
        mPublicApi = BaseApplication.getDefaultRetrofit().create(PublicApi.class);
    }

    /**
     * 经纬度为空时不传
     */
    public Observable<BaseJsonBean<AppConfigBean>> getAppConfig(String longitude, String latitude) {
        // The common parameters are copied into a new map, so the action and location added here
        // stay out of the shared map.
        HashMap<String, String> params = new HashMap<>(BaseApplication.getCommonParams());
        params.put("action", "appconfig");
        // Both values must be non-empty. With longitude 116.4 and an empty latitude, neither is
        // sent.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        }
        return mPublicApi.getAppConfig("qianfan:index", "setting", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseJsonBean<VideoConfigBean>> getVideoConfig() {
        HashMap<String, String> params = new HashMap<>(BaseApplication.getCommonParams());
        params.put("action", "videoconfig");
        return mPublicApi.getVideoConfig("qianfan:index", "video", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
