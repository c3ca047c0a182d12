package com.fenrerix.spicycommunity.projcode.login.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 登录接口的返回
 */
public class LoginBean extends Bean {
}
