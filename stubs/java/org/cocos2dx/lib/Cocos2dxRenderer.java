// Stand-in for the cocos2d-x renderer of the gift animations (the cocos2d-x renderer is not rebuilt):
// it clears each frame and draws no scene.
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {
    public static GiftPlayCenter.EViewModel sceneMode;

    /**
     * This is empty, whereas the cocos2d-x renderer starts its native engine when the surface is
     * created.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }
}
