/*
 * Callbacks the account binding presenter uses to push results to the page: current third-party
 * bind info, a bind or unbind result with the new state, unBindWeiXin results and plain messages.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.view;

import com.fenrerix.spicycommunity.data.bean.ThirdInfoBean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;

/**
 * 账号绑定页
 */
public interface AccountView extends TBaseContract.BaseContractView {

    void showBindInfo(ThirdInfoBean bean);

    /**
     * @param bind 现在是否已绑定
     */
    void bindOrUnBindSuccess(boolean bind, ThirdAccountBean bean);

    void showMessage(String message);

    void unBindWeiXin(boolean success);
}
