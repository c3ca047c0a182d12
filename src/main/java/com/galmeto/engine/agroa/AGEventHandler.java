/*
 * Declares the callbacks for real-time channel events: warnings and errors, channel join, first
 * decoded remote video, network quality and session statistics, lost or interrupted connections,
 * remote users joining, leaving or muting audio, and speaker volume reports.
 */
package com.galmeto.engine.agroa;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AGEventHandler {

    void onWarning(int warn);

    void onError(int error);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onConnectionLost();

    void onUserOffline(int uid, int reason);

    void onUserMuteAudio(int uid, boolean muted);

    void onUserJoined(int uid, int elapsed);

    void onConnectionInterrupted();
    
    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);
}
