/*
 * Resets a password from a phone number, a verification code and a new password. It passes two
 * maps to LoginApi.resetPassWord and enqueues the call, so the result reaches the DealwithCallBack
 * asynchronously through StringCallBack.
 */
package com.fenrerix.spicycommunity.data.repository;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.source.LoginApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * describe : 找回密码逻辑
 */

public class FindPassWordModel extends IBaseModel {
    /**
     * 重置密码
     *
     * @param phone      手机号码
     * @param verifyCode 验证码
     * @param pwd        新密码
     */

    public void resetPassWord(String phone, String verifyCode, String pwd, DealwithCallBack resultCallBack) {

        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        LoginApi loginApiService = retrofit.create(LoginApi.class);
        // The first map holds only the controller and action routing values; the user's data goes
        // in the second map.
        HashMap<String, String> urlQuery = new HashMap<>();
        urlQuery.put("controller", "app");
        urlQuery.put("action", "setpassword");

        HashMap<String, String> body = new HashMap<>();//请求参数
        body.put("phone", phone);
        // The new password goes under the key "pwpwd", the same key that clickLogin in LoginModel
        // uses for the login password.
        body.put("pwpwd", pwd);
        body.put("code",verifyCode);
        Call<String> call = loginApiService.resetPassWord(urlQuery, body);
        call.enqueue(new StringCallBack(resultCallBack, false, ""));
    }
}
