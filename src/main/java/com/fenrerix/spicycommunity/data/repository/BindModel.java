/*
 * Sends account-binding and account-creation requests through Retrofit's LoginApi as string maps,
 * and passes each string response to the caller's DealwithCallBack through a StringCallBack.
 * bindMalaAccount builds its map with getAddParams, whose keys depend on the platform type. Both
 * request methods create a new LoginApi from the default Retrofit on every call. They return at
 * once, because enqueue runs the request asynchronously.
 */
package com.fenrerix.spicycommunity.data.repository;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.config.Config;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.source.LoginApi;
import com.fenrerix.spicycommunity.projcode.MyApplication;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * describe : 第三方绑定
 */

public class BindModel extends IBaseModel {

    public void bindMalaAccount(String type, String thirdName, String uniqueId, String token,
                                String expires_in, String remind_in, DealwithCallBack call) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        LoginApi apiSet = retrofit.create(LoginApi.class);
        Call<String> listCall = apiSet.bindMalaAccount(getAddParams(type, thirdName, uniqueId, token, expires_in, remind_in));
        listCall.enqueue(new StringCallBack(call, false, ""));
    }

    /**
     * type is both the "action" value and the platform selector, so it must be non-null because
     * type.equals is called on it. Only the matching branch adds its keys, so keys from the other
     * branches are never present.
     */
    public HashMap<String, String> getAddParams(String type, String thirdName, String uniqueId,
                                                String token, String expires_in, String remind_in) {
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "app");
        map.put("action", type);
        // Read before the branch, though only the QQ branch uses it, for the stored oauth token
        // and token secret.
        UserBean userBean = UserInfoManager.getUserInfo(MyApplication.getMyApplication());
        if (type.equals(Config.SocialConfig.QQ)) {
            map.put("openid", uniqueId);
            map.put("token", token);
            map.put("malaToken", "YOUR_API_TOKEN");
            map.put("oauth_token", userBean.getOauth_token());
            map.put("oauth_token_secret", userBean.getOauth_token_secret());
        } else if (type.equals(Config.SocialConfig.WX)) {
            map.put("openid", uniqueId);
            map.put("wechat_username", thirdName);
            // The fixed value "7200" is sent here instead of the expires_in argument, and
            // remind_in is not sent for this type.
            map.put("expires_in", "7200");
        } else {
            // Any type other than the QQ and WX constants lands here, sending uniqueId as uid,
            // token as access_token and thirdName as username.
            map.put("uid", uniqueId);
            map.put("access_token", token);
            map.put("username", thirdName);
            map.put("expires_in", expires_in);
            map.put("remind_in", remind_in);
        }
        return map;
    }


    //QQ 使用openid,放name
    public void createQQAccount(String username, String openid, String token, DealwithCallBack call) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        LoginApi apiSet = retrofit.create(LoginApi.class);
        // Uses controller "connect" with no action key, unlike getAddParams, and sends username
        // under the key pwuser.
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "connect");
        map.put("openid", openid);
        map.put("pwuser", username);
        map.put("token", token);
        map.put("appid", "YOUR_APP_ID");
        Call<String> listCall = apiSet.createQQAccount(map);
        listCall.enqueue(new StringCallBack(call, false, ""));
    }
}
