// Stand-in for the KK live SDK audio engine callback (SDK not available).
package com.galmeto.audioengine;

public interface OrioleSendMessageCallBackInterface {
    void SendMusicStartMessage();

    void SendMusicStopMessage();
}
