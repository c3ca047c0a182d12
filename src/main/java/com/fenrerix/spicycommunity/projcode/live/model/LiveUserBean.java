/*
 * Holds a live nickname, avatar and gender, set only through the constructor. It is Serializable
 * so it can be stored or passed as one object.
 */
package com.fenrerix.spicycommunity.projcode.live.model;

import java.io.Serializable;

/**
 * 本地保存的直播昵称、头像、性别
 */
public class LiveUserBean implements Serializable {

    private String liveName;
    private String liveAvatar;
    private int liveGender;

    public String getLiveName() {
        return liveName;
    }

    public String getLiveAvatar() {
        return liveAvatar;
    }

    public int getLiveGender() {
        return liveGender;
    }

    public LiveUserBean(String liveName, String liveAvatar, int liveGender) {
        this.liveName = liveName;
        this.liveAvatar = liveAvatar;
        this.liveGender = liveGender;
    }
}
