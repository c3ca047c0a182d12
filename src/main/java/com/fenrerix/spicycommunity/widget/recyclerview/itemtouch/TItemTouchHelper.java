/*
 * Keeps its own reference to the callback given to ItemTouchHelper and returns it from getCallback
 * for subclasses and callers.
 */
package com.fenrerix.spicycommunity.widget.recyclerview.itemtouch;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * RecyclerView的ItemTouch帮助对象
 */

public class TItemTouchHelper extends ItemTouchHelper {

    Callback mCallback;

    public TItemTouchHelper(Callback callback) {
        super(callback);
        mCallback = callback;

    }

    public Callback getCallback() {
        return mCallback;
    }

}
