// Stand-in for the KK live SDK app settings (SDK not available).
package com.galmeto.kkcommon;

public class AppSetting {
    private static final AppSetting INSTANCE = new AppSetting();
    private int actorState;

    public static AppSetting getInstance() {
        return INSTANCE;
    }

    /** 0 为正式环境 */
    public static int getEnvFlag() {
        return 0;
    }

    public void setActorState(int actorState) {
        this.actorState = actorState;
    }
}
