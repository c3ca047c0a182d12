// Stand-in for the ArcSoft Spotlight SDK's ArcSpotlightOffscreen (not served by the registry): an
// image buffer of a given size and pixel format.
package com.arcsoft.livebroadcast;

public class ArcSpotlightOffscreen {
    private final int mWidth;
    private final int mHeight;
    private final int mFormat;
    private byte[] mData;

    public ArcSpotlightOffscreen(int width, int height, int format) {
        this(width, height, format, null);
    }

    public ArcSpotlightOffscreen(int width, int height, int format, byte[] data) {
        mWidth = width;
        mHeight = height;
        mFormat = format;
        mData = data;
    }

    public void setData(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }
}
