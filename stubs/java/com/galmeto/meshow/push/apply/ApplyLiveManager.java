// Stand-in for the KK live SDK's application check under its other name (SDK not available): the
// same check as LiveApplyManager.
package com.galmeto.meshow.push.apply;

import android.content.Context;

public class ApplyLiveManager {
    public interface GotoLiveListener {
        void gotoLive();
    }

    private static final ApplyLiveManager INSTANCE = new ApplyLiveManager();

    public static ApplyLiveManager getInstance() {
        return INSTANCE;
    }

    public void checkApply(Context context, final GotoLiveListener listener, boolean showLoading) {
        LiveApplyManager.getInstance().checkAndStartLive(context, new LiveApplyManager.Callback() {
            @Override
            public void gotoLive() {
                listener.gotoLive();
            }
        }, showLoading);
    }
}
