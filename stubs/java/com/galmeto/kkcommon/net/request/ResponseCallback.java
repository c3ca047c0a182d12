// Stand-in for the KK live SDK callback of a request (SDK not available).
package com.galmeto.kkcommon.net.request;

public interface ResponseCallback<T> {
    void onResponse(T t) throws Exception;
}
