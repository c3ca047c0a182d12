/*
 * LinearLayout that creates every row an adapter supplies at once and stacks them vertically, so
 * it shows a list with no scrolling or view recycling of its own. Any change of adapter, data or
 * click listener rebuilds all rows from scratch through setupChildren. Row clicks and long clicks
 * go to one listener, with the row's position and adapter id.
 */
package com.fenrerix.spicycommunity.widget.linearlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 不滚动的竖直列表，可放进外层列表的条目里：按 Adapter 一次排出全部行，数据变化时重排。
 */
public class LinearListView extends LinearLayout {

    private ListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Kept in one field so that the same observer instance can be unregistered from the old
     * adapter.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering first stops a replaced adapter's changes from rebuilding this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        setupChildren();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Rebuilds the rows, because click listeners are attached only while the rows are created.
        setupChildren();
    }

    private void setupChildren() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // A null convertView means each row is a fresh view, so n items always create n child
            // views.
            final View child = mAdapter.getView(i, null, this);
            if (mOnItemClickListener != null) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item id is looked up when the click happens, from the adapter
                        // current at that moment.
                        mOnItemClickListener.onItemClick(LinearListView.this, child, position, mAdapter.getItemId(position));
                    }
                });
                child.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mOnItemClickListener.onItemLongClick(LinearListView.this, child, position, mAdapter.getItemId(position));
                        // Returning true consumes the long press, so a click is not also fired.
                        return true;
                    }
                });
            }
            addView(child);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);

        void onItemLongClick(LinearListView parent, View view, int position, long id);
    }
}
