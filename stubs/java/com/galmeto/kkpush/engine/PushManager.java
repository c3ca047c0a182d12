// Stand-in for the KK live SDK push manager (camera, encoder and stream push are not rebuilt): it
// keeps the room's push state; the camera never opens and nothing is streamed.
package com.galmeto.kkpush.engine;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private PushCallback callback;
    private boolean pushing;
    private boolean roomReady;
    private int screenType;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, long roomId, SurfaceView surfaceView, int screenType, PushCallback callback) {
        this.callback = callback;
        this.screenType = screenType;
    }

    /** 没有摄像头：报告打开失败 */
    public void startPreview() {
        if (callback != null) {
            callback.onOpenCameraFailed(0);
        }
    }

    public void focusAt(MotionEvent event) {
    }

    public void cancelFocus() {
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public boolean isPushing() {
        return pushing;
    }

    public void release() {
        callback = null;
        pushing = false;
        roomReady = false;
    }

    public void stopPush() {
        pushing = false;
    }

    public void turnOnCamera() {
    }

    public void switchCamera() {
    }

    public void toggleMirror() {
    }

    public void toggleMute() {
    }

    public void resetCamera() {
    }

    public void setBeautyLevel(int level) {
    }

    public void setWhiteningLevel(int level) {
    }

    public void setSmoothLevel(int level) {
    }

    public void setRuddyLevel(int level) {
    }

    public void setSharpLevel(int level) {
    }

    public void setFilterLevel(int level) {
    }

    public void playAudio(String path) {
    }

    public void setRoomReady(boolean ready) {
        roomReady = ready;
    }

    /** 推流地址要从推流服务取，这里拿不到 */
    public void requestPushUrl() {
        if (callback != null) {
            callback.onGetPushUrlFailed(System.currentTimeMillis());
        }
    }

    public void requestSocketUrl() {
        if (callback != null) {
            callback.onGetSocketUrlFailed(System.currentTimeMillis());
        }
    }

    public void onStartPushSuccess() {
        pushing = true;
    }

    public void onStartPushFailed() {
        pushing = false;
    }
}
