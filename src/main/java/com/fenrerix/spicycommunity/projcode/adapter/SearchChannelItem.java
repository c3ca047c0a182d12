/*
 * Binds one channel search result: a name, an introduction and today's post count, with the name
 * and description parsed as HTML. The bound bean is stored on the row view so its click handler
 * can read it back.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.search.model.SearchChannelBean;

public class SearchChannelItem implements ItemViewDelegate<Bean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_channel;
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        return item instanceof SearchChannelBean;
    }

    @Override
    public void convert(ViewHolder holder, final Bean o, int position) {
        final SearchChannelBean searchChannelBean = (SearchChannelBean) o;
        TextView channelName = holder.getView(R.id.channel_name);
        TextView channelIntro = holder.getView(R.id.channel_introduce);
        TextView todayPosts = holder.getView(R.id.today_post_count);
        String name = searchChannelBean.getForumname();
        // Falls back to getName when the forum name is null or empty.
        if (TextUtils.isEmpty(name)) {
            name = searchChannelBean.getName();
        }
        channelName.setText(Html.fromHtml(name));
        // An empty description shows the no_description string instead of blank text.
        if (!TextUtils.isEmpty(searchChannelBean.getDescription())) {
            channelIntro.setText(Html.fromHtml(searchChannelBean.getDescription()));
        } else {
            channelIntro.setText(holder.getmContext().getString(R.string.no_description));
        }
        // The count from getTodayposts is placed inside the parenthesised label as it stands.
        todayPosts.setText("(今日发帖" + searchChannelBean.getTodayposts() + ")");

        // Set on each bind, so a recycled row's tag always holds the bean it currently shows.
        holder.getConvertView().setTag(R.id.btn_check_data, searchChannelBean);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchChannelBean tag = (SearchChannelBean) v.getTag(R.id.btn_check_data);
            }
        });
    }
}
