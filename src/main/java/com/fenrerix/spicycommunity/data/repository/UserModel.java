/*
 * Builds the user-account requests (profile, follow lists, password, third-party binding, avatar
 * upload and phone binding) and returns them as RxJava Observables from a UserApi proxy created
 * once in the constructor. Each method fills a parameter map, mostly starting from
 * BaseApplication.getCommonParams(), and adds the action or route for that call. It then passes
 * the plugin id and a controller name to mUserApi. Every returned Observable subscribes and
 * unsubscribes on the IO scheduler and delivers on the Android main thread, so subscribers can
 * touch views in onNext. No request is sent until a caller subscribes.
 */
package com.fenrerix.spicycommunity.data.repository;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.data.bean.ThirdInfoBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.irepository.IUserModel;
import com.fenrerix.spicycommunity.data.source.UserApi;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** * @projectName: SpicyCommunity 
 * @packageName: com.fenrerix.spicycommunity.data.repository 
 * @className: UserModel
 * @description: 用户仓库
 */

public class UserModel extends IBaseModel implements IUserModel{
    /**
     * Retrofit proxy built in the constructor; every request in this class goes through it.
     */
    private UserApi mUserApi;

    public UserModel(){
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        mUserApi = retrofit.create(UserApi.class);
    }

    @Override
    public Observable<BaseJsonBean<UserBean>> getUserInfo(String uid) {
        Map<String, String> params = BaseApplication.getCommonParams();
        // TextUtils.isEmpty is true for null as well as "", so a missing uid just leaves the key
        // out of the request.
        if (!TextUtils.isEmpty(uid)){
            params.put("uid", uid);
        }
        params.put("action", "userInfo");

        return mUserApi.getUserInfo("qianfan:index", "member", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseJsonBean<List<UserBean>>> getFollowedAndFansList(String type, String uid, String offset) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("type", type);
        params.put("action", "getfollow");
        // Page size is fixed at 20. A null or empty offset omits the key, so such a call sends
        // only limit and the other keys.
        params.put("limit", String.valueOf(20));
        if (!TextUtils.isEmpty(offset)){
            params.put("offset", offset);
        }
        if (!TextUtils.isEmpty(uid)){
            params.put("uid", uid);
        }
        return mUserApi.getFollowedAndFansList("qianfan:index", "member", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseJsonBean> changePassword(String pwpwd, String newpwd, String pwuser) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("pwpwd", pwpwd);
        params.put("action", "changePwd");
        params.put("newpwd", newpwd);
        params.put("pwuser", pwuser);
        return mUserApi.changePassword("qianfan:index", "setting", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseJsonBean<ThirdInfoBean>> getThirdInfo(String uid) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("uid", uid);
        params.put("action", "getUserinfoByUid");
        return mUserApi.getThirdBindInfo("qianfan:index", "setting", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 编辑简介
     */
    @Override
    public Observable<BaseJsonBean> editProfile(String val) {
        // Pins the column code to "2". The two-argument overload below has no @Override, so other
        // columns can be reached only through a UserModel reference, not through IUserModel.
        return editProfile("2", val);
    }

    /**
     * 按列编辑资料：1 性别，2 简介，3 省，4 市，5 区
     */
    public Observable<BaseJsonBean> editProfile(String col, String val) {
        // col and val are sent exactly as given, with no check against the listed codes; for
        // example, editProfile("1", v) targets the first listed field.
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("val", val);
        params.put("col", col);
        params.put("action", "editprofile");
        return mUserApi.updateProfile("qianfan:index","member",params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseJsonBean<Object>> changeAvatar(String file) {
        // These are multipart parts, not form fields. This map starts empty instead of from
        // getCommonParams, so the token is added here explicitly as its own text/plain part.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("uploadtype", RequestBody.create(MediaType.
                parse("text/plain"), "1"));
        params.put("col", RequestBody.create(MediaType.
                parse("text/plain"), "2"));
        // Reads the stored user's oauth token at call time, so user info must already be saved
        // through UserInfoManager before an avatar change is built.
        params.put("token", RequestBody.create(MediaType.
                parse("text/plain"), UserInfoManager.
                getUserInfo(BaseApplication.getMyApplication()).
                getOauth_token()));
        params.put("action", RequestBody.
                create(MediaType.parse("text/plain"), "uploadicon"));

        // OkHttp opens the file only when the body is written during the request, so a bad path
        // shows up as onError on the returned Observable, not as an exception here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), new File(file));

        return mUserApi.changeAvatar("qianfan:index", "upload", requestFile, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseJsonBean> bindThirdInfo(boolean bindState, ThirdAccountBean bean) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("action", "bindother");
        // Each identity field is sent only when non-empty, under the server's key names: open id
        // as openid, type uid as unionid, and type as weibotype.
        if (!TextUtils.isEmpty(bean.getOpen_id())){
            params.put("openid", bean.getOpen_id());
        }
        if (!TextUtils.isEmpty(bean.getType_uid())){
            params.put("unionid", bean.getType_uid());
        }
        if (!TextUtils.isEmpty(bean.getType())){
            params.put("weibotype", bean.getType());
        }
        // true sends do=1 and false sends do=0, so one call covers both binding and unbinding.
        params.put("do", bindState ? "1" : "0");
        return mUserApi.bindThirdPlat("qianfan:index", "setting", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseJsonBean> sendBindMobilePhoneCode(String mobile, String imageCode, String imageCookie) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("mobile", mobile);
        params.put("image_code", imageCode);
        params.put("imageCookie", imageCookie);

        // Unlike the other requests, this one sets no action key. The route is carried by the
        // bindmobile plugin id and the path-style controller instead.
        return mUserApi.sendBindMobilePhoneCode("qianfan:bindmobile","bindmobile/sendSms",params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseJsonBean> bindMobilePhone(String mobile, String yzm) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("mobile", mobile);
        params.put("yzm", yzm);

        // Uses the same plugin id as the SMS request above, with the bind controller path, and
        // likewise sends no action key.
        return mUserApi.bindMobilePhone("qianfan:bindmobile","bindmobile/bind",params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
