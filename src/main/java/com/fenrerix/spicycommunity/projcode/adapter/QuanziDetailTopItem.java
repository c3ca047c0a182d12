/*
 * Delegate for detail-page top rows; it writes a fixed label into channel_top_post and ignores the
 * bound bean.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;

public class QuanziDetailTopItem implements ItemViewDelegate<Bean> {

    public QuanziDetailTopItem() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_channel_details_top;
    }

    @Override
    public void convert(ViewHolder holder, Bean quanziDetailsBean, int position) {
        holder.setText(R.id.channel_top_post, "[福利]福利贴，懂的来");
    }


    /**
     * Chosen by position alone: positions 0, 1 and 2 match whatever the item is.
     */
    @Override
    public boolean isForViewType(Bean item, int position) {
        return position < 3;
    }
}
