/*
 * Sends phone-binding requests. getCode builds its own SMS query and sends it with executeTGet to
 * a fixed plugin endpoint. bindPhone and unBindPhone GET the constructor path with a map the
 * caller fills, and they send identically, so only the map's contents tell the server which
 * operation is meant.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;

public class BindPhoneNumModel extends TBaseContract.BaseContractModel
{

    public BindPhoneNumModel(String path) {
        super(path);
    }

    public void getCode(String phoneNum, GoHttp.ResponseCallBack<Bean> callBack) {
        // Keys and values are given in matching order, so phoneNum goes with the phone key and
        // "send" with act.
        Map map = JsonParse.string2Map(
                new String[]{"module", "version", "phone", "act"},
                new String[]{"sendsms", "1", phoneNum, "send"});

        goHttp.executeTGet("https://wap.forum.example/plugin.php", map, callBack);
    }

    public void bindPhone(Map map, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executeGet(path, map, callBack);
    }

    public void unBindPhone(Map map, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executeGet(path, map, callBack);
    }
}
