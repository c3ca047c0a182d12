/*
 * Passes the context and span count straight to GridLayoutManager, adding no behavior of its own.
 */
package com.fenrerix.spicycommunity.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 视频列表的网格布局。
 */
public class TGridLayoutManager extends GridLayoutManager {

    public TGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
