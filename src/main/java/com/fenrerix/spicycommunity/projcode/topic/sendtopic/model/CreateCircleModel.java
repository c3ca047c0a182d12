/*
 * Asks the server to create a circle (tag) with the given name, on behalf of the user when one is
 * passed. The single request carries the app fields, the user's OAuth pair and the name, and its
 * reply goes to the caller's callback asynchronously.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.model;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.source.TopicApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

public class CreateCircleModel extends IBaseModel {

    public CreateCircleModel() {
        super();
    }

    //创建圈子
    public void createCircle(String circleName, UserBean userBean, DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        TopicApi apiSet = retrofit.create(TopicApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "app");
        map.put("action", "createtag");
        // With a null user the two OAuth fields are left out entirely rather than sent empty, so
        // the request carries no user credentials.
        if (userBean != null) {
            map.put("oauth_token", userBean.getOauth_token());
            map.put("oauth_token_secret", userBean.getOauth_token_secret());
        }
        map.put("malaToken", "YOUR_MALA_TOKEN");
        map.put("appid", "YOUR_APP_ID");
        map.put("version", "1");
        map.put("tagname", circleName);
        Call<String> call = apiSet.createCircle(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }

}
