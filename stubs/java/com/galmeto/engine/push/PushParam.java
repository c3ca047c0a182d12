// Stand-in for the KK live SDK push parameters (SDK not available).
package com.galmeto.engine.push;

public class PushParam {
    private int audioBitRate;
    private int audioChannel;
    private int audioSampleRate;
    private boolean noVideo;
    private int encodeType;
    private int pushMode;
    private int videoBitRate;
    private int crf;
    private int videoFormat;
    private int previewHeight;
    private int previewWidth;
    private int videoFrameRate;
    private int videoHeight;
    private int videoWidth;
    private int videoRotate;
    private int profile;
    private int videoFlip;
    private boolean dynamicRate;
    private int logFlag;

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioChannel(int audioChannel) {
        this.audioChannel = audioChannel;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setNoVideo(boolean noVideo) {
        this.noVideo = noVideo;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public void setPushMode(int pushMode) {
        this.pushMode = pushMode;
    }

    public int getPushMode() {
        return pushMode;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setCrf(int crf) {
        this.crf = crf;
    }

    public void setVideoFormat(int videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoRotate(int videoRotate) {
        this.videoRotate = videoRotate;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public void setVideoFlip(int videoFlip) {
        this.videoFlip = videoFlip;
    }

    public void setDynamicRate(boolean dynamicRate) {
        this.dynamicRate = dynamicRate;
    }

    public void setLogFlag(int logFlag) {
        this.logFlag = logFlag;
    }
}
