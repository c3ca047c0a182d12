// Stand-in for the KK live SDK's live-application check (SDK not available): asks the server for
// the user's application state, then goes live or opens the matching application screen.
package com.galmeto.meshow.push.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galmeto.kkcommon.net.HttpTask;
import com.galmeto.meshow.MeshowSetting;

import org.json.JSONObject;

public class LiveApplyManager {
    public interface Callback {
        void gotoLive();
    }

    private static final LiveApplyManager INSTANCE = new LiveApplyManager();

    public static LiveApplyManager getInstance() {
        return INSTANCE;
    }

    /**
     * 主播直接开播；申请状态 1、2 进入申请通过页，-1、0、5、6、7 进入申请状态页，没有申请过进入申请介绍页
     */
    public void checkAndStartLive(final Context context, final Callback callback, boolean showLoading) {
        new HttpTask("/kkopen/applyState") {
            @Override
            protected void onResult(JSONObject json) {
                if (json.optInt("rc", -1) != 0) {
                    return;
                }
                int state = json.optInt("applyState", -100);
                ApplyStateManager.getInstance().applyState = state;
                ApplyManager.getInstance().applyStatus = state;
                if (json.optBoolean("actor")) {
                    callback.gotoLive();
                    return;
                }
                Intent intent;
                if (state == 1 || state == 2) {
                    intent = new Intent(context, ApplyPassActivity.class);
                    intent.putExtra("apply_status", state);
                } else if (state == -1 || state == 0 || state == 5 || state == 6 || state == 7) {
                    intent = new Intent(context, ApplyStateActivity.class);
                    intent.putExtra("applystate", state);
                    intent.putExtra("familyId", json.optInt("familyId", 11222));
                    intent.putExtra("familyName", json.optString("familyName", null));
                    intent.putExtra("checkReason", json.optString("checkReason", null));
                } else {
                    intent = new Intent(context, PreApplyLiveActivity.class);
                }
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }.param("userId", MeshowSetting.getInstance().getUserId())
                .param("token", MeshowSetting.getInstance().getToken()).execute();
    }
}
