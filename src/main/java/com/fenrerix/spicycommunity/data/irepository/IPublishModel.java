/*
 * Declares the publishing operations, each returning an Observable of BaseJsonBean. A thread is
 * posted from a SendTopicBean and a reply from a SendCommentBean. A picture or video is uploaded
 * from a local file path, and each upload returns an UploadBean.
 */
package com.fenrerix.spicycommunity.data.irepository;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.SendCommentBean;
import com.fenrerix.spicycommunity.data.bean.UploadBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SendTopicBean;

import rx.Observable;

/**
 * describe : 发布业务
 */
public interface IPublishModel {

    Observable<BaseJsonBean<Object>> publishThread(SendTopicBean topicBean);

    Observable<BaseJsonBean<UploadBean>> uploadPicture(String filePath);

    Observable<BaseJsonBean<UploadBean>> uploadVideo(String filePath);

    Observable<BaseJsonBean<Object>> replyThread(SendCommentBean commentBean);
}
