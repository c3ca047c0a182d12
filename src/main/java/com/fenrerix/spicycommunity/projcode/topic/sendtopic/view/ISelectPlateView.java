/*
 * Callbacks for plate search results and for a plate lookup's success flag with a name.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

import java.util.List;

/**
 * 选择版块的界面接口
 */

public interface ISelectPlateView extends IBaseView {
    void getSearchResult(List<ChannelTagBean> datas);

    void getPlate(boolean isSuccess, String plateName);
}
