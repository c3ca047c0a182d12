/*
 * Presenter for the coin view that only wires a CoinsModel to the /plugin.php path. Its start and
 * dettach do nothing, and it defines no request method.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.presenter;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.coins.mode.CoinsModel;
import com.fenrerix.spicycommunity.projcode.my.coins.view.CoinsView;

public class CoinsPresenter extends TBaseContract.BaseContractPresenter<CoinsView, CoinsModel> {
    public CoinsPresenter(CoinsView view) {
        super(view);
        this.model =new CoinsModel("/plugin.php");
    }
    @Override
    public void start() {

    }

    @Override
    public void dettach() {

    }
}
