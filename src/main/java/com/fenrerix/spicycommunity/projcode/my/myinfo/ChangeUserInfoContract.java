/*
 * Declares the view callback that reports an intro save's error code and message.
 */
package com.fenrerix.spicycommunity.projcode.my.myinfo;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

public interface ChangeUserInfoContract {

    interface View extends IBaseView {

        void saveIntroState(int errCode, String message);

    }

}
