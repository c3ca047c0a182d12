// Stand-in for the Agora RTC SDK's AgoraVideoFrame (not served by the registry): one external
// video frame for the engine.
package io.agora.rtc.video;

import javax.microedition.khronos.egl.EGLContext;

public class AgoraVideoFrame {
    public int format;
    public long timeStamp;
    public int stride;
    public int height;
    public int textureID;
    public EGLContext eglContext11;
    public float[] transform;
}
