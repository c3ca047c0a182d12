/*
 * Puts an Agora RtcEngine behind the KKLiveEngine push interface. Settings are copied into fields
 * by configEngine, and setRtcEngine applies them to the engine. Because setRtcEngine runs both
 * from configEngine and from createEngine, the settings reach the engine whichever of the two is
 * called first. init must run before createEngine, which reads the context and the event handler
 * set by init. The usual sequence after that is startPreview, then startPush to join the channel,
 * then texIDCallback for each rendered texture, which forwards frames only while joined. Members
 * with empty bodies do nothing here.
 */
package com.galmeto.engine.agroa;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.example.pushtestbed.KKImageRenderer;
import com.galmeto.audioengine.AudioEffectWorkMode;
import com.galmeto.engine.kklivepush.KKLiveEngine;
import com.galmeto.engine.kklivepush.KKPushConfig;
import com.galmeto.engine.live.CameraCapture;
import com.galmeto.engine.live.EffectParam;
import com.galmeto.engine.live.MAudioRecord;
import com.galmeto.engine.push.BaseEngine;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.RtcEngineEx;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoCompositingLayout;

import java.io.File;

import javax.microedition.khronos.egl.EGLContext;

import org.json.JSONObject;

public class AgoraEngine_Push extends KKLiveEngine implements KKImageRenderer.TextureIdInterface {
    private static String TAG = "AgoraEngine_Push";

    private String mAppID = null;
    private RtcEngine mRtcEngine = null;
    private Context mContext = null;
    private GLSurfaceView mGlSurfaceView = null;
    private MyEngineEventHandler mEngineEventHandler = null;
    /**
     * configEngine never assigns this, so every engine set up here uses the live-broadcasting
     * profile.
     */
    private int mChannelProfile = io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    private int mUid = 0;
    private String mChannelKey = null;
    private String mChannelName = null;
    private int mClientRole = io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER;
    private int mVideoProfile = 30;
    private String mPermissionKey = null;
    private boolean mSwapWidthAndHeight = false;
    private boolean mbNoVideo = false;
    /**
     * Passed to enableAudioVolumeIndication as the reporting interval; nothing reassigns it after
     * construction.
     */
    private int mAudioInterval = 300;
    /**
     * Set only when joinChannel returns 0 and cleared only when leaveChannel returns 0.
     * texIDCallback pushes frames only while it is true.
     */
    private boolean mbJoinchannel = false;

    /**
     * Holds the EGL context reported by the most recent texIDCallback and is attached to each
     * pushed frame.
     */
    private EGLContext mEglContext = null;
    /**
     * Identity 4x4 matrix used as each frame's transform, so the texture is passed on without
     * rotation or scaling.
     */
    private static final float[] UNIQUE_MAT = new float[]{
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f};
    private int mTexId = -1;
    /**
     * Set only by the constructor. When true, startPush registers an external video source and
     * texIDCallback feeds it textures.
     */
    private boolean mbUseExternalTextureInput = true;
    private int mWidth = 360;
    private int mHeight = 640;
    /**
     * Kilobits derived in configEngine, e.g. a configured 800000 becomes 800 and, through integer
     * division, 1500 becomes 1.
     */
    private int mBitrate = 0;

    private boolean mbAudioAec = false;

    /**
     * Only the external-texture flag is kept from these arguments.
     */
    public AgoraEngine_Push(GLSurfaceView glview, Context context, int cameraID, boolean bExternal) {
        mbUseExternalTextureInput = bExternal;
    }

    /**
     * Allocated in init and cleared in uinit; texIDCallback refills this one object for every
     * frame.
     */
    private AgoraVideoFrame videoFrame = null;

    public
    CameraCapture getCamCapture() {
        return null;
    }

    /**
     * The handler built here supplies the RTC callback object that createEngine passes to
     * RtcEngineEx.create.
     */
    public void init(Context ctx, int cameraID) {
        mContext = ctx;
        videoFrame = new AgoraVideoFrame();
        mEngineEventHandler = new MyEngineEventHandler(null,null);
    }

    /**
     * Leaves mRtcEngine in place; destroyEngine is what releases the engine.
     */
    public void uinit() {
        mContext = null;
        videoFrame = null;
        mEngineEventHandler = null;
    }

