/*
 * Builds an ItemTouchHelper around a new DefaultItemTouchHelpCallback. Drag and swipe switches are
 * forwarded to that callback, which is read back through getCallback and cast to its concrete
 * type.
 */
package com.fenrerix.spicycommunity.widget.recyclerview.itemtouch;

/**
 * RecyclerView的ItemTouch帮助对象
 */

public class DefaultItemTouchHelper extends TItemTouchHelper {

    private DefaultItemTouchHelpCallback itemTouchHelpCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        super(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
        itemTouchHelpCallback = (DefaultItemTouchHelpCallback) getCallback();
    }

    public void setDragEnable(boolean canDrag) {
        itemTouchHelpCallback.setDragEnable(canDrag);
    }

    public void setSwipeEnable(boolean canSwipe) {
        itemTouchHelpCallback.setSwipeEnable(canSwipe);
    }
}
