/*
 * Defines the two sides of the phone-number registration step: the view shows a captcha image
 * address and toggles its submit button, and the presenter requests both codes.
 */
package com.fenrerix.spicycommunity.projcode.register_phone;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

public interface RegisterInputPhoneContract {
    interface View extends IBaseView {
        void showImageCode(String bitmap);

        void setSubmitEnable(boolean isEnable);
    }

    interface Presenter {

        void sendImageCode();

        void sendPhoneCode(String phone, String randomNum);
    }
}
