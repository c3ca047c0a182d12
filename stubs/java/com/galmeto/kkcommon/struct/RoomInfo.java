// Stand-in for the KK live SDK room data (SDK not available).
package com.galmeto.kkcommon.struct;

public class RoomInfo {
    public String portraitPoster;
    public String landscapePoster;
    private long roomId;
    private long actorId;
    private int actorLevel;
    private int displayType;
    private int roomSource;

    public long getRoomId() {
        return roomId;
    }

    public long getActorId() {
        return actorId;
    }

    public int getActorLevel() {
        return actorLevel;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setRoomSource(int roomSource) {
        this.roomSource = roomSource;
    }
}
