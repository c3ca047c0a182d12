package com.fenrerix.spicycommunity.projcode.live.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 直播协议确认的结果
 */
public class LiveCheckPassBean extends Bean {
}
