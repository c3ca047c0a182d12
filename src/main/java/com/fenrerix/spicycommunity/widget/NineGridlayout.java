/*
 * ViewGroup that shows up to nine image URLs in a three-column grid of square cells with a 4dp
 * gap. setImagesData trims the array, then removes or adds ColorFilterImageView children until
 * their count matches it. It hides the whole view when the array is empty. onMeasure and onLayout
 * share cellSize, so the cells fill the width minus padding and gaps, and the height follows from
 * the row count.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * 九宫格图片：最多 9 张，每行 3 张正方形，间距 4dp；点某张回调其序号。
 */
public class NineGridlayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final int mGap;
    private String[] mImages = new String[0];
    private OnItemClickListener mItemClickListener;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp is converted to pixels with the screen density and truncated, e.g. 12 px at density
        // 3.
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setImagesData(String[] images) {
        // Anything past the ninth entry is dropped; shorter arrays are kept as given.
        mImages = images.length > MAX_COUNT ? Arrays.copyOf(images, MAX_COUNT) : images;
        // 复用已有的子 View，多删少补
        while (getChildCount() > mImages.length) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < mImages.length) {
            final ColorFilterImageView imageView = new ColorFilterImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is read with indexOfChild at click time, so it stays
                        // correct as children are added or removed at the end.
                        mItemClickListener.onItemClick(NineGridlayout.this, imageView, indexOfChild(imageView));
                    }
                }
            });
            addView(imageView);
        }
        for (int i = 0; i < mImages.length; i++) {
            ((ColorFilterImageView) getChildAt(i)).setImageUrl(mImages[i]);
        }
        setVisibility(mImages.length == 0 ? GONE : VISIBLE);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    private int cellSize(int width) {
        // E.g. width 330, no padding and gap 12 give (330 - 24) / 3 = 102 px; integer division can
        // leave a pixel or two unused at the right.
        return (width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Ceiling division: 4 children give (4 + 2) / 3 = 2 rows, and 0 children give 0.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // With the numbers above, 2 rows give 2 * 102 + 12 = 216 px plus vertical padding; with no
        // rows the height is 0.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cell size comes from the layout bounds' width, so it is computed the same way as in
        // onMeasure.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % 3 and row is i / 3; e.g. child 4 sits at column 1, row 1, at (114,
            // 114) with 102 px cells and a 12 px gap.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mGap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(NineGridlayout parent, ColorFilterImageView view, int position);
    }
}
