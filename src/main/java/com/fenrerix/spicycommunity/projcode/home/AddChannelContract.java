/*
 * Declares the two roles of the channel editing screen: the presenter loads, saves and closes, and
 * the view displays both channel lists and hides itself.
 */
package com.fenrerix.spicycommunity.projcode.home;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

import java.util.List;

/**
 * 自定义tab频道P
 *
 */
public interface AddChannelContract {

    interface View extends IBaseView {
        /**
         * The first list holds the enabled channels and the second holds recommended channels that
         * are not enabled.
         */
        void setData(List<ChannelTagBean> enableItems, List<ChannelTagBean> disableItems);

        void hide();
    }


    interface Presenter {
        /**
         * 请求频道数据
         */
        public void requestData();

        /**
         * 保存频道
         * @param subscribeList
         */
        public void saveChannel(List<ChannelTagBean> subscribeList);

        public void close();
    }
}
