// Stand-in for the KK live SDK push engine (the native encoder and RTMP push are not rebuilt): every
// call succeeds and nothing leaves the device.
package com.galmeto.engine.push;

import com.galmeto.engine.live.EffectParam;

public class PushEngine extends BaseEngine {
    private OnPushMessageListener listener;

    public int createEngine(PushParam param) {
        return 0;
    }

    public int destoryEngine() {
        return 0;
    }

    public void setChangeBitRate(boolean change) {
    }

    public void setVideoRotate(int rotate) {
    }

    public int startPush(String url) {
        return 0;
    }

    public int stopPush() {
        return 0;
    }

    public void setRunBackGround(boolean background) {
    }

    public void setPushMuted(boolean muted) {
    }

    public void setEffect(int effectType, EffectParam param, int engine) {
    }

    public void setOnMessageListener(OnPushMessageListener listener) {
        this.listener = listener;
    }

    public String getPushIp() {
        return null;
    }
}
