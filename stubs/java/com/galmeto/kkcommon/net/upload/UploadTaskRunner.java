// Stand-in for the KK live SDK upload runner (SDK not available): posts the file to the server and
// reports event 206 (data: the UploadResult, or the error text when the result code is not 0).
package com.galmeto.kkcommon.net.upload;

import com.galmeto.kkcommon.event.AppMessage;
import com.galmeto.kkcommon.event.MessageDispatcher;
import com.galmeto.kkcommon.net.HttpTask;
import com.galmeto.kkcommon.struct.UploadResult;
import com.galmeto.meshow.MeshowSetting;

import org.json.JSONObject;

import java.io.File;

public class UploadTaskRunner {
    private static final UploadTaskRunner INSTANCE = new UploadTaskRunner();

    public static UploadTaskRunner getInstance() {
        return INSTANCE;
    }

    public void submit(final UploadTask task) {
        HttpTask http = new HttpTask("/kkopen/upload") {
            @Override
            protected void onResult(JSONObject json) {
                if (task.cancelled) {
                    return;
                }
                int rc = json.optInt("rc", -1);
                Object data;
                if (rc == 0 && json.has("url")) {
                    UploadResult result = new UploadResult();
                    result.url = json.optString("url");
                    data = result;
                } else {
                    rc = rc == 0 ? -1 : rc;
                    data = json.optString("error", "upload failed: " + rc);
                }
                MessageDispatcher.getInstance().dispatch(new AppMessage(206, rc, data));
            }
        };
        http.param("userId", MeshowSetting.getInstance().getUserId())
                .param("token", MeshowSetting.getInstance().getToken()).param("type", task.type);
        http.upload(new File(task.path)).execute();
    }
}
