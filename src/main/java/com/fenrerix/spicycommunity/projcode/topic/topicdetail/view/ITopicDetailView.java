/*
 * Callbacks a topic detail screen implements so its presenter can report the results of comment,
 * collect, top, cream, recommend, down, like, delete, friend and upload actions.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.view;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.TopicCommentBean;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.TopicWebViewBean;

/**
 * 主题 评论 view
 */

public interface ITopicDetailView extends IBaseView {

    /**
     * 发送回复
     *
     * @return
     */
    String getCommentKey();

    /**
     * 显示正在发送评论
     */
    void showSendingComment();

    /**
     * 发送评论成功
     *
     * @param commonBean
     */
    void showCommentSuccess(TopicCommentBean commonBean);

    /**
     * 发送评论失败
     *
     * @param errCode
     * @param errMessage
     */
    void showCommentFailure(int errCode, String errMessage);

    /**
     * 收藏成功
     */
    void showCollectSuccess(String message);

    /**
     * 收藏失败
     */
    void showCollectFailure();

    /**
     * 置顶结果
     *
     * @param isSuccess
     */
    void showTopResultState(boolean isSuccess);

    /**
     * Outcome of removing top status, paired with showTopResultState.
     */
    void showCancelTopResultState(boolean isSuccess);

    /**
     * 精华结果
     *
     * @param isSuccess
     */
    void showCreamResultState(boolean isSuccess);

    /**
     * Outcome of removing cream status, paired with showCreamResultState.
     */
    void showCancelCreamResultState(boolean isSuccess);

    /**
     * 推荐
     */
    void showRecommResultState(boolean isSuccess);

    /**
     * Outcome of removing a recommendation, paired with showRecommResultState.
     */
    void showCancelRecommResultState(boolean isSuccess);

    /**
     * 点赞成功
     */
    void digSuccess(int code, String success);

    /**
     * 取消点赞成功
     */
    void cancelDigSuccess(int code);

    /**
     * Failure to cancel a like, carrying the server error code and message in the same way
     * digFailure does for likes.
     */
    void cancelDigFailure(int errcode, String errmsg);

    /**
     * 点赞失败
     */
    void digFailure(int errcode, String errmsg);

    /**
     * 显示话题wap
     *
     * @param dataBean
     */
    void showTopicH5(TopicWebViewBean dataBean);

    /**
     * 上传一张图片
     *
     * @param success
     * @param url
     */
    void uploadSinglePic(boolean success, String url);

    /**
     * 显示删除话题结果回调
     */
    void showDeletePostSuccess();

    /**
     * Delete failure; no details are passed.
     */
    void showDeletePostFailure();

    void showCancelCollectSuccess();

    void showCancelCollectFailure();

    /**
     * Result of the down action; showCancelDownResultState reports its reversal.
     */
    void showDownResultState(boolean isSuccess);

    void showCancelDownResultState(boolean isSuccess);


    /**
     * 是否好友关系
     *
     * @param data
     */
    void isFriend(Bean data);


    /**
     * Result of an add-friend request; deleteFriend reports a removal the same way.
     */
    void addFriend(boolean success);

    void deleteFriend(boolean success);
}
