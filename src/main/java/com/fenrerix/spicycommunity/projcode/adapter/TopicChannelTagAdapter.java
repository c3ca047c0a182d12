/*
 * Renders channel tags as RadioButtons whose checked state mirrors each bean, and on any click
 * returns a cached child topic fragment for the tag's fid to the host. The fid-keyed map is
 * supplied by the caller, so fragments stay cached as long as the caller keeps that map.
 * plateString is passed to a fragment only when it is first built.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.ChildrenTopicChannelFragment;

import java.util.List;
import java.util.Map;

public class TopicChannelTagAdapter extends CommonAdapter<ChannelTagBean> {
    private AllChannelTagAdapterClick allChannelTagAdapterClick;
    private Map<String, ChildrenTopicChannelFragment> map;
    private String plateString;

    public void setAllChannelTagAdapterClick(AllChannelTagAdapterClick allChannelTagAdapterClick) {
        this.allChannelTagAdapterClick = allChannelTagAdapterClick;
    }

    public TopicChannelTagAdapter(String plateString, Context context, int layoutId, List<ChannelTagBean> datas, Map<String, ChildrenTopicChannelFragment> map) {
        super(context, layoutId, datas);
        this.plateString = plateString;
        this.map = map;
    }

    @Override
    protected void convert(ViewHolder holder, final ChannelTagBean channelTagBean, int position) {
        RadioButton textView = (RadioButton) holder.getView(R.id.top_channel);
        textView.setText(channelTagBean.getName());
        // Both branches set the state explicitly because a recycled RadioButton keeps the checked
        // flag of the row it showed before.
        if (channelTagBean.isChecked()) {
            textView.setChecked(true);
        } else {
            textView.setChecked(false);
        }

        // Unlike the top-channel adapter, the listener is always attached here, so the map must be
        // non-null before any tag is clicked.
        textView.setTag(R.id.btn_check_data, channelTagBean);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelTagBean channelTagBean = (ChannelTagBean) v.getTag(R.id.btn_check_data);
                initFirstItemClicked(channelTagBean);
            }
        });
    }

    /**
     * A tag whose fid is already in the map reuses that fragment, so repeated clicks on one tag
     * hand back the same instance; a new fid builds one and stores it. When no callback is set,
     * the click only fills the cache.
     */
    public void initFirstItemClicked(ChannelTagBean channelTagBean) {
        ChildrenTopicChannelFragment firstFragment;
        if (map.containsKey(channelTagBean.getFid())) {
            firstFragment = map.get(channelTagBean.getFid());
        } else {
            firstFragment = ChildrenTopicChannelFragment.getFragment(channelTagBean, plateString);
            map.put(channelTagBean.getFid(), firstFragment);
        }
        if (allChannelTagAdapterClick != null) {
            allChannelTagAdapterClick.replaceFragment(firstFragment, channelTagBean);
        }
    }

    public interface AllChannelTagAdapterClick {
        void replaceFragment(ChildrenTopicChannelFragment fragment, ChannelTagBean bean);
    }
}
