/*
 * Drives the phone-binding screen. getImageCode makes a new random key and shows the captcha image
 * for it. getPhoneVerifyCode sends that key with the phone number and the typed image code to
 * request an SMS, and bind then submits the SMS code through UserModel. getImageCode must run
 * first, or the key sent is null. getCode, bindPhone and unBindPhone form a second, callback-based
 * path through BindPhoneNumModel that uses the OAuth token pair.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.presenter;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.repository.UserModel;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.BindPhoneNumModel;
import com.fenrerix.spicycommunity.projcode.my.setting.view.BindPhoneNumView;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;
import java.util.UUID;

public class BindPhoneNumPresenter extends TBaseContract.BaseContractPresenter<BindPhoneNumView, BindPhoneNumModel>
{
    private UserModel mUserModel;
    /**
     * Key of the captcha last shown: set by getImageCode, read by getPhoneVerifyCode, and null
     * before the first getImageCode.
     */
    private String mRandomNum;

    public BindPhoneNumPresenter(BindPhoneNumView view) {
        super(view);
        model = new BindPhoneNumModel("/api.php");
        mUserModel=new UserModel();
    }

    /**
     * 获取图片验证码
     */
    public void getImageCode(){
        /*
        随机32位的随机数
         */
        mRandomNum = get32Random();
        // The key travels as imgCode in the captcha URL, which ties the shown image to the later
        // SMS request that sends the same key.
        String url = "https://wap.forum.example/plugin.php?id=qianfan:captcha&imgCode="+mRandomNum;
        view.loadImageVerify(url);
    }

    /**
     * 获取手机验证码
     */
    public void getPhoneVerifyCode(String phoneNumber,String imageCode){
        // Only the length is checked, so any 11-character string passes, and a null phoneNumber
        // throws here; "12345" shows the toast and sends nothing.
        if(phoneNumber.length() !=11) {
            ToastUtils.showToast(BaseApplication.getMyApplication().getResources().getString(R.string.illegal_phone));
        } else {
           // view.start runs only on the valid-length path, so a rejected number never opens
           // progress.
           view.start();
            mUserModel.sendBindMobilePhoneCode(phoneNumber,imageCode,mRandomNum).subscribe(new BaseSubscriber<BaseJsonBean>() {
                @Override
                protected void onSuccess(BaseJsonBean data) {
                    // errCode 0 reports getCode(true); a nonzero code only toasts the server
                    // message, without calling view.getCode.
                    if(data.getErrCode()==0){
                        view.getCode(true);
                    }else {
                        ToastUtils.showToast(data.getErrMessage());
                    }
                }

                @Override
                protected void onFailure(String message, int code) {
                    super.onFailure(message, code);
                    // Failures report getCode(false) after the base handling.
                    view.getCode(false);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    view.end();
                }

                @Override
                protected void onException(Throwable throwable) {
                    super.onException(throwable);
                    // Exceptions also report false, and the throwable is logged under the
                    // CodeLogin tag.
                    view.getCode(false);
                    LogUtil.eLog("CodeLogin",String.valueOf(throwable));
                }
            });
        }
    }

    /**
     * 绑定手机号
     */
    public void bind(String phoneNumber, String targetCode) {
        view.start();
        // No length check happens here; the phone number and code are passed on as given.
        mUserModel.bindMobilePhone(phoneNumber,targetCode).subscribe(new BaseSubscriber<BaseJsonBean>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                view.end();
            }

            @Override
            protected void onSuccess(BaseJsonBean data) {
                if(data.getErrCode()==0){
                    view.bindPhone(true);
                }else {
                    // A nonzero errCode only toasts; bindPhone(false) comes only from a failure or
                    // an exception.
                    ToastUtils.showToast(data.getErrMessage());
                }
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
                view.bindPhone(false);
            }

            @Override
            protected void onException(Throwable throwable) {
                super.onException(throwable);
                view.bindPhone(false);
            }
        });
    }

    /**
     * 32位随机数
     */
    private String get32Random(){
        // The UUID's 36 characters minus its 4 hyphens leave 32 hex digits, which are then
        // uppercased.
        String uuid = String.valueOf(UUID.randomUUID()).replace("-","");
        uuid = uuid.toUpperCase();

        return uuid;
    }

    /**
     * Subscriptions are not kept, so there is nothing to release here.
     */
    @Override
    public void dettach() {
    }

    @Override
    public void start() {
    }

    /**
     * onStart and onCompleted are empty, so this request never calls view.start or view.end; the
     * view hears only the getCode result.
     */
    public void getCode(String str){
        ((BindPhoneNumModel)model).getCode(str, new GoHttp.ResponseCallBack<Bean>()
        {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(String msg) {
            }

            @Override
            public void onError(Throwable e) {
                view.getCode(false);
            }

            @Override
            public void onSuccee(Bean response) {
                view.getCode(true);
            }
        });
    }
    public void bindPhone(String phone,String code){
        // The map is built from "app" and the OAuth token pair, then gets appid, action, phone and
        // code; the action is what separates bind from unbind at the same path.
        Map map = JsonParse.getTokenCommonMap(new String[]{"app", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("appid","YOUR_APP_ID");
        map.put("action","bindphone");
        map.put("phone",phone);
        map.put("code",code);
        ((BindPhoneNumModel)model).bindPhone(map, new GoHttp.ResponseCallBack<Bean>()
        {
            @Override
            public void onStart() {
                view.start();
            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                // Logs the error message, which may be null, and then reports false.
                LogUtil.eLog(e.getMessage());
                view.bindPhone(false);
            }

            @Override
            public void onSuccee(Bean response) {
                LogUtil.eLog("success");
                view.bindPhone(true);
            }
        });
    }

    public void unBindPhone(String phone,String code){
        // Same entries as bindPhone except that action is "unbindphone".
        Map map = JsonParse.getTokenCommonMap(new String[]{"app", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("action","unbindphone");
        map.put("appid","YOUR_APP_ID");
        map.put("phone",phone);
        map.put("code",code);
        ((BindPhoneNumModel)model).unBindPhone(map, new GoHttp.ResponseCallBack<Bean>()
        {
            @Override
            public void onStart() {
                view.start();
            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.unBindPhone(false);
            }

            @Override
            public void onSuccee(Bean response) {
                view.unBindPhone(true);
            }
        });
    }

}
