/*
 * Posts a password change to the constructor path through goHttp, passing the two caller-built
 * maps and the callback straight through.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class ModifyPsdModel extends TBaseContract.BaseContractModel
{

    public ModifyPsdModel(String path) {
        super(path);
    }

    public void updatePsd(Map map,Map param, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executePost(path,map,param,callBack);
    }
}
