// Stand-in for the KK live SDK event dispatcher (SDK not available): delivers each event to every
// listener on the main thread.
package com.galmeto.kkcommon.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MessageDispatcher {
    public interface MessageListener {
        void onMsg(AppMessage msg);
    }

    private static final MessageDispatcher INSTANCE = new MessageDispatcher();
    private final Map<String, MessageListener> listeners = new LinkedHashMap<String, MessageListener>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int next;

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized String addListener(MessageListener listener) {
        String key = "event" + (++next);
        listeners.put(key, listener);
        return key;
    }

    public synchronized void removeListener(String key) {
        listeners.remove(key);
    }

    public void dispatch(final AppMessage msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<MessageListener> all;
                synchronized (MessageDispatcher.this) {
                    all = new ArrayList<MessageListener>(listeners.values());
                }
                for (MessageListener l : all) {
                    l.onMsg(msg);
                }
            }
        });
    }
}
