package com.fenrerix.spicycommunity.projcode.live.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 充值订单的支付状态：code、message 见 Bean
 */
public class LivePayStateBean extends Bean {
}
