/*
 * Network layer for one circle's detail screen: each method hands a caller-built parameter map and
 * callback to the inherited goHttp, using either the path given to the constructor or a fixed
 * host. The calls that use path go through executeGet with a plain Bean callback, while
 * getLatestPublish and digTopic go through executeTGet with a fixed URL.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.detail.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class QuanziDetailModel extends TBaseContract.BaseContractModel {
    public QuanziDetailModel(String path) {
        super(path);
    }


    public void attention(Map map, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executeGet(path, map, callBack);
    }

    public void getPosts(Map map, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executeGet(path, map, callBack);
    }

    public void getLatestPublish(Map map, GoHttp.ResponseCallBack<QuanziDetailsTestBean> callBack) {
        goHttp.executeTGet("https://app.forum.example/api.php", map, callBack);
    }

    public void quitQuanzi(Map params, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executeGet(path, params, callBack);
    }

    public void digTopic(Map params, GoHttp.ResponseCallBack<Bean> callBack,int status) {
        String url=null;
        // status 1 uses the model's own path, anything else the plugin endpoint
        if(status==1){
             // With the "/api.php" path that the presenter passes in, this becomes the fixed host
             // followed by "/api.php".
             url="https://app.forum.example"+path;
        }else {
             url="https://app.forum.example/plugin.php";
        }

        goHttp.executeTGet(url, params, callBack);
    }
}
