// Stand-in for the cocos2d-x GL view of the gift animations (the cocos2d-x renderer is not rebuilt):
// a plain GLSurfaceView.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    /**
     * This view sets no GLES 2 context and handles no touch or text input, unlike the cocos2d-x
     * view.
     */
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        setRenderer(renderer);
    }
}
