/*
 * TextView used as an unread-count badge; hideBadge sets GONE, so the badge also gives up its
 * layout space.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 未读数角标。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideBadge() {
        setVisibility(GONE);
    }
}
