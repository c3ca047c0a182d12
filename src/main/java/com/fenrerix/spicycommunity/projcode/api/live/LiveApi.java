/*
 * Retrofit declarations for live-stream access; each returns an RxJava Observable that emits a
 * converted live model bean.
 */
package com.fenrerix.spicycommunity.projcode.api.live;

import com.fenrerix.spicycommunity.projcode.live.model.LiveBean;
import com.fenrerix.spicycommunity.projcode.live.model.LiveCheckPassBean;
import com.fenrerix.spicycommunity.projcode.live.model.LivePassBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface LiveApi {
    @GET("/api.php")
    Observable<LiveCheckPassBean> checkPass(@QueryMap Map<String, String> options);

    /**
     * Without a leading slash, this path resolves under the base URL's path, and url fills its
     * last segment.
     */
    @GET("meShow/external/{url}")
    Observable<LiveBean> getLiveBean(@Path("url") String url, @QueryMap Map<String, String> options);

    @GET("/api.php")
    Observable<LivePassBean> getPass(@QueryMap Map<String, String> options);

}
