/*
 * Issues the channel requests for the forum index, the user's favourite forums, and adding or
 * removing a favourite. Each method builds a HomeApi from the default Retrofit instance on every
 * call and fills a parameter map. It then enqueues the call with a StringCallBack set to show no
 * waiting dialog, so results arrive only through the given callback.
 */
package com.fenrerix.spicycommunity.projcode.home.model;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.source.HomeApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ChildrenChannelModel extends IBaseModel {

    /**
     * 获取频道列表
     * @param dealwithCallBack
     */
    public void getAllChannel(DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "app");
        map.put("action", "forumindex");
        Call<String> call = apiSet.getAllChannel(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }

    /**
     * 按用户身份获取频道列表
     * @param dealwithCallBack
     */
    public void getAllChannelByAuthority(UserBean userBean, DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "forumindex");
        map.put("version", "1");
        map.put("malaToken", "YOUR_MALA_TOKEN");
        map.put("appid", "YOUR_APP_ID");
        // Unlike getAllChannel, this uses the versioned forumindex controller with malaToken and
        // appid. The oauth values are added only for a non-null user, so a null user sends no
        // credentials.
        if(userBean != null){
            map.put("oauth_token", userBean.getOauth_token());
            map.put("oauth_token_secret", userBean.getOauth_token_secret());
        }
        Call<String> call = apiSet.getAllChannelV2(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }

    /**
     * Always asks for page 1 and sends empty oauth strings rather than any user's tokens, and the
     * method takes no user or page argument to change that.
     */
    public void getSubmittedChannel(DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "myfavforum");
        map.put("version", "1");
        map.put("oauth_token", "");
        map.put("oauth_token_secret", "");
        map.put("malaToken", "YOUR_MALA_TOKEN");
        map.put("page", "1");
        Call<String> call = apiSet.getSubmittedChannel(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }

    /**
     * Marks a forum as a favourite by sending fid as id with type set to "forum"; credentials are
     * added only for a non-null user, along with malaToken and appid.
     */
    public void collectionChannel(String fid, UserBean userBean, DealwithCallBack dealwithCallBack){
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "favthread");
        map.put("version", "1");
        if (userBean != null) {
            map.put("oauth_token", userBean.getOauth_token());
            map.put("oauth_token_secret", userBean.getOauth_token_secret());
        }
        map.put("malaToken", "YOUR_MALA_TOKEN");
        map.put("appid", "YOUR_APP_ID");
        map.put("id", fid);
        map.put("type","forum");
        Call<String> call = apiSet.collectionChannel(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }

    /**
     * Removes a favourite by sending the tid parameter as favid; unlike collectionChannel, no type
     * or appid is sent.
     */
    public void cancelCollectionChannel(String tid, UserBean userBean, DealwithCallBack dealwithCallBack){
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "myfavdelete");
        map.put("version", "1");
        if (userBean != null) {
            map.put("oauth_token", userBean.getOauth_token());
            map.put("oauth_token_secret", userBean.getOauth_token_secret());
        }
        map.put("malaToken", "YOUR_MALA_TOKEN");
        map.put("favid", tid);
        Call<String> call = apiSet.cancelCollectionChannel(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }
}
