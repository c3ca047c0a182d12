/*
 * Fetches the signed-in user's profile with a GET request built from that user's OAuth token pair.
 * Each callback stage is passed on to the caller's callback. On success it first saves the given
 * UserBean. If the response carries data, it then updates the stored login account. Only after
 * both writes does the caller's onSuccee run, so stored state is already current when the caller
 * reacts.
 */
package com.fenrerix.spicycommunity.projcode.my.personcenter.mode;

import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.bean.UserInfoBean;
import com.fenrerix.spicycommunity.projcode.MyApplication;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;

import org.json.JSONException;

/**
 * 个人信息
 */
public class UserInfoModel extends TBaseContract.BaseContractModel {

    /**
     * path is kept by the base model and later used as the request address in executeGet.
     */
    public UserInfoModel(String path) {
        super(path);
    }

    /**
     * 用 userBean 的 token 获取当前用户信息，成功后保存该用户为登录用户，再交给 callBack
     */
    public void getCurrentUserInfo(final UserBean userBean, final GoHttp.ResponseCallBack<UserInfoBean> callBack) {
        Map map = JsonParse.getTokenCommonMap(new String[]{"app", userBean.getOauth_token(), userBean.getOauth_token_secret()});
        map.put("action", "userinfo");
        goHttp.executeGet(path, map, new GoHttp.ResponseCallBack<UserInfoBean>() {
            @Override
            public void onStart() {
                callBack.onStart();
            }

            @Override
            public void onCompleted(String msg) {
                callBack.onCompleted(msg);
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccee(UserInfoBean response) throws JSONException {
                // The save happens before the null check, so the passed userBean is stored even
                // when the response has no datas.
                UserInfoManager.saveUserInfo(MyApplication.getMyApplication(), userBean);
                if (response != null && response.getDatas() != null) {
                    UserInfoManager.updateUserLoginAccount(MyApplication.getMyApplication(), response.getDatas());
                }
                callBack.onSuccee(response);
            }
        });
    }
}
