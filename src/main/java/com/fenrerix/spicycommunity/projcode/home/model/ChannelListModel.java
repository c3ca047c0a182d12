/*
 * Fetches the home page navigation bar channels from the default Retrofit instance and passes the
 * string response to the caller's callback, without a waiting dialog.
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

/**
 * 首页频道列表Model
 */

public class ChannelListModel extends IBaseModel {

    public void getChannelList(UserBean userBean, DealwithCallBack dealwithCallBack){
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller","app");
        map.put("action", "navbar");
        // Credentials are sent only when a user is given and has an oauth token. A guest request
        // carries just controller, action and malaToken, and the secret itself is not checked
        // before it is added.
        if (userBean != null && userBean.getOauth_token() != null) {
            map.put("oauth_token", userBean.getOauth_token());
            map.put("oauth_token_secret", userBean.getOauth_token_secret());
        }
        map.put("malaToken", "YOUR_MALA_TOKEN");
        Call<String> call = apiSet.getHomeChannelList(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }
}
