package com.fenrerix.spicycommunity.projcode.my.setting.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 绑定第三方账号的返回
 */
public class AccountBeanV2 extends Bean {
}
