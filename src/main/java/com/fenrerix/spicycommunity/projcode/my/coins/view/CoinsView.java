/*
 * Marker view contract for the coins screen; it adds nothing to the base contract view.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;

public interface CoinsView extends TBaseContract.BaseContractView {

}
