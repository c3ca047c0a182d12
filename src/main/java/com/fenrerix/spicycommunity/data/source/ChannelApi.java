package com.fenrerix.spicycommunity.data.source;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** * @projectName: SpicyCommunity 
 * @packageName: com.fenrerix.spicycommunity.data.source 
 * @className: ChannelApi
 * @description: 频道详情相关接口
 */

public interface ChannelApi {


    /**
     * @description: 回复主题列表
     */
    @GET("/api.php")
    Call<String> getNewestReply(@QueryMap HashMap<String, String> params);

    /**
     * @description: 最新主题列表
     */
    @GET("/api.php")
    Call<String> getNewestTopic(@QueryMap HashMap<String, String> params);


    /**
     * @description: 获取板块的置顶帖子
     */
    @GET("/plugin.php")
    Call<String> getTopPost(@QueryMap HashMap<String,String> params);

    /**
     * 评论
     * */
    @GET("/plugin.php")
    Call<String> replyPost(@QueryMap HashMap<String,String> params);




}
