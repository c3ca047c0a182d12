/*
 * Retrofit declarations for third-party and phone logins, account binding, password reset and user
 * lookup. Most return the raw body as a String; submitLog and phoneLogin convert theirs into
 * LoginBean, and getUserInfo into UserBean.
 */
package com.fenrerix.spicycommunity.projcode.api.login;

import com.fenrerix.spicycommunity.projcode.login.model.LoginBean;
import com.fenrerix.spicycommunity.projcode.login.model.UserBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LoginApi {

    @GET("/api/mobile/index.php")
    Call<String> sinaLoginCheck(@QueryMap HashMap<String, String> options);

    /**
     * Takes a single uid query parameter; if uid is null, Retrofit omits it from the URL rather
     * than sending an empty value.
     */
    @GET("/api/mobile/index.php")
    Call<UserBean> getUserInfo(@Query("uid") String uid);

    @GET("/api/mobile/index.php")
    Call<String> qqLoginCheck(@QueryMap HashMap<String, String> options);

    @GET("/api.php")
    Call<String> bindMalaAccount(@QueryMap HashMap<String, String> options);

    @GET("/api.php")
    Call<String> wxLoginCheck(@QueryMap HashMap<String, String> options);

    /**
     * Sends options in the URL and options2 as a form-encoded body; Retrofit rejects a null key or
     * value in either map when it builds the request.
     */
    @FormUrlEncoded
    @POST("/api/mobile/index.php")
    Call<LoginBean> submitLog(@QueryMap HashMap<String, String> options, @FieldMap HashMap<String, String> options2);

    @GET("/api/mobile/index.php")
    Call<String> createQQAccount(@QueryMap HashMap<String, String> options);

    @FormUrlEncoded
    @POST("/api.php")
    Call<String> resetPassWord(@QueryMap HashMap<String, String> options, @FieldMap HashMap<String, String> options2);

    @FormUrlEncoded
    @POST("/api.php")
    Call<LoginBean> phoneLogin(@QueryMap HashMap<String, String> options, @FieldMap HashMap<String, String> options2);
}
