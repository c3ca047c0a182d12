package com.fenrerix.spicycommunity.projcode.my.message.im_model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * IM用户信息的返回
 */
public class UserIMInfoBean extends Bean {
}
