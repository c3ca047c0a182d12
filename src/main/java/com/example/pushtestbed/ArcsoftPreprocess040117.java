/*
 * Wraps three ArcSpotlight engines (face alignment, beauty and sticker) around shared offscreen
 * frame buffers. The constructor creates the engines and copies the tracking-data asset to a file.
 * initProcessor must run before process, render or the data getters, because it initializes the
 * engines, applies cached settings and allocates the offscreens. process runs alignment, then
 * beauty, then the sticker update on each frame. render draws the sticker result and returns a
 * texture id. uninit releases the engines.
 */
package com.example.pushtestbed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import com.arcsoft.livebroadcast.ArcSpotlightBeauty;
import com.arcsoft.livebroadcast.ArcSpotlightFaceAligment;
import com.arcsoft.livebroadcast.ArcSpotlightFaceInfo;
import com.arcsoft.livebroadcast.ArcSpotlightFaceStatus;
import com.arcsoft.livebroadcast.ArcSpotlightOffscreen;
import com.arcsoft.livebroadcast.ArcSpotlightSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ArcsoftPreprocess040117 {

	private final String tag = getClass().getSimpleName();
	private ArcSpotlightOffscreen srcOffscreen;
	private ArcSpotlightOffscreen desOffscreen;
	private ArcSpotlightOffscreen desOffscreenBeauty;
	private GLSurfaceView mGLSurfaceView;
	private ArcSpotlightSticker arcSpotlightSticker=null;
	private ArcSpotlightFaceAligment arcSpotlightFaceAligment=null;
	private ArcSpotlightBeauty arcSpotlightBeauty=null;
	/**
	 * Default frame size, kept in mWidth and mHeight until initProcessor supplies the real one.
	 */
	private final int previewWidth=1280;
	private final int previewHeight=720;
	/**
	 * Destination of the tracking-data asset copy, later passed to face-alignment initialization.
	 */
	private String dateFile = "/sdcard/track_data_demo.dat";
	private SurfaceTexture surfaceTexture;
	private ArcSpotlightFaceInfo arcSpotlightFaceInfo=null;
	private ArcSpotlightFaceStatus arcSpotlightFaceStatus=null;
	private String stickerPath_noStick="/sdcard/noStick";
	private String mStick=stickerPath_noStick;
	private int mWidth=previewWidth;
	private int mHeight=previewHeight;
	/**
	 * Levels start at -1, so the first setProcessor call forwards any other value; initProcessor
	 * pushes whatever is cached, including -1 if nothing was set yet.
	 */
	private int mSkinSoften=-1;
	private int mSkinRuddy=-1;
	private int mSkinBright=-1;
	private int mEyeEnlargement=-1;
	private int mFaceSlender=-1;
	private String mInItemName="";
	private int orientationDegree;
	/**
	 * Updated by render and reused when setProcessor reinitializes the sticker engine.
	 */
	private boolean mbFlip = true;

	/**
	 * Engines are only constructed here; the asset copy is forced, so the file is rewritten on
	 * every construction.
	 */
	public ArcsoftPreprocess040117(Context context){
		arcSpotlightSticker=new ArcSpotlightSticker(context);
		arcSpotlightBeauty=new ArcSpotlightBeauty(context);
		arcSpotlightFaceAligment=new ArcSpotlightFaceAligment(context);
		saveTrackData(context);
	}
	/**
	 * Engine objects are kept so initProcessor can reinitialize them; the offscreens are nulled,
	 * so process, render or the getters throw NullPointerException until initProcessor runs again.
	 */
	public void uninit(){
		if(arcSpotlightSticker!=null)
		{
			arcSpotlightSticker.uninitialize();
		}
		if(arcSpotlightBeauty!=null){
			arcSpotlightBeauty.uninitialize();
		}
		if(arcSpotlightFaceAligment!=null) {
			arcSpotlightFaceAligment.uninitialize();
		}
		srcOffscreen =null;
		desOffscreen =null;
		desOffscreenBeauty =null;
		arcSpotlightFaceInfo =null;
		arcSpotlightFaceStatus =null;
	}

	/**
	 * Each level is compared with its cached value and sent to the engine only on change; for
	 * example, calling with skinSoften 50 twice makes one engine call for it.
	 */
	public void setProcessor(int skinSoften,int skinBright,int skinRuddy,int eyeEnlargement,int faceSlender,String inItemName){
		if(this.mSkinSoften!=skinSoften) {
			this.mSkinSoften = skinSoften;
			arcSpotlightBeauty.setFeatureLevel(ArcSpotlightBeauty.BeautyFeature.SkinSoften, this.mSkinSoften);
		}
		if(this.mSkinBright!=skinBright) {
			this.mSkinBright = skinBright;
			arcSpotlightBeauty.setFeatureLevel(ArcSpotlightBeauty.BeautyFeature.SkinBright, this.mSkinBright);
		}
		if(this.mSkinRuddy!=skinRuddy) {
			this.mSkinRuddy = skinRuddy;
			arcSpotlightBeauty.setFeatureLevel(ArcSpotlightBeauty.BeautyFeature.SkinRuddy, this.mSkinRuddy);
		}
		if(this.mEyeEnlargement!=eyeEnlargement) {
			this.mEyeEnlargement = eyeEnlargement;
			arcSpotlightBeauty.setFeatureLevel(ArcSpotlightBeauty.BeautyFeature.EyeEnlargement, this.mEyeEnlargement);
		}
		if(this.mFaceSlender!=faceSlender) {
			this.mFaceSlender = faceSlender;
			arcSpotlightBeauty.setFeatureLevel(ArcSpotlightBeauty.BeautyFeature.FaceSlender, this.mFaceSlender);
		}
		// A null name leaves the sticker template untouched.
		if(this.mInItemName!=inItemName && inItemName!=null) {
			this.mInItemName = inItemName;
			// For the empty-string literal, the sticker engine is torn down and reinitialized with
			// the current size and flip before the empty template is applied.
			if(this.mInItemName=="") {
				arcSpotlightSticker.uninitialize();
				arcSpotlightSticker.Initialize(mWidth, mHeight, mbFlip, 90);
			}
			arcSpotlightSticker.setStickerTemplate(this.mInItemName);
		}
	}

	/**
	 * Calls uninit first so that repeated calls release earlier engine state before
	 * reinitializing.
	 */
	public void initProcessor(int inWidth,int inHeight,int orientation,int face){
		mWidth=inWidth;
		mHeight=inHeight;
		uninit();
		// Starts with flip fixed to true, whatever render last stored in mbFlip.
		arcSpotlightSticker.Initialize(mWidth,mHeight,true,90);
		arcSpotlightSticker.setStickerTemplate(this.mInItemName);
		arcSpotlightBeauty.initialize();
		arcSpotlightBeauty.setFeatureLevel(ArcSpotlightBeauty.BeautyFeature.SkinSoften, mSkinSoften);
		arcSpotlightBeauty.setFeatureLevel(ArcSpotlightBeauty.BeautyFeature.SkinBright, mSkinBright);
		arcSpotlightBeauty.setFeatureLevel(ArcSpotlightBeauty.BeautyFeature.SkinRuddy, mSkinRuddy);
		arcSpotlightBeauty.setFeatureLevel(ArcSpotlightBeauty.BeautyFeature.EyeEnlargement, mEyeEnlargement);
		arcSpotlightBeauty.setFeatureLevel(ArcSpotlightBeauty.BeautyFeature.FaceSlender, mFaceSlender);
		arcSpotlightFaceAligment.initialize( dateFile,4);
		srcOffscreen =new ArcSpotlightOffscreen(mWidth,mHeight, 2050);
		// Buffers hold width*height*4 bytes; at 1280x720 that is 3,686,400 bytes.
		desOffscreen =new ArcSpotlightOffscreen(mWidth,mHeight, 773,new byte[mWidth*mHeight*4]);
		// Width and height are swapped relative to the other two offscreens.
		desOffscreenBeauty =new ArcSpotlightOffscreen(mHeight,mWidth, 773,new byte[mWidth*mHeight*4]);
		arcSpotlightFaceInfo=new ArcSpotlightFaceInfo();
		arcSpotlightFaceStatus=new ArcSpotlightFaceStatus();
	}

	private void saveTrackData(Context context) {
		copyRawResource2File(context, 0, dateFile, true);
	}

	/**
	 * The order is required: alignment fills face info and status, beauty reads the face info and
	 * writes back into srcOffscreen, and the sticker consumes both face structures.
	 */
	public void process(byte[] data)
	{
		srcOffscreen.setData(data);
		arcSpotlightFaceAligment.process(srcOffscreen,-1,arcSpotlightFaceInfo,arcSpotlightFaceStatus);
		arcSpotlightBeauty.process(srcOffscreen,arcSpotlightFaceInfo,srcOffscreen);
		arcSpotlightSticker.process(arcSpotlightFaceInfo,arcSpotlightFaceStatus);
	}

	/**
	 * After process this holds the beauty result, because beauty writes into the source offscreen
	 * in place.
	 */
	public byte[] getBeautyData(){
		return srcOffscreen.getData();
	}

	public byte[] getRenderData(){
		return desOffscreen.getData();
	}

	/**
	 * A texture id of 1 selects flip, any other id clears it; the sticker renders srcOffscreen at
	 * 90 and returns the texture id it writes into texX[0].
	 */
	public int render(int sourceTextureId)
	{
		if(sourceTextureId==1)
			mbFlip=true;
		else
			mbFlip=false;
		int texX[]=new int[1];
		arcSpotlightSticker.renderWithImageData(srcOffscreen, mbFlip,90,texX,null);
		return texX[0];
	}


	/**
	 * Copies the "track_data.dat" asset to the given path.
	 *
	 * @param context
	 *            the context of this set
	 * @param rawId
	 *            not used
	 * @param outPath
	 *            out put file path
	 * @param force
	 *            if force is true, the file is copied even when it already exists
	 * @return boolean always true
	 */
	public static boolean copyRawResource2File(Context context, int rawId, String outPath, boolean force) {
		File outFile = new File(outPath);

		// An existing file is skipped unless force is set.
		if (force || !outFile.exists()) {
			InputStream inputStream = null;
			FileOutputStream fileOutputStream = null;
			try {
				AssetManager assetManager = context.getResources().getAssets();
				inputStream = assetManager.open("track_data.dat");
				// The whole asset is read in one call into a buffer sized by available().
				byte[] buffer = new byte[inputStream.available()];
				inputStream.read(buffer);
				inputStream.close();
				fileOutputStream = new FileOutputStream(new File(outPath));
				fileOutputStream.write(buffer);
				fileOutputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}
}
