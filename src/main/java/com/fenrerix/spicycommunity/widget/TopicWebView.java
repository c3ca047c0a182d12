/*
 * WebView that reports each scroll change to one optional callback as a delta, not as a position.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 帖子详情 WebView，滚动时把横纵滚动增量回调出去。
 */
public class TopicWebView extends WebView {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public TopicWebView(Context context) {
        super(context);
    }

    public TopicWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // Deltas are the new offset minus the old one, so scrolling down from 100 to 140
            // reports dy = 40 and scrolling back up gives a negative value.
            mOnScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }
}
