/*
 * Callbacks a dragged item gets when picked up and when released.
 */
package com.fenrerix.spicycommunity.projcode.home.interfaces;

public interface IOnDragVHListener {
    /**
     * Item被选中时触发
     */
    void onItemSelected();
    /**
     * Item结束拖动时触发
     */
    void onItemFinish();
}
