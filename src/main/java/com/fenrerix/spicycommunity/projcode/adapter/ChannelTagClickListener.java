/*
 * Click handler for channel tag views, with one of three actions fixed when it is built. It reads
 * the ChannelTagBean stored on the clicked view under btn_check_data, so the binding code must set
 * that tag first. It then calls the ChildrenChannelClick callback of the adapter it was built
 * with, and does nothing when no callback is set.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.view.View;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

class ChannelTagClickListener implements View.OnClickListener {
    final ChildrenChannelTagAdapter outer;

    ChannelTagClickListener(ChildrenChannelTagAdapter outer, int deleteOrAdd) {
        this.outer = outer;
        this.deleteOrAdd = deleteOrAdd;
    }

    final int deleteOrAdd;

    @Override
    public void onClick(View v) {
        if (outer.mChildrenChannelClick != null) {
            ChannelTagBean channelTagBean = (ChannelTagBean) v.getTag(R.id.btn_check_data);
            // -1 deletes, 0 opens and 1 adds the channel; any other value does nothing.
            switch (deleteOrAdd) {
                case -1://删除频道
                    outer.mChildrenChannelClick.deleteChannel(channelTagBean);
                    break;
                case 0://进入频道
                    // The "me" and "hot" channels are never opened from here.
                    if (!channelTagBean.getFid().equals("me") && !channelTagBean.getFid().equals("hot")) {
                        outer.mChildrenChannelClick.goChannel(channelTagBean);
                    }
                    break;
                case 1://增加频道
                    outer.mChildrenChannelClick.addChannel(channelTagBean);
                    // The adapter is refreshed after an add so its rows are bound again.
                    outer.notifyDataSetChanged();
                    break;
            }
        }
    }
}
