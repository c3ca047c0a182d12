// Stand-in for the KK live SDK push-room listener (the SDK's push room is not rebuilt).
package com.galmeto.kkpush.room;

import android.content.Intent;

public interface LiveListener {
    void onPushStarting();
    boolean handleBackPressed(boolean showDia);
    void onPushSuccess();
    void onPushFailed();
    void onPushInterrupted();
    void onRoomMessage(int type, String roomId);
    void refresh();
    void onLiveFinish();
    void onLiveTimeout();
    void onLiveBlocked();
    void onSwitchAudioMode(boolean start);
    void onCameraOpened();
    void onCameraClosed();
    void onNetworkWeak();
    void onNetworkRecovered();
    void onEncodeSlow();
    void onEncodeRecovered();
    void onReconnecting();
    void onReconnected();
    void onBytesSent(int bytes);
    void onBitrateChanged(int bitrate);
    void onFpsChanged(int fps);
    void onNetUsageChanged(int usage);
    void onScreenChanged();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onConnecting();
    void onNewIntent(Intent intent, boolean sameRoom);
    void onRoomInfoInited();
    void onSocketUrlFailed(int code);
}
