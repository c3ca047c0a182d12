/*
 * Wraps account-binding requests for QQ, Weibo and Weixin around the shared goHttp client, and
 * each one goes to the path given at construction. The bind calls POST with separate head and body
 * maps and expect an AccountBeanV2 reply. getData and the unbind calls GET with a single map.
 * Results reach the caller only through the callback passed in.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class AccountModel extends TBaseContract.BaseContractModel
{
    /**
     * The base model keeps this path for every request below; AccountPresenter passes "/api.php".
     */
    public AccountModel(String path) {
        super(path);
    }

    public void getData(Map jsonStr, GoHttp.ResponseCallBack<AccountBean>
            callBack) {
        goHttp.executeGet(path, jsonStr, callBack);
    }

    //QQ登录绑定
    public void bindQQ(Map headMap, Map map, GoHttp.ResponseCallBack<AccountBeanV2> callBack) {
        goHttp.executePost(path, headMap, map, callBack);
    }

    //QQ登录解绑
    public void unBindQQ(Map map, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executeGet(path, map, callBack);
    }

    //新浪登录绑定
    public void bindWeiBo(Map headMap, Map map, GoHttp.ResponseCallBack<AccountBeanV2>  callBack) {
        goHttp.executePost(path, headMap, map, callBack);
    }

    //新浪登录解绑
    public void unBindWeiBo(Map map, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executeGet(path, map, callBack);
    }

    //微信登录绑定
    public void bingWeiXin(Map headMap, Map map, GoHttp.ResponseCallBack<AccountBeanV2>  callBack) {
        goHttp.executePost(path, headMap, map, callBack);
    }

    //微信登录解绑
    public void unBingWeiXin(Map map, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executeGet(path, map, callBack);
    }
}
