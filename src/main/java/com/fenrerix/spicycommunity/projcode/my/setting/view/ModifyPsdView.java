package com.fenrerix.spicycommunity.projcode.my.setting.view;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;

/**
 * 修改密码页
 */
public interface ModifyPsdView extends TBaseContract.BaseContractView {

    //修改成功
    void result(Bean bean);
}
