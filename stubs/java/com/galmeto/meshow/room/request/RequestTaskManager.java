// Stand-in for the KK live SDK per-screen request list (SDK not available): release cancels what
// is still running.
package com.galmeto.meshow.room.request;

import com.galmeto.kkcommon.net.HttpTask;

import java.util.ArrayList;
import java.util.List;

public class RequestTaskManager {
    private final List<HttpTask> tasks = new ArrayList<HttpTask>();

    public void addTask(HttpTask task) {
        tasks.add(task);
        task.execute();
    }

    public void release() {
        for (HttpTask task : tasks) {
            task.cancel();
        }
        tasks.clear();
    }
}