    /**
     * Does nothing while no engine exists, so settings stored before createEngine are applied when
     * createEngine calls this. Video settings are skipped when mbNoVideo is set. AEC is switched
     * on or off through a JSON parameter string.
     */
    public void setRtcEngine() {
        if (mRtcEngine != null) {
            //配置
            mRtcEngine.setLogFile(Environment.getExternalStorageDirectory().getPath() + File.separator + "agora-rtc.log");
            mRtcEngine.setChannelProfile(mChannelProfile);
            if (!mbNoVideo) {
                mRtcEngine.enableVideo();
                mRtcEngine.enableDualStreamMode(false);
                mRtcEngine.setVideoProfile(mVideoProfile, mSwapWidthAndHeight);
            }
            mRtcEngine.setClientRole(mClientRole, mPermissionKey);
            if (!mbJoinchannel) {

            }
            mRtcEngine.enableAudioVolumeIndication(mAudioInterval, 3);

            if (mbAudioAec) {
                mRtcEngine.setParameters("{\"che.audio.enable.aec\":true}");
            } else {
                mRtcEngine.setParameters("{\"che.audio.enable.aec\":false}");
            }
        }
    }

    /**
     * If the engine already exists, the final setRtcEngine call applies these values right away. A
     * new app ID has no effect then, because createEngine builds an engine only when none exists.
     */
    public void configEngine(KKPushConfig config) {
        mAppID = config.getAppID();
        mClientRole = config.getClientRole();
        mVideoProfile = config.getVideoProfile();
        mUid = config.getUid();
        mChannelKey = config.getChannelKey();
        mChannelName = config.getChannelName();
        mPermissionKey = config.getPermissionKey();
        mSwapWidthAndHeight = config.isWapWidthAndHeight();
        mbNoVideo = config.isNoVideo();
        mWidth = config.getVideoWidth();
        mHeight = config.getVideoHeight();
        mBitrate = config.getVideoBitRate() / 1000;
        mbAudioAec = config.getAudioAec();
        setRtcEngine();
    }

    /**
     * Throws when the app ID is null or empty. If create throws, the error is only logged,
     * mRtcEngine stays null and setRtcEngine does nothing.
     */
    public void createEngine()
    {
        if (mRtcEngine == null) {
            if (TextUtils.isEmpty(mAppID)) {
                throw new RuntimeException("NEED TO use your App ID");
            }
            try {
                mRtcEngine = RtcEngineEx.create(mContext, mAppID,  mEngineEventHandler.mRtcEventHandler);
            }catch (Exception e) {
                Log.e(TAG,"dev RtcEngineEx.create failed");
                e.printStackTrace();
            }
            setRtcEngine();
        }
    }

    public void destroyEngine()
    {
        // Calls the static RtcEngine.destroy and clears the field only if no exception is raised.
        if (mRtcEngine != null) {
            try {
                RtcEngine.destroy();
                mRtcEngine = null;
            }catch (Exception e) {

            }
        }
    }

    /**
     * Z-order flags make this view draw above other surfaces in the window.
     */
    public SurfaceView createRenderView(Context context)
    {
        SurfaceView surfaceView = RtcEngine.CreateRendererView(context);
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        return surfaceView;
    }

    /**
     * Binds the surface to the local uid, then starts the preview. Only the startPreview result
     * decides the return value; the setupLocalVideo result is just logged.
     */
    public boolean startPreview(int cameraID, SurfaceView surface, int fps, boolean bFlip)
    {
        boolean bRet = false;
        if (mRtcEngine != null) {
            int iRet = mRtcEngine.setupLocalVideo(new VideoCanvas(surface, fps, mUid));
            Log.d(TAG,"dev mRtcEngine setupLocalVideo result = " + iRet);

            iRet = mRtcEngine.startPreview();
            Log.d(TAG,"dev mRtcEngine startPreview result = " + iRet);
            bRet = (iRet == 0);
        }

        return bRet;
    }

    public void stopPreview()
    {
        if (mRtcEngine != null) {
            int iRet = mRtcEngine.stopPreview();
            Log.d(TAG,"dev mRtcEngine stopPreview result = " + iRet);
        }
    }

