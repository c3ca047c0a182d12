/*
 * Retrofit endpoints for thread actions: collecting and uncollecting, creating a reward bill,
 * listing users who dug a thread, and digging a comment or a thread. Each is a form-encoded POST
 * to the plugin script routed by its id and controller query values, and each returns an
 * Observable that sends nothing until subscribed.
 */
package com.fenrerix.spicycommunity.data.source;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.wxpay.PayMessageBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ThreadApi {

    /**
     * This method and the other raw BaseJsonBean returns give no type to the payload, unlike
     * createRewardBill and getThreadDigUser, which name it.
     */
    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean> collectThread( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @FieldMap Map<String, String> params );

    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean> unCollectThread( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @FieldMap Map<String, String> params );

    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean<PayMessageBean>> createRewardBill( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @FieldMap Map<String, String> params );

    /**
     * The generic type tells the Gson converter to parse the payload as a list of UserBean.
     */
    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean<List<UserBean>>> getThreadDigUser( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @FieldMap Map<String, String> params );

    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean> doCommentDig( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @FieldMap Map<String, String> params );

    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean> doThreadDig( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @FieldMap Map<String, String> params );
}
