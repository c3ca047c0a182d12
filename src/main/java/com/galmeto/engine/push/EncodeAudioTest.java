/*
 * Encodes raw audio buffers taken from the engine's audio queue into AAC-LC with a MediaCodec
 * encoder on its own thread. run() blocks on the queue and hands each non-empty buffer to
 * encodeAudio(), which queues it as codec input and drains every ready output buffer. Each output
 * gets a 7-byte ADTS header and, after the first ten outputs, is either sent to the engine with a
 * millisecond timestamp or written to the muxer track. stopThread() is called from another thread
 * to end the loop, after which run() stops and releases the codec on its own thread.
 */
package com.galmeto.engine.push;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.nio.ByteBuffer;

@SuppressLint("NewApi")
public class EncodeAudioTest extends Thread{
	private static String TAG = "PushEngine";
	private BaseEngine streamEngine;
	private MediaCodec mediaCodec = null;
	/**
	 * Written by stopThread() on the caller's thread and read by the loop in run(), so it is
	 * volatile.
	 */
	private volatile boolean startThread = false;
	private SendData audioData = null;
	private byte[] aacData = null;
	/**
	 * Largest output presentation time seen so far, in microseconds; it only moves forward and,
	 * divided by 1000, is the timestamp sent with every pushed packet.
	 */
	private long lastPts = 0;
	
	/**
	 * ADTS sampling-frequency index from determineSamplingRateKey(), written into every header by
	 * addADTStoPacket().
	 */
	private int samplingRateKey;
	/**
	 * Channel count, written into each header as the ADTS channel configuration.
	 */
	private int channel;
	/**
	 * Counts output buffers drained since construction; the first ten are neither sent nor muxed.
	 */
	int audioCount = 0;

	private MediaMuxer mMuxer = null;
	private boolean mMuxerStarted = false;
	/**
	 * Stays -1 until resetOutputFormat() adds the track to the muxer.
	 */
	private int mAudioTrackIndex = -1;
	/**
	 * True sends packets to the engine and false writes them to the muxer instead; the first
	 * constructor leaves it true and the muxer null.
	 */
	private boolean mIsPush = true;
	
