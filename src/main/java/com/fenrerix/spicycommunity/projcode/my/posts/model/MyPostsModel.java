/*
 * Wraps the MyApi Retrofit service to load a user's post lists: replies, published threads, likes,
 * videos and collections. The public methods differ only in the action value and the endpoint. All
 * of them share the params builder and the schedule helper, so every list is paged the same way
 * and delivered on the main thread.
 */
package com.fenrerix.spicycommunity.projcode.my.posts.model;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.data.bean.VideoThreadBean;
import com.fenrerix.spicycommunity.data.source.MyApi;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe : 用户的帖子：回复过的、发表的、点赞的、发表的视频、收藏的
 */
public class MyPostsModel extends IBaseModel {

    /**
     * Created once per model from the app's default Retrofit and shared by all five list calls.
     */
    private MyApi mMyApi;

    public MyPostsModel() {
        mMyApi = BaseApplication.getDefaultRetrofit().create(MyApi.class);
    }

    /**
     * Replies, likes and collections all use getUserPost and MyPostBean. Only the action value
     * selects which list the server returns.
     */
    public Observable<BaseJsonBean<List<MyPostBean>>> getUserReplyPost(String uid, String offset, String token) {
        return schedule(mMyApi.getUserPost("qianfan:index", "member", params("getuserreply", uid, offset, token)));
    }

    public Observable<BaseJsonBean<List<MyPostBean>>> getUserPublishPost(String uid, String offset, String token) {
        return schedule(mMyApi.getUserPublishPost("qianfan:index", "member", params("getuserthread", uid, offset, token)));
    }

    public Observable<BaseJsonBean<List<MyPostBean>>> getUserDigPost(String uid, String offset, String token) {
        return schedule(mMyApi.getUserPost("qianfan:index", "member", params("getuserdig", uid, offset, token)));
    }

    /**
     * Videos have their own endpoint and come back as VideoThreadBean rather than MyPostBean.
     */
    public Observable<BaseJsonBean<List<VideoThreadBean>>> getUserPublishVideoPost(String uid, String offset, String token) {
        return schedule(mMyApi.getUserPublishVideoPost("qianfan:index", "member", params("getuservideo", uid, offset, token)));
    }

    public Observable<BaseJsonBean<List<MyPostBean>>> getUserCollectPost(String uid, String offset, String token) {
        return schedule(mMyApi.getUserPost("qianfan:index", "member", params("getusercollect", uid, offset, token)));
    }

    /**
     * 空的 offset 不传，每页 20 条
     */
    private Map<String, String> params(String action, String uid, String offset, String token) {
        // Example: action getuserthread, uid 42 and offset "" give action, uid, token and limit=20
        // on top of the common parameters. No offset key is sent.
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("action", action);
        params.put("uid", uid);
        params.put("token", token);
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
        params.put("limit", String.valueOf(20));
        return params;
    }

    /**
     * Network work and unsubscription run on the io scheduler, while results are observed on the
     * Android main thread. Subscribers can therefore update views directly.
     */
    private <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
