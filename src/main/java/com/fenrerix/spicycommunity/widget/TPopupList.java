/*
 * Shows a horizontal bubble menu in a PopupWindow, centered above a chosen view. Item clicks are
 * reported as (that view, its list position, the item index). init sets up a long press on a plain
 * view, or on each row of an AbsListView; showPopupListWindow shows the menu at once. Each show
 * builds the row from the current items, text size and padding, and appends an optional indicator
 * view below it. It then measures the container to place it, and replaces any popup already on
 * screen. Text size and padding are in pixels, defaulting to 14sp and 10dp by 5dp.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 横排的气泡菜单，弹在被点（或被长按）的 View 上方，点某一项回调
 * (被点的 View, 它在列表中的位置, 菜单项序号)。
 */
public class TPopupList {

    private Context mContext;
    private List<String> mItems;
    private OnPopupListClickListener mListener;
    /**
     * Field initializers use system display metrics, so they work before any Context is set.
     */
    private float mTextSize = sp2px(14);
    private int mPaddingLeft = dp2px(10);
    private int mPaddingTop = dp2px(5);
    private int mPaddingRight = dp2px(10);
    private int mPaddingBottom = dp2px(5);
    private View mIndicatorView;
    private PopupWindow mPopupWindow;

    /**
     * 长按 anchorView 弹出菜单；anchorView 是列表时长按其中一项，位置即该项的位置。
     */
    public void init(Context context, View anchorView, List<String> items, OnPopupListClickListener listener) {
        mContext = context;
        mItems = items;
        mListener = listener;
        // A list gets an item long-click listener, so the pressed row and its position are passed
        // on; any other view reports position 0.
        if (anchorView instanceof AbsListView) {
            ((AbsListView) anchorView).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    show(view, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        } else {
            anchorView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    show(v, 0);
                    return true;
                }
            });
        }
    }

    /**
     * 同 init，回调由 showPopupListWindow 给出。
     */
    public void get(Context context, View anchorView, List<String> items) {
        // Passes on the listener already stored, which on a new instance stays null until
        // showPopupListWindow sets one.
        init(context, anchorView, items, mListener);
    }

    public void showPopupListWindow(View anchorView, OnPopupListClickListener listener) {
        mListener = listener;
        show(anchorView, 0);
    }

    private void show(final View contextView, final int contextPosition) {
        // Dismissing first keeps only one popup from this instance on screen.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout items = new LinearLayout(mContext);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.DKGRAY);
        background.setCornerRadius(dp2px(4));
        items.setBackgroundDrawable(background);
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            TextView textView = new TextView(mContext);
            textView.setText(mItems.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            textView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes on any item click before the listener is called.
                    mPopupWindow.dismiss();
                    if (mListener != null) {
                        mListener.onPopupListClick(contextView, contextPosition, position);
                    }
                }
            });
            items.addView(textView);
        }
        container.addView(items);
        if (mIndicatorView != null) {
            // A view can have only one parent, so the indicator is detached from the previous
            // popup's container before it is reused.
            if (mIndicatorView.getParent() != null) {
                ((ViewGroup) mIndicatorView.getParent()).removeView(mIndicatorView);
            }
            container.addView(mIndicatorView);
        }
        // UNSPECIFIED measuring gives the container's natural size, which the position math below
        // needs before the popup is shown.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background together with setOutsideTouchable lets a touch outside the
        // menu dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        contextView.getLocationOnScreen(location);
        // Centers the menu over the view with its bottom at the view's top, e.g. a view at x 100
        // that is 200 wide and a menu 120 wide give x 140; negative values are clamped to 0.
        int x = location[0] + (contextView.getWidth() - container.getMeasuredWidth()) / 2;
        int y = location[1] - container.getMeasuredHeight();
        mPopupWindow.showAtLocation(contextView, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public void setTextSize(float textSizePx) {
        mTextSize = textSizePx;
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setIndicatorView(View indicatorView) {
        mIndicatorView = indicatorView;
    }

    /**
     * 菜单下方指向被点 View 的小三角。
     */
    public View getDefaultIndicatorView(final int width, final int height, final int color) {
        // Draws a downward triangle whose top edge spans the full width, with its tip at the
        // bottom center; it needs mContext, which only init sets.
        View indicator = new View(mContext) {
            private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final Path mPath = new Path();

            @Override
            protected void onDraw(Canvas canvas) {
                mPaint.setColor(color);
                mPath.reset();
                mPath.moveTo(0, 0);
                mPath.lineTo(width, 0);
                mPath.lineTo(width / 2f, height);
                mPath.close();
                canvas.drawPath(mPath, mPaint);
            }
        };
        indicator.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return indicator;
    }

    public int dp2px(float dp) {
        // Uses system display metrics rather than a Context and truncates to int, e.g. 10dp at
        // density 3 gives 30.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public interface OnPopupListClickListener {
        void onPopupListClick(View contextView, int contextPosition, int position);
    }
}
