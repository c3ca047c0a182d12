/*
 * Reserves dividerHeight pixels below every item, the last one included, and paints a gray bar in
 * that space across the list's padded width.
 */
package com.fenrerix.spicycommunity.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表每项下方的分割线，默认 1px 高。
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0xffe5e5e5;

    private final int dividerHeight;
    private final Paint paint = new Paint();

    public LinearItemDecoration() {
        this(1);
    }

    public LinearItemDecoration(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        paint.setColor(DIVIDER_COLOR);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset; items get no space above them or at their sides.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The reserved offset starts just beyond the child's bottom margin, hence the margin
            // is added. A child ending at 300 with margin 10 and height 1 gets the bar from 310 to
            // 311.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
