/*
 * Renders a channel's pinned-post row inside a multi-type RecyclerView adapter. It claims only
 * ChannelTopPostBean items and binds each one to the top-post layout. The subject is shown in grey
 * when the post's tid has a record in the scan history cache, and in dark text otherwise.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.channel.model.ChannelTopPostBean;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryBean;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryDao;

/**
 * 频道列表头项
 */
public class ChannelDetailTopItem implements ItemViewDelegate<Bean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_channel_details_top;
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        // Every other Bean subclass is rejected here, so the cast in convert only ever receives a
        // ChannelTopPostBean.
        return item instanceof ChannelTopPostBean;
    }

    @Override
    public void convert(ViewHolder holder, Bean channelDetailBean, int position) {
        ChannelTopPostBean channelTopPostBean = (ChannelTopPostBean) channelDetailBean;
        TextView title = holder.getView(R.id.channel_top_post);
        // The tid string is parsed as a long for the cache lookup, so a non-numeric or null tid
        // throws during binding. A non-null result selects the grey colour below.
        ScanHistoryBean scanHistoryBean = ScanHistoryDao.getInstance().getSingleDataFromCache(Long.parseLong(channelTopPostBean.getTid()));
        if (scanHistoryBean != null) {
            title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(R.color.color_999999));
        } else {
            title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(R.color.textcolor_333333));
        }
        title.setText(channelTopPostBean.getSubject());

    }
}
