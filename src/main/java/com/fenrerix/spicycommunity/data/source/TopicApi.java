/*
 * Retrofit endpoints for search, tags, thread detail, likes, collecting, reply and thread
 * moderation, posting, picture upload, prepayment and circles. Unlike the other interfaces here,
 * every method returns a raw-body Call<String>, so the caller must parse the text and choose
 * execute or enqueue itself. Most pass all their parameters as one query map, so the route of each
 * request lives in the map the caller builds.
 */
package com.fenrerix.spicycommunity.data.source;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * A Call<String> needs a String converter registered ahead of Gson, as MyApplication does for both
 * of its clients.
 */
public interface TopicApi {

    // 搜索除了各种帖子部分
    @GET( "/plugin.php" ) Call<String> searchUser( @QueryMap HashMap<String, String> map );

    // 搜索帖子
    @GET( "/search.php" ) Call<String> searchTopic( @QueryMap HashMap<String, String> map );

    // 根据类型获取可发送标签接口
    @GET( "/plugin.php" ) Call<String> getAllTag( @QueryMap HashMap<String, String> map );

    // 获取位置板块信息
    @GET( "/api.php" ) Call<String> getLocationPlate( @QueryMap HashMap<String, String> map );

    // 获取搜索版块标签列表
    @GET( "/plugin.php" ) Call<String> getSearchTag( @QueryMap HashMap<String, String> map );


    // 获取推荐标签
    @GET( "/api.php" ) Call<String> getRecommTag( @QueryMap HashMap<String, String> map );

    // 获取帖子内容
    @GET( "/plugin.php" ) Call<String> getTopicH5Detail( @QueryMap HashMap<String, String> map );

    // 添加好友接口
    @GET( "home.php" ) Call<String> addFriend( @QueryMap Map<String, String> map );

    // 赞帖子
    @GET( "/plugin.php" ) Call<String> digTopic( @QueryMap HashMap<String, String> map );

    // 赞回复
    @GET( "/plugin.php" ) Call<String> digReply( @QueryMap HashMap<String, String> map );

    // 收藏帖子
    @GET( "/plugin.php" ) Call<String> collectTopic( @QueryMap HashMap<String, String> map );

    // 取消收藏帖子
    @GET( "/plugin.php" ) Call<String> cancleCollectTopic( @QueryMap HashMap<String, String> map );

    // 举报回复
    @GET( "/plugin.php" ) Call<String> likeReply( @QueryMap HashMap<String, String> map );

    // 删除回复
    @GET( "/plugin.php" ) Call<String> deleteReply( @QueryMap HashMap<String, String> map );

    // 屏蔽回复
    @GET( "/plugin.php" ) Call<String> maskReply( @QueryMap HashMap<String, String> map );

    /**
     * These two calls have the same signature and differ only in name, so only the query map the
     * caller builds tells the server whether to sink or stick a post.
     */
    @GET( "/plugin.php" ) Call<String> downPost( @QueryMap HashMap<String, String> map );
    @GET( "/plugin.php" ) Call<String> stickyPost( @QueryMap HashMap<String, String> map );

    // 推荐或取消推荐帖子
    @GET( "/plugin.php" ) Call<String> recommOrCanclePost( @QueryMap HashMap<String, String> map, @Query( "del" ) Integer del );

    @GET( "/plugin.php" ) Call<String> creamPost( @QueryMap HashMap<String, String> map );

    // 举报帖子
    @POST( "/plugin.php" ) Call<String> reportTopic( @QueryMap HashMap<String, String> map );

    /**
     * A list of parts lets any number of files go in one request, with each part carrying its own
     * name and headers, while the query map stays in the URL rather than the body.
     */
    @Multipart
    @POST( "/plugin.php" ) Call<String> sendTopic( @QueryMap HashMap<String, String> map, @Part List<MultipartBody.Part> files );

    /**
     * This form-encoded variant sends the content map as body fields instead of multipart parts,
     * and routing still comes from the query map.
     */
    @FormUrlEncoded
    @POST( "/plugin.php" ) Call<String> sendTopicV2( @QueryMap HashMap<String, String> map, @FieldMap HashMap<String, String> content );

    //上传图片
    @Multipart
    @POST( "/plugin.php" )
    Call<String> uploadPic( @QueryMap HashMap<String, String> map,
                            @Part List<MultipartBody.Part> files
    );

    // 获取预支付ID
    @GET( "/api.php" ) Call<String> getPrePayID( @QueryMap HashMap<String, String> map );

    // 获取推荐的频道和帖子
    @GET( "/api.php" ) Call<String> searchRecommData( @QueryMap HashMap<String, String> map );

    // 搜索频道
    @GET( "/api.php" ) Call<String> searchChannel( @QueryMap HashMap<String, String>map );

    //创建圈子
    @FormUrlEncoded
    @POST( "/api.php" )
    Call<String> createCircle( @FieldMap HashMap<String, String> bodymap );

    //取消赞
    @GET( "/api.php?" )
    Call<String> cancelDig( @QueryMap HashMap<String, String> bodymap );
}
