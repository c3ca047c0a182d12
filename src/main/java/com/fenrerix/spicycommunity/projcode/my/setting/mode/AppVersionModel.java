/*
 * Fetches app version info with goHttp's executeTGet, which is handed a full URL by the caller
 * instead of the stored path, so the constructor path plays no part in getAppInfo.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.mode;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class AppVersionModel extends TBaseContract.BaseContractModel
{

    public AppVersionModel(String path) {
        super(path);
    }

    public void getAppInfo(String url, Map param, GoHttp.ResponseCallBack<AppVersionBean>
            callBack) {
        goHttp.executeTGet(url, param, callBack);
    }

}
