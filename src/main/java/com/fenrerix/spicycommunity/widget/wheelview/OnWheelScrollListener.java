/*
 * Callbacks a WheelView fires when a drag begins and when it ends.
 */
package com.fenrerix.spicycommunity.widget.wheelview;

/**
 * 滚轮开始、结束滚动的监听
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
