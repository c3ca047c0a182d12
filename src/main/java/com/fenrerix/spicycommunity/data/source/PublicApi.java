package com.fenrerix.spicycommunity.data.source;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.data.bean.VideoConfigBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/** * @projectName: SpicyCommunity 
 * @packageName: com.fenrerix.spicycommunity.data.source 
 * @className: PublicApi
 * @description: 公共接口
 */

public interface PublicApi {
    /**
     * 获取app配置信息
     * */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<AppConfigBean>> getAppConfig(@Query("id") String id, @Query("controller") String controller, @FieldMap HashMap<String, String> params);

    /**
     * 获取视频配置接口
     * */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<VideoConfigBean>> getVideoConfig(@Query("id") String id, @Query("controller") String controller, @FieldMap HashMap<String, String> params);

    /**
     * 举报帖子或用户
     * @param params: 封装所用参数
     * */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean> denounce(@Query("id") String id, @Query("controller") String controller, @FieldMap Map<String,String> params);
}
