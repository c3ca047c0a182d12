/*
 * Spreads the horizontal gap across columns so every item loses the same width, and puts the
 * vertical gap above every row except the first.
 */
package com.fenrerix.spicycommunity.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格条目之间的横竖间距（px），外边缘不留；各列分到的宽度相同。
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = column * horizontalSpacing / spanCount;
        // For 3 columns and 30 px, column 0 gets 0/20, column 1 gets 10/10 and column 2 gets 20/0.
        // Each column gives up 20, and adjacent items end up 30 apart. The column is derived from
        // the position, so each item is assumed to take one span.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        outRect.top = position >= spanCount ? verticalSpacing : 0;
    }
}
