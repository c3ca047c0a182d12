package com.fenrerix.spicycommunity.projcode.my.message.im_model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 创建IM用户的返回
 */
public class CreateIMBean extends Bean {
}
