/*
 * Contract for the live-data model: three LiveBean fetches (plain, refresh, load more) and a
 * live-history upload, each reporting through a ModelCallBack rather than a return value.
 */
package com.fenrerix.spicycommunity.projcode.live.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.live.callback.ModelCallBack;

import java.util.HashMap;

public interface ILiveModel {
    void getLiveBean(ModelCallBack<LiveBean> modelCallBack);

    void refreshLiveBean(ModelCallBack<LiveBean> modelCallBack,HashMap<String,String> mMap); //构建刷新首页的任务

    void moreLiveBean(ModelCallBack<LiveBean> modelCallBack,HashMap<String,String> mMap); //构建获取更多数据的任务

    void liveHistory(ModelCallBack<Bean> modelCallBack, HashMap<String, String> mMap, HashMap<String, String> tokenMap);
}
