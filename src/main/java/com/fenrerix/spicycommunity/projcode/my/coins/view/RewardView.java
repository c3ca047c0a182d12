/*
 * View contract for reward lists: besides the base view callbacks, it receives a loaded
 * CoinsV2Bean through getReward.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.coins.mode.CoinsV2Bean;

public interface RewardView extends TBaseContract.BaseContractView {
    void getReward(CoinsV2Bean reward);
}
