/*
 * Declares per-thread actions as Observables of BaseJsonBean: collecting and uncollecting a thread
 * by id, liking a post or a comment, and paging the users who liked a post by offset.
 */
package com.fenrerix.spicycommunity.data.irepository;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;

import java.util.List;

import rx.Observable;

/**
 * describe : 帖子相关操作接口类
 */

public interface IThreadModel {
    Observable<BaseJsonBean> collectThread(String threadId);     //收藏帖子

    Observable<BaseJsonBean> doDig(String id);                   //点赞

    Observable<BaseJsonBean> doCommentDig(String idenId, String iden);//点赞评论

    Observable<BaseJsonBean> unCollectThread(String threadId);

    Observable<BaseJsonBean<List<UserBean>>> getThreadDigUser(String postId, String offset);
}
