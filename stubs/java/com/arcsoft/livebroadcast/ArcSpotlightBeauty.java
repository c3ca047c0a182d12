// Stand-in for the ArcSoft Spotlight SDK's beauty filter (not served by the registry). The filter
// is ArcSoft's native code, not on this host: process passes the frame through unchanged.
package com.arcsoft.livebroadcast;

import android.content.Context;

public class ArcSpotlightBeauty {
    public enum BeautyFeature {
        SkinSoften, SkinBright, SkinRuddy, EyeEnlargement, FaceSlender
    }

    public ArcSpotlightBeauty(Context context) {
    }

    public void initialize() {
    }

    public void uninitialize() {
    }

    public void setFeatureLevel(BeautyFeature feature, int level) {
    }

    public void process(ArcSpotlightOffscreen src, ArcSpotlightFaceInfo faceInfo, ArcSpotlightOffscreen dst) {
        if (dst != src) {
            dst.setData(src.getData());
        }
    }
}
