package com.fenrerix.spicycommunity.projcode.my.coins.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 打赏记录的返回
 */
public class CoinsV2Bean extends Bean {
}
