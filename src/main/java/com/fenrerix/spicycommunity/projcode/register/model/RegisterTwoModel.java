/*
 * Sends the final phone-registration request: submitRegister puts module and version in one map
 * and username, password, phone and code in another, passes both to
 * RegisterApi.sendNickAndPassword on BaseApplication's Retrofit instance, and enqueues the call,
 * building the same request as RegisterModel.submitRegister.
 */
package com.fenrerix.spicycommunity.projcode.register.model;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.projcode.api.register.RegisterApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

public class RegisterTwoModel extends IBaseModel {
    public  void assertNick(){

    }

    public  void assertPassWord(){

    }

    public void submitRegister(String username, String password, String phoneNumber, String code, DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        RegisterApi apiSet = retrofit.create(RegisterApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "phonereg");
        map.put("version", "1");
        HashMap<String, String> fieldMap = new HashMap<>();
        fieldMap.put("username", username);
        fieldMap.put("password", password);
        fieldMap.put("phone", phoneNumber);
        fieldMap.put("code", code);
        Call<String> call = apiSet.sendNickAndPassword(map, fieldMap);
        // enqueue returns immediately, so the outcome is only known when StringCallBack hands the
        // response or failure to dealwithCallBack.
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }
}
