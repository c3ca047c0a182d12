/*
 * Retrofit endpoints for the user account: profile lookup, follow and fan lists, third-party
 * binding and its info, password change, avatar upload, profile update and phone binding. Each is
 * a POST to the plugin script and returns an Observable that runs on subscription.
 */
package com.fenrerix.spicycommunity.data.source;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.ThirdInfoBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface UserApi {

    /**
     * The generic type makes the Gson converter parse the payload into one UserBean.
     */
    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean<UserBean>> getUserInfo( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @FieldMap Map<String, String> params );

    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean<List<UserBean>>> getFollowedAndFansList( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @FieldMap Map<String, String> params );

    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean> bindThirdPlat( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @FieldMap Map<String, String> params );

    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean> changePassword( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @FieldMap Map<String, String> params );

    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean<ThirdInfoBean>> getThirdBindInfo( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @FieldMap Map<String, String> params );

    /**
     * The part name puts filename "image.jpg" into Content-Disposition, so the avatar goes as
     * field icon, and the PartMap supplies the remaining text fields as separate parts.
     */
    @Multipart
    @POST( "/plugin.php" )
    Observable<BaseJsonBean<Object>> changeAvatar( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @Part( "icon\"; filename=\"image.jpg" ) RequestBody avatar, @PartMap Map<String, RequestBody> params );

    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean> updateProfile( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @FieldMap Map<String, String> params );

    /**
     * The two phone-binding calls route with an r query value instead of controller, so callers
     * pass a route string in the second argument.
     */
    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean> sendBindMobilePhoneCode( @Query( "id" ) String plugin, @Query( "r" ) String route, @FieldMap Map<String, String> params );

    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean> bindMobilePhone( @Query( "id" ) String plugin, @Query( "r" ) String route, @FieldMap Map<String, String> params );
}
