/*
 * A single callback through which the version check hands the fetched AppVersionBean to the page
 * that asked.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.AppVersionBean;

/**
 * 版本检查
 */
public interface AppVersionView extends TBaseContract.BaseContractView {

    void getAppInfo(AppVersionBean bean);
}
