/*
 * Base presenter that holds the view and context passed in and routes list results to the view. A
 * null or empty list maps to the view's no-data or all-loaded state; otherwise the list goes to
 * refreshDatas or loadDatas. Subclasses register Rx subscriptions through addSubscribe, which
 * creates the shared CompositeSubscription on first use, and call onDestroy to unsubscribe them
 * all at once. isTokenInvalid parses a JSON response string and tells the view when its code field
 * is 999.
 */
package com.fenrerix.spicycommunity.base.basePresenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.cache.CacheManager;
import com.fenrerix.spicycommunity.utils.NetUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V extends IBaseView, M extends IBaseModel> {
    public static final int PULL_DOWN = 0;
    public static final int LOAD_MORE = 1;
    public static final int REFRESH = 2;
    protected V iBaseView;
    protected Context context;
    protected CompositeSubscription mSubscriptions;
    protected M iBaseModel;//model基类

    public BasePresenter(V iBaseView, Context context) {
        this.iBaseView = iBaseView;
        this.context = context;
    }

    //刷新页面数据
    public void refreshNews(List<Bean> entityList) {
        // Null and empty lists both count as no data, so the view never receives an empty list to
        // render.
        if (entityList == null || entityList.isEmpty()) {
            iBaseView.showNoData();
        } else {
            //刷新数据
            iBaseView.refreshDatas(entityList);
        }
    }

    //刷新header
    public void refreshHeader(List<Bean> entityList) {
        if (entityList != null && entityList.isEmpty()) {

        }
    }

    //刷新footer
    public void refreshFooter(List<Bean> entityList) {
        // For paging, an empty next page means the end was reached, so the view shows its
        // all-loaded state instead of appending nothing.
        if (entityList == null || entityList.isEmpty()) {
            iBaseView.showLoadAllData();//加载所有数据
        } else {
            //刷新数据
            iBaseView.loadDatas(entityList);
        }
    }

    //给view赋予数据
    protected void howToBindDataToView(boolean isRefresh, String cacheKey) {
        if (NetUtil.isNetworkConnected(context)) {//有网络的时候怎么处理
            if (CacheManager.hasCacheOfKey(cacheKey) && !isRefresh) {//不是刷新动作且本地有缓存

            }
        } else {
            //无网络的时候怎么处理
            if (!isRefresh && CacheManager.hasCacheOfKey(cacheKey)) {//加载本地数据

            } else {//抛出错误

            }
        }
    }

    //怎么从网络加载数据
    protected void howToLoadDataFromWeb(boolean getDataSuccess, String cacheKey) {
        if (getDataSuccess) {//加载成功的处理
            
        } else {//失败的处理

        }
    }

    /**
     * Returns true only when t parses as JSON with an integer code of 999, and then the view's
     * tokenInvalid gets the msg field. Malformed JSON, a missing code, or a missing msg throws
     * JSONException, which is printed and yields false, so such a response counts as a valid
     * token.
     */
    public boolean isTokenInvalid(String t) {
        try {
            JSONObject jobj = new JSONObject(t);
            int code = jobj.getInt("code");
            if (code == 999) {
                iBaseView.tokenInvalid(jobj.getString("msg"));
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 将所有的Subscription放入集中处理
    public void onDestroy() {
        // Null when addSubscribe was never called, in which case onDestroy does nothing.
        if (mSubscriptions != null) {
            // A CompositeSubscription stays unsubscribed, so any later addSubscribe on this
            // presenter unsubscribes the new subscription immediately.
            mSubscriptions.unsubscribe();
        }
    }

    // 将Subscription 加入处理队列
    protected void addSubscribe(Subscription subscription) {
        // Created on first use, so presenters that never subscribe allocate none.
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }
}
