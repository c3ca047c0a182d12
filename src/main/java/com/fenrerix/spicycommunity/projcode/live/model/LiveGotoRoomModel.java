/*
 * Plain holder for the details used to enter a room: ids and source as ints, host nickname and
 * level, two thumbnail strings and an avatar string. It has no logic, and each getter returns what
 * the matching setter last stored.
 */
package com.fenrerix.spicycommunity.projcode.live.model;

public class LiveGotoRoomModel {


    /**
     * Until set, int fields read 0 and string fields read null, so a 0 roomId cannot be told apart
     * from an unset one.
     */
    private int roomId;
    private int roomSource;
    private int streamType;
    private String nickname;
    private int actorLevel;
    /**
     * Snake-case names; any name-based mapper needs its keys spelled exactly this way.
     */
    private String room_thumb_big;
    private String room_thumb_small;
    private String avatar;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomSource() {
        return roomSource;
    }

    public void setRoomSource(int roomSource) {
        this.roomSource = roomSource;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getActorLevel() {
        return actorLevel;
    }

    public void setActorLevel(int actorLevel) {
        this.actorLevel = actorLevel;
    }

    public String getRoom_thumb_big() {
        return room_thumb_big;
    }

    public void setRoom_thumb_big(String room_thumb_big) {
        this.room_thumb_big = room_thumb_big;
    }

    public String getRoom_thumb_small() {
        return room_thumb_small;
    }

    public void setRoom_thumb_small(String room_thumb_small) {
        this.room_thumb_small = room_thumb_small;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
