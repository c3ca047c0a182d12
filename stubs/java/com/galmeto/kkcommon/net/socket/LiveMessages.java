// Stand-in for the KK live SDK room socket messages (SDK not available): JSON texts of the room protocol.
package com.galmeto.kkcommon.net.socket;

public class LiveMessages {
    public static String startLive(int pushSource, int streamType) {
        return "{\"MsgTag\":\"startLive\",\"pushSource\":" + pushSource + ",\"streamType\":" + streamType + "}";
    }

    public static String stopLive() {
        return "{\"MsgTag\":\"stopLive\"}";
    }

    public static String switchAudioMode(boolean audioMode) {
        return "{\"MsgTag\":\"audioMode\",\"on\":" + audioMode + "}";
    }
}
