package com.fenrerix.spicycommunity.projcode.my.personcenter.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;

/**
 * 个人中心
 */
public interface UserInfoView extends TBaseContract.BaseContractView {
}
