/*
 * Sends friend list and friend delete requests as GET calls through the inherited goHttp. Both use
 * the path given to the constructor, so the request is told apart only by the parameters in the
 * map.
 */
package com.fenrerix.spicycommunity.projcode.my.message.friend.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class FriendModel extends TBaseContract.BaseContractModel {

    public FriendModel(String path) {
        super(path);
    }


    public void getFridends(Map map, GoHttp.ResponseCallBack<FriendBean> responseCallBack) {
        // The callback receives the parsed FriendBean or the error.
        goHttp.executeGet(path, map, responseCallBack);
    }

    public void deleteFriend(Map map, GoHttp.ResponseCallBack<Bean> responseCallBack) {
        goHttp.executeGet(path, map, responseCallBack);
    }
}
