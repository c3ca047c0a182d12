/*
 * Builds text rows for a WheelView from a subclass's item count and texts, and remembers each
 * TextView it fills so callers can restyle them later through getTestViews.
 */
package com.fenrerix.spicycommunity.widget.wheelview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 文字滚轮的 Adapter：每项由 itemResource 布局里的 itemTextResource 文字显示，
 * 选中项用大字号 maxsize，其余用 minsize；建出的文字 View 由 getTestViews 取回。
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    private final int itemResource;
    private final int itemTextResource;
    /**
     * Fixed at construction: only the row with this index gets the large size, whatever the wheel
     * selects later.
     */
    private final int currentItem;
    private final int maxsize;
    private final int minsize;
    private final ArrayList<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With no view to reuse, a row is inflated from itemResource using the parent's layout
            // params but not attached to it.
            convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(itemTextResource);
        // A reused row yields the same TextView, so the list gains no duplicate.
        if (!textViews.contains(textView)) {
            textViews.add(textView);
        }
        textView.setText(getItemText(index));
        // The int sizes go to setTextSize(float), which reads them as scaled pixels (sp).
        textView.setTextSize(index == currentItem ? maxsize : minsize);
        return convertView;
    }

    public ArrayList<View> getTestViews() {
        return textViews;
    }
}
