/*
 * Declares a login screen's inputs (code, user name, password, phone, security question and
 * answer) and its callbacks for countdown, password visibility, navigation, button watching and
 * login results.
 */
package com.fenrerix.spicycommunity.projcode.login.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;

public interface ILoginView extends IBaseView {
    /**
     * 获取输入框验证码
     */
    String getCode();

    /**
     * 获取输入框用户名
     */
    String getUserName();

    /**
     * 获取输入框密码
     */
    String getPassword();


    String getPhoneNumber();

    /**
     * 验证码倒计时
     */
    void countDownTime();

    String getQuestionId();

    String getQuestionAnswer();

    /**
     * 是否从切换账号按钮进入
     */
    boolean fromSwitchAccount();

    /**
     * 切换密码显示或隐藏
     */
    void showOrHidePassWord();

    /**
     * 登录回调
     * @param type 登录方式
     * @param result 结果
     * @param errMessage 提示信息
     */
    void thirdLogin(String type, boolean result, String errMessage);

    /**
     * Unlike thirdLogin, this callback also receives the ThirdAccountBean along with the type and
     * message.
     */
    void thirdLoginNotBind(String type, String errMessage, ThirdAccountBean accountBean);
    void clickToForgetPassWord();

    void clickToRegister();

    void loginBtnWatcher();



}
