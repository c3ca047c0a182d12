package com.fenrerix.spicycommunity.data.irepository;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.CommentBean;
import com.fenrerix.spicycommunity.data.bean.LikeBean;
import com.fenrerix.spicycommunity.data.bean.UnreadMessageBean;

import java.util.List;

import rx.Observable;

/**
 * describe : 消息模块
 */

public interface IMessageModel {

    /**
     * 获取系统消息
     */
    Observable<BaseJsonBean<List>> getSystemMessage(String offset);

    /**
     * 获取点赞
     */
    Observable<BaseJsonBean<List<LikeBean>>> getDigMessage(String offset);

    /**
     * 获取评论
     *
     * @param type 消息类型：reply 帖子回复，comment 动态回复
     */
    Observable<BaseJsonBean<List<CommentBean>>> getCommentMessage(String type, String offset);

    /**
     * 获取交易
     */
    Observable<BaseJsonBean<List>> getWalletMessage(String offset);

    /**
     * 删除消息
     */
    Observable<BaseJsonBean> deleteMessage(String type,String msgid);

    /**
     * 清除消息
     */
    Observable<BaseJsonBean> clearMessage(String type);

    /**
     * 获取未读消息
     */
    Observable<BaseJsonBean<UnreadMessageBean>> getUnreadMessage();

    /**
     * 设置消息已读
     */
    Observable<BaseJsonBean<UnreadMessageBean>> setMessageRead(String type);
}
