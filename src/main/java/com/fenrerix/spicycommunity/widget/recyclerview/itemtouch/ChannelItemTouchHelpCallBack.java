/*
 * Decides the drag and swipe directions for channel list items based on the layout manager. In a
 * grid, every item except the last can be dragged in any direction, and none can be swiped. In a
 * linear list, drag follows the orientation, horizontal lists also allow vertical swipes, and
 * items at positions up to canNotDragRange stay fixed. Any other layout manager gets no movement
 * at all.
 */
package com.fenrerix.spicycommunity.widget.recyclerview.itemtouch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 *  频道列表的ItemTouch回调
 */

public class ChannelItemTouchHelpCallBack extends DefaultItemTouchHelpCallback {
    /**
     * 不能拖动的范围（默认位置小于等于3不能拖拽）
     */
    private int canNotDragRange = 3;

    public ChannelItemTouchHelpCallBack(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        super(onItemTouchCallbackListener);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0, swipeFlags = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is checked first because it is a subclass of LinearLayoutManager and
        // would otherwise fall into the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            swipeFlags = 0;
            if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                //最后一个位置无法拖动
                dragFlags = 0;
                swipeFlags = 0;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        } else if (layoutManager instanceof LinearLayoutManager) {
            final int linearOrientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (linearOrientation == LinearLayoutManager.HORIZONTAL) {
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (linearOrientation == LinearLayoutManager.VERTICAL) {
                swipeFlags = 0;
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // The bound is inclusive: with the default 3, positions 0 through 3 are locked and
            // position 4 is the first draggable one. Grid layouts do not use this bound.
            if (viewHolder.getAdapterPosition() <= canNotDragRange) {
                dragFlags = 0;
                swipeFlags = 0;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        return 0;
    }

    public int getCanNotDragRange() {
        return canNotDragRange;
    }

    public void setCanNotDragRange(int canNotDragRange) {
        this.canNotDragRange = canNotDragRange;
    }
}
