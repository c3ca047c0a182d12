/*
 * Drives the phone-number step of registration. sendImageCode makes a fresh 32-character token and
 * gives the view a captcha image address built from it. sendPhoneCode then sends the phone number,
 * that same token and the user's captcha answer through RegisterModel. The token is kept in
 * mRandomNum between the two calls, so sendImageCode must run first. A reply with error code 0
 * opens RegisterInputCode with the phone number; any other reply shows the server's message.
 */
package com.fenrerix.spicycommunity.projcode.register_phone;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.repository.RegisterModel;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

import java.util.UUID;

import rx.Subscription;

public class RegisterInputPhonePresenter extends BasePresenter<RegisterInputPhoneContract.View, RegisterModel>
        implements RegisterInputPhoneContract.Presenter {

    /**
     * Token from the most recent sendImageCode call; each call replaces it, so sendPhoneCode
     * always pairs the answer with the token of the image shown last.
     */
    private String mRandomNum;

    public RegisterInputPhonePresenter(RegisterInputPhoneContract.View iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new RegisterModel();
    }

    @Override
    public void sendImageCode() {
        //这里的验证码有顺序 需要先获取32随机数，然后带着去获取验证码

        mRandomNum = get32Random();
        String imageUrl = "https://wap1.community.example/plugin.php?id=qianfan:captcha&imgCode=" + mRandomNum;
        iBaseView.showImageCode(imageUrl);
    }

    @Override
    public void sendPhoneCode(final String phone, String randomNum) {
        // Submit stays disabled while the request is in flight; every callback below re-enables
        // it, so success, server error and exception all leave the button usable again.
        iBaseView.setSubmitEnable(false);
        Subscription subscription = ((RegisterModel) iBaseModel).sendPhoneCode(phone, mRandomNum, randomNum)
                .subscribe(new BaseSubscriber<BaseJsonBean>() {
                    @Override
                    protected void onSuccess(BaseJsonBean data) {
                        iBaseView.setSubmitEnable(true);
                        if (data.getErrCode() == 0) {
                            //数据返回没有问题，直接进入一下页面
                            StartActivityUtils.StartActivity(phone, context, RegisterInputCode.class);
                        } else {
                            //提示信息
                            iBaseView.showMessage(data.getErrMessage());
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        iBaseView.setSubmitEnable(true);
                        iBaseView.showMessage(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        iBaseView.setSubmitEnable(true);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Example: a UUID such as 123e4567-e89b-12d3-a456-426614174000 loses its four hyphens and
     * becomes 123E4567E89B12D3A456426614174000, always 32 upper-case hex characters.
     */
    private String get32Random() {
        String uuid = String.valueOf(UUID.randomUUID());
        String strPwd = uuid.replace("-", "");
        return strPwd.toUpperCase();
    }
}
