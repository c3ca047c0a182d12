// Stand-in for the KK live SDK room action dispatcher (SDK not available): keeps the room callbacks
// and the actions queued for each room.
package com.galmeto.kkcommon.net.task;

import com.galmeto.kkcommon.net.msg.response.Response;
import com.galmeto.kkcommon.net.task.action.ActionTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionDispatcher {
    private static final ActionDispatcher INSTANCE = new ActionDispatcher();
    private final Map<String, ResponseCallback<Response>> callbacks = new HashMap<String, ResponseCallback<Response>>();
    private final Map<String, List<ActionTask>> tasks = new HashMap<String, List<ActionTask>>();
    private int next;

    public static ActionDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void addTask(String owner, ActionTask task) {
        List<ActionTask> list = tasks.get(owner);
        if (list == null) {
            list = new ArrayList<ActionTask>();
            tasks.put(owner, list);
        }
        list.add(task);
    }

    public synchronized String registerCallback(ResponseCallback<Response> callback, String owner) {
        String key = owner + "#" + (++next);
        callbacks.put(key, callback);
        return key;
    }

    public synchronized void unregisterCallback(String key) {
        callbacks.remove(key);
    }
}
