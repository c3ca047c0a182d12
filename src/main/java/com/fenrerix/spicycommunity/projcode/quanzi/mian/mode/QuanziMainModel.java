/*
 * Network layer for the circles main screen. getTopAdvert sends to whatever URL the caller gives
 * via executeTGet, while the other four methods send the caller's map to the constructor's path
 * via executeGet. getAttention and getRecomment both parse their answer as
 * QuanziMainRecommentBean, and join and quit use a plain Bean.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.mian.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class QuanziMainModel extends TBaseContract.BaseContractModel {
    public QuanziMainModel(String path) {
        super(path);
    }

    /**
     * path is not used here; the presenter passes a separate advert host.
     */
    public void getTopAdvert(String url, Map params, GoHttp.ResponseCallBack<QuanziMainAdvertBean> callBack) {
        goHttp.executeTGet(url, params, callBack);
    }

    public void getAttention(Map params, GoHttp.ResponseCallBack<QuanziMainRecommentBean> callBack) {
        goHttp.executeGet(path, params, callBack);
    }

    public void getRecomment(Map params, GoHttp.ResponseCallBack<QuanziMainRecommentBean> callBack) {
        goHttp.executeGet(path, params, callBack);
    }

    public void jionQuanzi(Map params,GoHttp.ResponseCallBack<Bean> callBack){
        goHttp.executeGet(path, params, callBack);
    }

    public void quitQuanzi(Map params,GoHttp.ResponseCallBack<Bean> callBack){
        goHttp.executeGet(path, params, callBack);
    }

}