	/**
	 * Creates a hardware AAC encoder for the given push parameters.
	 * @param pusher
	 * @param param
	 */
	protected EncodeAudioTest(BaseEngine pusher, PushParam param) throws Exception {
		Log.i(TAG, "EncodeAudio");
		
		streamEngine = pusher;
		
		aacData = new byte[8192];
		
		// Unlisted sample rates map to index 4, the 44100 entry, so the ADTS headers then state
		// 44100 Hz.
		samplingRateKey = determineSamplingRateKey(param.getAudioSampleRate());
		channel = param.getAudioChannel();
		
		CodecManager.Codec[] codecs = CodecManager.findEncodersForMimeType(CodecManager.AAC_MIME_TYPE);
		// A missing AAC encoder is reported as a plain Exception with no message, so callers only
		// learn that construction failed.
		if (codecs == null || codecs.length <= 0) {
			Log.e(TAG, "The Hard audio encode is not support!");
			throw new Exception();
		}
		mediaCodec = MediaCodec.createEncoderByType(CodecManager.AAC_MIME_TYPE);
		MediaFormat format = new MediaFormat();
		format.setString(MediaFormat.KEY_MIME,CodecManager.AAC_MIME_TYPE);
		format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, param.getAudioChannel());
		format.setInteger(MediaFormat.KEY_SAMPLE_RATE, param.getAudioSampleRate());  
		format.setInteger(MediaFormat.KEY_BIT_RATE, param.getAudioBitRate());
		format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // Input buffers hold up to 8192 bytes, and encodeAudio() copies each queued buffer into a
        // single input buffer.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8192);
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        
		Log.i(TAG, "Audio MediaCodec create success!! Code name = "
				+ ",  Channel = " + param.getAudioChannel() + ",  SampleRate = " + param.getAudioSampleRate()
				+ ",  mimeType = " + CodecManager.AAC_MIME_TYPE);	
	}
	
	/**
	 * Same setup as the push-only constructor, plus the muxer and the flag that decides whether
	 * encoded packets go to the engine or to the muxer.
	 */
	protected EncodeAudioTest(BaseEngine pusher, PushParam param, MediaMuxer muxer, boolean isPush) throws Exception {
		Log.i(TAG, "EncodeAudio");
		
		streamEngine = pusher;
		
		aacData = new byte[8192];
		
		samplingRateKey = determineSamplingRateKey(param.getAudioSampleRate());
		channel = param.getAudioChannel();
		
		CodecManager.Codec[] codecs = CodecManager.findEncodersForMimeType(CodecManager.AAC_MIME_TYPE);
		if (codecs == null || codecs.length <= 0) {
			Log.e(TAG, "The Hard audio encode is not support!");
			throw new Exception();
		}
		mediaCodec = MediaCodec.createEncoderByType(CodecManager.AAC_MIME_TYPE);
		MediaFormat format = new MediaFormat();
		format.setString(MediaFormat.KEY_MIME,CodecManager.AAC_MIME_TYPE);
		format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, param.getAudioChannel());
		format.setInteger(MediaFormat.KEY_SAMPLE_RATE, param.getAudioSampleRate());  
		format.setInteger(MediaFormat.KEY_BIT_RATE, param.getAudioBitRate());
		format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8192);
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        
		Log.i(TAG, "Audio MediaCodec create success!! Code name = "
				+ ",  Channel = " + param.getAudioChannel() + ",  SampleRate = " + param.getAudioSampleRate()
				+ ",  mimeType = " + CodecManager.AAC_MIME_TYPE);
		mMuxer = muxer;
		mIsPush = isPush;
	}
	
	/**
	 * Stop thread.
	 */
	public void stopThread()
	{
		Log.i(TAG, "EncodeAudio: stopThread");
		// The flag is cleared first, so when the dummy item below wakes take(), the loop condition
		// already reads false and run() exits.
		startThread = false;
		// Built with null data and zero values; it exists only to unblock a take() that is waiting
		// on an empty queue.
		SendData obj = new SendData(null, 0, 0, 0, 0);
		streamEngine.getAudioQueue().offer(obj);
		// interrupt() makes a blocked take() throw; run() logs that and, since audioData stays
		// null, skips encoding and rechecks the flag.
		interrupt();
	}

	/**
	 * Run method
	 */
	public void run()
	{
		Log.i(TAG, "----------------------------EncodeAudio: MediaCodec Encode audio Start--------------------------");
		if (mediaCodec == null)
			return;
		if (streamEngine == null)
			return;

		// The codec is started here, on the encoding thread, and is stopped and released by the
		// same thread when the loop ends.
		mediaCodec.start();
		
		startThread = true;
		lastPts = 0;
		while (startThread)
		{
			try
			{
				// Blocks until the engine or stopThread() offers an item.
				audioData = (SendData) streamEngine.getAudioQueue().take();
			}
			catch(InterruptedException e) 
			{
				Log.e(TAG, "MediaCodec get audio data ERROR!!!");
				e.printStackTrace();
			}
			
			// Multiplying the frame time by 1000 gives the microsecond presentation time that
			// encodeAudio() passes to the codec.
			if (audioData != null && audioData.getBufSize() > 0)
				encodeAudio(audioData.getData(), audioData.getFrameTime() * 1000);
			
			// Cleared on every pass so that an interrupted take() cannot re-encode the previous
			// buffer.
			audioData = null;
		}
		
		mediaCodec.stop();
		mediaCodec.release();
		// Left null so that a later encodeAudio() call returns at once instead of using a released
		// codec.
		mediaCodec = null;
		
		Log.i(TAG, "----------------------------MediaCodec Encode audio Stop---------------------------");
	}
	
	/**
	 * Encodes raw data.
	 * @param encodeData
	 * @param presentationTimeUs 微秒
	 * @return 0
	 */
	public int encodeAudio(byte[] encodeData, long presentationTimeUs)
	{
		try{
			if (mediaCodec == null)
				return 0;
			
			ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
			ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
			
			//获取可用的输入缓冲区索引
			int inputBufferIndex = mediaCodec.dequeueInputBuffer(0);
			// The zero timeout means no waiting: if every input buffer is busy, this frame is
			// dropped and only pending output is drained.
			if (inputBufferIndex >= 0) {
				ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
				inputBuffer.clear();
				// put() throws if encodeData is longer than the buffer's capacity; the catch below
				// logs it and the frame is lost.
				inputBuffer.put(encodeData);
				
				//提交输入缓冲区
				mediaCodec.queueInputBuffer(inputBufferIndex, 0, encodeData.length, presentationTimeUs, 0);
			}
			
			//获取可用的输出缓冲区索引
		    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
		    
		    // This dequeue does not wait either. A format change is recognised only on this first
		    // dequeue, and any negative status, including one from the dequeue inside the loop,
		    // ends draining until the next call.
		    int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
		    if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
		    	resetOutputFormat();
		    }
		    
			while (outputBufferIndex >= 0)
			{
				ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];	
				
				audioCount++;
				
				// The first ten outputs never update lastPts. After that it only takes a larger
				// time, so a backwards presentation time reuses the previous one.
				if (audioCount > 10 && (lastPts == 0 || lastPts < bufferInfo.presentationTimeUs))
					lastPts = bufferInfo.presentationTimeUs;
				
				// Seven extra bytes at the front hold the ADTS header, and packetLen counts them;
				// for example, a 364-byte AAC frame gives a 371-byte packet.
				byte[] outData = new byte[bufferInfo.size + 7];			
				addADTStoPacket(outData, bufferInfo.size + 7);	
				
				outputBuffer.position(bufferInfo.offset);
				outputBuffer.limit(bufferInfo.offset+bufferInfo.size);
				
				outputBuffer.get(outData, 7, bufferInfo.size);
				
				// get() advanced the position, so it is moved back to the offset before the muxer
				// reads the same bytes.
				outputBuffer.position(bufferInfo.offset);
				
				// Muxer writes take the raw AAC bytes from the codec buffer, without the ADTS
				// header.
				if (audioCount > 10 && !mIsPush && mMuxer != null) {
					mMuxer.writeSampleData(mAudioTrackIndex, outputBuffer, bufferInfo);
					Log.e(TAG, "lzx Test11");
				}
				
		        outputBuffer.clear();
		        mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
		        // The next status is fetched before sending so that the loop condition sees it;
		        // outData is a copy, so it stays valid after the codec buffer is released.
		        outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
		        
		        if (audioCount > 10 && outData.length > 0) {
					if (mIsPush) {
						// The timestamp is lastPts in milliseconds; for example, 2,345,678 µs is
						// sent as 2345.
						streamEngine.sendAACData(outData, outData.length, lastPts / 1000);
					}
				}
			}
			
		}catch(Exception e)
		{	
			Log.e(TAG, "MediaCodec encode audio data ERROR!!!");
			e.printStackTrace();
		}
		return 0;
	}

    /**
     * Add ADTS header at the beginning of each and every AAC packet.
     * This is needed as MediaCodec encoder generates a packet of raw AAC data. 
     *
     * Note the packetLen must count in the ADTS header itself (7 bytes, no CRC).
     * 
     * @param packet
     * @param packetLen
     */
	private void addADTStoPacket(byte[] packet, int packetLen) {
		// The profile field stores the object type minus one, so AAC LC (2) is written as 1 in the
		// top two bits of byte 2.
		int profile = 2;  //AAC LC
		int freqIdx = samplingRateKey;
		int chanCfg = channel;
		
        // fill in ADTS data
		packet[0] = (byte) 0xFF;		//byte(0)
		// With byte 0 this forms the 12-bit sync word of ones, then the MPEG-2 ID bit, layer 0 and
		// protection absent, so no CRC follows the header.
		packet[1] = (byte) 0xF9;		//byte(1)
		// Byte 2 holds the profile in 2 bits, the frequency index in 4 bits, a private bit left at
		// 0 and the top bit of the 3-bit channel configuration; for 44100 Hz (index 4) stereo this
		// is 64 + 16 + 0 = 0x50.
		packet[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));		//byte(2)
		// The 13-bit frame length is split over bytes 3 to 5, with its top 2 bits here after the
		// low two channel bits. For stereo and 371 bytes, byte 3 is 128 + 0 = 0x80, byte 4 is 371
		// >> 3 = 46, and byte 5 is (3 << 5) + 31 = 127.
		packet[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));		//byte(3)
		packet[4] = (byte) ((packetLen & 0x7FF) >> 3);						//byte(4)
		// The 0x1F here and the 0xFC in byte 6 fill the 11-bit buffer fullness with ones, and the
		// last two zero bits declare one raw data block per frame.
		packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);					//byte(5)
		packet[6] = (byte) 0xFC;											//byte(6)
	}
	
	/**
	 * Maps a sample rate to its ADTS sampling-frequency index, for example 48000 to 3 and 16000 to
	 * 8; any rate not listed gets 4.
	 */
	private int determineSamplingRateKey (int samplingRate) {
		int key = 4;
		switch (samplingRate) {
		case 96000:		key = 0;	break;
		case 88200:		key = 1;	break;
		case 64000:		key = 2;	break;
		case 48000:		key = 3;	break;
		case 44100:		key = 4;	break;
		case 32000:		key = 5;	break;
		case 24000:		key = 6;	break;
		case 22050:		key = 7;	break;
		case 16000:		key = 8;	break;
		case 12000:		key = 9;	break;
		case 11025:		key = 10;	break;
		case 8000:		key = 11;	break;
		case 7350:		key = 12;	break;
		}
		
		return key;
	}
	
	/**
	 * Adds the encoder's current output format as the muxer's audio track; when there is no muxer
	 * it only logs.
	 */
	private void resetOutputFormat() {
		if (mMuxer == null) {
			Log.e(TAG, "lzx mMuxer == null");
		    return;
		}
        // should happen before receiving buffers, and should only happen once
        if (mMuxerStarted) {
            // A second format change after the track was added throws, and encodeAudio() catches
            // and logs it.
            throw new IllegalStateException("output format already changed!");
        }
        MediaFormat newFormat = mediaCodec.getOutputFormat();

        Log.i(TAG, "output format changed.\n new format: " + newFormat.toString());
        mAudioTrackIndex = mMuxer.addTrack(newFormat);
        mMuxerStarted = true;
        Log.i(TAG, "started media muxer, videoIndex=" + mAudioTrackIndex);
	}
	
	/**
	 * True once this encoder has added its track to the muxer.
	 */
	public boolean getIsMuxerStarted() {
		return mMuxerStarted;
	}
}
