/*
 * ScrollView that passes each new absolute scroll position, horizontal then vertical, to one
 * optional callback after the framework has handled the change.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 帖子详情外层 ScrollView，滚动时回调当前滚动位置。
 */
public class TopicDetailScrollView extends ScrollView {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public TopicDetailScrollView(Context context) {
        super(context);
    }

    public TopicDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The callback gets absolute offsets, not deltas; e.g. a scroll from y 100 to 140 reports
        // t = 140.
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t);
    }
}
