// Stand-in for the KK live SDK stream pusher base (the native encoder and RTMP push are not rebuilt):
// it queues audio for the encoder threads and drops the encoded data it is handed.
package com.galmeto.engine.push;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BaseEngine {
    public interface OnPushMessageListener {
    }

    public long startPushTime;
    private final BlockingQueue<SendData> audioQueue = new LinkedBlockingQueue<SendData>();

    public BlockingQueue<SendData> getAudioQueue() {
        return audioQueue;
    }

    public void pushAudioData(byte[] data, int size, long pts) {
        audioQueue.offer(new SendData(data, size, pts, 0, 0));
    }

    public void sendAACData(byte[] data, int size, long pts) {
    }

    public void sendH264Data(byte[] data, int size, long pts) {
    }
}
