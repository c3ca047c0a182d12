// Stand-in for the KK live SDK callback of a task request (SDK not available).
package com.galmeto.kkcommon.net.task;

public interface ResponseCallback<T> {
    void onResponse(T t) throws Exception;
}
