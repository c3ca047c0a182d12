/*
 * Runs the broadcaster side of a live room. It shows a camera preview through PushManager on a
 * GLSurfaceView, keeps one room fragment per screen type in RoomManager, and drives a socket
 * connection through SocketManager. PushManager reports engine events to pushCallback, which
 * updates URL state and retry counters and passes them on to liveListener; liveListener then calls
 * the fragment for the current screenType. startPush needs a socket URL and a push URL fetched
 * less than five minutes ago. Otherwise it requests a new one and parks a ReadyCallback that runs
 * once the URL arrives. onCreate builds the socket, then the rooms, then the push engine, because
 * the engine is given the screenType that initRooms sets.
 */
package com.galmeto.kkpush.room;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galmeto.kkcommon.CommonRoom;
import com.galmeto.kkcommon.DisplayConfig;
import com.galmeto.kkcommon.KKConstants;
import com.galmeto.kkcommon.SettingManager;
import com.galmeto.kkcommon.stat.RoomStatistics;
import com.galmeto.kkcommon.net.msg.response.ActionResponse;
import com.galmeto.kkcommon.net.msg.response.Response;
import com.galmeto.kkcommon.net.task.ActionDispatcher;
import com.galmeto.kkcommon.net.task.RequestManager;
import com.galmeto.kkcommon.net.task.ResponseCallback;
import com.galmeto.kkcommon.net.task.action.ActionTask;
import com.galmeto.kkcommon.net.socket.LiveMessages;
import com.galmeto.kkcommon.net.socket.SocketManager;
import com.galmeto.kkcommon.net.socket.BaseSocketManager;
import com.galmeto.kkcommon.room.session.RoomSession;
import com.galmeto.kkcommon.struct.RoomInfo;
import com.galmeto.kkcommon.util.EventLogger;
import com.galmeto.kkcommon.util.LogUtil;
import com.galmeto.kkcommon.util.ResourceUtil;
import com.galmeto.kkcommon.util.TaskExecutor;
import com.galmeto.kkcommon.util.ToastUtil;
import com.galmeto.kkpush.PushStats;
import com.galmeto.kkpush.engine.PushCallback;
import com.galmeto.kkpush.engine.PushManager;
import com.galmeto.kkpush.engine.TouchHelper;
import com.galmeto.kkpush.net.model.StreamConfig;
import com.galmeto.kkpush.notify.live.LiveNotification;
import com.galmeto.kkpush.notify.live.NotificationData;
import com.galmeto.kkpush.room.listener.LiveListenerAdapter;
import com.galmeto.meshow.R;

import java.io.File;

/**
 * 直播间Activity
 *
 */
public abstract class BaseKKPushRoom extends CommonRoom<LiveListener> implements ResponseCallback<Response> {
	/**
	 * Empty here; the method is public and non-final, so a subclass can override it to refresh its
	 * own views.
	 */
	public void updateViews() {
	}
    
	private static final String TAG = BaseKKPushRoom.class.getSimpleName();

	/**
	 * Retry dialog for socket or push URL failures. Showing a new one dismisses the previous one,
	 * and a successful push dismisses it.
	 */
	private Dialog netDialog;

	/**
	 * Created once in initSocket and passed to both socketMgr.connect calls in startPush.
	 */
	protected StreamConfig streamConfig;

	/**
	 * Assigned in onCreate before anything else in that method uses it. The push callbacks and
	 * onResponse dereference it without a null check.
	 */
	LiveListener liveListener;

	/**
	 * readExtras keeps the current value when a bundle lacks the key.
	 */
	private long roomId;
	private RoomInfo roomInfo;

	/**
	 * Chooses the fragment that liveListener forwards to and the surface layout. Unlike roomId,
	 * readExtras resets it to DEFAULT when a non-null bundle lacks the key.
	 */
	private int screenType = KKConstants.ScreenType.DEFAULT;
	/**
	 * Passed to RoomStatistics, to every socket connect and to each RoomInfo received in
	 * onResponse. It is saved across recreation by onSaveInstanceState.
	 */
	private int roomSource = 9;

	private GLSurfaceView surfaceView;

	private ImageView focusIcon;
	private ScaleAnimation focusAnimation;
	/**
	 * While true, further taps do not restart the focus animation. hideFocusIcon clears it.
	 */
	private boolean focusActive = false;

	/**
	 * Handle from ActionDispatcher.registerCallback. onDestroy unregisters with it and then nulls
	 * it, so the unregister happens at most once.
	 */
	private String roomKey;

	private View roomView;

	private PushCallback pushCallback;

	/**
	 * Set by onGetPushUrlSuccess together with pushUrlTime. isPushUrlValid accepts the URL for
	 * 300000 ms after that time.
	 */
	private boolean pushUrlReady = false;
	/**
	 * One-shot action run by onGetPushUrlSuccess and then cleared.
	 */
	ReadyCallback pushUrlCallback;
	private long pushUrlTime;
	
	/**
	 * Sent in the start-live message built in onStartPush.
	 */
	private int pushSource = 4;

	private TouchHelper touchHelper;
	/**
	 * True between onPause and onResume; taps to focus are ignored while it is set.
	 */
	private boolean paused = false;
	private boolean finishClicked = false;

	/**
	 * Last socket URL reported by PushManager. It is null before the first one arrives and after a
	 * failure, and startPush does nothing while it is null.
	 */
	private String socketUrl;
	/**
	 * Counts push URL requests since the last reset. retryGetPushUrl requests while the count is
	 * 0, 1 or 2, moving it to 1, 2 or 3. At 3 the next call shows the error dialog and resets the
	 * count to 0.
	 */
	private int pushUrlRetries = 0;
	private static final int PUSH_RETRY = 3;

	
	/**
	 * Same scheme as pushUrlRetries, using the literal limit in requestSocket. resetPushRetry
	 * zeroes both counters after a successful push.
	 */
	private int socketRetries = 0;

	/**
	 * Set by requestRestartPush. When present, onGetSocketUrl runs it once instead of applying its
	 * own auto-start rule.
	 */
	ReadyCallback socketUrlCallback;

	private LiveNotification notificationMgr;
	private Handler handler = new Handler();
	/**
	 * Lets dismissNotification cancel only after showLiveNotification has shown something.
	 */
	private boolean notifyShowing = false;
	protected SocketManager socketMgr;

	private boolean fragmentInited = false;

