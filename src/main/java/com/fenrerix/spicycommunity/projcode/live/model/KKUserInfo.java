/*
 * A read-only holder for a live platform user's id, nickname, gender code and avatar URL; it has
 * no setters.
 */
package com.fenrerix.spicycommunity.projcode.live.model;

/**
 * 直播平台的用户信息：昵称、性别（1 男，0 女）、头像
 */
public class KKUserInfo {

    private String uid;
    private String nickName;
    private int gender;
    private String avatarUrl;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
