/*
 * Builds request parameter maps for a channel's favourite, post-list, newest, reply and top-post
 * calls and sends each one asynchronously. The raw string reply goes to the caller's
 * DealwithCallBack through StringCallBack. Most calls create a new Retrofit API proxy for each
 * request. attention and quitQuanzi instead use the shared GoHttp client and the path stored by
 * setPath, so setPath must run before either of them. User tokens are added only when a UserBean
 * is passed in.
 */
package com.fenrerix.spicycommunity.projcode.channel.model;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.projcode.MyApplication;
import com.fenrerix.spicycommunity.projcode.api.channel.ChannelApi;
import com.fenrerix.spicycommunity.projcode.api.home.HomeApi;
import com.fenrerix.spicycommunity.projcode.login.model.UserBean;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * <p>
 * 描述：频道详情界面的Model层
 * <p>
 */
public class ChannelDetailModel extends IBaseModel {
    /**
     * Taken from the application when the model is built and used only by attention and
     * quitQuanzi.
     */
    protected GoHttp goHttp = null;
    /**
     * Relative request path for the GoHttp calls. It stays null until setPath is called.
     */
    private String path;

    public ChannelDetailModel() {
        goHttp = MyApplication.getGoHttpClient();
    }

    public void setPath(String url_path) {
        this.path = url_path;
    }


    /**
     * 收藏频道
     */
    public void collectionChannel(String fid, UserBean userBean, DealwithCallBack callBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> commenMap = new HashMap<>();
        commenMap.put("module", "favthread");
        commenMap.put("version", "1");
        // With a null user the request goes out without the two oauth fields.
        if (userBean != null) {
            commenMap.put("oauth_token", userBean.getOauth_token());
            commenMap.put("oauth_token_secret", userBean.getOauth_token_secret());
        }
        commenMap.put("malaToken", "YOUR_MALA_TOKEN");
        commenMap.put("appid", "YOUR_APP_ID");
        // The channel's fid is sent under the key id, paired with type forum.
        commenMap.put("id", fid);
        commenMap.put("type", "forum");
        Call<String> call = apiSet.collectionChannel(commenMap);
        // enqueue returns at once, and callBack runs later when the reply or a failure arrives.
        call.enqueue(new StringCallBack(callBack, false, ""));
    }

    /**
     * 取消收藏频道
     */
    public void cancelCollectionChannel(String favid, UserBean userBean, DealwithCallBack callBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> commenMap = new HashMap<>();
        commenMap.put("module", "myfavdelete");
        commenMap.put("version", "1");
        if (userBean != null) {
            commenMap.put("oauth_token", userBean.getOauth_token());
            commenMap.put("oauth_token_secret", userBean.getOauth_token_secret());
        }
        commenMap.put("malaToken", "YOUR_MALA_TOKEN");
        // This request takes the favid that the favourite call returned, not the channel fid. It
        // sends no appid.
        commenMap.put("favid", favid);
        Call<String> call = apiSet.cancelCollectionChannel(commenMap);
        call.enqueue(new StringCallBack(callBack, false, ""));
    }


    /**
     * 关注频道
     */
    public void attention(Map params, GoHttp.ResponseCallBack<Bean> responseCallBack) {
        // Sends path and the caller's untyped params map to GoHttp unchanged. No keys are added or
        // checked here.
        goHttp.executeGet(path, params, responseCallBack);
    }

    public void quitQuanzi(Map params, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executeGet(path, params, callBack);
    }

    /**
     * 获取频道帖子和频道信息
     */
    public void getChannelDetailInfo(UserBean userBean, String fid, int page, int target,
            DealwithCallBack callBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> commenMap = new HashMap<>();
        commenMap.put("version", "1");
        commenMap.put("module", "forumdisplay");
        commenMap.put("appid", "YOUR_APP_ID");
        commenMap.put("malaToken", "YOUR_MALA_TOKEN");
        if (userBean != null) {
            commenMap.put("oauth_token", userBean.getOauth_token());
            commenMap.put("oauth_token_secret", userBean.getOauth_token_secret());
        }
        // The channel-specific values go into a second map, which getOtherChannelDetails receives
        // separately from the shared ones.
        HashMap<String, String> onlyMap = new HashMap<String, String>();
        // The page number becomes text by concatenation, so page 2 is sent as "2".
        onlyMap.put("page", "" + page);
        onlyMap.put("fid", fid);
        // target sets the sort order: 1 sends orderby=dateline and 0 sends orderby=lastpost. Any
        // other value sends no orderby at all.
        if (target == 1){
            onlyMap.put("orderby", "dateline");
        } else if (target == 0){
            onlyMap.put("orderby", "lastpost");
        }
        Call<String> call = apiSet.getOtherChannelDetails(commenMap, onlyMap);
        call.enqueue(new StringCallBack(callBack, false, ""));
    }


    /***
     * 获取最新列表
     */
    public void getNewestTopicList(int num, String fid, DealwithCallBack callBack) {
        // These list calls use MyApplication's default Retrofit and ChannelApi. The favourite and
        // detail calls use BaseApplication's Retrofit and HomeApi instead.
        Retrofit retrofit = MyApplication.getDefaultRetrofit();
        ChannelApi apiSet = retrofit.create(ChannelApi.class);
        HashMap<String, String> commenMap = new HashMap<>();
        commenMap.put("module", "app");
        commenMap.put("action", "newthread");
        // The count is sent as text, so num 20 becomes "20".
        commenMap.put("num", "" + num);
        commenMap.put("fid", fid);
        Call<String> call = apiSet.getNewestTopic(commenMap);
        call.enqueue(new StringCallBack(callBack, false, ""));
    }

    /***
     * 获取最新回复帖子列表
     */
    public void getReplyTopicList(int num, String fid, DealwithCallBack callBack) {
        Retrofit retrofit = MyApplication.getDefaultRetrofit();
        ChannelApi apiSet = retrofit.create(ChannelApi.class);
        HashMap<String, String> commenMap = new HashMap<>();
        commenMap.put("module", "app");
        // The parameters match the newest-thread list except that action is newreply.
        commenMap.put("action", "newreply");
        commenMap.put("num", "" + num);
        commenMap.put("fid", fid);
        Call<String> call = apiSet.getNewestReply(commenMap);
        call.enqueue(new StringCallBack(callBack, false, ""));
    }

    /**
     * 获取顶部帖子
     */
    public void getTopPost(String fid, DealwithCallBack callBack) {
        Retrofit retrofit = MyApplication.getDefaultRetrofit();
        ChannelApi apiSet = retrofit.create(ChannelApi.class);
        HashMap<String, String> commenMap = new HashMap<>();
        // The top list sends only module, version and fid, with no user tokens or app id.
        commenMap.put("module", "toplist");
        commenMap.put("version", "1");
        commenMap.put("fid", fid);
        Call<String> call = apiSet.getTopPost(commenMap);
        call.enqueue(new StringCallBack(callBack, false, ""));

    }
}
