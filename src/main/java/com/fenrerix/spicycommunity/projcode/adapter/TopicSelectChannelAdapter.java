/*
 * Lists channels for single selection using the address item layout, hiding its location line and
 * ticking the row whose bean is checked. A click marks only the clicked bean as checked and
 * rebinds all rows. It then reports the bean to the listener passed in at construction.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

import java.util.List;

public class TopicSelectChannelAdapter extends CommonAdapter<ChannelTagBean> {


    private OnSelectChannelListener onSelectChannelListener;

    public TopicSelectChannelAdapter(Context context, int layoutId, List<ChannelTagBean> datas, OnSelectChannelListener onSelectChannelListener) {
        super(context, layoutId, datas);

        this.onSelectChannelListener = onSelectChannelListener;
    }

    public void setListData(List<ChannelTagBean> listData) {
    }

    @Override
    protected void convert(ViewHolder holder, final ChannelTagBean searchChannelBean, int position) {
        TextView channelName = (TextView) holder.getView(R.id.address_name);
        TextView channelLocation = (TextView) holder.getView(R.id.address_location);
        channelLocation.setVisibility(View.GONE);
        CheckBox seleted_channel = (CheckBox) holder.getView(R.id.seleted_address);
        seleted_channel.setChecked(searchChannelBean.isChecked());
        // Non-empty names are parsed as HTML, so a name like <b>Tea</b> shows as bold Tea; a null
        // or empty name is set unchanged.
        channelName.setText(TextUtils.isEmpty(searchChannelBean.getName()) ? searchChannelBean.getName() : Html.fromHtml(searchChannelBean.getName()));
        holder.getConvertView().setTag(R.id.item_bind_data, searchChannelBean);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelTagBean searchChannelBean = (ChannelTagBean) v.getTag(R.id.item_bind_data);
                // Flags are updated first, so the listener already sees this bean checked and all
                // others unchecked, the reverse order of the address adapter.
                initItemCheckBox(searchChannelBean);
                onSelectChannelListener.selectedChannel(searchChannelBean);
            }
        });
    }

    /**
     * Mutates the bean objects themselves, so any other holder of these beans sees the new checked
     * flags.
     */
    private void initItemCheckBox(ChannelTagBean searchChannelBean) {
        List<ChannelTagBean> searchChannelBeanList = getDatas();
        for (ChannelTagBean bean : searchChannelBeanList) {
            bean.setChecked(false);
        }
        searchChannelBean.setChecked(true);
        notifyDataSetChanged();
    }

    public interface OnSelectChannelListener {
        void selectedChannel(ChannelTagBean searchChannelBean);
    }
}
