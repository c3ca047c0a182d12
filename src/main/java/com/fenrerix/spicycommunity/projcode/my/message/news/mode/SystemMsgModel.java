/*
 * Issues the message GET requests for SystemMsgPresenter through the inherited goHttp client, and
 * each callback's bean type sets how the reply is typed. The first three methods all hit the path
 * given to the constructor and differ only in the parameters the caller puts in the map.
 * getAllFirstMsg and setAllMsg instead call executeTGet on a fixed absolute address and ignore
 * path.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class SystemMsgModel extends TBaseContract.BaseContractModel {
    public SystemMsgModel(String path) {
        super(path);
    }

    public void getMsg(Map maps, GoHttp.ResponseCallBack<SystemMsgBean> callBack) {
        goHttp.executeGet(path, maps, callBack);
    }
    public void getPostMsg(Map maps, GoHttp.ResponseCallBack<PostMsgBean> callBack) {
        goHttp.executeGet(path, maps, callBack);
    }

    public void getSystemMsg(Map maps, GoHttp.ResponseCallBack<SystemMsgBean_> callBack) {
        goHttp.executeGet(path, maps, callBack);
    }

    public void getAllFirstMsg(Map maps, GoHttp.ResponseCallBack<AllFirstMsgBean> callBack) {
        goHttp.executeTGet("https://news-host.example/api.php", maps, callBack);
    }

    public void setAllMsg(Map maps, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executeTGet("https://news-host.example/api.php", maps, callBack);
    }
}
