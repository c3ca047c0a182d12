/*
 * Submits a phone registration. The nickname, password, phone number and code go in their own
 * field map, separate from the controller and version map, and the Retrofit call is enqueued so
 * the result reaches the DealwithCallBack through StringCallBack. The request matches
 * RegisterModel.submitRegister field for field.
 */
package com.fenrerix.spicycommunity.data.repository;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.source.RegisterApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

public class RegisterTwoModel extends IBaseModel {

  public void assertNick(){

  }

  public void assertPassWord(){

  }

  /**
   * 提交注册信息
   *
   * @param username 昵称
   * @param password 密码
   * @param phoneNumber 手机号
   * @param code 验证码
   * @param callBack
   */
  public void submitRegister(String username, String password, String phoneNumber, String code, DealwithCallBack callBack) {
    // A new RegisterApi is created from the default Retrofit instance on every call, and no
    // instance state is kept.
    Retrofit retrofit = BaseApplication.getDefaultRetrofit();
    RegisterApi apiSet = retrofit.create(RegisterApi.class);
    HashMap<String, String> map = new HashMap<>();
    map.put("controller", "phonereg");
    map.put("version", "1");
    HashMap<String, String> fieldMap = new HashMap<>();
    fieldMap.put("pwuser", username);//昵称
    fieldMap.put("pwpwd", password);//密码
    fieldMap.put("phone", phoneNumber);//手机号
    fieldMap.put("code", code);//验证码
    Call<String> call = apiSet.sendNickAndPassword(map, fieldMap);
    call.enqueue(new StringCallBack(callBack,false,""));
  }
}
