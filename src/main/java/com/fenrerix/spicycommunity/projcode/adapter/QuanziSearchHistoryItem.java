/*
 * Binds search-history keywords and treats the row at position size - 1 as a centred red action
 * row. Tapping an ordinary row passes its keyword to itemClick. Tapping that last row calls
 * clearHistory. Both calls go to the listener typed by QuanziSearchRecommentItem.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.search.model.SearchHistoryBean;

public class QuanziSearchHistoryItem implements ItemViewDelegate<Bean> {
    /**
     * Total row count passed in by the caller; with size 4, positions 0 to 2 are keywords and
     * position 3 is the action row.
     */
    public int size;

    public QuanziSearchHistoryItem(int size) {
        this.size = size;
    }

    public interface OnItemClickListener {
        /**
         * 点击条目,
         */
        void itemClick(String searchKey);

        /**
         * 关注
         */
        void attentionClicik();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_history;
    }

    private QuanziSearchRecommentItem.OnItemClickListener mOnItemClickListener;

    /**
     * Layout styling of the history text, taken before any row is restyled.
     */
    private ColorStateList mDefaultTextColors;
    private int mDefaultGravity;

    @Override
    public void convert(final ViewHolder holder, Bean historyBean, final int position) {
        final SearchHistoryBean bean = (SearchHistoryBean) historyBean;
        TextView tv = (TextView) holder.getView(R.id.search_history_text);
        if (mDefaultTextColors == null) {
            mDefaultTextColors = tv.getTextColors();
            mDefaultGravity = tv.getGravity();
        }
        if (position == size - 1) {
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xffe6242b);
            tv.setText(bean.getSearchKey());
        } else {
            // A recycled view keeps the centring and red of the action row, so ordinary rows
            // restore the saved layout values here.
            tv.setGravity(mDefaultGravity);
            tv.setTextColor(mDefaultTextColors);
            holder.setText(R.id.search_history_text, bean.getSearchKey());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any position below size - 1 searches by its keyword; every other position,
                // including any at or beyond size, clears history. Nothing happens while no
                // listener is set.
                if (mOnItemClickListener != null && position < size - 1) {
                    mOnItemClickListener.itemClick(bean.getSearchKey());
                } else if (mOnItemClickListener != null) {
                    mOnItemClickListener.clearHistory();
                }
            }
        });
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        return item instanceof SearchHistoryBean;
    }

    public void setOnItemClickListener(QuanziSearchRecommentItem.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
