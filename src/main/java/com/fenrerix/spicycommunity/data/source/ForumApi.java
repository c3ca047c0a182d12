package com.fenrerix.spicycommunity.data.source;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.VideoThreadBean;
import com.fenrerix.spicycommunity.data.bean.complex.HomeForumsBean;
import com.fenrerix.spicycommunity.data.bean.complex.HomeThreadList;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/** * @projectName: SpicyCommunity
 * @packageName: com.fenrerix.spicycommunity.data.source
 * @className: ForumApi
 * @description: 帖子接口
 */
public interface ForumApi{

    // 获取帖子列表
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<HomeThreadList>> getPostList(@Query("id") String id, @Query("controller") String controller, @FieldMap Map<String, String> params);

    // 获取热门的帖子
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<List<HomeTopicBean>>> getHotThread(@Query("id") String id, @Query("controller") String controller, @FieldMap Map<String, String> params);

    // 获取顶部帖子
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<List<HomeTopicBean>>> getTopPostList(@Query("id") String id, @Query("controller") String controller, @FieldMap Map<String, String> params);

    // 获取板块分类
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<HomeForumsBean>> getForumCategory(@Query("id") String id, @Query("controller") String controller, @FieldMap Map<String, String> params);

    // 获取视频列表
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<List<VideoThreadBean>>> getVideoList(@Query("id") String id, @Query("controller") String controller, @FieldMap Map<String, String> params);
}
