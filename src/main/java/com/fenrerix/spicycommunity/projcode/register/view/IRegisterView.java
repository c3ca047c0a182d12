package com.fenrerix.spicycommunity.projcode.register.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

/**
 * checkInfo's flag is RegisterPresenter.PHONE or USER_NAME. The result methods receive either the
 * server's message or a local fallback text, and are called from network callbacks.
 */
public interface IRegisterView extends IBaseView{
    /**
     * 获取手机号
     * @return 手机号
     */
    String getPhoneNumber();


    /**
     * 获取验证码
     * @return 验证码
     */
    String getCode();

    /**
     * 计时
     */
    void countDownTime();

    /**
     * 发送邮件的结果处理
     * @param b true 成功
     *          false 失败
     * @param message 提示信息
     */
    void sendEmail(boolean b, String message);

    /**
     * 手机号、用户名校验结果
     * @param b true 成功
     *          false 失败
     * @param message 提示信息
     */
    void checkInfo(boolean b, String message, int flag);

    /**
     * 获取用户名
     * @return 用户名
     */
    String getUserName();

    /**
     * 输入密码
     * @return 返回密码
     */
    String getPassword();

    /**
     * 再次输入密码
     * @return 密码
     */
    String getPasswordConfirm();

    /**
     * 注册结果
     * @param b true 注册成功
     *          false 注册失败
     * @param message 提示信息
     */
    void registerResult(boolean b,String message);

    /**
     * 监听
     */
    void nextBtnWatcher();
}
