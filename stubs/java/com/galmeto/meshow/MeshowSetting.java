// Stand-in for the KK live SDK's account settings (SDK not available): the session kept in memory.
package com.galmeto.meshow;

public class MeshowSetting {
    private static final MeshowSetting INSTANCE = new MeshowSetting();
    private long userId;
    private String openUid;
    private String token;
    private String avatarUrl;
    private String nickName;
    private int gender;
    private long money;
    private int richLevel;
    private int followCount;
    private boolean clientInfo;

    public static MeshowSetting getInstance() {
        return INSTANCE;
    }

    public synchronized long getUserId() {
        return userId;
    }

    public synchronized void setUserId(long userId) {
        this.userId = userId;
    }

    public synchronized String getOpenUid() {
        return openUid;
    }

    public synchronized String getToken() {
        return token;
    }

    /** 开放平台登录成功后保存会话 */
    public synchronized void setLogin(String openUid, String token) {
        this.openUid = openUid;
        this.token = token;
    }

    public synchronized void logout() {
        openUid = null;
        token = null;
        avatarUrl = null;
        nickName = null;
        gender = 0;
        money = 0;
        richLevel = 0;
        followCount = 0;
    }

    public synchronized boolean hasClientInfo() {
        return clientInfo;
    }

    public synchronized void setClientInfo(boolean sent) {
        clientInfo = sent;
    }

    public synchronized String getAvatarUrl() {
        return avatarUrl;
    }

    public synchronized void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public synchronized long getMoney() {
        return money;
    }

    public synchronized void setMoney(long money) {
        this.money = money;
    }

    public synchronized String getNickName() {
        return nickName;
    }

    public synchronized void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public synchronized int getGender() {
        return gender;
    }

    public synchronized void setGender(int gender) {
        this.gender = gender;
    }

    public synchronized int getRichLevel() {
        return richLevel;
    }

    public synchronized void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public synchronized int getFollowCount() {
        return followCount;
    }

    public synchronized void setFollowCount(int followCount) {
        this.followCount = followCount;
    }
}
