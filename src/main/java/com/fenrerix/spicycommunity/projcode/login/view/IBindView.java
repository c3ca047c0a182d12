package com.fenrerix.spicycommunity.projcode.login.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

/**
 * View for linking a third-party login to an existing account or creating a new one; the getters
 * supply the form input.
 */
public interface IBindView extends IBaseView {
    /**
     * 绑定账户
     * @param result 绑定结果
     * @param errMessage 提示信息
     */
    void bindMala(boolean result, String errMessage);

    /**
     * 创建新的账户
     * @param result 结果
     * @param errMessage 提示信息
     */
    void createAccount(boolean result, String errMessage);

    /**
     * 获取安全问题id
     */
    String getQuestionId();

    String getAnswer();

    String getUserName();

    String getPassWord();
}
