/*
 * Runs an H.264 encoder whose input is a Surface: callers draw frames into getSurface(), and
 * run(), on its own thread, drains the encoded output. Each buffer is sent to the engine through
 * sendH264Data with a time in milliseconds relative to the first buffer, and codec config output
 * is sent like any frame. stopEncode() ends the input, and run() keeps draining until the
 * end-of-stream buffer, then stops and releases the codec. SetBitrateOnFly() can change the target
 * bitrate while encoding runs.
 */
package com.galmeto.engine.push;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

@SuppressLint("NewApi")
public class EncodeRecord extends Thread{
	private static final String TAG = "";
	static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video
	/**
	 * Each dequeue waits up to 100 ms, so an idle encoder still lets the loop come round about ten
	 * times a second.
	 */
	private static final int TIMEOUT_USEC = 100000;
	private MediaCodec encoder = null;
	private Surface surface;
	private BaseEngine streamEngine;
	
	/**
	 * Creates a surface-input H.264 encoder for the given push parameters.
	 * 
	 */
	@TargetApi(19)
	protected EncodeRecord(BaseEngine pusher, PushParam param) throws Exception {
		try
		{		
			MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, param.getVideoWidth(), param.getVideoHeight());
			format.setInteger(MediaFormat.KEY_BIT_RATE, param.getVideoBitRate());
			format.setInteger(MediaFormat.KEY_FRAME_RATE, param.getVideoFrameRate());
			format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
			// Requests a key frame every 2 seconds.
			format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
			encoder = MediaCodec.createEncoderByType(MIME_TYPE);
			encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			// Must come after configure() and before start(); this is the surface that
			// getSurface() hands out.
			surface = encoder.createInputSurface();
			streamEngine = pusher;
			
		}catch(Exception e)
		{
			// Any setup failure is rethrown as a bare Exception, and the cause appears only in the
			// printed stack trace.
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
				// A try-again status just loops; the end-of-stream flag, not a timeout, is what
				// ends the loop.
				if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
					// no output available yet
					Log.d(TAG, "no output from encoder available");
				}else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
					// not expected for an encoder
				    encoderOutputBuffers = encoder.getOutputBuffers();
				    Log.d(TAG, "encoder output buffers changed");
				}else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					String newFormat = encoder.getOutputFormat().toString();
				    Log.d(TAG, "encoder output format changed: " + newFormat);
				} else if (encoderStatus < 0) {
  					// Any other negative status leaves the loop and goes straight to stop and
  					// release.
  					break;
				} else {
					ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
					if (encodedData == null) {
						Log.d(TAG, "============It's NULL. BREAK!=============");
						return;
					}
					
					// Position and limit select the valid bytes, so the get() below copies exactly
					// size bytes.
					if (mBufferInfo.size != 0) {
						encodedData.position(mBufferInfo.offset);
						encodedData.limit(mBufferInfo.offset + mBufferInfo.size);
					}
						
					if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
						Log.w(TAG, "config flag received");
					}
					
					byte[] outData = new byte[mBufferInfo.size];
					encodedData.get(outData);
						
					long nowTime = System.currentTimeMillis();
					
					// startPushTime is held by the engine; if it is still 0, the first output
					// buffer here sets it to the current wall-clock milliseconds.
					if (streamEngine.startPushTime == 0)
						streamEngine.startPushTime = nowTime;
						
					// curFrameUs is the base subtracted from every timestamp; if the first
					// buffer's time is 0 it stays 0, and the next buffer's time becomes the base.
					if (streamEngine.startPushTime > 0 && curFrameUs == 0)
						curFrameUs = mBufferInfo.presentationTimeUs;
						
					
					// Backwards times are replaced with a time 30 ms past the previous one; for
					// example, a last time of 1,000,000 µs and an incoming 990,000 µs gives
					// 1,030,000.
					if (lastPts > mBufferInfo.presentationTimeUs && lastPts != 0)
						mBufferInfo.presentationTimeUs = lastPts + 30 * 1000;
					
					lastPts = mBufferInfo.presentationTimeUs;
					
					// The sent time is milliseconds since the base; for example, a base of
					// 5,000,000 µs and a frame at 5,033,000 µs gives 33.
					if (outData.length > 0 && streamEngine.startPushTime > 0)
						streamEngine.sendH264Data(outData, outData.length, (mBufferInfo.presentationTimeUs - curFrameUs) / 1000);

						
					// Checked after sending, so any data carried by the end-of-stream buffer still
					// goes out.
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
}
