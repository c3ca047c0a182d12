/*
 * View contract for a channel list screen, which receives the channel tags it builds its fragments
 * from.
 */
package com.fenrerix.spicycommunity.projcode.home.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

import java.util.List;

public interface IChannelListView extends IBaseView {

    void initFragments(List<ChannelTagBean> channelTags);
}
