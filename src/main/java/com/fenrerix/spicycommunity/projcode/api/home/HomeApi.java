/*
 * Retrofit declarations for home-screen ads and for listing, detailing and favouriting channels.
 * Every method returns the raw body as a String. Most send only query parameters, while the two
 * POST methods also carry form fields in the body.
 */
package com.fenrerix.spicycommunity.projcode.api.home;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HomeApi {
    /**
     * Overrides the Accept header so the server may answer with HTML or anything else; unlike the
     * other endpoints here, the path has no .php suffix.
     */
    @Headers({"Accept:text/html,*/*"})
    @GET("/api")
    Call<String> getHomeAdList(@QueryMap HashMap<String, String> options);

    @Headers({"Accept:text/html,*/*"})
    @GET("/api")
    Call<String> getAllAdList(@QueryMap HashMap<String, String> options);

    @GET("/api.php")
    Call<String> getHomeChannelList(@QueryMap HashMap<String, String> options);

    @GET("/api.php")
    Call<String> getMeChannelDetails(@QueryMap HashMap<String, String> options);

    /**
     * Overload of the GET above with the same path and query map, but sent as a POST with options2
     * encoded as form fields in the body.
     */
    @FormUrlEncoded
    @POST("/api.php")
    Call<String> getMeChannelDetails(@QueryMap HashMap<String, String> options, @FieldMap HashMap<String, String> options2);

    @FormUrlEncoded
    @POST("/api/mobile/index.php")
    Call<String> getOtherChannelDetails(@QueryMap HashMap<String, String> options, @FieldMap HashMap<String, String> options2);

    @GET("/api/mobile/index.php")
    Call<String> getAllChannelV2(@QueryMap HashMap<String, String> options);

    @GET("/plugin.php")
    Call<String> getHotChannelDetails(@QueryMap HashMap<String, String> options);

    @GET("/api.php")
    Call<String> getAllChannel(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> collectionChannel(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> cancelCollectionChannel(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> getSubmittedChannel(@QueryMap HashMap<String, String> options);
}
