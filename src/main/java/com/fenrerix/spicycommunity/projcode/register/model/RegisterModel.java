/*
 * Builds and sends the registration HTTP requests: sending and verifying an SMS code, an email
 * request under the findpassword module, phone and username checks, and the final phone
 * registration. Each network method creates a RegisterApi proxy from BaseApplication's Retrofit
 * instance, fills a HashMap of string parameters and enqueues the call with a StringCallBack
 * around the caller's DealwithCallBack. Results therefore arrive asynchronously rather than as
 * return values, and no state is kept between calls.
 */
package com.fenrerix.spicycommunity.projcode.register.model;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.projcode.api.register.RegisterApi;
import com.fenrerix.spicycommunity.utils.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

public class RegisterModel extends IBaseModel {


    public void sendIdentyCode(String phone, DealwithCallBack dealwithCallBack) {
        // A new RegisterApi proxy is created on every call, from whatever Retrofit instance
        // BaseApplication returns at that moment.
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        RegisterApi apiSet = retrofit.create(RegisterApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "sendsms");
        map.put("version", "1");
        map.put("phone", phone);
        map.put("act", "send");
        Call<String> call = apiSet.getCode(map);
        // enqueue returns at once; the response or failure reaches dealwithCallBack later through
        // StringCallBack, so callers must act in the callback rather than after this method
        // returns.
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }

    public boolean assertPhoneNumber(String phoneNumber) {
        // Synchronous and without network access: the answer comes straight from
        // StringUtils.checkThePhoneNumber.
        return StringUtils.checkThePhoneNumber(phoneNumber);
    }

    public void clickNextBtn(String phone, String code, DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        RegisterApi apiSet = retrofit.create(RegisterApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "sendsms");
        map.put("version", "1");
        map.put("phone", phone);
        map.put("code", code);
        // Same endpoint, module and version as sendIdentyCode; only act "verify" and the added
        // code entry distinguish this request from the sending one.
        map.put("act", "verify");
        Call<String> call = apiSet.getCode(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }


    public void sendEmail(String adress, DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        RegisterApi apiSet = retrofit.create(RegisterApi.class);
        HashMap<String, String> map = new HashMap<>();
        // Unlike the SMS requests, this one adds fixed malaToken and appid entries and goes to the
        // sendEmail endpoint.
        map.put("module", "findpassword");
        map.put("version", "1");
        map.put("malaToken", "malaToken");
        map.put("appid", "MALA");
        map.put("email", adress);
        Call<String> call = apiSet.sendEmail(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }

    public void checkPhoneNumber(String phone, DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        RegisterApi apiSet = retrofit.create(RegisterApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "app");
        // checkPhoneNumber and checkUserName share the checkInfo endpoint and module app, carry no
        // version entry, and differ only in action and the key holding the checked value.
        map.put("action", "checkphone");
        map.put("malaToken", "malaToken");
        map.put("appid", "MALA");
        map.put("phone", phone);
        Call<String> call = apiSet.checkInfo(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }

    public void checkUserName(String username, DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        RegisterApi apiSet = retrofit.create(RegisterApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "app");
        map.put("action", "checkusername");
        map.put("malaToken", "malaToken");
        map.put("appid", "MALA");
        map.put("username", username);
        Call<String> call = apiSet.checkInfo(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }

    public void submitRegister(String username, String password, String phoneNumber, String code, DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        RegisterApi apiSet = retrofit.create(RegisterApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "phonereg");
        map.put("version", "1");
        // Account fields go in a second map because sendNickAndPassword takes the routing
        // parameters and the user data as separate arguments.
        HashMap<String, String> fieldMap = new HashMap<>();
        fieldMap.put("username", username);
        fieldMap.put("password", password);
        fieldMap.put("phone", phoneNumber);
        fieldMap.put("code", code);
        Call<String> call = apiSet.sendNickAndPassword(map, fieldMap);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }
}
