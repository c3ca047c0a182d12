/*
 * Declares the Retrofit endpoints for replying to and publishing threads and for uploading video
 * or picture files. Each one is a POST to the plugin script, and its id and controller query
 * values pick the handler. Each returns an RxJava Observable that sends the request only when
 * subscribed.
 */
package com.fenrerix.spicycommunity.data.source;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface PublishApi {

    /**
     * Form encoding puts the FieldMap entries in the body, and Retrofit rejects a map holding a
     * null key or value.
     */
    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean<Object>> replyThread( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @Query( "devicetype" ) String deviceType, @FieldMap Map<String, String> params );

    @FormUrlEncoded
    @POST( "/plugin.php" )
    Observable<BaseJsonBean<Object>> publishThread( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @Query( "devicetype" ) String deviceType, @FieldMap Map<String, String> params );

    /**
     * The two MultipartBody.Part arguments carry their own headers, so they take no name here.
     */
    @Multipart
    @POST( "/plugin.php" )
    Observable<BaseJsonBean<UploadBean>> uploadVideo( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @Part MultipartBody.Part firstPart, @Part MultipartBody.Part secondPart, @PartMap Map<String, RequestBody> params );

    /**
     * The quoted part name carries a filename into the Content-Disposition header, which becomes
     * name="attachment_file"; filename="image.jpg" for every picture, whatever file is sent.
     */
    @Multipart
    @POST( "/plugin.php" )
    Observable<BaseJsonBean<UploadBean>> uploadPicture( @Query( "id" ) String plugin, @Query( "controller" ) String controller, @Part( "attachment_file\"; filename=\"image.jpg" ) RequestBody picture, @PartMap Map<String, RequestBody> params );
}
