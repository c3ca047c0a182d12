package com.fenrerix.spicycommunity.data.source;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.VideoThreadBean;
import com.fenrerix.spicycommunity.projcode.my.posts.model.MyPostBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/** * @projectName: SpicyCommunity 
 * @packageName: com.fenrerix.spicycommunity.data.source 
 * @className: MyApi
 * @description: 获取我的相关接口信息
 */

public interface MyApi {

    /**
     * @description: 获取我的发表列表
     */
    @GET("/plugin.php")
    Call<String> getPublishPosts(@QueryMap HashMap<String, String> params);

    /**
     * @description: 获取我回复过的话题列表
     */
    @GET("/plugin.php")
    Call<String> getReplyPosts(@QueryMap HashMap<String, String> params);

    /**
     * @description: 获取附近的人
     */
    @GET("/api.php")
    Call<String> getNearbyPeople(@QueryMap HashMap<String, String> params);

    /*获取用户的帖子**/
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<List<MyPostBean>>> getUserPost(@Query("id") String id, @Query("controller") String controller, @FieldMap Map<String,String> params);

    /*获取用户发布的主题帖**/
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<List<MyPostBean>>> getUserPublishPost(@Query("id") String id, @Query("controller") String controller, @FieldMap Map<String,String> params);

    /*个人中心 获取个人用户发布视频列表*/
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<List<VideoThreadBean>>> getUserPublishVideoPost(@Query("id") String id, @Query("controller") String controller, @FieldMap Map<String,String> params);

    /**
     * @description: 获取附近话题
     */
    @GET("/api.php")
    Call<String> getNearbyTopic(@QueryMap HashMap<String, String> params);

}
