/*
 * Runs each login path against LoginModel and reports results through ILoginView.thirdLogin,
 * tagged with "login" or a social platform type. Phone-code and password logins use Rx
 * subscriptions; on success they save the user with UserInfoManager and set the JPush alias to the
 * user's uid. QQ, WeChat and Weibo logins use MyCallBack, and their success and error replies both
 * go through parseThirdJson. That method treats code 200 with datas.verify as a bound account and
 * fetches the current user info before reporting success. Any other code passes the platform bean
 * to thirdLoginNotBind. The Context is cast to Activity, so the presenter must be built with an
 * Activity.
 */
package com.fenrerix.spicycommunity.projcode.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.config.Config;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.bean.UserInfoBean;
import com.fenrerix.spicycommunity.data.repository.LoginModel;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.login.view.ILoginView;
import com.fenrerix.spicycommunity.projcode.my.message.jpush.JpushAlias;
import com.fenrerix.spicycommunity.projcode.my.personcenter.mode.UserInfoModel;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import rx.Subscription;

public class LoginPresenter extends BasePresenter<ILoginView, LoginModel> {

    public LoginPresenter(ILoginView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new LoginModel();
    }

    public void codeLogin() {
        String userName = iBaseView.getPhoneNumber();
        String code = iBaseView.getCode();

        // The phone number is checked first, then the code. The first empty field ends the call
        // with a failed "login" result carrying the Chinese prompt for that field, and no request
        // is made.
        if (TextUtils.isEmpty(userName)) {
            iBaseView.hideProgress();
            iBaseView.thirdLogin("login", false, "请填写手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            iBaseView.hideProgress();
            iBaseView.thirdLogin("login", false, "请填写验证码");
            return;
        }
        iBaseView.showProgress();
        ((LoginModel) iBaseModel)
                .codeLogin(userName, code)
                .subscribe(new BaseSubscriber<BaseJsonBean<UserBean>>() {
                    @Override
                    protected void onSuccess(BaseJsonBean<UserBean> data) {
                        iBaseView.hideProgress();
                        // The returned user is persisted before the view is told. The hosting
                        // Activity is then finished on every successful code login.
                        UserInfoManager.saveUserInfo(context, data.getData());
                        // The alias is the uid turned into text by concatenating it onto an empty
                        // string.
                        new JpushAlias(context, "" + data.getData().getUid()).setAlias();
                        iBaseView.thirdLogin("login", true, data.getErrMessage());
                        ((Activity) context).finish();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        iBaseView.hideProgress();
                        iBaseView.thirdLogin("login", false, throwable.getMessage());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        iBaseView.hideProgress();
                        iBaseView.thirdLogin("login", false, message);
                    }
                });

    }

    /**
     * 登录提交，向服务器验证用户名、密码是否正确
     */
    public void submitLogin() {
        final String userMame = iBaseView.getUserName();
        final String passWord = iBaseView.getPassword();
        String questionId = iBaseView.getQuestionId();
        String answer = iBaseView.getQuestionAnswer();

        // The login is submitted when no security question is chosen (id "0") or when an answer is
        // given. Otherwise it fails at once with the answer-missing alert and sends no request.
        if ((questionId.equals("0")) || !TextUtils.isEmpty(answer)) {
            iBaseView.showProgress();
            Subscription subscription =
                    ((LoginModel) iBaseModel)
                            .clickLogin(userMame, passWord, questionId, answer)
                            .subscribe(
                                    new BaseSubscriber<BaseJsonBean<UserBean>>() {
                                        @Override
                                        protected void onSuccess(
                                                BaseJsonBean<UserBean> data) {
                                            // errCode 0 logs in; any other code reports the server's message.
                                            if (data.getErrCode() != 0) {
                                                iBaseView.hideProgress();
                                                iBaseView.thirdLogin("login", false, data.getErrMessage());
                                            } else {
                                                iBaseView.hideProgress();
                                                // On success the typed username is added to the
                                                // saved account history before the user info itself
                                                // is stored.
                                                UserInfoManager.saveUserHistoryAccount(
                                                        context, userMame);
                                                UserInfoManager.saveUserInfo(
                                                        context, data.getData());
                                                // When this login came from switching accounts,
                                                // RxBusV2 is cleared and the Activity result is set
                                                // to RESULT_OK, so the launching screen receives an
                                                // OK result.
                                                if (iBaseView.fromSwitchAccount()) {
                                                    RxBusV2.getInstance().clear();
                                                    ((Activity) context).setResult(Activity.RESULT_OK);
                                                }
                                                new JpushAlias(
                                                        context, "" + data.getData().getUid())
                                                        .setAlias();
                                                iBaseView.thirdLogin(
                                                        "login", true, data.getErrMessage());
                                            }
                                        }

                                        @Override
                                        protected void onFailure(String message, int code) {
                                            super.onFailure(message, code);
                                            iBaseView.hideProgress();
                                            iBaseView.thirdLogin("login", false, message);
                                        }

                                        @Override
                                        protected void onException(Throwable throwable) {
                                            super.onException(throwable);
                                            iBaseView.hideProgress();
                                            iBaseView.thirdLogin(
                                                    "login", false, throwable.getMessage());
                                        }
                                    });
            addSubscribe(subscription);
        } else {
            iBaseView.thirdLogin("login", false, context.getString(R.string.alert_answer_null));
        }
    }

    /**
     * qq登录
     *
     * @param thirdAccountBean
     */
    public void qqLogin(final ThirdAccountBean thirdAccountBean) {
        // QQ sends open_id and access_token, while WeChat and Weibo below send type_uid.
        final String openid = thirdAccountBean.getOpen_id();
        iBaseModel.qqLogin(openid, thirdAccountBean.getAccess_token(), new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {

                parseThirdJson(bean, Config.SocialConfig.QQ, thirdAccountBean);
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.hideProgress();
                iBaseView.thirdLogin(Config.SocialConfig.QQ, false, message);
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                // Error bodies are parsed exactly like success bodies, so an error reply carrying
                // a JSON code is still judged by parseThirdJson. Only dealFailure reports the raw
                // message directly.
                parseThirdJson(message, Config.SocialConfig.QQ, thirdAccountBean);
            }
        });
    }

