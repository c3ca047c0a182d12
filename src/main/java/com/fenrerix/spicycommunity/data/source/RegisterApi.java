package com.fenrerix.spicycommunity.data.source;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 类名:       RegisterApi
 * 用途:       注册Api
 */

public interface RegisterApi {

    /**
     * 方法名称:  checkInfo
     *
     * @param infomap 类型
     * @return 返回值类型: Call<String>
     */
    @GET("/api.php")
    Call<String> checkInfo(@QueryMap HashMap<String, String> infomap);

    /**
     * 方法名称:  sendEmail
     * 功能描述:  发送邮箱验证码
     *
     * @param infomap 类型
     * @return 返回值类型: Call<String>
     */
    @GET("/plugin.php")
    Call<String> sendEmail(@QueryMap HashMap<String, String> infomap);

    /**
     * 方法名称:  completeCode
     * 功能描述:  完善资料
     *
     * @return 返回值类型: Call<Bean>
     */
    Call<Bean> completeCode();

    /**
     * 方法名称:  getLoginCode
     * 功能描述:  获取登录验证码
     *
     * @param map   集合
     * @param route 方法
     * @param acount 手机号
     * @return 返回值类型: Observable<BaseJsonBean>
     */

    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean> getLoginCode(@QueryMap HashMap<String, String> map, @Field("action") String route, @Field("phone") String acount);

    /**
     * 方法名称:  registerByThird
     * 功能描述:  第三方注册
     *
     * @return 返回值类型: Observable<BaseJsonBean>
     * @param map
     * @param plugin
     * @param controller
     */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean> registerByThird(@Query("id") String plugin, @Query("controller") String controller, @FieldMap Map<String, String> map);

    /**
     * 方法名称:  sendPhoneCode
     * 功能描述:  手机注册发送验证码
     *
     * @return 返回值类型: Observable<BaseJsonBean>
     * @param map
     * @param plugin
     * @param controller
     */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean> sendPhoneCode(@Query("id") String plugin, @Query("controller") String controller, @FieldMap Map<String, String> map);

    /**
     * 方法名称:  sendNickAndPassword
     * 功能描述:  完善资料提交接口
     *
     * @param map 类型
     * @param infomap 类型
     * @return 返回值类型: Call<String>
     */
    @FormUrlEncoded
    @POST("/plugin.php")
    Call<String> sendNickAndPassword(@QueryMap HashMap<String, String> map, @FieldMap HashMap<String, String> infomap);
}
