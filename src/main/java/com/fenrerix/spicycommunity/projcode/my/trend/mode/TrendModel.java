/*
 * Thin model that sends trend requests to the path given at construction through the inherited
 * goHttp: a GET for the list and POSTs for every action.
 */
package com.fenrerix.spicycommunity.projcode.my.trend.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class TrendModel extends TBaseContract.BaseContractModel {

    public TrendModel(String path) {
        super(path);
    }

    /**
     * 动态列表：map 里的 view 决定是某人的（me）还是好友的（friend）
     */
    public void getData(Map map, GoHttp.ResponseCallBack<TrendBean> responseCallBack) {
        this.goHttp.executeGet(path, map, responseCallBack);
    }

    /**
     * 发布、删除、点赞：动态内容放在表单里
     */
    public void post(Map map, Map parman, GoHttp.ResponseCallBack<Bean> responseCallBack) {
        this.goHttp.executePost(path, map, parman, responseCallBack);
    }

    /**
     * The same POST as post, but the response is read as a TrendReplyBean, so the caller gets the
     * new reply's id and doid.
     */
    public void reply(Map map, Map parman, GoHttp.ResponseCallBack<TrendReplyBean> responseCallBack) {
        this.goHttp.executePost(path, map, parman, responseCallBack);
    }
}
