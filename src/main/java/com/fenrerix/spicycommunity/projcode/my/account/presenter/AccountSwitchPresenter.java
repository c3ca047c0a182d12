package com.fenrerix.spicycommunity.projcode.my.account.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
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
        // Each presenter builds its own LoginModel.
        mLoginModel = new LoginModel();
    }
    @Override
    public void switchUserAccount(AccountBean accountBean) {

    }

    /**
     * Order: local user info is cleared, then the push alias is reset, then preferences and
     * submitted channels are wiped.
     */
    @Override
    public void clearOldLoginInfo() {
        UserInfoManager.clearUserInfo(context);
        // An empty string is passed as the alias in place of the old account's.
        new JpushAlias(context,"").setAlias();
        UserInfoManager.clearUserInfo(context);

        SharePreferUtil.clear(context);
        ChannelManage.deleteAllSubmittedChannel(context);
    }
}
