/*
 * ViewPager for paging through full-size images that treats an IllegalArgumentException, thrown
 * while deciding whether to intercept a touch, as a decision not to intercept.
 */
package com.fenrerix.spicycommunity.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看大图用的 ViewPager：图片缩放手势中多指抬起时 ViewPager 会抛 IllegalArgumentException，这里吞掉。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the event with the child view, so the gesture carries on
            // there instead of crashing the pager.
            return false;
        }
    }
}
