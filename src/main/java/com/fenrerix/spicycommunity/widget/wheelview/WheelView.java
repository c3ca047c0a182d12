/*
 * Vertical LinearLayout that stacks every adapter row and scrolls itself so the current row sits
 * in the middle slot of a window mVisibleItems rows tall. onMeasure takes the row height from the
 * first child, and scrollFor turns an item index into the scrollY that centres it. Drags move
 * scrollY directly, switch mCurrentItem whenever another row becomes nearest the centre and tell
 * change listeners at once; lifting the finger snaps to that row. Scroll listeners hear only the
 * start and end of a drag.
 */
package com.fenrerix.spicycommunity.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.fenrerix.spicycommunity.widget.wheelview.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示 visibleItems 项，当前项居中；上下拖动换项，松手对齐到最近一项。
 */
public class WheelView extends LinearLayout {

    private AbstractWheelTextAdapter mAdapter;
    private int mVisibleItems = 5;
    private int mCurrentItem;
    /**
     * Row height in pixels, read from the first child on every measure; the centring maths treats
     * every row as this tall, and it stays 0 until the first measure.
     */
    private int mItemHeight;
    private float mLastY;
    /**
     * True from the first ACTION_MOVE until ACTION_UP or ACTION_CANCEL; while set, layout passes
     * do not snap the scroll.
     */
    private boolean mScrolling;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        // Every row is inflated up front with no view to reuse, so the wheel holds one child per
        // item.
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            addView(adapter.getItem(i, null, this));
        }
        // Keeps the index inside the new range, e.g. current 7 with 4 items becomes 3, and an
        // empty adapter gives 0; no change listener is told, and the scroll is corrected by the
        // layout pass that adding children requests.
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, adapter.getItemsCount() - 1));
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        // Both the wheel's own height and the centring offset in scrollFor depend on this count.
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        // With no rows there is nothing to select, so the call is ignored and mCurrentItem keeps
        // its value.
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
        int old = mCurrentItem;
        mCurrentItem = index;
        // Listeners fire only on a real change, but the scroll is reset either way.
        if (old != index) {
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        scrollToCurrent();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    /** 当前项居中时的 scrollY */
    private int scrollFor(int item) {
        // With 5 visible rows of 40 px, item 0 gives (0 - 2) * 40 = -80, shifting row 0 down into
        // the middle slot, and item 3 gives 40; an even count such as 4 puts the current row in
        // the third slot.
        return (item - mVisibleItems / 2) * mItemHeight;
    }

    private void scrollToCurrent() {
        scrollTo(0, scrollFor(mCurrentItem));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with an unbounded height so each row takes its natural height
        // instead of being squeezed into the window.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mItemHeight = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
        // An exact size from the parent wins; otherwise the window is exactly mVisibleItems rows,
        // e.g. 5 * 40 = 200 px.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : mItemHeight * mVisibleItems;
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-centres after every layout, since the row height may only now be known, but not
        // during a drag, which would pull the wheel away from the finger.
        if (!mScrolling) {
            scrollToCurrent();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first measure, or with no rows, the gesture is not taken and goes to the
        // parent.
        if (mAdapter == null || mItemHeight == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolling starts on the first move, not on the down, so a plain tap reports no
                // scroll start or finish.
                if (!mScrolling) {
                    mScrolling = true;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                int max = scrollFor(mAdapter.getItemsCount() - 1);
                // A finger moving up by d pixels adds d to scrollY; the result is clamped between
                // centring the first and the last row.
                int scrollY = (int) Math.max(scrollFor(0), Math.min(max, getScrollY() + mLastY - event.getY()));
                mLastY = event.getY();
                scrollTo(0, scrollY);
                // Picks the row nearest the centre: with 40 px rows and scrollFor(0) = -80,
                // scrollY -20 gives round(60 / 40) = round(1.5) = 2.
                int item = Math.round((scrollY - scrollFor(0)) / (float) mItemHeight);
                if (item != mCurrentItem) {
                    int old = mCurrentItem;
                    mCurrentItem = item;
                    for (OnWheelChangedListener listener : mChangingListeners) {
                        listener.onChanged(this, old, item);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the row chosen during the drag; release speed is ignored, so there is
                // no fling.
                scrollToCurrent();
                if (mScrolling) {
                    mScrolling = false;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what makes the later move and up events
        // arrive here.
        return true;
    }
}
