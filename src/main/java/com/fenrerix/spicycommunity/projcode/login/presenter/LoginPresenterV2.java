/*
 * Runs the login screen's requests: SMS-code login, password login and third-party login, plus the
 * image and SMS verification-code steps. Each request method calls the LoginModel, subscribes with
 * a BaseSubscriber and reports back to the view. Most outcomes end in the view's thirdLogin
 * callback, or in a toast for some server rejections. getImageCode stores a random number in
 * mRandomNum, and getPhoneVerifyCode later sends that same number, so the image must be fetched
 * first. A third-party login answered with errCode 105 goes on to checkUserName, which retries
 * random user names until one is free, and then to registerByThird.
 */
package com.fenrerix.spicycommunity.projcode.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.repository.LoginModel;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.my.account.model.AccountBean;
import com.fenrerix.spicycommunity.projcode.my.message.jpush.JpushAlias;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import java.util.UUID;

import rx.Subscription;

public class LoginPresenterV2 extends BasePresenter<LoginContract.View, LoginModel>
        implements LoginContract.Presenter {
    //验证码请求的随机数
    private String mRandomNum;
    /**
     * Each presenter builds its own LoginModel here, and every request below goes through that
     * iBaseModel.
     */
    public LoginPresenterV2(LoginContract.View iBaseView, Context context) {
        super(iBaseView, context);
        this.iBaseModel = new LoginModel();
    }



    /**
     * Forwards to the view so that code in the anonymous subscribers and in this class share one
     * call.
     */
    public void showProgress() {
        iBaseView.showProgress();
    }


    /**
     * 获取短信验证码
     */
    @Override
    public void getPhoneVerifyCode(String phone, String imageCookie, String answer) {

        // The phone is checked first and the image answer second, and a failed check sends no
        // request. phone must be non-null, because its length is read directly. For example, a
        // 10-digit number such as "1380013800" only shows the illegal_phone toast.
        if (phone.length() != 11) {
            ToastUtils.showToast(context.getResources().getString(R.string.illegal_phone));
        } else if (TextUtils.isEmpty(answer)) {
            ToastUtils.showToast("图片验证码不能为空");
        } else {
            // mRandomNum comes from the latest getImageCode call and is still null if that has not
            // run. The typed answer must therefore belong to the image shown most recently.
            showProgress();
            Subscription subscribe = iBaseModel.getLoginVerifyCode(phone, mRandomNum, answer)
                    .subscribe(new BaseSubscriber<BaseJsonBean>() {
                        @Override
                        protected void onSuccess(BaseJsonBean jsonObject) {
                            iBaseView.hideProgress();
                            // The progress indicator is hidden before branching. Only errCode 0
                            // starts the resend countdown; any other code shows the server's
                            // message.
                            if (jsonObject.getErrCode() == 0) {
                                iBaseView.countDownTime();
                            } else {
                                ToastUtils.showToast(jsonObject.getErrMessage());
                            }
                        }

                        @Override
                        protected void onFailure(String msg, int code) {
                            super.onFailure(msg, code);
                            iBaseView.hideProgress();
                        }

                        @Override
                        protected void onException(Throwable e) {
                            super.onException(e);
                            iBaseView.hideProgress();
                            LogUtil.eLog("CodeLogin", String.valueOf(e));
                        }
                    });
            addSubscribe(subscribe);
        }
    }

    /**
     * 验证码登录
     */
    @Override
    public void loginByPhoneCode(String phone, String code) {
        // Empty input is reported through thirdLogin with type "login" and false, so the view
        // handles it the same way as a failed login. The phone is checked before the code.
        if (TextUtils.isEmpty(phone)) {
            iBaseView.hideProgress();
            iBaseView.thirdLogin("login", false, "请填写手机号");
        } else if (TextUtils.isEmpty(code)) {
            iBaseView.hideProgress();
            iBaseView.thirdLogin("login", false, "请填写验证码");
        } else {
            iBaseView.showProgress();
            //登录
            iBaseModel.codeLogin(phone,code)
                    .subscribe(new BaseSubscriber<BaseJsonBean<UserBean>>() {
                        @Override
                        protected void onSuccess(BaseJsonBean<UserBean> jsonObject) {
                            iBaseView.hideProgress();
                            // A nonzero errCode only shows a toast; the view gets no thirdLogin
                            // callback in this case.
                            if (jsonObject.getErrCode() != 0) {
                                ToastUtils.showToast(jsonObject.getErrMessage());
                            } else {
                                // 保存用户信息
                                UserInfoManager.saveUserInfo(context, jsonObject.getData());
                                // 极光推送
                                JpushAlias jpushAlias = new JpushAlias(context,
                                        jsonObject.getData().getUid() + "");
                                jpushAlias.setAlias();
                                // Unlike loginByAccount, this path saves no history account and no
                                // switch-account record.
                                iBaseView.thirdLogin("login", true, jsonObject.getErrMessage());
                            }
                        }

                        @Override
                        protected void onException(Throwable e) {
                            super.onException(e);
                            iBaseView.hideProgress();
                            iBaseView.thirdLogin("login", false, e.getMessage());
                        }

                        @Override
                        protected void onFailure(String msg, int code) {
                            super.onFailure(msg, code);
                            iBaseView.hideProgress();
                            iBaseView.thirdLogin("login", false, msg);
                        }
                    });
        }
    }

    /**
     * 密码登录
     *
     * @param userAccount
     * @param passWord
     */
    @Override
    public void loginByAccount(String userAccount, String passWord) {
        // No emptiness check is made here. The entered values go straight to clickLogin, and its
        // two trailing arguments are null.
        iBaseView.showProgress();
        iBaseModel.clickLogin(userAccount, passWord, null, null)
                .subscribe(new BaseSubscriber<BaseJsonBean<UserBean>>() {
                    @Override
                    protected void onSuccess(BaseJsonBean<UserBean> jsonObject) {
                        if (jsonObject.getErrCode() != 0) {
                            iBaseView.hideProgress();
                            ToastUtils.showToast(jsonObject.getErrMessage());
                        } else {
                            iBaseView.hideProgress();
                            // 保存登录账号
                            UserInfoManager.saveUserHistoryAccount(context, userAccount);
                            // 保存用户信息
                            UserInfoManager.saveUserInfo(context, jsonObject.getData());
                            // 保存账号，供切换账号使用
                            AccountBean account = new AccountBean(userAccount, passWord, null, null);
                            // uid and avatar are read from the response data, so a success
                            // response must carry non-null data.
                            account.uid = jsonObject.getData().getUid();
                            account.avatar = jsonObject.getData().getAvatar();
                            UserInfoManager.saveUserLoginAccount(context, account);
                            // 极光推送
                            JpushAlias jpushAlias = new JpushAlias(context,
                                    jsonObject.getData().getUid() + "");
                            jpushAlias.setAlias();
                            iBaseView.thirdLogin("login", true, jsonObject.getErrMessage());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        iBaseView.hideProgress();
                        iBaseView.thirdLogin("login", false, msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        super.onException(e);
                        iBaseView.hideProgress();
                        iBaseView.thirdLogin("login", false, e.getMessage());

                    }
                });
    }

    /**
     * 第三方登录
     *
     * @param accountInfo
     */
    @Override
    public void thirdLogin( ThirdAccountBean accountInfo) {
        // No progress indicator is shown for this request, and the type passed back to the view is
        // the account's own type, not "login".
        iBaseModel.thirdLogin(accountInfo).subscribe(new BaseSubscriber<BaseJsonBean<UserBean>>() {
            @Override
            protected void onSuccess(BaseJsonBean<UserBean> jsonObject) {
                // There are three outcomes. errCode 0 saves the user and reports success; 105
                // starts automatic account creation with no view callback yet; any other code is
                // reported as a failure carrying the server message.
                if (jsonObject.getErrCode() == 0) {
                    // 保存用户信息
                    UserInfoManager.saveUserInfo(context, jsonObject.getData());
                    // Here errCode is 0, so the result argument is always true.
                    iBaseView
                            .thirdLogin(accountInfo.getType(), jsonObject.getErrCode() == 0, jsonObject.getErrMessage());

                } else if (jsonObject.getErrCode() == 105) {
                    // 全新用户，自动创建新的帐号
                    checkUserName(accountInfo);
                } else {
                    iBaseView
                            .thirdLogin(accountInfo.getType(), jsonObject.getErrCode() == 0, jsonObject.getErrMessage());
                }
            }

            @Override
            protected void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                iBaseView.hideProgress();
                // Failures are reported with accountInfo.getType(), so the view can tell which
                // login method failed.
                iBaseView.thirdLogin(accountInfo.getType(), false, msg);
            }

            @Override
            protected void onException(Throwable e) {
                super.onException(e);
                iBaseView.hideProgress();
                iBaseView.thirdLogin(accountInfo.getType(), false, e.getMessage());
            }
        });
    }

    @Override
    public void getImageCode(String cookie) {
        // Each call replaces the stored number. The image URL carries it as the imgCode parameter,
        // and the view gets an empty string as the second argument.
        mRandomNum = get32Random();
        String imageVerifyUrl = "https://captcha.example/plugin.php?id=qianfan:captcha&imgCode=" + mRandomNum;
        iBaseView.loadImageVerify(imageVerifyUrl, "");
    }

    /**
     * 生成32位随机Cookie
     */
    @Override
    public String getImageCookie() {
        // A UUID string has 36 characters; removing its 4 hyphens leaves 32 lowercase hex
        // characters. replaceAll treats "-" as a regex, which matches the literal hyphen.
        String str = String.valueOf(UUID.randomUUID());
        return str.replaceAll("-", "");
    }


    /**
     * 注册第三方账号
     *
     * @param accountInfo
     */
    private void registerByThird(String passWord, ThirdAccountBean accountInfo) {
        iBaseModel.registerByThird(passWord, accountInfo)
                .subscribe(new BaseSubscriber<BaseJsonBean<UserBean>>() {
                    @Override
                    protected void onSuccess(BaseJsonBean<UserBean> jsonObject) {
                        // User info is saved only when data is present, but the view is told the
                        // result of every response, with success meaning errCode 0.
                        if (jsonObject.getData() != null) {
                            // 保存用户信息
                            UserInfoManager.saveUserInfo(context, jsonObject.getData());
                        }
                        iBaseView.thirdLogin(accountInfo.getType(), jsonObject.getErrCode() == 0, jsonObject.getErrMessage());
                    }

                    // This subscriber overrides onSuccess and onFailure only; it has no
                    // onException override.
                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        iBaseView
                                .thirdLogin(accountInfo.getType(), false, msg);
                    }
                });
    }



    /**
     * 检查用户名是否已经存在
     *
     * @param accountInfo 账号信息
     */
    private void checkUserName(ThirdAccountBean accountInfo) {
        // The user name is the nickname plus the first 4 characters of a random uppercase hex
        // string. For example, the nickname "Tom" with "3F9A…" becomes "Tom3F9A". setUserName
        // changes the caller's bean, which registerByThird later sends.
        String name = get32Random();
        accountInfo.setUserName(accountInfo.getNickname() + name.substring(0, 4));
        // 密码使用独立的随机串，不与用户名共享字符
        String passWord = get32Random().substring(0, 10);
        iBaseModel.checkUserName(accountInfo.getUserName())
                .subscribe(new BaseSubscriber<BaseJsonBean<Object>>() {
                    @Override
                    protected void onSuccess(BaseJsonBean<Object> jsonObject) {
                        // Each taken name starts a new request with a new suffix. This repeats
                        // until a name is free or a request fails.
                        if (jsonObject.getErrCode() != 0) {
                            // 用户名被占用
                            checkUserName(accountInfo);
                        } else {
                            // 用户名未被占用，用户名有效
                            registerByThird(passWord, accountInfo);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // Network failures and exceptions end the attempt and are reported to the
                        // view; only a taken name is retried with a new name.
                        iBaseView.hideProgress();
                        iBaseView.thirdLogin(accountInfo.getType(), false, msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        super.onException(e);
                        iBaseView.hideProgress();
                        iBaseView.thirdLogin(accountInfo.getType(), false, e.getMessage());
                    }
                });
    }

    /**
     * 生成32位随机字符
     */
    private String get32Random() {
        // Returns 32 uppercase hex characters, the UUID without its hyphens. For example,
        // "3f9a…-…" becomes "3F9A…".
        String str = String.valueOf(UUID.randomUUID());
        return str.replace("-", "").toUpperCase();
    }
}
