/*
 * A centred TextView with fixed pull-up text that serves as the load-more footer; it keeps no
 * state of its own.
 */
package com.fenrerix.spicycommunity.widget.swipetorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * SwipeToLoadLayout 的上拉加载尾（@id/swipe_load_more_footer），静止时位于内容下方。
 */
public class RefreshFooterView extends TextView {

    public RefreshFooterView(Context context) {
        // Delegates so a view built in code gets the same gravity and text as one inflated from
        // XML.
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }
}
