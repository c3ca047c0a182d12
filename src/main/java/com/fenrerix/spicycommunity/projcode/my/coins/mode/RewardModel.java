/*
 * Fetches reward records with a GET to the model's path using the given query map, and hands a
 * CoinsV2Bean to the callback.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.mode;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class RewardModel extends TBaseContract.BaseContractModel{
    public RewardModel(String path) {
        super(path);
    }
    public void getCoins_v2(Map map, final GoHttp.ResponseCallBack<CoinsV2Bean> callBack){
        goHttp.executeGet(path,map,callBack);
    }
}
