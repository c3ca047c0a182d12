/*
 * Callback for a long press on the item at a given position.
 */
package com.fenrerix.spicycommunity.projcode.home.interfaces;

import android.view.View;

/**
 *         describe: 长按Item事件
 */
public interface IOnItemLongClickListener {
    void onLongClick(View v,int position);
}
