/*
 * Adds a platform header with the value android to every request passing through this interceptor;
 * header() replaces any value the request already had.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头：每个请求都标明来自 android 客户端
 */
public class CommonRequestIntercept implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("platform", "android")
                .build();
        return chain.proceed(request);
    }
}
