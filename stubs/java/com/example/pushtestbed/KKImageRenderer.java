// Stand-in for the KK live SDK image renderer's callbacks (a renderer, not rebuilt).
package com.example.pushtestbed;

import javax.microedition.khronos.egl.EGLContext;

public class KKImageRenderer {
    public interface OnPreviewMessageListener {
    }

    public interface TextureIdInterface {
        void texIDCallback(int texId, EGLContext eglContext, long timestamp);
    }
}
