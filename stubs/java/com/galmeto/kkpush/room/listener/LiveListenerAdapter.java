// Stand-in for the KK live SDK push-room listener adapter (the SDK's push room is not rebuilt):
// every event is ignored unless a subclass overrides it.
package com.galmeto.kkpush.room.listener;

import android.content.Intent;

import com.galmeto.kkpush.room.LiveListener;

public class LiveListenerAdapter implements LiveListener {
    @Override
    public void onPushStarting() {
    }

    @Override
    public boolean handleBackPressed(boolean showDia) {
        return false;
    }

    @Override
    public void onPushSuccess() {
    }

    @Override
    public void onPushFailed() {
    }

    @Override
    public void onPushInterrupted() {
    }

    @Override
    public void onRoomMessage(int type, String roomId) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onLiveFinish() {
    }

    @Override
    public void onLiveTimeout() {
    }

    @Override
    public void onLiveBlocked() {
    }

    @Override
    public void onSwitchAudioMode(boolean start) {
    }

    @Override
    public void onCameraOpened() {
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onNetworkWeak() {
    }

    @Override
    public void onNetworkRecovered() {
    }

    @Override
    public void onEncodeSlow() {
    }

    @Override
    public void onEncodeRecovered() {
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onReconnected() {
    }

    @Override
    public void onBytesSent(int bytes) {
    }

    @Override
    public void onBitrateChanged(int bitrate) {
    }

    @Override
    public void onFpsChanged(int fps) {
    }

    @Override
    public void onNetUsageChanged(int usage) {
    }

    @Override
    public void onScreenChanged() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onNewIntent(Intent intent, boolean sameRoom) {
    }

    @Override
    public void onRoomInfoInited() {
    }

    @Override
    public void onSocketUrlFailed(int code) {
    }
}