    /**
     * 微信登录
     *
     * @param thirdAccountBean
     */
    public void wxLogin(final ThirdAccountBean thirdAccountBean) {
        // WeChat needs only the platform user id; no token is passed.
        String openid = thirdAccountBean.getType_uid();

        iBaseModel.weixinLogin(
                openid,
                new MyCallBack<String>() {
                    @Override
                    public void dealSuccess(Call<String> call, String bean) {
                        parseThirdJson(bean, Config.SocialConfig.WX, thirdAccountBean);
                    }

                    @Override
                    public void dealFailure(Call<String> call, String message) {
                        super.dealFailure(call, message);
                        iBaseView.hideProgress();
                        iBaseView.thirdLogin(Config.SocialConfig.WX, false, message);
                    }

                    @Override
                    public void dealError(Call<String> call, String message) {
                        super.dealError(call, message);
                        parseThirdJson(message, Config.SocialConfig.WX, thirdAccountBean);
                    }
                });
    }

    /**
     * 微博登录
     *
     * @param thirdAccountBean
     */
    public void wbLogin(final ThirdAccountBean thirdAccountBean) {
        String openid = thirdAccountBean.getType_uid();
        String userName = thirdAccountBean.getUserName();
        String expires_in = thirdAccountBean.getExpire_in();

        // The same expires_in value fills both slots that follow userName.
        iBaseModel.weiboLogin(
                openid,
                userName,
                expires_in,
                expires_in,
                new MyCallBack<String>() {
                    @Override
                    public void dealSuccess(Call<String> call, String bean) {
                        parseThirdJson(bean, Config.SocialConfig.WB, thirdAccountBean);
                    }

                    @Override
                    public void dealFailure(Call<String> call, String message) {
                        super.dealFailure(call, message);
                        iBaseView.hideProgress();
                        iBaseView.thirdLogin(Config.SocialConfig.WB, false, message);
                    }

                    @Override
                    public void dealError(Call<String> call, String message) {
                        super.dealError(call, message);
                        parseThirdJson(message, Config.SocialConfig.WB, thirdAccountBean);
                    }
                });
    }

    /**
     * 解析社交登录的json数据
     *
     * @param bean
     */
    private void parseThirdJson(String bean, final String type, ThirdAccountBean thirdAccountBean) {
        // Progress is hidden before parsing, so every path below, including the asynchronous
        // user-info fetch, runs with the indicator already gone.
        iBaseView.hideProgress();
        try {
            final JSONObject data = new JSONObject(bean);
            // Code 200 without datas or datas.verify ends silently. Any other code means the
            // social account is not bound yet, and the original ThirdAccountBean is passed on so
            // the view can bind it.
            if (data.getInt("code") == 200) {
                if (data.has("datas")) {
                    JSONObject datas = data.getJSONObject("datas");
                    if (datas.has("verify")) {
                        UserBean userBean =
                                new Gson().fromJson(
                                        datas.getJSONObject("verify").toString(), UserBean.class);

                        // Success is reported only after the current user's info has been fetched.
                        // A failed fetch is reported as a failed login.
                        new UserInfoModel("/plugin.php")
                                .getCurrentUserInfo(
                                        userBean,
                                        new GoHttp.ResponseCallBack<UserInfoBean>() {
                                            @Override
                                            public void onStart() {}

                                            @Override
                                            public void onCompleted(String msg) {}

                                            @Override
                                            public void onError(Throwable e) {
                                                iBaseView.thirdLogin(type, false, e.getMessage());
                                            }

                                            @Override
                                            public void onSuccee(UserInfoBean response)
                                                    throws JSONException {
                                                // data is final so that this later callback can read
                                                // the top-level message as the success alert.
                                                iBaseView.thirdLogin(
                                                        type, true, data.getString("message"));
                                            }
                                        });
                    }
                }
            } else {
                iBaseView.thirdLoginNotBind(type, data.getString("message"), thirdAccountBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This is also reached when code or message is missing, since getInt and getString
            // throw on absent keys.
            iBaseView.thirdLogin(type, false, context.getString(R.string.alert_data_error));
        }
    }


    /**
     * Lets the view show progress before a social login starts, because qqLogin, wxLogin and
     * wbLogin only hide it.
     */
    public void showProgress() {
        iBaseView.showProgress();
    }

    public void sendCode() {
        iBaseView.showProgress();
        String phoneNumber = iBaseView.getPhoneNumber();
        // Only the length is checked: anything other than exactly 11 characters hides progress and
        // shows the illegal-phone toast. A null number would throw here.
        if (phoneNumber.length() != 11) {
            iBaseView.hideProgress();
            ToastUtils.showToast(context.getResources().getString(R.string.illegal_phone));
        }
    }
}
