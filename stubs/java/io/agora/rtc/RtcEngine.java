// Stand-in for the Agora RTC SDK's RtcEngine (not served by the registry). The engine is native
// code for a device, which this host does not have: create() always fails, so callers keep their
// "no engine" path. Only CreateRendererView does work, making a plain SurfaceView.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoCompositingLayout;

public abstract class RtcEngine {
    /**
     * This always throws, so no engine is ever made. The SDK's create returns a running engine
     * that reports to the handler.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        throw new Exception("Agora native engine is not available on this host");
    }

    /**
     * This does nothing, whereas the SDK's destroy releases the engine instance.
     */
    public static void destroy() {
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public abstract int setLogFile(String filePath);

    public abstract int setChannelProfile(int profile);

    public abstract int enableVideo();

    public abstract int enableDualStreamMode(boolean enabled);

    public abstract int setVideoProfile(int profile, boolean swapWidthAndHeight);

    public abstract int setClientRole(int role, String permissionKey);

    public abstract int enableAudioVolumeIndication(int interval, int smooth);

    public abstract int setParameters(String parameters);

    public abstract int setupLocalVideo(VideoCanvas local);

    public abstract int setupRemoteVideo(VideoCanvas remote);

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int switchCamera();

    public abstract void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode);

    public abstract int joinChannel(String channelKey, String channelName, String optionalInfo, int optionalUid);

    public abstract int leaveChannel();

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteLocalVideoStream(boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int muteRemoteVideoStream(int uid, boolean muted);

    public abstract int setVideoCompositingLayout(VideoCompositingLayout layout);

    public abstract int clearVideoCompositingLayout();

    public abstract int setRemoteVideoStreamType(int uid, int streamType);

    public abstract int adjustAudioMixingVolume(int volume);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int setSpeakerphoneVolume(int volume);

    public abstract int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

    public abstract int stopAudioMixing();

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract boolean isTextureEncodeSupported();

    public abstract boolean pushExternalVideoFrame(AgoraVideoFrame frame);
}
