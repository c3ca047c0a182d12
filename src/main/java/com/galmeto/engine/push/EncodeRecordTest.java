/*
 * Runs the same surface-fed H.264 encoding thread as the push-only encoder, but each encoded
 * buffer either goes to the engine through sendH264Data or, when isPush is false, is written to a
 * MediaMuxer video track. resetOutputFormat() adds the track and starts the muxer when the encoder
 * reports its output format, and writes need that to have happened first. Config buffers are
 * pushed in push mode but skipped in record mode. stopEncode() ends the input; run() drains to
 * end-of-stream and then releases the codec, but never the muxer.
 */
package com.galmeto.engine.push;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

@SuppressLint("NewApi")
public class EncodeRecordTest extends Thread{
	private static final String TAG = "";
	private static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video
	/**
	 * Each dequeue waits up to 100 ms before returning try-again.
	 */
	private static final int TIMEOUT_USEC = 100000;
	private MediaCodec encoder = null;
	private Surface surface;
	private BaseEngine streamEngine;
	
	/**
	 * Supplied by the caller; this class adds its track, starts the muxer and writes to it, but
	 * never stops or releases it.
	 */
	private MediaMuxer mMuxer = null;
	private boolean mMuxerStarted = false;
	/**
	 * Stays -1 until resetOutputFormat() adds the track.
	 */
	private int mVideoTrackIndex = -1;
	/**
	 * True pushes to the engine; false records to the muxer.
	 */
	private boolean mIsPush = true;
	
	/**
	 * Creates a surface-input H.264 encoder that either pushes the stream or writes it to the muxer.
	 * 
	 */
	@TargetApi(19)
	protected EncodeRecordTest(BaseEngine pusher, PushParam param, MediaMuxer muxer, boolean isPush) throws Exception {
		try
		{		
			MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, param.getVideoWidth(), param.getVideoHeight());
			format.setInteger(MediaFormat.KEY_BIT_RATE, param.getVideoBitRate());
			format.setInteger(MediaFormat.KEY_FRAME_RATE, param.getVideoFrameRate());
			format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
			format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
			encoder = MediaCodec.createEncoderByType(MIME_TYPE);
			encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			surface = encoder.createInputSurface();
			streamEngine = pusher;
			mMuxer = muxer;
			mIsPush = isPush;
		}catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	public Surface getSurface()
	{
		return surface;
	}	
	
	public void stopEncode()
	{	
		if (encoder != null)
		{
			// Only the input is ended here. run() drains the last frames up to end-of-stream, then
			// stops and releases the codec on its own thread.
			encoder.signalEndOfInputStream();
		}
	}	
	
