/*
 * OkHttp interceptor that gives an optional listener the outgoing request, which it may replace,
 * and then the response body text, returning whatever response the listener hands back; with no
 * listener the chain passes through unchanged.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求拦截：请求发出前与收到响应后交给监听处理，监听为 null 时原样放行
 */
public class RequestIntercept implements Interceptor {

    private final RequestInterceptListener mListener;

    public RequestIntercept(RequestInterceptListener listener) {
        this.mListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mListener != null) {
            request = mListener.onHttpRequestBefore(chain, request);
        }
        Response response = chain.proceed(request);
        if (mListener != null && response.body() != null) {
            // peekBody reads into a separate buffer, so the listener gets the text while the
            // original response body stays readable further down the chain; Long.MAX_VALUE means
            // no size cap.
            String json = response.peekBody(Long.MAX_VALUE).string();
            response = mListener.onHttpResponse(json, chain, response);
        }
        return response;
    }
}
