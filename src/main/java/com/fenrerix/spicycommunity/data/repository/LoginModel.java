/*
 * Builds login, registration and third-party sign-in requests and sends them through Retrofit's
 * LoginApi and RegisterApi. Each method that returns an Observable fills HashMaps and calls an API
 * proxy created once in the constructor. It runs subscription and unsubscription on
 * Schedulers.io() and observes on the Android main thread, so the network work stays off the UI
 * thread while subscribers get results on it. qqLogin, weixinLogin and weiboLogin instead create a
 * LoginApi per call and enqueue a Call<String>, reporting through a StringCallBack. thirdLogin,
 * bindThirdLogin and registerByThird share one endpoint and differ by their "action" value.
 */
package com.fenrerix.spicycommunity.data.repository;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.bean.MobPhoneBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.source.LoginApi;
import com.fenrerix.spicycommunity.data.source.RegisterApi;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;
import com.fenrerix.spicycommunity.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel extends IBaseModel {
    private LoginApi mLoginApi;
    private RegisterApi mRegisterApi;

    /**
     * Both proxies come from the same default Retrofit. The callback-style login methods below
     * build their own proxy and do not use these fields.
     */
    public LoginModel() {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        mLoginApi = retrofit.create(LoginApi.class);
        mRegisterApi = retrofit.create(RegisterApi.class);
    }


    /**
     * Besides the body map, sends "send4loginnewapp" and the phone number as separate arguments.
     * The body also carries the image cookie and image code.
     */
    public Observable<BaseJsonBean> getLoginVerifyCode(String mobilePhoneNumber, String imageCookie, String imageCode) {//验证手机
        HashMap<String, String> body = new HashMap<>();
        body.put("id", "qianfan:index");
        body.put("controller", "member");
        body.put("imageCookie", imageCookie);
        body.put("imageCode", imageCode);
        body.put("phone", mobilePhoneNumber);

        // subscribeOn moves the request off the caller's thread, and observeOn lets subscribers
        // update views directly. Without observeOn, results would arrive on an IO thread.
        return mRegisterApi.getLoginCode(body, "send4loginnewapp", mobilePhoneNumber).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 验证码登录
     *
     * @param phoneNumber    手机号
     * @param verificationNo 验证码
     * @return data
     */

    public Observable<BaseJsonBean<UserBean>> codeLogin(String phoneNumber, String verificationNo) {
        // Routing values go in the first map and the login fields in the second. The action
        // "verifycodeLogin" sits in the body, not in the routing map.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("controller", "member");
        hashMap.put("id", "qianfan:index");
        HashMap<String, String> body = new HashMap<>();
        body.put("action", "verifycodeLogin");
        body.put("phone", phoneNumber);
        body.put("code", verificationNo);
        return mLoginApi.phoneLogin(hashMap, body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Only delegates to StringUtils.checkThePhoneNumber and makes no request.
     */
    public boolean assertPhoneNumber(String phoneNumber) {
        return StringUtils.checkThePhoneNumber(phoneNumber);
    }


    public Observable<BaseJsonBean<UserBean>> clickLogin(String pwVal, String passVal, String questionId, String qAnswer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "member");
        // This routing map also carries version "1", which the routing map in codeLogin does not.
        map.put("version", "1");
        map.put("id", "qianfan:index");
        HashMap<String, String> body = new HashMap<>();//请求参数
        // pwVal is sent as the user name (pwuser) and passVal as the password (pwpwd).
        body.put("pwuser", pwVal);
        body.put("pwpwd", passVal);
        body.put("action", "login");
        return mLoginApi.submitLog(map, body).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * uid is sent as the openid, with the access token and receive "yes". The method returns at
     * once, and the outcome arrives through resultCallBack.
     */
    public void qqLogin(String uid, String access_token, DealwithCallBack resultCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        LoginApi loginApiService = retrofit.create(LoginApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "qq_connect_callback");
        map.put("version", "1");
        map.put("openid", uid);
        map.put("access_token", access_token);
        map.put("receive", "yes");
        Call<String> call = loginApiService.qqLoginCheck(map);
        call.enqueue(new StringCallBack(resultCallBack, false, ""));
    }

    /**
     * Sends only the openid, with action "wechat_callback" under controller "app".
     */
    public void weixinLogin(String openId, DealwithCallBack resultCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        LoginApi loginApiService = retrofit.create(LoginApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "app");
        map.put("action", "wechat_callback");
        map.put("openid", openId);
        Call<String> call = loginApiService.wxLoginCheck(map);
        call.enqueue(new StringCallBack(resultCallBack, false, ""));
    }

    /**
     * userName goes under pwuser; remindIn and expiresIn are passed through as given.
     */
    public void weiboLogin(String uid, String userName, String remindIn, String expiresIn, DealwithCallBack resultCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        LoginApi loginApiService = retrofit.create(LoginApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "weibologin");
        map.put("version", "1");
        map.put("uid", uid);
        map.put("pwuser", userName);
        map.put("remind_in", remindIn);
        map.put("expires_in", expiresIn);
        Call<String> call = loginApiService.sinaLoginCheck(map);
        call.enqueue(new StringCallBack(resultCallBack, false, ""));
    }

    /**
     * 第三方账号已存在登录
     */
    public Observable<BaseJsonBean<UserBean>> thirdLogin(ThirdAccountBean bean) {
        // Each platform id is added only when TextUtils.isEmpty finds it non-null and non-empty.
        // For example, a bean with only an open id sends openid, weibotype and action, and no
        // union keys.
        Map<String, String> map = new HashMap<>();
        map.put("action", "thirdLogin");
        if (!TextUtils.isEmpty(bean.getType_uid())) {
            // The same type uid is sent under both "unionid" and "unid". bindThirdLogin and
            // registerByThird use the key "unionId" instead.
            map.put("unionid", bean.getType_uid());
            map.put("unid", bean.getType_uid());
        }
        if (!TextUtils.isEmpty(bean.getOpen_id())) {
            map.put("openid", bean.getOpen_id());
        }
        // weibotype is added whatever getType() returns.
        map.put("weibotype", bean.getType());

        return mLoginApi.thirdLogin("qianfan:index","member",map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 第三方登录后已存在账号 登陆绑定
     */
    public Observable<BaseJsonBean<UserBean>> bindThirdLogin(String userName, String password, ThirdAccountBean bean) {
        // Builds the same platform id keys as registerByThird, then adds the existing account's
        // user name and password under pwuser and pwpwd.
        Map<String, String> map = new HashMap<>();
        map.put("action", "bindPlatformAccount");
        if (!TextUtils.isEmpty(bean.getType_uid())) {
            map.put("unionId", bean.getType_uid());
        }
        if (!TextUtils.isEmpty(bean.getOpen_id())) {
            map.put("openid", bean.getOpen_id());
        }
        map.put("weibotype", bean.getType());

        map.put("pwuser", userName);
        map.put("pwpwd", password);

        return mLoginApi.thirdLogin("qianfan:index","member",map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 第三方登录未注册 注册并登陆
     */
    public Observable<BaseJsonBean<UserBean>> registerByThird(String password,ThirdAccountBean bean) {
        // regname and nickname come from the bean, not from the arguments.
        Map<String, String> map = new HashMap<>();
        map.put("action", "register");
        if (!TextUtils.isEmpty(bean.getType_uid())) {
            map.put("unionId", bean.getType_uid());
        }
        if (!TextUtils.isEmpty(bean.getOpen_id())) {
            map.put("openid", bean.getOpen_id());
        }
        map.put("weibotype", bean.getType());

        map.put("regname", bean.getUserName());
        map.put("nickname",bean.getNickname());
        // The one password fills both fields. For example, "abc" gives regpwd "abc" and
        // regpwdrepeat "abc", sent with needbindthird "1".
        map.put("regpwd", password);
        map.put("regpwdrepeat", password);
        map.put("needbindthird","1");
        return mLoginApi.thirdLogin("qianfan:index","member",map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //检测用户名是否可用
    public Observable<BaseJsonBean<Object>> checkUserName(String userName) {
        // Sends only the action and the username; the routing id and controller are separate
        // arguments, as in thirdLogin.
        Map<String, String> map = new HashMap<>();
        map.put("action", "checkUsername");
        map.put("username", userName);
        return mLoginApi.checkUserName("qianfan:index","member",map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //根据phenolinkcode参数获取手机号码
    public Observable<BaseJsonBean<MobPhoneBean>> getPhoneByMobLink(String phenoLinkCode,String deviceId) {
        // Sends phenoLinkCode as code_keys and deviceId as dev_id under action "getmobile_scsjb";
        // the phone number comes back in a MobPhoneBean.
        Map<String, String> map = new HashMap<>();
        map.put("action", "getmobile_scsjb");
        map.put("code_keys", phenoLinkCode);
        map.put("dev_id", deviceId);

        return mLoginApi.getPhoneByMobLink("qianfan:index","member",map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
