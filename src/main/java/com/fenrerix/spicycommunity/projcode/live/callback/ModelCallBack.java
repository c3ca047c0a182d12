package com.fenrerix.spicycommunity.projcode.live.callback;

/**
 * Callbacks for one request: getBean for each result, then either complete or error.
 */
public interface ModelCallBack<T> {
    void getBean(T bean); //是model 的回调

    void error(Throwable e); // 是请求错误的回调

    void complete();//是请求结束的回调
}