	/**
	 * Shared by beginTransaction2 and commitTransaction. Each caller must commit before the next
	 * begin, because a new begin overwrites this field.
	 */
	private FragmentTransaction transaction;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.debug(TAG, "roomlife onCreate()");
		LogUtil.debug(TAG, "id=====>  " + getTaskId());
		// Saved values are read before super.onCreate. The intent extras read further down then
		// override any keys they also carry.
		if (savedInstanceState != null) {
			readExtras(savedInstanceState);
		}
		
		super.onCreate(savedInstanceState);

		notificationMgr = LiveNotification.getInstance(BaseKKPushRoom.this).setIcon(R.drawable.app_icon);
		// Registers a task with a fixed action type under its own key with the dispatcher.
		ActionDispatcher.getInstance().addTask("BaseKKRoom", new ActionTask() {
			@Override
			public int getActionType() {
				return -65498;
			}
		});
		
		setSystemUiListener();

		// From here on, dispatched ActionResponses reach this activity through onResponse.
		roomKey = ActionDispatcher.getInstance().registerCallback(this, "BaseKKPushRoom");

		// Most events go either to the fragment registered for the current screenType or to
		// RoomManager's current fragment. onLiveFinish is the one event that goes to every
		// registered fragment.
		liveListener = new LiveListenerAdapter() {

			@Override
			public void onPushStarting() {
				super.onPushStarting();
			}

			@Override
			public boolean handleBackPressed(boolean showDia) {
				return RoomManager.getInstance().getFragment(screenType).handleBackPressed(showDia);
			}

			@Override
			public void onPushSuccess() {
				RoomManager.getInstance().getFragment(screenType).onPushSuccess();
			}

			@Override
			public void onPushFailed() {
				RoomManager.getInstance().getFragment(screenType).onPushFailed();
			}

			@Override
			public void onPushInterrupted() {
				RoomManager.getInstance().getFragment(screenType).onPushInterrupted();
			}

			@Override
			public void onRoomMessage(int i, String roomId) {
				RoomManager.getInstance().getFragment(screenType).onRoomMessage(i, roomId);
			}

			@Override
			public void refresh() {
				// Exceptions from a fragment refresh are printed and dropped, so the caller never
				// sees them.
				try {
					RoomManager.getInstance().getFragment(screenType).refresh();
				}catch (Exception e){
					e.printStackTrace();
				}

			}

			@Override
			public void onLiveFinish() {
				// Visits every registered fragment, hidden ones included, so each can react to the
				// end of the live.
				RoomManager.getInstance().forEach(new RoomManager.FragmentVisitor() {
					@Override
					public void visit(int screenType, RoomFragment fragment) {
						fragment.onLiveFinish();
					}
				});
			}

			@Override
			public void onLiveTimeout() {
				RoomManager.getInstance().getCurrentFragment().onLiveTimeout();
			}

			@Override
			public void onLiveBlocked() {
				RoomManager.getInstance().getCurrentFragment().onLiveBlocked();
			}

			@Override
			public void onSwitchAudioMode(boolean start) {
				RoomManager.getInstance().getCurrentFragment().onSwitchAudioMode(start);
			}

			@Override
			public void onCameraOpened() {
				RoomManager.getInstance().getCurrentFragment().onCameraOpened();
			}

			@Override
			public void onCameraClosed() {
				RoomManager.getInstance().getCurrentFragment().onCameraClosed();
			}

			@Override
			public void onNetworkWeak() {
				RoomManager.getInstance().getCurrentFragment().onNetworkWeak();
			}
			
			@Override
			public void onNetworkRecovered() {
				RoomManager.getInstance().getCurrentFragment().onNetworkRecovered();;
			}

			@Override
			public void onEncodeSlow() {
				RoomManager.getInstance().getCurrentFragment().onEncodeSlow();;
			}
			
			@Override
			public void onEncodeRecovered() {
				RoomManager.getInstance().getCurrentFragment().onEncodeRecovered();
			}

			@Override
			public void onReconnecting() {
				RoomManager.getInstance().getCurrentFragment().onReconnecting();
			}
			
			@Override
			public void onReconnected() {
				RoomManager.getInstance().getCurrentFragment().onReconnected();
			}
			
			@Override
			public void onBytesSent(int i) {
				RoomManager.getInstance().getCurrentFragment().onBytesSent(i);
			}
			
			@Override
			public void onBitrateChanged(int i) {
				RoomManager.getInstance().getCurrentFragment().onBitrateChanged(i);
			}
			
			@Override
			public void onFpsChanged(int i) {
				RoomManager.getInstance().getCurrentFragment().onFpsChanged(i);
			}
			
			@Override
			public void onNetUsageChanged(int i) {
				RoomManager.getInstance().getCurrentFragment().onNetUsageChanged(i);
			}
			
			@Override
			public void onScreenChanged() {
				RoomManager.getInstance().getCurrentFragment().onScreenChanged();
			}

		};

		// Intent extras are read after the listener exists and before the socket, rooms and engine
		// are built from roomId, roomSource and screenType.
		readExtras(getIntent().getExtras());

		RoomStatistics.getInstance().setRoomSource(getRoomSource());
		socketElapsed = 0;
		// startTime marks the start of socket setup. The socket-created callback turns it into
		// socketElapsed.
		startTime = System.currentTimeMillis();
		// The socket manager must exist before any push starts, because startPush calls
		// socketMgr.connect without a null check.
		initSocket();

		roomView = findViewById(getRoomViewId());

		// initRooms runs before initPushing because it sets screenType, which PushManager.init
		// then receives.
		initRooms();

		initPushing();

