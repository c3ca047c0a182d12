// Stand-in for the KK live SDK native audio mixer (native code, not rebuilt): the mixer gives no
// audio, so a read returns 0 bytes.
package com.galmeto.audioengine;

import android.content.Context;

import java.nio.ByteBuffer;

public class oriole {
    public static void enableMixerInput(int channel, boolean enable) {
    }

    public static void setMixerInputGain(int channel, int gain) {
    }

    public static void setMixerOutputGain(int channel, int gain) {
    }

    public static int OrioleDataBlockRead(ByteBuffer buffer, int offset, int size) {
        return 0;
    }

    public void setContext(Context context) {
    }

    public void setCallFuncs(OrioleSendMessageCallBackInterface callbacks) {
    }

    public void onChangedWorkMode(AudioEffectWorkMode mode) {
    }

    public void Start() {
    }

    public void Stop() {
    }

    public void ShutDown() {
    }

    public void MusicStart() {
    }

    public void MusicStop() {
    }

    public void MusicPause() {
    }

    public int MusicDataFill(String path) {
        return 0;
    }
}
