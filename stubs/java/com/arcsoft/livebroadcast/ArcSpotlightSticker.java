// Stand-in for the ArcSoft Spotlight SDK's sticker renderer (not served by the registry). The
// renderer is ArcSoft's native GL code, not on this host: it draws no sticker and makes no texture
// (texture id 0).
package com.arcsoft.livebroadcast;

import android.content.Context;

public class ArcSpotlightSticker {
    public ArcSpotlightSticker(Context context) {
    }

    public void Initialize(int width, int height, boolean flip, int rotation) {
    }

    public void uninitialize() {
    }

    public void setStickerTemplate(String templateName) {
    }

    public void process(ArcSpotlightFaceInfo faceInfo, ArcSpotlightFaceStatus faceStatus) {
    }

    /** Writes the output texture id, 0 (none), into textureOut[0]. */
    public void renderWithImageData(ArcSpotlightOffscreen frame, boolean flip, int rotation, int[] textureOut,
                                    float[] transform) {
        textureOut[0] = 0;
    }
}
