/*
 * Declares a password-reset view that supplies two entered passwords and receives the reset result
 * and a button-watcher hook.
 */
package com.fenrerix.spicycommunity.projcode.login.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

public interface IFindPassWordView extends IBaseView {
    String getFirstPassWord();

    String getSecondPassWord();

    void resetSuccess();

    void resetFailed(String msg);

    void findBtnWatcher();
}
