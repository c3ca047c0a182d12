/*
 * Issues the requests behind the home page feeds: the hot channel, a given forum's threads, the
 * user's own feed, the advert carousel, and paged forum and hot thread lists. The callback-style
 * methods each build a fresh service from a Retrofit instance and enqueue a string call whose
 * waiting dialog the caller controls. The two Observable methods reuse mForumApi from the
 * constructor and return streams already set to subscribe on io and deliver on the main thread. No
 * request is made for those until the caller subscribes.
 */
package com.fenrerix.spicycommunity.projcode.home.model;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.CallBackWithCode;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.bean.complex.HomeThreadList;
import com.fenrerix.spicycommunity.data.source.ForumApi;
import com.fenrerix.spicycommunity.data.source.HomeApi;
import com.fenrerix.spicycommunity.projcode.MyApplication;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.utils.DateUtil;
import com.fenrerix.spicycommunity.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeChannelDetailModel extends IBaseModel {

    private HomeApi mHomeApi;

    /**
     * Built once in the constructor; getPostList and get24HotPostList send through mForumApi.
     */
    private ForumApi mForumApi;

    public HomeChannelDetailModel() {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        mHomeApi = retrofit.create(HomeApi.class);
        mForumApi = retrofit.create(ForumApi.class);
    }

    /**
     * Only the page varies between calls; id, version, appid and from are fixed values, and no
     * user credentials are sent.
     */
    public void getHotChannelDetails(int page, boolean showWaiting, String waitingMsg, DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("id", "hocks:mobile_index");
        map.put("version", "1");
        map.put("appid", "YOUR_APP_ID");
        map.put("from", "2");

        Call<String> call = apiSet.getHotChannelDetails(map);
        call.enqueue(new StringCallBack(dealwithCallBack, showWaiting, waitingMsg));
    }

    /**
     * Parameters are split into two maps. Page, version, controller and any oauth values go in
     * headerMap, while the forum id, appid and lastpost ordering go in bodyMap; how each map is
     * sent is set by HomeApi.getOtherChannelDetails. The channel id is logged before sending.
     */
    public void getOtherChannelDetails(UserBean userBean, int page, String channelId, boolean showWaiting, String waitingMsg, DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("page", page + "");
        headerMap.put("malaToken", "YOUR_MALA_TOKEN");
        headerMap.put("version", "1");
        headerMap.put("controller", "forumdisplay");
        if(userBean != null){
            headerMap.put("oauth_token",userBean.getOauth_token());
            headerMap.put("oauth_token_secret",userBean.getOauth_token_secret());
        }
        HashMap<String, String> bodyMap = new HashMap<>();
        LogUtil.eLog(channelId + "fid");
        bodyMap.put("fid", channelId);
        bodyMap.put("appid", "YOUR_APP_ID");
        bodyMap.put("orderby","lastpost");
        Call<String> call = apiSet.getOtherChannelDetails(headerMap, bodyMap);
        call.enqueue(new StringCallBack(dealwithCallBack, showWaiting, waitingMsg));
    }

    /**
     * Requests the user's own feed with page carried in headerMap alongside the credentials;
     * without a user, no oauth values are sent.
     */
    public void getMyChannelDetails(UserBean userBean, int page, boolean showWaiting, String waitingMsg, DealwithCallBack dealwithCallBack){
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("page", page + "");
        headerMap.put("version", "1");
        headerMap.put("action", "my");
        headerMap.put("controller", "app");
        if(userBean != null){
            headerMap.put("oauth_token",userBean.getOauth_token());
            headerMap.put("oauth_token_secret",userBean.getOauth_token_secret());
        }
        headerMap.put("malaToken", "YOUR_MALA_TOKEN");
        Call<String> call = apiSet.getMeChannelDetails(headerMap);
        call.enqueue(new StringCallBack(dealwithCallBack, showWaiting, waitingMsg));
    }

    /**
     * In this location overload, page moves from headerMap into bodyMap next to lng and lat, and a
     * two-map getMeChannelDetails variant is called. The location strings go in as given,
     * including null.
     */
    public void getMyChannelDetails(UserBean userBean, int page, boolean showWaiting, String longtitude, String latitude, String waitingMsg, DealwithCallBack dealwithCallBack){
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("action", "my");
        headerMap.put("controller", "app");
        if(userBean != null){
            headerMap.put("oauth_token",userBean.getOauth_token());
            headerMap.put("oauth_token_secret",userBean.getOauth_token_secret());
        }
        headerMap.put("malaToken", "YOUR_MALA_TOKEN");
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("lng", longtitude);
        bodyMap.put("lat", latitude);
        bodyMap.put("page", page + "");

        Call<String> call = apiSet.getMeChannelDetails(headerMap, bodyMap);
        call.enqueue(new StringCallBack(dealwithCallBack, showWaiting, waitingMsg));
    }

    public void getHomeAdList(boolean showWaiting, String waitingMsg, DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = MyApplication.getOtherRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> map = new HashMap<>();

        //添加参数验证
        String auth = MD5Coder.getMD5Code(DateUtil.getCurrentSecondStamp10() + "GET_ADVERT_CAROUSEL");
        // As in AdListModel, the token is the MD5 of the 10-digit second timestamp plus the
        // service name, and CallBackWithCode receives the same 1 and 0 arguments.
        map.put("service","GET_ADVERT_CAROUSEL");
        map.put("token",auth);
        map.put("hextime",DateUtil.getCurrentSecondStamp16());

        Call<String> call = apiSet.getHomeAdList(map);
        call.enqueue(new CallBackWithCode(dealwithCallBack, showWaiting, waitingMsg, 1, 0));
    }


    /**
     * Asks for up to 20 threads of forum fid starting at offset, through mForumApi with fixed
     * leading arguments. Subscribing and unsubscribing both run on an io thread and results arrive
     * on the main thread, so subscribers can update views directly.
     */
    public Observable<BaseJsonBean<HomeThreadList>> getPostList(String offset,String fid) {
        Map<String, String> map=new HashMap<>();
        map.put("action", "getthreads");
        map.put("offset", offset);
        map.put("fid", fid);
        map.put("limit", String.valueOf(20));

        return mForumApi.getPostList("qianfan:index", "forum", map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Follows the same scheduling and page size as getPostList, but uses the gethotthreads action
     * with the thread argument and no fid.
     */
    public Observable<BaseJsonBean<List<HomeTopicBean>>> get24HotPostList(String offset) {
        Map<String, String> map=new HashMap<>();
        map.put("action", "gethotthreads");
        map.put("offset", offset);
        map.put("limit", String.valueOf(20));

        return mForumApi.getHotThread("qianfan:index", "thread", map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
