/*
 * Static entry point that owns one Cocos2d-x GL view and drives gift animations in native code.
 * initCenter creates the view and resets ids and listeners; createGiftAnimate then assigns an id,
 * stores the optional listener and queues the matching native scene builder on the GL thread,
 * returning a handle that can queue removal of that id. finishCallBackWithAnimateID runs the id's
 * listener on the UI thread. Teardown is destroyCocos2d, which queues the native destroy, followed
 * by cocosEnded, which notifies the view listener and drops the view.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.galmeto.kkcommon.util.o;

import java.util.HashMap;

public class GiftPlayCenter {
	
	public interface GiftPlayListener {
		public void onGiftPlayEnd();
	}
	
	public interface GiftViewListener {
		public void onGiftViewDestroy();
	}
	
	public enum EViewModel {
		VIEWMODEL_NORMAL,
		VIEWMODEL_VR
	}

	private static final String TAG = GiftPlayCenter.class.getSimpleName();

	private static Cocos2dxGLSurfaceView mglView;
	private static GiftViewListener giftViewListener;
	/**
	 * Last id handed out; createGiftAnimate pre-increments it, so the first animation after
	 * initCenter gets id 1.
	 */
	private static int animationId;
	private static int initTimes = 0;
	
	/**
	 * Listener per animation id; entries leave only through clear in initCenter and cocosEnded.
	 */
	private static HashMap<Integer, GiftPlayListener> callBacks = new HashMap<Integer, GiftPlayListener>();
	
	public static void finishCallBackWithAnimateID(int nAnimateID) {
		final GiftPlayListener listener = callBacks.get(nAnimateID);
		o.c(TAG, "finishCallBackWithAnimateID id->" + nAnimateID);
		o.c(TAG, "listener ->" + listener);
		// View.post moves the listener call to the UI thread; an id registered without a listener
		// is skipped there.
		mglView.post(new Runnable() {
			@Override
			public void run() {
				if(listener != null){
					listener.onGiftPlayEnd();
				}
			}
		});
		
	}
	
	public static GLSurfaceView initCenter(Context context, EViewModel eMode) {
		animationId = 0;
        callBacks.clear();
        initTimes++;
        Cocos2dxRenderer.sceneMode = eMode;
		o.a(TAG, "initTimes" + initTimes);
		return createGLSurfaceView(context);
	}
	
	public static void destroyCocos2d(GiftViewListener viewGiftListener) {
		animationId++;
		initTimes--;
        // The listener is held until cocosEnded posts it; when no view exists nothing is queued.
        giftViewListener = viewGiftListener;
		if (mglView != null) {
			mglView.queueEvent(new Runnable() {

				@Override
				public void run() {
					nativeDestoryCocos2d();
				}
			});
		}
	}
	
	public static void cocosEnded() {
		// Once cleared, mglView makes later createGiftAnimate calls return null until initCenter
		// runs again.
		mglView.post(new Runnable() {
			@Override
			public void run() {
				if(giftViewListener != null){
					giftViewListener.onGiftViewDestroy();
					giftViewListener = null;
				}
				callBacks.clear();
				mglView = null;
			}
		});
		
	}
	
	public static GiftPlayHandler createGiftAnimate(final int giftType, final String resourcePath, final int nRepeatTimes, GiftPlayListener giftPlayListener) {
		o.c(TAG, "createGiftAnimate glView->" + mglView);
		o.c(TAG, "createGiftAnimate giftPlayListener->" + giftPlayListener);
		if(mglView == null){
			return null;
		}
		animationId ++;
		if(giftPlayListener != null){
			callBacks.put(animationId, giftPlayListener);
		}
		// Copied to a final local because the static counter keeps moving; the third create after
		// initCenter, for example, gives 3 to both the native builder and cancel.
		final int mID = animationId;
		GiftPlayHandler handler = new GiftPlayHandler() {
			
			@Override
			public void cancelGiftAnimation() {
				o.c(TAG, "cancelGiftAnimation GiftPlayCenter.mglView->" + mglView);
				if (mglView != null) {
					mglView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            o.c(TAG, "removeAnimateNodeById id->" + mID);
                            removeAnimateNodeById(mID);
                        }
                    });
				}
			}
		};
		mglView.queueEvent(new Runnable() {
			@Override
			public void run() {
				o.c(TAG, "createGiftAnimate id->" + mID);
				// Types 3, 4 and 5 share the GIF builder; for a type outside 1 to 6 no scene is
				// queued, yet the id, listener and handle still exist.
				switch (giftType) {
				case 1:
					createSWFScene(resourcePath, nRepeatTimes, mID);
					break;
				case 2:
					createSequenceScene(resourcePath, nRepeatTimes, mID);
					break;
				case 3:
				case 4:
				case 5:
					createGifScene(resourcePath, nRepeatTimes, mID);
					break;
				case 6:
					create3dScene(resourcePath, nRepeatTimes, mID);
				default:
					break;
				}
			}
		});
		
		return handler;
	}
	
	public static void changeMode(EViewModel eViewModel) {
		// Native code receives the ordinal: VIEWMODEL_NORMAL sends 0 and VIEWMODEL_VR sends 1, so
		// reordering the enum changes the mode sent.
		changeMode(eViewModel.ordinal());
	}
	
	private static GLSurfaceView createGLSurfaceView(Context context) {
		Cocos2dxGLSurfaceView cocos2dxGLSurfaceView = new Cocos2dxGLSurfaceView(context);
		// 8 bits each for red, green, blue and alpha, an 8-bit depth buffer and no stencil; with
		// RGBA_8888 and setZOrderOnTop the surface draws above the window with per-pixel
		// transparency.
		cocos2dxGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 8, 0);
		cocos2dxGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
		cocos2dxGLSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
		cocos2dxGLSurfaceView.setZOrderOnTop(true);
		cocos2dxGLSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				o.b(TAG, ">>>>surfaceDestroyed");
			}
			
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				o.b(TAG, ">>>>surfaceCreated");
			}
			
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				o.b(TAG, ">>>>surfaceChanged");
			}
		});
		mglView = cocos2dxGLSurfaceView;
		o.c(TAG, "cocos2dxGLSurfaceView->" + cocos2dxGLSurfaceView);
		return cocos2dxGLSurfaceView;
	}

	public static native void create3dScene(String resourcePath, int nRepeatTimes, int animationId);

	public static native void createSWFScene(String resourcePath, int nRepeatTimes, int animationId);

	public static native void createSequenceScene(String resourcePath, int nRepeatTimes, int animationId);

	public static native void removeAnimateNodeById(int animationId);

	public static native void createGifScene(String resourcePath, int nRepeatTimes, int animationId);
	
	public static native void changeMode(int nMode);
	
	public static native void initManager(int nMode);
	
	public static native void nativeDestoryCocos2d();

}
