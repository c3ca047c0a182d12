/*
 * Callback reporting an item moved from one position to another.
 */
package com.fenrerix.spicycommunity.projcode.home.interfaces;

public interface IOnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