    public int switchCamera()
    {
        int iRet = -1;
        if (mRtcEngine != null) {
            iRet = mRtcEngine.switchCamera();
        }

        return iRet;
    }

    public void switchLand(boolean bLand)
    {

    }

    public void focusOnTouch(MotionEvent event)
    {

    }

    /**
     * Returns the joinChannel code, or -1 when there is no engine.
     */
    public int startPush(String mPushUrl, boolean mPushMode)
    {
        int iRet = -1;
        if (mRtcEngine != null) {
            String update_json = "";
            // In push mode the join info is JSON such as
            // {"streamName":url,"owner":true,"width":360,"height":640,"bitrate":800}. Otherwise,
            // or if building it throws, an empty string is sent.
            if (mPushMode) {
                JSONObject json_url = new JSONObject();
                try {
                    json_url.put("streamName", mPushUrl);
                    json_url.put("owner", true);
                    json_url.put("width", mWidth);
                    json_url.put("height", mHeight);
                    json_url.put("bitrate", mBitrate);
                    update_json = json_url.toString();
                    Log.d(TAG,"dev mRtcEngine url_json " + update_json);
                }catch (Exception e)
                {

                }
            }

            // Registered before joining so that the engine accepts the textures later sent by
            // texIDCallback.
            if (mbUseExternalTextureInput) {
                mRtcEngine.setExternalVideoSource(true, true, true);
            }
            //Audio
            mRtcEngine.setParameters("{\"che.audio.audioMode\":0}");
            mRtcEngine.setParameters("{\"che.audio.recordingDevice\":1}");
            mRtcEngine.setParameters("{\"che.audio.stream_type\":3}");

            // Sends the channel key, channel name, join info and stored uid.
            iRet = mRtcEngine.joinChannel(mChannelKey, mChannelName, update_json, mUid);
            if (iRet == 0) {
                mbJoinchannel = true;
            }
            Log.d(TAG,"dev mRtcEngine joinChannel result = " + iRet);
        } else {
            Log.e(TAG,"dev mRtcEngine joinChannel failed");
        }

        return  iRet;
    }

    /**
     * If leaveChannel fails, mbJoinchannel stays true and texIDCallback keeps pushing frames.
     */
    public int stopPush()
    {
        int iRet = -1;
        if (mRtcEngine != null) {
            iRet = mRtcEngine.leaveChannel();
            if (iRet == 0) {
                mbJoinchannel = false;
            }
            Log.d(TAG,"dev mRtcEngine leaveChannel result = " + iRet);
        } else {
            Log.e(TAG,"dev mRtcEngine leaveChannel failed");
        }

        return iRet;
    }

    public void startRecord()
    {

    }

    public void stopRecord()
    {

    }

    public void enterBackGroud(boolean bEnter)
    {

    }

    public void setFlipHorizontal(boolean value)
    {

    }

    public void mutedLocalStream(int type, int streamID, boolean muted) {
        if (mRtcEngine != null) {
            // type 0 is audio, anything else is video
            if (type == 0) {
                mRtcEngine.muteLocalAudioStream(muted);
            } else {
                mRtcEngine.muteLocalVideoStream(muted);
            }
        }
    }

    /**
     * streamID is used as the remote user's uid; type 0 selects audio and any other value selects
     * video.
     */
    public void mutedRemoteStream(int type, int streamID, boolean muted)
    {
        if (mRtcEngine != null) {
            if (type == 0) {
                mRtcEngine.muteRemoteAudioStream(streamID, muted);
            } else {
                mRtcEngine.muteRemoteVideoStream(streamID, muted);
            }
        }
    }

    public int setVideoCompositingLayout(VideoCompositingLayout layout)
    {
        int iRet = -1;
        if (mRtcEngine != null) {
            iRet = mRtcEngine.setVideoCompositingLayout(layout);
        }

        return iRet;
    }

    public int clearVideoCompositingLayout()
    {
        int iRet = -1;
        if (mRtcEngine != null) {
            iRet = mRtcEngine.clearVideoCompositingLayout();
        }

        return iRet;
    }

    public void startSnap(boolean bSnap)
    {

    }

