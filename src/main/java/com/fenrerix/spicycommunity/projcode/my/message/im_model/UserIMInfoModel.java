/*
 * Sends instant-messaging account requests (user lookup, blacklist changes, account creation,
 * friend listing, registration check) as GET calls through the inherited goHttp client. Every
 * method that takes a Map passes that map unchanged to this.path. The service entry inside the map
 * therefore decides what the server does, not which method was called. Callers such as the
 * presenter build and sign these maps. The String overload of getMyIMInfo is the one exception: it
 * builds its own signed map and targets a fixed endpoint.
 */
package com.fenrerix.spicycommunity.projcode.my.message.im_model;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UserIMInfoModel extends TBaseContract.BaseContractModel {

    public UserIMInfoModel(String path) {
        super(path);
    }

    //查看用户IM信息
    public void getMyIMInfo(Map map, GoHttp.ResponseCallBack<UserIMInfoBean> observable) {
        goHttp.executeTGet(this.path, map, observable);
    }

    /**
     * Self-contained variant that signs its request with the IM_CREATE_USER service name while
     * looking up a user.
     */
    public void getMyIMInfo(String name) {
        // Whole seconds since the epoch; hextime is the same count in lowercase hex, so 255
        // seconds gives "ff".
        long req = TimeUnit.MILLISECONDS.toSeconds((System.currentTimeMillis()));
        String hextime = Long.toHexString(req);
        String timestamp = req + "IM_CREATE_USER";
        // The token is the MD5 of the decimal seconds followed by the service name, for example
        // "255IM_CREATE_USER", so the token changes every second.
        String token = MD5Coder.getMD5Code(timestamp);
        String[] key = new String[]{"service", "token", "hextime", "name"};
        String[] value = new String[]{"IM_CREATE_USER", token, hextime, name};
        Map map = JsonParse.string2Map(key, value);
        // Every callback is empty, so the outcome of this request is never observed.
        goHttp.executeTGet("https://api.community.example/api", map, new GoHttp.ResponseCallBack<UserIMInfoBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String url) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccee(UserIMInfoBean userIMInfoBean) {
            }
        });
    }

    //添加/移除 黑名单
    public void addBlackList(Map map, GoHttp.ResponseCallBack<UserIMBlackListBean> observable) {
        // Same GET as the other Map methods; the map's service value selects adding to the
        // blacklist.
        goHttp.executeTGet(this.path, map, observable);
    }

    public void removeBlackList(Map map, GoHttp.ResponseCallBack<UserIMBlackListBean> observable) {
        // Sends exactly the same request as addBlackList; only the service value in the map
        // differs.
        goHttp.executeTGet(this.path, map, observable);
    }

    //创建IM
    public void createIM(Map map, GoHttp.ResponseCallBack<CreateIMBean> observable) {
        goHttp.executeTGet(this.path, map, observable);
    }

    //获取IM好友
    public void getIMFriend(Map map, GoHttp.ResponseCallBack<QueryIMFriendsBean> observable) {
        goHttp.executeTGet(this.path, map, observable);
    }

    //获取IM用户是否注册
    public void isRegUser(Map map, GoHttp.ResponseCallBack<QueryIsIMBean> observable) {
        goHttp.executeTGet(this.path, map, observable);
    }
}
