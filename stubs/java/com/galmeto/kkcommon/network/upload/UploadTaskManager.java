// Stand-in for the KK live SDK upload queue (SDK not available): posts the file to the server and
// reports message 206 (int parameter: the upload type, object: the UploadResult).
package com.galmeto.kkcommon.network.upload;

import com.galmeto.kkcommon.msg.AppMessage;
import com.galmeto.kkcommon.msg.MessageDispatcher;
import com.galmeto.kkcommon.net.HttpTask;
import com.galmeto.kkcommon.struct.UploadResult;
import com.galmeto.meshow.MeshowSetting;

import org.json.JSONObject;

import java.io.File;

public class UploadTaskManager {
    private static final UploadTaskManager INSTANCE = new UploadTaskManager();

    public static UploadTaskManager getInstance() {
        return INSTANCE;
    }

    public void addTask(final UploadTask task) {
        HttpTask http = new HttpTask("/kkopen/upload") {
            @Override
            protected void onResult(JSONObject json) {
                if (task.cancelled) {
                    return;
                }
                int rc = json.optInt("rc", -1);
                UploadResult result = null;
                if (rc == 0 && json.has("url")) {
                    result = new UploadResult();
                    result.url = json.optString("url");
                }
                MessageDispatcher.getInstance().dispatch(new AppMessage(206, rc, task.type, null, result));
            }
        };
        http.param("userId", MeshowSetting.getInstance().getUserId())
                .param("token", MeshowSetting.getInstance().getToken()).param("type", task.type);
        http.upload(new File(task.path)).execute();
    }
}
