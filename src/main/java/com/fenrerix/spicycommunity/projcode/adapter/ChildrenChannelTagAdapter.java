/*
 * List adapter for channel tags. Each row shows the channel name and a publish button, and tapping
 * the row opens the channel. The publish button is shown only when the type given to the int
 * constructor is 0, and the String constructor also leaves the type at 0. Both kinds of tap go to
 * listeners set from outside, and a tap is ignored while its listener is null.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

import java.util.List;

public class ChildrenChannelTagAdapter extends CommonAdapter<ChannelTagBean> {
    private View.OnClickListener mPublishClickListener;
    /**
     * Package-private so ChannelTagClickListener, which holds this adapter, can call it directly.
     */
    ChildrenChannelClick mChildrenChannelClick;
    /**
     * Stays 0 when the String constructor is used, which keeps the publish button visible.
     */
    private int mFromType;
    private String plateString;

    public ChildrenChannelTagAdapter(String plateString, Context context, int layoutId,
            List<ChannelTagBean> datas) {
        super(context, layoutId, datas);
        this.plateString = plateString;
    }

    public ChildrenChannelTagAdapter(int type, Context context,
            int layoutId,
            List<ChannelTagBean> datas) {
        super(context, layoutId, datas);
        mFromType = type;
    }

    public void setmPublishClickListener(View.OnClickListener listener) {
        mPublishClickListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final ChannelTagBean channelTagBean, int position) {
        convertForCommunityChannel(holder, channelTagBean, position);
    }

    private void convertForCommunityChannel(ViewHolder holder, final ChannelTagBean channelTagBean,
            int position) {
        holder.setText(R.id.text_item, channelTagBean.getName());
        View tvPost = holder.getView(R.id.tv_publish);
        // Any type other than 0 removes the publish button from the layout entirely.
        tvPost.setVisibility(mFromType == 0 ? View.VISIBLE : View.GONE);
        tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPublishClickListener != null) {
                    // The bound channel is attached to the clicked view before forwarding, so a
                    // single shared publish listener can tell which channel was tapped by reading
                    // v.getTag().
                    v.setTag(channelTagBean);
                    mPublishClickListener.onClick(v);
                }
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChildrenChannelClick != null) {
                    mChildrenChannelClick.goChannel(channelTagBean);
                }

            }
        });
    }

    public void setChildrenChannelClickListener(ChildrenChannelClick childrenChannelClick) {
        mChildrenChannelClick = childrenChannelClick;
    }

    /**
     * Callbacks for adding, deleting and opening a channel; convert here only ever calls
     * goChannel, while ChannelTagClickListener can call all three.
     */
    public interface ChildrenChannelClick {
        void addChannel(ChannelTagBean channelTagBean);

        void deleteChannel(ChannelTagBean channelTagBean);

        void goChannel(ChannelTagBean channelTagBean);
    }

}
