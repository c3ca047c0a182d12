// Stand-in for the ArcSoft Spotlight SDK's face alignment (not served by the registry). Face
// tracking is ArcSoft's licensed native code, not on this host: it finds no face in any frame.
package com.arcsoft.livebroadcast;

import android.content.Context;

public class ArcSpotlightFaceAligment {
    public ArcSpotlightFaceAligment(Context context) {
    }

    public void initialize(String trackDataPath, int maxFaceCount) {
    }

    public void uninitialize() {
    }

    /** Leaves faceInfo and faceStatus empty: no face found. */
    public void process(ArcSpotlightOffscreen frame, int orientation, ArcSpotlightFaceInfo faceInfo,
                        ArcSpotlightFaceStatus faceStatus) {
    }
}
