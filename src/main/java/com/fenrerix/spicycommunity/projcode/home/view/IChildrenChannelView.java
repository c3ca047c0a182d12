/*
 * View contract for a sub-channel screen that receives the child channel list and the results of
 * collecting and uncollecting a channel, each with an error flag, the channel and a message.
 */
package com.fenrerix.spicycommunity.projcode.home.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

import java.util.List;

public interface IChildrenChannelView extends IBaseView {

    /**
     * <p>description：获取二级菜单频道列表</p>
     */
    void showChildrenChannelList(List<ChannelTagBean> channelTags);

    /**
     * <p>description：收藏频道</p>
     */
    void collectionChannel(boolean isError, ChannelTagBean channelTagBean, String msg);

    /**
     * <p>description：取消收藏</p>
     */
    void cancelCollectionChannel(boolean isError, ChannelTagBean channelTagBean, String msg);

    void changeChannelState(int channelTagId);
}
