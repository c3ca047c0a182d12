/*
 * Declares the login contract as two nested interfaces. Presenter lists the operations a login
 * presenter offers: account, phone-code and third-party login, image and SMS verification codes,
 * and the image cookie. View extends IBaseView with callbacks for showing the image code,
 * reporting third-party results, handling an unbound social account and starting a countdown.
 */
package com.fenrerix.spicycommunity.projcode.login.presenter;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;

public interface LoginContract {
    interface Presenter {
        void loginByAccount(String userName, String passWord);

        void loginByPhoneCode(String userName, String phoneCode);

        void getImageCode(String md5Content);

        void getPhoneVerifyCode(String phoneNumber, String catetgory, String verifyCode);

        void thirdLogin(ThirdAccountBean userBean);

        String getImageCookie();
    }

    interface View extends IBaseView {

        void loadImageVerify(String bitmap, String md5Key);

        void thirdLogin(String type, boolean isSuccess, String alert);

        void thirdLoginNotBind(String type,String alert,ThirdAccountBean certainPlatform);

        void countDownTime();
    }
}
