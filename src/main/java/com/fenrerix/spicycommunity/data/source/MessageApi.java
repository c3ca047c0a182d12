package com.fenrerix.spicycommunity.data.source;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.CommentBean;
import com.fenrerix.spicycommunity.data.bean.LikeBean;
import com.fenrerix.spicycommunity.data.bean.UnreadMessageBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/** * @projectName: SpicyCommunity 
 * @packageName: com.fenrerix.spicycommunity.data.source 
 * @className: MessageApi
 * @description: 消息相关接口
 */

public interface MessageApi {
    /**
     * 获取消息数量接口
     * */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<UnreadMessageBean>> getUnreadMessage(@Query("id") String id, @Query("controller") String controller, @FieldMap Map<String,String> params);

    /**
     * 设置指定类型的消息已读
     * */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<UnreadMessageBean>> setMessageRead(@Query("id") String id,@Query("controller") String controller, @FieldMap Map<String,String> params);

    /**
     * 清空指定类型的消息
     * */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean> clearMessage(@Query("id") String id,@Query("controller") String controller, @FieldMap Map<String,String> params);

    /**
     * 获取回复消息
     * */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<List<CommentBean>>> getCommentMessage(@Query("id") String id,@Query("controller") String controller, @FieldMap Map<String,String> params);

    /*获取点赞消息*/
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<List<LikeBean>>> getDigMessage(@Query("id") String id,@Query("controller") String controller, @FieldMap Map<String,String> params);

    /**
     * 钱包的消息
     * */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<List>> getWalletMessage(@Query("id") String id,@Query("controller") String controller, @FieldMap Map<String,String> params);

    /**
     * 系统的消息
     * */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean<List>> getSystemMessage(@Query("id") String id,@Query("controller") String controller, @FieldMap Map<String,String> params);

    /**
     * 删除单条消息
     * */
    @FormUrlEncoded
    @POST("/plugin.php")
    Observable<BaseJsonBean> deleteMessage(@Query("id") String id,@Query("controller") String controller, @FieldMap Map<String,String> params);
}
