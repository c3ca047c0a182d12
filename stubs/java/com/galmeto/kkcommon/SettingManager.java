// Stand-in for the KK live SDK settings of the signed-in actor (SDK not available).
package com.galmeto.kkcommon;

public class SettingManager {
    private static final SettingManager INSTANCE = new SettingManager();
    private long actorId;
    private int actorLevel;

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    public void setActorInfo(long actorId, int actorLevel) {
        this.actorId = actorId;
        this.actorLevel = actorLevel;
    }
}
