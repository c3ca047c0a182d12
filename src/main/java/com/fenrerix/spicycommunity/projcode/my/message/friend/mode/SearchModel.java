/*
 * Runs user search GET requests whose replies are parsed into SearchBean.
 */
package com.fenrerix.spicycommunity.projcode.my.message.friend.mode;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class SearchModel extends TBaseContract.BaseContractModel_<SearchBean> {
    public SearchModel(String path) {
        super(path);
    }

    @Override
    public void getData(String path, Map<String, String> map, GoHttp.ResponseCallBack<SearchBean> responseCallBack) {
        goHttp.executeGet(path, map, responseCallBack);
    }
}
