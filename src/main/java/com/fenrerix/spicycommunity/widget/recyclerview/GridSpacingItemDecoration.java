/*
 * Gives each grid item fixed top and bottom spacing, and left and right spacing capped by the free
 * room around the item in its column.
 */
package com.fenrerix.spicycommunity.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格条目四周的间距（px）。左右间距最多取到条目在其列里左右各剩的空白，
 * 所以很大的值（如 10000）等于让定宽条目在列中居中，不会把条目挤没。
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public GridSpacingItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int spanWidth = (parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / spanCount;
        int itemWidth = view.getLayoutParams().width;
        // Example: a content width of 1080 over 3 spans gives 360 per span, and a 300 px item
        // leaves 30 on each side. A left value of 12 then stays 12, and a right value of 50
        // becomes 30. MATCH_PARENT and WRAP_CONTENT widths are not positive, so such items get no
        // side spacing.
        int spare = itemWidth > 0 ? Math.max(0, (spanWidth - itemWidth) / 2) : 0;
        outRect.set(Math.min(left, spare), top, Math.min(right, spare), bottom);
    }
}
