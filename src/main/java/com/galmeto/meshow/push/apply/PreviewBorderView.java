/*
 * Draws a one-time overlay on a transparent SurfaceView that sits on top of other views. The
 * overlay is a translucent black layer with a clear rectangle cut out of it. surfaceCreated
 * records the display size and starts a thread whose run method draws once through drawBorder.
 * surfaceDestroyed interrupts and drops that thread.
 */
package com.galmeto.meshow.push.apply;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galmeto.kkcommon.util.Util;

/**
 * 背景View
 *
 */
public class PreviewBorderView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {

	private int screenWidth;
	private int screenHeight;
	private Canvas canvas;

	public PreviewBorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PreviewBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	private Paint paint;
	private SurfaceHolder holder;
	private Thread drawThread;

	private void init() {

		holder = getHolder();
		holder.addCallback(this);

		// A transparent format together with setZOrderOnTop lets views under this surface show
		// through the cleared rectangle.
		holder.setFormat(PixelFormat.TRANSPARENT);

		setZOrderOnTop(true);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);

		// With the CLEAR mode, drawRect erases pixels to transparent instead of painting them, so
		// the white colour is never visible.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		setKeepScreenOn(true);
	}

	private void drawBorder() {
		try {
			canvas = holder.lockCanvas();
			// Black at alpha 100 out of 255 darkens everything outside the cut-out.
			canvas.drawARGB(100, 0, 0, 0);

			Log.e("PreviewBorderView", "mScreenW:" + screenWidth + " mScreenH:"
					+ screenHeight);

			// The cut-out is inset 10 dp left and right, starts 50 dp down, and ends at half the
			// screen height plus 50 dp. For example, at 1080x1920 with 3 px per dp it spans x 30
			// to 1050 and y 150 to 1110.
			canvas.drawRect(new Rect(Util.dpToPx(10.0F), Util.dpToPx(50.0F), screenWidth - Util.dpToPx(10.0F), screenHeight / 2 + Util.dpToPx(50.0F)),
					paint);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The canvas is posted only if lockCanvas returned one.
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		// The sizes come from the whole display, not from this view's own bounds.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		drawThread = new Thread(this);
		drawThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		try {
			// Called when the surface goes away, so the thread reference is released.
			drawThread.interrupt();
			drawThread = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		drawBorder();
	}

}
