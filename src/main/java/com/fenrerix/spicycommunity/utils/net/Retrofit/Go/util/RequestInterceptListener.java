/*
 * Hook for an OkHttp interceptor. The first method may return a replacement request before it is
 * sent. The second receives the response together with its body text as json, and returns the
 * response that is passed on.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestInterceptListener {

    /**
     * 请求发出前回调
     */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

    /**
     * 收到响应后回调
     */
    Response onHttpResponse(String json,Interceptor.Chain chain, Response response);

}
