// Stand-in for the KK live SDK room request sender (SDK not available): cancels a room's requests.
package com.galmeto.kkcommon.net.task;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void cancel(String owner) {
    }
}
