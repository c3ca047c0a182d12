// Stand-in for the KK live SDK request ApplyLiveReq (SDK not available): GET /kkopen/apply on the
// server with the application form.
package com.galmeto.meshow.push.apply.request;

import android.content.Context;

import com.galmeto.kkcommon.net.HttpTask;
import com.galmeto.kkcommon.net.request.ResponseCallback;
import com.galmeto.kkcommon.net.response.model.ResultResponse;
import com.galmeto.kkcommon.struct.ApplyInfo;
import com.galmeto.meshow.MeshowSetting;

import org.json.JSONObject;

public class ApplyLiveReq extends HttpTask {
    private final ResponseCallback<ResultResponse> callback;

    public ApplyLiveReq(Context context, ResponseCallback<ResultResponse> callback, ApplyInfo info) {
        super("/kkopen/apply");
        this.callback = callback;
        param("userId", MeshowSetting.getInstance().getUserId()).param("token", MeshowSetting.getInstance().getToken())
                .param("realName", info.realName).param("identityNumber", info.identityNumber)
                .param("cardUrl", info.cardUrl).param("frontPhotoUrl", info.frontPhotoUrl)
                .param("backPhotoUrl", info.backPhotoUrl).param("familyId", info.familyId)
                .param("operatorId", info.operatorId);
    }

    @Override
    protected void onResult(JSONObject json) throws Exception {
        if (callback != null) {
            callback.onResponse(new ResultResponse(json.optInt("rc", -1)));
        }
    }
}
