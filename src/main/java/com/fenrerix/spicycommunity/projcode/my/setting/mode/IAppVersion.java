/*
 * Retrofit service for the version check: a GET to api with the map as query parameters, returning
 * an AppVersionBean Observable.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.mode;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IAppVersion
{
    @Headers("Accept: text/html,*/*")
    @GET("api")
    Observable<AppVersionBean> getAppVersion(
            @QueryMap Map<String, String> param);
}
