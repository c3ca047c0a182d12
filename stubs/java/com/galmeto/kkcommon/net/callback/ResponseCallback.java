// Stand-in for the KK live SDK callback of an HTTP request (SDK not available).
package com.galmeto.kkcommon.net.callback;

public interface ResponseCallback<T> {
    void onResponse(T t);
}
