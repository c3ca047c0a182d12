/*
 * The callbacks a presenter uses to drive a screen: progress, messages, an expired login, list
 * refresh and paging, and the empty and end-of-list states.
 */
package com.fenrerix.spicycommunity.base.baseview;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

/**
 * 所有view的基类接口，BaseActivity 与 BaseFragment 实现
 */
public interface IBaseView {

    void showProgress();

    void hideProgress();

    void showMessage(String mesage);

    //登录失效
    void tokenInvalid(String message);

    //额外的网络请求
    void requestData();

    //刷新：替换列表数据
    void refreshDatas(List<Bean> newsList);

    //加载更多：追加列表数据
    void loadDatas(List<Bean> addList);

    void showLoadFailMsg(String message);

    /**
     * Same as the version above, but with no message text.
     */
    void showLoadFailMsg();

    void showCompleteAllData();

    void showNoData();

    //已经加载全部数据
    void showLoadAllData();
}
