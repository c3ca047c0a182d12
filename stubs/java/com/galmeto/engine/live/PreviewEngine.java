// Stand-in for the KK live SDK preview renderer (a renderer, not rebuilt): it draws nothing.
package com.galmeto.engine.live;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.example.pushtestbed.KKImageRenderer;
import com.galmeto.engine.push.PushEngine;

public class PreviewEngine {
    public static final int PREVIEW_ROTATION_0 = 0;
    public static final int PREVIEW_ROTATION_90 = 90;
    public static final int PREVIEW_ROTATION_180 = 180;
    public static final int PREVIEW_ROTATION_270 = 270;

    public PreviewEngine(Context context, SurfaceView view, int preprocessEngine, int channel) {
    }

    public void UninitspotlightProcessor() {
    }

    public void releasePreviewEngineMem(Camera camera) {
    }

    public void setCamera(Camera camera, int cameraId, int rotation, boolean front, int renderModel) {
    }

    public void setRotation(int rotation, boolean front) {
    }

    public void setPushEngine(PushEngine engine) {
    }

    public void setFlipHorizontal(boolean flip) {
    }

    public void setBeautyPara(int level, int mark) {
    }

    public void setStickPic(String path) {
    }

    public void setPreprocess(String path, Object data, double value, int flag) {
    }

    public void setEffectType(int effectType) {
    }

    public void setOnPreviewMessageListener(KKImageRenderer.OnPreviewMessageListener listener) {
    }

    public void setTextureIdInterface(KKImageRenderer.TextureIdInterface textureIdInterface) {
    }
}
