/*
 * Callbacks through which the channel presenter hands results to its screen: header data, post
 * lists for each tab, top posts, and the outcome of follow and unfollow requests, on top of the
 * IBaseView callbacks.
 */
package com.fenrerix.spicycommunity.projcode.channel.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.channel.model.ChannelDetailInfoBean;
import com.fenrerix.spicycommunity.projcode.channel.model.ChannelTopPostBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;

import java.util.List;

public interface IChannelDetailView extends IBaseView {
    void showChannelInfo(ChannelDetailInfoBean channelDetailInfoBean);
    /**
     * target is the tab the list was asked for, as passed to getChannelInfo.
     */
    void showChannelPostList(List<HomeTopicBean> homeTopicBeanList, int target);
    void showTopPost(List<ChannelTopPostBean> topPostBeanList);

    /**
     * isSuccess tells whether following worked, and favid is the id the screen keeps for a later
     * unfollow.
     */
    void attention(boolean isSuccess,String  favid);
    void quitQuanzi(boolean isSuccess);
}
