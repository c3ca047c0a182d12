package com.fenrerix.spicycommunity.projcode.my.message.im_model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * IM黑名单操作的返回
 */
public class UserIMBlackListBean extends Bean {
}
