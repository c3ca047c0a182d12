/*
 * Fetches coin records with a GET to the model's path using the given query map, and hands a
 * CoinsRealBean to the callback.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.mode;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class CoinsModel extends TBaseContract.BaseContractModel{
    public CoinsModel(String path) {
        super(path);
    }
    public void getCoins(Map map, final GoHttp.ResponseCallBack<CoinsRealBean> callBack){
        goHttp.executeGet(path,map,callBack);
    }
}
