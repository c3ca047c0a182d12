/*
 * Coordinates media upload and posting. For a reply or a new thread it first uploads any attached
 * images or video through PublishModel, appends tags pointing to the uploaded files to the bean's
 * content, and only then sends the post. Uploads are combined with zip so the post waits until
 * every upload has emitted, and flatMap swaps the zip result for the post request. The beans are
 * changed in place, which is how the extended content reaches the post call. Saving and deleting
 * drafts go straight to DraftManager.
 */
package com.fenrerix.spicycommunity.data.repository;

import android.content.Context;
import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.SendCommentBean;
import com.fenrerix.spicycommunity.data.bean.UploadBean;
import com.fenrerix.spicycommunity.projcode.filemanager.DraftManager;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.my.draft.model.DraftBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SendTopicBean;
import com.fenrerix.spicycommunity.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.FuncN;

public class PublishRepository {

  PublishModel mPublishModel;

  public PublishRepository(PublishModel publishModel) {
    mPublishModel = publishModel;
  }

  public Observable<BaseJsonBean<Object>> publishComment(final SendCommentBean commentBean) {

    Observable<BaseJsonBean<UploadBean>> uploadObservable;
    Observable<BaseJsonBean<Object>> publishObservable;
    // With no images the reply is posted directly and no upload happens.
    if (commentBean.getImageList() == null || commentBean.getImageList().isEmpty()) {
      // 不需要图片上传
      publishObservable = mPublishModel.replyThread(commentBean);
    } else {
      List<Observable<BaseJsonBean<UploadBean>>> imageObservable = new ArrayList<>();
      if (commentBean.getImageList() != null) {
        for (ImageBean imageBean : commentBean.getImageList()) {
          // Images with an empty URL are skipped, so the upload list can be shorter than the
          // bean's image list.
          if (!TextUtils.isEmpty(imageBean.getImgUrl())) {//图片未为空就添加
            uploadObservable = mPublishModel.uploadPicture(imageBean.getImgUrl());
            imageObservable.add(uploadObservable);
          }
        }
      }

      // zip hands the upload results to call in list order. For uploads returning imgurl a then b,
      // the reply content gains "[img]a[/img][img]b[/img]". The returned Observable<String> is
      // only a signal, and flatMap ignores its value.
      publishObservable = Observable.zip(imageObservable, new FuncN<Observable<String>>() {
        @SuppressWarnings("unchecked")
        @Override public Observable<String> call(Object... args) {
          String pic = "";
          for (Object o : args) {
            BaseJsonBean<UploadBean> map = (BaseJsonBean<UploadBean>) o;
            UploadBean imgBody = map.getData();
            pic = pic + "[img]" + imgBody.getImgurl() + "[/img]";
          }
          // The content is appended to on each emission, so subscribing to the returned Observable
          // twice uploads again and appends the image tags twice.
          commentBean.setContent(commentBean.getContent() + pic);
          return Observable.just("");
        }
      }).flatMap(new Func1<Observable<String>, Observable<BaseJsonBean<Object>>>() {
        @Override public Observable<BaseJsonBean<Object>> call(Observable<String> stringObservable) {
          return mPublishModel.replyThread(commentBean);
        }
      });
    }

    return publishObservable;
  }

  public Observable<BaseJsonBean<Object>> publishThread(final SendTopicBean topicBean) {

    Observable<BaseJsonBean<UploadBean>> uploadObservable;
    Observable<BaseJsonBean<Object>> publishObservable;

    //判断是否有图片、视频上传
    boolean needUploadPic = false;
    boolean needUploadVideo = false;

    // A video path takes precedence: when one is set, images are not uploaded even if the bean has
    // some.
    if (!TextUtils.isEmpty(topicBean.getVideoPath())) {
      needUploadVideo = true;
      needUploadPic = false;
    } else {
      if (topicBean.getImgFile() != null && !topicBean.getImgFile().isEmpty()) {
        needUploadPic = true;
      }
    }
    if (!needUploadVideo && !needUploadPic) {
      // 不需要文件上传
      publishObservable = mPublishModel.publishThread(topicBean);
    } else {

      List<Observable<BaseJsonBean<UploadBean>>> imageObservable = new ArrayList<>();

      if (needUploadPic) {
        if (topicBean.getImgFile() != null) {
          for (ImageBean imageBean : topicBean.getImgFile()) {
            if (!TextUtils.isEmpty(imageBean.getImgUrl())) {//图片未为空就添加
              uploadObservable = mPublishModel.uploadPicture(imageBean.getImgUrl());
              imageObservable.add(uploadObservable);
            }
          }
        }

        publishObservable = Observable.zip(imageObservable, new FuncN<Observable<String>>() {
          @SuppressWarnings("unchecked")
          @Override public Observable<String> call(Object... args) {
            String pic = "";
            for (Object o : args) {
              BaseJsonBean<UploadBean> map = (BaseJsonBean<UploadBean>) o;
              UploadBean imgBody = map.getData();
              // An upload with no data stops the loop. That image and any after it are left out of
              // the content, but the thread is still published.
              if (imgBody == null) {
                break;
              }
              pic = pic + "[img]" + imgBody.getImgurl() + "[/img]";
            }
            //在文章内补上图片
            topicBean.setContent(topicBean.getContent() + pic);
            return Observable.just("");
          }
        }).flatMap(new Func1<Observable<String>, Observable<BaseJsonBean<Object>>>() {
          @Override
          public Observable<BaseJsonBean<Object>> call(Observable<String> stringObservable) {
            return mPublishModel.publishThread(topicBean);
          }
        });
      } else {
        // Only one upload is zipped here, so args holds the single video result.
        if (needUploadVideo) {
          imageObservable.add(mPublishModel.uploadVideo(topicBean.getVideoPath()));
        }
        publishObservable = Observable.zip(imageObservable, new FuncN<Observable<String>>() {
          @SuppressWarnings("unchecked")
          @Override
          public Observable<String> call(Object... args) {
            String video = "";
            for (Object o : args) {
              BaseJsonBean<UploadBean> map = (BaseJsonBean<UploadBean>) o;
              UploadBean videoBody = map.getData();
              if (videoBody == null) {
                break;
              }
              String cover = String.valueOf(videoBody.getCover());
              String vid = String.valueOf(videoBody.getVid());
              // Width and height are read from the local video file as indexes 0 and 1. With 1280,
              // 720, cover c and vid v, the appended tag is "[ml_video w=1280 h=720
              // poster=c]v[/ml_video]".
              String[] widthAndHeight = FileUtils.getVideoWidthAndHeight(topicBean.getVideoPath());
              video = video + "[ml_video w=" + widthAndHeight[0] + " h=" +
                      widthAndHeight[1] + " poster=" + cover + "]" + vid +"[/ml_video]";
            }
            //在文章内插入视屏
            topicBean.setContent(topicBean.getContent() + video);
            return Observable.just("");
          }
        }).flatMap(new Func1<Observable<String>, Observable<BaseJsonBean<Object>>>() {
          @Override
          public Observable<BaseJsonBean<Object>> call(Observable<String> stringObservable) {
            return mPublishModel.publishThread(topicBean);
          }
        });
      }
    }
    return publishObservable;
  }

  /**
   * Draft storage is handled entirely by DraftManager, and the boolean is its result unchanged.
   */
  public boolean saveDraft(Context context, DraftBean draftBean) {

    return DraftManager.addSingleDraft(context, draftBean);
  }

  public boolean deleteDraft(Context context, DraftBean draftBean) {

    return DraftManager.deleteSingleDraft(context, draftBean);
  }
}
