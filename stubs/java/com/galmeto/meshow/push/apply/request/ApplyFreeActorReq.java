// Stand-in for the KK live SDK request ApplyFreeActorReq (SDK not available): GET
// /kkopen/applyFreeActor on the server.
package com.galmeto.meshow.push.apply.request;

import android.content.Context;

import com.galmeto.kkcommon.net.HttpTask;
import com.galmeto.kkcommon.net.task.ResponseCallback;
import com.galmeto.meshow.MeshowSetting;
import com.galmeto.meshow.push.apply.request.parser.ApplyResultParser;

import org.json.JSONObject;

public class ApplyFreeActorReq extends HttpTask {
    private final ResponseCallback<ApplyResultParser> callback;

    public ApplyFreeActorReq(Context context, int familyId, ResponseCallback<ApplyResultParser> callback) {
        super("/kkopen/applyFreeActor");
        this.callback = callback;
        param("userId", MeshowSetting.getInstance().getUserId()).param("token", MeshowSetting.getInstance().getToken())
                .param("familyId", familyId);
    }

    @Override
    protected void onResult(JSONObject json) throws Exception {
        if (callback != null) {
            callback.onResponse(new ApplyResultParser(json));
        }
    }
}
