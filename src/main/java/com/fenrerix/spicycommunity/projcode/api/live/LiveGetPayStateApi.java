/*
 * Declares one form-encoded POST for a live payment's state; options go in the URL, options2 goes
 * in the body, and the result is emitted as a LivePayStateBean.
 */
package com.fenrerix.spicycommunity.projcode.api.live;

import com.fenrerix.spicycommunity.projcode.live.model.LivePayStateBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface LiveGetPayStateApi {
    @FormUrlEncoded
    @POST("/api.php")
    Observable<LivePayStateBean> getPayState(@QueryMap Map<String, String> options, @FieldMap Map<String, String> options2);
}
