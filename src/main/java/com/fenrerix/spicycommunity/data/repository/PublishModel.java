/*
 * Builds the network requests for posting. Replies and new threads are sent as parameter maps
 * layered on the common parameters, while images and videos go up as multipart bodies. Each method
 * only builds its request and returns an Observable from the PublishApi service created once in
 * the constructor, so nothing is sent until a caller subscribes. PublishRepository chains the
 * upload methods before the post methods so that uploaded media can be written into the post
 * content first.
 */
package com.fenrerix.spicycommunity.data.repository;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.data.bean.SendCommentBean;
import com.fenrerix.spicycommunity.data.bean.UploadBean;
import com.fenrerix.spicycommunity.data.irepository.IPublishModel;
import com.fenrerix.spicycommunity.data.source.PublishApi;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.AddressBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SendTopicBean;
import com.fenrerix.spicycommunity.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class PublishModel extends IBaseModel implements IPublishModel {

  private PublishApi mPublishApi;

  public PublishModel() {
    super();
    Retrofit mRetrofit = BaseApplication.getDefaultRetrofit();
    mPublishApi = mRetrofit.create(PublishApi.class);
  }

  /**
   * 回复
   *
   * @param sendCommentBean 回复内容 实体
   */

  @Override
  public Observable<BaseJsonBean<Object>> replyThread(SendCommentBean sendCommentBean) {
    Map<String, String> params = BaseApplication.getCommonParams();
    params.put("action", "post");
    // fid and pid are only sent when non-empty, so a reply without them carries just tid.
    if (!TextUtils.isEmpty(sendCommentBean.getFid())) {//区分帖子和评论id
      params.put("fid", sendCommentBean.getFid());
    }
    params.put("tid", sendCommentBean.getTid());
    params.put("posttype", "reply");
    params.put("atc_content", sendCommentBean.getContent());

    if (!TextUtils.isEmpty(sendCommentBean.getPid())) {//区分帖子和评论id
      params.put("pid", sendCommentBean.getPid());
    }

    List<ImageBean> imageBeanList = sendCommentBean.getImageList();
    // uploadtype and upload_num are only added when the bean has images; with three images
    // upload_num is "3". The image data itself is not part of this request, because uploadPicture
    // sends it separately.
    if (imageBeanList != null && !imageBeanList.isEmpty()) {//含有图片
      params.put("uploadtype", "1");
      params.put("upload_num", String.valueOf(imageBeanList.size()));
    }

    // No subscribeOn or observeOn is applied here, so threading is left to the caller.
    return mPublishApi.replyThread("qianfan:index", "publish", "2", params);
  }

  /**
   * 发帖
   *
   * @param sendTopicBean 发帖内容 实体
   */
  @Override
  public Observable<BaseJsonBean<Object>> publishThread(SendTopicBean sendTopicBean) {
    Map<String, String> params = BaseApplication.getCommonParams();
    params.put("action", "post");
    params.put("fid", sendTopicBean.getChannelId());
    params.put("posttype", "new");
    params.put("atc_title", sendTopicBean.getTitle());
    params.put("atc_content", sendTopicBean.getContent());
    AddressBean addressBean = sendTopicBean.getAddressBean();
    // Location is only attached when an address bean exists and its location text is non-empty.
    // Longitude and latitude become strings by concatenation with "".
    if (addressBean != null && !TextUtils.isEmpty(addressBean.getAddressLocation())) {
      params.put("lng", "" + addressBean.getLongitude());
      params.put("lat", "" + addressBean.getLatitude());
      params.put("address", addressBean.getAddressLocation());
    }
    // The circle ids are joined with commas, so ids 3 and 7 become "3,7".
    params.put("tagids", TextUtils.join(",", sendTopicBean.getCircleID()));
    List<ImageBean> imageBeanList = sendTopicBean.getImgFile();
    if (imageBeanList != null && !imageBeanList.isEmpty()) {//含有图片
      params.put("uploadtype", "1");
      params.put("upload_num", String.valueOf(imageBeanList.size()));
    }

    // The request is subscribed on the IO scheduler, and its result is delivered on the Android
    // main thread.
    return mPublishApi.publishThread("qianfan:index", "publish", "2", params).subscribeOn(
        Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 图片文件上传
   *
   * @param imgUrl 图片本地地址
   */

  @Override
  public Observable<BaseJsonBean<UploadBean>> uploadPicture(String imgUrl) {
    //实例化并添加请求表单
    Map<String, RequestBody> params = new HashMap<>();
    // Every form field is sent as a text/plain part. The image file is sent as image/jpeg whatever
    // its actual format.
    params.put("uploadtype", RequestBody.create(MediaType.parse("text/plain"), "1"));
    params.put("col", RequestBody.create(MediaType.parse("text/plain"), "2"));
    // The OAuth token is read from the stored user info when this method is called, not when the
    // Observable is subscribed.
    params.put("token", RequestBody.create(MediaType.parse("text/plain"),
        UserInfoManager.getUserInfo(BaseApplication.getMyApplication()).getOauth_token()));
    params.put("action", RequestBody.create(MediaType.parse("text/plain"), "attupload"));
    RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(imgUrl));

    return mPublishApi.uploadPicture("qianfan:index", "upload", imageBody, params);
  }

  /**
   * 视频文件上传
   *
   * @param videoUrl 视频本地地址
   */
  @Override
  public Observable<BaseJsonBean<UploadBean>> uploadVideo(final String videoUrl) {
    //实例化并添加请求表单
    final Map<String, RequestBody> params = new HashMap<>();
    params.put("action", RequestBody.create(MediaType.parse("text/plain"), "uploadvideo"));
    params.put("token", RequestBody.create(MediaType.parse("text/plain"),
        UserInfoManager.getUserInfo(BaseApplication.getMyApplication()).getOauth_token()));
    final RequestBody videoBody = RequestBody.create(MediaType.parse("video/mp4"),
        new File(videoUrl));

    // defer postpones FileUtils.getVideoCover until subscription, so the cover is only extracted
    // when the upload starts. The video body, token and action fields above are built immediately.
    return Observable.defer(new Func0<Observable<BaseJsonBean<UploadBean>>>() {
      @Override
      public Observable<BaseJsonBean<UploadBean>> call() {
        RequestBody coverBody = RequestBody.create(MediaType.parse("image/jpeg"),
            FileUtils.getVideoCover(videoUrl));

        // The parts are always named video.mp4 and coverImage.jpeg, regardless of the local file
        // names.
        MultipartBody.Part part =
            MultipartBody.Part.createFormData("video", "video.mp4", videoBody);
        MultipartBody.Part cover =
            MultipartBody.Part.createFormData("cover", "coverImage.jpeg", coverBody);
        return mPublishApi.uploadVideo("qianfan:index", "upload", part, cover, params);
      }
    });
  }
}
