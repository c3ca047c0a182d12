/*
 * Retrofit request declarations for channel posts and topics; each method is a GET whose
 * parameters come only from the caller's query map, and each returns the unparsed body as a
 * String.
 */
package com.fenrerix.spicycommunity.projcode.api.channel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ChannelApi {

    @GET("/api/mobile/index.php")
    Call<String> replyPost(@QueryMap HashMap<String, String> map);

    @GET("/api/mobile/index.php")
    Call<String> getTopPost(@QueryMap HashMap<String, String> map);

    @GET("/api.php")
    Call<String> getNewestTopic(@QueryMap HashMap<String, String> map);

    @GET("/api.php")
    Call<String> getNewestReply(@QueryMap HashMap<String, String> map);

}
