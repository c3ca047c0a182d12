/*
 * Declares one POST carrying live history data; options go in the query string, options2 is sent
 * as form fields, and the result is emitted as a LiveHistoryListBean.
 */
package com.fenrerix.spicycommunity.projcode.api.live;

import com.fenrerix.spicycommunity.projcode.live.model.LiveHistoryListBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface LiveSaveHistoryApi {
    @FormUrlEncoded
    @POST("/api.php")
    Observable<LiveHistoryListBean> liveHistory(@QueryMap Map<String, String> options, @FieldMap Map<String, String> options2);

}
