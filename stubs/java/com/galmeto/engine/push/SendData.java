// Stand-in for the KK live SDK queued media frame (SDK not available).
package com.galmeto.engine.push;

public class SendData {
    private final byte[] data;
    private final int bufSize;
    private final long frameTime;

    public SendData(byte[] data, int bufSize, long frameTime, int type, int flag) {
        this.data = data;
        this.bufSize = bufSize;
        this.frameTime = frameTime;
    }

    public byte[] getData() {
        return data;
    }

    public int getBufSize() {
        return bufSize;
    }

    public long getFrameTime() {
        return frameTime;
    }
}
