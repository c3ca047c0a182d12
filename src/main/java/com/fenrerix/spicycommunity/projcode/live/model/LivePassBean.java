package com.fenrerix.spicycommunity.projcode.live.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 是否已同意直播协议的查询结果
 */
public class LivePassBean extends Bean {
}
