/*
 * Turns Rx callbacks into three hooks: each emitted value goes to onSuccess, and onError sorts a
 * failure by its type.
 */
package com.fenrerix.spicycommunity.base.baserequest;

import com.fenrerix.spicycommunity.utils.LogUtil;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 接口订阅者：结果交给 onSuccess；HTTP 错误和网络错误交给 onFailure，其余异常交给 onException
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // An HTTP error passes the server's status code and message; any other IOException
            // reports code -1 with a fixed text.
            onFailure(httpException.message(), httpException.code());
        } else if (e instanceof IOException) {
            onFailure("网络异常", -1);
        } else {
            onException(e);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T data);

    /**
     * These defaults only log; subclasses override them to react.
     */
    protected void onFailure(String message, int code) {
        LogUtil.eLog("请求失败 " + code + " " + message);
    }

    protected void onException(Throwable e) {
        LogUtil.eLog("请求异常 " + e);
    }
}
