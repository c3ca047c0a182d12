/*
 * Holds the registration steps: phone number validation, requesting codes, server checks of a
 * phone number or nickname, an email request, and account submission. The callback-based methods
 * each build a fresh RegisterApi from the default Retrofit instance, fill a HashMap and enqueue a
 * Retrofit Call; the outcome reaches the given DealwithCallBack through StringCallBack. The
 * Observable methods instead use the shared mRegisterApi and the common parameter map. They run on
 * the IO scheduler and deliver on the Android main thread.
 */
package com.fenrerix.spicycommunity.data.repository;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.source.RegisterApi;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterModel extends IBaseModel {

  private RegisterApi mRegisterApi;

  public RegisterModel() {
    super();
    Retrofit mRetrofit = BaseApplication.getDefaultRetrofit();
    mRegisterApi = mRetrofit.create(RegisterApi.class);
  }

  /**
   * 验证手机号
   */
  public boolean assertPhoneNumber(String phoneNumber){
    // The null-or-empty check runs first, so a null number returns false instead of throwing.
    // Surrounding spaces are ignored, so " 12345678901 " passes while "1234567890" does not.
    return !TextUtils.isEmpty(phoneNumber) && phoneNumber.trim().length() == 11;
  }

  /**
   * 获取验证码
   */
  public void sendIdentyCode(String phone, DealwithCallBack callBack){
    // Delegates to the RegisterModel in the register.model package. The full name is needed
    // because that class has the same simple name as this one.
    new com.fenrerix.spicycommunity.projcode.register.model.RegisterModel().sendIdentyCode(phone, callBack);
  }

  /**
   * 提交手机号和验证码
   */
  public void clickNextBtn(String phone, String code, DealwithCallBack callBack){
    // TODO: 提交手机号和验证码地址
  }

  /**
   * 发送邮箱
   *
   * @param adress 邮箱
   * @param callBack
   */
  public void sendEmail(String adress,DealwithCallBack callBack) {
    Retrofit retrofit = BaseApplication.getDefaultRetrofit();
    RegisterApi apiSet = retrofit.create(RegisterApi.class);
    // Only the email varies between calls; the other four entries are fixed.
    HashMap<String, String> map = new HashMap<>();
    map.put("controller", "findpassword");
    map.put("version", "1");
    map.put("malaToken", "malaToken");
    map.put("appid", "MALA");
    map.put("email", adress);
    Call<String> call = apiSet.sendEmail(map);
    // enqueue sends the request asynchronously and returns at once. The result reaches callBack
    // through StringCallBack.
    call.enqueue(new StringCallBack(callBack,false,""));
  }

  /**
   * 检测电话号码
   *
   * @param phone 电话
   * @param callBack
   */
  public void checkPhoneNumber(String phone, DealwithCallBack callBack) {
    Retrofit retrofit = BaseApplication.getDefaultRetrofit();
    RegisterApi apiSet = retrofit.create(RegisterApi.class);
    HashMap<String, String> map = new HashMap<>();
    map.put("controller", "app");
    map.put("action", "checkphone");
    map.put("malaToken", "malaToken");
    map.put("appid", "MALA");
    map.put("phone", phone);//电话号码
    // Phone and nickname checks share the checkInfo endpoint. They differ only in the action value
    // and the key that carries the checked value.
    Call<String> call = apiSet.checkInfo(map);
    call.enqueue(new StringCallBack(callBack,false,""));
  }


  /**
   * 检测昵称
   * @param username 昵称
   * @param callBack
   */
  public void checkUserName(String username, DealwithCallBack callBack) {
    Retrofit retrofit = BaseApplication.getDefaultRetrofit();
    RegisterApi apiSet = retrofit.create(RegisterApi.class);
    HashMap<String, String> map = new HashMap<>();
    map.put("controller", "app");
    // Same request shape as checkPhoneNumber, with action checkusername and the nickname sent as
    // pwuser.
    map.put("action", "checkusername");
    map.put("malaToken", "malaToken");
    map.put("appid", "MALA");
    map.put("pwuser", username);//昵称不能重名
    Call<String> call = apiSet.checkInfo(map);
    call.enqueue(new StringCallBack(callBack,false,""));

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
    Retrofit retrofit = BaseApplication.getDefaultRetrofit();
    RegisterApi apiSet = retrofit.create(RegisterApi.class);
    HashMap<String, String> map = new HashMap<>();
    map.put("controller", "phonereg");
    map.put("version", "1");
    // The account fields go in a second map, passed to sendNickAndPassword separately from the
    // controller and version map.
    HashMap<String, String> fieldMap = new HashMap<>();
    fieldMap.put("pwuser", username);//昵称
    fieldMap.put("pwpwd", password);//密码
    fieldMap.put("phone", phoneNumber);//手机号
    fieldMap.put("code", code);//验证码
    Call<String> call = apiSet.sendNickAndPassword(map, fieldMap);
    call.enqueue(new StringCallBack(callBack,false,""));
  }

  /**
   * 使用三方信息注册并登录
   */
  public Observable<BaseJsonBean> registerByThirdInfo(ThirdAccountBean thirdAccountBean){

    // Sent through the same sendPhoneCode service method as sendPhoneCode below. Among the
    // parameters, the action value register is what differs between the two requests.
    Map<String, String> map = BaseApplication.getCommonParams();
    map.put("action", "register");
    map.put("nickname", thirdAccountBean.getUserName());//名称
    map.put("unionId", thirdAccountBean.getType_uid());//unionid

    map.put("openid", thirdAccountBean.getOpen_id());//openid
    map.put("weibotype", thirdAccountBean.getType());//平台来源

    return mRegisterApi.sendPhoneCode("qianfan:index", "member", map)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 获取手机验证码
   * @param phoneNumber 需要获取验证码的手机号
   * @param imageCookie
   * @param imageCode
   * @return json
   */
  public Observable<BaseJsonBean> sendPhoneCode(String phoneNumber, String imageCookie,
      String imageCode){

    Map<String, String> map = BaseApplication.getCommonParams();
    map.put("action", "send4loginnewapp");
    // TODO: 需要在android代码中加入保存图片获取的cookie并且在验证的时候发送
    map.put("imageCookie", imageCookie);
    map.put("imageCode", imageCode);

    map.put("phone", phoneNumber);

    return mRegisterApi.sendPhoneCode("qianfan:index", "member", map)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
