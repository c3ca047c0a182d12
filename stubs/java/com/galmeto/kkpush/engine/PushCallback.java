// Stand-in for the KK live SDK push-engine callback (the SDK's push engine is not rebuilt).
package com.galmeto.kkpush.engine;

public interface PushCallback {
    void onGetSocketUrlStart();
    void onGetSocketUrlFailed(long lastTime);
    void onGetSocketUrl(String url);
    void onGetPushUrlSuccess();
    void onGetPushUrlFailed(long lastTime);
    void onStartPush();
    void onStopPush();
    void onOpenCameraFailed(int action);
    void onPushDisconnected();
    void onPushTimeout();
    void onPushFailed();
    void onPushSuccess();
    void onSwitchAudioMode(boolean isInAudioMode);
    void onCameraOpened();
    void onCameraClosed();
    void onNetworkWeak();
    void onNetworkRecovered();
    void onEncodeSlow();
    void onEncodeRecovered();
    void onReconnecting();
    void onReconnected();
    void onBytesSent(int bytesSent);
    void onBitrateChanged(int bitrate);
    void onFpsChanged(int fps);
    void onNetUsageChanged(int netUsage);
}
