/*
 * Runs the second registration step: the user name is checked locally for allowed characters and
 * length, and only then are phone, code, user name and password read from the IRegiterTwoView and
 * submitted through the RegisterTwoModel. On a successful reply the login screen is started and
 * the current one finished. No password check is made here.
 */
package com.fenrerix.spicycommunity.projcode.register.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.data.repository.RegisterTwoModel;
import com.fenrerix.spicycommunity.projcode.login.view.LoginActivity;
import com.fenrerix.spicycommunity.projcode.register.view.IRegiterTwoView;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.StringUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import retrofit2.Call;

public class RegisterTwoPresenter extends BasePresenter<IRegiterTwoView, RegisterTwoModel> {

    public RegisterTwoPresenter(IRegiterTwoView iBaseView, Context context) {
        super(iBaseView, context);
        // The model is created here so that completeReg can submit through it.
        this.iBaseModel = new RegisterTwoModel();
    }

    /**
     * 完成注册
     */
    public void completeReg(){
        // checkUserName shows its own toast when it fails, so nothing more is done here in that
        // case.
        boolean b = checkUserName();
        if (b){
            String phoneNumber = iBaseView.getPhone();
            String userName = iBaseView.getUserName();
            String passWord = iBaseView.getPassword();
            String code = iBaseView.getCode();
            iBaseModel.submitRegister(userName, passWord, phoneNumber, code, new MyCallBack<String>() {
                @Override
                public void dealSuccess(Call call, String bean) {
                    StartActivityUtils.StartActivity(context, LoginActivity.class);
                    StartActivityUtils.finish(context);
                }
            });
        }
    }

    /**
     * 检查用户名格式
     * @return 用户名格式不正确,返回false。否则返回true
     */
    private boolean checkUserName() {
        boolean flag = false;
        String userName = iBaseView.getUserName();
        // The character check runs first and returns false at once, so a name with both a bad
        // character and a bad length shows only the incorrect-username toast.
        if (!StringUtils.isLetterDigitOrChinese(userName)) {
            ToastUtils.showToast(context.getResources().
                    getString(R.string.incorrect_username));
            return flag;
        }
        int min = 3;
        int max = 16;
        int length = StringUtils.getStringBytes(userName);
        // The bounds are inclusive: a measured length of 3 or 16 passes, while 2 or 17 shows the
        // length toast and returns false.
        boolean legth = length < min || length > max;
        if (legth){
            ToastUtils.showToast(context.getResources().
                    getString(R.string.length_username));
        }else {
            flag = true;
        }
        return flag;
    }
}
