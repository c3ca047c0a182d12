/*
 * Declares the login and account-binding endpoints for Retrofit in two styles. Call-returning
 * methods are executed or enqueued by the caller, while Observable-returning methods rely on
 * Retrofit's RxJava call adapter. Requests are routed either by explicit id and controller query
 * parameters or by a query map the caller builds. Form-encoded POSTs take their body from a
 * FieldMap. Responses come back as raw strings, a bare UserBean, or BaseJsonBean wrappers around
 * the expected payload.
 */
package com.fenrerix.spicycommunity.data.source;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.MobPhoneBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;

import java.util.HashMap;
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
 * @className: LoginApi
 * @description: 用户登录相关接口
 */

public interface LoginApi {
    /*获取用户详细信息，登陆需要上传*/
    @GET("/plugin.php")
    Call<UserBean> getUserInfo(@Query("uid") String uid);

    /*第三方登陆调用接口*/
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<UserBean>> thirdLogin(@Query("id") String id,
                                                  @Query("controller") String controller,
                                                  @FieldMap Map<String, String> params);

    /*果壳登陆*/
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean> bindThirdLogin(@Query("id") String id,
                                                  @Query("controller") String controller,
                                                  @FieldMap Map<String, String> params);

    /*绑定第三方手机登录*/
    @GET("/api.php")
    Call<String> bindMalaAccount(@QueryMap HashMap<String,String> params);

    /*新浪登录回调检查*/
    @GET("/plugin.php")
    Call<String> sinaLoginCheck(@QueryMap HashMap<String,String> params);

    /*腾讯QQ登录回调检查*/
    @GET("/plugin.php")
    Call<String> qqLoginCheck(@QueryMap HashMap<String,String> params);

    /*腾讯QQ创建用户*/
    @GET("/plugin.php")
    Call<String> createQQAccount(@QueryMap HashMap<String,String> params);

    /*微信登录回调检查*/
    @GET("/api.php")
    Call<String> wxLoginCheck(@QueryMap HashMap<String,String> params);

    /**
     * 重设密码
     * */
    @FormUrlEncoded
    @POST("/api.php")
    Call<String> resetPassWord(@QueryMap HashMap<String,String> queryParams,
                               @FieldMap HashMap<String,String> fieldParams);

    /*提交用户登录日志*/
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<UserBean>> submitLog(@QueryMap HashMap<String,String> queryParams,
                                             @FieldMap HashMap<String,String> fieldParams);

    /**
     * 手机登录
     */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<UserBean>> phoneLogin(@QueryMap HashMap<String,String> queryParams,
                                                  @FieldMap HashMap<String,String> fieldParams);

    /**
     * This is a GET even though it takes id and controller arguments, so the extra params map also
     * goes into the URL query rather than a form body.
     */
    @GET("/plugin.php")
    Observable<BaseJsonBean<MobPhoneBean>> getPhoneByMobLink(@Query("id") String id, @Query("controller") String controller, @QueryMap Map<String, String> params);

    /**
     * Declared with Object as the payload type, so no bean class is bound to the response data;
     * the form fields come entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<Object>> checkUserName(@Query("id") String id, @Query("controller") String controller, @FieldMap Map<String, String> params);

}
