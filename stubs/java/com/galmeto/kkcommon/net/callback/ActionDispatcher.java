// Stand-in for the KK live SDK reply-notice dispatcher (SDK not available): keeps the registered
// callbacks.
package com.galmeto.kkcommon.net.callback;

import com.galmeto.kkcommon.net.http.response.HttpResponse;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionDispatcher {
    private static final ActionDispatcher INSTANCE = new ActionDispatcher();
    private final Map<String, ResponseCallback<HttpResponse>> callbacks = new LinkedHashMap<String, ResponseCallback<HttpResponse>>();
    private int next;

    public static ActionDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized String addCallback(ResponseCallback<HttpResponse> callback) {
        String key = "action" + (++next);
        callbacks.put(key, callback);
        return key;
    }

    public synchronized void removeCallback(String key) {
        callbacks.remove(key);
    }

}
