/*
 * FrameLayout that adds swipe-back to an Activity. bindActivity moves the DecorView's first child
 * into this layout and puts this layout into the DecorView. Touches are taken from the children
 * once a move starts within 24dp of the left edge and runs mainly rightward past the touch slop.
 * The content then follows the finger. On release it either finishes the Activity without
 * animation or animates back to its place.
 */
package com.fenrerix.spicycommunity.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑返回布局：bindActivity 把自己插在 DecorView 与其内容之间，
 * 从左边缘向右拖过三分之一宽度即关闭该 Activity，不足则弹回。
 */
public class SlidingLayout extends FrameLayout {

    private Activity mActivity;
    private View mContentView;
    private final int mTouchSlop;
    private final int mEdgeSize;
    private float mDownX;
    private float mDownY;
    private boolean mSliding;

    public SlidingLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Must run once the window's content exists, since it takes DecorView child 0; the child is
     * removed before addView because a view can have only one parent.
     */
    public void bindActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mContentView = decorView.getChildAt(0);
        decorView.removeView(mContentView);
        addView(mContentView);
        decorView.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            // Each down resets the state, so a slide from an earlier gesture cannot carry over.
            mSliding = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            mSliding = isEdgeSwipe(ev);
        }
        // Returning true on a move hands the rest of the gesture to this layout's onTouchEvent.
        return mSliding;
    }

    /** 从左边缘开始、以横向为主的右滑 */
    private boolean isEdgeSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        // E.g. with a 72 px edge and a 24 px slop, a down at x 30 that moves to x 70 with a y
        // change of 10 qualifies, since 40 > 24 and 40 > 10.
        return mDownX < mEdgeSize && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped at zero, so moving left of the start point never pushes the content off to the
        // left.
        float dx = Math.max(0, event.getX() - mDownX);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // 子 View 不接的按下只在左边缘时才跟踪
                return mDownX < mEdgeSize;
            case MotionEvent.ACTION_MOVE:
                if (!mSliding) {
                    mSliding = isEdgeSwipe(event);
                }
                if (mSliding) {
                    mContentView.setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real release can close the Activity, and a cancel always springs back;
                // e.g. width 1080 closes once dx exceeds 360.
                if (mSliding && event.getAction() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                    mActivity.finish();
                    // overridePendingTransition(0, 0) removes the window close animation, since
                    // the content has already slid aside.
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    mContentView.animate().translationX(0).setDuration(200).start();
                }
                mSliding = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
