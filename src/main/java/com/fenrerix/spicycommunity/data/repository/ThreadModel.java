/*
 * Thread actions exposed as Rx Observables. Each method starts from
 * BaseApplication.getCommonParams(), adds its own keys, calls one ThreadApi method with the fixed
 * plugin id qianfan:index, and wraps the call with schedule. The request then runs on the io
 * scheduler and its results arrive on the Android main thread.
 */
package com.fenrerix.spicycommunity.data.repository;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.irepository.IThreadModel;
import com.fenrerix.spicycommunity.data.source.ThreadApi;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe : 帖子相关操作：收藏、取消收藏、点赞、点赞评论、点赞用户
 */
public class ThreadModel extends IBaseModel implements IThreadModel {

    private ThreadApi mThreadApi;

    public ThreadModel() {
        // Retrofit builds the ThreadApi implementation once for each model instance.
        mThreadApi = BaseApplication.getDefaultRetrofit().create(ThreadApi.class);
    }

    @Override
    public Observable<BaseJsonBean> collectThread(String threadId) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("tid", threadId);
        // collect and uncollect pass their action as the second argument, while dig, comment dig
        // and the digger list all pass thread there and put their action in the params.
        return schedule(mThreadApi.collectThread("qianfan:index", "collect", params));
    }

    @Override
    public Observable<BaseJsonBean> doDig(String id) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("action", "dig");
        params.put("tid", id);
        return schedule(mThreadApi.doThreadDig("qianfan:index", "thread", params));
    }

    @Override
    public Observable<BaseJsonBean> doCommentDig(String idenId, String iden) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("action", "commentdig");
        params.put("idenid", idenId);
        params.put("iden", iden);
        return schedule(mThreadApi.doCommentDig("qianfan:index", "thread", params));
    }

    @Override
    public Observable<BaseJsonBean> unCollectThread(String threadId) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("tid", threadId);
        return schedule(mThreadApi.unCollectThread("qianfan:index", "uncollect", params));
    }

    @Override
    public Observable<BaseJsonBean<List<UserBean>>> getThreadDigUser(String postId, String offset) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("action", "diguser");
        params.put("tid", postId);
        params.put("offset", offset);
        // The page size is fixed at 20 and offset is sent unchanged, so callers choose it; with 20
        // per page, the second page starts at offset 20.
        params.put("limit", String.valueOf(20));
        return schedule(mThreadApi.getThreadDigUser("qianfan:index", "thread", params));
    }

    /**
     * 在 io 线程请求，结果回到主线程
     */
    private <T> Observable<T> schedule(Observable<T> observable) {
        // subscribeOn moves the request to the io pool and observeOn delivers onNext and onError
        // on the main thread, so subscribers may touch views; unsubscribeOn keeps cancellation off
        // the main thread too.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
