// Stand-in for the KK live SDK request CancelApplyReq (SDK not available): GET /kkopen/cancelApply on the server.
package com.galmeto.meshow.push.apply.request;

import android.content.Context;

import com.galmeto.kkcommon.net.HttpTask;
import com.galmeto.kkcommon.net.parser.base.ResultParser;
import com.galmeto.kkcommon.net.task.ResponseCallback;
import com.galmeto.meshow.MeshowSetting;

import org.json.JSONObject;

public class CancelApplyReq extends HttpTask {
    private final ResponseCallback<ResultParser> callback;

    public CancelApplyReq(Context context, ResponseCallback<ResultParser> callback) {
        super("/kkopen/cancelApply");
        this.callback = callback;
        param("userId", MeshowSetting.getInstance().getUserId()).param("token", MeshowSetting.getInstance().getToken());
    }

    @Override
    protected void onResult(JSONObject json) throws Exception {
        if (callback != null) {
            callback.onResponse(new ResultParser(json));
        }
    }
}
