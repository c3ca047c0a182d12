/*
 * Retrofit declarations for registration: verification codes, info checks, email sending, and
 * submitting a nickname and password. Apart from completeCode, responses come back as raw String
 * bodies.
 */
package com.fenrerix.spicycommunity.projcode.api.register;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RegisterApi {

    /**
     * A POST with no body annotation, so every parameter travels in the URL query string.
     */
    @POST("/api/mobile/index.php")
    Call<String> getCode(@QueryMap HashMap<String, String> options);

    @GET("/api.php")
    Call<String> checkInfo(@QueryMap HashMap<String, String> options);

    @GET("/api/mobile/index.php")
    Call<String> sendEmail(@QueryMap HashMap<String, String> options);

    @FormUrlEncoded
    @POST("/api/mobile/index.php")
    Call<String> sendNickAndPassword(@QueryMap HashMap<String, String> options, @FieldMap HashMap<String, String> options2);


    Call<Bean> completeCode();
}
