// Stand-in for the KK live SDK engine base (camera, encoder and push are not rebuilt): the engine
// calls the live engines implement; a call an engine leaves out does nothing.
package com.galmeto.engine.kklivepush;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.example.pushtestbed.KKImageRenderer;
import com.galmeto.audioengine.AudioEffectWorkMode;
import com.galmeto.engine.agroa.MyEngineEventHandler;
import com.galmeto.engine.live.CameraCapture;
import com.galmeto.engine.live.EffectParam;
import com.galmeto.engine.live.MAudioRecord;
import com.galmeto.engine.push.BaseEngine;

import io.agora.rtc.video.VideoCompositingLayout;

public abstract class KKLiveEngine {
    public CameraCapture getCamCapture() {
        return null;
    }

    public void init(Context context, int channel) {
    }

    public void uinit() {
    }

    public void configEngine(KKPushConfig config) {
    }

    public void createEngine() {
    }

    public void destroyEngine() {
    }

    public SurfaceView createRenderView(Context context) {
        return null;
    }

    public boolean startPreview(int camera, SurfaceView render, int renderModel, boolean isLandscape) {
        return false;
    }

    public void stopPreview() {
    }

    public int startPush(String url, boolean share) {
        return 0;
    }

    public int stopPush() {
        return 0;
    }

    public void enterBackGroud(boolean enter) {
    }

    public void setFlipHorizontal(boolean state) {
    }

    public void startRecord() {
    }

    public void stopRecord() {
    }

    public void mutedLocalStream(int localStream, int type, boolean muted) {
    }

    public void mutedRemoteStream(int uid, int localStream, boolean muted) {
    }

    public int setVideoCompositingLayout(VideoCompositingLayout layout) {
        return 0;
    }

    public int clearVideoCompositingLayout() {
        return 0;
    }

    public void startSnap(boolean snap) {
    }

    public Bitmap getBmp() {
        return null;
    }

    public void setBeautyPara(int level, int mark) {
    }

    public void setProcessModel(int model) {
    }

    public void setFaceBrightLevel(int level) {
    }

    public void setFaceSkinSoftenLevel(int level) {
    }

    public void setStickPicNew(String stickPath) {
    }

    public void doRenderRemote(int uid, SurfaceView view, int renderMode) {
    }

    public void setRemoteVideoStreamType(int uid, int type) {
    }

    public int switchCamera() {
        return 0;
    }

    public void switchLand(boolean land) {
    }

    public void focusOnTouch(MotionEvent event) {
    }

    public MyEngineEventHandler getEngineEventHandler() {
        return null;
    }

    public void setOnMessageListener(KKImageRenderer.OnPreviewMessageListener preview, BaseEngine.OnPushMessageListener push, MAudioRecord.AudioInterface audio) {
    }

    public String getPushIp() {
        return null;
    }

    public void setVolume(int type, int value) {
    }

    public int setSpeakerphoneVolume(int volume) {
        return 0;
    }

    public int startAudioMixing(String filePath, Boolean loopback, Boolean replace, int cycle) {
        return 0;
    }

    public int stopAudioMixing() {
        return 0;
    }

    public void pauseAudioMixing(boolean pause) {
    }

    public void changedWorkMode(AudioEffectWorkMode workMode) {
    }

    public boolean isTextureEncodeSupported() {
        return false;
    }

    public void setEffectType(int effectType, EffectParam params) {
    }

    public void setBeauty(float beauty) {
    }

    public void setAudioProcess(boolean process) {
    }
}
