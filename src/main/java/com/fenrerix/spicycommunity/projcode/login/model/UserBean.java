package com.fenrerix.spicycommunity.projcode.login.model;

/**
 * 登录用户信息，与 data.bean.UserBean 相同
 */
public class UserBean extends com.fenrerix.spicycommunity.data.bean.UserBean {
}
