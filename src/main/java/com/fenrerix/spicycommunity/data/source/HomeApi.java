/*
 * Declares the home-screen channel and ad endpoints as a Retrofit interface in which every method
 * returns Call<String>, leaving callers to parse the raw response body. Most methods are GET
 * requests whose whole query comes from the caller's HashMap, sent to /api.php or /plugin.php. The
 * two ad lists go to /api with an Accept header that admits text/html. getMeChannelDetails is
 * overloaded: one form is a GET with only query parameters, and the other is a form-encoded POST
 * that splits the parameters into query and body maps.
 */
package com.fenrerix.spicycommunity.data.source;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/** * @projectName: SpicyCommunity 
 * @packageName: com.fenrerix.spicycommunity.data.source 
 * @className: HomeApi
 * @description: 首页信息获取
 */

public interface HomeApi {
    /*获取频道列表**/
    @GET("/api.php")
    Call<String> getAllChannel(@QueryMap HashMap<String,String> params);

    /*获取热门频道**/
    @GET("/plugin.php")
    Call<String> getHotChannelDetails(@QueryMap HashMap<String,String> params);

    /*获取我的频道**/
    @GET("/api.php")
    Call<String> getMeChannelDetails(@QueryMap HashMap<String,String> params);

    /**
     * Like the other plugin GETs, every query parameter comes from the caller's map, and the raw
     * body is returned unparsed.
     */
    @GET("/plugin.php")
    Call<String> getSubmittedChannel(@QueryMap HashMap<String,String> params);

    /*获取首页的轮播图*/
    @GET("/api")
    @Headers({"Accept:text/html,*/*"})
    Call<String> getHomeAdList(@QueryMap HashMap<String,String> params);

    /*获取广告图片**/
    @GET("/api")
    @Headers({"Accept:text/html,*/*"})
    Call<String> getAllAdList(@QueryMap HashMap<String,String> params);

    /**
     * 获取首页的频道
     * */
    @GET("/api.php")
    Call<String> getHomeChannelList(@QueryMap HashMap<String,String> params);

    /**
     *  添加频道
     * */
    @GET("/plugin.php")
    Call<String> collectionChannel(@QueryMap HashMap<String, String> params);

    /**
     * 删除频道
     * */
    @GET("/plugin.php")
    Call<String> cancelCollectionChannel(@QueryMap HashMap<String, String> params);

    /**
     * 获取全部频道接口
     * */
    @GET("/plugin.php")
    Call<String> getAllChannelV2(@QueryMap HashMap<String, String> params);

    /**
     * 我的频道接口
     * */
    @FormUrlEncoded
    @POST("/api.php")
    Call<String> getMeChannelDetails(@QueryMap HashMap<String,String> queryParams,
                                      @FieldMap HashMap<String,String> fieldParams);

    /**
     * 频道切换接口
     * */
    @FormUrlEncoded
    @POST("/plugin.php")
    Call<String> getOtherChannelDetails(@QueryMap HashMap<String,String> queryParams,
                                        @FieldMap HashMap<String,String> fieldParams);

}
