/*
 * LinearLayout that reports its vertical scrollability from two flags its owner sets, so a
 * surrounding refresh layout knows when a pull gesture may start.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 刷新布局的滑动目标：当前页列表到顶（isFirst）时才允许下拉刷新，到底（isLast）时才允许上拉加载。
 */
public class CP_TLinearLayout extends LinearLayout {

    private boolean isFirst;
    private boolean isLast;

    public CP_TLinearLayout(Context context) {
        super(context);
    }

    public CP_TLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // A negative direction asks about scrolling up, so the answer is false once isFirst is
        // set; any other direction is governed by isLast.
        return direction < 0 ? !isFirst : !isLast;
    }
}
