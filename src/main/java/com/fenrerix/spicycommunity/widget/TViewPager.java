/*
 * ViewPager subclass with only the two standard constructors and no added behavior, so it works
 * exactly like a plain ViewPager.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 详情页各标签页的 ViewPager。
 */
public class TViewPager extends ViewPager {

    public TViewPager(Context context) {
        super(context);
    }

    public TViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
