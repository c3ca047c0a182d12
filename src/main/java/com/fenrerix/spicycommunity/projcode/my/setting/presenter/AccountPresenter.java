/*
 * Connects the account screen to the server for third-party logins. getBindInfo and bindThirdPlate
 * go through UserModel observables and report through BaseSubscriber. unBindWeiXin uses the
 * AccountModel callback path with the user's OAuth token pair. The view.start and view.end calls
 * in bindThirdPlate and unBindWeiXin bracket their requests; getBindInfo has none. Results and
 * messages go to the AccountView held by the base presenter.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.presenter;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.ThirdInfoBean;
import com.fenrerix.spicycommunity.data.repository.UserModel;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.AccountModel;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;
import com.fenrerix.spicycommunity.projcode.my.setting.view.AccountView;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;

/**
 * 账户管理第三方
 */
public class AccountPresenter extends TBaseContract.BaseContractPresenter<AccountView, AccountModel>
{
    /**
     * Repository behind the bind info and bind/unbind calls; it is created once in the
     * constructor.
     */
    private UserModel mUserModel;

    public AccountPresenter(AccountView view) {
        super(view);

        // The model keeps "/api.php" as its request path, so the GET in unBindWeiXin goes there.
        model = new AccountModel("/api.php");
        mUserModel=new UserModel();
    }

    public void getBindInfo(){
        // user comes from the base presenter; if it is null, getUid throws before any request is
        // made.
        mUserModel.getThirdInfo(user.getUid()).subscribe(new BaseSubscriber<BaseJsonBean<ThirdInfoBean>>() {
            @Override
            protected void onSuccess(BaseJsonBean<ThirdInfoBean> data) {
                  // Only errCode 0 updates the view. Any other code, a failure or an exception
                  // gets only BaseSubscriber's default handling, and the screen shows nothing.
                  if(data.getErrCode()==0){
                      view.showBindInfo(data.getData());
                  }
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
            }

            @Override
            protected void onException(Throwable throwable) {
                super.onException(throwable);
            }
        });
    }

    public void bindThirdPlate(final boolean bindState, final ThirdAccountBean bean) {
        // view.start runs before subscribing, and view.end runs only in onCompleted.
        view.start();
        mUserModel.bindThirdInfo(bindState,bean).subscribe(new BaseSubscriber<BaseJsonBean>() {
            @Override
            protected void onSuccess(BaseJsonBean data) {
                if(data.getErrCode()==0){
                    if (bindState){
                        // Reports the opposite of bindState with the same bean: bindState true
                        // reports false, and false reports true.
                        view.bindOrUnBindSuccess(bindState ? false:true,bean);
                    }else {
                        view.bindOrUnBindSuccess(bindState ? false:true,bean);
                    }

                }else {
                    // A nonzero errCode shows the server's error message instead of a result.
                    view.showMessage(data.getErrMessage());
                }
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
                // After BaseSubscriber's own handling, the failure message is also shown on
                // screen.
                view.showMessage(message);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.end();
            }
        });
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

    //微信登录解绑
    public void unBindWeiXin() {
        // The map is seeded from "app" and the user's OAuth token and secret; the action entry
        // then selects the Weixin unbind.
        Map map = JsonParse.getTokenCommonMap(new String[]{"app", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("action", "ublindwechat");
        ((AccountModel) model).unBingWeiXin(map, new GoHttp.ResponseCallBack<Bean>()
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
                // Any error reports false. On success the reply's content is not inspected, so any
                // parsed reply counts as unbound.
                view.unBindWeiXin(false);
            }

            @Override
            public void onSuccee(Bean response) {
                view.unBindWeiXin(true);
            }
        });
    }

}
