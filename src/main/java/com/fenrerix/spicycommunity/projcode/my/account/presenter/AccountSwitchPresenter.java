/*
 * Switches the signed-in account by logging in again through LoginModel with a saved AccountBean.
 * switchUserAccount shows progress. Each outcome hides it and reports to the view through
 * switchAccountSuccess, passing the bean that was tried. Only a response with error code 0 changes
 * local state: clearOldLoginInfo wipes the old login data, then the new user is saved and the push
 * alias is set to its uid. A refused login, a failure or an exception leaves the previous
 * account's data in place.
 */
package com.fenrerix.spicycommunity.projcode.my.account.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.repository.LoginModel;
import com.fenrerix.spicycommunity.projcode.filemanager.ChannelManage;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.my.account.contract.AccountSwitchContract;
import com.fenrerix.spicycommunity.projcode.my.account.model.AccountBean;
import com.fenrerix.spicycommunity.projcode.my.message.jpush.JpushAlias;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;

public class AccountSwitchPresenter extends BasePresenter<AccountSwitchContract.View, AccountSwitchContract.Model> implements AccountSwitchContract.Presenter{


    private LoginModel mLoginModel;


    public AccountSwitchPresenter(AccountSwitchContract.View view, Context context) {
        super(view, context);
        mLoginModel = new LoginModel();
    }
    @Override
    public void switchUserAccount(final AccountBean accountBean) {
        iBaseView.showProgress();
        addSubscribe(mLoginModel.clickLogin(accountBean.userName, accountBean.password,
                accountBean.questionId, accountBean.questionAnswer)
                .subscribe(new BaseSubscriber<BaseJsonBean<UserBean>>() {
                    @Override
                    protected void onSuccess(BaseJsonBean<UserBean> jsonObject) {
                        iBaseView.hideProgress();
                        // A nonzero code means the server refused this login, so its message is
                        // shown and the old session is left as it was.
                        if (jsonObject.getErrCode() != 0) {
                            iBaseView.showMessage(jsonObject.getErrMessage());
                            iBaseView.switchAccountSuccess(false, accountBean);
                            return;
                        }
                        // 清掉旧账号的登录信息，再保存新账号
                        clearOldLoginInfo();
                        // Saving must follow the clear above, because clearOldLoginInfo erases
                        // stored user info and would otherwise remove the account just saved.
                        UserInfoManager.saveUserInfo(context, jsonObject.getData());
                        new JpushAlias(context, jsonObject.getData().getUid()).setAlias();
                        // Reports the saved bean that was tried, not the UserBean returned by the
                        // server.
                        iBaseView.switchAccountSuccess(true, accountBean);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // Failures and exceptions take the same path: base handling first, then
                        // progress hidden and false reported.
                        super.onFailure(msg, code);
                        iBaseView.hideProgress();
                        iBaseView.switchAccountSuccess(false, accountBean);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        super.onException(e);
                        iBaseView.hideProgress();
                        iBaseView.switchAccountSuccess(false, accountBean);
                    }
                }));
    }

    /**
     * Can also be called on its own to sign out locally. It clears stored user info, sets the push
     * alias from an empty uid, clears SharePreferUtil storage and deletes all submitted channels.
     */
    @Override
    public void clearOldLoginInfo() {
        UserInfoManager.clearUserInfo(context);
        new JpushAlias(context,"").setAlias();
        UserInfoManager.clearUserInfo(context);

        SharePreferUtil.clear(context);
        ChannelManage.deleteAllSubmittedChannel(context);
    }
}
