/*
 * Configures ItemTouchHelper for reordering and swiping. Both gestures start disabled and are
 * switched on through setDragEnable and setSwipeEnable. getMovementFlags picks the allowed
 * directions from the layout manager. onMove and onSwiped pass adapter positions to the listener,
 * which makes the actual data change.
 */
package com.fenrerix.spicycommunity.widget.recyclerview.itemtouch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动排序与侧滑的回调，拖动、侧滑都要先打开开关，结果交给 OnItemTouchCallbackListener。
 */
public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {

    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging starts only on a long press, and only after setDragEnable(true). The swipe
        // directions from getMovementFlags likewise apply only once setSwipeEnable(true) has been
        // called.
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // 网格四向拖动不侧滑；线性列表沿列表方向拖动，垂直于它侧滑
        if (layoutManager instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);
        } else if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            }
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // The helper moves the item only when this returns true, so a missing listener or a false
        // result leaves the list unchanged. Positions can be RecyclerView.NO_POSITION while an
        // update is pending.
        return onItemTouchCallbackListener != null
                && onItemTouchCallbackListener.onMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemTouchCallbackListener != null) {
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    public interface OnItemTouchCallbackListener {
        /**
         * 侧滑删除了 adapterPosition 处的条目
         */
        void onSwiped(int adapterPosition);

        /**
         * 条目从 srcPosition 拖到 targetPosition，返回是否已移动
         */
        boolean onMove(int srcPosition, int targetPosition);
    }
}
