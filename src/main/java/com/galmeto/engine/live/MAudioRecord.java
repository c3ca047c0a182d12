/*
 * Captures and mixes audio through the native oriole engine on its own thread and feeds each PCM
 * block, stamped with wall-clock time, to whichever push engine is attached. getInstance hands out
 * one shared instance. run configures the mixer, starts capture and reads blocks until stopThread
 * clears the run flag, then shuts oriole down and clears the shared instance. suspendThread and
 * resumeThread pause and restart both native capture and the loop through wait and notify on the
 * instance monitor. Each pushed block also updates a smoothed 0-100 level reported to the
 * AudioInterface listener.
 */
package com.galmeto.engine.live;

import android.content.Context;
import android.media.AudioFormat;
import android.util.Log;

import com.galmeto.audioengine.AudioEffectWorkMode;
import com.galmeto.audioengine.OrioleSendMessageCallBackInterface;
import com.galmeto.audioengine.oriole;
import com.galmeto.engine.push.BaseEngine;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MAudioRecord extends Thread implements OrioleSendMessageCallBackInterface
{
    private static String TAG = "MAudioRecord";
    private int			mSampleRate = 44100;
    private int			mChannel = AudioFormat.CHANNEL_IN_STEREO;
    private int         mSampBit=AudioFormat.ENCODING_PCM_16BIT;
    private int         nKMallocTimes = 10;
    /**
     * Block size in bytes for both the byte array and the direct read buffer; each read asks for
     * this many bytes.
     */
    private int 		nInputAACSize = 8*1024;

    private oriole mKkaudio = null;
    /**
     * Shared instance, guarded by object in getInstance and in run's cleanup.
     */
    private static MAudioRecord   instance  =   null;
    private static Object object = new Object();
    public interface AudioInterface
    {
        public void volumeChange(int volume);

    }

    protected byte[] recordData;
    public  ByteBuffer      outdata;
    private AudioInterface audioInterface = null;
    /**
     * Loop flag for run; set by the constructor and cleared only by stopThread.
     */
    private	boolean startRecord  = false;
    /**
     * While true, the loop waits on this object until resumeThread or stopThread notifies it.
     */
    private boolean theadSuspend = false;
    private BaseEngine	pushEngine   = null;
    /**
     * Last smoothed level, averaged into each new reading.
     */
    private int mSpectrumVolume = 0;
    private Context 	mContext = null;
    /**
     * Tracks whether music mixing is playing; updated by the music controls and by oriole's start
     * and stop callbacks.
     */
    private boolean mIsmusicStart = false;

    /**
     * Registers itself as the shared instance and creates the oriole object; capture begins only
     * when the thread is started.
     */
    public MAudioRecord(BaseEngine engine, Context context) {
        mContext = context;
        startRecord   = true;
        recordData   = new byte[nInputAACSize];
        outdata      = ByteBuffer.allocateDirect(nInputAACSize);

        pushEngine = engine;
        instance = this;

        mKkaudio = null;
        if (mKkaudio == null)
            mKkaudio = new oriole();
    }


    public BaseEngine getPushEngine() {
        return pushEngine;
    }

    public void setPushEngine(BaseEngine pushEngine) {
        this.pushEngine = pushEngine;
    }

    public void stopThread() {
        // Clearing the suspend flag as well lets a waiting loop wake, see startRecord false and
        // fall through to cleanup.
        synchronized (this) {
            theadSuspend = false;
            startRecord   = false;
            notify();
        }
    }

    public void suspendThread() {
        // Stops native capture; the loop then blocks at its next suspend check.
        theadSuspend = true;
        if ( null != mKkaudio )
            mKkaudio.Stop();
    }

    public void resumeThread() {
        synchronized (this) {
            if ( null != mKkaudio )
                mKkaudio.Start();
            theadSuspend = false;
            notify();
        }

    }

    public enum InputChannal {
        MusicChannal,
        SpeechChannal
    }

    @Override
    public void run() {
        if (null != mKkaudio) {
            mKkaudio.setContext(this.mContext);
            mKkaudio.setCallFuncs(this);
            oriole.enableMixerInput(InputChannal.MusicChannal.ordinal(), true);
            oriole.enableMixerInput(InputChannal.SpeechChannal.ordinal(), true);
            oriole.setMixerInputGain(InputChannal.MusicChannal.ordinal(), 100);
            oriole.setMixerInputGain(InputChannal.SpeechChannal.ordinal(), 100);
            oriole.setMixerOutputGain(0, 100);
            mKkaudio.onChangedWorkMode(AudioEffectWorkMode.KaraokeNormalMode);
        }

        //开始录音
        try {
            if ( null != mKkaudio )
                mKkaudio.Start();

            Log.i(TAG, "----------------------------AudioRecord is start------------------------------------");
            while (startRecord) {
                //判断线程是否暂停
                synchronized (this) {
                    while (theadSuspend)
                        this.wait();
                }

                if (null != pushEngine) {
                    // The buffer is cleared after each copy so the next read starts at position 0;
                    // only the first size bytes are pushed and measured.
                    int size = oriole.OrioleDataBlockRead(outdata, 0, nInputAACSize);
                    outdata.get(recordData, 0, recordData.length);
                    ((Buffer) outdata).clear();

                    // Blocks of size 0 or less are dropped; pushEngine is checked again because
                    // stopPush may detach it from another thread.
                    if (size > 0 && null != pushEngine) {
                        pushEngine.pushAudioData(recordData, size, System.currentTimeMillis());
                        getVolume(recordData, size);
                    }
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        } finally {
            // Cleanup runs on both normal exit and exceptions; the shared instance is cleared only
            // if it still points here, so a newer recorder is kept.
            if (mKkaudio != null) {
                mKkaudio.Stop();
                mKkaudio.ShutDown();
                mKkaudio = null;
            }
            recordData = null;
            pushEngine = null;
            mContext = null;
            synchronized (object) {
                if (instance == this)
                    instance = null;
            }
            Log.i(TAG, "----------------------------AudioRecord is stop------------------------------------");
        }

    }

    // Peak of every fourth 16-bit sample, smoothed into a 0-100 level
    private void getVolume(byte[] data, int size) {

        // size is in bytes, so halving gives the 16-bit sample count: 8192 bytes yield 4096
        // samples, of which 1024 are checked, each built low byte first.
        int byteLen = size >> 1;
        short maxVal = 0;
        for (int i = 0; i < byteLen; i+=4) {
            short sum = (short) (data[i * 2] + (data[i * 2 + 1] << 8));
            if (sum < 0) {
                sum = (short) -sum;
            }
            maxVal = (short) Math.max(sum, maxVal);
        }

        // Shifts bind looser than addition, so this is (peak*100/32768 + previous)/2: a peak of
        // 32767 gives 99, and with a previous level of 40 the new level is 69.
        mSpectrumVolume =  (maxVal * 100 >> 15) + mSpectrumVolume >> 1;
        mSpectrumVolume = Math.max(0, mSpectrumVolume);
        mSpectrumVolume = Math.min(100, mSpectrumVolume);
        if(null != audioInterface)
            audioInterface.volumeChange(mSpectrumVolume);
    }

    public AudioInterface getAudioInterface() {
        return audioInterface;
    }

    public void setAudioInterface(AudioInterface audioInterface) {
        this.audioInterface = audioInterface;
    }

    public int getSampleRate()
    {
        return mSampleRate;
    }

    public int getChannel()
    {
        return mChannel;
    }

    public static MAudioRecord getInstance(Context context)
    {
        synchronized (object)
        {
            if(null==instance)
            {
                instance=new MAudioRecord(null, context);
            }
            return instance;
        }
    }

    public void musicStart()
    {
        if ( null != mKkaudio )
        {
            mIsmusicStart = true;
            mKkaudio.MusicStart();
        }
    }

    public void musicStop()
    {
        if ( null != mKkaudio )
        {
            mIsmusicStart = false;
            mKkaudio.MusicStop();
        }
    }

    public void musicPause()
    {
        if ( null != mKkaudio )
        {
            mIsmusicStart = false;
            mKkaudio.MusicPause();
        }
    }

    public int musicDataFill(String filePath)
    {
        if ( null != mKkaudio )
            return mKkaudio.MusicDataFill(filePath);
        return -1;
    }

    public void changedWorkMode(AudioEffectWorkMode workMode)
    {
        if ( null != mKkaudio )
            mKkaudio.onChangedWorkMode(workMode);
    }

    public void setVolume(int type, int value)//musicChannel =0  speechChannel =1
    {
        // The gain goes to the static mixer, but only while this recorder still holds an oriole
        // object, which run's cleanup clears.
        if ( null != mKkaudio )
            oriole.setMixerInputGain(type, value);
    }

    public void setMute(int type, boolean mute)
    {
        if ( null != mKkaudio )
            oriole.enableMixerInput(type,!mute);
    }

    @Override
    public void SendMusicStartMessage()
    {
        mIsmusicStart = true;
        Log.d(TAG, "lzx SendMusicStartMessage");
    }

    @Override
    public void SendMusicStopMessage()
    {
        mIsmusicStart = false;
        Log.d(TAG, "lzx SendMusicStopMessage");
    }

    public void setAudioProcess(boolean process)
    {
    }

    public boolean getIsmusicStart() {
        return mIsmusicStart;
    }
}
