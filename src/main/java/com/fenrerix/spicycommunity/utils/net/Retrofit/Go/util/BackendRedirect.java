/*
 * Rewrites requests to a fixed set of hosts so they go to the scheme, host and port named by the
 * community.backend system property. It works as an OkHttp interceptor, and through url() for page
 * addresses. The property is read on every call, so setting or clearing it takes effect without
 * rebuilding the client.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器地址设置：系统属性 community.backend（如 http://127.0.0.1:8080）设了值时，
 * 代码里写的各个主机（*.example、api.kktv1.com、203.0.113.27）的请求都改发到这个地址，
 * 路径和参数不变，原主机名放在 X-Original-Host 头里；没设时用代码自己的地址。
 */
public class BackendRedirect implements Interceptor {

    public static final String PROPERTY = "community.backend";

    public static final String ORIGINAL_HOST = "X-Original-Host";

    private static HttpUrl backend() {
        String value = System.getProperty(PROPERTY);
        // An unset, empty or unparsable value yields null, which leaves every URL unchanged.
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    private static boolean isAppHost(String host) {
        return host.endsWith(".example") || host.equals("api.kktv1.com") || host.equals("203.0.113.27");
    }

    private static HttpUrl redirect(HttpUrl url) {
        HttpUrl target = backend();
        if (target == null || url == null || !isAppHost(url.host())) {
            return url;
        }
        // Only scheme, host and port change while path, query and fragment stay, so a listed https
        // URL on port 443 becomes http on port 8080 when the property names an http server on
        // 8080.
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /**
     * 网页地址（WebView 打开的页面）按同样的设置改写
     */
    public static String url(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        HttpUrl redirected = redirect(parsed);
        // redirect() returns the same instance when nothing changes, so identity decides whether
        // to keep the caller's original string; null or unparsable input comes back as given.
        return redirected == parsed ? url : redirected.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl redirected = redirect(request.url());
        if (redirected == request.url()) {
            return chain.proceed(request);
        }
        // header() replaces any earlier X-Original-Host value, and requests that are not
        // redirected get no such header.
        return chain.proceed(request.newBuilder().url(redirected)
                .header(ORIGINAL_HOST, request.url().host()).build());
    }
}
