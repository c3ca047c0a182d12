/*
 * Renders each channel tag as a RadioButton and, on click, hands the host a child list fragment
 * for that tag's fid. Fragments are cached in a map that the caller supplies, keyed by fid, so the
 * first click on a tag builds its fragment and later clicks reuse that same instance. When the map
 * passed in is null, no click listener is attached and the tags are display-only.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.view.ChildrenChannelListFragment;

import java.util.List;
import java.util.Map;

public class TopChannelTagAdapter extends CommonAdapter<ChannelTagBean> {
    private AllChannelTagAdapterClick allChannelTagAdapterClick;
    private Map<String, ChildrenChannelListFragment> map;

    public TopChannelTagAdapter(Context context, int layoutId, List<ChannelTagBean> datas, Map<String, ChildrenChannelListFragment> map) {
        super(context, layoutId, datas);
        this.map = map;
    }


    /**
     * Replaces the rows in place and rebinds every visible item; the list object held by the base
     * adapter stays the same.
     */
    public void setData(List<ChannelTagBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setAllChannelTagAdapterClick(AllChannelTagAdapterClick allChannelTagAdapterClick) {
        this.allChannelTagAdapterClick = allChannelTagAdapterClick;
    }

    @Override
    protected void convert(ViewHolder holder, final ChannelTagBean channelTagBean, int position) {
        RadioButton textView = (RadioButton) holder.getView(R.id.top_channel);
        textView.setText(channelTagBean.getName());
        if(map!=null){
            // The bean is stored on the view under a tag id, so the listener reads back whichever
            // bean the recycled view was last bound to.
            textView.setTag(R.id.btn_check_data,channelTagBean);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelTagBean channelTagBean= (ChannelTagBean) v.getTag(R.id.btn_check_data);
                    initFirstItemClicked(channelTagBean);
                }
            });
        }
    }

    /**
     * Requires a non-null map, since only the click path checks for null. If no callback is set,
     * the fragment is still built and cached but never shown.
     */
    public void initFirstItemClicked(ChannelTagBean channelTagBean) {
        ChildrenChannelListFragment firstFragment;
        if (map.containsKey(channelTagBean.getFid())) {
            firstFragment = map.get(channelTagBean.getFid());
        } else {
            firstFragment = ChildrenChannelListFragment.getFragment(channelTagBean);

            map.put(channelTagBean.getFid(), firstFragment);
        }
        if (allChannelTagAdapterClick != null) {
            allChannelTagAdapterClick.replaceFragment(firstFragment, channelTagBean);
        }
    }

    public interface AllChannelTagAdapterClick {
        void replaceFragment(ChildrenChannelListFragment fragment, ChannelTagBean bean);
    }
}
