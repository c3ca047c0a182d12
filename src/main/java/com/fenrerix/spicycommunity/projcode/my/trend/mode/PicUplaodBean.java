package com.fenrerix.spicycommunity.projcode.my.trend.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 动态图片上传的返回
 */
public class PicUplaodBean extends Bean {
}
