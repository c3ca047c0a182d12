// Stand-in for the KK live SDK push configuration (SDK not available): SDK defaults, no app id.
package com.galmeto.engine.kklivepush;

public class KKPushConfig {
    public String getAppID() {
        return null;
    }

    public int getClientRole() {
        return 1;
    }

    public int getVideoProfile() {
        return 30;
    }

    public int getUid() {
        return 0;
    }

    public String getChannelKey() {
        return null;
    }

    public String getChannelName() {
        return null;
    }

    public String getPermissionKey() {
        return null;
    }

    public boolean isWapWidthAndHeight() {
        return false;
    }

    public boolean isNoVideo() {
        return false;
    }

    public int getVideoWidth() {
        return 360;
    }

    public int getVideoHeight() {
        return 640;
    }

    public int getVideoBitRate() {
        return 800000;
    }

    public boolean getAudioAec() {
        return false;
    }

    public int getAudioBitRate() {
        return 64000;
    }

    public int getCrf() {
        return 23;
    }

    public int getVideoFrameRate() {
        return 15;
    }
}
