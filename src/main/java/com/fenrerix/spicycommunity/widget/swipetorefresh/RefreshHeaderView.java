/*
 * A centred TextView with fixed pull-down text used as the refresh header; it has no behaviour
 * beyond its label.
 */
package com.fenrerix.spicycommunity.widget.swipetorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * SwipeToLoadLayout 的下拉刷新头（@id/swipe_refresh_header），静止时位于内容上方。
 */
public class RefreshHeaderView extends TextView {

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Text is set after the superclass reads the attributes, so any android:text given in
        // layout XML is replaced.
        setText("下拉刷新");
    }
}
