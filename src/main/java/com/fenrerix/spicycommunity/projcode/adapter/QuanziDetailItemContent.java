/*
 * Base delegate for detail-page content rows: it fixes the layout and forwards convert to the
 * subclass's convert_.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;

public abstract class QuanziDetailItemContent implements ItemViewDelegate<Bean> {

    public QuanziDetailItemContent() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_fragment_postdetails;
    }

    @Override
    public void convert(ViewHolder holder, Bean bean, int position) {
        convert_(holder, bean, position);
    }

    protected abstract void convert_(ViewHolder holder, Bean bean, int position);

    /**
     * Returns true for any item and position, so this delegate accepts whatever it is asked about.
     */
    @Override
    public boolean isForViewType(Bean item, int position) {
        return true;
    }
}
