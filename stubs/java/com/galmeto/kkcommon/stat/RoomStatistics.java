// Stand-in for the KK live SDK room statistics (an analytics service, not rebuilt).
package com.galmeto.kkcommon.stat;

public class RoomStatistics {
    private static final RoomStatistics INSTANCE = new RoomStatistics();
    private int roomSource;

    public static RoomStatistics getInstance() {
        return INSTANCE;
    }

    public void setRoomSource(int roomSource) {
        this.roomSource = roomSource;
    }

    public void reset() {
        roomSource = 0;
    }
}
