/*
 * Runs a camera-based live push session behind the KKLiveEngine interface, tying together camera
 * capture, a preview and preprocessing engine, a native push encoder and a shared audio recorder
 * thread. The expected order is construction, then init, which builds the preview engine over the
 * GL surface. Next come startPreview, which opens the camera and sets its rotation, configEngine,
 * which reads the landscape flag and camera id that startPreview stored, and createEngine.
 * startPush then hands the push engine to both the preview engine and the audio recorder.
 * stopPush, destroyEngine, stopPreview and uinit undo these steps, and most beauty, effect and
 * mixing calls are forwarded only to an engine that currently exists.
 */
package com.galmeto.engine.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.example.pushtestbed.KKImageRenderer;
import com.galmeto.audioengine.AudioEffectWorkMode;
import com.galmeto.engine.agroa.MyEngineEventHandler;
import com.galmeto.engine.kklivepush.KKLiveEngine;
import com.galmeto.engine.kklivepush.KKPushConfig;
import com.galmeto.engine.push.BaseEngine;
import com.galmeto.engine.push.PushEngine;
import com.galmeto.engine.push.PushParam;

import io.agora.rtc.video.VideoCompositingLayout;

public class KKEngine_Push extends KKLiveEngine
{
    private static String TAG = "KKEngine_Push";
    private PreviewEngine mPreviewEngine = null;
    private PushEngine    mPushEngine = null;
    private MAudioRecord   mAudioRecord = null;
    private GLSurfaceView mSurfaceView  =   null;
    private Context       mContext     = null;
    /**
     * Preview type; while it holds 2, startPreview and switchLand take their rotation branches and
     * configEngine may choose push mode 2.
     */
    private int           mpreviewType = 2;
    private PushParam    mParam = new PushParam();
    private String mPushUrl;
    /**
     * Set by startPush once a non-empty URL has been handed to the push engine, whatever that call
     * returns; it blocks a second start and decides whether startPreview updates the encoder
     * rotation.
     */
    private boolean mbStartPush   =  false;
    private Camera    mCam        =  null;
    private CameraCapture  mCamCapture = null;
    /**
     * Render mode from the last successful startPreview, reused when switchCamera restarts the
     * preview.
     */
    private int    mRenderMode = 1;
    /**
     * Landscape flag from startPreview or switchLand; it picks the output dimensions in
     * configEngine and the preview rotations.
     */
    private boolean mBland;
    /**
     * Id of the camera opened by startPreview; switchCamera toggles it between 0 and 1.
     */
    private int     mCamID;
    /**
     * Preprocessing backend id, given to the preview engine and to every setEffect call on the
     * push engine.
     */
    private int     mPPEngine = PpEngineFlag.ARCSOFT_ENGINE040117;
    /**
     * Creates the camera capture over the surface; the camera itself is opened later by
     * startPreview.
     */
    public KKEngine_Push(GLSurfaceView surface, Context context,
                         int previewType, boolean isBackground) {
        if(null == mCamCapture) {
            mCamCapture = new CameraCapture(surface, context);
        }

        mSurfaceView = surface;
        mContext = context;
    }

    public boolean openCam(int i) {
        if(mCamCapture == null)
            return false;
        return mCamCapture.openCam(i);
    }
    public void closeCam() {
        if(null != mCamCapture)
            mCamCapture.releaseCamera();
    }

    @Override
    public CameraCapture getCamCapture() {
        return mCamCapture;
    }
    @Override
    public void init(Context context, int schannel) {
        if (null == mPreviewEngine) {
            if (null == mSurfaceView)
                Log.e(TAG, "Init fialed, mSurfaceView is null");
            else
                mPreviewEngine = new PreviewEngine(context, mSurfaceView,mPPEngine, schannel);
        }
    }

    @Override
    public void uinit() {
        if (null != mPreviewEngine) {
            mPreviewEngine.UninitspotlightProcessor();
            mPreviewEngine.releasePreviewEngineMem(getCamCapture().getCamera());
            mPreviewEngine = null;
        }

        mSurfaceView  =   null;
        mContext     = null;
        mCamCapture = null;
    }

