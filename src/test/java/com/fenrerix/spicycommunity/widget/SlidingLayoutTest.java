/*
 * Checks SlidingLayout's swipe-to-close. SlidingActivity binds the layout to itself in onCreate
 * before setContentView, and the binding must leave the content frame under the decor view. A drag
 * from the left edge across the screen must finish the activity, while drags that are too short or
 * start mid-screen must not. drag sends a down, two moves and an up along one row, all with the
 * same timestamp.
 */
package com.fenrerix.spicycommunity.widget;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SlidingLayoutTest {

    /** Binds in onCreate before setContentView, as the base activities do. */
    public static class SlidingActivity extends Activity {
        SlidingLayout sliding;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sliding = new SlidingLayout(this);
            // Binding comes before setContentView, matching the order the base activities use.
            sliding.bindActivity(this);
            setContentView(new TextView(this));
        }
    }

    private static SlidingActivity start() {
        // visible() attaches the window, which gives the layout the width the drags below are
        // measured against.
        SlidingActivity activity = Robolectric.buildActivity(SlidingActivity.class).setup().visible().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertNotNull("content frame still under the decor", decor.findViewById(android.R.id.content));
        return activity;
    }

    private static void drag(SlidingLayout sliding, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        sliding.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        sliding.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        sliding.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 200, 0));
        sliding.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void swipeFromLeftEdgeFinishesTheActivity() {
        SlidingActivity activity = start();
        SlidingLayout sliding = activity.sliding;
        // Starting 5 pixels from the left edge and ending 5 short of the right edge makes a near
        // full-width swipe.
        drag(sliding, 5, sliding.getWidth() - 5);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortOrMidScreenSwipesKeepTheActivity() {
        SlidingActivity activity = start();
        SlidingLayout sliding = activity.sliding;
        // From the edge to a quarter of the width is too short to close the activity.
        drag(sliding, 5, sliding.getWidth() / 4f);
        // A drag across the right half starts away from the left edge, so it does not close the
        // activity even though it ends where the closing swipe ends.
        drag(sliding, sliding.getWidth() / 2f, sliding.getWidth() - 5);
        assertFalse(activity.isFinishing());
    }
}