		// Tells PushManager the room is ready only after fragments and engine are set up.
		onFragmentInited();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These three keys are the ones readExtras reads back on recreation.
		outState.putLong("roomId", roomId);
		outState.putInt("screenType", screenType);
		outState.putInt("roomSource", roomSource);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Serves saved state, launch extras and new intents alike. A null bundle changes nothing.
	 */
	protected void readExtras(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			roomId = savedInstanceState.getLong("roomId", roomId);
			screenType = savedInstanceState.getInt("screenType", KKConstants.ScreenType.DEFAULT);
			roomSource = savedInstanceState.getInt("roomSource", roomSource);
		}
	}

	/**
	 * The surface must exist before PushManager.init receives it, and so must the callback it is
	 * handed. The focus icon comes last because it is inserted just above the surface in the
	 * container.
	 */
	private void initPushing() {
		createSurface();
		initPushListener();
		PushManager.getInstance().init(this, roomId, surfaceView, screenType, pushCallback);
		PushManager.getInstance().startPreview();
		createFocusIcon();
	}

	private void initPushListener() {
		// Built once. Calling this method again keeps the existing callback.
		if (pushCallback == null) {
			pushCallback = new PushCallback() {
				@Override
				public void onGetSocketUrlStart() {
					LogUtil.info(TAG, "llll ---> onGetSocketUrlStart()");
					liveListener.onConnecting();
				}
				
				@Override
				public void onGetSocketUrlFailed(long lastTime) {
					LogUtil.info(TAG, "llll ---> onGetSocketUrlFailed()");
					liveListener.onSocketUrlFailed((int)lastTime);
					// The URL is cleared so startPush cannot use a stale one. requestSocket then
					// retries up to its limit before showing the network dialog.
					socketUrl = null;

					requestSocket();
				}
				
				@Override
				public void onGetSocketUrl(String url) {
					LogUtil.info(TAG, "llll ---> onGetSocketUrl()");
					socketUrl = url;
					// A waiting restart callback runs once and is cleared. Without one, a push
					// starts on its own only if the current fragment is not in auto mode and
					// allows pushing.
					if(socketUrlCallback != null){
						socketUrlCallback.onReady();
						socketUrlCallback = null;
					}else{
						RoomFragment currentRoom = RoomManager.getInstance().getCurrentFragment();
						if (!KKConstants.ScreenType.isAutoMode(currentRoom.getRoomMode()) && currentRoom.canStartPush()) {
							startPush();
						}
					}
				}
				
				@Override
				public void onGetPushUrlSuccess() {
					LogUtil.info(TAG, "llll ---> onGetPushUrlSuccess()");
					pushUrlReady = true;
					// The timestamp starts the five-minute validity window used by isPushUrlValid.
					pushUrlTime = System.currentTimeMillis();
					if (pushUrlCallback != null) {
						pushUrlCallback.onReady();
						pushUrlCallback = null;
					}
				}
				
				@Override
				public void onGetPushUrlFailed(long lastTime) {
					LogUtil.info(TAG, "llll ---> onGetPushUrlFailed()");
					// The URL is marked unusable before retrying, so startPush will not connect
					// with it.
					pushUrlReady = false;
					pushUrlTime = 0;
					retryGetPushUrl();
				}
				
				@Override
				public void onStartPush() {
					LogUtil.debug(TAG, "onStartPush ---> send startlive  mSocketMgr = " + socketMgr);
					
					// AUTO is reported as DEFAULT. For example, screenType AUTO sends the DEFAULT
					// source type, and LANDSCAPE is sent unchanged.
					int streamSourceType = screenType;
					if (screenType == KKConstants.ScreenType.AUTO) {
						streamSourceType = KKConstants.ScreenType.DEFAULT;
					}
					if(socketMgr != null){
						socketMgr.send(LiveMessages.startLive(pushSource,streamSourceType));
					}
				}
				
				@Override
				public void onStopPush() {
					LogUtil.debug(TAG, "onStopPush ---> send stoplive message");
					// Sends only on a connected socket and uses sendDirectly rather than send.
					if (socketMgr != null && socketMgr.isConnected()) {
						socketMgr.sendDirectly(LiveMessages.stopLive());
					}
				}
				
				@Override
				public void onOpenCameraFailed(int action) {
					// Posted through the activity's handler, so the toast and the finish flow run
					// on the thread that created the handler.
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							ToastUtil.showToast(getApplicationContext(),
									R.string.kk_push_open_camera_failed);
							goFinish();
						}
					});
				}
				
				@Override
				public void onPushDisconnected() {
					// A disconnect and a timeout are both reported to the room as an interruption.
					liveListener.onPushInterrupted();
				}
				
				@Override
				public void onPushTimeout() {
					liveListener.onPushInterrupted();
				}
				
				@Override
				public void onPushFailed() {
					LogUtil.info(TAG, "llll ---> onPushFailed()");
					liveListener.onPushFailed();
				}
				
				@Override
				public void onPushSuccess() {
					LogUtil.info(TAG, "llll ---> onPushSuccess()");
					LogUtil.info(TAG, "llll ---> netDlg isShow: " + (netDialog != null && netDialog.isShowing() ? "true" : "false"));
					liveListener.onPushSuccess();
					// A successful push zeroes both retry counters, so later failures get fresh
					// attempts.
					resetPushRetry();
					if(netDialog != null && netDialog.isShowing()){
						netDialog.dismiss();
					}
				}
				
				@Override
				public void onSwitchAudioMode(boolean isInAudioMode) {
					LogUtil.info(TAG, "llll ---> onSwitchAudioMode() is socket connected = " + (socketMgr.isConnected() ? "true" : "false"));
					liveListener.onSwitchAudioMode(isInAudioMode);
					if(socketMgr != null && socketMgr.isConnected()){
						String msg = LiveMessages.switchAudioMode(isInAudioMode);
						socketMgr.send(msg);
					}
				}

				@Override
				public void onCameraOpened() {
					liveListener.onCameraOpened();
				}

				@Override
				public void onCameraClosed() {
					liveListener.onCameraClosed();
				}

				@Override
				public void onNetworkWeak() {
					// The network or encode state is recorded in PushStats before the listener is
					// told.
					PushStats.getInstance().setNetworkState(1);
					liveListener.onNetworkWeak();
				}

				@Override
				public void onNetworkRecovered() {
					PushStats.getInstance().setNetworkState(2);
					liveListener.onNetworkRecovered();
				}

				@Override
				public void onEncodeSlow() {
					PushStats.getInstance().setEncodeState(1);
					liveListener.onEncodeSlow();
				}

				@Override
				public void onEncodeRecovered() {
					PushStats.getInstance().setEncodeState(2);
					liveListener.onEncodeRecovered();
				}

				@Override
				public void onReconnecting() {
					liveListener.onReconnecting();
				}

				@Override
				public void onReconnected() {
					liveListener.onReconnected();
				}

				@Override
				public void onBytesSent(int bytesSent) {
					liveListener.onBytesSent(bytesSent);
				}

				@Override
				public void onBitrateChanged(int bitrate) {
					liveListener.onBitrateChanged(bitrate);
				}

				@Override
				public void onFpsChanged(int fps) {
					liveListener.onFpsChanged(fps);
				}

				@Override
				public void onNetUsageChanged(int netUsage) {
					liveListener.onNetUsageChanged(netUsage);
				}
			};
		}
	}
	
	/**
	 * Called on push success. The two request methods also zero their own counter when they show a
	 * dialog.
	 */
	private void resetPushRetry() {
		pushUrlRetries = 0;
		socketRetries = 0;
	}

	private void createSurface() {
		if (surfaceView== null) {
			// Created once. It is added at index 0 so that every other child of the container
			// draws above the preview.
			surfaceView = new GLSurfaceView(this);
			RelativeLayout.LayoutParams params = createSurfaceParams();
	        LogUtil.warn(TAG, "createAndResetSurfaceLayout --> surface " +
	        		" width = " + params.width + " height = " + params.height);
	        surfaceView.setLayoutParams(params);
			((RelativeLayout)findViewById(getContainerId())).addView(surfaceView, 0);
		}
	}
	
	/**
	 * Recomputes the 16:9 size from the screenType field as it is when this runs.
	 */
	private void refreshSurfaceLayout() {
		if (surfaceView != null) {
	        RelativeLayout.LayoutParams params = createSurfaceParams();
	        LogUtil.warn(TAG, "refreshSurFaceLayout --> surface " +
	        		" width = " + params.width + " height = " + params.height);
	        surfaceView.setLayoutParams(params);
	        surfaceView.requestLayout();
		}
	}
	
	/**
	 * Sizes the preview at 16:9 from the screen width. Example with screenWidth 1080: the long
	 * side is 1080*16/9 = 1920. Landscape uses 1920 by 1080; if screenHeight were 1800, each side
	 * margin becomes (1800-1920)/2 = -60, centring the overflow. Portrait uses 1080 by 1920; with
	 * screenHeight 1920 and a 60 px status bar, top and bottom margins become (1920-60-1920)/2 =
	 * -30.
	 */
	private RelativeLayout.LayoutParams createSurfaceParams() {
		// Returns null without a surface. Both callers reach this only after surfaceView is set.
		if (surfaceView == null) {
			return null;
		} else if (screenType == KKConstants.ScreenType.LANDSCAPE) {
	        int width = DisplayConfig.screenWidth;
	        int height = DisplayConfig.screenWidth * 16 / 9;
	        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, width);
	        params.addRule(RelativeLayout.CENTER_IN_PARENT);
	        if (height > DisplayConfig.screenHeight) {
	        	params.leftMargin = (DisplayConfig.screenHeight - height) / 2;
	        	params.rightMargin = (DisplayConfig.screenHeight - height) / 2;
	        }
	        return params;
		} else {
	        int width = DisplayConfig.screenWidth;
	        int height = DisplayConfig.screenWidth * 16 / 9;
	        
	        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
	        if (height > DisplayConfig.screenHeight - ToastUtil.getStatusBarHeight(BaseKKPushRoom.this)) {
	        	params.addRule(RelativeLayout.CENTER_IN_PARENT);
	        	params.bottomMargin = (DisplayConfig.screenHeight - ToastUtil.getStatusBarHeight(BaseKKPushRoom.this) - height) / 2;
	        	params.topMargin = (DisplayConfig.screenHeight - ToastUtil.getStatusBarHeight(BaseKKPushRoom.this) - height) / 2;
	        }
	        return params;
		}
	}

	private void createFocusIcon() {
		if (surfaceView != null) {
			if (focusIcon == null) {
				focusIcon = new ImageView(BaseKKPushRoom.this);
				// The 100 dp icon starts centred on the screen, sits directly above the surface,
				// and stays hidden until a tap.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ToastUtil.dp2px(BaseKKPushRoom.this, 100), ToastUtil.dp2px(BaseKKPushRoom.this, 100));
				params.setMargins((DisplayConfig.screenWidth - ToastUtil.dp2px(BaseKKPushRoom.this, 100)) / 2, (DisplayConfig.screenHeight - ToastUtil.dp2px(BaseKKPushRoom.this, 100)) / 2, 0, 0);
				focusIcon.setLayoutParams(params);
				focusIcon.setImageResource(R.drawable.kk_push_live_focus_icon);
				RelativeLayout mainPage = (RelativeLayout) findViewById(getContainerId());
				mainPage.addView(focusIcon, mainPage.indexOfChild(surfaceView) + 1);
				focusIcon.setVisibility(View.GONE);
			}
			if (focusAnimation == null) {
				// Shrinks to half size around the icon centre over 500 ms and holds that size. One
				// second after the animation ends, hideFocusIcon runs.
				focusAnimation = new ScaleAnimation(1, 0.5f, 1, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				focusAnimation.setDuration(500);
				focusAnimation.setFillAfter(true);
				focusAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								hideFocusIcon();
							}
						}, 1000);
					}
				});
			}
			// A new TouchHelper is created on each call; onDestroy releases the latest one.
			touchHelper = new TouchHelper(surfaceView);
			touchHelper.setTouchListener(new TouchHelper.TouchListener() {
				@Override
				public void onFocus(MotionEvent event) {
					if (focusIcon != null && focusAnimation != null && !focusActive && !paused) {
						// getWidth() / 2 is integer division. The same half-width is used for both
						// axes because the icon is laid out square.
						float iconWidth = focusIcon.getWidth() / 2;
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) focusIcon.getLayoutParams();
						// Centres the icon on the tap. Raw coordinates are screen-relative, so the
						// status bar height is subtracted vertically. Example: a 300 px icon, a
						// tap at (500, 800) and a 60 px status bar give margins 350 and 590.
						params.setMargins((int) (event.getRawX() - iconWidth), (int) (event.getRawY() - iconWidth - DisplayConfig.statusBarHeight), 0, 0);
						focusIcon.setLayoutParams(params);
						focusIcon.setVisibility(View.VISIBLE);
						focusActive = true;
						focusIcon.startAnimation(focusAnimation);
						PushManager.getInstance().focusAt(event);

					}
				}

				@Override
				public void onZoom(float zoomRatio) {
				}
			});
		}
	}

	/**
	 * The engine's focus is cancelled only when the icon was visible. focusActive is cleared
	 * either way, so the next tap can focus again.
	 */
	public void hideFocusIcon() {
		if (focusIcon != null && focusIcon.getVisibility() == View.VISIBLE) {
			focusIcon.clearAnimation();
			focusIcon.setVisibility(View.GONE);
			PushManager.getInstance().cancelFocus();
		}
		focusActive = false;
	}

	/**
	 * Adds the initial fragment now. One second later it adds the portrait fragment, adds the
	 * landscape one or removes any old landscape fragment if none is given, and then switches to
	 * AUTO. It also runs from onNewIntent, where addRoomFragment skips screen types already
	 * registered.
	 */
	private void initRooms() {
		fragmentInited = true;
		RoomFragment initialFragment = getInitialRoom();
		if (initialFragment != null) {
			addRoomFragment(initialFragment);
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				RoomFragment portraitFragment = getPortraitRoom();

				// The portrait fragment is added without a null check, so getPortraitRoom must
				// return a fragment.
				addRoomFragment(portraitFragment);

				RoomFragment lscapeFragment = getLandscapeRoom();
				if (lscapeFragment == null) {
					removeRoomFragment(RoomManager.getInstance().getFragment(KKConstants.ScreenType.LANDSCAPE));
				} else {
					addRoomFragment(lscapeFragment);
				}
				setScreenType(KKConstants.ScreenType.AUTO);
			}
		}, 1000);

		// Runs before the delayed block. With no initial fragment the current screenType is kept
		// until the switch to AUTO a second later.
		setScreenType(initialFragment == null ? screenType : KKConstants.ScreenType.AUTO);
	}

	/**
	 * Keyed by screen type: a second fragment of a type already registered is ignored, so no
	 * duplicate is added.
	 */
	private void addRoomFragment(RoomFragment fragment) {
		if (!RoomManager.getInstance().contains(fragment.getScreenType())) {
			beginTransaction2();
			transaction.add(getFragmentContainerId(), fragment);
			commitTransaction();
			LogUtil.info("hsw", "fragment count =" + RoomManager.getInstance().count());
			RoomManager.getInstance().add(fragment);
		}
	}

	/**
	 * Updates the field, RoomManager and PushManager, then shows the fragment matching the new
	 * type and hides the rest in one transaction. The parameter shadows the field, hence the
	 * qualified name. Show and hide compare fragment.getScreenType(), while setActive compares the
	 * key RoomManager passes.
	 */
	public void setScreenType(final int screenType) {
		beginTransaction2();
		BaseKKPushRoom.this.screenType = screenType;
		RoomManager.getInstance().setScreenType(screenType);
		PushManager.getInstance().setScreenType(screenType);
		RoomManager.getInstance().forEach(new RoomManager.FragmentVisitor() {
			@Override
			public void visit(int type, RoomFragment fragment) {
				if (BaseKKPushRoom.this.screenType == fragment.getScreenType()) {
					transaction.show(fragment);
				} else {
					transaction.hide(fragment);
				}
				fragment.setActive(type == BaseKKPushRoom.this.screenType);
			}
		});
		commitTransaction();
	}

	private void removeRoomFragment(RoomFragment fragment) {
		if (fragment != null) {
			beginTransaction2();
			// Removes whatever fragment RoomManager holds for that type, which may differ from the
			// argument, then drops the registration.
			transaction.remove(RoomManager.getInstance().getFragment(fragment.getScreenType()));
			commitTransaction();
			RoomManager.getInstance().remove(fragment.getScreenType());
		}
	}

	private FragmentTransaction beginTransaction2() {
		transaction = getSupportFragmentManager().beginTransaction();
		return transaction;
	}

	private void commitTransaction() {
		LogUtil.info("hsw", "transaction commit soon!");
		// commitAllowingStateLoss does not throw when a commit comes after onSaveInstanceState,
		// for example from the delayed block in initRooms. Fragment state from such a commit can
		// be lost on recreation.
		transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onStart() {
		LogUtil.debug(TAG, "=====>roomLife onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		LogUtil.debug(TAG, "=====>roomLife onStop");
		super.onStop();
	}

	@Override
	protected void onResume() {
		LogUtil.debug(TAG, "=====>roomlife onresume()");
		super.onResume();

		// Returning to the foreground clears the paused flag, removes the background notification
		// and resets the finish flag before resuming the engine and socket.
		paused = false;
		dismissNotification();
		RoomSession.getInstance().clear();
		finishClicked = false;
		PushManager.getInstance().onResume();
		if (socketMgr != null) {
			socketMgr.resume();
		}
	}

	@Override
	protected void onPause() {
		LogUtil.debug(TAG, "=====>roomlife  onPause() is finish btn click" + finishClicked);
		super.onPause();
		paused = true;
		// Hides the focus icon and cancels focus before the engine pauses.
		hideFocusIcon();
		PushManager.getInstance().onPause();
		// The background notification is scheduled only while a push is running.
		if (PushManager.getInstance().isPushing()) {
			scheduleLiveNotification();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readExtras(intent.getExtras());
		// A new intent restarts the socket timing and re-runs room setup with the new extras;
		// already registered screen types are kept.
		socketElapsed = 0;
		startTime = System.currentTimeMillis();
		initRooms();

		liveListener.onNewIntent(intent, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		liveListener.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		LogUtil.debug(TAG, "onDestroy");

		// Pending room requests are cancelled and the dispatcher callback removed first, so no
		// response arrives while teardown is in progress.
		RequestManager.getInstance().cancel("BaseKKPushRoom");

		if (roomKey != null) {
			ActionDispatcher.getInstance().unregisterCallback(roomKey);
			roomKey = null;
		}

		if (touchHelper != null) {
			touchHelper.release();
			touchHelper = null;
		}
		
		focusIcon = null;
		focusAnimation = null;
		
		dismissNotification();
		if (notificationMgr != null) {
			LiveNotification.release();
			notificationMgr = null;
		}

		PushManager.getInstance().release();

		RoomManager.getInstance().clear();

		surfaceView = null;

		if (socketMgr != null) {
			socketMgr.destroy();
		}

		super.onDestroy();
		if (handler != null) {
			// Pending posted work, such as the delayed fragment setup, the focus hide and the
			// delayed finish, is dropped, and the handler is nulled.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		RoomStatistics.getInstance().reset();
	}

	@Override
	public void onBackPressed() {

		// The room fragment may consume back first. If it does not, or there is no listener, the
		// finish flow starts.
		if (liveListener == null || !liveListener.handleBackPressed(true)) {
			goFinish();
			if (liveListener != null && liveListener.handleBackPressed(false)) {
			}
		}
	}

	private void scheduleLiveNotification() {
		// Runs on a worker thread: it waits one second and shows the notification only if the app
		// is no longer in the foreground. An interrupt skips it.
		TaskExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					if (!ToastUtil.isAppForeground(BaseKKPushRoom.this)) {
						showLiveNotification();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void dismissNotification() {
		if (notifyShowing && notificationMgr != null) {
			notificationMgr.cancel();
			notifyShowing = false;
		}
	}

	/**
	 * Shows an ongoing notice at once. After 120000 ms a second notice is shown, and its
	 * completion starts a countdown of 10 ticks, 1000 ms apart. On finish the notification is
	 * dismissed and the room ends through finishRoom.
	 */
	private void showLiveNotification() {
		notifyShowing = true;
		notificationMgr
				.show(new NotificationData(getString(R.string.onlive_liveing_tip), ResourceUtil.getStringByName("app_name"), getString(R.string.onlive_liveing_tip)));
		notificationMgr
				.showDelayed(120000, new NotificationData(getString(R.string.onlive_liveing_tip), ResourceUtil.getStringByName("app_name"),
						getString(R.string.onlive_liveing_tip)), new LiveNotification.CompletionCallback() {

					@Override
					public void onComplete() {

						notificationMgr.startCountdown(10, 1000, new NotificationData(String.format(
								getString(R.string.kk_live_end_timetimer), Integer.valueOf(10)), ResourceUtil.getStringByName("app_name"), String
								.format(getString(R.string.kk_live_end_timetimer), Integer.valueOf(10))),
								new LiveNotification.TickCallback() {

									@Override
									public NotificationData onTick(int count, NotificationData data) {
										// Each tick shows the remaining count. At count 10 the
										// text is the timer string formatted with 10, and at count
										// 1 it becomes the live-end title instead.
										data.ticker = String.format(getString(R.string.kk_live_end_timetimer), Integer.valueOf(count));
										data.content = data.ticker;

										if (count == 1) {
											data.ticker = getString(R.string.kk_room_live_end_title);
											data.content = data.ticker;
										}

										return data;
									}

									@Override
									public void onFinish() {
										dismissNotification();
										finishRoom();
									}
								});
					}
				});
	}

	/**
	 * The landscape and portrait entry points share applyScreenType; the caller's type decides the
	 * result.
	 */
	public void switchToLandscape(int screenType) {
		applyScreenType(screenType);
	}

	public void switchToPortrait(int screenType) {
		applyScreenType(screenType);
	}

	public void setBeautyLevel(int level) {
		PushManager.getInstance().setBeautyLevel(level);
	}
	
	/**
	 * 开始推流
	 */
	public void startPush() {
		LogUtil.debug(TAG, "startPush ---> mSocketUrl = " + socketUrl + "  mIsGetPushUrlSuccess = " + pushUrlReady);
		// Without a socket URL nothing happens here. A push then starts from onGetSocketUrl's auto
		// rule or from a restart callback. A fresh push URL connects at once; otherwise the URL
		// counter is reset, a one-shot connect is parked and a new URL is requested.
		if (socketUrl != null) {
			if (isPushUrlValid()) {
				socketMgr.connect(roomId, roomSource, socketUrl, streamConfig);
				liveListener.onPushStarting();
			}else {
				pushUrlRetries = 0;
				pushUrlCallback = new ReadyCallback() {
					
					@Override
					public void onReady() {
						socketMgr.connect(roomId, roomSource, socketUrl, streamConfig);
						liveListener.onPushStarting();
					}
				};
				retryGetPushUrl();
			}
		}
	}
	
	/**
	 * 停止推流
	 */
	public void stopPushing() {		
		// Stops the engine before disconnecting the socket.
		PushManager.getInstance().stopPush();
		if (socketMgr != null) {
			socketMgr.disconnect();
		}
	}
	
	private boolean isPushUrlValid() {
		// Example: a URL fetched at time t is still valid at t+299999 ms and expired at t+300000
		// ms.
		return pushUrlReady && System.currentTimeMillis() - pushUrlTime < 300000;
	}
	
	public void turnOnCamera() {
		PushManager.getInstance().turnOnCamera();
	}
	
	public void switchCamera() {
		PushManager.getInstance().switchCamera();
	}
	
	public void toggleMirror() {
		PushManager.getInstance().toggleMirror();
	}
	
	public void toggleMute() {
		PushManager.getInstance().toggleMute();
	}
	
	public void setWhiteningLevel(int level) {
		PushManager.getInstance().setWhiteningLevel(level);
	}

	public void setSmoothLevel(int level) {
		PushManager.getInstance().setSmoothLevel(level);
	}

	public void setRuddyLevel(int level) {
		PushManager.getInstance().setRuddyLevel(level);
	}

	public void setSharpLevel(int level) {
		PushManager.getInstance().setSharpLevel(level);
	}

	public void setFilterLevel(int level) {
		PushManager.getInstance().setFilterLevel(level);
	}
	
	public void playAudio(String audioPath) {
		PushManager.getInstance().playAudio(audioPath);
	}

	private void applyScreenType(int type) {
		// The camera reset is skipped when leaving AUTO.
		if (screenType != KKConstants.ScreenType.AUTO) {
			PushManager.getInstance().resetCamera();
		}
		// The layout is refreshed before setScreenType, so createSurfaceParams still reads the
		// screenType held at this point.
		refreshSurfaceLayout();
		setScreenType(type);
	}
	
	
	/**
	 * Milliseconds from startTime to the socket-created callback, measured again by onCreate and
	 * onNewIntent.
	 */
	protected long socketElapsed;
	private long startTime;

	/**
	 * 初始化socket管理器
	 */
	private void initSocket() {
        // Built once per activity. The created callback records the elapsed time, and incoming
        // messages go to SocketMessageListener.
        if (socketMgr == null) {
        	socketMgr = new SocketManager(this);

        	streamConfig = new StreamConfig();
        	socketMgr.setOnSocketCreatedCallback(new BaseSocketManager.SocketCreatedCallback() {
				
				@Override
				public void onCreated() {
					LogUtil.debug(TAG, "socket created ---------- >>>>>> ");
					socketElapsed = System.currentTimeMillis() - startTime;
					onSocketReady();
				}
			}).setMessageListener(new SocketMessageListener());
        }
	}

	private void onSocketReady() {
	}

	protected abstract int getRoomViewId();

	/**
	 * 
	 * @param screenType
	 *            ScreenType
	 */
	public void switchScreen(final int screenType) {
		// Orientation changes only when the type differs. DEFAULT and AUTO both end in the
		// portrait DEFAULT room. Any other value only triggers the delayed onScreenChanged.
		if (screenType == KKConstants.ScreenType.LANDSCAPE) {
			if (screenType != BaseKKPushRoom.this.screenType) {
				enterLandscape();
			}
			switchToLandscape(KKConstants.ScreenType.LANDSCAPE);

		} else if (screenType == KKConstants.ScreenType.DEFAULT
				|| screenType == KKConstants.ScreenType.AUTO) {
			if (screenType != BaseKKPushRoom.this.screenType) {
				enterPortrait();
			}
			switchToPortrait(KKConstants.ScreenType.DEFAULT);
		}
		// The listener hears of the change one second later; the null check covers the listener
		// being absent.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (liveListener != null)
					liveListener.onScreenChanged();
			}
		}, 1000);
	}


	public abstract RoomFragment getLandscapeRoom();

	public abstract RoomFragment getPortraitRoom();

	public abstract RoomFragment getInitialRoom();

	public abstract int getContainerId();

	public abstract int getFragmentContainerId();

	private void onFragmentInited() {
		LogUtil.info(TAG, "BaseKKPushRoom onFragmentInited()");
		// Lets the engine know the room UI is set up; called last in onCreate.
		PushManager.getInstance().setRoomReady(true);
	}


	public void exitRoom() {
		// Goes through the same path as the back key, so fragments can still intercept it.
		onBackPressed();
	}

	public void sendMessage(String data) {
		// Null or empty payloads are not sent.
		if (socketMgr != null && !TextUtils.isEmpty(data)) {
			socketMgr.send(data);
		}
	}
	
	public boolean isPushing() {
		return PushManager.getInstance().isPushing();
	}
	
	public LiveListener getLiveListener() {
		return liveListener;
	}
	/**
	 * 切换到横屏
	 */
	public void enterLandscape() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Below API 16 the window's fullscreen flag is used; newer versions go through
		// setFullScreen.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			setFullScreen();
		}
	}

	/**
	 * 切换到竖屏
	 */
	public void enterPortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		clearFullScreen();
	}

	public void setFullScreen() {
		 // On API 16 and up it sets statusBarShown before entering full screen. The visibility
		 // listener overwrites the flag on the next system UI change.
		 if (ToastUtil.getSdkVersion() >= 16) {
			 statusBarShown = true;
			 ToastUtil.enterFullScreen(BaseKKPushRoom.this);
		 }
	}

	public void clearFullScreen() {
		if (ToastUtil.getSdkVersion() >= 16) {
			ToastUtil.exitFullScreen(BaseKKPushRoom.this);
			// On API 19 and up the translucent status and navigation flags are cleared as well.
			if (Build.VERSION.SDK_INT >= 19) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			}
		}
	}

	boolean statusBarShown = true;
	/**
	 * When false, the next landscape visibility change is not passed to onSystemUiChanged and the
	 * flag is set back to true.
	 */
	boolean skipUiEvent = true;

	private void setSystemUiListener() {
		 getWindow().getDecorView()
		 .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

		 @Override
		 public void onSystemUiVisibilityChange(int visibility) {
		 // v is true when the fullscreen flag is clear; statusBarShown stores its inverse.
		 boolean v =(visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
		 statusBarShown = !v;
		 LogUtil.info("hsw",
		 "on status bar shown=" + v);
		 // Visibility changes reach a fragment only in landscape.
		 if(screenType == KKConstants.ScreenType.LANDSCAPE){
			 RoomManager.getInstance().getFragment(screenType).onStatusBarShown(v);

			 if(skipUiEvent){
				 RoomManager.getInstance().getFragment(screenType).onSystemUiChanged(v);
			 }else {
				 skipUiEvent = true;
			 }
		 }
		 }
		 });
	}

	@Override
	public int getRoomSource() {
		return roomSource;
	}
	
	
	/**
	 * Leave starts the finish flow. Retry shows a tip when getNetworkType returns 0, and otherwise
	 * calls requestSocket, whose counter was already reset when this dialog was shown.
	 */
	private void showNetErrorDialog() {
		LogUtil.info("llll", "showRec dlg");
		handler.post(new Runnable() {
			
			@Override
			public void run() {

				if(netDialog != null && netDialog.isShowing()){
					netDialog.dismiss();
				}
				netDialog = ToastUtil.showRetryDialog(BaseKKPushRoom.this,
						getString(R.string.kk_room_force_exit_net_error),
						getString(R.string.kk_room_retry_push),
						getString(R.string.kk_room_leave_push),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								goFinish();
							}
						}, new ToastUtil.ConfirmListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(ToastUtil.getNetworkType(BaseKKPushRoom.this) == 0){
									ToastUtil.showTip(BaseKKPushRoom.this,
											R.string.kk_room_force_exit_1);
								}else{
									requestSocket();
								}
							}
						});
			}
		});


	}
	
	/**
	 * Same layout as the network dialog. Retry calls retryGetPushUrl after the counter was reset,
	 * giving three fresh attempts.
	 */
	private void showPushUrlErrorDialog() {
		LogUtil.info(TAG, "showRegetPushUrlErrorDialog ");
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				if(netDialog != null && netDialog.isShowing()){
					netDialog.dismiss();
				}
				netDialog = ToastUtil.showRetryDialog(BaseKKPushRoom.this,
						getString(R.string.kk_push_force_exit_pushurl_error),
						getString(R.string.kk_leave),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								goFinish();
							}
						}, new ToastUtil.ConfirmListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(ToastUtil.getNetworkType(BaseKKPushRoom.this) == 0){
									ToastUtil.showTip(BaseKKPushRoom.this,
											R.string.kk_room_force_exit_net_error);
								}else{
									retryGetPushUrl();
								}
							}
						});
			}
		});


	}
	




	public void goFinish() {
		LogUtil.debug("hsw", "=====> goFinish");

		// Outside auto mode the broadcaster confirms first. Confirming logs the event, marks
		// finishClicked, tells every fragment and ends the room. In auto mode the activity
		// finishes at once, without stopPushing or destroying the socket here.
		if(!KKConstants.ScreenType.isAutoMode(RoomManager.getInstance().getCurrentFragment().getRoomMode())){
			handler.post(new Runnable() {

				@Override
				public void run() {
					ToastUtil.showConfirmDialog(BaseKKPushRoom.this, "",
							getString(R.string.kk_push_confirm_finish_video),
							getString(R.string.kk_push_finish_video),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									EventLogger.logEvent(BaseKKPushRoom.this.getParent(), "300", "30002");
									finishClicked = true;

									liveListener.onLiveFinish();

									finishRoom();
								}
							},
							getString(R.string.kk_push_think_again),
							null,
							true);
				}
			});
		}else {
			RequestManager.getInstance().cancel("BaseKKPushRoom"); //取消房间请求
			finish();
		}
	}

	private void finishRoom(){
		// The push and socket are stopped first. Destroying the socket and finishing happen 100 ms
		// later through the handler.
		stopPushing();
		RequestManager.getInstance().cancel("BaseKKPushRoom"); //取消房间请求
		handler.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				socketMgr.destroy();	
				finish();
			}
		}, 100);
	}
	
	/**
	 * Synchronized so the limit check and the counter change happen together if callers on
	 * different threads race.
	 */
	private synchronized void retryGetPushUrl() {
		LogUtil.info(TAG, "reGetPushUrl() --> ");
		if (pushUrlRetries >= PUSH_RETRY) {
			showPushUrlErrorDialog();
			pushUrlRetries = 0;
		}else {
			++pushUrlRetries;
			PushManager.getInstance().requestPushUrl();
		}
	}
	
	public synchronized void restartPush() {
		LogUtil.info(TAG, "llll restartPush");
		// Stops the current push, then waits for a socket URL, which starts the push again through
		// the parked callback.
		stopPushing();
		requestRestartPush();
	}
	
	private void requestRestartPush() {
		// The callback is installed before the reconnect, so the next onGetSocketUrl runs
		// startPush instead of the auto-start rule.
		socketUrlCallback = new ReadyCallback() {
			
			@Override
			public void onReady() {
				startPush();
			}
		};
		reconnectSocket();
	}
	
	public void reconnectSocket() {
		if (socketMgr != null) {
			
			// An existing socket reconnects; otherwise a socket URL is requested under the retry
			// limit.
			if(socketMgr.isCreated()){
				socketMgr.reconnect(false);
			}else{
				requestSocket();
			}
		}
	}
	
	/**
	 * Same pattern as retryGetPushUrl with a fixed limit of 3. onGetSocketUrlFailed calls back
	 * here, so three failed requests in a row lead to the dialog. The shown code clears this
	 * counter when the dialog is shown or a push succeeds.
	 */
	public void requestSocket() {
		if(socketRetries >= 3){
			showNetErrorDialog();
			socketRetries = 0;
		}else {
			socketRetries++;
			// The room is told about each attempt before the URL request goes out.
			liveListener.onConnecting();
			LogUtil.info(TAG,
					"==========1202 start requestSocket");
			PushManager.getInstance().requestSocketUrl();
		}
	}

	@Override
	public long getRoomId() {
		return roomId;
	}

	@Override
	public RoomInfo getRoomInfo() {
		return roomInfo;
	}

	public void setRoomInfo(RoomInfo roomInfo) {
		this.roomInfo = roomInfo;
	}

	@Override
	public void onResponse(Response response) throws Exception {
		// Dispatches on the action type. Room info is stored and acted on, the start-push result
		// is passed to PushManager, call states are only logged, and two further types map to live
		// timeout and live blocked. Unlisted types are ignored.
		if(response != null && response instanceof ActionResponse){
			switch (((ActionResponse) response).getType()) {
				case -65533:
					LogUtil.info(TAG, "BaseKKPushRoom onRoomInfoInted() 1");

                    // The data must be a non-null RoomInfo; it is dereferenced at once.
                    RoomInfo roomInfo = (RoomInfo) ((ActionResponse) response).getData();
                    roomInfo.setRoomSource(roomSource);
					setRoomInfo(roomInfo);
					// Display type 1 fetches the portrait poster and 2 the landscape poster, each
					// only when its URL is non-empty.
					if (roomInfo.getDisplayType() == 1) {
						if (!TextUtils.isEmpty(roomInfo.portraitPoster))
							new ImageDownloadTask()
									.execute(roomInfo.portraitPoster);
					} else if (roomInfo.getDisplayType() == 2) {
						if (!TextUtils.isEmpty(roomInfo.landscapePoster))
							new ImageDownloadTask()
									.execute(roomInfo.landscapePoster);
					}
					SettingManager.getInstance().setActorInfo(roomInfo.getActorId(), roomInfo.getActorLevel());
					LogUtil.info(TAG, "BaseKKPushRoom onRoomInfoInted() 2");
					liveListener.onRoomInfoInited();
					break;
				case -65500:
					LogUtil.debug(TAG, "onResponse ----- > TYPE_START_PUSH");
					if (((ActionResponse) response).isSuccess()) {
						PushManager.getInstance().onStartPushSuccess();
					}else {
						PushManager.getInstance().onStartPushFailed();
					}
					break;
				case -65514:
					switch (((ActionResponse) response).getState()) {
					case TelephonyManager.CALL_STATE_IDLE:
						LogUtil.info("hsw", "CALL_STATE_IDLE");
						break;
					case TelephonyManager.CALL_STATE_RINGING:
						LogUtil.info("hsw", "CALL_STATE_RINGING");
						break;
					case TelephonyManager.CALL_STATE_OFFHOOK:
						LogUtil.info("hsw", "CALL_STATE_OFFHOOK");
						break;
					default:
						break;
					}
					break;
				case -65501:
					liveListener.onLiveTimeout();
					break;
				case -65516:
					liveListener.onLiveBlocked();
					break;
			}
		}
	}

	@Override
	public int getStreamType() {
		return 0;
	}

	@Override
	public int getRoomType() {
		return 0;
	}

	/**
	 * One-shot hook run when a socket or push URL becomes available.
	 */
	interface ReadyCallback {
		public void onReady();
	}

	private static class ImageDownloadTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			String url = params[0];
			// The cache file name is the decimal string of the URL's hash code. A file already at
			// that path is reused without downloading.
			String imgName = url.hashCode() + "";
			String imgPath = DisplayConfig.imageCacheDir + imgName;
			File file = new File(imgPath);

			LogUtil.debug(TAG, "DownLoadurl =" + url);
			LogUtil.debug(TAG, "imgPath =" + imgPath);
			if (!file.exists()) {

				final int result = ToastUtil.downloadFile(url, imgPath);
				// A non-zero result from downloadFile is logged and otherwise ignored.
				if (result != 0) {
					LogUtil.warn(TAG, "download failed:" + result);
				}
			}
			return null;
		}
	}
	

}
