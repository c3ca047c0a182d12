/*
 * Sends the network requests for the circle search screen through the inherited goHttp client.
 * Each method passes the caller-built parameter map and callback straight through unchanged.
 * Search and more-circles go to the path given at construction. Recommendation, join and quit go
 * to a fixed absolute endpoint instead.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.search.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainRecommentBean;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

/**
 * 功能：圈子搜索界面model
 */

public class QuanziSearchModel extends TBaseContract.BaseContractModel {
    /**
     * The base model keeps this path, and search and moreQuanzi send their requests to it.
     */
    public QuanziSearchModel(String path) {
        super(path);
    }

    /**
     * 搜索圈子
     */
    public void search(Map map, GoHttp.ResponseCallBack<QuanziSearchBean> callBack) {
        // Uses the same path as moreQuanzi; only the map contents and the callback's bean type
        // differ.
        goHttp.executeGet(path, map, callBack);
    }

    /**
     * 服务器推荐圈子
     */
    public void getRecomment(Map map, GoHttp.ResponseCallBack<QuanziMainRecommentBean> callBack) {
        // Sent with executeTGet, as quitQuanzi is, while jionQuanzi uses executeGet against the
        // same endpoint.
        goHttp.executeTGet("https://community.example/api.php", map, callBack);
    }

    /**
     * 点击查看更多圈子
     */
    public void moreQuanzi(Map map, GoHttp.ResponseCallBack<QuanziMoreBean> callBack) {
        goHttp.executeGet(path, map, callBack);
    }

    /**
     * 加入圈子
     */
    public void jionQuanzi(Map map, GoHttp.ResponseCallBack<Bean> callBack) {
        // Success is delivered to the callback as a plain Bean, so the reply carries no circle
        // data back.
        goHttp.executeGet("https://community.example/api.php", map, callBack);
    }

    /**
     * 退出圈子
     */
    public void quitQuanzi(Map map, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executeTGet("https://community.example/api.php", map, callBack);
    }
}