	public void run()
	{
		encoder.start();
		ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
		Log.i(TAG, "----------------------------EncodeRecord Start--------------------------");
		boolean endOfStream = false;
		
		MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
		long curFrameUs = 0;//首帧的Pts us
		long lastPts = 0; //记录上一帧的Pts
		while (!endOfStream)
		{
			try
			{
				int encoderStatus = encoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
				// Handled before the status chain below, which then logs the same format again;
				// the muxer track must exist before the first writeSampleData().
				if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					// should happen before receiving buffers, and should only happen once
	                resetOutputFormat();
				}
				if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
					// no output available yet
					Log.d(TAG, "no output from encoder available");
				} else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
					// not expected for an encoder
				    encoderOutputBuffers = encoder.getOutputBuffers();
				    Log.d(TAG, "encoder output buffers changed");
				} else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					String newFormat = encoder.getOutputFormat().toString();
				    Log.d(TAG, "encoder output format changed: " + newFormat);
				} else if (encoderStatus < 0) {
  					// Any other negative status ends the loop and goes to stop and release.
  					break;
				} else {
					ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
					if (encodedData == null) {
						Log.d(TAG, "============It's NULL. BREAK!=============");
						return;
					}
					
					if (mBufferInfo.size != 0) {
						encodedData.position(mBufferInfo.offset);
						encodedData.limit(mBufferInfo.offset + mBufferInfo.size);
					}
						
					if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
						Log.w(TAG, "config flag received");
						// The muxer already has the config from the format given to addTrack, so
						// in record mode it is not written as a sample.
						if (!mIsPush) {
							// A zero size makes outData empty, so the length check below skips
							// both sending and writing for this buffer.
							mBufferInfo.size = 0;
						}
					}
					byte[] outData = new byte[mBufferInfo.size];
					encodedData.get(outData);
						
					long nowTime = System.currentTimeMillis();
					
					// Record mode also needs startPushTime to be set, since writes sit behind the
					// same check as sends.
					if (streamEngine.startPushTime == 0)
						streamEngine.startPushTime = nowTime;
						
					if (streamEngine.startPushTime > 0 && curFrameUs == 0)
						curFrameUs = mBufferInfo.presentationTimeUs;
						
					
					// Backwards times become 30 ms past the previous one, so 1,000,000 followed by
					// 990,000 µs gives 1,030,000; the muxer receives this corrected absolute time,
					// not the relative time sent in push mode.
					if (lastPts > mBufferInfo.presentationTimeUs && lastPts != 0)
						mBufferInfo.presentationTimeUs = lastPts + 30 * 1000;
					
					lastPts = mBufferInfo.presentationTimeUs;
					
					if (outData.length > 0 && streamEngine.startPushTime > 0) {
						if (mIsPush) {
							streamEngine.sendH264Data(outData, outData.length, (mBufferInfo.presentationTimeUs - curFrameUs) / 1000);
						} else {
							if (mMuxer != null) {
								// When the muxer is null nothing is written and the frame is
								// dropped.
								mMuxer.writeSampleData(mVideoTrackIndex, encodedData, mBufferInfo);
								Log.e(TAG, "lzx Test11");
							}
						}
					}
						
					// Checked after the write, so the data in the end-of-stream buffer is kept.
					if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
						endOfStream = true;
					}
					
					encoder.releaseOutputBuffer(encoderStatus, false);
					
				}

			}catch(Exception e)
			{
				e.printStackTrace();
				break;
			}
		}
		// Only the codec is stopped here; the muxer stays with the caller.
		encoder.stop();
		encoder.release();
		encoder = null;
		
		Log.i(TAG, "----------------------------EncodeRecord End--------------------------");		
	}

	@TargetApi(19)
	public void SetBitrateOnFly(int bps) {
		Log.i(TAG, "SetBitrateOnFly bps = " + bps);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
        	return;
        } else if (this.encoder != null) {
        	Bundle params = new Bundle();
        	params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bps);
        	this.encoder.setParameters(params);
        }
	}
	
	/**
	 * Adds the encoder's output format as the video track and starts the muxer immediately. Any
	 * other track meant for the same muxer must therefore be added before this runs, because
	 * MediaMuxer refuses addTrack() after start().
	 */
	private void resetOutputFormat() {
		if (mMuxer == null) {
			Log.e(TAG, "lzx mMuxer == null");
		    return;
		}
        // should happen before receiving buffers, and should only happen once
        if (mMuxerStarted) {
            // A second format change throws; run() catches it, breaks the loop and releases the
            // codec.
            throw new IllegalStateException("output format already changed!");
        }
        MediaFormat newFormat = encoder.getOutputFormat();

        Log.i(TAG, "output format changed.\n new format: " + newFormat.toString());
        mVideoTrackIndex = mMuxer.addTrack(newFormat);
        mMuxer.start();
        mMuxerStarted = true;
    
        Log.i(TAG, "started media muxer, videoIndex=" + mVideoTrackIndex);
	}
	
	/**
	 * True once the track has been added and the muxer started.
	 */
	public boolean getIsMuxerStarted() {
		return mMuxerStarted;
	}
}
