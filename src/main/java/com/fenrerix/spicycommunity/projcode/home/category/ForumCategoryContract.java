/*
 * Pairs the view and presenter of the forum category screen. The presenter loads the categories
 * and adds, removes or reorders channels, and the view gets the list to show and each edit-state
 * change.
 */
package com.fenrerix.spicycommunity.projcode.home.category;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ForumBean;

import java.util.List;

public interface ForumCategoryContract {

    //显示所有板块
    interface View extends IBaseView {
        void showTopicChannel(List<ForumBean> list);

        void changeChannelEditState(int editState);
    }

    //p实现 业务逻辑操作
    interface Presenter {
        void getChannelCategory();

        void addChannel(ChannelTagBean item);

        void removeChannel(ChannelTagBean item);

        void saveChannelList(List<ChannelTagBean> datas);
    }
}
