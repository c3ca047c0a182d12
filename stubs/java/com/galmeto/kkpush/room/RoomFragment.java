// Stand-in for the KK live SDK push-room page (the SDK's push room is not rebuilt): a blank
// fragment that ignores the room events.
package com.galmeto.kkpush.room;

import android.support.v4.app.Fragment;

public class RoomFragment extends Fragment {
    public boolean handleBackPressed(boolean showDia) {
        return false;
    }

    public void onPushSuccess() {
    }

    public void onPushFailed() {
    }

    public void onPushInterrupted() {
    }

    public void onRoomMessage(int type, String roomId) {
    }

    public void refresh() {
    }

    public void onLiveFinish() {
    }

    public void onLiveTimeout() {
    }

    public void onLiveBlocked() {
    }

    public void onSwitchAudioMode(boolean start) {
    }

    public void onCameraOpened() {
    }

    public void onCameraClosed() {
    }

    public void onNetworkWeak() {
    }

    public void onNetworkRecovered() {
    }

    public void onEncodeSlow() {
    }

    public void onEncodeRecovered() {
    }

    public void onReconnecting() {
    }

    public void onReconnected() {
    }

    public void onBytesSent(int bytes) {
    }

    public void onBitrateChanged(int bitrate) {
    }

    public void onFpsChanged(int fps) {
    }

    public void onNetUsageChanged(int usage) {
    }

    public void onScreenChanged() {
    }

    public boolean canStartPush() {
        return false;
    }

    public int getRoomMode() {
        return 0;
    }

    public int getScreenType() {
        return 0;
    }

    public void onStatusBarShown(boolean shown) {
    }

    public void onSystemUiChanged(boolean visible) {
    }

    public void setActive(boolean active) {
    }
}
