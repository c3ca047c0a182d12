/*
 * Callback for a tap on the item at a given position.
 */
package com.fenrerix.spicycommunity.projcode.home.interfaces;

import android.view.View;

/**
 *
 * describe: 点击Item事件
 */
public interface IOnItemClickListener {
    void onClick(View v, int position);
}