    public Bitmap getBmp()
    {
        return null;
    }

    public void setProcessModel(int value)
    {

    }

    public void setFaceBrightLevel(int level)
    {

    }

    public void setFaceSkinSoftenLevel(int level)
    {

    }

    /**
     * When uid equals the local uid, the surface becomes the local view. Any other uid is bound as
     * a remote view and then asks for stream type 0.
     */
    public void doRenderRemote(int uid, SurfaceView surface, int fps)
    {
        if (mRtcEngine != null) {
            if (mUid == uid) {
                mRtcEngine.setupLocalVideo(new VideoCanvas(surface, fps, uid));
                Log.d(TAG,"dev DoRenderRemote setupLocalVideo");
            } else {
                mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, fps, uid));
                Log.d(TAG,"dev DoRenderRemote setupRemoteVideo");
                mRtcEngine.setRemoteVideoStreamType(uid, 0);
            }
        }
    }

    public void setRemoteVideoStreamType(int uid, int val)
    {
        if (mRtcEngine != null) {
            mRtcEngine.setRemoteVideoStreamType(uid, val);
        }
    }

    public MyEngineEventHandler getEngineEventHandler()
    {
        return mEngineEventHandler;
    }

    public
    void setOnMessageListener(KKImageRenderer.OnPreviewMessageListener listener, BaseEngine.OnPushMessageListener oPushListener, MAudioRecord.AudioInterface aInterface)
    {

    }

    public
    void setStickPicNew(String path)
    {

    }

    public
    void setBeautyPara(int mode, int value)
    {

    }

    public
    String getPushIp()
    {
        return null;
    }

    /**
     * Type 0 sets the audio-mixing volume and type 1 the recording signal volume; other types are
     * ignored.
     */
    public
    void setVolume(int type , int volume)
    {
        if (mRtcEngine != null) {
            if (type == 0) {
                mRtcEngine.adjustAudioMixingVolume(volume);
            } else if (type == 1) {
                mRtcEngine.adjustRecordingSignalVolume(volume);
            }
        }
    }

    public int setSpeakerphoneVolume(int volume)
    {
        // Returns 0 without calling anything when there is no engine.
        return (mRtcEngine != null ? mRtcEngine.setSpeakerphoneVolume(volume) : 0);
    }

    public
    int startAudioMixing(String filePath, Boolean loopback, Boolean replace, int cycle)
    {
        // Returns 0 without calling anything when there is no engine.
        return mRtcEngine != null ? mRtcEngine.startAudioMixing(filePath, loopback, replace, cycle) : 0;
    }

    public
    int stopAudioMixing()
    {
        return (mRtcEngine != null ? mRtcEngine.stopAudioMixing() : 0);
    }

    public
    void pauseAudioMixing(boolean pause)
    {
        if (mRtcEngine != null) {
            if (pause) {
                mRtcEngine.pauseAudioMixing();
            } else {
                mRtcEngine.resumeAudioMixing();
            }
        }
    }

    public
    void changedWorkMode(AudioEffectWorkMode mode)
    {
    }

    @Override
    public
    void setEffectType(int effectType, EffectParam param)
    {
    }

    @Override
    public
    void setBeauty(float level)
    {
    }

    @Override
    public
    void setAudioProcess(boolean bProcess)
    {

    }

    @Override
    public boolean isTextureEncodeSupported() {
        // Defers to the engine when one exists and reports true otherwise.
        if (mRtcEngine != null) {
            return mRtcEngine.isTextureEncodeSupported();
        }
        return true;
    }

    @Override
    public void texIDCallback(int texId, EGLContext eglContext, long timestamp) {
        if (mEglContext != eglContext) {
            mEglContext = eglContext;
        }
        if (mRtcEngine != null && mbJoinchannel && mbUseExternalTextureInput) {
            videoFrame.format = 10;// 2D texture
            videoFrame.timeStamp = timestamp;
            videoFrame.stride = mWidth;
            videoFrame.height = mHeight;
            videoFrame.textureID = texId;
            videoFrame.eglContext11 = mEglContext;
            videoFrame.transform = UNIQUE_MAT;
            mRtcEngine.pushExternalVideoFrame(videoFrame);
        }
    }
}