    @Override
    public void configEngine(KKPushConfig config)
    {
        mParam.setAudioBitRate(config.getAudioBitRate());
        mParam.setAudioChannel(12);
        mParam.setAudioSampleRate(44100);
        mParam.setNoVideo(config.isNoVideo());
        mParam.setEncodeType(2);
        // With mpreviewType at its initial 2, push mode 2 is chosen on API levels above 18 and
        // mode 1 on older devices.
        if(mpreviewType == 2 && Build.VERSION.SDK_INT > 18)
        {
            mParam.setPushMode(2);
        } else {
            mParam.setPushMode(1);
        }

        mParam.setVideoBitRate(config.getVideoBitRate());
        mParam.setCrf(config.getCrf());
        // Audio-only pushes report NV21 and a zero preview size, so the camera capture is not
        // queried.
        if (config.isNoVideo()) {
            mParam.setVideoFormat(ImageFormat.NV21);
            mParam.setPreviewHeight(0);
            mParam.setPreviewWidth(0);
        } else {
            mParam.setVideoFormat(getCamCapture().getPreviewFormat());
            mParam.setPreviewHeight(getCamCapture().getPreviewSize().height);
            mParam.setPreviewWidth(getCamCapture().getPreviewSize().width);
        }

        mParam.setVideoFrameRate(config.getVideoFrameRate());
        // Output width is 9/16 of the configured height: a height of 1280 gives 720, so portrait
        // sends 720 wide by 1280 high and landscape swaps to 1280 wide by 720 high.
        int NewVideoWidth = config.getVideoHeight() * 9 / 16;

        if (mBland)
        {
            mParam.setVideoHeight(NewVideoWidth);
            mParam.setVideoWidth(config.getVideoHeight());
        }
        else
        {
            // Only push mode 1 in portrait sets an encoder rotation here, 3 for a front camera and
            // 1 otherwise, using the id saved by startPreview.
            if ( mParam.getPushMode() == 1 )
            {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(mCamID, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                    mParam.setVideoRotate(3);
                else
                    mParam.setVideoRotate(1);
            }
            mParam.setVideoHeight(config.getVideoHeight());
            mParam.setVideoWidth(NewVideoWidth);
        }

        mParam.setProfile(3);
        mParam.setVideoFlip(0);

        // 不启用码率和帧率自适应
        mParam.setDynamicRate(false);
        mParam.setLogFlag(2);
    }

    @Override
    public void createEngine() {
        mPushEngine = new PushEngine();
        int ret = mPushEngine.createEngine(mParam);
        Log.d(TAG, "lzx KKEngine_push createEngine ret = " + ret);
        mPushEngine.setChangeBitRate(false);
    }

    @Override
    public void destroyEngine() {
        if (null != mPushEngine) {
            int ret = mPushEngine.destoryEngine();
            Log.d(TAG, "lzx KKEngine_push destroyEngine ret = " + ret);
        }
        mPushEngine   = null;
    }

    @Override
    public SurfaceView createRenderView(Context context) {
        return null;
    }

    @Override
    public boolean startPreview(int camera, SurfaceView render,  int RenderModel, boolean isLandscape) {
        boolean ret = false;
        if (null == mPreviewEngine) {
            Log.e("lzx","lzx mPushEngine is null");
        } else {
            mBland = isLandscape;
            mCamID = camera;
            if(!openCam(mCamID))
                Log.e(TAG, "opencam failed");
            else
            {
                mCam = getCamCapture().getCamera();
                if (1 != mpreviewType) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(mCamID, info);
                    // Encoder rotation is 3 for the front camera and 1 for the back; portrait
                    // previews use PREVIEW_ROTATION_0 with the flag true, and landscape previews
                    // use PREVIEW_ROTATION_90 with false, whichever way the camera faces.
                    int Rotation = 1;
                    if (!mBland )
                    {
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                        {
                            Rotation = 3;
                            mPreviewEngine.setCamera(mCam,mCamID, PreviewEngine.PREVIEW_ROTATION_0, true, RenderModel);

                        } else {
                            mPreviewEngine.setCamera(mCam,mCamID, PreviewEngine.PREVIEW_ROTATION_0, true, RenderModel);
                        }
                    }
                    else
                    {
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                        {
                            mPreviewEngine.setCamera(mCam,mCamID, PreviewEngine.PREVIEW_ROTATION_90, false, RenderModel);
                            Rotation = 3;
                        } else {
                            mPreviewEngine.setCamera(mCam,mCamID, PreviewEngine.PREVIEW_ROTATION_90, false, RenderModel);
                        }
                    }

                    // Only a running push takes the new rotation, as when switchCamera restarts
                    // the preview mid-stream.
                    if ( null !=  mPushEngine && mbStartPush )
                        mPushEngine.setVideoRotate(Rotation);
                }
                mRenderMode = RenderModel;
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public void stopPreview() {
        closeCam();
    }

    @Override
    public int startPush(String url,boolean bshare) {
        int ret = -1;

        if (!mbStartPush) {
            if (null == mPushEngine)
                Log.e(TAG, "lzx mPushEngine is null");
            else {
                // The preview engine gets the push engine before pushing starts, which requires
                // init to have built the preview engine.
                mPreviewEngine.setPushEngine(mPushEngine);
                if (null != url && !"".equals(url)) {
                    ret = mPushEngine.startPush(url);

                    // The recorder is a shared instance: a thread that has never run is started,
                    // and any other is resumed.
                    if(mAudioRecord == null)
                    {
                        mAudioRecord = MAudioRecord.getInstance(mContext);
                    }
                    mAudioRecord.setPushEngine(mPushEngine);
                    if (mAudioRecord.getState() == Thread.State.NEW)
                        mAudioRecord.start();
                    else
                        mAudioRecord.resumeThread();
                    mbStartPush = true;

                    // Resets the effect to type 0 with no parameters for the current preprocessing
                    // backend.
                    mPushEngine.setEffect(0,null,mPPEngine);
                }
                else
                    Log.e(TAG, "lzx Pushurl is null");
            }
        } else {
            ret = -2;
        }

        return ret;
    }

    @Override
    public int stopPush() {
        int ret = 0;
        if (mbStartPush) {
            if (null != mAudioRecord) {
                mAudioRecord.stopThread();
                mAudioRecord.setPushEngine(null);
                mAudioRecord = null;
            }
            if (null != mPushEngine)
                ret = mPushEngine.stopPush();
            Log.d(TAG, "lzx stopPush res = " + ret);
            mbStartPush = false;
        } else {
            ret = -2;
        }

        return ret;
    }

    @Override
    public void enterBackGroud(boolean enter) {
        if (null != mPushEngine)
            mPushEngine.setRunBackGround(enter);
    }

    @Override
    public void setFlipHorizontal(boolean state) {
        if(null != mPreviewEngine)
            mPreviewEngine.setFlipHorizontal(state);
    }
    @Override
    public void startRecord() {}

    @Override
    public void stopRecord() {}

    @Override
    public void mutedLocalStream(int localstrem, int type, boolean ismuted) {//type 0 music  1 speech  2 both
        if(0 == localstrem)
        {
            if(type == 2){
                if(null != mPushEngine)mPushEngine.setPushMuted(ismuted);

                if ( null != mAudioRecord ) {
                    mAudioRecord.setMute(MAudioRecord.InputChannal.MusicChannal.ordinal(), ismuted);
                    mAudioRecord.setMute(MAudioRecord.InputChannal.SpeechChannal.ordinal(), ismuted);
                }
            }
            else
            {
                if ( null != mAudioRecord )
                    mAudioRecord.setMute(type, ismuted);
            }
        }
    }

    @Override
    public void mutedRemoteStream(int uid, int localstrem, boolean ismuted) {

    }

    @Override
    public int setVideoCompositingLayout(VideoCompositingLayout videolayout) {

        return -1;
    }

    @Override
    public int clearVideoCompositingLayout() {

        return -1;
    }

    @Override
    public void startSnap(boolean isSnap) {}

    @Override
    public Bitmap getBmp() {
        return null;
    }

    @Override
    public void setBeautyPara(int level, int mark) {
        if(mPreviewEngine != null)
            mPreviewEngine.setBeautyPara(level,mark);
    }


    /**
     * Unlike the other setters, this forwards without a null check, so init must have run.
     */
    public void setStickPic(String strPackagePath) {
        mPreviewEngine.setStickPic(strPackagePath);
    }

    @Override
    public void setProcessModel(int model) {}

    @Override
    public void setFaceBrightLevel(int level)
    {
        if ( null != mPreviewEngine ) {
            mPreviewEngine.setBeautyPara(level, PreprocessFlag.COLOR);
        }
    }

    @Override
    public void setFaceSkinSoftenLevel(int level)
    {
        if ( null != mPreviewEngine ) {
            mPreviewEngine.setBeautyPara(level, PreprocessFlag.BLUR);
        }
    }

    @Override
    public void setStickPicNew(String stickPath)
    {
        if(mPreviewEngine != null){
            mPreviewEngine.setPreprocess(stickPath,null,0.0,PreprocessFlag.STICK);
        }
    }

    @Override
    public void doRenderRemote(int uid, SurfaceView vinfo, int renderMode) {

    }

    @Override
    public void setRemoteVideoStreamType(int uid, int type) {

    }

    @Override
    public int switchCamera() {
        int ret = -1;
        if(mCamID == 0) {
            mCamID = 1;
            startPreview(mCamID, null, mRenderMode, mBland);
            ret = mCamID;
        }
        else if(mCamID == 1)
        {
            mCamID = 0;
            startPreview(mCamID, null, mRenderMode, mBland);
            ret = mCamID;
        }
        return ret;
    }

    @Override
    public void switchLand(boolean Land) {
        mBland = Land;
        Camera cam = getCamCapture().getCamera();
        if(1 != mpreviewType && cam != null)
        {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCamID, info);
            if (!mBland )
            {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

                    mPreviewEngine.setRotation(PreviewEngine.PREVIEW_ROTATION_270, true);
                } else {
                    mPreviewEngine.setRotation(PreviewEngine.PREVIEW_ROTATION_270,false);
                }
            }
            else
            {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                {
                    mPreviewEngine.setRotation(PreviewEngine.PREVIEW_ROTATION_180, true);
                } else {
                    mPreviewEngine.setRotation(PreviewEngine.PREVIEW_ROTATION_180,false);
                }
            }
        }
    }

    @Override
    public void focusOnTouch(MotionEvent motionEvent) {
        if (getCamCapture() == null) {
            Log.e(TAG, "GetCamCapture() != null");
        } else {
            getCamCapture().focusOnTouch(motionEvent);
        }
    }

    @Override
    public MyEngineEventHandler getEngineEventHandler() {
        return null;
    }

    @Override
    public void setOnMessageListener(KKImageRenderer.OnPreviewMessageListener preview,
                                     BaseEngine.OnPushMessageListener push,
                                     MAudioRecord.AudioInterface audio) {
        if (null != mPreviewEngine)
            mPreviewEngine.setOnPreviewMessageListener(preview);
        if (null != mPushEngine)
            mPushEngine.setOnMessageListener(push);
        if (null != mAudioRecord)
            mAudioRecord.setAudioInterface(audio);
    }

    public void setTextureIdInterface(KKImageRenderer.TextureIdInterface textureIdInterface)
    {
        if(null != mPreviewEngine)
            mPreviewEngine.setTextureIdInterface(textureIdInterface);
    }

    @Override
    public String getPushIp() {
        String ip = null;
        if (null != mPushEngine)
            ip = mPushEngine.getPushIp();
        return ip;
    }

    @Override
    public void setVolume(int type, int value) {//type 0 music  1 speech
        // Without a recorder, meaning outside a push, the gain change is dropped.
        if ( null != mAudioRecord )
            mAudioRecord.setVolume(type, value);
    }

    @Override
    public int setSpeakerphoneVolume(int volume)
    {
        return 0;
    }

    @Override
    public int startAudioMixing(String filePath, Boolean loopback, Boolean replace, int cycle)
    {
        if ( null != mAudioRecord ) {
            mAudioRecord.musicDataFill(filePath);
            if ( !mAudioRecord.getIsmusicStart() )
                mAudioRecord.musicStart();
        }
        return 0;
    }

    @Override
    public int stopAudioMixing()
    {
        if ( null != mAudioRecord ) {
            if ( mAudioRecord.getIsmusicStart() )
                mAudioRecord.musicStop();
        }
        return 0;
    }

    @Override
    public void pauseAudioMixing(boolean pause)
    {
        if ( null != mAudioRecord ) {
            if ( pause )
                mAudioRecord.musicPause();
            else
                mAudioRecord.musicStart();
        }
    }

    @Override
    public void changedWorkMode(AudioEffectWorkMode workMode) {
        if ( null != mAudioRecord )
            mAudioRecord.changedWorkMode(workMode);
    }

    @Override
    public boolean isTextureEncodeSupported()
    {
        return true;
    }

    @Override
    public void setEffectType(int effectType,EffectParam params) {
        if(mPreviewEngine != null)
            mPreviewEngine.setEffectType(effectType);
        if(mPushEngine != null)
            mPushEngine.setEffect(effectType,params,mPPEngine);
    }


    @Override
    public void setBeauty(float beauty)
    {
    }

    @Override
    public void setAudioProcess(boolean process)
    {
        if(mAudioRecord != null)
            mAudioRecord.setAudioProcess(process);
    }
}
