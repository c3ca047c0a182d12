package com.fenrerix.spicycommunity.projcode.register.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

/**
 * RegisterTwoPresenter submits the phone, code, user name and password from this view in one
 * request.
 */
public interface IRegiterTwoView extends IBaseView {
    /**
     * 获取电话号码
     * @return 电话号码
     */
    String getPhone();
    /**
     * 获取验证码
     * @return 验证码
     */
    String getCode();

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
     * 注册按钮监听
     */
    void registerBtnWatcher();

    /**
     * 显示或隐藏密码
     */
    void showOrHidePassWord();
}
