/*
 * View contract for channel selection: one call reports a failure, and two others deliver the
 * topic channels and the full channel list.
 */
package com.fenrerix.spicycommunity.projcode.home.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

import java.util.List;

public interface IChannelSelectedView extends IBaseView{
    void showChannelFailure();
    void showTopicChannel(List<ChannelTagBean> topicChannels);
    void showAllChannel(List<ChannelTagBean> list);
}
