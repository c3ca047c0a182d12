// Stand-in for the KK live SDK task queue (SDK not available): runs each request against the server.
package com.galmeto.kkcommon.net.task;

import com.galmeto.kkcommon.net.HttpTask;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void addTask(HttpTask task) {
        task.execute();
    }
}
