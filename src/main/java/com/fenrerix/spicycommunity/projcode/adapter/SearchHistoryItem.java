/*
 * Renders one row of a multi-type RecyclerView list of search history entries, claiming only
 * SearchHistoryBean items out of the shared Bean list. A bean with an empty search key is drawn as
 * a centered red "delete history" action instead of a keyword, so one delegate serves both normal
 * entries and the clear button. Every tap on the text goes to the one listener set through
 * setOnSearchHistoryClickListener, which gets the holder, bean and position and must tell the two
 * kinds apart itself; with no listener set, the tap is only logged.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.search.model.SearchHistoryBean;
import com.fenrerix.spicycommunity.utils.LogUtil;

public class SearchHistoryItem implements ItemViewDelegate<Bean> {

    /**
     * Shared by all rows this delegate binds; may be null, in which case taps are only logged.
     */
    private OnSearchHistoryClickListener onSearchHistoryClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_history;
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        return item instanceof SearchHistoryBean;
    }

    @Override
    public void convert(final ViewHolder holder, final Bean bean, final int position) {
        SearchHistoryBean searchHistoryBean=(SearchHistoryBean)bean;

        TextView history_text = holder.getView(R.id.search_history_text);

        // An empty or null key marks the delete entry rather than a history keyword.
        if (TextUtils.isEmpty(searchHistoryBean.getSearchKey())){
            //是否是删除按钮
            history_text.setText(holder.getmContext().getResources().getString(R.string.delete_history));
            history_text.setGravity(Gravity.CENTER);
            history_text.setTextColor(holder.getmContext().getResources().getColor(R.color.main_red_color));
        }else {
            history_text.setText(searchHistoryBean.getSearchKey());
            history_text.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            history_text.setTextColor(holder.getmContext().getResources().getColor(R.color.textcolor_333333));
        }
        history_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchHistoryClickListener!=null)
                    onSearchHistoryClickListener.onClickHistory(holder,bean,position);
                else
                    LogUtil.eLog("咋不绑定监听器");
            }
        });
    }

    public OnSearchHistoryClickListener getOnSearchHistoryClickListener() {
        return onSearchHistoryClickListener;
    }

    public void setOnSearchHistoryClickListener(OnSearchHistoryClickListener onSearchHistoryClickListener) {
        this.onSearchHistoryClickListener = onSearchHistoryClickListener;
    }

    public interface OnSearchHistoryClickListener{
        void onClickHistory(ViewHolder holder,Bean bean, int position);
    }
}
