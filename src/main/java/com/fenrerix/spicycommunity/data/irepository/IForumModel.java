/*
 * Declares the forum data operations as RxJava Observables, each wrapping its payload in
 * BaseJsonBean: forum categories, paged thread lists, top and hot threads, and video lists. Paged
 * calls take a forumId and an offset string.
 */
package com.fenrerix.spicycommunity.data.irepository;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.VideoThreadBean;
import com.fenrerix.spicycommunity.data.bean.complex.HomeForumsBean;
import com.fenrerix.spicycommunity.data.bean.complex.HomeThreadList;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;

import java.util.List;

import rx.Observable;

public interface IForumModel {

    Observable<BaseJsonBean<HomeForumsBean>> getForumCategory();

    Observable<BaseJsonBean<HomeThreadList>> getPostList(String forumId, String offset);

    /**
     * Returns the same HomeThreadList payload as getPostList, but is also keyed by channelId.
     */
    Observable<BaseJsonBean<HomeThreadList>> getChannelDetailPostList(String channelId, String forumId, String offset);

    Observable<BaseJsonBean<List<HomeTopicBean>>> getTopThread(String forumId);

    Observable<BaseJsonBean<List<HomeTopicBean>>> getHotThread(String forumId);

    Observable<BaseJsonBean<List<VideoThreadBean>>> getVideoList(String forumId, String offset);
}
