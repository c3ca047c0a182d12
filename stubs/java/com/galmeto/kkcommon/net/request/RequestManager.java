// Stand-in for the KK live SDK request sender (SDK not available): runs each request against the server.
package com.galmeto.kkcommon.net.request;

import com.galmeto.kkcommon.net.HttpTask;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void send(HttpTask task) {
        task.execute();
    }
}
