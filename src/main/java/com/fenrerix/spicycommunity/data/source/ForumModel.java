/*
 * Builds the forum and thread list requests as RxJava Observables from a ForumApi proxy made in
 * the constructor. Each method fills a fresh HashMap with an action plus paging or forum keys. It
 * then calls ForumApi with the plugin id and a controller of forum, thread or video. Unlike
 * UserModel, these maps do not start from the common request parameters. Every result is
 * subscribed and unsubscribed on the IO scheduler and observed on the Android main thread.
 */
package com.fenrerix.spicycommunity.data.source;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.data.bean.VideoThreadBean;
import com.fenrerix.spicycommunity.data.bean.complex.HomeForumsBean;
import com.fenrerix.spicycommunity.data.bean.complex.HomeThreadList;
import com.fenrerix.spicycommunity.data.irepository.IForumModel;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @projectName: SpicyCommunity
 * @packageName: com.fenrerix.spicycommunity.data.source
 * @className: ForumModel
 * @description: 帖子数据仓库
 */

public class ForumModel extends TBaseContract.BaseContractModel implements IForumModel{

    private ForumApi mForumApi;

    public ForumModel() {
        super("");
        // super("") passes an empty string to the base contract model; the API proxy then comes
        // from the application's default Retrofit.
        mForumApi = BaseApplication.getDefaultRetrofit().create(ForumApi.class);
    }

    @Override
    public Observable<BaseJsonBean<HomeThreadList>> getPostList(String offse,String fid) {

        Map<String, String> map = new HashMap<>();
        map.put("action", "getthreads");
        if (!TextUtils.isEmpty(offse)){
            map.put("offset", offse);
        }
        // showpos is "0" here and "1" in getChannelDetailPostList. Both use the same getthreads
        // action and endpoint, so this flag and ordertype are what separate the two lists.
        map.put("showpos", "0");
        map.put("fid", fid);
        map.put("limit", String.valueOf(20));
        return mForumApi.getPostList("qianfan:index", "forum", map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Channel-detail variant of getPostList: it adds ordertype, sets showpos to 1, and drops
     * offset when it is null or empty.
     */
    @Override
    public Observable<BaseJsonBean<HomeThreadList>> getChannelDetailPostList(String ordertype, String offset, String fid) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getthreads");
        if (!TextUtils.isEmpty(offset)){
            map.put("offset", offset);
        }
        map.put("fid", fid);
        map.put("ordertype", ordertype);
        map.put("showpos", "1");
        map.put("limit", String.valueOf(20));
        return mForumApi.getPostList("qianfan:index", "forum", map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseJsonBean<List<HomeTopicBean>>> getTopThread(String fid) {
        Map<String, String> map = new HashMap<>();
        // No paging keys; the top-thread request sends only the action and the forum id.
        map.put("action", "topthread");
        map.put("fid", fid);
        return mForumApi.getTopPostList("qianfan:index", "forum", map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseJsonBean<List<HomeTopicBean>>> getHotThread(String offse) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "gethotthreads");
        // offset is put even when empty, unlike getPostList, which drops an empty offset.
        map.put("offset", offse);
        map.put("limit", String.valueOf(20));
        return mForumApi.getHotThread("qianfan:index", "thread", map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseJsonBean<HomeForumsBean>> getForumCategory() {
        // Takes no arguments; the category request carries only its action.
        Map<String, String> params = new HashMap<String,String>();
        params.put("action","forumcategory");
        return mForumApi.getForumCategory("qianfan:index", "forum", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseJsonBean<List<VideoThreadBean>>> getVideoList(String offse, String fid) {

        Map<String, String> map = new HashMap<>();
        map.put("action", "list");
        map.put("fid",fid);
        // fid and offset are both sent as given, empty or not, and the page size is 20 as in the
        // other list calls.
        map.put("offset",offse);
        map.put("limit", String.valueOf(20));
        return mForumApi.getVideoList("qianfan:index", "video", map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
