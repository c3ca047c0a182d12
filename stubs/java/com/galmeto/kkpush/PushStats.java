// Stand-in for the KK live SDK push statistics (SDK not available).
package com.galmeto.kkpush;

public class PushStats {
    private static final PushStats INSTANCE = new PushStats();
    private int networkState;
    private int encodeState;

    public static PushStats getInstance() {
        return INSTANCE;
    }

    public void setNetworkState(int state) {
        networkState = state;
    }

    public void setEncodeState(int state) {
        encodeState = state;
    }
}
