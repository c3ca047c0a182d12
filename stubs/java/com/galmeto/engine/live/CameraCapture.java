// Stand-in for the KK live SDK camera capture (a device, not rebuilt): no camera opens.
package com.galmeto.engine.live;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class CameraCapture {
    public CameraCapture(SurfaceView surface, Context context) {
    }

    /** 没有摄像头：打开失败 */
    public boolean openCam(int cameraId) {
        return false;
    }

    public void releaseCamera() {
    }

    public Camera getCamera() {
        return null;
    }

    public int getPreviewFormat() {
        return ImageFormat.NV21;
    }

    public Camera.Size getPreviewSize() {
        return null;
    }

    public void focusOnTouch(MotionEvent event) {
    }
}
