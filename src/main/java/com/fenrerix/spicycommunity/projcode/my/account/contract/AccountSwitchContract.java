/*
 * Declares the account-switch MVP contract. The presenter switches to a saved account or clears
 * old login data, the view receives the outcome along with the account that was tried, and the
 * model adds nothing.
 */
package com.fenrerix.spicycommunity.projcode.my.account.contract;

import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.my.account.model.AccountBean;

/**
 * @描述 账户管理的契约类
 */

public class AccountSwitchContract {

    public interface Presenter {

        void switchUserAccount(AccountBean accountBean);

        void clearOldLoginInfo();
    }


    public interface View extends IBaseView {

        void switchAccountSuccess(boolean isSuccess, AccountBean newAccount);

    }



    public class Model extends IBaseModel {


    }


}
