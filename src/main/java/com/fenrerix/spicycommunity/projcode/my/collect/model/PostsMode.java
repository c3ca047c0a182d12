/*
 * Model that fetches collected posts. getDatasss sends a GET to the path given at construction,
 * with the caller's query map, and the callback receives the parsed PostsBean.
 */
package com.fenrerix.spicycommunity.projcode.my.collect.model;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class PostsMode extends TBaseContract.BaseContractModel {

    public PostsMode(String path) {
        super(path);
    }

    public void getDatasss(Map map, GoHttp.ResponseCallBack<PostsBean> callBack) {
        goHttp.<PostsBean>executeGet(path, map, callBack);
    }
}
