/*
 * Retrofit declarations for topics, replies, search, tags, circles and post moderation. Most share
 * the same two server paths, so the caller's query map alone selects the action. All return the
 * raw body as a String for the caller to interpret.
 */
package com.fenrerix.spicycommunity.projcode.api.topic;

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

public interface TopicApi {
    @GET("/api/mobile/index.php")
    Call<String> getTopicH5Detail(@QueryMap HashMap<String, String> options);

    /**
     * Multipart POST: each element of partList becomes one body part, so callers build the text
     * and file parts themselves.
     */
    @Multipart
    @POST("/api/mobile/index.php")
    Call<String> sendTopic(@QueryMap HashMap<String, String> options, @Part List<MultipartBody.Part> partList);

    /**
     * Same multipart shape and path as sendTopic; only the query map the caller passes tells them
     * apart.
     */
    @Multipart
    @POST("/api/mobile/index.php")
    Call<String> uploadPic(@QueryMap HashMap<String, String> options, @Part List<MultipartBody.Part> partList);

    /**
     * Form-encoded variant of topic sending: options go in the URL and options2 as body fields, so
     * no file parts can be attached.
     */
    @FormUrlEncoded
    @POST("/api/mobile/index.php")
    Call<String> sendTopicV2(@QueryMap HashMap<String, String> options,
                             @FieldMap HashMap<String, String> options2);

    @GET("/api/mobile/index.php")
    Call<String> collectTopic(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> cancleCollectTopic(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> digTopic(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> digReply(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> likeReply(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> maskReply(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> deleteReply(@QueryMap HashMap<String, String> options);

    @GET("/api.php?")
    Call<String> cancelDig(@QueryMap HashMap<String, String> options);

    /**
     * A POST without a body annotation, so all report parameters travel in the query string.
     */
    @POST("/api/mobile/index.php")
    Call<String> reportTopic(@QueryMap HashMap<String, String> options);

    @GET("/search.php")
    Call<String> searchTopic(@QueryMap HashMap<String, String> options);

    /**
     * 用户昵称搜索
     */
    @GET("/api/mobile/index.php")
    Call<String> searchUser(@QueryMap HashMap<String, String> options);

    /**
     * 获取最近搜索的推荐
     */
    @GET("/api.php")
    Call<String> searchRecommData(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> getAllTag(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> getSearchTag(@QueryMap HashMap<String, String> options);

    /**
     * Sends its fields only in the form body; unlike most methods here, no query map is attached,
     * so any action selector must be among the fields.
     */
    @FormUrlEncoded
    @POST("/api.php")
    Call<String> createCircle(@FieldMap HashMap<String, String> options);

    /**
     * Relative path without a leading slash, resolved under the base URL's path; it also accepts
     * the Map interface rather than HashMap.
     */
    @GET("home.php")
    Call<String> addFriend(@QueryMap Map<String, String> options);

    @GET("/api.php")
    Call<String> searchChannel(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> downPost(@QueryMap HashMap<String, String> options);

    /**
     * del is appended as an extra query parameter; passing null makes Retrofit leave it out of the
     * URL entirely.
     */
    @GET("/plugin.php")
    Call<String> recommOrCanclePost(@QueryMap HashMap<String, String> options, @Query("del") Integer isDel);

    @GET("/api.php")
    Call<String> getLocationPlate(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> stickyPost(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> creamPost(@QueryMap HashMap<String, String> options);

    @GET("/api.php")
    Call<String> getPrePayID(@QueryMap HashMap<String, String> options);

    @GET("/api.php")
    Call<String> getRecommTag(@QueryMap HashMap<String, String> options);
}
