/*
 * Callbacks for the phone binding page: an image verification URL to show, then success flags for
 * the code request, binding and unbinding.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;

/**
 * 绑定手机号页
 */
public interface BindPhoneNumView extends TBaseContract.BaseContractView {

    //显示图片验证码
    void loadImageVerify(String url);

    void getCode(boolean success);

    void bindPhone(boolean success);

    void unBindPhone(boolean success);
}
