/*
 * Contract pairing the video home page's channel-loading presenter with the view that builds one
 * tab per returned channel.
 */
package com.fenrerix.spicycommunity.projcode.home.video;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

import java.util.List;

public interface HomeVideoContract {

    interface Presenter{
        void getLocalForum();
    }

    interface View extends IBaseView{
        void initFragments(List<ChannelTagBean> channelTagBeans);
    }
}
