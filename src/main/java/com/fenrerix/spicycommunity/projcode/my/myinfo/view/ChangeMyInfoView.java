package com.fenrerix.spicycommunity.projcode.my.myinfo.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;

/**
 * 编辑个人资料页
 */
public interface ChangeMyInfoView extends TBaseContract.BaseContractView {

    //资料保存结果
    void result(boolean success);

    //头像上传结果
    void resultHead(boolean success);
}
